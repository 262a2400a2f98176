/*
 * Collects a company's qualification details into one record (parentBean): name, region, address,
 * licence image, credit code, business scope, founding date, business term, and the legal
 * representative's ID photos, name and number. initLoad reads the intent extras, and `type` picks
 * both the button label and what the save button does. getAddressData loads the region tree first,
 * then, for the modes that edit an earlier record, fetches that record and showDisplay fills the
 * form from it. Text watchers, pickers, dialogs and upload callbacks write into parentBean and
 * call canNextStep, which enables the button only when all required views hold values. Saving
 * either forwards the record as JSON to ApplyInActivity or posts it to the server through
 * updateParentExtra or upgrade.
 */
package com.milelix.junbanshanghu.module.trade.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.home.bean.PinyinComparatorAddress3;
import com.milelix.junbanshanghu.module.trade.adapter.OpenAddressAdapter;
import com.milelix.junbanshanghu.module.trade.adapter.OpenAddressAdapter1;
import com.milelix.junbanshanghu.module.trade.adapter.OpenAddressAdapter2;
import com.milelix.junbanshanghu.module.trade.bean.AuthDataBean;
import com.milelix.junbanshanghu.module.trade.bean.CompanyDetailBean;
import com.milelix.junbanshanghu.module.trade.bean.LocalAuditBean;
import com.milelix.junbanshanghu.module.trade.bean.QueryTreeOpenAreaBean;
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
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 企业信息
 */
public class EnterpriseInfoActivity extends BaseActivity {

    /**
     * Save or next-step button. initLoad sets its label from `type`, and canNextStep is the only
     * place that enables it, after every required field passes its check.
     */
    @BindView(R.id.tv_save)
    TextView tv_save;
    /**
     * Shows the `title` extra when one was passed, and the fixed text 企业信息 otherwise.
     */
    @BindView(R.id.title)
    TextView tvTitle;
    /**
     * Its watcher copies each edit into parentBean.companyName and shows or hides
     * iv_clear_enterprise_name depending on whether the text is empty.
     */
    @BindView(R.id.et_enterprise_name)
    EditText et_enterprise_name;
    @BindView(R.id.iv_clear_enterprise_name)
    ImageView iv_clear_enterprise_name;
    @BindView(R.id.iv_clear_license)
    ImageView iv_clear_license;
    @BindView(R.id.tv_enterprise_address)
    TextView tv_enterprise_address;
    /**
     * Credit-code input. Its watcher mirrors the text into parentBean.creditCode, and
     * iv_clear_unify_code is visible only while the text is non-empty.
     */
    @BindView(R.id.edt_unify_code)
    EditText edt_unify_code;
    @BindView(R.id.edt_range)
    EditText edt_range;
    /**
     * Frame shown once a back-side card image is present. Every place that changes it also flips
     * ll_select_after_card the other way, so the picker row and the image swap places.
     */
    @BindView(R.id.rl_select_after_card)
    RelativeLayout rl_select_after_card;
    @BindView(R.id.edt_tv_admin_name)
    EditText edt_tv_admin_name;
    @BindView(R.id.edt_tv_admin_card)
    EditText edt_tv_admin_card;
    @BindView(R.id.iv_clear_unify_code)
    ImageView iv_clear_unify_code;
    @BindView(R.id.iv_before_card)
    ImageView iv_before_card;
    @BindView(R.id.iv_after_card)
    ImageView iv_after_card;
    /**
     * Same pairing as the back side: shown after a front-side image is uploaded or restored,
     * hidden by iv_clear_before_card, always toggled opposite ll_select_before_card.
     */
    @BindView(R.id.rl_select_before_card)
    RelativeLayout rl_select_before_card;
    /**
     * Shows the founding date chosen in showSelectDate or restored by showDisplay. canNextStep
     * reads this view's text, not parentBean.licenceFoundDate.
     */
    @BindView(R.id.tv_select_create_date)
    TextView tv_select_create_date;
    /**
     * Shows either a start/end range or 长期 when the long-term box is ticked. It is made
     * unclickable while 长期 is shown, so the range picker cannot be opened then.
     */
    @BindView(R.id.tv_select_business_term)
    TextView tv_select_business_term;
    @BindView(R.id.ll_select_before_card)
    LinearLayout ll_select_before_card;
    @BindView(R.id.ll_select_after_card)
    LinearLayout ll_select_after_card;
    @BindView(R.id.iv_license)
    ImageView iv_license;
    @BindView(R.id.tv_enterprise_area)
    TextView tv_enterprise_area;
    /**
     * Step header, visible only in the addShopFirst and 重新认证 modes, where saving moves on to
     * ApplyInActivity instead of submitting.
     */
    @BindView(R.id.ll_step_parent)
    LinearLayout ll_step_parent;
    @BindView(R.id.iv_clear_before_card)
    ImageView iv_clear_before_card;
    @BindView(R.id.iv_clear_after_card)
    ImageView iv_clear_after_card;
    /**
     * The box cannot be clicked directly; initView disables it and the ll_forever case in onClick
     * toggles it, so the flag fields and the term text change together.
     */
    @BindView(R.id.cb_forever)
    CheckBox cb_forever;
    @BindView(R.id.right_btn)
    TextView right_btn;


    /**
     * Intent extras read in initLoad. `type` is compared against fixed strings throughout to
     * choose the mode. `companyId` is used only by upgrade in the default mode, and `id` and
     * `auditId` are only forwarded for 重新认证.
     */
    private String companyId, id, auditId, showType, title, type;
    /**
     * Must be set before the picker opens, because onActivityResult has no other way to know which
     * of license, before or after the returned picture belongs to.
     */
    private String selectType = "";//上次点击选择的图片类型
    /**
     * Reused for every preview. previewImage clears it first, so it holds at most one URL.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * Uploaded image records for the three slots. Their url feeds the full-screen preview, and
     * their JSON form is what parentBean stores.
     */
    private ImageBean licenseSelect = null;
    private ImageBean beforeSelect = null;
    private ImageBean afterSelect = null;
    /**
     * Whether each slot currently holds an image. Uploads and showDisplay set them, the clear
     * buttons reset them, and canNextStep requires all three.
     */
    private boolean isSelectLicense = false, isSelectBefore = false, isSelectAfter = false;
    private String licenceEndlessFlag = "0";  //经营期限是否长期有效 1是 0否
    /**
     * Serialized with Gson and handed to ApplyInActivity. Its parentBean is attached only at the
     * moment tv_save is clicked. The 保存本地认证0 event can replace the whole object beforehand.
     */
    private LocalAuditBean localAuditBean;
    /**
     * The single record every input writes into. It is forwarded inside localAuditBean, sent whole
     * as auditInputDTO, or flattened field by field in upgrade.
     */
    private LocalAuditBean.ParentBean parentBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_info;
    }

    /**
     * Locks cb_forever so its state changes only through the ll_forever row, which also updates
     * the flags and the term text.
     */
    @Override
    public void initView() {
        right_btn.setText("联系客服");
        cb_forever.setChecked(false);//默认不选中
        cb_forever.setClickable(false);//禁用点击
    }

    @Override
    public void initLoad() {
        // Both beans are created before anything else, so watchers and network callbacks that fire
        // later always have a record to write into.
        localAuditBean = new LocalAuditBean();
        parentBean = new LocalAuditBean.ParentBean();
        companyId = getIntent().getStringExtra("companyId");
        id = getIntent().getStringExtra("id");
        auditId = getIntent().getStringExtra("auditId");
        showType = getIntent().getStringExtra("showType");
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");

        // A missing title extra falls back to the fixed heading.
        if (title != null) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText("企业信息");
        }

        // addShopFirst and 重新认证 forward to ApplyInActivity with the step header shown. The two
        // change modes submit through updateParentExtra. Every other type saves through upgrade.
        // Only addShopFirst prefills from getEnterpriseInfo; 重新认证 is filled from
        // getParentCompanyExtra after the region tree loads.
        if ("addShopFirst".equals(type) || "重新认证".equals(type)) {
            if ("addShopFirst".equals(type)) {//进入重新认证不用去调用接口获取 ，需要拿到本地的数据
                getEnterpriseInfo();
            }
            tv_save.setText("下一步");
            ll_step_parent.setVisibility(View.VISIBLE);
        } else if ("资质变更".equals(type) || "重新资质变更".equals(type)) {
            tv_save.setText("提交资质变更");
            ll_step_parent.setVisibility(View.GONE);
        } else {
            tv_save.setText("保存");
            ll_step_parent.setVisibility(View.GONE);
        }

        // Watchers are attached before the region tree and any earlier record are requested. The
        // final canNextStep puts the empty form's button into its disabled look, since the name
        // check fails first.
        initEdit();
        getAddressData();
        canNextStep();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Single click dispatcher for every bound view. Several cases return early on
     * DoubleUtils.isFastDoubleClick, so a quick second tap does nothing.
     */
    @OnClick({R.id.rlBack, R.id.tv_enterprise_address, R.id.ll_select_after_card, R.id.tv_select_create_date, R.id.iv_clear_unify_code,
            R.id.iv_license, R.id.tv_search_license, R.id.ll_select_before_card, R.id.tv_select_business_term, R.id.tv_enterprise_area,
            R.id.tv_save, R.id.iv_clear_enterprise_name, R.id.ll_forever, R.id.iv_before_card, R.id.iv_after_card, R.id.iv_clear_before_card,
            R.id.iv_clear_after_card, R.id.iv_clear_license, R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.iv_clear_enterprise_name:
                // The watcher on et_enterprise_name reacts to this setText as well, writing the
                // empty name into parentBean and rerunning canNextStep.
                iv_clear_enterprise_name.setVisibility(View.GONE);
                et_enterprise_name.setText("");
                break;
            case R.id.tv_search_license:
                // A fast repeat tap is ignored so the example dialog is not stacked twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showTipDialog("license");
                break;
            case R.id.iv_clear_license:
                // Every trace of the licence is reset: the flag, the record, the JSON in
                // parentBean and the image, which returns to the upload placeholder. canNextStep
                // then disables the button.
                isSelectLicense = false;
                licenseSelect = null;
                iv_clear_license.setVisibility(View.GONE);
                iv_license.setImageResource(R.mipmap.icon_new_upload_license);
                parentBean.licenseImgUrl = null;
                canNextStep();
                break;
            case R.id.tv_save:
                // The double-tap guard keeps one tap from opening ApplyInActivity twice or posting
                // the submission twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // addShopFirst sends nothing to the server. parentBean is attached at this point
                // so the JSON snapshot carries the latest edits, and showType, title and type
                // travel along for the next screen.
                if ("addShopFirst".equals(type)) {
                    localAuditBean.parentBean = parentBean;
                    startActivity(new Intent(context, ApplyInActivity.class).putExtra("localAudit", new Gson().toJson(localAuditBean)).putExtra("showType", showType).
                            putExtra("title", title).putExtra("type", type));
                } else if ("重新认证".equals(type)) {
                    localAuditBean.parentBean = parentBean;
                    // 重新认证 also forwards id and auditId from the intent, plus the companyId stored
                    // in preferences rather than the one passed in the intent.
                    String reauthCompanyId = SpUtils.getString(context, "companyId", "");
                    startActivity(new Intent(context, ApplyInActivity.class).putExtra("localAudit", new Gson().toJson(localAuditBean)).putExtra("showType", showType).
                            putExtra("title", title).putExtra("type", type).putExtra("id", id).putExtra("auditId", auditId).putExtra("companyId", reauthCompanyId));
                } else if ("资质变更".equals(type) || "重新资质变更".equals(type)) {
                    // Both change modes submit the whole record and, on success, move to the
                    // change-status screen.
                    updateParentExtra();
                } else {
                    // Any other type posts the flattened fields and returns a success result to
                    // the caller.
                    upgrade();
                }
                break;
            case R.id.ll_select_before_card://选择身份证"人像面"
                hideSoftKeyboard();
                // On API 30 and later, without all-files access, RequestPermission.request runs
                // and the click ends there; the user taps again after granting. Otherwise the
                // apply path requests storage and camera and picks only if all are granted, while
                // the ok path picks at once.
                if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
                    RequestPermission.request(this);
                    return;
                } else {
                    CommonUtil.permissionBefore(EnterpriseInfoActivity.this, "4", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                                    new CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                            CommonUtil.dissmissDialog();
                                            selectImage("before");
                                        }

                                        @Override
                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                            CommonUtil.refusePermission(EnterpriseInfoActivity.this, refusedPermissions, "4");
                                        }
                                    });
                        }

                        @Override
                        public void ok() {
                            selectImage("before");
                        }
                    });
                }
                break;
            // Same permission flow as the front side, but the chosen picture goes to the after
            // slot.
            case R.id.ll_select_after_card:
                hideSoftKeyboard();
                if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
                    RequestPermission.request(this);
                    return;
                } else {
                    CommonUtil.permissionBefore(EnterpriseInfoActivity.this, "4", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                                    new CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                            CommonUtil.dissmissDialog();
                                            selectImage("after");
                                        }

                                        @Override
                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                            CommonUtil.refusePermission(EnterpriseInfoActivity.this, refusedPermissions, "4");
                                        }
                                    });
                        }

                        @Override
                        public void ok() {
                            selectImage("after");
                        }
                    });
                }
                break;
            case R.id.ll_forever://长期有效点击事件
                hideSoftKeyboard();
                // Unticking clears the term text, so canNextStep fails until a new range is
                // picked. Ticking blanks both dates in parentBean and shows 长期, which counts as a
                // filled term. Both flag fields are set to the same value.
                if (cb_forever.isChecked()) {
                    cb_forever.setChecked(false);
                    tv_select_business_term.setText("");
                    licenceEndlessFlag = "0";
                    parentBean.licenceEndlessFlag = "0";
                    tv_select_business_term.setClickable(true);
                } else {
                    cb_forever.setChecked(true);
                    parentBean.licenceStartDate = "";
                    parentBean.licenceEndDate = "";
                    licenceEndlessFlag = "1";
                    parentBean.licenceEndlessFlag = "1";
                    tv_select_business_term.setText("长期");
                    tv_select_business_term.setClickable(false);
                }
                canNextStep();
                break;
            case R.id.tv_enterprise_address:
                // The location permissions are requested before DetailedAddressLocationActivity
                // opens under request code 201. Its address, lat and lon extras are read back in
                // onActivityResult.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                CommonUtil.permissionBefore(EnterpriseInfoActivity.this, "5", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        hideSoftKeyboard();
                                        CommonUtil.dissmissDialog();
                                        startActivityForResult(new Intent(context, DetailedAddressLocationActivity.class).putExtra("type", "enterprise"), 201);
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(EnterpriseInfoActivity.this, refusedPermissions, "5");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        startActivityForResult(new Intent(context, DetailedAddressLocationActivity.class).putExtra("type", "enterprise"), 201);
                    }
                });
                break;
            case R.id.tv_enterprise_area:
                // Guarded against double taps so the region dialog is not built twice over the
                // shared tDialog field.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                selectArea();
                break;
            case R.id.tv_select_business_term:
                // The keyboard is hidden first so it does not cover the bottom picker.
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
            case R.id.iv_clear_before_card:
                // Resetting the front card swaps the frame for the picker row, drops the record
                // and its JSON in parentBean, and rechecks the button.
                rl_select_before_card.setVisibility(View.GONE);
                ll_select_before_card.setVisibility(View.VISIBLE);
                isSelectBefore = false;
                beforeSelect = null;
                parentBean.legalCardUpImgUrl = null;
                canNextStep();
                break;
            case R.id.iv_clear_after_card:
                // Mirror of the front-card reset for the back side. The order of the steps does
                // not matter, since canNextStep runs last.
                afterSelect = null;
                rl_select_after_card.setVisibility(View.GONE);
                ll_select_after_card.setVisibility(View.VISIBLE);
                isSelectAfter = false;
                parentBean.legalCardDownImgUrl = null;
                canNextStep();
                break;
            case R.id.iv_before_card:
                // Card images are previewed from the stored record's url; see previewImage for an
                // empty slot.
                hideSoftKeyboard();
                previewImage("before");
                break;
            case R.id.iv_after_card:
                hideSoftKeyboard();
                previewImage("after");
                break;
            case R.id.iv_license:
                hideSoftKeyboard();
                // Once a licence is uploaded a tap previews it. Before that it runs the same
                // permission flow as the card slots and opens the picker for the license slot.
                if (isSelectLicense) {
                    previewImage("license");
                } else {
                    if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
                        RequestPermission.request(this);
                        return;
                    } else {
                        CommonUtil.permissionBefore(EnterpriseInfoActivity.this, "4", new CommonUtil.PermissionApply() {
                            @Override
                            public void apply() {
                                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                                        new CheckRequestPermissionsListener() {
                                            @Override
                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                CommonUtil.dissmissDialog();
                                                selectImage("license");
                                            }

                                            @Override
                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                CommonUtil.refusePermission(EnterpriseInfoActivity.this, refusedPermissions, "4");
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
            case R.id.right_btn://联系客服
                CommonUtil.contactService(context);
                break;
            case R.id.iv_clear_unify_code:
                // Clearing the code fires its watcher, which hides iv_clear_unify_code and stores
                // the empty code.
                edt_unify_code.setText("");
                break;
        }
    }

    /**
     * Shared by the example dialog and the area dialog. Dismiss calls inside their listeners act
     * on whichever dialog was built most recently.
     */
    private TDialog tDialog;

    /**
     * 示例
     */
    private void showTipDialog(String selectType) {
        // Centered full-width dialog with a sample image. Only the license value swaps in the
        // licence sample; other values keep the layout's image. Touching outside does not close
        // it, so the close icon is the way out.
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
                        }
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                    }
                }).create();
        tDialog.show();
    }

    /**
     * 预览图片
     *
     * @param imageType 种类
     */
    private void previewImage(String imageType) {
        // Only the requested slot's URL is put in the list. If that slot has no record, an empty
        // list is still posted and ShowImageActivity still opens. The event is sticky, so it is
        // posted before the activity starts and is still held once that activity subscribes.
        urls.clear();
        if (imageType.equals("license")) {
            if (licenseSelect != null) {
                urls.add(licenseSelect.url);
            }
        } else if (imageType.equals("before")) {
            if (beforeSelect != null) {
                urls.add(beforeSelect.url);
            }
        } else if (imageType.equals("after")) {
            if (afterSelect != null) {
                urls.add(afterSelect.url);
            }
        }
        EventBus.getDefault().postSticky(new ImageEvent("showImage", "", urls));
        startActivity(new Intent(context, ShowImageActivity.class).putExtra("position", 0));
    }

    /**
     * 选择图片
     *
     * @param selectType 类型
     */
    private void selectImage(String selectType) {
        // Remembered here because the picker answers later through onActivityResult. The options
        // below request one image only, with camera shortcut and compression enabled.
        this.selectType = selectType;
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())     //图片
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)                            //单选
                .minSelectNum(0)                            //最小选择数
                .imageSpanCount(3)                          //每行数量
                .selectionMode(PictureConfig.SINGLE)        //PictureConfig.MULTIPLE多选  或者 单选 PictureConfig.SINGLE
                .minVideoSelectNum(0)                       //视频最小选择数推荐配合selectionMode使用
                .isWebp(false)                              //图片列表支持webp图片
                .previewImage(true)                         //是否可预览图片
                .isCamera(true)                             //是否显示拍照按钮
                .compress(true)                             //是否压缩
                .isZoomAnim(true)                           //图片列表点击缩放效果 默认true
                .compress(true)                             //是否压缩
                .synOrAsy(true)                             //同步true或异步false压缩 默认同步
                .previewVideo(true)                         //是否可预览视频
                .isWithVideoImage(true)                     //图片和视频是否可以同选
                .minimumCompressSize(100)                   //小于多少kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Each watcher mirrors its field into parentBean on every edit and reruns canNextStep.
     * Programmatic setText, from showDisplay, getEnterpriseInfo or the clear buttons, goes through
     * the same path, so views and parentBean stay in step.
     */
    private void initEdit() {
        et_enterprise_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while there is text to clear.
                if (et_enterprise_name.getText().toString().isEmpty()) {
                    iv_clear_enterprise_name.setVisibility(View.GONE);
                } else {
                    iv_clear_enterprise_name.setVisibility(View.VISIBLE);
                }
                parentBean.companyName = et_enterprise_name.getText().toString();
                canNextStep();
            }
        });

        edt_unify_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edt_unify_code.getText().toString().isEmpty()) {
                    iv_clear_unify_code.setVisibility(View.GONE);
                } else {
                    iv_clear_unify_code.setVisibility(View.VISIBLE);
                }
                // The credit code is stored untrimmed. canNextStep only checks that the view is
                // non-empty.
                parentBean.creditCode = edt_unify_code.getText().toString();
                canNextStep();
            }
        });

        edt_range.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Scope has no clear icon, so its watcher only mirrors the text and rechecks.
                parentBean.licenceScope = edt_range.getText().toString();
                canNextStep();
            }
        });

        edt_tv_admin_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The legal name is stored as typed, and an empty name keeps the button disabled.
                parentBean.legalName = edt_tv_admin_name.getText().toString();
                canNextStep();
            }
        });

        edt_tv_admin_card.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The number is stored untrimmed, but canNextStep also demands exactly 18
                // characters after trimming before enabling the button.
                parentBean.legalCardNo = edt_tv_admin_card.getText().toString();
                canNextStep();
            }
        });
    }

    /**
     * 选择区
     */
    private void selectArea() {
        // Bottom sheet with a three-level drill-down over the region tree. Picking a province
        // fills list1, picking a city fills list2, and picking a district writes the area label
        // and closes the sheet. Three adapters share one RecyclerView and are swapped as the user
        // moves between levels.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.myaddressadd)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect((Activity) this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView rv = viewHolder.getView(R.id.rv);
                        TextView tvProvince = viewHolder.getView(R.id.tvProvince);
                        TextView tvCityName = viewHolder.getView(R.id.tvCityName);
                        TextView tvAdName = viewHolder.getView(R.id.tvAdName);
                        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                        // The province adapter wraps `list` directly, so it shows whatever
                        // getAddressData has loaded; before the tree arrives the list is empty.
                        OpenAddressAdapter commendAdapterProvince = new OpenAddressAdapter(R.layout.commend_item, list);
                        rv.setAdapter(commendAdapterProvince);

                        // list1 and list2 are activity fields refilled in place by the item
                        // clicks, so these adapters show new contents after notifyDataSetChanged
                        // without being rebuilt.
                        OpenAddressAdapter1 commendAdapterCity = new OpenAddressAdapter1(R.layout.commend_item, list1);

                        OpenAddressAdapter2 commendAdapterAddress = new OpenAddressAdapter2(R.layout.commend_item, list2);

                        // Tapping the province header returns to the first level and hides the
                        // city and district headers, resetting them to 请选择 in the unselected
                        // colour.
                        tvProvince.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvCityName.setVisibility(View.GONE);
                                tvCityName.setText("请选择");
                                tvCityName.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tvAdName.setVisibility(View.GONE);
                                tvAdName.setText("请选择");
                                tvAdName.setTextColor(getResources().getColor(R.color.color_0024E1));
                                rv.setAdapter(commendAdapterProvince);
                                commendAdapterProvince.notifyDataSetChanged();
                            }
                        });

                        // Tapping the city header returns to the city level. list1 still holds the
                        // cities of the province picked last, and the district header is reset.
                        tvCityName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvAdName.setVisibility(View.GONE);
                                tvAdName.setText("请选择");
                                tvAdName.setTextColor(getResources().getColor(R.color.color_0024E1));
                                rv.setAdapter(commendAdapterCity);
                                commendAdapterCity.notifyDataSetChanged();
                            }
                        });

                        commendAdapterProvince.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // For example, tapping index 2 replaces list1 with the children of
                                // list[2], sorted by PinyinComparatorAddress3, and records that
                                // entry's id and name as the pending province. parentBean is not
                                // touched until the dialog closes.
                                list1.clear();
                                list1.addAll(list.get(position).getChildrenList());
                                Collections.sort(list1, new PinyinComparatorAddress3());
                                provinceCode = list.get(position).getId();
                                provinceName = list.get(position).getName();
                                tvProvince.setText(list.get(position).getName());
                                tvProvince.setTextColor(getResources().getColor(R.color.color_3));
                                tvCityName.setVisibility(View.VISIBLE);
                                rv.setAdapter(commendAdapterCity);
                                commendAdapterCity.notifyDataSetChanged();
                            }
                        });

                        commendAdapterCity.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Same pattern one level down: list2 becomes the chosen city's
                                // children, and the city id and name become pending.
                                list2.clear();
                                list2.addAll(list1.get(position).getChildrenList());
                                Collections.sort(list2, new PinyinComparatorAddress3());
                                cityCode = list1.get(position).getId();
                                cityName = list1.get(position).getName();
                                tvCityName.setText(list1.get(position).getName());
                                tvCityName.setTextColor(getResources().getColor(R.color.color_3));
                                tvAdName.setVisibility(View.VISIBLE);
                                rv.setAdapter(commendAdapterAddress);
                                commendAdapterAddress.notifyDataSetChanged();
                            }
                        });

                        commendAdapterAddress.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The area label joins the three header texts with no separator.
                                // Dismissing here triggers the listener below, which copies the
                                // pending codes and names into parentBean.
                                districtCode = list2.get(position).getId();
                                districtName = list2.get(position).getName();
                                tvAdName.setText(list2.get(position).getName());
                                tvAdName.setTextColor(getResources().getColor(R.color.color_3));
                                tv_enterprise_area.setText(tvProvince.getText().toString() + tvCityName.getText().toString() + tvAdName.getText().toString());
                                tDialog.dismiss();
                            }
                        });

                        // The back icon closes the sheet the same way, so the dismiss listener
                        // still runs.
                        viewHolder.getView(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Once a district has been chosen, dismissing the dialog in any way,
                        // including the back button, copies the current codes and names into
                        // parentBean. Otherwise the earlier values are kept.
                        if (districtCode != null && !districtCode.isEmpty()) {
                            parentBean.provinceCode = provinceCode;
                            parentBean.provinceName = provinceName;
                            parentBean.cityCode = cityCode;
                            parentBean.cityName = cityName;
                            parentBean.districtCode = districtCode;
                            parentBean.districtName = districtName;
                        }
                        // Runs on every dismissal, so the button reflects the area label whether
                        // or not anything was copied.
                        canNextStep();
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Pending region choice. The dialog updates these while drilling down, and getEnterpriseInfo
     * seeds them. districtCode starts empty, so the dismiss copy is skipped until a district is
     * picked or seeded.
     */
    private String provinceCode = "", cityCode = "", districtCode = "";//区域
    private String provinceName = "", cityName = "", districtName = "";//区域
    /**
     * Region tree. `list` holds the sorted top level from getAddressData, and list1 and list2 hold
     * the children of the province and city last tapped in the dialog.
     */
    List<QueryTreeOpenAreaBean.Data> list = new ArrayList<>();
    List<QueryTreeOpenAreaBean.Data> list1 = new ArrayList<>();
    List<QueryTreeOpenAreaBean.Data> list2 = new ArrayList<>();

    /**
     * 获取城市
     */
    private void getAddressData() {
        // Posts an empty JSON body to fetch the region tree. The earlier record is requested only
        // after the tree is in `list`, because showDisplay resolves province, city and district
        // names by searching it. A code other than 1 or a failure leaves the form unfilled, with
        // no message.
        Map<String, Object> map = new HashMap<>();
        RetrofitManager.sendPostRequestJson(Constant.GETOPENADDRESS, map, QueryTreeOpenAreaBean.class, new RetrofitManager.AbstractResultHandler<QueryTreeOpenAreaBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(QueryTreeOpenAreaBean msgBean) {
                if (msgBean.getCode() == 1) {
                    list.clear();
                    list.addAll(msgBean.getData());
                    Collections.sort(list, new PinyinComparatorAddress3());
                    // Record source by mode: the change modes and 重新认证 read the last audited
                    // record, 重新申请连锁 reads the rejected parent record, and 申请连锁修改 reads the
                    // pending one. Other types load nothing.
                    if ("资质变更".equals(type) || "重新资质变更".equals(type) || "重新认证".equals(type)) {
                        getParentCompanyExtra();
                    } else if ("重新申请连锁".equals(type)) {//重新申请连锁
                        getAuthInfo("REJECT");
                    } else if ("申请连锁修改".equals(type)) {//申请连锁修改
                        getAuthInfo("PENDING");
                    }
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * 获取连锁下总店企业信息
     */
    private void getAuthInfo(String auditStatus) {
        // Uses companyParentId from preferences with the given auditStatus, REJECT or PENDING as
        // passed by getAddressData. On code 1 the form is filled, otherwise the server message is
        // shown. Both outcomes close the loading dialog.
        showDialog();
        String companyParentId = SpUtils.getString(context, "companyParentId", "");
        RetrofitManager.sendGetRequest(CommonService.getCompanyExtra + "?companyId=" + companyParentId + "&auditStatus=" + auditStatus, CompanyDetailBean.class, new RetrofitManager.AbstractResultHandler<CompanyDetailBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(CompanyDetailBean msgBean) {
                dissDialog();
                if (msgBean.code == 1) {
                    CompanyDetailBean.DataBean bean = msgBean.data;
                    showDisplay(bean);
                } else {
                    ToastUtils.show(context, msgBean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * 获取审核上一条数据
     */
    private void getParentCompanyExtra() {
        // Builds the query by mode. For example, type 重新认证 with stored companyId c1 gives
        // ?companyId=c1&status=REJECT&taskType=. 重新资质变更 asks for the rejected STORE_EXTRA_RENAME
        // task, and 资质变更 for a RESOLVE record. No loading dialog is shown here.
        String companyId = SpUtils.getString(context, "companyId", "");
        String charge;
        if ("重新资质变更".equals(type)) {
            charge = "?companyId=" + companyId + "&status=REJECT&taskType=STORE_EXTRA_RENAME";
        } else if ("重新认证".equals(type)) {
            charge = "?companyId=" + companyId + "&status=REJECT&taskType=";
        } else {
            charge = "?companyId=" + companyId + "&status=RESOLVE&taskType=";
        }

        RetrofitManager.sendGetRequest(CommonService.getParentCompanyExtra + charge, CompanyDetailBean.class, new RetrofitManager.AbstractResultHandler<CompanyDetailBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(CompanyDetailBean msgBean) {
                if (msgBean.code == 1) {
                    CompanyDetailBean.DataBean bean = msgBean.data;
                    showDisplay(bean);
                } else {
                    ToastUtils.show(context, msgBean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * 展示数据
     */
    private void showDisplay(CompanyDetailBean.DataBean bean) {
        // Copies the server record into parentBean, resolves the region names from the loaded
        // tree, then pushes the values into the views. A null record leaves everything unchanged.
        if (bean == null) {
            return;
        }
        parentBean.address = bean.address;
        parentBean.cityCode = bean.cityCode;
        parentBean.companyName = bean.companyName;
        parentBean.creditCode = bean.creditCode;
        parentBean.districtCode = bean.districtCode;
        parentBean.latitude = bean.latitude;
        parentBean.legalCardDownImgUrl = bean.legalCardDownImgUrl;
        parentBean.legalCardNo = bean.legalCardNo;
        parentBean.legalCardUpImgUrl = bean.legalCardUpImgUrl;
        parentBean.legalName = bean.legalName;
        parentBean.licenceEndDate = bean.licenceEndDate;
        parentBean.licenceEndlessFlag = bean.licenceEndlessFlag;
        parentBean.licenceFoundDate = bean.licenceFoundDate;
        parentBean.licenceScope = bean.licenceScope;
        parentBean.licenceStartDate = bean.licenceStartDate;
        parentBean.licenseImgUrl = bean.licenseImgUrl;
        parentBean.longitude = bean.longitude;
        parentBean.provinceCode = bean.provinceCode;

        List<QueryTreeOpenAreaBean.Data> data = new ArrayList<>();//市区数据集
        List<QueryTreeOpenAreaBean.Data> data1 = new ArrayList<>();//区数据集

        // Each level stops at the first id match. If the province code is not found, `data` stays
        // empty and the city and district loops find nothing, so those names keep what parentBean
        // already held.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(parentBean.provinceCode)) {
                parentBean.provinceName = list.get(i).getName();
                data.addAll(list.get(i).getChildrenList());
                break;
            }
        }

        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId().equals(parentBean.cityCode)) {
                parentBean.cityName = data.get(i).getName();
                data1.addAll(data.get(i).getChildrenList());
                break;
            }
        }

        for (int i = 0; i < data1.size(); i++) {
            if (data1.get(i).getId().equals(parentBean.districtCode)) {
                parentBean.districtName = data1.get(i).getName();
                break;
            }
        }

        // These setText calls fire the watchers from initEdit, which write the same values back
        // into parentBean and rerun canNextStep after each field.
        et_enterprise_name.setText(parentBean.companyName);
        tv_enterprise_area.setText(parentBean.provinceName + parentBean.cityName + parentBean.districtName);
        tv_enterprise_address.setText(parentBean.address);

        // Image fields hold the JSON text of an ImageBean, the form uploadImage writes, so they
        // are parsed back before the image is loaded and the slot marked filled.
        if (parentBean.licenseImgUrl != null) {
            licenseSelect = gson.fromJson(parentBean.licenseImgUrl, ImageBean.class);
            showSelectImage("license", licenseSelect);
            isSelectLicense = true;
            iv_clear_license.setVisibility(View.VISIBLE);
        }

        edt_unify_code.setText(parentBean.creditCode);
        edt_range.setText(parentBean.licenceScope);

        // The founding date view has no watcher; canNextStep reads its text directly.
        tv_select_create_date.setText(parentBean.licenceFoundDate);

        // A flag of 1 restores the long-term state exactly as the ll_forever toggle sets it. Any
        // other value, including null, is treated as 0.
        if ("1".equals(parentBean.licenceEndlessFlag)) {
            cb_forever.setChecked(true);
            licenceEndlessFlag = "1";
            tv_select_business_term.setText("长期");
            tv_select_business_term.setClickable(false);
        } else {
            cb_forever.setChecked(false);
            // The range uses the same start/end form the range picker writes. With no start date
            // the term is left empty, so canNextStep keeps the button disabled.
            if (parentBean.licenceStartDate != null && !parentBean.licenceStartDate.isEmpty()) {
                tv_select_business_term.setText(parentBean.licenceStartDate + "/" + parentBean.licenceEndDate);
            } else {
                tv_select_business_term.setText("");
            }
            licenceEndlessFlag = "0";
            tv_select_business_term.setClickable(true);
        }

        // The front and back card images follow the licence pattern, and also swap the picker row
        // for the image frame.
        if (parentBean.legalCardUpImgUrl != null) {
            beforeSelect = gson.fromJson(parentBean.legalCardUpImgUrl, ImageBean.class);
            rl_select_before_card.setVisibility(View.VISIBLE);
            ll_select_before_card.setVisibility(View.GONE);
            showSelectImage("before", beforeSelect);
            isSelectBefore = true;
        }

        if (parentBean.legalCardDownImgUrl != null) {
            afterSelect = gson.fromJson(parentBean.legalCardDownImgUrl, ImageBean.class);
            rl_select_after_card.setVisibility(View.VISIBLE);
            ll_select_after_card.setVisibility(View.GONE);
            showSelectImage("after", afterSelect);
            isSelectAfter = true;
        }

        // The name and number go last; their watchers finish the rechecks with every other view
        // already filled.
        edt_tv_admin_name.setText(parentBean.legalName);
        edt_tv_admin_card.setText(parentBean.legalCardNo);
    }

    /**
     * Shared by both date pickers. Their custom confirm and cancel buttons dismiss the instance
     * built most recently.
     */
    private TimePickerView pvCustomTime;
    /**
     * Preview label inside the single-date picker layout, assigned when that layout is built.
     */
    private TextView tv_select_date;
    /**
     * Holds the date currently on the wheel as yyyy-MM-dd. It starts as today when the layout is
     * built, so confirming without scrolling stores today.
     */
    private String createDate = "";//创建时间

    /**
     * 显示时间选择按钮（单日）
     */
    private void showSelectDate() {
        // The selection callback is empty. The value is tracked through the change listener and
        // only committed by the custom confirm button, so scrolling and then cancelling leaves
        // parentBean unchanged.
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // The preview label and createDate are refreshed together on every wheel
                        // change.
                        tv_select_date.setText(getDate(date));
                        createDate = getTime(date);
                    }
                })
                .setLayoutRes(R.layout.pickerview_custom_lunar_one, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The bottom spacer is shown and sized to navHeight only when isShowNav is
                        // true, otherwise it is hidden.
                        LinearLayout ll_height = v.findViewById(R.id.ll_height);
                        if (isShowNav) {
                            ll_height.setVisibility(View.VISIBLE);
                            ((LinearLayout.LayoutParams) ll_height.getLayoutParams()).height = navHeight;
                        } else {
                            ll_height.setVisibility(View.GONE);
                        }
                        tv_select_date = v.findViewById(R.id.tv_select_date);
                        tv_select_date.setText(getDate(new Date()));
                        createDate = getTime(new Date());
                        TextView tvSubmit = v.findViewById(R.id.tv_confirm);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm commits to both the view and parentBean, then rechecks,
                                // because canNextStep reads the view.
                                tv_select_create_date.setText(createDate);
                                parentBean.licenceFoundDate = createDate;
                                pvCustomTime.dismiss();
                                canNextStep();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "月", "日", "时", "", "")
                .isCenterLabel(true).setDividerColor(Color.TRANSPARENT).build();//是否只显示中间选中项的label文字，false则每项item全部都带有label。
        // Only year, month and day wheels are enabled, matching the yyyy-MM-dd text that is
        // stored.
        pvCustomTime.show();
    }

    /**
     * Says which end of the range the wheel edits. ll_start and ll_end switch it, and
     * showSelectRangeDate resets it on each opening.
     */
    private boolean selectStart = true;
    /**
     * start and end are kept as Date objects for the order check on confirm. startDate and endDate
     * are their yyyy-MM-dd strings.
     */
    private Date start, end;
    private String startDate = "", endDate = "";
    private TextView tv_start, tv_select_start_date, tv_end, tv_select_end_date;

    /**
     * 展示开始和结束时间的时间选择器
     */
    private void showSelectRangeDate() {
        // Reset so the first wheel movement after opening edits the start date.
        selectStart = true;
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Each wheel change updates only the end that is currently active, both
                        // its label and its stored string.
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
                })
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        LinearLayout ll_start = v.findViewById(R.id.ll_start);
                        LinearLayout ll_height = v.findViewById(R.id.ll_height);
                        if (isShowNav) {
                            ll_height.setVisibility(View.VISIBLE);
                            ((LinearLayout.LayoutParams) ll_height.getLayoutParams()).height = navHeight;
                        } else {
                            ll_height.setVisibility(View.GONE);
                        }
                        tv_start = v.findViewById(R.id.tv_start);
                        tv_select_start_date = v.findViewById(R.id.tv_select_start_date);
                        LinearLayout ll_end = v.findViewById(R.id.ll_end);
                        tv_end = v.findViewById(R.id.tv_end);
                        tv_select_end_date = v.findViewById(R.id.tv_select_end_date);
                        TextView tvSubmit = v.findViewById(R.id.tv_confirm);
                        // Switching to the start end swaps the highlight styles between the two
                        // labels. The wheel position itself is not changed.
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
                                // Confirm needs both labels to differ from 请选择 and the end to be
                                // strictly after the start. For a start S and an end E it stores
                                // both and shows S/E; otherwise a toast explains why and the
                                // picker stays open.
                                if (!tv_select_start_date.getText().toString().equals("请选择") && !tv_select_end_date.getText().toString().equals("请选择")) {
                                    if (end.after(start)) {
                                        parentBean.licenceStartDate = startDate;
                                        parentBean.licenceEndDate = endDate;
                                        tv_select_business_term.setText(startDate + "/" + endDate);
                                        canNextStep();
                                        pvCustomTime.dismiss();
                                    } else {
                                        ToastUtils.show(context, "请选择正确的时间");
                                    }
                                } else {
                                    ToastUtils.show(context, "请选择时间");
                                }
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true).setDividerColor(Color.TRANSPARENT).build();//是否只显示中间选中项的label文字，false则每项item全部都带有label。
        pvCustomTime.show();
    }

    /**
     * 上传图片
     */
    private void uploadImage(List<LocalMedia> selectList, String flag) {
        // Resolves a local path for each picked item and uploads all the files in one request. On
        // code 1 the first returned ImageBean fills the slot named by flag. The loading dialog is
        // closed on success, error code and failure alike.
        showDialog();
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            // A non-empty compressed path wins. Otherwise a path containing content is replaced by
            // androidQToPath or, if that is null, realPath, and any other path is used as is. For
            // example, an empty compressPath, a path with content and a null androidQToPath leads
            // to realPath.
            if (selectList.get(i).getCompressPath() != null) {
                if (!selectList.get(i).getCompressPath().equals("")) {
                    paths.add(selectList.get(i).getCompressPath());
                } else {
                    if (selectList.get(i).getPath().contains("content")) {
                        if (selectList.get(i).getAndroidQToPath() != null) {
                            paths.add(selectList.get(i).getAndroidQToPath());
                        } else {
                            paths.add(selectList.get(i).getRealPath());
                        }
                    } else {
                        paths.add(selectList.get(i).getPath());
                    }
                }
            } else {
                if (selectList.get(i).getPath().contains("content")) {
                    if (selectList.get(i).getAndroidQToPath() != null) {
                        paths.add(selectList.get(i).getAndroidQToPath());
                    } else {
                        paths.add(selectList.get(i).getRealPath());
                    }
                } else {
                    paths.add(selectList.get(i).getPath());
                }
            }
        }

        List<File> files = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            files.add(file);
        }

        // All files go in one multipart request. Only data.data.get(0) is read below, matching the
        // single-image picker.
        RetrofitManager.postStreamList(Constant.NEWFILEUPLOAD, files, UploadResultBean.class, new RetrofitManager.AbstractResultHandler<UploadResultBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(UploadResultBean data) {
                dissDialog();
                if (data.code == 1) {
                    if ("license".equals(flag)) {
                        licenseSelect = data.data.get(0);
                        // The field selectType is passed to showSelectImage. It matches flag
                        // because onActivityResult derives flag from that same field.
                        showSelectImage(selectType, licenseSelect);
                        isSelectLicense = true;
                        iv_clear_license.setVisibility(View.VISIBLE);
                        // Stored as a JSON string, the form showDisplay and the submissions
                        // expect.
                        parentBean.licenseImgUrl = gson.toJson(licenseSelect);
                    } else if ("before".equals(flag)) {
                        beforeSelect = data.data.get(0);
                        rl_select_before_card.setVisibility(View.VISIBLE);
                        ll_select_before_card.setVisibility(View.GONE);
                        showSelectImage(selectType, beforeSelect);
                        isSelectBefore = true;
                        parentBean.legalCardUpImgUrl = gson.toJson(beforeSelect);
                    } else if ("after".equals(flag)) {
                        afterSelect = data.data.get(0);
                        rl_select_after_card.setVisibility(View.VISIBLE);
                        ll_select_after_card.setVisibility(View.GONE);
                        showSelectImage(selectType, afterSelect);
                        isSelectAfter = true;
                        parentBean.legalCardDownImgUrl = gson.toJson(afterSelect);
                    }
                } else {
                    ToastUtils.show(context, data.msg);
                }
                // Runs after an error code too, so the button reflects the unchanged slots.
                canNextStep();
            }

            @Override
            public void onAfterFailure() {
                // On failure only the dialog closes; the slot keeps its previous image and flag.
                dissDialog();
            }
        });
    }

    /**
     * 显示选择的图片
     *
     * @param selectType 类型
     * @param bean       图片对象
     */
    private void showSelectImage(String selectType, ImageBean bean) {
        // Loads the record's preimage, not its url (which previews use), into the slot's view. A
        // null record or an unknown type changes nothing.
        if (bean != null) {
            if (selectType.equals("license")) {
                Glide.with(context).load(bean.preimage).into(iv_license);
            } else if (selectType.equals("before")) {
                Glide.with(context).load(bean.preimage).into(iv_before_card);
            } else if (selectType.equals("after")) {
                Glide.with(context).load(bean.preimage).into(iv_after_card);
            }
        }
    }

    /**
     * 资质变更提交
     */
    private void updateParentExtra() {
        // Sends the whole parentBean nested as auditInputDTO, with companyId from preferences. On
        // code 1 it opens EnterpriseChangeStatusActivity and closes this screen, otherwise it
        // shows the server message.
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SpUtils.getString(context, "companyId", ""));
        map.put("auditInputDTO", parentBean);
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.updateParentExtra, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(AddFeedbackSuccessBean bean) {
                dissDialog();
                if (1 == bean.code) {
                    startActivity(new Intent(context, EnterpriseChangeStatusActivity.class));
                    finish();
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * 提交
     */
    private void upgrade() {
        // Flattens parentBean into named fields for saveParentExtra. Region names are not sent,
        // only their codes, along with the address.
        Map<String, Object> map = new HashMap<>();

        map.put("address", parentBean.address);
        map.put("cityCode", parentBean.cityCode);
        // The chain modes save against companyParentId from preferences; every other mode uses the
        // companyId extra from the intent.
        if ("重新申请连锁".equals(type) || "申请连锁修改".equals(type)) {
            map.put("companyId", SpUtils.getString(context, "companyParentId", ""));
        } else {
            map.put("companyId", companyId);
        }
        map.put("companyName", parentBean.companyName);
        map.put("creditCode", parentBean.creditCode);
        map.put("districtCode", parentBean.districtCode);
        map.put("legalCardDownImgUrl", parentBean.legalCardDownImgUrl);
        map.put("legalCardNo", parentBean.legalCardNo);
        map.put("legalCardUpImgUrl", parentBean.legalCardUpImgUrl);
        map.put("legalName", parentBean.legalName);
        map.put("licenceEndDate", parentBean.licenceEndDate);
        // A null flag, as on a record that was never toggled or restored, is sent as 0.
        if (parentBean.licenceEndlessFlag == null) {
            map.put("licenceEndlessFlag", "0");
        } else {
            map.put("licenceEndlessFlag", parentBean.licenceEndlessFlag);
        }

        map.put("licenceFoundDate", parentBean.licenceFoundDate);
        map.put("licenceScope", parentBean.licenceScope);
        map.put("licenceStartDate", parentBean.licenceStartDate);
        map.put("licenseImgUrl", parentBean.licenseImgUrl);
        map.put("provinceCode", parentBean.provinceCode);

        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.saveParentExtra, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(AddFeedbackSuccessBean bean) {
                dissDialog();
                if (1 == bean.code) {
                    // On success the caller gets RESULT_OK with result=success and this screen
                    // closes.
                    setResult(RESULT_OK, new Intent().putExtra("result", "success"));
                    finish();
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only results carrying data are handled, and any such result reruns canNextStep, even for
        // an unknown request code.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // The address screen returns address, lat and lon. They go to the view and to
            // parentBean; the address view has no watcher, hence the recheck below.
            if (requestCode == 201) {
                tv_enterprise_address.setText(data.getStringExtra("address"));
                latitude = data.getStringExtra("lat");
                longitude = data.getStringExtra("lon");
                parentBean.address = data.getStringExtra("address");
                parentBean.latitude = latitude;
                parentBean.longitude = longitude;
            } else if (requestCode == 188) {
                if (selectType.equals("license")) {
                    uploadImage(PictureSelector.obtainMultipleResult(data), "license");
                } else if (selectType.equals("before")) {
                    uploadImage(PictureSelector.obtainMultipleResult(data), "before");
                } else if (selectType.equals("after")) {
                    uploadImage(PictureSelector.obtainMultipleResult(data), "after");
                }
            }
            canNextStep();
        }
    }

    /**
     * One Gson instance converts ImageBean values to and from the JSON strings in parentBean and
     * parses the 保存本地认证0 event.
     */
    private Gson gson = new Gson();
    /**
     * Last coordinates returned by the address screen; they are also copied into parentBean.
     */
    private String latitude = "", longitude = "";
    /**
     * Filled from the content of the 企业服务地址 event.
     */
    private String provinceCity = "";

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // super runs first so the base class keeps its own event handling. A 保存本地认证0 event with
        // non-empty content replaces localAuditBean. At tv_save its parentBean is overwritten, so
        // only the other fields of the replacement survive into the forwarded JSON.
        super.onEvent(event);
        if (event.getType().equals("企业服务地址")) {
            provinceCity = event.getContect();
        }

        if (event.getType().equals("保存本地认证0")) {
            String contect = event.getContect();
            if (contect != null && !contect.isEmpty()) {
                localAuditBean = gson.fromJson(contect, LocalAuditBean.class);
            }
        }
    }

    //时间转成字符串
    private String getTime(Date date) {//可根据需要自行截取数据显示
        // A new formatter is built on each call. The result has the shape yyyy-MM-dd, the same as
        // getDate.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    //时间转成字符串
    private String getDate(Date date) {//可根据需要自行截取数据显示
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * 判断是否可以下一步
     */
    private void canNextStep() {
        // The button is disabled first and the method returns at the first failed check, so it
        // ends enabled only when all checks pass. It reads the views rather than parentBean; the
        // term, for example, counts as filled when it shows 长期.
        tv_save.setEnabled(false);
        tv_save.setBackgroundResource(R.mipmap.finish_bg_qian);
        if (et_enterprise_name.getText().toString().isEmpty()) {
            return;
        }
        if (tv_enterprise_area.getText().toString().isEmpty()) {
            return;
        }
        if (tv_enterprise_address.getText().toString().isEmpty()) {
            return;
        }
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
        if (!isSelectBefore) {
            return;
        }
        if (!isSelectAfter) {
            return;
        }
        if (edt_tv_admin_name.getText().toString().isEmpty()) {
            return;
        }
        if (edt_tv_admin_card.getText().toString().isEmpty()) {
            return;
        }
        // Exactly 18 characters after trimming. 17 or 19 keep the button disabled, and so does
        // whitespace only, which passes the isEmpty check above but trims to zero.
        if (edt_tv_admin_card.getText().toString().trim().length() != 18) {
            return;
        }
        tv_save.setEnabled(true);
        tv_save.setBackgroundResource(R.mipmap.finish_bg);
    }

    /**
     * 获取企业信息
     */
    private void getEnterpriseInfo() {
        // Fetches the company whose id from preferences is appended to the path, then prefills the
        // name and region. Values go to the pending region fields and to parentBean, so opening
        // and dismissing the area sheet without a new pick copies the same values back.
        showDialog();
        String companyId = SpUtils.getString(context, "companyId", "");
        RetrofitManager.sendGetRequest(CommonService.getCompanyDetail + companyId, AuthDataBean.class, new RetrofitManager.AbstractResultHandler<AuthDataBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(AuthDataBean msgBean) {
                dissDialog();
                if (msgBean.code == 1) {
                    AuthDataBean.DataBean bean = msgBean.data;
                    // Setting the name fires its watcher, so parentBean.companyName is filled
                    // through the same path as typing.
                    et_enterprise_name.setText(bean.name);
                    provinceCode = bean.provinceCode;
                    parentBean.provinceCode = provinceCode;
                    provinceName = bean.provinceCodeName;
                    parentBean.provinceName = provinceName;
                    cityCode = bean.cityCode;
                    parentBean.cityCode = cityCode;
                    cityName = bean.cityCodeName;
                    parentBean.cityName = cityName;
                    districtCode = bean.districtCode;
                    parentBean.districtCode = districtCode;
                    districtName = bean.districtCodeName;
                    parentBean.districtName = districtName;
                    // The area label joins the three names without separators, the same form the
                    // area sheet produces.
                    tv_enterprise_area.setText(provinceName + cityName + districtName);
                } else {
                    ToastUtils.show(context, msgBean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }
}
