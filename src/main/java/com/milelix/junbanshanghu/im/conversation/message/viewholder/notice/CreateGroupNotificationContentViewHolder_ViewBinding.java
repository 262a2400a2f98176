/*
 * Wires the holder's notificationTextView to R.id.notificationTextView and routes its clicks to
 * the holder's onClick through a DebouncingOnClickListener. The view is kept in
 * notificationTextViewClick so unbind can detach the listener. unbind is single-use: after the
 * first call target is null, and a second call throws IllegalStateException.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder.notice;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.conversation.message.viewholder.MessageContentViewHolder_ViewBinding;

public class CreateGroupNotificationContentViewHolder_ViewBinding extends MessageContentViewHolder_ViewBinding {
    private CreateGroupNotificationContentViewHolder target;

    private View notificationTextViewClick;

    public CreateGroupNotificationContentViewHolder_ViewBinding(
            final CreateGroupNotificationContentViewHolder target, View source) {
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.notificationTextView,
                "field 'notificationTextView' and method 'onClick'");
        target.notificationTextView = Utils
                .castView(view, R.id.notificationTextView, "field 'notificationTextView'", TextView.class);
        notificationTextViewClick = view;
        // Butter Knife's debouncing listener filters rapid repeat clicks, so a quick double tap
        // starts the rename flow once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CreateGroupNotificationContentViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.notificationTextView = null;

        // Removing the listener drops its reference to the holder, so the row view no longer calls
        // into a cleared target.
        notificationTextViewClick.setOnClickListener(null);
        notificationTextViewClick = null;

        super.unbind();
    }
}
