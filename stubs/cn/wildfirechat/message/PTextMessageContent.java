// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.message;

import android.os.Parcel;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessageContentType;
import cn.wildfirechat.message.core.PersistFlag;

/** A text that is stored but not counted as unread. */
@ContentTag(type = MessageContentType.ContentType_P_Text, flag = PersistFlag.Persist)
public class PTextMessageContent extends TextMessageContent {

    public PTextMessageContent() {
    }

    public PTextMessageContent(String content) {
        super(content);
    }

    protected PTextMessageContent(Parcel in) {
        super(in);
    }

    public static final Creator<PTextMessageContent> CREATOR = new Creator<PTextMessageContent>() {
        @Override
        public PTextMessageContent createFromParcel(Parcel source) {
            return new PTextMessageContent(source);
        }

        @Override
        public PTextMessageContent[] newArray(int size) {
            return new PTextMessageContent[size];
        }
    };
}
