package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.lw.analoglauncher.R;

import helpers.Preferences;

/**
 * The weather view of the home dial: shows the saved lowest and highest temperature
 * (pref_key__temp_min, pref_key__temp_max); a tap runs the weather action.
 */
public final class ThemeColorPicker extends RelativeLayout {

    public final int width;
    public final int height;
    public final Preferences preferences;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Typeface typeface;
    // hex colour without '#'
    public String color;
    public float touchX;

    public ThemeColorPicker(Context context, int width, int height, Typeface typeface, String color, Preferences preferences) {
        super(context);
        this.width = width;
        this.height = height;
        this.typeface = typeface;
        this.color = color;
        this.preferences = preferences;
        setOnTouchListener(new CalendarTouchHandler(this, context, width, height, 1));
    }

    // the text drawn, e.g. "5°/10°"; the values are read at each draw
    public String getTemperatureText() {
        return preferences.getInt(R.string.pref_key__temp_min, 5) + "°/"
                + preferences.getInt(R.string.pref_key__temp_max, 10) + "°";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(typeface);
        paint.setColor(Color.parseColor("#" + color));
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(height / 2f);
        // left-aligned a tenth of the width in, baseline a little below the middle
        canvas.drawText(getTemperatureText(), width / 10f, height / 2f + height / 6f, paint);
    }
}
