/*
 * Exposes only a staff member's waiting-task count; there is no setter and the value starts at 0.
 */
package com.milelix.junbanshanghu.module.payrepair.bean;

/**
 * A staff member that an order can be sent to, with the number of tasks waiting for them.
 */
public class OrderSelectPeopleBean {

    private int amount;

    public int getAmount() {
        return amount;
    }
}
