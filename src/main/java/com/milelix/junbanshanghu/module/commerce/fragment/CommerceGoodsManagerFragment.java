/*
 * Shows a paged list of goods and runs the per-item and batch actions on it. init wires the
 * adapter, pull-to-refresh and load-more, and reads status and batch mode from a
 * CommerceGoodsManagerStatusActivity host. getFoodList fetches pages of ten using the shared
 * filter fields skuCateId, status and foodName; it replaces the list and resets the selection on
 * page 1 and appends on later pages. Adapter callbacks send delete, revoke and take-down through a
 * confirmation dialog into clickOperation, while put-on-shelf calls it directly; each successful
 * request reloads page 1. EventBus messages, received between onCreateView and onDestroyView,
 * change the filters and the select-all display, and needRefresh holds a reload until the fragment
 * becomes visible.
 */
package com.milelix.junbanshanghu.module.commerce.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.milelix.junbanshanghu.module.commerce.activity.CommerceAddGoodsActivity;
import com.milelix.junbanshanghu.module.commerce.activity.CommerceGoodsDetailActivity;
import com.milelix.junbanshanghu.module.commerce.activity.CommerceGoodsManagerStatusActivity;
import com.milelix.junbanshanghu.module.commerce.adapter.CommerceGoodsAdapter;
import com.milelix.junbanshanghu.module.commerce.bean.CommerceGoodListBean;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommerceGoodsManagerFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tv_test_1)
    TextView tv_test_1;
    @BindView(R.id.rl_operation)
    RelativeLayout rl_operation;
    @BindView(R.id.iv_select_all)
    ImageView iv_select_all;
    @BindView(R.id.tv_select_all)
    TextView tv_select_all;

    /**
     * Rows currently shown, accumulated across pages; the isSelect flag on each record follows the
     * select-all toggle.
     */
    private List<CommerceGoodListBean.DataBean.RecordBean> goodsList = new ArrayList<>();
    private CommerceGoodsAdapter goodsAdapter;
    /**
     * Category filter, sent as skuCateId; it stays empty until an event supplies one and is
     * concatenated into the query as is.
     */
    private String skuCateId = "";
    /**
     * 1-based number of the last page requested; refresh and every successful action reset it to
     * 1, and load-more increments it.
     */
    private int pageIndex = 1;
    /**
     * Batch mode taken from the host; it decides whether the bottom select and delete bar shows
     * after a page-1 load that has records.
     */
    private boolean isBatch = false;
    /**
     * Status filter copied from the host activity in init; it stays empty under any other host.
     */
    private String status = "";

    /**
     * Name search text, set by the GoodsManagerFragmentRefresh event and sent as skuName.
     */
    private String foodName = "";

    private boolean isVisibleToUser = true;//可见
    /**
     * Set by the GoodsManagerFragment event and cleared after any parsed getFoodList response,
     * whether or not its code is 1.
     */
    private boolean needRefresh = false;//可见时需要刷新


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commerce_goods_manager;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void init(View contentView) {

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is handed goodsList itself, so later clear and addAll calls on that list
        // appear after notifyDataSetChanged.
        goodsAdapter = new CommerceGoodsAdapter(R.layout.item__commerce_goods, goodsList);
        rvList.setAdapter(goodsAdapter);

        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        // Automatic load-more is off, so the next page loads only when the user pulls up at the
        // bottom.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull goes back to page 1, so getFoodList clears the old rows before adding the
                // response.
                pageIndex = 1;
                getFoodList(pageIndex);
                // The header is closed as soon as the request is sent; the loading dialog opened
                // in getFoodList covers the wait.
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request, for example from 1 to 2, and
                // getFoodList appends because the page is not 1.
                pageIndex++;
                getFoodList(pageIndex);
                if (refreshLayout != null)
                    refreshLayout.finishLoadMore();
            }
        });

        // Each callback receives the string chosen in the adapter. Delete, revoke and take-down go
        // through showTipDialog, edit opens the add-goods screen with the id, and put-on-shelf
        // calls clickOperation with no confirmation.
        goodsAdapter.setClickOperation(new CommerceGoodsAdapter.ClickOperation() {

            @Override
            public void delete(String id) {
                // This type string picks both the dialog message and, through clickOperation, the
                // endpoint and toast, so the literals must match exactly in all three places.
                showTipDialog("删除", id);
            }

            @Override
            public void cancel(String id) {
                showTipDialog("撤销", id);
            }

            @Override
            public void down(String id) {
                showTipDialog("下架", id);
            }

            @Override
            public void edit(String id) {
                startActivity(new Intent(getContext(), CommerceAddGoodsActivity.class).putExtra("id", id));
            }

            @Override
            public void up(String id) {
                clickOperation("上架", id);
            }

            @Override
            public void goDetail(String name) {
                // Whatever string the adapter passes is forwarded under the id extra to the detail
                // screen.
                startActivity(new Intent(getContext(), CommerceGoodsDetailActivity.class).putExtra("id", name));
            }
        });


        // Status and batch mode are read only when the host is CommerceGoodsManagerStatusActivity;
        // under any other host they keep their defaults, empty and false, and the bar's visibility
        // is not set here.
        if (getActivity() instanceof CommerceGoodsManagerStatusActivity) {
            status = ((CommerceGoodsManagerStatusActivity) getActivity()).status;
            isBatch = ((CommerceGoodsManagerStatusActivity) getActivity()).isBatch;
            if (isBatch) {
                rl_operation.setVisibility(View.VISIBLE);
            } else {
                rl_operation.setVisibility(View.GONE);
            }
        }

    }

    @OnClick({R.id.ll_select_all, R.id.tv_delete_all, R.id.tv_up_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_all:
                // Toggle: when the adapter reports everything selected, each record's isSelect and
                // the adapter's own selection are cleared; otherwise both are set, and the icon
                // and label follow.
                if (goodsAdapter.isSelectAllData()) {
                    //取消全选
                    for (CommerceGoodListBean.DataBean.RecordBean dataBean : goodsList) {
                        dataBean.isSelect = false;
                    }
                    goodsAdapter.cancleAll();
                    iv_select_all.setImageResource(R.mipmap.icon_food_unselect);
                    tv_select_all.setText("全选");
                } else {
                    for (CommerceGoodListBean.DataBean.RecordBean dataBean : goodsList) {
                        dataBean.isSelect = true;
                    }
                    goodsAdapter.selectAll();
                    iv_select_all.setImageResource(R.mipmap.icon_food_select);
                    tv_select_all.setText("取消全选");
                }
                break;
            case R.id.tv_delete_all:
                // The confirmation opens only when at least one id is selected; with none, the tap
                // does nothing.
                if (goodsAdapter.getSelectIds().size() > 0) {
                    showTipAllDialog();
                }
                break;
            case R.id.tv_up_all:
                ToastUtils.show(getContext(), "上架");
                break;
        }
    }

    /**
     * Holds the dialog that is open so its button listeners can dismiss it; each show call
     * replaces it.
     */
    TDialog tDialog;

    /**
     * Builds a centered confirmation dialog at 80% of screen width with a 0.6 dim that cannot be
     * closed by tapping outside. The message depends on type, and OK runs clickOperation before
     * dismissing.
     */
    private void showTipDialog(final String type, final String id) {
        tDialog = new TListDialog.Builder(getChildFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                        // A type other than these three leaves tvMsg unset here.
                        if (type.equals("撤销")) {
                            viewHolder.setText(R.id.tvMsg, "您确定要撤销该商品的上架审核吗？\n" +
                                    "撤销后需要重新上传。");
                        } else if (type.equals("下架")) {
                            viewHolder.setText(R.id.tvMsg, "您确定要下架该商品吗？\n" +
                                    "下架商品后，用户端将无法查看到该商品的相关信息。");
                        } else if (type.equals("删除")) {
                            viewHolder.setText(R.id.tvMsg, "您确定要删除该商品吗？\n" +
                                    "执行删除操作后无法撤销。");
                        }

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
                                clickOperation(type, id);
                                tDialog.dismiss();
                            }
                        });


                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Same dialog shape as showTipDialog, but OK deletes every id the adapter reports as selected
     * at the moment it is pressed.
     */
    private void showTipAllDialog() {
        tDialog = new TListDialog.Builder(getChildFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                        viewHolder.setText(R.id.tvMsg, "您确定要批量删除已选中的全部商品吗？\n" +
                                "执行删除操作后无法撤销。");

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
                                batchDelete(goodsAdapter.getSelectIds());
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Posts the id list as the request body. The loading dialog opened here is closed on both
     * result and failure, and a code of 1 reloads page 1, which also resets the selection and the
     * select-all label.
     */
    private void batchDelete(List<String> ids) {
        showDialog();
        RetrofitManager.sendPostRequestData(CommonService.batchDeleteMarket, ids, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(AddFeedbackSuccessBean resultBean) {
                dissDialog();
                if (1 == resultBean.code) {
                    ToastUtils.show(getContext(), "删除成功");
                    pageIndex = 1;
                    getFoodList(pageIndex);
                } else {
                    ToastUtils.show(getContext(), resultBean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Builds the URL by appending id to the CommonService base that matches type, and also puts id
     * in the JSON body under "id". For example, type "下架" with id "42" posts to offShelf + "42".
     */
    private void clickOperation(final String type, String id) {
        Map<String, Object> map = new HashMap<>();
        String http = "";
        if (type.equals("上架")) {
            http = CommonService.onShelf + id;
        } else if (type.equals("撤销")) {
            http = CommonService.marketRevoke + id;
        } else if (type.equals("下架")) {
            http = CommonService.offShelf + id;
        } else if (type.equals("删除")) {
            http = CommonService.marketDelete + id;
        }
        map.put("id", id);

        // Unlike batchDelete and getFoodList, this request opens no loading dialog, so none of its
        // handlers closes one.
        RetrofitManager.sendPostRequestJson(http, map, AddFeedbackSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
                    @Override
                    public void onResult(AddFeedbackSuccessBean resultBean) {

                        // On success the toast text follows the same type string, and the list is
                        // reloaded from page 1 so it shows the server's state after the change.
                        if (resultBean.code == 1) {
                            if (type.equals("上架")) {
                                ToastUtils.show(getContext(), "已提交上架申请");
                            } else if (type.equals("撤销")) {
                                ToastUtils.show(getContext(), "已撤销");
                            } else if (type.equals("下架")) {
                                ToastUtils.show(getContext(), "已下架");
                            } else if (type.equals("删除")) {
                                ToastUtils.show(getContext(), "已删除");
                            }
                            pageIndex = 1;
                            getFoodList(pageIndex);
                        } else {
                            ToastUtils.show(getContext(), resultBean.msg);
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
     * Requests one page of ten with the current skuCateId, status and foodName filters. The
     * parameter shadows the field, so the page-1 check uses the value passed in rather than a
     * later change to the field.
     */
    private void getFoodList(final int pageIndex) {

        showDialog();
        // Example: page 2 with no filters builds ?current=2&size=10&skuCateId=&status=&skuName=
        // after the getMarketGoodList base.
        RetrofitManager.sendGetRequest(CommonService.getMarketGoodList + "?current=" + pageIndex + "&size=10&skuCateId=" + skuCateId + "&status=" + status + "&skuName=" + foodName, CommerceGoodListBean.class, new RetrofitManager.AbstractResultHandler<CommerceGoodListBean>(getContext()) {
            @Override
            public void onResult(CommerceGoodListBean resultBean) {
                dissDialog();
                // A code of 1 means success; any other code only shows msg and leaves the list
                // unchanged.
                if (resultBean.code == 1) {
                    if (pageIndex == 1) {
                        goodsList.clear();
                        goodsAdapter.cancleAll();
                        iv_select_all.setImageResource(R.mipmap.icon_food_unselect);
                        tv_select_all.setText("全选");

                        // An empty first page shows tvResult and hides the batch bar whatever
                        // isBatch is; a non-empty one scrolls to the top and shows the bar only in
                        // batch mode.
                        if (resultBean.data.records.size() > 0) {
                            rvList.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                            if (isBatch) {
                                rl_operation.setVisibility(View.VISIBLE);
                            } else {
                                rl_operation.setVisibility(View.GONE);
                            }
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                            rl_operation.setVisibility(View.GONE);
                        }
                    }
                    // Later pages reach this line directly, so an empty later page adds nothing
                    // and keeps the current rows.
                    goodsList.addAll(resultBean.data.records);
                    goodsAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(getContext(), resultBean.msg);
                }
                // Cleared after any parsed response but not on failure, so a reload that was put
                // off and then failed runs again the next time the fragment becomes visible.
                needRefresh = false;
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


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration here pairs with the unregister in onDestroyView; EventBus rejects
        // registering the same subscriber twice, so the pair must stay balanced.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            if (needRefresh) {
                getFoodList(pageIndex);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {

        // Every event is first passed on to a BaseActivity host, then handled here.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onEvent(event);
        }

        // Category change applied at once only when the host's selectPosition is 0 and this
        // fragment is visible; otherwise only the filter and page change, and needRefresh is not
        // set.
        if (event.getType().equals("GoodsManagerFragmentFirst")) {
            skuCateId = event.getContect();
            pageIndex = 1;
            if (getActivity() instanceof CommerceGoodsManagerStatusActivity) {
                if (((CommerceGoodsManagerStatusActivity) getActivity()).selectPosition == 0) {
                    if (isVisibleToUser) {
                        getFoodList(pageIndex);
                    }
                }
            }
        }

        // Category change that may reach a hidden fragment: the filter and page are stored, and
        // needRefresh puts the load off until setUserVisibleHint.
        if (event.getType().equals("GoodsManagerFragment")) {
            skuCateId = event.getContect();
            pageIndex = 1;
            needRefresh = true;

        }

        // These two events only update the select-all icon and label; the records and the
        // adapter's selection are left as they are.
        if (event.getType().equals("商品未全选")) {
            iv_select_all.setImageResource(R.mipmap.icon_food_unselect);
            tv_select_all.setText("全选");
        }
        if (event.getType().equals("商品已全选")) {
            iv_select_all.setImageResource(R.mipmap.icon_food_select);
            tv_select_all.setText("取消全选");
        }

        // Search update: foodName is replaced and page 1 reloads only if visible; a hidden
        // fragment keeps the new name for its next load but does not set needRefresh.
        if (event.getType().equals("GoodsManagerFragmentRefresh")) {
            pageIndex = 1;
            foodName = event.getContect();
            if (isVisibleToUser) {
                getFoodList(pageIndex);
            }
        }

    }

}
