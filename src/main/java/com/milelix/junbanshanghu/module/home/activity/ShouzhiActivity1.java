/*
 * Hosts two swipeable tabs, a bill list fragment first and a refund fragment second, with custom
 * tab headers above a ViewPager. Tapping a header moves the pager, and only the page listener
 * recolours the headers, toggles their underline views and records the matching status. The search
 * entry points post that status as a sticky event and then open the search screen, so the status
 * always matches the visible page when either search view is tapped.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.adapter.MyFragmentPagerAdapter;
import com.milelix.junbanshanghu.module.home.fragment.ShouZhifragment;
import com.milelix.junbanshanghu.module.home.fragment.TuikuanFragment;
import com.milelix.junbanshanghu.utils.LoginEvent;
import com.milelix.junbanshanghu.view.TitleBackView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShouzhiActivity1 extends BaseActivity implements View.OnClickListener {

    private TextView tv1;
    private TextView etNum;
    private View v1;
    private RelativeLayout rlClick1;
    private TextView tv2;
    private View v2;
    private RelativeLayout rlClick2;
    private ViewPager vp;
    private LinearLayout llClick;
    private TitleBackView titleBack;
    private LinearLayout llIsShow;
    private RecyclerView recycler;
    private List<Fragment> fragmentList;
    /**
     * Status sent to search: page 0 maps to "2" and page 1 to "1". It starts as "2" because the
     * pager opens on page 0 and the listener is attached only after setCurrentItem, so that first
     * selection never reaches it.
     */
    private String status = "2";//1 退款  2 账单
    @Override
    public int getLayoutId() {
        return R.layout.activity_shouzhi1;
    }

    @Override
    public void initView() {
        tv1 = (TextView) findViewById(R.id.tv1);
        etNum = (TextView) findViewById(R.id.etNum);
        v1 = findViewById(R.id.v1);
        rlClick1 = (RelativeLayout) findViewById(R.id.rlClick1);
        tv2 = (TextView) findViewById(R.id.tv2);
        v2 = findViewById(R.id.v2);
        rlClick2 = (RelativeLayout) findViewById(R.id.rlClick2);
        vp = (ViewPager) findViewById(R.id.vp);
        llClick = (LinearLayout) findViewById(R.id.llClick);
        llClick.setOnClickListener(this);
        etNum.setOnClickListener(this);
        rlClick1.setOnClickListener(this);
        rlClick2.setOnClickListener(this);
        titleBack = (TitleBackView) findViewById(R.id.titleBack);
        titleBack.setOnClickListener(this);
        llIsShow = (LinearLayout) findViewById(R.id.llIsShow);
        recycler = (RecyclerView) findViewById(R.id.recycler);
    }

    @Override
    public void initLoad() {
        fragmentList = new ArrayList<>();
        ShouZhifragment shouZhifragment = new ShouZhifragment();
        TuikuanFragment tuikuanFragment = new TuikuanFragment();

        // List order fixes the page indexes: the bill fragment is page 0 and the refund fragment
        // page 1, which the header clicks and the status mapping rely on.
        fragmentList.add(shouZhifragment);
        fragmentList.add(tuikuanFragment);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(supportFragmentManager, fragmentList);
        vp.setAdapter(myFragmentPagerAdapter);
        vp.setCurrentItem(0);//首次进入默认为第一页
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 is treated as the refund tab, so an added third page
                // would also map to status "1".
                if (position == 0) {
                    tv1.setTextColor(getResources().getColor(R.color.color_0024e1));
                    tv2.setTextColor(getResources().getColor(R.color.color_3));
                    v1.setVisibility(View.VISIBLE);
                    v2.setVisibility(View.GONE);
                    status = "2";
                } else {
                    tv2.setTextColor(getResources().getColor(R.color.color_0024e1));
                    tv1.setTextColor(getResources().getColor(R.color.color_3));
                    v1.setVisibility(View.GONE);
                    v2.setVisibility(View.VISIBLE);
                    status = "1";
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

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
                // Header taps only move the pager; colours and status change in onPageSelected.
                vp.setCurrentItem(0);
                break;
            case R.id.rlClick2:
                vp.setCurrentItem(1);
                break;
            // The status is posted sticky before the activity starts, so the search screen can
            // still receive the latest value when it subscribes after being created.
            case R.id.llClick://查询
                //状态
                EventBus.getDefault().postSticky(new LoginEvent("账单明细搜索页面状态传值",status));
                startActivity(new Intent(context, ShouzhiSearchActivity.class));
                break;
            // etNum opens the same search as llClick, with the same status handoff.
            case R.id.etNum://查询
                //状态
                EventBus.getDefault().postSticky(new LoginEvent("账单明细搜索页面状态传值",status));
                startActivity(new Intent(context, ShouzhiSearchActivity.class));
                break;
            default:
                break;
        }
    }
}
