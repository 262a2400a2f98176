/*
 * Records the start or the finish of a paid repair order: the user attaches up to six photos or
 * videos, writes a note and, when finishing, may add extra fee rows with a type, amount and
 * description. Submit checks the total file size, uploads the files, then beginRepair posts one
 * JSON request with the uploaded image data, the note and the orderId, plus the fee flag and rows
 * when finishing. Three lists carry the shared state: selectList holds the picker results,
 * uploadedImages holds the upload reply, and priceModList holds the fee rows that the dialogs and
 * EventBus events edit. initView must build the list adapter before initHeadView, because the head
 * view is added to that adapter. On success two EventBus messages are posted and the screen
 * closes.
 */
package com.milelix.junbanshanghu.module.payrepair.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.base.BaseRequestResult;
import com.milelix.junbanshanghu.im.conversation.adapter.GridImageAdapter;
import com.milelix.junbanshanghu.im.conversation.util.GlideEngine;
import com.milelix.junbanshanghu.im.utils.FullyGridLayoutManager;
import com.milelix.junbanshanghu.module.group.bean.UploadResultBean;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.home.bean.ReasonBean;
import com.milelix.junbanshanghu.module.netphone.utils.CleanDataUtils;
import com.milelix.junbanshanghu.module.payrepair.adapter.PPOrderStartRepairAdapter;
import com.milelix.junbanshanghu.module.payrepair.bean.PPOrderBean;
import com.milelix.junbanshanghu.module.payrepair.view.PPOrderInputView;
import com.milelix.junbanshanghu.module.payrepair.view.SelectStringsDialog;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.RequestPermission;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <开始维修或维修完成>
 */
public class PPOrderStartRepairActivity extends BaseActivity {

    /**
     * Hosts the head view followed by one row per fee entry; the binding class sets this field
     * before initView reads it.
     */
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.submit)
    TextView submit;
    /**
     * Shows the fee total that onEvent recomputes after each amount change.
     */
    @BindView(R.id.tvAllPrice)
    TextView tvAllPrice;

    /**
     * Holds the head view plus one row per priceModList entry; its click callback reports the row
     * position used to pick a fee type.
     */
    private PPOrderStartRepairAdapter adapter;

    private boolean forStart; //true 开始维修 false 结束维修
    /**
     * Sent unchanged as "orderId" in both the start and the finish request.
     */
    private String orderId;

    private RecyclerView picRecycler;
    private TextView allPriceText;
    /**
     * Its getInputString text becomes startInfo or finishInfo in beginRepair.
     */
    PPOrderInputView inputView;
    /**
     * The row in the head view that opens needPayDialog in finish mode; in start mode it is
     * hidden.
     */
    private ConstraintLayout needPriceCl;

    private SelectStringsDialog needPayDialog; //是否需要支付其他费用
    private SelectStringsDialog priceTypeDialog;//费用类型
    /**
     * Row index last reported by the adapter's click callback; priceTypeDialog writes its choice
     * into priceModList at this index, and the click handler sets it before showing the dialog.
     */
    private int position1 = 0;
    /**
     * Looked up on the activity layout with the same id as needPriceCl and hidden together with it
     * in start mode.
     */
    private ConstraintLayout needPriceCl1;
    private String isAllPrice = "无需支付"; //默认没有其他费用

    /**
     * The same list instance is handed to the adapter, grown or cleared by needPayDialog, edited
     * by priceTypeDialog and onEvent, and sent as priceModList when finishing.
     */
    List<PPOrderBean.PriceModBean> priceModList = new ArrayList<>();
    /**
     * Media picked in the gallery; onActivityResult replaces it with a new list, so the grid
     * adapter must be given the new list each time. An empty list at submit skips the upload.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * The extra keys must match those read in initView; when "forstart" is absent, the screen
     * falls back to false, which is finish mode.
     */
    public static void start(Context context, boolean forStart, String orderId) {
        Intent intent = new Intent(context, PPOrderStartRepairActivity.class);
        intent.putExtra("forstart", forStart);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pporder_start_repair;
    }

    @Override
    public void initView() {
        forStart = getIntent().getBooleanExtra("forstart", false);
        orderId = getIntent().getStringExtra("orderId");

        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new PPOrderStartRepairAdapter(context, (v, pos) -> {
            position1 = pos;
            priceTypeDialog.show();
        });

        initHeadView();

        recyclerView.setAdapter(adapter);

        // Choosing "需要支付" appends one blank fee row (empty name, value 0, empty info), and each
        // further choice of it appends another; any other choice clears every row so only the
        // header remains. isAllPrice keeps the label for the extraFlag decision.
        needPayDialog = new SelectStringsDialog(context, (key) -> {
            allPriceText.setText(key);
            isAllPrice = key;
            if ("需要支付".equals(key)) {
                PPOrderBean.PriceModBean modBean = new PPOrderBean.PriceModBean();
                modBean.name = "";
                modBean.value = 0;
                modBean.info = "";
                priceModList.add(modBean);
                adapter.setDatas(priceModList);
            } else {
                priceModList.clear();
                adapter.setDatas(priceModList);
            }
        });
        needPayDialog.setSelectStrings("是否需要支付其他费用", new ArrayList<String>() {
            {
                add("需要支付");
                add("无需支付");
            }
        });
        // Writes the chosen label as the name of the row at position1 and redraws all rows.
        priceTypeDialog = new SelectStringsDialog(context, (key) -> {

            priceModList.get(position1).name = key;
            adapter.notifyDataSetChanged();
        });
        // The options come from a dictionary request started inside the anonymous list's
        // initializer; labels are added to that same list only when a reply with code 1 arrives,
        // so it is empty until then and stays empty on failure or on any other code.
        priceTypeDialog.setSelectStrings("费用类型", new ArrayList<String>() {
            {
                //从字典里面读取
                RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "pridRepair-pay-type", ReasonBean.class, new RetrofitManager.AbstractResultHandler<ReasonBean>(context) {
                    @Override
                    public void onResult(ReasonBean t) {
                        dissDialog();
                        if (1 == t.code) {
                            for (int i = 0; i < t.data.size(); i++) {
                                String key = t.data.get(i).dictLabel;
                                add(key);
                            }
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
        });
    }

    /**
     * Builds the header with the photo grid, the extra-fee row and the note input; it relies on
     * adapter already existing and on forStart already being read.
     */
    private void initHeadView() {
        View headView = LayoutInflater.from(context).inflate(R.layout.head_pporder_startrepair, null);
        picRecycler = headView.findViewById(R.id.picRecycler);
        allPriceText = headView.findViewById(R.id.allPriceText);
        inputView = headView.findViewById(R.id.inputView);
        needPriceCl = headView.findViewById(R.id.allPriceCl);
        needPriceCl1 = findViewById(R.id.allPriceCl);

        picRecycler.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
        FullyGridLayoutManager manager = new FullyGridLayoutManager(PPOrderStartRepairActivity.this,
                3, GridLayoutManager.VERTICAL, false);
        // This full grid manager replaces the three-column GridLayoutManager set two lines above.
        picRecycler.setLayoutManager(manager);
        // onAddPicClickListener is assigned by its field initializer when the activity is
        // constructed, so it is already set when this runs.
        adapterg = new GridImageAdapter(PPOrderStartRepairActivity.this, this.onAddPicClickListener);
        adapterg.setList(selectList);
        // The cap of 6 matches maxSelectNum(6) in every picker call.
        adapterg.setSelectMax(6);
        picRecycler.setAdapter(adapterg);
        adapterg.setOnItemClickListener((position, v) -> {
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();
                int mediaType = PictureMimeType.getMimeType(pictureType);
                switch (mediaType) {
                    case 2:
                        // 预览视频
                        PictureSelector.create(PPOrderStartRepairActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .externalPictureVideo(media.getRealPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(PPOrderStartRepairActivity.this)
                                .externalPictureAudio(media.getPath().startsWith("content://") ?
                                        media.getAndroidQToPath() : media.getPath());
                        break;
                    default:
                        // 预览图片
                        PictureSelector.create(PPOrderStartRepairActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置相册Activity方向
                                .isNotPreviewDownload(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList);
                        break;

                }
            }
        });
        TextView picTitle = headView.findViewById(R.id.picTitle);
        // Start mode hides both fee sections, so no fee rows can be created; finish mode retitles
        // the photo prompt and opens needPayDialog on tap. That dialog is assigned only after this
        // method returns, but the lambda reads it at tap time.
        if (forStart) {
            needPriceCl.setVisibility(View.GONE);
            needPriceCl1.setVisibility(View.GONE);
        } else {
            picTitle.setText("请对维修后现场拍照");
            needPriceCl.setOnClickListener(v -> {
                needPayDialog.show();
            });

        }
        // The header is added last, after all its views are wired.
        adapter.addHeadView(headView);
    }

    @Override
    public void initLoad() {
        // With no media, the request is sent at once with an empty uploadedImages; otherwise the
        // size check runs first, then the upload, which submits when it completes.
        submit.setOnClickListener(v -> {
            if (selectList.size() == 0) {
                beginRepair();
            } else {
                double filesize = 0.00;
                for (int i = 0; i < selectList.size(); i++) {
                    // The file measured for each item is the compress path when it is non-null;
                    // otherwise a path containing "content" uses the Android Q copy path or else
                    // the real path; otherwise the plain path is used. Missing files and
                    // non-regular files add nothing to the total.
                    File file = null;
                    if (null != selectList.get(i).getCompressPath()) {
                        file = new File(selectList.get(i).getCompressPath());
                    } else if (selectList.get(i).getPath().contains("content"))
                    {
                        if (selectList.get(i).getAndroidQToPath() != null) {
                            file = new File(selectList.get(i).getAndroidQToPath());
                        } else {
                            file = new File(selectList.get(i).getRealPath());
                        }
                    } else {
                        file = new File(selectList.get(i).getPath());
                    }
                    if (file.exists() && file.isFile()) {
                        // Each length is formatted by getFormatSizes, parsed back to a double and
                        // summed. For example, parsed values 20.5 and 31 give 51.5, which is over
                        // 50, so the toast shows and nothing is uploaded.
                        filesize = filesize + Double.parseDouble(CleanDataUtils.getFormatSizes(file.length()));
                    }
                }

                if (filesize > 50) {
                    ToastUtils.show(context, "上传文件不能超过50MB");
                    return;
                }
                // The progress dialog stays open through the upload and the submit; the failure
                // paths in both handlers close it with dissDialog.
                showDialog();
                List<String> oss_path_list = new ArrayList<>();
                // The upload path differs from the size-check path in one case: a compress path is
                // used only when it is non-empty, and an empty one falls through to the same
                // content or plain-path rules used when it is null. Paths are added in selectList
                // order.
                for (int i = 0; i < selectList.size(); i++) {
                    if (null != selectList.get(i).getCompressPath()) {
                        if (!selectList.get(i).getCompressPath().equals("")) {
                            oss_path_list.add(selectList.get(i).getCompressPath());
                        } else if (selectList.get(i).getPath().contains("content")) {
                            if (selectList.get(i).getAndroidQToPath() != null) {
                                oss_path_list.add(selectList.get(i).getAndroidQToPath());
                            } else {
                                oss_path_list.add(selectList.get(i).getRealPath());
                            }
                        } else {
                            oss_path_list.add(selectList.get(i).getPath());
                        }
                    } else if (selectList.get(i).getPath().contains("content")) {
                        if (selectList.get(i).getAndroidQToPath() != null) {
                            oss_path_list.add(selectList.get(i).getAndroidQToPath());
                        } else {
                            oss_path_list.add(selectList.get(i).getRealPath());
                        }
                    } else {
                        oss_path_list.add(selectList.get(i).getPath());
                    }
                }
                upLoading(oss_path_list);
            }
        });
    }

    /**
     * On API 30 and above without all-files access, it only calls RequestPermission and opens
     * nothing, so the user must tap again once access is granted. Otherwise, and on every lower
     * API level, permissionBefore with code "4" ends in either apply (request the storage and
     * camera permissions) or ok (open the picker directly). All four picker calls use identical
     * settings, so a change must be copied to each of them.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if (Build.VERSION.SDK_INT >= 30) {
                if (!Environment.isExternalStorageManager()) {
                    RequestPermission.request(PPOrderStartRepairActivity.this);
                } else {
                    CommonUtil.permissionBefore(context, "4", new CommonUtil.PermissionApply() {

                        //权限申请
                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(
                                    Permissions.build( //Storage权限组
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.CAMERA),
                                    new CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                            CommonUtil.dissmissDialog();
                                            PictureSelector.create(PPOrderStartRepairActivity.this)
                                                    .openGallery(PictureMimeType.ofAll())
                                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                                    .maxSelectNum(6)// 最大图片选择数量
                                                    .minSelectNum(0)// 最小选择数量
                                                    .imageSpanCount(3)// 每行显示个数
                                                    .selectionMode(2)// 多选
                                                    .minVideoSelectNum(0)
                                                    .maxVideoSelectNum(1) //视频最大选择个数
                                                    .previewImage(true)// 是否可预览图片
                                                    .isCamera(true)// 是否显示拍照按钮
                                                    .compress(true)// 是否压缩
                                                    .isZoomAnim(true)// 图片列表点击 缩放效果
                                                    .compress(true)// 是否压缩
                                                    .synOrAsy(true)//同步true或异步false 压缩
                                                    .previewVideo(true)// 是否可预览视频
                                                    .selectionMedia(selectList)// 传入已选图片
                                                    .isWithVideoImage(true)// 视频和图片可以同选
                                                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                                                    .forResult(188);
                                        }

                                        @Override
                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                            CommonUtil.refusePermission(context, refusedPermissions, "4");

                                        }
                                    });
                        }

                        //不申请权限
                        @Override
                        public void ok() {
                            PictureSelector.create(PPOrderStartRepairActivity.this)
                                    .openGallery(PictureMimeType.ofAll())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .maxSelectNum(6)// 最大图片选择数量
                                    .minSelectNum(0)// 最小选择数量
                                    .imageSpanCount(3)// 每行显示个数
                                    .selectionMode(2)// 多选
                                    .minVideoSelectNum(0)
                                    .maxVideoSelectNum(1) //视频最大选择个数
                                    .previewImage(true)// 是否可预览图片
                                    .isCamera(true)// 是否显示拍照按钮
                                    .compress(true)// 是否压缩
                                    .isZoomAnim(true)// 图片列表点击 缩放效果
                                    .compress(true)// 是否压缩
                                    .synOrAsy(true)//同步true或异步false 压缩
                                    .previewVideo(true)// 是否可预览视频
                                    .selectionMedia(selectList)// 传入已选图片
                                    .isWithVideoImage(true)// 视频和图片可以同选
                                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                                    .forResult(188);
                        }
                    });
                }
            } else {

                CommonUtil.permissionBefore(context, "4", new CommonUtil.PermissionApply() {

                    //权限申请
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build( //Storage权限组
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        PictureSelector.create(PPOrderStartRepairActivity.this)
                                                .openGallery(PictureMimeType.ofAll())
                                                .loadImageEngine(GlideEngine.createGlideEngine())
                                                .maxSelectNum(6)// 最大图片选择数量
                                                .minSelectNum(0)// 最小选择数量
                                                .imageSpanCount(3)// 每行显示个数
                                                .selectionMode(2)// 多选
                                                .minVideoSelectNum(0)
                                                .maxVideoSelectNum(1) //视频最大选择个数
                                                .previewImage(true)// 是否可预览图片
                                                .isCamera(true)// 是否显示拍照按钮
                                                .compress(true)// 是否压缩
                                                .isZoomAnim(true)// 图片列表点击 缩放效果
                                                .compress(true)// 是否压缩
                                                .synOrAsy(true)//同步true或异步false 压缩
                                                .previewVideo(true)// 是否可预览视频
                                                .selectionMedia(selectList)// 传入已选图片
                                                .isWithVideoImage(true)// 视频和图片可以同选
                                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                                .forResult(188);
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(context, refusedPermissions, "4");

                                    }
                                });
                    }

                    //不申请权限
                    @Override
                    public void ok() {
                        PictureSelector.create(PPOrderStartRepairActivity.this)
                                .openGallery(PictureMimeType.ofAll())
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(6)// 最大图片选择数量
                                .minSelectNum(0)// 最小选择数量
                                .imageSpanCount(3)// 每行显示个数
                                .selectionMode(2)// 多选
                                .minVideoSelectNum(0)
                                .maxVideoSelectNum(1) //视频最大选择个数
                                .previewImage(true)// 是否可预览图片
                                .isCamera(true)// 是否显示拍照按钮
                                .compress(true)// 是否压缩
                                .isZoomAnim(true)// 图片列表点击 缩放效果
                                .compress(true)// 是否压缩
                                .synOrAsy(true)//同步true或异步false 压缩
                                .previewVideo(true)// 是否可预览视频
                                .selectionMedia(selectList)// 传入已选图片
                                .isWithVideoImage(true)// 视频和图片可以同选
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .forResult(188);
                    }
                });
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 188 with non-null data is handled. The result is filtered by deleteWebp: a
        // non-empty result replaces selectList, while an empty one shows a toast and keeps the old
        // selection.
        if (data != null) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> localMedia = CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data));
                    if (localMedia.size() > 0) {
                        selectList = CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data));
                    } else {
                        ToastUtils.show(context, "请选择正确格式的图片");
                    }
                    // Earlier upload replies are cleared on each pick, and the grid is rebound
                    // because selectList may now be a different list object.
                    uploadedImages.clear();
                    adapterg.setList(selectList);
                    adapterg.notifyDataSetChanged();
                    break;
            }
        }
    }

    private GridImageAdapter adapterg;
    /**
     * Filled from the upload reply and sent as imgUrls; it is cleared at the start of each upload
     * and after each pick.
     */
    ArrayList<ImageBean> uploadedImages = new ArrayList<>(); //上传返回的img url

    /**
     * Builds one File per path, in order, and posts them all in a single stream request. On code 1
     * every returned ImageBean is appended, and the submit runs only when their count equals
     * selectList's size; for example, 3 picked and 3 returned submits, while any other count does
     * nothing further here. Any other code closes the dialog and shows a toast; a request failure
     * only closes the dialog.
     */
    private void upLoading(List<String> list) {
        uploadedImages.clear();
        List<File> fileList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {

            File file = new File(list.get(i));
            fileList.add(file);
        }
        RetrofitManager.postStreamList(Constant.NEWFILEUPLOAD, fileList, UploadResultBean.class,
                new RetrofitManager.AbstractResultHandler<UploadResultBean>(context) {
                    @Override
                    public void onResult(UploadResultBean t) {
                        if (t.code == 1) {
                            for (int i = 0; i < t.data.size(); i++) {
                                uploadedImages.add(t.data.get(i));
                            }

                            if (uploadedImages.size() == selectList.size()) {
                                beginRepair();
                            }
                        } else {
                            dissDialog();
                            ToastUtils.show(context, "上传失败");
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
    }

    /**
     * Running total of the fee values, rebuilt from scratch in onEvent and shown in tvAllPrice; it
     * is not sent in the request.
     */
    private double sum = 0.00;

    /**
     * 开始维修或结束维修
     */
    private void beginRepair() {

        // The endpoint and the note key both follow forStart. The finish request also carries
        // extraFlag and the fee rows, which are an empty list when no fees were chosen.
        Map<String, Object> map = new HashMap<>();
        String url;
        if (forStart) {
            url = CommonService.pporderstartRepair;
            map.put("imgUrls", uploadedImages);
            map.put("startInfo", inputView.getInputString());
            map.put("orderId", orderId);
        } else {
            url = CommonService.pporderfinishRepair;
            map.put("imgUrls", uploadedImages);
            map.put("finishInfo", inputView.getInputString());
            map.put("orderId", orderId);
            // extraFlag is 0 only when the stored label is exactly "无需支付", and 1 otherwise.
            if (isAllPrice.equals("无需支付")) {
                map.put("extraFlag", 0); //其他费用
            } else {
                map.put("extraFlag", 1); //其他费用

            }
            map.put("priceModList", priceModList); //其他费用明细
        }

        RetrofitManager.sendPostRequestJson(url, map, BaseRequestResult.class, new RetrofitManager.AbstractResultHandler<BaseRequestResult>(context) {
            @Override
            public void onResult(BaseRequestResult t) {
                if (t.code == 1) {
                    // On success, one message asks for the order list to refresh and the other
                    // asks the order detail page to close, and then this screen finishes. On a
                    // non-1 code the server's msg is shown instead and the screen stays open.
                    EventBus.getDefault().post(new MessageEvent("退款完成刷新订单列表", ""));
                    EventBus.getDefault().post(new MessageEvent("接单完成结束订单详情页面", ""));
                    finish();
                } else {
                    dissDialog();
                    ToastUtils.show(context, t.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
                ToastUtils.show(context, "提交失败");
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    /**
     * Fee rows report edits here, with the row index in getContect1 and the text in getContect. An
     * amount event stores the value and re-adds every row; for example, rows of 10.0 and 5.5 give
     * 15.5, shown as "￥15.5（自动计算）". sum is reset first so totals do not build up across events. A
     * description event stores info only and leaves the total unchanged; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(MessageEvent msg) {
        if (msg.getType().equals("费用明细费用金额")) {
            priceModList.get(Integer.parseInt(msg.getContect1())).value = Double.parseDouble(msg.getContect());
            sum = 0;
            for (PPOrderBean.PriceModBean bean : priceModList) {
                sum += bean.value;
            }
            tvAllPrice.setText("￥" + sum + "（自动计算）");
        } else if (msg.getType().equals("费用明细费用说明")) {
            priceModList.get(Integer.parseInt(msg.getContect1())).info = msg.getContect();
        }
    }
}
