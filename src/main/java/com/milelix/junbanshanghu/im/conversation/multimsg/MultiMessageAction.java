/*
 * Base for actions offered while several conversation messages are selected. onBind stores the
 * fragment and conversation that subclasses read in onClick, so it must run before onClick, or
 * those fields are null. Subclasses supply the click handling, title and icon. Priority, filter,
 * confirm and prompt have defaults that subclasses may override.
 */
package com.milelix.junbanshanghu.im.conversation.multimsg;

import android.content.Context;

import cn.wildfirechat.model.Conversation;

import com.milelix.junbanshanghu.im.conversation.ConversationFragment;
import com.milelix.junbanshanghu.im.conversation.adapter.ConversationMessageAdapter;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;

import java.util.List;

public abstract class MultiMessageAction {
    protected ConversationFragment fragment;
    protected Conversation conversation;

    /**
     * Final, so subclasses cannot change how the shared fragment and conversation fields are set.
     */
    public final void onBind(ConversationFragment fragment, Conversation conversation) {
        this.fragment = fragment;
        this.conversation = conversation;
    }

    public abstract void onClick(List<UiMessage> messages, ConversationMessageAdapter adapter);

    public abstract String title(Context context);

    public abstract int iconResId();

    public int priority() {
        return 0;
    }

    public boolean filter(Conversation conversation) {
        return false;
    }

    public boolean confirm() {
        return false;
    }

    public String confirmPrompt() {
        return "";
    }
}
