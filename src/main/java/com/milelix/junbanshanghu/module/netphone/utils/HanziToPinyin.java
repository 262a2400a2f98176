/*
 * Converts a string to pinyin one char at a time with pinyin4j's PinyinHelper. For each Chinese
 * character it appends that character's first reading, and it appends any other character
 * unchanged. The output format is built once per call and shared by every character.
 */
package com.milelix.junbanshanghu.module.netphone.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音
 */
public class HanziToPinyin {

    /**
     * The whole pinyin of a text, lower case without tones, e.g. "张三" gives "zhangsan". A Chinese
     * character with several readings gives its first one; any other character is kept as it is.
     * A null text gives "".
     */
    public static String getAllPinyin(String hanzi) {
        if (hanzi == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so 女 gives "nv".
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        // An empty string skips the loop and returns "".
        StringBuilder sb = new StringBuilder();
        // Iterates UTF-16 chars, so a character outside the BMP arrives as two surrogate chars.
        // Neither has a reading, so both are appended unchanged.
        for (char c : hanzi.toCharArray()) {
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // A null or empty array means no reading, so the char is copied as is, without
            // lowercasing: "A张" gives "Azhang".
            if (pinyins != null && pinyins.length > 0) {
                sb.append(pinyins[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
