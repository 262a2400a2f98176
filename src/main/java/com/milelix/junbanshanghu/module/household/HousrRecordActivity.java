/*
 * Shows the estate's property-certification audit history, ten per page in descending order, with
 * no filter on audit status. It follows the same page and beans cycle as the pending screen:
 * refresh, onResume and pull-up set page, getData requests it, and the callback replaces the list
 * on page 1 or appends to it on later pages. It reuses the pending screen's layout and
 * HouseListAdapter's row layout, so decided rows show the reviewer, time and reason. Only the back
 * area is clickable.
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
import com.milelix.junbanshanghu.module.household.bean.HouseListBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

public class HousrRecordActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv_list)
    RecyclerView rv;

    @BindView(R.id.tvResult)
    TextView tvResult;

    HouseListAdapter adapter;

    /**
     * One-based page index, sent as the current parameter.
     */
    private int page = 1;

    private List<HouseListBean.DataDTO.RecordsDTO> beans = new ArrayList<>();

    @Override
    public void initView() {
        title.setText("房产认证审核记录");
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // A pull-up must be explicit; reaching the end of the list does not load more.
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
                // page grows on each pull-up and steps back when the request fails.
                page += 1;
                getData();
                if (refreshlayout != null) {
                    refreshlayout.finishLoadMore();
                }
            }
        });

        adapter = new HouseListAdapter(R.layout.rv_item_house_examine, beans);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row opens the detail screen with its id only while its status is "0"; taps on
                // decided rows do nothing.
                if ("0".equals(beans.get(position).getAuditStatus())) {
                    startActivity(new Intent(HousrRecordActivity.this, HouseIdentifyDetailActivity.class).putExtra("id", beans.get(position).getId()));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Resume restarts at page 1, so returning after paging reloads the list from the first
        // page.
        super.onResume();
        page = 1;
        getData();
    }

    private void getData() {
        // Unlike the pending list, this screen shows no progress dialog; a failure only steps a
        // pull-up's page back.
        RetrofitManager.sendGetRequest(CommonService.queryRoomAuditRecordPageBiz + SpUtils.getString(this, "estateId", "") + "&order=desc&size=10&current=" + page,
                HouseListBean.class, new RetrofitManager.AbstractResultHandler<HouseListBean>(this) {

                    @Override
                    public void onResult(HouseListBean bean) {
                        // A response with any code other than 1 changes nothing.
                        if (1 == bean.getCode()) {

                            // page is read at response time, so a change made by refresh or
                            // pull-up before the response arrives decides whether this response
                            // replaces the list or appends to it.
                            if (page == 1) {
                                beans.clear();
                                // An empty first page shows tvResult; a non-empty one hides it and
                                // scrolls to the top.
                                if (bean.getData().getRecords().size() > 0) {
                                    rv.scrollToPosition(0);
                                    tvResult.setVisibility(View.GONE);
                                } else {
                                    tvResult.setVisibility(View.VISIBLE);
                                }
                            }
                            // On later pages an empty result appends nothing and, unlike the
                            // pending screen, shows no toast.
                            beans.addAll(bean.getData().getRecords());
                            adapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onAfterFailure() {
                        // The check keeps page from going below 1 after a failed page-1 load.
                        if (page > 1) {
                            page -= 1;
                        }
                    }
                });
    }

    @Override
    public void initLoad() {
    }

    @Override
    public int getLayoutId() {
        // Shares the pending screen's layout; its right_btn gets no text or click handler on this
        // screen.
        return R.layout.activity_housr_examine;
    }

    @OnClick({R.id.rlBack})
    public void onClick(View view) {
        // Only the back area is bound, so finishing the screen is the only click action.
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;

        }
    }

}
