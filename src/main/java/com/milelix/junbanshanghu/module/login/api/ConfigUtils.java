/*
 * Builds the ShanYan one-key login screen configuration. getDialogUiConfig creates an extra
 * "switch login method" TextView and loads the drawables it needs from app resources. It then
 * feeds the navigation, logo, number, button, privacy and slogan settings into one
 * ShanYanUIConfig.Builder chain and returns the built config. OneKeyLoginCallBack passes the
 * result to OneKeyLoginManager.setAuthThemeConfig before it opens the auth page, so this method
 * has to run first for these settings to apply. Tapping the extra TextView leaves the SDK screen
 * for LoginActivity.
 */
package com.milelix.junbanshanghu.module.login.api;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.utils.AbScreenUtils;
import com.milelix.junbanshanghu.module.login.activity.LoginActivity;
import com.milelix.junbanshanghu.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no state; its one method builds a fresh config, with new views and drawables, on every
 * call.
 */
public class ConfigUtils {


    public static ShanYanUIConfig getDialogUiConfig(Context context) {
        //自定义控件
        TextView tvLoginSwitch = new TextView(context);
        tvLoginSwitch.setText("切换登录方式");
        // 0xff777ce3 is ARGB with an alpha of ff, so the link text is fully opaque.
        tvLoginSwitch.setTextColor(0xff777ce3);
        tvLoginSwitch.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Compare with the builder below: the login button starts at offset 230 and is 40 high, so
        // it ends at 270. A 290 top margin leaves a gap of 20 below it when both use the same
        // unit.
        params4.setMargins(0, AbScreenUtils.dp2px(context,290), 0, 0);
        params4.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tvLoginSwitch.setLayoutParams(params4);

        Drawable navReturnImgPath = ContextCompat.getDrawable(context, R.drawable.one_key_left); //返回控件的图片
        Drawable logoImgPath = ContextCompat.getDrawable(context, R.mipmap.mine_header); //logo图标
        Drawable logBtnImgPath = ContextCompat.getDrawable(context, R.mipmap.finish_bg);//登录按钮的图片
        Drawable checkedImgPath = ContextCompat.getDrawable(context, R.mipmap.activation_medical_card4);
        Drawable unCheckedImgPath = ContextCompat.getDrawable(context, R.mipmap.activation_medical_card3);
        Drawable uncheckedDrawable = ContextCompat.getDrawable(context, R.drawable.umcsdk_uncheck_image);
        Drawable checkedDrawable = ContextCompat.getDrawable(context, R.drawable.umcsdk_check_image);

        // The settings run top to bottom: navigation bar, logo, phone number field, login button,
        // privacy clause and slogan. Vertical offsets rise in that order (50, 164, 230, 295),
        // except the privacy block, which is anchored 20 from the bottom. Both the nav color and
        // the nav text color parse #00000000, which has alpha zero, so the bar and its title stay
        // transparent even though title text is set.
        ShanYanUIConfig uiConfig = new ShanYanUIConfig.Builder()
                //设置窗口模式
                .setDialogTheme(false,AbScreenUtils.getScreenWidth(context,true), ScreenUtil.getScreenHeight(context), 0, 0, false)
                .setNavColor(Color.parseColor("#00000000"))
                .setNavText("本机一键登录")
                .setNavTextColor(Color.parseColor("#00000000"))
                .setNavTextSize(18)
                .setNavReturnImgPath(navReturnImgPath)
                .setNavReturnBtnWidth(20)
                .setNavReturnBtnHeight(20)
                .setNavReturnBtnOffsetX(15)
                .setLogoImgPath(logoImgPath)
                .setLogoWidth(80)
                .setLogoHeight(80)
                .setLogoOffsetY(50)
                .setLogoHidden(false)
                .setNumberColor(Color.parseColor("#ff333333"))
                .setNumFieldOffsetY(164)
                .setNumberSize(18)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.parseColor("#ffffffff"))
                .setLogBtnImgPath(logBtnImgPath)
                .setLogBtnOffsetY(230)
                .setLogBtnTextSize(16)
                .setLogBtnWidth(250)
                .setLogBtnHeight(40)
                //设置协议
                .setAppPrivacyOne("用户协议","https://share.app.example/protocol/bussniess-user-agreement.html")
                .setAppPrivacyTwo("隐私政策","https://share.app.example/protocol/bussniess-privacy-policy.html")

                .setPrivacyOffsetBottomY(20)
                .setUncheckedImgPath(uncheckedDrawable)
                .setCheckedImgPath(checkedDrawable)
                .setPrivacyTextSize(15)
                .setPrivacySmhHidden(true)
                .setCheckBoxWH(15, 15)
                .setcheckBoxOffsetXY(1, 2)
                .setPrivacyState(false)
                .setUncheckedImgPath(checkedImgPath)
                .setCheckedImgPath(unCheckedImgPath)
                .setPrivacyCustomToastText("勾选即代表您已同意")
                .setSloganTextColor(Color.parseColor("#ff999999"))
                .setSloganOffsetY(295)
                .setSloganTextSize(9)
                .setSloganHidden(true)

                .addCustomView(tvLoginSwitch, true, false, new ShanYanCustomInterface() {
                    // Runs when the custom TextView is tapped; inside it, context is the parameter
                    // the SDK supplies, not the one passed to getDialogUiConfig. It posts an event
                    // on the default EventBus, then starts LoginActivity.
                    @Override
                    public void onClick(Context context, View view) {
                        //其他方式登录
                        EventBus.getDefault().post(new MessageEvent("登录成功结束当前页", ""));
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the supplied
                        // context is not an Activity.
                        context.startActivity(new Intent(context, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                })

                .build();
        return uiConfig;
    }


}
