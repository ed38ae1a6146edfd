package theme;

import android.graphics.Typeface;

/**
 * A view the launcher recolours and restyles: ViewRegistry.register keeps it.
 */
public interface Refreshable {

    // the theme colour as hex digits without '#'
    void setColor(String color);

    /**
     * Applies the launcher's current typeface to the view's text.
     */
    void setTypeface(Typeface typeface);

    // reloads texts, e.g. after a language change
    void refresh();
}
