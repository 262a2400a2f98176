/*
 * Lists the policy records that the query fetches with publishStatus=1 for the stored company,
 * page by page, and lets the user select one row to publish or delete. loadData wires the adapter,
 * the row listeners and the refresh layout, then fetches page 1. getListData either replaces or
 * extends the list that the adapter shares, and after each successful load it clears the
 * selection. The selected index is held both in pos and in the adapter's static choiceNum. The
 * EventBus handler enables the publish and delete buttons when the adapter reports a choice. Each
 * confirm dialog calls release or detele, which post the selected row's id and reload page 1 when
 * the server returns code 1.
 */
package com.milelix.junbanshanghu.module.home.fragment;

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
import com.milelix.junbanshanghu.module.home.activity.CommunityBulletinDetails3Activity;
import com.milelix.junbanshanghu.module.home.adapter.CommunityPolicyNoAdapter;
import com.milelix.junbanshanghu.module.home.bean.CommunityPolicyYesBean;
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
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityPolicyNoFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tvFa)
    TextView tvFa;
    @BindView(R.id.tvDet)
    TextView tvDet;
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * These hold the publish and delete confirmation dialogs so that their own button listeners
     * can dismiss them. Each button tap builds a new dialog and replaces the previous one.
     */
    TDialog tDialog;
    TDialog tDialog1;
    private CommunityPolicyNoAdapter adapter;
    /**
     * This is the page that was last requested. A value of 1 means the list is rebuilt; higher
     * values mean rows are appended. Load-more increments it before its response arrives.
     */
    private int pageIndex = 1;
    /**
     * The adapter is given this same instance, so the list is changed in place and then redrawn
     * with notifyDataSetChanged.
     */
    private List<CommunityPolicyYesBean.DataBean.RecordsBean> list = new ArrayList<>();
    /**
     * Index in list of the selected row, or -1 when nothing is selected. Every successful page
     * load resets it, because old positions may not match the new rows.
     */
    private int pos = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.communityno_policy_fragment;
    }

    @Override
    protected void init(View view) {

    }

    @Override
    protected void loadData() {
        // Clearing the list and resetting the page means a repeated call starts again from an
        // empty page 1.
        list.clear();
        pageIndex = 1;
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommunityPolicyNoAdapter(R.layout.community_policy_no_item, list);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the details screen with type "no" and the id of the tapped row.
                startActivity(new Intent(getActivity(), CommunityBulletinDetails3Activity.class).putExtra("type", "no").putExtra("id", list.get(position).getId()));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a tap on llChoose changes the selection. A second tap on the row that is
                // already selected does nothing, because pos already equals position. A new choice
                // passes its position to clearOtherChecked and then redraws every row so each
                // check state is refreshed.
                if (view.getId() == R.id.llChoose) {
                    if (pos != position) {
                        CommunityPolicyNoAdapter.clearOtherChecked(position);
                        pos = position;
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        // The next page is fetched only when the user pulls up, not automatically at the end of
        // the list.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    // The indicator is closed as soon as the request is sent, without waiting for
                    // the response.
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is incremented before the request. For example, after page 1,
                // pageIndex becomes 2 and current=2 is requested.
                ++pageIndex;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        getListData(pageIndex);
        // Both buttons start disabled because no row is selected yet.
        tvFa.setEnabled(false);
        tvDet.setEnabled(false);
    }

    /**
     * Sends a GET with the companyId from SpUtils (an empty string if none is stored),
     * publishStatus=1, newest createTime first, and the page number. The parameter shadows the
     * field, so the page check inside onResult uses the page this call was made for.
     */
    private void getListData(int pageIndex) {
        RetrofitManager.sendGetNoTokenRequest(Constant.POLICYPAGE + "?companyId=" + SpUtils.get(getContext(), "companyId", "") + "&publishStatus=1&order=desc&sort=createTime&current=" + pageIndex, CommunityPolicyYesBean.class, new RetrofitManager.AbstractResultHandler<CommunityPolicyYesBean>(getContext()) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(CommunityPolicyYesBean bean) {
                // Any code other than 1 leaves the list, the selection and the buttons unchanged.
                if (1 == bean.getCode()) {
                    // Page 1 replaces all rows and scrolls to the top. tvResult is shown only when
                    // page 1 comes back empty.
                    if (pageIndex == 1) {
                        list.clear();
                        list.addAll(bean.getData().getRecords());
                        rvList.scrollToPosition(0);
                        if (list.size() != 0) {
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    } else {
                        // Later pages are appended. An empty page leaves the list as it was.
                        list.addAll(bean.getData().getRecords());
                        adapter.notifyDataSetChanged();
                    }
                    // After every successful load, the selection is cleared in both the fragment
                    // and the adapter. The buttons return to the disabled state with the same
                    // backgrounds used by the event handler's else branch.
                    pos = -1;
                    CommunityPolicyNoAdapter.choiceNum = -1;
                    tvFa.setEnabled(false);
                    tvDet.setEnabled(false);
                    tvFa.setBackgroundResource(R.drawable.bg_jianbian_ffd4b2_4);
                    tvDet.setBackgroundResource(R.drawable.bg_jianbian_ceb2fd_23);
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * Each button opens a centered confirmation dialog at 80% of the screen width with 0.6
     * dimming. Tapping outside does not close it, so only Cancel or OK ends it, and only OK sends
     * a request.
     */
    @OnClick({R.id.tvFa, R.id.tvDet})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvFa: {
                tDialog = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                        .setLayoutRes(R.layout.phone_dialog_more)   //弹窗布局
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(Objects.requireNonNull(getActivity()), 0.8f)
                        .setCancelOutside(false)     //点击空白处不消失,默认点击消失
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                viewHolder.setText(R.id.tvMsg, "确认发布？\n" + "发布后APP端用户即可查看");
                                viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tDialog.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The request is built inside release, which reads
                                        // list.get(pos) at the moment OK is tapped.
                                        release();
                                        tDialog.dismiss();
                                    }
                                });
                            }
                        })
                        .create();
                tDialog.show();
                break;
            }
            case R.id.tvDet: {
                tDialog1 = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                        .setLayoutRes(R.layout.phone_dialog_more)   //弹窗布局
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(Objects.requireNonNull(getActivity()), 0.8f)
                        .setCancelOutside(false)     //点击空白处不消失,默认点击消失
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                viewHolder.setText(R.id.tvMsg, "确认删除？");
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
                        })
                        .create();
                tDialog1.show();
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registering here, with unregistering in onDestroyView, limits event delivery to the time
        // the view exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Deletes the selected row by id in the query string and sends an empty JSON body. The message
     * from the server is always shown in a toast. On code 1 the list is reloaded from page 1.
     */
    private void detele() {
        Map<String, Object> map = new HashMap<>();
        // The id goes in the query string, and the empty map is sent as the JSON body.
        RetrofitManager.sendPostRequestJson(Constant.POLICYDELETE + "?id=" + list.get(pos).getId(), map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult result) {
                ToastUtils.show(getContext(), result.getMsg());
                if (result.getCode() == 1) {
                    // Reloads from page 1 so that the rows already shown are replaced.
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
     * Works like detele but posts to POLICYPUBLISH. A code 1 reload also clears the selection
     * through getListData.
     */
    private void release() {
        Map<String, Object> map = new HashMap<>();
        RetrofitManager.sendPostRequestJson(Constant.POLICYPUBLISH + "?id=" + list.get(pos).getId(), map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult result) {
                ToastUtils.show(getContext(), result.getMsg());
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
     * Every event is first forwarded to a BaseActivity host. The handler then reacts to two type
     * strings: "社区政策新增" reloads page 1, and "社区政策发布删除" syncs the buttons with the adapter's
     * choice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onEvent(messageEvent);
        }
        if (messageEvent.getType().equals("社区政策新增")) {
            pageIndex = 1;
            getListData(pageIndex);
        }
        if (messageEvent.getType().equals("社区政策发布删除")) {
            // A choice other than -1 enables both buttons with their strong backgrounds. Otherwise
            // both are disabled with their light backgrounds.
            if (CommunityPolicyNoAdapter.getChoiceNum() != -1) {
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
