package app.core;

import android.graphics.Typeface;

/**
 * Size, place and look of one home slot's icon, read by Utils.createActionView.
 */
public final class ThemeItemConfig {

    public int width;
    public int height;
    // label text size in sp
    public int labelSize;
    // the icon's box and the icon inside it, in percent of width and height
    public int outerWidthPercent;
    public int outerHeightPercent;
    public int innerWidthPercent;
    public int innerHeightPercent;
    // the icon-shape preference (pref_key__icon_shape_color)
    public String iconStyle;
    // hex colours without '#'
    public String labelColor;
    public String iconColor;
    public Typeface typeface;
    public boolean showLabel;
    // offsets in the parent; with align rules, offsets from the aligned place
    public int x;
    public int y;
    // label size in percent of labelSize
    public int textSizePercent;
    // RelativeLayout rules, e.g. ALIGN_PARENT_BOTTOM
    public int[] alignRules;
    public boolean clickable;
    public boolean longClickable;
}
