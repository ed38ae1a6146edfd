/*
 * Draws a coloured header strip with a white label and a small settings dot in its top-right
 * corner, and hands touches to a TouchHandler that opens settings when the dot is hit. The mode
 * chosen at construction picks three things: the label string (mode 0 a home label, any other a
 * music label), the length of the text path, and the touch handler mode. Every other branch runs
 * the same steps in both modes. All drawing sizes derive from unit, one sixtieth of the width
 * passed in. setColor, setTypeface and refresh store the new value and invalidate only while the
 * view is attached.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lw.analoglauncher.R;

import labels.HeaderLabel;

public final class ArcTextView extends RelativeLayout implements HeaderLabel {
    /**
     * color is a hex string without the leading '#', because onDraw adds one before parsing. Any
     * mode other than 1 gives the touch handler mode 0.
     */
    public ArcTextView(Context context, float maxWidth, String color, Typeface typeface,final int mode){
        super(context);
        this.mode = mode;

        if(mode == 1){
            this.color = color;
            init(context,maxWidth, color,typeface);

            setOnTouchListener(new TouchHandler(this, context, maxWidth, 1));
        }else{

            // In mode 1 attached keeps its default false, so in both paths the refresh inside init
            // never invalidates a view that is not yet on screen.
            attached = false;


            this.color = color;
            init(context,maxWidth,color,typeface);

            setOnTouchListener(new TouchHandler(this, context, maxWidth,0));

        }
    }



    /**
     * True between onAttachedToWindow and onDetachedFromWindow; the setters and refresh check it
     * before calling invalidate.
     */
    private boolean attached;

    @Override
    protected void onAttachedToWindow(){
        switch(mode){


            case 1:{
                super.onAttachedToWindow();
                attached = true;
                break;
            }
            default:{


                super.onAttachedToWindow();
                attached = true;
                break;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow(){
        switch(mode){


            case 1:{

                attached = false;
                super.onDetachedFromWindow();
                break;
            }
            default:{


                attached = false;
                super.onDetachedFromWindow();
                break;
            }
        }
    }



    final int mode;

    private Context context;
    private String color;
    private Typeface typeface;
    float touchX;

    private float width;
    float unit;

    private Drawable icon;

    private Path textPath;
    private TextPaint textPaint;

    private String text;



    /**
     * With a maxWidth of 0 nothing is set up: context, textPath, textPaint and icon stay null and
     * no label is loaded. Otherwise unit = maxWidth / 60, so 600 gives 10, and refresh loads the
     * label.
     */
    private void init(Context context,float maxWidth, String color, Typeface typeface){
        switch (mode){


            case 1:{

                if(maxWidth != 0f){

                    this.context = context;
                    width = maxWidth;
                    unit = width / 60f;
                    this.color = color;
                    this.typeface = typeface;
                    icon = context.getResources().getDrawable(R.drawable.setting_dot);
                    textPath = new Path();
                    textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                    refresh();
                }
                break;
            }
            default:{


                if(maxWidth != 0f){

                    this.context = context;
                    width = maxWidth;
                    unit = width / 60f;
                    this.color = color;
                    this.typeface = typeface;
                    icon = context.getResources().getDrawable(R.drawable.setting_dot);
                    textPath = new Path();
                    textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                    refresh();
                }
                break;
            }
        }
    }




    /**
     * Reloads the label string from resources. Mode 0 reads the home string and every other mode
     * reads the music string.
     */
    @Override public void refresh(){
        switch (mode){


            default:{

                text = context.getResources().getString(R.string.music);
                if(attached) invalidate();
                break;
            }
            case 0:{


                text = context.getResources().getString(R.string.home);
                if(attached) invalidate();
                break;
            }
        }
    }

    /**
     * Takes the hex colour without '#'; it becomes the background on the next draw.
     */
    @Override public void setColor(String newColor) {
        switch (mode){


            case 1:{

                this.color = newColor;
                if(attached) invalidate();
                break;
            }
            default:{


                this.color = newColor;
                if(attached) invalidate();
                break;
            }
        }
    }

    /**
     * The typeface is applied to textPaint at the next draw, not here.
     */
    @Override public void setTypeface(Typeface newTypeface) {
        switch (mode){


            case 1:{

                this.typeface = newTypeface;
                if(attached) invalidate();
                break;
            }
            default:{


                this.typeface = newTypeface;
                if(attached) invalidate();
                break;
            }
        }
    }



    /**
     * Each branch paints the background, lays the text along a horizontal path at the top edge and
     * places the icon; only the path length differs. With width 600 (unit 10) the text is 70 px
     * tall, starts 10 px in, sits on a baseline 100 px down, and the icon fills the box 530,50 to
     * 580,100, the same box TouchHandler tests.
     */
    @Override protected void onDraw(Canvas canvas) {
        switch(mode){


            default:{

                super.onDraw(canvas);
                canvas.drawColor(Color.parseColor("#"+this.color));

                textPath.reset();
                textPath.moveTo(0f, 0f);
                // Outside mode 0 the path covers only the left half of the width, so the label has
                // half the room it has in mode 0.
                textPath.lineTo(width/2f, 0f);

                textPaint.setColor(Color.WHITE);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setTypeface(typeface);
                textPaint.setTextSize(7f * unit);


                // An hOffset of one unit indents the text. A vOffset of 10 units moves the
                // baseline below the path at y=0, so the glyphs land inside the strip.
                canvas.drawTextOnPath(text, textPath, unit, 10f * unit, textPaint);
                icon.setBounds((int)(width - 7f * unit), (int)(5f * unit), (int)(width - 2f * unit), (int)(10f * unit));
                icon.draw(canvas);
                break;
            }
            case 0:{

                super.onDraw(canvas);
                canvas.drawColor(Color.parseColor("#"+this.color));

                textPath.reset();
                textPath.moveTo(0f, 0f);
                textPath.lineTo(width, 0f);

                textPaint.setColor(Color.WHITE);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setTypeface(typeface);
                textPaint.setTextSize(7f * unit);


                canvas.drawTextOnPath(text, textPath, unit, 10f * unit, textPaint);
                icon.setBounds((int)(width - 7f * unit), (int)(5f * unit), (int)(width - 2f * unit), (int)(10f * unit));
                icon.draw(canvas);
                break;
            }
        }
    }

}
