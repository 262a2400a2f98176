/*
 * Lets the merchant close and deregister the current enterprise after checking whether anything is
 * still pending. Each onResume fetches pending order and finance counts, and showDisplay offers
 * the unregister button only when both counts are zero. Confirming in the dialog starts a chain:
 * closeStore posts with the companyId, and only on success closeCompany posts with the
 * companyParentId. After both succeed, the saved enterprise selection is removed from preferences,
 * exitAPP is called with the context, and the enterprise list opens. One progress dialog stays
 * open across both requests.
 */
package com.milelix.junbanshanghu.module.tradeflash.activity;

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
import java.util.Map;

public class FlashShopUnregisterActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.tv_unregister)
    TextView tv_unregister;
    @BindView(R.id.tv_have_ing_tip)
    TextView tv_have_ing_tip;
    @BindView(R.id.rl_have_one)
    RelativeLayout rl_have_one;
    @BindView(R.id.rl_no_one)
    RelativeLayout rl_no_one;
    @BindView(R.id.rl_have_two)
    RelativeLayout rl_have_two;
    @BindView(R.id.rl_no_two)
    RelativeLayout rl_no_two;
    @BindView(R.id.tv_shop_name_tip)
    TextView tv_shop_name_tip;
    @BindView(R.id.tv_order_ing_num)
    TextView tv_order_ing_num;


    @Override
    public int getLayoutId() {
        return R.layout.activity_flash_shop_unregister;
    }

    @Override
    public void initView() {
        tvTitle.setText("注销企业");
        right_btn.setText("联系客服");
    }

    @Override
    public void initLoad() {

    }

    /**
     * Reloading on every resume re-checks the pending counts, so the button's visibility reflects
     * work finished elsewhere.
     */
    @Override
    protected void onResume() {
        super.onResume();
        closeStoreInfo();
    }

    @OnClick({R.id.right_btn, R.id.rlBack, R.id.tv_unregister})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_btn:
                //联系客服
                CommonUtil.contactService(context);
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_unregister:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showTipDialog();
                break;
        }
    }

    /**
     * Held in a field because the dialog's button listeners, created inside the builder, dismiss
     * it after it is built.
     */
    TDialog tDialog;

    /**
     * Builds a centred confirmation dialog at 80% of the screen width. Tapping outside does not
     * close it, so the two buttons decide.
     */
    private void showTipDialog() {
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
                        //取消
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        //确定
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // closeStore is started before the dialog closes; the request runs
                                // independently of the dialog.
                                closeStore();
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * 关店信息
     */
    private void closeStoreInfo() {
        // closeStoreInfo and closeStore both key on companyId, while closeCompany uses
        // companyParentId.
        String companyId = SpUtils.getString(context, "companyId", "");
        String url = CommonService.toCloseStoreFlash + companyId;
        RetrofitManager.sendGetRequest(url, ToCloseStoreBean.class, new RetrofitManager.AbstractResultHandler<ToCloseStoreBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ToCloseStoreBean toCloseStoreBean) {
                // On a code other than 1 the server message is shown and the views keep their
                // layout defaults or the last result.
                dissDialog();
                if (toCloseStoreBean.code == 1) {
                    showDisplay(toCloseStoreBean.data);
                } else {
                    ToastUtils.show(context, toCloseStoreBean.msg);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * 关店
     */
    private void closeStore() {
        String companyId = SpUtils.getString(context, "companyId", "");
        // This dialog is closed on failure here, or on a failed code below. On success it stays
        // open until closeCompany's callbacks close it.
        showDialog();
        Map<String, Object> params = new HashMap<>();
        String url = CommonService.closeStoreFlash + companyId;
        RetrofitManager.sendPostRequestJson(url, params, ToCloseStoreBean.class, new RetrofitManager.AbstractResultHandler<ToCloseStoreBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ToCloseStoreBean closeStoreBean) {
                // closeCompany runs only after the store close succeeds, so a failed store close
                // never reaches the enterprise step.
                if (closeStoreBean.code == 1) {
                    closeCompany();
                } else {
                    dissDialog();
                    ToastUtils.show(context, closeStoreBean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * 关闭企业
     */
    private void closeCompany() {
        // A missing companyParentId defaults to an empty string and is still appended to the URL.
        String companyParentId = SpUtils.getString(context, "companyParentId", "");
        Map<String, Object> params = new HashMap<>();
        String url = CommonService.closeCompanyFlash + companyParentId;
        RetrofitManager.sendPostRequestJson(url, params, ToCloseStoreBean.class, new RetrofitManager.AbstractResultHandler<ToCloseStoreBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ToCloseStoreBean closeStoreBean) {
                dissDialog();
                if (closeStoreBean.code == 1) {

                    ToastUtils.show(context, "已注销");

                    // The saved enterprise selection and name are removed before leaving, so the
                    // app does not return to the deregistered enterprise.
                    SpUtils.remove(context, "SelectEnterprise");//删除进入选择企业的状态
                    SpUtils.remove(context, "enterPriseName"); //企业名称
                    // exitAPP runs first, then the enterprise list is started so that the merchant
                    // can pick another enterprise.
                    exitAPP(context);
                    startActivity(new Intent(context, MyEnterpriseListActivity.class));

                } else {
                    ToastUtils.show(context, closeStoreBean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    private void showDisplay(ToCloseStoreBean.DataBean data) {
        // A response without data leaves every view as it was.
        if (data == null) {
            return;
        }
        // Unregistering is allowed only when orders and finance items both sum to zero. For
        // example, orderNums 0 and financeNums 0 shows the button and the "none pending" row for
        // both items.
        if (data.financeNums + data.orderNums == 0) {
            tv_shop_name_tip.setText(data.companyName + "注销后，所有数据一并删除");
            tv_unregister.setVisibility(View.VISIBLE);
            rl_have_one.setVisibility(View.GONE);
            rl_no_one.setVisibility(View.VISIBLE);
            tv_have_ing_tip.setVisibility(View.GONE);
        } else {
            tv_have_ing_tip.setVisibility(View.VISIBLE);
            tv_shop_name_tip.setText(data.companyName + "有未完成事项不可办理注销");
            tv_unregister.setVisibility(View.GONE);
            // Each pending kind switches its own pair of rows. For example, orderNums 3 and
            // financeNums 0 shows rl_have_one, the text "该企业有3个待完成的订单" and rl_no_two, with the
            // button hidden.
            if (data.orderNums > 0) {
                rl_have_one.setVisibility(View.VISIBLE);
                rl_no_one.setVisibility(View.GONE);
                tv_order_ing_num.setText("该企业有" + data.orderNums + "个待完成的订单");
            } else {
                rl_have_one.setVisibility(View.GONE);
                rl_no_one.setVisibility(View.VISIBLE);
            }
            if (data.financeNums > 0) {
                rl_have_two.setVisibility(View.VISIBLE);
                rl_no_two.setVisibility(View.GONE);
                // Writes to the same tv_order_ing_num as the order count above, so it is written
                // only when no order count is shown there.
                if (data.orderNums <= 0) {
                    tv_order_ing_num.setText("该企业有待完成的财务");
                }
            } else {
                rl_have_two.setVisibility(View.GONE);
                rl_no_two.setVisibility(View.VISIBLE);
            }
        }
    }
}
