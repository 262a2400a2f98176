/*
 * Lists a property estate's fee bills page by page and sends payment reminders for one bill, for
 * hand-picked bills, or for every bill that matches the current filters. Filter values picked from
 * popup lists and date pickers are kept as strings in fields; getData sends them all in one query,
 * and pushAllBill sends the same values as a map. Location filters cascade in a fixed order:
 * building, then unit, then room, or, for parking, lot, then area, then space. Each step reads the
 * index saved by the step before it. The isCall flag switches the bottom button between "remind
 * all by filter" and "remind the checked rows". A successful reminder calls search, which reloads
 * page one and leaves batch mode.
 */
package com.milelix.junbanshanghu.module.propertypayment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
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
import com.milelix.junbanshanghu.module.propertypayment.adapter.FeeCallListItemAdapter;
import com.milelix.junbanshanghu.module.propertypayment.adapter.ParkingAreaItemAdapter;
import com.milelix.junbanshanghu.module.propertypayment.adapter.ParkingItemAdapter;
import com.milelix.junbanshanghu.module.propertypayment.adapter.ParkingNumberItemAdapter;
import com.milelix.junbanshanghu.module.propertypayment.bean.FeeCallListBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.ParkingListBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.ParkingNumberBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.SuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen class; the layout comes from getLayoutId, and BaseActivity is expected to call initView
 * and then initLoad.
 */
public class FeeCallListActivity extends BaseActivity {

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_enddate)
    TextView tvEnddate;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.checkbox)
    ImageView check;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * Shows the records held in beans; clicks on rows and on their child views are wired in
     * initView.
     */
    private FeeCallListItemAdapter adapter;
    /**
     * Code of the popup last opened from onClick: 1 status, 2 building, 3 unit, 4 room, 5 parking
     * lot, 6 area, 7 parking space.
     */
    private int selectTag = -1;
    /**
     * One-based page number for the bill query; search resets it to 1 and load-more increments it.
     */
    private int currentPage = 1;
    /**
     * Query filters; an empty string is sent as an empty parameter rather than being left out.
     * feeId and assetType come from the intent, and estateId comes from SpUtils.
     */
    private String start = "", end = "", estateId = "", buildId = "", unitId = "", assetType = "", roomId = "", status = "",feeId = "";
    /**
     * isCall is true in "remind all" mode and false once batch selection starts; isCheck follows
     * the select-all icon shown in llCheck.
     */
    private boolean isCall = true, isCheck = false;
    /**
     * Backing list shared with the adapter, so any change must be followed by
     * notifyDataSetChanged.
     */
    private List<FeeCallListBean.DataDTO.RecordsDTO> beans = new ArrayList<>();
    /**
     * Reused buffer of checked bill ids for the batch reminder; it is cleared before each fill.
     */
    private List<String> Ids = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_fee_call_list;
    }

    @Override
    public void initView() {
        // The launching intent must carry an assetType extra, because equals is called on it
        // without a null check.
        feeId = getIntent().getStringExtra("feeId");
        assetType = getIntent().getStringExtra("assetType");
        estateId = SpUtils.getString(this, "estateId", "");
        // For parking assets the three location filters are relabelled as lot, area and space, and
        // onClick then routes them to popups 5 to 7 instead of 2 to 4.
        if (assetType.equals("PARKING")) {
            tvBuild.setText("停车场");
            tvUnit.setText("区域");
            tvRoom.setText("车位号");

        }
        title.setText("费用催缴管理");
        rv.setLayoutManager(new LinearLayoutManager(FeeCallListActivity.this));
        adapter = new FeeCallListItemAdapter(R.layout.rv_item_fee_call, beans);
        rv.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(context)); // 自定义头部样式
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // With auto load-more off, the next page is fetched only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner is finished right after the request is sent, not when the response
                // arrives.
                search();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is advanced before the request; getData then appends the
                // results, or marks no more data if the page comes back empty.
                currentPage++;
                getData();
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        // A row tap opens the bill detail screen. Note that the asset type travels under the key
        // "arreaType" and the asset id under "roomId".
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(FeeCallListActivity.this, DetailsOfFeeCollectionManagementActivity.class)
                        .putExtra("id", beans.get(position).getId())
                        .putExtra("arreaType", beans.get(position).getAssetType())
                        .putExtra("serial", beans.get(position).getSerial())
                        .putExtra("roomId", beans.get(position).getAssetId())
                );
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Toggles this row's check flag. The whole list is then redrawn, and
                    // setAllCheck brings the select-all icon into line with the rows.
                    case R.id.list_choice:
                        if (beans.get(position).isCheck()) {
                            beans.get(position).setCheck(false);
                        } else {
                            beans.get(position).setCheck(true);
                        }
                        adapter.notifyDataSetChanged();
                        setAllCheck();
                        break;
                    // Sends a reminder for this single bill; on success the list reloads from page
                    // one.
                    case R.id.tv_ring:
                        pushBill(beans.get(position).getId());
                        break;
                    // This button only explains why no reminder can be sent and makes no request.
                    // A pushStatus of "0" gets the no-recipient message; otherwise a pushCount of
                    // "0" gets the no-attempts-left message.
                    case R.id.tv_ring2:
                        if ("0".equals(beans.get(position).getPushStatus())) {
                            ToastUtils.show(FeeCallListActivity.this, "当前房屋下没有可催缴的用户，无法进行催缴");
                        } else {
                            if ("0".equals(beans.get(position).getPushCount())) {
                                ToastUtils.show(FeeCallListActivity.this, "每月可手动催缴3次，当前剩余0次");
                            }
                        }
                        break;
                }
            }
        });

    }

    /**
     * Starts a fresh query: page 1, paging re-enabled, batch mode left, and the bottom button set
     * back to "remind all".
     */
    private void search() {
        currentPage = 1;
        // Clears any no-more-data state left by an earlier load-more, so pulling up works again
        // for the new filter.
        refreshLayout.setNoMoreData(false);
        isCall = true;
        isCheck = false;
        tvSelect.setVisibility(View.VISIBLE);
        llCheck.setVisibility(View.GONE);
        tvAll.setText("全部催缴");
        tvCancle.setVisibility(View.GONE);
        getData();
    }

    /**
     * Counts the checked rows and shows the select-all icon only when every row is checked. With
     * an empty list the count 0 equals the size 0, so the icon shows as selected.
     */
    private void setAllCheck() {
        int checkSum = 0;
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).isCheck()) {
                checkSum++;
            }
        }
        if (checkSum == beans.size()) {
            isCheck = true;
            check.setImageResource(R.mipmap.icon_food_select);
        } else {
            isCheck = false;
            check.setImageResource(R.mipmap.icon_food_unselect);
        }

    }

    /**
     * First load, using the intent's feeId and the stored estateId, with every other filter empty.
     */
    @Override
    public void initLoad() {

        getData();
    }

    private void getData() {
        // CommonService.billPage is followed directly by estateId, then by the other filters as
        // query parameters, the page number and chargeId.
        RetrofitManager.sendGetRequest(CommonService.billPage + estateId + "&assetBuildingId=" + buildId + "&assetId=" + roomId + "&assetUnit=" + unitId + "&billStates=" + status + "&payStartDeadline=" + start + "&payEndDeadline=" + end + "&current=" + currentPage + "&chargeId=" + feeId, FeeCallListBean.class, new RetrofitManager.AbstractResultHandler<FeeCallListBean>(this) {
            @Override
            public void onResult(FeeCallListBean bean) {
                if (1 == bean.getCode()) {
                    // On page 1 the list is replaced; on later pages the records are appended.
                    if (1 == currentPage) {
                        beans.clear();
                        if (bean.getData().getRecords().size() > 0) {
                            tvResult.setVisibility(View.GONE);
                            llAll.setVisibility(View.VISIBLE);
                            ll.setVisibility(View.VISIBLE);
                        } else {
                            // An empty first page greys out the "remind all" button. tvResult and
                            // the list containers stay as they were.
                            tvAll.setBackgroundResource(R.drawable.bg_border_stroke_e4_22);
                            tvAll.setTextColor(getResources().getColor(R.color.color_C4C4C4));
                        }

                    } else {
                        // An empty later page ends paging until search calls setNoMoreData(false)
                        // again.
                        if (bean.getData().getRecords().size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    beans.addAll(bean.getData().getRecords());
                    // In batch mode every record, including those just appended, gets the sort
                    // flag that tv_select sets, so new rows match the rows already shown.
                    if (!isCall) {
                        for (FeeCallListBean.DataDTO.RecordsDTO dto : beans) {
                            dto.setSort(true);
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
     * One handler serves all of the screen's bound controls. Location popups check that the
     * earlier level was chosen, and the search button checks the date range first.
     */
    @OnClick({R.id.tv_build, R.id.tv_unit, R.id.tv_room, R.id.rlBack, R.id.tv_search, R.id.tv_date, R.id.tv_enddate, R.id.tv_status, R.id.tv_select, R.id.ll_check, R.id.tv_all, R.id.tv_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the top-level location list: lot list (5) for parking, building list (2)
            // otherwise.
            case R.id.tv_build:
                if (assetType.equals("PARKING")) {
                    selectTag = 5;
                    setMore(tvBuild, 5);
                } else {
                    selectTag = 2;
                    setMore(tvBuild, 2);
                }
                break;
            // The second level needs an index from the first: selectTagPos5 (lot) or selectTagPos2
            // (building). Without it a toast is shown and no popup opens.
            case R.id.tv_unit:
                if (assetType.equals("PARKING")) {
                    selectTag = 6;
                    if (selectTagPos5 == -1) {
                        ToastUtils.show(FeeCallListActivity.this.context, "请选择停车场");
                        return;
                    }
                    setMore(tvUnit, 6);
                } else {
                    selectTag = 3;
                    if (selectTagPos2 == -1) {
                        ToastUtils.show(FeeCallListActivity.this.context, "请选择楼栋");
                        return;
                    }
                    setMore(tvUnit, 3);
                }
                break;
            // The third level needs selectTagPos6 (area) or selectTagPos3 (unit), because setMore
            // reads those indexes to build its request.
            case R.id.tv_room:
                if (assetType.equals("PARKING")) {
                    selectTag = 7;
                    if (selectTagPos6 == -1) {
                        ToastUtils.show(FeeCallListActivity.this.context, "请选择区域");
                        return;
                    }
                    setMore(tvRoom, 7);
                } else {
                    selectTag = 4;
                    if (selectTagPos3 == -1) {
                        ToastUtils.show(FeeCallListActivity.this.context, "请选择单元");
                        return;
                    }
                    setMore(tvRoom, 4);

                }

                break;
            case R.id.rlBack:
                finish();
                break;
            // Both dates, or neither, must be set; a single date only gets a toast.
            case R.id.tv_search:
                if (!start.equals("") && !end.equals("")) {
                    // Compares the two date strings by their text, so the result is only
                    // chronological if SettlementActivity.getTime yields a fixed-width, year-first
                    // format.
                    if (Integer.valueOf(end.compareTo(start)) >= 0) {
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
            case R.id.tv_date:
                // A date-only picker (year, month, day); the chosen value is kept as the displayed
                // text in start.
                TimePickerView startTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvDate.setText(SettlementActivity.getTime(date));
                        start = tvDate.getText().toString();
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build();
                startTime.show();
                break;
            // Same picker for the end date, kept in end.
            case R.id.tv_enddate:
                TimePickerView endTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvEnddate.setText(SettlementActivity.getTime(date));
                        end = tvEnddate.getText().toString();

                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build();
                endTime.show();
                break;
            // Opens the bill status list; its choices are built locally in setMore rather than
            // fetched.
            case R.id.tv_status:
                selectTag = 1;
                setMore(tvStatus, 1);
                break;
            // Enters batch mode: sets the sort flag on every row, shows the select-all row and the
            // cancel button, and relabels the bottom button as a batch reminder.
            case R.id.tv_select:
                for (FeeCallListBean.DataDTO.RecordsDTO dto : beans) {
                    dto.setSort(true);
                }
                adapter.notifyDataSetChanged();
                tvSelect.setVisibility(View.GONE);
                llCheck.setVisibility(View.VISIBLE);
                tvAll.setText("批量催缴");
                isCall = false;
                tvCancle.setVisibility(View.VISIBLE);
                break;
            // Toggles select-all. Deselect clears every row; select checks only the rows whose
            // pushCount is not "0".
            case R.id.ll_check:
                if (isCheck) {
                    isCheck = false;
                    isCall = false;
                    check.setImageResource(R.mipmap.icon_food_unselect);
                    for (FeeCallListBean.DataDTO.RecordsDTO dto : beans) {
                        dto.setCheck(false);
                    }
                    adapter.notifyDataSetChanged();
                    tvSelectAll.setText("全选");
                } else {
                    isCheck = true;
                    isCall = false;
                    check.setImageResource(R.mipmap.icon_food_select);
                    for (FeeCallListBean.DataDTO.RecordsDTO dto : beans) {
                        // Rows with no reminders left stay unchecked. The icon still shows as
                        // selected, so the icon can disagree with setAllCheck's per-row count.
                        if (!"0".equals(dto.getPushCount())) {
                            dto.setCheck(true);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    tvSelectAll.setText("取消全选");
                }
                break;
            case R.id.tv_all:
                // In "remind all" mode the current filters go to pushAllBill. Otherwise the ids of
                // the checked rows are collected, and the list is sent even if it is empty.
                if (isCall) {//催缴全部发送通知
                    pushAllBill();
                } else {//批量发送通知
                    Ids.clear();
                    for (FeeCallListBean.DataDTO.RecordsDTO dto:beans) {
                        if(dto.isCheck()){
                            Ids.add(dto.getId());
                        }
                    }
                    pushListBill(Ids);
                }
                break;
            // Leaves batch mode: clears the sort and check flags on every row and restores the
            // "remind all" button, the icon and the select-all label.
            case R.id.tv_cancle:
                for (FeeCallListBean.DataDTO.RecordsDTO dto : beans) {
                    dto.setSort(false);
                    dto.setCheck(false);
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
        }
    }


    //消息推送
    private void pushBill(String billId) {
        // The request body is an empty map; the bill id is appended to the URL.
        HashMap<String, Object> map = new HashMap<>();
        RetrofitManager.sendPostRequestJson(CommonService.pushBill + billId, map, SuccessBean.class, new RetrofitManager.AbstractResultHandler<SuccessBean>(FeeCallListActivity.this) {
            @Override
            public void onResult(SuccessBean bean) {
                // Success needs both code 1 and a true data flag. Either failure shows the server
                // message, and success reloads via search.
                if (1 == bean.getCode()) {
                    if (bean.isData()) {
                        ToastUtils.show(FeeCallListActivity.this, "催缴成功");
                        search();
                    } else {
                        ToastUtils.show(FeeCallListActivity.this, bean.getMsg());
                    }
                } else {
                    ToastUtils.show(FeeCallListActivity.this, bean.getMsg());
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

    //批量消息推送
    private void pushListBill(List<String> list) {
        // Posts the id list as the JSON body; the result is handled the same way as in pushBill.
        RetrofitManager.sendPostRequestJsonForList(CommonService.pushListBill, list, SuccessBean.class, new RetrofitManager.AbstractResultHandler<SuccessBean>(FeeCallListActivity.this) {
            @Override
            public void onResult(SuccessBean bean) {
                if (1 == bean.getCode()) {
                    if (bean.isData()) {
                        ToastUtils.show(FeeCallListActivity.this, "催缴成功");
                        search();
                    } else {
                        ToastUtils.show(FeeCallListActivity.this, bean.getMsg());
                    }
                } else {
                    ToastUtils.show(FeeCallListActivity.this, bean.getMsg());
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

    //按筛选条件全部催缴推送
    private void pushAllBill() {
        // Sends the same filters that getData puts in its query string, so the reminder covers the
        // filtered set.
        Map<String, Object> map = new HashMap<>();
        map.put("assetBuildingId", buildId);
        map.put("assetId", roomId);
        map.put("assetUnit", unitId);
        map.put("billStates", status);
        map.put("payStartDeadline", start);
        map.put("payEndDeadline", end);
        // current is the page last loaded, which is above 1 after load-more.
        map.put("current", currentPage);
        map.put("chargeId", feeId);
        map.put("estateId", estateId);
        RetrofitManager.sendPostRequestJson(CommonService.pushAllBill, map, SuccessBean.class, new RetrofitManager.AbstractResultHandler<SuccessBean>(FeeCallListActivity.this) {
            @Override
            public void onResult(SuccessBean bean) {
                if (1 == bean.getCode()) {
                    if (bean.isData()) {
                        ToastUtils.show(FeeCallListActivity.this, "催缴成功");
                        search();
                    } else {
                        ToastUtils.show(FeeCallListActivity.this, bean.getMsg());
                    }
                } else {
                    ToastUtils.show(FeeCallListActivity.this, bean.getMsg());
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
     * list1 holds the status options, list2 the buildings, list3 the unit names and list4 the
     * rooms. Each list is refilled when its popup opens.
     */
    private List<HouseStatusDiaBean.DataBean> list = new ArrayList<HouseStatusDiaBean.DataBean>();
    private List<HouseStatusDiaBean.DataBean> list1 = new ArrayList<HouseStatusDiaBean.DataBean>();
    private List<MeterReadingListBean.DataBean> list2 = new ArrayList<>();
    private List<String> list3 = new ArrayList<>();
    private List<MeterReadingListBean3.DataBean> list4 = new ArrayList<>();
    private RecyclerView recyclerView;
    TransformersTip transformersTip;
    /**
     * Index chosen at each popup level; -1 means nothing chosen. Choosing a parent level resets
     * the index of the level below it (building resets 3, lot resets 6).
     */
    private int selectTagPos0 = -1;
    private int selectTagPos2 = -1;
    private int selectTagPos3 = -1;
    private int selectTagPos4 = -1;
    private int selectTagPos1 = -1;
    private int selectTagPos5 = -1;
    private int selectTagPos6 = -1;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_build)
    TextView tvBuild;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_room)
    TextView tvRoom;

    /**
     * Shows a popup anchored to v. Its content is filled according to selectTag, either from a
     * local list or from a request whose callback later sets the adapter on recyclerView.
     */
    public void setMore(View v, int selectTag) {

        this.transformersTip = new TransformersTip(v, R.layout.layout_house_dialog) {
            @Override
            protected void initView(View contentView) {
                recyclerView = contentView.findViewById(R.id.recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(FeeCallListActivity.this.context, LinearLayoutManager.VERTICAL, false));
                // The selectTag parameter, not the field, decides which list is loaded here.
                if (selectTag == 2) {
                    getBuilds();
                } else if (selectTag == 3) {
                    // Units are fetched for the building at selectTagPos2; onClick has already
                    // checked that it is not -1.
                    getUnits(list2.get(selectTagPos2).id, list2.get(selectTagPos2).name);
                } else if (selectTag == 4) {
                    // Rooms are requested with the building id and the chosen unit name from
                    // list3.
                    getRooms(list2.get(selectTagPos2).id, list3.get(selectTagPos3));
                } else if (selectTag == 1) {
                    // Status options pair a display name with the billStates value sent to the
                    // server. The first option has an empty id, which removes the filter.
                    list1.clear();
                    String[] names = new String[]{"全部", "已缴", "欠缴"};
                    String[] ids = new String[]{"", "0", "1"};
                    for (int i = 0; i < names.length; i++) {
                        HouseStatusDiaBean.DataBean bean = new HouseStatusDiaBean.DataBean();
                        bean.setId(ids[i]);
                        bean.setChargeName(names[i]);
                        list1.add(bean);
                    }
                    SelectNumberWindowAdapter adapter = new SelectNumberWindowAdapter(R.layout.item_housestatus_selectwindow, list1);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        selectTagPos1 = position;
                        status = list1.get(position).getId();
                        tvStatus.setText(list1.get(position).getChargeName());
                        transformersTip.dismissTip();
                    });
                } else if (selectTag == 5) {
                    getArea();
                } else if (selectTag == 6) {
                    // The area list is built locally when a lot is picked in getArea, so this
                    // popup needs no request. An empty list means no lot has been picked since the
                    // screen opened.
                    if (areaListBean.size() > 0) {
                        ParkingAreaItemAdapter adapter;
                        adapter = new ParkingAreaItemAdapter(R.layout.item_housestatus_selectwindow, areaListBean);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener((adapter1, view, position) -> {
                            selectTagPos6 = position;
                            tvUnit.setText(areaListBean.get(position));
                            // Position 0 is the "全部" entry added in getArea and clears the filter.
                            // For example, a lot whose area is "A,B" gives ["全部","A","B"], and
                            // picking position 2 sets unitId to "B". Changing the area also clears
                            // the space filter.
                            unitId = position == 0 ? "" : areaListBean.get(position);
                            tvRoom.setText("车位号");
                            roomId = "";
                            transformersTip.dismissTip();
                        });

                    } else {
                        ToastUtils.show(FeeCallListActivity.this, "暂无数据");
                    }
                } else if (selectTag == 7) {
                    // Requests spaces for the chosen lot and the area text. When position 0 was
                    // picked, the text sent is the "全部" entry itself.
                    getParkNumber(parkingListBean.get(selectTagPos5).getId(), areaListBean.get(selectTagPos6));
                }
            }
        };
        transformersTip.setShadowColor(Color.parseColor("#ADADAD"));
        transformersTip.setArrowHeightDp(8);
        // 144 is passed as the tip gravity as-is.
        transformersTip.setTipGravity(144);
        transformersTip.setBackgroundDimEnabled(true);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();

    }

    /**
     * Parking lots, with a leading "全部" entry whose id is empty.
     */
    private List<ParkingListBean.DataDTO> parkingListBean = new ArrayList<>();
    /**
     * Area names for the chosen lot, rebuilt when a lot is picked.
     */
    private List<String> areaListBean = new ArrayList<>();
    /**
     * Parking spaces for the chosen lot and area, with a leading "全部" entry.
     */
    private List<ParkingNumberBean.DataDTO> parkingNumberListBean = new ArrayList<>();

    /**
     * Reads estateId and companyId from SpUtils again at call time and fetches the lot list for
     * the popup.
     */
    private void getArea() {
        String estateId = (String) SpUtils.get(context, "estateId", "");
        String companyId = (String) SpUtils.get(context, "companyId", "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("estateId", estateId);
        map.put("companyId", companyId);
        RetrofitManager.sendPostRequestJson(CommonService.getListParking, map, ParkingListBean.class, new RetrofitManager.AbstractResultHandler<ParkingListBean>(context) {

            @Override
            public void onResult(ParkingListBean bean) {
                if (1 == bean.getCode()) {
                    parkingListBean.clear();
                    // A synthetic "全部" lot with an empty id is put first, so picking it clears
                    // buildId.
                    ParkingListBean.DataDTO dto = new ParkingListBean.DataDTO();
                    dto.setName("全部");
                    dto.setId("");
                    parkingListBean.add(dto);
                    parkingListBean.addAll(bean.getData());
                    ParkingItemAdapter adapter = new ParkingItemAdapter(R.layout.item_housestatus_selectwindow, parkingListBean);
                    // More than 6 entries caps the list height at 500 pixels, so the popup scrolls
                    // instead of growing.
                    if (parkingListBean.size() > 6) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                500);
                        recyclerView.setLayoutParams(layoutParams);
                    }
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        // Picking a lot resets the area index, clears the unit and room filters,
                        // and rebuilds areaListBean.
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
                        // The lot's area string is split on commas. A lot with no areas leaves
                        // only the "全部" entry.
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

    private void getParkNumber(String parkingId, String area) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("parkingId", parkingId);
        // area is sent as the displayed area text.
        map.put("area", area);
        RetrofitManager.sendPostRequestJson(CommonService.getPlaceByParkingNumber, map, ParkingNumberBean.class, new RetrofitManager.AbstractResultHandler<ParkingNumberBean>(FeeCallListActivity.this) {
            @Override
            public void onResult(ParkingNumberBean bean) {
                if (1 == bean.getCode()) {
                    parkingNumberListBean.clear();
                    ParkingNumberBean.DataDTO dto = new ParkingNumberBean.DataDTO();
                    dto.setNumber("全部");
                    dto.setId("");
                    parkingNumberListBean.add(dto);
                    parkingNumberListBean.addAll(bean.getData());
                    ParkingNumberItemAdapter adapter = new ParkingNumberItemAdapter(R.layout.item_housestatus_selectwindow, parkingNumberListBean);
                    if (parkingNumberListBean.size() == 0) {
                        ToastUtils.show(FeeCallListActivity.this.context, "暂无数据");
                        transformersTip.dismissTip();
                    }
                    // Same 500-pixel height cap as the other lists when more than 6 entries are
                    // shown.
                    if (parkingNumberListBean.size() > 6) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                500);
                        recyclerView.setLayoutParams(layoutParams);
                    }
                    recyclerView.setAdapter(adapter);
                    // Picking a space sets roomId, which getData sends as assetId.
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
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

    //获取楼栋信息
    private void getBuilds() {
        // Fetches buildings for the stored estate. Unlike the lot list, no "全部" entry is added.
        String estateId = (String) SpUtils.get(context, "estateId", "");
        RetrofitManager.sendGetRequest(CommonService.getBuildsNew + "estateId=" + estateId, MeterReadingListBean.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean>(context) {

            @Override
            public void onResult(MeterReadingListBean bean) {
                if (1 == bean.code) {
                    list2.clear();
                    list2.addAll(bean.data);
                    // Each name is rewritten in place as the usage-type label plus the name plus
                    // "栋". tvBuild later shows this combined text.
                    for (MeterReadingListBean.DataBean be : list2) {
                        be.name = CommonUtil.getHouseMapValue(FeeCallListActivity.this, be.usageType) + be.name + "栋";
                    }
                    SelectNumberWindowAdapter1 adapter = new SelectNumberWindowAdapter1(R.layout.item_housestatus_selectwindow, list2);
                    if (list2.size() > 6) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                500);
                        recyclerView.setLayoutParams(layoutParams);
                    }
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        // Picking a building resets the unit index and clears the unit and room
                        // filters, so the unit must be chosen again before rooms can load.
                        selectTagPos2 = position;
                        selectTagPos3 = -1;
                        tvBuild.setText(list2.get(position).name);
                        buildId = list2.get(position).id;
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

    //楼栋单元
    private void getUnits(String id, String buildName) {
        // The building id is appended to the URL; the response is a plain list of unit names.
        RetrofitManager.sendGetRequest(CommonService.getUnitsNew + id, MeterReadingListBean1.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean1>(FeeCallListActivity.this) {

            @Override
            public void onResult(MeterReadingListBean1 bean) {
                if (1 == bean.code) {
                    list3.clear();
                    list3.addAll(bean.data);
                    SelectNumberWindowAdapter2 adapter = new SelectNumberWindowAdapter2(R.layout.item_housestatus_selectwindow, list3);
                    if (list3.size() > 6) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                500);
                        recyclerView.setLayoutParams(layoutParams);
                    }
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        selectTagPos3 = position;
                        tvUnit.setText(list3.get(position));
                        // The unit filter is the unit name itself, not an id.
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

    //房间信息
    private void getRooms(String id, String buildName) {
        // The second argument, which receives the unit name, is sent as unitName.
        RetrofitManager.sendGetRequest(CommonService.getRoomsNew + id + "&unitName=" + buildName, MeterReadingListBean3.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean3>(FeeCallListActivity.this) {
            @Override
            public void onResult(MeterReadingListBean3 bean) {
                if (1 == bean.getCode()) {
                    list4.clear();
                    list4.addAll(bean.getData());
                    SelectNumberWindowAdapter3 adapter = new SelectNumberWindowAdapter3(R.layout.item_housestatus_selectwindow, list4);
                    // With no rooms a toast is shown and the popup is dismissed. The adapter is
                    // still set on the list after this.
                    if (list4.size() == 0) {
                        ToastUtils.show(FeeCallListActivity.this.context, "暂无数据");
                        transformersTip.dismissTip();
                    }
                    if (list4.size() > 6) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                500);
                        recyclerView.setLayoutParams(layoutParams);
                    }
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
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


}
