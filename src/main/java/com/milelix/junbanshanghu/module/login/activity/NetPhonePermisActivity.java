/*
 * Shows a checklist of system settings for the detected device maker (notifications, floating
 * window, battery optimization, auto start) and routes taps either to a guide screen or to the
 * battery-optimization request. initView picks a maker tag into type once. getPer runs on every
 * onResume: it relabels the rows and writes "待开启" (pending) or "已开启" (enabled) into tv11, tv22 and
 * tv33. onClick reads those status texts back to decide whether to open ZiqiActivity or just show
 * a toast. The status strings therefore act as state shared between getPer and onClick, and both
 * sides must use identical text.
 */
package com.milelix.junbanshanghu.module.login.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.netphone.permisstion.OpenPermissions;
import com.milelix.junbanshanghu.module.netphone.permisstion.utils.PermissionUtil;
import com.milelix.junbanshanghu.utils.ToastUtils;

public class NetPhonePermisActivity extends BaseActivity implements View.OnClickListener {

    private TextView title;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    private RelativeLayout rlBack;
    private RelativeLayout rlTanye,rlNotice,rlXuanfu,rlDianliang,rlZiqidong;
    private ImageView ivImage;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv22;
    private TextView tv33;
    private TextView tv11;

    private View v1;

    /**
     * Maker tag chosen in initView. It stays empty below API 23, on the "isMeizu" branch, or for
     * any unmatched checkPhoneFirm result, and then no tag branch in getPer or onClick matches.
     */
    private String type="";

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_phone_permis;
    }

    @Override
    public void initView() {
        ivImage=findViewById(R.id.ivImage);
        rlTanye=findViewById(R.id.rlTanye);
        v1=findViewById(R.id.v1);
        tv11=findViewById(R.id.tv11);
        tv22=findViewById(R.id.tv22);
        tv33=findViewById(R.id.tv33);
        tv1=findViewById(R.id.tv1);
        tv2=findViewById(R.id.tv2);
        tv3=findViewById(R.id.tv3);
        tv3=findViewById(R.id.tv3);
        tv4=findViewById(R.id.tv4);
        title = findViewById(R.id.title);
        rightBtn=  findViewById(R.id.right_btn);
        rightBtnImage=   findViewById(R.id.right_btn_image);
        rlNotice=   findViewById(R.id.rlNotice);
        rlXuanfu=  findViewById(R.id.rlXuanfu);
        rlDianliang= findViewById(R.id.rlDianliang);
        rlZiqidong=  findViewById(R.id.rlZiqidong);
        rlBack = findViewById(R.id.rlBack);

        // All six rows share this activity as listener, and onClick dispatches on the view id.
        rlBack.setOnClickListener(this);
        rlTanye.setOnClickListener(this);
        rlNotice.setOnClickListener(this);
        rlXuanfu.setOnClickListener(this);
        rlDianliang.setOnClickListener(this);
        rlZiqidong.setOnClickListener(this);

        // 按手机厂商区分权限引导
        if (Build.VERSION.SDK_INT >= 23) {
            // checkPhoneFirm is called again for each comparison. A result of "honor" is folded
            // into the same "isHuawei" tag, so both get the same rows and guide pages.
            if (OpenPermissions.checkPhoneFirm().equals("isHuawei") || OpenPermissions.checkPhoneFirm().equals("honor")) {
                type="isHuawei";
            } else if (OpenPermissions.checkPhoneFirm().equals("isXiaomi")) {
                type="isXiaomi";
            } else if (OpenPermissions.checkPhoneFirm().equals("isOppo")) {
                type="isOppo";
            } else if (OpenPermissions.checkPhoneFirm().equals("isVivo")) {
                type="isVivo";
            } else if (OpenPermissions.checkPhoneFirm().equals("isMeizu")) {

            }
        }
    }

    @Override
    public void initLoad() {
        // Only the title is set here; statuses are filled later, when onResume calls getPer.
        title.setText("权限管理");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so statuses are read again after the user comes
        // back from a guide or settings page opened here.
        getPer();
    }

    /**
     * Relabels tv1 to tv4 for the tag. Only on API 26 (O) and up does it write pending, in
     * side5e69f7, or enabled, in color_9, into tv11, tv22 and tv33. Below O the labels change but
     * the status texts keep whatever they held. The fourth row never gets a status.
     */
    private void getPer() {
        if (type.equals("isHuawei")){
            // Only this branch makes v1 and the rlTanye row visible; the other tags leave them as
            // the layout defines them.
            v1.setVisibility(View.VISIBLE);
            rlTanye.setVisibility(View.VISIBLE);
            tv1.setText("横幅通知");
            tv2.setText("悬浮窗");
            tv3.setText("电量优化");
            tv4.setText("自启动、后台活动");
            NotificationManager notificationManager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = null;
                if (notificationManager != null) {
                    channel = notificationManager.getNotificationChannel("high_system");
                    //判断当前渠道是否被关闭
                }
                // Pending only when the "high_system" channel exists with importance exactly
                // IMPORTANCE_DEFAULT. A null manager, a missing channel, or any other importance
                // (HIGH or NONE included) shows enabled.
                if (channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_DEFAULT) {
                    tv11.setText("待开启");
                    tv11.setTextColor(getResources().getColor(R.color.side5e69f7));
                } else {
                    tv11.setText("已开启");
                    tv11.setTextColor(getResources().getColor(R.color.color_9));
                }

                // The floating-window row here depends only on PermissionUtil.hasPermission.
                if (!PermissionUtil.hasPermission(context)){
                    tv22.setText("待开启");
                    tv22.setTextColor(getResources().getColor(R.color.side5e69f7));
                }else {
                    tv22.setText("已开启");
                    tv22.setTextColor(getResources().getColor(R.color.color_9));
                }

                // Every tag branch uses this same battery check, and rlDianliang in onClick checks
                // it again.
                if (!OpenPermissions.isIgnoringBatteryOptimizations(context)){
                    tv33.setText("待开启");
                    tv33.setTextColor(getResources().getColor(R.color.side5e69f7));
                }else {
                    tv33.setText("已开启");
                    tv33.setTextColor(getResources().getColor(R.color.color_9));
                }
            }

        }else if (type.equals("isVivo")){
            tv1.setText("通知");
            tv2.setText("自启动、悬浮框...");
            tv3.setText("允许应用始终在后台运行");
            tv4.setText("后台耗电管理");
            // App-level notification switch, read here but used only in the combined row-two check
            // below.
            boolean isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
            NotificationManager notificationManager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = null;
                if (notificationManager != null) {
                    channel = notificationManager.getNotificationChannel("high_system");
                    //判断当前渠道是否被关闭
                }
                // Unlike the "isHuawei" branch, this counts as pending only when the channel
                // exists and is switched off (IMPORTANCE_NONE). A null channel shows enabled.
                if (channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    tv11.setText("待开启");
                    tv11.setTextColor(getResources().getColor(R.color.side5e69f7));
                } else {
                    tv11.setText("已开启");
                    tv11.setTextColor(getResources().getColor(R.color.color_9));
                }
                //权限已开启
                if (isOpened&&OpenPermissions.vivoLockStatus(context)&&OpenPermissions.xiaomiXuanfu(context)) {
                    tv22.setText("已开启");
                    tv22.setTextColor(getResources().getColor(R.color.color_9));
                } else {
                    tv22.setText("待开启");
                    tv22.setTextColor(getResources().getColor(R.color.side5e69f7));
                }

                if (!OpenPermissions.isIgnoringBatteryOptimizations(context)){
                    tv33.setText("待开启");
                    tv33.setTextColor(getResources().getColor(R.color.side5e69f7));
                }else {
                    tv33.setText("已开启");
                    tv33.setTextColor(getResources().getColor(R.color.color_9));
                }
            }

        }else if (type.equals("isXiaomi")){
            tv1.setText("锁屏显示、悬浮窗...");
            tv2.setText("自启动");
            tv3.setText("允许应用始终在后台运行");
            tv4.setText("后台耗电管理");
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                // Row one bundles three checks (background start, floating window, lock screen),
                // and all must be true for enabled.
                if (OpenPermissions.xiaomiBackgroundStart(context)&&OpenPermissions.xiaomiXuanfu(context)&&OpenPermissions.xiaomiSuoping(context)){
                    tv11.setText("已开启");
                    tv11.setTextColor(getResources().getColor(R.color.color_9));
                }else {
                    tv11.setText("待开启");
                    tv11.setTextColor(getResources().getColor(R.color.side5e69f7));
                }

                // Row two here is auto start, so it reflects xiaomiZiQiDong alone.
                if (!OpenPermissions.xiaomiZiQiDong(context)){
                    tv22.setText("待开启");
                    tv22.setTextColor(getResources().getColor(R.color.side5e69f7));
                }else {
                    tv22.setText("已开启");
                    tv22.setTextColor(getResources().getColor(R.color.color_9));
                }

                if (!OpenPermissions.isIgnoringBatteryOptimizations(context)){
                    tv33.setText("待开启");
                    tv33.setTextColor(getResources().getColor(R.color.side5e69f7));
                }else {
                    tv33.setText("已开启");
                    tv33.setTextColor(getResources().getColor(R.color.color_9));
                }
            }

        }else if (type.equals("isOppo")){

            tv1.setText("通知");
            tv2.setText("悬浮窗");
            tv3.setText("允许应用始终在后台运行");
            tv4.setText("后台耗电管理");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // This tag uses only the app-level notification switch, with no channel lookup.
                boolean isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();

                if (!isOpened) {
                    tv11.setText("待开启");
                    tv11.setTextColor(getResources().getColor(R.color.side5e69f7));
                } else {
                    tv11.setText("已开启");
                    tv11.setTextColor(getResources().getColor(R.color.color_9));
                }

                // Shares the xiaomiXuanfu check with the "isVivo" branch, but on its own rather
                // than combined.
                if (!OpenPermissions.xiaomiXuanfu(context)){
                    tv22.setText("待开启");
                    tv22.setTextColor(getResources().getColor(R.color.side5e69f7));
                }else {
                    tv22.setText("已开启");
                    tv22.setTextColor(getResources().getColor(R.color.color_9));
                }

                if (!OpenPermissions.isIgnoringBatteryOptimizations(context)){
                    tv33.setText("待开启");
                    tv33.setTextColor(getResources().getColor(R.color.side5e69f7));
                }else {
                    tv33.setText("已开启");
                    tv33.setTextColor(getResources().getColor(R.color.color_9));
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack: {
                // Closes this screen and returns to whatever started it.
                finish();
            }
            break;

            case R.id.rlTanye:{
                Intent intent=null;

                // Opens the "tanchuan" guide regardless of tag or status. Only the "isHuawei"
                // branch of getPer makes this row visible.
                intent =new Intent(context,ZiqiActivity.class);
                intent.putExtra("type","tanchuan");
                intent.putExtra("typeChangshang",type);
                startActivity(intent);
            }
            break;

            case R.id.rlNotice:{
                Intent intent=null;
                // Mapping for the notice row: "hengfu" for "isHuawei", "通知" for "isVivo" and
                // "isOppo", and "锁屏显示" for "isXiaomi", matching the row-one labels set in getPer.
                if (tv11.getText().toString().equals("待开启")){
                    if (type.equals("isHuawei")){
                        //横幅通知
                        intent =new Intent(context,ZiqiActivity.class);
                        intent.putExtra("type","hengfu");
                        intent.putExtra("typeChangshang",type);
                        startActivity(intent);
                    }else if (type.equals("isVivo")){
                        //vivo通知权限
                        intent =new Intent(context,ZiqiActivity.class);
                        intent.putExtra("type","通知");
                        intent.putExtra("typeChangshang",type);
                        startActivity(intent);
                    }else if (type.equals("isXiaomi")){
                        //小米通知权限
                        intent =new Intent(context,ZiqiActivity.class);
                        intent.putExtra("type","锁屏显示");
                        intent.putExtra("typeChangshang",type);
                        startActivity(intent);
                    }else if (type.equals("isOppo")){
                        //oppo通知权限
                        intent =new Intent(context,ZiqiActivity.class);
                        intent.putExtra("type","通知");
                        intent.putExtra("typeChangshang",type);
                        startActivity(intent);
                    }
                }else {
                    ToastUtils.show(context, "权限已开启");
                }

            }
            break;

            case R.id.rlZiqidong:{
                Intent intent=null;
                // No status check here: this row always navigates. All four tags send the same
                // "后台耗电管理" type and differ only in typeChangshang.
                if (type.equals("isHuawei")){
                    //后台活动
                    intent =new Intent(context,ZiqiActivity.class);
                    intent.putExtra("type","后台耗电管理");
                    intent.putExtra("typeChangshang",type);
                    startActivity(intent);
                }else if (type.equals("isVivo")){
                    //vivo耗电管理
                    intent =new Intent(context,ZiqiActivity.class);
                    intent.putExtra("type","后台耗电管理");
                    intent.putExtra("typeChangshang",type);
                    startActivity(intent);
                }else if (type.equals("isXiaomi")){
                    //小米后台耗电管理
                    intent =new Intent(context,ZiqiActivity.class);
                    intent.putExtra("type","后台耗电管理");
                    intent.putExtra("typeChangshang",type);
                    startActivity(intent);
                }else if (type.equals("isOppo")){
                    //后台耗电管理
                    intent =new Intent(context,ZiqiActivity.class);
                    intent.putExtra("type","后台耗电管理");
                    intent.putExtra("typeChangshang",type);
                    startActivity(intent);
                }
            }
            break;

            case R.id.rlXuanfu:{
                Intent intent=null;
                // Row two means different things per tag. "悬浮窗" goes to the two tags whose row two
                // is the floating window ("isHuawei", "isOppo"), and "自启动" to the two whose row
                // two starts with auto start ("isVivo", "isXiaomi").
                if (tv22.getText().toString().equals("待开启")){
                    if (type.equals("isHuawei")){
                        //悬浮窗
                        intent =new Intent(context,ZiqiActivity.class);
                        intent.putExtra("type","悬浮窗");
                        intent.putExtra("typeChangshang",type);
                        startActivity(intent);
                    }else if (type.equals("isVivo")){
                        //vivo自启动
                        intent =new Intent(context,ZiqiActivity.class);
                        intent.putExtra("type","自启动");
                        intent.putExtra("typeChangshang",type);
                        startActivity(intent);
                    }else if (type.equals("isXiaomi")){
                        //自启动
                        intent =new Intent(context,ZiqiActivity.class);
                        intent.putExtra("type","自启动");
                        intent.putExtra("typeChangshang",type);
                        startActivity(intent);
                    }else if (type.equals("isOppo")){
                        //悬浮窗
                        intent =new Intent(context,ZiqiActivity.class);
                        intent.putExtra("type","悬浮窗");
                        intent.putExtra("typeChangshang",type);
                        startActivity(intent);
                    }
                }else {
                    ToastUtils.show(context, "权限已开启");
                }
            }
            break;

            case R.id.rlDianliang:{
                if (tv33.getText().toString().equals("待开启")){
                    // Re-checks the live state because the label can be stale, and requests the
                    // exemption only if it is still missing. The row's text updates the next time
                    // onResume runs getPer.
                    if (!OpenPermissions.isIgnoringBatteryOptimizations(context)) {
                        OpenPermissions.requestIgnoreBatteryOptimizations(context);
                    }
                }else {
                    ToastUtils.show(context, "权限已开启");
                }
            }
            break;

            default:{

            }break;
        }
    }
}
