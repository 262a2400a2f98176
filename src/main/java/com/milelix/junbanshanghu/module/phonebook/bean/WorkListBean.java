/*
 * Holds a colleague list reply and derives the same sort key and index letter as UserListBean. The
 * source for the conversion differs: getPinyin converts employeeName when the server sends no
 * pinyin. getFirstChar reduces that key to one upper-case letter or '#'. Neither value is cached,
 * so a changed employeeName takes effect at once. The String getters return "" for null, while
 * getData returns the list as stored, which can be null.
 */
package com.milelix.junbanshanghu.module.phonebook.bean;

import com.milelix.junbanshanghu.module.netphone.utils.HanziToPinyin;
import java.util.List;

/**
 * Colleagues as listEmpImUser / listRoleEmpImUser return them.
 */
public class WorkListBean {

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
        // The stored List, not a copy; can be null.
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One colleague with an IM account. check and showCate are the pickers' selection state.
     */
    public static class DataBean {

        private String imUserId;
        private String employeeName;
        private String avatarUrl;
        private String phone;
        private String junbanNumber;
        private String pinyin;
        /**
         * Both start false and are not part of the reply; pickers set them on the row objects they
         * keep.
         */
        private boolean check;
        private boolean showCate;

        public String getImUserId() {
            return imUserId == null ? "" : imUserId;
        }

        public void setImUserId(String imUserId) {
            this.imUserId = imUserId;
        }

        public String getEmployeeName() {
            return employeeName == null ? "" : employeeName;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getAvatarUrl() {
            return avatarUrl == null ? "" : avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getJunbanNumber() {
            return junbanNumber == null ? "" : junbanNumber;
        }

        public void setJunbanNumber(String junbanNumber) {
            this.junbanNumber = junbanNumber;
        }

        /**
         * The server's pinyin of the colleague's name; worked out from employeeName when the server
         * sends none, so the list can always be sorted and indexed.
         */
        public String getPinyin() {
            // A null or empty pinyin both fall back to conversion. The computed key is not saved,
            // so every call converts again.
            if (pinyin == null || pinyin.isEmpty()) {
                // getEmployeeName turns null into "", so a row with no name converts "" rather
                // than passing null to the converter.
                return HanziToPinyin.getAllPinyin(getEmployeeName());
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
            // Only an ASCII letter at the start counts. For example "wangwu" gives 'W', while
            // "9hao" or an empty key gives '#'.
            if (s.length() > 0 && s.substring(0, 1).matches("[A-Za-z]")) {
                // Makes lower- and upper-case keys share one section.
                return s.substring(0, 1).toUpperCase().charAt(0);
            }
            // Non-letter and empty keys all fall into the single '#' section.
            return '#';
        }
    }
}
