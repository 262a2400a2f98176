/*
 * Response carrying the estate's payment settings as three strings. Callers must parse them:
 * paySetting is a comma-separated list, and scale and roundingMethod arrive as text.
 */
package com.milelix.junbanshanghu.module.home.bean;

/**
 * Payment settings of the estate: allowed pay modes (comma list of positions), rounding and scale.
 */
public class GetPaySettingBean {
    private int code;
    private String msg;
    private DataBean data;

    public static class DataBean {
        /**
         * Null when the response omits it, so check it before splitting on commas.
         */
        private String paySetting;
        private String roundingMethod;
        private String scale;

        public String getPaySetting() {
            return paySetting;
        }

        public String getRoundingMethod() {
            return roundingMethod;
        }

        /**
         * Text, not a number, so convert it before using it as a decimal scale.
         */
        public String getScale() {
            return scale;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }
}
