/*
 * Shows a list row that holds every current status notification inside one LinearLayout. onBind
 * clears the container and then, for each notification, asks StatusNotificationManager for a
 * holder class and a layout. It builds the holder by reflection, inflates and binds the layout,
 * lets the holder fill it, and adds it to the container. A notification whose holder cannot be
 * built is skipped, and the rest still appear.
 */
package com.milelix.junbanshanghu.im.conversationlist.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.conversationlist.notification.StatusNotification;
import com.milelix.junbanshanghu.im.conversationlist.notification.StatusNotificationManager;
import com.milelix.junbanshanghu.im.conversationlist.notification.viewholder.StatusNotificationViewHolder;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

@SuppressWarnings("rawtypes")
public class StatusNotificationContainerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.notificationContainerLayout)
    LinearLayout containerLayout;

    public StatusNotificationContainerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void onBind(Fragment fragment, View listView, List<StatusNotification> notifications) {
        LayoutInflater layoutInflater = LayoutInflater.from(fragment.getContext());
        // Clearing first keeps repeat binds from adding a second copy of every notification view.
        containerLayout.removeAllViews();
        for (StatusNotification notification : notifications) {
            try {
                Class<? extends StatusNotificationViewHolder> holderClass = StatusNotificationManager.getInstance().getNotificationViewHolder(notification);
                // getConstructor finds only a public constructor taking exactly a Fragment;
                // without one, NoSuchMethodException skips this notification.
                StatusNotificationViewHolder holder = holderClass.getConstructor(Fragment.class).newInstance(fragment);
                // The list supplies layout params for the inflated view without being attached to
                // it. It is cast to ViewGroup, so a list view of any other type fails here.
                View itemView = layoutInflater.inflate(StatusNotificationManager.getInstance().getNotificationViewHolderLayoutResId(notification), (ViewGroup) listView, false);
                ButterKnife.bind(holder, itemView);
                holder.onBind(itemView, notification);
                containerLayout.addView(itemView);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }
}
