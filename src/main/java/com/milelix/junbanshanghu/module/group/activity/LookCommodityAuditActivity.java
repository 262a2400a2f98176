/*
 * Screen whose layout holds product detail text, an image list and two action buttons under a back
 * header. BaseActivity uses getLayoutId to pick the layout, the fields below are filled from it by
 * id, and initView then sets the header title. Taps on the back area and the two buttons arrive at
 * onClick.
 */
package com.milelix.junbanshanghu.module.group.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;

public class LookCommodityAuditActivity extends BaseActivity {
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
    @BindView(R.id.tvFenlei)
    TextView tvFenlei;
    @BindView(R.id.tvDanwei)
    TextView tvDanwei;
    @BindView(R.id.tvKucun)
    TextView tvKucun;
    @BindView(R.id.tvIsCheck)
    TextView tvIsCheck;
    @BindView(R.id.llClick)
    LinearLayout llClick;
    @BindView(R.id.rvPic)
    RecyclerView rvPic;
    @BindView(R.id.tvComint)
    TextView tvComint;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.llDai)
    LinearLayout llDai;
    @BindView(R.id.lll)
    LinearLayout lll;

    @Override
    public int getLayoutId() {
        return R.layout.activity_look_commodity_audit;
    }

    @Override
    public void initView() {
        // Relies on title already being bound when initView runs.
        title.setText("查看商品");
    }

    @Override
    public void initLoad() {

    }


    /**
     * One handler serves all three tap targets, told apart by the view's id.
     */
    @OnClick({R.id.rlBack, R.id.tvComint, R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                break;
            case R.id.tvComint:
                break;
            case R.id.tvSave:
                break;
        }
    }
}
