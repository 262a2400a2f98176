/*
 * Shows a two-tab shop-data page. A ViewPager holds two fragments, and two header rows switch
 * between them. A page listener recolours the header text and shows the matching underline view.
 * Taps and swipes both go through onPageSelected, so the tab styling is handled in one place.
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
import com.milelix.junbanshanghu.module.doorservice.fragment.DianpuDingGragment;
import com.milelix.junbanshanghu.module.doorservice.fragment.DianpuShangmenGragment;
import com.milelix.junbanshanghu.module.home.adapter.MyFragmentPagerAdapter;
import com.milelix.junbanshanghu.view.TitleBackView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 店铺数据 页面
 *
 */
public class DianpuShujuActivity extends BaseActivity implements View.OnClickListener {


    private TitleBackView titleBack;
    private TextView tv1;
    private View v1;
    private RelativeLayout rlClick1;
    private TextView tv2;
    private View v2;
    private RelativeLayout rlClick2;
    private ViewPager vp;
    private LinearLayout llIsShow;
    private LinearLayout lll;
    /**
     * The order is fixed: index 0 is the DianpuDingGragment page and index 1 is the shangmen page.
     * setCurrentItem(0/1) in onClick and the i == 0 check rely on this order.
     */
    private List<Fragment> fragmentList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dianpu_shuju;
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
        vp = (ViewPager) findViewById(R.id.vp);
        llIsShow = (LinearLayout) findViewById(R.id.llIsShow);
        lll = (LinearLayout) findViewById(R.id.lll);


        titleBack.setOnClickListener(this);
        rlClick1.setOnClickListener(this);
        rlClick2.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        fragmentList = new ArrayList<>();
        DianpuDingGragment dingFragment = new DianpuDingGragment();
        DianpuShangmenGragment shangmenFragment = new DianpuShangmenGragment();

        fragmentList.add(dingFragment);
        fragmentList.add(shangmenFragment);

        FragmentManager fragmentManager = getSupportFragmentManager();
        //适配器
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(fragmentManager, fragmentList);
        vp.setAdapter(myFragmentPagerAdapter);
        // Runs before the page listener is attached, so the initial selection does not restyle the
        // headers. The starting look of tab 0 comes from the layout.
        vp.setCurrentItem(0);

        // Fires for both swipes and header taps, so onClick only needs to change the page.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                //v是页面偏移的百分比，i1是偏移的像素位置
            }

            @Override
            public void onPageSelected(int i) {
                //被选到的页面索引：i
                if (i == 0) {
                    // Index 0 highlights tv1 and shows v1. Any other index, here only 1,
                    // highlights tv2 and shows v2, so the two branches must stay mirror images.
                    tv1.setTextColor(getResources().getColor(R.color.color_0024e1));
                    tv2.setTextColor(getResources().getColor(R.color.color_3));
                    v1.setVisibility(View.VISIBLE);
                    v2.setVisibility(View.GONE);
                } else {
                    tv2.setTextColor(getResources().getColor(R.color.color_0024e1));
                    tv1.setTextColor(getResources().getColor(R.color.color_3));
                    v1.setVisibility(View.GONE);
                    v2.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                //状态值i  0-静止，1-滑动，2-释放
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleBack:
                finish();
                break;

            case R.id.rlClick1:
                // Changing the item triggers onPageSelected, which updates the header styling.
                vp.setCurrentItem(0);
                break;
            case R.id.rlClick2:
                vp.setCurrentItem(1);
                break;
        }
    }
}
