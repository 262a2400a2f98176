/*
 * Lets a user register a repair request from typed or dictated text plus up to six photos or
 * videos, and shows a paged list of that user's earlier requests below the form. initLoad wires
 * the refresh layout, the record list, the character counter, the speech recognizer callback and
 * the media grid, then fetches page 1. Submitting goes through onClick: with no media it posts
 * straight through addRepair; otherwise it picks a local path per item, upLoading sends the files,
 * and on success addRepair posts the text with the image records the server returned. selectList
 * is shared by the picker, the grid adapter and the submit path, while uploadedImages carries the
 * server's records into addRepair. After a successful post showSuccessTip opens a dialog whose
 * actions and follow-up navigation depend on whether the user's repair role is "admin".
 */
package com.milelix.junbanshanghu.module.repair.activity;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.cloud.RecognizerResult;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.conversation.adapter.GridImageAdapter;
import com.milelix.junbanshanghu.im.conversation.util.GlideEngine;
import com.milelix.junbanshanghu.im.utils.FullyGridLayoutManager;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.group.bean.UploadResultBean;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.home.utils.VoicePopWindow1;
import com.milelix.junbanshanghu.module.login.utils.DeviceUtil;
import com.milelix.junbanshanghu.module.repair.adapter.PersonRepairAllAdapter;
import com.milelix.junbanshanghu.module.repair.bean.CommonRepairRecordBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.RequestPermission;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.SystemPermissionUtil;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.ValidationUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateRepairActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.etText)
    EditText etText;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvVoiceClick)
    TextView tvVoiceClick;
    @BindView(R.id.rvPic)
    RecyclerView rvPic;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tv_create_repair)
    TextView tv_create_repair;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created and initialised in initLoad; onDestroy reaches into its mIat field to stop and
     * destroy the recognizer.
     */
    private IatUtil mIatUtil;
    /**
     * Replaced by a new VoicePopWindow1 each time voice input starts; printResult dismisses
     * whichever one is current.
     */
    private VoicePopWindow1 popWindow;
    /**
     * Current media selection. onActivityResult replaces the reference rather than mutating it, so
     * the grid adapter must be handed the new list there. It is also passed to the picker so
     * earlier choices stay ticked.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;
    /**
     * Holds the Handler of the latest delayed step so onDestroy can remove its pending callbacks;
     * addRepair and showSuccessTip each overwrite it.
     */
    private Handler handler;
    /**
     * 1-based page number for the record list; pages are fetched 10 records at a time.
     */
    private int pageIndex = 1;
    /**
     * Shared by reference with personRepairAllAdapter, so it is only cleared and appended in
     * place; reassigning it would leave the adapter showing the old list.
     */
    private List<CommonRepairRecordBean.DataBean.RecordBean> list = new ArrayList<>();
    private PersonRepairAllAdapter personRepairAllAdapter;
    /**
     * On Android 11 and later without all-files access, a tap only calls RequestPermission.request
     * and the picker does not open, so the user has to tap again after granting. Otherwise
     * permissionBefore with code "4" decides between requesting permissions first (apply) or
     * opening the picker directly (ok).
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                RequestPermission.request(CreateRepairActivity.this);
            } else {
                CommonUtil.permissionBefore(context, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        // Recording, both storage permissions and the camera are requested
                        // together; the picker opens only if all four are granted.
                        SoulPermission
                                .getInstance()
                                .checkAndRequestPermissions(Permissions.build(RECORD_AUDIO, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA), new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        // Up to 6 items in total, of which at most one video of up
                                        // to 30 seconds, with images and video mixable; images
                                        // under 100 KB are left uncompressed. The result arrives
                                        // in onActivityResult under CHOOSE_REQUEST.
                                        PictureSelector.create(CreateRepairActivity.this)
                                                .openGallery(PictureMimeType.ofAll())
                                                .loadImageEngine(GlideEngine.createGlideEngine())
                                                .maxSelectNum(6)// 最大图片选择数量
                                                .minSelectNum(0)// 最小选择数量
                                                .imageSpanCount(3)// 每行显示个数
                                                .selectionMode(PictureConfig.MULTIPLE)
                                                .minVideoSelectNum(0)
                                                .maxVideoSelectNum(1)
                                                .videoMaxSecond(30)
                                                .previewImage(true)// 是否可预览图片
                                                .isCamera(true)// 是否显示拍照按钮
                                                .compress(true)// 是否压缩
                                                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                                .compress(true)// 是否压缩
                                                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                                                .previewVideo(true)// 是否可预览视频
                                                .selectionMedia(selectList)
                                                .isWithVideoImage(true)
                                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                                .forResult(PictureConfig.CHOOSE_REQUEST);
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        // A denial is passed to refusePermission with the same
                                        // code "4" used for permissionBefore.
                                        CommonUtil.refusePermission(context, refusedPermissions, "4");
                                    }


                                });
                    }

                    @Override
                    public void ok() {
                        // Same picker setup as the granted-permission path; a change to one must
                        // be copied to the other or the two entry points will behave differently.
                        PictureSelector.create(CreateRepairActivity.this)
                                .openGallery(PictureMimeType.ofAll())
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(6)// 最大图片选择数量
                                .minSelectNum(0)// 最小选择数量
                                .imageSpanCount(3)// 每行显示个数
                                .selectionMode(PictureConfig.MULTIPLE)
                                .minVideoSelectNum(0)
                                .maxVideoSelectNum(1)
                                .videoMaxSecond(30)
                                .previewImage(true)// 是否可预览图片
                                .isCamera(true)// 是否显示拍照按钮
                                .compress(true)// 是否压缩
                                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                .compress(true)// 是否压缩
                                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                                .previewVideo(true)// 是否可预览视频
                                .selectionMedia(selectList)
                                .isWithVideoImage(true)
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                });
            }
        }

    };


    /**
     * Kept in a field so the click handlers and the delayed runnable built in showSuccessTip can
     * dismiss the dialog after it was created.
     */
    private TDialog tDialog;


    /**
     * Recognizer segments keyed by their sn value. LinkedHashMap keeps arrival order, so joining
     * the values rebuilds the sentence in order, and a repeated sn replaces its earlier text
     * instead of duplicating it. Cleared before each dictation session.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_repair;
    }

    @Override
    public void initView() {
        title.setText("报修登记");
    }

    @Override
    public void initLoad() {
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // With auto load disabled the next page is requested only on an explicit pull-up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes getListData clear the list before adding the fresh first
                // page.
                pageIndex = 1;
                getListData(pageIndex);
                // finishRefresh runs right after the request is sent, not when it completes, so
                // the header closes before the data arrives.
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request is sent; getListData receives the
                // new value, e.g. 2 after the first pull-up.
                pageIndex++;
                getListData(pageIndex);
                if (refreshLayout != null)
                    refreshLayout.finishLoadMore();
            }
        });
        // Disabling vertical scrolling leaves all vertical gestures to the parent views, so the
        // RecyclerView never scrolls on its own.
        rv.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        personRepairAllAdapter = new PersonRepairAllAdapter(R.layout.person_repair_all_item, list);
        rv.setAdapter(personRepairAllAdapter);
        mIatUtil = new IatUtil();
        mIatUtil.initIat(context);
        // Keeps the counter in sync with the input after every edit.
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The toast fires only when the length lands exactly on 200; at 150 only the
                // counter changes, showing "(150/200)".
                if (s.toString().length() == 200) {
                    ToastUtils.showShort(context, "已超过最大允许输入范围");
                }
                tvNum.setText("(" + s.length() + "/200" + ")");
            }
        });
        hideSoftKeyboard();
        // Every recognizer result, partial or final, goes to printResult with its last-result
        // flag; errors and the start event are ignored.
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult results, boolean b) {
                printResult(results, b);
            }

            @Override
            public void onError() {

            }

            @Override
            public void onBegin() {

            }
        });
        // Three-column grid for the selected media tiles.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvPic.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        // Matches the picker's maxSelectNum of 6.
        adapter.setSelectMax(6);
        rvPic.setAdapter(adapter);
        adapter.setOnItemClickListener((position, v) -> {
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                switch (mimeType) {
                    case PictureConfig.TYPE_VIDEO:
                        //预览视频
                        PictureSelector.create(CreateRepairActivity.this).themeStyle(R.style.picture_default_style).externalPictureVideo(media.getRealPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        //预览音频
                        PictureSelector.create(CreateRepairActivity.this).externalPictureAudio(media.getPath().startsWith("content://") ? media.getAndroidQToPath() : media.getPath());
                        break;
                    default:
                        //预览图片
                        PictureSelector.create(CreateRepairActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .isNotPreviewDownload(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });
        // Initial load of the first page of records.
        getListData(pageIndex);
    }


    /**
     * Builds a GET query from the stored userId and companyId (empty string when absent), the page
     * number and a page size of 10. Page 1 replaces the list and toggles tvResult; later pages
     * append. Example: with 20 rows shown, page 3 returning 4 records leaves 24 rows. The
     * parameter shadows the pageIndex field.
     */
    private void getListData(int pageIndex) {
        // showDialog is paired with dissDialog in both the failure and the result callbacks.
        showDialog();
        String startUserId = (String) SpUtils.get(context, "userId", "");
        String companyId = (String) SpUtils.get(context, "companyId", "");
        RetrofitManager.sendGetRequest(CommonService.repairList + "?startUserId="+startUserId+"&companyId="+companyId+"&current=" + pageIndex + "&size=10", CommonRepairRecordBean.class, new RetrofitManager.AbstractResultHandler<CommonRepairRecordBean>(context) {
            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(CommonRepairRecordBean commonRepairRecordBean) {
                dissDialog();
                // The dialog is dismissed before the code is checked, but only code 1 updates the
                // list. On failure onAfterFailure dismisses it.
                if (1 == commonRepairRecordBean.code) {
                    // Uses the parameter, i.e. the page that was requested, not whatever the field
                    // holds when the reply arrives.
                    if (pageIndex == 1) {
                        list.clear();
                        if (commonRepairRecordBean.data.records.size() > 0) {
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    }
                    list.addAll(commonRepairRecordBean.data.records);
                    personRepairAllAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.rlBack, R.id.tvVoiceClick, R.id.tv_create_repair})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvVoiceClick:
                // Voice input is guarded by isDoubleClick so a double tap does not start two
                // sessions.
                if (!isDoubleClick()) {
                    DeviceUtil.startOrCloseKeyboard(tvVoiceClick);
                    // Code "1" covers only RECORD_AUDIO. Both paths open a fresh voice window,
                    // clear segments left over from the previous session so they are not joined
                    // into the new text, and start recognition.
                    CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission
                                    .getInstance()
                                    .checkAndRequestPermissions(Permissions.build(RECORD_AUDIO), new CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                            CommonUtil.dissmissDialog();
                                            popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "请开始说出您的建议或问题");
                                            mIatResults.clear();
                                            mIatUtil.starIat();
                                        }

                                        @Override
                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                            CommonUtil.refusePermission(context, refusedPermissions, "1");
                                        }
                                    });

                        }

                        @Override
                        public void ok() {
                            popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "请开始说出您的建议或问题");
                            mIatResults.clear();
                            mIatUtil.starIat();
                        }
                    });
                }
                break;
            case R.id.tv_create_repair:
                // A fast double tap on submit is dropped so the same request is not posted twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                } else {
                    if (ValidationUtils.isNotEmpty(etText.getText().toString())) {
                        if (etText.getText().toString().length() >= 1) {
                            // With no media, addRepair goes straight out with uploadedImages,
                            // which onActivityResult and the success dialog's close action clear.
                            if (selectList.size() == 0) {
                                addRepair(uploadedImages);
                            } else {
                                //集合不为空就上传图片和视频
                                List<String> list = new ArrayList<>();
                                for (int i = 0; i < selectList.size(); i++) {
                                    if (selectList.get(i).getCompressPath()==null) {
                                        if (!selectList.get(i).getPath().contains("content")) {
                                            list.add(selectList.get(i).getPath());
                                        } else {
                                            if (selectList.get(i).getAndroidQToPath() != null) {
                                                list.add(selectList.get(i).getAndroidQToPath());
                                            } else {
                                                list.add(selectList.get(i).getRealPath());
                                            }
                                        }
                                    } else {
                                        if (!selectList.get(i).getCompressPath().equals("")) {
                                            list.add(selectList.get(i).getCompressPath());
                                        } else {
                                            if (!selectList.get(i).getPath().contains("content")) {
                                                list.add(selectList.get(i).getPath());
                                            } else {
                                                if (selectList.get(i).getAndroidQToPath() != null) {
                                                    list.add(selectList.get(i).getAndroidQToPath());
                                                } else {
                                                    list.add(selectList.get(i).getRealPath());
                                                }
                                            }
                                        }
                                    }
                                }
                                // The order of paths follows selectList, so uploaded records come
                                // back for the items in selection order.
                                upLoading(list);
                            }
                        } else {
                            ToastUtils.show(context, "请填写报修事项");
                        }
                    } else {
                        ToastUtils.show(context, "请填写报修事项");
                    }
                }

                break;
        }
    }

    /**
     * Posts a JSON body of imgUrls (the uploaded ImageBean records) and content (the current
     * text). On code 1 it waits 800 ms before dismissing the dialog and showing the success tip
     * with the returned data; any other code dismisses at once and shows the server's msg.
     */
    private void addRepair(List<ImageBean> uploadedImages) {
        Map<String, Object> map = new HashMap<>();
        map.put("imgUrls", uploadedImages);
        map.put("content", etText.getText().toString());
        RetrofitManager.sendPostRequestJson(CommonService.insert, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(this) {
            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(AddFeedbackSuccessBean addFeedbackSuccessBean) {
                if (1 == addFeedbackSuccessBean.code) {
                    // Stored in the field so onDestroy can drop the 800 ms callback if the
                    // activity closes first.
                    handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dissDialog();
                            // The returned data string is used later as the sheetId extra for
                            // navigation.
                            showSuccessTip(addFeedbackSuccessBean.data);
                        }
                    }, 800);
                } else {
                    dissDialog();
                    ToastUtils.show(context, addFeedbackSuccessBean.msg);
                }
            }
        });
    }


    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results that carry data are handled; a cancelled picker returns null data
        // and leaves the selection unchanged.
        if (data != null && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // deleteWebp is applied to the picker result; when the filtered list is empty,
            // selectList keeps its previous content and a toast is shown instead.
            if (CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data)).size() > 0) {
                selectList = CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data));
            } else {
                ToastUtils.show(context, "请选择正确格式的图片");
            }
            // Clearing stale server records ensures a new selection is never posted with images
            // uploaded for an earlier one.
            uploadedImages.clear();
            // Needed because selectList may now reference a new list object that the adapter does
            // not yet hold.
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Text comes from JsonParser and the sn from the raw JSON; if parsing fails sn stays null and
     * the segment is stored under a null key. Each call rebuilds the whole sentence from all
     * stored segments, e.g. sn 1 "ab" and sn 2 "cd" give "abcd".
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        final StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // Only the final result writes into the input; intermediate results just update
        // mIatResults. A result that is only a full stop, in either ASCII or CJK form, is ignored
        // and the voice window is closed.
        if (isLast) {
            if (resultBuffer.toString().equals(".") || resultBuffer.toString().equals("。")) {
                popWindow.dismiss();
            } else {
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    popWindow.setContent(resultBuffer.toString().trim());
                    // The recognized text stays visible in the window for 1000 ms before being
                    // inserted and the window closed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int curPos = etText.getSelectionStart();
                            Editable edit = etText.getEditableText();//获取EditText的文字
                            // A cursor that is negative or at the end appends; otherwise the text
                            // is inserted at the cursor. Example: with "abc" and the cursor at 1
                            // the result goes after "a"; at 3 it is appended.
                            if (curPos < 0 || curPos >= edit.length()) {

                                edit.append(resultBuffer.toString());
                            } else {
                                edit.insert(curPos, resultBuffer.toString());
                            }
                            popWindow.dismiss();
                        }
                    }, 1000);
                } else {
                    // A blank or whitespace-only final result just closes the window.
                    popWindow.dismiss();
                }
            }
        }

    }

    /**
     * Server image records from the last successful upload; filled by upLoading, read by
     * addRepair, cleared on a new selection and by the success dialog's close action.
     */
    ArrayList<ImageBean> uploadedImages = new ArrayList<>();

    /**
     * Each path is wrapped in a File and all are sent in one request; the dialog shown here stays
     * open through addRepair until that call dismisses it.
     */
    private void upLoading(List<String> strings) {
        showDialog();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < strings.size(); i++) {
            File file = new File(strings.get(i));
            files.add(file);
        }
        RetrofitManager.postStreamList(Constant.NEWFILEUPLOAD, files, UploadResultBean.class, new RetrofitManager.AbstractResultHandler<UploadResultBean>(context) {

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(UploadResultBean uploadResultBean) {
                // addRepair is only called after a successful upload. On a non-1 code the progress
                // dialog shown in upLoading is dismissed and a toast is shown.
                if (uploadResultBean.code == 1) {
                    uploadedImages.clear();
                    // The records replace any earlier ones rather than adding to them, so a
                    // repeated submit does not post duplicates.
                    uploadedImages.addAll(uploadResultBean.data);
                    addRepair(uploadedImages);
                } else {
                    dissDialog();
                    ToastUtils.show(context, "上传失败");
                }
            }
        });
    }


    /**
     * Stops and destroys the recognizer if it was created, and removes pending callbacks from the
     * stored Handler so a delayed tip or navigation does not run after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mIatUtil.mIat != null) {
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * The parameter is the data string from addRepair, used as the sheetId extra. The dialog
     * cannot be dismissed by tapping outside. Users whose repair role is "admin" get the operation
     * row and choose what happens next; anyone else is moved on automatically.
     */
    private void showSuccessTip(String addFeedbackSuccessBean) {
        String userPermission = SystemPermissionUtil.getIsRepairAdmin(context);
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.create_repair_success_dialog)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f) // 弹窗背景灰色度
                .setScreenWidthAspect(this, 0.8f) // 屏幕宽度的比例，0~1
                .setCancelOutside(false) // 外部是否可点取消
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        LinearLayout llOperation = viewHolder.getView(R.id.ll_operation);
                        TextView tvClose = viewHolder.getView(R.id.tv_close);
                        TextView tvDealOrder = viewHolder.getView(R.id.tv_deal_order);
                        // Only the "admin" role sees the operation row; every other value hides
                        // it.
                        if (userPermission.equals("admin")) {
                            llOperation.setVisibility(View.VISIBLE);
                        } else {
                            llOperation.setVisibility(View.GONE);
                        }
                        tvClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Closing resets the form for a new request: page 1 is reloaded,
                                // the text is emptied, and selectList and uploadedImages are
                                // cleared in place so the adapter, which holds the same list,
                                // shows an empty grid after the notify.
                                tDialog.dismiss();
                                pageIndex = 1;
                                getListData(pageIndex);
                                etText.setText("");
                                selectList.clear();
                                uploadedImages.clear();
                                adapter.notifyDataSetChanged();
                            }
                        });
                        tvDealOrder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                                // Opens DealActivity for the new sheet, posts needRefreshOrder
                                // over EventBus and closes this screen.
                                startActivity(new Intent(context, DealActivity.class).putExtra("sheetId", addFeedbackSuccessBean).putExtra("come","come"));
                                EventBus.getDefault().post(new MessageEvent("needRefreshOrder", ""));
                                finish();
                            }
                        });

                    }
                })
                .create();
        tDialog.show();

        // Non-admin users see the tip for 1000 ms, then go to the detail screen with jumpType
        // "create"; the Handler is stored so onDestroy can cancel the jump.
        if (!userPermission.equals("admin")) {
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tDialog.dismiss();
                    startActivity(new Intent(context, CommonRepairDetailActivity.class).putExtra("sheetId", addFeedbackSuccessBean).putExtra("jumpType", "create"));
                    EventBus.getDefault().post(new MessageEvent("needRefreshOrder", ""));
                    finish();
                }
            }, 1000);
        }
    }

}
