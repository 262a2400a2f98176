/*
 * Response with a code and a DataBean holding two int counts, applyType and inviteType.
 */
package com.milelix.junbanshanghu.module.home.bean;

/**
 * Counts of pending enterprise applications and invitations.
 */
public class IntentNumbersBean {
    private int code;
    private DataBean data;

    public static class DataBean {
        /**
         * Ints default to 0, so a count missing from the response reads as zero rather than
         * failing.
         */
        private int applyType;
        private int inviteType;

        public int getApplyType() {
            return applyType;
        }

        public int getInviteType() {
            return inviteType;
        }
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }
}
