/*
 * Lists approved reports (approve=1) for the stored company, newest approval first, ten per page.
 * It uses the pending-report bean's record type with its own adapter and layouts. loadData
 * attaches the adapter to the shared list, wires pull-to-refresh to reload page 1 and pull-up to
 * fetch the next page, then loads page 1. getListData replaces the list for page 1, appends for
 * later pages, and shows tvResult only when page 1 is empty. There is no dialog, event handling or
 * progress indicator here.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.home.adapter.ReportingInformationYesAdapter;
import com.milelix.junbanshanghu.module.home.bean.ReportingInformationNoBean;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

public class ReportingInformationYesFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tvResult)
    TextView tvResult;

    /**
     * Holds the page last requested. Refresh resets it to 1 and a pull-up adds one.
     */
    private  int pageIndex = 1 ;
    private ReportingInformationYesAdapter adapter;
    /**
     * Uses ReportingInformationNoBean's record type because this endpoint's reply is parsed with
     * that bean.
     */
    private List<ReportingInformationNoBean.DataBean.RecordsBean> list = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.reportinginformationyes_fragment;
    }

    @Override
    protected void init(View view) {
    }

    @Override
    protected void loadData() {
        //布局
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        //适配器
        adapter = new ReportingInformationYesAdapter(R.layout.reportinginformationyes_item,list);
        rvList.setAdapter(adapter);
        //刷新
        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        // Load-more fires only on an explicit pull-up, not when the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getListData(pageIndex);
                // The header closes once getListData returns, without waiting for the reply.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with page 1 shown, a pull-up requests current=2 and appends its
                // records.
                pageIndex = pageIndex + 1;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        getListData(pageIndex);
    }

    private void getListData(int pageIndex){
        String company = (String) SpUtils.get(getContext(), "companyId", "");
        // Example: page 3 requests
        // "?order=desc&current=3&size=10&approve=1&sort=approveTime&companyId=" followed by the
        // stored id.
        RetrofitManager.sendGetNoTokenRequest(Constant.REPORTPAGEFORYES+"?order=desc&current="+pageIndex+"&size=10&approve=1&sort=approveTime&companyId=" + company
                , ReportingInformationNoBean.class, new RetrofitManager.AbstractResultHandler<ReportingInformationNoBean>(getContext()) {

            @Override
            public void onResult(ReportingInformationNoBean result) {

                // Any code but 1 leaves the list and tvResult as they were.
                if(1 == result.getCode()){
                    // This compares the captured parameter, not the field, so only a reply to a
                    // page-1 request replaces the list.
                    if(pageIndex == 1){
                        list.clear();
                        list.addAll(result.getData().getRecords());
                        if(list.size()!=0){
                            rvList.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                        }else{
                            tvResult.setVisibility(View.VISIBLE);
                        }
                        // The null check keeps a page-1 reply from calling an adapter that
                        // loadData has not yet created.
                        if(adapter !=null){
                            adapter.notifyDataSetChanged();
                        }
                    }else{
                        list.addAll(result.getData().getRecords());
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onBeforeResult() {
            }

            // A failed request leaves the list as it is and shows nothing.
            @Override
            public void onAfterFailure() {
            }
        });
    }
}
