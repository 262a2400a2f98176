/*
 * Shows the repair orders in a tab strip over a ViewPager and opens the search screen from the
 * header. initLoad builds the pager from six fragment classes and hands it to the ViewPager, and
 * only then links the tab strip. onClick handles back, typed search and voice search.
 */
package com.milelix.junbanshanghu.module.repair.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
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
import com.milelix.junbanshanghu.module.repair.fragment.AllRepairFragment;
import com.milelix.junbanshanghu.module.repair.fragment.BeginRepairFragment;
import com.milelix.junbanshanghu.module.repair.fragment.CloseRepairFragment;
import com.milelix.junbanshanghu.module.repair.fragment.ErrorRepairFragment;
import com.milelix.junbanshanghu.module.repair.fragment.FinishRepairFragment;
import com.milelix.junbanshanghu.module.repair.fragment.WaitRepairFragment;

/**
 * 报修工单处理: the repair orders in six tabs (all, waiting, under repair, finished, closed,
 * abnormal). Each tab filters, pages and transfers its own orders; the search bar opens the
 * order search, by typing or by voice.
 */
public class RepairOrderActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.rlClick)
    RelativeLayout rlClick;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.stl)
    SmartTabLayout stl;
    @BindView(R.id.nsvp)
    ViewPager nsvp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_repair_order;
    }

    @Override
    public void initView() {
        // The title text is set in code, which replaces whatever text the layout gives the view.
        title.setText("报修工单");
    }

    @Override
    public void initLoad() {
        // The order of the add calls fixes each page's index and tab position: index 0 is 全部 and
        // index 5 is 異常. Fragments are built from their classes, so each one needs a no-argument
        // constructor.
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("全部", AllRepairFragment.class)
                .add("待处理", WaitRepairFragment.class)
                .add("维修中", BeginRepairFragment.class)
                .add("已完成", FinishRepairFragment.class)
                .add("已关闭", CloseRepairFragment.class)
                .add("异常", ErrorRepairFragment.class)
                .create());
        nsvp.setAdapter(adapter);
        // With a limit of 1, only the current page and its direct neighbours keep live views. For
        // example, moving from tab 0 to tab 3 keeps pages 2, 3 and 4 and lets page 0's view go.
        nsvp.setOffscreenPageLimit(1);
        // The tab strip builds its tabs from the pager's adapter, so this call must come after
        // setAdapter.
        stl.setViewPager(nsvp);
    }

    @OnClick({R.id.rlBack, R.id.rlClick, R.id.iv_voice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlClick://搜索
                startActivity(new Intent(context, RepairSearchActivity.class));
                break;
            case R.id.iv_voice://语音搜索
                // This opens the same screen as the typed search. The only difference is the
                // "show" extra, whose value is the same as its key.
                startActivity(new Intent(context, RepairSearchActivity.class).putExtra("show", "show"));
                break;
        }
    }
}
