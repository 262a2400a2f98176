/*
 * Binds the holder's notificationTextView to the R.id.notificationTextView view after the base
 * binding has run, and clears it again on unbind. unbind works once per binding: a second call
 * throws IllegalStateException because target is already null.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder.notice;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.conversation.message.viewholder.MessageContentViewHolder_ViewBinding;

public class ConfirmNoticeMessageContentViewHolder_ViewBinding extends MessageContentViewHolder_ViewBinding {
    private ConfirmNoticeMessageContentViewHolder target;

    public ConfirmNoticeMessageContentViewHolder_ViewBinding(ConfirmNoticeMessageContentViewHolder target, View source) {
        super(target, source);
        this.target = target;

        target.notificationTextView = Utils.findRequiredViewAsType(source, R.id.notificationTextView, "field 'notificationTextView'", TextView.class);
    }

    public void unbind() {
        ConfirmNoticeMessageContentViewHolder target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Target is nulled before the field is cleared, so a repeated unbind reaches the
            // exception above.
            this.target = null;
            target.notificationTextView = null;
            super.unbind();
        }
    }
}
