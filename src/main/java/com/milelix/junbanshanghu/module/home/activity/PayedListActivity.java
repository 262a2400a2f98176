/*
 * Shows a paged list of paid property bills with filters, plus totals for the same filters. The
 * filters are fee type, building, unit and room (or parking lot, area and space when assetType is
 * "PARKING"), payment mode and a date range. The filter values live in shared string fields.
 * getListData reads them to fetch pages of 10 and getDataMon reads them to fetch the totals. Each
 * filter header opens a popup through setMore, which loads its choices from the server and writes
 * the chosen value back into those fields. Picks do not reload anything by themselves; the search
 * button or a pull-to-refresh runs both queries again. The location pickers are ordered: a unit or
 * area needs a building or lot first, and a room or space needs a unit or area.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.bean.ComplaintBean;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.home.adapter.PayedAdapter;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter1;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter2;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter3;
import com.milelix.junbanshanghu.module.home.bean.HouseStatusDiaBean;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean1;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean3;
import com.milelix.junbanshanghu.module.home.bean.PayedListMonkeyBean;
import com.milelix.junbanshanghu.module.propertypayment.DetailsPayManagementActivity;
import com.milelix.junbanshanghu.module.propertypayment.adapter.ParkingAreaItemAdapter;
import com.milelix.junbanshanghu.module.propertypayment.adapter.ParkingItemAdapter;
import com.milelix.junbanshanghu.module.propertypayment.adapter.ParkingNumberItemAdapter;
import com.milelix.junbanshanghu.module.propertypayment.bean.PaidListBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.ParkingListBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.ParkingNumberBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.PaySetingBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.BaseUtil;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 已缴账单管理
 */
public class PayedListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Popup opened by the latest setMore call. The item-click handlers in the fetch callbacks
     * close it through this field, so they always dismiss the most recently built popup.
     */
    TransformersTip transformersTip;
    private RelativeLayout rlBack;
    private TextView title;
    private TextView leftBtn;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    private RecyclerView rv;
    private PayedAdapter adapter;
    private TextView costName;
    private TextView cellNum;
    private TextView buildNum;
    private TextView roomNum;
    private TextView searchLl;
    private LinearLayout ll;
    private LinearLayout ll1;
    private SmartRefreshLayout refreshLayout;

    /**
     * Code of the picker last opened from onClick, 0 to 7. The codes match the branches in
     * setMore: 0 fee, 1 payment mode, 2 to 4 building, unit and room, 5 to 7 lot, area and space.
     */
    private int selectTag = -1;
    /**
     * Page to request next. onLoadMore advances it, stepBackPage undoes a failed advance, and
     * refresh and search reset it to 1.
     */
    private int pageIndex = 1;//页码
    /**
     * Backing list of the PayedAdapter. Page 1 replaces its contents and later pages append to it.
     * Item clicks index into it by adapter position.
     */
    private List<PaidListBean.DataDTO.RecordsDTO> recordsBeans = new ArrayList<>();
    private TextView tvStartTime;
    private TextView tvEndTime;
    /**
     * Date texts written by the two date pickers; "" means no bound. The search button compares
     * them as strings before querying.
     */
    private String start = "";
    private String end = "";
    /**
     * Comes from the intent and is replaced when a fee type is picked in the popup; it is sent as
     * chargeId in both queries.
     */
    private String feeId = "";
    /**
     * In parking mode this holds the parking lot id instead (see getArea), still sent as
     * assetBuildingId.
     */
    private String buildId = "";//楼栋ID
    /**
     * Holds the unit name, or the area name in parking mode; "" when none is chosen or when "全部"
     * is picked.
     */
    private String unitId = "";//单元号
    private RecyclerView recyclerView;
    private String assetType = "";//资产分类
    /**
     * Room id, or parking space id in parking mode; sent as assetId and cleared whenever a
     * higher-level location changes.
     */
    private String roomId = "";//房间号
    /**
     * Fee types shown by picker 0.
     */
    private List<HouseStatusDiaBean.DataBean> list = new ArrayList<>();
    /**
     * Payment modes built by getPayType. Each id is a code from the pay setting and each
     * chargeName is its dictionary label.
     */
    private List<HouseStatusDiaBean.DataBean> list1 = new ArrayList<>();
    /**
     * Buildings for picker 2. selectTagPos2 indexes this list, and the unit and room pickers read
     * the building id from it.
     */
    private List<MeterReadingListBean.DataBean> list2 = new ArrayList<>();
    /**
     * Unit names for picker 3. The name itself is both the label and the value of unitId.
     */
    private List<String> list3 = new ArrayList<>();
    /**
     * Rooms for picker 4.
     */
    private List<MeterReadingListBean3.DataBean> list4 = new ArrayList<>();
    private TextView zhifu;
    /**
     * Index of the chosen fee type in list.
     */
    private int selectTagPos0 = -1;
    private TextView tv1;
    private TextView tv2;
    private LinearLayout ll2;
    private TextView tv3;
    private TextView tv4;
    private LinearLayout ll3;
    private int selectTagPos2 = -1;//楼栋选中
    private int selectTagPos3 = -1;//单元选中
    /**
     * Index of the chosen room or parking space, set by both the room and the space pickers.
     */
    private int selectTagPos4 = -1;
    private int selectTagPos1 = -1;//支付方式
    private int selectTagPos5 = -1;//停车场选中
    private int selectTagPos6 = -1;//区域
    /**
     * Parking lots, with an added first entry "全部" whose id is "".
     */
    private List<ParkingListBean.DataDTO> parkingListBean = new ArrayList<>();
    /**
     * Area names of the chosen lot, always starting with "全部" once a lot is picked.
     */
    private List<String> areaListBean = new ArrayList<>();
    /**
     * Parking spaces of the chosen lot and area, with an added first entry "全部" whose id is "".
     */
    private List<ParkingNumberBean.DataDTO> parkingNumberListBean = new ArrayList<>();
    private ImageView ivImage;
    private TextView tvResult;
    private IatUtil iatUtil;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payed_list;
    }

    /**
     * Binds the views and registers this activity as the click listener for the back button, the
     * five filter headers and both date fields.
     */
    @Override
    public void initView() {
        ivImage = (ImageView) findViewById(R.id.ivImage);
        tvResult = (TextView) findViewById(R.id.tvResult);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        title = (TextView) findViewById(R.id.title);
        leftBtn = (TextView) findViewById(R.id.left_btn);
        rightBtn = (TextView) findViewById(R.id.right_btn);
        rightBtnImage = (ImageView) findViewById(R.id.right_btn_image);
        rv = (RecyclerView) findViewById(R.id.rv);
        rlBack.setOnClickListener(this);

        costName = (TextView) findViewById(R.id.costName);
        cellNum = (TextView) findViewById(R.id.cellNum);
        buildNum = (TextView) findViewById(R.id.buildNum);
        roomNum = (TextView) findViewById(R.id.roomNum);
        searchLl = (TextView) findViewById(R.id.searchLl);
        costName.setOnClickListener(this);
        cellNum.setOnClickListener(this);
        buildNum.setOnClickListener(this);
        roomNum.setOnClickListener(this);
        searchLl.setOnClickListener(this);
        ll = findViewById(R.id.ll);
        ll1 = findViewById(R.id.ll1);
        refreshLayout = findViewById(R.id.refreshLayout);
        tvStartTime = findViewById(R.id.tvStartTime);
        tvEndTime = findViewById(R.id.tvEndTime);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        ll2 = findViewById(R.id.ll2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        ll3 = findViewById(R.id.ll3);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        zhifu = (TextView) findViewById(R.id.zhifu);
        zhifu.setOnClickListener(this);
    }

    /**
     * Reads the entry parameters, sets up the list and the pull-to-refresh callbacks, then loads
     * page 1 and the totals.
     */
    @Override
    public void initLoad() {
        title.setText("已缴账单管理");
        feeId = getIntent().getStringExtra("feeId");
        assetType = getIntent().getStringExtra("assetType");
        // assetType must be present in the intent, because equals is called on it here and in
        // onClick. "PARKING" relabels the three location headers, and onClick then routes them to
        // pickers 5 to 7 instead of 2 to 4.
        if (assetType.equals("PARKING")) {
            buildNum.setText("停车场");
            cellNum.setText("区域");
            roomNum.setText("车位号");
        }
        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new PayedAdapter(R.layout.item_payed, recordsBeans);
        rv.setAdapter(adapter);
        // Opens the bill detail for the tapped record. The record's asset id is passed under both
        // "assetId" and "roomId", and its asset type under both "arreaType" and "assetType".
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(context, DetailsPayManagementActivity.class);
            intent.putExtra("id", recordsBeans.get(position).getId());
            intent.putExtra("arreaType", recordsBeans.get(position).getAssetType());
            intent.putExtra("serial", recordsBeans.get(position).getSerial());
            intent.putExtra("assetId", recordsBeans.get(position).getAssetId());
            intent.putExtra("assetType", recordsBeans.get(position).getAssetType());
            intent.putExtra("roomId", recordsBeans.get(position).getAssetId());//传房间ID
            startActivity(intent);
        });

        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // With auto load-more off, the next page is requested only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        // A pull-down restarts at page 1 and reloads the totals. finishRefresh runs right after
        // the requests are sent, so the header closes without waiting for the responses.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getListData(pageIndex);
                getDataMon();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Each pull-up asks for the next page of 10. pageIndex is advanced before the
                // result is known and is stepped back if that page fails to load.
                pageIndex++;
                getListData(pageIndex);
                // The totals are refetched with every page, although the statistics query carries
                // no paging parameters.
                getDataMon();
                if (refreshLayout != null) {
                    // Closed immediately, like finishRefresh; the no-more-data state is set later
                    // in getListData when an empty page arrives.
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // First load: pageIndex is still 1 here.
        getListData(pageIndex);
        getDataMon();
    }

    /**
     * Fetches the amount totals for the same filters as getListData, without paging. On success it
     * writes the receive, discount, deduction and paid amounts into tv1 to tv4. A failure or a
     * non-1 code leaves the previous numbers shown.
     */
    private void getDataMon() {
        String type1 = "";
        // selectTagPos1 of -1 means no payment mode is chosen, so paymentType is sent empty.
        // Otherwise the code is looked up in list1 at that index.
        if (selectTagPos1 != -1) {
            type1 = list1.get(selectTagPos1).getId();
        }
        // The filter values are appended as they are; every unset filter is still sent, as an
        // empty parameter.
        String params = "?chargeId=" + feeId + "&assetBuildingId=" + buildId +
                "&payStartTime=" + start + "&payEndTime=" + end + "&paymentType=" + type1 + "&assetUnit=" + unitId + "&assetId=" + roomId;
        String url = BaseUtil.ESTATECENTER + "property-charge-bill-log/statistics";

        RetrofitManager.sendGetRequest(url + params, PayedListMonkeyBean.class, new RetrofitManager.AbstractResultHandler<PayedListMonkeyBean>(context) {
            @Override
            public void onResult(PayedListMonkeyBean bean) {
                // Code 1 is the only response treated as success.
                if (bean.getCode() == 1) {
                    tv1.setText(bean.getData().getReceiveAmount() + "");
                    tv2.setText(bean.getData().getDiscountAmount() + "");
                    tv3.setText(bean.getData().getDeductionAmount() + "");
                    tv4.setText(bean.getData().getPaidAmount() + "");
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

    /**
     * Undoes the pageIndex++ from onLoadMore when that page did not load. It steps back only if
     * the failed page is still the current one and is above 1. Example: pageIndex 3 and page 3
     * fails, so pageIndex becomes 2 and the next pull asks for page 3 again. If a refresh has
     * meanwhile reset pageIndex to 1, currentPage 3 no longer equals it and nothing changes. Page
     * 1 never drops to 0.
     */
    private void stepBackPage(int currentPage) {
        if (currentPage > 1 && currentPage == pageIndex) {
            pageIndex--;
        }
    }

    /**
     * 获取列表数据
     */
    private void getListData(int currentPage) {
        // Same payment-mode lookup as in getDataMon, so both queries filter alike.
        String type1 = "";
        if (selectTagPos1 != -1) {
            type1 = list1.get(selectTagPos1).getId();
        }
        // Requests pages of 10 records, sorted "des", with the page number passed in rather than
        // read from pageIndex. The callback can then tell which page it answers.
        String params = "?current=" + currentPage + "&size=10&sort=des&chargeId=" + feeId + "&assetBuildingId=" + buildId +
                "&payStartTime=" + start + "&payEndTime=" + end + "&paymentType=" + type1
                + "&assetUnit=" + unitId + "&assetId=" + roomId;
        String url = BaseUtil.ESTATECENTER + "property-charge-bill-log/page";

        RetrofitManager.sendGetRequest(url + params, PaidListBean.class, new RetrofitManager.AbstractResultHandler<PaidListBean>(context) {
            @Override
            public void onResult(PaidListBean bean) {
                if (bean.getCode() == 1) {
                    // Page 1 replaces everything and clears a no-more-data state left by an
                    // earlier end of list, so loading more works again. It also scrolls to the top
                    // and shows tvResult only when there are no records.
                    if (currentPage == 1) {
                        refreshLayout.setNoMoreData(false);
                        recordsBeans.clear();
                        recordsBeans.addAll(bean.getData().getRecords());
                        rv.scrollToPosition(0);
                        if (recordsBeans.size() != 0) {
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Only an empty page marks the end. A short page such as 4 records still
                        // allows another pull, which then gets the empty page.
                        if (bean.getData().getRecords().size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        recordsBeans.addAll(bean.getData().getRecords());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A non-1 code counts as a failed page for the paging counter.
                    stepBackPage(currentPage);
                }
            }

            @Override
            public void onAfterFailure() {
                // A request failure rolls the page back the same way.
                stepBackPage(currentPage);
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each header picks its picker code and opens the popup. The location headers choose the
        // building or the parking picker by assetType.
        switch (v.getId()) {
            case R.id.costName:
                selectTag = 0;
                setMore(costName, 0);
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.cellNum:
                // The area picker needs a parking lot; without one it shows a toast and returns
                // before any popup opens.
                if (assetType.equals("PARKING")) {
                    selectTag = 6;
                    if (selectTagPos5 == -1) {
                        ToastUtils.show(context, "请选择停车场");
                        return;
                    }
                    setMore(cellNum, 6);
                } else {
                    // The unit picker needs a building, because setMore reads list2 at
                    // selectTagPos2.
                    selectTag = 3;
                    if (selectTagPos2 == -1) {
                        ToastUtils.show(context, "请选择楼栋");
                        return;
                    }
                    setMore(cellNum, 3);
                }
                break;
            case R.id.buildNum:
                if (assetType.equals("PARKING")) {
                    // The parking lot picker, code 5, has no prerequisite, like the building
                    // picker, code 2.
                    selectTag = 5;
                    setMore(buildNum, 5);
                } else {
                    selectTag = 2;
                    setMore(buildNum, 2);
                }
                break;
            case R.id.roomNum:
                if (assetType.equals("PARKING")) {
                    selectTag = 7;
                    // The space picker needs an area, because setMore reads areaListBean at
                    // selectTagPos6.
                    if (selectTagPos6 == -1) {
                        ToastUtils.show(context, "请选择区域");
                        return;
                    }
                    setMore(roomNum, 7);
                } else {
                    selectTag = 4;
                    // The room picker needs a unit, because setMore reads list3 at selectTagPos3.
                    if (selectTagPos3 == -1) {
                        ToastUtils.show(context, "请选择单元");
                        return;
                    }
                    setMore(roomNum, 4);
                }
                break;
            case R.id.searchLl:
                // Search always starts from page 1. pageIndex is reset even when the date check
                // below stops the search.
                pageIndex = 1;
                // Both dates set: they are checked for order first. Neither set: the search runs
                // without a date filter. Exactly one set: a toast asks for both.
                if (!start.equals("") && !end.equals("")) {
                    //设置结束日期不小于开始日期
                    int i = end.compareTo(start);//结束日期与开始日期的比较
                    if (Integer.valueOf(i) >= 0) {//endTime大于startTime时返回正数
                        getDataMon();
                        getListData(pageIndex);
                    } else {
                        ToastUtils.show(this, "开始时间不能大于结束时间");
                    }
                } else if (start.equals("") && end.equals("")) {
                    getDataMon();
                    getListData(pageIndex);
                } else {
                    ToastUtils.show(this, "请选择开始时间和结束时间");
                }
                break;
            case R.id.tvStartTime:
                //时间选择器
                TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        tvStartTime.setText(SettlementActivity.getTime(date));
                        // start is read back from the label, so the filter sent always equals the
                        // text on screen.
                        start = tvStartTime.getText().toString();
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build();
                pvTime.show();
                break;
            case R.id.tvEndTime:
                //时间选择器
                TimePickerView pvTime2 = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        tvEndTime.setText(SettlementActivity.getTime(date));
                        // Same as for the start date; end is read back from the label.
                        end = tvEndTime.getText().toString();
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build();
                pvTime2.show();
                break;
            case R.id.zhifu:
                // Opens the payment mode picker.
                selectTag = 1;
                setMore(zhifu, 1);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a popup anchored to v and fills its list in initView according to selectTag. Most
     * branches start a request whose callback sets the adapter, so the list appears after the
     * response. Every item click writes the choice into the filter fields and labels and dismisses
     * the popup; nothing is reloaded until search or refresh.
     */
    public void setMore(View v, final int selectTag) {
        (transformersTip = new TransformersTip(v, R.layout.layout_house_dialog) {
            @Override
            protected void initView(View popView) {
                // recyclerView is a shared field. Every fetch callback sets its adapter on the
                // list of the most recently built popup.
                recyclerView = popView.findViewById(R.id.recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(PayedListActivity.this.context, RecyclerView.VERTICAL, false));
                // Constant.FREESTYLE decides which of the two fee-type endpoints is queried; both
                // take the estateId stored in SpUtils.
                if (selectTag == 0) {//请选择费用
                    String url;
                    String estateId = (String) SpUtils.get(PayedListActivity.this.context, "estateId", "");
                    if (Constant.FREESTYLE) {
                        url = BaseUtil.ESTATECENTER + "property-charge-free-type/findList?estateId=";
                    } else {
                        url = BaseUtil.ESTATECENTER + "property-charge-type/findList?estateId=";
                    }
                    RetrofitManager.sendGetRequest(url + estateId, HouseStatusDiaBean.class, new RetrofitManager.AbstractResultHandler<HouseStatusDiaBean>(PayedListActivity.this.context) {
                        @Override
                        public void onResult(HouseStatusDiaBean bean) {
                            if (bean.getCode() == 1) {
                                list.clear();
                                list.addAll(bean.getData());
                                SelectNumberWindowAdapter adapter = new SelectNumberWindowAdapter(R.layout.item_housestatus_selectwindow, list);
                                // Above 6 entries the list is fixed at 500 pixels high and
                                // scrolls. With fewer entries it keeps the layout's own height.
                                if (list.size() > 6) {
                                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                                    recyclerView.setLayoutParams(linearParams);
                                }
                                recyclerView.setAdapter(adapter);
                                adapter.setOnItemClickListener((adapter1, view, position) -> {
                                    selectTagPos0 = position;
                                    // The new feeId replaces the one from the intent for all later
                                    // queries.
                                    feeId = list.get(position).getId();
                                    costName.setText(list.get(position).getChargeName());
                                    transformersTip.dismissTip();
                                });
                            }
                        }

                        @Override
                        public void onAfterFailure() {

                        }

                        @Override
                        public void onBeforeResult() {

                        }
                    });
                } else if (selectTag == 2) {//楼栋号
                    getBuilds();
                } else if (selectTag == 3) {//单元号
                    // Reaches here only after onClick has checked selectTagPos2. It passes the id
                    // and the decorated name of the chosen building.
                    getUnits(list2.get(selectTagPos2).id, list2.get(selectTagPos2).name);
                } else if (selectTag == 4) {//房间
                    // Rooms are fetched by the chosen building id and unit name.
                    getRooms(list2.get(selectTagPos2).id, list3.get(selectTagPos3));
                } else if (selectTag == 1) {//支付方式
                    // Loads the payment-mode dictionary first; getDataType then calls getPayType
                    // so the labels exist when the list is built.
                    getDataType();
                } else if (selectTag == 5) {//停车场
                    // Loads the parking lot list for picker 5.
                    getArea();
                } else if (selectTag == 6) {//区域
                    if (areaListBean.size() > 0) {
                        // The area list is built locally when a lot is picked, so this branch
                        // needs no request.
                        ParkingAreaItemAdapter adapter = new ParkingAreaItemAdapter(R.layout.item_housestatus_selectwindow, areaListBean);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener((adapter1, view, position) -> {
                            selectTagPos6 = position;
                            cellNum.setText(areaListBean.get(position));
                            // In parking mode the area name ("" for "全部") is stored in unitId
                            // and sent as assetUnit. Picking a new area clears the parking space,
                            // because the old space may not belong to it.
                            unitId = position == 0 ? "" : areaListBean.get(position);
                            roomNum.setText("车位号");
                            roomId = "";
                            transformersTip.dismissTip();
                        });
                    } else {
                        ToastUtils.show(PayedListActivity.this, "暂无数据");
                    }
                } else if (selectTag == 7) {//车位号
                    // Spaces are fetched by lot id and area name. Index 0 passes the text "全部" as
                    // the area.
                    getParkNumber(parkingListBean.get(selectTagPos5).getId(), areaListBean.get(selectTagPos6));
                }
            }
        }).setShadowColor(Color.parseColor("#ADADAD"));
        transformersTip.setArrowHeightDp(8);
        transformersTip.setTipGravity(144);
        transformersTip.setBackgroundDimEnabled(true);
        transformersTip.setDismissOnTouchOutside(true);
        // Shown last, after all display options are set; initView fills the list as part of this.
        transformersTip.show();
    }

    /**
     * 获得停车场列表
     */
    private void getArea() {
        // Both ids come from stored preferences and default to "".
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
                    // The added "全部" entry has id "", so choosing it sets buildId back to the same
                    // value as no selection.
                    ParkingListBean.DataDTO dataDTO = new ParkingListBean.DataDTO();
                    dataDTO.setName("全部");
                    dataDTO.setId("");
                    parkingListBean.add(dataDTO);
                    parkingListBean.addAll(bean.getData());
                    ParkingItemAdapter adapter = new ParkingItemAdapter(R.layout.item_housestatus_selectwindow, parkingListBean);
                    if (parkingListBean.size() > 6) {
                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(linearParams);
                    }
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        // Picking a lot resets the area and the space, both in the labels and in
                        // the filter fields, because they belong to the previous lot.
                        selectTagPos5 = position;
                        selectTagPos6 = -1;
                        buildNum.setText(parkingListBean.get(position).getName());//停车场名称
                        buildId = parkingListBean.get(position).getId();//停车场ID
                        cellNum.setText("区域");
                        roomNum.setText("车位号");
                        unitId = "";
                        roomId = "";
                        //区域
                        areaListBean.clear();
                        areaListBean.add("全部");
                        if (!TextUtils.isEmpty(parkingListBean.get(position).getArea())) {
                            String[] string = parkingListBean.get(position).getArea().split(",");
                            for (int i = 0; i < string.length; i++) {
                                areaListBean.add(string[i]);
                            }
                        }
                        transformersTip.dismissTip();
                    });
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

    /**
     * 获得车位号列表
     */
    private void getParkNumber(String parkingId, String area) {
        // Posts the lot id and area name as JSON.
        HashMap<String, Object> map = new HashMap<>();
        map.put("parkingId", parkingId);
        map.put("area", area);
        RetrofitManager.sendPostRequestJson(CommonService.getPlaceByParkingNumber, map, ParkingNumberBean.class, new RetrofitManager.AbstractResultHandler<ParkingNumberBean>(this) {
            @Override
            public void onResult(ParkingNumberBean bean) {
                if (1 == bean.getCode()) {
                    parkingNumberListBean.clear();
                    // "全部" with id "" lets the user clear the space filter.
                    ParkingNumberBean.DataDTO dataDTO = new ParkingNumberBean.DataDTO();
                    dataDTO.setNumber("全部");
                    dataDTO.setId("");
                    parkingNumberListBean.add(dataDTO);
                    parkingNumberListBean.addAll(bean.getData());
                    ParkingNumberItemAdapter adapter = new ParkingNumberItemAdapter(R.layout.item_housestatus_selectwindow, parkingNumberListBean);
                    if (parkingNumberListBean.size() == 0) {
                        ToastUtils.show(context, "暂无数据");
                        transformersTip.dismissTip();
                    }
                    if (parkingNumberListBean.size() > 6) {
                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(linearParams);
                    }
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        // The space's id goes into roomId, the same field the room picker uses.
                        selectTagPos4 = position;
                        roomNum.setText(parkingNumberListBean.get(position).getNumber());
                        roomId = parkingNumberListBean.get(position).getId();
                        transformersTip.dismissTip();
                    });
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

    /**
     * 获得支付方式列表
     */
    private void getPayType() {
        // Builds list1 from the pay setting, a comma-separated list of mode codes. Each code gets
        // the label of the complaintBean entry whose dictValue equals it. For example, "a,b" gives
        // two entries with ids "a" and "b". A code with no match keeps no label, and when several
        // entries match, the last one wins.
        RetrofitManager.sendGetRequest(CommonService.getPaySetting, PaySetingBean.class, new RetrofitManager.AbstractResultHandler<PaySetingBean>(context) {
            @Override
            public void onResult(PaySetingBean bean) {
                if (1 == bean.getCode()) {
                    list1.clear();
                    // A setting saved with no payment mode has no list and gives no modes.
                    String[] paySetting = bean.getData().getPaySetting() == null ? new String[0] : bean.getData().getPaySetting().split(",");
                    for (int i = 0; i < paySetting.length; i++) {
                        HouseStatusDiaBean.DataBean dataBean = new HouseStatusDiaBean.DataBean();
                        dataBean.setId(paySetting[i]);
                        for (ComplaintBean.DataBean dictBean : complaintBean) {
                            if (dictBean.getDictValue().equals(paySetting[i])) {
                                dataBean.setChargeName(dictBean.getDictLabel());
                            }
                        }
                        list1.add(dataBean);
                    }
                    // The height cap starts at more than 2 entries here, not more than 6 as in the
                    // other pickers.
                    if (list1.size() > 2) {
                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(linearParams);
                    }
                    SelectNumberWindowAdapter adapter = new SelectNumberWindowAdapter(R.layout.item_housestatus_selectwindow, list1);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        // Only the index is stored; getListData and getDataMon look up the id
                        // again. list1 must therefore still have the same order when they run.
                        selectTagPos1 = position;
                        zhifu.setText(list1.get(position).getChargeName());
                        transformersTip.dismissTip();
                    });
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

    /**
     * Payment-mode dictionary entries filled by getDataType. Each call appends to it without
     * clearing.
     */
    List<ComplaintBean.DataBean> complaintBean = new ArrayList<>();

    /**
     * Fetches the "payment_mode" dictionary and only then calls getPayType, so the labels are in
     * place before list1 is built. The response code is not checked before its data is used.
     */
    private void getDataType() {
        String dictType = "payment_mode";
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + dictType, ComplaintBean.class, new RetrofitManager.AbstractResultHandler<ComplaintBean>(this) {
            @Override
            public void onResult(ComplaintBean bean) {
                complaintBean.addAll(bean.getData());
                getPayType();
            }

            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onBeforeResult() {
            }
        });
    }


    /**
     * 获取楼栋号数据
     */
    private void getBuilds() {
        // The estate id from preferences selects the buildings.
        String estateId = (String) SpUtils.get(context, "estateId", "");
        RetrofitManager.sendGetRequest(CommonService.getBuildsNew + "estateId=" + estateId, MeterReadingListBean.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean>(context) {
            @Override
            public void onResult(MeterReadingListBean bean) {
                if (1 == bean.code) {
                    list2.clear();
                    list2.addAll(bean.data);
                    for (MeterReadingListBean.DataBean building : list2) {
                        // Each building name is rewritten in place with a prefix from
                        // CommonUtil.getHouseMapValue for its usageType and the suffix "栋". The
                        // decorated name is what the header shows and what getUnits receives.
                        building.name = CommonUtil.getHouseMapValue(PayedListActivity.this, building.usageType) + building.name + "栋";
                    }
                    SelectNumberWindowAdapter1 adapter = new SelectNumberWindowAdapter1(R.layout.item_housestatus_selectwindow, list2);
                    if (list2.size() > 6) {
                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(linearParams);
                    }
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        // Picking a building resets the unit and the room, because both depend on
                        // the building.
                        selectTagPos2 = position;
                        selectTagPos3 = -1;
                        buildNum.setText(list2.get(position).name);
                        buildId = list2.get(position).id;
                        cellNum.setText("单元号");
                        roomNum.setText("房间号");
                        roomId = "";
                        unitId = "";
                        transformersTip.dismissTip();
                    });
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

    /**
     * 获取单元号数据
     */
    private void getUnits(String id, String name) {
        // Fetches the unit names of the building given by id; the name argument is not used in the
        // request.
        RetrofitManager.sendGetRequest(CommonService.getUnitsNew + id, MeterReadingListBean1.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean1>(this) {
            @Override
            public void onResult(MeterReadingListBean1 bean) {
                if (1 == bean.code) {
                    list3.clear();
                    list3.addAll(bean.data);
                    SelectNumberWindowAdapter2 adapter = new SelectNumberWindowAdapter2(R.layout.item_housestatus_selectwindow, list3);
                    if (list3.size() > 6) {
                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(linearParams);
                    }
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        // Picking a unit resets the room, since rooms are fetched per unit.
                        selectTagPos3 = position;
                        cellNum.setText(list3.get(position));
                        unitId = list3.get(position);
                        roomNum.setText("房间号");
                        roomId = "";
                        transformersTip.dismissTip();
                    });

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


    /**
     * 获得房间号数据
     */
    private void getRooms(String roomId, String name) {
        // The parameter called roomId is the building id passed from setMore. It shadows the
        // field, which is why the click handler writes PayedListActivity.this.roomId.
        RetrofitManager.sendGetRequest(CommonService.getRoomsNew + roomId + "&unitName=" + name, MeterReadingListBean3.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean3>(this) {
            @Override
            public void onResult(MeterReadingListBean3 bean) {
                if (1 == bean.getCode()) {
                    list4.clear();
                    list4.addAll(bean.getData());
                    SelectNumberWindowAdapter3 adapter = new SelectNumberWindowAdapter3(R.layout.item_housestatus_selectwindow, list4);
                    // An empty result shows a toast and closes the popup; the empty adapter is
                    // still set below.
                    if (list4.size() == 0) {
                        ToastUtils.show(context, "暂无数据");
                        transformersTip.dismissTip();
                    }
                    if (list4.size() > 6) {
                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(linearParams);
                    }
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        selectTagPos4 = position;
                        roomNum.setText(list4.get(position).getName());
                        // Writes the field, not the parameter of the same name, so the room filter
                        // takes the chosen room's id.
                        PayedListActivity.this.roomId = list4.get(position).getId();
                        transformersTip.dismissTip();
                    });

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
}
