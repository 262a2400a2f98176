/*
 * Collects what the user types, records or picks and hands it to MessageViewModel for the current
 * conversation. init must run first, because it inflates and binds the views and creates the
 * ConversationExtension. setupConversation comes next, since sending and mention picking read
 * conversation. The text box, the emoji counter and the mention fields are shared state:
 * onEmojiSelected counts, onMentionPicked fills the mention fields, and sendMessage reads all of
 * them and resets them after each send. The host fragment must forward onActivityResult and
 * onDestroy so mention results, plugin results and the recorder are handled.
 */
package com.milelix.junbanshanghu.im.conversation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.remote.ChatManager;

import com.lqr.emoji.EmotionLayout;
import com.lqr.emoji.IEmotionSelectedListener;
import com.lqr.emoji.LQREmotionKit;
import com.lqr.emoji.MoonUtils;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.conversation.ext.core.ConversationExtension;
import com.milelix.junbanshanghu.im.group.AtAllGroupActivity;
import com.milelix.junbanshanghu.im.viewmodel.MessageViewModel;
import com.milelix.junbanshanghu.im.widget.InputAwareLayout;
import com.milelix.junbanshanghu.im.widget.KeyboardHeightFrameLayout;
import com.milelix.junbanshanghu.im.widget.ViewPagerFixed;
import com.milelix.junbanshanghu.utils.ToastUtils;

import me.relex.circleindicator.CircleIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The input bar of a conversation: text with emoji, hold-to-talk voice messages, and the plugin
 * panel (pictures, files, calls...). Text is sent trimmed, and blank text is not sent. Typing "@"
 * in a group picks members to mention.
 */
public class ConversationInputPanel extends FrameLayout implements IEmotionSelectedListener {
    /**
     * The cap is checked in onEmojiSelected; the counter only follows emoji added or deleted
     * through the panel, never text typed or pasted.
     */
    private static final int MAX_EMOJI_PER_MESSAGE = 50;
    /**
     * Durations are whole seconds rounded down, so any press shorter than 1000 ms is refused.
     */
    private static final int MIN_AUDIO_SECONDS = 1;
    /**
     * Request code for the member picker; onActivityResult sends results with this code to
     * onMentionPicked and all others to the extension.
     */
    static final int REQUEST_PICK_MENTION_CONTACT = 0xF000;

    @BindView(R.id.inputContainerLinearLayout)
    LinearLayout inputContainerLinearLayout;
    @BindView(R.id.disableInputTipTextView)
    TextView disableInputTipTextView;
    @BindView(R.id.audioImageView)
    ImageView audioImageView;
    @BindView(R.id.audioButton)
    Button audioButton;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.emotionImageView)
    ImageView emotionImageView;
    @BindView(R.id.extImageView)
    ImageView extImageView;
    @BindView(R.id.sendButton)
    Button sendButton;
    @BindView(R.id.emotionContainerFrameLayout)
    KeyboardHeightFrameLayout emotionContainerFrameLayout;
    @BindView(R.id.emotionLayout)
    EmotionLayout emotionLayout;
    @BindView(R.id.extContainerContainerLayout)
    KeyboardHeightFrameLayout extContainerFrameLayout;
    @BindView(R.id.conversationExtViewPager)
    ViewPagerFixed extViewPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;

    private ConversationFragment fragment;
    private InputAwareLayout rootLinearLayout;
    private Conversation conversation;
    private MessageViewModel messageViewModel;
    private ConversationExtension extension;
    /**
     * Number of emoji inserted through the panel into the current text; sendMessage resets it to
     * 0.
     */
    private int messageEmojiCount = 0;

    /**
     * 2 means mention everyone and 0 means no mention-all; a targeted mention is signalled by
     * mentionedTargets being non-empty, not by this field.
     */
    private int mentionedType = 0;
    /**
     * User ids picked through "@", each stored once, sent with the next text message and then
     * cleared.
     */
    private List<String> mentionedTargets = new ArrayList<>();

    /**
     * Non-null only while a recording runs: startRecord sets it, and stopRecord and onDestroy
     * release it and null it.
     */
    private MediaRecorder recorder;
    private File audioFile;
    /**
     * Taken from elapsedRealtime, so the measured duration does not change when the wall clock is
     * adjusted.
     */
    private long recordStartTime;

    public ConversationInputPanel(Context context) {
        super(context);
    }

    public ConversationInputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConversationInputPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must be called once before anything else, because until then the bound views,
     * messageViewModel and extension are all null. The ViewModel is scoped to the fragment, so the
     * panel gets the same instance the fragment gets.
     */
    public void init(ConversationFragment fragment, InputAwareLayout rootInputAwareLayout) {
        LayoutInflater.from(getContext()).inflate(R.layout.conversation_input_panel, this, true);
        ButterKnife.bind(this);
        this.fragment = fragment;
        this.rootLinearLayout = rootInputAwareLayout;
        messageViewModel = ViewModelProviders.of(fragment).get(MessageViewModel.class);
        extension = new ConversationExtension(fragment, this, extViewPager, indicator);
        emotionLayout.setEmotionSelectedListener(this);
        audioButton.setOnTouchListener(this::onAudioButtonTouch);
        // Empty input starts with the plugin button in place of send; afterInputTextChanged swaps
        // the two from then on.
        sendButton.setVisibility(View.GONE);
    }

    public void setupConversation(Conversation conversation) {
        this.conversation = conversation;
        // The extension is rebound with the same ViewModel each time a conversation is set.
        extension.bind(messageViewModel, conversation);
    }

    public EditText getEditText() {
        return editText;
    }

    public void setInputText(String text) {
        editText.setText(text);
        // The cursor moves to the end so further typing appends.
        editText.setSelection(editText.getText().length());
        editText.requestFocus();
    }

    private boolean isSafe() {
        // Safe mode is read from the hosting activity's launch intent on every send; the mere
        // presence of the extra gives "1", whatever its value.
        return fragment.getActivity().getIntent().hasExtra("safe");
    }

    @OnClick(R.id.sendButton)
    void sendMessage() {
        // The text is trimmed before sending, so "  hi " goes out as "hi", and whitespace-only
        // input sends nothing and leaves the text box as it is.
        String content = editText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        TextMessageContent txtContent = new TextMessageContent(content);
        txtContent.setSafeMode(isSafe() ? "1" : "0");
        // Mention-all wins: if members were also picked, only type 2 is sent, and the picked ids
        // are dropped by the reset below.
        if (mentionedType == 2) {
            txtContent.mentionedType = 2;
        } else if (!mentionedTargets.isEmpty()) {
            txtContent.mentionedType = 1;
            // A copy is sent because mentionedTargets is cleared right after sending.
            txtContent.mentionedTargets = new ArrayList<>(mentionedTargets);
        }
        messageViewModel.sendTextMsg(conversation, txtContent);
        // Clearing the text fires the text watchers again, which hides send and brings the plugin
        // button back.
        editText.setText("");
        messageEmojiCount = 0;
        // Mention state lasts for one message only.
        mentionedType = 0;
        mentionedTargets.clear();
    }

    @OnTextChanged(value = R.id.editText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onInputTextChanged(CharSequence s, int start, int before, int count) {
        // "@" typed (not pasted) in a group picks whom to mention
        if (conversation != null && conversation.type == Conversation.ConversationType.Group
                && count == 1 && s.charAt(start) == '@') {
            // count == 1 with '@' at start means a single "@" was just inserted; pasted text has a
            // larger count and opens nothing. Without group info no picker opens and the "@" stays
            // as plain text.
            GroupInfo groupInfo = ChatManager.Instance().getGroupInfo(conversation.target, false);
            if (groupInfo != null) {
                Intent intent = new Intent(fragment.getContext(), AtAllGroupActivity.class);
                intent.putExtra("groupInfo", groupInfo);
                // The picker is started through the fragment, so its result arrives at the
                // fragment, which must pass it to onActivityResult here.
                fragment.startActivityForResult(intent, REQUEST_PICK_MENTION_CONTACT);
            }
        }
    }

    @OnTextChanged(value = R.id.editText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterInputTextChanged(Editable editable) {
        // Whitespace-only input counts as empty, matching what sendMessage would refuse.
        if (editable.toString().trim().length() > 0) {
            sendButton.setVisibility(View.VISIBLE);
            extImageView.setVisibility(View.GONE);
        } else {
            sendButton.setVisibility(View.GONE);
            extImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches between typing and the hold-to-talk button; talking needs the microphone.
     */
    @OnClick(R.id.audioImageView)
    void showRecordPanel() {
        // A visible talk button marks voice mode; leaving it restores the text box and asks the
        // root layout to show the keyboard.
        if (audioButton.isShown()) {
            audioButton.setVisibility(View.GONE);
            editText.setVisibility(View.VISIBLE);
            audioImageView.setImageResource(R.mipmap.ic_cheat_voice);
            rootLinearLayout.showSoftkey(editText);
        } else {
            // The permission request reports back through callbacks, and the switch to voice mode
            // happens only in the granted one.
            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO),
                    new CheckRequestPermissionsListener() {
                        @Override
                        public void onAllPermissionOk(Permission[] allPermissions) {
                            // Voice mode closes both panels and the keyboard and hides the text
                            // box, which keeps its text.
                            collapse();
                            hideKeyboard();
                            editText.setVisibility(View.GONE);
                            audioButton.setVisibility(View.VISIBLE);
                            audioImageView.setImageResource(R.mipmap.ic_cheat_keyboard);
                        }

                        @Override
                        public void onPermissionDenied(Permission[] refusedPermissions) {
                            ToastUtils.show(getContext(), "需要录音权限才能发送语音");
                        }
                    });
        }
    }

    @OnClick(R.id.emotionImageView)
    void onEmotionImageViewClick() {
        // A second tap returns to the keyboard only when the emoji panel is both visible and the
        // input the root layout reports as current.
        if (rootLinearLayout.getCurrentInput() == emotionContainerFrameLayout && emotionContainerFrameLayout.isShown()) {
            emotionContainerFrameLayout.setVisibility(View.GONE);
            rootLinearLayout.showSoftkey(editText);
        } else {
            // Opening emoji leaves voice mode, since emoji are inserted into the text box.
            audioButton.setVisibility(View.GONE);
            editText.setVisibility(View.VISIBLE);
            extContainerFrameLayout.setVisibility(View.GONE);
            emotionContainerFrameLayout.setVisibility(View.VISIBLE);
            rootLinearLayout.show(editText, emotionContainerFrameLayout);
        }
    }

    @OnClick(R.id.extImageView)
    void onExtImageViewClick() {
        if (extContainerFrameLayout.isShown()) {
            extContainerFrameLayout.setVisibility(View.GONE);
            rootLinearLayout.showSoftkey(editText);
        } else {
            // The emoji panel is hidden before the plugin panel is shown, so the two never appear
            // together from this path.
            emotionContainerFrameLayout.setVisibility(View.GONE);
            extContainerFrameLayout.setVisibility(View.VISIBLE);
            rootLinearLayout.show(editText, extContainerFrameLayout);
        }
    }

    /**
     * Closes the emoji and plugin panels; false when neither was open.
     */
    public boolean collapse() {
        // Visibility is read before hiding, so the caller can tell whether anything was actually
        // closed.
        boolean open = emotionContainerFrameLayout.isShown() || extContainerFrameLayout.isShown();
        emotionContainerFrameLayout.setVisibility(View.GONE);
        extContainerFrameLayout.setVisibility(View.GONE);
        return open;
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, in which case the keyboard is left as it is.
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Down starts recording, up sends the recording (at least 1 second), a cancelled touch drops
     * it.
     */
    private boolean onAudioButtonTouch(View v, MotionEvent event) {
        // Every action is consumed, including moves in the default branch, so the button keeps the
        // whole gesture and receives its UP or CANCEL.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                return true;
            case MotionEvent.ACTION_UP:
                stopRecord(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                stopRecord(false);
                return true;
            default:
                return true;
        }
    }

    private void startRecord() {
        // The permission is checked again here because it may be revoked after voice mode was
        // entered. In that case recorder stays null, so the following ACTION_UP does nothing.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.show(getContext(), "需要录音权限才能发送语音");
            return;
        }
        // Recordings go into the app cache under audio, named by the start time in milliseconds
        // with an .amr suffix.
        File dir = new File(getContext().getCacheDir(), "audio");
        dir.mkdirs();
        audioFile = new File(dir, System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, output format, encoder, output file,
            // prepare, start. A failure at any step lands in the catch.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(audioFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Released and nulled so that the stopRecord on ACTION_UP returns early instead of
            // stopping a recorder that never started.
            recorder.release();
            recorder = null;
            ToastUtils.show(getContext(), "录音失败");
            return;
        }
        // Timing starts only after start succeeded.
        recordStartTime = SystemClock.elapsedRealtime();
        audioButton.setText("松开 结束");
    }

    private void stopRecord(boolean send) {
        // The label is reset first, so it happens even when no recording was running.
        audioButton.setText("按住 说话");
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped right after starting: nothing was recorded
            send = false;
        }
        // The recorder is released before the send decision, so the file is closed before it is
        // sent or deleted.
        recorder.release();
        recorder = null;
        // Whole seconds rounded down: a 1.9 s press gives 1 and is sent, a 0.8 s press gives 0 and
        // is refused below.
        int duration = (int) ((SystemClock.elapsedRealtime() - recordStartTime) / 1000);
        if (!send) {
            // Cancelled or failed recordings leave no file behind.
            audioFile.delete();
            return;
        }
        if (duration < MIN_AUDIO_SECONDS) {
            audioFile.delete();
            ToastUtils.show(getContext(), "说话时间太短");
            return;
        }
        // The file is handed over as it is; nothing here deletes a file that was sent.
        messageViewModel.sendAudioFile(conversation, audioFile, duration, isSafe() ? "1" : "0");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Mention results stop here even when cancelled, so they never reach the extension.
        if (requestCode == REQUEST_PICK_MENTION_CONTACT) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                onMentionPicked(data);
            }
            return;
        }
        // Every other request code belongs to the extension.
        extension.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The "@" is already in the text; the picked names follow it.
     */
    @SuppressWarnings("unchecked")
    private void onMentionPicked(Intent data) {
        StringBuilder names = new StringBuilder();
        // Mention-all inserts a fixed label and sets type 2; no user ids are involved.
        if (data.getBooleanExtra("mentionAll", false)) {
            mentionedType = 2;
            names.append("所有人 ");
        } else {
            ArrayList<String> userIds = (ArrayList<String>) data.getSerializableExtra("userIds");
            if (userIds == null || userIds.isEmpty()) {
                return;
            }
            // The first name follows the "@" the user typed and each further name gets its own
            // "@", so picking A then B inserts "A @B " and the text reads "@A @B ".
            for (int i = 0; i < userIds.size(); i++) {
                String userId = userIds.get(i);
                // An id picked twice is stored once, but its name is still inserted each time.
                if (!mentionedTargets.contains(userId)) {
                    mentionedTargets.add(userId);
                }
                names.append(i == 0 ? "" : "@")
                        .append(ChatManager.Instance().getGroupMemberDisplayName(conversation.target, userId))
                        .append(" ");
            }
        }
        // getSelectionStart is -1 when there is no cursor; clamped to 0, the names then go to the
        // start of the text.
        int selection = Math.max(editText.getSelectionStart(), 0);
        // This insert fires onInputTextChanged with a count above 1, so the "@" inside the names
        // does not reopen the picker.
        editText.getText().insert(selection, names);
    }

    @Override
    public void onEmojiSelected(String key) {
        Editable editable = editText.getText();
        // The delete key lowers the counter by one, never below 0, and sends a delete key press,
        // which removes whatever character precedes the cursor, emoji or not.
        if (key.equals("/DEL")) {
            messageEmojiCount = Math.max(messageEmojiCount - 1, 0);
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            return;
        }
        // Once 50 emoji are counted, the 51st is refused.
        if (messageEmojiCount >= MAX_EMOJI_PER_MESSAGE) {
            ToastUtils.show(getContext(), "最多允许输入50个表情符号");
            return;
        }
        messageEmojiCount++;
        // Keys are code point numbers in a form Integer.decode accepts (decimal, or hex with 0x or
        // #); code points above 0xFFFF become a two-char surrogate pair.
        String emoji = new String(Character.toChars(Integer.decode(key)));
        int start = Math.max(editText.getSelectionStart(), 0);
        // A selected range is replaced by the emoji; with no selection, end is clamped to at least
        // start and the emoji is inserted.
        int end = Math.max(editText.getSelectionEnd(), start);
        editable.replace(start, end, emoji);
        // The cursor position after the insert is saved and restored after the whole text is
        // rescanned for emoticons.
        int editEnd = editText.getSelectionEnd();
        MoonUtils.replaceEmoticons(LQREmotionKit.getContext(), editable, 0, editable.toString().length());
        editText.setSelection(editEnd);
    }

    @Override
    public void onStickerSelected(String categoryName, String stickerName, String stickerBitmapPath) {
    }

    public int getEmojiCount() {
        return messageEmojiCount;
    }

    public void setEmojiCount(int count) {
        // Lets the host restore the counter together with restored text, since setInputText leaves
        // it unchanged.
        this.messageEmojiCount = count;
    }

    /**
     * A recording still running is released without being sent, and the extension is released as
     * well.
     */
    public void onDestroy() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        extension.onDestroy();
    }
}
