package com.lw.analoglauncher.customkeyboard;

import android.content.Context;

/**
 * The launcher's keyboard 2: the keys of keyboard 1, outlined in the theme colour on a light board.
 */
public class CustomKeyboardView2 extends CustomKeyboardView1 {
    public CustomKeyboardView2(Context context) {
        super(context);
        // Only the number differs. drawKeyboard switches to outlined keys on a light board for 2.
        number = 2;
    }
}
