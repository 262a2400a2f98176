/*
 * Loads one group-buy order using the code passed in the launching Intent, shows its details, and
 * posts a redemption request for the same code once the user confirms. initLoad stores the "code"
 * extra and calls getDetail, which fills the text views and reveals llVisible only when the server
 * answers with code 1. The Yes button opens a confirmation dialog, and that dialog's OK button
 * calls verificationGood with the stored code. A successful redemption closes the screen. Both
 * requests read companyId from shared preferences and send it in the URL query and in the JSON
 * body.
 */
package com.milelix.junbanshanghu.module.group.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.group.bean.HexiaoDataBean;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 核销拼购页面
 **/
public class VerificationGoodActivity extends BaseActivity {

    @BindView(R.id.llVisible)
    LinearLayout llVisible;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_goods_num)
    TextView tv_goods_num;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_send_time)
    TextView tv_send_time;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_address)
    TextView tv_address;

    /**
     * Set in initLoad from the Intent extra and read again by the dialog's OK button, so the
     * detail request and the redemption request target the same id.
     */
    private String code;

    @Override
    public void initView() {
        title.setText("扫码核销");
    }

    @Override
    public void initLoad() {
        // The value is kept in a field because the confirmation dialog needs it long after this
        // request has been sent.
        code = getIntent().getStringExtra("code");
        getDetail(code);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verification_good;
    }

    /**
     * Kept in a field so the dialog's own button listeners can dismiss it. It is assigned from the
     * builder chain before any of its buttons can be tapped.
     */
    TDialog tDialog;

    /**
     * rlBack and tvNo both just close the screen without a request. tvYes leads to redemption only
     * through the confirmation dialog.
     */
    @OnClick({R.id.rlBack,  R.id.tvNo, R.id.tvYes})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
            case R.id.tvNo:
                finish();
                break;
            case R.id.tvYes:

                showTipDialog();

                break;
        }
    }

    /**
     * Builds a centred dialog that is 80% of the screen width and does not close on an outside
     * tap. Cancel only dismisses it, while OK starts the redemption request and dismisses at once,
     * without waiting for the response.
     */
    private void showTipDialog() {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)         //自定义布局
                .setGravity(Gravity.CENTER)                                             //居中弹出
                .setDimAmount(0.6f)                                                     //灰度深浅
                .setScreenWidthAspect(this, 0.8f)                                      //宽度比例
                .setCancelOutside(false)                                                //点击外部不dismiss
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvMsg, "您确定核销吗？");
                        viewHolder.setText(R.id.btnCancel, "取消");
                        viewHolder.setText(R.id.btnOk, "确定");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The request runs asynchronously, and its outcome is handled in
                                // verificationGood's result handler after the dialog is already
                                // gone.
                                verificationGood(code);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create()
                .show();
    }

    /**
     * The id is appended to CommonService.getById and also placed in the body map with companyId.
     * For example, id "A1" and companyId "7" give the URL getById + "A1&companyId=7".
     */
    private void getDetail(String id) {
        // The progress dialog opened here is closed in onResult once the response arrives.
        showDialog();
        Map<String, String> map = new HashMap<>();
        // companyId falls back to an empty string when it was never stored, so the query then ends
        // in "&companyId=".
        String companyId = (String) SpUtils.get(context, "companyId", "");
        map.put("companyId", companyId);
        map.put("id", id);
        RetrofitManager.sendPostRequestJson(CommonService.getById + id + "&companyId=" + companyId, map, HexiaoDataBean.class, new RetrofitManager.AbstractResultHandler<HexiaoDataBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(HexiaoDataBean bean) {
                dissDialog();
                // Only code 1 counts as success. Any other code hides the details block and shows
                // the server's message.
                if (1 == bean.code) {
                    tv_code.setText(bean.data.id);
                    tv_order_number.setText(bean.data.orderNo);
                    tv_create_time.setText(bean.data.orderTime);
                    tv_goods_name.setText(bean.data.groupBuyingGoodName);
                    tv_goods_num.setText(bean.data.buyAmount);
                    tv_price.setText("￥" + bean.data.duePay);
                    // The delivery type text is fixed here and is not taken from the response.
                    tv_type.setText("自提(门岗自提)");
                    tv_send_time.setText(bean.data.deliveryTime);
                    tv_remark.setText(bean.data.remark);
                    tv_address.setText(bean.data.addressName);
                    // The details block is shown only after a successful load, so a failed lookup
                    // never displays stale fields.
                    llVisible.setVisibility(View.VISIBLE);
                } else {
                    llVisible.setVisibility(View.GONE);
                    ToastUtils.show(context, bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Uses the same URL and body scheme as getDetail, but against CommonService.verificationGood,
     * and reads only the code and msg of the result.
     */
    private void verificationGood(String id) {
        showDialog();
        Map<String, String> map = new HashMap<>();
        String companyId = (String) SpUtils.get(context, "companyId", "");
        map.put("companyId", companyId);
        map.put("id", id);
        RetrofitManager.sendPostRequestJson(CommonService.verificationGood + id + "&companyId=" + companyId, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(AddFeedbackSuccessBean bean) {
                dissDialog();
                if (1 == bean.code) {
                    ToastUtils.show(context, "核销完成");
                    // Closing on success returns the user to the previous screen. On failure the
                    // page stays open, so tvYes can be tapped again.
                    finish();
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

}
