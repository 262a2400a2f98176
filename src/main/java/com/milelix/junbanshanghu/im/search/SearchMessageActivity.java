/*
 * Runs a live message search within one conversation. Each text change calls search(), which asks
 * ChatManager for up to 100 matches, and MessageAdapter shows them with the keyword highlighted.
 * The adapter's keyword field is shared state: search() sets it before handing over the results,
 * so every row it binds uses the current keyword. Tapping a row opens ConversationActivity with
 * the same conversation and the id of the message to focus.
 */
package com.milelix.junbanshanghu.im.search;

import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.conversation.ConversationActivity;
import com.milelix.junbanshanghu.im.third.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 查找聊天记录: searches the messages of one conversation (extra "conversation") as the keyword
 * is typed; a result opens the conversation at that message.
 */
public class SearchMessageActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView tvName;
    private EditText et;
    private RecyclerView recyclerView;
    private TextView tvEmpty;
    private Conversation conversation;
    private MessageAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_message;
    }

    @Override
    public void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvName = findViewById(R.id.tv_name);
        et = findViewById(R.id.et);
        recyclerView = findViewById(R.id.recyclerView);
        tvEmpty = findViewById(R.id.tv_empty);
        tvName.setText("查找聊天记录");
        ivBack.setOnClickListener(v -> finish());
        // When the extra is missing, conversation is null, and search() then clears the list
        // instead of running a query.
        conversation = getIntent().getParcelableExtra("conversation");
        adapter = new MessageAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Message message = adapter.getData().get(position);
            Intent intent = new Intent(SearchMessageActivity.this, ConversationActivity.class);
            intent.putExtra("conversation", conversation);
            // The message id tells the conversation screen which result to jump to. The name extra
            // is passed empty.
            intent.putExtra("toFocusMessageId", message.messageId);
            intent.putExtra("name", "");
            startActivity(intent);
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Searches on every edit using the trimmed text, so "  hi " and "hi" run the same
                // query, and clearing the field empties the list.
                search(s.toString().trim());
            }
        });
    }

    @Override
    public void initLoad() {

    }

    /**
     * Starts from an empty list, so a blank keyword or a missing conversation shows nothing.
     * Otherwise it runs the query directly on the UI thread and takes at most 100 results,
     * starting at offset 0.
     */
    private void search(String keyword) {
        List<Message> messages = new ArrayList<>();
        if (!TextUtils.isEmpty(keyword) && conversation != null) {
            messages = ChatManager.Instance().searchMessage(conversation, keyword, true, 100, 0);
        }
        // The keyword is set before setNewData so the rows being rebound highlight the new term
        // rather than the old one.
        adapter.keyword = keyword;
        adapter.setNewData(messages);
        // The empty hint shows only when the keyword is not blank and there are zero matches.
        tvEmpty.setVisibility(!TextUtils.isEmpty(keyword) && messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Result rows: sender, digest with the keyword highlighted, time.
     */
    private class MessageAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

        private String keyword = "";

        MessageAdapter() {
            super(R.layout.item_search_message, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, Message item) {
            String sender;
            // For group messages the sender's group display name is looked up with the group id.
            // For other conversation types the user's display name is used.
            if (item.conversation.type == Conversation.ConversationType.Group) {
                sender = ChatManager.Instance().getGroupMemberDisplayName(item.conversation.target, item.sender);
            } else {
                sender = ChatManager.Instance().getUserDisplayName(item.sender);
            }
            helper.setText(R.id.nameTextView, sender);
            // The digest is HTML-escaped before matches are wrapped in a font tag, so markup
            // inside the message shows as text. The keyword is escaped the same way so it still
            // matches: for example, "a<b" becomes "a&lt;b" on both sides. String.replace marks
            // every occurrence and is case-sensitive.
            String digest = TextUtils.htmlEncode(item.digest());
            if (!TextUtils.isEmpty(keyword)) {
                digest = digest.replace(TextUtils.htmlEncode(keyword), "<font color=\"#1CCF97\">" + TextUtils.htmlEncode(keyword) + "</font>");
            }
            helper.setText(R.id.contentTextView, Html.fromHtml(digest));
            helper.setText(R.id.timeTextView, TimeUtils.getMsgFormatTime(item.serverTime));
        }
    }
}
