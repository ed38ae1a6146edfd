package listeners;

import android.content.Context;
import android.widget.TextView;

// Sets a label's text from a string resource
public final class TextSetter
{
    public static void apply(Context context, int stringRes, TextView view)
    {
        // The string is read from the resources again on each call.
        view.setText(context.getResources().getString(stringRes));
    }
}
