/*
 * Contract with one method that starts one-key login; OneKeyLoginCallBack implements it.
 */
package com.milelix.junbanshanghu.module.login.api;

public interface IOneKeyLogin {

    void initLoginStart();

}
