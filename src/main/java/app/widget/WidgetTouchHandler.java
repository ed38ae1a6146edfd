/*
 * Routes touch gestures on a widget view; variant 0 treats targetView as an AnalogClockView and
 * any other value as a BatteryView. A press on the view opens either the activity saved in
 * preferences or a default screen. A double tap sends a BIND_VIEW action with CLOCK or BATTERY.
 * Hold and swipes are forwarded to Launcher.instance.performGesture with a fixed code per gesture,
 * the same in both variants. width and height give the view's size and set the tap zones.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.lw.analoglauncher.Launcher;
import com.lw.analoglauncher.R;

import app.core.ActionListener;

import helpers.Preferences;
import helpers.Utils;

public final class WidgetTouchHandler
        extends ActionListener {

    public final Context context;

    public final int height;

    public final int width;

    public final RelativeLayout targetView;

    /**
     * 0 selects the clock behaviour and any other value the battery one. targetView must be of the
     * matching type, since handleTouch casts it.
     */
    public final int variant;

    /**
     * The superclass gets the first context, while touch actions use actionContext.
     */
    public WidgetTouchHandler(final RelativeLayout targetView, final Context context, final int width, final int height, final Context actionContext, final int variant) {
        super(context);
        this.variant = variant;
        this.targetView = targetView;
        this.width = width;
        this.height = height;
        this.context = actionContext;
    }

    @Override
    public final void onHold() {
        switch (variant){
            case 0:
                Launcher.instance.performGesture(5);
                return;
            default:
                Launcher.instance.performGesture(5);
                return;

        }
    }

    /**
     * The clock takes the presses on its tap zones only; the rest of its square is the date's,
     * which lies under it.
     */
    @Override
    public final boolean takes(final MotionEvent down) {
        final float x = down.getX();
        // For the clock only, a press is taken when x lies in the left or right quarter or y is
        // below 60% of the height; e.g. a 400 by 400 view takes x < 100, x > 300 or y > 240. Any
        // other variant takes every press.
        return variant != 0 || x < width / 4.0f || x > width - width / 4.0f || down.getY() > height / 10.0f + height / 2.0f;
    }

    @Override
    public final void handleTouch(final MotionEvent event) {

        switch (variant){
            case 0:
                // taps on the left quarter, the right quarter or the lower part open the clock
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Only ACTION_DOWN reaches here, and the touch point is stored on the clock
                    // view.
                    final AnalogClockView analogClockView = (AnalogClockView)targetView;
                    analogClockView.touchX = event.getX();
                    analogClockView.touchY = event.getY();
                    // Each zone also checks that the point lies inside the view. All three zones
                    // do the same thing, so the order of checks only decides which branch handles
                    // a point where zones overlap.
                    if (analogClockView.touchX > 0.0f && analogClockView.touchY > 0.0f && analogClockView.touchX < width / 4.0f && analogClockView.touchY < height) {
                        // When pref_key__is_default_clock_changed is true, the activity stored
                        // under pref_key__default_clock_activity_pkg is opened; otherwise
                        // Utils.openClock runs with the action context.
                        if (Preferences.instance.getBoolPref(R.string.pref_key__is_default_clock_changed, false)) {
                            Utils.openActivity(Preferences.instance.getStringPref(R.string.pref_key__default_clock_activity_pkg, ""));
                        } else {
                            Utils.openClock(context);
                        }
                    }
                    else if (analogClockView.touchX > width - width / 4.0f && analogClockView.touchY > 0.0f && analogClockView.touchX < width && analogClockView.touchY < height) {
                        if (Preferences.instance.getBoolPref(R.string.pref_key__is_default_clock_changed, false)) {
                            Utils.openActivity(Preferences.instance.getStringPref(R.string.pref_key__default_clock_activity_pkg, ""));
                        } else {
                            Utils.openClock(context);
                        }
                    }
                    else if (analogClockView.touchX > 0.0f && analogClockView.touchY > height / 10.0f + height / 2.0f && analogClockView.touchX < width && analogClockView.touchY < height) {
                        if (Preferences.instance.getBoolPref(R.string.pref_key__is_default_clock_changed, false)) {
                            Utils.openActivity(Preferences.instance.getStringPref(R.string.pref_key__default_clock_activity_pkg, ""));
                        } else {
                            Utils.openClock(context);
                        }
                    }
                }
                return;
            default:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    final BatteryView batteryView = (BatteryView)targetView;
                    batteryView.touchX = event.getX();
                    final float touchY = event.getY();
                    // The battery view has one zone, the whole view, and only x is stored on it.
                    if (batteryView.touchX > 0.0f && batteryView.touchX < width && touchY > 0.0f && touchY < height) {
                        if (Preferences.instance.getBoolPref(R.string.pref_key__is_default_battery_changed, false)) {
                            Utils.openActivity(Preferences.instance.getStringPref(R.string.pref_key__default_battery_activity_pkg, ""));
                        } else {
                            // Without a chosen activity, the system power usage summary opens if
                            // any activity resolves for it; if none does, the press does nothing.
                            final Intent intent = new Intent("android.intent.action.POWER_USAGE_SUMMARY");
                            // FLAG_ACTIVITY_NEW_TASK is needed when starting an activity from a
                            // non-activity context.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                                context.startActivity(intent);
                            }
                        }
                    }
                }
                return;

        }
    }

    @Override
    public final void onDoubleTap() {
        switch (variant){
            case 0:
                // A double tap sends the BIND_VIEW action, tagged with the widget kind, through
                // Utils.sendAction.
                Utils.sendAction("CLOCK", "BIND_VIEW");
                return;
            default:
                Utils.sendAction("BATTERY", "BIND_VIEW");
                return;

        }
    }

    @Override
    public final void onSwipeLeft() {
        switch (variant){
            case 0:
                // Swipes map to codes 1 to 4 and the hold to 5, and each variant sends the same
                // code.
                Launcher.instance.performGesture(1);
                return;
            default:
                Launcher.instance.performGesture(1);
                return;

        }
    }

    @Override
    public final void onSwipeRight() {
        switch (variant){
            case 0:
                Launcher.instance.performGesture(4);
                return;
            default:
                Launcher.instance.performGesture(4);
                return;

        }
    }

    @Override
    public final void onSwipeDown() {
        switch (variant){
            case 0:
                Launcher.instance.performGesture(2);
                return;
            default:
                Launcher.instance.performGesture(2);
                return;

        }
    }

     @Override
     public final void onSwipeUp() {
         switch (variant){
             case 0:
                 Launcher.instance.performGesture(3);
                 return;
             default:
                 Launcher.instance.performGesture(3);
                 return;

         }
     }

    }
