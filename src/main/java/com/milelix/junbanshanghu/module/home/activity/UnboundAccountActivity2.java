/*
 * Lists parking spaces that are not yet bound to a bill account for one charge item, lets the user
 * narrow them by parking lot, area and space number, and sets up billing for one space or for
 * every checked space. initLoad reads the charge id, name, asset type and charge type from the
 * intent and loads page one through getListData. getListData reads the three selectTagPos filter
 * indexes and fills recordsBeans, the list the adapter renders. A row's bind button or the batch
 * action opens the date dialog (diaLogShow1), whose type menu (setMore1) can swap it for the bill
 * dialog (diaLogShow2); both dialogs keep picked dates and computed amounts in fields that
 * getTimeLong fills and that submit, cancel or onKeyDown clear. A successful save through
 * postPushList or postPushList1 reloads page one.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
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
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.home.adapter.PaymentModeAdapter;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter2;
import com.milelix.junbanshanghu.module.home.adapter.UnboundAccountAdapter1;
import com.milelix.junbanshanghu.module.home.bean.BillManualUtilBean;
import com.milelix.junbanshanghu.module.home.bean.PayedListBean1;
import com.milelix.junbanshanghu.module.home.bean.PaymentModeBean;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.module.propertypayment.adapter.ParkingAreaItemAdapter;
import com.milelix.junbanshanghu.module.propertypayment.adapter.ParkingItemAdapter;
import com.milelix.junbanshanghu.module.propertypayment.adapter.ParkingNumberItemAdapter;
import com.milelix.junbanshanghu.module.propertypayment.bean.ParkingListBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.ParkingNumberBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener for the back button, the record button, the three filter pickers,
 * search and the batch controls, so all of those taps are routed through the one onClick switch
 * below.
 */
public class UnboundAccountActivity2 extends BaseActivity implements View.OnClickListener{

    private RelativeLayout rlBack;
    private TextView title,rightBtn,cellNum,buildNum,roomNum;
    private TextView searchLl;
    private RecyclerView rv;
    private int selectTag = -1;
    private RecyclerView recyclerView;
    /**
     * Renders recordsBeans, so every change to that list has to be followed by a notify call
     * before the rows update.
     */
    private UnboundAccountAdapter1 adapter;
    /**
     * transformersTip holds whichever filter or payment-mode popup is open now, and item handlers
     * and network callbacks dismiss that one; transformersTip1 is kept separate for the type menu
     * opened over a dialog, so opening that menu does not replace the filter popup reference.
     */
    TransformersTip transformersTip,transformersTip1;
    private SmartRefreshLayout refreshLayout;
    /**
     * Page number for the list request; refresh, search and each successful save reset it to 1,
     * while a pull-up adds one before requesting.
     */
    private int pageIndex = 1;
    /**
     * Backing list shared with the adapter and with both dialogs, which find records in it either
     * by row position or by the checked flag.
     */
    private List<PayedListBean1.DataBean.RecordsBean> recordsBeans = new ArrayList<>();
    private LinearLayout ll,ll1;
    private TDialog tDialog1,tDialog2;
    /**
     * Date picked in the date dialog, split into zero-padded year, month and day parts; an empty
     * yearString means nothing has been picked yet, and the three are always set and cleared
     * together.
     */
    private String yearString = "",monthString = "", dayString="";
    /**
     * Paid or unpaid choice in the bill dialog: it picks the billStates value in postPushList1 and
     * decides whether submit demands a payment mode.
     */
    private boolean isChoose = true;
    /**
     * Kept in fields, like yearString2, so the value survives the dialog being hidden while a date
     * picker is open; empty means not picked, which both pickers and both submit handlers check.
     */
    private String yearString1 = "";
    private String yearString2 = "";
    /**
     * Amount due returned by getTimeLong, held as text; the discount watcher and submit parse it,
     * and both skip the discount comparison while it is still empty.
     */
    private String receiveAmount = "";
    /**
     * Readable span built by getTimeLong from years, months and days, shown in the bill dialog's
     * payment-time field.
     */
    private String dataShow = "";
    TextView tvJine,tvJiaofeiTime,tvShijiJine;
    /**
     * Value of the chosen payment mode; diaLogShow2 empties it each time a bill dialog opens, and
     * an empty value blocks a single-bill submit that is marked paid.
     */
    private String dictValue = "";
    private String chargeType = "";
    private TextView tvPiliang;
    private ImageView ivYes;
    private TextView tvYes,tvClick;
    private LinearLayout llYes;
    /**
     * Payment modes shown in the payment-type popup; getPaymentMode refills it each time a bill
     * dialog is bound.
     */
    private List<PaymentModeBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Select-all state; each tap flips it and copies the new value to the checked flag of every
     * loaded record.
     */
    private boolean chooseAll = false;
    private TextView tvResult;
    /**
     * Options for the initialization-type menu, rebuilt each time the menu opens; the click
     * handler compares the tapped text with the same literal.
     */
    private List<String> list5 = new ArrayList<>();
    /**
     * Index of the chosen parking lot in parkingListBean, or -1 for none; both the area picker and
     * the number picker depend on it being set.
     */
    private int selectTagPos5 = -1;
    /**
     * Index into areaListBean for the chosen area, or -1; it is reset whenever a different lot is
     * picked.
     */
    private int selectTagPos6 = -1;
    /**
     * Index into parkingNumberListBean for the chosen space, or -1; reset when a new lot or a new
     * area is picked.
     */
    private int selectTagPos7 = -1;
    /**
     * Charge item id taken from the intent extra feeId; it goes with every list, span and save
     * request.
     */
    private String chargeId = "";
    private String feeName= "";
    /**
     * Asset type from the intent, sent with the list, span and date-save requests and used to
     * choose which record screen opens.
     */
    private String assetType = "";
    /**
     * Source lists for the three filter popups; each index field is read against the matching
     * list, so a list should only be rebuilt where its index is reset too.
     */
    private List<ParkingListBean.DataDTO> parkingListBean = new ArrayList<>();
    private List<String> areaListBean = new ArrayList<>();
    private List<ParkingNumberBean.DataDTO> parkingNumberListBean = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_unbound_account2;
    }

    @Override
    public void initView() {
        // Only finds views and attaches click listeners; initLoad uses these references for texts,
        // the adapter and loading, so it depends on this running first.
        tvClick = findViewById(R.id.tvClick);
        ivYes = findViewById(R.id.ivYes);
        tvYes = findViewById(R.id.tvYes);
        llYes = findViewById(R.id.llYes);
        tvResult = findViewById(R.id.tvResult);
        rlBack = findViewById(R.id.rlBack);
        title = findViewById(R.id.title);
        rightBtn = findViewById(R.id.right_btn);
        rv = findViewById(R.id.rv);
        rlBack.setOnClickListener(this);
        cellNum = findViewById(R.id.cellNum);
        buildNum = findViewById(R.id.buildNum);
        roomNum = findViewById(R.id.roomNum);
        searchLl = findViewById(R.id.searchLl);
        cellNum.setOnClickListener(this);
        buildNum.setOnClickListener(this);
        roomNum.setOnClickListener(this);
        searchLl.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        ll = findViewById(R.id.ll);
        ll1 = findViewById(R.id.ll1);
        refreshLayout = findViewById(R.id.refreshLayout);
        tvPiliang = findViewById(R.id.tvPiliang);
        tvPiliang.setOnClickListener(this);
        llYes.setOnClickListener(this);
        tvClick.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        // Title text and the right-hand button that opens the operation-record screen.
        title.setText("未绑户号");
        rightBtn.setText("操作记录");
        rightBtn.setTextColor(getResources().getColor(R.color.color_0024E1));
        rightBtn.setTextSize(18);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        // Built over recordsBeans, the same list getListData clears and refills before notifying.
        adapter = new UnboundAccountAdapter1(R.layout.item_unboundaccount2,recordsBeans);
        rv.setAdapter(adapter);
        // Only the tvBangding child view reacts; it opens the date dialog in single mode for the
        // tapped row's position.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId()==R.id.tvBangding){
                    diaLogShow1("one",position);
                }
            }
        });
        // Custom header and footer; automatic load-more is off, so the next page loads only on an
        // explicit pull-up.
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down restarts at page 1 so getListData replaces the list instead of
                // appending; the indicator is closed right after the request is sent, without
                // waiting for its response.
                pageIndex = 1;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A pull-up asks for the next page, which getListData appends; when that page
                // comes back empty the footer is switched to its no-more-data state.
                pageIndex++;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // Each extra replaces the empty-string default only when present, so a missing extra goes
        // into the requests as an empty value rather than the text null.
        if(getIntent().getStringExtra("feeId")!=null){
            chargeId = getIntent().getStringExtra("feeId");
        }
        if(getIntent().getStringExtra("feeName")!=null){
            feeName = getIntent().getStringExtra("feeName");
        }
        if(getIntent().getStringExtra("assetType")!=null){
            assetType = getIntent().getStringExtra("assetType");
        }
        if(getIntent().getStringExtra("chargeType")!=null){
            chargeType = getIntent().getStringExtra("chargeType");
        }
        // First load, page 1, with no filters chosen yet.
        getListData(pageIndex);
    }

    /**
     * Sends a GET for one page of ten records in descending order, built from the charge id, the
     * three optional filters, the asset type and the stored estateId. A filter index of -1 leaves
     * its parameter empty: page 2 with only a lot chosen sends that lot's id, an empty area and an
     * empty id.
     */
    private void getListData(final int page) {
        String parkingId = "";
        if(selectTagPos5 != -1){
            parkingId = parkingListBean.get(selectTagPos5).getId();
        }
        String area = "";
        if(selectTagPos6 != -1){
            area =  areaListBean.get(selectTagPos6);
        }
        String id = "";
        if(selectTagPos7 != -1){
            id = parkingNumberListBean.get(selectTagPos7).getId();
        }
        // The estateId comes from stored preferences, so the list covers the estate saved there.
        String currentUrl = Constant.QUERYCHARGEBILLPARKINGPAGE+"?current="+page+"&size=10&order=desc&chargeId="+chargeId+"&parkingId="+parkingId+"&area="+area+"&id="+id+"&assetType="+assetType+"&estateId="+SpUtils.get(context,"estateId","");
        RetrofitManager.sendGetRequest(currentUrl, PayedListBean1.class, new RetrofitManager.AbstractResultHandler<PayedListBean1>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(PayedListBean1 bean) {
                // A response with any code other than 1 is ignored, leaving the list and the
                // footer as they were.
                if(bean.getCode() == 1){
                    // Page 1 replaces the whole list, scrolls back to the top and shows the
                    // empty-result text only when nothing came back.
                    if(page == 1){
                        recordsBeans.clear();
                        recordsBeans.addAll(bean.getData().getRecords());
                        rv.scrollToPosition(0);
                        if(recordsBeans.size() != 0){
                            tvResult.setVisibility(View.GONE);
                        }else{
                            tvResult.setVisibility(View.VISIBLE);
                        }
                        if(adapter != null){
                            adapter.notifyDataSetChanged();
                        }
                    }else{
                        // Later pages append; an empty page marks the footer as having no more
                        // data and adds nothing.
                        if(bean.getData().getRecords().size()== 0){
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        recordsBeans.addAll(bean.getData().getRecords());
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            // A failed request changes nothing here; the current rows stay on screen.
            @Override
            public void onAfterFailure() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn:
                // Both record screens receive the charge id, name and asset type with type
                // unbound; only the non-parking screen also receives chargeType.
                if(assetType.equals("PARKING")){
                    startActivity(new Intent(context, HouseEditRecordListActivity3.class).putExtra("feeId", chargeId).putExtra("type","unbound").putExtra("feeName",feeName).putExtra("assetType",assetType));
                }else{
                    startActivity(new Intent(context, HouseEditRecordListActivity2.class).putExtra("feeId", chargeId).putExtra("chargeType", chargeType).putExtra("type","unbound").putExtra("feeName",feeName).putExtra("assetType",assetType));
                }
                break;
            // The filters form a chain: lot (tag 5), then area (tag 6), then space number (tag 7).
            // Picking a lot needs nothing before it, and its popup loads lots from the server.
            case R.id.buildNum:
                selectTag = 5;
                setMore(buildNum,5);
                break;
            case R.id.cellNum:
                // The area popup needs a lot first, because its entries come from that lot's
                // comma-separated area field; without one a toast asks for a parking lot and no
                // popup opens.
                selectTag = 6;
                if(selectTagPos5==-1){
                    ToastUtils.show(context,"请选择停车场");
                    return;
                }
                setMore(cellNum,6);
                break;
            case R.id.roomNum:
                // The number popup needs an area; only the area index is checked, which is enough
                // because choosing a new lot resets that index to -1.
                selectTag = 7;
                if(selectTagPos6==-1){
                    ToastUtils.show(context,"请选择区域");
                    return;
                }
                setMore(roomNum,7);
                break;
            case R.id.searchLl:
                // Search reruns page 1 with whatever filters are chosen; choosing a filter by
                // itself does not reload the list.
                pageIndex = 1;
                getListData(pageIndex);
                break;
            case R.id.tvPiliang:
                // Enters batch mode: hides this button, shows select-all and the batch action, and
                // sets checkedAll on each loaded record for the adapter to read. Records appended
                // later by paging are not touched here.
                tvPiliang.setVisibility(View.GONE);
                llYes.setVisibility(View.VISIBLE);
                tvClick.setVisibility(View.VISIBLE);
                for (PayedListBean1.DataBean.RecordsBean recordsBean : recordsBeans) {
                    recordsBean.setCheckedAll(true);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.llYes:
                // Select-all flips chooseAll, swaps the icon between the two mipmaps and copies
                // the new state to every loaded record's checked flag.
                if(!chooseAll){
                    chooseAll = true;
                    ivYes.setImageResource(R.mipmap.free4);
                    for (PayedListBean1.DataBean.RecordsBean recordsBean : recordsBeans) {
                        recordsBean.setChecked(true);
                    }
                    adapter.notifyDataSetChanged();
                }else{
                    chooseAll = false;
                    ivYes.setImageResource(R.mipmap.free5);
                    for (PayedListBean1.DataBean.RecordsBean recordsBean : recordsBeans) {
                        recordsBean.setChecked(false);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tvClick:
                // The batch action opens the date dialog in all mode; that mode reads checked
                // flags, so position 0 does not pick a record there.
                diaLogShow1("all",0);
                break;
        }
    }

    /**
     * Shows the initialization-date dialog. Mode one applies to the record at position and any
     * other mode to every checked record. The picked date lives in yearString, monthString and
     * dayString so it survives the dialog being hidden while the picker is up; cancel and submit
     * clear it.
     */
    private void diaLogShow1(final String one, final int position) {
        tDialog1 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.unbound_dialog1)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this,1.0f)//设置dialog的宽（传入屏幕宽的比例）
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView year = viewHolder.getView(R.id.year);
                        EditText desc = viewHolder.getView(R.id.desc);
                        // Only the warning text differs between single and batch modes.
                        if(one.equals("one")){
                            viewHolder.setText(R.id.tip,"请对该车位进行初始化操作，一经初始化，不可修改。请您谨慎操作");
                        }else{
                            viewHolder.setText(R.id.tip,"请对所选的全部车位进行初始化操作，一经初始化，不可修改。请您谨慎操作");
                        }

                        // Fills the date field from the kept parts when the dialog is bound again
                        // after the picker closes.
                        if(!yearString.equals("")){
                            year.setText(yearString+"-"+monthString+"-"+dayString);
                        }
                        // Hides this dialog while the date picker is up; the picker's dismiss
                        // listener shows it again whether or not a date was confirmed.
                        year.setOnClickListener(v -> {
                            tDialog1.dismiss();
                            final TimePickerView timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                                @Override
                                public void onTimeSelect(Date date, View v) {//选中事件回调
                                    // The three patterns give zero-padded parts, so a pick on day
                                    // 5 of month 3 stores 03 and 05 and shows yyyy-03-05, the same
                                    // text later sent as payDeadline.
                                    DateFormat dateFormat = new SimpleDateFormat("yyyy");
                                    DateFormat dateFormat1 = new SimpleDateFormat("MM");
                                    DateFormat dateFormat2 = new SimpleDateFormat("dd");
                                    yearString = dateFormat.format(date);
                                    monthString = dateFormat1.format(date);
                                    dayString = dateFormat2.format(date);
                                    year.setText(yearString+"-"+monthString+"-"+dayString);
                                }
                            })
                                    .setType(new boolean[]{true, true, true, false, false, false})
                                    .setCancelText("取消")//取消按钮文字
                                    .setSubmitText("确定")//确认按钮文字
                                    .setLabel("年", "月", "日", "时", "分", "秒")
                                    .build();
                            timePickerView.show();
                            timePickerView.setOnDismissListener(v1 -> tDialog1.show());
                        });

                        // Cancel drops the kept date so the next dialog starts blank.
                        viewHolder.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                yearString = "";
                                dayString = "";
                                monthString = "";
                                tDialog1.dismiss();
                            }
                        });
                        // Opens the type menu, which can replace this dialog with the bill dialog
                        // for the same mode and position.
                        viewHolder.getView(R.id.tvLeixing).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setMore1(tDialog1,v,one,position);
                            }
                        });
                        viewHolder.getView(R.id.ivClickLeixing).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setTip("起始应缴日期：代表用户应该从哪一日期开始，进行费用的缴纳。");
                            }
                        });
                        viewHolder.getView(R.id.makesure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A date is required; checking yearString alone is enough because
                                // the three parts are always set together.
                                if(yearString.equals("")){
                                    ToastUtils.show(context,"请选择日期");
                                    return;
                                }
                                // Single mode sends only the tapped row's id.
                                if(one.equals("one")){
                                    List<String> list = new ArrayList<>();
                                    list.add(recordsBeans.get(position).getId());
                                    if(list.size() != 0){
                                        postPushList(list,chargeId,yearString+"-"+monthString+"-"+dayString,desc.getText().toString(),"初始化日期");
                                    }
                                }else{
                                    // Batch mode collects every checked record; with none checked
                                    // no request is sent, yet the dialog still closes and the date
                                    // is cleared.
                                    List<String> list = new ArrayList<>();
                                    for (int i = 0; i < recordsBeans.size(); i++) {
                                        if(recordsBeans.get(i).isChecked()){
                                            list.add(recordsBeans.get(i).getId());
                                        }
                                    }
                                    if(list.size() != 0){
                                        postPushList(list,chargeId,yearString+"-"+monthString+"-"+dayString,desc.getText().toString(),"初始化日期");
                                    }
                                }
                                // The date is cleared as soon as the request is sent, before any
                                // response, so after a failed save the date has to be picked
                                // again.
                                yearString = "";
                                dayString = "";
                                monthString = "";
                                tDialog1.dismiss();
                            }
                        });
                    }
                })
                .create()
                .show();
    }

    /**
     * Bill-initialisation dialog. The "one" branch shows amount, discount and payment fields for a
     * single record. The other branch covers all checked records and sends no amount or payment
     * mode, so its bills go out unpaid. yearString1 is the current paid-up date and yearString2 is
     * the start date from which payment is due.
     */
    private void diaLogShow2(final String one, final int position) {
        // Clears the payment mode so a value left by an earlier dialog is never submitted with
        // this one.
        dictValue = "";
        // Each form opens in the state it shows: the single form with its payment row (paid), the
        // batch form, which has no payment mode, unpaid.
        isChoose = one.equals("one");
        // Single mode uses the layout with amount, discount and payment fields; batch mode uses
        // the simpler layout in the else branch.
        if(one.equals("one")){
            tDialog2 = new TListDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.unbound_dialog2)
                    .setGravity(Gravity.BOTTOM)
                    .setDimAmount(0.6f)
                    .setScreenWidthAspect(this,1.0f)//设置dialog的宽（传入屏幕宽的比例）
                    .setCancelOutside(false)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            // Payment modes are fetched on each bind; the popup shows whatever the
                            // latest response has left in dataBeanList.
                            getPaymentMode();
                            final TextView year1 = viewHolder.getView(R.id.year1);
                            final TextView year2 = viewHolder.getView(R.id.year2);
                            // These views are stored in fields so that getTimeLong's callback can
                            // update them when the span and due amount arrive.
                            tvShijiJine = viewHolder.getView(R.id.tvShijiJine);
                            EditText etJine = viewHolder.getView(R.id.etJine);
                            EditText desc = viewHolder.getView(R.id.desc);
                            tvJine = viewHolder.getView(R.id.tvJine);
                            tvJiaofeiTime = viewHolder.getView(R.id.tvJiaofeiTime);
                            // Shows the last computed span and amount; paid and due start equal
                            // because no discount has been entered yet.
                            tvJiaofeiTime.setText(dataShow);
                            tvJine.setText(receiveAmount);
                            tvShijiJine.setText(receiveAmount);
                            viewHolder.setText(R.id.tip,"请对该车位进行初始化操作，一经初始化，仅可修改优惠金额、是否已缴。请您谨慎操作！！！");
                            if(!yearString1.equals("")){
                                year1.setText(yearString1);
                            }
                            if(!yearString2.equals("")){
                                year2.setText(yearString2);
                            }
                            // Header joins lot name, area and number with no separator, and shows
                            // the space's measure in square metres.
                            viewHolder.setText(R.id.tvHouseName,recordsBeans.get(position).getParkingName()+recordsBeans.get(position).getArea()+recordsBeans.get(position).getNumber());
                            viewHolder.setText(R.id.tvHouseMianji,recordsBeans.get(position).getMeasure()+"平米");
                            viewHolder.setText(R.id.tvFeixiangName,feeName);
                            etJine.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    // Parsing is skipped while the due amount is unknown, the
                                    // field is empty or holds only a dot. Paid is due minus
                                    // discount to two places: due 120.5 and discount 20 give
                                    // 100.50. A discount above the due amount only raises a toast
                                    // and leaves the previous paid value showing.
                                    if(!receiveAmount.equals("") && !etJine.getText().toString().equals("") && !etJine.getText().toString().equals(".")){
                                        String price = String.format("%.2f",(Double.parseDouble(receiveAmount)-(Double.parseDouble(etJine.getText().toString()))));//保留两位小数
                                        if(Double.parseDouble(etJine.getText().toString())>Double.parseDouble(receiveAmount)){
                                            ToastUtils.show(context,"优惠金额不能大于应缴金额");
                                            return;
                                        }
                                        tvShijiJine.setText(price);
                                    }
                                }
                            });
                            viewHolder.getView(R.id.year1).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Bounds for the paid-up date picker: when a start date exists
                                    // it is both the latest selectable day and the initial one, so
                                    // paid-up cannot fall after start; without one, fixed defaults
                                    // apply. The earliest selectable day is fixed.
                                    Calendar calendar = Calendar.getInstance();
                                    Calendar calendar1 = Calendar.getInstance();
                                    if(!yearString2.equals("")){
                                        // Reads the start date by fixed offsets, which assumes a
                                        // yyyy-MM-dd layout: text ending -03-05 gives month 3,
                                        // passed as Calendar month 2 because Calendar months count
                                        // from 0, and day 5.
                                        int year = Integer.parseInt(yearString2.substring(0,4));
                                        int month = Integer.parseInt(yearString2.substring(5,7));
                                        int dayString = Integer.parseInt(yearString2.substring(8,10));
                                        calendar.set(year, month-1,dayString);
                                        calendar1.set(year,month-1,dayString);
                                    }else{
                                        calendar.set(2069,12,31);
                                        calendar1.set(2023,3,8);
                                    }
                                    Calendar calendar2 = Calendar.getInstance();
                                    calendar2.set(1900,1,1);
                                    final TimePickerView timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                                        @Override
                                        public void onTimeSelect(Date date, View v) {//选中事件回调
                                            // Once both dates are longer than five characters,
                                            // getTimeLong fetches the span and due amount for this
                                            // record, replacing receiveAmount and dataShow.
                                            viewHolder.setText(R.id.year1,SettlementActivity.getTime(date));
                                            yearString1 = SettlementActivity.getTime(date);
                                            if(yearString1.length()>5 && yearString2.length()>5){
                                                getTimeLong(yearString1,yearString2,recordsBeans.get(position).getId());
                                            }
                                        }
                                    })
                                            .setType(new boolean[]{true, true, true, false, false, false})
                                            .setCancelText("取消")//取消按钮文字
                                            .setSubmitText("确定")//确认按钮文字
                                            .setDate(calendar1)
                                            .setRangDate(calendar2,calendar)
                                            .setLabel("年", "月", "日", "时", "分", "秒")
                                            .build();
                                    // The picker is shown before the dialog is hidden, and closing
                                    // the picker in any way shows the dialog again.
                                    timePickerView.show();
                                    timePickerView.setOnDismissListener(v1 -> tDialog2.show());
                                    tDialog2.dismiss();
                                }
                            });
                            viewHolder.getView(R.id.year2).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Calendar calendar = Calendar.getInstance();
                                    Calendar calendar1 = Calendar.getInstance();
                                    // Bounds for the start date: the earliest selectable day is
                                    // the day after the paid-up date. Calendar is lenient, so a
                                    // day past the month's end rolls over: paid-up on the 31st of
                                    // month 1 gives day 32, which becomes the 1st of month 2.
                                    if(!yearString1.equals("")){
                                        int year = Integer.parseInt(yearString1.substring(0,4));
                                        int month = Integer.parseInt(yearString1.substring(5,7));
                                        int dayString =  Integer.parseInt(yearString1.substring(8,10));
                                        calendar.set(year, month-1,dayString+1);
                                        calendar1.set(year,month-1,dayString+1);
                                    }else{
                                        // Without a paid-up date, fixed defaults set the lower
                                        // bound and the initial day.
                                        calendar.set(1900,1,1);
                                        calendar1.set(2023,3,8);
                                    }
                                    Calendar calendar2 = Calendar.getInstance();
                                    // Fixed upper limit for start dates.
                                    calendar2.set(2069,12,31);

                                    final TimePickerView timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                                        @Override
                                        public void onTimeSelect(Date date, View v) {//选中事件回调
                                            viewHolder.setText(R.id.year2,SettlementActivity.getTime(date));
                                            yearString2 = SettlementActivity.getTime(date);
                                            if(yearString1.length()>5 && yearString2.length()>5){
                                                getTimeLong(yearString1,yearString2,recordsBeans.get(position).getId());
                                            }
                                        }
                                    })
                                            .setType(new boolean[]{true, true, true, false, false, false})
                                            .setCancelText("取消")//取消按钮文字
                                            .setSubmitText("确定")//确认按钮文字
                                            .setDate(calendar1)
                                            .setRangDate(calendar,calendar2)
                                            .setLabel("年", "月", "日", "时", "分", "秒")
                                            .build();
                                    timePickerView.show();
                                    timePickerView.setOnDismissListener(v1 -> tDialog2.show());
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
                                    setMore1(tDialog2,v,one,position);
                                }
                            });

                            // Payment-type popup anchored on the iv view and listing dataBeanList;
                            // picking an entry stores its value for submit and shows its label in
                            // this field.
                            viewHolder.getView(R.id.tvPayType).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    transformersTip = new TransformersTip(viewHolder.getView(R.id.iv), R.layout.layout_house_dialog1) {
                                        @Override
                                        protected void initView(View view) {
                                            // Assigns the same recyclerView field the filter
                                            // popups use; each popup sets it in its own initView,
                                            // so the last opened popup owns it.
                                            recyclerView = view.findViewById(R.id.recycler);
                                            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                                            PaymentModeAdapter houseStatusAdapter = new PaymentModeAdapter(R.layout.item_paymentmode, dataBeanList);
                                            recyclerView.setAdapter(houseStatusAdapter);
                                            houseStatusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(BaseQuickAdapter adapter, View view, int position1) {
                                                    dictValue = dataBeanList.get(position1).getDictValue();
                                                    viewHolder.setText(R.id.tvPayType,dataBeanList.get(position1).getDictLabel());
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

                            // Paid: shows the payment-type row, and submit will then require a
                            // payment mode.
                            viewHolder.getView(R.id.llYes).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    isChoose = true;
                                    viewHolder.setVisibility(R.id.llPayType,View.VISIBLE);
                                    viewHolder.setImageResource(R.id.ivYes,R.mipmap.free4);
                                    viewHolder.setImageResource(R.id.ivNo,R.mipmap.free5);
                                }
                            });
                            // Unpaid: hides the payment-type row; submit skips the payment-mode
                            // check and postPushList1 sends billStates 1.
                            viewHolder.getView(R.id.llNo).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    isChoose = false;
                                    viewHolder.setVisibility(R.id.llPayType,View.GONE);
                                    viewHolder.setImageResource(R.id.ivYes,R.mipmap.free5);
                                    viewHolder.setImageResource(R.id.ivNo,R.mipmap.free4);
                                }
                            });
                            viewHolder.getView(R.id.makesure).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Both dates are always required, while a payment mode is
                                    // required only when the bill is marked paid.
                                    if(yearString1.equals("")){
                                        ToastUtils.show(context,"请选择当前已缴日期");
                                        return;
                                    }
                                    if(yearString2.equals("")){
                                        ToastUtils.show(context,"请选择起始应缴日期");
                                        return;
                                    }
                                    if(isChoose){
                                        if(dictValue.equals("")){
                                            ToastUtils.show(context,"请选择支付方式");
                                            return;
                                        }

                                    }
                                    // The discount check is repeated because the watcher only
                                    // warns; with a discount above the due amount nothing is sent
                                    // and the dialog stays open.
                                    String discount = etJine.getText().toString();
                                    if(!receiveAmount.equals("") && !discount.equals("") && !discount.equals(".") && Double.parseDouble(discount)>Double.parseDouble(receiveAmount)){
                                        ToastUtils.show(context,"优惠金额不能大于应缴金额");
                                        return;
                                    }
                                    // Sends this one record with the discount, the paid amount as
                                    // shown, both dates and the payment mode; yearString2 fills
                                    // payIntervalEnd and yearString1 payIntervalStart, the same
                                    // pairing getTimeLong uses.
                                    List<String> list = new ArrayList<>();
                                    list.add(recordsBeans.get(position).getId());
                                    if(list.size() != 0){
                                        postPushList1(list,chargeId,etJine.getText().toString(),"初始化账单",tvShijiJine.getText().toString(),yearString2,yearString1,dictValue,desc.getText().toString());
                                    }
                                    // Shared bill state is cleared right after sending, without
                                    // waiting for the save result.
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
                                    // Cancel clears the same state so the next bill dialog starts
                                    // empty.
                                    receiveAmount = "";
                                    dataShow = "";
                                    yearString1 = "";
                                    yearString2 = "";
                                    tDialog2.dismiss();
                                }
                            });
                        }
                    })
                    .create()
                    .show();
        }else {
            // Batch bill dialog: no amount or discount fields, and all checked records share one
            // pair of dates.
            tDialog2 = new TListDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.unbound_dialog3)
                    .setGravity(Gravity.BOTTOM)
                    .setDimAmount(0.6f)
                    .setScreenWidthAspect(this,1.0f)//设置dialog的宽（传入屏幕宽的比例）
                    .setCancelOutside(false)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            getPaymentMode();
                            viewHolder.setText(R.id.tip,"请对所选的全部车位进行初始化操作，一经初始化，仅可修改优惠金额、是否已缴。请您谨慎操作！！！");
                            final TextView year1 = viewHolder.getView(R.id.year1);
                            final TextView year2 = viewHolder.getView(R.id.year2);
                            EditText desc = viewHolder.getView(R.id.desc);
                            if(!yearString1.equals("")){
                                year1.setText(yearString1);
                            }
                            if(!yearString2.equals("")){
                                year2.setText(yearString2);
                            }

                            // Span text is read from dataShow only when this dialog binds;
                            // getTimeLong's callback updates only the field references set by the
                            // single dialog.
                            viewHolder.setText(R.id.tvFeixiangName,feeName);
                            viewHolder.setText(R.id.tvJiaofeiTime,dataShow);
                            viewHolder.getView(R.id.year1).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // In batch mode the paid-up picker has no range limits.
                                    final TimePickerView timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                                        @Override
                                        public void onTimeSelect(Date date, View v) {//选中事件回调
                                            viewHolder.setText(R.id.year1,SettlementActivity.getTime(date));
                                            yearString1 = SettlementActivity.getTime(date);
                                            // The span is computed for the first checked record as
                                            // a sample; nothing is fetched when no record is
                                            // checked.
                                            if(yearString1.length()>5 && yearString2.length()>5 && firstCheckedId() != null){
                                                getTimeLong(yearString1,yearString2,firstCheckedId());
                                            }
                                        }
                                    })
                                            .setType(new boolean[]{true, true, true, false, false, false})
                                            .setCancelText("取消")//取消按钮文字
                                            .setSubmitText("确定")//确认按钮文字
                                            .setLabel("年", "月", "日", "时", "分", "秒")
                                            .build();
                                    timePickerView.show();
                                    timePickerView.setOnDismissListener(v1 -> tDialog2.show());
                                    tDialog2.dismiss();
                                }
                            });

                            viewHolder.getView(R.id.year2).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The start date needs a paid-up date first, because its range
                                    // begins the day after it; without one a toast asks for the
                                    // paid-up date.
                                    if(yearString1.equals("")){
                                        ToastUtils.show(context,"请选择当前已缴日期");
                                        return;
                                    }

                                    Calendar calendar = Calendar.getInstance();
                                    // Same fixed-offset parsing and lenient day rollover as in the
                                    // single dialog.
                                    calendar.set(Integer.parseInt(yearString1.substring(0,4)),Integer.parseInt(yearString1.substring(5,7))-1,Integer.parseInt(yearString1.substring(8,10))+1);
                                    Calendar calendar1 = Calendar.getInstance();
                                    calendar1.set(2069,12,31);

                                    final TimePickerView timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                                        @Override
                                        public void onTimeSelect(Date date, View v) {//选中事件回调
                                            viewHolder.setText(R.id.year2,SettlementActivity.getTime(date));
                                            yearString2 = SettlementActivity.getTime(date);
                                            if(yearString1.length()>5 && yearString2.length()>5 && firstCheckedId() != null){
                                                getTimeLong(yearString1,yearString2,firstCheckedId());
                                            }
                                        }
                                    })
                                            .setType(new boolean[]{true, true, true, false, false, false})
                                            .setCancelText("取消")//取消按钮文字
                                            .setSubmitText("确定")//确认按钮文字
                                            .setRangDate(calendar,calendar1)
                                            .setLabel("年", "月", "日", "时", "分", "秒")
                                            .build();
                                    timePickerView.show();
                                    timePickerView.setOnDismissListener(v1 -> tDialog2.show());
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
                                    setMore1(tDialog2,v,one,position);
                                }
                            });
                            viewHolder.getView(R.id.makesure).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(yearString1.equals("")){
                                        ToastUtils.show(context,"请选择当前已缴日期");
                                        return;
                                    }
                                    if(yearString2.equals("")){
                                        ToastUtils.show(context,"请选择起始应缴日期");
                                        return;
                                    }
                                    // Collects every checked id; with none checked nothing is
                                    // sent, but the state is still cleared and the dialog closes.
                                    List<String> list = new ArrayList<>();
                                    for (int i = 0; i < recordsBeans.size(); i++) {
                                        if(recordsBeans.get(i).isChecked()){
                                            list.add(recordsBeans.get(i).getId());
                                        }
                                    }
                                    if(list.size() != 0){
                                        // Discount, paid amount and payment mode go empty;
                                        // postPushList1 turns the empty discount into 0.00, and
                                        // isChoose, false in this mode, gives billStates 1.
                                        postPushList1(list,chargeId,"","初始化账单","",yearString2,yearString1,"",desc.getText().toString());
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
                    .create()
                    .show();
        }

    }

    /**
     * Asks the server for the span between the paid-up date and the start date for one asset,
     * along with the asset type, charge id and stored companyId. The reply's year, month, day and
     * due amount become dataShow and receiveAmount, which are then pushed into the bill dialog's
     * views where those references are set.
     */
    private void getTimeLong(String payIntervalStart,String payIntervalEnd,String assetId) {
        Map<String, Object> map = new HashMap<>();
        map.put("assetId",assetId);
        map.put("assetType",assetType);
        map.put("chargeId",chargeId);
        map.put("companyId",SpUtils.getString(context,"companyId",""));
        map.put("payIntervalEnd",payIntervalEnd);
        map.put("payIntervalStart",payIntervalStart);
        RetrofitManager.sendPostRequestJson(Constant.QUERYCHARGEBILLBILLMANUALUTIL, map, BillManualUtilBean.class, new RetrofitManager.AbstractResultHandler<BillManualUtilBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(BillManualUtilBean bean) {
                if (bean.getCode() == 1) {
                    // Leading zero units are dropped: year 0, month 2 and day 15 give 2月15日, a
                    // nonzero year keeps all three parts even when month or day is 0, and all
                    // zeros give 0.
                    if(!bean.getData().getYear().equals("0")){
                        dataShow = bean.getData().getYear()+"年"+bean.getData().getMonth()+"月"+bean.getData().getDay()+"日";
                    }else{
                        if(!bean.getData().getMonth().equals("0")){
                            dataShow = bean.getData().getMonth()+"月"+bean.getData().getDay()+"日";
                        }else{
                            if(!bean.getData().getDay().equals("0")){
                                dataShow = bean.getData().getDay()+"日";
                            }else{
                                dataShow = "0";
                            }
                        }
                    }
                    // Stored as text by concatenation; the discount watcher and submit parse it
                    // back into a number.
                    receiveAmount = ""+bean.getData().getReceiveAmount();

                    // only the single-item bill dialog binds these views
                    if(tvJiaofeiTime != null){
                        tvJiaofeiTime.setText(dataShow);
                    }
                    if(tvJine != null){
                        tvJine.setText(receiveAmount);
                    }
                    if(tvShijiJine != null){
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
     * Opens a filter popup anchored on the tapped view. Tag 5 loads lots and tag 7 loads space
     * numbers from the server, each filling the popup's list in its callback; tag 6 builds the
     * area list from data already held. The selectTag parameter, not the field of that name,
     * chooses the branch.
     */
    public void setMore(View view, final int selectTag)    {
        transformersTip = new TransformersTip(view, R.layout.layout_house_dialog) {
            @Override
            protected void initView(View view) {
                // Sets the shared recyclerView field so getArea and getParkNumber can fill this
                // popup when their responses arrive.
                recyclerView = view.findViewById(R.id.recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                if (selectTag == 5) {
                    getArea();
                } else if (selectTag == 6) {
                    // Areas come from the lot picked through getArea; when there are none a toast
                    // appears while the popup still opens.
                    if(areaListBean.size()>0){
                        ParkingAreaItemAdapter houseStatusAdapter = new ParkingAreaItemAdapter(R.layout.item_housestatus_selectwindow, areaListBean);
                        recyclerView.setAdapter(houseStatusAdapter);
                        houseStatusAdapter.setOnItemClickListener((adapter, itemView, position) -> {
                            // Picking an area clears the space-number choice, since numbers are
                            // looked up per lot and area.
                            selectTagPos6 = position;
                            selectTagPos7 = -1;
                            cellNum.setText(areaListBean.get(position));
                            transformersTip.dismissTip();
                        });
                    }else{
                        ToastUtils.show(context,"暂无数据");
                    }
                } else if (selectTag == 7) {
                    // Loads spaces for the chosen lot and area; the click guards ensure both
                    // indexes are set before this popup opens.
                    getParkNumber(parkingListBean.get(selectTagPos5).getId(),areaListBean.get(selectTagPos6));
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

    /**
     * Fetches the estate's parking lots with estateId and companyId from preferences and installs
     * a lot adapter on the list of the popup that is open.
     */
    private void getArea() {
        String estateId = (String) SpUtils.get(context,"estateId","");
        String companyId = (String) SpUtils.get(context,"companyId","");
        HashMap<String, Object> map = new HashMap<>();
        map.put("estateId", estateId);
        map.put("companyId", companyId);
        RetrofitManager.sendPostRequestJson(CommonService.getListParking, map, ParkingListBean.class, new RetrofitManager.AbstractResultHandler<ParkingListBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ParkingListBean bean) {
                if(1 == bean.getCode()){
                    parkingListBean.clear();
                    parkingListBean.addAll(bean.getData());
                    ParkingItemAdapter houseStatusAdapter = new ParkingItemAdapter(R.layout.item_housestatus_selectwindow, parkingListBean);
                    // More than six lots fixes the list height at 500 pixels so it scrolls inside
                    // the popup instead of growing.
                    if(parkingListBean.size()>6){
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, 500
                        );
                        recyclerView.setLayoutParams(layoutParams);
                    }
                    recyclerView.setAdapter(houseStatusAdapter);
                    houseStatusAdapter.setOnItemClickListener((adapter, view, position) -> {
                        // Choosing a lot resets the area and number choices and rebuilds
                        // areaListBean by splitting the lot's area field on commas: A,B,C gives
                        // three areas, and an empty field gives none.
                        selectTagPos5 = position;
                        areaListBean.clear();
                        selectTagPos6 = -1;
                        selectTagPos7 = -1;
                        buildNum.setText(parkingListBean.get(position).getName());
                        if(!TextUtils.isEmpty(parkingListBean.get(position).getArea())){
                            String[] split = parkingListBean.get(position).getArea().split(",");
                            for (int i = 0; i <split.length; i++) {
                                areaListBean.add(split[i]);
                            }
                        }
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
     * Fetches the spaces for one lot and area and fills the open popup's list; the result is shown
     * only for a response with code 1.
     */
    private void getParkNumber(String parkingId,String area) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("parkingId", parkingId);
        map.put("area", area);
        RetrofitManager.sendPostRequestJson(CommonService.getPlaceByParkingNumber, map, ParkingNumberBean.class, new RetrofitManager.AbstractResultHandler<ParkingNumberBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ParkingNumberBean bean) {
                if(1 == bean.getCode()){
                    parkingNumberListBean.clear();
                    parkingNumberListBean.addAll(bean.getData());
                    ParkingNumberItemAdapter houseStatusAdapter = new ParkingNumberItemAdapter(R.layout.item_housestatus_selectwindow, parkingNumberListBean);
                    // An empty reply closes the popup at once; the lines after it still run but
                    // have nothing to show.
                    if(parkingNumberListBean.size()==0){
                        ToastUtils.show(context,"暂无数据");
                        transformersTip.dismissTip();
                    }
                    if(parkingNumberListBean.size()>6){
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, 500
                        );
                        recyclerView.setLayoutParams(layoutParams);
                    }
                    recyclerView.setAdapter(houseStatusAdapter);
                    houseStatusAdapter.setOnItemClickListener((adapter, view, position) -> {
                        // Stores the index for the next getListData call; the list reloads only
                        // when search is tapped.
                        selectTagPos7 = position;
                        roomNum.setText(parkingNumberListBean.get(position).getNumber());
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
     * Saves an initialization date as payDeadline for the given asset ids under operationType,
     * with the remark and this screen's asset type. The server message is toasted for every result
     * received; on code 1 batch mode ends and page 1 reloads.
     */
    private void postPushList(List<String> list, String chargeId, String payDeadline,String remark,String operationType) {
        Map<String, Object> map = new HashMap<>();
        map.put("assetIds",list);
        map.put("assetType",assetType);
        map.put("chargeId",chargeId);
        map.put("operationType",operationType);
        map.put("payDeadline",payDeadline);
        map.put("remark",remark);
        RetrofitManager.sendPostRequestJson(Constant.QUERYCHARGEBILLsave, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult result) {
                ToastUtils.show(context,result.getMsg());
                if(result.getCode()==1){
                    // Leaves batch mode: shows the batch button again, hides select-all and the
                    // action, and clears checkedAll on the loaded records before the reload.
                    tvPiliang.setVisibility(View.VISIBLE);
                    llYes.setVisibility(View.GONE);
                    tvClick.setVisibility(View.GONE);
                    for (PayedListBean1.DataBean.RecordsBean recordsBean : recordsBeans) {
                        recordsBean.setCheckedAll(false);
                    }
                    adapter.notifyDataSetChanged();
                    // Reloads from page 1 so the list reflects the save.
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
     * Submits a bill setup for the given assets. billStates is 0 when isChoose is true and 1
     * otherwise, so the paid or unpaid choice must be settled before this call; an empty discount
     * goes as 0.00 and other values pass through as given. On code 1 page 1 reloads, but unlike
     * postPushList batch mode stays on.
     */
    private void postPushList1(List<String> list, String chargeId, String deductionAmount,String operationType,String payAmount,String payIntervalEnd,String payIntervalStart,String paymentMode,String remark) {
        Map<String, Object> map = new HashMap<>();
        map.put("assetIds",list);
        if(isChoose){
            map.put("billStates",0);
        }else {
            map.put("billStates",1);
        }
        map.put("chargeId",chargeId);
        map.put("deductionAmount",deductionAmount.equals("")?"0.00":deductionAmount);
        map.put("operationType",operationType);
        map.put("payAmount",payAmount);
        map.put("payIntervalEnd",payIntervalEnd);
        map.put("payIntervalStart",payIntervalStart);
        map.put("paymentMode",paymentMode);
        map.put("remark",remark);
        RetrofitManager.sendPostRequestJson(Constant.QUERYCHARGEBILLMANUAL, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult result) {
                ToastUtils.show(context,result.getMsg());
                if(result.getCode() == 1){
                    pageIndex = 1;
                    getListData(pageIndex);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press clears every kept dialog value, both bill dates, the span, the due amount
        // and the date parts, before the key goes to the default handling.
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
     * Shows the initialization-type menu over the given dialog. The date option opens diaLogShow1
     * and the other opens diaLogShow2 with the same mode and position; then the given dialog and
     * the menu close.
     */
    public void setMore1(TDialog tDialog2,View view,String one,int position)    {
        transformersTip1 = new TransformersTip(view, R.layout.layout_house_dialog) {
            @Override
            protected void initView(View view) {
                RecyclerView recycler = view.findViewById(R.id.recycler);
                recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                // Cleared before adding, so reopening the menu never doubles the options.
                list5.clear();
                list5.add("初始化日期");
                list5.add("初始化账单");
                SelectNumberWindowAdapter2 houseStatusAdapter = new SelectNumberWindowAdapter2(R.layout.item_housestatus_selectwindow, list5);
                recycler.setAdapter(houseStatusAdapter);
                houseStatusAdapter.setOnItemClickListener((adapter, itemView, position1) -> {
                    // The choice is made by comparing text with the option just added, so the two
                    // literals must stay identical.
                    if(list5.get(position1).equals("初始化日期")){
                        diaLogShow1(one,position);
                    }else{
                        diaLogShow2(one,position);
                    }
                    // The tDialog2 parameter hides the field of that name, so this closes the
                    // dialog open when the menu was shown even after diaLogShow2 has put its new
                    // dialog in the field.
                    tDialog2.dismiss();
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
     * Returns the id of the first checked loaded record, or null when none is checked or the list
     * is empty; the batch bill dialog uses it as the sample asset for getTimeLong.
     */
    private String firstCheckedId() {
        for (PayedListBean1.DataBean.RecordsBean recordsBean : recordsBeans) {
            if (recordsBean.isChecked()) {
                return recordsBean.getId();
            }
        }
        return null;
    }

    /**
     * Loads the payment-mode dictionary into dataBeanList, replacing the old entries; a response
     * with another code leaves the list unchanged.
     */
    private void getPaymentMode(){
        String paymentMode = Constant.GETDICTDATATREELISTBYDICTTYPE+"?dictType=payment_mode";
        RetrofitManager.sendGetRequest(paymentMode, PaymentModeBean.class, new RetrofitManager.AbstractResultHandler<PaymentModeBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(PaymentModeBean bean) {
                if(bean.getCode()==1){
                    dataBeanList.clear();
                    dataBeanList.addAll(bean.getData());
                    // drop the payment mode with dict value "7"
                    for (Iterator<PaymentModeBean.DataBean> iterator = dataBeanList.iterator(); iterator.hasNext();) {
                        PaymentModeBean.DataBean dataBean = iterator.next();
                        if(dataBean.getDictValue().equals("7")){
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
