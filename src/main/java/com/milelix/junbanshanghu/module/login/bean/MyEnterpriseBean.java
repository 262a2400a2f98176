/*
 * Holder for an enterprise list response: code, msg and a list of Data entries, each with an
 * optional list of Children. Most String getters turn null into an empty string. companyType, id
 * and Children.id are returned as stored and may be null, as may the data and children lists.
 * getFirstChildId combines these and returns the first child's id or null.
 */
package com.milelix.junbanshanghu.module.login.bean;

import java.util.List;

public class MyEnterpriseBean {

    private int code;
    private String msg;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the list itself, null when unset, so callers check before iterating.
     */
    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class Data {

        /**
         * companyType sits outside the null-to-empty pattern, and its getter can return null.
         */
        private String companyType;
        private String activeDate;
        private String bizType;
        private String bizTypeName;
        private String crDate;
        private String createAccountId;
        private String dueDate;
        /**
         * enterFlag, founderFlag and msgAccount are ints and read 0 when never set.
         */
        private int enterFlag;
        private int founderFlag;
        private String id;
        private int msgAccount;
        private String name;
        private String resolveDate;
        private String serial;
        private List<Children> children;

        public String getCompanyType() {
            return companyType;
        }

        public void setCompanyType(String companyType) {
            this.companyType = companyType;
        }

        public String getActiveDate() {
            return activeDate==null?"":activeDate;
        }

        public void setActiveDate(String activeDate) {
            this.activeDate = activeDate;
        }

        public String getBizType() {
            return bizType==null?"":bizType;
        }

        public void setBizType(String bizType) {
            this.bizType = bizType;
        }

        public String getBizTypeName() {
            return bizTypeName==null?"":bizTypeName;
        }

        public void setBizTypeName(String bizTypeName) {
            this.bizTypeName = bizTypeName;
        }

        /**
         * Returns the stored list reference, so changes the caller makes to it are seen by this
         * Data.
         */
        public List<Children> getChildren() {
            return children;
        }

        public void setChildren(List<Children> children) {
            this.children = children;
        }

        /**
         * The first child's id, or null when children is null or empty.
         */
        public String getFirstChildId() {
            // Example: null or empty children gives null, and children [c1, c2] gives c1.getId().
            // That id may itself be null because Children.getId has no fallback, so a null result
            // does not always mean there are no children.
            return children == null || children.isEmpty() ? null : children.get(0).getId();
        }

        public String getCrDate() {
            return crDate==null?"":crDate;
        }

        public void setCrDate(String crDate) {
            this.crDate = crDate;
        }

        public String getCreateAccountId() {
            return createAccountId==null?"":createAccountId;
        }

        public void setCreateAccountId(String createAccountId) {
            this.createAccountId = createAccountId;
        }

        public String getDueDate() {
            return dueDate==null?"":dueDate;
        }

        public void setDueDate(String dueDate) {
            this.dueDate = dueDate;
        }

        public int getEnterFlag() {
            return enterFlag;
        }

        public void setEnterFlag(int enterFlag) {
            this.enterFlag = enterFlag;
        }

        public int getFounderFlag() {
            return founderFlag;
        }

        public void setFounderFlag(int founderFlag) {
            this.founderFlag = founderFlag;
        }

        /**
         * id is returned as stored and can be null, unlike name or serial.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getMsgAccount() {
            return msgAccount;
        }

        public void setMsgAccount(int msgAccount) {
            this.msgAccount = msgAccount;
        }

        public String getName() {
            return name==null?"":name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getResolveDate() {
            return resolveDate==null?"":resolveDate;
        }

        public void setResolveDate(String resolveDate) {
            this.resolveDate = resolveDate;
        }

        public String getSerial() {
            return serial==null?"":serial;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        /**
         * One nested entry: banFlag and level are ints that default to 0, while bizType and name
         * read as empty strings when null.
         */
        public static class Children {

            private int banFlag;
            private String bizType;
            private String id;
            private int level;
            private String name;

            public int getBanFlag() {
                return banFlag;
            }

            public void setBanFlag(int banFlag) {
                this.banFlag = banFlag;
            }

            public String getBizType() {
                return bizType==null?"":bizType;
            }

            public void setBizType(String bizType) {
                this.bizType = bizType;
            }

            /**
             * No empty-string fallback here, which lets getFirstChildId pass a null id through.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            /**
             * name falls back to an empty string, matching Data.getName in the parent.
             */
            public String getName() {
                return name==null?"":name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
