/*
 * Draws a horizontal slider with nine stops for icon padding, valued 0.1 to 0.5 in steps of 0.05
 * and labelled 10% to 50%, and turns horizontal touch positions into one of those stops. The
 * constructor builds the paints and attaches a TouchListener in mode 0, which forwards move events
 * to selectPointer. onDraw recomputes padding, track and dot sizes from the current width on every
 * draw. setPointerSelected reads those same fields, so touch mapping depends on an earlier draw.
 * setValue stores the stop, writes it into the listener's AppListFragment settings, refreshes that
 * fragment and redraws, while setIconPaddingValue only redraws.
 */
package app.slider;

import static geometry.RectMath.atFraction;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import com.lw.analoglauncher.Launcher;

import fragments.AppListFragment;

import listeners.IconPaddingListener;

/**
 * Icon padding slider
 */
public final class IconPaddingSlider extends View {

    /**
     * Must hold an IconPaddingListener whose target is an AppListFragment before setValue changes
     * a value, because setValue casts both without checks.
     */
    public PanelSlideListener onIconPaddingChange;

    public final Paint linePaint;
    public final RectF track;
    public final TextPaint leftLabelPaint;
    public final TextPaint centerLabelPaint;

    /**
     * Current stop. onDraw places the thumb only when this exactly equals one of the nine float
     * literals 0.1f to 0.5f, so any other value draws no thumb.
     */
    public float iconPadding = 0.0f;

    /**
     * padding, top, dotRadius and tickHalfLength are layout values that onDraw writes from the
     * view width and setPointerSelected reads. All of them stay zero until the first draw.
     */
    public int padding;
    public float top;
    public float dotRadius;
    public float tickHalfLength;

    public IconPaddingSlider(Launcher context) {

        super(context);

        // Makes sure the framework calls onDraw for this view.
        setWillNotDraw(false);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3f);

        track = new RectF();

        leftLabelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // 14dp converted to pixels for the current screen density, then truncated to an int; the
        // center label below does the same with 10dp.
        int leftLabelSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, getResources().getDisplayMetrics());
        leftLabelPaint.setColor(Color.WHITE);
        leftLabelPaint.setTextSize(leftLabelSize);
        leftLabelPaint.setTextAlign(Paint.Align.LEFT);
        leftLabelPaint.setTypeface(Launcher.instance.getTypeface());

        centerLabelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        int centerLabelSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, getResources().getDisplayMetrics());
        centerLabelPaint.setColor(Color.WHITE);
        centerLabelPaint.setTextSize(centerLabelSize);
        centerLabelPaint.setTextAlign(Paint.Align.CENTER);
        centerLabelPaint.setTypeface(Launcher.instance.getTypeface());

        // Mode 0 selects the slider branch of TouchListener.handleTouch, which casts this view
        // back to IconPaddingSlider.
        setOnTouchListener(new TouchListener(context, this, 0));
    }

    /**
     * Static entry point that TouchListener uses to reach the private mapping method.
     */
    public static void selectPointer(IconPaddingSlider slider, float eventX){
         slider.setPointerSelected(eventX);
    }

    /**
     * Maps an x coordinate to one of nine stops by testing windows in order, so the first matching
     * window wins. Each interior window starts one sixteenth of the track width left of its tick
     * and ends at atFraction(track, 0.0625f, tick). The first window opens padding pixels left of
     * the track. Example: at width 400, padding is 20 and the track runs from 20 to 380, so x=5
     * gives 0.1 and the 0.15 window opens 22.5 left of its tick.
     */
    private void setPointerSelected(float eventX) {

        if (eventX > track.left - padding && eventX < atFraction(track, 0.0625f, track.left)) {
            setValue(0.1f);
        } else if (eventX > atFraction(track, 0.125f, track.left) - (track.width() * 0.0625f) && eventX < atFraction(track, 0.0625f, atFraction(track, 0.125f, track.left))) {
            setValue(0.15f);
        } else if (eventX > atFraction(track, 0.25f, track.left) - (track.width() * 0.0625f) && eventX < atFraction(track, 0.0625f, atFraction(track, 0.25f, track.left))) {
            setValue(0.2f);
        } else if (eventX > atFraction(track, 0.375f, track.left) - (track.width() * 0.0625f) && eventX < atFraction(track, 0.0625f, atFraction(track, 0.375f, track.left))) {
            setValue(0.25f);
        } else if (eventX > atFraction(track, 0.5f, track.left) - (track.width() * 0.0625f) && eventX < atFraction(track, 0.0625f, atFraction(track, 0.5f, track.left))) {
           setValue(0.3f);
        } else if (eventX > atFraction(track, 0.625f, track.left) - (track.width() * 0.0625f) && eventX < atFraction(track, 0.0625f, atFraction(track, 0.625f, track.left))) {
            setValue(0.35f);
        } else if (eventX > atFraction(track, 0.75f, track.left) - (track.width() * 0.0625f) && eventX < atFraction(track, 0.0625f, atFraction(track, 0.75f, track.left))) {
            setValue(0.4f);
        } else if (eventX > atFraction(track, 0.875f, track.left) - (track.width() * 0.0625f) && eventX < atFraction(track, 0.0625f, atFraction(track, 0.875f, track.left))) {
            setValue(0.45f);
        } else if (eventX > (track.left + track.width()) - (track.width() * 0.0625f) && eventX < (track.left + track.width()) + padding) {
            setValue(0.5f);
        } else {
            // Any x not matched above lands here. An x past the right end plus padding maps to
            // 0.5, and every other remaining x, such as a point left of the first window, maps to
            // 0.1.
            if (eventX > (track.left + track.width()) + padding) {
                setValue(0.5f);
            } else {
                setValue(0.1f);
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // All sizes follow from the width. At width 400 this gives padding 20, top 20, dotRadius
        // 10 and tickHalfLength 5, and the labels sit 30 below the line, at y 50.
        padding = (int) (getWidth() * 0.05f);
        top = padding * 1.0f;
        dotRadius = padding * 0.5f;

        // Zero-height rect, so the line is horizontal and centerY equals top.
        track.set(padding, top, getWidth() - padding, top);
        tickHalfLength = dotRadius * 0.5f;

        // Draw line
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#ffffff"));
        canvas.drawLine(track.left, track.centerY(), track.right, track.centerY(), linePaint);

        // Draw ticks
        linePaint.setColor(Color.parseColor("#ffffff"));
        // Nine vertical ticks, one per stop: at both track ends and at the seven atFraction
        // positions for the eighths. Each tick is twice tickHalfLength tall.
        canvas.drawLine(track.left, track.centerY() - tickHalfLength, track.left, track.centerY() + tickHalfLength, linePaint);
        canvas.drawLine(atFraction(track, 0.125f, track.left), track.centerY() - tickHalfLength, atFraction(track, 0.125f, track.left), track.centerY() + tickHalfLength, linePaint);
        canvas.drawLine(atFraction(track, 0.25f, track.left), track.centerY() - tickHalfLength, atFraction(track, 0.25f, track.left), track.centerY() + tickHalfLength, linePaint);
        canvas.drawLine(atFraction(track, 0.375f, track.left), track.centerY() - tickHalfLength, atFraction(track, 0.375f, track.left), track.centerY() + tickHalfLength, linePaint);
        canvas.drawLine(atFraction(track, 0.5f, track.left), track.centerY() - tickHalfLength, atFraction(track, 0.5f, track.left), track.centerY() + tickHalfLength, linePaint);
        canvas.drawLine(atFraction(track, 0.625f, track.left), track.centerY() - tickHalfLength, atFraction(track, 0.625f, track.left), track.centerY() + tickHalfLength, linePaint);
        canvas.drawLine(atFraction(track, 0.75f, track.left), track.centerY() - tickHalfLength, atFraction(track, 0.75f, track.left), track.centerY() + tickHalfLength, linePaint);
        canvas.drawLine(atFraction(track, 0.875f, track.left), track.centerY() - tickHalfLength, atFraction(track, 0.875f, track.left), track.centerY() + tickHalfLength, linePaint);
        canvas.drawLine(track.right, track.centerY() - tickHalfLength, track.right, track.centerY() + tickHalfLength, linePaint);

        // Draw thumb
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(Color.parseColor("#ffffff"));
        // Uses exact float equality. The values that setPointerSelected passes through setValue
        // are the same literals, so they match.
        if (iconPadding == 0.1f) {
            canvas.drawCircle(track.left, track.centerY(), dotRadius, linePaint);
        } else if (iconPadding == 0.15f) {
            canvas.drawCircle(atFraction(track, 0.125f, track.left), track.centerY(), dotRadius, linePaint);
        } else if (iconPadding == 0.2f) {
            canvas.drawCircle(atFraction(track, 0.25f, track.left), track.centerY(), dotRadius, linePaint);
        } else if (iconPadding == 0.25f) {
            canvas.drawCircle(atFraction(track, 0.375f, track.left), track.centerY(), dotRadius, linePaint);
        } else if (iconPadding == 0.3f) {
            canvas.drawCircle(atFraction(track, 0.5f, track.left), track.centerY(), dotRadius, linePaint);
        } else if (iconPadding == 0.35f) {
            canvas.drawCircle(atFraction(track, 0.625f, track.left), track.centerY(), dotRadius, linePaint);
        } else if (iconPadding == 0.4f) {
            canvas.drawCircle(atFraction(track, 0.75f, track.left), track.centerY(), dotRadius, linePaint);
        } else if (iconPadding == 0.45f) {
            canvas.drawCircle(atFraction(track, 0.875f, track.left), track.centerY(), dotRadius, linePaint);
        } else if (iconPadding == 0.5f) {
            canvas.drawCircle(track.right, track.centerY(), dotRadius, linePaint);
        }

        // Draw labels
        leftLabelPaint.setTextAlign(Paint.Align.LEFT);
        leftLabelPaint.setColor(Color.parseColor("#ffffff"));
        centerLabelPaint.setColor(Color.parseColor("#ffffff"));
        // The labels use centerLabelPaint, so each one is centered on its tick's x, three dot
        // radii below the line.
        canvas.drawText("10%", track.left, track.centerY() + (dotRadius * 3), centerLabelPaint);
        canvas.drawText("15%", atFraction(track, 0.125f, track.left), track.centerY() + (dotRadius * 3), centerLabelPaint);
        canvas.drawText("20%", atFraction(track, 0.25f, track.left), track.centerY() + (dotRadius * 3), centerLabelPaint);
        canvas.drawText("25%", atFraction(track, 0.375f, track.left), track.centerY() + (dotRadius * 3), centerLabelPaint);
        canvas.drawText("30%", atFraction(track, 0.5f, track.left), track.centerY() + (dotRadius * 3), centerLabelPaint);
        canvas.drawText("35%", atFraction(track, 0.625f, track.left), track.centerY() + (dotRadius * 3), centerLabelPaint);
        canvas.drawText("40%", atFraction(track, 0.75f, track.left), track.centerY() + (dotRadius * 3), centerLabelPaint);
        canvas.drawText("45%", atFraction(track, 0.875f, track.left), track.centerY() + (dotRadius * 3), centerLabelPaint);
        canvas.drawText("50%", track.left + track.width(), track.centerY() + (dotRadius * 3), centerLabelPaint);
    }

    /**
     * Repeated values return early, so the fragment is written and refreshed only when the stop
     * actually changes. Both branches of the kind switch store the value in the AppListFragment
     * settings and refresh the fragment. invalidate then redraws the thumb at the new stop.
     */
    public void setValue(float value) {

        if (iconPadding == value) {
            return;
        }

        iconPadding = value;

        IconPaddingListener listener = (IconPaddingListener) onIconPaddingChange;
        switch (listener.kind) {
            case 4: {
                AppListFragment fragment = (AppListFragment) listener.target;
                fragment.settings.iconPadding = value;
                fragment.refresh();
                break;
            }
            default: {
                AppListFragment fragment = (AppListFragment) listener.target;
                fragment.settings.iconPadding = value;
                fragment.refresh();
                break;
            }
        }

        // Manually invalidate
        invalidate();
    }

    /**
     * Sets the stop and redraws, with no equality check and without touching the listener or the
     * fragment settings.
     */
    public void setIconPaddingValue(float value) {
        this.iconPadding = value;
        invalidate();
    }

    public void setOnIconPaddingChange(PanelSlideListener listener) {
        this.onIconPaddingChange = listener;
    }
}
