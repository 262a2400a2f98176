/*
 * Drives a form for creating a new group-buy goods entry, or for editing one passed in as JSON,
 * and then posts it to the server as a save, an update, a submit for audit or a listing. When data
 * is null, the three image grids hold local LocalMedia picks, and a submit or save uploads them as
 * a chain (main, then report, then detail images) before the save request goes out. When data is
 * set, the grids hold server ImageBean entries, new picks are uploaded at once, and a submit
 * copies the grids into the request lists and saves directly. The shared type field records which
 * grid opened the picker, so onActivityResult, which gets every result under request code 188, can
 * route each one back to that grid. initLoad chooses left_button_click_type and
 * right_button_click_type, which onClick and saveOrUpdateGood then read to pick the status values
 * and the endpoint.
 */
package com.milelix.junbanshanghu.module.group.activity;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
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
import com.milelix.junbanshanghu.im.conversation.adapter.GridImageAdapter;
import com.milelix.junbanshanghu.im.conversation.util.GlideEngine;
import com.milelix.junbanshanghu.im.other.ShowImageActivity;
import com.milelix.junbanshanghu.im.utils.FullyGridLayoutManager;
import com.milelix.junbanshanghu.module.group.adapter.CreatCommodityAdapter;
import com.milelix.junbanshanghu.module.group.adapter.CreateCommodityAdapter;
import com.milelix.junbanshanghu.module.group.adapter.CreateCommodityAdapter0;
import com.milelix.junbanshanghu.im.conversation.adapter.GridImageAdapter1;
import com.milelix.junbanshanghu.module.group.bean.GroupBuyGoodsBean;
import com.milelix.junbanshanghu.module.group.bean.GroupBuyTypeBean;
import com.milelix.junbanshanghu.module.group.bean.UploadResultBean;
import com.milelix.junbanshanghu.module.home.adapter.NewImageAdapter;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.home.bean.ReasonBean;
import com.milelix.junbanshanghu.module.home.utils.MyRecyclerVIew;
import com.milelix.junbanshanghu.module.home.utils.MyTextWatcher;
import com.milelix.junbanshanghu.module.netphone.utils.CleanDataUtils;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.RequestPermission;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 功  能  描 述:创建/编辑商品
 */
public class CreatCommodityActivity extends BaseActivity {
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.tvComint)
    TextView tvComint;
    @BindView(R.id.llClick)
    LinearLayout llClick;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.lll)
    LinearLayout lll;
    @BindView(R.id.llDai)
    LinearLayout llDai;
    @BindView(R.id.tvFenlei)
    TextView tvFenlei;
    @BindView(R.id.et_good_name)
    EditText et_good_name;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.et_discount)
    EditText et_discount;
    @BindView(R.id.tvDanwei)
    TextView tvDanwei;
    @BindView(R.id.tvKucun)
    TextView tvKucun;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tvIsCheck)
    TextView tvIsCheck;
    @BindView(R.id.et_goods_info)
    EditText et_goods_info;
    @BindView(R.id.rvPic)
    RecyclerView rvPic;
    @BindView(R.id.rvPic1)
    RecyclerView rvPic1;
    @BindView(R.id.rvPic2)
    RecyclerView rvPic2;
    @BindView(R.id.ll_arrive)
    LinearLayout ll_arrive;
    /**
     * Shown only while the quarantine field reads "是". This holds both when showData fills an
     * existing item and when that option is confirmed in the picker dialog. saveOrUpdateGood
     * likewise sends testReport only in that case.
     */
    @BindView(R.id.ll_check_report)
    LinearLayout ll_check_report;
    @BindView(R.id.ll_tip)
    LinearLayout ll_tip;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    /**
     * Row for the stock quantity. showContanct makes it visible only after "限量" is confirmed, and
     * firstUpload then requires et_kucun_num to be non-empty before anything is uploaded.
     */
    @BindView(R.id.ll_kucun_num)
    LinearLayout ll_kucun_num;
    @BindView(R.id.et_kucun_num)
    EditText et_kucun_num;
    @BindView(R.id.ll_kucun)
    LinearLayout ll_kucun;


    /**
     * Edit-mode grids over server ImageBean entries for the main, report and detail images. They
     * are created only by showTopImage, showCenterImage and showBottomImage, which run only when
     * data is non-null. Every path that reads them relies on that mode: the ReAudit, RePut and
     * Update branches of onClick, the edit branch of firstUpload, and the two-argument upLoading.
     */
    private NewImageAdapter adapter_edit;
    private NewImageAdapter adapter_edit1;
    private NewImageAdapter adapter_edit2;

    /**
     * Local picks for the report and detail grids in new mode. onActivityResult replaces these
     * references with fresh lists instead of editing them, which is why it calls setList on the
     * adapter again before notifying it.
     */
    private List<LocalMedia> selectList1 = new ArrayList<>();
    private List<LocalMedia> selectList2 = new ArrayList<>();

    /**
     * New-mode grids bound to the LocalMedia lists. showData creates them only when data is null.
     * adapter1 uses the separate GridImageAdapter1 class for the single report-image slot.
     */
    private GridImageAdapter adapter;
    private GridImageAdapter1 adapter1;
    private GridImageAdapter adapter2;
    /**
     * Main image and video picks in new mode. Its size, added to the other two lists, gives
     * image_total, and the upload callback compares the returned bean count with this size before
     * it moves on to the next group.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Tag set by whichever add-picture listener opened the gallery. Every picker returns under
     * request code 188, so onActivityResult reads this tag to decide which list and grid receive
     * the result, and then resets it to an empty string.
     */
    private String type = "";

    /**
     * Last picker results in edit mode. They are used only to find the file paths for the
     * immediate upload in onActivityResult. What the grid then shows comes from the beans the
     * server returns, not from these lists.
     */
    private List<LocalMedia> edit_selectList1 = new ArrayList<>();
    private List<LocalMedia> edit_selectList2 = new ArrayList<>();
    private List<LocalMedia> edit_selectList = new ArrayList<>();
    /**
     * Categories from getGroupBuyType, in the order the category adapter shows them. The pending
     * dialog position pos indexes into this list to fetch goodCateId when OK is pressed.
     */
    private List<GroupBuyTypeBean.DataBean> list = new ArrayList<>();
    /**
     * unitList keeps every unit label from getUnitList, while searchUnitList is the filtered list
     * that createCommodityAdapter0 displays. filterUnitList rebuilds the second from the first on
     * each edit of the search box.
     */
    private List<String> searchUnitList = new ArrayList<>();
    private List<String> unitList = new ArrayList<>();
    /**
     * Fixed two-entry option lists filled by initStaticData. The stock and quarantine adapters
     * show them, and showContanct, firstUpload and saveOrUpdateGood compare the chosen text with
     * these same literals.
     */
    private List<String> kucunList = new ArrayList<>();
    private List<String> checkList = new ArrayList<>();

    /**
     * Item being edited, parsed by Gson from the "detail" extra. A non-null value selects edit
     * mode throughout: which grids and adapters exist, which buttons show, and whether the request
     * carries the item's id, type and fallback supplier values.
     */
    private GroupBuyGoodsBean.DataBean data = null;

    /**
     * Read from intent extras in initLoad and possibly null there. saveOrUpdateGood sends each one
     * when it is non-null, and otherwise falls back to the matching field of data.
     */
    private String supplierId = "";
    private String supplierName = "";
    private String isSupplier = "";
    private String condition = "";
    /**
     * Extra "edit". When it equals "edit", saveOrUpdateGood posts to saveGood instead of
     * updateGood and leaves out the item's id and offShelfStatus, even though data is present.
     */
    private String edit = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_creat_commodity;
    }

    @Override
    public void initView() {
    }

    /**
     * Add-picture handler for the edit-mode main grid. It tags the request "edit_type" and opens a
     * multi-select gallery of up to six items, mixing images and videos, with at most two videos
     * of up to 60 seconds each. Picks are compressed and returned under request code 188.
     */
    private NewImageAdapter.onAddPicClickListener onAddPicClickListener_edit = new NewImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            type = "edit_type";
            // On Android 11 (Build.VERSION_CODES.R) and later without all-files access, only
            // RequestPermission.request runs and the gallery stays closed. The user then has to
            // tap the add tile again after granting access.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                RequestPermission.request(CreatCommodityActivity.this);
            } else {
                // CommonUtil.permissionBefore, given the scene code "4", calls back either apply
                // or ok. apply first asks SoulPermission for storage and camera access; ok opens
                // the gallery directly. Both paths build the same picker configuration.
                CommonUtil.permissionBefore(CreatCommodityActivity.this, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        //混合申请
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        PictureSelector.create(CreatCommodityActivity.this)
                                                .openGallery(PictureMimeType.ofAll())
                                                .loadImageEngine(GlideEngine.createGlideEngine())
                                                .maxSelectNum(6)
                                                .minSelectNum(0)
                                                .imageSpanCount(3)
                                                .selectionMode(PictureConfig.MULTIPLE)
                                                .minVideoSelectNum(0)
                                                .maxVideoSelectNum(2)
                                                .previewImage(true)
                                                .isCamera(true)
                                                .compress(true)
                                                .videoMaxSecond(60)
                                                .isZoomAnim(true)
                                                .compress(true)
                                                .synOrAsy(true)
                                                .previewVideo(true)
                                                .selectionMedia(selectList)
                                                .isWithVideoImage(true)
                                                .minimumCompressSize(100)
                                                .forResult(188);
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        // Passes the refused permissions, with the same scene code
                                        // "4", to CommonUtil.refusePermission. No gallery opens on
                                        // this path.
                                        CommonUtil.refusePermission(CreatCommodityActivity.this,refusedPermissions,"4");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        PictureSelector.create(CreatCommodityActivity.this)
                                .openGallery(PictureMimeType.ofAll())
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(6)
                                .minSelectNum(0)
                                .imageSpanCount(3)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .minVideoSelectNum(0)
                                .maxVideoSelectNum(2)
                                .previewImage(true)
                                .isCamera(true)
                                .compress(true)
                                .videoMaxSecond(60)
                                .isZoomAnim(true)
                                .compress(true)
                                .synOrAsy(true)
                                .previewVideo(true)
                                .selectionMedia(selectList)
                                .isWithVideoImage(true)
                                .minimumCompressSize(100)
                                .forResult(188);
                    }
                });
            }
        }
    };

    /**
     * Edit-mode report grid handler. It uses the same permission flow, tagged "edit_type1", but
     * offers images only, in single-select mode with at most one item, matching that grid's limit
     * of one.
     */
    private NewImageAdapter.onAddPicClickListener onAddPicClickListener_edit1 = new NewImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            type = "edit_type1";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                RequestPermission.request(CreatCommodityActivity.this);
            } else {
                CommonUtil.permissionBefore(CreatCommodityActivity.this, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        //混合申请
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        PictureSelector.create(CreatCommodityActivity.this)
                                                .openGallery(PictureMimeType.ofImage())
                                                .loadImageEngine(GlideEngine.createGlideEngine())
                                                .maxSelectNum(1)
                                                .minSelectNum(0)
                                                .imageSpanCount(3)
                                                .selectionMode(PictureConfig.SINGLE)
                                                .minVideoSelectNum(0)
                                                .maxVideoSelectNum(1)
                                                .previewImage(true)
                                                .isCamera(true)
                                                .compress(true)
                                                .isZoomAnim(true)
                                                .compress(true)
                                                .synOrAsy(true)
                                                .previewVideo(true)
                                                .selectionMedia(selectList)
                                                .isWithVideoImage(true)
                                                .minimumCompressSize(100)
                                                .forResult(188);
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(CreatCommodityActivity.this,refusedPermissions,"4");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        PictureSelector.create(CreatCommodityActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(1)
                                .minSelectNum(0)
                                .imageSpanCount(3)
                                .selectionMode(PictureConfig.SINGLE)
                                .minVideoSelectNum(0)
                                .maxVideoSelectNum(1)
                                .previewImage(true)
                                .isCamera(true)
                                .compress(true)
                                .isZoomAnim(true)
                                .compress(true)
                                .synOrAsy(true)
                                .previewVideo(true)
                                .selectionMedia(selectList)
                                .isWithVideoImage(true)
                                .minimumCompressSize(100)
                                .forResult(188);

                    }
                });
            }
        }
    };

    /**
     * Edit-mode detail grid handler. It is tagged "edit_type2" and offers images only,
     * multi-select up to 20, matching setSelectMax(20) in showBottomImage.
     */
    private NewImageAdapter.onAddPicClickListener onAddPicClickListener_edit2 = new NewImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            type = "edit_type2";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                RequestPermission.request(CreatCommodityActivity.this);
            } else {
                CommonUtil.permissionBefore(CreatCommodityActivity.this, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        //混合申请
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        PictureSelector.create(CreatCommodityActivity.this)
                                                .openGallery(PictureMimeType.ofImage())
                                                .loadImageEngine(GlideEngine.createGlideEngine())
                                                .maxSelectNum(20)
                                                .minSelectNum(0)
                                                .imageSpanCount(3)
                                                .selectionMode(PictureConfig.MULTIPLE)
                                                .minVideoSelectNum(0)
                                                .maxVideoSelectNum(1)
                                                .previewImage(true)
                                                .isCamera(true)
                                                .compress(true)
                                                .isZoomAnim(true)
                                                .compress(true)
                                                .synOrAsy(true)
                                                .previewVideo(true)
                                                .selectionMedia(selectList)
                                                .isWithVideoImage(true)
                                                .minimumCompressSize(100)
                                                .forResult(188);
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(CreatCommodityActivity.this,refusedPermissions,"4");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        PictureSelector.create(CreatCommodityActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(20)
                                .minSelectNum(0)
                                .imageSpanCount(3)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .minVideoSelectNum(0)
                                .maxVideoSelectNum(1)
                                .previewImage(true)
                                .isCamera(true)
                                .compress(true)
                                .isZoomAnim(true)
                                .compress(true)
                                .synOrAsy(true)
                                .previewVideo(true)
                                .selectionMedia(selectList)
                                .isWithVideoImage(true)
                                .minimumCompressSize(100)
                                .forResult(188);
                    }
                });
            }
        }
    };

    /**
     * New-mode main grid handler, tagged "type". Its picker configuration matches the edit-mode
     * main grid, but in onActivityResult the result only replaces selectList; nothing is uploaded
     * until a button is pressed.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            type = "type";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                RequestPermission.request(CreatCommodityActivity.this);
            } else {
                CommonUtil.permissionBefore(CreatCommodityActivity.this, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        //混合申请
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        PictureSelector.create(CreatCommodityActivity.this)
                                                .openGallery(PictureMimeType.ofAll())
                                                .loadImageEngine(GlideEngine.createGlideEngine())
                                                .maxSelectNum(6)
                                                .minSelectNum(0)
                                                .imageSpanCount(3)
                                                .selectionMode(PictureConfig.MULTIPLE)
                                                .minVideoSelectNum(0)
                                                .maxVideoSelectNum(2)
                                                .previewImage(true)
                                                .isCamera(true)
                                                .compress(true)
                                                .isZoomAnim(true)
                                                .compress(true)
                                                .videoMaxSecond(60)
                                                .synOrAsy(true)
                                                .previewVideo(true)
                                                .selectionMedia(selectList)
                                                .isWithVideoImage(true)
                                                .minimumCompressSize(100)
                                                .forResult(188);
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(CreatCommodityActivity.this,refusedPermissions,"4");

                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        PictureSelector.create(CreatCommodityActivity.this)
                                .openGallery(PictureMimeType.ofAll())
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(6)
                                .minSelectNum(0)
                                .imageSpanCount(3)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .minVideoSelectNum(0)
                                .maxVideoSelectNum(2)
                                .previewImage(true)
                                .isCamera(true)
                                .compress(true)
                                .isZoomAnim(true)
                                .compress(true)
                                .videoMaxSecond(60)
                                .synOrAsy(true)
                                .previewVideo(true)
                                .selectionMedia(selectList)
                                .isWithVideoImage(true)
                                .minimumCompressSize(100)
                                .forResult(188);
                    }
                });

            }
        }
    };

    /**
     * New-mode report grid handler, tagged "type1", built on GridImageAdapter1's listener type. It
     * passes selectList1 as the preselected media, so the current pick shows as chosen when the
     * gallery reopens.
     */
    private GridImageAdapter1.onAddPicClickListener onAddPicClickListener1 = new GridImageAdapter1.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            type = "type1";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                RequestPermission.request(CreatCommodityActivity.this);
            } else {
                CommonUtil.permissionBefore(CreatCommodityActivity.this, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        //混合申请
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        PictureSelector.create(CreatCommodityActivity.this)
                                                .openGallery(PictureMimeType.ofImage())
                                                .loadImageEngine(GlideEngine.createGlideEngine())
                                                .maxSelectNum(1)
                                                .minSelectNum(0)
                                                .imageSpanCount(3)
                                                .selectionMode(PictureConfig.SINGLE)
                                                .previewImage(true)
                                                .isCamera(true)
                                                .compress(true)
                                                .isZoomAnim(true)
                                                .compress(true)
                                                .synOrAsy(true)
                                                .selectionMedia(selectList1)
                                                .isWithVideoImage(true)
                                                .minimumCompressSize(100)
                                                .forResult(188);
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(CreatCommodityActivity.this,refusedPermissions,"4");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        PictureSelector.create(CreatCommodityActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(1)
                                .minSelectNum(0)
                                .imageSpanCount(3)
                                .selectionMode(PictureConfig.SINGLE)
                                .previewImage(true)
                                .isCamera(true)
                                .compress(true)
                                .isZoomAnim(true)
                                .compress(true)
                                .synOrAsy(true)
                                .selectionMedia(selectList1)
                                .isWithVideoImage(true)
                                .minimumCompressSize(100)
                                .forResult(188);
                    }
                });
            }
        }
    };

    /**
     * New-mode detail grid handler, tagged "type2". It offers images only, up to 20, with
     * selectList2 preselected.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener2 = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            type = "type2";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                RequestPermission.request(CreatCommodityActivity.this);
            } else {
                CommonUtil.permissionBefore(CreatCommodityActivity.this, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        //混合申请
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        PictureSelector.create(CreatCommodityActivity.this)
                                                .openGallery(PictureMimeType.ofImage())
                                                .loadImageEngine(GlideEngine.createGlideEngine())
                                                .maxSelectNum(20)
                                                .minSelectNum(0)
                                                .imageSpanCount(3)
                                                .selectionMode(PictureConfig.MULTIPLE)
                                                .previewImage(true)
                                                .isCamera(true)
                                                .compress(true)
                                                .isZoomAnim(true)
                                                .compress(true)
                                                .synOrAsy(true)
                                                .selectionMedia(selectList2)
                                                .isWithVideoImage(true)
                                                .minimumCompressSize(100)
                                                .forResult(188);
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(CreatCommodityActivity.this,refusedPermissions,"4");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        PictureSelector.create(CreatCommodityActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(20)
                                .minSelectNum(0)
                                .imageSpanCount(3)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .previewImage(true)
                                .isCamera(true)
                                .compress(true)
                                .isZoomAnim(true)
                                .compress(true)
                                .synOrAsy(true)
                                .selectionMedia(selectList2)
                                .isWithVideoImage(true)
                                .minimumCompressSize(100)
                                .forResult(188);
                    }
                });
            }
        }
    };

    /**
     * Server id of the confirmed category. It is set from list in the dialog's OK handler or from
     * data in showData, and sent as goodCateId.
     */
    private String goodCateId = "";
    /**
     * Empty-result label inside the currently open dialog. showContanct reassigns it each time it
     * binds a dialog, and filterUnitList toggles its visibility.
     */
    private TextView tvResult;
    /**
     * Each picker has a pending index (pos, kucun_pos, check_pos), set when a row is tapped, and a
     * confirmed index (tem_pos, tem_kucun_pos, tem_check_pos), set on OK; -1 means none. Reopening
     * a dialog calls clearOtherChecked with the confirmed index, so a tap that was closed without
     * OK is not shown as checked again.
     */
    private int pos = -1;
    private int tem_pos = -1;
    private int kucun_pos = -1;
    private int tem_kucun_pos = -1;
    private int check_pos = -1;
    private int tem_check_pos = -1;
    /**
     * Text of the row tapped in the open dialog, and the copy taken from it when OK is pressed.
     * showContanct clears both before building each dialog.
     */
    private String tem_choice_text = "";
    private String final_choice_text = "";
    /**
     * Adapters for the four dialogs, all created together in getGroupBuyType's success callback.
     * showContanct treats a null creatCommodityAdapter as a sign that none of them is ready.
     */
    private CreatCommodityAdapter creatCommodityAdapter = null;
    private CreateCommodityAdapter0 createCommodityAdapter0 = null;
    private CreateCommodityAdapter createCommodityAdapter1 = null;
    private CreateCommodityAdapter createCommodityAdapter2 = null;
    /**
     * Status pair put into the save request. onClick sets both just before firstUpload: "1"/"1"
     * for Audit and ReAudit, "1"/"2" for Put and RePut, "0"/"1" for Cache, and data's own values
     * for Update.
     */
    private String commitStatus = "";//提交状态 0:暂存/1：提交
    private String auditStaus = "";//审核状态
    /**
     * Action names chosen in initLoad. The left button gets Audit, Put, ReAudit or RePut and the
     * right one gets Cache or Update. Both stay empty when the buttons are hidden, and then
     * neither click does anything.
     */
    private String left_button_click_type = "";//左边按钮点击功能
    private String right_button_click_type = "";//右边按钮点击功能

    /**
     * Sets up the page from the launching intent. The detail JSON, if present, decides between
     * edit and new mode. The isSupplier and comfrom extras then pick the button labels and
     * actions, and the start calendar, which showData may set from the item, anchors the end-date
     * limit.
     */
    @Override
    public void initLoad() {
        //获取详情字符串
        String str = getIntent().getStringExtra("detail");
        //获取判断是从哪一个页面进来的信号值
        String comfrom = getIntent().getStringExtra("comfrom");

        Intent intent = getIntent();
        edit = intent.getStringExtra("edit");
        // A null extra leaves data null and the page in new mode. A malformed string would make
        // Gson throw here.
        if (str != null) {
            //将获取到的字符串转换成对象
            data = new Gson().fromJson(str, GroupBuyGoodsBean.DataBean.class);
        }
        if (data != null) {
            title.setText("编辑商品");
        } else {
            title.setText("新建商品");
        }
        supplierId = intent.getStringExtra("supplierId");
        supplierName = intent.getStringExtra("supplierName");
        isSupplier = intent.getStringExtra("isSupplier");
        condition = intent.getStringExtra("condition");

        // initStaticData starts the unit request and getGroupBuyType the category request. Both
        // run asynchronously, so their lists may still be empty when the page first shows.
        initStaticData();
        getGroupBuyType();
        // This runs before the network lists arrive. The picker adapters for the dialogs are
        // created in getGroupBuyType's callback, so showContanct requests them again if it is
        // opened before that response.
        showData(data);

        // New item, so both buttons show. A supplier gets a submit-for-audit left action and
        // anyone else a direct listing. The right button stores the entry with commitStatus "0".
        if (data == null) {//两个按钮都展示，提交审核和暂存按钮
            tvComint.setVisibility(View.VISIBLE);
            tvSave.setVisibility(View.VISIBLE);

            if ("true".equals(isSupplier)) {
                tvComint.setText("提交审核");
                left_button_click_type = "Audit";
            } else {
                tvComint.setText("上架");
                left_button_click_type = "Put";
            }

            tvSave.setText("保存并返回");
            right_button_click_type = "Cache";

        } else {//有商品详情，则为编辑页
            // Edit page reached with comfrom "add". Both buttons show: the left one resubmits or
            // relists according to isSupplier, and the right one updates.
            if ("add".equals(comfrom)) {//重新添加进来的
                tvComint.setVisibility(View.VISIBLE);
                tvSave.setVisibility(View.VISIBLE);

                if ("true".equals(isSupplier)) {
                    tvComint.setText("提交审核");
                    left_button_click_type = "ReAudit";
                } else {
                    tvComint.setText("上架");
                    left_button_click_type = "RePut";
                }

                tvSave.setText("保存并返回");
                right_button_click_type = "Update";
            } else {
                //审核状态为3时展示重新提交和保存按钮，否则都隐藏
                if ("3".equals(data.auditStaus)) {
                    // A rejected item (auditStaus "3") opened any other way can be resubmitted or
                    // saved. This branch ignores isSupplier and always uses ReAudit for the left
                    // button.
                    tvComint.setVisibility(View.VISIBLE);
                    tvComint.setText("重新提交");
                    tvSave.setVisibility(View.VISIBLE);
                    tvSave.setText("保存并返回");

                    left_button_click_type = "ReAudit";
                    right_button_click_type = "Update";
                } else {
                    // In any other audit state both buttons are hidden and both click types stay
                    // empty, so the page offers no way to submit.
                    tvComint.setVisibility(View.GONE);
                    tvSave.setVisibility(View.GONE);
                }
            }
        }

        et_price.addTextChangedListener(new MyTextWatcher(2, et_price));
        et_discount.addTextChangedListener(new MyTextWatcher(2, et_discount));

        // Upper bound for the end-date picker: the start date's year plus 100, with the same month
        // and day. A start on day D of month M in year Y allows end dates up to day D of month M
        // in year Y+100.
        defaultEndCalendar.set(defaultStartCalendar.get(Calendar.YEAR) + 100, defaultStartCalendar.get(Calendar.MONTH), defaultStartCalendar.get(Calendar.DAY_OF_MONTH));

    }

    /**
     * Server-side image beans sent in the save request. In new mode the upload chain fills them.
     * In edit mode onClick copies them from the edit grids just before saving.
     */
    ArrayList<ImageBean> indexImages = new ArrayList<>();//主图
    ArrayList<ImageBean> testReportImages = new ArrayList<>();//检疫报告图片
    ArrayList<ImageBean> detailImages = new ArrayList<>();//详情图片

    /**
     * Number of local picks across the three new-mode lists, fixed when the upload chain starts.
     * The chain saves once the three bean lists together hold this many entries.
     */
    private int image_total = 0;

    /**
     * Builds the edit-mode main grid from the stored indexImage text. The text may be a JSON array
     * or a single object; a single object is wrapped in brackets, so "{...}" becomes a one-element
     * array. Array entries may be JSON objects, converted with fastjson, or strings holding JSON,
     * parsed with Gson; entries of any other type are skipped. The grid is three columns wide,
     * does not scroll by itself and allows up to six items.
     */
    private void showTopImage(String image) {
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(CreatCommodityActivity.this, 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        List<ImageBean> images = new ArrayList<>();
        // A null or empty text leaves images empty, so the grid starts with no stored images.
        if (image != null && !image.isEmpty()) {
            JSONArray infoArray;
            if (image.contains("[")) {
                infoArray = (JSONArray) JSONObject.parse(image);
            } else {
                infoArray = (JSONArray) JSONObject.parse("[" + image + "]");
            }

            if (infoArray != null && infoArray.size() > 0) {
                images.clear();
                for (int i = 0; i < infoArray.size(); i++) {
                    if (infoArray.get(i) instanceof JSONObject) {
                        ImageBean child = JSONObject.toJavaObject((JSONObject) infoArray.get(i), ImageBean.class);
                        images.add(child);
                    } else if (infoArray.get(i) instanceof String) {
                        ImageBean imageBean1 = new Gson().fromJson(infoArray.get(i).toString(), ImageBean.class);
                        images.add(imageBean1);
                    }
                }
            } else {
                images.clear();
            }
        } else {
            images.clear();
        }

        rvPic.setLayoutManager(layoutManager);
        adapter_edit = new NewImageAdapter(CreatCommodityActivity.this, onAddPicClickListener_edit);
        adapter_edit.setList(images);
        adapter_edit.setSelectMax(6);
        rvPic.setAdapter(adapter_edit);

        // Tapping an item opens ShowImageActivity at that position. The URL list goes by a sticky
        // EventBus post, which EventBus keeps, so the new activity still receives it even though
        // it subscribes after the post.
        adapter_edit.setOnItemClickListener((position, v) -> {
            if (images.size() > 0) {
                List<String> imageList = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    imageList.add(images.get(i).url);
                }

                EventBus.getDefault().postSticky(new ImageEvent("showImage", "", imageList));
                startActivity(new Intent(context, ShowImageActivity.class).putExtra("position", position));
            }
        });
    }

    /**
     * Uses the same parsing and layout as showTopImage, applied to the stored testReport text.
     * This report grid holds one image at most.
     */
    private void showCenterImage(String image) {
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(CreatCommodityActivity.this, 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        List<ImageBean> images = new ArrayList<>();
        if (image != null && !image.isEmpty()) {
            JSONArray infoArray;
            if (image.contains("[")) {
                infoArray = (JSONArray) JSONObject.parse(image);
            } else {
                infoArray = (JSONArray) JSONObject.parse("[" + image + "]");
            }

            if (infoArray != null && infoArray.size() > 0) {
                images.clear();
                for (int i = 0; i < infoArray.size(); i++) {
                    if (infoArray.get(i) instanceof JSONObject) {
                        ImageBean child = JSONObject.toJavaObject((JSONObject) infoArray.get(i), ImageBean.class);
                        images.add(child);
                    } else if (infoArray.get(i) instanceof String) {
                        ImageBean imageBean1 = new Gson().fromJson(infoArray.get(i).toString(), ImageBean.class);
                        images.add(imageBean1);
                    }
                }
            } else {
                images.clear();
            }
        } else {
            images.clear();
        }

        rvPic1.setLayoutManager(layoutManager);
        adapter_edit1 = new NewImageAdapter(CreatCommodityActivity.this, onAddPicClickListener_edit1);
        adapter_edit1.setList(images);
        adapter_edit1.setSelectMax(1);
        rvPic1.setAdapter(adapter_edit1);

        adapter_edit1.setOnItemClickListener((position, v) -> {
            if (images.size() > 0) {
                List<String> imageList = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    imageList.add(images.get(i).url);
                }

                EventBus.getDefault().postSticky(new ImageEvent("showImage", "", imageList));
                startActivity(new Intent(context, ShowImageActivity.class).putExtra("position", position));
            }
        });
    }

    /**
     * Uses the same parsing and layout as showTopImage, applied to the stored detailImages text.
     * This grid allows up to 20 images.
     */
    private void showBottomImage(String image) {
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(CreatCommodityActivity.this, 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        List<ImageBean> images = new ArrayList<>();
        if (image != null && !image.isEmpty()) {
            JSONArray infoArray;
            if (image.contains("[")) {
                infoArray = (JSONArray) JSONObject.parse(image);
            } else {
                infoArray = (JSONArray) JSONObject.parse("[" + image + "]");
            }

            if (infoArray != null && infoArray.size() > 0) {
                images.clear();
                for (int i = 0; i < infoArray.size(); i++) {
                    if (infoArray.get(i) instanceof JSONObject) {
                        ImageBean child = JSONObject.toJavaObject((JSONObject) infoArray.get(i), ImageBean.class);
                        images.add(child);
                    } else if (infoArray.get(i) instanceof String) {
                        ImageBean imageBean1 = new Gson().fromJson(infoArray.get(i).toString(), ImageBean.class);
                        images.add(imageBean1);
                    }
                }
            } else {
                images.clear();
            }
        } else {
            images.clear();
        }

        rvPic2.setLayoutManager(layoutManager);
        adapter_edit2 = new NewImageAdapter(CreatCommodityActivity.this, onAddPicClickListener_edit2);
        adapter_edit2.setList(images);
        adapter_edit2.setSelectMax(20);
        rvPic2.setAdapter(adapter_edit2);

        adapter_edit2.setOnItemClickListener((position, v) -> {
            if (images.size() > 0) {
                List<String> imageList = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    imageList.add(images.get(i).url);
                }

                EventBus.getDefault().postSticky(new ImageEvent("showImage", "", imageList));
                startActivity(new Intent(context, ShowImageActivity.class).putExtra("position", position));
            }
        });
    }

    /**
     * Fills the form from an existing item, or, with no item, builds the three empty new-mode
     * grids. Only one set of adapters is created per page, which is why later code checks data
     * before choosing between adapter and adapter_edit.
     */
    private void showData(GroupBuyGoodsBean.DataBean dataBean) {
        if (dataBean != null) {
            showTopImage(dataBean.indexImage);
            showCenterImage(dataBean.testReport);
            showBottomImage(dataBean.detailImages);
            tvFenlei.setText(dataBean.goodCateName);

            et_good_name.setText(dataBean.name);
            et_price.setText(dataBean.price);
            et_discount.setText(dataBean.discountPrice);
            if (dataBean.unit != null && !dataBean.unit.isEmpty()) {
                tvDanwei.setText(dataBean.unit);
            }
            // Copying the stored times into startDate and endDate lets an unchanged edit pass
            // firstUpload's time checks without opening the pickers.
            startDate = dataBean.startTime;
            endDate = dataBean.endTime;
            // The start calendar follows the stored start time, so the end picker's range and the
            // same-day comparison use it. A missing or unparsable value is ignored and the
            // calendar keeps the current time.
            try {
                defaultStartCalendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dataBean.startTime));
            } catch (Exception e) {
            }
            goodCateId = dataBean.goodCateId;

            tv_start_time.setText(dataBean.startTime);
            tv_end_time.setText(dataBean.endTime);

            // Only "1" counts as quarantined. Any other value, null included, shows "否" and hides
            // the report grid.
            if ("1".equals(dataBean.quarantineFlag)) {
                tvIsCheck.setText("是");
                ll_check_report.setVisibility(View.VISIBLE);
            } else {
                tvIsCheck.setText("否");
                ll_check_report.setVisibility(View.GONE);
            }
            //若审核状态为3：审核驳回，则展示原因
            if ("3".equals(dataBean.auditStaus)) {
                ll_tip.setVisibility(View.VISIBLE);
                tv_tip.setText("不通过原因：" + dataBean.rejectReason);
                if (dataBean.rejectRemark != null && !dataBean.rejectRemark.isEmpty()) {
                    tv_remark.setVisibility(View.VISIBLE);
                    tv_remark.setText(dataBean.rejectRemark);
                } else {
                    tv_remark.setVisibility(View.GONE);
                }
            } else {
                ll_tip.setVisibility(View.GONE);
            }

            et_goods_info.setText(dataBean.goodComment);
        } else {
            // New mode: each grid is bound to its LocalMedia list, and onActivityResult passes in
            // the new list with setList after each pick.
            FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(CreatCommodityActivity.this, 3, GridLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rvPic.setLayoutManager(layoutManager);
            adapter = new GridImageAdapter(CreatCommodityActivity.this, onAddPicClickListener);
            adapter.setList(selectList);
            adapter.setSelectMax(6);
            rvPic.setAdapter(adapter);

            adapter.setOnItemClickListener((position, v) -> {
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getMimeType();
                    switch (PictureMimeType.getMimeType(pictureType)) {
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(CreatCommodityActivity.this).themeStyle(R.style.picture_default_style).externalPictureVideo(media.getRealPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(CreatCommodityActivity.this).externalPictureAudio(media.getPath().startsWith("content://") ? media.getAndroidQToPath() : media.getPath());
                            break;
                        default:
                            // 预览图片
                            PictureSelector.create(CreatCommodityActivity.this).themeStyle(R.style.picture_default_style).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                    .isNotPreviewDownload(true).loadImageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, selectList);
                            break;
                    }
                }
            });


            FullyGridLayoutManager layoutManager1 = new FullyGridLayoutManager(CreatCommodityActivity.this, 3, GridLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rvPic1.setLayoutManager(layoutManager1);
            adapter1 = new GridImageAdapter1(CreatCommodityActivity.this, onAddPicClickListener1);
            adapter1.setList(selectList1);
            adapter1.setSelectMax(1);
            rvPic1.setAdapter(adapter1);

            adapter1.setOnItemClickListener((position, v) -> {
                if (selectList1.size() > 0) {
                    LocalMedia media = selectList1.get(position);
                    String pictureType = media.getMimeType();
                    switch (PictureMimeType.getMimeType(pictureType)) {
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(CreatCommodityActivity.this).themeStyle(R.style.picture_default_style).externalPictureVideo(media.getRealPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(CreatCommodityActivity.this).externalPictureAudio(media.getPath().startsWith("content://") ? media.getAndroidQToPath() : media.getPath());
                            break;
                        default:
                            // 预览图片
                            PictureSelector.create(CreatCommodityActivity.this).themeStyle(R.style.picture_default_style).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                    .isNotPreviewDownload(true).loadImageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, selectList1);
                            break;
                    }
                }
            });

            FullyGridLayoutManager layoutManager2 = new FullyGridLayoutManager(CreatCommodityActivity.this, 3, GridLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rvPic2.setLayoutManager(layoutManager2);
            adapter2 = new GridImageAdapter(CreatCommodityActivity.this, onAddPicClickListener2);
            adapter2.setList(selectList2);
            adapter2.setSelectMax(20);
            rvPic2.setAdapter(adapter2);

            adapter2.setOnItemClickListener((position, v) -> {
                if (selectList2.size() > 0) {
                    LocalMedia media = selectList2.get(position);
                    String pictureType = media.getMimeType();
                    switch (PictureMimeType.getMimeType(pictureType)) {
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(CreatCommodityActivity.this).themeStyle(R.style.picture_default_style).externalPictureVideo(media.getRealPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(CreatCommodityActivity.this).externalPictureAudio(media.getPath().startsWith("content://") ? media.getAndroidQToPath() : media.getPath());
                            break;
                        default:
                            // 预览图片
                            PictureSelector.create(CreatCommodityActivity.this).themeStyle(R.style.picture_default_style).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                    .isNotPreviewDownload(true).loadImageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, selectList2);
                            break;
                    }
                }
            });

        }
    }

    /**
     * Dispatches the page's buttons and rows. Submit and save only set the status pair and decide
     * whether files still need uploading; firstUpload and saveOrUpdateGood do the rest.
     */
    @OnClick({R.id.rlBack, R.id.ll_good_type, R.id.ll_unit, R.id.ll_kucun, R.id.ll_check, R.id.tvSave, R.id.tvComint, R.id.tv_start_time, R.id.tv_end_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvComint://提交审核/上架
                // New-item actions pass isUploaded as false, so firstUpload uploads the local
                // picks before saving.
                if ("Audit".equals(left_button_click_type)) {
                    commitStatus = "1";
                    auditStaus = "1";
                    firstUpload(true, false);
                } else if ("Put".equals(left_button_click_type)) {
                    commitStatus = "1";
                    auditStaus = "2";
                    firstUpload(true, false);
                } else if ("ReAudit".equals(left_button_click_type)) {
                    // Edit-mode actions. The grids already hold uploaded beans, so they are copied
                    // into the request lists and firstUpload(true, true) goes straight to the
                    // save. A grid whose list is null or empty leaves its request list unchanged
                    // instead of clearing it.
                    commitStatus = "1";
                    auditStaus = "1";
                    List<ImageBean> imgs1 = adapter_edit.getImageList();
                    List<ImageBean> imgs_report = adapter_edit1.getImageList();
                    List<ImageBean> imgs2 = adapter_edit2.getImageList();
                    if (imgs1 != null && imgs1.size() > 0) {
                        indexImages.clear();
                        for (int i = 0; i < imgs1.size(); i++) {
                            ImageBean child = imgs1.get(i);
                            indexImages.add(child);
                        }
                    }
                    if (imgs_report != null && imgs_report.size() > 0) {
                        testReportImages.clear();
                        for (int i = 0; i < imgs_report.size(); i++) {
                            ImageBean child = imgs_report.get(i);
                            testReportImages.add(child);
                        }
                    }
                    if (imgs2 != null && imgs2.size() > 0) {
                        detailImages.clear();
                        for (int i = 0; i < imgs2.size(); i++) {
                            ImageBean child = imgs2.get(i);
                            detailImages.add(child);
                        }
                    }
                    firstUpload(true, true);
                } else if ("RePut".equals(left_button_click_type)) {
                    commitStatus = "1";
                    auditStaus = "2";
                    List<ImageBean> imgs1 = adapter_edit.getImageList();
                    List<ImageBean> imgs_report = adapter_edit1.getImageList();
                    List<ImageBean> imgs2 = adapter_edit2.getImageList();
                    if (imgs1 != null && imgs1.size() > 0) {
                        indexImages.clear();
                        for (int i = 0; i < imgs1.size(); i++) {
                            ImageBean child = imgs1.get(i);
                            indexImages.add(child);
                        }
                    }
                    if (imgs_report != null && imgs_report.size() > 0) {
                        testReportImages.clear();
                        for (int i = 0; i < imgs_report.size(); i++) {
                            ImageBean child = imgs_report.get(i);
                            testReportImages.add(child);
                        }
                    }
                    if (imgs2 != null && imgs2.size() > 0) {
                        detailImages.clear();
                        for (int i = 0; i < imgs2.size(); i++) {
                            ImageBean child = imgs2.get(i);
                            detailImages.add(child);
                        }
                    }
                    firstUpload(true, true);
                }
                break;
            case R.id.tvSave:
                if ("Cache".equals(right_button_click_type)) {
                    commitStatus = "0";//暂存
                    auditStaus = "1";
                    firstUpload(false, false);
                } else if ("Update".equals(right_button_click_type)) {
                    // Keeps the item's current statuses. Update is set only when data is non-null,
                    // so data can be read here.
                    commitStatus = data.commitStatus;
                    auditStaus = data.auditStaus;

                    List<ImageBean> imgs1 = adapter_edit.getImageList();
                    List<ImageBean> imgs_report = adapter_edit1.getImageList();
                    List<ImageBean> imgs2 = adapter_edit2.getImageList();
                    if (imgs1 != null && imgs1.size() > 0) {
                        indexImages.clear();
                        for (int i = 0; i < imgs1.size(); i++) {
                            ImageBean child = imgs1.get(i);
                            indexImages.add(child);
                        }
                    }

                    if (imgs_report != null && imgs_report.size() > 0) {
                        testReportImages.clear();
                        for (int i = 0; i < imgs_report.size(); i++) {
                            ImageBean child = imgs_report.get(i);
                            testReportImages.add(child);
                        }
                    }
                    if (imgs2 != null && imgs2.size() > 0) {
                        detailImages.clear();
                        for (int i = 0; i < imgs2.size(); i++) {
                            ImageBean child = imgs2.get(i);
                            detailImages.add(child);
                        }
                    }
                    firstUpload(false, true);
                }
                break;
            case R.id.tv_start_time:
                showSelectDate(true);
                break;
            case R.id.tv_end_time:
                showSelectDate(false);
                break;
            case R.id.ll_good_type:
                showContanct("商品分类");
                break;
            case R.id.ll_unit:
                showContanct("单位");
                break;
            case R.id.ll_kucun:
                showContanct("库存");
                break;
            case R.id.ll_check:
                showContanct("是否已经检疫");
                break;
        }
    }

    /**
     * Starts the unit request and fills the two fixed option lists. Index order matters, because
     * positions 0 and 1 of each list are the rows the dialogs show and the values kept in
     * kucun_pos and check_pos. It is called once, from initLoad; a second call would add the
     * entries again.
     */
    private void initStaticData() {
        getUnitList();

        kucunList.add("不限量");
        kucunList.add("限量");

        checkList.add("否");
        checkList.add("是");
    }

    /**
     * Dialog from the latest showContanct call. Its close and OK handlers dismiss it through this
     * field.
     */
    TDialog tDialog1;

    /**
     * Opens the bottom-sheet picker titled with type and fills it with the matching adapter. If
     * the adapters are not built yet, it only requests the category list again and returns, so the
     * user must tap once more after that response. OK writes the choice into the form, and close
     * drops a pending choice.
     */
    public void showContanct(String type) {
        if (creatCommodityAdapter == null) {
            getGroupBuyType();
            return;
        }
        // Cleared so that text tapped in an earlier dialog cannot be written by this dialog's OK.
        tem_choice_text = "";
        final_choice_text = "";
        tDialog1 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.creatcommodity_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(CreatCommodityActivity.this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder tViewHolder) {
                        MyRecyclerVIew mRv = tViewHolder.getView(R.id.rv_list);
                        tvResult = tViewHolder.getView(R.id.tvResult);
                        LinearLayout ll_search = tViewHolder.getView(R.id.ll_search);

                        TextView tvT = tViewHolder.getView(R.id.tvTitle);
                        tvT.setText(type);
                        mRv.setLayoutManager(new LinearLayoutManager(context));
                        EditText ed_search = tViewHolder.getView(R.id.ed_search);

                        ed_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

                        // Every edit of the search box refilters the unit list. The box is visible
                        // only in the unit dialog.
                        ed_search.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                filterUnitList(ed_search.getText().toString());
                            }


                        });

                        // The category, stock and quarantine dialogs hide the search box and reset
                        // their check marks to the last confirmed row.
                        if ("商品分类".equals(type)) {
                            tvResult.setVisibility(View.GONE);
                            ll_search.setVisibility(View.GONE);
                            mRv.setAdapter(creatCommodityAdapter);
                            creatCommodityAdapter.clearOtherChecked(tem_pos);
                        } else if ("单位".equals(type)) {
                            // The unit dialog starts with the full list and marks the current
                            // field text. Because tem_choice_text is seeded with that text,
                            // pressing OK without a tap writes the same unit back.
                            ll_search.setVisibility(View.VISIBLE);
                            searchUnitList.clear();
                            searchUnitList.addAll(unitList);
                            tem_choice_text = tvDanwei.getText().toString();

                            createCommodityAdapter0.setSelectItem(tvDanwei.getText().toString());
                            mRv.setAdapter(createCommodityAdapter0);
                        } else if ("库存".equals(type)) {
                            tvResult.setVisibility(View.GONE);
                            ll_search.setVisibility(View.GONE);
                            mRv.setAdapter(createCommodityAdapter1);
                            createCommodityAdapter1.clearOtherChecked(tem_kucun_pos);
                        } else if ("是否已经检疫".equals(type)) {
                            tvResult.setVisibility(View.GONE);
                            ll_search.setVisibility(View.GONE);
                            mRv.setAdapter(createCommodityAdapter2);
                            createCommodityAdapter2.clearOtherChecked(tem_check_pos);
                        }


                        // Close resets a pending index to -1 only while its field is still empty.
                        // A field that already holds a confirmed value keeps its pending index.
                        tViewHolder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (tvFenlei.getText().toString().isEmpty())//清除选框选中状态
                                {
                                    pos = -1;
                                }
                                if (tvKucun.getText().toString().isEmpty()) {
                                    kucun_pos = -1;
                                }
                                if (tvIsCheck.getText().toString().isEmpty()) {
                                    check_pos = -1;
                                }
                                tDialog1.dismiss();
                            }
                        });
                        // OK writes the tapped text into the field for this dialog's type and
                        // copies the pending index into the confirmed one.
                        tViewHolder.getView(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tapped text becomes final only here; closing the dialog
                                // discards it.
                                final_choice_text = tem_choice_text;
                                if ("商品分类".equals(type)) {
                                    // pos stays -1 if OK is pressed without choosing a category,
                                    // and then the field is left as it was.
                                    if (pos >= 0) {
                                        tvFenlei.setText(final_choice_text);
                                        goodCateId = list.get(pos).id;
                                        tem_pos = pos;
                                    }
                                } else if ("单位".equals(type)) {
                                    tvDanwei.setText(final_choice_text);
                                    tvDanwei.setTextColor(getResources().getColor(R.color.color_666666));
                                } else if ("库存".equals(type)) {
                                    // The confirmed stock index is taken from kucun_pos as it
                                    // stands, including its value from an earlier dialog if no row
                                    // was tapped this time.
                                    tem_kucun_pos = kucun_pos;
                                    tvKucun.setText(final_choice_text);
                                    tvKucun.setTextColor(getResources().getColor(R.color.color_666666));

                                    // Only the "限量" choice shows the quantity row; "不限量" hides it.
                                    if ("限量".equals(final_choice_text)) {
                                        ll_kucun_num.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_kucun_num.setVisibility(View.GONE);
                                    }
                                } else if ("是否已经检疫".equals(type)) {
                                    // "是" shows the report grid and anything else hides it.
                                    // saveOrUpdateGood then leaves testReport out of the request.
                                    tem_check_pos = check_pos;
                                    tvIsCheck.setText(final_choice_text);
                                    if ("是".equals(final_choice_text)) {
                                        ll_check_report.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_check_report.setVisibility(View.GONE);
                                    }
                                }
                                tDialog1.dismiss();
                            }
                        });

                    }
                })
                .create()
                .show();
    }

    /**
     * Rebuilds searchUnitList in place from unitList, keeping every label that contains
     * filterReason as a substring; an empty filter keeps them all. For labels "kg" and "box", the
     * filter "k" keeps only "kg" and the empty-result label stays hidden, while "z" keeps none and
     * shows the label. The list object is edited rather than replaced, which is what lets
     * notifyDataSetChanged on createCommodityAdapter0, built with this list, show the result.
     */
    private void filterUnitList(String filterReason) {
        searchUnitList.clear();
        for (int i = 0; i < unitList.size(); i++) {
            if (unitList.get(i).contains(filterReason)) {
                searchUnitList.add(unitList.get(i));
            }
        }
        if (searchUnitList.size() > 0) {
            tvResult.setVisibility(View.GONE);
        } else {
            tvResult.setVisibility(View.VISIBLE);
        }
        createCommodityAdapter0.notifyDataSetChanged();
    }

    /**
     * Fetches unit labels from the dictionary endpoint for the "community_group_buying_goods_unit"
     * type. On code 1 both unit lists are refilled from each entry's dictLabel. Any other code
     * leaves them as they were.
     */
    private void getUnitList() {
        showDialog();
        String url = CommonService.getDictDataListByDictType + "community_group_buying_goods_unit";
        RetrofitManager.sendGetRequest(url, ReasonBean.class, new RetrofitManager.AbstractResultHandler<ReasonBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ReasonBean bean) {
                dissDialog();
                if (1 == bean.code) {
                    searchUnitList.clear();
                    unitList.clear();

                    for (int i = 0; i < bean.data.size(); i++) {
                        searchUnitList.add(bean.data.get(i).dictLabel);
                        unitList.add(bean.data.get(i).dictLabel);
                    }
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Receives picker results. Every picker uses 188, so the type tag alone says which grid a
     * result belongs to. New-mode results only replace that grid's list. Edit-mode results are
     * size-checked and uploaded at once through the two-argument upLoading.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 188) {
            if ("type".equals(type)) {
                // The CommonUtil.deleteWebp result is used only when it is non-empty. If it is
                // empty, a format toast appears and the previous list is kept; the grid is
                // refreshed either way.
                if (CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data)).size() > 0) {
                    selectList = CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data));
                } else {
                    ToastUtils.show(context, "请选择正确格式的图片");
                }
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
            } else if ("type1".equals(type)) {
                if (CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data)).size() > 0) {
                    selectList1 = CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data));
                } else {
                    ToastUtils.show(context, "请选择正确格式的图片");
                }
                adapter1.setList(selectList1);
                adapter1.notifyDataSetChanged();
            } else if ("type2".equals(type)) {
                if (CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data)).size() > 0) {
                    selectList2 = CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data));
                } else {
                    ToastUtils.show(context, "请选择正确格式的图片");
                }
                adapter2.setList(selectList2);
                adapter2.notifyDataSetChanged();
            } else if ("edit_type".equals(type)) {
                if (CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data)).size() > 0) {
                    edit_selectList = CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data));
                } else {
                    ToastUtils.show(context, "请选择正确格式的图片");
                }

                // Sums the parsed CleanDataUtils.getFormatSizes value of each file and stops when
                // the total goes above 50, matching the 50MB message. For two files whose values
                // parse to 30 and 25, the total of 55 aborts the whole upload, and type keeps its
                // tag because this return comes before the tag is cleared.
                double imgs = 0;

                for (int i = 0; i < edit_selectList.size(); i++) {
                    // Path used for the size check: a non-null compress path first, then, for
                    // content paths, getAndroidQToPath or else the real path, and otherwise the
                    // plain path. An empty compress path names no existing file, so exists() is
                    // false and it adds nothing to the total.
                    File file;
                    if (edit_selectList.get(i).getCompressPath() != null) {
                        file = new File(edit_selectList.get(i).getCompressPath());
                    } else if (edit_selectList.get(i).getPath().contains("content")) {
                        if (edit_selectList.get(i).getAndroidQToPath() != null) {
                            file = new File(edit_selectList.get(i).getAndroidQToPath());
                        } else {
                            file = new File(edit_selectList.get(i).getRealPath());
                        }
                    } else {
                        file = new File(edit_selectList.get(i).getPath());
                    }

                    if (file.exists() && file.isFile()) {
                        imgs += Double.parseDouble(CleanDataUtils.getFormatSizes(file.length()));
                    }
                }

                if (imgs > 50) {
                    ToastUtils.show(context, "上传文件不能超过50MB");
                    return;
                }

                // The loading dialog stays up until the upload callback or its failure handler
                // closes it.
                showDialog();
                List<String> imgs_str = new ArrayList<>();
                // Upload paths follow the same order, except that an empty compress path falls
                // through to the content, Android Q or plain path instead of being used.
                for (int i = 0; i < edit_selectList.size(); i++) {
                    if (edit_selectList.get(i).getCompressPath() != null) {
                        if (!"".equals(edit_selectList.get(i).getCompressPath())) {
                            imgs_str.add(edit_selectList.get(i).getCompressPath());
                        } else {
                            if (edit_selectList.get(i).getPath().contains("content")) {
                                if (edit_selectList.get(i).getAndroidQToPath() != null) {
                                    imgs_str.add(edit_selectList.get(i).getAndroidQToPath());
                                } else {
                                    imgs_str.add(edit_selectList.get(i).getRealPath());
                                }
                            } else {
                                imgs_str.add(edit_selectList.get(i).getPath());
                            }
                        }
                    } else {
                        if (edit_selectList.get(i).getPath().contains("content")) {
                            if (edit_selectList.get(i).getAndroidQToPath() != null) {
                                imgs_str.add(edit_selectList.get(i).getAndroidQToPath());
                            } else {
                                imgs_str.add(edit_selectList.get(i).getRealPath());
                            }
                        } else {
                            imgs_str.add(edit_selectList.get(i).getPath());
                        }
                    }
                }

                // The two-argument upLoading appends the returned beans to this grid's own adapter
                // list.
                upLoading(imgs_str, "edit_type");
            } else if ("edit_type1".equals(type)) {
                if (CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data)).size() > 0) {
                    edit_selectList1 = CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data));
                } else {
                    ToastUtils.show(context, "请选择正确格式的图片");
                }

                double imgs = 0;

                for (int i = 0; i < edit_selectList1.size(); i++) {
                    File file;
                    if (edit_selectList1.get(i).getCompressPath() != null) {
                        file = new File(edit_selectList1.get(i).getCompressPath());
                    } else if (edit_selectList1.get(i).getPath().contains("content")) {
                        if (edit_selectList1.get(i).getAndroidQToPath() != null) {
                            file = new File(edit_selectList1.get(i).getAndroidQToPath());
                        } else {
                            file = new File(edit_selectList1.get(i).getRealPath());
                        }
                    } else {
                        file = new File(edit_selectList1.get(i).getPath());
                    }

                    if (file.exists() && file.isFile()) {
                        imgs += Double.parseDouble(CleanDataUtils.getFormatSizes(file.length()));
                    }
                }

                if (imgs > 50) {
                    ToastUtils.show(context, "上传文件不能超过50MB");
                    return;
                }


                showDialog();
                List<String> imgs_str = new ArrayList<>();
                for (int i = 0; i < edit_selectList1.size(); i++) {
                    if (edit_selectList1.get(i).getCompressPath() != null) {
                        if (!"".equals(edit_selectList1.get(i).getCompressPath())) {
                            imgs_str.add(edit_selectList1.get(i).getCompressPath());
                        } else {
                            if (edit_selectList1.get(i).getPath().contains("content")) {
                                if (edit_selectList1.get(i).getAndroidQToPath() != null) {
                                    imgs_str.add(edit_selectList1.get(i).getAndroidQToPath());
                                } else {
                                    imgs_str.add(edit_selectList1.get(i).getRealPath());
                                }
                            } else {
                                imgs_str.add(edit_selectList1.get(i).getPath());
                            }
                        }
                    } else {
                        if (edit_selectList1.get(i).getPath().contains("content")) {
                            if (edit_selectList1.get(i).getAndroidQToPath() != null) {
                                imgs_str.add(edit_selectList1.get(i).getAndroidQToPath());
                            } else {
                                imgs_str.add(edit_selectList1.get(i).getRealPath());
                            }
                        } else {
                            imgs_str.add(edit_selectList1.get(i).getPath());
                        }
                    }
                }

                upLoading(imgs_str, "edit_type1");
            } else if ("edit_type2".equals(type)) {
                if (CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data)).size() > 0) {
                    edit_selectList2 = CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data));
                } else {
                    ToastUtils.show(context, "请选择正确格式的图片");
                }

                double imgs = 0;

                for (int i = 0; i < edit_selectList2.size(); i++) {
                    File file;
                    if (edit_selectList2.get(i).getCompressPath() != null) {
                        file = new File(edit_selectList2.get(i).getCompressPath());
                    } else if (edit_selectList2.get(i).getPath().contains("content")) {
                        if (edit_selectList2.get(i).getAndroidQToPath() != null) {
                            file = new File(edit_selectList2.get(i).getAndroidQToPath());
                        } else {
                            file = new File(edit_selectList2.get(i).getRealPath());
                        }
                    } else {
                        file = new File(edit_selectList2.get(i).getPath());
                    }

                    if (file.exists() && file.isFile()) {
                        imgs += Double.parseDouble(CleanDataUtils.getFormatSizes(file.length()));
                    }
                }

                if (imgs > 50) {
                    ToastUtils.show(context, "上传文件不能超过50MB");
                    return;
                }

                showDialog();
                List<String> imgs_str = new ArrayList<>();
                for (int i = 0; i < edit_selectList2.size(); i++) {
                    if (edit_selectList2.get(i).getCompressPath() != null) {
                        if (!"".equals(edit_selectList2.get(i).getCompressPath())) {
                            imgs_str.add(edit_selectList2.get(i).getCompressPath());
                        } else {
                            if (edit_selectList2.get(i).getPath().contains("content")) {
                                if (edit_selectList2.get(i).getAndroidQToPath() != null) {
                                    imgs_str.add(edit_selectList2.get(i).getAndroidQToPath());
                                } else {
                                    imgs_str.add(edit_selectList2.get(i).getRealPath());
                                }
                            } else {
                                imgs_str.add(edit_selectList2.get(i).getPath());
                            }
                        }
                    } else {
                        if (edit_selectList2.get(i).getPath().contains("content")) {
                            if (edit_selectList2.get(i).getAndroidQToPath() != null) {
                                imgs_str.add(edit_selectList2.get(i).getAndroidQToPath());
                            } else {
                                imgs_str.add(edit_selectList2.get(i).getRealPath());
                            }
                        } else {
                            imgs_str.add(edit_selectList2.get(i).getPath());
                        }
                    }
                }

                upLoading(imgs_str, "edit_type2");
            }
            // Cleared so a later result that arrives without a fresh tag matches no branch.
            type = "";
        }
    }

    /**
     * Loads the category list and, on code 1, builds all four dialog adapters together with their
     * row handlers. Each successful call replaces the adapters, so a later call made from
     * showContanct discards any check state the old ones held. A failure only closes the loading
     * dialog.
     */
    private void getGroupBuyType() {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.findList, GroupBuyTypeBean.class,
                new RetrofitManager.AbstractResultHandler<GroupBuyTypeBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(GroupBuyTypeBean bean) {
                        dissDialog();
                        // On a code other than 1 nothing is rebuilt, and any adapters from an
                        // earlier response stay in use.
                        if (1 == bean.code) {
                            list.clear();
                            if (bean.data != null) {
                                list.addAll(bean.data);
                            }
                            creatCommodityAdapter = new CreatCommodityAdapter(R.layout.creatcommodity_dialog_item, list);
                            createCommodityAdapter0 = new CreateCommodityAdapter0(R.layout.creatcommodity_dialog_item, searchUnitList);
                            createCommodityAdapter1 = new CreateCommodityAdapter(R.layout.creatcommodity_dialog_item, kucunList);
                            createCommodityAdapter2 = new CreateCommodityAdapter(R.layout.creatcommodity_dialog_item, checkList);

                            // A category row tap marks that row with clearOtherChecked. The tap
                            // becomes pending, with its text read from the row's tvName, only when
                            // it differs from the confirmed tem_pos; tapping the confirmed row
                            // again changes no pending state.
                            creatCommodityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    creatCommodityAdapter.clearOtherChecked(position);
                                    if (tem_pos != position) {
                                        pos = position;
                                        creatCommodityAdapter.notifyDataSetChanged();
                                        TextView tvName = (TextView) view.findViewById(R.id.tvName);
                                        tem_choice_text = tvName.getText().toString();
                                    }

                                }
                            });

                            // Unit rows are tracked by label, not by position, because the visible
                            // list changes with the search filter.
                            createCommodityAdapter0.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    TextView tvName = (TextView) view.findViewById(R.id.tvName);
                                    tem_choice_text = tvName.getText().toString();

                                    createCommodityAdapter0.setSelectItem(tem_choice_text);
                                    createCommodityAdapter0.notifyDataSetChanged();
                                }
                            });

                            createCommodityAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    createCommodityAdapter1.clearOtherChecked(position);
                                    if (tem_kucun_pos != position) {
                                        kucun_pos = position;
                                        createCommodityAdapter1.notifyDataSetChanged();
                                        TextView tvName = (TextView) view.findViewById(R.id.tvName);
                                        tem_choice_text = tvName.getText().toString();
                                    }

                                }
                            });

                            createCommodityAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    createCommodityAdapter2.clearOtherChecked(position);
                                    if (tem_check_pos != position) {
                                        check_pos = position;
                                        createCommodityAdapter2.notifyDataSetChanged();
                                        TextView tvName = (TextView) view.findViewById(R.id.tvName);
                                        tem_choice_text = tvName.getText().toString();
                                    }

                                }
                            });
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    /**
     * Validates the form, then either saves at once (isUploaded true, in edit mode) or uploads the
     * new-mode picks and saves once the uploads finish. The checks run in order, and the first one
     * that fails shows its toast and returns.
     */
    private void firstUpload(boolean isClickLeft, boolean isUploaded) {
        if (tvFenlei.getText() == null || tvFenlei.getText().toString().isEmpty()) {
            ToastUtils.show(context, "请选择商品分类");
            return;
        }

        if (et_good_name.getText() == null || et_good_name.getText().toString().isEmpty()) {
            ToastUtils.show(context, "请输入商品名称");
            return;
        }

        // Which grid must hold at least one item depends on the mode, since only one of adapter
        // and adapter_edit exists.
        if (data != null) {
            if (adapter_edit.getImageList() == null || adapter_edit.getImageList().size() == 0) {
                ToastUtils.show(context, "请上传图片/视频");
                return;
            }
        } else {
            if (adapter.getImageList() == null || adapter.getImageList().size() == 0) {
                ToastUtils.show(context, "请上传图片/视频");
                return;
            }
        }

        if (et_price.getText() == null || et_price.getText().toString().isEmpty()) {
            ToastUtils.show(context, "请输入原价");
            return;
        }

        if (et_discount.getText() == null || et_discount.getText().toString().isEmpty()) {
            ToastUtils.show(context, "请输入折扣价");
            return;
        }

        // "请选择单位" and "请选择库存" are compared as the fields' unchosen texts, so a field still showing
        // them fails the check.
        if ("请选择单位".equals(tvDanwei.getText().toString())) {
            ToastUtils.show(context, "请选择单位");
            return;
        }

        if ("请选择库存".equals(tvKucun.getText().toString())) {
            ToastUtils.show(context, "请选择库存");
            return;
        }

        // With "限量" chosen, a quantity must be typed. Only emptiness is checked here.
        if ("限量".equals(tvKucun.getText().toString())) {
            if (et_kucun_num.getText() == null || et_kucun_num.getText().toString().isEmpty()) {
                ToastUtils.show(context, "库存区间1~10000");
                return;
            }
        }

        // startDate and endDate are set by the pickers or by showData. Empty means no time was
        // confirmed, and confirming a new start clears endDate.
        if (startDate.isEmpty()) {
            ToastUtils.show(context, "请选择团购起止时间");
            return;
        }

        if (endDate.isEmpty()) {
            ToastUtils.show(context, "请选择团购起止时间");
            return;
        }

        // Edit mode has already uploaded its images, so it skips straight to the save.
        if (isUploaded) {
            saveOrUpdateGood(isClickLeft);
        } else {
            // Total number of local files in the three groups; the upload callback compares the
            // returned bean count with this value.
            image_total = selectList.size() + selectList1.size() + selectList2.size();
            double imgs_last_index = 0;
            double imgs_report = 0;
            double imgs_detail = 0;


            //统计主图大小
            for (int i = 0; i < selectList.size(); i++) {
                File file;
                if (selectList.get(i).getCompressPath() != null) {
                    file = new File(selectList.get(i).getCompressPath());
                } else if (selectList.get(i).getPath().contains("content")) {
                    if (selectList.get(i).getAndroidQToPath() != null) {
                        file = new File(selectList.get(i).getAndroidQToPath());
                    } else {
                        file = new File(selectList.get(i).getRealPath());
                    }
                } else {
                    file = new File(selectList.get(i).getPath());
                }

                if (file.exists() && file.isFile()) {
                    imgs_last_index += Double.parseDouble(CleanDataUtils.getFormatSizes(file.length()));
                }
            }

            // Each group is limited on its own, so three groups at 40 each pass even though
            // together they exceed 50.
            if (imgs_last_index > 50) {
                ToastUtils.show(context, "上传文件不能超过50MB");
                return;
            }

            //统计检疫报告图片大小
            for (int j = 0; j < selectList1.size(); j++) {
                File file;
                if (selectList1.get(j).getCompressPath() != null) {
                    file = new File(selectList1.get(j).getCompressPath());
                } else if (selectList1.get(j).getPath().contains("content")) {
                    if (selectList1.get(j).getAndroidQToPath() != null) {
                        file = new File(selectList1.get(j).getAndroidQToPath());
                    } else {
                        file = new File(selectList1.get(j).getRealPath());
                    }
                } else {
                    file = new File(selectList1.get(j).getPath());
                }

                if (file.exists() && file.isFile()) {
                    imgs_report += Double.parseDouble(CleanDataUtils.getFormatSizes(file.length()));
                }
            }

            if (imgs_report > 50) {
                ToastUtils.show(context, "上传文件不能超过50MB");
                return;
            }

            //统计详情图片大小
            for (int k = 0; k < selectList2.size(); k++) {
                File file;
                if (selectList2.get(k).getCompressPath() != null) {
                    file = new File(selectList2.get(k).getCompressPath());
                } else if (selectList2.get(k).getPath().contains("content")) {
                    if (selectList2.get(k).getAndroidQToPath() != null) {
                        file = new File(selectList2.get(k).getAndroidQToPath());
                    } else {
                        file = new File(selectList2.get(k).getRealPath());
                    }
                } else {
                    file = new File(selectList2.get(k).getPath());
                }

                if (file.exists() && file.isFile()) {
                    imgs_detail += Double.parseDouble(CleanDataUtils.getFormatSizes(file.length()));
                }
            }

            if (imgs_detail > 50) {
                ToastUtils.show(context, "上传文件不能超过50MB");
                return;
            }

            // Emptied so that a second submit after an earlier chain does not count old beans
            // toward image_total.
            indexImages.clear();
            testReportImages.clear();
            detailImages.clear();
            showDialog();
            //上传主图
            List<String> imgs_str = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                if (selectList.get(i).getCompressPath() != null) {
                    if (!"".equals(selectList.get(i).getCompressPath())) {
                        imgs_str.add(selectList.get(i).getCompressPath());
                    } else {
                        if (selectList.get(i).getPath().contains("content")) {
                            if (selectList.get(i).getAndroidQToPath() != null) {
                                imgs_str.add(selectList.get(i).getAndroidQToPath());
                            } else {
                                imgs_str.add(selectList.get(i).getRealPath());
                            }
                        } else {
                            imgs_str.add(selectList.get(i).getPath());
                        }
                    }
                } else {
                    if (selectList.get(i).getPath().contains("content")) {
                        if (selectList.get(i).getAndroidQToPath() != null) {
                            imgs_str.add(selectList.get(i).getAndroidQToPath());
                        } else {
                            imgs_str.add(selectList.get(i).getRealPath());
                        }
                    } else {
                        imgs_str.add(selectList.get(i).getPath());
                    }
                }
            }
            // Starts the chain with the main images. Later groups are sent from the upload
            // callback.
            upLoading(imgs_str, "type", isClickLeft);
        }

    }

    /**
     * Chooses the endpoint from the button action and the edit extra, builds the JSON body from
     * the form and the request lists, and closes the page on code 1. saveGood is used for new
     * items and whenever edit is "edit"; updateGood is used for ReAudit, RePut and Update
     * otherwise. For example, ReAudit with edit null posts to updateGood with data.id, while with
     * edit "edit" it posts to saveGood without an id.
     */
    private void saveOrUpdateGood(boolean isClickLeft) {
        String url = "";
        if (isClickLeft) {//提交审核/上架
            if ("Audit".equals(left_button_click_type)) {
                url = CommonService.saveGood;
            } else if ("Put".equals(left_button_click_type)) {
                url = CommonService.saveGood;
            } else if ("ReAudit".equals(left_button_click_type) || "RePut".equals(left_button_click_type)) {
                // Both resubmit actions use the same endpoint choice as Update below.
                if (edit == null || !edit.equals("edit")) {
                    url = CommonService.updateGood;
                } else {
                    url = CommonService.saveGood;
                }
            } else {
                url = "";
            }
        } else {//保存并返回
            if ("Cache".equals(right_button_click_type)) {
                url = CommonService.saveGood;
            } else if ("Update".equals(right_button_click_type)) {
                if (edit == null || !edit.equals("edit")) {
                    url = CommonService.updateGood;
                } else {
                    url = CommonService.saveGood;
                }
            } else {
                url = "";
            }
        }

        showDialog();
        // The company id is read from SpUtils under "companyId", with an empty string as the
        // default.
        String companyId = (String) SpUtils.get(context, "companyId", "");

        Map<String, Object> map = new HashMap<>();
        map.put("auditStaus", auditStaus);//审核状态
        map.put("commitStatus", commitStatus);//提交状态
        map.put("companyId", companyId);//公司id
        map.put("discountPrice", et_discount.getText().toString());//折扣价
        map.put("endTime", tv_end_time.getText().toString());//团购截至时间
        map.put("goodCateId", goodCateId);//商品分类id
        map.put("goodCateName", tvFenlei.getText().toString());//商品分类名称
        map.put("goodComment", et_goods_info.getText().toString());//商品介绍

        // groupBuyingGoodType is copied from an existing item. A new one gets "1" when isSupplier
        // is "true" and "2" otherwise.
        if (data != null) {
            if (edit == null || !edit.equals("edit")) {
                map.put("id", data.id);//商品id
                map.put("offShelfStatus", data.offShelfStatus);
            }
            map.put("groupBuyingGoodType", data.groupBuyingGoodType);
        } else {
            if ("true".equals(isSupplier)) {
                map.put("groupBuyingGoodType", "1");
            } else {
                map.put("groupBuyingGoodType", "2");
            }
        }

        // Intent values take priority over the stored item, and the key is left out only when both
        // are absent.
        if (condition != null) {
            map.put("serviceGuarantees", condition);//保障条件
        } else if (data != null) {
            map.put("serviceGuarantees", data.serviceGuarantees);//保障条件
        }

        if (supplierId != null) {
            map.put("supplierId", supplierId);//供应商id
        } else if (data != null) {
            map.put("supplierId", data.supplierId);//供应商id
        }

        if (supplierName != null) {
            map.put("supplierName", supplierName);//供应商名称
        } else if (data != null) {
            map.put("supplierName", data.supplierName);//供应商名称
        }

        map.put("detailImages", detailImages);//详情图片数组（ArrayList<ImageBean>）
        map.put("indexImage", indexImages);//主图图片数组（ArrayList<ImageBean>）
        // mesImage is the preimage of the first main image, so indexImages must hold at least one
        // bean by this point.
        map.put("mesImage", indexImages.get(0).preimage);//小图，取主图第一张
        map.put("name", et_good_name.getText().toString());//商品名称
        map.put("price", et_price.getText().toString());//商品价格
        //检疫/无需检疫
        if ("是".equals(tvIsCheck.getText().toString())) {
            map.put("quarantineFlag", "1");//是否已经检疫
            map.put("testReport", testReportImages);//检疫报告图片数组（ArrayList<ImageBean>）（当有检疫报告时，才有此键值对）
        } else {
            map.put("quarantineFlag", "0");//不检疫
        }

        map.put("startTime", tv_start_time.getText().toString());//团购起始时间

        // Stock status "0" is unlimited; "限量" sends "1" with the quantity typed in et_kucun_num.
        if ("限量".equals(tvKucun.getText().toString())) {
            map.put("stockStatus", "1");//库存状态
            map.put("stock", et_kucun_num.getText().toString());//库存
        } else {
            map.put("stockStatus", "0");//库存状态
        }

        // The unit is sent only when a real unit was chosen or loaded.
        if (!"请选择单位".equals(tvDanwei.getText().toString())) {
            map.put("unit", tvDanwei.getText().toString());//单位
        }


        RetrofitManager.sendPostRequestJson(url, map, AddFeedbackSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(AddFeedbackSuccessBean bean) {
                        dissDialog();
                        // Any other code keeps the page open and shows the server's msg.
                        if (1 == bean.code) {
                            finish();
                        } else {
                            ToastUtils.show(context, bean.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });

    }


    /**
     * Uploads one group of new-mode files and continues the chain from its callback: main
     * ("type"), then report ("type1") if any, then detail ("type2") if any. Returned beans are
     * appended to that group's request list. For 2 main, 0 report and 3 detail files, image_total
     * is 5; after the main step the sum is 2, so the detail step starts, and after it the sum is 5
     * and the save runs. isClickLeft is passed along unchanged to saveOrUpdateGood.
     */
    private void upLoading(List<String> imgs_urls, String typest, boolean isClickLeft) {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < imgs_urls.size(); i++) {
            File file = new File(imgs_urls.get(i));
            files.add(file);
        }

        RetrofitManager.postStreamList(Constant.NEWFILEUPLOAD, files, UploadResultBean.class,
                new RetrofitManager.AbstractResultHandler<UploadResultBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(UploadResultBean bean) {
                        // A code other than 1 adds nothing and starts no further step.
                        if (bean.code == 1) {
                            // With no report files the chain skips straight to the detail files.
                            // With neither, it starts nothing more and relies on the total check
                            // below.
                            if ("type".equals(typest)) {
                                for (int i = 0; i < bean.data.size(); i++) {
                                    indexImages.add(bean.data.get(i));
                                }
                                // Moves on only once every selected main image has a returned
                                // bean. The lists are cleared each time a submit starts the chain.
                                if (indexImages.size() == selectList.size()) {
                                    //续接上传第二项【检疫证件】
                                    if (selectList1.size() > 0) {
                                        List<String> imgs_str1 = new ArrayList<>();
                                        for (int j = 0; j < selectList1.size(); j++) {
                                            if (selectList1.get(j).getCompressPath() != null) {
                                                if (!"".equals(selectList1.get(j).getCompressPath())) {
                                                    imgs_str1.add(selectList1.get(j).getCompressPath());
                                                } else {
                                                    if (selectList1.get(j).getPath().contains("content")) {
                                                        if (selectList1.get(j).getAndroidQToPath() != null) {
                                                            imgs_str1.add(selectList1.get(j).getAndroidQToPath());
                                                        } else {
                                                            imgs_str1.add(selectList1.get(j).getRealPath());
                                                        }
                                                    } else {
                                                        imgs_str1.add(selectList1.get(j).getPath());
                                                    }
                                                }
                                            } else {
                                                if (selectList1.get(j).getPath().contains("content")) {
                                                    if (selectList1.get(j).getAndroidQToPath() != null) {
                                                        imgs_str1.add(selectList1.get(j).getAndroidQToPath());
                                                    } else {
                                                        imgs_str1.add(selectList1.get(j).getRealPath());
                                                    }
                                                } else {
                                                    imgs_str1.add(selectList1.get(j).getPath());
                                                }
                                            }
                                        }

                                        upLoading(imgs_str1, "type1", isClickLeft);
                                    } else if (selectList2.size() > 0) {
                                        //续接上传第3项【详情图片】
                                        List<String> imgs_str2 = new ArrayList<>();
                                        for (int k = 0; k < selectList2.size(); k++) {
                                            if (selectList2.get(k).getCompressPath() != null) {
                                                if (!"".equals(selectList2.get(k).getCompressPath())) {
                                                    imgs_str2.add(selectList2.get(k).getCompressPath());
                                                } else {
                                                    if (selectList2.get(k).getPath().contains("content")) {
                                                        if (selectList2.get(k).getAndroidQToPath() != null) {
                                                            imgs_str2.add(selectList2.get(k).getAndroidQToPath());
                                                        } else {
                                                            imgs_str2.add(selectList2.get(k).getRealPath());
                                                        }
                                                    } else {
                                                        imgs_str2.add(selectList2.get(k).getPath());
                                                    }
                                                }
                                            } else {
                                                if (selectList2.get(k).getPath().contains("content")) {
                                                    if (selectList2.get(k).getAndroidQToPath() != null) {
                                                        imgs_str2.add(selectList2.get(k).getAndroidQToPath());
                                                    } else {
                                                        imgs_str2.add(selectList2.get(k).getRealPath());
                                                    }
                                                } else {
                                                    imgs_str2.add(selectList2.get(k).getPath());
                                                }
                                            }
                                        }

                                        upLoading(imgs_str2, "type2", isClickLeft);
                                    }

                                }
                            } else if ("type1".equals(typest)) {
                                for (int i = 0; i < bean.data.size(); i++) {
                                    testReportImages.add(bean.data.get(i));
                                }

                                // The detail step starts only when detail files exist; otherwise
                                // the total check below performs the save.
                                if (testReportImages.size() == selectList1.size() && selectList2.size() > 0) {
                                    //续接上传第3项【详情图片】
                                    List<String> imgs_str2 = new ArrayList<>();
                                    for (int k = 0; k < selectList2.size(); k++) {
                                        if (selectList2.get(k).getCompressPath() != null) {
                                            if (!"".equals(selectList2.get(k).getCompressPath())) {
                                                imgs_str2.add(selectList2.get(k).getCompressPath());
                                            } else {
                                                if (selectList2.get(k).getPath().contains("content")) {
                                                    if (selectList2.get(k).getAndroidQToPath() != null) {
                                                        imgs_str2.add(selectList2.get(k).getAndroidQToPath());
                                                    } else {
                                                        imgs_str2.add(selectList2.get(k).getRealPath());
                                                    }
                                                } else {
                                                    imgs_str2.add(selectList2.get(k).getPath());
                                                }
                                            }
                                        } else {
                                            if (selectList2.get(k).getPath().contains("content")) {
                                                if (selectList2.get(k).getAndroidQToPath() != null) {
                                                    imgs_str2.add(selectList2.get(k).getAndroidQToPath());
                                                } else {
                                                    imgs_str2.add(selectList2.get(k).getRealPath());
                                                }
                                            } else {
                                                imgs_str2.add(selectList2.get(k).getPath());
                                            }
                                        }
                                    }

                                    upLoading(imgs_str2, "type2", isClickLeft);
                                }
                            } else if ("type2".equals(typest)) {
                                // Last group; no further upload follows it.
                                for (int i = 0; i < bean.data.size(); i++) {
                                    detailImages.add(bean.data.get(i));
                                }
                            }

                            // This check runs after every step, not only after "type2". With no
                            // report and no detail images, the main-image step alone can reach
                            // image_total and save. The "type2" step runs only when there are
                            // detail images.
                            if ((indexImages.size() + testReportImages.size() + detailImages.size()) == image_total) {
                                saveOrUpdateGood(isClickLeft);
                            }

                        }

                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    /**
     * Edit-mode upload started from onActivityResult. On code 1 it closes the loading dialog and
     * appends the returned beans to the grid's adapter list, which onClick later copies into the
     * request lists. The save request itself is sent only when a button is pressed.
     */
    private void upLoading(List<String> imgs_urls, String typest) {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < imgs_urls.size(); i++) {
            File file = new File(imgs_urls.get(i));
            files.add(file);
        }


        RetrofitManager.postStreamList(Constant.NEWFILEUPLOAD, files, UploadResultBean.class,
                new RetrofitManager.AbstractResultHandler<UploadResultBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(UploadResultBean bean) {
                        // dissDialog runs here only on code 1; failures close the dialog through
                        // onAfterFailure.
                        if (bean.code == 1) {
                            dissDialog();
                            if ("edit_type".equals(typest)) {
                                List<ImageBean> img_list = adapter_edit.getImageList();
                                for (int i = 0; i < bean.data.size(); i++) {
                                    img_list.add(bean.data.get(i));
                                }
                                adapter_edit.setList(img_list);
                                adapter_edit.notifyDataSetChanged();
                            } else if ("edit_type1".equals(typest)) {
                                List<ImageBean> img_list = adapter_edit1.getImageList();
                                for (int i = 0; i < bean.data.size(); i++) {
                                    img_list.add(bean.data.get(i));
                                }
                                adapter_edit1.setList(img_list);
                                adapter_edit1.notifyDataSetChanged();
                            } else if ("edit_type2".equals(typest)) {
                                List<ImageBean> img_list = adapter_edit2.getImageList();
                                for (int i = 0; i < bean.data.size(); i++) {
                                    img_list.add(bean.data.get(i));
                                }
                                adapter_edit2.setList(img_list);
                                adapter_edit2.notifyDataSetChanged();
                            }


                        }

                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    /**
     * Start of the chosen range. It is set from data, by scrolling the start picker, or restored
     * on cancel, and it serves as the lower bound of the end picker and the reference for the
     * same-day check.
     */
    private Calendar defaultStartCalendar = Calendar.getInstance();
    /**
     * Upper bound for the end picker, recomputed as the start plus 100 years whenever a start is
     * confirmed.
     */
    private Calendar defaultEndCalendar = Calendar.getInstance();
    /**
     * Time last scrolled to in the end picker; it is compared with defaultStartCalendar on
     * confirm.
     */
    private Calendar currentEndCalendar = Calendar.getInstance();
    /**
     * Chosen start and end as "yyyy-MM-dd HH:mm:ss" text. firstUpload checks these values, not the
     * labels.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Builds and shows a year, month, day, hour and minute picker for the start time (isBegin
     * true) or the end time. The library's select callback is empty: values are taken while
     * scrolling and committed by the custom confirm button in the layout. Cancel restores the
     * values from the labels.
     */
    private void showSelectDate(final boolean isBegin) {

        TimePickerBuilder builder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Each scroll step puts the date alone on the preview label and stores the
                        // full time. For the start it also moves defaultStartCalendar at once.
                        if (isBegin) {
                            tv_select_date.setText(getDate(date));
                            startDate = getTime(date);
                            defaultStartCalendar.setTime(date);
                        } else {
                            tv_select_date.setText(getDate(date));
                            endDate = getTime(date);
                            currentEndCalendar.setTime(date);
                        }
                    }
                }).setLayoutRes(R.layout.pickerview_custom_lunar_one, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // When isShowNav is set, the ll_height spacer is shown and its height is
                        // set from navHeight; otherwise it is hidden.
                        LinearLayout llHeight = v.findViewById(R.id.ll_height);
                        if (isShowNav) {
                            llHeight.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams linearParams = llHeight.getLayoutParams();
                            linearParams.height = navHeight;
                        } else {
                            llHeight.setVisibility(View.GONE);
                        }
                        // Reassigned on every build, so the scroll callback always writes to the
                        // preview label of the picker now showing.
                        tv_select_date = (TextView) v.findViewById(R.id.tv_select_date);
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_confirm);
                        TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean canAdd = true;
                                if (isBegin) {
                                    // An empty preview means no scroll happened, so the start
                                    // defaults to the current time.
                                    if (tv_select_date.getText().toString().isEmpty()) {
                                        startDate = getTime(new Date());
                                    }

                                    // A new start clears the end, so the end has to be picked
                                    // again within the new range.
                                    endDate = "";
                                    tv_end_time.setText("");

                                    tv_start_time.setText(startDate);
                                    // Recomputed so the next end picker's upper bound follows the
                                    // new start.
                                    defaultEndCalendar.set(defaultStartCalendar.get(Calendar.YEAR) + 100, defaultStartCalendar.get(Calendar.MONTH), defaultStartCalendar.get(Calendar.DAY_OF_MONTH));
                                    pvCustomTime.dismiss();
                                } else {
                                    // For the end picker, an empty preview also means no scroll
                                    // happened, and the confirm is refused.
                                    if (tv_select_date.getText().toString().isEmpty()) {
                                        ToastUtils.show(context, "截止时间不能与起始时间相等");
                                        return;
                                    }

                                    // Times are compared field by field only when both fall on the
                                    // same calendar day; on other days the range set at build time
                                    // keeps the end from falling before the start date. Example: a
                                    // start of 10:30:00 and an end of 10:15 on the same day give
                                    // equal hours and 30 > 15 minutes, so canAdd is false.
                                    // Identical times leave canAdd true.
                                    int startYear = defaultStartCalendar.get(Calendar.YEAR);
                                    int startMonth = defaultStartCalendar.get(Calendar.MONTH);
                                    int startDay = defaultStartCalendar.get(Calendar.DAY_OF_MONTH);
                                    int hour1 = defaultStartCalendar.get(Calendar.HOUR_OF_DAY);
                                    int min1 = defaultStartCalendar.get(Calendar.MINUTE);
                                    int sec1 = defaultStartCalendar.get(Calendar.SECOND);

                                    int year = currentEndCalendar.get(Calendar.YEAR);
                                    int month = currentEndCalendar.get(Calendar.MONTH);
                                    int day = currentEndCalendar.get(Calendar.DAY_OF_MONTH);
                                    int hour2 = currentEndCalendar.get(Calendar.HOUR_OF_DAY);
                                    int min2 = currentEndCalendar.get(Calendar.MINUTE);
                                    int sec2 = currentEndCalendar.get(Calendar.SECOND);
                                    if (startYear == year && startMonth == month && startDay == day) {
                                        if (hour1 > hour2) {
                                            canAdd = false;
                                        } else if (hour1 == hour2) {
                                            if (min1 > min2) {
                                                canAdd = false;
                                            } else if (min1 == min2) {
                                                if (sec1 > sec2) {
                                                    canAdd = false;
                                                }
                                            }
                                        }
                                    }

                                    // On success the label shows endDate, taken from the last
                                    // scroll. On failure endDate is cleared, so firstUpload
                                    // refuses to continue until a valid end is confirmed.
                                    if (canAdd) {
                                        tv_end_time.setText(endDate);
                                        pvCustomTime.dismiss();
                                    } else {
                                        endDate = "";
                                        ToastUtils.show(context, "截止时间必须大于开始时间");
                                        return;
                                    }

                                }
                            }
                        });
                        // Cancel rolls back: the end text from its label, or the start text and
                        // calendar from the start label. A parse failure leaves the calendar as it
                        // was.
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!isBegin) {
                                    endDate = tv_end_time.getText().toString();
                                } else {
                                    startDate = tv_start_time.getText().toString();
                                    try {
                                        defaultStartCalendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startDate));
                                    } catch (Exception e) {
                                    }
                                }
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("", "月", "日", "时", "", "")
                .isCenterLabel(true)
                .setDividerColor(Color.TRANSPARENT);

        // Only the end picker is limited, to the range from the confirmed start to 100 years after
        // it.
        if (!isBegin) {
            builder.setRangDate(defaultStartCalendar, defaultEndCalendar);
        }

        pvCustomTime = builder.build();

        pvCustomTime.show();
    }


    /**
     * Picker built by the latest showSelectDate; the layout's buttons dismiss it through this
     * field.
     */
    private TimePickerView pvCustomTime;
    /**
     * Preview label from the picker's custom layout, set in customLayout and written on every
     * scroll.
     */
    private TextView tv_select_date;

    /**
     * Full timestamp format used for startDate and endDate; the same pattern is parsed in showData
     * and on cancel.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示、
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);

    }

    /**
     * Date-only format, used only for the preview label.
     */
    private String getDate(Date date) {//可根据需要自行截取数据显示、
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);

    }
}
