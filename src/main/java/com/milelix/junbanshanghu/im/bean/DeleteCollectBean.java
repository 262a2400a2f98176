/*
 * Response envelope whose data field is a plain boolean.
 */
package com.milelix.junbanshanghu.im.bean;


/**
 * Answer to deleting favourites; data is true when they were deleted.
 */
public class DeleteCollectBean {

    private int code;
    private String msg;
    /**
     * A primitive, so it reads false both when deletion failed and when it was never set. Check
     * code as well.
     */
    private boolean data;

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

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }

}
