/*
 * Draws one white text label centred along a straight horizontal path near the bottom of its area.
 * variant chooses the text in both init and refresh: 0 uses the apps string and any other value
 * the allsongs string. attached follows the window attach state, and setTypeface and refresh
 * request a redraw only while it is true. A detached view picks up the new values on its next
 * draw. setColor does nothing, since onDraw always paints white.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lw.analoglauncher.R;

import widgets.WidgetLabel;

public final class ArcLabelView extends RelativeLayout implements WidgetLabel {
    public Path path;

    public final int variant;

    public Context context;

    public boolean attached = false;

    public String label;

    public int height;

    public int width;

    public TextPaint textPaint;

    public Typeface typeface;

    public ArcLabelView(final int width, final int height, final int variant, final Context context, final Typeface typeface) {
        super(context);
        this.variant = variant;
        switch (variant){
            case 0:
                this.attached = false;
                this.typeface = typeface;
                this.init(context, width, height);
                return;

            default:
                this.typeface = typeface;
                this.init(context, width, height);
                return;

        }
    }

    @Override
    public final void setColor(final String color) {
    }

    @Override
    public final void setTypeface(final Typeface typeface) {
        switch (variant){
            case 0:
                this.typeface = typeface;
                if (this.attached) {
                    this.invalidate();
                }
                return;

            default:
                this.typeface = typeface;
                if (this.attached) {
                    this.invalidate();
                }
                return;

        }
    }

    @Override
    public final void refresh() {
        switch (variant){
            case 0:
                this.label = this.context.getResources().getString(R.string.apps);
                if (this.attached) {
                    this.invalidate();
                }
                return;

            default:
                this.label = this.context.getResources().getString(R.string.allsongs);
                if (this.attached) {
                    this.invalidate();
                }
                return;

        }
    }

    /**
     * Sets context, size, path and paint only when width or height is non-zero. For 0 by 0 they
     * stay null, leaving onDraw and refresh with no paint, path or context, so such a view must
     * not be drawn or refreshed.
     */
    public final void init(final Context context, final int width, final int height) {
        switch (variant){
            case 0:
                if (width != 0 || height != 0) {
                    this.context = context;
                    this.width = width;
                    this.height = height;
                    this.path = new Path();
                    (this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG)).setStyle(Paint.Style.FILL);
                    // Text is 60% of the view height, e.g. a view 100 px high gives 60 px text.
                    this.textPaint.setTextSize(height * 60 / 100.0f);
                    // Centre alignment places the text at the midpoint of the path.
                    this.textPaint.setTextAlign(Paint.Align.CENTER);
                    this.label = context.getResources().getString(R.string.apps);
                }
                return;

            default:
                if (width != 0 || height != 0) {
                    this.context = context;
                    this.width = width;
                    this.height = height;
                    this.path = new Path();
                    (this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG)).setStyle(Paint.Style.FILL);
                    this.textPaint.setTextSize(height * 60 / 100.0f);
                    this.textPaint.setTextAlign(Paint.Align.CENTER);
                    this.label = context.getResources().getString(R.string.allsongs);
                }
                return;

        }
    }

    @Override
    public final void onAttachedToWindow() {
        switch (variant){
            case 0:
                super.onAttachedToWindow();
                this.attached = true;
                return;

            default:
                super.onAttachedToWindow();
                this.attached = true;
                return;

        }
    }

    @Override
    public final void onDetachedFromWindow() {
        switch (variant){
            case 0:
                // Cleared before the superclass detaches, so no redraw is requested from that
                // point on.
                this.attached = false;
                super.onDetachedFromWindow();
                return;

            default:
                this.attached = false;
                super.onDetachedFromWindow();
                return;

        }
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        switch (variant){
            case 0:
                super.onDraw(canvas);
                this.textPaint.setColor(Color.WHITE);
                // Colour and typeface are applied on each draw, so a typeface set while detached
                // still shows.
                this.textPaint.setTypeface(this.typeface);
                // The path is rebuilt on each draw, from 2% to 98% of the width at y = height;
                // e.g. width 500 gives 10 to 490, with the text centred at 250.
                this.path.reset();
                this.path.moveTo(this.width * 2 / 100.0f, (float)this.height);
                this.path.lineTo(this.width * 98 / 100.0f, (float)this.height);
                // A negative vertical offset lifts the text above the path by a third of the
                // height, e.g. height 90 puts the baseline at y 60.
                canvas.drawTextOnPath(this.label, this.path, 0.0f, -this.height / 3.0f, this.textPaint);
                return;

            default:
                // Same drawing as variant 0; only the label text differs.
                super.onDraw(canvas);
                this.textPaint.setColor(Color.WHITE);
                this.textPaint.setTypeface(this.typeface);
                this.path.reset();
                this.path.moveTo(this.width * 2 / 100.0f, (float)this.height);
                this.path.lineTo(this.width * 98 / 100.0f, (float)this.height);
                canvas.drawTextOnPath(this.label, this.path, 0.0f, -this.height / 3.0f, this.textPaint);
                return;

        }
    }

}
