/*
 * Popup sheet for file actions that works like PopDialog: the constructor builds an inner
 * popDialog, and showAtLocation dims the activity window to alpha 0.5 before showing it. The inner
 * popup's dismiss listener restores alpha 1.0. A tap on list position 1 only closes the sheet, and
 * every other tap goes to the listener from setOnItemClickListener.
 */
package com.milelix.junbanshanghu.im.conversation.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.conversation.adapter.SelectVoipAdapter;

import java.util.List;

public class PopFileDialog extends PopupWindow {
    protected Context context;
    private RecyclerView recyclerView;
    private PopupWindow popDialog;
    private String phone;
    WindowManager windowManager;
    Window window;
    WindowManager.LayoutParams params;

    public PopFileDialog(Activity activity, List<String> mTitle, String text) {
        phone = text;
        windowManager = activity.getWindowManager();
        window = activity.getWindow();
        params = activity.getWindow().getAttributes();
        showPopupWindow(activity, mTitle);

    }

    /**
     * Dims the activity, then shows the inner popup. This outer window itself is never shown.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        params.alpha = 0.5f;
        window.setAttributes(params);
        popDialog.showAtLocation(parent, gravity, x, y);
    }

    private PopFileDialog.OnPopDialogItemClickListener mOnItemClickListener = null;

    public interface OnPopDialogItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(PopFileDialog.OnPopDialogItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    private void showPopupWindow(final Context context, List<String> mTitle) {
        //设置contentView
        View popDialogView = LayoutInflater.from(context).inflate(R.layout.layout_pop_dialog_file, null);
        popDialog = new PopupWindow(popDialogView, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popDialog.setContentView(popDialogView);
        // Restores full opacity on every way the popup can close.
        popDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                window.setAttributes(params);
            }
        });
        popDialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popDialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popDialog.setBackgroundDrawable(new BitmapDrawable());
        popDialog.setTouchable(true);
        popDialog.setFocusable(true);
        popDialog.setOutsideTouchable(true);
        recyclerView = popDialogView.findViewById(R.id.rv);
        RelativeLayout rlPhone = popDialogView.findViewById(R.id.rlPhone);
        TextView tvCancel = popDialogView.findViewById(R.id.tvCancel);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        SelectVoipAdapter adapter = new SelectVoipAdapter(R.layout.rv_item_voip, mTitle);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 1 is kept for closing. For example, with three titles, taps on 0 and 2
                // reach the listener and a tap on 1 only dismisses. A listener must be set, or
                // those other taps throw NullPointerException.
                if (position == 1) {
                    popDialog.dismiss();
                } else {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Closes the visible inner popup, which then restores the window alpha through the dismiss
     * listener.
     */
    public void dissmiss() {
        popDialog.dismiss();
    }
}
