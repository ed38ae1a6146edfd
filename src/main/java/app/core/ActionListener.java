package app.core;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Base of the widgets' touch handlers: every event of a press the view takes goes to handleTouch,
 * and a gesture detector turns double taps, flings and long presses into the callbacks below.
 */
public abstract class ActionListener implements View.OnTouchListener {

    // A fling counts as a swipe when it travels at least this many px at this many px per second.
    public static final int SWIPE_DISTANCE = 100;
    public static final int SWIPE_VELOCITY = 100;

    public final GestureDetector gestureDetector;

    public ActionListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                // the detector only sees the rest of a gesture whose down was taken
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                ActionListener.this.onDoubleTap();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent event) {
                onHold();
            }

            @Override
            public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                if (start == null) {
                    return false;
                }
                float dx = end.getX() - start.getX();
                float dy = end.getY() - start.getY();
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (Math.abs(dx) < SWIPE_DISTANCE || Math.abs(velocityX) < SWIPE_VELOCITY) {
                        return false;
                    }
                    if (dx > 0) {
                        onSwipeRight();
                    } else {
                        onSwipeLeft();
                    }
                } else {
                    if (Math.abs(dy) < SWIPE_DISTANCE || Math.abs(velocityY) < SWIPE_VELOCITY) {
                        return false;
                    }
                    if (dy > 0) {
                        onSwipeDown();
                    } else {
                        onSwipeUp();
                    }
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // a press that the view does not take goes on to the view under it
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && !takes(event)) {
            return false;
        }
        handleTouch(event);
        return gestureDetector.onTouchEvent(event);
    }

    // whether the view takes a press that starts here
    public boolean takes(MotionEvent down) {
        return true;
    }

    // every touch event, before gesture detection
    public abstract void handleTouch(MotionEvent event);

    public abstract void onDoubleTap();

    public abstract void onSwipeLeft();

    public abstract void onSwipeRight();

    public abstract void onSwipeUp();

    public abstract void onSwipeDown();

    // long press
    public abstract void onHold();
}
