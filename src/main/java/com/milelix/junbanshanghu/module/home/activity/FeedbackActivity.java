/*
 * Shows the feedback screen: a three-tab swipe pager of feedback list fragments linked to a tab
 * strip, plus two entry points into FeedbackSearchActivity. The pager's change listener stores the
 * selected tab index in select_position, and onResume reads that index to post a MessageEvent on
 * the default EventBus with the key "all", "dai" or "jin". Clicks reach onClick through the
 * generated view binding, which attaches it to three views.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.content.Intent;
import android.util.Log;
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
import com.milelix.junbanshanghu.module.home.fragment.FeedAllFragment;
import com.milelix.junbanshanghu.module.home.fragment.FeedDaiFragment;
import com.milelix.junbanshanghu.module.home.fragment.FeedJinFragment;
import com.milelix.junbanshanghu.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.rlClick)
    RelativeLayout rlClick;
    @BindView(R.id.nsvp)
    ViewPager nsvp;
    @BindView(R.id.stl)
    SmartTabLayout stl;

    private PagerAdapter adapter;
    /**
     * Starts at 0 to match the pager's first page, so an onResume before any swipe posts "all".
     */
    private int select_position=0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        title.setText("意见反馈");
    }

    @Override
    public void initLoad() {
       // Tab order sets the indices that onResume maps to event keys: 0 is FeedAllFragment, 1 is
       // FeedDaiFragment, 2 is FeedJinFragment.
       adapter = new PagerAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add("全部", FeedAllFragment.class).add("待处理", FeedDaiFragment.class).add("进行中", FeedJinFragment.class)
                        .create());
        nsvp.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page within range of any selected page, so
        // none of the fragments is torn down while swiping.
        nsvp.setOffscreenPageLimit(2);
        stl.setViewPager(nsvp);

        nsvp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                Log.e("viewpageSlect:++++:","    "+i);
                // Only stored here, with no event posted; the event for this tab is sent on the
                // next onResume.
                select_position=i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @OnClick({R.id.rlBack, R.id.iv_voice, R.id.rlClick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.iv_voice:
                // The "type" extra set to "showVoice" marks the voice entry, while rlClick opens
                // the same screen with no extra.
                startActivity(new Intent(context, FeedbackSearchActivity.class).putExtra("type","showVoice"));
                break;
            case R.id.rlClick:
                startActivity(new Intent(context, FeedbackSearchActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each index posts the key of its tab, and the second argument is always empty; any index
        // outside 0 to 2 posts nothing.
        if(select_position==0){
            EventBus.getDefault().post(new MessageEvent("all",""));
        }else if(select_position==1){
            EventBus.getDefault().post(new MessageEvent("dai",""));
        }else if(select_position==2){
            EventBus.getDefault().post(new MessageEvent("jin",""));
        }
    }
}
