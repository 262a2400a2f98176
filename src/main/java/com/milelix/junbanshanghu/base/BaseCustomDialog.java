/*
 * Dialog base whose constructor sets the content layout, whether touching outside cancels it, and
 * the window's width, height and gravity, with the CustomDialog theme as the default.
 */
package com.milelix.junbanshanghu.base;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import com.milelix.junbanshanghu.R;

public abstract class BaseCustomDialog extends Dialog {
    public BaseCustomDialog(Context context, int layoutId, boolean cancelable, int dialogWidth, int dialogHeight, int gravity) {
        this(context, layoutId, cancelable, dialogWidth, dialogHeight, gravity, R.style.CustomDialog);
    }

    public BaseCustomDialog(Context context, int layoutId, boolean cancelable, int gravity) {
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout values, giving a full-width
        // dialog sized to its content.
        this(context, layoutId, cancelable, -1, -2, gravity, R.style.CustomDialog);
    }

    public BaseCustomDialog(Context context, int layoutId, boolean cancelable, int dialogWidth, int dialogHeight, int gravity, int theme) {
        super(context, theme);
        setContentView(layoutId);
        // Only outside touches are controlled here; cancelling with the back key keeps the Dialog
        // default.
        setCanceledOnTouchOutside(cancelable);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = dialogWidth;
        params.height = dialogHeight;
        params.gravity = gravity;
        getWindow().setAttributes(params);
    }
}
