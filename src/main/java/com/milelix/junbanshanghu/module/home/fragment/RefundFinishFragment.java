/*
 * Lists refund records with refundStatus 1 for the stored companyId, in pages of 10, reusing the
 * row adapter and item layout of the all-refunds list. Pull-down reloads page 1 and replaces the
 * rows, and pull-up advances pageIndex and appends the next page. A row's contact action fetches
 * the member's profile by IM id and opens a one-to-one chat.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.wildfirechat.model.Conversation;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.im.conversation.util.StartConversationUtils;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.home.adapter.RefundAllAdapter;
import com.milelix.junbanshanghu.module.home.bean.RefundAllBean;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

public class RefundFinishFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * Rows shown by the adapter; getListData fills this same object in place and then notifies the
     * adapter.
     */
    private RefundAllAdapter adapter;
    /**
     * 1-based page counter shared by the refresh and load-more listeners.
     */
    private int pageIndex = 1;
    private List<RefundAllBean.DataBean.RecordBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refundfinish;
    }

    @Override
    protected void init(View view) {

    }

    /**
     * Rebuilds the adapter and listeners on each call and empties the list first, then loads
     * whatever page pageIndex holds.
     */
    @Override
    protected void loadData() {
        list.clear();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RefundAllAdapter(R.layout.refundall_item, list);
        rvList.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        // Automatic load-more at the end of the list is off; only a manual pull-up fetches more.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response clear old rows; the header closes at once
                // rather than when the response arrives.
                pageIndex = 1;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Increments before fetching, so starting at 1 the first pull-up requests
                // current=2.
                pageIndex = pageIndex + 1;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        adapter.setClickType(new RefundAllAdapter.ClickType() {
            @Override
            public void contactUser(String refundermember) {
                inContact(refundermember);
            }


        });

        getListData(pageIndex);
    }
    /**
     * Same query as the all-refunds list except for refundStatus 1; size is fixed at 10, so each
     * page adds at most 10 rows.
     */
    private void getListData(int i) {
        showDialog();
        String companyId = (String) SpUtils.get(getContext(), "companyId", "");
        RetrofitManager.sendGetRequest(CommonService.refundList + "?current=" + i + "&refundStatus=" + "1"+"&companyId="+companyId+"&size=10", RefundAllBean.class, new RetrofitManager.AbstractResultHandler<RefundAllBean>(getContext()) {
            @Override
            public void onResult(RefundAllBean refundAllBean) {
                // The loading dialog is dismissed here and in onAfterFailure.
                dissDialog();
                if (1 == refundAllBean.code) {
                    // A page 1 response replaces the list and shows tvResult only when zero
                    // records come back, e.g. an empty first page leaves the list empty with the
                    // message visible.
                    if (i == 1) {
                        list.clear();
                        if (refundAllBean.data.records.size() > 0) {
                            rvList.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    }
                    // Later pages only append, and a non-success code changes nothing.
                    list.addAll(refundAllBean.data.records);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });

    }

    /**
     * Looks the member up by IM id; on code 1 starts a Single conversation keyed by that same id
     * with the profile's number, nickname, phone and avatar, otherwise toasts the server message,
     * and request failures are silent.
     */
    private void inContact(String refundermember) {
        RetrofitManager.sendGetRequest(CommonService.oneByImUserId + refundermember, UserDetailBean.class, new RetrofitManager.AbstractResultHandler<UserDetailBean>(getContext()) {
            @Override
            public void onResult(UserDetailBean userDetailBean) {

                if (1 == userDetailBean.getCode()) {
                    Conversation conversation = new Conversation(Conversation.ConversationType.Single, refundermember, 0);
                    StartConversationUtils.sendMessage(userDetailBean.getData().getJunbanNumber(),userDetailBean.getData().getNickname(),userDetailBean.getData().getPhone(), userDetailBean.getData().getAvatarUrl(), conversation, getActivity());

                } else {
                    ToastUtils.show(getContext(), userDetailBean.getMsg());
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
