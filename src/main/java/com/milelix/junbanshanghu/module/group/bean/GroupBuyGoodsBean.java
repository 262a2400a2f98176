/*
 * Carries a list of group-buying goods as public fields: identity, pricing, stock, timing, audit
 * and supplier data, all strings except the isSelect flag.
 */
package com.milelix.junbanshanghu.module.group.bean;

import java.util.List;

public class GroupBuyGoodsBean {

    public int code;
    public String msg;
    public List<DataBean> data;


    public static class DataBean {

        public String companyId;
        public String surplusAmount;
        public String buyingStatus;
        public String id;
        public String name;
        public String indexImage;
        public String supplierName;
        public String discountPrice;
        public String startTime;
        public String detailImages;
        /**
         * The only primitive field, so it reads false when never set while every other field reads
         * null.
         */
        public boolean isSelect;

        public String offShelfStatus;
        public String commitStatus;
        public String goodComment;
        public String groupBuyingGoodType;
        public String stockStatus;
        /**
         * stock, price and discountPrice are strings; parse them before comparing or calculating,
         * and expect null when absent.
         */
        public String stock;
        public String price;
        public String unit;
        public String goodCateId;
        public String goodCateName;
        public String arriveTime;
        public String testReport;
        public String quarantineFlag;
        public String endTime;
        public String auditStaus;
        public String ccuntdownRemoval;
        public String rejectReason;
        public String rejectRemark;
        public String sort;
        public String serviceGuarantees;
        public String soldAmount;
        public String supplierId;
    }
}
