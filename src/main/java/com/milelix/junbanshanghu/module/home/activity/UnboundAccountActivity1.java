/*
 * Lists, ten per page, the assets returned for one fee item and lets the user initialise them one
 * at a time or in batch, either with a start date or with a full bill. initLoad reads the fee id,
 * fee name, asset type and charge type from the Intent and loads page one through getListData.
 * getListData adds the building, unit and room picked in cascading popups (setMore with getBuilds,
 * getUnits and getRooms) to the query. A row's bind button or the batch button opens diaLogShow1,
 * which posts a date through postPushList. setMore1 switches between that dialog and diaLogShow2,
 * which asks getTimeLong for the duration and amount due and posts a bill through postPushList1.
 * The dialogs keep their choices in activity fields, which cancel, submit and onKeyDown clear;
 * every successful post reloads page one.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.milelix.junbanshanghu.module.home.adapter.PaymentModeAdapter;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter1;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter2;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter3;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter4;
import com.milelix.junbanshanghu.module.home.adapter.UnboundAccountAdapter;
import com.milelix.junbanshanghu.module.home.bean.BillManualUtilBean;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean1;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean3;
import com.milelix.junbanshanghu.module.home.bean.PayedListBean;
import com.milelix.junbanshanghu.module.home.bean.PaymentModeBean;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

//未绑户号
public class UnboundAccountActivity1 extends BaseActivity implements View.OnClickListener {
    private ImageView ivImage;
    private TextView tvClick, tvYes,tvResult;
    private ImageView ivYes;
    private LinearLayout llYes;
    private RelativeLayout rlBack;
    private TextView title, leftBtn, rightBtn;
    private ImageView rightBtnImage;
    private RecyclerView rv, recyclerView;
    private TextView cellNum, buildNum, roomNum, searchLl;
    private SmartRefreshLayout refreshLayout;
    private UnboundAccountAdapter adapter;
    private IatUtil iatUtil;
    private TextView tvPiliang;
    /**
     * Last filter popup opened: 2 for building, 3 for unit, 4 for room. It is assigned before the
     * guard checks in onClick, so it changes even when the popup is refused; setMore gets the same
     * number as its own parameter.
     */
    private int selectTag = -1;
    private LinearLayout ll, ll1;
    //分页
    private int pageIndex = 1;

    /**
     * Backing list shared with the adapter, so every clear, addAll or flag change here is shown
     * after notifyDataSetChanged. Each record carries a checked flag for batch selection and a
     * checked-all flag that is set on every record while batch mode is on.
     */
    private List<PayedListBean.DataBean.RecordsBean> recordsBeans = new ArrayList<>();

    /**
     * Current date dialog and current bill dialog. Each call to diaLogShow1 or diaLogShow2
     * replaces the field, and the listeners inside the dialogs reach it through the field to hide
     * and show it again around the date pickers.
     */
    private TDialog tDialog1, tDialog2;
    /**
     * Year, month and day picked in the date dialog, each zero padded by SimpleDateFormat. They
     * are kept in fields so the choice outlives the dialog being hidden while a picker is open; an
     * empty year means nothing is picked yet.
     */
    private String yearString = "";
    private String monthString = "";
    private String dayString = "";
    /**
     * Paid state of the bill to send. True makes postPushList1 send billStates 0 and requires a
     * payment mode; false sends 1. diaLogShow2 sets it to true for the single form and false for
     * the batch form, and the single form's yes and no rows change it.
     */
    private boolean isChoose = true;
    /**
     * Paid-up-to date and start-due date of the bill dialog, as text from
     * SettlementActivity.getTime. Once both are longer than five characters, getTimeLong is asked
     * for the duration and amount between them.
     */
    private String yearString1 = "";
    private String yearString2 = "";
    private String receiveAmount = ""; //本阶段总应缴金额
    private String dataShow = ""; //缴费时长
    /**
     * Payment mode value chosen in the single bill form. It is cleared each time diaLogShow2
     * opens, so a mode picked for an earlier house is not reused.
     */
    private String dictValue = "";

    /**
     * transformersTip is shared by the filter popups and the payment mode popup; their item clicks
     * close whichever popup the field holds. transformersTip1 holds the popup for switching
     * between the two kinds of initialisation.
     */
    TransformersTip transformersTip, transformersTip1;
    /**
     * Set only when the single bill form binds. They stay non-null afterwards, so getTimeLong can
     * write a late result into them; the batch form never sets them.
     */
    TextView tvJine, tvJiaofeiTime, tvShijiJine;
    private String chargeType = "";
    /**
     * Payment modes from getPaymentMode, shown by the payment popup. The popup's adapter reads
     * this same list, so it shows whatever the last response left here.
     */
    private List<PaymentModeBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_unbound_account1;
    }

    @Override
    public void initView() {
        // Views are looked up once here. Every click listener set in this method is the activity
        // itself, so all of these clicks end up in onClick's switch.
        ivImage = (ImageView) findViewById(R.id.ivImage);
        tvClick = (TextView) findViewById(R.id.tvClick);
        ivYes = (ImageView) findViewById(R.id.ivYes);
        tvYes = (TextView) findViewById(R.id.tvYes);
        llYes = (LinearLayout) findViewById(R.id.llYes);
        tvResult = (TextView) findViewById(R.id.tvResult);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        title = (TextView) findViewById(R.id.title);
        leftBtn = (TextView) findViewById(R.id.left_btn);
        rightBtn = (TextView) findViewById(R.id.right_btn);
        rightBtnImage = (ImageView) findViewById(R.id.right_btn_image);
        rv = (RecyclerView) findViewById(R.id.rv);
        rlBack.setOnClickListener(this);

        cellNum = (TextView) findViewById(R.id.cellNum);
        buildNum = (TextView) findViewById(R.id.buildNum);
        roomNum = (TextView) findViewById(R.id.roomNum);
        searchLl = (TextView) findViewById(R.id.searchLl);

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
        llYes.setOnClickListener(this);
        tvClick.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        title.setText("未绑户号");
        rightBtn.setText("操作记录");
        rightBtn.setTextColor(getResources().getColor(R.color.color_0024E1));
        rightBtn.setTextSize(18);

        // The adapter is given recordsBeans itself, not a copy, which is why getListData and the
        // batch actions only change that list and then call notifyDataSetChanged.
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new UnboundAccountAdapter(R.layout.item_unboundaccount, recordsBeans);
        rv.setAdapter(adapter);
        // Only the bind button inside a row is handled; it opens the single-asset date dialog for
        // that row's position. Clicks on other child views fall to the empty default case.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvBangding:
                        diaLogShow1("one", position);
                        break;
                    default:
                        break;
                }
            }
        });

        refreshLayout.setRefreshHeader(new MyHeaderView(context));//添加到Layout中
        refreshLayout.setRefreshFooter(new MyFooterView(context));//添加到Layout中

        // Paging happens only when the user pulls up past the end of the list, never on its own
        // when the last row scrolls into view.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新
                pageIndex = 1;
                // finishRefresh runs right after the request is sent, so the header closes before
                // the new page arrives; the list changes later, when onResult runs.
                getListData(pageIndex);
                if (refreshlayout != null) {
                    refreshlayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //加载
                pageIndex += 1;
                getListData(pageIndex);
                if (refreshlayout != null) {
                    refreshlayout.finishLoadMore();
                }
            }
        });

        // Each extra replaces its empty default only when present. chargeId and assetType go into
        // every request; feeName is shown in the bill dialogs; assetType also chooses the history
        // screen opened by the right button.
        if (getIntent().getStringExtra("feeId") != null) {
            chargeId = getIntent().getStringExtra("feeId");
        }
        if (getIntent().getStringExtra("feeName") != null) {
            feeName = getIntent().getStringExtra("feeName");
        }
        if (getIntent().getStringExtra("assetType") != null) {
            assetType = getIntent().getStringExtra("assetType");
        }
        if (getIntent().getStringExtra("chargeType") != null) {
            chargeType = getIntent().getStringExtra("chargeType");
        }


        // First load with no filters chosen, so the building, unit and room parameters go out as
        // empty values.
        getListData(pageIndex);
    }


    /**
     * Last day of a month, with month counted from 1. The calendar is set to day 1 of that month
     * and rolled one day back; rolling, unlike add, wraps inside the same month to its highest
     * day. Example: February of a leap year goes from 1 back to 29, April gives 30.
     */
    public static int getMonthLastDay(int year, int month) {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);
        a.roll(Calendar.DATE, -1);
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * Cascading filter data: list2 holds buildings, list3 unit names, list4 rooms, and list5 the
     * two kinds of initialisation. selectTagPos2, 3 and 4 are indexes into list2, list3 and list4,
     * with -1 meaning nothing chosen.
     */
    private List<MeterReadingListBean.DataBean> list2 = new ArrayList<>();
    private List<String> list3 = new ArrayList<>();
    private List<String> list5 = new ArrayList<>();
    private List<MeterReadingListBean3.DataBean> list4 = new ArrayList<>();
    private int selectTagPos2 = -1;
    private int selectTagPos3 = -1;
    private int selectTagPos4 = -1;
    private String chargeId = "";
    private String feeName = "";
    private String assetType = "";

    //列表
    private void getListData(int current) {
        // Each filter becomes a query value only when its index is set. The building goes out by
        // its id, the unit by its name and the room by its id; an unset filter is sent as an empty
        // value.
        String houseId = "";
        if (selectTagPos2 != -1) {
            houseId = list2.get(selectTagPos2).id;
        }
        String unitName = "";
        if (selectTagPos3 != -1) {
            unitName = list3.get(selectTagPos3);
        }
        String id = "";
        if (selectTagPos4 != -1) {
            id = list4.get(selectTagPos4).getId();
        }
        String params = "";
        // Ten records per page, newest first. The estate id is read from SpUtils on every call;
        // the other values come from the Intent and the filters. Example: page 2 with no filters
        // asks for records 11 to 20 of the chargeId.
        params = "?current=" + current + "&size=10&order=desc&chargeId=" + chargeId + "&houseId=" + houseId + "&unitName=" + unitName + "&id=" + id + "&assetType=" + assetType + "&estateId=" + SpUtils.get(context, "estateId", "");
        RetrofitManager.sendGetRequest(Constant.QUERYCHARGEBILLROOMPAGE + params, PayedListBean.class, new RetrofitManager.AbstractResultHandler<PayedListBean>(context) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(PayedListBean bean) {
                // Only code 1 changes anything; any other code, like a failure, leaves the list
                // and the paging state untouched.
                if (bean.getCode() == 1) {
                    // Page one replaces the whole list and scrolls to the top, so a search or
                    // refresh never mixes old and new rows. The empty-result text is shown only
                    // when this first page has no records.
                    if (current == 1) {
                        recordsBeans.clear();
                        recordsBeans.addAll(bean.getData().getRecords());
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
                        // For later pages an empty result marks the footer as having no more data;
                        // non-empty records are appended after the existing ones.
                        if (bean.getData().getRecords().size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        recordsBeans.addAll(bean.getData().getRecords());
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
            case R.id.rlBack:
                finish();
                break;
            case R.id.cellNum:
                selectTag = 3;
                // A unit list needs the chosen building's id, so the unit popup is refused until a
                // building is picked.
                if(selectTagPos2==-1){
                    ToastUtils.show(context,"请选择楼栋");
                    return;
                }
                setMore(cellNum, 3);
                break;
            case R.id.buildNum:
                selectTag = 2;
                setMore(buildNum, 2);
                break;
            case R.id.roomNum:
                selectTag = 4;
                // Rooms are looked up by building id and unit name, so the room popup is refused
                // until a unit is picked. A unit can only be picked after a building, which keeps
                // list2 and list3 indexes valid here.
                if(selectTagPos3==-1){
                    ToastUtils.show(context,"请选择单元");
                    return;
                }
                setMore(roomNum, 4);
                break;
            case R.id.searchLl:
                // Reloads from the first page with the current filter selections.
                pageIndex = 1;
                getListData(pageIndex);
                break;
            case R.id.tvPiliang:
                // Enters batch mode: the batch button is hidden, the select-all row and the batch
                // initialise button appear, and every record is marked so the adapter can show its
                // checkbox.
                tvPiliang.setVisibility(View.GONE);
                llYes.setVisibility(View.VISIBLE);
                tvClick.setVisibility(View.VISIBLE);
                for (PayedListBean.DataBean.RecordsBean bean : recordsBeans) {
                    bean.setCheckedAll(true);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.llYes:
                // Toggles between checking and unchecking every record and swaps the select-all
                // icon to match. Only records already loaded are changed; a later page loads with
                // whatever flags its records have.
                if (!chooseAll) {
                    chooseAll = true;
                    ivYes.setImageResource(R.mipmap.free4);
                    for (PayedListBean.DataBean.RecordsBean bean : recordsBeans) {
                        bean.setChecked(true);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    chooseAll = false;
                    ivYes.setImageResource(R.mipmap.free5);
                    for (PayedListBean.DataBean.RecordsBean bean : recordsBeans) {
                        bean.setChecked(false);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tvClick:
                // Batch initialisation. Position 0 is passed only because a value is required. The
                // batch dialogs ignore it; the batch bill dialog queries the duration for the first
                // checked record.
                diaLogShow1("all", 0);
                break;
            case R.id.right_btn:
                // Parking assets open one history list; all other asset types open another that
                // also receives chargeType. Both get the fee id, fee name, asset type and the type
                // "unbound".
                if (assetType.equals("PARKING")) {
                    startActivity(new Intent(context, HouseEditRecordListActivity3.class).putExtra("feeId", chargeId).putExtra("type", "unbound").putExtra("feeName", feeName).putExtra("assetType", assetType));
                } else {
                    startActivity(new Intent(context, HouseEditRecordListActivity2.class).putExtra("feeId", chargeId).putExtra("chargeType", chargeType).putExtra("type", "unbound").putExtra("feeName", feeName).putExtra("assetType", assetType));
                }
                break;
        }
    }

    /**
     * Date initialisation dialog. With "one" it works on the record at position; any other value
     * works on every checked record. It cannot be closed by tapping outside, only by cancel,
     * submit or switching type.
     */
    private void diaLogShow1(final String one, final int position) {
        tDialog1 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.unbound_dialog1)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder holder) {
                        TextView year = (TextView) holder.getView(R.id.year);
                        EditText desc = (EditText) holder.getView(R.id.desc);
                        // Only the warning text differs between single and batch; both say the
                        // date cannot be changed once set.
                        if (one.equals("one")) {
                            holder.setText(R.id.tip, "请对该房屋进行初始化操作，一经初始化，不可修改。请您谨慎操作");
                        } else {
                            holder.setText(R.id.tip, "请对所选的全部房屋进行初始化操作，一经初始化，不可修改。请您谨慎操作");
                        }
                        // A date picked before the dialog was last hidden is written back into the
                        // field, so the choice shows again when the dialog returns.
                        if (!yearString.equals("")) {
                            year.setText(yearString + "-" + monthString + "-" + dayString);
                        }
                        year.setOnClickListener(v -> {
                            // The dialog is hidden while the picker is open. Whenever the picker
                            // closes, whether a date was chosen or not, its dismiss listener shows
                            // this same dialog again.
                            tDialog1.dismiss();

                            TimePickerView timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                                @Override
                                public void onTimeSelect(Date date, View v) {//选中事件回调

                                    // Each part is formatted on its own so the stored values are
                                    // zero padded; a date in March in the ninth day gives month
                                    // "03" and day "09", sent as year-03-09.
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
                                    SimpleDateFormat formatter1 = new SimpleDateFormat("MM");
                                    SimpleDateFormat formatter2 = new SimpleDateFormat("dd");
                                    yearString = formatter.format(date);
                                    monthString = formatter1.format(date);
                                    dayString = formatter2.format(date);
                                    year.setText(yearString + "-" + monthString + "-" + dayString);
                                }
                            }).setType(new boolean[]{true, true, true, false, false, false})
                                    .setCancelText("取消")
                                    .setSubmitText("确定")
                                    .setLabel("年", "月", "日", "时", "分", "秒")
                                    .build();
                            timePickerView.show();
                            timePickerView.setOnDismissListener(o -> tDialog1.show());

                        });

                        holder.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel forgets the picked date so the next dialog starts empty.
                                yearString = "";
                                dayString = "";
                                monthString = "";
                                tDialog1.dismiss();
                            }
                        });
                        holder.getView(R.id.tvLeixing).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the popup that lets the user switch this dialog to bill
                                // initialisation for the same target.
                                setMore1(tDialog1, v, one, position);
                            }
                        });
                        holder.getView(R.id.ivClickLeixing).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setTip("起始应缴日期：代表用户应该从哪一日期开始，进行费用的缴纳。");
                            }
                        });

                        holder.getView(R.id.makesure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A date is required; without one a toast is shown and the dialog
                                // stays open.
                                if (yearString.equals("")) {
                                    ToastUtils.show(context, "请选择日期");
                                    return;
                                }

                                if (one.equals("one")) {
                                    List<String> list = new ArrayList<>();
                                    // The single path sends just the tapped record's id, so the
                                    // size check that follows always passes here.
                                    list.add(recordsBeans.get(position).getId());
                                    if (list.size() != 0) {
                                        postPushList(list, chargeId, yearString + "-" + monthString + "-" + dayString, desc.getText().toString(), "初始化日期");
                                    }
                                } else {
                                    List<String> list = new ArrayList<>();
                                    // Batch path: ids are collected in list order from records
                                    // whose checked flag is set. With none checked no request is
                                    // sent, yet the date is still cleared and the dialog closes.
                                    for (int i = 0; i < recordsBeans.size(); i++) {
                                        if (recordsBeans.get(i).isChecked()) {
                                            list.add(recordsBeans.get(i).getId());
                                        }
                                    }
                                    if (list.size() != 0) {
                                        postPushList(list, chargeId, yearString + "-" + monthString + "-" + dayString, desc.getText().toString(), "初始化日期");
                                    }
                                }

                                // The date is cleared right after the request is sent, before its
                                // result is known.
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
     * Bill dialog. The value "one" uses the single-house layout with amount, discount and payment
     * method. Any other value uses the batch layout, which has no amount fields and sends its bills
     * unpaid.
     */
    private void diaLogShow2(final String one, final int position) {
        // Bill initialisation dialog. "one" builds the single form for the record at position; any
        // other value builds the batch form, which works on every checked record.
        dictValue = "";
        // Each form opens in the state it shows: the single form with its payment row (paid), the
        // batch form, which has no payment mode, unpaid.
        isChoose = one.equals("one");
        if (one.equals("one")) {
            tDialog2 = new TListDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.unbound_dialog2)
                    .setGravity(Gravity.BOTTOM)
                    .setDimAmount(0.6f)
                    .setScreenWidthAspect(this, 1.0f)
                    .setCancelOutside(false)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            // The payment modes are fetched again each time the form binds; the
                            // list fills dataBeanList when the reply arrives, so the popup shows
                            // it from then on.
                            getPaymentMode();

                            TextView year1 = (TextView) viewHolder.getView(R.id.year1);
                            TextView year2 = (TextView) viewHolder.getView(R.id.year2);
                            EditText etJine = (EditText) viewHolder.getView(R.id.etJine);
                            EditText desc = (EditText) viewHolder.getView(R.id.desc);
                            // These three views are kept in fields so a getTimeLong reply that
                            // arrives after binding can still update them. The payable amount
                            // starts equal to the amount due, that is with no discount.
                            tvShijiJine = (TextView) viewHolder.getView(R.id.tvShijiJine);

                            tvJine = (TextView) viewHolder.getView(R.id.tvJine);
                            tvJiaofeiTime = (TextView) viewHolder.getView(R.id.tvJiaofeiTime);
                            tvJiaofeiTime.setText(dataShow);
                            tvJine.setText(receiveAmount);
                            tvShijiJine.setText(receiveAmount);

                            viewHolder.setText(R.id.tip, "请对该房屋进行初始化操作，一经初始化，仅可修改优惠金额、是否已缴。请您谨慎操作！！！");

                            // Dates picked before the form was hidden for a picker are written
                            // back here, so they show again when the form returns.
                            if (!yearString1.equals("")) {
                                year1.setText(yearString1);
                            }
                            if (!yearString2.equals("")) {
                                year2.setText(yearString2);
                            }
                            // House label is built as building number, 栋, unit number, 单元, then
                            // the room name; the area gets 平米 appended.
                            viewHolder.setText(R.id.tvHouseName, recordsBeans.get(position).getHouseName() + "栋" + recordsBeans.get(position).getUnitName() + "单元" + recordsBeans.get(position).getName());
                            viewHolder.setText(R.id.tvHouseMianji, recordsBeans.get(position).getArea() + "平米");
                            viewHolder.setText(R.id.tvFeixiangName, feeName);
                            etJine.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    // Runs only when both the amount due and the discount are
                                    // non-empty. Both strings are parsed as doubles, and a value
                                    // that is not a number is ignored. Example: amount due 100 and
                                    // discount 12.5 give a payable amount of 87.50. A discount
                                    // above the amount due only shows a toast and leaves the
                                    // previous payable amount on screen.
                                    if (!receiveAmount.equals("") && !etJine.getText().toString().equals("")) {
                                        try {
                                            String shijiJine = String.format("%.2f", (Double.parseDouble(receiveAmount) - Double.parseDouble(etJine.getText().toString())));
                                            if (Double.parseDouble(etJine.getText().toString()) > Double.parseDouble(receiveAmount)) {
                                                ToastUtils.show(context, "优惠金额不能大于应缴金额");
                                            } else {
                                                tvShijiJine.setText(shijiJine);
                                            }
                                        } catch (NumberFormatException e) {
                                        }
                                    }
                                }
                            });
                            viewHolder.getView(R.id.year1).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Picker for the paid-up-to date. When a start date exists,
                                    // that date is both the initial value and the latest one
                                    // allowed; the substrings expect four year digits, a
                                    // separator, two month digits, a separator and two day digits,
                                    // and the month is lowered by one because Calendar months
                                    // count from zero.
                                    Calendar selectedDate = Calendar.getInstance();//系统当前时间
                                    Calendar selectedDate1 = Calendar.getInstance();//系统当前时间
                                    if (!yearString2.equals("")) {
                                        int a = Integer.parseInt(yearString2.substring(0, 4));
                                        int b = Integer.parseInt(yearString2.substring(5, 7)) - 1;
                                        int c = Integer.parseInt(yearString2.substring(8, 10));
                                        selectedDate.set(a, b, c);
                                        selectedDate1.set(a, b, c);
                                    } else {
                                        // With no start date yet, fixed values give the upper
                                        // bound and the initial date. Calendar months count from
                                        // zero, and the calendar is lenient by default, so an
                                        // out-of-range month rolls into the next year.
                                        selectedDate.set(2069, 12, 31);
                                        selectedDate1.set(2023, 4 - 1, 8);
                                    }

                                    Calendar endDate = Calendar.getInstance();//系统当前时间
                                    // Fixed lower bound for the paid-up-to date. setRangDate takes
                                    // the start bound first, so this is passed before
                                    // selectedDate.
                                    endDate.set(1900, 1, 1);

                                    TimePickerView timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                                        @Override
                                        public void onTimeSelect(Date date, View v) {//选中事件回调
                                            viewHolder.setText(R.id.year1, SettlementActivity.getTime(date));
                                            //赋值
                                            yearString1 = SettlementActivity.getTime(date);
                                            // Duration and amount are queried only once both dates
                                            // are set; a length above five is the check that each
                                            // date has been picked.
                                            if (yearString1.length() > 5 && yearString2.length() > 5) {
                                                getTimeLong(yearString1, yearString2, recordsBeans.get(position).getId());
                                            }
                                        }
                                    }).setType(new boolean[]{true, true, true, false, false, false})
                                            .setCancelText("取消")
                                            .setSubmitText("确定")
                                            .setDate(selectedDate1)
                                            .setRangDate(endDate, selectedDate)
                                            .setLabel("年", "月", "日", "时", "分", "秒")
                                            .build();
                                    timePickerView.show();
                                    // Unlike the date dialog, the form is hidden after the picker
                                    // is shown; the picker's dismiss listener shows it again
                                    // whether or not a date was chosen.
                                    timePickerView.setOnDismissListener(o -> tDialog2.show());

                                    tDialog2.dismiss();
                                }
                            });
                            viewHolder.getView(R.id.year2).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Calendar selectedDate = Calendar.getInstance();//系统当前时间
                                    Calendar selectedDate1 = Calendar.getInstance();//系统当前时间
                                    if (!yearString1.equals("")) {
                                        int a = Integer.parseInt(yearString1.substring(0, 4));
                                        int b = Integer.parseInt(yearString1.substring(5, 7)) - 1;
                                        int c = Integer.parseInt(yearString1.substring(8, 10));
                                        // The start date may be no earlier than the day after the
                                        // paid-up-to date. Adding one to the day relies on the
                                        // lenient calendar, so the last day of a month rolls to
                                        // the first day of the next.
                                        selectedDate.set(a, b, c + 1);
                                        selectedDate1.set(a, b, c + 1);
                                    } else {
                                        // With no paid-up-to date yet, the earliest bound and the
                                        // initial date fall back to fixed values.
                                        selectedDate.set(1900, 1, 1);
                                        selectedDate1.set(2023, 4 - 1, 8);
                                    }

                                    Calendar endDate = Calendar.getInstance();//系统当前时间
                                    endDate.set(2069, 12, 31);

                                    TimePickerView timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                                        @Override
                                        public void onTimeSelect(Date date, View v) {//选中事件回调
                                            viewHolder.setText(R.id.year2, SettlementActivity.getTime(date));
                                            //赋值
                                            yearString2 = SettlementActivity.getTime(date);
                                            if (yearString1.length() > 5 && yearString2.length() > 5) {
                                                getTimeLong(yearString1, yearString2, recordsBeans.get(position).getId());
                                            }
                                        }
                                    }).setType(new boolean[]{true, true, true, false, false, false})
                                            .setCancelText("取消")
                                            .setSubmitText("确定")
                                            .setDate(selectedDate1)
                                            .setRangDate(selectedDate, endDate)
                                            .setLabel("年", "月", "日", "时", "分", "秒")
                                            .build();
                                    timePickerView.show();
                                    timePickerView.setOnDismissListener(o -> tDialog2.show());

                                    tDialog2.dismiss();
                                }
                            });
                            viewHolder.getView(R.id.ivClickLeixing1).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setTip("当前已缴日期：用于记录您的业主在接入系统前，费用缴纳到了哪一时间");
                                }
                            });
                            viewHolder.getView(R.id.ivClickLeixing).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setTip("起始应缴日期：代表用户应该从哪一日期开始，进行费用的缴纳。");
                                }
                            });

                            viewHolder.getView(R.id.tvLeixing).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setMore1(tDialog2, v, one, position);
                                }
                            });
                            viewHolder.getView(R.id.tvPayType).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Payment mode popup anchored to the arrow icon. It shows
                                    // dataBeanList as it is when opened; the gravity and offsets
                                    // are passed as given.
                                    transformersTip = new TransformersTip(viewHolder.getView(R.id.iv), R.layout.layout_house_dialog1) {
                                        @Override
                                        protected void initView(View view) {
                                            recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
                                            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

                                            PaymentModeAdapter adapter = new PaymentModeAdapter(R.layout.item_paymentmode, dataBeanList);
                                            recyclerView.setAdapter(adapter);
                                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                    // The chosen mode's value is kept for the request
                                                    // and its label shown in the field; the popup closes
                                                    // after one choice.
                                                    dictValue = dataBeanList.get(position).getDictValue();
                                                    viewHolder.setText(R.id.tvPayType, dataBeanList.get(position).getDictLabel());
                                                    transformersTip.dismissTip();
                                                }
                                            });
                                        }
                                    };
                                    transformersTip.setShadowColor(Color.parseColor("#ADADAD"));
                                    transformersTip.setArrowHeightDp(8).setTipOffsetXDp(0).setTipOffsetYDp(-10);
                                    transformersTip.setTipGravity(528);
                                    transformersTip.setBackgroundDimEnabled(true);
                                    transformersTip.setDismissOnTouchOutside(true);
                                    transformersTip.show();
                                }
                            });
                            viewHolder.getView(R.id.llYes).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Choosing paid shows the payment mode row and makes a payment
                                    // mode required on submit.
                                    isChoose = true;
                                    viewHolder.setVisibility(R.id.llPayType, View.VISIBLE);
                                    viewHolder.setImageResource(R.id.ivYes, R.mipmap.free4);
                                    viewHolder.setImageResource(R.id.ivNo, R.mipmap.free5);
                                }
                            });
                            viewHolder.getView(R.id.llNo).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Choosing unpaid hides the payment mode row; any payment mode
                                    // picked before stays in dictValue and is still sent.
                                    isChoose = false;
                                    viewHolder.setVisibility(R.id.llPayType, View.GONE);
                                    viewHolder.setImageResource(R.id.ivYes, R.mipmap.free5);
                                    viewHolder.setImageResource(R.id.ivNo, R.mipmap.free4);
                                }
                            });
                            viewHolder.getView(R.id.makesure).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Checks run in order: paid-up-to date, start date, payment
                                    // mode when paid, then the discount. The first failing check
                                    // shows a toast and keeps the form open.
                                    if (yearString1.equals("")) {
                                        ToastUtils.show(context, "请选择当前已缴日期");
                                        return;
                                    }
                                    if (yearString2.equals("")) {
                                        ToastUtils.show(context, "请选择起始应缴日期");
                                        return;
                                    }
                                    if (isChoose && dictValue.equals("")) {
                                        ToastUtils.show(context, "请选择支付方式");
                                        return;
                                    }
                                    try {
                                        // A discount that is not a number, or an amount due that
                                        // is not, throws NumberFormatException; it is swallowed,
                                        // so the bill is still sent with that text.
                                        if (!etJine.getText().toString().equals("") && Double.parseDouble(etJine.getText().toString()) > Double.parseDouble(receiveAmount)) {
                                            ToastUtils.show(context, "优惠金额不能大于应缴金额");
                                            return;
                                        }
                                    } catch (NumberFormatException e) {
                                    }

                                    List<String> list = new ArrayList<>();
                                    list.add(recordsBeans.get(position).getId());
                                    if (list.size() != 0) {
                                        // The payable amount is sent as the text now shown, which
                                        // is the amount due minus the last accepted discount, and
                                        // the discount as typed.
                                        postPushList1(list, chargeId, etJine.getText().toString(), "初始化账单", tvShijiJine.getText().toString(), yearString2, yearString1, dictValue, desc.getText().toString());
                                    }
                                    // State is cleared right after sending, before the server
                                    // answers, so the next form starts empty.
                                    receiveAmount = "";
                                    dataShow = "";
                                    yearString1 = "";
                                    yearString2 = "";
                                    tDialog2.dismiss();
                                }
                            });
                            viewHolder.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    receiveAmount = "";
                                    dataShow = "";
                                    yearString1 = "";
                                    yearString2 = "";
                                    tDialog2.dismiss();
                                }
                            });
                        }
                    })
                    .create();
            tDialog2.show();
        } else {
            // The batch form has no amount, discount or payment row; it needs only the two dates,
            // and isChoose stays false, so its bills go out unpaid.
            tDialog2 = new TListDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.unbound_dialog3)
                    .setGravity(Gravity.BOTTOM)
                    .setDimAmount(0.6f)
                    .setScreenWidthAspect(this, 1.0f)
                    .setCancelOutside(false)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            getPaymentMode();
                            viewHolder.setText(R.id.tip, "请对所选的全部房屋进行初始化操作，一经初始化，仅可修改优惠金额、是否已缴。请您谨慎操作！！！");

                            TextView year1 = (TextView) viewHolder.getView(R.id.year1);
                            TextView year2 = (TextView) viewHolder.getView(R.id.year2);
                            EditText desc = (EditText) viewHolder.getView(R.id.desc);

                            if (!yearString1.equals("")) {
                                year1.setText(yearString1);
                            }
                            if (!yearString2.equals("")) {
                                year2.setText(yearString2);
                            }

                            viewHolder.setText(R.id.tvFeixiangName, feeName);
                            // Duration shown is the one computed for the first checked record, or
                            // empty before both dates are picked.
                            viewHolder.setText(R.id.tvJiaofeiTime, dataShow);

                            viewHolder.getView(R.id.year1).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The batch paid-up-to picker has no range limits.
                                    TimePickerView timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                                        @Override
                                        public void onTimeSelect(Date date, View v) {//选中事件回调
                                            viewHolder.setText(R.id.year1, SettlementActivity.getTime(date));
                                            //赋值
                                            yearString1 = SettlementActivity.getTime(date);
                                            // The batch duration is asked for the first checked
                                            // record only, and not at all when none is checked.
                                            if (yearString1.length() > 5 && yearString2.length() > 5 && firstCheckedId() != null) {
                                                getTimeLong(yearString1, yearString2, firstCheckedId());
                                            }
                                        }
                                    }).setType(new boolean[]{true, true, true, false, false, false})
                                            .setCancelText("取消")
                                            .setSubmitText("确定")
                                            .setLabel("年", "月", "日", "时", "分", "秒")
                                            .build();
                                    timePickerView.show();
                                    timePickerView.setOnDismissListener(o -> tDialog2.show());

                                    tDialog2.dismiss();
                                }
                            });
                            viewHolder.getView(R.id.year2).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The start date picker needs the paid-up-to date to set its
                                    // earliest day, so it refuses to open without it.
                                    if (yearString1.equals("")) {
                                        ToastUtils.show(context, "请选择当前已缴日期");
                                        return;
                                    }

                                    // 起始应缴日期最早为当前已缴日期的后一天
                                    Calendar selectedDate = Calendar.getInstance();//系统当前时间
                                    int a = Integer.parseInt(yearString1.substring(0, 4));
                                    int b = Integer.parseInt(yearString1.substring(5, 7)) - 1;
                                    int c = Integer.parseInt(yearString1.substring(8, 10));
                                    // The earliest start date is the day after the paid-up-to
                                    // date; the lenient calendar rolls day overflow into the next
                                    // month.
                                    selectedDate.set(a, b, c + 1);

                                    Calendar endDate = Calendar.getInstance();//系统当前时间
                                    endDate.set(2069, 12, 31);

                                    TimePickerView timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                                        @Override
                                        public void onTimeSelect(Date date, View v) {//选中事件回调
                                            viewHolder.setText(R.id.year2, SettlementActivity.getTime(date));
                                            //赋值
                                            yearString2 = SettlementActivity.getTime(date);
                                            if (yearString1.length() > 5 && yearString2.length() > 5 && firstCheckedId() != null) {
                                                getTimeLong(yearString1, yearString2, firstCheckedId());
                                            }
                                        }
                                    }).setType(new boolean[]{true, true, true, false, false, false})
                                            .setCancelText("取消")
                                            .setSubmitText("确定")
                                            .setRangDate(selectedDate, endDate)
                                            .setLabel("年", "月", "日", "时", "分", "秒")
                                            .build();
                                    timePickerView.show();
                                    timePickerView.setOnDismissListener(o -> tDialog2.show());

                                    tDialog2.dismiss();
                                }
                            });
                            viewHolder.getView(R.id.ivClickLeixing1).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setTip("当前已缴日期：用于记录您的业主在接入系统前，费用缴纳到了哪一时间");
                                }
                            });
                            viewHolder.getView(R.id.ivClickLeixing).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setTip("起始应缴日期：代表用户应该从哪一日期开始，进行费用的缴纳。");
                                }
                            });
                            viewHolder.getView(R.id.tvLeixing).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setMore1(tDialog2, v, one, position);
                                }
                            });

                            viewHolder.getView(R.id.makesure).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (yearString1.equals("")) {
                                        ToastUtils.show(context, "请选择当前已缴日期");
                                        return;
                                    }
                                    if (yearString2.equals("")) {
                                        ToastUtils.show(context, "请选择起始应缴日期");
                                        return;
                                    }

                                    // Ids of all checked records, in list order. When none is
                                    // checked no request is sent, but the form is still cleared
                                    // and closed.
                                    List<String> list = new ArrayList<>();
                                    for (int i = 0; i < recordsBeans.size(); i++) {
                                        if (recordsBeans.get(i).isChecked()) {
                                            list.add(recordsBeans.get(i).getId());
                                        }
                                    }
                                    if (list.size() != 0) {
                                        // Amounts and payment mode are sent empty; postPushList1
                                        // turns the empty discount into "0.00".
                                        postPushList1(list, chargeId, "", "初始化账单", "", yearString2, yearString1, "", desc.getText().toString());
                                    }
                                    receiveAmount = "";
                                    dataShow = "";
                                    yearString1 = "";
                                    yearString2 = "";
                                    tDialog2.dismiss();
                                }
                            });
                            viewHolder.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    receiveAmount = "";
                                    dataShow = "";
                                    yearString1 = "";
                                    yearString2 = "";
                                    tDialog2.dismiss();
                                }
                            });
                        }
                    })
                    .create();
            tDialog2.show();
        }
    }

    /**
     * Asks the server for the length of the pay period and the amount due between the two dates
     * for one asset of this fee, with the company id from SpUtils. The reply sets dataShow and
     * receiveAmount, which the bill forms read.
     */
    private void getTimeLong(String payIntervalStart, String payIntervalEnd, String assetId) {
        Map<String, Object> pamars = new HashMap<>();
        pamars.put("assetId", assetId);
        pamars.put("assetType", assetType);
        pamars.put("chargeId", chargeId);
        pamars.put("companyId", SpUtils.getString(context, "companyId", ""));
        pamars.put("payIntervalEnd", payIntervalEnd);
        pamars.put("payIntervalStart", payIntervalStart);
        RetrofitManager.sendPostRequestJson(Constant.QUERYCHARGEBILLBILLMANUALUTIL, pamars, BillManualUtilBean.class, new RetrofitManager.AbstractResultHandler<BillManualUtilBean>(context) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(BillManualUtilBean bean) {
                if (bean.getCode() == 1) {
                    // The duration text leaves out leading zero parts. Example: year "1", month
                    // "2", day "3" gives "1年2月3天"; year "0", month "0", day "5" gives "5天"; all
                    // three "0" gives "0". Zeros after the first non-zero part are kept.
                    if (!bean.getData().getYear().equals("0")) {
                        dataShow = bean.getData().getYear() + "年" + bean.getData().getMonth() + "月" + bean.getData().getDay() + "天";
                    } else if (!bean.getData().getMonth().equals("0")) {
                        dataShow = bean.getData().getMonth() + "月" + bean.getData().getDay() + "天";
                    } else if (!bean.getData().getDay().equals("0")) {
                        dataShow = bean.getData().getDay() + "天";
                    } else {
                        dataShow = "0";
                    }
                    // The amount is turned into text by concatenation; the single form's discount
                    // watcher later parses this text as a double.
                    receiveAmount = bean.getData().getReceiveAmount() + "";

                    // 批量初始化的弹窗不绑定这两个控件
                    if (tvJiaofeiTime != null) {
                        tvJiaofeiTime.setText(dataShow);
                    }
                    if (tvJine != null) {
                        tvJine.setText(receiveAmount);
                    }
                    if (tvShijiJine != null) {
                        tvShijiJine.setText(receiveAmount);
                    }
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Filter popup anchored to the tapped field. Its list is filled by the network call chosen by
     * selectTag, so the popup opens empty and fills when the reply arrives.
     */
    public void setMore(View v, final int selectTag) {
        transformersTip = new TransformersTip(v, R.layout.layout_house_dialog) {
            @Override
            protected void initView(View view) {
                // Stored in a field so the asynchronous get* callbacks can set the adapter and
                // height of the list inside this popup.
                recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

                if (selectTag == 2) {
                    //楼栋
                    getBuilds();

                } else if (selectTag == 3) {
                    //单元
                    getUnits(list2.get(selectTagPos2).id, list2.get(selectTagPos2).name);

                } else if (selectTag == 4) {
                    //房号
                    getRooms(list2.get(selectTagPos2).id, list3.get(selectTagPos3));

                }
            }
        };
        transformersTip.setShadowColor(Color.parseColor("#ADADAD"));
        transformersTip.setArrowHeightDp(8);
        transformersTip.setTipGravity(144);
        transformersTip.setBackgroundDimEnabled(true);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }

    private void getBuilds() {
        // The URL is the building endpoint with the estate id appended directly.
        String estateId = (String) SpUtils.get(context, "estateId", "");
        String key = CommonService.getBuilds;
        key += estateId;
        RetrofitManager.sendGetRequest(key, MeterReadingListBean.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean>(context) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(MeterReadingListBean bean) {
                if (1 == bean.code) {
                    list2.clear();
                    list2.addAll(bean.data);
                    SelectNumberWindowAdapter1 selectNumberWindowAdapter = new SelectNumberWindowAdapter1(R.layout.item_housestatus_selectwindow, list2);
                    // More than six entries cap the list at 500 pixels so it scrolls inside the
                    // popup; six or fewer keep the height set in the layout.
                    if (list2.size() > 6) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(layoutParams);
                    }
                    recyclerView.setAdapter(selectNumberWindowAdapter);
                    selectNumberWindowAdapter.setOnItemClickListener((adapter, view12, position) -> {
                        // The building position is stored. Any unit and room chosen earlier are
                        // cleared, because they belong to the previous building.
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

    private void getUnits(String id, String buildName) {
        // The unit list is requested for the building id; the building name argument is not sent.
        RetrofitManager.sendGetRequest(CommonService.getUnits + id, MeterReadingListBean1.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean1>(this) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(MeterReadingListBean1 bean) {
                if (1 == bean.code) {
                    list3.clear();
                    list3.addAll(bean.data);
                    SelectNumberWindowAdapter2 selectNumberWindowAdapter = new SelectNumberWindowAdapter2(R.layout.item_housestatus_selectwindow, list3);
                    if (list3.size() > 6) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(layoutParams);
                    }
                    recyclerView.setAdapter(selectNumberWindowAdapter);
                    selectNumberWindowAdapter.setOnItemClickListener((adapter, view1, position) -> {
                        // Picking a unit clears any room chosen for the previous unit.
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

    private void getRooms(String id, String buildName) {
        // The second argument is sent as unitName. Rooms are returned as objects whose id becomes
        // the room filter.
        RetrofitManager.sendGetRequest(CommonService.getRoomNameList + "?houseId=" + id + "&unitName=" + buildName, MeterReadingListBean3.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean3>(this) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(MeterReadingListBean3 bean) {
                if (1 == bean.getCode()) {
                    list4.clear();
                    list4.addAll(bean.getData());
                    SelectNumberWindowAdapter3 selectNumberWindowAdapter = new SelectNumberWindowAdapter3(R.layout.item_housestatus_selectwindow, list4);
                    // With no rooms the popup is closed after a toast; the empty adapter is still
                    // attached below.
                    if (list4.size() == 0) {
                        ToastUtils.show(context, "暂无数据");
                        transformersTip.dismissTip();
                    }
                    if (list4.size() > 6) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                        recyclerView.setLayoutParams(layoutParams);
                    }
                    recyclerView.setAdapter(selectNumberWindowAdapter);
                    selectNumberWindowAdapter.setOnItemClickListener((adapter, view1, position) -> {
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

    /**
     * Sends the date initialisation: all asset ids, the fee id, the asset type, the date as
     * payDeadline, the remark and the operation type label.
     */
    private void postPushList(List<String> lis, String chargeId, String payDeadline, String remark, String operationType) {
        Map<String, Object> map = new HashMap<>();
        map.put("assetIds", lis);
        map.put("assetType", assetType);
        map.put("chargeId", chargeId);
        map.put("operationType", operationType);
        map.put("payDeadline", payDeadline);
        map.put("remark", remark);
        String key = Constant.QUERYCHARGEBILLsave;
        RetrofitManager.sendPostRequestJson(key, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult bean) {
                // The server message is shown whatever the code. Only code 1 leaves batch mode,
                // clears the per-record batch flag and reloads page one.
                ToastUtils.show(context, bean.getMsg());
                if (bean.getCode() == 1) {
                    tvPiliang.setVisibility(View.VISIBLE);
                    llYes.setVisibility(View.GONE);
                    tvClick.setVisibility(View.GONE);
                    for (PayedListBean.DataBean.RecordsBean bean1 : recordsBeans) {
                        bean1.setCheckedAll(false);
                    }
                    adapter.notifyDataSetChanged();
                    pageIndex = 1;
                    getListData(pageIndex);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Sends a bill initialisation for the given assets. The paid state comes from isChoose at the
     * moment of the call, since the map is built before the request goes out.
     */
    private void postPushList1(List<String> lis, String chargeId, String deductionAmount, String operationType, String payAmount, String payIntervalEnd, String payIntervalStart, String paymentMode, String remark) {
        Map<String, Object> map = new HashMap<>();
        map.put("assetIds", lis);
        if (isChoose) {
            map.put("billStates", 0); //已缴
        } else {
            map.put("billStates", 1);
        }
        map.put("chargeId", chargeId);
        // An empty discount is sent as "0.00"; any other text is sent as typed.
        map.put("deductionAmount", deductionAmount.equals("") ? "0.00" : deductionAmount);
        map.put("operationType", operationType);
        map.put("payAmount", payAmount);
        map.put("payIntervalEnd", payIntervalEnd);
        map.put("payIntervalStart", payIntervalStart);
        map.put("paymentMode", paymentMode);
        map.put("remark", remark);
        String key = Constant.QUERYCHARGEBILLMANUAL;
        RetrofitManager.sendPostRequestJson(key, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult bean) {
                // The server message is always shown. On code 1 only page one is reloaded; unlike
                // postPushList, batch mode and its checkboxes stay as they are.
                ToastUtils.show(context, bean.getMsg());
                if (bean.getCode() == 1) {
                    pageIndex = 1;
                    getListData(pageIndex);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Any key press, the back key included, clears every remembered date, amount and duration
     * before the normal key handling runs, so a dialog opened later starts empty.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        receiveAmount = "";
        dataShow = "";
        yearString1 = "";
        yearString2 = "";
        yearString = "";
        monthString = "";
        dayString = "";
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Select-all state for the batch row, flipped by each tap on it.
     */
    private boolean chooseAll = false;

    /**
     * Popup that switches the current dialog to date or bill initialisation. The new dialog gets
     * the same one and position values, so the target records stay the same.
     */
    public void setMore1(TDialog tDialog, View v, String one, int position) {
        transformersTip1 = new TransformersTip(v, R.layout.layout_house_dialog) {
            @Override
            protected void initView(View view) {
                RecyclerView recyclerView1 = (RecyclerView) view.findViewById(R.id.recycler);
                recyclerView1.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                // Cleared before refilling so repeated openings never show the two choices twice.
                list5.clear();
                list5.add("初始化日期");
                list5.add("初始化账单");
                SelectNumberWindowAdapter4 selectNumberWindowAdapter = new SelectNumberWindowAdapter4(R.layout.item_housestatus_selectwindow, list5);
                recyclerView1.setAdapter(selectNumberWindowAdapter);
                selectNumberWindowAdapter.setOnItemClickListener((adapter, view12, position1) -> {
                    // The chosen dialog is shown first, then the dialog passed in is dismissed and
                    // the popup closed.
                    if (list5.get(position1).equals("初始化日期")) {
                        diaLogShow1(one, position);
                    } else {
                        diaLogShow2(one, position);
                    }
                    tDialog.dismiss();
                    transformersTip1.dismissTip();
                });
            }
        };
        transformersTip1.setShadowColor(Color.parseColor("#ADADAD"));
        transformersTip1.setArrowHeightDp(8);
        transformersTip1.setTipGravity(144);
        transformersTip1.setBackgroundDimEnabled(true);
        transformersTip1.setDismissOnTouchOutside(true);
        transformersTip1.show();
    }

    /**
     * Id of the first record with its checked flag set, in list order, or null when none is
     * checked. The batch bill form uses it as the asset for its duration query.
     */
    private String firstCheckedId() {
        for (PayedListBean.DataBean.RecordsBean bean : recordsBeans) {
            if (bean.isChecked()) {
                return bean.getId();
            }
        }
        return null;
    }

    /**
     * Loads the payment mode dictionary into dataBeanList. Only code 1 replaces the list, so a
     * failed reply keeps the modes from the previous load.
     */
    private void getPaymentMode() {
        String key = Constant.GETDICTDATATREELISTBYDICTTYPE + "?dictType=payment_mode";
        RetrofitManager.sendGetRequest(key, PaymentModeBean.class, new RetrofitManager.AbstractResultHandler<PaymentModeBean>(context) {

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(PaymentModeBean bean) {
                if (bean.getCode() == 1) {
                    dataBeanList.clear();
                    dataBeanList.addAll(bean.getData());
                    Iterator<PaymentModeBean.DataBean> iterator = dataBeanList.iterator();
                    while (iterator.hasNext()) {
                        PaymentModeBean.DataBean bean1 = iterator.next();
                        // Entries whose dictionary value is "7" are removed, so they never appear
                        // in the payment popup. The iterator's remove is used because removing
                        // through the list while looping over it would throw.
                        if(bean1.getDictValue().equals("7")){
                            iterator.remove();
                        }
                    }
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }
}
