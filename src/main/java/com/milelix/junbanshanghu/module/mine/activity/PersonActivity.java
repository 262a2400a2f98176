/*
 * Shows the current user's profile and lets them edit their name. initLoad fills the name,
 * enterprise, number and sex from values read through SpUtils, loads the avatar with Glide, then
 * requests company details to fill the department and post rows. Tapping the name icon opens a
 * dialog whose confirm button sends the new name to the server. On success, put saves the name
 * locally and posts a MessageEvent, which onEvent receives to redraw name, sex and avatar from the
 * stored values. The post row opens a screen with role data that getcompany collected.
 */
package com.milelix.junbanshanghu.module.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.module.mine.bean.PersonBean;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.ValidationUtils;
import com.milelix.junbanshanghu.utils.net.BaseUtil;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonActivity extends BaseActivity {

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ivHeader)
    CircleImageView ivHeader;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivName)
    ImageView ivName;
    @BindView(R.id.tvWuye)
    TextView tvWuye;
    @BindView(R.id.llWuye)
    LinearLayout llWuye;
    @BindView(R.id.tvBumen)
    TextView tvBumen;
    @BindView(R.id.llBumen)
    LinearLayout llBumen;
    @BindView(R.id.tvGangwei)
    TextView tvGangwei;
    @BindView(R.id.llGangwei)
    LinearLayout llGangwei;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.llSex)
    LinearLayout llSex;
    @BindView(R.id.tvJunNum)
    TextView tvJunNum;
    @BindView(R.id.llJunNum)
    LinearLayout llJunNum;
    /**
     * Held in a field so the dialog's own buttons can dismiss it; it is assigned in editTextInfo
     * before any of those buttons can be tapped.
     */
    TDialog tDialog;
    /**
     * Set from the first entry of the role list by getcompany and passed to GangweiInfoActivity;
     * it stays empty until a response with at least one role arrives.
     */
    private String info = "";
    private String name = "";
    /**
     * Collects role names, each followed by a newline, in getcompany and is sent as the "content"
     * extra.
     */
    private String tvBumen1 = "";

    @Override
    public void initView() {
        title.setText("个人信息");
    }

    @Override
    public void initLoad() {
        // Each stored value is appended to an empty string, so whatever SpUtils.get returns is
        // shown as text.
        tvName.setText(SpUtils.get(context, "nickName", "") + "");
        tvWuye.setText(SpUtils.get(context, "enterPriseName", "") + "");
        tvJunNum.setText(SpUtils.get(context, "junBanNumber", "") + "");
        // Only a stored sex of "1" gives the first label; any other value, including the empty
        // default, shows the second.
        if (SpUtils.get(context, "sex", "").equals("1")) {
            tvSex.setText("男");
        } else {
            tvSex.setText("女");
        }
        // Corner radius is 90 + 30 = 120 pixels; the mine_header image is shown while loading, on
        // error, and when no avatar is stored.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.mine_header)
                .error(R.mipmap.mine_header)
                .transform(new RoundedCorners(90 + 30));
        String headerIcon = SpUtils.getString(context, "headerIcon", "");
        // A stored value starting with "http" is loaded as a full URL; any other non-empty value
        // is prefixed with BaseUtil.DEFAULT_IMAGE_URL, so "a.png" becomes DEFAULT_IMAGE_URL +
        // "a.png".
        if (!headerIcon.equals("")) {
            if (headerIcon.startsWith("http")) {
                Glide.with(context).load(headerIcon).apply(options).into(ivHeader);
            } else {
                Glide.with(context).load(BaseUtil.DEFAULT_IMAGE_URL + headerIcon).apply(options).into(ivHeader);
            }
        } else {
            Glide.with(context).load(R.mipmap.mine_header).apply(options).into(ivHeader);
        }

        // The request runs after the local values are shown, so the department and post rows fill
        // in later, when the response arrives.
        getcompany();
    }

    /**
     * Requests details for the stored companyId, which is appended directly to Constant.INFO to
     * form the request path.
     */
    private void getcompany() {
        RetrofitManager.sendGetRequest(Constant.INFO + SpUtils.get(context, "companyId", ""), PersonBean.class, new RetrofitManager.AbstractResultHandler<PersonBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(PersonBean bean) {
                // Only a response code of 1 updates the screen; any other code leaves the rows as
                // they are.
                if (bean.getCode() == 1) {
                    // With an empty role list, the post row and the info and name fields stay
                    // unchanged, but the department name is still shown.
                    if (bean.getData().getRoleList().size() != 0) {
                        info = bean.getData().getRoleList().get(0).getRoleInfo();
                        name = bean.getData().getRoleList().get(0).getRoleName();
                        String tvGangwei1 = "";
                        // Joins role names with "、" between them and none after the last. Roles A,
                        // B, C give "A、B、C" for the post row, while tvBumen1 gains "A\nB\nC\n".
                        for (int i = 0; i < bean.getData().getRoleList().size(); i++) {
                            if (i == bean.getData().getRoleList().size() - 1) {
                                tvGangwei1 = tvGangwei1 + bean.getData().getRoleList().get(i).getRoleName();
                            } else {
                                tvGangwei1 = tvGangwei1 + bean.getData().getRoleList().get(i).getRoleName() + "、";
                            }
                            tvBumen1 = tvBumen1 + bean.getData().getRoleList().get(i).getRoleName() + "\n";
                        }
                        tvGangwei.setText(tvGangwei1);
                    }
                    tvBumen.setText(bean.getData().getDeptName());
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * The binding class routes clicks on each listed id to this method.
     */
    @OnClick({R.id.rlBack, R.id.ivHeader, R.id.ivName, R.id.llWuye, R.id.llBumen, R.id.llGangwei, R.id.llSex, R.id.llJunNum})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.ivHeader:
                startActivity(new Intent(context, LookHeaderActivity.class));
                break;
            case R.id.ivName:
                editTextInfo();
                break;
            case R.id.llWuye:
                startActivity(new Intent(context, EnterpriseActivity.class));
                break;
            case R.id.llBumen:
                break;
            case R.id.llGangwei:
                // The post details screen receives the first role's info and name plus the
                // newline-separated list of all role names.
                Intent intent = new Intent(context, GangweiInfoActivity.class);
                intent.putExtra("info", info);
                intent.putExtra("name", name);
                intent.putExtra("content", tvBumen1);
                startActivity(intent);
                break;
            case R.id.llSex:
                startActivity(new Intent(context, SexActivity.class));
                break;
            case R.id.llJunNum:
                break;
        }
    }

    /**
     * Builds and shows a centered name-edit dialog at full screen width with 0.6 dimming. Touching
     * outside does not close it; only the back icon or a valid confirm dismisses it.
     */
    private void editTextInfo() {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.contact_edit_details)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect((Activity) this, 1.00f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        EditText et = viewHolder.getView(R.id.et);
                        ImageView iv_search_close = viewHolder.getView(R.id.iv_search_close);
                        viewHolder.setText(R.id.tvTitle, "修改姓名");

                        // The clear icon is shown at the start only when the current name is not
                        // blank; the text watcher keeps it in step afterwards.
                        if (!tvName.getText().toString().trim().equals("")) {
                            iv_search_close.setVisibility(View.VISIBLE);
                        }
                        et.setFocusable(true);
                        et.setFocusableInTouchMode(true);
                        et.requestFocus();
                        // Requests the soft keyboard for the focused field after a 200 ms delay on
                        // a Timer thread, rather than while the dialog is still being bound.
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                inputManager.showSoftInput(et, 0);
                            }
                        }, 200);

                        et.setText(tvName.getText().toString().trim());
                        // Places the cursor at the end of the name but never past index 10: a
                        // 15-character name puts it at 10, and a 4-character name puts it at 4.
                        if (tvName.getText().toString().trim().length() > 10) {
                            et.setSelection(10);
                        } else {
                            et.setSelection(tvName.getText().toString().trim().length());
                        }
                        et.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if (et.getText().toString().trim().equals("")) {
                                    iv_search_close.setVisibility(View.GONE);
                                } else {
                                    iv_search_close.setVisibility(View.VISIBLE);
                                }
                            }
                        });

                        iv_search_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clearing the text fires afterTextChanged, which then hides this
                                // icon.
                                et.setText("");
                            }
                        });

                        viewHolder.getView(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });

                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A blank or whitespace-only name shows a toast and leaves the
                                // dialog open. Otherwise the trimmed name is sent and the dialog
                                // closes at once, without waiting for the server's reply.
                                if (!ValidationUtils.isNotEmpty(et.getText().toString().trim())) {
                                    ToastUtils.showShort(context, "备注名不可为空");
                                } else {
                                    put(et.getText().toString().trim());
                                    tDialog.dismiss();
                                }
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Sends employeeName, with the stored userId as id, in a JSON body. The stored name and the
     * screen change only if the server answers with code 1.
     */
    private void put(String strName) {
        Map<String, String> map = new HashMap<>();
        map.put("employeeName", strName);
        map.put("id", SpUtils.get(context, "userId", "") + "");
        RetrofitManager.sendPostRequestJson(Constant.EMPLOYEENAME, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult result) {
                if (result.getCode() == 1) {
                    ToastUtils.showShort(context, result.getMsg());
                    // The name is saved before the event is posted so that onEvent, which reads
                    // from SpUtils, shows the new value.
                    SpUtils.put(context, "nickName", strName);
                    EventBus.getDefault().post(new MessageEvent("更新个人信息", ""));
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        super.onEvent(messageEvent);
        // Only the event type that put posts triggers a redraw; every event is first passed to
        // BaseActivity.
        if (messageEvent.getType().equals("更新个人信息")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Re-reads name, sex and avatar from stored values using the same rules as
                    // initLoad; the enterprise and number rows are not refreshed here.
                    tvName.setText(SpUtils.get(context, "nickName", "") + "");
                    if (SpUtils.get(context, "sex", "").equals("1")) {
                        tvSex.setText("男");
                    } else {
                        tvSex.setText("女");
                    }
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.mine_header)
                            .error(R.mipmap.mine_header)
                            .transform(new RoundedCorners(90 + 30));
                    String headerIcon = SpUtils.getString(context, "headerIcon", "");
                    if (!headerIcon.equals("")) {
                        if (headerIcon.startsWith("http")) {
                            Glide.with(context).load(headerIcon).apply(options).into(ivHeader);
                        } else {
                            Glide.with(context).load(BaseUtil.DEFAULT_IMAGE_URL + headerIcon).apply(options).into(ivHeader);
                        }
                    } else {
                        Glide.with(context).load(R.mipmap.mine_header).apply(options).into(ivHeader);
                    }
                }
            });
        }
    }

    /**
     * Supplies the layout resource whose views the binding class looks up by id.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_person;
    }
}
