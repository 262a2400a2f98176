/*
 * Envelope holding a list of group DataBean entries. The check flag sits beside the server fields,
 * so a picker can mark groups in place and then collect the entries whose isCheck is true.
 */
package com.milelix.junbanshanghu.im.bean;

import java.util.List;

/**
 * IM groups: id, name, portrait and member count; check is list selection state.
 */
public class GroupListBean {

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String groupId;
        private String name;
        private String portrait;
        /**
         * A primitive int, so a missing count reads 0, the same as an empty group.
         */
        private int memberCount;
        /**
         * Starts false, so a newly loaded list has nothing selected.
         */
        private boolean check;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

    }

}
