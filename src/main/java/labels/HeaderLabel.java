package labels;

import android.graphics.Typeface;

import theme.Refreshable;

/**
 * A page header label that the launcher restyles when the font or font colour changes.
 */
public interface HeaderLabel extends Refreshable {

    // the headers draw their text in white on the theme colour, so only the font follows
    default void applyStyle(String colorCode, int color, Typeface typeface) {
        // The colour arguments are dropped, so a restyle leaves the header's text colour as it is.
        setTypeface(typeface);
    }
}
