package com.milelix.junbanshanghu.im.utils;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

public class WfcTextUtils {
    /**
     * Only strings starting with "<" are parsed as HTML; others, including null, come back
     * unchanged. Copying the chars drops any span styling.
     */
    public static String htmlToText(String content) {
        if (content != null && content.startsWith("<")) { //简单判断是否是html消息
            Spanned spannedContent = Html.fromHtml(content);
            char[] chars = new char[spannedContent.length()];
            TextUtils.getChars(spannedContent, 0, spannedContent.length(), chars, 0);
            return new String(chars);
        }
        return content;
    }
}
