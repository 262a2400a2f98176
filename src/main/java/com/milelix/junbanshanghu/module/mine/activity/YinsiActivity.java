/*
 * Shows and changes two privacy switches kept under SpUtils keys. show paints both icons from the
 * stored values. A tap on either icon sends both values to PRIVACYSETTINGS: the tapped one
 * inverted, the other one as it is stored. Nothing changes locally until the server answers with
 * code 1. Then both values are stored, the icons are repainted and the change is posted on
 * EventBus.
 */
package com.milelix.junbanshanghu.module.mine.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 隐私设置: whether others may find the user by JunBan number ("junbanSearchSettings") and by QR
 * code ("codeSearchSettings"); "1" is on. A saved change is stored and announced with
 * "更新个人設置", which MyBusinessCardActivity reads to show or hide its QR code.
 */
public class YinsiActivity extends BaseActivity {

    private ImageView ivJunban;
    private ImageView ivCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yinsi;
    }

    @Override
    public void initView() {
        TextView title = findViewById(R.id.title);
        title.setText("隐私设置");
        ivJunban = findViewById(R.id.ivJunban);
        ivCode = findViewById(R.id.ivCode);
        findViewById(R.id.rlBack).setOnClickListener(v -> finish());
        // Tapping the JunBan switch with stored values "1" and "0" sends "0" for junban and "0"
        // for code, so only the tapped switch changes.
        ivJunban.setOnClickListener(v -> save(isOn("junbanSearchSettings") ? "0" : "1", "" + SpUtils.get(context, "codeSearchSettings", "")));
        // The other value is stringified by concatenation, so a missing key is sent as the empty
        // string.
        ivCode.setOnClickListener(v -> save("" + SpUtils.get(context, "junbanSearchSettings", ""), isOn("codeSearchSettings") ? "0" : "1"));
    }

    @Override
    public void initLoad() {
        show();
    }

    private boolean isOn(String key) {
        // Only the exact string "1" counts as on; a missing key reads as "" and is off.
        return SpUtils.get(context, key, "").equals("1");
    }

    private void show() {
        ivJunban.setImageResource(isOn("junbanSearchSettings") ? R.mipmap.phone_yes : R.mipmap.phone_no);
        ivCode.setImageResource(isOn("codeSearchSettings") ? R.mipmap.phone_yes : R.mipmap.phone_no);
    }

    private void save(String junbanSearchSettings, String codeSearchSettings) {
        Map<String, String> map = new HashMap<>();
        // The user id comes from SpUtils and is sent as a string.
        map.put("id", "" + SpUtils.get(context, "userId", ""));
        map.put("junbanSearchSettings", junbanSearchSettings);
        map.put("codeSearchSettings", codeSearchSettings);
        RetrofitManager.sendPostRequestJson(Constant.PRIVACYSETTINGS, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult result) {
                ToastUtils.showShort(context, result.getMsg());
                // Stored values and icons change only after code 1, so a refused or failed save
                // leaves the switches showing the old state.
                if (result.getCode() == 1) {
                    // Both keys are written from this request's arguments, keeping local storage
                    // equal to what the server accepted.
                    SpUtils.put(context, "junbanSearchSettings", junbanSearchSettings);
                    SpUtils.put(context, "codeSearchSettings", codeSearchSettings);
                    show();
                    EventBus.getDefault().post(new MessageEvent("更新个人設置", ""));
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
