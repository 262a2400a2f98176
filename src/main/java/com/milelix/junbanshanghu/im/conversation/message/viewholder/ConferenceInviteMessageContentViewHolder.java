/*
 * Fills a meeting-invitation bubble from the sender's cached user info and the message digest,
 * after the base class has bound the shared bubble parts. A tap on the content only shows a toast,
 * so this holder keeps no meeting state.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.im.conversation.ConversationFragment;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;

/**
 * Meeting invitation bubble: the inviter's portrait, the invitation text and a tap to join. The
 * app has no meeting client, so joining only says so.
 */
public class ConferenceInviteMessageContentViewHolder extends NormalMessageContentViewHolder {
    @BindView(R.id.hostPortraitImageView)
    ImageView hostPortraitImageView;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.descTextView)
    TextView descTextView;

    public ConferenceInviteMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    protected void onBind(UiMessage message) {
        // The sender is shown as the host. Without cached info the portrait is null and Glide
        // shows the default header, while the title still uses getUserDisplayName.
        UserInfo host = ChatManager.Instance().getUserInfo(message.message.sender, false);
        GlideApp.with(fragment).load(host == null ? null : host.portrait).placeholder(R.mipmap.mine_header).into(hostPortraitImageView);
        titleTextView.setText(ChatManager.Instance().getUserDisplayName(message.message.sender) + "的会议邀请");
        descTextView.setText(message.message.digest());
    }

    /**
     * Bound to the content layout, so a tap anywhere on the bubble triggers this.
     */
    @OnClick(R.id.contentLayout)
    public void joinConference() {
        Toast.makeText(fragment.getContext(), "当前版本不支持会议", Toast.LENGTH_SHORT).show();
    }
}
