/*
 * Shows the parking-space certification requests that still await review, 10 per page, in a
 * pull-to-refresh list. The page counter and the beans list are shared by the refresh listeners,
 * getData and the adapter. Refresh and onResume reset to page 1, which makes getData replace the
 * list. Load-more raises the page, which makes getData append to it. Tapping a pending row opens
 * ParkingCarIdentifyDetailActivity with that row's id. The title-bar button opens
 * ParkingCarRecordActivity.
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
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 车位审核
 */
public class ParkingCarExamineActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv_list)
    RecyclerView rv;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.tvResult)
    TextView tvResult;

    /**
     * Built over the beans list itself, so getData changes rows by editing beans and calling
     * notifyDataSetChanged.
     */
    CarListAdapter adapter;
    /**
     * One-based page number sent as current. It is set to 1 on refresh and onResume, and raised by
     * one on each load-more.
     */
    private int page =1 ;
    /**
     * Rows shown by the adapter. The click listener indexes into it by position, so it must stay
     * in step with what the adapter shows.
     */
    private List<CarListBean.DataDTO.RecordsDTO> beans= new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_housr_examine;
    }

    @Override
    public void initView() {
        title.setText("车位认证审核");
        rightBtn.setText("审核记录");
        rightBtn.setTextColor(getResources().getColor(R.color.color_0024E1));
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // With auto load-more off, the next page is fetched only when the user pulls up at the
        // bottom.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 before the request sends getData's reply down the branch that
                // clears the list first.
                page = 1;
                getData();
                if (refreshLayout!=null){
                    // The header is closed right after the request is sent, without waiting for
                    // its reply.
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so the URL asks for the next page. With pages 1 and 2
                // already shown, a pull-up sends current=3.
                page++;
                getData();
                if (refreshLayout!=null){
                    refreshLayout.finishLoadMore();
                }
            }
        });

        adapter = new CarListAdapter(R.layout.rv_item_house_examine,beans);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows with auditStatus 0 open the detail screen; taps on any other row do
                // nothing.
                if (beans.get(position).getAuditStatus()==0){
                    // The detail screen reads this back with getStringExtra("id") and builds its
                    // request URL from it.
                    startActivity(new Intent(ParkingCarExamineActivity.this,ParkingCarIdentifyDetailActivity.class)
                            .putExtra("id",beans.get(position).getId()));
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
        // Runs when the screen first shows and again on every return from the detail or record
        // screens, so the list is fetched afresh each time.
        page = 1;
        getData();
    }

    private void getData() {
        // The stored estateId is appended straight after the base URL, then the query asks for
        // status 0, newest first, 10 per page; for page 3 it ends in size=10&current=3.
        String url = CommonService.queryParkingAuditPageApp +
                SpUtils.getString(this, "estateId", "")
                + "&auditStatus=0&order=desc&size=10&current="+page;
        RetrofitManager.sendGetRequest(url, CarListBean.class, new RetrofitManager.AbstractResultHandler<CarListBean>(this) {
            @Override
            public void onResult(CarListBean bean) {
                // Replies with any code other than 1 leave the list and the empty marker as they
                // were.
                if (1 == bean.getCode()) {
                    // A first page replaces the contents. If it has records, the list scrolls to
                    // the top and tvResult is hidden; if it is empty, tvResult is shown.
                    if (page==1){
                        beans.clear();
                        if (bean.getData().getRecords().size()>0){
                            rv.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                        }else{
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    }else{
                        // An empty later page only shows a "no more data" toast, and nothing is
                        // added.
                        if (bean.getData().getRecords().size()==0){
                            ToastUtils.show(ParkingCarExamineActivity.this,"没有更多数据");
                        }
                    }
                    // Records are appended in reply order. With 10 rows already shown, page 2
                    // fills positions 10 to 19.
                    beans.addAll(bean.getData().getRecords());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    @OnClick({R.id.rlBack, R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn:
                startActivity(new Intent(this, ParkingCarRecordActivity.class));
                break;
        }
    }
}
