/*
 * Dialog base that applies the layout, cancelability and window size and gravity in its
 * constructor, then calls the subclass's initView to find and set up views.
 */
package com.milelix.junbanshanghu.base;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import com.milelix.junbanshanghu.R;

public abstract class BaseDialog extends Dialog {
    public Context context;

    public abstract void initView();

    public BaseDialog(Context context, int layoutId, boolean cancelable, int width, int height, int gravity) {
        super(context, R.style.CustomDialog);
        this.context = context;
        initParams(layoutId, cancelable, width, height, gravity);
        // initView runs inside this super constructor, before the subclass's own field
        // initializers and constructor body, so it can't rely on fields they set.
        initView();
    }

    public void initParams(int layoutId, boolean cancelable, int width, int height, int gravity) {
        setContentView(layoutId);
        setCancelable(cancelable);
        getWindow().setAttributes(initWindowParams(width, height, gravity));
    }

    public WindowManager.LayoutParams initWindowParams(int width, int height, int gravity) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        params.height = height;
        params.gravity = gravity;
        return params;
    }
}
