/*
 * Builds a non-cancelable loading dialog showing an optional message and an image loaded through
 * Glide. showDialog returns the dialog without showing it, so callers call show().
 */
package com.milelix.junbanshanghu.base;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.utils.ValidationUtils;

public class LoadingDialog extends Dialog {
    private static TextView tvText;
    /**
     * Static fields point at the most recent dialog; each showDialog call overwrites them.
     */
    private static LoadingDialog dialog;
    private static ImageView ivProgress;
    private Context context;

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    public LoadingDialog(Context context, int style) {
        super(context, style);
        this.context = context;
    }

    public static LoadingDialog showDialog(Context context, String msg) {

        dialog = new LoadingDialog(context, R.style.LoadDialog);
        dialog.setContentView(R.layout.dialog_layout);
        tvText = dialog.findViewById(R.id.tvText);

        // An empty message leaves the layout's own text in place.
        if (ValidationUtils.isNotEmpty(msg)) {
            tvText.setText(msg);
        }

        ivProgress = dialog.findViewById(R.id.ivProgress);
        Glide.with(context)
                .load(R.mipmap.jiazai)
                .into(ivProgress);
        dialog.setCanceledOnTouchOutside(false);
        // Neither outside touches nor the back key dismiss it; only dismiss() does.
        dialog.setCancelable(false);

        return dialog;
    }
}
