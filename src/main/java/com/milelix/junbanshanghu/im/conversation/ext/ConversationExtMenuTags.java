/*
 * String tags for conversation extension menu entries; the interface is package-private, so only
 * this package can use them.
 */
package com.milelix.junbanshanghu.im.conversation.ext;

interface ConversationExtMenuTags {
    String TAG_FILE = "file";
    String TAG_VOIP_AUDIO = "voipAudio";
    String TAG_VOIP_VIDEO = "voipVideo";
    String TAG_VOIP_PHONE = "voipPhone";
    String TAG_FILE_CANCLE = "filecancle";
    String TAG_VOIP_CANCLE = "voipcancle";
}
