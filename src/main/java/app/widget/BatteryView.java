/*
 * Shows the battery level as text with a charge or discharge icon beside it. update reads the
 * level from BatteryManager and the plug and status from the sticky battery-changed intent. When
 * the launcher instance is missing it falls back to 50% and not charging. onAttachedToWindow
 * schedules the first update and redraw 350 ms later. onDraw only paints the stored text and icon,
 * so the screen changes only after update runs and the view is invalidated.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.lw.analoglauncher.Launcher;
import com.lw.analoglauncher.R;

import status.StatusWidget;

public final class BatteryView extends RelativeLayout implements StatusWidget {

    public BatteryView(int w, int h, Context context, Typeface typeface, String color){

        super(context);

        this.typeface = typeface;
        this.color = color;

        this.context = context;

        // When both w and h equal DEFAULT_STATE, paint and textPath stay null, and onDraw would
        // then throw NullPointerException.
        if(w != DEFAULT_STATE || h != DEFAULT_STATE){

            width = w;
            height = h;

            // Integer division: a width below 60 gives a unit of 0 and so a stroke width of 0.
            int unit = width / 60;


            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStrokeWidth(((float)unit)/5f);


            textPath = new Path();
        }

        setOnTouchListener(new WidgetTouchHandler(this,context,w,h,context, 1));
    }

    private Path textPath;

    private Paint paint;


    private final Context context;


    public Typeface typeface;

    /**
     * Empty until the first update, so an earlier draw shows no text.
     */
    private String levelText = "";


    /**
     * Null until update runs; onDraw skips the icon while it is null.
     */
    private Drawable chargeIcon;

    private int width;



    private int height;

    float touchX;
    public boolean isReady = false;

    private String color;

    static final int DEFAULT_STATE = 0;

    /**
     * Reads BATTERY_PROPERTY_CAPACITY as a percentage. If the launcher instance is null or the
     * query throws, the level stays 50 and levelText reads "50%". The level is cast to int before
     * formatting, so 73 gives "73%".
     */
    @Override
    public void update(){

        StringBuilder strBuilder = new StringBuilder();
        float batteryLevel = 50f;
        Context launcherContext = Launcher.instance;
        if (launcherContext != null) {
            try {
                batteryLevel = ((BatteryManager) launcherContext.getSystemService(Context.BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            } catch (Exception e) {
                // keep the default level
            }
        }

        strBuilder.append((int) batteryLevel);
        strBuilder.append("%");
        levelText = strBuilder.toString();


        // Calling registerReceiver with a null receiver returns the sticky battery intent without
        // registering anything. With no launcher instance the defaults below apply.
        Intent batteryIntent = launcherContext != null ? launcherContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)) : null;
        int status = batteryIntent != null ? batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) : -1;
        boolean isCharging = (status == BatteryManager.BATTERY_STATUS_CHARGING);

        // The two fallbacks differ (-1 with an intent, 0 without), but neither equals the USB or
        // AC plug value, so both count as unplugged.
        int chargePlug = batteryIntent != null ? batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) : 0;
        boolean usbCharge = (chargePlug == BatteryManager.BATTERY_PLUGGED_USB);
        boolean acCharge = (chargePlug == BatteryManager.BATTERY_PLUGGED_AC);

        // A charging status on its own also selects the charge icon, so charging through any other
        // plug type still shows it.
        boolean hasPower = usbCharge || acCharge || isCharging;

        if (hasPower) {
            chargeIcon = context.getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
        } else {
            chargeIcon = context.getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);
        }
    }

    @Override
    protected void onAttachedToWindow(){
        super.onAttachedToWindow();
        isReady = true;


        // new Handler() binds to the looper of the thread that calls onAttachedToWindow, so the
        // delayed update and invalidate run on that same thread.
        Handler refreshHandler = new Handler();
        refreshHandler.postDelayed(() -> { update(); invalidate(); }, 350L);
    }

    @Override
    protected void onDetachedFromWindow(){

        isReady = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);


        paint.setTypeface(typeface);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#"+color));
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(((float)width) / 7f);





        // With width 300 and height 90 the text size is about 42.9 and the path runs from (0,45)
        // to (200,45). The vOffset of width/14 (about 21.4) pushes the baseline down to about 66.
        textPath.reset();
        textPath.moveTo(0f, ((float)height) / 2f);
        textPath.lineTo(((float)width) - (((float)width) / 3f), ((float)height) / 2f);


        canvas.drawTextOnPath(levelText, textPath, 0f, ((float)width) / 14f, paint);

        // In the same example cx is 250, cy is 45 and ri is 37, so the icon gets the square 213,8
        // to 287,82 and is turned a quarter turn counterclockwise about its centre.
        int cx = width - (width / 6);
        int cy = height / 2;
        int ri = width / 8;

        if (chargeIcon != null) {

            chargeIcon.setBounds(cx - ri, cy - ri, cx + ri, cy + ri);


            // save and restore confine the rotation to the icon, so later drawing on this canvas
            // is not rotated.
            canvas.save();
            canvas.rotate(-90f, (float)cx, (float)cy);
            chargeIcon.draw(canvas);
            canvas.restore();
        }
    }
}
