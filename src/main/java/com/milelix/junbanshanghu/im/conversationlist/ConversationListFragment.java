package com.milelix.junbanshanghu.im.conversationlist;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.conversation.header.UserViewModel;
import com.milelix.junbanshanghu.im.conversation.util.MyLinearLayoutManager;
import com.milelix.junbanshanghu.im.conversation.util.UpdateJunBanUserUtils;
import com.milelix.junbanshanghu.im.conversationlist.bean.MessageTypeListBean;
import com.milelix.junbanshanghu.im.conversationlist.bean.MessageTypeListResultBean;
import com.milelix.junbanshanghu.im.conversationlist.notification.ConnectionStatusNotification;
import com.milelix.junbanshanghu.im.group.GroupViewModel;
import com.milelix.junbanshanghu.im.utils.PushJumpUtil;
import com.milelix.junbanshanghu.im.widget.ProgressFragment;
import com.milelix.junbanshanghu.module.phonebook.DialUpActivity;
import com.milelix.junbanshanghu.module.phonebook.MoreUtils;
import com.milelix.junbanshanghu.module.phonebook.SearchMuiltPhoneBookActivity;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the conversation list for single and group chats, plus two summary rows (notices and site
 * messages) that are filled from a server request.
 */
public class ConversationListFragment extends ProgressFragment implements View.OnClickListener{
    /**
     * Only single and group conversations are loaded; the same list is used for the bulk refresh
     * in onMoonEvent, so both views cover the same conversations.
     */
    private static final List<Conversation.ConversationType> types = Arrays.asList(Conversation.ConversationType.Single, Conversation.ConversationType.Group);
    /**
     * Conversation line 0 only; it is passed both to the view model factory and to
     * getConversationList.
     */
    private static final List<Integer> lines = Arrays.asList(0);
    private String msgId = "";
    private ConversationListViewModel conversationListViewModel;
    private ConversationListAdapter adapter;
    private RecyclerView recyclerView;
    private TextView tvResult;
    private ImageView dailUp, ivMore, ivVoice;
    private EditText et;
    private TextView noticeTitle, letterTitle;
    private TextView noticeContent, letterContent;
    private View noticeDot, letterDot;
    private Layer noticeLayer, letterLayer;
    private MyLinearLayoutManager layoutManager;
    private String noticeTitleString, letterTitleString;

    @Override
    protected int contentLayout() {
        return R.layout.conversationlist_frament;
    }

    /**
     * Message 1 reloads conversations only when the list is still empty; message 2 fetches the
     * notice and site-message summaries. The handler is built without a Looper, so it binds to the
     * thread that creates the fragment.
     */
    public Handler postHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (adapter.getItemCount() == 0) {
                        reloadConversations();
                    }
                    break;
                case 2:
                    // The reply is read by position: index 0 fills the notice row and index 1
                    // fills the site-message row. If the list has fewer than two entries, the
                    // catch below swallows the error, and any row already set stays as it was.
                    RetrofitManager.sendGetRequest("message-center/message-info/getBizMsgType", MessageTypeListResultBean.class, new RetrofitManager.AbstractResultHandler<MessageTypeListResultBean>(getContext()) {
                        @Override
                        public void onResult(MessageTypeListResultBean data) {
                            List<MessageTypeListBean> msgList = data.getData();
                            try {
                                MessageTypeListBean noticeBean = msgList.get(0);
                                MessageTypeListBean letterBean = msgList.get(1);

                                noticeTitleString = noticeBean.getTitle();
                                String noticeC = noticeBean.getContent();
                                String subC;
                                // The row text is "title:content" when there is a title, and only
                                // the content when there is none. For example, title "A" with
                                // content "B" shows "A:B".
                                if (!TextUtils.isEmpty(noticeTitleString)) {
                                    subC = noticeTitleString + ":" + noticeC;
                                } else {
                                    subC = noticeC;
                                }
                                noticeContent.setText(subC);
                                // The red dot is shown only for a positive unread count; zero or a
                                // negative count hides it.
                                if (noticeBean.getUnreadNum() > 0) {
                                    noticeDot.setVisibility(View.VISIBLE);
                                } else {
                                    noticeDot.setVisibility(View.GONE);
                                }

                                letterTitleString = letterBean.getTitle();
                                String letterC = letterBean.getContent();
                                String subC1;
                                if (!TextUtils.isEmpty(letterTitleString)) {
                                    subC1 = letterTitleString + ":" + letterC;
                                } else {
                                    subC1 = letterC;
                                }
                                letterContent.setText(subC1);
                                if (letterBean.getUnreadNum() > 0) {
                                    letterDot.setVisibility(View.VISIBLE);
                                } else {
                                    letterDot.setVisibility(View.GONE);
                                }

                                int num1 = noticeBean.getUnreadNum();
                                int num2 = letterBean.getUnreadNum();
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onBeforeResult() {

                        }

                        @Override
                        public void onAfterFailure() {

                        }
                    });
                    break;
            }

        }
    };

    @Override
    protected void afterViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        tvResult = view.findViewById(R.id.tvResult);
        noticeTitle = view.findViewById(R.id.noticeTitle);
        letterTitle = view.findViewById(R.id.letterTitle);
        noticeContent = view.findViewById(R.id.noticeContent);
        letterContent = view.findViewById(R.id.letterContent);
        noticeDot = view.findViewById(R.id.noticeRedDotView);
        letterDot = view.findViewById(R.id.letterRedDotView);
        noticeLayer = view.findViewById(R.id.noticeLayer);
        letterLayer = view.findViewById(R.id.letterLayer);

        dailUp = view.findViewById(R.id.dailUp);
        ivMore = view.findViewById(R.id.ivMore);
        ivVoice = view.findViewById(R.id.iv_voice);
        et = view.findViewById(R.id.et);
        // The search box is not focusable, so tapping it opens the search screen through onClick
        // instead of raising the keyboard.
        et.setFocusable(false);
        et.setOnClickListener(this);
        dailUp.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        ivVoice.setOnClickListener(this);

        noticeLayer.setOnClickListener(v -> {
            // Index 0 and 1 here match the positions read from the summary response in handler
            // message 2.
            MessageTypeListActivity.start(getContext(), 0, "消息通知");
        });
        letterLayer.setOnClickListener(v -> {
            MessageTypeListActivity.start(getContext(), 1, "站内信");
        });

        init();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // adapter is null until init() runs from afterViews, so a visibility change before the
        // views exist must not reload anything.
        if (null != adapter && isVisibleToUser) {
            reloadConversations();
            getData();
        }
        if (isVisibleToUser) {
            // 发送自定义事件，标识按钮变化
            EventBus.getDefault().post(new MessageEvent("phone_show_button", "ConversationListFragment"));
        }
    }

    @Override
    public void onResume() {
        // The summary fetch is posted with a 500 ms delay, so it runs after the reload below has
        // started.
        getData();
        super.onResume();
        reloadConversations();
    }

    private void init() {
        showContent();
        adapter = new ConversationListAdapter(this);
        conversationListViewModel = new ViewModelProvider(this, new ConversationListViewModelFactory(types, lines)).get(ConversationListViewModel.class);
        // Both the empty and the non-empty branch hide tvResult; only the visibility of the list
        // changes.
        conversationListViewModel.conversationListLiveData().observe(this, conversationInfos -> {
            LogUtils.e("conversationInfos", "conversationInfos=====" + conversationInfos.size());
            if (conversationInfos.size() == 0) {
                tvResult.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            } else {
                tvResult.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            adapter.setConversationInfos(conversationInfos);
        });
        layoutManager = new MyLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // 刷新用户信息,以便网络拉取用户信息后更新界面
        ViewModelProviders.of(this).get(UserViewModel.class).userInfoLiveData().observe(this, new Observer<List<UserInfo>>() {
            @Override
            public void onChanged(List<UserInfo> userInfoList) {
                // Only the rows currently on screen are redrawn. For example, first=3 and last=7
                // notify 5 items starting at position 3.
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                adapter.notifyItemRangeChanged(first, last - first + 1);
            }
        });
        ViewModelProviders.of(this).get(GroupViewModel.class).groupInfoUpdateLiveData().observe(this, new Observer<List<GroupInfo>>() {
            @Override
            public void onChanged(List<GroupInfo> groupInfoList) {
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                adapter.notifyItemRangeChanged(first, last - first + 1);
            }
        });
        conversationListViewModel.connectionStatusLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {

                // This notification object is created for each status change and only has its
                // value set; nothing else is done with it here.
                ConnectionStatusNotification statusNotifi = new ConnectionStatusNotification();
                LogUtils.e("statusNotifi==", "conversationListViewModel======" + status);
                // -1 未连接, 0 正在连接, 1 已连接, 2 正在同步
                switch (status) {
                    case -1:
                        statusNotifi.setValue("连接失败");
                        break;
                    case 0:
                        statusNotifi.setValue("正在连接...");
                        break;
                    case 1:
                        // When the connection is established and the list is still empty, the list
                        // is reloaded once and a badge-update event is posted.
                        if (adapter.getItemCount() == 0) {
                            reloadConversations();
                            EventBus.getDefault().post(new MessageEvent("音视频角标更新", "xiaomi"));
                        }
                        break;
                    case 2:
                        statusNotifi.setValue("正在同步...");
                        break;
                    default:
                        break;
                }
            }
        });
        PushJumpUtil.getInstance().refreshMessageLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean o) {
                // A refresh signal from PushJumpUtil refetches the summaries immediately, with no
                // delay.
                postHandler.sendEmptyMessage(2);
            }
        });

    }


    /**
     * Status 2 means syncing (see the status mapping above); reloading mid-sync is skipped, and it
     * is expected to happen again once the connection reports connected.
     */
    private void reloadConversations() {
        // 正在同步时不重新加载
        if (ChatManager.Instance().getConnectionStatus() == 2) {
            return;
        }
        conversationListViewModel.reloadConversationList();
        conversationListViewModel.reloadConversationUnreadStatus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MsgEvent event) {
        LogUtils.e("messageEvent", "messageEvent==" + event.getType());
        if ("refreshMessages".equals(event.getType())) {
            // The 500 ms delay matches getData().
            postHandler.sendEmptyMessageDelayed(2, 500);

        } else if (event.getType().equals("updateRelation")) {
            new UpdateJunBanUserUtils(event.getContect(), getActivity(), "1", new UpdateJunBanUserUtils.OnJunBanUserAllDataListener() {
                @Override
                public void getAllUserData(String userSign, String imId, String nickName, String userId, String phone, String jobNumber) {

                }

                @Override
                public void fail() {

                }
            });
        } else if (!event.getType().equals("one") && event.getType().equals("all")) {
            // The conversation list is read on the chat work thread, not the main thread. Each
            // target then gets its own user-update request.
            ChatManager.Instance().getWorkHandler().post(() -> {
                List<ConversationInfo> infos = ChatManager.Instance().getConversationList(types, lines);
                for (ConversationInfo info : infos) {
                    new UpdateJunBanUserUtils(info.conversation.target, getActivity(), "1", new UpdateJunBanUserUtils.OnJunBanUserAllDataListener() {
                        @Override
                        public void getAllUserData(String userSign, String imId, String nickName, String userId, String phone, String jobNumber) {

                        }

                        @Override
                        public void fail() {

                        }
                    });
                }
            });
        }
    }

    private void getData() {
        postHandler.sendEmptyMessageDelayed(2, 500);
    }

    @Override
    public void onClick(View v) {
        // The search box and the voice icon open the same search screen, marked with type "im".
        switch (v.getId()) {
            case R.id.dailUp:
                startActivity(new Intent(getActivity(), DialUpActivity.class));
                break;
            case R.id.et:
            case R.id.iv_voice:
                startActivity(new Intent(getActivity(), SearchMuiltPhoneBookActivity.class).putExtra("type", "im"));
                break;
            case R.id.ivMore:
                MoreUtils.setMore(ivMore, getActivity());
                break;
        }
    }
}
