/*
 * Shows a text passed in the "content" extra, with a back icon that closes the screen; nothing is
 * loaded and the more icon has no click handler.
 */
package com.milelix.junbanshanghu.im.detail;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;

public class IMTextDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_text)
    TextView tvText;



    @Override
    public int getLayoutId() {
        return R.layout.activity_i_m_text_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        // TextView treats a null argument as empty text, so a missing "content" extra leaves the
        // view blank.
        tvText.setText(getIntent().getStringExtra("content"));
    }

    @Override
    public void initLoad() {

    }



    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
