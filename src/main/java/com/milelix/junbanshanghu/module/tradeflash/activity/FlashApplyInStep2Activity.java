/*
 * Second step of an application form: it collects a business licence image, a unified credit code,
 * a business scope, a founding date and a business term (a date range or a long-term flag), and
 * keeps them in a FlashLocalAuditBean.ChildBean. The draft arrives as JSON in the localAudit extra
 * and is edited in place by text watchers, click handlers, two date pickers and an image upload.
 * It leaves as JSON in two ways: to FlashApplyInStep3Activity on next, and over EventBus in
 * onDestroy. After each change, canNextStep checks all five inputs again and enables the next
 * button only when none is empty. The licence image goes through a gallery picker and
 * onActivityResult to an upload, and the first ImageBean returned becomes the selection.
 */
package com.milelix.junbanshanghu.module.tradeflash.activity;

import android.content.Intent;
import android.graphics.Color;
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
import com.milelix.junbanshanghu.im.bean.ImageEvent;
import com.milelix.junbanshanghu.im.conversation.util.GlideEngine;
import com.milelix.junbanshanghu.im.other.ShowImageActivity;
import com.milelix.junbanshanghu.module.group.bean.UploadResultBean;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.trade.bean.LocalSelectPDFBean;
import com.milelix.junbanshanghu.module.tradeflash.bean.FlashLocalAuditBean;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.RequestPermission;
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

public class FlashApplyInStep2Activity extends BaseActivity {

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.rl_top_info)
    RelativeLayout rl_top_info;
    @BindView(R.id.iv_top_info)
    ImageView iv_top_info;
    @BindView(R.id.tv_top_info)
    TextView tv_top_info;

    @BindView(R.id.iv_license)
    ImageView iv_license;
    @BindView(R.id.iv_clear_license)
    ImageView iv_clear_license;

    @BindView(R.id.iv_clear_unify_code)
    ImageView iv_clear_unify_code;
    @BindView(R.id.edt_unify_code)
    EditText edt_unify_code;
    @BindView(R.id.edt_range)
    EditText edt_range;
    @BindView(R.id.tv_select_create_date)
    TextView tv_select_create_date;
    @BindView(R.id.tv_select_business_term)
    TextView tv_select_business_term;

    @BindView(R.id.tv_next)
    TextView tv_next;

    @BindView(R.id.cb_forever)
    CheckBox cb_forever;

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

    /**
     * Shared by both date pickers; each show method replaces it, and the confirm and cancel
     * handlers dismiss whichever instance is current.
     */
    private TimePickerView pvCustomTime;
    /**
     * Raw Dates last set by the range picker's wheel for each end; confirm compares them with
     * after(), while startDate and endDate hold the formatted text.
     */
    private Date start, end;

    /**
     * Label inside the single-date picker layout, bound in customLayout; it stays null until
     * showSelectDate first opens.
     */
    private TextView tv_select_date;
    /**
     * Range picker views, bound in customLayout each time showSelectRangeDate builds a picker.
     */
    private TextView tv_start,tv_end,tv_select_start_date,tv_select_end_date;

    /**
     * Set by selectImage before the gallery opens and read back in onActivityResult and the upload
     * callback to decide which image slot the result fills.
     */
    private String selectType = "";

    private TDialog tDialog;

    /**
     * Reused preview list; previewImage clears it before each post.
     */
    private List<String> urls = new ArrayList<>();

    /**
     * Uploaded licence image: url is used for preview, preimage for the thumbnail, and its JSON is
     * kept in childBean.licenseImgUrl.
     */
    private ImageBean licenseSelect = null;
    private ImageBean businessLicenseSelect = null;

    /**
     * True once a licence image is shown; it decides whether tapping the image previews or picks,
     * and it is the first check in canNextStep.
     */
    private boolean isSelectLicense = false;

    /**
     * "1" means a long-term business term and "0" means a date range; the ll_forever toggle
     * mirrors it into childBean.licenceEndlessFlag.
     */
    private String licenceEndlessFlag = "0";

    private String showType="";//hideLeftApply / showAllStep

    private String type = "";

    private String title = "";

    private String id = "";

    private String companyId = "";

    private String auditId = "";

    private Gson gson = new Gson();

    /**
     * Whole draft carried between steps; childBean is written back into it before every
     * serialization.
     */
    private FlashLocalAuditBean localAuditBean;

    /**
     * Formatted yyyy-MM-dd strings from the pickers; a confirm button copies them into childBean,
     * and wheel changes alone do not.
     */
    private String createDate = "";
    private String startDate = "";
    private String endDate = "";

    /**
     * Which end of the range the picker wheel is editing; reset to true each time the range picker
     * opens.
     */
    private boolean selectStart = true;

    /**
     * The part of the draft this step edits; it must be non-null before any text watcher fires,
     * because the watchers write into it.
     */
    private FlashLocalAuditBean.ChildBean childBean;

    private LocalSelectPDFBean localSelectPDFBean;

    /**
     * Read from the intent and only forwarded to step 3.
     */
    private String taskType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flash_apply_in_step2;
    }

    @Override
    public void initView() {

        // Default title; initLoad later replaces it from the intent or sets the same text again.
        tvTitle.setText("入驻申请");

        right_btn.setText("联系客服");
        iv_top_info.setImageResource(R.mipmap.icon_new_shop_edit);
        tv_top_info.setText("企业信息变更需要审核通过后生效，请修改要变更的内容");

        // The checkbox ignores direct taps; the ll_forever row toggles it in onClick, so the flag,
        // the term text and the checkbox change together.
        cb_forever.setChecked(false);
        cb_forever.setClickable(false);
    }

    @Override
    public void initLoad() {
        // Any extra may be absent and leave its field null; only title is checked here, and the
        // rest are passed to step 3 unchanged.
        showType = getIntent().getStringExtra("showType");
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        companyId = getIntent().getStringExtra("companyId");
        auditId = getIntent().getStringExtra("auditId");
        taskType = getIntent().getStringExtra("taskType");

        String localAudit = getIntent().getStringExtra("localAudit");
        // When this yields null, the last else branch below starts an empty draft instead.
        localAuditBean = gson.fromJson(localAudit,FlashLocalAuditBean.class);

        if (title != null) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText("入驻申请");
        }

        // Both show types hide the change notice and mark steps one and two as active; only
        // showAllStep relabels the bottom button.
        if ("hideLeftApply".equals(showType)) {
            rl_top_info.setVisibility(View.GONE);
            iv_image_zero.setImageResource(R.mipmap.icon_apply_in_step1_blue);
            tv_text_zero.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_zero.setBackgroundColor(getResources().getColor(R.color.color_0024E1));
            iv_image_one.setImageResource(R.mipmap.icon_apply_in_step2_blue);
            tv_text_one.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_one.setBackgroundColor(getResources().getColor(R.color.color_0024E1));
        }else if("showAllStep".equals(showType)) {
            rl_top_info.setVisibility(View.GONE);
            iv_image_zero.setImageResource(R.mipmap.icon_apply_in_step1_blue);
            tv_text_zero.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_zero.setBackgroundColor(getResources().getColor(R.color.color_0024E1));
            iv_image_one.setImageResource(R.mipmap.icon_apply_in_step2_blue);
            tv_text_one.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_one.setBackgroundColor(getResources().getColor(R.color.color_0024E1));
            tv_next.setText("下一步");
        }

        // Watchers are registered before the draft is restored, so the setText calls below fire
        // them; they write the same values back into childBean and rerun canNextStep.
        initEdit();

        if (localAuditBean != null) {
            if (localAuditBean.childBean != null) {
                // Assigned before setText because the watchers that setText triggers dereference
                // childBean.
                childBean = localAuditBean.childBean;
                edt_unify_code.setText(childBean.creditCode);
                edt_range.setText(childBean.licenceScope);
                // The image is stored as ImageBean JSON; restoring it counts as a selection for
                // canNextStep.
                if (childBean.licenseImgUrl != null) {
                    licenseSelect = gson.fromJson(childBean.licenseImgUrl,ImageBean.class);
                    showSelectImage("license", licenseSelect);
                    isSelectLicense = true;
                    iv_clear_license.setVisibility(View.VISIBLE);
                }
                tv_select_create_date.setText(childBean.licenceFoundDate);
                // A long-term licence shows 长期 and locks the term field; otherwise the term shows
                // as start/end, or stays blank when no start date was saved.
                if ("1".equals(childBean.licenceEndlessFlag)) {
                    cb_forever.setChecked(true);
                    licenceEndlessFlag = "1";
                    tv_select_business_term.setText("长期");
                    tv_select_business_term.setClickable(false);
                }else {
                    cb_forever.setChecked(false);
                    if (childBean.licenceStartDate != null && !childBean.licenceStartDate.isEmpty()) {
                        tv_select_business_term.setText(childBean.licenceStartDate + "/" + childBean.licenceEndDate);
                    }else {
                        tv_select_business_term.setText("");
                    }

                    licenceEndlessFlag = "0";
                    tv_select_business_term.setClickable(true);
                }
            }else {
                childBean = new FlashLocalAuditBean.ChildBean();
            }

        }else {
            localAuditBean = new FlashLocalAuditBean();
            childBean = new FlashLocalAuditBean.ChildBean();
        }

        // Sets the button state from the restored inputs; in the fresh-draft branches no watcher
        // has run yet.
        canNextStep();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        super.onEvent(messageEvent);

        // Replaces the draft when another screen broadcasts its saved state, and an empty payload
        // keeps the current one; the fields on screen are not refreshed here.
        if (messageEvent.getType().equals("保存本地认证-flash1")) {
            String localAuditJson = messageEvent.getContect();
            if (localAuditJson != null && !localAuditJson.isEmpty()) {
                localAuditBean = gson.fromJson(localAuditJson,FlashLocalAuditBean.class);
                childBean = localAuditBean.childBean;
            }
        }
        // This step asks step one to close as well, then finishes itself.
        if (messageEvent.getType().equals("关闭第二步-flash")) {
            EventBus.getDefault().post(new MessageEvent("关闭第一步-flash",""));
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Writes the edited child back and broadcasts the whole draft as JSON to subscribers of
        // 保存本地认证-flash, whether the screen closes by back, by finish or by the close event.
        localAuditBean.childBean = childBean;
        String localAuditJson = gson.toJson(localAuditBean);
        EventBus.getDefault().post(new MessageEvent("保存本地认证-flash",localAuditJson));
        super.onDestroy();
    }

    @OnClick({R.id.rlBack,R.id.iv_license,R.id.iv_clear_license,R.id.iv_clear_unify_code,
            R.id.tv_select_create_date,R.id.tv_select_business_term,R.id.tv_next,R.id.tv_search_license,R.id.right_btn,
            R.id.ll_forever})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_next:
                // Stops a quick second tap from starting step 3 twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Serializes the current draft, child included, so step 3 gets everything entered
                // so far along with the same intent extras.
                localAuditBean.childBean = childBean;
                String localAuditJson = gson.toJson(localAuditBean);

                startActivity(new Intent(context, FlashApplyInStep3Activity.class)
                        .putExtra("showType",showType)
                        .putExtra("taskType",taskType)
                        .putExtra("title",title)
                        .putExtra("id",id)
                        .putExtra("companyId",companyId)
                        .putExtra("auditId",auditId)
                        .putExtra("type",type)
                        .putExtra("localAudit",localAuditJson));
                break;
            case R.id.right_btn:
                CommonUtil.contactService(context);
                break;
            case R.id.iv_license:
                hideSoftKeyboard();
                // With an image present, a tap previews it; otherwise it starts the picker after
                // permission checks.
                if (isSelectLicense) {
                    previewImage("license");
                }else {
                    // On Android 11 and later without all-files access, the flow stops at
                    // RequestPermission.request, and the user must tap again once it is granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                        RequestPermission.request(this);
                    } else {
                        // permissionBefore with code 4 calls back either apply, which asks for
                        // storage and camera permissions, or ok, which picks at once; CommonUtil
                        // decides which.
                        CommonUtil.permissionBefore(this, "4", new CommonUtil.PermissionApply() {
                            @Override
                            public void apply() {
                                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                                        "android.permission.CAMERA"), new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        // Dismisses CommonUtil's dialog before the gallery opens.
                                        CommonUtil.dissmissDialog();
                                        selectImage("license");
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(FlashApplyInStep2Activity.this, refusedPermissions, "4");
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
            case R.id.tv_search_license:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showTipDialog("license");
                break;
            case R.id.iv_clear_license:
                hideSoftKeyboard();
                // Resets every trace of the image, including the saved JSON, so the next button
                // disables again.
                isSelectLicense = false;
                licenseSelect = null;
                iv_clear_license.setVisibility(View.GONE);
                iv_license.setImageResource(R.mipmap.icon_new_upload_license);
                childBean.licenseImgUrl = null;
                canNextStep();
                break;
            case R.id.iv_clear_unify_code:
                // Clearing fires the watcher, which hides this icon, empties creditCode and
                // disables next.
                edt_unify_code.setText("");
                break;
            case R.id.tv_select_business_term:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                hideSoftKeyboard();
                showSelectRangeDate();
                break;
            case R.id.tv_select_create_date:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                hideSoftKeyboard();
                showSelectDate();
                break;
            case R.id.ll_forever:
                hideSoftKeyboard();
                // Turning long-term off blanks the term so a new range must be picked; turning it
                // on blanks the saved start and end dates and shows 长期, which counts as filled in
                // canNextStep.
                if (cb_forever.isChecked()) {
                    cb_forever.setChecked(false);
                    tv_select_business_term.setText("");
                    licenceEndlessFlag = "0";
                    childBean.licenceEndlessFlag = "0";
                    tv_select_business_term.setClickable(true);
                }else {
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
        }
    }

    /**
     * Shows a full-width example image for the given kind; the parameter shadows the selectType
     * field, so it does not affect upload routing.
     */
    private void showTipDialog(String selectType) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.image_example_dialog)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(FlashApplyInStep2Activity.this,1f)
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
                                // tDialog is assigned before show, so it is set by the time the
                                // close icon can be tapped.
                                tDialog.dismiss();
                            }
                        });
                    }
                }).create();
        tDialog.show();
    }

    private void initEdit() {
        edt_unify_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while there is text.
                if (edt_unify_code.getText().toString().isEmpty()) {
                    iv_clear_unify_code.setVisibility(View.GONE);
                } else {
                    iv_clear_unify_code.setVisibility(View.VISIBLE);
                }
                // Each edit goes straight into the draft, so onDestroy and next always see the
                // latest text.
                childBean.creditCode = edt_unify_code.getText().toString();
                canNextStep();
            }
        });

        edt_range.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                childBean.licenceScope = edt_range.getText().toString();
                canNextStep();
            }
        });
    }

    /**
     * @param imageType "license","business_license"
     */
    private void previewImage(String imageType) {
        // Builds a one-item list, or an empty one when nothing is selected for that kind.
        urls.clear();
        if (imageType.equals("license")) {
            if (licenseSelect != null) {
                urls.add(licenseSelect.url);
            }
        } else if (imageType.equals("business_license")) {
            if (businessLicenseSelect != null) {
                urls.add(businessLicenseSelect.url);
            }
        }

        // Posted sticky so ShowImageActivity can still receive it after it starts; position 0
        // opens the only image.
        EventBus.getDefault().postSticky(new ImageEvent("showImage", "", urls));
        startActivity(new Intent(context, ShowImageActivity.class).putExtra("position", 0));
    }

    /**
     * 单选弹窗
     */
    private void selectImage(String selectType) {
        // Remembers the kind for onActivityResult, because the gallery result does not carry it.
        this.selectType = selectType;

        // Single image, camera allowed, compression on with minimumCompressSize as its threshold;
        // request code 188 is matched in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .minVideoSelectNum(0)
                .isWebp(false)
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .compress(true)// 是否压缩
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .previewVideo(true)
                .isWithVideoImage(true)
                .minimumCompressSize(100)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {//取消选择时不处理
            return;
        }

        // 188 is the request code used by selectImage; the selectType field then chooses the slot.
        if (requestCode == 188) {
            if (selectType.equals("license")) {
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                uploadImage(list, "license");
            } else if (selectType.equals("business_license")) {
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                uploadImage(list, "business_license");
            }
        }
    }

    /**
     * @param localMedia
     * @param type       "license","business_license"
     */
    private void uploadImage(List<LocalMedia> localMedia, String type) {

        // Shows the progress dialog that both upload callbacks dismiss.
        showDialog();

        List<String> imgsIBeanList = new ArrayList<>();

        // One local path per item: the compressed file when its path is non-empty; otherwise, for
        // a path containing content, the Android Q copy if present, else the real path; any other
        // path is used as is. For example, an empty compressPath, a path containing content and a
        // null androidQToPath give getRealPath().
        for (int i = 0; i < localMedia.size(); i++) {
            if (localMedia.get(i).getCompressPath() != null) {
                if (!localMedia.get(i).getCompressPath().equals("")) {
                    imgsIBeanList.add(localMedia.get(i).getCompressPath());
                } else {
                    if (localMedia.get(i).getPath().contains("content")) {
                        if (localMedia.get(i).getAndroidQToPath() != null) {
                            imgsIBeanList.add(localMedia.get(i).getAndroidQToPath());
                        } else {
                            imgsIBeanList.add(localMedia.get(i).getRealPath());
                        }
                    } else {
                        imgsIBeanList.add(localMedia.get(i).getPath());
                    }
                }
            } else {
                // Same fallback as above when there is no compressed path at all.
                if (localMedia.get(i).getPath().contains("content")) {
                    if (localMedia.get(i).getAndroidQToPath() != null) {
                        imgsIBeanList.add(localMedia.get(i).getAndroidQToPath());
                    } else {
                        imgsIBeanList.add(localMedia.get(i).getRealPath());
                    }
                } else {
                    imgsIBeanList.add(localMedia.get(i).getPath());
                }
            }
        }

        List<File> files = new ArrayList<>();

        for (int i = 0; i < imgsIBeanList.size(); i++) {
            files.add(new File(imgsIBeanList.get(i)));
        }

        // Uploads all files in one request; with the single-select picker the list holds one file.
        RetrofitManager.postStreamList(Constant.NEWFILEUPLOAD, files, UploadResultBean.class, new RetrofitManager.AbstractResultHandler<UploadResultBean>(context) {
            @Override
            public void onResult(UploadResultBean result) {
                dissDialog();
                // Code 1 is success; the first returned ImageBean becomes the licence, and its
                // JSON is saved so initLoad can restore it later.
                if (result.code == 1) {
                    if ("license".equals(type)) {
                        licenseSelect = result.data.get(0);
                        // Uses the selectType field rather than the type parameter; both are
                        // license on this path.
                        showSelectImage(selectType, licenseSelect);
                        isSelectLicense = true;
                        iv_clear_license.setVisibility(View.VISIBLE);

                        childBean.licenseImgUrl = gson.toJson(licenseSelect);
                    }
                } else {
                    ToastUtils.show(context, result.msg);
                }
                // Rechecked on both branches, since a failing code leaves any earlier selection in
                // place.
                canNextStep();
            }

            @Override
            public void onAfterFailure() {
                // On a failed request only the dialog closes, and any earlier selection remains.
                dissDialog();
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    /**
     * @param imageType "license"
     * @param bean
     */
    private void showSelectImage(String imageType, ImageBean bean) {
        if (bean != null) {
            if (imageType.equals("license")) {
                // The tile shows preimage, while previewImage uses url.
                Glide.with(context).load(bean.preimage).into(iv_license);
            }
        }
    }

    /**
     * 营业执照成立日期
     */
    private void showSelectDate() {
        // onTimeSelect stays empty because the custom tv_confirm button below commits the date.
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // Fires on every wheel change, keeping the label and createDate on the visible
                // date.
                tv_select_date.setText(getDate(date));
                createDate = getTime(date);
            }
        }).setLayoutRes(R.layout.pickerview_custom_lunar_one, new CustomListener() {
            @Override
            public void customLayout(View v) {
                LinearLayout ll_height = v.findViewById(R.id.ll_height);
                // When isShowNav is set, the spacer is shown and given navHeight as its height;
                // otherwise it is hidden.
                if (isShowNav) {
                    ll_height.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_height.getLayoutParams(); //取控件当前的布局参数
                    linearParams.height = navHeight;
                }else {
                    ll_height.setVisibility(View.GONE);
                }
                tv_select_date = v.findViewById(R.id.tv_select_date);
                // Starts at today, so confirming without scrolling records today's date.
                tv_select_date.setText(getDate(new Date()));
                createDate = getTime(new Date());

                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_confirm);
                final TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);

                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only confirm commits the date to the screen and the draft; cancel leaves
                        // both as they were.
                        tv_select_create_date.setText(createDate);
                        childBean.licenceFoundDate = createDate;
                        pvCustomTime.dismiss();
                        canNextStep();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pvCustomTime.dismiss();
                    }
                });

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "月", "日", "时", "", "")
                .isCenterLabel(true)
                .setDividerColor(Color.TRANSPARENT)
                .build();
        pvCustomTime.show();
    }

    /**
     * 日期范围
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
                // The one wheel edits whichever end is active; switching tabs does not move the
                // wheel, so the other end keeps its last value.
                if (selectStart) {
                    start = date;
                    tv_select_start_date.setText(getDate(date));
                    startDate = getTime(date);
                }else {
                    end = date;
                    tv_select_end_date.setText(getDate(date));
                    endDate = getTime(date);
                }
            }
        }).setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
            @Override
            public void customLayout(View v) {
                LinearLayout ll_start = v.findViewById(R.id.ll_start);

                LinearLayout ll_height = v.findViewById(R.id.ll_height);
                if (isShowNav) {
                    ll_height.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_height.getLayoutParams(); //取控件当前的布局参数
                    linearParams.height = navHeight;
                }else {
                    ll_height.setVisibility(View.GONE);
                }

                tv_start = v.findViewById(R.id.tv_start);
                tv_select_start_date = v.findViewById(R.id.tv_select_start_date);

                LinearLayout ll_end = v.findViewById(R.id.ll_end);
                tv_end = v.findViewById(R.id.tv_end);
                tv_select_end_date = v.findViewById(R.id.tv_select_end_date);

                TextView tv_confirm = v.findViewById(R.id.tv_confirm);

                // The tabs only switch selectStart and swap the highlight colours; they change no
                // date.
                ll_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectStart = true;

                        tv_start.setTextColor(getResources().getColor(R.color.white));
                        tv_start.setBackgroundResource(R.drawable.bg_color_ff5000_18);
                        tv_select_start_date.setTextColor(getResources().getColor(R.color.color_FF5000));

                        tv_end.setTextColor(getResources().getColor(R.color.color_333333));
                        tv_end.setBackgroundResource(R.drawable.bg_color_white_18);
                        tv_select_end_date.setTextColor(getResources().getColor(R.color.color_666666));
                    }
                });
                ll_end.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectStart = false;

                        tv_start.setTextColor(getResources().getColor(R.color.color_333333));
                        tv_start.setBackgroundResource(R.drawable.bg_color_white_18);
                        tv_select_start_date.setTextColor(getResources().getColor(R.color.color_666666));

                        tv_end.setTextColor(getResources().getColor(R.color.white));
                        tv_end.setBackgroundResource(R.drawable.bg_color_ff5000_18);
                        tv_select_end_date.setTextColor(getResources().getColor(R.color.color_FF5000));

                    }
                });
                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both labels must no longer read 请选择; in this code, only the wheel
                        // listener writes them.
                        if (tv_select_start_date.getText().toString().equals("请选择") || tv_select_end_date.getText().toString().equals("请选择")) {
                            ToastUtils.show(context,"请选择时间");
                        }else {
                            // End must be strictly after start, so equal Dates are rejected with a
                            // toast and the picker stays open.
                            if (end.after(start)) {
                                // Only a valid range reaches the draft and the term text.
                                childBean.licenceStartDate = startDate;
                                childBean.licenceEndDate = endDate;
                                tv_select_business_term.setText(startDate + "/" + endDate);
                                canNextStep();
                                pvCustomTime.dismiss();
                            }else {
                                ToastUtils.show(context,"请选择正确的时间");
                            }
                        }

                    }
                });

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(Color.TRANSPARENT)
                .build();
        pvCustomTime.show();

    }

    /**
     * Both helpers format to yyyy-MM-dd with the default locale and time zone, using a new
     * formatter on each call.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private String getDate(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Starts from disabled and returns at the first empty input, so the button enables only when a
     * licence image, credit code, scope, founding date and business term are all present; 长期
     * counts as a term.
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
        tv_next.setEnabled(true);
        tv_next.setBackgroundResource(R.mipmap.finish_bg);
    }
}
