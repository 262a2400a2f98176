/*
 * Holds a status code, a message and one page of order records, each exposed through getter and
 * setter pairs over private fields. The page object carries the current page, page count, page
 * size and total alongside the records list. Each record carries one order's buyer, seller, item,
 * money and status data, plus price-change entries in their own static type. Many record fields
 * are typed Object or List<?>, so a reader must check the runtime type before casting. Three
 * getters, for comment star, comment text and serial, replace null with a default; every other
 * getter returns its field as stored.
 */
package com.milelix.junbanshanghu.module.payrepair.bean;

import java.util.List;

/**
 * The class adds no logic beyond its accessors. Code, data and msg are set independently, and
 * nothing here ties a code value to whether data is present.
 */
public class PayOrderPingjiaBean {

    /**
     * An int, so it reads 0 on a new instance before any setter runs.
     */
    private int code;
    private DataBean data;
    /**
     * The message text, which stays null until setMsg is called.
     */
    private String msg;

    public int getCode() {
        return code;
    }

    /**
     * Stores any int without a range check; what particular values mean is decided by the callers.
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the page object as stored, which is null on a new instance. A caller must null-check
     * it before calling getRecords.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Keeps the passed object by reference, so later changes to it are seen through getData.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * A static nested type, so a page can be built on its own, for example with new
     * PayOrderPingjiaBean.DataBean(), without an outer instance.
     */
    public static class DataBean {

        /**
         * The four counters are separate ints that default to 0. No code here keeps current within
         * 1..pages or makes records hold size items, so callers must not assume they agree.
         */
        private int current;
        private int pages;
        private int size;
        private int total;
        /**
         * Null until set, so an unset page and an empty page differ only as null versus an empty
         * list.
         */
        private List<RecordsBean> records;

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the stored list itself rather than a copy, so edits made through it change this
         * page.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * Keeps the caller's list by reference; passing null clears the records.
         */
        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * A static nested order record whose types differ from PPOrderBean's. Prices are strings
         * or Object, commentFlag and commentStar are strings, and skuAmount is Object.
         */
        public static class RecordsBean {

            /**
             * The price is kept as text, so arithmetic needs parsing first.
             * Double.parseDouble("12.50") gives 12.5, while null throws NullPointerException and
             * non-numeric text throws NumberFormatException.
             */
            private String actualPayPrice;
            private String addressId;
            private String addressType;
            /**
             * Fields typed Object take any value. Turning one into text with String.valueOf gives
             * "null" for null, so check for null before display.
             */
            private Object afterSaleAt;
            /**
             * An int flag, so an absent value reads 0 and cannot be told apart from an explicit 0.
             */
            private int afterSaleFlag;
            private Object afterSaleImgUrls;
            private Object afterSaleText;
            private String buyerAccountId;
            private String buyerEstateAddress;
            private String buyerImUserId;
            private String buyerJbNumber;
            private String buyerName;
            private Object buyerNameAndEstateName;
            private String buyerOwnerId;
            private String buyerPhone;
            private String buyerStatus;
            private Object cancelAt;
            private Object cancelInfo;
            private Object cancelReason;
            private Object cancelScene;
            /**
             * The comment time is kept as a string; no date parsing happens in this class.
             */
            private String commentAt;
            /**
             * The flag and star are strings here, though PPOrderBean holds them as ints. Compare
             * them with equals, since == checks identity rather than content.
             */
            private String commentFlag;
            private String commentStar;
            private String commentText;
            private String createAt;
            /**
             * This is Object while the neighbouring due prices are String, so each needs its own
             * conversion path.
             */
            private Object discountPrice;
            private String dispatchEmployeeName;
            private String dueChargePrice;
            private String duePayPrice;
            private String estateId;
            private String estateName;
            private String extraInfo;
            private String fileUrls;
            private String finishInfo;
            private String handlerEmployeeId;
            private String handlerEmployeeName;
            private String id;
            private String info;
            private String lastOpenPayAt;
            private String lastOpenResolveAt;
            private Object lastRefundApplyAt;
            private Object oriBuyerStatus;
            private Object oriSellerStatus;
            private Object oriState;
            /**
             * The remain and count values are ints, so each defaults to 0 on a new record.
             */
            private int payRemain;
            private int refundCount;
            private int refundRemain;
            private int refundableFlag;
            private String reserveDate;
            private String reserveTimeSlot;
            private Object resolveAt;
            private int resolveRemain;
            private String searchSkuName;
            private String sellerCompanyId;
            private Object sellerCompanyImg;
            private Object sellerCompanyName;
            private String sellerStatus;
            private String serial;
            /**
             * Object here but an int in PPOrderBean, so values cannot move between the two types
             * without conversion.
             */
            private Object skuAmount;
            private String skuCategoryIds;
            private Object skuCategoryNames;
            private Object skuMainImage;
            private Object skuName;
            private Object skuPrice;
            private Object skuUnit;
            private String startInfo;
            /**
             * The order state is a plain string; compare it with equals, not ==.
             */
            private String state;
            private int userDelFlag;
            private int userHideFlag;
            private int version;
            /**
             * List<?> fields have no declared element type. Reads return Object, and only null can
             * be added through a List<?> reference.
             */
            private List<?> orderPayList;
            private List<?> orderRefundList;
            /**
             * The only list in this record with a declared element type.
             */
            private List<PriceModListBean> priceModList;
            private List<?> recordList;

            /**
             * Returns the raw text, with no parsing and no null default.
             */
            public String getActualPayPrice() {
                return actualPayPrice;
            }

            /**
             * Stores any text, including non-numeric text, without validating it.
             */
            public void setActualPayPrice(String actualPayPrice) {
                this.actualPayPrice = actualPayPrice;
            }

            public String getAddressId() {
                return addressId;
            }

            public void setAddressId(String addressId) {
                this.addressId = addressId;
            }

            public String getAddressType() {
                return addressType;
            }

            public void setAddressType(String addressType) {
                this.addressType = addressType;
            }

            /**
             * Returns the Object as stored, or null if it was never set. Its runtime type depends
             * on whatever was assigned.
             */
            public Object getAfterSaleAt() {
                return afterSaleAt;
            }

            public void setAfterSaleAt(Object afterSaleAt) {
                this.afterSaleAt = afterSaleAt;
            }

            public int getAfterSaleFlag() {
                return afterSaleFlag;
            }

            public void setAfterSaleFlag(int afterSaleFlag) {
                this.afterSaleFlag = afterSaleFlag;
            }

            /**
             * Object here, while PPOrderBean keeps the field of the same name as a String.
             */
            public Object getAfterSaleImgUrls() {
                return afterSaleImgUrls;
            }

            public void setAfterSaleImgUrls(Object afterSaleImgUrls) {
                this.afterSaleImgUrls = afterSaleImgUrls;
            }

            public Object getAfterSaleText() {
                return afterSaleText;
            }

            public void setAfterSaleText(Object afterSaleText) {
                this.afterSaleText = afterSaleText;
            }

            public String getBuyerAccountId() {
                return buyerAccountId;
            }

            public void setBuyerAccountId(String buyerAccountId) {
                this.buyerAccountId = buyerAccountId;
            }

            public String getBuyerEstateAddress() {
                return buyerEstateAddress;
            }

            public void setBuyerEstateAddress(String buyerEstateAddress) {
                this.buyerEstateAddress = buyerEstateAddress;
            }

            public String getBuyerImUserId() {
                return buyerImUserId;
            }

            public void setBuyerImUserId(String buyerImUserId) {
                this.buyerImUserId = buyerImUserId;
            }

            public String getBuyerJbNumber() {
                return buyerJbNumber;
            }

            public void setBuyerJbNumber(String buyerJbNumber) {
                this.buyerJbNumber = buyerJbNumber;
            }

            public String getBuyerName() {
                return buyerName;
            }

            public void setBuyerName(String buyerName) {
                this.buyerName = buyerName;
            }

            /**
             * Object rather than String, so a caller must check instanceof String before casting
             * to avoid a ClassCastException.
             */
            public Object getBuyerNameAndEstateName() {
                return buyerNameAndEstateName;
            }

            public void setBuyerNameAndEstateName(Object buyerNameAndEstateName) {
                this.buyerNameAndEstateName = buyerNameAndEstateName;
            }

            public String getBuyerOwnerId() {
                return buyerOwnerId;
            }

            public void setBuyerOwnerId(String buyerOwnerId) {
                this.buyerOwnerId = buyerOwnerId;
            }

            public String getBuyerPhone() {
                return buyerPhone;
            }

            public void setBuyerPhone(String buyerPhone) {
                this.buyerPhone = buyerPhone;
            }

            /**
             * Buyer and seller statuses are plain strings, stored without any checks.
             */
            public String getBuyerStatus() {
                return buyerStatus;
            }

            public void setBuyerStatus(String buyerStatus) {
                this.buyerStatus = buyerStatus;
            }

            public Object getCancelAt() {
                return cancelAt;
            }

            public void setCancelAt(Object cancelAt) {
                this.cancelAt = cancelAt;
            }

            public Object getCancelInfo() {
                return cancelInfo;
            }

            public void setCancelInfo(Object cancelInfo) {
                this.cancelInfo = cancelInfo;
            }

            public Object getCancelReason() {
                return cancelReason;
            }

            public void setCancelReason(Object cancelReason) {
                this.cancelReason = cancelReason;
            }

            public Object getCancelScene() {
                return cancelScene;
            }

            public void setCancelScene(Object cancelScene) {
                this.cancelScene = cancelScene;
            }

            public String getCommentAt() {
                return commentAt;
            }

            public void setCommentAt(String commentAt) {
                this.commentAt = commentAt;
            }

            /**
             * Returns the string as stored, possibly null. Writing "1".equals(getCommentFlag())
             * avoids the NullPointerException that getCommentFlag().equals("1") would throw on
             * null.
             */
            public String getCommentFlag() {
                return commentFlag;
            }

            public void setCommentFlag(String commentFlag) {
                this.commentFlag = commentFlag;
            }

            /**
             * Replaces null with an empty string, so display code needs no null check. Parsing
             * still fails on that result; for example, Integer.parseInt("") throws
             * NumberFormatException.
             */
            public String getCommentStar() {
                if (commentStar == null) return "";
                return commentStar;
            }

            /**
             * Stores the value as given. Because the getter maps null to "", a stored null and a
             * stored empty string read the same.
             */
            public void setCommentStar(String commentStar) {
                this.commentStar = commentStar;
            }

            /**
             * When the field is null, returns a fixed Chinese placeholder saying the user wrote no
             * review. An empty string is not null, so it is returned unchanged.
             */
            public String getCommentText() {
                if (commentText == null) return "该用户未填写评价内容";
                return commentText;
            }

            /**
             * Stores null as given. The field keeps null even while getCommentText shows the
             * placeholder instead.
             */
            public void setCommentText(String commentText) {
                this.commentText = commentText;
            }

            public String getCreateAt() {
                return createAt;
            }

            public void setCreateAt(String createAt) {
                this.createAt = createAt;
            }

            /**
             * Returns Object, so a caller needing a number should check for Number or String
             * before converting, since either could have been assigned.
             */
            public Object getDiscountPrice() {
                return discountPrice;
            }

            public void setDiscountPrice(Object discountPrice) {
                this.discountPrice = discountPrice;
            }

            public String getDispatchEmployeeName() {
                return dispatchEmployeeName;
            }

            public void setDispatchEmployeeName(String dispatchEmployeeName) {
                this.dispatchEmployeeName = dispatchEmployeeName;
            }

            /**
             * Due amounts are text, so adding them needs parsing first: "1" + "2" joins to "12",
             * while 1.0 + 2.0 gives 3.0.
             */
            public String getDueChargePrice() {
                return dueChargePrice;
            }

            public void setDueChargePrice(String dueChargePrice) {
                this.dueChargePrice = dueChargePrice;
            }

            /**
             * Returns the text as stored, or null if it was never set.
             */
            public String getDuePayPrice() {
                return duePayPrice;
            }

            public void setDuePayPrice(String duePayPrice) {
                this.duePayPrice = duePayPrice;
            }

            public String getEstateId() {
                return estateId;
            }

            public void setEstateId(String estateId) {
                this.estateId = estateId;
            }

            public String getEstateName() {
                return estateName;
            }

            public void setEstateName(String estateName) {
                this.estateName = estateName;
            }

            public String getExtraInfo() {
                return extraInfo;
            }

            public void setExtraInfo(String extraInfo) {
                this.extraInfo = extraInfo;
            }

            /**
             * A single string, not a list of FileUrlsBean; splitting or parsing it is left to the
             * caller.
             */
            public String getFileUrls() {
                return fileUrls;
            }

            public void setFileUrls(String fileUrls) {
                this.fileUrls = fileUrls;
            }

            public String getFinishInfo() {
                return finishInfo;
            }

            public void setFinishInfo(String finishInfo) {
                this.finishInfo = finishInfo;
            }

            public String getHandlerEmployeeId() {
                return handlerEmployeeId;
            }

            public void setHandlerEmployeeId(String handlerEmployeeId) {
                this.handlerEmployeeId = handlerEmployeeId;
            }

            public String getHandlerEmployeeName() {
                return handlerEmployeeName;
            }

            public void setHandlerEmployeeName(String handlerEmployeeName) {
                this.handlerEmployeeName = handlerEmployeeName;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getLastOpenPayAt() {
                return lastOpenPayAt;
            }

            public void setLastOpenPayAt(String lastOpenPayAt) {
                this.lastOpenPayAt = lastOpenPayAt;
            }

            public String getLastOpenResolveAt() {
                return lastOpenResolveAt;
            }

            public void setLastOpenResolveAt(String lastOpenResolveAt) {
                this.lastOpenResolveAt = lastOpenResolveAt;
            }

            /**
             * Returns the Object as stored; no time parsing happens here.
             */
            public Object getLastRefundApplyAt() {
                return lastRefundApplyAt;
            }

            public void setLastRefundApplyAt(Object lastRefundApplyAt) {
                this.lastRefundApplyAt = lastRefundApplyAt;
            }

            public Object getOriBuyerStatus() {
                return oriBuyerStatus;
            }

            public void setOriBuyerStatus(Object oriBuyerStatus) {
                this.oriBuyerStatus = oriBuyerStatus;
            }

            public Object getOriSellerStatus() {
                return oriSellerStatus;
            }

            public void setOriSellerStatus(Object oriSellerStatus) {
                this.oriSellerStatus = oriSellerStatus;
            }

            public Object getOriState() {
                return oriState;
            }

            public void setOriState(Object oriState) {
                this.oriState = oriState;
            }

            /**
             * Returns 0 both when the value is unset and when it was set to zero.
             */
            public int getPayRemain() {
                return payRemain;
            }

            public void setPayRemain(int payRemain) {
                this.payRemain = payRemain;
            }

            public int getRefundCount() {
                return refundCount;
            }

            public void setRefundCount(int refundCount) {
                this.refundCount = refundCount;
            }

            public int getRefundRemain() {
                return refundRemain;
            }

            public void setRefundRemain(int refundRemain) {
                this.refundRemain = refundRemain;
            }

            /**
             * Returns the int as stored. The setter accepts any int, so callers must not assume
             * only 0 or 1.
             */
            public int getRefundableFlag() {
                return refundableFlag;
            }

            public void setRefundableFlag(int refundableFlag) {
                this.refundableFlag = refundableFlag;
            }

            public String getReserveDate() {
                return reserveDate;
            }

            public void setReserveDate(String reserveDate) {
                this.reserveDate = reserveDate;
            }

            public String getReserveTimeSlot() {
                return reserveTimeSlot;
            }

            public void setReserveTimeSlot(String reserveTimeSlot) {
                this.reserveTimeSlot = reserveTimeSlot;
            }

            public Object getResolveAt() {
                return resolveAt;
            }

            public void setResolveAt(Object resolveAt) {
                this.resolveAt = resolveAt;
            }

            public int getResolveRemain() {
                return resolveRemain;
            }

            /**
             * Accepts negative values too, since nothing clamps the count.
             */
            public void setResolveRemain(int resolveRemain) {
                this.resolveRemain = resolveRemain;
            }

            public String getSearchSkuName() {
                return searchSkuName;
            }

            public void setSearchSkuName(String searchSkuName) {
                this.searchSkuName = searchSkuName;
            }

            public String getSellerCompanyId() {
                return sellerCompanyId;
            }

            public void setSellerCompanyId(String sellerCompanyId) {
                this.sellerCompanyId = sellerCompanyId;
            }

            public Object getSellerCompanyImg() {
                return sellerCompanyImg;
            }

            public void setSellerCompanyImg(Object sellerCompanyImg) {
                this.sellerCompanyImg = sellerCompanyImg;
            }

            public Object getSellerCompanyName() {
                return sellerCompanyName;
            }

            public void setSellerCompanyName(Object sellerCompanyName) {
                this.sellerCompanyName = sellerCompanyName;
            }

            public String getSellerStatus() {
                return sellerStatus;
            }

            public void setSellerStatus(String sellerStatus) {
                this.sellerStatus = sellerStatus;
            }

            /**
             * Returns "" instead of null, so "No. " + getSerial() builds "No. " rather than "No.
             * null" for an unset serial.
             */
            public String getSerial() {
                if (serial == null) return "";
                return serial;
            }

            /**
             * Stores null as given; only the getter substitutes "".
             */
            public void setSerial(String serial) {
                this.serial = serial;
            }

            /**
             * Returns Object, so counting needs a check such as instanceof Number before ((Number)
             * v).intValue().
             */
            public Object getSkuAmount() {
                return skuAmount;
            }

            public void setSkuAmount(Object skuAmount) {
                this.skuAmount = skuAmount;
            }

            public String getSkuCategoryIds() {
                return skuCategoryIds;
            }

            public void setSkuCategoryIds(String skuCategoryIds) {
                this.skuCategoryIds = skuCategoryIds;
            }

            public Object getSkuCategoryNames() {
                return skuCategoryNames;
            }

            public void setSkuCategoryNames(Object skuCategoryNames) {
                this.skuCategoryNames = skuCategoryNames;
            }

            public Object getSkuMainImage() {
                return skuMainImage;
            }

            public void setSkuMainImage(Object skuMainImage) {
                this.skuMainImage = skuMainImage;
            }

            public Object getSkuName() {
                return skuName;
            }

            public void setSkuName(Object skuName) {
                this.skuName = skuName;
            }

            public Object getSkuPrice() {
                return skuPrice;
            }

            public void setSkuPrice(Object skuPrice) {
                this.skuPrice = skuPrice;
            }

            public Object getSkuUnit() {
                return skuUnit;
            }

            public void setSkuUnit(Object skuUnit) {
                this.skuUnit = skuUnit;
            }

            public String getStartInfo() {
                return startInfo;
            }

            public void setStartInfo(String startInfo) {
                this.startInfo = startInfo;
            }

            /**
             * Returns the state string unchanged, or null if it was never set.
             */
            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public int getUserDelFlag() {
                return userDelFlag;
            }

            public void setUserDelFlag(int userDelFlag) {
                this.userDelFlag = userDelFlag;
            }

            public int getUserHideFlag() {
                return userHideFlag;
            }

            /**
             * Stores any int; nothing links it to userDelFlag.
             */
            public void setUserHideFlag(int userHideFlag) {
                this.userHideFlag = userHideFlag;
            }

            /**
             * Returns 0 on a record whose version was never set.
             */
            public int getVersion() {
                return version;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            /**
             * Items come back as Object because the element type is unknown, so callers must cast
             * each one.
             */
            public List<?> getOrderPayList() {
                return orderPayList;
            }

            /**
             * Accepts a list of any element type and keeps it by reference.
             */
            public void setOrderPayList(List<?> orderPayList) {
                this.orderPayList = orderPayList;
            }

            public List<?> getOrderRefundList() {
                return orderRefundList;
            }

            public void setOrderRefundList(List<?> orderRefundList) {
                this.orderRefundList = orderRefundList;
            }

            /**
             * Returns the stored list or null, so iterate only after a null check.
             */
            public List<PriceModListBean> getPriceModList() {
                return priceModList;
            }

            /**
             * Keeps the given list itself, so later edits to it show through the getter.
             */
            public void setPriceModList(List<PriceModListBean> priceModList) {
                this.priceModList = priceModList;
            }

            /**
             * Returns List<?>, so the caller must cast the elements before use.
             */
            public List<?> getRecordList() {
                return recordList;
            }

            public void setRecordList(List<?> recordList) {
                this.recordList = recordList;
            }

            /**
             * A static nested price-change entry. Unlike PPOrderBean.PriceModBean, value is a
             * String and the before, after and change prices are Object.
             */
            public static class PriceModListBean {
                private String evalType;

                /**
                 * The prices are typed Object, so their runtime type depends entirely on what was
                 * assigned.
                 */
                private Object beforePrice;
                private Object afterPrice;
                private Object changePrice;
                private String name;
                /**
                 * Text here, while the matching field in PPOrderBean.PriceModBean is a double.
                 */
                private String value;
                private String info;

                /**
                 * Returns the text as stored; what it means is left to the callers.
                 */
                public String getEvalType() {
                    return evalType;
                }

                public void setEvalType(String evalType) {
                    this.evalType = evalType;
                }

                /**
                 * Returns the Object unchanged, with no numeric conversion.
                 */
                public Object getBeforePrice() {
                    return beforePrice;
                }

                /**
                 * Accepts any object, such as a Double or a String, and stores it unchanged.
                 */
                public void setBeforePrice(Object beforePrice) {
                    this.beforePrice = beforePrice;
                }

                public Object getAfterPrice() {
                    return afterPrice;
                }

                public void setAfterPrice(Object afterPrice) {
                    this.afterPrice = afterPrice;
                }

                public Object getChangePrice() {
                    return changePrice;
                }

                public void setChangePrice(Object changePrice) {
                    this.changePrice = changePrice;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                /**
                 * Returns the text as stored, with no parsing or null default.
                 */
                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                /**
                 * Returns info as stored, or null if it was never set.
                 */
                public String getInfo() {
                    return info;
                }

                public void setInfo(String info) {
                    this.info = info;
                }
            }
        }
    }
}
