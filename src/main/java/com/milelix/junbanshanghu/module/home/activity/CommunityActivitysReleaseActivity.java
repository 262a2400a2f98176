/*
 * Collects the form and checks it when tvFinish is tapped. submit then shows the progress dialog,
 * uploads the optional cover through postStreamList, and passes the returned url to create, or ""
 * when there is no cover. create posts the form as JSON. imagePath is the only state shared
 * between the picker callback and submit. Every branch after showDialog ends in dissDialog: on
 * success, on a bad upload result and on a failed request.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.conversation.util.GlideEngine;
import com.milelix.junbanshanghu.module.group.bean.UploadResultBean;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/*
 * 新增社区活动
 * */
/**
 * New community activity: name, start and end time, place, cover picture and text. It is saved as
 * a draft (community/activity/create) and shows up in the unpublished list.
 */
public class CommunityActivitysReleaseActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvFinish)
    TextView tvFinish;

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_activitys_release;
    }

    @Override
    public void initView() {
        title.setText("新增活动");
    }

    @Override
    public void initLoad() {

    }

    /**
     * Creates a new formatter on each call. The fixed pattern keeps every shown time the same
     * width, which the ordering check in onClick needs.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * Writes the picked time straight into the given view, so the view's text is the only place
     * the start and end times are kept.
     */
    private void selectTime(final TextView target) {
        new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                target.setText(getTime(date));
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).setCancelText("取消")
                .setSubmitText("确定").setLabel("年", "月", "日", "时", "分", "秒").build().show();
    }

    @OnClick({R.id.rlBack, R.id.tvStartTime, R.id.tvEndTime, R.id.iv_cover, R.id.tvFinish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvStartTime:
                hideSoftKeyboard();
                selectTime(tvStartTime);
                break;
            case R.id.tvEndTime:
                hideSoftKeyboard();
                selectTime(tvEndTime);
                break;
            case R.id.iv_cover:
                selectImage();
                break;
            case R.id.tvFinish:
                // isDoubleClick comes from BaseActivity; when it returns true, the tap is dropped
                // before any check runs.
                if (isDoubleClick()) {
                    return;
                }
                // Checks run in screen order and stop at the first failure, so only one toast is
                // shown.
                if (etName.getText().toString().trim().isEmpty()) {
                    ToastUtils.show(context, "请输入活动名称");
                    return;
                }
                String start = tvStartTime.getText().toString();
                String end = tvEndTime.getText().toString();
                // Empty text means the picker was never confirmed for that field.
                if (start.isEmpty() || end.isEmpty()) {
                    ToastUtils.show(context, "请选择活动时间");
                    return;
                }
                // Both times use the same fixed-width format, so text order is time order.
                if (start.compareTo(end) > 0) {
                    ToastUtils.show(context, "结束时间不能早于开始时间");
                    return;
                }
                if (etAddress.getText().toString().trim().isEmpty()) {
                    ToastUtils.show(context, "请输入活动地点");
                    return;
                }
                if (etContent.getText().toString().trim().isEmpty()) {
                    ToastUtils.show(context, "请输入活动内容");
                    return;
                }
                submit();
                break;
        }
    }

    /**
     * Values are read from the views when create runs, which is after any upload has finished.
     */
    private Map<String, Object> params(String image) {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", SpUtils.getString(context, "companyId", ""));
        params.put("name", etName.getText().toString().trim());
        params.put("startTime", tvStartTime.getText().toString());
        params.put("endTime", tvEndTime.getText().toString());
        params.put("address", etAddress.getText().toString().trim());
        params.put("content", etContent.getText().toString().trim());
        // "" when no cover was picked.
        params.put("image", image);
        return params;
    }

    /**
     * Local path of the picked cover picture, "" while none is picked.
     */
    private String imagePath = "";

    private void selectImage() {
        // Allows one picture, with the camera offered and compression on; the result comes back to
        // onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, and a null data leaves the previously picked picture in
        // place.
        if (data != null && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result != null && result.size() > 0) {
                LocalMedia media = result.get(0);
                // Prefers the compressed file, then the Android Q copy path, then the original
                // path; picking again replaces the earlier choice.
                if (media.getCompressPath() != null && !media.getCompressPath().isEmpty()) {
                    imagePath = media.getCompressPath();
                } else if (media.getAndroidQToPath() != null && !media.getAndroidQToPath().isEmpty()) {
                    imagePath = media.getAndroidQToPath();
                } else {
                    imagePath = media.getPath();
                }
                // The preview loads from the same local path that submit uploads.
                Glide.with(context).load(imagePath).into(ivCover);
            }
        }
    }

    /**
     * Uploads the picked picture first, when there is one, then creates the entry with its address.
     */
    private void submit() {
        // The dialog opens before either branch, and each branch below is responsible for closing
        // it.
        showDialog();
        if (imagePath.isEmpty()) {
            create("");
            return;
        }
        List<File> files = new ArrayList<>();
        files.add(new File(imagePath));
        RetrofitManager.postStreamList(Constant.NEWFILEUPLOAD, files, UploadResultBean.class, new RetrofitManager.AbstractResultHandler<UploadResultBean>(context) {
            @Override
            public void onResult(UploadResultBean resultBean) {
                // Only the first returned url is used. A code other than 1, or an empty list,
                // counts as a failed upload, and nothing is created.
                if (resultBean.code == 1 && resultBean.data != null && resultBean.data.size() > 0) {
                    create(resultBean.data.get(0).url);
                } else {
                    dissDialog();
                    ToastUtils.show(context, "图片上传失败");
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

    private void create(String image) {
        Map<String, Object> params = params(image);
        RetrofitManager.sendPostRequestJson(Constant.ACTIVITYCREATE, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult result) {
                dissDialog();
                // The server message is shown on failure too, and the form stays filled so it can
                // be sent again.
                ToastUtils.show(context, result.getMsg());
                if (result.getCode() == 1) {
                    // The new entry is a draft, so the unpublished list reloads on this event.
                    EventBus.getDefault().post(new MessageEvent("社区活动新增", ""));
                    finish();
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
}
