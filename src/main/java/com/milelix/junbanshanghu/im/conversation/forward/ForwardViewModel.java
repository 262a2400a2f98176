/*
 * Copies the content of each given message into a new message from the current user, addressed to
 * one target conversation. It sends them all through ChatManager at once and reports a single
 * outcome through the returned LiveData.
 */
package com.milelix.junbanshanghu.im.conversation.forward;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.SendMessageCallback;

import com.milelix.junbanshanghu.im.common.OperateResult;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sends copies of messages to another conversation.
 */
public class ForwardViewModel extends ViewModel {

    /**
     * Gives one result once every message went out (result: the number sent) or at the first
     * failure (its error code).
     */
    public MutableLiveData<OperateResult<Integer>> forward(Conversation targetConversation, Message... messages) {
        MutableLiveData<OperateResult<Integer>> resultLiveData = new MutableLiveData<>();
        // Empty or null input gives a ready result of 0 through setValue, which needs the caller
        // to be on the main thread.
        if (messages == null || messages.length == 0) {
            resultLiveData.setValue(new OperateResult<>(0, 0));
            return resultLiveData;
        }
        // count tracks sends not yet succeeded, and failed ensures only one error is posted. A
        // failure never decrements count, so once any send fails no success result follows. With 3
        // messages all succeeding, count goes 3, 2, 1, 0, and the third callback posts 3.
        AtomicInteger count = new AtomicInteger(messages.length);
        AtomicBoolean failed = new AtomicBoolean(false);
        for (Message message : messages) {
            Message msg = new Message();
            msg.conversation = targetConversation;
            // Only the content reference is shared with the original message; the sender is
            // replaced by the current user id.
            msg.content = message.content;
            msg.sender = ChatManager.Instance().getUserId();
            ChatManager.Instance().sendMessage(msg, new SendMessageCallback() {
                @Override
                public void onSuccess(long messageUid, long timestamp) {
                    if (count.decrementAndGet() == 0 && !failed.get()) {
                        resultLiveData.postValue(new OperateResult<>(messages.length, 0));
                    }
                }

                @Override
                public void onFail(int errorCode) {
                    if (failed.compareAndSet(false, true)) {
                        // postValue is used so the callback may run on any thread.
                        resultLiveData.postValue(new OperateResult<>(errorCode));
                    }
                }

                @Override
                public void onPrepare(long messageId, long savedTime) {
                }
            });
        }
        return resultLiveData;
    }
}
