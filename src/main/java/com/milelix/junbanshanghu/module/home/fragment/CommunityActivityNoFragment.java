/*
 * Shows a paged list of community activities fetched with publishStatus=1 and lets the user pick
 * one row to publish or delete. loadData wires the RecyclerView and pull-to-refresh, then
 * getListData fills the shared list field, which the adapter renders directly; page 1 replaces the
 * rows and later pages append. The chosen row is tracked both in pos and in the adapter's own
 * chosen index. The two action buttons stay disabled until an EventBus event reports that the
 * adapter has a choice. release and detele post the chosen row's id and, on success, reload from
 * page 1, which clears the choice again.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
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
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.home.activity.CommunityBulletinDetails2Activity;
import com.milelix.junbanshanghu.module.home.adapter.CommunityActivityNoAdapter;
import com.milelix.junbanshanghu.module.home.bean.CommunityNoBean;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityActivityNoFragment extends BaseFragment {


    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tvFa)
    TextView tvFa;
    @BindView(R.id.tvDet)
    TextView tvDet;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvResult)
    TextView tvResult;

    /**
     * Created in loadData; the page-1 branch of getListData checks it for null, the append branch
     * does not.
     */
    private CommunityActivityNoAdapter adapter;

    /**
     * Next page number to request; 1 means the list is replaced, any larger value means the page
     * is appended.
     */
    private int pageIndex = 1;

    /**
     * Handed to the adapter, which renders this same list, so it is changed in place and followed
     * by notifyDataSetChanged; reassigning it would detach the adapter from the data.
     */
    private List<CommunityNoBean.DataBean.RecordsBean> list = new ArrayList<>();

    /**
     * Position of the row chosen through its llChoose child, or -1 when none; release and detele
     * read list.get(pos), and every successful list load resets it to -1.
     */
    private int pos = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.communityno_activity_fragment;
    }

    @Override
    protected void loadData() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommunityActivityNoAdapter(R.layout.community_no_item, list);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with type "no" and the row's id; position can index list
                // directly because the adapter renders that same list.
                startActivity(new Intent(getActivity(), CommunityBulletinDetails2Activity.class)
                        .putExtra("type", "no")
                        .putExtra("id", list.get(position).getId()));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.llChoose:
                        // Tapping the already chosen row does nothing; otherwise the adapter's
                        // static clearOtherChecked drops the other checks before pos moves, and
                        // the full refresh redraws every row's check state.
                        if (pos != position) {
                            CommunityActivityNoAdapter.clearOtherChecked(position);
                            pos = position;
                            adapter.notifyDataSetChanged();
                        }
                        break;

                }
            }
        });
        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        // With auto load more off, the next page is requested only when the user pulls up at the
        // bottom.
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
                // pageIndex advances before the request, and this code never steps it back; e.g.
                // after pages 1 and 2 are shown, the next pull sends current=3.
                pageIndex = pageIndex + 1;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // Initial load; both buttons start disabled because nothing is chosen yet.
        pageIndex = 1;
        getListData(pageIndex);
        tvFa.setEnabled(false);
        tvDet.setEnabled(false);
    }

    /**
     * 列表
     */
    private void getListData(int index) {
        // Requests one page for the companyId stored in SpUtils (empty string when none is
        // stored), with publishStatus=1 and newest createTime first, and merges the page into
        // list.
        RetrofitManager.sendGetNoTokenRequest(Constant.ACTIVITYPAGE + "?companyId=" + SpUtils.get(getContext(), "companyId", "")
                        + "&publishStatus=1&order=desc&sort=createTime&current=" + index,
                CommunityNoBean.class, new RetrofitManager.AbstractResultHandler<CommunityNoBean>(getContext()) {
                    @Override
                    public void onResult(CommunityNoBean bean) {
                        // Only code 1 changes the list; any other code leaves the rows and the
                        // choice as they were.
                        if (1 == bean.getCode()) {
                            // Page 1 replaces the rows and scrolls to the top, and tvResult is
                            // shown only when that page came back empty; later pages only append,
                            // e.g. 10 rows plus a page of 10 give 20.
                            if (index == 1) {
                                list.clear();
                                list.addAll(bean.getData().getRecords());

                                rvList.scrollToPosition(0);
                                if (list.size() != 0) {
                                    tvResult.setVisibility(View.GONE);
                                } else {
                                    tvResult.setVisibility(View.VISIBLE);
                                }
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                list.addAll(bean.getData().getRecords());
                                adapter.notifyDataSetChanged();
                            }
                            // Every successful load clears the choice in both places and greys out
                            // the buttons, because rows may have shifted and an old pos could
                            // point at another row.
                            pos = -1;
                            adapter.choiceNum = -1;
                            tvFa.setEnabled(false);
                            tvDet.setEnabled(false);
                            tvFa.setBackgroundResource(R.drawable.bg_jianbian_ffd4b2_4);
                            tvDet.setBackgroundResource(R.drawable.bg_jianbian_ceb2fd_23);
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
     * Held as fields so the button listeners built inside each dialog can dismiss the dialog that
     * owns them.
     */
    TDialog tDialog, tDialog1;

    @Override
    protected void init(View view) {

    }

    /**
     * Both buttons open a confirmation dialog with the same layout; only OK runs the request, and
     * setCancelOutside(false) stops a tap outside from closing it.
     */
    @OnClick({R.id.tvDet, R.id.tvFa})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvFa:
                tDialog = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                        .setLayoutRes(R.layout.phone_dialog_more)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(getActivity(), 0.8f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                viewHolder.setText(R.id.tvMsg,"确认发布？\n发布后APP端用户即可查看");
                                viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tDialog.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // release reads pos when OK is tapped, so the row chosen
                                        // at that moment is the one published.
                                        release();
                                        tDialog.dismiss();
                                    }
                                });
                            }
                        }).create();
                tDialog.show();
                break;
            case R.id.tvDet:
                tDialog1 = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                        .setLayoutRes(R.layout.phone_dialog_more)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(getActivity(), 0.8f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                viewHolder.setText(R.id.tvMsg,"确认删除？");
                                viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tDialog1.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        detele();
                                        tDialog1.dismiss();
                                    }
                                });
                            }
                        }).create();
                tDialog1.show();
                break;
        }
    }

    /**
     * 删除
     */
    private void detele() {
        // pos must index a row of list when this runs; the delete button that leads here is
        // enabled only after the adapter reports a choice.
        Map<String, String> map = new HashMap<>();
        // The id travels as a query parameter and the JSON body is an empty map. On success the
        // list is reloaded from page 1, which also resets the selection.
        RetrofitManager.sendPostRequestJson(Constant.ACTIVITYDELETE + "?id=" + list.get(pos).getId(), map
                , ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
                    @Override
                    public void onResult(ExampleResult bean) {
                        ToastUtils.show(getContext(), bean.getMsg());
                        if (bean.getCode() == 1) {
                            // Reloads from the first page so the list is replaced rather than
                            // appended to.
                            pageIndex = 1;
                            getListData(pageIndex);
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
     * 发布
     */
    private void release() {
        Map<String, String> map = new HashMap<>();
        // Same request shape as detele but sent to ACTIVITYPUBLISH: an empty JSON body, the id of
        // list.get(pos) in the query, and a reload from page 1 on code 1.
        RetrofitManager.sendPostRequestJson(Constant.ACTIVITYPUBLISH + "?id=" + list.get(pos).getId(), map
                , ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
                    @Override
                    public void onResult(ExampleResult bean) {
                        // The server message is shown whatever the code, so a refusal is reported
                        // as well as a success.
                        ToastUtils.show(getContext(), bean.getMsg());
                        if (bean.getCode() == 1) {
                            pageIndex = 1;
                            getListData(pageIndex);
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
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView so the subscription lasts as long as
        // the view; EventBus rejects a second register of the same subscriber, so the two calls
        // must stay paired.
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
        // Each event is passed on to the hosting BaseActivity first, then handled here.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onEvent(event);
        }
        // On "社区活动新增" the first page is fetched again, replacing the list.
        if (event.getType().equals("社区活动新增")) {
            pageIndex = 1;
            getListData(pageIndex);
        }
        if (event.getType().equals("社区活动发布删除")) {
            // The adapter's static getChoiceNum sets the button state: any value other than -1
            // enables both buttons with the active backgrounds, and -1 disables them with the pale
            // ones.
            if (CommunityActivityNoAdapter.getChoiceNum() != -1) {
                tvFa.setEnabled(true);
                tvDet.setEnabled(true);
                tvFa.setBackgroundResource(R.drawable.bg_jianbian_ff6e00_23);
                tvDet.setBackgroundResource(R.drawable.bg_jianbian_ab5dfb_23);
            } else {
                tvFa.setEnabled(false);
                tvDet.setEnabled(false);
                tvFa.setBackgroundResource(R.drawable.bg_jianbian_ffd4b2_4);
                tvDet.setBackgroundResource(R.drawable.bg_jianbian_ceb2fd_23);
            }
        }
    }
}
