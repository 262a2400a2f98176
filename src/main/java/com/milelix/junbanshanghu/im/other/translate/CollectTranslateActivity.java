/*
 * Shows the user's saved translations fetched from a server, switching between a text list and a
 * two-column image grid by the type value "text" or "image" sent with each request. getList loads
 * pages of 30 records into textBean or picBean. It clears the list on page 1 and appends on later
 * pages, and the adapters built over those lists are then refreshed. An edit mode, toggled by
 * tv_location, shows per-item checkboxes and a select-all box, and the flags isDel and isAll keep
 * the delete button and the select-all box in step with the item checks. Deleting posts the
 * checked ids, resets the matching local history rows and reloads page 1. Text records can also be
 * read aloud with TextToSpeech, or have their target file downloaded on a worker thread; a Handler
 * then opens a result screen on the main thread.
 */
package com.milelix.junbanshanghu.im.other.translate;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.milelix.junbanshanghu.im.db.DbController;
import com.milelix.junbanshanghu.im.db.TranslateHistoryBean;
import com.milelix.junbanshanghu.im.other.bean.CancleBean;
import com.milelix.junbanshanghu.im.other.bean.CollectListBean;
import com.milelix.junbanshanghu.im.other.translate.adapter.CollecPicAdapter;
import com.milelix.junbanshanghu.im.other.translate.adapter.CollectTextAdapter;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.im.widget.SpaceItemDecoration;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.net.HttpDown;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CollectTranslateActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_deall)
    LinearLayout llDeall;
    @BindView(R.id.ll_pic)
    LinearLayout llPic;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.ll_text)
    LinearLayout llText;
    @BindView(R.id.rv_item)
    RecyclerView rv;
    @BindView(R.id.rv_grid)
    RecyclerView rvGrid;
    private CollectTextAdapter collectTextAdapter;
    /**
     * Either "text" or "image"; it is sent as the type query parameter and decides which list and
     * adapter every handler below touches. Only the ll_text and ll_pic clicks change it.
     */
    private String type = "text";
    private CollecPicAdapter collecPicAdapter;
    /**
     * Page last requested: refresh and tab switches reset it to 1, and load-more increments it
     * before fetching.
     */
    private int pageIndex = 1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_delect)
    ImageView ivDelect;
    @BindView(R.id.ll_del)
    LinearLayout llDel;
    @BindView(R.id.cb)
    CheckBox cb;
    /**
     * True while edit mode is on; tv_location flips it together with its label between "编辑" and
     * "取消".
     */
    private boolean isCheck = false;
    /**
     * Gates the delete button: ll_deall opens the confirm dialog only while this is true. Checking
     * any item or select-all sets it.
     */
    private boolean isDel = false;
    /**
     * Set once every record of the current list is checked. The cb listener clears all item checks
     * on uncheck only when this is true. So when one item of three is unchecked, isAll is set
     * false first, and the following cb.setChecked(false) leaves the other two checked.
     */
    private boolean isAll = false;
    /**
     * Records of the text tab, handed to collectTextAdapter at construction; the code mutates this
     * list in place and then calls notifyDataSetChanged.
     */
    private List<CollectListBean.DataBean.RecordsBean> textBean = new ArrayList<>();
    /**
     * Records of the image tab, handed to collecPicAdapter at construction and mutated in place
     * like textBean.
     */
    private List<CollectListBean.DataBean.RecordsBean> picBean = new ArrayList<>();
    @BindView(R.id.tv_pic)
    TextView tvPic;
    /**
     * Boolean mirror of type, read by tv_location to pick which list's emptiness to test.
     */
    private boolean isText = true;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    /**
     * Local translation-history store, used to find a downloaded image path and to reset saved
     * state after deletion.
     */
    DbController dbController;
    /**
     * Local history rows matching the ids being deleted, filled in cancle before the request and
     * read in its success callback. An entry is null when a record has no local row.
     */
    private List<TranslateHistoryBean> translateHistoryBeans1 = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect_translate;
    }

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        // Speech engine setup starts first because its initialisation finishes asynchronously in
        // onInit.
        initTextToSpeech();
        dbController = DbController.getInstance(this);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvGrid.setLayoutManager(new GridLayoutManager(this, 2));
        // Two-column grid for images with a spacing decoration; the text tab uses the vertical
        // list above.
        rvGrid.addItemDecoration(new SpaceItemDecoration(15, 2));
        //下拉刷新
        refreshLayout.setRefreshHeader(new MyHeaderView(this));
        refreshLayout.setRefreshFooter(new MyFooterView(this));
        // The refresh spinner is closed right away rather than when the response arrives.
        // Unchecking cb while the delete panel shows clears item checks through the cb listener
        // only when isAll was set.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                getList(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                if (llDel.getVisibility() == View.VISIBLE) {
                    cb.setChecked(false);
                }
            }
        });
        // getList closes the load-more footer in its result callback, so it is not closed here.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex += 1;
                getList(pageIndex);
            }
        });

        // Adapters are created before setClick, which registers listeners on them, and before
        // getList(1), whose callback notifies them.
        collectTextAdapter = new CollectTextAdapter(this, textBean, false);
        rv.setAdapter(collectTextAdapter);
        collecPicAdapter = new CollecPicAdapter(R.layout.rv_item_translate_pic, picBean, false);
        rvGrid.setAdapter(collecPicAdapter);
        setClick();
        // First load always asks for the text tab, since type starts as "text".
        getList(1);

        // Select-all handler, fired both by user taps and by the setChecked calls made elsewhere
        // in this class.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking marks every record of the current tab, enables deletion and shows the
                // blue delete icon.
                if (isChecked) {
                    cb.setText("  取消全选");

                    isDel = true;
                    isAll = true;
                    if ("text".equals(type)) {
                        for (CollectListBean.DataBean.RecordsBean recordsBean : textBean) {
                            recordsBean.setCheck(true);
                        }
                        collectTextAdapter.notifyDataSetChanged();
                    } else {

                        for (CollectListBean.DataBean.RecordsBean recordsBean : picBean) {
                            recordsBean.setCheck(true);
                        }
                        collecPicAdapter.notifyDataSetChanged();
                    }
                    ivDelect.setBackgroundResource(R.mipmap.icon_translate_del_blue);
                } else {
                    // Unchecking clears all item checks only when it follows a full selection. A
                    // partial deselect sets isAll false first, so the remaining checks survive.
                    if (isAll) {
                        isDel = false;
                        ivDelect.setBackgroundResource(R.mipmap.icon_translate_delete);
                        cb.setText("  全选");
                        if ("text".equals(type)) {
                            for (CollectListBean.DataBean.RecordsBean recordsBean : textBean) {
                                recordsBean.setCheck(false);
                            }
                            collectTextAdapter.notifyDataSetChanged();
                        } else {
                            for (CollectListBean.DataBean.RecordsBean recordsBean : picBean) {
                                recordsBean.setCheck(false);
                            }
                            collecPicAdapter.notifyDataSetChanged();
                        }

                    }
                }


            }
        });
    }

    /**
     * Registers the adapters' item and callback listeners; it needs both adapters already created.
     */
    private void setClick() {
        collecPicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles one image record, then counts checked records to sync the select-all
                // box. For example, with 3 records and 2 checked, checking the third makes the
                // count 3 equal the size, so cb.setChecked(true) runs the select-all branch.
                if (view.getId() == R.id.cb) {
                    if (picBean.get(position).isCheck()) {
                        isAll = false;
                        picBean.get(position).setCheck(false);

                    } else {
                        isDel = true;
                        picBean.get(position).setCheck(true);
                    }

                    collecPicAdapter.notifyDataSetChanged();
                    int recordsBeans1 = 0;
                    for (CollectListBean.DataBean.RecordsBean recordsBean : picBean) {
                        if (recordsBean.isCheck()) {
                            recordsBeans1++;
                        }
                    }
                    if (recordsBeans1 == picBean.size()) {
                        cb.setChecked(true);
                        cb.setText("  取消全选");
                        isAll = true;
                        isDel = true;
                    } else {
                        if (picBean.size() == 0) {
                            isDel = false;
                            ivDelect.setBackgroundResource(R.mipmap.icon_translate_delete);
                        } else {
                            ivDelect.setBackgroundResource(R.mipmap.icon_translate_del_blue);
                        }
                        cb.setText("  全选");
                        cb.setChecked(false);

                    }
                }
            }
        });

        // Opening an image passes the server target and comparison images. It passes the local
        // file from history when one is recorded, else the server source image; request code 1
        // lets onActivityResult refresh on return.
        collecPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e("CollectTranslateActivity", "fileKey is " + picBean.get(position).getAllId());

                Log.e("CollectTranslateActivity", "fileKey is " + picBean.get(position).getId());
                //获取本地图片的字段
                TranslateHistoryBean translateHistoryBean = dbController.searchTranslateBanPic(picBean.get(position).getAllId());
                String localPath;
                if (translateHistoryBean == null || translateHistoryBean.getLocalUrl() == null) {
                    localPath = picBean.get(position).getSourceImage();
                } else {
                    localPath = translateHistoryBean.getLocalUrl();
                }
                Intent intent = new Intent(context, PicResultActivity.class);
                intent.putExtra("internet_collect", "true");
                intent.putExtra("file", "null");
                intent.putExtra("tarfile", picBean.get(position).getTargetImage());
                intent.putExtra("type", true);
                intent.putExtra("fileKey", picBean.get(position).getAllId());
                intent.putExtra("comFile", picBean.get(position).getComparisonImage());
                intent.putExtra("localPath", localPath);

                startActivityForResult(intent, 1);
            }
        });

        // Downloads the text record's target file; the type string given here later decides which
        // result screen the Handler opens.
        collectTextAdapter.setOnFileCheckCallBack(new CollectTextAdapter.FileCheckCallBack() {
            @Override
            public void getTranslationFile(int pos) {

            }

            @Override
            public void downLoadFile(int pos, String type) {
                download(textBean.get(pos).getTargetFile(), pos, type);

            }
        });
        // The delete callback toggles the check of the text record at pos and syncs select-all by
        // counting, the same way as the image grid.
        collectTextAdapter.setOnDeleteCallBack(new CollectTextAdapter.DeleteCallBack() {
            @Override
            public void allColect(int pos) {


            }

            @Override
            public void delete(int pos) {

                if (textBean.get(pos).isCheck()) {
                    isAll = false;
                    textBean.get(pos).setCheck(false);

                } else {
                    isDel = true;
                    textBean.get(pos).setCheck(true);
                }

                collectTextAdapter.notifyDataSetChanged();
                int recordsBeans1 = 0;

                for (CollectListBean.DataBean.RecordsBean recordsBean : textBean) {
                    if (recordsBean.isCheck()) {
                        recordsBeans1++;
                        Log.e("recordsBean", "recordsBean===" + recordsBeans1);
                    }
                }
                if (recordsBeans1 == textBean.size()) {
                    isAll = true;
                    cb.setChecked(true);
                    cb.setText("  取消全选");
                    isDel = true;
                } else {
                    if (textBean.size() == 0) {
                        isDel = false;
                        ivDelect.setBackgroundResource(R.mipmap.icon_translate_delete);
                    } else {
                        ivDelect.setBackgroundResource(R.mipmap.icon_translate_del_blue);
                    }
                    cb.setText("  全选");
                    cb.setChecked(false);
                }
            }

            @Override
            public void textListening(int pos) {

                // Reads the record's translated word aloud through submit.
                submit(textBean.get(pos).getTargetWord());
            }
        });
    }

    /**
     * Created in initView and released and nulled in onDestroy; submit checks it for null.
     */
    private TextToSpeech mTextToSpeech;

    /**
     * The constructor returns before the engine is ready; onInit then sets the Chinese locale and
     * logs when that locale's data is missing or unsupported.
     */
    private void initTextToSpeech() {
        mTextToSpeech = new TextToSpeech(CollectTranslateActivity.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = mTextToSpeech.setLanguage(Locale.CHINA);
                    Log.e("===status====", "查看文档==数据丢失或不支持====" + result);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("===status====", "查看文档==数据丢失或不支持====");
                    }

                }

            }
        });
        mTextToSpeech.setPitch(1.2f);//设置音调，值越大声音越尖（女生），值越小则变成男声,1.0是常规
        mTextToSpeech.setSpeechRate(1.0f);//设置语速
    }

    /**
     * Empty or null text shows a toast and stops. While the engine is already speaking a new
     * request is ignored, not queued. QUEUE_FLUSH drops anything still pending, and an empty
     * string is passed as the utterance id.
     */
    private void submit(String cc) {
        String string = cc;
        if (TextUtils.isEmpty(string)) {
            Toast.makeText(CollectTranslateActivity.this, "没有可播报的文字内容", Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (mTextToSpeech != null && !mTextToSpeech.isSpeaking()) {
                int speak = mTextToSpeech.speak(string, mTextToSpeech.QUEUE_FLUSH, null, "");
                Log.e("speek", "speek===" + speak);
            }
        }
    }

    /**
     * Requests page index with 30 records per page for the current type. The response goes to the
     * list matching type at the time the callback runs.
     */
    private void getList(int index) {
        RetrofitManager.sendGetRequest(CommonService.queryCollection + "?current=" + index + "&size=" + 30 + "&type=" + type, CollectListBean.class, new RetrofitManager.AbstractResultHandler<CollectListBean>(this) {
            @Override
            public void onResult(CollectListBean result) {
                // A code of 1 marks success; any other code leaves both lists untouched, but the
                // footer is still closed below.
                if (result.getCode() == 1) {
                    if ("text".equals(type)) {
                        // Page 1 replaces the list and later pages append. A refresh (index 1)
                        // clears and adds up to 30 records, then load-more (index 2) adds the next
                        // 30.
                        if (index == 1) {
                            textBean.clear();
                        }
                        for (CollectListBean.DataBean.RecordsBean recordsBean : result.getData().getRecords()) {
                            Log.e("collectListBean", "url" + recordsBean.getSourceFile());
                        }
                        textBean.addAll(result.getData().getRecords());
                        // An empty text result hides the list; only an ll_text click makes it
                        // visible again.
                        if (textBean.size() == 0) {
                            rv.setVisibility(View.GONE);
                        }
                        collectTextAdapter.notifyDataSetChanged();
                        Log.e("collectListBean", "collectListBeantextBean=====" + textBean.size());

                    } else {
                        if (index == 1) {
                            picBean.clear();
                        }
                        for (CollectListBean.DataBean.RecordsBean recordsBean : result.getData().getRecords()) {
                            Log.e("collectListBean", "url" + recordsBean.getSourceFile());
                        }
                        picBean.addAll(result.getData().getRecords());
                        Log.e("collectListBean", "collectListBeanpicBean=====" + picBean.size());
                        collecPicAdapter.notifyDataSetChanged();
                    }

                }
                // Closes the load-more footer whatever the response code was.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }

            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * Handles back, delete, both tab buttons and the edit toggle.
     */
    @OnClick({R.id.iv_back, R.id.ll_deall, R.id.ll_pic, R.id.ll_text, R.id.tv_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The confirm dialog opens only when something has been selected.
            case R.id.ll_deall:
                if (isDel) {
                    setDelDialog();
                }
                break;
            // Switching to images first leaves edit mode and unchecks select-all while type is
            // still the old tab, so a full selection is cleared on the list being left. It then
            // restyles the tabs, swaps the visible list and loads page 1 of images. A second
            // setChecked(false) is a no-op because the listener fires only on change.
            case R.id.ll_pic:
                tvLocation.setEnabled(true);
                isCheck = false;
                tvLocation.setText("编辑");
                llDel.setVisibility(View.GONE);
                collecPicAdapter.collect(false);
                collectTextAdapter.collect(false);
                ivDelect.setBackgroundResource(R.mipmap.icon_translate_del_blue);
                cb.setText("  全选");
                cb.setChecked(false);

                isText = false;
                tvPic.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvText.setTextColor(ContextCompat.getColor(this, R.color.color_7880E6));
                llPic.setBackgroundResource(R.mipmap.bg_translate_blue);
                llText.setBackgroundResource(R.mipmap.bg_translate_white);
                llBack.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F3F5FA));
                type = "image";
                pageIndex = 1;
                rv.setVisibility(View.GONE);
                rvGrid.setVisibility(View.VISIBLE);
                ivDelect.setBackgroundResource(R.mipmap.icon_translate_delete);
                isDel = false;
                cb.setText("  全选");
                cb.setChecked(false);
                getList(1);
                break;
            // Mirror of the image tab switch for the text tab. It restores the text list's
            // visibility even if an earlier empty result hid it.
            case R.id.ll_text:
                tvLocation.setEnabled(true);
                isCheck = false;
                tvLocation.setText("编辑");
                llDel.setVisibility(View.GONE);
                collecPicAdapter.collect(false);
                collectTextAdapter.collect(false);
                ivDelect.setBackgroundResource(R.mipmap.icon_translate_del_blue);
                cb.setText("  全选");
                cb.setChecked(false);

                isText = true;
                tvText.setTextColor(ContextCompat.getColor(this, R.color.white));
                tvPic.setTextColor(ContextCompat.getColor(this, R.color.color_7880E6));
                llText.setBackgroundResource(R.mipmap.bg_translate_blue);
                llPic.setBackgroundResource(R.mipmap.bg_translate_white);
                llBack.setBackgroundResource(R.drawable.bg_color_white_8);
                type = "text";
                pageIndex = 1;
                rv.setVisibility(View.VISIBLE);
                rvGrid.setVisibility(View.GONE);
                ivDelect.setBackgroundResource(R.mipmap.icon_translate_delete);
                cb.setText("  全选");
                cb.setChecked(false);
                getList(1);
                break;
            // In the "编辑" state with an empty current list, the button disables itself instead of
            // entering edit mode, and a tab click re-enables it. Otherwise it toggles edit mode.
            case R.id.tv_location:
                if (isText && textBean.size() == 0 && tvLocation.getText().toString().equals("编辑")) {
                    Log.e("CollectTranslateActivity", "enabled is false");
                    tvLocation.setEnabled(false);
                } else if (!isText && picBean.size() == 0 && tvLocation.getText().toString().equals("编辑")) {
                    Log.e("CollectTranslateActivity", "enabled is false");
                    tvLocation.setEnabled(false);
                } else {
                    Log.e("CollectTranslateActivity", "enabled is true");
                    // Leaving edit mode hides the delete panel, turns adapter checkboxes off,
                    // resets select-all and reloads page 1, which replaces the records and their
                    // check flags.
                    if (isCheck) {
                        Log.e("CollectTranslateActivity", "text is" + tvLocation.getText() + "isCheck is" + isCheck);
                        isCheck = false;
                        tvLocation.setText("编辑");
                        llDel.setVisibility(View.GONE);
                        collecPicAdapter.collect(false);
                        collectTextAdapter.collect(false);
                        ivDelect.setBackgroundResource(R.mipmap.icon_translate_del_blue);
                        cb.setText("  全选");
                        cb.setChecked(false);

                        getList(1);
                    } else {
                        Log.e("CollectTranslateActivity", "text is" + tvLocation.getText() + "isCheck is" + isCheck);
                        // Entering edit mode shows the delete panel and switches both adapters
                        // into checkbox mode.
                        isCheck = true;
                        llDel.setVisibility(View.VISIBLE);
                        tvLocation.setText("取消");
                        collecPicAdapter.collect(true);
                        collectTextAdapter.collect(true);
                    }
                    Log.e("CollectTranslateActivity", "isCheck is" + isCheck);
                }
                break;
        }

    }

    /**
     * Kept as a field so the button listeners bound inside the builder can dismiss the dialog
     * created after them.
     */
    TDialog gettDialog;

    /**
     * Centered confirm dialog at 80% screen width with 0.6 dim that an outside tap cannot close.
     * OK dismisses it before starting the deletion.
     */
    private void setDelDialog() {
        gettDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.clear_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvMsg, "确认删除吗？");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                gettDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                gettDialog.dismiss();
                                cancle();

                            }
                        });

                    }
                })
                .create();
        gettDialog.show();
    }

    /**
     * Gathers the allId of every checked record in the current tab, together with the matching
     * local history row (text or image lookup). It then posts them as a JSON body with an "ids"
     * list.
     */
    private void cancle() {
        showDialog();
        Map<String, Object> param = new HashMap<>();

        List<String> ids = new ArrayList<>();
        if (type.equals("text")) {
            translateHistoryBeans1.clear();
            for (CollectListBean.DataBean.RecordsBean recordsBean : textBean) {
                if (recordsBean.isCheck()) {
                    ids.add(recordsBean.getAllId());
                    translateHistoryBeans1.add(dbController.searchTranslateBanText(recordsBean.getAllId()));
                }
            }
        } else {
            translateHistoryBeans1.clear();
            for (CollectListBean.DataBean.RecordsBean recordsBean : picBean) {
                if (recordsBean.isCheck()) {
                    ids.add(recordsBean.getAllId());
                    translateHistoryBeans1.add(dbController.searchTranslateBanPic(recordsBean.getAllId()));
                    Log.e("CollectTranslateActivity", "translateHistoryBeans1.size" + dbController.searchTranslateBanPic(recordsBean.getAllId()));
                }
            }
        }
        param.put("ids", ids);
        Log.e("CollectTranslateActivity", "ids is" + ids.size());
        RetrofitManager.sendPostRequestJson(CommonService.deleteBatchCollection, param, CancleBean.class, new RetrofitManager.AbstractResultHandler<CancleBean>(this) {
            @Override
            public void onResult(CancleBean result) {
                // On success, each non-null local row is reset and saved, and page 1 is reloaded.
                // Null rows are records that have no local history and are only logged.
                if (result.getCode() == 1) {
                    pageIndex = 1;
                    Log.e("CollectTranslateActivity", "translateHistoryBeans1.size" + translateHistoryBeans1.size());
                    //删除成功后，将本地记录的收藏状态置为false
                    for (int j = 0; j < translateHistoryBeans1.size(); j++) {
                        if (translateHistoryBeans1.get(j) != null) {
                            translateHistoryBeans1.get(j).setState(false);
                            dbController.updateTranslateBan(translateHistoryBeans1.get(j));
                        } else {
                            Log.e("CollectTranslateActivity", "translateHistoryBeans1 get0 is null");
                        }
                    }

                    dissDialog();
                    getList(1);

                } else {
                    // A non-success code only hides the loading dialog; selections stay as they
                    // were.
                    dissDialog();
                    Log.e("CollectTranslateActivity", "translateHistoryBeans1 get0 is null");
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                // A failed request also hides the loading dialog, so it is never left showing.
                dissDialog();
            }
        });
    }

    /**
     * Downloader created anew on each download thread.
     */
    private HttpDown http;
    /**
     * Result string of the last download, written on the worker thread and compared with
     * "success".
     */
    private String msg = "";

    /**
     * Created during activity construction on the main thread, so handleMessage runs there and may
     * touch views and start activities.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Download success: arg1 is the record position and obj the type string. The local
                // name joins the URL's last two path segments, as in download, so a target ending
                // in "abc/report.pdf" resolves to "abcreport.pdf" under the files directory.
                case 18:
                    dissDialog();
                    String fileUrl = textBean.get(msg.arg1).getTargetFile();
                    String sourceFile = textBean.get(msg.arg1).getSourceFile();
                    String result = fileUrl.split("/")[fileUrl.split("/").length - 2] + fileUrl.split("/")[fileUrl.split("/").length - 1];
                    String sourceFileName = sourceFile.split("/")[sourceFile.split("/").length - 2] + sourceFile.split("/")[sourceFile.split("/").length - 1];
                    Log.e("CollectTranslateActivity", "sourceFile====" + textBean.get(msg.arg1).getSourceFile());
                    Log.e("CollectTranslateActivity", "targetFile====" + fileUrl);
                    Log.e("CollectTranslateActivity", "targetFile====" + result);
                    // Type "1" opens FileResultActivity with both target and source paths built
                    // under the files directory.
                    if (msg.obj.toString().equals("1")) {
                        Intent intent1 = new Intent(context, FileResultActivity.class);
                        intent1.putExtra("filePath", textBean.get(msg.arg1).getSourceFile());
                        intent1.putExtra("targetFile", context.getApplicationContext().getFilesDir().getAbsolutePath() + "/" + result);
                        intent1.putExtra("sourceFile", context.getApplicationContext().getFilesDir().getAbsolutePath() + "/" + sourceFileName);
                        intent1.putExtra("isCollectTranslate", true);
                        intent1.putExtra("fileKey", textBean.get(msg.arg1).getAllId());
                        startActivityForResult(intent1, 1);
                    } else {
                        Log.e("CollectTranslateActivity", "allid====" + textBean.get(msg.arg1).getAllId());
                        Log.e("CollectTranslateActivity", "allid====" + textBean.get(msg.arg1).getTargetWord());
                        // Any other type needs a local history row for its source file; without
                        // one no screen opens, though the loading dialog is already gone.
                        TranslateHistoryBean translateHistoryBean = dbController.searchTranslateBanFile(textBean.get(msg.arg1).getAllId());
                        Intent intent2 = new Intent(context, FileResult2Activity.class);
                        if (translateHistoryBean != null) {
                            Log.e("CollectTranslateActivity", "sourceFile" + translateHistoryBean.getSourceFile());
                            intent2.putExtra("filePath", textBean.get(msg.arg1).getSourceFile());
                            intent2.putExtra("targetFile", context.getApplicationContext().getFilesDir().getAbsolutePath() + "/" + result);
                            intent2.putExtra("isCollectTranslate", true);
                            intent2.putExtra("enText", "");
                            intent2.putExtra("sourceFile", translateHistoryBean.getSourceFile());
                            intent2.putExtra("isCollectTranslate", true);
                            intent2.putExtra("fileKey", textBean.get(msg.arg1).getAllId());
                            startActivityForResult(intent2, 1);
                        }
                    }
                    break;
                // Download failure only hides the loading dialog.
                case 19:
                    dissDialog();
                    break;
            }
        }
    };

    /**
     * Runs the HTTP download off the main thread and reports to handler: 18 with position and type
     * on success, 19 otherwise.
     */
    public void download(final String urlStr, int pos, String type) {
        Log.e("CollectTranslateActivity", "url====" + urlStr);
        showDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                http = new HttpDown();
                /* 文件存储路径 */
                String fileSavePath = getApplicationContext().getFilesDir().getAbsolutePath();
                Log.e("CollectTranslateActivity", "path====" + fileSavePath);

                // Saved under the last two path segments joined, so files from different folders
                // with the same name do not collide.
                String fileName = urlStr.split("/")[urlStr.split("/").length - 2] + urlStr.split("/")[urlStr.split("/").length - 1];
                String[] arr = urlStr.split("/");
                String realUrl = "";

                // Drops split segments 0 to 2, the scheme, the empty piece and the host, and keeps
                // the path. If the split gives [scheme, empty, host, a, b, c.pdf], realUrl becomes
                // "a/b/c.pdf" and fileName "bc.pdf".
                for (int i = 0; i < arr.length; i++) {
                    if (i != arr.length - 1 && i > 2) {
                        realUrl = realUrl + arr[i] + "/";
                    } else if (i == arr.length - 1) {
                        realUrl = realUrl + arr[i];
                    }
                }
                Log.e("CollectTranslateActivity", "realUrl====" + realUrl);
                // Blocks this worker thread until HttpDown returns; only the exact string
                // "success" counts as success.
                msg = http.download(realUrl, fileSavePath, fileName);
                Message message = Message.obtain();
                if (msg.equals("success")) {
                    Log.e("CollectTranslateActivity", "msg is success");
                    message.what = 18;
                    message.arg1 = pos;
                    message.obj = type;
                } else {
                    Log.e("CollectTranslateActivity", "msg is fail");
                    message.what = 19;
                }
                // Hands the result to the main thread, where handler updates the UI.
                handler.sendMessage(message);
            }
        }).start();

    }

    @Override
    public void initLoad() {

    }

    /**
     * A return from a screen opened with request code 1 and result 2 or 22 triggers autoRefresh
     * after 1000 ms, which runs onRefresh and reloads page 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 2) {
            refreshLayout.autoRefresh(1000);
        } else if (requestCode == 1 && resultCode == 22) {
            refreshLayout.autoRefresh(1000);
        }

    }

    /**
     * Stops any speech once the screen is hidden; the engine itself is kept for when the user
     * returns.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mTextToSpeech.stop();
    }

    /**
     * Stops and shuts down the speech engine and nulls it, so submit's null check skips speaking
     * afterwards.
     */
    @Override
    protected void onDestroy() {
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
        super.onDestroy();
    }
}
