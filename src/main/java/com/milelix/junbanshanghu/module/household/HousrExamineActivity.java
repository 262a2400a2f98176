/*
 * Shows the estate's pending property-certification requests, ten per page in descending order. A
 * tap on a pending row opens the detail screen with that row's id. The refresh listener, the
 * pull-up listener, onResume and onEvent each set page and then call getData. getData requests
 * that page and, on success, replaces the list for page 1 or appends to it for later pages. The
 * adapter renders beans directly, so each change to beans is followed by notifyDataSetChanged. The
 * right button opens the audit record screen.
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
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

public class HousrExamineActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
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
        title.setText("房产认证审核");
        rightBtn.setText("审核记录");
        rightBtn.setTextColor(getResources().getColor(R.color.color_0024E1));
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // More rows load only on an explicit pull-up, not when the list reaches its end.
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
                // The page advances before the request; it stays advanced when the page is
                // empty and steps back when the request fails.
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
                // Only rows still pending (status "0") open the detail screen; the intent carries
                // the row's id under "id".
                if("0".equals(beans.get(position).getAuditStatus())){
                    startActivity(new Intent(HousrExamineActivity.this, HouseIdentifyDetailActivity.class).putExtra("id", beans.get(position).getId()));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading from page 1 on each resume means returning from the detail or record screen
        // shows fresh data.
        page = 1;
        getData();
    }

    private void getData() {
        // The dialog opened here is closed in onResult or in onAfterFailure.
        showDialog();
        // The query always asks for auditStatus=0, using the estate id saved under "estateId"
        // (empty by default). For estate id E on page 3, the URL ends
        // "E&auditStatus=0&order=desc&size=10&current=3".
        RetrofitManager.sendGetRequest(CommonService.queryRoomAuditPageBiz + SpUtils.getString(this, "estateId", "") + "&auditStatus=0&order=desc&size=10&current=" + page,
               HouseListBean.class, new RetrofitManager.AbstractResultHandler<HouseListBean>(this) {

            @Override
            public void onResult(HouseListBean bean) {
                dissDialog();
                // Only code 1 updates the list; any other code leaves beans and page unchanged.
                if (1 == bean.getCode()) {

                    // page is read when the response arrives, so it holds the latest value set by
                    // any caller, not necessarily the page this request asked for.
                    if(page == 1) {
                        beans.clear();
                        // An empty first page shows tvResult; a non-empty one hides it and scrolls
                        // back to the top.
                        if (bean.getData().getRecords().size() > 0) {
                            rv.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                        }else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    }else {
                        // A later empty page only shows a "no more data" toast and appends
                        // nothing.
                        if (bean.getData().getRecords().size() == 0) {
                            ToastUtils.show(HousrExamineActivity.this, "没有更多数据");
                        }
                    }


                    beans.addAll(bean.getData().getRecords());
                    adapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
                // Stepping back only above page 1 keeps page at 1 or more.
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
        return R.layout.activity_housr_examine;
    }

    @OnClick({R.id.rlBack, R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn:
                startActivity(new Intent(HousrExamineActivity.this, HousrRecordActivity.class));
                break;

        }
    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // A "household" event reloads from page 1, the same as a refresh.
        if (event.getType().equals("household")) {
            page = 1;
            getData();
        }

    }
}
