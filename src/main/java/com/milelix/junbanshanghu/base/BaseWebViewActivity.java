/*
 * Activity base for a screen holding one X5WebView, with a title bar, back button and loading
 * overlay from activity_webview. onCreate sets the layout, window hardware acceleration, a
 * permissive StrictMode thread policy and the status bar. It then finds the views and adjusts the
 * web settings before calling the subclass's onInitView. onStop and onRestart record in SpUtils
 * whether the app is in the foreground, and the back key walks the web history before leaving the
 * screen.
 */
package com.milelix.junbanshanghu.base;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.utils.PushJumpUtil;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.SpUtils;

public abstract class BaseWebViewActivity extends AppCompatActivity {
    public Context context = this;
    public boolean statusBarColor = true;
    public RelativeLayout rlBack;
    public RelativeLayout rlLoading;
    public RelativeLayout rlTitle;
    /**
     * SDK level compared in onCreate; above it, StrictMode allows every operation, network
     * included, on the main thread.
     */
    private int sdkInt = 9;
    public X5WebView x5WebView;
    public ImmersionBar mImmersionBar;//子类也要用
    public TextView normalTittle;

    protected abstract void onInitView();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);
        initHardwareAccelerate();

        if (Build.VERSION.SDK_INT > this.sdkInt) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        }
        if (isImmersionBarEnabled())
            initImmersionBar();
        initView();
        initInfo();
        // Runs last, so subclasses can use x5WebView and the title views found by initView.
        onInitView();
    }
    private void initHardwareAccelerate() {
        try {
            // Build.VERSION.SDK is the level as a string; a parse failure is swallowed and the
            // acceleration flag stays unset.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow()
                        .setFlags(
                                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {

        }
    }

    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this).fullScreen(false);
        mImmersionBar.statusBarDarkFont(statusBarColor);
        mImmersionBar.navigationBarDarkIcon(true);
        mImmersionBar.init();
    }

    private void initView() {
        x5WebView = (X5WebView) findViewById(R.id.webView);
        normalTittle = (TextView) findViewById(R.id.tvTitleName);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        rlTitle = (RelativeLayout) findViewById(R.id.rlTitle);
        rlLoading = (RelativeLayout) findViewById(R.id.rlLoading);
    }

    public void loadUrl(String url) {
        this.x5WebView.loadUrl(url);
    }

    public void setTitle() {
        this.rlTitle.setVisibility(View.VISIBLE);
    }

    public void back() {
        // Must be called for the back button to do anything; the click finishes the activity.
        this.rlBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setHeadName(String name) {
        normalTittle.setText(name);
    }

    private void initInfo() {
        if (Build.VERSION.SDK_INT >= 21) {
            this.x5WebView.getSettings().setMixedContentMode(0);
        }
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected void onDestroy() {
        super.onDestroy();
        this.x5WebView.destroy();
        if (mImmersionBar != null)
            ImmersionBar.destroy(this,null);
    }

    protected void onStop() {
        // The isAlive flag is written only when SpUtils already holds the key checked here.
        if (SpUtils.contains(context, "SDk初始化1")) {
            if (isAppForeground(getPackageName())) {
                SpUtils.put(context, "isAlive", true);
                LogUtils.i("isAlive", "在前台");
            } else {
                SpUtils.put(context, "isAlive", false);
                LogUtils.i("isAlive", "在后台");
            }
        }
        super.onStop();
    }

    protected void onRestart() {
        super.onRestart();
        LogUtils.i("isAlive", "在前台");
        // Returning from the background resets the badge count to zero and marks the app alive.
        PushJumpUtil.getInstance().updateBadgeCount(0, context);
        SpUtils.put(context, "isAlive", true);
    }

    protected boolean isAppForeground(String packageName) {
        // Reads only the top task; an empty name or another package counts as background.
        String TopPackageName = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0).topActivity.getPackageName();
        if (TextUtils.isEmpty(TopPackageName) || !TopPackageName.equals(packageName)) {
            return false;
        }
        return true;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key; any other key, or a web view with no history, falls through
        // to the default handling.
        if (keyCode != 4 || !this.x5WebView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        String currentUrl = this.x5WebView.getUrl().toString();
        // The history entry just before the current index.
        String previousUrl = this.x5WebView.copyBackForwardList().getItemAtIndex(this.x5WebView.copyBackForwardList().getCurrentIndex() - 1).getUrl();
        // If the previous entry has the same URL, stepping back two entries keeps back from seeming
        // to do nothing.
        if (currentUrl.equals(previousUrl) && this.x5WebView.canGoBackOrForward(-2)) {
            this.x5WebView.goBackOrForward(-2);
        } else {
            this.x5WebView.goBack();
        }
        // Consumes the key, so the activity isn't finished while the web view has history.
        return true;
    }
}
