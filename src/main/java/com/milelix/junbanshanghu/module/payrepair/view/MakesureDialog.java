/*
 * A centered confirm/cancel dialog whose buttons report the choice through OnMakeSureListener and
 * then dismiss. initView binds the views and click handlers. The chained setters fill in the
 * title, message, button texts and listener. create() builds the dialog and applies all of these
 * in one call, optionally switching to the single-button layout. The setters dereference the views
 * bound in initView, so they can only be used once those views exist.
 */
package com.milelix.junbanshanghu.module.payrepair.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.luck.picture.lib.tools.ScreenUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseDialog;

/**
 *功能描述： 通用确认/取消dialog
 */
public class MakesureDialog extends BaseDialog {

    /**
     * These views are bound in initView and are null before then.
     */
    TextView title;
    TextView message;
    TextView makesure;
    TextView cancel;
    TextView iknow;

    /**
     * Receives true from the confirm button or the single button, and false from the cancel
     * button.
     */
    public interface OnMakeSureListener {
        void onMakeSure(boolean isMakeSure);
    }

    public OnMakeSureListener listener;

    public MakesureDialog(@NonNull Context context) {
        // The dialog is 75% of the screen width, wraps its content in height, and is centered.
        super(context, R.layout.dialog_makesure, false, (int) (ScreenUtils.getScreenWidth(context) * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

    }

    @Override
    public void initView() {
        title = findViewById(R.id.title);
        message = findViewById(R.id.message);
        makesure = findViewById(R.id.makeSure);
        cancel = findViewById(R.id.cancle);
        iknow = findViewById(R.id.iKnow);
        // Each handler notifies the listener, if one is set, before dismissing. A null listener
        // just closes the dialog.
        cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMakeSure(false);
            }
            dismiss();
        });
        makesure.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMakeSure(true);
            }
            dismiss();
        });
        iknow.setOnClickListener(view -> {
            // The single button reacts only while it is visible, which showSingleButton sets.
            if (iknow.getVisibility()==View.VISIBLE){
                if (listener != null) {
                    listener.onMakeSure(true);
                }
                dismiss();
            }
        });
    }

    public MakesureDialog setContentMessage(String message) {
        this.message.setText(message);
        return this;
    }
    public MakesureDialog setTitleMessage(String title) {
        // 无标题
        if(TextUtils.isEmpty(title)){
            this.title.setVisibility(View.GONE);
        }else {
            this.title.setVisibility(View.VISIBLE);
            this.title.setText(title);
        }
        return this;
    }

    public MakesureDialog setOnMakeSureListener(OnMakeSureListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * This returns void, so it has to end any setter chain, as it does in create().
     */
    public void setButtonText(String makesure, String cancel) {
        this.makesure.setText(makesure);
        this.cancel.setText(cancel);
    }

    /**
     * 设置单个按钮的
     */
    public void showSingleButton() {
        // INVISIBLE keeps the two buttons' layout space, unlike GONE.
        this.makesure.setVisibility(View.INVISIBLE);
        this.cancel.setVisibility(View.INVISIBLE);
        this.iknow.setVisibility(View.VISIBLE);
    }

    /**
     * 创建默认按钮文字的dialog
     */
    public static MakesureDialog create(Context context, String message, MakesureDialog.OnMakeSureListener listener,String title,boolean isSingleButton) {
        // Delegates to the full overload with the default confirm and cancel texts.
        return create(context,message,listener,"确定","取消",title,isSingleButton);
    }
    /**
     * 创建修改按钮文字的dialog
     */
    public static MakesureDialog create(Context context, String message, MakesureDialog.OnMakeSureListener listener,String comfirmText,String cancelText,String title,boolean isSingleButton) {
        // create() calls the setters right after the constructor, so the views must already be
        // bound when the constructor returns.
        MakesureDialog makesureDialog = new MakesureDialog(context);
        makesureDialog.setOnMakeSureListener(listener).setTitleMessage(title).setContentMessage(message).setButtonText(comfirmText,cancelText);
        if (isSingleButton){
            makesureDialog.showSingleButton();
        }
        return makesureDialog;
    }

}
