/*
 * Renders message type entries in a BaseQuickAdapter list. Each icon loads through Glide with the
 * launcher icon as placeholder, and the unread badge collapses when nothing is unread.
 */
package com.milelix.junbanshanghu.im.conversationlist.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.conversationlist.bean.MessageTypeListBean;

import java.util.ArrayList;

/**
 * Rows of message types: icon, name, latest "title:content" and the unread count (hidden at zero).
 */
public class MessageTypeListAdapter extends BaseQuickAdapter<MessageTypeListBean, BaseViewHolder> {

    public MessageTypeListAdapter() {
        super(R.layout.item_message_type_list, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageTypeListBean item) {
        Glide.with(mContext).load(item.getIcon()).placeholder(R.mipmap.ic_launcher).into((ImageView) helper.getView(R.id.icon));
        helper.setText(R.id.name, item.getName());
        // A null content becomes empty text so the prefix below never shows the word null; for
        // example, title "Notice" with null content shows "Notice:".
        String content = item.getContent() == null ? "" : item.getContent();
        if (!TextUtils.isEmpty(item.getTitle())) {
            content = item.getTitle() + ":" + content;
        }
        helper.setText(R.id.content, content);
        if (item.getUnreadNum() > 0) {
            // Counts above 99 are capped: 150 shows "99+", while 99 shows "99".
            helper.setText(R.id.unreadCount, item.getUnreadNum() > 99 ? "99+" : String.valueOf(item.getUnreadNum()));
            helper.getView(R.id.unreadCount).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.unreadCount).setVisibility(View.GONE);
        }
    }
}
