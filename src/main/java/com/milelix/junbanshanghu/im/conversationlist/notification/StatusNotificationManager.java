/*
 * Keeps a process-wide registry that maps each status notification class to the view holder class
 * and layout resource that render it. Registrations go through the single instance, and lookups
 * key on the notification's exact runtime class.
 */
package com.milelix.junbanshanghu.im.conversationlist.notification;

import com.milelix.junbanshanghu.im.conversationlist.notification.viewholder.StatusNotificationViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps each kind of status notification to the view holder class and layout that show it.
 */
public class StatusNotificationManager {

    private static StatusNotificationManager instance;

    /**
     * Keyed by exact class, so a subclass of a registered notification finds nothing unless it is
     * registered itself.
     */
    private final Map<Class<? extends StatusNotification>, Class<? extends StatusNotificationViewHolder>> viewHolders = new HashMap<>();
    private final Map<Class<? extends StatusNotification>, Integer> layouts = new HashMap<>();

    private StatusNotificationManager() {
    }

    public static synchronized StatusNotificationManager getInstance() {
        if (instance == null) {
            instance = new StatusNotificationManager();
        }
        return instance;
    }

    public void registerNotificationViewHolder(Class<? extends StatusNotification> notificationClass, Class<? extends StatusNotificationViewHolder> holderClass, int layoutResId) {
        viewHolders.put(notificationClass, holderClass);
        // Registering the same class again replaces both its holder and its layout.
        layouts.put(notificationClass, layoutResId);
    }

    public Class<? extends StatusNotificationViewHolder> getNotificationViewHolder(StatusNotification notification) {
        return viewHolders.get(notification.getClass());
    }

    public int getNotificationViewHolderLayoutResId(StatusNotification notification) {
        Integer layout = layouts.get(notification.getClass());
        // Unregistered kinds return 0 rather than throwing, and callers have to treat 0 as no
        // layout.
        return layout == null ? 0 : layout;
    }
}
