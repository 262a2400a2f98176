/*
 * Holds a status code, a message and a list of item records for a table order, each record with
 * its quantity, its prices as strings or untyped objects, several flag fields and a list of chosen
 * specifications. The class is made of plain getters and setters with no logic between fields.
 * Several String getters replace null with a default so callers can display or parse without a
 * null check: an empty string for most text, "0" for the two prices, and a fixed timestamp literal
 * for the creation time. Fields typed Object, and the String getters without a default, hand back
 * exactly what was set, which may be null.
 */
package com.milelix.junbanshanghu.module.food.bean;

import java.util.List;

public class TableOrderDetailsCaiPinBean {

    private int code;
    private String msg;
    /**
     * May be null when never set; getData applies no empty-list default, so callers must check
     * before iterating.
     */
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
     * One ordered item. Its flags are stored as strings and are never interpreted here. An unset
     * flag comes back as "", so it compares unequal to any non-empty flag value rather than
     * throwing.
     */
    public static class DataBean {

        private int amount;
        private String createTime;
        private String discountFlag;//优惠标识
        private int discountPercent;//优惠百分比
        /**
         * Typed Object, so the getter returns whatever was set, possibly null, and callers must
         * check its runtime type before casting or doing arithmetic.
         */
        private Object discountPrice;//优惠金额
        private String dueChargePrice;//应收总金额
        private Object dueRefundPrice;//应退总金额
        private String giftedFlag;//是否赠送
        private String id;
        private Object onlineFlag;// 是否为线上商品
        private String orderId;
        private Object orderInitType;
        

        private String orderPayId;//支付记录id
        private Object orderRefundId;//退款记录id
        private Object orderType;//订单类型
        private String packageAmountPrice;//包装费
        private Object packagePrice;//包装费收取金额
        private String payType;


        /**
         * Unlike the string flags, this is an int, so an unset value reads as 0.
         */
        private int refundFlag;//是否退款
        private String remark;//点餐时备注
        private String skuAmountPrice;
        private String skuId;
        private Object skuImage;//商品封面主图
        private String skuName;
        private String skuPrice;

        private int skuVersion;

        private int sort;
        private String unwantedFlag;//是否已退菜

        private String upFlag;//是否已上菜

        private int version;
        private List<SpecListBean> specList;//规格
        private String waiter;
        public String getWaiter() {
            // Returns "" rather than null, so the value can be put straight into a text view or
            // concatenated.
            return waiter == null ? "" : waiter;
        }
        public void setWaiter(String waiter) {
            this.waiter = waiter;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getCreateTime() {
            // A missing creation time is replaced by a fixed literal, so callers always get a
            // parsable timestamp string but cannot tell a missing time from a real one at that
            // exact instant.
            return createTime == null ? "2023-07-07 14:41:16" : createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDiscountFlag() {
            return discountFlag == null ? "" : discountFlag;
        }

        public void setDiscountFlag(String discountFlag) {
            this.discountFlag = discountFlag;
        }

        public int getDiscountPercent() {
            return discountPercent;
        }

        public void setDiscountPercent(int discountPercent) {
            this.discountPercent = discountPercent;
        }

        public Object getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(Object discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getDueChargePrice() {
            // Unlike getSkuPrice, the null default here is "" and not "0", so parsing the result
            // as a number needs its own empty-string check; Double.parseDouble("") throws
            // NumberFormatException.
            return dueChargePrice == null ? "" : dueChargePrice;
        }

        public void setDueChargePrice(String dueChargePrice) {
            this.dueChargePrice = dueChargePrice;
        }

        public Object getDueRefundPrice() {
            return dueRefundPrice;
        }

        public void setDueRefundPrice(Object dueRefundPrice) {
            this.dueRefundPrice = dueRefundPrice;
        }

        public String getGiftedFlag() {
            return giftedFlag == null ? "" : giftedFlag;
        }

        public void setGiftedFlag(String giftedFlag) {
            this.giftedFlag = giftedFlag;
        }

        public String getId() {
            // No null default here, unlike the flag getters, so an id that was never set comes
            // back as null.
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getOnlineFlag() {
            return onlineFlag;
        }

        public void setOnlineFlag(Object onlineFlag) {
            this.onlineFlag = onlineFlag;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public Object getOrderInitType() {
            return orderInitType;
        }

        public void setOrderInitType(Object orderInitType) {
            this.orderInitType = orderInitType;
        }

        public String getOrderPayId() {
            return orderPayId;
        }

        public void setOrderPayId(String orderPayId) {
            this.orderPayId = orderPayId;
        }

        public Object getOrderRefundId() {
            return orderRefundId;
        }

        public void setOrderRefundId(Object orderRefundId) {
            this.orderRefundId = orderRefundId;
        }

        public Object getOrderType() {
            return orderType;
        }

        public void setOrderType(Object orderType) {
            this.orderType = orderType;
        }

        public String getPackageAmountPrice() {
            // Returned raw, so it may be null; it has no "0" default the way skuPrice does.
            return packageAmountPrice;
        }

        public void setPackageAmountPrice(String packageAmountPrice) {
            this.packageAmountPrice = packageAmountPrice;
        }

        public Object getPackagePrice() {
            return packagePrice;
        }

        public void setPackagePrice(Object packagePrice) {
            this.packagePrice = packagePrice;
        }

        public String getPayType() {
            return payType == null ? "" : payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public int getRefundFlag() {
            return refundFlag;
        }

        public void setRefundFlag(int refundFlag) {
            this.refundFlag = refundFlag;
        }

        public String getRemark() {
            return remark == null ? "" : remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSkuAmountPrice() {
            // Returned raw with no default, so a caller that sums or parses it must handle null.
            return skuAmountPrice;
        }

        public void setSkuAmountPrice(String skuAmountPrice) {
            this.skuAmountPrice = skuAmountPrice;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public Object getSkuImage() {
            return skuImage;
        }

        public void setSkuImage(Object skuImage) {
            this.skuImage = skuImage;
        }

        public String getSkuName() {
            return skuName == null ? "" : skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public String getSkuPrice() {
            // When unset this returns "0", so a numeric parse always succeeds. For example, an
            // item with a null price and amount 2 adds 0 to a running total instead of failing.
            return skuPrice == null ? "0" : skuPrice;
        }

        public void setSkuPrice(String skuPrice) {
            this.skuPrice = skuPrice;
        }

        public int getSkuVersion() {
            return skuVersion;
        }

        public void setSkuVersion(int skuVersion) {
            this.skuVersion = skuVersion;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getUnwantedFlag() {
            return unwantedFlag == null ? "" : unwantedFlag;
        }

        public void setUnwantedFlag(String unwantedFlag) {
            this.unwantedFlag = unwantedFlag;
        }

        public String getUpFlag() {
            return upFlag == null ? "" : upFlag;
        }

        public void setUpFlag(String upFlag) {
            this.upFlag = upFlag;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public List<SpecListBean> getSpecList() {
            // May return null; there is no empty-list default, so a null check is needed before
            // iterating the specifications.
            return specList;
        }

        public void setSpecList(List<SpecListBean> specList) {
            this.specList = specList;
        }

        /**
         * One chosen specification of an item, with an id, a name, a parentId and a price string.
         * The children list's element type is left open.
         */
        public static class SpecListBean {

            private String id;
            private String name;
            private String parentId;

            private String price;
            /**
             * Declared with a wildcard, so elements can only be read as Object, and nothing but
             * null can be added through this reference.
             */
            private List<?> children;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            public String getPrice() {
                // Defaults to "0" when unset, the same rule as getSkuPrice, so a specification's
                // surcharge can always be parsed and added.
                return price == null ? "0" : price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public List<?> getChildren() {
                return children;
            }

            public void setChildren(List<?> children) {
                this.children = children;
            }
        }
    }
}
