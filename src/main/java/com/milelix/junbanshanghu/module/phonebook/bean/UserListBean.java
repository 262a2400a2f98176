/*
 * Holds a contact list reply and adds the two derived values the phone-book list needs: a pinyin
 * sort key and an index letter. getPinyin prefers the server's pinyin. When that is missing it
 * converts the displayed name with HanziToPinyin, taking dummyName first and name otherwise.
 * getFirstChar reads that key and reduces it to one upper-case letter or '#'. Both are worked out
 * on every call and never stored, so a renamed contact sorts by its new name without any reset.
 */
package com.milelix.junbanshanghu.module.phonebook.bean;

import com.milelix.junbanshanghu.module.netphone.utils.HanziToPinyin;
import java.util.List;

/**
 * Contacts as imContact/list and imContact/listByContactTag return them.
 */
public class UserListBean {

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
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        // Returned as stored, not a copy; can be null, so check before sorting or indexing it.
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One contact. dummyName / dummyPhone are the name and phone the user gave the contact;
     * name is the contact's own name. check and showCate are the list screens' selection state.
     */
    public static class DataBean {

        /**
         * id is the contact entry's id and imUserId the app user behind it; the two are separate
         * keys.
         */
        private String id;
        private String imUserId;
        private String name;
        private String dummyName;
        private String dummyPhone;
        private String avatarUrl;
        private String junbanNumber;
        private String companyName;
        private String pinyin;
        /**
         * Both flags start false and are never part of the reply; list screens set them on these
         * row objects.
         */
        private boolean check;
        private boolean showCate;

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImUserId() {
            return imUserId == null ? "" : imUserId;
        }

        public void setImUserId(String imUserId) {
            this.imUserId = imUserId;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDummyName() {
            return dummyName == null ? "" : dummyName;
        }

        public void setDummyName(String dummyName) {
            this.dummyName = dummyName;
        }

        public String getDummyPhone() {
            return dummyPhone == null ? "" : dummyPhone;
        }

        public void setDummyPhone(String dummyPhone) {
            this.dummyPhone = dummyPhone;
        }

        public String getAvatarUrl() {
            return avatarUrl == null ? "" : avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getJunbanNumber() {
            return junbanNumber == null ? "" : junbanNumber;
        }

        public void setJunbanNumber(String junbanNumber) {
            this.junbanNumber = junbanNumber;
        }

        public String getCompanyName() {
            return companyName == null ? "" : companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        /**
         * The server's pinyin of the contact; worked out from the shown name (dummyName, else name)
         * when the server sends none, so the list can always be sorted and indexed.
         */
        public String getPinyin() {
            // A null or empty server value falls back to conversion. The result is not written
            // back to the field, so the conversion runs again on each call, once per comparison
            // while a list is sorted.
            if (pinyin == null || pinyin.isEmpty()) {
                // getDummyName maps null to "", so a contact with no given name falls through to
                // name. For example, dummyName null and name "Ann" converts "Ann"; dummyName "Bob"
                // converts "Bob" whatever name holds.
                return HanziToPinyin.getAllPinyin(getDummyName().equals("") ? getName() : getDummyName());
            }
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isShowCate() {
            return showCate;
        }

        public void setShowCate(boolean showCate) {
            this.showCate = showCate;
        }

        /**
         * Upper-case first letter of getPinyin(), or '#' when it does not start with a letter; the
         * phone-book side bar and section headers group rows by it.
         */
        public char getFirstChar() {
            String s = getPinyin();
            // Checks only the first character against ASCII letters. For example "zhangsan" gives
            // 'Z', "Li" gives 'L', and "3abc" or an empty key goes to '#'.
            if (s.length() > 0 && s.substring(0, 1).matches("[A-Za-z]")) {
                // Upper-casing makes "a" and "A" land under one header.
                return s.substring(0, 1).toUpperCase().charAt(0);
            }
            // Digits, symbols and empty keys all share the '#' group.
            return '#';
        }
    }
}
