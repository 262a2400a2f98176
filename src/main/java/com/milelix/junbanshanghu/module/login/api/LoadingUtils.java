/*
 * Loading dialog shown while one-key login runs. The constructor applies the LoadDialog style, and
 * initView sets a layout whose ImageView shows an image loaded through Glide.
 */
package com.milelix.junbanshanghu.module.login.api;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.milelix.junbanshanghu.R;

public class LoadingUtils extends Dialog {

    public LoadingUtils(Context context) {
        super(context, R.style.LoadDialog);
        initView(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key event is consumed by returning true. BACK dismisses the dialog only while it
        // is showing, which gets around the setCancelable(false) set in initView.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.isShowing()) {
            this.dismiss();
        }
        return true;
    }

    private void initView(Context context) {
        setContentView(R.layout.dialog_loading);//loading的xml文件
        ImageView ivProgress = (ImageView) findViewById(R.id.ivProgress);
        Glide.with(context).load(R.mipmap.jiazai).into(ivProgress);
        setCanceledOnTouchOutside(true);
        setCancelable(false);
    }
}
