/*
 * Shows the repair work-order screen as a tabbed ViewPager whose tabs depend on the role code read
 * through SpUtils under the key "roleCode". initLoad() reads that code, builds a PagerAdapter from
 * labelled fragment classes, and links the SmartTabLayout to the pager. onClick handles only the
 * back and search views. Its bound fields and click wiring come from the binding class that
 * follows, which looks up every id listed in the annotations here.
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
import com.milelix.junbanshanghu.module.home.fragment.PublicRepairAbnormalFragment;
import com.milelix.junbanshanghu.module.home.fragment.PublicRepairAllFragmen;
import com.milelix.junbanshanghu.module.home.fragment.PublicRepairConfirmedFragment;
import com.milelix.junbanshanghu.module.home.fragment.PublicRepairIngFragment;
import com.milelix.junbanshanghu.module.home.fragment.PublicRepairVisitFragment;
import com.milelix.junbanshanghu.module.repair.activity.RepairSearchActivity;
import com.milelix.junbanshanghu.utils.SpUtils;

public class PublicAreaRepairActivity extends BaseActivity {
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.nsvp)
    ViewPager nsvp;
    @BindView(R.id.stl)
    SmartTabLayout stl;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.lll)
    LinearLayout lll;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.rlClick)
    RelativeLayout rlClick;

    @Override
    public int getLayoutId() {
        return R.layout.activity_public_area_repair;
    }

    @Override
    public void initView() {
        // Only the header text is set here; the tabs are built later in initLoad().
        title.setText("报修工单");
    }

    @Override
    public void initLoad() {
        // The cast assumes the stored value is a String; any other type throws ClassCastException
        // here.
        String roleCode = (String) SpUtils.get(context, "roleCode", "");
        // contains() is a substring test, and the "3" branch is checked first. A code such as
        // "3,4" therefore gets the three-tab layout, and a code that contains neither digit leaves
        // the pager with no adapter.
        if (roleCode.contains("3")) {
            // Three pages in order: all orders, in progress, and abnormal orders. The first
            // argument of each add() is the tab label.
            PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                    .add("全部", PublicRepairAllFragmen.class)
                    .add("进行中", PublicRepairIngFragment.class)
                    .add("异常工单", PublicRepairAbnormalFragment.class)
                    .create());
            nsvp.setAdapter(adapter);
            // Limit 1 keeps one page on each side of the current page alive, so with the middle
            // tab shown all three pages are retained.
            nsvp.setOffscreenPageLimit(1);
            // Must follow setAdapter, because the tab strip builds its tabs from the adapter
            // already set on the pager.
            stl.setViewPager(nsvp);
        } else if (roleCode.contains("4")) {
            // Five pages: the three above, plus a to-be-confirmed tab in second place and a
            // follow-up visit tab in last place.
            PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                    .add("全部", PublicRepairAllFragmen.class)
                    .add("待确认", PublicRepairConfirmedFragment.class)
                    .add("进行中", PublicRepairIngFragment.class)
                    .add("异常工单", PublicRepairAbnormalFragment.class)
                    .add("待回访", PublicRepairVisitFragment.class)
                    .create());
            nsvp.setAdapter(adapter);
            // Limit 2 retains two pages on each side, so from the middle tab of five every page
            // stays alive.
            nsvp.setOffscreenPageLimit(2);
            stl.setViewPager(nsvp);
        }
    }

    @OnClick({R.id.rlBack, R.id.rlClick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlClick://搜索
                startActivity(new Intent(context, RepairSearchActivity.class));
                break;
        }
    }

}
