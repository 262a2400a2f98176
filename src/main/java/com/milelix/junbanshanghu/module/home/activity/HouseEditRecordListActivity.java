/*
 * Shows a paged list of operation records from the server, narrowed by up to four optional
 * filters: charge type, building, unit and room. Tapping a filter opens a popup anchored to that
 * text view; the popup fetches its options into one of the option lists, and tapping an option
 * stores its index in the matching selectTagPos field. getListData reads each stored index back
 * against its list to build the query, replacing the records on page 1 and appending on later
 * pages. A building must be chosen before a unit and a unit before a room. Choosing a building
 * clears the unit and room, and choosing a unit clears the room. Constant.FREESTYLE picks between
 * two endpoint families for both the records and the charge types.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.home.adapter.HouseEditRecordAdapter;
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
import java.util.List;

public class HouseEditRecordListActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivImage;
    private TextView tvResult;
    private TextView title;
    private RelativeLayout rlBack;
    private TextView leftBtn;
    private TextView rightBtn;
    private ImageView rightBtnImage;

    private TextView costName;//选择费目
    private TextView cellNum;
    private TextView roomNum;
    private TextView buildNum; //选择楼栋
    private TextView searchLl;//查询
    private LinearLayout ll;//售货情况
    private LinearLayout ll1;//支付情况
    private IatUtil iatUtil;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv;
    private HouseEditRecordAdapter adapter;
    /**
     * Set by onClick to the picker being opened: 0 charge type, 2 building, 3 unit, 4 room.
     * setMore reads its own parameter of the same name, which hides this field.
     */
    private int selectTag = -1;
    /**
     * One-based page number sent as "current". Pull-to-refresh and search reset it to 1, and
     * load-more increments it before the request is sent.
     */
    private int pageIndex = 1;
    /**
     * Handed to the adapter by reference, so it is changed in place and then followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<ReceiptBean.DataBean.RecordsBean> recordsBeans = new ArrayList<>();
    /**
     * Option lists for the four pickers. Each is cleared and refilled whenever its popup's request
     * succeeds, and the selectTagPos indices are positions in these lists.
     */
    private List<HouseStatusDiaBean.DataBean> list = new ArrayList<HouseStatusDiaBean.DataBean>();
    private List<MeterReadingListBean.DataBean> list2 = new ArrayList<MeterReadingListBean.DataBean>();
    private List<String> list3 = new ArrayList<String>();
    private List<MeterReadingListBean3.DataBean> list4 = new ArrayList<MeterReadingListBean3.DataBean>();

    /**
     * -1 means no filter. getListData then sends that parameter with an empty value instead of
     * leaving it out.
     */
    private int selectTagPos0 = -1;
    private int selectTagPos2 = -1;
    private int selectTagPos3 = -1;
    private int selectTagPos4 = -1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_house_edit_record_list;
    }

    @Override
    public void initView() {
        ivImage = findViewById(R.id.ivImage);
        tvResult = findViewById(R.id.tvResult);
        rlBack = findViewById(R.id.rlBack);
        title = findViewById(R.id.title);
        leftBtn = findViewById(R.id.left_btn);
        rightBtn = findViewById(R.id.right_btn);
        rightBtnImage = findViewById(R.id.right_btn_image);
        rv = findViewById(R.id.rv);
        rlBack.setOnClickListener(this);

        costName = findViewById(R.id.costName);
        cellNum = findViewById(R.id.cellNum);
        buildNum = findViewById(R.id.buildNum);
        roomNum = (TextView) findViewById(R.id.roomNum);
        searchLl = findViewById(R.id.searchLl);
        costName.setOnClickListener(this);
        cellNum.setOnClickListener(this);
        buildNum.setOnClickListener(this);
        roomNum.setOnClickListener(this);
        searchLl.setOnClickListener(this);
        ll = findViewById(R.id.ll);
        ll1 = findViewById(R.id.ll1);
        refreshLayout = findViewById(R.id.refreshLayout);

    }

    @Override
    public void initLoad() {
        title.setText("操作记录");

        // The adapter shares recordsBeans, so later changes to that list show up after a notify
        // call.
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new HouseEditRecordAdapter(R.layout.item_heditrecord, recordsBeans);
        rv.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // Auto load-more is off, so the next page is requested only when the user drags the footer
        // up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes getListData clear and replace the list instead of
                // appending.
                pageIndex = 1;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    // Runs right after the request is sent, not when it returns, so the header
                    // closes before the new data arrives.
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Advanced before the request is made; for example, after two load-mores the third
                // request asks for current=4.
                pageIndex += 1;
                getListData(pageIndex);

                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }

            }

        });
        // First load with pageIndex 1 and no filters chosen.
        getListData(pageIndex);
    }

    /***
     * 获取数据
     * @param _pageIndex
     */
    private void getListData(int _pageIndex) {

        // Unselected filters stay empty, so page 2 with nothing chosen gives
        // "?current=2&size=10&sort=des&chargeId=&buildingId=&buildingUnit=&roomId=".
        String chargeId = "";
        String buildingId = "";
        String buildingUnit = "";
        String roomId = "";
        if (selectTagPos0!=-1) {
            chargeId = list.get(selectTagPos0).getId();
        }
        if (selectTagPos2!=-1) {
            buildingId = list2.get(selectTagPos2).id;
        }
        if (selectTagPos3!=-1) {
            buildingUnit = list3.get(selectTagPos3);
        }
        if (selectTagPos4!=-1) {
            roomId = list4.get(selectTagPos4).getId();
        }
        String url = "?current=" + _pageIndex + "&size=10&sort=des&chargeId="+chargeId+"&buildingId="+buildingId+"&buildingUnit="+buildingUnit+"&roomId="+roomId;

        // The same query string is appended to either the free-bill-log or the bill-log page path
        // under ESTATECENTER.
        String httpUrl = Constant.FREESTYLE?BaseUtil.ESTATECENTER + "property-charge-free-bill-log/page" + url:BaseUtil.ESTATECENTER + "property-charge-bill-log/page" + url;


        Class cls = ReceiptBean.class;
        RetrofitManager.sendGetRequest(httpUrl, cls, new RetrofitManager.AbstractResultHandler<ReceiptBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ReceiptBean result) {

                // Code 1 is treated as success; any other code, and any failure, leaves the list
                // and the empty-state text as they were.
                if (1 == result.getCode()) {
                    // Page 1 replaces the records, scrolls to the top and shows tvResult only when
                    // the result is empty.
                    if (_pageIndex == 1) {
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

                        // On a later page, an empty result tells the footer that there is no more
                        // data; the records are still appended either way.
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
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.costName:
                // Opening the charge-type picker has no prerequisite. Choosing from it only
                // updates the label, and the list is not reloaded until search is pressed.
                selectTag = 0;
                setMore(costName, selectTag);
                break;
            case R.id.buildNum:
                selectTag = 2;
                setMore(buildNum, selectTag);
                break;

            case R.id.cellNum:
                selectTag = 3;
                // Units are fetched per building, so the unit popup will not open until a building
                // index is stored.
                if (selectTagPos2 == -1) {
                    ToastUtils.show(context, "请选择楼栋");
                    return;
                }
                setMore(cellNum, selectTag);
                break;
            case R.id.roomNum:
                selectTag = 4;
                // Rooms are fetched by building and unit, so a unit must be chosen first; the
                // building was already required to pick that unit.
                if (selectTagPos3 == -1) {
                    ToastUtils.show(context, "请选择单元");
                    return;
                }
                setMore(roomNum, selectTag);
                break;
            case R.id.searchLl:

                // Starts again from page 1, so the filtered results replace the records already
                // shown.
                pageIndex = 1;
                getListData(pageIndex);
                break;
            case R.id.rlBack:
                finish();
                break;
        }
    }


    /**
     * List inside the popup that is currently built. Each popup's initView reassigns it, and
     * response callbacks fill whichever list it holds when they run.
     */
    private RecyclerView recyclerView;
    /**
     * The popup that is currently built; each option click handler dismisses it through this
     * field.
     */
    TransformersTip transformersTip;

    /**
     * Builds and shows a popup anchored to view. Its initView sets up an empty list and starts the
     * request chosen by selectTag, so the popup appears first and is filled when the response
     * returns.
     */
    public void setMore(View view, int selectTag) {

        transformersTip = new TransformersTip(view, R.layout.layout_house_dialog) {

            @Override
            protected void initView(View view) {
                recyclerView = view.findViewById(R.id.recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                // Charge types are loaded for the estateId stored in SpUtils.
                if (selectTag == 0) {//选择收费名称
                    String url = Constant.FREESTYLE?BaseUtil.ESTATECENTER + "property-charge-free-type/findList?estateId=" + SpUtils.get(context, "estateId", ""):BaseUtil.ESTATECENTER + "property-charge-type/findList?estateId=" + SpUtils.get(context, "estateId", "");
                    RetrofitManager.sendGetRequest(url, HouseStatusDiaBean.class, new RetrofitManager.AbstractResultHandler<HouseStatusDiaBean>(context) {
                        @Override
                        public void onBeforeResult() {

                        }

                        @Override
                        public void onResult(HouseStatusDiaBean result) {
                            if (1 == result.getCode()) {
                                list.clear();
                                list.addAll(result.getData());
                                SelectNumberWindowAdapter selectNumberWindowAdapter = new SelectNumberWindowAdapter(R.layout.item_housestatus_selectwindow, list);

                                // With more than six options the list height is fixed at 500
                                // pixels, the LayoutParams unit, so it scrolls. Otherwise the
                                // height from the layout is kept.
                                if (list.size() > 6) {
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            500
                                    );
                                    recyclerView.setLayoutParams(layoutParams);
                                }
                                recyclerView.setAdapter(selectNumberWindowAdapter);
                                selectNumberWindowAdapter.setOnItemClickListener((adapter, view1, position) -> {
                                    // Only the index and the label change here; the records are
                                    // filtered once search runs getListData.
                                    selectTagPos0 = position;
                                    costName.setText(list.get(position).getChargeName());
                                    transformersTip.dismissTip();
                                });
                            }
                        }

                        @Override
                        public void onAfterFailure() {

                        }
                    });


                } else if (selectTag == 2) {//选择楼栋
                    getBuilds();
                } else if (selectTag == 3) {

                    // selectTagPos2 is not -1 here, because onClick returns before setMore when no
                    // building is chosen.
                    getUnits(list2.get(selectTagPos2).id, list2.get(selectTagPos2).name);
                } else if (selectTag == 4) {

                    // Uses the chosen building's id together with the chosen unit string, both
                    // guarded by the checks in onClick.
                    getRooms(list2.get(selectTagPos2).id, list3.get(selectTagPos3));
                }
            }
        }.setShadowColor(Color.parseColor("#ADADAD"));


        transformersTip.setArrowHeightDp(8);
        // 提示显示在锚点下方
        transformersTip.setTipGravity(144);
        transformersTip.setBackgroundDimEnabled(true);  // 背景半透明
        transformersTip.setDismissOnTouchOutside(true); // 点击外部，关闭提示
        // The tip is shown at once, with a dimmed background, and closes on a touch outside it or
        // on an option click.
        transformersTip.show();
    }

    /*
     * 楼栋*/

    private void getBuilds() {
        // The building list depends on the stored estateId, which is appended directly to
        // CommonService.getBuilds.
        String estateId = (String) SpUtils.get(context, "estateId", "");
        String url = CommonService.getBuilds + estateId;
        RetrofitManager.sendGetRequest(url, MeterReadingListBean.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(MeterReadingListBean result) {
                if (1 == result.code) {
                    list2.clear();
                    list2.addAll(result.data);
                    SelectNumberWindowAdapter1 selectNumberWindowAdapter1 = new SelectNumberWindowAdapter1(R.layout.item_housestatus_selectwindow, list2);

                    // Same rule as the charge-type popup: more than six entries pins the height at
                    // 500 pixels.
                    if (list2.size() > 6) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                500
                        );
                        recyclerView.setLayoutParams(layoutParams);
                    }
                    recyclerView.setAdapter(selectNumberWindowAdapter1);

                    selectNumberWindowAdapter1.setOnItemClickListener((adapter, view, position) -> {
                        // A new building makes the earlier unit and room indices meaningless, so
                        // both are cleared along with their labels. Without this, getListData
                        // could read them against lists from another building.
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
            public void onAfterFailure() {

            }
        });
    }

    /*
     * 单元号*/

    private void getUnits(String id, String name) {

        // Only the building id is used to build this request.
        String url = CommonService.getUnits + id;
        RetrofitManager.sendGetRequest(url, MeterReadingListBean1.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean1>(this) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(MeterReadingListBean1 result) {
                if (1 == result.code) {
                    // Units arrive as plain strings; the chosen string itself is sent later as
                    // buildingUnit and as unitName.
                    list3.clear();
                    list3.addAll(result.data);
                    SelectNumberWindowAdapter2 selectNumberWindowAdapter2 = new SelectNumberWindowAdapter2(R.layout.item_housestatus_selectwindow, list3);
                    if (list3.size() > 6) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                500
                        );
                        recyclerView.setLayoutParams(layoutParams);
                    }
                    recyclerView.setAdapter(selectNumberWindowAdapter2);


                    selectNumberWindowAdapter2.setOnItemClickListener((adapter, view, position) -> {
                        // Changing the unit clears the room choice for the same reason that a
                        // building change clears both.
                        selectTagPos3 = position;
                        selectTagPos4 = -1;
                        roomNum.setText("");
                        cellNum.setText(list3.get(position));
                        transformersTip.dismissTip();
                    });
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });


    }

    /*
     * 房间号*/
    private void getRooms(String id, String unitName) {

        // The building id is sent as houseId and the unit string as unitName, appended without
        // encoding.
        String url = CommonService.getRoomNameList + "?houseId=" + id + "&unitName=" + unitName;
        RetrofitManager.sendGetRequest(url, MeterReadingListBean3.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean3>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(MeterReadingListBean3 result) {


                if (1 == result.getCode()) {
                    list4.clear();
                    list4.addAll(result.getData());
                    // No rooms: a toast is shown and the popup is closed. The steps below still
                    // run on the empty list.
                    if (list4.size() == 0) {
                        ToastUtils.show(context, "暂无数据");
                        transformersTip.dismissTip();
                    }


                    if (list4.size() > 6) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                500
                        );
                        recyclerView.setLayoutParams(layoutParams);
                    }
                    SelectNumberWindowAdapter3 selectNumberWindowAdapter3 = new SelectNumberWindowAdapter3(R.layout.item_housestatus_selectwindow, list4);
                    recyclerView.setAdapter(selectNumberWindowAdapter3);


                    selectNumberWindowAdapter3.setOnItemClickListener((adapter, view, position) -> {
                        // The chosen room's id is sent as roomId on the next search.
                        selectTagPos4 = position;
                        roomNum.setText(list4.get(position).getName());
                        transformersTip.dismissTip();
                    });
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }
}
