/*
 * Builds the listening pop-up in the constructor and shows it there, so creating an instance is
 * what puts it on screen. Callers then push recognised text through setContent and close it with
 * dismiss, or the user closes it with the close button or an outside touch. The recording icon and
 * the pulsing line keep animating for as long as the window is up.
 */
package com.milelix.junbanshanghu.im.other;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;

/**
 * Bottom pop-up shown while dictating text to translate: names the language being spoken
 * ("请说" + language), animates while listening and shows the recognised text.
 */
public class TranslateVoicePopWindow {

    /**
     * Assigned once in the constructor and never replaced, so dismiss acts on the same window the
     * close button uses.
     */
    private PopupWindow mPopWindow;
    /**
     * Kept as a field so setContent can replace the recognised text after construction.
     */
    private TextView tvContent;

    /**
     * Shows the pop-up at once over the calling activity's window; resource is not used.
     */
    public TranslateVoicePopWindow(Context context, int resource, String language) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_search_voice, null);
        // Full width and as tall as its content; the focusable flag together with
        // setOutsideTouchable lets a back press or a touch outside close it.
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setOutsideTouchable(true);
        tvContent = contentView.findViewById(R.id.tv_content);
        TextView tvTitle = contentView.findViewById(R.id.tvTitle);
        tvTitle.setText("请说" + language);
        ImageView ivAudio = contentView.findViewById(R.id.iv_audio);
        ivAudio.setImageResource(R.drawable.audio_recode);
        // The drawable is started only when the resource is an animation list; a plain image is
        // shown still.
        Drawable drawable = ivAudio.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
        contentView.findViewById(R.id.ll_close).setOnClickListener(v -> mPopWindow.dismiss());
        // Fades the line from full to half opacity in 300 ms and back again, repeating without
        // end, so one pulse lasts 600 ms.
        AlphaAnimation alpha = new AlphaAnimation(1f, 0.5f);
        alpha.setDuration(300);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.setRepeatMode(Animation.REVERSE);
        alpha.setRepeatCount(Animation.INFINITE);
        View voicLine = contentView.findViewById(R.id.voicLine);
        voicLine.setAnimation(alpha);
        alpha.start();
        // The context must be an Activity, because the cast takes its window's decor view as the
        // anchor for the bottom placement.
        View anchor = ((Activity) context).getWindow().getDecorView();
        mPopWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    /**
     * Does nothing when the window is already closed, for example after the close button or an
     * outside touch.
     */
    public void dismiss() {
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
    }
}
