/*
 * Shows a rating and the user reviews for the companyId saved in SpUtils. On load it fetches the
 * score and turns the returned number into text plus five star icons. It also fills the
 * ViewPagerForScrollView nsvp with two review fragments, all reviews at index 0 and image reviews
 * at index 1, and both fragments receive nsvp itself. Tapping a tab header moves the pager and
 * resets its height for that page. Any page change, by tap or swipe, goes through the page
 * listener to setSelectPager, which restyles the two tab headers.
 */
package com.milelix.junbanshanghu.module.food.activity;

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
import com.milelix.junbanshanghu.module.food.bean.ScoreBean;
import com.milelix.junbanshanghu.module.food.fragment.UserAllEvaluationFragment;
import com.milelix.junbanshanghu.module.food.fragment.UserImageEvaluationFragment;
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

/**
 * context, showDialog and dissDialog used below are inherited from BaseActivity.
 */
public class UserEvaluationActivity extends BaseActivity {

    private PagerAdapter adapter;
    /**
     * Pages for nsvp in index order. Indexes 0 and 1 must match the ids handled in onClick and the
     * positions handled in setSelectPager.
     */
    private List<Fragment> fragmentList;

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tv_score)
    TextView tv_score;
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
    @BindView(R.id.tv_evaluate_all)
    TextView tv_evaluate_all;
    @BindView(R.id.view_evaluate_all)
    View view_evaluate_all;
    @BindView(R.id.tv_evaluate_image)
    TextView tv_evaluate_image;
    @BindView(R.id.view_evaluate_image)
    View view_evaluate_image;
    /**
     * Pager shared with both fragments. Whenever a tab is tapped, resetHeight is called on it with
     * that page's index.
     */
    @BindView(R.id.nsvp)
    ViewPagerForScrollView nsvp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_evaluation;
    }

    @Override
    public void initView() {
        tvTitle.setText("用户评价");
    }

    @Override
    public void initLoad() {
        // The pager setup below does not depend on the score result, so it proceeds regardless of
        // how the request ends.
        getScore();

        fragmentList = new ArrayList<Fragment>(); // 新建一个fragment链表
        // Each fragment gets the same nsvp instance, the one that resetHeight is called on.
        UserAllEvaluationFragment userAllFragment = new UserAllEvaluationFragment(nsvp);
        UserImageEvaluationFragment userImageFragment = new UserImageEvaluationFragment(nsvp);
        fragmentList.add(userAllFragment);
        fragmentList.add(userImageFragment);

        //页面适配器
        FragmentManager fragmentManagerq =getSupportFragmentManager();
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(fragmentManagerq,fragmentList);
        nsvp.setAdapter(myFragmentPagerAdapter);
        // The height is reset for page 0 before that page is selected, matching the page shown
        // first.
        nsvp.resetHeight(0);
        nsvp.setCurrentItem(0);
        // The listener is attached after setCurrentItem(0), so setSelectPager is not called for
        // the starting page. Later selections, whether by swipe or from onClick, all arrive here.
        nsvp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
    }

    /**
     * All three ids share this handler. Each tab tap selects its page and then resets nsvp's
     * height for that page, while the header styling is left to the page listener.
     */
    @OnClick({R.id.rlBack,R.id.ll_evaluate_all, R.id.ll_evaluate_image})
    public void onClick(View view) {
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
     * Highlights the header of the given page with color_0024E1 and a visible underline view. The
     * other header returns to color_333333 with its underline INVISIBLE, so the layout keeps its
     * space. Positions other than 0 and 1 change nothing.
     */
    private void setSelectPager(int position){
        if(position == 0){
            tv_evaluate_all.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_evaluate_all.setVisibility(View.VISIBLE);
            tv_evaluate_image.setTextColor(getResources().getColor(R.color.color_333333));
            view_evaluate_image.setVisibility(View.INVISIBLE);
        }
        else if(position == 1){
            tv_evaluate_all.setTextColor(getResources().getColor(R.color.color_333333));
            view_evaluate_all.setVisibility(View.INVISIBLE);
            tv_evaluate_image.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_evaluate_image.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取评分
     */
    private void getScore() {
        // The dialog opened here is closed in both onResult and onAfterFailure, so each outcome of
        // the request ends with dissDialog.
        showDialog();
        // The id read from preferences is appended directly to the score endpoint path.
        String companyId = SpUtils.getString(context, "companyId", "");
        RetrofitManager.sendGetRequest(CommonService.getScore+companyId, ScoreBean.class, new RetrofitManager.AbstractResultHandler<ScoreBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ScoreBean bean) {
                dissDialog();
                // code 1 is treated as success and data.num is passed on as a string. Any other
                // code shows the returned msg as a toast and leaves the stars as they were.
                if (bean.code == 1) {
                    showStar(bean.data.num);
                } else {
                    ToastUtils.show(UserEvaluationActivity.this.context, bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Maps a numeric string to stars in half-star steps. An integer n from 0 to 5 gives n full
     * stars and the rest empty. A value strictly between n and n+1 gives n full stars, one half
     * star and the rest empty. For "3.5": compareTo(3) > 0 and compareTo(4) < 0, so stars 1 to 3
     * are full, star 4 is half and star 5 is empty.
     */
    private void showStar(String data) {
        // The text is set before parsing, so it still shows if new BigDecimal throws
        // NumberFormatException for a value that is not a number.
        tv_score.setText(data);
        BigDecimal score = new BigDecimal(data);
        BigDecimal b_0 = new BigDecimal("0");
        BigDecimal b_1 = new BigDecimal("1");
        BigDecimal b_2 = new BigDecimal("2");
        BigDecimal b_3 = new BigDecimal("3");
        BigDecimal b_4 = new BigDecimal("4");
        BigDecimal b_5 = new BigDecimal("5");

        // compareTo ignores scale, so "4.0" and "4" both match the equality branches, where equals
        // would not match.
        if (score.compareTo(b_0) == 0) {
            iv_star_1.setImageResource(R.mipmap.icon_food_star_empty);
            iv_star_2.setImageResource(R.mipmap.icon_food_star_empty);
            iv_star_3.setImageResource(R.mipmap.icon_food_star_empty);
            iv_star_4.setImageResource(R.mipmap.icon_food_star_empty);
            iv_star_5.setImageResource(R.mipmap.icon_food_star_empty);
        } else if (score.compareTo(b_0) > 0 && score.compareTo(b_1) < 0) {
            iv_star_1.setImageResource(R.mipmap.icon_food_star_half);
            iv_star_2.setImageResource(R.mipmap.icon_food_star_empty);
            iv_star_3.setImageResource(R.mipmap.icon_food_star_empty);
            iv_star_4.setImageResource(R.mipmap.icon_food_star_empty);
            iv_star_5.setImageResource(R.mipmap.icon_food_star_empty);

        } else if (score.compareTo(b_1) == 0) {
            iv_star_1.setImageResource(R.mipmap.icon_food_star_full);
            iv_star_2.setImageResource(R.mipmap.icon_food_star_empty);
            iv_star_3.setImageResource(R.mipmap.icon_food_star_empty);
            iv_star_4.setImageResource(R.mipmap.icon_food_star_empty);
            iv_star_5.setImageResource(R.mipmap.icon_food_star_empty);

        } else if (score.compareTo(b_1) > 0 && score.compareTo(b_2) < 0) {
            iv_star_1.setImageResource(R.mipmap.icon_food_star_full);
            iv_star_2.setImageResource(R.mipmap.icon_food_star_half);
            iv_star_3.setImageResource(R.mipmap.icon_food_star_empty);
            iv_star_4.setImageResource(R.mipmap.icon_food_star_empty);
            iv_star_5.setImageResource(R.mipmap.icon_food_star_empty);

        } else if (score.compareTo(b_2) == 0) {
            iv_star_1.setImageResource(R.mipmap.icon_food_star_full);
            iv_star_2.setImageResource(R.mipmap.icon_food_star_full);
            iv_star_3.setImageResource(R.mipmap.icon_food_star_empty);
            iv_star_4.setImageResource(R.mipmap.icon_food_star_empty);
            iv_star_5.setImageResource(R.mipmap.icon_food_star_empty);

        } else if (score.compareTo(b_2) > 0 && score.compareTo(b_3) < 0) {
            iv_star_1.setImageResource(R.mipmap.icon_food_star_full);
            iv_star_2.setImageResource(R.mipmap.icon_food_star_full);
            iv_star_3.setImageResource(R.mipmap.icon_food_star_half);
            iv_star_4.setImageResource(R.mipmap.icon_food_star_empty);
            iv_star_5.setImageResource(R.mipmap.icon_food_star_empty);

        } else if (score.compareTo(b_3) == 0) {
            iv_star_1.setImageResource(R.mipmap.icon_food_star_full);
            iv_star_2.setImageResource(R.mipmap.icon_food_star_full);
            iv_star_3.setImageResource(R.mipmap.icon_food_star_full);
            iv_star_4.setImageResource(R.mipmap.icon_food_star_empty);
            iv_star_5.setImageResource(R.mipmap.icon_food_star_empty);

        } else if (score.compareTo(b_3) > 0 && score.compareTo(b_4) < 0) {
            iv_star_1.setImageResource(R.mipmap.icon_food_star_full);
            iv_star_2.setImageResource(R.mipmap.icon_food_star_full);
            iv_star_3.setImageResource(R.mipmap.icon_food_star_full);
            iv_star_4.setImageResource(R.mipmap.icon_food_star_half);
            iv_star_5.setImageResource(R.mipmap.icon_food_star_empty);
        } else if (score.compareTo(b_4) == 0) {
            iv_star_1.setImageResource(R.mipmap.icon_food_star_full);
            iv_star_2.setImageResource(R.mipmap.icon_food_star_full);
            iv_star_3.setImageResource(R.mipmap.icon_food_star_full);
            iv_star_4.setImageResource(R.mipmap.icon_food_star_full);
            iv_star_5.setImageResource(R.mipmap.icon_food_star_empty);

        } else if (score.compareTo(b_4) > 0 && score.compareTo(b_5) < 0) {
            iv_star_1.setImageResource(R.mipmap.icon_food_star_full);
            iv_star_2.setImageResource(R.mipmap.icon_food_star_full);
            iv_star_3.setImageResource(R.mipmap.icon_food_star_full);
            iv_star_4.setImageResource(R.mipmap.icon_food_star_full);
            iv_star_5.setImageResource(R.mipmap.icon_food_star_half);
        } else if (score.compareTo(b_5) == 0) {
            iv_star_1.setImageResource(R.mipmap.icon_food_star_full);
            iv_star_2.setImageResource(R.mipmap.icon_food_star_full);
            iv_star_3.setImageResource(R.mipmap.icon_food_star_full);
            iv_star_4.setImageResource(R.mipmap.icon_food_star_full);
            iv_star_5.setImageResource(R.mipmap.icon_food_star_full);
        }
    }
}
