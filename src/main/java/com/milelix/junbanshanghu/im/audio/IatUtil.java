/*
 * Wraps one speech recognizer, created in initIat, and passes its listener events on to a single
 * IRecognizerCallBack. Each start method first applies the shared settings from setIatParam, then
 * sets its own vad_bos and vad_eos values, and then calls startListening with this object as the
 * listener. executeStream instead points the recognizer at an audio file and writes that file's
 * bytes into it in chunks before ending the stream. Results, errors and end of speech reach the
 * caller only through the callback set with setRecognizerCallBack.
 */
package com.milelix.junbanshanghu.im.audio;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.milelix.junbanshanghu.utils.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * initIat must run before any other instance method, since each of them uses mIat without a null
 * check.
 */
public class IatUtil implements RecognizerListener {
    /**
     * Null until initIat runs; it is public, so callers can reach the same recognizer directly.
     */
    public SpeechRecognizer mIat;
    private String mEngineType = "cloud";
    private String resultType = "json";
    private String TAG = "IatUtil";

    /**
     * callBack receives each result with the recognizer's isLast flag; onBegin is called from
     * onEndOfSpeech, and onError from onError.
     */
    public interface IRecognizerCallBack {
        void callBack(RecognizerResult recognizerResult, boolean isLast);

        void onBegin();

        void onError();
    }

    /**
     * 初始化
     *
     * @param pContext 上下文
     */
    public void initIat(Context pContext) {
        // 将“YOUR_APPID”替换成您申请的 APPID，申请地址： http://www.xfyun.cn
        // 请勿在“=”与 APPID 之间添加任务空字符或者转义符
        SpeechUtility.createUtility(pContext,  "appid=" + "YOUR_APPID");

        mIat = SpeechRecognizer.createRecognizer(pContext, mInitListener);
    }


    public void starIat() {
        // The shared settings go first, then the vad values for this mode; starAudio and
        // startInput follow the same order with larger values.
        setIatParam();
        mIat.setParameter("vad_bos", "4000");
        mIat.setParameter("vad_eos", "1000");
        // 开始语音识别
        mIat.startListening(this);
    }

    public void starAudio(String pAudioPath) {
        setIatParam();
        mIat.setParameter("vad_bos", "9999");
        mIat.setParameter("vad_eos", "10000");
        // 开始语音识别
        mIat.startListening(this);
    }

    public void startInput() {
        setIatParam();
        mIat.setParameter("vad_bos", "5000");
        mIat.setParameter("vad_eos", "20000");
        // 开始语音识别
        mIat.startListening(this);
    }

    /**
     * 把本地音频文件作为语音流输入<br>
     *
     * @param audioPath 音频文件全路径<br>
     */
    public void executeStream(String audioPath, Context pContext) {
        setIatParam();
        mIat.setParameter("vad_bos", "9000");
        mIat.setParameter("vad_eos", "10000");
        mIat.setParameter("audio_source", "-2");
        mIat.setParameter("asr_source_path", audioPath);
        int ret = mIat.startListening(this);
        // A non-zero code means the session did not start, so the code is shown in the toast and
        // no audio is written.
        if (ret != 0) {
            ToastUtils.show(pContext, "识别失败"+ret);
        } else {
            try {
                // 打开要解析的音频文件
                File file = new File(audioPath);
                InputStream ins = new FileInputStream(file);

                // Each read's returned length is passed to writeAudio, so a short last read sends
                // only the bytes it read; a 3000-byte file goes in as 1280, 1280 and 440.
                byte[] bs = new byte[1280];
                /* 每次写入最多1280字节音频流到recognizer */
                while (ins.available() > 0) {
                    int len = ins.read(bs);
                    Log.e("read", "read====" + len);
                    mIat.writeAudio(bs, 0, len);
                }
                // 写完后标记音频流已经结束
                mIat.stopListening();
            } catch (IOException e) {

                // cancel ends the session that startListening opened, instead of marking the
                // stream as finished.
                mIat.cancel();
                ToastUtils.show(pContext, "读取音频流失败");
            }
        }
    }

    /**
     * 读取指定路径的音频文件。
     *
     * @param context
     * @return 二进制文件数据
     */
    public static byte[] readAudioFile(Context context, String filename) {
        // Sizes the array from available() and fills it with one read; on IOException the stack
        // trace is printed and null is returned, so callers must check for null.
        try {
            InputStream ins = new FileInputStream(filename);

            byte[] data = new byte[ins.available()];
            ins.read(data);
            ins.close();

            return data;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Called at the start of every start method and of executeStream, so each session gets the
     * engine type, the json result format, language zh_cn and asr_ptt.
     */
    public void setIatParam() {
        // 设置语音听写参数

        mIat.setParameter("params", null);
        // 设置听写引擎
        mIat.setParameter("engine_type", mEngineType);
        // 设置返回结果格式
        mIat.setParameter("result_type", resultType);

        mIat.setParameter("language", "zh_cn");

        mIat.setParameter("asr_ptt", "0");
    }

    /**
     * Needs mIat from initIat; it changes only these two parameters and starts no session.
     */
    public void setIatLocation(String audioPath) {
        // 设置音频保存路径，保存格式为wav
        mIat.setParameter("audio_format", "wav");
        mIat.setParameter("asr_audio_path", audioPath);
    }

    /**
     * 初始化监听。
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            // Only logs the init code; a failed init is not passed on to the callback.
            Log.d(TAG, "chushihuainit============" + code);
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
        }
    };

    /**
     * Nothing is forwarded here; the callback's onBegin fires from onEndOfSpeech instead.
     */
    @Override
    public void onBeginOfSpeech() {
        // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
    }

    @Override
    public void onError(SpeechError error) {
        Log.d(TAG, "SpeechError============" + error);
        // The SpeechError is only logged; the callback gets onError with no details.
        callBack.onError();
    }

    @Override
    public void onEndOfSpeech() {
        // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
        Log.e("sn", "onEndOfSpeech====");
        callBack.onBegin();
    }

    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
        Log.d(TAG, "recognizerResult============" + results);
        // Results go to the callback unparsed, in the json format chosen in setIatParam.
        callBack.callBack(results, isLast);
    }

    @Override
    public void onVolumeChanged(int volume, byte[] data) {
        Log.d(TAG, "onVolumeChanged" + volume + data.toString());
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
    }

    public void setRecognizerCallBack(IRecognizerCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * setRecognizerCallBack replaces it rather than adding to it, and the three forwarding
     * listener methods call it with no null check.
     */
    private IRecognizerCallBack callBack;


}
