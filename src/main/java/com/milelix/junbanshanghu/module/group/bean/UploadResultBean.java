/*
 * The reply's status code and msg sit beside the data list, all read directly from public fields.
 */
package com.milelix.junbanshanghu.module.group.bean;

import com.milelix.junbanshanghu.module.home.bean.ImageBean;

import java.util.List;

/**
 * Response of the file upload (Constant.NEWFILEUPLOAD): one ImageBean per uploaded file, in the
 * order the files were sent.
 */
public class UploadResultBean {

    public int code;
    public String msg;
    public List<ImageBean> data;
}
