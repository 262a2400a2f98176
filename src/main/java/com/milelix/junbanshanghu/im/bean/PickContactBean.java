/*
 * Holds a response with a code, a message and a list of contact entries, and derives lookup values
 * for each entry from its name. Each entry turns its name into a full pinyin string through
 * HanziToPinyin, which drives both its sort order and its one-letter index. It also turns the name
 * into keypad digit strings through pinyin4j readings and getNumber. Each derived string is cached
 * on first use from the name field at that moment, and no setter clears the cache.
 */
package com.milelix.junbanshanghu.im.bean;

import android.text.TextUtils;

import com.milelix.junbanshanghu.module.netphone.utils.HanziToPinyin;

import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PickContactBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the list as stored, so it is null when no list was ever set, unlike the entry
     * getters below that map null to an empty string.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Sorting a list of entries calls compareTo, which fills each compared entry's pinyin cache as
     * a side effect.
     */
    public static class DataBean implements Comparable<DataBean>{

        /**
         * The three boolean flags start false and are only stored and returned; no other method in
         * the class reads them.
         */
        private boolean isCheck;

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        private boolean showCate;

        public boolean isShowCate() {
            return showCate;
        }

        public void setShowCate(boolean showCate) {
            this.showCate = showCate;
        }

        private boolean aBoolean;
        public boolean isaBoolean() {
            return aBoolean;
        }

        public void setaBoolean(boolean aBoolean) {
            this.aBoolean = aBoolean;
        }


        /**
         * Overwritten on every getFirstChar call, so it holds the last computed letter rather than
         * acting as a cache.
         */
        private char firstChar;
        /**
         * An empty string marks these two digit strings as not yet computed; once either is
         * non-empty it is returned as is, even after setName.
         */
        String name_pinyin = "";
        String name_shouzimu = "";

        /**
         * Builds a keypad-digit string for the name. Each character's pinyin is turned into digits
         * through getNumber, whose result is appended to this field. For example, the reading
         * "zhang1" adds "94264". Digits in a reading, such as the tone number, have no keypad
         * mapping and are skipped.
         */
        public String getName_pinyin() {
            if (TextUtils.isEmpty(name_pinyin)) {
                // Walks the name field directly rather than getName, one character at a time, with
                // each character's digits appended in name order.
                for (int i = 0; i < name.toCharArray().length; i++) {
                    HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
                    format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
                    try {
                        String[] dust = PinyinHelper.toHanyuPinyinStringArray(name
                                .charAt(i), format);
                        // pinyin4j gives no readings for characters that are not Chinese, so
                        // letters and digits in the name add nothing here.
                        if (dust != null) {
                            // A character with several readings appends the digits of every
                            // reading back to back, so the result can be longer than the name's
                            // single spelling.
                            for (String str : dust) {
                                name_pinyin = name_pinyin+getNumber(str);
                            }
                        }
                    } catch (BadHanyuPinyinOutputFormatCombination e) {
                        // If the format is rejected, only that character is skipped and the loop
                        // moves on to the next one.
                        e.printStackTrace();
                    }
                }
            }
            // If no character could be converted, the field stays empty and the whole loop runs
            // again on the next call.
            return name_pinyin;
        }

        /**
         * Gives the index letter for the contact: the first character of getPinyin in upper case,
         * or '#' when that character is not an ASCII letter. For example, "zhangsan" gives 'Z',
         * while an empty pinyin or one starting with "1" gives '#'.
         */
        public char getFirstChar(){
            String s = "";
            // Strings of length 0 or 1 are used whole; an empty string then falls to '#' because
            // the pattern needs exactly one character.
            if(getPinyin().length() > 1){
                s = getPinyin().substring(0,1);
            }else{
                s = getPinyin();
            }

            // matches tests the whole string, so s must be a single ASCII letter; a Chinese
            // character left in the pinyin yields '#'.
            if(s.matches("[A-Za-z]")){
                firstChar = s.toUpperCase().charAt(0);
            }else
                firstChar = '#';
            return firstChar;
        }

        /**
         * Same walk as getName_pinyin, but only the first reading of each character is used, so
         * each Chinese character adds exactly one digit run. For example, readings "zhang1" and
         * "san1" give "94264" then "726", so "94264726".
         */
        public String getName_shouzimu() {
            if (TextUtils.isEmpty(name_shouzimu)) {
                for (int i = 0; i < name.toCharArray().length; i++) {
                    HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
                    format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
                    try {
                        String[] dust = PinyinHelper.toHanyuPinyinStringArray(name
                                .charAt(i), format);
                        if (dust != null) {
                            // Using the first reading makes the result deterministic for
                            // characters with several readings.
                            name_shouzimu = name_shouzimu+getNumber(dust[0]);
                        }
                    } catch (BadHanyuPinyinOutputFormatCombination e) {
                        e.printStackTrace();
                    }
                }
            }
            return name_shouzimu;
        }

        // Returns the phone keypad digit of each letter, one after another.
        public String getNumber(String str){
            String num = "";
            // Each character is tested against every group; the groups do not overlap, so one
            // letter adds at most one digit. Upper-case letters, tone digits and other marks add
            // nothing, so "li3" yields "54".
            for (int j = 0; j < str.length(); j++) {
                String a = str.charAt(j)+"";
                if(a.equals("a")||a.equals("b")||a.equals("c")){
                    num = num+2;
                }
                if(a.equals("d")||a.equals("e")||a.equals("f")){
                    num = num+3;
                }
                if(a.equals("g")||a.equals("h")||a.equals("i")){
                    num = num+4;
                }
                if(a.equals("j")||a.equals("k")||a.equals("l")){
                    num = num+5;
                }
                if(a.equals("m")||a.equals("n")||a.equals("o")){
                    num = num+6;
                }
                // The p to s and w to z groups hold four letters each, matching the standard phone
                // keypad layout.
                if(a.equals("p")||a.equals("q")||a.equals("r")||a.equals("s")){
                    num = num+7;
                }
                if(a.equals("t")||a.equals("u")||a.equals("v")){
                    num = num+8;
                }
                if(a.equals("w")||a.equals("x")||a.equals("y")||a.equals("z")){
                    num = num+9;
                }


            }
            return num;


        }

        /**
         * Each getter below maps a null field to an empty string; the setters store null as given.
         */
        private String avatarPath;
        private String id;
        private String junBanNumber;
        private String name;
        private String phone;
        private String pinyin;
        private String userId;

        public String getAvatarPath() {
            String avatarPath = this.avatarPath;
            return avatarPath == null ? "" : avatarPath;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public String getId() {
            String id = this.id;
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getJunBanNumber() {
            String junBanNumber = this.junBanNumber;
            return junBanNumber == null ? "" : junBanNumber;
        }

        public void setJunBanNumber(String junBanNumber) {
            this.junBanNumber = junBanNumber;
        }

        public String getName() {
            String name = this.name;
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            String phone = this.phone;
            return phone == null ? "" : phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUserId() {
            String userId = this.userId;
            return userId == null ? "" : userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Caches the result of HanziToPinyin.getAllPinyin for getPinyin, separate from the keypad
         * digit strings above.
         */
        private String pingYin = "";

        public String getPinyin() {
            // Computed from the name field at first call, so a later setName does not refresh it;
            // an empty result is recomputed on the next call.
            if (pingYin.isEmpty()) {
                pingYin = HanziToPinyin.getAllPinyin(name);
            }
            return pingYin;
        }

        /**
         * String.compareTo orders by character codes and is case-sensitive, so the result follows
         * whatever case getAllPinyin returns.
         */
        @Override
        public int compareTo(DataBean o) {
            // Orders contacts by the computed getPinyin() on both sides.
            return getPinyin().compareTo(o.getPinyin());
        }
    }
}
