/*
 * Holds a paged list of orders as plain mutable data. An outer wrapper carries a code, a message
 * and a DataDTO. The DataDTO carries four page counters and a list of RecordsDTO. Each RecordsDTO
 * carries buyer, seller, price, time and state fields, a nested CommerceOrderGroupBuyInfoDTO and a
 * list of OrderPayListDTO. Data is reached downward by reference: every getter returns the field
 * exactly as stored and every setter replaces it, with no checks, defaults or copies. No class
 * here computes, validates or links one value to another, so any rule between fields must be kept
 * by the code that fills or reads them.
 */
package com.milelix.junbanshanghu.module.food.bean;

import java.util.List;

/**
 * Top-level wrapper; it adds nothing beyond its three fields and their accessors.
 */
public class GroupOrderBean {

    /**
     * Boxed Integer, so it is null until set; unboxing it, as in an int comparison, a switch or
     * arithmetic, throws NullPointerException when null, so check for null first.
     */
    private Integer code;
    /**
     * Null until set; reaching an order takes getData().getRecords().get(i), and each of those
     * steps can yield null or an empty list, so guard each one.
     */
    private DataDTO data;
    /**
     * Free text returned as stored; nothing here ties it to the value of code.
     */
    private String msg;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * Returns the same DataDTO instance held here, so changes made through it show up in this bean
     * too.
     */
    public DataDTO getData() {
        return data;
    }

    /**
     * Replaces the whole page; null is accepted, and later getData calls then return null.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * One page of results: four counters beside the list of records for that page.
     */
    public static class DataDTO {

        /**
         * These four counters are stored independently; nothing recomputes pages from total and
         * size or checks records against size, so setting size 10 and total 25 leaves pages at
         * whatever was last set, or null.
         */
        private Integer current;
        private Integer pages;
        private Integer size;
        private Integer total;
        /**
         * Typed list of order records; it may be null or hold a different count than size, and the
         * counters above do not track its length.
         */
        private List<RecordsDTO> records;

        /**
         * Returns the boxed value as stored, which is null when never set.
         */
        public Integer getCurrent() {
            return current;
        }

        public void setCurrent(Integer current) {
            this.current = current;
        }

        public Integer getPages() {
            return pages;
        }

        public void setPages(Integer pages) {
            this.pages = pages;
        }

        public Integer getSize() {
            return size;
        }

        public void setSize(Integer size) {
            this.size = size;
        }

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing through it changes
         * this DataDTO's records.
         */
        public List<RecordsDTO> getRecords() {
            return records;
        }

        /**
         * Keeps the caller's list reference; later changes the caller makes to that list are seen
         * here as well.
         */
        public void setRecords(List<RecordsDTO> records) {
            this.records = records;
        }

        /**
         * A single order with its buyer, seller, prices, times, flags and attached lists. Field
         * types are mixed: some values are String, some boxed Integer, some plain Object and
         * several List<?>, so readers must handle each kind differently.
         */
        public static class RecordsDTO {

            /**
             * Boxed Integer flag; it can be null, and this class gives no meaning to its values.
             */
            private Integer accountedFlag;
            /**
             * Declared as Object, so the compiler knows nothing of its runtime type; check with
             * instanceof before casting, or a wrong cast throws ClassCastException. The same holds
             * for every other Object field in this class.
             */
            private Object actualPayPrice;
            private Object afterSaleState;
            private Object arriveRemain;
            /**
             * Buyer fields are plain strings; any of them may be null, and nothing checks their
             * format.
             */
            private String buyerAccountId;
            private String buyerImUserId;
            private String buyerName;
            private String buyerPhone;
            private String buyerStatus;
            /**
             * Times such as this are kept as raw strings; nothing here parses or orders them, so
             * comparing two needs a parse by the caller.
             */
            private String cancelAt;
            private String cancelReason;
            /**
             * The only nested object in a record with its own declared fields; it may be null, so
             * guard before reading from it.
             */
            private CommerceOrderGroupBuyInfoDTO commerceOrderGroupBuyInfo;
            private String createDate;
            /**
             * Object here, while dueChargePrice and duePayPrice are String, so the price fields of
             * one record cannot all be read by one code path.
             */
            private Object discountPrice;
            /**
             * Amounts held as text; arithmetic needs a parse, such as new BigDecimal("12.50"),
             * which throws NumberFormatException on non-numeric text and NullPointerException on
             * null.
             */
            private String dueChargePrice;
            private String duePayPrice;
            /**
             * Record identifier kept as a String; nothing here links it to the orderId fields of
             * the nested pay entries or group-buy info.
             */
            private String id;
            private String initType;
            /**
             * Object, unlike lastOpenPayAt which is a String, so the two open-time fields need
             * separate handling.
             */
            private Object lastOpenArriveAt;
            private String lastOpenPayAt;
            private Object lastOpenResolveAt;
            private Integer ooBuyFlag;
            private Object oriState;
            private String overdueAt;
            private Object overdueReason;
            /**
             * Boxed counters such as this one can be null; unbox only after a null check.
             */
            private Integer payRemain;
            private Object payWays;
            /**
             * refundCount is not derived from orderRefundList, and nothing keeps the two in step.
             */
            private Integer refundCount;
            private Integer refundRemain;
            private Integer refundableFlag;
            private Object rejectAt;
            private Object rejectReason;
            private Object reserveInfo;
            private Object resolveDate;
            private Integer resolveRemain;
            private Integer reverseFlag;
            /**
             * The seller fields are stored text only; nothing here loads, checks or links them to
             * another record.
             */
            private String sellerCompanyId;
            private String sellerCompanyImg;
            private String sellerCompanyName;
            private String sellerStatus;
            private String serial;
            private Object settleWay;
            private Integer smallChangeFlag;
            /**
             * State is a free String with no enum or fixed set here; compare with equals, since ==
             * compares references.
             */
            private String state;
            private Object tableSerial;
            private Object takeoutInfo;
            private String type;
            private Object verificationCode;
            /**
             * Stored as given; this class never increments or compares it.
             */
            private Integer version;
            /**
             * Wildcard lists: elements can be read only as Object, and nothing but null can be
             * added through a List<?> reference, so a caller needing typed elements must cast each
             * one.
             */
            private List<?> allSkuList;
            private List<?> closeList;
            private List<?> codeRecorders;
            private List<?> couponModList;
            private List<?> groupBuyCodeList;
            /**
             * Unlike the wildcard lists around it, this list is typed, so its entries can be read
             * as OrderPayListDTO without casting.
             */
            private List<OrderPayListDTO> orderPayList;
            private List<?> orderRefundList;
            private List<?> priceModList;
            private List<?> recordList;

            public Integer getAccountedFlag() {
                return accountedFlag;
            }

            public void setAccountedFlag(Integer accountedFlag) {
                this.accountedFlag = accountedFlag;
            }

            public Object getActualPayPrice() {
                return actualPayPrice;
            }

            public void setActualPayPrice(Object actualPayPrice) {
                this.actualPayPrice = actualPayPrice;
            }

            public Object getAfterSaleState() {
                return afterSaleState;
            }

            public void setAfterSaleState(Object afterSaleState) {
                this.afterSaleState = afterSaleState;
            }

            public Object getArriveRemain() {
                return arriveRemain;
            }

            public void setArriveRemain(Object arriveRemain) {
                this.arriveRemain = arriveRemain;
            }

            public String getBuyerAccountId() {
                return buyerAccountId;
            }

            public void setBuyerAccountId(String buyerAccountId) {
                this.buyerAccountId = buyerAccountId;
            }

            public String getBuyerImUserId() {
                return buyerImUserId;
            }

            public void setBuyerImUserId(String buyerImUserId) {
                this.buyerImUserId = buyerImUserId;
            }

            public String getBuyerName() {
                return buyerName;
            }

            public void setBuyerName(String buyerName) {
                this.buyerName = buyerName;
            }

            public String getBuyerPhone() {
                return buyerPhone;
            }

            public void setBuyerPhone(String buyerPhone) {
                this.buyerPhone = buyerPhone;
            }

            public String getBuyerStatus() {
                return buyerStatus;
            }

            public void setBuyerStatus(String buyerStatus) {
                this.buyerStatus = buyerStatus;
            }

            public String getCancelAt() {
                return cancelAt;
            }

            public void setCancelAt(String cancelAt) {
                this.cancelAt = cancelAt;
            }

            public String getCancelReason() {
                return cancelReason;
            }

            public void setCancelReason(String cancelReason) {
                this.cancelReason = cancelReason;
            }

            /**
             * Returns the stored nested instance, or null when none was set.
             */
            public CommerceOrderGroupBuyInfoDTO getCommerceOrderGroupBuyInfo() {
                return commerceOrderGroupBuyInfo;
            }

            public void setCommerceOrderGroupBuyInfo(CommerceOrderGroupBuyInfoDTO commerceOrderGroupBuyInfo) {
                this.commerceOrderGroupBuyInfo = commerceOrderGroupBuyInfo;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public Object getDiscountPrice() {
                return discountPrice;
            }

            public void setDiscountPrice(Object discountPrice) {
                this.discountPrice = discountPrice;
            }

            public String getDueChargePrice() {
                return dueChargePrice;
            }

            public void setDueChargePrice(String dueChargePrice) {
                this.dueChargePrice = dueChargePrice;
            }

            public String getDuePayPrice() {
                return duePayPrice;
            }

            public void setDuePayPrice(String duePayPrice) {
                this.duePayPrice = duePayPrice;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getInitType() {
                return initType;
            }

            public void setInitType(String initType) {
                this.initType = initType;
            }

            public Object getLastOpenArriveAt() {
                return lastOpenArriveAt;
            }

            public void setLastOpenArriveAt(Object lastOpenArriveAt) {
                this.lastOpenArriveAt = lastOpenArriveAt;
            }

            public String getLastOpenPayAt() {
                return lastOpenPayAt;
            }

            public void setLastOpenPayAt(String lastOpenPayAt) {
                this.lastOpenPayAt = lastOpenPayAt;
            }

            public Object getLastOpenResolveAt() {
                return lastOpenResolveAt;
            }

            public void setLastOpenResolveAt(Object lastOpenResolveAt) {
                this.lastOpenResolveAt = lastOpenResolveAt;
            }

            public Integer getOoBuyFlag() {
                return ooBuyFlag;
            }

            public void setOoBuyFlag(Integer ooBuyFlag) {
                this.ooBuyFlag = ooBuyFlag;
            }

            public Object getOriState() {
                return oriState;
            }

            public void setOriState(Object oriState) {
                this.oriState = oriState;
            }

            public String getOverdueAt() {
                return overdueAt;
            }

            public void setOverdueAt(String overdueAt) {
                this.overdueAt = overdueAt;
            }

            public Object getOverdueReason() {
                return overdueReason;
            }

            public void setOverdueReason(Object overdueReason) {
                this.overdueReason = overdueReason;
            }

            public Integer getPayRemain() {
                return payRemain;
            }

            public void setPayRemain(Integer payRemain) {
                this.payRemain = payRemain;
            }

            public Object getPayWays() {
                return payWays;
            }

            public void setPayWays(Object payWays) {
                this.payWays = payWays;
            }

            public Integer getRefundCount() {
                return refundCount;
            }

            public void setRefundCount(Integer refundCount) {
                this.refundCount = refundCount;
            }

            public Integer getRefundRemain() {
                return refundRemain;
            }

            public void setRefundRemain(Integer refundRemain) {
                this.refundRemain = refundRemain;
            }

            public Integer getRefundableFlag() {
                return refundableFlag;
            }

            public void setRefundableFlag(Integer refundableFlag) {
                this.refundableFlag = refundableFlag;
            }

            public Object getRejectAt() {
                return rejectAt;
            }

            public void setRejectAt(Object rejectAt) {
                this.rejectAt = rejectAt;
            }

            public Object getRejectReason() {
                return rejectReason;
            }

            public void setRejectReason(Object rejectReason) {
                this.rejectReason = rejectReason;
            }

            public Object getReserveInfo() {
                return reserveInfo;
            }

            public void setReserveInfo(Object reserveInfo) {
                this.reserveInfo = reserveInfo;
            }

            public Object getResolveDate() {
                return resolveDate;
            }

            public void setResolveDate(Object resolveDate) {
                this.resolveDate = resolveDate;
            }

            public Integer getResolveRemain() {
                return resolveRemain;
            }

            public void setResolveRemain(Integer resolveRemain) {
                this.resolveRemain = resolveRemain;
            }

            public Integer getReverseFlag() {
                return reverseFlag;
            }

            public void setReverseFlag(Integer reverseFlag) {
                this.reverseFlag = reverseFlag;
            }

            public String getSellerCompanyId() {
                return sellerCompanyId;
            }

            public void setSellerCompanyId(String sellerCompanyId) {
                this.sellerCompanyId = sellerCompanyId;
            }

            public String getSellerCompanyImg() {
                return sellerCompanyImg;
            }

            public void setSellerCompanyImg(String sellerCompanyImg) {
                this.sellerCompanyImg = sellerCompanyImg;
            }

            public String getSellerCompanyName() {
                return sellerCompanyName;
            }

            public void setSellerCompanyName(String sellerCompanyName) {
                this.sellerCompanyName = sellerCompanyName;
            }

            public String getSellerStatus() {
                return sellerStatus;
            }

            public void setSellerStatus(String sellerStatus) {
                this.sellerStatus = sellerStatus;
            }

            public String getSerial() {
                return serial;
            }

            public void setSerial(String serial) {
                this.serial = serial;
            }

            public Object getSettleWay() {
                return settleWay;
            }

            public void setSettleWay(Object settleWay) {
                this.settleWay = settleWay;
            }

            public Integer getSmallChangeFlag() {
                return smallChangeFlag;
            }

            public void setSmallChangeFlag(Integer smallChangeFlag) {
                this.smallChangeFlag = smallChangeFlag;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public Object getTableSerial() {
                return tableSerial;
            }

            public void setTableSerial(Object tableSerial) {
                this.tableSerial = tableSerial;
            }

            public Object getTakeoutInfo() {
                return takeoutInfo;
            }

            public void setTakeoutInfo(Object takeoutInfo) {
                this.takeoutInfo = takeoutInfo;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public Object getVerificationCode() {
                return verificationCode;
            }

            public void setVerificationCode(Object verificationCode) {
                this.verificationCode = verificationCode;
            }

            public Integer getVersion() {
                return version;
            }

            public void setVersion(Integer version) {
                this.version = version;
            }

            /**
             * Returns the list as stored; with the wildcard type each element comes back as
             * Object.
             */
            public List<?> getAllSkuList() {
                return allSkuList;
            }

            /**
             * Accepts a list of any element type, so a List<String> and a List<Map> both compile
             * here; a reader cannot tell which was stored without checking the elements.
             */
            public void setAllSkuList(List<?> allSkuList) {
                this.allSkuList = allSkuList;
            }

            public List<?> getCloseList() {
                return closeList;
            }

            public void setCloseList(List<?> closeList) {
                this.closeList = closeList;
            }

            public List<?> getCodeRecorders() {
                return codeRecorders;
            }

            public void setCodeRecorders(List<?> codeRecorders) {
                this.codeRecorders = codeRecorders;
            }

            public List<?> getCouponModList() {
                return couponModList;
            }

            public void setCouponModList(List<?> couponModList) {
                this.couponModList = couponModList;
            }

            public List<?> getGroupBuyCodeList() {
                return groupBuyCodeList;
            }

            public void setGroupBuyCodeList(List<?> groupBuyCodeList) {
                this.groupBuyCodeList = groupBuyCodeList;
            }

            /**
             * Returns the stored list itself, so changes through it alter this record.
             */
            public List<OrderPayListDTO> getOrderPayList() {
                return orderPayList;
            }

            public void setOrderPayList(List<OrderPayListDTO> orderPayList) {
                this.orderPayList = orderPayList;
            }

            public List<?> getOrderRefundList() {
                return orderRefundList;
            }

            public void setOrderRefundList(List<?> orderRefundList) {
                this.orderRefundList = orderRefundList;
            }

            public List<?> getPriceModList() {
                return priceModList;
            }

            public void setPriceModList(List<?> priceModList) {
                this.priceModList = priceModList;
            }

            public List<?> getRecordList() {
                return recordList;
            }

            public void setRecordList(List<?> recordList) {
                this.recordList = recordList;
            }

            /**
             * Group-buy details attached to one record. Most values are Strings, the three
             * counters are boxed Integers, and expirationDate is an Object.
             */
            public static class CommerceOrderGroupBuyInfoDTO {

                /**
                 * Start and end times are separate strings; nothing checks that the start comes
                 * before the end.
                 */
                private String activityEndTime;
                private String activityStartTime;
                /**
                 * Both date fields are plain text with no format enforced here.
                 */
                private String canNotUseDate;
                private String canUseDate;
                /**
                 * discount and discountPrice are both text, and no method here derives one from
                 * the other or from price.
                 */
                private String discount;
                private String discountPrice;
                private Object expirationDate;
                private String groupBuyId;
                /**
                 * This id is separate from orderId below; the bean does not require them to match
                 * or differ.
                 */
                private String id;
                private Integer lifespan;
                /**
                 * Nothing compares num with limitNum, so a stored num above limitNum is kept as
                 * is.
                 */
                private Integer limitNum;
                private String mealName;
                private Integer num;
                private String orderId;
                private String orderNo;
                /**
                 * orderPrice and price are independent strings; no total is computed from price
                 * and num.
                 */
                private String orderPrice;
                private String picture;
                private String price;
                private String remark;
                /**
                 * Kept as a raw String; nothing here parses it, so any structure inside it must be
                 * parsed by the reader.
                 */
                private String skuJson;

                public String getActivityEndTime() {
                    return activityEndTime;
                }

                public void setActivityEndTime(String activityEndTime) {
                    this.activityEndTime = activityEndTime;
                }

                public String getActivityStartTime() {
                    return activityStartTime;
                }

                public void setActivityStartTime(String activityStartTime) {
                    this.activityStartTime = activityStartTime;
                }

                public String getCanNotUseDate() {
                    return canNotUseDate;
                }

                public void setCanNotUseDate(String canNotUseDate) {
                    this.canNotUseDate = canNotUseDate;
                }

                public String getCanUseDate() {
                    return canUseDate;
                }

                public void setCanUseDate(String canUseDate) {
                    this.canUseDate = canUseDate;
                }

                public String getDiscount() {
                    return discount;
                }

                public void setDiscount(String discount) {
                    this.discount = discount;
                }

                public String getDiscountPrice() {
                    return discountPrice;
                }

                public void setDiscountPrice(String discountPrice) {
                    this.discountPrice = discountPrice;
                }

                public Object getExpirationDate() {
                    return expirationDate;
                }

                public void setExpirationDate(Object expirationDate) {
                    this.expirationDate = expirationDate;
                }

                public String getGroupBuyId() {
                    return groupBuyId;
                }

                public void setGroupBuyId(String groupBuyId) {
                    this.groupBuyId = groupBuyId;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public Integer getLifespan() {
                    return lifespan;
                }

                public void setLifespan(Integer lifespan) {
                    this.lifespan = lifespan;
                }

                public Integer getLimitNum() {
                    return limitNum;
                }

                public void setLimitNum(Integer limitNum) {
                    this.limitNum = limitNum;
                }

                public String getMealName() {
                    return mealName;
                }

                public void setMealName(String mealName) {
                    this.mealName = mealName;
                }

                public Integer getNum() {
                    return num;
                }

                public void setNum(Integer num) {
                    this.num = num;
                }

                public String getOrderId() {
                    return orderId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                public String getOrderNo() {
                    return orderNo;
                }

                public void setOrderNo(String orderNo) {
                    this.orderNo = orderNo;
                }

                public String getOrderPrice() {
                    return orderPrice;
                }

                public void setOrderPrice(String orderPrice) {
                    this.orderPrice = orderPrice;
                }

                public String getPicture() {
                    return picture;
                }

                public void setPicture(String picture) {
                    this.picture = picture;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public String getSkuJson() {
                    return skuJson;
                }

                public void setSkuJson(String skuJson) {
                    this.skuJson = skuJson;
                }
            }

            /**
             * One payment entry of an order, read through RecordsDTO.getOrderPayList.
             */
            public static class OrderPayListDTO {

                /**
                 * Independent of the accountedFlag on the owning record; setting one never changes
                 * the other.
                 */
                private Integer accountedFlag;
                private String closeAt;
                /**
                 * closeFlag and closeAt are stored separately, so nothing forces closeAt to be set
                 * when closeFlag is.
                 */
                private Integer closeFlag;
                private String crAt;
                /**
                 * A whole number held as a boxed Integer; no range is enforced.
                 */
                private Integer discountPercent;
                /**
                 * discountPrice and dueChargePrice are Object here, while dueChargePrice is a
                 * String on RecordsDTO and duePayPrice is a String on both, so code moving prices
                 * between the two levels must convert.
                 */
                private Object discountPrice;
                private Object dueChargePrice;
                private String duePayPrice;
                private String id;
                private String name;
                /**
                 * Stored text only; nothing checks it against the owning record's id.
                 */
                private String orderId;
                private String orderInitType;
                /**
                 * Object here, whereas CommerceOrderGroupBuyInfoDTO keeps orderNo as a String.
                 */
                private Object orderNo;
                private String orderType;
                private String payId;
                private String payName;
                /**
                 * payTime, payWay and payWayName are Objects; check their runtime type before use.
                 */
                private Object payTime;
                private Object payWay;
                private Object payWayName;
                /**
                 * Text amount; parse it before any arithmetic, as with the other string prices.
                 */
                private String refundPrice;
                private Object skuPrice;
                /**
                 * Stored only; the list getter does not sort by it, so any ordering by sort must
                 * be done by the caller.
                 */
                private Integer sort;
                private String status;
                private String type;
                private Integer version;
                /**
                 * Wildcard list, so its items come back as Object.
                 */
                private List<?> skuList;

                public Integer getAccountedFlag() {
                    return accountedFlag;
                }

                public void setAccountedFlag(Integer accountedFlag) {
                    this.accountedFlag = accountedFlag;
                }

                public String getCloseAt() {
                    return closeAt;
                }

                public void setCloseAt(String closeAt) {
                    this.closeAt = closeAt;
                }

                public Integer getCloseFlag() {
                    return closeFlag;
                }

                public void setCloseFlag(Integer closeFlag) {
                    this.closeFlag = closeFlag;
                }

                public String getCrAt() {
                    return crAt;
                }

                public void setCrAt(String crAt) {
                    this.crAt = crAt;
                }

                public Integer getDiscountPercent() {
                    return discountPercent;
                }

                public void setDiscountPercent(Integer discountPercent) {
                    this.discountPercent = discountPercent;
                }

                public Object getDiscountPrice() {
                    return discountPrice;
                }

                public void setDiscountPrice(Object discountPrice) {
                    this.discountPrice = discountPrice;
                }

                public Object getDueChargePrice() {
                    return dueChargePrice;
                }

                public void setDueChargePrice(Object dueChargePrice) {
                    this.dueChargePrice = dueChargePrice;
                }

                public String getDuePayPrice() {
                    return duePayPrice;
                }

                public void setDuePayPrice(String duePayPrice) {
                    this.duePayPrice = duePayPrice;
                }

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

                public String getOrderId() {
                    return orderId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                public String getOrderInitType() {
                    return orderInitType;
                }

                public void setOrderInitType(String orderInitType) {
                    this.orderInitType = orderInitType;
                }

                public Object getOrderNo() {
                    return orderNo;
                }

                public void setOrderNo(Object orderNo) {
                    this.orderNo = orderNo;
                }

                public String getOrderType() {
                    return orderType;
                }

                public void setOrderType(String orderType) {
                    this.orderType = orderType;
                }

                public String getPayId() {
                    return payId;
                }

                public void setPayId(String payId) {
                    this.payId = payId;
                }

                public String getPayName() {
                    return payName;
                }

                public void setPayName(String payName) {
                    this.payName = payName;
                }

                public Object getPayTime() {
                    return payTime;
                }

                public void setPayTime(Object payTime) {
                    this.payTime = payTime;
                }

                public Object getPayWay() {
                    return payWay;
                }

                public void setPayWay(Object payWay) {
                    this.payWay = payWay;
                }

                public Object getPayWayName() {
                    return payWayName;
                }

                public void setPayWayName(Object payWayName) {
                    this.payWayName = payWayName;
                }

                public String getRefundPrice() {
                    return refundPrice;
                }

                public void setRefundPrice(String refundPrice) {
                    this.refundPrice = refundPrice;
                }

                public Object getSkuPrice() {
                    return skuPrice;
                }

                public void setSkuPrice(Object skuPrice) {
                    this.skuPrice = skuPrice;
                }

                public Integer getSort() {
                    return sort;
                }

                public void setSort(Integer sort) {
                    this.sort = sort;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public Integer getVersion() {
                    return version;
                }

                public void setVersion(Integer version) {
                    this.version = version;
                }

                /**
                 * Returns the stored list itself; changes through it alter this entry.
                 */
                public List<?> getSkuList() {
                    return skuList;
                }

                /**
                 * Stores the given list reference; null is accepted.
                 */
                public void setSkuList(List<?> skuList) {
                    this.skuList = skuList;
                }
            }
        }
    }
}
