/*
 * Lists goods awaiting audit, lets the user filter them by category, quarantine flag and a name or
 * supplier search, and passes or rejects them one at a time or in batches. init wires the adapters
 * and fires the first category and goods requests. Every filter change, search event, refresh or
 * finished audit funnels into getGroupBuyGoods, which rebuilds the shared list from the server and
 * re-marks rows whose ids are in showIds. Rejections go through showDialogNo, which binds the
 * reason and remark views that checkGood later reads. Passes go through showTipDialog. Both
 * dialogs are held in the one tDialog field.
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
import com.milelix.junbanshanghu.module.group.adapter.CommodityAuditNoAdapter;
import com.milelix.junbanshanghu.module.group.adapter.GoodsTypeAdapter;
import com.milelix.junbanshanghu.module.group.adapter.GroupOrderRefuseAdapter;
import com.milelix.junbanshanghu.module.group.bean.GroupBuyGoodsBean;
import com.milelix.junbanshanghu.module.group.bean.GroupBuyTypeBean;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.utils.MyRecyclerVIew;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommodityAuditNoFragment extends BaseFragment {


    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llAllC)
    LinearLayout llAllC;
    @BindView(R.id.tvNo)
    TextView tvNo;
    @BindView(R.id.tvYes)
    TextView tvYes;
    @BindView(R.id.lll)
    LinearLayout lll;
    @BindView(R.id.tvPiliang)
    TextView tvPiliang;
    @BindView(R.id.ivAll)
    ImageView ivAll;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.llVisible)
    LinearLayout llVisible;
    @BindView(R.id.tvIsCheck)
    TextView tvIsCheck;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.llIsCheck)
    LinearLayout llIsCheck;
    @BindView(R.id.llState)
    LinearLayout llState;
    private CommodityAuditNoAdapter adapter;
    /**
     * Backing list owned by adapter; getGroupBuyGoods clears and refills it in place so the
     * adapter keeps the same reference.
     */
    private List<GroupBuyGoodsBean.DataBean> list = new ArrayList<>();


    //头布局的所需控件
    private TextView tvName;
    private ImageView ivClick1;
    //分类一级
    private GoodsTypeAdapter goodsTypeAdapter = null;
    /**
     * Category rows shown by goodsTypeAdapter; item clicks index this list directly with the click
     * position.
     */
    private List<GroupBuyTypeBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Holds whichever tip setPopup created last; the category and quarantine click handlers
     * dismiss it through this field.
     */
    private TransformersTip transformersTip;
    /**
     * Query value for the quarantine filter: "" for no filter, "1" or "0" as chosen in the
     * quarantine tip.
     */
    private String quarantineFlag = "";
    /**
     * Category id sent as goodCateId; empty means all categories.
     */
    private String openGoodCateId = "";
    /**
     * Last clicked category position; starts at -2 and the header click sets it to -1, so the next
     * item click at any real position always differs and redraws the checks.
     */
    private int pos = -2;
    private View headerView = null;
    /**
     * Batch mode flag, copied onto adapter.isShow after each reload so the selection controls
     * survive a refresh.
     */
    private boolean isShow = false;
    /**
     * Ids to keep selected across reloads; loadData fills it from the adapter.
     */
    private List<String> showIds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.commodityauditno_layout;
    }

    @Override
    protected void init(View view) {
        //分类头布局初始化
        headerView = View.inflate(getContext(), R.layout.headerview_item, null);
        tvName = headerView.findViewById(R.id.tvName);
        ivClick1 = headerView.findViewById(R.id.ivClick1);
        tvName.setText("商品分类");

        //数据
        getGroupBuyType();
        //商品
        getGroupBuyGoods(openGoodCateId);
        //分类数据初始化
        goodsTypeAdapter = new GoodsTypeAdapter(R.layout.goods_type_item, dataBeans);
        // The header is added once here, and the same adapter instance is reused by every category
        // tip setPopup opens.
        goodsTypeAdapter.addHeaderView(headerView);
        goodsTypeAdapter.clearOtherChecked(-2);
        // Picking a category stores its id, moves the check mark when the position changed, shows
        // the name in blue, closes the tip and reloads. This listener can only fire from inside
        // the tip, so transformersTip is already set.
        goodsTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupBuyTypeBean.DataBean dataBean = dataBeans.get(position);
                openGoodCateId = dataBean.id;
                if (pos != position) {
                    goodsTypeAdapter.clearOtherChecked(position);
                    pos = position;
                    adapter.notifyDataSetChanged();
                }

                // Hides the header's own check mark, since a concrete category is now chosen.
                ivClick1.setVisibility(View.INVISIBLE);
                tvState.setText(dataBean.name);
                tvState.setTextColor(getResources().getColor(R.color.color_0024E1));
                transformersTip.dismissTip();
                getGroupBuyGoods(openGoodCateId);
            }
        });
        // Resets to all categories. It clears the id, restores the label and grey colour, re-shows
        // the header check, then closes the tip and reloads.
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGoodCateId = "";
                tvState.setText("商品分类");
                tvState.setTextColor(getResources().getColor(R.color.color_333333));
                ivClick1.setVisibility(View.VISIBLE);
                goodsTypeAdapter.clearOtherChecked(-2);
                pos = -1;
                goodsTypeAdapter.notifyDataSetChanged();
                transformersTip.dismissTip();
                getGroupBuyGoods(openGoodCateId);
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommodityAuditNoAdapter(R.layout.commodityauditno_item, list);
        // Starts outside batch mode; the tvPiliang button switches it on.
        isShow = false;
        adapter.isShow = false;
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        // Per-row buttons act on a one-id list built from the tapped row, so they reuse the batch
        // dialogs with isAll false.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GroupBuyGoodsBean.DataBean dataBean = list.get(position);
                List<String> ids = new ArrayList<>();
                ids.add(dataBean.id);
                switch (view.getId()) {
                    case R.id.tvNo:
                        showDialogNo(ids, false);
                        break;
                    case R.id.tvYes:
                        showTipDialog("pass", ids, false);
                        break;
                    default:
                        break;
                }
            }
        });


        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setEnableAutoLoadMore(false);//关闭自动加载功能
        refreshLayout.setEnableLoadMore(false);
        // finishRefresh runs right after the request is sent, so the spinner stops before the new
        // data arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getGroupBuyGoods(openGoodCateId);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Captures the adapter's selected ids so the next goods reload can mark the same rows as
        // selected.
        showIds = adapter.getSelectIds();
    }

    /**
     * Search terms from the host screen; onEvent keeps at most one of the two non-empty.
     */
    private String name = "";
    private String supplierName = "";

    /**
     * Runs on the main thread because it updates views and starts requests. Every event is
     * forwarded to the host BaseActivity first, then matched by type string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onEvent(messageEvent);
        }

        // Select-all icon and label follow the adapter's selection state as reported by these two
        // events.
        if (messageEvent.getType().equals("商品审核待审核未全选")) {
            ivAll.setImageResource(R.mipmap.zu9);
            tvAll.setText("全选");
        }

        if (messageEvent.getType().equals("商品审核待审核已全选")) {
            ivAll.setImageResource(R.mipmap.zu8);
            tvAll.setText("取消全选");
        }


        // A search event whose content is "1" searches by supplier; any other content searches by
        // goods name. The other term is cleared, then the list reloads.
        if (messageEvent.getType().equals("CommodityAuditActivity0")) {
            if (messageEvent.getContect().equals("1")) {
                supplierName = messageEvent.getContect1();
                name = "";
            } else {
                name = messageEvent.getContect1();
                supplierName = "";
            }
            getGroupBuyGoods(openGoodCateId);
        }

        if (messageEvent.getType().equals("needAuditReFresh")) {
            getGroupBuyGoods(openGoodCateId);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is tied to the view lifecycle, paired with the unregister in onDestroyView,
        // so events that reach onEvent always find the bound views.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        //在界面销毁的时候，取消订阅
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Set when the reject dialog binds its layout; checkGood reads them on the reject path, so
     * that dialog must be shown before a reject is sent.
     */
    private TextView tvChoose;
    private EditText et;

    /**
     * Reject dialog. The reason picker opens a dropdown, and OK refuses to continue while the
     * reason still shows the "请选择" placeholder. Otherwise it closes and sends the reject for ids.
     */
    private void showDialogNo(List<String> ids, boolean isAll) {
        tDialog = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                .setLayoutRes(R.layout.grouporderhandleyes_dialog)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(Objects.requireNonNull(getActivity()), 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                        tvChoose = viewHolder.getView(R.id.tvChoose);
                        et = viewHolder.getView(R.id.et);

                        viewHolder.getView(R.id.rlClick).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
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
                                if (tvChoose.getText().equals("请选择")) {
                                    ToastUtils.show(getContext(), "请选择原因");
                                    return;
                                }
                                tDialog.dismiss();
                                checkGood(false, ids);
                            }
                        });

                    }
                })
                .create();
        tDialog.show();
    }


    private GroupOrderRefuseAdapter adapterPop;
    private List<String> listPop = new ArrayList<>();

    /**
     * Builds a dropdown of four fixed reject reasons under the tapped row; picking one copies the
     * text into tvChoose and closes the dropdown.
     */
    private void showPopupWindow(View view) {
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.grouporderrefuse_dialog, null);
        final PopupWindow mPopupWindow = new PopupWindow(popupView);

        RecyclerView rv = popupView.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // The list is cleared before refilling, so repeated openings do not duplicate the four
        // reasons.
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

        // Width matches the anchor so the dropdown lines up with the reason row; height wraps the
        // four items.
        mPopupWindow.setWidth(view.getWidth());
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);// 点击空白处时，隐藏掉pop窗口
        // The four-argument showAsDropDown with a gravity exists only from KitKat, so older
        // versions never show the dropdown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mPopupWindow.showAsDropDown(view, 0, 0, Gravity.BOTTOM);
        }
        mPopupWindow.update();
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Shared by both dialogs; each new dialog replaces it, and the button handlers dismiss
     * whatever this field holds when clicked.
     */
    TDialog tDialog;

    /**
     * Confirmation dialog. The message depends on type and isAll, for example "pass" with isAll
     * true asks to pass all. OK sends checkGood(true) for "pass" and checkGood(false) for any
     * other type.
     */
    private void showTipDialog(String type, List<String> ids, boolean isAll) {

        tDialog = new TListDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder holder) {
                        if (type.equals("pass")) {
                            if(isAll){
                                holder.setText(R.id.tvMsg, "您确定全部通过吗？");
                            }else{
                                holder.setText(R.id.tvMsg, "您确定通过吗？");
                            }

                        } else {
                            if(isAll){
                                holder.setText(R.id.tvMsg, "您确定全部不通过吗？");
                            }else{
                                holder.setText(R.id.tvMsg, "您确定不通过吗？");
                            }

                        }
                        holder.setText(R.id.btnCancel, "取消");
                        holder.setText(R.id.btnOk, "确定");
                        holder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });

                        holder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (type.equals("pass")) {
                                    checkGood(true, ids);
                                } else {
                                    checkGood(false, ids);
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
     * Loads the category list behind a loading dialog; a code of 1 means success, and a null data
     * list leaves the categories empty.
     */
    private void getGroupBuyType() {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.findList, GroupBuyTypeBean.class, new RetrofitManager.AbstractResultHandler<GroupBuyTypeBean>(getContext()) {
            @Override
            public void onResult(GroupBuyTypeBean groupBuyTypeBean) {
                dissDialog();
                if (1 == groupBuyTypeBean.code) {
                    dataBeans.clear();
                    if (groupBuyTypeBean.data != null) {
                        dataBeans.addAll(groupBuyTypeBean.data);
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
     * Fetches goods in commit status 1 and audit status 1 with the current filters and the stored
     * companyId. For example, all categories with quarantine "1" and no search sends
     * goodCateId=&quarantineFlag=1&name=&supplierName=. Only a code of 1 replaces the list;
     * failures leave the current rows in place.
     */
    private void getGroupBuyGoods(String goodCateId) {
        String companyId = (String) SpUtils.get(getContext(), "companyId", "");
        // The filter values are concatenated into the URL as they stand, so empty filters are sent
        // as empty parameters.
        RetrofitManager.sendGetRequest(CommonService.findListGood + "?commitStatus=1&auditStaus=1&goodCateId=" + goodCateId + "&quarantineFlag=" + quarantineFlag + "&name=" + name + "&supplierName=" + supplierName + "&companyId=" + companyId, GroupBuyGoodsBean.class, new RetrofitManager.AbstractResultHandler<GroupBuyGoodsBean>(getContext()) {
            @Override
            public void onResult(GroupBuyGoodsBean groupBuyGoodsBean) {
                dissDialog();

                if (1 == groupBuyGoodsBean.code) {
                    // The list is cleared before the empty check, so an empty result also empties
                    // the screen and shows tvResult.
                    list.clear();
                    if (groupBuyGoodsBean.data == null || groupBuyGoodsBean.data.size() == 0) {
                        tvResult.setVisibility(View.VISIBLE);
                    } else {
                        tvResult.setVisibility(View.GONE);
                    }

                    // Posts the row count so the host screen can show it; this runs only when the
                    // code is 1, and a null list counts as empty.
                    List<GroupBuyGoodsBean.DataBean> goodsData = groupBuyGoodsBean.data == null ? new ArrayList<>() : groupBuyGoodsBean.data;
                    EventBus.getDefault().post(new MessageEvent("CommodityAuditActivityNum", "" + goodsData.size()));

                    //已经选择的数据获得到，重新组装
                    for (int i = 0; i < goodsData.size(); i++) {
                        GroupBuyGoodsBean.DataBean dataBean = goodsData.get(i);
                        for (int j = 0; j < showIds.size(); j++) {
                            if (dataBean.id.equals(showIds.get(j))) {
                                dataBean.isSelect = true;
                                break;
                            }
                        }
                    }

                    list.addAll(goodsData);
                    // Copies the current batch mode onto the adapter so the reload keeps showing
                    // or hiding the selection controls.
                    adapter.isShow = isShow;
                    adapter.notifyDataSetChanged();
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
     * Sends one audit request for ids. Passing sends auditStaus "2". Rejecting sends "3", the
     * chosen reason with the placeholder mapped to "", and the remark text, all read from the
     * views bound by showDialogNo. On code 1 the list reloads; any other code toasts the server
     * message.
     */
    private void checkGood(boolean b, List<String> ids) {
        showDialog();

        Map<String, Object> map = new HashMap<>();
        String companyId = (String) SpUtils.get(getContext(), "companyId", "");

        if (b) {
            map.put("auditStaus", "2");
        } else {
            map.put("auditStaus", "3");
            if (tvChoose.getText().toString().equals("请选择")) {
                map.put("rejectReason", "");
            } else {
                map.put("rejectReason", tvChoose.getText().toString());
            }

            map.put("rejectRemark", et.getText().toString());
        }

        map.put("ids", ids);
        map.put("companyId", companyId);

        RetrofitManager.sendPostRequestJson(CommonService.checkGood, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(getContext()) {
            @Override
            public void onResult(AddFeedbackSuccessBean addFeedbackSuccessBean) {
                dissDialog();
                if (1 == addFeedbackSuccessBean.code) {
                    //刷新整个页面的数据
                    getGroupBuyGoods(openGoodCateId);
                    // Only passes get a success toast; a successful reject just reloads.
                    if (b) {
                        ToastUtils.show(getContext(), "审核已通过");
                    }
                } else {
                    ToastUtils.show(getContext(), addFeedbackSuccessBean.msg);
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
     * The fragment's own tvNo and tvYes are the batch buttons; the row buttons with the same ids
     * are handled by the adapter's child click listener instead.
     */
    @OnClick({R.id.llAllC, R.id.llIsCheck, R.id.tvNo, R.id.llState, R.id.tvYes, R.id.tvPiliang, 2131231917})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvNo://批量--不通过
                // Batch actions require at least one selected id, otherwise a toast asks for a
                // selection.
                if (adapter.getSelectIds().size() > 0) {
                    showDialogNo(adapter.getSelectIds(), true);
                } else {
                    ToastUtils.show(getContext(), "请至少选择一条记录");
                }
                break;
            case R.id.tvYes://批量--通过
                if (adapter.getSelectIds().size() > 0) {
                    showTipDialog("pass", adapter.getSelectIds(), true);
                } else {
                    ToastUtils.show(getContext(), "请至少选择一条记录");
                }
                break;
            // Enters batch mode by swapping the batch button for the pass and reject bar, then
            // redraws rows with selection controls.
            case R.id.tvPiliang://批量审核
                tvPiliang.setVisibility(View.GONE);
                llVisible.setVisibility(View.VISIBLE);//露出底部两个按钮
                isShow = true;
                adapter.isShow = true;
                adapter.notifyDataSetChanged();
                break;
            case R.id.llAllC: //全选或者取消全选
                // Toggles select-all. The flag is set on every row in list before calling the
                // adapter, so the rows and the adapter's own selection state change together. The
                // icon and label follow the new state.
                if (adapter.isSelectAllData()) {
                    for (GroupBuyGoodsBean.DataBean dataBean : list) {
                        LogUtils.e("=======0", dataBean + "");
                        dataBean.isSelect = false;
                    }
                    adapter.cancleAll();
                    ivAll.setImageResource(R.mipmap.zu9);
                    tvAll.setText("全选");
                } else {
                    for (GroupBuyGoodsBean.DataBean dataBean : list) {
                        LogUtils.e("=======0", dataBean + "");
                        dataBean.isSelect = true;
                    }
                    adapter.selectAll();
                    ivAll.setImageResource(R.mipmap.zu8);
                    tvAll.setText("取消全选");
                }
                break;
            case R.id.llIsCheck://是否检疫
                setPopup(llIsCheck, "1", tvIsCheck.getText().toString());
                break;
            case R.id.llState://商品分类
                setPopup(llState, "0", tvState.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Opens a tip anchored on view. Type "0" shows the shared category adapter; type "1" shows the
     * three quarantine choices with a check on the one matching text. Each call replaces
     * transformersTip, which the click handlers then dismiss.
     */
    private void setPopup(View view, final String type, String text) {
        transformersTip = new TransformersTip(view, R.layout.popup_contacts_details_one) {
            @Override
            protected void initView(View popupContentView) {
                LinearLayout llLeft = popupContentView.findViewById(R.id.ll_left);
                MyRecyclerVIew recyclerView = popupContentView.findViewById(R.id.rv);
                LinearLayout llRight = popupContentView.findViewById(R.id.ll_right);
                //下面是否检疫
                LinearLayout llClick1 = popupContentView.findViewById(R.id.llClick1);
                LinearLayout llClick2 = popupContentView.findViewById(R.id.llClick2);
                LinearLayout llClick3 = popupContentView.findViewById(R.id.llClick3);
                ImageView ivClick1 = popupContentView.findViewById(R.id.ivClick1);
                ImageView ivClick2 = popupContentView.findViewById(R.id.ivClick2);
                ImageView ivClick3 = popupContentView.findViewById(R.id.ivClick3);

                if (type.equals("0")) {
                    llLeft.setVisibility(View.VISIBLE);
                    llRight.setVisibility(View.GONE);
                    recyclerView.setLayoutManager(new LinearLayoutManager((CommodityAuditNoFragment.this.getContext())));
                    recyclerView.setAdapter(goodsTypeAdapter);
                } else if (type.equals("1")) {
                    llLeft.setVisibility(View.GONE);
                    llRight.setVisibility(View.VISIBLE);

                    // The label text decides the check: "是否检疫" marks no filter, "是" marks the
                    // first choice, and any other text marks the last.
                    if (text.equals("是否检疫")) {
                        ivClick1.setVisibility(View.VISIBLE);
                        ivClick2.setVisibility(View.INVISIBLE);
                        ivClick3.setVisibility(View.INVISIBLE);
                    } else if (text.equals("是")) {
                        ivClick1.setVisibility(View.INVISIBLE);
                        ivClick2.setVisibility(View.VISIBLE);
                        ivClick3.setVisibility(View.INVISIBLE);
                    } else {
                        ivClick1.setVisibility(View.INVISIBLE);
                        ivClick2.setVisibility(View.INVISIBLE);
                        ivClick3.setVisibility(View.VISIBLE);
                    }

                    //是否检疫
                    llClick1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tvIsCheck.setText("是否检疫");
                            quarantineFlag = "";
                            tvIsCheck.setTextColor(getResources().getColor(R.color.color_333333));
                            //加载数据
                            getGroupBuyGoods(openGoodCateId);
                            transformersTip.dismissTip();
                        }
                    });
                    llClick2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tvIsCheck.setText("是");
                            quarantineFlag = "1";
                            tvIsCheck.setTextColor(getResources().getColor(R.color.color_0024E1));
                            //加载数据
                            getGroupBuyGoods(openGoodCateId);
                            transformersTip.dismissTip();
                        }
                    });
                    llClick3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tvIsCheck.setText("否");
                            quarantineFlag = "0";
                            tvIsCheck.setTextColor(getResources().getColor(R.color.color_0024E1));
                            //加载数据
                            getGroupBuyGoods(openGoodCateId);
                            transformersTip.dismissTip();
                        }
                    });
                }


            }

        };
        transformersTip.setShadowColor(Color.parseColor("#ffffff"));// 设置阴影颜色
        transformersTip.setTipGravity(144);
        transformersTip.setArrowGravity(129);
        transformersTip.setBackgroundDimEnabled(false);
        // Touching outside closes the tip, so leaving without a choice keeps the current filter.
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }
}
