/*
 * Collects a shop's name, area (province, city and district), address with coordinates, and
 * contact name and phone into childBean, which lives inside the draft localAuditBean and is moved
 * between screens as Gson JSON. initLoad reads the Intent extras, restores the draft, sets the
 * screen mode from showType, installs the text watchers and then fetches the open-area tree. When
 * the tree arrives, the form is filled either from server data (getAuthInfoGet or getAuthInfo,
 * then showContent) or from the draft (showCacheContent). canNextStep runs after each change and
 * enables tv_next only when all five visible fields are filled. tv_next either hands the draft to
 * FlashApplyInStep2Activity or submits it through updateCompanyExtra, and onDestroy posts the
 * draft back out as an EventBus event.
 */
package com.milelix.junbanshanghu.module.tradeflash.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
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
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.PinyinComparatorAddress3;
import com.milelix.junbanshanghu.module.trade.adapter.OpenAddressAdapter;
import com.milelix.junbanshanghu.module.trade.adapter.OpenAddressAdapter1;
import com.milelix.junbanshanghu.module.trade.adapter.OpenAddressAdapter2;
import com.milelix.junbanshanghu.module.trade.bean.AuthNewDataBean;
import com.milelix.junbanshanghu.module.trade.bean.QueryTreeOpenAreaBean;
import com.milelix.junbanshanghu.module.tradeflash.bean.FlashLocalAuditBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//申请入驻
public class FlashApplyInActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tvTitle;

    @BindView(R.id.right_btn)
    TextView right_btn;

    @BindView(R.id.et_shop_name)
    EditText et_shop_name;
    @BindView(R.id.iv_clear_shop_name)
    ImageView iv_clear_shop_name;
    @BindView(R.id.tv_shop_area)
    TextView tv_shop_area;
    @BindView(R.id.tv_shop_address)
    TextView tv_shop_address;
    @BindView(R.id.et_shop_manager_name)
    EditText et_shop_manager_name;
    @BindView(R.id.tv_shop_manager_name)
    TextView tv_shop_manager_name;
    @BindView(R.id.iv_clear_shop_manager_name)
    ImageView iv_clear_shop_manager_name;
    @BindView(R.id.et_shop_manager_phone)
    EditText et_shop_manager_phone;
    @BindView(R.id.tv_shop_manager_phone)
    TextView tv_shop_manager_phone;
    @BindView(R.id.iv_clear_shop_manager_phone)
    ImageView iv_clear_shop_manager_phone;
    @BindView(R.id.tv_next)
    TextView tv_next;

    @BindView(R.id.iv_image_zero)
    ImageView iv_image_zero;
    @BindView(R.id.tv_text_zero)
    TextView tv_text_zero;
    @BindView(R.id.view_zero)
    View view_zero;

    @BindView(R.id.iv_top_info)
    ImageView iv_top_info;
    @BindView(R.id.tv_top_info)
    TextView tv_top_info;
    @BindView(R.id.ll_step_parent)
    LinearLayout ll_step_parent;
    @BindView(R.id.rl_top_info)
    RelativeLayout rl_top_info;

    private String selectType = "";
    /**
     * Starts true and is set false by each of the three showType branches in initLoad, so it stays
     * true only for an unrecognised or missing showType. While true, the contact fields are locked
     * and their side icons act as edit buttons rather than clear buttons.
     */
    private boolean haveData = true;
    private String showType = "";
    private String title = "";
    private String type = "";
    private String taskType;
    private String id = "";
    private String companyId = "";
    private String auditId = "";
    private Gson gson = new Gson();
    /**
     * The draft that is serialized to JSON. childBean is kept as a separate reference that every
     * edit writes into, and it is re-attached to localAuditBean just before each serialization
     * (onDestroy and tv_next).
     */
    private FlashLocalAuditBean localAuditBean;
    private FlashLocalAuditBean.ChildBean childBean;
    private String provinceCity = "";
    /**
     * The six code and name fields below hold the latest choices made in the area sheet. They are
     * copied into childBean only when the sheet is dismissed after a district was picked.
     */
    private String provinceCode = "";
    private String cityCode = "";
    private String districtCode = "";
    private String provinceName = "";
    private String cityName = "";
    private String districtName = "";
    /**
     * Province tree from the server (list), the cities of the chosen province (list1) and that
     * city's districts (list2). The sheet's adapters hold these same list objects, so clear plus
     * addAll followed by notifyDataSetChanged is how each level is refilled.
     */
    List<QueryTreeOpenAreaBean.Data> list = new ArrayList<>();
    List<QueryTreeOpenAreaBean.Data> list1 = new ArrayList<>();
    List<QueryTreeOpenAreaBean.Data> list2 = new ArrayList<>();
    /**
     * Filled from the location screen's result in onActivityResult and mirrored into childBean
     * there.
     */
    private String latitude = "";
    private String longitude = "";
    @Override
    public int getLayoutId() {
        return R.layout.activity_flash_apply_in;
    }

    /**
     * Sets the right-hand button text and the banner. In onlyStep1 mode initLoad sets the same
     * banner image and text again.
     */
    @Override
    public void initView() {
        right_btn.setText("联系客服");
        iv_top_info.setImageResource(R.mipmap.icon_new_shop_edit);
        tv_top_info.setText("企业信息变更需要审核通过后生效，请修改要变更的内容");

    }

    /**
     * Order matters here: the draft must exist before initEdit's watchers write into childBean,
     * and the watchers must be installed before getAddressData's callback calls setText, so that
     * loaded values flow back into childBean and into canNextStep.
     */
    @Override
    public void initLoad() {
        showType = getIntent().getStringExtra("showType");
        type = getIntent().getStringExtra("type");
        taskType = getIntent().getStringExtra("taskType");
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        companyId = getIntent().getStringExtra("companyId");
        auditId = getIntent().getStringExtra("auditId");
        // Whichever branch below runs, both localAuditBean and childBean are non-null afterwards,
        // which is what the rest of the class relies on when it dereferences childBean without
        // checks.
        String string = getIntent().getStringExtra("localAudit");
        if (string != null && !string.isEmpty()) {
            localAuditBean = gson.fromJson(string, FlashLocalAuditBean.class);
            if (localAuditBean != null) {
                if (localAuditBean.childBean != null) {
                    childBean = localAuditBean.childBean;
                } else {
                    childBean = new FlashLocalAuditBean.ChildBean();
                }
            } else {
                localAuditBean = new FlashLocalAuditBean();
                childBean = new FlashLocalAuditBean.ChildBean();
            }
        } else {
            localAuditBean = new FlashLocalAuditBean();
            childBean = new FlashLocalAuditBean.ChildBean();
        }
        if (title != null) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText("入驻申请");
        }
        // hideLeftApply and showAllStep have identical bodies: both show the step indicator with
        // step one highlighted, and both set the button label that the tv_next click handler
        // compares against to open step two.
        if ("hideLeftApply".equals(showType)) {
            haveData = false;
            rl_top_info.setVisibility(View.GONE);
            ll_step_parent.setVisibility(View.VISIBLE);
            iv_image_zero.setImageResource(R.mipmap.icon_apply_in_step1_blue);
            tv_text_zero.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_zero.setBackgroundColor(getResources().getColor(R.color.color_0024E1));
            tv_next.setText("下一步");
        } else if ("showAllStep".equals(showType)) {
            haveData = false;
            rl_top_info.setVisibility(View.GONE);
            ll_step_parent.setVisibility(View.VISIBLE);
            iv_image_zero.setImageResource(R.mipmap.icon_apply_in_step1_blue);
            tv_text_zero.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_zero.setBackgroundColor(getResources().getColor(R.color.color_0024E1));
            tv_next.setText("下一步");
        } else if ("onlyStep1".equals(showType)) {
            haveData = false;
            rl_top_info.setVisibility(View.VISIBLE);
            iv_top_info.setImageResource(R.mipmap.icon_new_shop_edit);
            tv_top_info.setText("企业信息变更需要审核通过后生效，请修改要变更的内容");
            ll_step_parent.setVisibility(View.GONE);
            tv_next.setText("提交变更申请");
        }
        initEdit();
        getAddressData();
        // With the fields still empty at this point, this leaves tv_next disabled until the server
        // or draft data arrives and the watchers re-run the check.
        canNextStep();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        super.onEvent(messageEvent);
        if (messageEvent.getType().equals("我的服务地址-flash")) {
            provinceCity = messageEvent.getContect();
        }
        if (messageEvent.getType().equals("保存本地认证-flash")) {
            String string = messageEvent.getContect();
            if (string != null && !string.isEmpty()) {
                // The new childBean is taken straight from the parsed draft, so later edits on
                // this screen are written into the replacement object.
                localAuditBean = gson.fromJson(string, FlashLocalAuditBean.class);
                childBean = localAuditBean.childBean;
            }
        }
        if (messageEvent.getType().equals("关闭第一步-flash")) {
            FlashApplyInActivity.this.finish();
        }

    }

    /**
     * Runs on every exit, including back, the close event and a successful submit. It re-attaches
     * childBean and posts the draft under a type string distinct from the one this class listens
     * for, so the draft reaches whichever receiver handles that type.
     */
    @Override
    protected void onDestroy() {
        localAuditBean.childBean = childBean;
        String s = gson.toJson(localAuditBean);
        EventBus.getDefault().post(new MessageEvent("保存本地认证-flash0", s));
        super.onDestroy();
    }

    @OnClick({R.id.iv_clear_shop_name, R.id.tv_shop_address,
            R.id.iv_clear_shop_manager_name, R.id.iv_clear_shop_manager_phone,
            R.id.tv_next, R.id.right_btn, R.id.rlBack, R.id.tv_shop_area})
    public void onClick(View v) {
        switch (v.getId()) {
            // Finishing here still goes through onDestroy, so the current draft is posted out.
            case R.id.rlBack: {
                FlashApplyInActivity.this.finish();
                break;
            }
            case R.id.right_btn:
                CommonUtil.contactService(context);
                break;
            case R.id.iv_clear_shop_name: {
                et_shop_name.setText("");
                iv_clear_shop_name.setVisibility(View.GONE);
                break;
            }
            // Both callbacks end by starting the location screen with request code 201, which
            // onActivityResult handles. apply first requests the location permissions and opens
            // the screen only when all of them are granted; a refusal is passed to
            // refusePermission with the same code string.
            case R.id.tv_shop_address: {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                CommonUtil.permissionBefore(context, "5", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        hideSoftKeyboard();
                                        startActivityForResult(new Intent(context, FlashDetailedAddressLocationActivity.class).putExtra("type", "apply"), 201);
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(FlashApplyInActivity.this.context, refusedPermissions, "5");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        hideSoftKeyboard();
                        startActivityForResult(new Intent(context, FlashDetailedAddressLocationActivity.class).putExtra("type", "apply"), 201);
                    }
                });
                break;
            }
            // In haveData mode this icon is an edit pencil that unlocks and focuses the locked
            // field. Otherwise it is a clear button and hides itself once the text is emptied.
            case R.id.iv_clear_shop_manager_name: {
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
            }
            case R.id.iv_clear_shop_manager_phone: {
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
            }
            // The action is chosen by the button's current label, which initLoad set from
            // showType. childBean is re-attached first so the JSON carries the latest edits, and
            // every identifying extra is forwarded so step two can continue the same flow.
            case R.id.tv_next: {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                localAuditBean.childBean = childBean;
                String s = gson.toJson(localAuditBean);
                if ("下一步".equals(tv_next.getText().toString())) {
                    startActivity(new Intent(context, FlashApplyInStep2Activity.class).putExtra("title", title)
                            .putExtra("showType", showType).putExtra("taskType", taskType)
                            .putExtra("id", id).putExtra("companyId", companyId)
                            .putExtra("auditId", auditId).putExtra("type", type).putExtra("localAudit", s));
                } else if ("提交变更申请".equals(tv_next.getText().toString())) {
                    updateCompanyExtra();
                }
                break;
            }
            case R.id.tv_shop_area: {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                selectArea();
                break;
            }
        }

    }

    /**
     * In haveData mode the contact fields start disabled, with the edit icons and extra labels
     * shown. Otherwise they are editable, and the clear icons stay hidden until text appears. The
     * watchers installed here are the only path from the three text fields into childBean.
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
        et_shop_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change also writes the name into childBean and re-checks the button. This
                // also happens for programmatic setText calls from showCacheContent.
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
                // In haveData mode the icon is left alone, so the edit pencil stays visible
                // whatever the text is.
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
     * Kept as a field so that item clicks and the back icon inside the bound view can dismiss the
     * same dialog.
     */
    private TDialog tDialog;
    /**
     * Set true only when a district item is tapped. onDismiss consumes it and resets it, so
     * dismissing the sheet without a full pick leaves childBean's area unchanged.
     */
    private boolean areaPicked = false;

    /**
     * Builds a new bottom sheet on each call, with one RecyclerView whose adapter is swapped
     * between province, city and district levels. The three header texts act as tabs, and tapping
     * one returns to that level.
     */
    private void selectArea() {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.myaddressadd)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {

                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView rv = (RecyclerView) viewHolder.getView(R.id.rv);
                        TextView tvProvince = (TextView) viewHolder.getView(R.id.tvProvince);
                        TextView tvCityName = (TextView) viewHolder.getView(R.id.tvCityName);
                        TextView tvAdName = (TextView) viewHolder.getView(R.id.tvAdName);

                        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                        OpenAddressAdapter commendAdapterProvince = new OpenAddressAdapter(R.layout.commend_item, list);
                        rv.setAdapter(commendAdapterProvince);
                        OpenAddressAdapter1 commendAdapterCity = new OpenAddressAdapter1(R.layout.commend_item, list1);
                        OpenAddressAdapter2 commendAdapterAddress = new OpenAddressAdapter2(R.layout.commend_item, list2);
                        // Going back to the province level resets and hides both lower headers.
                        // list1 and list2 keep their old contents until a new province or city is
                        // tapped.
                        tvProvince.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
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
                        tvCityName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                tvAdName.setVisibility(View.GONE);
                                tvAdName.setText("请选择");
                                tvAdName.setTextColor(getResources().getColor(R.color.color_0024E1));


                                rv.setAdapter(commendAdapterCity);
                                commendAdapterCity.notifyDataSetChanged();
                            }
                        });
                        // Picking a province refills and sorts list1 from that province's children
                        // and records its code and name in the fields at once. Those values reach
                        // childBean only if a district is later picked before the sheet closes.
                        // For example, picking a new province and then tapping back leaves
                        // childBean with the old codes.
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
                                tvCityName.setVisibility(View.VISIBLE);

                                rv.setAdapter(commendAdapterCity);
                                commendAdapterCity.notifyDataSetChanged();
                            }
                        });
                        // Same pattern one level down: list2 is refilled from the tapped city's
                        // children, sorted, and shown.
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
                                tvAdName.setVisibility(View.VISIBLE);

                                rv.setAdapter(commendAdapterAddress);
                                commendAdapterAddress.notifyDataSetChanged();
                            }
                        });
                        commendAdapterAddress.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                districtCode = list2.get(position).getId();
                                districtName = list2.get(position).getName();
                                tvAdName.setText(list2.get(position).getName());
                                tvAdName.setTextColor(getResources().getColor(R.color.color_3));

                                // The area label is the three header texts joined together.
                                // Because the headers are updated before this line, it shows the
                                // names just chosen.
                                tv_shop_area.setText(tvProvince.getText().toString() + tvCityName.getText().toString() + tvAdName.getText().toString());
                                areaPicked = true;
                                tDialog.dismiss();
                            }
                        });

                        viewHolder.getView(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });

                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    // This runs on every dismissal, including the back icon. childBean receives
                    // the codes and names only when a district was picked in this sheet.
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!areaPicked) {
                            return;
                        }
                        areaPicked = false;
                        childBean.provinceCode = provinceCode;
                        childBean.provinceName = provinceName;
                        childBean.cityCode = cityCode;
                        childBean.cityName = cityName;
                        childBean.districtCode = districtCode;
                        childBean.districtName = districtName;
                        // tv_shop_area was changed before dismiss without a re-check, so the
                        // button state is re-evaluated here.
                        canNextStep();
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Posts an empty JSON body. Only a response with code 1 fills the province tree and goes on to
     * load the form. On any other code or a failure, neither server nor draft data is shown and
     * the fields stay empty.
     */
    private void getAddressData() {
        Map<String, Object> maps = new HashMap<>();
        RetrofitManager.sendPostRequestJson(Constant.GETOPENADDRESS, maps, QueryTreeOpenAreaBean.class, new RetrofitManager.AbstractResultHandler<QueryTreeOpenAreaBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(QueryTreeOpenAreaBean data) {
                if (data.getCode() == 1) {
                    list.clear();
                    list.addAll(data.getData());
                    Collections.sort(list, new PinyinComparatorAddress3());

                    // A non-empty companyId means editing an existing record, so data comes from
                    // the server. Upgrade reads the pending audit by GET, the two
                    // re-authentication types look up by id instead of companyId, and every other
                    // type uses companyId. Without a companyId the restored draft is displayed.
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


    // 提交修改
    private void updateCompanyExtra() {
        // The companyId sent here comes from SharedPreferences, not from the Intent extra.
        // childBean is placed into the request map as an object under auditInputDTO. On code 1 the
        // screen opens the change-records screen and finishes; any other code shows the server
        // message, and the loading dialog is dismissed on both paths and on failure.
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SpUtils.getString(context, "companyId", ""));
        map.put("editFlag", "2");
        map.put("auditInputDTO", childBean);
        RetrofitManager.sendPostRequestJson(CommonService.updateCompanyExtraFlash, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(AddFeedbackSuccessBean data) {
                dissDialog();
                if (data.code == 1) {
                    ToastUtils.show(context, "已提交，等待审核");
                    startActivity(new Intent(context, FlashShopInfoChangeActivity.class).putExtra("type", "企业信息变更"));
                    finish();
                } else {
                    ToastUtils.show(context, data.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Handling depends only on data being non-null: request 201 copies the address and coordinates
     * into the view and childBean, and the button is re-checked for any non-null result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 201) {
                tv_shop_address.setText(data.getStringExtra("address"));
                latitude = data.getStringExtra("lat");
                longitude = data.getStringExtra("lon");
                childBean.address = data.getStringExtra("address");
                childBean.latitude = latitude;
                childBean.longitude = longitude;
            }
            canNextStep();
        }
    }

    /**
     * Fetches the pending audit record by GET, with companyId and a fixed PENDING status in the
     * query string. A code 1 response fills the form through showContent.
     */
    private void getAuthInfoGet(String companyId) {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getStoreExtraFlash + "?companyId=" + companyId + "&auditStatus=PENDING",
                AuthNewDataBean.class,
                new RetrofitManager.AbstractResultHandler<AuthNewDataBean>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(AuthNewDataBean data) {
                        dissDialog();
                        if (data.code == 1) {
                            showContent(data.data);
                        } else {
                            ToastUtils.show(context, data.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    /**
     * The argument is sent as the companyId query parameter with an empty POST body. The status is
     * REJECT unless type is renew or update. For example, type update sends status=RESOLVE, while
     * a re-authentication type coming from getAddressData sends its id with status=REJECT.
     */
    private void getAuthInfo(String id) {
        showDialog();
        Map<String, Object> maps = new HashMap<>();
        String s = "REJECT";
        if ("renew".equals(type) || "update".equals(type)) {
            s = "RESOLVE";
        }
        RetrofitManager.sendPostRequestJson(CommonService.getAuditExtraFlash + "?companyId=" + id + "&status=" + s, maps, AuthNewDataBean.class, new RetrofitManager.AbstractResultHandler<AuthNewDataBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(AuthNewDataBean data) {
                dissDialog();
                if (data.code == 1) {
                    showContent(data.data);
                } else {
                    ToastUtils.show(context, data.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Rebuilds the area names from the stored codes by walking the tree one level at a time. Each
     * level is searched only inside the previous level's match. If a code is not found, the lists
     * below it stay empty and those names keep their previous values; for example, a matched
     * province with an unknown cityCode leaves both cityName and districtName unchanged.
     */
    private void showCacheContent(FlashLocalAuditBean.ChildBean data) {
        List<QueryTreeOpenAreaBean.Data> list3 = new ArrayList<>();
        List<QueryTreeOpenAreaBean.Data> list4 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(data.provinceCode)) {
                data.provinceName = list.get(i).getName();
                list3.addAll(list.get(i).getChildrenList());
                break;
            }
        }
        for (int i = 0; i < list3.size(); i++) {
            if (list3.get(i).getId().equals(data.cityCode)) {
                data.cityName = list3.get(i).getName();
                list4.addAll(list3.get(i).getChildrenList());
                break;
            }
        }
        for (int i = 0; i < list4.size(); i++) {
            if (list4.get(i).getId().equals(data.districtCode)) {
                data.districtName = list4.get(i).getName();
                break;
            }
        }
        // These setText calls fire the watchers, which write the same values back into childBean
        // and call canNextStep, so the button state is settled once this method returns.
        et_shop_name.setText(data.companyName);
        // The area label is filled only when all three names are non-null; otherwise it is
        // cleared, which keeps tv_next disabled.
        if (data.provinceName == null || data.cityName == null || data.districtName == null) {
            tv_shop_area.setText("");
        } else {
            tv_shop_area.setText(data.provinceName + data.cityName + data.districtName);
        }

        tv_shop_address.setText(data.address);
        et_shop_manager_name.setText(data.contactName);
        et_shop_manager_phone.setText(data.contactPhone);

    }

    /**
     * Copies the server record into the existing childBean, so fields not listed here keep their
     * draft values. The area names are not copied; showCacheContent derives them from the codes.
     */
    private void showContent(AuthNewDataBean.DataBean data) {
        childBean.address = data.address;
        childBean.cityCode = data.cityCode;
        childBean.companyName = data.companyName;
        childBean.contactName = data.contactName;
        childBean.contactPhone = data.contactPhone;
        childBean.creditCode = data.creditCode;
        childBean.districtCode = data.districtCode;
        childBean.dutyCardDownImgUrl = data.dutyCardDownImgUrl;
        childBean.dutyCardNo = data.dutyCardNo;
        childBean.dutyCardUpImgUrl = data.dutyCardUpImgUrl;
        childBean.dutyName = data.dutyName;
        childBean.latitude = data.latitude;
        childBean.licenceEndDate = data.licenceEndDate;
        childBean.licenceEndlessFlag = data.licenceEndlessFlag;
        childBean.licenceFoundDate = data.licenceFoundDate;
        childBean.licenceScope = data.licenceScope;
        childBean.licenceStartDate = data.licenceStartDate;
        childBean.licenseImgUrl = data.licenseImgUrl;
        childBean.longitude = data.longitude;
        childBean.provinceCode = data.provinceCode;

        showCacheContent(childBean);
    }


    /**
     * Disables the button first and returns at the first empty field, so it ends enabled only when
     * all five fields are non-empty. It checks the visible text, not childBean. For example, with
     * name and area filled but the address empty, it returns at the address check and the button
     * stays disabled.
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
        if (et_shop_manager_name.getText().toString().isEmpty()) {
            return;
        }
        if (et_shop_manager_phone.getText().toString().isEmpty()) {
            return;
        }

        tv_next.setEnabled(true);
        tv_next.setBackgroundResource(R.mipmap.finish_bg);

    }
}
