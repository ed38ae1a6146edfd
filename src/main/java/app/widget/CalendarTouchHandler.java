/*
 * Turns touches and gestures into launcher actions, on a date view in mode 0 or a ThemeColorPicker
 * in any other mode. In mode 0 a press inside either of two text regions opens a calendar, and a
 * double tap sends a calendar bind action. In other modes a press anywhere inside the given size
 * starts the weather action, and a double tap goes to the launcher's widget handler. Swipes and
 * holds call performGesture with the same number in every mode.
 */
package app.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.lw.analoglauncher.Launcher;
import com.lw.analoglauncher.R;

import app.core.ActionListener;

import helpers.Preferences;
import helpers.Utils;

import providers.Providers;

public final class CalendarTouchHandler extends ActionListener {

    /**
     * Decides how target is cast: 0 expects a DateView and anything else a ThemeColorPicker. A
     * view of the wrong type throws ClassCastException on the first press.
     */
    final int mode;
    final RelativeLayout target;
    final int width;
    final int height;

    public CalendarTouchHandler(RelativeLayout targetView, Context context, int enableWidth, int enableHeight, int mode){
        super(context);
        this.mode = mode;
        target = targetView;
        width = enableWidth;
        height = enableHeight;
    }

    @Override public void handleTouch(MotionEvent event){

        switch (mode){
            case 0:{
                // Only ACTION_DOWN is handled; moves and releases are ignored. The touch
                // coordinates are stored on the view before the region tests.
                if(event.getAction() == MotionEvent.ACTION_DOWN){


                    ((DateView)target).touchX = event.getX();
                    ((DateView)target).touchY = event.getY();

                    // First region, all bounds exclusive: x between four date sizes and two fifths
                    // of the width, y between a quarter and a third of the height. With width 500,
                    // height 120 and dateSize 10 that is x 40 to 200 and y 30 to 40.
                    if(((DateView)target).touchX > ((DateView)target).dateSize * 4f
                            && ((DateView)target).touchX < (float)width * 2f / 5f
                            && ((DateView)target).touchY > (float)height / 4f
                            && ((DateView)target).touchY < (float)height / 3f){

                        // A calendar app the user picked, stored as a package string, takes
                        // precedence over the default calendar opener.
                        if(Preferences.instance.getBoolPref(R.string.pref_key__is_default_calender_changed, false)){
                            Utils.openActivity(Preferences.instance.getStringPref(R.string.pref_key__default_calender_activity_pkg, ""));
                        }else{
                            Utils.openCalendar();
                        }
                    }


                    // Second region, same example: x about 142.9 to 400, y 50 to 120. Its y range
                    // starts at 5/12 of the height, past the first region's end at 1/3. The two
                    // never overlap, so one press opens at most one calendar.
                    if(((DateView)target).touchX > (float)width * 2f / 7f
                            && ((DateView)target).touchX < (float)width * 4f / 5f
                            && ((DateView)target).touchY > (float)height * 5f / 12f
                            && ((DateView)target).touchY < (float)height){

                        if(Preferences.instance.getBoolPref(R.string.pref_key__is_default_calender_changed, false)){
                            Utils.openActivity(Preferences.instance.getStringPref(R.string.pref_key__default_calender_activity_pkg, ""));
                        }else{
                            Utils.openCalendar();
                        }
                    }
                }
                break;
            }
            default:{
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    ((ThemeColorPicker)target).touchX = event.getX();
                    float touchY = event.getY();

                    // The press must fall strictly inside width by height. The three calls then
                    // run in this order: prepare the weather action, send it to the current
                    // provider, and refresh all views.
                    if(((ThemeColorPicker)target).touchX > 0f
                            && ((ThemeColorPicker)target).touchX < (float)width
                            && touchY > 0f
                            && touchY < (float)height){

                        Launcher.instance.prepareWeatherAction();
                        Utils.sendAction(Providers.getProvider(), "WEATHER");
                        Utils.refreshAll();
                    }
                }
                break;
            }
        }
    }

    @Override public void onDoubleTap(){

        switch (mode){
            case 0:{
                Utils.sendAction("CALENDER", "BIND_VIEW");
                break;
            }
            default:{
                Launcher.onWidgetDoubleTap();
                break;
            }
        }
    }

    /**
     * Gesture numbers are the ones TouchHandler uses (left 1, down 2, up 3, right 4, hold 5), with
     * no mode difference. Each call needs Launcher.instance to be non-null.
     */
    @Override public void onSwipeLeft(){

        switch (mode){
            case 0:{
                Launcher.instance.performGesture(1);
                break;
            }
            default:{
                Launcher.instance.performGesture(1);
                break;
            }
        }
    }

    @Override public void onSwipeRight(){

        switch (mode){
            case 0:{
                Launcher.instance.performGesture(4);
                break;
            }
            default:{
                Launcher.instance.performGesture(4);
                break;
            }
        }
    }

    @Override public void onSwipeDown(){

        switch (mode){
            case 0:{
                Launcher.instance.performGesture(2);
                break;
            }
            default:{
                Launcher.instance.performGesture(2);
                break;
            }
        }
    }

    @Override public void onSwipeUp(){

        switch (mode){
            case 0:{
                Launcher.instance.performGesture(3);
                break;
            }
            default:{
                Launcher.instance.performGesture(3);
                break;
            }
        }
    }

    @Override public void onHold(){

        switch (mode){
            case 0:{
                Launcher.instance.performGesture(5);
                break;
            }
            default:{
                Launcher.instance.performGesture(5);
                break;
            }
        }
    }
}
