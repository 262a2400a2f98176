/*
 * Adds the handling that media bubbles share on top of the common bubble base. onBind toggles the
 * progress bar from the download flag and the send status, and loadMedia builds a Glide request
 * with a thumbnail or a fixed placeholder. previewMM gathers every image in the adapter's list and
 * opens the viewer at the current one, so the adapter must be a ConversationMessageAdapter.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.core.MessageStatus;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.im.base.GlideRequest;
import com.milelix.junbanshanghu.im.bean.ImageEvent;
import com.milelix.junbanshanghu.im.conversation.ConversationFragment;
import com.milelix.junbanshanghu.im.conversation.adapter.ConversationMessageAdapter;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;
import com.milelix.junbanshanghu.im.other.ShowImageActivity;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of bubbles that carry a file (image, voice, card): shows the progress bar while the media
 * is sent or downloaded, loads pictures and opens the picture viewer.
 */
public abstract class MediaMessageContentViewHolder extends NormalMessageContentViewHolder {

    public MediaMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    protected void onBind(UiMessage message) {
        // When a subclass calls this, it runs after setSendStatus and has the final say on the
        // bar, adding the downloading case.
        if (message.isDownloading || message.message.status == MessageStatus.Sending) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the picture at imagePath (a local path or a URL), showing the thumbnail until it is
     * there.
     */
    protected void loadMedia(Bitmap thumbnail, String imagePath, ImageView imageView) {
        GlideRequest<Drawable> request = GlideApp.with(fragment).load(imagePath);
        // A decoded thumbnail stands in while the full picture loads; without one, the error image
        // is shown as placeholder.
        if (thumbnail != null) {
            request = request.placeholder(new BitmapDrawable(fragment.getResources(), thumbnail));
        } else {
            request = request.placeholder(R.mipmap.img_error);
        }
        request.centerCrop().into(imageView);
    }

    /**
     * Opens the picture viewer on the pictures of this conversation, starting at this one.
     */
    protected void previewMM() {
        List<String> urls = new ArrayList<>();
        int current = 0;
        for (UiMessage uiMessage : ((ConversationMessageAdapter) adapter).getMessages()) {
            if (uiMessage.message.content instanceof ImageMessageContent) {
                ImageMessageContent content = (ImageMessageContent) uiMessage.message.content;
                // The index is taken before the add, so it equals this image's slot in urls; for
                // example, the third image found gives current 2.
                if (uiMessage.message.messageId == message.message.messageId) {
                    current = urls.size();
                }
                // Uses the local file when its path is non-empty, otherwise the remote URL.
                urls.add(TextUtils.isEmpty(content.localPath) ? content.remoteUrl : content.localPath);
            }
        }
        // If the adapter holds no image messages, nothing opens.
        if (urls.isEmpty()) {
            return;
        }
        // The viewer takes the list from this sticky event, so it is posted before the activity
        // starts. The start index travels in the position extra.
        EventBus.getDefault().postSticky(new ImageEvent("showImage", "", urls));
        fragment.startActivity(new Intent(fragment.getContext(), ShowImageActivity.class).putExtra("position", current));
    }
}
