/*
 * Contact-card message content, registered as type 1003, persisted and counted, holding a user id,
 * name, portrait, company name and phone. encode puts the name in the payload's plain content and
 * all five fields into binaryContent as a JSON object with one-letter keys. It also writes
 * safeMode and the read time into extra. decode reads the plain name first, then overwrites the
 * fields from the JSON when binaryContent exists. Parcelling writes the base data first, then the
 * five strings in a fixed order that the Parcel constructor reads back.
 */
package cn.wildfirechat.message;

import android.os.Parcel;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 名片
 */

@ContentTag(type = 1003, flag = PersistFlag.Persist_And_Count)
public class UserCardMessageContent extends MessageContent {
    private String userId;
    private String name;
    private String portrait;
    private String companyName;
    private String phone;


    public UserCardMessageContent() {
    }

    /**
     * Portrait comes before companyName in this signature, so pass arguments by position exactly
     * as declared here.
     */
    public UserCardMessageContent(String userId, String name, String portrait, String companyName, String phone) {
        this.userId = userId;
        this.name = name;
        this.companyName = companyName;
        this.portrait = portrait;
        this.phone = phone;
    }


    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompanyName() {
        return companyName == null ? "" : companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPortrait() {
        return portrait == null ? "" : portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        // decode reads this plain name first, so the name survives even when binaryContent is
        // absent.
        payload.content = name;

        try {
            JSONObject objWrite = new JSONObject();
            objWrite.put("u", userId);
            objWrite.put("n", name);
            objWrite.put("c", companyName);
            objWrite.put("a", portrait);
            objWrite.put("m", phone);
            // The keys are u for user id, n for name, c for company, a for portrait and m for
            // phone; decode must use the same letters. A null field is not stored under its key,
            // so decode turns it into an empty string; for example, a null phone becomes "".
            payload.binaryContent = objWrite.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This is a separate try block, so a failure here leaves the binaryContent set above
        // intact.
        try {
            JSONObject objWrite = new JSONObject();
            objWrite.put("safe_mode", safeMode);
            objWrite.put("readTime", this.getReadTime());
            this.extra = objWrite.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        // If binaryContent is null, only name is restored and the other fields keep their previous
        // values.
        name = payload.content;
        try {
            if (payload.binaryContent != null) {
                JSONObject objRead = new JSONObject(new String(payload.binaryContent));
                // optString returns an empty string for a missing key, so after a JSON decode no
                // field is null. A missing "n" replaces the name taken from plain content with "".
                userId = objRead.optString("u");
                name = objRead.optString("n");
                companyName = objRead.optString("c");
                portrait = objRead.optString("a");
                phone = objRead.optString("m");
            }
        } catch (JSONException e) {
            // If parsing fails partway, the fields assigned before the failing call keep their new
            // values.
            e.printStackTrace();
        }
    }

    @Override
    public String digest(Message message) {
        // This reads the field directly rather than getName(), so a null name is concatenated as
        // the text "null".
        return "[名片]:" + name;

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // userId is written as it is and may be null, while the other four are written with null
        // mapped to "". The Parcel constructor reads them in the same order: userId, name,
        // companyName, portrait, phone.
        dest.writeString(this.userId);
        dest.writeString(this.name == null ? "" : this.name);
        dest.writeString(this.companyName == null ? "" : this.companyName);
        dest.writeString(this.portrait == null ? "" : this.portrait);
        dest.writeString(this.phone == null ? "" : this.phone);
    }

    protected UserCardMessageContent(Parcel in) {
        super(in);
        this.userId = in.readString();
        this.name = in.readString();
        this.companyName = in.readString();
        this.portrait = in.readString();
        this.phone = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserCardMessageContent> CREATOR = new Creator<UserCardMessageContent>() {
        @Override
        public UserCardMessageContent createFromParcel(Parcel source) {
            return new UserCardMessageContent(source);
        }

        @Override
        public UserCardMessageContent[] newArray(int size) {
            return new UserCardMessageContent[size];
        }
    };
}
