/*
 * One calendar day with its week label and a reservation flag that defaults to false.
 */
package com.milelix.junbanshanghu.module.food.bean;

public class LocalDayBean {

    public String date;
    public String week;
    //是否有预约
    public boolean haveReserve;

}
