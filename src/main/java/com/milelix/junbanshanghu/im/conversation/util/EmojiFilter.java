/*
 * Tests strings for special characters in two ways: containsEmoji checks each UTF-16 char against
 * a table of ranges, while filterEmoji matches a regular expression of two surrogate-pair ranges
 * plus U+2600 to U+27FF.
 */
package com.milelix.junbanshanghu.im.conversation.util;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiFilter {

    /**
     * 判断字符串中的每个字符是否都满足 isEmojiCharacter，空字符串返回 false
     */
    public static boolean containsEmoji(String source) {
        // source must be non-null, since equals is called on it.
        if (source.equals("")) {
            return false;
        }
        int len = source.length();
        int n = 0;
        boolean isEmoji;
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            Log.e("cout===", "codePoint==============" + codePoint);
            isEmoji = isEmojiCharacter(codePoint);
            if (isEmoji) {
                n = n + 1;
                Log.e("cout===", "cout==============" + n);
            }
        }

        // Example: the two surrogate chars 0xD83D 0xDE00 give n=2, len=2, true; "ab" has both
        // chars in 0x20–0xD7FF, so n=0 and the result is false.
        return n == len;
    }

    /**
     * 判断字符串是否只由emoji等符号字符组成
     */
    public static boolean filterEmoji(String source) {
        Pattern pattern =
                Pattern.compile(
                        "[\ud83c\udc00-\ud83c\udfff]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher emojiMatcher = pattern.matcher(source);
        if (emojiMatcher.find() && TextUtils.isEmpty(emojiMatcher.replaceAll(""))) {
            return true;
        }
        return false;
    }

    /**
     * Returns true for any char outside the listed ranges, such as surrogates 0xD800–0xDFFF,
     * 0xFFFE, 0xFFFF and control chars other than tab, newline and carriage return.
     */
    private static boolean isEmojiCharacter(char codePoint) {
        return !(codePoint == 0x0 ||
                codePoint == 0x9 ||
                codePoint == 0xA ||
                codePoint == 0xD ||
                (codePoint >= 0x20 && codePoint <= 0xD7FF) ||
                (codePoint >= 0xE000 && codePoint <= 0xFFFD) ||
                (codePoint >= 0x10000 && codePoint <= 0x10FFFF));
    }

}
