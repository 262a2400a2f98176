/*
 * Shows a list of submitted group-buy goods (commitStatus=1) that a merchant can approve or
 * reject, filtered by category, quarantine flag and audit result. Each filter is held in a field:
 * the goods category, quarantine and audit result popups, the pull-to-refresh header and search
 * events received over EventBus all change these fields and then call getGroupBuyGoods. That
 * method sends all of them as one query. Approving goes through a confirm dialog to checkGood.
 * Rejecting goes first through a reason dialog, then the confirm dialog, and checkGood reads the
 * reason and remark from that first dialog's views. After a successful audit the list is fetched
 * again with the same filters.
 */
package com.milelix.junbanshanghu.module.group.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.group.adapter.CommodityAuditYesAdapter;
import com.milelix.junbanshanghu.module.group.adapter.GoodsTypeAdapter;
import com.milelix.junbanshanghu.module.group.adapter.GroupOrderRefuseAdapter;
import com.milelix.junbanshanghu.module.group.bean.GroupBuyGoodsBean;
import com.milelix.junbanshanghu.module.group.bean.GroupBuyTypeBean;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.utils.MyRecyclerVIew;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommodityAuditYesFragment extends BaseFragment {
    @BindView(R.id.lll)
    LinearLayout lll;
    @BindView(R.id.llState)
    LinearLayout llState;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llIsCheck)
    LinearLayout llIsCheck;
    @BindView(R.id.llResult)
    LinearLayout llResult;
    @BindView(R.id.tvIsCheck)
    TextView tvIsCheck;
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * Quarantine filter sent as quarantineFlag: "" when the first row is picked, "1" for yes and
     * "0" for no, all set in the quarantine popup.
     */
    private String quarantineFlag="";
    /**
     * Id of the chosen goods category, or "" after the header row is tapped; every
     * getGroupBuyGoods call in this class is passed this value.
     */
    private String openGoodCateId="";
    /**
     * Audit-result filter: starts at "4" and is reset to "4" by the first row of the result popup;
     * "2" and "3" are the same values checkGood sends for pass and reject.
     */
    private String auditStaus="4";
    /**
     * Index of the last category picked. It starts at -2 and the header sets it to -1, so neither
     * matches a real index and the first category tap always takes the remark branch.
     */
    private int pos = -2;
    /**
     * Backing list shared with the goods adapter; getGroupBuyGoods clears and refills it in place,
     * so the adapter keeps the same reference.
     */
    private List<GroupBuyGoodsBean.DataBean> list = new ArrayList<>();
    private CommodityAuditYesAdapter adapter;
    private GoodsTypeAdapter goodsTypeAdapter = null;
    /**
     * Category list shared with goodsTypeAdapter and filled in place by getGroupBuyType.
     */
    private List<GroupBuyTypeBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Header row above the categories in the category popup; tapping it clears the category
     * filter, and its ivClick1 shows whether no category is chosen.
     */
    private View headerView = null;
    private TextView tvName;
    private ImageView ivClick1;

    @OnClick({R.id.llState, R.id.llIsCheck,R.id.llResult})
    public void onClick(View view) {
        // Each filter row opens the same popup with a mode code ("0", "1" or "2") and that row's
        // current label, which decides which choice gets the check mark.
        switch (view.getId()) {
            case R.id.llState:
                setPopup(llState,"0",tvState.getText().toString());
                break;
            case R.id.llIsCheck:
                setPopup(llIsCheck,"1", tvIsCheck.getText().toString());
                break;
            case R.id.llResult:
                setPopup(llResult,"2", tvResult.getText().toString());
                break;
        }
    }

    /**
     * Holds the most recent popup so its row listeners and the category listener set up in init
     * can close it.
     */
    private TransformersTip transformersTip;
    /**
     * Builds a new tip on every call. Mode "0" shows the category list, "1" the three quarantine
     * rows, and any other value the three audit-result rows. In each three-row mode the first row
     * clears its filter and the other two set a value.
     */
    private void setPopup(View view,String things,String contecnt) {
        transformersTip = new TransformersTip(view, R.layout.popup_contacts_details_one) {
                    @Override
                    protected void initView(View root) {
                        LinearLayout llLeft = root.findViewById(R.id.ll_left);
                        MyRecyclerVIew rv = root.findViewById(R.id.rv);
                        LinearLayout llRight = root.findViewById(R.id.ll_right);
                        LinearLayout llClick1=root.findViewById(R.id.llClick1);
                        LinearLayout llClick2=root.findViewById(R.id.llClick2);
                        LinearLayout llClick3=root.findViewById(R.id.llClick3);
                        ImageView ivClick1=root.findViewById(R.id.ivClick1);
                        ImageView ivClick2=root.findViewById(R.id.ivClick2);
                        ImageView ivClick3=root.findViewById(R.id.ivClick3);
                        TextView tvName1=root.findViewById(R.id.tvName1);
                        TextView tvName2=root.findViewById(R.id.tvName2);
                        TextView tvName3=root.findViewById(R.id.tvName3);
                        // The category mode reuses goodsTypeAdapter from init instead of building
                        // a new one, so the marked category stays across openings.
                        if (things.equals("0")){
                            llLeft.setVisibility(View.VISIBLE);
                            llRight.setVisibility(View.GONE);
                            rv.setLayoutManager(new LinearLayoutManager(getContext()));
                            rv.setAdapter(goodsTypeAdapter);
                        }else if (things.equals("1")){
                            llLeft.setVisibility(View.GONE);
                            llRight.setVisibility(View.VISIBLE);
                            tvName1.setText("是否检疫");
                            tvName2.setText("是");
                            tvName3.setText("否");
                            // contecnt is the label text on the filter row. For example "是" (yes)
                            // shows only the second check mark. A text that matches none of the
                            // three leaves the icons as the layout set them.
                            if (contecnt.equals("是否检疫")){
                                ivClick1.setVisibility(View.VISIBLE);
                                ivClick2.setVisibility(View.INVISIBLE);
                                ivClick3.setVisibility(View.INVISIBLE);
                            }else if (contecnt.equals("是")){
                                ivClick1.setVisibility(View.INVISIBLE);
                                ivClick2.setVisibility(View.VISIBLE);
                                ivClick3.setVisibility(View.INVISIBLE);
                            }else if (contecnt.equals("否")) {
                                ivClick1.setVisibility(View.INVISIBLE);
                                ivClick2.setVisibility(View.INVISIBLE);
                                ivClick3.setVisibility(View.VISIBLE);
                            }
                            // Each quarantine row writes its text to the label, sets
                            // quarantineFlag, colors the label (gray for the reset row, blue for a
                            // chosen value), refetches with the current category and closes the
                            // tip.
                            llClick1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tvIsCheck.setText("是否检疫");
                                    quarantineFlag="";
                                    tvIsCheck.setTextColor(getResources().getColor(R.color.color_333333));
                                    getGroupBuyGoods(openGoodCateId);
                                    transformersTip.dismissTip();
                                }
                            });
                            llClick2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tvIsCheck.setText("是");
                                    quarantineFlag="1";
                                    tvIsCheck.setTextColor(getResources().getColor(R.color.color_0024E1));
                                    getGroupBuyGoods(openGoodCateId);
                                    transformersTip.dismissTip();
                                }
                            });
                            llClick3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tvIsCheck.setText("否");
                                    quarantineFlag="0";
                                    tvIsCheck.setTextColor(getResources().getColor(R.color.color_0024E1));
                                    getGroupBuyGoods(openGoodCateId);
                                    transformersTip.dismissTip();
                                }
                            });
                        }else {
                            llLeft.setVisibility(View.GONE);
                            llRight.setVisibility(View.VISIBLE);
                            tvName1.setText("审核结果");
                            tvName2.setText("已通过");
                            tvName3.setText("未通过");
                            if (contecnt.equals("审核结果")){
                                ivClick1.setVisibility(View.VISIBLE);
                                ivClick2.setVisibility(View.INVISIBLE);
                                ivClick3.setVisibility(View.INVISIBLE);
                            }else if (contecnt.equals("已通过")){
                                ivClick1.setVisibility(View.INVISIBLE);
                                ivClick2.setVisibility(View.VISIBLE);
                                ivClick3.setVisibility(View.INVISIBLE);
                            }else if (contecnt.equals("未通过")) {
                                ivClick1.setVisibility(View.INVISIBLE);
                                ivClick2.setVisibility(View.INVISIBLE);
                                ivClick3.setVisibility(View.VISIBLE);
                            }
                            // The audit-result rows work the same way on tvResult and auditStaus:
                            // "审核结果" (audit result) gives "4", "已通过" (passed) gives "2" and "未通过"
                            // (not passed) gives "3".
                            llClick1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tvResult.setText("审核结果");
                                    auditStaus="4";
                                    tvResult.setTextColor(getResources().getColor(R.color.color_333333));
                                    getGroupBuyGoods(openGoodCateId);
                                    transformersTip.dismissTip();
                                }
                            });
                            llClick2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tvResult.setText("已通过");
                                    auditStaus="2";
                                    tvResult.setTextColor(getResources().getColor(R.color.color_0024E1));
                                    getGroupBuyGoods(openGoodCateId);
                                    transformersTip.dismissTip();
                                }
                            });
                            llClick3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tvResult.setText("未通过");
                                    auditStaus="3";
                                    tvResult.setTextColor(getResources().getColor(R.color.color_0024E1));
                                    getGroupBuyGoods(openGoodCateId);
                                    transformersTip.dismissTip();
                                }
                            });
                        }
                    }
                };
        // White shadow, no dimming behind the tip, and a touch outside closes it.
        transformersTip.setShadowColor(Color.parseColor("#ffffff"));
        transformersTip.setTipGravity(144);
        transformersTip.setArrowGravity(129);
        transformersTip.setBackgroundDimEnabled(false);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.commodityaudityes_layout;
    }

    /**
     * Prepares the category popup's adapter and header, then the goods list and its refresh
     * header. No code in init fetches goods; that happens only through a filter, refresh or search
     * event.
     */
    @Override
    protected void init(View view) {
        headerView = View.inflate(getContext(), R.layout.headerview_item, null);
        tvName = headerView.findViewById(R.id.tvName);
        ivClick1 = headerView.findViewById(R.id.ivClick1);
        tvName.setText("商品分类");
        // Starts the category request; its callback fills dataBeans and tells goodsTypeAdapter to
        // redraw.
        getGroupBuyType();
        goodsTypeAdapter = new GoodsTypeAdapter(R.layout.goods_type_item, dataBeans);
        goodsTypeAdapter.addHeaderView(headerView);
        goodsTypeAdapter.clearOtherChecked(-2);//标记默认选中的头部
        goodsTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used directly as an index into dataBeans. The id is taken before the
                // pos check, so tapping the same category again still refetches.
                GroupBuyTypeBean.DataBean dataBean=dataBeans.get(position);
                openGoodCateId=dataBean.id;
                // The adapter is remarked and redrawn only when the pick changes; pos records the
                // new pick.
                if (pos != position) {
                    //没有选中，划线标记
                    goodsTypeAdapter.clearOtherChecked(position);
                    pos = position;
                    adapter.notifyDataSetChanged();
                }
                // A real category is chosen, so the header's check mark is hidden and the filter
                // label shows the category name in blue.
                ivClick1.setVisibility(View.INVISIBLE);
                tvState.setText(dataBean.name);
                tvState.setTextColor(getResources().getColor(R.color.color_0024E1));
                transformersTip.dismissTip();
                getGroupBuyGoods(openGoodCateId);
            }
        });
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the category filter to "", restores the placeholder label in gray and
                // marks the header row again with the same -2 used in init.
                openGoodCateId="";
                tvState.setText("商品分类");
                tvState.setTextColor(getResources().getColor(R.color.color_333333));
                ivClick1.setVisibility(View.VISIBLE);
                goodsTypeAdapter.clearOtherChecked(-2);
                // Setting -1 keeps pos from matching any real index, so the next category tap
                // remarks and redraws.
                pos = -1;
                goodsTypeAdapter.notifyDataSetChanged();
                transformersTip.dismissTip();
                getGroupBuyGoods(openGoodCateId);
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommodityAuditYesAdapter(R.layout.commodityaudityes_item, list);
        rvList.setAdapter(adapter);
        // The tvYes and tvNo buttons in each goods row start the approve or reject flow. The
        // single item's id is wrapped in a list because checkGood sends ids as an array.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GroupBuyGoodsBean.DataBean dataBean = list.get(position);
                List<String> ids = new ArrayList<>();
                ids.add(dataBean.id);
                switch (view.getId()) {
                    case R.id.tvYes:
                        showTipDialog("pass",ids);
                        break;
                    case R.id.tvNo:
                        showDialogNo(ids);
                        break;
                }
            }
        });
        // Load-more is off because each request returns the whole filtered list rather than a
        // page.
        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh runs right after the request is sent, so the pull header closes
                // before the response arrives; the loading dialog from showDialog stays up until
                // the response or a failure.
                getGroupBuyGoods(openGoodCateId);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });

    }

    /**
     * These views are set only when the reject dialog binds, and checkGood(false) reads them
     * later, so a rejection has to go through showDialogNo first.
     */
    private TextView tvChoose;
    private EditText et;
    private GroupOrderRefuseAdapter adapterPop;
    private List<String> listPop = new ArrayList<>();
    /**
     * The reject dialog lets the user pick a reason through a dropdown under rlClick and type a
     * remark in et. OK closes it and opens the confirm dialog in "refused" mode, passing the same
     * ids.
     */
    private void showDialogNo(List<String> ids) {
        tDialog = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                .setLayoutRes(R.layout.grouporderhandleyes_dialog)
                .setGravity(Gravity.CENTER)//显示的方位
                .setDimAmount(0.6f)//黑暗度
                .setScreenWidthAspect(Objects.requireNonNull(getActivity()), 0.8f)//宽度
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        tvChoose = viewHolder.getView(R.id.tvChoose);
                        et = viewHolder.getView(R.id.et);
                        viewHolder.getView(R.id.rlClick).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showPopupWindow(viewHolder.getView(R.id.rlClick));
                            }
                        });
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is dismissed before the confirm dialog replaces
                                // tDialog, so each dialog's buttons close the dialog that is
                                // showing. tvChoose and et keep the reject dialog's text for
                                // checkGood.
                                tDialog.dismiss();
                                showTipDialog("refused",ids);
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Opens a dropdown of four fixed reject reasons under the given anchor; picking one writes it
     * into tvChoose and closes the dropdown.
     */
    private void showPopupWindow(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.grouporderrefuse_dialog, null);
        final PopupWindow mPopupWindow = new PopupWindow(contentView);
        RecyclerView rv = contentView.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The list is cleared before the four reasons are added, so opening the dropdown again
        // still shows exactly four.
        listPop.clear();
        listPop.add("商品质量问题");
        listPop.add("商品数量问题");
        listPop.add("禁止出售该类商品");
        listPop.add("其他");
        adapterPop = new GroupOrderRefuseAdapter(R.layout.grouporderrefuse_item, listPop);
        rv.setAdapter(adapterPop);
        adapterPop.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                tvChoose.setText(listPop.get(position));
                mPopupWindow.dismiss();
            }
        });
        // The dropdown is as wide as the anchor row and as tall as its content.
        mPopupWindow.setWidth(view.getWidth());
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        // This showAsDropDown overload takes a gravity and exists only from API 19. Below that
        // level the call is skipped and the popup is never shown, though update is still called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mPopupWindow.showAsDropDown(view, 0, 0, Gravity.BOTTOM);
        }
        mPopupWindow.update();
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //关闭事件
            }
        });
    }
    /**
     * Shared by the reject dialog and the confirm dialog; each assignment replaces the other.
     */
    TDialog tDialog;
    /**
     * Confirm dialog for an audit action. "pass" asks whether to approve and any other type asks
     * whether to reject. OK calls checkGood with true only for "pass", then closes the dialog.
     */
    private void showTipDialog(String type,List<String> ids) {
        tDialog = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)//显示的方位
                .setDimAmount(0.6f)//黑暗度
                .setScreenWidthAspect(getActivity(), 0.8f)//宽度
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        if (type.equals("pass")){
                            viewHolder.setText(R.id.tvMsg, "您确定通过吗？");
                        }else {
                            viewHolder.setText(R.id.tvMsg, "您确定不通过吗？");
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
                                if (type.equals("pass")){
                                    checkGood(true,ids);
                                }else {
                                    checkGood(false,ids);
                                }
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Loads the goods categories for the category popup, showing the loading dialog until a result
     * or a failure.
     */
    private void getGroupBuyType() {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.findList, GroupBuyTypeBean.class, new RetrofitManager.AbstractResultHandler<GroupBuyTypeBean>(getContext()) {
            @Override
            public void onResult(GroupBuyTypeBean data) {
                dissDialog();
                // Code 1 is the only accepted result. On another code the old categories stay and
                // only the loading dialog is closed.
                if (1 == data.code) {
                    dataBeans.clear();
                    if (data.data != null) {
                        dataBeans.addAll(data.data);
                    }
                    goodsTypeAdapter.notifyDataSetChanged();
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
     * Search terms set by onEvent; each event fills at most one of the two and clears the other.
     */
    private String name="";
    private String supplierName="";
    /**
     * Builds the query from every filter field plus companyId from SpUtils (default ""). For
     * example, with auditStaus "2", no category, quarantineFlag "1" and no search, the query is
     * "?commitStatus=1&auditStaus=2&goodCateId=&quarantineFlag=1&name=&supplierName=&companyId="
     * followed by the stored id.
     */
    private void getGroupBuyGoods(String goodCateId) {
        showDialog();
        String companyId = (String) SpUtils.get(getContext(), "companyId", "");
        RetrofitManager.sendGetRequest(CommonService.findListGood + "?commitStatus=1&auditStaus="+auditStaus+"&goodCateId=" + goodCateId + "&quarantineFlag="+quarantineFlag+"&name="+name+"&supplierName="+supplierName+"&companyId="+companyId, GroupBuyGoodsBean.class, new RetrofitManager.AbstractResultHandler<GroupBuyGoodsBean>(getContext()) {
            @Override
            public void onResult(GroupBuyGoodsBean data) {
                dissDialog();
                if (1 == data.code) {
                    list.clear();
                    // The empty-result text shows when the response has a null or empty list and
                    // is hidden otherwise; the list is cleared first, so an empty response empties
                    // the screen.
                    if (data.data == null || data.data.size() == 0) {
                        tv_result.setVisibility(View.VISIBLE);
                    } else {
                        tv_result.setVisibility(View.GONE);
                    }
                    if (data.data != null) {
                        list.addAll(data.data);
                    }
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
     * Sends one JSON POST for the given ids. Approving sends auditStaus "2"; rejecting sends "3"
     * along with a reason and remark taken from the reject dialog's views.
     */
    private void checkGood(boolean stype,List<String> list) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        String companyId = (String) SpUtils.get(getContext(), "companyId", "");
        if (stype){
            map.put("auditStaus","2");//通过
        }else {
            map.put("auditStaus","3");//不通过
            //审核不通过
            if (tvChoose.getText().toString().equals("请选择")){
                map.put("rejectReason","");
            }else {
                map.put("rejectReason",tvChoose.getText().toString());
            }
            map.put("rejectRemark",et.getText().toString());
        }
        map.put("ids",list);
        // companyId comes from the same SpUtils key that getGroupBuyGoods uses.
        map.put("companyId",companyId);
        RetrofitManager.sendPostRequestJson(CommonService.checkGood, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
            @Override
            public void onResult(AddFeedbackSuccessBean data) {
                dissDialog();
                if (1 == data.code) {
                    // A successful audit refetches with the current filters, so a passed or
                    // rejected item drops out or changes according to auditStaus.
                    getGroupBuyGoods(openGoodCateId);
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registers for EventBus before the view is created, and onDestroyView unregisters, so
        // each view lifetime has exactly one registration.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Runs on the main thread because it updates views and starts a request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Every event is first passed to the host activity's onEvent when the host is a
        // BaseActivity.
        if (getActivity() instanceof BaseActivity){
            ((BaseActivity)getActivity()).onEvent(messageEvent);
        }
        // Search events of type "CommodityAuditActivity1" carry a mode in getContect: "1" means
        // getContect1 is a supplier name, and any other value means it is a goods name. The other
        // search term is cleared and the list is fetched again.
        if (messageEvent.getType().equals("CommodityAuditActivity1")){
            if (messageEvent.getContect().equals("1")){
                supplierName=messageEvent.getContect1();
                name="";
            }else {
                name=messageEvent.getContect1();
                supplierName="";
            }
            getGroupBuyGoods(openGoodCateId);
        }
    }

    /**
     * Nothing is loaded here; goods are fetched only through the filter, refresh, search and audit
     * paths above.
     */
    @Override
    protected void loadData() {

    }
}
