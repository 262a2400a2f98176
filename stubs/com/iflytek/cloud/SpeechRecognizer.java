package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * A plain stand-in for iFlytek cloud speech recognition: there is no recognition engine or
 * speech service here. Parameters are kept; init reports ErrorCode.ERROR_ENGINE_INIT_FAIL, and
 * every listening session ends at once with onError (same code) on the main thread, never with
 * a result. Audio written to it is dropped.
 */
public class SpeechRecognizer {
    private static final String NO_ENGINE = "此处没有语音识别引擎";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private boolean listening;

    private SpeechRecognizer(final InitListener listener) {
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.ERROR_ENGINE_INIT_FAIL);
                }
            });
        }
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        return new SpeechRecognizer(listener);
    }

    /**
     * "params" with a null value clears every parameter.
     */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    /**
     * Starts a session; with no engine here it ends with onError.
     *
     * @return ErrorCode.SUCCESS (the session is reported through the listener)
     */
    public int startListening(final RecognizerListener listener) {
        listening = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!listening) {
                    return;
                }
                listening = false;
                if (listener != null) {
                    listener.onError(new SpeechError(ErrorCode.ERROR_ENGINE_INIT_FAIL, NO_ENGINE));
                }
            }
        });
        return ErrorCode.SUCCESS;
    }

    /**
     * @return ErrorCode.ERROR_ENGINE_INIT_FAIL: the audio is not used
     */
    public int writeAudio(byte[] buffer, int offset, int length) {
        return ErrorCode.ERROR_ENGINE_INIT_FAIL;
    }

    /**
     * This does nothing here, so the onError already posted by startListening still arrives, and
     * only cancel or destroy suppresses it. In the iFlytek SDK, this call ends recording and the
     * session goes on to deliver its final result.
     */
    public void stopListening() {
    }

    public void cancel() {
        listening = false;
    }

    public boolean destroy() {
        listening = false;
        params.clear();
        return true;
    }
}
