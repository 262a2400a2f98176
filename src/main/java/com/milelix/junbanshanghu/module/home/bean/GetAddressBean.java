/*
 * Three nested levels of address entries (Children, Children1, Children2), each holding a
 * dictLabel. Every level computes its pinyin and grouping letter on demand through the two static
 * helpers rather than storing them. A null label becomes an empty pinyin, which maps to '#'.
 * Nothing is cached, so each getter call converts the label again.
 */
package com.milelix.junbanshanghu.module.home.bean;

import com.milelix.junbanshanghu.im.utils.PinyinUtils;

import java.util.List;

/**
 * Address dictionary in three levels (province, city, district). Each entry's pinyin is worked out
 * from its dictLabel, and its first letter heads the alphabetic groups of the pick lists.
 */
public class GetAddressBean {
    private int code;
    private String msg;
    /**
     * Data carries no label of its own, only the first level of Children. Each children list stays
     * null when absent.
     */
    private List<Data> data;

    /**
     * Upper-case first letter of the pinyin, or '#' when it does not start with a letter.
     */
    static char firstChar(String pinyin) {
        // Longer strings are cut to their first character, while single-character and empty
        // strings pass through whole. For example, "beijing" gives "b", and "" stays "", which
        // then fails the match below.
        String s = pinyin.length() > 1 ? pinyin.substring(0, 1) : pinyin;
        // The pattern must match the whole string, so only one ASCII letter passes. "b" becomes
        // 'B', while a digit, a symbol or an empty string falls through to '#'.
        if (s.matches("[A-Za-z]")) {
            return s.toUpperCase().charAt(0);
        }
        return '#';
    }

    static String pinyin(String label) {
        // A null label returns the empty string without calling PinyinUtils, so getFirstChar on
        // such an entry yields '#'.
        return label == null ? "" : PinyinUtils.getPinyin(label);
    }

    public static class Data {
        private List<Children> children;

        public static class Children {
            private String dictLabel;
            private List<Children1> children;

            public String getDictLabel() {
                return dictLabel;
            }

            public String getPinyin() {
                return pinyin(dictLabel);
            }

            public char getFirstChar() {
                return firstChar(getPinyin());
            }

            public static class Children1 {
                private String dictLabel;
                private List<Children2> children;

                public String getDictLabel() {
                    return dictLabel;
                }

                public String getPinyin() {
                    return pinyin(dictLabel);
                }

                public char getFirstChar() {
                    return firstChar(getPinyin());
                }

                public static class Children2 {
                    private String dictLabel;

                    public String getDictLabel() {
                        return dictLabel;
                    }

                    public String getPinyin() {
                        return pinyin(dictLabel);
                    }

                    public char getFirstChar() {
                        return firstChar(getPinyin());
                    }
                }
            }
        }
    }
}
