/*
 * Shows three settings pages in a ViewPager under a row of three tabs, and closes itself on a
 * matching EventBus message. initLoad creates the pay, cuijiao and shouju fragments in that order
 * and hands them to MyFragmentPagerAdapter. A tab click moves the pager, and the page listener
 * then recolors the tab texts and shows only the selected tab's underline. onEvent finishes the
 * screen when a MessageEvent with the close-page type arrives.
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
import com.milelix.junbanshanghu.module.home.fragment.SettingCuijiaoFragment;
import com.milelix.junbanshanghu.module.home.fragment.SettingPayFragment;
import com.milelix.junbanshanghu.module.home.fragment.SettingShoujuFragment1;
import com.milelix.junbanshanghu.utils.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingFreeActivity2 extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rlBack;
    private TextView title;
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
     * Page order: index 0, 1 and 2 matches rlClick1, rlClick2, rlClick3 and the tv1/v1 .. tv3/v3
     * tab views.
     */
    private List<Fragment> fragmentList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_free2;
    }

    @Override
    public void initView() {
        rlBack = findViewById(R.id.rlBack);
        title = findViewById(R.id.title);
        tv1 = findViewById(R.id.tv1);
        v1 = findViewById(R.id.v1);
        rlClick1 = findViewById(R.id.rlClick1);
        tv2 = findViewById(R.id.tv2);
        v2 = findViewById(R.id.v2);
        rlClick2 = findViewById(R.id.rlClick2);
        tv3 = findViewById(R.id.tv3);
        v3 = findViewById(R.id.v3);
        rlClick3 = findViewById(R.id.rlClick3);
        vp = findViewById(R.id.vp);
        rlBack.setOnClickListener(this);
        rlClick1.setOnClickListener(this);
        rlClick2.setOnClickListener(this);
        rlClick3.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        title.setText("基础设置");

        fragmentList = new ArrayList<>();
        Fragment settingPayFragment = new SettingPayFragment();
        Fragment settingCuijiaoFragment = new SettingCuijiaoFragment();
        Fragment settingShoujuFragment1 = new SettingShoujuFragment1();
        fragmentList.add(settingPayFragment);
        fragmentList.add(settingCuijiaoFragment);
        fragmentList.add(settingShoujuFragment1);
        FragmentManager fm = getSupportFragmentManager();
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(fm, fragmentList);
        vp.setAdapter(adapter);
        vp.setCurrentItem(0);
        // A limit of 3 is at least the page count minus one, so all three fragments stay alive
        // while the user swipes between them.
        vp.setOffscreenPageLimit(3);
        // Tab highlighting happens only in this listener. Both swipes and tab clicks (through
        // setCurrentItem) reach onPageSelected.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Highlight the tab of the selected page
                if (position == 0) {
                    tv1.setTextColor(getResources().getColor(R.color.color_0024e1));
                    tv2.setTextColor(getResources().getColor(R.color.color_3));
                    tv3.setTextColor(getResources().getColor(R.color.color_3));
                    v1.setVisibility(View.VISIBLE);
                    v2.setVisibility(View.GONE);
                    v3.setVisibility(View.GONE);
                } else if (position == 1) {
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
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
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

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // The BaseActivity handler runs first. This screen then finishes only when the type
        // exactly matches the close-page string, and the event is delivered on the main thread as
        // @Subscribe requests.
        super.onEvent(event);
        String type = event.getType();
        if (type.equals("基础设置关闭页面")) {
            finish();
        }
    }
}
