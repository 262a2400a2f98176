/*
 * Shows one property-fee bill together with the assets of the owner currently selected for it, and
 * lets the user switch to another owner of the same room or parking place. The intent extras fix
 * the bill, the asset id, the asset kind and a serial. Setup fetches the owners for that asset by
 * kind, takes the first owner as current and, if that owner has a user id, loads their rooms and
 * parking places into two lists. The bill itself is fetched on load and again after each owner
 * change. Help labels open a small text dialog.
 */
package com.milelix.junbanshanghu.module.propertypayment;

import android.text.TextUtils;
import android.util.Log;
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
import com.milelix.junbanshanghu.module.propertypayment.adapter.DetailFeeCollectionAdapter;
import com.milelix.junbanshanghu.module.propertypayment.adapter.ParkDetailFeeCollectionAdapter;
import com.milelix.junbanshanghu.module.propertypayment.bean.AssetListBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.FeeDetailBean;
import com.milelix.junbanshanghu.module.propertypayment.bean.OwenListBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DetailsOfFeeCollectionManagementActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_fee_name)
    TextView tvFeeName;
    @BindView(R.id.tv_enddate)
    TextView tvEnddate;
    @BindView(R.id.rv_park)
    RecyclerView rvPark;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_underpayment)
    TextView tvUnderpayment;
    @BindView(R.id.tv_unpaytime)
    TextView tvUnpaytime;
    @BindView(R.id.tv_unpayamount)
    TextView tvUnpayamount;
    TDialog tDialog;
    DetailFeeCollectionAdapter detailFeeCollectionAdapter;
    ParkDetailFeeCollectionAdapter parkDetailFeeCollectionAdapter;
    @BindView(R.id.ll_unpaid)
    LinearLayout ll_unpaid;
    @BindView(R.id.ll_unpaid2)
    LinearLayout ll_unpaid2;
    @BindView(R.id.ll_unpaid3)
    LinearLayout ll_unpaid3;
    /**
     * Owners shared with the change-owner dialog's adapter; the owner fetches only append to it,
     * so the check flags set in the dialog stay on these same objects between openings.
     */
    private List<OwenListBean.DataDTO> owenerListBeans = new ArrayList<>();
    private String roomId = "";
    private String billId = "";
    private String estateId = "";
    /**
     * Current owner's user id: it is set from the first fetched owner or from a dialog tap, and
     * while it is empty no asset request is made.
     */
    private String userId = "";
    private String ownerName = "";
    /**
     * Expected to be "ROOM" or "PARKING": it chooses the owner endpoint and which asset list is
     * reordered by serial; with any other value no owners are loaded.
     */
    private String arreaType = "";
    private String serial = "";
    /**
     * These two lists are the adapters' backing data, so getAsset must clear and refill them in
     * place rather than assign new lists, or the adapters would keep showing the old ones.
     */
    List<AssetListBean.DataDTO.RoomListDTO> roomListDTOS = new ArrayList<>();
    List<AssetListBean.DataDTO.ParkingPlaceListDTO> parkingPlaceListDTOS = new ArrayList<>();


    @Override
    public void initView() {
        // The estate id comes from stored preferences with "" as default, while the other ids come
        // from the launching intent.
        estateId = SpUtils.getString(this, "estateId", "");
        roomId = this.getIntent().getStringExtra("roomId");
        billId = this.getIntent().getStringExtra("id");
        arreaType = this.getIntent().getStringExtra("arreaType");
        serial = this.getIntent().getStringExtra("serial");
        title.setText("详情");
        rv.setLayoutManager(new LinearLayoutManager(this));
        rvPark.setLayoutManager(new LinearLayoutManager(this));
        detailFeeCollectionAdapter = new DetailFeeCollectionAdapter(R.layout.rv_item_collect_fee, roomListDTOS);
        parkDetailFeeCollectionAdapter = new ParkDetailFeeCollectionAdapter(R.layout.rv_item_collect_fee, parkingPlaceListDTOS);
        // Both adapters receive the asset kind before they are attached to their lists.
        parkDetailFeeCollectionAdapter.setFirst(arreaType);
        detailFeeCollectionAdapter.setFirst(arreaType);
        rv.setAdapter(detailFeeCollectionAdapter);
        rvPark.setAdapter(parkDetailFeeCollectionAdapter);

        // Only the owner list is fetched here; the asset lists stay empty until an owner with a
        // non-empty user id is known.
        if (arreaType.equals("ROOM")) {
            getUser_2();
        } else if (arreaType.equals("PARKING")) {
            getPlace();
        }

    }

    @Override
    public void initLoad() {
        // The bill request does not depend on the owner, so it runs on its own and is repeated
        // after the change-owner dialog is confirmed.
        getBill();
    }

    /**
     * A single handler serves back, change owner and four help labels, each label passing its own
     * explanation text to setTip.
     */
    @OnClick({R.id.rlBack, R.id.tv_change, R.id.tv_time, R.id.tv_unpaid, R.id.tv_unpaid_tip, R.id.tv_unpaidmoney_tip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_change:
                setDialog();
                break;
            case R.id.tv_time:
                setTip("起始应缴日期：代表用户应该从哪一日期开始，进行物业费的缴纳");
                break;
            case R.id.tv_unpaid:
                setTip("欠缴区间：欠缴区间指用户欠缴费用的周期");
                break;
            case R.id.tv_unpaid_tip:
                setTip("欠缴时长：欠缴时长指用户欠缴费用的月数/年数。\n" +
                        "欠缴时长是通过起始应缴日期和系统当前时间判断。如果起始应缴日期=系统当前时间，则欠费1个月/1年。\n\n" +
                        "例如，当前时间是2022年11月14日\n" +
                        "如果起始应缴日期在2022-11月14日到2022年12月13日之间，则欠费时长为1个月，如果在2022年12月14日至2023年1月13日之间，则欠缴2个月，以此类推。");
                break;
            case R.id.tv_unpaidmoney_tip:
                setTip("欠缴金额指用户欠缴费用的总额");
                break;
        }
    }

    /**
     * Holds the most recent tip dialog; its OK listener dismisses through this field, so opening a
     * new tip replaces what OK closes.
     */
    public TDialog tDialogs;

    @Override
    public void setTip(String tip) {
        // The dialog is centred at 80% of screen width with a 0.6 dim, and outside taps do not
        // close it, so the OK button is the on-screen way out.
        tDialogs = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_tip)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelableOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvName, tip);
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialogs.dismiss();
                            }
                        });

                    }
                })
                .create();
        tDialogs.show();
    }

    private void setDialog() {
        // A full-width bottom dialog that lists the owners held in owenerListBeans and is built
        // anew on every tap of the change label.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_change_id)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // This local rv shadows the activity's rv field, which is why the confirm
                        // handler names the outer field explicitly.
                        RecyclerView rv = viewHolder.getView(R.id.rv);
                        rv.setLayoutManager(new LinearLayoutManager(DetailsOfFeeCollectionManagementActivity.this));
                        ChangeIdAdapter changeIdAdapter = new ChangeIdAdapter(R.layout.rv_item_change_id, owenerListBeans);
                        rv.setAdapter(changeIdAdapter);
                        changeIdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                                // Single selection: every flag is cleared, then the tapped owner
                                // is checked; ownerName and userId change right away, and cancel
                                // only dismisses without restoring them.
                                for (OwenListBean.DataDTO dataDTO : owenerListBeans) {
                                    dataDTO.setCheck(false);
                                }
                                owenerListBeans.get(i).setCheck(true);
                                changeIdAdapter.notifyDataSetChanged();
                                ownerName = owenerListBeans.get(i).getOwnerName();
                                userId = owenerListBeans.get(i).getUserId();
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
                                // Confirm shows the chosen name; an empty userId hides both asset
                                // lists without a request, otherwise the assets are reloaded, and
                                // the bill is fetched in both cases.
                                tvName.setText("当前业主: " + ownerName);
                                tDialog.dismiss();
                                if(TextUtils.isEmpty(userId)){
                                    DetailsOfFeeCollectionManagementActivity.this.rv.setVisibility(View.GONE);
                                    rvPark.setVisibility(View.GONE);
                                }else {
                                    getAsset();
                                }

                                getBill();
                            }
                        });

                    }
                })
                .create();
        tDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_details_of_fee_collection_management;
    }

    //获取账单详情
    private void getBill() {
        // A POST with the bill id appended to the endpoint path and a null body; start and failure
        // callbacks do nothing here.
        RetrofitManager.sendPostRequestJson(CommonService.findByIdBill + billId, null, FeeDetailBean.class, new RetrofitManager.AbstractResultHandler<FeeDetailBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(FeeDetailBean bean) {
                // Only code 1 updates the screen; any other code leaves the previous values shown.
                if (1 == bean.getCode()) {
                    tvFeeName.setText(bean.getData().getChargeName());
                    // Keeps only the text before the first space of the deadline, dropping any
                    // time part.
                    tvEnddate.setText(bean.getData().getPayDeadline().split(" ")[0]);
                    tvUnderpayment.setText(bean.getData().getArrearsInterval());
                    // The arrears count and the cycle text are joined with no separator.
                    tvUnpaytime.setText(bean.getData().getArrearsMonth() + bean.getData().getCycle());
                    tvUnpayamount.setText(bean.getData().getArrearsAmount() + "元");


                    // The shown current date comes from the device clock, formatted as
                    // year-month-day.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar c = Calendar.getInstance();  //获取日期对象
                    Date date = c.getTime(); //获取日期
                    tvDate.setText("当前日期：" + sdf.format(date));
                    // A bill state of 1 means arrears and shows the three arrears rows; any other
                    // value hides them.
                    if (1==bean.getData().getBillStates()) {
                        tvStatus.setText("已欠缴");
                        ll_unpaid.setVisibility(View.VISIBLE);
                        ll_unpaid2.setVisibility(View.VISIBLE);
                        ll_unpaid3.setVisibility(View.VISIBLE);
                    } else {
                        tvStatus.setText("未欠缴");
                        ll_unpaid.setVisibility(View.GONE);
                        ll_unpaid2.setVisibility(View.GONE);
                        ll_unpaid3.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    //获取资产列表
    private void getAsset() {
        // The query string is built by concatenation from the estate id, current userId, stored
        // companyId and bill id, none of them encoded.
        RetrofitManager.sendGetRequest(CommonService.getAsset + estateId + "&userId=" + userId + "&companyId=" + SpUtils.get(context, "companyId", "") + "&id=" + billId, AssetListBean.class, new RetrofitManager.AbstractResultHandler<AssetListBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(AssetListBean bean) {
                if (1 == bean.getCode()) {

                    // Clearing first keeps repeated loads after an owner change from stacking
                    // duplicates.
                    roomListDTOS.clear();
                    parkingPlaceListDTOS.clear();

                    // Two passes put assets whose serial equals the intent's serial first, then
                    // the rest in their received order; for serials A, B, C with serial B the list
                    // becomes B, A, C. The other kind's list is copied unchanged.
                    if (arreaType.equals("ROOM")) {

                        for (AssetListBean.DataDTO.RoomListDTO roomListDTO : bean.getData().getRoomList()) {
                            if (roomListDTO.getSerial().equals(serial)) {
                                roomListDTOS.add(roomListDTO);
                            }
                        }
                        for (AssetListBean.DataDTO.RoomListDTO roomListDTO : bean.getData().getRoomList()) {
                            if (!roomListDTO.getSerial().equals(serial)) {
                                roomListDTOS.add(roomListDTO);
                            }
                        }
                        parkingPlaceListDTOS.addAll(bean.getData().getParkingPlaceList());
                    } else {

                        for (AssetListBean.DataDTO.ParkingPlaceListDTO parkingPlaceListDTO : bean.getData().getParkingPlaceList()) {
                            if (parkingPlaceListDTO.getSerial().equals(serial)) {
                                parkingPlaceListDTOS.add(parkingPlaceListDTO);
                            }
                        }
                        for (AssetListBean.DataDTO.ParkingPlaceListDTO parkingPlaceListDTO : bean.getData().getParkingPlaceList()) {
                            if (!parkingPlaceListDTO.getSerial().equals(serial)) {
                                parkingPlaceListDTOS.add(parkingPlaceListDTO);
                            }
                        }
                        roomListDTOS.addAll(bean.getData().getRoomList());
                    }

                    // Each list is refreshed and shown only when it has items; an empty list is
                    // hidden instead.
                    if (roomListDTOS.size() > 0) {
                        detailFeeCollectionAdapter.notifyDataSetChanged();
                        rv.setVisibility(View.VISIBLE);
                    } else {
                        rv.setVisibility(View.GONE);
                    }
                    if (parkingPlaceListDTOS.size() > 0) {
                        rvPark.setVisibility(View.VISIBLE);
                        parkDetailFeeCollectionAdapter.notifyDataSetChanged();

                    } else {
                        rvPark.setVisibility(View.GONE);
                    }
                    // Logs the room adapter's item count after each successful load.
                    Log.e("detail","detailFeeCollectionAdapter==="+detailFeeCollectionAdapter.getItemCount());

                }
            }
        });
    }

    //获取住宅业主列表
    private void getUser_2() {

        // The room id from the intent is appended to the room-owner endpoint.
        RetrofitManager.sendGetRequest(CommonService.listRoomOwner + roomId, OwenListBean.class, new RetrofitManager.AbstractResultHandler<OwenListBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(OwenListBean bean) {
                // A null data list is skipped; otherwise all owners are added to the shared list
                // and the first becomes current. An empty list leaves the shown name and userId
                // unchanged and loads no assets.
                if (1 == bean.getCode() && bean.getData() != null) {
                    owenerListBeans.addAll(bean.getData());

                    if (bean.getData().size() > 0) {
                        tvName.setText("当前业主: " + bean.getData().get(0).getOwnerName());
                        userId = bean.getData().get(0).getUserId();
                        // An owner without a user id hides both asset lists instead of requesting
                        // assets.
                        if(!TextUtils.isEmpty(userId)) {
                            getAsset();
                        }else {
                            rv.setVisibility(View.GONE);
                            rvPark.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    //获取车位业主列表
    private void getPlace() {

        // Same flow as getUser_2 but on the parking-owner endpoint, still keyed by the roomId
        // extra.
        RetrofitManager.sendGetRequest(CommonService.listPlaceOwner + roomId, OwenListBean.class, new RetrofitManager.AbstractResultHandler<OwenListBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(OwenListBean bean) {
                if (1 == bean.getCode() && bean.getData() != null) {
                    owenerListBeans.addAll(bean.getData());
                    if (bean.getData().size() > 0) {
                        tvName.setText("当前业主: " + bean.getData().get(0).getOwnerName());
                        userId = bean.getData().get(0).getUserId();

                        // As for rooms, an empty user id hides both lists instead of loading
                        // assets.
                        if(!TextUtils.isEmpty(userId)) {
                            getAsset();
                        }else {
                            rv.setVisibility(View.GONE);
                            rvPark.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }
}
