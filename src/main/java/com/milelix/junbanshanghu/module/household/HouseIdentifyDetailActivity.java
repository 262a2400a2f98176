/*
 * Loads a house claim's detail by the "id" extra, fills the screen, then posts the decision as
 * JSON to the review endpoint. The id and owner name sent with the decision come from the loaded
 * detail, not the extra, and they stay empty until that load succeeds. Passing posts at once with
 * an empty reason, while refusing first opens a bottom dialog that collects the reason. After any
 * reply with code 1, a "household" MessageEvent goes out on EventBus and the screen closes.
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
import com.milelix.junbanshanghu.module.household.bean.HouseDetailBean;
import com.milelix.junbanshanghu.module.household.bean.ReviewBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 房产认证详情：shows one pending house claim (by the "id" extra) and passes or refuses it; a
 * refusal needs a reason.
 */
public class HouseIdentifyDetailActivity extends BaseActivity {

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
    @BindView(R.id.tv_msg)
    TextView tvMsg;

    /**
     * Kept so that the dialog's own buttons can dismiss it.
     */
    TDialog tDialog;
    private String id = "", name = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_identify_detail;
    }

    @Override
    public void initView() {
        title.setText("房产认证详情");
        // Loading starts here, once, when the view is set up.
        getLoad();
    }

    @Override
    public void initLoad() {
    }

    private void getLoad() {
        // The extra is appended straight to the endpoint path.
        String url = CommonService.queryOwnerRoomDetail + getIntent().getStringExtra("id");
        RetrofitManager.sendGetRequest(url, HouseDetailBean.class, new RetrofitManager.AbstractResultHandler<HouseDetailBean>(this) {
            @Override
            public void onResult(HouseDetailBean bean) {
                // A code other than 1, or missing data, shows the server message and leaves every
                // field as the layout set it.
                if (1 != bean.getCode() || bean.getData() == null) {
                    ToastUtils.show(HouseIdentifyDetailActivity.this, bean.getMsg());
                    return;
                }
                HouseDetailBean.DataDTO data = bean.getData();
                // The usage label from CommonUtil sits between the estate name and the building
                // number, as in estate + label + "3栋" + "2单元" + room.
                String houseMapValue = CommonUtil.getHouseMapValue(HouseIdentifyDetailActivity.this, data.getUsageType());
                tvIdentifHouse.setText(data.getAmapName() + houseMapValue + data.getHouseName() + "栋" + data.getUnitName() + "单元" + data.getRoomName());
                id = data.getId();
                name = data.getOwnerName();
                tvName.setText(data.getOwnerName());
                // 13812345678 -> 138****56**
                String phone = data.getPhone();
                // Numbers shorter than 9 characters are shown unmasked. The mask keeps characters
                // 1-3 and 8-9.
                if (phone.length() >= 9) {
                    phone = phone.substring(0, 3) + "****" + phone.substring(7, 9) + "**";
                }
                tvAccount.setText(phone);
                // Identity codes "0" to "5" map to owner, family, tenant, relative, steward and
                // other member. Any other code leaves the view's text as it was.
                if ("0".equals(data.getIdentity())) {
                    tvIdentify.setText("业主");
                } else if ("1".equals(data.getIdentity())) {
                    tvIdentify.setText("家属");
                } else if ("2".equals(data.getIdentity())) {
                    tvIdentify.setText("租户");
                } else if ("3".equals(data.getIdentity())) {
                    tvIdentify.setText("亲友");
                } else if ("4".equals(data.getIdentity())) {
                    tvIdentify.setText("管家");
                } else if ("5".equals(data.getIdentity())) {
                    tvIdentify.setText("其他成员");
                }
                // A stored remark name means the resident already exists.
                if (!TextUtils.isEmpty(data.getOwnerNameRemarks())) {
                    tvMsg.setVisibility(View.VISIBLE);
                    // With the same name a plain notice is shown. A different stored name is
                    // quoted, so the auditor sees which name will be replaced.
                    if (data.getOwnerNameRemarks().equals(data.getOwnerName())) {
                        tvMsg.setText("该住户信息已存在，审核通过后，信息自动覆盖");
                    } else {
                        tvMsg.setText("该住户信息已存在，姓名为“" + data.getOwnerNameRemarks() + "”，审核通过后，信息自动覆盖");
                    }
                } else {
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
        // Pass posts status "1" right away, while refuse only opens the reason dialog.
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_pass:
                save("1", "");
                break;
            case R.id.tv_nopass:
                setDialog();
                break;
        }
    }

    private void setDialog() {
        // A full-width bottom sheet over a 0.6 dim that outside taps do not close, so it ends
        // through its cancel or confirm button.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_house_nopass)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // Both views come from dialog_house_nopass, and the watcher below keeps
                        // the counter in step with the text.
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
                                // The counter reads the length out of 100, for example "37/100".
                                // The toast fires on each change that leaves exactly 100
                                // characters.
                                tvNum.setText(et.getText().length() + "/100");
                                if (et.getText().length() == 100) {
                                    ToastUtils.show(HouseIdentifyDetailActivity.this, "最多输入100个字");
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
                                // An empty reason keeps the dialog open with a toast. Text made
                                // only of spaces is not empty and is sent.
                                if (!TextUtils.isEmpty(et.getText().toString())) {
                                    tDialog.dismiss();
                                    save("2", et.getText().toString());
                                } else {
                                    ToastUtils.show(HouseIdentifyDetailActivity.this, "审核原因必填");
                                }
                            }
                        });
                    }
                })
                .create()
                .show();
    }

    /**
     * status "1" passes, "2" refuses with the reason.
     */
    private void save(String status, String reason) {
        Map<String, Object> map = new HashMap<>();
        // The reason is sent even on a pass, as an empty string.
        map.put("auditReason", reason);
        map.put("auditStatus", status);
        map.put("id", id);
        map.put("ownerName", name);
        RetrofitManager.sendPostRequestJson(CommonService.reviewOwner, map, ReviewBean.class, new RetrofitManager.AbstractResultHandler<ReviewBean>(this) {
            @Override
            public void onResult(ReviewBean bean) {
                // Code 1 means the request went through, and only then is the event posted and the
                // screen closed. Any other code keeps the screen open for a retry.
                if (1 == bean.getCode()) {
                    // isData is a Boolean, and the null check comes first because unboxing null
                    // would throw. A false or null result shows the server message instead of the
                    // status toast.
                    if (bean.isData() != null && bean.isData()) {
                        if ("1".equals(status)) {
                            ToastUtils.show(HouseIdentifyDetailActivity.this, "已通过");
                        } else {
                            ToastUtils.show(HouseIdentifyDetailActivity.this, "已拒绝");
                        }
                    } else {
                        ToastUtils.show(HouseIdentifyDetailActivity.this, bean.getMsg());
                    }
                    // Posted whether data was true or not, as long as the code was 1.
                    EventBus.getDefault().post(new MessageEvent("household", ""));
                    finish();
                } else {
                    ToastUtils.show(HouseIdentifyDetailActivity.this, bean.getMsg());
                }
            }

            // There is no handling of its own on failure, so the screen stays open.
            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onBeforeResult() {
            }
        });
    }
}
