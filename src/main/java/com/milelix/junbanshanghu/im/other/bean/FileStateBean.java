/*
 * Maps a reply that gives the state of several document translation jobs at once. Each entry pairs
 * a job key with its status, so a caller can match entries to its own jobs by id rather than by
 * their position in the list.
 */
package com.milelix.junbanshanghu.im.other.bean;

import java.util.List;

/**
 * States of several document translation jobs.
 */
public class FileStateBean {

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

    /**
     * One job: its key and status ("conduct", "success" or "fail").
     */
    public static class DataBean {

        /**
         * The job's key, to be matched against the key stored for that job.
         */
        private String id;
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
