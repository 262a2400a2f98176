/*
 * Shows the refund and after-sales screen as three tabbed fragments (all, refunding, refund
 * finished) in a ViewPager linked to a SmartTabLayout. The header search area opens
 * RefundSearchActivity, and the voice icon opens the same screen with "type" set to "showVoice".
 */
package com.milelix.junbanshanghu.module.home.activity;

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
import com.milelix.junbanshanghu.module.home.adapter.PagerAdapter;
import com.milelix.junbanshanghu.module.home.fragment.RefundAllFragment;
import com.milelix.junbanshanghu.module.home.fragment.RefundFinishFragment;
import com.milelix.junbanshanghu.module.home.fragment.RefundIngFragment;

public class RefundActivity extends BaseActivity {

    @BindView(R.id.stl)
    SmartTabLayout stl;
    @BindView(R.id.nsvp)
    ViewPager nsvp;
    @BindView(R.id.lll)
    LinearLayout lll;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rlClick)
    RelativeLayout rlClick;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.ivImage)
    ImageView ivImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    public void initView() {
        title.setText("退款/售后");
    }

    @Override
    public void initLoad() {
        // Tabs keep the order they are added in: all at position 0, refunding at 1, refund
        // finished at 2.
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        creator.add("全部", RefundAllFragment.class)
                .add("退款中", RefundIngFragment.class)
                .add("退款完成", RefundFinishFragment.class);

        FragmentPagerItems pages = creator.create();
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), pages);
        nsvp.setAdapter(adapter);
        // With three pages, a limit of 2 keeps both other pages alive from any tab, so none of the
        // fragments is recreated on switching.
        nsvp.setOffscreenPageLimit(2);
        // The tab strip is built from the pager's adapter, so this runs after setAdapter.
        stl.setViewPager(nsvp);
    }

    @OnClick({R.id.rlBack, R.id.rlClick, R.id.iv_voice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlClick:
                startActivity(new Intent(context, RefundSearchActivity.class));
                break;
            case R.id.iv_voice:
                // Same search screen, with the extra "type" = "showVoice".
                startActivity(new Intent(context, RefundSearchActivity.class).putExtra("type", "showVoice"));
                break;
        }
    }
}
