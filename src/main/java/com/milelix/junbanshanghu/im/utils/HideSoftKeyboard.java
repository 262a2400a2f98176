/*
 * Shows and hides the soft keyboard through InputMethodManager. Hiding needs only a view's window
 * token. Showing first makes the field focusable and focused, since the input method opens for the
 * view that holds focus.
 */
package com.milelix.junbanshanghu.im.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class HideSoftKeyboard {

    public static void hideSoftKeyboard(Context context, View view) {
        // A null context or view makes this a no-op.
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Focuses the field and opens the soft keyboard for it.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Both focusable flags are set before requestFocus; a view that is not focusable refuses
        // focus, and showSoftInput would then have no target.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The window's soft input mode asks for a visible keyboard as well, alongside the direct
        // showSoftInput request below.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
