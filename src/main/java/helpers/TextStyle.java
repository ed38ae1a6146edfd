package helpers;

import android.graphics.Typeface;

// Font and colour of a group of labels
public final class TextStyle
{
    public Typeface typeface;
    public int fontColor;
}
