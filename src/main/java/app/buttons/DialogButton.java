package app.buttons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.LinearLayout;

/**
 * A dialog button: a rounded rectangle in the given colour (hex without '#') under its children.
 */
public final class DialogButton extends LinearLayout {

    public final String color;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public DialogButton(Context context, String color) {
        super(context);
        this.color = color;
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#" + color));
        bounds.set(0, 0, getWidth(), getHeight());
        // corners of half the height make round ends
        canvas.drawRoundRect(bounds, getHeight() / 2f, getHeight() / 2f, paint);
        super.onDraw(canvas);
    }
}
