/*
 * Holds an asset list result as a plain mutable object tree. The top level carries a numeric code,
 * a message and a DataDTO payload, and the payload carries one list of parking-place records and
 * one list of room records. Each parking-place and room record carries its own list of charge-bill
 * records, typed by two nested classes that declare the same fields. Every type here only stores
 * and returns values through getter/setter pairs, with no validation, no state shared between
 * instances and no required call order. Two getters on each bill record and one on the parking
 * record turn a null field into an empty string; all other getters, lists included, return null
 * until set.
 */
package com.milelix.junbanshanghu.module.propertypayment.bean;

import java.util.List;

/**
 * A new instance has every field null, so getCode() can return null, and assigning it to an int
 * then throws NullPointerException.
 */
public class AssetListBean {

    /**
     * Boxed, so an absent value stays null rather than 0; compare it with equals, or unbox it only
     * after a null check.
     */
    private Integer code;
    /**
     * The single payload object is null until setData is called, so reaching either list takes two
     * null checks: one on getData() and one on the list getter.
     */
    private DataDTO data;
    /**
     * Returned exactly as stored, null included; it has no empty-string fallback like the one on
     * some nested getters.
     */
    private String msg;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * Returns the stored reference, not a copy, so changes made through the returned DataDTO are
     * changes to this envelope's payload.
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
     * Static nested, so it can be built with new AssetListBean.DataDTO() without an enclosing
     * envelope. It keeps the two asset kinds in separate typed lists rather than in one mixed
     * list.
     */
    public static class DataDTO {
        /**
         * Either list may be null on an instance whose setter was never called, and a null list
         * and an empty list stay distinct, so a loop needs a null check first.
         */
        private List<ParkingPlaceListDTO> parkingPlaceList;
        private List<RoomListDTO> roomList;

        /**
         * Hands back the stored list itself. Adding or removing through it changes this DataDTO,
         * and a later setParkingPlaceList swaps the reference without touching the old list.
         */
        public List<ParkingPlaceListDTO> getParkingPlaceList() {
            return parkingPlaceList;
        }

        /**
         * Stores the reference as given, null included, so later edits the caller makes to that
         * list are visible here.
         */
        public void setParkingPlaceList(List<ParkingPlaceListDTO> parkingPlaceList) {
            this.parkingPlaceList = parkingPlaceList;
        }

        /**
         * Same sharing as the parking list: the returned list is the one held by this object.
         */
        public List<RoomListDTO> getRoomList() {
            return roomList;
        }

        public void setRoomList(List<RoomListDTO> roomList) {
            this.roomList = roomList;
        }

        /**
         * One parking-place record. Its area is a String while RoomListDTO.area is a Double, so
         * code that shows both kinds together has to read them through different types.
         */
        public static class ParkingPlaceListDTO {

            private String area;
            /**
             * The three car-number slots are independent Strings with no link between them;
             * reading all of them means three getter calls and three null checks.
             */
            private String carNumberOne;
            private String carNumberTree;
            private String carNumberTwo;
            /**
             * The Object-typed fields of this class accept a value of any type. Callers have to
             * test with instanceof before casting, since a cast to the wrong type throws
             * ClassCastException.
             */
            private Object companyId;
            private Object companyParentId;
            private String estateId;
            private String id;
            private Object leftExtensionStartTime;
            private Object leftRemark;
            /**
             * Boxed; a never-set value reads as null, and assigning getLeftStatus() to an int then
             * throws NullPointerException.
             */
            private Integer leftStatus;
            /**
             * Stored as given, null included; only the getter substitutes an empty string, so the
             * field and its getter can disagree.
             */
            private String measure;
            private Object moneyNum;
            private String number;
            private String parkingId;
            private String parkingName;
            private String placeState;
            private Object propertyChargeBillAndLivingManualListOutputDTO;
            /**
             * Per-parking-place bill records, typed as the parking variant of the bill class. The
             * room record uses the separate DTOSDTOX type, so a list from one cannot be passed to
             * the other's setter.
             */
            private List<PropertyChargeBillListOutputDTOSDTO> propertyChargeBillListOutputDTOS;
            /**
             * The element type is left open. Reads yield Object only, and the setter accepts a
             * list of any element type, so nothing here checks what the list holds.
             */
            private List<?> propertyChargeBillLogListOutputDTO;
            private Object relationNum;
            /**
             * A String flag here, while the room record's associatedOwnerFlag is an Integer, so
             * the two are read and compared differently.
             */
            private String relationOwnerFlag;
            private Object remark;
            private String serial;

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getCarNumberOne() {
                return carNumberOne;
            }

            public void setCarNumberOne(String carNumberOne) {
                this.carNumberOne = carNumberOne;
            }

            public String getCarNumberTree() {
                return carNumberTree;
            }

            public void setCarNumberTree(String carNumberTree) {
                this.carNumberTree = carNumberTree;
            }

            public String getCarNumberTwo() {
                return carNumberTwo;
            }

            public void setCarNumberTwo(String carNumberTwo) {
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
             * Never returns null: a null field yields "" and any other value comes back unchanged,
             * so null gives "" and "12.5" gives "12.5". Callers can call length() or concatenate
             * without a check, but cannot tell a missing value from a stored empty string.
             */
            public String getMeasure() {
                return measure==null? "" : measure;
            }

            /**
             * Keeps null as null. The substitution happens on every read, not at write time.
             */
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

            /**
             * Typed as Object, so the caller decides what to cast it to after an instanceof test.
             */
            public Object getPropertyChargeBillAndLivingManualListOutputDTO() {
                return propertyChargeBillAndLivingManualListOutputDTO;
            }

            public void setPropertyChargeBillAndLivingManualListOutputDTO(Object propertyChargeBillAndLivingManualListOutputDTO) {
                this.propertyChargeBillAndLivingManualListOutputDTO = propertyChargeBillAndLivingManualListOutputDTO;
            }

            public Object getRelationNum() {
                return relationNum;
            }

            public void setRelationNum(Object relationNum) {
                this.relationNum = relationNum;
            }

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
             * Returns the stored list reference, which is null until set, so iterate only after a
             * null check.
             */
            public List<PropertyChargeBillListOutputDTOSDTO> getPropertyChargeBillListOutputDTOS() {
                return propertyChargeBillListOutputDTOS;
            }

            /**
             * Stores the given list without copying, so the caller and this record share it
             * afterwards.
             */
            public void setPropertyChargeBillListOutputDTOS(List<PropertyChargeBillListOutputDTOSDTO> propertyChargeBillListOutputDTOS) {
                this.propertyChargeBillListOutputDTOS = propertyChargeBillListOutputDTOS;
            }

            /**
             * Because of the wildcard return type, callers get elements as Object and cannot add
             * anything but null to the returned list.
             */
            public List<?> getPropertyChargeBillLogListOutputDTO() {
                return propertyChargeBillLogListOutputDTO;
            }

            public void setPropertyChargeBillLogListOutputDTO(List<?> propertyChargeBillLogListOutputDTO) {
                this.propertyChargeBillLogListOutputDTO = propertyChargeBillLogListOutputDTO;
            }

            /**
             * One charge-bill record on a parking place. Its fields and getters match
             * PropertyChargeBillListOutputDTOSDTOX one for one, and so does its null handling:
             * only arrearsAmount and arrearsInterval fall back to an empty string. The two classes
             * are unrelated types, so a change to this class's shape is not carried over to the
             * other.
             */
            public static class PropertyChargeBillListOutputDTOSDTO {

                /**
                 * A boxed double that is null when unset, so arithmetic that mixes area and price
                 * throws NullPointerException on unboxing. Double arithmetic also rounds in
                 * binary: 0.1 + 0.2 gives 0.30000000000000004.
                 */
                private Double area;
                /**
                 * The amount is held as text, so numeric use needs parsing: Double.parseDouble
                 * throws NumberFormatException on "" and NullPointerException on null.
                 */
                private String arrearsAmount;
                private String arrearsInterval;
                /**
                 * The month count is a boxed Integer while pushCount is a String, so the two need
                 * different handling for null and for comparison.
                 */
                private Integer arrearsMonth;
                private String assetBuildingId;
                private String assetBuildingName;
                private String assetId;
                private String assetNum;
                private String assetType;
                private String assetUnit;
                /**
                 * Compare with equals. == between two Integer objects compares identity and
                 * matches reliably only for values in the cached range -128 to 127.
                 */
                private Integer billStates;
                private String calculateMethod;
                private String calculateMethodName;
                private Integer chargeBillManualCount;
                private String chargeId;
                private String chargeName;
                private String cycle;
                private String delFlag;
                private String estateId;
                private String estateName;
                private String id;
                /**
                 * The Object-typed fields of this record (orderId, ownerName, receiveAmount,
                 * usageType) carry no declared type, so each read needs an instanceof test before
                 * a cast.
                 */
                private Object orderId;
                private Object ownerName;
                /**
                 * Kept as plain text with no parsing here, so any comparison of deadlines needs
                 * the caller to parse them first.
                 */
                private String payDeadline;
                private Double price;
                private String pushCount;
                private Object receiveAmount;
                private String serial;
                private String unit;
                private Object usageType;

                public Double getArea() {
                    return area;
                }

                public void setArea(Double area) {
                    this.area = area;
                }

                /**
                 * Null becomes "" and any other string passes through. A stored null therefore
                 * shows as an empty cell, not as the text "null" that "" + null would produce.
                 */
                public String getArrearsAmount() {
                    return arrearsAmount==null ? "" : arrearsAmount;
                }

                public void setArrearsAmount(String arrearsAmount) {
                    this.arrearsAmount = arrearsAmount;
                }

                /**
                 * Same fallback as getArrearsAmount; the other String getters of this class,
                 * getChargeName for one, still return null.
                 */
                public String getArrearsInterval() {
                    return arrearsInterval==null ? "" : arrearsInterval;
                }

                public void setArrearsInterval(String arrearsInterval) {
                    this.arrearsInterval = arrearsInterval;
                }

                /**
                 * Unboxing a null result throws, so int m = getArrearsMonth(); fails on a record
                 * whose month was never set.
                 */
                public Integer getArrearsMonth() {
                    return arrearsMonth;
                }

                public void setArrearsMonth(Integer arrearsMonth) {
                    this.arrearsMonth = arrearsMonth;
                }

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

                /**
                 * Returns the boxed value as stored, so a null means the field was never set
                 * rather than any state value.
                 */
                public Integer getBillStates() {
                    return billStates;
                }

                public void setBillStates(Integer billStates) {
                    this.billStates = billStates;
                }

                public String getCalculateMethod() {
                    return calculateMethod;
                }

                public void setCalculateMethod(String calculateMethod) {
                    this.calculateMethod = calculateMethod;
                }

                public String getCalculateMethodName() {
                    return calculateMethodName;
                }

                public void setCalculateMethodName(String calculateMethodName) {
                    this.calculateMethodName = calculateMethodName;
                }

                public Integer getChargeBillManualCount() {
                    return chargeBillManualCount;
                }

                public void setChargeBillManualCount(Integer chargeBillManualCount) {
                    this.chargeBillManualCount = chargeBillManualCount;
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

                public String getCycle() {
                    return cycle;
                }

                public void setCycle(String cycle) {
                    this.cycle = cycle;
                }

                public String getDelFlag() {
                    return delFlag;
                }

                public void setDelFlag(String delFlag) {
                    this.delFlag = delFlag;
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

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public Object getOrderId() {
                    return orderId;
                }

                public void setOrderId(Object orderId) {
                    this.orderId = orderId;
                }

                public Object getOwnerName() {
                    return ownerName;
                }

                public void setOwnerName(Object ownerName) {
                    this.ownerName = ownerName;
                }

                public String getPayDeadline() {
                    return payDeadline;
                }

                public void setPayDeadline(String payDeadline) {
                    this.payDeadline = payDeadline;
                }

                /**
                 * Null when unset; unboxing it for multiplication or comparison with a primitive
                 * throws NullPointerException.
                 */
                public Double getPrice() {
                    return price;
                }

                public void setPrice(Double price) {
                    this.price = price;
                }

                /**
                 * A count held as text: Integer.parseInt("3") gives 3, while parseInt on "" or
                 * null throws NumberFormatException.
                 */
                public String getPushCount() {
                    return pushCount;
                }

                public void setPushCount(String pushCount) {
                    this.pushCount = pushCount;
                }

                public Object getReceiveAmount() {
                    return receiveAmount;
                }

                public void setReceiveAmount(Object receiveAmount) {
                    this.receiveAmount = receiveAmount;
                }

                public String getSerial() {
                    return serial;
                }

                public void setSerial(String serial) {
                    this.serial = serial;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                /**
                 * An Object here, while RoomListDTO.usageType is a String, so the same name needs
                 * different handling on the two record kinds.
                 */
                public Object getUsageType() {
                    return usageType;
                }

                public void setUsageType(Object usageType) {
                    this.usageType = usageType;
                }
            }
        }

        /**
         * One room record. None of its getters substitute defaults, so every field, the bill list
         * included, reads as null until it is set.
         */
        public static class RoomListDTO {

            /**
             * Both areas are boxed doubles, unlike the String area of the parking record; unboxing
             * either one when null throws NullPointerException.
             */
            private Double area;
            /**
             * An Integer flag, so a test like getAssociatedOwnerFlag() == 1 unboxes and throws
             * when the field is null.
             */
            private Integer associatedOwnerFlag;
            /**
             * The bill fields are Strings except billSecondaryWater, which is an Object and needs
             * an instanceof test before it is used as text.
             */
            private String billGas;
            private String billHeat;
            private String billPower;
            private Object billSecondaryWater;
            private String billWater;
            private String estateId;
            /**
             * Both values are boxed Integers that read as null until set, so unbox them only after
             * a null check.
             */
            private Integer expFlag;
            private Integer expNum;
            private String faceType;
            private String houseId;
            private String houseName;
            private String id;
            /**
             * Integer-typed despite the is prefix. A comparison such as isLease == 1 auto-unboxes
             * and throws NullPointerException when the field is null.
             */
            private Integer isExtension;
            private Integer isLease;
            private Integer isPropertyRight;
            private String name;
            private Double netArea;
            private Integer ownerNum;
            private Object propertyChargeBillAndLivingManualListOutputDTO;
            /**
             * Bill records for this room, typed as the room variant DTOSDTOX, which is not
             * assignable to the parking variant.
             */
            private List<PropertyChargeBillListOutputDTOSDTOX> propertyChargeBillListOutputDTOS;
            /**
             * As on the parking record, the element type is open, so reads give Object.
             */
            private List<?> propertyChargeBillLogListOutputDTO;
            private String remarks;
            private String serial;
            private String sizeType;
            private String status;
            private String unitName;
            /**
             * A String here, unlike the Object-typed usageType on both bill classes.
             */
            private String usageType;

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

            /**
             * Typed as Object, so the caller casts it after an instanceof test.
             */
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

            /**
             * Returns the stored list reference, null until set; edits through it change this
             * room's bills.
             */
            public List<PropertyChargeBillListOutputDTOSDTOX> getPropertyChargeBillListOutputDTOS() {
                return propertyChargeBillListOutputDTOS;
            }

            public void setPropertyChargeBillListOutputDTOS(List<PropertyChargeBillListOutputDTOSDTOX> propertyChargeBillListOutputDTOS) {
                this.propertyChargeBillListOutputDTOS = propertyChargeBillListOutputDTOS;
            }

            /**
             * The wildcard return lets callers read elements only as Object.
             */
            public List<?> getPropertyChargeBillLogListOutputDTO() {
                return propertyChargeBillLogListOutputDTO;
            }

            public void setPropertyChargeBillLogListOutputDTO(List<?> propertyChargeBillLogListOutputDTO) {
                this.propertyChargeBillLogListOutputDTO = propertyChargeBillLogListOutputDTO;
            }

            /**
             * One charge-bill record on a room, declared field for field like the parking bill
             * class, with the same two empty-string fallbacks. Being a separate type, it shares no
             * code with that class, so the two keep matching only as long as both are edited
             * together.
             */
            public static class PropertyChargeBillListOutputDTOSDTOX {

                /**
                 * The boxed doubles area and price behave as on the parking bill: null until set,
                 * throwing NullPointerException on unboxing, and rounding in binary.
                 */
                private Double area;
                /**
                 * The amount is text: parsing "" or null fails, so numeric use has to handle both.
                 */
                private String arrearsAmount;
                private String arrearsInterval;
                private Integer arrearsMonth;
                private String assetBuildingId;
                private String assetBuildingName;
                private String assetId;
                private String assetNum;
                private String assetType;
                private String assetUnit;
                private Integer billStates;
                private String calculateMethod;
                private String calculateMethodName;
                private Integer chargeBillManualCount;
                private String chargeId;
                private String chargeName;
                private String cycle;
                private String delFlag;
                private String estateId;
                private String estateName;
                private String id;
                private Object orderId;
                private Object ownerName;
                private String payDeadline;
                private Double price;
                private String pushCount;
                private Object receiveAmount;
                private String serial;
                private String unit;
                private Object usageType;

                public Double getArea() {
                    return area;
                }

                public void setArea(Double area) {
                    this.area = area;
                }

                /**
                 * Returns "" for a null field and the stored string otherwise, so concatenating it
                 * never produces the text "null".
                 */
                public String getArrearsAmount() {
                    return arrearsAmount==null ? "" : arrearsAmount;
                }

                public void setArrearsAmount(String arrearsAmount) {
                    this.arrearsAmount = arrearsAmount;
                }

                /**
                 * Same fallback as getArrearsAmount; every other String getter of this class can
                 * still return null.
                 */
                public String getArrearsInterval() {
                    return arrearsInterval==null ? "" : arrearsInterval;
                }

                public void setArrearsInterval(String arrearsInterval) {
                    this.arrearsInterval = arrearsInterval;
                }

                /**
                 * Unboxing a null month into an int throws NullPointerException.
                 */
                public Integer getArrearsMonth() {
                    return arrearsMonth;
                }

                public void setArrearsMonth(Integer arrearsMonth) {
                    this.arrearsMonth = arrearsMonth;
                }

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

                /**
                 * Compare with equals rather than ==, since == on Integer objects compares
                 * identity outside the cached range -128 to 127.
                 */
                public Integer getBillStates() {
                    return billStates;
                }

                public void setBillStates(Integer billStates) {
                    this.billStates = billStates;
                }

                public String getCalculateMethod() {
                    return calculateMethod;
                }

                public void setCalculateMethod(String calculateMethod) {
                    this.calculateMethod = calculateMethod;
                }

                public String getCalculateMethodName() {
                    return calculateMethodName;
                }

                public void setCalculateMethodName(String calculateMethodName) {
                    this.calculateMethodName = calculateMethodName;
                }

                public Integer getChargeBillManualCount() {
                    return chargeBillManualCount;
                }

                public void setChargeBillManualCount(Integer chargeBillManualCount) {
                    this.chargeBillManualCount = chargeBillManualCount;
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

                public String getCycle() {
                    return cycle;
                }

                public void setCycle(String cycle) {
                    this.cycle = cycle;
                }

                public String getDelFlag() {
                    return delFlag;
                }

                public void setDelFlag(String delFlag) {
                    this.delFlag = delFlag;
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

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public Object getOrderId() {
                    return orderId;
                }

                public void setOrderId(Object orderId) {
                    this.orderId = orderId;
                }

                public Object getOwnerName() {
                    return ownerName;
                }

                public void setOwnerName(Object ownerName) {
                    this.ownerName = ownerName;
                }

                public String getPayDeadline() {
                    return payDeadline;
                }

                public void setPayDeadline(String payDeadline) {
                    this.payDeadline = payDeadline;
                }

                /**
                 * Null when unset, so check before using the value in arithmetic.
                 */
                public Double getPrice() {
                    return price;
                }

                public void setPrice(Double price) {
                    this.price = price;
                }

                /**
                 * A count held as text; Integer.parseInt on it throws NumberFormatException when
                 * it is empty or null.
                 */
                public String getPushCount() {
                    return pushCount;
                }

                public void setPushCount(String pushCount) {
                    this.pushCount = pushCount;
                }

                public Object getReceiveAmount() {
                    return receiveAmount;
                }

                public void setReceiveAmount(Object receiveAmount) {
                    this.receiveAmount = receiveAmount;
                }

                public String getSerial() {
                    return serial;
                }

                public void setSerial(String serial) {
                    this.serial = serial;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                /**
                 * An Object, unlike RoomListDTO.usageType, so an instanceof test is needed before
                 * the value is treated as a String.
                 */
                public Object getUsageType() {
                    return usageType;
                }

                public void setUsageType(Object usageType) {
                    this.usageType = usageType;
                }
            }
        }
    }
}
