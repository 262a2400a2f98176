/*
 * Renders a voice message row in a chat list and drives three actions on it: playback,
 * speech-to-text, and translation. onBind reads the UiMessage flags
 * (isTranslate/isTranslateLoading, isSound/isWordLoading, isPlaying, progress) to choose which
 * rows, spinners and animations show, and sizes the bubble by clip length. The context-menu
 * handlers send the message's remote audio URL to a speech-to-text endpoint and set the matching
 * loading flag. On reply they update the same UiMessage and call
 * messageViewModel.postMessageUpdate, so the list rebinds through onBind. contextMenuItemFilter
 * and contextMenuTitle decide which menu entries appear for a message and what they are called.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.CallMessageContent;
import cn.wildfirechat.message.CallVideoMessageContent;
import cn.wildfirechat.message.FileMessageContent;
import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.MediaMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.SoundMessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.message.TranslateContent;
import cn.wildfirechat.message.VideoMessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.NoDoubleClick;
import com.milelix.junbanshanghu.im.annotation.EnableContextMenu;
import com.milelix.junbanshanghu.im.annotation.MessageContentType;
import com.milelix.junbanshanghu.im.annotation.MessageContextMenuItem;
import com.milelix.junbanshanghu.im.base.Config;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.conversation.ConversationFragment;
import com.milelix.junbanshanghu.im.conversation.message.ImTranslateUtils;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;
import com.milelix.junbanshanghu.im.conversation.util.EmojiFilter;
import com.milelix.junbanshanghu.im.third.utils.UIUtils;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.RequestPermission;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.BaseUtil;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@MessageContentType(SoundMessageContent.class)
@EnableContextMenu
public class AudioMessageContentViewHolder extends MediaMessageContentViewHolder {
    @BindView(R.id.audioImageView)
    ImageView ivAudio;
    @BindView(R.id.audioContentLayout)
    RelativeLayout contentLayout;
    @BindView(R.id.playStatusIndicator)
    View playStatusIndicator;
    @BindView(R.id.durationTextView)
    TextView durationTextView;
    @BindView(R.id.ll_voice)
    LinearLayout ll_voice;
    @BindView(R.id.iv_Voice)
    ImageView ivVoice;
    /**
     * Translation row: holds the spinner (loading), the translated text with a trailing sound icon
     * (tvTranslate) and the "origin >> target" language line (tvLange).
     */
    @BindView(R.id.translateLayout)
    LinearLayout translateLayout;
    @BindView(R.id.tv_translate)
    TextView tvTranslate;
    @BindView(R.id.tv_lange)
    TextView tvLange;
    /**
     * Speech-to-text row: spinner loadingWord while recognition runs, then the recognised text in
     * tvChangeWord.
     */
    @BindView(R.id.wordLayout)
    LinearLayout wordLayout;
    @BindView(R.id.loading)
    ImageView loading;
    @BindView(R.id.loading_word)
    ImageView loadingWord;
    @BindView(R.id.tv_second)
    TextView tv_second;
    @BindView(R.id.tv_change_word)
    TextView tvChangeWord;
    @BindView(R.id.tv_safe)
    TextView tv_safe;
    private int limitTime;
    private Disposable disposable;
    /**
     * Static, so it is shared by every holder; each successful translate reply replaces it with a
     * new dialog helper for that message's text.
     */
    public static ImTranslateUtils imTranslateUtils;

    public AudioMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    /**
     * Rebuilds the whole row from UiMessage state on every bind, since holders are reused: every
     * branch sets visibility explicitly, so a row recycled from another message shows no stale
     * translation, text or animation. The translation and text rows each have three states:
     * result, loading, hidden.
     */
    @Override
    public void onBind(UiMessage message) {
        super.onBind(message);
        // A finished translation takes precedence over isTranslateLoading; the language callback
        // sets isTranslate true and isTranslateLoading false together.
        if (message.isTranslate) {
            translateLayout.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
            tvLange.setVisibility(View.VISIBLE);
            tvTranslate.setVisibility(View.VISIBLE);
            ivVoice.setVisibility(View.GONE);
            // Builds HTML with the translated text followed by an img tag whose src is the
            // drawable's resource id as a decimal string; the ImageGetter below turns it back into
            // a Drawable, so the sound icon sits inline after the text.
            String format = String.format("%1$s<img src='%2$s'>", message.translateContent.getTranslateText(), R.mipmap.ic_im_translate_sound);
            tvTranslate.setText(Html.fromHtml(format, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    int id = Integer.valueOf(source);   //取得图片资源的id
                    Drawable d = fragment.getActivity().getResources().getDrawable(id); //取得资源文件
                    // An ImageGetter drawable needs bounds; using the intrinsic width and height
                    // draws the icon at its natural size.
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    return d;
                }
            }, null));

            tvLange.setText(message.translateContent.getOriginLan() + " >> " + message.translateContent.getTargetLan());
        } else if (message.isTranslateLoading) {
            translateLayout.setVisibility(View.VISIBLE);
            loading.setVisibility(View.VISIBLE);
            tvTranslate.setVisibility(View.GONE);
            ivVoice.setVisibility(View.GONE);
            tvLange.setVisibility(View.GONE);
            loading.setImageResource(R.drawable.audio_animation_word_loading);//加载动画
            AnimationDrawable frameAnimation = (AnimationDrawable) loading.getBackground();
            // Starts the frame animation only when it is idle, so repeated binds during loading
            // don't restart it from the first frame.
            if (!frameAnimation.isRunning()) {
                frameAnimation.start();
            }
        } else {
            translateLayout.setVisibility(View.GONE);
        }
        // Same three-state pattern for speech-to-text: recognised text (isSound) wins over the
        // spinner (isWordLoading); with neither set, the row is hidden.
        if (message.isSound) {
            wordLayout.setVisibility(View.VISIBLE);
            loadingWord.setVisibility(View.GONE);
            tvChangeWord.setVisibility(View.VISIBLE);
            tvChangeWord.setText(message.soundText);
        } else if (message.isWordLoading) {
            wordLayout.setVisibility(View.VISIBLE);
            tvChangeWord.setVisibility(View.GONE);
            loadingWord.setVisibility(View.VISIBLE);
            loadingWord.setImageResource(R.drawable.audio_animation_word_loading);//加载动画
            AnimationDrawable frameAnimation = (AnimationDrawable) loadingWord.getBackground();
            if (!frameAnimation.isRunning()) {
                frameAnimation.start();
            }
        } else {
            wordLayout.setVisibility(View.GONE);
        }

        SoundMessageContent soundContent = (SoundMessageContent) message.message.content;

        int maxAudioRecordTime = Config.DEFAULT_MAX_AUDIO_RECORD_TIME_SECOND;
        // Bubble width grows linearly with clip length, spreading one third of the screen width
        // over the maximum record time. The divisions are integer and happen before the multiply,
        // so fractions per second are dropped: e.g. a 1080 px screen and a 60 s maximum give
        // 1080/3/60 = 6 px per second, and a 10 s clip adds 60 px.
        int duration = (UIUtils.getDisplayWidth(fragment.getContext()) / 3 / maxAudioRecordTime) * soundContent.getDuration();

        // Shows the duration in seconds followed by two apostrophes, e.g. 10''.
        durationTextView.setText(soundContent.getDuration() + "''");
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        // Base width of 65 dp, plus the length-based part, plus a further 50 raw pixels.
        layoutParams.width = UIUtils.dip2Px(65) + duration + 50;
        contentLayout.setLayoutParams(layoutParams);

        // Only received messages toggle the unplayed dot; for sent messages the indicator's
        // visibility is left unchanged.
        if (message.message.direction == MessageDirection.Receive) {
            if (message.message.status != MessageStatus.Played) {
                playStatusIndicator.setVisibility(View.VISIBLE);
            } else {
                playStatusIndicator.setVisibility(View.GONE);
            }
        }

        // While playing, the background set on an earlier bind (right or left animation list) is
        // started. When not playing, the background is cleared and set again from the resource,
        // giving a stopped animation that matches the bubble side (right for sent, left for
        // received).
        if (message.isPlaying) {
            AnimationDrawable frameAnimation = (AnimationDrawable) this.ivAudio.getBackground();
            if (!frameAnimation.isRunning()) {
                frameAnimation.start();
            }
        } else {
            this.ivAudio.setBackground(null);
            if (message.message.direction == MessageDirection.Send) {
                this.ivAudio.setBackgroundResource(R.drawable.audio_animation_right_list);
            } else {
                this.ivAudio.setBackgroundResource(R.drawable.audio_animation_left_list);
            }
        }

        // When progress has reached 100 on a received message, playback starts on its own.
        // Progress is reset to 0 first so later rebinds of the same message don't play it again,
        // and the call is posted to the view so it runs after this bind completes.
        if (message.progress == 100 && message.message.direction == MessageDirection.Receive) {
            message.progress = 0;
            itemView.post(() -> messageViewModel.playAudioMessage(message));
        }
    }

    /**
     * Plays the voice clip, downloading it first if the local file is absent. On API 30+ without
     * all-files access it only opens the permission request and returns, so the user has to tap
     * again after granting.
     */
    @OnClick(R.id.ll_voice)
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= 30) {
            if (!Environment.isExternalStorageManager()) {
                RequestPermission.request(fragment.getActivity());
                return;
            }
        }
        // A received clip is marked played both in memory and in ChatManager before any permission
        // prompt, so the unplayed dot clears on the next bind even if the storage request is
        // refused.
        if (message.message.direction == MessageDirection.Receive) {
            message.message.status = MessageStatus.Played;
            ChatManager.Instance().setMediaMessagePlayed(message.message.messageId);
        }
        // permissionBefore calls one of two callbacks: apply() runs the storage permission request
        // and, on grant, dismisses the helper's dialog before the play-or-download steps; ok()
        // runs those steps directly.
        CommonUtil.permissionBefore(fragment.getActivity(), "3", new CommonUtil.PermissionApply() {
            @Override
            public void apply() {
                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                File mediaFile = messageViewModel.mediaMessageContentFile(message);
                                // With no file returned there is nothing to play or download into,
                                // so the tap is ignored.
                                if (mediaFile == null) {
                                    return;
                                }

                                Log.e("url", "url===" + ((MediaMessageContent) message.message.content).remoteUrl);
                                // Plays an existing local copy; otherwise starts a download unless
                                // one is already running for this message, so repeated taps don't
                                // start parallel downloads.
                                if (mediaFile.exists()) {
                                    messageViewModel.playAudioMessage(message);
                                } else {
                                    if (message.isDownloading) {
                                        return;
                                    }
                                    messageViewModel.downloadMedia(message, mediaFile);
                                }
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                // The refusal is handed to CommonUtil with the same "3" code used
                                // for permissionBefore.
                                CommonUtil.refusePermission(fragment.getActivity(), refusedPermissions, "3");
                            }
                        });
            }

            // Same play-or-download steps as onAllPermissionOk, without the storage request or
            // dialog dismissal.
            @Override
            public void ok() {
                File mediaFile = messageViewModel.mediaMessageContentFile(message);
                if (mediaFile == null) {
                    return;
                }

                Log.e("url", "url===" + ((MediaMessageContent) message.message.content).remoteUrl);
                if (mediaFile.exists()) {
                    messageViewModel.playAudioMessage(message);
                } else {
                    if (message.isDownloading) {
                        return;
                    }
                    messageViewModel.downloadMedia(message, mediaFile);
                }
            }
        });


    }

    /**
     * Reads the translated text aloud through mSpechUtils; NoDoubleClick drops a tap that follows
     * the previous one too closely, so speech is not started twice.
     */
    @OnClick(R.id.tv_translate)
    public void onClickSound(View view) {
        if (!NoDoubleClick.isDoubleClick()) {
            mSpechUtils.speck(tvTranslate.getText().toString(), fragment.getActivity());
        }
    }

    /**
     * Toggles the stored audio output preference under key "headphone" between "earHead" and
     * "loud". A missing value reads as "loud", so the first use stores "earHead"; contextMenuTitle
     * reads the same key to label this entry.
     */
    @MessageContextMenuItem(tag = "headphone",
            confirm = false,
            priority = 12)
    public void setHead(View itemView, final UiMessage message) {
        Object loud = SpUtils.get(fragment.getActivity(), "headphone", "loud");
        if ("earHead".equals(loud)) {
            SpUtils.put(fragment.getActivity(), "headphone", "loud");
        } else {
            SpUtils.put(fragment.getActivity(), "headphone", "earHead");
        }
    }

    /**
     * Recognises the clip's speech, then lets the user pick a target language in a dialog; the
     * chosen result is stored on the UiMessage and shown by onBind in the translation row.
     */
    @MessageContextMenuItem(tag = "translate",
            confirm = false,
            priority = 13)
    public void translate(View itemView, final UiMessage message) {
        // Notifies EventBus subscribers with a "translateInput" event and an empty payload before
        // the request starts.
        EventBus.getDefault().post(new MsgEvent("translateInput", ""));
        // Shows the loading animation until the speech is recognised; the message also counts as
        // played from here.
        message.isTranslateLoading = true;
        message.message.status = MessageStatus.Played;
        messageViewModel.postMessageUpdate(message);
        ChatManager.Instance().setMediaMessagePlayed(message.message.messageId);

        // The request body is a JSON object with one key, e.g. {"amrFileUrl":"<remoteUrl>"}; only
        // the remote URL is sent, so no local copy of the clip is needed.
        Map<String, String> map = new HashMap<>();
        map.put("amrFileUrl", ((MediaMessageContent) message.message.content).remoteUrl);
        LogUtils.e("remoteUrl","remoteUrl=="+((MediaMessageContent) message.message.content).remoteUrl);
        String toJson = new Gson().toJson(map);
        // Posts to the speech-to-text path under BaseUtil.Group_URL; the reply is read as a
        // boolean IsOK and a string ResTxt.
        OkGo.<String>post(BaseUtil.Group_URL+"AlgCall/XunFeiSTT/")
                .tag(this)
                .upJson(toJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e("success========", "success========" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Both keys are read before the check; getBoolean and getString throw
                            // JSONException when a key is absent, which lands in the catch below.
                            boolean isOk = jsonObject.getBoolean("IsOK");
                            String ResTxt = jsonObject.getString("ResTxt");
                            if (isOk) {
                                if (!TextUtils.isEmpty(ResTxt)) {
                                    // The language dialog takes over from the loading animation,
                                    // as it can be closed without a pick.
                                    message.isTranslateLoading = false;
                                    messageViewModel.postMessageUpdate(message);
                                    // The helper gets the recognised text and the child fragment
                                    // manager for its dialog; the callback below receives the
                                    // picked language result.
                                    imTranslateUtils = new ImTranslateUtils(fragment.getActivity(), ResTxt, fragment.getChildFragmentManager());
                                    imTranslateUtils.setOnTranslateDialogItemClick(new ImTranslateUtils.OnTranslateDialogItemClick() {
                                        @Override
                                        public void getLanguge(String languagename, String originLan, String targetLan) {
                                            // Sets isTranslate and the TranslateContent together
                                            // and then rebinds, so onBind switches the row from
                                            // hidden to the translated text and language line.
                                            message.isTranslate = true;
                                            message.isTranslateLoading = false;
                                            TranslateContent translateContent = new TranslateContent(originLan, targetLan, languagename);
                                            message.translateContent = translateContent;
                                            messageViewModel.postMessageUpdate(message);
                                            EventBus.getDefault().post(new MsgEvent("imscroll", message.message.messageId));
                                        }
                                    });
                                } else {
                                    // Empty recognised text and IsOK false end the same way: the
                                    // spinner is cleared and a toast reports that no result was
                                    // recognised.
                                    message.isTranslateLoading = false;
                                    messageViewModel.postMessageUpdate(message);
                                    ToastUtils.show(fragment.getActivity(), "未识别到结果");
                                }
                            } else {
                                message.isTranslateLoading = false;
                                messageViewModel.postMessageUpdate(message);
                                ToastUtils.show(fragment.getActivity(), "未识别到结果");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network or server error only clears the spinner; no toast is shown.
                        message.isTranslateLoading = false;
                        messageViewModel.postMessageUpdate(message);
                    }
                });
    }

    /**
     * Speech-to-text only: the same request and reply handling as translate, but the recognised
     * text goes straight into soundText and is shown in the text row, with no language dialog.
     */
    @MessageContextMenuItem(tag = "changechar",
            confirm = false,
            priority = 12)
    public void setChangeWord(View itemView, final UiMessage message) {
        message.isWordLoading = true;
        message.message.status = MessageStatus.Played;
        messageViewModel.postMessageUpdate(message);
        ChatManager.Instance().setMediaMessagePlayed(message.message.messageId);

        Map<String, String> map = new HashMap<>();
        map.put("amrFileUrl", ((MediaMessageContent) message.message.content).remoteUrl);
        LogUtils.e("remoteUrl","remoteUrl=="+((MediaMessageContent) message.message.content).remoteUrl);
        String toJson = new Gson().toJson(map);
        OkGo.<String>post(BaseUtil.Group_URL+"AlgCall/XunFeiSTT/")
                .tag(this)
                .upJson(toJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e("success========", "success========" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            boolean isOk = jsonObject.getBoolean("IsOK");
                            String ResTxt = jsonObject.getString("ResTxt");
                            if (isOk) {
                                if (!TextUtils.isEmpty(ResTxt)) {
                                    // isSound and soundText are set together and the spinner is
                                    // cleared before rebinding, so onBind shows the text; isSound
                                    // also makes contextMenuItemFilter hide this entry afterwards.
                                    message.isSound = true;
                                    message.isWordLoading = false;
                                    message.soundText = ResTxt;
                                    messageViewModel.postMessageUpdate(message);
                                    EventBus.getDefault().post(new MsgEvent("imscroll", message.message.messageId));
                                } else {
                                    ToastUtils.show(fragment.getActivity(), "未识别到结果");
                                    message.isWordLoading = false;
                                    messageViewModel.postMessageUpdate(message);
                                }
                            } else {
                                ToastUtils.show(fragment.getActivity(), "未识别到结果");
                                message.isWordLoading = false;
                                messageViewModel.postMessageUpdate(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        message.isWordLoading = false;
                        messageViewModel.postMessageUpdate(message);
                    }
                });
    }

    /**
     * Returns true to hide an entry and false to show it, as the recall and changechar branches
     * show; tags not listed here are shown.
     */
    @Override
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        Message message = uiMessage.message;
        // A "safe" extra on the hosting activity's intent hides copy, multi-select, collect, save
        // and forward, and changes the translate rule.
        if ("clip".equals(tag)) {
            if (fragment.getActivity().getIntent().hasExtra("safe")) {
                return true;
            }
            return false;
        }
        if ("save".equals(tag)) {
            if (fragment.getActivity().getIntent().hasExtra("safe")) {
                return true;
            }
            // Outside safe mode, save stays visible only for image, video and file content.
            return !(message.content instanceof ImageMessageContent) && !(message.content instanceof VideoMessageContent)
                    && !(message.content instanceof FileMessageContent);
        }
        if ("collect".equals(tag)) {
            if (message.content instanceof CallVideoMessageContent || message.content instanceof CallMessageContent) {
                return true;
            }
            if (fragment.getActivity().getIntent().hasExtra("safe")) {
                return true;
            }
            return false;
        }
        if ("multiCheck".equals(tag)) {
            if (fragment.getActivity().getIntent().hasExtra("safe")) {
                return true;
            }
            return false;
        }
        // Listen is hidden for any content that isn't text; for text, it is hidden when
        // EmojiFilter.filterEmoji returns true for the content.
        if ("listen".equals(tag)) {
            if (message.content instanceof TextMessageContent) {
                if (EmojiFilter.filterEmoji(((TextMessageContent) message.content).getContent())) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }
        if ("recall".equals(tag)) {
            // Call and video-call messages are always hidden from recall, before the time check
            // runs.
            long serverDeltaTime = ChatManager.Instance().getServerDeltaTime();
            long now = System.currentTimeMillis();
            if (message.content instanceof CallVideoMessageContent || message.content instanceof CallMessageContent)
                return true;
            // Recall is shown only for own sent messages within RECALL_TIME_LIMIT seconds,
            // with server time shifted by the server delta to local time.
            if (message.direction != MessageDirection.Send || !TextUtils.equals(message.sender, ChatManager.Instance().getUserId()) || now - (message.serverTime - serverDeltaTime) >= Config.RECALL_TIME_LIMIT * 1000) {
                return true;
            }
            return false;
        }
        // Delete uses the opposite sense to recall. It is shown for call messages, for anything
        // not sent by the current user, and for own messages at least three times the recall limit
        // old. It is hidden only for own sent messages younger than that.
        if ("delete".equals(tag)) {
            long serverDeltaTime = ChatManager.Instance().getServerDeltaTime();
            long now = System.currentTimeMillis();
            if (message.content instanceof CallVideoMessageContent || message.content instanceof CallMessageContent
                    || (!(message.direction == MessageDirection.Send && TextUtils.equals(message.sender, ChatManager.Instance().getUserId()))) || now - (message.serverTime - serverDeltaTime) >= 3 * Config.RECALL_TIME_LIMIT * 1000) {
                return false;
            }
            return true;
        }
        if ("forward".equals(tag)) {
            // Forward is always hidden here for sound content, as well as for call messages and in
            // safe mode.
            if (message.content instanceof CallVideoMessageContent || message.content instanceof CallMessageContent || message.content instanceof SoundMessageContent) {
                return true;
            }
            if (fragment.getActivity().getIntent().hasExtra("safe")) {
                return true;
            }
            return false;
        }
        // Private chat is offered only for messages received in a channel conversation.
        if ("chanelPrivateChat".equals(tag)) {
            return (uiMessage.message.conversation.type != Conversation.ConversationType.Channel)
                    || uiMessage.message.direction != MessageDirection.Receive;
        }
        // Speech-to-text stays available until a result exists; once isSound is set the entry is
        // hidden.
        if ("changechar".equals(tag)) {
            if (!uiMessage.isSound) {
                return false;
            }
            return true;
        }
        // In safe mode translate is shown only for received, untranslated messages; otherwise it
        // is shown for any untranslated message, sent or received.
        if ("translate".equals(tag)) {
            if (fragment.getActivity().getIntent().hasExtra("safe")) {
                return !(message.direction == MessageDirection.Receive) || uiMessage.isTranslate;
            }
            if (!uiMessage.isTranslate) {
                return false;
            }
            return true;
        }
        if ("headphone".equals(tag)) {
            return false;
        }
        return false;
    }

    /**
     * Labels for this holder's own entries. The headphone title offers the opposite of the current
     * setting: with "earHead" stored it reads play through speaker, otherwise play through
     * earpiece. Other tags fall back to the parent's titles.
     */
    @Override
    public String contextMenuTitle(Context context, String tag) {
        if ("headphone".equals(tag)) {
            Object loud = SpUtils.get(fragment.getActivity(), "headphone", "loud");
            if ("earHead".equals(loud)) {
                return "扬声器播放";
            } else {
                return "听筒播放";
            }
        } else if ("changechar".equals(tag)) {
            return "转文字";
        } else if ("translate".equals(tag)) {
            return "翻译";
        }
        return super.contextMenuTitle(context, tag);
    }

    /**
     * Empty override with no super call, so the parent's recycling behaviour does not run for this
     * holder.
     */
    @Override
    public void onViewRecycled() {
    }


}
