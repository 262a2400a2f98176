/*
 * Shows one conversation in a window that blocks screen capture, and hosts a ConversationFragment
 * that is set up once the IM service first reports a connected status. The conversation comes from
 * the "conversation" intent extra, and the phone and image extras are copied into fields at
 * several lifecycle points. The activity registers with EventBus in afterViews and unregisters
 * either in onDestroy or when the user switches away through ivSafe. While it is registered, an
 * "audioFinish" MsgEvent restarts this screen and each MessageEventfive may send a call message
 * into the conversation. The back key and the header back views send two broadcasts instead of
 * finishing the activity here.
 */
package com.milelix.junbanshanghu.im.conversation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.message.CallMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.IMServiceStatusViewModel;
import com.milelix.junbanshanghu.im.bean.MessageEventfive;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.conversation.message.viewholder.MessageContentViewHolder;
import com.milelix.junbanshanghu.im.viewmodel.MessageViewModel;
import com.milelix.junbanshanghu.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationSafeActivity extends BaseMainActivity {

    /**
     * Static, so it holds the unread-count view of whichever instance ran onCreate most recently;
     * setSafe hides it.
     */
    public static   TextView unreadSafeTv;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.ivSafe)
    TextView ivSafe;
    @BindView(R.id.ll_back)
    LinearLayout llBack;

    private Conversation conversation;
    public  String uid;

    private ConversationFragment conversationFragment;
    /**
     * Ensures init runs once, even if the status LiveData later emits true again.
     */
    private boolean isInitialized = false;
    /**
     * Both stay "" unless the launching intent has a "phone" extra; in that case image takes the
     * "image" extra, which can be null.
     */
    public  String  phone = "";
    public  String image = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container_activity_safe);
        LogUtils.e("onCreate====","onCreate====safe======");
        // FLAG_SECURE stops screenshots and hides the window content from screen recording and the
        // recents preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Binding must come after setContentView, since the lookups search the decor view; the
        // next lines already use ivMore and ivSafe.
        ButterKnife.bind(ConversationSafeActivity.this);

        unreadSafeTv = findViewById(R.id.tv_count);  ivMore.setVisibility(View.GONE);
         ivSafe .setVisibility(View.VISIBLE);

        // Read only here; setSafe forwards it to ConversationActivity.
        uid = getIntent().getStringExtra("uid");
        if (getIntent().hasExtra("phone")){
          phone = getIntent().getStringExtra("phone");
          image = getIntent().getStringExtra("image");
        }
        afterViews(ConversationSafeActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-reads the extras from getIntent() each time the activity returns to the foreground.
        if (getIntent().hasExtra("phone")){
            phone = getIntent().getStringExtra("phone");
            image = getIntent().getStringExtra("image");
        }
    }

    @OnClick({R.id.ivSafe})
    void setSafe() {
        // Stops any text-to-speech playback held by the static helper on MessageContentViewHolder
        // before the screen is left.
        if(MessageContentViewHolder.mSpechUtils!=null&&MessageContentViewHolder.mSpechUtils.mTextToSpeech.isSpeaking()){
            MessageContentViewHolder.mSpechUtils.mTextToSpeech.stop();
        }
        // Unregistering here means this activity no longer receives audioFinish or call events
        // while it stays in the back stack. onDestroy checks isRegistered so it does not
        // unregister a second time.
        EventBus.getDefault().unregister(this);
        unreadSafeTv.setVisibility(View.GONE);
        Intent intent2 = new Intent(this, ConversationActivity.class);
        intent2.putExtra("conversation", conversation);
        intent2.putExtra("name", getIntent().getStringExtra("name"));
        intent2.putExtra("phone",  phone);
        intent2.putExtra("image",   image);
        // relationType "1" is set only on this hand-off; the target activity reads it.
        intent2.putExtra("relationType", "1");
        intent2.putExtra("uid", uid);
        startActivity(intent2);
    }
    /**
     * conversationFragment is assigned later in this same call, yet it is non-null when init runs.
     * LiveData delivers values only once the owner is started, which comes after onCreate returns.
     */
    protected void afterViews(Activity activity) {
        ViewModelProviders.of(this)
                .get(IMServiceStatusViewModel.class)
                .imServiceStatusLiveData()
                .observe(ConversationSafeActivity.this, status -> {
                    // A false status is ignored; the first true value triggers a single setup.
                    if (!isInitialized && status) {
                        init();
                        isInitialized = true;
                    }
                });
        conversationFragment = new ConversationFragment();
        // The fragment is added under the tag "contentsafe", inside containerFrameLayout.
        getSupportFragmentManager().beginTransaction().add(R.id.containerFrameLayout, conversationFragment, "contentsafe").commit();
        setConversationBackground();
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        LogUtils.e("activity","activity==onDestroy=========");
    }

    protected void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when some view holds focus, because its window token is
        // needed for the call.
        View v = getCurrentFocus();
        if (v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下的如果是BACK，同时没有重复
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Returning true consumes the first press, so onBackPressed does not run for it.
            // Closing is left to whatever receives the broadcasts, and a key that is held down and
            // repeating falls through to super.
            sendFinishActivityBroadcast(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Sends the implicit broadcasts "action_a" and "action_b"; the method itself finishes nothing.
     */
    public static void sendFinishActivityBroadcast(Context context) {
        Intent intent = new Intent("action_a");
        context.sendBroadcast(intent);  //发送退出广播
        Intent intent2 = new Intent("action_b");
        context.sendBroadcast(intent2);  //发送退出广播
    }

    public ConversationFragment getConversationFragment() {
        return conversationFragment;
    }

    @Override
    public void onBackPressed() {
        // The fragment handles back first, for example to close an open panel; the activity's
        // default back runs only when the fragment returns false.
        if (!conversationFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    private void showConversationInfo() {
        Intent intent = new Intent(this, ConversationInfoActivity.class);
        // ChatManager returns null when it has no info for this conversation, and then a toast is
        // shown instead of starting the info screen.
        ConversationInfo conversationInfo = ChatManager.Instance().getConversation(conversation);
        if (conversationInfo == null) {
            Toast.makeText(this, "获取会话信息失败", Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("conversationInfo", conversationInfo);
            intent.putExtra("phone", phone);
            intent.putExtra("name", getIntent().getStringExtra("name"));
            startActivity(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Swaps the displayed conversation in place; the fragment keeps its instance and is
        // reconfigured from the new intent's extras.
        conversation = intent.getParcelableExtra("conversation");
        LogUtils.e("onNewIntent","onNewIntent==============="+conversationFragment.isInLayout());
        if (conversation == null) {
            finish();
        }
        if (getIntent().hasExtra("phone")){
            phone = getIntent().getStringExtra("phone");
            image = getIntent().getStringExtra("image");
        }

        conversation = intent.getParcelableExtra("conversation");
        String conversationTitle = intent.getStringExtra("conversationTitle");
        // -1 is the value used when the extra is missing, the same one buildConversationIntent
        // passes when no message is to be focused.
        long d = intent.getLongExtra("toFocusMessageId", -1);
        String channelPrivateChatUser = intent.getStringExtra("channelPrivateChatUser");
        // Unlike init, this passes a null title and forwards channelPrivateChatUser.
        conversationFragment.setupConversation(conversation, null, d, channelPrivateChatUser);
    }

    private void init() {
        LogUtils.e("","conversation==="+conversation);
        LogUtils.e("onCreate","phone"+getIntent().getStringExtra("phone"));
        if (getIntent().hasExtra("phone")){
            phone = getIntent().getStringExtra("phone");
            image = getIntent().getStringExtra("image");
        }
        Intent intent = getIntent();
        // The conversation is read from the intent only once the service is connected, so it stays
        // null until then.
        conversation = intent.getParcelableExtra("conversation");
        String conversationTitle = intent.getStringExtra("conversationTitle");
        long d = intent.getLongExtra("toFocusMessageId", -1);
        if (conversation == null) {
            finish();
        }
        conversationFragment.setupConversation(conversation, conversationTitle, d, null);

    }

    /**
     * Every overload funnels into the last one; for example (context, type, target, line) becomes
     * new Conversation(type, target, line) with a null channel user and focus id -1.
     */
    public static Intent buildConversationIntent(Context context, Conversation.ConversationType type, String target, int line) {

        return buildConversationIntent(context, type, target, line, -1);
    }

    public static Intent buildConversationIntent(Context context, Conversation.ConversationType type, String target, int line, long toFocusMessageId) {
        return buildConversationIntent(context, new Conversation(type, target, line), null, toFocusMessageId);

    }

    public static Intent buildConversationIntent(Context context, Conversation.ConversationType type, String target, int line, String channelPrivateChatUser) {
        return buildConversationIntent(context, new Conversation(type, target, line), channelPrivateChatUser, -1);

    }

    /**
     * Only the conversation, focus id and channel user are put in the intent, so phone, image and
     * name stay at their defaults unless the caller adds them.
     */
    public static Intent buildConversationIntent(Context context, Conversation conversation, String channelPrivateChatUser, long focusMessageId) {
        Intent intent = new Intent(context, ConversationSafeActivity.class);
        intent.putExtra("conversation", conversation);
        intent.putExtra("toFocusMessageId", focusMessageId);
        intent.putExtra("channelPrivateChatUser", channelPrivateChatUser);
        return intent;
    }
    @OnClick({R.id.iv_back, R.id.tv_name, R.id.ll_back})
    void back() {
        sendFinishActivityBroadcast(this);
    }

    @OnClick(R.id.ivMore)
    void setMore() {
        showConversationInfo();
    }

    private void setConversationBackground() {
    }
    /**
     * On "audioFinish" this starts a fresh instance for the same conversation and finishes the
     * current one. The name extra falls back to the phone extra when the name is empty, and other
     * event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MsgEvent messageEvent) {
        if (messageEvent.getType().equals("audioFinish")){
            LogUtils.e("onMoonEvent","onMoonEvent==="+messageEvent.getType());
            Intent intent2 = new Intent(this, ConversationSafeActivity.class);
            intent2.putExtra("conversation", conversation);
            if(TextUtils.isEmpty(getIntent().getStringExtra("name"))){
                intent2.putExtra("name", getIntent().getStringExtra("phone"));
            }else {
                intent2.putExtra("name", getIntent().getStringExtra("name"));
            }
            intent2.putExtra("phone",  phone);
            intent2.putExtra("image",   image);
            startActivity(intent2);
            finish();
        }

    }


    /**
     * Runs on the main thread, and every call is sent with safe mode "1".
     */
    @Subscribe(threadMode = ThreadMode.MAIN )
    public void onMessageEvent(final MessageEventfive event) {

        sendAudioOrVideo(event,  "1");
    }
    /**
     * Only events whose typeChoose is "boda" produce a message; audio sets audioOnly true and
     * video sets it false. For example, type "video" with choice "boda" sends a CallMessageContent
     * whose status is the event's phone and whose time is its contectPostion.
     */
    private void sendAudioOrVideo(MessageEventfive event, String mode){
        LogUtils.e("event===" , "event===" + event.isConnect());
        // ViewModelProviders.of(this) returns the same activity-scoped instance each time, so no
        // new model is created per event.
        MessageViewModel mMessageViewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        switch (event.getType()) {
            case "audio":
                if (event.getTypeChoose().equals("boda")) {
                    CallMessageContent mCallMessageContent = new CallMessageContent(event.getTypeChoose());
                    mCallMessageContent.setAudioOnly(true);
                    mCallMessageContent.setStatus(event.getPhone());
                    mCallMessageContent.setTime(event.getContectPostion());
                    mCallMessageContent.setSafeMode(mode);
                    mCallMessageContent.setConnect(event.isConnect());
                    mMessageViewModel.sendMessage(conversation, mCallMessageContent);
                }
                break;
            case "video":
                if (event.getTypeChoose().equals("boda")) {
                    CallMessageContent mCallMessageContent = new CallMessageContent(event.getTypeChoose());
                    mCallMessageContent.setAudioOnly(false);
                    mCallMessageContent.setStatus(event.getPhone());
                    mCallMessageContent.setTime(event.getContectPostion());
                    mCallMessageContent.setSafeMode(mode);
                    mCallMessageContent.setConnect(event.isConnect());
                    mMessageViewModel.sendMessage(conversation, mCallMessageContent);
                }
                break;
        }

    }
}
