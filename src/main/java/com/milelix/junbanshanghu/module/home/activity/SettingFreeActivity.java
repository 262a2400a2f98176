/*
 * Lets the merchant pick one of two charging modes for its company. Tapping rl1 or rl2 swaps the
 * two indicator images and opens a confirmation dialog carrying the mode code, "2" for rl1 and "1"
 * for rl2. Confirming posts the mode with the stored companyId. On success the code stores whether
 * mode "1" was chosen in Constant.FREESTYLE and closes the screen. Views are looked up by hand in
 * initView, and every click area shares one onClick.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

public class SettingFreeActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivImage;
    private RelativeLayout rlBack;
    private TextView title;
    private TextView leftBtn;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    private TextView tv1;
    private View v1;
    private RelativeLayout rlClick1;
    private TextView tv2;
    private View v2;
    private RelativeLayout rlClick2;
    private TextView tv3;
    private View v3;
    private RelativeLayout rlClick3;
    private ImageView iv1;
    private RelativeLayout rl1;
    private ImageView iv2;
    private RelativeLayout rl2;
    /**
     * Kept as a field so the dialog's own button handlers can dismiss it. Each showChoose call
     * replaces it.
     */
    TDialog tDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_free;
    }

    /**
     * Every id must exist in activity_setting_free. A missing click area would make findViewById
     * return null, and the setOnClickListener calls below would then throw.
     */
    @Override
    public void initView() {
        ivImage = (ImageView) findViewById(R.id.ivImage);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        title = (TextView) findViewById(R.id.title);
        leftBtn = (TextView) findViewById(R.id.left_btn);
        rightBtn = (TextView) findViewById(R.id.right_btn);
        rightBtnImage = (ImageView) findViewById(R.id.right_btn_image);
        tv1 = (TextView) findViewById(R.id.tv1);
        v1 = findViewById(R.id.v1);
        rlClick1 = (RelativeLayout) findViewById(R.id.rlClick1);
        tv2 = (TextView) findViewById(R.id.tv2);
        v2 = findViewById(R.id.v2);
        rlClick2 = (RelativeLayout) findViewById(R.id.rlClick2);
        tv3 = (TextView) findViewById(R.id.tv3);
        v3 = findViewById(R.id.v3);
        rlClick3 = (RelativeLayout) findViewById(R.id.rlClick3);
        iv1 = (ImageView) findViewById(R.id.iv1);
        rl1 = (RelativeLayout) findViewById(R.id.rl1);
        iv2 = (ImageView) findViewById(R.id.iv2);
        rl2 = (RelativeLayout) findViewById(R.id.rl2);
        rlBack.setOnClickListener(this);
        rlClick1.setOnClickListener(this);
        rlClick2.setOnClickListener(this);
        rlClick3.setOnClickListener(this);
        rl1.setOnClickListener(this);
        rl2.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        title.setText("基础设置");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The images switch right away, before the dialog is answered, so cancelling leaves
            // the tapped option shown as selected.
            case R.id.rl1:
                showChoose("2");
                iv1.setImageResource(R.mipmap.free4);
                iv2.setImageResource(R.mipmap.free5);
                break;
            case R.id.rl2:
                showChoose("1");
                iv1.setImageResource(R.mipmap.free5);
                iv2.setImageResource(R.mipmap.free4);
                break;
            case R.id.rlBack://返回
                finish();
                break;
        }
    }

    /**
     * 设置收费模式
     */
    private void showChoose(String payMode) {
        // A centered dialog, 80% of the screen wide, with the background dimmed to 0.6. Taps
        // outside it are ignored, so only Cancel or OK closes it.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)//点击外部是否可取消
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        //绑定事件
                        viewHolder.setText(R.id.tvMsg, "确定要选择该运营模式吗？运营模式一旦确定后，不可修改");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The request is started before the dialog closes, and its result
                                // arrives asynchronously.
                                setIsFree(payMode);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    private void setIsFree(String payMode) {
        Map<String, Object> params = new HashMap<>();
        // companyId comes from shared preferences and falls back to an empty string.
        params.put("companyId", SpUtils.getString(context, "companyId", ""));
        params.put("propertyPayMode", payMode);
        RetrofitManager.sendPostRequestJson(Constant.MODESAVE, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult result) {
                // Only code 1 updates FREESTYLE and closes the screen. Any other code leaves the
                // screen open with no message from this handler.
                if (result.getCode() == 1) {
                    if (payMode.equals("1")) {
                        // FREESTYLE is true only for mode "1", the one chosen through rl2.
                        Constant.FREESTYLE = true;
                    } else {
                        Constant.FREESTYLE = false;
                    }
                    finish();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }
}
