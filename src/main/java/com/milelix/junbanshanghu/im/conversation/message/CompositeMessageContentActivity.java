/*
 * Shows a merged chat record as a list. initView builds the adapter over the shared messages list,
 * and the sticky-event subscriber stores the CompositeMessageContent. show() fills the list once
 * both exist, whichever arrives first. Tapping a nested record posts that record again as a sticky
 * event and starts a new instance, copying the collect extra forward.
 */
package com.milelix.junbanshanghu.im.conversation.message;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.message.CompositeMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.im.bean.ForWardEvent;
import com.milelix.junbanshanghu.im.third.utils.TimeUtils;
import com.milelix.junbanshanghu.im.utils.WfcTextUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The messages of a merged chat record. The record comes as a sticky ForWardEvent "compositeAll"
 * (from a chat bubble or from the collection list, which also passes "collect"); a nested record
 * opens another one of these screens.
 */
public class CompositeMessageContentActivity extends BaseActivity {
    private TextView tvName;
    /**
     * Null until the first matching event arrives; once it is set, onForWardEvent ignores every
     * later event.
     */
    private CompositeMessageContent content;
    /**
     * Shared with the adapter, so show() changes this list in place instead of replacing it.
     */
    private List<Message> messages = new ArrayList<>();
    private BaseQuickAdapter<Message, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_composite_message;
    }

    @Override
    public void initView() {
        tvName = findViewById(R.id.tv_name);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<Message, BaseViewHolder>(R.layout.rv_item_composite_message, messages) {
            @Override
            protected void convert(BaseViewHolder helper, Message item) {
                // Sender info is read at bind time. The time comes from serverTime, and the body
                // is the message digest with HTML turned into plain text.
                UserInfo userInfo = ChatManager.Instance().getUserInfo(item.sender, false);
                GlideApp.with(mContext).load(userInfo == null ? null : userInfo.portrait).placeholder(R.mipmap.mine_header)
                        .into((ImageView) helper.getView(R.id.portraitImageView));
                helper.setText(R.id.nameTextView, ChatManager.Instance().getUserDisplayName(item.sender));
                helper.setText(R.id.timeTextView, TimeUtils.getMsgFormatTime(item.serverTime));
                helper.setText(R.id.contentTextView, WfcTextUtils.htmlToText(item.digest()));
            }
        };
        rv.setAdapter(adapter);
        // Handles the case where the event was delivered before initView. If the event comes
        // later, onForWardEvent calls show() itself.
        show();
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Message message = messages.get(position);
            if (message.content instanceof CompositeMessageContent) {
                Intent intent = new Intent(this, CompositeMessageContentActivity.class);
                // Passes the collect extra on, so a record nested inside a collected one keeps
                // that extra.
                if (getIntent().hasExtra("collect")) {
                    intent.putExtra("collect", getIntent().getStringExtra("collect"));
                }
                // Posted before startActivity so the new screen receives it as a sticky event when
                // it registers.
                EventBus.getDefault().postSticky(new ForWardEvent("compositeAll", message));
                startActivity(intent);
            }
        });
    }

    @Override
    public void initLoad() {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onForWardEvent(ForWardEvent event) {
        // Drops events of other types, events without a composite message, and anything after
        // content is set, so each screen shows exactly one record.
        if (content != null || !"compositeAll".equals(event.getType()) || event.getMessage() == null
                || !(event.getMessage().content instanceof CompositeMessageContent)) {
            return;
        }
        // Removed once taken, so a screen that registers later does not receive this record again.
        EventBus.getDefault().removeStickyEvent(event);
        content = (CompositeMessageContent) event.getMessage().content;
        show();
    }

    /**
     * The sticky event may arrive while the base class registers, before initView.
     */
    private void show() {
        if (content == null || adapter == null) {
            return;
        }
        tvName.setText(TextUtils.isEmpty(content.getTitle()) ? "聊天记录" : content.getTitle());
        // Cleared first so a repeated call does not duplicate rows. A null message list leaves the
        // list empty.
        messages.clear();
        if (content.getMessages() != null) {
            messages.addAll(content.getMessages());
        }
        adapter.notifyDataSetChanged();
    }
}
