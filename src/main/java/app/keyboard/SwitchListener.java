package app.keyboard;

import android.widget.CompoundButton;

import com.lw.analoglauncher.R;

import java.util.HashMap;

import app.base.ContextHolder;
import app.core.PrefsHelper;
import app.core.StringUtil;
import app.keyboardpanel.KeyboardPanelController;

/**
 * Reacts to a switch change; mode 1 and any unknown mode expect a KeyboardPanelController as
 * target, modes 0 and 2 a DefaultKeyboardHolder, and a wrong target type fails on the cast.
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
                KeyboardPanelController controller1 = (KeyboardPanelController) this.target;
                if (bl) {
                    controller1.reload();
                } else {
                    // Either state reloads the panel; turning it off also empties the shared
                    // StringUtil cache, when that cache exists.
                    controller1.reload();
                    HashMap cache = StringUtil.cache;
                    if (cache != null) {
                        cache.clear();
                    }
                }

                return;
            case 2:
                if (bl) {
                    DefaultKeyboardHolder defaultKeyboardHolder = (DefaultKeyboardHolder) target;
                    // The view is removed only while it is still a child of the container, so a
                    // repeated "on" does nothing.
                    if (defaultKeyboardHolder.content.getParent() == defaultKeyboardHolder.container) {
                        defaultKeyboardHolder.container.removeView(defaultKeyboardHolder.content);
                    }
                } else {
                    DefaultKeyboardHolder defaultKeyboardHolder = (DefaultKeyboardHolder) target;
                    // Unlike the removal branch this adds without checking the parent, so an "off"
                    // while the view is already attached throws, because a view can have only one
                    // parent.
                    defaultKeyboardHolder.container.addView(defaultKeyboardHolder.content);
                }
                prefs2 = ((DefaultKeyboardHolder)this.target).prefs;
                // The new state is saved after the view change in every case, so the preference
                // follows the switch.
                prefs2.putBoolPref(R.string.pref_key__use_default_keyboard, bl);
                return;
            case 0:
                if (bl) {
                    DefaultKeyboardHolder defaultKeyboardHolder = (DefaultKeyboardHolder) target;
                    if (defaultKeyboardHolder.content.getParent() == defaultKeyboardHolder.container) {
                        defaultKeyboardHolder.container.removeView(defaultKeyboardHolder.content);
                    }
                } else {
                    DefaultKeyboardHolder defaultKeyboardHolder = (DefaultKeyboardHolder) target;
                    defaultKeyboardHolder.container.addView(defaultKeyboardHolder.content);
                }
                prefs2 = ((DefaultKeyboardHolder)this.target).prefs;
                prefs2.putBoolPref(R.string.pref_key__use_default_keyboard, bl);
                return;

            default:
                KeyboardPanelController controller2 = (KeyboardPanelController) this.target;
                if (bl) {
                    controller2.reload();
                } else {
                    controller2.reload();
                    HashMap cache = StringUtil.cache;
                    if (cache != null) {
                        cache.clear();
                    }
                }

        }

    }
}
