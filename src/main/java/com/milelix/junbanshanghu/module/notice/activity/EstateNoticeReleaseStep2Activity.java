/*
 * Second step of composing a notice: the user picks an audience (rooms and places for type "1",
 * employees for type "2"), a cover image and a pin flag, then saves a draft, releases now or
 * schedules a release. initLoad reads the intent extras and showDetail seeds all state from the
 * draft JSON that was passed in. Picker screens send their choices back through onActivityResult,
 * which rebuilds the id and name lists and mirrors them into cacheNoticeDetailBean. operation then
 * builds the request from those fields, and onDestroy broadcasts the cached draft over EventBus.
 */
package com.milelix.junbanshanghu.module.notice.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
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
import com.milelix.junbanshanghu.im.conversation.util.GlideEngine;
import com.milelix.junbanshanghu.module.group.bean.UploadResultBean;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.notice.bean.EstateNoticePlaceBean;
import com.milelix.junbanshanghu.module.notice.bean.EstateNoticeRoomBean;
import com.milelix.junbanshanghu.module.notice.bean.LocalSelectEmployBean;
import com.milelix.junbanshanghu.module.notice.bean.LocalSelectEmployBean.SelectEmployBean;
import com.milelix.junbanshanghu.module.notice.bean.LocalSelectSendBean;
import com.milelix.junbanshanghu.module.notice.bean.LocalSelectUserBean;
import com.milelix.junbanshanghu.module.notice.bean.NoticeDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.RequestPermission;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen state lives in two places at once: the working lists and beans held as fields, and
 * cacheNoticeDetailBean.data, which holds the same values as JSON strings. Handlers that change a
 * selection update both, so preview and the closing broadcast stay in step with what is sent.
 */
public class EstateNoticeReleaseStep2Activity extends BaseActivity {
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.iv_top)
    ImageView iv_top;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.tv_employees)
    TextView tv_employees;
    @BindView(R.id.rl_user)
    RelativeLayout rl_user;
    @BindView(R.id.rl_employees)
    RelativeLayout rl_employees;
    @BindView(R.id.iv_image)
    ImageView iv_image;

    /**
     * Cover image URL sent as "picture". It starts empty and is filled by the draft, by the server
     * default from getDefaultImage, or by the result of an upload; whichever arrives last wins.
     */
    private String defaultUrl = "";

    //顶置标志
    private boolean isTop = false;
    /**
     * Last audience tree returned by the room/place picker (request code 99); only its selected
     * leaves are copied into the lists below.
     */
    private LocalSelectSendBean localSelectSendBean;

    /**
     * Selected room and place ids with their names, kept as parallel lists in matching order.
     * After showDetail or a picker result, localSelectUserBean refers to these same list objects,
     * so clearing or filling them here also changes what the next picker launch receives.
     */
    private List<String> roomNames = new ArrayList<>();
    private List<String> roomIds = new ArrayList<>();
    private List<String> placeNames = new ArrayList<>();
    private List<String> placeIds = new ArrayList<>();
    /**
     * Audience kind from the intent: "1" shows the room/place row, "2" shows the employee row, and
     * any other value hides both. Many branches treat every value other than "1" as the employee
     * case.
     */
    private String noticeType = "";
    /**
     * When this equals "编辑", operation sends the draft id and its old state and calls the update
     * services instead of the save or release services.
     */
    private String operationName = "";

    private LocalSelectEmployBean mLocalSelectEmployBean;
    /**
     * Raw draft JSON from the "detail" extra; an empty or missing value means there is no draft to
     * restore.
     */
    private String detailStr = "";
    /**
     * Parsed draft that preview, the pin toggle, picker results and onDestroy read and write. It
     * is set only when showDetail is given a non-empty string.
     */
    private NoticeDetailBean cacheNoticeDetailBean;
    /**
     * Send-list entry taken from the employee picker's "temDta" extra; it holds at most one entry
     * because each result replaces the previous one.
     */
    private List<NoticeDetailBean.DataBean.SendListBean> sendListBeans = new ArrayList<>();
    /**
     * Room/place selection serialised to JSON and passed to the room/place picker so it can reopen
     * with the current choices ticked.
     */
    private LocalSelectUserBean localSelectUserBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_estate_notice_release_step2;
    }

    @Override
    public void initView() {
        // Title "发公告" and the right-hand "预览" button, which opens the preview screen handled in
        // onClick.
        tvTitle.setText("发公告");
        right_btn.setText("预览");
        right_btn.setTextColor(getResources().getColor(R.color.color_235FED));

        // Both selection beans are created here, before initLoad runs, so showDetail and the
        // picker launches can assign into them without a null check.
        localSelectUserBean = new LocalSelectUserBean();
        mLocalSelectEmployBean = new LocalSelectEmployBean();
    }

    @Override
    public void initLoad() {
        // noticeType has to be read before showDetail runs, because showDetail chooses between the
        // room/place parsing and the employee parsing by this value.
        noticeType = getIntent().getStringExtra("noticeType");
        if ("1".equals(noticeType)) {
            rl_user.setVisibility(View.VISIBLE);
            rl_employees.setVisibility(View.GONE);
        } else if ("2".equals(noticeType)) {
            rl_user.setVisibility(View.GONE);
            rl_employees.setVisibility(View.VISIBLE);
        } else {
            rl_user.setVisibility(View.GONE);
            rl_employees.setVisibility(View.GONE);
        }
        // operationName is read here but only used later, when operation picks between the update
        // and save/release services.
        operationName = getIntent().getStringExtra("operationName");
        detailStr = getIntent().getStringExtra("detail");
        // showDetail also loads the cover image, either from the draft or from the server default.
        showDetail(detailStr);
    }

    /**
     * Restores the draft. The image comes from the draft's picture, or from getDefaultImage when
     * the draft is missing or has no picture. The pin flag counts as pinned only for topFlag "1".
     * The audience fields are stored as JSON array strings and are parsed back into lists, and the
     * row labels are updated from the counts.
     */
    private void showDetail(String detailStr) {
        if (detailStr == null || detailStr.isEmpty()) {
            // No draft: only the default cover is fetched. cacheNoticeDetailBean stays null and
            // the selection lists stay empty.
            getDefaultImage();
        } else {
            Gson gson = new Gson();
            cacheNoticeDetailBean = gson.fromJson(detailStr, NoticeDetailBean.class);
            if (cacheNoticeDetailBean != null && cacheNoticeDetailBean.data != null) {
                // A non-empty draft picture becomes defaultUrl, so a later save sends it unchanged
                // unless a new upload replaces it.
                if (cacheNoticeDetailBean.data.picture != null && !cacheNoticeDetailBean.data.picture.isEmpty()) {
                    defaultUrl = cacheNoticeDetailBean.data.picture;
                    Glide.with(context)
                            .load(defaultUrl)
                            .into(iv_image);
                } else {
                    getDefaultImage();
                }
                // Any topFlag other than "1" (including null) is shown and kept as not pinned;
                // operation sends "2" for that case.
                if ("1".equals(cacheNoticeDetailBean.data.topFlag)) {
                    isTop = true;
                    iv_top.setImageResource(R.mipmap.phone_yes);
                } else {
                    isTop = false;
                    iv_top.setImageResource(R.mipmap.phone_no);
                }

                // The room/place lists are restored only when noticeType is "1"; every other
                // non-null type takes the employee branch.
                if (noticeType != null) {
                    if (noticeType.equals("1")) {
                        // The ids are stored as JSON array text. It is parsed with fastjson and
                        // only String elements are kept, so a numeric element such as [12, "13"]
                        // yields just ["13"].
                        JSONArray roomIdDatas = (JSONArray) JSONObject.parse(cacheNoticeDetailBean.data.roomIds);
                        List<String> roomIdsList = new ArrayList<>();
                        if (roomIdDatas != null && roomIdDatas.size() > 0) {
                            for (int i = 0; i < roomIdDatas.size(); i++) {
                                if (roomIdDatas.get(i) instanceof String) {
                                    roomIdsList.add((String) roomIdDatas.get(i));
                                }
                            }
                        }

                        JSONArray roomNameDatas = (JSONArray) JSONObject.parse(cacheNoticeDetailBean.data.roomNames);
                        List<String> roomNamesList = new ArrayList<>();
                        if (roomNameDatas != null && roomNameDatas.size() > 0) {
                            for (int i = 0; i < roomNameDatas.size(); i++) {
                                if (roomNameDatas.get(i) instanceof String) {
                                    roomNamesList.add((String) roomNameDatas.get(i));
                                }
                            }
                        }

                        JSONArray placeIdDatas = (JSONArray) JSONObject.parse(cacheNoticeDetailBean.data.placeIds);
                        List<String> placeIdsList = new ArrayList<>();
                        if (placeIdDatas != null && placeIdDatas.size() > 0) {
                            for (int i = 0; i < placeIdDatas.size(); i++) {
                                if (placeIdDatas.get(i) instanceof String) {
                                    placeIdsList.add((String) placeIdDatas.get(i));
                                }
                            }
                        }
                        JSONArray placeNameDatas = (JSONArray) JSONObject.parse(cacheNoticeDetailBean.data.placeNames);
                        List<String> placeNamesList = new ArrayList<>();
                        if (placeNameDatas != null && placeNameDatas.size() > 0) {
                            for (int i = 0; i < placeNameDatas.size(); i++) {
                                if (placeNameDatas.get(i) instanceof String) {
                                    placeNamesList.add((String) placeNameDatas.get(i));
                                }
                            }
                        }

                        // The fields and localSelectUserBean are given the same list instances, so
                        // later changes through either one are seen by both.
                        this.roomIds = roomIdsList;
                        this.roomNames = roomNamesList;
                        this.placeIds = placeIdsList;
                        this.placeNames = placeNamesList;
                        this.localSelectUserBean.roomIds = roomIdsList;
                        this.localSelectUserBean.roomNames = roomNamesList;
                        this.localSelectUserBean.placeIds = placeIdsList;
                        this.localSelectUserBean.placeNames = placeNamesList;
                        // The label counts rooms plus places together as "户". For example, 3 rooms
                        // and 2 places shows "已选择5户", and an empty selection shows the prompt text
                        // instead.
                        int count = roomIdsList.size() + placeIdsList.size();
                        if (count == 0) {
                            tv_user.setText("请选择发布范围");
                        } else {
                            tv_user.setText("已选择" + count + "户");
                        }
                    } else {
                        // Employee ids are restored the same way; only String elements survive.
                        JSONArray employIdArray = (JSONArray) JSONObject.parse(cacheNoticeDetailBean.data.employeeIds);
                        List<String> employIdList = new ArrayList<>();
                        if (employIdArray != null && employIdArray.size() > 0) {
                            for (int i = 0; i < employIdArray.size(); i++) {
                                if (employIdArray.get(i) instanceof String) {
                                    employIdList.add((String) employIdArray.get(i));
                                }
                            }
                        }

                        JSONArray employNameArray = (JSONArray) JSONObject.parse(cacheNoticeDetailBean.data.employeeNames);
                        List<SelectEmployBean> employNameList = new ArrayList<>();
                        if (employNameArray != null && employNameArray.size() > 0) {
                            for (int i = 0; i < employNameArray.size(); i++) {
                                // Each name entry may be stored as an embedded JSON object,
                                // converted with fastjson, or as a JSON string, decoded with Gson;
                                // entries of any other type are dropped.
                                if (employNameArray.get(i) instanceof JSONObject) {
                                    SelectEmployBean bean = JSONObject.toJavaObject((JSONObject) employNameArray.get(i), SelectEmployBean.class);
                                    employNameList.add(bean);
                                } else {
                                    if (employNameArray.get(i) instanceof String) {
                                        SelectEmployBean bean = new Gson().fromJson((String) employNameArray.get(i), SelectEmployBean.class);
                                        employNameList.add(bean);
                                    }
                                }
                            }
                        }

                        // Department ids are restored into deptList, which operation later sends
                        // as "deptIds".
                        JSONArray deptIdArray = (JSONArray) JSONObject.parse(cacheNoticeDetailBean.data.deptIds);
                        List<String> deptIdList = new ArrayList<>();
                        if (deptIdArray != null && deptIdArray.size() > 0) {
                            for (int i = 0; i < deptIdArray.size(); i++) {
                                if (deptIdArray.get(i) instanceof String) {
                                    deptIdList.add((String) deptIdArray.get(i));
                                }
                            }
                        }

                        mLocalSelectEmployBean.employIds = employIdList;
                        mLocalSelectEmployBean.employNames = employNameList;
                        mLocalSelectEmployBean.deptList = deptIdList;

                        // The employee label counts ids only, for example "已选择4人" for four ids.
                        if (employIdList.size() == 0) {
                            tv_employees.setText("请选择员工");
                        } else {
                            tv_employees.setText("已选择" + employIdList.size() + "人");
                        }
                    }
                }
            } else {
                getDefaultImage();
            }
        }
    }

    /**
     * One handler covers every clickable view; ButterKnife binds these ids to it.
     */
    @OnClick({R.id.rlBack, R.id.rl_user, R.id.rl_employees, R.id.rl_image, R.id.tv_release, R.id.iv_top, R.id.tv_save, R.id.right_btn,R.id.tv_time_release})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack://返回
                finish();
                break;

            case R.id.rl_user:

                // Opens the room/place picker seeded with the current selection; its answer comes
                // back in onActivityResult under request code 99.
                Intent intent = new Intent(EstateNoticeReleaseStep2Activity.this, EstateNoticeSelectSendTypeActivity.class);
                intent.putExtra("SelectUser", new Gson().toJson(localSelectUserBean));
                startActivityForResult(intent, 99);
                break;
            case R.id.rl_employees:

                // Opens the employee picker seeded with mLocalSelectEmployBean; its answer comes
                // back under request code 98.
                Intent intent2 = new Intent(EstateNoticeReleaseStep2Activity.this, InternalNoticeSelectEmployeesStep1Activity.class);
                intent2.putExtra("SelectEmploy", new Gson().toJson(mLocalSelectEmployBean));
                startActivityForResult(intent2, 98);
                break;
            case R.id.rl_image://选择图片
                // Below Android 11 (API 30), or when all-files access is already granted, the
                // picker goes through CommonUtil.permissionBefore with code "4". Otherwise
                // RequestPermission.request is called and the gallery does not open.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R //30
                        || Environment.isExternalStorageManager()) {
                    // permissionBefore calls either apply or ok. apply requests the storage and
                    // camera permissions and opens the gallery only when all of them are granted;
                    // ok opens it directly.
                    CommonUtil.permissionBefore(this, "4", new CommonUtil.PermissionApply() {

                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(
                                    Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                            CommonUtil.dissmissDialog();
                                            selectImage();
                                        }

                                        @Override
                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                            CommonUtil.refusePermission(EstateNoticeReleaseStep2Activity.this, refusedPermissions, "4");
                                        }
                                    });

                        }

                        // This path opens the gallery without a further permission request.
                        @Override
                        public void ok() {
                            selectImage();
                        }
                    });
                } else {
                    RequestPermission.request(this);
                }
                break;
            case R.id.tv_save://保存

                operation("save");
                break;
            case R.id.iv_top://置顶
                // The icon is switched before isTop flips, so it shows the new state. The cached
                // topFlag then becomes "1" for pinned or "2" for not pinned, matching what
                // operation sends.
                if (isTop) {
                    iv_top.setImageResource(R.mipmap.phone_no);
                } else {
                    iv_top.setImageResource(R.mipmap.phone_yes);
                }
                isTop = !isTop;
                if (isTop) {
                    cacheNoticeDetailBean.data.topFlag = "1";
                } else {
                    cacheNoticeDetailBean.data.topFlag = "2";
                }
                break;
            case R.id.right_btn://预览
                // Before the preview opens, the current lists are written into the cached draft as
                // JSON strings, so the preview screen receives the same "detail" format this
                // screen accepts.
                Gson gson = new Gson();
                Intent intent3 = new Intent(EstateNoticeReleaseStep2Activity.this, CommonNoticeDetailTempActivity.class);
                cacheNoticeDetailBean.data.roomIds = gson.toJson(roomIds);
                // roomTemIds and placeTemIds carry the raw lists next to their JSON-string forms.
                cacheNoticeDetailBean.data.roomTemIds = roomIds;
                cacheNoticeDetailBean.data.roomNames = gson.toJson(roomNames);
                cacheNoticeDetailBean.data.placeIds = gson.toJson(placeIds);
                cacheNoticeDetailBean.data.placeTemIds = placeIds;
                cacheNoticeDetailBean.data.placeNames = gson.toJson(placeNames);
                cacheNoticeDetailBean.data.employeeIds =  gson.toJson(mLocalSelectEmployBean.employIds);
                cacheNoticeDetailBean.data.employeeNames = gson.toJson(mLocalSelectEmployBean.employNames);
                cacheNoticeDetailBean.data.deptIds =  gson.toJson(mLocalSelectEmployBean.deptList);
                // The send-list entry from the employee picker goes along so the preview can use
                // it.
                cacheNoticeDetailBean.data.sendList = sendListBeans;
                intent3.putExtra("noticeType", noticeType);
                // noticeType, detail and operationName are the same three extras this screen reads
                // in initLoad.
                intent3.putExtra("detail", new Gson().toJson(cacheNoticeDetailBean));
                intent3.putExtra("operationName", operationName);
                startActivity(intent3);
                break;
            case R.id.tv_release://发布
                // An immediate release needs a non-empty audience: for type "1", at least one room
                // or one place; for any other type, at least one employee id. If that check fails,
                // a toast is shown and no dialog opens.
                if (noticeType.equals("1")) {
                    if ((roomIds == null || roomIds.size() == 0) && (placeIds == null || placeIds.size() == 0)) {
                        ToastUtils.show(context, "请选择发布范围");
                        return;
                    }
                } else {
                    if (mLocalSelectEmployBean.employIds == null || mLocalSelectEmployBean.employIds.size() == 0) {
                        ToastUtils.show(context, "请选择发布范围");
                        return;
                    }
                }
                showTDialog();
                break;
            // A scheduled release applies the same audience check before the time picker opens.
            case R.id.tv_time_release:
                if (noticeType.equals("1")) {
                    if ((roomIds == null || roomIds.size() == 0) && (placeIds == null || placeIds.size() == 0)) {
                        ToastUtils.show(context, "请选择发布范围");
                        return;
                    }
                } else {
                    if (mLocalSelectEmployBean.employIds == null || mLocalSelectEmployBean.employIds.size() == 0) {
                        ToastUtils.show(context, "请选择发布范围");
                        return;
                    }
                }
                // The time picker is given the draft's stored timingTime when there is one.
                // Otherwise it gets "now plus one hour" as "yyyy-MM-dd HH:mm:ss".
                if(cacheNoticeDetailBean.data.timingTime != null && !cacheNoticeDetailBean.data.timingTime.isEmpty()){
                    showSelectDate(cacheNoticeDetailBean.data.timingTime);   
                }else{
                    Calendar calendar = Calendar.getInstance();
                    // Calendar is lenient, so setting the hour to 24 rolls over to 00 the next
                    // day. For example, 23:40 becomes 00:40 on the following date.
                    calendar.set(Calendar.HOUR_OF_DAY,calendar.get(Calendar.HOUR_OF_DAY)+1);
                    showSelectDate(calToStr(calendar));
                }
                break;
        }
    }

    /**
     * Held as a field so the button listeners inside the dialog can dismiss the dialog that
     * contains them.
     */
    TDialog tDialog;

    /**
     * Confirmation dialog for an immediate release. Touching outside does not close it, so the
     * user must press one of the two buttons.
     */
    private void showTDialog() {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)  //dialog的阴暗度
                .setScreenWidthAspect(this, 0.8f) //dialog 的显示的大小  这里是总宽度的百分比
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // Only the type "1" notice gets the extra line saying users can see it
                        // once it is published.
                        if (noticeType.equals("1")) {
                            viewHolder.setText(R.id.tvMsg, "确认发布？\n发布成功后用户端即可查看");
                        } else {
                            viewHolder.setText(R.id.tvMsg, "确认发布？");
                        }

                        viewHolder.setText(R.id.btnCancel, "取消");
                        viewHolder.setText(R.id.btnOk, "确定");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        //同意
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // "release" falls to the final branch in operation, which picks
                                // releaseNotice, or updateReleaseNotice when editing.
                                operation("release");
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Opens the gallery for a single image, without a camera button. The image is cropped to a
     * 113:84 frame that can be adjusted freely, and compressed unless it is under 100 KB. The
     * result comes back under PictureConfig.CHOOSE_REQUEST.
     */
    private void selectImage() {
        PictureSelector.create(EstateNoticeReleaseStep2Activity.this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .minVideoSelectNum(0)
                .maxVideoSelectNum(1)
                .isWebp(false)
                .isEnableCrop(true)// 是否裁剪 对单图有效
                .withAspectRatio(113, 84)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .setCropDimmedColor(R.color.color_999999)
                .showCropFrame(true)
                .freeStyleCropEnabled(true)
                .isOriginalImageControl(true)//是否显示原图按钮(true or false)
                .previewImage(true)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .compress(true)// 是否压缩
                .isZoomAnim(true)
                .compress(true)
                .synOrAsy(true)
                .previewVideo(true)
                .isWithVideoImage(true)
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Handles three request codes: the gallery result, 98 for employees and 99 for rooms and
     * places. Any other code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result intent changes nothing.
        if (data == null) return;
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST://图片选择
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // deleteWebp filters the picked list, and an empty result produces the
                // wrong-format toast instead of an upload.
                List<LocalMedia> mchoicePic = CommonUtil.deleteWebp(selectList);
                if (mchoicePic.size() > 0) {
                    //上传到服务器
                    List<String> dataList = new ArrayList<>();
                    for (int i = 0; i < mchoicePic.size(); i++) {
                        // The cropped file is uploaded when cropping produced one; otherwise the
                        // original file path is used.
                        if (mchoicePic.get(i).getCutPath() == null || mchoicePic.get(i).getCutPath().isEmpty()) {
                            dataList.add(mchoicePic.get(i).getRealPath());
                        } else {
                            dataList.add(mchoicePic.get(i).getCutPath());
                        }
                    }
                    upLoading(dataList);
                } else {
                    ToastUtils.show(context, "请选择正确格式的图片");
                }
                break;
            // The employee result is stored only when "dataString" is present. The cached draft
            // fields are rewritten in every case, so they always match mLocalSelectEmployBean.
            case 98://员工选择
                String dataString = data.getStringExtra("dataString");
                if (dataString != null && !dataString.isEmpty()) {
                    // The picker's bean replaces the current one entirely, so the next launch of
                    // the employee picker sends this new selection.
                    mLocalSelectEmployBean = new Gson().fromJson(dataString, LocalSelectEmployBean.class);
                    if (mLocalSelectEmployBean.employIds.size() == 0) {
                        tv_employees.setText("请选择员工");
                    } else {
                        tv_employees.setText("已选择" + mLocalSelectEmployBean.employIds.size() + "人");
                    }
                }

                String temDta = data.getStringExtra("temDta");
                if (temDta != null && !temDta.isEmpty()) {
                    NoticeDetailBean.DataBean.SendListBean listBean = new Gson().fromJson(temDta, NoticeDetailBean.DataBean.SendListBean.class);
                    // A new send-list entry replaces the old one, so the list never holds more
                    // than one entry.
                    sendListBeans.clear();
                    sendListBeans.add(listBean);
                }
                cacheNoticeDetailBean.data.employeeIds = new Gson().toJson(mLocalSelectEmployBean.employIds);
                cacheNoticeDetailBean.data.employeeNames = new Gson().toJson(mLocalSelectEmployBean.employNames);
                cacheNoticeDetailBean.data.deptIds = new Gson().toJson(mLocalSelectEmployBean.deptList);
                cacheNoticeDetailBean.data.sendList = sendListBeans;
                break;
            // The room/place result rebuilds all four lists from the selected leaves of two trees:
            // building, then unit, then room; and section, then area, then place.
            case 99:
                String userDataString = data.getStringExtra("dataString");
                if (userDataString != null && !userDataString.isEmpty()) {
                    // The returned tree is kept so the selection flags stay available.
                    localSelectSendBean = new Gson().fromJson(userDataString, LocalSelectSendBean.class);
                    // The lists are cleared in place rather than replaced, so localSelectUserBean,
                    // which shares them, is emptied as well before they are refilled.
                    roomNames.clear();
                    roomIds.clear();
                    placeIds.clear();
                    placeNames.clear();
                    //楼栋
                    for (EstateNoticeRoomBean.DataBean sectionBuildingBean : localSelectSendBean.roomList) {
                        //单元
                        for (EstateNoticeRoomBean.DataBean.ChildBean roomUnitBean : sectionBuildingBean.children) {
                            //户室
                            for (EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean roomBean : roomUnitBean.children) {
                                // Only rooms marked isSelect are collected, and their names and
                                // ids are added as a pair to keep the two lists in the same order.
                                if (roomBean.isSelect) {
                                    roomNames.add(roomBean.name);
                                    roomIds.add(roomBean.id);
                                }
                            }
                        }
                    }

                    // Places are collected the same way as rooms, from selected leaves only.
                    for (EstateNoticePlaceBean.DataBean sectionPlaceBean : localSelectSendBean.placeList) {
                        //区域
                        for (EstateNoticePlaceBean.DataBean.AreaBean areaBean : sectionPlaceBean.areaList) {
                            //场所
                            for (EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean placeBean : areaBean.placeList) {
                                if (placeBean.isSelect) {
                                    placeNames.add(placeBean.name);
                                    placeIds.add(placeBean.id);
                                }
                            }
                        }
                    }
                    localSelectUserBean.roomIds = roomIds;
                    localSelectUserBean.roomNames = roomNames;
                    localSelectUserBean.placeIds = placeIds;
                    localSelectUserBean.placeNames = placeNames;
                    // For example, 2 selected rooms and 1 selected place shows "已选择3户".
                    int asize = roomNames.size() + placeNames.size();
                    if (asize == 0) {
                        tv_user.setText("请选择发布范围");
                    } else {
                        tv_user.setText("已选择" + asize + "户");
                    }
                    // The cached draft gets the same selection as JSON strings for the preview and
                    // for the broadcast sent in onDestroy.
                    cacheNoticeDetailBean.data.roomIds = new Gson().toJson(roomIds);
                    cacheNoticeDetailBean.data.roomNames = new Gson().toJson(roomNames);
                    cacheNoticeDetailBean.data.placeIds = new Gson().toJson(placeIds);
                    cacheNoticeDetailBean.data.placeNames = new Gson().toJson(placeNames);
                }

                break;
        }
    }

    /**
     * Uploads the chosen files as one multipart request while a progress dialog is shown. The
     * dialog is closed on both the success path and the failure path.
     */
    private void upLoading(List<String> path) {
        showDialog();
        List<File> fileUpload = new ArrayList<>();
        //申明列表存放所有File对象
        for (int i = 0; i < path.size(); i++) {
            fileUpload.add(new File(path.get(i)));
        }
        //调用上传接口上传图片
        RetrofitManager.postStreamList(Constant.NEWFILEUPLOAD, fileUpload, UploadResultBean.class, new RetrofitManager.AbstractResultHandler<UploadResultBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(UploadResultBean response) {
                dissDialog();
                // On success every returned URL is applied in turn, so with several results the
                // last one ends up in defaultUrl, in the cached picture and in the image view.
                if (response.code == 1) {
                    for (int i = 0; i < response.data.size(); i++) {
                        defaultUrl = response.data.get(i).url;
                        cacheNoticeDetailBean.data.picture = defaultUrl;
                        Glide.with(context)
                                .load(response.data.get(i).url)
                                .into(iv_image);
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
     * Builds and sends the notice for type "save", "time" or any other value, which means release.
     * A fast double click is ignored. The endpoint depends on both the type and whether the draft
     * is being edited.
     */
    private void operation(String type) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The company id comes from SharedPreferences and defaults to an empty string when none
        // has been stored.
        String companyId = (String) SpUtils.get(context, "companyId", "");
        String service;
        // When editing, the draft id and its oldState are sent along with one of the update
        // services; a new notice uses the save or release services.
        if (operationName != null) {
            if (operationName.equals("编辑")) {
                params.put("id", cacheNoticeDetailBean.data.id);
                if (type.equals("save")) {
                    service = CommonService.updateNotice;
                } else if(type.equals("time")){
                    service = CommonService.updateTimeNotice;
                }else{
                    service = CommonService.updateReleaseNotice;
                }
                params.put("oldState", cacheNoticeDetailBean.data.state);
            } else {
                if (type.equals("save")) {
                    service = CommonService.saveNotice;
                } else if(type.equals("time")){
                    service = CommonService.saveTimeNotice;
                }else{
                    service = CommonService.releaseNotice;
                }
            }
        } else {
            if (type.equals("save")) {
                service = CommonService.saveNotice;
            } else if(type.equals("time")){
                service = CommonService.saveTimeNotice;
            }else {
                service = CommonService.releaseNotice;
            }
        }

        params.put("companyId", companyId);
        // defaultUrl is sent rather than the cached picture, although uploads and default fetches
        // set both.
        params.put("picture", defaultUrl);
        params.put("pictureContents", cacheNoticeDetailBean.data.pictureContents);
        params.put("subtitle", cacheNoticeDetailBean.data.subtitle);
        params.put("title", cacheNoticeDetailBean.data.title);

        // timingTime is sent whenever a time has been confirmed in the picker. That value stays in
        // the field, so it is also sent with any later save or release from this screen.
        if(!select_time.isEmpty()){
            params.put("timingTime",select_time);
        }
        
        // Pin state is sent as "1" for pinned and "2" for not pinned.
        if (isTop) {
            params.put("topFlag", "1");
        } else {
            params.put("topFlag", "2");
        }
        // For type "1", room and place lists are sent only when they are non-empty. Other types
        // always send the employee ids, names and department ids, even when they are empty.
        if (noticeType.equals("1")) {
            if (roomIds.size() > 0) {
                params.put("roomIds", roomIds);
                params.put("roomNames", roomNames);
            }
            if (placeIds.size() > 0) {
                params.put("placeIds", placeIds);
                params.put("placeNames", placeNames);
            }
        } else {
            params.put("employeeIds", mLocalSelectEmployBean.employIds);
            params.put("employeeNames", mLocalSelectEmployBean.employNames);
            params.put("deptIds", mLocalSelectEmployBean.deptList);
        }
        // The notice type itself is always sent as "type".
        params.put("type", noticeType);
        showDialog();
        RetrofitManager.sendPostRequestJson(service, params, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(AddFeedbackSuccessBean response) {
                dissDialog();
                // A response code of 1 means success. The message depends on the action: "已保存到草稿"
                // after a save, "发布成功" otherwise. The matching notice list screen is then started.
                if (1 == response.code) {
                    if (type.equals("save")) {
                        ToastUtils.show(context, "已保存到草稿");
                    } else {
                        ToastUtils.show(context, "发布成功");
                    }
                    // The EventBus message names which notice list was affected: estate notices
                    // for type "1", internal notices otherwise.
                    if (noticeType.equals("1")) {
                        EventBus.getDefault().post(new MessageEvent("新增小区公告成功", ""));
                        startActivity(new Intent(EstateNoticeReleaseStep2Activity.this, EstateNoticeActivity.class));
                    } else {
                        EventBus.getDefault().post(new MessageEvent("新增内部公告成功", ""));
                        startActivity(new Intent(EstateNoticeReleaseStep2Activity.this, InternalNoticeActivity.class));
                    }
                } else {
                    if (noticeType.equals("1")) {
                        EventBus.getDefault().post(new MessageEvent("新增小区公告成功", ""));
                    } else {
                        EventBus.getDefault().post(new MessageEvent("新增内部公告成功", ""));
                    }
                    ToastUtils.show(context, response.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Fetches the server's default cover URL and shows it. Nothing happens when the response code
     * is not 1 or the request fails.
     */
    private void getDefaultImage() {
        RetrofitManager.sendGetRequest(CommonService.getDefaultUrl, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(AddFeedbackSuccessBean response) {
                if (response.code == 1) {
                    // The default URL arrives in the response's data field.
                    defaultUrl = response.data;
                    // The fetched default becomes the cached picture too when a cached detail
                    // exists, so preview and the closing cache carry it.
                    if (cacheNoticeDetailBean != null && cacheNoticeDetailBean.data != null) {
                        cacheNoticeDetailBean.data.picture = defaultUrl;
                    }
                    Glide.with(context)
                            .load(defaultUrl)
                            .into(iv_image);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * When the screen is destroyed, the current draft, which may be null, is posted as JSON under
     * the "cacheNotice" key so subscribers can pick up the edits.
     */
    @Override
    protected void onDestroy() {
        Gson gson = new Gson();
        EventBus.getDefault().post(new MessageEvent("cacheNotice", gson.toJson(cacheNoticeDetailBean)));
        super.onDestroy();
    }

    /**
     * Kept as a field so the cancel and confirm listeners inside the custom layout can dismiss the
     * picker.
     */
    private TimePickerView pvCustomTime;

    /**
     * Chosen release time in "yyyy-MM-dd HH:mm:ss"; empty until a future time is confirmed in the
     * picker.
     */
    private String select_time = "";

    /**
     * Shows a year-to-minute picker limited to the range from now to 100 years ahead. The header
     * text starts from defaultTime, while the wheels start at one hour from now. The confirm
     * button turns the header text into select_time and, if that time is in the future, sends the
     * "time" request.
     */
    private void showSelectDate(String defaultTime) {

        Calendar minCalendar = Calendar.getInstance();//从现在开始
        Calendar maxCalendar = Calendar.getInstance();
        // The current time is formatted as comma-separated fields to build the range bounds to the
        // minute, without seconds.
        String nowTime = getDateAndTime(new Date());
        String[] nowTimes = nowTime.split(",");
        // Calendar months are zero-based, hence the minus 1. For example, the month field "07"
        // becomes index 6.
        minCalendar.set(Integer.parseInt(nowTimes[0]), Integer.parseInt(nowTimes[1]) - 1, Integer.parseInt(nowTimes[2]), Integer.parseInt(nowTimes[3]), Integer.parseInt(nowTimes[4]));
        // The upper bound is the same instant 100 years later.
        maxCalendar.set(Integer.parseInt(nowTimes[0]) + 100, Integer.parseInt(nowTimes[1]) - 1, Integer.parseInt(nowTimes[2]), Integer.parseInt(nowTimes[3]), Integer.parseInt(nowTimes[4]));

        //默认设置为一小时后
        Calendar calendar = Calendar.getInstance();
        // This value is what the wheels show first through setDate, independent of defaultTime.
        calendar.set(Calendar.HOUR_OF_DAY,calendar.get(Calendar.HOUR_OF_DAY)+1);

        // todayDate is compared with dates in "yyyy-MM-dd" form to decide whether the header shows
        // only the time or the date plus the time.
        String todayDate = getDate(new Date());
        // defaultTime has to be in "yyyy-MM-dd HH:mm:ss" form to parse here.
        String beforeDateTime = getDate(strToDate(defaultTime));
        
        // The select callback is empty; the confirm button in the custom layout is what commits a
        // choice.
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // For each wheel change, today's dates show "HH:mm" and the today marker.
                        // Other dates show "yyyy-MM-dd HH:mm" without the marker, and isToday
                        // records which form is in use.
                        String clickDate = getDate(date);
                        if(todayDate.equals(clickDate)){
                            isToday = true;
                            tv_today.setVisibility(View.VISIBLE);
                            tv_time.setText(getTime(date));
                        }else{
                            isToday = false;
                            tv_today.setVisibility(View.GONE);
                            tv_time.setText(getDate(date) + " " + getTime(date));
                        }
                        
                    }
                })
                .setLayoutRes(R.layout.pickerview_notice_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        tv_today = v.findViewById(R.id.tv_today);
                        tv_time = v.findViewById(R.id.tv_time);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                        
                        // The first header text follows defaultTime in the same two forms.
                        if(todayDate.equals(beforeDateTime)){
                            isToday = true;
                            tv_today.setVisibility(View.VISIBLE);
                            tv_time.setText(getTime(strToDate(defaultTime)));
                        }else{
                            isToday = false;
                            tv_today.setVisibility(View.GONE);
                            tv_time.setText(getDate(strToDate(defaultTime)) + " " + getTime(strToDate(defaultTime)));
                        }


                        // When isShowNav is set, the ll_height spacer takes navHeight as its
                        // height; otherwise it is hidden.
                        LinearLayout llHeight = v.findViewById(R.id.ll_height);
                        if (isShowNav) {
                            llHeight.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llHeight.getLayoutParams();
                            params.height = navHeight;
                        } else {
                            llHeight.setVisibility(View.GONE);
                        }

                        tvCancel.setOnClickListener(v1 -> {
                            pvCustomTime.dismiss();
                        });
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Date currentDate = new Date();
                                // The header text is turned into a full timestamp. For the today
                                // form, today's date is put in front, for example "14:30" becomes
                                // "yyyy-MM-dd 14:30:00". The other form only needs ":00" added.
                                if(isToday){
                                    select_time = getDate(new Date()) + " " + tv_time.getText().toString() + ":00";
                                }else{
                                    select_time = tv_time.getText().toString() + ":00";  
                                }
                                Date afterDate = strToDate(select_time);
                                // A time earlier than the moment of confirmation shows a toast and
                                // keeps the picker open. A time that is equal or later sends the
                                // request and closes the picker.
                                if(currentDate.after(afterDate)){
                                    ToastUtils.show(context,"请选择未来时间");
                                }else{
                                    operation("time");
                                    pvCustomTime.dismiss();
                                }
                            }
                        });
                    }
                }).setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年","月","日","时","分","秒")
                .isCenterLabel(true)
                .setDividerColor(0)
                .setDate(calendar)
                .setRangDate(minCalendar, maxCalendar) //起始日期
                .build();
        // Only year, month, day, hour and minute wheels are shown; the seconds column is turned
        // off by the boolean array.
        pvCustomTime.show();
    }

    /**
     * Set by the header-update code to record whether tv_time holds the time only or the date plus
     * the time; the confirm handler reads it.
     */
    private boolean isToday = false;
    private TextView tv_today;
    private TextView tv_time;

    
    //时间转化
    private String getTime(Date date) {
        // 24-hour "HH:mm", the format the confirm handler expects for today's dates.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    //时间转化
    private String getDate(Date date) {
        // Date only, used both for the today comparison and as the prefix of the header text.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
    
    //时间转化
    private String getDateAndTime(Date date) {
        // Comma-separated fields that showSelectDate splits into year, month, day, hour and
        // minute.
        SimpleDateFormat format = new SimpleDateFormat("yyyy,MM,dd,HH,mm");
        return format.format(date);
    }

    //字符转时间
    @SuppressLint("SimpleDateFormat")
    private Date strToDate(String str) {
        // Returns null when the text does not match "yyyy-MM-dd HH:mm:ss"; the parse error is
        // printed and not rethrown.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    //时间转字符
    private String dateToStr(Date date) {
        // Same pattern as strToDate, so its output can be parsed back by it.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return format.format(date);
    }
    
    /**
     * Formats a Calendar in the pattern strToDate reads, so the default time passed into
     * showSelectDate can be parsed there.
     */
    private String calToStr(Calendar calendar){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(calendar.getTime());
    }
    
}
