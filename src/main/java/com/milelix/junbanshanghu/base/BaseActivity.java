/*
 * Abstract base activity that builds a shared shell and runs common setup for every screen.
 * onCreate sets the base layout, adds the subclass layout into its root, binds views, creates and
 * attaches a presenter from the generic type argument, registers for EventBus and system
 * broadcasts, applies the immersion bar, then calls initView, initLoad and setListener in that
 * order; onDestroy releases the same resources. Server events on EventBus can force a logout, a
 * permission refresh or a return to the enterprise list. getLatests compares the server version
 * with the installed one and picks an update dialog. A static font scale is shared by every
 * activity through getResources and attachBaseContext.
 */
package com.milelix.junbanshanghu.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.utils.PushJumpUtil;
import com.milelix.junbanshanghu.module.login.activity.MyEnterpriseListActivity;
import com.milelix.junbanshanghu.module.login.bean.LatestBean;
import com.milelix.junbanshanghu.module.mine.activity.AboutUsActivity;
import com.milelix.junbanshanghu.module.mine.utlis.LogOut;
import com.milelix.junbanshanghu.module.mine.utlis.VersionUpdat;
import com.milelix.junbanshanghu.utils.DisplayUtil;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.NetBroadcastReceiver;
import com.milelix.junbanshanghu.utils.SingleShowUtil;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;
import com.milelix.junbanshanghu.view.TitleBackView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {

    private Unbinder mBind;
    private boolean checkNetworkStatusChangeListenerEnable = false;

    /*广播接收器*/
    private NetBroadcastReceiver receiver;
    private String broadcastType = "广播网络变化";
    /**
     * Compared by disCollentToa with the string NetBroadcastReceiver reports for the current
     * connection.
     */
    private String netType = "网络已断开";
    /**
     * Set by the field initializer to this activity, so dialogs, preferences and requests get an
     * activity context.
     */
    public Context context = this;
    /**
     * True from the end of layout setup in onCreate until onDestroy starts.
     */
    public boolean net_call_back = false;
    /**
     * Together with navHeight, written by the navigation-bar listener set up in onCreate whenever
     * it reports a change.
     */
    public boolean isShowNav = false;
    public int navHeight = 0;
    /**
     * Read only inside initImmersionBar, which onCreate runs before initView, so a change made in
     * initView takes effect only when initImmersionBar is called again.
     */
    private boolean statusBarColor = true;
    protected T presenter;
    protected ImmersionBar mImmersionBar;
    /**
     * Keeps the Bundle from onCreate so subclasses can read it after the framework call has
     * returned.
     */
    public Bundle savedInstanceState;

    protected InputMethodManager inputMethodManager;

    /**
     * The layout returned here is inflated into root_linear_layout of the base layout, not set as
     * the whole window content.
     */
    public abstract int getLayoutId();

    /**
     * Hook that onCreate runs last, after initView and initLoad, so listeners can rely on views
     * and loaded state.
     */
    protected void setListener() {
    }

    public abstract void initView();

    public abstract void initLoad();

    /**
     * Return false to skip initImmersionBar in onCreate; mImmersionBar then stays null and
     * onDestroy skips ImmersionBar.destroy.
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base shell has to be set first so that the overridden setContentView on the next
        // line can find root_linear_layout.
        super.setContentView(R.layout.activity_base);
        this.savedInstanceState = savedInstanceState;
        setContentView(getLayoutId());
        net_call_back = true;
        // Binding runs after the subclass layout is added, so ButterKnife can find the annotated
        // views.
        mBind = ButterKnife.bind(this);
        // The presenter is attached before initView and initLoad, so those can already call into
        // it.
        presenter = getPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }

        // Paired with the unregister in onDestroy; this registration is what makes onEvent receive
        // server events.
        EventBus.getDefault().register(this);
        // 注册接受者
        receiver = new NetBroadcastReceiver();
        // 绑这个广播的意图
        IntentFilter filter = new IntentFilter();
        // 网络变化广播
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // 屏幕灭屏广播
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // 屏幕亮屏广播
        filter.addAction(Intent.ACTION_SCREEN_ON);
        // 屏幕解锁广播
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // The receiver is registered for this activity's whole life and unregistered in onDestroy.
        registerReceiver(receiver, filter);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }

        // Fixed order of the subclass hooks: views first, then loading, then listeners.
        initView();
        initLoad();
        setListener();

        try {
            // The installed version name is later split by getLatests; if reading it fails,
            // version stays empty.
            version = AboutUsActivity.getVersionName(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DisplayUtil.onNavigationBarChanged(this, new DisplayUtil.OnNavigationStateListener() {
            @Override
            public void onNavigationState(final boolean isShowNav, final int navHeight) {
                BaseActivity.this.isShowNav = isShowNav;
                BaseActivity.this.navHeight = navHeight;
            }
        });

        // Optional title bar: if the subclass layout has no view with this id, no back handler is
        // set.
        titleBackView = findViewById(R.id.titleBack);
        if (titleBackView != null) {
            titleBackView.setOnClickListener(view -> finish());
        }
    }

    /**
     * Passed to ImmersionBar.keyboardEnable in initImmersionBar; override to return true.
     */
    protected boolean isImmersionBarKeyboardEnable() {
        return false;
    }


    /**
     * Created lazily on the first showDialog or showMsgDialog and reused afterwards, so its
     * message is fixed at creation. For example, after showDialog, a later showMsgDialog("x")
     * shows the same empty-message dialog again.
     */
    private LoadingDialog mLoadingDialog;

    public void showDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.showDialog(this, "");
        }
        mLoadingDialog.show();
    }

    public void showMsgDialog(String msg) {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.showDialog(this, msg);
        }
        mLoadingDialog.show();
    }

    /**
     * Reads mLoadingDialog directly, so call it only after one of the show methods has created the
     * dialog.
     */
    public boolean isShow() {
        if (mLoadingDialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Always passes true, so the task moves to the back even when this activity is not the root of
     * its task.
     */
    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        return super.moveTaskToBack(true);
    }

    /**
     * Does nothing when no dialog was ever created; the dialog object is kept so the next show
     * reuses it.
     */
    public void dissDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    public static final int SPACE_TIME = 500;
    /**
     * Static, so one timestamp is shared by all activities and callers.
     */
    private static long lastClickTime;

    /**
     * Returns true when fewer than 500 ms have passed since the previous call. A call at 1000 ms
     * after one at 600 ms gives 400 ≤ 500, so true. The timestamp is updated on every call, so a
     * rapid series keeps returning true. The very first call compares against 0 and returns false.
     */
    public synchronized static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isClick2;
        if (currentTime - lastClickTime > SPACE_TIME) {
            isClick2 = false;
        } else {
            isClick2 = true;
        }
        lastClickTime = currentTime;
        return isClick2;
    }

    public TitleBackView titleBackView;

    /**
     * 背景变亮
     */
    public void lighton() {
        // Setting window alpha back to 1 undoes any dimming set elsewhere through the same layout
        // params.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Overrides the framework method: the layout is added into the base shell instead of
        // replacing it, so any direct call needs activity_base already set.
        LinearLayout mRootLinearLayout = (LinearLayout) findViewById(R.id.root_linear_layout);
        // Inflating with a null parent drops the root's own layout attributes, so the match_parent
        // params added below decide its size.
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        LinearLayout.LayoutParams contentViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mRootLinearLayout.addView(view, contentViewLayoutParams);
    }

    /**
     * Reads the type arguments of the runtime class's immediate superclass and instantiates the
     * first one with its no-argument constructor. A subclass that extends the raw BaseActivity
     * makes the superclass equal BaseActivity.class, which gives null. Instantiation errors are
     * printed and also give null, so callers check for null.
     */
    private T getPresenter() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass.equals(BaseActivity.class)) {
            return null;
        }
        Type[] types = ((ParameterizedType) superclass).getActualTypeArguments();
        if (types.length == 0) {
            return null;
        }
        Class<T> clazz = (Class) types[0];
        try {
            return clazz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        // Resources are released after the framework call: views unbound, immersion bar destroyed
        // only if it was created, presenter detached, EventBus and receiver unregistered, matching
        // the registrations in onCreate.
        super.onDestroy();
        net_call_back = false;
        if (mBind != null) {
            mBind.unbind();
            mBind = null;
        }
        if (this.mImmersionBar != null) {
            ImmersionBar.destroy(this, null);
        }

        if (this.presenter != null) {
            this.presenter.detachView();
        }


        EventBus.getDefault().unregister(this);
        // 注销网络接收者
        unregisterReceiver(receiver);
    }

    public void setCheckNetworkStatusChangeListenerEnable
            (boolean checkNetworkStatusChangeListenerEnable) {
        this.checkNetworkStatusChangeListenerEnable = checkNetworkStatusChangeListenerEnable;
    }

    /**
     * 隐藏键盘
     */
    protected void hideSoftKeyboard() {
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams
                .SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams
                .SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 打开键盘
     */
    public void showSoftKeyboard(View v) {
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams
                .SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.showSoftInput(v, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 主动弹出输入法
     */
    protected void showInputMethod(EditText editText) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }


    /**
     * Only stores the flag; it is applied when initImmersionBar next runs.
     */
    public void isStatusBarColor(boolean statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    /*初始化沉浸式*/
    protected void initImmersionBar() {
        // The status bar font follows statusBarColor, navigation icons are always dark, and
        // keyboard handling follows isImmersionBarKeyboardEnable; init() then applies the
        // settings.
        this.mImmersionBar = ImmersionBar.with(this)
                .fullScreen(false);
        mImmersionBar.statusBarDarkFont(statusBarColor);
        mImmersionBar.navigationBarDarkIcon(true);
        mImmersionBar.keyboardEnable(isImmersionBarKeyboardEnable());
        mImmersionBar.init();
    }

    /**
     * 应用是否处于前台状态
     */
    protected boolean isAppForeground(String pkgName) {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (am.getRunningTasks(1) != null && am.getRunningTasks(1).size() > 0) {
            ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
            String currentPackageName = cn.getPackageName();
            if (!TextUtils.isEmpty(currentPackageName) &&
                    currentPackageName.equals(pkgName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counter gating the forced-logout dialog: it starts at 1 and is incremented after the first
     * handling, so each activity instance reacts to that event only once. Each registered activity
     * has its own counter.
     */
    int anInt = 1;

    /**
     * Delivered on the main thread; the event type string picks the branch, and types that match
     * no case are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        String type = messageEvent.getType();
        switch (type) {
            case "您已在其他设备登录":
                if (anInt != 1) {
                    return;
                }
                // The logout runs before the dialog appears, so the session is already gone when
                // the user sees it.
                LogOut.logOut(context);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Modal dialog: outside touches do not cancel it, and the key listener
                        // returns true for every key, so back cannot close it. Its only exit is
                        // btnOk, which finishes every app task and relaunches the app.
                        tDialog = new TDialog.Builder(getSupportFragmentManager())
                                .setLayoutRes(R.layout.logout_qiangzhi)
                                .setGravity(Gravity.CENTER)
                                .setDimAmount(0.6f)
                                .setScreenWidthAspect(BaseActivity.this, 0.8f)
                                .setCancelableOutside(false)
                                .setOnBindViewListener(new OnBindViewListener() {
                                    @Override
                                    public void bindView(BindViewHolder viewHolder) {
                                        viewHolder.getView(R.id.btnOk).setOnClickListener(
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        tDialog.dismiss();
                                                        exitAPP(context);
                                                        restartApp(context);
                                                    }
                                                });
                                    }
                                })
                                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                        return true;
                                    }
                                })
                                .create();
                        tDialog.show();
                    }
                });
                anInt++;
                break;
            // Delegated to the SingleShowUtil singleton, which is given this activity and its
            // fragment manager.
            case "您的权限已变更，请刷新后重试":
                SingleShowUtil.getInstance().showDialog(this, getSupportFragmentManager());
                break;
            // Clears the stored enterprise selection and name, finishes all app tasks, then opens
            // the enterprise list so the user can pick again.
            case "您已被企业禁用,请联系管理员":
                SpUtils.remove(context, "SelectEnterprise");
                SpUtils.remove(context, "enterPriseName");
                exitAPP(context);
                startActivity(new Intent(context, MyEnterpriseListActivity.class));
                finish();
                break;
        }
    }

    /**
     * Calls finishAndRemoveTask on every task the app owns, which closes all its activities and
     * removes them from recents.
     */
    public static void exitAPP(Context context) {
        ActivityManager myStallActivityMager = (ActivityManager)
                context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> appTaskList = myStallActivityMager.getAppTasks();
        for (ActivityManager.AppTask appTask : appTaskList) {
            appTask.finishAndRemoveTask();
        }
    }

    /**
     * Starts the package's launch activity with FLAG_ACTIVITY_CLEAR_TOP; it returns without doing
     * anything if there is no package manager or no launch intent.
     */
    public static void restartApp(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return;
        }
        Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * Holds the forced-logout dialog so its button listener can dismiss it.
     */
    TDialog tDialog = null;

    /**
     * Disabling sets TYPE_NULL, so no keyboard opens; enabling always restores TYPE_CLASS_TEXT, so
     * a field that started as a number field comes back as plain text.
     */
    public void setEditTextEnable(EditText editText, boolean enable) {
        editText.setFocusable(enable);//是否可以获得焦点
        editText.setFocusableInTouchMode(enable);//触摸时是否可获得焦点
        editText.setLongClickable(enable);//是否可长按
        editText.setInputType(enable ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_NULL);
    }

    /**
     * Shows the failure toast only when the reported connection type equals netType; in any other
     * state it does nothing.
     */
    public void disCollentToa() {
        String netConnectionType = NetBroadcastReceiver.getNetworkConnectionType(context);
        if (netConnectionType.equals(netType)) {
            ToastUtils.show(context, "网络连接失败");
        }
    }

    /**
     * Static, so one value applies to every activity; it is applied both to the base context at
     * attach time and to each getResources call.
     */
    static float fontScale = 1.f;

    @Override
    public Resources getResources() {
        return DisplayUtil.getResources(this, super.getResources(), fontScale);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(DisplayUtil.attachBaseContext(newBase, fontScale));
    }

    /**
     * Changes the shared scale, then recreates this activity so its base context is rebuilt with
     * the new value.
     */
    public void setFontScale(float fontScale) {
        BaseActivity.fontScale = fontScale;
        DisplayUtil.recreate(this);
    }


    /**
     * version is the installed version name read in onCreate; versionNet is the raw server version
     * string, also used in the once-only prompt key.
     */
    private String version = "";
    private String versionNet = "";

    /**
     * Requests the latest release for the Android platform and compares it with the installed
     * version. The result is stored as the "version" preference, "true" when the server is newer
     * and "false" when it is older, and an update prompt is shown when it is newer.
     */
    public void getLatests() {

        RetrofitManager.sendGetRequest(Constant.LATEST + "?platform=ANDROID", LatestBean.class, new RetrofitManager.AbstractResultHandler<LatestBean>(context) {

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onResult(LatestBean bean) {
                if (bean != null && bean.getCode() == 1) {
                    if (bean.getData() == null) {
                        return;
                    }
                    versionNet = bean.getData().getVersion();
                    // Drops the first character of the server version, so a letter prefix followed
                    // by 2.1.0 leaves 2.1.0 to be split.
                    String substring = bean.getData().getVersion().substring(1, bean.getData().getVersion().length());

                    String[] strnum = substring.split("\\.");//对版本号分割
                    // The comparison runs only when the server version has exactly three parts;
                    // the first part that differs decides. Example: server 2.1.0 against installed
                    // 2.0.5 has equal major parts and minor 1 > 0, so "true" is stored and the
                    // prompt is shown. Equal versions store nothing and show nothing.
                    if (strnum.length == 3) {
                        String[] versionarr = version.split("\\.");
                        if (Integer.parseInt(strnum[0]) < Integer.parseInt(versionarr[0])) {
                            SpUtils.put(context, "version", "false");

                        } else if (Integer.parseInt(strnum[0]) > Integer.parseInt(versionarr[0])) {
                            SpUtils.put(context, "version", "true");
                            showTishi(bean.getData().getInfo(), bean.getData().getVersionTypeCode(), bean.getData().getUrl());
                        } else if (Integer.parseInt(strnum[1]) < Integer.parseInt(versionarr[1])) {
                            SpUtils.put(context, "version", "false");

                        } else if (Integer.parseInt(strnum[1]) > Integer.parseInt(versionarr[1])) {
                            SpUtils.put(context, "version", "true");
                            showTishi(bean.getData().getInfo(), bean.getData().getVersionTypeCode(), bean.getData().getUrl());

                        } else if (Integer.parseInt(strnum[2]) < Integer.parseInt(versionarr[2])) {
                            SpUtils.put(context, "version", "false");

                        } else if (Integer.parseInt(strnum[2]) > Integer.parseInt(versionarr[2])) {
                            SpUtils.put(context, "version", "true");
                            showTishi(bean.getData().getInfo(), bean.getData().getVersionTypeCode(), bean.getData().getUrl());

                        }
                    }
                }


            }
        });
    }

    /**
     * versionTypeCode picks the behaviour: "4" never prompts, "1" forces the update, "2" prompts
     * on every newer check, and "3" prompts once per server version. Any other code shows nothing.
     */
    private void showTishi(String info, String versionTypeCode, String url) {
        if (versionTypeCode.equals("4")) {//不弹
            return;
        }
        if (versionTypeCode.equals("1")) {//强制更新
            // Forced update: cancel is hidden, OK starts the update without closing the dialog,
            // and every key is consumed, so the user cannot leave the dialog.
            tDialogs = new TDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.version_dialog)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.6f)
                    .setScreenWidthAspect(this, 0.8f)
                    .setCancelableOutside(false)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            viewHolder.setText(R.id.tvMsg, info);
                            ((TextView) viewHolder.getView(R.id.tvMsg)).setMovementMethod(ScrollingMovementMethod.getInstance());

                            viewHolder.getView(R.id.btnCancel).setVisibility(View.GONE);
                            viewHolder.getView(R.id.btnOk).setBackground(getResources().getDrawable(R.drawable.shape_bottom_15dp_7880e6));
                            viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VersionUpdat.initVersionUpdat(context, url);
                                }
                            });
                        }
                    })
                    .setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            return true;
                        }
                    })
                    .create();
            tDialogs.show();


        } else if (versionTypeCode.equals("2")) {//选择更新，一直弹出
            // Optional update: both buttons close the dialog, and the prompt comes back every time
            // getLatests finds a newer version.
            tDialogs = new TDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.version_dialog)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.6f)
                    .setScreenWidthAspect(this, 0.8f)
                    .setCancelableOutside(false)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            viewHolder.setText(R.id.tvMsg, info);
                            ((TextView) viewHolder.getView(R.id.tvMsg)).setMovementMethod(ScrollingMovementMethod.getInstance());
                            viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tDialogs.dismiss();
                                }
                            });

                            viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VersionUpdat.initVersionUpdat(context, url);
                                    tDialogs.dismiss();
                                }
                            });
                        }
                    })
                    .create();
            tDialogs.show();

        } else if (versionTypeCode.equals("3")) {//更新一次
            // Remembers the shown server version as versionNet followed by "3"; if it matches,
            // this version was already offered, so nothing is shown.
            if (SpUtils.get(context, "versionTypeCode", "").equals(versionNet + "3")) {
                return;
            }
            tDialogs = new TDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.version_dialog)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.6f)
                    .setScreenWidthAspect(this, 0.8f)
                    .setCancelableOutside(false)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            viewHolder.setText(R.id.tvMsg, info);
                            ((TextView) viewHolder.getView(R.id.tvMsg)).setMovementMethod(ScrollingMovementMethod.getInstance());
                            viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    tDialogs.dismiss();
                                }
                            });
                            viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    VersionUpdat.initVersionUpdat(context, url);
                                    tDialogs.dismiss();
                                }
                            });
                        }
                    })
                    .create();
            tDialogs.show();
            // The key is stored as soon as the dialog is shown, so cancelling still counts as
            // offered.
            SpUtils.put(context, "versionTypeCode", versionNet + "3");

        }
    }

    /**
     * Shared by the version prompts and setTip; button listeners dismiss whatever dialog this
     * field holds at click time.
     */
    TDialog tDialogs;

    @Override
    protected void onStop() {
        // The state is recorded only when the preferences contain the key "SDk初始化1"; it is written
        // before the framework's onStop runs.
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

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to the foreground resets the badge count to 0 and marks isAlive as true.
        LogUtils.i("isAlive", "在前台");

        PushJumpUtil.getInstance().updateBadgeCount(0, context);
        SpUtils.put(context, "isAlive", true);
    }

    public String removeComma(String keyword) {
        // Strips all leading and trailing commas, so ",a,b,," becomes "a,b"; inner commas stay.
        keyword = keyword.replaceAll("^,*|,*$", "");
        keyword = keyword.replaceAll(",", ",");
        return keyword;
    }

    /**
     * Simple notice dialog whose only button closes it; outside touches do not cancel it. It
     * overwrites tDialogs, so a version prompt held there before loses its reference.
     */
    public void setTip(String tip) {
        tDialogs = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_tip)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelableOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvName, tip);
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialogs.dismiss();
                            }
                        });

                    }
                })
                .create();
        tDialogs.show();
    }


    /**
     * True for a null activity, one that is finishing, or one already destroyed (isDestroyed is
     * checked only on API 17 and later).
     */
    public boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    /**
     * Formats with two decimals using the default locale, rounding half up, so 3.14159 becomes
     * "3.14" and 2.5 becomes "2.50".
     */
    public String format2(Double sum) {
        DecimalFormat df = new DecimalFormat("#.00");

        return String.format("%.2f", sum);
    }
}
