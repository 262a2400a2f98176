/*
 * Collects the third step of the application form: the responsible person's name and ID card
 * number, uploaded front and back ID images, and agreement to the protocol. It then sends
 * everything to one of four server endpoints, chosen by the "type" extra. All input is gathered
 * into childBean, a draft that starts from the JSON passed in the "localAudit" extra. The text
 * watchers, clear buttons and upload callback keep childBean current. canNextStep enables the
 * submit button only once both images are uploaded and both text fields are non-empty. When the
 * activity is destroyed, the draft is serialized and posted on EventBus so a subscriber can keep
 * it for the next visit.
 */
package com.milelix.junbanshanghu.module.tradeflash.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.ImageEvent;
import com.milelix.junbanshanghu.im.conversation.util.GlideEngine;
import com.milelix.junbanshanghu.im.other.ShowImageActivity;
import com.milelix.junbanshanghu.module.group.bean.UploadResultBean;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.login.activity.HelpDetailsActivity;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.module.tradeflash.bean.FlashLocalAuditBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.RequestPermission;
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

public class FlashApplyInStep3Activity extends BaseActivity {
    /**
     * Characters 11 to 20 of this text are the bracketed agreement title 《云启企业认证协议》; initLoad's
     * span offsets 11 and 21 depend on that position, so changing the wording means changing those
     * offsets too.
     */
    private String protocolText = "提交认证，代表您已同意《云启企业认证协议》";
    //是否勾选协议
    private boolean isClick2 = true;
    /**
     * Intent extras read in initLoad; getStringExtra can return null, which is why the code
     * compares them with "literal".equals(field) rather than field.equals.
     */
    private String showType = "",type = "",title = "",id = "",companyId = "",auditId = "";
    /**
     * Selects the renewal endpoint in renew() and is forwarded to the renew and upgrade result
     * screens.
     */
    private String taskType;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.iv_top_info)
    ImageView iv_top_info;
    @BindView(R.id.rl_top_info)
    RelativeLayout rl_top_info;
    @BindView(R.id.tv_top_info)
    TextView tv_top_info;
    @BindView(R.id.iv_image_zero)
    ImageView iv_image_zero;
    @BindView(R.id.view_zero)
    View view_zero;
    @BindView(R.id.tv_text_zero)
    TextView tv_text_zero;
    @BindView(R.id.iv_image_one)
    ImageView iv_image_one;
    @BindView(R.id.view_one)
    View view_one;
    @BindView(R.id.tv_text_one)
    TextView tv_text_one;
    @BindView(R.id.iv_image_two)
    ImageView iv_image_two;
    @BindView(R.id.tv_text_two)
    TextView tv_text_two;
    @BindView(R.id.edt_tv_admin_name)
    EditText edt_tv_admin_name;
    @BindView(R.id.rl_select_before_card)
    RelativeLayout rl_select_before_card;
    @BindView(R.id.ll_select_before_card)
    LinearLayout ll_select_before_card;
    @BindView(R.id.iv_before_card)
    ImageView iv_before_card;
    @BindView(R.id.iv_clear_before_card)
    ImageView iv_clear_before_card;
    @BindView(R.id.edt_tv_admin_card)
    EditText edt_tv_admin_card;
    @BindView(R.id.rl_select_after_card)
    RelativeLayout rl_select_after_card;
    @BindView(R.id.ll_select_after_card)
    LinearLayout ll_select_after_card;
    @BindView(R.id.iv_after_card)
    ImageView iv_after_card;
    @BindView(R.id.iv_clear_after_card)
    ImageView iv_clear_after_card;
    @BindView(R.id.tvProtocal)
    TextView tvProtocal;
    @BindView(R.id.ivClick1)
    ImageView ivClick1;
    @BindView(R.id.tv_next)
    TextView tv_next;
    /**
     * Remembers which card side ("before" or "after") opened the picker, because onActivityResult
     * receives only the request code and has to route the result from this field.
     */
    private String selectType = "";
    /**
     * Reused list for the image preview; it is cleared and refilled with at most one URL each time
     * previewImage runs.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * Server results for the uploaded front and back images, restored from the draft or set by the
     * upload callback; null means no image for that side.
     */
    private ImageBean beforeSelect = null,afterSelect = null;
    /**
     * Upload flags checked by canNextStep; they are set only after a successful upload or a
     * restore from the draft, and cleared by the matching clear button.
     */
    private boolean isSelectBefore = false,isSelectAfter = false;
    private Gson gson = new Gson();
    /**
     * Working draft that the watchers, uploads and clear buttons write into; it is sent as the
     * request body and saved back into localAuditBean in onDestroy.
     */
    private FlashLocalAuditBean.ChildBean childBean;
    /**
     * Wrapper deserialized from the "localAudit" extra; initLoad creates an empty one when the
     * extra gives nothing, so onDestroy can always write into it.
     */
    private FlashLocalAuditBean localAuditBean;
    @Override
    public int getLayoutId() {
        return R.layout.activity_flash_apply_in_step3;
    }

    /**
     * Marks steps one and two of the progress header as active, and draws the checkbox icon to
     * match isClick2, which starts as checked.
     */
    @Override
    public void initView() {
        right_btn.setText("联系客服");
        iv_top_info.setImageResource(R.mipmap.icon_new_shop_edit);
        tv_top_info.setText("企业信息变更需要审核通过后生效，请修改要变更的内容");
        iv_image_one.setImageResource(R.mipmap.icon_apply_in_step2_blue);
        tv_text_one.setTextColor(getResources().getColor(R.color.color_0024E1));
        view_one.setBackgroundColor(getResources().getColor(R.color.color_0024E1));
        iv_image_two.setImageResource(R.mipmap.icon_apply_in_step3_blue);
        tv_text_two.setTextColor(getResources().getColor(R.color.color_0024E1));
        if (isClick2) {
            ivClick1.setImageResource(R.mipmap.icon_new_cb_select);
        } else {
            ivClick1.setImageResource(R.mipmap.icon_new_cb_unselect);
        }
    }

    /**
     * Builds the clickable protocol text, reads the intent extras, adjusts the title, button and
     * step header, then restores any saved draft and sets the submit button's starting state.
     */
    @Override
    public void initLoad() {
//用户协议设置
        // 设置文本内容和链接
        SpannableStringBuilder ss = new SpannableStringBuilder(protocolText);
        // Tapping the bracketed agreement title opens HelpDetailsActivity with a page title and a
        // URL to display.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(context, HelpDetailsActivity.class).putExtra("title" , "云启商家入驻协议").putExtra("url" , "https://share.example/user-agreement.html"));
            }

        };
        // Offsets 11 (inclusive) to 21 (exclusive) cover the ten characters from 《 to 》 of
        // protocolText, whose length is 21. The link is used for clicks, NoUnderlineSpan removes
        // the underline a ClickableSpan draws by default, and the colour span tints the same
        // range.
        ss.setSpan(clickableSpan, 11, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置不下划线
        ss.setSpan(new NoUnderlineSpan(), 11, 21, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#777CE3")), 11, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 将文本内容设置给TextView并允许点击
        tvProtocal.setMovementMethod(LinkMovementMethod.getInstance());
        // Without LinkMovementMethod set just above, the TextView would not send taps to the
        // ClickableSpan.
        tvProtocal.setText(ss);
        // Every extra is read here rather than in initView; initLoad uses them immediately to pick
        // the title, button label and header layout.
        showType = getIntent().getStringExtra("showType");
        type = getIntent().getStringExtra("type");//|renew(续约)|upgrade(升级企业)|update(更新企业认证信息)
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        companyId = getIntent().getStringExtra("companyId");
        auditId = getIntent().getStringExtra("auditId");
        taskType = getIntent().getStringExtra("taskType");
        // "localAudit" carries the JSON form of a FlashLocalAuditBean; Gson returns null for null
        // input, and that case is handled by the else branch further down.
        String localAudit = getIntent().getStringExtra("localAudit");
        localAuditBean = gson.fromJson(localAudit,FlashLocalAuditBean.class);
        // A missing "title" extra falls back to the default application title.
        if (title!=null) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText("入驻申请");
        }
        // Renew, upgrade and update submissions label the button 提交; every other type, including a
        // null type, gets 提交资质.
        if ("renew".equals(type)||"upgrade".equals(type)||"update".equals(type)) {
            tv_next.setText("提交");
        } else {
            tv_next.setText("提交资质");
        }
        //隐藏左侧申请步骤
        if("hideLeftApply".equals(showType)) {
            rl_top_info.setVisibility(View.GONE);
            iv_image_zero.setImageResource(R.mipmap.icon_apply_in_step1_blue);
            tv_text_zero.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_zero.setBackgroundColor(getResources().getColor(R.color.color_0024E1));
            iv_image_one.setImageResource(R.mipmap.icon_apply_in_step2_blue);
            tv_text_one.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_one.setBackgroundColor(getResources().getColor(R.color.color_0024E1));
        } else if("showAllStep".equals(showType)) {
            rl_top_info.setVisibility(View.GONE);
            iv_image_zero.setImageResource(R.mipmap.icon_apply_in_step1_blue);
            tv_text_zero.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_zero.setBackgroundColor(getResources().getColor(R.color.color_0024E1));
            iv_image_one.setImageResource(R.mipmap.icon_apply_in_step2_blue);
            tv_text_one.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_one.setBackgroundColor(getResources().getColor(R.color.color_0024E1));
        }
        // The watchers must be registered before the draft is restored, so the setText calls below
        // also copy the restored values into childBean and re-run canNextStep.
        initEdit();
        // Three outcomes: a full draft restores name, card number and both images; a wrapper
        // without a child gets a fresh ChildBean; no wrapper at all gets both a fresh wrapper and
        // a fresh child.
        if (localAuditBean!=null) {
            if (localAuditBean.childBean!=null) {
                childBean = localAuditBean.childBean;
                edt_tv_admin_name.setText(childBean.dutyName);
                edt_tv_admin_card.setText(childBean.dutyCardNo);
                // The image fields hold the JSON of an ImageBean, as written by the upload
                // callback, so they are parsed back before the thumbnail and the upload flag are
                // restored.
                if (childBean.dutyCardUpImgUrl != null) {
                    beforeSelect = gson.fromJson(childBean.dutyCardUpImgUrl, ImageBean.class);
                    rl_select_before_card.setVisibility(View.VISIBLE);
                    ll_select_before_card.setVisibility(View.GONE);
                    showSelectImage("before", beforeSelect);
                    isSelectBefore = true;
                }
                if (childBean.dutyCardDownImgUrl != null) {
                    afterSelect = gson.fromJson(childBean.dutyCardDownImgUrl, ImageBean.class);
                    rl_select_after_card.setVisibility(View.VISIBLE);
                    ll_select_after_card.setVisibility(View.GONE);
                    showSelectImage("after", afterSelect);
                    isSelectAfter = true;
                }
            } else {
                childBean = new FlashLocalAuditBean.ChildBean();
            }
        } else {
            // Creating the wrapper here is what lets onDestroy attach childBean to it and
            // serialize it without a null check.
            localAuditBean = new FlashLocalAuditBean();
            childBean = new FlashLocalAuditBean.ChildBean();
        }
        // Runs once after the restore so the button reflects the restored images and text, since
        // the watchers fired before the image flags were set.
        canNextStep();
    }

    /**
     * Runs on every destruction, including after a successful submit or a back press, so the
     * current draft is always posted.
     */
    @Override
    protected void onDestroy() {
        // Needed when the wrapper arrived without a child: the fresh ChildBean created in initLoad
        // was never attached, and would otherwise be lost when the wrapper is serialized.
        localAuditBean.childBean = childBean;
        String localAuditJson = gson.toJson(localAuditBean);
        // The draft JSON goes out as a MessageEvent tagged 保存本地认证-flash1; whichever subscriber
        // handles that tag decides what to store.
        EventBus.getDefault().post(new MessageEvent("保存本地认证-flash1" ,localAuditJson));
        super.onDestroy();
    }

    /**
     * Span that keeps the link colour but switches off underlining for the range it covers.
     */
    class  NoUnderlineSpan  extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Single handler for every clickable view. The submit button only receives clicks while
     * canNextStep has enabled it, and the agreement checkbox is checked at click time instead.
     */
    @OnClick({R.id.right_btn, R.id.rlBack, R.id.tv_next,R.id.iv_clear_before_card,R.id.iv_clear_after_card,R.id.iv_before_card,R.id.iv_after_card,R.id.ivClick1,R.id.ll_select_before_card,R.id.ll_select_after_card})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_btn:
                CommonUtil.contactService(context);
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.ivClick1:
                // Flips the agreement flag and its icon; the flag is read only when submit is
                // tapped, not by canNextStep.
                if (isClick2) {
                    isClick2 = false;
                    ivClick1.setImageResource(R.mipmap.icon_new_cb_unselect);
                } else {
                    isClick2 = true;
                    ivClick1.setImageResource(R.mipmap.icon_new_cb_select);
                }
                break;
            case R.id.tv_next:
                // Submission stops here with a toast if the agreement is unchecked, even when the
                // button is enabled.
                if (!isClick2){
                    ToastUtils.show(context, "请先勾选协议");
                    return;
                }
                // Routes by "type": renew, upgrade and update go to their own endpoints, and every
                // other value, null included, goes through endAuth.
                if ("renew".equals(type)){
                    renew();
                } else if ("upgrade".equals(type)) {
                    upgrade();
                } else if ("update".equals(type)) {
                    updateCompanyExtra();
                } else {
                    endAuth();
                }
                break;
            case R.id.iv_clear_before_card:
                // Clearing a side resets its view, flag, ImageBean and draft field together, so
                // the saved draft and the button state both drop the image.
                rl_select_before_card.setVisibility(View.GONE);
                ll_select_before_card.setVisibility(View.VISIBLE);
                isSelectBefore = false;
                beforeSelect = null;
                childBean.dutyCardUpImgUrl = null;
                canNextStep();
                break;
            case R.id.iv_clear_after_card:
                afterSelect = null;
                rl_select_after_card.setVisibility(View.GONE);
                ll_select_after_card.setVisibility(View.VISIBLE);
                isSelectAfter = false;
                childBean.dutyCardDownImgUrl = null;
                canNextStep();
                break;
            case R.id.iv_before_card:
                // The keyboard is hidden before opening the full-screen preview of the uploaded
                // image for this side.
                hideSoftKeyboard();
                previewImage("before");
                break;
            case R.id.iv_after_card:
                hideSoftKeyboard();
                previewImage("after");
                break;
            case R.id.ll_select_before_card:
                hideSoftKeyboard();
                // On Android 11 (API 30) and above, when all-files access is missing, the activity
                // requests it and drops this tap; the user has to tap again once it is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    //没有MANAGE_EXTERNAL_STORAGE权限时先申请
                    if (!Environment.isExternalStorageManager()) {
                        RequestPermission.request(this);
                        return;
                    }
                }
                // In the shown callbacks, apply() requests storage and camera permissions before
                // opening the picker, while ok() opens the picker straight away.
                CommonUtil.permissionBefore(FlashApplyInStep3Activity.this,"4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        // The picker opens only when all three permissions are granted; any
                        // refusal is passed to CommonUtil.refusePermission with the same "4"
                        // argument.
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA),new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                selectImage("before");
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                CommonUtil.refusePermission(FlashApplyInStep3Activity.this,refusedPermissions,"4");
                            }
                        });
                    }

                    @Override
                    public void ok() {
                        selectImage("before");
                    }
                });
                break;
            // Mirrors the front-side branch step for step; the only difference is that it opens
            // the picker for the back side.
            case R.id.ll_select_after_card:
                hideSoftKeyboard();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    //没有MANAGE_EXTERNAL_STORAGE权限时先申请
                    if (!Environment.isExternalStorageManager()) {
                        RequestPermission.request(FlashApplyInStep3Activity.this);
                        return;
                    }
                }
                CommonUtil.permissionBefore(FlashApplyInStep3Activity.this,"4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA),new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                selectImage("after");
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                CommonUtil.refusePermission(FlashApplyInStep3Activity.this,refusedPermissions,"4");
                            }
                        });
                    }

                    @Override
                    public void ok() {
                        selectImage("after");
                    }
                });
                break;
            default:break;
        }
    }

    /**
     * Each watcher copies the whole field text into childBean after every edit, so the draft
     * always matches the screen, then re-evaluates the submit button.
     */
    private void initEdit() {
        edt_tv_admin_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the full text from the EditText rather than the Editable argument; both
                // hold the same content at this point.
                childBean.dutyName = edt_tv_admin_name.getText().toString();
                canNextStep();
            }
        });
        edt_tv_admin_card.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                childBean.dutyCardNo = edt_tv_admin_card.getText().toString();
                canNextStep();
            }
        });
    }

    /**
     * 选择图片
     */
    private void selectImage(String type) {
        // Must be set before the picker starts, because onActivityResult and the upload callback
        // read it to decide which side the image belongs to.
        selectType = type;
        // Single-image picker with a camera option and compression, where images under 100 KB stay
        // uncompressed. Request code 188 here must match the case in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(0)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 单选
                .minVideoSelectNum(0)
                .isWebp(false)
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .compress(true)// 是否压缩 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)//同步true或异步false 压缩
                .previewVideo(true)// 是否可预览视频 true or false
                .isWithVideoImage(true)// 视频和图片可以同时选择 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);
    }
    /**
     * 大图预览
     */
    private void previewImage(String type) {
        // Clearing first keeps the preview to the one image for the requested side; a side with no
        // image sends an empty list.
        urls.clear();
        if (type.equals("before")) {
            if (beforeSelect!=null) {
                urls.add(beforeSelect.url);
            }
        } else if (type.equals("after")) {
            if (afterSelect!=null) {
                urls.add(afterSelect.url);
            }
        }
        // The event is posted sticky before the activity starts, so ShowImageActivity can still
        // receive the list after it subscribes; position 0 points at that single entry.
        EventBus.getDefault().postSticky(new ImageEvent("showImage","",urls));
        startActivity(new Intent(context, ShowImageActivity.class).putExtra("position",0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns null data and is ignored. canNextStep still runs right after
        // the upload starts, before its result arrives; the upload callback sets the flags and
        // calls canNextStep again.
        if (data != null) {
            switch (requestCode) {
                case 188:
                    // selectType tells which side the picked media belongs to; any other value
                    // leaves the result unused.
                    if (selectType.equals("before")) {
                        uploadImage(PictureSelector.obtainMultipleResult(data), "before");
                    } else if (selectType.equals("after")) {
                        uploadImage(PictureSelector.obtainMultipleResult(data), "after");
                    }
                    break;
            }
            canNextStep();
        }
    }

    /**
     * 图片上传之后显示在图片控件上
     */
    private void showSelectImage(String type,ImageBean bean) {
        // Shows the preimage field of the server result, not the url field that previewImage uses;
        // a null bean leaves the thumbnail unchanged.
        if (bean != null) {
            if (type.equals("before")) {
                Glide.with(context).load(bean.preimage).into(iv_before_card);
            } else if (type.equals("after")) {
                Glide.with(context).load(bean.preimage).into(iv_after_card);
            }
        }
    }

    /**
     * 多图上传
     */
    private void uploadImage(List<LocalMedia> list, String type) {
        // Shows the loading dialog here; dissDialog in onResult or onAfterFailure closes it.
        showDialog();
        List<String> filePaths = new ArrayList<>();
        // Picks one file path per item: the compressed path if it is non-empty, otherwise for
        // paths containing "content" the androidQToPath or else the real path, otherwise the plain
        // path. For example, an empty compressed path and a content path with no androidQToPath
        // resolves to getRealPath().
        for (int i = 0; i < list.size(); i++) {
            // A null compressed path and an empty one fall through to the same source-path logic;
            // only a non-empty compressed path is used directly.
            if (list.get(i).getCompressPath()!=null) {
                if (!list.get(i).getCompressPath().equals("")){
                    filePaths.add(list.get(i).getCompressPath());
                } else {
                    if (list.get(i).getPath().contains("content")) {
                        if (list.get(i).getAndroidQToPath()!=null) {
                            filePaths.add(list.get(i).getAndroidQToPath());
                        } else {
                            filePaths.add(list.get(i).getRealPath());
                        }
                    } else {
                        filePaths.add(list.get(i).getPath());
                    }
                }
            } else {
                if (list.get(i).getPath().contains("content")) {
                    if (list.get(i).getAndroidQToPath()!=null) {
                        filePaths.add(list.get(i).getAndroidQToPath());
                    } else {
                        filePaths.add(list.get(i).getRealPath());
                    }
                } else {
                    filePaths.add(list.get(i).getPath());
                }
            }
        }
        // Each chosen path is wrapped as a File for the multipart upload; the picker allows one
        // item, so this list normally has a single entry.
        List<File> files = new ArrayList<>();
        for (int i = 0; i < filePaths.size(); i++) {
            files.add(new File(filePaths.get(i)));
        }
        // Uploads the files to the NEWFILEUPLOAD endpoint. The side is fixed by the "type"
        // argument captured here, not by whatever selectType holds when the response comes back.
        RetrofitManager.postStreamList(Constant.NEWFILEUPLOAD , files, UploadResultBean.class , new RetrofitManager.AbstractResultHandler<UploadResultBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(UploadResultBean bean) {
                dissDialog();
                // Only code 1 counts as success; any other code shows the server message and
                // leaves the side's previous state untouched.
                if (bean.code == 1) {
                    if ("before".equals(type)) {
                        // Only the first returned ImageBean is used, matching the one-image
                        // picker.
                        beforeSelect = bean.data.get(0);
                        rl_select_before_card.setVisibility(View.VISIBLE);
                        ll_select_before_card.setVisibility(View.GONE);
                        // Passes selectType for display; it equals "type" here because selectType
                        // was set just before the picker that produced this upload.
                        showSelectImage(selectType,beforeSelect);
                        isSelectBefore = true;
                        // The draft stores the whole ImageBean as JSON, which is the form initLoad
                        // parses back when restoring.
                        childBean.dutyCardUpImgUrl = gson.toJson(beforeSelect);
                    } else if ("after".equals(type)) {
                        afterSelect = bean.data.get(0);
                        rl_select_after_card.setVisibility(View.VISIBLE);
                        ll_select_after_card.setVisibility(View.GONE);
                        showSelectImage(selectType,afterSelect);
                        isSelectAfter = true;
                        childBean.dutyCardDownImgUrl = gson.toJson(afterSelect);
                    }
                    canNextStep();
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }
    /**
     * 更新公司认证信息
     */
    private void updateCompanyExtra() {
        // Sends the edited qualification under auditInputDTO with editFlag "1". The company id
        // comes from shared preferences here, not from the intent extra.
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("companyId" , SpUtils.getString(context, "companyId", ""));
        params.put("editFlag" , "1");
        params.put("auditInputDTO" , childBean);
        RetrofitManager.sendPostRequestJson(CommonService.updateCompanyExtraFlash, params, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(AddFeedbackSuccessBean bean) {
                dissDialog();
                if (1 == bean.code) {
                    ToastUtils.show(context, "已提交，等待审核");
                    // On success, this asks the step-two screen to close through the 关闭第二步-flash
                    // event, opens the change-record screen and finishes this activity, which also
                    // fires onDestroy's draft post.
                    EventBus.getDefault().post(new MessageEvent("关闭第二步-flash",""));
                    startActivity(new Intent(context, FlashShopInfoChangeActivity.class).putExtra("type", "企业资质变更"));
                    finish();
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }
    /**
     * 升级企业
     */
    private void upgrade(){
        // Unlike the other submit paths, this one flattens childBean into separate top-level keys
        // and uses the companyId extra from the intent.
        Map<String,Object> params = new HashMap<>();
        params.put("address", childBean.address);
        params.put("cityCode", childBean.cityCode);
        params.put("companyId", companyId);
        params.put("companyName", childBean.companyName);
        params.put("contactName", childBean.contactName);
        params.put("contactPhone", childBean.contactPhone);
        params.put("creditCode", childBean.creditCode);
        params.put("districtCode", childBean.districtCode);
        params.put("dutyCardDownImgUrl", childBean.dutyCardDownImgUrl);
        params.put("dutyCardNo", childBean.dutyCardNo);
        params.put("dutyCardUpImgUrl", childBean.dutyCardUpImgUrl);
        params.put("dutyName", childBean.dutyName);
        params.put("licenceEndDate", childBean.licenceEndDate);
        // A null endless-licence flag is sent as "0"; every other field is passed through as is,
        // nulls included.
        params.put("licenceEndlessFlag", childBean.licenceEndlessFlag ==null ? "0":childBean.licenceEndlessFlag);
        params.put("licenceFoundDate", childBean.licenceFoundDate);
        params.put("licenceScope", childBean.licenceScope);
        params.put("licenceStartDate", childBean.licenceStartDate);
        params.put("licenseImgUrl", childBean.licenseImgUrl);
        params.put("provinceCode", childBean.provinceCode);
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.saveCompanyExtraFlash, params, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(AddFeedbackSuccessBean bean) {
                dissDialog();
                if (1 == bean.code) {
                    // On success, opens FlashApplyMoreActivity in applyMore mode with the company
                    // id and taskType; this activity stays open.
                    startActivity(new Intent(FlashApplyInStep3Activity.this, FlashApplyMoreActivity.class).putExtra("taskType" , taskType).putExtra("showType", "applyMore").putExtra("id", companyId));
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }
    /**
     * 判断是否可以申请，可以则提交认证信息
     */
    private void isInitPossible(String url) {
        // Runs a GET check first and sends the application to the given url only if that check
        // returns code 1, so the two requests always run in sequence.
        RetrofitManager.sendGetRequest(CommonService.isInitPossible, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(OperationSuccessBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    Map<String,Object> params = new HashMap<>();
                    // Only the addOtherShop and addShopFirst types attach the stored company id as
                    // companyParentId; other types send the audit draft alone.
                    if ("addOtherShop".equals(type)) {
                        params.put("companyParentId",SpUtils.getString(context,"companyId",""));
                    } else if("addShopFirst".equals(type)){
                        params.put("companyParentId",SpUtils.getString(context,"companyId",""));
                    }
                    // The whole draft goes under the "audit" key, serialized by the request
                    // helper.
                    params.put("audit", childBean);
                    showDialog();
                    RetrofitManager.sendPostRequestJson(url, params, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
                        @Override
                        public void onBeforeResult() {

                        }

                        @Override
                        public void onResult(AddFeedbackSuccessBean bean) {
                            dissDialog();
                            if (1 == bean.code) {
                                // Add-shop and re-certification types refresh the shop list
                                // through an event and open it. Every other type opens the status
                                // screen, using the id returned by the server, or the intent's id
                                // if the response data is null.
                                if ("addOtherShop".equals(type)||"addShopFirst".equals(type)||"重新认证".equals(type)||"重新认证1".equals(type)) {
                                    EventBus.getDefault().post(new MessageEvent("刷新认证店铺列表-flash",""));
                                    startActivity(new Intent(FlashApplyInStep3Activity.this, FlashShopListActivity.class));
                                } else {
                                    startActivity(new Intent(FlashApplyInStep3Activity.this, FlashApplyMoreActivity.class).putExtra("type" , type).putExtra("id" , bean.data == null ? id :bean.data).putExtra("showType", "authStatus"));
                                }
                            } else {
                                ToastUtils.show(context, bean.msg);
                            }
                        }

                        @Override
                        public void onAfterFailure() {
                            dissDialog();
                        }
                    });
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * 提交商家入驻申请
     */
    private void endAuth(){
        Map<String,Object> params = new HashMap<>();
        String url;
        // A missing or empty companyId means a first application, which goes through the
        // isInitPossible check against initApplyFlash. Otherwise the code resubmits an existing
        // audit directly.
        if (companyId==null||companyId.isEmpty()) {
            isInitPossible(CommonService.initApplyFlash);
        } else {
            // The retry request identifies the earlier submission by auditId and sends companyId
            // as the parent; its success routing is the same as in isInitPossible.
            params.put("auditId", auditId);
            params.put("companyParentId", companyId);
            params.put("audit", childBean);
            url = CommonService.auditRetryFlash;
            showDialog();
            RetrofitManager.sendPostRequestJson(url, params, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
                @Override
                public void onBeforeResult() {

                }

                @Override
                public void onResult(AddFeedbackSuccessBean bean) {
                    dissDialog();
                    if (1 == bean.code) {
                        if ("addOtherShop".equals(type)||"addShopFirst".equals(type)||"重新认证".equals(type)||"重新认证1".equals(type)) {
                            EventBus.getDefault().post(new MessageEvent("刷新认证店铺列表-flash",""));
                            startActivity(new Intent(FlashApplyInStep3Activity.this, FlashShopListActivity.class));
                        } else {
                            startActivity(new Intent(FlashApplyInStep3Activity.this, FlashApplyMoreActivity.class).putExtra("type" , type).putExtra("id" , bean.data == null ? id :bean.data).putExtra("showType", "authStatus"));
                        }
                    } else {
                        ToastUtils.show(context, bean.msg);
                    }
                }

                @Override
                public void onAfterFailure() {
                    dissDialog();
                }
            });
        }
    }

    /**
     * 续约申请
     */
    private void renew() {
        // The renewal posts the draft under "audit" together with the company id from shared
        // preferences.
        showDialog();
        Map<String,Object> params = new HashMap<>();
        params.put("companyId", SpUtils.getString(context, "companyId", ""));
        params.put("audit", childBean);
        String url = "";
        // taskType picks the endpoint: STORE_RENEW_ON uses renewApplyOnFlash and STORE_RENEW_OFF
        // uses renewApplyOffFlash.
        if ("STORE_RENEW_ON".equals(taskType)) {
            url = CommonService.renewApplyOnFlash;
        }else if ("STORE_RENEW_OFF".equals(taskType)){
            url = CommonService.renewApplyOffFlash;
        }
        RetrofitManager.sendPostRequestJson(url, params, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(AddFeedbackSuccessBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    // On success, opens FlashRenewActivity with the same taskType; this activity
                    // is not finished.
                    startActivity(new Intent(FlashApplyInStep3Activity.this , FlashRenewActivity.class).putExtra("taskType" , taskType));
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }
    //判断是否可以进行下一步
    private void canNextStep() {
        // Starts from the disabled look and re-enables only after every check passes, so any early
        // return leaves the button disabled.
        tv_next.setEnabled(false);
        tv_next.setBackgroundResource(R.mipmap.finish_bg_qian);
        // The checks run in order: front image, back image, name, card number. For example, both
        // images uploaded with a name entered but an empty card field returns at the last check,
        // leaving submit disabled.
        if (!isSelectBefore) {
            return;
        }
        if (!isSelectAfter) {
            return;
        }
        if (edt_tv_admin_name.getText().toString().isEmpty()) {
            return;
        }
        if (edt_tv_admin_card.getText().toString().isEmpty()) {
            return;
        }
        // Reached only when both uploads have succeeded and both fields are non-empty; the
        // agreement checkbox is not part of this check.
        tv_next.setEnabled(true);
        tv_next.setBackgroundResource(R.mipmap.finish_bg);
    }
}
