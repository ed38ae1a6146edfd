package listeners;

import android.graphics.Color;
import android.widget.ImageView;

// Tints an image with a colour given as a prefix ("#", "#66") and a hex colour without '#'
public final class ColorFilterHelper
{
    public static void apply(StringBuilder prefix, String color, ImageView imageView)
    {
        // Appends to the caller's builder, so one builder serves only one call.
        prefix.append(color);
        imageView.setColorFilter(Color.parseColor(prefix.toString()));
    }
}
