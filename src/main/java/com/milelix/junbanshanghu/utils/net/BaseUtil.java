/*
 * Holds the base addresses that requests are built on. Each one can be replaced with a JVM system
 * property named junban.*, and otherwise keeps its built-in default. The center addresses below
 * are computed once from HOST when the class initializes, so setting junban.host later, or
 * reassigning HOST, leaves them unchanged.
 */
package com.milelix.junbanshanghu.utils.net;

public class BaseUtil {
    public static String HOST = System.getProperty("junban.host", "https://business-app.example/");
    public static String SOCKET_URL = System.getProperty("junban.socket_url", "wss://phone.example?userId=");
    public static String IM_SERVER_HOST = System.getProperty("junban.im_server_host", "im.example");
    /**
     * Each center address is HOST with a path appended, so HOST must end with a slash (as its
     * default does) for the joined address to be valid.
     */
    public static String AUTHCENTER = HOST + "business-center/";//认证中心
    public static String COMMUNITYCENTER = HOST + "community-center/";//社区中心
    public static String ESTATECENTER = HOST + "estate-center/";//房屋中心
    public static String FILECENTER = HOST + "file-center/";//文件中心
    public static String ADMINBIZ = HOST + "admin-center/";//admin中心
    public static String INTELLIGENCECENTER = HOST;//智能控制中心
    public static String Group_URL = System.getProperty("junban.group_url", "https://service-api.example/");
    public static String FILE_UPLOAD = System.getProperty("junban.file_upload", "https://service-api.example/");
    public static String DEFAULT_IMAGE_URL = System.getProperty("junban.default_image_url", "https://images.example/");//默认图片
    public static String SHARE_INVITE_URL = System.getProperty("junban.share_invite_url", "https://share.example/company.html");//邀请成员
    public static String PIE_CHART = System.getProperty("junban.pie_chart", "https://share.example/echars/index.html");
    public static String ErandFeeURL = System.getProperty("junban.erand_fee_url", "https://share.example/feeRules.html");
    /**
     * Unlike the other fields, this one is final and has no system-property override.
     */
    public static final String VERSIONCODE = "V1.4.2";
}
