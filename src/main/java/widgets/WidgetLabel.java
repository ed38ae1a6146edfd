package widgets;

import android.graphics.Typeface;

import theme.Refreshable;

/**
 * A widget's label that the launcher restyles when the font or font colour changes.
 */
public interface WidgetLabel extends Refreshable {

    // the labels draw their text in white, so only the font follows
    default void applyStyle(String colorCode, int color, Typeface typeface) {
        // Implementers whose labels should follow the colour override this default.
        setTypeface(typeface);
    }
}
