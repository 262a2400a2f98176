/*
 * Shows one message category as a paged list, fetched 20 records at a time with the newest
 * publishTime first. It supports pull-to-refresh, loading more on reaching the bottom, deleting
 * rows, and a button that marks the whole category read. start puts the category id, icon URL,
 * title and tag into the Intent; initView reads them back and wires the adapter and listeners;
 * initLoad fetches the page numbered by current. The list datas is shared by every callback, and
 * after each change it is passed whole to adapter.setNewData.
 */
package com.milelix.junbanshanghu.im.conversationlist;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.conversationlist.adapter.MessageListAdapter;
import com.milelix.junbanshanghu.im.conversationlist.bean.EmptyResultBean;
import com.milelix.junbanshanghu.im.conversationlist.bean.MessageListBean;
import com.milelix.junbanshanghu.im.conversationlist.bean.MessageListResultBean;
import com.milelix.junbanshanghu.im.utils.PushJumpUtil;
import com.milelix.junbanshanghu.im.widget.LeftSlideRecyclerView;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageListActivity extends BaseActivity {

    @BindView(R.id.recycler)
    LeftSlideRecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rlBack)
    FrameLayout back;
    @BindView(R.id.right_btn)
    TextView clearAll;
    @BindView(R.id.title)
    TextView titleTextView;
    @BindView(R.id.empty)
    TextView empty;

    /**
     * 1-based page number sent as current. It is raised before a load-more request and lowered
     * again when that request fails or returns no data, so the next bottom scroll asks for the
     * same page again.
     */
    private int current = 1;
    /**
     * True while a page request is outstanding; bottom scrolls do not request another page then.
     */
    private boolean loading;
    private MessageListAdapter adapter;
    /**
     * Sent as teminalType on page requests; it is -1 when the launching Intent carried no tag.
     */
    private int tag = -1;
    /**
     * Category id, sent as parentMsgTypeId on the page, delete and clear requests.
     */
    private String messageTypeId;
    private String iconUrl;
    /**
     * Rows backing the adapter, indexed by the positions that the click and delete callbacks
     * receive.
     */
    private List<MessageListBean.Records> datas = new ArrayList<>();

    /**
     * The extra keys written here must match the ones read in initView.
     */
    public static void start(Context context, String messageTypeId, String iconUrl, String title, int tag) {
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra("messageTypeId", messageTypeId);
        intent.putExtra("iconUrl", iconUrl);
        intent.putExtra("tag", tag);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initView() {
        messageTypeId = getIntent().getStringExtra("messageTypeId");
        iconUrl = getIntent().getStringExtra("iconUrl");
        tag = getIntent().getIntExtra("tag", -1);
        String title = getIntent().getStringExtra("title");
        // A missing or empty title falls back to "消息".
        if (TextUtils.isEmpty(title)) {
            title = "消息";
        }
        titleTextView.setText(title);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new MessageListAdapter(context, new MessageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Navigate first, then flag the row read locally with "1" and rebind, so its
                // unread state updates without a refetch.
                PushJumpUtil.getInstance().jumpByTag(context, datas.get(position));
                datas.get(position).setReadFlag("1");
                adapter.setNewData(datas);
            }

            @Override
            public void onDelete(int position) {
                MessageListBean.Records bean = datas.get(position);
                HashMap<String, Object> params = new HashMap<>();
                params.put("id", bean.getId());
                params.put("parentMsgTypeId", messageTypeId);
                RetrofitManager.sendPostRequestJson("message-center/message-info/delete",
                        params, EmptyResultBean.class, new RetrofitManager.AbstractResultHandler<EmptyResultBean>(context) {
                            @Override
                            public void onAfterFailure() {

                            }

                            @Override
                            public void onResult(EmptyResultBean result) {

                            }

                            @Override
                            public void onBeforeResult() {
                                // The row is removed here rather than in onResult, so it leaves
                                // datas without the response body being examined; position indexes
                                // datas as it was when the delete was requested.
                                datas.remove(position);
                                adapter.setNewData(datas);
                                recyclerView.resetScroll();
                            }
                        });
            }
        });
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh restarts at page 1. onResult clears datas when current is 1, so the
        // first page replaces the rows instead of appending to them.
        refreshLayout.setOnRefreshListener(() -> {
            current = 1;
            initLoad();
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // reached the bottom: load the next page
                if (!loading && !recyclerView.canScrollVertically(1)) {
                    // canScrollVertically(1) being false means there is no room left downward.
                    // Example: on page 2 with no request pending, reaching the bottom sets current
                    // to 3 and fetches page 3; later scroll events are ignored until loading is
                    // cleared.
                    current++;
                    initLoad();
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Marks the whole category read on the server. Local rows are flagged "1" only when the
        // response code is 1; otherwise the list is left as it was.
        clearAll.setOnClickListener(view1 -> {
            HashMap<String, Object> params = new HashMap<>();
            params.put("parentMsgTypeId", messageTypeId);
            RetrofitManager.sendPostRequestJson("message-center/message-info/clearUnread",
                    params, EmptyResultBean.class, new RetrofitManager.AbstractResultHandler<EmptyResultBean>(context) {
                        @Override
                        public void onAfterFailure() {

                        }

                        @Override
                        public void onResult(EmptyResultBean result) {
                            if (result == null || result.getCode() != 1) {
                                return;
                            }

                            for (MessageListBean.Records child :
                                    datas) {
                                child.setReadFlag("1");
                            }
                            adapter.setNewData(datas);
                        }

                        @Override
                        public void onBeforeResult() {

                        }
                    });
        });

    }

    @Override
    public void initLoad() {
        // Clamp: a failed first-page request drops current to 0, so the next load starts again at
        // 1.
        if (current < 1) {
            current = 1;
        }
        // Cleared in onBeforeResult together with the refresh spinner; the scroll listener reads
        // it.
        loading = true;
        RetrofitManager.sendGetRequest("message-center/message-info/page?order=desc&sort=publishTime&parentMsgTypeId=" + messageTypeId + "&current=" + current + "&teminalType=" + tag + "&size=20",
                MessageListResultBean.class, new RetrofitManager.AbstractResultHandler<MessageListResultBean>(context) {
                    @Override
                    public void onAfterFailure() {
                        current--;
                        showEmpty(null);
                    }

                    @Override
                    public void onResult(MessageListResultBean result) {
                        MessageListBean data = result.getData();
                        // Page 1 (first load or refresh) replaces the list; later pages append to
                        // it.
                        if (current == 1) {
                            datas.clear();
                        }
                        if (data != null) {
                            List<MessageListBean.Records> records = data.getRecords();
                            datas.addAll(records);
                            adapter.setNewData(datas);
                            showEmpty(records);
                        } else {
                            // No data body: step back so the same page number is requested on the
                            // next bottom scroll.
                            current--;
                            showEmpty(null);
                        }


                    }

                    @Override
                    public void onBeforeResult() {
                        refreshLayout.setRefreshing(false);
                        loading = false;
                    }
                });
    }

    /**
     * Only the first page decides the empty view, so a later page that brings nothing leaves both
     * the loaded rows and the empty view alone. Null or empty records show it; anything else hides
     * it.
     */
    private void showEmpty(List<MessageListBean.Records> data) {
        if (current != 1) {
            return;
        }
        if (data == null || data.isEmpty()) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }
    }
}
