/*
 * Base for the views of status notifications: each subclass renders one notification type into the
 * view it is handed, and the hosting fragment is kept for subclasses.
 */
package com.milelix.junbanshanghu.im.conversationlist.notification.viewholder;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.milelix.junbanshanghu.im.conversationlist.notification.StatusNotification;

/**
 * Shows one kind of status notification. Subclasses need a public constructor taking the Fragment,
 * since StatusNotificationContainerViewHolder creates them by reflection.
 */
public abstract class StatusNotificationViewHolder<T extends StatusNotification> {

    protected Fragment fragment;

    public StatusNotificationViewHolder(Fragment fragment) {
        this.fragment = fragment;
    }

    public abstract void onBind(View view, T statusNotification);
}
