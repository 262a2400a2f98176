/*
 * Builds the settings screen: it shows the masked login phone, the app version and the cache size,
 * and routes every row's click through one onClick switch. The phone, password, message and about
 * rows open other activities. Clearing the cache, the rlDes row and logout each build a centred
 * confirmation dialog from the same layout and store it in the shared tDialog field, whose buttons
 * dismiss through that field. A confirmed logout, and a zhuxiao() reply with code 1, both run the
 * same teardown: LogOut.logOut, exitAPP, restartApp, then finish.
 */
package com.milelix.junbanshanghu.module.mine.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.huawei.hms.framework.common.PackageUtils;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.module.mine.utlis.LogOut;
import com.milelix.junbanshanghu.module.netphone.utils.CleanDataUtils;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.rlMima)
    RelativeLayout rlMima;
    @BindView(R.id.tvPhoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.rlChangePhone)
    RelativeLayout rlChangePhone;
    @BindView(R.id.rlMessage)
    RelativeLayout rlMessage;
    @BindView(R.id.tvGuanyu)
    TextView tvGuanyu;
    @BindView(R.id.rlGuanyu)
    RelativeLayout rlGuanyu;
    @BindView(R.id.tvClear)
    TextView tvClear;
    @BindView(R.id.rlClear)
    RelativeLayout rlClear;
    @BindView(R.id.rlDes)
    RelativeLayout rlDes;

    @BindView(R.id.tvLogout)
    TextView tvLogout;

    /**
     * Empty until initLoad reads the package version name, and it stays empty if that lookup
     * throws.
     */
    private String version = "";
    /**
     * The dialog currently on screen. All three dialogs store themselves here and their buttons
     * dismiss through this field, so it must still refer to the shown dialog when a button is
     * pressed. Because of setCancelOutside(false), only those buttons close it.
     */
    TDialog tDialog;

    @Override
    public void initView() {
        // Masks the saved login phone by keeping the first 3 characters and everything from index
        // 7 on, so 12345678901 becomes 123****8901. The value must be at least 7 characters long
        // or substring throws. With no saved phone, the text view keeps its layout text.
        if (!SpUtils.get(context, "LoginPhone", "").equals("")) {
            String s = "" + SpUtils.get(context, "LoginPhone", "");
            String phone = s.substring(0, 3) + "****" + s.substring(7, s.length());
            tvPhoneNum.setText(phone);
        }
    }

    @Override
    public void initLoad() {
        title.setText("设置");
        // Anything other than the exact string "true" under isLogin counts as logged out,
        // including a missing key, and shows the login label instead of the logout label.
        if (!SpUtils.get(context, "isLogin", "").equals("true")) {
            tvLogout.setText("去登录");
        } else {
            tvLogout.setText("退出登录");
        }
        // Each lookup has its own try, so a failing version lookup still lets the cache size load.
        // On failure the label keeps its layout text.
        try {
            version = PackageUtils.getVersionName(context);
            tvGuanyu.setText("版本号 V" + version);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String totalCacheSize = CleanDataUtils.getTotalCacheSize(context);
            tvClear.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }


    /**
     * One handler for every clickable view; the case is picked by the clicked view's id.
     */
    @OnClick({R.id.rlBack, R.id.rlMima, R.id.rlClear, R.id.rlChangePhone, R.id.rlMessage, R.id.rlGuanyu, R.id.rlDes, R.id.tvLogout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlChangePhone:
                startActivity(new Intent(context, ChangeNumActivity.class));
                break;
            case R.id.rlMima:
                startActivity(new Intent(context, ChangeMimaActivity.class));

                break;
            case R.id.rlClear:
                 // Builds the cache confirmation dialog: centred, 80% of the screen width, with a
                 // 0.6 dim behind it.
                 tDialog = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.phone_dialog_more)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(this, 0.8f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                viewHolder.setText(R.id.tvMsg, "是否清除缓存？");
                                viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tDialog.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The label is reset to "0.00M" and the toast shown only
                                        // if clearAllCache returns without throwing; the dialog is
                                        // dismissed either way.
                                        try {
                                            CleanDataUtils.clearAllCache(context);
                                            tvClear.setText("0.00M");
                                            ToastUtils.show(context, "清除成功");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        tDialog.dismiss();
                                    }
                                });
                            }
                        })
                        .create();
                tDialog.show();
                break;
            case R.id.rlDes:
                 // Same dialog layout and sizing as the cache prompt, this time asking to confirm
                 // the zhuxiao action.
                 tDialog = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.phone_dialog_more)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(this, 0.8f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                viewHolder.setText(R.id.tvMsg, "确定要注销君办企业版吗？");
                                viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tDialog.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The dialog is dismissed once zhuxiao() returns; the
                                        // server's answer is handled in its callback.
                                        zhuxiao();
                                        tDialog.dismiss();
                                    }
                                });
                            }
                        })
                        .create();
                tDialog.show();
                break;
            case R.id.rlMessage:
                startActivity(new Intent(context, MessageSettinActivity.class));
                break;
            case R.id.rlGuanyu:
                startActivity(new Intent(context, AboutUsActivity.class));
                break;
            case R.id.tvLogout:
                // The dialog is built only when isDoubleClick() returns false, so a click it flags
                // as repeated opens nothing.
                if (!isDoubleClick()) {
                    tDialog = new TListDialog.Builder(getSupportFragmentManager())
                            .setLayoutRes(R.layout.phone_dialog_more)
                            .setGravity(Gravity.CENTER)
                            .setDimAmount(0.6f)
                            .setScreenWidthAspect(this, 0.8f)
                            .setCancelOutside(false)
                            .setOnBindViewListener(new OnBindViewListener() {
                                @Override
                                public void bindView(BindViewHolder viewHolder) {
                                    viewHolder.setText(R.id.tvMsg, "确定要退出登录吗？");
                                    viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            tDialog.dismiss();
                                        }
                                    });
                                    viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The dialog is dismissed first. The same teardown as
                                            // a successful zhuxiao() then runs in the same order,
                                            // ending with this activity finishing.
                                            tDialog.dismiss();
                                            LogOut.logOut(context);
                                            exitAPP(context);
                                            restartApp(context);
                                            SettingActivity.this.finish();
                                        }
                                    });
                                }
                            })
                            .create();
                    tDialog.show();
                }
                break;
            case R.id.rlBack:
                finish();
                break;
        }
    }

    /**
     * Posts an empty JSON body to Constant.CANCELLATIONUSER, so this map carries no user id. Only
     * a reply with code 1 triggers the toast and teardown. Any other code, or a failure, leaves
     * the screen as it was, since both of those hooks are empty.
     */
    private void zhuxiao() {
        Map<String, Object> mapkey = new HashMap<String, Object>();

        RetrofitManager.sendPostRequestJson(Constant.CANCELLATIONUSER, mapkey, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {

            @Override
            public void onResult(ExampleResult user) {
                if (user.getCode() == 1) {
                    ToastUtils.show(context, "注销成功");
                    LogOut.logOut(context);
                    exitAPP(context);
                    restartApp(context);
                    SettingActivity.this.finish();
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
}
