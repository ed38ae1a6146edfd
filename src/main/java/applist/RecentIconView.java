package applist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

// A recent app's icon on a round backing in the theme colour
public class RecentIconView extends ImageView
{
    /**
     * One oval drawable per view is used as the background; setColor recolours it in place.
     */
    public final GradientDrawable backing = new GradientDrawable();

    public RecentIconView(Context context)
    {
        super(context);
        backing.setShape(GradientDrawable.OVAL);
        setBackground(backing);
    }

    // Colours the backing; the colour is hex without '#'
    public void setColor(String color)
    {
        // A value that is not six or eight hex digits makes parseColor throw.
        backing.setColor(Color.parseColor("#" + color));
    }
}
