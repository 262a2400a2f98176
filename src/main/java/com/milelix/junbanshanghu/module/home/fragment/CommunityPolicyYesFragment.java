/*
 * Lists the policy records that the query fetches with publishStatus=2 for the stored company,
 * newest publishTime first. Paging uses pull-to-refresh and manual load-more. loadData wires the
 * adapter and the refresh listeners, then fetches page 1. getListData replaces the list for page 1
 * and appends rows for later pages. Tapping a row opens its details with type "yes", and tvAdd
 * opens CommunityPolicyReleaseActivity. The fragment is registered on EventBus between
 * onCreateView and onDestroyView, and one event type triggers a reload.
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
import com.milelix.junbanshanghu.module.home.activity.CommunityBulletinDetails3Activity;
import com.milelix.junbanshanghu.module.home.activity.CommunityPolicyReleaseActivity;
import com.milelix.junbanshanghu.module.home.adapter.CommunityPolicyYesAdapter;
import com.milelix.junbanshanghu.module.home.bean.CommunityPolicyYesBean;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityPolicyYesFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    private CommunityPolicyYesAdapter adapter;
    /**
     * This is the page last requested. A value of 1 makes the next response replace the list;
     * higher values append to it.
     */
    private int pageIndex = 1;
    /**
     * The adapter is given this same instance, so responses change it in place and then redraw.
     */
    private List<CommunityPolicyYesBean.DataBean.RecordsBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.communityyes_policy_fragment;
    }

    @Override
    protected void init(View view) {

    }

    @Override
    protected void loadData() {
        // Unlike loadData in CommunityPolicyNoFragment, this does not clear the list. Old rows
        // stay until the page 1 response replaces them.
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommunityPolicyYesAdapter(R.layout.community_policy_yes_item, list);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), CommunityBulletinDetails3Activity.class).putExtra("type", "yes").putExtra("id", list.get(position).getId()));
            }
        });
        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        // The next page is fetched only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getListData(pageIndex);
                // The indicator is closed right after the request is sent, not when the response
                // arrives.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is incremented first. For example, after page 2 has loaded, the
                // next pull requests current=3.
                ++pageIndex;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        pageIndex = 1;
        getListData(pageIndex);
    }

    private void getListData(int pageIndex) {
        // The query differs from CommunityPolicyNoFragment only in publishStatus=2 and
        // sort=publishTime. The parameter shadows the field, so the page check in onResult uses
        // this call's page.
        RetrofitManager.sendGetNoTokenRequest(Constant.POLICYPAGE + "?companyId=" + SpUtils.get(getContext(), "companyId", "") + "&publishStatus=2&order=desc&sort=publishTime&current=" + pageIndex, CommunityPolicyYesBean.class, new RetrofitManager.AbstractResultHandler<CommunityPolicyYesBean>(getContext()) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(CommunityPolicyYesBean bean) {
                // Responses with any code other than 1 are ignored.
                if (1 == bean.getCode()) {
                    if (pageIndex == 1) {
                        list.clear();
                        list.addAll(bean.getData().getRecords());
                        // The view scrolls to the top only when page 1 has rows. When page 1 is
                        // empty, only tvResult is shown.
                        if (list.size() != 0) {
                            rvList.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }

                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    } else {
                        // Later pages are appended, and an empty page adds nothing.
                        list.addAll(bean.getData().getRecords());
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    @OnClick(R.id.tvAdd)
    public void onClick() {
        startActivity(new Intent(getContext(), CommunityPolicyReleaseActivity.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registration is tied to the view's lifetime and paired with unregister in onDestroyView.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Every event is passed on to a BaseActivity host before this fragment checks the type.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onEvent(messageEvent);
        }
        // When a policy is withdrawn, the list is reloaded from the first page.
        if (messageEvent.getType().equals("社区政策下架")) {
            pageIndex = 1;
            getListData(pageIndex);
        }
    }
}
