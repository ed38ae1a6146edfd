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

    public SwitchListener(ContextHolder context, int mode) {
        this.mode = mode;
        this.target = context;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        PrefsHelper prefs2;
        switch (this.mode){
            case 1:
                KeyboardScreen controller1 = (KeyboardScreen) this.target;
                if (bl) {
                    controller1.reload();
                } else {
                    // Either state reloads the panel; turning it off also empties the shared
                    // preview cache, when that cache exists.
                    controller1.reload();
                    HashMap cache = IconPaddingListener.getInstance().cache;
                    if (cache != null) {
                        cache.clear();
                    }
                }

                return;
            case 2:
                if (bl) {
                    KeyboardScreen defaultKeyboardHolder = (KeyboardScreen) target;
                    // The view is removed only while it is still a child of the container, so a
                    // repeated "on" does nothing.
                    if (defaultKeyboardHolder.content.getParent() == defaultKeyboardHolder.container) {
                        defaultKeyboardHolder.container.removeView(defaultKeyboardHolder.content);
                    }
                } else {
                    KeyboardScreen defaultKeyboardHolder = (KeyboardScreen) target;
                    // Unlike the removal branch this adds without checking the parent, so an "off"
                    // while the view is already attached throws, because a view can have only one
                    // parent.
                    defaultKeyboardHolder.container.addView(defaultKeyboardHolder.content);
                }
                prefs2 = ((KeyboardScreen)this.target).prefs;
                // The new state is saved after the view change in every case, so the preference
                // follows the switch.
                prefs2.putBoolPref(R.string.pref_key__use_default_keyboard, bl);
                return;
            case 0:
                if (bl) {
                    KeyboardScreen defaultKeyboardHolder = (KeyboardScreen) target;
                    if (defaultKeyboardHolder.content.getParent() == defaultKeyboardHolder.container) {
                        defaultKeyboardHolder.container.removeView(defaultKeyboardHolder.content);
                    }
                } else {
                    KeyboardScreen defaultKeyboardHolder = (KeyboardScreen) target;
                    defaultKeyboardHolder.container.addView(defaultKeyboardHolder.content);
                }
                prefs2 = ((KeyboardScreen)this.target).prefs;
                prefs2.putBoolPref(R.string.pref_key__use_default_keyboard, bl);
                return;

            default:
                KeyboardScreen controller2 = (KeyboardScreen) this.target;
                if (bl) {
                    controller2.reload();
                } else {
                    controller2.reload();
                    HashMap cache = IconPaddingListener.getInstance().cache;
                    if (cache != null) {
                        cache.clear();
                    }
                }

        }

    }
}
