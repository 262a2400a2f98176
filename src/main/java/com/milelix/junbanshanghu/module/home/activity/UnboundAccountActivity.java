/*
 * Shows a paged list of rooms from the findRoom endpoint for one charge type, with optional
 * building, unit and room filters, and posts a pay deadline and remark for one row or for all
 * checked rows. initLoad sets up the list and pull-to-refresh, then getChargeId loads the charge
 * types, picks the first one and loads page 1. The filter popups form a chain (building, then
 * unit, then room): each stores the picked index in a selectTagPos field, and getListData turns
 * those indexes into query values. Constant.FREESTYLE switches every endpoint between its free and
 * regular path, and switches the deadline between a picked day and the last day of a picked month.
 * The yearString, monthString and dayString fields carry the picked date between the bottom dialog
 * and the time picker.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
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
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter1;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter2;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter3;
import com.milelix.junbanshanghu.module.home.adapter.UnboundAccountAdapter;
import com.milelix.junbanshanghu.module.home.bean.HouseStatusDiaBean;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean1;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean3;
import com.milelix.junbanshanghu.module.home.bean.PayedListBean;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.BaseUtil;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Clicks on the back row, the filter labels, search, the batch button and the right button all
 * arrive at onClick, which switches on the view id.
 */
public class UnboundAccountActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivImage;
    private TextView tvResult;
    private RelativeLayout rlBack;
    private TextView title;
    private TextView leftBtn;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    private RecyclerView rv;
    private TextView tvPiliang;
    private TextView searchLl;
    private LinearLayout ll;
    private LinearLayout ll1;
    private TextView costName;
    private TextView cellNum;
    private TextView buildNum;
    private TextView roomNum;
    /**
     * Records which popup was opened last: 0 is charge type, 2 is building, 3 is unit and 4 is
     * room. No code here uses 1.
     */
    private int selectTag = -1;
    private UnboundAccountAdapter adapter;
    /**
     * 1-based page number sent as "current". Refresh, search and a successful save reset it to 1,
     * and load-more increments it.
     */
    private int pageIndex = 1;
    /**
     * The adapter holds this same list instance, so changing its contents and calling
     * notifyDataSetChanged is enough to redraw. The dialog reads ids from it by position and by
     * checked state.
     */
    private List<PayedListBean.DataBean.RecordsBean> recordsBeans = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    /**
     * An empty yearString means no date is picked yet. The picker fills the three fields with
     * zero-padded "yyyy", "MM" and "dd" text.
     */
    private String yearString = "";
    private String monthString = "";
    private String dayString = "";
    /**
     * Charge types from findList. Element 0 becomes the default chargeId.
     */
    private List<HouseStatusDiaBean.DataBean> list = new ArrayList<>();
    /**
     * list2 holds buildings, list3 holds unit names and list4 holds rooms. Each is indexed by
     * selectTagPos2, selectTagPos3 and selectTagPos4.
     */
    private List<MeterReadingListBean.DataBean> list2 = new ArrayList<>();
    private List<String> list3 = new ArrayList<>();
    private List<MeterReadingListBean3.DataBean> list4 = new ArrayList<>();

    @Override
    public void initView() {
        // Only binds views and click listeners. Loading data is left to initLoad.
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
        costName.setOnClickListener(this);
        cellNum.setOnClickListener(this);
        buildNum.setOnClickListener(this);
        roomNum.setOnClickListener(this);
        searchLl.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        ll = (LinearLayout) findViewById(R.id.ll);
        ll1 = (LinearLayout) findViewById(R.id.ll1);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        tvPiliang = (TextView) findViewById(R.id.tvPiliang);
        tvPiliang.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unbound_account;
    }

    @Override
    public void initLoad() {
        title.setText("未绑户号");
        rightBtn.setText("操作记录");
        rightBtn.setTextColor(getResources().getColor(R.color.color_0024E1));
        rightBtn.setTextSize(18);
        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The adapter is built over recordsBeans, so the network callbacks update the screen
        // through that shared list.
        adapter = new UnboundAccountAdapter(R.layout.item_unboundaccount, recordsBeans);
        rv.setAdapter(adapter);
        // Handles only the tvBangding child. It opens the single-room dialog for the tapped row's
        // position.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvBangding:
                        diaLogShow("one", position);
                        break;
                }
            }
        });
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // With auto load-more turned off, the next page is requested only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Setting the page back to 1 sends getListData into its replace branch, which
                // clears the old rows.
                pageIndex = 1;
                getListData(pageIndex);
                // finishRefresh runs right after the request is sent, so the header closes without
                // waiting for the response.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incrementing first means the request asks for the next page. For example, going
                // from 1 to 2 takes the append branch in getListData.
                pageIndex++;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // The first list load waits for a charge id, because getListData is called from
        // getChargeId's success callback.
        getChargeId();
    }

    /**
     * Stays empty until charge types load or one is picked. It is sent both in the list query and
     * in the save body.
     */
    private String chargeId = "";

    private void getChargeId() {
        // The same FREESTYLE-dependent URL pair is used again in setMore's charge-type popup.
        String url = "";
        if (Constant.FREESTYLE) {
            url = BaseUtil.ESTATECENTER + "property-charge-free-type/findList?estateId=";
        } else {
            url = BaseUtil.ESTATECENTER + "property-charge-type/findList?estateId=";
        }
        // The estate id comes from SpUtils with an empty-string default and is appended as the
        // estateId query value.
        String estateId = (String) SpUtils.get(context, "estateId", "");
        RetrofitManager.sendGetRequest(url + estateId, HouseStatusDiaBean.class, new RetrofitManager.AbstractResultHandler<HouseStatusDiaBean>(context) {
            @Override
            public void onResult(HouseStatusDiaBean result) {
                // Code 1 means success. An empty type list returns early, so chargeId stays empty
                // and no room list is requested.
                if (result.getCode() == 1) {
                    if (result.getData().size() == 0) {
                        return;
                    }
                    list.clear();
                    list.addAll(result.getData());
                    // The first type becomes the default. selectTagPos0 stays at -1 until the user
                    // picks from the popup.
                    chargeId = list.get(0).getId();
                    costName.setText(list.get(0).getChargeName());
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

    private IatUtil iatUtil;
    /**
     * Kept in a field so the picker's dismiss listener and the button handlers can hide and
     * re-show this same dialog instance.
     */
    private TDialog tDialog1;

    /**
     * When type is "one", the dialog acts on the row at position. Any other type acts on every
     * checked row and ignores position.
     */
    private void diaLogShow(String type, int position) {
        tDialog1 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.unbound_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                        TextView tip = viewHolder.getView(R.id.tip);
                        TextView year = viewHolder.getView(R.id.year);
                        ImageView month1 = viewHolder.getView(R.id.month1);
                        EditText desc = viewHolder.getView(R.id.desc);
                        // If a date is already held in the fields, the year label shows it in the
                        // current FREESTYLE format and the month1 icon becomes visible.
                        if (!yearString.equals("")) {
                            if (Constant.FREESTYLE) {
                                year.setText(yearString + "-" + monthString + "-" + dayString);
                            } else {
                                year.setText(yearString + "-" + monthString);
                            }
                            month1.setVisibility(View.VISIBLE);
                        }
                        if (type.equals("one")) {
                            tip.setText("请对该房屋进行初始化操作，一经初始化不可修改，请您谨慎操作");
                        } else {
                            tip.setText("请对所选的全部房屋进行初始化操作，一经初始化不可修改，请您谨慎操作");
                        }
                        // The dialog is hidden while the picker is open. The picker's dismiss
                        // listener shows it again whether the user confirmed or cancelled.
                        year.setOnClickListener(view -> {
                            tDialog1.dismiss();
                            if (Constant.FREESTYLE) {
                                final TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
                                    @Override
                                    public void onTimeSelect(Date date, View v) {
                                        // Splits the picked date into zero-padded year, month and
                                        // day strings. The label shows them joined with hyphens.
                                        DateFormat dateFormat1 = new SimpleDateFormat("yyyy");
                                        DateFormat dateFormat2 = new SimpleDateFormat("MM");
                                        DateFormat dateFormat3 = new SimpleDateFormat("dd");
                                        yearString = dateFormat1.format(date);
                                        monthString = dateFormat2.format(date);
                                        dayString = dateFormat3.format(date);
                                        year.setText(yearString + "-" + monthString + "-" + dayString);
                                    }
                                })
                                        .setType(new boolean[]{true, true, true, false, false, false})
                                        .setCancelText("取消")//取消按钮文字
                                        .setSubmitText("确定")//确认按钮文字
                                        .setLabel("年", "月", "日", "时", "分", "秒")
                                        .build();
                                pvTime.show();
                                pvTime.setOnDismissListener(new OnDismissListener() {
                                    @Override
                                    public void onDismiss(Object o) {
                                        tDialog1.show();
                                    }
                                });
                            } else {
                                // In regular mode only year and month are picked. The day is
                                // filled in at save time by getMonthLastDay.
                                final TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
                                    @Override
                                    public void onTimeSelect(Date date, View v) {
                                        DateFormat dateFormat = new SimpleDateFormat("yyyy");
                                        DateFormat dateFormat1 = new SimpleDateFormat("MM");
                                        yearString = dateFormat.format(date);
                                        monthString = dateFormat1.format(date);
                                        year.setText(yearString + "-" + monthString);
                                    }
                                })
                                        .setType(new boolean[]{true, true, false, false, false, false})
                                        .setCancelText("取消")//取消按钮文字
                                        .setSubmitText("确定")//确认按钮文字
                                        .setLabel("年", "月", "日", "时", "分", "秒")
                                        .build();
                                pvTime.show();
                                pvTime.setOnDismissListener(new OnDismissListener() {
                                    @Override
                                    public void onDismiss(Object o) {
                                        tDialog1.show();
                                    }
                                });
                            }
                        });
                        viewHolder.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel clears the held date so the next dialog starts with
                                // nothing picked.
                                yearString = "";
                                dayString = "";
                                monthString = "";
                                tDialog1.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.makesure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only yearString is checked, because the picker sets year, month
                                // and day together.
                                if (yearString.equals("")) {
                                    ToastUtils.show(context, "请选择日期");
                                    return;
                                }
                                if (type.equals("one")) {
                                    List<String> list1 = new ArrayList<>();
                                    // In single mode the list always holds exactly one id, taken
                                    // from the row at position.
                                    list1.add(recordsBeans.get(position).getId());
                                    if (list1.size() != 0) {
                                        if (Constant.FREESTYLE) {
                                            postPushList(list1, chargeId, yearString + "-" + monthString + "-" + dayString, desc.getText().toString());
                                        } else {
                                            // The regular-mode deadline is the last day of the
                                            // picked month. For example, month "04" gives day 30,
                                            // so the string ends in "-04-30".
                                            postPushList(list1, chargeId, yearString + "-" + monthString + "-" + UnboundAccountActivity.getMonthLastDay(Integer.parseInt(yearString), Integer.parseInt(monthString)), desc.getText().toString());
                                        }
                                    }
                                } else {
                                    List<String> list1 = new ArrayList<>();
                                    // In batch mode the ids of checked rows are collected. If no
                                    // row is checked, nothing is posted, but the date is still
                                    // cleared and the dialog closes.
                                    for (int i = 0; i < recordsBeans.size(); i++) {
                                        if (recordsBeans.get(i).isChecked()) {
                                            list1.add(recordsBeans.get(i).getId());
                                        }
                                    }
                                    if (list1.size() != 0) {
                                        if (Constant.FREESTYLE) {
                                            postPushList(list1, chargeId, yearString + "-" + monthString + "-" + dayString, desc.getText().toString());
                                        } else {
                                            postPushList(list1, chargeId, yearString + "-" + monthString + "-" + UnboundAccountActivity.getMonthLastDay(Integer.parseInt(yearString), Integer.parseInt(monthString)), desc.getText().toString());
                                        }
                                    }
                                }
                                // The held date is cleared after confirm whether or not a request
                                // was sent, so the next dialog starts empty.
                                yearString = "";
                                dayString = "";
                                monthString = "";
                                tDialog1.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog1.show();
    }

    /**
     * month is 1-based and Calendar.MONTH is 0-based, hence month - 1. Setting the day to 1 and
     * rolling back one day wraps inside the same month to its last day. roll, unlike add, never
     * changes the month. For example, month 2 gives 29 in a leap year and 28 otherwise.
     */
    public static int getMonthLastDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);//把日期设置为当月第一天
        calendar.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = calendar.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * Each filter whose position is -1 is sent as an empty value. Otherwise it sends the building
     * id, the unit name or the room id at the stored index. Pages hold 10 rows, newest first.
     */
    private void getListData(int page) {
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
        String params2 = "?current=" + page + "&size=" + 10 + "&order=desc&chargeId=" + chargeId + "&buildingId=" + buildingId + "&buildingUnit=" + buildingUnit + "&roomId=" + roomId;
        String url = "";
        if (Constant.FREESTYLE) {
            url = BaseUtil.ESTATECENTER + "property-charge-free-bill/findRoom";
        } else {
            url = BaseUtil.ESTATECENTER + "property-charge-bill/findRoom";
        }
        RetrofitManager.sendGetRequest(url + params2, PayedListBean.class, new RetrofitManager.AbstractResultHandler<PayedListBean>(context) {
            @Override
            public void onResult(PayedListBean result) {
                if (result.getCode() == 1) {
                    // Page 1 replaces the rows, scrolls to the top, and shows tvResult only when
                    // no rows came back.
                    if (page == 1) {
                        recordsBeans.clear();
                        recordsBeans.addAll(result.getData().getRecords());
                        rv.scrollToPosition(0);
                        if (recordsBeans.size() != 0) {
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    } else {
                        // An empty later page marks the footer as having no more data. Appending
                        // an empty list then changes nothing.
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

            @Override
            public void onBeforeResult() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.searchLl:
                // A search restarts from page 1, so the filtered results replace the list.
                pageIndex = 1;
                getListData(pageIndex);
                break;
            case R.id.costName:
                // Each filter label opens a popup anchored to itself, and setMore's selectTag
                // chooses what it loads.
                selectTag = 0;
                setMore(costName, 0);
                break;
            case R.id.buildNum:
                selectTag = 2;
                setMore(buildNum, 2);
                break;
            case R.id.cellNum:
                selectTag = 3;
                // selectTag is set before this check, so it changes even when no building is
                // chosen and the popup does not open.
                if (selectTagPos2 == -1) {
                    ToastUtils.show(context, "请选择楼栋");
                    return;
                }
                setMore(cellNum, 3);
                break;
            case R.id.roomNum:
                selectTag = 4;
                // The room popup needs a chosen unit. Choosing a unit in turn needs a chosen
                // building.
                if (selectTagPos3 == -1) {
                    ToastUtils.show(context, "请选择单元");
                    return;
                }
                setMore(roomNum, 4);
                break;
            case R.id.tvPiliang:
                // Opens the batch dialog. Its position argument is not read for the "all" type.
                diaLogShow("all", 0);
                break;
            case R.id.right_btn:
                Intent it = new Intent(context, HouseEditRecordListActivity1.class);
                startActivity(it);
                break;
        }
    }

    /**
     * Set by each popup's initView. The getBuilds, getUnits and getRooms callbacks fill whichever
     * popup was opened last.
     */
    private RecyclerView recyclerView;
    /**
     * Holds the popup opened last, so item click handlers can close it.
     */
    TransformersTip transformersTip;

    /**
     * The selectTag parameter hides the field of the same name. The popup's initView loads the
     * list for the given tag and wires item clicks into the selectTagPos fields.
     */
    public void setMore(View view, int selectTag) {
        transformersTip = new TransformersTip(view, R.layout.layout_house_dialog) {
            @Override
            protected void initView(View view) {
                recyclerView = view.findViewById(R.id.recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                // The charge-type popup fetches the types again each time it opens. Picking one
                // sets chargeId and the label but does not reload the rooms; search does that.
                if (selectTag == 0) {
                    String url = "";
                    if (Constant.FREESTYLE) {
                        url = BaseUtil.ESTATECENTER + "property-charge-free-type/findList?estateId=";
                    } else {
                        url = BaseUtil.ESTATECENTER + "property-charge-type/findList?estateId=";
                    }
                    String estateId = (String) SpUtils.get(context, "estateId", "");
                    RetrofitManager.sendGetRequest(url + estateId, HouseStatusDiaBean.class, new RetrofitManager.AbstractResultHandler<HouseStatusDiaBean>(context) {
                        @Override
                        public void onResult(HouseStatusDiaBean result) {
                            if (result.getCode() == 1) {
                                list.clear();
                                list.addAll(result.getData());
                                SelectNumberWindowAdapter adapter = new SelectNumberWindowAdapter(R.layout.item_housestatus_selectwindow, list);
                                // With more than 6 items, the list gets a fixed height of 500
                                // pixels and scrolls inside the popup.
                                if (list.size() > 6) {
                                    //动态设置RecyclerView大小，限制最大显示数
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                                    recyclerView.setLayoutParams(params);
                                }
                                recyclerView.setAdapter(adapter);
                                adapter.setOnItemClickListener((adapter1, view1, position) -> {
                                    selectTagPos0 = position;
                                    chargeId = list.get(position).getId();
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
                } else if (selectTag == 2) {
                    getBuilds();
                } else if (selectTag == 3) {
                    // Reached only after onClick has checked that selectTagPos2 is not -1, so the
                    // building index is valid.
                    getUnits(list2.get(selectTagPos2).id, list2.get(selectTagPos2).name);
                } else if (selectTag == 4) {
                    // Uses the chosen building id and the unit name string as the room query keys.
                    getRooms(list2.get(selectTagPos2).id, list3.get(selectTagPos3));
                }
            }
        };
        transformersTip.setShadowColor(Color.parseColor("#ADADAD"));
        transformersTip.setArrowHeightDp(8);
        transformersTip.setTipGravity(144);
        // The background is dimmed and a touch outside closes the popup.
        transformersTip.setBackgroundDimEnabled(true);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }

    /**
     * -1 means nothing picked. selectTagPos0 records the charge-type index, and selectTagPos2 to
     * selectTagPos4 feed getListData's filters.
     */
    private int selectTagPos0 = -1;
    private int selectTagPos2 = -1;
    private int selectTagPos3 = -1;
    private int selectTagPos4 = -1;

    /**
     * Loads the buildings for the stored estate into list2 and shows them in the open popup.
     */
    private void getBuilds() {
        String estateId = (String) SpUtils.get(context, "estateId", "");
        RetrofitManager.sendGetRequest(CommonService.getBuilds + estateId, MeterReadingListBean.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean>(context) {
            @Override
            public void onResult(MeterReadingListBean bean) {
                if (1 == bean.code) {
                    list2.clear();
                    list2.addAll(bean.data);
                    SelectNumberWindowAdapter1 adapter = new SelectNumberWindowAdapter1(R.layout.item_housestatus_selectwindow, list2);
                    if (list2.size() > 6) {
                        //动态设置RecyclerView大小，限制最大显示数
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(params);
                    }
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        // Picking a new building clears the unit and room positions, because
                        // those index the old building's lists.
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
     * list3 holds plain unit name strings. The same string serves as the buildingUnit filter and
     * as the unitName for rooms.
     */
    private void getUnits(String houseId, String name) {
        RetrofitManager.sendGetRequest(CommonService.getUnits + houseId, MeterReadingListBean1.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean1>(this) {
            @Override
            public void onResult(MeterReadingListBean1 bean) {
                if (1 == bean.code) {
                    list3.clear();
                    list3.addAll(bean.data);
                    SelectNumberWindowAdapter2 adapter = new SelectNumberWindowAdapter2(R.layout.item_housestatus_selectwindow, list3);
                    if (list3.size() > 6) {
                        //动态设置RecyclerView大小，限制最大显示数
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(params);
                    }
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        // A new unit clears the room position, because list4 is loaded per unit.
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
     * The room list is keyed by building id and unit name.
     */
    private void getRooms(String houseId, String unitName) {
        RetrofitManager.sendGetRequest(CommonService.getRoomNameList + "?houseId=" + houseId + "&unitName=" + unitName, MeterReadingListBean3.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean3>(this) {
            @Override
            public void onResult(MeterReadingListBean3 bean) {
                if (1 == bean.getCode()) {
                    list4.clear();
                    list4.addAll(bean.getData());
                    SelectNumberWindowAdapter3 adapter = new SelectNumberWindowAdapter3(R.layout.item_housestatus_selectwindow, list4);
                    // With no rooms, a toast appears and the popup closes. The adapter is still
                    // set on the closed popup's list.
                    if (list4.size() == 0) {
                        ToastUtils.show(context, "暂无数据");
                        transformersTip.dismissTip();
                    }
                    if (list4.size() > 6) {
                        //动态设置RecyclerView大小，限制最大显示数
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(params);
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
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    /**
     * Sends a JSON body holding chargeId, payDeadline as a hyphen-joined date string, the remark
     * and the roomIds list. FREESTYLE picks the endpoint.
     */
    private void postPushList(List<String> list, String chargeId, String time, String remark) {
        Map<String, Object> params = new HashMap<>();
        params.put("chargeId", chargeId);
        params.put("payDeadline", time);
        params.put("remark", remark);
        params.put("roomIds", list);
        String url = "";
        if (Constant.FREESTYLE) {
            url = BaseUtil.ESTATECENTER + "property-charge-free-bill/save";
        } else {
            url = BaseUtil.ESTATECENTER + "property-charge-bill/save";
        }
        RetrofitManager.sendPostRequestJson(url, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult result) {
                // The server's message is shown whatever the result code.
                ToastUtils.show(context, result.getMsg());
                if (result.getCode() == 1) {
                    // On success the list reloads from page 1, so it matches the server after the
                    // save.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press clears the held year and month before the default key handling runs.
        yearString = "";
        monthString = "";
        return super.onKeyDown(keyCode, event);
    }
}
