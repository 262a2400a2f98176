/*
 * Shows a three-page ViewPager whose tabs are the header rows rlClick1 to rlClick3, each paired
 * with a label (tv1 to tv3) and an indicator view (v1 to v3). Tapping a row only changes the
 * pager's page. The page-change listener then recolours the labels and shows the matching
 * indicator, so swipes and taps share the same styling path. initLoad uses the views that initView
 * looks up, so initView must run first.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.adapter.MyFragmentPagerAdapter;
import com.milelix.junbanshanghu.module.home.fragment.FeixiangSettingAllFragment;
import com.milelix.junbanshanghu.module.home.fragment.FeixiangSettingCarFragment;
import com.milelix.junbanshanghu.module.home.fragment.FeixiangSettingHouseFragment;

import java.util.ArrayList;
import java.util.List;

public class FeixiangSettingActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rlBack;
    private TextView title;
    private TextView tv1;
    private View v1;
    private RelativeLayout rlClick1;
    private TextView tv2;
    private View v2;
    private RelativeLayout rlClick2;
    private RelativeLayout rlClick3;
    private ViewPager vp;
    private TextView tv3;
    private View v3;
    /**
     * Page index is list position: index 0 is the All fragment, 1 the House fragment and 2 the Car
     * fragment. These must match the rlClick1 to rlClick3 and tv/v pairs used in onClick and
     * onPageSelected.
     */
    private List<Fragment> fragmentList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feixiang_setting;
    }

    @Override
    public void initView() {
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        title = (TextView) findViewById(R.id.title);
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
        rlBack.setOnClickListener(this);
        rlClick1.setOnClickListener(this);
        rlClick2.setOnClickListener(this);
        rlClick3.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        title.setText("费项设置");
        fragmentList = new ArrayList<>();
        FeixiangSettingAllFragment shouliFragment = new FeixiangSettingAllFragment();
        FeixiangSettingHouseFragment baozhuangFragment = new FeixiangSettingHouseFragment();
        FeixiangSettingCarFragment shoukuanFragment = new FeixiangSettingCarFragment();
        // The order of these add calls fixes the page indices that onClick and onPageSelected rely
        // on.
        fragmentList.add(shouliFragment);
        fragmentList.add(baozhuangFragment);
        fragmentList.add(shoukuanFragment);
        FragmentManager manager = getSupportFragmentManager();
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(manager, fragmentList);
        vp.setAdapter(adapter);
        // The listener is attached only after this call, so onPageSelected does not run for the
        // starting page, and the first tab's styling is not set by this code.
        vp.setCurrentItem(0);
        // setOnPageChangeListener keeps a single listener, so a later call with another listener
        // would replace this one.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Each branch sets all three tabs, so no styling from an earlier page is left
                // behind. For example, selecting index 1 colours tv2 with color_0024e1 and shows
                // v2, while tv1 and tv3 get color_3 and v1 and v3 are hidden.
                if (i == 0) {
                    tv1.setTextColor(getResources().getColor(R.color.color_0024e1));
                    tv2.setTextColor(getResources().getColor(R.color.color_3));
                    tv3.setTextColor(getResources().getColor(R.color.color_3));
                    v3.setVisibility(View.GONE);
                    v1.setVisibility(View.VISIBLE);
                    v2.setVisibility(View.GONE);
                } else if (i == 1) {
                    tv1.setTextColor(getResources().getColor(R.color.color_3));
                    tv2.setTextColor(getResources().getColor(R.color.color_0024e1));
                    v1.setVisibility(View.GONE);
                    v2.setVisibility(View.VISIBLE);
                    tv3.setTextColor(getResources().getColor(R.color.color_3));
                    v3.setVisibility(View.GONE);
                } else {
                    tv2.setTextColor(getResources().getColor(R.color.color_3));
                    tv1.setTextColor(getResources().getColor(R.color.color_3));
                    v1.setVisibility(View.GONE);
                    v2.setVisibility(View.GONE);
                    tv3.setTextColor(getResources().getColor(R.color.color_0024e1));
                    v3.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Tapping the tab that is already selected changes nothing, because setCurrentItem on the
        // current index does not fire onPageSelected.
        switch (v.getId()) {
            case R.id.rlBack:
                // The back row ends the activity, so no tab state is saved.
                finish();
                break;
            case R.id.rlClick1:
                vp.setCurrentItem(0);
                break;
            case R.id.rlClick2:
                vp.setCurrentItem(1);
                break;
            case R.id.rlClick3:
                vp.setCurrentItem(2);
                break;
        }
    }
}
