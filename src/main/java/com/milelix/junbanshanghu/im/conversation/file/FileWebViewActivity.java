/*
 * Shows a chat file attachment in an embedded document reader and offers forwarding, opening in
 * another app, saving, translation and reading aloud. initView reads the local path and optional
 * remote URL from the intent, opens the file in a TbsReaderView and starts a background thread
 * that extracts plain text into content. The read-aloud dialog either passes content straight to
 * TextToSpeech through submit, or sends it to the translation service and speaks the returned
 * text. The fields type and chineOrEn hold the play/pause state and the reading language, and they
 * are shared by the dialog listeners, the translate callback and the utterance listener. The
 * speech engine is created in initView and onRestart, and shut down in onStop and onDestroy.
 */
package com.milelix.junbanshanghu.im.conversation.file;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.FileMessageContent;
import cn.wildfirechat.message.Message;

import com.tencent.smtt.sdk.TbsReaderView;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.base.Config;
import com.milelix.junbanshanghu.im.bean.TranslateBean;
import com.milelix.junbanshanghu.im.conversation.forward.ForwardActivity;
import com.milelix.junbanshanghu.im.other.translate.FileTranslateActivity;
import com.milelix.junbanshanghu.im.third.utils.UIUtils;
import com.milelix.junbanshanghu.im.utils.DownloadManager;
import com.milelix.junbanshanghu.im.utils.FileUtils;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements the reader's callback interface, but onCallBackAction is empty, so reader events have
 * no effect here.
 */
public class FileWebViewActivity extends BaseActivity implements TbsReaderView.ReaderCallback {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tbsView)
    RelativeLayout tbsView;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_translate)
    TextView tvTranslate;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    @BindView(R.id.wb)
    WebView wb;

    /**
     * Play/pause state of the read-aloud dialog: it is true after any start, replay, language
     * switch or close, and false after a pause or once onDone reports the end of playback.
     */
    private boolean type = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_web_view;
    }


    /**
     * Local path from the "file" extra. Every extension check takes the text from the last dot
     * onward, so "/a/b/report.docx" gives ".docx".
     */
    String filePath;
    /**
     * Created in initView and added to the tbsView container; onDestroy calls its onStop.
     */
    TbsReaderView mTbsReaderView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void initLoad() {

    }


    @Override
    public void onCallBackAction(Integer integer, Object data, Object extra) {

    }

    /**
     * Replaced by a new instance each time initTextToSpeech runs (from initView and onRestart),
     * and set to null in onDestroy.
     */
    private TextToSpeech mTextToSpeech;

    RelativeLayout mRelativeLayout;


    @Override
    public void initView() {
        // The engine is built first, but it becomes usable only later, when its onInit callback
        // runs and sets the Chinese locale.
        initTextToSpeech();
        filePath = getIntent().getStringExtra("file");
        // getStringExtra returns null when the extra is absent, which replaces the "" default; the
        // save handler's TextUtils.isEmpty treats null and "" the same way.
        remoteUrl = getIntent().getStringExtra("remoteUrl");
        // An explicit "name" extra wins; otherwise the last path segment from parseName is shown.
        if (getIntent().hasExtra("name")) {
            tvName.setText(getIntent().getStringExtra("name"));
        } else {
            tvName.setText(parseName(filePath));
        }

        mTbsReaderView = new TbsReaderView(this, this);
        tbsView.addView(mTbsReaderView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTbsReaderView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // The document is displayed before text extraction starts, so a format the reader rejects
        // has already hidden the voice entry.
        displayFile(filePath);
        readFile();
        // When "safe" is "1", the more menu is hidden and save stays visible only when direction
        // is 1. Otherwise save is always shown and the more button keeps its layout visibility.
        if (getIntent().getStringExtra("safe").equals("1")) {
            ivMore.setVisibility(View.GONE);
            tvSave.setVisibility(View.VISIBLE);
            if (getIntent().getIntExtra("direction", 0) == 1) {

                tvSave.setVisibility(View.VISIBLE);

            } else {
                tvSave.setVisibility(View.GONE);
            }
        } else {
            tvSave.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Written by the readFile thread and read by submit and translate. It stays "" for extensions
     * readFile does not handle, and also if voice is pressed before the thread assigns it, in
     * which case submit shows its empty-text toast.
     */
    private String content = "";

    // Extracts the file's text in the background for speech playback
    private void readFile() {
        // Extension including the dot. This local variable named type hides the boolean field type
        // inside readFile.
        String type = filePath.substring(filePath.lastIndexOf("."));
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Any extension other than these five leaves content unchanged; for example, a
                // .pdf is displayed but has no text to speak.
                switch (type) {
                    case ".docx":
                        content = ReadFileContent.readDOCX(filePath);
                        LogUtils.e("name", "doc=======" + content);

                        break;
                    case ".doc":
                        content = ReadFileContent.reaDoc(filePath);
                        break;
                    case ".txt":
                        content = ReadFileContent.ReadTxtFile(filePath);
                        LogUtils.e("name", "name=======" + content);
                        break;
                    case ".ppt":
                        // Slide texts are joined with a newline after each one, so ["a","b"] gives
                        // "a\nb\n".
                        List<String> list = ReadFileContent.readPPT(filePath);
                        for (String str : list) {
                            content += str + "\n";
                        }
                        LogUtils.e("name", "name=======" + content);

                        break;
                    case ".pptx":
                        content = ReadFileContent.readPPTX(filePath);
                        LogUtils.d("print", "====path==ppt===" + content);

                        break;
                }
            }
        }).start();

    }

    /**
     * ll_voice1 is bound here but has no case below, so clicks on it do nothing.
     */
    @OnClick({R.id.iv_back, R.id.ivMore, R.id.tv_save, R.id.tv_translate, R.id.ll_voice, R.id.ll_voice1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ivMore:
                // The more menu is a bottom sheet with forward, open-with and cancel rows. It is
                // kept in tDialogs so each row listener can dismiss it.
                tDialogs = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.layout_pop_dialog_file_more)
                        .setGravity(Gravity.BOTTOM)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(this, 1.0f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                viewHolder.getView(R.id.rlSend).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Forwarding wraps the same local file and its safe flag
                                        // in a new Message and passes it to ForwardActivity under
                                        // the "message" extra.
                                        FileMessageContent content = new FileMessageContent(getIntent().getStringExtra("file"));
                                        content.setSafeMode(getIntent().getStringExtra("safe"));
                                        Message message = new Message();
                                        message.setContent(content);
                                        Intent intent = new Intent(FileWebViewActivity.this, ForwardActivity.class);
                                        intent.putExtra("message", message);
                                        intent.putExtra("name", "转发");
                                        startActivity(intent);
                                        tDialogs.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.rlOther).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        File fls = new File(getIntent().getStringExtra("file"));
                                        Intent intent = FileUtils.getViewIntent(FileWebViewActivity.this, fls);
                                        // If no installed app can handle the view intent, a toast
                                        // is shown and the menu stays open.
                                        if (intent.resolveActivity(getPackageManager()) == null) {
                                            Toast.makeText(FileWebViewActivity.this, "找不到能打开此文件的应用", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        LogUtils.e("intent", "getPackageName===" + intent.getPackage());
                                        startActivity(intent);
                                        tDialogs.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tDialogs.dismiss();
                                    }
                                });
                            }
                        })
                        .create();
                tDialogs.show();

                break;
            case R.id.tv_translate:
                String path = filePath;
                String types = path.substring(path.lastIndexOf("."));
                // Only .docx, .doc, .txt and .pdf go to FileTranslateActivity, which receives the
                // displayed name, the path and an imFile marker. The comparison is case-sensitive,
                // so ".DOCX" is rejected.
                if (types.equals(".docx") || types.equals(".doc") || types.equals(".txt") || types.equals(".pdf")) {
                    startActivity(new Intent(this, FileTranslateActivity.class)
                            .putExtra("name", tvName.getText().toString())
                            .putExtra("path", filePath)
                            .putExtra("imFile", "imFile"));
                } else {
                    ToastUtils.show(this, "暂不支持此格式");
                }

                break;
            case R.id.ll_voice:
                String path1 = filePath;
                String types1 = path1.substring(path1.lastIndexOf("."));
                // Read-aloud accepts exactly the five formats readFile extracts. Speech of the
                // untranslated text is requested before the dialog is built.
                if (types1.equals(".docx") || types1.equals(".doc") || types1.equals(".txt") || types1.equals(".pptx") || types1.equals(".ppt")) {
                    submit(content);
                    tDialog = new TListDialog.Builder(getSupportFragmentManager())
                            .setLayoutRes(R.layout.dialog_im_file_read)
                            .setGravity(Gravity.BOTTOM)
                            .setDimAmount(0.6f)
                            .setScreenWidthAspect(this, 1.0f)
                            .setCancelOutside(false)
                            .setOnBindViewListener(new OnBindViewListener() {
                                @Override
                                public void bindView(BindViewHolder viewHolder) {
                                    // The dialog's play icon and label are stored in fields so
                                    // that onDone, which runs outside this listener, can update
                                    // them.
                                    ivPlayDialog = (ImageView) viewHolder.getView(R.id.ivPlay);
                                    ivPlay.setImageResource(R.mipmap.xin3);
                                    tvPlay = (TextView) viewHolder.getView(R.id.tvPlay);
                                    // Closing restores the playing look, sets type to true and
                                    // stops any speech, so the next opening starts from the same
                                    // state.
                                    viewHolder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            tDialog.dismiss();
                                            ivPlayDialog.setImageResource(R.mipmap.xin3);
                                            tvPlay.setText("暂停");
                                            type = true;
                                            if (mTextToSpeech.isSpeaking()) {
                                                mTextToSpeech.stop();
                                            }

                                        }
                                    });
                                    viewHolder.getView(R.id.llPlay).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Pausing calls stop, which drops the whole queue.
                                            // Resuming therefore starts from the beginning: with
                                            // the original text when chineOrEn is true, or with a
                                            // fresh English translation otherwise.
                                            if (type) {
                                                ivPlayDialog.setImageResource(R.mipmap.icon_im_file_read_bofang);
                                                tvPlay.setText("播放");
                                                mTextToSpeech.stop();
                                                type = false;
                                            } else {
                                                tvPlay.setText("暂停");
                                                ivPlayDialog.setImageResource(R.mipmap.xin3);
                                                if (chineOrEn) {
                                                    submit(content);
                                                } else {
                                                    translate("en");
                                                }
                                                type = true;
                                            }

                                        }
                                    });
                                    // Replays from the start in the current language. For the
                                    // original text, submit does nothing while the engine is still
                                    // speaking; English pieces are appended to the queue.
                                    viewHolder.getView(R.id.llAgain).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (chineOrEn) {
                                                submit(content);
                                            } else {
                                                translate("en");
                                            }
                                            ivPlayDialog.setImageResource(R.mipmap.xin3);
                                            tvPlay.setText("暂停");
                                            type = true;
                                        }
                                    });
                                    // Switching to Chinese stops speech and requests a "zh"
                                    // rendering. When the service reports the source as Chinese,
                                    // translate speaks the original content instead.
                                    viewHolder.getView(R.id.llChina).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mTextToSpeech.stop();
                                            chineOrEn = true;
                                            translate("zh");
                                            ivPlayDialog.setImageResource(R.mipmap.xin3);
                                            tvPlay.setText("暂停");
                                            type = true;
                                        }
                                    });
                                    // Switching to English stops speech and requests an "en"
                                    // rendering, which translate speaks in pieces; chineOrEn
                                    // becomes false, so later play and replay also translate.
                                    viewHolder.getView(R.id.llEnglish).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mTextToSpeech.stop();
                                            translate("en");
                                            chineOrEn = false;
                                            ((ImageView) viewHolder.getView(R.id.ivPlay)).setImageResource(R.mipmap.xin3);
                                            tvPlay.setText("暂停");
                                            type = true;
                                        }
                                    });
                                }
                            })
                            .create();
                    tDialog.show();

                } else {
                    ToastUtils.show(this, "暂不支持此格式");
                }
                break;
            case R.id.tv_save:
                LogUtils.e("remoteUrl===", "remoteUrl=========" + remoteUrl);
                // Without a remote URL the file is treated as already local and only the success
                // toast appears. Otherwise it is downloaded into Config.FILE_SAVE_DIR_DIR under
                // the displayed name.
                if (TextUtils.isEmpty(remoteUrl)){
                    Toast.makeText(this,"保存成功",Toast.LENGTH_LONG).show();
                }else {
                    DownloadManager.download(remoteUrl, Config.FILE_SAVE_DIR_DIR, tvName.getText().toString(), new DownloadManager.OnDownloadListener() {
                        @Override
                        public void onSuccess(File file) {

                            // The toast is posted through UIUtils.postTaskSafely because the
                            // download callback is not assumed to run on the main thread. Progress
                            // and failure are ignored.
                            UIUtils.postTaskSafely(() -> Toast.makeText(FileWebViewActivity.this, "保存成功", Toast.LENGTH_LONG).show());


                        }

                        @Override
                        public void onProgress(int progress) {
                        }

                        @Override
                        public void onFail() {
                        }
                    });

                }

                break;
        }
    }

    /**
     * True means the reading language is the original or Chinese text, false means English; play
     * and replay use it to choose between submit and translate("en").
     */
    private boolean chineOrEn = true;

    /**
     * Posts content and the target code under "targetLange" to the translation endpoint. type is
     * "zh" or "en", as passed by the dialog buttons.
     */
    private void translate(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("targetLange", type);
        RetrofitManager.sendPostRequestJson(CommonService.translationWord, map, TranslateBean.class, new RetrofitManager.AbstractResultHandler<TranslateBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(TranslateBean bean) {
                // Only a response code of 1 is acted on; any other code, or a failed request,
                // produces no speech.
                if (1 == bean.getCode()) {
                    LogUtils.e("===========", "========getCode===" + bean.getData());
                    // When the detected source is Chinese and Chinese was requested, no translated
                    // text is used, and the original goes through submit, which flushes the queue.
                    if (bean.getData().getFromLang().equals("中文") && type.equals("zh")) {
                        submit(content);
                    } else {
                        // The result is spoken one comma-separated piece at a time, each appended
                        // to the queue, so "a,b,c" becomes three utterances played in order; only
                        // the last one has the id "" that ends playback in onDone.
                        String[] array = bean.getData().getTransRes().split(",");
                        for (int i = 0; i < array.length; i++) {
                            // speak returns SUCCESS or ERROR for queuing each piece, and that
                            // result is only logged.
                            int num = mTextToSpeech
                                    .speak(array[i],
                                            mTextToSpeech.QUEUE_ADD, null, i == array.length - 1 ? "" : String.valueOf(i));// 将要播放的文字存入流中
                            Log.e("mTextToSpeech", "mTextToSpeech======" + num);
                        }
                    }

                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * tDialog is the read-aloud dialog and tDialogs the more menu; each one is rebuilt on every
     * click of its button.
     */
    TDialog tDialog, tDialogs;
    private ImageView ivPlayDialog;

    private TextView tvPlay;

    /**
     * Overwritten in initView by the "remoteUrl" extra.
     */
    String remoteUrl = "";


    private void displayFile(String path) {

        // The temp folder is "TBS" inside the storage root; mkdir failure is only logged.
        String bsReaderTemp = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "TBS";

        File bsReaderTempFile = new File(bsReaderTemp);

        if (!bsReaderTempFile.exists()) {

            LogUtils.d("print", "准备创建/TbsReaderTemp！！");

            boolean mkdir = bsReaderTempFile.mkdir();

            if (!mkdir) {


                LogUtils.d("print", "创建/TbsReaderTemp失败！！！！！");

            }

        }


        Bundle bundle = new Bundle();

        bundle.putString("filePath", path);

        // tempPath names the same TBS folder prepared above.
        bundle.putString("tempPath", Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "TBS");

        // preOpen receives the extension without the dot ("report.docx" gives "docx") and reports
        // whether the reader supports it; the file is opened only in that case.
        boolean b = mTbsReaderView.preOpen(parseFormat(parseName(path)), false);
        LogUtils.d("print", "查看文档---" + b);

        if (b) {

            mTbsReaderView.openFile(bundle);

        } else {
            // An unsupported format also hides the voice entry.
            llVoice.setVisibility(View.GONE);

        }

    }

    /**
     * Speaks the text as one utterance with id "", so onDone treats it as the end of playback.
     */
    private void submit(String string) {
        if (TextUtils.isEmpty(string)) {
            Toast.makeText(this, "没有可播报的文字内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Longer texts are cut to their first 3999 characters, so a 5000-character document speaks
        // characters 0 to 3998.
        if (string.length() > 4000) {
            string = string.substring(0, 3999);
        }
        // QUEUE_FLUSH discards anything already queued, but the call is skipped entirely while the
        // engine is speaking or after it has been set to null.
        if (mTextToSpeech != null && !mTextToSpeech.isSpeaking()) {
            int date = mTextToSpeech.speak(string, TextToSpeech.QUEUE_FLUSH, null, "");

            LogUtils.e("speek", "speek===" + date);
        }
    }


    /**
     * Returns everything after the last dot. With no dot, lastIndexOf gives -1 and the whole name
     * is returned.
     */
    private String parseFormat(String fileName) {
        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }

    /**
     * Returns the last path segment. An empty result, as for a path ending in "/", becomes the
     * current time in milliseconds. The finally block has no catch, so an exception from substring
     * still propagates.
     */
    private String parseName(String s) {
        String substring = null;
        try {
            substring = s.substring(s.lastIndexOf("/") + 1);
        } finally {
            if (TextUtils.isEmpty(substring)) {
                substring = String.valueOf(System.currentTimeMillis());
            }
        }
        return substring;
    }

    /**
     * 初始化语音转换
     */
    private void initTextToSpeech() {

        // 初始化合成对象，设置初始化监听器
        mTextToSpeech = new TextToSpeech(FileWebViewActivity.this, new TextToSpeech.OnInitListener() {

            @Override
            public void onInit(int status) {
                // The language can be set only after initialization succeeds. A missing-data or
                // unsupported result for the Chinese locale is only logged.
                if (status == TextToSpeech.SUCCESS) {

                    int result = mTextToSpeech.setLanguage(Locale.CHINA);

                    LogUtils.e("===status====", "查看文档==数据丢失或不支持====" + result);

                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {

                        LogUtils.e("===status====", "查看文档==数据丢失或不支持====");

                    }

                }
            }
        });

        // 设置音调
        mTextToSpeech.setPitch(1.2f);

        // 设置语速
        mTextToSpeech.setSpeechRate(1.0f);

        // onDone fires for every utterance, on the engine's thread; only the last piece of an
        // English translation carries the id "", as a whole text does, so the dialog shows "播放"
        // once everything has been read.
        mTextToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                //播放开始回调

            }

            @Override
            public void onDone(String utteranceId) {
                //播放完成回调
                if (!utteranceId.isEmpty()) {
                    return;
                }
                // The UI changes are posted to the main thread. type becomes false, so the next
                // press on play starts speech again instead of pausing.
                UIUtils.postTaskSafely(() -> {
                    ivPlayDialog.setImageResource(R.mipmap.icon_im_file_read_bofang);
                    tvPlay.setText("播放");
                    mTextToSpeech.stop();
                    type = false;
                });
            }

            @Override
            public void onError(String utteranceId) {
                //播放失败回调

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The engine is shut down when the screen leaves the foreground, so playback does not
        // continue in the background; onRestart builds a new one.
        mTextToSpeech.stop();
        mTextToSpeech.shutdown();
    }

    @Override
    protected void onRestart() {
        // A new engine is built because onStop shut the previous one down. Nothing is spoken until
        // the user presses a dialog button again.
        super.onRestart();
        initTextToSpeech();
    }

    @Override
    protected void onDestroy() {

        // 不管是否正在朗读TTS都被打断
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }

        super.onDestroy();

        mTbsReaderView.onStop();

    }

}
