/*
 * Wraps Android text-to-speech: an init method creates the engine at pitch 1.2 and normal rate and
 * sets its language, China's locale or a given one, once the engine reports success. speck then
 * speaks the text. The class is also an UtteranceProgressListener whose onDone forwards the
 * utterance id to the callback set with setUtteranceCallBack.
 */
package com.milelix.junbanshanghu.im.conversation.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.widget.Toast;

import com.milelix.junbanshanghu.utils.LogUtils;

import java.util.Locale;

public class SpechUtils extends UtteranceProgressListener {
    public TextToSpeech mTextToSpeech;

    /**
     * Must run before speck. Without it mTextToSpeech is null and speck does nothing for non-empty
     * text.
     */
    public void initTextToSpeech(Context context) {
        mTextToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    mTextToSpeech.setLanguage(Locale.CHINA);
                }
            }
        });
        // Pitch and rate are set right after construction, before onInit has reported whether the
        // engine is ready.
        mTextToSpeech.setPitch(1.2f);
        mTextToSpeech.setSpeechRate(1.0f);
    }

    public void initTextToSpeech2(Context context,Locale locale) {
        mTextToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // The language is applied only on a successful init. On failure the engine
                    // keeps its default language.
                    mTextToSpeech.setLanguage(locale);
                }
            }
        });
        mTextToSpeech.setPitch(1.2f);
        mTextToSpeech.setSpeechRate(1.0f);
    }

    public void speck(String text, Context context){
        if (TextUtils.isEmpty(text)){
            Toast.makeText(context,"没有可播报的文字内容",Toast.LENGTH_SHORT).show();
            return;
        }
        // A request made while speech is still playing is dropped rather than queued. The text is
        // spoken in the language chosen at init.
        if (mTextToSpeech!=null&&!mTextToSpeech.isSpeaking()){
            // QUEUE_FLUSH replaces anything queued. The result code, SUCCESS or ERROR, is only
            // logged, and every request uses the empty utterance id.
            int speek = mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "");
            String s="speek==="+speek;
            LogUtils.e("speek", s);
        }

    }

    @Override
    public void onStart(String utteranceId) {

    }

    @Override
    public void onDone(String utteranceId) {
        // Throws NullPointerException unless setUtteranceCallBack was called first.
        callBack.callBack(utteranceId);
    }

    public IUtteranceCallBack callBack;
    public interface IUtteranceCallBack{
        void callBack(String utteranceId);
    }

    public void setUtteranceCallBack(IUtteranceCallBack callBack){
        this.callBack=callBack;
    }

    @Override
    public void onError(String utteranceId) {

    }
}
