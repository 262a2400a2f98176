/*
 * Converts the unsent input to and from JSON with Gson. toDraftJson writes the content, the emoji
 * count and the safe-mode flag, and fromDraftJson reads them back. A string Gson cannot parse is
 * treated as plain text.
 */
package com.milelix.junbanshanghu.im.conversation;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * The unsent input of a conversation, kept by ChatManager as JSON in ConversationInfo.draft.
 */
public class Draft {
    private String content;
    private int emojiCount;
    // "1" when typed in a safe-mode conversation: the conversation list then hides the text
    private String safeMode;

    public String getContent() {
        return content;
    }

    public int getEmojiCount() {
        return emojiCount;
    }

    public String getSafeMode() {
        // Drafts stored without the field, or read back as plain text, report "0".
        return safeMode == null ? "0" : safeMode;
    }

    /**
     * Null for an empty draft. A draft that is not JSON is taken as plain text.
     */
    public static Draft fromDraftJson(String draftJson) {
        if (TextUtils.isEmpty(draftJson)) {
            return null;
        }
        try {
            Draft draft = new Gson().fromJson(draftJson, Draft.class);
            if (draft != null) {
                return draft;
            }
        } catch (JsonSyntaxException e) {
            // plain text
        }
        // Fallback: the whole string becomes the content, with emojiCount 0 and safeMode reported
        // as "0".
        Draft draft = new Draft();
        draft.content = draftJson;
        return draft;
    }

    /**
     * Empty content gives an empty draft string, which clears the draft.
     */
    public static String toDraftJson(CharSequence content, int emojiCount, String safeMode) {
        // Null content also gives "".
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        Draft draft = new Draft();
        draft.content = content.toString();
        draft.emojiCount = emojiCount;
        draft.safeMode = safeMode;
        return new Gson().toJson(draft);
    }
}
