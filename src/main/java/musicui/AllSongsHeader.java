package musicui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.lw.analoglauncher.R;

import labels.HeaderLabel;

// The "All Songs" title bar of the song list, in the theme colour
public class AllSongsHeader extends View implements HeaderLabel
{
    private final int width;
    private final int height;
    private final TextPaint paint;
    private String color;
    private String label;

    public AllSongsHeader(Context context, int width, int height, String themeColor, Typeface typeface)
    {
        super(context);
        this.width = width;
        this.height = height;
        this.color = themeColor;
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(height * 45 / 100.0F);
        paint.setTypeface(typeface);
        label = context.getString(R.string.allsongs);
    }

    @Override
    public void setColor(String newColor)
    {
        color = newColor;
        invalidate();
    }

    @Override
    public void setTypeface(Typeface typeface)
    {
        paint.setTypeface(typeface);
        invalidate();
    }

    // Reloads the label, for example after a language change
    @Override
    public void refresh()
    {
        label = getContext().getString(R.string.allsongs);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        canvas.drawColor(Color.parseColor("#" + color));
        float padding = height / 3.0F;
        CharSequence text = TextUtils.ellipsize(label, paint, width - padding * 2, TextUtils.TruncateAt.END);
        // Centred vertically on the baseline
        float baseline = height / 2.0F - (paint.descent() + paint.ascent()) / 2.0F;
        canvas.drawText(text, 0, text.length(), padding, baseline, paint);
    }
}
