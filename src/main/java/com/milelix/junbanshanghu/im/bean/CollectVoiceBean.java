/*
 * Pairs the long id of a voice IM message with its recognised text, for saving that message to
 * favourites.
 */
package com.milelix.junbanshanghu.im.bean;


/**
 * One voice message to add to favourites, with its recognised text.
 */
public class CollectVoiceBean {

    /**
     * A primitive long, so an unset bean carries message id 0.
     */
    private long imMessageId;
    private String voiceText;

    public long getImMessageId() {
        return imMessageId;
    }

    public void setImMessageId(long imMessageId) {
        this.imMessageId = imMessageId;
    }

    public String getVoiceText() {
        return voiceText;
    }

    public void setVoiceText(String voiceText) {
        this.voiceText = voiceText;
    }

}
