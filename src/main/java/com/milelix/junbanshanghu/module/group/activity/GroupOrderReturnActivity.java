/*
 * Drives the after-sales list from a few shared fields: status picks the tab, current the page,
 * name the keyword and cacheSupplierId the supplier filter. Every reload goes through
 * getAfterSalesList using these fields. initView fills the supplier id before initLoad sends any
 * request, because both the list request and the pending count carry it. Tab switches, refreshes,
 * search edits and successful actions all reset current to 1, which makes the next response
 * replace the list instead of appending to it. Full refunds and rejects share operation, partial
 * refunds go through partRefund, and both reload page 1 and the badge count on success.
 */
package com.milelix.junbanshanghu.module.group.activity;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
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
import com.milelix.junbanshanghu.module.group.adapter.AfterSalesAdapter;
import com.milelix.junbanshanghu.module.group.adapter.GroupOrderRefuseAdapter;
import com.milelix.junbanshanghu.module.group.bean.AfterSalesBean;
import com.milelix.junbanshanghu.module.group.bean.OrderNumberBean;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.JudgeBean;
import com.milelix.junbanshanghu.utils.CommonIatUtil;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * 售后处理: group-buy after-sales applications, with a pending tab (status "0") and a handled tab
 * (status "1"), keyword and voice search, batch selection, and full refund, reject and partial
 * refund actions (the group-buying-after-sales endpoints).
 */
public class GroupOrderReturnActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.lll)
    LinearLayout lll;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.tv_ing)
    TextView tv_ing;
    @BindView(R.id.view_ing)
    View view_ing;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.view_finish)
    View view_finish;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.et)
    EditText edt;
    @BindView(R.id.iv_search_close)
    ImageView iv_search_close;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.ivAll)
    ImageView ivAll;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.llVisible)
    LinearLayout llVisible;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rlClick)
    RelativeLayout rlClick;

    /**
     * Badge on the pending tab's label. It is created in initView and updated by
     * getPendingSaleNum.
     */
    private QBadgeView qBadgeView;
    private AfterSalesAdapter adapter;
    /**
     * The list handed to AfterSalesAdapter. The activity changes it in place and then calls
     * notifyDataSetChanged, and select-all flips isSelect on its records.
     */
    private List<AfterSalesBean.DataBean.RecordBean> list = new ArrayList<>();
    /**
     * Sent as the status query value: "0" on the pending tab, "1" on the handled tab. showTab sets
     * it before the first load.
     */
    private String status = "";
    /**
     * 1-based page number. A response for page 1 replaces the list; any higher page appends to it.
     */
    private int current = 1;
    /**
     * Trimmed search text, sent as groupBuyingGoodName. An empty value means no keyword.
     */
    private String name = "";
    private CommonIatUtil commonIatUtil;
    /**
     * Stays empty unless the cached "getSupplier" JSON marks this user as a supplier.
     */
    private String cacheSupplierId = "";

    /**
     * The one dialog that is open at a time. Each show method replaces it, and the buttons dismiss
     * whatever it holds at that moment.
     */
    TDialog tDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_order_return;
    }

    @Override
    public void initView() {
        qBadgeView = new QBadgeView(this);

        title.setText("售后处理");
        // The "" default gives an empty string when nothing is cached, and the block below is then
        // skipped.
        String userInfo = SpUtils.get(context, "getSupplier", "").toString();
        if (userInfo != null && !userInfo.isEmpty()) {
            JudgeBean judgeBean = new Gson().fromJson(userInfo, JudgeBean.class);
            // When isSupplier is "0", the id stays empty and the requests send an empty
            // supplierId.
            if (judgeBean.data.isSupplier.equals("0")) {
                cacheSupplierId = "";
            } else {
                cacheSupplierId = judgeBean.data.id;
            }
        }
    }

    @Override
    public void initLoad() {
        commonIatUtil = new CommonIatUtil(context);
        // initIat must run before the voice button calls showVoice.
        commonIatUtil.initIat();
        commonIatUtil.setIatUtilCallBack(new CommonIatUtil.IatUtilCallBack() {
            @Override
            public void getText(String result) {
                // Fills the search box; the TextWatcher below reloads page 1 with it.
                edt.setText(result);
                // Moves the cursor to the end of the recognised text, so further typing adds to
                // it.
                edt.setSelection(result.length());
            }
        });

        // The badge is loaded here, after refreshes and after successful actions, but not on tab
        // switches.
        getPendingSaleNum();

        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AfterSalesAdapter(R.layout.after_sales_item, list);
        rvList.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // Loading more needs an explicit pull-up; scrolling to the end of the list does not
        // trigger it.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                current = 1;
                getAfterSalesList();
                getPendingSaleNum();

                // Clears the batch selection and resets the select-all control, because the reload
                // replaces the records that were selected.
                adapter.cancleAll();
                ivAll.setImageResource(R.mipmap.zu9);
                tvAll.setText("全选");

                if (refreshlayout != null) {
                    // The spinner is closed at once, not when the request returns; the loading
                    // dialog from showDialog covers the wait.
                    refreshlayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // current is raised before the request, so the response is appended to the list.
                current++;
                getAfterSalesList();
                if (refreshlayout != null) {
                    refreshlayout.finishLoadMore();
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AfterSalesBean.DataBean.RecordBean recordBean = (AfterSalesBean.DataBean.RecordBean) adapter.getData().get(position);
                List<String> strings = new ArrayList<>();
                // The row's own id becomes a one-element list, so single-row actions reuse the
                // same dialogs as batch actions.
                strings.add(recordBean.id);
                // A tap that comes too soon after the previous one is dropped before any dialog
                // opens.
                if (CommonUtil.isDoubleClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_return:
                        showTipDialog(strings);
                        break;
                    case R.id.tv_return_part:
                        // What is left to refund: the amount paid less what earlier partial
                        // refunds of this application already paid back.
                        double paid = Double.parseDouble(recordBean.actualPay);
                        String refunded = recordBean.groupBuyingAfterSalesListOutputDTO.refundMoney;
                        double back = refunded == null || refunded.isEmpty() ? 0 : Double.parseDouble(refunded);
                        BigDecimal bigDecimal = new BigDecimal(paid - back);
                        // Example: actualPay "100" and refundMoney "30.5" give 69.5. An empty or
                        // missing refundMoney counts as 0, so the full 100 is offered. The double
                        // difference is rounded half up to two places before the dialog receives
                        // it.
                        showPartRefund(recordBean.id, bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                        break;
                    case R.id.tv_refused:
                        showDialogNo(strings);
                        break;
                }
            }
        });

        // Opens on the pending tab and makes the first list request. It must follow the adapter's
        // creation, because showTab calls adapter.cancleAll.
        showTab(0);

        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit reloads page 1, so each keystroke sends its own request. Clearing the
                // box reloads the list without a keyword.
                name = edt.getText().toString().trim();
                if (name.equals("")) {
                    iv_search_close.setVisibility(View.GONE);
                } else {
                    iv_search_close.setVisibility(View.VISIBLE);
                }
                current = 1;
                getAfterSalesList();
            }
        });

        edt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any of these three IME actions, or an Enter key press, starts the search. The
                // listener returns true for every action, including ones it ignores, so the
                // keyboard's default handling never runs.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    name = edt.getText().toString().trim();
                    current = 1;
                    getAfterSalesList();
                    // Reloads with the text the watcher already used, then closes the keyboard.
                    hideSoftKeyboard();
                }
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the initIat call in initLoad.
        commonIatUtil.destroyParams();
    }

    @OnClick({R.id.rlBack, R.id.ll_ing, R.id.ll_finish, R.id.tvNo, R.id.tvYes, R.id.iv_search_close, R.id.iv_voice, R.id.llAllC})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_voice:
                hideSoftKeyboard();
                if (!isDoubleClick()) {
                    commonIatUtil.showVoice();
                }
                break;
            case R.id.iv_search_close:
                // Setting empty text fires the watcher, which hides the icon and reloads the list
                // without a keyword.
                edt.setText("");
                iv_search_close.setVisibility(View.GONE);
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.ll_ing:
                showTab(0);
                break;
            case R.id.ll_finish:
                showTab(1);
                break;
            case R.id.llAllC:
                // The toggle follows the adapter's own selection state. It flips isSelect on every
                // loaded record, tells the adapter, then sets the icon and label to match.
                if (adapter.isSelectAllData()) {
                    for (AfterSalesBean.DataBean.RecordBean data : list) {
                        data.isSelect = false;
                    }
                    adapter.cancleAll();
                    ivAll.setImageResource(R.mipmap.zu9);
                    tvAll.setText("全选");
                } else {
                    for (AfterSalesBean.DataBean.RecordBean data : list) {
                        data.isSelect = true;
                    }
                    adapter.selectAll();
                    ivAll.setImageResource(R.mipmap.zu8);
                    tvAll.setText("取消全选");
                }
                break;
            // tvNo refunds the selected applications in full, tvYes rejects them; both need at
            // least one selected.
            case R.id.tvNo:
                if (!CommonUtil.isDoubleClick()) {
                    // The ids marked in the adapter go to the same dialogs the row buttons open.
                    List<String> idList = adapter.getSelectIds();
                    if (idList.size() > 0) {
                        showTipDialog(idList);
                    } else {
                        ToastUtils.show(context, "请至少选择一条记录");
                    }
                }
                break;
            case R.id.tvYes:
                if (!CommonUtil.isDoubleClick()) {
                    List<String> idList = adapter.getSelectIds();
                    if (idList.size() > 0) {
                        showDialogNo(idList);
                    } else {
                        ToastUtils.show(context, "请至少选择一条记录");
                    }
                }
                break;
        }
    }

    /**
     * Resets the page and the selection, switches status and the tab styling, then loads page 1 of
     * the chosen tab. AfterSalesAdapter.isShow is static, so the flag applies to every
     * AfterSalesAdapter instance.
     */
    private void showTab(int type) {
        current = 1;
        adapter.cancleAll();
        ivAll.setImageResource(R.mipmap.zu9);
        tvAll.setText("全选");
        if (type == 0) {
            status = "0";
            AfterSalesAdapter.isShow = true;
            tv_ing.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_ing.setVisibility(View.VISIBLE);
            tv_finish.setTextColor(getResources().getColor(R.color.color_333333));
            view_finish.setVisibility(View.INVISIBLE);
            // llVisible is shown only on the pending tab. getAfterSalesList hides it again when
            // page 1 comes back empty.
            llVisible.setVisibility(View.VISIBLE);
        } else {
            status = "1";
            AfterSalesAdapter.isShow = false;
            tv_ing.setTextColor(getResources().getColor(R.color.color_333333));
            view_ing.setVisibility(View.INVISIBLE);
            tv_finish.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_finish.setVisibility(View.VISIBLE);
            llVisible.setVisibility(View.GONE);
        }
        getAfterSalesList();
    }

    /**
     * Confirmation before a full refund of the given applications.
     */
    private void showTipDialog(final List<String> strings) {
        // Each call builds a new dialog and stores it in tDialog, which the buttons then dismiss.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6F)
                .setScreenWidthAspect(this, 0.8F)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvMsg, "您确定全额退款吗？");
                        viewHolder.setText(R.id.btnCancel, "取消");
                        viewHolder.setText(R.id.btnOk, "确定");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A fast second tap on OK is ignored, so one confirm sends one
                                // request.
                                if (DoubleUtils.isFastDoubleClick()) {
                                    return;
                                }
                                // The request starts before the dialog is dismissed; operation
                                // shows its own loading dialog.
                                operation(strings, true);
                                tDialog.dismiss();
                            }
                        });
                    }
                }).create();
        tDialog.show();
    }

    /**
     * money is the most that can still be refunded; the seek bar fills a percentage of it, or the
     * amount is typed.
     */
    private void showPartRefund(final String id, final double money) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.part_refund_dialog)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6F)
                .setScreenWidthAspect(this, 0.8F)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        SeekBar seekBar = viewHolder.getView(R.id.seek_bar);
                        final EditText et_price = viewHolder.getView(R.id.et_price);
                        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                // progress is divided by 100 and applied to money. Example: money
                                // 69.5 at progress 40 gives 27.8. The result is written as a
                                // double's text, so money 100 at progress 50 shows "50.0".
                                BigDecimal bigDecimal = new BigDecimal((money * progress) / 100);
                                double v = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                et_price.setText(v + "");
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {

                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {

                            }
                        });
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The limit is money, the amount still refundable, not the
                                // original payment.
                                BigDecimal bigDecimal = new BigDecimal(money);
                                if (et_price.getText() != null && !et_price.getText().toString().isEmpty()) {
                                    double v;
                                    try {
                                        v = Double.parseDouble(et_price.getText().toString());
                                    } catch (NumberFormatException e) {
                                        ToastUtils.show(context, "请输入退款金额");
                                        return;
                                    }
                                    // An amount exactly equal to the limit is allowed; only a
                                    // larger one is refused. A typed 69.50 parses to the same
                                    // double as money 69.5, so it compares as equal.
                                    if (new BigDecimal(v).compareTo(bigDecimal) == 1) {
                                        ToastUtils.show(context, "退款金额不能大于实付金额");
                                        return;
                                    }
                                    if (DoubleUtils.isFastDoubleClick()) {
                                        return;
                                    }
                                    tDialog.dismiss();
                                    // The text is sent as typed, not as the parsed double, so
                                    // "69.50" goes out as "69.50".
                                    partRefund(id, et_price.getText().toString());
                                } else {
                                    ToastUtils.show(context, "请输入退款金额");
                                }
                            }
                        });
                    }
                }).create();
        tDialog.show();
    }

    /**
     * Set each time the reject dialog binds; operation(..., false) reads them.
     */
    private TextView tvChoose;
    private EditText et;

    private void showDialogNo(final List<String> strings) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.grouporderhandleyes_dialog)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6F)
                .setScreenWidthAspect(this, 0.8F)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(final BindViewHolder viewHolder) {
                        // The views are stored again on each bind, so operation reads the reason
                        // and remark from the newest reject dialog.
                        tvChoose = viewHolder.getView(R.id.tvChoose);
                        et = viewHolder.getView(R.id.et);
                        viewHolder.getView(R.id.rlClick).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The reason row opens the picker anchored to itself.
                                showPopupWindow(viewHolder.getView(R.id.rlClick));
                            }
                        });
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (DoubleUtils.isFastDoubleClick()) {
                                    return;
                                }
                                // The dialog is dismissed before operation runs; operation still
                                // reads tvChoose and et from the dismissed dialog's views.
                                tDialog.dismiss();
                                operation(strings, false);
                            }
                        });
                    }
                }).create();
        tDialog.show();
    }

    private GroupOrderRefuseAdapter adapterPop;
    private List<String> listPop = new ArrayList<>();

    /**
     * Reason picker under the reject dialog's reason row; a picked reason replaces tvChoose's text.
     */
    private void showPopupWindow(View anchorView) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.grouporderrefuse_dialog, null);
        final PopupWindow mPopupWindow = new PopupWindow(contentView);
        RecyclerView rv = (RecyclerView) contentView.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // listPop is refilled each time the popup opens, so the four reasons never pile up.
        listPop.clear();
        listPop.add("该商品不支持退款");
        listPop.add("该商品可能损坏");
        listPop.add("请联系售后");
        listPop.add("其他");

        adapterPop = new GroupOrderRefuseAdapter(R.layout.grouporderrefuse_item, listPop);
        rv.setAdapter(adapterPop);
        adapterPop.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the displayed text changes. operation reads the reason back from tvChoose
                // when the reject is sent.
                tvChoose.setText(listPop.get(position));
                mPopupWindow.dismiss();
            }
        });

        // The popup takes the reason row's width and drops down just below it.
        mPopupWindow.setWidth(anchorView.getWidth());
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup receives key events, including Back.
        mPopupWindow.setFocusable(true);
        // The showAsDropDown overload that takes a gravity needs API 19; below that, the popup is
        // not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mPopupWindow.showAsDropDown(anchorView, 0, 0, Gravity.BOTTOM);
        }
        mPopupWindow.update();
    }

    /**
     * Loads one page of 20 after-sales applications for the current tab, keyword, company and
     * supplier.
     */
    private void getAfterSalesList() {
        // The loading dialog is closed by both onResult and onAfterFailure; onBeforeResult does
        // nothing.
        showDialog();
        // companyId is read on every call, so a change stored in SpUtils applies from the next
        // load.
        String companyId = (String) SpUtils.get(context, "companyId", "");

        // The query is built by concatenation. size is fixed at 20, and empty values are sent as
        // empty parameters.
        RetrofitManager.sendGetRequest(CommonService.getAfterSales + "size=20&status=" + status +
                "&current=" + current + "&groupBuyingGoodName=" + name + "&companyId=" + companyId + "&supplierId=" + cacheSupplierId, AfterSalesBean.class, new RetrofitManager.AbstractResultHandler<AfterSalesBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(AfterSalesBean response) {
                dissDialog();
                // A code other than 1 leaves the list and the empty view unchanged.
                if (1 == response.code) {
                    // Page 1 replaces the list and decides the empty view. Later pages only
                    // append, so an empty later page leaves both as they were.
                    if (current == 1) {
                        list.clear();
                        if (response.data.records.size() > 0) {
                            // Scrolls to the top, so a new search or tab starts at its first row.
                            rvList.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);
                            if (status.equals("0")) {
                                // llVisible returns only on the pending tab; on the handled tab it
                                // stays hidden.
                                llVisible.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                            llVisible.setVisibility(View.GONE);
                        }
                    }
                    // Later pages append. Example: page 2 adds records 21 to 40 after the first
                    // 20.
                    list.addAll(response.data.records);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Pending after-sales count for the badge on the pending tab.
     */
    private void getPendingSaleNum() {
        Map<String, Object> stringObjectMap = new HashMap<>();
        String companyId = (String) SpUtils.get(context, "companyId", "");
        stringObjectMap.put("companyId", companyId);
        stringObjectMap.put("supplierId", cacheSupplierId);

        // companyId and supplierId are sent both in the query string and in the JSON body.
        RetrofitManager.sendPostRequestJson(CommonService.getPendingSaleNum + "?companyId=" + companyId + "&supplierId=" + cacheSupplierId, stringObjectMap, OrderNumberBean.class, new RetrofitManager.AbstractResultHandler<OrderNumberBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(OrderNumberBean response) {
                if (1 == response.code) {
                    // A count of zero hides the badge instead of showing 0.
                    if (response.data != 0) {
                        qBadgeView.bindTarget(tv_ing).setBadgeNumber(response.data).setGravityOffset(0f, 0f, true);
                    } else {
                        qBadgeView.bindTarget(tv_ing).hide(false);
                    }
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * Full refund (isAgree) or reject of the given applications; a reject carries the picked
     * reason and the remark.
     */
    private void operation(List<String> strings, boolean isAgree) {
        showDialog();
        Map<String, Object> stringObjectMap = new HashMap<>();
        // Both endpoints receive the ids as an idList array, whether the action covers one row or
        // a batch.
        stringObjectMap.put("idList", strings);
        String baseUrl;
        if (isAgree) {
            baseUrl = CommonService.allRefund;
        } else {
            baseUrl = CommonService.reject;
            // While tvChoose still reads "请选择", the reject sends an empty rejectReason; otherwise
            // it sends the picked reason text.
            if (tvChoose.getText().toString().equals("请选择")) {
                stringObjectMap.put("rejectReason", "");
            } else {
                stringObjectMap.put("rejectReason", tvChoose.getText().toString());
            }
            // The remark is sent as typed, and is empty if left blank.
            stringObjectMap.put("rejectRemark", et.getText().toString());
        }

        RetrofitManager.sendPostRequestJson(baseUrl, stringObjectMap, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(AddFeedbackSuccessBean response) {
                dissDialog();
                // On success, page 1 and the count reload, so handled applications drop out of the
                // pending list. On failure the server's msg is shown and the list stays as it is.
                if (1 == response.code) {
                    current = 1;
                    getAfterSalesList();
                    getPendingSaleNum();
                } else {
                    ToastUtils.show(context, response.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Partial refund of one application. money is the typed text, sent as a string, and success
     * reloads the list and count the same way operation does.
     */
    private void partRefund(String id, String money) {
        showDialog();
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("id", id);
        stringObjectMap.put("money", money);//退款金额
        RetrofitManager.sendPostRequestJson(CommonService.partRefund, stringObjectMap, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(AddFeedbackSuccessBean response) {
                dissDialog();
                if (1 == response.code) {
                    current = 1;
                    getAfterSalesList();
                    getPendingSaleNum();
                } else {
                    ToastUtils.show(context, response.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // The base activity's handling runs first.
        super.onEvent(messageEvent);
        // Posted by AfterSalesAdapter when a row tap changes whether everything is selected.
        if (messageEvent.getType().equals("售后处理未全选")) {
            ivAll.setImageResource(R.mipmap.zu9);
            tvAll.setText("全选");
        }
        // Sets the select-all icon and label to the same pair of states the llAllC toggle uses.
        if (messageEvent.getType().equals("售后处理已全选")) {
            ivAll.setImageResource(R.mipmap.zu8);
            tvAll.setText("取消全选");
        }
    }
}
