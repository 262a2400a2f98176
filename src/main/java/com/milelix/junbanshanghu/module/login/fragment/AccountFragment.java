/*
 * Runs the phone-and-password login screen and the chain of static calls that a successful login
 * starts. Two text watchers enable the login button, and the click handler checks the input again
 * before it posts the credentials. On success, saveSp stores the login flag and token, then asks
 * whether this is a first company entry and hands off to saveUserInfo. That call fetches the
 * account, writes profile, company and permission values into SpUtils, routes to an enterprise or
 * main screen, and starts side requests for supplier data, department data, the IM token and the
 * push alias. Progress is announced to other screens through EventBus MessageEvents, and this
 * fragment also listens for agreement and forced-logout events.
 */
package com.milelix.junbanshanghu.module.login.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.wildfirechat.UserSource;
import cn.wildfirechat.model.ModifyMyInfoEntry;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback;
import cn.wildfirechat.remote.SearchUserCallback;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.Gson;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.im.base.ChatManagerHolder;
import com.milelix.junbanshanghu.im.bean.ImTokenBean;
import com.milelix.junbanshanghu.module.MainActivity;
import com.milelix.junbanshanghu.module.home.bean.JudgeBean;
import com.milelix.junbanshanghu.module.login.activity.FindPassWordActivity;
import com.milelix.junbanshanghu.module.login.activity.MyEnterpriseActivity;
import com.milelix.junbanshanghu.module.login.activity.MyEnterpriseListActivity;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.module.login.bean.aliBean;
import com.milelix.junbanshanghu.module.login.utils.DeviceUtil;
import com.milelix.junbanshanghu.module.mine.bean.MainItemBean;
import com.milelix.junbanshanghu.module.mine.bean.PersonBean;
import com.milelix.junbanshanghu.module.mine.utlis.LogOut;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SingleShowUtil;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.ValidationUtils;
import com.milelix.junbanshanghu.utils.net.BaseUtil;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Starts true, so login is refused until an "accountAgree" event whose content is not "1"
     * clears it.
     */
    private boolean agreementPending = true;
    /**
     * Holds the forced-logout dialog so its OK button can dismiss the same instance it belongs to.
     */
    TDialog tDialog = null;
    /**
     * Starts at 1 and is raised after each "您已在其他设备登录" event, so only the first such event logs
     * out and shows the dialog.
     */
    int logoutDialogCount = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account;
    }

    @Override
    protected void init(View view) {
        etPhone = view.findViewById(R.id.etPhone);
        ivEye = view.findViewById(R.id.ivEye);
        etPwd = view.findViewById(R.id.etPwd);
        btnLogin = view.findViewById(R.id.btnLogin);
        tvForget = view.findViewById(R.id.tvForget);
        ivEye.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ValidationUtils.isNotEmpty(s.toString())) {
                    if (ValidationUtils.isPhone(etPhone.getText().toString().trim())) {
                        if (ValidationUtils.isNotEmpty(etPwd.getText().toString().trim())) {
                            btnLogin.setBackgroundResource(R.mipmap.finish_bg);
                            btnLogin.setEnabled(true);
                        } else {
                            btnLogin.setBackgroundResource(R.mipmap.finish_bg_qian);
                            btnLogin.setEnabled(false);
                        }
                    } else {
                        btnLogin.setBackgroundResource(R.mipmap.finish_bg_qian);
                        btnLogin.setEnabled(false);
                    }
                } else {
                    btnLogin.setBackgroundResource(R.mipmap.finish_bg_qian);
                    btnLogin.setEnabled(false);
                }
            }
        });
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ValidationUtils.isNotEmpty(s.toString())) {
                    if (etPwd.getText().toString().trim().length() >= 8) {
                        if (ValidationUtils.isPhone(etPhone.getText().toString().trim())) {
                            btnLogin.setBackgroundResource(R.mipmap.finish_bg);
                            btnLogin.setEnabled(true);
                        } else {
                            btnLogin.setBackgroundResource(R.mipmap.finish_bg_qian);
                            btnLogin.setEnabled(false);
                        }
                    } else {
                        btnLogin.setBackgroundResource(R.mipmap.finish_bg_qian);
                        btnLogin.setEnabled(false);
                    }
                } else {
                    btnLogin.setBackgroundResource(R.mipmap.finish_bg_qian);
                    btnLogin.setEnabled(false);
                }
            }
        });
        // Disabled at start because neither watcher fires until the user edits a field.
        btnLogin.setEnabled(false);
    }

    @Override
    protected void loadData() {

    }

    private EditText etPhone;
    private ImageView ivEye;
    private EditText etPwd;
    private Button btnLogin;
    private TextView tvForget;
    private String strPhone;
    private String strPwd;
    private boolean passwordVisible;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivEye:
                // Flips passwordVisible and swaps the icon, choosing between masked text and plain
                // text for the password field.
                if (passwordVisible) {
                    passwordVisible = false;
                    ivEye.setImageResource(R.mipmap.password_off);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    passwordVisible = true;
                    ivEye.setImageResource(R.mipmap.password_on);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation method
                // changes.
                etPwd.setSelection(etPwd.getText().toString().length());
                break;
            case R.id.btnLogin:
                // The agreement check comes first, so no other validation or request runs until
                // the agreement event has cleared the flag.
                if (agreementPending) {
                    ToastUtils.showShort(getContext(), "请阅读并勾选用户协议");
                    return;
                }

                DeviceUtil.startOrCloseKeyboard(btnLogin);
                strPhone = etPhone.getText().toString().trim();
                strPwd = etPwd.getText().toString().trim();
                if (!ValidationUtils.isPhone(strPhone)) {
                    ToastUtils.showShort(getContext(), "请输入正确的手机号");
                    return;
                }
                // The length must fall in 8..16 after trimming. For example, 7 or 17 characters
                // fail here with the same "密码错误" toast that isPwdRight failures show, so the user
                // cannot tell the two apart.
                if ((strPwd.length() < 8) || (strPwd.length() > 16)) {
                    ToastUtils.showShort(getContext(), "密码错误");
                    return;
                }
                if (!ValidationUtils.isPwdRight(strPwd)) {
                    ToastUtils.showShort(getContext(), "密码错误");
                    return;
                }
                // The progress dialog is shown before the request, and the handlers in login
                // dismiss it on both result and failure.
                showDialog();
                login(strPhone, strPwd);
                break;
            case R.id.tvForget:
                startActivity(new Intent(getActivity(), FindPassWordActivity.class));
                break;
        }
    }

    /**
     * Posts phone and password as a JSON body to the password-login endpoint. Every result shows
     * the server message; only code 1 continues into saveSp, and the dialog is dismissed after
     * either outcome.
     */
    private void login(String phone, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNumber", phone);
        map.put("password", password);
        RetrofitManager.sendPostRequestJson(Constant.PHONENUMBERANDPASSWORD, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onResult(ExampleResult result) {
                ToastUtils.showShort(getActivity(), result.getMsg());
                if (result.getCode() == 1) {
                    saveSp(getContext(), result);
                }
                dissDialog();
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    /**
     * Marks the user as logged in and stores result.getData() as "access_token", then asks whether
     * this is a first company entry. When that call returns code 1 and its data text starts with
     * "1", saveUserInfo runs with isShowMyCompany true; any other text passes false. A non-1 code
     * or a failure stops the chain silently.
     */
    public static void saveSp(final Context context, ExampleResult result) {
        SpUtils.put(context, "isLogin", "true");
        SpUtils.put(context, "access_token", result.getData());
        RetrofitManager.sendGetRequest(Constant.ISFIRSTENTERCOMPANY, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult result) {
                if (result.getCode() == 1) {
                    if (result.getData().toString().startsWith("1")) {
                        // A null company id sends saveUserInfo into its no-company branch, where
                        // the saved phone and SelectEnterprise decide the next screen.
                        saveUserInfo(context, null, true, true, true);
                    } else {
                        saveUserInfo(context, null, true, true, false);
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

    /**
     * Uses defaults jusSelect true and isLogin false, and through the four-argument overload
     * isShowMyCompany true.
     */
    public static void saveUserInfo(final Context context, String id) {
        saveUserInfo(context, id, true, false);
    }

    /**
     * Passes isLogin false; the four-argument overload then adds isShowMyCompany true.
     */
    public static void saveUserInfo(final Context context, String id, boolean isShowPinSlide) {
        saveUserInfo(context, id, isShowPinSlide, false);
    }

    /**
     * Adds isShowMyCompany true and calls the full version.
     */
    public static void saveUserInfo(final Context context, String id, boolean isShowPinSlide, boolean isLogin) {
        saveUserInfo(context, id, isShowPinSlide, isLogin, true);
    }

    /**
     * Fetches the account for companyId ide and acts on one of three cases. With code 1 and a
     * non-null ide, it stores the full profile and company data. With code 1 and a null ide, it
     * picks a company or screen. A null bean or a code other than 1 is treated as failure. A null
     * ide is concatenated into the query as the text "null".
     */
    public static void saveUserInfo(final Context context, String ide, boolean jusSelect, boolean isLogin, boolean isShowMyCompany) {
        String s = Constant.GETUSERINFOFORAPP + "?companyId=" + ide;
        RetrofitManager.AbstractResultHandler<MainItemBean> handler = new RetrofitManager.AbstractResultHandler<MainItemBean>(context) {
            @Override
            public void onResult(MainItemBean mainItemBean) {
                // Set to 1 on every response, before the code is checked.
                SingleShowUtil.anInt = 1;
                if (mainItemBean != null && mainItemBean.getCode() == 1) {
                    // Cleared first so that only the single-company branch below writes
                    // "companyParentId" again; a parent-company or no-company result leaves it
                    // absent.
                    SpUtils.remove(context, "companyParentId");
                    // Compares the previously saved phone with the returned one before the next
                    // line overwrites it. The result decides whether the no-company branch may
                    // reuse the saved SelectEnterprise.
                    boolean isAccount = (SpUtils.get(context, "LoginPhone", "")+"").equals(mainItemBean.getData().getLoginPhone());
                    SpUtils.put(context, "LoginPhone", mainItemBean.getData().getLoginPhone());
                    final String id = ide;
                    // Each request started here runs on its own and writes its own keys whenever
                    // it answers, in no fixed order relative to the screen changes below.
                    if (id != null) {
                        //存储供应商
                        saveSupplier(context, id);
                        //存储部门信息
                        getcompany(context, id);
                        EventBus.getDefault().post(new MessageEvent("进入企业成功", id));
                        SpUtils.put(context, "SelectEnterprise", id);
                        //保存个人信息
                        MainItemBean.Data.BComEmployee bComEmployeeBean = mainItemBean.getData().getBComEmployee();
                        // IM token setup and push alias binding run only when the response
                        // includes an employee record.
                        if (bComEmployeeBean != null) {
                            SpUtils.put(context, "sex", bComEmployeeBean.getGender());
                            SpUtils.put(context, "junbanSearchSettings", bComEmployeeBean.getJunbanSearchSettings());
                            SpUtils.put(context, "codeSearchSettings", bComEmployeeBean.getCodeSearchSettings());
                            SpUtils.put(context, "messageVoiceFlag", bComEmployeeBean.getSoundSettings());
                            SpUtils.put(context, "messageVibrationFlag", bComEmployeeBean.getVibrationSettings());
                            SpUtils.put(context, "userName", bComEmployeeBean.getPhone());
                            SpUtils.put(context, "nickName", bComEmployeeBean.getEmployeeName());
                            SpUtils.put(context, "junBanNumber", bComEmployeeBean.getJunBanNumber());
                            if (bComEmployeeBean.getAvatar().equals("")) {
                                SpUtils.put(context, "headerIcon", "");
                            } else {
                                SpUtils.put(context, "headerIcon", bComEmployeeBean.getAvatar());
                            }
                            SpUtils.put(context, "userId", bComEmployeeBean.getId());
                            SpUtils.put(context, "companyId", bComEmployeeBean.getCompanyId());
                            SpUtils.put(context, "imUserId", bComEmployeeBean.getImUserId());
                            getImToken(context);
                            bindAli(context);
                        }
                        SpUtils.put(context, "roleCode", mainItemBean.getData().getRoleCode());
                        // Splits the scopes by prefix into two comma-joined strings. For example,
                        // ["xq:a","gg:b","xq:c","zz:d"] gives estate_permission "xq:a,xq:c" and
                        // internal_permission "gg:b"; "zz:d" is dropped. An empty or null list
                        // stores "" for both.
                        if (mainItemBean.getData().getScopes() != null && mainItemBean.getData().getScopes().size() > 0) {
                            List<String> mList = new ArrayList<>();
                            List<String> mList1 = new ArrayList<>();
                            for (String s : mainItemBean.getData().getScopes()) {
                                if (s.startsWith("xq:")) {
                                    mList.add(s);
                                }
                                if (s.startsWith("gg:")) {
                                    mList1.add(s);
                                }
                            }
                            if (mList.size() > 0) {
                                SpUtils.put(context, "estate_permission", String.join(",", mList));
                            } else {
                                SpUtils.put(context, "estate_permission", "");
                            }
                            if (mList1.size() > 0) {
                                SpUtils.put(context, "internal_permission", String.join(",", mList1));
                            } else {
                                SpUtils.put(context, "internal_permission", "");
                            }
                        } else {
                            SpUtils.put(context, "estate_permission", "");
                            SpUtils.put(context, "internal_permission", "");
                        }
                        if (mainItemBean.getData().getBEstate() != null) {
                            SpUtils.put(context, "estateId", mainItemBean.getData().getBEstate().getId());
                        } else {
                            SpUtils.put(context, "estateId", "");
                        }
                        // With neither a company nor a parent, the user goes to an enterprise
                        // screen. With only a parent, group-company values are stored and no
                        // activity is started here. With a company, its fields are stored and
                        // MainActivity opens.
                        if (mainItemBean.getData().getBCompany() == null) {
                            if (mainItemBean.getData().getBParentCompany() == null) {
                                // isShowMyCompany chooses the list screen. Otherwise the current
                                // page is told to finish before MyEnterpriseActivity opens.
                                if (isShowMyCompany) {
                                    context.startActivity(new Intent(context, MyEnterpriseListActivity.class));
                                } else {
                                    EventBus.getDefault().post(new MessageEvent("登录成功结束当前页", ""));
                                    context.startActivity(new Intent(context, MyEnterpriseActivity.class));
                                }
                            } else {
                                //集团公司
                                SpUtils.put(context, "isTopCompany", true);
                                SpUtils.put(context, "enterPriseName", mainItemBean.getData().getBParentCompany().getName());
                                SpUtils.put(context, "bizType", mainItemBean.getData().getBParentCompany().getBizType());
                                if (mainItemBean.getData().getBParentCompany().getSerial() != null) {
                                    SpUtils.put(context, "serial", mainItemBean.getData().getBParentCompany().getSerial());
                                } else {
                                    SpUtils.put(context, "serial", "");
                                }
                            }
                        } else {
                            SpUtils.put(context, "isTopCompany", false);
                            SpUtils.put(context, "bizType", mainItemBean.getData().getBCompany().getBizType());
                            SpUtils.put(context, "enterPriseName", mainItemBean.getData().getBCompany().getName());
                            SpUtils.put(context, "communityId", mainItemBean.getData().getBCompany().getId());
                            SpUtils.put(context, "marginFlag", mainItemBean.getData().getBCompany().getMarginFlag());
                            SpUtils.put(context, "companyParentId", mainItemBean.getData().getBCompany().getParentId());
                            if (mainItemBean.getData().getBCompany().getSerial() != null) {
                                SpUtils.put(context, "serial", mainItemBean.getData().getBCompany().getSerial());
                            } else {
                                SpUtils.put(context, "serial", "");
                            }
                            context.startActivity(new Intent(context, MainActivity.class));
                        }
                        SpUtils.put(context, "accountId", mainItemBean.getData().getId());
                        // jusSelect picks which menu event is posted. The three events after it
                        // are posted on every call that reaches this branch.
                        if (jusSelect) {
                            EventBus.getDefault().post(new MessageEvent("策划菜单关闭", ""));
                        } else {
                            EventBus.getDefault().post(new MessageEvent("刷新菜单", ""));
                        }
                        EventBus.getDefault().post(new MessageEvent("登录成功结束当前页", ""));
                        EventBus.getDefault().post(new MessageEvent("更新个人信息", ""));
                        EventBus.getDefault().post(new MessageEvent("立即进入该企业", ""));
                    } else {
                        // Handles code 1 without a company id. The account id is still stored when
                        // data is present.
                        if (mainItemBean.getData() != null) {
                            SpUtils.put(context, "accountId", mainItemBean.getData().getId());
                        }
                        // Only when the phone matches the previous login and a SelectEnterprise is
                        // saved does this call itself with that id, which then runs the id branch
                        // above. For example, a saved "42" leads to saveUserInfo(context, "42",
                        // false, true), which reaches here with isShowMyCompany true.
                        if (isAccount) {
                            if (!SpUtils.getString(context, "SelectEnterprise", "").isEmpty()) {
                                saveUserInfo(context, SpUtils.get(context, "SelectEnterprise", "") + "", false, true);
                            } else {
                                if (isShowMyCompany) {
                                    context.startActivity(new Intent(context, MyEnterpriseListActivity.class));
                                } else {
                                    EventBus.getDefault().post(new MessageEvent("登录成功结束当前页", ""));
                                    context.startActivity(new Intent(context, MyEnterpriseActivity.class));
                                }
                            }
                        } else {
                            if (isShowMyCompany) {
                                context.startActivity(new Intent(context, MyEnterpriseListActivity.class));
                            } else {
                                EventBus.getDefault().post(new MessageEvent("登录成功结束当前页", ""));
                                context.startActivity(new Intent(context, MyEnterpriseActivity.class));
                            }
                        }
                    }
                } else {
                    // A failed or null response during login still routes to an enterprise screen.
                    // Outside login it reports failure, clears SelectEnterprise and shows the
                    // server message when a bean exists.
                    if (isLogin) {
                        if (isShowMyCompany) {
                            context.startActivity(new Intent(context, MyEnterpriseListActivity.class));
                        } else {
                            context.startActivity(new Intent(context, MyEnterpriseActivity.class));
                        }
                    } else {
                        EventBus.getDefault().post(new MessageEvent("选择企业失败", ""));
                        SpUtils.put(context, "SelectEnterprise", "");
                        if (mainItemBean != null)
                            ToastUtils.show(context, mainItemBean.getMsg());
                    }

                }
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        };
        // The handler is built first and then used for a single GET, so all the routing above
        // happens only when this request answers.
        RetrofitManager.sendGetRequest(s, MainItemBean.class, handler);
    }

    /**
     * Posts an empty JSON body to the judge endpoint for the company id. On code 1 the whole
     * JudgeBean is stored as JSON under "getSupplier"; other codes and failures leave the old
     * value.
     */
    private static void saveSupplier(final Context context, String id) {
        Map<String, Object> map = new HashMap<>();
        RetrofitManager.sendPostRequestJson(CommonService.judge + id, map, JudgeBean.class, new RetrofitManager.AbstractResultHandler<JudgeBean>(context) {
            @Override
            public void onResult(JudgeBean s) {
                if (1 == s.code) {
                    SpUtils.put(context, "getSupplier", new Gson().toJson(s));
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

    /**
     * Loads the user's details for the company id and, on code 1, stores the department id and
     * name.
     */
    private static void getcompany(Context context, String id) {
        RetrofitManager.sendGetRequest(Constant.INFO + id, PersonBean.class, new RetrofitManager.AbstractResultHandler<PersonBean>(context) {
            @Override
            public void onResult(PersonBean s) {
                if (1 == s.getCode()) {
                    SpUtils.put(context, "UserDeptId", s.getData().getDeptId());
                    SpUtils.put(context, "UserDeptName", s.getData().getDeptName());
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

    /**
     * Replaces the push alias in steps, each run only when the one before succeeds: list the
     * current aliases, remove that value, fetch the alias from the message center, add it, and
     * store it under "addAlias". Any failure ends the chain with no retry.
     */
    private static void bindAli(Context context) {
        try {
            // Blocks the calling thread for 500 ms before the alias calls begin.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.listAliases(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                // Passes the whole listAliases success string to removeAlias as one alias.
                pushService.removeAlias(s, new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        String url = BaseUtil.HOST + "message-center/clientDevice/getClientAlias";
                        RetrofitManager.sendGetRequest(url, aliBean.class, new RetrofitManager.AbstractResultHandler<aliBean>(context) {
                            @Override
                            public void onResult(aliBean bean) {
                                if (bean.getCode() == 1) {
                                    pushService.addAlias(bean.getData().getNoticeAlias(), new CommonCallback() {
                                        @Override
                                        public void onSuccess(String s) {
                                            SpUtils.put(context, "addAlias", bean.getData().getNoticeAlias());
                                        }

                                        @Override
                                        public void onFailed(String s, String s1) {

                                        }
                                    });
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

                    @Override
                    public void onFailed(String s, String s1) {

                    }
                });
            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });
    }

    /**
     * Disconnects the chat client, then requests an IM token for its client id. On code 1 the
     * token is saved, and initChat runs at once if "首次进入APP" is absent from SpUtils, otherwise
     * after 3000 ms.
     */
    private static void getImToken(final Context context) {
        ChatManager.Instance().disconnect(true, false);
        RetrofitManager.sendGetRequest(CommonService.IMTOKEN + "?clientId=" + ChatManager.Instance().getClientId(), ImTokenBean.class, new RetrofitManager.AbstractResultHandler<ImTokenBean>(context) {
            @Override
            public void onResult(ImTokenBean bean) {
                if (1 == bean.getCode()) {
                    SpUtils.put(context, "imToken", bean.getData().getToken());
                    if (!SpUtils.contains(context, "首次进入APP")) {
                        initChat(context);
                    } else {
                        // The delayed connect still re-reads isLogin, user id and token when it
                        // fires, so a logout in those 3 seconds stops the connect.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initChat(context);
                            }
                        }, 3000);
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

    /**
     * Connects the chat manager only when isLogin is "true" and both the IM user id and token are
     * non-empty. It then copies the id and token into the private "config" preferences under "id"
     * and "token".
     */
    private static void initChat(Context context) {
        if (SpUtils.get(context, "isLogin", "").equals("true")) {
            String uid = (String) SpUtils.get(context, "imUserId", "");
            String token = (String) SpUtils.get(context, "imToken", "");
            LogUtils.e("userId", "junBanNumber==" + uid);
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(uid)) {
                boolean isContent = ChatManagerHolder.gChatManager.connect(uid, token);
                LogUtils.e("isContent", "isContent==" + isContent);
                context.getSharedPreferences("config", context.MODE_PRIVATE)
                        .edit()
                        .putString("id", uid)
                        .putString("token", (String) SpUtils.get(context, "imToken", ""))
                        .apply();
            }
        }
    }

    /**
     * Only when logged in, it queues on the chat work handler a UserSource that returns an empty
     * UserInfo for any id and does nothing for profile edits or searches.
     */
    private static void setImSouce(Context context) {
        if (SpUtils.get(context, "isLogin", "").equals("true")) {
            ChatManager.Instance().getWorkHandler().post(() -> {
                ChatManagerHolder.gChatManager.setUserSource(new UserSource() {
                    @Override
                    public UserInfo getUser(String userId) {
                        return new UserInfo();
                    }

                    @Override
                    public void modifyMyInfo(List<ModifyMyInfoEntry> list, GeneralCallback callback) {

                    }

                    @Override
                    public void searchUser(String keywords, SearchUserCallback callback) {

                    }
                });
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down, so no event handler runs against released
        // views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.getType()) {
            case "accountAgree":
                // Content "1" blocks login; any other content allows it.
                if (event.getContect().equals("1")) {
                    agreementPending = true;
                } else {
                    agreementPending = false;
                }
                break;
            case "该账号已被封停":
                dissDialog();
                ToastUtils.show(getContext(), "账号不存在");
                break;
            case "您已在其他设备登录":
                // Only the first occurrence logs out. Later ones return before the dialog code, so
                // at most one forced-logout dialog is built.
                if (logoutDialogCount == 1) {
                    LogOut.logOut(getActivity());
                } else {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Builds a centered dialog at 80% of the screen width that cannot be
                        // dismissed by touching outside.
                        tDialog = new TDialog.Builder(getActivity().getSupportFragmentManager())
                                .setLayoutRes(R.layout.logout_qiangzhi)
                                .setGravity(Gravity.CENTER)
                                .setDimAmount(0.6f)
                                .setScreenWidthAspect(getActivity(), 0.8f)
                                .setCancelableOutside(false)
                                .setOnBindViewListener(new OnBindViewListener() {
                                    @Override
                                    public void bindView(BindViewHolder viewHolder) {
                                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The OK button is the only way out. It dismisses
                                                // the dialog, then exits and restarts the app.
                                                tDialog.dismiss();
                                                BaseActivity.exitAPP(getContext());
                                                BaseActivity.restartApp(getContext());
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
                // Raised after the dialog is queued, so the next event of this type takes the
                // early return.
                logoutDialogCount++;
                break;
        }

    }
}
