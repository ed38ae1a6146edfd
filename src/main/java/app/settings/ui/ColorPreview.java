/*
 * Custom layout that paints a preview in one of two modes fixed by the constructor: mode 0 scales
 * a bitmap into a width by height rectangle and masks it through that rectangle, mode 1 paints two
 * horizontal colour bands with a grey outline. The constructor also fixes what shape and content
 * hold, a RectF with a Bitmap or a Path with a hex string, and onDraw casts them to match.
 */
package app.settings.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import com.lw.analoglauncher.Launcher;

public final class ColorPreview extends RelativeLayout {
    /**
     * 0 from the bitmap constructor, 1 from the colour constructor; onDraw treats every value
     * other than 0 as band mode.
     */
    public final int mode;

    /**
     * Must be a Bitmap in mode 0 and a hex colour without the hash in mode 1, or the casts in
     * onDraw throw; mode 1 paints the bottom band with it.
     */
    public Object content;
    public final int width;
    public final int height;
    public final String colorHex;

    public final Object shape;
    public final Paint paint;

    public ColorPreview(Launcher context, int width, int height, Bitmap bitmap) {
        super(context);

        this.mode = 0;
        this.shape = new RectF();

        this.content = bitmap;
        this.width = width;
        this.height = height;
        this.colorHex = "FFFFFF";
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public ColorPreview(int width, int height, Context context) {
        super(context);

        this.mode = 1;
        this.shape = new Path();

        this.width = width;
        this.height = height;
        this.colorHex = "e4e4e4";
        this.content = "f6f6f6";
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(5);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        switch(mode) {
            case 0: {
                super.onDraw(canvas);
                // Reset clears the SRC_IN mode left on the shared paint by the last draw;
                // otherwise the rectangle would be drawn with SRC_IN onto an empty bitmap and
                // nothing would survive the mask.
                this.paint.reset();
                this.paint.setAntiAlias(true);
                ((RectF) this.shape).set(0.0f, 0.0f, (float) width, (float) height);
                int bitmapWidth = ((Bitmap) content).getWidth();
                int bitmapHeight = ((Bitmap) content).getHeight();
                Bitmap.Config config = Bitmap.Config.ARGB_4444;
                // The scratch bitmap has the source bitmap's size, not the view's, so the scaled
                // draw is clipped: a 200 by 100 bitmap stretched into a 300 by 100 rect keeps only
                // the left 200 pixels.
                Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, config);
                new Canvas(bitmap).drawBitmap((Bitmap) content,
                        new Rect(0, 0, ((Bitmap) content).getWidth(),
                                ((Bitmap) content).getHeight()), (RectF) this.shape,
                        this.paint);
                Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), config);
                Canvas resultCanvas = new Canvas(result);
                resultCanvas.drawRect((RectF) this.shape, this.paint);
                // SRC_IN keeps the image only where the opaque rectangle was drawn, cutting it to
                // that rectangle.
                this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                resultCanvas.drawBitmap(bitmap, 0.0f, 0.0f, this.paint);
                canvas.drawBitmap(result, 0.0f, 0.0f, new Paint(Paint.ANTI_ALIAS_FLAG));
                return;
            }
            default: {
                super.onDraw(canvas);
                // A six-digit value parses to an opaque colour; a malformed string throws
                // IllegalArgumentException while drawing.
                this.paint.setColor(Color.parseColor("#" + this.colorHex));
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setColor(Color.parseColor("#" + this.colorHex));
                ((Path) this.shape).moveTo(0.0f, 0.0f);
                ((Path) this.shape).lineTo((float) this.width, 0.0f);
                ((Path) this.shape).lineTo((float) this.width, ((float) this.height) / 2.0f);
                ((Path) this.shape).lineTo(0.0f, ((float) this.height) / 2.0f);
                ((Path) this.shape).lineTo(0.0f, 0.0f);
                canvas.drawPath((Path) this.shape, this.paint);
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setColor(Color.parseColor("#" + (String) this.content));
                ((Path) this.shape).reset();
                ((Path) this.shape).moveTo(0.0f, ((float) this.height) / 2.0f);
                ((Path) this.shape).lineTo((float) this.width, ((float) this.height) / 2.0f);
                ((Path) this.shape).lineTo((float) this.width, (float) this.height);
                ((Path) this.shape).lineTo(0.0f, (float) this.height);
                ((Path) this.shape).lineTo(0.0f, ((float) this.height) / 2.0f);
                canvas.drawPath((Path) this.shape, this.paint);
                this.paint.setStyle(Paint.Style.STROKE);
                // The outline uses the 5 pixel stroke width set in the colour constructor.
                this.paint.setColor(Color.parseColor("#939393"));
                ((Path) this.shape).reset();
                ((Path) this.shape).moveTo(0.0f, 0.0f);
                ((Path) this.shape).lineTo((float) this.width, 0.0f);
                ((Path) this.shape).lineTo((float) this.width, (float) this.height);
                ((Path) this.shape).lineTo(0.0f, (float) this.height);
                ((Path) this.shape).lineTo(0.0f, 0.0f);
                canvas.drawPath((Path) this.shape, this.paint);
                return;
            }
        }
    }
}
