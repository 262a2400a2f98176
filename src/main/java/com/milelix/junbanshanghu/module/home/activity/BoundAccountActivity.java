/*
 * Shows the houses bound to one fee item as a paged list, with popup filters for fee item,
 * building, unit and room, and lets the user unbind one house or every checked house. initView
 * wires the views and clicks, and initLoad sets up the adapter and the refresh listeners before
 * getChargeId loads the fee items. That callback picks the first fee item and requests page 1
 * through getListData. The popups from setMore fetch their options and store the chosen positions
 * in the selectTagPos fields, which getListData turns into query parameters. A successful unbind
 * in postPushList reloads page 1, and when Constant.FREESTYLE is set every request goes to the
 * property-charge-free endpoints instead.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.graphics.Color;
import android.view.Gravity;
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
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.home.adapter.BoundAccountAdapter;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter1;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter2;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter3;
import com.milelix.junbanshanghu.module.home.bean.HouseStatusDiaBean;
import com.milelix.junbanshanghu.module.home.bean.HouseStausListBean1;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean1;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean3;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.BaseUtil;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//已绑户号
public class BoundAccountActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivImage;
    private TextView tvResult;
    private RelativeLayout rlBack;
    private TextView title;
    private TextView leftBtn;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    private RecyclerView rv;
    private IatUtil iatUtil;
    private TextView costName;
    private TextView cellNum;
    private TextView buildNum;
    private TextView roomNum;
    private TextView searchLl;
    private LinearLayout ll;
    private LinearLayout ll1;
    private RecyclerView recyclerView;
    private BoundAccountAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Set by onClick to the filter last tapped, but setMore reads its own parameter of the same
     * name rather than this field.
     */
    private int selectTag = -1;
    /**
     * 1-based page sent as current; refresh, search and a successful unbind reset it to 1, and
     * load-more adds 1.
     */
    private int pageIndex = 1;
    /**
     * The adapter is built on this same list, so it is cleared and refilled in place and then
     * notified rather than replaced.
     */
    private List<HouseStausListBean1.DataBean.RecordsBean> recordsBeans = new ArrayList<>();
    TransformersTip transformersTip;
    String yearString = "";
    String monthString = "";
    /**
     * Fee items from the findList request; the first entry supplies the default chargeId, and
     * popup positions index into it.
     */
    private List<HouseStatusDiaBean.DataBean> list = new ArrayList<>();
    /**
     * Buildings for the current estate; selectTagPos2 indexes into it, and its id becomes
     * buildingId in the list query.
     */
    private List<MeterReadingListBean.DataBean> list2 = new ArrayList<>();
    /**
     * Unit names of the chosen building; selectTagPos3 indexes into it, and the name itself is
     * sent as buildingUnit.
     */
    private List<String> list3 = new ArrayList<>();
    /**
     * Rooms of the chosen building and unit; selectTagPos4 indexes into it, and its id is sent as
     * roomId.
     */
    private List<MeterReadingListBean3.DataBean> list4 = new ArrayList<>();
    /**
     * -1 means nothing chosen; otherwise each holds a position into the current contents of the
     * matching list (0 into list, 2 into list2, 3 into list3, 4 into list4).
     */
    private int selectTagPos0 = -1;
    private int selectTagPos2 = -1;
    private int selectTagPos3 = -1;
    private int selectTagPos4 = -1;
    private TextView tvPiliang;
    /**
     * Fee item id sent with every list query and unbind request; it stays empty until getChargeId
     * returns a non-empty list or the user picks a fee item.
     */
    private String chargeId = "";

    /**
     * Binds the views and routes the back, filter, search and batch-unbind clicks to this
     * activity's onClick.
     */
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

        ll = (LinearLayout) findViewById(R.id.ll);
        ll1 = (LinearLayout) findViewById(R.id.ll1);

        refreshLayout = findViewById(R.id.refreshLayout);
        tvPiliang = findViewById(R.id.tvPiliang);
        tvPiliang.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bound_account;
    }

    /**
     * Sets up the list and the refresh behaviour, then starts the chain of requests that fills the
     * list.
     */
    @Override
    public void initLoad() {
        title.setText("已绑户号");
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        adapter = new BoundAccountAdapter(R.layout.item_boundaccount, recordsBeans);
        rv.setAdapter(adapter);
        // Only the tvBangding child of a row reacts; it opens the single-unbind confirmation for
        // that row's position.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tvBangding) {
                    diaLogShow("one", position);
                }
            }
        });

        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        refreshLayout.setEnableAutoLoadMore(false);//是否启用列表惯性滑动到底部时自动加载更多
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes getListData replace the list instead of appending. finishRefresh
                // runs as soon as the request is sent, not when its response arrives.
                pageIndex = 1;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Any page above 1 makes getListData append its records to the end of the list.
                pageIndex = pageIndex + 1;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // The first list load happens inside this request's callback, because the list query needs
        // a chargeId first.
        getChargeId();
    }

    /**
     * Fetches the fee items for the estateId kept in SpUtils. With code 1 and at least one item,
     * it makes the first item current, shows its name and loads the current page. An empty result
     * leaves chargeId empty and loads nothing.
     */
    private void getChargeId() {
        String url;
        if (Constant.FREESTYLE) {
            url = BaseUtil.ESTATECENTER + "property-charge-free-type/findList?estateId=" + SpUtils.get(context, "estateId", "");
        } else {
            url = BaseUtil.ESTATECENTER + "property-charge-type/findList?estateId=" + SpUtils.get(context, "estateId", "");
        }
        RetrofitManager.sendGetRequest(url, HouseStatusDiaBean.class, new RetrofitManager.AbstractResultHandler<HouseStatusDiaBean>(context) {
            @Override
            public void onResult(HouseStatusDiaBean bean) {
                if (bean.getCode() == 1) {
                    if (bean.getData().size() == 0) {

                    } else {
                        list.clear();
                        list.addAll(bean.getData());
                        chargeId = list.get(0).getId();
                        costName.setText(list.get(0).getChargeName());
                        getListData(pageIndex);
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

    /**
     * Kept in a field so the button listeners inside the dialog can dismiss it.
     */
    TDialog tDialog1;

    /**
     * With one equal to "one" it unbinds the row at position; any other value unbinds every
     * checked row and ignores position. The batch caller passes "all" and 0. Tapping outside does
     * not close the dialog, so only the two buttons do.
     */
    private void diaLogShow(String one, int position) {
        tDialog1 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)// 显示的位置
                .setDimAmount(0.6f)
                .setScreenWidthAspect(BoundAccountActivity.this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // The message text differs only in whether it speaks of one house or of
                        // the selected houses.
                        if (one.equals("one")) {
                            viewHolder.setText(R.id.tvMsg, "解绑房屋后，该房屋下该费项的全部历史数据将被清除，您确认要解绑该房屋吗？");
                        } else {
                            viewHolder.setText(R.id.tvMsg, "解绑房屋后，所选房屋下该费项的全部历史数据将被清除，您确认要解绑选中的房屋吗？");
                        }
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog1.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (one.equals("one")) {
                                    List<String> list = new ArrayList<>();
                                    list.add(recordsBeans.get(position).getId());
                                    if (list.size() != 0) {
                                        postPushList(list, chargeId);
                                    }
                                } else {
                                    List<String> list = new ArrayList<>();
                                    // Collects the ids of rows whose checked flag is set; if none
                                    // are checked, no request is sent but the dialog still closes.
                                    for (int i = 0; i < recordsBeans.size(); i++) {
                                        if (recordsBeans.get(i).isChecked()) {
                                            list.add(recordsBeans.get(i).getId());
                                        }
                                    }
                                    if (list.size() != 0) {
                                        postPushList(list, chargeId);
                                    }
                                }

                                tDialog1.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog1.show();
    }

    /**
     * month is 1-based, so it is shifted to Calendar's 0-based MONTH. Setting day 1 and rolling
     * DATE back by one wraps inside the same month to its last day without changing the month. In
     * a leap-year February, rolling from day 1 gives 29, where add would have moved to January 31.
     */
    public static int getMonthLastDay(int year, int month) {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);//把日期设置为当月第一天
        a.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * Builds the page query from chargeId and whichever filters are chosen, with an empty value
     * for each unset one. For page 2 with only a building picked, the query is
     * ?current=2&size=10&order=desc&chargeId=..&buildingId=..&buildingUnit=&roomId=. The values
     * are concatenated without encoding.
     */
    private void getListData(int page) {
        String buildingId = "";
        if (selectTagPos2 != -1) {
            buildingId = list2.get(selectTagPos2).id;
        }
        String unitName = "";
        if (selectTagPos3 != -1) {
            unitName = list3.get(selectTagPos3);
        }
        String roomId = "";
        if (selectTagPos4 != -1) {
            roomId = list4.get(selectTagPos4).getId();
        }

        String params = "?current=" + page
                + "&size=10&order=desc" +
                "&chargeId=" + chargeId +
                "&buildingId=" + buildingId +
                "&buildingUnit=" + unitName +
                "&roomId=" + roomId;

        String url;
        if (Constant.FREESTYLE) {
            url = BaseUtil.ESTATECENTER + "property-charge-free-bill/page" + params;
        } else {
            url = BaseUtil.ESTATECENTER + "property-charge-bill/page" + params;
        }
        RetrofitManager.sendGetRequest(url, HouseStausListBean1.class, new RetrofitManager.AbstractResultHandler<HouseStausListBean1>(context) {
            @Override
            public void onResult(HouseStausListBean1 bean) {
                if (bean.getCode() == 1) {
                    // Page 1 replaces the rows, scrolls to the top, and shows tvResult only when
                    // no rows came back.
                    if (page == 1) {
                        recordsBeans.clear();
                        recordsBeans.addAll(bean.getData().getRecords());
                        rv.scrollToPosition(0);
                        if (recordsBeans.size() != 0) {
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                        if (null != adapter) {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // An empty later page tells the refresh layout that there is no more data;
                        // any records are still appended after that.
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

    /**
     * Unit needs a chosen building and room needs a chosen unit; without one, a toast is shown and
     * no popup opens. Picking a value in a popup only changes the stored filter, and the list
     * reloads only on search.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.costName:
                selectTag = 0;
                setMore(costName, 0);
                break;
            case R.id.buildNum:
                selectTag = 2;
                setMore(buildNum, 2);
                break;
            case R.id.cellNum:
                selectTag = 3;
                if (selectTagPos2 == -1) {
                    ToastUtils.show(context, "请选择楼栋");
                    return;
                }
                setMore(cellNum, 3);
                break;
            case R.id.roomNum:
                selectTag = 4;
                if (selectTagPos3 == -1) {
                    ToastUtils.show(context, "请选择单元");
                    return;
                }
                setMore(roomNum, 4);
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.searchLl:
                // A search reloads from page 1 with the filters as they stand now.
                pageIndex = 1;
                getListData(pageIndex);
                break;
            case R.id.tvPiliang:
                diaLogShow("all", 0);
                break;
        }
    }

    /**
     * Opens a popup anchored at view. Its initView callback stores the popup's RecyclerView in the
     * recyclerView field, so the asynchronous loaders below fill whichever popup was opened last.
     * selectTag picks the data: 0 refetches fee items, 2 buildings, 3 units of the chosen
     * building, and 4 rooms of the chosen building and unit. The unit and room cases rely on the
     * checks in onClick for valid positions.
     */
    public void setMore(View view, int selectTag) {
        transformersTip = new TransformersTip(view, R.layout.layout_house_dialog) {
            @Override
            protected void initView(View contentView) {
                recyclerView = contentView.findViewById(R.id.recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(BoundAccountActivity.this.context, LinearLayoutManager.VERTICAL, false));
                if (selectTag == 0) {
                    String url;
                    if (Constant.FREESTYLE) {
                        url = BaseUtil.ESTATECENTER + "property-charge-free-type/findList?estateId=" + SpUtils.get(BoundAccountActivity.this.context, "estateId", "");
                    } else {
                        url = BaseUtil.ESTATECENTER + "property-charge-type/findList?estateId=" + SpUtils.get(BoundAccountActivity.this.context, "estateId", "");
                    }
                    RetrofitManager.sendGetRequest(url, HouseStatusDiaBean.class, new RetrofitManager.AbstractResultHandler<HouseStatusDiaBean>(BoundAccountActivity.this.context) {
                        @Override
                        public void onResult(HouseStatusDiaBean bean) {
                            if (bean.getCode() == 1) {
                                list.clear();
                                list.addAll(bean.getData());
                                SelectNumberWindowAdapter adapter = new SelectNumberWindowAdapter(R.layout.item_housestatus_selectwindow, list);
                                // More than six options fix the list height at 500 pixels so that
                                // the popup scrolls instead of growing.
                                if (list.size() > 6) {
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                                    recyclerView.setLayoutParams(layoutParams);
                                }
                                recyclerView.setAdapter(adapter);
                                // Choosing a fee item changes chargeId and its label at once, but
                                // the list keeps its old rows until the next search.
                                adapter.setOnItemClickListener((adapter1, view, position) -> {
                                    selectTagPos0 = position;
                                    chargeId = list.get(position).getId();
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
                } else if (selectTag == 2) {//楼栋
                    getBuilds();
                } else if (selectTag == 3) {//单元
                    getUnits(list2.get(selectTagPos2).id, list2.get(selectTagPos2).name);
                } else if (selectTag == 4) {//房号
                    getRooms(list2.get(selectTagPos2).id, list3.get(selectTagPos3));
                }
            }
        };

        // Popup styling; 144 is passed straight to setTipGravity as it stands.
        transformersTip.setShadowColor(Color.parseColor("#ADADAD"));
        transformersTip.setArrowHeightDp(8);
        transformersTip.setTipGravity(144);
        transformersTip.setBackgroundDimEnabled(true);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }

    //楼栋
    private void getBuilds() {
        String tagId = (String) SpUtils.get(context, "estateId", "");
        RetrofitManager.sendGetRequest(CommonService.getBuilds + tagId, MeterReadingListBean.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean>(context) {
            @Override
            public void onResult(MeterReadingListBean meterReadingListBean) {
                if (1 == meterReadingListBean.code) {
                    list2.clear();
                    list2.addAll(meterReadingListBean.data);
                    SelectNumberWindowAdapter1 adapter = new SelectNumberWindowAdapter1(R.layout.item_housestatus_selectwindow, list2);
                    if (list2.size() > 6) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(layoutParams);
                    }
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        // Choosing a building stores its index and label, and clears the unit and
                        // room indices.
                        selectTagPos2 = position;
                        selectTagPos3 = -1;
                        selectTagPos4 = -1;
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

    //单元名获取
    private void getUnits(String houseId, String unitName) {
        RetrofitManager.sendGetRequest(CommonService.getUnits + houseId, MeterReadingListBean1.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean1>(this) {
            @Override
            public void onResult(MeterReadingListBean1 statusListBean) {
                if (1 == statusListBean.code) {
                    list3.clear();
                    list3.addAll(statusListBean.data);
                    SelectNumberWindowAdapter2 adapter = new SelectNumberWindowAdapter2(R.layout.item_housestatus_selectwindow, list3);
                    if (list3.size() > 6) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(layoutParams);
                    }
                    recyclerView.setAdapter(adapter);
                    // Choosing a unit keeps the building but clears the room position, because
                    // list4 belongs to the previous unit.
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        selectTagPos3 = position;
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
     * Requests rooms by building id and unit name, both placed into the query string as given.
     */
    private void getRooms(String houseId, String unitName) {
        RetrofitManager.sendGetRequest(CommonService.getRoomNameList + "?houseId=" + houseId + "&unitName=" + unitName, MeterReadingListBean3.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean3>(this) {
            @Override
            public void onResult(MeterReadingListBean3 bean) {
                if (1 == bean.getCode()) {
                    list4.clear();
                    list4.addAll(bean.getData());
                    SelectNumberWindowAdapter3 adapter = new SelectNumberWindowAdapter3(R.layout.item_housestatus_selectwindow, list4);
                    // An empty room list shows a toast and closes the popup; the empty adapter is
                    // still attached afterwards.
                    if (list4.size() == 0) {
                        ToastUtils.show(context, "暂无数据");
                        transformersTip.dismissTip();
                    }
                    if (list4.size() > 6) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(layoutParams);
                    }
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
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

    /**
     * 解绑
     */
    private void postPushList(List<String> list, String chargeId) {
        Map<String, Object> map = new HashMap<>();
        map.put("chargeId", chargeId);
        map.put("idList", list);
        String url;
        if (Constant.FREESTYLE) {
            url = BaseUtil.ESTATECENTER + "property-charge-free-bill/deleteBatch";
        } else {
            url = BaseUtil.ESTATECENTER + "property-charge-bill/deleteBatch";
        }
        RetrofitManager.sendPostRequestJson(url, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {

            @Override
            public void onResult(ExampleResult result) {
                ToastUtils.show(context, result.getMsg());
                if (result.getCode() == 1) {
                    pageIndex = 1;
                    getListData(pageIndex);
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
