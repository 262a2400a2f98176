/*
 * Lists the unpaid bills of one charge item. The list can be filtered by building, unit and room,
 * or by parking lot, area and space, and by a date range, and it loads in pages. From the list the
 * user can send payment reminders for one bill, for checked bills or for all bills, and can edit a
 * bill's discount, record an offline payment or waive a bill. initView reads the Intent extras and
 * wires the list, then initLoad calls search, which resets state and calls getData to fill beans,
 * the list shared with the adapter. The filter popups from setMore only write the filter fields,
 * and each successful write action calls search again. A chargeType of "LIVING" switches every
 * request to the life-charge endpoints.
 */
package com.milelix.junbanshanghu.module.propertypayment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.milelix.junbanshanghu.module.propertypayment.adapter.UnpaidBillsItemAdapter;
import com.milelix.junbanshanghu.module.propertypayment.bean.ParkingListBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.ParkingNumberBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.PaySetingBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.SuccessBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.UnpaidBillListBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 未缴账单管理
 */
public class UnpaidBillsActivity extends BaseActivity {
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_enddate)
    TextView tvEnddate;
    @BindView(R.id.tv_build)
    TextView tvBuild;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Select-all icon in the batch bar; setAllCheck and the ll_check and tv_cancle handlers swap
     * it between the selected and unselected images.
     */
    @BindView(R.id.checkbox)
    ImageView check;
    /**
     * Made visible, together with llAll, once page 1 of a search returns at least one record;
     * nothing in this class hides it again.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Renders beans directly, so every change to beans or to their check and sort flags must be
     * followed by notifyDataSetChanged before the rows update.
     */
    private UnpaidBillsItemAdapter adapter;
    /**
     * Records the picker tag of the last filter click; setMore takes the tag as its own parameter
     * and reads that.
     */
    private int selectTag = -1;
    /**
     * 1-based page sent as current; search resets it to 1 and load-more adds 1 before each
     * request, so page 1 replaces beans and later pages append to it.
     */
    private int currentPage = 1;
    /**
     * Date filter text from the pickers; an empty string means no bound, and tv_search accepts
     * only both set or both empty.
     */
    private String start = "";
    private String end = "";
    /**
     * Read from shared preferences under "estateId" and appended directly after the list URL.
     */
    private String estateId = "";
    /**
     * Asset filters, where an empty string means all; in parking mode they hold the lot id, the
     * area name and the space id instead of building, unit and room.
     */
    private String buildId = "";
    private String unitId = "";
    /**
     * Taken from the Intent; "PARKING" switches labels and pickers to parking. The extra must be
     * present, since initView and onClick call equals on it.
     */
    private String assetType = "";
    private String roomId = "";
    /**
     * Sent only by pushAllBill as billStates; getData hard-codes billStates=1 in its URL.
     */
    private String status = "1";//状态
    private String feeId = "";//费项唯一标识
    private String chargeType = "";//费项类型
    private boolean isCall = true;//是否全部催缴
    private boolean isCheck = false;//是否选择全部
    TDialog tDialog2;
    /**
     * Backing list handed to the adapter, so it is cleared and refilled in place, never replaced.
     */
    private List<UnpaidBillListBean.DataDTO.RecordsDTO> beans = new ArrayList<>();
    /**
     * Reused buffer for batch reminders, cleared and refilled from the checked records on each
     * tv_all press in batch mode.
     */
    private List<String> Ids = new ArrayList<>();
    /**
     * Payment-mode dictionary entries; getPayType looks up labels here by dictValue, and
     * getDataType adds to the list without clearing it.
     */
    List<ComplaintBean.DataBean> complaintBean = new ArrayList<>();
    private int selectTagPos0 = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_unpaid_bills;
    }

    /**
     * Reads the extras, relabels the three filters for parking, and wires the adapter, the refresh
     * layout and the row handlers; no data is requested here, since loading starts in initLoad.
     */
    @Override
    public void initView() {
        // feeId and chargeType may be null if the extras are absent; the later
        // "LIVING".equals(chargeType) checks treat null as a non-life charge.
        feeId = getIntent().getStringExtra("feeId");
        assetType = getIntent().getStringExtra("assetType");
        chargeType = getIntent().getStringExtra("chargeType");
        estateId = SpUtils.getString(this, "estateId", "");
        rightBtn.setText("操作记录");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setTextColor(getResources().getColor(R.color.color_0024E1));
        if (assetType.equals("PARKING")) {
            tvBuild.setText("停车场");
            tvUnit.setText("区域");
            tvRoom.setText("车位号");
        }
        title.setText("未缴账单管理");
        rv.setLayoutManager(new LinearLayoutManager(UnpaidBillsActivity.this));
        adapter = new UnpaidBillsItemAdapter(R.layout.rv_item_unpaid_bills, beans);
        adapter.setFirst(chargeType);
        rv.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // Load-more fires only on an explicit pull-up, not when the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(false);//关闭自动加载
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // search resets the page and batch mode before fetching; finishRefresh then closes
                // the header at once, without waiting for the response.
                search();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request, and because currentPage is no longer 1,
                // getData appends instead of replacing.
                currentPage = currentPage + 1;
                getData();
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Opens the bill detail screen for the tapped record; the asset id goes under both
                // assetId and roomId, and the asset type under both arreaType and assetType.
                startActivity(new Intent(UnpaidBillsActivity.this, DetailsUnPaidBillManagementActivity.class).putExtra("id", beans.get(position).getId()).putExtra("arreaType", beans.get(position).getAssetType()).putExtra("serial", beans.get(position).getSerial()).putExtra("chargeType", chargeType).putExtra("assetId", beans.get(position).getAssetId()).putExtra("assetType", beans.get(position).getAssetType()).putExtra("roomId", beans.get(position).getAssetId()));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    // Toggles the row's check flag, redraws the list, then recounts through
                    // setAllCheck so the header icon matches.
                    case R.id.list_choice:
                        if (beans.get(position).isCheck()) {
                            beans.get(position).setCheck(false);
                        } else {
                            beans.get(position).setCheck(true);
                        }
                        adapter.notifyDataSetChanged();
                        setAllCheck();
                        break;
                    case R.id.tv_edit:
                        setEditDialog(beans.get(position));
                        break;
                    case R.id.tv_free:
                        // Type "2" opens the waiver dialog and "1" the offline-payment dialog;
                        // setDialog decides what each confirm sends.
                        setDialog("2", beans.get(position));
                        break;
                    case R.id.tv_offline:
                        setDialog("1", beans.get(position));
                        break;
                    case R.id.tv_ring:
                        // Reminder for a single bill; on success the whole list reloads from page
                        // 1.
                        pushBill(beans.get(position).getId());
                        break;
                    case R.id.tv_ring2:
                        // This button only shows a toast: pushStatus "0" gives the
                        // no-user-to-remind message, otherwise pushCount "0" gives the
                        // monthly-quota message, and any other combination does nothing.
                        if ("0".equals(beans.get(position).getPushStatus())) {
                            ToastUtils.show(UnpaidBillsActivity.this, "当前房屋下没有可催缴的用户，无法进行催缴");
                        } else {
                            if ("0".equals(beans.get(position).getPushCount())) {
                                ToastUtils.show(UnpaidBillsActivity.this, "每月可手动催缴3次，当前剩余0次");
                            }

                        }
                        break;
                }

            }
        });


    }

    /**
     * Fetches the allowed payment modes as one comma-separated string of ids, labels each id from
     * complaintBean and shows the result in the popup's recyclerView. It is called only from
     * getDataType's callback, after complaintBean is filled.
     */
    private void getPayType() {
        RetrofitManager.sendGetRequest(CommonService.getPaySetting, PaySetingBean.class, new RetrofitManager.AbstractResultHandler<PaySetingBean>(context) {
            @Override
            public void onResult(PaySetingBean paySetingBean) {
                if (1 == paySetingBean.getCode()) {
                    // Cleared first so that reopening the picker does not stack old modes.
                    list1.clear();
                    // A setting saved with no payment mode has no list and gives no modes.
                    String[] Ids = paySetingBean.getData().getPaySetting() == null ? new String[0] : paySetingBean.getData().getPaySetting().split(",");
                    // Each id becomes one entry; its name stays unset when no dictionary entry has
                    // that dictValue, and when several entries match, the last one wins.
                    for (int i = 0; i < Ids.length; i++) {
                        HouseStatusDiaBean.DataBean bean = new HouseStatusDiaBean.DataBean();
                        bean.setId(Ids[i]);
                        for (ComplaintBean.DataBean dataBean : complaintBean) {
                            if (dataBean.getDictValue().equals(Ids[i])) {
                                bean.setChargeName(dataBean.getDictLabel());
                            }
                        }
                        list1.add(bean);
                    }
                    // Three or more modes fix the popup list at 500 px high so it scrolls; with
                    // one or two the list wraps its content.
                    if (list1.size() > 2) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(params);
                    }
                    SelectNumberWindowAdapter adapter1 = new SelectNumberWindowAdapter(R.layout.item_housestatus_selectwindow, list1);
                    recyclerView.setAdapter(adapter1);
                    // Picking a mode writes its label into tvType2, the fee dialog's field, and
                    // its id into paytype, which the offline-payment confirm sends.
                    adapter1.setOnItemClickListener((adapter, view, position) -> {
                        selectTagPos1 = position;
                        tvType2.setText(list1.get(position).getChargeName());
                        paytype = list1.get(position).getId();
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
     * Loads the payment_mode dictionary and then chains to getPayType; the order matters because
     * getPayType reads its labels from complaintBean.
     */
    private void getDataType() {
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "payment_mode", ComplaintBean.class, new RetrofitManager.AbstractResultHandler<ComplaintBean>(this) {
            @Override
            public void onResult(ComplaintBean complaintTypeBean) {
                // No response code is checked here, unlike the other handlers; the returned data
                // is added as it comes.
                complaintBean.addAll(complaintTypeBean.getData());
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
     * First load is a plain search at page 1 with no filters chosen yet.
     */
    @Override
    public void initLoad() {
        search();
    }

    /**
     * Leaves batch mode: shows the select button, hides the check bar and the cancel button,
     * relabels tv_all for remind-all and clears isCheck, then fetches page 1. Old sort and check
     * flags go away when a successful page-1 response clears beans.
     */
    private void search() {
        currentPage = 1;
        isCall = true;
        isCheck = false;
        tvSelect.setVisibility(View.VISIBLE);
        llCheck.setVisibility(View.GONE);
        tvAll.setText("全部催缴");
        tvCancle.setVisibility(View.GONE);
        getData();
    }

    /**
     * 是否全部选中
     */
    private void setAllCheck() {
        // Counts checked records; isCheck and the icon turn selected only when every loaded record
        // is checked. For example, 3 of 4 checked gives unselected, and an empty list gives 0 ==
        // 0, which counts as all checked.
        int a = 0;
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).isCheck()) {
                a++;
            }
        }
        if (a == beans.size()) {
            isCheck = true;
            check.setImageResource(R.mipmap.icon_food_select);
        } else {
            isCheck = false;
            check.setImageResource(R.mipmap.icon_food_unselect);
        }
    }

    /**
     * Requests one page of unpaid bills with the current filters and merges it into beans; the
     * response is applied only when its code is 1.
     */
    private void getData() {
        String url = "";
        // "LIVING" selects the life-bill endpoint; any other value, null included, selects the
        // general one. The same split repeats in every write request below.
        if ("LIVING".equals(chargeType)) {
            url = CommonService.unPaidBillLifeList;
        } else {
            url = CommonService.unPaidBillList;
        }
        // Filters are concatenated into the query as they are, so empty ones go out as empty
        // values; billStates is fixed at 1 here, whatever status holds.
        RetrofitManager.sendGetRequest(url + estateId + "&assetBuildingId=" + buildId + "&assetId=" + roomId + "&assetUnit=" + unitId + "&billStates=1&payIntervalStart=" + start + "&payIntervalEnd=" + end + "&current=" + currentPage + "&chargeId=" + feeId, UnpaidBillListBean.class, new RetrofitManager.AbstractResultHandler<UnpaidBillListBean>(this) {

            @Override
            public void onResult(UnpaidBillListBean unpaidBillListBean) {
                if (1 == unpaidBillListBean.getCode()) {
                    // Page 1 replaces the list; when it has records the action bars are shown,
                    // otherwise tv_all is restyled grey.
                    if (1 == currentPage) {
                        beans.clear();
                        if (unpaidBillListBean.getData().getRecords().size() > 0) {
                            llAll.setVisibility(View.VISIBLE);
                            ll.setVisibility(View.VISIBLE);
                        } else {
                            tvAll.setBackgroundResource(R.drawable.bg_border_stroke_e4_22);
                            tvAll.setTextColor(getResources().getColor(R.color.color_C4C4C4));
                        }
                    }
                    beans.addAll(unpaidBillListBean.getData().getRecords());


                    // In batch mode, freshly loaded records also need the sort flag so appended
                    // pages match the rows already shown; the loop sets it on every record in
                    // beans.
                    if (!isCall) {
                        for (UnpaidBillListBean.DataDTO.RecordsDTO recordsDTO : beans) {
                            recordsDTO.setSort(true);
                        }
                    }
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
     * Routes every bound toolbar, filter and action click by view id.
     */
    @OnClick({R.id.rlBack, R.id.tv_select, R.id.tv_cancle, R.id.ll_check, R.id.right_btn, R.id.tv_all, R.id.tv_date, R.id.tv_enddate, R.id.tv_unit, R.id.tv_room, R.id.tv_search, R.id.tv_build})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_select:
                // Enters batch mode: sets the sort flag on every loaded record, shows the check
                // bar and the cancel button, relabels tv_all, and sets isCall false so tv_all
                // sends the checked ids.
                for (UnpaidBillListBean.DataDTO.RecordsDTO recordsDTO : beans) {
                    recordsDTO.setSort(true);
                }
                adapter.notifyDataSetChanged();
                tvSelect.setVisibility(View.GONE);
                llCheck.setVisibility(View.VISIBLE);
                tvAll.setText("批量催缴");
                isCall = false;
                tvCancle.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancle:
                // Leaves batch mode by clearing both the sort and the check flag on every record,
                // and restores the same toolbar state that search produces.
                for (UnpaidBillListBean.DataDTO.RecordsDTO recordsDTO : beans) {
                    recordsDTO.setSort(false);
                    recordsDTO.setCheck(false);
                }
                adapter.notifyDataSetChanged();
                tvSelect.setVisibility(View.VISIBLE);
                llCheck.setVisibility(View.GONE);
                tvAll.setText("全部催缴");
                isCall = true;
                tvCancle.setVisibility(View.GONE);
                check.setImageResource(R.mipmap.icon_food_unselect);
                tvSelectAll.setText("全选");
                break;
            case R.id.right_btn:
                // The operation log type is "4" for life charges and "1" otherwise, passed along
                // with the fee and asset context.
                String logType = "LIVING".equals(chargeType) ? "4" : "1";
                startActivity(new Intent(UnpaidBillsActivity.this, OperationRecordActivity.class).putExtra("logType", logType).putExtra("feeId", feeId).putExtra("assetType", assetType).putExtra("chargeType", chargeType));
                break;
            case R.id.ll_check:
                // Toggles select-all. Selecting skips records whose pushCount is "0", so some rows
                // can stay unchecked while the header shows selected; deselecting clears every
                // record.
                if (isCheck) {
                    isCheck = false;
                    isCall = false;
                    check.setImageResource(R.mipmap.icon_food_unselect);
                    for (UnpaidBillListBean.DataDTO.RecordsDTO recordsDTO : beans) {
                        recordsDTO.setCheck(false);
                    }
                    adapter.notifyDataSetChanged();
                    tvSelectAll.setText("全选");
                } else {
                    isCheck = true;
                    isCall = false;
                    check.setImageResource(R.mipmap.icon_food_select);
                    for (UnpaidBillListBean.DataDTO.RecordsDTO recordsDTO : beans) {
                        if (!"0".equals(recordsDTO.getPushCount())) {
                            recordsDTO.setCheck(true);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    tvSelectAll.setText("取消全选");
                }
                break;


            case R.id.tv_date:
                // Start-date picker with only the year, month and day columns; the text formatted
                // by SettlementActivity.getTime becomes start.
                TimePickerBuilder builder = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvDate.setText(SettlementActivity.getTime(date));
                        start = tvDate.getText().toString();
                    }
                });
                builder.setType(new boolean[]{true, true, true, false, false, false});
                builder.setCancelText("取消");
                builder.setSubmitText("确定");
                builder.setLabel("年", "月", "日", "时", "分", "秒");
                builder.build().show();
                break;
            case R.id.tv_enddate:
                // End-date picker built the same way; its formatted text becomes end.
                TimePickerBuilder builder1 = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvEnddate.setText(SettlementActivity.getTime(date));
                        end = tvEnddate.getText().toString();
                    }
                });
                builder1.setType(new boolean[]{true, true, true, false, false, false});
                builder1.setCancelText("取消");
                builder1.setSubmitText("确定");
                builder1.setLabel("年", "月", "日", "时", "分", "秒");
                builder1.build().show();
                break;
            case R.id.tv_search:
                // With both dates set, the strings are compared with compareTo and end must sort
                // strictly after start, so an identical pair gives 0 and shows the error. With
                // only one date set, the user is asked for both; with neither, a plain search
                // runs.
                if (!start.equals("") && !end.equals("")) {
                    Integer compareTime = Integer.valueOf(end.compareTo(start));
                    if (compareTime > 0) {
                        search();
                    } else {
                        ToastUtils.show(this, "开始时间不能大于结束时间");
                    }
                } else {
                    if (start.equals("") && end.equals("")) {
                        search();
                    } else {
                        ToastUtils.show(this, "请选择开始时间和结束时间");
                    }

                }

                break;
            case R.id.tv_all:
                // Remind-all sends the current filters. Batch mode collects the ids of the checked
                // records in list order and sends that list even when nothing is checked.
                if (isCall) {
                    pushAllBill();
                } else {
                    Ids.clear();
                    for (UnpaidBillListBean.DataDTO.RecordsDTO bean : beans) {
                        if (bean.isCheck()) {
                            Ids.add(bean.getId());
                        }
                    }
                    pushListBill(Ids);
                }

                break;
            case R.id.tv_build:
                // Parking mode uses tags 5, 6 and 7 (lot, area, space) and house mode uses 2, 3
                // and 4 (building, unit, room); each lower level opens only once its parent's
                // selected index is other than -1.
                if (assetType.equals("PARKING")) {
                    selectTag = 5;
                    setMore(tvBuild, 5);
                } else {
                    selectTag = 2;
                    setMore(tvBuild, 2);
                }
                break;
            case R.id.tv_unit:
                if (assetType.equals("PARKING")) {
                    selectTag = 6;
                    if (selectTagPos5 == -1) {
                        ToastUtils.show(context, "请选择停车场");
                    } else {
                        setMore(tvUnit, 6);
                    }
                } else {
                    selectTag = 3;
                    if (selectTagPos2 == -1) {
                        ToastUtils.show(context, "请选择楼栋");
                    } else {
                        setMore(tvUnit, 3);
                    }
                }

                break;
            case R.id.tv_room:
                if (assetType.equals("PARKING")) {
                    selectTag = 7;
                    if (selectTagPos6 == -1) {
                        ToastUtils.show(context, "请选择区域");
                    } else {
                        setMore(tvRoom, 7);
                    }
                } else {
                    selectTag = 4;
                    if (selectTagPos3 == -1) {
                        ToastUtils.show(context, "请选择单元");

                    } else {
                        setMore(tvRoom, 4);
                    }
                }

                break;
        }
    }

    /**
     * Discount-edit dialog; getEditPay dismisses it after a successful "编辑优惠" call.
     */
    TDialog tDialog;
    /**
     * Mode text field of the latest fee dialog; it is rebound on every setDialog, so getPayType's
     * pick writes into the dialog currently shown.
     */
    TextView tvType2;

    /**
     * Shows a bottom sheet for one bill that records an offline payment (type "1") or a waiver
     * (type "2"). Both confirms go through getEditPay, and the sheet cannot be dismissed by
     * touching outside it.
     */
    private void setDialog(String type, UnpaidBillListBean.DataDTO.RecordsDTO dataBean) {
        tDialog2 = new TListDialog.Builder(getSupportFragmentManager()).setLayoutRes(R.layout.dialog_fee_pay).setGravity(Gravity.BOTTOM).setDimAmount(0.6f).setScreenWidthAspect(((Activity) UnpaidBillsActivity.this), 1.0f).setCancelOutside(false).setOnBindViewListener(new OnBindViewListener() {
            @Override
            public void bindView(BindViewHolder viewHolder) {
                EditText tvRemark = viewHolder.getView(R.id.tv_remark);
                LinearLayout ll_type = viewHolder.getView(R.id.ll_type);
                tvType2 = viewHolder.getView(R.id.tv_type2);
                TextView tvType = viewHolder.getView(R.id.tv_type);
                // Only type "1" shows the tappable mode field; type "2" shows the fixed text view
                // in its place.
                if ("1".equals(type)) {
                    tvType2.setVisibility(View.VISIBLE);
                    tvType.setVisibility(View.GONE);
                } else {
                    tvType.setVisibility(View.VISIBLE);
                    tvType2.setVisibility(View.GONE);
                }

                tvType2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tag 0 opens the payment-mode popup, which loads the dictionary and then
                        // the allowed modes.
                        selectTag = 0;
                        setMore(tvType2, selectTag);
                    }
                });

                viewHolder.getView(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tDialog2.dismiss();
                    }
                });
                viewHolder.getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("1".equals(type)) {
                            // The check reads the dialog's visible text, not paytype; paytype is a
                            // field that keeps the last pick across dialogs.
                            if (TextUtils.isEmpty(tvType2.getText().toString())) {
                                ToastUtils.show(UnpaidBillsActivity.this, "请选择支付方式");
                            } else {
                                // Offline payment sends the picked mode, billStates "0" and a zero
                                // deduction.
                                getEditPay(tvRemark.getText().toString(), paytype, "0", "线下缴费", "0.00", dataBean.getId());
                            }
                        } else {
                            // Waiver sends mode "7", billStates "0" and the bill's payAmount as
                            // the deduction.
                            getEditPay(tvRemark.getText().toString(), "7", "0", "设为免单", dataBean.getPayAmount(), dataBean.getId());
                        }


                    }
                });
            }
        }).create();
        tDialog2.show();
    }

    /**
     * Sends a reminder for one bill, whose id is appended to the URL, with an empty JSON map as
     * the body. Success needs code 1 and data true, and anything else toasts the server message. A
     * success reloads page 1, which also leaves batch mode.
     */
    private void pushBill(String id) {
        Map<String, Object> map1 = new HashMap<>();
        String url = "";
        if ("LIVING".equals(chargeType)) {
            url = CommonService.lifepush;
        } else {
            url = CommonService.pushUnpaidBill;
        }
        RetrofitManager.sendPostRequestJson(url + id, map1, SuccessBean.class, new RetrofitManager.AbstractResultHandler<SuccessBean>(UnpaidBillsActivity.this) {
            @Override
            public void onResult(SuccessBean successBean) {
                if (1 == successBean.getCode()) {
                    if (successBean.isData()) {
                        ToastUtils.show(UnpaidBillsActivity.this, "催缴成功");
                        search();
                    } else {
                        ToastUtils.show(UnpaidBillsActivity.this, successBean.getMsg());
                    }
                } else {
                    ToastUtils.show(UnpaidBillsActivity.this, successBean.getMsg());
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
     * Posts the id list through sendPostRequestJsonForList to the life or general batch endpoint;
     * the result is handled the same way as in pushBill.
     */
    private void pushListBill(List<String> listIds) {
        String url = "";
        if ("LIVING".equals(chargeType)) {
            url = CommonService.lifepushList;
        } else {
            url = CommonService.pushUnpaidListBill;
        }
        RetrofitManager.sendPostRequestJsonForList(url, listIds, SuccessBean.class, new RetrofitManager.AbstractResultHandler<SuccessBean>(UnpaidBillsActivity.this) {
            @Override
            public void onResult(SuccessBean successBean) {
                if (1 == successBean.getCode()) {
                    if (successBean.isData()) {
                        ToastUtils.show(UnpaidBillsActivity.this, "催缴成功");
                        search();
                    } else {
                        ToastUtils.show(UnpaidBillsActivity.this, successBean.getMsg());
                    }
                } else {
                    ToastUtils.show(UnpaidBillsActivity.this, successBean.getMsg());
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
     * Sends the active filters so that the server picks the bills to remind. Unlike getData it
     * sends status as billStates, names the dates payStartDeadline and payEndDeadline, and
     * includes currentPage.
     */
    private void pushAllBill() {
        Map<String, Object> map1 = new HashMap<>();
        map1.put("assetBuildingId", buildId);
        map1.put("assetId", roomId);
        map1.put("assetUnit", unitId);
        map1.put("billStates", status);
        map1.put("payStartDeadline", start);
        map1.put("payEndDeadline", end);
        map1.put("current", currentPage);
        map1.put("chargeId", feeId);
        map1.put("estateId", estateId);
        String url = "";
        if ("LIVING".equals(chargeType)) {
            url = CommonService.lifepushAll;
        } else {
            url = CommonService.pushUnpaidAllBill;
        }
        RetrofitManager.sendPostRequestJson(url, map1, SuccessBean.class, new RetrofitManager.AbstractResultHandler<SuccessBean>(UnpaidBillsActivity.this) {
            @Override
            public void onResult(SuccessBean successBean) {
                if (1 == successBean.getCode()) {
                    if (successBean.isData()) {
                        ToastUtils.show(UnpaidBillsActivity.this, "催缴成功");
                        search();
                    } else {
                        ToastUtils.show(UnpaidBillsActivity.this, successBean.getMsg());
                    }
                } else {
                    ToastUtils.show(UnpaidBillsActivity.this, successBean.getMsg());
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
     * Buildings from getBuilds; names are rewritten in place with the usage label and a "栋"
     * suffix.
     */
    private List<MeterReadingListBean.DataBean> list2 = new ArrayList<>();
    /**
     * Unit names of the chosen building; each string serves as both the label and the unitId
     * filter.
     */
    private List<String> list3 = new ArrayList<>();
    /**
     * Rooms of the chosen unit, from getRooms.
     */
    private List<MeterReadingListBean3.DataBean> list4 = new ArrayList<>();
    /**
     * Recycler inside the popup created last; the async loaders set their adapters on it when
     * their responses arrive.
     */
    private RecyclerView recyclerView;
    /**
     * Indexes of the chosen building and unit in list2 and list3, where -1 means none; they gate
     * the unit and room pickers.
     */
    private int selectTagPos2 = -1;
    private int selectTagPos3 = -1;
    private int selectTagPos4 = -1;

    /**
     * Index of the payment mode last picked in getPayType.
     */
    private int selectTagPos1 = -1;

    /**
     * 弹出选择框，selectTag：0 支付方式，2 楼栋，3 单元，4 房间，5 停车场，6 区域，7 车位号
     */
    public void setMore(View view, int selectTag) {
        transformersTip = new TransformersTip(view, R.layout.layout_house_dialog) {
            @Override
            protected void initView(View contentView) {
                // Kept in a field because the network callbacks below fill it after this method
                // returns.
                recyclerView = contentView.findViewById(R.id.recycler);
                //设置垂直排列方式
                recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

                if (selectTag == 0) {
                    getDataType();
                } else {
                    if (selectTag == 2) {
                        getBuilds();
                    } else if (selectTag == 3) {
                        // Reads list2 and list3 at the selected positions; onClick opens these
                        // tags only after the parent is chosen, so the indexes are not -1.
                        getUnits(list2.get(selectTagPos2).id, list2.get(selectTagPos2).name);
                    } else if (selectTag == 4) {
                        getRooms(list2.get(selectTagPos2).id, list3.get(selectTagPos3));
                    } else if (selectTag == 1) {


                    } else {
                        if (selectTag == 5) {
                            getArea();
                        } else if (selectTag == 6) {
                            // The area list comes from the lot chosen in getArea, with "全部"
                            // followed by that lot's areas. Position 0 clears unitId, and any
                            // other position sends the area name; a pick also clears the space
                            // filter.
                            if (areaListBean.size() > 0) {
                                ParkingAreaItemAdapter adapter1 = new ParkingAreaItemAdapter(R.layout.item_housestatus_selectwindow, areaListBean);
                                recyclerView.setAdapter(adapter1);

                                adapter1.setOnItemClickListener((adapter, view, position) -> {
                                    selectTagPos6 = position;
                                    tvUnit.setText(areaListBean.get(position));
                                    unitId = position == 0 ? "" : areaListBean.get(position);
                                    tvRoom.setText("车位号");
                                    roomId = "";
                                    transformersTip.dismissTip();
                                });
                            } else {
                                ToastUtils.show(UnpaidBillsActivity.this, "暂无数据");
                            }

                        } else if (selectTag == 7) {
                            // Space lookup uses the chosen lot's id and area string; at area
                            // position 0 that string is the "全部" label itself.
                            getParkNumber(parkingListBean.get(selectTagPos5).getId(), areaListBean.get(selectTagPos6));
                        }
                    }
                }
            }

        };


        // Popup styling: grey shadow, 8 dp arrow, dimmed background and dismissal on an outside
        // touch.
        transformersTip.setShadowColor(Color.parseColor("#ADADAD"));
        transformersTip.setArrowHeightDp(8);
        transformersTip.setTipGravity(144);
        transformersTip.setBackgroundDimEnabled(true);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }

    /**
     * Parking lots with a leading "全部" entry, plus the area strings of the chosen lot with "全部"
     * first.
     */
    private List<ParkingListBean.DataDTO> parkingListBean = new ArrayList<>();
    private List<String> areaListBean = new ArrayList<>();
    /**
     * Indexes of the chosen lot and area, where -1 means none; picking a lot resets the area
     * index.
     */
    private int selectTagPos5 = -1;
    private int selectTagPos6 = -1;

    /**
     * Lists the parking lots for the estateId and companyId stored in preferences, and puts a "全部"
     * entry with an empty id first so that choosing it clears the lot filter.
     */
    private void getArea() {
        String estateId = (String) SpUtils.get(context, "estateId", "");
        String companyId = (String) SpUtils.get(context, "companyId", "");

        HashMap<String, Object> maps = new HashMap<>();
        maps.put("estateId", estateId);
        maps.put("companyId", companyId);
        RetrofitManager.sendPostRequestJson(CommonService.getListParking, maps, ParkingListBean.class, new RetrofitManager.AbstractResultHandler<ParkingListBean>(context) {

            @Override
            public void onResult(ParkingListBean getCarInfoBean) {
                if (1 == getCarInfoBean.getCode()) {
                    parkingListBean.clear();
                    ParkingListBean.DataDTO car1 = new ParkingListBean.DataDTO();
                    car1.setName("全部");
                    car1.setId("");
                    parkingListBean.add(car1);
                    parkingListBean.addAll(getCarInfoBean.getData());
                    ParkingItemAdapter adapter1 = new ParkingItemAdapter(R.layout.item_housestatus_selectwindow, parkingListBean);
                    // More than 6 rows, the "全部" row included, fix the popup list at 500 px high.
                    if (parkingListBean.size() > 6) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(params);
                    }
                    recyclerView.setAdapter(adapter1);

                    adapter1.setOnItemClickListener((adapter, view, position) -> {
                        // Picking a lot voids the area choice, resets the area and space labels
                        // and filters, and rebuilds the area list from the lot's comma-separated
                        // area field; an empty field leaves only "全部".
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

                        if (!TextUtils.isEmpty(parkingListBean.get(position).getArea())) {
                            String[] areas = parkingListBean.get(position).getArea().split(",");
                            for (int i = 0; i < areas.length; i++) {
                                areaListBean.add(areas[i]);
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
     * Parking spaces for the chosen lot and area, with "全部" first.
     */
    private List<ParkingNumberBean.DataDTO> parkingNumberListBean = new ArrayList<>();

    /**
     * Posts parkingId and area and lists the returned spaces after a "全部" entry with an empty id,
     * so choosing it clears roomId.
     */
    private void getParkNumber(String parkingId, String area) {

        HashMap<String, Object> maps = new HashMap<>();
        maps.put("parkingId", parkingId);
        maps.put("area", area);
        RetrofitManager.sendPostRequestJson(CommonService.getPlaceByParkingNumber, maps, ParkingNumberBean.class, new RetrofitManager.AbstractResultHandler<ParkingNumberBean>(UnpaidBillsActivity.this) {

            @Override
            public void onResult(ParkingNumberBean getCarInfoBean) {
                if (1 == getCarInfoBean.getCode()) {
                    parkingNumberListBean.clear();
                    ParkingNumberBean.DataDTO car1 = new ParkingNumberBean.DataDTO();
                    car1.setNumber("全部");
                    car1.setId("");
                    parkingNumberListBean.add(car1);
                    parkingNumberListBean.addAll(getCarInfoBean.getData());
                    ParkingNumberItemAdapter adapter1 = new ParkingNumberItemAdapter(R.layout.item_housestatus_selectwindow, parkingNumberListBean);
                    if (parkingNumberListBean.size() == 0) {
                        ToastUtils.show(context, "暂无数据");
                        transformersTip.dismissTip();
                    }
                    if (parkingNumberListBean.size() > 6) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(params);
                    }

                    recyclerView.setAdapter(adapter1);
                    adapter1.setOnItemClickListener((adapter, view, position) -> {
                        // The chosen space's id becomes the roomId filter.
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


    /**
     * Loads the estate's buildings and rewrites each name as usage label + name + "栋"; that text
     * also fills tvBuild. The rewrite applies to fresh data because list2 is cleared and refilled
     * on each load.
     */
    private void getBuilds() {
        String estateId = (String) SpUtils.get(context, "estateId", "");
        RetrofitManager.sendGetRequest(CommonService.getBuildsNew + "estateId=" + estateId, MeterReadingListBean.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean>(context) {

            @Override
            public void onResult(MeterReadingListBean getCarInfoBean) {
                if (1 == getCarInfoBean.code) {
                    list2.clear();
                    list2.addAll(getCarInfoBean.data);
                    for (MeterReadingListBean.DataBean dataBean : list2) {
                        String houseType = CommonUtil.getHouseMapValue(UnpaidBillsActivity.this, dataBean.usageType);
                        dataBean.name = houseType + dataBean.name + "栋";
                    }
                    SelectNumberWindowAdapter1 adapter1 = new SelectNumberWindowAdapter1(R.layout.item_housestatus_selectwindow, list2);
                    if (list2.size() > 6) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(params);
                    }
                    recyclerView.setAdapter(adapter1);

                    adapter1.setOnItemClickListener((adapter, view, position) -> {
                        // Picking a building resets the unit index to -1, so the room picker stays
                        // blocked until a unit is chosen, and clears the unit and room filters.
                        selectTagPos2 = position;
                        selectTagPos3 = -1;
                        tvBuild.setText(list2.get(position).name);
                        tvUnit.setText("单元号");
                        tvRoom.setText("房间号");
                        unitId = "";
                        roomId = "";
                        buildId = list2.get(position).id;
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
     * Loads the unit names of the building whose id is appended to the URL; units are plain
     * strings.
     */
    private void getUnits(String unitId1, String name) {

        RetrofitManager.sendGetRequest(CommonService.getUnitsNew + unitId1, MeterReadingListBean1.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean1>(UnpaidBillsActivity.this) {

            @Override
            public void onResult(MeterReadingListBean1 getCarInfoBean) {
                if (1 == getCarInfoBean.code) {
                    list3.clear();
                    list3.addAll(getCarInfoBean.data);
                    SelectNumberWindowAdapter2 adapter1 = new SelectNumberWindowAdapter2(R.layout.item_housestatus_selectwindow, list3);
                    if (list3.size() > 6) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(params);
                    }

                    recyclerView.setAdapter(adapter1);
                    adapter1.setOnItemClickListener((adapter, view, position) -> {
                        // Picking a unit sets the unit filter and clears the room filter and
                        // label.
                        selectTagPos3 = position;
                        tvUnit.setText(list3.get(position));
                        unitId = list3.get(position);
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

    /**
     * list1 holds the payment modes built by getPayType for the mode popup.
     */
    private List<HouseStatusDiaBean.DataBean> list = new ArrayList<>();
    private List<HouseStatusDiaBean.DataBean> list1 = new ArrayList<>();

    /**
     * Requests the rooms of a building id, with the unit name sent as unitName; picking one sets
     * roomId to that room's id.
     */
    private void getRooms(String unitId1, String name) {
        RetrofitManager.sendGetRequest(CommonService.getRoomsNew + unitId1 + "&unitName=" + name, MeterReadingListBean3.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean3>(UnpaidBillsActivity.this) {

            @Override
            public void onResult(MeterReadingListBean3 getCarInfoBean) {
                if (1 == getCarInfoBean.getCode()) {
                    list4.clear();
                    list4.addAll(getCarInfoBean.getData());
                    SelectNumberWindowAdapter3 adapter1 = new SelectNumberWindowAdapter3(R.layout.item_housestatus_selectwindow, list4);
                    // An empty result shows a toast and closes the popup; the empty adapter is
                    // still set on the recycler afterwards.
                    if (list4.size() == 0) {
                        ToastUtils.show(context, "暂无数据");
                        transformersTip.dismissTip();
                    }
                    if (list4.size() > 6) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(params);
                    }

                    recyclerView.setAdapter(adapter1);
                    adapter1.setOnItemClickListener((adapter, view, position) -> {
                        selectTagPos4 = position;
                        tvRoom.setText(list4.get(position).getName());
                        roomId = list4.get(position).getId();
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
     * Popup created last by setMore; every dismissTip in the pick handlers closes that one.
     */
    TransformersTip transformersTip;

    /**
     * Shows a bill's details with an editable discount and a live preview of payAmount minus the
     * discount. Confirm sends the discount with billStates unchanged, no payment mode and the
     * operation "编辑优惠".
     */
    private void setEditDialog(UnpaidBillListBean.DataDTO.RecordsDTO dataBean) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager()).setLayoutRes(R.layout.dialog_feeun_unpaid_edit).setGravity(Gravity.BOTTOM).setDimAmount(0.6f).setScreenWidthAspect(((Activity) UnpaidBillsActivity.this), 1.0f).setCancelOutside(false).setOnBindViewListener(new OnBindViewListener() {
            @Override
            public void bindView(BindViewHolder viewHolder) {
                TextView tv_name = viewHolder.getView(R.id.tv_name);
                TextView tv_area = viewHolder.getView(R.id.tv_area);
                TextView tv_fee_name = viewHolder.getView(R.id.tv_fee_name);
                TextView tv_time = viewHolder.getView(R.id.tv_time);
                TextView tv_end_time = viewHolder.getView(R.id.tv_end_time);
                TextView tv_payadble_time = viewHolder.getView(R.id.tv_payadble_time);
                TextView tv_payadble_amount = viewHolder.getView(R.id.tv_payadble_amount);
                TextView tv_paid_amount = viewHolder.getView(R.id.tv_paid_amount);
                EditText et_discount_amount = viewHolder.getView(R.id.et_discount_amount);
                TextView tv_is_paid = viewHolder.getView(R.id.tv_is_paid);
                EditText tv_remark2 = viewHolder.getView(R.id.tv_remark2);
                TextView tv_remark = viewHolder.getView(R.id.tv_remark);
                LinearLayout ll_water = viewHolder.getView(R.id.ll_water);
                LinearLayout ll_property = viewHolder.getView(R.id.ll_property);
                TextView tv_meter = viewHolder.getView(R.id.tv_meter);
                // Life charges show the meter reading; other charges show the payment time and the
                // billing interval.
                if ("LIVING".equals(chargeType)) {
                    ll_water.setVisibility(View.VISIBLE);
                    ll_property.setVisibility(View.GONE);
                    tv_meter.setText(dataBean.getCurMeter() + "升");

                } else {
                    ll_property.setVisibility(View.VISIBLE);
                    ll_water.setVisibility(View.GONE);
                    tv_payadble_time.setText(dataBean.getPaymentTime());
                    // split(" ")[0] keeps only the text before the first space, such as the date
                    // part of a date-time string.
                    tv_time.setText(dataBean.getPayIntervalStart().split(" ")[0]);
                    tv_end_time.setText(dataBean.getPayIntervalEndShow().split(" ")[0]);
                }

                // The field is prefilled only when the stored deduction is not the exact string
                // "0.00"; the comparison is on text, so "0" would still prefill.
                if (!dataBean.getDeductionAmount().equals("0.00")) {
                    et_discount_amount.setText("" + dataBean.getDeductionAmount());
                }

                tv_payadble_amount.setText(dataBean.getReceiveAmount() + "元");
                tv_area.setText(dataBean.getArea() + "m²");

                tv_fee_name.setText(dataBean.getChargeName());
                tv_remark.setText(dataBean.getRemark());
                tv_paid_amount.setText(dataBean.getPayAmount() + "元");

                // Parking names join lot, area and space directly; house names add "栋" after the
                // building and "单元" after the unit.
                if (dataBean.getAssetType().equals("PARKING")) {
                    tv_name.setText(dataBean.getAssetBuildingName() + dataBean.getAssetUnit() + dataBean.getAssetNum());
                } else {
                    tv_name.setText(dataBean.getAssetBuildingName() + "栋" + dataBean.getAssetUnit() + "单元" + dataBean.getAssetNum());

                }
                // billStates 1 shows "否" and any other value shows "是".
                if (1 == dataBean.getBillStates()) {
                    tv_is_paid.setText("否");
                } else {
                    tv_is_paid.setText("是");
                }

                et_discount_amount.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {


                        // Limits input to two decimals. For "12.345" the dot is at 2 and 6-1-2 = 3
                        // > 2, so the text is cut to subSequence(0,5) = "12.34" and the cursor
                        // moves to the end; setText runs this watcher again with the trimmed text.
                        if (s.toString().contains(".")) {
                            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                                s = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1);
                                et_discount_amount.setText(s);
                                et_discount_amount.setSelection(s.length());
                            }
                        }

                        // A lone "." becomes "0." with the cursor placed after the dot.
                        if (s.toString().trim().substring(0).equals(".")) {
                            s = "0" + s;
                            et_discount_amount.setText(s);
                            et_discount_amount.setSelection(2);
                        }


                        // A leading zero may be followed only by a dot: "05" becomes "0" with the
                        // cursor at 1, while "0.5" is kept.
                        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                            if (!s.toString().substring(1, 2).equals(".")) {
                                et_discount_amount.setText(s.subSequence(0, 1));
                                et_discount_amount.setSelection(1);
                                return;
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        // The preview is payAmount minus the discount, formatted to two decimals;
                        // for example, payAmount "100.00" with discount "12.5" shows "87.50元". An
                        // empty field shows payAmount unchanged.
                        if (!TextUtils.isEmpty(et_discount_amount.getText().toString())) {
                            double a = Double.parseDouble(et_discount_amount.getText().toString());
                            double b = Double.parseDouble(dataBean.getPayAmount());
                            double sum = b - a;
                            DecimalFormat df = new DecimalFormat("#0.00");
                            tv_paid_amount.setText(df.format(sum) + "元");
                        } else {
                            tv_paid_amount.setText(dataBean.getPayAmount() + "元");
                        }

                    }
                });


                viewHolder.getView(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tDialog.dismiss();
                    }
                });
                viewHolder.getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // An empty discount is sent as "0.00"; the payment mode is an empty string
                        // for edits.
                        if (!TextUtils.isEmpty(et_discount_amount.getText().toString())) {
                            getEditPay(tv_remark2.getText().toString(), "", dataBean.getBillStates() + "", "编辑优惠", et_discount_amount.getText().toString(), dataBean.getId());
                        } else {
                            getEditPay(tv_remark2.getText().toString(), "", dataBean.getBillStates() + "", "编辑优惠", "0.00", dataBean.getId());

                        }

                    }
                });
            }
        }).create();
        tDialog.show();
    }

    /**
     * Id of the payment mode picked in the mode popup, sent by the offline-payment confirm.
     */
    String paytype = "";

    /**
     * Posts a manual bill update to the life or general endpoint. On success it closes the edit
     * dialog when feeName is "编辑优惠" and the fee dialog otherwise, then reloads page 1, so the
     * caller's feeName decides which dialog field is dismissed.
     */
    private void getEditPay(String remark, String payType, String billStates, String feeName, String deductionAmount, String billListId) {
        Map<String, Object> map2 = new HashMap<>();
        map2.put("id", billListId);
        map2.put("billStates", billStates);
        map2.put("deductionAmount", deductionAmount);
        map2.put("operationType", feeName);
        map2.put("paymentMode", payType);
        map2.put("remark", remark);
        String url = "";
        if ("LIVING".equals(chargeType)) {
            url = CommonService.updateLifeManual;
        } else {
            url = CommonService.updateManual;
        }
        RetrofitManager.sendPostRequestJson(url, map2, SuccessBean.class, new RetrofitManager.AbstractResultHandler<SuccessBean>(context) {
            @Override
            public void onResult(SuccessBean successBean) {
                if (1 == successBean.getCode()) {
                    if (successBean.isData()) {
                        ToastUtils.show(UnpaidBillsActivity.this, "操作成功");
                        if ("编辑优惠".equals(feeName)) {
                            tDialog.dismiss();
                        } else {
                            tDialog2.dismiss();
                        }
                        search();
                    } else {
                        ToastUtils.show(UnpaidBillsActivity.this, successBean.getMsg());
                    }
                } else {
                    ToastUtils.show(UnpaidBillsActivity.this, successBean.getMsg());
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
     * House-purpose dictionary entries, filled by getHouseType.
     */
    List<ComplaintBean.DataBean> typeBean = new ArrayList<>();

    /**
     * Loads the biz_property_house_purpose dictionary into typeBean, replacing its earlier
     * contents, and then loads the buildings.
     */
    private void getHouseType() {
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "biz_property_house_purpose", ComplaintBean.class, new RetrofitManager.AbstractResultHandler<ComplaintBean>(this) {
            @Override
            public void onResult(ComplaintBean complaintTypeBean) {
                typeBean.clear();
                typeBean.addAll(complaintTypeBean.getData());
                getBuilds();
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
