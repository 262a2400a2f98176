/*
 * Runs the refund-handling screen for group-buying orders. It pages refund records from the
 * server, filtered by tab status ("0" on the first tab, "1" on the second), by the search text,
 * and by the company and supplier ids, and it shows a server count as a badge on the first tab's
 * label. Row buttons and the two bottom-bar buttons open one of three dialogs that agree, reject
 * or partially refund; each successful call resets to page 1 and reloads both the list and the
 * badge. The fields status, current and name are shared state read by every list request, so each
 * handler sets them before it calls getRefundList.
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
import com.milelix.junbanshanghu.module.group.adapter.GroupOrderRefuseAdapter;
import com.milelix.junbanshanghu.module.group.adapter.RefundAdapter;
import com.milelix.junbanshanghu.module.group.bean.OrderNumberBean;
import com.milelix.junbanshanghu.module.group.bean.RefundBean;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.JudgeBean;
import com.milelix.junbanshanghu.utils.CommonIatUtil;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.LogUtils;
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

public class GroupOrderRefundActivity extends BaseActivity {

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
     * Reused for every count reply; bindTarget is called again each time, so the badge always sits
     * on tv_ing.
     */
    private QBadgeView qBadgeView;
    private RefundAdapter adapter;
    /**
     * The same instance is handed to the adapter. It is cleared only when a page-1 reply arrives
     * and is appended to for later pages, so notifyDataSetChanged must follow each change.
     */
    private List<RefundBean.DataBean.RecordBean> list = new ArrayList<>();
    /**
     * Sent as the status query value and set only by showTab. The empty initial value is replaced
     * by showTab(0) in initLoad before any list request is sent.
     */
    private String status="";
    /**
     * One-based page number. Every action that restarts the list resets it to 1, and only
     * load-more increments it.
     */
    private int current = 1;
    /**
     * Trimmed search text, sent as groupBuyingGoodName; an empty string is sent as is.
     */
    private String name="";
    private CommonIatUtil commonIatUtil;
    /**
     * Supplier id sent with both the list and the count requests. It stays empty when no supplier
     * JSON is cached or when the cached isSupplier flag is "0".
     */
    private String cacheSupplierId = "";

    @Override
    public void initView() {
        qBadgeView = new QBadgeView(this);

        title.setText("退款处理");
        // The default "" means nothing is cached under "getSupplier"; in that case the Gson parse
        // is skipped and cacheSupplierId keeps its empty value.
        String userInfo = SpUtils.get(context, "getSupplier","").toString();
        if (userInfo!=null&&!userInfo.isEmpty()){
            JudgeBean judgeBean = new Gson().fromJson(userInfo, JudgeBean.class);
            // Only a flag of exactly "0" clears the id; any other value takes data.id.
            if (judgeBean.data.isSupplier.equals("0")){
                cacheSupplierId = "";
            }else {
                cacheSupplierId = judgeBean.data.id;
            }
        }
    }

    @Override
    public void initLoad() {
        // Recognized speech is written into the search box, which fires the TextWatcher registered
        // below and so runs a page-1 search with the spoken text.
        commonIatUtil = new CommonIatUtil(context);
        commonIatUtil.initIat();
        commonIatUtil.setIatUtilCallBack(new CommonIatUtil.IatUtilCallBack() {
            @Override
            public void getText(String result) {
                edt.setText(result);
                // Puts the cursor after the inserted text.
                edt.setSelection(result.length());
            }
        });

        // Loads the badge once at start; the list itself is first loaded by showTab(0) further
        // down.
        getRefundOrderNum();

        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RefundAdapter(R.layout.refund_item, list);
        rvList.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // Load-more runs only on an explicit pull-up, not when scrolling reaches the end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh restarts at page 1, reloads the list and badge, and clears
                // every selection, so the select-all control goes back to its unselected icon and
                // label.
                current = 1;
                getRefundList();
                getRefundOrderNum();

                adapter.cancleAll();
                ivAll.setImageResource(R.mipmap.zu9);
                tvAll.setText("全选");

                if (refreshlayout != null) {
                    // The spinner is stopped right away, without waiting for the request, so it
                    // closes before the reply arrives.
                    refreshlayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number rises before the request, and because current is no longer 1,
                // getRefundList appends the reply instead of replacing the list.
                current++;
                getRefundList();
                if (refreshlayout != null) {
                    refreshlayout.finishLoadMore();
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RefundBean.DataBean.RecordBean recordBean = (RefundBean.DataBean.RecordBean) adapter.getData().get(position);
                // Each row button acts on one record, so its id is wrapped in a one-element list
                // to fit the same dialog methods the bulk buttons use.
                List<String> strings = new ArrayList<>();
                strings.add(recordBean.id);
                // Fast repeat taps are dropped before any dialog opens.
                if (CommonUtil.isDoubleClick()){
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_return:
                        showTipDialog(strings);
                        break;
                    case R.id.tv_return_part:
                        // The refund ceiling is actualPay minus the refund-info price, and both
                        // must hold numeric text; for example, actualPay "50.00" and price "12.5"
                        // give 37.5.
                        Double v1 = Double.parseDouble(recordBean.actualPay);
                        Double v2 = Double.parseDouble(recordBean.groupBuyingRefundinfoForRefundPageOutputDTO.price);
                        Double v3 = v1 - v2;
                        //部分退款
                        BigDecimal bigDecimal = new BigDecimal(v3);
                        showPartRefund(recordBean.id, bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());
                        break;
                    case R.id.tv_refused:
                        showDialogNo(strings);
                        break;
                }
            }
        });

        // Selects the first tab, which sets status "0" and sends the first list request.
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
                // Every edit restarts the search at page 1, so the list follows the box without
                // pressing search.
                name=edt.getText().toString().trim();
                if (name.equals("")){
                    // This notify only redraws the current rows; the unfiltered list comes from
                    // the request below.
                    adapter.notifyDataSetChanged();
                    iv_search_close.setVisibility(View.GONE);
                }else {
                    iv_search_close.setVisibility(View.VISIBLE);
                }
                current = 1;
                getRefundList();
            }
        });

        edt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search, send, done, or an Enter key-down all run the same page-1 search and
                // close the keyboard. Returning true consumes every editor action, including ones
                // not matched here.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId ==EditorInfo.IME_ACTION_SEARCH||actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {

                    name=edt.getText().toString().trim();
                    current = 1;
                    getRefundList();
                    hideSoftKeyboard();
                }
                return true;
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the voice helper that initLoad created.
        commonIatUtil.destroyParams();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_order_refund;
    }

    /**
     * Shared by all three dialogs. Each show method overwrites it, and the dialog buttons dismiss
     * whichever dialog was created last.
     */
    TDialog tDialog;

    @OnClick({R.id.rlBack, R.id.ll_ing, R.id.ll_finish,R.id.tvNo,R.id.tvYes,R.id.iv_search_close,R.id.iv_voice,R.id.llAllC})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_voice:
                hideSoftKeyboard();
                if (!isDoubleClick()){
                    commonIatUtil.showVoice();
                }
                break;
            case R.id.iv_search_close:
                // Clearing the text fires the TextWatcher, which reloads page 1 with an empty
                // name.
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
                // Toggles between states: when the adapter reports all rows selected, isSelect is
                // cleared on every loaded record, otherwise it is set on each one. The adapter
                // call, icon and label then match the new state.
                if (adapter.isSelectAllData()){
                    for (RefundBean.DataBean.RecordBean data:list){
                        LogUtils.e("=======0",data+"");
                        data.isSelect=false;
                    }

                    adapter.cancleAll();
                    ivAll.setImageResource(R.mipmap.zu9);
                    tvAll.setText("全选");
                }else {
                    for (RefundBean.DataBean.RecordBean data:list){
                        LogUtils.e("=======0",data+"");
                        data.isSelect=true;
                    }

                    adapter.selectAll();
                    ivAll.setImageResource(R.mipmap.zu8);
                    tvAll.setText("取消全选");
                }
                break;
            case R.id.tvNo:
                // The tvNo button leads to the agree confirmation and tvYes to the reject dialog.
                // Each needs at least one selected id, and otherwise a toast asks for one.
                if (!CommonUtil.isDoubleClick()){
                    List<String> idList = adapter.getSelectIds();
                    if (idList.size()>0){//可以点击
                        showTipDialog(adapter.getSelectIds());
                    }else {
                        ToastUtils.show(context, "请至少选择一条记录");
                    }
                }
                break;
            case R.id.tvYes:
                if (!CommonUtil.isDoubleClick()){
                    List<String> idList = adapter.getSelectIds();
                    if (idList.size()>0){//可以点击
                        showDialogNo(adapter.getSelectIds());
                    }else {
                        ToastUtils.show(context, "请至少选择一条记录");
                    }
                }
                break;
        }
    }

    /**
     * Both branches reset to page 1 before loading. The static RefundAdapter.isShow flag is true
     * and llVisible is shown only for the first tab; the second tab clears the flag and hides
     * llVisible.
     */
    private void showTab(int type) {
        if (type == 0) {
            current = 1;
            status = "0";
            RefundAdapter.isShow=true;

            tv_ing.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_ing.setVisibility(View.VISIBLE);
            tv_finish.setTextColor(getResources().getColor(R.color.color_333333));
            view_finish.setVisibility(View.INVISIBLE);
            llVisible.setVisibility(View.VISIBLE);
            getRefundList();
        } else {
            current = 1;
            status = "1";
            RefundAdapter.isShow=false;

            tv_ing.setTextColor(getResources().getColor(R.color.color_333333));
            view_ing.setVisibility(View.INVISIBLE);
            tv_finish.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_finish.setVisibility(View.VISIBLE);
            llVisible.setVisibility(View.GONE);
            getRefundList();
        }
    }

    /**
     * Confirmation for agreeing to refunds for the given ids. Cancel only dismisses; OK skips fast
     * repeat taps, calls operation(strings, true) and then dismisses.
     */
    private void showTipDialog(final List<String> strings) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6F)
                .setScreenWidthAspect(this, 0.8F)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvMsg, "您确定这样做吗？");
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
                            if (DoubleUtils.isFastDoubleClick()){
                                return;
                            }
                            operation(strings, true);
                            tDialog.dismiss();
                        }
                    });
                }
            }).create();
        tDialog.show();

    }

    /**
     * Partial-refund dialog for one record; money is the ceiling computed by the row click
     * handler.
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
                            // Progress divided by 100 scales money, and the result is rounded
                            // half-up to two decimals; for example, money 37.5 at progress 40 puts
                            // "15.0" in the price box.
                            BigDecimal bigDecimal = new BigDecimal((money*progress)/100);
                            double v = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            // Text typed by hand is left as typed, and the box text, not the seek
                            // bar value, is what OK checks and sends.
                            et_price.setText(v+"");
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
                            // The limit is inclusive: compareTo must return 1 to refuse the
                            // amount. With money 37.5, "37.5" passes and "37.51" is refused.
                            BigDecimal bigDecimal = new BigDecimal(money);
                            if (et_price.getText() != null && !et_price.getText().toString().isEmpty()) {
                                // Typed text that is not a number gets the same prompt as an empty field.
                                double v;
                                try {
                                    v = Double.parseDouble(et_price.getText().toString());
                                } catch (NumberFormatException e) {
                                    ToastUtils.show(context, "请输入退款金额");
                                    return;
                                }
                                if (new BigDecimal(v).compareTo(bigDecimal)==1){
                                    ToastUtils.show(context, "退款金额不能大于实付金额");
                                    return;
                                }

                                if (DoubleUtils.isFastDoubleClick()){
                                    return;
                                }
                                // The dialog closes before the request, and the raw typed string
                                // is sent rather than the parsed double, so "15" stays "15".
                                tDialog.dismiss();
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
     * Views from the latest reject dialog, kept as fields because operation reads the chosen
     * reason and the remark from them after the dialog is dismissed.
     */
    private TextView tvChoose;
    private EditText et;

    /**
     * Reject dialog for the given ids. rlClick opens the reason list, and OK dismisses before
     * calling operation(strings, false), which then reads tvChoose and et from this dialog.
     */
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
                        public void onClick(View view) {
                            tDialog.dismiss();
                        }
                    });
                    viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (DoubleUtils.isFastDoubleClick()){
                                return;
                            }
                            tDialog.dismiss();
                            operation(strings, false);
                        }
                    });
                }
            }).create();
        tDialog.show();

    }

    private GroupOrderRefuseAdapter adapterPop;
    /**
     * Reason options; the list is cleared and refilled with the same four entries on every open,
     * so repeated opens never duplicate them.
     */
    private List<String> listPop = new ArrayList<>();

    private void showPopupWindow(View anchorView) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.grouporderrefuse_dialog, null);
        // 设置PopupWindow的View
        final PopupWindow mPopupWindow = new PopupWindow(contentView);
        RecyclerView rv = (RecyclerView) contentView.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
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
                // The picked reason lands in tvChoose, which operation later sends as
                // rejectReason.
                tvChoose.setText(listPop.get(position));
                mPopupWindow.dismiss();
            }
        });

        // 设置宽高
        // 设置宽度,这里宽度为跟随外部控件的宽度
        mPopupWindow.setWidth(anchorView.getWidth());
        // 设置高度,这里高度为内容需要的高度
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置焦点
        mPopupWindow.setFocusable(true);
        // The showAsDropDown overload with a gravity argument exists only from API 19, so on older
        // versions this call is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mPopupWindow.showAsDropDown(anchorView, 0, 0, Gravity.BOTTOM);
        }
        // 要更新的PopupWindow大小和位置
        mPopupWindow.update();

        // 这里是PopupWindow关闭事件监听
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Requests one page of 20 records, with status, current, name, companyId and cacheSupplierId
     * joined into the query string. On a code-1 reply, page 1 replaces the list and sets tvResult
     * and llVisible, while later pages only append; any other code leaves the list as it was.
     */
    private void getRefundList() {
        showDialog();
        String companyId = (String) SpUtils.get(context, "companyId", "");

        RetrofitManager.sendGetRequest(CommonService.getRefundList + "size=20&status=" + status +
                "&current=" + current + "&groupBuyingGoodName=" + name + "&companyId=" + companyId + "&supplierId=" + cacheSupplierId, RefundBean.class, new RetrofitManager.AbstractResultHandler<RefundBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(RefundBean response) {
                dissDialog();
                if (1 == response.code) {
                    // For example, typing, a tab switch, or a successful action sends current 1,
                    // so the old rows are dropped only when this reply arrives.
                    if (current == 1) {
                        list.clear();
                        if (response.data.records.size() > 0) {
                            rvList.scrollToPosition(0);
                            tvResult.setVisibility(View.GONE);

                            // llVisible comes back only on the first tab, since showTab hides it
                            // on the second.
                            if (status.equals("0")){
                                llVisible.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // An empty first page shows tvResult and hides llVisible on either
                            // tab.
                            tvResult.setVisibility(View.VISIBLE);
                            llVisible.setVisibility(View.GONE);
                        }
                    }
                    list.addAll(response.data.records);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * Sends companyId and supplierId both in the query string and in the JSON body. A code-1 reply
     * carries the count in data: a nonzero count sets the badge on tv_ing, and zero hides it.
     */
    private void getRefundOrderNum() {
        Map<String, Object> stringObjectMap = new HashMap<>();
        String companyId = (String) SpUtils.get(context, "companyId", "");
        stringObjectMap.put("companyId", companyId);
        stringObjectMap.put("supplierId", cacheSupplierId);

        RetrofitManager.sendPostRequestJson(CommonService.getRefundOrderNum + "?companyId=" + companyId + "&supplierId=" + cacheSupplierId, stringObjectMap, OrderNumberBean.class, new RetrofitManager.AbstractResultHandler<OrderNumberBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(OrderNumberBean response) {
                if (1 == response.code) {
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
     * Agree or reject for a list of ids sent as idList. A rejection adds rejectReason, sent empty
     * while tvChoose still reads "请选择", and rejectRemark from the dialog's text box. Success
     * reloads page 1 and the badge, and any other code shows the server's msg.
     */
    private void operation(List<String> strings, boolean isAgree) {
        showDialog();
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("idList", strings);
        String baseUrl;
        if (isAgree) {
            baseUrl = CommonService.agreeRefund;
        } else {
            baseUrl = CommonService.rejectRefund;
            if (tvChoose.getText().toString().equals("请选择")) {
                stringObjectMap.put("rejectReason", "");
            } else {
                stringObjectMap.put("rejectReason", tvChoose.getText().toString());
            }
            stringObjectMap.put("rejectRemark", et.getText().toString());
        }

        RetrofitManager.sendPostRequestJson(baseUrl, stringObjectMap, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(AddFeedbackSuccessBean response) {
                dissDialog();
                if (1 == response.code) {
                    current = 1;
                    getRefundList();
                    getRefundOrderNum();
                }else {
                    ToastUtils.show(context,response.msg);
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * Posts the record id and the typed amount string. Code 1 reloads page 1 and the badge; other
     * codes show nothing.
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
                    getRefundList();
                    getRefundOrderNum();
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // The base class handles every event first; the two checks below only keep the select-all
        // control in step.
        super.onEvent(messageEvent);
        // "退款处理未全选" sets the zu9 icon with "全选", and "退款处理已全选" sets zu8 with "取消全选", the same
        // pairs the llAllC toggle uses.
        if (messageEvent.getType().equals("退款处理未全选")) {
            ivAll.setImageResource(R.mipmap.zu9);
            tvAll.setText("全选");
        }
        if (messageEvent.getType().equals("退款处理已全选")) {
            ivAll.setImageResource(R.mipmap.zu8);
            tvAll.setText("取消全选");
        }
    }

}
