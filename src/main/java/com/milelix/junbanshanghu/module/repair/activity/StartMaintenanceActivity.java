/*
 * Records the start or the finish of a repair work order, chosen by the "type" extra ("begin" or
 * "finish"), with optional photos or video and a note. The user adds media through the grid
 * adapter's add tile, which runs the permission checks and opens PictureSelector; the picked items
 * land in selectList through onActivityResult. Tapping the finish button checks the order type and
 * the total size, then upLoading sends every file in one request, and only its success calls
 * beginRepair, which posts the record and broadcasts a list refresh. In "begin" mode,
 * getRepairType fills dataList and typeNameList, which the picker reads to set typeId.
 */
package com.milelix.junbanshanghu.module.repair.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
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
import com.milelix.junbanshanghu.im.conversation.adapter.GridImageAdapter;
import com.milelix.junbanshanghu.im.conversation.util.GlideEngine;
import com.milelix.junbanshanghu.im.utils.FullyGridLayoutManager;
import com.milelix.junbanshanghu.module.group.bean.UploadResultBean;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.netphone.utils.CleanDataUtils;
import com.milelix.junbanshanghu.module.repair.bean.CommonRepairTypeBean;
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

public class StartMaintenanceActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rvPic)
    RecyclerView rvPic;
    @BindView(R.id.etText)
    EditText etText;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rl_select_order_type)
    RelativeLayout rl_select_order_type;
    @BindView(R.id.tv_select_order_type)
    TextView tv_select_order_type;
    private GridImageAdapter adapter;
    /**
     * Media currently chosen. onActivityResult replaces it as a whole, the picker gets it back as
     * its preselection, and its size is the number of upload results beginRepair waits for.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Both are read from the intent in initLoad; type decides the titles, the endpoint and whether
     * an order type is required.
     */
    private String sheetId = "", type = "";
    /**
     * typeId and typeName hold the confirmed order type; the tem_ pair holds the picker's pending
     * choice until OK copies it over, so Cancel leaves the confirmed values unchanged.
     */
    private String typeId = "", typeName = "", tem_type_id = "", tem_type_name = "";
    /**
     * Parallel to typeNameList: row i of the picker names dataList.get(i), so both lists must
     * always be refilled together.
     */
    private List<CommonRepairTypeBean.DataBean> dataList = new ArrayList<>();
    private List<String> typeNameList = new ArrayList<>();

    /**
     * Run by the adapter's add tile. On Android 11 and above without all-files access it only
     * starts that request and returns, so the user has to tap again once it is granted.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            //Android 11 及以上先检查全文件访问权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    //没有全文件访问权限,去获取全文件访问权限
                    RequestPermission.request(StartMaintenanceActivity.this);
                    return;
                }
            }
            // permissionBefore calls either apply, which requests storage and camera at runtime,
            // or ok, which opens the picker straight away; the same "4" code is passed to
            // refusePermission.
            CommonUtil.permissionBefore(context, "4", new CommonUtil.PermissionApply() {
                @Override
                public void apply() {
                    // Both branches open the same picker setup, so a change to the limits or to
                    // request code 188 must be made in both.
                    SoulPermission.getInstance().checkAndRequestPermissions(
                            Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    // Closes the dialog that permissionBefore may have shown
                                    // before the gallery opens.
                                    CommonUtil.dissmissDialog();
                                    // maxSelectNum 6 matches adapter.setSelectMax(6), and request
                                    // code 188 is the one onActivityResult accepts.
                                    PictureSelector.create(StartMaintenanceActivity.this)
                                            .openGallery(PictureMimeType.ofAll())//图片类型展示
                                            .loadImageEngine(GlideEngine.createGlideEngine())//Glide加载图片
                                            .maxSelectNum(6)//最多几张图 图片与视频一起可能限制
                                            .minSelectNum(0)//最少几张图
                                            .imageSpanCount(3)//每列展示多少张图
                                            .selectionMode(PictureConfig.MULTIPLE)//多选
                                            .minVideoSelectNum(0)//最少多少视频
                                            .maxVideoSelectNum(1)//最多几个视频 图片与视频一起可能限制
                                            .previewImage(true)//是否可预览图片
                                            .isCamera(true)//是否显示拍照选项
                                            .compress(true)//图片压缩
                                            .isZoomAnim(true)//图片列表点击缩放动画
                                            .compress(true)//是否压缩
                                            .synOrAsy(true)
                                            .previewVideo(true)//是否可预览视频
                                            .selectionMedia(selectList)// 是否传入已选图片
                                            .isWithVideoImage(true)//视频和图片一起可能限制
                                            .minimumCompressSize(100)//小于多少KB不压缩
                                            .forResult(188);
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    // Passes the refused permissions on with the same code used in
                                    // permissionBefore.
                                    CommonUtil.refusePermission(context, refusedPermissions, "4");
                                }
                            });
                }

                @Override
                public void ok() {
                    // Same configuration as the apply branch, used when no runtime request is
                    // needed.
                    PictureSelector.create(StartMaintenanceActivity.this)
                            .openGallery(PictureMimeType.ofAll())//图片类型展示
                            .loadImageEngine(GlideEngine.createGlideEngine())//Glide加载图片
                            .maxSelectNum(6)//最多几张图 图片与视频一起可能限制
                            .minSelectNum(0)//最少几张图
                            .imageSpanCount(3)//每列展示多少张图
                            .selectionMode(PictureConfig.MULTIPLE)//多选
                            .minVideoSelectNum(0)//最少多少视频
                            .maxVideoSelectNum(1)//最多几个视频 图片与视频一起可能限制
                            .previewImage(true)//是否可预览图片
                            .isCamera(true)//是否显示拍照选项
                            .compress(true)//图片压缩
                            .isZoomAnim(true)//图片列表点击缩放动画
                            .compress(true)//是否压缩
                            .synOrAsy(true)
                            .previewVideo(true)//是否可预览视频
                            .selectionMedia(selectList)// 是否传入已选图片
                            .isWithVideoImage(true)//视频和图片一起可能限制
                            .minimumCompressSize(100)//小于多少KB不压缩
                            .forResult(188);
                }
            });
        }

    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_maintenance;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initLoad() {
        // sheetId is sent unchanged in beginRepair's body.
        sheetId = getIntent().getStringExtra("sheetId");
        type = getIntent().getStringExtra("type");
        // Only "begin" shows the type row and fetches the types; "finish" hides the row, and any
        // other value keeps the layout's own texts but still builds the grid.
        if (type.equals("begin")) {
            title.setText("开始维修");
            tvFinish.setText("开始维修");
            tvTitle.setText("请对维修前进行拍照");
            rl_select_order_type.setVisibility(View.VISIBLE);
            getRepairType();
        } else if (type.equals("finish")) {
            title.setText("维修完成");
            tvFinish.setText("完成");
            tvTitle.setText("请上传完成的照片");
            rl_select_order_type.setVisibility(View.GONE);
        }

        // Three columns, to match imageSpanCount(3) in the picker.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        rvPic.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        // The adapter gets the same list object; because onActivityResult swaps selectList for a
        // new list, it has to call setList again.
        adapter.setList(selectList);
        adapter.setSelectMax(6);
        rvPic.setAdapter(adapter);

        // A tap previews the item by its mime type: video plays from its real path, audio uses the
        // Android Q copy when the path is a content URI, and anything else opens the image preview
        // at the tapped position over the whole list.
        adapter.setOnItemClickListener((position, v) -> {
            // Guards the get call when the list is empty.
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();
                int mediaType = PictureMimeType.getMimeType(pictureType);
                switch (mediaType) {
                    case PictureConfig.TYPE_VIDEO:
                        // 视频
                        PictureSelector.create(StartMaintenanceActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .externalPictureVideo(media.getRealPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 音频
                        PictureSelector.create(StartMaintenanceActivity.this).externalPictureAudio(media.getPath().startsWith("content://")
                                ? media.getAndroidQToPath() : media.getPath());
                        break;
                    default:
                        // 图片
                        PictureSelector.create(StartMaintenanceActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .isNotPreviewDownload(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results of the 188 request that carry data are handled; any other result leaves the
        // selection as it was.
        if (data != null && requestCode == 188) {
            // 图片、视频、音频选择结果回调
            if (CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data)).size() > 0) {
                selectList = CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data));
            } else {
                ToastUtils.show(context, "请选择正确格式的图片");
            }
            // Any change of selection discards earlier upload results, so they cannot count toward
            // the next submit.
            uploadedImages.clear();
            // Points the adapter at the new list before redrawing.
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 上传后的图片的变量
     */
    ArrayList<ImageBean> uploadedImages = new ArrayList<>();

    /**
     * 上传选择的文件，全部上传完成后提交维修
     */
    private void upLoading(List<String> photoData) {
        // Cleared so that a retry after a failed upload starts counting from zero.
        uploadedImages.clear();
        List<File> list = new ArrayList<File>();
        // One File per path, in the same order as selectList.
        for (int i = 0; i < photoData.size(); i++) {
            list.add(new File(photoData.get(i)));
        }
        // All files go in one request; the dialog opened in onClick stays up until this handler or
        // beginRepair closes it.
        RetrofitManager.postStreamList(Constant.NEWFILEUPLOAD, list, UploadResultBean.class, new RetrofitManager.AbstractResultHandler<UploadResultBean>(context) {
            @Override
            public void onResult(UploadResultBean data) {
                // A code of 1 means success; each returned ImageBean is appended to
                // uploadedImages.
                if (data.code == 1) {
                    for (int i = 0; i < data.data.size(); i++) {
                        uploadedImages.add(data.data.get(i));
                    }
                    //全部上传完，再进行维修操作
                    if (uploadedImages.size() == selectList.size()) {
                        beginRepair();
                    } else {
                        dissDialog();
                        ToastUtils.show(context, "上传失败");
                    }
                } else {
                    dissDialog();
                    ToastUtils.show(context, "上传失败");
                }
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
                // A network failure only closes the dialog; nothing is submitted.
                dissDialog();
            }
        });
    }


    @OnClick({R.id.rlBack, R.id.tvFinish, R.id.tv_select_order_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_select_order_type:
                // Drops a fast second tap, so two pickers are not built at once.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showSelectOrderType();
                break;
            case R.id.tvFinish:
                // Only "begin" needs an order type; "finish" submits without one.
                if (type.equals("begin") && typeId.isEmpty()) {
                    ToastUtils.show(context, "请选择工单类型");
                    return;
                }
                // With no media, beginRepair runs at once with an empty uploadedImages and no
                // upload.
                if (selectList.size() == 0) {
                    beginRepair();
                } else {
                    //判断上传的文件是否超过50M
                    double formatSize = 0;
                    // Picks each item's local file: the compressed path if it is non-null, else
                    // the Android Q copy or the real path for a content URI, else the plain path.
                    // A missing file or one that is not a regular file adds nothing to the total.
                    for (int i = 0; i < selectList.size(); i++) {
                        File file;
                        if (selectList.get(i).getCompressPath() != null) {
                            file = new File(selectList.get(i).getCompressPath());
                        } else {
                            //判断路径是否content开头，如果是的话转换路径
                            if (selectList.get(i).getPath().contains("content")) {
                                if (selectList.get(i).getAndroidQToPath() != null) {
                                    file = new File(selectList.get(i).getAndroidQToPath());
                                } else {
                                    file = new File(selectList.get(i).getRealPath());
                                }
                            } else {
                                file = new File(selectList.get(i).getPath());
                            }
                        }
                        if (file.exists() && file.isFile()) {
                            // The string from getFormatSizes is parsed and summed, and the sum is
                            // compared with 50, which the toast gives as 50MB.
                            String fileSize = CleanDataUtils.getFormatSizes(file.length());
                            formatSize += Double.parseDouble(fileSize);
                        }
                    }
                    if (formatSize > 50) {
                        ToastUtils.show(context, "上传文件不能超过50MB");
                    } else {
                        // The dialog shown here is closed by upLoading's failure paths or by
                        // beginRepair.
                        showDialog();
                        //先上传文件，上传成功之后再调公共接口
                        List<String> photoList = new ArrayList<>();
                        // Path choice for the upload: unlike the size loop, an empty compressed
                        // path counts as not compressed. Example: compressPath "" adds nothing in
                        // the size loop, since new File("") does not exist, but here falls back to
                        // the content or plain path.
                        for (int i = 0; i < selectList.size(); i++) {
                            //判断compressPath是否转换了压缩路径
                            if (selectList.get(i).getCompressPath() != null) {
                                if (!selectList.get(i).getCompressPath().equals("")) {
                                    //是否压缩了，压缩了就把压缩路径添加进去
                                    photoList.add(selectList.get(i).getCompressPath());
                                } else {
                                    //判断路径是否content开头，如果是的话转换路径
                                    if (selectList.get(i).getPath().contains("content")) {
                                        if (selectList.get(i).getAndroidQToPath() != null) {
                                            photoList.add(selectList.get(i).getAndroidQToPath());
                                        } else {
                                            photoList.add(selectList.get(i).getRealPath());
                                        }
                                    } else {
                                        photoList.add(selectList.get(i).getPath());
                                    }
                                }
                            } else {
                                //判断路径是否content开头，如果是的话转换路径
                                if (selectList.get(i).getPath().contains("content")) {
                                    if (selectList.get(i).getAndroidQToPath() != null) {
                                        photoList.add(selectList.get(i).getAndroidQToPath());
                                    } else {
                                        photoList.add(selectList.get(i).getRealPath());
                                    }
                                } else {
                                    photoList.add(selectList.get(i).getPath());
                                }
                            }
                        }
                        // beginRepair runs only from this upload's success.
                        upLoading(photoList);
                    }
                }
                break;
        }
    }

    /**
     * Builds a JSON body with the note text, sheetId and the uploaded images, which are empty when
     * no media was chosen. "begin" adds typeId and posts to beginRepair, "finish" posts to
     * endRepair.
     */
    private void beginRepair() {
        Map<String, Object> params = new HashMap<>();
        params.put("addition", etText.getText().toString());
        params.put("sheetId", sheetId);
        params.put("imgUrls", uploadedImages);

        // Stays empty for any type other than "begin" or "finish".
        String url = "";
        if (type.equals("begin")) {
            url = CommonService.beginRepair;
            params.put("typeId", typeId);
        } else if (type.equals("finish")) {
            url = CommonService.endRepair;
        }
        RetrofitManager.sendPostRequestJson(url, params, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(this) {

            @Override
            public void onBeforeResult() {
            }

            // On failure the dialog opened in onClick is dismissed here.
            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onResult(AddFeedbackSuccessBean data) {
                // Closes the dialog before checking the code, on success and on error alike.
                dissDialog();
                if (1 == data.code) {
                    if (type.equals("begin")) {
                        ToastUtils.show(context, "开始维修");
                    } else if (type.equals("finish")) {
                        ToastUtils.show(context, "维修完成");
                    }
                    //订单状态更改后直接刷新订单列表，此时的参数没有实际意义
                    EventBus.getDefault().post(new MessageEvent("needRefreshOrder",""));
                    finish();
                } else {
                    // Shows the server's message and keeps the activity open so the user can try
                    // again.
                    ToastUtils.show(context, data.msg);
                }

            }
        });
    }


    /**
     * 请求工单类型
     */
    private void getRepairType() {
        // The dialog is closed in both onResult and onAfterFailure.
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getRepairType, CommonRepairTypeBean.class, new RetrofitManager.AbstractResultHandler<CommonRepairTypeBean>(context) {
            @Override
            public void onResult(CommonRepairTypeBean data) {
                dissDialog();
                if (data.code == 1) {
                    // Clearing both lists before refilling keeps them the same length and in step
                    // by index, which showSelectOrderType relies on.
                    dataList.clear();
                    dataList.addAll(data.data);
                    typeNameList.clear();
                    for (CommonRepairTypeBean.DataBean info : dataList) {
                        typeNameList.add(info.typeName);
                    }
                } else {
                    ToastUtils.show(context, data.msg);
                }
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Built anew on each call to showSelectOrderType.
     */
    private OptionsPickerView pvCustomOptions;
    /**
     * Index of the row the picker opens on; it keeps its value between openings.
     */
    private int selectOption = 0;

    private void showSelectOrderType() {
        //该工单的类型默认选中
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).id.equals(typeId)) {
                selectOption = i;
            }
        }
        // Each opening resets the pending choice to the confirmed one, so changes from a cancelled
        // opening do not carry over.
        tem_type_name = typeName;
        tem_type_id = typeId;

        //条件选择器
        pvCustomOptions = new OptionsPickerBuilder(StartMaintenanceActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                // Scrolling only updates the pending pair, not typeId.
                tem_type_id = dataList.get(options1).id;
                tem_type_name = dataList.get(options1).typeName;
            }
        }).setLayoutRes(R.layout.select_order_type_picker_view, new CustomListener() {
            @Override
            public void customLayout(View v) {
                LinearLayout ll_height = (LinearLayout) v.findViewById(R.id.ll_height);
                // The spacer row takes navHeight when isShowNav is set and is hidden otherwise.
                if (isShowNav) {
                    ll_height.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) ll_height.getLayoutParams();
                    ll.height = navHeight;
                } else {
                    ll_height.setVisibility(View.GONE);
                }
                TextView tvCancel = v.findViewById(R.id.tvCancel);
                TextView tvOK = v.findViewById(R.id.tvOK);
                tvOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no scroll and no earlier choice, the highlighted default is used.
                        // If the type list is empty, no default is taken.
                        if (tem_type_id.isEmpty() && !dataList.isEmpty()) {
                            tem_type_id = dataList.get(selectOption).id;
                            tem_type_name = dataList.get(selectOption).typeName;
                        }
                        // Commits the pending choice and shows its name in the row.
                        typeName = tem_type_name;
                        typeId = tem_type_id;

                        tv_select_order_type.setText(typeName);
                        pvCustomOptions.dismiss();
                    }
                });
                // Cancel just closes; the pending pair is reset on the next opening.
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomOptions.dismiss();
                    }
                });
            }
        }).setSelectOptions(selectOption).setContentTextSize(18).build();
        // Row indexes map back to dataList through the matching order of typeNameList.
        pvCustomOptions.setPicker(typeNameList);
        pvCustomOptions.show();
    }
}
