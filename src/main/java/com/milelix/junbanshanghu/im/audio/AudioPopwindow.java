/*
 * Shows a full-screen voice-recording popup and turns one press-drag-release gesture into commands
 * sent to an OnChangeWordListener. A press starts recording. Each move compares the finger with
 * the on-screen box of ivBg, and with its sideways drift from the press point, to switch between
 * the send, convert-to-text and cancel layouts. The release then stops and sends, converts to
 * text, or cancels. The press and current coordinates live in static fields shared by the touch
 * listener and responseTouchEvent, and the listener must be set before the first touch or click
 * because every handler calls it without a null check.
 */
package com.milelix.junbanshanghu.im.audio;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;

/**
 * 聊天音频长按popupwindow
 */

public class AudioPopwindow {
    /**
     * mView is the inflated content, used both as the window content and as the touch target;
     * mrootView is only the anchor the window is shown against.
     */
    private View mView;
    private View mrootView;
    private PopupWindow recordingWindow;
    private LinearLayout llLeft, llRight, llVoice, llWordResult, llCancle, llResult, llRecoding, llNormalorcancle;
    private TextView tvText, tvLose;
    private RelativeLayout llNormal;
    private ImageView ivBg, ivNormal, ivWord, ivCancle;
    /**
     * Receives every recording command; it stays null until setOnChangeWordListener is called.
     */
    private OnChangeWordListener onChangeWordListener;
    private Context mContext;

    public AudioPopwindow(Context context, View rootView) {
        mContext = context;
        mrootView = rootView;
        mView = View.inflate(context, R.layout.audio_popup_wi_vo, null);
        ivBg = (ImageView) mView.findViewById(R.id.iv_bg);
        llNormalorcancle = (LinearLayout) mView.findViewById(R.id.ll_normalorcancle);
        ivWord = (ImageView) mView.findViewById(R.id.ivWord);
        ivCancle = (ImageView) mView.findViewById(R.id.ivCancle);
        llRight = (LinearLayout) mView.findViewById(R.id.ll_right);
        llLeft = (LinearLayout) mView.findViewById(R.id.ll_left);
        ivNormal = (ImageView) mView.findViewById(R.id.iv_normal);
        llNormal = (RelativeLayout) mView.findViewById(R.id.ll_normal);
        llRecoding = (LinearLayout) mView.findViewById(R.id.ll_recoding);
        llWordResult = (LinearLayout) mView.findViewById(R.id.ll_word_result);
        llVoice = (LinearLayout) mView.findViewById(R.id.ll_voice);
        llCancle = (LinearLayout) mView.findViewById(R.id.ll_cancle);
        llResult = (LinearLayout) mView.findViewById(R.id.ll_result);
        tvText = (TextView) mView.findViewById(R.id.tv_text);
        tvLose = (TextView) mView.findViewById(R.id.tv_lose);
        mView.setFocusable(true);
        mView.setFocusableInTouchMode(true);
        // The window fills the screen, so the content view receives the whole drag, not just
        // touches on the record image.
        recordingWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recordingWindow.setFocusable(true);
        recordingWindow.setOutsideTouchable(true);
        recordingWindow.setTouchable(true);
        recordingWindow.update();
        recordingWindow.setContentView(mView);
        // The popup is shown as soon as it is built, so creating an instance is what opens it;
        // rootView must already be attached to a window.
        recordingWindow.showAtLocation(mrootView, Gravity.BOTTOM, 0, 0);
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //获取view在屏幕中绝对位置,location[0]对应x轴，location[1]对应y轴
                int[] location = new int[2];
                // The box is recomputed on every event, so it follows ivBg if the layout shifts.
                // Right and bottom come from the measured size, so before measurement the box is a
                // single point.
                ivBg.getLocationOnScreen(location);
                int left = location[0]; //获取view左边的坐标x
                int top = location[1];  //获取view上边的坐标y
                int right = left + ivBg.getMeasuredWidth();
                int bottom = top + ivBg.getMeasuredHeight();
                switch (event.getAction()) {
                    // This press point is the origin for the 150-pixel drift tests in MOVE and UP.
                    case MotionEvent.ACTION_DOWN:
                        mPosX = event.getX();
                        mPosY = event.getY();
                        onChangeWordListener.startVoice();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();
                        //判断是否能获取当前录音在不在区域内
                        Log.e("left", "left====" + left);
                        Log.e("left", "top====" + top);
                        Log.e("left", "bottom====" + bottom);
                        Log.e("left", "mCurPosX====" + mCurPosX);
                        Log.e("left", "mCurPosY====" + mCurPosY);
                        // Inside the box the popup shows the plain recording state with unpressed
                        // icons and the release-to-send hint.
                        if (mCurPosY >= top && mCurPosY <= bottom
                                && mCurPosX >= left && mCurPosX <= right) {
                            Log.e("TAG", "mView====zai");
                            ivBg.setBackgroundResource(R.mipmap.bg_im_record);
                            tvLose.setText("松开发送");
                            llLeft.setVisibility(View.GONE);
                            llRight.setVisibility(View.GONE);
                            llResult.setVisibility(View.GONE);
                            llNormal.setVisibility(View.VISIBLE);
                            llNormalorcancle.setVisibility(View.VISIBLE);
                            ivNormal.setImageResource(R.drawable.audio_recode);
                            ivCancle.setBackgroundResource(R.mipmap.icon_im_cancle);
                            ivWord.setBackgroundResource(R.mipmap.icon_im_word);
                        } else {
                            Log.e("TAG", "mView===buzai");
                            ivBg.setBackgroundResource(R.mipmap.bg_im_record_cancle);
                            tvLose.setText("");
                            // Outside the box, only a sideways drift beyond 150 pixels picks a
                            // side. Pressing at x=500 and moving to x=300 gives -200, so the
                            // cancel side (llLeft) lights up. Moving to x=600 gives +100, which is
                            // too small for either branch, so it falls to the final else.
                            if ((mCurPosX - mPosX) > 0 && (Math.abs(mCurPosX - mPosX)) > 150) {
                                llLeft.setVisibility(View.GONE);
                                llRight.setVisibility(View.VISIBLE);
                                llResult.setVisibility(View.GONE);
                                llNormal.setVisibility(View.GONE);
                                ivCancle.setBackgroundResource(R.mipmap.icon_im_cancle);
                                ivWord.setBackgroundResource(R.mipmap.icon_im_word_press);
                                Log.e("TAG", "mView===右");
                            } else if ((mCurPosX - mPosX) < 0 && (Math.abs(mCurPosX - mPosX)) > 150) {
                                Log.e("TAG", "mView====Mathwang向左");
                                llLeft.setVisibility(View.VISIBLE);
                                llRight.setVisibility(View.GONE);
                                llResult.setVisibility(View.GONE);
                                llNormal.setVisibility(View.GONE);
                                ivCancle.setBackgroundResource(R.mipmap.icon_im_cancle_press);
                                ivWord.setBackgroundResource(R.mipmap.icon_im_word);
                            } else {
                                // A small drift shows the same layout as a rightward drag, so
                                // outside the box the convert-to-text side is the default.
                                llLeft.setVisibility(View.GONE);
                                llRight.setVisibility(View.VISIBLE);
                                llResult.setVisibility(View.GONE);
                                llNormal.setVisibility(View.GONE);
                                ivCancle.setBackgroundResource(R.mipmap.icon_im_cancle);
                                ivWord.setBackgroundResource(R.mipmap.icon_im_word_press);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    // A cancelled gesture is handled exactly like a release, so it can also send,
                    // convert or cancel.
                    case MotionEvent.ACTION_CANCEL:
                        // Release is decided from the UP event's own coordinates.
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();
                        // Same box test as in MOVE, but using the release point.
                        if (mCurPosY >= top && mCurPosY <= bottom && mCurPosX >= left && mCurPosX <= right) {
                            onChangeWordListener.stopVoice();
                            //在区域内，发送数据
                            dismiss();
                        } else if (!((mCurPosX - mPosX) < 0 && (Math.abs(mCurPosX - mPosX)) > 150)) {
                            // Reached for any release outside the box that is not a leftward drift
                            // over 150, including a rightward drag or no drift at all. The popup
                            // stays open with the result panel until llCancle, llVoice or
                            // llWordResult is clicked.
                            Log.e("llRecoding", "llRecoding==========");
                            llRecoding.setVisibility(View.GONE);
                            llResult.setVisibility(View.VISIBLE);
                            onChangeWordListener.changeVoiceToText();
                        } else if ((mCurPosX - mPosX) < 0 && (Math.abs(mCurPosX - mPosX)) > 150) {
                            //取消
                            onChangeWordListener.cancelAction();
                            // This condition is the exact complement of the previous one, so every
                            // release outside the box runs one of the two branches.
                            dismiss();
                        }
                        break;
                }
                // Consuming every event keeps the MOVE and UP events of the gesture coming to this
                // listener after DOWN.
                return true;
            }
        });
        // The three result-panel buttons end the session. Cancel calls cancelAction, the other two
        // both call sendAction with an empty string, and each one then dismisses the popup.
        llCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChangeWordListener.cancelAction();
                dismiss();
            }
        });
        llVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChangeWordListener.sendAction("");
                dismiss();
            }
        });
        llWordResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChangeWordListener.sendAction("");
                dismiss();
            }
        });
    }

    /**
     * These fields are static, so all instances share them, and both the touch listener and
     * responseTouchEvent write them. A new popup starts with the last gesture's values until its
     * own DOWN.
     */
    private static float mPosX, mPosY, mCurPosX, mCurPosY;


    /**
     * Sets tvText; nothing else in this class writes it, so it keeps the last value passed here.
     */
    public void getWord(String str) {
        tvText.setText(str);
    }

    /**
     * Sets tvLose, which MOVE also overwrites with the release hint or an empty string, so a value
     * set here lasts only until the next move event.
     */
    public void getOtherWord(String str) {
        tvLose.setText(str);
    }

    /**
     * Replaces any earlier listener, and must be called before the user touches the popup.
     */
    public void setOnChangeWordListener(OnChangeWordListener onChangeWordListener) {
        this.onChangeWordListener = onChangeWordListener;
    }

    /**
     * Callbacks arrive in gesture order: startVoice on press, then exactly one of stopVoice,
     * changeVoiceToText or cancelAction on release. After that, cancelAction or sendAction may
     * come from the result panel's buttons.
     */
    interface OnChangeWordListener {
        //取消语音
        void cancelAction();

        //发送语音
        void sendAction(String voicePath);

        //转换语音为文字
        void changeVoiceToText();

        //停止录音
        void stopVoice();

        //开始录音
        void startVoice();
    }

    /**
     * 获取当前位置
     *
     * @param event 触摸事件
     */
    public void responseTouchEvent(MotionEvent event) {
        // Lets a caller feed events from another view. DOWN sets the shared press point used by
        // the popup's drift tests, while MOVE only records the current point and logs ivBg's size
        // without changing the layout.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPosX = event.getX();
                mPosY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mCurPosX = event.getX();
                mCurPosY = event.getY();
                int ivX = ivBg.getMeasuredWidth();
                int ivY = ivBg.getMeasuredHeight();
                Log.e("left", "right====" + ivX);
                Log.e("left", "bottom====" + ivY);
                Log.e("left", "mCurPosX====" + mCurPosX);
                Log.e("left", "mCurPosY====" + mCurPosY);
                break;
        }
    }

    /**
     * Repeated calls, or calls after the window is already closed, do nothing.
     */
    public void dismiss() {
        if (recordingWindow != null && recordingWindow.isShowing()) {
            recordingWindow.dismiss();
        }
    }
}
