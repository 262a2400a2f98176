/*
 * Shows a company's review screen: a score read from the server is drawn as five stars, and a
 * pager below switches between two review lists. initLoad starts the score request and then builds
 * the pager, with the all-reviews page at index 0 and the image-reviews page at index 1; both
 * pages are given the pager itself. The page changes either by a swipe or through the two tab
 * areas handled in onClick, and each change is paired with a resetHeight call for the same index.
 * The score arrives asynchronously and only updates the score text and the star images.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.commerce.fragment.CommerceUserAllEvaluationFragment;
import com.milelix.junbanshanghu.module.commerce.fragment.CommerceUserImageEvaluationFragment;
import com.milelix.junbanshanghu.module.food.bean.ScoreBean;
import com.milelix.junbanshanghu.module.food.weight.ViewPagerForScrollView;
import com.milelix.junbanshanghu.module.home.adapter.MyFragmentPagerAdapter;
import com.milelix.junbanshanghu.module.home.adapter.PagerAdapter;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CommerceUserEvaluationActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.nsvp)
    ViewPagerForScrollView nsvp;
    @BindView(R.id.tv_score)
    TextView tv_score;
    /**
     * The five star images, left to right, which showStar sets to empty, half or full.
     */
    @BindView(R.id.iv_star_1)
    ImageView iv_star_1;
    @BindView(R.id.iv_star_2)
    ImageView iv_star_2;
    @BindView(R.id.iv_star_3)
    ImageView iv_star_3;
    @BindView(R.id.iv_star_4)
    ImageView iv_star_4;
    @BindView(R.id.iv_star_5)
    ImageView iv_star_5;
    /**
     * Tab labels and their indicator views, restyled in pairs by setSelectPager.
     */
    @BindView(R.id.tv_evaluate_all)
    TextView tv_evaluate_all;
    @BindView(R.id.tv_evaluate_image)
    TextView tv_evaluate_image;
    @BindView(R.id.view_evaluate_all)
    View view_evaluate_all;
    @BindView(R.id.view_evaluate_image)
    View view_evaluate_image;
    /**
     * Pages for the pager in tab order, filled once in initLoad.
     */
    private List<Fragment> fragmentList;
    private PagerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_commerce_user_evaluation;
    }

    @Override
    public void initView() {
        tvTitle.setText("用户评价");
    }

    @Override
    public void initLoad() {
        // The request is asynchronous, so the pager is built while the score is still loading;
        // getScore shows a dialog during that time.
        getScore();
        fragmentList = new ArrayList<>();
        // Both pages receive the pager, and their order in the list fixes their indices: 0 for all
        // reviews and 1 for image reviews, matching the cases handled in onClick and
        // setSelectPager.
        CommerceUserAllEvaluationFragment billMineFragment = new CommerceUserAllEvaluationFragment(nsvp);
        CommerceUserImageEvaluationFragment billDetailsFragment = new CommerceUserImageEvaluationFragment(nsvp);

        fragmentList.add(billMineFragment);
        fragmentList.add(billDetailsFragment);

        FragmentManager fm = getSupportFragmentManager();
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(fm, fragmentList);
        nsvp.setAdapter(adapter);
        nsvp.resetHeight(0);
        //刚开始默认选中的是第一个item
        nsvp.setCurrentItem(0);

        // A swipe restyles the tab labels and, like a tab click, resizes the pager to the new page.
        nsvp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // i is the newly selected index; setSelectPager does nothing for values other than 0
            // and 1.
            @Override
            public void onPageSelected(int i) {
                setSelectPager(i);
                nsvp.resetHeight(i);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

    }

    @OnClick({R.id.rlBack, R.id.ll_evaluate_all, R.id.ll_evaluate_image})
    public void onClick(View view) {
        // Tab clicks only move the pager. setCurrentItem fires onPageSelected when the page
        // actually changes, and that listener restyles the tabs. Clicking the tab already shown
        // changes no page, so it fires no onPageSelected.
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.ll_evaluate_all:
                nsvp.setCurrentItem(0);
                nsvp.resetHeight(0);
                break;
            case R.id.ll_evaluate_image:
                nsvp.setCurrentItem(1);
                nsvp.resetHeight(1);
                break;
        }
    }

    /**
     * 切换选中标签样式，position 从0开始
     */
    private void setSelectPager(int position) {
        // The selected tab gets the highlight color and a visible indicator view. The other tab is
        // dimmed, and its indicator is set INVISIBLE rather than GONE so it keeps its space and
        // the tab row does not shift.
        if (position == 0) {
            tv_evaluate_all.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_evaluate_all.setVisibility(View.VISIBLE);

            tv_evaluate_image.setTextColor(getResources().getColor(R.color.color_333333));
            view_evaluate_image.setVisibility(View.INVISIBLE);

        } else if (position == 1) {
            tv_evaluate_all.setTextColor(getResources().getColor(R.color.color_333333));
            view_evaluate_all.setVisibility(View.INVISIBLE);

            tv_evaluate_image.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_evaluate_image.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 企业端————评论评分
     */
    private void getScore() {
        showDialog();

        // The id is appended directly to the score path to form the request URL.
        String companyId = SpUtils.getString(context, "companyId", "");  //企业id

        RetrofitManager.sendGetRequest(CommonService.getScore + companyId, ScoreBean.class,
                new RetrofitManager.AbstractResultHandler<ScoreBean>(context) {


                    // dissDialog runs before the code check, so the loading dialog closes whether
                    // or not the server reports success; any code other than 1 shows the server's
                    // message instead of stars.
                    @Override
                    public void onResult(ScoreBean result) {
                        dissDialog();
                        if (result.code == 1) {
                            showStar(result.data.num);
                        } else {
                            ToastUtils.show(context, result.msg);
                        }
                    }

                    @Override
                    public void onBeforeResult() {

                    }

                    // A failed request also closes the dialog, and the stars then keep whatever
                    // images they already had.
                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });

    }

    /**
     * Draws the score as five stars in steps of half a star. Each whole number lights that many
     * full stars, and any value strictly between two whole numbers adds one half star after the
     * full ones. For example, "3.5" is above 3 and below 4, so stars one to three are full, the
     * fourth is half and the fifth is empty.
     */
    private void showStar(String result) {
        tv_score.setText(result);
        // The text must be a plain decimal number, since the BigDecimal constructor throws
        // NumberFormatException otherwise.
        BigDecimal score = new BigDecimal(result);
        BigDecimal zero = new BigDecimal("0");
        BigDecimal one = new BigDecimal("1");
        BigDecimal two = new BigDecimal("2");
        BigDecimal three = new BigDecimal("3");
        BigDecimal four = new BigDecimal("4");
        BigDecimal five = new BigDecimal("5");

        // compareTo ignores scale, so "4.0" matches the four branch just as "4" would, where
        // equals would not.
        if (score.compareTo(zero) == 0) {
            iv_star_1.setImageResource(R.mipmap.icon_commerce_star_empty);
            iv_star_2.setImageResource(R.mipmap.icon_commerce_star_empty);
            iv_star_3.setImageResource(R.mipmap.icon_commerce_star_empty);
            iv_star_4.setImageResource(R.mipmap.icon_commerce_star_empty);
            iv_star_5.setImageResource(R.mipmap.icon_commerce_star_empty);
        } else if (score.compareTo(zero) > 0 && score.compareTo(one) < 0) {
            iv_star_1.setImageResource(R.mipmap.icon_commerce_star_half);
            iv_star_2.setImageResource(R.mipmap.icon_commerce_star_empty);
            iv_star_3.setImageResource(R.mipmap.icon_commerce_star_empty);
            iv_star_4.setImageResource(R.mipmap.icon_commerce_star_empty);
            iv_star_5.setImageResource(R.mipmap.icon_commerce_star_empty);
        } else if (score.compareTo(one) == 0) {
            iv_star_1.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_2.setImageResource(R.mipmap.icon_commerce_star_empty);
            iv_star_3.setImageResource(R.mipmap.icon_commerce_star_empty);
            iv_star_4.setImageResource(R.mipmap.icon_commerce_star_empty);
            iv_star_5.setImageResource(R.mipmap.icon_commerce_star_empty);
        } else if (score.compareTo(one) > 0 && score.compareTo(two) < 0) {
            iv_star_1.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_2.setImageResource(R.mipmap.icon_commerce_star_half);
            iv_star_3.setImageResource(R.mipmap.icon_commerce_star_empty);
            iv_star_4.setImageResource(R.mipmap.icon_commerce_star_empty);
            iv_star_5.setImageResource(R.mipmap.icon_commerce_star_empty);
        } else if (score.compareTo(two) == 0) {
            iv_star_1.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_2.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_3.setImageResource(R.mipmap.icon_commerce_star_empty);
            iv_star_4.setImageResource(R.mipmap.icon_commerce_star_empty);
            iv_star_5.setImageResource(R.mipmap.icon_commerce_star_empty);
        } else if (score.compareTo(two) > 0 && score.compareTo(three) < 0) {
            iv_star_1.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_2.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_3.setImageResource(R.mipmap.icon_commerce_star_half);
            iv_star_4.setImageResource(R.mipmap.icon_commerce_star_empty);
            iv_star_5.setImageResource(R.mipmap.icon_commerce_star_empty);
        } else if (score.compareTo(three) == 0) {
            iv_star_1.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_2.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_3.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_4.setImageResource(R.mipmap.icon_commerce_star_empty);
            iv_star_5.setImageResource(R.mipmap.icon_commerce_star_empty);
        } else if (score.compareTo(three) > 0 && score.compareTo(four) < 0) {
            iv_star_1.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_2.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_3.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_4.setImageResource(R.mipmap.icon_commerce_star_half);
            iv_star_5.setImageResource(R.mipmap.icon_commerce_star_empty);
        } else if (score.compareTo(four) == 0) {
            iv_star_1.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_2.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_3.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_4.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_5.setImageResource(R.mipmap.icon_commerce_star_empty);
        } else if (score.compareTo(four) > 0 && score.compareTo(five) < 0) {
            iv_star_1.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_2.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_3.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_4.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_5.setImageResource(R.mipmap.icon_commerce_star_half);
        } else if (score.compareTo(five) == 0) {
            iv_star_1.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_2.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_3.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_4.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_5.setImageResource(R.mipmap.icon_commerce_star_full);
        }

    }
}
