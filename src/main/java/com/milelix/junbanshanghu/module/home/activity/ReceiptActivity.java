/*
 * Shows a paged list of receipts from the estate center, filtered by charge type, building, unit,
 * room and a pay date range. Each filter view opens a pop-up tip that loads its options over the
 * network and stores the picked position in one of the selectTagPos fields; getListData turns
 * those positions back into ids or names when it builds the query. Building, unit and room form a
 * chain: a unit needs a chosen building, a room needs a chosen unit, and picking a higher level
 * resets the levels below it. The list reloads from page 1 on pull-to-refresh or the search button
 * and appends pages on load-more; tapping a row opens ReceiptDetailsActivity with that record.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.home.adapter.ReceiptAdapter;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter1;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter2;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter3;
import com.milelix.junbanshanghu.module.home.bean.HouseStatusDiaBean;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean1;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean3;
import com.milelix.junbanshanghu.module.home.bean.ReceiptBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.BaseUtil;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReceiptActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvEndTime, rightBtn, tvStartTime, title, cellNum, leftBtn, roomNum, buildNum, costName, searchLl;
    private ImageView rightBtnImage, ivImage;
    private TextView tvResult;
    private RecyclerView rv;
    private RelativeLayout rlBack;

    /**
     * Which filter the open tip serves: 0 charge type, 2 building, 3 unit, 4 room. onClick sets it
     * and hands it to setMore; no case uses 1.
     */
    private int selectTag = -1;
    /**
     * Page number sent as the current parameter; refresh and search reset it to 1, and load-more
     * adds 1 before fetching.
     */
    private int pageIndex = 1;

    private ReceiptAdapter adapter;
    /**
     * Backing list handed to ReceiptAdapter once in initLoad; it is cleared and refilled in place
     * so the adapter keeps seeing the same list.
     */
    private List<ReceiptBean.DataBean.RecordsBean> recordsBeans = new ArrayList<>();
    /**
     * Pay start and end dates as text from SettlementActivity.getTime; while empty, the query
     * sends the parameter with no value.
     */
    String selectTagStr5 = "", selectTagStr6 = "";
    /**
     * The tip shown most recently; option click handlers close it through this field rather than
     * through a local reference.
     */
    TransformersTip transformersTip;

    /**
     * Recycler inside the current tip, reassigned each time a tip builds its content; the option
     * requests fill whichever recycler this holds when they answer.
     */
    private RecyclerView recyclerView;
    /**
     * Option lists for the tips: list holds charge types, list2 buildings, list3 unit names and
     * list4 rooms; each is cleared and refilled on every successful option request.
     */
    private List<HouseStatusDiaBean.DataBean> list = new ArrayList<>();
    private List<MeterReadingListBean.DataBean> list2 = new ArrayList<>();
    private List<String> list3 = new ArrayList<>();
    private List<MeterReadingListBean3.DataBean> list4 = new ArrayList<>();

    /**
     * Picked positions in list, list2, list3 and list4, with -1 meaning no choice. They are
     * positions, not ids, and getListData reads them against the lists' current contents.
     */
    private int selectTagPos0 = -1, selectTagPos2 = -1, selectTagPos3 = -1, selectTagPos4 = -1;

    private SmartRefreshLayout refreshLayout;
    private LinearLayout ll, ll1;
    private IatUtil iatUtil;

    @Override
    public int getLayoutId() {
        return R.layout.activity_receipt;
    }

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
        tvStartTime = (TextView) findViewById(R.id.tvStartTime);
        tvEndTime = (TextView) findViewById(R.id.tvEndTime);

        costName.setOnClickListener(this);
        cellNum.setOnClickListener(this);
        buildNum.setOnClickListener(this);
        roomNum.setOnClickListener(this);
        searchLl.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        ll = (LinearLayout) findViewById(R.id.ll);
        ll1 = (LinearLayout) findViewById(R.id.ll1);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }

    @Override
    public void initLoad() {
        title.setText("收据列表");
        // One vertical list of receipts, backed directly by recordsBeans.
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new ReceiptAdapter(R.layout.item_receipt1, recordsBeans);
        rv.setAdapter(adapter);
        // Passes the tapped record as the extra "RecordsBean", read from recordsBeans at the
        // clicked position.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(new Intent(context, ReceiptDetailsActivity.class).putExtra("RecordsBean", recordsBeans.get(position)));
        });

        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // With auto load-more off, the next page is fetched only when the user pulls up on the
        // footer.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restart at page 1; finishRefresh runs right after the request is sent, so the
                // header closes before the response arrives.
                pageIndex = 1;
                getListData(pageIndex);
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advance the page before fetching, e.g. from 1 to 2, so the request asks for the
                // next ten records.
                pageIndex += 1;
                getListData(pageIndex);
                if (refreshLayout != null)
                    refreshLayout.finishLoadMore();
            }
        });
        // First load on open, page 1 with every filter empty.
        getListData(pageIndex);
    }

    /**
     * Builds the paged query from the chosen filters, sends it, and on a response with code 1
     * replaces the list (page 1) or appends to it (later pages).
     */
    private void getListData(final int page) {
        // Each filter stays empty unless its position is set; the charge type and room send ids,
        // the building sends its id, and the unit sends its name string.
        String costId = "";
        if (selectTagPos0 != -1)
            costId = list.get(selectTagPos0).getId();
        String buildId = "";
        if (selectTagPos2 != -1)
            buildId = list2.get(selectTagPos2).id;
        String buildUnitName = "";
        if (selectTagPos3 != -1)
            buildUnitName = list3.get(selectTagPos3);
        String roomId = "";
        if (selectTagPos4 != -1)
            roomId = list4.get(selectTagPos4).getId();
        // Example: page 2 with no filters gives
        // "?current=2&size=10&order=des&chargeId=&buildingId=&buildingUnit=&roomId=&payStartTime=&payEndTime=",
        // ten records per page.
        String size = "?current=" + page + "&size=10&order=des&chargeId=" + costId +
                "&buildingId=" + buildId + "&buildingUnit=" + buildUnitName +
                "&roomId=" + roomId + "&payStartTime=" + selectTagStr5 +
                "&payEndTime=" + selectTagStr6;

        /**
         * 正常模式：property-charge-bill-log/page
         * 精简模式：property-charge-free-bill-log/page
         */
        String baseUrl = Constant.FREESTYLE ? BaseUtil.ESTATECENTER + "property-charge-free-bill-log" + "/page" :
                BaseUtil.ESTATECENTER + "property-charge-bill-log" + "/page";

        // The query string is appended straight to the chosen path; responses whose code is not 1
        // change nothing on screen.
        RetrofitManager.sendGetRequest(baseUrl + size, ReceiptBean.class, new RetrofitManager.AbstractResultHandler<ReceiptBean>(context) {
            @Override
            public void onResult(ReceiptBean beanp) {
                if (beanp.getCode() == 1) {
                    // A first page replaces the rows, scrolls to the top, and shows tvResult only
                    // when no records came back.
                    if (page == 1) {
                        recordsBeans.clear();
                        recordsBeans.addAll(beanp.getData().getRecords());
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
                        // An empty later page marks the footer as having no more data; the search
                        // button clears that state again.
                        if (beanp.getData().getRecords().size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        recordsBeans.addAll(beanp.getData().getRecords());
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
            case R.id.costName:
                selectTag = 0;
                //费用名称
                setMore(costName, selectTag);
                break;
            case R.id.buildNum:
                selectTag = 2;
                //楼栋
                setMore(buildNum, selectTag);
                break;
            case R.id.cellNum:
                selectTag = 3;
                //单元
                if (selectTagPos2 == -1) {
                    ToastUtils.show(context, "请选择楼栋");
                    return;
                }
                setMore(cellNum, selectTag);
                break;
            case R.id.roomNum:
                selectTag = 4;
                //房号
                if (selectTagPos3 == -1) {
                    ToastUtils.show(context, "请选择单元");
                    return;
                }
                setMore(roomNum, selectTag);
                break;
            case R.id.searchLl:
                //搜索，从第一页重新加载
                pageIndex = 1;
                // Clears the no-more-data mark so load-more works again for the new filters.
                refreshLayout.setNoMoreData(false);
                getListData(pageIndex);
                break;
            case R.id.tvStartTime:
                // Picks the pay start date; only the year, month and day columns are shown, per
                // the first three true flags in setType. The choice is stored but the list reloads
                // only on search.
                TimePickerBuilder builder = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvStartTime.setText(SettlementActivity.getTime(date));
                        selectTagStr5 = SettlementActivity.getTime(date);
                    }
                });
                builder.setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消").setSubmitText("确定")
                        .setLabel("年", "月", "日", "时", "分", "秒").build().show();
                break;
            case R.id.tvEndTime:
                // Same picker for the pay end date, stored in selectTagStr6.
                TimePickerBuilder builder1 = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvEndTime.setText(SettlementActivity.getTime(date));
                        selectTagStr6 = SettlementActivity.getTime(date);
                    }
                });
                builder1.setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消").setSubmitText("确定")
                        .setLabel("年", "月", "日", "时", "分", "秒").build().show();
                break;
        }
    }

    /**
     * Opens a tip anchored on v with the house dialog layout. Its initView captures the recycler
     * from the content view and starts the option request that selectTag picks; the response later
     * fills that recycler and wires row clicks.
     */
    public void setMore(View v, int selectTag) {
        (transformersTip = new TransformersTip(v, R.layout.layout_house_dialog) {
            @Override
            protected void initView(View contentView) {
                recyclerView = contentView.findViewById(R.id.recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                switch (selectTag) {
                    case 0://费用
                        // Estate id saved in SpUtils, with "" as the default; it picks which
                        // charge types are listed.
                        String eId = (String) SpUtils.get(context, "estateId", "");
                        // Constant.FREESTYLE chooses the free charge-type path instead of the
                        // normal one, matching the list endpoint choice in getListData.
                        RetrofitManager.sendGetRequest(Constant.FREESTYLE ? BaseUtil.ESTATECENTER + "property-charge-free-type/findList?estateId=" + eId :
                                BaseUtil.ESTATECENTER + "property-charge-type/findList?estateId=" + eId, HouseStatusDiaBean.class, new RetrofitManager.AbstractResultHandler<HouseStatusDiaBean>(context) {
                            @Override
                            public void onResult(HouseStatusDiaBean beanp) {
                                if (beanp.getCode() == 1) {
                                    list.clear();
                                    list.addAll(beanp.getData());
                                    SelectNumberWindowAdapter mLand12DiaAdapter = new SelectNumberWindowAdapter(R.layout.item_housestatus_selectwindow, list);
                                    // More than six options fix the recycler height at 500 pixels,
                                    // so the tip scrolls instead of growing; six or fewer keep the
                                    // layout's own height.
                                    if (list.size() > 6) {
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                                        recyclerView.setLayoutParams(layoutParams);
                                    }
                                    recyclerView.setAdapter(mLand12DiaAdapter);
                                    mLand12DiaAdapter.setOnItemClickListener((adapter, view, position) -> {
                                        // Stores the position for getListData, shows the charge
                                        // name on the filter view and closes the tip.
                                        selectTagPos0 = position;
                                        costName.setText(list.get(position).getChargeName());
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
                        break;
                    case 2://楼栋
                        getBuilds();
                        break;
                    case 3://单元
                        // Safe to index here only because onClick returns before this case when no
                        // building is chosen.
                        getUnits(list2.get(selectTagPos2).id, list2.get(selectTagPos2).name);
                        break;
                    case 4://房号
                        // Rooms are asked for by building id and the chosen unit name.
                        getRooms(list2.get(selectTagPos2).id, list3.get(selectTagPos3));
                        break;
                }
            }
        }).setShadowColor(Color.parseColor("#ADADAD"));
        transformersTip.setArrowHeightDp(8);
        transformersTip.setTipGravity(144);
        // Dims the screen behind the tip and closes it on a touch outside.
        transformersTip.setBackgroundDimEnabled(true);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }

    /**
     * Loads the buildings of the saved estate id, appended to CommonService.getBuilds, and lists
     * them in the open tip.
     */
    private void getBuilds() {
        String estateId = (String) SpUtils.get(context, "estateId", "");
        String baseUrl = CommonService.getBuilds;
        RetrofitManager.sendGetRequest(baseUrl + estateId, MeterReadingListBean.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean>(context) {
            @Override
            public void onResult(MeterReadingListBean beanp) {
                if (1 == beanp.code) {
                    list2.clear();
                    list2.addAll(beanp.data);
                    SelectNumberWindowAdapter1 mLand12DiaAdapter = new SelectNumberWindowAdapter1(R.layout.item_housestatus_selectwindow, list2);
                    if (list2.size() > 6) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(layoutParams);
                    }
                    recyclerView.setAdapter(mLand12DiaAdapter);
                    mLand12DiaAdapter.setOnItemClickListener((adapter, view, position) -> {
                        // Picking a building clears the unit and room index, since both point
                        // into the lists from the previous building.
                        selectTagPos2 = position;
                        selectTagPos3 = -1;
                        selectTagPos4 = -1;
                        cellNum.setText("");
                        roomNum.setText("");
                        buildNum.setText(list2.get(position).name);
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
     * Loads the unit names of one building, by houseId appended to CommonService.getUnits; each
     * unit is a plain string.
     */
    private void getUnits(String houseId, String buildingName) {
        RetrofitManager.sendGetRequest(CommonService.getUnits + houseId, MeterReadingListBean1.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean1>(this) {
            @Override
            public void onResult(MeterReadingListBean1 beanp) {
                if (1 == beanp.code) {
                    list3.clear();
                    list3.addAll(beanp.data);
                    SelectNumberWindowAdapter2 mLand12DiaAdapter = new SelectNumberWindowAdapter2(R.layout.item_housestatus_selectwindow, list3);
                    if (list3.size() > 6) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(layoutParams);
                    }
                    recyclerView.setAdapter(mLand12DiaAdapter);
                    mLand12DiaAdapter.setOnItemClickListener((adapter, view, position) -> {
                        // A new unit clears the room position and text, since rooms are listed per
                        // unit.
                        selectTagPos3 = position;
                        selectTagPos4 = -1;
                        roomNum.setText("");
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
     * Loads the rooms of one building and unit, sent as houseId and unitName query parameters.
     */
    private void getRooms(String houseId, String unitName) {
        RetrofitManager.sendGetRequest(CommonService.getRoomNameList + "?houseId=" + houseId + "&unitName=" + unitName, MeterReadingListBean3.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean3>(this) {
            @Override
            public void onResult(MeterReadingListBean3 beanp) {
                if (1 == beanp.getCode()) {
                    list4.clear();
                    list4.addAll(beanp.getData());
                    SelectNumberWindowAdapter3 mLand12DiaAdapter = new SelectNumberWindowAdapter3(R.layout.item_housestatus_selectwindow, list4);
                    // No rooms: shows a toast and closes the tip; the empty adapter is still set
                    // afterwards.
                    if (list4.size() == 0) {
                        ToastUtils.show(context, "暂无数据");
                        transformersTip.dismissTip();
                    }
                    if (list4.size() > 6) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(layoutParams);
                    }
                    recyclerView.setAdapter(mLand12DiaAdapter);
                    mLand12DiaAdapter.setOnItemClickListener((adapter, view, position) -> {
                        // Only the room position and name change; building and unit stay as
                        // chosen.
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
