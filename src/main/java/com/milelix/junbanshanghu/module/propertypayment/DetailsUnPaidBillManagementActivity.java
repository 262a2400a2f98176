/*
 * Shows the detail of one unpaid charge, picked by intent extras, together with the current
 * owner's rooms and parking places. initView reads the extras, shows either the water (LIVING)
 * block or the property-fee block, and fetches that bill by its id. It then places the room and
 * parking adapters into the two RecyclerViews in an order set by arreaType. It also looks up the
 * owners of the room or parking place. The first owner's userId feeds getAsset, which fills the
 * shared room and parking lists, and the switch dialog can later choose another owner from the
 * same owner list and reload the assets.
 */
package com.milelix.junbanshanghu.module.propertypayment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.propertypayment.adapter.ChangeIdAdapter;
import com.milelix.junbanshanghu.module.propertypayment.adapter.DetailParkUnpaidBillAdapter;
import com.milelix.junbanshanghu.module.propertypayment.adapter.DetailUnpaidBillAdapter;
import com.milelix.junbanshanghu.module.propertypayment.bean.OwenListBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.UnPaidAssetBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.UnPaidBillDetailBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.UnpaidBillLifeDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 物业费用催收明细
 */
public class DetailsUnPaidBillManagementActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv_park)
    RecyclerView rvPark;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_fee_name)
    TextView tvFeeName;
    @BindView(R.id.tv_unpayamount)
    TextView tvUnpayamount;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_underpayment)
    TextView tvUnderpayment;
    @BindView(R.id.tv_enddate)
    TextView tvEnddate;
    @BindView(R.id.tv_unpaytime)
    TextView tvUnpaytime;
    @BindView(R.id.tv_new_time)
    TextView tvNewTime;
    @BindView(R.id.ll_water)
    LinearLayout ll_water; // 水费
    @BindView(R.id.ll_property)
    LinearLayout ll_property;//物业费
    @BindView(R.id.tv_water_meter)
    TextView tv_water_meter;
    @BindView(R.id.tv_water_pay)
    TextView tv_water_pay;
    @BindView(R.id.tv_water_discount)
    TextView tv_water_discount;
    @BindView(R.id.tv_water_real_amount)
    TextView tv_water_real_amount;
    @BindView(R.id.tv_water_time)
    TextView tv_water_time;
    @BindView(R.id.tv_water_number)
    TextView tv_water_number;
    @BindView(R.id.tv_water_curtime)
    TextView tv_water_curtime;
    @BindView(R.id.tv_water_curnumber)
    TextView tv_water_curnumber;
    @BindView(R.id.tv_total_payableamount)
    TextView tv_total_payableamount;
    @BindView(R.id.tv_total_discount_amount)
    TextView tv_total_discount_amount;
    @BindView(R.id.tv_total_real_amount)
    TextView tv_total_real_amount;
    @BindView(R.id.tv_feeid)
    TextView tv_feeid;
    /**
     * Created in initView over roomListDTOS and parkingPlaceListDTOS. Which RecyclerView shows
     * each adapter depends on arreaType.
     */
    DetailUnpaidBillAdapter detailUnpaidBillAdapter;
    DetailParkUnpaidBillAdapter parkDetailFeeCollectionAdapter;
    /**
     * Filled by getUser_2 or getPlace and shared with the switch dialog, whose item clicks set the
     * check flags on these same objects.
     */
    private List<OwenListBean.DataDTO> owenerListBeans = new ArrayList<>();
    private String roomId = "";
    private String billId = "";

    /**
     * Fields below are filled from intent extras in initView, except userId and ownerName, which
     * come from the owner lookup or the switch dialog.
     */
    private String assetId = "";
    private String chargeType = "";
    private String assetType = "";
    private String estateId = "";
    /**
     * Owner whose assets getAsset requests; an empty value makes the callers hide both lists
     * instead of requesting.
     */
    private String userId = "";
    private String ownerName = "";
    private String arreaType = "";
    /**
     * Serial of the bill's own room or parking place; getAsset moves entries with this serial to
     * the front of their list.
     */
    private String serial = "";
    /**
     * Held in fields so the dialog's own button handlers can dismiss the instance that contains
     * them.
     */
    TDialog tDialog;
    public TDialog tDialogs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_details_unpaid_bill_management;
    }

    /**
     * Entry point for all loading; initLoad is empty, so every request on this screen starts from
     * here or from the switch dialog.
     */
    @Override
    public void initView() {
        //物业费费用催收明细

        estateId = SpUtils.getString(this, "estateId", "");
        // arreaType is dereferenced directly below, so the intent must supply it; the other extras
        // may be absent without a crash in this method.
        roomId = getIntent().getStringExtra("roomId");
        billId = getIntent().getStringExtra("id");
        arreaType = getIntent().getStringExtra("arreaType");
        serial = getIntent().getStringExtra("serial");
        chargeType = getIntent().getStringExtra("chargeType");
        assetId = getIntent().getStringExtra("assetId");
        assetType = getIntent().getStringExtra("assetType");
        title.setText("详情");
        rv.setLayoutManager(new LinearLayoutManager(DetailsUnPaidBillManagementActivity.this));
        rvPark.setLayoutManager(new LinearLayoutManager(DetailsUnPaidBillManagementActivity.this));
        // Only the exact value "LIVING" selects the water layout and the life-charge endpoint; any
        // other or missing chargeType uses the property-fee path.
        if ("LIVING".equals(chargeType)) {
            ll_property.setVisibility(View.GONE);
            ll_water.setVisibility(View.VISIBLE);
            //水费
            getWaterBill();
        } else {
            ll_property.setVisibility(View.VISIBLE);
            ll_water.setVisibility(View.GONE);
            getBill();
        }

        // The lists are field initializers, so they already exist here. getAsset mutates these
        // same list objects and then notifies, rather than replacing them.
        detailUnpaidBillAdapter = new DetailUnpaidBillAdapter(R.layout.rv_item_collect_fee, roomListDTOS);

        parkDetailFeeCollectionAdapter = new DetailParkUnpaidBillAdapter(R.layout.rv_item_collect_fee, parkingPlaceListDTOS);

        detailUnpaidBillAdapter.setFirst(arreaType);
        parkDetailFeeCollectionAdapter.setFirst(arreaType);

        // For ROOM the room list sits in the upper rv and parking below; PARKING swaps them. Any
        // other value sets no adapters and starts no owner lookup.
        if (arreaType.equals("ROOM")) {
            rv.setAdapter(detailUnpaidBillAdapter);
            rvPark.setAdapter(parkDetailFeeCollectionAdapter);
            getUser_2();

        } else if (arreaType.equals("PARKING")) {
            rv.setAdapter(parkDetailFeeCollectionAdapter);
            rvPark.setAdapter(detailUnpaidBillAdapter);
            getPlace();
        }

    }

    private void getWaterBill() {
        // The bill id is appended straight onto the life-charge path. Only code 1 updates the
        // views; other codes and failures leave the layout as inflated.
        RetrofitManager.sendGetRequest(CommonService.chargeLifeFindById + billId, UnpaidBillLifeDetailBean.class, new RetrofitManager.AbstractResultHandler<UnpaidBillLifeDetailBean>(this) {

            @Override
            public void onResult(UnpaidBillLifeDetailBean unPaidBillDetailBean) {
                if (1 == unPaidBillDetailBean.getCode()) {
                    tvFeeName.setText(unPaidBillDetailBean.getData().getChargeName()); // 名称
                    tv_feeid.setText(unPaidBillDetailBean.getData().getId()); // id
                    tv_water_time.setText(unPaidBillDetailBean.getData().getPreDate()); // 上次抄表时间
                    // Readings and the billed quantity get a litre suffix, and the amounts below
                    // get a yuan suffix, by plain string concatenation of the returned values.
                    tv_water_number.setText(unPaidBillDetailBean.getData().getPrePointer()+ "升"); // 上次读数
                    tv_water_curtime.setText(unPaidBillDetailBean.getData().getCurDate()); // 本次抄表时间
                    tv_water_curnumber.setText(unPaidBillDetailBean.getData().getCurPointer()+ "升"); // 本次读数
                    tv_water_meter.setText(unPaidBillDetailBean.getData().getCurMeter()+ "升"); // 计费吨数
                    tv_water_pay.setText(unPaidBillDetailBean.getData().getReceiveAmount()+ "元"); // 当前应缴费用

                    tv_water_discount.setText(unPaidBillDetailBean.getData().getDeductionAmount()+ "元"); // 优惠金额
                    tv_water_real_amount.setText(unPaidBillDetailBean.getData().getPayAmount()+ "元"); // 实际缴费
                    tv_total_payableamount.setText(unPaidBillDetailBean.getData().getReceiveAmountAll()+ "元"); // 总应缴费用
                    tv_total_discount_amount.setText(unPaidBillDetailBean.getData().getDeductionAmountAll()+ "元"); // 优惠金额
                    tv_total_real_amount.setText(unPaidBillDetailBean.getData().getPayAmountAll()+ "元"); // 总实际缴费

                    tvNewTime.setText(unPaidBillDetailBean.getData().getCrDate()); //生成时间

                    // tvDate shows the device's current date as year-month-day, not a date from
                    // the response.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = Calendar.getInstance().getTime();
                    tvDate.setText(dateFormat.format(date));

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

    private void getBill() {
        // Same pattern as getWaterBill but against the property-charge path, filling the property
        // block's views.
        RetrofitManager.sendGetRequest(CommonService.chargeFindById + billId, UnPaidBillDetailBean.class, new RetrofitManager.AbstractResultHandler<UnPaidBillDetailBean>(this) {

            @Override
            public void onResult(UnPaidBillDetailBean unPaidBillDetailBean) {
                if (1 == unPaidBillDetailBean.getCode()) {
                    tv_feeid.setText(unPaidBillDetailBean.getData().getOrderNo()); // id
                    tvFeeName.setText(unPaidBillDetailBean.getData().getChargeName()); //物业费
                    tvEnddate.setText(unPaidBillDetailBean.getData().getPaymentTime()); // 缴费时间
                    // Each interval bound keeps only the text before its first space, and the two
                    // are joined with a hyphen: a start of "A 00:00:00" and an end of "B 23:59:59"
                    // display as "A-B".
                    tvUnderpayment.setText(unPaidBillDetailBean.getData().getPayIntervalStart().split(" ")[0] + "-" + unPaidBillDetailBean.getData().getPayIntervalEnd().split(" ")[0]); // 缴费区间
                    tvStatus.setText(unPaidBillDetailBean.getData().getReceiveAmount() + "元"); // 应缴金额
                    tvUnpaytime.setText(unPaidBillDetailBean.getData().getDeductionAmount() + "元"); // 优惠
                    tvUnpayamount.setText(unPaidBillDetailBean.getData().getPayAmount() + "元"); // 实际缴费
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    tvNewTime.setText(unPaidBillDetailBean.getData().getCrTime()); //生成时间
                    Date date = Calendar.getInstance().getTime();
                    tvDate.setText(dateFormat.format(date));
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
     * Backing lists for both adapters, cleared and refilled in place by getAsset.
     */
    List<UnPaidAssetBean.DataDTO.RoomListDTO> roomListDTOS = new ArrayList<>();
    List<UnPaidAssetBean.DataDTO.ParkingPlaceListDTO> parkingPlaceListDTOS = new ArrayList<>();

    private void getAsset() {
        // estateId is appended directly after the findAllManual prefix, followed by userId, the
        // stored companyId and billId as further query parameters, so the result depends on the
        // userId current at call time.
        RetrofitManager.sendGetRequest(CommonService.findAllManual + estateId + "&userId=" + userId + "&companyId=" + SpUtils.get(context, "companyId", "") + "&id=" + billId, UnPaidAssetBean.class, new RetrofitManager.AbstractResultHandler<UnPaidAssetBean>(this) {

            @Override
            public void onResult(UnPaidAssetBean unPaidAssetBean) {
                if (1 == unPaidAssetBean.getCode()) {

                    // getAsset can run again after an owner switch, so both lists are emptied
                    // first; otherwise entries from the earlier owner would remain and repeat.
                    roomListDTOS.clear();
                    parkingPlaceListDTOS.clear();
                    if (arreaType.equals("ROOM")) {

                        // 与当前编号相同的房间排在最前
                        for (UnPaidAssetBean.DataDTO.RoomListDTO roomListDTO : unPaidAssetBean.getData().getRoomList()) {
                            if (roomListDTO.getSerial().equals(serial)) {
                                roomListDTOS.add(roomListDTO);
                            }
                        }

                        for (UnPaidAssetBean.DataDTO.RoomListDTO roomListDTO : unPaidAssetBean.getData().getRoomList()) {
                            if (!roomListDTO.getSerial().equals(serial)) {
                                roomListDTOS.add(roomListDTO);
                            }
                        }

                        // The list of the other asset type is copied in the server's order without
                        // reordering.
                        parkingPlaceListDTOS.addAll(unPaidAssetBean.getData().getParkingPlaceList());

                    } else {

                        // 与当前编号相同的车位排在最前
                        for (UnPaidAssetBean.DataDTO.ParkingPlaceListDTO parkingPlaceListDTO : unPaidAssetBean.getData().getParkingPlaceList()) {
                            if (parkingPlaceListDTO.getSerial().equals(serial)) {
                                parkingPlaceListDTOS.add(parkingPlaceListDTO);
                            }
                        }

                        for (UnPaidAssetBean.DataDTO.ParkingPlaceListDTO parkingPlaceListDTO : unPaidAssetBean.getData().getParkingPlaceList()) {
                            if (!parkingPlaceListDTO.getSerial().equals(serial)) {
                                parkingPlaceListDTOS.add(parkingPlaceListDTO);
                            }
                        }
                        roomListDTOS.addAll(unPaidAssetBean.getData().getRoomList());
                    }

                    // Both adapters are notified; the list of the bill's own asset type is in rv.
                    // An empty list just hides its RecyclerView.
                    detailUnpaidBillAdapter.notifyDataSetChanged();
                    parkDetailFeeCollectionAdapter.notifyDataSetChanged();
                    // Picks the list each RecyclerView currently displays, following the same
                    // ROOM/PARKING swap made in initView, so visibility follows that
                    // RecyclerView's own data.
                    List<?> upperList = arreaType.equals("ROOM") ? roomListDTOS : parkingPlaceListDTOS;
                    List<?> lowerList = arreaType.equals("ROOM") ? parkingPlaceListDTOS : roomListDTOS;
                    if (upperList.size() > 0) {
                        rv.setVisibility(View.VISIBLE);
                    } else {
                        rv.setVisibility(View.GONE);

                    }

                    if (lowerList.size() > 0) {
                        rvPark.setVisibility(View.VISIBLE);
                    } else {
                        rvPark.setVisibility(View.GONE);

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

    private void getUser_2() {
        // The roomId extra is appended to the room-owner path. Owners are appended to
        // owenerListBeans, not replacing it, and the first owner becomes the displayed and queried
        // owner.
        RetrofitManager.sendGetRequest(CommonService.listRoomOwner + roomId, OwenListBean.class, new RetrofitManager.AbstractResultHandler<OwenListBean>(this) {

            @Override
            public void onResult(OwenListBean ownerListBean) {
                if (1 == ownerListBean.getCode()) {
                    if (ownerListBean.getData() != null) {
                        owenerListBeans.addAll(ownerListBean.getData());

                        // With an empty owner list, nothing here changes: no name is shown and
                        // getAsset is not called.
                        if (ownerListBean.getData().size() > 0) {
                            tvName.setText("当前业主: " + ownerListBean.getData().get(0).getOwnerName());
                            userId = ownerListBean.getData().get(0).getUserId();
                            // Assets are only requested for a non-empty userId; otherwise both
                            // asset lists are hidden.
                            if (!TextUtils.isEmpty(userId)) {
                                getAsset();
                            } else {
                                rv.setVisibility(View.GONE);
                                rvPark.setVisibility(View.GONE);
                            }
                        }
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

    private void getPlace() {
        // Same flow as getUser_2 but against the place-owner path, still keyed by the roomId
        // extra.
        RetrofitManager.sendGetRequest(CommonService.listPlaceOwner + roomId, OwenListBean.class, new RetrofitManager.AbstractResultHandler<OwenListBean>(this) {

            @Override
            public void onResult(OwenListBean ownerListBean) {
                if (1 == ownerListBean.getCode()) {

                    if (ownerListBean.getData() != null) {
                        owenerListBeans.addAll(ownerListBean.getData());

                        if (ownerListBean.getData().size() > 0) {
                            tvName.setText("当前业主: " + ownerListBean.getData().get(0).getOwnerName());
                            userId = ownerListBean.getData().get(0).getUserId();
                            if (!TextUtils.isEmpty(userId)) {
                                getAsset();
                            } else {
                                rv.setVisibility(View.GONE);
                                rvPark.setVisibility(View.GONE);
                            }
                        }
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
     * Every id except rlBack and tv_change only opens an explanatory text; tv_change opens the
     * owner switch dialog.
     */
    @OnClick({R.id.tv_tip, R.id.tv_change, R.id.tv_tip2, R.id.tv_tip3, R.id.tv_unpaid, R.id.tv_unpaid_tip, R.id.rlBack, R.id.tv_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_change:
                setDialog();
                break;
            case R.id.tv_time:
                setTip("应缴时长:用户应向物业公司补缴费用的时长。");
                break;
            case R.id.tv_tip:
                setTip("应缴金额：系统根据计算规则算出的用户应向物业公司补缴费用的金额。");
                break;
            case R.id.tv_tip2:
                setTip("实际应缴：实际应缴 = 应缴金额 - 优惠金额");
                break;
            case R.id.tv_tip3:
                setTip("生成时间：生成该笔未缴账单的时间。");
                break;
            case R.id.tv_unpaid:
                setTip("应缴区间：用户应向物业公司补缴物业费的周期。");
                break;
            case R.id.tv_unpaid_tip:
                setTip("优惠金额：物业公司工作人员手动设置的优惠金额。");
                break;
        }
    }

    @Override
    public void setTip(String tip) {
        // Each call builds a new centred dialog and overwrites tDialogs, so the OK handler
        // dismisses the dialog it was bound in. Tapping outside does not close it.
        tDialogs = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_tip)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)     //设置弹窗透明度
                .setScreenWidthAspect(this, 0.8f)
                .setCancelableOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvName, tip);
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialogs.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialogs.show();
    }

    private void setDialog() {

        // Bottom sheet listing owenerListBeans. A tap only marks the choice; the shown name and
        // the asset reload change when confirm is pressed.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_change_id)
                .setGravity(Gravity.BOTTOM)//底部弹出
                .setDimAmount(0.6f)     //设置弹窗透明度
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView recyclerView = viewHolder.getView(R.id.rv);

                        recyclerView.setLayoutManager(new LinearLayoutManager(DetailsUnPaidBillManagementActivity.this));
                        ChangeIdAdapter changeIdAdapter = new ChangeIdAdapter(R.layout.rv_item_change_id, owenerListBeans);
                        recyclerView.setAdapter(changeIdAdapter);
                        changeIdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Clears every check flag before setting the tapped one, so only
                                // one owner is marked, then redraws the list.
                                for (OwenListBean.DataDTO bean : owenerListBeans) {
                                    bean.setCheck(false);
                                }
                                owenerListBeans.get(position).setCheck(true);
                                changeIdAdapter.notifyDataSetChanged();
                                // ownerName and userId take the tapped owner immediately. Cancel
                                // dismisses without restoring userId.
                                ownerName = owenerListBeans.get(position).getOwnerName();
                                userId = owenerListBeans.get(position).getUserId();
                            }
                        });
                        viewHolder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // ownerName starts empty, so confirming without tapping an owner
                                // shows the label with no name, while userId keeps its earlier
                                // value and the assets are reloaded for it.
                                tvName.setText("当前业主: " + ownerName);

                                tDialog.dismiss();

                                // Same rule as the owner lookups: an empty userId hides both lists
                                // instead of calling getAsset.
                                if (TextUtils.isEmpty(userId)) {
                                    rv.setVisibility(View.GONE);

                                    rvPark.setVisibility(View.GONE);

                                } else {
                                    getAsset();
                                }
                            }
                        });
                    }
                })
                .create();
        tDialog.show();

    }

    /**
     * Left empty; all requests start from initView and the dialogs.
     */
    @Override
    public void initLoad() {

    }
}
