/*
 * Keeps a LiveData list of conversations for the configured types and lines, their summed unread
 * count, and the connection status. The constructor registers this object with eight ChatManager
 * listener kinds, and onCleared removes the same eight. Each event queues a reload on
 * ChatManager's work handler, which queries getConversationList(types, lines) and posts the result
 * to LiveData. The list and unread LiveData are created only by their getters, and reloads before
 * that do nothing.
 */
package com.milelix.junbanshanghu.im.conversationlist;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.UnreadCount;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.OnClearMessageListener;
import cn.wildfirechat.remote.OnConnectionStatusChangeListener;
import cn.wildfirechat.remote.OnConversationInfoUpdateListener;
import cn.wildfirechat.remote.OnDeleteMessageListener;
import cn.wildfirechat.remote.OnRecallMessageListener;
import cn.wildfirechat.remote.OnReceiveMessageListener;
import cn.wildfirechat.remote.OnRemoveConversationListener;
import cn.wildfirechat.remote.OnSendMessageListener;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The conversations of the given types and lines, kept current by the IM client's listeners, with
 * their summed unread count and the connection status.
 */
public class ConversationListViewModel extends ViewModel implements OnReceiveMessageListener, OnSendMessageListener,
        OnRecallMessageListener, OnRemoveConversationListener, OnConnectionStatusChangeListener,
        OnConversationInfoUpdateListener, OnClearMessageListener, OnDeleteMessageListener {

    /**
     * Null until conversationListLiveData() is first called; reloadConversationList checks for
     * that.
     */
    private MutableLiveData<List<ConversationInfo>> conversationListLiveData;
    private MutableLiveData<UnreadCount> unreadCountLiveData;
    /**
     * Created eagerly because it is set straight from the status callback, not by a reload.
     */
    private MutableLiveData<Integer> connectionStatusLiveData = new MutableLiveData<>();
    private List<Conversation.ConversationType> types;
    private List<Integer> lines;
    /**
     * Reloads queued on the work thread; a plain reload is skipped while one is pending.
     */
    private AtomicInteger loadingCount = new AtomicInteger(0);

    public ConversationListViewModel(List<Conversation.ConversationType> types, List<Integer> lines) {
        this.types = types;
        this.lines = lines;
        // Registering in the constructor means events arrive from creation on. Events before a
        // getter is called are dropped by the null checks.
        ChatManager.Instance().addOnReceiveMessageListener(this);
        ChatManager.Instance().addSendMessageListener(this);
        ChatManager.Instance().addRecallMessageListener(this);
        ChatManager.Instance().addRemoveConversationListener(this);
        ChatManager.Instance().addConnectionChangeListener(this);
        ChatManager.Instance().addConversationInfoUpdateListener(this);
        ChatManager.Instance().addClearMessageListener(this);
        ChatManager.Instance().addOnMessageDeleteListener(this);
    }

    @Override
    protected void onCleared() {
        // Each add in the constructor has a matching remove here, so ChatManager stops calling
        // back into a cleared model.
        ChatManager.Instance().removeOnReceiveMessageListener(this);
        ChatManager.Instance().removeSendMessageListener(this);
        ChatManager.Instance().removeRecallMessageListener(this);
        ChatManager.Instance().removeRemoveConversationListener(this);
        ChatManager.Instance().removeConnectionChangeListener(this);
        ChatManager.Instance().removeConversationInfoUpdateListener(this);
        ChatManager.Instance().removeClearMessageListener(this);
        ChatManager.Instance().removeOnMessageDeleteListener(this);
    }

    public MutableLiveData<List<ConversationInfo>> conversationListLiveData() {
        if (conversationListLiveData == null) {
            conversationListLiveData = new MutableLiveData<>();
        }
        // Every call forces a new load, so each observer that asks gets a fresh list.
        reloadConversationList(true);
        return conversationListLiveData;
    }

    public MutableLiveData<UnreadCount> unreadCountLiveData() {
        if (unreadCountLiveData == null) {
            unreadCountLiveData = new MutableLiveData<>();
        }
        // Likewise, every call recomputes the unread totals.
        reloadConversationUnreadStatus();
        return unreadCountLiveData;
    }

    public MutableLiveData<Integer> connectionStatusLiveData() {
        return connectionStatusLiveData;
    }

    public void reloadConversationList() {
        reloadConversationList(false);
    }

    private void reloadConversationList(boolean force) {
        if (conversationListLiveData == null) {
            return;
        }
        // Example: one load is queued but not yet run, so the count is 1 and a plain reload
        // returns. The queued load reads the data when it runs, so the change is not lost. force
        // ignores the count.
        if (!force && loadingCount.get() > 0) {
            return;
        }
        loadingCount.incrementAndGet();
        ChatManager.Instance().getWorkHandler().post(() -> {
            // Decremented before the query rather than after. A change that arrives during the
            // query then queues another load instead of being skipped, and missing that change
            // would leave the list stale.
            loadingCount.decrementAndGet();
            List<ConversationInfo> conversationInfos = ChatManager.Instance().getConversationList(types, lines);
            // The query runs on the work thread. postValue hands the list to the main thread, and
            // if several posts happen before it runs, observers receive only the latest.
            conversationListLiveData.postValue(conversationInfos);
        });
    }

    /**
     * Queries on the caller's thread and does not touch the LiveData.
     */
    public List<ConversationInfo> getConversationList(List<Conversation.ConversationType> conversationTypes, List<Integer> lines) {
        return ChatManager.Instance().getConversationList(conversationTypes, lines);
    }

    /**
     * Sums the unread counts of the conversations; silent ones add no plain unread count.
     */
    public void reloadConversationUnreadStatus() {
        if (unreadCountLiveData == null) {
            return;
        }
        ChatManager.Instance().getWorkHandler().post(() -> {
            List<ConversationInfo> conversations = ChatManager.Instance().getConversationList(types, lines);
            UnreadCount unreadCount = new UnreadCount();
            // Example: a silent conversation with 3 unread messages and 1 mention adds 0 to unread
            // and 1 to unreadMention.
            for (ConversationInfo info : conversations) {
                if (!info.isSilent) {
                    unreadCount.unread += info.unreadCount.unread;
                }
                unreadCount.unreadMention += info.unreadCount.unreadMention;
                unreadCount.unreadMentionAll += info.unreadCount.unreadMentionAll;
            }
            unreadCountLiveData.postValue(unreadCount);
        });
    }

    public void removeConversation(ConversationInfo conversationInfo, boolean clearMsg) {
        ChatManager.Instance().clearUnreadStatus(conversationInfo.conversation);
        // clearMsg decides whether the conversation's messages are removed together with it.
        ChatManager.Instance().removeConversation(conversationInfo.conversation, clearMsg);
    }

    public void setConversationTop(ConversationInfo conversationInfo, boolean top) {
        // No callback is passed, so success or failure is not reported here.
        ChatManager.Instance().setConversationTop(conversationInfo.conversation, top, null);
    }

    public void clearConversationUnreadStatus(Conversation conversation) {
        ChatManager.Instance().clearUnreadStatus(conversation);
    }

    /**
     * Used by events that can change unread counts, so both the list and the totals are reloaded.
     */
    private void reload() {
        reloadConversationList(true);
        reloadConversationUnreadStatus();
    }

    @Override
    public void onReceiveMessage(List<Message> messages, boolean hasMore) {
        reload();
    }

    @Override
    public void onSendSuccess(Message message) {
        // Send events reload only the list; the unread totals are not recomputed for them.
        reloadConversationList(true);
    }

    @Override
    public void onSendFail(Message message, int errorCode) {
        reloadConversationList(true);
    }

    @Override
    public void onSendPrepare(Message message, long savedTime) {
        reloadConversationList(true);
    }

    @Override
    public void onRecallMessage(Message message) {
        reload();
    }

    @Override
    public void onConversationRemove(Conversation conversation) {
        reload();
    }

    @Override
    public void onConnectionStatusChange(int status) {
        // Status is not stored anywhere else. postValue is used because the callback need not come
        // on the main thread.
        connectionStatusLiveData.postValue(status);
    }

    @Override
    public void onConversationDraftUpdate(ConversationInfo conversationInfo, String draft) {
        // Draft and pin changes reload only the list, not the unread totals.
        reloadConversationList(true);
    }

    @Override
    public void onConversationTopUpdate(ConversationInfo conversationInfo, boolean top) {
        reloadConversationList(true);
    }

    @Override
    public void onConversationSilentUpdate(ConversationInfo conversationInfo, boolean silent) {
        // Silence changes how unread counts are summed, so the totals are reloaded along with the
        // list.
        reload();
    }

    @Override
    public void onConversationUnreadStatusClear(ConversationInfo conversationInfo) {
        reload();
    }

    @Override
    public void onClearMessage(Conversation conversation) {
        reload();
    }

    @Override
    public void onDeleteMessage(Message message) {
        reload();
    }
}
