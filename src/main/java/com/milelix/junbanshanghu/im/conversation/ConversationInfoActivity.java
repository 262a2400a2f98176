package com.milelix.junbanshanghu.im.conversation;

import androidx.fragment.app.Fragment;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;

/**
 * Details of a conversation (extra "conversationInfo"): the group settings for a group chat, the
 * chat room details for a chat room.
 */
public class ConversationInfoActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_conversation_info;
    }

    @Override
    public void initView() {
        ConversationInfo conversationInfo = getIntent().getParcelableExtra("conversationInfo");
        if (conversationInfo == null) {
            finish();
            return;
        }
        Fragment fragment;
        if (conversationInfo.conversation.type == Conversation.ConversationType.Group) {
            fragment = GroupConversationInfoFragment.newInstance(conversationInfo);
        } else if (conversationInfo.conversation.type == Conversation.ConversationType.ChatRoom) {
            fragment = new ChatRoomConversationInfoFragment();
        } else {
            finish();
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.containerFrameLayout, fragment).commit();
    }

    @Override
    public void initLoad() {
    }
}
