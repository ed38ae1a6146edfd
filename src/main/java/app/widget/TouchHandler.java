/*
 * Handles touches on an ArcTextView. A press inside the settings dot opens settings, a double tap
 * goes to the launcher's widget handler, and swipes and holds are forwarded as numbered gestures.
 * Both mode branches in every method do the same thing, so the mode passed by ArcTextView changes
 * nothing here.
 */
package app.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.lw.analoglauncher.Launcher;

import app.core.ActionListener;
import helpers.Utils;

public final class TouchHandler extends ActionListener {

    final int mode;
    final RelativeLayout target;
    /**
     * This is the maxWidth given to ArcTextView, so it matches the width used to place the icon.
     */
    final float width;
    public TouchHandler(RelativeLayout targetView, Context context,float enableWidth,int mode){
        super(context);
        this.mode = mode;
        target = targetView;
        width = enableWidth;
    }

    @Override public void handleTouch(MotionEvent event){

        switch (mode){
            case 0:{
                // Only ACTION_DOWN is checked; other actions have no effect.
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    ((ArcTextView)target).touchX = event.getX();
                    float touchY = event.getY();
                    // The view set unit to width / 60 in init. When maxWidth was 0 the unit is 0,
                    // and the hit box below is empty.
                    float unit = ((ArcTextView)target).unit;

                    // tap on the settings dot
                    if(((ArcTextView)target).touchX > width - 7f * unit
                            && ((ArcTextView)target).touchX < width - 2f * unit
                            && touchY > (int)(5f * unit)
                            && touchY < (int)(10f * unit)){

                        // The bounds mirror the icon's setBounds, including the int truncation of
                        // the y limits. With width 600 and unit 10 the hit box is x 530 to 580 and
                        // y 50 to 100, edges excluded.
                        Utils.openSettings();
                    }
                }
                break;
             }
            default:{
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    ((ArcTextView)target).touchX = event.getX();
                    float touchY = event.getY();
                    float unit = ((ArcTextView)target).unit;

                    // tap on the settings dot
                    if(((ArcTextView)target).touchX > width - 7f * unit
                            && ((ArcTextView)target).touchX < width - 2f * unit
                            && touchY > (int)(5f * unit)
                            && touchY < (int)(10f * unit)){

                        Utils.openSettings();
                    }
                 }
                break;
            }
        }
    }

    @Override public void onDoubleTap(){

        switch (mode){
            case 0:{
                Launcher.onWidgetDoubleTap();
                break;
            }
            default:{
                Launcher.onWidgetDoubleTap();
                break;
            }
        }
    }

    /**
     * Every gesture method reads Launcher.instance, which must be non-null when the gesture
     * arrives.
     */
    @Override public void onSwipeLeft(){

        switch (mode){
            case 0:{
                // Each gesture passes its number to the launcher: left 1, down 2, up 3, right 4, hold 5.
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
