/*
 * Binds the parts every chat bubble shares, then hands off to the subclass. onBind(UiMessage, int)
 * stores the message and position, then sets the portrait, the group sender name and the send
 * status. It then calls the subclass's onBind and finally applies the multi-select check box. The
 * annotated handlers are context menu actions whose labels and delete prompt come from
 * contextMenuTitle and contextConfirmPrompt. contextMenuItemFilter hides entries per message based
 * on the activity's safe extra, the content type, the direction and the recall time window.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.message.CallMessageContent;
import cn.wildfirechat.message.CallVideoMessageContent;
import cn.wildfirechat.message.FileMessageContent;
import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.MediaMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.SoundMessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.message.VideoMessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.annotation.MessageContextMenuItem;
import com.milelix.junbanshanghu.im.base.Config;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.im.conversation.ConversationFragment;
import com.milelix.junbanshanghu.im.conversation.forward.ForwardActivity;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;
import com.milelix.junbanshanghu.im.conversation.util.EmojiFilter;
import com.milelix.junbanshanghu.im.conversation.util.IMPersonDetailUtils;
import com.milelix.junbanshanghu.im.conversation.util.SaveImageOrFileUtils;
import com.milelix.junbanshanghu.im.detail.AddCollectModel;
import com.milelix.junbanshanghu.utils.SpUtils;

/**
 * Base of the chat bubbles (sent and received): portrait, sender name in groups, send status with
 * retry, the multi-select check box and the context menu entries every bubble shares. Subclasses
 * fill the bubble in onBind(UiMessage).
 */
public abstract class NormalMessageContentViewHolder extends MessageContentViewHolder {
    /**
     * Shared bubble views that onBind, setSendStatus and setSenderAvatar use directly.
     */
    ImageView portraitImageView;
    LinearLayout errorLinearLayout;
    TextView nameTextView;
    ProgressBar progressBar;
    CheckBox checkBox;
    TextView tvSendfail;
    ImageView singleReceiptImageView;
    FrameLayout groupReceiptFrameLayout;
    ProgressBar deliveryProgressBar;
    ProgressBar readProgressBar;

    public NormalMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message, int position) {
        super.onBind(message, position);
        // Stored so that retry, menu and preview handlers can reach the bound message later.
        this.message = message;
        this.position = position;
        setSenderAvatar(message.message);
        setSenderName(message.message);
        setSendStatus(message);
        // The subclass binds after the shared parts and can override them; the media base, for
        // example, resets the progress bar.
        onBind(message);
        // Both branches set visibility because holders are recycled across mode changes.
        if (fragment.isMultiMessageMode()) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(message.isChecked);
        } else {
            checkBox.setVisibility(View.GONE);
        }
    }

    protected abstract void onBind(UiMessage message);

    private void setSenderAvatar(Message item) {
        String portrait;
        if (item.direction == MessageDirection.Send) {
            // Own messages use the header icon saved in preferences first. If that is empty, they
            // fall back to the cached user portrait.
            portrait = SpUtils.getString(fragment.getActivity(), "headerIcon", "");
            if (TextUtils.isEmpty(portrait)) {
                UserInfo userInfo = ChatManager.Instance().getUserInfo(item.sender, false);
                portrait = userInfo == null ? null : userInfo.portrait;
            }
        } else {
            UserInfo userInfo = ChatManager.Instance().getUserInfo(item.sender, false);
            portrait = userInfo == null ? null : userInfo.portrait;
        }
        GlideApp.with(fragment).load(portrait).placeholder(R.mipmap.mine_header).into(portraitImageView);
        // Portrait taps do nothing while multi-select mode is on.
        portraitImageView.setOnClickListener(v -> {
            if (!fragment.isMultiMessageMode()) {
                IMPersonDetailUtils.startActivity(fragment.getActivity(), item.sender);
            }
        });
    }

    /**
     * The sender's name shows only on received group messages.
     */
    private void setSenderName(Message item) {
        if (item.conversation.type == Conversation.ConversationType.Group && item.direction == MessageDirection.Receive) {
            nameTextView.setVisibility(View.VISIBLE);
            // The name is looked up for this particular group through getGroupMemberDisplayName.
            nameTextView.setText(ChatManager.Instance().getGroupMemberDisplayName(item.conversation.target, item.sender));
        } else {
            nameTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Sending shows the progress bar, a failed send the retry mark; received messages show neither.
     */
    protected void setSendStatus(UiMessage message) {
        Message item = message.message;
        if (item.direction == MessageDirection.Receive) {
            progressBar.setVisibility(View.GONE);
            errorLinearLayout.setVisibility(View.GONE);
            tvSendfail.setVisibility(View.GONE);
            return;
        }
        // Any status other than Sending or Send_Failure, such as a sent message, hides all three
        // views.
        if (item.status == MessageStatus.Sending) {
            progressBar.setVisibility(View.VISIBLE);
            errorLinearLayout.setVisibility(View.GONE);
            tvSendfail.setVisibility(View.GONE);
        } else if (item.status == MessageStatus.Send_Failure) {
            progressBar.setVisibility(View.GONE);
            errorLinearLayout.setVisibility(View.VISIBLE);
            tvSendfail.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            errorLinearLayout.setVisibility(View.GONE);
            tvSendfail.setVisibility(View.GONE);
        }
    }

    public void onRetryClick(View itemView) {
        // Resends the message stored at the last bind; the view argument is not used.
        messageViewModel.resendMessage(message.message);
    }

    public void OnGroupMessageReceiptClick(View itemView) {
    }

    private boolean isSafe() {
        // Reads the hosting activity's intent on every call, so the fragment must be attached for
        // getActivity to return non-null.
        return fragment.getActivity().getIntent().hasExtra("safe");
    }

    @MessageContextMenuItem(tag = "forward", priority = 11)
    public void forwardMessage(View itemView, UiMessage message) {
        Intent intent = new Intent(fragment.getContext(), ForwardActivity.class);
        intent.putExtra("message", message.message);
        intent.putExtra("name", "转发");
        fragment.startActivity(intent);
    }

    @MessageContextMenuItem(tag = "listen", priority = 14)
    public void listen(View itemView, UiMessage message) {
        // Works as a toggle: a tap while speech is playing stops it instead of starting again.
        if (mSpechUtils.mTextToSpeech != null && mSpechUtils.mTextToSpeech.isSpeaking()) {
            mSpechUtils.mTextToSpeech.stop();
            return;
        }
        // The listen filter hides this entry for anything but text, which keeps this cast valid.
        mSpechUtils.speck(((TextMessageContent) message.message.content).getContent(), fragment.getActivity());
    }

    @MessageContextMenuItem(tag = "collect", priority = 15)
    public void collect(View itemView, UiMessage message) {
        // A voice message is collected with its remote URL and recognized text, and a translated
        // one with its translation. Any other message is collected by UID alone.
        if (message.isSound) {
            new AddCollectModel(message.message.messageUid, ((SoundMessageContent) message.message.content).remoteUrl, message.soundText, fragment.getActivity());
        } else if (message.isTranslate && message.translateContent != null) {
            new AddCollectModel(message.message.messageUid, message.translateContent.getTranslateText(), fragment.getActivity());
        } else {
            new AddCollectModel(message.message.messageUid, fragment.getActivity());
        }
    }

    @MessageContextMenuItem(tag = "save", priority = 16)
    public void save(View itemView, UiMessage message) {
        // The save filter shows this entry only for image, video and file content, so the cast
        // holds. Video falls through to the last branch and is named by its UID with ".mp4".
        MediaMessageContent content = (MediaMessageContent) message.message.content;
        if (content instanceof ImageMessageContent) {
            SaveImageOrFileUtils.saveImage(content.remoteUrl, fragment.getActivity());
        } else if (content instanceof FileMessageContent) {
            SaveImageOrFileUtils.saveFile(content.remoteUrl, fragment.getActivity(), ((FileMessageContent) content).getName());
        } else {
            SaveImageOrFileUtils.saveFile(content.remoteUrl, fragment.getActivity(), message.message.messageUid + ".mp4");
        }
    }

    @MessageContextMenuItem(tag = "recall", priority = 17)
    public void recall(View itemView, UiMessage message) {
        messageViewModel.recallMessage(message.message);
    }

    @MessageContextMenuItem(tag = "multiCheck", priority = 18)
    public void checkMessage(View itemView, UiMessage message) {
        fragment.toggleMultiMessageMode(message);
    }

    @MessageContextMenuItem(tag = "delete", priority = 19, confirm = true)
    public void removeMessage(View itemView, UiMessage message) {
        messageViewModel.deleteMessage(message.message);
    }

    @Override
    public String contextMenuTitle(Context context, String tag) {
        switch (tag) {
            case "forward":
                return "转发";
            case "listen":
                return "语音播报";
            case "collect":
                return "收藏";
            case "save":
                return "保存";
            case "recall":
                return "撤回";
            case "multiCheck":
                return "多选";
            case "delete":
                return "删除";
            default:
                return null;
        }
    }

    @Override
    public String contextConfirmPrompt(Context context, String tag) {
        // Only delete asks for confirmation, which matches confirm = true on removeMessage.
        if ("delete".equals(tag)) {
            return "确认删除此消息?";
        }
        return null;
    }

    /**
     * True hides the entry for this message. Safe-mode conversations (a "safe" extra on the
     * activity) offer no copy, save, collect, multi-select or forward.
     */
    @Override
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        Message message = uiMessage.message;
        // Voice and video call records cannot be collected, recalled, deleted or forwarded.
        boolean isCall = message.content instanceof CallVideoMessageContent || message.content instanceof CallMessageContent;
        switch (tag) {
            case "clip":
            case "multiCheck":
                // Copy and multi-select are offered only outside safe mode.
                return isSafe();
            case "save":
                return isSafe() || !(message.content instanceof ImageMessageContent || message.content instanceof VideoMessageContent
                        || message.content instanceof FileMessageContent);
            case "collect":
                return isCall || isSafe();
            case "listen":
                if (message.content instanceof TextMessageContent) {
                    // For text, the result of EmojiFilter.filterEmoji decides whether listen is
                    // hidden; other content never offers listen.
                    return EmojiFilter.filterEmoji(((TextMessageContent) message.content).getContent());
                }
                return true;
            case "recall": {
                // Recall shows only for non-call messages the current user sent, while they are
                // younger than Config.RECALL_TIME_LIMIT seconds. serverTime is first shifted by
                // the server delta before comparing with the local clock. If the limit were 120, a
                // message 119000 ms old would keep the entry, and at 120000 ms the entry hides.
                long serverDeltaTime = ChatManager.Instance().getServerDeltaTime();
                long now = System.currentTimeMillis();
                return isCall || message.direction != MessageDirection.Send
                        || !TextUtils.equals(message.sender, ChatManager.Instance().getUserId())
                        || now - (message.serverTime - serverDeltaTime) >= Config.RECALL_TIME_LIMIT * 1000;
            }
            case "delete":
                // Every message that is not a call can be deleted.
                return isCall;
            case "forward":
                // Voice messages are never offered for forwarding.
                return isCall || message.content instanceof SoundMessageContent || isSafe();
            case "translate":
                // In safe mode, translate shows only on received messages that are not yet
                // translated. Otherwise it shows on any message not yet translated.
                if (isSafe()) {
                    return message.direction != MessageDirection.Receive || uiMessage.isTranslate;
                }
                return uiMessage.isTranslate;
            default:
                // Tags not listed here are always shown.
                return false;
        }
    }
}
