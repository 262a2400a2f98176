/*
 * Wraps a chat Message together with per-row display state that the message view holders read when
 * binding, such as playback, download progress, selection, and the translation and speech-to-text
 * results with their loading flags.
 */
package com.milelix.junbanshanghu.im.conversation.message.model;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.TranslateContent;

public class UiMessage {
    public Message message;
    public boolean isPlaying;
    public int progress;
    public boolean isDownloading;
    public boolean isFocus;
    public int error;
    public boolean isChecked;
    public boolean isTranslate;
    public boolean isTranslateLoading;
    public TranslateContent translateContent;
    public boolean isWordLoading;
    public boolean isSound;
    public String soundText;

    public UiMessage(Message message) {
        this.message = message;
    }
}
