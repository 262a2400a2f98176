/*
 * Shows the paged list of community notices for the company id kept in SpUtils and lets the user
 * pick one row to publish or delete. loadData wires the list, the pull-to-refresh and load-more
 * gestures, and the first request. getListData fills the shared list, and every successful
 * response also resets the selection and disables both action buttons. The row choice lives in two
 * places: pos here and the static choice in CommunityNoAdapter. The buttons are switched on only
 * when an EventBus event reports that the adapter's choice is set. Each button opens a confirm
 * dialog whose OK calls release or detele, and both reload page 1 when they succeed.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.milelix.junbanshanghu.module.home.activity.CommunityBulletinDetails1Activity;
import com.milelix.junbanshanghu.module.home.adapter.CommunityNoAdapter;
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

/**
 * @Fragment 社区公告未发布
 */

public class CommunityNoFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Page number sent to the server, starting at 1; refresh resets it and load-more increments
     * it.
     */
    private int pageIndex = 1;
    /**
     * Backing list owned by the fragment and shared with the adapter, so changes only show after
     * notifyDataSetChanged.
     */
    private List<CommunityNoBean.DataBean.RecordsBean> list = new ArrayList<>();
    private CommunityNoAdapter adapter;
    @BindView(R.id.tvFa)
    TextView tvFa;
    @BindView(R.id.tvDet)
    TextView tvDet;
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * Index into list of the chosen row, or -1 when nothing is chosen; release and detele read
     * list.get(pos).
     */
    private int pos = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.communityno_fragment;
    }

    @Override
    protected void init(View mainView) {

    }

    @Override
    protected void loadData() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommunityNoAdapter(R.layout.community_no_item, list);
        rvList.setAdapter(adapter);

        // A row tap opens the detail screen with the fixed type "no" and that row's id.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(new Intent(getActivity(), CommunityBulletinDetails1Activity.class).putExtra("type", "no").putExtra("id", list.get(position).getId()));
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.llChoose: // 选择
                    // Tapping the row that is already chosen does nothing. For example, with pos
                    // at 2, tapping row 5 calls clearOtherChecked(5), sets pos to 5 and redraws
                    // every row.
                    if (pos != position) {
                        CommunityNoAdapter.clearOtherChecked(position); // 清除其它布局的item选中,一次只能点一个
                        pos = position;
                        adapter.notifyDataSetChanged(); // 通知适配器更新数据,更新选择哪个item
                    }
                    break;
            }
        });

        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        // Auto load-more is off, so the next page is fetched only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1, which makes getListData replace the list
                // instead of appending to it.
                pageIndex = 1;
                getListData(pageIndex);
                // finishRefresh runs right after getListData returns, not from the result
                // callback.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request, so each pull-up asks for the page
                // after the last one requested.
                pageIndex++;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        pageIndex = 1;
        getListData(pageIndex);
        // Both buttons start disabled because no row is chosen yet.
        tvFa.setEnabled(false);
        tvDet.setEnabled(false);
    }

    private void getListData(int page) {
        // The company id saved in SpUtils, defaulting to "" when none is stored, is used to filter
        // notices.
        String msgType = (String) SpUtils.get(getContext(), "companyId", "");
        // The query asks for one page, newest first by createTime, with a fixed publishStatus=1
        // filter; current carries the page number.
        RetrofitManager.sendGetNoTokenRequest(Constant.NOTICEPAGE+"?companyId="+msgType+"&publishStatus=1&order=desc&sort=createTime&current="+page, CommunityNoBean.class, new RetrofitManager.AbstractResultHandler<CommunityNoBean>(getContext()) {
            @Override
            public void onResult(CommunityNoBean result) {
                // Only code 1 changes anything; any other code leaves the list, the selection and
                // the buttons as they were.
                if (1 == result.getCode()) {
                    // Page 1 replaces the whole list, scrolls back to the top and shows tvResult
                    // only when no records came back.
                    if (page == 1) {
                        list.clear();
                        list.addAll(result.getData().getRecords());
                        rvList.scrollToPosition(0);
                        if(list.size() != 0){
                            tvResult.setVisibility(View.GONE);
                        }else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Later pages append to the list.
                        list.addAll(result.getData().getRecords());
                        adapter.notifyDataSetChanged();
                    }
                    // 刷新,删除、发布预览全部不能点
                    pos = -1;
                    CommunityNoAdapter.choiceNum = -1;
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registration is tied to the view's lifetime and paired with the unregister in
        // onDestroyView, so events only arrive while the views exist.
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
        // Every event is handed to a BaseActivity host first, then checked against the two types
        // this fragment handles.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onEvent(messageEvent);
        }
        // Event types are matched by exact string; adding a notice reloads page 1.
        if (messageEvent.getType().equals("社区公告新增")) {
            // 刷新
            pageIndex = 1;
            getListData(pageIndex);
        }
        // Fired to update the buttons. They become active, with their active backgrounds, only
        // when the adapter's static choice is not -1.
        if (messageEvent.getType().equals("社区公告发布删除")) { // 控制按钮是否点击
            int num = CommunityNoAdapter.getChoiceNum();
            if (num != -1) {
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

    /**
     * Kept as fields so the dialog's own button listeners can dismiss them.
     */
    TDialog tDialog,tDialog1;
    @OnClick({R.id.tvFa, R.id.tvDet})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvFa:
                 // Non-cancelable confirm dialog, 80% of screen width. OK runs release and then
                 // dismisses; Cancel only dismisses.
                 tDialog = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                        .setLayoutRes(R.layout.phone_dialog_more)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)     //Dialog窗口背景透明度
                        .setScreenWidthAspect((Activity) getActivity(), 0.8f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                viewHolder.setText(R.id.tvMsg,"确认发布？\n发布后APP端用户即可查看");
                                viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        tDialog.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        release();
                                        tDialog.dismiss();
                                    }
                                });
                            }
                        })
                        .create();
                tDialog.show();
                break;
            case R.id.tvDet:
                // Same dialog layout as publish, but OK runs detele.
                tDialog1 = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                        .setLayoutRes(R.layout.phone_dialog_more)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)     //Dialog窗口背景透明度
                        .setScreenWidthAspect((Activity) getActivity(), 0.8f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                viewHolder.setText(R.id.tvMsg,"确认删除？");
                                viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        tDialog1.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        detele();
                                        tDialog1.dismiss();
                                    }
                                });
                            }
                        })
                        .create();
                tDialog1.show();
                break;
        }
    }

    /**
     * 删除公告
     */
    private void detele() {
        // The body map is empty; the notice id goes in the query string. pos must point at an item
        // in list.
        Map<String, Object> mapParam = new HashMap<>();
        RetrofitManager.sendPostRequestJson(Constant.NOTICEDELETE+"?id="+list.get(pos).getId(), mapParam, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult result) {
                ToastUtils.show(CommunityNoFragment.this.getContext(), result.getMsg());
                // The server message is always shown as a toast. On code 1, page 1 is reloaded,
                // which also clears the selection and disables the buttons.
                if (result.getCode() == 1) {
                    pageIndex = 1;
                    getListData(pageIndex);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * 发布公告
     */
    private void release() {
        Map<String, Object> mapParam = new HashMap<>();
        // Publishes the chosen notice using the same pattern as detele: the id is in the query
        // string, the body is empty, and success reloads page 1.
        RetrofitManager.sendPostRequestJson(Constant.NOTICEPUBLISH+"?id="+list.get(pos).getId(), mapParam, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult result) {
                ToastUtils.show(CommunityNoFragment.this.getContext(), result.getMsg());
                if (result.getCode() == 1) {
                    pageIndex = 1;
                    getListData(pageIndex);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }
}
