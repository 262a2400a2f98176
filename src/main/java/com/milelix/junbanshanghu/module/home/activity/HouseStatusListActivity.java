/*
 * Shows a paged list of property charge bills and lets the user filter it by charge type, payment
 * status, building, unit, room and a paid-deadline range. From the list the user can open a bill,
 * edit how far it has been paid, or push reminders for checked rows. Each filter choice is held as
 * a position into its own option list, and those lists are filled by popup tips built in setMore.
 * getListData turns the stored positions into query values, so a position must still index the
 * list it was picked from. Building, unit and room form a chain in which each level needs the one
 * above it. Constant.FREESTYLE switches every bill endpoint between two path families, and
 * EventBus events supply the deadline range and trigger reloads.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.milelix.junbanshanghu.module.home.adapter.HouseStatusListAdapter;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter1;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter2;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter3;
import com.milelix.junbanshanghu.module.home.bean.HouseDetailsBean;
import com.milelix.junbanshanghu.module.home.bean.HouseStatusDiaBean;
import com.milelix.junbanshanghu.module.home.bean.HouseStausListBean1;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean1;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean3;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.BaseUtil;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;
import com.milelix.junbanshanghu.view.HouseStatusEditDialog;
import com.milelix.junbanshanghu.view.HouseStatusSelectDateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each filter label both opens its popup and shows the chosen option's name. The list itself
 * reloads only on search, refresh, a successful edit or a change event.
 */
public class HouseStatusListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.searchLl)
    TextView searchLl;
    @BindView(R.id.callAll)
    TextView callAll;

    @BindView(R.id.cellNum)
    TextView cellNum;

    @BindView(R.id.roomNum)
    TextView roomNum;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The same list object is handed to the adapter in initView, and getListData clears or appends
     * to it in place before notifying the adapter. Positions passed to the click listeners index
     * into it.
     */
    private List<HouseStausListBean1.DataBean.RecordsBean> recordsBeans = new ArrayList<>();
    private HouseStatusListAdapter adapter;
    @BindView(R.id.dateSelect)
    HouseStatusSelectDateView dateSelectView;
    /**
     * The popup currently on screen. Each setMore call replaces it, and every option click handler
     * dismisses whichever tip this field then holds.
     */
    TransformersTip transformersTip;
    @BindView(R.id.costName)
    TextView costName;

    @BindView(R.id.jiaofei)
    TextView payStatus;


    @BindView(R.id.buildNum)
    TextView buildNum;


    /**
     * Read from the start intent and passed on to both the row adapter and the detail screen.
     */
    private boolean isManager = false;

    /**
     * The flag travels as a boolean extra named isManager, and initView reads it back with false
     * as the default when it is absent.
     */
    public static void start(Context cot, boolean isManager) {
        cot.startActivity(new Intent(cot, com.milelix.junbanshanghu.module.home.activity.HouseStatusListActivity.class).putExtra("isManager", isManager));
    }

    private RelativeLayout rlBack;
    private TextView title;

    @Override
    public void initView() {
        isManager = getIntent().getBooleanExtra("isManager", false);


        recycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new HouseStatusListAdapter(R.layout.item_housestatus, recordsBeans, isManager);


        // The row is posted as a sticky event before the detail screen starts, so a subscriber
        // that registers on that screen after the post still receives it.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            //点击查看详情
            EventBus.getDefault().postSticky(new HouseDetailsBean("房屋状态详情", recordsBeans.get(position)));
            HouseStatusDetailActivity.start(context, isManager, this.adapter.getData().get(position).getId());
        });
        recycler.setAdapter(adapter);
        // Only the edit button is handled here. The tapped row's position is kept in
        // selectTagPos5, because the dialog callback runs later and reads the row again through
        // that index.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // setDate1 primes the dialog with the row's calculate method and paid deadline
                // before it is shown.
                if (view.getId() == R.id.edit) {
                    //编辑
                    editDialog.setDate1(recordsBeans.get(position).getCalculateMethod(), recordsBeans.get(position).getPayDeadline());
                    if (editDialog != null) {
                        editDialog.show();
                        selectTagPos5 = position;
                    }
                }

            }
        });

        // The callback turns the chosen end date into num, the count of periods beyond the row's
        // current paid deadline, which postEdit sends as pushDate. Calculate method "0" or "1"
        // counts whole months; any other value counts whole years.
        editDialog = new HouseStatusEditDialog(context, (enddate, enddate1, deductionAmount, remark, paymentMode, msg) -> {
            if (recordsBeans.get(selectTagPos5).getCalculateMethod().equals("0") || recordsBeans.get(selectTagPos5).getCalculateMethod().equals("1")) {
                // 取已缴期限的数字部分前6位（年月）作比较
                Pattern p = Pattern.compile("[^0-9]");
                Matcher m = p.matcher(recordsBeans.get(selectTagPos5).getPayDeadline());
                // The edit dialog yields year and month as two digit strings. The paid deadline is
                // stripped of every non-digit and cut to its first six digits (yyyyMM), so
                // "2024-03-15" against 2024-05 gives num = 2, and 2024-12 against 2025-01 gives 1.
                // substring throws if the deadline has fewer than six digits.
                String paid = m.replaceAll("").trim().substring(0, 6);
                int num = (Integer.parseInt(enddate) * 12 + Integer.parseInt(enddate1))
                        - (Integer.parseInt(paid.substring(0, 4)) * 12 + Integer.parseInt(paid.substring(4, 6)));
                // A chosen end that is not after the paid deadline gives zero or less, so a toast
                // is shown and no request is made.
                if (num <= 0) {
                    ToastUtils.show(context, "已缴年月相同");
                    return;
                }
                postEdit(recordsBeans.get(selectTagPos5).getId(), num, deductionAmount, remark, paymentMode, msg);
            } else {
                // 取已缴期限的数字部分前4位（年）作比较
                Pattern p = Pattern.compile("[^0-9]");
                Matcher m = p.matcher(recordsBeans.get(selectTagPos5).getPayDeadline());
                // The two dialog values are joined as strings before parsing, not added. The
                // deadline keeps only its first four digits, so a joined value of 2025 against a
                // deadline of 2023-06-30 gives num = 2.
                int num = Integer.parseInt(enddate + enddate1) - Integer.parseInt(m.replaceAll("").trim().substring(0, 4));
                if (num <= 0) {
                    ToastUtils.show(context, "已缴年月相同");
                    return;
                }
                postEdit(recordsBeans.get(selectTagPos5).getId(), num, deductionAmount, remark, paymentMode, msg);
            }
        });


        // Resetting to page 1 makes getListData replace the rows rather than append them.
        searchLl.setOnClickListener(view -> {
            pageIndex = 1;
            getListData(1);
        });


        // Collects the ids of every checked row in list order. When none are checked, nothing is
        // sent and no message is shown.
        callAll.setOnClickListener(v -> {
            List<String> it = new ArrayList<>();
            for (int i = 0; i < recordsBeans.size(); i++) {
                if (recordsBeans.get(i).isChecked()) {
                    it.add(recordsBeans.get(i).getId());
                }
            }

            if (it.size() != 0) {
                postPushList(it);
            }


        });


        costName.setOnClickListener(v -> {
            // selectTag records which filter popup was opened last; the same number is also passed
            // to setMore, which decides from it what to load.
            selectTag = 0;
            setMore(costName, 0);
        });


        payStatus.setOnClickListener(v -> {
            selectTag = 1;
            setMore(payStatus, 1);
        });

        buildNum.setOnClickListener(v -> {
            selectTag = 2;
            setMore(buildNum, 2);
        });


        // Units are fetched per building, so a building must be picked first.
        cellNum.setOnClickListener(v -> {
            selectTag = 3;
            if (selectTagPos2 == -1) {
                ToastUtils.show(context, "请选择楼栋");
                return;
            }
            setMore(cellNum, 3);
        });


        // Rooms need a unit. Picking a new building sets selectTagPos3 back to -1, so after a
        // building change this asks for a unit again.
        roomNum.setOnClickListener(v -> {
            selectTag = 4;
            if (selectTagPos3 == -1) {
                ToastUtils.show(context, "请选择单元");
                return;
            }
            setMore(roomNum, 4);
        });


        rlBack = findViewById(R.id.rlBack);
        title = findViewById(R.id.title);
        rlBack.setOnClickListener(this);
        title.setText("房屋状态");

    }

    /**
     * The lambda inside setMore reads its own parameter of the same name, not this field.
     */
    private int selectTag = -1;

    /**
     * 1-based page number. Refresh, search, a successful edit and a bill-change event each reset
     * it to 1; load-more increments it.
     */
    private int pageIndex = 1;

    private HouseStatusEditDialog editDialog;

    private String calculateMethod = "0";

    @Override
    public void initLoad() {
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // With auto load-more off, the next page is fetched only when the user pulls up
        // explicitly.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout2) {
                // finishRefresh runs right after the request is started, not when it returns, so
                // the header closes before the new rows arrive.
                pageIndex = 1;
                getListData(pageIndex);
                if (refreshLayout2 != null) {
                    refreshLayout2.finishRefresh();
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number advances before the request. An empty later page then switches
                // the footer to its no-more-data state inside getListData.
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
     * Start and end of the paid-deadline range, filled from MessageEvents in onEvent. While unset
     * they are sent as empty query values.
     */
    String selectTagStr5 = "";
    String selectTagStr6 = "";

    /**
     * Each filter contributes an empty string when its position is -1. Otherwise it contributes
     * the id or name taken from its option list at that position.
     */
    private void getListData(final int page) {
        String chargeId = "";
        if (selectTagPos0 != -1) {
            chargeId = list.get(selectTagPos0).getId();
        }

        String billStates = "";
        if (selectTagPos1 != -1) {
            // list1 is rebuilt in setMore with the all option at position 0, then paid and unpaid.
            // Positions 1 and 2 map to "0" and "1"; position 0 matches neither branch and leaves
            // billStates empty.
            if (list1.get(selectTagPos1).getChargeName().equals("已缴费")) {
                billStates = "0";
            } else if (list1.get(selectTagPos1).getChargeName().equals("未缴费")) {
                billStates = "1";
            }
        }

        String buildingId = "";
        if (selectTagPos2 != -1) {
            buildingId = list2.get(selectTagPos2).id;
        }

        String buildingUnit = "";
        if (selectTagPos3 != -1) {
            buildingUnit = list3.get(selectTagPos3);
        }

        String roomId = "";
        if (selectTagPos4 != -1) {
            roomId = list4.get(selectTagPos4).getId();
        }


        String base1 = "";
        // FREESTYLE selects the free-bill endpoint family; the same switch appears in setMore,
        // postEdit and postPushList.
        if (Constant.FREESTYLE) {
            base1 = BaseUtil.ESTATECENTER + "property-charge-free-bill/page";

        } else {
            base1 = BaseUtil.ESTATECENTER + "property-charge-bill/page";
        }
        // Page size is fixed at 10. For example, page 2 with only a building chosen yields
        // current=2&size=10&order=des, buildingId set to that building's id, and every other
        // filter empty.
        String base2 = "?current=" + page + "&size=10&order=des&chargeId=" + chargeId + "&billStates=" + billStates + "&buildingId=" + buildingId + "&buildingUnit=" + buildingUnit + "&roomId=" + roomId + "&payStartDeadline=" + selectTagStr5 + "&payEndDeadline=" + selectTagStr6;
        RetrofitManager.sendGetRequest(base1 + base2, HouseStausListBean1.class, new RetrofitManager.AbstractResultHandler<HouseStausListBean1>(context) {
            @Override
            public void onResult(HouseStausListBean1 data) {
                // Code 1 is treated as success; any other code leaves the list untouched. Page 1
                // replaces the rows and scrolls to the top, while later pages append. An empty
                // later page marks the end of the data.
                if (data.getCode() == 1) {
                    if (page == 1) {
                        recordsBeans.clear();
                        recordsBeans.addAll(data.getData().getRecords());
                        recycler.scrollToPosition(0);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        if (data.getData().getRecords().size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        recordsBeans.addAll(data.getData().getRecords());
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

    /**
     * Charge types loaded from the server for the stored estate; selectTagPos0 indexes it.
     */
    private List<HouseStatusDiaBean.DataBean> list = new ArrayList<>();


    /**
     * The three fixed payment-status options built in setMore; selectTagPos1 indexes it.
     */
    private List<HouseStatusDiaBean.DataBean> list1 = new ArrayList<>();


    /**
     * Buildings for the estate; selectTagPos2 indexes it, and its id is also used to fetch units
     * and rooms.
     */
    private List<MeterReadingListBean.DataBean> list2 = new ArrayList<>();


    /**
     * Unit names for the chosen building; selectTagPos3 indexes it, and the name is sent as-is
     * when fetching rooms.
     */
    private List<String> list3 = new ArrayList<>();


    /**
     * Rooms for the chosen building and unit; selectTagPos4 indexes it.
     */
    private List<MeterReadingListBean3.DataBean> list4 = new ArrayList<>();


    /**
     * The list inside the popup built most recently. Each popup's initView reassigns it, and the
     * network callbacks fill whatever list this field then points to.
     */
    private RecyclerView recyclerView;

    /**
     * Builds a new tip anchored to the tapped label and fills its list according to selectTag.
     * Case 0 fetches charge types, case 1 uses fixed options, case 2 loads buildings, case 3 loads
     * units and case 4 loads rooms. The tip is shown at once, and server-backed lists fill in when
     * their response arrives.
     */
    public void setMore(View view, int selectTag) {

        transformersTip = new TransformersTip(view, R.layout.layout_house_dialog) {
            @Override
            protected void initView(View view) {
                recyclerView = view.findViewById(R.id.recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                if (selectTag == 0) {
                    String base = "";
                    if (Constant.FREESTYLE) {
                        base = BaseUtil.ESTATECENTER + "property-charge-free-type/findList?estateId=";

                    } else {
                        base = BaseUtil.ESTATECENTER + "property-charge-type/findList?estateId=";
                    }


                    RetrofitManager.sendGetRequest(base + SpUtils.get(context, "estateId", ""), HouseStatusDiaBean.class, new RetrofitManager.AbstractResultHandler<HouseStatusDiaBean>(context) {
                        @Override
                        public void onResult(HouseStatusDiaBean bean) {
                            if (bean.getCode() == 1) {
                                list.clear();
                                list.addAll(bean.getData());
                                SelectNumberWindowAdapter windowAdapter = new SelectNumberWindowAdapter(R.layout.item_housestatus_selectwindow, list);

                                // Lists longer than six entries get a fixed height of 500 pixels
                                // (LayoutParams sizes are in pixels), so the popup scrolls instead
                                // of growing.
                                if (list.size() > 6) {

                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                            500);
                                    recyclerView.setLayoutParams(params);

                                }
                                recyclerView.setAdapter(windowAdapter);
                                windowAdapter.setOnItemClickListener((adapter1, view, position) -> {
                                    // Only the position and label change here; the bill list is
                                    // refetched with this filter on the next search or refresh.
                                    selectTagPos0 = position;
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
                } else if (selectTag == 1) {
                    //缴费状态
                    list1.clear();
                    // The options are rebuilt every time the popup opens, which keeps the all
                    // option at position 0 to match the mapping in getListData.
                    HouseStatusDiaBean.DataBean dataBean6 = new HouseStatusDiaBean.DataBean();
                    dataBean6.setChargeName("全部");
                    list1.add(dataBean6);
                    HouseStatusDiaBean.DataBean dataBean = new HouseStatusDiaBean.DataBean();
                    dataBean.setChargeName("已缴费");
                    list1.add(dataBean);
                    HouseStatusDiaBean.DataBean dataBean1 = new HouseStatusDiaBean.DataBean();
                    dataBean1.setChargeName("未缴费");
                    list1.add(dataBean1);
                    SelectNumberWindowAdapter windowAdapter = new SelectNumberWindowAdapter(R.layout.item_housestatus_selectwindow, list1);
                    recyclerView.setAdapter(windowAdapter);
                    windowAdapter.setOnItemClickListener((adapter1, itemView, position) -> {


                        selectTagPos1 = position;
                        payStatus.setText(list1.get(selectTagPos1).getChargeName());
                        transformersTip.dismissTip();


                    });
                } else if (selectTag == 2) {
                    getBuilds();
                } else if (selectTag == 3) {
                    // Units are loaded for the chosen building; picking a building clears the
                    // unit and room choices made for the previous one.
                    getUnits(list2.get(selectTagPos2).id, list2.get(selectTagPos2).name);
                } else if (selectTag == 4) {
                    // Rooms are looked up by building id together with the unit name, not a unit
                    // id.
                    getRooms(list2.get(selectTagPos2).id, list3.get(selectTagPos3));
                }
            }
        }.setShadowColor(Color.parseColor("#ADADAD"));
        transformersTip.setArrowHeightDp(8);

        transformersTip.setTipGravity(144);
        transformersTip.setBackgroundDimEnabled(true);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();

    }


    private void getBuilds() {
        // The estate id comes from shared preferences and defaults to an empty string.
        String estateId = (String) SpUtils.get(context, "estateId", "");
        RetrofitManager.sendGetRequest(CommonService.getBuilds + estateId, MeterReadingListBean.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean>(context) {
            @Override
            public void onResult(MeterReadingListBean bean) {
                // On any code other than 1 the popup stays open with an empty list.
                if (1 == bean.code) {
                    list2.clear();
                    list2.addAll(bean.data);
                    SelectNumberWindowAdapter1 windowAdapter = new SelectNumberWindowAdapter1(R.layout.item_housestatus_selectwindow, list2);

                    if (list2.size() > 6) {

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                500);
                        recyclerView.setLayoutParams(params);

                    }
                    recyclerView.setAdapter(windowAdapter);
                    windowAdapter.setOnItemClickListener((adapter1, view, position) -> {
                        // Choosing a building sets the unit and room positions to -1, which blocks
                        // the room popup until a unit is chosen again.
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
     * The id is the building id from list2; the second parameter is not read in this method.
     */
    private void getUnits(String id, String exame) {
        RetrofitManager.sendGetRequest(CommonService.getUnits + id, MeterReadingListBean1.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean1>(this) {
            @Override
            public void onResult(MeterReadingListBean1 bean) {
                if (1 == bean.code) {
                    list3.clear();
                    list3.addAll(bean.data);
                    SelectNumberWindowAdapter2 windowAdapter = new SelectNumberWindowAdapter2(R.layout.item_housestatus_selectwindow, list3);

                    if (list3.size() > 6) {

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                500);
                        recyclerView.setLayoutParams(params);

                    }
                    recyclerView.setAdapter(windowAdapter);
                    windowAdapter.setOnItemClickListener((adapter1, view, position) -> {
                        // A new unit sets the room position to -1, since the room list is tied to
                        // the unit.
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


    /**
     * houseId is the building id and name is the unit name; both go into the query string.
     */
    private void getRooms(String houseId, String name) {
        RetrofitManager.sendGetRequest(CommonService.getRoomNameList + "?houseId=" + houseId + "&unitName=" + name, MeterReadingListBean3.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean3>(this) {
            @Override
            public void onResult(MeterReadingListBean3 bean) {
                if (1 == bean.getCode()) {
                    list4.clear();
                    list4.addAll(bean.getData());
                    // An empty result shows a toast and closes the tip, yet the code below still
                    // installs an adapter on the now-empty list.
                    if (list4.size() == 0) {
                        ToastUtils.show(context, "暂无数据");
                        transformersTip.dismissTip();
                    }
                    if (list4.size() > 6) {

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                500);
                        recyclerView.setLayoutParams(params);

                    }
                    SelectNumberWindowAdapter3 windowAdapter = new SelectNumberWindowAdapter3(R.layout.item_housestatus_selectwindow, list4);
                    recyclerView.setAdapter(windowAdapter);
                    windowAdapter.setOnItemClickListener((adapter1, view, position) -> {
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
     * Every position field uses -1 to mean no choice; getListData, the unit and room clicks and
     * the edit callback all test or read these.
     */
    private int selectTagPos0 = -1;
    private int selectTagPos1 = -1;

    private int selectTagPos2 = -1;

    private int selectTagPos3 = -1;

    private int selectTagPos4 = -1;

    /**
     * The row whose edit dialog is open, set when its edit button is tapped.
     */
    private int selectTagPos5 = -1;


    /**
     * Sends a JSON body whose pushDate is the number of months or years computed in the dialog
     * callback. billId identifies the row.
     */
    private void postEdit(String id, int current, String deductionAmount, String remark, String paymentMode, String paymentModeStr) {
        Map<String, Object> params = new HashMap<>();
        params.put("billId", id);
        params.put("deductionAmount", deductionAmount);
        params.put("pushDate", current);
        params.put("paymentModeStr", paymentModeStr);
        params.put("remark", remark);
        params.put("paymentMode", paymentMode);
        RetrofitManager.sendPostRequestJson((Constant.FREESTYLE ? BaseUtil.ESTATECENTER + "property-charge-free-bill/changePayment" : BaseUtil.ESTATECENTER + "property-charge-bill/changePayment"), params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult data) {
                // The server message is shown whatever the result code is.
                ToastUtils.show(context, data.getMsg());
                if (data.getCode() == 1) {
                    // Reloads from page 1 so the rows are replaced, not appended.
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


    /**
     * The ids go as a JSON array in the request body. Only the server message is shown afterwards,
     * and the list is not reloaded.
     */
    private void postPushList(List<String> id) {
        String base = "";
        if (Constant.FREESTYLE) {
            base = BaseUtil.ESTATECENTER + "property-charge-free-bill/pushList";
        } else {
            base = BaseUtil.ESTATECENTER + "property-charge-bill/pushList";
        }
        RetrofitManager.sendPostRequestJsonForList(base, id, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult data) {
                ToastUtils.show(context, data.getMsg());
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
     * The range events only store their values, which take effect on the next load. A change event
     * reloads at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(MessageEvent event) {

        if (event.getType().equals("房屋状态选择起始时间1")) {
            selectTagStr5 = event.getContect();
        }
        if (event.getType().equals("房屋状态选择起始时间2")) {
            selectTagStr6 = event.getContect();
        }

        // Another screen changed a bill, so the list is reloaded from page 1.
        if (event.getType().equals("房屋状态修改")) {
            pageIndex = 1;
            getListData(pageIndex);
        }
    }

    /**
     * Only the back area is registered with this listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }

    /**
     * Supplies the layout this screen inflates; the bound views above must exist in it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_house_status_list;
    }
}
