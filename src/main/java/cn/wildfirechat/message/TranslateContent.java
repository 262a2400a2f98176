/*
 * Parcelable holder for one translation: target language, origin language and translated text. The
 * getters map null fields to empty strings, while the setters and the constructor store values as
 * given. The parcel order is originLan, targetLan, translateText in both writeToParcel and the
 * Parcel constructor. That order differs from the public constructor's parameter order, so a new
 * field must go into both parcel methods at the same position.
 */
package cn.wildfirechat.message;

import android.os.Parcel;
import android.os.Parcelable;

public class TranslateContent implements Parcelable {
    private String targetLan;
    private String originLan;
    private String translateText;

    public String getTargetLan() {
        return targetLan == null ? "" : targetLan;
    }

    public void setTargetLan(String targetLan) {
        this.targetLan = targetLan;
    }

    public String getOriginLan() {
        return originLan == null ? "" : originLan;
    }

    public void setOriginLan(String originLan) {
        this.originLan = originLan;
    }

    /**
     * Arguments run target, origin, then text, unlike the parcel order, which starts with origin.
     */
    public TranslateContent(String targetLan, String originLan, String translateText) {
        this.targetLan = targetLan;
        this.originLan = originLan;
        this.translateText = translateText;
    }


    public String getTranslateText() {
        return translateText == null ? "" : translateText;
    }

    public void setTranslateText(String translateText) {
        this.translateText = translateText;
    }

    /**
     * Nulls written by writeToParcel come back as null here; the getters then turn them into empty
     * strings.
     */
    protected TranslateContent(Parcel in) {
        this.originLan = in.readString();
        this.targetLan = in.readString();
        this.translateText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // same order as read in TranslateContent(Parcel)
        dest.writeString(this.originLan);
        dest.writeString(this.targetLan);
        dest.writeString(this.translateText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TranslateContent> CREATOR = new Creator<TranslateContent>() {
        @Override
        public TranslateContent createFromParcel(Parcel source) {
            return new TranslateContent(source);
        }

        @Override
        public TranslateContent[] newArray(int size) {
            return new TranslateContent[size];
        }
    };
}
