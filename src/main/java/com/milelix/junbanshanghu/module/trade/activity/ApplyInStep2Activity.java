/*
 * Collects the second step of a store entry application: a credit code, a licence scope, a
 * founding date, a business term, a licence image, an optional food business licence image and a
 * brand authorisation file. initLoad reads Intent extras and a JSON LocalAuditBean draft to fill
 * the form. After that, every edit writes into the shared childBean and calls canNextStep, which
 * enables the next button only when all required inputs are present. Images go through permission
 * checks, PictureSelector, onActivityResult and uploadImage; the PDF goes through
 * PDFSearchActivity and upLoadFile. The draft is serialised to JSON both when moving to
 * ApplyInStep3Activity and, through an EventBus post, in onDestroy.
 */
package com.milelix.junbanshanghu.module.trade.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.FlieUploadBean;
import com.milelix.junbanshanghu.im.bean.ImageEvent;
import com.milelix.junbanshanghu.im.conversation.util.GlideEngine;
import com.milelix.junbanshanghu.im.other.ShowImageActivity;
import com.milelix.junbanshanghu.im.utils.FileUtils;
import com.milelix.junbanshanghu.module.group.bean.UploadResultBean;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.trade.bean.LocalAuditBean;
import com.milelix.junbanshanghu.module.trade.bean.LocalSelectPDFBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.RequestPermission;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 入驻申请第二步的界面
 */
public class ApplyInStep2Activity extends BaseActivity {

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.iv_top_info)
    ImageView iv_top_info;
    @BindView(R.id.tv_top_info)
    TextView tv_top_info;
    @BindView(R.id.rl_top_info)
    RelativeLayout rl_top_info;
    @BindView(R.id.ll_left_step)
    LinearLayout ll_left_step;
    @BindView(R.id.view_left_step)
    View view_left_step;
    @BindView(R.id.iv_image_zero)
    ImageView iv_image_zero;
    @BindView(R.id.tv_text_zero)
    TextView tv_text_zero;
    @BindView(R.id.view_zero)
    View view_zero;
    @BindView(R.id.iv_image_one)
    ImageView iv_image_one;
    @BindView(R.id.tv_text_one)
    TextView tv_text_one;
    @BindView(R.id.view_one)
    View view_one;
    @BindView(R.id.iv_clear_unify_code)
    ImageView iv_clear_unify_code;
    @BindView(R.id.edt_unify_code)
    EditText edt_unify_code;
    @BindView(R.id.tv_select_business_term)
    TextView tv_select_business_term;
    @BindView(R.id.iv_clear_license)
    ImageView iv_clear_license;
    @BindView(R.id.iv_license)
    ImageView iv_license;
    @BindView(R.id.edt_range)
    EditText edt_range;
    @BindView(R.id.cb_forever)
    CheckBox cb_forever;
    @BindView(R.id.tv_select_create_date)
    TextView tv_select_create_date;
    @BindView(R.id.ll_business_license)
    LinearLayout ll_business_license;
    @BindView(R.id.iv_clear_business_license)
    ImageView iv_clear_business_license;
    @BindView(R.id.iv_business_license)
    ImageView iv_business_license;
    @BindView(R.id.iv_no_brand)
    ImageView iv_no_brand;
    @BindView(R.id.iv_have_brand)
    ImageView iv_have_brand;
    @BindView(R.id.ll_certificate)
    LinearLayout ll_certificate;
    @BindView(R.id.tv_select_file)
    TextView tv_select_file;
    @BindView(R.id.iv_certificate)
    ImageView iv_certificate;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.ll_select_file)
    LinearLayout ll_select_file;

    /**
     * Kept in a field so the close button inside the dialog's bind callback can dismiss the dialog
     * it belongs to.
     */
    private TDialog tDialog;

    /**
     * Date label inside the single-date picker layout. It is bound in customLayout and rewritten
     * every time the wheel moves.
     */
    private TextView tv_select_date;
    /**
     * Shared by both pickers. Each open builds a new picker and overwrites this field, so the
     * confirm and cancel handlers always dismiss the one that is currently showing.
     */
    private TimePickerView pvCustomTime;
    /**
     * Request code for PDFSearchActivity. onActivityResult tells it apart from
     * PictureConfig.CHOOSE_REQUEST, which the image gallery uses.
     */
    int REQUESTCODE_FROM_ACTIVITY = 1000;
    /**
     * Records which image slot ("license" or "business_license") the gallery was opened for,
     * because the result comes back in onActivityResult without that context. While it is still
     * empty, neither upload branch runs.
     */
    private String selectType = "";

    /**
     * Reused by previewImage, which clears it before each use, so at most one URL is posted per
     * preview.
     */
    private List<String> urls = new ArrayList<>();

    /**
     * Uploaded image beans. They are set after a successful upload or a draft restore, set to null
     * by the clear buttons, and read for the preview URL.
     */
    private ImageBean licenseSelect = null;
    private ImageBean businessLicenseSelect = null;
    /**
     * The last PDF chosen in PDFSearchActivity. Its fileUrl is the local path that upLoadFile
     * sends.
     */
    private LocalSelectPDFBean localSelectPDFBean;

    /**
     * These two flags decide whether tapping an image previews it or picks a new one. canNextStep
     * also reads them, so they must change together with the matching ImageBean.
     */
    private boolean isSelectLicense = false;
    private boolean isSelectBusinessLicense = false;
    /**
     * "" means the user has not chosen yet, "have" means a brand and "no" means none. canNextStep
     * refuses to continue while this is empty.
     */
    private String have_brand = "";
    /**
     * "1" means the licence has no end date (long term) and "0" means a date range is needed.
     * childBean.licenceEndlessFlag is set alongside it.
     */
    private String licenceEndlessFlag = "0";
    /**
     * "hideLeftApply" and "showAllStep" choose how the step header is drawn in initLoad. The value
     * is also forwarded unchanged to step 3.
     */
    private String showType = "";
    private String type = "";
    private String title = "";
    private String id = "";
    private String companyId = "";
    private String auditId = "";
    private Gson gson = new Gson();
    /**
     * Decides whether the food business licence section is shown and required. It comes from the
     * Intent, or from SpUtils when the extra is missing or empty.
     */
    private String bizType = "";

    /**
     * Read from the Intent and only forwarded to step 3.
     */
    private String taskType;
    /**
     * yyyy-MM-dd strings filled live by the picker wheels. They are copied into childBean only
     * when the picker's confirm button is pressed.
     */
    private String createDate = "";
    private String startDate = "";
    private String endDate = "";
    /**
     * In the range picker, true makes wheel changes write the start date and false makes them
     * write the end date.
     */
    private boolean selectStart = true;
    private TextView tv_start;
    private TextView tv_end;
    private TextView tv_select_start_date;
    private TextView tv_select_end_date;
    /**
     * Date objects behind startDate and endDate, kept so that confirm can compare them with
     * after().
     */
    private Date start,end;

    /**
     * The whole application draft. childBean is its child section and is edited in place, then
     * attached back to localAuditBean before each serialisation.
     */
    private LocalAuditBean localAuditBean;
    private LocalAuditBean.ChildBean childBean;


    /**
     * Sets fixed header texts. The checkbox is made non-clickable, so its checked state changes
     * only through the ll_forever row handler, which also updates the flag fields.
     */
    @Override
    public void initView() {
        tvTitle.setText("入驻申请");
        right_btn.setText("联系客服");
        iv_top_info.setImageResource(R.mipmap.icon_new_shop_edit);
        tv_top_info.setText("门店信息变更需要审核通过后生效，请修改要变更的内容");
        cb_forever.setChecked(false);
        cb_forever.setClickable(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_in_step2;
    }

    /**
     * Restores the form from Intent extras and the JSON draft, then recomputes whether the next
     * button is enabled.
     */
    @Override
    public void initLoad() {

        // Example: bizType "12" shows the food licence section, and canNextStep then also requires
        // that image. Any other value hides the section and does not require it.
        bizType = getIntent().getStringExtra("bizType");
        if (bizType == null || bizType.isEmpty()) {
            bizType = SpUtils.getString(context, "bizType", "");
        }
        if (bizType.equals("11") || bizType.equals("12") || bizType.equals("14")) {
            ll_business_license.setVisibility(View.VISIBLE);
        } else {
            ll_business_license.setVisibility(View.GONE);
        }

        // Apart from title and showType, these extras are not used on this screen; tv_next's
        // handler passes them on to step 3.
        showType = getIntent().getStringExtra("showType");
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        companyId = getIntent().getStringExtra("companyId");
        auditId = getIntent().getStringExtra("auditId");
        taskType = getIntent().getStringExtra("taskType");

        // When the "localAudit" extra is missing, Gson returns null and the else branch below
        // starts a fresh draft.
        String localAudit = getIntent().getStringExtra("localAudit");
        localAuditBean = gson.fromJson(localAudit, LocalAuditBean.class);

        if (title != null ) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText("入驻申请");
        }

        // Both known showType values recolour step one and step two as active. Only "showAllStep"
        // shows the left step column and renames the button. Any other value leaves the layout
        // defaults untouched.
        if ("hideLeftApply".equals(showType)) {
            rl_top_info.setVisibility(View.GONE);
            ll_left_step.setVisibility(View.GONE);
            view_left_step.setVisibility(View.GONE);

            iv_image_zero.setImageResource(R.mipmap.icon_apply_in_step1_blue);
            tv_text_zero.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_zero.setBackgroundColor(getResources().getColor(R.color.color_0024E1));

            iv_image_one.setImageResource(R.mipmap.icon_apply_in_step2_blue);
            tv_text_one.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_one.setBackgroundColor(getResources().getColor(R.color.color_0024E1));
        } else if ("showAllStep".equals(showType)) {
            rl_top_info.setVisibility(View.GONE);
            ll_left_step.setVisibility(View.VISIBLE);
            view_left_step.setVisibility(View.VISIBLE);

            iv_image_zero.setImageResource(R.mipmap.icon_apply_in_step1_blue);
            tv_text_zero.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_zero.setBackgroundColor(getResources().getColor(R.color.color_0024E1));

            iv_image_one.setImageResource(R.mipmap.icon_apply_in_step2_blue);
            tv_text_one.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_one.setBackgroundColor(getResources().getColor(R.color.color_0024E1));
            tv_next.setText("下一步");
        }

        // The watchers are registered before the texts are restored, so the setText calls below
        // fire them. childBean is assigned just before edt_unify_code.setText, so the watcher
        // writes the same value back into it and calls canNextStep.
        initEdit();

        if (localAuditBean != null) {
            if (localAuditBean.childBean != null) {
                childBean = localAuditBean.childBean;
                edt_unify_code.setText(childBean.creditCode);

                edt_range.setText(childBean.licenceScope);

                // licenseImgUrl holds an ImageBean as JSON. Restoring it shows the thumbnail and
                // sets the flag, so a tap previews the image instead of opening the gallery.
                if (childBean.licenseImgUrl != null) {
                    licenseSelect = gson.fromJson(childBean.licenseImgUrl, ImageBean.class);
                    showSelectImage("license", licenseSelect);
                    isSelectLicense = true;
                    iv_clear_license.setVisibility(View.VISIBLE);
                }

                tv_select_create_date.setText(childBean.licenceFoundDate);
                // Flag "1" shows "长期" and locks the term field. Otherwise the field shows
                // "start/end", or stays empty when there is no start date, and an empty field
                // makes canNextStep block.
                if ("1".equals(childBean.licenceEndlessFlag)) {
                    cb_forever.setChecked(true);
                    licenceEndlessFlag = "1";
                    tv_select_business_term.setText("长期");
                    tv_select_business_term.setClickable(false);
                } else {
                    cb_forever.setChecked(false);
                    if (childBean.licenceStartDate == null || childBean.licenceStartDate.isEmpty()) {
                        tv_select_business_term.setText("");
                    }else {
                        tv_select_business_term.setText(childBean.licenceStartDate + "/" + childBean.licenceEndDate);
                    }
                    licenceEndlessFlag = "0";
                    tv_select_business_term.setClickable(true);
                }

                // Restored the same way as the licence image, but into the food licence slot.
                if (childBean.foodBusinessLicenseImage != null) {
                    businessLicenseSelect = gson.fromJson(childBean.foodBusinessLicenseImage, ImageBean.class);
                    showSelectImage("business_license", businessLicenseSelect);
                    isSelectBusinessLicense = true;
                    iv_clear_business_license.setVisibility(View.VISIBLE);
                }

                // brandFlag "1" maps to "have" and shows the certificate area, "0" maps to "no",
                // and any other value, including null, leaves neither option selected.
                if ("1".equals(childBean.brandFlag)) {
                    have_brand = "have";
                    iv_have_brand.setImageResource(R.mipmap.icon_new_select_cb);
                    iv_no_brand.setImageResource(R.mipmap.icon_new_unselect_cb);
                    ll_certificate.setVisibility(View.VISIBLE);
                    // A restored authorisation is shown as its file name and readable size.
                    // ll_select_file becomes visible, which is what canNextStep checks when the
                    // brand option is "have".
                    if (childBean.brandAuthorization != null && !childBean.brandAuthorization.isEmpty()) {
                        iv_certificate.setVisibility(View.GONE);
                        ll_select_file.setVisibility(View.VISIBLE);
                        FlieUploadBean.DataBean dataBean = gson.fromJson(childBean.brandAuthorization, FlieUploadBean.DataBean.class);
                        tv_select_file.setText(dataBean.getName() + "(" + FileUtils.getReadableFileSize(dataBean.getFileSize()) + ")");
                    }
                } else if ("0".equals(childBean.brandFlag)) {
                    have_brand = "no";
                    iv_have_brand.setImageResource(R.mipmap.icon_new_unselect_cb);
                    iv_no_brand.setImageResource(R.mipmap.icon_new_select_cb);
                    ll_certificate.setVisibility(View.GONE);
                } else {
                    have_brand = "";
                    iv_have_brand.setImageResource(R.mipmap.icon_new_unselect_cb);
                    iv_no_brand.setImageResource(R.mipmap.icon_new_unselect_cb);
                    ll_certificate.setVisibility(View.GONE);
                }

            } else {
                // There is a draft without a child section, so a new one is created for the
                // watchers and click handlers to write into.
                childBean = new LocalAuditBean.ChildBean();
            }
        } else {
            localAuditBean = new LocalAuditBean();
            childBean = new LocalAuditBean.ChildBean();
        }

        // Runs once after the restore so the button reflects the restored fields.
        canNextStep();
    }

    /**
     * Runs on the main thread. After the base handling it reacts to two event types described
     * below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // Replaces the draft with the JSON carried by the event. An empty or null payload is
        // ignored, and the form views are not refreshed from the new bean.
        if (event.getType().equals("保存本地认证1")) {
            String localAudit = event.getContect();
            if (localAudit != null && !localAudit.isEmpty()) {
                localAuditBean = gson.fromJson(localAudit, LocalAuditBean.class);
                childBean = localAuditBean.childBean;
            }
        }

        // Posts "关闭第一步" before finishing, so closing this step also passes the close request on.
        if (event.getType().equals("关闭第二步")) {
            EventBus.getDefault().post(new MessageEvent("关闭第一步", ""));
            finish();
        }
    }

    /**
     * Attaches childBean and posts the serialised draft as "保存本地认证". This runs on every destroy,
     * including back navigation, so the entered data is published each time the screen goes away.
     */
    @Override
    protected void onDestroy() {
        localAuditBean.childBean = childBean;
        String localAuditBeanList = gson.toJson(localAuditBean);
        EventBus.getDefault().post(new MessageEvent("保存本地认证", localAuditBeanList));
        super.onDestroy();
    }

    /**
     * One handler for every clickable view. Several cases call canNextStep after changing state,
     * so the button stays in step with the form.
     */
    @OnClick({R.id.rlBack, R.id.right_btn, R.id.iv_clear_unify_code, R.id.ll_forever,
            R.id.tv_search_license, R.id.iv_clear_license, R.id.iv_license,
            R.id.tv_search_business_license, R.id.iv_clear_business_license, R.id.iv_business_license,
            R.id.ll_have_brand, R.id.ll_no_brand, R.id.tv_select_file, R.id.tv_select_create_date,
            R.id.iv_clear_select_file, R.id.iv_certificate, R.id.tv_next,
            R.id.tv_select_business_term})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn:
                CommonUtil.contactService(context);
                break;
            // Clearing the text fires the watcher, which hides the clear icon, empties
            // childBean.creditCode and rechecks the button.
            case R.id.iv_clear_unify_code:
                edt_unify_code.setText("");
                break;
            // Resets the licence slot to the upload placeholder. It also nulls the draft field, so
            // later serialisation no longer carries the old image.
            case R.id.iv_clear_license:
                hideSoftKeyboard();
                isSelectLicense = false;
                licenseSelect = null;
                iv_clear_license.setVisibility(View.GONE);
                iv_license.setImageResource(R.mipmap.icon_new_upload_license);
                childBean.licenseImgUrl = null;
                canNextStep();
                break;
            case R.id.iv_license:
                hideSoftKeyboard();
                // On Android 11 and later without all-files access, RequestPermission.request runs
                // and this tap does not open the gallery.
                if (isSelectLicense) {
                    //预览
                    previewImage("license");
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                        RequestPermission.request(this);
                    } else {
                        // apply() asks for storage and camera permissions and opens the gallery
                        // only once all are granted. ok() opens it directly. A refusal is passed
                        // to refusePermission with the same "4" code.
                        CommonUtil.permissionBefore(this, "4", new CommonUtil.PermissionApply() {
                            @Override
                            public void apply() {
                                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        selectImage("license");
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(ApplyInStep2Activity.this, refusedPermissions, "4");
                                    }
                                });
                            }

                            @Override
                            public void ok() {
                                selectImage("license");
                            }
                        });
                    }
                }
                break;
            // Mirrors the licence clear case for the food business licence slot.
            case R.id.iv_clear_business_license:
                hideSoftKeyboard();
                isSelectBusinessLicense = false;
                businessLicenseSelect = null;
                iv_clear_business_license.setVisibility(View.GONE);
                iv_business_license.setImageResource(R.mipmap.icon_new_upload_business_license);
                childBean.foodBusinessLicenseImage = null;
                canNextStep();
                break;
            // Same permission flow as the licence image, but the result is routed to the
            // "business_license" slot.
            case R.id.iv_business_license:
                hideSoftKeyboard();
                if (isSelectBusinessLicense) {
                    //预览
                    previewImage("business_license");
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                        RequestPermission.request(this);
                    } else {
                        CommonUtil.permissionBefore(this, "4", new CommonUtil.PermissionApply() {
                            @Override
                            public void apply() {
                                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        selectImage("business_license");
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(ApplyInStep2Activity.this, refusedPermissions, "4");
                                    }
                                });
                            }

                            @Override
                            public void ok() {
                                selectImage("business_license");
                            }
                        });
                    }
                }
                break;
            // Only storage permissions are requested here, with code "3". The PDF chooser's result
            // comes back under REQUESTCODE_FROM_ACTIVITY.
            case R.id.iv_certificate:
                hideSoftKeyboard();
                CommonUtil.permissionBefore(context, "3", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        Intent intent = new Intent(ApplyInStep2Activity.this,
                                                PDFSearchActivity.class);
                                        startActivityForResult(intent, REQUESTCODE_FROM_ACTIVITY);
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(ApplyInStep2Activity.this.context,
                                                refusedPermissions, "3");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        Intent intent = new Intent(ApplyInStep2Activity.this, PDFSearchActivity.class);
                        startActivityForResult(intent, REQUESTCODE_FROM_ACTIVITY);
                    }
                });
                break;
            // Hiding ll_select_file is what canNextStep reads as "no authorisation file", so with
            // "have" selected the button turns off again.
            case R.id.iv_clear_select_file:
                hideSoftKeyboard();
                iv_certificate.setVisibility(View.VISIBLE);
                ll_select_file.setVisibility(View.GONE);
                childBean.brandAuthorization = null;
                canNextStep();
                break;
            // Checking clears the draft's start and end dates and shows "长期". Unchecking empties
            // the term text, so canNextStep blocks until a new range is confirmed.
            case R.id.ll_forever:
                hideSoftKeyboard();
                if (cb_forever.isChecked()) {
                    cb_forever.setChecked(false);
                    tv_select_business_term.setText("");
                    licenceEndlessFlag = "0";
                    childBean.licenceEndlessFlag = "0";
                    tv_select_business_term.setClickable(true);
                } else {
                    cb_forever.setChecked(true);
                    childBean.licenceStartDate = "";
                    childBean.licenceEndDate = "";
                    licenceEndlessFlag = "1";
                    childBean.licenceEndlessFlag = "1";
                    tv_select_business_term.setText("长期");
                    tv_select_business_term.setClickable(false);
                }
                canNextStep();
                break;
            // Choosing a brand shows the certificate area. The button stays off until a file is
            // uploaded, because ll_select_file is still hidden.
            case R.id.ll_have_brand:
                hideSoftKeyboard();
                have_brand = "have";
                iv_have_brand.setImageResource(R.mipmap.icon_new_select_cb);
                iv_no_brand.setImageResource(R.mipmap.icon_new_unselect_cb);
                childBean.brandFlag = "1";
                ll_certificate.setVisibility(View.VISIBLE);
                canNextStep();
                break;
            // Choosing no brand hides the certificate area but keeps any brandAuthorization
            // already stored in childBean.
            case R.id.ll_no_brand:
                hideSoftKeyboard();
                have_brand = "no";
                iv_have_brand.setImageResource(R.mipmap.icon_new_unselect_cb);
                iv_no_brand.setImageResource(R.mipmap.icon_new_select_cb);
                childBean.brandFlag = "0";
                ll_certificate.setVisibility(View.GONE);
                canNextStep();
                break;
            // The fast double-click guard stops two pickers from being built from one double tap.
            case R.id.tv_select_business_term:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                hideSoftKeyboard();
                showSelectRangeDate();
                break;
            // There is no validation here; the handler relies on canNextStep having disabled the
            // button. The draft and all forwarded extras go to step 3, and this activity is not
            // finished.
            case R.id.tv_next:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                localAuditBean.childBean = childBean;
                String localAuditBeanList = gson.toJson(localAuditBean);
                Intent intent = new Intent(context, ApplyInStep3Activity.class);
                intent.putExtra("showType", showType);
                intent.putExtra("bizType", bizType);

                intent.putExtra("taskType", taskType);
                intent.putExtra("title", title);
                intent.putExtra("id", id);
                intent.putExtra("companyId", companyId);
                intent.putExtra("auditId", auditId);
                intent.putExtra("type", type);
                intent.putExtra("localAudit", localAuditBeanList);
                startActivity(intent);
                break;
            case R.id.tv_select_create_date:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                hideSoftKeyboard();
                showSelectDate();
                break;
            // Shows an example image dialog; "foodLicense" in the case below selects the food
            // licence example.
            case R.id.tv_search_license:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showTipDialog("license");
                break;
            case R.id.tv_search_business_license:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showTipDialog("foodLicense");
                break;
            // Only hides the keyboard; a file is chosen through iv_certificate.
            case R.id.tv_select_file:
                hideSoftKeyboard();
                break;
        }
    }

    /**
     * Builds a full-width, centred, dimmed dialog that outside taps cannot cancel. The parameter
     * shadows the selectType field, so it picks the example image without changing the gallery
     * slot.
     */
    private void showTipDialog(String selectType) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.image_example_dialog)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView iv_close = viewHolder.getView(R.id.iv_close);
                        ImageView iv_image = viewHolder.getView(R.id.iv_image);
                        if ("license".equals(selectType)) {
                            iv_image.setImageResource(R.mipmap.icon_new_example_license);
                        } else if ("foodLicense".equals(selectType)) {
                            iv_image.setImageResource(R.mipmap.icon_new_example_food_license);
                        }

                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Both watchers copy the field's whole text into childBean after every change and recheck the
     * button. The credit code watcher also toggles its clear icon.
     */
    private void initEdit() {
        edt_unify_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edt_unify_code.getText().toString().isEmpty()) {
                    iv_clear_unify_code.setVisibility(View.GONE);
                } else {
                    iv_clear_unify_code.setVisibility(View.VISIBLE);
                }
                childBean.creditCode = edt_unify_code.getText().toString();
                canNextStep();
            }
        });
        edt_range.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                childBean.licenceScope = edt_range.getText().toString();
                canNextStep();
            }
        });
    }

    /**
     * Posts the URL as a sticky ImageEvent before starting ShowImageActivity, so the event is
     * still there when that activity subscribes. Position 0 is the only entry, and an unknown type
     * or a null bean posts an empty list.
     */
    private void previewImage(String type) {
        urls.clear();
        if (type.equals("license")) {
            if (licenseSelect != null) {
                urls.add(licenseSelect.url);
            }
        } else if (type.equals("business_license")) {
            if (businessLicenseSelect != null) {
                urls.add(businessLicenseSelect.url);
            }
        }

        EventBus.getDefault().postSticky(new ImageEvent("showImage", "", urls));
        startActivity(new Intent(context, ShowImageActivity.class).putExtra("position", 0));
    }

    /**
     * Stores the slot first, because onActivityResult needs it to route the result. It then opens
     * a single-choice gallery with the camera allowed and compression on, and the result returns
     * under PictureConfig.CHOOSE_REQUEST.
     */
    private void selectImage(String type) {
        selectType = type;
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(0)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .minVideoSelectNum(0)
                .isWebp(false)
                .previewImage(true)
                .isCamera(true)
                .compress(true)
                .isZoomAnim(true)
                .compress(true)
                .synOrAsy(true)
                .previewVideo(true)
                .isWithVideoImage(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * A null data Intent, as on cancel, is ignored. Image results are routed by the selectType
     * field, and PDF results are parsed from the "select_pdf" extra and uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                if (selectType.equals("license")) {
                    uploadImage(PictureSelector.obtainMultipleResult(data), "license");
                } else if (selectType.equals("business_license")) {
                    uploadImage(PictureSelector.obtainMultipleResult(data), "business_license");
                }
            } else if (requestCode == REQUESTCODE_FROM_ACTIVITY) {
                String selectPDF = data.getStringExtra("select_pdf");
                if (selectPDF != null && !selectPDF.isEmpty()) {
                    localSelectPDFBean = gson.fromJson(selectPDF, LocalSelectPDFBean.class);
                    upLoadFile(localSelectPDFBean);
                }
            }
        }
    }

    /**
     * Shows the progress dialog, turns the picked media into local files, and uploads them to
     * Constant.NEWFILEUPLOAD. The first returned ImageBean fills the slot named by type.
     */
    private void uploadImage(List<LocalMedia> list, String type) {
        showDialog();
        // A local list that shadows the urls field, so preview data is untouched.
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Path choice for each item: the compressed path when set. Otherwise, for a path
            // containing "content", the Android Q copy path or else the real path; for any other
            // path, the path itself. Example: an uncompressed pick with a content path and a Q
            // copy uses the Q copy.
            if (list.get(i).getCompressPath() != null && !list.get(i).getCompressPath().equals("")) {
                urls.add(list.get(i).getCompressPath());
            } else {
                if (list.get(i).getPath().contains("content")) {
                    if (list.get(i).getAndroidQToPath() != null) {
                        urls.add(list.get(i).getAndroidQToPath());
                    } else {
                        urls.add(list.get(i).getRealPath());
                    }
                } else {
                    urls.add(list.get(i).getPath());
                }
            }
        }

        List<File> files = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            files.add(new File(urls.get(i)));
        }
        RetrofitManager.postStreamList(Constant.NEWFILEUPLOAD, files, UploadResultBean.class, new RetrofitManager.AbstractResultHandler<UploadResultBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(UploadResultBean data) {
                // The dialog is dismissed before the code is checked. canNextStep runs on both
                // success and error codes, and a transport failure only dismisses the dialog.
                dissDialog();
                if (data.code == 1) {
                    if ("license".equals(type)) {
                        // Only the first returned item is used, which matches the single-image
                        // gallery. The thumbnail is drawn using the selectType field, and the bean
                        // is stored as JSON in the draft.
                        licenseSelect = data.data.get(0);
                        showSelectImage(selectType, licenseSelect);
                        isSelectLicense = true;
                        iv_clear_license.setVisibility(View.VISIBLE);
                        childBean.licenseImgUrl = gson.toJson(licenseSelect);
                    } else if ("business_license".equals(type)) {
                        businessLicenseSelect = data.data.get(0);
                        showSelectImage(selectType, businessLicenseSelect);
                        isSelectBusinessLicense = true;
                        iv_clear_business_license.setVisibility(View.VISIBLE);
                        childBean.foodBusinessLicenseImage = gson.toJson(businessLicenseSelect);
                    }
                } else {
                    ToastUtils.show(context, data.msg);
                }
                canNextStep();
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Uploads the chosen PDF as a one-element list to CommonService.upload with a progress dialog.
     */
    private void upLoadFile(LocalSelectPDFBean localSelectPDFBean) {
        File fileDetail = new File(localSelectPDFBean.fileUrl);
        List<File> files = new ArrayList<>();
        files.add(fileDetail);

        showDialog();
        RetrofitManager.postStream(CommonService.upload, files, FlieUploadBean.class, new RetrofitManager.AbstractResultHandler<FlieUploadBean>(this) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(FlieUploadBean data) {
                dissDialog();
                // On code 1 the pick button is swapped for a row showing the name and readable
                // size, and the returned data is stored as JSON. Any other code shows the server
                // message and leaves the previous state.
                if (data.getCode() == 1) {
                    iv_certificate.setVisibility(View.GONE);
                    ll_select_file.setVisibility(View.VISIBLE);

                    tv_select_file.setText(data.getData().getName() + "(" + FileUtils.getReadableFileSize(data.getData().getFileSize()) + ")");
                    childBean.brandAuthorization = gson.toJson(data.getData());
                } else {
                    ToastUtils.show(context, data.getMsg());
                }
                canNextStep();
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Loads the bean's preimage into the ImageView that matches type. A null bean or an unknown
     * type does nothing.
     */
    private void showSelectImage(String type, ImageBean imageBean) {
        if (imageBean != null) {
            if (type.equals("license")) {
                Glide.with(context).load(imageBean.preimage).into(iv_license);
            } else if (type.equals("business_license")) {
                Glide.with(context).load(imageBean.preimage).into(iv_business_license);
            }
        }
    }

    /**
     * The library's select callback is left empty because the custom layout's confirm button does
     * the submission. Each wheel change rewrites the label and createDate.
     */
    private void showSelectDate() {
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                tv_select_date.setText(getDate(date));
                createDate = getTime(date);
            }
        }).setLayoutRes(R.layout.pickerview_custom_lunar_one, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The spacer takes the inherited navHeight only when isShowNav is set; otherwise
                // it is removed from the layout.
                LinearLayout ll_height = (LinearLayout) v.findViewById(R.id.ll_height);
                if (isShowNav) {
                    ll_height.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_height.getLayoutParams();
                    params.height = navHeight;
                } else {
                    ll_height.setVisibility(View.GONE);
                }

                // Seeds the label and createDate with today, so confirming without moving the
                // wheel stores today's date.
                tv_select_date = (TextView) v.findViewById(R.id.tv_select_date);
                tv_select_date.setText(getDate(new Date()));
                createDate = getTime(new Date());
                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_confirm);
                TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only confirm copies createDate into the visible field and the draft.
                        // Cancel dismisses the picker and leaves both as they were.
                        tv_select_create_date.setText(createDate);
                        childBean.licenceFoundDate = createDate;
                        pvCustomTime.dismiss();
                        canNextStep();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomTime.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setLabel("", "月", "日", "时", "", "")
                .isCenterLabel(true)
                .setDividerColor(0)
                .build();
        pvCustomTime.show();
    }

    /**
     * selectStart is reset on every open, so wheel changes go to the start date until ll_end is
     * tapped. start and end keep their values from earlier opens.
     */
    private void showSelectRangeDate() {
        selectStart = true;
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                if (selectStart) {
                    start = date;
                    tv_select_start_date.setText(getDate(date));
                    startDate = getTime(date);
                } else {
                    end = date;
                    tv_select_end_date.setText(getDate(date));
                    endDate = getTime(date);
                }

            }
        }).setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // Same navigation-bar spacer handling as the single-date picker.
                LinearLayout ll_start = (LinearLayout) v.findViewById(R.id.ll_start);
                LinearLayout ll_height = (LinearLayout) v.findViewById(R.id.ll_height);
                if (isShowNav) {
                    ll_height.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_height.getLayoutParams();
                    params.height = navHeight;
                } else {
                    ll_height.setVisibility(View.GONE);
                }

                tv_start = (TextView) v.findViewById(R.id.tv_start);
                tv_select_start_date = (TextView) v.findViewById(R.id.tv_select_start_date);
                LinearLayout ll_end = (LinearLayout) v.findViewById(R.id.ll_end);
                tv_end = (TextView) v.findViewById(R.id.tv_end);
                tv_select_end_date = (TextView) v.findViewById(R.id.tv_select_end_date);
                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_confirm);

                // Switches the wheel's target to the start date and swaps the highlight colours so
                // the active side looks selected.
                ll_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectStart = true;

                        tv_start.setTextColor(getResources().getColor(R.color.white));
                        tv_start.setBackgroundResource(R.drawable.bg_color_ff5000_18);
                        tv_select_start_date.setTextColor(getResources().getColor(R.color.color_FF5000));

                        tv_end.setTextColor(getResources().getColor(R.color.color_333333));
                        tv_end.setBackgroundResource(R.drawable.bg_color_white_18);
                        tv_select_end_date.setTextColor(getResources().getColor(R.color.color_666666));
                    }
                });
                // Switches the wheel's target to the end date, mirroring the start handler.
                ll_end.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectStart = false;

                        tv_start.setTextColor(getResources().getColor(R.color.color_333333));
                        tv_start.setBackgroundResource(R.drawable.bg_color_white_18);
                        tv_select_start_date.setTextColor(getResources().getColor(R.color.color_666666));

                        tv_end.setTextColor(getResources().getColor(R.color.white));
                        tv_end.setBackgroundResource(R.drawable.bg_color_ff5000_18);
                        tv_select_end_date.setTextColor(getResources().getColor(R.color.color_FF5000));
                    }
                });
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both labels must have left the "请选择" placeholder, which means a wheel
                        // change has written each side at least once since this picker was built.
                        if (tv_select_start_date.getText().toString().equals("请选择") || tv_select_end_date.getText().toString().equals("请选择")) {
                            ToastUtils.show(context,"请选择时间");
                            return;
                        }
                        // The check uses a strict after(), so picking the same day for both ends
                        // is rejected with a toast and the picker stays open. On success both
                        // dates go into the draft and the term field shows "start/end".
                        if (end.after(start)) {
                            childBean.licenceStartDate = startDate;
                            childBean.licenceEndDate = endDate;
                            tv_select_business_term.setText(startDate + "/" + endDate);
                            canNextStep();
                            pvCustomTime.dismiss();
                        } else {
                            ToastUtils.show(context,"请选择正确的时间");
                        }
                    }
                });
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(0)
                .build();
        pvCustomTime.show();
    }

    /**
     * Formats as yyyy-MM-dd, for example a ten-character string with dashes after the year and the
     * month. A new formatter is created per call. This is the value stored in the draft.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    /**
     * Produces the same yyyy-MM-dd text as getTime. It is used for the picker labels.
     */
    private String getDate(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    /**
     * Disables the button first, then returns at the first missing input, so only a full pass
     * re-enables it. Required inputs: licence image, credit code, scope, founding date, business
     * term ("长期" counts), food licence for bizType 11, 12 or 14, a brand choice, and a file when
     * the choice is "have".
     */
    private void canNextStep() {
        tv_next.setEnabled(false);
        tv_next.setBackgroundResource(R.mipmap.finish_bg_qian);

        if (!isSelectLicense) {
            return;
        }
        if (edt_unify_code.getText().toString().isEmpty()) {
            return;
        }
        if (edt_range.getText().toString().isEmpty()) {
            return;
        }
        if (tv_select_create_date.getText().toString().isEmpty()) {
            return;
        }
        if (tv_select_business_term.getText().toString().isEmpty()) {
            return;
        }

        if (bizType.equals("11") || bizType.equals("12") || bizType.equals("14")) {
            if (!isSelectBusinessLicense) {
                return;
            }
        }

        if (have_brand.isEmpty()) {
            return;
        }
        if (have_brand.equals("have") && ll_select_file.getVisibility() == View.GONE) {
            return;
        }

        tv_next.setEnabled(true);
        tv_next.setBackgroundResource(R.mipmap.finish_bg);
    }
}
