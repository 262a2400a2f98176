/*
 * Shows a translated document and its source file in a Tencent TbsReaderView and reads either one
 * aloud with Android TextToSpeech. It also adds the translation to the server-side collection or
 * removes it. Intent extras supply both file paths, the collected flag, and a key used to look up
 * the local history record. The two tabs swap which container holds a newly built reader and set
 * isEn, which picks the file the speak button extracts text from. Extraction fills newList and
 * content, readFile queues the pieces on the engine, and the progress listener starts and stops
 * the speaking animation.
 */
package com.milelix.junbanshanghu.im.other.translate;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.TbsReaderView;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.conversation.file.ReadFileContent;
import com.milelix.junbanshanghu.im.db.DbController;
import com.milelix.junbanshanghu.im.db.TranslateHistoryBean;
import com.milelix.junbanshanghu.im.other.bean.CancleBean;
import com.milelix.junbanshanghu.im.other.bean.FileBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Acts as the ReaderCallback for every TbsReaderView it creates; the callback method does nothing.
 */
public class FileResultActivity extends BaseActivity implements TbsReaderView.ReaderCallback{
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.ll_origin)
    LinearLayout linearLayoutSource;
    @BindView(R.id.tv_pic)
    TextView tvPic;
    @BindView(R.id.ll_result)
    LinearLayout linearLayoutResult;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv_del)
    ImageView ivDel;

    @BindView(R.id.tbsView)
    RelativeLayout tbsView;
    @BindView(R.id.tbsTranslationView)
    RelativeLayout tbsTranslationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_result;
    }

    private static final String TAG = "FileResultActivity";

    private String content = "";

    TbsReaderView mTbsReaderView;

    @Override
    public void initView() {
        // The first reader goes into tbsView, the translation tab shown at start, which matches
        // isEn starting as true.
        mTbsReaderView = new TbsReaderView(this, this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        tbsView.addView(mTbsReaderView, params);

        dbController = DbController.getInstance(this);

        filePath = getIntent().getStringExtra("filePath");
        targetFile = getIntent().getStringExtra("targetFile");
        sourceFile = getIntent().getStringExtra("sourceFile");

        isCollectTranslate = getIntent().getBooleanExtra("isCollectTranslate", false);
        enText = getIntent().getStringExtra("enText");
        fileKey = getIntent().getStringExtra("fileKey");
        // This record is fetched once and is the one cancel marks as not collected; the collect
        // path does its own fresh lookup.
        translateHistoryBean = dbController.searchTranslateBanFile(fileKey);

        Log.e(TAG, "filePath=====" + filePath);
        Log.e(TAG, "targetFile=====" + targetFile);
        Log.e(TAG, "sourceFile=====" + sourceFile);
        Log.e(TAG, "isCollectTranslate=====" + getIntent().getBooleanExtra("isCollectTranslate", false));
        // The translated file opens first; the source file is opened only when the origin tab is
        // tapped.
        displayFile(targetFile);
        // The icon follows the collected flag from the intent; a successful cancel later swaps in
        // a different white icon.
        if (isCollectTranslate) {
            ivCollect.setBackgroundResource(R.mipmap.icon_translate_collect_press);
        } else {
            ivCollect.setBackgroundResource(R.mipmap.icon_translate_collect_normal);
        }

    }

    /**
     * Builds a new engine on each call. onInit runs later and switches the language to Chinese
     * only when the engine started; a missing or unsupported language is only logged. Pitch, rate
     * and listener are set right after construction, before onInit has necessarily run.
     */
    private void initTextToSpeech() {
        mTextToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = mTextToSpeech.setLanguage(Locale.CHINESE);
                    Log.e("===status====", "查看文档==数据丢失或不支持====" + result);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("===status====", "查看文档==数据丢失或不支持====");
                    }
                }
            }
        });
        //设置音调
        mTextToSpeech.setPitch(1.2f);
        //设置发音速率
        mTextToSpeech.setSpeechRate(1.0f);

        // onStart and onDone fire for each queued piece, so the listener drives the speaking
        // animation piece by piece.
        mTextToSpeech.setOnUtteranceProgressListener(new TtsProgress());
    }

    /**
     * Replaced on every onResume and shut down in onStop; it is set to null only in onDestroy.
     */
    private TextToSpeech mTextToSpeech;

    /**
     * Pieces of text to speak, rebuilt by each extraction: one per line for txt, one per text
     * element for docx, and a single entry for doc and pptx.
     */
    private List<String> newList;

    /**
     * Extracts text from path by its extension and queues it for speech, closing the progress
     * dialog on every branch. The extension keeps its dot, so "/x/report.docx" gives ".docx".
     * Called from the click handler on the UI thread, runOnUiThread runs the work at once, so the
     * parsing also runs on that thread.
     */
    private void readFile(String path) {
        Log.e(TAG, "come here readFile" + path);
        String type = path.substring(path.lastIndexOf("."));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For docx and txt the helpers return the path instead of the text, so content is
                // non-empty once a path is given, and the spoken text comes from newList.
                switch (type) {
                    case ".pptx":
                        content = ReadFileContent.readPPTX(path);
                        newList = new ArrayList<String>();
                        newList.add(content);
                        break;
                    case ".docx":
                        content = readDOCX(path);
                        Log.e("name", "doc=======" + content);
                        Log.e(TAG, newList.size() + "how much");
                        break;
                    case ".doc":
                        content = reaDoc(path);
                        newList = new ArrayList<String>();
                        newList.add(content);
                        Log.e("name", "doc=======" + content);
                        break;
                    case ".txt":
                        content = ReadTxtFile(path);
                        Log.e(TAG, newList.size() + "how much");
                        break;

                }
                // newList is assigned for every supported type. For .pptx and .doc it holds the
                // extracted text as a single entry.
                if (!content.equals("") && newList.size() > 1) {
                    dissDialog();
                    // Several pieces are queued in order with QUEUE_ADD, all under the same empty
                    // utterance id. Nothing is queued while the engine is already speaking.
                    if (mTextToSpeech != null && !mTextToSpeech.isSpeaking()) {
                        // The speak button's background is cast to AnimationDrawable; the progress
                        // listener starts and stops it.
                        drawable = (AnimationDrawable) iv.getBackground();
                        for (int i = 0; i < newList.size(); i++) {
                            Log.e(TAG, newList.get(i));
                            mTextToSpeech.speak(newList.get(i), TextToSpeech.QUEUE_ADD, null, "");
                        }
                    }
                } else if (!content.equals("") && newList.size() == 1) {
                    dissDialog();
                    Log.e(TAG, "wahaha length is " + newList.get(0).length());
                    // A single piece is cut into chunks of at most 3000 characters. A
                    // 7000-character text gives chunks of 3000, 3000 and 1000, queued back to
                    // back. This branch does not check isSpeaking, so the chunks join whatever is
                    // already queued.
                    String[] txtArray = splitStr(newList.get(0), 3000);
                    Log.e(TAG, "wahaha txtArray is " + txtArray.length + "" + txtArray[0]);
                    drawable = (AnimationDrawable) iv.getBackground();
                    for (int i = 0; i < txtArray.length; i++) {
                        Log.e(TAG, txtArray[i]);
                        mTextToSpeech.speak(txtArray[i], TextToSpeech.QUEUE_ADD, null, "");
                    }
                } else {
                    // With empty content or an empty list there is nothing to speak, so only the
                    // dialog is closed.
                    dissDialog();
                }

            }
        });
    }

    /**
     * Opens filePath in the current mTbsReaderView. preOpen receives the bare extension, e.g.
     * "docx" for "/a/b.docx", and openFile runs only when preOpen returns true; otherwise only a
     * log line records the result.
     */
    private void displayFile(String filePath) {
        // The temp directory is a "TBS" folder inside the storage root. The same string is passed
        // as tempPath below, so the two must stay identical.
        String bsReaderTemp = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "TBS";

        File bsReaderTempFile = new File(bsReaderTemp);
        if (!bsReaderTempFile.exists()) {
            Log.d("print", "准备创建/TbsReaderTemp！！");
            // mkdir creates just this one folder; a failure is logged and opening still goes
            // ahead.
            boolean mkdir = bsReaderTempFile.mkdir();
            if (!mkdir) {
                Log.d("print", "创建/TbsReaderTemp失败！！！！！");
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putString("tempPath", Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "TBS");
        boolean result = mTbsReaderView.preOpen(parseFormat(parseName(filePath)), false);
        Log.d("print", "查看文档---" + result);
        if (result) {
            mTbsReaderView.openFile(bundle);
        }
    }

    /**
     * Returns the text after the last dot, so "b.docx" gives "docx". With no dot, lastIndexOf
     * gives -1, so the whole name comes back.
     */
    private String parseFormat(String fileName) {
        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }

    /**
     * Returns the text after the last slash, so "/a/b.docx" gives "b.docx". For a path ending in a
     * slash the name is empty and the current time in milliseconds is used; that has no dot, so
     * parseFormat returns the same digits.
     */
    private String parseName(String filePath) {
        String fileName = "";
        try {
            fileName = filePath.substring(filePath.lastIndexOf("/") + 1);

        } finally {
            if (TextUtils.isEmpty(fileName)) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
        }
        return fileName;
    }

    private String filePath = "";
    /**
     * Path of the translated file, shown in tbsView and read aloud while isEn is true.
     */
    private String targetFile;
    /**
     * Path of the source file, shown in tbsTranslationView and read aloud while isEn is false.
     */
    private String sourceFile = "";
    private boolean isCollectTranslate = false;
    /**
     * Key from the intent, used for the initial record lookup, the cancel request, and the collect
     * lookup.
     */
    private String fileKey = "";
    DbController dbController;
    TranslateHistoryBean translateHistoryBean;

    private String enText = "";

    /**
     * True while the translated-file tab is selected; it decides which file the speak button
     * reads.
     */
    private boolean isEn = true;

    @OnClick({R.id.iv, R.id.iv_collect, R.id.iv_back, R.id.ll_origin, R.id.ll_result, R.id.tv_text, R.id.tv_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv:
                Log.e(TAG, "come sound");
                // The dialog shown here is closed by readFile on each of its branches.
                showDialog();
                if (isEn) {
                    readFile(targetFile);
                } else {
                    readFile(sourceFile);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_collect:
                showDialog();
                // A collected item is removed using the bean loaded in initView by fileKey.
                // Otherwise the file record is looked up with searchTranslateBanFile before saving;
                // if no record is found nothing is sent and the dialog is closed at once.
                if (isCollectTranslate) {
                    Log.e(TAG, "come not collect file");
                    Log.e(TAG, "come not collect file fileKey is" + fileKey);
                    cancel(translateHistoryBean);
                } else {
                    Log.e(TAG, "come collect file");
                    Log.e(TAG, "come collect file fileKey is" + fileKey);
                    TranslateHistoryBean bean = dbController.searchTranslateBanFile(fileKey);
                    if (bean != null) {
                        saveFile(bean);
                    } else {
                        dissDialog();
                    }
                }
                break;
            case R.id.ll_origin:
            case R.id.tv_text:
                Log.e(TAG, "原文 on click");
                // Switching tabs first stops speech and the animation, so playback of the other
                // file ends.
                if (mTextToSpeech != null && mTextToSpeech.isSpeaking()) {
                    mTextToSpeech.stop();
                }
                if (drawable != null) {
                    drawable.stop();
                }
                isEn = false;
                // The switch runs only when the translation tab is showing, so tapping the already
                // selected tab just stops speech.
                if (tbsView.getVisibility() == View.VISIBLE) {
                    tvText.setTextColor(getResources().getColor(R.color.text_select_color));
                    linearLayoutSource.setBackgroundResource(R.mipmap.bg_translate_blue);
                    tvPic.setTextColor(getResources().getColor(R.color.text_un_select_color));
                    linearLayoutResult.setBackgroundResource(R.mipmap.bg_translate_white);
                    tbsView.setVisibility(View.GONE);
                    tbsTranslationView.setVisibility(View.VISIBLE);
                    if (mTbsReaderView != null) {
                        // The old reader is stopped and a new one is built in the other container,
                        // because displayFile always uses mTbsReaderView. The previous view stays
                        // in its container, which is now hidden.
                        mTbsReaderView.onStop();
                        mTbsReaderView = new TbsReaderView(this, this);
                        tbsTranslationView.addView(mTbsReaderView, new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT));
                        displayFile(sourceFile);
                    }
                }
                break;
            case R.id.ll_result:
            case R.id.tv_pic:
                Log.e(TAG, "译文 on click");
                if (mTextToSpeech != null && mTextToSpeech.isSpeaking()) {
                    mTextToSpeech.stop();
                }

                if (drawable != null) {
                    drawable.stop();
                }

                isEn = true;

                // Mirrors the origin branch, and acts only when tbsView is hidden.
                if (tbsView.getVisibility() != View.VISIBLE) {
                    tvPic.setTextColor(getResources().getColor(R.color.text_select_color));
                    linearLayoutResult.setBackgroundResource(R.mipmap.bg_translate_blue);
                    tvText.setTextColor(getResources().getColor(R.color.text_un_select_color));
                    linearLayoutSource.setBackgroundResource(R.mipmap.bg_translate_white);
                    tbsView.setVisibility(View.VISIBLE);
                    tbsTranslationView.setVisibility(View.GONE);
                    if (mTbsReaderView != null) {
                        mTbsReaderView.onStop();
                        mTbsReaderView = new TbsReaderView(this, this);
                        tbsView.addView(mTbsReaderView, new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT));
                        displayFile(targetFile);
                    }
                }
                break;
        }
    }

    /**
     * Speaks result at once with QUEUE_FLUSH, which drops anything queued, but only when the
     * engine is idle. Texts of 500 characters or more are cut to the first 499, so an
     * 800-character text speaks characters 0 to 498.
     */
    private void submit(String result) {
        //检查1：检查是否输入发音文字
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(this, "没有可播报的文字内容", Toast.LENGTH_SHORT).show();
            return;
        }
        //检查2：当前发音服务对象不为空且没有处于发音状态。
        if (mTextToSpeech != null && !mTextToSpeech.isSpeaking()) {
            if (result.length() >= 500) {
                mTextToSpeech.speak(result.substring(0, 499), TextToSpeech.QUEUE_FLUSH, null, "");
            } else {
                mTextToSpeech.speak(result, TextToSpeech.QUEUE_FLUSH, null, "");
            }

        }
    }

    /**
     * The parameter shadows the field of the same name; from onViewClicked both hold the record
     * loaded in initView.
     */
    private void cancel(TranslateHistoryBean translateHistoryBean) {
        Map<String, Object> map = new HashMap<>();
        List<String> strings = new ArrayList<>();
        // The server deletes by a list of ids. Here the list holds just this screen's key, which
        // is also the key of the local record, if one is kept.
        strings.add(fileKey);
        map.put("ids", strings);
        // onAfterFailure closes the dialog, so a failed request leaves the screen usable;
        // onBeforeResult does nothing.
        RetrofitManager.sendPostRequestJson(CommonService.deleteBatchCollection, map, CancleBean.class, new RetrofitManager.AbstractResultHandler<CancleBean>(this) {
            @Override
            public void onResult(CancleBean result) {
                // Code 1 means success. The local record, if kept, is marked not collected, and
                // result code 22 tells the caller to refresh before this screen closes.
                if (result.getCode() == 1) {
                    if (translateHistoryBean != null) {
                        translateHistoryBean.setState(false);
                        dbController.updateTranslateBan(translateHistoryBean);
                    }
                    dissDialog();
                    ivCollect.setBackgroundResource(R.mipmap.icon_translatecoll_white);
                    ToastUtils.show(context, "取消收藏");
                    Bundle bundle = new Bundle();
                    // The incoming intent is reused as the result, with an empty bundle added to
                    // it.
                    Intent intent = getIntent();
                    intent.putExtras(bundle);
                    setResult(22, intent);
                    finish();
                } else {
                    dissDialog();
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

    @Override
    public void initLoad() {

    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o2) {

    }

    /**
     * Sends eleven fields of the local record to the save endpoint. On code 1 the server's data
     * becomes the record's new file key, the record is marked collected, and the screen closes.
     * Any other code shows the server's message and keeps the screen open.
     */
    private void saveFile(TranslateHistoryBean translateHistoryBean) {
        Map<String, Object> map = new HashMap<>();
        map.put("fileSize", translateHistoryBean.getFileSize());
        map.put("fromLanguage", translateHistoryBean.getFromLanguage());
        // The server field is named key and carries the record's file key.
        map.put("key", translateHistoryBean.getFileKey());
        map.put("showType", translateHistoryBean.getShowType());
        map.put("sourceFile", translateHistoryBean.getSourceFile());
        map.put("sourceFileTitle", translateHistoryBean.getSourceFileTitle());
        map.put("sourceFileType", translateHistoryBean.getSourceFileType());
        map.put("targetFile", translateHistoryBean.getTargetFile());
        map.put("targetFileTitle", translateHistoryBean.getTargetFileTitle());
        map.put("targetFileType", translateHistoryBean.getTargetFileType());
        map.put("toLanguage", translateHistoryBean.getToLanguage());
        RetrofitManager.sendPostRequestJson(CommonService.saveFileLan, map, FileBean.class, new RetrofitManager.AbstractResultHandler<FileBean>(this) {
            @Override
            public void onResult(FileBean result) {
                dissDialog();
                if (result.getCode() == 1) {
                    translateHistoryBean.setState(true);
                    translateHistoryBean.setFileKey(result.getData());
                    dbController.updateTranslateBan(translateHistoryBean);
                    Log.e("TranslateMainActivity", "fileKey is " + result.getData());
                    ToastUtils.show(context, "收藏成功，在收藏夹中查看");
                    finish();
                } else {
                    dissDialog();
                    ToastUtils.show(context, result.getMsg());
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

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new engine is built on every resume, replacing the one shut down in onStop.
        initTextToSpeech();
    }
    AnimationDrawable drawable;
    @Override
    protected void onStop() {
        super.onStop();
        // stop ends the current speech before shutdown releases the engine; the field stays
        // non-null until onDestroy.
        mTextToSpeech.stop();
        mTextToSpeech.shutdown();
        if (drawable != null) {
            drawable.stop();
        }
        Log.e(TAG, "onStop------------");
    }

    @Override
    protected void onDestroy() {
        // Releases the engine and stops the current reader view; the field is nulled so no later
        // code reuses the released engine.
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
        super.onDestroy();
    }

    /**
     * TTS进度监听
     */
    class TtsProgress extends UtteranceProgressListener {
        /**
         * Progress callbacks may arrive on a thread other than the UI thread, so the animation is
         * driven through runOnUiThread.
         */
        @Override
        public void onStart(String s) {
            Log.e("TtsProgress", "======onStart: " + "开始");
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
        public void onDone(String s) {
            Log.e("TtsProgress", "======onDone: " + "结束");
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
        public void onError(String s) {
            Log.e("TtsProgress", "======onError: " + "错误");
        }
    }

    /**
     * Reads a text file in the platform default charset into one string. Each line is preceded by
     * the system line separator, so lines "a" and "b" give a leading separator, then "a", a
     * separator and "b". On any exception the trace is printed and the text read so far is
     * returned.
     */
    public static String txt2String(File file) {
        StringBuilder result = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(new FileReader(file));//构造一个BufferedReader类来读取文件
            String s = null;
            while ((s = br.readLine()) != null) {//使用readLine方法，一次读一行
                result.append(System.lineSeparator() + s);
            }
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    /**
     * Fills newList with one entry per line, decoded as UTF-8, each with "\n" appended; a
     * three-line file gives three entries. It returns the path, not the text. A directory yields
     * an empty list, and a read error keeps the lines read so far.
     */
    public String ReadTxtFile(String filePath) {
        newList = new ArrayList<String>();
        File file = new File(filePath);
        if (file.isDirectory()) {
            Log.e(TAG, "The File does not  exist");
        } else {
            try {
                InputStream instream = new FileInputStream(file);
                if (instream != null) {
                    InputStreamReader inputreader = new InputStreamReader(instream, "utf-8");//设置字符编码
                    BufferedReader buffreader = new BufferedReader(inputreader);
                    String line = "";
                    while ((line = buffreader.readLine()) != null) {//读取一行文本
                        Log.e(TAG, "LINE IS " + line);
                        newList.add(line + "\n");
                    }
                    instream.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return filePath;
    }

    /**
     * 解析docx文档
     */
    public String readDOCX(String path) {
        // Opens the docx as a zip archive and pull-parses its word/document.xml entry. Each start
        // tag named t, matched case-insensitively, adds its text plus "\n" to newList, so text
        // elements "Hello" and "world" give two entries. Errors are printed and keep what was
        // collected; the return value is the path.
        newList = new ArrayList<String>();
        try {
            ZipFile xlsxFile = new ZipFile(new File(path));
            ZipEntry sharedStringXML = xlsxFile.getEntry("word/document.xml");
            InputStream inputStream = xlsxFile.getInputStream(sharedStringXML);
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(inputStream, "utf-8");
            int evtType = xmlPullParser.getEventType();
            while (evtType != XmlPullParser.END_DOCUMENT) {
                switch (evtType) {
                    case XmlPullParser.START_TAG:
                        String tag = xmlPullParser.getName();
                        System.out.println(tag);
                        if (tag.equalsIgnoreCase("t")) {
                            // nextText moves the parser to the matching end tag, so the following
                            // next call continues after that element.
                            newList.add(xmlPullParser.nextText() + "\n");
                        }
                        break;
                }
                evtType = xmlPullParser.next();
            }
        } catch (ZipException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        if (newList == null) {
            return "解析文件出现问题";
        } else {
            return path;
        }
    }

    /**
     * Reads a binary Word file through POI's POIFSFileSystem and HWPFDocument and returns its
     * whole text. Any exception instead returns a fixed message string, which readFile then puts
     * into newList and speaks.
     */
    public String reaDoc(String path) {
        String documentText = "";
        try {
            FileInputStream word = new FileInputStream(path);
            POIFSFileSystem pfs = new POIFSFileSystem(word);
            HWPFDocument doc = new HWPFDocument(pfs);
            documentText = doc.getText().toString();
            Log.d("print", "====path==load===" + documentText);
        } catch (Exception e) {
            return "解析文件出现问题";
        }
        return documentText;
    }

    /**
     * sumLength代表每个字符串的长度
     */
    public static String[] splitStr(String str, int sumLength) {
        // The piece count is the ceiling of the length over sumLength: 7000 over 3000 gives 2,
        // plus 1 for the remainder. Each pass takes the first sumLength characters and removes
        // them from str, and the last pass stores the shorter rest. An empty string gives an empty
        // array, and a sumLength of zero makes the division throw.
        int strLength = str.length() / sumLength + ((str.length() % sumLength == 0) ? 0 : 1);
        String[] strArray = new String[strLength];
        for (int i = 0; i < strArray.length; i++) {
            if (str.length() <= sumLength) {
                strArray[i] = str;
            } else {
                strArray[i] = str.substring(0, sumLength);
                str = str.substring(sumLength);
            }
        }
        return strArray;
    }

}
