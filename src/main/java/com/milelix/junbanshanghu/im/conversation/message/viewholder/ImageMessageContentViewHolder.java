/*
 * Shows an image message in a chat row. It passes the thumbnail, plus the local file path when
 * there is one or the remote URL otherwise, to loadMedia of the media superclass. Tapping the
 * image or the tv_safe label opens the preview through previewMM. Before previewing, the label
 * first marks an unseen media message as read, redraws the row and reports it played to
 * ChatManager. setSendStatus extends the inherited status handling by driving the bubble's upload
 * progress and shadow from the message direction and status.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.annotation.EnableContextMenu;
import com.milelix.junbanshanghu.im.annotation.MessageContentType;
import com.milelix.junbanshanghu.im.conversation.ConversationFragment;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;
import com.milelix.junbanshanghu.im.widget.BubbleImageView;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.SpUtils;

import io.reactivex.disposables.Disposable;

@EnableContextMenu
@MessageContentType(ImageMessageContent.class)
public class ImageMessageContentViewHolder extends MediaMessageContentViewHolder {
    /**
     * Path or URL chosen in the latest onBind and handed to loadMedia.
     */
    private String imagePath;
    @BindView(R.id.imageView)
    BubbleImageView imageView;
    @BindView(R.id.tv_safe)
    TextView tv_safe;
    @BindView(R.id.tv_second)
    TextView tv_second;

    private int limitTime;
    private Disposable disposable;

    public ImageMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @OnClick(R.id.imageView)
    void preview() {
        previewMM();
    }

    @OnClick(R.id.tv_safe)
    public void onClickSafe(View view) {
        // The state changes only when the status is neither Readed nor Played. For example, an
        // unread message becomes Readed locally, its row is redrawn at the holder's position, and
        // the server is told it was played. A message already Played goes straight to the preview.
        if (message.message.status != MessageStatus.Readed && message.message.status != MessageStatus.Played) {
            message.message.status = MessageStatus.Readed;
            adapter.notifyItemChanged(position);
            ChatManager.Instance().setMediaMessagePlayed(message.message.messageId);
        }
        previewMM();
    }

    @Override
    public void onBind(UiMessage message) {
        String userId = (String) SpUtils.get(fragment.getActivity(), "imUserId", "");

        ImageMessageContent imageMessageContent = (ImageMessageContent) message.message.content;
        Bitmap thumbnail = imageMessageContent.getThumbnail();
        LogUtils.e("remoteUrl", "remoteUrlimageMessage====" + imageMessageContent.remoteUrl);
        LogUtils.e("remoteUrl", "fragmentlocalPath====" + imageMessageContent.localPath);

        // TextUtils.isEmpty treats null and "" alike, so either one makes the remote URL the path
        // used.
        if (!TextUtils.isEmpty(imageMessageContent.localPath)) {
            imagePath = imageMessageContent.localPath;
        } else {
            imagePath = imageMessageContent.remoteUrl;
        }

        loadMedia(thumbnail, imagePath, imageView);
    }


    @Override
    protected void setSendStatus(UiMessage message) {
        super.setSendStatus(message);

        Message imageMessage = message.message;

        // For content that is not an image, only the superclass status handling applies.
        if (!(imageMessage.content instanceof ImageMessageContent)) {
            return;
        }

        boolean send = imageMessage.direction == MessageDirection.Send;
        if (send) {
            // While sending, the percentage comes from the holder's bound message field
            // (this.message), not the parameter, and the bubble shows progress over a shadow.
            if (imageMessage.status == MessageStatus.Sending) {
                imageView.setPercent(this.message.progress);
                imageView.setProgressVisible(true);
                imageView.showShadow(true);
            } else if (imageMessage.status == MessageStatus.Send_Failure) {
                imageView.setProgressVisible(false);
                imageView.showShadow(false);
            } else if (imageMessage.status == MessageStatus.Sent) {
                imageView.setProgressVisible(false);
                imageView.showShadow(false);
            }
        } else {
            // Incoming images never show upload progress or shadow.
            imageView.setProgressVisible(false);
            imageView.showShadow(false);
        }
    }


}
