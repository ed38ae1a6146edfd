package com.lw.analoglauncher.customkeyboard;

import android.inputmethodservice.InputMethodService;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import helpers.Preferences;

/**
 * The launcher's input method: shows the keyboard applied on the keyboard screen and types its
 * keys into the focused field.
 */
public class LauncherKeyboardService extends InputMethodService implements CustomKeyboardView1.KeyListener {
    // The keyboard number of the view on show
    public int shownNumber;

    @Override
    public View onCreateInputView() {
        // Preferences.instance must already be set when the input view is made.
        Preferences prefs = Preferences.instance;
        // The colour is static and shared, so it is set before the view that draws with it.
        CustomKeyboardView1.setColor(prefs.getThemeColor());
        shownNumber = prefs.getKeyboardNumber();
        // Any number other than 2 gives keyboard 1.
        CustomKeyboardView1 keyboardView = shownNumber == 2 ? new CustomKeyboardView2(this) : new CustomKeyboardView1(this);
        keyboardView.listener = this;
        return keyboardView;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        // A keyboard applied since the view was made replaces it
        if (Preferences.instance.getKeyboardNumber() != shownNumber) {
            // Compared on each start, so an applied change shows at the next focused field.
            setInputView(onCreateInputView());
        }
    }

    @Override
    public void onKey(String key) {
        InputConnection connection = getCurrentInputConnection();
        // There is no connection when no field is focused; the key is then dropped.
        if (connection == null) {
            return;
        }
        switch (key) {
            case CustomKeyboardView1.DELETE:
                sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL);
                break;
            case CustomKeyboardView1.ENTER:
                // The field's action (search, go, done...) or else a new line
                if (!sendDefaultEditorAction(true)) {
                    sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER);
                }
                break;
            default:
                // A cursor position of 1 leaves the cursor just after the committed text.
                connection.commitText(key, 1);
        }
    }
}
