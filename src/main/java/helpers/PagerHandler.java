package helpers;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

// Builds the home page of the pager
public interface PagerHandler
{
    /**
     * applyDefaultFont casts the handler to ScreenPagerHandler, so any other implementation throws
     * there.
     */
    RelativeLayout createPage(ViewGroup container);
}
