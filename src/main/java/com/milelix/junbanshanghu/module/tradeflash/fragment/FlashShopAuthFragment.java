/*
 * Shows this company's shop audit records in a paged list with pull-to-refresh, manual load-more
 * and an empty-result text. Users can delete a record after a confirmation dialog or start
 * re-authentication. getShopList is the shared path: loadData, refresh, a successful delete and
 * the reload event all reset pageIndex to 1 and call it, while load-more increments the page
 * first. Page 1 replaces shopList and later pages append to it. The adapter draws from that same
 * list instance. EventBus registration spans onCreateView to onDestroyView, so reload events
 * arrive only while the view exists.
 */
package com.milelix.junbanshanghu.module.tradeflash.fragment;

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
import com.milelix.junbanshanghu.module.trade.adapter.ShopAuthAdapter;
import com.milelix.junbanshanghu.module.trade.bean.AuthDataBean;
import com.milelix.junbanshanghu.module.trade.bean.ShopAuthListBean;
import com.milelix.junbanshanghu.module.tradeflash.activity.FlashApplyInActivity;
import com.milelix.junbanshanghu.module.tradeflash.activity.FlashEnterpriseInfoActivity;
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

public class FlashShopAuthFragment extends BaseFragment {


    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvResult)
    TextView tvResult;

    /**
     * One-based page number sent as "current". Load-more increments it before requesting, so the
     * second pull asks for current=2.
     */
    private int pageIndex = 1;
    private ShopAuthAdapter shopAdapter;
    /**
     * The adapter was given this exact list, so it must be changed in place with clear and addAll,
     * never reassigned, or the adapter would keep showing the old list.
     */
    private List<ShopAuthListBean.DataBean.RecordBean> shopList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_flash_shop_auth;
    }

    @Override
    protected void init(View view) {
        shopAdapter = new ShopAuthAdapter(R.layout.item_shop_auth_layout, shopList);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(shopAdapter);

        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        // With auto load-more off, the next page is fetched only when the user pulls up past the
        // end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getShopList(pageIndex);
                if (refreshLayout != null) {
                    // The refresh header closes right after the request is sent, not when the
                    // response arrives. The progress dialog from showDialog covers the wait.
                    refreshLayout.finishRefresh();
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                getShopList(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        // A plain click asks to confirm deletion of the record. A re-auth click first fetches
        // company details to choose which screen to open.
        shopAdapter.setClickOperation(new ShopAuthAdapter.ClickOperation() {
            @Override
            public void clickType(String type, String enterpriseInfoId) { showTipDialog(enterpriseInfoId); }
            @Override
            public void clickTypeRe(String type, String enterpriseInfoId, String auditFlashId) {
                getEnterpriseInfo(enterpriseInfoId, auditFlashId);
            }
        });
    }

    @Override
    protected void loadData() {
        pageIndex = 1;
        getShopList(pageIndex);
    }

    /**
     * 加载店铺列表
     * @param page
     */
    private void getShopList(int page) {
        showDialog();
        // The parent company id is preferred. When it is missing or empty the own companyId is
        // used instead, so a shop without a parent lists its own records.
        String parentId = SpUtils.getString(getContext(), "companyParentId", "");
        if (null == parentId || parentId.isEmpty()) {
            parentId = SpUtils.getString(getContext(),"companyId", "");
        }
        // The page size is fixed at 10 and queryState is always 1. For page 3 the query becomes
        // current=3&parentCompanyId=<id>&size=10&queryState=1.
        String url = CommonService.getAuthShopList + "?current=" + page + "&parentCompanyId=" + parentId  + "&size=10&queryState=1";
        RetrofitManager.sendGetRequest(url, ShopAuthListBean.class, new RetrofitManager.AbstractResultHandler<ShopAuthListBean>(getContext()) {
            @Override
            public void onResult(ShopAuthListBean shopAuthListBean) {
                dissDialog();
                // Only code 1 updates the list. Any other code leaves the list untouched, with no
                // message, and the dialog has already closed.
                if (1 == shopAuthListBean.code) {
                    // Only the first page decides whether the empty text shows. An empty later
                    // page just appends nothing and leaves tvResult as it was.
                    if (page == 1) {
                        shopList.clear();
                        if (shopAuthListBean.data.records.size() > 0) {
                            // Scrolls back to the top on a fresh first page so the user does not
                            // stay at an old offset after the list was replaced.
                            rvList.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    }
                    shopList.addAll(shopAuthListBean.data.records);
                    shopAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onBeforeResult() {}
            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * 删除店铺认证信息
     * @param id
     */
    private void auditDelete(String id) {
        // The body is an empty map, and the record id is appended directly to the delete endpoint
        // path.
        HashMap params = new HashMap<>();
        RetrofitManager.sendPostRequestJson(CommonService.auditDelete + id, params, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
            @Override
            public void onResult(AddFeedbackSuccessBean bean) {
                // After a successful delete the whole list reloads from page 1 rather than
                // removing the single item locally.
                if (bean.code == 1) {
                    pageIndex = 1;
                    getShopList(pageIndex);
                } else {
                    ToastUtils.show(getContext(), bean.msg);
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
     * 重新认证获取企业信息
     */
    private void getEnterpriseInfo(final String id,final String auditFlashId) {
        showDialog();
        // Uses the fragment's own companyId, not the parent id used for the list, to read company
        // details.
        final String companyId = SpUtils.getString(getContext(), "companyId", "");
        String url = CommonService.getCompanyDetail + companyId;
        RetrofitManager.sendGetRequest(url, AuthDataBean.class, new RetrofitManager.AbstractResultHandler<AuthDataBean>(getContext()) {
            @Override
            public void onResult(AuthDataBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    // An auditFlag of 0 opens FlashEnterpriseInfoActivity with all steps shown.
                    // Any other value opens FlashApplyInActivity with companyId and type "重新认证1".
                    // Both receive the record id and auditId.
                    if (bean.data.auditFlag == 0) {
                        Intent intent1 = new Intent(getContext(), FlashEnterpriseInfoActivity.class);
                        intent1.putExtra("type","重新认证")
                                .putExtra("title",  "重新认证")
                                .putExtra("showType",  "showAllStep")
                                .putExtra("auditId",  auditFlashId)
                                .putExtra("id",  id);
                        startActivity(intent1);
                    } else {
                        Intent intent2 = new Intent(getContext(), FlashApplyInActivity.class);
                        intent2.putExtra("showType",  "hideLeftApply")
                                .putExtra("title",  "重新认证")
                                .putExtra("type",  "重新认证1")
                                .putExtra("id",  id)
                                .putExtra("auditId",  auditFlashId)
                                .putExtra("companyId",  companyId);
                        startActivity(intent2);
                    }

                } else {
                    ToastUtils.show(getContext(), bean.msg);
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
     * 删除操作提示
     * @param id
     */
    private TDialog tDialog;
    private void showTipDialog(final String id) {
        // With cancelOutside set to false, tapping outside does not close the dialog, so it ends
        // only through the Cancel or OK button.
        tDialog = new TListDialog.Builder(getChildFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)// 设置布局
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f) // 透明度
                .setScreenWidthAspect(getActivity(), 0.8f) // 宽度比例
                .setCancelOutside(false) // 外部是否可关闭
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
                                // The delete request runs asynchronously, so the dialog closes at
                                // once and the list reloads later only if the server returns code
                                // 1.
                                auditDelete(id);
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
        // Registers before the view is built and unregisters in onDestroyView. The two calls must
        // stay paired, because EventBus throws when the same subscriber registers twice.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread, so the handler can start a list reload that touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Forwards every event to a BaseActivity host first, so that activity still handles events
        // while this fragment is subscribed.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onEvent(event);
        }
        // This event type triggers a reload from page 1, for example after a re-auth screen
        // finishes.
        if (event.getType().equals("刷新认证店铺列表-flash")) {
            pageIndex = 1;
            getShopList(pageIndex);
        }
    }



}
