/*
 * Deletes each selected message through the MessageViewModel scoped to the hosting fragment. It is
 * the only action in this group whose confirm returns true, with its own prompt text.
 */
package com.milelix.junbanshanghu.im.conversation.multimsg;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.conversation.adapter.ConversationMessageAdapter;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;
import com.milelix.junbanshanghu.im.viewmodel.MessageViewModel;

import java.util.List;

public class DeleteMultiMessageAction extends MultiMessageAction {
    @Override
    public void onClick(List<UiMessage> messages, ConversationMessageAdapter adapter) {
        // Passing the fragment as owner returns the instance already stored for that fragment, if
        // one exists, instead of a separate one.
        MessageViewModel messageViewModel = new ViewModelProvider(fragment).get(MessageViewModel.class);
        // One delete call per message. Unlike collect, this method does not clear the adapter's
        // check marks itself.
        for (UiMessage message : messages) {
            messageViewModel.deleteMessage(message.message);
        }
    }

    @Override
    public String title(Context context) {
        return "删除";
    }

    @Override
    public int iconResId() {
        return R.mipmap.ic_delete;
    }

    @Override
    public boolean confirm() {
        return true;
    }

    @Override
    public String confirmPrompt() {
        return "确认删除?";
    }
}
