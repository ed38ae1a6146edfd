package com.lw.analoglauncher.customkeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * The launcher's keyboard 1: keys filled in the theme colour on a dark board. Keyboard 2
 * (CustomKeyboardView2) has the same keys, outlined in the theme colour on a light board.
 */
public class CustomKeyboardView1 extends View {
    public static final String DELETE = "\u232b";
    public static final String ENTER = "\u23ce";
    public static final String SPACE = " ";

    /**
     * Row widths in tenths of the board are 10, 9, 8.5 (seven keys plus DELETE at 1.5) and 10.
     * Shorter rows get equal margins.
     */
    public static final String[][] ROWS = {
            {"q", "w", "e", "r", "t", "y", "u", "i", "o", "p"},
            {"a", "s", "d", "f", "g", "h", "j", "k", "l"},
            {"z", "x", "c", "v", "b", "n", "m", DELETE},
            {",", SPACE, ".", ENTER}};

    // The theme colour as hex digits without '#'; Launcher hands it over on start
    public static String color = "215e5b";

    public interface KeyListener {
        void onKey(String key);
    }

    public KeyListener listener;

    // Which of the launcher's keyboards this view draws
    protected int number = 1;

    public CustomKeyboardView1(Context context) {
        super(context);
    }

    public static void setColor(String hexColor) {
        color = hexColor;
    }

    // Key widths in tenths of the board's width
    public static float widthOf(String key) {
        switch (key) {
            case SPACE:
                return 6f;
            case ENTER:
                return 2f;
            case DELETE:
                return 1.5f;
            default:
                return 1f;
        }
    }

    // The bounds of a key on a board of this size; shorter rows are centred
    public static RectF keyBounds(int row, int index, int width, int height) {
        // One pass sums the whole row and the keys before index. For row 2, index 7 (DELETE) that
        // gives rowUnits 8.5 and startUnits 7. On a 1000 px board, left = (0.75 + 7) * 100 = 775
        // and right = 925.
        float rowUnits = 0, startUnits = 0;
        for (int i = 0; i < ROWS[row].length; i++) {
            if (i < index) {
                startUnits += widthOf(ROWS[row][i]);
            }
            rowUnits += widthOf(ROWS[row][i]);
        }
        float unit = width / 10f;
        float left = ((10f - rowUnits) / 2f + startUnits) * unit;
        // Each of the four rows takes an equal share of the height.
        float top = row * height / (float) ROWS.length;
        return new RectF(left, top, left + widthOf(ROWS[row][index]) * unit, top + height / (float) ROWS.length);
    }

    /**
     * Returns null for a touch in the margin beside a shorter row. RectF.contains takes the left
     * and top edges but not the right and bottom, so a point on a shared edge falls in one key
     * only.
     */
    public static String keyAt(float x, float y, int width, int height) {
        for (int row = 0; row < ROWS.length; row++) {
            for (int index = 0; index < ROWS[row].length; index++) {
                if (keyBounds(row, index, width, height).contains(x, y)) {
                    return ROWS[row][index];
                }
            }
        }
        return null;
    }

    // Draws keyboard 1 or 2 on a canvas; the list's previews are drawn the same way
    public static void drawKeyboard(Canvas canvas, int width, int height, int number) {
        int themeColor = Color.parseColor("#" + color);
        boolean outlined = number == 2;
        canvas.drawColor(outlined ? Color.parseColor("#F6F6F6") : Color.parseColor("#212121"));
        Paint keyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        keyPaint.setColor(themeColor);
        keyPaint.setStyle(outlined ? Paint.Style.STROKE : Paint.Style.FILL);
        // The stroke is at least 1 px on narrow previews.
        keyPaint.setStrokeWidth(Math.max(1f, width / 300f));
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(outlined ? themeColor : Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(height / (float) ROWS.length * 0.4f);
        // The gap both insets each key and sets its corner radius (twice the gap). At 1080 px wide
        // it is 7.2 px.
        float gap = width / 150f;
        for (int row = 0; row < ROWS.length; row++) {
            for (int index = 0; index < ROWS[row].length; index++) {
                RectF key = keyBounds(row, index, width, height);
                key.inset(gap, gap);
                canvas.drawRoundRect(key, gap * 2, gap * 2, keyPaint);
                canvas.drawText(ROWS[row][index], key.centerX(),
                        key.centerY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At 1000 px wide the board is 560 px high: rows of 140 px over keys 100 px wide.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Four rows of keys a little taller than wide
        setMeasuredDimension(width, width * 56 / 100);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawKeyboard(canvas, getWidth(), getHeight(), number);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift types a key. Returning true claims the gesture from its down event, which
        // is needed to receive the up at all.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            String key = keyAt(event.getX(), event.getY(), getWidth(), getHeight());
            if (key != null) {
                listener.onKey(key);
            }
        }
        return true;
    }
}
