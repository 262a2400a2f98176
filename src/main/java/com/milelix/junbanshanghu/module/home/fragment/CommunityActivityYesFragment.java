/*
 * Shows the paged list of community activities fetched with publishStatus=2, newest publishTime
 * first, and offers a button that opens the screen for adding an activity. loadData sets up the
 * RecyclerView and pull-to-refresh, and getListData fills the list field shared with the adapter,
 * replacing it for page 1 and appending later pages. An EventBus subscription held for the
 * lifetime of the view reloads page 1 when a takedown event arrives. Rows here can only be opened,
 * not chosen.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.milelix.junbanshanghu.module.home.activity.CommunityActivitysReleaseActivity;
import com.milelix.junbanshanghu.module.home.activity.CommunityBulletinDetails2Activity;
import com.milelix.junbanshanghu.module.home.adapter.CommunityActivityYesAdapter;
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

public class CommunityActivityYesFragment extends BaseFragment {


    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tvAdd)
    TextView tvAdd;

    private CommunityActivityYesAdapter adapter;

    /**
     * Page to request next; 1 replaces the list, larger values append.
     */
    private int pageIndex = 1;

    /**
     * Uses the same record type as the unpublished list; the adapter renders this list, so it is
     * changed in place and never reassigned.
     */
    private List<CommunityNoBean.DataBean.RecordsBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.communityyes_activity_fragment;
    }

    @Override
    protected void loadData() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommunityActivityYesAdapter(R.layout.community_yes_item, list);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the same detail screen the unpublished list uses, but with type "yes".
                startActivity(new Intent(getActivity(), CommunityBulletinDetails2Activity.class)
                        .putExtra("type", "yes")
                        .putExtra("id", list.get(position).getId()));
            }
        });
        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        // Load more starts only on an explicit pull-up at the bottom.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                getListData(pageIndex);
                // finishRefresh runs right after getListData returns, not from inside onResult.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }

            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex moves on before the request; after pages 1 and 2 the next pull sends
                // current=3, and this code never steps it back.
                pageIndex = pageIndex + 1;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        pageIndex = 1;
        getListData(pageIndex);
    }

    /**
     * 列表
     */
    private void getListData(int index) {
        // companyId comes from SpUtils, an empty string when none is stored; the query differs
        // from the unpublished list only in publishStatus=2 and sorting by publishTime.
        RetrofitManager.sendGetNoTokenRequest(Constant.ACTIVITYPAGE + "?companyId=" + SpUtils.get(getContext(), "companyId", "")
                        + "&publishStatus=2&order=desc&sort=publishTime&current=" + index,
                CommunityNoBean.class, new RetrofitManager.AbstractResultHandler<CommunityNoBean>(getContext()) {
                    @Override
                    public void onResult(CommunityNoBean bean) {
                        // Only code 1 touches the list; other codes leave it as it was.
                        if (1 == bean.getCode()) {
                            if (index == 1) {
                                list.clear();
                                list.addAll(bean.getData().getRecords());
                                // Scrolls to the top only when page 1 has rows, and shows tvResult
                                // when it has none.
                                if (list.size() != 0) {
                                    rvList.scrollToPosition(0);
                                    tvResult.setVisibility(View.GONE);
                                } else {
                                    tvResult.setVisibility(View.VISIBLE);
                                }
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // Later pages append, e.g. 10 rows plus a page of 8 give 18.
                                list.addAll(bean.getData().getRecords());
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

    @Override
    protected void init(View view) {

    }

    @OnClick(R.id.tvAdd)
    public void onClick() {
        // Opened with startActivity, so no result comes back to this fragment.
        startActivity(new Intent(getContext(), CommunityActivitysReleaseActivity.class));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, so these calls must stay matched.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Each event goes to the hosting BaseActivity first, then is handled here.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onEvent(event);
        }
        // A takedown changes which rows are published, so the list is reloaded from page 1,
        // replacing its contents.
        if (event.getType().equals("社区活动下架")) {
            pageIndex = 1;
            getListData(pageIndex);
        }
    }
}
