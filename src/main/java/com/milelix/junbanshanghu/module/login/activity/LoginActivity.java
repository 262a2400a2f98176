/*
 * Presents the login screen: a tab strip over a pager holding a verification-code login fragment
 * and an account-password login fragment, plus an agreement line with two tappable policy links.
 * Tapping the agreement icon toggles consent and posts the new state on EventBus under the types
 * accountAgree and securityAgree. On agreeing, it also stores a preference flag and starts the
 * cloud channel. That stored flag gates the one-key login SDK setup in initView, so the setup runs
 * only on launches after consent was given once. The screen finishes when the login-success event
 * arrives and posts a "not logged in" event when destroyed.
 */
package com.milelix.junbanshanghu.module.login.activity;

import static android.content.ContentValues.TAG;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.login.api.OneKeyLoginCallBack;
import com.milelix.junbanshanghu.module.login.fragment.AccountFragment;
import com.milelix.junbanshanghu.module.login.fragment.SecurityFragment;
import com.milelix.junbanshanghu.module.login.utils.ScroViewPager;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.MyApplication;
import com.milelix.junbanshanghu.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.ivClick1)
    ImageView ivClick1;
    @BindView(R.id.tvProtocal)
    TextView tvProtocal;
    private String str = "我已阅读并同意《星云企业版用户服务协议》及《星云企业版隐私政策》";
    /**
     * True means consent has not yet been given; the first tap flips it to false.
     */
    private boolean isClick2 = true;

    @BindView(R.id.nsvp)
    ScroViewPager nsvp;
    @BindView(R.id.stl)
    SmartTabLayout stl;

    @Override
    public void initView() {
        // The key is written only in onClick when consent is given, so on a first launch this
        // block is skipped.
        if (SpUtils.contains(context, "SDk初始化1")) {
            oneKeyInit();
            //预取号
            OneKeyLoginCallBack oneKeyLoginCallBack = new OneKeyLoginCallBack(context);
            oneKeyLoginCallBack.initLoginStart();
        }
    }

    private void oneKeyInit() {
        //一键登录SDK初始化
        OneKeyLoginManager.getInstance().init(context, "YOUR_SHANYAN_APP_ID", (code, result) -> {
            // The callback only logs the result code; nothing waits on it before the pre-fetch
            // below.
            Log.i(TAG, "初始化code=" + code + "result==" + result);
        });
    }

    @Override
    public void initLoad() {


        List<Object> fragments = new ArrayList<>();

        fragments.add(new SecurityFragment());
        fragments.add(new AccountFragment());

        // The adapter builds each fragment from its class and tab title, so verification-code
        // login is the first tab and account-password login the second.
        FragmentPagerItemAdapter fragmentPagerItemAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("验证码登录", SecurityFragment.class)
                .add("账号密码登录", AccountFragment.class)
                .create());

        nsvp.setAdapter(fragmentPagerItemAdapter);

        // Called after the adapter is set so that the tab strip can read the page titles from it.
        stl.setViewPager(nsvp);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, HelpDetailsActivity.class).putExtra("title", "星云企业版用户服务协议")
                        .putExtra("url", "https://share.company.example/protocol/bussniess-user-agreement.html"));
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, HelpDetailsActivity.class).putExtra("title", "星云企业版隐私政策")
                        .putExtra("url", "https://share.company.example/protocol/bussniess-privacy-policy.html"));
            }
        };
        // the first link ends before "及", the second starts at index 21
        spannableStringBuilder.setSpan(clickableSpan1, 7, str.length() - 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Index 21 is the opening bracket of the second title, and str.length() is 32, so this
        // range runs to the end of the string.
        spannableStringBuilder.setSpan(clickableSpan2, 21, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ClickableSpan underlines its text by default; this subclass draws the text in the link
        // colour with no underline.
        spannableStringBuilder.setSpan(new LoginActivity.NoUnderlineSpan(), 7, str.length() - 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new LoginActivity.NoUnderlineSpan(), 21, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Gives both link ranges the visible colour #777CE3.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#777CE3")), 7, str.length() - 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#777CE3")), 21, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the text would not reach the ClickableSpans.
        tvProtocal.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocal.setText(spannableStringBuilder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destruction, including when a successful login closes the screen.
        EventBus.getDefault().post(new MessageEvent("没有登录", ""));
    }

    @Override
    protected void onResume() {
        super.onResume();
        getLatests();
    }

    @OnClick({R.id.ivClick1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClick1:
                // Each tap toggles consent. Agreeing posts "0" under both agreement types, swaps
                // the icon, persists the SDK flag and starts the cloud channel. Withdrawing posts
                // "1" and restores the icon, but leaves the stored flag in place.
                if (isClick2) {
                    isClick2 = false;
                    EventBus.getDefault().post(new MessageEvent("accountAgree", "0"));
                    EventBus.getDefault().post(new MessageEvent("securityAgree", "0"));
                    ivClick1.setImageResource(R.mipmap.activation_medical_card3);
                    SpUtils.put(context, "SDk初始化1", "SDk初始化1");
                    MyApplication.initCloudChannel(context);
                } else {
                    isClick2 = true;
                    EventBus.getDefault().post(new MessageEvent("accountAgree", "1"));
                    EventBus.getDefault().post(new MessageEvent("securityAgree", "1"));
                    ivClick1.setImageResource(R.mipmap.activation_medical_card4);

                }
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // The base handler runs first; this screen then finishes only for the login-succeeded,
        // close-this-page event type.
        super.onEvent(messageEvent);
        if (messageEvent.getType().equals("登录成功结束当前页")) {
            finish();
        }
    }

}
