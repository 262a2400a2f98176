package com.lqr.emoji;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

/**
 * Emoticons are Unicode emoji characters (EmotionLayout inserts the characters themselves), so
 * the text shows them as it is: nothing needs to be swapped for images.
 */
public class MoonUtils {

    /**
     * Shows value in textView (a TextView) as a spannable.
     */
    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        // align and context are ignored here, while MoonUtils uses them to place emoticon images.
        if (textView instanceof TextView) {
            ((TextView) textView).setText(new SpannableString(value == null ? "" : value));
        }
    }

    /**
     * Renders the emoticons in editable between start and start + count. The emoji are plain
     * characters here, so the text is left as it is.
     */
    public static void replaceEmoticons(Context context, Editable editable, int start, int count) {
    }
}
