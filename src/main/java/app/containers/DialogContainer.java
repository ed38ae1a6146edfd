package app.containers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.RelativeLayout;

/**
 * The body of a home dialog: a dark rounded rectangle of the given size under its children.
 */
public final class DialogContainer extends RelativeLayout {

    public final int width;
    public final int height;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public DialogContainer(int width, int height, Context context) {
        super(context);
        this.width = width;
        this.height = height;
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#303030"));
        bounds.set(0, 0, width, height);
        // corners of a twentieth of the width
        canvas.drawRoundRect(bounds, width / 20f, width / 20f, paint);
        super.onDraw(canvas);
    }
}
