/*
 * Compile-time environment switch: ENVIROMENT picks one of the environment codes, and the flags
 * below derive from it.
 */
package com.milelix.junbanshanghu.base;

public class PublishConstant {
    //app版本号
    public final static String VERSIONCODE1 = "V1.4.2";
    //命名用来区分开发 测试和生产的
    public final static int RELEASE = 0;
    public final static int DEVELOP = 2;
    public final static int PRE = 4;
    public final static int ENVIROMENT = RELEASE;
    /**
     * This flag and IS_DEVELOP are true only when ENVIROMENT equals DEVELOP; with RELEASE
     * selected, both are false.
     */
    public final static boolean IS_FILTER_SSL = (ENVIROMENT == 0 || ENVIROMENT == 4) ? false : true;

    public final static boolean IS_DEVELOP = (ENVIROMENT != 2) ? false : true;

    public final static String TEST_COMPANY_ID = "123";
    public final static String RELEASE_COMPANY_ID = "123";
    public final static String DEV_COMPANY_ID = "123";
}
