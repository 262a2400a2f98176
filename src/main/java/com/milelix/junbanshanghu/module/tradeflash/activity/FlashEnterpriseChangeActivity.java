/*
 * Runs an Android screen for editing a company's qualification details: a license image, the legal
 * person's name and ID number, a business area and an address. initLoad fetches the province tree
 * into list. selectArea's bottom sheet walks that tree three levels deep by refilling list1 and
 * list2 from the chosen parent's children, recording codes and names as it goes. Tapping the
 * license first asks for storage and camera permissions and then opens the image picker.
 * onActivityResult stores and shows the chosen image, and later taps preview it instead. The
 * address comes back from a location screen under request code 201 and is prefixed with
 * provinceCity, which only onEvent sets from an EventBus message.
 */
package com.milelix.junbanshanghu.module.tradeflash.activity;

import android.Manifest;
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

import androidx.annotation.NonNull;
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
 * Keeps the form state shared between the click handlers, the dialogs and the result callbacks:
 * the chosen area codes and names, the picked license media and one dialog reference that both
 * dialogs reuse.
 */
public class FlashEnterpriseChangeActivity extends BaseActivity {

    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.iv_top_info)
    ImageView iv_top_info;
    @BindView(R.id.tv_top_info)
    TextView tv_top_info;
    @BindView(R.id.iv_license)
    ImageView iv_license;
    @BindView(R.id.tv_admin_name)
    TextView tv_admin_name;
    @BindView(R.id.tv_admin_card)
    TextView tv_admin_card;
    @BindView(R.id.cb_forever)
    CheckBox cb_forever;
    @BindView(R.id.edt_range)
    EditText edt_range;
    @BindView(R.id.et_enterprise_name)
    EditText et_enterprise_name;
    @BindView(R.id.iv_clear_license)
    ImageView iv_clear_license;
    @BindView(R.id.iv_clear_enterprise_name)
    ImageView iv_clear_enterprise_name;
    @BindView(R.id.tv_enterprise_area)
    TextView tv_enterprise_area;
    @BindView(R.id.tv_enterprise_address)
    TextView tv_enterprise_address;
    @BindView(R.id.edt_unify_code)
    EditText edt_unify_code;
    private LocalAuditBean localAuditBean;
    private LocalAuditBean.ParentBean parentBean;
    private String licenceEndlessFlag = "0";
    /**
     * Holds whichever dialog was created last; selectArea and showTipDialog both assign it, and
     * every cancel, OK, back and final-pick handler closes its dialog through this field.
     */
    private TDialog tDialog;
    /**
     * Set by selectImage before the picker opens and read in onActivityResult to route the result;
     * only "license" is handled there.
     */
    private String selectType = "";
    /**
     * Scratch list refilled from licenseSelectList before each preview or pick, so the picker
     * receives the current selection as its preselected media.
     */
    private List<LocalMedia> temList = new ArrayList<>();
    /**
     * Replaced by the picker's result in onActivityResult and cleared by the clear-license button.
     */
    private List<LocalMedia> licenseSelectList = new ArrayList<>();
    /**
     * Decides what a tap on iv_license does: true opens a preview of the picked image, false
     * starts permission checks and picking.
     */
    private boolean isSelectLicense = false;
    //地址
    private String provinceCode = "";
    /**
     * The area codes and names are written only by the item clicks in selectArea's dialog, one
     * pair per level: province, city, then district.
     */
    private String cityCode = "";
    private String districtCode = "";
    private String provinceName = "";
    private String cityName = "";
    private String districtName = "";
    /**
     * Provinces from the server (list), cities of the chosen province (list1) and districts of the
     * chosen city (list2). The dialog's adapters wrap these same list objects, so they are cleared
     * and refilled in place rather than reassigned.
     */
    List<QueryTreeOpenAreaBean.Data> list = new ArrayList<>();
    List<QueryTreeOpenAreaBean.Data> list1 = new ArrayList<>();
    List<QueryTreeOpenAreaBean.Data> list2 = new ArrayList<>();
    /**
     * Filled from the "lat" extra of the location screen's result.
     */
    private String startLat = "";
    private String endLat = "";
    /**
     * Prefix for the address text; it stays empty until onEvent receives the matching message.
     */
    private String provinceCity = "";

    /**
     * 取得主布局资源Id
     *
     * @return 资源文件id
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_flash_enterprise_change;
    }

    /**
     * 初始化布局控件
     */
    @Override
    public void initView() {
        tvTitle.setText("企业信息");
        right_btn.setText("联系客服");
        iv_top_info.setImageResource(R.mipmap.icon_new_shop_edit);
        tv_top_info.setText("企业资质变更需要审核通过后生效，请修改要变更的内容");
        // The checkbox itself ignores taps; the ll_forever row toggles it in onClick, so the whole
        // row is the touch target.
        cb_forever.setChecked(false);
        cb_forever.setClickable(false);
    }

    /**
     * 加载要显示的数据
     */
    @Override
    public void initLoad() {
        localAuditBean = new LocalAuditBean();
        parentBean = new LocalAuditBean.ParentBean();
        //获取省市区
        getAddressData();
        //输入框输入事件监听
        initEdit();
    }

    /**
     * ButterKnife routes every listed view id to this method, and each case handles one control.
     */
    @OnClick({R.id.rlBack, R.id.iv_clear_enterprise_name, R.id.iv_clear_license, R.id.iv_license, R.id.ll_forever, R.id.right_btn, R.id.tv_admin_card, R.id.tv_admin_name, R.id.tv_enterprise_address, R.id.tv_enterprise_area})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn:
                CommonUtil.contactService(context);
                break;
            case R.id.tv_admin_name:
                // Drops a tap that lands too soon after the previous one, so a quick double tap
                // doesn't stack two edit dialogs.
                if (DoubleUtils.isFastDoubleClick()){
                    return;
                }
                // The field's current text is passed along so the dialog opens prefilled with it.
                showTipDialog("name",tv_admin_name.getText().toString());
                break;
            case R.id.tv_admin_card:
                if (DoubleUtils.isFastDoubleClick()){
                    return;
                }
                showTipDialog("code",tv_admin_card.getText().toString());
                break;
            case R.id.iv_clear_enterprise_name:
                et_enterprise_name.setText("");
                break;
            case R.id.iv_clear_license:
                // Resetting the flag makes the next tap pick again instead of previewing, and
                // clearing the list leaves the picker with no preselected image.
                isSelectLicense = false;
                licenseSelectList.clear();
                iv_clear_license.setVisibility(View.GONE);
                iv_license.setImageResource(R.mipmap.icon_new_upload_license);
                break;
            case R.id.iv_license:
                if (isSelectLicense){
                    previewImage("license");
                }else {
                    // On API 30 and above, all-files access must be granted first; without it the
                    // code only asks for access and returns, so the user has to tap the license
                    // again afterwards.
                    if (Build.VERSION.SDK_INT >= 30) {
                        if (!Environment.isExternalStorageManager()) {
                            RequestPermission.request(FlashEnterpriseChangeActivity.this);
                            return;
                        }
                    }
                    // Of the two callbacks, apply requests storage and camera permissions and
                    // picks only when all are granted, while ok opens the picker straight away.
                    CommonUtil.permissionBefore(FlashEnterpriseChangeActivity.this, "4", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(
                                    Permissions.build(
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.CAMERA
                                    ), new CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                            // The helper dialog is dismissed before the picker
                                            // opens over this screen.
                                            CommonUtil.dissmissDialog();
                                            selectImage("license");
                                        }
                                        @Override
                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                            // The denied permissions are reported through the
                                            // helper under the same "4" code used to open this
                                            // flow.
                                            CommonUtil.refusePermission(FlashEnterpriseChangeActivity.this, refusedPermissions, "4");
                                        }
                                    });
                        }

                        @Override
                        public void ok() {
                            selectImage("license");
                        }
                    });
                }
                break;
            case R.id.ll_forever:
                // Flips the checkbox, because the box itself was made non-clickable in initView.
                if (cb_forever.isChecked()){
                    cb_forever.setChecked(false);
                }else {
                    cb_forever.setChecked(true);
                }
                break;
            case R.id.tv_enterprise_area:
                if (DoubleUtils.isFastDoubleClick()){
                    return;
                }
                selectArea();
                break;
            case R.id.tv_enterprise_address:
                if (DoubleUtils.isFastDoubleClick()){
                    return;
                }
                // Uses the same two-callback pattern as the license, here with location
                // permissions and the "5" code; both success paths open the location screen.
                CommonUtil.permissionBefore(context, "5", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.ACCESS_FINE_LOCATION
                                ), new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        // The keyboard is hidden before leaving, so it isn't left
                                        // open over the next screen.
                                        hideSoftKeyboard();
                                        // Request code 201 is matched in onActivityResult, where
                                        // the returned "address" and "lat" extras are read.
                                        startActivityForResult(new Intent(context, FlashDetailedAddressLocationActivity.class).putExtra("type","enterprise_change"), 201);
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
                        startActivityForResult(new Intent(context, FlashDetailedAddressLocationActivity.class).putExtra("type","enterprise_change"), 201);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Shows the clear icon beside the company name only while the field has text; afterTextChanged
     * runs on every edit, including the clear button's setText("").
     */
    private void initEdit() {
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
     * Opens a bottom sheet that drills from province to city to district in one RecyclerView by
     * swapping its adapter. Tapping the province at position 2 copies list.get(2)'s children into
     * list1, sorts them, stores that province's id and name, shows the city tab and switches to
     * the city adapter. A district tap ends the walk. Outside taps can't close the sheet, so
     * ivBack and the final pick are its only exits.
     */
    private void selectArea() {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.myaddressadd)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(@NonNull BindViewHolder viewHolder) {
                        RecyclerView rv = viewHolder.getView(R.id.rv);
                        TextView tvProvince = viewHolder.getView(R.id.tvProvince);
                        TextView tvCityName = viewHolder.getView(R.id.tvCityName);
                        TextView tvAdName = viewHolder.getView(R.id.tvAdName);
                        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                        // All three adapters are created on each bind, and each wraps one of the
                        // shared lists; only the province adapter is attached at first.
                        OpenAddressAdapter commendAdapterProvince = new OpenAddressAdapter(R.layout.commend_item, list);
                        rv.setAdapter(commendAdapterProvince);
                        OpenAddressAdapter1 commendAdapterCity = new OpenAddressAdapter1(R.layout.commend_item, list1);
                        OpenAddressAdapter2 commendAdapterAddress = new OpenAddressAdapter2(R.layout.commend_item, list2);
                        // The province tab returns to the first level, hiding the city and
                        // district tabs and resetting them to the prompt text and highlight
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
                        // The city tab steps back to the second level; list1 still holds the
                        // chosen province's cities, so the city list reappears as it was.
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
                            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                                list1.clear();
                                // Cleared and refilled in place because commendAdapterCity holds
                                // this very list; a new list would leave the adapter showing stale
                                // rows.
                                list1.addAll(list.get(position).getChildrenList());
                                // Sorted with the same comparator that getAddressData uses for
                                // provinces, so every level is ordered the same way.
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
                            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                                list2.clear();
                                // Districts come from the chosen city's children and follow the
                                // same in-place refill as the city level.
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
                            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                                districtCode = list2.get(position).getId();
                                districtName = list2.get(position).getName();
                                tvAdName.setText(list2.get(position).getName());
                                tvAdName.setTextColor(getResources().getColor(R.color.color_3));
                                // The area text joins the three tab labels with no separator, for
                                // example "A省" + "B市" + "C区" gives "A省B市C区"; each label was set
                                // from the matching name at its level.
                                tv_enterprise_area.setText(""+tvProvince.getText().toString()+tvCityName.getText().toString()+tvAdName.getText().toString());
                                // Only the district level closes the dialog; earlier levels just
                                // swap adapters.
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
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Serves both the name and ID fields. type selects the title, input limits and target field,
     * and beforeContent prefills the editor. A type other than "name" or "code" gets no title or
     * limit, and its OK writes nothing back.
     */
    private void showTipDialog(String type,String beforeContent) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_common_edit)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this,0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(@NonNull BindViewHolder viewHolder) {
                        EditText et_content = viewHolder.getView(R.id.et_content);
                        ImageView iv_clear = viewHolder.getView(R.id.iv_clear);
                        // The type decides the title, the keyboard type and the length limit. The
                        // name allows up to 20 characters, and the ID number is limited to 18 with
                        // a text keyboard, so a final check character X can be typed.
                        if ("name".equals(type)){
                            viewHolder.setText(R.id.tvMsg,"企业法人姓名");
                            et_content.setHint("请输入企业法人姓名");
                            et_content.setInputType(InputType.TYPE_CLASS_TEXT);
                            et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                        }else if ("code".equals(type)){
                            viewHolder.setText(R.id.tvMsg,"法人身份证号");
                            et_content.setHint("请输入法人身份证号");
                            et_content.setInputType(InputType.TYPE_CLASS_TEXT);
                            // 身份证号为18位
                            et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                        }
                        // The watcher is attached before the prefill is set, so setText triggers
                        // afterTextChanged and the clear icon appears at once when the prefill
                        // isn't empty.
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
                        if (content != null){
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
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        // OK copies the text as typed into the matching field; the length filter
                        // above is the only limit applied.
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if ("name".equals(type)){
                                    tv_admin_name.setText(et_content.getText().toString());
                                }else if ("code".equals(type)){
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

    /**
     * Posts an empty JSON body to GETOPENADDRESS. Only a response code of 1 replaces list, sorted
     * with PinyinComparatorAddress3; any other code leaves list as it was.
     */
    private void getAddressData() {
        HashMap<String, Object> map = new HashMap<>();
        RetrofitManager.sendPostRequestJson(Constant.GETOPENADDRESS, map, QueryTreeOpenAreaBean.class, new RetrofitManager.AbstractResultHandler<QueryTreeOpenAreaBean>(context) {
            @Override
            public void onResult(QueryTreeOpenAreaBean bean) {
                // The list is cleared before adding, so a repeated call replaces the provinces
                // rather than appending duplicates.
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

    /**
     * Opens a full-screen preview of the picked license starting at index 0, with downloading
     * turned off; only the "license" type fills temList.
     */
    private void previewImage(String type) {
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

    /**
     * Opens the gallery for one image, with a camera option and compression, passing temList as
     * the preselection. The result comes back in onActivityResult under
     * PictureConfig.CHOOSE_REQUEST.
     */
    private void selectImage(String type) {
        // Stored before the picker opens because onActivityResult has no other way to learn which
        // image slot asked for it.
        selectType = type;
        temList.clear();
        if (type.equals("license")) {
            temList.addAll(licenseSelectList);
        }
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
                .selectionMedia(temList)
                .isWithVideoImage(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When data is null, as when the user backs out of the picker or the location screen,
        // neither branch runs and the earlier address and license state stay as they were.
        if (data != null) {
            if (requestCode == 201) {
                // Joins provinceCity and the returned address with a space: a prefix "X" and an
                // address "Y" give "X Y". With no event received yet, the text starts with the
                // space.
                tv_enterprise_address.setText(""+provinceCity+" "+data.getStringExtra("address"));
                startLat = data.getStringExtra("lat");
            }
            else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                if (selectType.equals("license")){
                    // The list is replaced with the picker's result list, so temList, which holds
                    // the previous selection, is not changed by this.
                    licenseSelectList = PictureSelector.obtainMultipleResult(data);
                    showSelectImage(selectType, licenseSelectList);
                    isSelectLicense = true;
                    iv_clear_license.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Shows the first selected image in the license view, and a null or empty list leaves the view
     * as it was. The path is chosen in order: cropped and not compressed gives the crop path, any
     * compressed image gives the compress path, and anything else gives the original path. A
     * cropped but uncompressed image takes the first branch.
     */
    private void showSelectImage(String selectType, List<LocalMedia> selectList) {
        if (selectList != null && selectList.size() > 0) {
            LocalMedia media = selectList.get(0);
            String path = "";
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || media.isCut() && media.isCompressed()) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            if (selectType.equals("license")){
                Glide.with(context).load(path).into(iv_license);
            }
        }
    }

    /**
     * Runs on the main thread for each MessageEvent, but only the "企业变更服务地址-flash" type is acted
     * on. Its content becomes the prefix for the next address result, so it must arrive before
     * that result to appear in the address text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(MessageEvent event) {
        switch (event.getType()) {
            case "企业变更服务地址-flash":
                provinceCity = event.getContect();
                break;
        }
    }
}
