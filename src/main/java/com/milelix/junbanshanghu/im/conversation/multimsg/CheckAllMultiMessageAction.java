/*
 * Handles the multi-select "select all" toggle: each click either clears every check mark or
 * checks every message in the adapter, and the title flips to match the last click.
 */
package com.milelix.junbanshanghu.im.conversation.multimsg;

import android.content.Context;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.conversation.adapter.ConversationMessageAdapter;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;

import java.util.List;

public class CheckAllMultiMessageAction extends MultiMessageAction {
    /**
     * Records the last click: "1" initially and after clearing, "0" after checking all, so title
     * shows the label for the opposite action.
     */
    private String type = "1";

    @Override
    public void onClick(List<UiMessage> messages, ConversationMessageAdapter adapter) {
        // Compares counts only. With 5 of 5 messages selected the click clears all marks; with 3
        // of 5 it checks all of them.
        if (messages.size() == adapter.getMessages().size()) {
            type = "1";
            adapter.clearMessageCheckStatus();
        } else {
            type = "0";
            adapter.checkAllMessage();
        }
    }

    @Override
    public String title(Context context) {
        if (type.equals("1")) {
            return "全选";
        } else {
            return "取消全选";
        }
    }

    @Override
    public int iconResId() {
        return R.mipmap.ic_checkall;
    }

    @Override
    public boolean confirm() {
        return false;
    }

    @Override
    public String confirmPrompt() {
        return "确认删除?";
    }

}
