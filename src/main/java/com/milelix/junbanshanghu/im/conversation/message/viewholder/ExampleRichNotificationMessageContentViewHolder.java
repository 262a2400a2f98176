/*
 * Displays a sticker message as an image sized from the content's dimensions, capped at 150 dp per
 * side. It loads from the local file when one is set, and otherwise from the remote URL with a
 * spinning placeholder. The last local path is remembered so that rebinding the same file skips a
 * reload. A forward menu action opens the forward screen with the message.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.StickerMessageContent;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.annotation.EnableContextMenu;
import com.milelix.junbanshanghu.im.annotation.MessageContentType;
import com.milelix.junbanshanghu.im.annotation.MessageContextMenuItem;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.im.conversation.ConversationFragment;
import com.milelix.junbanshanghu.im.conversation.forward.ForwardActivity;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;
import com.milelix.junbanshanghu.im.third.utils.UIUtils;

@MessageContentType(value = {StickerMessageContent.class})
@EnableContextMenu()
public class ExampleRichNotificationMessageContentViewHolder extends NotificationMessageContentViewHolder {

    @BindView(R.id.stickerImageView)
    ImageView imageView;
    // Holds the local path last loaded into imageView, or null after a remote load, and is
    // compared on each bind to skip reloading the same file.
    private String path;

    public ExampleRichNotificationMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message, int position) {
        StickerMessageContent content = (StickerMessageContent) message.message.content;
        // Example: a width of 200 is capped to 150 and then converted to pixels, while a width of
        // 80 stays 80 before conversion.
        imageView.getLayoutParams().width = UIUtils.dip2Px(content.width > 150 ? 150 : content.width);
        imageView.getLayoutParams().height = UIUtils.dip2Px(content.height > 150 ? 150 : content.height);
        if (!TextUtils.isEmpty(content.localPath)) {
            if (!content.localPath.equals(path)) {
                GlideApp.with(fragment).load(content.localPath).into(imageView);
                path = content.localPath;
            }
        } else {
            CircularProgressDrawable placeholder_av_circle = new CircularProgressDrawable(fragment.getContext());
            placeholder_av_circle.setStyle(CircularProgressDrawable.DEFAULT);
            placeholder_av_circle.start();

            GlideApp.with(fragment).load(content.remoteUrl)
                .placeholder(placeholder_av_circle)
                .into(imageView);
            // Reset so that a later bind with any local path, even the earlier one, loads it again
            // over the remote image.
            path = null;
        }
    }

    @Override
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        // Returns false for every message and tag.
        return false;
    }

    @OnClick(R.id.stickerImageView)
    public void onClick(View view) {
        Toast.makeText(fragment.getContext(), "TODO", Toast.LENGTH_SHORT).show();
    }

    @MessageContextMenuItem(tag = "forward", priority = 11)
    public void forwardMessage(View view, UiMessage message) {
        Intent intent;
        intent = new Intent(fragment.getContext(), ForwardActivity.class);
        // The message goes in the intent extras, and "转发" is passed under "name".
        intent.putExtra("message", message.message);
        intent.putExtra("name", "转发");
        fragment.startActivity(intent);
    }
}
