/*
 * Consent screen shown before login. initLoad turns the end of a fixed notice into two tappable
 * links, each opening HelpDetailsActivity with a title and a page address. Both buttons continue
 * to LoginActivity and close this screen, but only tvYes stores a flag through SpUtils and starts
 * the cloud channel via MyApplication. The back key is swallowed, so one of the two buttons must
 * be tapped.
 */
package com.milelix.junbanshanghu.module.login.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.utils.MyApplication;
import com.milelix.junbanshanghu.utils.SpUtils;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.tvProtocal)
    TextView tvProtocal;

    @BindView(R.id.tvYes)
    TextView tvYes;

    @BindView(R.id.tvNo)
    TextView tvNo;


    /**
     * The span offsets in initLoad depend on this exact text. It is 75 characters long and ends
     * with "用户协议和隐私政策", so any edit means recomputing 66, 71 and the minus 5.
     */
    private String protocolText = "本应用尊重并保护所有用户的个人隐私权，为了给您提供更准确、更有个性化的服务，本应用会按照隐私政策的规定使用和披露您的个人信息。可阅读用户协议和隐私政策";


    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    public void initLoad() {

        SpannableStringBuilder spannableString = new SpannableStringBuilder(protocolText);

        ClickableSpan clickableSpanUser = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(PrivacyActivity.this, HelpDetailsActivity.class)
                        .putExtra("title", "用户协议")
                        .putExtra("url", "https://docs.example/protocol/bussniess-user-agreement.html");

                startActivity(intent);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(PrivacyActivity.this, HelpDetailsActivity.class)
                        .putExtra("title", "隐私政策")
                        .putExtra("url", "https://docs.example/protocol/bussniess-privacy-policy.html");

                startActivity(intent);
            }
        };


        // With length 75, this range is 66 up to 70. It covers "用户协议" and stops before "和" at
        // index 70; the second link's range, 71 to 75, covers "隐私政策".
        spannableString.setSpan(clickableSpanUser, 66, protocolText.length() - 5,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(clickableSpan2, 71, protocolText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Each link range also gets a NoUnderlineSpan and a color span over the same characters.
        spannableString.setSpan(new NoUnderlineSpan(), 66, protocolText.length() - 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);// 取消下划线
        spannableString.setSpan(new NoUnderlineSpan(), 71, protocolText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);// 取消下划线

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#777CE3")), 66, protocolText.length() - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#777CE3")), 71, protocolText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans would draw but would not react to taps.
        tvProtocal.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocal.setText(spannableString);
    }

    /**
     * Drawing hook applied to the link ranges: it paints with the paint's link color and switches
     * underline off.
     */
    class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setColor(tp.linkColor);
            tp.setUnderlineText(false);
        }
    }


    @OnClick({R.id.tvYes, R.id.tvNo})
    public void onClick(View view) {
        switch (view.getId()) {
            // Declining still proceeds to login, just without storing the flag or starting the
            // cloud channel.
            case R.id.tvNo: {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
            break;
            case R.id.tvYes: {
                // The key "SDk初始化1" is stored with the same string as its value, before the cloud
                // channel is started.
                SpUtils.put(context, "SDk初始化1", "SDk初始化1");
                MyApplication.initCloudChannel(context);
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
            break;
        }
    }
    @Override
    public void initView() {

    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 屏蔽返回键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Returning true for both press and release of back keeps the event from the default
            // handling that would close this screen.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
