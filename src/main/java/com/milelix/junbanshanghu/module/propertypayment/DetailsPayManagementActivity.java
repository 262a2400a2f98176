/*
 * Shows the details of one paid bill, the owner linked to its room or parking place, and that
 * owner's rooms and parking places. initView reads the intent extras and starts two independent
 * requests. getWaterBill fills the bill fields. getUser_2 or getPlace, chosen by arreaType, loads
 * the owners; the first owner's userId then drives getAsset. getAsset refills the two shared lists
 * behind both adapters. The owner-switch dialog rewrites userId and ownerName and reruns getAsset,
 * while the tip buttons open explanatory dialogs.
 */
package com.milelix.junbanshanghu.module.propertypayment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
import com.milelix.junbanshanghu.module.propertypayment.adapter.DetailPaidBillAdapter;
import com.milelix.junbanshanghu.module.propertypayment.adapter.DetailParkPaidBillAdapter;
import com.milelix.junbanshanghu.module.propertypayment.bean.OwenListBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.PaidAssetBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.PaidBillDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DetailsPayManagementActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_water_curnumber)
    TextView tv_water_curnumber;
    @BindView(R.id.tv_water_discount)
    TextView tv_water_discount;
    @BindView(R.id.tv_water_meter)
    TextView tv_water_meter;
    @BindView(R.id.tv_water_number)
    TextView tv_water_number;
    @BindView(R.id.tv_water_pay)
    TextView tv_water_pay;
    @BindView(R.id.tv_water_real_amount)
    TextView tv_water_real_amount;
    @BindView(R.id.tv_water_curtime)
    TextView tv_water_curtime;
    @BindView(R.id.tv_water_time)
    TextView tv_water_time;
    @BindView(R.id.tv_total_payableamount)
    TextView tv_total_payableamount;
    @BindView(R.id.tv_total_real_amount)
    TextView tv_total_real_amount;
    @BindView(R.id.tv_total_discount_amount)
    TextView tv_total_discount_amount;

    @BindView(R.id.tv_new_time)
    TextView tvNewTime;
    @BindView(R.id.tv_feeid)
    TextView tvFeeId;
    @BindView(R.id.tv_fee_name)
    TextView tvFeeName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rv_park)
    RecyclerView rvPark;
    /**
     * The tip dialog is kept in a field so its OK listener can dismiss it; every setTip call
     * replaces it with a new instance.
     */
    public TDialog tDialogs;

    /**
     * Owners appended by getUser_2 or getPlace. The same list backs ChangeIdAdapter, so a clicked
     * position in the dialog indexes straight into it. No code here clears it.
     */
    private List<OwenListBean.DataDTO> owenerListBeans = new ArrayList<>();
    private String roomId = "";//房间id
    private String billId = "";//账单id
    private String assetId = "";//资产id
    private String chargeType = "";//收费类型
    private String assetType = "";//资产类型
    private String estateId = "";
    /**
     * Set from the first returned owner, then from the dialog selection; while it is empty,
     * getAsset is not called and both lists are hidden.
     */
    private String userId = "";
    /**
     * Assigned only by a dialog item click, so confirming before picking anyone shows the label
     * with whatever value was last stored, initially empty.
     */
    private String ownerName = "";
    private String arreaType = "";//判断是房间还是车位
    /**
     * getAsset compares this against each asset's serial to move the bill's own asset to the front
     * of its list.
     */
    private String serial = "";//当前账单所属资产的序号
    /**
     * Room adapter; both adapters share the rv_item_collect_fee row layout and get their
     * RecyclerView from arreaType.
     */
    DetailPaidBillAdapter detailUnpaidBillAdapter;
    DetailParkPaidBillAdapter parkDetailFeeCollectionAdapter;
    /**
     * Owned by the activity and handed to the adapters by reference, so getAsset mutates them in
     * place and then only notifies.
     */
    List<PaidAssetBean.DataDTO.RoomListDTO> roomListDTOS = new ArrayList<>();
    List<PaidAssetBean.DataDTO.ParkingPlaceListDTO> parkingPlaceListDTOS = new ArrayList<>();

    /**
     * The owner-switch dialog is kept in a field so the cancel and confirm listeners can dismiss
     * it.
     */
    TDialog tDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_paid_bill_detail;
    }


    /**
     * Extras are read first because every request URL below is built from billId, roomId or
     * estateId.
     */
    @Override
    public void initView() {

        estateId = SpUtils.getString(this, "estateId", "");
        roomId = getIntent().getStringExtra("roomId");
        billId = getIntent().getStringExtra("id");
        arreaType = getIntent().getStringExtra("arreaType");
        serial = getIntent().getStringExtra("serial");
        chargeType = getIntent().getStringExtra("chargeType");
        assetId = getIntent().getStringExtra("assetId");
        assetType = getIntent().getStringExtra("assetType");

        title.setText("已缴明细");

        rv.setLayoutManager(new LinearLayoutManager(this));
        rvPark.setLayoutManager(new LinearLayoutManager(this));

        // Only writes TextViews, so it doesn't depend on the adapters created after it or on the
        // owner chain.
        getWaterBill();


        detailUnpaidBillAdapter = new DetailPaidBillAdapter(R.layout.rv_item_collect_fee, roomListDTOS);
        parkDetailFeeCollectionAdapter = new DetailParkPaidBillAdapter(R.layout.rv_item_collect_fee, parkingPlaceListDTOS);
        // Both adapters receive the same arreaType, whichever RecyclerView they end up in.
        detailUnpaidBillAdapter.setFirst(arreaType);
        parkDetailFeeCollectionAdapter.setFirst(arreaType);

        // ROOM puts rooms in the upper rv and parking places in rvPark; PARKING swaps them. Any
        // other value attaches no adapter and starts no owner request.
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


    /**
     * Nothing loads here; all loading starts from initView.
     */
    @Override
    public void initLoad() {

    }

    /**
     * 获取已缴账单详情
     */
    private void getWaterBill() {

        // The bill is fetched by appending billId directly to the getBillPaidDetail path.
        RetrofitManager.sendGetRequest(CommonService.getBillPaidDetail + billId,
                PaidBillDetailBean.class, new RetrofitManager.AbstractResultHandler<PaidBillDetailBean>(this) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {

                    }


                    @Override
                    public void onResult(PaidBillDetailBean bean) {
                        // Only code 1 fills the views; other codes leave the layout's default text
                        // unchanged.
                        if (1 == bean.getCode()) {

                            tvFeeName.setText(bean.getData().getChargeName());
                            tvFeeId.setText(bean.getData().getId());

                            tv_water_time.setText(bean.getData().getPaymentTime());
                            tv_water_number.setText(bean.getData().getPaymentCycle());

                            // The view ids don't match the content: tv_water_curtime gets the
                            // receivable amount, tv_water_curnumber the discount, tv_water_meter
                            // the paid amount and tv_water_pay the deduction, each with the 元
                            // suffix.
                            tv_water_curtime.setText(bean.getData().getReceiveAmount() + "元");
                            tv_water_curnumber.setText(bean.getData().getDiscountAmount() + "元");
                            tv_water_meter.setText(bean.getData().getPaidAmount() + "元");
                            tv_water_pay.setText(bean.getData().getDeductionAmount() + "元");
                            // The discount and real-amount views receive the collecting company
                            // name and the employee name as plain text.
                            tv_water_discount.setText(bean.getData().getReceiveCompanyName());
                            tv_water_real_amount.setText(bean.getData().getEmployeeName());

                            tv_total_payableamount.setText(bean.getData().getJunBanNumber());
                            // payMode 1 is labelled online and every other value offline, followed
                            // by the server's payment mode text after a hyphen.
                            if (1 == bean.getData().getPayMode()) {
                                tv_total_discount_amount.setText("线上支付-" + bean.getData().getPaymentModeStr());

                            } else {
                                tv_total_discount_amount.setText("线下支付-" + bean.getData().getPaymentModeStr());

                            }
                            tv_total_real_amount.setText(bean.getData().getPayTime());

                            tvNewTime.setText(bean.getData().getPayUserName());
                            // This is the device's current date in yyyy-MM-dd form, not the
                            // payment time, which is shown separately above.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                            Date date = Calendar.getInstance().getTime();
                            tvDate.setText("当前时间：" + simpleDateFormat.format(date));

                        }
                    }
                });
    }


    /**
     * The query combines estateId, the current userId, the stored companyId and billId. Callers
     * only invoke it after checking that userId is non-empty, so it runs once an owner is known.
     */
    private void getAsset() {

        RetrofitManager.sendGetRequest(CommonService.getBillLogDetail + estateId + "&userId=" + userId + "&companyId=" + SpUtils.get(context, "companyId", "")
                        + "&id=" + billId,
                PaidAssetBean.class, new RetrofitManager.AbstractResultHandler<PaidAssetBean>(this) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {

                    }


                    @Override
                    public void onResult(PaidAssetBean bean) {
                        if (1 == bean.getCode()) {
                            //清理当前数据
                            roomListDTOS.clear();
                            parkingPlaceListDTOS.clear();

                            if (arreaType.equals("ROOM")) {
                                //还有房间的条件下执行
                                for (PaidAssetBean.DataDTO.RoomListDTO dto : bean.getData().getRoomList()) {

                                    if (dto.getSerial().equals(serial)) {
                                        roomListDTOS.add(dto);
                                    }

                                }
                                for (PaidAssetBean.DataDTO.RoomListDTO dto : bean.getData().getRoomList()) {

                                    if (!dto.getSerial().equals(serial)) {
                                        roomListDTOS.add(dto);
                                    }

                                }
                                // The other asset type is appended unchanged in server order.
                                parkingPlaceListDTOS.addAll(bean.getData().getParkingPlaceList());
                            } else {
                                for (PaidAssetBean.DataDTO.ParkingPlaceListDTO dto : bean.getData().getParkingPlaceList()) {
                                    if (dto.getSerial().equals(serial)) {
                                        parkingPlaceListDTOS.add(dto);
                                    }
                                }
                                for (PaidAssetBean.DataDTO.ParkingPlaceListDTO dto : bean.getData().getParkingPlaceList()) {
                                    if (!dto.getSerial().equals(serial)) {
                                        parkingPlaceListDTOS.add(dto);
                                    }
                                }
                                roomListDTOS.addAll(bean.getData().getRoomList());
                            }

                            // Both lists may have changed, so both adapters are refreshed.
                            detailUnpaidBillAdapter.notifyDataSetChanged();
                            parkDetailFeeCollectionAdapter.notifyDataSetChanged();
                            // These choices mirror the adapter swap in initView, so each list's
                            // emptiness controls the RecyclerView it is shown in.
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
                });

    }

    /**
     * 获取当前房间下所有业主
     */
    private void getUser_2() {

        // Owners are looked up by appending roomId to the listRoomOwner path; the first returned
        // owner becomes the current one.
        RetrofitManager.sendGetRequest(CommonService.listRoomOwner + roomId,
                OwenListBean.class, new RetrofitManager.AbstractResultHandler<OwenListBean>(this) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {

                    }


                    @Override
                    public void onResult(OwenListBean bean) {
                        if (1 == bean.getCode()) {
                            if (bean.getData() != null) {
                                // Appends rather than replaces. Only the single call from initView
                                // fills the list in this code.
                                owenerListBeans.addAll(bean.getData());
                                // An empty owner list changes nothing: the label and both
                                // RecyclerViews stay as laid out, and getAsset never runs.
                                if (bean.getData().size() > 0) {
                                    tvName.setText("当前业主: " + bean.getData().get(0).getOwnerName());
                                    userId = bean.getData().get(0).getUserId();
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
                });
    }

    /**
     * 获取当前车位下所有业主
     */
    private void getPlace() {

        // The parking-place lookup mirrors getUser_2 but uses the listPlaceOwner path, still keyed
        // by the roomId extra.
        RetrofitManager.sendGetRequest(CommonService.listPlaceOwner + roomId,
                OwenListBean.class, new RetrofitManager.AbstractResultHandler<OwenListBean>(this) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {

                    }


                    @Override
                    public void onResult(OwenListBean bean) {
                        if (1 == bean.getCode()) {
                            if (bean.getData() != null) {
                                owenerListBeans.addAll(bean.getData());
                                if (bean.getData().size() > 0) {
                                    tvName.setText("当前业主: " + bean.getData().get(0).getOwnerName());
                                    userId = bean.getData().get(0).getUserId();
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
                });
    }


    /**
     * rlBack closes the screen, tv_change opens the owner switcher, and each tip id shows one
     * fixed explanation string.
     */
    @OnClick({R.id.rlBack, R.id.tv_change, R.id.tip1, R.id.tip2, R.id.tip3, R.id.tip4, R.id.tip5, R.id.tip6,R.id.tip7})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_change:
                setDialog();
                break;
            case R.id.tip1:
                setTip("缴费时长:用户缴费的时长。");
                break;
            case R.id.tip2:
                setTip("缴费区间：用户向物业公司缴纳物业费的周期。");
                break;
            case R.id.tip3:
                setTip("应缴金额：系统根据计算规则算出的用户应向物业公司缴纳费用的金额。");
                break;
            case R.id.tip4:
                setTip("优惠金额：物业公司工作人员手动设置的优惠金额。");
                break;
            case R.id.tip5:
                setTip("实缴金额：实缴金额 = 应缴金额 - 优惠金额。");
                break;
            case R.id.tip6:
                setTip("抵扣金额：用户在消费时，使用君办平台优惠补贴等抵扣的费用金额，与物业公司实际收益无关。");
                break;
            case R.id.tip7:
                setTip("支付时间：用户缴纳该笔费用的时间。");
                break;
        }
    }

    /**
     * Builds a centred tip dialog at 80% of the screen width with 0.6 dimming. Tapping outside
     * doesn't close it, so the OK button is the only way out.
     */
    @Override
    public void setTip(String tip) {
        tDialogs = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_tip)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect((Context) this, 0.8f)
                .setCancelableOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // The tip text is bound into the layout's tvName view, not the activity's
                        // tvName field.
                        viewHolder.setText(R.id.tvName, tip);
                        View btnOk = viewHolder.getView(R.id.btnOk);
                        btnOk.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Bottom dialog at full width listing owenerListBeans. Selection and confirmation are separate
     * steps: an item click records the choice, and confirm applies it.
     */
    private void setDialog() {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_change_id)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect((Activity) this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView recyclerView = viewHolder.getView(R.id.rv);
                        recyclerView.setLayoutManager(new LinearLayoutManager(DetailsPayManagementActivity.this));
                        ChangeIdAdapter changeIdAdapter = new ChangeIdAdapter(R.layout.rv_item_change_id, owenerListBeans);
                        recyclerView.setAdapter(changeIdAdapter);

                        changeIdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Every owner is unchecked before the clicked one is checked, so
                                // at most one is marked.
                                for (OwenListBean.DataDTO dto : owenerListBeans) {
                                    dto.setCheck(false);
                                }
                                owenerListBeans.get(position).setCheck(true);
                                changeIdAdapter.notifyDataSetChanged();
                                // The name and userId are overwritten at click time, so pressing
                                // cancel afterwards still leaves the new userId in place for later
                                // calls.
                                ownerName = owenerListBeans.get(position).getOwnerName();
                                userId = owenerListBeans.get(position).getUserId();

                            }
                        });

                        viewHolder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Applies the selection: updates the label, closes the dialog, and
                                // refetches assets for the chosen userId, or hides both lists if
                                // it is empty.
                                tvName.setText("当前业主: " + ownerName);
                                tDialog.dismiss();
                                //重新获取资产数据并刷新列表
                                if (!TextUtils.isEmpty(userId)) {
                                    getAsset();
                                } else {
                                    rv.setVisibility(View.GONE);
                                    rvPark.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                })
                .create();
        tDialog.show();
    }
}
