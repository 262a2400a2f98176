/*
 * Reply in the same code, msg and data layout as ExampleResult, but with data typed as the nested
 * Data class, so the version fields arrive as named strings. Neither class has setters, and msg
 * has no getter, so nothing in this file ever writes a field.
 */
package com.milelix.junbanshanghu.module.login.bean;

/**
 * Latest published app version, as BaseActivity.getLatests reads it: the version name ("v1.2.10"),
 * the release note, the prompt type code and the download url.
 */
public class LatestBean {

    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String version;
        private String info;
        private String versionTypeCode;
        private String url;

        public String getVersion() {
            return version;
        }

        public String getInfo() {
            return info;
        }

        public String getVersionTypeCode() {
            return versionTypeCode;
        }

        public String getUrl() {
            return url;
        }
    }
}
