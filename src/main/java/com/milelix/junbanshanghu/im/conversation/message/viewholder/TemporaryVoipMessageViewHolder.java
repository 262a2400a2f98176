/*
 * Holder for temporary call messages that binds its text view and keeps the bound message without
 * drawing anything from it.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.wildfirechat.message.TemporaryCallMessageContent;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.annotation.EnableContextMenu;
import com.milelix.junbanshanghu.im.annotation.MessageContentType;
import com.milelix.junbanshanghu.im.conversation.ConversationFragment;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;

@EnableContextMenu
@MessageContentType(TemporaryCallMessageContent.class)
public class TemporaryVoipMessageViewHolder extends NormalMessageContentViewHolder {

    @BindView(R.id.contentTextView)
    TextView textView;

    UiMessage uiMessage;

    public TemporaryVoipMessageViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        // This fills textView through the matching _ViewBinding class.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(UiMessage message) {
        this.uiMessage = message;
    }

    @Override
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        return !"delete".equals(tag);
    }
}
