/*
 * Turns switch changes into actions on a KeyboardScreen. The target is cast to KeyboardScreen in
 * every mode, so it must be one. Modes 0 and 2 move the screen's content view out of or back into
 * its container and then store the switch state under pref_key__use_default_keyboard. Mode 1 and
 * any other value reload the screen, and when the switch turns off they also clear the shared
 * IconPaddingListener cache.
 */
package app.keyboard;

import android.widget.CompoundButton;

import com.lw.analoglauncher.R;

import java.util.HashMap;

import app.base.ContextHolder;
import app.core.PrefsHelper;
import app.cache.IconPaddingListener;
import keyboard.KeyboardScreen;

/**
 * Reacts to the "use default keyboard" switch of a KeyboardScreen; mode 1 and any unknown mode
 * reload its list, modes 0 and 2 hide or show the list and save the switch.
 */
public final class SwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ContextHolder target;

    public final int mode;

    public SwitchListener(ContextHolder target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrefsHelper prefs;
        switch (this.mode){
            case 1:
                KeyboardScreen keyboardScreen = (KeyboardScreen) this.target;
                if (isChecked) {
                    keyboardScreen.reload();
                } else {
                    // Either state reloads the panel; turning it off also empties the shared
                    // preview cache, when that cache exists.
                    keyboardScreen.reload();
                    HashMap cache = IconPaddingListener.getInstance().cache;
                    if (cache != null) {
                        cache.clear();
                    }
                }

                return;
            case 2:
                if (isChecked) {
                    KeyboardScreen screen = (KeyboardScreen) target;
                    // Removes content only when the container is its parent, so a repeated check
                    // does nothing.
                    if (screen.content.getParent() == screen.container) {
                        screen.container.removeView(screen.content);
                    }
                } else {
                    KeyboardScreen screen = (KeyboardScreen) target;
                    // addView needs content to have no parent, and Android throws
                    // IllegalStateException if it still has one; this relies on the checked branch
                    // having removed it.
                    screen.container.addView(screen.content);
                }
                // The preference is written after the view change, with the new checked state.
                prefs = ((KeyboardScreen)this.target).prefs;
                prefs.putBoolPref(R.string.pref_key__use_default_keyboard, isChecked);
                return;
            // Same steps as mode 2.
            case 0:
                if (isChecked) {
                    KeyboardScreen screen = (KeyboardScreen) target;
                    if (screen.content.getParent() == screen.container) {
                        screen.container.removeView(screen.content);
                    }
                } else {
                    KeyboardScreen screen = (KeyboardScreen) target;
                    screen.container.addView(screen.content);
                }
                prefs = ((KeyboardScreen)this.target).prefs;
                prefs.putBoolPref(R.string.pref_key__use_default_keyboard, isChecked);
                return;

            // Same as mode 1, for any mode other than 0, 1 and 2.
            default:
                KeyboardScreen screen = (KeyboardScreen) this.target;
                if (isChecked) {
                    screen.reload();
                } else {
                    screen.reload();
                    HashMap cache = IconPaddingListener.getInstance().cache;
                    if (cache != null) {
                        cache.clear();
                    }
                }

        }

    }
}
