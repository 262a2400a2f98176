/*
 * Lists the message categories for one terminal tag and opens MessageListActivity for the tapped
 * category. initView reads the tag and title from the Intent and sets up the list. postList
 * fetches the categories behind a progress dialog, then fills the adapter or shows the empty view.
 * postList runs from initLoad and again from every onResume, so the list is fetched again each
 * time the screen returns to the foreground.
 */
package com.milelix.junbanshanghu.im.conversationlist;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.conversationlist.adapter.MessageTypeListAdapter;
import com.milelix.junbanshanghu.im.conversationlist.bean.MessageTypeListBean;
import com.milelix.junbanshanghu.im.conversationlist.bean.MessageTypeListResultBean;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.List;

public class MessageTypeListActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.rlBack)
    FrameLayout back;
    @BindView(R.id.title)
    TextView titleTextView;
    @BindView(R.id.empty)
    TextView empty;

    /**
     * Terminal tag, sent as teminalType and passed on to MessageListActivity; it is -1 when the
     * Intent had none.
     */
    private int tag;
    private MessageTypeListAdapter adapter;


    /**
     * The tag and title go into the Intent extras that initView reads.
     */
    public static void start(Context context, int tag, String title) {
        context.startActivity(new Intent(context, MessageTypeListActivity.class)
                .putExtra("tag", tag)
                .putExtra("title", title));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_messagetypelist;
    }

    @Override
    public void initView() {

        tag = getIntent().getIntExtra("tag", -1);
        String title = getIntent().getStringExtra("title");
        titleTextView.setText(title);
        back.setOnClickListener(view -> finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new MessageTypeListAdapter();
        recyclerView.setAdapter(adapter);
        // The row's id, icon and name, together with this screen's tag, become
        // MessageListActivity's messageTypeId, iconUrl, title and tag.
        adapter.setOnItemClickListener((adapterPar, view, position) -> {
            MessageTypeListBean bean = (MessageTypeListBean) adapterPar.getData().get(position);
            MessageListActivity.start(context, bean.getId(), bean.getIcon(), bean.getName(), tag);
        });
    }

    @Override
    public void initLoad() {
        postList();
    }

    private void postList() {
        // The dialog is dismissed in onBeforeResult.
        showDialog();
        RetrofitManager.sendGetRequest("message-center/message-info/listBizMsgType?teminalType=" + tag,
                MessageTypeListResultBean.class, new RetrofitManager.AbstractResultHandler<MessageTypeListResultBean>(context) {
                    @Override
                    public void onAfterFailure() {
                        empty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResult(MessageTypeListResultBean result) {
                        List<MessageTypeListBean> datas = result.getData();
                        // A null list shows the empty view and leaves the adapter's previous rows
                        // in place. A non-null list, even an empty one, replaces them.
                        if (datas == null) {
                            empty.setVisibility(View.VISIBLE);
                            return;
                        }
                        adapter.setNewData(datas);

                        if (datas == null || datas.isEmpty()) {
                            empty.setVisibility(View.VISIBLE);
                        } else {
                            empty.setVisibility(View.GONE);
                        }
                        for (MessageTypeListBean child :
                                datas) {
                            child.getUnreadNum();
                        }


                    }

                    @Override
                    public void onBeforeResult() {
                        dissDialog();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        postList();
    }
}
