/*
 * Shows a paged, pull-to-refresh list of goods filtered by category, status and name search, and
 * runs per-item and batch actions on them. init wires the adapter, the refresh header and footer,
 * and the item callbacks, and copies status and batch mode from a host GoodsManagerStatusActivity.
 * EventBus messages set skuCateId or foodName and then either load page 1 at once or set
 * needRefresh, so that setUserVisibleHint loads it when the fragment becomes visible. Every server
 * action that succeeds reloads page 1, which clears the list and resets the select-all state.
 */
package com.milelix.junbanshanghu.module.food.fragment;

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
import com.milelix.junbanshanghu.module.food.activity.AddGoodsActivity;
import com.milelix.junbanshanghu.module.food.activity.GoodsDetailActivity;
import com.milelix.junbanshanghu.module.food.activity.GoodsManagerStatusActivity;
import com.milelix.junbanshanghu.module.food.adapter.GoodsAdapter;
import com.milelix.junbanshanghu.module.food.bean.GoodListBean;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsManagerFragment extends BaseFragment {

    @BindView(R.id.tv_test_1)
    TextView tv_test_1;
    @BindView(R.id.rl_operation)
    RelativeLayout rl_operation;
    @BindView(R.id.iv_select_all)
    ImageView iv_select_all;
    @BindView(R.id.tv_select_all)
    TextView tv_select_all;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvResult)
    TextView tvResult;

    private GoodsAdapter goodsAdapter;
    /**
     * Shared with GoodsAdapter and mutated in place (clear, addAll, isSelect flags) before
     * notifyDataSetChanged, so the adapter keeps seeing the same list object.
     */
    private List<GoodListBean.DataBean.RecordBean> goodsList = new ArrayList<>();

    /**
     * Category filter taken from event content; it is sent as-is in the skuCateId query parameter,
     * empty until an event sets it.
     */
    private String skuCateId = "";
    /**
     * One-based page number for getFoodList. Refresh, events and successful actions reset it to 1,
     * and load-more increments it.
     */
    private int pageIndex = 1;

    /**
     * Copied from the host activity in init; it decides whether the batch bar rl_operation shows
     * after a non-empty first page.
     */
    private boolean isBatch = false;

    /**
     * Status filter copied from the host activity and sent as the status query parameter.
     */
    private String status = "";


    /**
     * Search text set by the GoodsManagerFragmentRefresh event and sent as the skuName query
     * parameter.
     */
    private String foodName = "";


    /**
     * Starts true, so a fragment that never receives setUserVisibleHint still loads on events.
     * Updated by setUserVisibleHint.
     */
    private boolean isVisibleToUser = true;
    /**
     * Set by the GoodsManagerFragment event to defer loading until the fragment is shown. Cleared
     * when any response arrives.
     */
    private boolean needRefresh = false;

    /**
     * Holds the dialog most recently opened; the dialog's buttons dismiss it through this field.
     */
    TDialog tDialog;

    @Override
    protected void init(View root) {


        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsAdapter = new GoodsAdapter(R.layout.item_goods, goodsList);
        rvList.setAdapter(goodsAdapter);

        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));
        refreshLayout.setEnableAutoLoadMore(false);//是否启用列表惯性滑动到底部时自动加载更多

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                pageIndex = 1;
                // Pull-to-refresh restarts at page 1. finishRefresh runs right after the request
                // is sent, not when it returns, so the progress dialog from getFoodList is what
                // covers the wait.
                getFoodList(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                pageIndex += 1;
                getFoodList(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        // delete, cancel and down ask for confirmation first. up sends its request immediately.
        // edit and goDetail open screens with the goods id as the "id" extra.
        goodsAdapter.setClickOperation(new GoodsAdapter.ClickOperation() {
            @Override
            public void delete(String id) {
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

                startActivity(new Intent(getContext(), AddGoodsActivity.class).putExtra("id", id));
            }

            @Override
            public void up(String id) {
                clickOperation("上架", id);

            }

            @Override
            public void goDetail(String id) {
                startActivity(new Intent(getContext(), GoodsDetailActivity.class).putExtra("id", id));
            }
        });

        // Status and batch mode come only from this host activity; under any other host they stay
        // "" and false.
        if (getActivity() instanceof GoodsManagerStatusActivity) {
            status = ((GoodsManagerStatusActivity) getActivity()).status;
            isBatch = ((GoodsManagerStatusActivity) getActivity()).isBatch;
            if (isBatch) {
                rl_operation.setVisibility(View.VISIBLE);
            } else {
                rl_operation.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_manager;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Every event is first handed to a BaseActivity host, then matched by type below; one
        // event may match only one of the type strings.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onEvent(messageEvent);
        }
        // Stores the category and loads page 1 immediately, but only when the host's
        // selectPosition is 0 and this fragment is visible. Otherwise the category is kept for a
        // later load.
        if (messageEvent.getType().equals("GoodsManagerFragmentFirst")) {
            this.skuCateId = messageEvent.getContect();
            pageIndex = 1;

            if (getActivity() instanceof GoodsManagerStatusActivity) {
                if (((GoodsManagerStatusActivity) getActivity()).selectPosition == 0 && isVisibleToUser) {
                    getFoodList(pageIndex);
                }
            }

        }
        // Stores the category and defers the load: needRefresh makes setUserVisibleHint(true)
        // fetch page 1.
        if (messageEvent.getType().equals("GoodsManagerFragment")) {
            this.skuCateId = messageEvent.getContect();
            pageIndex = 1;
            needRefresh = true;
        }

        // The adapter posts these two events when item selection changes; they keep the select-all
        // icon and label in step.
        if (messageEvent.getType().equals("商品未全选")) {
            iv_select_all.setImageResource(R.mipmap.icon_food_unselect);
            tv_select_all.setText("全选");
        }

        if (messageEvent.getType().equals("商品已全选")) {
            iv_select_all.setImageResource(R.mipmap.icon_food_select);
            tv_select_all.setText("取消全选");
        }

        // A new search resets to page 1. Only a visible fragment fetches; a hidden one keeps the
        // new foodName but does not set needRefresh.
        if (messageEvent.getType().equals("GoodsManagerFragmentRefresh")) {
            pageIndex = 1;
            foodName = messageEvent.getContect();
            if (isVisibleToUser) {
                getFoodList(pageIndex);
            }
        }

    }

    @OnClick({R.id.tv_delete_all, R.id.tv_up_all, R.id.ll_select_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delete_all:
                // Batch delete opens its confirmation only when the adapter reports at least one
                // selected id.
                if (goodsAdapter.getSelectIds().size() > 0) {
                    showTipAllDialog();
                }
                break;
            case R.id.tv_up_all:
                ToastUtils.show(getContext(), "上架");
                break;
            case R.id.ll_select_all:
                // Toggles selection: it sets isSelect on every loaded item, tells the adapter to
                // select or clear all, and flips the icon and label to match.
                if (goodsAdapter.isSelectAllData()) {
                    //取消全部选中
                    for (GoodListBean.DataBean.RecordBean goods : goodsList) {
                        goods.isSelect = false;
                    }
                    goodsAdapter.cancleAll();
                    iv_select_all.setImageResource(R.mipmap.icon_food_unselect);
                    tv_select_all.setText("全选");
                } else {
                    //全部选中
                    for (GoodListBean.DataBean.RecordBean goods : goodsList) {
                        goods.isSelect = true;
                    }
                    goodsAdapter.selectAll();
                    iv_select_all.setImageResource(R.mipmap.icon_food_select);
                    tv_select_all.setText("取消全选");
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered while the view exists and unregistered in onDestroyView, because onEvent
        // touches bound views.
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
        // Runs the load deferred by the GoodsManagerFragment event; pageIndex is 1 here because
        // that event reset it.
        if (isVisibleToUser && needRefresh) {
            getFoodList(pageIndex);
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * content is one of "撤销", "下架" or "删除". It picks the message text, and OK passes the same
     * content and id to clickOperation before dismissing.
     */
    private void showTipDialog(String content, String id) {


        tDialog = new TListDialog.Builder(getChildFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 0.8f)
                .setCancelOutside(false)

                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        if (content.equals("撤销")) {
                            viewHolder.setText(R.id.tvMsg, "您确定要撤销该商品的上架审核吗？\n撤销后需要重新上传。");
                        } else if (content.equals("下架")) {
                            viewHolder.setText(R.id.tvMsg, "您确定要下架该商品吗？\n下架商品后，用户端将无法查看到该商品的相关信息。");
                        } else if (content.equals("删除")) {
                            viewHolder.setText(R.id.tvMsg, "您确定要删除该商品吗？\n执行删除操作后无法撤销。");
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
                                clickOperation(content, id);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();

    }

    /**
     * The selected ids are read from the adapter when OK is pressed, not when the dialog opens.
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

                        viewHolder.setText(R.id.tvMsg, "您确定要批量删除已选中的全部商品吗？\n执行删除操作后无法撤销。");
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
     * Posts the id list as the request body behind a progress dialog. The dialog is closed on both
     * result and failure, and code 1 reloads page 1.
     */
    private void batchDelete(List<String> ids) {
        showDialog();
        RetrofitManager.sendPostRequestData(CommonService.batchDeleteFood, ids, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
            @Override
            public void onResult(AddFeedbackSuccessBean bean) {
                dissDialog();
                if (1 == bean.code) {
                    ToastUtils.show(getContext(), "删除成功");
                    pageIndex = 1;
                    getFoodList(pageIndex);
                } else {
                    ToastUtils.show(getContext(), bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    /* 上架-上架申请
     * 撤销-撤销
     * 下架-下架
     * 删除-删除*/
    private void clickOperation(String operation, String id) {
        // Each operation name maps to its endpoint with the id appended to the base path. The
        // callers pass only these four names.
        String url = "";
        // An empty JSON body is sent; the goods id travels in the URL.
        HashMap hashMap = new HashMap();

        if (operation.equals("上架")) {
            url = CommonService.applyUp + id;
        } else if (operation.equals("撤销")) {
            url = CommonService.revoke + id;
        } else if (operation.equals("下架")) {
            url = CommonService.offDown + id;
        } else if (operation.equals("删除")) {
            url = CommonService.deleteFood + id;
        }

        // On code 1 it shows a toast for the operation and reloads page 1 so the item shows its
        // new state; other codes show the server message.
        RetrofitManager.sendPostRequestJson(url, hashMap, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
            @Override
            public void onResult(AddFeedbackSuccessBean bean) {

                if (bean.code == 1) {
                    if (operation.equals("上架")) {
                        ToastUtils.show(getContext(), "已提交上架申请");
                    } else if (operation.equals("撤销")) {
                        ToastUtils.show(getContext(), "已撤销");
                    } else if (operation.equals("下架")) {
                        ToastUtils.show(getContext(), "已下架");
                    } else if (operation.equals("删除")) {
                        ToastUtils.show(getContext(), "已删除");
                    }
                    pageIndex = 1;
                    getFoodList(pageIndex);
                } else {
                    ToastUtils.show(getContext(), bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    /*
     * 网络交互：获取商品列表
     */
    private void getFoodList(final int pageIndex) {
        // Page size is fixed at 10. For example, page 2, category "12", status "1" and an empty
        // search give "?current=2&size=10&skuCateId=12&status=1&skuName=".
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getFoodList + "?current=" + pageIndex + "&size=10&skuCateId=" + skuCateId + "&status=" + status + "&skuName=" + foodName, GoodListBean.class, new RetrofitManager.AbstractResultHandler<GoodListBean>(getContext()) {
            @Override
            public void onResult(GoodListBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    // A first page replaces the list: it clears items and selection, resets the
                    // select-all control, and then either shows the list (batch bar per isBatch)
                    // or shows tvResult and hides the batch bar when no records come back.
                    if (pageIndex == 1) {
                        goodsList.clear();
                        goodsAdapter.cancleAll();
                        iv_select_all.setImageResource(R.mipmap.icon_food_unselect);
                        tv_select_all.setText("全选");
                        if (bean.data.records.size() > 0) {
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
                    // Later pages are appended after the existing items; the first page lands in
                    // the emptied list.
                    goodsList.addAll(bean.data.records);
                    goodsAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(getContext(), bean.msg);
                }
                // Cleared on any response, success or not; the failure callback leaves it set.
                needRefresh = false;
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

}
