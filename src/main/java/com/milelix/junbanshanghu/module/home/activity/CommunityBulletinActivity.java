/*
 * Hosts two fragments in a ViewPager and keeps tv1 and tv2 in step with it. Tapping a tab sets the
 * pager's current item. Every page change, whether from a tap or a swipe, goes through
 * onPageSelected, which swaps the text colour and background of the two tabs.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.adapter.MyFragmentPagerAdapter;
import com.milelix.junbanshanghu.module.home.fragment.CommunityYesFragment;
import com.milelix.junbanshanghu.module.home.fragment.CommunityNoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区公告: published notices (withdraw, add new) and drafts (publish, delete) in two pages; tv1 and tv2
 * act as tabs and are restyled to match the selected page.
 */
public class CommunityBulletinActivity extends BaseActivity {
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
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.vp)
    ViewPager viewPager;
    @BindView(R.id.lll)
    LinearLayout lll;
    /**
     * Only initLoad uses this list, to build the adapter.
     */
    private List<Fragment> fragmentList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_bulletin;
    }

    @Override
    public void initView() {
        title.setText("社区公告");
        tv1.setText("已发布");
        tv2.setText("未发布");
    }

    @Override
    public void initLoad() {
        // Page 0 is CommunityYesFragment, page 1 is CommunityNoFragment; onPageSelected and onClick rely on that order.
        fragmentList = new ArrayList<>();
        fragmentList.add(new CommunityYesFragment());
        fragmentList.add(new CommunityNoFragment());
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(supportFragmentManager, fragmentList);
        viewPager.setAdapter(adapter);
        // Runs before the listener is attached, so this call does not set the tab styling for the
        // first page; the tabs keep the look they start with.
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // With two pages, any index other than 0 means page 1.
                if (i == 0) {
                    // The selected tab gets white text on the gradient background, and the other
                    // tab gets blue text on the plain shape.
                    tv1.setTextColor(getResources().getColor(R.color.white));
                    tv2.setTextColor(getResources().getColor(R.color.color_0024e1));
                    tv1.setBackgroundResource(R.drawable.bg_jianbian_7489fe_4);
                    tv2.setBackgroundResource(R.drawable.bg_color_shape_4b4bcd_4dp);
                } else {
                    tv2.setTextColor(getResources().getColor(R.color.white));
                    tv1.setTextColor(getResources().getColor(R.color.color_0024e1));
                    tv2.setBackgroundResource(R.drawable.bg_jianbian_7489fe_4);
                    tv1.setBackgroundResource(R.drawable.bg_color_shape_4b4bcd_4dp);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick({R.id.rlBack, R.id.tv1, R.id.tv2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv1:
                // Selecting the page already shown changes nothing. Otherwise the pager switches
                // and onPageSelected restyles the tabs.
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv2:
                viewPager.setCurrentItem(1);
                break;
        }
    }
}
