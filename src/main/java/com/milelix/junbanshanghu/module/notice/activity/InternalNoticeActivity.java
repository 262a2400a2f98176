/*
 * Builds a tabbed notice screen: a ViewPager holding the own-company fragment and, unless
 * SystemPermissionUtil reports a top company, a second head-office fragment. Page changes from
 * swipes and from taps on the two tab rows all pass through onPageSelected into setSelectPager,
 * which recolors the tab labels and moves the underline. The search bar and the voice icon both
 * open InternalNoticeSearchActivity; the voice path adds a "show" extra.
 */
package com.milelix.junbanshanghu.module.notice.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.adapter.MyFragmentPagerAdapter;
import com.milelix.junbanshanghu.module.notice.fragment.InternalNoticeHeadFragment;
import com.milelix.junbanshanghu.module.notice.fragment.InternalNoticeSelfFragment;
import com.milelix.junbanshanghu.utils.SystemPermissionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 内部公告：本公司的公告（发公告、定时公告在该页里）和上级公司的置顶公告两页，搜索（文字或语音）。
 * 集团公司没有上级，只有本公司一页，切换栏隐藏。
 */
public class InternalNoticeActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_self)
    TextView tv_self;
    @BindView(R.id.view_self)
    View view_self;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.view_head)
    View view_head;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.ll_change)
    LinearLayout ll_change;

    /**
     * Index 0 is always the own-company fragment. Index 1 exists only for companies that are not
     * top level, which is what the size check in onClick relies on.
     */
    private List<Fragment> fragmentList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_internal_notice;
    }

    @Override
    public void initView() {
        title.setText("内部公告");
        tv_self.setText("本公司公告");
        tv_head.setText("集团公告");
    }

    @Override
    public void initLoad() {
        fragmentList = new ArrayList<>();
        fragmentList.add(new InternalNoticeSelfFragment());
        // A top company gets a single page, so the tab row is hidden rather than left with a dead
        // second tab.
        if (SystemPermissionUtil.getIsTopCompany(context)) {
            ll_change.setVisibility(View.GONE);
        } else {
            fragmentList.add(new InternalNoticeHeadFragment());
            ll_change.setVisibility(View.VISIBLE);
        }
        view_pager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setSelectPager(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Setting the item that is already current does not fire onPageSelected, so the tab styles
        // are applied directly right after.
        view_pager.setCurrentItem(0);
        setSelectPager(0);
    }

    @OnClick({R.id.rlBack, R.id.rl_self, R.id.rl_head, R.id.ll_search, R.id.iv_voice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            // Tab taps only move the pager; the styling follows from the page-change listener.
            case R.id.rl_self:
                view_pager.setCurrentItem(0);
                break;
            case R.id.rl_head:
                // Guard for the single-page case, where there is no page 1 to move to.
                if (fragmentList.size() > 1) {
                    view_pager.setCurrentItem(1);
                }
                break;
            case R.id.ll_search:
                // An extra DoubleUtils.isFastDoubleClick check on top of the binding's debounce; a
                // rejected tap returns without opening search.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(this, InternalNoticeSearchActivity.class));
                break;
            case R.id.iv_voice:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(this, InternalNoticeSearchActivity.class).putExtra("show", "show"));
                break;
        }
    }

    /**
     * Position 0 styles the own-company tab as active, with dark text and its underline shown; any
     * other position styles the head tab. INVISIBLE keeps each underline's space, so the row does
     * not shift.
     */
    private void setSelectPager(int position) {
        if (position == 0) {
            tv_self.setTextColor(getResources().getColor(R.color.color_333333));
            view_self.setVisibility(View.VISIBLE);
            tv_head.setTextColor(getResources().getColor(R.color.color_999999));
            view_head.setVisibility(View.INVISIBLE);
        } else {
            tv_self.setTextColor(getResources().getColor(R.color.color_999999));
            view_self.setVisibility(View.INVISIBLE);
            tv_head.setTextColor(getResources().getColor(R.color.color_333333));
            view_head.setVisibility(View.VISIBLE);
        }
    }
}
