package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

/**
 * Response whose data is a bare list of strings.
 */
public class MeterReadingListBean1 {

    public int code;
    public String msg;
    public List<String> data;
}
