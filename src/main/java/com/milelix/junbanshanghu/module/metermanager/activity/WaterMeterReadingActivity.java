/*
 * Shows a paged list of water-meter reading records for the estate whose id is stored under
 * "estateId". The list can be filtered by building, unit and room, and by the related-payment
 * flag, and rows can be batch-selected to delete them or to generate water bills. A separate flow
 * adds a new reading. Every list load goes through getList, which reads the shared fields buildId,
 * unitName, roomId, relatedPaymentFlag and pageIndex, so each dialog only changes those fields and
 * then calls getList for page 1. The builds, units and rooms lists are single collections refilled
 * by getBuilds, getUnits and getRooms; their isFirst flag decides whether an "all" entry is put
 * first and which of two adapter sets, filter or add-reading, is notified. Adding a reading first
 * asks the server whether a current-period record already exists, then looks up the meter and
 * opens WaterMeterDetailActivity; bill creation first validates the selection and only then
 * creates the order.
 */
package com.milelix.junbanshanghu.module.metermanager.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.milelix.junbanshanghu.module.home.utils.MyRecyclerVIew;
import com.milelix.junbanshanghu.module.metermanager.adapter.WaterMeterBuildAdapter;
import com.milelix.junbanshanghu.module.metermanager.adapter.WaterMeterCreateErrorAdapter;
import com.milelix.junbanshanghu.module.metermanager.adapter.WaterMeterReadAdapter;
import com.milelix.junbanshanghu.module.metermanager.adapter.WaterMeterRoomAdapter;
import com.milelix.junbanshanghu.module.metermanager.adapter.WaterMeterUnitAdapter;
import com.milelix.junbanshanghu.module.metermanager.bean.BuildsBean;
import com.milelix.junbanshanghu.module.metermanager.bean.CheckPaymentFlagBean;
import com.milelix.junbanshanghu.module.metermanager.bean.CommonWaterMeterBean;
import com.milelix.junbanshanghu.module.metermanager.bean.CreateOrderBean;
import com.milelix.junbanshanghu.module.metermanager.bean.MeterSearchInfoBean;
import com.milelix.junbanshanghu.module.metermanager.bean.RoomsBean;
import com.milelix.junbanshanghu.module.metermanager.bean.UnitsBean;
import com.milelix.junbanshanghu.module.metermanager.bean.WaterMeterBean;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 水表抄表
 */
public class WaterMeterReadingActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.right_btn_image)
    ImageView right_btn_image;
    /**
     * Shown in place of the rows when a filtered load (not the first load) returns no records.
     */
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.ll_have_data)
    LinearLayout ll_have_data;
    /**
     * Full empty-state layout, used only when the very first load of the screen returns nothing.
     */
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    /**
     * ll_operation and rl_batch_manager swap with each other when batch mode is entered or left.
     */
    @BindView(R.id.ll_operation)
    LinearLayout ll_operation;
    @BindView(R.id.rl_batch_manager)
    RelativeLayout rl_batch_manager;
    @BindView(R.id.iv_select_all)
    ImageView iv_select_all;
    @BindView(R.id.tv_select_all)
    TextView tv_select_all;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.tv_marquee)
    TextView tv_marquee;
    /**
     * The room-number tab and the expense tab below turn blue with a visible underline view while
     * their filter is active.
     */
    @BindView(R.id.tv_room_num)
    TextView tv_room_num;
    @BindView(R.id.iv_room_num)
    ImageView iv_room_num;
    @BindView(R.id.view_room_num)
    View view_room_num;
    @BindView(R.id.tv_expense)
    TextView tv_expense;
    @BindView(R.id.iv_expense)
    ImageView iv_expense;
    @BindView(R.id.view_expense)
    View view_expense;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;

    /**
     * tDialog is shared by the room filter dialog and the delete/bill confirmation dialog, and
     * each open overwrites the reference, so a dismiss acts on whichever was shown last. tDialog1
     * holds the expense filter, tDialog2 the add-reading chooser, tDialog3 the add-reading room
     * picker, tDialog4 the account-number input and tDialog5 the bill error list.
     */
    private TDialog tDialog, tDialog1, tDialog2, tDialog3, tDialog4, tDialog5;

    private WaterMeterReadAdapter waterMeterReadAdapter;
    /**
     * One-based page number sent as "current". Every filter change, refresh and event resets it to
     * 1; only pull-up increments it.
     */
    private int pageIndex = 1;
    /**
     * Backs the main adapter. A page-1 response replaces its contents and later pages append. Each
     * record's isSelect flag is the batch selection, read by isAllSelect, showDeleteTip,
     * deleteBatch, create and createOrder.
     */
    private List<WaterMeterBean.DataBean.RecordBean> dataList = new ArrayList<>();

    /**
     * The plain adapters serve the filter dialog and are created once in initView. The adapters
     * ending in 1 serve the add-reading room picker and are rebuilt each time that dialog binds.
     * Both sets read the same builds, units and rooms lists.
     */
    private WaterMeterBuildAdapter waterMeterBuildAdapter, waterMeterBuildAdapter1;
    private WaterMeterUnitAdapter waterMeterUnitAdapter, waterMeterUnitAdapter1;
    private WaterMeterRoomAdapter waterMeterRoomAdapter, waterMeterRoomAdapter1;

    /**
     * Current room filter. getList turns buildId "-1" or empty, unitName "全部" and roomId "-1" into
     * empty query values, meaning no restriction at that level. buildName and roomName are kept
     * only for the dialog header labels.
     */
    private String buildId = "", buildName = "", unitName = "", roomId = "", roomName = "";
    /**
     * Shared backing lists for both adapter sets; whichever of getBuilds, getUnits or getRooms ran
     * last decides their contents.
     */
    private List<BuildsBean.DataBean> builds = new ArrayList<>();
    private List<String> units = new ArrayList<>();
    private List<RoomsBean.DataBean> rooms = new ArrayList<>();
    /**
     * relatedPaymentFlag is the applied payment filter sent with every list request: empty for
     * all, "1" or "0" for the two other options in the expense dialog. temRelatedPaymentFlag holds
     * the choice being edited inside that dialog until confirm copies it over.
     */
    private String relatedPaymentFlag = "", temRelatedPaymentFlag = "";
    /**
     * Header labels and list of the filter dialog, assigned each time showSelectRoom(String,
     * String, String) binds its view. The filter adapters' click handlers in initView write to
     * them, so those handlers only work after that dialog has been bound.
     */
    private TextView tv_building, tv_unit, tv_room;
    private RecyclerView rv_list;

    /**
     * Selections in the add-reading picker, kept apart from the filter fields so that choosing a
     * room to add a reading leaves the list filter unchanged.
     */
    private String addBuildId = "", addUnitName = "", addRoomId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_water_meter_reading;
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void initView() {
        // The right title button becomes a search icon that opens WaterMeterReadingSearchActivity.
        right_btn_image.setImageResource(R.mipmap.icon_new_search_black);

        rvList.setLayoutManager(new LinearLayoutManager(context));
        // Main list adapter. Its selectPosition callback toggles the tapped row's isSelect,
        // redraws the list and then recomputes the select-all indicator from the whole list; for
        // example, selecting the last unselected row switches the label to "取消全选".
        waterMeterReadAdapter = new WaterMeterReadAdapter(R.layout.item_water_meter_read, dataList);
        waterMeterReadAdapter.setClickPosition(new WaterMeterReadAdapter.ClickPosition() {
            @Override
            public void selectPosition(int position) {
                dataList.get(position).isSelect = !dataList.get(position).isSelect;
                waterMeterReadAdapter.notifyDataSetChanged();
                if (isAllSelect()) {
                    iv_select_all.setImageResource(R.mipmap.icon_food_select);
                    tv_select_all.setText("取消全选");
                } else {
                    iv_select_all.setImageResource(R.mipmap.icon_food_unselect);
                    tv_select_all.setText("全选");
                }
            }

            @Override
            public void getPosition(WaterMeterBean.DataBean.RecordBean bean) {

            }
        });
        rvList.setAdapter(waterMeterReadAdapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // With auto load-more off, the next page loads only on an explicit pull-up gesture.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down reloads page 1 with the current filters. finishRefresh is called right
                // after the request is sent, so the header closes without waiting for the
                // response, and the progress dialog from getList shows the loading state instead.
                pageIndex = 1;
                getList(pageIndex, false);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pull-up asks for the next page, which getList appends because its index is above
                // 1. For example, after pages 1 and 2 (20 rows at size 10), this sends current=3.
                pageIndex++;
                getList(pageIndex, false);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        // Initial load with isFirst true, so an empty result shows the full no-data layout and a
        // successful one writes the total into the title.
        pageIndex = 1;
        getList(pageIndex, true);

        // Building choice in the filter dialog. A name equal to "全部楼栋" applies the filter at once
        // and closes the dialog. Any other building is recorded, unitName and roomName are
        // cleared, and the dialog moves to the unit step by swapping in the unit adapter and
        // loading that building's units with an "全部" entry first.
        waterMeterBuildAdapter = new WaterMeterBuildAdapter(R.layout.item_water_meter_build, builds);
        waterMeterBuildAdapter.setClick(new WaterMeterBuildAdapter.Click() {
            @Override
            public void getName(String id, String name) {
                buildId = id;
                buildName = name;
                if (name.equals("全部楼栋")) {
                    pageIndex = 1;
                    getList(pageIndex, false);
                    tDialog.dismiss();
                } else {
                    tv_building.setText(name);
                    tv_building.setTextColor(getResources().getColor(R.color.color_333333));
                    tv_unit.setVisibility(View.VISIBLE);
                    tv_unit.setText("请选择单元");
                    tv_unit.setTextColor(getResources().getColor(R.color.color_0024E1));
                    tv_room.setVisibility(View.GONE);

                    unitName = "";
                    roomName = "";

                    rv_list.setAdapter(waterMeterUnitAdapter);
                    waterMeterUnitAdapter.setSelectName("");
                    getUnits(id, true);
                }
            }
        });

        // Unit choice in the filter dialog. roomId and roomName are reset first. "全部" applies the
        // filter and closes. Any other unit moves to the room step: the header shows, for example,
        // unit "3" as "3单元", and the rooms of buildId and that unit are loaded with the "全部房间"
        // entry first.
        waterMeterUnitAdapter = new WaterMeterUnitAdapter(R.layout.item_water_meter_build, units);
        waterMeterUnitAdapter.setClick(name -> {
            unitName = name;
            roomId = "";
            roomName = "";
            if (name.equals("全部")) {
                pageIndex = 1;
                getList(pageIndex, false);
                tDialog.dismiss();
            } else {
                tv_building.setText(buildName);
                tv_building.setTextColor(getResources().getColor(R.color.color_333333));
                tv_unit.setVisibility(View.VISIBLE);
                tv_unit.setText(name + "单元");
                tv_unit.setTextColor(getResources().getColor(R.color.color_333333));
                tv_room.setVisibility(View.VISIBLE);
                tv_room.setText("请选择房间号");
                tv_room.setTextColor(getResources().getColor(R.color.color_0024E1));

                rv_list.setAdapter(waterMeterRoomAdapter);
                waterMeterRoomAdapter.setSelectId("");
                getRooms(buildId, name, true);
            }
        });

        // Room choice always ends the dialog: it records the id and name, reloads page 1 and
        // closes. The "全部房间" entry carries id "-1", which getList sends as an empty roomId.
        waterMeterRoomAdapter = new WaterMeterRoomAdapter(R.layout.item_water_meter_build, rooms);
        waterMeterRoomAdapter.setClick(new WaterMeterRoomAdapter.Click() {
            @Override
            public void getName(String id, String name) {
                roomId = id;
                roomName = name;
                pageIndex = 1;
                getList(pageIndex, false);
                tDialog.dismiss();
            }
        });

        // A TextView's marquee scrolling runs only while the view is selected.
        tv_marquee.setSelected(true);
    }

    /**
     * Single handler for all bound buttons. Most cases return early when
     * DoubleUtils.isFastDoubleClick reports a rapid repeat tap, so one gesture cannot open an
     * activity or dialog twice.
     */
    @OnClick({R.id.rlBack, R.id.tv_add_water_meter, R.id.tv_add_water_meter_read, R.id.ll_select_all, R.id.iv_delete,
            R.id.iv_create_bill, R.id.tv_batch_manager, R.id.tv_finish, R.id.right_btn_image, R.id.ll_room_num, R.id.ll_expense})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_btn_image:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(context, WaterMeterReadingSearchActivity.class));
                break;
            case R.id.ll_room_num:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }

                // Opens the filter dialog at the step that matches the current buildId, unitName
                // and roomId.
                showSelectRoom(buildId, unitName, roomId);
                break;
            case R.id.ll_expense:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }

                showExpense(relatedPaymentFlag);
                break;
            // Both add buttons open the same chooser between account-number entry and room
            // selection.
            case R.id.tv_add_water_meter:
            case R.id.tv_add_water_meter_read:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showAddWaterMeter();
                break;
            // Bill creation and deletion both go through showDeleteTip, which first requires at
            // least one selected row.
            case R.id.iv_create_bill:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showDeleteTip("create");
                break;
            case R.id.iv_delete:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showDeleteTip("delete");
                break;
            // Select-all reads the current state: if every row is selected, all are cleared;
            // otherwise all are selected. On an empty list isAllSelect returns true, so this takes
            // the clearing branch and the label becomes "全选".
            case R.id.ll_select_all:
                if (isAllSelect()) {
                    iv_select_all.setImageResource(R.mipmap.icon_food_unselect);
                    tv_select_all.setText("全选");
                    selectAllOperation(false);
                } else {
                    iv_select_all.setImageResource(R.mipmap.icon_food_select);
                    tv_select_all.setText("取消全选");
                    selectAllOperation(true);
                }
                break;
            // Enters batch mode: the adapter shows selection controls, the operation bar is
            // replaced by the batch bar, and tv_finish appears.
            case R.id.tv_batch_manager:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                tv_finish.setVisibility(View.VISIBLE);
                waterMeterReadAdapter.setCanSelect(true);
                waterMeterReadAdapter.notifyDataSetChanged();
                ll_operation.setVisibility(View.GONE);
                rl_batch_manager.setVisibility(View.VISIBLE);
                break;
            // Leaves batch mode by reversing the steps above; the rows' isSelect flags are left as
            // they were.
            case R.id.tv_finish:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                tv_finish.setVisibility(View.GONE);
                waterMeterReadAdapter.setCanSelect(false);
                waterMeterReadAdapter.notifyDataSetChanged();
                ll_operation.setVisibility(View.VISIBLE);
                rl_batch_manager.setVisibility(View.GONE);
                break;
            case R.id.rlBack:
                finish();
                break;
        }
    }

    /**
     * Returns false at the first row whose isSelect is false, and true otherwise, including when
     * dataList is empty.
     */
    private boolean isAllSelect() {
        boolean isAllSelect = true;
        for (WaterMeterBean.DataBean.RecordBean bean : dataList) {
            if (!bean.isSelect) {
                isAllSelect = false;
                break;
            }
        }
        return isAllSelect;
    }

    /**
     * Sets the flag on every row currently loaded (only pages fetched so far) and then redraws
     * once.
     */
    private void selectAllOperation(boolean isSelect) {
        for (WaterMeterBean.DataBean.RecordBean bean : dataList) {
            bean.isSelect = isSelect;
        }
        waterMeterReadAdapter.notifyDataSetChanged();
    }

    /**
     * Loads page index (size 10) with the current filters, mapping "all" markers to empty values:
     * unitName "全部", buildId "-1" or empty, and roomId "-1" all become "". For example, buildId
     * "12", unitName "全部", roomId "" and flag "1" send houseId=12, an empty unitName, an empty
     * roomId and relatedPaymentFlag=1. It also recolours the room and expense tabs to reflect
     * which filters are active.
     */
    private void getList(int index, boolean isFirst) {
        showDialog();
        // Read through SpUtils with an empty default, so a missing estate id is sent as an empty
        // value.
        String estateId = SpUtils.getString(context, "estateId", "");
        String temUnitName = "", temBuildId = "", temRoomId = "";
        if (unitName.equals("全部")) {
            temUnitName = "";
        } else {
            temUnitName = unitName;
        }

        // The room tab's highlight depends only on the building level, because a unit or room can
        // only be chosen after a building.
        if (buildId.equals("-1") || buildId.isEmpty()) {
            temBuildId = "";
            tv_room_num.setTextColor(getResources().getColor(R.color.color_333333));
            view_room_num.setVisibility(View.INVISIBLE);
            iv_room_num.setImageResource(R.mipmap.icon_new_arrow_bottom_black);
        } else {
            temBuildId = buildId;
            tv_room_num.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_room_num.setVisibility(View.VISIBLE);
            iv_room_num.setImageResource(R.mipmap.icon_new_arrow_bottom_blue);
        }

        if (roomId.equals("-1")) {
            temRoomId = "";
        } else {
            temRoomId = roomId;
        }

        // The expense tab is highlighted whenever any payment flag other than empty is applied.
        if (relatedPaymentFlag.isEmpty()) {
            tv_expense.setTextColor(getResources().getColor(R.color.color_333333));
            view_expense.setVisibility(View.INVISIBLE);
            iv_expense.setImageResource(R.mipmap.icon_new_arrow_bottom_black);
        } else {
            tv_expense.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_expense.setVisibility(View.VISIBLE);
            iv_expense.setImageResource(R.mipmap.icon_new_arrow_bottom_blue);
        }

        // The query is built by plain string concatenation: estateId goes straight after
        // CommonService.getWaterMeterReading, and the other values are added without further
        // encoding.
        RetrofitManager.sendGetRequest(CommonService.getWaterMeterReading + estateId + "&current=" + index + "&size=10&relatedPaymentFlag=" + relatedPaymentFlag + "&houseId=" + temBuildId + "&unitName=" + temUnitName + "&roomId=" + temRoomId, WaterMeterBean.class, new RetrofitManager.AbstractResultHandler<WaterMeterBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(WaterMeterBean responseBody) {
                // The progress dialog is dismissed before the code check, so it also closes on a
                // server error; onAfterFailure covers failed requests.
                dissDialog();
                if (responseBody.code == 1) {
                    // Only page 1 clears the list and decides which layout is shown; later pages
                    // just append.
                    if (index == 1) {
                        dataList.clear();
                        if (responseBody.data.records.size() > 0) {
                            ll_have_data.setVisibility(View.VISIBLE);
                            tvResult.setVisibility(View.GONE);
                            ll_no_data.setVisibility(View.GONE);
                            rl_bottom.setVisibility(View.VISIBLE);
                        } else {
                            // isFirst separates an empty result on opening, which shows the full
                            // no-data page, from a filter with no matches, which keeps the list
                            // frame, shows tvResult and hides the bottom bar.
                            if (isFirst) {
                                ll_have_data.setVisibility(View.GONE);
                                ll_no_data.setVisibility(View.VISIBLE);
                            } else {
                                ll_have_data.setVisibility(View.VISIBLE);
                                rl_bottom.setVisibility(View.GONE);
                                tvResult.setVisibility(View.VISIBLE);
                                ll_no_data.setVisibility(View.GONE);
                            }
                        }
                    }

                    dataList.addAll(responseBody.data.records);
                    waterMeterReadAdapter.notifyDataSetChanged();
                    // The select-all indicator is re-evaluated because the rows just added change
                    // whether every row is selected.
                    if (isAllSelect()) {
                        iv_select_all.setImageResource(R.mipmap.icon_food_select);
                        tv_select_all.setText("取消全选");
                    } else {
                        iv_select_all.setImageResource(R.mipmap.icon_food_unselect);
                        tv_select_all.setText("全选");
                    }

                    // The total goes into the title only on the initial load, so later filtered or
                    // paged loads leave the first count in place.
                    if (isFirst) {
                        tvTitle.setText("水表抄表(" + responseBody.data.total + ")");
                    }
                } else {
                    ToastUtils.show(context, responseBody.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Highlights exactly one tab: type 0 highlights the room tab, and any other value highlights
     * the expense tab. getList, by contrast, sets each tab on its own filter state.
     */
    private void changeShow(int type) {
        if (type == 0) {
            tv_room_num.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_room_num.setVisibility(View.VISIBLE);
            iv_room_num.setImageResource(R.mipmap.icon_new_arrow_bottom_blue);
            tv_expense.setTextColor(getResources().getColor(R.color.color_333333));
            view_expense.setVisibility(View.INVISIBLE);
            iv_expense.setImageResource(R.mipmap.icon_new_arrow_bottom_black);
        } else {
            tv_room_num.setTextColor(getResources().getColor(R.color.color_333333));
            view_room_num.setVisibility(View.INVISIBLE);
            iv_room_num.setImageResource(R.mipmap.icon_new_arrow_bottom_black);
            tv_expense.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_expense.setVisibility(View.VISIBLE);
            iv_expense.setImageResource(R.mipmap.icon_new_arrow_bottom_blue);
        }
    }

    /**
     * Refills the shared builds list. With isFirst true, a made-up entry with id "-1" named "全部楼"
     * is put first and the filter adapter is notified. With false, only the server's buildings are
     * added and waterMeterBuildAdapter1 is notified, which must already have been created by
     * showSelectRoom(). On a non-success code the list is left as it was and no message is shown.
     */
    private void getBuilds(boolean isFirst) {
        showDialog();
        String estateId = SpUtils.getString(context, "estateId", "");
        RetrofitManager.sendGetRequest(CommonService.getBuildsNew + "estateId=" + estateId, BuildsBean.class, new RetrofitManager.AbstractResultHandler<BuildsBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(BuildsBean responseBody) {
                dissDialog();
                if (responseBody.code == 1) {
                    builds.clear();
                    if (isFirst) {
                        BuildsBean.DataBean bean = new BuildsBean.DataBean();
                        bean.id = "-1";
                        bean.name = "全部楼";
                        builds.add(bean);
                        builds.addAll(responseBody.data);

                        waterMeterBuildAdapter.notifyDataSetChanged();
                    } else {
                        builds.addAll(responseBody.data);

                        waterMeterBuildAdapter1.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Refills the shared units list for building id, which is appended directly to
     * CommonService.getUnitsNew. With isFirst true, "全部" comes first and the filter adapter is
     * notified; with false, only the server units are added and waterMeterUnitAdapter1 is
     * notified. A non-success code leaves the list as it was.
     */
    private void getUnits(String id, boolean isFirst) {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getUnitsNew + id, UnitsBean.class, new RetrofitManager.AbstractResultHandler<UnitsBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(UnitsBean responseBody) {
                dissDialog();
                if (responseBody.code == 1) {
                    units.clear();
                    if (isFirst) {
                        units.add("全部");
                        units.addAll(responseBody.data);

                        waterMeterUnitAdapter.notifyDataSetChanged();
                    } else {
                        units.addAll(responseBody.data);

                        waterMeterUnitAdapter1.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Refills the shared rooms list for building id and unit name. With isFirst true, an entry
     * with id "-1" named "全部房间" comes first, which getList later maps to an empty roomId; with
     * false, only the server rooms are added and waterMeterRoomAdapter1 is notified.
     */
    private void getRooms(String id, String name, boolean isFirst) {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getRoomsNew + id + "&unitName=" + name, RoomsBean.class, new RetrofitManager.AbstractResultHandler<RoomsBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(RoomsBean responseBody) {
                dissDialog();
                if (responseBody.code == 1) {
                    rooms.clear();
                    if (isFirst) {
                        RoomsBean.DataBean bean = new RoomsBean.DataBean();
                        bean.id = "-1";
                        bean.name = "全部房间";
                        rooms.add(bean);
                        rooms.addAll(responseBody.data);

                        waterMeterRoomAdapter.notifyDataSetChanged();
                    } else {
                        rooms.addAll(responseBody.data);

                        waterMeterRoomAdapter1.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Opens the filter dialog at the step matching the filter values passed in, checking the
     * deepest level first. A room id, even "-1", reopens the room list with that room marked. A
     * unit of "全部" reopens the unit list. Any other unit reopens the room list with nothing
     * marked. A building of "-1" reopens the building list, any other building reopens the unit
     * list, and no building starts at the building list. For example, building "5", unit "2" and
     * room "" open the room list for building 5, unit 2.
     */
    private void showSelectRoom(String selectBuildId, String selectUnitName, String selectRoomId) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.water_meter_room_dialog)
                .setGravity(Gravity.BOTTOM)//位置
                .setDimAmount(0.6f)//灰色度
                .setScreenWidthAspect(this,1.0f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView view = viewHolder.getView(R.id.iv_close);
                        // These are assigned to fields rather than locals so that the filter
                        // adapters' click handlers set up in initView update this dialog's header
                        // and list.
                        tv_building = viewHolder.getView(R.id.tv_building);
                        tv_unit = viewHolder.getView(R.id.tv_unit);
                        tv_room = viewHolder.getView(R.id.tv_room);
                        rv_list = viewHolder.getView(R.id.rv_list);
                        rv_list.setLayoutManager(new LinearLayoutManager(context));

                        // The checks go from room to unit to building because a deeper value
                        // implies the outer ones, so the first non-empty level decides the step.
                        if (!selectRoomId.isEmpty()) {
                            rv_list.setAdapter(waterMeterRoomAdapter);

                            tv_building.setText(buildName);
                            tv_building.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_unit.setVisibility(View.VISIBLE);
                            tv_unit.setText(selectUnitName);
                            tv_unit.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_room.setVisibility(View.VISIBLE);
                            tv_room.setText(roomName);
                            tv_room.setTextColor(getResources().getColor(R.color.color_333333));

                            waterMeterRoomAdapter.setSelectId(selectRoomId);
                            getRooms(selectBuildId, selectUnitName, true);
                        } else if (!selectUnitName.isEmpty()) {
                            if (selectUnitName.equals("全部")) {
                                rv_list.setAdapter(waterMeterUnitAdapter);

                                tv_building.setText(buildName);
                                tv_building.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_unit.setVisibility(View.VISIBLE);
                                tv_unit.setText(selectUnitName);
                                tv_unit.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_room.setVisibility(View.GONE);

                                waterMeterUnitAdapter.setSelectName(selectUnitName);
                                getUnits(selectBuildId, true);
                            } else {
                                rv_list.setAdapter(waterMeterRoomAdapter);

                                tv_building.setText(buildName);
                                tv_building.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_unit.setVisibility(View.VISIBLE);
                                tv_unit.setText(selectUnitName);
                                tv_unit.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_room.setVisibility(View.VISIBLE);
                                tv_room.setText("请选择房间号");
                                tv_room.setTextColor(getResources().getColor(R.color.color_0024E1));

                                waterMeterRoomAdapter.setSelectId("");
                                getRooms(selectBuildId, selectUnitName, true);
                            }
                        } else {
                            // With no unit or room chosen, the room label stays hidden whichever
                            // building branch ran.
                            if (!selectBuildId.isEmpty()) {
                                if (selectBuildId.equals("-1")) {
                                    rv_list.setAdapter(waterMeterBuildAdapter);

                                    waterMeterBuildAdapter.setSelectId(selectBuildId);
                                    tv_building.setText(buildName);
                                    tv_building.setTextColor(getResources().getColor(R.color.color_333333));
                                    tv_unit.setVisibility(View.GONE);
                                    getBuilds(true);
                                } else {
                                    rv_list.setAdapter(waterMeterUnitAdapter);

                                    tv_building.setText(buildName);
                                    tv_building.setTextColor(getResources().getColor(R.color.color_333333));
                                    tv_unit.setVisibility(View.VISIBLE);
                                    tv_unit.setText("请选择单元");
                                    tv_unit.setTextColor(getResources().getColor(R.color.color_0024E1));

                                    getUnits(selectBuildId, true);
                                }
                            } else {
                                rv_list.setAdapter(waterMeterBuildAdapter);

                                tv_building.setText("请选择楼栋");
                                tv_building.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_unit.setVisibility(View.GONE);

                                waterMeterBuildAdapter.setSelectId("");
                                getBuilds(true);
                            }
                            tv_room.setVisibility(View.GONE);
                        }

                        // Tapping the building label clears the whole filter and goes back to the
                        // building list. Only the selection fields and the dialog are reset; the
                        // record list is not requested until a new choice calls getList.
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
                                getBuilds(true);
                            }
                        });

                        // Tapping the unit label keeps the building, clears the unit and room, and
                        // reloads that building's units.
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
                                getUnits(buildId, true);
                            }
                        });

                        // The close icon dismisses without applying anything; filter fields
                        // already changed by taps inside the dialog, such as buildId after picking
                        // a building, keep their new values.
                        view.setOnClickListener(new View.OnClickListener() {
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
     * Copies the applied flag into temRelatedPaymentFlag, and the dialog marks the option that
     * matches it. Taps on an option change only the temporary flag and the highlight. Confirm
     * commits the flag and reloads page 1, while cancel or an outside tap discards the change. A
     * flag other than "", "1" or "0" leaves all three options unmarked.
     */
    private void showExpense(String relatedPaymentFlag) {
        temRelatedPaymentFlag = relatedPaymentFlag;
        tDialog1 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.water_meter_expense_dialog)
                .setGravity(Gravity.BOTTOM)//位置
                .setDimAmount(0.6f)//灰色度
                .setScreenWidthAspect(this,1.0f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RelativeLayout rl_all = viewHolder.getView(R.id.rl_all);
                        TextView tv_all = viewHolder.getView(R.id.tv_all);
                        ImageView iv_all = viewHolder.getView(R.id.iv_all);
                        RelativeLayout rl_relevancy = viewHolder.getView(R.id.rl_relevancy);
                        TextView tv_relevancy = viewHolder.getView(R.id.tv_relevancy);
                        ImageView iv_relevancy = viewHolder.getView(R.id.iv_relevancy);
                        RelativeLayout rl_no_relevancy = viewHolder.getView(R.id.rl_no_relevancy);
                        TextView tv_no_relevancy = viewHolder.getView(R.id.tv_no_relevancy);
                        ImageView iv_no_relevancy = viewHolder.getView(R.id.iv_no_relevancy);
                        TextView tvCancel = viewHolder.getView(R.id.tv_cancel);
                        TextView tvConfirm = viewHolder.getView(R.id.tv_confirm);

                        if (temRelatedPaymentFlag.isEmpty()) {
                            rl_all.setBackgroundResource(R.drawable.bg_color_f3f4fa_4);
                            tv_all.setTextColor(getResources().getColor(R.color.color_0024E1));
                            iv_all.setVisibility(View.VISIBLE);
                            rl_relevancy.setBackgroundResource(0);
                            tv_relevancy.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_relevancy.setVisibility(View.GONE);
                            rl_no_relevancy.setBackgroundResource(0);
                            tv_no_relevancy.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_no_relevancy.setVisibility(View.GONE);
                        } else if (temRelatedPaymentFlag.equals("1")) {
                            rl_all.setBackgroundResource(0);
                            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_all.setVisibility(View.GONE);
                            rl_relevancy.setBackgroundResource(R.drawable.bg_color_f3f4fa_4);
                            tv_relevancy.setTextColor(getResources().getColor(R.color.color_0024E1));
                            iv_relevancy.setVisibility(View.VISIBLE);
                            rl_no_relevancy.setBackgroundResource(0);
                            tv_no_relevancy.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_no_relevancy.setVisibility(View.GONE);
                        } else if (temRelatedPaymentFlag.equals("0")) {
                            rl_all.setBackgroundResource(0);
                            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_all.setVisibility(View.GONE);
                            rl_relevancy.setBackgroundResource(0);
                            tv_relevancy.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_relevancy.setVisibility(View.GONE);
                            rl_no_relevancy.setBackgroundResource(R.drawable.bg_color_f3f4fa_4);
                            tv_no_relevancy.setTextColor(getResources().getColor(R.color.color_0024E1));
                            iv_no_relevancy.setVisibility(View.VISIBLE);
                        } else {
                            rl_all.setBackgroundResource(0);
                            tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_all.setVisibility(View.GONE);
                            rl_relevancy.setBackgroundResource(0);
                            tv_relevancy.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_relevancy.setVisibility(View.GONE);
                            rl_no_relevancy.setBackgroundResource(0);
                            tv_no_relevancy.setTextColor(getResources().getColor(R.color.color_333333));
                            iv_no_relevancy.setVisibility(View.GONE);
                        }

                        rl_all.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                temRelatedPaymentFlag = "";
                                rl_all.setBackgroundResource(R.drawable.bg_color_f3f4fa_4);
                                tv_all.setTextColor(getResources().getColor(R.color.color_0024E1));
                                iv_all.setVisibility(View.VISIBLE);
                                rl_relevancy.setBackgroundResource(0);
                                tv_relevancy.setTextColor(getResources().getColor(R.color.color_333333));
                                iv_relevancy.setVisibility(View.GONE);
                                rl_no_relevancy.setBackgroundResource(0);
                                tv_no_relevancy.setTextColor(getResources().getColor(R.color.color_333333));
                                iv_no_relevancy.setVisibility(View.GONE);
                            }
                        });

                        rl_relevancy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                temRelatedPaymentFlag = "1";
                                rl_all.setBackgroundResource(0);
                                tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                                iv_all.setVisibility(View.GONE);
                                rl_relevancy.setBackgroundResource(R.drawable.bg_color_f3f4fa_4);
                                tv_relevancy.setTextColor(getResources().getColor(R.color.color_0024E1));
                                iv_relevancy.setVisibility(View.VISIBLE);
                                rl_no_relevancy.setBackgroundResource(0);
                                tv_no_relevancy.setTextColor(getResources().getColor(R.color.color_333333));
                                iv_no_relevancy.setVisibility(View.GONE);
                            }
                        });

                        rl_no_relevancy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                temRelatedPaymentFlag = "0";
                                rl_all.setBackgroundResource(0);
                                tv_all.setTextColor(getResources().getColor(R.color.color_333333));
                                iv_all.setVisibility(View.GONE);
                                rl_relevancy.setBackgroundResource(0);
                                tv_relevancy.setTextColor(getResources().getColor(R.color.color_333333));
                                iv_relevancy.setVisibility(View.GONE);
                                rl_no_relevancy.setBackgroundResource(R.drawable.bg_color_f3f4fa_4);
                                tv_no_relevancy.setTextColor(getResources().getColor(R.color.color_0024E1));
                                iv_no_relevancy.setVisibility(View.VISIBLE);
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog1.dismiss();
                            }
                        });

                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The qualified name is needed because the method parameter
                                // relatedPaymentFlag hides the field here, and a captured
                                // parameter cannot be assigned from an inner class.
                                WaterMeterReadingActivity.this.relatedPaymentFlag = temRelatedPaymentFlag;

                                pageIndex = 1;
                                getList(pageIndex, false);
                                tDialog1.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog1.show();
    }

    /**
     * Chooser for how to identify the room of a new reading. Each option opens its next dialog and
     * then dismisses this one.
     */
    private void showAddWaterMeter() {
        tDialog2 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.water_meter_add_dialog)
                .setGravity(Gravity.BOTTOM)//位置
                .setDimAmount(0.6f)//灰色度
                .setScreenWidthAspect(this,1.0f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tvSelectCard = viewHolder.getView(R.id.tv_select_card);
                        TextView tvSelectRoom = viewHolder.getView(R.id.tv_select_room);
                        TextView tvCancel = viewHolder.getView(R.id.tv_cancel);

                        tvSelectCard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (DoubleUtils.isFastDoubleClick()) {
                                    return;
                                }
                                showSelectNumber();
                                tDialog2.dismiss();
                            }
                        });

                        tvSelectRoom.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (DoubleUtils.isFastDoubleClick()) {
                                    return;
                                }
                                showSelectRoom();
                                tDialog2.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog2.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog2.show();
    }

    /**
     * Room picker for a new reading. The local views hide the fields of the same names, so the
     * filter dialog's references are not touched. Its adapters are rebuilt on every bind but share
     * builds, units and rooms with the filter adapters, so getBuilds(false) here also replaces the
     * filter dialog's building list, without its "all" entry, until that dialog reloads with
     * isFirst true.
     */
    private void showSelectRoom() {
        tDialog3 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.water_meter_room_dialog)
                .setGravity(Gravity.BOTTOM)//位置
                .setDimAmount(0.6f)//灰色度
                .setScreenWidthAspect(this,1.0f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView view = viewHolder.getView(R.id.iv_close);
                        TextView tv_building = viewHolder.getView(R.id.tv_building);
                        TextView tv_unit = viewHolder.getView(R.id.tv_unit);
                        TextView tv_room = viewHolder.getView(R.id.tv_room);
                        RecyclerView rv_list = viewHolder.getView(R.id.rv_list);
                        rv_list.setLayoutManager(new LinearLayoutManager(context));

                        tv_building.setText("请选择楼栋");
                        tv_building.setTextColor(getResources().getColor(R.color.color_0024E1));
                        tv_unit.setVisibility(View.GONE);
                        tv_room.setVisibility(View.GONE);

                        waterMeterBuildAdapter1 = new WaterMeterBuildAdapter(R.layout.item_water_meter_build, builds);
                        waterMeterUnitAdapter1 = new WaterMeterUnitAdapter(R.layout.item_water_meter_build, units);
                        waterMeterRoomAdapter1 = new WaterMeterRoomAdapter(R.layout.item_water_meter_build, rooms);

                        rv_list.setAdapter(waterMeterBuildAdapter1);
                        // Loaded with isFirst false, so no "all" entries appear and every choice
                        // is a concrete building, unit and room.
                        getBuilds(false);

                        waterMeterBuildAdapter1.setClick(new WaterMeterBuildAdapter.Click() {
                            @Override
                            public void getName(String id, String name) {
                                addBuildId = id;
                                tv_building.setText(name);
                                tv_building.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_unit.setVisibility(View.VISIBLE);
                                tv_unit.setText("请选择单元");
                                tv_unit.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_room.setVisibility(View.GONE);

                                rv_list.setAdapter(waterMeterUnitAdapter1);
                                waterMeterUnitAdapter1.setSelectName("");
                                getUnits(id, false);
                            }
                        });

                        // Unit choice records addUnitName, moves the header to the room step and
                        // loads the rooms of addBuildId and that unit.
                        waterMeterUnitAdapter1.setClick(unit -> {
                        addUnitName = unit;
                        tv_unit.setText(unit + "单元");
                        tv_unit.setTextColor(getResources().getColor(R.color.color_333333));
                        tv_room.setVisibility(View.VISIBLE);
                        tv_room.setText("请选择房间号");
                        tv_room.setTextColor(getResources().getColor(R.color.color_0024E1));

                        rv_list.setAdapter(waterMeterRoomAdapter1);
                        waterMeterRoomAdapter1.setSelectId("");
                        getRooms(addBuildId, unit, false);
                    });

                        // Choosing a room checks by room id, with an empty account number, whether
                        // a current-period reading already exists. The dialog closes at once, and
                        // the outcome arrives later as a toast or a new activity.
                        waterMeterRoomAdapter1.setClick(new WaterMeterRoomAdapter.Click() {
                            @Override
                            public void getName(String id, String name) {
                                addRoomId = id;
                                getByRoomIdOrNumber(addRoomId, "");

                            tDialog3.dismiss();
                            }
                        });

                        // Tapping the building label clears all three add-reading selections and
                        // reloads the building list.
                        tv_building.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                addBuildId = "";
                                addUnitName = "";
                                addRoomId = "";

                                rv_list.setAdapter(waterMeterBuildAdapter1);
                                tv_building.setText("请选择楼栋");
                                tv_building.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_unit.setVisibility(View.GONE);
                                tv_room.setVisibility(View.GONE);

                                getBuilds(false);
                            }
                        });

                        // Tapping the unit label keeps addBuildId, clears the unit and room, and
                        // reloads the units.
                        tv_unit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                addUnitName = "";
                                addRoomId = "";

                                rv_list.setAdapter(waterMeterUnitAdapter1);
                                tv_unit.setText("请选择单元");
                                tv_unit.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_room.setVisibility(View.GONE);

                                getUnits(addBuildId, false);
                            }
                        });

                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog3.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog3.show();
    }

    /**
     * Account-number entry for a new reading. Empty input shows a toast and keeps the dialog open;
     * otherwise the number is checked with an empty room id and the dialog closes.
     */
    private void showSelectNumber() {
        tDialog4 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.water_meter_input_number_dialog)
                .setGravity(Gravity.BOTTOM)//位置
                .setDimAmount(0.6f)//灰色度
                .setScreenWidthAspect(this,1.0f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        EditText et_number = viewHolder.getView(R.id.et_number);
                        TextView tvCancel = viewHolder.getView(R.id.tv_cancel);
                        TextView tvConfirm = viewHolder.getView(R.id.tv_confirm);

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            tDialog4.dismiss();
                            }
                        });

                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (et_number.getText().toString().isEmpty()) {
                                    ToastUtils.show(context, "请输入缴费户号");
                                    return;
                                }

                                getByRoomIdOrNumber("", et_number.getText().toString());

                            tDialog4.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog4.show();
    }

    /**
     * Callers pass exactly one of id or number as non-empty. A success response with null data
     * means no reading exists for this period yet, so the meter lookup runs, chosen by whether id
     * is empty; non-null data means a record already exists. "#" is sent as "%23" because a raw
     * "#" would start a URL fragment and cut off the rest of the query; for example, "A#1" becomes
     * "A%231".
     */
    private void getByRoomIdOrNumber(String id, String number) {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getByRoomIdOrNumber + "?roomId=" + id + "&payAccountNumber=" + number.replace("#", "%23"), CommonWaterMeterBean.class, new RetrofitManager.AbstractResultHandler<CommonWaterMeterBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(CommonWaterMeterBean responseBody) {
                dissDialog();
                if (responseBody.code == 1) {
                    if (responseBody.data == null) {
                        if (id.isEmpty()) {
                            // The original number is passed on, because getMeterByPayAccountNumber
                            // encodes "#" itself.
                            getMeterByPayAccountNumber(number);
                        } else {
                            getMeterByPayRoomId(id);
                        }
                    } else {
                        ToastUtils.show(context, "该房间水表本期抄表数据已存在");
                    }
                } else {
                    ToastUtils.show(context, responseBody.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Looks up the meter by room id. When data.flag is true, it opens WaterMeterDetailActivity
     * with the room id and outputDTO serialised by Gson under "meterData"; otherwise it shows the
     * server's errorMsg.
     */
    private void getMeterByPayRoomId(String roomId) {
        RetrofitManager.sendGetRequest(CommonService.getMeterByPayRoomId + roomId, MeterSearchInfoBean.class, new RetrofitManager.AbstractResultHandler<MeterSearchInfoBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(MeterSearchInfoBean responseBody) {
                dissDialog();
                if (responseBody.code == 1) {
                    if (responseBody.data.flag) {
                        startActivity(new Intent(context, WaterMeterDetailActivity.class).putExtra("roomId", roomId).putExtra("meterData", new Gson().toJson(responseBody.data.outputDTO)));
                    } else {
                        ToastUtils.show(context, responseBody.data.errorMsg);
                    }
                } else {
                    ToastUtils.show(context, responseBody.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Same lookup by payment account number. Because the user gave only a number, the detail
     * screen takes its roomId from the returned outputDTO.
     */
    private void getMeterByPayAccountNumber(String number) {
        if (number.contains("#")) {
            number = number.replace("#", "%23");
        }
        RetrofitManager.sendGetRequest(CommonService.getMeterByPayAccountNumber + number, MeterSearchInfoBean.class, new RetrofitManager.AbstractResultHandler<MeterSearchInfoBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(MeterSearchInfoBean responseBody) {
                dissDialog();
                if (responseBody.code == 1) {
                    if (responseBody.data.flag) {
                        startActivity(new Intent(context, WaterMeterDetailActivity.class).putExtra("roomId", responseBody.data.outputDTO.roomId).putExtra("meterData", new Gson().toJson(responseBody.data.outputDTO)));
                    } else {
                        ToastUtils.show(context, responseBody.data.errorMsg);
                    }
                } else {
                    ToastUtils.show(context, responseBody.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * type is "delete" for deletion, and any other value leads to bill creation. The selected ids
     * are counted first, and with none selected a toast is shown and no dialog opens. The dialog
     * ignores outside taps, so the user has to press cancel or OK.
     */
    private void showDeleteTip(String type) {
        List<String> idList = new ArrayList<>();
        for (WaterMeterBean.DataBean.RecordBean bean1 : dataList) {
            if (bean1.isSelect) {
                idList.add(bean1.id);
            }
        }

        if (idList.size() <= 0) {
            ToastUtils.show(context, "请至少选择一条记录");
            return;
        }

        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.water_meter_delete_dialog)
                .setGravity(Gravity.CENTER)//位置
                .setDimAmount(0.6f)//灰色度
                .setScreenWidthAspect(this,0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        if (type.equals("delete")) {
                            viewHolder.setText(R.id.tv_title, "是否删除？");
                            viewHolder.setText(R.id.tv_content, "删除后，数据不可恢复");
                        } else {
                            viewHolder.setText(R.id.tv_title, "是否生成水费账单？");
                            viewHolder.setText(R.id.tv_content, "生成账单后，本期表数自动归档，无法更改");
                        }

                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });

                        // deleteBatch and create each collect the selected rows from dataList
                        // again at the moment of confirmation.
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (DoubleUtils.isFastDoubleClick()) {
                                    return;
                                }

                                if (type.equals("delete")) {
                                    deleteBatch();
                                } else {
                                    create();
                                }

                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Posts the selected ids together with a readable log text. Each entry reads
     * "房间(house-unit-room)水表(...)", holding the first ten characters of curDate, so curDate must
     * have at least ten characters or substring throws. The entries are joined with commas inside
     * "已删除…抄表数据".
     */
    private void deleteBatch() {
        List<String> ids = new ArrayList<>();
        List<String> contents = new ArrayList<>();
        for (WaterMeterBean.DataBean.RecordBean bean : dataList) {
            if (bean.isSelect) {
                ids.add(bean.id);
                contents.add("房间" + "(" + bean.houseName + "-" + bean.unitName + "-" + bean.roomName + ")水表" + "(" + bean.curDate.substring(0, 10) + ")");
            }
        }

        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("idList", ids);
        map.put("content", "已删除" + String.join(",", contents) + "抄表数据");
        RetrofitManager.sendPostRequestJson(CommonService.deleteBatchMeterRecord, map, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(OperationSuccessBean responseBody) {
                dissDialog();
                // On success, page 1 is reloaded so the deleted rows disappear and the select-all
                // state is recomputed.
                if (responseBody.code == 1) {
                    ToastUtils.show(context, "已删除");
                    pageIndex = 1;
                    getList(pageIndex, false);
                } else {
                    ToastUtils.show(context, responseBody.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * First of two bill steps: the server checks the selected ids. On a passing check the progress
     * dialog stays open into createOrder, which dismisses it; every other branch dismisses it
     * here.
     */
    private void create() {
        List<String> ids = new ArrayList<>();
        for (WaterMeterBean.DataBean.RecordBean bean : dataList) {
            if (bean.isSelect) {
                ids.add(bean.id);
            }
        }

        showDialog();
        RetrofitManager.sendPostRequestData(CommonService.checkPaymentFlag, ids, CheckPaymentFlagBean.class, new RetrofitManager.AbstractResultHandler<CheckPaymentFlagBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(CheckPaymentFlagBean responseBody) {
                if (responseBody.code == 1) {
                    if (responseBody.data.flag) {
                        createOrder();
                    } else {
                        dissDialog();
                        // Failing records are listed in showErrorList and no bill is created.
                        showErrorList(responseBody.data.errorList);
                    }
                } else {
                    dissDialog();
                    ToastUtils.show(context, responseBody.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Second bill step, reached only after a passing check. It collects the selected ids again
     * with a "房间(house-unit-room)" label each and creates the order; data.saveFlag decides between
     * the success and failure toasts, and only success reloads page 1.
     */
    private void createOrder() {
        List<String> ids = new ArrayList<>();
        List<String> contents = new ArrayList<>();
        for (WaterMeterBean.DataBean.RecordBean bean : dataList) {
            if (bean.isSelect) {
                ids.add(bean.id);
                contents.add("房间" + "(" + bean.houseName + "-" + bean.unitName + "-" + bean.roomName + ")");
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("waterMeterRecordIds", ids);
        map.put("content", String.join(",", contents) + "下的水表抄表数据已生成账单");
        RetrofitManager.sendPostRequestJson(CommonService.createPaymentOrder, map, CreateOrderBean.class, new RetrofitManager.AbstractResultHandler<CreateOrderBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(CreateOrderBean responseBody) {
                dissDialog();
                if (responseBody.code == 1) {
                    if (responseBody.data.saveFlag) {
                        ToastUtils.show(context, "已生成水费账单");

                        pageIndex = 1;
                        getList(pageIndex, false);
                    } else {
                        ToastUtils.show(context, "生成水费账单失败");
                    }
                } else {
                    ToastUtils.show(context, responseBody.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Shows the records that failed the payment check. Built with TDialog rather than TListDialog,
     * it ignores outside taps, so only the OK button closes it.
     */
    private void showErrorList(List<CheckPaymentFlagBean.DataBean.ErrorBean> list) {
        tDialog5 = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.water_meter_create_error_dialog)
                .setGravity(Gravity.CENTER)//位置
                .setDimAmount(0.6f)//灰色度
                .setScreenWidthAspect(this,0.8f)
                .setCancelableOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        MyRecyclerVIew rv_list = viewHolder.getView(R.id.rv_list);
                        rv_list.setLayoutManager(new LinearLayoutManager(context));
                        rv_list.setAdapter(new WaterMeterCreateErrorAdapter(R.layout.item_water_meter_create_error, list));

                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog5.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog5.show();

    }

    /**
     * Overrides the base event handler and calls it first. A "water_meter" event reloads page 1
     * with isFirst false, so the title count is not updated; other types are handled only by the
     * super call.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)//注册事件
    public void onEvent(MessageEvent messageEvent) {
        super.onEvent(messageEvent);
        switch (messageEvent.getType()) {
            case "water_meter":
                pageIndex = 1;
                getList(pageIndex, false);
                break;
        }
    }

}
