/*
 * Holds the parsed form of a paid-asset response as a tree of mutable JavaBeans. An envelope
 * carries code, msg and data, data splits into a list of parking places and a list of rooms, and
 * each of those carries a list of bill log entries. The classes compute nothing: a bean-style JSON
 * parser such as fastjson builds the tree through the implicit no-argument constructors and the
 * setters or fields, and callers then walk it through the getters. Instances share no state beyond
 * the references the setters store. The two bill-log classes look alike but differ in field types
 * and in whether String getters turn null into an empty string, so code written for one does not
 * carry over to the other.
 */
package com.milelix.junbanshanghu.module.propertypayment.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Top of the tree. Nothing here checks code or msg against data, so a response whose data key is
 * absent still yields a bean whose getData() returns null. A chain such as getData().getRoomList()
 * must test each level first, or it throws NullPointerException.
 */
public class PaidAssetBean {

    /**
     * Boxed, so an absent key stays null rather than becoming 0. Writing getCode() == n for an int
     * n unboxes the value and throws NullPointerException when it is null, so test for null before
     * comparing.
     */
    private Integer code;
    private DataDTO data;
    /**
     * Kept exactly as received. Unlike the String getters in the parking-side bill entries, getMsg
     * does not swap null for an empty string, so concatenating an absent msg prints the text
     * "null".
     */
    private String msg;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned DataDTO are seen
     * by every holder of this bean.
     */
    public DataDTO getData() {
        return data;
    }

    /**
     * Stores the argument without copying. Passing null clears the data, and later getData calls
     * then return null.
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
     * Payload section holding two independent asset lists. Either list is null when its key is
     * missing from the JSON and empty when the key holds an empty array. Consumers must handle
     * both cases, since a for-each over null throws NullPointerException. Example: a payload
     * carrying only roomList leaves getParkingPlaceList() returning null.
     */
    public static class DataDTO {
        /**
         * The declared element type is what lets the parser build a ParkingPlaceListDTO for each
         * array entry instead of a generic JSON object.
         */
        private List<ParkingPlaceListDTO> parkingPlaceList;
        private List<RoomListDTO> roomList;

        public List<ParkingPlaceListDTO> getParkingPlaceList() {
            return parkingPlaceList;
        }

        /**
         * The caller's list is kept by reference, so adding to or clearing that list afterwards
         * changes what getParkingPlaceList returns.
         */
        public void setParkingPlaceList(List<ParkingPlaceListDTO> parkingPlaceList) {
            this.parkingPlaceList = parkingPlaceList;
        }

        /**
         * Returns the live list, possibly null. Removing rooms from it alters this DataDTO for
         * every other reader.
         */
        public List<RoomListDTO> getRoomList() {
            return roomList;
        }

        public void setRoomList(List<RoomListDTO> roomList) {
            this.roomList = roomList;
        }

        /**
         * One parking-place asset. Fields whose JSON shape was not fixed are typed Object and keep
         * whatever value the parser produced. Of this class's String getters, only getMeasure
         * replaces null with an empty string; the rest can return null.
         */
        public static class ParkingPlaceListDTO {

            /**
             * Text here, while rooms and bill entries hold area as Double. Comparing the two needs
             * Double.parseDouble on this value, which throws NumberFormatException for non-numeric
             * text and NullPointerException for null.
             */
            private String area;
            /**
             * The three car-number fields are Object, so their runtime class follows the JSON
             * value. String.valueOf on one of them gives the text "null" for a missing value
             * instead of failing. A direct cast to String throws ClassCastException if the payload
             * held a number.
             */
            private Object carNumberOne;
            private Object carNumberTree;
            private Object carNumberTwo;
            /**
             * companyId and companyParentId are Object, while estateId below is a String. Code
             * comparing ids across these fields must convert first, because String.equals returns
             * false for any argument that is not a String.
             */
            private Object companyId;
            private Object companyParentId;
            private String estateId;
            private String id;
            /**
             * Held as the raw parsed value with no date handling, so whatever format the payload
             * used reaches the caller unchanged.
             */
            private Object leftExtensionStartTime;
            private Object leftRemark;
            /**
             * Boxed Integer with no default. Comparing two Integer values with == compares
             * references: equal small values share cached objects, but equal values such as 128
             * can be distinct objects. Compare with equals or intValue, after a null check,
             * instead.
             */
            private Integer leftStatus;
            private String measure;
            /**
             * Object-typed, so a numeric payload value can arrive as any Number subclass. Reading
             * it through ((Number) value).doubleValue() after an instanceof check avoids the
             * ClassCastException that a cast to one specific type could raise.
             */
            private Object moneyNum;
            private String number;
            private String parkingId;
            private String parkingName;
            private String placeState;
            /**
             * Typed Object, so no nested structure is enforced. A JSON object here stays in
             * whatever generic form the parser chose, and its fields cannot be reached through
             * bean getters.
             */
            private Object propertyChargeBillAndLivingManualListOutputDTO;
            private Object relationNum;
            private String relationOwnerFlag;
            private Object remark;
            private String serial;
            /**
             * Declared with an unbounded wildcard, so the parser has no element type to build and
             * leaves entries in generic form. Callers can read the elements only as Object.
             */
            private List<?> propertyChargeBillListOutputDTOS;
            /**
             * Unlike the wildcard list above, this list names its element type, so each JSON entry
             * becomes a PropertyChargeBillLogListOutputDTODTO with the null-defaulting getters
             * defined below.
             */
            private List<PropertyChargeBillLogListOutputDTODTO> propertyChargeBillLogListOutputDTO;

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public Object getCarNumberOne() {
                return carNumberOne;
            }

            public void setCarNumberOne(Object carNumberOne) {
                this.carNumberOne = carNumberOne;
            }

            public Object getCarNumberTree() {
                return carNumberTree;
            }

            public void setCarNumberTree(Object carNumberTree) {
                this.carNumberTree = carNumberTree;
            }

            public Object getCarNumberTwo() {
                return carNumberTwo;
            }

            public void setCarNumberTwo(Object carNumberTwo) {
                this.carNumberTwo = carNumberTwo;
            }

            public Object getCompanyId() {
                return companyId;
            }

            public void setCompanyId(Object companyId) {
                this.companyId = companyId;
            }

            public Object getCompanyParentId() {
                return companyParentId;
            }

            public void setCompanyParentId(Object companyParentId) {
                this.companyParentId = companyParentId;
            }

            public String getEstateId() {
                return estateId;
            }

            public void setEstateId(String estateId) {
                this.estateId = estateId;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Object getLeftExtensionStartTime() {
                return leftExtensionStartTime;
            }

            public void setLeftExtensionStartTime(Object leftExtensionStartTime) {
                this.leftExtensionStartTime = leftExtensionStartTime;
            }

            public Object getLeftRemark() {
                return leftRemark;
            }

            public void setLeftRemark(Object leftRemark) {
                this.leftRemark = leftRemark;
            }

            public Integer getLeftStatus() {
                return leftStatus;
            }

            public void setLeftStatus(Integer leftStatus) {
                this.leftStatus = leftStatus;
            }

            /**
             * The only fallback getter in this class: a missing measure returns "" instead of
             * null, so measure + " sq" yields " sq" rather than "null sq". The setter still stores
             * null, so the field and the getter can disagree, and anything reading the field
             * directly sees null.
             */
            public String getMeasure() {
                return measure==null?"":measure;
            }

            public void setMeasure(String measure) {
                this.measure = measure;
            }

            public Object getMoneyNum() {
                return moneyNum;
            }

            public void setMoneyNum(Object moneyNum) {
                this.moneyNum = moneyNum;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getParkingId() {
                return parkingId;
            }

            public void setParkingId(String parkingId) {
                this.parkingId = parkingId;
            }

            public String getParkingName() {
                return parkingName;
            }

            public void setParkingName(String parkingName) {
                this.parkingName = parkingName;
            }

            public String getPlaceState() {
                return placeState;
            }

            public void setPlaceState(String placeState) {
                this.placeState = placeState;
            }

            public Object getPropertyChargeBillAndLivingManualListOutputDTO() {
                return propertyChargeBillAndLivingManualListOutputDTO;
            }

            public void setPropertyChargeBillAndLivingManualListOutputDTO(Object propertyChargeBillAndLivingManualListOutputDTO) {
                this.propertyChargeBillAndLivingManualListOutputDTO = propertyChargeBillAndLivingManualListOutputDTO;
            }

            /**
             * Raw parsed value, possibly null. Arithmetic on it needs an instanceof Number check
             * first.
             */
            public Object getRelationNum() {
                return relationNum;
            }

            public void setRelationNum(Object relationNum) {
                this.relationNum = relationNum;
            }

            /**
             * A String here, while rooms carry associatedOwnerFlag as an Integer, so the two flags
             * cannot be compared directly. Test this one with equals, because == on strings
             * compares references.
             */
            public String getRelationOwnerFlag() {
                return relationOwnerFlag;
            }

            public void setRelationOwnerFlag(String relationOwnerFlag) {
                this.relationOwnerFlag = relationOwnerFlag;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public String getSerial() {
                return serial;
            }

            public void setSerial(String serial) {
                this.serial = serial;
            }

            /**
             * With the wildcard type, callers can iterate and read elements as Object, but the
             * compiler rejects adding anything except null to the returned list.
             */
            public List<?> getPropertyChargeBillListOutputDTOS() {
                return propertyChargeBillListOutputDTOS;
            }

            public void setPropertyChargeBillListOutputDTOS(List<?> propertyChargeBillListOutputDTOS) {
                this.propertyChargeBillListOutputDTOS = propertyChargeBillListOutputDTOS;
            }

            public List<PropertyChargeBillLogListOutputDTODTO> getPropertyChargeBillLogListOutputDTO() {
                return propertyChargeBillLogListOutputDTO;
            }

            public void setPropertyChargeBillLogListOutputDTO(List<PropertyChargeBillLogListOutputDTODTO> propertyChargeBillLogListOutputDTO) {
                this.propertyChargeBillLogListOutputDTO = propertyChargeBillLogListOutputDTO;
            }

            /**
             * One bill log entry attached to a parking place. Each String getter here returns ""
             * when its field is null, so callers reading text fields never get null. The Double,
             * Integer and Object getters have no such fallback and can still return null.
             */
            public static class PropertyChargeBillLogListOutputDTODTO {

                /**
                 * Double, unlike the String area on the enclosing parking place. Unboxing a null
                 * area into a double throws NullPointerException.
                 */
                private Double area;
                private String assetBuildingId;
                private String assetBuildingName;
                private String assetId;
                private String assetNum;
                private String assetType;
                private String assetUnit;
                private String billId;
                private Integer billingStatus;
                private String building;
                private String buildingId;
                private String buildingUnit;
                private String calculateMethodName;
                private String chargeId;
                private String chargeName;
                private String chargeType;
                private String companyName;
                /**
                 * curMeter and curPointer are Object, so they cannot be used in arithmetic
                 * directly. Each must be checked as a Number first, and a missing one is null.
                 */
                private Object curMeter;
                private Object curPointer;
                private String cycle;
                /**
                 * The amounts are boxed Double values. A null amount throws NullPointerException
                 * on unboxing, and sums carry binary rounding: 0.1 + 0.2 evaluates to
                 * 0.30000000000000004. Totals built from these fields need rounding before display
                 * or equality checks.
                 */
                private Double deductionAmount;
                private Double discountAmount;
                private String employeeId;
                private String employeeName;
                private String estateName;
                private String id;
                private String junBanNumber;
                private String orderNo;
                private String ownerId;
                private String ownerName;
                private Double paidAmount;
                /**
                 * payMode and paymentMode are separate Integer fields, and paymentModeStr is
                 * separate text. Nothing here keeps them consistent, so setting one leaves the
                 * others unchanged.
                 */
                private Integer payMode;
                private String payTime;
                private String payUserId;
                private String payUserName;
                private String payUserPhone;
                private String paymentCycle;
                private Integer paymentMode;
                private String paymentModeStr;
                private String paymentTime;
                private Object preMeter;
                private Object preDate;
                private Object prePointer;
                private Double price;
                private Double receiveAmount;
                private String receiveCompanyId;
                private String receiveCompanyName;
                private String remark;
                private Object room;
                private Object roomId;
                private String serial;
                private String unit;
                private Object usageType;
                private Object curDate;

                public Double getArea() {
                    return area;
                }

                public void setArea(Double area) {
                    this.area = area;
                }

                /**
                 * This class's String getters share this pattern: a null field becomes "".
                 * Example: an entry whose JSON lacks assetBuildingId returns "" here, so
                 * getAssetBuildingId().isEmpty() is true both for a missing value and for an
                 * explicitly empty one. The getter cannot tell the two cases apart.
                 */
                public String getAssetBuildingId() {
                    return assetBuildingId==null?"":assetBuildingId;
                }

                public void setAssetBuildingId(String assetBuildingId) {
                    this.assetBuildingId = assetBuildingId;
                }

                public String getAssetBuildingName() {
                    return assetBuildingName==null?"":assetBuildingName;
                }

                public void setAssetBuildingName(String assetBuildingName) {
                    this.assetBuildingName = assetBuildingName;
                }

                public String getAssetId() {
                    return assetId==null?"":assetId;
                }

                public void setAssetId(String assetId) {
                    this.assetId = assetId;
                }

                public String getAssetNum() {
                    return assetNum==null?"":assetNum;
                }

                public void setAssetNum(String assetNum) {
                    this.assetNum = assetNum;
                }

                public String getAssetType() {
                    return assetType==null?"":assetType;
                }

                public void setAssetType(String assetType) {
                    this.assetType = assetType;
                }

                public String getAssetUnit() {
                    return assetUnit==null?"":assetUnit;
                }

                public void setAssetUnit(String assetUnit) {
                    this.assetUnit = assetUnit;
                }

                public String getBillId() {
                    return billId==null?"":billId;
                }

                public void setBillId(String billId) {
                    this.billId = billId;
                }

                /**
                 * No fallback here, unlike the surrounding String getters. A missing billingStatus
                 * returns null, and assigning it to an int throws NullPointerException.
                 */
                public Integer getBillingStatus() {
                    return billingStatus;
                }

                public void setBillingStatus(Integer billingStatus) {
                    this.billingStatus = billingStatus;
                }

                /**
                 * Returns "" for a missing building. The room-side entry class declares building
                 * as Object and returns null instead, so code shared between them cannot assume
                 * either.
                 */
                public String getBuilding() {
                    return building==null?"":building;
                }

                public void setBuilding(String building) {
                    this.building = building;
                }

                public String getBuildingId() {
                    return buildingId==null?"":buildingId;
                }

                public void setBuildingId(String buildingId) {
                    this.buildingId = buildingId;
                }

                public String getBuildingUnit() {
                    return buildingUnit==null?"":buildingUnit;
                }

                public void setBuildingUnit(String buildingUnit) {
                    this.buildingUnit = buildingUnit;
                }

                public String getCalculateMethodName() {
                    return calculateMethodName==null?"":calculateMethodName;
                }

                public void setCalculateMethodName(String calculateMethodName) {
                    this.calculateMethodName = calculateMethodName;
                }

                public String getChargeId() {
                    return chargeId==null?"":chargeId;
                }

                public void setChargeId(String chargeId) {
                    this.chargeId = chargeId;
                }

                public String getChargeName() {
                    return chargeName==null?"":chargeName;
                }

                public void setChargeName(String chargeName) {
                    this.chargeName = chargeName;
                }

                public String getChargeType() {
                    return chargeType==null?"":chargeType;
                }

                public void setChargeType(String chargeType) {
                    this.chargeType = chargeType;
                }

                public String getCompanyName() {
                    return companyName==null?"":companyName;
                }

                public void setCompanyName(String companyName) {
                    this.companyName = companyName;
                }

                /**
                 * Returns the raw parsed value unchanged, possibly null; the "" fallback applies
                 * only to the String getters.
                 */
                public Object getCurMeter() {
                    return curMeter;
                }

                public void setCurMeter(Object curMeter) {
                    this.curMeter = curMeter;
                }

                public Object getCurPointer() {
                    return curPointer;
                }

                public void setCurPointer(Object curPointer) {
                    this.curPointer = curPointer;
                }

                public String getCycle() {
                    return cycle==null?"":cycle;
                }

                public void setCycle(String cycle) {
                    this.cycle = cycle;
                }

                public Double getDeductionAmount() {
                    return deductionAmount;
                }

                public void setDeductionAmount(Double deductionAmount) {
                    this.deductionAmount = deductionAmount;
                }

                public Double getDiscountAmount() {
                    return discountAmount;
                }

                public void setDiscountAmount(Double discountAmount) {
                    this.discountAmount = discountAmount;
                }

                public String getEmployeeId() {
                    return employeeId==null?"":employeeId;
                }

                public void setEmployeeId(String employeeId) {
                    this.employeeId = employeeId;
                }

                public String getEmployeeName() {
                    return employeeName==null?"":employeeName;
                }

                public void setEmployeeName(String employeeName) {
                    this.employeeName = employeeName;
                }

                public String getEstateName() {
                    return estateName==null?"":estateName;
                }

                public void setEstateName(String estateName) {
                    this.estateName = estateName;
                }

                /**
                 * Because a missing id becomes "", a map keyed by getId() would merge every entry
                 * lacking an id under the single key "".
                 */
                public String getId() {
                    return id==null?"":id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getJunBanNumber() {
                    return junBanNumber==null?"":junBanNumber;
                }

                public void setJunBanNumber(String junBanNumber) {
                    this.junBanNumber = junBanNumber;
                }

                public String getOrderNo() {
                    return orderNo==null?"":orderNo;
                }

                public void setOrderNo(String orderNo) {
                    this.orderNo = orderNo;
                }

                public String getOwnerId() {
                    return ownerId==null?"":ownerId;
                }

                public void setOwnerId(String ownerId) {
                    this.ownerId = ownerId;
                }

                public String getOwnerName() {
                    return ownerName==null?"":ownerName;
                }

                public void setOwnerName(String ownerName) {
                    this.ownerName = ownerName;
                }

                /**
                 * Can return null. A loop doing total += getPaidAmount() on a double total throws
                 * NullPointerException at the first entry without a paid amount.
                 */
                public Double getPaidAmount() {
                    return paidAmount;
                }

                public void setPaidAmount(Double paidAmount) {
                    this.paidAmount = paidAmount;
                }

                public Integer getPayMode() {
                    return payMode;
                }

                public void setPayMode(Integer payMode) {
                    this.payMode = payMode;
                }

                /**
                 * Times are kept as text exactly as received. No parsing or time zone handling
                 * happens here, and a missing value comes back as "".
                 */
                public String getPayTime() {
                    return payTime==null?"":payTime;
                }

                public void setPayTime(String payTime) {
                    this.payTime = payTime;
                }

                public String getPayUserId() {
                    return payUserId==null?"":payUserId;
                }

                public void setPayUserId(String payUserId) {
                    this.payUserId = payUserId;
                }

                public String getPayUserName() {
                    return payUserName==null?"":payUserName;
                }

                public void setPayUserName(String payUserName) {
                    this.payUserName = payUserName;
                }

                public String getPayUserPhone() {
                    return payUserPhone==null?"":payUserPhone;
                }

                public void setPayUserPhone(String payUserPhone) {
                    this.payUserPhone = payUserPhone;
                }

                public String getPaymentCycle() {
                    return paymentCycle==null?"":paymentCycle;
                }

                public void setPaymentCycle(String paymentCycle) {
                    this.paymentCycle = paymentCycle;
                }

                public Integer getPaymentMode() {
                    return paymentMode;
                }

                public void setPaymentMode(Integer paymentMode) {
                    this.paymentMode = paymentMode;
                }

                /**
                 * Returns "" when missing, while getPaymentMode returns null, so a check for
                 * absence must be written differently for the text and the number.
                 */
                public String getPaymentModeStr() {
                    return paymentModeStr==null?"":paymentModeStr;
                }

                public void setPaymentModeStr(String paymentModeStr) {
                    this.paymentModeStr = paymentModeStr;
                }

                public String getPaymentTime() {
                    return paymentTime==null?"":paymentTime;
                }

                public void setPaymentTime(String paymentTime) {
                    this.paymentTime = paymentTime;
                }

                /**
                 * preMeter, preDate and prePointer are Object like the cur fields, so the same
                 * instanceof checks apply before any comparison between them.
                 */
                public Object getPreMeter() {
                    return preMeter;
                }

                public void setPreMeter(Object preMeter) {
                    this.preMeter = preMeter;
                }

                public Object getPreDate() {
                    return preDate;
                }

                public void setPreDate(Object preDate) {
                    this.preDate = preDate;
                }

                public Object getPrePointer() {
                    return prePointer;
                }

                public void setPrePointer(Object prePointer) {
                    this.prePointer = prePointer;
                }

                /**
                 * Boxed and possibly null. Multiplying price by area, for example 2.5 * 80.0 =
                 * 200.0, requires both to be non-null first.
                 */
                public Double getPrice() {
                    return price;
                }

                public void setPrice(Double price) {
                    this.price = price;
                }

                public Double getReceiveAmount() {
                    return receiveAmount;
                }

                public void setReceiveAmount(Double receiveAmount) {
                    this.receiveAmount = receiveAmount;
                }

                public String getReceiveCompanyId() {
                    return receiveCompanyId==null?"":receiveCompanyId;
                }

                public void setReceiveCompanyId(String receiveCompanyId) {
                    this.receiveCompanyId = receiveCompanyId;
                }

                public String getReceiveCompanyName() {
                    return receiveCompanyName==null?"":receiveCompanyName;
                }

                public void setReceiveCompanyName(String receiveCompanyName) {
                    this.receiveCompanyName = receiveCompanyName;
                }

                /**
                 * Here remark is a String with a "" fallback. The parking place and the room-side
                 * entry keep remark as Object, which may be null or a non-String value.
                 */
                public String getRemark() {
                    return remark==null?"":remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                /**
                 * room and roomId are Object in this parking-side entry, so a room id cannot be
                 * read as a String without an instanceof check.
                 */
                public Object getRoom() {
                    return room;
                }

                public void setRoom(Object room) {
                    this.room = room;
                }

                public Object getRoomId() {
                    return roomId;
                }

                public void setRoomId(Object roomId) {
                    this.roomId = roomId;
                }

                public String getSerial() {
                    return serial==null?"":serial;
                }

                public void setSerial(String serial) {
                    this.serial = serial;
                }

                public String getUnit() {
                    return unit==null?"":unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public Object getUsageType() {
                    return usageType;
                }

                public void setUsageType(Object usageType) {
                    this.usageType = usageType;
                }

                /**
                 * curDate sits at the end of the field list. Field order has no effect on which
                 * JSON key fills it, since the parser matches by name.
                 */
                public Object getCurDate() {
                    return curDate;
                }

                public void setCurDate(Object curDate) {
                    this.curDate = curDate;
                }
            }
        }

        /**
         * One room asset. None of its getters substitute defaults, so every accessor can return
         * null when its key is missing. Its log entries use the separate
         * PropertyChargeBillLogListOutputDTODTOX class, not the parking-side entry class.
         */
        public static class RoomListDTO {

            /**
             * area and netArea are both Double, so their difference, for example 80.0 - 65.5 =
             * 14.5, can be computed only after both are checked for null.
             */
            private Double area;
            /**
             * An Integer flag, while the parking-side relationOwnerFlag is a String; the two are
             * not interchangeable.
             */
            private Integer associatedOwnerFlag;
            /**
             * billGas, billHeat, billPower and billWater are Strings, but billSecondaryWater is
             * Object. Code handling all five together must treat that one separately.
             */
            private String billGas;
            private String billHeat;
            private String billPower;
            private Object billSecondaryWater;
            private String billWater;
            private String estateId;
            /**
             * Boxed and defaultless. An absent expNum is null, not 0, so counting with it needs a
             * null check.
             */
            private Integer expFlag;
            private Integer expNum;
            private String faceType;
            private String houseId;
            private String houseName;
            private String id;
            /**
             * These three are Integer, not boolean, so they cannot stand alone as an if condition.
             * Each needs a null check and an explicit comparison.
             */
            private Integer isExtension;
            private Integer isLease;
            private Integer isPropertyRight;
            private String name;
            private Double netArea;
            private Integer ownerNum;
            private Object propertyChargeBillAndLivingManualListOutputDTO;
            private String remarks;
            private String serial;
            private String sizeType;
            private String status;
            private String unitName;
            private String usageType;
            /**
             * Wildcard-typed like its parking-place counterpart, so entries stay in generic parsed
             * form and read back only as Object.
             */
            private List<?> propertyChargeBillListOutputDTOS;
            /**
             * Typed with the room-side entry class, whose getters return raw values. Code written
             * against PropertyChargeBillLogListOutputDTODTO will not compile against these
             * elements.
             */
            private List<PropertyChargeBillLogListOutputDTODTOX> propertyChargeBillLogListOutputDTO;

            public Double getArea() {
                return area;
            }

            public void setArea(Double area) {
                this.area = area;
            }

            public Integer getAssociatedOwnerFlag() {
                return associatedOwnerFlag;
            }

            public void setAssociatedOwnerFlag(Integer associatedOwnerFlag) {
                this.associatedOwnerFlag = associatedOwnerFlag;
            }

            public String getBillGas() {
                return billGas;
            }

            public void setBillGas(String billGas) {
                this.billGas = billGas;
            }

            public String getBillHeat() {
                return billHeat;
            }

            public void setBillHeat(String billHeat) {
                this.billHeat = billHeat;
            }

            public String getBillPower() {
                return billPower;
            }

            public void setBillPower(String billPower) {
                this.billPower = billPower;
            }

            public Object getBillSecondaryWater() {
                return billSecondaryWater;
            }

            public void setBillSecondaryWater(Object billSecondaryWater) {
                this.billSecondaryWater = billSecondaryWater;
            }

            public String getBillWater() {
                return billWater;
            }

            public void setBillWater(String billWater) {
                this.billWater = billWater;
            }

            public String getEstateId() {
                return estateId;
            }

            public void setEstateId(String estateId) {
                this.estateId = estateId;
            }

            public Integer getExpFlag() {
                return expFlag;
            }

            public void setExpFlag(Integer expFlag) {
                this.expFlag = expFlag;
            }

            public Integer getExpNum() {
                return expNum;
            }

            public void setExpNum(Integer expNum) {
                this.expNum = expNum;
            }

            public String getFaceType() {
                return faceType;
            }

            public void setFaceType(String faceType) {
                this.faceType = faceType;
            }

            public String getHouseId() {
                return houseId;
            }

            public void setHouseId(String houseId) {
                this.houseId = houseId;
            }

            public String getHouseName() {
                return houseName;
            }

            public void setHouseName(String houseName) {
                this.houseName = houseName;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Integer getIsExtension() {
                return isExtension;
            }

            public void setIsExtension(Integer isExtension) {
                this.isExtension = isExtension;
            }

            public Integer getIsLease() {
                return isLease;
            }

            public void setIsLease(Integer isLease) {
                this.isLease = isLease;
            }

            public Integer getIsPropertyRight() {
                return isPropertyRight;
            }

            public void setIsPropertyRight(Integer isPropertyRight) {
                this.isPropertyRight = isPropertyRight;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Double getNetArea() {
                return netArea;
            }

            public void setNetArea(Double netArea) {
                this.netArea = netArea;
            }

            public Integer getOwnerNum() {
                return ownerNum;
            }

            public void setOwnerNum(Integer ownerNum) {
                this.ownerNum = ownerNum;
            }

            public Object getPropertyChargeBillAndLivingManualListOutputDTO() {
                return propertyChargeBillAndLivingManualListOutputDTO;
            }

            public void setPropertyChargeBillAndLivingManualListOutputDTO(Object propertyChargeBillAndLivingManualListOutputDTO) {
                this.propertyChargeBillAndLivingManualListOutputDTO = propertyChargeBillAndLivingManualListOutputDTO;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public String getSerial() {
                return serial;
            }

            public void setSerial(String serial) {
                this.serial = serial;
            }

            public String getSizeType() {
                return sizeType;
            }

            public void setSizeType(String sizeType) {
                this.sizeType = sizeType;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public String getUsageType() {
                return usageType;
            }

            public void setUsageType(String usageType) {
                this.usageType = usageType;
            }

            public List<?> getPropertyChargeBillListOutputDTOS() {
                return propertyChargeBillListOutputDTOS;
            }

            public void setPropertyChargeBillListOutputDTOS(List<?> propertyChargeBillListOutputDTOS) {
                this.propertyChargeBillListOutputDTOS = propertyChargeBillListOutputDTOS;
            }

            public List<PropertyChargeBillLogListOutputDTODTOX> getPropertyChargeBillLogListOutputDTO() {
                return propertyChargeBillLogListOutputDTO;
            }

            public void setPropertyChargeBillLogListOutputDTO(List<PropertyChargeBillLogListOutputDTODTOX> propertyChargeBillLogListOutputDTO) {
                this.propertyChargeBillLogListOutputDTO = propertyChargeBillLogListOutputDTO;
            }

            /**
             * Room-side bill log entry. It repeats the parking-side entry's field names, but here
             * building, buildingId, buildingUnit, employeeId, remark and unit are Object, no
             * getter replaces null, and one extra field is bound to a key with a space in it. The
             * two entry classes share no supertype other than Object.
             */
            public static class PropertyChargeBillLogListOutputDTODTOX {

                private Double area;
                private String assetBuildingId;
                private String assetBuildingName;
                private String assetId;
                private String assetNum;
                private String assetType;
                private String assetUnit;
                private String billId;
                private Integer billingStatus;
                /**
                 * building, buildingId and buildingUnit are Object, so a numeric JSON value stays
                 * numeric. Calling toString on them needs a null check first.
                 */
                private Object building;
                private Object buildingId;
                private Object buildingUnit;
                private String calculateMethodName;
                private String chargeId;
                private String chargeName;
                private String chargeType;
                private String companyName;
                private Object curDate;
                private Object curMeter;
                private Object curPointer;
                private String cycle;
                private Double deductionAmount;
                private Double discountAmount;
                /**
                 * Object here while employeeName stays a String, so joining the two as text needs
                 * String.valueOf on this one.
                 */
                private Object employeeId;
                private String employeeName;
                private String estateName;
                private String id;
                private String junBanNumber;
                private String orderNo;
                private String ownerId;
                private String ownerName;
                private Double paidAmount;
                private Integer payMode;
                private String payTime;
                private String payUserId;
                private String payUserName;
                private String payUserPhone;
                private String paymentCycle;
                private Integer paymentMode;
                private String paymentModeStr;
                private String paymentTime;
                private Object preDate;
                private Object preMeter;
                private Object prePointer;
                private Double price;
                private Double receiveAmount;
                private String receiveCompanyId;
                private String receiveCompanyName;
                /**
                 * remark and unit are Object. String.valueOf turns a missing one into the text
                 * "null", unlike the "" the parking-side getters give.
                 */
                private Object remark;
                private Object room;
                private Object roomId;
                private String serial;
                private Object unit;
                private Object usageType;
                /**
                 * The annotation binds this field to the JSON key "buildin gId", spelled with a
                 * space, so a value under that key lands here and not in buildingId. A payload
                 * using the key buildingId fills the buildingId field instead. Renaming the Java
                 * field does not change the key as long as the annotation stays.
                 */
                @JSONField(name = "buildin gId")
                private Object _$BuildinGId195;

                public Double getArea() {
                    return area;
                }

                public void setArea(Double area) {
                    this.area = area;
                }

                /**
                 * Returns null when missing, unlike the parking-side getAssetBuildingId, which
                 * returns "". Calling isEmpty() on this value throws NullPointerException for an
                 * absent key.
                 */
                public String getAssetBuildingId() {
                    return assetBuildingId;
                }

                public void setAssetBuildingId(String assetBuildingId) {
                    this.assetBuildingId = assetBuildingId;
                }

                public String getAssetBuildingName() {
                    return assetBuildingName;
                }

                public void setAssetBuildingName(String assetBuildingName) {
                    this.assetBuildingName = assetBuildingName;
                }

                public String getAssetId() {
                    return assetId;
                }

                public void setAssetId(String assetId) {
                    this.assetId = assetId;
                }

                public String getAssetNum() {
                    return assetNum;
                }

                public void setAssetNum(String assetNum) {
                    this.assetNum = assetNum;
                }

                public String getAssetType() {
                    return assetType;
                }

                public void setAssetType(String assetType) {
                    this.assetType = assetType;
                }

                public String getAssetUnit() {
                    return assetUnit;
                }

                public void setAssetUnit(String assetUnit) {
                    this.assetUnit = assetUnit;
                }

                public String getBillId() {
                    return billId;
                }

                public void setBillId(String billId) {
                    this.billId = billId;
                }

                /**
                 * Null when absent, as on the parking side. Neither entry class defaults its
                 * Integer fields.
                 */
                public Integer getBillingStatus() {
                    return billingStatus;
                }

                public void setBillingStatus(Integer billingStatus) {
                    this.billingStatus = billingStatus;
                }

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
                    return calculateMethodName;
                }

                public void setCalculateMethodName(String calculateMethodName) {
                    this.calculateMethodName = calculateMethodName;
                }

                public String getChargeId() {
                    return chargeId;
                }

                public void setChargeId(String chargeId) {
                    this.chargeId = chargeId;
                }

                public String getChargeName() {
                    return chargeName;
                }

                public void setChargeName(String chargeName) {
                    this.chargeName = chargeName;
                }

                public String getChargeType() {
                    return chargeType;
                }

                public void setChargeType(String chargeType) {
                    this.chargeType = chargeType;
                }

                public String getCompanyName() {
                    return companyName;
                }

                public void setCompanyName(String companyName) {
                    this.companyName = companyName;
                }

                public Object getCurDate() {
                    return curDate;
                }

                public void setCurDate(Object curDate) {
                    this.curDate = curDate;
                }

                public Object getCurMeter() {
                    return curMeter;
                }

                public void setCurMeter(Object curMeter) {
                    this.curMeter = curMeter;
                }

                public Object getCurPointer() {
                    return curPointer;
                }

                public void setCurPointer(Object curPointer) {
                    this.curPointer = curPointer;
                }

                public String getCycle() {
                    return cycle;
                }

                public void setCycle(String cycle) {
                    this.cycle = cycle;
                }

                public Double getDeductionAmount() {
                    return deductionAmount;
                }

                public void setDeductionAmount(Double deductionAmount) {
                    this.deductionAmount = deductionAmount;
                }

                public Double getDiscountAmount() {
                    return discountAmount;
                }

                public void setDiscountAmount(Double discountAmount) {
                    this.discountAmount = discountAmount;
                }

                public Object getEmployeeId() {
                    return employeeId;
                }

                public void setEmployeeId(Object employeeId) {
                    this.employeeId = employeeId;
                }

                public String getEmployeeName() {
                    return employeeName;
                }

                public void setEmployeeName(String employeeName) {
                    this.employeeName = employeeName;
                }

                public String getEstateName() {
                    return estateName;
                }

                public void setEstateName(String estateName) {
                    this.estateName = estateName;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getJunBanNumber() {
                    return junBanNumber;
                }

                public void setJunBanNumber(String junBanNumber) {
                    this.junBanNumber = junBanNumber;
                }

                public String getOrderNo() {
                    return orderNo;
                }

                public void setOrderNo(String orderNo) {
                    this.orderNo = orderNo;
                }

                public String getOwnerId() {
                    return ownerId;
                }

                public void setOwnerId(String ownerId) {
                    this.ownerId = ownerId;
                }

                public String getOwnerName() {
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

                public Integer getPayMode() {
                    return payMode;
                }

                public void setPayMode(Integer payMode) {
                    this.payMode = payMode;
                }

                /**
                 * Returns null here but "" on the parking side. payTime.length() works on
                 * parking-side entries and throws on room-side ones when the value is absent.
                 */
                public String getPayTime() {
                    return payTime;
                }

                public void setPayTime(String payTime) {
                    this.payTime = payTime;
                }

                public String getPayUserId() {
                    return payUserId;
                }

                public void setPayUserId(String payUserId) {
                    this.payUserId = payUserId;
                }

                public String getPayUserName() {
                    return payUserName;
                }

                public void setPayUserName(String payUserName) {
                    this.payUserName = payUserName;
                }

                public String getPayUserPhone() {
                    return payUserPhone;
                }

                public void setPayUserPhone(String payUserPhone) {
                    this.payUserPhone = payUserPhone;
                }

                public String getPaymentCycle() {
                    return paymentCycle;
                }

                public void setPaymentCycle(String paymentCycle) {
                    this.paymentCycle = paymentCycle;
                }

                /**
                 * Possibly null. Switching on it directly unboxes the value and throws
                 * NullPointerException for a null.
                 */
                public Integer getPaymentMode() {
                    return paymentMode;
                }

                public void setPaymentMode(Integer paymentMode) {
                    this.paymentMode = paymentMode;
                }

                public String getPaymentModeStr() {
                    return paymentModeStr;
                }

                public void setPaymentModeStr(String paymentModeStr) {
                    this.paymentModeStr = paymentModeStr;
                }

                public String getPaymentTime() {
                    return paymentTime;
                }

                public void setPaymentTime(String paymentTime) {
                    this.paymentTime = paymentTime;
                }

                public Object getPreDate() {
                    return preDate;
                }

                public void setPreDate(Object preDate) {
                    this.preDate = preDate;
                }

                public Object getPreMeter() {
                    return preMeter;
                }

                public void setPreMeter(Object preMeter) {
                    this.preMeter = preMeter;
                }

                public Object getPrePointer() {
                    return prePointer;
                }

                public void setPrePointer(Object prePointer) {
                    this.prePointer = prePointer;
                }

                /**
                 * Same boxed Double as on the parking side, so the null checks and rounding that
                 * totals need there apply here too.
                 */
                public Double getPrice() {
                    return price;
                }

                public void setPrice(Double price) {
                    this.price = price;
                }

                public Double getReceiveAmount() {
                    return receiveAmount;
                }

                public void setReceiveAmount(Double receiveAmount) {
                    this.receiveAmount = receiveAmount;
                }

                public String getReceiveCompanyId() {
                    return receiveCompanyId;
                }

                public void setReceiveCompanyId(String receiveCompanyId) {
                    this.receiveCompanyId = receiveCompanyId;
                }

                public String getReceiveCompanyName() {
                    return receiveCompanyName;
                }

                public void setReceiveCompanyName(String receiveCompanyName) {
                    this.receiveCompanyName = receiveCompanyName;
                }

                public Object getRemark() {
                    return remark;
                }

                public void setRemark(Object remark) {
                    this.remark = remark;
                }

                public Object getRoom() {
                    return room;
                }

                public void setRoom(Object room) {
                    this.room = room;
                }

                /**
                 * Object-typed. An id that arrives as a JSON number is not equal to the same
                 * digits held as a String.
                 */
                public Object getRoomId() {
                    return roomId;
                }

                public void setRoomId(Object roomId) {
                    this.roomId = roomId;
                }

                public String getSerial() {
                    return serial;
                }

                public void setSerial(String serial) {
                    this.serial = serial;
                }

                public Object getUnit() {
                    return unit;
                }

                public void setUnit(Object unit) {
                    this.unit = unit;
                }

                public Object getUsageType() {
                    return usageType;
                }

                public void setUsageType(Object usageType) {
                    this.usageType = usageType;
                }

                /**
                 * These accessors read and write the field filled from the spaced key. Whenever
                 * the payload lacks that exact key, the getter returns null, even if buildingId is
                 * present.
                 */
                public Object get_$BuildinGId195() {
                    return _$BuildinGId195;
                }

                public void set_$BuildinGId195(Object _$BuildinGId195) {
                    this._$BuildinGId195 = _$BuildinGId195;
                }
            }
        }
    }
}
