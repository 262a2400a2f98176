/*
 * A department-selection screen that only binds its views and closes on back. The confirm and more
 * buttons are wired to onViewClicked but do nothing, and initView and initLoad are empty. No data
 * is loaded into the expandable list here.
 */
package com.milelix.junbanshanghu.im.conversation.creatgroup;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;

public class SelectDeptListActivity extends BaseActivity {

    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.expandlv)
    ExpandableListView expandlv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Back finishes the screen; the other two cases are empty, so tapping them has no effect.
     */
    @OnClick({R.id.iv_back, R.id.tv_more_title, R.id.ivMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_more_title:
                break;
            case R.id.ivMore:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_dept_list;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initLoad() {

    }
}
