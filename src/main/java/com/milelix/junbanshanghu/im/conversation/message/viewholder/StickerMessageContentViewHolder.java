/*
 * Shows a sticker message as an image sized from the sticker's own dimensions, and lets the user
 * mark it read through the tv_safe view. onBind sizes the image view, then loads either the local
 * file or the remote URL with Glide. It remembers the last local path, so rebinding the same file
 * skips the reload. onClickSafe updates the message status both locally and through ChatManager,
 * then asks the adapter to redraw.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.StickerMessageContent;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.annotation.EnableContextMenu;
import com.milelix.junbanshanghu.im.annotation.MessageContentType;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.im.conversation.ConversationFragment;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;
import com.milelix.junbanshanghu.im.third.utils.UIUtils;
import com.milelix.junbanshanghu.utils.LogUtils;

import io.reactivex.disposables.Disposable;

@EnableContextMenu
@MessageContentType(StickerMessageContent.class)
public class StickerMessageContentViewHolder extends NormalMessageContentViewHolder {
    @BindView(R.id.stickerImageView)
    ImageView imageView;

    @BindView(R.id.tv_safe)
    TextView tv_safe;
    private Disposable disposable;

    @BindView(R.id.tv_second)
    TextView tv_second;
    private int limitTime;
    /**
     * Local path last loaded into imageView; null after a remote bind.
     */
    private String path;

    public StickerMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message) {
        StickerMessageContent content = (StickerMessageContent) message.message.content;
        // This is the height the sticker would have if scaled to 150 wide. It uses integer
        // division, so content.width must be non-zero. Example: 300 by 200 gives heightM 100, and
        // the view becomes 150 by 100 dp. 100 by 80 gives heightM 120, so the view stays 100 by
        // 80.
        int heightM = content.height * 150 / content.width;

        imageView.getLayoutParams().width = UIUtils.dip2Px(content.width > 150 ? 150 : content.width);
        imageView.getLayoutParams().height = UIUtils.dip2Px(content.height > heightM ? heightM : content.height);
        LogUtils.e("height", "height===" + content.height + "====" + content.width + "=======" + heightM);
        if (!TextUtils.isEmpty(content.localPath)) {
            // The size above is reapplied, but the same local file is not reloaded. A remote
            // bind clears path.
            if (content.localPath.equals(path))
                return;
            GlideApp.with(fragment)
                    .load(content.localPath)
                    .into(imageView);
            path = content.localPath;
        } else {
            // Remote images show a spinning placeholder while loading. A later local bind always
            // loads, since path is cleared here.
            path = null;
            CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(fragment.getContext());
            circularProgressDrawable.setStyle(CircularProgressDrawable.DEFAULT);
            circularProgressDrawable.start();
            GlideApp.with(fragment)
                    .load(content.remoteUrl)
                    .placeholder(circularProgressDrawable)
                    .into(imageView);
        }
    }

    public void onClick(View view) {

    }

    @OnClick(R.id.tv_safe)
    public void onClickSafe(View view) {
        // Only a message that is neither Readed nor Played is changed and reported to ChatManager.
        // Either way, the whole list is redrawn so the new status shows.
        if (message.message.status != MessageStatus.Readed && message.message.status != MessageStatus.Played) {
            message.message.status = MessageStatus.Readed;
            ChatManager.Instance().setMediaMessagePlayed(message.message.messageId);
        }
        adapter.notifyDataSetChanged();
    }
}
