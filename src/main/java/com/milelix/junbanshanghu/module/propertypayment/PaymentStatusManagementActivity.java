/*
 * Lists the fee bills of one charge item, filtered by bill status, a due-date range, and either
 * building/unit/room or parking lot/area/space. It pages through results with pull-to-refresh and
 * load-more, and lets the operator rewrite a bill in a bottom dialog by recording an offline
 * payment, setting it back to unpaid, or waiving part of it. Filter fields such as start, end,
 * buildId, unitId, roomId and status are set by pickers and read by getData when it builds the
 * query. Each picker opens a popup whose list is filled by a server call, and each selection
 * writes both the label and the matching filter value. Cascading pickers use the selectTagPos
 * indexes to require a parent choice before a child list opens. Dialog state lives in activity
 * fields (type, editTime, receiveAmount, isMonth, isDay, paytype), which the confirm button reads
 * to choose the request it sends.
 */
package com.milelix.junbanshanghu.module.propertypayment;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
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
import com.milelix.junbanshanghu.im.bean.ComplaintBean;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.home.activity.SettlementActivity;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter1;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter2;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter3;
import com.milelix.junbanshanghu.module.home.bean.HouseStatusDiaBean;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean1;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean3;
import com.milelix.junbanshanghu.module.propertypayment.adapter.ParkingAreaItemAdapter;
import com.milelix.junbanshanghu.module.propertypayment.adapter.ParkingItemAdapter;
import com.milelix.junbanshanghu.module.propertypayment.adapter.ParkingNumberItemAdapter;
import com.milelix.junbanshanghu.module.propertypayment.adapter.PaymentStatusManageItemAdapter;
import com.milelix.junbanshanghu.module.propertypayment.bean.CalculateMethodBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.FeeCallListBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.ParkingListBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.ParkingNumberBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.PaySetingBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.SuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 缴费状态管理
 */
public class PaymentStatusManagementActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    /**
     * Shows the chosen start of the due-date range; its text is copied into start and sent as
     * payStartDeadline.
     */
    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * Shows the chosen end of the due-date range; its text is copied into end and sent as
     * payEndDeadline.
     */
    @BindView(R.id.tv_enddate)
    TextView tvEnddate;

    /**
     * Opens the building picker, or the parking-lot picker when assetType is PARKING, and then
     * shows the selected name.
     */
    @BindView(R.id.tv_build)
    TextView tvBuild;

    /**
     * Opens the unit picker, or the parking-area picker for parking bills; it only opens after the
     * level above has been chosen.
     */
    @BindView(R.id.tv_unit)
    TextView tvUnit;

    /**
     * Opens the room picker, or the parking-space picker for parking bills; it only opens after a
     * unit or area has been chosen.
     */
    @BindView(R.id.tv_room)
    TextView tvRoom;

    /**
     * Opens the bill-status picker, whose choice sets status.
     */
    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.tv_search)
    TextView tvSearch;

    @BindView(R.id.right_btn)
    TextView rightBtn;
    /**
     * Empty-state message, shown instead of the refresh layout when the first page comes back with
     * no records.
     */
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Which picker was last opened: 0 payment mode, 1 status, 2 to 4 building, unit and room, 5 to
     * 7 parking lot, area and space; setMore receives the value as a parameter.
     */
    private int selectTag = -1;
    /**
     * One-based page sent as current; search resets it to 1 and load-more increments it, and
     * getData replaces the list only on page 1.
     */
    private int currentPage = 1;

    /**
     * Due-date bounds as formatted by the pickers; an empty string means that side is unbounded,
     * and onClick accepts only both empty or both set.
     */
    private String start = "";
    /**
     * Edit mode of the open dialog: "1" offline payment, "2" set unpaid, "3" waive; the confirm
     * handler branches on it.
     */
    private String type = "";
    private String end = "";
    /**
     * Current estate read from SpUtils; getData appends it directly after the billPage prefix, so
     * it is the first query value.
     */
    private String estateId = "";
    /**
     * New starting due date chosen in the dialog, built at the granularity given by isMonth and
     * isDay; it is sent as the end of the pay interval.
     */
    private String editTime = "";
    /**
     * Building id, or parking-lot id for parking bills; an empty string leaves that filter open,
     * as the "全部" parking entry does.
     */
    private String buildId = "";
    /**
     * Unit name or parking-area name used as the assetUnit filter; it is cleared whenever the
     * level above changes.
     */
    private String unitId = "";
    private String chargeType = "";
    private String assetType = "";
    /**
     * Room or parking-space id used as assetId; it is cleared whenever the unit or area changes.
     */
    private String roomId = "";
    /**
     * Bill-state filter; the status picker maps "全部" to "", "已缴" (paid) to "0" and "欠缴" (in
     * arrears) to "1".
     */
    private String status = "";
    /**
     * Charge item whose bills are listed, taken from the launching intent and sent as chargeId; it
     * is also passed on to the operation log.
     */
    private String feeId = "";
    private PaymentStatusManageItemAdapter adapter;
    /**
     * Backing list shared with the adapter; it is mutated in place, so notifyDataSetChanged alone
     * refreshes the rows.
     */
    private List<FeeCallListBean.DataDTO.RecordsDTO> beans = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_status_management;
    }

    @Override
    public void initLoad() {

    }
    /**
     * Payment-mode code chosen in the dialog's mode picker and sent as paymentMode for an offline
     * payment; it keeps its last value across dialogs.
     */
    String paytype = "";
    /**
     * Sets up the title bar, list, refresh layout and click listeners, then loads page 1.
     * assetType must be present in the intent, because it is compared with equals here and again
     * in onClick.
     */
    @Override
    public void initView() {
        title.setText("缴费状态管理");
        rightBtn.setText("操作记录");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setTextColor(getResources().getColor(R.color.color_0024E1));
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PaymentStatusManageItemAdapter(R.layout.rv_item_payment_status, beans);
        rv.setAdapter(adapter);
        feeId = getIntent().getStringExtra("feeId");
        chargeType = getIntent().getStringExtra("chargeType");
        assetType = getIntent().getStringExtra("assetType");
        estateId = SpUtils.getString(this, "estateId", "");
        // Parking bills reuse the same three filter views and relabel them as parking lot, area
        // and space.
        if (assetType.equals("PARKING")) {
            tvBuild.setText("停车场");
            tvUnit.setText("区域");
            tvRoom.setText("车位号");
        }

        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // Auto load-more is off, so the next page is fetched only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down refresh restarts at page 1. finishRefresh runs right after the
                // request is sent, not when its response arrives.
                search();
                if (refreshLayout != null) refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request, and getData then appends because
                // currentPage is no longer 1.
                currentPage++;
                getData();
                if (refreshLayout != null)
                    refreshLayout.finishLoadMore();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the bill detail, passing the bill id, asset type, serial and asset id; the
                // extra keys are the ones that activity reads.
                startActivity(new Intent(PaymentStatusManagementActivity.this, DetailsOfFeeCollectionManagementActivity.class)
                        .putExtra("id", beans.get(position).getId())
                        .putExtra("arreaType", beans.get(position).getAssetType())
                        .putExtra("serial", beans.get(position).getSerial())
                        .putExtra("roomId", beans.get(position).getAssetId()));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The fee button opens the dialog in offline-payment mode "1"; the edit button
                // opens it in mode "2", where unpaid and waive can be chosen.
                if (view.getId() == R.id.tv_fee)
                    setEditDialog("1", beans.get(position));
                else if (view.getId() == R.id.tv_edit) {
                    setEditDialog("2", beans.get(position));
                }
            }
        });
        // Initial load with every filter empty, so only the charge item and estate restrict the
        // list.
        search();
    }

    /**
     * Restarts paging so that getData replaces the list rather than appending to it.
     */
    private void search() {
        currentPage = 1;
        getData();
    }

    /**
     * Builds the query string by plain concatenation of the filter fields; empty filters are still
     * sent as empty parameters. The response arrives asynchronously through the handler.
     */
    private void getData() {
        RetrofitManager.sendGetRequest(CommonService.billPage + estateId + "&assetBuildingId=" + buildId + "&assetId=" + roomId + "&assetUnit=" + unitId + "&billStates=" + status
                        + "&payStartDeadline=" + start + "&payEndDeadline=" + end + "&current=" + currentPage + "&chargeId=" + feeId,
                FeeCallListBean.class,
                new RetrofitManager.AbstractResultHandler<FeeCallListBean>(this) {
                    @Override
                    public void onResult(FeeCallListBean bean) {
                        // A code of 1 is treated as success; any other code leaves the list as it
                        // was.
                        if (1 == bean.getCode()) {
                            // Only page 1 clears the list and chooses between the list and the
                            // empty message. A later page that returns nothing just adds no rows.
                            if (1 == currentPage) {
                                beans.clear();
                                if (bean.getData().getRecords().size() > 0) {
                                    tvResult.setVisibility(View.GONE);
                                    refreshLayout.setVisibility(View.VISIBLE);
                                } else {
                                    tvResult.setVisibility(View.VISIBLE);
                                    refreshLayout.setVisibility(View.GONE);
                                }
                            }
                            // Records are appended in server order after any rows already held, so
                            // page 2 follows page 1.
                            beans.addAll(bean.getData().getRecords());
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
     * Routes every filter, search, log and back click; the three location filters choose parking
     * or house pickers by assetType.
     */
    @OnClick({R.id.tv_date, R.id.tv_enddate, R.id.tv_build, R.id.tv_unit, R.id.tv_room, R.id.tv_status, R.id.tv_search, R.id.right_btn, R.id.rlBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();

                break;
            case R.id.tv_build:
                // Parking bills open picker 5 (parking lots) and house bills open picker 2
                // (buildings).
                if (assetType.equals("PARKING")) {
                    selectTag = 5;
                    setMore(tvBuild, selectTag);
                } else {
                    selectTag = 2;
                    setMore(tvBuild, selectTag);
                }
                break;
            case R.id.tv_unit:
                if (assetType.equals("PARKING")) {
                    selectTag = 6;
                    // selectTagPos5 is set only by a parking-lot selection in getArea, so the area
                    // picker needs a lot first.
                    if (selectTagPos5 == -1) {
                        ToastUtils.show(context, "请选择停车场");
                        return;
                    }
                    setMore(tvUnit, selectTag);
                } else {
                    selectTag = 3;
                    // selectTagPos2 is set by a building selection; it is also the index setMore
                    // uses to read buildList.
                    if (selectTagPos2 == -1) {
                        ToastUtils.show(context, "请选择楼栋");
                        return;
                    }
                    setMore(tvUnit, selectTag);
                }

                break;
            case R.id.tv_room:
                if (assetType.equals("PARKING")) {
                    selectTag = 7;
                    // selectTagPos6 is reset to -1 when a new lot is chosen, so a fresh area
                    // choice is required.
                    if (selectTagPos6 == -1) {
                        ToastUtils.show(context, "请选择区域");
                        return;
                    }
                    setMore(tvRoom, selectTag);
                } else {
                    selectTag = 4;
                    // selectTagPos3 is reset to -1 when a new building is chosen, so the room
                    // picker waits for a new unit.
                    if (selectTagPos3 == -1) {
                        ToastUtils.show(context, "请选择单元");
                        return;
                    }
                    setMore(tvRoom, selectTag);
                }
                break;
            case R.id.tv_status:
                selectTag = 1;
                setMore(tvStatus, selectTag);
                break;
            case R.id.tv_search:
                // Both dates empty searches without a range, exactly one empty shows a toast, and
                // two dates go to the order check below.
                if (start.equals("") || end.equals("")) {
                    if (start.equals("") && end.equals("")) {
                        search();
                    } else {
                        ToastUtils.show(this, "请选择开始时间和结束时间");
                    }
                } else {
                    // Lexicographic comparison matches date order only when both strings share a
                    // fixed-width zero-padded layout. Equal strings give 0 and are rejected with
                    // the same message as a reversed range.
                    int num = (end.compareTo(start));
                    if (num > 0) {
                        search();
                    } else {
                        ToastUtils.show(this, "开始时间不能大于结束时间");
                    }
                }
                break;
            case R.id.tv_date:
                // The picker shows year, month and day only, and the shown text is copied into
                // start so that the query uses exactly what the user sees.
                new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvDate.setText(SettlementActivity.getTime(date));
                        start = tvDate.getText().toString();
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build().show();
                break;
            case R.id.tv_enddate:
                // Same day-level picker as the start date, writing its text into end.
                new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvEnddate.setText(SettlementActivity.getTime(date));
                        end = tvEnddate.getText().toString();
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build().show();
                break;
            case R.id.right_btn:
                // Opens the operation log for this charge item; logType "0" is the value this
                // screen passes.
                startActivity(new Intent(PaymentStatusManagementActivity.this, OperationRecordActivity.class)
                        .putExtra("logType", "0")
                        .putExtra("feeId", feeId)
                        .putExtra("assetType", assetType)
                        .putExtra("chargeType", chargeType));
                break;
        }
    }

    /**
     * The edit dialog currently on screen; each setEditDialog call replaces it, and cancel and a
     * successful submit dismiss it.
     */
    TDialog tDialog;

    /**
     * Builds and shows the bottom edit dialog for one bill. editType "1" opens it in
     * offline-payment mode and any other value in unpaid mode. All later listeners read and write
     * the shared fields type, editTime, receiveAmount, isMonth and isDay.
     */
    private void setEditDialog(String editType, FeeCallListBean.DataDTO.RecordsDTO dataBean) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_fee_status_edit)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        LinearLayout llBtn = viewHolder.getView(R.id.ll_btn);
                        TextView tvName = viewHolder.getView(R.id.tv_name);
                        TextView tvUnpay = viewHolder.getView(R.id.tv_unpay);
                        TextView tvFree = viewHolder.getView(R.id.tv_free);
                        TextView tvTime = viewHolder.getView(R.id.tv_time);
                        TextView tvNewTime = viewHolder.getView(R.id.tv_new_time);
                        TextView tvTip = viewHolder.getView(R.id.tv_tip);
                        TextView tvPayadbleAmount = viewHolder.getView(R.id.tv_payadble_amount);
                        EditText etdiscount = viewHolder.getView(R.id.et_discount_amount);
                        TextView tvPaidAmount = viewHolder.getView(R.id.tv_paid_amount);
                        TextView tvSingleFree = viewHolder.getView(R.id.tv_single_free);
                        EditText tvRemark = viewHolder.getView(R.id.tv_remark);
                        LinearLayout llType = viewHolder.getView(R.id.ll_type);
                        // Kept in a field because the payment-mode list built in getPayType writes
                        // the chosen label into it.
                        tvType2 = viewHolder.getView(R.id.tv_type2);
                        TextView tv_type = viewHolder.getView(R.id.tv_type);
                        // 使用切割函数切割成字符串数组
                        String strings[] = dataBean.getPayDeadline().split(" ");
                        tvTime.setText(strings[0]);
                        // Cleared so that the waive button does not prefill the amount calculated
                        // for an earlier bill.
                        receiveAmount = "";
                        tvSingleFree.setText(dataBean.getPayDeadline().split(" ")[0] + "至");
                        // A unit containing 年 (year) switches the new-date picker to year steps
                        // and 月 (month) to month steps. Any other unit keeps the earlier value of
                        // isMonth.
                        if (dataBean.getUnit().contains("年")) {
                            isMonth = false;
                        } else if (dataBean.getUnit().contains("月")) {
                            isMonth = true;
                        }
                        //限制输入框只能输入两位小数
                        etdiscount.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                //{}内为只能输入最多两位小数
                                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                                    s = s.toString().subSequence(0,
                                            s.toString().indexOf(".") + 2 + 1);
                                    etdiscount.setText(s);
                                    etdiscount.setSelection(s.length());
                                }
                                //首位为小数点时前面补0
                                if (s.toString().trim().substring(0).equals(".")) {
                                    s = "0" + s;
                                    etdiscount.setText(s);
                                    etdiscount.setSelection(2);
                                }

                                //首位为0时后面只能跟小数点
                                if (s.toString().startsWith("0")
                                        && s.toString().trim().length() > 1) {
                                    if (!s.toString().substring(1, 2).equals(".")) {
                                        etdiscount.setText(s.subSequence(0, 1));
                                        etdiscount.setSelection(1);
                                        return;
                                    }
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Amount paid is the payable amount (text before 元) minus the
                                // discount, to two decimals. For example "100元" less "12.5" shows
                                // "87.50元". An empty discount falls back to the arrears amount,
                                // and an empty payable field leaves the paid amount as it is.
                                if (!TextUtils.isEmpty(tvPayadbleAmount.getText().toString())) {
                                    if (!TextUtils.isEmpty(etdiscount.getText().toString())) {
                                        double totalPrice = Double.parseDouble(etdiscount.getText().toString());
                                        double difPrice = Double.parseDouble(tvPayadbleAmount.getText().toString().split("元")[0]) - totalPrice;
                                        DecimalFormat df = new DecimalFormat("#0.00");
                                        tvPaidAmount.setText(df.format(difPrice) + "元");
                                    } else {
                                        tvPaidAmount.setText(dataBean.getArrearsAmount() + "元");
                                    }
                                }
                            }
                        });

                        // Offline-payment mode shows the payment-mode selector and hides the
                        // unpaid and waive buttons, so type stays "1" until confirm.
                        if ("1".equals(editType)) {
                            type = "1";
                            tvName.setText("已缴区间");
                            tvType2.setVisibility(View.VISIBLE);
                            llType.setVisibility(View.VISIBLE);
                            tv_type.setVisibility(View.GONE);
                            llBtn.setVisibility(View.GONE);
                            tvTip.setText("修改起始应缴日期后，您无法撤回修改，请谨慎操作。\n如果您按月/年在线下向用户收取了费用，可在此处进行设置，以保障您的对账准确性！");
                            tvPaidAmount.setText("");

                        } else {
                            // Unpaid mode shows both buttons and starts as type "2"; the waive
                            // button can switch it to "3".
                            type = "2";
                            llBtn.setVisibility(View.VISIBLE);
                            llType.setVisibility(View.GONE);
                            tvTip.setText("修改起始应缴日期后，您无法撤回修改，请谨慎操作。\n设为未缴后，用户仍需对本单进行支付，平台会向用\n户发送一笔未缴账单，便于用户后续进行费用补缴。");
                            tvPaidAmount.setText("");
                        }


                        //未缴
                        tvUnpay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                type = "2";
                                tvFree.setBackgroundResource(R.drawable.bg_border_stroke_d8ddea_4);
                                tvUnpay.setBackgroundResource(R.drawable.bg_border_fee_fcba26_4);
                                llType.setVisibility(View.GONE);
                                tvTip.setText("修改起始应缴日期后，您无法撤回修改，请谨慎操作。\n设为未缴后，用户仍需对本单进行支付，平台会向用\n户发送一笔未缴账单，便于用户后续进行费用补缴。");
                                tvName.setText("应缴区间");
                                etdiscount.setFocusable(true);
                                etdiscount.setFocusableInTouchMode(true);
                                etdiscount.requestFocus();
                                etdiscount.setBackgroundResource(R.drawable.bg_color_d0d6e6_4);
                            }
                        });
                        //选择支付方式
                        tvType2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectTag = 0;
                                setMore(tvType2, selectTag);
                            }
                        });
                        //免单
                        tvFree.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                type = "3";
                                tvUnpay.setBackgroundResource(R.drawable.bg_border_stroke_d8ddea_4);
                                tvFree.setBackgroundResource(R.drawable.bg_border_fee_fcba26_4);
                                llType.setVisibility(View.VISIBLE);
                                tv_type.setVisibility(View.VISIBLE);
                                tvType2.setVisibility(View.GONE);
                                tvTip.setText("修改起始应缴日期后，您无法撤回修改，请谨慎操作。\n如果您想免除本单物业费，可在此设置您优惠的区间。");
                                tvPaidAmount.setText("0.00元");
                                tvName.setText("免单区间");
                                etdiscount.setFocusable(false);
                                etdiscount.setFocusableInTouchMode(false);
                                etdiscount.setBackgroundColor(context.getResources().getColor(R.color.white));
                                // When an amount was already calculated for this bill, it is put
                                // into the discount so the waiver covers all of it.
                                if (!TextUtils.isEmpty(receiveAmount)) {
                                    etdiscount.setText(receiveAmount);

                                }
                            }
                        });
                        //选择时间
                        tvNewTime.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!type.equals("1")) {
                                    isMonth = true;
                                    isDay = true;
                                } else {
                                    isDay = false;
                                }
                                Calendar startDate = Calendar.getInstance();
                                try {
                                    // The earliest selectable date comes from TimeUtils.dateAddOne
                                    // applied to the current starting date, read by fixed
                                    // positions, so that string must use a yyyy-MM-dd layout.
                                    String s = TimeUtils.dateAddOne(tvTime.getText().toString());
                                    int index1 = Integer.parseInt(s.substring(0, 4));
                                    int index2 = Integer.parseInt(s.substring(5, 7));
                                    int index3 = Integer.parseInt(s.substring(8, 10));
                                    startDate.set(index1, index2 - 1, index3);
                                    Calendar endDate = Calendar.getInstance();
                                    // Fixed upper bound for the picker range; Calendar months are
                                    // zero-based and lenient, so index 12 rolls into the following
                                    // year.
                                    endDate.set(2069, 12, 31);
                                    new TimePickerBuilder(PaymentStatusManagementActivity.this, new OnTimeSelectListener() {
                                        @Override
                                        public void onTimeSelect(Date date, View v) {
                                            // DateFormat.parse(String) reads from the start of the
                                            // text, so the trailing time part of the due date is
                                            // ignored.
                                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                            try {
                                                Date endTime = sdf.parse(dataBean.getPayDeadline());
                                                Calendar calendar = Calendar.getInstance();
                                                //获取原始应缴日期的日、月和年
                                                calendar.setTime(endTime);
                                                int month = ((calendar.get(Calendar.MONTH)) + 1);
                                                int year = calendar.get(Calendar.YEAR);
                                                int day = calendar.get(Calendar.DATE);
                                                String strDay = "";
                                                String strMonth = "";
                                                // The original day and month are zero-padded so they
                                                // can be pasted into a date chosen with a coarser
                                                // picker.
                                                if (day < 10) {
                                                    strDay = "0" + day;
                                                } else {
                                                    strDay = day + "";
                                                }
                                                if (month < 10) {
                                                    strMonth = "0" + month;
                                                } else {
                                                    strMonth = month + "";
                                                }

                                                // The new starting date must be strictly after the
                                                // original due date; otherwise only a toast is shown
                                                // and nothing is calculated.
                                                if (date.after(endTime)) {
                                                    if (isMonth) {
                                                        if (isDay) {
                                                            editTime = SettlementActivity.getTime(date);
                                                            tvNewTime.setText(editTime);
                                                        } else {
                                                            // Month picker without a day keeps the original day:
                                                            // original day 15 and picked year-month 2024-03 give
                                                            // "2024-03-15".
                                                            editTime = SettlementActivity.getTimeYYMM(date) + "-" + strDay;
                                                            tvNewTime.setText(editTime);
                                                        }
                                                    } else {
                                                        if (isDay) {
                                                            editTime = SettlementActivity.getTime(date);
                                                            tvNewTime.setText(SettlementActivity.getTime(date));
                                                        } else {
                                                            // Year picker without a day keeps the original month
                                                            // and day and takes only the chosen year.
                                                            SimpleDateFormat format = new SimpleDateFormat("yyyy");
                                                            editTime = format.format(date) + "-" + strMonth + "-" + strDay;
                                                            tvNewTime.setText(editTime);
                                                        }
                                                    }
                                                    // Updates the range label from the original date to
                                                    // the date TimeUtils.minusOneDay returns for
                                                    // editTime.
                                                    tvSingleFree.setText(dataBean.getPayDeadline().split(" ")[0] + "至" + TimeUtils.minusOneDay(editTime));
                                                    // Asks the server for the amount due over the
                                                    // interval from the current starting date to
                                                    // editTime, for this bill's asset and charge.
                                                    Map<String, Object> map = new HashMap<>();
                                                    map.put("assetId", dataBean.getAssetId());
                                                    map.put("assetType", dataBean.getAssetType());
                                                    map.put("chargeId", dataBean.getChargeId());
                                                    map.put("companyId", SpUtils.getString(context, "companyId", ""));
                                                    map.put("payIntervalEnd", editTime);
                                                    map.put("payIntervalStart", tvTime.getText().toString());
                                                    RetrofitManager.sendPostRequestJson(CommonService.calculateMethod,
                                                            map,
                                                            CalculateMethodBean.class,
                                                            new RetrofitManager.AbstractResultHandler<CalculateMethodBean>(context) {
                                                                @Override
                                                                public void onResult(CalculateMethodBean bean) {
                                                                    if (1 == bean.getCode()) {
                                                                        // The result is stored so that a later switch to
                                                                        // waive can prefill it into the discount.
                                                                        receiveAmount = bean.getData().getReceiveAmount();
                                                                        if (type.equals("3")) {
                                                                            // In waive mode the amount becomes the discount. The
                                                                            // paid text is set after the discount because
                                                                            // setText fires the watcher, which would otherwise
                                                                            // overwrite it.
                                                                            etdiscount.setText(bean.getData().getReceiveAmount() + "");
                                                                            tvPaidAmount.setText("0.0元");
                                                                        } else {
                                                                            tvPaidAmount.setText(bean.getData().getReceiveAmount() + "元");
                                                                        }
                                                                        // The payable text is what the discount watcher
                                                                        // subtracts from, read back as the digits before 元.
                                                                        tvPayadbleAmount.setText(bean.getData().getReceiveAmount() + "元");
                                                                    }
                                                                }

                                                                @Override
                                                                public void onBeforeResult() {
                                                                }

                                                                @Override
                                                                public void onAfterFailure() {
                                                                }
                                                            });

                                                } else {
                                                    // Shown when the chosen date is not after the bill's
                                                    // current starting due date.
                                                    ToastUtils.show(PaymentStatusManagementActivity.this, "选择的最新起始应缴日期小于当前起始应缴日期");
                                                }


                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }


                                        }
                                    })
                                            .setType(new boolean[]{true, isMonth, isDay, false, false, false})
                                            .setRangDate(startDate, endDate)
                                            .setCancelText("取消")
                                            .setSubmitText("确定")
                                            .setLabel("年", "月", "日", "时", "分", "秒")
                                            .isDialog(true)
                                            .build().show();
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                        viewHolder.getView(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Closes the dialog without sending anything; fields such as
                                // editTime keep their values.
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // An empty discount is sent as "0.00" in offline-payment and
                                // unpaid modes. Waive mode below sends the raw field text instead.
                                String discountAmount = "0.00";
                                if (!TextUtils.isEmpty(etdiscount.getText().toString()))
                                    discountAmount = etdiscount.getText().toString();
                                if (type.equals("1")) {

                                    if (TextUtils.isEmpty(tvNewTime.getText().toString())) {
                                        ToastUtils.show(PaymentStatusManagementActivity.this, "请选择最新起始应缴日期");
                                    } else if (TextUtils.isEmpty(tvType2.getText().toString())) {
                                        ToastUtils.show(PaymentStatusManagementActivity.this, "请选择支付方式");
                                    } else {
                                        int index;
                                        try {
                                            // pushDate is the month span between the new and
                                            // current starting dates, computed by
                                            // TimeUtils.getMonthSpace; a parse failure silently
                                            // sends nothing.
                                            index = TimeUtils.getMonthSpace(tvNewTime.getText().toString(), tvTime.getText().toString());
                                            getofflinePay(tvRemark.getText().toString(), discountAmount, paytype, dataBean.getId(), tvNewTime.getText().toString(), index + "", dataBean.getPayDeadline().split(" ")[0]);
                                        } catch (ParseException e) {
                                        }
                                    }
                                } else if (type.equals("2")) {
                                    if (TextUtils.isEmpty(tvNewTime.getText().toString())) {
                                        ToastUtils.show(PaymentStatusManagementActivity.this, "请选择最新起始应缴日期");
                                    } else
                                        getEditPay(tvRemark.getText().toString(), dataBean.getBillStates() + "", "设为未缴", discountAmount, "", dataBean.getId(), dataBean.getPayDeadline(), editTime);
                                } else if (type.equals("3")) {
                                    if (TextUtils.isEmpty(tvNewTime.getText().toString())) {
                                        ToastUtils.show(PaymentStatusManagementActivity.this, "请选择最新起始应缴日期");
                                    } else

                                        getEditPay(tvRemark.getText().toString(), "0", "设为免单", etdiscount.getText().toString(), "7", dataBean.getId(), dataBean.getPayDeadline(), editTime);
                                }
                            }
                        });

                    }
                })
                .create();
        // The dialog is built with create and shown at once; tDialog keeps it so that the handlers
        // can dismiss it.
        tDialog.show();
    }

    TextView tvType2;
    /**
     * The popup now open; each selection handler closes it through this field, so only the latest
     * popup can be closed.
     */
    TransformersTip transformersTip;
    /**
     * List inside the latest popup; asynchronous loaders fill whatever list this field points to
     * when their response arrives.
     */
    private RecyclerView recyclerView;

    private List<HouseStatusDiaBean.DataBean> list = new ArrayList<>();

    /**
     * Shared by the status picker and the payment-mode picker; each one clears and refills it
     * before use.
     */
    private List<HouseStatusDiaBean.DataBean> optionList = new ArrayList<>();

    /**
     * Buildings from the server, with names rewritten to include a usage label and 栋;
     * selectTagPos2 indexes into it.
     */
    private List<MeterReadingListBean.DataBean> buildList = new ArrayList<>();
    /**
     * Unit names as plain strings; the chosen string is both the label and the unitId filter.
     */
    private List<String> unitList = new ArrayList<>();
    private List<MeterReadingListBean3.DataBean> roomList = new ArrayList<>();

    /**
     * Selected index in each picker, with -1 meaning none; selectTagPos2, selectTagPos3,
     * selectTagPos5 and selectTagPos6 guard the cascades and index the parent lists.
     */
    private int selectTagPos0 = -1;
    private int selectTagPos2 = -1;
    private int selectTagPos3 = -1;
    private int selectTagPos4 = -1;
    private int selectTagPos1 = -1;
    private int selectTagPos5 = -1;
    private int selectTagPos6 = -1;
    /**
     * Parking lots, with a "全部" entry with an empty id always first so that choosing it clears the
     * lot filter.
     */
    private List<ParkingListBean.DataDTO> parkingListBean = new ArrayList<>();
    /**
     * Areas of the chosen lot: "全部" first, then the lot's comma-separated area names; it is
     * rebuilt on each lot selection.
     */
    private List<String> areaListBean = new ArrayList<>();
    /**
     * Parking spaces of the chosen lot and area, with "全部" and an empty id first.
     */
    private List<ParkingNumberBean.DataDTO> parkingNumberListBean = new ArrayList<>();

    /**
     * Opens a popup anchored to the given view and fills its list according to selectTag. Status
     * and area lists are built locally; the others are loaded from the server and set on the list
     * when the response arrives.
     */
    public void setMore(View view, int selectTag) {

        transformersTip = new TransformersTip(view, R.layout.layout_house_dialog) {
            @Override
            protected void initView(View view) {
                recyclerView = view.findViewById(R.id.recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(PaymentStatusManagementActivity.this.context, LinearLayoutManager.VERTICAL, false));
                if (selectTag == 0)
                    getDataType();
                else if (selectTag == 2) {
                    getBuilds();
                } else if (selectTag == 3) {
                    // Loads units for the building at selectTagPos2, which onClick has already
                    // required to be set.
                    getUnits(buildList.get(selectTagPos2).id, buildList.get(selectTagPos2).name);
                } else if (selectTag == 4) {
                    getRooms(buildList.get(selectTagPos2).id, unitList.get(selectTagPos3));
                } else if (selectTag == 1) {
                    // Status options are built locally; a blank id means every state.
                    if (optionList.size() > 0) optionList.clear();
                    String[] strArray = new String[]{"全部", "已缴", "欠缴"};
                    String[] strArray1 = new String[]{"", "0", "1"};
                    for (int i = 0; i < strArray.length; i++) {
                        HouseStatusDiaBean.DataBean option = new HouseStatusDiaBean.DataBean();
                        option.setId(strArray1[i]);
                        option.setChargeName(strArray[i]);
                        optionList.add(option);
                    }
                    SelectNumberWindowAdapter adapter = new SelectNumberWindowAdapter(R.layout.item_housestatus_selectwindow, optionList);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener((adapter1, view1, position) -> {
                        selectTagPos1 = position;
                        status = optionList.get(position).getId();
                        tvStatus.setText(optionList.get(position).getChargeName());
                        transformersTip.dismissTip();
                    });
                } else if (selectTag == 5) {
                    getArea();
                } else if (selectTag == 6) {
                    // Areas come from the list built when a lot was chosen, so no request is
                    // needed; an empty list only shows a toast.
                    if (areaListBean.size() > 0) {
                        ParkingAreaItemAdapter adapter = new ParkingAreaItemAdapter(R.layout.item_housestatus_selectwindow, areaListBean);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener((adapter1, view1, position) -> {
                            selectTagPos6 = position;
                            tvUnit.setText(areaListBean.get(position));
                            // Position 0 is "全部" and maps to an empty unitId, so no area filter is
                            // applied.
                            unitId = position == 0 ? "" : areaListBean.get(position);
                            tvRoom.setText("车位号");
                            roomId = "";
                            transformersTip.dismissTip();
                        });
                    } else {
                        ToastUtils.show(PaymentStatusManagementActivity.this, "暂无数据");
                    }
                } else if (selectTag == 7) {
                    // Loads spaces for the chosen lot id and area name; getParkNumber turns "全部"
                    // into an empty area.
                    getParkNumber(parkingListBean.get(selectTagPos5).getId(), areaListBean.get(selectTagPos6));
                }
            }
        }.setShadowColor(Color.parseColor("#ADADAD"));
        // Popup look and behaviour: it dims the background and closes on a touch outside it.
        transformersTip.setArrowHeightDp(8);
        transformersTip.setTipGravity(144);
        transformersTip.setBackgroundDimEnabled(true);
        transformersTip.setDismissOnTouchOutside(true);

        transformersTip.show();
    }

    /**
     * Loads the estate's enabled payment modes and labels each one from the complaintBean
     * dictionary. A code with no dictionary match keeps no label. Choosing a mode sets paytype and
     * the dialog's tvType2 text.
     */
    private void getPayType() {
        RetrofitManager.sendGetRequest(CommonService.getPaySetting,
                PaySetingBean.class,
                new RetrofitManager.AbstractResultHandler<PaySetingBean>(context) {
                    @Override
                    public void onResult(PaySetingBean bean) {
                        if (1 == bean.getCode()) {
                            if (optionList.size() > 0) optionList.clear();
                            // The payment setting is a comma-separated list of codes, and each
                            // code becomes one option in that order. A setting saved with no
                            // payment mode has no list and gives no options.
                            String[] strArray = bean.getData().getPaySetting() == null ? new String[0] : bean.getData().getPaySetting().split(",");
                            for (int i = 0; i < strArray.length; i++) {
                                HouseStatusDiaBean.DataBean option = new HouseStatusDiaBean.DataBean();
                                option.setId(strArray[i]);
                                for (ComplaintBean.DataBean dataBean : complaintBean) {
                                    if (dataBean.getDictValue().equals(strArray[i])) {
                                        option.setChargeName(dataBean.getDictLabel());
                                    }
                                }
                                optionList.add(option);
                            }
                            // More than two modes caps the list at 500 pixels high so that the
                            // popup stays small; other pickers use a threshold of six.
                            if (optionList.size() > 2) {

                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, 500);
                                recyclerView.setLayoutParams(params);
                            }
                            SelectNumberWindowAdapter adapter = new SelectNumberWindowAdapter(R.layout.item_housestatus_selectwindow, optionList);
                            recyclerView.setAdapter(adapter);
                            adapter.setOnItemClickListener((adapter1, view1, position) -> {
                                selectTagPos1 = position;
                                tvType2.setText(optionList.get(position).getChargeName());
                                paytype = optionList.get(position).getId();
                                transformersTip.dismissTip();
                            });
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
     * Dictionary of payment-mode codes and labels used by getPayType; it is appended to each time
     * the picker opens.
     */
    List<ComplaintBean.DataBean> complaintBean = new ArrayList<>();

    /**
     * Loads the payment_mode dictionary and only then calls getPayType, so labels exist before
     * codes are matched. The response code is not checked.
     */
    private void getDataType() {
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "payment_mode", ComplaintBean.class,
                new RetrofitManager.AbstractResultHandler<ComplaintBean>(this) {
                    @Override
                    public void onResult(ComplaintBean bean) {
                        complaintBean.addAll(bean.getData());
                        getPayType();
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
     * Records an offline payment for a bill: dueDate is the new starting date, pushDate the month
     * span, and payDeadline the original date part. Success needs code 1 and a true data flag; it
     * then closes the dialog and reloads page 1, and any other result shows the server message.
     */
    private void getofflinePay(String remark, String deductionAmount, String paymentMode, String billId, String dueDate, String pushDate, String payDeadline) {
        Map<String, Object> map = new HashMap<>();
        map.put("billId", billId);
        map.put("deductionAmount", deductionAmount);
        map.put("dueDate", dueDate);
        map.put("operationType", "线下缴费");
        map.put("paymentMode", paymentMode);
        map.put("pushDate", pushDate);
        map.put("remark", remark);
        map.put("payDeadline", payDeadline);
        RetrofitManager.sendPostRequestJson(CommonService.changePayment,
                map,
                SuccessBean.class,
                new RetrofitManager.AbstractResultHandler<SuccessBean>(context) {
                    @Override
                    public void onResult(SuccessBean bean) {
                        if (1 == bean.getCode()) {
                            if (bean.isData()) {
                                ToastUtils.show(PaymentStatusManagementActivity.this, "操作成功");
                                tDialog.dismiss();
                                search();
                            } else {
                                ToastUtils.show(PaymentStatusManagementActivity.this, bean.getMsg());
                            }
                        } else {
                            ToastUtils.show(PaymentStatusManagementActivity.this, bean.getMsg());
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
     * Picker granularity for the new starting date: isMonth comes from the bill unit and isDay
     * from the edit mode; both are read when the picker is built.
     */
    boolean isMonth = true;
    boolean isDay = false;
    /**
     * Amount from the latest interval calculation, used to prefill the waive discount.
     */
    String receiveAmount = "";

    /**
     * Changes a bill's state (unpaid or waive) over the interval from payIntervalStart to
     * payIntervalEnd, with the same success handling as getofflinePay: on success it closes the
     * dialog and reloads page 1.
     */
    private void getEditPay(String remark, String billStates, String operationType, String deductionAmount, String paymentMode, String billId, String payIntervalStart, String payIntervalEnd) {
        Map<String, Object> map = new HashMap<>();
        map.put("billId", billId);
        map.put("billStates", billStates);
        map.put("deductionAmount", deductionAmount);
        map.put("payIntervalEnd", payIntervalEnd);
        map.put("payIntervalStart", payIntervalStart);
        map.put("operationType", operationType);
        map.put("paymentMode", paymentMode);
        map.put("remark", remark);

        RetrofitManager.sendPostRequestJson(CommonService.editBillStatus,
                map,
                SuccessBean.class,
                new RetrofitManager.AbstractResultHandler<SuccessBean>(context) {
                    @Override
                    public void onResult(SuccessBean bean) {
                        if (1 == bean.getCode()) {
                            if (bean.isData()) {
                                ToastUtils.show(PaymentStatusManagementActivity.this, "操作成功");
                                tDialog.dismiss();
                                search();
                            } else {
                                ToastUtils.show(PaymentStatusManagementActivity.this, bean.getMsg());
                            }
                        } else {
                            ToastUtils.show(PaymentStatusManagementActivity.this, bean.getMsg());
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

    private void getBuilds() {
        // Reads the estate again from SpUtils at call time rather than using the field set in
        // initView.
        String estateId = (String) SpUtils.get(context, "estateId", "");
        String url = CommonService.getBuildsNew + "estateId=" + estateId;
        RetrofitManager.sendGetRequest(url,
                MeterReadingListBean.class,
                new RetrofitManager.AbstractResultHandler<MeterReadingListBean>(context) {
                    @Override
                    public void onResult(MeterReadingListBean bean) {
                        if (1 == bean.code) {
                            if (buildList.size() > 0) buildList.clear();
                            buildList.addAll(bean.data);
                            // Each name becomes usage label + name + 栋. The list is replaced on
                            // every load, so a name is never prefixed twice.
                            for (MeterReadingListBean.DataBean dataBean1 : buildList) {
                                String houseMapValue = CommonUtil.getHouseMapValue(PaymentStatusManagementActivity.this, dataBean1.usageType);
                                Log.e("usageType", "usageType" + houseMapValue);
                                dataBean1.name = houseMapValue + dataBean1.name + "栋";
                            }
                            SelectNumberWindowAdapter1 adapter = new SelectNumberWindowAdapter1(R.layout.item_housestatus_selectwindow, buildList);
                            if (buildList.size() > 6) {

                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, 500);
                                recyclerView.setLayoutParams(params);
                            }
                            recyclerView.setAdapter(adapter);
                            // Choosing a building resets the unit and room labels, filters and
                            // selectTagPos3, so the room picker again needs a unit.
                            adapter.setOnItemClickListener((adapter1, view1, position) -> {
                                selectTagPos2 = position;
                                selectTagPos3 = -1;
                                tvBuild.setText(buildList.get(position).name);
                                buildId = buildList.get(position).id;
                                tvUnit.setText("单元号");
                                tvRoom.setText("房间号");
                                unitId = "";
                                roomId = "";
                                transformersTip.dismissTip();
                            });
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

    private void getUnits(String buildId, String buildName) {
        String url = CommonService.getUnitsNew + buildId;
        RetrofitManager.sendGetRequest(url,
                MeterReadingListBean1.class,
                new RetrofitManager.AbstractResultHandler<MeterReadingListBean1>(PaymentStatusManagementActivity.this) {
                    @Override
                    public void onResult(MeterReadingListBean1 bean) {
                        if (1 == bean.code) {
                            // Replaces the unit list, so the indexes from a previous building no
                            // longer apply; the building's selection handler resets selectTagPos3.
                            if (unitList.size() > 0) unitList.clear();
                            unitList.addAll(bean.data);
                            SelectNumberWindowAdapter2 adapter = new SelectNumberWindowAdapter2(R.layout.item_housestatus_selectwindow, unitList);
                            if (unitList.size() > 6) {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, 500);
                                recyclerView.setLayoutParams(params);
                            }
                            recyclerView.setAdapter(adapter);
                            adapter.setOnItemClickListener((adapter1, view1, position) -> {
                                selectTagPos3 = position;
                                tvUnit.setText(unitList.get(position));
                                unitId = unitList.get(position);
                                tvRoom.setText("房间号");
                                roomId = "";
                                transformersTip.dismissTip();
                            });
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

    private void getRooms(String buildId, String unitName) {
        String url = CommonService.getRoomsNew + buildId + "&unitName=" + unitName;
        RetrofitManager.sendGetRequest(url,
                MeterReadingListBean3.class,
                new RetrofitManager.AbstractResultHandler<MeterReadingListBean3>(this) {
                    @Override
                    public void onResult(MeterReadingListBean3 bean) {
                        if (1 == bean.getCode()) {
                            if (roomList.size() > 0) roomList.clear();
                            roomList.addAll(bean.getData());
                            SelectNumberWindowAdapter3 adapter = new SelectNumberWindowAdapter3(R.layout.item_housestatus_selectwindow, roomList);
                            // An empty room list shows a toast and closes the popup; the adapter
                            // is still set on the closed list.
                            if (roomList.size() == 0) {
                                ToastUtils.show(context, "暂无数据");
                                transformersTip.dismissTip();
                            }
                            if (roomList.size() > 6) {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, 500);
                                recyclerView.setLayoutParams(params);
                            }
                            recyclerView.setAdapter(adapter);
                            adapter.setOnItemClickListener((adapter1, view1, position) -> {
                                selectTagPos4 = position;
                                tvRoom.setText(roomList.get(position).getName());
                                roomId = roomList.get(position).getId();
                                transformersTip.dismissTip();
                            });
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
     * Loads the estate's parking lots and puts "全部" first. Choosing a lot resets the area and
     * space filters and rebuilds areaListBean from the lot's comma-separated areas.
     */
    private void getArea() {
        String estateId = (String) SpUtils.get(context, "estateId", "");
        String companyId = (String) SpUtils.get(context, "companyId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("estateId", estateId);
        map.put("companyId", companyId);
        RetrofitManager.sendPostRequestJson(CommonService.getListParking,
                map,
                ParkingListBean.class,
                new RetrofitManager.AbstractResultHandler<ParkingListBean>(context) {
                    @Override
                    public void onResult(ParkingListBean bean) {
                        if (1 == bean.getCode()) {
                            if (parkingListBean.size() > 0) parkingListBean.clear();
                            ParkingListBean.DataDTO dataDTO = new ParkingListBean.DataDTO();
                            dataDTO.setName("全部");
                            dataDTO.setId("");
                            parkingListBean.add(dataDTO);
                            parkingListBean.addAll(bean.getData());
                            ParkingItemAdapter adapter = new ParkingItemAdapter(R.layout.item_housestatus_selectwindow, parkingListBean);
                            if (parkingListBean.size() > 6) {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, 500);
                                recyclerView.setLayoutParams(params);
                            }
                            recyclerView.setAdapter(adapter);
                            adapter.setOnItemClickListener((adapter1, view1, position) -> {
                                selectTagPos5 = position;
                                selectTagPos6 = -1;
                                tvBuild.setText(parkingListBean.get(position).getName());
                                buildId = parkingListBean.get(position).getId();
                                tvUnit.setText("区域");
                                tvRoom.setText("车位号");
                                unitId = "";
                                roomId = "";
                                areaListBean.clear();
                                areaListBean.add("全部");
                                // A lot with no area text leaves only "全部", so the area picker
                                // still has one entry.
                                if (!TextUtils.isEmpty(parkingListBean.get(position).getArea())) {
                                    String[] split = parkingListBean.get(position).getArea().split(",");
                                    for (int i = 0; i < split.length; i++) {
                                        areaListBean.add(split[i]);
                                    }

                                }
                                transformersTip.dismissTip();
                            });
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
     * Loads parking spaces for a lot and area, sending an empty area for "全部". Choosing a space
     * sets roomId, and the "全部" entry's empty id clears it.
     */
    private void getParkNumber(String parkingId, String area) {
        Map<String, Object> map = new HashMap<>();
        map.put("parkingId", parkingId);
        if ("全部".equals(area)) {
            map.put("area", "");
        } else {
            map.put("area", area);
        }
        RetrofitManager.sendPostRequestJson(CommonService.getPlaceByParkingNumber,
                map,
                ParkingNumberBean.class,
                new RetrofitManager.AbstractResultHandler<ParkingNumberBean>(this) {
                    @Override
                    public void onResult(ParkingNumberBean bean) {
                        if (1 == bean.getCode()) {
                            if (parkingNumberListBean.size() > 0) parkingNumberListBean.clear();
                            ParkingNumberBean.DataDTO dataDTO = new ParkingNumberBean.DataDTO();
                            dataDTO.setNumber("全部");
                            dataDTO.setId("");
                            parkingNumberListBean.add(dataDTO);
                            parkingNumberListBean.addAll(bean.getData());
                            ParkingNumberItemAdapter adapter = new ParkingNumberItemAdapter(
                                    R.layout.item_housestatus_selectwindow, parkingNumberListBean);
                            if (parkingNumberListBean.size() == 0) {
                                ToastUtils.show(context, "暂无数据");
                                transformersTip.dismissTip();
                            }
                            if (parkingNumberListBean.size() > 6) {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, 500);
                                recyclerView.setLayoutParams(params);
                            }
                            recyclerView.setAdapter(adapter);
                            adapter.setOnItemClickListener((adapter1, view1, position) -> {
                                // Parking spaces reuse the room index and roomId, because the
                                // query sends both as assetId.
                                selectTagPos4 = position;
                                tvRoom.setText(parkingNumberListBean.get(position).getNumber());
                                roomId = parkingNumberListBean.get(position).getId();
                                transformersTip.dismissTip();
                            });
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
}
