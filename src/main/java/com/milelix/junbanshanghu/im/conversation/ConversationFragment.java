package com.milelix.junbanshanghu.im.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.remote.ChatManager;

import com.timmy.tdialog.TDialog;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.WfcUIKit;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.conversation.adapter.ConversationMessageAdapter;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;
import com.milelix.junbanshanghu.im.conversation.multimsg.CheckAllMultiMessageAction;
import com.milelix.junbanshanghu.im.conversation.multimsg.CollectMultiMessageAction;
import com.milelix.junbanshanghu.im.conversation.multimsg.DeleteMultiMessageAction;
import com.milelix.junbanshanghu.im.conversation.multimsg.ForwardMessageAction;
import com.milelix.junbanshanghu.im.conversation.multimsg.MultiMessageAction;
import com.milelix.junbanshanghu.im.viewmodel.MessageViewModel;
import com.milelix.junbanshanghu.im.widget.InputAwareLayout;
import com.milelix.junbanshanghu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One conversation: its messages (older ones on pull-down), the input panel, and the multi-select
 * bar (select all, collect, delete, forward). The host activity calls setupConversation once the
 * IM client is ready.
 */
public class ConversationFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final int PAGE_SIZE = 20;

    /**
     * The peer's phone and number from the host activity's "phone" and "uid" extras, read by the
     * call plugins.
     */
    public static String phoneNum = "";
    public static String junBanNumber = "";

    private InputAwareLayout rootLinearLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private ConversationInputPanel inputPanel;
    private LinearLayout multiMessageActionContainerLinearLayout;

    private Conversation conversation;
    private String withUser;
    private ConversationMessageAdapter adapter;
    private LinearLayoutManager layoutManager;
    private MessageViewModel messageViewModel;
    private ConversationViewModel conversationViewModel;
    private List<MultiMessageAction> multiMessageActions = new ArrayList<>();
    private boolean loadingHistory = false;
    private TDialog confirmDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.conversation_fragment, container, false);
        rootLinearLayout = view.findViewById(R.id.rootLinearLayout);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = view.findViewById(R.id.msgRecyclerView);
        inputPanel = view.findViewById(R.id.inputPanelFrameLayout);
        multiMessageActionContainerLinearLayout = view.findViewById(R.id.multiMessageActionContainerLinearLayout);

        messageViewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        conversationViewModel = WfcUIKit.getAppScopeViewModel(ConversationViewModel.class);

        adapter = new ConversationMessageAdapter(this);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnTouchListener((v, event) -> {
            inputPanel.collapse();
            inputPanel.hideKeyboard();
            return false;
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        inputPanel.init(this, rootLinearLayout);
        multiMessageActionContainerLinearLayout.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageViewModel.messageLiveData().observe(getViewLifecycleOwner(), uiMessage -> {
            if (!isMessageInCurrentConversation(uiMessage)) {
                return;
            }
            boolean atBottom = isAtBottom();
            adapter.addNewMessage(uiMessage);
            if (atBottom || uiMessage.message.direction == MessageDirection.Send) {
                scrollToBottom();
            }
            if (uiMessage.message.direction == MessageDirection.Receive && isResumed()) {
                conversationViewModel.clearUnreadStatus(conversation);
            }
        });
        messageViewModel.messageUpdateLiveData().observe(getViewLifecycleOwner(), uiMessage -> {
            if (isMessageInCurrentConversation(uiMessage)) {
                adapter.updateMessage(uiMessage);
            }
        });
        messageViewModel.messageRemovedLiveData().observe(getViewLifecycleOwner(), uiMessage -> {
            if (isMessageInCurrentConversation(uiMessage)) {
                adapter.removeMessage(uiMessage);
            }
        });
        messageViewModel.clearMessageLiveData().observe(getViewLifecycleOwner(), cleared -> {
            if (conversation != null && conversation.equals(cleared)) {
                adapter.setMessages(new ArrayList<>());
            }
        });
    }

    private boolean isMessageInCurrentConversation(UiMessage message) {
        return conversation != null && message != null && message.message != null
                && conversation.equals(message.message.conversation);
    }

    /**
     * Shows the conversation: its latest messages (scrolled to focusMessageId when given, else to
     * the end), its draft, and marks it read. channelPrivateChatUser narrows a channel to one user.
     */
    public void setupConversation(Conversation conversation, String title, long focusMessageId, String channelPrivateChatUser) {
        if (conversation == null) {
            return;
        }
        if (this.conversation != null && !this.conversation.equals(conversation)) {
            saveDraft();
        }
        this.conversation = conversation;
        this.withUser = channelPrivateChatUser;
        Intent intent = getActivity().getIntent();
        phoneNum = intent.getStringExtra("phone") == null ? "" : intent.getStringExtra("phone");
        junBanNumber = intent.getStringExtra("uid") == null ? "" : intent.getStringExtra("uid");
        if (multiMessageActionContainerLinearLayout.getVisibility() == View.VISIBLE) {
            toggleMultiMessageMode(null);
        }
        inputPanel.setupConversation(conversation);

        conversationViewModel.getMessages(conversation, withUser).observe(getViewLifecycleOwner(), uiMessages -> {
            if (!conversation.equals(this.conversation) || !TextUtils.equals(channelPrivateChatUser, this.withUser)) {
                return;
            }
            adapter.setMessages(uiMessages);
            int position = focusMessageId > 0 ? adapter.getMessagePosition(focusMessageId) : -1;
            if (position >= 0) {
                recyclerView.scrollToPosition(position);
            } else {
                scrollToBottom();
            }
        });
        conversationViewModel.clearUnreadStatus(conversation);

        ConversationInfo conversationInfo = ChatManager.Instance().getConversation(conversation);
        Draft draft = conversationInfo == null ? null : Draft.fromDraftJson(conversationInfo.draft);
        if (draft != null && !TextUtils.isEmpty(draft.getContent())) {
            inputPanel.setInputText(draft.getContent());
            inputPanel.setEmojiCount(draft.getEmojiCount());
        } else {
            inputPanel.getEditText().setText("");
        }
    }

    public Conversation getConversation() {
        return conversation;
    }

    /**
     * Pull-down loads the page of messages before the first one shown.
     */
    @Override
    public void onRefresh() {
        if (conversation == null || loadingHistory) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        if (adapter.getItemCount() == 0) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        loadingHistory = true;
        long fromMessageId = adapter.getItem(0).message.messageId;
        conversationViewModel.loadOldMessages(conversation, withUser, fromMessageId, PAGE_SIZE).observe(getViewLifecycleOwner(), uiMessages -> {
            loadingHistory = false;
            swipeRefreshLayout.setRefreshing(false);
            if (uiMessages == null || uiMessages.isEmpty()) {
                ToastUtils.show(getActivity(), "没有更多消息了");
                return;
            }
            adapter.addMessagesAtHead(uiMessages);
            layoutManager.scrollToPositionWithOffset(uiMessages.size(), 0);
        });
    }

    private boolean isAtBottom() {
        int last = layoutManager.findLastVisibleItemPosition();
        return last == RecyclerView.NO_POSITION || last >= adapter.getItemCount() - 2;
    }

    private void scrollToBottom() {
        if (adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    public void setInputText(String text) {
        inputPanel.setInputText(text);
    }

    public boolean isMultiMessageMode() {
        return adapter != null && adapter.getMode() == ConversationMessageAdapter.MODE_CHECKABLE;
    }

    /**
     * Enters multi-select with message checked, or leaves it (message may be null then).
     */
    public void toggleMultiMessageMode(UiMessage message) {
        if (isMultiMessageMode()) {
            adapter.setMode(ConversationMessageAdapter.MODE_NORMAL);
            multiMessageActionContainerLinearLayout.setVisibility(View.GONE);
            inputPanel.setVisibility(View.VISIBLE);
            return;
        }
        inputPanel.collapse();
        inputPanel.hideKeyboard();
        inputPanel.setVisibility(View.GONE);
        if (message != null) {
            message.isChecked = true;
        }
        adapter.setMode(ConversationMessageAdapter.MODE_CHECKABLE);
        setupMultiMessageActions();
        multiMessageActionContainerLinearLayout.setVisibility(View.VISIBLE);
    }

    private void setupMultiMessageActions() {
        multiMessageActions.clear();
        List<MultiMessageAction> actions = new ArrayList<>();
        actions.add(new CheckAllMultiMessageAction());
        actions.add(new CollectMultiMessageAction());
        actions.add(new DeleteMultiMessageAction());
        actions.add(new ForwardMessageAction());
        for (MultiMessageAction action : actions) {
            if (!action.filter(conversation)) {
                action.onBind(this, conversation);
                multiMessageActions.add(action);
            }
        }
        renderMultiMessageActions();
    }

    private void renderMultiMessageActions() {
        multiMessageActionContainerLinearLayout.removeAllViews();
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (MultiMessageAction action : multiMessageActions) {
            View item = inflater.inflate(R.layout.conversation_multi_message_action_item, multiMessageActionContainerLinearLayout, false);
            ((ImageView) item.findViewById(R.id.iconImageView)).setImageResource(action.iconResId());
            ((TextView) item.findViewById(R.id.titleTextView)).setText(action.title(context));
            item.setOnClickListener(v -> onMultiMessageActionClick(action));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            multiMessageActionContainerLinearLayout.addView(item, params);
        }
    }

    private void onMultiMessageActionClick(MultiMessageAction action) {
        if (action instanceof CheckAllMultiMessageAction) {
            action.onClick(adapter.getCheckedMessages(), adapter);
            renderMultiMessageActions();
            return;
        }
        List<UiMessage> checked = adapter.getCheckedMessages();
        if (checked.isEmpty()) {
            ToastUtils.show(getActivity(), "请选择消息");
            return;
        }
        if (action.confirm()) {
            confirmDialog = new TDialog.Builder(getChildFragmentManager())
                    .setLayoutRes(R.layout.phone_dialog_more)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.6f)
                    .setScreenWidthAspect(getActivity(), 0.8f)
                    .setCancelableOutside(false)
                    .setOnBindViewListener(viewHolder -> {
                        ((TextView) viewHolder.getView(R.id.tvMsg)).setText(action.confirmPrompt());
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(v -> confirmDialog.dismiss());
                        viewHolder.getView(R.id.btnOk).setOnClickListener(v -> {
                            confirmDialog.dismiss();
                            action.onClick(checked, adapter);
                            toggleMultiMessageMode(null);
                        });
                    })
                    .create();
            confirmDialog.show();
        } else {
            action.onClick(checked, adapter);
            toggleMultiMessageMode(null);
        }
    }

    /**
     * True when the back press was used (leaving multi-select or closing a panel).
     */
    public boolean onBackPressed() {
        if (isMultiMessageMode()) {
            toggleMultiMessageMode(null);
            return true;
        }
        return inputPanel != null && inputPanel.collapse();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        inputPanel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        saveDraft();
    }

    private void saveDraft() {
        if (conversation == null || inputPanel == null) {
            return;
        }
        String safeMode = getActivity().getIntent().hasExtra("safe") ? "1" : "0";
        String draft = Draft.toDraftJson(inputPanel.getEditText().getText(), inputPanel.getEmojiCount(), safeMode);
        ConversationInfo conversationInfo = ChatManager.Instance().getConversation(conversation);
        String old = conversationInfo == null || conversationInfo.draft == null ? "" : conversationInfo.draft;
        if (!old.equals(draft)) {
            conversationViewModel.saveDraft(conversation, draft);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MsgEvent event) {
        switch (event.getType()) {
            // a row grew (translation shown): keep it in view
            case "imscroll": {
                int position = adapter.getMessagePosition(event.getMessageId());
                if (position >= 0) {
                    recyclerView.scrollToPosition(position);
                }
                break;
            }
            // the translate dialog opens over the input
            case "translateInput":
                inputPanel.collapse();
                inputPanel.hideKeyboard();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (inputPanel != null) {
            inputPanel.onDestroy();
        }
    }
}
