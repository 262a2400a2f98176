/*
 * Shows a voice-input popup at the bottom of the activity window as soon as it is built, with a
 * frame animation on the audio icon and a pulsing line image. The context must be an Activity,
 * because the anchor view is taken from it by a cast. After construction, callers can set the
 * title and content text or close the popup, and the close area inside the layout also dismisses
 * it.
 */
package com.milelix.junbanshanghu.im.conversation.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;

public class VoicePopWindow {
    PopupWindow mPopWindow;
    private Context context;
    private int resouce;
    private TextView tv_content;
    private ImageView voicLine;
    private ImageView ivAudio;
    private TextView tvTitle;

    public VoicePopWindow(Context context,int resouce) {
        this.context=context;
        this.resouce=resouce;
        showPopupWindow();
    }

    private void showPopupWindow() {
        // 利用layoutInflater获得View
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_search_voice, null);
        // The popup fills the full width and wraps its height to the layout. The last argument
        // makes it focusable, so it takes touch and key input.
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //点击空白处时，隐藏掉pop窗口
        mPopWindow.setFocusable(true);
        // Together with focus, this lets a touch outside the popup dismiss it.
        mPopWindow.setOutsideTouchable(true);
        // 绑定布局
        mPopWindow.setContentView(contentView);
        tv_content=contentView.findViewById(R.id.tv_content);
        voicLine=contentView.findViewById(R.id.voicLine);
        ivAudio=contentView.findViewById(R.id.iv_audio);
        tvTitle=contentView.findViewById(R.id.tvTitle);
        ivAudio.setImageResource(R.drawable.audio_recode);  //设置语音与播放的播放效果
        // The cast only works if audio_recode is a frame-animation drawable, and start() begins
        // playing its frames.
        AnimationDrawable animationDrawable = (AnimationDrawable)ivAudio.getDrawable();
        animationDrawable.start();

        LinearLayout linearLayout=contentView.findViewById(R.id.ll_close);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        //实现一个ALPHA渐变动画
        AlphaAnimation alpha = new AlphaAnimation(1f, 0.5f);
        //设置动画持续时间
        alpha.setDuration(300);
        //设置动画插入器,LinearInterpolator为匀速效果
        alpha.setInterpolator(new LinearInterpolator());

        //设置动画重复模式：反方向重复
        alpha.setRepeatMode(Animation.REVERSE);
        //设置循环播放
        alpha.setRepeatCount(Animation.INFINITE);
        // The alpha fades from 1 to 0.5 over 300 ms and then reverses, repeating without end,
        // which gives a steady pulse.
        voicLine.setAnimation(alpha);
        alpha.start();
        // The activity's decor view serves as the anchor view passed to showAtLocation, since the
        // anchor must be attached to a window.
        final View rootview = ((Activity) context).getWindow().getDecorView();
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM,  0, 0);

    }

    /**
     * tv_content is bound only while the constructor builds the popup.
     */
    public void setContent(String content){
        Log.e("name","name==============="+content);
        tv_content.setText(content);
        Log.e("name","name=111=============="+tv_content.getText().toString());
    }
    public void setTiTile(String titile){
        Log.e("name","name==============="+titile);
        tvTitle.setText(titile);
        Log.e("name","name=111=============="+tv_content.getText().toString());
    }

    /**
     * Does nothing if the popup is already closed, for example after the close area or an outside
     * touch dismissed it.
     */
    public void dismiss(){
        if (mPopWindow!=null&&mPopWindow.isShowing()){
            mPopWindow.dismiss();
        }
    }

    }
