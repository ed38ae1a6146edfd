package labels;

import android.graphics.Typeface;

/**
 * A page header label that the launcher restyles when the font or font colour changes.
 */
public interface HeaderLabel {

    void applyStyle(String colorCode, int color, Typeface typeface);
}
