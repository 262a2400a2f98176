/*
 * Immutable event value: the constructor sets the type and the account once, and only getters
 * follow.
 */
package com.milelix.junbanshanghu.module.home.bean;

/**
 * Sticky EventBus event from the account-management screen to its fragments: type names the
 * account kind ("结算中心账户管理公" / "结算中心账户管理个人"), dataBean is the account being edited, or
 * null when a new one is added.
 */
public class InitiateWithdrawal {
    private String type;
    /**
     * May be null, so receivers must check it before reading any account field.
     */
    private MyAccountBean.DataBean dataBean;

    public InitiateWithdrawal(String type, MyAccountBean.DataBean dataBean) {
        this.type = type;
        this.dataBean = dataBean;
    }

    public String getType() {
        return type;
    }

    public MyAccountBean.DataBean getDataBean() {
        return dataBean;
    }
}
