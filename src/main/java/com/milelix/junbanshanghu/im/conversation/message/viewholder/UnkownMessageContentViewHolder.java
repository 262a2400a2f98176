/*
 * Shows a plain text bubble for contents with no dedicated holder, using the message digest or a
 * fixed fallback label. EnableContextMenu lets the long-press menu apply to these bubbles too.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.milelix.junbanshanghu.im.annotation.EnableContextMenu;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.conversation.ConversationFragment;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;

/**
 * Bubble for contents no holder is registered for (e.g. files, videos, call records): shows the
 * message digest.
 */
@EnableContextMenu
public class UnkownMessageContentViewHolder extends NormalMessageContentViewHolder {
    @BindView(R.id.contentTextView)
    TextView contentTextView;

    public UnkownMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    protected void onBind(UiMessage message) {
        // digest() is never called when the content is null, so a message without content takes
        // the empty path.
        String digest = message.message.content == null ? "" : message.message.digest();
        // An empty digest, whether from a null content or not, shows the fixed "unsupported
        // message" label instead of a blank bubble.
        contentTextView.setText(digest.isEmpty() ? "[暂不支持此消息]" : digest);
    }
}
