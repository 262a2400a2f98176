/*
 * Holds the response for one paid bill: an Integer status code, a message and a single detail
 * record rather than a list. The record carries identifiers, names and times for the asset,
 * charge, payer, operator and collecting organisation as strings. Money and area are Double, mode
 * and status codes are Integer, and a few values are untyped Object. Every String getter returns
 * an empty string when its field is unset, while the Double, Integer and Object getters return the
 * stored value, which may be null.
 */
package com.milelix.junbanshanghu.module.propertypayment.bean;

public class PaidBillDetailBean {

    /**
     * code : 200
     * msg : 查询成功
     * data : {"receiveCompanyId":"收缴机构ID","assetId":"资产ID","receiveCompanyName":"收缴机构名称","estateName":"楼盘名称","assetType":"资产类型","assetBuildingName":"栋","room":"栋","cycle":"缴费周期","paymentTime":"缴费时间","curPointer":"总金额","chargeName":"收费项名称","price":"金额","employeeName":"操作人","ownerName":"业主名称","assetNum":"资产编号","discountAmount":"优惠金额 (金额为0是未查上)","receiveAmount":"实收金额","unit":"单位","payMode":"收款方式","remark":"备注","billId":"账单ID","assetUnit":"机构Id","employeeId":"操作人Id","ownerId":"业主Id","companyName":"机构名称","payTime":"取款日期","paymentMode":"收款方式","paymentModeStr":"收款方式（new）","payUserId":"缴费人ID","payUserPhone":"缴费人电话","junBanNumber":"军棒计划ID","orderNo":"订单编号","payUserName":"缴费人姓名","curDate":"维度（月/年）","serial":"套内面积","assetBuildingId":"楼栋Id","area":"面积"}
     */

    private Integer code;
    private DataDTO data;
    private String msg;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * Returns a single record, or null when none was set; callers must check it before reading any
     * field.
     */
    public DataDTO getData() {
        return data;
    }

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
     * Each field has a plain getter and setter; the only logic is the null fallback in String
     * getters, and no field is derived from another.
     */
    public static class DataDTO {
        /**
         * receiveCompanyId : 收缴机构ID
         * assetId : 资产ID
         * receiveCompanyName : 收缴机构名称
         * estateName : 楼盘名称
         * assetType : 资产类型
         * assetBuildingName : 栋
         * room : 栋
         * cycle : 缴费周期
         * paymentTime : 缴费时间
         * curPointer : 总金额
         * chargeName : 收费项名称
         * price : 金额
         * employeeName : 操作人
         * ownerName : 业主名称
         * assetNum : 资产编号
         * discountAmount : 优惠金额 (金额为0是未查上)
         * receiveAmount : 实收金额
         * unit : 单位
         * payMode : 收款方式
         * remark : 备注
         * billId : 账单ID
         * assetUnit : 机构Id
         * employeeId : 操作人Id
         * ownerId : 业主Id
         * companyName : 机构名称
         * payTime : 取款日期
         * paymentMode : 收款方式
         * paymentModeStr : 收款方式（new）
         * payUserId : 缴费人ID
         * payUserPhone : 缴费人电话
         * junBanNumber : 军棒计划ID
         * orderNo : 订单编号
         * payUserName : 缴费人姓名
         * curDate : 维度（月/年）
         * serial : 套内面积
         * assetBuildingId : 楼栋Id
         * area : 面积
         */

        private String id;
        private String receiveCompanyId;
        private String assetId;
        private String receiveCompanyName;
        private String estateName;
        private String assetType;
        private String assetBuildingName;
        private String room;
        private String cycle;
        private String paymentTime;
        private String curPointer;
        private String chargeName;
        private String price;
        private String employeeName;
        private String ownerName;
        private String assetNum;
        /**
         * Money amounts are boxed Double, so an unset amount stays null instead of defaulting to
         * 0.0; arithmetic on the getter result unboxes it and throws NullPointerException when
         * null.
         */
        private Double receiveAmount;
        private Double discountAmount;
        private Double deductionAmount;
        private String unit;
        /**
         * Two Integer mode codes, payMode and paymentMode, sit beside a text form in
         * paymentModeStr; the Integer ones have no fallback, while the text one returns "" when
         * unset.
         */
        private Integer payMode;
        private String remark;
        private String billId;
        /**
         * Typed Object, so whatever value is set is kept as is, whether text, a number or a nested
         * structure; a caller must test the runtime type before casting.
         */
        private Object curDate;
        private String assetUnit;
        private String employeeId;
        private String ownerId;
        private String companyName;
        private String payTime;
        private Integer paymentMode;
        private String paymentModeStr;
        private String paymentCycle;
        private String payUserId;
        private String payUserPhone;
        private String junBanNumber;
        private String orderNo;
        private String payUserName;
        private String serial;
        private String assetBuildingId;
        private String roomId;
        /**
         * Area is a Double while serial is a String, so the two are null-checked and parsed
         * differently.
         */
        private Double area;
        private String usageType;
        private String chargeId;
        private String preDate;
        private String preMeter;
        private String prePointer;
        private String calculateMethodName;
        private String chargeType;
        /**
         * No fallback, so an unset status reads as null, not as any status code.
         */
        private Integer billingStatus;
        private Double paidAmount;

        /**
         * Untyped like curDate and returned unchanged, with no empty-string fallback.
         */
        private Object  building;
        private Object  buildingId;
        private Object  buildingUnit;
        private Object  curMeter;

        /**
         * Returns the boxed area as set, or null when unset; calling doubleValue on a null result
         * throws, so check it first.
         */
        public Double getArea() {
            return area;
        }

        public void setArea(Double area) {
            this.area = area;
        }

        /**
         * Returns "" when unset, so building ids can be compared with equals without a null check;
         * an unset id equals a blank one.
         */
        public String getAssetBuildingId() {
            if (assetBuildingId == null){
                return "";
            }
            return assetBuildingId;
        }

        /**
         * Setters store values as given; passing null makes the matching String getter return its
         * "" fallback again.
         */
        public void setAssetBuildingId(String assetBuildingId) {
            this.assetBuildingId = assetBuildingId;
        }

        public String getAssetBuildingName() {
            if (assetBuildingName == null){
                return "";
            }
            return assetBuildingName;
        }

        public void setAssetBuildingName(String assetBuildingName) {
            this.assetBuildingName = assetBuildingName;
        }

        public String getAssetId() {
            if (assetId == null){
                return "";
            }
            return assetId;
        }

        public void setAssetId(String assetId) {
            this.assetId = assetId;
        }

        public String getAssetNum() {
            if (assetNum == null){
                return "";
            }
            return assetNum;
        }

        public void setAssetNum(String assetNum) {
            this.assetNum = assetNum;
        }

        public String getAssetType() {
            if (assetType == null){
                return "";
            }
            return assetType;
        }

        public void setAssetType(String assetType) {
            this.assetType = assetType;
        }

        public String getAssetUnit() {
            if (assetUnit == null){
                return "";
            }
            return assetUnit;
        }

        public void setAssetUnit(String assetUnit) {
            this.assetUnit = assetUnit;
        }

        /**
         * Returns the raw Object with no fallback, unlike the neighbouring String getters, so
         * calling toString on a null result throws.
         */
        public Object getCurDate() {
            return curDate;
        }

        public void setCurDate(Object curDate) {
            this.curDate = curDate;
        }

        public String getBillId() {
            if (billId == null){
                return "";
            }
            return billId;
        }

        public void setBillId(String billId) {
            this.billId = billId;
        }

        /**
         * Null when unset; a switch on this Integer unboxes it and throws NullPointerException in
         * that case.
         */
        public Integer getBillingStatus() {
            return billingStatus;
        }

        public void setBillingStatus(Integer billingStatus) {
            this.billingStatus = billingStatus;
        }

        /**
         * The building, buildingId, buildingUnit and curMeter getters return the stored Object
         * unchanged, null included.
         */
        public Object getBuilding() {
            return building;
        }

        public void setBuilding(Object building) {
            this.building = building;
        }

        public Object getBuildingId() {
            return buildingId;
        }

        public void setBuildingId(Object buildingId) {
            this.buildingId = buildingId;
        }

        public Object getBuildingUnit() {
            return buildingUnit;
        }

        public void setBuildingUnit(Object buildingUnit) {
            this.buildingUnit = buildingUnit;
        }

        public String getCalculateMethodName() {
            if (calculateMethodName == null){
                return "";
            }
            return calculateMethodName;
        }

        public void setCalculateMethodName(String calculateMethodName) {
            this.calculateMethodName = calculateMethodName;
        }

        public String getChargeId() {
            if (chargeId == null){
                return "";
            }
            return chargeId;
        }

        public void setChargeId(String chargeId) {
            this.chargeId = chargeId;
        }

        public String getChargeName() {
            if (chargeName == null){
                return "";
            }
            return chargeName;
        }

        public void setChargeName(String chargeName) {
            this.chargeName = chargeName;
        }

        public String getChargeType() {
            if (chargeType == null){
                return "";
            }
            return chargeType;
        }

        public void setChargeType(String chargeType) {
            this.chargeType = chargeType;
        }

        public String getCompanyName() {
            if (companyName == null){
                return "";
            }
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public Object getCurMeter() {
            return curMeter;
        }

        public void setCurMeter(Object curMeter) {
            this.curMeter = curMeter;
        }

        /**
         * Returns "" when unset, so this text stays blank rather than "0"; code that parses it as
         * a number must handle the blank case.
         */
        public String getCurPointer() {
            if (curPointer == null){
                return "";
            }
            return curPointer;
        }

        public void setCurPointer(String curPointer) {
            this.curPointer = curPointer;
        }

        public String getCycle() {
            if (cycle == null){
                return "";
            }
            return cycle;
        }

        public void setCycle(String cycle) {
            this.cycle = cycle;
        }

        /**
         * The deduction, discount and paid amounts all return null when unset; e.g. with
         * receiveAmount 100.0 and a null discount, adding the two throws when unboxed, so handle
         * null explicitly before summing.
         */
        public Double getDeductionAmount() {
            return deductionAmount;
        }

        public void setDeductionAmount(Double deductionAmount) {
            this.deductionAmount = deductionAmount;
        }

        /**
         * Returns null when unset, not 0.0, so a missing discount can be told apart from a
         * discount of zero.
         */
        public Double getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(Double discountAmount) {
            this.discountAmount = discountAmount;
        }

        public String getEmployeeId() {
            if (employeeId == null){
                return "";
            }
            return employeeId;
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        public String getEmployeeName() {
            if (employeeName == null){
                return "";
            }
            return employeeName;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getEstateName() {
            if (estateName == null){
                return "";
            }
            return estateName;
        }

        public void setEstateName(String estateName) {
            this.estateName = estateName;
        }

        /**
         * Returns "" when unset, like the other id getters, so an empty result means either no id
         * was set or an empty one was.
         */
        public String getId() {
            if (id == null){
                return "";
            }
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getJunBanNumber() {
            if (junBanNumber == null){
                return "";
            }
            return junBanNumber;
        }

        public void setJunBanNumber(String junBanNumber) {
            this.junBanNumber = junBanNumber;
        }

        public String getOrderNo() {
            if (orderNo == null){
                return "";
            }
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOwnerId() {
            if (ownerId == null){
                return "";
            }
            return ownerId;
        }

        public void setOwnerId(String ownerId) {
            this.ownerId = ownerId;
        }

        public String getOwnerName() {
            if (ownerName == null){
                return "";
            }
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public Double getPaidAmount() {
            return paidAmount;
        }

        public void setPaidAmount(Double paidAmount) {
            this.paidAmount = paidAmount;
        }

        /**
         * Returned as set and may be null; nothing here derives it from paymentMode or
         * paymentModeStr.
         */
        public Integer getPayMode() {
            return payMode;
        }

        public void setPayMode(Integer payMode) {
            this.payMode = payMode;
        }

        public String getPayTime() {
            if (payTime == null){
                return "";
            }
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getPayUserId() {
            if (payUserId == null){
                return "";
            }
            return payUserId;
        }

        public void setPayUserId(String payUserId) {
            this.payUserId = payUserId;
        }

        public String getPayUserName() {
            if (payUserName == null){
                return "";
            }
            return payUserName;
        }

        public void setPayUserName(String payUserName) {
            this.payUserName = payUserName;
        }

        public String getPayUserPhone() {
            if (payUserPhone == null){
                return "";
            }
            return payUserPhone;
        }

        public void setPayUserPhone(String payUserPhone) {
            this.payUserPhone = payUserPhone;
        }

        public String getPaymentCycle() {
            if (paymentCycle == null){
                return "";
            }
            return paymentCycle;
        }

        public void setPaymentCycle(String paymentCycle) {
            this.paymentCycle = paymentCycle;
        }

        /**
         * Returns null when unset and makes no fallback to payMode, so the two codes may disagree
         * or be null independently.
         */
        public Integer getPaymentMode() {
            return paymentMode;
        }

        public void setPaymentMode(Integer paymentMode) {
            this.paymentMode = paymentMode;
        }

        /**
         * Only the text form gets a "" fallback, so it is the one mode value that can be shown
         * without a null check.
         */
        public String getPaymentModeStr() {
            if (paymentModeStr == null){
                return "";
            }
            return paymentModeStr;
        }

        public void setPaymentModeStr(String paymentModeStr) {
            this.paymentModeStr = paymentModeStr;
        }

        public String getPaymentTime() {
            if (paymentTime == null){
                return "";
            }
            return paymentTime;
        }

        public void setPaymentTime(String paymentTime) {
            this.paymentTime = paymentTime;
        }

        /**
         * The pre-date, pre-meter and pre-pointer getters each return "" when unset; as strings
         * they need parsing before any arithmetic.
         */
        public String getPreDate() {
            if (preDate == null){
                return "";
            }
            return preDate;
        }

        public void setPreDate(String preDate) {
            this.preDate = preDate;
        }

        public String getPreMeter() {
            if (preMeter == null){
                return "";
            }
            return preMeter;
        }

        public void setPreMeter(String preMeter) {
            this.preMeter = preMeter;
        }

        public String getPrePointer() {
            if (prePointer == null){
                return "";
            }
            return prePointer;
        }

        public void setPrePointer(String prePointer) {
            this.prePointer = prePointer;
        }

        /**
         * Price is text while receiveAmount is a Double, so comparing them needs parsing; an unset
         * price returns "", which does not parse.
         */
        public String getPrice() {
            if (price == null){
                return "";
            }
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * Returns the stored Double, or null when unset; e.g. String.format("%.2f",
         * getReceiveAmount()) prints "null" instead of throwing, while unboxing into a double
         * throws.
         */
        public Double getReceiveAmount() {
            return receiveAmount;
        }

        public void setReceiveAmount(Double receiveAmount) {
            this.receiveAmount = receiveAmount;
        }

        public String getReceiveCompanyId() {
            if (receiveCompanyId == null){
                return "";
            }
            return receiveCompanyId;
        }

        public void setReceiveCompanyId(String receiveCompanyId) {
            this.receiveCompanyId = receiveCompanyId;
        }

        public String getReceiveCompanyName() {
            if (receiveCompanyName == null){
                return "";
            }
            return receiveCompanyName;
        }

        public void setReceiveCompanyName(String receiveCompanyName) {
            this.receiveCompanyName = receiveCompanyName;
        }

        /**
         * Returns "" when unset, so an absent remark and an empty one look the same to callers.
         */
        public String getRemark() {
            if (remark == null){
                return "";
            }
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * room and roomId are separate fields with separate getters; each returns "" when unset,
         * and neither is derived from the other.
         */
        public String getRoom() {
            if (room == null){
                return "";
            }
            return room;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public String getRoomId() {
            if (roomId == null){
                return "";
            }
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        /**
         * serial never returns null but area can, so the two need different handling even when
         * read together.
         */
        public String getSerial() {
            if (serial == null){
                return "";
            }
            return serial;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public String getUnit() {
            if (unit == null){
                return "";
            }
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        /**
         * Returns "" when unset; like every String getter in this record it cannot return null, so
         * only the boxed and Object getters need null checks.
         */
        public String getUsageType() {
            if (usageType == null){
                return "";
            }
            return usageType;
        }

        public void setUsageType(String usageType) {
            this.usageType = usageType;
        }
    }
}
