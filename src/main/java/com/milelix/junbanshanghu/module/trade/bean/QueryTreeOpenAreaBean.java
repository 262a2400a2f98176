/*
 * Response wrapper for the open-area tree, with code, msg and a list of top-level nodes. Each Data
 * node nests further nodes through childrenList and works out its pinyin and grouping letter on
 * demand.
 */
package com.milelix.junbanshanghu.module.trade.bean;

import com.milelix.junbanshanghu.im.utils.PinyinUtils;

import java.util.List;

/**
 * The tree of open service areas: provinces, their cities in childrenList, and the cities'
 * districts in theirs. Each node's pinyin is worked out from its name; its first letter heads the
 * alphabetic groups of the pick lists.
 */
public class QueryTreeOpenAreaBean {

    private int code;
    private String msg;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private String id;
        private String name;
        private List<Data> childrenList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<Data> getChildrenList() {
            return childrenList;
        }

        public String getPinyin() {
            // Worked out on every call, not cached. A null name gives empty pinyin.
            return name == null ? "" : PinyinUtils.getPinyin(name);
        }

        /**
         * Upper-case first letter of the pinyin, or '#' when it does not start with a letter.
         */
        public char getFirstChar() {
            String pinyin = getPinyin();
            // Takes the first character, and empty pinyin stays empty and so yields '#'. For
            // example, pinyin beijing gives b, which is returned as B.
            String s = pinyin.length() > 1 ? pinyin.substring(0, 1) : pinyin;
            if (s.matches("[A-Za-z]")) {
                return s.toUpperCase().charAt(0);
            }
            return '#';
        }
    }
}
