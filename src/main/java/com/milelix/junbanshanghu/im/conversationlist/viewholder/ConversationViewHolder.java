/*
 * Base row for the IM conversation list. The constructor binds views with ButterKnife and gets the
 * view model scoped to the hosting fragment. onBind stores the conversation, fills the parts every
 * row shares, then calls the subclass hook. onClick clears unread state for the stored
 * conversation, so a row must be bound before it is clicked.
 */
package com.milelix.junbanshanghu.im.conversationlist.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.conversationlist.ConversationListViewModel;
import com.milelix.junbanshanghu.im.conversationlist.ConversationListViewModelFactory;
import com.milelix.junbanshanghu.im.third.utils.TimeUtils;

import java.util.Arrays;

/**
 * One conversation row. The base binds time, silent mark, unread count and pinned background;
 * subclasses bind name, portrait and content, and open the conversation on click.
 */
public abstract class ConversationViewHolder extends RecyclerView.ViewHolder {

    protected Fragment fragment;
    protected RecyclerView.Adapter adapter;
    protected ConversationInfo conversationInfo;
    protected ConversationListViewModel conversationListViewModel;

    @BindView(R.id.nameTextView)
    protected TextView nameTextView;
    @BindView(R.id.iv_stranger)
    protected TextView iv_stranger;
    @BindView(R.id.tv_content)
    protected TextView tv_content;
    @BindView(R.id.timeTextView)
    protected TextView timeTextView;
    @BindView(R.id.portraitImageView)
    protected ImageView portraitImageView;
    @BindView(R.id.slient)
    protected ImageView silentImageView;
    @BindView(R.id.unreadCountTextView)
    protected TextView unreadCountTextView;
    @BindView(R.id.redDotView)
    protected View redDotView;
    @BindView(R.id.contentTextView)
    protected TextView contentTextView;
    @BindView(R.id.promptTextView)
    protected TextView promptTextView;
    @BindView(R.id.statusImageView)
    protected ImageView statusImageView;

    public ConversationViewHolder(Fragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(itemView);
        this.fragment = fragment;
        this.adapter = adapter;
        // Must come before anything touches the view fields, which stay null until bound. The
        // provider below uses the factory only when the fragment has no ConversationListViewModel
        // yet; otherwise it returns the existing one, with the types and lines that one was built
        // with.
        ButterKnife.bind(this, itemView);
        // the list fragment's own view model when it is the host
        conversationListViewModel = new ViewModelProvider(fragment, new ConversationListViewModelFactory(
                Arrays.asList(Conversation.ConversationType.Single, Conversation.ConversationType.Group), Arrays.asList(0)))
                .get(ConversationListViewModel.class);
    }

    public void onBind(ConversationInfo conversationInfo, int position) {
        this.conversationInfo = conversationInfo;
        timeTextView.setText(TimeUtils.getMsgConversationFormatTime(conversationInfo.timestamp));
        silentImageView.setVisibility(conversationInfo.isSilent ? View.VISIBLE : View.GONE);
        // Hidden on every bind; no code in this class shows it.
        statusImageView.setVisibility(View.GONE);
        // Reset on each bind so a recycled row that was pinned loses the gray background.
        itemView.setBackgroundResource(conversationInfo.isTop ? R.color.gray11 : R.color.white);
        // Reset first so that only the silent branch below can show it on a reused row.
        redDotView.setVisibility(View.GONE);
        // A missing unread count counts as 0, which hides both the dot and the number.
        int unread = conversationInfo.unreadCount == null ? 0 : conversationInfo.unreadCount.unread;
        if (conversationInfo.isSilent) {
            // a silent conversation only shows a dot
            if (unread > 0) {
                redDotView.setVisibility(View.VISIBLE);
            }
            unreadCountTextView.setVisibility(View.GONE);
        } else if (unread > 0) {
            unreadCountTextView.setVisibility(View.VISIBLE);
            // For example, 5 shows "5" and 100 shows "99+".
            unreadCountTextView.setText(unread > 99 ? "99+" : String.valueOf(unread));
        } else {
            unreadCountTextView.setVisibility(View.GONE);
        }
        // Runs last, so a subclass can override any shared field set above for its own kind of
        // row.
        onBindConversationInfo(conversationInfo);
    }

    /**
     * Binds name, portrait and content.
     */
    protected abstract void onBindConversationInfo(ConversationInfo conversationInfo);

    /**
     * Marks the conversation read; subclasses open it.
     */
    public void onClick(View v) {
        conversationListViewModel.clearConversationUnreadStatus(conversationInfo.conversation);
    }

    protected void setViewVisibility(int viewId, int visibility) {
        // Looked up at call time, so an id missing from the row's layout is simply ignored.
        View view = itemView.findViewById(viewId);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
