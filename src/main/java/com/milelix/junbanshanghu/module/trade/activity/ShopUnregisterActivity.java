/*
 * Shows whether the current store can be closed and lets the user close it. Each time the screen
 * resumes, closeStoreInfo fetches the pending order and finance counts for the companyId saved in
 * SpUtils. showDisplay then switches the rows and the unregister button based on those counts.
 * Tapping the unregister button opens a confirmation dialog, and its OK button calls closeStore.
 * On success, closeStore clears the saved enterprise selection, calls exitAPP and starts the
 * enterprise list. The tDialog field is shared by showTipDialog and the dialog's button listeners,
 * which run later.
 */
package com.milelix.junbanshanghu.module.trade.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.DoubleUtils;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.login.activity.MyEnterpriseListActivity;
import com.milelix.junbanshanghu.module.trade.bean.ToCloseStoreBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.HashMap;

public class ShopUnregisterActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.tv_order_ing_num)
    TextView tv_order_ing_num;
    @BindView(R.id.tv_shop_name_tip)
    TextView tv_shop_name_tip;
    @BindView(R.id.rl_have_one)
    RelativeLayout rl_have_one;
    @BindView(R.id.rl_no_one)
    RelativeLayout rl_no_one;
    @BindView(R.id.tv_unregister)
    TextView tv_unregister;
    @BindView(R.id.tv_have_ing_tip)
    TextView tv_have_ing_tip;

    @BindView(R.id.rl_have_two)
    RelativeLayout rl_have_two;
    @BindView(R.id.rl_no_two)
    RelativeLayout rl_no_two;

    //弹窗
    TDialog tDialog;

    /**
     * One handler serves the back area, the contact-service button and the unregister button, and
     * tells them apart by view id.
     */
    @OnClick({R.id.rlBack, R.id.right_btn, R.id.tv_unregister})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn:
                CommonUtil.contactService(context);
                break;
            case R.id.tv_unregister:
                // A tap that follows the previous one too quickly is ignored, so rapid taps do not
                // open several confirmation dialogs.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showTipDialog();
                break;
        }
    }


    //注销确认弹窗
    private void showTipDialog() {
        // The dialog is centered, 80% of the screen width, with a 0.6 dim, and tapping outside
        // does not close it, so only its two buttons do. It is stored in tDialog before show() so
        // that the button listeners, which run later, can dismiss it.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvMsg, "注销后，所有数据不可恢复，确定注销吗？");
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
                                // closeStore only starts the request. The dialog is dismissed
                                // right away, and the server's answer is handled later in
                                // closeStore's result handler.
                                closeStore();
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_unregister;
    }

    @Override
    protected void onResume() {
        super.onResume();
        closeStoreInfo();
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void initView() {
        tvTitle.setText("注销门店");
        right_btn.setText("联系客服");
    }


    /**
     * 展示注销门店信息
     */
    private void closeStoreInfo() {
        // If no companyId is saved, the default empty string is used, so nothing is appended to
        // the request path.
        String companyId = SpUtils.getString(context, "companyId", "");
        RetrofitManager.sendGetRequest(CommonService.toCloseStore + companyId,
                ToCloseStoreBean.class, new RetrofitManager.AbstractResultHandler<ToCloseStoreBean>(context) {
                    @Override
                    public void onResult(ToCloseStoreBean data) {
                        // Called before the code check so it runs for both success and error
                        // replies.
                        ShopUnregisterActivity.this.dissDialog();
                        // Only a code of 1 updates the layout. Any other code shows the server's
                        // msg as a toast and leaves the views as they were.
                        if (data.code == 1) {
                            showDisplay(data.data);
                        } else {
                            ToastUtils.show(context, data.msg);
                        }
                    }

                    @Override
                    public void onBeforeResult() {
                    }

                    // Nothing here reacts to a failed request, so the views keep whatever state
                    // they already had.
                    @Override
                    public void onAfterFailure() {

                    }

                });
    }


    /**
     * 注销门店
     */
    private void closeStore() {
        String companyId = SpUtils.getString(context, "companyId", "");
        // The POST body is an empty map; the store is identified only by the companyId appended to
        // the path.
        HashMap map = new HashMap<>();
        RetrofitManager.sendPostRequestJson(CommonService.closeStore + companyId,
                map, ToCloseStoreBean.class, new RetrofitManager.AbstractResultHandler<ToCloseStoreBean>(context) {
                    @Override
                    public void onResult(ToCloseStoreBean data) {
                        ShopUnregisterActivity.this.dissDialog();
                        if (data.code == 1) {
                            ToastUtils.show(context, "已注销");
                            // The saved enterprise selection and name are cleared because they
                            // refer to the enterprise that has just been closed.
                            SpUtils.remove(context, "SelectEnterprise");
                            SpUtils.remove(context, "enterPriseName");
                            exitAPP(context);
                            startActivity(new Intent(context, MyEnterpriseListActivity.class));
                        } else {
                            ToastUtils.show(context, data.msg);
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
     * 根据待完成的订单和财务数量展示能否注销
     */
    private void showDisplay(ToCloseStoreBean.DataBean bean) {
        // A reply without a data payload leaves every view unchanged.
        if (bean == null) {
            return;
        }

        // Closing is offered only when pending finance and pending orders add up to zero. For
        // example, 0 + 0 shows the button, while 3 + 0 hides it.
        if (bean.financeNums + bean.orderNums == 0) {
            tv_shop_name_tip.setText(bean.companyName + "注销后，所有数据一并删除");
            tv_unregister.setVisibility(View.VISIBLE);
            rl_have_one.setVisibility(View.GONE);
            rl_no_one.setVisibility(View.VISIBLE);
            tv_have_ing_tip.setVisibility(View.GONE);
        } else {
            tv_have_ing_tip.setVisibility(View.VISIBLE);
            tv_shop_name_tip.setText(bean.companyName + "有未完成事项不可办理注销");
            tv_unregister.setVisibility(View.GONE);
            // The order rows depend only on orderNums, so they switch independently of the finance
            // rows below.
            if (bean.orderNums > 0) {
                rl_have_one.setVisibility(View.VISIBLE);
                rl_no_one.setVisibility(View.GONE);
                tv_order_ing_num.setText("该门店有" + bean.orderNums + "个待完成的订单");
            } else {
                rl_have_one.setVisibility(View.GONE);
                rl_no_one.setVisibility(View.VISIBLE);
            }


            // Finance rows switch on their own count, so both "have" rows can be visible at the
            // same time when both counts are positive.
            if (bean.financeNums > 0) {
                rl_have_two.setVisibility(View.VISIBLE);
                rl_no_two.setVisibility(View.GONE);
                // This writes to the same text view as the order count above, so it is written
                // only when no order count is shown there.
                if (bean.orderNums <= 0) {
                    tv_order_ing_num.setText("该门店有待完成的财务");
                }
            } else {
                rl_have_two.setVisibility(View.GONE);
                rl_no_two.setVisibility(View.VISIBLE);
            }

        }
    }

}
