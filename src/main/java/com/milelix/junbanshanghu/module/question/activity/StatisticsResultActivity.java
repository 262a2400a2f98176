/*
 * Shows questionnaire statistics as two swipeable pages with a tab row above them. initView reads
 * the "result" and "questionnaireId" extras, passes both to the left page and only the id to the
 * right page, and installs the pages in a ViewPager. Tapping a tab moves the pager. The pager's
 * page-change callback then restyles the tabs through setSelectPager, so tab taps and swipes share
 * a single path for highlighting.
 */
package com.milelix.junbanshanghu.module.question.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.adapter.MyFragmentPagerAdapter;
import com.milelix.junbanshanghu.module.question.fragment.ResultLeftFragment;
import com.milelix.junbanshanghu.module.question.fragment.ResultRightFragment;

import java.util.ArrayList;
import java.util.List;

public class StatisticsResultActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.view_left)
    View view_left;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.view_right)
    View view_right;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    private String questionnaireId;
    private String result;
    private List<Fragment> fragmentList;

    @Override
    public void initView() {
        tv_title.setText("统计结果");
        // If either extra is absent, the fragments receive null under that key.
        result = getIntent().getStringExtra("result");
        questionnaireId = getIntent().getStringExtra("questionnaireId");
        fragmentList = new ArrayList<>();

        Fragment frag1 = new ResultLeftFragment();
        Bundle bundle = new Bundle();
        bundle.putString("result", result);
        bundle.putString("questionnaireId", questionnaireId);
        frag1.setArguments(bundle);

        Fragment frag2 = new ResultRightFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("questionnaireId", questionnaireId);
        frag2.setArguments(bundle2);

        // onClick and setSelectPager assume that frag1 is page 0 and frag2 is page 1.
        fragmentList.add(frag1);
        fragmentList.add(frag2);
        FragmentManager fm = getSupportFragmentManager();
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(fm, fragmentList);
        view_pager.setAdapter(adapter);
        view_pager.setCurrentItem(0);
        // This listener is attached after setCurrentItem(0), so the first page's tab styling comes
        // from the layout. setSelectPager runs only on later page changes.
        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setSelectPager(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void initLoad() {

    }

    @OnClick({R.id.rlBack, R.id.ll_left, R.id.ll_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.ll_left:
                // This only moves the pager; the tab colors change when onPageSelected fires.
                view_pager.setCurrentItem(0);
                break;
            case R.id.ll_right:
                view_pager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Colors the tab for page 0 or 1 with the highlight color and shows its underline, and greys
     * the other tab and hides its underline. Any other position changes nothing.
     */
    private void setSelectPager(int selectPosition) {
        if (selectPosition == 0) {
            tv_left.setTextColor(getResources().getColor(R.color.color_0220BE));
            view_left.setVisibility(View.VISIBLE);
            tv_right.setTextColor(getResources().getColor(R.color.color_727886));
            view_right.setVisibility(View.INVISIBLE);
        } else if (selectPosition == 1) {
            tv_left.setTextColor(getResources().getColor(R.color.color_727886));
            view_left.setVisibility(View.INVISIBLE);
            tv_right.setTextColor(getResources().getColor(R.color.color_0220BE));
            view_right.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_statistics_result;
    }
}
