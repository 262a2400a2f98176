/*
 * Screen listing pending joins in two tabs, enterprise invitations and the user's applications,
 * each a fragment in a ViewPager tied to a SmartTabLayout. getHongdian fetches the pending counts
 * and shows them as badges on the tab labels; it runs on load and again whenever a refreshDot
 * event arrives. Leaving the screen posts an event of its own type for updating the dot, and the
 * enterprise-entry event closes the screen.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.bean.IntentNumbersBean;
import com.milelix.junbanshanghu.module.home.fragment.ApplyFragment;
import com.milelix.junbanshanghu.module.home.fragment.InvitationFragment;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description:待加入顶层页面
 */
public class JoinActivity extends BaseActivity {
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.stl)
    SmartTabLayout stl;
    @BindView(R.id.nsvp)
    ViewPager nsvp;

    @BindView(R.id.tv_invite)
    TextView tv_invite;
    @BindView(R.id.tv_apply)
    TextView tv_apply;
    /**
     * Latest counts from the server, for applications and invitations.
     */
    private int getApplyNums;
    private int getInviteNums;

    @Override
    public void initView() {
        title.setText("待加入");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_join;
    }

    @Override
    public void initLoad() {
        List lstFragment = new ArrayList<>();
        lstFragment.add(new InvitationFragment());
        lstFragment.add(new ApplyFragment());
        // The adapter creates the fragments by class from these entries; their order fixes the tab
        // indexes, invitations at 0 and applications at 1.
        FragmentPagerItemAdapter pagerItemAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add("企业邀请", InvitationFragment.class)
                        .add("申请记录", ApplyFragment.class)
                        .create());
        nsvp.setAdapter(pagerItemAdapter);
        stl.setViewPager(nsvp);
        nsvp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Opening the application tab hides its badge locally; a later getHongdian shows
                // it again if the count is still nonzero.
                if (position==1){
                    tv_apply.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        getHongdian();
    }

    @OnClick(R.id.rlBack)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted from onDestroy, so it fires however the screen is closed.
        EventBus.getDefault().post(new MessageEvent("策划菜单待加入更新红点",""));
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Runs the base class handling before the checks here.
        super.onEvent(event);
        if (event.getType().equals("立即进入该企业")){
            finish();
        }else if (event.getType().equals("refreshDot")){
            getHongdian();
        }
    }
    /**
     * Get request with no parameters; a code other than 1 leaves both badges as they were.
     */
    private void getHongdian() {
        RetrofitManager.sendGetRequest(Constant.GETINTENTNUMBERS, IntentNumbersBean.class,
                new RetrofitManager.AbstractResultHandler<IntentNumbersBean>(context) {

                    @Override
                    public void onResult(IntentNumbersBean result) {
                        if (result.getCode() == 1) {

                            getApplyNums = result.getData().getApplyType();
                            getInviteNums = result.getData().getInviteType();
                            // Zero hides the badge; 1 to 99 shows the number at 12sp, and above 99
                            // shows "99+" at 10sp to fit, e.g. 150 gives "99+".
                            if (getInviteNums == 0) {
                                tv_invite.setVisibility(View.GONE);
                            } else {
                                tv_invite.setVisibility(View.VISIBLE);
                                if (getInviteNums > 99) {
                                    tv_invite.setText("99+");
                                    tv_invite.setTextSize(10);

                                } else {
                                    tv_invite.setText(getInviteNums + "");
                                    tv_invite.setTextSize(12);

                                }
                            }


                            // Same rule as the invitation badge.
                            if (getApplyNums == 0) {
                                tv_apply.setVisibility(View.GONE);
                            } else {
                                tv_apply.setVisibility(View.VISIBLE);

                                if (getApplyNums > 99) {
                                    tv_apply.setText("99+");
                                    tv_apply.setTextSize(10);

                                } else {
                                    tv_apply.setText(getApplyNums + "");
                                    tv_apply.setTextSize(12);

                                }
                            }


                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
    }
}
