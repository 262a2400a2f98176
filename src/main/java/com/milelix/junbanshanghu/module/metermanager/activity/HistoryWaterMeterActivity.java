/*
 * Shows a paged list of past water-meter reading records for the estate saved under "estateId",
 * with optional building, unit and room filters. initView wires pull-to-refresh and load-more to
 * getList, runs the first query, and builds three picker adapters whose click callbacks hold the
 * selection in shared fields (buildId, buildName, unitName, roomId, roomName). showSelectRoom
 * opens a bottom dialog, binds its views into fields that those callbacks later update, and
 * rebuilds the picker level that matches the current selection. Each final choice resets the page
 * to 1 and calls getList, which turns the fields into query parameters.
 */
package com.milelix.junbanshanghu.module.metermanager.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.milelix.junbanshanghu.module.metermanager.adapter.HistoryWaterMeterAdapter;
import com.milelix.junbanshanghu.module.metermanager.adapter.WaterMeterBuildAdapter;
import com.milelix.junbanshanghu.module.metermanager.adapter.WaterMeterRoomAdapter;
import com.milelix.junbanshanghu.module.metermanager.adapter.WaterMeterUnitAdapter;
import com.milelix.junbanshanghu.module.metermanager.bean.BuildsBean;
import com.milelix.junbanshanghu.module.metermanager.bean.HistoryWaterMeterBean;
import com.milelix.junbanshanghu.module.metermanager.bean.RoomsBean;
import com.milelix.junbanshanghu.module.metermanager.bean.UnitsBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Its layout comes from getLayoutId, and its views are injected by ButterKnife before initView
 * runs, so the bound fields are usable there. Selection and paging state live only in instance
 * fields and are not saved anywhere else.
 */
public class HistoryWaterMeterActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.right_btn_image)
    ImageView right_btn_image;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * One-based page number sent as "current". Refresh and every filter change reset it to 1, and
     * load-more increments it before requesting.
     */
    private int pageIndex = 1;

    private HistoryWaterMeterAdapter historyWaterMeterAdapter;

    @BindView(R.id.tvResult)
    TextView tvResult;

    /**
     * Backing list given to historyWaterMeterAdapter at construction. It is mutated in place and
     * then followed by notifyDataSetChanged, rather than being replaced, so the adapter keeps
     * seeing the same list.
     */
    private List<HistoryWaterMeterBean.DataBean.RecordBean> dataList = new ArrayList<>();
    @BindView(R.id.tv_room_num)
    TextView tv_room_num;

    @BindView(R.id.iv_room_num)
    ImageView iv_room_num;
    @BindView(R.id.view_room_num)
    View view_room_num;

    /**
     * Recreated on every showSelectRoom call. The adapter callbacks dismiss it, so they assume the
     * dialog has been shown at least once before any picker item is clicked.
     */
    private TDialog tDialog;
    /**
     * Dialog's list view, distinct from rvList. It is assigned in bindView and swapped between the
     * building, unit and room adapters as the user moves through the picker levels.
     */
    private RecyclerView rv_list;

    private WaterMeterBuildAdapter waterMeterBuildAdapter;
    private WaterMeterUnitAdapter waterMeterUnitAdapter;
    private WaterMeterRoomAdapter waterMeterRoomAdapter;
    /**
     * Selection state shared by the picker callbacks, showSelectRoom and getList. Empty means
     * nothing chosen. buildId or roomId "-1" and unitName "全部" mark the "all" entries, which
     * getList sends as empty parameters.
     */
    private String buildId = "";//楼栋ID
    private String buildName = "";
    private String unitName = "";
    private String roomId = "";
    private String roomName = "";
    /**
     * Dialog header labels, one per picker level. They are set in bindView and are null until the
     * dialog is first shown.
     */
    private TextView tv_building;
    private TextView tv_unit;
    private TextView tv_room;
    /**
     * Data lists behind the three picker adapters. Each fetch clears its list and refills it with
     * a leading "all" entry followed by the server data.
     */
    private List<BuildsBean.DataBean> builds = new ArrayList<>();
    private List<String> units = new ArrayList<>();
    private List<RoomsBean.DataBean> rooms = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_water_meter;
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void initView() {
        tvTitle.setText("历史抄表记录");
        right_btn_image.setImageResource(R.mipmap.icon_new_search_black);

        // The results list is vertical, and its adapter wraps dataList for the whole life of the
        // activity.
        rvList.setLayoutManager(new LinearLayoutManager(context));
        historyWaterMeterAdapter = new HistoryWaterMeterAdapter(R.layout.item_history_water_meter, dataList);
        rvList.setAdapter(historyWaterMeterAdapter);

        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // Auto load-more is turned off, so the next page is fetched only by an explicit pull-up
        // gesture.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, which makes getList clear dataList before
                // adding the results.
                pageIndex = 1;
                getList(pageIndex);
                // The refresh animation is closed right after the request starts, not when its
                // response arrives. The loading dialog from getList covers the wait instead.
                if (refreshLayout != null) refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so a failed load leaves pageIndex one
                // higher than the last page that actually loaded.
                pageIndex++;
                getList(pageIndex);
                if (refreshLayout != null) refreshLayout.finishLoadMore();
            }
        });
        // First load uses the empty filters, so the query sends empty houseId, unitName and
        // roomId.
        pageIndex = 1;
        getList(pageIndex);

        // Building level. Picking the "全部楼" entry applies the filter immediately, while any other
        // building moves the dialog on to the unit level.
        waterMeterBuildAdapter = new WaterMeterBuildAdapter(R.layout.item_water_meter_build, builds);
        waterMeterBuildAdapter.setClick(new WaterMeterBuildAdapter.Click() {
            @Override
            public void getName(String id, String name) {
                buildId = id;
                buildName = name;

                // The "all buildings" entry comes from the sentinel that getBuilds inserts. Its id
                // is "-1", which getList turns into an empty houseId.
                if (name.equals("全部楼")) {
                    pageIndex = 1;
                    getList(pageIndex);
                    tDialog.dismiss();
                } else {
                    tv_building.setText(name);
                    tv_building.setTextColor(getResources().getColor(R.color.color_333333));

                    tv_unit.setVisibility(View.VISIBLE);
                    tv_unit.setText("请选择单元");
                    tv_unit.setTextColor(getResources().getColor(R.color.color_0024E1));

                    // Choosing a new building throws away any deeper choice. The room label is
                    // hidden and the unit and room names are cleared, so the old unit cannot carry
                    // over.
                    tv_room.setVisibility(View.GONE);
                    unitName = "";
                    roomName = "";
                    // The dialog list switches to units, with no unit highlighted, until getUnits
                    // refills the units list for this building.
                    rv_list.setAdapter(waterMeterUnitAdapter);
                    waterMeterUnitAdapter.setSelectName("");
                    getUnits(id);
                }
            }
        });

        // Unit level, built over the same item layout as the building list. The lambda parameter
        // shadows the field, so the field is written through this.unitName.
        waterMeterUnitAdapter = new WaterMeterUnitAdapter(R.layout.item_water_meter_build, units);
        waterMeterUnitAdapter.setClick(unitName -> {
            this.unitName = unitName;
            // Any unit pick clears the room, so getList never combines a new unit with a room left
            // over from an earlier one.
            roomId = "";
            roomName = "";
            // "全部" is the sentinel that getUnits puts first. It applies the filter at once, and
            // getList sends it as an empty unitName.
            if (unitName.equals("全部")) {
                pageIndex = 1;
                getList(pageIndex);
                tDialog.dismiss();
            } else {
                tv_building.setText(buildName);
                tv_building.setTextColor(getResources().getColor(R.color.color_333333));

                tv_unit.setVisibility(View.VISIBLE);
                // Units arrive as bare names, and the header appends "单元". For example, unit "3"
                // is shown as "3单元".
                tv_unit.setText(unitName + "单元");
                tv_unit.setTextColor(getResources().getColor(R.color.color_333333));

                tv_room.setVisibility(View.VISIBLE);
                tv_room.setText("请选择房间号");
                tv_room.setTextColor(getResources().getColor(R.color.color_0024E1));

                // Moves the dialog to the room level, with no room highlighted, and loads the
                // rooms for the chosen building and unit.
                rv_list.setAdapter(waterMeterRoomAdapter);
                waterMeterRoomAdapter.setSelectId("");
                getRooms(buildId, unitName);
            }
        });

        // Room level, the last step. Every pick, including the "-1" all-rooms sentinel, reloads
        // from page 1 and closes the dialog.
        waterMeterRoomAdapter = new WaterMeterRoomAdapter(R.layout.item_water_meter_build, rooms);
        waterMeterRoomAdapter.setClick(new WaterMeterRoomAdapter.Click() {
            @Override
            public void getName(String id, String name) {
                roomId = id;
                roomName = name;

                pageIndex = 1;
                getList(pageIndex);
                tDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.right_btn_image, R.id.rlBack, R.id.ll_room_num})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.ll_room_num:
                // Fast repeated taps are ignored so that two dialogs or two search screens are not
                // opened.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The current selection is passed in so the dialog reopens at the deepest level
                // already chosen.
                showSelectRoom(buildId, unitName, roomId);
                break;
            case R.id.right_btn_image:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(context, HistoryWaterMeterSearchActivity.class));
                break;
        }
    }

    //获取楼栋
    private void getBuilds() {
        showDialog();
        // The estate id comes from SharedPreferences and falls back to an empty string if nothing
        // has been stored.
        String houseId = SpUtils.getString(context, "estateId", "");
        RetrofitManager.sendGetRequest(CommonService.getBuildsNew + "estateId" + "=" + houseId, BuildsBean.class,
                new RetrofitManager.AbstractResultHandler<BuildsBean>(context) {
                    @Override
                    public void onResult(BuildsBean entity) {
                        dissDialog();
                        // Only code 1 updates the list. Any other code leaves the previous
                        // buildings in place and reports nothing to the user.
                        if (entity.code == 1) {
                            builds.clear();
                            // Prepends the "全部楼" sentinel with id "-1", which matches the checks
                            // in the building callback, showSelectRoom and getList.
                            BuildsBean.DataBean buildbean = new BuildsBean.DataBean();
                            buildbean.id = "-1";
                            buildbean.name = "全部楼";
                            builds.add(buildbean);
                            builds.addAll(entity.data);
                            waterMeterBuildAdapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    /**
     * Loads the units of one building into units, with "全部" first, and closes the loading dialog
     * on either success or failure.
     */
    private void getUnits(String buildId) {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getUnitsNew + buildId, UnitsBean.class,
                new RetrofitManager.AbstractResultHandler<UnitsBean>(context) {
                    @Override
                    public void onResult(UnitsBean entity) {
                        dissDialog();
                        if (entity.code == 1) {
                            units.clear();
                            // The "all units" sentinel is a plain string and is recognised
                            // elsewhere only by equals("全部").
                            units.add("全部");

                            units.addAll(entity.data);
                            waterMeterUnitAdapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    /**
     * Loads the rooms of one building and unit into rooms, behind a "全部房间" sentinel with id "-1".
     */
    private void getRooms(String buildId, String unitName) {
        showDialog();
        // The unit name is concatenated into the URL exactly as selected, with no encoding applied
        // here.
        RetrofitManager.sendGetRequest(CommonService.getRoomsNew + buildId + "&unitName=" + unitName, RoomsBean.class,
                new RetrofitManager.AbstractResultHandler<RoomsBean>(context) {
                    @Override
                    public void onResult(RoomsBean entity) {
                        dissDialog();
                        if (entity.code == 1) {
                            rooms.clear();
                            RoomsBean.DataBean roombean = new RoomsBean.DataBean();
                            roombean.id = "-1";
                            roombean.name = "全部房间";
                            rooms.add(roombean);
                            rooms.addAll(entity.data);
                            waterMeterRoomAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    //弹框
    private void showSelectRoom(String selectBuildId, String selectUnitName, String selectRoomId) {
        // Bottom sheet at full screen width that closes on an outside tap. The picker level it
        // shows is decided in bindView from the three selection arguments.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.water_meter_room_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView iv_close = (ImageView) viewHolder.getView(R.id.iv_close);
                        // These views are stored in fields, not locals, because the adapter
                        // callbacks registered in initView update them after this method returns.
                        tv_building = (TextView) viewHolder.getView(R.id.tv_building);
                        tv_unit = (TextView) viewHolder.getView(R.id.tv_unit);
                        tv_room = (TextView) viewHolder.getView(R.id.tv_room);

                        rv_list = (RecyclerView) viewHolder.getView(R.id.rv_list);
                        rv_list.setLayoutManager(new LinearLayoutManager(context));

                        // Branches run from the deepest selection upward. A chosen room reopens
                        // the room list with that room highlighted and reloads rooms for the same
                        // building and unit.
                        if (!selectRoomId.isEmpty()) {//判断选择房间
                            rv_list.setAdapter(waterMeterRoomAdapter);
                            tv_building.setText(buildName);
                            tv_building.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_unit.setVisibility(View.VISIBLE);
                            tv_unit.setText(selectUnitName + "单元");
                            tv_unit.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_room.setVisibility(View.VISIBLE);
                            tv_room.setText(roomName);
                            tv_room.setTextColor(getResources().getColor(R.color.color_333333));

                            waterMeterRoomAdapter.setSelectId(selectRoomId);
                            getRooms(selectBuildId, selectUnitName);
                        } else if (!selectUnitName.isEmpty()) {//判断选择单元
                            if (selectUnitName.equals("全部")) {
                                rv_list.setAdapter(waterMeterUnitAdapter);
                                tv_building.setText(buildName);
                                tv_building.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_unit.setVisibility(View.VISIBLE);
                                tv_unit.setText(selectUnitName + "单元");
                                tv_unit.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_room.setVisibility(View.GONE);

                                waterMeterUnitAdapter.setSelectName(selectUnitName);
                                getUnits(selectBuildId);
                            } else {
                                rv_list.setAdapter(waterMeterRoomAdapter);
                                tv_building.setText(buildName);
                                tv_building.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_unit.setVisibility(View.VISIBLE);
                                tv_unit.setText(selectUnitName + "单元");
                                tv_unit.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_room.setVisibility(View.VISIBLE);
                                tv_room.setText("请选择房间号");
                                tv_room.setTextColor(getResources().getColor(R.color.color_0024E1));

                                waterMeterRoomAdapter.setSelectId("");
                                getRooms(selectBuildId, selectUnitName);
                            }
                        } else if (!selectBuildId.isEmpty()) {//判断选择楼栋
                            if (selectBuildId.equals("-1")) {//选择全部楼
                                rv_list.setAdapter(waterMeterBuildAdapter);
                                waterMeterBuildAdapter.setSelectId(selectBuildId);
                                tv_building.setText(buildName);
                                tv_building.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_unit.setVisibility(View.GONE);
                                getBuilds();
                            } else {
                                rv_list.setAdapter(waterMeterUnitAdapter);
                                tv_building.setText(buildName);
                                tv_building.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_unit.setVisibility(View.VISIBLE);
                                tv_unit.setText("请选择单元");
                                tv_unit.setTextColor(getResources().getColor(R.color.color_0024E1));
                                getUnits(selectBuildId);
                            }
                            tv_room.setVisibility(View.GONE);
                        } else {//未选择楼栋 单元 房间
                            rv_list.setAdapter(waterMeterBuildAdapter);
                            tv_building.setText("请选择楼栋");
                            tv_building.setTextColor(getResources().getColor(R.color.color_0024E1));
                            tv_unit.setVisibility(View.GONE);
                            tv_room.setVisibility(View.GONE);

                            waterMeterBuildAdapter.setSelectId("");
                            getBuilds();
                        }

                        // Tapping the building header resets every selection field and returns to
                        // the building list. The results list itself is not reloaded until a new
                        // choice is made.
                        tv_building.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                buildId = "";
                                buildName = "";
                                unitName = "";
                                roomId = "";
                                roomName = "";

                                rv_list.setAdapter(waterMeterBuildAdapter);
                                tv_building.setText("请选择楼栋");
                                tv_building.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_unit.setVisibility(View.GONE);
                                tv_room.setVisibility(View.GONE);

                                waterMeterBuildAdapter.setSelectId(buildId);
                                getBuilds();
                            }
                        });
                        // Tapping the unit header keeps the building but clears the unit and room,
                        // then reloads that building's units.
                        tv_unit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                unitName = "";
                                roomId = "";
                                roomName = "";

                                rv_list.setAdapter(waterMeterUnitAdapter);
                                tv_building.setText(buildName);
                                tv_building.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_unit.setVisibility(View.VISIBLE);
                                tv_unit.setText("请选择单元");
                                tv_unit.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_room.setVisibility(View.GONE);

                                waterMeterUnitAdapter.setSelectName(unitName);
                                getUnits(buildId);
                            }
                        });
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * The parameter shadows the field and is captured by the callback. A response therefore uses
     * the page it asked for, even if pageIndex changes while it is in flight.
     */
    private void getList(final int pageIndex) {
        showDialog();
        String estateId = SpUtils.getString(context, "estateId", "");
        String unitNameNew = "";
        String builIdNew = "";
        String roomIdNew = "";

        // Sentinel selections become empty query values. For example, buildId "-1", unitName "全部"
        // and roomId "" all end up as empty parameters.
        if (unitName.equals("全部")) {
            unitNameNew = "";
        } else {
            unitNameNew = unitName;
        }
        if (buildId.equals("-1")) {
            builIdNew = "";
        } else {
            builIdNew = buildId;
        }
        if (roomId.equals("-1")) {
            roomIdNew = "";
        } else {
            roomIdNew = roomId;
        }
        // The room filter header turns blue with an underline only when a real building is
        // selected. It stays dark when the building is empty or "-1".
        if (buildId.isEmpty() || buildId.equals("-1")) {
            tv_room_num.setTextColor(getResources().getColor(R.color.color_333333));
            view_room_num.setVisibility(View.INVISIBLE);
            iv_room_num.setImageResource(R.mipmap.icon_new_arrow_bottom_black);
        } else {
            tv_room_num.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_room_num.setVisibility(View.VISIBLE);
            iv_room_num.setImageResource(R.mipmap.icon_new_arrow_bottom_blue);
        }

        // Page size is fixed at 10. With nothing selected on page 2, the query ends in
        // "&current=2&size=10&houseId=&unitName=&roomId=". The building id is sent as houseId.
        RetrofitManager.sendGetRequest(CommonService.getHistoryWaterMeter + estateId + "&current=" + pageIndex + "&size=10" +
                        "&houseId=" + builIdNew + "&unitName=" + unitNameNew + "&roomId=" + roomIdNew, HistoryWaterMeterBean.class,
                new RetrofitManager.AbstractResultHandler<HistoryWaterMeterBean>(context) {
                    @Override
                    public void onResult(HistoryWaterMeterBean entity) {
                        dissDialog();
                        if (entity.code == 1) {
                            // Page 1 replaces the list. Only then is the empty-result label shown
                            // or hidden, based on whether the first page returned any records.
                            if (pageIndex == 1) {
                                dataList.clear();
                                if (entity.data.records.size() > 0) {
                                    tvResult.setVisibility(View.GONE);
                                } else {
                                    tvResult.setVisibility(View.VISIBLE);
                                }
                            }
                            // Later pages are appended after the earlier ones. An empty later page
                            // adds nothing and leaves the empty-result label as it was.
                            dataList.addAll(entity.data.records);
                            historyWaterMeterAdapter.notifyDataSetChanged();
                        } else
                            ToastUtils.show(context, entity.msg);
                    }

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }
}
