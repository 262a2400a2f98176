/*
 * Keeps an account with no enterprise on this screen until an event moves it on. Each onResume
 * fetches the pending application and invitation counts, stores them in two fields and shows their
 * sum as a badge on the pending item. The same fields are handed to JoinActivity when that item is
 * tapped. The remaining buttons start enterprise creation, a join request, or logout.
 */
package com.milelix.junbanshanghu.module.login.activity;

import android.content.Intent;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.MainActivity;
import com.milelix.junbanshanghu.module.home.activity.CreatActivity;
import com.milelix.junbanshanghu.module.home.activity.JoinActivity;
import com.milelix.junbanshanghu.module.home.activity.JoinQiyeActivity;
import com.milelix.junbanshanghu.module.home.bean.IntentNumbersBean;
import com.milelix.junbanshanghu.module.mine.utlis.LogOut;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * Start page for an account that belongs to no enterprise yet (AccountFragment, when the login is
 * not a returning employee): create an enterprise, apply to join one, see pending applications
 * and invitations, or log out. Once an enterprise exists it moves on to the enterprise list, and
 * once one is entered to MainActivity.
 */
public class MyEnterpriseActivity extends BaseActivity {

    private TextView tvDaijiaru;
    private QBadgeView qBadgeView;
    /**
     * Latest counts from getHongdian. They stay 0 until the first successful reply, and keep their
     * old values when a reply has another code.
     */
    private int getApplyNums = 0;
    private int getInviteNums = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_enterprise;
    }

    @Override
    public void initView() {
        tvDaijiaru = findViewById(R.id.tvDaijiaru);
        qBadgeView = new QBadgeView(this);
        tvDaijiaru.setOnClickListener(v -> {
            Intent intent = new Intent(context, JoinActivity.class);
            // The counts go as String extras, so 2 becomes "2", and JoinActivity must read them
            // with getStringExtra.
            intent.putExtra("getApplyNums", getApplyNums + "");// 申请
            intent.putExtra("getInviteNums", getInviteNums + "");// 邀请
            startActivity(intent);
        });
        findViewById(R.id.ivChuangjian).setOnClickListener(v -> {
            Intent intent = new Intent(context, CreatActivity.class);
            // The type value "noSelect" is passed to CreatActivity unchanged.
            intent.putExtra("type", "noSelect");
            startActivity(intent);
        });
        findViewById(R.id.ivShenqing).setOnClickListener(v -> startActivity(new Intent(context, JoinQiyeActivity.class)));
        findViewById(R.id.tvBack).setOnClickListener(v -> {
            // Logout runs first, then exitAPP and restartApp, and this page finishes last.
            LogOut.logOut(context);
            exitAPP(context);
            restartApp(context);
            finish();
        });
    }

    @Override
    public void initLoad() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing in onResume updates the badge after the user returns from the join, create or
        // application screens.
        getHongdian();
    }

    private void getHongdian() {
        RetrofitManager.sendGetRequest(Constant.GETINTENTNUMBERS, IntentNumbersBean.class, new RetrofitManager.AbstractResultHandler<IntentNumbersBean>(context) {
            @Override
            public void onResult(IntentNumbersBean bean) {
                if (bean.getCode() == 1) {
                    getApplyNums = bean.getData().getApplyType();
                    getInviteNums = bean.getData().getInviteType();
                    // Example: 2 applications and 1 invitation show a badge of 3, while 0 and 0
                    // hide it.
                    if (getApplyNums + getInviteNums == 0) {
                        qBadgeView.bindTarget(tvDaijiaru).hide(false);
                    } else {
                        // Both branches work on the same QBadgeView instance bound to tvDaijiaru,
                        // so a zero reply acts on the badge an earlier reply showed.
                        qBadgeView.bindTarget(tvDaijiaru)
                                .setBadgeNumber(getApplyNums + getInviteNums)
                                .setGravityOffset(0, -3, true)
                                .setBadgeBackgroundColor(getResources().getColor(R.color.red_E63D3D));
                    }
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // The base class handles the event first. EventBus delivers this method on the main
        // thread, so it can start activities directly.
        super.onEvent(event);
        // The type strings must match the posted events exactly, and any other type is left to the
        // base class alone.
        if (event.getType().equals("登录成功结束当前页")) {
            // An enterprise was entered.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else if (event.getType().equals("一级企业创建成功")) {
            // The account now has an enterprise (created, or an invitation accepted).
            startActivity(new Intent(this, MyEnterpriseListActivity.class));
            finish();
        }
    }
}
