/*
 * Lets the user browse an estate's buildings, then a building's units, then a unit's rooms for one
 * meter type, and record or edit a room's reading. All three levels share one RecyclerView, and
 * the code swaps one of three adapters into it. The step field (1, 2, 3) records which level is
 * shown, so pull-to-refresh and load-more go through loadList to the matching fetch. buildId,
 * build_name and name carry the chosen building and unit down to later requests. Only the room
 * fetch is paged. A successful submit from the reading dialog closes it and reloads the rooms from
 * page 1.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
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
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.home.adapter.MeterReadingListAdapter;
import com.milelix.junbanshanghu.module.home.adapter.MeterReadingListAdapter1;
import com.milelix.junbanshanghu.module.home.adapter.MeterReadingListAdapter2;
import com.milelix.junbanshanghu.module.home.bean.EditInstrumentSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean1;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean2;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//抄表房屋列表
public class MeterReadingListActivity extends BaseActivity {

    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.lll)
    LinearLayout lll;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llLou)
    LinearLayout llLou;
    @BindView(R.id.tvLou)
    TextView tvLou;
    @BindView(R.id.vLou)
    View vLou;
    @BindView(R.id.llDan)
    LinearLayout llDan;
    @BindView(R.id.tvDan)
    TextView tvDan;
    @BindView(R.id.vDan)
    View vDan;
    @BindView(R.id.llFang)
    LinearLayout llFang;
    @BindView(R.id.tvFang)
    TextView tvFang;
    @BindView(R.id.vFang)
    View vFang;
    /**
     * adapter shows buildings, adapter1 shows unit names and adapter2 shows rooms; all three are
     * built once in initLoad and swapped into rvList as the level changes.
     */
    private MeterReadingListAdapter adapter;
    private MeterReadingListAdapter1 adapter1;
    private MeterReadingListAdapter2 adapter2;
    /**
     * These lists are handed to the adapters at construction, so each fetch clears or appends to
     * them in place and then calls notifyDataSetChanged instead of replacing them.
     */
    private List<MeterReadingListBean.DataBean> list = new ArrayList<>();
    private List<String> list1 = new ArrayList<>();
    private List<MeterReadingListBean2.DataBean.RecordsBean> list2 = new ArrayList<>();
    @BindView(R.id.ivImage)
    ImageView ivImage;
    /**
     * buildId is set when a building is tapped and is reused by the unit fetch, the room fetch and
     * loadList; name holds the unit name chosen at the second level.
     */
    private String buildId = "";
    private String name = "";
    /**
     * Sent as the current page of the room request; every level change and every refresh puts it
     * back to 1.
     */
    private int pageCount = 1;
    /**
     * 1 means buildings, 2 means units and any other value means rooms; loadList dispatches on it.
     */
    private int step = 1;
    private String instrumentId = "";
    private String instrumentName = "";
    private String build_name = "";
    /**
     * A new dialog is assigned here on each room button tap, and the submit success handler
     * dismisses whichever dialog is current.
     */
    TDialog tDialog;
    private TDialog tDialog1;
    /**
     * tvRiqi and et point at views of the dialog that is open, captured in its bindView; the date
     * picker's confirm button writes into tvRiqi.
     */
    TextView tvRiqi;
    EditText et;
    private TimePickerView pvTime;
    private TextView tv_select_date;
    /**
     * Record id of the room whose dialog is open; it is sent as the id field when a reading is
     * submitted.
     */
    String editRoomInstrumentId = "";
    /**
     * Last date the picker wheels moved to; it is reset to now each time the picker opens, so
     * confirming without scrolling gives today.
     */
    private Date temDate = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_meter_reading_list;
    }

    @Override
    public void initView() {
        //默认单元、房屋不可点
        llDan.setClickable(false);
        llFang.setClickable(false);
        // instrumentId is added to every room request; instrumentName is only used as the screen
        // title.
        instrumentId = getIntent().getStringExtra("instrumentId");//带入仪表类型
        instrumentName = getIntent().getStringExtra("instrumentName");
        title.setText(instrumentName);
        refreshLayout.setRefreshHeader(new MyHeaderView(this));
        refreshLayout.setRefreshFooter(new MyFooterView(this));
        // With auto load-more off, loading the next page happens only on an explicit pull-up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts again at page 1; at room level this makes getRooms clear list2
                // before filling it.
                pageCount = 1;
                loadList();
                if (refreshLayout != null) {
                    // finishRefresh runs right after the request is sent, not in the response
                    // handler, so the header closes before the data arrives.
                    refreshLayout.finishRefresh();
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载更多
                pageCount++;
                // At building and unit level the raised pageCount is ignored and the whole list is
                // fetched again; at room level, going from page 1 to 2 appends the next 30
                // records.
                loadList();
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void initLoad() {
        // The building list is emptied before the adapters are built, so the first fetch starts
        // from nothing.
        list.clear();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MeterReadingListAdapter(R.layout.meterreadinglist_item1, list);
        adapter1 = new MeterReadingListAdapter1(R.layout.meterreadinglist_item1, list1);
        // Buildings and units share one item layout; rooms use their own layout.
        adapter2 = new MeterReadingListAdapter2(R.layout.meterreadinglist_item, list2);
        rvList.setAdapter(adapter);
        // Buildings are fetched first, which matches the starting step of 1.
        getBuilds();
        //楼栋列表item点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                step = 2;
                //单元、房屋不可点
                llDan.setClickable(false);
                llFang.setClickable(false);
                // list1 still holds the previous building's units, and they stay on screen until
                // getUnits replaces them.
                rvList.setAdapter(adapter1);
                tvLou.setTextColor(getResources().getColor(R.color.color_3));
                vLou.setVisibility(View.INVISIBLE);
                tvDan.setTextColor(getResources().getColor(R.color.color_0024e1));
                vDan.setVisibility(View.VISIBLE);
                // The listener parameter named adapter hides the field; it is the building adapter
                // this listener is set on, so the cast to the building bean holds.
                MeterReadingListBean.DataBean item = (MeterReadingListBean.DataBean) adapter.getItem(position);
                buildId = item.id;
                pageCount = 1;
                // build_name is kept so the unit tab and loadList can fetch units again; getUnits
                // passes it to adapter1 through setBeforeName.
                build_name = item.name;//楼栋名字
                getUnits(item.id, build_name);
            }
        });
        //单元item点击
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                step = 3;
                // The unit tab becomes clickable so the user can return to the unit list; the room
                // tab stays unclickable, and its click case does nothing.
                llDan.setClickable(true);
                llFang.setClickable(false);
                tvDan.setTextColor(getResources().getColor(R.color.color_3));
                vDan.setVisibility(View.INVISIBLE);
                tvFang.setTextColor(getResources().getColor(R.color.color_0024e1));
                vFang.setVisibility(View.VISIBLE);
                rvList.setAdapter(adapter2);
                // Unit items are plain strings, and the string itself is sent as unitName in the
                // room request.
                name = adapter1.getItem(position);//单元名字
                // Resetting to page 1 makes the room fetch clear list2 rather than append to the
                // previous unit's rooms.
                pageCount = 1;
                getRooms(buildId, name);
            }
        });

        // 房屋列表item事件Button点击
        adapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The record is read from adapter2's data by position, and recordsBean is captured
                // by the dialog callbacks below.
                MeterReadingListBean2.DataBean.RecordsBean recordsBean = adapter2.getData().get(position);
                // A tap on tvBianji means edit; a tap on any other child view counts as a
                // supplementary entry, and editInstrumentNum picks the endpoint from this flag.
                final boolean isEdit = (view.getId() == R.id.tvBianji);
                editRoomInstrumentId = recordsBean.id;
                // The dialog is built again on each tap, so the views bound inside belong to this
                // record.
                tDialog = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.meter_reading_dialog)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(MeterReadingListActivity.this, 0.8f)
                        .setCancelOutside(true)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                tvRiqi = viewHolder.getView(R.id.tvRiqi);
                                // The first ten characters of readTime are prefilled, which is the
                                // yyyy-MM-dd part when readTime starts with a date; a null
                                // readTime leaves the field empty.
                                tvRiqi.setText(null == recordsBean.readTime ? "" : recordsBean.readTime.substring(0, 10));
                                et = viewHolder.getView(R.id.et);
                                // The date field opens the wheel picker, and the picker writes the
                                // chosen date back into tvRiqi.
                                viewHolder.getView(R.id.tvRiqi).setOnClickListener((v) -> showContanct());
                                viewHolder.getView(R.id.btnCancel).setOnClickListener((v) -> tDialog.dismiss());
                                viewHolder.getView(R.id.btnOk).setOnClickListener((v) -> {
                                    // The layout's placeholder text and an empty field set from a
                                    // null readTime both count as "no date chosen".
                                    if (tvRiqi.getText().toString().equals("选择日期") || tvRiqi.getText().toString().isEmpty()) {
                                        ToastUtils.show(MeterReadingListActivity.this, "请选择抄表日期");
                                        return;
                                    }
                                    if (et.getText().toString().isEmpty()) {
                                        ToastUtils.show(MeterReadingListActivity.this, "请输入表读数");
                                        return;
                                    }
                                    // Both strings are parsed with the same yyyy-MM-dd pattern and
                                    // the same GMT+8 zone, so the two dates compare on one basis.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
                                    sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
                                    try {
                                        // If readTime is null or cannot be parsed, the exception
                                        // is caught below, the date check is skipped and the
                                        // submit goes on.
                                        Date dt1 = sdf.parse(recordsBean.readTime.substring(0, 10));
                                        Date dt2 = sdf.parse(tvRiqi.getText().toString());
                                        //本期用量为空时不判断
                                        if (null != recordsBean.currentConsumption) {
                                            if (dt1 != null && dt1.after(dt2)) {
                                                ToastUtils.show(context, "选择日期需大于本期抄表日期");
                                                return;
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                    // A blank current reading counts as 0.00, so any entered
                                    // number of zero or more passes the check below.
                                    String currentReading = TextUtils.isEmpty(recordsBean.currentReading) ? "0.00" : recordsBean.currentReading;
                                    // Input that is not a number shows a toast instead of being
                                    // compared. An equal reading passes; only a smaller one is
                                    // refused.
                                    double enteredReading;
                                    try {
                                        enteredReading = Double.parseDouble(et.getText().toString());
                                    } catch (NumberFormatException e) {
                                        ToastUtils.show(MeterReadingListActivity.this, "请输入表读数");
                                        return;
                                    }
                                    // For example, a stored 12.50 with an entered 12.5 passes,
                                    // while an entered 12.4 is refused.
                                    if (Double.parseDouble(currentReading) > enteredReading) {
                                        ToastUtils.show(context, "输入表读数需大于本期表读数");
                                        return;
                                    }
                                    // The field's text is sent as typed, not the parsed double,
                                    // together with the date string shown in tvRiqi.
                                    editInstrumentNum(isEdit, et.getText().toString(), tvRiqi.getText().toString(), editRoomInstrumentId);
                                });
                            }
                        })
                        .create();
                tDialog.show();
            }
        });
    }

    /**
     * 接受EvenBus，edit/update
     **/
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // super.onEvent runs first; the block for these two event types is empty, so they cause no
        // further action in this activity.
        if (event.getType().equals("编辑本期读数") || event.getType().equals("更新读数")) {
        }
    }

    @OnClick({R.id.rlBack, R.id.llLou, R.id.llDan, R.id.llFang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.llLou:
                // Going back to buildings resets all tab styles and fetches the building list from
                // the server again.
                step = 1;
                rvList.setAdapter(adapter);
                llDan.setClickable(false);
                llFang.setClickable(false);
                tvLou.setTextColor(getResources().getColor(R.color.color_0024e1));
                vLou.setVisibility(View.VISIBLE);
                tvDan.setTextColor(getResources().getColor(R.color.color_3));
                vDan.setVisibility(View.INVISIBLE);
                tvFang.setTextColor(getResources().getColor(R.color.color_3));
                vFang.setVisibility(View.INVISIBLE);
                pageCount = 1;
                getBuilds();
                break;
            case R.id.llDan:
                // The unit list is fetched again for the stored buildId; pageCount is left as it
                // is, and getUnits does not use it.
                step = 2;
                rvList.setAdapter(adapter1);
                tvLou.setTextColor(getResources().getColor(R.color.color_3));
                vLou.setVisibility(View.INVISIBLE);
                tvDan.setTextColor(getResources().getColor(R.color.color_0024e1));
                vDan.setVisibility(View.VISIBLE);
                tvFang.setTextColor(getResources().getColor(R.color.color_3));
                vFang.setVisibility(View.INVISIBLE);
                getUnits(buildId, build_name);
                break;
            case R.id.llFang:
                // Tapping the room tab has no effect.
                break;
        }
    }

    /**
     * Formats a date as yyyy-MM-dd in the device's default time zone, unlike the GMT+8 parse used
     * when checking dates.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 选择日期
     **/
    private void showContanct() {
        // The stored date starts at the current moment, so confirming straight away sets today.
        temDate = new Date();
        // The select callback is left empty; the date is taken from the change listener and the
        // custom confirm button instead.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Each wheel change updates the preview text and remembers the date that
                        // the confirm button will use.
                        tv_select_date.setText(getTime(date));
                        temDate = date;
                    }
                })
                .setLayoutRes(R.layout.pickerview_custom_lunar_one, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        tv_select_date = (TextView) v.findViewById(R.id.tv_select_date);
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_confirm);
                        TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirm copies the last wheel date into the reading dialog's
                                // date field; cancel closes the picker and leaves that field
                                // unchanged.
                                tvRiqi.setText(getTime(temDate));
                                pvTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(Color.TRANSPARENT)
                .isDialog(true)
                .build();

        // The picker's container is stretched to full width and pinned to the bottom with no side
        // margins.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        params.leftMargin = 0;
        params.rightMargin = 0;
        pvTime.getDialogContainerLayout().setLayoutParams(params);

        // The picker dialog's window is also sent to the bottom and made full width, so it opens
        // as a bottom sheet.
        pvTime.getDialog().getWindow().setGravity(Gravity.BOTTOM);
        pvTime.getDialog().getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        pvTime.show();
    }

    /**
     * 获取楼栋列表
     **/
    private void getBuilds() {
        // The estate id comes from SharedPreferences and defaults to an empty string before it is
        // added to the URL.
        String estateId = (String) SpUtils.get(context, "estateId", "");
        RetrofitManager.sendGetRequest(CommonService.getBuilds + estateId, MeterReadingListBean.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(MeterReadingListBean bean) {
                // A code of 1 means success; any other code, or a failure, leaves the list as it
                // was and shows no message.
                if (1 == bean.code) {
                    list.clear();
                    // tvResult is the empty-state view, shown when the response has no buildings.
                    if (bean.data.size() > 0) {
                        tvResult.setVisibility(View.GONE);
                    } else {
                        tvResult.setVisibility(View.VISIBLE);
                    }
                    list.addAll(bean.data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /***
     * 获取单元列表
     **/
    private void getUnits(String buildId, String buildName) {
        RetrofitManager.sendGetRequest(CommonService.getUnits + buildId, MeterReadingListBean1.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean1>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(MeterReadingListBean1 bean) {
                if (1 == bean.code) {
                    list1.clear();
                    if (bean.data.size() > 0) {
                        tvResult.setVisibility(View.GONE);
                    } else {
                        tvResult.setVisibility(View.VISIBLE);
                    }
                    list1.addAll(bean.data);
                    // The building name is passed to the unit adapter together with the new unit
                    // names before the refresh.
                    adapter1.setBeforeName(buildName);
                    adapter1.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * 获取房屋列表
     **/
    private void getRooms(String buildId, String name) {
        // The request asks for 30 rooms per page, at the page held in pageCount, filtered by
        // building, unit name and meter type.
        RetrofitManager.sendGetRequest(CommonService.getRooms + "?houseId=" + buildId + "&unitName=" + name + "&current=" + pageCount + "&size=30&instrumentId=" + instrumentId, MeterReadingListBean2.class,
                new RetrofitManager.AbstractResultHandler<MeterReadingListBean2>(this) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(MeterReadingListBean2 bean) {
                        if (1 == bean.code) {
                            // Only the first page clears list2 and sets the empty state; later
                            // pages just append, so an empty later page leaves the screen as it
                            // was.
                            if (pageCount == 1) {
                                list2.clear();
                                if (bean.data.records.size() > 0) {
                                    tvResult.setVisibility(View.GONE);
                                } else {
                                    tvResult.setVisibility(View.VISIBLE);
                                }
                            }
                            list2.addAll(bean.data.records);
                            adapter2.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    private void loadList() {
        // Picks the fetch for the level shown; refresh and load-more both come through here.
        if (step == 1) {
            getBuilds();
        } else if (step == 2) {
            getUnits(buildId, build_name);
        } else {
            getRooms(buildId, name);
        }
    }

    /**
     * 修改本期读数和补录
     **/
    private void editInstrumentNum(boolean isEditNum, String readNum, String riqi, String id) {
        // The request body carries the entered reading, the room record id and the chosen date
        // string.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("currentReading", readNum);
        map.put("id", id);
        map.put("readTime", riqi);
        // The edit flag chooses the edit endpoint; otherwise the update endpoint is used, with the
        // same body.
        RetrofitManager.sendPostRequestJson(isEditNum ? CommonService.editInstrumentsNum : CommonService.updateInstrumentsNum, map, EditInstrumentSuccessBean.class, new RetrofitManager.AbstractResultHandler<EditInstrumentSuccessBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(EditInstrumentSuccessBean bean) {
                if (1 == bean.code) {
                    // On success the dialog closes and the rooms reload from page 1 so the record
                    // shows its new values; otherwise the server's msg is shown and the dialog
                    // stays open.
                    tDialog.dismiss();
                    pageCount = 1;
                    getRooms(buildId, name);
                } else {
                    ToastUtils.show(MeterReadingListActivity.this, bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }
}
