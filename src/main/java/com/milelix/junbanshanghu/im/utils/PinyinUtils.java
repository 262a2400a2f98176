/*
 * Converts a string to uppercase, toneless pinyin with pinyin4j, one character at a time, skipping
 * whitespace and copying non-Chinese characters unchanged; for example "北京 A1" becomes
 * "BEIJINGA1".
 */
package com.milelix.junbanshanghu.im.utils;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * @des 汉字转拼音工具类
 */
public class PinyinUtils {

    //把汉字转为拼音（可以是多个汉字）
    public static String getPinyin(String inputString) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        // A null input throws NullPointerException here, since no check precedes it.
        char[] input = inputString.toCharArray();
        String output = "";

        for (char curchar : input) {
            if (java.lang.Character.isWhitespace(curchar)) {
                continue;
            }
            if (java.lang.Character.toString(curchar).matches("[\\u4E00-\\u9FA5]+")) {
                //转换失败的汉字以"#"代替
                try {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(curchar, format);
                    // A character with several readings keeps only the first one pinyin4j returns;
                    // an empty array or any other failure lands in the catch.
                    output += temp[0];
                } catch (Exception e) {
                    e.printStackTrace();
                    output += "#";
                }
            } else {
                output += java.lang.Character.toString(curchar);
            }
        }

        if (!TextUtils.isEmpty(output)){//不为空
            return output;
        }else {
            // Empty or all-whitespace input produces an empty result, which is reported as a
            // single #.
            return "#";
        }
    }
}
