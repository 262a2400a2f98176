/*
 * Builds the form for adding or editing a company's corporate bank account. The form holds the
 * bank, account name, account number, a masked reserved phone, an SMS code, a default flag and up
 * to ten bank photos. A sticky InitiateWithdrawal event fills bean. When bean is set the form runs
 * in edit mode: it is prefilled from bean, and each batch of picked images is uploaded at once and
 * appended to imageList, which adapter_edit shows. When bean is null the form runs in add mode:
 * picked images stay local in selectList under adapter, and only the submit tap uploads them,
 * after which the upload callback calls setData to save. setData posts the fields with imageList
 * as the photo list, and on success it broadcasts a MessageEvent so a list screen can refresh; the
 * SMS button requests a code and starts a countdown that onDestroy disposes.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.im.bean.ImageEvent;
import com.milelix.junbanshanghu.im.conversation.adapter.GridImageAdapter;
import com.milelix.junbanshanghu.im.conversation.util.GlideEngine;
import com.milelix.junbanshanghu.im.other.ShowImageActivity;
import com.milelix.junbanshanghu.im.utils.FullyGridLayoutManager;
import com.milelix.junbanshanghu.module.group.bean.UploadResultBean;
import com.milelix.junbanshanghu.module.home.activity.ChangePhoneActivity;
import com.milelix.junbanshanghu.module.home.adapter.NewImageAdapter;
import com.milelix.junbanshanghu.module.home.bean.CommonAccountPhoneBean;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.home.bean.InitiateWithdrawal;
import com.milelix.junbanshanghu.module.home.bean.MyAccountBean;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.module.login.utils.DeviceUtil;
import com.milelix.junbanshanghu.module.netphone.utils.CleanDataUtils;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.RequestPermission;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 对公 编辑
 * */
public class CommonAccountFragment1 extends BaseFragment implements View.OnClickListener {

    /**
     * tvYes and tvNo work as a two-way toggle for whetherDefault; the chosen one gets the
     * color_E7EAF2 background and the other goes white, both here in loadData and in onClick.
     */
    private TextView tvYes;
    private TextView tvNo;
    /**
     * Each change to this field is passed through stringFilter by the TextWatcher set in loadData,
     * so it only ever keeps letters, digits and CJK characters.
     */
    private EditText etName;
    private EditText etKaihuhang;
    private EditText etGongaccout;
    /**
     * Shows the reserved phone masked by getPhone, while the full number stays in the phone field.
     */
    private TextView tvPhone;
    private EditText etCode;
    private TextView tvCodeClick;
    /**
     * Hosts adapter in add mode or adapter_edit in edit mode; which one is set depends on whether
     * bean is null when loadData runs.
     */
    private RecyclerView rvPic;
    /**
     * Opens ChangePhoneActivity; a successful change comes back as a MessageEvent that reloads the
     * phone.
     */
    private TextView tvPhoneChange;
    /**
     * Holds the unmasked reserved phone once getPhone succeeds; until then it is empty and is sent
     * as-is by getVerifyCode and setData.
     */
    private String phone = "";
    /**
     * Local media picked in the gallery. In add mode it is the pending upload set and the
     * adapter's backing list; in edit mode it only lives between a pick and its upload, then it is
     * reset.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Only created by showTopImage, so it is null in add mode; upLoading reads it only when bean
     * is non-null.
     */
    private NewImageAdapter adapter_edit;
    /**
     * Only created in the add-mode branch of loadData, so it is null in edit mode;
     * onActivityResult touches it only when bean is null.
     */
    private GridImageAdapter adapter;
    /**
     * Add-mode "add picture" handler: it gets storage and camera access and then opens the
     * image-only picker, pre-checking selectList so a new pick returns the whole selection rather
     * than an extra batch.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // On Android 11 and above, the picker opens only once the app holds all-files access.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//android 11
                if (!Environment.isExternalStorageManager()) {
                    // Without all-files access this tap just starts that request and opens no
                    // picker; the user has to tap again after granting it.
                    RequestPermission.request(getActivity());
                } else {
                    // CommonUtil.permissionBefore calls back through either apply or ok: apply
                    // asks for the runtime permissions first, while ok opens the picker straight
                    // away.
                    CommonUtil.permissionBefore(getActivity(), "4", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            // The picker is opened only if read storage, write storage and camera
                            // are all granted.
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                                    READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA)
                                    , new CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                            // Dismisses the dialog that CommonUtil shows before
                                            // the permission request, so it does not stay over the
                                            // gallery.
                                            CommonUtil.dissmissDialog();
                                            // Images only, up to 10 at once, pre-checked with
                                            // selectList; the picked list comes back to
                                            // onActivityResult under PictureConfig.CHOOSE_REQUEST.
                                            PictureSelector.create(getActivity())
                                                    .openGallery(PictureMimeType.ofImage())
                                                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                                    .maxSelectNum(10)// 最大图片选择数量 int
                                                    .minSelectNum(0)// 最小选择数量 int
                                                    .imageSpanCount(3)// 每行显示个数 int
                                                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                                    .minVideoSelectNum(0)
                                                    .maxVideoSelectNum(1)
                                                    .previewImage(true)// 是否可预览图片 true or false
                                                    .isCamera(true)// 是否显示拍照按钮 true or false
                                                    .compress(true)
                                                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                                    .compress(true)
                                                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                                                    .previewVideo(true)
                                                    .selectionMedia(selectList)// 是否传入已选图片
                                                    .isWithVideoImage(true)// 视频和图片可以同选
                                                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                                                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                                        }

                                        @Override
                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                            // Hands the refused permissions to CommonUtil with the
                                            // same "4" argument used for the request.
                                            CommonUtil.refusePermission(getActivity(), refusedPermissions, "4");
                                        }
                                    });
                        }

                        @Override
                        public void ok() {
                            // Same picker setup as in onAllPermissionOk, opened without a new
                            // runtime request.
                            PictureSelector.create(getActivity())
                                    .openGallery(PictureMimeType.ofImage())
                                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                    .maxSelectNum(10)// 最大图片选择数量 int
                                    .minSelectNum(0)// 最小选择数量 int
                                    .imageSpanCount(3)// 每行显示个数 int
                                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                    .minVideoSelectNum(0)
                                    .maxVideoSelectNum(1)
                                    .previewImage(true)// 是否可预览图片 true or false
                                    .isCamera(true)// 是否显示拍照按钮 true or false
                                    .compress(true)
                                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                    .compress(true)
                                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                                    .previewVideo(true)
                                    .selectionMedia(selectList)// 是否传入已选图片
                                    .isWithVideoImage(true)// 视频和图片可以同选
                                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                        }
                    });
                }
            } else {
                // Below Android 11 there is no all-files check; the flow goes straight to the same
                // permission and picker steps as the branch above.
                CommonUtil.permissionBefore(getActivity(), "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        // All three permissions must be granted before the gallery opens.
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                                READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA)
                                , new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        // Dismisses CommonUtil's pre-permission dialog before
                                        // leaving for the gallery.
                                        CommonUtil.dissmissDialog();
                                        // Image-only picker with a limit of 10 and selectList
                                        // pre-checked; results arrive in onActivityResult.
                                        PictureSelector.create(getActivity())
                                                .openGallery(PictureMimeType.ofImage())
                                                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                                .maxSelectNum(10)// 最大图片选择数量 int
                                                .minSelectNum(0)// 最小选择数量 int
                                                .imageSpanCount(3)// 每行显示个数 int
                                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                                .minVideoSelectNum(0)
                                                .maxVideoSelectNum(1)
                                                .previewImage(true)// 是否可预览图片 true or false
                                                .isCamera(true)// 是否显示拍照按钮 true or false
                                                .compress(true)
                                                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                                .compress(true)
                                                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                                                .previewVideo(true)
                                                .selectionMedia(selectList)// 是否传入已选图片
                                                .isWithVideoImage(true)// 视频和图片可以同选
                                                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                                                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        // Refusal is reported through CommonUtil with the same "4"
                                        // argument.
                                        CommonUtil.refusePermission(getActivity(), refusedPermissions, "4");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        // Opens the same picker directly when permissionBefore calls ok.
                        PictureSelector.create(getActivity())
                                .openGallery(PictureMimeType.ofImage())
                                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                .maxSelectNum(10)// 最大图片选择数量 int
                                .minSelectNum(0)// 最小选择数量 int
                                .imageSpanCount(3)// 每行显示个数 int
                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                .minVideoSelectNum(0)
                                .maxVideoSelectNum(1)
                                .previewImage(true)// 是否可预览图片 true or false
                                .isCamera(true)// 是否显示拍照按钮 true or false
                                .compress(true)
                                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                .compress(true)
                                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                                .previewVideo(true)
                                .selectionMedia(selectList)// 是否传入已选图片
                                .isWithVideoImage(true)// 视频和图片可以同选
                                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                    }
                });

            }

        }
    };
    // 已上传的图片
    List<ImageBean> imageList = new ArrayList<>();
    //是否默认 1是 0否
    private String whetherDefault = "1";

    /**
     * Account being edited; it is set only by the sticky InitiateWithdrawal handler. It must be
     * set before loadData runs for the form to start in edit mode, and null means a new account.
     */
    MyAccountBean.DataBean bean = null;

    @Override
    protected int getLayoutId() {
        return R.layout.common_account_fragment1;
    }

    /**
     * Only binds views and click listeners; filling them and choosing the image adapter happen in
     * loadData.
     */
    @Override
    protected void init(View view) {
        tvYes = (TextView) view.findViewById(R.id.tvYes);
        tvNo = (TextView) view.findViewById(R.id.tvNo);
        etName = (EditText) view.findViewById(R.id.etName);
        etKaihuhang = (EditText) view.findViewById(R.id.etKaihuhang);
        etGongaccout = (EditText) view.findViewById(R.id.etGongaccout);
        tvPhone = (TextView) view.findViewById(R.id.tvPhone);
        tvPhoneChange = (TextView) view.findViewById(R.id.tvPhoneChange);

        etCode = (EditText) view.findViewById(R.id.etCode);
        tvCodeClick = (TextView) view.findViewById(R.id.tvCodeClick);
        tvYes = (TextView) view.findViewById(R.id.tvYes);
        tvNo = (TextView) view.findViewById(R.id.tvNo);
        // tvClick has to be bound here, before its listener is set a few lines below, because its
        // field is declared further down the class.
        tvClick = (TextView) view.findViewById(R.id.tvClick);
        tvPhoneChange.setOnClickListener(this);
        tvCodeClick.setOnClickListener(this);
        tvClick.setOnClickListener(this);
        tvYes.setOnClickListener(this);
        tvNo.setOnClickListener(this);

        // No layout manager or adapter is set here; loadData or showTopImage does that depending
        // on the mode.
        rvPic = (RecyclerView) view.findViewById(R.id.rvPic);
        tvClick = (TextView) view.findViewById(R.id.tvClick);

    }


    @Override
    protected void loadData() {
        // Runs in both modes; the masked phone fills in whenever the request returns,
        // independently of the form fields below.
        getPhone();
        // Edit mode copies the stored account into the fields and shows its already uploaded
        // photos.
        if (bean != null) {//编辑
            etKaihuhang.setText(bean.getBank());
            etName.setText(bean.getName());
            etGongaccout.setText(bean.getNumber());
            etGongaccout.setText(bean.getNumber());
            // Parses the stored photo string into imageList and installs adapter_edit on rvPic.
            showTopImage(bean.getBankPircture());

            // Restores the default flag from bean (1 means default) and highlights the matching
            // toggle.
            if (bean.getWhetherDefault() == 1) {
                whetherDefault = "1";
                tvYes.setBackgroundColor(getResources().getColor(R.color.color_E7EAF2));
                tvNo.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                whetherDefault = "0";
                tvYes.setBackgroundColor(getResources().getColor(R.color.white));
                tvNo.setBackgroundColor(getResources().getColor(R.color.color_E7EAF2));
            }

        } else {
            // Add mode: a three-column grid whose adapter shares the selectList reference and
            // offers at most 10 picks.
            FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
            rvPic.setLayoutManager(manager);

            adapter = new GridImageAdapter(getActivity(), onAddPicClickListener);
            adapter.setList(selectList);
            adapter.setSelectMax(10);
            rvPic.setAdapter(adapter);

            // Tapping a thumbnail previews the local media at that position, choosing the viewer
            // from its MIME type.
            adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    // Guards selectList.get(position), which would fail on an empty list.
                    if (selectList.size() > 0) {
                        LocalMedia media = selectList.get(position);
                        String pictureType = media.getMimeType();
                        // PictureMimeType.getMimeType maps the media's MIME string to a
                        // PictureConfig type constant, so video and audio open their own players
                        // and everything else opens the image preview.
                        switch (PictureMimeType.getMimeType(pictureType)) {
                            case PictureConfig.TYPE_VIDEO:
                                // 预览视频
                                PictureSelector.create(getActivity()).themeStyle(R.style.picture_default_style).externalPictureVideo(media.getRealPath());
                                break;
                            case PictureConfig.TYPE_AUDIO:
                                // 预览音频
                                PictureSelector.create(getActivity()).externalPictureAudio(media.getPath().startsWith("content://") ? media.getAndroidQToPath() : media.getPath());
                                break;
                            default:
                                // Opens the full selectList starting at the tapped position, in
                                // portrait, with long-press download turned off.
                                PictureSelector.create(getActivity())
                                        .themeStyle(R.style.picture_default_style) // xml设置主题
                                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置相册Activity方向
                                        .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                        .openExternalPreview(position, selectList);
                                break;
                        }
                    }
                }
            });
        }

        // Strips disallowed characters as the user types the account name.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than only the changed span, so pasted text is
                // filtered in one pass.
                String stringExtra = etName.getText().toString();
                String replace = stringFilter(stringExtra);
                // setText here fires this watcher again, but the second pass finds the text
                // already filtered and equal, which ends the recursion.
                if (!stringExtra.equals(replace)) {
                    etName.setText(replace);
                    // 设置新的光标所在位置
                    etName.setSelection(replace.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Handles only the gallery result: edit mode validates and uploads at once, while add mode
     * just keeps the selection.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no Intent, so nothing is changed.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片、视频、音频选择结果回调
                // 有压缩路径时以压缩路径为准
                if (bean != null) {
                    // CommonUtil.deleteWebp filters the picked list; if nothing is left the pick
                    // is rejected with a toast. The filter runs a second time to get the list that
                    // is kept.
                    if (CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data)).size() > 0) {
                        selectList = CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data));
                    } else {
                        ToastUtils.show(getContext(), "请选择正确格式的图片");
                        return;
                    }

                    // Adds up the formatted size of each picked file; a file that does not exist
                    // on disk adds nothing.
                    double total = 0;
                    for (int i = 0; i < selectList.size(); i++) {
                        File file;
                        if (selectList.get(i).getCompressPath() != null) {
                            file = new File(selectList.get(i).getCompressPath());
                        } else {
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

                        // Only existing regular files are counted, so a path that cannot be
                        // resolved to a file never throws here.
                        if (file.exists() && file.isFile()) {
                            total += Double.parseDouble(CleanDataUtils.getFormatSizes(file.length()));
                        }
                    }
                    // Rejects the whole batch above 50 by the CleanDataUtils figure, and the toast
                    // states it as 50 MB; for example files summing to 30.5 and 22 give 52.5 and
                    // nothing is uploaded.
                    if (total > 50) {
                        ToastUtils.show(getContext(), "上传文件不能超过50MB");
                        return;
                    }

                    // Builds the upload paths with the same preference as the size check, except
                    // that an empty compress path also falls back to the original or Android Q
                    // path.
                    List<String> selectListString = new ArrayList<>();
                    for (int i = 0; i < selectList.size(); i++) {
                        if (selectList.get(i).getCompressPath() != null) {
                            if ("".equals(selectList.get(i).getCompressPath())) {
                                if (selectList.get(i).getPath().contains("content")) {
                                    if (selectList.get(i).getAndroidQToPath() != null) {
                                        selectListString.add(selectList.get(i).getAndroidQToPath());
                                    } else {
                                        selectListString.add(selectList.get(i).getRealPath());
                                    }
                                } else {
                                    selectListString.add(selectList.get(i).getPath());
                                }
                            } else {
                                selectListString.add(selectList.get(i).getCompressPath());
                            }
                        } else {
                            if (selectList.get(i).getPath().contains("content")) {
                                if (selectList.get(i).getAndroidQToPath() != null) {
                                    selectListString.add(selectList.get(i).getAndroidQToPath());
                                } else {
                                    selectListString.add(selectList.get(i).getRealPath());
                                }
                            } else {
                                selectListString.add(selectList.get(i).getPath());
                            }

                        }
                    }
                    // Edit mode uploads each pick right away; upLoading then appends the returned
                    // images to adapter_edit.
                    upLoading(selectListString);

                } else {
                    // If every picked file is filtered out, the toast is shown but the method goes
                    // on, keeping the previous selectList.
                    if (CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data)).size() > 0) {
                        selectList = CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data));
                    } else {
                        ToastUtils.show(getContext(), "请选择正确格式的图片");
                    }
                    // A new selection invalidates any earlier upload results, so the add-mode
                    // submit has to upload everything again.
                    imageList.clear();
                    // selectList was reassigned above, so the adapter must get the new reference;
                    // notifying alone would leave it showing the old list.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                }


                break;
        }
    }

    /**
     * Uploads the given local paths in one multi-file request; what happens with the returned
     * images depends on whether bean is set.
     */
    private void upLoading(List<String> imgFilesPath) {
        // 上传文件
        List<File> files = new ArrayList<>();
        for (int i = 0; i < imgFilesPath.size(); i++) {
            File file = new File(imgFilesPath.get(i));
            files.add(file);
        }
        // Posts every file to Constant.NEWFILEUPLOAD and parses the response as UploadResultBean.
        RetrofitManager.postStreamList(Constant.NEWFILEUPLOAD, files, UploadResultBean.class,
                new RetrofitManager.AbstractResultHandler<UploadResultBean>(getActivity()) {
                    @Override
                    public void onResult(UploadResultBean result) {
                        // Only code 1 counts as success; any other code leaves imageList unchanged
                        // and, in add mode, also leaves the loading dialog shown.
                        if (result.code == 1) {
                            if (bean != null) {
                                // Edit mode starts from the list the adapter currently shows,
                                // appends the new images, and rebinds that list.
                                imageList = adapter_edit.getImageList();
                                for (int i = 0; i < result.data.size(); i++) {
                                    imageList.add(result.data.get(i));
                                }
                                adapter_edit.setList(imageList);
                                adapter_edit.notifyDataSetChanged();
                                // Clears the selection so the next edit-mode pick does not
                                // pre-check images that are already uploaded.
                                selectList = new ArrayList<>();
                            } else {
                                // Add mode collects results into imageList, which onClick cleared
                                // before the upload.
                                for (int i = 0; i < result.data.size(); i++) {
                                    imageList.add(result.data.get(i));
                                }
                                // Saves only once every selected file has a result; for example 3
                                // selected files returning 3 entries gives 3 == 3 and the account
                                // is saved, while 2 entries leave it unsaved.
                                if (imageList.size() == selectList.size()) {
                                    if (bean == null) {
                                        setData("add");
                                    } else {
                                        setData("updata");
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {
                        // On a failed request the loading dialog from onClick is dismissed, since
                        // setData will not run to do it.
                        dissDialog();
                    }
                });
    }


    /**
     * Fetches the company's reserved phone and shows it masked.
     */
    private void getPhone() {
        Map<String, Object> maps = new HashMap<>();
        // The companyId stored in SpUtils is sent, or an empty string if none is stored.
        maps.put("companyId", SpUtils.getString(getContext(), "companyId", ""));
        RetrofitManager.sendPostRequestFrom(Constant.ACCOUNTNUMBERGETPHONE, maps, CommonAccountPhoneBean.class, new RetrofitManager.AbstractResultHandler<CommonAccountPhoneBean>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(CommonAccountPhoneBean result) {
                // On success both the raw phone and the masked text are updated; on any other code
                // tvPhone keeps its old text.
                if (result.getCode() == 1) {
                    phone = result.getData().getPhone();
                    // Keeps the first 3 characters and everything from index 7, so "12345678901"
                    // shows as "123****8901". A number shorter than 7 characters makes substring
                    // throw StringIndexOutOfBoundsException.
                    String substring1 = phone.substring(0, 3);
                    String substring2 = phone.substring(7, phone.length());
                    String xxxx = substring1 + "****" + substring2;
                    tvPhone.setText(xxxx);
                }
            }
        });
    }

    /**
     * Saves the form; type "add" creates an account for the stored companyId, and any other value
     * updates bean by id.
     */
    private void setData(String type) {
        // Dismisses the upload dialog first, because in add mode this runs from the upload
        // callback that onClick's showDialog was waiting on.
        dissDialog();
        Map<String, Object> maps = new HashMap<>();
        maps.put("bank", etKaihuhang.getText().toString());
        maps.put("codeSms", etCode.getText().toString());
        // The photos are sent as the ImageBean list itself, so the JSON body carries the uploaded
        // image objects rather than local paths.
        maps.put("bankPircture", imageList);
        maps.put("name", etName.getText().toString());
        maps.put("number", etGongaccout.getText().toString());
        maps.put("phone", phone);
        String url;
        // Only the add request carries companyId and only the update request carries bean's id;
        // "updata" therefore needs bean to be non-null.
        if (type.equals("add")) {
            maps.put("companyId", SpUtils.getString(getContext(), "companyId", ""));
            url = Constant.ACCOUNTNUMBERSAVE;
        } else {
            maps.put("id", bean.getId());
            url = Constant.ACCOUNTNUMBERUPDATE;
        }
        // Both requests send type "1" together with the current default flag.
        maps.put("type", "1");
        maps.put("whetherDefault", whetherDefault);
        // Unlike getPhone and getVerifyCode, this request is sent as a JSON body.
        RetrofitManager.sendPostRequestJson(url, maps, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onResult(ExampleResult result) {
                // On success a MessageEvent with this exact text is posted, so the subscriber that
                // refreshes the account list must match it verbatim.
                if (result.getCode() == 1) {
                    EventBus.getDefault().post(new MessageEvent("结算中心创建账户成功刷新列表", ""));
                }
                // The server message is shown whether the save succeeded or not.
                ToastUtils.show(getContext(), result.getMsg());
            }
        });
    }

    /**
     * Submit button, bound in init.
     */
    private TextView tvClick;

    /**
     * Routes taps on submit, get-code, the yes/no toggle and change-phone.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvClick:
                // The fields are checked in a fixed order (bank, code, account number, name) and
                // only the first empty one is reported; whitespace counts as filled.
                if (etKaihuhang.getText().toString().equals("")) {
                    ToastUtils.show(getContext(), "开户行不能为空");
                    return;
                }
                if (etCode.getText().toString().equals("")) {
                    ToastUtils.show(getContext(), "验证码不能为空");
                    return;
                }
                if (etGongaccout.getText().toString().equals("")) {
                    ToastUtils.show(getContext(), "对公账号不能为空");
                    return;
                }
                if (etName.getText().toString().equals("")) {
                    ToastUtils.show(getContext(), "对公账户名称不能为空");
                    return;
                }


                // Edit mode already holds uploaded images, so it only needs at least one before
                // saving.
                if (bean != null) {
                    if (imageList.size() == 0) {
                        ToastUtils.show(getContext(), "请上传银行基本信息相关照片");
                        return;
                    }
                    setData("updata");
                } else {
                    // Add mode needs at least one local pick before anything is uploaded.
                    if (selectList.size() == 0) {
                        ToastUtils.show(getContext(), "请上传银行基本信息相关照片");
                        return;
                    }
                    // Same size total and 50 limit as in onActivityResult, checked again before
                    // the upload because add mode does not check at pick time.
                    double total = 0;
                    for (int i = 0; i < selectList.size(); i++) {
                        File file;
                        if (selectList.get(i).getCompressPath() != null) {
                            file = new File(selectList.get(i).getCompressPath());
                        } else {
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
                            total += Double.parseDouble(CleanDataUtils.getFormatSizes(file.length()));
                        }
                    }
                    if (total > 50) {
                        ToastUtils.show(getContext(), "上传文件不能超过50MB");
                        return;
                    }
                    // 有压缩路径时以压缩路径为准
                    imageList.clear();
                    // Shown until setData or the upload failure handler dismisses it.
                    showDialog();
                    // Same path choice as in onActivityResult: a non-empty compress path first,
                    // then the Android Q or real path for content URIs, otherwise the original
                    // path.
                    List<String> selectListString = new ArrayList<>();
                    for (int i = 0; i < selectList.size(); i++) {
                        if (selectList.get(i).getCompressPath() != null) {
                            if (selectList.get(i).getCompressPath().equals("")) {
                                if (selectList.get(i).getPath().contains("content")) {
                                    if (selectList.get(i).getAndroidQToPath() != null) {
                                        selectListString.add(selectList.get(i).getAndroidQToPath());
                                    } else {
                                        selectListString.add(selectList.get(i).getRealPath());
                                    }
                                } else {
                                    selectListString.add(selectList.get(i).getPath());
                                }
                            } else {
                                selectListString.add(selectList.get(i).getCompressPath());
                            }
                        } else {
                            if (selectList.get(i).getPath().contains("content")) {
                                if (selectList.get(i).getAndroidQToPath() != null) {
                                    selectListString.add(selectList.get(i).getAndroidQToPath());
                                } else {
                                    selectListString.add(selectList.get(i).getRealPath());
                                }
                            } else {
                                selectListString.add(selectList.get(i).getPath());
                            }
                        }
                    }
                    // Saving continues asynchronously: upLoading calls setData("add") once the
                    // result count matches selectList.
                    upLoading(selectListString);
                }
                break;
            case R.id.tvCodeClick:
                // Passes tvCodeClick to DeviceUtil.startOrCloseKeyboard before requesting the
                // code.
                DeviceUtil.startOrCloseKeyboard(tvCodeClick);
                // The code endpoint depends on the mode: new accounts use the add endpoint and
                // edits use the update one.
                if (bean == null) {
                    getVerifyCode(phone, "add");
                } else {
                    getVerifyCode(phone, "updata");
                }
                break;
            // Marks the account as default and highlights tvYes; the value is only sent when
            // setData runs.
            case R.id.tvYes:
                whetherDefault = "1";
                tvYes.setBackgroundColor(getResources().getColor(R.color.color_E7EAF2));
                tvNo.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.tvNo:
                whetherDefault = "0";
                tvYes.setBackgroundColor(getResources().getColor(R.color.white));
                tvNo.setBackgroundColor(getResources().getColor(R.color.color_E7EAF2));
                break;
            // Passes the unmasked phone to ChangePhoneActivity.
            case R.id.tvPhoneChange:
                startActivity(new Intent(getContext(), ChangePhoneActivity.class).putExtra("phone", phone));
                break;
        }
    }

    /**
     * Requests an SMS code for phone; type "add" picks the add endpoint and any other value the
     * update endpoint.
     */
    private void getVerifyCode(String phone, String type) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("phone", phone);
        String url;
        if (type.equals("add")) {
            url = Constant.ACCOUNTNUMBERGETSENDNUM;
        } else {
            url = Constant.ACCOUNTNUMBERGETSENDNUMFORUPDATE;
        }
        RetrofitManager.sendPostRequestFrom(url, maps, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(ExampleResult result) {
                // The countdown starts only on success; on failure the button stays enabled, and
                // the server message is shown either way.
                if (result.getCode() == 1) {
                    refreshTime(tvCodeClick);
                }
                ToastUtils.show(getContext(), result.getMsg());
            }
        });
    }

    // 当前计时器
    private Disposable disposable;

    /**
     * Stops the countdown so it does not keep writing to tvCodeClick after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }

    }

    /**
     * 验证码倒计时
     */
    public void refreshTime(TextView textView) {
        // 使用rxjava定时特性完成计时
        disposable = Flowable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    // Runs on the main thread for each tick. intervalRange(1, 60, 0, 1, SECONDS)
                    // emits 1 to 60 starting at once, so the text counts down 59s, 58s and so on
                    // to 0s over about a minute.
                    @Override
                    public void accept(Long aLong) throws Exception {
                        textView.setEnabled(false);
                        textView.setText(String.format("%ds", 60 - aLong));
                    }
                })
                .doOnComplete(
                        new Action() {
                            // After the 60th tick the button is enabled again and its label is set
                            // to the retry text.
                            @Override
                            public void run() throws Exception {
                                textView.setEnabled(true);
                                textView.setText("重新获取");
                            }
                        }
                )
                .subscribe();
    }


    /**
     * Registering here lets the sticky InitiateWithdrawal be delivered at registration, which is
     * how bean gets set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Unregisters in the matching teardown, so no event reaches a fragment whose views are gone.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Reloads the masked phone after ChangePhoneActivity reports a successful change with this
     * exact event text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType().equals("结算中心预留手机号修改成功")) {
            getPhone();
        }
    }

    /**
     * Sticky, so an event posted before this fragment existed is still received; only the
     * corporate-account type sets bean.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(InitiateWithdrawal withdrawal) {
        if (withdrawal.getType().equals("结算中心账户管理公")) {
            bean = withdrawal.getDataBean();
        }
    }

    /**
     * Turns the stored photo string into imageList and binds it to adapter_edit; null or empty
     * input gives an empty grid.
     */
    private void showTopImage(String one) {
        JSONArray jsonObject = null;
        // 图片数据可能是数组，也可能是单个对象
        if (one != null && !one.isEmpty()) {

            // A string containing "[" is parsed as a JSON array; the cast to JSONArray assumes
            // that is what it parses to.
            if (one.contains("[")) {
                jsonObject = (JSONArray) JSONObject.parse(one);
            } else {
                // A single object is wrapped in brackets so both forms go through one array loop;
                // for example {"url":"a"} becomes [{"url":"a"}].
                StringBuilder stringBuilder = new StringBuilder();
                String replace = stringBuilder.append("[").append(one).append("]").toString();
                jsonObject = (JSONArray) JSONObject.parse(replace);
            }
            // Only a non-empty array replaces imageList; an empty array clears it below.
            if (jsonObject != null && jsonObject.size() > 0) {
                imageList.clear();
                for (int i = 0; i < jsonObject.size(); i++) {
                    // Elements may be JSON objects or strings that contain JSON; any other element
                    // type is skipped.
                    if (jsonObject.get(i) instanceof JSONObject) {
                        ImageBean yearBean = JSONObject.toJavaObject((JSONObject) jsonObject.get(i), ImageBean.class);
                        imageList.add(yearBean);
                    } else if (jsonObject.get(i) instanceof String) {
                        // A string element is parsed with Gson into an ImageBean.
                        ImageBean yearBean = new Gson().fromJson((String) jsonObject.get(i), ImageBean.class);
                        imageList.add(yearBean);
                    }
                }

            } else {
                // An empty array leaves no images.
                imageList.clear();
            }
        } else {
            // A null or empty string leaves no images.
            imageList.clear();
        }


        // Edit mode uses the same three-column grid as add mode, but backed by the uploaded
        // imageList.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        rvPic.setLayoutManager(manager);
        adapter_edit = new NewImageAdapter(getContext(), onAddPicClickListener_edit);
        adapter_edit.setList(imageList);
        // The remaining slots are what is left of 10; for example 4 stored images allow 6 more.
        adapter_edit.setSelectMax(10 - imageList.size());
        rvPic.setAdapter(adapter_edit);

        // Tapping an image previews all uploaded images by URL, starting at the tapped position.
        adapter_edit.setOnItemClickListener(new NewImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (imageList.size() > 0) {
                    List<String> mediaBeanList = new ArrayList<>();
                    for (int i = 0; i < imageList.size(); i++) {
                        mediaBeanList.add(imageList.get(i).url);
                    }
                    // The URL list is posted as a sticky event before the activity starts, so
                    // ShowImageActivity can receive it once it registers.
                    EventBus.getDefault().postSticky(new ImageEvent("showImage", "", mediaBeanList));
                    startActivity(new Intent(getContext(), ShowImageActivity.class).putExtra("position", position));
                }
            }
        });
    }

    /**
     * Edit-mode "add picture" handler: it lets the user pick images or videos, capped at 10 minus
     * the images already uploaded; for example 7 uploaded leaves 3.
     */
    private NewImageAdapter.onAddPicClickListener onAddPicClickListener_edit = new NewImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Same all-files access gate as the add-mode handler on Android 11 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//android 11
                if (!Environment.isExternalStorageManager()) {
                    // Without all-files access the tap only starts the request and opens no
                    // picker.
                    RequestPermission.request(getActivity());
                } else {
                    // permissionBefore either calls apply, which requests runtime permissions
                    // first, or ok, which opens the picker at once.
                    CommonUtil.permissionBefore(getActivity(), "4", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            // The gallery opens only after all three permissions are granted.
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                                    READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA)
                                    , new CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                            // Dismisses CommonUtil's pre-permission dialog before
                                            // opening the gallery.
                                            CommonUtil.dissmissDialog();
                                            // Unlike add mode this picker accepts all media, up to
                                            // 2 videos of at most 60 seconds, and its limit
                                            // shrinks with each upload.
                                            PictureSelector.create(getActivity())
                                                    .openGallery(PictureMimeType.ofAll())
                                                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                                    .maxSelectNum(10 - imageList.size())// 最大图片选择数量 int
                                                    .minSelectNum(0)// 最小选择数量 int
                                                    .imageSpanCount(3)// 每行显示个数 int
                                                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                                    .minVideoSelectNum(0)
                                                    .maxVideoSelectNum(2)
                                                    .previewImage(true)// 是否可预览图片 true or false
                                                    .isCamera(true)// 是否显示拍照按钮 true or false
                                                    .compress(true)
                                                    .videoMaxSecond(60)
                                                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                                    .compress(true)
                                                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                                                    .previewVideo(true)
                                                    .selectionMedia(selectList)// 是否传入已选图片
                                                    .isWithVideoImage(true)// 视频和图片可以同选
                                                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                                                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                                        }

                                        @Override
                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                            // Refused permissions go to CommonUtil with the same
                                            // "4" argument.
                                            CommonUtil.refusePermission(getActivity(), refusedPermissions, "4");
                                        }
                                    });
                        }

                        @Override
                        public void ok() {
                            // Same edit-mode picker, opened directly when permissionBefore calls
                            // ok.
                            PictureSelector.create(getActivity())
                                    .openGallery(PictureMimeType.ofAll())
                                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                    .maxSelectNum(10 - imageList.size())// 最大图片选择数量 int
                                    .minSelectNum(0)// 最小选择数量 int
                                    .imageSpanCount(3)// 每行显示个数 int
                                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                    .minVideoSelectNum(0)
                                    .maxVideoSelectNum(2)
                                    .previewImage(true)// 是否可预览图片 true or false
                                    .isCamera(true)// 是否显示拍照按钮 true or false
                                    .compress(true)
                                    .videoMaxSecond(60)
                                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                    .compress(true)
                                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                                    .previewVideo(true)
                                    .selectionMedia(selectList)// 是否传入已选图片
                                    .isWithVideoImage(true)// 视频和图片可以同选
                                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                        }
                    });
                }
            } else {
                // Below Android 11 the flow skips the all-files check.
                CommonUtil.permissionBefore(getActivity(), "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        // Read storage, write storage and camera must all be granted.
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                                READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA)
                                , new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        // Dismisses CommonUtil's dialog before the gallery opens.
                                        CommonUtil.dissmissDialog();
                                        // All media types, capped at 10 minus the uploaded count;
                                        // the result goes to onActivityResult, which uploads it at
                                        // once.
                                        PictureSelector.create(getActivity())
                                                .openGallery(PictureMimeType.ofAll())
                                                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                                .maxSelectNum(10 - imageList.size())// 最大图片选择数量 int
                                                .minSelectNum(0)// 最小选择数量 int
                                                .imageSpanCount(3)// 每行显示个数 int
                                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                                .minVideoSelectNum(0)
                                                .maxVideoSelectNum(2)
                                                .previewImage(true)// 是否可预览图片 true or false
                                                .isCamera(true)// 是否显示拍照按钮 true or false
                                                .compress(true)
                                                .videoMaxSecond(60)
                                                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                                .compress(true)
                                                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                                                .previewVideo(true)
                                                .selectionMedia(selectList)// 是否传入已选图片
                                                .isWithVideoImage(true)// 视频和图片可以同选
                                                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                                                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        // Reports the refused permissions to CommonUtil.
                                        CommonUtil.refusePermission(getActivity(), refusedPermissions, "4");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        // Opens the edit-mode picker without a new runtime request.
                        PictureSelector.create(getActivity())
                                .openGallery(PictureMimeType.ofAll())
                                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                .maxSelectNum(10 - imageList.size())// 最大图片选择数量 int
                                .minSelectNum(0)// 最小选择数量 int
                                .imageSpanCount(3)// 每行显示个数 int
                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                .minVideoSelectNum(0)
                                .maxVideoSelectNum(2)
                                .previewImage(true)// 是否可预览图片 true or false
                                .isCamera(true)// 是否显示拍照按钮 true or false
                                .compress(true)
                                .videoMaxSecond(60)
                                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                .compress(true)
                                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                                .previewVideo(true)
                                .selectionMedia(selectList)// 是否传入已选图片
                                .isWithVideoImage(true)// 视频和图片可以同选
                                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                    }
                });

            }

        }
    };

    /**
     * Used by the account-name watcher; it deletes every character outside ASCII letters, digits
     * and the CJK range U+4E00 to U+9FA5, then trims the result.
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        // 只保留字母、数字和汉字
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        // The pattern is compiled again on each call, which here means on every text change.
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // Every disallowed character, spaces included, is removed; for example "Ab 1-中" becomes
        // "Ab1中", and an empty input stays empty.
        return m.replaceAll("").trim();
    }
}
