/*
 * Shows a paged list of operation records (logType=2) for one fee, and lets the user narrow it by
 * building, then unit, then room. Fee parameters come from the launching intent, and each page is
 * fetched by a GET request whose query string is built in getListData. The building, unit and room
 * options are loaded on demand into a popup tip. The user's choice is stored as an index into
 * list2, list3 or list4, and choosing a higher level resets the indices below it. The list is
 * re-queried from page 1 on pull-to-refresh and on the search button, and extended one page at a
 * time on load-more.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.graphics.Color;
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
import com.milelix.junbanshanghu.module.home.adapter.HouseEditRecordAdapter1;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter1;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter2;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter3;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean1;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean3;
import com.milelix.junbanshanghu.module.home.bean.ReceiptBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

/*
操作记录列表，可按楼栋、单元、房间筛选
 */
public class HouseEditRecordListActivity2 extends BaseActivity implements View.OnClickListener {
    TransformersTip transformersTip;
    private SmartRefreshLayout refreshLayout;
    private TextView searchLl;
    private RecyclerView rv;
    private RelativeLayout rlBack;
    private RecyclerView recyclerView;
    private TextView cellNum;
    private TextView buildNum;
    private TextView roomNum;
    /**
     * Last popup requested: 2 building, 3 unit, 4 room; set in onClick and passed to setMore.
     */
    private int selectTag = -1;
    private TextView title;
    /**
     * Next page to request, starting at 1; refresh and search reset it, load-more increments it.
     */
    private int pageIndex = 1;
    private HouseEditRecordAdapter1 adapter;
    /**
     * Backing list handed to the adapter; it is cleared and appended in place, then the adapter is
     * notified, so it must not be replaced.
     */
    private List<ReceiptBean.DataBean.RecordsBean> recordsBeans = new ArrayList<>();
    private String chargeId = "";
    private String feeName = "";
    private String assetType = "";
    private String type = "";
    private TextView tvResult;
    private String chargeType = "";
    /**
     * list2, list3 and list4 hold the options last loaded for building, unit and room; each is
     * refilled whenever its popup opens.
     */
    private List<MeterReadingListBean.DataBean> list2 = new ArrayList<>();
    private List<String> list3 = new ArrayList<>();
    private List<MeterReadingListBean3.DataBean> list4 = new ArrayList<>();
    /**
     * Indices into list2, list3 and list4, or -1 when that level has no filter; getListData then
     * sends an empty value for it.
     */
    private int selectTagPos2 = -1;
    private int selectTagPos3 = -1;
    private int selectTagPos4 = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_edit_record_list2;
    }

    @Override
    public void initView() {
        tvResult = findViewById(R.id.tvResult);
        rlBack = findViewById(R.id.rlBack);
        title = findViewById(R.id.title);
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
        refreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    public void initLoad() {
        // Extras are copied only when present so the fields keep their empty defaults; chargeType
        // must stay non-null for the equals call in getListData.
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
        if (getIntent().getStringExtra("chargeType") != null) {
            chargeType = getIntent().getStringExtra("chargeType");
        }
        title.setText("操作记录");
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new HouseEditRecordAdapter1(R.layout.item_heditrecord2, recordsBeans);
        rv.setAdapter(adapter);
        // Passes the intent's type through to the adapter before any data arrives.
        adapter.setDate(type);
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // Further pages load only when the user pulls up, not automatically at the list end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Restarting at page 1 makes the response handler clear the list instead of
                // appending.
                pageIndex = 1;
                getListData(pageIndex);
                if (refreshlayout != null) {
                    // The refresh indicator is closed here, separately from the request's result
                    // handler.
                    refreshlayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: after page 1 is shown, one pull-up requests current=2 and the response
                // is appended.
                pageIndex += 1;
                getListData(pageIndex);
                if (refreshlayout != null) {
                    refreshlayout.finishLoadMore();
                }
            }
        });
        getListData(pageIndex);
    }

    /**
     * The parameter shadows the field, and the handler below reads the parameter, so each response
     * is treated according to the page it was requested for.
     */
    private void getListData(int pageIndex) {
        String buildID = "";
        if (selectTagPos2 != -1) {
            buildID = list2.get(selectTagPos2).id;
        }
        String unitName = "";
        if (selectTagPos3 != -1) {
            unitName = list3.get(selectTagPos3);
        }
        String assetId = "";
        if (selectTagPos4 != -1) {
            assetId = list4.get(selectTagPos4).getId();
        }

        // Page size is fixed at 10, newest first. Unselected filters go out as empty values, e.g.
        // with only a building chosen the query ends "&assetUnit=&assetId=". Values are
        // concatenated as they are.
        String url = "?current=" + pageIndex + "&size=" + 10 + "&sort=crTime&order=des&logType=2" +
                "&chargeId=" + chargeId + "&chargeName=" + feeName + "&assetType=" + assetType + "&assetBuildingId=" + buildID +
                "&assetUnit=" + unitName + "&assetId=" + assetId;
        String urlApi;
        // The endpoint is chosen only by whether chargeType equals the literal "shuifei"; any
        // other value, including empty, uses QUERYCHARGEPAGE.
        if (chargeType.equals("shuifei")) {
            urlApi = Constant.QUERYCHARGEPAGELIVING;
        } else {
            urlApi = Constant.QUERYCHARGEPAGE;
        }
        RetrofitManager.sendGetRequest(urlApi + url, ReceiptBean.class, new RetrofitManager.AbstractResultHandler<ReceiptBean>(context) {
            @Override
            public void onResult(ReceiptBean bean) {
                // Only code 1 updates the list; other codes leave the current rows unchanged.
                if (bean.getCode() == 1) {
                    if (pageIndex == 1) {
                        recordsBeans.clear();
                        recordsBeans.addAll(bean.getData().getRecords());
                        rv.scrollToPosition(0);
                        // tvResult is shown only when the first page comes back with no rows.
                        if (recordsBeans.size() != 0) {
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    } else {

                        // An empty later page marks the end of data, so the footer stops offering
                        // load-more until the next refresh.
                        if (bean.getData().getRecords().size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        recordsBeans.addAll(bean.getData().getRecords());
                        adapter.notifyDataSetChanged();
                    }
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.buildNum:
                selectTag = 2;
                setMore(buildNum, selectTag);
                break;
            case R.id.roomNum:
                selectTag = 4;
                // A room popup needs a chosen unit, and a unit popup needs a chosen building,
                // because the options are fetched with the parent's id or name. selectTag is set
                // before the check, but nothing is opened if the check fails.
                if (selectTagPos3 == -1) {
                    ToastUtils.show(context, "请选择单元");
                    return;
                }
                setMore(roomNum, selectTag);
                break;
            case R.id.cellNum:
                selectTag = 3;
                if (selectTagPos2 == -1) {
                    ToastUtils.show(context, "请选择楼栋");
                    return;
                }
                setMore(cellNum, selectTag);
                break;
            case R.id.searchLl:
                // Search restarts from page 1. Only a page-1 response clears the list before
                // filling it.
                pageIndex = 1;
                getListData(pageIndex);
                break;
        }
    }

    /**
     * Builds a new popup anchored to view each time, replacing transformersTip and the
     * recyclerView field. The option callbacks write into those fields, so only the most recent
     * popup is filled and dismissed.
     */
    public void setMore(View view, int i) {
        transformersTip = new TransformersTip(view, R.layout.layout_house_dialog) {
            @Override
            protected void initView(View view) {
                recyclerView = view.findViewById(R.id.recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(HouseEditRecordListActivity2.this.context, LinearLayoutManager.VERTICAL, false));
                if (i == 2) {
                    getBuilds();
                } else if (i == 3) {
                    // Both branches rely on onClick having checked that the parent index is not
                    // -1.
                    getUnits(list2.get(selectTagPos2).id, list2.get(selectTagPos2).name);
                } else if (i == 4) {
                    getRooms(list2.get(selectTagPos2).id, list3.get(selectTagPos3));
                }
            }
        };
        transformersTip.setShadowColor(Color.parseColor("#ADADAD"));
        transformersTip.setArrowHeightDp(8);
        transformersTip.setTipGravity(144);
        transformersTip.setBackgroundDimEnabled(true);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }

    private void getBuilds() {
        // The estate id saved in SpUtils under "estateId" is appended to the building URL, with an
        // empty string if none is stored.
        String homeId = (String) SpUtils.get(context, "estateId", "");
        RetrofitManager.sendGetRequest(CommonService.getBuilds + homeId, MeterReadingListBean.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean>(context) {
            @Override
            public void onResult(MeterReadingListBean bean) {
                if (1 == bean.code) {
                    list2.clear();
                    list2.addAll(bean.data);
                    SelectNumberWindowAdapter1 adapter = new SelectNumberWindowAdapter1(R.layout.item_housestatus_selectwindow, list2);
                    // More than six options fixes the list at 500 pixels tall so the popup scrolls
                    // instead of growing.
                    if (list2.size() > 6) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(layoutParams);
                    }
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        // A new building invalidates the unit and room indices, which pointed into
                        // lists loaded for the previous building.
                        selectTagPos2 = position;
                        selectTagPos3 = -1;
                        selectTagPos4 = -1;
                        buildNum.setText(list2.get(position).name);
                        transformersTip.dismissTip();

                        //强制关闭弹窗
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
     * Loads the units of the chosen building into list3 as plain strings; the selected string
     * itself is later sent as assetUnit.
     */
    private void getUnits(String houseId, String houseName) {
        RetrofitManager.sendGetRequest(CommonService.getUnits + houseId, MeterReadingListBean1.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean1>(this) {
            @Override
            public void onResult(MeterReadingListBean1 bean) {
                if (1 == bean.code) {
                    list3.clear();
                    list3.addAll(bean.data);
                    SelectNumberWindowAdapter2 adapter = new SelectNumberWindowAdapter2(R.layout.item_housestatus_selectwindow, list3);
                    if (list3.size() > 6) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(layoutParams);
                    }
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        selectTagPos3 = position;
                        // Picking a unit clears the room index because rooms are loaded per unit.
                        selectTagPos4 = -1;
                        cellNum.setText(list3.get(position));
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
     * The second argument carries the selected unit name and is sent as unitName next to the
     * building id.
     */
    private void getRooms(String houseId, String houseName) {
        RetrofitManager.sendGetRequest(CommonService.getRoomNameList + "?houseId=" + houseId + "&unitName=" + houseName, MeterReadingListBean3.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean3>(this) {
            @Override
            public void onResult(MeterReadingListBean3 bean) {
                if (1 == bean.getCode()) {
                    list4.clear();
                    list4.addAll(bean.getData());
                    SelectNumberWindowAdapter3 adapter = new SelectNumberWindowAdapter3(R.layout.item_housestatus_selectwindow, list4);
                    // An empty room list shows a toast and closes the popup right away; the empty
                    // adapter is still attached afterward.
                    if (list4.size() == 0) {
                        ToastUtils.show(HouseEditRecordListActivity2.this.context, "暂无数据");
                        transformersTip.dismissTip();
                    }
                    if (list4.size() > 6) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(layoutParams);
                    }
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        // The room's id from list4 becomes assetId in the next records query.
                        selectTagPos4 = position;
                        roomNum.setText(list4.get(position).getName());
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
