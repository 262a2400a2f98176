/*
 * Shows the details fragment for one parcelled ConversationInfo, chosen by conversation type, and
 * closes itself when no usable info arrives. It also closes when a group-dissolution event is
 * delivered on the main thread.
 */
package com.milelix.junbanshanghu.im.conversation;

import androidx.fragment.app.Fragment;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.MsgEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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
        // Without the extra there is nothing to show, so the screen closes before any fragment is
        // attached.
        ConversationInfo conversationInfo = getIntent().getParcelableExtra("conversationInfo");
        if (conversationInfo == null) {
            finish();
            return;
        }
        Fragment fragment;
        if (conversationInfo.conversation.type == Conversation.ConversationType.Group) {
            fragment = GroupConversationInfoFragment.newInstance(conversationInfo);
        } else if (conversationInfo.conversation.type == Conversation.ConversationType.ChatRoom) {
            // The chat room fragment is created without arguments, unlike the group fragment,
            // which gets the ConversationInfo.
            fragment = new ChatRoomConversationInfoFragment();
        } else {
            // Single chats and any other type have no details screen here, so the activity simply
            // closes.
            finish();
            return;
        }
        // replace rather than add, so the container holds exactly this one fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.containerFrameLayout, fragment).commit();
    }

    @Override
    public void initLoad() {
    }

    /**
     * The group was left or dissolved (as the chat screen closes on it): its details close too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MsgEvent event) {
        if ("groupDis".equals(event.getType()) || "noticegroupDis".equals(event.getType())) {
            finish();
        }
    }
}
