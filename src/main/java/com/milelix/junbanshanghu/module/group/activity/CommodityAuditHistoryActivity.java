/*
 * Shows the audit history screen: two titled tabs, both backed by
 * CommodityAuditHistoryYesFragment, in a ViewPager linked to a SmartTabLayout, with a count badge
 * on viewDai. Its click handler closes the screen for rlBack and opens OrderSearchActivity for
 * rlClick.
 */
package com.milelix.junbanshanghu.module.group.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.group.fragment.CommodityAuditHistoryYesFragment;
import com.milelix.junbanshanghu.module.home.activity.OrderSearchActivity;
import com.milelix.junbanshanghu.module.home.adapter.PagerAdapter;

import q.rorbin.badgeview.QBadgeView;

public class CommodityAuditHistoryActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.rlClick)
    RelativeLayout rlClick;
    @BindView(R.id.stl)
    SmartTabLayout stl;
    @BindView(R.id.nsvp)
    ViewPager nsvp;
    @BindView(R.id.viewDai)
    View viewDai;
    @BindView(R.id.lll)
    LinearLayout lll;
    /**
     * Created and bound to viewDai in initView, before initLoad builds the pager.
     */
    private QBadgeView qBadgeView1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_commodity_audit_history;
    }

    @Override
    public void initView() {
        qBadgeView1 = new QBadgeView(this);
        title.setText("商品审核");
        // The badge number is the fixed value 5, not a count received from elsewhere.
        qBadgeView1.bindTarget(viewDai).setBadgeNumber(5).setGravityOffset(5, 0, true) ;
    }
    @Override
    public void initLoad() {
        // Both tabs use the same fragment class and differ only in their titles.
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add("审核通过商品",CommodityAuditHistoryYesFragment.class)
                        .add("审核未通过商品",CommodityAuditHistoryYesFragment.class)
                        .create());

        nsvp.setAdapter(adapter);
        // With two pages, a limit of 1 still keeps the other page created while one is shown.
        nsvp.setOffscreenPageLimit(1);

        stl.setViewPager(nsvp);

    }

    /**
     * Clicks on all three views reach this method, but the switch handles only rlBack and rlClick.
     */
    @OnClick({R.id.rlBack, R.id.iv_voice, R.id.rlClick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlClick:
                Intent intent2 = new Intent(context, OrderSearchActivity.class);
                startActivity(intent2);
                break;
        }
    }
}
