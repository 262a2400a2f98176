/*
 * Loads and edits two groups of three mutually exclusive push options for the estate id kept in
 * SpUtils, shows them as images, and saves one group back to the server. initView binds the views
 * and click handlers, then initLoad calls getData, whose reply fills six "0"/"1" flag fields
 * (firstPush..thirdPush for pushType "0", firstPush1..thirdPush1 for pushType "1") and marks each
 * enabled option with the free4 image. Row clicks rewrite one group's flags and images, and the
 * two switch images grey out a group and block its rows. Each save link opens a confirm dialog
 * whose OK button calls setData with that group's type, and a save answered with code 1 closes the
 * screen.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.bean.SettingFreeBean;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

public class SettingFreeActivity1 extends BaseActivity implements View.OnClickListener {
    private ImageView ivImage;
    private TextView leftBtn;
    private TextView title;
    private ImageView rightBtnImage;
    private TextView rightBtn;
    private RelativeLayout rlBack;
    private ImageView ivClick1;
    private ImageView iv1;
    private LinearLayout ll1;
    private ImageView iv2;
    private LinearLayout ll2;
    private ImageView iv3;
    private LinearLayout ll3;
    private TextView tvClick1;
    private ImageView ivClick2;
    private ImageView iv4;
    private LinearLayout ll4;
    private ImageView iv5;
    private LinearLayout ll5;
    private ImageView iv6;
    private LinearLayout ll6;
    private TextView tvClick2;
    /**
     * Holds the confirm dialog built most recently. The Cancel and OK listeners read this field at
     * the moment they are tapped, so they dismiss whichever dialog was stored here last.
     */
    TDialog tDialog;

    /**
     * Local state of the first group's switch: "1" (the start value) is on and "0" is off. onClick
     * flips it, and setData does not send it, so it only decides how the rows look and whether
     * they take clicks.
     */
    private String pushType = "1";
    /**
     * Flags of the group saved with pushType "0". They stay "" until getData or a row click sets
     * them, and "" never equals "1", so such a flag changes no image. A row click leaves exactly
     * one of the three at "1".
     */
    private String firstPush = ""; //（取值：0关闭，1开启）
    private String secondPush = "";
    private String thirdPush = "";

    /**
     * Switch state of the second group, flipped by ivClick2 in the same way that pushType is
     * flipped by ivClick1.
     */
    private String pushType1 = "1";
    /**
     * Flags of the group saved with pushType "1". They are filled from server entries whose
     * pushType is "1" and are sent by setData("1").
     */
    private String firstPush1 = ""; //（取值：0关闭，1开启）
    private String secondPush1 = "";
    private String thirdPush1 = "";

    /**
     * Labels of the first group's three rows. Only their backgrounds change: the f3f5fa shape
     * while the switch is off, and white while it is on.
     */
    private TextView tvYu1;
    private TextView tvYu2;
    private TextView tvYu3;
    /**
     * Labels of the second group's rows, restyled by ivClick2 in the same way as tvYu1..tvYu3.
     */
    private TextView tvQian1;
    private TextView tvQian2;
    private TextView tvQian3;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_free1;
    }

    @Override
    public void initView() {
        ivImage = findViewById(R.id.ivImage);
        rlBack = findViewById(R.id.rlBack);
        title = findViewById(R.id.title);
        ivClick1 = findViewById(R.id.ivClick1);
        iv1 = findViewById(R.id.iv1);
        ll1 = findViewById(R.id.ll1);
        iv2 = findViewById(R.id.iv2);
        ll2 = findViewById(R.id.ll2);
        iv3 = findViewById(R.id.iv3);
        ll3 = findViewById(R.id.ll3);
        tvClick1 = findViewById(R.id.tvClick1);
        ivClick2 = findViewById(R.id.ivClick2);
        iv4 = findViewById(R.id.iv4);
        ll4 = findViewById(R.id.ll4);
        iv5 = findViewById(R.id.iv5);
        ll5 = findViewById(R.id.ll5);
        iv6 = findViewById(R.id.iv6);
        ll6 = findViewById(R.id.ll6);
        tvClick2 = findViewById(R.id.tvClick2);
        rlBack.setOnClickListener(this);
        ivClick1.setOnClickListener(this);
        ll1.setOnClickListener(this);
        ll2.setOnClickListener(this);
        ll3.setOnClickListener(this);
        tvClick1.setOnClickListener(this);
        ivClick2.setOnClickListener(this);
        ll4.setOnClickListener(this);
        ll5.setOnClickListener(this);
        ll6.setOnClickListener(this);
        tvClick2.setOnClickListener(this);

        leftBtn = findViewById(R.id.left_btn);
        rightBtn = findViewById(R.id.right_btn);
        rightBtnImage = findViewById(R.id.right_btn_image);

        tvYu1 = findViewById(R.id.tvYu1);
        tvYu2 = findViewById(R.id.tvYu2);
        tvYu3 = findViewById(R.id.tvYu3);
        tvQian1 = findViewById(R.id.tvQian1);
        tvQian2 = findViewById(R.id.tvQian2);
        tvQian3 = findViewById(R.id.tvQian3);

    }

    @Override
    public void initLoad() {
        title.setText("基础设置");
        // getData's reply writes into iv1..iv6, so initView must have bound those views before
        // this call.
        getData();
    }

    private void getData() {
        // Requests the saved settings for this estate id, sent as a query parameter that is ""
        // when no id is stored. The reply arrives in onResult, and the before-result and failure
        // hooks do nothing.
        RetrofitManager.sendGetRequest(Constant.PROPERTYFINDLIST + "?estateId=" + SpUtils.getString(context, "estateId", ""), SettingFreeBean.class, new RetrofitManager.AbstractResultHandler<SettingFreeBean>(context) {
            @Override
            public void onResult(SettingFreeBean bean) {
                // A reply with any code other than 1 leaves all flags at "" and every image as the
                // layout shows it.
                if (bean.getCode() == 1) {
                    if (bean.getData().size() == 0) {
                        // No saved settings yet: use the defaults
                        firstPush = "0";
                        secondPush = "0";
                        thirdPush = "1";
                        firstPush1 = "1";
                        secondPush1 = "0";
                        thirdPush1 = "0";
                    } else {
                        // Each entry fills one group according to its pushType, and an entry with
                        // any other pushType is skipped. If two entries share a pushType, the
                        // later one wins. If the list holds only a "0" entry,
                        // firstPush1..thirdPush1 stay "" and none of iv4..iv6 change.
                        for (int i = 0; i < bean.getData().size(); i++) {
                            if (bean.getData().get(i).getPushType().equals("0")) {
                                firstPush = bean.getData().get(i).getFirstPush();
                                secondPush = bean.getData().get(i).getSecondPush();
                                thirdPush = bean.getData().get(i).getThirdPush();
                            } else if (bean.getData().get(i).getPushType().equals("1")) {
                                firstPush1 = bean.getData().get(i).getFirstPush();
                                secondPush1 = bean.getData().get(i).getSecondPush();
                                thirdPush1 = bean.getData().get(i).getThirdPush();
                            }
                        }
                    }
                    // Logs the six flags joined in order. For example, the defaults above give
                    // "001100".
                    LogUtils.e("=======1", firstPush + secondPush + thirdPush + firstPush1 + secondPush1 + thirdPush1);

                    // Only a flag equal to "1" changes its image, to free4, and every other option
                    // keeps its layout image. With the defaults, only iv3 and iv4 are changed.
                    if (firstPush.equals("1")) {
                        iv1.setImageResource(R.mipmap.free4);
                    }
                    if (secondPush.equals("1")) {
                        iv2.setImageResource(R.mipmap.free4);
                    }
                    if (thirdPush.equals("1")) {
                        iv3.setImageResource(R.mipmap.free4);
                    }

                    if (firstPush1.equals("1")) {
                        iv4.setImageResource(R.mipmap.free4);
                    }
                    if (secondPush1.equals("1")) {
                        iv5.setImageResource(R.mipmap.free4);
                    }
                    if (thirdPush1.equals("1")) {
                        iv6.setImageResource(R.mipmap.free4);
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.ivClick1:
                // Switching off swaps the group's enabled option from free4 to free11 and greys
                // the labels. The flags keep their values, so switching back on puts free4 on the
                // same option again.
                if (pushType.equals("1")) {
                    pushType = "0";
                    ivClick1.setImageResource(R.mipmap.free10);
                    tvYu1.setBackgroundResource(R.drawable.bg_color_f3f5fa_shape_4);
                    tvYu2.setBackgroundResource(R.drawable.bg_color_f3f5fa_shape_4);
                    tvYu3.setBackgroundResource(R.drawable.bg_color_f3f5fa_shape_4);
                    if (firstPush.equals("1")) {
                        iv1.setImageResource(R.mipmap.free11);
                    }
                    if (secondPush.equals("1")) {
                        iv2.setImageResource(R.mipmap.free11);
                    }
                    if (thirdPush.equals("1")) {
                        iv3.setImageResource(R.mipmap.free11);
                    }
                    // Rows stop taking clicks while the switch is off, so row clicks cannot change
                    // firstPush..thirdPush in that state.
                    ll1.setClickable(false);
                    ll2.setClickable(false);
                    ll3.setClickable(false);
                } else {
                    // Switching back on restores the white labels and free4 on the enabled option,
                    // then lets the rows take clicks again.
                    pushType = "1";
                    ivClick1.setImageResource(R.mipmap.free9);
                    tvYu1.setBackgroundResource(R.drawable.bg_color_white_4);
                    tvYu2.setBackgroundResource(R.drawable.bg_color_white_4);
                    tvYu3.setBackgroundResource(R.drawable.bg_color_white_4);
                    if (firstPush.equals("1")) {
                        iv1.setImageResource(R.mipmap.free4);
                    }
                    if (secondPush.equals("1")) {
                        iv2.setImageResource(R.mipmap.free4);
                    }
                    if (thirdPush.equals("1")) {
                        iv3.setImageResource(R.mipmap.free4);
                    }
                    ll1.setClickable(true);
                    ll2.setClickable(true);
                    ll3.setClickable(true);
                }
                break;
            case R.id.ivClick2:
                // Same on/off toggle as ivClick1, applied to the second group: iv4..iv6, the
                // tvQian labels and rows ll4..ll6.
                if (pushType1.equals("1")) {
                    pushType1 = "0";
                    ivClick2.setImageResource(R.mipmap.free10);
                    tvQian1.setBackgroundResource(R.drawable.bg_color_f3f5fa_shape_4);
                    tvQian2.setBackgroundResource(R.drawable.bg_color_f3f5fa_shape_4);
                    tvQian3.setBackgroundResource(R.drawable.bg_color_f3f5fa_shape_4);
                    if (firstPush1.equals("1")) {
                        iv4.setImageResource(R.mipmap.free11);
                    }
                    if (secondPush1.equals("1")) {
                        iv5.setImageResource(R.mipmap.free11);
                    }
                    if (thirdPush1.equals("1")) {
                        iv6.setImageResource(R.mipmap.free11);
                    }
                    ll4.setClickable(false);
                    ll5.setClickable(false);
                    ll6.setClickable(false);
                } else {
                    pushType1 = "1";
                    ivClick2.setImageResource(R.mipmap.free9);
                    tvQian1.setBackgroundResource(R.drawable.bg_color_white_4);
                    tvQian2.setBackgroundResource(R.drawable.bg_color_white_4);
                    tvQian3.setBackgroundResource(R.drawable.bg_color_white_4);
                    if (firstPush1.equals("1")) {
                        iv4.setImageResource(R.mipmap.free4);
                    }
                    if (secondPush1.equals("1")) {
                        iv5.setImageResource(R.mipmap.free4);
                    }
                    if (thirdPush1.equals("1")) {
                        iv6.setImageResource(R.mipmap.free4);
                    }
                    ll4.setClickable(true);
                    ll5.setClickable(true);
                    ll6.setClickable(true);
                }
                break;
            // Each row click makes its option the only enabled one in its group. For example, ll2
            // sets the flags to "0","1","0", gives iv2 free4 and gives iv1 and iv3 free5. Nothing
            // is sent to the server until a save is confirmed.
            case R.id.ll1:
                firstPush = "1";
                secondPush = "0";
                thirdPush = "0";
                iv1.setImageResource(R.mipmap.free4);
                iv2.setImageResource(R.mipmap.free5);
                iv3.setImageResource(R.mipmap.free5);
                break;
            case R.id.ll2:
                firstPush = "0";
                secondPush = "1";
                thirdPush = "0";
                iv1.setImageResource(R.mipmap.free5);
                iv2.setImageResource(R.mipmap.free4);
                iv3.setImageResource(R.mipmap.free5);
                break;
            case R.id.ll3:
                firstPush = "0";
                secondPush = "0";
                thirdPush = "1";
                iv1.setImageResource(R.mipmap.free5);
                iv2.setImageResource(R.mipmap.free5);
                iv3.setImageResource(R.mipmap.free4);
                break;
            // Same single choice as ll1..ll3, applied to the second group's flags and to images
            // iv4..iv6.
            case R.id.ll4:
                firstPush1 = "1";
                secondPush1 = "0";
                thirdPush1 = "0";
                iv4.setImageResource(R.mipmap.free4);
                iv5.setImageResource(R.mipmap.free5);
                iv6.setImageResource(R.mipmap.free5);
                break;
            case R.id.ll5:
                firstPush1 = "0";
                secondPush1 = "1";
                thirdPush1 = "0";
                iv4.setImageResource(R.mipmap.free5);
                iv5.setImageResource(R.mipmap.free4);
                iv6.setImageResource(R.mipmap.free5);
                break;
            case R.id.ll6:
                firstPush1 = "0";
                secondPush1 = "0";
                thirdPush1 = "1";
                iv4.setImageResource(R.mipmap.free5);
                iv5.setImageResource(R.mipmap.free5);
                iv6.setImageResource(R.mipmap.free4);
                break;
            case R.id.tvClick1:
                // Confirm dialog for saving the first group. setCancelOutside(false) keeps a tap
                // outside the dialog from closing it, and it is shown at 80% of the screen width.
                tDialog = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.phone_dialog_more)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(this, 0.8f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                viewHolder.setText(R.id.tvMsg, "您确定要切换开关状态吗？");
                                viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        tDialog.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Posts the first group's flags under pushType "0", then
                                        // closes the dialog. The request runs on its own, and the
                                        // screen finishes later only if the server answers with
                                        // code 1.
                                        setData("0");
                                        tDialog.dismiss();
                                    }
                                });
                            }
                        })
                        .create();
                tDialog.show();
                break;

            case R.id.tvClick2:
                // Confirm dialog for saving the second group, built the same way as the one for
                // tvClick1.
                tDialog = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.phone_dialog_more)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(this, 0.8f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                viewHolder.setText(R.id.tvMsg, "您确定要切换开关状态吗？");
                                viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        tDialog.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Posts firstPush1..thirdPush1 under pushType "1".
                                        setData("1");
                                        tDialog.dismiss();
                                    }
                                });
                            }
                        })
                        .create();
                tDialog.show();
                break;

        }
    }

    /**
     * Saves a single group. Type "0" picks firstPush..thirdPush and any other value picks
     * firstPush1..thirdPush1, and the chosen flags are posted as JSON together with the estate id
     * and the type.
     */
    private void setData(String type) {
        Map<String, Object> params = new HashMap<>();
        // Reads the estate id again from SpUtils, using "" when none is stored, just as getData
        // does.
        params.put("estateId", SpUtils.getString(context, "estateId", ""));
        params.put("pushType", type);
        if (type.equals("0")) {
            params.put("firstPush", firstPush);
            params.put("secondPush", secondPush);
            params.put("thirdPush", thirdPush);
        } else {
            params.put("firstPush", firstPush1);
            params.put("secondPush", secondPush1);
            params.put("thirdPush", thirdPush1);
        }
        RetrofitManager.sendPostRequestJson(Constant.PROPERTYSAVE, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult result) {
                // The server's message is shown as a toast whatever the code. Only code 1 closes
                // the screen, so after any other code the user stays and can save again.
                ToastUtils.showShort(context, result.getMsg());
                if (result.getCode() == 1) {
                    finish();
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
}
