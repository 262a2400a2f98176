/*
 * Inflates the panel, keeps its text view for setContent and shows itself from the constructor, so
 * callers only create it, update it and dismiss it. The anchor is the decor view of the Activity
 * found by unwrapping the given context, and only that path shows the window.
 */
package com.milelix.junbanshanghu.module.home.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;

/**
 * The "listening" panel shown at the bottom of the screen while speech input runs. It shows the
 * prompt (e.g. "说出您想要搜索的内容") until setContent puts the recognised text in its place; the
 * caller dismisses it when recognition ends. It is shown as soon as it is created, over the
 * window of the activity behind the context; with no attached window to show over, it stays hidden.
 */
public class VoicePopWindow1 extends PopupWindow {

    private final TextView tvContent;

    public VoicePopWindow1(Context context, int parentLayoutRes, String hint) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_voice_input, null);
        tvContent = contentView.findViewById(R.id.tv_content);
        tvContent.setText(hint);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A fully transparent background, so only the layout's own drawing is seen.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
        View parent;
        Context base = context;
        // Walks wrapper contexts, such as a theme wrapper around an Activity, down to the
        // Activity. A null base context ends the walk.
        while (!(base instanceof Activity) && base instanceof ContextWrapper
                && ((ContextWrapper) base).getBaseContext() != null) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        if (base instanceof Activity) {
            parent = ((Activity) base).getWindow().getDecorView();
        } else {
            // This view is freshly inflated and attached to no window, so its window token is null
            // and the check below does not show the popup.
            parent = LayoutInflater.from(context).inflate(parentLayoutRes, null);
        }
        if (base instanceof Activity || parent.getWindowToken() != null) {
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /** Shows the recognised text in place of the prompt. */
    public void setContent(String content) {
        tvContent.setText(content);
    }
}
