/*
 * Shows three tabs over a ViewPager whose three pages are separate instances of the same fragment
 * type, and keeps the tab header and the pager in step both ways. Tapping a header row calls
 * setCurrentItem, which moves the pager; the pager's page-change listener then recolors the three
 * labels and shows only the selected tab's underline view. Because the header is restyled only
 * from onPageSelected, taps and swipes go through one path. The adapter and listener set up in
 * initLoad use views found in initView, so those lookups have to happen first.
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
import com.milelix.junbanshanghu.module.doorservice.fragment.PiliangGuanliFragment;
import com.milelix.junbanshanghu.module.home.adapter.MyFragmentPagerAdapter;
import com.milelix.junbanshanghu.view.TitleBackView;

import java.util.ArrayList;
import java.util.List;

public class PiliangGuanliActivity extends BaseActivity implements View.OnClickListener{
    private TitleBackView titleBack;
    /**
     * Each tab is made of a label tvN, an underline view vN and a clickable row rlClickN, and
     * stands for pager position N-1.
     */
    private TextView tv1;
    private View v1;
    private RelativeLayout rlClick1;
    private TextView tv2;
    private View v2;
    private RelativeLayout rlClick2;
    private TextView tv3;
    private View v3;
    private RelativeLayout rlClick3;
    private ViewPager vp;
    /**
     * Holds the pages in tab order, so index i in this list is pager position i and belongs to
     * header row rlClick(i+1).
     */
    private List<Fragment> fragmentList;
    private LinearLayout llIsShow;
    private LinearLayout lll;

    /**
     * Looks up the header and pager views and routes the title and the three header rows to
     * onClick.
     */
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

    /**
     * Builds the three pages, puts them in the pager and keeps the header in step with whichever
     * page is selected.
     */
    @Override
    public void initLoad() {
        // Three separate instances are made because one fragment object can back only one page;
        // the order they are added in decides which tab shows which.
        fragmentList = new ArrayList<Fragment>();
        PiliangGuanliFragment fragment1 =new PiliangGuanliFragment();
        PiliangGuanliFragment fragment2 =new PiliangGuanliFragment();
        PiliangGuanliFragment fragment3 =new PiliangGuanliFragment();
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);
        FragmentManager fragmentManager = getSupportFragmentManager();
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(fragmentManager,fragmentList);
        vp.setAdapter(adapter);
        vp.setCurrentItem(0);
        // Only onPageSelected does any work; the scroll callbacks are left empty.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected tab gets color_0024e1 and a visible underline, and the other two go
                // to color_3 with their underlines GONE.
                if (position==0){
                    tv1.setTextColor(getResources().getColor(R.color.color_0024e1));
                    tv2.setTextColor(getResources().getColor(R.color.color_3));
                    tv3.setTextColor(getResources().getColor(R.color.color_3));
                    v1.setVisibility(View.VISIBLE);
                    v2.setVisibility(View.GONE);
                    v3.setVisibility(View.GONE);

                }else if (position==1){
                    tv2.setTextColor(getResources().getColor(R.color.color_0024e1));
                    tv1.setTextColor(getResources().getColor(R.color.color_3));
                    v1.setVisibility(View.GONE);
                    tv3.setTextColor(getResources().getColor(R.color.color_3));
                    v3.setVisibility(View.GONE);
                    v2.setVisibility(View.VISIBLE);
                }else {
                    tv3.setTextColor(getResources().getColor(R.color.color_0024e1));
                    tv2.setTextColor(getResources().getColor(R.color.color_3));
                    tv1.setTextColor(getResources().getColor(R.color.color_3));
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
    public int getLayoutId() {
        return R.layout.activity_piliang_guanli;
    }
    /**
     * Maps each header row to its pager position; the header restyling then follows in
     * onPageSelected, not here. Any other view id falls to default and is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlClick1:
                vp.setCurrentItem(0);
                break;
            case R.id.rlClick2:
                vp.setCurrentItem(1);
                break;
            case R.id.rlClick3:
                vp.setCurrentItem(2);
                break;
            default:
                break;
        }
    }
}
