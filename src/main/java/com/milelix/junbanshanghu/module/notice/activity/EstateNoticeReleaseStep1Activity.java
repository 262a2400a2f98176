/*
 * Runs the first step of writing a notice: a title, a subtitle and an ordered list of text and
 * image blocks that the user can add, edit, delete and reorder by dragging. initView reads the
 * intent extras and builds the list, and initLoad passes the "detail" JSON to showDetail.
 * showDetail fills pictureContents, the list shared with the adapter, and takes a snapshot of the
 * starting state. Adding text goes through EstateNoticeInputActivity, and adding images goes
 * through the picker and then an upload; both insert at shouldAddPosition when their results come
 * back in onActivityResult. nextStep checks the input and sends the whole notice as JSON to the
 * preview or the second step. back compares the current state with the snapshot and may offer to
 * save a draft through operation().
 */
package com.milelix.junbanshanghu.module.notice.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.milelix.junbanshanghu.im.conversation.util.GlideEngine;
import com.milelix.junbanshanghu.module.group.bean.UploadResultBean;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.notice.adapter.CommonNoticeSendAdapter;
import com.milelix.junbanshanghu.module.notice.bean.LocalPictureContentBean;
import com.milelix.junbanshanghu.module.notice.bean.NoticeDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.OnRecyclerItemClickListener;
import com.milelix.junbanshanghu.utils.RequestPermission;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the editor state between asynchronous round trips: the picker, the input screen and the
 * upload request. shouldAddPosition and update_image_position are set before each round trip and
 * read when its result arrives.
 */
public class EstateNoticeReleaseStep1Activity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ed_title)
    EditText ed_title;
    @BindView(R.id.ed_sub_title)
    EditText ed_sub_title;
    @BindView(R.id.rv_add)
    RecyclerView rv_add;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    /**
     * Created at the end of initRecyclerview; the long-press listener registered earlier in that
     * method only reads it when a press happens, after it has been assigned.
     */
    private ItemTouchHelper mItemTouchHelper;
    private CommonNoticeSendAdapter commonNoticeSendAdapter;
    /**
     * Shared by the tip, delete and save-draft dialogs; each show method overwrites it, so the
     * click handlers dismiss whichever dialog was built last.
     */
    TDialog tDialog;
    /**
     * The same list instance is handed to the adapter, so every change here must be followed by a
     * notify call; nextStep also assigns this same reference into cacheNoticeDetailBean.
     */
    List<NoticeDetailBean.DataBean.PictureContentBean> pictureContents = new ArrayList<>();
    /**
     * Upper bound used separately for images and for text blocks in addList, and as the picker
     * limit from the bottom buttons.
     */
    private int selectMax = 10;
    /**
     * Set by addList to the clicked position plus one, so the bottom buttons, which pass -1,
     * insert at index 0.
     */
    private int shouldAddPosition = 0;//要添加内容的位置
    private NoticeDetailBean cacheNoticeDetailBean;
    private String noticeType = "";//公告类型，1为小区公告
    private String operationName = "";//操作名称
    private String detailStr = "";//详情
    /**
     * -1 means uploaded images are inserted as new items; any other value is the index whose image
     * URL the next upload replaces.
     */
    private int update_image_position = -1;//更新图片位置
    /**
     * Request code for adding a new text block; UPDATE_CODE marks editing an existing one, so
     * onActivityResult can tell them apart.
     */
    private static final int INPUT_CODE = 99;
    private static final int UPDATE_CODE = 98;
    /**
     * Holds copies of the type and content rather than the beans themselves, because edits change
     * the beans in pictureContents in place and would otherwise change the snapshot too.
     */
    private List<LocalPictureContentBean> temList = new ArrayList<>();//进入页面时内容
    private String beforeTitle = "";//进入页面时标题
    private String beforeSubTitle = "";//进入页面时副标题
    private List<NoticeDetailBean.DataBean.PictureContentBean> beforePictureContents = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_estate_notice_release_step1;
    }

    @Override
    public void initView() {
        // The title reads "post notice", and the right button reads "preview" and opens the
        // preview through nextStep.
        title.setText("发公告");
        right_btn.setText("预览");
        right_btn.setTextColor(getResources().getColor(R.color.color_235FED));

        //第一次操作，加个蒙版
        String moveTip = SpUtils.get(context, "moveTip", "") + "";
        // Concatenating with "" turns the stored value into a String, so only the exact text
        // "true", which the tip's button writes, skips the drag tip.
        if (!"true".equals(moveTip)) {
            showTip();
        }

        // getStringExtra returns null when an extra is absent, which replaces the "" defaults of
        // these fields.
        noticeType = getIntent().getStringExtra("noticeType");
        operationName = getIntent().getStringExtra("operationName");
        detailStr = getIntent().getStringExtra("detail");
        // Creates commonNoticeSendAdapter, which showDetail needs when it calls
        // notifyDataSetChanged from initLoad.
        initRecyclerview();
    }

    @Override
    public void initLoad() {
        // Fills the editor from the "detail" extra, or starts a blank notice when it is null or
        // empty.
        showDetail(detailStr);
    }

    /**
     * 有拖拽功能的adapter
     */
    private void initRecyclerview() {
        // The adapter renders pictureContents directly and reports taps back through the
        // ClickListener set below.
        commonNoticeSendAdapter = new CommonNoticeSendAdapter(R.layout.item_common_notice_send, pictureContents);
        rv_add.setLayoutManager(new LinearLayoutManager(context));
        rv_add.setAdapter(commonNoticeSendAdapter);

        // Each callback first clears focus from both edit texts, then works on the list position
        // the adapter reports.
        commonNoticeSendAdapter.setClickListener(new CommonNoticeSendAdapter.ClickListener() {
            @Override
            public void deletePosition(int position) {
                ed_title.clearFocus();
                ed_sub_title.clearFocus();
                showTDialog(position);
            }

            @Override
            public void addImagePosition(int position) {
                // Reset so the coming upload inserts new images instead of replacing the image at
                // a previously edited index.
                update_image_position = -1;
                ed_title.clearFocus();
                ed_sub_title.clearFocus();
                // false marks an in-list button, so addList inserts after this position and
                // applies the per-type limits.
                addList("img", false, position);
            }

            @Override
            public void addTextPosition(int position) {
                ed_title.clearFocus();
                ed_sub_title.clearFocus();
                addList("text", false, position);
            }

            /**
             * 修改内容
             * @param position
             * @param content
             * @param type
             */
            @Override
            public void updateText(int position,String content,String type) {
                ed_title.clearFocus();
                ed_sub_title.clearFocus();
                // A text block opens the input screen with its current content and position and
                // comes back under UPDATE_CODE; an image block stores its index and opens the
                // picker for one image, whose uploaded URL then replaces it.
                if (type.equals("text")) {
                    startActivityForResult(
                            new Intent(EstateNoticeReleaseStep1Activity.this, EstateNoticeInputActivity.class)
                                    .putExtra("content",content)
                                    .putExtra("position", position),
                            UPDATE_CODE);
                }else {
                    update_image_position = position;
                    selectImage(1);
                }
            }
        });

        // Only the long press matters here: it starts a drag by hand, because automatic long-press
        // dragging is turned off below.
        rv_add.addOnItemTouchListener(new OnRecyclerItemClickListener(rv_add) {
            /**
             * 拖拽
             * @param vh
             */
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                mItemTouchHelper.startDrag(vh);
            }

            /**
             * 点击事件
             * @param vh
             */
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }
        });
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            //只允许上下拖动
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Allows dragging up and down only; swipe flags of 0 turn swipe-to-dismiss off, so
                // onSwiped stays empty.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Moving an item by a chain of neighbour swaps keeps the items in between in
                // order; for example, from 1 to 3, swap(1,2) then swap(2,3) puts the dragged item
                // at 3 and moves the old items at 2 and 3 to 1 and 2, which is what
                // notifyItemMoved describes.
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                if (fromPosition < toPosition) {
                    //分别把中间所有的item的位置重新交换
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(pictureContents, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(pictureContents, i, i - 1);
                    }
                }
                commonNoticeSendAdapter.notifyItemMoved(fromPosition, toPosition);
                // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking
                // the drag from the new position.
                return true;
            }

            //关闭默认的长按拖拽，由长按监听手动开始拖拽
            @Override
            public boolean isLongPressDragEnabled() {
                // With this false, dragging starts only through startDrag in onItemLongClick.
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            // Any non-idle state means a drag is in progress, and the colour 0 makes the lifted
            // row fully transparent.
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                //判断选中
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    //选中时背景设为透明
                    viewHolder.itemView.setBackgroundColor(0);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // When the drag ends, the row background is reset from the transparent colour
                // resource.
                viewHolder.itemView.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        });
        //绑定到recyclerview
        mItemTouchHelper.attachToRecyclerView(rv_add);
    }

    /**
     * 初始化标题，附加标题，以及图文
     *
     * @param detail
     */
    private void showDetail(String detail) {
        // A non-empty string is parsed as a NoticeDetailBean; otherwise a fresh bean is made so
        // that nextStep and operation can write into its data.
        if (detail != null && !detail.isEmpty()) {
            Gson gson = new Gson();
            cacheNoticeDetailBean = gson.fromJson(detail, NoticeDetailBean.class);
            // The title and subtitle as loaded are kept so back() can tell whether the user
            // changed them.
            beforeTitle = cacheNoticeDetailBean.data.title;
            beforeSubTitle = cacheNoticeDetailBean.data.subtitle;
            ed_title.setText(cacheNoticeDetailBean.data.title);
            ed_sub_title.setText(cacheNoticeDetailBean.data.subtitle);
            // The list is cleared first so that a repeated call does not add the loaded items
            // twice.
            pictureContents.clear();
            // With no stored blocks, one empty text block is added so the editor never opens with
            // an empty list.
            if (cacheNoticeDetailBean.data.pictureContents == null || cacheNoticeDetailBean.data.pictureContents.size() == 0) {
                NoticeDetailBean.DataBean.PictureContentBean pictureContentBean = new NoticeDetailBean.DataBean.PictureContentBean();
                pictureContentBean.type = "text";
                pictureContents.add(pictureContentBean);
            }else {
                pictureContents.addAll(cacheNoticeDetailBean.data.pictureContents);
            }
            //保存进入页面时的内容，便于后面比较
            temList.clear();
            // The snapshot is built only from the stored blocks, so it stays empty when the
            // placeholder text block was added above.
            if (cacheNoticeDetailBean.data.pictureContents != null) {
                for (NoticeDetailBean.DataBean.PictureContentBean bean : cacheNoticeDetailBean.data.pictureContents) {
                    LocalPictureContentBean tem = new LocalPictureContentBean();
                    tem.type = bean.type;
                    tem.content = bean.content;
                    temList.add(tem);
                }
            }
        } else {
            // The new bean carries only an empty DataBean, so the optional fields that operation
            // checks for null are all absent.
            cacheNoticeDetailBean = new NoticeDetailBean();
            cacheNoticeDetailBean.data = new NoticeDetailBean.DataBean();
            NoticeDetailBean.DataBean.PictureContentBean pictureContentBean = new NoticeDetailBean.DataBean.PictureContentBean();
            //刚进入时默认添加一个空的文本项
            pictureContentBean.type = "text";
            pictureContents.add(pictureContentBean);
        }
        // Both branches leave at least one item, so the empty-state add area stays hidden; the
        // delete dialog shows it again when the list becomes empty.
        ll_add.setVisibility(View.GONE);
        commonNoticeSendAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.right_btn, R.id.rlBack, R.id.ll_text, R.id.tv_next, R.id.ll_image})
    public void onClick(View v) {
        // Preview and publish share nextStep and differ only by its label; ll_text and ll_image
        // pass true and -1, which inserts at index 0 with no count check.
        switch (v.getId()) {
            case R.id.right_btn:
                ed_title.clearFocus();
                ed_sub_title.clearFocus();
                nextStep("预览");
                break;
            case R.id.tv_next:
                ed_title.clearFocus();
                ed_sub_title.clearFocus();
                nextStep("发布");
                break;
            case R.id.rlBack:
                back();
                break;
            case R.id.ll_text:
                //输入文字
                ed_title.clearFocus();
                ed_sub_title.clearFocus();
                addList("text", true, -1);
                break;
            case R.id.ll_image:
                //上传图片
                update_image_position = -1;
                ed_title.clearFocus();
                ed_sub_title.clearFocus();
                addList("img", true, -1);
                break;
        }
    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // A "cacheNotice" event replaces the whole cached bean, keeping its fields for nextStep
        // and operation; the edit texts and the block list on screen are left unchanged.
        if (event.getType().equals("cacheNotice")) {
            String cacheNotice = event.getContect();
            if (cacheNotice != null && !cacheNotice.isEmpty()) {
                Gson gson = new Gson();
                cacheNoticeDetailBean = gson.fromJson(cacheNotice, NoticeDetailBean.class);
            }
        }

    }

    /**
     * Checks the input for the chosen step, copies the current editor state into
     * cacheNoticeDetailBean, and starts either the preview activity or the second step with that
     * bean as a JSON string.
     */
    private void nextStep(String stepName) {
        Gson gson = new Gson();
        Intent intent;
        //预览时标题和副标题可以为空
        if (stepName.equals("预览")) {
            // Preview only rejects a fully empty notice: blank trimmed title and subtitle, and
            // either no blocks or one text block with null or empty content.
            if (ed_title.getText().toString().trim().isEmpty() && ed_sub_title.getText().toString().trim().isEmpty()) {
                if (pictureContents.size() == 0) {
                    ToastUtils.show(context, "未编辑任何内容");
                    return;
                } else if (pictureContents.size() == 1) {
                    if (pictureContents.get(0).type.equals("text") && (pictureContents.get(0).content == null || pictureContents.get(0).content.isEmpty())) {
                        ToastUtils.show(context, "未编辑任何内容");
                        return;
                    }

                }
            }

            intent = new Intent(EstateNoticeReleaseStep1Activity.this, CommonNoticeDetailTempActivity.class);
        } else {
            // Publishing needs a non-blank title and subtitle and at least one block; with several
            // blocks, empty text blocks are not checked.
            if (ed_title.getText().toString().trim().isEmpty()) {
                ToastUtils.show(context, "请输入标题");
                return;
            }
            if (ed_sub_title.getText().toString().trim().isEmpty()) {
                ToastUtils.show(context, "请输入副标题");
                return;
            }
            if (pictureContents.size() == 0) {
                ToastUtils.show(context, "内容不能为空");
                return;
            } else if (pictureContents.size() == 1) {
                if (pictureContents.get(0).type.equals("text") && (pictureContents.get(0).content == null || pictureContents.get(0).content.isEmpty())) {
                    ToastUtils.show(context, "请输入文字");
                    return;
                }

            }
            intent = new Intent(EstateNoticeReleaseStep1Activity.this, EstateNoticeReleaseStep2Activity.class);
        }
        // The notice type and operation name go on to the next screen unchanged, so it can keep
        // the same mode.
        intent.putExtra("noticeType", noticeType);

        // The stored title and subtitle are the raw text; trimming is only used for the checks
        // above.
        cacheNoticeDetailBean.data.title = ed_title.getText().toString();
        cacheNoticeDetailBean.data.subtitle = ed_sub_title.getText().toString();
        // Stores the live list reference, so from here on the cached bean and pictureContents
        // point to the same list.
        cacheNoticeDetailBean.data.pictureContents = pictureContents;
        intent.putExtra("detail", gson.toJson(cacheNoticeDetailBean));
        intent.putExtra("operationName", operationName);
        startActivity(intent);

    }


    /**
     * 新增内容
     *
     * @param addType  内容类型
     * @param notClick 是否来自底部按钮
     * @param position 插入位置的前一项
     */
    private void addList(String addType, boolean notClick, int position) {

        // For example, a tap on the item at position 2 sets the insert index to 3, and the bottom
        // buttons pass -1, which gives 0.
        shouldAddPosition = position + 1;
        int imgNumber = 0;
        int textNumber = 0;
        // The bottom buttons skip counting and open the picker with the full limit of selectMax.
        if (notClick) {//底部按钮--加在第一条
            if (addType.equals("img")) {//加图片
                selectImage(selectMax);
            } else {
                startActivityForResult(new Intent(EstateNoticeReleaseStep1Activity.this, EstateNoticeInputActivity.class), INPUT_CODE);
            }
        } else {//列表中的加号--加在该项后面
            // Counts each block type already in the list so the per-type limit covers only new
            // additions.
            for (int i = 0; i < pictureContents.size(); i++) {
                if (pictureContents.get(i).type.equals("text")) {
                    textNumber += 1;
                }
                if (pictureContents.get(i).type.equals("img")) {
                    imgNumber += 1;
                }
            }
            if (addType.equals("img")) {//加图片
                // With 3 images already in the list, the picker is opened with a limit of 10 - 3 =
                // 7; at 10 images only a toast is shown.
                if (imgNumber < selectMax) {
                    selectImage(selectMax - imgNumber);
                } else {
                    ToastUtils.show(context, "最多上传" + selectMax + "张图片");
                }
            } else {
                // Text uses the same cap of selectMax blocks; the input screen's result is
                // inserted in onActivityResult under INPUT_CODE.
                if (textNumber < selectMax) {
                    startActivityForResult(new Intent(EstateNoticeReleaseStep1Activity.this, EstateNoticeInputActivity.class), INPUT_CODE);
                } else {
                    ToastUtils.show(context, "最多上传" + selectMax + "段文字");
                }
            }
        }
    }

    private void selectImage(int maxSelectNum) {
        // From API 30, without all-files access, RequestPermission.request is called and the
        // picker is not opened on this call, so the user has to start again once access is
        // granted.
        if (Build.VERSION.SDK_INT >= 30) {
            boolean externalStorageManager = Environment.isExternalStorageManager();
            if (!externalStorageManager) {
                RequestPermission.request(EstateNoticeReleaseStep1Activity.this);
            } else {
                // The "4" key is passed both here and to refusePermission; the apply() path asks
                // for storage and camera permissions before opening the picker, while ok() opens
                // it directly.
                CommonUtil.permissionBefore(EstateNoticeReleaseStep1Activity.this, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        // The permission dialog is dismissed before the gallery
                                        // opens; images come back through onActivityResult and are
                                        // then uploaded.
                                        CommonUtil.dissmissDialog();
                                        //选择照片
                                        PictureSelector.create(EstateNoticeReleaseStep1Activity.this)
                                                .openGallery(PictureMimeType.ofImage())     //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo() 音频.ofAudio()
                                                .loadImageEngine(GlideEngine.createGlideEngine())
                                                .maxSelectNum(maxSelectNum)      //  最大图片选择数量
                                                .minSelectNum(0)                                //  最小选择数量
                                                .imageSpanCount(3)                              //  每行显示个数
                                                .selectionMode(PictureConfig.MULTIPLE)            //  多选
                                                .minVideoSelectNum(0)
                                                .maxVideoSelectNum(1)
                                                .isWebp(false)
                                                .isEnableCrop(true)
                                                .freeStyleCropEnabled(true)                          //  裁剪框可拖拽
                                                .isOriginalImageControl(true)
                                                .previewImage(true)                             //  是否可预览
                                                .isCamera(false)                                  //  是否显示拍摄
                                                .compress(true)                                 //  是否压缩
                                                .isZoomAnim(true)                               //  图片列表点击 缩放效果
                                                .compress(true)                                 //  是否压缩
                                                .synOrAsy(true)                               //同步true或异步false 压缩
                                                .previewVideo(true)                             //  是否可预览视频
                                                .isWithVideoImage(true)                        //  图片和视频能否同时选择
                                                .minimumCompressSize(100)                      // 小于100kb的图片不压缩
                                                .forResult(188);
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        // When a permission is refused, the picker is not opened
                                        // and the refusal is handed to CommonUtil.
                                        CommonUtil.refusePermission(EstateNoticeReleaseStep1Activity.this, refusedPermissions, "4");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        // Same picker setup as in apply(): image gallery, cropping enabled,
                        // compression, and at most maxSelectNum items.
                        PictureSelector.create(EstateNoticeReleaseStep1Activity.this)
                                .openGallery(PictureMimeType.ofImage())     //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo() 音频.ofAudio()
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(maxSelectNum)      //  最大图片选择数量
                                .minSelectNum(0)                                //  最小选择数量
                                .imageSpanCount(3)                              //  每行显示个数
                                .selectionMode(PictureConfig.MULTIPLE)            //  多选
                                .minVideoSelectNum(0)
                                .maxVideoSelectNum(1)
                                .isWebp(false)
                                .isEnableCrop(true)
                                .freeStyleCropEnabled(true)                          //  裁剪框可拖拽
                                .isOriginalImageControl(true)
                                .previewImage(true)                             //  是否可预览
                                .isCamera(false)                                  //  是否显示拍摄
                                .compress(true)                                 //  是否压缩
                                .isZoomAnim(true)                               //  图片列表点击 缩放效果
                                .compress(true)                                 //  是否压缩
                                .synOrAsy(true)                               //同步true或异步false 压缩
                                .previewVideo(true)                             //  是否可预览视频
                                .isWithVideoImage(true)                        //  图片和视频能否同时选择
                                .minimumCompressSize(100)                      // 小于100kb的图片不压缩
                                .forResult(188);
                    }
                });

            }
        } else {
            // Below API 30 there is no all-files access check; the rest of the flow is the same as
            // above.
            CommonUtil.permissionBefore(EstateNoticeReleaseStep1Activity.this, "4", new CommonUtil.PermissionApply() {
                @Override
                public void apply() {
                    SoulPermission.getInstance().checkAndRequestPermissions(
                            Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                            new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    // The permission dialog is dismissed before the gallery opens,
                                    // as in the API 30 branch.
                                    CommonUtil.dissmissDialog();
                                    //选择照片
                                    PictureSelector.create(EstateNoticeReleaseStep1Activity.this)
                                            .openGallery(PictureMimeType.ofImage())     //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo() 音频.ofAudio()
                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                            .maxSelectNum(maxSelectNum)      //  最大图片选择数量
                                            .minSelectNum(0)                                //  最小选择数量
                                            .imageSpanCount(3)                              //  每行显示个数
                                            .selectionMode(PictureConfig.MULTIPLE)            //  多选
                                            .minVideoSelectNum(0)
                                            .maxVideoSelectNum(1)
                                            .isWebp(false)
                                            .isEnableCrop(true)
                                            .freeStyleCropEnabled(true)                          //  裁剪框可拖拽
                                            .isOriginalImageControl(true)
                                            .previewImage(true)                             //  是否可预览
                                            .isCamera(false)                                  //  是否显示拍摄
                                            .compress(true)                                 //  是否压缩
                                            .isZoomAnim(true)                               //  图片列表点击 缩放效果
                                            .compress(true)                                 //  是否压缩
                                            .synOrAsy(true)                               //同步true或异步false 压缩
                                            .previewVideo(true)                             //  是否可预览视频
                                            .isWithVideoImage(true)                        //  图片和视频能否同时选择
                                            .minimumCompressSize(100)                      // 小于100kb的图片不压缩
                                            .forResult(188);
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    CommonUtil.refusePermission(EstateNoticeReleaseStep1Activity.this, refusedPermissions, "4");
                                }
                            });
                }

                @Override
                public void ok() {
                    // Opens the same picker configuration directly, without asking for permissions
                    // first.
                    PictureSelector.create(EstateNoticeReleaseStep1Activity.this)
                            .openGallery(PictureMimeType.ofImage())     //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo() 音频.ofAudio()
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(maxSelectNum)      //  最大图片选择数量
                            .minSelectNum(0)                                //  最小选择数量
                            .imageSpanCount(3)                              //  每行显示个数
                            .selectionMode(PictureConfig.MULTIPLE)            //  多选
                            .minVideoSelectNum(0)
                            .maxVideoSelectNum(1)
                            .isWebp(false)
                            .isEnableCrop(true)
                            .freeStyleCropEnabled(true)                          //  裁剪框可拖拽
                            .isOriginalImageControl(true)
                            .previewImage(true)                             //  是否可预览
                            .isCamera(false)                                  //  是否显示拍摄
                            .compress(true)                                 //  是否压缩
                            .isZoomAnim(true)                               //  图片列表点击 缩放效果
                            .compress(true)                                 //  是否压缩
                            .synOrAsy(true)                               //同步true或异步false 压缩
                            .previewVideo(true)                             //  是否可预览视频
                            .isWithVideoImage(true)                        //  图片和视频能否同时选择
                            .minimumCompressSize(100)                      // 小于100kb的图片不压缩
                            .forResult(188);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent, for example when the screen is closed without returning data,
        // leaves the list unchanged.
        if (data != null) {
            if (requestCode == INPUT_CODE) {//添加输入内容
                String inputContent = data.getStringExtra("content");
                NoticeDetailBean.DataBean.PictureContentBean pictureContentBean = new NoticeDetailBean.DataBean.PictureContentBean();
                pictureContentBean.type = "text";
                pictureContentBean.content = inputContent;
                // The text block is inserted at the index that addList stored, and the list
                // scrolls to it.
                pictureContents.add(shouldAddPosition, pictureContentBean);
                rv_add.scrollToPosition(shouldAddPosition);
                ll_add.setVisibility(View.GONE);
                commonNoticeSendAdapter.notifyDataSetChanged();
            } else if (requestCode == UPDATE_CODE) {//修改已添加内容
                String inputContent = data.getStringExtra("content");
                // The position sent out with UPDATE_CODE comes back here; the bean is changed in
                // place, so the set call stores the same object again.
                int position = data.getIntExtra("position", -1);
                NoticeDetailBean.DataBean.PictureContentBean pictureContentBean = pictureContents.get(position);
                pictureContentBean.content = inputContent;
                pictureContents.set(position, pictureContentBean);
                commonNoticeSendAdapter.notifyDataSetChanged();
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {//添加图片
                // The cropped path is used when present, otherwise the real path; the whole batch
                // is then uploaded before anything is inserted into the list.
                List<LocalMedia> selectList = CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data));
                if (selectList.size() > 0) {
                    List<String> imgData = new ArrayList<>();
                    for (int i = 0; i < selectList.size(); i++) {
                        if (selectList.get(i).getCutPath() != null && !selectList.get(i).getCutPath().isEmpty()) {
                            imgData.add(selectList.get(i).getCutPath());
                        } else {
                            imgData.add(selectList.get(i).getRealPath());
                        }
                    }
                    upLoading(imgData);
                } else {
                    // 去掉webp图片后没有可用的图片
                    ToastUtils.show(context, "请选择正确格式的图片");
                }


            }
        }

    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same exit check as the title-bar back button.
        back();
    }

    /**
     * Leaves silently when nothing was written, or when an edit or copy is unchanged from the
     * snapshot; in every other case it asks whether to save a draft.
     */
    private void back() {
        //内容为空，直接退出
        if (ed_title.getText().toString().isEmpty() && ed_sub_title.getText().toString().isEmpty()) {
            // Uses the same emptiness rule as the preview check, applied to untrimmed text.
            if (pictureContents.size() == 0) {
                finish();
                return;
            } else if (pictureContents.size() == 1) {
                if (pictureContents.get(0).type.equals("text") && (pictureContents.get(0).content == null || pictureContents.get(0).content.isEmpty())) {
                    finish();
                    return;
                }
            }
        }
        //判断内容发生修改，没有改直接退出
        if (("编辑".equals(operationName) || "复制内容".equals(operationName)) && beforeTitle.equals(ed_title.getText().toString())
                && beforeSubTitle.equals(ed_sub_title.getText().toString()) && compareNoticeList(pictureContents, temList)) {
            finish();
            return;
        }
        showTDialog1();

    }

    /**
     * Two lists are equal only when they match element by element on type and content in the same
     * order, so reordering counts as a change.
     */
    private boolean compareNoticeList(List<NoticeDetailBean.DataBean.PictureContentBean> pictureContentBeans, List<LocalPictureContentBean> localPictureContentBeans) {
        boolean isequal = true;
        // Two null lists count as equal; a null list against a non-null one counts as different.
        if (pictureContentBeans == null) {
            if (localPictureContentBeans != null) {
                return false;
            }
            return isequal;
        }
        if (localPictureContentBeans == null) {
            return false;
        }
        if (pictureContentBeans.size() != localPictureContentBeans.size()) {
            return false;
        }
        if (pictureContentBeans.size() == 0) {
            return true;
        }
        // For example, [text "a", img "u"] against [img "u", text "a"] returns false at index 0
        // because the types differ.
        for (int i = 0; i < pictureContentBeans.size(); i++) {
            NoticeDetailBean.DataBean.PictureContentBean pictureContent = pictureContentBeans.get(i);
            LocalPictureContentBean localPictureContent = localPictureContentBeans.get(i);
            if (!pictureContent.type.equals(localPictureContent.type)) {
                return false;
            }
            // A null content equals only a null content on the other side.
            if (pictureContent.content == null) {
                if (localPictureContent.content != null) {
                    return false;
                }
            } else {
                if (!pictureContent.content.equals(localPictureContent.content)) {
                    return false;
                }
            }
        }
        return isequal;
    }


    /**
     * 上传图片
     *
     * @param datas
     */
    private void upLoading(List<String> datas) {
        // The loading dialog stays open until onResult or onAfterFailure closes it.
        showDialog();
        List<File> datas1 = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            File file = new File(datas.get(i));
            datas1.add(file);
        }
        // All files are sent in one request, and the reply's data list holds one URL per uploaded
        // file.
        RetrofitManager.postStreamList(Constant.NEWFILEUPLOAD, datas1, UploadResultBean.class, new RetrofitManager.AbstractResultHandler<UploadResultBean>(context) {

            @Override
            public void onResult(UploadResultBean resultBean) {
                // The loading dialog is closed here for every code. Other codes than 1 leave the
                // list as it was.
                if (resultBean.code != 1) {
                    dissDialog();
                    ToastUtils.show(context, "上传失败");
                }
                if (resultBean.code == 1) {
                    dissDialog();
                    //新增image,找到position的位置插入图片
                    if (update_image_position == -1) {
                        for (int i = 0; i < resultBean.data.size(); i++) {
                            NoticeDetailBean.DataBean.PictureContentBean imgContent = new NoticeDetailBean.DataBean.PictureContentBean();
                            imgContent.type = "img";
                            imgContent.content = resultBean.data.get(i).url;
                            pictureContents.add(shouldAddPosition + i, imgContent);
                        }
                        rv_add.scrollToPosition(shouldAddPosition);
                        ll_add.setVisibility(View.GONE);
                    } else {//修改某个图片
                        // In replace mode the picker was opened for one image, so only the first
                        // returned URL is used and the block keeps its position.
                        NoticeDetailBean.DataBean.PictureContentBean imgContent = pictureContents.get(update_image_position);
                        imgContent.content = resultBean.data.get(0).url;
                        pictureContents.set(update_image_position, imgContent);
                    }
                    commonNoticeSendAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {
                // On a request failure only the loading dialog is closed; the list and
                // update_image_position stay as they were.
                dissDialog();
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    /**
     * 提示用户可移动的对话框
     */
    private void showTip() {
        // Tapping outside does not close the tip; only tv_know closes it, and it also saves
        // "moveTip" so initView skips the tip on later visits.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_tip_move)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.getView(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SpUtils.put(context, "moveTip", "true");
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * 删除内容
     */
    private void showTDialog(int position) {
        // The position is captured when the dialog is built; confirming removes that index and
        // shows the empty-state add area once the list is empty.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvMsg, "确认删除当前内容吗？");
                        viewHolder.setText(R.id.btnCancel, "取消");
                        viewHolder.setText(R.id.btnOk, "确定");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pictureContents.remove(position);
                                commonNoticeSendAdapter.notifyDataSetChanged();
                                if (pictureContents.size() == 0) {
                                    ll_add.setVisibility(View.VISIBLE);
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
     * 发送是否保存的对话框
     */
    private void showTDialog1() {
        // "Don't save" closes the screen right away; "save" calls operation, which is
        // asynchronous, so the screen closes only after the server reports success.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvMsg, "是否保存草稿？");
                        viewHolder.setText(R.id.btnCancel, "不保存");
                        viewHolder.setText(R.id.btnOk, "保存");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                                finish();

                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                operation();
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();

    }

    /**
     * 操作保存公告到草稿
     */
    private void operation() {
        // Builds the draft request from the cached bean and the current editor text. By default it
        // uses saveNotice; the "edit" operation switches to updateNotice and adds the notice id
        // and its previous state.
        Map<String, Object> map = new HashMap<>();
        String url = CommonService.saveNotice;//保存公告到草稿
        String companyId = (String) SpUtils.get(context, "companyId", "");
        if ("编辑".equals(operationName)) {//编辑已有内容
            url = CommonService.updateNotice;//更新公告详情
            map.put("id", cacheNoticeDetailBean.data.id);
            map.put("oldState", cacheNoticeDetailBean.data.state);
        }
        map.put("companyId", companyId);

        // Optional fields are sent only when non-null; each name list is sent together with its id
        // list, based on whether the id list is non-null.
        if (cacheNoticeDetailBean.data.deptIds != null) {
            map.put("deptIds", cacheNoticeDetailBean.data.deptIds);
        }
        if (cacheNoticeDetailBean.data.employeeIds != null) {
            map.put("employeeIds", cacheNoticeDetailBean.data.employeeIds);
            map.put("employeeNames", cacheNoticeDetailBean.data.employeeNames);
        }

        if (cacheNoticeDetailBean.data.picture != null) {
            map.put("picture", cacheNoticeDetailBean.data.picture);
        }

        // The live block list is sent as it is, including its current order after any drags.
        map.put("pictureContents", pictureContents);

        if (cacheNoticeDetailBean.data.placeIds != null) {
            map.put("placeIds", cacheNoticeDetailBean.data.placeIds);
            map.put("placeNames", cacheNoticeDetailBean.data.placeNames);
        }

        if (cacheNoticeDetailBean.data.roomIds != null) {
            //房间公告
            map.put("roomIds", cacheNoticeDetailBean.data.roomIds);
            map.put("roomNames", cacheNoticeDetailBean.data.roomNames);
        }

        map.put("subtitle", ed_sub_title.getText().toString());
        if (cacheNoticeDetailBean.data.timingTime != null) {
            map.put("timingTime", cacheNoticeDetailBean.data.timingTime);
        }

        map.put("title", ed_title.getText().toString());

        if (cacheNoticeDetailBean.data.topFlag != null) {
            map.put("topFlag", cacheNoticeDetailBean.data.topFlag);
        }

        // The type is the value from the intent extras, where "1" marks a community notice.
        map.put("type", noticeType);

        RetrofitManager.sendPostRequestJson(url, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {

            @Override
            public void onResult(AddFeedbackSuccessBean data) {
                // Code 1 means saved, so the screen closes; any other code shows the server's
                // message and the editor stays open.
                if (1 == data.code) {
                    ToastUtils.show(context, "已保存到草稿");
                    finish();
                } else {
                    ToastUtils.show(context, data.msg);
                }
                // The refresh event is posted whatever the result code; "1" sends the community
                // notice event, and any other type sends the internal notice event.
                if ("1".equals(noticeType)) {
                    EventBus.getDefault().post(new MessageEvent("新增小区公告成功", ""));
                } else {
                    EventBus.getDefault().post(new MessageEvent("新增内部公告成功", ""));
                }

            }

            // On a request failure nothing is shown here and the screen stays open; the save
            // dialog has already been dismissed.
            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

}
