/*
 * Runs the first page of a shop-entry or shop-change form. It collects the shop name, region,
 * address, business categories, the main image, in-store images and videos, a logo and contact
 * details, and copies every edit into the shared childBean. initLoad reads intent extras and any
 * cached LocalAuditBean and picks a mode from showType. getAddressData then loads the region tree,
 * and only after that fills the form from the server or from the cache. Pickers, dialogs and
 * uploads write back and end in canNextStep, which gates tv_next. tv_next either forwards the
 * serialized bean to ApplyInStep2Activity or submits it as a change request.
 */
package com.milelix.junbanshanghu.module.trade.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import com.milelix.junbanshanghu.im.utils.FullyGridLayoutManager;
import com.milelix.junbanshanghu.module.group.bean.UploadResultBean;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.home.bean.PinyinComparatorAddress3;
import com.milelix.junbanshanghu.module.trade.adapter.NewGridImageAdapter;
import com.milelix.junbanshanghu.module.trade.adapter.OpenAddressAdapter;
import com.milelix.junbanshanghu.module.trade.adapter.OpenAddressAdapter1;
import com.milelix.junbanshanghu.module.trade.adapter.OpenAddressAdapter2;
import com.milelix.junbanshanghu.module.trade.adapter.StoreCategoryAdapter;
import com.milelix.junbanshanghu.module.trade.bean.AuthNewDataBean;
import com.milelix.junbanshanghu.module.trade.bean.LocalAuditBean;
import com.milelix.junbanshanghu.module.trade.bean.QueryTreeOpenAreaBean;
import com.milelix.junbanshanghu.module.trade.bean.StoreCategoryBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.RequestPermission;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 入驻申请
 */

public class ApplyInActivity extends BaseActivity {

    /**
     * Bound views are injected by ButterKnife from getLayoutId's layout, so they are usable from
     * initView and initLoad onward but not in field initializers.
     */
    @BindView(R.id.right_btn)
    TextView right_btn;

    @BindView(R.id.title)
    TextView tvTitle;

    @BindView(R.id.rv_main_image)
    RecyclerView rv_main_image;

    @BindView(R.id.rv_shop_in_image)
    RecyclerView rv_shop_in_image;

    @BindView(R.id.rv_shop_in_video)
    RecyclerView rv_shop_in_video;

    @BindView(R.id.rv_shop_logo)
    RecyclerView rv_shop_logo;

    /**
     * Row for the second secondary category; it stays hidden until a first secondary category is
     * picked in selectKinds or restored by showCacheContent.
     */
    @BindView(R.id.rl_two_other_class)
    RelativeLayout rl_two_other_class;

    /**
     * Clear button for the shop name; its afterTextChanged watcher shows it only while the name
     * field has text.
     */
    @BindView(R.id.iv_clear_shop_name)
    ImageView iv_clear_shop_name;

    /**
     * Doubles as an edit icon: when haveData is true, initEdit gives it the edit image and a tap
     * unlocks the disabled contact-name field instead of clearing it.
     */
    @BindView(R.id.iv_clear_shop_manager_name)
    ImageView iv_clear_shop_manager_name;

    @BindView(R.id.iv_clear_shop_manager_phone)
    ImageView iv_clear_shop_manager_phone;

    @BindView(R.id.et_shop_name)
    EditText et_shop_name;

    @BindView(R.id.et_shop_manager_name)
    EditText et_shop_manager_name;

    @BindView(R.id.et_shop_manager_phone)
    EditText et_shop_manager_phone;

    @BindView(R.id.tv_shop_address)
    TextView tv_shop_address;

    @BindView(R.id.tv_shop_area)
    TextView tv_shop_area;

    @BindView(R.id.tv_main_class)
    TextView tv_main_class;

    @BindView(R.id.tv_other_class)
    TextView tv_other_class;

    @BindView(R.id.tv_other_class_two)
    TextView tv_other_class_two;

    @BindView(R.id.tv_shop_manager_name)
    TextView tv_shop_manager_name;

    @BindView(R.id.tv_shop_manager_phone)
    TextView tv_shop_manager_phone;

    /**
     * Its label, set in initLoad, decides in onClick whether a tap opens step 2 or submits a
     * change request; canNextStep enables or disables it.
     */
    @BindView(R.id.tv_next)
    TextView tv_next;

    @BindView(R.id.iv_top_info)
    ImageView iv_top_info;

    @BindView(R.id.tv_top_info)
    TextView tv_top_info;

    @BindView(R.id.rl_top_info)
    RelativeLayout rl_top_info;

    /**
     * Left-hand part of the step indicator; "hideLeftApply" hides it while "showAllStep" shows it,
     * and "onlyStep1" hides the whole ll_step_parent.
     */
    @BindView(R.id.ll_left_step)
    LinearLayout ll_left_step;

    @BindView(R.id.ll_step_parent)
    LinearLayout ll_step_parent;

    @BindView(R.id.view_left_step)
    View view_left_step;

    @BindView(R.id.iv_image_zero)
    ImageView iv_image_zero;

    @BindView(R.id.tv_text_zero)
    TextView tv_text_zero;

    @BindView(R.id.view_zero)
    View view_zero;

    /**
     * Each of the four media grids pairs an adapter with its own list. The same list instance is
     * handed to setList, then changed in place and followed by notifyDataSetChanged, so replacing
     * the list object would detach it from the adapter.
     */
    private NewGridImageAdapter mainAdapter;
    private List<ImageBean> mainSelectList = new ArrayList<>();
    private NewGridImageAdapter shopInImageAdapter;
    private List<ImageBean> shopInImageSelectList = new ArrayList<>();
    private NewGridImageAdapter shopInVideoAdapter;
    private List<ImageBean> shopInVideoSelectList = new ArrayList<>();
    private NewGridImageAdapter shopLogoAdapter;
    private List<ImageBean> shopLogoSelectList = new ArrayList<>();
    /**
     * Scratch list reused by previewImage and openSelectPicture; it is cleared at the start of
     * each call and holds no state between calls.
     */
    private List<ImageBean> temList = new ArrayList<>();
    private List<String> urls = new ArrayList<>();
    /**
     * Remembers which grid opened the picker, because the picker result comes back through
     * onActivityResult without saying which grid asked for it.
     */
    private String selectType = "";

    /**
     * Shared by the tip, area and category dialogs; only the most recently built dialog is
     * referenced, and the close and dismiss handlers act on whatever this field holds.
     */
    private TDialog tDialog;
    /**
     * Starts true and is set to false only by the three known showType values in initLoad. While
     * true, the contact fields are locked and their clear icons act as edit buttons.
     */
    private boolean haveData = true;

    /**
     * These values come from the launching intent in initLoad and are passed on unchanged to
     * ApplyInStep2Activity; type, id and companyId also choose which server record getAddressData
     * loads.
     */
    private String showType = "";
    private String bizType = "";
    private String taskType;
    private String title = "";
    private String type = "";
    private String id = "";
    private String companyId = "";
    private String auditId = "";

    /**
     * Single ButterKnife click handler for every listed view id; the switch dispatches on the
     * clicked view's id.
     */
    @OnClick({R.id.tv_search_main_example, R.id.tv_search_shop_in_example, R.id.tv_next, R.id.rlBack, R.id.tv_shop_area, R.id.tv_shop_address,
            R.id.iv_clear_shop_name, R.id.iv_clear_shop_manager_name, R.id.iv_clear_shop_manager_phone,
            R.id.right_btn, R.id.rl_other_class, R.id.rl_two_other_class, R.id.rl_main_class})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn:
                CommonUtil.contactService(context);
                break;
            case R.id.iv_clear_shop_name:
                et_shop_name.setText("");
                iv_clear_shop_name.setVisibility(View.GONE);
                break;
            case R.id.iv_clear_shop_manager_name:
                // With haveData true the field was disabled by initEdit, so this re-enables it,
                // focuses it and shows the keyboard; otherwise the icon is a real clear button
                // that empties the field and hides itself.
                if (haveData) {
                    et_shop_manager_name.setEnabled(true);
                    et_shop_manager_name.setFocusable(true);
                    et_shop_manager_name.setFocusableInTouchMode(true);
                    et_shop_manager_name.requestFocus();
                    showInputMethod(et_shop_manager_name);
                } else {
                    et_shop_manager_name.setText("");
                    iv_clear_shop_manager_name.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_clear_shop_manager_phone:
                if (haveData) {
                    et_shop_manager_phone.setEnabled(true);
                    et_shop_manager_phone.setFocusable(true);
                    et_shop_manager_phone.setFocusableInTouchMode(true);
                    et_shop_manager_phone.requestFocus();
                    showInputMethod(et_shop_manager_phone);
                } else {
                    et_shop_manager_phone.setText("");
                    iv_clear_shop_manager_phone.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_shop_area:
                // DoubleUtils.isFastDoubleClick drops a second tap that follows the first too
                // closely, so the dialog or activity is not opened twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                selectArea();
                break;
            case R.id.tv_shop_address:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // permissionBefore is called with scene code "5". Its apply() path asks
                // SoulPermission for location access and opens the address picker only when all of
                // it is granted. The ok() path opens the picker at once. Both paths use request
                // code 201, which onActivityResult matches.
                CommonUtil.permissionBefore(context, "5", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION
                        ), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                // Hides the keyboard before leaving, so it does not stay over the
                                // map page.
                                hideSoftKeyboard();
                                startActivityForResult(new Intent(context, DetailedAddressLocationActivity.class)
                                        .putExtra("type", "apply"), 201);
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
                        startActivityForResult(new Intent(context, DetailedAddressLocationActivity.class)
                                .putExtra("type", "apply"), 201);
                    }
                });
                break;
            case R.id.rl_main_class:
                // The Chinese label is passed as a key; selectKinds compares it with the same
                // literals to decide which category fields and text view get the choice.
                selectKinds("主要经营类目");
                break;
            case R.id.rl_other_class:
                selectKinds("次要经营类目");
                break;
            case R.id.rl_two_other_class:
                selectKinds("第二个次要经营类目");
                break;
            case R.id.tv_search_main_example:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showTipDialog("main");
                break;
            case R.id.tv_search_shop_in_example:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showTipDialog("in");
                break;
            case R.id.tv_next:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // childBean is attached to localAuditBean first, so the JSON sent on carries every
                // edit made on this page.
                localAuditBean.childBean = childBean;
                String auditBeanJson = gson.toJson(localAuditBean);
                // The action depends on the text initLoad gave the button: "下一步" opens step 2 with
                // all context extras plus the JSON, and "提交变更申请" sends the change request. Any
                // other text does nothing here.
                if ("下一步".equals(tv_next.getText().toString())) {
                    startActivity(new Intent(context, ApplyInStep2Activity.class)
                            .putExtra("bizType", bizType)
                            .putExtra("title", title)
                            .putExtra("showType", showType)
                            .putExtra("taskType", taskType)
                            .putExtra("id", id)
                            .putExtra("companyId", companyId)
                            .putExtra("auditId", auditId)
                            .putExtra("type", type)
                            .putExtra("localAudit", auditBeanJson));
                } else if ("提交变更申请".equals(tv_next.getText().toString())) {
                    updateCompanyExtra();
                }
                break;
        }
    }

    @Override
    public void initView() {
        // Sets the right title button and the top notice; initLoad may later hide the notice or
        // set it again depending on showType.
        right_btn.setText("联系客服");

        iv_top_info.setImageResource(R.mipmap.icon_new_shop_edit);
        tv_top_info.setText("门店信息变更需要审核通过后生效，请修改要变更的内容");
    }

    @Override
    public void initLoad() {
        // bizType falls back to the value saved in SpUtils when the intent has none;
        // getAllKindsList puts it into its query string.
        bizType = getIntent().getStringExtra("bizType");
        if (bizType == null || bizType.isEmpty()) {
            bizType = SpUtils.getString(context, "bizType", "");
        }
        showType = getIntent().getStringExtra("showType");
        type = getIntent().getStringExtra("type");
        taskType = getIntent().getStringExtra("taskType");
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        companyId = getIntent().getStringExtra("companyId");
        auditId = getIntent().getStringExtra("auditId");
        // Restores a draft passed in as JSON. Every branch below ends with non-null localAuditBean
        // and childBean, because the text watchers and listeners write to childBean without null
        // checks.
        String localAudit = getIntent().getStringExtra("localAudit");
        if (localAudit != null && !localAudit.isEmpty()) {
            localAuditBean = gson.fromJson(localAudit, LocalAuditBean.class);
            if (localAuditBean != null) {
                if (localAuditBean.childBean != null) {
                    childBean = localAuditBean.childBean;
                } else {
                    childBean = new LocalAuditBean.ChildBean();
                }
            } else {
                localAuditBean = new LocalAuditBean();
                childBean = new LocalAuditBean.ChildBean();
            }
        } else {
            localAuditBean = new LocalAuditBean();
            childBean = new LocalAuditBean.ChildBean();
        }
        if (title != null) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText("入驻申请");
        }
        // "hideLeftApply" and "showAllStep" both show the step indicator with step one highlighted
        // and the button reading "下一步"; they differ only in the left-hand step. "onlyStep1" shows
        // the change notice and a submit button instead. All three set haveData to false.
        if ("hideLeftApply".equals(showType)) {
            haveData = false;
            rl_top_info.setVisibility(View.GONE);
            ll_step_parent.setVisibility(View.VISIBLE);
            ll_left_step.setVisibility(View.GONE);
            view_left_step.setVisibility(View.GONE);
            iv_image_zero.setImageResource(R.mipmap.icon_apply_in_step1_blue);
            tv_text_zero.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_zero.setBackgroundColor(getResources().getColor(R.color.color_0024E1));
            tv_next.setText("下一步");
        } else if ("showAllStep".equals(showType)) {
            haveData = false;
            rl_top_info.setVisibility(View.GONE);
            ll_step_parent.setVisibility(View.VISIBLE);
            ll_left_step.setVisibility(View.VISIBLE);
            view_left_step.setVisibility(View.VISIBLE);
            iv_image_zero.setImageResource(R.mipmap.icon_apply_in_step1_blue);
            tv_text_zero.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_zero.setBackgroundColor(getResources().getColor(R.color.color_0024E1));

            tv_next.setText("下一步");
        } else if ("onlyStep1".equals(showType)) {
            haveData = false;
            rl_top_info.setVisibility(View.VISIBLE);
            iv_top_info.setImageResource(R.mipmap.icon_new_shop_edit);
            tv_top_info.setText("门店信息变更需要审核通过后生效，请修改要变更的内容");
            ll_step_parent.setVisibility(View.GONE);

            tv_next.setText("提交变更申请");
        }

        // The order matters. initEdit must come after childBean exists because its watchers write
        // to it. initSelectPicture must create the adapters before canNextStep reads their image
        // lists. getAddressData and getAllKindsList return later through network callbacks.
        initEdit();
        initSelectPicture();
        getAddressData();
        getAllKindsList();
        canNextStep();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_in;
    }

    /**
     * EventBus delivers on the main thread, so the form state can be touched directly;
     * super.onEvent lets BaseActivity handle its own event types first.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        if (event.getType().equals("我的服务地址")) {
            provinceCity = event.getContect();
        }
        // Replaces the whole draft with JSON posted under this type and rebinds childBean to the
        // new copy, so later edits go into the restored object. The visible fields are not
        // refreshed here.
        if (event.getType().equals("保存本地认证")) {
            String localAudits = event.getContect();
            if (localAudits != null && !localAudits.isEmpty()) {
                localAuditBean = gson.fromJson(localAudits, LocalAuditBean.class);
                childBean = localAuditBean.childBean;
            }
        }
        // Lets another screen close this page by posting this event type.
        if (event.getType().equals("关闭第一步")) {
            finish();
        }
    }

    /**
     * Posts the current draft as JSON before the activity goes away, so any subscriber to
     * "保存本地认证0" can keep what was typed here.
     */
    @Override
    protected void onDestroy() {
        localAuditBean.childBean = childBean;
        String json = gson.toJson(localAuditBean);
        EventBus.getDefault().post(new MessageEvent("保存本地认证0", json));
        super.onDestroy();
    }

    /**
     * Shows an example-image dialog that only closes through its own close icon, because
     * setCancelOutside is false.
     */
    private void showTipDialog(String type) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.image_example_dialog)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView iv_close = viewHolder.getView(R.id.iv_close);
                        ImageView iv_image = viewHolder.getView(R.id.iv_image);
                        if ("main".equals(type)) {
                            iv_image.setImageResource(R.mipmap.icon_new_example_main);
                        } else if ("in".equals(type)) {
                            iv_image.setImageResource(R.mipmap.icon_new_example_main);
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
     * Add-picture handler for the main-image grid. On Android 11 and later, if the app lacks
     * all-files access, RequestPermission.request is called and the picker does not open on that
     * tap. Otherwise permissionBefore with scene "4" asks for storage and camera before
     * openSelectPicture("main").
     */
    private NewGridImageAdapter.onAddPicClickListener mainClickListener = new NewGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    RequestPermission.request(ApplyInActivity.this);
                } else {
                    CommonUtil.permissionBefore(context, "4", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA
                            ), new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    CommonUtil.dissmissDialog();
                                    openSelectPicture("main");
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    CommonUtil.refusePermission(context, refusedPermissions, "4");
                                }
                            });
                        }

                        @Override
                        public void ok() {
                            openSelectPicture("main");
                        }
                    });
                }
            } else {
                CommonUtil.permissionBefore(context, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        ), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                openSelectPicture("main");
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                CommonUtil.refusePermission(context, refusedPermissions, "4");
                            }
                        });
                    }

                    @Override
                    public void ok() {
                        openSelectPicture("main");
                    }
                });
            }
        }
    };

    /**
     * Same flow as mainClickListener, but the picker opens in "shopInImage" mode for up to twenty
     * in-store images.
     */
    private NewGridImageAdapter.onAddPicClickListener shopInImageClickListener = new NewGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    RequestPermission.request(ApplyInActivity.this);
                } else {
                    CommonUtil.permissionBefore(context, "4", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA
                            ), new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    CommonUtil.dissmissDialog();
                                    openSelectPicture("shopInImage");
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    CommonUtil.refusePermission(context, refusedPermissions, "4");
                                }
                            });
                        }

                        @Override
                        public void ok() {
                            openSelectPicture("shopInImage");
                        }
                    });
                }
            } else {
                CommonUtil.permissionBefore(context, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        ), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                openSelectPicture("shopInImage");
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                CommonUtil.refusePermission(context, refusedPermissions, "4");
                            }
                        });
                    }

                    @Override
                    public void ok() {
                        openSelectPicture("shopInImage");
                    }
                });
            }
        }
    };

    /**
     * Same flow as mainClickListener, but the picker opens in "shopInVideo" mode for in-store
     * videos.
     */
    private NewGridImageAdapter.onAddPicClickListener shopInVideoClickListener = new NewGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    RequestPermission.request(ApplyInActivity.this);
                } else {
                    CommonUtil.permissionBefore(context, "4", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA
                            ), new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    CommonUtil.dissmissDialog();
                                    openSelectPicture("shopInVideo");
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    CommonUtil.refusePermission(context, refusedPermissions, "4");
                                }
                            });
                        }

                        @Override
                        public void ok() {
                            openSelectPicture("shopInVideo");
                        }
                    });
                }
            } else {
                CommonUtil.permissionBefore(context, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        ), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                openSelectPicture("shopInVideo");
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                CommonUtil.refusePermission(context, refusedPermissions, "4");
                            }
                        });
                    }

                    @Override
                    public void ok() {
                        openSelectPicture("shopInVideo");
                    }
                });
            }
        }
    };

    /**
     * Same flow as mainClickListener, but the picker opens in "shopLogo" mode for a single logo
     * image.
     */
    private NewGridImageAdapter.onAddPicClickListener shopLogoClickListener = new NewGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    RequestPermission.request(ApplyInActivity.this);
                } else {
                    CommonUtil.permissionBefore(context, "4", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA
                            ), new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    CommonUtil.dissmissDialog();
                                    openSelectPicture("shopLogo");
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    CommonUtil.refusePermission(context, refusedPermissions, "4");
                                }
                            });
                        }

                        @Override
                        public void ok() {
                            openSelectPicture("shopLogo");
                        }
                    });
                }
            } else {
                CommonUtil.permissionBefore(context, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        ), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                openSelectPicture("shopLogo");
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                CommonUtil.refusePermission(context, refusedPermissions, "4");
                            }
                        });
                    }

                    @Override
                    public void ok() {
                        openSelectPicture("shopLogo");
                    }
                });
            }
        }
    };

    /**
     * Collects the url of every item in the chosen grid and posts them as a sticky ImageEvent
     * before starting ShowImageActivity. Because the event is sticky, the new screen can still
     * receive it after it starts. An empty or unknown grid opens nothing.
     */
    private void previewImage(int position, String type) {
        temList.clear();
        urls.clear();
        if (type.equals("main")) {
            temList.addAll(mainSelectList);
        } else if (type.equals("shopInImage")) {
            temList.addAll(shopInImageSelectList);
        } else if (type.equals("shopInVideo")) {
            temList.addAll(shopInVideoSelectList);
        } else if (type.equals("shopLogo")) {
            temList.addAll(shopLogoSelectList);
        }
        if (temList.size() > 0) {
            for (ImageBean bean : temList) {
                urls.add(bean.url);
            }
            EventBus.getDefault().postSticky(new ImageEvent("showImage", "", urls));
            startActivity(new Intent(context, ShowImageActivity.class)
                    .putExtra("position", position));
        }
    }

    /**
     * Sets picker limits per grid and subtracts what is already chosen. For example, "shopInImage"
     * with 3 images picked opens with maxSelectNum 20 - 3 = 17, and "main" with 1 image picked
     * opens with 1 - 1 = 0.
     */
    private void openSelectPicture(String type) {
        int chooseMode = PictureMimeType.ofAll();
        int maxSelectNum = 0;
        int maxVideoSelectNum = 0;
        int selectionMode = PictureConfig.MULTIPLE;
        int maxDuration = 0;
        int videoRecordDuration = 0;
        // Saved here and read back in onActivityResult to route the picked files to the right
        // grid.
        selectType = type;
        temList.clear();
        if (type.equals("main")) {
            chooseMode = PictureMimeType.ofImage();
            maxSelectNum = 1;
            maxVideoSelectNum = 0;
            selectionMode = PictureConfig.SINGLE;
            maxDuration = 0;
            videoRecordDuration = 0;
            temList.addAll(mainSelectList);
            maxSelectNum = maxSelectNum - temList.size();
        } else if (type.equals("shopInImage")) {
            chooseMode = PictureMimeType.ofImage();
            maxSelectNum = 20;
            maxVideoSelectNum = 0;
            selectionMode = PictureConfig.MULTIPLE;
            maxDuration = 0;
            videoRecordDuration = 0;
            temList.addAll(shopInImageSelectList);
            maxSelectNum = maxSelectNum - temList.size();
        } else if (type.equals("shopInVideo")) {
            // Video mode allows two videos, up to 31 seconds when picked from the gallery and 30
            // seconds when recorded.
            chooseMode = PictureMimeType.ofVideo();
            maxSelectNum = 2;
            maxVideoSelectNum = 2;
            selectionMode = PictureConfig.MULTIPLE;
            maxDuration = 31;
            videoRecordDuration = 30;
            temList.addAll(shopInVideoSelectList);
            maxSelectNum = maxSelectNum - temList.size() ;
        } else if (type.equals("shopLogo")) {
            chooseMode = PictureMimeType.ofImage();
            maxSelectNum = 1;
            maxVideoSelectNum = 0;
            selectionMode = PictureConfig.SINGLE;
            maxDuration = 0;
            videoRecordDuration = 0;
            temList.addAll(shopLogoSelectList);
            maxSelectNum = maxSelectNum - temList.size();
        }
        // PictureSelector returns its result to onActivityResult under
        // PictureConfig.CHOOSE_REQUEST; compression is on, so uploadImage prefers the compressed
        // path when there is one.
        PictureSelector.create(this)
                .openGallery(chooseMode)
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(maxSelectNum)
                .minSelectNum(0)
                .imageSpanCount(3)
                .selectionMode(selectionMode)
                .minVideoSelectNum(0)
                .maxVideoSelectNum(maxVideoSelectNum)// 视频最大选择数
                .videoMaxSecond(maxDuration)
                .recordVideoSecond(videoRecordDuration)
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
     * Builds the four three-column grids. Vertical scrolling is turned off in each so the grids
     * grow inside the page instead of scrolling on their own.
     */
    private void initSelectPicture() {
        GridLayoutManager mainLayoutManager = new FullyGridLayoutManager(ApplyInActivity.this, 3, GridLayoutManager.VERTICAL, false) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }

        };
        GridLayoutManager shopInImageLayoutManager = new FullyGridLayoutManager(ApplyInActivity.this, 3, GridLayoutManager.VERTICAL, false) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }

        };
        GridLayoutManager shopInVideoLayoutManager = new FullyGridLayoutManager(ApplyInActivity.this, 3, GridLayoutManager.VERTICAL, false) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }

        };
        GridLayoutManager shopLogoLayoutManager = new FullyGridLayoutManager(ApplyInActivity.this, 3, GridLayoutManager.VERTICAL, false) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }

        };
        rv_main_image.setLayoutManager(mainLayoutManager);//设置管理器
        // The third argument tells NewGridImageAdapter whether the grid holds images or videos;
        // setSelectMax matches the picker limits in openSelectPicture.
        mainAdapter = new NewGridImageAdapter(this, mainClickListener, "image");
        mainAdapter.setList(mainSelectList);
        mainAdapter.setSelectMax(1);
        rv_main_image.setAdapter(mainAdapter);
        mainAdapter.setOnItemClickListener(new NewGridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                previewImage(position, "main");
            }

            // After removing an item, the main image in childBean is stored as one JSON object,
            // the first remaining item, or cleared to null when none are left.
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onDeleteClick(int position) {
                mainSelectList.remove(position);
                mainAdapter.notifyDataSetChanged();
                if (mainSelectList.size() == 0) {
                    childBean.mainImage = null;
                } else {
                    childBean.mainImage = gson.toJson(mainSelectList.get(0));
                }
                canNextStep();
            }
        });

        rv_shop_in_image.setLayoutManager(shopInImageLayoutManager);//设置管理器
        shopInImageAdapter = new NewGridImageAdapter(this, shopInImageClickListener, "image");
        shopInImageAdapter.setList(shopInImageSelectList);
        shopInImageAdapter.setSelectMax(20);
        rv_shop_in_image.setAdapter(shopInImageAdapter);
        shopInImageAdapter.setOnItemClickListener(new NewGridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                previewImage(position, "shopInImage");
            }

            // In-store images are stored as a JSON array of the whole list, unlike the main image,
            // which is stored as a single object.
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onDeleteClick(int position) {
                shopInImageSelectList.remove(position);
                shopInImageAdapter.notifyDataSetChanged();
                if (shopInImageSelectList.size() == 0) {
                    childBean.instoreImage = null;
                } else {
                    childBean.instoreImage = gson.toJson(shopInImageSelectList);
                }
            }
        });

        rv_shop_in_video.setLayoutManager(shopInVideoLayoutManager);//设置管理器
        shopInVideoAdapter = new NewGridImageAdapter(this, shopInVideoClickListener, "video");
        shopInVideoAdapter.setList(shopInVideoSelectList);
        shopInVideoAdapter.setSelectMax(2);
        rv_shop_in_video.setAdapter(shopInVideoAdapter);
        shopInVideoAdapter.setOnItemClickListener(new NewGridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                previewImage(position, "shopInVideo");
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onDeleteClick(int position) {
                shopInVideoSelectList.remove(position);
                shopInVideoAdapter.notifyDataSetChanged();
                if (shopInVideoSelectList.size() == 0) {
                    childBean.instoreVideo = null;
                } else {
                    childBean.instoreVideo = gson.toJson(shopInVideoSelectList);
                }
            }
        });

        rv_shop_logo.setLayoutManager(shopLogoLayoutManager);//设置管理器
        shopLogoAdapter = new NewGridImageAdapter(this, shopLogoClickListener, "image");
        shopLogoAdapter.setList(shopLogoSelectList);
        shopLogoAdapter.setSelectMax(1);
        rv_shop_logo.setAdapter(shopLogoAdapter);
        shopLogoAdapter.setOnItemClickListener(new NewGridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                previewImage(position, "shopLogo");
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onDeleteClick(int position) {
                shopLogoSelectList.remove(position);
                shopLogoAdapter.notifyDataSetChanged();
                if (shopLogoSelectList.size() == 0) {
                    childBean.logoImage = null;
                } else {
                    childBean.logoImage = gson.toJson(shopLogoSelectList);
                }
            }
        });
    }

    /**
     * Sets up the contact fields for the current mode and adds watchers that copy each text field
     * into childBean on every change. This includes changes made by setText when a draft is
     * restored.
     */
    private void initEdit() {
        if (haveData) {
            et_shop_manager_name.setEnabled(false);
            et_shop_manager_phone.setEnabled(false);
            iv_clear_shop_manager_name.setVisibility(View.VISIBLE);
            iv_clear_shop_manager_phone.setVisibility(View.VISIBLE);
            iv_clear_shop_manager_name.setImageResource(R.mipmap.icon_food_right_edit);
            iv_clear_shop_manager_phone.setImageResource(R.mipmap.icon_food_right_edit);
            tv_shop_manager_name.setVisibility(View.VISIBLE);
            tv_shop_manager_phone.setVisibility(View.VISIBLE);
        } else {
            et_shop_manager_name.setEnabled(true);
            et_shop_manager_phone.setEnabled(true);
            iv_clear_shop_manager_name.setVisibility(View.GONE);
            iv_clear_shop_manager_phone.setVisibility(View.GONE);
            iv_clear_shop_manager_name.setImageResource(R.mipmap.icon_food_right_clear);
            iv_clear_shop_manager_phone.setImageResource(R.mipmap.icon_food_right_clear);
            tv_shop_manager_name.setVisibility(View.GONE);
            tv_shop_manager_phone.setVisibility(View.GONE);
        }

        // afterTextChanged runs for both typing and programmatic setText, so showCacheContent's
        // setText calls also update childBean.companyName and run canNextStep again.
        et_shop_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_shop_name.getText().toString().isEmpty()) {
                    iv_clear_shop_name.setVisibility(View.GONE);
                } else {
                    iv_clear_shop_name.setVisibility(View.VISIBLE);
                }
                childBean.companyName = et_shop_name.getText().toString();
                canNextStep();
            }
        });

        et_shop_manager_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear-icon toggle runs only when haveData is false; in the locked mode the
                // icon stays visible as the edit button.
                if (!haveData) {
                    if (et_shop_manager_name.getText().toString().isEmpty()) {
                        iv_clear_shop_manager_name.setVisibility(View.GONE);
                    } else {
                        iv_clear_shop_manager_name.setVisibility(View.VISIBLE);
                    }
                }
                childBean.contactName = et_shop_manager_name.getText().toString();

                canNextStep();
            }
        });

        et_shop_manager_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!haveData) {
                    if (et_shop_manager_phone.getText().toString().isEmpty()) {
                        iv_clear_shop_manager_phone.setVisibility(View.GONE);
                    } else {
                        iv_clear_shop_manager_phone.setVisibility(View.VISIBLE);
                    }
                }
                childBean.contactPhone = et_shop_manager_phone.getText().toString();

                canNextStep();
            }
        });
    }

    /**
     * Hold the region chosen in selectArea; they go into childBean only when the dialog is
     * dismissed, and showCacheContent seeds them from a restored draft.
     */
    private String provinceCode = "";//省code
    private String cityCode = "";//市code
    private String districtCode = "";//区code
    private String provinceName = "";//省name
    private String cityName = "";//市name
    private String districtName = "";//区name

    /**
     * provinceList holds the tree from getAddressData; cityList and districtList are rebuilt from
     * the children of the province or city picked in the area dialog.
     */
    List<QueryTreeOpenAreaBean.Data> provinceList = new ArrayList<>();//省信息
    List<QueryTreeOpenAreaBean.Data> cityList = new ArrayList<>();//城市信息
    List<QueryTreeOpenAreaBean.Data> districtList = new ArrayList<>();//区信息

    //选择省市区
    @SuppressLint("NotifyDataSetChanged")
    private void selectArea() {
        // Bottom sheet with three tabs (province, city, district) over one RecyclerView whose
        // adapter is swapped as the user moves down or back up the tree.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.myaddressadd)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect((Activity) ApplyInActivity.this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView rv = viewHolder.getView(R.id.rv);
                        TextView tvProvince = viewHolder.getView(R.id.tvProvince);
                        TextView tvCityName = viewHolder.getView(R.id.tvCityName);
                        TextView tvAdName = viewHolder.getView(R.id.tvAdName);

                        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));//设置管理器
                        // The three adapters share the activity's lists, so clearing and refilling
                        // cityList or districtList below changes what the next adapter shows
                        // without creating a new adapter.
                        OpenAddressAdapter commendAdapterProvince = new OpenAddressAdapter(R.layout.commend_item, provinceList);
                        rv.setAdapter(commendAdapterProvince);
                        OpenAddressAdapter1 commendAdapterCity = new OpenAddressAdapter1(R.layout.commend_item, cityList);
                        OpenAddressAdapter2 commendAdapterAddress = new OpenAddressAdapter2(R.layout.commend_item, districtList);

                        //选择省
                        tvProvince.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Going back to the province tab hides and resets the city and
                                // district tabs to "请选择"; the codes already saved in the fields
                                // are kept.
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
                        //选择市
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
                            @SuppressLint("NotifyDataSetChanged")
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Picking a province refills cityList from its children, sorted
                                // with PinyinComparatorAddress3, records its id and name, and
                                // moves on to the city tab.
                                cityList.clear();
                                cityList.addAll(provinceList.get(position).getChildrenList());
                                Collections.sort(cityList, new PinyinComparatorAddress3());
                                provinceCode = provinceList.get(position).getId();
                                provinceName = provinceList.get(position).getName();
                                tvProvince.setText(provinceList.get(position).getName());
                                tvProvince.setTextColor(getResources().getColor(R.color.color_3));
                                tvCityName.setVisibility(View.VISIBLE);
                                rv.setAdapter(commendAdapterCity);
                                commendAdapterCity.notifyDataSetChanged();

                            }
                        });

                        commendAdapterCity.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @SuppressLint("NotifyDataSetChanged")
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                // Same step one level down: the picked city's children become
                                // districtList and the district tab opens.
                                districtList.clear();
                                districtList.addAll(cityList.get(position).getChildrenList());
                                Collections.sort(districtList, new PinyinComparatorAddress3());

                                cityCode = cityList.get(position).getId();
                                cityName = cityList.get(position).getName();
                                tvCityName.setText(cityList.get(position).getName());
                                tvCityName.setTextColor(getResources().getColor(R.color.color_3));
                                tvAdName.setVisibility(View.VISIBLE);
                                rv.setAdapter(commendAdapterAddress);
                                commendAdapterAddress.notifyDataSetChanged();


                            }
                        });
                        commendAdapterAddress.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                districtCode = districtList.get(position).getId();
                                districtName = districtList.get(position).getName();
                                tvAdName.setText(districtList.get(position).getName());
                                tvAdName.setTextColor(getResources().getColor(R.color.color_3));
                                // The area text is the three tab labels joined with no separator.
                                // For example, province A, city B and district C give "ABC".
                                tv_shop_area.setText(tvProvince.getText().toString() + tvCityName.getText().toString() +
                                    tvAdName.getText().toString());
                                tDialog.dismiss();
                            }
                        });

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
                        childBean.provinceCode = provinceCode;
                        childBean.provinceName = provinceName;
                        childBean.cityCode = cityCode;
                        childBean.cityName = cityName;
                        childBean.districtCode = districtCode;
                        childBean.districtName = districtName;
                        canNextStep();
                    }
                })

                .create();
        tDialog.show();
    }

    /**
     * Loads the open-area tree with an empty JSON body. The form is filled only after this
     * succeeds with code 1, because showCacheContent looks up region names in provinceList. With
     * no companyId the local draft is shown; "upgrade" loads the pending record; "重新认证" and
     * "重新认证1" query by id; any other type queries by companyId.
     */
    private void getAddressData() {
        HashMap<String, Object> map = new HashMap<>();
        RetrofitManager.sendPostRequestJson(Constant.GETOPENADDRESS, map, QueryTreeOpenAreaBean.class,
                new RetrofitManager.AbstractResultHandler<QueryTreeOpenAreaBean>(context) {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onBeforeResult() {


                    }

                    @Override
                    public void onResult(QueryTreeOpenAreaBean result) {
                        if (result.getCode() == 1) {
                            provinceList.clear();
                            provinceList.addAll(result.getData());
                            Collections.sort(provinceList, new PinyinComparatorAddress3());
                            if (companyId != null && !companyId.isEmpty()) {
                                if ("upgrade".equals(type)) {
                                    getAuthInfoGet(companyId);
                                } else if ("重新认证".equals(type) || "重新认证1".equals(type)) {
                                    getAuthInfo(id);
                                } else {
                                    getAuthInfo(companyId);
                                }
                            } else {
                                showCacheContent(childBean);
                            }
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    /**
     * Top level of the category tree filled by getAllKindsList; selectKinds shows it, and it stays
     * empty until that request succeeds with code 1.
     */
    List<StoreCategoryBean.DataBean> kindList = new ArrayList<>();

    /**
     * Category picker up to three levels deep. A node with null or empty children counts as a
     * leaf: choosing it saves its code and name into the fields for the given type, sets the label
     * path and closes the dialog.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void selectKinds(String type) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_store_category)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect((Activity) this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView rv = viewHolder.getView(R.id.rv);
                        TextView tv_one = viewHolder.getView(R.id.tv_one);
                        TextView tv_two = viewHolder.getView(R.id.tv_two);
                        TextView tv_three = viewHolder.getView(R.id.tv_three);

                        rv.setLayoutManager(new LinearLayoutManager(context, 1, false));
                        StoreCategoryAdapter adapter = new StoreCategoryAdapter(R.layout.item_store_category, kindList);
                        List<StoreCategoryBean.DataBean> list2 = new ArrayList<>();
                        StoreCategoryAdapter adapter1 = new StoreCategoryAdapter(R.layout.item_store_category,
                            list2);
                        List<StoreCategoryBean.DataBean> list3 = new ArrayList<>();
                        StoreCategoryAdapter adapter2 = new StoreCategoryAdapter(R.layout.item_store_category,
                            list3);
                        rv.setAdapter(adapter);
                        // For example, picking level-one "A", whose child "B" has no children,
                        // shows list2, and then picking "B" sets the label "A/B" with B's code.
                        adapter.setOnItemClickListener((adapter11, view, position) -> {
                            levelOne = kindList.get(position).name;
                            if (kindList.get(position).children == null || kindList.get(position).children.size() == 0) {
                                if ("主要经营类目".equals(type)) {
                                    mainCode = kindList.get(position).code;
                                    mainCodeName = kindList.get(position).name;
                                    tv_main_class.setText(levelOne);
                                } else if ("次要经营类目".equals(type)) {
                                    sidelineCodeOne = kindList.get(position).code;
                                    sidelineCodeNameOne = kindList.get(position).name;
                                    tv_other_class.setText(levelOne);
                                    rl_two_other_class.setVisibility(View.VISIBLE);
                                } else if ("第二个次要经营类目".equals(type)) {
                                    sidelineCodeTwo = kindList.get(position).code;
                                    sidelineCodeNameTwo = kindList.get(position).name;
                                    tv_other_class_two.setText(levelOne);
                                }
                                tDialog.dismiss();
                                return;
                            }
                            tv_one.setText(levelOne);
                            tv_one.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_two.setVisibility(View.VISIBLE);
                            list2.clear();
                            list2.addAll(kindList.get(position).children);
                            rv.setAdapter(adapter1);
                            adapter1.notifyDataSetChanged();
                        });
                        // list2 and list3 are local to this dialog, so every new selectKinds call
                        // starts from the top level.
                        adapter1.setOnItemClickListener((adapter12, view, position) -> {
                            levelTwo = list2.get(position).name;
                            if (list2.get(position).children == null || list2.get(position).children.size() == 0) {
                                // 主要经营类目   次要经营类目   第二个次要经营类目
                                if ("主要经营类目".equals(type)) {
                                    mainCode = list2.get(position).code;
                                    mainCodeName = list2.get(position).name;
                                    tv_main_class.setText(levelOne + "/" + levelTwo);
                                } else if ("次要经营类目".equals(type)) {
                                    sidelineCodeOne = list2.get(position).code;
                                    sidelineCodeNameOne = list2.get(position).name;
                                    tv_other_class.setText(levelOne + "/" + levelTwo);
                                    rl_two_other_class.setVisibility(View.VISIBLE);
                                } else if ("第二个次要经营类目".equals(type)) {
                                    sidelineCodeTwo = list2.get(position).code;
                                    sidelineCodeNameTwo = list2.get(position).name;
                                    tv_other_class_two.setText(levelOne + "/" + levelTwo);
                                }
                                tDialog.dismiss();
                                return;
                            }
                            tv_two.setText(levelTwo);
                            tv_two.setTextColor(getResources().getColor(R.color.color_333333));
                            tv_three.setVisibility(View.VISIBLE);
                            list3.clear();
                            list3.addAll(list2.get(position).children);
                            rv.setAdapter(adapter2);
                            adapter2.notifyDataSetChanged();
                        });
                        // The third level is always treated as the last: a pick here saves and
                        // closes without looking for deeper children.
                        adapter2.setOnItemClickListener((adapter13, view, position) -> {
                            levelThree = list3.get(position).name;
                            tv_three.setText(levelThree);
                            if ("主要经营类目".equals(type)) {
                                mainCode = list3.get(position).code;
                                mainCodeName = list3.get(position).name;
                                tv_main_class.setText(levelOne + "/" + levelTwo + "/" + levelThree);
                            } else if ("次要经营类目".equals(type)) {
                                sidelineCodeOne = list3.get(position).code;
                                sidelineCodeNameOne = list3.get(position).name;
                                tv_other_class.setText(levelOne + "/" + levelTwo + "/" + levelThree);
                                rl_two_other_class.setVisibility(View.VISIBLE);
                            } else if ("第二个次要经营类目".equals(type)) {
                                sidelineCodeTwo = list3.get(position).code;
                                sidelineCodeNameTwo = list3.get(position).name;
                                tv_other_class_two.setText(levelOne + "/" + levelTwo + "/" + levelThree);
                            }
                            tDialog.dismiss();
                        });
                        // Tapping the first tab returns to the top list and clears levelTwo,
                        // levelThree and the main category fields; tapping the second tab returns
                        // to the level-two list.
                        tv_one.setOnClickListener(v -> {
                            mainCode = "";
                            mainCodeName = "";
                            tv_two.setVisibility(View.GONE);
                            levelTwo = "";
                            tv_three.setVisibility(View.GONE);
                            levelThree = "";
                            rv.setAdapter(adapter);
                            tv_one.setText("请选择");
                            tv_one.setTextColor(getResources().getColor(R.color.color_0024E1));
                            adapter.notifyDataSetChanged();
                        });
                        tv_two.setOnClickListener(v -> {
                            tv_two.setText("请选择");
                            tv_two.setTextColor(getResources().getColor(R.color.color_0024E1));
                            tv_three.setVisibility(View.GONE);
                            levelThree = "";
                            rv.setAdapter(adapter1);
                            adapter1.notifyDataSetChanged();
                        });

                        viewHolder.getView(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .setOnDismissListener(di -> {
                    if ("主要经营类目".equals(type)) {
                        childBean.mainCode = mainCode;
                        childBean.mainCodeName = mainCodeName;
                    } else if ("次要经营类目".equals(type)) {
                        childBean.sidelineCodeOne = sidelineCodeOne;
                        childBean.sidelineCodeNameOne = sidelineCodeNameOne;
                    } else if ("第二个次要经营类目".equals(type)) {
                        childBean.sidelineCodeTwo = sidelineCodeTwo;
                        childBean.sidelineCodeNameTwo = sidelineCodeNameTwo;
                    }
                    canNextStep();
                })
                .create();
        tDialog.show();
    }

    /**
     * Fetches the category tree for bizType with a GET. The loading dialog is closed on both
     * success and failure, and kindList is replaced only when the response code is 1.
     */
    private void getAllKindsList() {

        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getAllKindsList + "?bizType=" + bizType,
                StoreCategoryBean.class, new RetrofitManager.AbstractResultHandler<StoreCategoryBean>(context) {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(StoreCategoryBean result) {
                        dissDialog();
                        if (result.code == 1) {
                            kindList.clear();
                            kindList.addAll(result.data);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    /**
     * Sends childBean as auditInputDTO with editFlag "2". companyId is read from SpUtils here, not
     * from the intent extra. On code 1 it shows a toast, opens ShopInfoChangeActivity and closes
     * this page; any other code shows the server message.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void updateCompanyExtra() {
        showDialog();
        Map<String,Object> map = new HashMap<>();
        map.put("companyId", SpUtils.getString(context, "companyId", ""));
        map.put("editFlag", "2");
        map.put("auditInputDTO", childBean);
        RetrofitManager.sendPostRequestJson(CommonService.updateCompanyExtra, map,
                AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(AddFeedbackSuccessBean result) {
                        dissDialog();
                        if (result.code == 1) {
                            ToastUtils.show(context, "已提交，等待审核");
                            startActivity(new Intent(context,ShopInfoChangeActivity.class)
                                    .putExtra("type", "门店信息变更"));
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
     * Coordinates returned by the address picker; they are also copied into childBean, which is
     * where they are sent from.
     */
    private String latitude = "";
    private String longitude = "";
    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Request code 201 comes from the address-picker launches in onClick and fills the address
        // text and the childBean location fields.
        if (requestCode == 201) {
            tv_shop_address.setText(data.getStringExtra("address"));
            latitude = data.getStringExtra("lat");
            longitude = data.getStringExtra("lon");
            childBean.address = data.getStringExtra("address");
            childBean.latitude = latitude;
            childBean.longitude = longitude;
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (selectType.equals("main")) {
                uploadImage(PictureSelector.obtainMultipleResult(data), "main");
            } else if (selectType.equals("shopInImage")) {
                uploadImage(PictureSelector.obtainMultipleResult(data), "shopInImage");
            } else if (selectType.equals("shopInVideo")) {
                uploadImage(PictureSelector.obtainMultipleResult(data), "shopInVideo");
            } else if (selectType.equals("shopLogo")) {
                uploadImage(PictureSelector.obtainMultipleResult(data), "shopLogo");
            }
        }
        canNextStep();
    }

    /**
     * Chooses a local path for each picked item: the compressed path if it is non-null and
     * non-empty. Otherwise, a path containing "content" is replaced by getAndroidQToPath, or by
     * getRealPath when that is null, and any other path is used as is. All files go up in one
     * request.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void uploadImage(List<LocalMedia> selectList, String type) {
        showDialog();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            if (selectList.get(i).getCompressPath() != null) {
                if (!selectList.get(i).getCompressPath().equals("")) {
                    list.add(selectList.get(i).getCompressPath());
                } else {
                    //压缩路径为空，继续判断
                    if (selectList.get(i).getPath().contains("content")) {
                        if (selectList.get(i).getAndroidQToPath() != null) {
                            list.add(selectList.get(i).getAndroidQToPath());
                        } else {
                            list.add(selectList.get(i).getRealPath());
                        }
                    } else {
                        list.add(selectList.get(i).getPath());
                    }
                }
            } else {
                if (selectList.get(i).getPath().contains("content")) {
                    if (selectList.get(i).getAndroidQToPath() != null) {
                        list.add(selectList.get(i).getAndroidQToPath());
                    } else {
                        list.add(selectList.get(i).getRealPath());
                    }
                } else {
                    list.add(selectList.get(i).getPath());
                }
            }
        }
        List<File> files = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            files.add(new File(list.get(i)));
        }
        RetrofitManager.postStreamList(Constant.NEWFILEUPLOAD, files, UploadResultBean.class,
                new RetrofitManager.AbstractResultHandler<UploadResultBean>(context) {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(UploadResultBean result) {
                        dissDialog();
                        // Returned items are added to the grid's list. The main image and logo are
                        // stored as the first item's JSON object; in-store images and videos are
                        // stored as JSON arrays of the whole list.
                        if (result.code == 1) {
                            if ("main".equals(type)) {
                                mainSelectList.addAll(result.data);
                                mainAdapter.setList(mainSelectList);
                                mainAdapter.notifyDataSetChanged();

                                childBean.mainImage = gson.toJson(mainSelectList.get(0));
                            } else if ("shopInImage".equals(type)) {
                                shopInImageSelectList.addAll(result.data);
                                shopInImageAdapter.setList(shopInImageSelectList);
                                shopInImageAdapter.notifyDataSetChanged();

                                childBean.instoreImage = gson.toJson(shopInImageSelectList);
                            } else if ("shopInVideo".equals(type)) {
                                shopInVideoSelectList.addAll(result.data);
                                shopInVideoAdapter.setList(shopInVideoSelectList);
                                shopInVideoAdapter.notifyDataSetChanged();

                                childBean.instoreVideo = gson.toJson(shopInVideoSelectList);
                            } else if ("shopLogo".equals(type)) {
                                shopLogoSelectList.addAll(result.data);
                                shopLogoAdapter.setList(shopLogoSelectList);
                                shopLogoAdapter.notifyDataSetChanged();

                                childBean.logoImage = gson.toJson(shopLogoSelectList.get(0));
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
     * Shared Gson for the draft JSON and for the image fields in childBean.
     */
    private Gson gson = new Gson();

    /**
     * Loads the pending record for companyId with auditStatus=PENDING and shows it through
     * showContent; a non-1 code only shows the server message.
     */
    private void getAuthInfoGet(String companyId) {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getStoreExtra + "?companyId="
                + companyId + "&auditStatus=PENDING",
                AuthNewDataBean.class, new RetrofitManager.AbstractResultHandler<AuthNewDataBean>(context) {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(AuthNewDataBean result) {
                        dissDialog();
                        if (result.code == 1) {
                            showContent(result.data);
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
     * The status query depends on type: "renew" or "update" send RESOLVE, anything else sends
     * REJECT. For example, a "重新认证" entry asks for REJECT using id as companyId. The JSON body is
     * empty; both values go in the URL.
     */
    private void getAuthInfo(String companyId) {
        showDialog();
        Map<String, Object> map2 = new HashMap<>();
        String status = "";
        if ("renew".equals(type) || "update".equals(type)) {
            status = "RESOLVE";
        } else {
            status = "REJECT";
        }
        RetrofitManager.sendPostRequestJson(CommonService.getAuditExtra + "?companyId="
                        + companyId + "&status=" + status,
                map2, AuthNewDataBean.class, new RetrofitManager.AbstractResultHandler<AuthNewDataBean>(context) {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(AuthNewDataBean result) {
                        dissDialog();
                        if (result.code == 1) {
                            showContent(result.data);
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

    // 回显已填写的内容
    private void showCacheContent(LocalAuditBean.ChildBean bean) {
        List<QueryTreeOpenAreaBean.Data> tempCityList = new ArrayList<>();
        List<QueryTreeOpenAreaBean.Data> tempDistrictList = new ArrayList<>();
        for (int i = 0; i < provinceList.size(); i++) {
            if (provinceList.get(i).getId().equals(bean.provinceCode)) {
                bean.provinceName = provinceList.get(i).getName();
                tempCityList.addAll(provinceList.get(i).getChildrenList());
                break;
            }
        }
        for (int i = 0; i < tempCityList.size(); i++) {
            if (tempCityList.get(i).getId().equals(bean.cityCode)) {
                bean.cityName = tempCityList.get(i).getName();
                tempDistrictList.addAll(tempCityList.get(i).getChildrenList());
                break;
            }
        }
        for (int i = 0; i < tempDistrictList.size(); i++) {
            if (tempDistrictList.get(i).getId().equals(bean.districtCode)) {
                bean.districtName = tempDistrictList.get(i).getName();
                break;
            }
        }
        provinceCode = bean.provinceCode;
        provinceName = bean.provinceName;
        cityCode = bean.cityCode;
        cityName = bean.cityName;
        districtCode = bean.districtCode;
        districtName = bean.districtName;
        mainCode = bean.mainCode;
        mainCodeName = bean.mainCodeName;
        sidelineCodeOne = bean.sidelineCodeOne;
        sidelineCodeNameOne = bean.sidelineCodeNameOne;
        sidelineCodeTwo = bean.sidelineCodeTwo;
        sidelineCodeNameTwo = bean.sidelineCodeNameTwo;
        et_shop_name.setText(bean.companyName);
        // The area text is set only when all three names are non-null; otherwise it is cleared,
        // which keeps tv_next disabled.
        if (bean.provinceName != null && bean.cityName != null &&
                bean.districtName != null) {
            tv_shop_area.setText(bean.provinceName + bean.cityName + bean.districtName);
        } else {
            tv_shop_area.setText("");
        }
        tv_shop_address.setText(bean.address);
        tv_main_class.setText(bean.mainCodeName);
        tv_other_class.setText(bean.sidelineCodeNameOne);
        if (bean.sidelineCodeNameTwo != null && !bean.sidelineCodeNameTwo.isEmpty()) {
            rl_two_other_class.setVisibility(View.VISIBLE);
            tv_other_class_two.setText(bean.sidelineCodeNameTwo);
        } else {
            rl_two_other_class.setVisibility(View.GONE);
        }
        // The grids are filled before the contact fields are set, so the last watcher-triggered
        // canNextStep, from the phone field, sees the restored images.
        showMainImage(bean.mainImage);
        showInstoreImage(bean.instoreImage);
        showInstoreVideo(bean.instoreVideo);
        showLogoImage(bean.logoImage);
        et_shop_manager_name.setText(bean.contactName);
        et_shop_manager_phone.setText(bean.contactPhone);
    }

    /**
     * Copies the server record into childBean and then reuses showCacheContent to display it.
     * Region names are not copied; showCacheContent derives them from the codes. The server's
     * sidelineCodeOneName and sidelineCodeTwoName map to sidelineCodeNameOne and
     * sidelineCodeNameTwo.
     */
    private void showContent(AuthNewDataBean.DataBean bean) {
        childBean.address = bean.address;
        childBean.brandAuthorization = bean.brandAuthorization;
        childBean.brandFlag = bean.brandFlag;
        childBean.cityCode = bean.cityCode;
        childBean.companyName = bean.companyName;
        childBean.contactName = bean.contactName;
        childBean.contactPhone = bean.contactPhone;
        childBean.creditCode = bean.creditCode;
        childBean.districtCode = bean.districtCode;
        childBean.dutyCardDownImgUrl = bean.dutyCardDownImgUrl;
        childBean.dutyCardNo = bean.dutyCardNo;
        childBean.dutyCardUpImgUrl = bean.dutyCardUpImgUrl;
        childBean.dutyName = bean.dutyName;
        childBean.foodBusinessLicenseImage = bean.foodBusinessLicenseImage;
        childBean.instoreImage = bean.instoreImage;
        childBean.instoreVideo = bean.instoreVideo;
        childBean.latitude = bean.latitude;
        childBean.licenceEndDate = bean.licenceEndDate;
        childBean.licenceEndlessFlag = bean.licenceEndlessFlag;
        childBean.licenceFoundDate = bean.licenceFoundDate;
        childBean.licenceScope = bean.licenceScope;
        childBean.licenceStartDate = bean.licenceStartDate;
        childBean.licenseImgUrl = bean.licenseImgUrl;
        childBean.logoImage = bean.logoImage;
        childBean.longitude = bean.longitude;
        childBean.mainCode = bean.mainCode;
        childBean.mainCodeName = bean.mainCodeName;
        childBean.mainImage = bean.mainImage;
        childBean.provinceCode = bean.provinceCode;
        childBean.sidelineCodeOne = bean.sidelineCodeOne;
        childBean.sidelineCodeNameOne = bean.sidelineCodeOneName;
        childBean.sidelineCodeTwo = bean.sidelineCodeTwo;
        childBean.sidelineCodeNameTwo = bean.sidelineCodeTwoName;
        showCacheContent(childBean);

    }

    /**
     * Accepts either a JSON array or a single JSON object; a string without "[" is wrapped. For
     * example, an object string becomes "[" + it + "]". Elements can be objects or strings holding
     * JSON, and both are turned into ImageBean. The result replaces mainSelectList in place.
     */
    private void showMainImage(String mainImage) {
        if (mainImage == null || mainImage.isEmpty()) {
            return;
        }
        JSONArray jsonArray;
        if (mainImage.contains("[")) {
            jsonArray = (JSONArray) JSONObject.parse(mainImage);
        } else {
            jsonArray = (JSONArray) JSONObject.parse("[" + mainImage + "]");
        }
        if (jsonArray != null && jsonArray.size() > 0) {
            List<ImageBean> logoImageBeans = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                if (jsonArray.get(i) instanceof JSONObject) {
                    logoImageBeans.add(JSONObject.toJavaObject((JSONObject) jsonArray.get(i),
                            ImageBean.class));
                } else if (jsonArray.get(i) instanceof String) {
                    String temImage = (String) jsonArray.get(i);
                    ImageBean logoImageBean = new Gson().fromJson(temImage, ImageBean.class);
                    logoImageBeans.add(logoImageBean);
                }
            }
            mainSelectList.clear();
            mainSelectList.addAll(logoImageBeans);
            mainAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same parsing as showMainImage; the result replaces shopInImageSelectList in place.
     */
    private void showInstoreImage(String instoreImage) {
        if (instoreImage == null || instoreImage.isEmpty()) {
            return;
        }
        JSONArray jsonArray;
        if (instoreImage.contains("[")) {
            jsonArray = (JSONArray) JSONObject.parse(instoreImage);
        } else {
            jsonArray = (JSONArray) JSONObject.parse("[" + instoreImage + "]");
        }
        if (jsonArray != null && jsonArray.size() > 0) {
            List<ImageBean> logoImageBeans = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                if (jsonArray.get(i) instanceof JSONObject) {
                    logoImageBeans.add(JSONObject.toJavaObject((JSONObject) jsonArray.get(i),
                            ImageBean.class));
                } else if (jsonArray.get(i) instanceof String) {
                    String temImage = (String) jsonArray.get(i);
                    ImageBean logoImageBean = new Gson().fromJson(temImage, ImageBean.class);
                    logoImageBeans.add(logoImageBean);
                }
            }
            shopInImageSelectList.clear();
            shopInImageSelectList.addAll(logoImageBeans);
            shopInImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same parsing as showMainImage; the result replaces shopInVideoSelectList in place.
     */
    private void showInstoreVideo(String instoreVideo) {
        if (instoreVideo == null || instoreVideo.isEmpty()) {
            return;
        }
        JSONArray jsonArray;
        if (instoreVideo.contains("[")) {
            jsonArray = (JSONArray) JSONObject.parse(instoreVideo);
        } else {
            jsonArray = (JSONArray) JSONObject.parse("[" + instoreVideo + "]");
        }
        if (jsonArray != null && jsonArray.size() > 0) {
            List<ImageBean> logoImageBeans = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                if (jsonArray.get(i) instanceof JSONObject) {
                    logoImageBeans.add(JSONObject.toJavaObject((JSONObject) jsonArray.get(i),
                            ImageBean.class));
                } else if (jsonArray.get(i) instanceof String) {
                    String temImage = (String) jsonArray.get(i);
                    ImageBean logoImageBean = new Gson().fromJson(temImage, ImageBean.class);
                    logoImageBeans.add(logoImageBean);
                }
            }
            shopInVideoSelectList.clear();
            shopInVideoSelectList.addAll(logoImageBeans);
            shopInVideoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same parsing as showMainImage; the result replaces shopLogoSelectList in place.
     */
    private void showLogoImage(String logoImage) {
        if (logoImage == null || logoImage.isEmpty()) {
            return;
        }
        JSONArray jsonArray;
        if (logoImage.contains("[")) {
            jsonArray = (JSONArray) JSONObject.parse(logoImage);
        } else {
            jsonArray = (JSONArray) JSONObject.parse("[" + logoImage + "]");
        }
        if (jsonArray != null && jsonArray.size() > 0) {
            List<ImageBean> logoImageBeans = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                if (jsonArray.get(i) instanceof JSONObject) {
                    logoImageBeans.add(JSONObject.toJavaObject((JSONObject) jsonArray.get(i),
                            ImageBean.class));
                } else if (jsonArray.get(i) instanceof String) {
                    String temImage = (String) jsonArray.get(i);
                    ImageBean logoImageBean = new Gson().fromJson(temImage, ImageBean.class);
                    logoImageBeans.add(logoImageBean);
                }
            }
            shopLogoSelectList.clear();
            shopLogoSelectList.addAll(logoImageBeans);
            shopLogoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Disables the button first, then returns at the first missing item. The required items are
     * shop name, area, address, main category, main image, at least one in-store image, at least
     * one video, contact name and phone. The logo and secondary categories are optional. It reads
     * the adapters, so initSelectPicture must have run.
     */
    private void canNextStep() {
        tv_next.setEnabled(false);
        tv_next.setBackgroundResource(R.mipmap.finish_bg_qian);
        if (et_shop_name.getText().toString().isEmpty()) {
            return;
        }
        if (tv_shop_area.getText().toString().isEmpty()) {
            return;
        }
        if (tv_shop_address.getText().toString().isEmpty()) {
            return;
        }
        if (tv_main_class.getText().toString().isEmpty()) {
            return;
        }
        if (mainAdapter.getImageList().size() == 0) {
            return;
        }
        if (shopInImageAdapter.getImageList().size() == 0) {
            return;
        }
        if (shopInVideoAdapter.getImageList().size() == 0) {
            return;
        }
        if (et_shop_manager_name.getText().toString().isEmpty()) {
            return;
        }
        if (et_shop_manager_phone.getText().toString().isEmpty()) {
            return;
        }
        tv_next.setEnabled(true);
        tv_next.setBackgroundResource(R.mipmap.finish_bg);
    }

    /**
     * Draft container that is serialized when moving to step 2 and in onDestroy; childBean is
     * attached to it just before each serialization.
     */
    private LocalAuditBean localAuditBean;
    /**
     * Central form state. Watchers, pickers, dialog dismissals and upload callbacks all write into
     * it, and updateCompanyExtra sends it as is.
     */
    private LocalAuditBean.ChildBean childBean;
    private LocalAuditBean.ParentBean parentBean;
    /**
     * Category choices held between selectKinds and its dismiss listener, which copies them into
     * childBean.
     */
    private String mainCode = "";
    private String sidelineCodeOne = "";
    private String sidelineCodeTwo = "";
    private String mainCodeName = "";
    private String sidelineCodeNameOne = "";
    private String sidelineCodeNameTwo = "";
    /**
     * Labels of the levels picked so far in selectKinds, joined with "/" to build the category
     * text.
     */
    private String levelOne = "";
    private String levelTwo = "";
    private String levelThree = "";
    private String provinceCity = "";
}
