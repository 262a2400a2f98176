package com.milelix.junbanshanghu.im.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import cn.wildfirechat.message.CallMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.UnreadCount;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.IMServiceStatusViewModel;
import com.milelix.junbanshanghu.im.bean.MessageEventfive;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.conversation.message.viewholder.MessageContentViewHolder;
import com.milelix.junbanshanghu.im.conversation.util.IMPersonDetailUtils;
import com.milelix.junbanshanghu.im.viewmodel.MessageViewModel;
import com.milelix.junbanshanghu.utils.SpUtils;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for one conversation (extra "conversation"; "name", "phone", "image", "uid" describe the
 * peer). The header shows the title, the unread count of the other conversations, the safe-mode
 * switch (single chats) and the details entry. Leaving sends the finish broadcasts, which also
 * close a safe-mode screen left beneath.
 */
public class ConversationActivity extends BaseMainActivity {
    private ImageView ivMore;
    private TextView tvName;
    private TextView ivSafe;
    private TextView tvCount;

    private Conversation conversation;
    private ConversationFragment conversationFragment;
    private boolean isInitialized = false;
    private String phone = "";
    private String image = "";
    private String uid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container_activity);
        ImageView ivBack = findViewById(R.id.iv_back);
        LinearLayout llBack = findViewById(R.id.ll_back);
        tvName = findViewById(R.id.tv_name);
        ivMore = findViewById(R.id.ivMore);
        ivSafe = findViewById(R.id.ivSafe);
        tvCount = findViewById(R.id.tv_count);
        ivBack.setOnClickListener(v -> back());
        llBack.setOnClickListener(v -> back());
        tvName.setOnClickListener(v -> back());
        ivMore.setOnClickListener(v -> showConversationInfo());
        ivSafe.setOnClickListener(v -> setSafe());

        readExtras(getIntent());
        conversation = getIntent().getParcelableExtra("conversation");
        if (conversation == null) {
            finish();
            return;
        }
        conversationFragment = new ConversationFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.containerFrameLayout, conversationFragment, "content").commit();
        ViewModelProviders.of(this)
                .get(IMServiceStatusViewModel.class)
                .imServiceStatusLiveData()
                .observe(this, status -> {
                    if (!isInitialized && status) {
                        init();
                        isInitialized = true;
                    }
                });
        ViewModelProviders.of(this).get(MessageViewModel.class).messageLiveData().observe(this, uiMessage -> updateUnreadCount());
        EventBus.getDefault().register(this);
    }

    private void readExtras(Intent intent) {
        phone = intent.getStringExtra("phone") == null ? "" : intent.getStringExtra("phone");
        image = intent.getStringExtra("image") == null ? "" : intent.getStringExtra("image");
        uid = intent.getStringExtra("uid") == null ? "" : intent.getStringExtra("uid");
    }

    private void init() {
        long focusMessageId = getIntent().getLongExtra("toFocusMessageId", -1);
        String channelPrivateChatUser = getIntent().getStringExtra("channelPrivateChatUser");
        conversationFragment.setupConversation(conversation, getIntent().getStringExtra("name"), focusMessageId, channelPrivateChatUser);
        setTitleAndActions();
        updateUnreadCount();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Conversation newConversation = intent.getParcelableExtra("conversation");
        if (newConversation == null) {
            finish();
            return;
        }
        readExtras(intent);
        conversation = newConversation;
        if (isInitialized) {
            init();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isInitialized) {
            updateUnreadCount();
        }
    }

    /**
     * The "name" extra, else the user's or group's name. Safe mode is offered in single chats with
     * someone else; details in group chats and for the single chat's peer.
     */
    private void setTitleAndActions() {
        String name = getIntent().getStringExtra("name");
        boolean self = conversation.type == Conversation.ConversationType.Single
                && conversation.target.equals(SpUtils.getString(this, "imUserId", ""));
        if (conversation.type == Conversation.ConversationType.Group) {
            GroupInfo groupInfo = ChatManager.Instance().getGroupInfo(conversation.target, false);
            if (TextUtils.isEmpty(name)) {
                name = groupInfo == null || TextUtils.isEmpty(groupInfo.name) ? "群聊" : groupInfo.name;
            }
            ivSafe.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(name)) {
                name = ChatManager.Instance().getUserDisplayName(conversation.target);
            }
            ivSafe.setVisibility(self ? View.GONE : View.VISIBLE);
        }
        tvName.setText(name);
        ivMore.setVisibility(View.VISIBLE);
    }

    /**
     * Unread messages of the other single and group chats.
     */
    private void updateUnreadCount() {
        UnreadCount single = ChatManager.Instance().getUnreadCountEx(Arrays.asList(Conversation.ConversationType.Single), Arrays.asList(0));
        UnreadCount group = ChatManager.Instance().getUnreadCountEx(Arrays.asList(Conversation.ConversationType.Group), Arrays.asList(0));
        int count = (single == null ? 0 : single.unread) + (group == null ? 0 : group.unread);
        if (count > 0) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            tvCount.setVisibility(View.GONE);
        }
    }

    private void back() {
        ConversationSafeActivity.sendFinishActivityBroadcast(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (conversationFragment != null && conversationFragment.onBackPressed()) {
                return true;
            }
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens the same conversation in safe mode (screenshots blocked) and leaves this screen.
     */
    private void setSafe() {
        if (MessageContentViewHolder.mSpechUtils != null && MessageContentViewHolder.mSpechUtils.mTextToSpeech != null
                && MessageContentViewHolder.mSpechUtils.mTextToSpeech.isSpeaking()) {
            MessageContentViewHolder.mSpechUtils.mTextToSpeech.stop();
        }
        Intent intent = new Intent(this, ConversationSafeActivity.class);
        intent.putExtra("conversation", conversation);
        intent.putExtra("name", getIntent().getStringExtra("name"));
        intent.putExtra("phone", phone);
        intent.putExtra("image", image);
        intent.putExtra("uid", uid);
        intent.putExtra("safe", "1");
        startActivity(intent);
        finish();
    }

    private void showConversationInfo() {
        if (conversation.type == Conversation.ConversationType.Single) {
            IMPersonDetailUtils.startActivity(this, conversation.target);
            return;
        }
        ConversationInfo conversationInfo = ChatManager.Instance().getConversation(conversation);
        if (conversationInfo == null) {
            Toast.makeText(this, "获取会话信息失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, ConversationInfoActivity.class);
        intent.putExtra("conversationInfo", conversationInfo);
        intent.putExtra("phone", phone);
        intent.putExtra("name", getIntent().getStringExtra("name"));
        startActivity(intent);
    }

    public ConversationFragment getConversationFragment() {
        return conversationFragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MsgEvent event) {
        switch (event.getType()) {
            case "setGroupName":
                tvName.setText(event.getContect());
                break;
            // the group was dismissed or left
            case "groupDis":
            case "noticegroupDis":
                finish();
                break;
            // a call ended: reopen so the call record shows
            case "audioFinish": {
                Intent intent = new Intent(this, ConversationActivity.class);
                intent.putExtra("conversation", conversation);
                intent.putExtra("name", TextUtils.isEmpty(getIntent().getStringExtra("name")) ? phone : getIntent().getStringExtra("name"));
                intent.putExtra("phone", phone);
                intent.putExtra("image", image);
                intent.putExtra("uid", uid);
                startActivity(intent);
                finish();
                break;
            }
            default:
                break;
        }
    }

    /**
     * A call made from this screen ended: its record is sent as a call message (safe mode "0").
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventfive event) {
        if (!"audio".equals(event.getType()) && !"video".equals(event.getType())) {
            return;
        }
        if (!"boda".equals(event.getTypeChoose())) {
            return;
        }
        CallMessageContent content = new CallMessageContent(event.getTypeChoose());
        content.setAudioOnly("audio".equals(event.getType()));
        content.setStatus(event.getPhone());
        content.setTime(event.getContectPostion());
        content.setSafeMode("0");
        content.setConnect(event.isConnect());
        ViewModelProviders.of(this).get(MessageViewModel.class).sendMessage(conversation, content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
