/*
 * Shows the signed-in company's enterprise details, fetched from the server by company id each
 * time the screen resumes. It lets the user edit the short name, preview the business licence
 * image, contact support, or start a qualification change. getEnterpriseInfo fills the views
 * through showDisplay, which also parses the licence image JSON into licenseSelect for later
 * preview. Editing the short name goes through a dialog, after which updateInfo posts the new
 * value and reloads the details on success. The change button first asks the server for the audit
 * status, then opens one of two activities or shows a notice, depending on that status.
 */
package com.milelix.junbanshanghu.module.tradeflash.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.ImageEvent;
import com.milelix.junbanshanghu.im.other.ShowImageActivity;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.trade.bean.AuditStatusBean;
import com.milelix.junbanshanghu.module.trade.bean.AuthDataBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;
import com.milelix.junbanshanghu.view.TextTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 企业信息
 */
public class FlashEnterpriseAuthActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.tt_enterprise_status)
    TextTextView tt_enterprise_status;
    @BindView(R.id.tt_enterprise_name)
    TextTextView tt_enterprise_name;
    @BindView(R.id.tv_enterprise_simple_name)
    TextView tv_enterprise_simple_name;
    @BindView(R.id.tt_enterprise_area)
    TextTextView tt_enterprise_area;
    @BindView(R.id.tt_enterprise_location)
    TextTextView tt_enterprise_location;
    @BindView(R.id.iv_license)
    ImageView iv_license;
    @BindView(R.id.tt_common_code)
    TextTextView tt_common_code;
    @BindView(R.id.tv_random)
    TextView tv_random;
    @BindView(R.id.tt_create_date)
    TextTextView tt_create_date;
    @BindView(R.id.tt_limit_time)
    TextTextView tt_limit_time;
    @BindView(R.id.tt_enterprise_manager_name)
    TextTextView tt_enterprise_manager_name;
    @BindView(R.id.tt_enterprise_manager_card)
    TextTextView tt_enterprise_manager_card;
    /**
     * Reused for each preview: it is cleared and refilled with the image URLs handed to the image
     * viewer.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * The latest edit dialog, kept so that its own buttons can dismiss it.
     */
    private TDialog tDialog;
    /**
     * Licence image parsed from the last loaded details. It stays null until details with a
     * licence image arrive, and while it is null the preview opens with an empty list.
     */
    private ImageBean licenseSelect = null;
    /**
     * Parses the licence image field, which arrives as a JSON string, into an ImageBean.
     */
    private Gson gson = new Gson();

    @Override
    public void initView() {

        tvTitle.setText("企业信息");
        right_btn.setText("联系客服");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in initLoad refreshes the page every time it returns to the
        // foreground, including after the screens it opens.
        getEnterpriseInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flash_enterprise_auth;
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.rlBack, R.id.tv_change_enterprise, R.id.tv_enterprise_simple_name, R.id.iv_license, R.id.right_btn})
    public void onClick(View view) {
        // Routes clicks by view id. The change, licence and short-name branches return early on a
        // fast double click, so one tap does not start two requests, previews or dialogs.
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn:
                //联系客服
                CommonUtil.contactService(context);
                break;
            case R.id.tv_change_enterprise:
                //变更
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // This task type is sent to the audit check, and the result decides which screen
                // opens.
                checkAuditStatus("STORE_EXTRA_RENAME");
                break;
            case R.id.iv_license:
                //营业执照
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                previewImage("license");
                break;
            case R.id.tv_enterprise_simple_name:
                //企业简称
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Passes the currently shown short name so the dialog opens prefilled with it.
                showTipDialog(this.tv_enterprise_simple_name.getText().toString());
                break;
            default:
        }
    }

    @Override
    public void initLoad() {

    }

    /**
     * Sends the company id and the new short name as JSON. On code 1 it reloads the whole detail
     * instead of setting the text directly, so the screen shows what the server stored.
     */
    private void updateInfo(String input) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        // The company id is the value stored under companyId, the same key the other requests
        // read.
        map.put("id", SpUtils.getString(context, "companyId", ""));
        map.put("shortName", input);
        RetrofitManager.sendPostRequestJson(CommonService.updateCompanyBasicInfo, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
            @Override
            public void onResult(AddFeedbackSuccessBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    //从新查询数据
                    getEnterpriseInfo();

                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                // The failure path hides the progress dialog too, because showDialog was called
                // before the request.
                dissDialog();
            }
        });
    }

    private void getEnterpriseInfo() {
        showDialog();
        String companyId = SpUtils.getString(context, "companyId", "");
        // The company id is appended directly to the detail path, so the request URL is that path
        // followed by the id.
        RetrofitManager.sendGetRequest(CommonService.getCompanyDetail + companyId, AuthDataBean.class, new RetrofitManager.AbstractResultHandler<AuthDataBean>(context) {
            @Override
            public void onResult(AuthDataBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    showDisplay(bean.data);
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    //展示
    private void showDisplay(AuthDataBean.DataBean dataBean) {
        // Ignores a missing data block and leaves the previously shown values as they were.
        if (dataBean == null) {
            return;
        }
        // The status text is fixed; nothing in the bean decides it.
        tt_enterprise_status.setTextRight("已认证");
        tt_enterprise_name.setTextRight(dataBean.name);
        // A null short name keeps whatever the view already shows.
        if (dataBean.shortName != null) {
            tv_enterprise_simple_name.setText(dataBean.shortName);
        }
        // The three region names are joined with no separator; for example, parts A, B and C show
        // as ABC.
        tt_enterprise_area.setTextRight(dataBean.provinceCodeName + dataBean.cityCodeName + dataBean.districtCodeName);
        tt_enterprise_location.setTextRight(dataBean.address);
        if (dataBean.licenseImgUrl != null) {
            //营业执照
            licenseSelect = gson.fromJson(dataBean.licenseImgUrl, ImageBean.class);
            // Loads the preview image into the licence view, while licenseSelect keeps the full
            // url for previewImage.
            showSelectImage("license", licenseSelect);
        }

        tt_common_code.setTextRight(dataBean.creditCode);
        tv_random.setText(dataBean.licenceScope);

        tt_create_date.setTextRight(dataBean.crDate);

        // A flag value of 1 means no expiry and shows the fixed long-term text. Any other value,
        // including null, shows the start and end joined by a hyphen, so S and E become S-E.
        if ("1".equals(dataBean.licenceEndlessFlag)) {
            //长期
            tt_limit_time.setTextRight("长期");
        } else {

            tt_limit_time.setTextRight(dataBean.licenceStartDate + "-" + dataBean.licenceEndDate);
        }

        tt_enterprise_manager_name.setTextRight(dataBean.legalName);
        tt_enterprise_manager_card.setTextRight(dataBean.legalCardNo);


    }

    //检查审核状态
    private void checkAuditStatus(String taskType) {
        showDialog();
        String companyId = SpUtils.getString(context, "companyId", "");

        // Builds the query by hand; for the change button this is the path followed by
        // ?companyId=, the stored id, and &taskType=STORE_EXTRA_RENAME.
        RetrofitManager.sendGetRequest(CommonService.checkAuditStatusFlash + "?companyId=" + companyId + "&taskType=" + taskType, AuditStatusBean.class, new RetrofitManager.AbstractResultHandler<AuditStatusBean>(context) {
            @Override
            public void onResult(AuditStatusBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    // Status 0 opens the information form marked as a qualification change, and
                    // status 1 opens the change status screen. Any other status shows a notice
                    // that a change is already under review.
                    if ("0".equals(bean.data.status)) {

                        startActivity(new Intent(context, FlashEnterpriseInfoActivity.class).putExtra("type", "资质变更"));
                    } else if ("1".equals(bean.data.status)) {
                        startActivity(new Intent(context, FlashEnterpriseChangeStatusActivity.class));
                    } else {
                        ToastUtils.show(context, "你有一条美食修改资质正在审核中，暂不可发起新的申请'");

                    }
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * 设置 "弹出输入修改"
     */
    private void showTipDialog(String content) {
        // Builds a centred edit dialog at 80% of screen width that cannot be closed by tapping
        // outside, so only the cancel and confirm buttons end it.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_common_edit)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        EditText et_content = viewHolder.getView(R.id.et_content);
                        ImageView iv_clear = viewHolder.getView(R.id.iv_clear);
                        et_content.setInputType(InputType.TYPE_CLASS_TEXT);
                        viewHolder.setText(R.id.tvMsg, "企业简称");
                        et_content.setHint("请输入企业简称");
                        et_content.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Shows the clear icon only while the field has text.
                                if (et_content.getText().toString().isEmpty()) {
                                    iv_clear.setVisibility(View.GONE);
                                } else {

                                    iv_clear.setVisibility(View.VISIBLE);
                                }

                            }
                        });

                        // The prefill is set after the watcher is attached, so the clear icon's
                        // visibility already matches the prefilled text.
                        if (content != null) {
                            et_content.setText(content);
                        }
                        iv_clear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                et_content.setText("");
                            }
                        });
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //取消
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //确定
                                updateInfo(et_content.getText().toString());
                                // The text is sent as typed, even when empty, and the dialog
                                // closes right away while the request runs.
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Only the license type is handled; a null image or any other type leaves the view unchanged.
     * It loads the preimage field, whereas the preview uses url.
     */
    private void showSelectImage(String type, ImageBean url) {
        if (url != null) {
            if (type.equals("license")) {
                Glide.with(context).load(url.preimage).into(iv_license);
            }
        }
    }

    /**
     * 跳转到图片预览界面 , 这里的type用于区分 预览的是那个照片
     */
    private void previewImage(String type) {
        // Clearing first keeps URLs from earlier previews out of the list.
        urls.clear();
        if (type.equals("license")) {
            if (licenseSelect != null) {
                urls.add(licenseSelect.url);
            }
        }
        // Posted as sticky so the image screen, which is created after this post, still receives
        // the list when it registers. The viewer starts at position 0, the licence image.
        EventBus.getDefault().postSticky(new ImageEvent("showImage", "", urls));
        startActivity(new Intent(context, ShowImageActivity.class)
                .putExtra("position", 0));
    }
}
