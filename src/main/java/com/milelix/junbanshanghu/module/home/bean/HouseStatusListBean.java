/*
 * Represents one row of a house payment status list: room number, paid date text, a count of
 * unpaid items, a cash amount and an id, plus a checked flag for selection. The constructor fills
 * the five data fields and starts the row unchecked, and setChecked is the only way to change that
 * flag. A static factory returns a fresh list of twenty prebuilt rows.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.ArrayList;

public class HouseStatusListBean {
    private String roomNumber;
    private String payedDate;
    private int unpayedCount;
    /**
     * cashNum is a float, so amounts with many digits or fine fractions lose precision; for
     * example, 0.1f is stored as a nearby binary value rather than exactly one tenth.
     */
    private float cashNum;
    private String id;
    private boolean checked;

    public HouseStatusListBean(String roomNumber, String payedDate, int unpayedCount, float cashNum, String id) {
        this.roomNumber = roomNumber;
        this.payedDate = payedDate;
        this.unpayedCount = unpayedCount;
        this.cashNum = cashNum;
        this.id = id;

        // Sets checked explicitly even though a boolean field already starts false, so every new
        // row begins unchecked.
        this.checked = false;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getPayedDate() {
        return payedDate;
    }

    public void setPayedDate(String payedDate) {
        this.payedDate = payedDate;
    }

    public int getUnpayedCount() {
        return unpayedCount;
    }

    public void setUnpayedCount(int unpayedCount) {
        this.unpayedCount = unpayedCount;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public float getCashNum() {
        return cashNum;
    }

    public void setCashNum(float cashNum) {
        this.cashNum = cashNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Each call returns a new ArrayList of twenty rows built through double-brace initialization,
     * so toggling checked on a row from one returned list does not affect rows from another call.
     */
    public static ArrayList<HouseStatusListBean> getListData() {
        return new ArrayList<HouseStatusListBean>(){{
            // The int literal 300 widens to the float 300.0f for cashNum. The unpayedCount values
            // below stay well within int range, the largest being 3546820.
            add(new HouseStatusListBean("11111", "2022-09-03", 20, 300, "111111"));
            add(new HouseStatusListBean("22222", "2022-09-03", 2562, 300, "22222"));
            add(new HouseStatusListBean("33333", "2022-09-03", 1234, 300, "33333"));
            add(new HouseStatusListBean("44444", "2022-09-03", 23456, 300, "44444"));
            add(new HouseStatusListBean("55555", "2022-09-03", 234, 300, "55555"));
            add(new HouseStatusListBean("66666", "2022-09-03", 123, 300, "66666"));
            add(new HouseStatusListBean("77777", "2022-09-03", 235, 300, "77777"));
            add(new HouseStatusListBean("88888", "2022-09-03", 76, 300, "88888"));
            add(new HouseStatusListBean("99999", "2022-09-03", 69, 300, "99999"));
            add(new HouseStatusListBean("101010", "2022-09-03", 37, 300, "101010"));
            add(new HouseStatusListBean("1111111", "2022-09-03", 246780, 300, "1111111"));
            add(new HouseStatusListBean("121212", "2022-09-03", 569, 300, "121212"));
            add(new HouseStatusListBean("1313131", "2022-09-03", 345, 300, "1313131"));
            add(new HouseStatusListBean("141414", "2022-09-03", 456, 300, "141414"));
            add(new HouseStatusListBean("151515", "2022-09-03", 3546820, 300, "151515"));
            add(new HouseStatusListBean("161616", "2022-09-03", 378, 300, "161616"));
            add(new HouseStatusListBean("171717", "2022-09-03", 20, 300, "171717"));
            add(new HouseStatusListBean("181818", "2022-09-03", 20, 300, "181818"));
            add(new HouseStatusListBean("191919", "2022-09-03", 20, 300, "191919"));
            add(new HouseStatusListBean("202020", "2022-09-03", 20, 300, "202020"));
        }};
    }
}
