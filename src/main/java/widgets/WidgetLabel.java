package widgets;

import android.graphics.Typeface;

/**
 * A widget's label that the launcher restyles when the font or font colour changes.
 */
public interface WidgetLabel {

    void applyStyle(String colorCode, int color, Typeface typeface);
}
