/*
 * Shows a paged list of shops for the stored company, requested with queryState=2, and lets a row
 * start a renewal check. init binds ShopAdapter to the shared shopList and routes both
 * pull-to-refresh and load-more into getShopList, which replaces the list on page 1 and appends on
 * later pages. The pageIndex field is the page cursor shared by the two listeners and the failure
 * handler. Tapping a row calls checkAuditStatus with task type STORE_RENEW_OFF, and the returned
 * status decides whether a follow-up screen opens or a toast explains why not.
 */
package com.milelix.junbanshanghu.module.tradeflash.fragment;

import android.content.Intent;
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
import com.milelix.junbanshanghu.module.trade.adapter.ShopAdapter;
import com.milelix.junbanshanghu.module.trade.bean.AuditStatusBean;
import com.milelix.junbanshanghu.module.trade.bean.ShopListBean;
import com.milelix.junbanshanghu.module.tradeflash.activity.FlashApplyMoreActivity;
import com.milelix.junbanshanghu.module.tradeflash.activity.FlashRenewActivity;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

public class FlashShopOfflineFragment extends BaseFragment {


    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * One-based page cursor: refresh and loadData reset it to 1, load-more increments it, and a
     * failed load-more decrements it.
     */
    private int pageIndex=1;
    private ShopAdapter shopAdapter;
    /**
     * The adapter holds this same instance, and getShopList clears and fills it in place before
     * calling notifyDataSetChanged.
     */
    private List<ShopListBean.DataBean.RecordBean> shopList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_flash_shop_offline;
    }

    @Override
    protected void init(View v) {
        // The adapter is built over the still-empty list, so nothing shows until the first
        // getShopList response arrives.
        shopAdapter = new ShopAdapter(R.layout.item_shop_layout, shopList);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(shopAdapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        // With auto load-more off, the next page is requested only when the user pulls up past the
        // footer.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes onResult clear the old rows before adding the new
                // ones.
                pageIndex = 1;
                getShopList(pageIndex);
                if (refreshLayout != null) {
                    // finishRefresh runs right after the asynchronous request is sent, so the
                    // header closes before the response arrives.
                    refreshLayout.finishRefresh();
                }
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request and rolled back if it fails, so the
                // next load-more asks for that page again.
                pageIndex++;
                getShopList(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // Every row click checks STORE_RENEW_OFF for that row's id, whatever type the adapter
        // passes.
        shopAdapter.setClickOperation(new ShopAdapter.ClickOperation() {
            @Override
            public void clickType(String type,String id) {
                checkAuditStatus("STORE_RENEW_OFF",id);
            }
        });
    }

    @Override
    protected void loadData() {
        // The first load also starts at page 1, so its response decides whether the empty-state
        // label shows.
        pageIndex = 1;
        getShopList(pageIndex);
    }

    /**
     * The parameter shadows the field, so the callbacks compare against the page this request
     * asked for, not the field's current value.
     */
    private void getShopList(int pageIndex) {
        showDialog();
        // Uses companyParentId when present and falls back to companyId when it is null or empty;
        // if both are empty the request is still sent with an empty parentCompanyId.
        String companyParentId = SpUtils.getString(getContext(), "companyParentId", "");
        if (companyParentId == null || companyParentId.isEmpty()) {
            companyParentId = SpUtils.getString(getContext(), "companyId", "");
        }
        // Asks for 10 records per page; pageIndex goes in as current, so the third load-more after
        // a refresh sends current=4.
        RetrofitManager.sendGetRequest(CommonService.getShopList + "?current=" + pageIndex + "&parentCompanyId=" + companyParentId + "&size=10&queryState=2", ShopListBean.class, new RetrofitManager.AbstractResultHandler<ShopListBean>(getContext()) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(ShopListBean bean) {
                dissDialog();
                // Any code other than 1 leaves both the list and the empty-state label unchanged.
                if (1 == bean.code) {
                    // Page 1 replaces the list, scrolls to the top and shows tvResult only when no
                    // records came back; later pages only append.
                    if (pageIndex == 1) {
                        shopList.clear();
                        if (bean.data.records.size() > 0) {
                            rvList.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    }
                    shopList.addAll(bean.data.records);
                    shopAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
                // The guard limits the rollback to load-more pages and skips it if a refresh has
                // reset the field since this request began. Example: the field is 3 and page 3
                // fails, so the field drops to 2.
                if (pageIndex > 1 && FlashShopOfflineFragment.this.pageIndex == pageIndex) {
                    FlashShopOfflineFragment.this.pageIndex--;
                }
            }
        });
    }

    /**
     * 公司续签,历史申请状态
     */
    private void checkAuditStatus(String taskType,String id) {
        // Sends the row id as companyId, together with the task type, to the checkAuditStatusFlash
        // endpoint.
        RetrofitManager.sendGetRequest(CommonService.checkAuditStatusFlash + "?companyId=" + id + "&taskType=" + taskType, AuditStatusBean.class, new RetrofitManager.AbstractResultHandler<AuditStatusBean>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(AuditStatusBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    // Status "0" or "1" lets a new application proceed: the upgrade task opens
                    // FlashApplyMoreActivity with showType applyMore, and any other task opens
                    // FlashRenewActivity, both with taskType and id as extras.
                    if ("0".equals(bean.data.status) || "1".equals(bean.data.status)) {
                        if ("STORE_UPGRADE_APPLY".equals(taskType)) {//升级连锁版申请
                            startActivity(new Intent(getContext(), FlashApplyMoreActivity.class).putExtra("taskType", taskType).putExtra("showType","applyMore").putExtra("id",id));
                        } else {
                            startActivity(new Intent(getContext(), FlashRenewActivity.class).putExtra("taskType", taskType).putExtra("id",id));
                        }
                    } else{
                        // For any other status, the toast depends on the task type the server
                        // returns (renewal, chain upgrade or rename), each reporting an
                        // application still under review; an unmatched type shows nothing.
                        if ("DELIVERY_RENEW_ON".equals(bean.data.taskType) || "DELIVERY_RENEW_OFF".equals(bean.data.taskType)) {
                            ToastUtils.show(getContext(), "您有一条续签申请正在审核中，暂不可以发起新的申请");
                        }else if ("DELIVERY_UPGRADE_APPLY".equals(bean.data.taskType)) {
                            ToastUtils.show(getContext(), "您有一条升级连锁版的申请正在审核中，暂不可以发起新的申请");
                        }else if ("DELIVERY_EXTRA_RENAME".equals(bean.data.taskType)) {
                            ToastUtils.show(getContext(), "您有一条申请正在审核中，暂不可发起新的申请");
                        }
                    }
                } else {
                    // A code other than 1 shows the server's msg as a toast.
                    ToastUtils.show(getContext(), bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }
}
