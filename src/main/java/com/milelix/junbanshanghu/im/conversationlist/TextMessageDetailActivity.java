/*
 * Shows one message's detail fetched by its id, and can read its text aloud with Android's
 * TextToSpeech, either as the original text or as an English translation from the server. The
 * fields isPlaying, playChinese and contentText are shared by the click listeners, the translation
 * callback and the engine's completion listener. The fields isPlaying and playChinese decide what
 * the play button does next. contentText stays null until the detail request succeeds, so pressing
 * play before then only shows the "no content" toast.
 */
package com.milelix.junbanshanghu.im.conversationlist;

import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.TranslateBean;
import com.milelix.junbanshanghu.im.conversationlist.bean.MessageDetailResultBean;
import com.milelix.junbanshanghu.im.conversationlist.bean.MessageListBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TextMessageDetailActivity extends BaseActivity {

    @BindView(R.id.messageTitle)
    TextView title;//标题
    @BindView(R.id.messageTime)
    TextView time;//时间
    @BindView(R.id.content)
    TextView content;//内容
    @BindView(R.id.playAudioLl)
    LinearLayout playAudioLl;//播放音频
    @BindView(R.id.audioCl)
    ConstraintLayout audioCl;//播放音频
    @BindView(R.id.playLl)
    LinearLayout playLl;//播放音频
    @BindView(R.id.playChineseLl)
    LinearLayout playChineseLl;//播放中文
    @BindView(R.id.playEnglishLl)
    LinearLayout playEnglishLl;//播放英文
    @BindView(R.id.closeFl)
    FrameLayout close;//关闭
    @BindView(R.id.icon_play)
    ImageView playIcon;//播放图标
    @BindView(R.id.text_play)
    TextView playText;//播放文字
    @BindView(R.id.rlBack)
    FrameLayout backFl;//返回

    /**
     * Read from the "msgId" extra in initView and appended as the id query parameter of the detail
     * request in initLoad.
     */
    private String messageId;
    private TextToSpeech mTextToSpeech;
    /**
     * True while the pause icon is shown; set by setPlaying, cleared by setPuase and by the
     * engine's onDone callback.
     */
    private boolean isPlaying = false;
    /**
     * True when the original text was chosen last, false after a translation succeeded; the
     * play/pause button uses it to choose between speaking contentText and requesting the
     * translation again.
     */
    private boolean playChinese = true;

    String contentText;

    /**
     * The extra key must match the one read in initView, or messageId stays null.
     */
    public static void start(Context context, String msgId) {
        context.startActivity(new Intent(context, TextMessageDetailActivity.class).putExtra("msgId", msgId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_textmessagedetail;
    }

    @Override
    public void initView() {
        initTextToSpeech();
        messageId = getIntent().getStringExtra("msgId");

        // Opening the audio panel swaps it in for the entry row and starts reading the original
        // text at once.
        playAudioLl.setOnClickListener(view -> {
            playAudioLl.setVisibility(View.GONE);
            audioCl.setVisibility(View.VISIBLE);
            setPlaying();
            play(contentText);
        });

        close.setOnClickListener(view -> {
            playAudioLl.setVisibility(View.VISIBLE);
            audioCl.setVisibility(View.GONE);
        });

        // TextToSpeech.stop discards the current utterance, so pressing play after a pause starts
        // from the beginning, not where it stopped; in English mode it asks the server to
        // translate again.
        playLl.setOnClickListener(view -> {
            if (isPlaying) {
                if (isPlaying) {
                    setPuase();
                    mTextToSpeech.stop();
                }
            } else {
                if (!isPlaying) {
                    if (playChinese) {
                        setPlaying();
                        play(contentText);
                    } else {
                        translate();
                    }
                }
            }
        });
        playChineseLl.setOnClickListener(view -> {
            // Skipped only while Chinese is already playing, so a tap on Chinese restarts Chinese
            // when idle or cuts English off.
            if (!playChinese || !isPlaying) {
                playChinese = true;
                setPlaying();
                play(contentText);
            }
        });
        playEnglishLl.setOnClickListener(view -> {
            // Skipped only while English is already playing; the icon switches to pause before the
            // translation returns.
            if (playChinese || !isPlaying) {
                setPlaying();
                translate();
            }
        });
        backFl.setOnClickListener(view -> finish());
    }

    private void setPlaying() {
        isPlaying = true;
        playIcon.setImageResource(R.drawable.audio_pause);
        playText.setText("暂停");
    }

    private void setPuase() {
        isPlaying = false;
        playIcon.setImageResource(R.drawable.audio_play);
        playText.setText("播放");
    }

    private void translate() {
        // Empty content skips the request; play then shows the "no content" toast.
        if (TextUtils.isEmpty(contentText)) {
            play(contentText);
            return;
        }
        showDialog();
        Map<String, Object> map = new HashMap<>();
        // The text is stripped of spaces and punctuation before being sent, and "en" is the
        // requested target language.
        map.put("content", replaceBlank(contentText));
        map.put("targetLange", "en");
        RetrofitManager.sendPostRequestJson(CommonService.translationWord, map, TranslateBean.class, new RetrofitManager.AbstractResultHandler<TranslateBean>(this) {
            @Override
            public void onBeforeResult() {
                dissDialog();
            }

            @Override
            public void onResult(TranslateBean bean) {
                // Only code 1 is treated as success; any other code leaves the UI as it was, with
                // no message.
                if (1 == bean.getCode()) {
                    LogUtils.e("===========", "========getCode===" + bean.getData());
                    bean.getData().getFromLang();
                    playChinese = false;
                    setPlaying();
                    play(bean.getData().getTransRes());
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Keeps only ASCII letters, digits and CJK characters in U+4E00–U+9FA5, e.g. "你好, world!"
     * becomes "你好world", and "a b" becomes "ab".
     */
    public String replaceBlank(String str) {
        return str.replaceAll("[^a-zA-Z0-9\u4E00-\u9FA5]", "");
    }

    private void play(String conversation) {
        if (TextUtils.isEmpty(conversation)) {
            Toast.makeText(this, "没有可播报的文字内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Keeps the input under the engine's maximum speech length of 4000 characters by keeping
        // its first 3999.
        if (conversation.length() > 4000) {
            conversation = conversation.substring(0, 3999);
        }
        if (mTextToSpeech != null) {
            // QUEUE_FLUSH drops whatever is queued or speaking, so switching language replaces the
            // current speech instead of following it.
            int speek = mTextToSpeech.speak(conversation, TextToSpeech.QUEUE_FLUSH, null, "");
            LogUtils.e("speek", "speek===" + speek);
        }
    }

    @Override
    public void initLoad() {
        RetrofitManager.sendGetRequest("message-center/message-info/detail?id=" + messageId, MessageDetailResultBean.class, new RetrofitManager.AbstractResultHandler<MessageDetailResultBean>(context) {
            @Override
            public void onResult(MessageDetailResultBean bean) {
                if (bean != null) {
                    MessageListBean.Records data = bean.getData();
                    if (data != null) {
                        title.setText(data.getTitle());
                        // The label "发布日期：" is prefixed to the server's publish time string as
                        // given.
                        time.setText("发布日期：" + data.getPublishTime());
                        contentText = data.getContent();
                        content.setText(contentText);
                    }
                }
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    private void initTextToSpeech() {
        // Initialisation is asynchronous; the Chinese locale is set only once onInit reports
        // success.
        mTextToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {//当语音引擎初始化完成，系统回调此方法，status是初始化状态，为TextToSpeech.SUCCESS或者TextToSpeech.ERROR
                if (status == TextToSpeech.SUCCESS) {//status为TextToSpeech.SUCCESS说明语音引擎初始化成功
                    //setLanguage用来设置引擎语言，这里设置的是中文
                    //setLanguage返回值代表是否成功设置语言
                    int result = mTextToSpeech.setLanguage(Locale.CHINA);
                    LogUtils.e("===status====", "查看文档==数据丢失或不支持====" + result);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        LogUtils.e("===status====", "查看文档==数据丢失或不支持====");
                    }
                }
            }
        });

        mTextToSpeech.setPitch(1.2f);//设置音调，值越大声音越尖（女生），值越小则变成男声,1.0是常规
        mTextToSpeech.setSpeechRate(1.0f);//设置语速
        mTextToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {//播放完毕
                // Progress callbacks do not arrive on the main thread, so the views are reset
                // through runOnUiThread.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        playIcon.setImageResource(R.drawable.audio_play);
                        playText.setText("播放");
                        mTextToSpeech.stop();
                        isPlaying = false;
                    }
                };
                runOnUiThread(runnable);
            }

            @Override
            public void onError(String utteranceId) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // shutdown releases the engine; nulling the field makes a later play call skip speaking.
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
        super.onDestroy();
    }
}
