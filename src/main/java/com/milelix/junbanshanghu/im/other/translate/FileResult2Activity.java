/*
 * Shows the translated document and its original in two tabs, creating a fresh reader view in the
 * chosen tab's container on every switch. Read-aloud pulls the shown file's text locally from
 * .txt, .docx or .doc files and queues it in chunks; the speech engine is created on every resume
 * and shut down on every stop. The collect button needs the local history entry found by the
 * passed key, and it either cancels or saves the collection on the server, then writes the outcome
 * back into that entry. Delete removes only the local entry.
 */
package com.milelix.junbanshanghu.im.other.translate;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Xml;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.TbsReaderView;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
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
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.poi.hwpf.HWPFDocument;
import org.xmlpull.v1.XmlPullParser;

/**
 * Result of a document translation (show types other than "1"): the translated document
 * ("targetFile") or the original ("sourceFile") in the document reader, read aloud on request,
 * collected / un-collected on the server (extras "isCollectTranslate", "fileKey"), or deleted from
 * the local history. Result 22 tells the caller to refresh.
 */
public class FileResult2Activity extends BaseActivity implements TbsReaderView.ReaderCallback {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_change_translation)
    TextView tvChangeTranslation;
    @BindView(R.id.iv_sound)
    ImageView ivSound;
    @BindView(R.id.tbsView)
    RelativeLayout tbsView;
    @BindView(R.id.tbsTranslationView)
    RelativeLayout tbsTranslationView;

    /**
     * Replaced on every tab switch; the old reader is stopped first, and the last one is stopped
     * in onDestroy.
     */
    private TbsReaderView mTbsReaderView;
    /**
     * Null from onStop until the next onResume, and speak does nothing while it is null.
     */
    private TextToSpeech mTextToSpeech;
    private DbController dbController;
    /**
     * Local history entry for fileKey; null when none matches, which blocks collecting but not
     * deleting.
     */
    private TranslateHistoryBean translateHistoryBean;
    private String targetFile;
    private String sourceFile;
    private String fileKey;
    /**
     * Starts from the extra and decides which server call the collect button makes; only a
     * successful save changes it.
     */
    private boolean isCollectTranslate;
    /**
     * True while the translated document is shown.
     */
    private boolean showTarget = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_result2;
    }

    @Override
    public void initView() {
        tvName.setText("文档翻译");
        dbController = DbController.getInstance(this);
        targetFile = getIntent().getStringExtra("targetFile");
        sourceFile = getIntent().getStringExtra("sourceFile");
        fileKey = getIntent().getStringExtra("fileKey");
        isCollectTranslate = getIntent().getBooleanExtra("isCollectTranslate", false);
        // Looked up once, so a missing record leaves translateHistoryBean null for the rest of the
        // screen.
        translateHistoryBean = dbController.searchTranslateBanFile(fileKey);
        // The icon reflects the passed extra, not the state stored in the local record.
        ivCollect.setBackgroundResource(isCollectTranslate ? R.mipmap.icon_translate_collect_press : R.mipmap.icon_translate_collect_normal);
        // Opens on the translated document.
        showTab(true);
    }

    @Override
    public void initLoad() {

    }

    private void showTab(boolean target) {
        showTarget = target;
        // Speech from the previous tab would not match the file now shown, so it is stopped first.
        stopSpeaking();
        tvChangeTranslation.setTextColor(getResources().getColor(target ? R.color.text_select_color : R.color.text_un_select_color));
        tvChange.setTextColor(getResources().getColor(target ? R.color.text_un_select_color : R.color.text_select_color));
        tbsView.setVisibility(target ? View.VISIBLE : View.GONE);
        tbsTranslationView.setVisibility(target ? View.GONE : View.VISIBLE);
        if (mTbsReaderView != null) {
            // Only one reader is kept at a time, so the previous one is stopped before it is
            // replaced.
            mTbsReaderView.onStop();
        }
        mTbsReaderView = new TbsReaderView(this, this);
        RelativeLayout container = target ? tbsView : tbsTranslationView;
        // Clearing the container keeps repeated switches from stacking readers inside it.
        container.removeAllViews();
        container.addView(mTbsReaderView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        displayFile(target ? targetFile : sourceFile);
    }

    private void displayFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // This folder is handed to the reader as its scratch space and is created when absent.
        String tempPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "TBS";
        File temp = new File(tempPath);
        if (!temp.exists()) {
            temp.mkdir();
        }
        Bundle bundle = new Bundle();
        bundle.putString("filePath", path);
        bundle.putString("tempPath", tempPath);
        // The extension is taken from the last path segment, for example /a/b/report.final.docx
        // gives docx; a name without a dot is passed whole.
        String name = path.substring(path.lastIndexOf("/") + 1);
        // The file opens only when the reader accepts the extension; otherwise the tab stays
        // blank.
        if (mTbsReaderView.preOpen(name.substring(name.lastIndexOf(".") + 1), false)) {
            mTbsReaderView.openFile(bundle);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_collect, R.id.iv_del, R.id.tv_change, R.id.tv_change_translation, R.id.iv_sound})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_change:
                // Each tab button acts only when its tab is not already shown, so tapping the
                // current tab does not reload the reader.
                if (showTarget) {
                    showTab(false);
                }
                break;
            case R.id.tv_change_translation:
                if (!showTarget) {
                    showTab(true);
                }
                break;
            case R.id.iv_sound:
                // Reads the file of whichever tab is currently shown.
                speak(showTarget ? targetFile : sourceFile);
                break;
            case R.id.iv_collect:
                // Without a local record there is nothing to send, so the tap ends here with a
                // toast.
                if (translateHistoryBean == null) {
                    ToastUtils.show(this, "没有找到该翻译记录");
                    return;
                }
                // The dialog is closed again in both the result handler and the failure handler of
                // either request.
                showDialog();
                if (isCollectTranslate) {
                    cancel();
                } else {
                    saveFile();
                }
                break;
            case R.id.iv_del:
                // Only the local entry is removed; the toast and result 22 are given even when no
                // record was found.
                if (translateHistoryBean != null) {
                    dbController.deleteTranslate(translateHistoryBean.get_id());
                }
                ToastUtils.show(this, "删除成功");
                setResult(22, new Intent());
                finish();
                break;
        }
    }

    private void speak(String path) {
        if (mTextToSpeech == null) {
            return;
        }
        // A second tap while speech is playing stops it instead of starting it again.
        if (mTextToSpeech.isSpeaking()) {
            mTextToSpeech.stop();
            return;
        }
        String text = readText(path);
        // readText returns "" rather than null, so calling trim here cannot throw.
        if (TextUtils.isEmpty(text.trim())) {
            ToastUtils.show(this, "没有可播报的文字内容");
            return;
        }
        // the engine takes limited text per call
        for (int i = 0; i < text.length(); i += 3000) {
            // QUEUE_ADD keeps the chunks in order; for example, 7000 characters go out as 3000,
            // 3000 and 1000, and a chunk can end in the middle of a word.
            mTextToSpeech.speak(text.substring(i, Math.min(text.length(), i + 3000)), TextToSpeech.QUEUE_ADD, null, "");
        }
    }

    /**
     * The text of a .txt, .docx or .doc file; "" for other kinds or when it cannot be read.
     */
    private String readText(String path) {
        // Without a dot there is no extension to choose a reader by, so the result is empty.
        if (TextUtils.isEmpty(path) || path.lastIndexOf(".") < 0) {
            return "";
        }
        // Lower-cased so a mixed-case extension matches, for example report.Docx gives .docx; any
        // extension other than the three cases gives "".
        String type = path.substring(path.lastIndexOf(".")).toLowerCase(Locale.ROOT);
        StringBuilder text = new StringBuilder();
        try {
            switch (type) {
                case ".txt": {
                    // Read as UTF-8, line by line, with a newline appended after every line,
                    // including the last.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "utf-8"));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        text.append(line).append('\n');
                    }
                    reader.close();
                    break;
                }
                case ".docx": {
                    ZipFile zipFile = new ZipFile(new File(path));
                    // In the .docx zip, the document body is stored as word/document.xml.
                    ZipEntry entry = zipFile.getEntry("word/document.xml");
                    InputStream inputStream = zipFile.getInputStream(entry);
                    XmlPullParser parser = Xml.newPullParser();
                    parser.setInput(inputStream, "utf-8");
                    int event = parser.getEventType();
                    while (event != XmlPullParser.END_DOCUMENT) {
                        // nextText leaves the parser on the matching end tag, so the following
                        // next moves past it; each matched tag's text is added as its own line.
                        if (event == XmlPullParser.START_TAG && "t".equalsIgnoreCase(parser.getName())) {
                            text.append(parser.nextText()).append('\n');
                        }
                        event = parser.next();
                    }
                    zipFile.close();
                    break;
                }
                case ".doc": {
                    FileInputStream in = new FileInputStream(path);
                    // POI's HWPF reads the older binary Word format and returns all of its text at
                    // once.
                    text.append(new HWPFDocument(in).getText());
                    in.close();
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            // Any read or parse failure, including a missing file, returns "", which speak treats
            // as having no text.
            e.printStackTrace();
            return "";
        }
        return text.toString();
    }

    private void cancel() {
        // The server takes a list of ids, here just one: the entry's file key, which after a save
        // holds the collected item's key.
        Map<String, Object> map = new HashMap<>();
        List<String> ids = new ArrayList<>();
        ids.add(translateHistoryBean.getFileKey());
        map.put("ids", ids);
        RetrofitManager.sendPostRequestJson(CommonService.deleteBatchCollection, map, CancleBean.class, new RetrofitManager.AbstractResultHandler<CancleBean>(this) {
            @Override
            public void onResult(CancleBean result) {
                dissDialog();
                // Code 1 is success; any other code shows the server's message and the screen
                // stays open.
                if (result.getCode() == 1) {
                    // The local record is marked as not collected and saved before result 22 and
                    // finish send the caller back to refresh.
                    translateHistoryBean.setState(false);
                    dbController.updateTranslateBan(translateHistoryBean);
                    ivCollect.setBackgroundResource(R.mipmap.icon_translatecoll_white);
                    ToastUtils.show(context, "取消收藏");
                    setResult(22, getIntent());
                    finish();
                } else {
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

    private void saveFile() {
        Map<String, Object> map = new HashMap<>();
        // Every field of the request comes from the local record, none from the intent extras.
        map.put("fileSize", translateHistoryBean.getFileSize());
        map.put("fromLanguage", translateHistoryBean.getFromLanguage());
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
                    // The local copy is marked as collected before it is saved, so the history
                    // matches the server even though the screen closes right after.
                    translateHistoryBean.setState(true);
                    // the collected item's key replaces the job key, so a later cancel sends it
                    translateHistoryBean.setFileKey(result.getData());
                    dbController.updateTranslateBan(translateHistoryBean);
                    isCollectTranslate = true;
                    ivCollect.setBackgroundResource(R.mipmap.icon_translate_collect_press);
                    ToastUtils.show(context, "收藏成功，在收藏夹中查看");
                    finish();
                } else {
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

    private void stopSpeaking() {
        if (mTextToSpeech != null && mTextToSpeech.isSpeaking()) {
            mTextToSpeech.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Created on every resume because onStop shuts it down; the language is set only after the
        // engine reports success, and the null check covers a stop that happens before
        // initialisation ends.
        mTextToSpeech = new TextToSpeech(this, status -> {
            if (status == TextToSpeech.SUCCESS && mTextToSpeech != null) {
                mTextToSpeech.setLanguage(Locale.CHINESE);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The engine is stopped and shut down, and the field is cleared so speak and stopSpeaking
        // skip it until the next resume.
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The last reader is stopped here; earlier readers were stopped on each tab switch.
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
        super.onDestroy();
    }

    /**
     * Reader callback actions are not used.
     */
    @Override
    public void onCallBackAction(Integer integer, Object o, Object o2) {

    }
}
