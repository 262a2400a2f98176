/*
 * Shows the paged list of records bound to one charge and lets the user unbind them one at a time
 * or as a batch. initLoad reads the charge id, asset type, charge type and fee name from the
 * intent, and every list request sends these along with the current filter choices. The filters
 * are a chain of popups: building, unit and room for houses, or parking lot, area and spot when
 * assetType is PARKING. Each choice is stored as an index into a list that the popup's own request
 * filled. A successful unbind leaves batch mode and reloads from page 1.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.home.adapter.BoundAccountAdapter1;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter1;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter2;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter3;
import com.milelix.junbanshanghu.module.home.bean.BoundAccountBean;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean1;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean3;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.module.propertypayment.adapter.ParkingAreaItemAdapter;
import com.milelix.junbanshanghu.module.propertypayment.adapter.ParkingItemAdapter;
import com.milelix.junbanshanghu.module.propertypayment.adapter.ParkingNumberItemAdapter;
import com.milelix.junbanshanghu.module.propertypayment.bean.ParkingListBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.ParkingNumberBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * initLoad uses the views that initView finds and wires, so initView has to run first. onClick
 * handles every click registered there.
 */
public class BoundAccountActivity1 extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rlBack;
    private TextView title;
    private TextView rightBtn;
    private RecyclerView rv;
    private TextView cellNum;
    private TextView buildNum;
    private TextView roomNum;
    TransformersTip transformersTip;
    private RecyclerView recyclerView;
    private int selectTag = -1;
    private SmartRefreshLayout refreshLayout;
    /**
     * Page number of the last list request. Refresh, search and a successful unbind reset it to 1,
     * and each load-more raises it by one.
     */
    private int pageIndex = 1;
    private BoundAccountAdapter1 adapter;
    private TextView searchLl, tvPiliang, tvClick,tvResult;
    /**
     * Backing list shared with the adapter. Page 1 clears and refills it in place, and later pages
     * append to it, so the adapter keeps working on the same list object.
     */
    private List<BoundAccountBean.DataBean.RecordsBean> recordsBeans = new ArrayList<>();
    private boolean isChoose = true;
    /**
     * Select-all state for the llYes row. Each tap flips it and then checks or unchecks every
     * loaded record to match.
     */
    private boolean chooseAll = false;
    private ImageView ivYes;
    private LinearLayout llYes;

    @Override
    public void initView() {
        tvClick = findViewById(R.id.tvClick);
        ivYes = findViewById(R.id.ivYes);
        llYes = findViewById(R.id.llYes);
        tvResult = findViewById(R.id.tvResult);
        rlBack = findViewById(R.id.rlBack);
        title = findViewById(R.id.title);
        rightBtn = findViewById(R.id.right_btn);
        rv = findViewById(R.id.rv);
        rlBack.setOnClickListener(this);
        cellNum = findViewById(R.id.cellNum);
        buildNum = findViewById(R.id.buildNum);
        roomNum = findViewById(R.id.roomNum);
        searchLl = findViewById(R.id.searchLl);

        cellNum.setOnClickListener(this);
        buildNum.setOnClickListener(this);
        roomNum.setOnClickListener(this);
        searchLl.setOnClickListener(this);

        rightBtn.setOnClickListener(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        tvPiliang = findViewById(R.id.tvPiliang);
        tvPiliang.setOnClickListener(this);
        llYes.setOnClickListener(this);
        tvClick.setOnClickListener(this);

    }

    /**
     * Indices of the current filter choices, where -1 means none. 2, 3 and 4 index list2, list3
     * and list4 (building, unit, room). 5, 6 and 7 index parkingListBean, areaListBean and
     * parkingNumberListBean. Picking a level resets every level below it to -1, so a lower choice
     * never outlives a change above it.
     */
    private int selectTagPos2 = -1;
    private int selectTagPos3 = -1;
    private int selectTagPos4 = -1;
    private int selectTagPos5 = -1;
    private int selectTagPos6 = -1;
    private int selectTagPos7 = -1;

    /**
     * Copied from intent extras in initLoad. An empty string stays when an extra is missing, so
     * assetType.equals is never called on null.
     */
    private String chargeId = "";
    private String chargeType = "";
    private String assetType = "";
    private String feeName = "";

    @Override
    public void initLoad() {
        title.setText("解绑户号");
        rightBtn.setText("操作记录");
        rightBtn.setTextColor(getResources().getColor(R.color.color_0024E1));
        rightBtn.setTextSize(18);
        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The adapter holds recordsBeans itself, so each change to that list only needs a
        // notifyDataSetChanged.
        adapter = new BoundAccountAdapter1(R.layout.item_unboundaccount1, recordsBeans);
        rv.setAdapter(adapter);
        // Tapping tvBangding in a row unbinds just that row's record. It goes through the same
        // postPushList that the batch submit uses.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tvBangding) {
                    List<String> ss_list = new ArrayList<>();
                    ss_list.add(recordsBeans.get(position).getId());
                    if (ss_list.size()!=0){
                        postPushList(ss_list, chargeId);
                    }
                }
            }
        });
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        refreshLayout.setEnableAutoLoadMore(false);
        // Pull-to-refresh restarts at page 1. The header is closed as soon as the request is sent,
        // not when the response arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getListData(pageIndex);

                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        // Load-more asks for the next page. getListData appends it and, when the page comes back
        // empty, marks the footer as having no more data.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        if (getIntent().getStringExtra("feeId") != null) {
            chargeId = getIntent().getStringExtra("feeId");
        }
        if (getIntent().getStringExtra("chargeType") != null) {
            chargeType = getIntent().getStringExtra("chargeType");
        }
        if (getIntent().getStringExtra("assetType") != null) {
            assetType = getIntent().getStringExtra("assetType");
        }
        if (getIntent().getStringExtra("assetType") != null) {
            assetType = getIntent().getStringExtra("assetType");
        }
        if (getIntent().getStringExtra("feeName") != null) {
            feeName = getIntent().getStringExtra("feeName");
        }
        // The first page loads with no filter, because every selectTagPos starts at -1.
        getListData(pageIndex);

        // Parking charges reuse the three filter labels for parking lot, area and spot. onClick
        // and getListData branch on the same PARKING test.
        if (assetType.equals("PARKING")) {
            buildNum.setText("停车场");
            cellNum.setText("区域");
            roomNum.setText("车位号");
        }
    }

    /**
     * Requests one page of ten records for chargeId, narrowed by whichever filter choices are set.
     * Each filter value is looked up through its stored index and sent as an empty string when the
     * index is -1.
     */
    private void getListData(int page) {
        String assetBuildingId, assetUnit, assetId;
        if (assetType.equals("PARKING")) {
            assetBuildingId = selectTagPos5 != -1 ? parkingListBean.get(selectTagPos5).getId() : "";
            assetUnit = selectTagPos6 != -1 ? areaListBean.get(selectTagPos6) : "";
            assetId = selectTagPos7 != -1 ? parkingNumberListBean.get(selectTagPos7).getId() : "";
        } else {
            assetBuildingId = selectTagPos2 != -1 ? list2.get(selectTagPos2).id : "";
            assetUnit = selectTagPos3 != -1 ? list3.get(selectTagPos3) : "";
            assetId = selectTagPos4 != -1 ? list4.get(selectTagPos4).getId() : "";
        }

        // For example, page 2 in house mode with only a building picked gives
        // current=2&size=10&order=desc&chargeId=<charge>&assetBuildingId=<building
        // id>&assetUnit=&assetId=&assetType=<type>&estateId=<stored estate>.
        String urlparm = "?" +"current=" + page + "&size=10&order=desc&chargeId=" + chargeId
                + "&assetBuildingId=" + assetBuildingId
                + "&assetUnit=" + assetUnit
                + "&assetId=" + assetId
                + "&assetType=" + assetType
                + "&estateId=" + SpUtils.get(context, "estateId", "");
        // Only onResult does work here. The failure and pre-result hooks are left empty.
        RetrofitManager.sendGetRequest(Constant.QUERYCHARGEBILLROOMPAGEBILL + urlparm, BoundAccountBean.class, new RetrofitManager.AbstractResultHandler<BoundAccountBean>(context) {
            @Override
            public void onResult(BoundAccountBean result) {
                // Only code 1 changes the list; any other code leaves the rows as they were.
                if (result.getCode() == 1) {
                    // tvClick is visible only in batch mode. New records get the same checkedAll
                    // flag that tvPiliang set on the rows already shown, so pages loaded during
                    // batch mode match them.
                    if (tvClick.getVisibility() == View.VISIBLE) {
                        for (BoundAccountBean.DataBean.RecordsBean vo : result.getData().getRecords()) {
                            vo.setCheckedAll(true);
                        }
                    }
                    // Page 1 replaces the list and scrolls to the top. tvResult is shown only when
                    // that first page comes back empty.
                    if (page == 1) {
                        recordsBeans.clear();
                        recordsBeans.addAll(result.getData().getRecords());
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
                        // An empty later page stops further load-more through the footer. Adding
                        // its records afterwards adds nothing.
                        if (result.getData().getRecords().size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        recordsBeans.addAll(result.getData().getRecords());
                        adapter.notifyDataSetChanged();
                    }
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


    @Override
    public int getLayoutId() {
        return R.layout.activity_bound_account1;
    }

    /**
     * The three filter labels open popups through setMore. A lower level is refused with a toast
     * until the level above it has been chosen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            // cellNum is the middle level: area for parking, unit for houses. Both need the
            // top-level choice first.
            case R.id.cellNum:
                if (assetType.equals("PARKING")) {
                    selectTag = 6;
                    if (selectTagPos5 == -1) {
                        ToastUtils.show(context, "请选择停车场");
                        return;
                    } else {
                        setMore(cellNum, 6);
                    }
                } else {
                    selectTag = 3;
                    if (selectTagPos2 == -1) {
                        ToastUtils.show(context, "请选择楼栋");
                        return;
                    } else {
                        setMore(cellNum, 3);
                    }
                }
                break;
            // Searching goes back to page 1, so the filtered list replaces what is shown.
            case R.id.searchLl:
                pageIndex = 1;
                getListData(pageIndex);
                break;
            // buildNum is the top level, so it opens its popup without any earlier choice.
            case R.id.buildNum:
                if (assetType.equals("PARKING")) {
                    selectTag = 5;
                    setMore(buildNum, 5);
                } else {
                    selectTag = 2;
                    setMore(buildNum, 2);
                }
                break;
            // roomNum is the bottom level. It checks only the middle choice, and that choice can
            // exist only after the top one.
            case R.id.roomNum:
                if (assetType.equals("PARKING")) {
                    selectTag = 7;
                    if (selectTagPos6 == -1) {
                        ToastUtils.show(context, "请选择区域");
                        return;
                    } else {
                        setMore(roomNum, 7);
                    }
                } else {
                    selectTag = 4;
                    if (selectTagPos3 == -1) {
                        ToastUtils.show(context, "请选择单元");
                        return;
                    } else {
                        setMore(roomNum, 4);
                    }
                }
                break;
            // Enters batch mode. tvPiliang hides, the select-all row and the submit button appear,
            // and every loaded record gets the checkedAll flag.
            case R.id.tvPiliang:
                tvPiliang.setVisibility(View.GONE);
                llYes.setVisibility(View.VISIBLE);
                tvClick.setVisibility(View.VISIBLE);
                for (BoundAccountBean.DataBean.RecordsBean vo : recordsBeans) {
                    vo.setCheckedAll(true);
                }
                adapter.notifyDataSetChanged();
                break;
            // The first tap checks all loaded records and swaps the icon. The next tap unchecks
            // them all and restores the icon.
            case R.id.llYes:
                if (!chooseAll) {
                    chooseAll = true;
                    ivYes.setImageResource(R.mipmap.free4);
                    for (BoundAccountBean.DataBean.RecordsBean vo : recordsBeans) {
                        vo.setChecked(true);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    chooseAll = false;
                    ivYes.setImageResource(R.mipmap.free5);
                    for (BoundAccountBean.DataBean.RecordsBean vo : recordsBeans) {
                        vo.setChecked(false);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            // Collects the ids of the checked rows in list order. For example, with three rows
            // where only the second and third are checked, those two ids are sent. When no row is
            // checked, no request is made.
            case R.id.tvClick:
                List<String> ss_list = new ArrayList<>();
                for (int i = 0; i < recordsBeans.size(); i++) {
                    if (recordsBeans.get(i).isChecked()) {
                        ss_list.add(recordsBeans.get(i).getId());
                    }
                }
                if (ss_list.size()!=0){
                    postPushList(ss_list, chargeId);
                }
                break;

            // Opens the operation record screen, the parking or the house version depending on
            // assetType, with type set to bound. chargeType is passed only for houses.
            case R.id.right_btn:
                if (assetType.equals("PARKING")) {
                    startActivity(new Intent(context, HouseEditRecordListActivity3.class).putExtra("feeId", chargeId).putExtra("type", "bound").putExtra("feeName", feeName).putExtra("assetType", assetType));
                } else {
                    startActivity(new Intent(context, HouseEditRecordListActivity2.class).putExtra("feeId", chargeId).putExtra("chargeType", chargeType).putExtra("type", "bound").putExtra("feeName", feeName).putExtra("assetType", assetType));

                }

                break;
            default:
                break;
        }
    }

    /**
     * Builds a new popup anchored at view and fills its list according to tag: 2, 3 and 4 for
     * building, unit and room, 5, 6 and 7 for parking lot, area and spot. The popup's RecyclerView
     * is stored in recyclerView, and the fetch callbacks write into whichever popup was opened
     * last.
     */
    public void setMore(View view, int tag) {
        transformersTip = new TransformersTip(view, R.layout.layout_house_dialog) {
            @Override
            protected void initView(View view) {
                recyclerView = view.findViewById(R.id.recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                if (tag == 2) {// 楼栋
                    getBuilds();
                } else if (tag == 3) {// 单元
                    // Tag 3 is reached only after onClick has checked selectTagPos2, so this
                    // lookup is in range.
                    getUnits(list2.get(selectTagPos2).id, list2.get(selectTagPos2).name);
                } else if (tag == 4) {// 房间
                    // Rooms are queried by the building id together with the unit name string
                    // chosen from list3.
                    getRooms(list2.get(selectTagPos2).id, list3.get(selectTagPos3));
                } else if (tag == 5) {// 停车场
                    getArea();
                } else if (tag == 6) {// 区域
                    // Areas need no request. They were split out of the chosen lot when it was
                    // picked, so the list is shown directly. An empty list gives a no-data toast
                    // instead.
                    if (areaListBean.size() > 0) {
                        ParkingAreaItemAdapter parkingItemAdapter = new ParkingAreaItemAdapter(R.layout.item_housestatus_selectwindow, areaListBean);
                        recyclerView.setAdapter(parkingItemAdapter);
                        parkingItemAdapter.setOnItemClickListener((adapter, itemView, position) -> {
                            selectTagPos6 = position;
                            selectTagPos7 = -1;
                            cellNum.setText(areaListBean.get(position));
                            transformersTip.dismissTip();
                        });
                    } else {
                        ToastUtils.show(context, "暂无数据");
                    }

                } else if (tag == 7) {// 车位
                    // Spots are queried by the chosen lot's id and the chosen area string. onClick
                    // has already checked selectTagPos6, and that index can only be set after
                    // selectTagPos5.
                    getParkNumber(parkingListBean.get(selectTagPos5).getId(), areaListBean.get(selectTagPos6));
                }
            }
        }.setShadowColor(Color.parseColor("#ADADAD"));

        // Popup settings: arrow height in dp, gravity passed as the raw value 144, a dimmed
        // background, and a tap outside closes it.
        transformersTip.setArrowHeightDp(8);
        transformersTip.setTipGravity(144);
        transformersTip.setBackgroundDimEnabled(true);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }

    /**
     * Loads the parking lots for the stored estate and company and shows them as the top-level
     * parking choices.
     */
    private void getArea() {
        String estateId = (String) SpUtils.get(context, "estateId", "");
        String companyId = (String) SpUtils.get(context, "companyId", "");
        HashMap<String, Object> params = new HashMap<>();
        params.put("estateId", estateId);
        params.put("companyId", companyId);
        RetrofitManager.sendPostRequestJson(CommonService.getListParking, params, ParkingListBean.class, new RetrofitManager.AbstractResultHandler<ParkingListBean>(context) {
            @Override
            public void onResult(ParkingListBean result) {
                if (1 == result.getCode()) {
                    parkingListBean.clear();
                    parkingListBean.addAll(result.getData());

                    ParkingItemAdapter parkingItemAdapter = new ParkingItemAdapter(R.layout.item_housestatus_selectwindow, parkingListBean);
                    // A list with more than six entries gets a fixed height of 500 pixels, since
                    // LayoutParams sizes are in pixels. The popup then scrolls instead of growing.
                    if (parkingListBean.size() > 6) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(params);
                    }
                    recyclerView.setAdapter(parkingItemAdapter);
                    parkingItemAdapter.setOnItemClickListener((adapter, view, position) -> {
                        // Picking a lot clears the area and spot choices, because they belong to
                        // the previous lot.
                        selectTagPos5 = position;
                        selectTagPos6 = -1;
                        selectTagPos7 = -1;
                        buildNum.setText(parkingListBean.get(position).getName());
                        // areas of the chosen parking lot only
                        areaListBean.clear();
                        if (!TextUtils.isEmpty(parkingListBean.get(position).getArea())) {
                            // The lot's area field is a comma-separated string. For example, "A,B"
                            // gives the two areas A and B. An empty or null field leaves
                            // areaListBean empty, so the area popup then shows its no-data toast.
                            String[] as = parkingListBean.get(position).getArea().split(",");
                            for (int i = 0; i < as.length; i++) {
                                areaListBean.add(as[i]);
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
     * Option lists for the parking chain, filled by getArea, by the lot pick and by getParkNumber.
     * selectTagPos5 to 7 point into them, and getListData reads the ids through those indices.
     */
    private List<ParkingListBean.DataDTO> parkingListBean = new ArrayList<>();
    private List<String> areaListBean = new ArrayList<>();
    private List<ParkingNumberBean.DataDTO> parkingNumberListBean = new ArrayList<>();

    /**
     * Loads the spots of one lot and area and shows them as the last parking choice.
     */
    private void getParkNumber(String id, String area) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("parkingId", id);
        params.put("area", area);
        RetrofitManager.sendPostRequestJson(CommonService.getPlaceByParkingNumber, params, ParkingNumberBean.class, new RetrofitManager.AbstractResultHandler<ParkingNumberBean>(this) {
            @Override
            public void onResult(ParkingNumberBean result) {
                if (1 == result.getCode()) {
                    parkingNumberListBean.clear();
                    parkingNumberListBean.addAll(result.getData());
                    ParkingNumberItemAdapter parkingItemAdapter = new ParkingNumberItemAdapter(R.layout.item_housestatus_selectwindow, parkingNumberListBean);
                    // An empty result closes the popup with a toast. The adapter is still attached
                    // to the closed popup's list afterwards.
                    if (parkingNumberListBean.size() == 0) {
                        ToastUtils.show(context, "暂无数据");
                        transformersTip.dismissTip();
                    }
                    if (parkingNumberListBean.size() > 6) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(params);
                    }
                    recyclerView.setAdapter(parkingItemAdapter);
                    parkingItemAdapter.setOnItemClickListener((adapter, view, position) -> {
                        // The spot is the last level, so picking it resets nothing. Its id is read
                        // through this index in getListData.
                        selectTagPos7 = position;
                        roomNum.setText(parkingNumberListBean.get(position).getNumber());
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
     * Loads the buildings of the stored estate, with the estate id appended to the path.
     */
    private void getBuilds() {
        String estateId = (String) SpUtils.get(context, "estateId", "");
        RetrofitManager.sendGetRequest(CommonService.getBuilds + estateId, MeterReadingListBean.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean>(context) {
            @Override
            public void onResult(MeterReadingListBean result) {
                if (1 == result.code) {
                    list2.clear();
                    list2.addAll(result.data);
                    SelectNumberWindowAdapter1 selectNumberWindowAdapter = new SelectNumberWindowAdapter1(R.layout.item_housestatus_selectwindow, list2);
                    if (list2.size() > 6) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(params);
                    }
                    recyclerView.setAdapter(selectNumberWindowAdapter);
                    // Picking a building clears the unit and room choices, because those were
                    // loaded for the previous building.
                    selectNumberWindowAdapter.setOnItemClickListener((adapter, view, position) -> {
                        selectTagPos2 = position;
                        selectTagPos3 = -1;
                        selectTagPos4 = -1;
                        buildNum.setText(list2.get(position).name);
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
     * Option lists for the house chain: buildings with id and name, unit name strings, and rooms.
     * selectTagPos2 to 4 point into them.
     */
    private List<MeterReadingListBean.DataBean> list2 = new ArrayList<>();
    private List<String> list3 = new ArrayList<>();
    private List<MeterReadingListBean3.DataBean> list4 = new ArrayList<>();


    /**
     * Loads the unit names of one building, with its id appended to the path.
     */
    private void getUnits(String buildId, String name) {
        RetrofitManager.sendGetRequest(CommonService.getUnits + buildId, MeterReadingListBean1.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean1>(this) {
            @Override
            public void onResult(MeterReadingListBean1 result) {
                if (1 == result.code) {
                    list3.clear();
                    list3.addAll(result.data);
                    SelectNumberWindowAdapter2 selectNumberWindowAdapter = new SelectNumberWindowAdapter2(R.layout.item_housestatus_selectwindow, list3);
                    if (list3.size() > 6) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(params);
                    }

                    recyclerView.setAdapter(selectNumberWindowAdapter);
                    selectNumberWindowAdapter.setOnItemClickListener((adapter, view, position) -> {
                        // Picking a unit clears the room choice. The unit name string itself
                        // becomes the assetUnit filter value.
                        selectTagPos3 = position;
                        selectTagPos4 = -1;
                        cellNum.setText(list3.get(position));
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

    private void getRooms(String buildId, String name) {
        // The unit is sent by name, so the rooms returned depend on the exact string shown in the
        // unit popup.
        RetrofitManager.sendGetRequest(CommonService.getRoomNameList + "?houseId=" + buildId + "&unitName=" + name, MeterReadingListBean3.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean3>(this) {
            @Override
            public void onResult(MeterReadingListBean3 result) {
                if (1 == result.getCode()) {
                    list4.clear();
                    list4.addAll(result.getData());
                    SelectNumberWindowAdapter3 selectNumberWindowAdapter = new SelectNumberWindowAdapter3(R.layout.item_housestatus_selectwindow, list4);
                    // No rooms closes the popup with a toast, as the spot list does.
                    if (list4.size() == 0) {
                        ToastUtils.show(context, "暂无数据");
                        transformersTip.dismissTip();
                    }
                    if (list4.size() > 6) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(params);
                    }
                    recyclerView.setAdapter(selectNumberWindowAdapter);
                    selectNumberWindowAdapter.setOnItemClickListener((adapter, view, position) -> {
                        selectTagPos4 = position;
                        roomNum.setText(list4.get(position).getName());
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
     * Unbinds the given record ids from the charge. The server message is always toasted. Only on
     * success does the screen leave batch mode and reload page 1, and pageIndex is reset to 1 when
     * that happens.
     */
    private void postPushList(List<String> idList, String feeId) {
        // The request carries the list of record ids together with the charge id they are unbound
        // from.
        Map<String, Object> map = new HashMap<>();
        map.put("idList", idList);
        map.put("chargeId", feeId);
        RetrofitManager.sendPostRequestJson(Constant.QUERYCHARGEBILLMANUALDELETEBATCH, map,
                ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
                    @Override
                    public void onResult(ExampleResult result) {
                        ToastUtils.show(context, result.getMsg());
                        if (result.getCode() == 1) {
                            // Leaves batch mode before the reload. The controls are restored and
                            // the checkedAll flag is cleared on every loaded row, so rows still
                            // shown drop the batch flag right away.
                            tvPiliang.setVisibility(View.VISIBLE);
                            llYes.setVisibility(View.GONE);
                            tvClick.setVisibility(View.GONE);
                            for (BoundAccountBean.DataBean.RecordsBean vo : recordsBeans) {
                                vo.setCheckedAll(false);
                            }
                            adapter.notifyDataSetChanged();

                            // Reloading page 1 replaces the list with the server's state after the
                            // unbind and scrolls back to the top.
                            pageIndex = 1;
                            getListData(pageIndex);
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
