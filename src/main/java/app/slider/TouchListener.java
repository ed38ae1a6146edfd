/*
 * Routes touch events for three kinds of views, chosen by the mode passed at construction. Mode 0
 * drives an IconPaddingSlider, mode 1 turns a down and up pair on a TouchTargetView into a click,
 * and any other mode turns a tap on a ColorPickerView into a swatch selection. Mode 1 and the
 * default mode both record the down position on the target view and check it against the up
 * position through TouchMath.isTap.
 */
package app.slider;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import colorpicker.ColorPickerView;

import com.google.android.gms.common.internal.t_2;
import com.lw.analoglauncher.Launcher;

import fragments.AppListFragment;

import gesture.TouchMath;

import touch.BaseTouchListener;

import views.TouchTargetView;

public final class TouchListener extends BaseTouchListener {
    /**
     * handleTouch casts this to the type its mode expects, so pairing a view with the wrong mode
     * fails with ClassCastException.
     */
    public final View target;
    public final int mode;

    public TouchListener(Launcher launcher, View target, int mode) {
        super(launcher, 1);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void handleTouch(MotionEvent motionEvent) {
        int action;
        switch (mode) {
            case 0:
                action = motionEvent.getAction();
                // Only move events update the slider and down events are ignored, so a touch that
                // never moves selects nothing.
                if (action != MotionEvent.ACTION_UP) {
                    if (action != MotionEvent.ACTION_MOVE) {
                        return;
                    }
                    IconPaddingSlider.selectPointer((IconPaddingSlider) target, motionEvent.getX());
                    return;
                }
                ((IconPaddingSlider) target).onIconPaddingChange.getClass();
                return;
            case 1:
                action = motionEvent.getAction();
                TouchTargetView touchTarget;
                // Actions other than down and up, such as moves, are ignored in this mode.
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action != MotionEvent.ACTION_UP) {
                        return;
                    }
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    touchTarget = (TouchTargetView) target;
                    // The click fires only when TouchMath.isTap accepts the stored down point
                    // together with this up point.
                    if (TouchMath.isTap(touchTarget.downX, x, touchTarget.downY, y, false, false)) {
                        touchTarget.performClick();
                    }
                    return;
                }
                touchTarget = (TouchTargetView) target;
                // The down position is stored on the view itself so that the later up event, which
                // arrives in a separate call, can be compared against it.
                touchTarget.downX = motionEvent.getX();
                touchTarget.downY = motionEvent.getY();
                return;
            default:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ColorPickerView picker = (ColorPickerView) target;
                    picker.downX = motionEvent.getX();
                    picker.downY = motionEvent.getY();
                    return;
                } else {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        float x = motionEvent.getX();
                        float y = motionEvent.getY();
                        ColorPickerView picker = (ColorPickerView) target;
                        if (TouchMath.isTap(picker.downX, x, picker.downY, y, false, false)) {
                            float downX = picker.downX;
                            float downY = picker.downY;
                            // Select every swatch whose bounds contain the touch-down point
                            for (int index = 0; index < picker.swatchBounds.size(); index++) {
                                // The comparisons are strict, so a down point exactly on an edge
                                // matches no swatch. The loop keeps going after a match, so with
                                // overlapping bounds the last match sets selectedIndex, and
                                // refresh and invalidate run once per match.
                                if (downX > ((RectF) picker.swatchBounds.get(index)).left && downX < ((RectF) picker.swatchBounds.get(index)).right && downY > ((RectF) picker.swatchBounds.get(index)).top && downY < ((RectF) picker.swatchBounds.get(index)).bottom) {
                                    picker.selection.selectedIndex = index;
                                    t_2 callback = (t_2) picker.listener;
                                    // Both branches cast callback.f to AppListFragment and refresh
                                    // it.
                                    switch (callback.e) {
                                        case 13:
                                            ((AppListFragment) callback.f).refresh();
                                            break;
                                        default:
                                            ((AppListFragment) callback.f).refresh();
                                            break;
                                    }
                                    picker.invalidate();
                                }
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
        }
    }
}
