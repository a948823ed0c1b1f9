package com.renmefen.rental.presentation.util;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard. A null context does nothing.
 */
public final class KeyboardUtil {

    private KeyboardUtil() {
    }

    /** Hides the keyboard opened for the window that the token belongs to. */
    public static void hideKeyboard(Context context, IBinder windowToken) {
        if (context == null) {
            return;
        }
        // getSystemService may return null, so the manager is checked before use.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 hide the keyboard whether it was opened implicitly or explicitly.
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /** Opens the keyboard for the given view, which should have focus. */
    public static void showKeyboard(Context context, View view) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // showSoftInput acts only on the focused view. SHOW_IMPLICIT marks the request as not
            // made explicitly by the user.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
