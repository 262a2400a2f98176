/*
 * Collects a company's qualification data (name, area, street address, licence image, credit code,
 * scope, founding date, licence term, both sides of the legal representative's card, and the
 * representative's name and card number) into one LocalAuditBean.ParentBean. Every text watcher,
 * picker confirm and upload callback writes into that bean as the user edits. initLoad reads the
 * launch extras, picks the button label from the type extra and requests the open-area tree. For
 * some type values, the tree's callback then fetches stored company data, and showDisplay pushes
 * it into both the bean and the widgets. After each edit, canNextStep decides whether saving is
 * allowed. Saving forwards the bean as JSON to FlashApplyInActivity, or posts it to one of two
 * server endpoints, depending on type.
 */
package com.milelix.junbanshanghu.module.tradeflash.activity;

import android.Manifest;
import android.content.DialogInterface;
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

public class FlashEnterpriseInfoActivity extends BaseActivity {
    @BindView(R.id.et_enterprise_name)
    EditText et_enterprise_name;
    @BindView(R.id.tv_enterprise_area)
    TextView tv_enterprise_area;
    @BindView(R.id.tv_enterprise_address)
    TextView tv_enterprise_address;
    @BindView(R.id.iv_license)
    ImageView iv_license;
    @BindView(R.id.edt_unify_code)
    EditText edt_unify_code;
    @BindView(R.id.edt_range)
    EditText edt_range;
    @BindView(R.id.cb_forever)
    CheckBox cb_forever;
    @BindView(R.id.tv_select_create_date)
    TextView tv_select_create_date;
    @BindView(R.id.tv_select_business_term)
    TextView tv_select_business_term;
    @BindView(R.id.ll_select_before_card)
    LinearLayout ll_select_before_card;
    @BindView(R.id.rl_select_before_card)
    RelativeLayout rl_select_before_card;
    @BindView(R.id.iv_before_card)
    ImageView iv_before_card;
    @BindView(R.id.ll_select_after_card)
    LinearLayout ll_select_after_card;
    @BindView(R.id.rl_select_after_card)
    RelativeLayout rl_select_after_card;
    @BindView(R.id.iv_after_card)
    ImageView iv_after_card;
    @BindView(R.id.edt_tv_admin_name)
    EditText edt_tv_admin_name;
    @BindView(R.id.edt_tv_admin_card)
    EditText edt_tv_admin_card;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.iv_clear_license)
    ImageView iv_clear_license;
    @BindView(R.id.iv_clear_before_card)
    ImageView iv_clear_before_card;
    @BindView(R.id.iv_clear_after_card)
    ImageView iv_clear_after_card;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.ll_step_parent)
    LinearLayout ll_step_parent;
    @BindView(R.id.iv_clear_enterprise_name)
    ImageView iv_clear_enterprise_name;
    @BindView(R.id.iv_clear_unify_code)
    ImageView iv_clear_unify_code;
    /**
     * Launch extras read in initLoad; type decides the button label, which stored data is fetched
     * and which save path runs. The companyId field is used only by upgrade when type is not
     * '重新申请连锁'; the other paths read companyId from SpUtils instead.
     */
    private String type, auditId, id, title, companyId, showType;
    /**
     * Remembers which image slot ('license', 'before' or 'after') opened the gallery, because the
     * picker result only carries PictureConfig.CHOOSE_REQUEST and onActivityResult must route the
     * file to the matching upload. It starts empty, so a result arriving before any selectImage
     * call matches no slot and uploads nothing.
     */
    private String selectType = "";
    /**
     * Reused buffer for previewImage: it is cleared and then refilled with at most one url before
     * each preview is posted.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * Per-slot image descriptors, set by an upload or restored by showDisplay; previewImage reads
     * their url, Glide loads their preimage, and null means the slot is empty.
     */
    private ImageBean licenseSelect = null;
    private ImageBean beforeSelect = null;
    private ImageBean afterSelect = null;
    //营业执照是否选中
    private boolean isSelectLicense = false;
    // 身份证正面是否选中
    private boolean isSelectBefore = false;
    // 身份证反面是否选中
    private boolean isSelectAfter = false;
    /**
     * Mirror of parentBean.licenceEndlessFlag: '1' when the licence term is long-term, '0'
     * otherwise; the ll_forever row toggles it and showDisplay restores it.
     */
    private String licenceEndlessFlag = "0";
    private Gson gson = new Gson();
    /**
     * Filled from the map-screen result (request code 201) and copied straight into parentBean
     * there.
     */
    private String latitude = "", longitude = "";
    /**
     * Working choices of the area picker, updated as the user taps each level. They are copied
     * into parentBean only when the dialog closes after a district tap.
     */
    private String provinceCode = "";
    private String cityCode = "";
    private String districtCode = "";
    private String provinceName = "";
    private String cityName = "";
    private String districtName = "";
    /**
     * list holds the province level of the open-area tree, sorted with PinyinComparatorAddress3;
     * list1 and list2 hold the children of the last tapped province and city. The picker adapters
     * wrap these exact list objects, so they are cleared and refilled in place, never reassigned.
     */
    List<QueryTreeOpenAreaBean.Data> list = new ArrayList<>();
    List<QueryTreeOpenAreaBean.Data> list1 = new ArrayList<>();
    List<QueryTreeOpenAreaBean.Data> list2 = new ArrayList<>();
    /**
     * Bean forwarded as JSON to FlashApplyInActivity; its parentBean is attached just before
     * forwarding. A '保存本地认证-flash0' EventBus message can replace it with a deserialized copy, and
     * the next forward attaches the current parentBean to that copy.
     */
    private LocalAuditBean localAuditBean;
    /**
     * The form's single value store: watchers and pickers write into it field by field,
     * showDisplay overwrites it from the server, and both save paths read it.
     */
    private LocalAuditBean.ParentBean parentBean;
    /**
     * yyyy-MM-dd strings tracked while a picker wheel moves; they reach parentBean only when that
     * picker's confirm button is pressed.
     */
    private String createDate = "";
    private String startDate = "";
    private String endDate = "";
    private TDialog tDialog;
    /**
     * In the range picker, true sends wheel changes to the start side and false to the end side;
     * it is reset to true every time the picker opens.
     */
    private boolean selectStart = true;
    /**
     * Views inside the custom picker layouts; they are looked up in customLayout and later updated
     * by the wheel-change listeners.
     */
    private TextView tv_select_date;
    private TextView tv_select_start_date;
    private TextView tv_start;
    private TextView tv_end;
    private TextView tv_select_end_date;
    /**
     * Dates last chosen on each side of the range picker; on confirm, end must be strictly after
     * start.
     */
    private Date start;
    private Date end;
    /**
     * The currently built picker; both date pickers assign it so their own confirm and cancel
     * buttons can dismiss it.
     */
    private TimePickerView pvCustomTime;
    private String provinceCity = "";
    /**
     * Cleared when the area dialog opens and set by a district tap; the dismiss listener copies
     * the working codes into parentBean only when it is true.
     */
    private boolean areaPicked = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flash_enterprise_info;
    }

    /**
     * The long-term checkbox is made non-clickable, so its state changes only through the
     * ll_forever row handler, which also updates the flag and the term text.
     */
    @Override
    public void initView() {
        right_btn.setText("联系客服");

        cb_forever.setChecked(false);
        cb_forever.setClickable(false);
    }

    /**
     * Chooses the save label and step bar by type: 'addShopFirst' and '重新认证' show the step bar
     * with '下一步'; the two qualification-change types show '提交资质变更'; any other value, null
     * included, shows '保存'. Stored company data loads only after the area tree returns, because
     * showDisplay resolves area names from that tree. The canNextStep call here runs before any
     * data arrives, so the button starts disabled.
     */
    @Override
    public void initLoad() {
        // Fresh beans on each load; they are filled only by widgets, by showDisplay or by an
        // EventBus message.
        localAuditBean = new LocalAuditBean();
        parentBean = new LocalAuditBean.ParentBean();
        companyId = getIntent().getStringExtra("companyId");
        id = getIntent().getStringExtra("id");
        auditId = getIntent().getStringExtra("auditId");
        showType = getIntent().getStringExtra("showType");
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        if (title != null) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText("企业信息");
        }
        if ("addShopFirst".equals(type) || "重新认证".equals(type)) {
            tv_save.setText("下一步");
            ll_step_parent.setVisibility(View.VISIBLE);
        } else if ("资质变更".equals(type) || "重新资质变更".equals(type)) {
            tv_save.setText("提交资质变更");
            ll_step_parent.setVisibility(View.GONE);
        } else {
            tv_save.setText("保存");
            ll_step_parent.setVisibility(View.GONE);
        }
        initEdit();
        getAddressData();
        canNextStep();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Handles two result kinds. Request 201 from the address map screen supplies address, lat and
     * lon. PictureConfig.CHOOSE_REQUEST supplies gallery picks, which go to uploadImage under the
     * slot held in selectType. A null data intent skips both, and canNextStep too. For images,
     * canNextStep runs here before the upload finishes and again in the upload callback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data) {
            if (requestCode == 201) {
                tv_enterprise_address.setText(data.getStringExtra("address"));
                latitude = data.getStringExtra("lat");
                longitude = data.getStringExtra("lon");
                parentBean.address = data.getStringExtra("address");
                parentBean.latitude = latitude;
                parentBean.longitude = longitude;
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // selectType, not the request code, tells which slot the picked image belongs to.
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
     * One ButterKnife handler for every listed view. Most branches that open a screen, picker or
     * dialog first call DoubleUtils.isFastDoubleClick and return on a rapid repeat tap, so the
     * target is not opened twice.
     */
    @OnClick({R.id.rlBack, R.id.tv_save, R.id.tv_enterprise_address, R.id.iv_license, R.id.tv_select_create_date,
            R.id.tv_select_business_term, R.id.ll_select_before_card, R.id.ll_select_after_card, R.id.ll_forever,
            R.id.iv_before_card, R.id.iv_after_card, R.id.iv_clear_before_card, R.id.iv_clear_after_card,
            R.id.iv_clear_license, R.id.right_btn, R.id.tv_search_license, R.id.iv_clear_enterprise_name,
            R.id.iv_clear_unify_code, R.id.tv_enterprise_area})
    public void onClick(View view) {
        switch (view.getId()) {
            // Resets the flag, the descriptor, the placeholder image and parentBean's url
            // together. canNextStep then disables saving, and the next tap on iv_license opens the
            // gallery instead of a preview.
            case R.id.iv_clear_license:
                isSelectLicense = false;
                licenseSelect = null;
                iv_clear_license.setVisibility(View.GONE);
                iv_license.setImageResource(R.mipmap.icon_new_upload_license);
                parentBean.licenseImgUrl = null;
                canNextStep();
                break;

            // Each card side swaps between its picker row (ll_) and its image layout (rl_).
            // Clearing a side shows the picker row again and drops both the descriptor and
            // parentBean's url.
            case R.id.iv_clear_before_card:
                rl_select_before_card.setVisibility(View.GONE);
                ll_select_before_card.setVisibility(View.VISIBLE);
                isSelectBefore = false;
                beforeSelect = null;
                parentBean.legalCardUpImgUrl = null;
                canNextStep();
                break;

            case R.id.iv_clear_after_card:
                afterSelect = null;
                rl_select_after_card.setVisibility(View.GONE);
                ll_select_after_card.setVisibility(View.VISIBLE);
                isSelectAfter = false;
                parentBean.legalCardDownImgUrl = null;
                canNextStep();
                break;

            case R.id.rlBack:
                finish();
                break;

            // CommonUtil.contactService handles the title-bar right button, which initView labels
            // '联系客服'.
            case R.id.right_btn:
                CommonUtil.contactService(context);
                break;

            case R.id.tv_enterprise_address:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // CommonUtil.permissionBefore receives two callbacks. apply requests the location
                // permissions through SoulPermission and opens the map screen only when all are
                // granted; ok opens it directly. Both paths use request code 201, which
                // onActivityResult matches to read address, lat and lon.
                CommonUtil.permissionBefore(context, "5", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                // The keyboard is hidden before leaving, so it does not stay open
                                // over the map screen.
                                hideSoftKeyboard();
                                startActivityForResult(new Intent(context, FlashDetailedAddressLocationActivity.class)
                                        .putExtra("type", "enterprise"), 201);
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                CommonUtil.refusePermission(context, refusedPermissions, "5");
                            }
                        });
                    }

                    @Override
                    public void ok() {
                        hideSoftKeyboard();
                        startActivityForResult(new Intent(context, FlashDetailedAddressLocationActivity.class)
                                .putExtra("type", "enterprise"), 201);
                    }
                });
                break;

            case R.id.tv_enterprise_area:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                selectArea();
                break;

            // Clearing the name empties the field; its text watcher then blanks
            // parentBean.companyName and runs canNextStep.
            case R.id.iv_clear_enterprise_name:
                iv_clear_enterprise_name.setVisibility(View.GONE);
                et_enterprise_name.setText("");
                break;

            // Only the text is cleared here; the unify-code watcher hides the clear icon and
            // updates parentBean.creditCode.
            case R.id.iv_clear_unify_code:
                edt_unify_code.setText("");
                break;

            // Shows the example licence image dialog, as a guide to which document to upload.
            case R.id.tv_search_license:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showTipDialog("license");
                break;

            case R.id.tv_select_business_term:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                hideSoftKeyboard();
                showSelectRangeDate();
                break;

            // ll_forever toggles the long-term flag by hand, because the checkbox itself is not
            // clickable. Turning it on blanks the stored start and end dates and locks the term
            // field showing '长期'. Turning it off clears the term text and unlocks the field, so
            // canNextStep, which checks the text rather than the dates, disables saving until a
            // new range is confirmed.
            case R.id.ll_forever:
                hideSoftKeyboard();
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

            case R.id.tv_select_create_date:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                hideSoftKeyboard();
                showSelectDate();
                break;

            // A licence tap previews the image once one is set; otherwise it starts picking. On
            // API level R and above, without all-files access, only RequestPermission.request runs
            // and no gallery opens on this tap. Otherwise storage and camera permissions go
            // through the same apply/ok callback pair as the address, ending in
            // selectImage('license').
            case R.id.iv_license:
                hideSoftKeyboard();
                if (isSelectLicense) {
                    previewImage("license");
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                        RequestPermission.request(this);
                    } else {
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
                                        CommonUtil.refusePermission(FlashEnterpriseInfoActivity.this, refusedPermissions, "4");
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

            // Same permission flow as the licence, but with no preview branch: the picker row is
            // tapped only while no front image is shown, and the result is routed to the 'before'
            // slot.
            case R.id.ll_select_before_card:
                hideSoftKeyboard();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                    RequestPermission.request(this);
                } else {
                    CommonUtil.permissionBefore(this, "4", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    CommonUtil.dissmissDialog();
                                    selectImage("before");
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    CommonUtil.refusePermission(FlashEnterpriseInfoActivity.this, refusedPermissions, "4");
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

            // previewImage posts the current front-image url to the image viewer.
            case R.id.iv_before_card:
                hideSoftKeyboard();
                previewImage("before");
                break;

            // Mirror of the front-card flow for the back side, routed to the 'after' slot.
            case R.id.ll_select_after_card:
                hideSoftKeyboard();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                    RequestPermission.request(this);
                } else {
                    CommonUtil.permissionBefore(this, "4", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    CommonUtil.dissmissDialog();
                                    selectImage("after");
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    CommonUtil.refusePermission(FlashEnterpriseInfoActivity.this, refusedPermissions, "4");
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

            case R.id.iv_after_card:
                hideSoftKeyboard();
                previewImage("after");
                break;
            // Save branches on type. 'addShopFirst' and '重新认证' attach parentBean and pass the
            // whole bean as JSON to FlashApplyInActivity, with no request sent here. '重新认证' also
            // forwards id, auditId and the companyId read from SpUtils, which shadows the field.
            // The two qualification-change types post through updateParentExtra. Every other type,
            // null included, posts through upgrade.
            case R.id.tv_save:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if ("addShopFirst".equals(type)) {
                    localAuditBean.parentBean = parentBean;
                    startActivity(new Intent(context, FlashApplyInActivity.class)
                            .putExtra("localAudit", new Gson().toJson(localAuditBean))
                            .putExtra("showType", showType)
                            .putExtra("title", title)
                            .putExtra("type", type));
                } else if ("重新认证".equals(type)) {
                    localAuditBean.parentBean = parentBean;
                    String companyId = SpUtils.getString(context, "companyId", "");
                    startActivity(new Intent(context, FlashApplyInActivity.class)
                            .putExtra("localAudit", new Gson().toJson(localAuditBean))
                            .putExtra("showType", showType)
                            .putExtra("title", title)
                            .putExtra("type", type)
                            .putExtra("id", id)
                            .putExtra("auditId", auditId)
                            .putExtra("companyId", companyId));
                } else if ("资质变更".equals(type) || "重新资质变更".equals(type)) {
                    updateParentExtra();
                } else {
                    upgrade();
                }
                break;
        }
    }

    /**
     * Centered example dialog that cannot be closed by tapping outside. Only 'license' sets a
     * specific image; any other value keeps the layout's default. The dialog is held in tDialog so
     * its close icon can dismiss it, and that field is shared with the area picker.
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
                        }
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Sends the chosen slot's url to ShowImageActivity through a sticky EventBus ImageEvent
     * instead of intent extras. Posting it sticky before startActivity keeps the event available
     * to the activity opened right after. An empty slot sends an empty list with position 0.
     */
    private void previewImage(String cardType) {
        urls.clear();
        if (cardType.equals("license")) {
            if (licenseSelect != null) {
                urls.add(licenseSelect.url);
            }
        } else if (cardType.equals("before")) {
            if (beforeSelect != null) {
                urls.add(beforeSelect.url);
            }
        } else if (cardType.equals("after")) {
            if (afterSelect != null) {
                urls.add(afterSelect.url);
            }
        }
        EventBus.getDefault().postSticky(new ImageEvent("showImage", "", urls));
        startActivity(new Intent(context, ShowImageActivity.class).putExtra("position", 0));
    }

    /**
     * 选择相册或者摄像机
     */
    private void selectImage(String selectType) {
        // Stored before launching, because onActivityResult needs it to know which slot the single
        // picked image belongs to.
        this.selectType = selectType;
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .minVideoSelectNum(0)
                .isWebp(false)//过滤webp
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .compress(true)// 是否压缩
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .previewVideo(true)// 是否可预览视频
                .isWithVideoImage(true)//选择图片时是否显示视频
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Each watcher copies its field's full text into parentBean on every change and reruns
     * canNextStep, so the bean always matches the screen. showDisplay sets these texts in code, so
     * the watchers also fire during a restore and write the same values back into parentBean.
     */
    private void initEdit() {
        et_enterprise_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon's visibility follows whether the name is empty, including when
                // the text is set in code.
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
                parentBean.creditCode = edt_unify_code.getText().toString();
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
                // Scope, legal name and legal card number have no clear icon; their watchers only
                // update parentBean and rerun the check.
                parentBean.licenceScope = edt_range.getText().toString();
                canNextStep();
            }
        });
        edt_tv_admin_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                parentBean.legalName = edt_tv_admin_name.getText().toString();
                canNextStep();
            }
        });
        edt_tv_admin_card.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                parentBean.legalCardNo = edt_tv_admin_card.getText().toString();
                canNextStep();
            }
        });
    }


    /**
     * Shows a three-level province, city and district picker over the cached area tree. Tapping a
     * level header goes back to it. The chosen codes are written into parentBean only when the
     * dialog is dismissed after a district tap; closing with the back icon keeps the saved codes.
     */
    private void selectArea() {
        // Reset so that closing with the back icon does not copy codes from an earlier session's
        // district tap.
        areaPicked = false;

        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.myaddressadd)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                        RecyclerView rv = viewHolder.getView(R.id.rv);
                        TextView tvProvince = (TextView) viewHolder.getView(R.id.tvProvince);
                        TextView tvCityName = (TextView) viewHolder.getView(R.id.tvCityName);
                        TextView tvAdName = (TextView) viewHolder.getView(R.id.tvAdName);

                        // The three adapters wrap list, list1 and list2 directly. Moving between
                        // levels swaps the adapter on one RecyclerView rather than using three
                        // views, so a list must be refilled before its adapter is shown.
                        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                        OpenAddressAdapter commendAdapterProvince = new OpenAddressAdapter(R.layout.commend_item, list);
                        rv.setAdapter(commendAdapterProvince);
                        OpenAddressAdapter1 commendAdapterCity = new OpenAddressAdapter1(R.layout.commend_item, list1);
                        OpenAddressAdapter2 commendAdapterAddress = new OpenAddressAdapter2(R.layout.commend_item, list2);
                        // Going back to the province level hides both lower headers and resets
                        // them to '请选择'. list1, list2 and the working codes stay as they are until
                        // a new tap replaces them.
                        tvProvince.setOnClickListener(v -> {
                            //省
                            tvCityName.setVisibility(View.GONE);
                            tvCityName.setText("请选择");
                            tvCityName.setTextColor(getResources().getColor(R.color.color_0024E1));

                            tvAdName.setVisibility(View.GONE);
                            tvAdName.setText("请选择");
                            tvAdName.setTextColor(getResources().getColor(R.color.color_0024E1));

                            rv.setAdapter(commendAdapterProvince);
                            commendAdapterProvince.notifyDataSetChanged();
                        });

                        // Going back to the city level resets only the district header; list1
                        // still holds the last chosen province's cities.
                        tvCityName.setOnClickListener(v -> {
                            //市
                            tvAdName.setVisibility(View.GONE);
                            tvAdName.setText("请选择");
                            tvAdName.setTextColor(getResources().getColor(R.color.color_0024E1));

                            rv.setAdapter(commendAdapterCity);
                            commendAdapterCity.notifyDataSetChanged();
                        });


                        // A province tap loads that province's children into list1, sorted like
                        // the provinces, and records provinceCode and provinceName. It then shows
                        // the city header and switches the list to cities. For example, tapping
                        // position 2 loads list.get(2).getChildrenList().
                        commendAdapterProvince.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                list1.clear();
                                list1.addAll(list.get(position).getChildrenList());
                                Collections.sort(list1, new PinyinComparatorAddress3());

                                provinceCode = list.get(position).getId();
                                provinceName = list.get(position).getName();
                                tvProvince.setText(list.get(position).getName());
                                tvProvince.setTextColor(getResources().getColor(R.color.color_3));
                                //显示市
                                tvCityName.setVisibility(View.VISIBLE);

                                // 显示市的数据
                                rv.setAdapter(commendAdapterCity);
                                commendAdapterCity.notifyDataSetChanged();
                            }
                        });

                        // A city tap works the same way one level down: list2 gets the tapped
                        // city's children and the list switches to districts.
                        commendAdapterCity.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                list2.clear();
                                list2.addAll(list1.get(position).getChildrenList());
                                Collections.sort(list2, new PinyinComparatorAddress3());

                                cityCode = list1.get(position).getId();
                                cityName = list1.get(position).getName();
                                tvCityName.setText(list1.get(position).getName());
                                tvCityName.setTextColor(getResources().getColor(R.color.color_3));
                                //显示区
                                tvAdName.setVisibility(View.VISIBLE);
                                //显示区的数据
                                rv.setAdapter(commendAdapterAddress);
                                commendAdapterAddress.notifyDataSetChanged();
                            }
                        });

                        // A district tap completes the selection. It sets areaPicked and writes
                        // the three header texts joined with no separator into tv_enterprise_area,
                        // so names 'A', 'B' and 'C' show as 'ABC'. It then dismisses the dialog,
                        // which triggers the copy into parentBean.
                        commendAdapterAddress.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                districtCode = list2.get(position).getId();
                                districtName = list2.get(position).getName();
                                areaPicked = true;

                                tvAdName.setText(list2.get(position).getName());
                                tvAdName.setTextColor(getResources().getColor(R.color.color_3));

                                tv_enterprise_area.setText(tvProvince.getText().toString()
                                        + tvCityName.getText().toString()
                                        + tvAdName.getText().toString());

                                tDialog.dismiss();
                            }
                        });


                        // The back icon dismisses without setting areaPicked, so parentBean keeps
                        // its previous area codes.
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
                        // Runs on every dismissal. Codes move into parentBean only after a
                        // district tap; canNextStep runs either way, because the area text may
                        // have changed.
                        if (areaPicked) {
                            parentBean.provinceCode = provinceCode;
                            parentBean.provinceName = provinceName;
                            parentBean.cityCode = cityCode;
                            parentBean.cityName = cityName;
                            parentBean.districtCode = districtCode;
                            parentBean.districtName = districtName;
                        }
                        canNextStep();
                    }
                })
                .create();
        tDialog.show();

    }

    /**
     * Posts an empty JSON body to fetch the open-area tree, then sorts the provinces. Stored
     * company data is requested only from this success callback: '资质变更', '重新资质变更' and '重新认证' use
     * getParentCompanyExtra, and '重新申请连锁' uses getAuthInfo. A non-1 code or a failure loads no
     * stored data.
     */
    private void getAddressData() {
        HashMap<String, Object> map = new HashMap<>();
        RetrofitManager.sendPostRequestJson(Constant.GETOPENADDRESS, map, QueryTreeOpenAreaBean.class, new RetrofitManager.AbstractResultHandler<QueryTreeOpenAreaBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(QueryTreeOpenAreaBean result) {
                if (result.getCode() == 1) {
                    list.clear();
                    list.addAll(result.getData());
                    Collections.sort(list, new PinyinComparatorAddress3());
                    if ("资质变更".equals(type) || "重新资质变更".equals(type) || "重新认证".equals(type)) {
                        getParentCompanyExtra();
                    } else if ("重新申请连锁".equals(type)) {
                        getAuthInfo();
                    }
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });

    }

    /**
     * Fetches the rejected company data for the companyParentId saved in SpUtils. A progress
     * dialog is shown, and both the result and failure callbacks close it. A non-1 code shows the
     * server message.
     */
    private void getAuthInfo() {
        showDialog();
        String companyParentId = SpUtils.getString(context, "companyParentId", "");
        RetrofitManager.sendGetRequest(CommonService.getCompanyExtra + "?companyId=" + companyParentId + "&auditStatus=" + "REJECT", CompanyDetailBean.class, new RetrofitManager.AbstractResultHandler<CompanyDetailBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(CompanyDetailBean result) {
                dissDialog();
                if (result.code == 1) {
                    showDisplay(result.data);
                } else {
                    ToastUtils.show(context, result.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });

    }

    /**
     * Builds the query from type. '重新资质变更' asks for REJECT with taskType STORE_EXTRA_RENAME.
     * '重新认证' asks for REJECT with an empty taskType. The remaining caller, '资质变更', asks for
     * RESOLVE. Unlike getAuthInfo, this request shows no progress dialog.
     */
    private void getParentCompanyExtra() {
        String companyId = SpUtils.getString(context, "companyId", "");
        String url;
        if ("重新资质变更".equals(type)) {
            url = CommonService.getParentCompanyExtra + "?companyId=" + companyId + "&status=" + "REJECT" + "&taskType=" + "STORE_EXTRA_RENAME";
        } else if ("重新认证".equals(type)) {
            url = CommonService.getParentCompanyExtra + "?companyId=" + companyId + "&status=" + "REJECT" + "&taskType=" + "";
        } else {
            url = CommonService.getParentCompanyExtra + "?companyId=" + companyId + "&status=" + "RESOLVE" + "&taskType=" + "";
        }

        RetrofitManager.sendGetRequest(url, CompanyDetailBean.class, new RetrofitManager.AbstractResultHandler<CompanyDetailBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(CompanyDetailBean result) {
                if (result.code == 1) {
                    showDisplay(result.data);
                } else {
                    ToastUtils.show(context, result.msg);
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });

    }

    /**
     * Copies the server record into parentBean, then resolves area names by walking the tree. The
     * province whose id equals provinceCode supplies the city list, and the matching city supplies
     * the district list. If a code is not found, its name and every lower name keep their previous
     * values. Widgets are filled last. The final setText calls fire their watchers after the image
     * flags are set, so the last canNextStep sees the full restored state.
     */
    private void showDisplay(CompanyDetailBean.DataBean data) {
        if (data == null) {
            return;
        }
        parentBean.address = data.address;
        parentBean.cityCode = data.cityCode;
        parentBean.companyName = data.companyName;
        parentBean.creditCode = data.creditCode;
        parentBean.districtCode = data.districtCode;
        parentBean.latitude = data.latitude;
        parentBean.legalCardDownImgUrl = data.legalCardDownImgUrl;
        parentBean.legalCardNo = data.legalCardNo;
        parentBean.legalCardUpImgUrl = data.legalCardUpImgUrl;
        parentBean.legalName = data.legalName;
        parentBean.licenceEndDate = data.licenceEndDate;
        parentBean.licenceEndlessFlag = data.licenceEndlessFlag;
        parentBean.licenceFoundDate = data.licenceFoundDate;
        parentBean.licenceScope = data.licenceScope;
        parentBean.licenceStartDate = data.licenceStartDate;
        parentBean.licenseImgUrl = data.licenseImgUrl;
        parentBean.longitude = data.longitude;
        parentBean.provinceCode = data.provinceCode;
        // Local lists, so that a restore leaves list1 and list2, which the picker adapters wrap,
        // untouched.
        List<QueryTreeOpenAreaBean.Data> list11 = new ArrayList<>();
        List<QueryTreeOpenAreaBean.Data> list21 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(parentBean.provinceCode)) {
                parentBean.provinceName = list.get(i).getName();
                list11.addAll(list.get(i).getChildrenList());
                break;
            }
        }
        for (int i = 0; i < list11.size(); i++) {
            if (list11.get(i).getId().equals(parentBean.cityCode)) {
                parentBean.cityName = list11.get(i).getName();
                list21.addAll(list11.get(i).getChildrenList());
                break;
            }
        }
        for (int i = 0; i < list21.size(); i++) {
            if (list21.get(i).getId().equals(parentBean.districtCode)) {
                parentBean.districtName = list21.get(i).getName();
                break;
            }
        }
        et_enterprise_name.setText(parentBean.companyName);
        tv_enterprise_area.setText(parentBean.provinceName + parentBean.cityName + parentBean.districtName);
        tv_enterprise_address.setText(parentBean.address);
        // Stored image urls are JSON-encoded ImageBean objects, the same form uploadImage writes,
        // so they are parsed back before Glide and the preview can use them. A null url leaves
        // that slot in its empty state.
        if (parentBean.licenseImgUrl != null) {
            licenseSelect = gson.fromJson(parentBean.licenseImgUrl, ImageBean.class);
            showSelectImage("license", licenseSelect);
            isSelectLicense = true;
            iv_clear_license.setVisibility(View.VISIBLE);
        }
        edt_unify_code.setText(parentBean.creditCode);
        edt_range.setText(parentBean.licenceScope);
        tv_select_create_date.setText(parentBean.licenceFoundDate);

        // A flag of '1' restores the long-term state. Any other value, null included, shows
        // 'start/end' when a start date exists, or an empty term, which keeps saving disabled.
        if ("1".equals(parentBean.licenceEndlessFlag)) {
            cb_forever.setChecked(true);
            licenceEndlessFlag = "1";
            tv_select_business_term.setText("长期");
            tv_select_business_term.setClickable(false);
        } else {
            cb_forever.setChecked(false);
            if (parentBean.licenceStartDate != null && !parentBean.licenceStartDate.isEmpty()) {
                tv_select_business_term.setText(parentBean.licenceStartDate + "/" + parentBean.licenceEndDate);
            } else {
                tv_select_business_term.setText("");
            }
            licenceEndlessFlag = "0";
            tv_select_business_term.setClickable(true);
        }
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
        edt_tv_admin_name.setText(parentBean.legalName);
        edt_tv_admin_card.setText(parentBean.legalCardNo);
    }

    /**
     * Single-date picker for the founding date. The wheel-change listener updates the preview
     * label and createDate; the library's select callback is empty, because the layout's own
     * confirm button commits the value. customLayout seeds createDate with today, so confirming
     * without moving the wheel stores today. When isShowNav is set, ll_height is shown with
     * navHeight assigned to its height; otherwise it is hidden.
     */
    private void showSelectDate() {
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        tv_select_date.setText(getDate(date));
                        createDate = getTime(date);
                    }
                })
                .setLayoutRes(R.layout.pickerview_custom_lunar_one, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        LinearLayout ll_height = v.findViewById(R.id.ll_height);
                        if (isShowNav) {
                            ll_height.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_height.getLayoutParams();
                            linearParams.height = navHeight;
                        } else {
                            ll_height.setVisibility(View.GONE);
                        }
                        tv_select_date = v.findViewById(R.id.tv_select_date);
                        tv_select_date.setText(getDate(new Date()));
                        createDate = getTime(new Date());
                        TextView tv_confirm = v.findViewById(R.id.tv_confirm);
                        TextView tv_cancel = v.findViewById(R.id.tv_cancel);

                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only confirm writes parentBean.licenceFoundDate; cancel discards
                                // whatever the wheel showed.
                                tv_select_create_date.setText(createDate);
                                parentBean.licenceFoundDate = createDate;
                                pvCustomTime.dismiss();
                                canNextStep();
                            }
                        });

                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "月", "日", "时", "", "")
                .isCenterLabel(true)
                .setDividerColor(0)
                .build();

        pvCustomTime.show();

    }

    /**
     * Range picker for the licence term. ll_start and ll_end choose which side the wheel edits and
     * restyle both headers to mark the active one. Nothing is seeded on open, so a side's label
     * changes only when the wheel moves while that side is active. start and end keep their values
     * from earlier openings.
     */
    private void showSelectRangeDate() {
        selectStart = true;
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Routes each wheel change to the active side, keeping a Date for
                        // comparison and a yyyy-MM-dd string for storage.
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
                            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_height.getLayoutParams();
                            linearParams.height = navHeight;
                        } else {
                            ll_height.setVisibility(View.GONE);
                        }
                        tv_start = v.findViewById(R.id.tv_start);
                        tv_select_start_date = v.findViewById(R.id.tv_select_start_date);
                        LinearLayout ll_end = v.findViewById(R.id.ll_end);
                        tv_end = v.findViewById(R.id.tv_end);
                        tv_select_end_date = v.findViewById(R.id.tv_select_end_date);

                        TextView tv_confirm = v.findViewById(R.id.tv_confirm);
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

                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both labels must differ from '请选择' before the dates are
                                // compared, and end must be strictly after start, so equal dates
                                // are rejected with a toast. On success the strings go into
                                // parentBean, and the term shows 'start/end' for canNextStep to
                                // see.
                                if (!"请选择".equals(tv_select_start_date.getText().toString()) && !"请选择".equals(tv_select_end_date.getText().toString())) {
                                    if (!end.after(start)) {
                                        ToastUtils.show(context, "请选择正确的时间");
                                        return;
                                    }
                                    parentBean.licenceStartDate = startDate;
                                    parentBean.licenceEndDate = endDate;
                                    tv_select_business_term.setText(startDate + "/" + endDate);
                                    canNextStep();
                                    pvCustomTime.dismiss();
                                } else {
                                    ToastUtils.show(context, "请选择时间");
                                }
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(0)
                .build();

        pvCustomTime.show();
    }

    //图片上传
    private void uploadImage(List<LocalMedia> selectList, String type) {
        showDialog();
        List<String> photoPathList = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            if (selectList.get(i).getCompressPath() != null) {
                if (!selectList.get(i).getCompressPath().equals("")) {
                    photoPathList.add(selectList.get(i).getCompressPath());
                } else {
                    if (selectList.get(i).getPath().contains("content")) {
                        if (selectList.get(i).getAndroidQToPath() != null) {
                            photoPathList.add(selectList.get(i).getAndroidQToPath());
                        } else {
                            photoPathList.add(selectList.get(i).getRealPath());
                        }
                    } else {
                        photoPathList.add(selectList.get(i).getPath());
                    }
                }
            } else {
                if (selectList.get(i).getPath().contains("content")) {
                    if (selectList.get(i).getAndroidQToPath() != null) {
                        photoPathList.add(selectList.get(i).getAndroidQToPath());
                    } else {
                        photoPathList.add(selectList.get(i).getRealPath());
                    }
                } else {
                    photoPathList.add(selectList.get(i).getPath());
                }
            }
        }
        List<File> f = new ArrayList<>();
        for (int i = 0; i < photoPathList.size(); i++) {
            File file = new File(photoPathList.get(i));
            f.add(file);
        }

        RetrofitManager.postStreamList(Constant.NEWFILEUPLOAD, f, UploadResultBean.class, new RetrofitManager.AbstractResultHandler<UploadResultBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(UploadResultBean result) {
                dissDialog();
                // On code 1, the first returned ImageBean is stored both as the slot descriptor
                // and JSON-encoded in parentBean, the form showDisplay parses back later.
                // canNextStep runs after every result, including an error code.
                if (result.code == 1) {
                    if ("license".equals(type)) {
                        licenseSelect = result.data.get(0);
                        showSelectImage(selectType, licenseSelect);
                        isSelectLicense = true;
                        iv_clear_license.setVisibility(View.VISIBLE);
                        parentBean.licenseImgUrl = gson.toJson(licenseSelect);
                    } else if ("before".equals(type)) {
                        beforeSelect = result.data.get(0);
                        rl_select_before_card.setVisibility(View.VISIBLE);
                        ll_select_before_card.setVisibility(View.GONE);
                        showSelectImage(selectType, beforeSelect);
                        isSelectBefore = true;
                        parentBean.legalCardUpImgUrl = gson.toJson(beforeSelect);
                    } else if ("after".equals(type)) {
                        afterSelect = result.data.get(0);
                        rl_select_after_card.setVisibility(View.VISIBLE);
                        ll_select_after_card.setVisibility(View.GONE);
                        showSelectImage(selectType, afterSelect);
                        isSelectAfter = true;
                        parentBean.legalCardDownImgUrl = gson.toJson(afterSelect);
                    }
                } else {
                    ToastUtils.show(context, result.msg);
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
     * Loads the descriptor's preimage (previewImage uses url instead) into the slot's view; a null
     * descriptor or an unknown slot name does nothing.
     */
    private void showSelectImage(String type, ImageBean selectImage) {
        if (selectImage != null) {
            if (type.equals("license")) {
                Glide.with(context).load(selectImage.preimage).into(iv_license);
            } else if (type.equals("before")) {
                Glide.with(context).load(selectImage.preimage).into(iv_before_card);
            } else if (type.equals("after")) {
                Glide.with(context).load(selectImage.preimage).into(iv_after_card);
            }
        }
    }

    /**
     * Posts the whole parentBean as auditInputDTO, together with the companyId stored in SpUtils.
     * Code 1 opens FlashEnterpriseChangeStatusActivity and finishes; any other code shows the
     * server message and keeps the form open.
     */
    private void updateParentExtra() {
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SpUtils.getString(context, "companyId", ""));
        map.put("auditInputDTO", parentBean);
        showDialog();

        RetrofitManager.sendPostRequestJson(CommonService.updateParentExtra, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(AddFeedbackSuccessBean result) {
                dissDialog();
                if (1 == result.code) {
                    startActivity(new Intent(context, FlashEnterpriseChangeStatusActivity.class));
                    finish();
                } else {
                    ToastUtils.show(context, result.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Posts a flat map of parentBean fields to saveParentExtra. The company id comes from SpUtils
     * companyParentId for '重新申请连锁' and from the launch extra otherwise. A null long-term flag is
     * sent as '0'. Code 1 returns RESULT_OK with result=success to the caller and finishes.
     */
    private void upgrade() {
        Map<String, Object> map = new HashMap<>();
        map.put("address", parentBean.address);
        map.put("cityCode", parentBean.cityCode);
        if ("重新申请连锁".equals(type)) {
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
        map.put("licenceEndlessFlag", parentBean.licenceEndlessFlag == null ? "0" : parentBean.licenceEndlessFlag);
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
            public void onResult(AddFeedbackSuccessBean result) {
                dissDialog();
                if (1 == result.code) {
                    setResult(RESULT_OK, new Intent().putExtra("result", "success"));
                    finish();
                } else {
                    ToastUtils.show(context, result.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }


    /**
     * Runs on the main thread. The base handler runs first; then '企业服务地址-flash' stores its content
     * in provinceCity, and a non-empty '保存本地认证-flash0' replaces localAuditBean with the parsed
     * JSON.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        if (event.getType().equals("企业服务地址-flash")) {
            provinceCity = event.getContect();
        }
        if (event.getType().equals("保存本地认证-flash0")) {
            String resultLocal = event.getContect();
            if (resultLocal != null && !resultLocal.isEmpty()) {
                localAuditBean = gson.fromJson(resultLocal, LocalAuditBean.class);
            }
        }
    }

    /**
     * Both formatters produce yyyy-MM-dd: getTime values are stored in parentBean, while getDate
     * values only label the picker.
     */
    private String getTime(Date date) {//时间格式化
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    private String getDate(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Disables the button first and returns at the first unmet requirement, so it is re-enabled
     * only when every check passes. It tests the visible texts of name, area, address, credit
     * code, scope, founding date and term, the three image flags, and the legal name and card
     * fields. Only isEmpty is tested, so whitespace counts as filled. Example: a form complete
     * except for the back card leaves the button on finish_bg_qian.
     */
    private void canNextStep() {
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
        //营业执照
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
        tv_save.setEnabled(true);
        tv_save.setBackgroundResource(R.mipmap.finish_bg);
    }
}
