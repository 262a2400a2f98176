/*
 * Shows a paged list of records from the notice page endpoint for the company saved in SpUtils,
 * with pull-to-refresh, manual load-more, a tap-through to a detail screen and a button that opens
 * the release screen. loadData() sets up the RecyclerView, adapter and refresh listeners, then
 * requests page 1. getListData() is the only path that fills the shared list: it replaces the rows
 * on page 1 and appends them on later pages. pageIndex is the page cursor shared by the refresh,
 * load-more and event handlers, and the fragment listens on EventBus while its view exists.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.home.activity.CommunityBulletinDetails1Activity;
import com.milelix.junbanshanghu.module.home.activity.CommunityReleaseActivity;
import com.milelix.junbanshanghu.module.home.adapter.CommunityYesAdapter;
import com.milelix.junbanshanghu.module.home.bean.CommunityNoBean;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityYesFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    private CommunityYesAdapter adapter;
    /**
     * A 1-based page cursor; refresh and the event handler reset it to 1, and load-more raises it
     * before each request.
     */
    private int pageIndex = 1;
    /**
     * Rows behind the adapter and the item-click lookup; only getListData() changes it.
     */
    private List<CommunityNoBean.DataBean.RecordsBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.communityyes_fragment;
    }

    @Override
    protected void init(View view) {

    }

    @Override
    protected void loadData() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives this fragment's list, and getListData() calls
        // notifyDataSetChanged() after it changes that list.
        adapter = new CommunityYesAdapter(R.layout.community_yes_item, this.list);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with type "yes" and the tapped row's id, read from list
                // at the adapter position.
                startActivity(new Intent(getActivity(), CommunityBulletinDetails1Activity.class)
                .putExtra("type","yes")
                .putExtra("id",list.get(position).getId()));
            }
        });
        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        // With auto load-more off, the next page is requested only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                // finishRefresh() runs right after the request is sent, so the header animation
                // ends before the response arrives.
                getListData(pageIndex);
                if (refreshlayout != null) {
                    //结束下拉刷新动画
                    refreshlayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: after the first load pageIndex is 1, and a pull-up makes it 2 and
                // requests current=2, whose records are appended. The cursor moves before the
                // request and is not moved back if the request returns nothing.
                pageIndex++;
                getListData(pageIndex);
                if (refreshlayout != null) {
                    //结束上拉加载动画
                    refreshlayout.finishLoadMore();
                }
            }
        });
        // Each load, including a repeat one, starts again from page 1.
        pageIndex = 1;
        getListData(pageIndex);
    }

    private void getListData(final int page) {
        // The query carries the saved companyId (empty when none is saved), publishStatus=2,
        // newest publishTime first, and current=page; the request is sent without a token.
        RetrofitManager.sendGetNoTokenRequest(Constant.NOTICEPAGE + "?companyId=" + SpUtils.get(getContext(), "companyId", "") + "&publishStatus=2&order=desc&sort=publishTime&current=" + page, CommunityNoBean.class, new RetrofitManager.AbstractResultHandler<CommunityNoBean>(getContext()) {
            @Override
            public void onResult(CommunityNoBean ret) {
                // Only a response code of 1 changes anything; any other code leaves the rows and
                // tvResult as they were.
                if (1 == ret.getCode()) {
                    // Page 1 replaces every row. tvResult is shown when that page is empty;
                    // otherwise it is hidden and the list scrolls back to the top.
                    if (page == 1) {
                        list.clear();
                        list.addAll(ret.getData().getRecords());
                        if (list.size() != 0) {
                            rvList.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                        if (null != adapter) {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Later pages only append and leave tvResult alone, so an empty later page
                        // changes nothing visible.
                        list.addAll(ret.getData().getRecords());
                        adapter.notifyDataSetChanged();

                    }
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
    /**
     * Wired to tvAdd by the view binding; it opens the release screen.
     */
    @OnClick({R.id.tvAdd})
    public void onClick() {
        startActivity(new Intent(getContext(),CommunityReleaseActivity.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView() means events arrive only while
        // this fragment has a view.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, parent, savedInstanceState);
    }
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Each event goes first to the host activity when that activity is a BaseActivity, and
        // only then to this fragment's own check.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.onEvent(event);
        }

        // On this event type the list is reloaded from page 1, replacing the rows shown.
        if (event.getType().equals("社区公告下架")) {
            pageIndex = 1;
            getListData(pageIndex);

        }
    }
}
