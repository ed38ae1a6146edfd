/*
 * Abstract view whose drawRing paints three circles of the same radius in a given rectangle: an
 * opaque black disc, a 0x50-alpha theme tint over it, and a theme-coloured outline. The centre,
 * diameter and stroke fields are recomputed on each call and stay readable afterwards.
 */
package theme;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.lw.analoglauncher.Launcher;

/**
 * Base view that draws a black disc overlaid with a translucent fill and an outline
 * in the launcher's accent color.
 */

public abstract class CircleIndicatorView extends View {

    public float ratio = 0.3f;

    public float centerX;
    public float centerY;
    public float diameter;
    public float strokeWidth;

    public CircleIndicatorView(Launcher context) {
        super(context);
    }

    /**
     * Square bounds 400 px wide give strokeWidth 10 and radius 195, so the stroke's outer edge
     * meets the bounds. The paint keeps its last style, colour and width. theme_color must be six
     * hex digits, so that prefixing 50 yields a valid #AARRGGBB colour.
     */
    public final void drawRing(Canvas canvas, Paint paint, RectF rectF) {
        diameter = rectF.width();
        strokeWidth = diameter / 40;
        centerX = rectF.centerX();
        centerY = rectF.centerY();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#000000"));
        canvas.drawCircle(centerX, centerY, (diameter / 2) - (strokeWidth / 2), paint);

        paint.setColor(Color.parseColor("#50" + Launcher.instance.theme_color));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, (diameter / 2) - (strokeWidth / 2), paint);
        paint.setStrokeWidth(strokeWidth);

        paint.setColor(Color.parseColor("#" + Launcher.instance.theme_color));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, (diameter / 2) - (strokeWidth / 2), paint);


    }
}
