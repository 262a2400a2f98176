/*
 * Returns an owner's assets split into two lists, parking spaces and rooms. Each asset carries a
 * nested object holding its unpaid manual bills. A parking space carries only ordinary charge
 * bills. A room carries ordinary charge bills plus a second list of metered living bills, with
 * previous and current readings and cumulative amounts. The two nested holders share the field
 * name propertyChargeBillAndLivingManualListOutputDTO but are different classes. Because of that,
 * code reading a room and code reading a parking space cannot share one accessor type. Every value
 * is text, so amounts and dates are left for the caller to parse.
 */
package com.milelix.junbanshanghu.module.propertypayment.bean;

import java.util.List;

/**
 * Rooms and parking spaces of an owner with their unpaid manual bills (findAllManual).
 */
public class UnPaidAssetBean {

    private Integer code;
    private String msg;
    /**
     * A single DataDTO, null when absent. Reach the two lists only after a null check.
     */
    private DataDTO data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * The owner's parking spaces. It is null or empty when there are none, independently of
         * roomList.
         */
        private List<ParkingPlaceListDTO> parkingPlaceList;
        /**
         * The owner's rooms, read separately from the parking spaces. An owner may have entries in
         * either list, both or neither, so each needs its own null check.
         */
        private List<RoomListDTO> roomList;

        public List<ParkingPlaceListDTO> getParkingPlaceList() {
            return parkingPlaceList;
        }

        public void setParkingPlaceList(List<ParkingPlaceListDTO> parkingPlaceList) {
            this.parkingPlaceList = parkingPlaceList;
        }

        public List<RoomListDTO> getRoomList() {
            return roomList;
        }

        public void setRoomList(List<RoomListDTO> roomList) {
            this.roomList = roomList;
        }

        /**
         * One parking space: identifiers, location parts, measure, and a nested holder for its
         * unpaid bills.
         */
        public static class ParkingPlaceListDTO {

            /**
             * id and serial are separate text identifiers, and either may be null.
             */
            private String id;
            private String serial;
            /**
             * parkingName, area and number together locate the space. Any of them may be null, so
             * display code should guard each part.
             */
            private String parkingName;
            private String area;
            private String number;
            /**
             * Measure as text; it is not parsed here.
             */
            private String measure;
            /**
             * Nested holder of this space's bills. It may be null, and then the space has no bill
             * list to read.
             */
            private PropertyChargeBillAndLivingManualListOutputDTODTO propertyChargeBillAndLivingManualListOutputDTO;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSerial() {
                return serial;
            }

            public void setSerial(String serial) {
                this.serial = serial;
            }

            public String getParkingName() {
                return parkingName;
            }

            public void setParkingName(String parkingName) {
                this.parkingName = parkingName;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getMeasure() {
                return measure;
            }

            public void setMeasure(String measure) {
                this.measure = measure;
            }

            public PropertyChargeBillAndLivingManualListOutputDTODTO getPropertyChargeBillAndLivingManualListOutputDTO() {
                return propertyChargeBillAndLivingManualListOutputDTO;
            }

            public void setPropertyChargeBillAndLivingManualListOutputDTO(PropertyChargeBillAndLivingManualListOutputDTODTO propertyChargeBillAndLivingManualListOutputDTO) {
                this.propertyChargeBillAndLivingManualListOutputDTO = propertyChargeBillAndLivingManualListOutputDTO;
            }

            /**
             * Holds only ordinary charge bills. Unlike the room version, it has no living-bill
             * list.
             */
            public static class PropertyChargeBillAndLivingManualListOutputDTODTO {

                /**
                 * Unpaid charge bills of this space. It is null or empty when there are none.
                 */
                private List<ChargeBillManualListOutputDTOSDTO> chargeBillManualListOutputDTOS;

                public List<ChargeBillManualListOutputDTOSDTO> getChargeBillManualListOutputDTOS() {
                    return chargeBillManualListOutputDTOS;
                }

                public void setChargeBillManualListOutputDTOS(List<ChargeBillManualListOutputDTOSDTO> chargeBillManualListOutputDTOS) {
                    this.chargeBillManualListOutputDTOS = chargeBillManualListOutputDTOS;
                }

                /**
                 * One unpaid bill: charge name, payment time, billed period, three amounts and
                 * creation time. It has the same fields as the room's
                 * ChargeBillManualListOutputDTOSDTOX but is a separate class. A list of one type
                 * therefore cannot be assigned to a list of the other without copying each entry.
                 */
                public static class ChargeBillManualListOutputDTOSDTO {

                    /**
                     * Bill id as text.
                     */
                    private String id;
                    private String chargeName;
                    /**
                     * Payment time as text; it is not parsed here.
                     */
                    private String paymentTime;
                    /**
                     * Start and end of the billed period as text. Nothing here checks their order.
                     */
                    private String payIntervalStart;
                    private String payIntervalEnd;
                    /**
                     * receiveAmount, deductionAmount and payAmount are three separate text
                     * amounts, and none is computed from the others here. For example, 100
                     * receivable with 20 deducted and 80 to pay holds only if the values arrive
                     * that way.
                     */
                    private String receiveAmount;
                    private String deductionAmount;
                    private String payAmount;
                    /**
                     * Creation time as text. The living bills of a room use crDate instead.
                     */
                    private String crTime;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getChargeName() {
                        return chargeName;
                    }

                    public void setChargeName(String chargeName) {
                        this.chargeName = chargeName;
                    }

                    public String getPaymentTime() {
                        return paymentTime;
                    }

                    public void setPaymentTime(String paymentTime) {
                        this.paymentTime = paymentTime;
                    }

                    public String getPayIntervalStart() {
                        return payIntervalStart;
                    }

                    public void setPayIntervalStart(String payIntervalStart) {
                        this.payIntervalStart = payIntervalStart;
                    }

                    public String getPayIntervalEnd() {
                        return payIntervalEnd;
                    }

                    public void setPayIntervalEnd(String payIntervalEnd) {
                        this.payIntervalEnd = payIntervalEnd;
                    }

                    public String getReceiveAmount() {
                        return receiveAmount;
                    }

                    public void setReceiveAmount(String receiveAmount) {
                        this.receiveAmount = receiveAmount;
                    }

                    public String getDeductionAmount() {
                        return deductionAmount;
                    }

                    public void setDeductionAmount(String deductionAmount) {
                        this.deductionAmount = deductionAmount;
                    }

                    public String getPayAmount() {
                        return payAmount;
                    }

                    public void setPayAmount(String payAmount) {
                        this.payAmount = payAmount;
                    }

                    public String getCrTime() {
                        return crTime;
                    }

                    public void setCrTime(String crTime) {
                        this.crTime = crTime;
                    }
                }
            }
        }

        /**
         * One room: identifiers, usage type, three name parts, area, and a nested holder for its
         * unpaid bills.
         */
        public static class RoomListDTO {

            /**
             * id and serial are separate text identifiers, as in the parking-space class.
             */
            private String id;
            private String serial;
            /**
             * Usage type as text, carried as received.
             */
            private String usageType;
            /**
             * houseName, unitName and name are the three parts that locate the room. Any of them
             * may be null, so joining them for display needs a guard on each.
             */
            private String houseName;
            private String unitName;
            private String name;
            /**
             * Area as text; it is not parsed here.
             */
            private String area;
            /**
             * Nested holder of this room's bills. It may be null, and then neither bill list can
             * be read.
             */
            private PropertyChargeBillAndLivingManualListOutputDTODTOX propertyChargeBillAndLivingManualListOutputDTO;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSerial() {
                return serial;
            }

            public void setSerial(String serial) {
                this.serial = serial;
            }

            public String getUsageType() {
                return usageType;
            }

            public void setUsageType(String usageType) {
                this.usageType = usageType;
            }

            public String getHouseName() {
                return houseName;
            }

            public void setHouseName(String houseName) {
                this.houseName = houseName;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public PropertyChargeBillAndLivingManualListOutputDTODTOX getPropertyChargeBillAndLivingManualListOutputDTO() {
                return propertyChargeBillAndLivingManualListOutputDTO;
            }

            public void setPropertyChargeBillAndLivingManualListOutputDTO(PropertyChargeBillAndLivingManualListOutputDTODTOX propertyChargeBillAndLivingManualListOutputDTO) {
                this.propertyChargeBillAndLivingManualListOutputDTO = propertyChargeBillAndLivingManualListOutputDTO;
            }

            /**
             * The room version of the bill holder. Besides the ordinary charge bills it has a
             * second list of living bills, and each list can be null on its own.
             */
            public static class PropertyChargeBillAndLivingManualListOutputDTODTOX {

                /**
                 * Ordinary unpaid charge bills of this room, typed with the X class rather than
                 * the parking-space bill class.
                 */
                private List<ChargeBillManualListOutputDTOSDTOX> chargeBillManualListOutputDTOS;
                /**
                 * Metered living bills. A room may have these and no ordinary bills, or the
                 * reverse, so check each list on its own.
                 */
                private List<ChargeLivingBillManualListOutputDTOS> chargeLivingBillManualListOutputDTOS;

                public List<ChargeBillManualListOutputDTOSDTOX> getChargeBillManualListOutputDTOS() {
                    return chargeBillManualListOutputDTOS;
                }

                public void setChargeBillManualListOutputDTOS(List<ChargeBillManualListOutputDTOSDTOX> chargeBillManualListOutputDTOS) {
                    this.chargeBillManualListOutputDTOS = chargeBillManualListOutputDTOS;
                }

                public List<ChargeLivingBillManualListOutputDTOS> getChargeLivingBillManualListOutputDTOS() {
                    return chargeLivingBillManualListOutputDTOS;
                }

                public void setChargeLivingBillManualListOutputDTOS(List<ChargeLivingBillManualListOutputDTOS> chargeLivingBillManualListOutputDTOS) {
                    this.chargeLivingBillManualListOutputDTOS = chargeLivingBillManualListOutputDTOS;
                }

                /**
                 * Same fields as the parking-space bill class, but kept as a separate type. Shared
                 * display code needs a common interface or a copy step.
                 */
                public static class ChargeBillManualListOutputDTOSDTOX {

                    private String id;
                    private String chargeName;
                    /**
                     * Payment time as text.
                     */
                    private String paymentTime;
                    /**
                     * Billed period start and end as text, with no order check.
                     */
                    private String payIntervalStart;
                    private String payIntervalEnd;
                    /**
                     * Three amounts as text, to be parsed before any arithmetic. For example,
                     * "100" minus "20" gives 80 only after both are parsed.
                     */
                    private String receiveAmount;
                    private String deductionAmount;
                    private String payAmount;
                    /**
                     * Creation time as text, named the same as in the parking-space bill class.
                     */
                    private String crTime;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getChargeName() {
                        return chargeName;
                    }

                    public void setChargeName(String chargeName) {
                        this.chargeName = chargeName;
                    }

                    public String getPaymentTime() {
                        return paymentTime;
                    }

                    public void setPaymentTime(String paymentTime) {
                        this.paymentTime = paymentTime;
                    }

                    public String getPayIntervalStart() {
                        return payIntervalStart;
                    }

                    public void setPayIntervalStart(String payIntervalStart) {
                        this.payIntervalStart = payIntervalStart;
                    }

                    public String getPayIntervalEnd() {
                        return payIntervalEnd;
                    }

                    public void setPayIntervalEnd(String payIntervalEnd) {
                        this.payIntervalEnd = payIntervalEnd;
                    }

                    public String getReceiveAmount() {
                        return receiveAmount;
                    }

                    public void setReceiveAmount(String receiveAmount) {
                        this.receiveAmount = receiveAmount;
                    }

                    public String getDeductionAmount() {
                        return deductionAmount;
                    }

                    public void setDeductionAmount(String deductionAmount) {
                        this.deductionAmount = deductionAmount;
                    }

                    public String getPayAmount() {
                        return payAmount;
                    }

                    public void setPayAmount(String payAmount) {
                        this.payAmount = payAmount;
                    }

                    public String getCrTime() {
                        return crTime;
                    }

                    public void setCrTime(String crTime) {
                        this.crTime = crTime;
                    }
                }

                /**
                 * One metered living bill. It holds a previous and a current reading with their
                 * dates, the metered usage, amounts for this bill, and cumulative amounts.
                 */
                public static class ChargeLivingBillManualListOutputDTOS {

                    private String id;
                    private String chargeName;
                    /**
                     * Date and meter value of the previous reading, both as text.
                     */
                    private String preDate;
                    private String prePointer;
                    /**
                     * Date, value and usage of the current reading. curMeter is stored, not
                     * derived here, so with prePointer "120" and curPointer "150" it reads 30 only
                     * if the value arrives that way.
                     */
                    private String curDate;
                    private String curPointer;
                    private String curMeter;
                    /**
                     * Amounts for this bill alone, as in the ordinary bill classes, all as text.
                     */
                    private String receiveAmount;
                    private String deductionAmount;
                    private String payAmount;
                    /**
                     * The All amounts sit beside the per-bill ones and are not computed from them
                     * here. A screen that shows both must take each value as it arrives.
                     */
                    private String receiveAmountAll;
                    private String deductionAmountAll;
                    private String payAmountAll;
                    /**
                     * Named crDate where the ordinary bill classes use crTime. Code reading the
                     * creation time from both kinds of bill must call different getters.
                     */
                    private String crDate;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getChargeName() {
                        return chargeName;
                    }

                    public void setChargeName(String chargeName) {
                        this.chargeName = chargeName;
                    }

                    public String getPreDate() {
                        return preDate;
                    }

                    public void setPreDate(String preDate) {
                        this.preDate = preDate;
                    }

                    public String getPrePointer() {
                        return prePointer;
                    }

                    public void setPrePointer(String prePointer) {
                        this.prePointer = prePointer;
                    }

                    public String getCurDate() {
                        return curDate;
                    }

                    public void setCurDate(String curDate) {
                        this.curDate = curDate;
                    }

                    public String getCurPointer() {
                        return curPointer;
                    }

                    public void setCurPointer(String curPointer) {
                        this.curPointer = curPointer;
                    }

                    public String getCurMeter() {
                        return curMeter;
                    }

                    public void setCurMeter(String curMeter) {
                        this.curMeter = curMeter;
                    }

                    public String getReceiveAmount() {
                        return receiveAmount;
                    }

                    public void setReceiveAmount(String receiveAmount) {
                        this.receiveAmount = receiveAmount;
                    }

                    public String getDeductionAmount() {
                        return deductionAmount;
                    }

                    public void setDeductionAmount(String deductionAmount) {
                        this.deductionAmount = deductionAmount;
                    }

                    public String getPayAmount() {
                        return payAmount;
                    }

                    public void setPayAmount(String payAmount) {
                        this.payAmount = payAmount;
                    }

                    public String getReceiveAmountAll() {
                        return receiveAmountAll;
                    }

                    public void setReceiveAmountAll(String receiveAmountAll) {
                        this.receiveAmountAll = receiveAmountAll;
                    }

                    public String getDeductionAmountAll() {
                        return deductionAmountAll;
                    }

                    public void setDeductionAmountAll(String deductionAmountAll) {
                        this.deductionAmountAll = deductionAmountAll;
                    }

                    public String getPayAmountAll() {
                        return payAmountAll;
                    }

                    public void setPayAmountAll(String payAmountAll) {
                        this.payAmountAll = payAmountAll;
                    }

                    public String getCrDate() {
                        return crDate;
                    }

                    public void setCrDate(String crDate) {
                        this.crDate = crDate;
                    }
                }
            }
        }
    }
}
