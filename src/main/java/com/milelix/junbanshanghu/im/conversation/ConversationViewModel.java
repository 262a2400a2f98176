/*
 * Wraps ChatManager for one conversation at a time. Message loading turns the callback of
 * getMessages into a fresh LiveData per call, and the remaining methods pass straight through. No
 * state is kept between calls, so each load starts a new query, and observers must attach to the
 * LiveData it returns.
 */
package com.milelix.junbanshanghu.im.conversation;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GetMessageCallback;

import com.milelix.junbanshanghu.im.common.AppScopeViewModel;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversation-level operations (messages, unread state, draft, silence). One instance for the
 * whole app, obtained through WfcUIKit.getAppScopeViewModel.
 */
public class ConversationViewModel extends ViewModel implements AppScopeViewModel {
    /**
     * Size of the first page; later pages pass their own count to loadOldMessages.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * The latest messages of the conversation, oldest first. withUser narrows a group conversation
     * to what one member sees; null for all.
     */
    public MutableLiveData<List<UiMessage>> getMessages(Conversation conversation, String withUser) {
        return loadOldMessages(conversation, withUser, 0, PAGE_SIZE);
    }

    /**
     * count messages sent before fromMessageId (0: the newest ones), oldest first.
     */
    public MutableLiveData<List<UiMessage>> loadOldMessages(Conversation conversation, String withUser, long fromMessageId, int count) {
        // Returned still empty; its single value arrives later through the callback.
        MutableLiveData<List<UiMessage>> result = new MutableLiveData<>();
        ChatManager.Instance().getMessages(conversation, fromMessageId, true, count, withUser, new GetMessageCallback() {
            @Override
            public void onSuccess(List<Message> messageList, boolean hasMore) {
                List<UiMessage> messages = new ArrayList<>();
                // A null list is treated as empty.
                if (messageList != null) {
                    for (Message msg : messageList) {
                        messages.add(new UiMessage(msg));
                    }
                }
                // postValue is used because the callback is not assumed to run on the main thread;
                // each LiveData receives exactly one value.
                result.postValue(messages);
            }

            @Override
            public void onFail(int errorCode) {
                // Failures also post an empty list, so observers see the same value as for "no
                // messages", and errorCode goes no further.
                result.postValue(new ArrayList<>());
            }
        });
        return result;
    }

    public void clearUnreadStatus(Conversation conversation) {
        ChatManager.Instance().clearUnreadStatus(conversation);
    }

    public void clearConversationMessage(Conversation conversation) {
        ChatManager.Instance().clearMessages(conversation);
    }

    public void setConversationSilent(Conversation conversation, boolean silent) {
        ChatManager.Instance().setConversationSilent(conversation, silent);
    }

    /**
     * An empty draftString, which Draft.toDraftJson produces for empty input, is passed on
     * unchanged.
     */
    public void saveDraft(Conversation conversation, String draftString) {
        ChatManager.Instance().setConversationDraft(conversation, draftString);
    }
}
