/*
 * Shows the current company's basic details and the actions tied to them. Each onResume calls
 * getShopInfo, which reads companyId from SpUtils, fetches the company detail and passes its data
 * to showDisplay. showDisplay sets the labels, decides the online state and unregister button from
 * the expiry fields, and may raise a renewal tip through showTip. Taps reach onClick, which opens
 * the linked screens or, for unregister, shows showTipDialog or a separate unregister screen.
 * Confirming that dialog calls closeStore, which posts the close request and, on success, clears
 * the stored enterprise selection and moves to the enterprise list.
 */
package com.milelix.junbanshanghu.module.tradeflash.activity;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.luck.picture.lib.tools.DoubleUtils;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.login.activity.MyEnterpriseListActivity;
import com.milelix.junbanshanghu.module.mine.activity.EnterpriseActivity;
import com.milelix.junbanshanghu.module.mine.activity.UserAuthActivity;
import com.milelix.junbanshanghu.module.trade.bean.AuthDataBean;
import com.milelix.junbanshanghu.module.trade.bean.ToCloseStoreBean;
import com.milelix.junbanshanghu.module.trade.utils.DateUtil;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.SystemPermissionUtil;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 基础信息管理 of the errand (flash) edition: the company's name, number, validity and online state,
 * with links to its certification, its information, staff permissions and deregistration.
 */
public class FlashShopManagerActivity extends BaseActivity {
    /**
     * These fields are set from the layout by FlashShopManagerActivity_ViewBinding and set back to
     * null by its unbind.
     */
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tv_auth_info)
    TextView tv_auth_info;
    @BindView(R.id.tv_shop_type)
    TextView tv_shop_type;
    @BindView(R.id.tv_serial)
    TextView tv_serial;
    @BindView(R.id.tv_auth_time)
    TextView tv_auth_time;
    @BindView(R.id.tv_online_type)
    TextView tv_online_type;
    /**
     * Its visibility is decided only in showDisplay. It is also a click target routed to onClick.
     */
    @BindView(R.id.tv_unregister)
    TextView tv_unregister;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flash_shop_manager;
    }

    @Override
    public void initView() {
        tvTitle.setText("基础信息管理");
    }

    @Override
    public void initLoad() {

    }

    /**
     * The store info is reloaded on every resume, so the screen reflects changes made on the
     * screens opened from here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getShopInfo();
    }

    /**
     * A missing companyId falls back to an empty string, which is appended to the URL as it is.
     * The loading dialog opened here is closed on both the result path and the failure path. A
     * result whose code is not 1 shows the server's msg and leaves the screen unchanged.
     */
    private void getShopInfo() {
        showDialog();
        String companyId = SpUtils.getString(context, "companyId", "");
        RetrofitManager.sendGetRequest(CommonService.getCompanyDetailFlash + companyId, AuthDataBean.class,
                new RetrofitManager.AbstractResultHandler<AuthDataBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(AuthDataBean result) {
                        dissDialog();
                        if (result.code == 1) {
                            showDisplay(result.data);
                        } else {
                            ToastUtils.show(context, result.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    /**
     * A null data object leaves the screen as it is.
     */
    private void showDisplay(AuthDataBean.DataBean data) {
        if (data == null) return;
        // Name and serial are set before any date checks, so they appear even when the date
        // handling below fails.
        tv_auth_info.setText(data.name);
        tv_serial.setText("门店号：" + data.serial);
        // The type label is always made visible with the same fixed text, whatever the data holds.
        tv_shop_type.setVisibility(View.VISIBLE);
        tv_shop_type.setText("企业版");
        // A licenceEndlessFlag of "1" means no expiry. Otherwise dueDate is shown as received.
        if ("1".equals(data.licenceEndlessFlag)) {//1长期有效
            tv_auth_time.setText("使用有效期至：长期");
        } else {
            tv_auth_time.setText("使用有效期至：" + data.dueDate);
        }
        // dueDate is parsed as yyyy-MM-dd, which gives midnight at the start of that day. So "now"
        // counts as after it for the whole of the due day, and the store shows as offline on that
        // day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date now = new Date();
        try {
            // A store with no expiry is always online and always shows the unregister button.
            if ("1".equals(data.licenceEndlessFlag)) {
                tv_online_type.setText("已上线");
                tv_online_type.setTextColor(getResources().getColor(R.color.color_00B921));
                tv_online_type.setBackgroundResource(R.drawable.bg_stoke_00b921_2);
                tv_unregister.setVisibility(View.VISIBLE);
            } else {
                // A null dueDate goes to the same catch as an unparseable one. The validity text
                // above has already been set, reading "使用有效期至：null".
                if (data.dueDate == null) throw new ParseException("dueDate", 0);
                boolean after = now.after(sdf.parse(data.dueDate));
                if (after) {
                    tv_online_type.setText("已下线");
                    tv_online_type.setTextColor(getResources().getColor(R.color.color_666666));
                    tv_online_type.setBackgroundResource(R.drawable.bg_stoke_666666_2);
                    showTip(tv_auth_time, "已过有效期，立即续签");
                } else {
                    tv_online_type.setText("已上线");
                    tv_online_type.setTextColor(getResources().getColor(R.color.color_00B921));
                    tv_online_type.setBackgroundResource(R.drawable.bg_stoke_00b921_2);
                    // The same string parsed without error on the line above, so this second parse
                    // with the same formatter succeeds too.
                    int gapCount = DateUtil.getGapCount(new Date(), sdf.parse(data.dueDate));
                    // At 15 or fewer days left, by DateUtil.getGapCount, the renewal tip appears
                    // while the store is still online.
                    if (gapCount <= 15) {
                        showTip(tv_auth_time, "即将到期，立即续签");
                    }
                }
                //已过有效期且 adminFlag 不为 0 时显示注销
                if (after && !"0".equals(data.adminFlag)) {
                    tv_unregister.setVisibility(View.VISIBLE);
                } else {
                    tv_unregister.setVisibility(View.GONE);
                }
            }
        } catch (ParseException e) {
            // The error is only logged. The online label and unregister button keep whatever state
            // they had before this call.
            e.printStackTrace();
            Log.e("FlashShopManagerActivity", "时间转换失败");
        }
    }

    @OnClick({R.id.rlBack, R.id.rl_auth_info, R.id.rl_shop_info, R.id.rl_dept, R.id.rl_user_auth, R.id.tv_copy_serial, R.id.tv_unregister})
    public void onClick(View view) {
        // The screen-opening rows are guarded by DoubleUtils.isFastDoubleClick, so a quick second
        // tap does not open the same screen twice. Back, copy, the "功能待开放" row and unregister have
        // no such check here. Every tap still passes through the binding's debouncing listener
        // first.
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rl_user_auth:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(context, UserAuthActivity.class));
                break;
            case R.id.tv_copy_serial:
                // Removes the prefix that showDisplay added, so only the serial itself is copied.
                // Before the first load, the copied text is whatever the layout holds.
                EnterpriseActivity.copy(tv_serial.getText().toString().replace("门店号：", ""), context);
                break;
            case R.id.rl_auth_info:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(context, FlashShopAuthInfoActivity.class));
                break;
            case R.id.rl_shop_info:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(context, FlashShopInfoActivity.class));
                break;
            case R.id.rl_dept:
                // Shows a toast only. No screen opens.
                ToastUtils.show(context, "功能待开放");
                break;
            case R.id.tv_unregister:
                // A top-level company confirms in a dialog here and closes directly. Any other
                // company goes to the separate unregister screen.
                if (SystemPermissionUtil.getIsTopCompany(context)) {
                    showTipDialog();
                } else {
                    startActivity(new Intent(context, FlashShopUnregisterActivity.class));
                }
                break;
        }
    }

    /**
     * Kept in a field so the close button's listener, set up inside the tip's own initView, can
     * reach the tip being built.
     */
    TransformersTip transformersTip;

    /**
     * Shows a dark tip under the anchor with a close button. Each call replaces transformersTip,
     * so the close button dismisses the most recent tip.
     */
    private void showTip(View anchor, String title) {
        transformersTip = new TransformersTip(anchor, R.layout.layout_common_tip) {
            @Override
            protected void initView(View tipView) {
                TextView tv_content = tipView.findViewById(R.id.tv_content);
                tv_content.setText(title);
                tipView.findViewById(R.id.iv_close).setOnClickListener(v -> {
                    transformersTip.dismissTip();
                });
            }
        };
        transformersTip.setArrowHeightDp(8);
        transformersTip.setTipGravity(144);
        transformersTip.setArrowGravity(65);
        transformersTip.setTipOffsetXDp(20);
        transformersTip.setArrowOffsetXDp(20 + 7);
        transformersTip.setBackgroundDimEnabled(false);
        transformersTip.setDismissOnTouchOutside(true);//点击外部关闭
        transformersTip.setBgColor(getResources().getColor(R.color.color_333333));
        // show() comes after all the setters, so the tip appears with the full setup.
        transformersTip.show();
    }

    /**
     * Kept in a field so the two button listeners can dismiss the dialog they belong to.
     */
    TDialog tDialog;

    /**
     * Confirmation before closing the store. A tap outside does not cancel it, so only the two
     * buttons close it.
     */
    private void showTipDialog() {
        // The dialog is centred, 80% of the screen width, with the background dimmed to 0.6.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER).setDimAmount(0.6f)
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
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The close request is sent before the dialog is dismissed. The
                                // request then continues on its own.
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
     * 注销门店
     */
    private void closeStore() {
        // The request body is an empty map. The company is identified only by the companyId
        // appended to the URL.
        String companyId = SpUtils.getString(context, "companyId", "");
        HashMap map = new HashMap<>();
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.closeCompanyFlash + companyId, map, ToCloseStoreBean.class,
                new RetrofitManager.AbstractResultHandler<ToCloseStoreBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(ToCloseStoreBean result) {
                        dissDialog();
                        // On success, the stored enterprise selection and name are removed before
                        // BaseActivity.exitAPP runs and MyEnterpriseListActivity starts, so both
                        // values are gone by then.
                        if (result.code == 1) {
                            ToastUtils.show(context, "已注销");
                            SpUtils.remove(context, "SelectEnterprise");
                            SpUtils.remove(context, "enterPriseName");
                            BaseActivity.exitAPP(context);
                            startActivity(new Intent(context, MyEnterpriseListActivity.class));
                        } else {
                            // A code other than 1 shows the server's msg and leaves this screen
                            // open.
                            ToastUtils.show(context, result.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        // On failure only the loading dialog is dismissed; no message is shown
                        // here.
                        dissDialog();
                    }
                });

    }
}
