/*
 * Shows a list of service personnel with pull-to-refresh, opens the filter screen for a result,
 * and offers a bottom dialog for picking a status from dictionary entries fetched over the
 * network. Refresh and load-more only adjust pageIndex and end their animations. Filter choices
 * come back in onActivityResult and are kept as strings, or null when a group was left unset. The
 * dialog shares pos, cancelReasonCode and reasonList with the network callback, and pos keeps its
 * value across openings of the dialog.
 */
package com.milelix.junbanshanghu.module.doorservice.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.doorservice.adapter.ShangmenRenyuanAdapter;
import com.milelix.junbanshanghu.module.home.adapter.ReasonAdapter;
import com.milelix.junbanshanghu.module.home.bean.ReasonBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 上门人员
 */
public class ShangmenRenyuanActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivImage;
    private RelativeLayout rlBack;
    private TextView title;
    private ImageView ivSearch;
    private TextView tvShuoming;
    private TextView tvShaixuan;
    private TextView tvZhuangtai;
    private RecyclerView rv;
    private TextView tvResult;
    private SmartRefreshLayout refreshLayout;
/**
 * One-based page counter: refresh sets it back to 1 and each load-more raises it by one.
 */
private int pageIndex=1;
ShangmenRenyuanAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_shangmen_renyuan;
    }

    /**
     * Handed to the adapter in initLoad, so the adapter shows whatever this list holds.
     */
    List<String> dataBeanList=new ArrayList<>();
    /**
     * Filter values from ShaixuanActivity, in group order 0 to 3; null means no option was chosen
     * in that group.
     */
    private String evaluateString;
    private String saleString;
    private String saleString1;
    private String saleString2;

    @Override
    public void initView() {
        ivImage = (ImageView) findViewById(R.id.ivImage);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        title = (TextView) findViewById(R.id.title);
        ivSearch = (ImageView) findViewById(R.id.ivSearch);
        tvShuoming = (TextView) findViewById(R.id.tvShuoming);
        tvShaixuan = (TextView) findViewById(R.id.tvShaixuan);
        tvZhuangtai = (TextView) findViewById(R.id.tvZhuangtai);
        rv = (RecyclerView) findViewById(R.id.rv);
        tvResult = (TextView) findViewById(R.id.tvResult);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // initLoad uses rv and refreshLayout, so these lookups must run first. Clicks on ivSearch
        // and tvShuoming reach onClick but fall to its default branch.
        rlBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        tvShuoming.setOnClickListener(this);
        tvShaixuan.setOnClickListener(this);
        tvZhuangtai.setOnClickListener(this);
    }
    @Override
    public void initLoad() {
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ShangmenRenyuanAdapter(R.layout.item_shangmenrenyuan, dataBeanList);
        rv.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // With auto load-more off, onLoadMore fires only when the user pulls up at the end of the
        // list.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Returns to the first page; no request is made here, and the callback only ends
                // the refresh animation.
                pageIndex = 1;
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
            break;
            case R.id.tvShaixuan:
                // Request code 1 is what onActivityResult checks for the filter values.
                startActivityForResult(new Intent(context,ShaixuanActivity.class),1);
            break;
            case R.id.tvZhuangtai:
                showDia();
            break;

            default:
                break;
        }
    }
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private TDialog tDialog;

    private void showDia() {
        // Bottom-aligned, full screen width, background dimmed to 0.6, and not cancelled by
        // touches outside the dialog.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.order_receiving_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvData,"当前状态");
                        RecyclerView recyclerView = viewHolder.getView(R.id.rv_list);
                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        // Built over reasonList, the same list the network callback refills, so
                        // that callback's notifyDataSetChanged shows the fetched entries.
                        ReasonAdapter reasonAdapter = new ReasonAdapter(R.layout.reason_dialog_item, reasonList);
                        // pos outlives the dialog, so a reopened dialog passes the last tapped
                        // position, or -1 if none, to ReasonAdapter's static clearOtherChecked
                        // before the adapter is attached.
                        ReasonAdapter.clearOtherChecked(pos);
                        recyclerView.setAdapter(reasonAdapter);
                        //加载通用字典数据
                        getHouseMapList(reasonAdapter);
                        reasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {//item选中事件
                                if (pos != position) { //执行过程中存储上一次checked的position
                                    // Tapping the row that is already selected skips this block,
                                    // so the list is not redrawn.
                                    ReasonAdapter.clearOtherChecked(position);
                                    pos = position;
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Example: the user taps row 2, so pos is 2 and cancelReasonCode
                                // takes reasonList.get(2).dictLabel. If pos is still -1,
                                // cancelReasonCode keeps its earlier value.
                                if (pos != -1) {
                                    cancelReasonCode = reasonList.get(pos).dictLabel;
                                }
                                // The dialog closes only when a row is selected and its label is
                                // non-empty; otherwise it shows a toast and stays open.
                                if (pos!=-1&&!cancelReasonCode.isEmpty()) {
                                   tDialog.dismiss();
                                } else {
                                    ToastUtils.show(context, "请选择退款原因");
                                }

                            }
                        });
                    }
                })
                .create();

        tDialog.show();
    }

    /**
     * Index of the selected row in reasonList; -1 means no row has been selected.
     */
    private int pos = -1;
    private String cancelReasonCode = ""; //选中的原因
    private List<ReasonBean.DataBean> reasonList = new ArrayList<>();
    private void getHouseMapList(ReasonAdapter reasonAdapter) {

        // The dictionary type name is appended directly to the base path from CommonService to
        // form the request URL.
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "commerce_shop_refund_reason",
                ReasonBean.class, new RetrofitManager.AbstractResultHandler<ReasonBean>(context) {
                    @Override public void onResult(ReasonBean res) {
                        // dissDialog runs on both the success path and the failure path.
                        dissDialog();
                        // Only code 1 replaces the list, and it replaces it whole; any other code
                        // leaves the entries from the previous load in place.
                        if (1 == res.code) {
                            reasonList.clear();
                            reasonList.addAll(res.data);
                            reasonAdapter.notifyDataSetChanged();
                        }
                    }
                    @Override public void onAfterFailure() {dissDialog();}
                    @Override public void onBeforeResult() { }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the tvShaixuan launch, and result code 1 is what ShaixuanActivity
        // sets on submit. Leaving that screen without submitting gives RESULT_CANCELED, so the
        // stored filters stay as they were.
        if (requestCode == 1 && resultCode == 1) {
            if (data != null) {

                // A missing extra reads as -1, the same as no choice.
                int evaluate = data.getIntExtra("evaluate", -1);
                int sale = data.getIntExtra("sale", -1);
                int sale1 = data.getIntExtra("sale1", -1);
                int sale2 = data.getIntExtra("sale2", -1);

                // Example: evaluate 0 becomes "0", while -1 becomes null, so only chosen groups
                // hold a value.
                evaluateString = evaluate == -1 ? null : String.valueOf(evaluate);

                saleString = sale == -1 ? null : String.valueOf(sale);

                saleString1 = sale1 == -1 ? null : String.valueOf(sale1);

                saleString2 = sale2 == -1 ? null : String.valueOf(sale2);
            }
        }
    }

}
