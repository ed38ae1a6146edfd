/*
 * Draws a round icon: a white disc with three horizontal bars in a settable colour and a light
 * grey ring on its edge. Its size comes from the width and height given at construction. setColor
 * changes the bar colour, while refresh and setTypeface do nothing.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theme.Refreshable;

public final class IconView extends RelativeLayout implements Refreshable {

    public final Paint paint;

    /**
     * Hex colour without '#'. onDraw adds the '#', and Color.parseColor throws
     * IllegalArgumentException on a malformed value.
     */
    public String color;

    public boolean attached = false;

    public final int width;

    public final int radius;

    public final int centerY;

    public final int centerX;

    public final int strokeWidth;

    public IconView(final int width, final int height, final Context context, final String color) {

        super(context);
        this.color = color;
        this.width = width;
        // The stroke width is a thirtieth of the width, e.g. 300 gives 10. The radius is half the
        // shorter side minus half that stroke, e.g. 300 by 240 gives 120 - 5 = 115.
        this.strokeWidth = width / 30;
        // the circle has to fit into the shorter side
        if (height < this.width) {
            this.radius = height / 2 - strokeWidth / 2;
        } else {
            this.radius = width / 2 - strokeWidth / 2;
        }
        this.centerX = width / 2;
        this.centerY = height / 2;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void setColor(final String color) {
        this.color = color;
        // A redraw is requested only while attached; a detached view shows the new colour the next
        // time it draws.
        if (attached)
        {
            invalidate();
        }

    }

    @Override
    public final void setTypeface(final Typeface typeface) {

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {

        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // The 10 px stroke width is for the bars; the disc itself is filled.
        paint.setStrokeWidth(10.0f);
        canvas.drawCircle(this.centerX, this.centerY, this.radius, paint);

        paint.setColor(Color.parseColor("#" + color));

        // Each bar spans width/5 on either side of the centre, and the outer two sit 4 stroke
        // widths above and below; e.g. width 300 gives bars 120 px long and 40 px apart.
        canvas.drawLine(this.centerX - (this.width / 5.0f), (float) (this.centerY), this.centerX + (this.width / 5.0f), this.centerY, paint);
        canvas.drawLine(this.centerX - (this.width / 5.0f), this.centerY - (this.strokeWidth * 4), this.centerX + (this.width / 5.0f), this.centerY - (this.strokeWidth * 4), paint);
        canvas.drawLine(this.centerX - (this.width / 5.0f),this.centerY + (this.strokeWidth * 4), this.centerX + (this.width / 5.0f), this.centerY + (this.strokeWidth * 4), paint);
        paint.setStrokeWidth(4.0f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#d3d3d3"));
        // The 4 px ring uses the same radius as the disc, so it outlines it.
        canvas.drawCircle(this.centerX, this.centerY, this.radius, paint);

    }

}
