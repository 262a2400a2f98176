/*
 * Shows the rider's current 常驻区域 choice as one of three check marks and saves a new choice when a
 * row is tapped. The settings record id and the current value come in as extras.
 * updateResidentArea posts the id with the tapped value. Only a successful reply moves the check
 * mark, returns the value to the caller and closes the screen.
 */
package com.milelix.junbanshanghu.module.flash.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 常驻区域 of the rider's order settings: which orders the rider prefers by distance, 1 远近皆可,
 * 2 5公里以上, 3 5公里以下. Tapping a row saves it; on success a data Intent is returned so the
 * order screen reloads its settings.
 */
public class ResidentAreaActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.iv_all)
    ImageView iv_all;
    @BindView(R.id.iv_far)
    ImageView iv_far;
    @BindView(R.id.iv_near)
    ImageView iv_near;

    /**
     * Id of the rider's settings record.
     */
    private String id;
    /**
     * Current choice, 1 to 3; it changes only after the server accepts an update.
     */
    private int residentArea;

    @Override
    public int getLayoutId() {
        return R.layout.activity_resident_area;
    }

    @Override
    public void initView() {
        tv_title.setText("常驻区域");
    }

    @Override
    public void initLoad() {
        id = getIntent().getStringExtra("id");
        // A missing extra falls back to 1, which showSelect displays as 远近皆可.
        residentArea = getIntent().getIntExtra("residentArea", 1);
        showSelect(residentArea);
    }

    @OnClick({R.id.rlBack, R.id.rl_all, R.id.rl_far, R.id.rl_near})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rl_all:
                // The rows map to the values 1, 2 and 3 that showSelect reads; tapping the row
                // that is already checked still sends a request.
                updateResidentArea(1);
                break;
            case R.id.rl_far:
                updateResidentArea(2);
                break;
            case R.id.rl_near:
                updateResidentArea(3);
                break;
        }
    }

    /**
     * Like the settings dialog, any value other than 2 and 3 counts as 远近皆可.
     */
    private void showSelect(int area) {
        // For any int exactly one of the three icons gets the selected image, e.g. area 3 checks
        // only iv_near.
        iv_all.setImageResource(area != 2 && area != 3 ? R.mipmap.icon_new_cb_select : R.mipmap.icon_new_cb_unselect);
        iv_far.setImageResource(area == 2 ? R.mipmap.icon_new_cb_select : R.mipmap.icon_new_cb_unselect);
        iv_near.setImageResource(area == 3 ? R.mipmap.icon_new_cb_select : R.mipmap.icon_new_cb_unselect);
    }

    private void updateResidentArea(int area) {
        // One guard covers all three rows, so a quick second tap on any row is ignored.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("residentArea", area);
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.updateRiderSet, map, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onResult(OperationSuccessBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    // area is the method argument, so each reply applies the value that request
                    // was sent with.
                    residentArea = area;
                    showSelect(area);
                    // The caller receives the new value under "residentArea" with RESULT_OK;
                    // leaving through the back button returns no data.
                    setResult(RESULT_OK, new Intent().putExtra("residentArea", area));
                    finish();
                } else {
                    // On a rejected update the old check mark stays and the screen remains open.
                    ToastUtils.show(context, bean.msg);
                }
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }
}
