/*
 * Fills one row of the forward picker from a ConversationInfo. The conversation type decides
 * whether group or user info is read from ChatManager. That lookup then supplies both the row's
 * name and its portrait. The fragment passed in at construction is what every Glide load here is
 * tied to.
 */
package com.milelix.junbanshanghu.im.conversation.forward.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A recent conversation row of the forward picker: portrait and name of the user or group.
 */
public class ConversationViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.nameTextView)
    TextView nameTextView;
    @BindView(R.id.portraitImageView)
    CircleImageView portraitImageView;

    /**
     * Set once in the constructor and used only as the Glide request owner.
     */
    private Fragment fragment;

    public ConversationViewHolder(Fragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        // Fills the @BindView fields, so onBind may only run after the constructor.
        ButterKnife.bind(this, itemView);
    }

    public void onBind(ConversationInfo conversationInfo) {
        Conversation conversation = conversationInfo.conversation;
        String name;
        String portrait;
        if (conversation.type == Conversation.ConversationType.Group) {
            // If no GroupInfo comes back, the row shows the fixed group label and a null portrait,
            // so Glide falls back to the group placeholder.
            GroupInfo groupInfo = ChatManager.Instance().getGroupInfo(conversation.target, false);
            name = groupInfo == null ? "群聊" : groupInfo.name;
            portrait = groupInfo == null ? null : groupInfo.portrait;
            GlideApp.with(fragment).load(portrait).placeholder(R.mipmap.ic_group_cheat).into(portraitImageView);
        } else {
            UserInfo userInfo = ChatManager.Instance().getUserInfo(conversation.target, false);
            // An unknown user is shown by the raw target id; for example, an unknown target "u123"
            // displays as "u123". A known user is named through getUserDisplayName.
            name = userInfo == null ? conversation.target : ChatManager.Instance().getUserDisplayName(conversation.target);
            portrait = userInfo == null ? null : userInfo.portrait;
            GlideApp.with(fragment).load(portrait).placeholder(R.mipmap.mine_header).into(portraitImageView);
        }
        nameTextView.setText(name);
    }
}
