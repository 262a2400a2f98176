package com.lqr.emoji;

public interface IEmotionSelectedListener {
    /**
     * @param key the emoji's code point as "0x1F600", or "/DEL" for the delete key
     */
    void onEmojiSelected(String key);

    void onStickerSelected(String categoryName, String stickerName, String stickerBitmapPath);
}
