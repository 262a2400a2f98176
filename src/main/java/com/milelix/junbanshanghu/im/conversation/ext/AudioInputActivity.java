/*
 * A screen where the user dictates or types a text message for one conversation and sends it.
 * initView reads the starting text, the target Conversation and the safe-mode flag from the
 * launching Intent, opens the soft keyboard, and wires the keyboard, emoji and press-to-talk
 * listeners. Holding iv starts recognition through IatUtil. Each RecognizerResult goes to
 * printResult, which joins the fragments by their sn field and, on the last one, appends the text
 * to et. The layout switches between a voice panel and a keyboard bar whose bottom margin follows
 * the keyboard or emoji panel height. Sending builds a TextMessageContent, hands it to
 * MessageViewModel and closes the activity.
 */
package com.milelix.junbanshanghu.im.conversation.ext;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;

import com.iflytek.cloud.RecognizerResult;
import com.lqr.emoji.EmotionLayout;
import com.lqr.emoji.IEmotionSelectedListener;
import com.lqr.emoji.LQREmotionKit;
import com.lqr.emoji.MoonUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.utils.HideSoftKeyboard;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.im.utils.SoftKeyBoardListener;
import com.milelix.junbanshanghu.im.viewmodel.MessageViewModel;
import com.milelix.junbanshanghu.im.widget.InputAwareLayout;
import com.milelix.junbanshanghu.im.widget.KeyboardHeightFrameLayout;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioInputActivity extends BaseActivity implements IEmotionSelectedListener, View.OnTouchListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_tilte)
    LinearLayout llTilte;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.keyImageView)
    ImageView keyImageView;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_clear)
    TextView ivClear;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.rl_voice)
    RelativeLayout rlVoice;
    @BindView(R.id.emotionImageView)
    ImageView emotionImageView;
    @BindView(R.id.voiceImageView)
    ImageView voiceImageView;
    @BindView(R.id.tv_send2)
    TextView tvSend2;
    @BindView(R.id.ll_keybroad)
    LinearLayout llKeybroad;
    @BindView(R.id.emotionLayout)
    EmotionLayout emotionLayout;
    @BindView(R.id.emotionContainerFrameLayout)
    KeyboardHeightFrameLayout emotionContainerFrameLayout;
    @BindView(R.id.rootLinearLayout)
    InputAwareLayout rootLinearLayout;
    /**
     * Read once from the "issafe" Intent extra (default false) and turned into safe mode "1" or
     * "0" on every message sent.
     */
    private boolean isSafe;
    private IatUtil iatUtil;
    /**
     * Recognition fragments keyed by their sn value. The LinkedHashMap keeps arrival order, so
     * joining the values follows the order the fragments came in, and a repeated sn replaces its
     * earlier fragment. Cleared at the start of each press.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    private static final int TYPING_INTERVAL_IN_SECOND = 10;
    private static final int MAX_EMOJI_PER_MESSAGE = 50;
    /**
     * Counts panel insertions minus panel deletions, floored at 0. Typing, clearing or pasting
     * text does not change it.
     */
    private int messageEmojiCount = 0;
    /**
     * Parcelable "conversation" extra, passed unchanged to MessageViewModel when sending.
     */
    private Conversation conversation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_input;
    }

    @Override
    public void initLoad() {

    }

    /**
     * setIat runs first so that iatUtil exists before iv's touch listener can call starIat on it.
     */
    @Override
    public void initView() {
        setIat();
        et.setText(getIntent().getStringExtra("data"));
        conversation = getIntent().getParcelableExtra("conversation");
        isSafe = getIntent().getBooleanExtra("issafe", false);
        tvText.setVisibility(View.GONE);
        HideSoftKeyboard.showSoftInputFromWindow(this, et);
        showKeybord();
        // Keeps the input bar above the soft keyboard: on show, its bottom margin becomes the
        // reported height (a height of 800 lifts it 800 px) and the keyboard layout is restored;
        // on hide, the margin goes back to 0. The casts require llKeybroad's parent to be a
        // RelativeLayout.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                LogUtils.e("keyBoardShow==========", "keyBoardShow==========");
                showKeybord();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llKeybroad.getLayoutParams();
                layoutParams.bottomMargin = height;
                llKeybroad.setLayoutParams(layoutParams);
            }

            @Override
            public void keyBoardHide(int height) {
                LogUtils.e("keyBoardHide==========", "keyBoardHide==========");
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llKeybroad.getLayoutParams();
                layoutParams.bottomMargin = 0;
                llKeybroad.setLayoutParams(layoutParams);
            }
        });
        iv.setOnTouchListener(this);
        emotionLayout.setEmotionSelectedListener(this);

    }

    private void setIat() {
        iatUtil = new IatUtil();
        iatUtil.initIat(this);
        // onBegin only logs and onError does nothing, so a failed recognition leaves et unchanged.
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                printResult(results, isLast);
            }

            @Override
            public void onBegin() {
                LogUtils.e("onBegin", "onBegin=====");
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Takes the fragment text from JsonParser and its sn from the same JSON. If that JSON cannot
     * be parsed, sn stays null and the fragment is stored under a null key. Every call rebuilds
     * the whole text from mIatResults, but et changes only when isLast is true. Example: fragments
     * with sn 1 "hello", sn 2 " world" and sn 3 "." join into "hello world.".
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            LogUtils.e("sn", "sn=====" + mIatResults.get(key));
        }
        if (isLast) {
            if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("\u3002") && !TextUtils.isEmpty(resultBuffer.toString().trim())) {
                et.setText(et.getText().toString() + resultBuffer.toString().trim());
                et.setSelection(et.getText().toString().length());
                showVoiceSend();
            }
        }

    }

    /**
     * Once dictated text has been added, the close button gives way to clear and the send button
     * appears.
     */
    private void showVoiceSend() {
        ivClose.setVisibility(View.GONE);
        ivClear.setVisibility(View.VISIBLE);
        tvSend.setVisibility(View.VISIBLE);

    }

    @OnClick({R.id.iv_back, R.id.tv_send2, R.id.emotionImageView, R.id.iv, R.id.tv_text,
            R.id.iv_close, R.id.tv_send, R.id.keyImageView, R.id.iv_clear, R.id.voiceImageView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            // Focus is re-enabled before it is requested, and the keyboard is asked for explicitly
            // through InputMethodManager; then the keyboard bar is shown.
            case R.id.keyImageView:
                // 输入文字
                et.setFocusable(true);
                et.setFocusableInTouchMode(true);
                et.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et, 0);
                showKeybord();
                break;
            // Like iv_back, this closes the screen without sending anything.
            case R.id.iv_close:
                finish();
                break;
            // Clears only the text; messageEmojiCount is not reset.
            case R.id.iv_clear:
                et.setText("");
                break;
            case R.id.tv_send:
                sendTextMsg();
                break;
            case R.id.emotionImageView:
                // Chooses the emoji panel or the soft keyboard, depending on which input
                // rootLinearLayout reports as current. In both cases the bar's bottom margin is
                // then set to the height rootLinearLayout reports, so the bar sits above whichever
                // panel is showing.
                if (rootLinearLayout.getCurrentInput() == emotionContainerFrameLayout) {
                    // 切换成键盘
                    rootLinearLayout.showSoftkey(et);
                } else {
                    emotionContainerFrameLayout.setVisibility(View.VISIBLE);
                    rootLinearLayout.show(et, emotionContainerFrameLayout);
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llKeybroad.getLayoutParams();
                layoutParams.bottomMargin = rootLinearLayout.getKeyboardHeight();
                llKeybroad.setLayoutParams(layoutParams);
                break;
            case R.id.voiceImageView:
                // 切换成语音
                HideSoftKeyboard.hideSoftKeyboard(this, et);
                showVoice();
                break;
            case R.id.tv_send2:
                sendTextMsg();
                break;
        }
    }

    /**
     * Voice mode: the voice panel replaces the keyboard bar, and keyImageView is shown as the way
     * back to typing. showKeybord does the reverse but leaves keyImageView's visibility unchanged.
     */
    private void showVoice() {
        llTilte.setVisibility(View.VISIBLE);
        rlVoice.setVisibility(View.VISIBLE);
        llKeybroad.setVisibility(View.GONE);
        keyImageView.setVisibility(View.VISIBLE);
    }

    private void showKeybord() {
        llTilte.setVisibility(View.VISIBLE);
        rlVoice.setVisibility(View.GONE);
        llKeybroad.setVisibility(View.VISIBLE);
    }

    /**
     * Sends et's current text as is, with safe mode "1" when isSafe is set and "0" otherwise,
     * through the MessageViewModel scoped to this activity, then closes the activity.
     */
    private void sendTextMsg() {

        TextMessageContent textMessageContent = new TextMessageContent(et.getText().toString());
        if(isSafe){
            textMessageContent.setSafeMode("1");
        }else{
            textMessageContent.setSafeMode("0");
        }
        ViewModelProviders.of(this).get(MessageViewModel.class).sendTextMsg(conversation, textMessageContent);
        finish();
    }

    @Override
    public void onStickerSelected(String categoryName, String stickerName, String stickerBitmapPath) {

    }

    /**
     * The key "/DEL" deletes as a backspace press would. Any other key is parsed by Integer.decode
     * as a code point, so decimal, 0x-hex and leading-zero octal forms are accepted, and a key
     * that is not a number throws. Character.toChars gives one char, or a surrogate pair above
     * U+FFFF; "0x1F600", for example, decodes to 128512 and yields two chars.
     */
    @Override
    public void onEmojiSelected(String key) {
        Editable mEditable = et.getText();
        if (key.equals("/DEL")) {
            messageEmojiCount--;
            messageEmojiCount = messageEmojiCount < 0 ? 0 : messageEmojiCount;
            et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            LogUtils.e("messageEmojiCount", "messageEmojiCount=========" + messageEmojiCount);
            // 不要多于50个
            if (messageEmojiCount >= MAX_EMOJI_PER_MESSAGE) {
                ToastUtils.show(this, "最多允许输入50个表情符号");
                return;
            }
            messageEmojiCount++;

            char[] chars = Character.toChars(Integer.decode(key));
            String emoji = Character.toString(chars[0]);
            for (int i = 1; i < chars.length; i++) {
                emoji += Character.toString(chars[i]);
            }

            int start = et.getSelectionStart();
            int end = et.getSelectionEnd();
            // getSelectionStart returns -1 when the field has no selection; clamping to 0 inserts
            // at the start instead.
            start = (start < 0 ? 0 : start);
            end = (end < 0 ? 0 : end);
            // 开始替换，用表情字符串替换掉所选中的区域
            mEditable.replace(start, end, emoji);

            int editEnd = et.getSelectionEnd();// 定义起始位置，这里得到替换后光标位置
            MoonUtils.replaceEmoticons(LQREmotionKit.getContext(), mEditable, 0, mEditable.toString().length());// 表情图片置入
            et.setSelection(editEnd);// 设置光标的位置
        }
    }

    /**
     * Returning true for every event keeps this listener receiving the whole gesture, including
     * the UP or CANCEL that stops listening. It also means the view's own click handling never
     * receives these touches.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Press starts recognition; release or cancel stops listening.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Clearing first keeps fragments from the previous press out of this press's text.
                mIatResults.clear();
                iatUtil.starIat();
                tvText.setVisibility(View.GONE);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                tvText.setVisibility(View.VISIBLE);
                // mIat is reached directly on IatUtil. Release and cancel both end listening and
                // show tvText again.
                iatUtil.mIat.stopListening();
                break;
        }
        return true;
    }
}
