/*
 * Shows a full-width bottom popup for composing a text message in a conversation, with a voice
 * mode that runs speech recognition while a button is held and a keyboard mode with an emoji
 * panel. The constructor inflates the layout, binds the views and wires the recognizer, so the
 * popup is ready before show() is called. Recognized chunks are collected in mIatResults and
 * appended to the edit field only when the final chunk arrives. Sending builds a
 * TextMessageContent carrying the safe-mode flag and hands it to the activity's MessageViewModel.
 * Tapping the edit field itself leaves the popup and opens AudioInputActivity with the current
 * text, conversation and flag.
 */
package com.milelix.junbanshanghu.im.conversation.ext;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;

import com.iflytek.cloud.RecognizerResult;
import com.lqr.emoji.EmotionLayout;
import com.lqr.emoji.IEmotionSelectedListener;
import com.lqr.emoji.LQREmotionKit;
import com.lqr.emoji.MoonUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.im.viewmodel.MessageViewModel;
import com.milelix.junbanshanghu.im.widget.InputAwareLayout;
import com.milelix.junbanshanghu.im.widget.KeyboardHeightFrameLayout;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InputPopwindow implements View.OnClickListener, View.OnTouchListener, IEmotionSelectedListener {
    private Activity mContext;
    private PopupWindow mPopupWindow;
    private LayoutInflater mInflater;
    private View anchor;
    ImageView ivBack;
    TextView tvName;
    LinearLayout llTilte;
    EditText et;
    ImageView keyImageView;
    private LinearLayout ll;
    LinearLayout ll_close;
    TextView ivClear;
    ImageView iv;
    TextView tvText;
    TextView tvSend;
    RelativeLayout rlVoice;
    ImageView emotionImageView;
    ImageView voiceImageView;
    LinearLayout llKeybroad;
    EmotionLayout emotionLayout;
    KeyboardHeightFrameLayout emotionContainerFrameLayout;
    int height;
    private InputAwareLayout rootLinearLayout;
    WindowManager.LayoutParams params;
    WindowManager windowManager;
    private Window window = null;
    private boolean isFirst = true;
    private boolean isEdit = true;
    TextView tvSend2;
    private IatUtil iatUtil;
    /**
     * Keyed by the recognizer's sn value; the LinkedHashMap keeps insertion order so chunks join
     * in the order they arrived, and a repeated sn overwrites the earlier text for that key.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    /**
     * Checked in onEmojiSelected against messageEmojiCount, which counts only emoji inserted
     * through the panel.
     */
    private static final int MAX_EMOJI_PER_MESSAGE = 50;
    private static final int TYPING_INTERVAL_IN_SECOND = 10;
    /**
     * Incremented per panel emoji, decremented on each panel delete and floored at zero.
     */
    private int messageEmojiCount = 0;
    private Conversation conversation;
    private boolean isSafe;

    /**
     * The Activity must be a FragmentActivity, because sendTextMsg casts it to one for the
     * ViewModel lookup and would throw a ClassCastException otherwise.
     */
    public InputPopwindow(Activity mContext, View anchor, Conversation conversation, boolean isSafe) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.anchor = anchor;
        this.windowManager = mContext.getWindowManager();
        window = mContext.getWindow();
        params = mContext.getWindow().getAttributes();
        this.conversation = conversation;
        this.isSafe = isSafe;
        init();
    }

    public void init() {
        View view = mInflater.inflate(R.layout.conversatioin_ext_example_layout, null);
        // A focusable popup lets the EditText inside it receive the soft keyboard.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Routes the framework's own dismissal through dismiss(); by then isShowing() is false, so
        // the guard turns this into a no-op instead of a second dismiss.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height follows the anchor's current height, which is 0 if the anchor has not been laid
        // out yet.
        mPopupWindow.setHeight(anchor.getHeight());
        // ADJUST_PAN with INPUT_METHOD_NEEDED lets the keyboard appear over the popup while
        // panning content to keep the focused field visible.
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setContentView(view);

        initView(view);
        // initView must run first because the recognizer callback writes into et.
        setIat();

        // et is made non-focusable in initView, so a tap arrives here as a click instead of
        // starting in-place editing; the text typed so far travels under "data" and this popup
        // closes.
        et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, AudioInputActivity.class).putExtra("issafe", isSafe).putExtra("conversation", conversation).putExtra("data", et.getText().toString()));
                dismiss();
            }
        });
    }

    /**
     * Keyboard mode: hides the hold-to-talk area and reveals llKeybroad.
     */
    private void showKeybord() {
        llTilte.setVisibility(View.VISIBLE);
        rlVoice.setVisibility(View.GONE);
        llKeybroad.setVisibility(View.VISIBLE);
    }

    /**
     * Voice mode: the reverse of showKeybord, also showing keyImageView so the user can switch
     * back.
     */
    private void showVoice() {
        llTilte.setVisibility(View.VISIBLE);
        rlVoice.setVisibility(View.VISIBLE);
        llKeybroad.setVisibility(View.GONE);
        keyImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Treats the keyboard as open when the visible display frame ends more than 100 dp above the
     * view's bottom; at density 3.0 the threshold is 300 px, so a 700 px gap counts as shown and a
     * 200 px gap does not.
     */
    private boolean isKeyboardShown(View view) {
        final int SOFT_KEYBOARD_MIN_HEIGHT = 100;
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        int heightDiff = view.getBottom() - r.bottom;
        return heightDiff > SOFT_KEYBOARD_MIN_HEIGHT * metrics.density;
    }

    private void initView(View view) {
        ivBack = (ImageView) view.findViewById(R.id.iv_back);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        llTilte = (LinearLayout) view.findViewById(R.id.ll_tilte);
        et = (EditText) view.findViewById(R.id.et);
        keyImageView = (ImageView) view.findViewById(R.id.keyImageView);
        ll_close = (LinearLayout) view.findViewById(R.id.ll_close);
        ivClear = (TextView) view.findViewById(R.id.iv_clear);
        iv = (ImageView) view.findViewById(R.id.iv);
        tvText = (TextView) view.findViewById(R.id.tv_text);
        tvSend = (TextView) view.findViewById(R.id.tv_send);
        rlVoice = (RelativeLayout) view.findViewById(R.id.rl_voice);
        emotionImageView = (ImageView) view.findViewById(R.id.emotionImageView);
        voiceImageView = (ImageView) view.findViewById(R.id.voiceImageView);
        llKeybroad = (LinearLayout) view.findViewById(R.id.ll_keybroad);
        emotionLayout = (EmotionLayout) view.findViewById(R.id.emotionLayout);
        emotionContainerFrameLayout = (KeyboardHeightFrameLayout) view.findViewById(R.id.emotionContainerFrameLayout);
        rootLinearLayout = (InputAwareLayout) view.findViewById(R.id.rootLinearLayout);
        tvSend2 = view.findViewById(R.id.tv_send2);

        // Non-focusable so touches reach the click listener from init instead of opening the
        // keyboard; 250 px caps the field height here and is raised to 500 when keyboard mode is
        // chosen.
        et.setFocusable(false);
        et.setMaxHeight(250);
        ivBack.setOnClickListener(this);
        ll_close.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        // A touch listener rather than a click listener, because recording spans from finger down
        // to finger up.
        iv.setOnTouchListener(this);
        tvSend2.setOnClickListener(this);
        voiceImageView.setOnClickListener(this);
        keyImageView.setOnClickListener(this);
        emotionImageView.setOnClickListener(this);
        emotionLayout.setEmotionSelectedListener(this);
    }

    /**
     * Results arrive through callBack, possibly as several chunks per utterance, with isLast
     * marking the final one.
     */
    private void setIat() {
        iatUtil = new IatUtil();
        iatUtil.initIat(mContext);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void onError() {

            }

            @Override
            public void onBegin() {
                LogUtils.e("onBegin", "onBegin=====");
            }

            @Override
            public void callBack(RecognizerResult recognizerResult, boolean isLast) {
                printResult(recognizerResult, isLast);
            }
        });
    }

    private void printResult(RecognizerResult results, boolean isLast) {
        // JsonParser extracts the recognized words; the raw JSON is parsed again below only for
        // its sn value.
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If parsing failed sn stays null; LinkedHashMap accepts a null key, so the text is still
        // kept.
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        // mIatResults is cleared after the final chunk, so each session starts with an empty
        // buffer.
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            LogUtils.e("sn", "sn=====" + mIatResults.get(key));

        }
        // Only the final chunk touches the UI: the joined, trimmed text is appended to whatever et
        // already holds, e.g. existing "hi " plus recognized "there" gives "hi there".
        if (isLast) {
            // A result that is only an ASCII or full-width period is dropped, as is a blank one.
            if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    et.setText(et.getText().toString() + resultBuffer.toString().trim());
                    // Once text exists, the close button gives way to the clear and send buttons.
                    showVoiceSend();
                    // Cursor moves to the end so further input continues after the inserted text.
                    et.setSelection(et.getText().length());
                }
            }
            // Cleared whether or not text was inserted, so a rejected session does not carry into
            // the next one.
            mIatResults.clear();
        }

    }

    private void showVoiceSend() {
        ll_close.setVisibility(View.GONE);
        ivClear.setVisibility(View.VISIBLE);
        tvSend.setVisibility(View.VISIBLE);
    }

    public void show() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_container_activity, null);
        mPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Guarded so calling it while hidden, including from the popup's own dismiss listener, does
     * nothing.
     */
    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) mPopupWindow.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.ll_close:
                dismiss();
                break;
            case R.id.tv_send:
                sendTextMsg();
                break;
            case R.id.tv_send2:
                sendTextMsg();
                break;
            case R.id.voiceImageView:
                showVoice();
                break;
            // Clearing restores the initial button state, the opposite of showVoiceSend: send and
            // clear hidden, close shown.
            case R.id.iv_clear:
                et.setText("");
                tvSend.setVisibility(View.GONE);
                ll_close.setVisibility(View.VISIBLE);
                ivClear.setVisibility(View.GONE);
                break;
            case R.id.keyImageView:
                // Keyboard mode raises the height cap to 500 px before requesting the soft
                // keyboard for et.
                et.setMaxHeight(500);
                showKeybord();
                InputMethodManager im = (InputMethodManager) et.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
                im.showSoftInput(et, 0);
                break;
            case R.id.emotionImageView:
                if (rootLinearLayout.getCurrentInput() == emotionContainerFrameLayout) { // 隐藏表情，显示软键盘
                    rootLinearLayout.showSoftkey(et);
                } else {
                    // The panel is made visible before InputAwareLayout is asked to switch to it.
                    emotionContainerFrameLayout.setVisibility(View.VISIBLE);
                    rootLinearLayout.show(et, emotionContainerFrameLayout);
                }
                // Runs in both branches, so the row keeps the same offset whether the keyboard or
                // the emoji panel occupies that space.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llKeybroad.getLayoutParams();
                lp.bottomMargin = rootLinearLayout.getKeyboardHeight();
                llKeybroad.setLayoutParams(lp); // 控制emotionImageView位于软键盘上方
                break;
            default:
                break;
        }
    }

    /**
     * Nothing is sent for empty or whitespace-only input; otherwise the untrimmed text goes out
     * flagged "1" in safe mode or "0" otherwise, and the popup closes only after a send.
     */
    private void sendTextMsg() {
        if (!TextUtils.isEmpty(et.getText().toString().trim())) {
            TextMessageContent content = new TextMessageContent(et.getText().toString());
            if (isSafe) {
                content.setSafeMode("1");
            } else {
                content.setSafeMode("0");
            }
            // Scoped to the host activity, so this popup shares the activity's MessageViewModel
            // instance with any other user of that scope.
            MessageViewModel messageViewModel = ViewModelProviders.of((FragmentActivity) mContext).get(MessageViewModel.class);
            messageViewModel.sendTextMsg(conversation, content);
            dismiss();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        LogUtils.e("event====", "event========" + event.getAction());

        // Every event is consumed; down starts recognition and hides the hint text, while up or
        // cancel restores the hint and stops listening.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 告知控件手势的 down 事件被接收，保证其能接收到 up (如果控件不处理 down 等事件，则该控件之后无法接收到任何事件)
                // 开始录音
                iatUtil.startInput();
                tvText.setVisibility(View.GONE);
                return true;
            // 手指抬起 或者 手势被取消
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tvText.setVisibility(View.VISIBLE);
                iatUtil.mIat.stopListening(); // 停止录音
                return true;
        }
        return true;
    }

    @Override
    public void onEmojiSelected(String s) {
        Editable mEditable = et.getText();
        // The panel's delete key is replayed as a DEL key event, so the EditText deletes at the
        // cursor the same way a keyboard backspace would.
        if (s.equals("/DEL")) {
            messageEmojiCount--;
            messageEmojiCount = messageEmojiCount < 0 ? 0 : messageEmojiCount;
            et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            LogUtils.e("messageEmojiCount", "messageEmojiCount========="+messageEmojiCount);
            // At 50 inserted emoji further selections are refused with a toast and the counter
            // stays at 50.
            if (messageEmojiCount >= MAX_EMOJI_PER_MESSAGE) {
                ToastUtils.show(mContext, "最多允许输入50个表情符号");
                return;
            }
            messageEmojiCount++;
            // Other values are numeric code-point strings; Integer.decode accepts decimal or
            // 0x-prefixed hex, and Character.toChars gives one char below U+10000 or a surrogate
            // pair above, e.g. "0x1F600" yields two chars joined into one string.
            char[] chars = Character.toChars(Integer.decode(s));
            String str = Character.toString(chars[0]);
            for (int i = 1; i < chars.length; i++) str += Character.toString(chars[i]);
            // A negative start, meaning no cursor, is clamped to 0; a selected range is replaced
            // by the emoji.
            int start = et.getSelectionStart();
            int end = et.getSelectionEnd();
            start = start < 0 ? 0 : start;
            end = start < 0 ? 0 : end;
            mEditable.replace(start, end, str);
            // The cursor position just past the inserted emoji is saved and restored after
            // replaceEmoticons rescans the whole text.
            int editEnd = et.getSelectionEnd();
            MoonUtils.replaceEmoticons(LQREmotionKit.getContext(),
                    mEditable, 0, mEditable.toString().length());
            et.setSelection(editEnd);
        }
    }

    @Override
    public void onStickerSelected(String s, String s1, String s2) {

    }

}
