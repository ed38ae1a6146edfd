/*
 * Fills its whole area with one colour given as a hex string without '#'. setColor swaps the
 * colour and redraws only while the view is attached; setTypeface and refresh do nothing.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theme.Refreshable;

public final class ColorView extends RelativeLayout implements Refreshable {
    public ColorView(Context context, String color){
        super(context);
        this.color = color;

    }



    /**
     * Guards invalidate in setColor; true from attach until detach.
     */
    private boolean attached = false;

    @Override
    protected void onAttachedToWindow(){
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow(){

        attached = false;
        super.onDetachedFromWindow();
    }


    private String color;

    @Override
    public void setTypeface(Typeface newTypeface) {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void setColor(String newColor) {
        color = newColor;
        if(attached) invalidate();
    }





    @Override protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // Color.parseColor throws IllegalArgumentException when "#"+color is not a recognised
        // colour string.
        canvas.drawColor(Color.parseColor("#"+color));
    }

}
