/*
 * Shows and edits an enterprise's change details: company name, legal person name and ID number,
 * credit code, area, operating address, business scope and a business licence photo. initView sets
 * the header, and initLoad starts loading the area tree into list and attaches the name watcher.
 * Each tap goes through onClick, which opens an edit dialog, the three-level area picker, the
 * address picker screen (result code 201) or the image picker, whose result onActivityResult
 * routes using selectType. The area picker and both edit dialogs share the tDialog field. The
 * address text is prefixed with provinceCity, which the event bus sets through onEvent.
 */
package com.milelix.junbanshanghu.module.trade.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.milelix.junbanshanghu.im.conversation.util.GlideEngine;
import com.milelix.junbanshanghu.module.home.bean.PinyinComparatorAddress3;
import com.milelix.junbanshanghu.module.trade.adapter.OpenAddressAdapter;
import com.milelix.junbanshanghu.module.trade.adapter.OpenAddressAdapter1;
import com.milelix.junbanshanghu.module.trade.adapter.OpenAddressAdapter2;
import com.milelix.junbanshanghu.module.trade.bean.LocalAuditBean;
import com.milelix.junbanshanghu.module.trade.bean.QueryTreeOpenAreaBean;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.RequestPermission;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 企业变更-企业信息
 */
public class EnterpriseChangeActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tvTitle;

    @BindView(R.id.right_btn)
    TextView right_btn;  //联系客服

    @BindView(R.id.iv_top_info)
    ImageView iv_top_info;
    @BindView(R.id.tv_top_info)
    TextView tv_top_info;

    @BindView(R.id.et_enterprise_name)
    EditText et_enterprise_name;//企业名称

    @BindView(R.id.iv_clear_enterprise_name)
    ImageView iv_clear_enterprise_name;//清除企业名称按钮按钮


    @BindView(R.id.tv_admin_name)
    TextView tv_admin_name;//企业法人名称

    @BindView(R.id.tv_admin_card)
    TextView tv_admin_card;//企业法人证号

    @BindView(R.id.edt_unify_code)
    EditText edt_unify_code;//统一社会信用代码

    @BindView(R.id.tv_enterprise_area)
    TextView tv_enterprise_area;//企业所在地区

    @BindView(R.id.tv_enterprise_address)
    TextView tv_enterprise_address;//企业经营地址

    @BindView(R.id.edt_range)
    EditText edt_range;//企业经营范围

    @BindView(R.id.iv_license)
    ImageView iv_license;  //营业执照
    @BindView(R.id.iv_clear_license)
    ImageView iv_clear_license;  //清空营业执照


    @BindView(R.id.cb_forever)
    CheckBox cb_forever; //营业执照长期有效

    private String licenceEndlessFlag = "0";  //营业执照是否长期有效  0：不是长期有效,1:长期有效

    /**
     * Set by selectImage and read back in onActivityResult, so a picker result is only applied
     * once a type has been stored; while it is still empty, image results are ignored.
     */
    private String selectType = "";//选择图片的类型

    /**
     * Scratch list shared by previewImage and selectImage; each call clears it and refills it from
     * the current selection before handing it to PictureSelector.
     */
    private List<LocalMedia> temList = new ArrayList<>();//重复使用


    /**
     * Replaced by the picker result in onActivityResult and emptied by the clear button; at most
     * one item, because the picker runs in single-select mode.
     */
    private List<LocalMedia> licenseSelectList = new ArrayList();
    /**
     * Decides what a tap on the licence image does: true opens a preview of the chosen photo,
     * false opens the permission flow and then the picker.
     */
    private boolean isSelectLicense = false;
    private LocalAuditBean.ParentBean parentBean;
    /**
     * Holds whichever dialog was opened last, the area picker or an edit dialog; the dialogs' own
     * close buttons dismiss through this field.
     */
    private TDialog tDialog;
    /**
     * Filled level by level by the area picker. Picking a new province does not reset cityCode or
     * districtCode, so they keep their earlier values until those levels are picked again.
     */
    private String provinceCode = "", cityCode = "", districtCode = "";
    private String provinceName = "", cityName = "", districtName = "";
    /**
     * list holds the provinces, and list1 and list2 hold the children of the chosen province and
     * city. The picker adapters keep references to these same objects, so they are only changed in
     * place with clear and addAll, never reassigned.
     */
    List<QueryTreeOpenAreaBean.Data> list = new ArrayList<>();
    List<QueryTreeOpenAreaBean.Data> list1 = new ArrayList<>();
    List<QueryTreeOpenAreaBean.Data> list2 = new ArrayList<>();
    /**
     * Latitude returned by the address picker screen together with the address text.
     */
    private String startLat = "";
    private String endLat = "";
    /**
     * City prefix delivered through onEvent and put in front of the address returned by the
     * picker.
     */
    private String provinceCity = "";
    private LocalAuditBean localAuditBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_change;
    }

    @Override
    public void initView() {
        tvTitle.setText("企业信息");
        right_btn.setText("联系客服");
        iv_top_info.setImageResource(R.mipmap.icon_new_shop_edit);
        tv_top_info.setText("企业资质变更需要审核通过后生效，请修改要变更的内容");

        // The checkbox ignores direct taps, so its state changes only through the ll_forever row
        // handler in onClick.
        cb_forever.setChecked(false);
        cb_forever.setClickable(false);
    }

    @Override
    public void initLoad() {
        localAuditBean = new LocalAuditBean();
        parentBean = new LocalAuditBean.ParentBean();
        // The request is asynchronous; if the area picker opens before it answers, list is still
        // empty and the province level shows nothing.
        getAddressData();
        initEdit();
    }

    @OnClick({R.id.rlBack, R.id.tv_admin_name, R.id.tv_enterprise_address,
            R.id.tv_enterprise_area, R.id.iv_license, R.id.iv_clear_license, R.id.ll_forever, R.id.tv_admin_card, R.id.iv_clear_enterprise_name, R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack: //返回按钮
                finish();
                break;
            case R.id.iv_clear_enterprise_name:  //清除企业名称按钮
                et_enterprise_name.setText("");
                break;
            case R.id.tv_admin_card:
                // Ignores a second tap that comes too soon, so two edit dialogs cannot open on top
                // of each other.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The label's current text is passed in so the dialog opens already filled with
                // the existing value.
                showTipDialog("code", tv_admin_card.getText().toString());
                break;
            case R.id.tv_admin_name:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showTipDialog("name", tv_admin_name.getText().toString());
                break;
            case R.id.tv_enterprise_address:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Both branches end by opening DetailedAddressLocationActivity with type
                // "enterprise_change" and request code 201, which onActivityResult matches.
                // apply() first asks for the location permissions and opens the screen only if
                // every one is granted; ok() opens it directly.
                CommonUtil.permissionBefore(context, "5", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.ACCESS_FINE_LOCATION
                                ), new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        // Closes the dialog that CommonUtil showed before the
                                        // permission request, then hides the keyboard so it is not
                                        // left over the next screen.
                                        CommonUtil.dissmissDialog();
                                        hideSoftKeyboard();
                                        startActivityForResult(new Intent(context, DetailedAddressLocationActivity.class).putExtra("type", "enterprise_change"), 201);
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
                        startActivityForResult(new Intent(context, DetailedAddressLocationActivity.class).putExtra("type", "enterprise_change"), 201);
                    }
                });
                break;
            case R.id.tv_enterprise_area:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                selectArea();
                break;
            case R.id.iv_clear_license:
                // Resets the licence slot to the upload placeholder, so the next tap on the image
                // opens the picker instead of a preview.
                isSelectLicense = false;
                licenseSelectList.clear();
                iv_clear_license.setVisibility(View.GONE);
                iv_license.setImageResource(R.mipmap.icon_new_upload_license);
                break;
            case R.id.iv_license: {//营业执照
                if (isSelectLicense) {
                    previewImage("license");
                } else {
                    // From API level 30, without all-files access the request goes to
                    // RequestPermission and nothing else happens; the user has to tap the image
                    // again once access is granted.
                    if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
                        RequestPermission.request(this);
                        return;
                    }
                    CommonUtil.permissionBefore(context, "4", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(
                                    Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                                    ), new CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                            CommonUtil.dissmissDialog();
                                            selectImage("license");
                                        }

                                        @Override
                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                            CommonUtil.refusePermission(context, refusedPermissions, "4");
                                        }
                                    });
                        }

                        @Override
                        public void ok() {
                            selectImage("license");
                        }
                    });
                    break;
                }
                break;
            }
            case R.id.ll_forever:
                // Flips the checkbox by hand, because the box itself was made unclickable in
                // initView.
                if (cb_forever.isChecked()) {
                    cb_forever.setChecked(false);
                } else {
                    cb_forever.setChecked(true);
                }
                break;
            case R.id.right_btn: //联系客服
                CommonUtil.contactService(context);
                break;
        }
    }

    /**
     * 控件事件初始化
     */
    private void initEdit() {
        // The clear button is visible only while the name field holds text. The watcher runs only
        // on later edits, so until the first change the button keeps the visibility set in the
        // layout.
        et_enterprise_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (et_enterprise_name.getText().toString().isEmpty()) {
                    iv_clear_enterprise_name.setVisibility(View.GONE);
                } else {
                    iv_clear_enterprise_name.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 选择企业所在地区（省/市/区）
     */
    private void selectArea() {
        // Builds a new bottom dialog on each call, with new adapters over the shared lists.
        // Tapping outside does not cancel it, so it closes only through ivBack or a district
        // choice.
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
                        // The province level is shown first; the city and district adapters are
                        // created here but attached only when their level is reached.
                        OpenAddressAdapter commendAdapter = new OpenAddressAdapter(R.layout.commend_item, list);
                        rv.setAdapter(commendAdapter);
                        OpenAddressAdapter1 commendAdapter1 = new OpenAddressAdapter1(R.layout.commend_item, list1);
                        OpenAddressAdapter2 commendAdapter2 = new OpenAddressAdapter2(R.layout.commend_item, list2);
                        tvProvince.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the province tab returns to the province list: both
                                // lower tabs are hidden and reset to the placeholder and highlight
                                // colour, while list1 and list2 keep their old contents until a
                                // province is picked.
                                tvCityName.setVisibility(View.GONE);//重置城市名称的
                                tvCityName.setText("请选择");
                                tvCityName.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tvAdName.setVisibility(View.GONE);
                                tvAdName.setText("请选择");
                                tvAdName.setTextColor(getResources().getColor(R.color.color_0024E1));
                                rv.setAdapter(commendAdapter);
                                commendAdapter.notifyDataSetChanged();
                            }
                        });
                        tvCityName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the city tab returns to the city list and resets the
                                // district tab; list1 still holds the cities of the chosen
                                // province.
                                tvAdName.setVisibility(View.GONE);
                                tvAdName.setText("请选择");
                                tvAdName.setTextColor(getResources().getColor(R.color.color_0024E1));
                                rv.setAdapter(commendAdapter1);
                                commendAdapter1.notifyDataSetChanged();
                            }
                        });
                        commendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Picking a province refills list1 with that province's children,
                                // sorted by PinyinComparatorAddress3, records its code and name,
                                // and moves the dialog to the city level. For example, tapping
                                // position 2 copies list.get(2)'s children into list1.
                                list1.clear();
                                list1.addAll(list.get(position).getChildrenList());
                                Collections.sort(list1, new PinyinComparatorAddress3());
                                provinceCode = list.get(position).getId();
                                provinceName = list.get(position).getName();
                                tvProvince.setText(list.get(position).getName());
                                tvProvince.setTextColor(getResources().getColor(R.color.color_3));
                                tvCityName.setVisibility(View.VISIBLE);
                                rv.setAdapter(commendAdapter1);
                                commendAdapter1.notifyDataSetChanged();
                            }
                        });
                        commendAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Same step one level lower: the chosen city's children become
                                // list2 and the dialog moves to the district level.
                                list2.clear();
                                list2.addAll(list1.get(position).getChildrenList());
                                Collections.sort(list2, new PinyinComparatorAddress3());
                                cityCode = list1.get(position).getId();
                                cityName = list1.get(position).getName();
                                tvCityName.setText(list1.get(position).getName());
                                tvCityName.setTextColor(getResources().getColor(R.color.color_3));
                                tvAdName.setVisibility(View.VISIBLE);
                                rv.setAdapter(commendAdapter2);
                                commendAdapter2.notifyDataSetChanged();
                            }
                        });
                        commendAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Choosing a district completes the selection. The area label
                                // joins the three tab texts with no separator, so "A", "B" and "C"
                                // become "ABC"; then the dialog closes.
                                districtCode = list2.get(position).getId();
                                districtName = list2.get(position).getName();
                                tvAdName.setText(list2.get(position).getName());
                                tvAdName.setTextColor(getResources().getColor(R.color.color_3));
                                tv_enterprise_area.setText(tvProvince.getText().toString() + tvCityName.getText().toString() + tvAdName.getText().toString());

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
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .create();
        tDialog.show();

    }

    /**
     * 信息确定弹框
     */
    private void showTipDialog(String type, String beforeContent) {
        // Reuses tDialog for a centred edit dialog. The type decides the label, hint and length
        // limit (20 characters for "name", 18 for "code") and which label receives the text on OK;
        // any other type changes neither.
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
                        if ("name".equals(type)) {
                            viewHolder.setText(R.id.tvMsg, "企业法人姓名");//弹框的提示内容 具体根据field写
                            et_content.setHint("请输入企业法人姓名");
                            // Plain text keyboard for the name, limited to 20 characters.
                            et_content.setInputType(InputType.TYPE_CLASS_TEXT);
                            et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                        } else if ("code".equals(type)) {
                            viewHolder.setText(R.id.tvMsg, "法人身份证号");//弹框的提示内容 具体根据field写
                            et_content.setHint("请输入法人身份证号");
                            // ID card numbers use a text keyboard so the check letter X can be
                            // entered, and are capped at 18 characters.
                            et_content.setInputType(InputType.TYPE_CLASS_TEXT);
                            et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                        }

                        // The watcher is attached before the text is prefilled, so the setText
                        // call also runs it and shows the clear icon when the old value is not
                        // empty.
                        et_content.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                if (et_content.getText().toString().isEmpty()) {
                                    iv_clear.setVisibility(View.GONE);
                                } else {
                                    iv_clear.setVisibility(View.VISIBLE);
                                }
                            }
                        });

                        String content = beforeContent;
                        if (content != null) {//设置之前点 的内容
                            et_content.setText(content);
                        }

                        iv_clear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                et_content.setText("");
                            }
                        });


                        // Cancel closes the dialog and leaves the label as it was.
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // OK copies the text as typed, including an empty string, into the
                                // matching label.
                                if ("name".equals(type)) {//弹框的提示内容 具体根据field写
                                    tv_admin_name.setText(et_content.getText().toString());
                                } else if ("code".equals(type)) {
                                    tv_admin_card.setText(et_content.getText().toString());
                                }
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    private void getAddressData() {
        // The request is sent with an empty JSON body.
        HashMap<String, Object> map = new HashMap<>();
        RetrofitManager.sendPostRequestJson(Constant.GETOPENADDRESS, map, QueryTreeOpenAreaBean.class, new RetrofitManager.AbstractResultHandler<QueryTreeOpenAreaBean>(context) {
            @Override
            public void onResult(QueryTreeOpenAreaBean bean) {
                // Only a response with code 1 replaces the province list; any other code, or a
                // failure, leaves list as it was, and the callbacks below do nothing.
                if (bean.getCode() == 1) {
                    list.clear();
                    list.addAll(bean.getData());
                    Collections.sort(list, new PinyinComparatorAddress3());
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


    private void previewImage(String type) {
        // Copies the current licence selection and opens a full-screen preview starting at its
        // first item, with downloading turned off.
        temList.clear();
        if (type.equals("license")) {
            temList.addAll(licenseSelectList);
        }
        PictureSelector.create(this)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(0, temList);
    }

    private void selectImage(String selectType) {
        // The type must be stored before the picker opens, because onActivityResult reads it to
        // decide where the result goes.
        this.selectType = selectType;//缓存类型
        temList.clear();
        if (selectType.equals("license")) {
            temList.addAll(licenseSelectList);
        }
        // Single-image picker with a camera option and compression; images below the minimum
        // compress size stay uncompressed. The current selection is passed in so the picker opens
        // with it. The code given to forResult is the one onActivityResult compares with
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE) //多选单选
                .minVideoSelectNum(0)
                .isWebp(false)// 是否开启图片类型过滤，可传入多个比如 .isGif(false).isWebp(false).isBmp(false)
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .compress(true)// 是否压缩
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .compress(true)// 是否压缩
                .synOrAsy(true)    // 同步true或异步false 压缩 默认同步
                .previewVideo(true)// 是否可预览视频
                .selectionMedia(temList)// 是否传入已选图片
                .isWithVideoImage(true)
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(188);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as a cancelled picker, leaves every field unchanged.
        if (data == null) {
            return;
        }
        if (requestCode == 201) { //地址
            // The label is the event-bus prefix, a space, then the returned address: prefix "X"
            // and address "Y" give "X Y". If no event has arrived yet, the text starts with a
            // space.
            tv_enterprise_address.setText(provinceCity + " " + data.getStringExtra("address"));
            startLat = data.getStringExtra("lat");
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST && selectType.equals("license")) {//相片
            // The picker result replaces the selection list. The preview flag and clear button are
            // then switched on, so the next tap on the image opens a preview.
            licenseSelectList = PictureSelector.obtainMultipleResult(data);
            showSelectImage(selectType, licenseSelectList);
            isSelectLicense = true;
            iv_clear_license.setVisibility(View.VISIBLE);
        }
    }

    private void showSelectImage(String type, List<LocalMedia> selectList) {
        // A null or empty selection leaves the image unchanged; otherwise only the first item is
        // shown.
        if (selectList != null && selectList.size() > 0) {
            LocalMedia media = selectList.get(0);
            String path;
            // Chooses which file to show: a cropped but uncompressed image uses the crop path, any
            // compressed image uses the compressed path, and anything else uses the original path.
            if (media.isCut() && !media.isCompressed()) {
                path = media.getCutPath();
            } else if (media.isCompressed() || media.isCut() && media.isCompressed()) {
                path = media.getCompressPath();
            } else {
                path = media.getPath();
            }
            if (type.equals("license")) {
                Glide.with(context).load(path).into(iv_license);
            }
        }
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent message) {
        // Runs on the main thread; only events of this type update the prefix used for later
        // address results, and earlier address text is not rebuilt.
        if (message.getType().equals("企业变更服务地址")) {
            provinceCity = message.getContect();
        }
    }


}
