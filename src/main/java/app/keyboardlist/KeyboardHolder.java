package app.keyboardlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
        // A row not bound yet carries no number
        Object number = view.getTag(R.string.TAG_KEYBOARD_NUMBER);
        if (number != null) {
            AppData.getPreferences().setKeyboardNumber((Integer) number);
            // Rebinding moves the "applied" mark to this row
            RecyclerView.Adapter adapter = getBindingAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
