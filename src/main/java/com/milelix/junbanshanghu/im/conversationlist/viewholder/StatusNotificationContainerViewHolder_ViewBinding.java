/*
 * Binds the notification container LinearLayout of StatusNotificationContainerViewHolder from the
 * row's root view, failing if the id is missing or of another type. unbind nulls that field and
 * throws if it runs a second time.
 */
package com.milelix.junbanshanghu.im.conversationlist.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class StatusNotificationContainerViewHolder_ViewBinding implements Unbinder {
    private StatusNotificationContainerViewHolder target;


    public StatusNotificationContainerViewHolder_ViewBinding(StatusNotificationContainerViewHolder target, View source) {
        this.target = target;

        target.containerLayout = Utils.findRequiredViewAsType(source, R.id.notificationContainerLayout, "field 'containerLayout'", LinearLayout.class);

    }


    @Override
    public void unbind() {
        StatusNotificationContainerViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the view, so a repeat call finds null and throws.
        this.target = null;

        target.containerLayout = null;
    }
}
