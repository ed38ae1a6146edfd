package app.keyboard;

import android.view.View;

import app.keyboardlist.KeyboardHolder;

/**
 * The row holder of KeyboardAdapter's variant 0: the same row as KeyboardHolder.
 */
public final class PanelSlideListener extends KeyboardHolder {
    public PanelSlideListener(View itemView) {
        super(itemView);
    }
}
