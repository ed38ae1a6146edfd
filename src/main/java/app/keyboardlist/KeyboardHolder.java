package app.keyboardlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lw.analoglauncher.R;

import app.recycler.RecyclerHolder;
import helpers.AppData;

/**
 * A row of the keyboard list: the preview and the label; a tap applies that keyboard.
 */
public class KeyboardHolder extends RecyclerHolder implements View.OnClickListener {
    public ImageView image;

    public TextView label;

    public KeyboardHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onClick(View view) {
        AppData.getPreferences().setKeyboardNumber((Integer) view.getTag(R.string.TAG_KEYBOARD_NUMBER));
        // Rebinding moves the "applied" mark to this row
        getBindingAdapter().notifyDataSetChanged();
    }
}
