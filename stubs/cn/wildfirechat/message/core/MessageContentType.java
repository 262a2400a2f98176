// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.message.core;

/** Content type numbers of the built-in contents (own contents use 1000 and above). */
public interface MessageContentType {
    int ContentType_Unknown = 0;
    int ContentType_Text = 1;
    int ContentType_Voice = 2;
    int ContentType_Image = 3;
    int ContentType_Location = 4;
    int ContentType_File = 5;
    int ContentType_Video = 6;
    int ContentType_Sticker = 7;
    int ContentType_ImageText = 8;
    int ContentType_P_Text = 9;
    int ContentType_Composite_Message = 11;

    int ContentType_Recall = 80;

    int ContentType_CREATE_GROUP = 104;
    int ContentType_ADD_GROUP_MEMBER = 105;
    int ContentType_DISMISS_GROUP = 108;
    int ContentType_TRANSFER_GROUP_OWNER = 109;
}
