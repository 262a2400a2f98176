/*
 * Shows a paged list of store certification tasks under the current parent company, ten per page,
 * with pull-to-refresh and manual load-more. getShopList is the single loader. Refresh, first
 * load, a successful delete and the list-refresh event all reset pageIndex to 1 and call it, which
 * clears and refills the shared shopList, while load-more appends the next page. A delete click
 * asks for confirmation and then posts a delete. A re-certify click fetches the company detail and
 * opens one of two activities depending on auditFlag. The fragment listens on EventBus between
 * onCreateView and onDestroyView.
 */
package com.milelix.junbanshanghu.module.trade.fragment;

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
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.trade.activity.ApplyInActivity;
import com.milelix.junbanshanghu.module.trade.activity.EnterpriseInfoActivity;
import com.milelix.junbanshanghu.module.trade.adapter.ShopAuthAdapter;
import com.milelix.junbanshanghu.module.trade.bean.AuthDataBean;
import com.milelix.junbanshanghu.module.trade.bean.ShopAuthListBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopAuthFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvResult)
    TextView tvResult;

    /**
     * Page last requested, starting at 1; the failure handler compares against it to roll back a
     * failed load-more.
     */
    private int pageIndex = 1;
    private ShopAuthAdapter shopAdapter;
    /**
     * Owned by this fragment and shared by reference with shopAdapter, so it is changed in place
     * and never replaced; the adapter is then told to redraw.
     */
    private List<ShopAuthListBean.DataBean.RecordBean> shopList = new ArrayList<>();
    /**
     * Kept in a field so the dialog's own buttons can dismiss it; each showTipDialog call replaces
     * it.
     */
    private TDialog tDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_auth;
    }

    @Override
    protected void init(View view) {
        // shopList is handed over here, before any data arrives; later loads fill this same list.
        shopAdapter = new ShopAuthAdapter(R.layout.item_shop_auth_layout, shopList);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(shopAdapter);

        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        // Auto load-more is off, so the next page is fetched only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getShopList(pageIndex);
                if (refreshLayout != null) {
                    // The refresh spinner stops as soon as the request is sent, not when the reply
                    // arrives; the progress dialog covers the wait.
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is rolled back if its request fails, so the next load-more asks for it
                // again.
                pageIndex++;
                // Example: while on page 2, a pull-up sends current=3. If that request fails,
                // onAfterFailure sees both values at 3 and drops the field back to 2.
                getShopList(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        shopAdapter.setClickOperation(new ShopAuthAdapter.ClickOperation() {
            @Override
            public void clickType(String type, String taskId) {
                // The type argument is ignored in both callbacks; which callback the adapter calls
                // is what decides between delete and re-certify.
                showTipDialog(taskId);

            }

            @Override
            public void clickTypeRe(String type, String taskId, String auditId) {
                getEnterpriseInfo(taskId, auditId);
            }
        });


    }

    @Override
    protected void loadData() {
        // Resetting to page 1 makes the reply replace the list instead of appending to it.
        pageIndex = 1;
        getShopList(pageIndex);
    }

    /*
     *获取数据
     */
    private void getShopList(int pageIndex) {
        // Opens the progress dialog; onResult and onAfterFailure close it.
        showDialog();
        // The parent company id is preferred. An empty or missing value falls back to the user's
        // own companyId from SpUtils, and if both are empty the request goes out with an empty
        // parentCompanyId.
        String companyParentId = SpUtils.getString(getContext(), "companyParentId", "");
        if (companyParentId == null || companyParentId.isEmpty()) {//没有companyParentId时使用companyId
            companyParentId = SpUtils.getString(getContext(), "companyId", "");
        }
        // Example: page 2 with parent id P gives
        // ?current=2&parentCompanyId=P&size=10&queryState=1, with the values appended as they are.
        String url = CommonService.getAuthShopList + "?current=" + pageIndex + "&parentCompanyId=" + companyParentId + "&size=10&queryState=1";

        RetrofitManager.AbstractResultHandler<ShopAuthListBean> handler = new RetrofitManager.AbstractResultHandler<ShopAuthListBean>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
                // The page parameter shadows the field, so ShopAuthFragment.this is needed to
                // reach the field. Rollback happens only for pages after the first, and only if no
                // newer request has moved the field since, so a refresh made in between is not
                // undone.
                if (pageIndex > 1 && ShopAuthFragment.this.pageIndex == pageIndex) {
                    ShopAuthFragment.this.pageIndex--;
                }
            }

            @Override
            public void onResult(ShopAuthListBean bean) {
                dissDialog();

                // Any code other than 1 is dropped silently: the list, the empty-state text and
                // the page number stay as they were.
                if (1 == bean.code) {
                    // This checks the page the request asked for, not the field, so a reply for
                    // page 1 always replaces the list even if the field has moved on.
                    if (pageIndex == 1) {
                        shopList.clear();
                        if (bean.data.records.size() > 0) {
                            // The empty-state text tvResult shows only when page 1 returns no
                            // records; later empty pages leave it as it is.
                            rvList.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }

                    }
                    // Records are appended for every page; for page 1 the clear above turns this
                    // into a replace.
                    shopList.addAll(bean.data.records);
                    shopAdapter.notifyDataSetChanged();
                }
            }
        };

        RetrofitManager.sendGetRequest(url, ShopAuthListBean.class, handler);
    }

    //删除认证信息
    private void auditDelete(String taskId) {
        // The delete sends an empty JSON map; the task id goes into the path instead.
        HashMap map = new HashMap<>();
        RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean> handler = new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(AddFeedbackSuccessBean bean) {

                // On success the list reloads from page 1 so the deleted row disappears; on
                // failure the server's msg is shown. No progress dialog is used here, and a failed
                // request does nothing visible.
                if (bean.code == 1) {
                    pageIndex = 1;
                    getShopList(pageIndex);
                } else {
                    ToastUtils.show(getContext(), bean.msg);
                }
            }
        };

        RetrofitManager.sendPostRequestJson(CommonService.auditDelete + taskId, map, AddFeedbackSuccessBean.class, handler);
    }

    private void getEnterpriseInfo(String taskId, String auditId) {
        showDialog();
        // Uses the user's own companyId, not the parent id that getShopList prefers.
        String companyId = SpUtils.getString(getContext(), "companyId", "");

        String url = CommonService.getCompanyDetail + companyId;

        RetrofitManager.AbstractResultHandler<AuthDataBean> handler = new RetrofitManager.AbstractResultHandler<AuthDataBean>(getContext()) {

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onResult(AuthDataBean bean) {
                dissDialog();
                if (bean.code == 1) {//code为1时 获取数据成功
                    // auditFlag 0 opens EnterpriseInfoActivity with every step shown. Any other
                    // value opens ApplyInActivity with the left apply part hidden and companyId
                    // added. Both carry the task id as id and the row's auditId.
                    if (bean.data.auditFlag == 0) {//auditFlag为0时在企业认证页重新走认证流程
                        startActivity(new Intent(getContext(), EnterpriseInfoActivity.class)
                                .putExtra("type", "重新认证").putExtra("title", "重新认证")
                                .putExtra("showType", "showAllStep").putExtra("auditId", auditId)
                                .putExtra("id", taskId));
                        // Returning here keeps the second activity from opening as well.
                        return;
                    }
                    startActivity(new Intent(getContext(), ApplyInActivity.class)
                            .putExtra("showType", "hideLeftApply").putExtra("title", "重新认证")
                            .putExtra("type", "重新认证1").putExtra("id", taskId).putExtra("auditId", auditId)
                            .putExtra("companyId", companyId));


                } else {
                    ToastUtils.show(getContext(), bean.msg);
                }
            }
        };

        RetrofitManager.sendGetRequest(url, AuthDataBean.class, handler);

    }

    private void showTipDialog(String taskId) {
        // Built with cancel-outside turned off, so only the two buttons close it.
        tDialog = new TListDialog.Builder(getChildFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvMsg, "确认删除认证信息？");
                        viewHolder.setText(R.id.btnCancel, "取消");
                        viewHolder.setText(R.id.btnOk, "确定");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The delete is sent before the dialog closes; its reply arrives
                                // later and reloads the list.
                                auditDelete(taskId);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView, so events arrive only while the view exists;
        // registering the same object twice without that pairing would make EventBus throw.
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

        // Every event is first handed to the host activity when that activity is a BaseActivity.
        if (getActivity() instanceof BaseActivity){
            ((BaseActivity) getActivity()).onEvent(event);
        }

        // Only the list-refresh event type reloads page 1; event.getType() must not be null here,
        // or equals would throw.
        if (event.getType().equals("刷新认证店铺列表")) {
            pageIndex = 1;
            getShopList(pageIndex);
        }
    }
}
