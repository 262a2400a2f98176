/*
 * Searches for one user by the typed number through search(), which the search button and the
 * keyboard's search key both call. search() first rejects an empty entry or the user's own numbers
 * read from SpUtils. A hit opens ScanUserDetailActivity with the user's fields as extras, and a
 * miss shows a not-found line under the box. Editing the text hides any old result and toggles the
 * clear icon. The scan entry opens ZxingActivity after a permission step, and one MessageEvent
 * type finishes this screen.
 */
package com.milelix.junbanshanghu.module.phonebook;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.phonebook.bean.GetUserBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加好友: finds an app user by phone or JunBan number and opens the found user's card
 * (ScanUserDetailActivity, type "junban"), where the user can be added; "扫一扫" scans a card or
 * group QR code instead.
 */
public class AddPhoneActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.ll_scan)
    LinearLayout llScan;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_phone;
    }

    @Override
    public void initView() {
        tvName.setText("添加好友");
        et.setHint("手机号/君办号");
        // The result line and the clear icon start hidden; the text watcher and search() show them
        // later.
        tvResult.setVisibility(View.GONE);
        ivSearchClose.setVisibility(View.GONE);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so a box holding only spaces hides the clear icon.
                ivSearchClose.setVisibility(s.toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
                // Any result line belongs to the previous text, so it is hidden on every edit.
                tvResult.setVisibility(View.GONE);
            }
        });
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; any other action returns
                // false and gets the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initLoad() {

    }

    @OnClick({R.id.iv_back, R.id.iv_search_close, R.id.tv_search, R.id.ll_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search_close:
                // Clearing the text runs the watcher, which hides both the clear icon and the
                // result line.
                et.setText("");
                break;
            case R.id.tv_search:
                search();
                break;
            case R.id.ll_scan:
                // permissionBefore runs one of two callbacks: apply asks for storage and camera
                // through SoulPermission before it opens the scanner, while ok opens it at once.
                CommonUtil.permissionBefore(this, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        // Called only when every permission is granted; when any
                                        // is refused, refusePermission runs instead.
                                        CommonUtil.dissmissDialog();
                                        startActivity(new Intent(AddPhoneActivity.this, ZxingActivity.class));
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(AddPhoneActivity.this, refusedPermissions, "4");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        startActivity(new Intent(AddPhoneActivity.this, ZxingActivity.class));
                    }
                });
                break;
        }
    }

    private void search() {
        // Trimmed, so " 138 " is searched and compared as "138".
        String number = et.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            ToastUtils.show(this, "请输入手机号或君办号");
            return;
        }
        // Checked against both the stored junBanNumber and the stored userName, so either of one's
        // own ids is refused; String.valueOf turns whatever SpUtils returns into text before
        // equals.
        if (number.equals(String.valueOf(SpUtils.get(this, "junBanNumber", "")))
                || number.equals(String.valueOf(SpUtils.get(this, "userName", "")))) {
            ToastUtils.show(this, "不能添加自己为好友");
            return;
        }
        // Hides the keyboard before the request so the result line or the next screen is not
        // covered.
        hideSoftKeyboard();
        // The trimmed number is appended directly to the oneBySomeNumber path, and RetrofitManager
        // parses the reply into GetUserBean.
        RetrofitManager.sendGetRequest(CommonService.oneBySomeNumber + number, GetUserBean.class, new RetrofitManager.AbstractResultHandler<GetUserBean>(this) {
            @Override
            public void onResult(GetUserBean bean) {
                // A hit needs both code 1 and a data object; any other code, or null data, counts
                // as not found.
                if (bean.getCode() == 1 && bean.getData() != null) {
                    tvResult.setVisibility(View.GONE);
                    // Copies the found user's fields into extras one by one, with the user id
                    // under imId and a fixed type of "junban".
                    startActivity(new Intent(AddPhoneActivity.this, ScanUserDetailActivity.class)
                            .putExtra("url", bean.getData().getAvatarUrl())
                            .putExtra("phone", bean.getData().getPhone())
                            .putExtra("nickName", bean.getData().getNickname())
                            .putExtra("junbanNumber", bean.getData().getJunbanNumber())
                            .putExtra("sex", bean.getData().getSex())
                            .putExtra("type", "junban")
                            .putExtra("imId", bean.getData().getId()));
                } else {
                    // The line stays until the text is edited, because the watcher hides it.
                    tvResult.setText("该用户不存在");
                    tvResult.setVisibility(View.VISIBLE);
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
        // The base class handles the event first; this screen then also finishes on the one type
        // matched below.
        super.onEvent(event);
        if (event.getType().equals("聊天页面关闭关闭其他页面")) {
            finish();
        }
    }
}
