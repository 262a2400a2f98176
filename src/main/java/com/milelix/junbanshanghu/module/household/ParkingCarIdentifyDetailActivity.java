/*
 * Loads one parking certification record by the id passed in the intent and shows the space, the
 * owner, a masked phone, the identity and an optional notice about an existing resident. getLoad
 * stores the record's id and owner name, and save sends them. The pass button submits status "1"
 * straight away. The no-pass button opens a bottom dialog that requires a reason, then submits
 * status "2". A reply with code 1 posts a "householdpark" EventBus message and closes the screen;
 * any other code shows the server message and keeps the screen open.
 */
package com.milelix.junbanshanghu.module.household;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.household.bean.ParkingCarDetailBean;
import com.milelix.junbanshanghu.module.household.bean.ReviewBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 车位认证详情
 */
public class ParkingCarIdentifyDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_identify_house)
    TextView tvIdentifHouse;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_identify)
    TextView tvIdentify;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.tv_msg)
    TextView tvMsg;

    /**
     * Held so the dialog's own buttons can dismiss it. A new dialog replaces it on each no-pass
     * tap.
     */
    TDialog tDialog;
    /**
     * These start empty and are filled from the detail reply, so a pass before that reply arrives
     * sends empty strings.
     */
    private String id = "", name = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_identify_detail;
    }

    @Override
    public void initView() {
        title.setText("车位认证详情");
        // The detail request starts from initView; initLoad does nothing here.
        getLoad();
    }

    private void getLoad() {
        // The id extra is appended straight after the detail base URL.
        String url = CommonService.queryOwnerParkingDetail+getIntent().getStringExtra("id");
        RetrofitManager.sendGetRequest(url, ParkingCarDetailBean.class, new RetrofitManager.AbstractResultHandler<ParkingCarDetailBean>(this) {
            @Override
            public void onResult(ParkingCarDetailBean bean) {
                // The area is included only when it is non-empty. The map name, parking name, area
                // and place number are joined with no separator.
                if (!TextUtils.isEmpty(bean.getData().getArea())) {
                    tvIdentifHouse.setText(bean.getData().getAmapName()+bean.getData().getParkingName()
                            +bean.getData().getArea()+bean.getData().getPlaceNumber());
                } else {
                    tvIdentifHouse.setText(bean.getData().getAmapName()+bean.getData().getParkingName()+bean.getData().getPlaceNumber());
                }
                // save uses the id from the reply, not the intent extra.
                id = bean.getData().getId();
                name = bean.getData().getOwnerName();
                tvName.setText(bean.getData().getOwnerName());
                // Keeps characters 0–2 and 7–8 and hides the rest, so 13812345678 shows as
                // 138****56**. The phone must have at least 9 characters, or substring throws.
                String phone = bean.getData().getPhone().substring(0, 3) + "****" + bean.getData().getPhone().substring(7, 9) + "**";
                tvAccount.setText(phone);
                // Only the identity "0" gets the holder label; any other value, including null,
                // gets the general user label.
                if ("0".equals(bean.getData().getIdentity())){
                    tvIdentify.setText("车位持有人");
                }else{
                    tvIdentify.setText("一般使用人");
                }
                // The notice appears only when ownerNameRemarks is non-empty. If it matches the
                // owner name the text is generic; otherwise the text quotes the stored name.
                if (!TextUtils.isEmpty(bean.getData().getOwnerNameRemarks())){
                    tvMsg.setVisibility(View.VISIBLE);
                    if (bean.getData().getOwnerNameRemarks().equals(bean.getData().getOwnerName())){
                        tvMsg.setText("该住户信息已存在，审核通过后，信息自动覆盖");
                    }else{
                        tvMsg.setText("该住户信息已存在，姓名为“"+bean.getData().getOwnerNameRemarks()+"”，审核通过后，信息自动覆盖");
                    }
                }else{
                    tvMsg.setVisibility(View.GONE);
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

    @OnClick({R.id.rlBack, R.id.tv_pass, R.id.tv_nopass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_pass:
                // Pass submits at once with an empty reason and no confirmation step.
                save("1", "");
                break;
            case R.id.tv_nopass:
                setDialog();
                break;
        }
    }

    private void setDialog() {
        // A fresh bottom sheet at full screen width. Touching outside does not close it, so only
        // cancel or a valid confirm dismisses it.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_house_nopass)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        EditText et = viewHolder.getView(R.id.et_sort);
                        TextView tvNum = viewHolder.getView(R.id.tv_num);
                        et.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Shows the current length, so 37 characters reads "37/100". The
                                // toast fires only when the length is exactly 100; this code does
                                // not cut the text.
                                tvNum.setText(et.getText().length() + "/100");
                                if (et.getText().length() == 100) {
                                    ToastUtils.show(ParkingCarIdentifyDetailActivity.this, "最多输入100个字");
                                }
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
                                // An empty reason keeps the dialog open with a toast. Whitespace
                                // alone counts as non-empty, since only zero length is rejected.
                                if (!TextUtils.isEmpty(et.getText().toString())) {
                                    tDialog.dismiss();
                                    save("2", et.getText().toString());
                                } else {
                                    ToastUtils.show(ParkingCarIdentifyDetailActivity.this, "审核原因必填");
                                }
                            }
                        });
                    }
                })
                .create()
                .show();
    }

    private void save(String status, String reason) {
        // Sent as a JSON body; status and reason are strings ("1" or "2", and empty for pass).
        Map<String, Object> map = new HashMap<>();
        map.put("auditReason", reason);
        map.put("auditStatus", status);
        map.put("id", id);
        map.put("ownerName", name);
        RetrofitManager.sendPostRequestJson(CommonService.reviewOwnerParking, map, ReviewBean.class, new RetrofitManager.AbstractResultHandler<ReviewBean>(this) {
            @Override
            public void onResult(ReviewBean bean) {
                // With code 1, a null or false data value shows the server message, and true shows
                // the passed or refused toast according to status. Every code 1 reply then posts
                // the event and finishes.
                if (1 == bean.getCode()) {
                    if (bean.isData() != null) {
                        if (bean.isData()) {
                            if ("1".equals(status)) {
                                ToastUtils.show(ParkingCarIdentifyDetailActivity.this, "已通过");
                            } else {
                                ToastUtils.show(ParkingCarIdentifyDetailActivity.this, "已拒绝");
                            }
                        }else{
                            ToastUtils.show(ParkingCarIdentifyDetailActivity.this, bean.getMsg());
                        }
                    } else {
                        ToastUtils.show(ParkingCarIdentifyDetailActivity.this, bean.getMsg());
                    }
                    // Posted before finish with tag "householdpark" and an empty second argument.
                    EventBus.getDefault().post(new MessageEvent("householdpark", ""));
                    finish();
                } else {
                    ToastUtils.show(ParkingCarIdentifyDetailActivity.this, bean.getMsg());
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
    public void initLoad() {

    }
}
