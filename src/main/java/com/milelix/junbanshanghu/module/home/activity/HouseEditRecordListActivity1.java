/*
 * Shows a paged list of operation log records for the current employee, filtered by charge item,
 * building, unit and room. Each filter is kept as an index into a list that a popup fills from the
 * network. Building, unit and room cascade: unit needs a building and room needs a unit. Picking a
 * building clears unit and room, and picking a unit clears room. Filter choices only update the
 * labels and indices; getListData reads them on the next search, refresh or load-more and either
 * replaces page 1 or appends later pages to the list shown by the adapter.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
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
import com.milelix.junbanshanghu.module.home.adapter.HouseEditRecordAdapter1;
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

public class HouseEditRecordListActivity1 extends BaseActivity implements View.OnClickListener {
    private ImageView ivImage;
    private TextView tvResult;

    private RelativeLayout rlBack;
    private TextView title;
    private TextView leftBtn;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    private RecyclerView rv;
    private TextView costName;
    private TextView cellNum;
    private TextView buildNum;
    private TextView roomNum;
    private TextView searchLl;
    private LinearLayout ll;
    private LinearLayout ll1;
    private SmartRefreshLayout refreshLayout;
    private HouseEditRecordAdapter1 adapter;
    private int selectTag = -1;
    /**
     * Page last requested, starting at 1. Refresh and search set it back to 1, and load-more
     * raises it before the request is sent.
     */
    private int pageIndex = 1;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place and the adapter
     * notified, so reassigning the field would detach it from the adapter.
     */
    private List<ReceiptBean.DataBean.RecordsBean> recordsBeans = new ArrayList<>();
    /**
     * Popup currently shown; each option list's item click handler dismisses it through this
     * field.
     */
    TransformersTip transformersTip;
    /**
     * List inside the latest popup, assigned in the popup's initView and filled later by whichever
     * network callback answers, so it always points at the newest popup.
     */
    private RecyclerView recyclerView;
    //收费项目
    private List<HouseStatusDiaBean.DataBean> list = new ArrayList<>();
    //楼栋
    private List<MeterReadingListBean.DataBean> list2 = new ArrayList<>();
    //单元
    private List<String> list3 = new ArrayList<>();
    //房间号
    private List<MeterReadingListBean3.DataBean> list4 = new ArrayList<>();
    /**
     * Each index points into list, list2, list3 or list4 in that order, with -1 meaning no choice.
     * getListData then sends an empty value for that filter.
     */
    private int selectTagPos0 = -1;
    private int selectTagPos2 = -1;
    private int selectTagPos3 = -1;
    private int selectTagPos4 = -1;
    private IatUtil iatUtil;

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_edit_record_list1;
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
        roomNum = findViewById(R.id.roomNum);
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
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new HouseEditRecordAdapter1(R.layout.item_heditrecord1, recordsBeans);
        rv.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // With auto load disabled, the next page is fetched only when the user pulls the footer.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down always restarts at page 1, so the response replaces the list rather
                // than appending.
                pageIndex = 1;
                getListData(pageIndex);
                // The indicator is closed right after the request is sent, not when the data
                // arrives; the list changes later in onResult.
                if (refreshlayout != null) {
                    refreshlayout.finishRefresh();

                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter is raised before the request, so getListData receives the page that
                // follows the last one fetched.
                pageIndex++;
                getListData(pageIndex);
                if (refreshlayout != null) {
                    refreshlayout.finishLoadMore();
                }
            }
        });
        // First load: page 1, all filter indices at -1, so every filter parameter goes out empty.
        getListData(pageIndex);
    }

    /**
     * The pageIndex parameter shadows the field, and the callback below tests this parameter, so
     * the page-1 check matches the page actually requested.
     */
    private void getListData(int pageIndex) {
        // Indices are resolved against the lists' current contents at call time, and each list is
        // refilled whenever its popup opens.
        String chargeId = selectTagPos0 == -1 ? "" : list.get(selectTagPos0).getId();
        String buildingId = selectTagPos2 == -1 ? "" : list2.get(selectTagPos2).id;
        String buildingUnit = selectTagPos3 == -1 ? "" : list3.get(selectTagPos3);
        String roomId = selectTagPos4 == -1 ? "" : list4.get(selectTagPos4).getId();
        // For page 3 with no filters this yields
        // "?current=3&size=10&sort=crTime&order=des&chargeId=&buildingId=&employeeId=<userId>&buildingUnit=&roomId=".
        // For buildingUnit the unit string itself is sent, not an id.
        String data = "?current=" + pageIndex + "&size=" + "10" + "&sort=crTime&order=des&chargeId=" + chargeId + "&buildingId=" + buildingId + "&employeeId=" + SpUtils.get(context, "userId", "") + "&buildingUnit=" + buildingUnit + "&roomId=" + roomId;
        // Constant.FREESTYLE switches between two log endpoints that share the same query
        // parameters.
        String api = Constant.FREESTYLE ? BaseUtil.ESTATECENTER + "property-charge-free-bill-initial-log/page" : BaseUtil.ESTATECENTER + "property-charge-bill-initial-log/page";
        RetrofitManager.sendGetRequest(api + data, ReceiptBean.class, new RetrofitManager.AbstractResultHandler<ReceiptBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(ReceiptBean o) {
                // Only code 1 changes the list; any other code, and onAfterFailure, leave the
                // current records and scroll position as they were.
                if (o.getCode() == 1) {
                    // Page 1 replaces the whole list, scrolls back to the top and shows tvResult
                    // only when nothing came back.
                    if (pageIndex == 1) {
                        recordsBeans.clear();
                        recordsBeans.addAll(o.getData().getRecords());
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
                        // An empty later page marks the footer as having no more data. The empty
                        // page still goes through addAll, which adds nothing.
                        if (o.getData().getRecords().size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        recordsBeans.addAll(o.getData().getRecords());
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
    public void onClick(View v) {
        // Tapping a filter label opens its option popup. Tapping the search bar runs the query
        // with the filters chosen so far.
        switch (v.getId()) {
            case R.id.buildNum:
                selectTag = 2;
                setMore(buildNum, 2);
                break;
            case R.id.cellNum:
                selectTag = 3;
                // Units are looked up by building, so the unit popup stays closed until a building
                // has been chosen.
                if (selectTagPos2 == -1) {
                    ToastUtils.show(context, "请选择楼栋");
                    return;
                }
                setMore(cellNum, 3);
                break;
            case R.id.costName:
                selectTag = 0;
                setMore(costName, 0);
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.roomNum:
                selectTag = 4;
                // Rooms need both a building and a unit. selectTagPos3 can only be set after a
                // building was chosen, and picking a building clears it, so this single check
                // covers both.
                if (selectTagPos3 == -1) {
                    ToastUtils.show(context, "请选择单元");
                    return;
                }
                setMore(roomNum, 4);
                break;
            case R.id.searchLl:
                // Searching restarts at page 1, so the result replaces the list.
                pageIndex = 1;
                getListData(pageIndex);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new popup on each call, anchored to buttonView. The overridden initView receives
     * the inflated popup view, and the selectTag parameter, not the field, decides which options
     * are loaded into it.
     */
    public void setMore(View buttonView, int selectTag) {
        transformersTip = new TransformersTip(buttonView, R.layout.layout_house_dialog) {
            @Override
            protected void initView(View view) {
                recyclerView = view.findViewById(R.id.recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(HouseEditRecordListActivity1.this.context, LinearLayoutManager.VERTICAL, false));
                if (selectTag == 0) {
                    // Charge items are listed per estate, with estateId read from SpUtils, and
                    // FREESTYLE picks which of the two type lists is used.
                    String api = Constant.FREESTYLE ? BaseUtil.ESTATECENTER + "property-charge-free-type/findList?estateId=" : BaseUtil.ESTATECENTER + "property-charge-type/findList?estateId=";
                    RetrofitManager.sendGetRequest(api + SpUtils.get(HouseEditRecordListActivity1.this.context, "estateId", ""), HouseStatusDiaBean.class, new RetrofitManager.AbstractResultHandler<HouseStatusDiaBean>(HouseEditRecordListActivity1.this.context) {
                        @Override
                        public void onBeforeResult() {
                        }

                        @Override
                        public void onResult(HouseStatusDiaBean houseStatusDiaBean) {
                            if (houseStatusDiaBean.getCode() == 1) {
                                list.clear();
                                list.addAll(houseStatusDiaBean.getData());
                                // Past six entries the popup list gets a fixed height of 500
                                // pixels so it scrolls; shorter lists keep the layout's own
                                // height.
                                if (list.size() > 6) {
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                                    recyclerView.setLayoutParams(params);
                                }
                                SelectNumberWindowAdapter selectNumberWindowAdapter = new SelectNumberWindowAdapter(R.layout.item_housestatus_selectwindow, list);
                                recyclerView.setAdapter(selectNumberWindowAdapter);
                                selectNumberWindowAdapter.setOnItemClickListener((adapter, view, position) -> {
                                    // Choosing an item only stores the index and label. The
                                    // records are not reloaded until the search bar is tapped.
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

                } else if (selectTag == 2) {
                    getBuilds();
                } else if (selectTag == 3) {
                    // selectTagPos2 is valid here because onClick refuses to open the unit popup
                    // without a building.
                    getUnits(list2.get(selectTagPos2).id, list2.get(selectTagPos2).name);
                } else if (selectTag == 4) {
                    // Rooms are requested with the chosen building's id and the chosen unit's
                    // string, both resolved from the current lists.
                    getRooms(list2.get(selectTagPos2).id, list3.get(selectTagPos3));
                }
            }
        };
        // Popup styling: grey shadow, an 8 dp arrow, dimmed background, and a tap outside the
        // popup closes it.
        transformersTip.setShadowColor(Color.parseColor("#ADADAD"));
        transformersTip.setArrowHeightDp(8);
        transformersTip.setTipGravity(144);
        transformersTip.setBackgroundDimEnabled(true);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }

    private void getBuilds() {
        // Buildings are listed for the estate stored under estateId in SpUtils; the id is appended
        // directly to the endpoint.
        String estateId = (String) SpUtils.get(context, "estateId", "");
        RetrofitManager.sendGetRequest(CommonService.getBuilds + estateId, MeterReadingListBean.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(MeterReadingListBean meterReadingListBean) {
                // On any code other than 1 the popup opens with no options, because the adapter is
                // never set.
                if (1 == meterReadingListBean.code) {
                    list2.clear();
                    list2.addAll(meterReadingListBean.data);
                    SelectNumberWindowAdapter1 selectNumberWindowAdapter = new SelectNumberWindowAdapter1(R.layout.item_housestatus_selectwindow, list2);
                    if (list2.size() > 6) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(params);
                    }
                    recyclerView.setAdapter(selectNumberWindowAdapter);
                    selectNumberWindowAdapter.setOnItemClickListener((adapter, view, position) -> {
                        // Choosing a building records its index and clears the unit and room
                        // selections.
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
        });
    }

    private void getUnits(String id, String name) {
        // The request is built from the building id alone and returns plain unit strings, which
        // become list3.
        RetrofitManager.sendGetRequest(CommonService.getUnits + id, MeterReadingListBean1.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean1>(this) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(MeterReadingListBean1 meterReadingListBean1) {
                if (1 == meterReadingListBean1.code) {
                    list3.clear();
                    list3.addAll(meterReadingListBean1.data);
                    SelectNumberWindowAdapter2 selectNumberWindowAdapter = new SelectNumberWindowAdapter2(R.layout.item_housestatus_selectwindow, list3);
                    if (list3.size() > 6) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(params);
                    }
                    recyclerView.setAdapter(selectNumberWindowAdapter);
                    selectNumberWindowAdapter.setOnItemClickListener((adapter, view, position) -> {
                        // A new unit invalidates any room picked for the old unit, so the room
                        // index goes back to -1.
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
        });
    }

    private void getRooms(String id, String s) {
        // Rooms are queried with the building id as houseId and the unit string as unitName, for
        // example "?houseId=<building id>&unitName=<unit>".
        RetrofitManager.sendGetRequest(CommonService.getRoomNameList + "?houseId=" + id + "&unitName=" + s, MeterReadingListBean3.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean3>(this) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(MeterReadingListBean3 meterReadingListBean3) {
                if (1 == meterReadingListBean3.getCode()) {
                    list4.clear();
                    list4.addAll(meterReadingListBean3.getData());
                    SelectNumberWindowAdapter3 selectNumberWindowAdapter = new SelectNumberWindowAdapter3(R.layout.item_housestatus_selectwindow, list4);
                    // With no rooms a toast is shown and the popup closed at once. The empty
                    // adapter is still set on the popup's list afterwards.
                    if (list4.size() == 0) {
                        ToastUtils.show(HouseEditRecordListActivity1.this.context, "暂无数据");
                        transformersTip.dismissTip();
                    }
                    if (list4.size() > 6) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(params);
                    }
                    recyclerView.setAdapter(selectNumberWindowAdapter);
                    selectNumberWindowAdapter.setOnItemClickListener((adapter, view, position) -> {
                        // The room index is the last step of the cascade, and nothing else is
                        // cleared when it changes.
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
