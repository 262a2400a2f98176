/*
 * A three-tab screen in which a ViewPager holds three JiedanShangpinFragment pages under the
 * headers tv1 to tv3, each with an indicator view v1 to v3 beneath it. Tapping a header area only
 * moves the pager. The page-change listener then restyles the headers, so swipes and taps share
 * one styling path.
 */
package com.milelix.junbanshanghu.module.doorservice.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.doorservice.fragment.JiedanShangpinFragment;
import com.milelix.junbanshanghu.module.home.adapter.MyFragmentPagerAdapter;
import com.milelix.junbanshanghu.view.TitleBackView;

import java.util.ArrayList;
import java.util.List;

/**
 * 接单商品
 */
public class JiedanShangpinActivity extends BaseActivity implements View.OnClickListener {

    private TitleBackView titleBack;
    private TextView tv1, tv2, tv3;
    /**
     * Indicator views under the headers; the listener keeps exactly one of them visible, matching
     * the selected page.
     */
    private View v1, v2, v3;
    private RelativeLayout rlClick1, rlClick2, rlClick3;
    private ViewPager vp;
    private List<Fragment> fragmentList;
    private LinearLayout llIsShow,lll;


    @Override
    public int getLayoutId() {
        return R.layout.activity_jiedan_shangpin;
    }

    @Override
    public void initView() {
        titleBack = (TitleBackView) findViewById(R.id.titleBack);
        tv1 = (TextView) findViewById(R.id.tv1);
        v1 = findViewById(R.id.v1);
        rlClick1 = (RelativeLayout) findViewById(R.id.rlClick1);
        tv2 = (TextView) findViewById(R.id.tv2);
        v2 = findViewById(R.id.v2);
        rlClick2 = (RelativeLayout) findViewById(R.id.rlClick2);
        tv3 = (TextView) findViewById(R.id.tv3);
        v3 = findViewById(R.id.v3);
        rlClick3 = (RelativeLayout) findViewById(R.id.rlClick3);
        vp = (ViewPager) findViewById(R.id.vp);
        llIsShow = (LinearLayout) findViewById(R.id.llIsShow);
        lll = (LinearLayout) findViewById(R.id.lll);
        titleBack.setOnClickListener(this);
        rlClick1.setOnClickListener(this);
        rlClick2.setOnClickListener(this);
        rlClick3.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        // The three pages are separate instances built with no arguments, so nothing set here
        // makes them differ.
        fragmentList = new ArrayList<>();
        JiedanShangpinFragment fragment1 = new JiedanShangpinFragment();
        JiedanShangpinFragment fragment2 = new JiedanShangpinFragment();
        JiedanShangpinFragment fragment3 = new JiedanShangpinFragment();
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);
        FragmentManager fm = this.getSupportFragmentManager();
        // The order in the list is the page order, so index 0 to 2 lines up with rlClick1 to
        // rlClick3 and with tv1 to tv3.
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(fm, fragmentList);
        vp.setAdapter(adapter);
        // This runs before the listener is attached, so the first tab's look at start comes from
        // the layout, not from onPageSelected.
        vp.setCurrentItem(0);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 highlights tv1 in color_0024e1, sets the other two headers to color_3
                // and shows only v1.
                if (position == 0) {
                    tv1.setTextColor(getResources().getColor(com.milelix.junbanshanghu.R.color.color_0024e1));
                    tv2.setTextColor(getResources().getColor(com.milelix.junbanshanghu.R.color.color_3));
                    tv3.setTextColor(getResources().getColor(com.milelix.junbanshanghu.R.color.color_3));
                    v1.setVisibility(View.VISIBLE);
                    v2.setVisibility(View.GONE);
                    v3.setVisibility(View.GONE);
                } else if (position == 1) {
                    tv2.setTextColor(getResources().getColor(com.milelix.junbanshanghu.R.color.color_0024e1));
                    tv1.setTextColor(getResources().getColor(com.milelix.junbanshanghu.R.color.color_3));
                    v1.setVisibility(View.GONE);
                    tv3.setTextColor(getResources().getColor(com.milelix.junbanshanghu.R.color.color_3));
                    v3.setVisibility(View.GONE);
                    v2.setVisibility(View.VISIBLE);
                } else {
                    tv3.setTextColor(getResources().getColor(com.milelix.junbanshanghu.R.color.color_0024e1));
                    tv2.setTextColor(getResources().getColor(com.milelix.junbanshanghu.R.color.color_3));
                    tv1.setTextColor(getResources().getColor(com.milelix.junbanshanghu.R.color.color_3));
                    v1.setVisibility(View.GONE);
                    v2.setVisibility(View.GONE);
                    v3.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.titleBack) {

        } else if (i == R.id.rlClick1) {
            // setCurrentItem fires onPageSelected, which applies the header styling for the tapped
            // tab.
            vp.setCurrentItem(0);
        } else if (i == R.id.rlClick2) {
            vp.setCurrentItem(1);
        } else if (i == R.id.rlClick3) {
            vp.setCurrentItem(2);
        }
    }

}
