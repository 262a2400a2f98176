/*
 * Shows a paged list of parking-charge operation records, narrowed by three linked pickers:
 * parking lot, then area, then parking number. initView binds the views, and initLoad reads the
 * intent extras, attaches the adapter and refresh listeners, and loads page 1. getListData builds
 * a GET query from those extras and from the picker selections. The selections are held as indexes
 * into parkingListBean, areaListBean and parkingNumberListBean, with -1 meaning none. Choosing a
 * higher level clears the levels below it. New selections reach the list only when search is
 * tapped, on pull-to-refresh, or on the next load-more.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.home.adapter.HouseEditRecordAdapter2;
import com.milelix.junbanshanghu.module.home.bean.ReceiptBean;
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

/**
 * 车位收费操作记录列表
 */
public class HouseEditRecordListActivity3 extends BaseActivity implements View.OnClickListener {
    private TextView cellNum;
    private TextView buildNum;
    private TextView roomNum;
    private RelativeLayout rlBack;
    private RecyclerView rv;
    private RecyclerView recyclerView;
    TransformersTip transformersTip;
    /**
     * Set to 5, 6 or 7 when a picker is opened; setMore reads its own parameter of the same name
     * rather than this field.
     */
    private int selectTag = -1;
    private TextView title;
    private SmartRefreshLayout refreshLayout;
    private HouseEditRecordAdapter2 adapter;
    private TextView tvResult;
    /**
     * One-based page sent as current; refresh and search reset it to 1, load-more increments it.
     */
    private int pageIndex = 1;
    /**
     * Backing list handed to the adapter; it is mutated in place so notifyDataSetChanged picks up
     * the changes.
     */
    private List<ReceiptBean.DataBean.RecordsBean> recordsBeans = new ArrayList<>();
    private TextView searchLl;
    /**
     * Filled from intent extras; the empty default makes the query send an empty parameter instead
     * of the text null.
     */
    private String chargeId = "";
    private String feeName = "";
    private String assetType = "";
    //传入操作记录类型
    private String type = "";
    //选中的停车场位置
    private int selectTagPos5 = -1;
    //选中的区域位置
    private int selectTagPos6 = -1;

    /**
     * Selected index into parkingNumberListBean, or -1; reset whenever the lot or area changes.
     */
    private int selectTagPos7 = -1;
    /**
     * Parking lots loaded by getArea; selectTagPos5 indexes this list, so the list must not be
     * refilled under a live selection.
     */
    private List<ParkingListBean.DataDTO> parkingListBean = new ArrayList<>();

    /**
     * Areas of the chosen lot, split from its comma-separated area text; for example "A,B,C" gives
     * three entries.
     */
    private List<String> areaListBean = new ArrayList<>();

    /**
     * Parking numbers loaded by getParkNumber for the chosen lot and area; indexed by
     * selectTagPos7.
     */
    private List<ParkingNumberBean.DataDTO> parkingNumberListBean = new ArrayList<>();


    @Override
    public void initView() {
        tvResult = (TextView) findViewById(R.id.tvResult);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        title = (TextView) findViewById(R.id.title);
        rv = (RecyclerView) findViewById(R.id.rv);
        rlBack.setOnClickListener(this);
        cellNum = (TextView) findViewById(R.id.cellNum);
        buildNum = (TextView) findViewById(R.id.buildNum);
        roomNum = (TextView) findViewById(R.id.roomNum);
        searchLl = (TextView) findViewById(R.id.searchLl);
        cellNum.setOnClickListener(this);
        buildNum.setOnClickListener(this);
        roomNum.setOnClickListener(this);
        searchLl.setOnClickListener(this);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }

    @Override
    public void initLoad() {
        // Each extra overwrites its field only when present, keeping the empty-string defaults
        // otherwise.
        if (getIntent().getStringExtra("feeId") != null) {
            chargeId = getIntent().getStringExtra("feeId");
        }
        if (getIntent().getStringExtra("feeName") != null) {
            feeName = getIntent().getStringExtra("feeName");
        }
        if (getIntent().getStringExtra("assetType") != null) {
            assetType = getIntent().getStringExtra("assetType");
        }
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
        title.setText("操作记录");
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new HouseEditRecordAdapter2(R.layout.item_heditrecord3, recordsBeans);
        rv.setAdapter(adapter);
        // Passes the record type from the intent to the adapter.
        adapter.setDate(type);
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // With auto load disabled, the next page is fetched only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh goes back to page 1 so that the response replaces the list rather than
                // appending.
                pageIndex = 1;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    // The indicator is closed right after the request is sent, not when the
                    // response arrives.
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, so with page 1 loaded this asks for
                // page 2.
                pageIndex++;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        getListData(pageIndex);

    }

    /**
     * Collects the current picker selections and requests one page of 10 records. Page 1 replaces
     * the list, and any later page is appended to it.
     */
    private void getListData(int page) {
        String strUrl = null;
        String buildId = "";
        // An index of -1 sends an empty parameter, which leaves that filter blank in the query.
        if (selectTagPos5 != -1) {
            buildId = parkingListBean.get(selectTagPos5).getId();
        }
        String area = "";
        if (selectTagPos6 != -1) {
            area = areaListBean.get(selectTagPos6);
        }
        String parkId = "";
        if (selectTagPos7 != -1) {
            parkId = parkingNumberListBean.get(selectTagPos7).getId();
        }
        // For page 2 with no picker selection, the query ends in
        // "&assetBuildingId=&assetUnit=&assetId=", leaving only the extras as filters.
        strUrl = Constant.QUERYCHARGEPAGE + "?current=" + page + "&size=10&sort=crTime&order=des&logType=2" +
                "&chargeId=" + chargeId +
                "&chargeName=" + feeName +
                "&assetType=" + assetType +
                "&assetBuildingId=" + buildId +
                "&assetUnit=" + area +
                "&assetId=" + parkId;
        RetrofitManager.sendGetRequest(strUrl, ReceiptBean.class, new RetrofitManager.AbstractResultHandler<ReceiptBean>(context) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ReceiptBean receiptBean) {
                // Only code 1 updates the list; any other code leaves the current rows unchanged.
                if (receiptBean.getCode() == 1) {
                    // On a first page the list is scrolled to the top, and tvResult is shown only
                    // when no records came back.
                    if (page == 1) {
                        recordsBeans.clear();
                        recordsBeans.addAll(receiptBean.getData().getRecords());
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
                        // An empty later page switches the footer to its no-more-data state; the
                        // rows already shown are kept.
                        if (receiptBean.getData().getRecords().size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        recordsBeans.addAll(receiptBean.getData().getRecords());
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            // The lot picker is always available, while the area picker needs a lot and the number
            // picker needs an area.
            case R.id.buildNum:
                selectTag = 5;
                setMore(buildNum, 5);
                break;
            case R.id.cellNum:
                selectTag = 6;
                if (selectTagPos5 == -1) {
                    ToastUtils.show(context, "请选择停车场");
                } else {
                    setMore(cellNum, 6);
                }
                break;
            case R.id.roomNum:
                selectTag = 7;
                if (selectTagPos6 == -1) {
                    ToastUtils.show(context, "请选择区域");
                } else {
                    setMore(roomNum, 7);
                }
                break;
            case R.id.searchLl:
                // Search restarts at page 1 so the filtered result replaces the list.
                pageIndex = 1;
                getListData(pageIndex);
                break;
        }
    }


    /**
     * Builds a popup tip anchored to the tapped view and fills its list by level. For 5 it fetches
     * lots, for 6 it shows the cached areas, and for 7 it fetches numbers. The recyclerView field
     * is pointed at the popup's list so the network callbacks can fill it.
     */
    public void setMore(View view, int selectTag) {
        transformersTip = new TransformersTip(view, R.layout.layout_house_dialog) {
            @Override
            protected void initView(View tipView) {
                recyclerView = tipView.findViewById(R.id.recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(HouseEditRecordListActivity3.this.context, LinearLayoutManager.VERTICAL, false));
                if (selectTag == 5) {
                    getArea();
                } else if (selectTag == 6) {
                    // The areas come from the lot chosen earlier, so an empty list shows a toast
                    // and leaves the popup empty.
                    if (areaListBean.size() > 0) {
                        ParkingAreaItemAdapter adapter = new ParkingAreaItemAdapter(R.layout.item_housestatus_selectwindow, areaListBean);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener((adapter1, view, position) -> {
                            // A new area invalidates the chosen parking number, so selectTagPos7
                            // is cleared.
                            selectTagPos6 = position;
                            selectTagPos7 = -1;
                            cellNum.setText(areaListBean.get(position));
                            transformersTip.dismissTip();
                        });
                    } else {
                        ToastUtils.show(HouseEditRecordListActivity3.this.context, "暂无数据");
                    }

                } else if (selectTag == 7) {
                    // Safe to index here only because onClick checked that both a lot and an area
                    // are chosen.
                    getParkNumber(parkingListBean.get(selectTagPos5).getId(),
                            areaListBean.get(selectTagPos6));
                }
            }
        };
        transformersTip.setShadowColor(Color.parseColor("#ADADAD"));
        transformersTip.setArrowHeightDp(8);
        // The tip is dimmed, dismissed by an outside touch, and shown at once; its list is filled
        // later by initView.
        transformersTip.setTipGravity(144);
        transformersTip.setBackgroundDimEnabled(true);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }

    private void getArea() {
        // The estate and company ids come from saved preferences and default to empty strings.
        String estateId = (String) SpUtils.get(context, "estateId", "");
        String companyId = (String) SpUtils.get(context, "companyId", "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("estateId", estateId);
        map.put("companyId", companyId);
        RetrofitManager.sendPostRequestJson(CommonService.getListParking, map, ParkingListBean.class,
                new RetrofitManager.AbstractResultHandler<ParkingListBean>(context) {

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(ParkingListBean bean) {

                        if (1 == bean.getCode()) {
                            // The lot list is reloaded each time the picker opens, replacing the
                            // previous entries.
                            parkingListBean.clear();
                            parkingListBean.addAll(bean.getData());
                            ParkingItemAdapter adapter = new ParkingItemAdapter(R.layout.item_housestatus_selectwindow, parkingListBean);
                            // More than 6 rows caps the list at 500 pixels tall so that it scrolls
                            // inside the popup.
                            if (parkingListBean.size() > 6) {
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, 500);
                                recyclerView.setLayoutParams(layoutParams);
                            }
                            recyclerView.setAdapter(adapter);
                            adapter.setOnItemClickListener((adapter1, view, position) -> {
                                // Choosing a lot clears the area and number choices and rebuilds
                                // areaListBean from the lot's area text. Empty text leaves no
                                // areas.
                                selectTagPos5 = position;
                                selectTagPos6 = -1;
                                selectTagPos7 = -1;
                                buildNum.setText(parkingListBean.get(position).getName());
                                areaListBean.clear();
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
                    public void onAfterFailure() {

                    }
                });
    }


    /**
     * Posts the lot id and area name as JSON and fills the open popup with the matching parking
     * numbers.
     */
    private void getParkNumber(String parkingId, String area) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("parkingId", parkingId);
        map.put("area", area);
        RetrofitManager.sendPostRequestJson(CommonService.getPlaceByParkingNumber, map, ParkingNumberBean.class, new RetrofitManager.AbstractResultHandler<ParkingNumberBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ParkingNumberBean parkingNumberBean) {
                if (1 == parkingNumberBean.getCode()) {
                    parkingNumberListBean.clear();
                    parkingNumberListBean.addAll(parkingNumberBean.getData());
                    ParkingNumberItemAdapter adapter = new ParkingNumberItemAdapter(R.layout.item_housestatus_selectwindow, parkingNumberListBean);
                    // An empty result shows a toast and closes the popup; the empty adapter is
                    // still attached afterwards.
                    if (parkingNumberListBean.size() == 0) {
                        ToastUtils.show(HouseEditRecordListActivity3.this.context, "暂无数据");
                        transformersTip.dismissTip();
                    }
                    if (parkingNumberListBean.size() > 6) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(layoutParams);
                    }
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        // Only the number index changes here; the lot and area choices stay as
                        // they were.
                        selectTagPos7 = position;
                        roomNum.setText(parkingNumberListBean.get(position).getNumber());
                        transformersTip.dismissTip();
                    });
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_house_edit_record_list3;
    }

}
