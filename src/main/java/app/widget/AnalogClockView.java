/*
 * Draws an analog clock face with hour, minute and second hands plus a seconds arc, and redraws
 * itself once a second while attached to a window. The hand angles come from static
 * SimpleDateFormats shared by all instances. They are written into one static array, which
 * getSecondsInDegree returns and angles keeps by reference, so each call overwrites the values
 * every instance sees. paint, arcBounds, faceColor, colorHex, the centre, radius, ringWidth, right
 * and bottom are not assigned in this class and must be set before the first draw.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.ColorHelper;

import clock.ClockWidget;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class AnalogClockView
        extends RelativeLayout
        implements ClockWidget {

    public Paint paint;

    public int centerX;

    public int centerY;

    public int radius;

    public int ringWidth;

    /**
     * Set on detach; it stops the refresh task from posting itself again.
     */
    public boolean detached;

    public Handler handler;

    public boolean isReady;

    public float[] angles;

    public RectF arcBounds;

    public int right;

    public int bottom;

    public float endX;

    public float startY;

    public float startX;

    public double angleRad;

    public Runnable refreshTask;

    /**
     * Last touch position, written by WidgetTouchHandler on ACTION_DOWN.
     */
    public float touchX;

    public float touchY;

    /**
     * faceColor is passed to Color.parseColor as is, so it carries its own '#'; colorHex is
     * prefixed with '#' when drawn.
     */
    public String faceColor;

    public String colorHex;

    public static final float[] handAngles = new float[3];

    public static SimpleDateFormat secondFormat;

    public static SimpleDateFormat minuteFormat;

    public static SimpleDateFormat hourFormat;

    public static Date now;

    public static int seconds;

    public static int minutes;

    public AnalogClockView(final Context context) {
        super(context);
        initFormats();
    }

    public static void initFormats() {
        AnalogClockView.secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
        AnalogClockView.minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        // "hh" is the 12-hour field, 01 to 12, so 12 o'clock gives 360 degrees, the same position
        // as 0.
        AnalogClockView.hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }

    // angles of the second, minute and hour hands in degrees
    public static float[] getSecondsInDegree() {
        AnalogClockView.now = Calendar.getInstance().getTime();
        // Resets all three angles to 0 first, so if any format is null the hands point straight
        // up.
        handAngles[1] = (handAngles[0] = (handAngles[2] = 0.0f));
        if (AnalogClockView.secondFormat != null && AnalogClockView.minuteFormat != null && AnalogClockView.hourFormat != null) {
            AnalogClockView.seconds = Integer.parseInt(AnalogClockView.secondFormat.format(AnalogClockView.now));
            AnalogClockView.minutes = Integer.parseInt(AnalogClockView.minuteFormat.format(AnalogClockView.now));
            final int hours = Integer.parseInt(AnalogClockView.hourFormat.format(AnalogClockView.now));
            // Each second is 6 degrees. The minute hand adds 0.1 degree per second and the hour
            // hand 0.5 degree per minute, e.g. 3:15:30 gives 180, 93 and 97.5.
            handAngles[0] = seconds * 6;
            handAngles[1] = minutes * 6 + seconds * 0.1f;
            handAngles[2] = hours * 30 + minutes * 0.5f;
        }
        return AnalogClockView.handAngles;
    }

    @Override
    public final void update() {
        // new formats take the current time zone, so the hands follow a change of zone
        initFormats();
        this.angles = getSecondsInDegree();
    }

    @Override
    public final void onAttachedToWindow() {
        this.detached = false;
        super.onAttachedToWindow();
        this.isReady = true;
        // Each attach makes a new handler and starts the refresh task at once; the detached flag
        // set on detach is kept apart from isReady.
        this.handler = new Handler();
        (this.refreshTask = new Runnable() {
            @Override
            public void run() {
                // redraw once a second until detached
                if (!detached) {
                    invalidate();
                    handler.postDelayed(this, 1000L);
                }
            }
        }).run();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The pending callback still runs once more, sees the flag and stops without posting.
        this.detached = true;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        this.angles = getSecondsInDegree();
        this.paint.setStrokeWidth(5.0f);
        this.paint.setColor(Color.parseColor("#" + this.colorHex));
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor(this.faceColor));
        // Fills the face with faceColor, then draws a light grey rim over its edge.
        canvas.drawCircle((float)this.centerX, (float)this.centerY, (float)this.radius, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(Color.parseColor("#e4e4e4"));
        canvas.drawCircle((float)this.centerX, (float)this.centerY, (float)this.radius, this.paint);
        this.paint.setColor(Color.parseColor("#" + this.colorHex));
        // The arc bounds are the rectangle from 0,0 to right,bottom, inset on every side by half
        // the ring width. The arc starts at -90 degrees, the top, and sweeps the seconds angle
        // clockwise, e.g. 15 s covers a quarter turn.
        this.arcBounds.set(this.ringWidth / 2.0f, this.ringWidth / 2.0f, this.right - this.ringWidth / 2.0f, this.bottom - this.ringWidth / 2.0f);
        canvas.drawArc(this.arcBounds, -90.0f, this.angles[0], false, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((float)this.centerX, (float)this.centerY, (float)this.ringWidth, this.paint);

        // hour hand
        this.paint.setStrokeWidth(17.0f);
        // Converts a clock angle to radians so that sin gives the x offset. 0 degrees gives
        // sin(180°) = 0, so no x offset; 90 degrees gives sin(90°) = 1, a full length to the
        // right. The end y comes from ColorHelper.pointY with the same angle, length and centre.
        this.angleRad = (180.0f - angles[2]) * Math.PI / 180.0f;
        this.startX = centerX;
        this.startY = centerY;
        // The hour hand is six ring widths shorter than the radius and the minute hand two; the
        // second hand uses the full radius.
        this.endX = (float) (this.centerX + (this.radius - this.ringWidth * 6) * Math.sin(this.angleRad));
        final float hourEndY = (float) ColorHelper.pointY(this.angleRad, this.radius - this.ringWidth * 6, this.centerY);
        canvas.drawLine(this.startX, this.startY, this.endX, hourEndY, this.paint);

        // minute hand
        this.paint.setStrokeWidth(13.0f);
        this.angleRad = (180.0f - angles[1]) * Math.PI / 180.0f;
        this.startX = centerX;
        this.startY = centerY;
        this.endX = (float) (this.centerX + (this.radius - 2 * ringWidth) * Math.sin(this.angleRad));
        final float minuteEndY = (float) ColorHelper.pointY(this.angleRad, this.radius - 2 * ringWidth, this.centerY);
        canvas.drawLine(this.startX, this.startY, this.endX, minuteEndY, this.paint);

        // second hand
        this.paint.setStrokeWidth(8.0f);
        this.angleRad = (180.0f -angles[0]) * Math.PI / 180.0f;
        this.startX = centerX;
        this.startY =  centerY;
        this.endX = (float) (this.centerX + this.radius * Math.sin(this.angleRad));
        final float secondEndY = (float) ColorHelper.pointY(this.angleRad, this.radius, this.centerY);
        canvas.drawLine(this.startX, this.startY, this.endX, secondEndY, this.paint);
        // A white cap of half the ring width is drawn last, over the point where the hands meet.
        this.paint.setColor(Color.WHITE);
        canvas.drawCircle((float)this.centerX, (float)this.centerY, this.ringWidth / 2.0f, this.paint);

    }

}
