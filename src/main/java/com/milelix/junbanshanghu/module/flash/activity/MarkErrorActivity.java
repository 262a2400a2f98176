/*
 * Lets the user mark an order as abnormal: pick one reason from a server-provided list, optionally
 * type a remark, attach up to three images, and submit all of it with the order id. initLoad reads
 * the order id and fetches the reasons, while initView sets up the reason list, the image grid and
 * the remark counter. Images are uploaded as soon as they are picked, and the server's returned
 * entries are kept in reasonImageList. On confirm, errorOrder joins the kept image URLs and posts
 * them with the chosen reason and remark. On success it broadcasts a refresh event and closes the
 * screen.
 */
package com.milelix.junbanshanghu.module.flash.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.ImageEvent;
import com.milelix.junbanshanghu.im.conversation.util.GlideEngine;
import com.milelix.junbanshanghu.im.other.ShowImageActivity;
import com.milelix.junbanshanghu.im.utils.FullyGridLayoutManager;
import com.milelix.junbanshanghu.module.food.adapter.FoodRefundRefusedReasonAdapter;
import com.milelix.junbanshanghu.module.food.bean.PayTypeBean;
import com.milelix.junbanshanghu.module.group.bean.UploadResultBean;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.module.trade.adapter.NewGridImageAdapter;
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

//标记异常
public class MarkErrorActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_mark_error;
    }

    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.rv_reason)
    RecyclerView rv_reason;
    @BindView(R.id.edt_reason)
    EditText edt_reason;
    @BindView(R.id.tv_code_number)
    TextView tv_code_number;
    @BindView(R.id.rv_reason_image)
    RecyclerView rv_reason_image;

    /**
     * Adapter for the reason list; it is built from reasonList and told which name is selected so
     * it can highlight that row.
     */
    private FoodRefundRefusedReasonAdapter foodRefundRefusedReasonAdapter;

    private NewGridImageAdapter imageAdapter;
    /**
     * Images already uploaded and accepted by the server, in display order; the grid, preview,
     * pick quota and final submission all read this list.
     */
    private List<ImageBean> reasonImageList = new ArrayList<>();
    /**
     * Scratch copy of reasonImageList, refilled before computing the pick quota or building the
     * preview list.
     */
    private List<ImageBean> temList = new ArrayList<>();
    /**
     * URLs handed to the image viewer; cleared and rebuilt on each preview.
     */
    private List<String> urls = new ArrayList<>();

    private String orderId;
    /**
     * Name of the chosen reason; an empty string means nothing is chosen, and confirm refuses to
     * submit in that state.
     */
    private String select_reason = ""; //选中的原因

    @Override
    public void initView() {
        tv_title.setText("标记异常原因");

        initSelectPicture();

        rv_reason.setLayoutManager(new LinearLayoutManager(context));
        foodRefundRefusedReasonAdapter = new FoodRefundRefusedReasonAdapter(R.layout.item_food_refund_refused_reason, reasonList);
        // Start with no row highlighted until the user taps one.
        foodRefundRefusedReasonAdapter.setSelect_reason("");
        foodRefundRefusedReasonAdapter.setSelectPosition(new FoodRefundRefusedReasonAdapter.SelectPosition() {
            @Override
            public void getName(String name) {
                // The tap callback stores the name and redraws the whole list, so the old row
                // loses its highlight and the new one gains it.
                select_reason = name;
                foodRefundRefusedReasonAdapter.setSelect_reason(select_reason);
                foodRefundRefusedReasonAdapter.notifyDataSetChanged();
            }
        });
        rv_reason.setAdapter(foodRefundRefusedReasonAdapter);

        edt_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 50, e.g. typing "abc" shows "3/50"; the counter
                // is only display text.
                tv_code_number.setText(edt_reason.getText().toString().length() + "/50");
            }
        });
    }

    @Override
    public void initLoad() {
        // getStringExtra returns null when the extra is absent, and that null is sent as orderId
        // unchanged.
        orderId = getIntent().getStringExtra("orderId");
        // Fills reasonList asynchronously; until the response arrives the reason list is empty and
        // confirm is blocked by the empty selection check.
        getReasonList();
    }

    @OnClick({R.id.rlBack, R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                // Drops a confirm tap that comes too soon after the previous one, so a double tap
                // does not submit twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (select_reason.isEmpty()) {
                    ToastUtils.show(context, "请选择异常原因");
                    return;
                }
                errorOrder();
                break;
        }
    }

    //初始化图片选择列表
    private void initSelectPicture() {
        // Three-column grid for the attached images, matching the three-image cap below.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rv_reason_image.setLayoutManager(manager);
        imageAdapter = new NewGridImageAdapter(this, mainClickListener, "food");
        imageAdapter.setList(reasonImageList);
        // Caps the grid at three images; openSelectPicture uses the same number for its remaining
        // quota.
        imageAdapter.setSelectMax(3);
        rv_reason_image.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new NewGridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                previewImage(position);
            }

            @Override
            public void onDeleteClick(int position) {
                // Removes from the list the adapter was given, then redraws; the next pick quota
                // is computed from this shorter list, so deleting frees a slot.
                reasonImageList.remove(position);
                imageAdapter.notifyDataSetChanged();
            }
        });
    }

    private NewGridImageAdapter.onAddPicClickListener mainClickListener = new NewGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // On Android 11 and later without all-files access, that access is requested instead
            // and the picker is not opened, so the user must tap add again afterwards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                RequestPermission.request(MarkErrorActivity.this);
            } else {
                // permissionBefore chooses one of two callbacks: apply runs the runtime request
                // for storage and camera and opens the picker only when every permission is
                // granted, while ok opens the picker directly.
                CommonUtil.permissionBefore(MarkErrorActivity.this, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        openSelectPicture();
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(MarkErrorActivity.this, refusedPermissions, "4");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        openSelectPicture();
                    }
                });
            }
        }
    };

    private void openSelectPicture(){
        int chooseMode = PictureMimeType.ofImage();//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()

        temList.clear();
        temList.addAll(reasonImageList);
        // Remaining slots: with two images already attached, 3 - 2 = 1 more may be picked; with
        // three attached the quota is 0.
        int selectSize = 3 - temList.size();

        // The result comes back through onActivityResult with CHOOSE_REQUEST.
        PictureSelector.create(MarkErrorActivity.this)
                .openGallery(chooseMode)
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(selectSize)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .minVideoSelectNum(0)  // 视频最少选择数
                .maxVideoSelectNum(0)  // 最大视频选择数
                .videoMaxSecond(0)    // 视频秒数
                .recordVideoSecond(0)   // 视频录制秒数
                .isWebp(false)// 是否显示webp图片
                .previewImage(true)// 是否可预览照片
                .isCamera(true)// 是否显示相机按钮
                .compress(true)// 是否压缩
                .isZoomAnim(true)// 图片列表点击缩放效果
                .compress(true)
                .synOrAsy(true)//异步压缩 true为异步 false为同步
                .previewVideo(true)//是否可预览视频
                .isWithVideoImage(true)//视频多选时是否能与图片同选
                .minimumCompressSize(100)//小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void previewImage(int position) {
        temList.clear();
        urls.clear();
        temList.addAll(reasonImageList);
        // Preview runs only when at least one image exists; position indexes the same order as
        // urls, because both come from reasonImageList.
        if (temList.size() > 0) {
            for (ImageBean imageBean:
                    temList) {
                urls.add(imageBean.url);
            }
            // The URL list is posted as a sticky event before the viewer starts, so the viewer
            // still receives it when it subscribes after launch.
            EventBus.getDefault().postSticky(new ImageEvent("showImage", "", urls));
            startActivity(new Intent(context, ShowImageActivity.class).putExtra("position",position));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a result intent there is nothing to read, so no upload starts.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                uploadImage(selectList,"main");
                break;
        }
    }

    private void uploadImage(List<LocalMedia> photos, String type){
        // The progress dialog opened here is closed in both onResult and onAfterFailure.
        showDialog();
        List<String> imgPaths = new ArrayList<>();
        // Picks one path per selected item: the compressed path if it is non-empty; otherwise, for
        // a path containing "content", the Android Q copy path if present, else the real path;
        // otherwise the plain path. E.g. compressPath "" with a content path and no Q copy path
        // gives getRealPath().
        for (int i = 0; i < photos.size(); i++) {
            //优先使用压缩后的路径，否则使用原图路径
            if (photos.get(i).getCompressPath() != null) {
                if (!photos.get(i).getCompressPath().equals("")) {
                    imgPaths.add(photos.get(i).getCompressPath());
                } else {
                    if (photos.get(i).getPath().contains("content")) {
                        if (photos.get(i).getAndroidQToPath() != null){
                            imgPaths.add(photos.get(i).getAndroidQToPath());
                        }
                        else {
                            imgPaths.add(photos.get(i).getRealPath());
                        }
                    }
                    else {
                        imgPaths.add(photos.get(i).getPath());
                    }
                }
            } else {
                if (photos.get(i).getPath().contains("content")) {
                    if (photos.get(i).getAndroidQToPath() != null){
                        imgPaths.add(photos.get(i).getAndroidQToPath());
                    }
                    else {
                        imgPaths.add(photos.get(i).getRealPath());
                    }
                }
                else {
                    imgPaths.add(photos.get(i).getPath());
                }
            }
        }

        // Every chosen path becomes a File, and all of them go to the upload endpoint in a single
        // call.
        List<File> files = new ArrayList<>();
        for (int i = 0; i < imgPaths.size(); i++) {
            files.add(new File(imgPaths.get(i)));
        }
        RetrofitManager.postStreamList(Constant.NEWFILEUPLOAD, files, UploadResultBean.class, new RetrofitManager.AbstractResultHandler<UploadResultBean>(context) {
            @Override
            public void onResult(UploadResultBean bean) {
                dissDialog();
                // Code 1 means success: the returned entries are appended after the existing ones,
                // so new images show at the end of the grid.
                if (bean.code==1){
                    reasonImageList.addAll(bean.data);
                    imageAdapter.setList(reasonImageList);
                    imageAdapter.notifyDataSetChanged();
                }else {
                    // On a failure code the server message is shown and the picked images are not
                    // added.
                    ToastUtils.show(context,bean.msg);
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

    //获取原因
    private List<PayTypeBean.DataBean> reasonList = new ArrayList<>();

    /**
     * The dictionary type is appended to the endpoint path, so the same service returns this
     * screen's reasons.
     */
    private void getReasonList(){
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "delivery_order_error_reason", PayTypeBean.class,
                new RetrofitManager.AbstractResultHandler<PayTypeBean>(context) {
                    @Override
                    public void onResult(PayTypeBean bean) {
                        dissDialog();
                        if (1 == bean.code) {
                            // Clears and refills the existing list rather than replacing it, so
                            // the same list object handed to the adapter in initView receives the
                            // new rows.
                            reasonList.clear();
                            reasonList.addAll(bean.data);
                            foodRefundRefusedReasonAdapter.notifyDataSetChanged();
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

    //标记异常
    private void errorOrder(){
        // Builds the JSON body from the current screen state; select_reason has already been
        // checked as non-empty by onClick.
        Map<String, Object> map = new HashMap<>();
        List<String> url = new ArrayList<>();
        if (reasonImageList.size() > 0) {
            for (ImageBean imageBean :
                    reasonImageList) {
                url.add(imageBean.url);
            }
        }

        // URLs are joined with commas, e.g. "a" and "b" give "a,b"; with no images String.join
        // gives an empty string.
        map.put("errorPic",String.join(",", url));
        map.put("errorReason", select_reason);
        // The remark is optional and may be sent empty.
        map.put("errorReasonRemark", edt_reason.getText().toString());
        map.put("orderId", orderId);
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.errorOrder, map, OperationSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
                    @Override
                    public void onResult(OperationSuccessBean bean) {
                        dissDialog();
                        if (bean.code == 1) {
                            // Subscribers listening for this message text can reload the order's
                            // abnormal details before this screen closes.
                            EventBus.getDefault().post(new MessageEvent("刷新异常详情", ""));
                            finish();
                        } else {
                            // On a failure code the screen stays open with its input, so the user
                            // can retry.
                            ToastUtils.show(context, bean.msg);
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
}
