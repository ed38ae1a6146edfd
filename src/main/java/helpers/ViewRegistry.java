/*
 * Keeps one shared instance holding the lists of views that later restyling passes walk. register
 * files each themed view into themedViews and, by its type, into the header or widget label lists.
 * recolor hands a colour to each registered themed view, and refreshDate invalidates the weather
 * views once they have been assigned.
 */
package helpers;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import clock.ClockWidget;
import date.DateWidget;
import icons.AppIcon;
import labels.HeaderLabel;
import status.StatusWidget;
import theme.Refreshable;
import widgets.WidgetLabel;

// The views of the pages that the launcher restyles, recolours and ticks
public final class ViewRegistry
{
    public static final ViewRegistry instance = new ViewRegistry();

    public final List<Refreshable> themedViews = new ArrayList<>();
    public final List<AppIcon> icons = new ArrayList<>();
    public final List<HeaderLabel> labels = new ArrayList<>();
    public final List<WidgetLabel> widgetLabels = new ArrayList<>();
    /**
     * Stays null until it is assigned from outside, so refreshDate checks it before looping.
     */
    public List<View> weatherViews;
    public ClockWidget clockWidget;
    public DateWidget dateWidget;
    public StatusWidget statusWidget;
    public AppListHolder appList;

    // Headers and widget labels are also restyled by font changes
    public void register(Refreshable view)
    {
        // Each call only appends. A view that is both a HeaderLabel and a WidgetLabel lands in
        // both typed lists, and registering the same view twice adds it twice.
        themedViews.add(view);
        if (view instanceof HeaderLabel)
        {
            labels.add((HeaderLabel) view);
        }
        if (view instanceof WidgetLabel)
        {
            widgetLabels.add((WidgetLabel) view);
        }
    }

    // Redraws the views that show the day's values
    public void refreshDate()
    {
        if (weatherViews != null)
        {
            for (View view : weatherViews)
            {
                view.invalidate();
            }
        }
    }

    public void recolor(String color)
    {
        for (Refreshable view : themedViews)
        {
            view.setColor(color);
        }
    }
}
