/*
 * Draws a fixed ring ornament: a translucent white disc, concentric outlines in the theme colour
 * and a faint full arc. All geometry is computed in the constructor from the given width and
 * height. Only setColor changes later drawing; setTypeface and refresh do nothing.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theme.Refreshable;

public final class CircleProgressView extends RelativeLayout implements Refreshable {
    public CircleProgressView(int width, int height, Context context, String color){
        super(context);
        this.color = color;

        this.width = width;
        this.height = height;

        // Integer maths: width 300 and height 240 give a stroke of 10, a radius of 240/2 - 10/2 =
        // 115 from the smaller side, and a centre of (150,120).
        strokeWidth = width/30;

        radius = 0;
        if(height < width) radius = height/2 - strokeWidth/2;
        else radius = width/2 - strokeWidth/2;

        centerX = width/2;
        centerY = height/2;

        paint =  new Paint(Paint.ANTI_ALIAS_FLAG);

        outerBounds = new RectF();
        innerBounds = new RectF();
    }


    private final Paint paint;
    private final int width;
    private final int height;

    private final int strokeWidth;
    private final int centerX;
    private final int centerY;
    private int radius;

    private final RectF outerBounds;
    private final RectF innerBounds;
    private boolean attached = false;

    private String color;
    private final String trackColor = "#80FFFFFF";

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {

        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void setTypeface(Typeface newTypeface) {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void setColor(String newColor) {
        this.color = newColor;
        if (attached) invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Of these three settings only the 5 px stroke width reaches a draw call; style and colour
        // are replaced on the next lines.
        paint.setStrokeWidth(5f);
        paint.setColor(Color.parseColor("#" + color));
        paint.setStyle(Paint.Style.STROKE);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(trackColor));

        canvas.drawCircle(centerX, centerY, radius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#e4e4e4"));
        canvas.drawCircle(centerX, centerY, radius, paint);

        // Same radius and stroke width as the grey outline, so the theme colour covers it.
        paint.setColor(Color.parseColor("#" + color));
        canvas.drawCircle(centerX, centerY, radius, paint);

        // With the example stroke of 10, these inner outlines sit at radii 105 and 85.
        canvas.drawCircle(centerX, centerY, radius - strokeWidth, paint);
        canvas.drawCircle(centerX, centerY, radius - (strokeWidth * 3), paint);

        paint.setStrokeWidth(strokeWidth);
        // Prefixing alpha 4D gives an eight-digit ARGB string, which parses only when color holds
        // exactly six hex digits.
        paint.setColor(Color.parseColor("#4D"+this.color));

        paint.setStyle(Paint.Style.STROKE);
        // The arc's oval is the view inset by strokeWidth, not the circle above. With width 300
        // and height 240 it is the ellipse 10,10 to 290,230.
        outerBounds.set((float)strokeWidth, (float)strokeWidth, (float)(width-strokeWidth), (float)(height-strokeWidth));
        canvas.drawArc(outerBounds, -90f, 360f, false, paint);

        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.parseColor("#4D"+this.color));
        paint.setStyle(Paint.Style.STROKE);
        // Same bounds and paint as the outer arc, so this second pass deepens the translucent
        // ring.
        innerBounds.set((float)strokeWidth, (float)strokeWidth, (float)(width-strokeWidth), (float)(height-strokeWidth));
        canvas.drawArc(innerBounds, -90f, 360f, false, paint);
    }

}
