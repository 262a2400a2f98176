/*
 * Bridges ChatManager's message events to LiveData streams for the conversation screens and
 * provides the send, resend, recall, delete, media download and voice playback actions. The
 * constructor adds the instance to five ChatManager listener lists and onCleared removes it. Every
 * event is wrapped in a new UiMessage and published through post. Download and playback instead
 * change flags on the UiMessage passed in and republish that same object through
 * messageUpdateLiveData. Only one voice message plays at a time, tracked by mediaPlayer and
 * playingMessage.
 */
package com.milelix.junbanshanghu.im.viewmodel;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.wildfirechat.message.FileMessageContent;
import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.MediaMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.SoundMessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.message.UserCardMessageContent;
import cn.wildfirechat.message.VideoMessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.message.notification.RecallMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback;
import cn.wildfirechat.remote.OnClearMessageListener;
import cn.wildfirechat.remote.OnDeleteMessageListener;
import cn.wildfirechat.remote.OnRecallMessageListener;
import cn.wildfirechat.remote.OnReceiveMessageListener;
import cn.wildfirechat.remote.OnSendMessageListener;

import com.milelix.junbanshanghu.im.base.Config;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;
import com.milelix.junbanshanghu.im.utils.DownloadManager;
import com.milelix.junbanshanghu.utils.MyApplication;
import com.milelix.junbanshanghu.utils.SpUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

/**
 * Sends messages and reports what happens to them. Every instance listens to ChatManager, so a
 * message sent through the activity's instance also reaches the fragment's instance (and the
 * conversation on screen) through the send listener.
 */
public class MessageViewModel extends ViewModel implements OnReceiveMessageListener, OnSendMessageListener,
        OnDeleteMessageListener, OnRecallMessageListener, OnClearMessageListener {

    /**
     * Fed by received messages and by onSendPrepare, so a row appears before the send completes.
     */
    private MutableLiveData<UiMessage> messageLiveData = new MutableLiveData<>();
    /**
     * Carries row changes: send success or failure, recall, download progress and play state.
     */
    private MutableLiveData<UiMessage> messageUpdateLiveData = new MutableLiveData<>();
    private MutableLiveData<UiMessage> messageRemovedLiveData = new MutableLiveData<>();
    private MutableLiveData<Conversation> clearMessageLiveData = new MutableLiveData<>();

    /**
     * mediaPlayer and playingMessage are set only after start succeeds, and both are cleared in
     * stopPlayAudio.
     */
    private MediaPlayer mediaPlayer;
    private UiMessage playingMessage;

    public MessageViewModel() {
        ChatManager.Instance().addOnReceiveMessageListener(this);
        ChatManager.Instance().addSendMessageListener(this);
        ChatManager.Instance().addOnMessageDeleteListener(this);
        ChatManager.Instance().addRecallMessageListener(this);
        ChatManager.Instance().addClearMessageListener(this);
    }

    @Override
    protected void onCleared() {
        // Removing the listeners stops ChatManager from calling a cleared model; stopPlayAudio
        // then releases any player still running.
        ChatManager.Instance().removeOnReceiveMessageListener(this);
        ChatManager.Instance().removeSendMessageListener(this);
        ChatManager.Instance().removeOnMessageDeleteListener(this);
        ChatManager.Instance().removeRecallMessageListener(this);
        ChatManager.Instance().removeClearMessageListener(this);
        stopPlayAudio();
    }

    /**
     * New messages of any conversation, received or being sent; observers keep those of their own
     * conversation.
     */
    public MutableLiveData<UiMessage> messageLiveData() {
        return messageLiveData;
    }

    public MutableLiveData<UiMessage> messageUpdateLiveData() {
        return messageUpdateLiveData;
    }

    public MutableLiveData<UiMessage> messageRemovedLiveData() {
        return messageRemovedLiveData;
    }

    public MutableLiveData<Conversation> clearMessageLiveData() {
        return clearMessageLiveData;
    }

    @Override
    public void onReceiveMessage(List<Message> messages, boolean hasMore) {
        if (messages == null) {
            return;
        }
        // Each message of the batch is wrapped and published on its own.
        for (Message message : messages) {
            postNewMessage(new UiMessage(message));
        }
    }

    @Override
    public void onSendPrepare(Message message, long savedTime) {
        // Published as a new message, not as an update, because the conversation has no row for it
        // yet.
        postNewMessage(new UiMessage(message));
    }

    @Override
    public void onSendSuccess(Message message) {
        // Success and failure both go out as updates of the row that onSendPrepare created.
        postMessageUpdate(new UiMessage(message));
    }

    @Override
    public void onSendFail(Message message, int errorCode) {
        postMessageUpdate(new UiMessage(message));
    }

    @Override
    public void onDeleteMessage(Message message) {
        post(messageRemovedLiveData, new UiMessage(message));
    }

    @Override
    public void onRecallMessage(Message message) {
        // Null recall events are dropped.
        if (message != null) {
            postMessageUpdate(new UiMessage(message));
        }
    }

    @Override
    public void onClearMessage(Conversation conversation) {
        post(clearMessageLiveData, conversation);
    }

    public void postMessageUpdate(UiMessage message) {
        post(messageUpdateLiveData, message);
    }

    private void postNewMessage(UiMessage message) {
        post(messageLiveData, message);
    }

    private <T> void post(MutableLiveData<T> liveData, T value) {
        // On the main thread setValue delivers at once; from other threads postValue hands the
        // value over to the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }

    /**
     * Builds a bare Message for the conversation; the overload below fills in the sender.
     */
    public void sendMessage(Conversation conversation, MessageContent content) {
        Message msg = new Message();
        msg.conversation = conversation;
        msg.content = content;
        sendMessage(msg);
    }

    public void sendMessage(Message message) {
        // The sender is always set to the current user; the callback is null, so send results
        // arrive only through the send listener methods above.
        message.sender = ChatManager.Instance().getUserId();
        ChatManager.Instance().sendMessage(message, null);
    }

    public void sendTextMsg(Conversation conversation, TextMessageContent txtContent) {
        sendMessage(conversation, txtContent);
    }

    /**
     * fullImage: the picked file is sent as it is either way (there is no compression step here).
     */
    public void sendImgMsg(Conversation conversation, File imageFileThumb, File imageFileSource, String safeMode, boolean fullImage) {
        ImageMessageContent imgContent = new ImageMessageContent(imageFileSource.getAbsolutePath());
        // A missing or nonexistent thumbnail file leaves the content without thumbnail bytes; if
        // readBytes fails, its null is set.
        if (imageFileThumb != null && imageFileThumb.exists()) {
            imgContent.setThumbnailBytes(readBytes(imageFileThumb));
        }
        imgContent.setSafeMode(safeMode);
        sendMessage(conversation, imgContent);
    }

    private static byte[] readBytes(File file) {
        // try-with-resources closes both streams even when a read fails.
        try (FileInputStream in = new FileInputStream(file); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void sendVideoMsg(Conversation conversation, File file, boolean isSafe) {
        VideoMessageContent videoMessageContent = new VideoMessageContent(file.getPath());
        // Here the safe mode is derived as "1" or "0", while the other senders pass the caller's
        // string through unchanged.
        videoMessageContent.setSafeMode(isSafe ? "1" : "0");
        sendMessage(conversation, videoMessageContent);
    }

    public void sendFileMsg(Conversation conversation, File file, String safeMode) {
        FileMessageContent fileMessageContent = new FileMessageContent(file.getPath());
        fileMessageContent.setSafeMode(safeMode);
        sendMessage(conversation, fileMessageContent);
    }

    public void sendAudioFile(Conversation conversation, File audioFile, int duration, String safeMode) {
        SoundMessageContent soundContent = new SoundMessageContent(audioFile.getAbsolutePath());
        soundContent.setDuration(duration);
        soundContent.setSafeMode(safeMode);
        sendMessage(conversation, soundContent);
    }

    /**
     * The constructor takes userId, name, portrait, companyName and phone, an order different from
     * this method's parameters.
     */
    public void sendUserCardMsg(Conversation conversation, String name, String portrait, String phone, String userId, String companyName, String safeMode) {
        UserCardMessageContent content = new UserCardMessageContent(userId, name, portrait, companyName, phone);
        content.setSafeMode(safeMode);
        sendMessage(conversation, content);
    }

    public void resendMessage(Message message) {
        // The old message is deleted first, then a fresh Message with the same conversation,
        // content and recipients is sent, so it gets a new row.
        ChatManager.Instance().deleteMessage(message);
        Message msg = new Message();
        msg.conversation = message.conversation;
        msg.content = message.content;
        msg.toUsers = message.toUsers;
        sendMessage(msg);
    }

    /**
     * A recalled text keeps its text in the recall notice's extra, for re-editing it.
     */
    public void recallMessage(Message message) {
        // The text is captured before the call, because a successful recall replaces
        // message.content.
        String text = message.content instanceof TextMessageContent ? ((TextMessageContent) message.content).getContent() : null;
        ChatManager.Instance().recallMessage(message, new GeneralCallback() {
            @Override
            public void onSuccess() {
                // message.content is now the recall notice the recall listeners get
                if (text != null && message.content instanceof RecallMessageContent) {
                    // Changes the extra of that recall content in place; on failure nothing
                    // changes.
                    message.content.extra = text;
                }
            }

            @Override
            public void onFail(int errorCode) {
            }
        });
    }

    public void deleteMessage(Message message) {
        ChatManager.Instance().deleteMessage(message);
    }

    /**
     * Where the media of a message is (its local path), or where it is saved once downloaded.
     * Null for non-media messages.
     */
    public File mediaMessageContentFile(UiMessage message) {
        MessageContent content = message.message.content;
        if (!(content instanceof MediaMessageContent)) {
            return null;
        }
        MediaMessageContent mediaContent = (MediaMessageContent) content;
        // A non-empty localPath wins, whether or not that file still exists.
        if (!TextUtils.isEmpty(mediaContent.localPath)) {
            return new File(mediaContent.localPath);
        }
        String dir;
        String name;
        if (content instanceof SoundMessageContent) {
            dir = Config.FILE_SAVE_DIR;
            // Names are keyed by messageUid, so each message maps to one fixed file; for example,
            // report.pdf in message 123 becomes "123-report.pdf".
            name = message.message.messageUid + ".mp3";
        } else if (content instanceof FileMessageContent) {
            dir = Config.FILE_SAVE_DIR;
            name = message.message.messageUid + "-" + ((FileMessageContent) content).getName();
        } else if (content instanceof VideoMessageContent) {
            dir = Config.VIDEO_SAVE_DIR;
            name = message.message.messageUid + ".mp4";
        } else {
            // Images and any other media without a localPath give null.
            return null;
        }
        return new File(dir, name);
    }

    /**
     * Fetches the remote media into targetFile. progress reaches 100 on success, which the audio row
     * takes as the signal to play.
     */
    public void downloadMedia(UiMessage message, File targetFile) {
        MessageContent content = message.message.content;
        // Without a remote URL there is nothing to fetch, and no flags change.
        if (!(content instanceof MediaMessageContent) || TextUtils.isEmpty(((MediaMessageContent) content).remoteUrl)) {
            return;
        }
        // isDownloading only guards this UiMessage object; another UiMessage wrapping the same
        // message does not share the flag.
        if (message.isDownloading) {
            return;
        }
        message.isDownloading = true;
        postMessageUpdate(message);
        // Downloads to the name plus ".tmp" and renames on success, so the target name appears
        // only for a complete file; the callbacks run on the download thread, which post handles.
        DownloadManager.download(((MediaMessageContent) content).remoteUrl, targetFile.getParent(), targetFile.getName() + ".tmp", new DownloadManager.OnDownloadListener() {
            @Override
            public void onSuccess(File file) {
                // progress is set to 100 only after the rename.
                file.renameTo(targetFile);
                message.isDownloading = false;
                message.progress = 100;
                postMessageUpdate(message);
            }

            @Override
            public void onProgress(int percent) {
                message.progress = percent;
                postMessageUpdate(message);
            }

            @Override
            public void onFail() {
                message.isDownloading = false;
                // Resetting the flag and progress lets downloadMedia be called again for this
                // message.
                message.progress = 0;
                postMessageUpdate(message);
            }
        });
    }

    /**
     * Plays a voice message; playing the one already playing stops it. The route is the earpiece
     * when the "headphone" setting is "earHead".
     */
    public void playAudioMessage(UiMessage message) {
        if (message == null || !(message.message.content instanceof SoundMessageContent)) {
            return;
        }
        // Checked before stopPlayAudio clears playingMessage; comparing ids lets different
        // UiMessage objects for the same message match.
        boolean samePlaying = playingMessage != null && playingMessage.message.messageId == message.message.messageId;
        stopPlayAudio();
        // For the same message, the stop above acts as the toggle and nothing new starts.
        if (samePlaying) {
            return;
        }
        File file = mediaMessageContentFile(message);
        // Without a local file, the method returns without playing; fetching the file is a
        // separate call to downloadMedia.
        if (file == null || !file.exists()) {
            return;
        }
        // Only received voice messages are marked Played, both locally and in ChatManager, and
        // only once.
        if (message.message.direction == MessageDirection.Receive && message.message.status != MessageStatus.Played) {
            message.message.status = MessageStatus.Played;
            ChatManager.Instance().setMediaMessagePlayed(message.message.messageId);
        }
        mediaPlayer = new MediaPlayer();
        try {
            // The default "loud" means the music stream unless the setting is "earHead"; the
            // stream type is set before prepare, as MediaPlayer requires.
            if ("earHead".equals(SpUtils.get(MyApplication.getContext(), "headphone", "loud"))) {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            } else {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            mediaPlayer.setDataSource(file.getAbsolutePath());
            // When playback ends, stopPlayAudio releases the player and republishes the row with
            // isPlaying false.
            mediaPlayer.setOnCompletionListener(mp -> stopPlayAudio());
            // prepare is synchronous, so start follows directly; an IOException releases the
            // player and leaves playingMessage unset.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            return;
        }
        // The playing flags are set only after start succeeds.
        message.isPlaying = true;
        playingMessage = message;
        postMessageUpdate(message);
    }

    /**
     * Does nothing when no player and no playing message exist; it is also the completion handler
     * and part of onCleared.
     */
    public void stopPlayAudio() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playingMessage != null) {
            UiMessage message = playingMessage;
            // playingMessage is cleared before the update is posted, so any call into
            // playAudioMessage made from that update finds no message playing.
            playingMessage = null;
            message.isPlaying = false;
            postMessageUpdate(message);
        }
    }
}
