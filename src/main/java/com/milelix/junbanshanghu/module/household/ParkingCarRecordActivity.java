/*
 * Shows the parking audit records in a pull-to-refresh list, one page at a time. Every load goes
 * through getData, which builds the request from the saved estate id and the shared page counter.
 * Refresh and onResume reset the counter to 1, so the reply replaces the list. A pull-up raises
 * the counter, so the reply is added to the end. The rows on screen are the beans list, which the
 * adapter displays and the click handler indexes by position.
 */
package com.milelix.junbanshanghu.module.household;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.household.bean.CarListBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 车位认证审核记录：the parking audit records of the saved estate, ten per page, newest first.
 */
public class ParkingCarRecordActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv_list)
    RecyclerView rv;
    @BindView(R.id.tvResult)
    TextView tvResult;

    CarListAdapter adapter;

    /**
     * Page number sent as current. In onResult, a value of 1 means the reply replaces the list and
     * any higher value means it is appended. Refresh and onResume set it back to 1, and load-more
     * adds one before each request.
     */
    private int page = 1;

    /**
     * The adapter is built on this list, so the list is only cleared and appended in place and
     * never reassigned. Click positions index it directly, which keeps each row matched to its
     * record.
     */
    private List<CarListBean.DataDTO.RecordsDTO> beans = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_housr_examine;
    }

    @Override
    public void initView() {
        title.setText("车位认证审核记录");
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // With auto load-more off, the next page is requested only when the user pulls up past the
        // end of the list.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
                if (refreshlayout != null) {
                    refreshlayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: after pages 1 and 2 are shown, a pull-up asks for current=3, and its
                // records are appended after the first twenty.
                page += 1;
                getData();
                if (refreshlayout != null) {
                    refreshlayout.finishLoadMore();
                }
            }
        });

        adapter = new CarListAdapter(R.layout.rv_item_house_examine, beans);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only records that are still pending open the detail screen.
                if (beans.get(position).getAuditStatus() == 0) {
                    // The record id is passed as the String extra "id". It is empty when the
                    // record had none, because getId substitutes "".
                    startActivity(new Intent(ParkingCarRecordActivity.this, ParkingCarIdentifyDetailActivity.class).putExtra("id", beans.get(position).getId()));
                }
            }
        });
    }

    @Override
    public void initLoad() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading page 1 on every return replaces the whole list. This brings the rows back in
        // line with the server after the user leaves the screen, for example after visiting the
        // detail screen.
        page = 1;
        getData();
    }

    private void getData() {
        // Example: on page 2 the query ends in &order=desc&size=10&current=2. The estate id saved
        // under "estateId" follows the endpoint constant directly, and it is empty if it was never
        // saved.
        RetrofitManager.sendGetRequest(CommonService.queryParkingAuditPage + SpUtils.getString(this, "estateId", "") + "&order=desc&size=10&current=" + page,
                CarListBean.class, new RetrofitManager.AbstractResultHandler<CarListBean>(this) {

                    @Override
                    public void onResult(CarListBean bean) {
                        // A reply with any other code leaves both the list and the empty-state
                        // text as they were.
                        if (1 == bean.getCode()) {
                            if (page == 1) {
                                beans.clear();
                                // The empty hint is decided only on the first page. An empty later
                                // page appends nothing and leaves the rows already shown.
                                if (bean.getData().getRecords().size() > 0) {
                                    rv.scrollToPosition(0);
                                    tvResult.setVisibility(View.GONE);
                                } else {
                                    tvResult.setVisibility(View.VISIBLE);
                                }
                            }
                            beans.addAll(bean.getData().getRecords());
                            // Rebinds every row, because records may have been both removed and
                            // added in the same reply.
                            adapter.notifyDataSetChanged();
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

    @OnClick({R.id.rlBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }
}
