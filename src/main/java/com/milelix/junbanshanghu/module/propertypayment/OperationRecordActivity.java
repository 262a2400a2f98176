/*
 * Shows a paged list of operation records for one charge item and lets the user narrow it with a
 * cascading asset filter: building, unit and room for houses, or parking lot, area and space
 * number when the asset type is PARKING. initView reads the charge id, asset type, log type and
 * charge type from the launching intent and the estate id from preferences, then getData builds a
 * single GET query from them plus the chosen filter ids and the current page. Each filter label
 * opens a TransformersTip popup through setMore, whose list is filled locally or by a request, and
 * picking an entry stores its id in buildId, unitId or roomId and clears the levels below it. A
 * new filter only takes effect when the search label is tapped, which reloads from page one.
 */
package com.milelix.junbanshanghu.module.propertypayment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.ComplaintBean;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter1;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter2;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter3;
import com.milelix.junbanshanghu.module.home.bean.HouseStatusDiaBean;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean1;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean3;
import com.milelix.junbanshanghu.module.propertypayment.adapter.OperateRecordAdapter;
import com.milelix.junbanshanghu.module.propertypayment.adapter.ParkingAreaItemAdapter;
import com.milelix.junbanshanghu.module.propertypayment.adapter.ParkingItemAdapter;
import com.milelix.junbanshanghu.module.propertypayment.adapter.ParkingNumberItemAdapter;
import com.milelix.junbanshanghu.module.propertypayment.bean.OperationRecordListBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.ParkingListBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.ParkingNumberBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OperationRecordActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_build)
    TextView tvBuild;


    /**
     * Popup kind last requested by onClick; setMore takes a parameter with the same name, which
     * shadows this field inside it, so the popup switch reads the argument.
     */
    private int selectTag = -1;

    /**
     * One-based page number sent as current; refresh and search reset it to 1, load-more
     * increments it, and getData replaces the list on page 1 and appends on any later page.
     */
    private int currentPage = 1;
    private String end = "";
    /**
     * Filled from preferences in initView and appended straight after the record-list endpoint
     * string, ahead of the first named '&' parameter in getData's query.
     */
    private String estateId = "";
    private String logType = "";
    private String chargeType = "";


    private OperateRecordAdapter adapter;
    /**
     * Backing list handed to the adapter in initView; getData clears and fills this same instance
     * and then notifies, so the adapter sees changes only while this reference stays the same.
     */
    private List<OperationRecordListBean.DataDTO.RecordsDTO> beans = new ArrayList<>();

    /**
     * Filter values sent as assetBuildingId and assetUnit, where empty means no filter; for houses
     * they hold a building id and a unit name, for parking a parking lot id and an area name.
     */
    private String buildId = "";
    private String unitId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_operation_record;
    }

    @Override
    public void initLoad() {

    }

    private List<HouseStatusDiaBean.DataBean> list = new ArrayList<>();

    /**
     * Options of the payment-status popup, rebuilt from scratch each time that popup opens so
     * entries never pile up.
     */
    private List<HouseStatusDiaBean.DataBean> list1 = new ArrayList<>();

    /**
     * Popup data caches: list2 holds buildings, list3 unit names and list4 rooms; each is cleared
     * and refilled from its response and indexed by the matching selectTagPos field.
     */
    private List<MeterReadingListBean.DataBean> list2 = new ArrayList<>();
    private List<String> list3 = new ArrayList<>();
    private List<MeterReadingListBean3.DataBean> list4 = new ArrayList<>();
    private String assetType = "";
    private String roomId = "";
    private String status = "1";
    private String feeId = "";
    TransformersTip transformersTip;
    /**
     * Position of the current choice in each popup list, with -1 meaning nothing chosen; onClick
     * checks these before opening a dependent popup, because setMore indexes the cached lists with
     * them.
     */
    private int selectTagPos0 = -1;

    private int selectTagPos2 = -1;
    private int selectTagPos3 = -1;
    private int selectTagPos4 = -1;

    private int selectTagPos1 = -1;

    private int selectTagPos5 = -1;
    private int selectTagPos6 = -1;

    /**
     * The first element of each of these lists is a synthetic all entry added on load, so position
     * 0 stands for no filter at that level.
     */
    private List<ParkingListBean.DataDTO> parkingListBean = new ArrayList<>();
    private List<String> areaListBean = new ArrayList<>();
    private List<ParkingNumberBean.DataDTO> parkingNumberListBean = new ArrayList<>();

    List<ComplaintBean.DataBean> complaintBean = new ArrayList<>();

    @Override
    public void initView() {
        title.setText("操作记录");
        // Values from the launching intent; assetType is compared with equals below and in
        // onClick, so the intent has to carry it or those calls throw.
        feeId = getIntent().getStringExtra("feeId");
        assetType = getIntent().getStringExtra("assetType");
        logType = getIntent().getStringExtra("logType");
        chargeType = getIntent().getStringExtra("chargeType");
        estateId = SpUtils.getString(this, "estateId", "");

        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created once over beans, and every later load only changes that list.
        adapter = new OperateRecordAdapter(R.layout.rv_item_operation_record, beans);
        rv.setAdapter(adapter);

        // For parking the same three labels are reused as lot, area and space selectors, and
        // onClick routes them to popup kinds 5 to 7 instead of 2 to 4.
        if (assetType.equals("PARKING")) {
            tvBuild.setText("停车场");
            tvUnit.setText("区域");
            tvRoom.setText("车位号");
        }

        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // With auto load-more off, the next page is requested only by an explicit pull-up, which
        // calls onLoadMore.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, so getData's response clears the old rows
                // before adding new ones.
                currentPage = 1;
                getData();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raising the page first makes getData append the response, because currentPage is
                // no longer 1 when the result arrives.
                currentPage++;
                getData();
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        // First load uses only the intent values and preferences, since every filter id still
        // starts empty.
        getData();


    }

    /**
     * Picks the living-bill endpoint when chargeType is LIVING and the general one otherwise, then
     * appends every filter as a query parameter even when empty. For example, with buildId "b1",
     * no unit or room and page 2 the tail reads assetBuildingId=b1&assetId=&assetUnit=&current=2
     * followed by chargeId and logType.
     */
    private void getData() {
        RetrofitManager.sendGetRequest(
                ("LIVING".equals(chargeType) ? CommonService.livingBillOpereationList : CommonService.billOpereationList) + estateId + "&assetBuildingId=" + buildId + "&assetId=" + roomId + "&assetUnit=" +
                        unitId + "&current=" + currentPage + "&chargeId=" + feeId + "&logType=" + logType, OperationRecordListBean.class, new RetrofitManager.AbstractResultHandler<OperationRecordListBean>(OperationRecordActivity.this) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(OperationRecordListBean bean) {
                        // Only code 1 is treated as success; with any other code the list and the
                        // empty view stay as they were.
                        if (1 == bean.getCode()) {
                            // On the first page the old rows are dropped and the empty message is
                            // swapped with the list: zero records shows tvResult and hides the
                            // refresh layout, any records do the reverse. Later pages skip this,
                            // so an empty later page just adds nothing.
                            if (1 == currentPage) {
                                beans.clear();
                                if (bean.getData().getRecords().size() > 0) {
                                    tvResult.setVisibility(View.GONE);
                                    refreshLayout.setVisibility(View.VISIBLE);
                                } else {
                                    tvResult.setVisibility(View.VISIBLE);
                                    refreshLayout.setVisibility(View.GONE);
                                }
                            }
                            // Records are appended and the whole adapter is rebound instead of
                            // inserting a range.
                            beans.addAll(bean.getData().getRecords());
                            adapter.notifyDataSetChanged();
                        }


                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });

    }

    private RecyclerView recyclerView;

    @OnClick({R.id.tv_build, R.id.tv_unit, R.id.rlBack, R.id.tv_select, R.id.tv_room, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();

                break;
            // The building label opens the parking lot popup (kind 5) for parking and the building
            // popup (kind 2) otherwise.
            case R.id.tv_build:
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
                    // An area list exists only after a parking lot has been picked, so the area
                    // popup is refused until selectTagPos5 is set.
                    if (selectTagPos5 == -1) {
                        ToastUtils.show(context, "请选择停车场");
                        return;
                    }

                    setMore(tvUnit, 6);
                } else {
                    selectTag = 3;
                    // The unit popup reads list2 at selectTagPos2, so without a chosen building
                    // that index would be -1 and the lookup would throw.
                    if (selectTagPos2 == -1) {
                        ToastUtils.show(context, "请选择楼栋");
                        return;
                    }
                    setMore(tvUnit, 3);

                }
                break;
            case R.id.tv_room:
                if (assetType.equals("PARKING")) {
                    selectTag = 7;
                    // The space popup needs both the chosen lot and the chosen area for its
                    // request, so it waits for an area pick.
                    if (selectTagPos6 == -1) {
                        ToastUtils.show(context, "请选择区域");
                        return;
                    }
                    setMore(tvRoom, 7);
                } else {
                    selectTag = 4;
                    // The room request needs the chosen unit name from list3, so a unit must be
                    // picked first.
                    if (selectTagPos3 == -1) {
                        ToastUtils.show(context, "请选择单元");
                        return;
                    }
                    setMore(tvRoom, 4);
                }
                break;
            // Applies the current filter ids by reloading from page 1, which replaces the list.
            case R.id.tv_search:
                currentPage = 1;
                getData();
                break;
        }
    }


    /**
     * Builds a new popup anchored to v and stores it in transformersTip; its initView override
     * points the shared recyclerView field at this popup's list, and the network callbacks below
     * later fill and dismiss whatever these two fields reference at that moment.
     */
    public void setMore(View v, int selectTag) {
        transformersTip = new TransformersTip(v, R.layout.layout_house_dialog) {

            @Override
            protected void initView(View serviceMoreView) {
                recyclerView = serviceMoreView.findViewById(R.id.recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                switch (selectTag) {
                    // Local status options all, paid and owed, whose pick is stored in status and
                    // selectTagPos1 without a request.
                    case 1:
                        list1.clear();
                        String[] strings1 = new String[]{"全部", "已缴", "欠缴"};
                        String[] ids1 = new String[]{"", "0", "1"};
                        for (int m = 0; m < strings1.length; m++) {
                            HouseStatusDiaBean.DataBean dataBean = new HouseStatusDiaBean.DataBean();
                            dataBean.setId(ids1[m]);
                            dataBean.setChargeName(strings1[m]);
                            list1.add(dataBean);
                        }
                        SelectNumberWindowAdapter adapter1 = new SelectNumberWindowAdapter(R.layout.item_housestatus_selectwindow, list1);
                        recyclerView.setAdapter(adapter1);
                        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                selectTagPos1 = position;
                                status = list1.get(position).getId();

                                transformersTip.dismissTip();
                            }
                        });
                        break;
                    // Building names are decorated with dictionary labels, so getDataType loads
                    // the dictionary first and then calls getBuilds from its callback.
                    case 2:
                        getDataType();
                        break;
                    case 3:
                        // Units are requested for the building picked in list2; the building name
                        // is passed along with its id.
                        getUnits(list2.get(selectTagPos2).id, list2.get(selectTagPos2).name);
                        break;
                    case 4:

                        // Rooms are requested by the picked building id and the picked unit name.
                        getRooms(list2.get(selectTagPos2).id, list3.get(selectTagPos3));


                        break;
                    case 5:
                        getArea();
                        break;
                    case 6:


                        // Areas come from the list built when a parking lot is picked, so no
                        // request is sent here; a toast is shown if that list is empty.
                        if (areaListBean.size() > 0) {
                            ParkingAreaItemAdapter itemAdapter = new ParkingAreaItemAdapter(R.layout.item_housestatus_selectwindow, areaListBean);

                            recyclerView.setAdapter(itemAdapter);
                            itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    selectTagPos6 = position;
                                    tvUnit.setText(areaListBean.get(position));
                                    // Position 0 is the all entry, so it clears the area filter;
                                    // for example with areas A,B the list is all, A, B and tapping
                                    // position 2 sets unitId to B.
                                    unitId = position == 0 ? "" : areaListBean.get(position);
                                    tvRoom.setText("");
                                    roomId = "";
                                    transformersTip.dismissTip();
                                }
                            });
                        } else {
                            ToastUtils.show(OperationRecordActivity.this, "暂无数据");
                        }


                        break;
                    case 7:

                        // Space numbers are requested for the id of the picked lot and the area
                        // text at the picked position.
                        getParkNumber(parkingListBean.get(selectTagPos5).getId(), areaListBean.get(selectTagPos6));
                        break;
                    default:
                        break;

                }
            }

        };
        transformersTip.setShadowColor(Color.parseColor("#ADADAD"));

        transformersTip.setArrowHeightDp(8);

        transformersTip.setTipGravity(144);
        // Dims the screen behind the popup, and touching outside it closes it.
        transformersTip.setBackgroundDimEnabled(true);

        transformersTip.setDismissOnTouchOutside(true);

        // Showing the tip is the last step, after its style is configured.
        transformersTip.show();
    }

    /**
     * Reads the estate and company ids from preferences and posts them as JSON to load the parking
     * lots for the lot popup.
     */
    private void getArea() {
        String estateId = (String) SpUtils.get(context, "estateId", "");
        String companyId = (String) SpUtils.get(context, "companyId", "");

        HashMap<String, Object> map = new HashMap<>();
        map.put("estateId", estateId);
        map.put("companyId", companyId);
        RetrofitManager.sendPostRequestJson(CommonService.getListParking, map, ParkingListBean.class, new RetrofitManager.AbstractResultHandler<ParkingListBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ParkingListBean data) {
                if (1 == data.getCode()) {

                    // Rebuilds the lot list with an all entry of empty id first, so choosing it
                    // leaves buildId empty and the lot filter off.
                    parkingListBean.clear();
                    ParkingListBean.DataDTO dataDTO = new ParkingListBean.DataDTO();
                    dataDTO.setName("全部");
                    dataDTO.setId("");
                    parkingListBean.add(dataDTO);
                    parkingListBean.addAll(data.getData());

                    ParkingItemAdapter adapter1 = new ParkingItemAdapter(R.layout.item_housestatus_selectwindow, parkingListBean);
                    // More than six entries (counting the all entry) caps the list height at 500,
                    // a pixel size in LayoutParams, so the popup scrolls rather than growing.
                    if (parkingListBean.size() > 6) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(params);
                    }
                    recyclerView.setAdapter(adapter1);
                    adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Picking a lot resets the area and space choices and rebuilds the
                            // area list from the lot's comma-separated area string; for example
                            // "A,B" gives all, A, B, and an empty string gives only all.
                            selectTagPos5 = position;
                            selectTagPos6 = -1;
                            tvBuild.setText(parkingListBean.get(position).getName());
                            buildId = parkingListBean.get(position).getId();
                            tvUnit.setText("");
                            tvRoom.setText("");
                            unitId = "";
                            roomId = "";
                            areaListBean.clear();
                            areaListBean.add("全部");

                            if (!TextUtils.isEmpty(parkingListBean.get(position).getArea())) {
                                String[] split = parkingListBean.get(position).getArea().split(",");
                                for (int i = 0; i < split.length; i++) {
                                    areaListBean.add(split[i]);
                                }
                            }
                            transformersTip.dismissTip();
                        }
                    });

                }
            }

            @Override
            public void onAfterFailure() {

            }
        });


    }

    /**
     * Posts the chosen lot id and area name to fetch that area's parking spaces for the space
     * popup.
     */
    private void getParkNumber(String id, String string) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("parkingId", id);
        map.put("area", string);
        RetrofitManager.sendPostRequestJson(CommonService.getPlaceByParkingNumber, map, ParkingNumberBean.class, new RetrofitManager.AbstractResultHandler<ParkingNumberBean>(OperationRecordActivity.this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ParkingNumberBean data) {
                if (1 == data.getCode()) {

                    // Puts an all entry with empty id ahead of the spaces, so picking it clears
                    // roomId.
                    parkingNumberListBean.clear();
                    ParkingNumberBean.DataDTO dataDTO = new ParkingNumberBean.DataDTO();
                    dataDTO.setNumber("全部");
                    dataDTO.setId("");
                    parkingNumberListBean.add(dataDTO);
                    parkingNumberListBean.addAll(data.getData());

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
                    adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        // A picked space sets the room label and roomId, which getData sends as
                        // assetId on the next search.
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            selectTagPos4 = position;
                            tvRoom.setText(parkingNumberListBean.get(position).getNumber());
                            roomId = parkingNumberListBean.get(position).getId();
                            transformersTip.dismissTip();
                        }
                    });

                }
            }

            @Override
            public void onAfterFailure() {

            }
        });

    }

    /**
     * Loads the estate's buildings with the estate id from preferences and shows them in the
     * current popup after renaming them from the dictionary.
     */
    private void getBuilds() {
        String estateId = (String) SpUtils.get(context, "estateId", "");

        RetrofitManager.sendGetRequest(CommonService.getBuildsNew + "estateId=" + estateId, MeterReadingListBean.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(MeterReadingListBean data) {
                if (1 == data.code) {
                    list2.clear();
                    list2.addAll(data.data);

                    // Each building whose usageType equals a dictionary value gets that entry's
                    // label in front of its name and the suffix 栋 after it; for example label "L"
                    // and name "3" give "L3栋". Buildings with no matching value keep their plain
                    // name.
                    for (MeterReadingListBean.DataBean dataBean : list2) {
                        for (ComplaintBean.DataBean dataBean1 : complaintBean) {
                            if (dataBean.usageType.equals(dataBean1.getDictValue())) {
                                dataBean.name = dataBean1.getDictLabel() + dataBean.name + "栋";
                            }
                        }
                    }

                    SelectNumberWindowAdapter1 adapter1 = new SelectNumberWindowAdapter1(R.layout.item_housestatus_selectwindow, list2);
                    // Same height cap as the other popups once the list exceeds six entries.
                    if (list2.size() > 6) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(params);
                    }
                    recyclerView.setAdapter(adapter1);
                    adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Choosing a building clears the unit and the room, because they
                            // belong to the old building, so a unit must be chosen again before
                            // the room popup opens.
                            selectTagPos2 = position;
                            selectTagPos3 = -1;
                            tvBuild.setText(list2.get(position).name);
                            buildId = list2.get(position).id;
                            tvUnit.setText("");
                            tvRoom.setText("");
                            unitId = "";
                            roomId = "";
                            transformersTip.dismissTip();
                        }
                    });

                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * 获取单元
     */
    private void getUnits(String buildId, String buildName) {
        // Appends the building id directly to the unit endpoint; the response is a plain list of
        // unit names.
        RetrofitManager.sendGetRequest(CommonService.getUnitsNew + buildId, MeterReadingListBean1.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean1>(OperationRecordActivity.this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(MeterReadingListBean1 data) {
                if (1 == data.code) {
                    // Unit names replace the previous building's units, so list3 positions always
                    // refer to the latest loaded building.
                    list3.clear();
                    list3.addAll(data.data);
                    SelectNumberWindowAdapter2 adapter2 = new SelectNumberWindowAdapter2(R.layout.item_housestatus_selectwindow, list3);
                    if (list3.size() > 6) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(params);
                    }
                    recyclerView.setAdapter(adapter2);
                    adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The unit name itself is used as unitId and is also what getRooms
                            // sends as unitName; the room is cleared since it belonged to the old
                            // unit.
                            selectTagPos3 = position;
                            tvUnit.setText(list3.get(position));
                            unitId = list3.get(position);
                            tvRoom.setText("");
                            roomId = "";
                            transformersTip.dismissTip();
                        }
                    });

                }

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Requests the rooms of one building and unit, passing the unit by name.
     */
    private void getRooms(String buildingId, String unitName) {
        RetrofitManager.sendGetRequest(CommonService.getRoomsNew + buildingId + "&unitName=" + unitName, MeterReadingListBean3.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean3>(OperationRecordActivity.this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(MeterReadingListBean3 data) {
                if (1 == data.getCode()) {

                    // Rooms replace the cached list; an empty result shows a toast and dismisses
                    // the popup.
                    list4.clear();
                    list4.addAll(data.getData());

                    SelectNumberWindowAdapter3 adapter3 = new SelectNumberWindowAdapter3(R.layout.item_housestatus_selectwindow, list4);
                    if (list4.size() == 0) {
                        ToastUtils.show(context, "暂无数据");
                        transformersTip.dismissTip();
                    }
                    if (list4.size() > 6) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(params);
                    }
                    recyclerView.setAdapter(adapter3);
                    adapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // A picked room sets roomId, which getData sends as assetId.
                            selectTagPos4 = position;
                            tvRoom.setText(list4.get(position).getName());
                            roomId = list4.get(position).getId();
                            transformersTip.dismissTip();
                        }
                    });

                }


            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    private void getDataType() {
        // Fetches the dictionary of type biz_property_house_purpose, whose value and label pairs
        // getBuilds uses to rename buildings by usage type.
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "biz_property_house_purpose", ComplaintBean.class, new RetrofitManager.AbstractResultHandler<ComplaintBean>(OperationRecordActivity.this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ComplaintBean data) {
                // The dictionary is replaced without checking the response code, and getBuilds
                // runs only from here, so building names always use the dictionary loaded just
                // before them.
                complaintBean.clear();
                complaintBean.addAll(data.getData());
                getBuilds();

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }


}
