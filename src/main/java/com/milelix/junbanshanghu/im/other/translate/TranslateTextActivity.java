/*
 * Screen for translating typed or spoken text between two chosen languages; a successful
 * translation is saved to local history and the screen closes with result code 2000. Typed text is
 * sent by the keyboard's search action, while spoken text comes through IatUtil into printResult,
 * which rebuilds the recognised sentence and, after the last result, sends it through
 * getTextTrans(String) about one second later. Both translate paths read the shared originCode and
 * targetCode fields, which the intent extras seed, the swap button exchanges and the language
 * dialog from getTransList and showPopLan overwrites. The full language list is fetched once and
 * cached in beans, while a shorter list of common languages lives in the database behind
 * DbController.
 */
package com.milelix.junbanshanghu.im.other.translate;

import android.Manifest;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.bean.LanguageListBean;
import com.milelix.junbanshanghu.im.db.DbController;
import com.milelix.junbanshanghu.im.db.LanNormalBean;
import com.milelix.junbanshanghu.im.db.TranslateHistoryBean;
import com.milelix.junbanshanghu.im.other.CharacterParser;
import com.milelix.junbanshanghu.im.other.TranslateVoicePopWindow;
import com.milelix.junbanshanghu.im.other.translate.adapter.LanItemAdapter;
import com.milelix.junbanshanghu.im.other.translate.adapter.LanNormalItemAdapter;
import com.milelix.junbanshanghu.im.utils.HideSoftKeyboard;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.im.utils.SoftKeyBoardListener;
import com.milelix.junbanshanghu.im.utils.Utils;
import com.milelix.junbanshanghu.im.widget.MaxLengthEditText;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that owns the input field, the two language labels, the speech recognizer and a
 * text-to-speech engine, and releases the last two in onDestroy.
 */
public class TranslateTextActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.ll_talk)
    LinearLayout llTalk;
    @BindView(R.id.et)
    MaxLengthEditText et;
    private TextToSpeech mTextToSpeech;
    /**
     * Animation started by TtsProgress when speech begins and stopped when it ends; each use first
     * checks it for null.
     */
    AnimationDrawable drawable;

    /**
     * Popup that shows recognised speech; a new one is made for each voice session, and
     * printResult updates it and closes it.
     */
    private TranslateVoicePopWindow voicePopWindow;
    private CharacterParser characterParser;
    /**
     * Display names of the source and target languages, shown in tvName and tvWord and matched by
     * name to set the check marks in the common-language list.
     */
    private String originStr = "中文";
    private String targetStr = "英文";

    /**
     * Codes that go with the names above; only targetCode is sent in the translate request, while
     * originCode is only written into the saved history row.
     */
    private String originCode = "zh-CHS";
    private String targetCode = "en";

    /**
     * Cached, letter-sorted full language list; while it is empty, getTransList fetches it from
     * the server before opening the dialog.
     */
    private List<LanguageListBean.DataBean> beans = new ArrayList<>();


    /**
     * The language dialog currently on screen; the item and close handlers dismiss it through this
     * field.
     */
    TDialog tDialog;

    /**
     * Last successful language-list response; filledData copies its data into beans.
     */
    private LanguageListBean tranLanListBean = null;
    /**
     * Which label the open dialog edits: "1" means the source language and any other value the
     * target; set from the type passed in and changed by the two tabs inside the dialog.
     */
    String other = "";

    /**
     * Common languages loaded from the database each time the dialog is bound; the check-mark
     * loops change these same objects before the adapter is refreshed.
     */
    List<LanNormalBean> lanNormalBeans = new ArrayList<>();
    /**
     * Database access for both the common-language table and the translation history.
     */
    DbController dbController;
    @BindView(R.id.iv_del)
    ImageView ivDel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_translate_text;
    }


    /**
     * Wires up the keyboard listener, the input field's behaviour, the speech recognizer and
     * text-to-speech; it reads no intent extras, which initLoad handles.
     */
    @Override
    public void initView() {
        dbController = DbController.getInstance(this);
        characterParser = CharacterParser.getInstance();
        // The delete icon shows only while the soft keyboard is up, and its colour tells whether
        // there is any text to clear.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                ivDel.setVisibility(View.VISIBLE);
                // Unlike afterTextChanged, this check does not trim, so text made only of spaces
                // still gets the dark icon here.
                if (!et.getText().toString().equals("")) {
                    ivDel.setBackgroundResource(R.mipmap.icon_translate_text_del);
                } else {
                    ivDel.setBackgroundResource(R.mipmap.icon_translate_text_del_gray);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                ivDel.setVisibility(View.GONE);
                // When the keyboard hides, the talk bar's bottom margin goes back to 0 so it sits
                // at the bottom of the layout again.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llTalk.getLayoutParams();
                layoutParams.bottomMargin = 0;
                llTalk.setLayoutParams(layoutParams);
            }
        });
        // Turning off horizontal scrolling with no line limit makes long text wrap over as many
        // lines as it needs.
        et.setHorizontallyScrolling(false);
        et.setMaxLines(Integer.MAX_VALUE);
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key of the soft keyboard starts a translation, and only when the
                // trimmed text is not empty; the request still sends the untrimmed text.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!et.getText().toString().trim().equals("")) {
                        //进行翻译
                        getTextTrans();
                    }

                }
                // Returning false leaves the action unconsumed, so the input method's default
                // handling also runs.
                return false;
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit first sets the dark icon; afterTextChanged then corrects it to grey if
                // the trimmed text turns out empty.
                ivDel.setBackgroundResource(R.mipmap.icon_translate_text_del);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: typing three spaces trims to length 0, so the grey icon is shown.
                if (et.getText().toString().trim().length() > 0) {
                    ivDel.setBackgroundResource(R.mipmap.icon_translate_text_del);
                } else {
                    ivDel.setBackgroundResource(R.mipmap.icon_translate_text_del_gray);
                }
                // Only a toast warns past 5000 trimmed characters; this watcher does not cut the
                // text, so any real limit comes from MaxLengthEditText itself.
                if (et.getText().toString().trim().length() > 5000) {
                    ToastUtils.showShort(context, "已超最大字符限制");
                }
            }
        });

        // The recognizer callback and the speech engine are prepared here, before the user can
        // press the talk button.
        setIat();
        initTextToSpeech();


    }

    /**
     * Creates the text-to-speech engine, whose init result arrives later through onInit; pitch,
     * rate and the progress listener are set on the new object straight away.
     */
    private void initTextToSpeech() {
        mTextToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // The engine is set to Chinese; a missing-data or unsupported result is only
                    // logged, so the screen works on without speech output.
                    int result = mTextToSpeech.setLanguage(Locale.CHINA);
                    Log.e("===status====", "查看文档==数据丢失或不支持====" + result);
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("===status====", "查看文档==数据丢失或不支持====");
                    }
                }
            }
        });
        // A pitch of 1.2 raises the voice slightly above normal, while a rate of 1.0 keeps the
        // normal speed.
        mTextToSpeech.setPitch(1.2f);
        mTextToSpeech.setSpeechRate(1.0f);
        mTextToSpeech.setOnUtteranceProgressListener(new TtsProgress());
    }

    @Override
    public void initLoad() {
        // The intent extras replace the field defaults for both the codes and the display names
        // originStr and targetStr, so the swap button and the list check marks begin from the
        // passed languages.
        originStr = getIntent().getStringExtra("fromStr");
        targetStr = getIntent().getStringExtra("targetStr");
        tvName.setText(originStr);
        tvWord.setText(targetStr);
        et.setText(getIntent().getStringExtra("text"));
        originCode = getIntent().getStringExtra("fromCode");
        targetCode = getIntent().getStringExtra("targetCode");
    }


    /**
     * Click handler for the back, delete, both language labels, swap and talk views.
     */
    @OnClick({R.id.iv_back, R.id.tv_name, R.id.tv_word, R.id.iv_change,
            R.id.iv_talk, R.id.iv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_del:
                // Clearing the field fires the text watcher, which turns the delete icon grey.
                et.setText("");
                break;
            case R.id.tv_name:
                // The language dialog opens only when Utils.isFastClick() returns true; label "1"
                // edits the source language and label "2" the target.
                if (Utils.isFastClick())
                    getTransList("1");
                break;
            case R.id.tv_word:
                if (Utils.isFastClick())
                    getTransList("2");
                break;
            case R.id.iv_change:
                // Swaps names and codes together through two temporaries; with the field defaults,
                // source 中文/zh-CHS and target 英文/en become source 英文/en and target 中文/zh-CHS.
                String s = originStr;
                String s1 = originCode;
                originStr = targetStr;
                originCode = targetCode;
                targetStr = s;
                targetCode = s1;
                tvName.setText(originStr);
                tvWord.setText(targetStr);
                break;
            case R.id.iv_talk:
                // Any speech still playing is stopped before recording, so the engine's output
                // does not overlap the new voice session.
                mIatResults.clear();
                if (mTextToSpeech != null && mTextToSpeech.isSpeaking()) {
                    mTextToSpeech.stop();
                }
                // Both callbacks of CommonUtil.permissionBefore end the same way: hide the
                // keyboard, open a popup showing the current source language and start
                // recognition.
                CommonUtil.permissionBefore(this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        // In this path the microphone permission is requested first, and recording
                        // starts only once it has been granted.
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.RECORD_AUDIO),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        // The dialog shown by CommonUtil is closed before the
                                        // voice popup opens.
                                        CommonUtil.dissmissDialog();
                                        HideSoftKeyboard.hideSoftKeyboard(TranslateTextActivity.this, et);
                                        voicePopWindow = new TranslateVoicePopWindow(TranslateTextActivity.this,
                                                R.layout.activity_translate_text, tvName.getText().toString());
                                        iatUtil.starIat();
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(TranslateTextActivity.this, refusedPermissions, "1");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        HideSoftKeyboard.hideSoftKeyboard(TranslateTextActivity.this, et);
                        voicePopWindow = new TranslateVoicePopWindow(TranslateTextActivity.this,
                                R.layout.activity_translate_text, tvName.getText().toString());
                        iatUtil.starIat();
                    }
                });
                break;
        }
    }


    /**
     * Opens the language dialog for the given type, loading and caching the full language list
     * first when none is cached.
     */
    private void getTransList(String type) {


        // Because beans is filled only after a reply with code 1, a failed or rejected fetch
        // leaves it empty, and the next tap tries again.
        if (beans == null || beans.size() == 0) {
            RetrofitManager.sendGetRequest(CommonService.getTranLanList + "/1",
                    LanguageListBean.class, new RetrofitManager.AbstractResultHandler<LanguageListBean>(context) {
                        @Override
                        public void onResult(LanguageListBean listBean) {
                            // A reply with any code other than 1 neither fills the cache nor opens
                            // the dialog.
                            if (listBean.getCode() == 1) {
                                tranLanListBean = listBean;
                                beans = filledData(tranLanListBean.getData());
                                PinyinLanComparator pinyinLanComparator = new PinyinLanComparator();
                                Collections.sort(beans, pinyinLanComparator);
                                showPopLan(beans, type);

                            }

                        }

                        @Override
                        public void onBeforeResult() {

                        }

                        @Override
                        public void onAfterFailure() {
                            // Network failure only shows a toast, and the cache stays as it was.
                            ToastUtils.showShort(getApplicationContext(), "获取语言失败，请重试！");
                        }
                    });
        } else {
            showPopLan(beans, type);
        }

    }


    /**
     * Builds and shows the bottom language dialog; inside it the full list and the common list
     * both write back into the source or target fields.
     */
    private void showPopLan(List<LanguageListBean.DataBean> list, String type) {

        //计算rl的高度
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        //测量
        rl.measure(w, h);
        // Measuring with UNSPECIFIED specs gives rl's natural height, whether or not it has been
        // laid out yet.
        int top = rl.getMeasuredHeight();

        //获取屏幕的高度
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int height = point.y;
        // The dialog leaves twice rl's height free at the top; for example a 1920 pixel screen
        // with rl measured at 120 gives a dialog 1680 pixels tall.
        int h1 = height - top - top;

        // A full-width dialog anchored to the bottom, with the background dimmed to 0.6, that
        // closes on an outside tap.
        tDialog = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.layout_translate_lanlauge)
                .setGravity(Gravity.BOTTOM)//显示的方向
                .setHeight(h1)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelableOutside(true)
                .setDialogAnimationRes(R.style.AlphaAnim)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // The open dialog remembers which label it edits; its two tabs can change
                        // this value before an item is picked.
                        other = type;
                        RecyclerView lv = viewHolder.getView(R.id.lv);
                        RecyclerView rv = viewHolder.getView(R.id.rv);
                        LinearLayout ll_normal = viewHolder.getView(R.id.ll_normal);
                        LinearLayout ll_target = viewHolder.getView(R.id.ll_target);
                        LinearLayout ll_origin = viewHolder.getView(R.id.ll_origin);
                        TextView tv_text = viewHolder.getView(R.id.tv_text);
                        TextView tv_pic = viewHolder.getView(R.id.tv_pic);

                        lv.setLayoutManager(new LinearLayoutManager(TranslateTextActivity.this));
                        rv.setLayoutManager(new LinearLayoutManager(TranslateTextActivity.this));

                        // On an empty table the current source and target languages are stored
                        // first, so the common list is never shown empty.
                        if (dbController.searchLanNormal().size() == 0) {
                            dbController.insertLanNormalBan(new LanNormalBean(null, originStr, originCode, false));
                            dbController.insertLanNormalBan(new LanNormalBean(null, targetStr, targetCode, false));
                            lanNormalBeans = dbController.searchLanNormal();
                        } else {
                            // This branch gets the controller again through getInstance instead of
                            // the dbController field.
                            lanNormalBeans = DbController.getInstance(TranslateTextActivity.this).searchLanNormal();
                            Log.e("TranslateMainActivity", "lanNormalBeans size is" + lanNormalBeans.size());
                        }

                        // Common-language list: picking an item sets the edited label's name and
                        // code, then closes the dialog.
                        LanNormalItemAdapter lanNormalItemAdapter = new LanNormalItemAdapter(R.layout.rv_item_langugle_normal, lanNormalBeans);
                        rv.setAdapter(lanNormalItemAdapter);
                        lanNormalItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The check marks are set from the name held before the pick, then
                                // the picked item's name and code replace it.
                                if (other.equals("1")) {
                                    for (LanNormalBean lanNormalBean : lanNormalBeans) {
                                        lanNormalBean.setIsCheck(false);
                                        if (lanNormalBean.getName().equals(originStr)) {
                                            lanNormalBean.setIsCheck(true);
                                        }
                                    }
                                    lanNormalItemAdapter.notifyDataSetChanged();
                                    // The picked item is read by its position in lanNormalBeans,
                                    // the same list the adapter shows.
                                    originStr = lanNormalBeans.get(position).getName();
                                    originCode = lanNormalBeans.get(position).getCode();
                                    tvName.setText(originStr);
                                } else {

                                    for (LanNormalBean lanNormalBean : lanNormalBeans) {
                                        lanNormalBean.setIsCheck(false);
                                        if (lanNormalBean.getName().equals(targetStr)) {
                                            lanNormalBean.setIsCheck(true);
                                        }
                                    }
                                    lanNormalItemAdapter.notifyDataSetChanged();
                                    targetStr = lanNormalBeans.get(position).getName();
                                    targetCode = lanNormalBeans.get(position).getCode();
                                    tvWord.setText(targetStr);
                                }


                                tDialog.dismiss();
                            }
                        });
                        // The full-list adapter is bound to the field beans, which is the same
                        // list both callers pass in as list.
                        LanItemAdapter lanItemAdapter = new LanItemAdapter(R.layout.rv_item_langugle, beans);
                        lv.setAdapter(lanItemAdapter);
                        lanItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The value of other at tap time picks the label, so a tab
                                // switched inside the dialog changes which language gets replaced.
                                if (other.equals("1")) {
                                    originStr = beans.get(position).getLan();
                                    originCode = beans.get(position).getCode();
                                    tvName.setText(originStr);
                                } else {
                                    targetStr = beans.get(position).getLan();
                                    targetCode = beans.get(position).getCode();
                                    tvWord.setText(targetStr);
                                }


                                // Every language picked from the full list is also written to the
                                // common-language table, so it appears in that list the next time
                                // the dialog opens.
                                dbController.insertLanNormalBan(new LanNormalBean(null, beans.get(position).getLan(), beans.get(position).getCode(), false));


                                tDialog.dismiss();
                            }
                        });

                        // The target tab switches the dialog to edit the target, swaps the
                        // highlight colours and backgrounds, and moves the check mark to the
                        // current target name.
                        ll_target.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                other = "2";

                                tv_pic.setTextColor(ContextCompat.getColor(TranslateTextActivity.this, R.color.white));
                                tv_text.setTextColor(ContextCompat.getColor(TranslateTextActivity.this, R.color.color_7880E6));

                                ll_target.setBackgroundResource(R.mipmap.bg_translate_blue);
                                ll_origin.setBackgroundResource(R.mipmap.bg_translate_white);

                                for (LanNormalBean lanNormalBean : lanNormalBeans) {
                                    lanNormalBean.setIsCheck(false);
                                    if (lanNormalBean.getName().equals(targetStr)) {
                                        lanNormalBean.setIsCheck(true);
                                    }
                                }
                                lanNormalItemAdapter.notifyDataSetChanged();
                            }
                        });
                        // The source tab mirrors the target tab, marking the current source name
                        // instead.
                        ll_origin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                other = "1";
                                tv_text.setTextColor(ContextCompat.getColor(TranslateTextActivity.this, R.color.white));
                                tv_pic.setTextColor(ContextCompat.getColor(TranslateTextActivity.this, R.color.color_7880E6));

                                ll_origin.setBackgroundResource(R.mipmap.bg_translate_blue);
                                ll_target.setBackgroundResource(R.mipmap.bg_translate_white);

                                for (LanNormalBean lanNormalBean : lanNormalBeans) {
                                    lanNormalBean.setIsCheck(false);
                                    if (lanNormalBean.getName().equals(originStr)) {
                                        lanNormalBean.setIsCheck(true);
                                    }
                                }
                                lanNormalItemAdapter.notifyDataSetChanged();
                            }
                        });
                        // Sets the first highlight and check marks from the type passed in, the
                        // same as a tap on the matching tab would.
                        if (other.equals("1")) {

                            tv_text.setTextColor(ContextCompat.getColor(TranslateTextActivity.this, R.color.white));
                            tv_pic.setTextColor(ContextCompat.getColor(TranslateTextActivity.this, R.color.color_7880E6));

                            ll_origin.setBackgroundResource(R.mipmap.bg_translate_blue);
                            ll_target.setBackgroundResource(R.mipmap.bg_translate_white);

                            for (LanNormalBean lanNormalBean : lanNormalBeans) {
                                lanNormalBean.setIsCheck(false);
                                if (lanNormalBean.getName().equals(originStr)) {
                                    lanNormalBean.setIsCheck(true);
                                }
                            }
                            lanNormalItemAdapter.notifyDataSetChanged();
                        } else {

                            tv_pic.setTextColor(ContextCompat.getColor(TranslateTextActivity.this, R.color.white));
                            tv_text.setTextColor(ContextCompat.getColor(TranslateTextActivity.this, R.color.color_7880E6));

                            ll_target.setBackgroundResource(R.mipmap.bg_translate_blue);
                            ll_origin.setBackgroundResource(R.mipmap.bg_translate_white);

                            for (LanNormalBean lanNormalBean : lanNormalBeans) {
                                lanNormalBean.setIsCheck(false);
                                if (lanNormalBean.getName().equals(targetStr)) {
                                    lanNormalBean.setIsCheck(true);
                                }
                            }
                            lanNormalItemAdapter.notifyDataSetChanged();
                        }
                        // The close icon only dismisses the dialog and changes no language fields.
                        viewHolder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();

    }


    //装载成索引列表
    private List<LanguageListBean.DataBean> filledData(List<LanguageListBean.DataBean> beans) {
        // Copies each language's code and name into a new item and gives it an index letter taken
        // from the first character of characterParser.getSelling, upper-cased.
        List<LanguageListBean.DataBean> mSortList = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            LanguageListBean.DataBean sortModel = new LanguageListBean.DataBean();
            sortModel.setCode(beans.get(i).getCode());
            // The converted name must have at least one character, because its first character is
            // taken with substring(0, 1).
            sortModel.setLan(beans.get(i).getLan());
            //汉字转换成拼音
            String sortString = characterParser.getSelling(beans.get(i).getLan()).substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                // A first character from A to Z becomes the index letter; anything else, such as a
                // digit, is grouped under "#".
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }


    //文字翻译
    private void getTextTrans() {
        // Translates the typed text into targetCode; on success it records the translation, clears
        // the input and closes with result 2000, and on failure nothing happens.
        Map<String, Object> map = new HashMap<>();
        map.put("content", et.getText().toString());
        map.put("targetLange", targetCode);
        // The body holds only the text and the target code; the source language is not sent.
        RetrofitManager.sendPostRequestJson(CommonService.translationWord, map,
                TextTranslateBean.class, new RetrofitManager.AbstractResultHandler<TextTranslateBean>(TranslateTextActivity.this) {
                    @Override
                    public void onResult(TextTranslateBean textTranslateBean) {
                        // Only code 1 counts as success; any other code leaves the screen open
                        // with the text still in the field.
                        if (textTranslateBean.getCode() == 1) {
                            TranslateHistoryBean historyBean = new TranslateHistoryBean();
                            historyBean.setContent(et.getText().toString());
                            historyBean.set_id(null);
                            historyBean.setResult(textTranslateBean.getData().getTransRes());
                            historyBean.setType("1");
                            historyBean.setState(false);
                            historyBean.setToLanguage(targetCode);
                            historyBean.setFromLanguage(originCode);
                            historyBean.setToLanguageStr(tvWord.getText().toString());
                            historyBean.setFromLanguageStr(tvName.getText().toString());
                            historyBean.setFromLanguageCode(originCode);
                            historyBean.setToLanguageCode(targetCode);

                            dbController.insertTranslateHistory(historyBean);
                            // The content was read into the history row above, so clearing the
                            // field now loses nothing.
                            et.setText("");
                            HideSoftKeyboard.hideSoftKeyboard(TranslateTextActivity.this, et);
                            Intent intent = getIntent();
                            // The starting intent is returned with result code 2000, so the caller
                            // can react to the newly saved history.
                            setResult(2000, intent);
                            finish();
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


    //语音识别

    private IatUtil iatUtil;

    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();


    /**
     * Sends each recognizer result to printResult; errors and the start of recognition are only
     * logged.
     */
    private void setIat() {
        iatUtil = new IatUtil();
        iatUtil.initIat(this);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult recognizerResult, boolean isLast) {
                // Results come in pieces, and isLast marks the final piece of the session.
                printResult(recognizerResult, isLast);
            }

            @Override
            public void onError() {
                Log.e("====onError", "onError=====");
            }

            @Override
            public void onBegin() {
                Log.e("====onBegin", "onBegin=====");
            }
        });
    }


    private Handler handler;
    private Handler handler1;

    /**
     * Rebuilds the full recognised text from every piece received so far, shows it in the popup
     * and, after the last piece, sends it for translation one second later.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        // The readable text comes from JsonParser, while the sn key is read separately from the
        // same raw JSON string.
        String text = JsonParser.parseIatResult(results.getResultString());

        // sn stays null when the JSON cannot be parsed.
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Partial recognition results are keyed by their "sn" field in a LinkedHashMap, so a
        // repeated sn replaces its earlier text while new sns keep arrival order. If the JSON
        // cannot be parsed, sn stays null and all such results share the single null key. The map
        // is cleared when a new voice session is started, so text from earlier sessions is not
        // included when the buffer is rebuilt.
        mIatResults.put(sn, text);

        // Pieces are joined in map order with no separator; for example pieces "你好" and "世界" under
        // sn 1 and 2 give "你好世界".
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            Log.e("sn", "sn=====" + mIatResults.get(key));
        }
        // A result made only of a lone full stop, ASCII or CJK, is treated as nothing being said.
        // It returns early, so neither the popup update nor the delayed dismiss below is scheduled
        // for it; a last one closes the popup here.
        if (resultBuffer.toString().equals(".") || resultBuffer.toString().equals("。")) {
            if (isLast) {
                voicePopWindow.dismiss();
            }
            return;
        }
        // An empty combined text skips the popup update and the translation, but the last piece
        // still reaches the plain dismiss below.
        if (!TextUtils.isEmpty(resultBuffer.toString())) {

            voicePopWindow.setContent(resultBuffer.toString().trim());

            // The translation runs only from the last piece, with the text trimmed, after a one
            // second delay that leaves the recognised text on screen.
            if (isLast) {
                handler = new Handler();
                Runnable runnable1 = new Runnable() {
                    @Override
                    public void run() {
                        voicePopWindow.dismiss();
                        getTextTrans(resultBuffer.toString().trim());

                    }
                };//延时1s执行
                // The runnable reads resultBuffer when it runs, but the buffer is a local object
                // built for this call, so later results cannot change it.
                handler.postDelayed(runnable1, 1000);

            }
        }

        // Every last piece that reaches here also schedules a plain popup dismiss after one
        // second, so the popup closes even when nothing was sent for translation.
        if (isLast) {
            handler1 = new Handler();
            Runnable runnable2 = new Runnable() {
                @Override
                public void run() {
                    if (voicePopWindow != null) {
                        voicePopWindow.dismiss();
                    }

                }
            };//延时1s执行
            handler1.postDelayed(runnable2, 1000);

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The recognizer is stopped and destroyed only if IatUtil created one.
        if (iatUtil.mIat != null) {
            iatUtil.mIat.stopListening();
            iatUtil.mIat.destroy();
        }
        // Removing every pending callback stops a delayed dismiss or translation from running
        // after the activity is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (handler1 != null) {
            handler1.removeCallbacksAndMessages(null);
            handler1 = null;
        }
        // Stopping and then shutting down the engine releases text-to-speech once the screen
        // closes.
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
        }
    }

    /**
     * Listener for text-to-speech progress; its callbacks are not called on the main thread, so
     * the animation is started and stopped through runOnUiThread.
     */
    class TtsProgress extends UtteranceProgressListener {
        @Override
        public void onStart(String utteranceId) {
            Log.e("TtsProgress", "======onStart: 开始");
            // The animation is a view resource, so it is only touched on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (drawable != null) {
                        drawable.start();
                    }
                }
            });
        }

        @Override
        public void onDone(String utteranceId) {
            Log.e("TtsProgress", "======onDone: 结束");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (drawable != null) {
                        drawable.stop();
                    }
                }
            });
        }

        @Override
        public void onError(String utteranceId) {
            Log.e("TtsProgress", "======onError: 错误");
        }
    }


    /**
     * Same request and success handling as getTextTrans(), except the text comes from speech
     * recognition instead of the input field, and that text is saved as the history content.
     */
    private void getTextTrans(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("targetLange", targetCode);
        // The request body again has only the text and targetCode, read when the delayed call
        // runs, so a language changed in the meantime is used.
        RetrofitManager.sendPostRequestJson(CommonService.translationWord, map,
                TextTranslateBean.class, new RetrofitManager.AbstractResultHandler<TextTranslateBean>(TranslateTextActivity.this) {
                    @Override
                    public void onResult(TextTranslateBean textTranslateBean) {
                        if (textTranslateBean.getCode() == 1) {
                            TranslateHistoryBean historyBean = new TranslateHistoryBean();
                            historyBean.setContent(content);
                            historyBean.set_id(null);
                            historyBean.setResult(textTranslateBean.getData().getTransRes());
                            historyBean.setType("1");
                            historyBean.setState(false);
                            historyBean.setToLanguage(targetCode);
                            historyBean.setFromLanguage(originCode);
                            historyBean.setToLanguageStr(tvWord.getText().toString());
                            historyBean.setFromLanguageStr(tvName.getText().toString());
                            historyBean.setFromLanguageCode(originCode);
                            historyBean.setToLanguageCode(targetCode);

                            dbController.insertTranslateHistory(historyBean);
                            et.setText("");
                            HideSoftKeyboard.hideSoftKeyboard(TranslateTextActivity.this, et);
                            Intent intent = getIntent();
                            setResult(2000, intent);
                            finish();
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


}
