/*
 * Builds a policy draft and sends it in two steps. onClick checks the title and text, then submit
 * opens the progress dialog and, when a picture was picked, uploads it first; create then posts
 * the JSON built by params. policyType, set by selectType, and imagePath, set in onActivityResult
 * from the picker, are read only when the request is built. Every exit path of the upload and
 * create callbacks closes the dialog opened in submit.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/*
 * 新增社区政策
 * */
/**
 * New community policy: title, category (1 政策导读, 2 返乡政策), optional picture and text. It is
 * saved as a draft (community/policy/create) and shows up in the unpublished list.
 */
public class CommunityPolicyReleaseActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.tvType1)
    TextView tvType1;
    @BindView(R.id.tvType2)
    TextView tvType2;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvFinish)
    TextView tvFinish;

    /**
     * 1 政策导读, 2 返乡政策; as the detail screen reads policyType.
     */
    private int policyType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_policy_release;
    }

    @Override
    public void initView() {
        title.setText("新增政策");
        tvType1.setText("政策导读");
        tvType2.setText("返乡政策");
    }

    @Override
    public void initLoad() {
        selectType(1);
    }

    /**
     * Keeps policyType and the tab look in step. Calling it from initLoad makes the default of 1
     * visible as well. Any value other than 1 styles tab two, so selectType(2) gives tvType2 white
     * text on bg_jianbian_7489fe_4 and tvType1 color_0024e1 text on bg_color_shape_4b4bcd_4dp.
     */
    private void selectType(int type) {
        policyType = type;
        if (type == 1) {
            tvType1.setTextColor(getResources().getColor(R.color.white));
            tvType2.setTextColor(getResources().getColor(R.color.color_0024e1));
            tvType1.setBackgroundResource(R.drawable.bg_jianbian_7489fe_4);
            tvType2.setBackgroundResource(R.drawable.bg_color_shape_4b4bcd_4dp);
        } else {
            tvType2.setTextColor(getResources().getColor(R.color.white));
            tvType1.setTextColor(getResources().getColor(R.color.color_0024e1));
            tvType2.setBackgroundResource(R.drawable.bg_jianbian_7489fe_4);
            tvType1.setBackgroundResource(R.drawable.bg_color_shape_4b4bcd_4dp);
        }
    }

    @OnClick({R.id.rlBack, R.id.tvType1, R.id.tvType2, R.id.iv_cover, R.id.tvFinish})
    public void onClick(View view) {
        // Type taps just call selectType, so the last tap wins. If neither tab is tapped,
        // policyType stays at 1.
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvType1:
                selectType(1);
                break;
            case R.id.tvType2:
                selectType(2);
                break;
            case R.id.iv_cover:
                selectImage();
                break;
            case R.id.tvFinish:
                // A tap that isDoubleClick flags is dropped before any input check, so it shows no
                // toast and sends nothing.
                if (isDoubleClick()) {
                    return;
                }
                // Both checks trim, so whitespace-only input counts as empty. The title is checked
                // first, so with both fields empty only the title message shows.
                if (etTitle.getText().toString().trim().isEmpty()) {
                    ToastUtils.show(context, "请输入政策标题");
                    return;
                }
                if (etContent.getText().toString().trim().isEmpty()) {
                    ToastUtils.show(context, "请输入政策内容");
                    return;
                }
                submit();
                break;
        }
    }

    /**
     * The body goes as pictureContents blocks, as the detail screen reads them: the text, then the
     * picture when there is one.
     */
    private Map<String, Object> params(String image) {
        // companyId is read from SpUtils with an empty-string default when nothing is stored under
        // that key.
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", SpUtils.getString(context, "companyId", ""));
        params.put("title", etTitle.getText().toString().trim());
        params.put("policyType", policyType);
        // Example: text "abc" plus an uploaded url u gives [{type: text, content: abc}, {type:
        // img, content: u}]. With no picture only the text block is sent.
        List<Map<String, String>> contents = new ArrayList<>();
        Map<String, String> text = new HashMap<>();
        text.put("type", "text");
        text.put("content", etContent.getText().toString().trim());
        contents.add(text);
        // submit passes "" when no picture is picked, and that empty check is what keeps the img
        // block out.
        if (!image.isEmpty()) {
            Map<String, String> img = new HashMap<>();
            img.put("type", "img");
            img.put("content", image);
            contents.add(img);
        }
        params.put("pictureContents", contents);
        return params;
    }

    /**
     * Local path of the picked cover picture, "" while none is picked.
     */
    private String imagePath = "";

    private void selectImage() {
        // Opens the gallery for a single picture, with camera capture and compression on. The pick
        // comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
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
        // Only a non-null result for the picker's request code is read. Otherwise imagePath keeps
        // its earlier value, so a previous pick stays.
        if (data != null && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result != null && result.size() > 0) {
                LocalMedia media = result.get(0);
                // The path is chosen in this order: compressed file, then the Android Q copy, then
                // the original path, with empty strings skipped. For example, an empty
                // compressPath and a set androidQToPath picks the Android Q copy.
                if (media.getCompressPath() != null && !media.getCompressPath().isEmpty()) {
                    imagePath = media.getCompressPath();
                } else if (media.getAndroidQToPath() != null && !media.getAndroidQToPath().isEmpty()) {
                    imagePath = media.getAndroidQToPath();
                } else {
                    imagePath = media.getPath();
                }
                // Only a local preview; nothing is uploaded until finish is tapped, so picking
                // again simply replaces imagePath.
                Glide.with(context).load(imagePath).into(ivCover);
            }
        }
    }

    /**
     * Uploads the picked picture first, when there is one, then creates the entry with its address.
     */
    private void submit() {
        // The dialog opens here and is closed only inside the upload or create callbacks.
        showDialog();
        if (imagePath.isEmpty()) {
            create("");
            return;
        }
        List<File> files = new ArrayList<>();
        // The list only ever holds one file, which is why only the first url of the reply is used.
        files.add(new File(imagePath));
        RetrofitManager.postStreamList(Constant.NEWFILEUPLOAD, files, UploadResultBean.class, new RetrofitManager.AbstractResultHandler<UploadResultBean>(context) {
            @Override
            public void onResult(UploadResultBean resultBean) {
                // The upload counts only with code 1 and at least one data entry; otherwise no
                // create request is sent.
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
                // Only the dialog is closed here; this code shows no message for a transport
                // failure.
                dissDialog();
            }
        });
    }

    private void create(String image) {
        Map<String, Object> params = params(image);
        RetrofitManager.sendPostRequestJson(Constant.POLICYCREATE, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult result) {
                // The server's message is shown for any code, but only code 1 posts the event and
                // closes the screen. On other codes the form stays filled in for another try.
                dissDialog();
                ToastUtils.show(context, result.getMsg());
                if (result.getCode() == 1) {
                    // The new entry is a draft, so the unpublished list reloads on this event.
                    EventBus.getDefault().post(new MessageEvent("社区政策新增", ""));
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
