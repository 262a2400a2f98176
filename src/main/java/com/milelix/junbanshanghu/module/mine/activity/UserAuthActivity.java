/*
 * Lists an enterprise's join requests a page at a time and sends the agree or refuse decision for
 * one of them. The list is read from getInviteRecord for the companyId kept in SpUtils.
 * Pull-to-refresh resets to page 1, and load-more advances current. The shared list is cleared
 * only when page 1 arrives and otherwise grows. After a decision succeeds, the list is read again
 * from page 1.
 */
package com.milelix.junbanshanghu.module.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.module.mine.adapter.UserAuthAdapter;
import com.milelix.junbanshanghu.module.mine.bean.UserAuthBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新员工审核: the enterprise's join requests (scan, search, invitation, share), newest page first,
 * each pending one with agree and refuse.
 */
public class UserAuthActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv;
    private UserAuthAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so filling it and calling
     * notifyDataSetChanged is all the adapter needs.
     */
    private List<UserAuthBean.DataBean.RecordBean> list = new ArrayList<>();
    /**
     * The 1-based page number that getList sends; a result for page 1 replaces the list, while any
     * other page is appended.
     */
    private int current = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_auth;
    }

    @Override
    public void initView() {
        TextView title = findViewById(R.id.title);
        title.setText("新员工审核");
        findViewById(R.id.rlBack).setOnClickListener(v -> finish());
        refreshLayout = findViewById(R.id.refreshLayout);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new UserAuthAdapter(R.layout.item_user_auth, list);
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Quick repeated taps are dropped so one record is not decided twice.
                if (isDoubleClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.agree:
                        // The position indexes the activity's own list, which is the adapter's
                        // data, so it picks the record that was tapped.
                        dealWithIntent(list.get(position).id, "1");
                        break;
                    case R.id.tv_refuse:
                        dealWithIntent(list.get(position).id, "2");
                        break;
                }
            }
        });
        refreshLayout.setRefreshHeader(new MyHeaderView(this));
        refreshLayout.setRefreshFooter(new MyFooterView(this));
        // Load-more runs only when the user pulls up at the bottom, never automatically.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                current = 1;
                getList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, and the result handler relies on this
                // value to decide whether to append.
                current++;
                getList();
            }
        });
    }

    @Override
    public void initLoad() {
        current = 1;
        getList();
    }

    private void getList() {
        // With no stored companyId the empty string is sent and the server decides the answer.
        String companyId = SpUtils.getString(context, "companyId", "");
        // getInviteRecord is followed directly by the company id; for page 2 the query ends with
        // "&current=2&size=10", ten records per page.
        RetrofitManager.sendGetRequest(CommonService.getInviteRecord + companyId + "&current=" + current + "&size=10", UserAuthBean.class, new RetrofitManager.AbstractResultHandler<UserAuthBean>(context) {
            @Override
            public void onResult(UserAuthBean bean) {
                // Both indicators are stopped whatever the request was, because only one of them
                // is running and stopping the other has no effect.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (bean.code == 1) {
                    // Page 1 replaces everything, so a refresh does not leave stale records
                    // behind.
                    if (current == 1) {
                        list.clear();
                    }
                    // An empty or missing page adds nothing, but the adapter is still notified.
                    if (bean.data != null && bean.data.records != null) {
                        list.addAll(bean.data.records);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A non-1 code keeps the current list and only shows the server's message.
                    ToastUtils.show(context, bean.msg);
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                // On failure, only the indicators are stopped, and the list stays as it was.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * intentResult: 1 agree, 2 refuse. The list is read again afterwards.
     */
    private void dealWithIntent(String id, String intentResult) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("intentResult", intentResult);
        // The id and intentResult are posted as a JSON body.
        RetrofitManager.sendPostRequestJson(CommonService.dealWithIntent, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult result) {
                // The server's message is shown for both success and refusal.
                ToastUtils.show(context, result.getMsg());
                if (result.getCode() == 1) {
                    // Reloading from page 1 replaces the list, so the handled record shows its new
                    // state and any load-more pages are dropped.
                    current = 1;
                    getList();
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }
}
