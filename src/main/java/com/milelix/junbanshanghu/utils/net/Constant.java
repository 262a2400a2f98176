/*
 * Central table of string constants the app uses to reach web pages, store apps and server
 * endpoints. A few entries are complete page or media URLs and one block of message-center paths
 * carries no base, but most endpoint strings are built by appending a fixed path to a base from
 * BaseUtil (AUTHCENTER, INTELLIGENCECENTER, HOST, ESTATECENTER, COMMUNITYCENTER, FILECENTER,
 * ADMINBIZ) or from CommonService.IM. The base picks the server and the path picks the operation.
 * Some paths end in "?id=", "?status=", "?employeeId=", "?someNumber=" or "/", and a caller
 * completes them by appending one value. Every field is final except FREESTYLE, a static boolean
 * that starts true, can be reassigned from anywhere and is shared by all readers as one mode flag.
 */
package com.milelix.junbanshanghu.utils.net;

import com.milelix.junbanshanghu.utils.CommonService;

/**
 * Holds only static members, so callers read them as Constant.NAME without an instance. BaseUtil
 * is used without an import, so it must resolve from this same package. Fields built from a
 * literal alone are compile-time constants that get copied into the code that uses them. Fields
 * built from BaseUtil or CommonService values are compile-time constants only if those bases are
 * too; otherwise they are computed once, when this class is initialised, and keep that value
 * afterwards.
 */
public class Constant {
    //软件下载链接
    public static final String DOWNLOAD="https://share.merchant-app.example/share/qy-download.html";
    //安装包下载地址
    public static final String APPLOADURL="https://files.merchant-app.example/app/app_android_apk/app.apk";
    //用户协议
    public static final String AGREEMENT="https://share.merchant-app.example/protocol/bussniess-user-agreement.html";
    /**
     * These page addresses are complete URLs, unlike the API paths further down, and are used as
     * they are with no base prepended. AUTH_AGREEMENT and AGREEMENT point to different paths, so
     * changing one page does not change the other.
     */
    public static final String AUTH_AGREEMENT="https://share.merchant-app.example/user-agreement.html";
    //隐私政策
    public static final String POLICY="https://share.merchant-app.example/protocol/bussniess-privacy-policy.html";
    //一键登录
    public static final String APP_LOGIN_ID="YOUR_APP_LOGIN_ID";
    /**
     * Read together with APP_LOGIN_ID. Both are plain literals, so they are copied into the code
     * that uses them, and any change to either value means rebuilding that code.
     */
    public static final String APP_LOGIN_KEY="YOUR_APP_LOGIN_KEY";
    //应用市场
    public static final String MARKETURL="market://details?id=";
    public static final String BAOMING="com.milelix.junbanshanghu";
    /**
     * The seven store package constants run from BAIDU to YINGYONGBAO. Only HUAWEI, OPPO, VIVO and
     * XIAOMI have a matching video constant below, so code that looks up a video per store has
     * none for the other three.
     */
    public static final String BAIDU="com.baidu.appsearch";
    public static final String HUAWEI="com.huawei.appmarket";
    public static final String OPPO="com.heytap.market";
    public static final String TAOBAO="com.taobao.appcenter";
    public static final String VIVO="com.bbk.appstore";
    public static final String XIAOMI="com.xiaomi.market";
    public static final String YINGYONGBAO="com.tencent.android.qqdownloader";
    //各应用市场视频
    public static final String HUAWEIVIDEO="https://media.merchant-app.example/video/huawei.mp4";
    /**
     * Each video constant is a complete media URL and needs no base. Its name pairs it with the
     * store package constant that has the same prefix.
     */
    public static final String OPPOVIDEO="https://media.merchant-app.example/video/oppo.mp4";
    public static final String VIVOVIDEO="https://media.merchant-app.example/video/vivo.mp4";
    public static final String XIAOMIVIDEO="https://media.merchant-app.example/video/xiaomi.mp4";
    //消息列表删除
    public static final String DELETEMESSAGE="message-center/message-info/delete";
    //消息列表查询详情
    public static final String QUERYMESSAGEDETAIL="message-center/message-info/detail";
    //消息列表查询
    public static final String QUERYMESSAGELISTBYTYPE="message-center/message-info/listBizMsgType";
    //查询通知分页
    public static final String QUERYMESSAGEINFOBYTYPE="message-center/message-info/page";
    //消息未读清除
    public static final String READMESSAGE="message-center/message-info/clearUnread";
    // 查询未读得消息
    public static final String QUERYNOTICEANDLETTER="message-center/message-info/getBizMsgType";
    // 查询未读信息跳转
    public static final String QUERYMESSAGEJUMPDETAIL="message-center/message-info/messageDetail";
    /**
     * From here on, each endpoint is a base plus a path joined by plain concatenation with no
     * separator added. Whether a slash appears between the two therefore depends on how the base
     * itself ends. The message-center paths above carry no base at all, so whoever sends them has
     * to supply one.
     */
    public static final String OAUTHTOKEN=BaseUtil.AUTHCENTER+"biz-common/com-app-account/phoneNumberAndValidCode";
    public static final String GETCODE=BaseUtil.AUTHCENTER+"biz-common/com-app-account/sendPhoneCodeLogin";
    public static final String GETRESETPASSWORDVALIDCODE1=BaseUtil.AUTHCENTER+"biz-common/com-app-account/getResetPasswordValidCode";
    public static final String FORGETPASSCHECKFORAPP=BaseUtil.AUTHCENTER+"biz-common/com-app-account/forgetPassCheckForApp";
    public static final String VALIDCODERESETPASSWORD=BaseUtil.AUTHCENTER+"biz-common/com-app-account/validCodeResetPassword";
    public static final String GETCHANGEPHONENUMBERVALIDCODE=BaseUtil.AUTHCENTER+"biz-common/com-app-account/getChangePhoneNumberValidCode";
    public static final String VALIDCHANGEPHONENUMBERVALIDCODE=BaseUtil.AUTHCENTER+"biz-common/com-app-account/validChangePhoneNumberValidCode";
    public static final String GETNEWPHONENUMBERVALIDCODE=BaseUtil.AUTHCENTER+"biz-common/com-app-account/getNewPhoneNumberValidCode";
    /**
     * ERRLOG is built on INTELLIGENCECENTER while the account endpoints around it use AUTHCENTER,
     * so error logs go to a different server whenever those two bases differ.
     */
    public static final String ERRLOG=BaseUtil.INTELLIGENCECENTER+"app-center/err-log/save";
    public static final String UPDATEPHONE=BaseUtil.AUTHCENTER+"biz-common/com-app-account/updatePhone";
    //    是否是新人入职
    public static final String ISFIRSTENTERCOMPANY=BaseUtil.AUTHCENTER+"biz-common/com-app-account/checkCompanyInfo";
    public static final String GETUSERINFOFORAPP=BaseUtil.AUTHCENTER+"biz-common/com-app-account/getUserInfoForApp";
    public static final String COMPANYFORAPP=BaseUtil.AUTHCENTER+"biz-company/companyForApp";
    /**
     * The trailing slash means the caller appends an identifier as the last path segment. For
     * example, QUERYCOMPANYINFO + "42" gives the AUTHCENTER base followed by
     * "biz-company/queryCompanyInfo/42".
     */
    public static final String QUERYCOMPANYINFO=BaseUtil.AUTHCENTER+"biz-company/queryCompanyInfo/";
    public static final String PHONENUMBERANDPASSWORD=BaseUtil.AUTHCENTER+"biz-common/com-app-account/phoneNumberAndPassword";
    public static final String SIMCARDCODE=BaseUtil.AUTHCENTER+"biz-common/com-app-account/simCardCode";
    /**
     * The employeeIntent group sits directly under AUTHCENTER without the "biz-common/" segment
     * used by the account and employee endpoints.
     */
    public static final String LISTBYACCOUNT=BaseUtil.AUTHCENTER+"employeeIntent/listByAccount";
    public static final String REFUSEINTENT=BaseUtil.AUTHCENTER+"employeeIntent/refuseIntent";
    public static final String GRANTINTENT=BaseUtil.AUTHCENTER+"employeeIntent/grantIntent";
    public static final String GETINTENTNUMBERS=BaseUtil.AUTHCENTER+"employeeIntent/getIntentNumbers";
    public static final String COUNTBYCOMPANY=BaseUtil.AUTHCENTER+"employeeIntent/countByCompany";
    public static final String APPLYBYCOMPANY=BaseUtil.AUTHCENTER+"employeeIntent/applyByCompany";
    /**
     * Despite its name, APPLYBYCOMPANY_CODE targets "employeeIntent/saveInviteInfo", a different
     * operation from APPLYBYCOMPANY's "applyByCompany".
     */
    public static final String APPLYBYCOMPANY_CODE=BaseUtil.AUTHCENTER+"employeeIntent/saveInviteInfo";
    public static final String DELETE=BaseUtil.AUTHCENTER+"employeeIntent/delete";
    public static final String AVATAR=BaseUtil.AUTHCENTER+"biz-common/com-employee/avatar";
    public static final String UPDATEUSERSEX=BaseUtil.AUTHCENTER+"biz-common/com-employee/gender";
    public static final String MESSAGESETTINGS=BaseUtil.AUTHCENTER+"biz-common/com-employee/messageSettings";
    public static final String PRIVACYSETTINGS=BaseUtil.AUTHCENTER+"biz-common/com-employee/privacySettings";
    public static final String EMPLOYEENAME=BaseUtil.AUTHCENTER+"biz-common/com-employee/employeeName";
    /**
     * Like QUERYCOMPANYINFO, INFO ends in "/" and is completed by appending an identifier, e.g.
     * INFO + "7" ends in "com-employee/info/7".
     */
    public static final String INFO=BaseUtil.AUTHCENTER+"biz-common/com-employee/info/";
    public static final String CREATEPARENT=BaseUtil.AUTHCENTER+"biz-company-audit/createParent";
    /**
     * CREATEPARENT_BEFORE targets "isInitPossible" under the same audit path as CREATEPARENT.
     */
    public static final String CREATEPARENT_BEFORE=BaseUtil.AUTHCENTER+"biz-company-audit/isInitPossible";
    public static final String MODEGETONE=BaseUtil.AUTHCENTER+"company-mode/getOne";
    public static final String MODESAVE=BaseUtil.AUTHCENTER+"company-mode/save";
    public static final String FILEUPLOAD=BaseUtil.FILECENTER+"file/upload";
    /**
     * FILEUPLOAD and NEWFILEUPLOAD share the FILECENTER base but hit different handlers,
     * "file/upload" and "filesApi/batchUpload". Switching between them changes the server route,
     * not just the name.
     */
    public static final String NEWFILEUPLOAD=BaseUtil.FILECENTER+"filesApi/batchUpload";
    public static final String GETDICTDATATREELISTBYDICTTYPE=BaseUtil.ADMINBIZ+"dict-data/getDictDataTreeListByDictType";
    public static final String GETOPENADDRESS=BaseUtil.ADMINBIZ+"scope/queryTreeOpenAreas";
    /**
     * Notice, activity and policy each have both a "delete" and a "remove" path. These are
     * distinct strings, so each one reaches its own server route.
     */
    public static final String NOTICECREATE=BaseUtil.COMMUNITYCENTER+"community/notice/create";
    public static final String NOTICEPAGE=BaseUtil.COMMUNITYCENTER+"community/notice/page";
    public static final String NOTICEPUBLISH=BaseUtil.COMMUNITYCENTER+"community/notice/publish";
    public static final String NOTICEDELETE=BaseUtil.COMMUNITYCENTER+"community/notice/delete";
    public static final String NOTICEDETAIL=BaseUtil.COMMUNITYCENTER+"community/notice/detail";
    public static final String NOTICEREMOVE=BaseUtil.COMMUNITYCENTER+"community/notice/remove";
    public static final String ACTIVITYPAGE=BaseUtil.COMMUNITYCENTER+"community/activity/page";
    public static final String ACTIVITYDELETE=BaseUtil.COMMUNITYCENTER+"community/activity/delete";
    public static final String ACTIVITYPUBLISH=BaseUtil.COMMUNITYCENTER+"community/activity/publish";
    public static final String ACTIVITYCREATE=BaseUtil.COMMUNITYCENTER+"community/activity/create";
    public static final String ACTIVITYREMOVE=BaseUtil.COMMUNITYCENTER+"community/activity/remove";
    public static final String ACTIVITYDETAIL=BaseUtil.COMMUNITYCENTER+"/community/activity/detail";
//    政策

    public static final String POLICYCREATE=BaseUtil.COMMUNITYCENTER+"community/policy/create";
    public static final String POLICYDELETE=BaseUtil.COMMUNITYCENTER+"community/policy/delete";
    public static final String POLICYPUBLISH=BaseUtil.COMMUNITYCENTER+"community/policy/publish";
    public static final String POLICYPAGE=BaseUtil.COMMUNITYCENTER+"community/policy/page";
    public static final String POLICYREMOVE=BaseUtil.COMMUNITYCENTER+"community/policy/remove";
    public static final String POLICYDETAIL=BaseUtil.COMMUNITYCENTER+"community/policy/detail";
    /**
     * Volunteer and report listings are split into a "pageForYes" and a "pageForNo" endpoint. The
     * choice between them is made by which constant the caller picks, not by a parameter added
     * here.
     */
    public static final String PAGEFORYES=BaseUtil.COMMUNITYCENTER+"community-volunteer/pageForYes";
    public static final String PAGEFORNO=BaseUtil.COMMUNITYCENTER+"community-volunteer/pageForNo";
    public static final String APPROVE=BaseUtil.COMMUNITYCENTER+"community-volunteer/approve";
    public static final String VOLUNTEERSHOW=BaseUtil.COMMUNITYCENTER+"community-volunteer/show";
    public static final String VOLUNTEERCANCELSHOW=BaseUtil.COMMUNITYCENTER+"community-volunteer/cancelShow";
    public static final String REPORTPAGEFORNO=BaseUtil.COMMUNITYCENTER+"community-report/pageForNo";
    public static final String REPORTPAGEFORYES=BaseUtil.COMMUNITYCENTER+"community-report/pageForYes";
    public static final String REPORTAPPROVE=BaseUtil.COMMUNITYCENTER+"community-report/approve";
    /**
     * ESTATECENTER is a separate base from AUTHCENTER and COMMUNITYCENTER, so property endpoints
     * can be moved to another server by changing that one base.
     */
    public static final String GETHOUSELISTBYCOMMUNITYID=BaseUtil.ESTATECENTER+"property-house/getHouseListByCommunityId";
    /**
     * The settlement endpoints are built on HOST with "settlement-center/" placed inside the path,
     * unlike the other bases, whose paths begin directly with the resource.
     */
    public static final String GETMONEY=BaseUtil.HOST+"settlement-center/settlement-withdrawal/getMoney";//可提现余额
    public static final String ACCOUNTNUMBERPAGE=BaseUtil.HOST+"settlement-center/settlement-account-number/page";//加载银行卡
    public static final String FINDNUMBERLIST=BaseUtil.HOST+"settlement-center/settlement-account-number/findNumberList";//查询账户列表
    /**
     * Save and update for account numbers use the "v2" path, while the other account-number
     * operations nearby do not.
     */
    public static final String ACCOUNTNUMBERSAVE=BaseUtil.HOST+"settlement-center/settlement-account-number/v2/save";
    public static final String ACCOUNTNUMBERUPDATE=BaseUtil.HOST+"settlement-center/settlement-account-number/v2/update";
    public static final String ACCOUNTNUMBERGETPHONE=BaseUtil.HOST+"settlement-center/settlement-account-number/getPhone";
    /**
     * These four phone endpoints sit under "settlement-phone" rather than
     * "settlement-account-number". Nothing in this file enforces the order in which they are
     * called.
     */
    public static final String ACCOUNTNUMBERGETGETNUMOLD=BaseUtil.HOST+"settlement-center/settlement-phone/getNumOld";
    public static final String ACCOUNTNUMBERGETJUDGEOLDCODE=BaseUtil.HOST+"settlement-center/settlement-phone/judgeOldCode";
    public static final String ACCOUNTNUMBERGETGETNUMNEW=BaseUtil.HOST+"settlement-center/settlement-phone/getNumNew";
    public static final String ACCOUNTNUMBERGETSETPHONE=BaseUtil.HOST+"settlement-center/settlement-phone/setPhone";
    public static final String ACCOUNTNUMBERGETSENDNUM=BaseUtil.HOST+"settlement-center/settlement-account-number/sendNum";
    public static final String ACCOUNTNUMBERGETSENDNUMFORUPDATE=BaseUtil.HOST+"settlement-center/settlement-account-number/sendNumForUpdate";
    public static final String ACCOUNTNUMBERGETDELETE=BaseUtil.HOST+"settlement-center/settlement-account-number/delete";
    public static final String ACCOUNTNUMREVOKE=BaseUtil.HOST+"settlement-center/settlement-phone-approve/revoke";
    public static final String WITHDRAWALSENDNUM=BaseUtil.HOST+"settlement-center/settlement-withdrawal/sendNum";//发送提现指令
    public static final String WITHDRAWALSAVE=BaseUtil.HOST+"settlement-center/settlement-withdrawal/save";
    public static final String WITHDRAWALPAGE=BaseUtil.HOST+"settlement-center/settlement-detail/page";//加载提现列表
    public static final String WITHDRAWREFUND=BaseUtil.HOST+"settlement-center/settlement-refund/page";//加载退款列表
    public static final String SETTLEMENTDETAILCOUNT=BaseUtil.HOST+"settlement-center/settlement-detail/settlementDetailCount";//加载顶部统计分析
    /**
     * Ends with "?status=", so the caller appends the status value. For example, SETTLEMFINDLIST +
     * "1" ends in "settlement-detail/findList?status=1".
     */
    public static final String SETTLEMFINDLIST=BaseUtil.HOST+"settlement-center/settlement-detail/findList?status=";
    public static final String SETTLEMENTDETAILREFUNDCOUNT=BaseUtil.HOST+"settlement-center/settlement-refund/settlementDetailRefundCount";//加载顶部统计分析
    public static final String WITHDRAWALPAGEFORPC=BaseUtil.HOST+"settlement-center/settlement-withdrawal/pageForPc";//加载提现进度列表
    public static final String GETUNITNAMELIST=BaseUtil.ESTATECENTER+"property-room/getUnitNameList";//获取单元组凭证单位信息并去重
    public static final String GETROOMNAMELIST=BaseUtil.ESTATECENTER+"property-room/getRoomNameList";
    public static final String QUERYOWNERINFOLIST=BaseUtil.ESTATECENTER+"property-owner/queryOwnerInfoList";//查询业主列表
    /**
     * PROPERTYSAVE and PROPERTYCHARGESAVE below build exactly the same string, and so do
     * PROPERTYFINDLIST and PROPERTYCHARGEFINDLIST. Editing one of a pair leaves the other pointing
     * at the old path.
     */
    public static final String PROPERTYSAVE=BaseUtil.ESTATECENTER+"property-charge-free-push/save";
    public static final String PROPERTYFINDLIST=BaseUtil.ESTATECENTER+"property-charge-free-push/findList";//查询通知列表
    public static final String SAVEPAYSETTING=BaseUtil.ESTATECENTER+"property-bill-pay-setting/savePaySetting";
    public static final String PROPERTYCHARGESAVE=BaseUtil.ESTATECENTER+"property-charge-free-push/save";
    public static final String PROPERTYCHARGEUPDATE=BaseUtil.ESTATECENTER+"property-charge-free-push/update";
    public static final String PROPERTYCHARGEFINDLIST=BaseUtil.ESTATECENTER+"property-charge-free-push/findList";//查询通知列表
    public static final String GETPAYSETTING=BaseUtil.ESTATECENTER+"property-bill-pay-setting/getPaySetting";
    /**
     * Despite its name, GETPAYSETTINGSAVE targets "property-bill-receipt/save", not the
     * pay-setting path used by GETPAYSETTING.
     */
    public static final String GETPAYSETTINGSAVE=BaseUtil.ESTATECENTER+"property-bill-receipt/save";
    public static final String CHECKASSETBILLRECEIPT=BaseUtil.ESTATECENTER+"property-bill-receipt/checkAssetBillReceipt";
    public static final String SAVEASSETBILLRECEIPT=BaseUtil.ESTATECENTER+"property-bill-receipt/saveAssetBillReceipt";//批量保存凭证单位
    public static final String GETASSETRECEIPTLIST=BaseUtil.ESTATECENTER+"property-bill-receipt/getAssetReceiptList";//查询凭证单位信息
    public static final String PAIDDETAIL=BaseUtil.ESTATECENTER+"property-paid-repair-config/detail";
    public static final String PAIDSAVE=BaseUtil.ESTATECENTER+"property-paid-repair-config/save";
    public static final String PAGEREVIEW=BaseUtil.ESTATECENTER+"propertyPaidRepairSell/pageReview";
    public static final String REPAIRREFUNDPAGE=BaseUtil.ESTATECENTER+"propertyPaidRepairRefund/page";
    public static final String REPAIRREFCOUNT=BaseUtil.ESTATECENTER+"propertyPaidRepairRefund/count";
    public static final String REPAIRREFUNDDETAIL=BaseUtil.ESTATECENTER+"propertyPaidRepairRefund/detail";//查询退款详情信息
    public static final String REFUNDAPPROVE=BaseUtil.ESTATECENTER+"propertyPaidRepairSell/refundApprove";
    public static final String REFUNDDENY=BaseUtil.ESTATECENTER+"propertyPaidRepairSell/refundDeny";
    public static final String GETRECEIPTTYPE=BaseUtil.ESTATECENTER+"property-bill-receipt/getReceiptType";
    /**
     * This one also goes to "property-bill-receipt", not to pay-setting.
     */
    public static final String GETPAYSETTINGGETRECEIPTLIST=BaseUtil.ESTATECENTER+"property-bill-receipt/getReceiptList";
    public static final String BILLALLTYPELIST=BaseUtil.ESTATECENTER+"property-bill-type/billAllTypeList";//查询账单类型
    public static final String BILLTYPELIST=BaseUtil.ESTATECENTER+"property-bill-type/billTypeList";//查询账单类型
    public static final String BILLTYPELISTDELETE=BaseUtil.ESTATECENTER+"property-bill-type/delete";//删除账单类型
    public static final String BILLTYPELISTSAVE=BaseUtil.ESTATECENTER+"property-bill-type/save";
    public static final String BILLTYPELISTUPDATE=BaseUtil.ESTATECENTER+"property-bill-type/update";
    /**
     * The BILLTYPELIST*CHARGE constants and BILLTYPELISTFINDLIST target
     * "property-charge-living-type", not the "property-bill-type" path used by the other
     * BILLTYPELIST constants.
     */
    public static final String BILLTYPELISTFINDLIST=BaseUtil.ESTATECENTER+"property-charge-living-type/findList";//查询物业费设置
    public static final String BILLTYPELISTSAVECHARGE=BaseUtil.ESTATECENTER+"property-charge-living-type/save";
    public static final String BILLTYPELISTUPDATECHARGE=BaseUtil.ESTATECENTER+"property-charge-living-type/update";
    public static final String BILLTYPELISTDELETECHARGE=BaseUtil.ESTATECENTER+"property-charge-living-type/delete";
//    账单管理房间列表
    public static final String QUERYCHARGEBILLROOMPAGE=BaseUtil.ESTATECENTER+"property-room/v2/queryChargeBillRoomPage";
    public static final String QUERYCHARGEBILLPARKINGPAGE=BaseUtil.ESTATECENTER+"parking-place/v2/queryChargeBillParkingPage";
    public static final String QUERYCHARGEBILLROOMPAGEBILL=BaseUtil.ESTATECENTER+"property-charge-bill/queryChargeBillRoomPage";
    public static final String QUERYCHARGEBILLsave=BaseUtil.ESTATECENTER+"property-charge-bill/save";
    public static final String QUERYCHARGEBILLMANUAL=BaseUtil.ESTATECENTER+"property-charge-bill-manual/save";
    /**
     * Despite its name, QUERYCHARGEBILLMANUALDELETEBATCH deletes through
     * "property-charge-bill/deleteBatch", not through the manual path used by
     * QUERYCHARGEBILLMANUAL.
     */
    public static final String QUERYCHARGEBILLMANUALDELETEBATCH=BaseUtil.ESTATECENTER+"property-charge-bill/deleteBatch";
    public static final String QUERYCHARGEPAGE=BaseUtil.ESTATECENTER+"property-charge-bill-manual-log/page";//查询生成物业账单
    public static final String QUERYCHARGEPAGELIVING=BaseUtil.ESTATECENTER+"property-charge-living-bill-manual-log/page";//查询生成公共区域水电账单
    public static final String QUERYCHARGEBILLBILLMANUALUTIL=BaseUtil.ESTATECENTER+"property-charge-bill-manual/billManualUtil";

    //提现记录
    public static final String PAGEFORPC=BaseUtil.INTELLIGENCECENTER+"settlement-center/settlement-withdrawal/pageForPc";
    /**
     * GETMONEYPAGEFORPC has the same path as GETMONEY but uses the INTELLIGENCECENTER base instead
     * of HOST. The two resolve to the same URL only if those bases are equal.
     */
    public static final String GETMONEYPAGEFORPC=BaseUtil.INTELLIGENCECENTER+"settlement-center/settlement-withdrawal/getMoney";
    public static final String FINDMARGINACCOUNT=BaseUtil.INTELLIGENCECENTER+"settlement-center/margin-account-setting/findMarginAccount";
    //获取权限
    public static final String GETAUTHRESLISTFORAPP=BaseUtil.AUTHCENTER+"biz-common/com-resource/getAuthResListForApp";
    /**
     * LATEST uses HOST with an "appbrace-center" path.
     */
    public static final String LATEST=BaseUtil.HOST+"appbrace-center/appVersion/shopAppVersion";

    /**
     * The IM lookups take their base from CommonService.IM, which is why this file imports
     * CommonService. This one ends in "?someNumber=", so the number is appended directly, e.g. +
     * "13800000000".
     */
    public static final String GETUSERINFOBYPHONENUMBER=CommonService.IM+"imUser/oneBySomeNumber?someNumber=";
    //联系人查询第二步
    public static final String CONTACTBYIMUSERID=CommonService.IM+"imContact/contactByImUserId";
    //注销用户
    public static final String CANCELLATIONUSER=BaseUtil.AUTHCENTER+"biz-common/com-web-account/ban";
    //是否属于自由模式
    public static boolean FREESTYLE=true;

//    桌台列表
    public static final String DESKGETLIST=BaseUtil.INTELLIGENCECENTER+"commerce-center/desk-type/getList";
//    桌台分组保存
    public static final String DESKGESAVE=BaseUtil.INTELLIGENCECENTER+"commerce-center/desk-type/save";
//    桌台分组删除
    public static final String DESKGEDELETE=BaseUtil.INTELLIGENCECENTER+"commerce-center/desk-type/delete?id=";
//    桌座删除先查询
    public static final String DESBEFOREDELETE=BaseUtil.INTELLIGENCECENTER+"commerce-center/desk-type/beforeDelete";
//桌台分组修改
    public static final String DESKGEDUPDATE=BaseUtil.INTELLIGENCECENTER+"commerce-center/desk-type/update";
    /**
     * DESKBEFOREDELETE is DESBEFOREDELETE with "?id=" added, so the id goes in the query string
     * here. With DESBEFOREDELETE the caller has to send it some other way.
     */
    public static final String DESKBEFOREDELETE=BaseUtil.INTELLIGENCECENTER+"commerce-center/desk-type/beforeDelete?id=";
//app桌台列表查询
    public static final String DESKBLISTFORAPP=BaseUtil.INTELLIGENCECENTER+"commerce-center/desk/listForApp";
    /**
     * The "commerce-center/desk" endpoints act on individual tables, while the "desk-type"
     * endpoints above act on table groups.
     */
    public static final String DESKBLISTSAVE=BaseUtil.INTELLIGENCECENTER+"commerce-center/desk/save";
    public static final String DESKBLIUPDATE=BaseUtil.INTELLIGENCECENTER+"commerce-center/desk/update";
    public static final String DESKBDELETEBATCH=BaseUtil.INTELLIGENCECENTER+"commerce-center/desk/deleteBatch";
    /**
     * Opening and closing a table use two separate paths, "desk/open" and "desk/unOpen".
     */
    public static final String DESKCOPEN=BaseUtil.INTELLIGENCECENTER+"commerce-center/desk/open";
    public static final String DESKBLIUNOPEN=BaseUtil.INTELLIGENCECENTER+"commerce-center/desk/unOpen";
    public static final String DESKBLGETLISTNUM=BaseUtil.INTELLIGENCECENTER+"commerce-center/desk/getListNum";
    public static final String DESKBLGGETLISTM=BaseUtil.INTELLIGENCECENTER+"commerce-center/desk/getList";


    //    桌子开台更新
    public static final String DESKBLGDESKOPEN=BaseUtil.INTELLIGENCECENTER+"commerce-center/commerce-order-no-desk/deskOpen";
    //    自由模式开台
    public static final String DESKBOPENDESK=BaseUtil.INTELLIGENCECENTER+"commerce-center/commerce-order-no-desk/openDesk";
//    商品列表获取
    public static final String DESKBLGGLISTCATE=BaseUtil.INTELLIGENCECENTER+"commerce-center/commerce-sku-cate/listCate";

    /**
     * Product search uses "commerce-sku-info", while the category listing before it uses
     * "commerce-sku-cate".
     */
    public static final String DESKBLGSEARCHM=BaseUtil.INTELLIGENCECENTER+"commerce-center/commerce-sku-info/search";

    /**
     * The offline shopping cart has its own path prefix, separate from "commerce-order-no-desk",
     * which handles orders.
     */
    public static final String DESKBLUPDATECARTTM=BaseUtil.INTELLIGENCECENTER+"commerce-center/commerce-offline-shopping-cart/updateCart";
//    获取购物车的全部数据
    public static final String DESGETALLLISTM=BaseUtil.INTELLIGENCECENTER+"commerce-center/commerce-offline-shopping-cart/getAllList";
//获取订单信息
    public static final String DESGETALORDERDETAIL=BaseUtil.INTELLIGENCECENTER+"commerce-center/commerce-order-no-desk/orderDetail";
//    更改等待状态
    public static final String DESGUPDATEWAIT=BaseUtil.INTELLIGENCECENTER+"commerce-center/commerce-offline-shopping-cart/updateWait";
    /**
     * DESGUCLEANCART clears through the cart path, while DESGCLEANDESK below clears through
     * "commerce-order-no-desk". They are separate routes.
     */
    public static final String DESGUCLEANCART=BaseUtil.INTELLIGENCECENTER+"commerce-center/commerce-offline-shopping-cart/cleanCart";

    /**
     * DESGALLUPDATEWAIT is the whole-cart form of DESGUPDATEWAIT, and both use the cart path.
     */
    public static final String DESGALLUPDATEWAIT=BaseUtil.INTELLIGENCECENTER+"commerce-center/commerce-offline-shopping-cart/allUpdateWait";
    /**
     * DESGASETREMARK sets a remark through the order path, while DESGAREMARKK below adds a remark
     * through the cart path.
     */
    public static final String DESGASETREMARK=BaseUtil.INTELLIGENCECENTER+"commerce-center/commerce-order-no-desk/setRemark";
    //    商品备注窗添加
    public static final String DESGAREMARKK=BaseUtil.INTELLIGENCECENTER+"commerce-center/commerce-offline-shopping-cart/remark";
//    保存订单
    public static final String DESGSAVEORDER=BaseUtil.INTELLIGENCECENTER+"commerce-center/commerce-order-no-desk/saveOrder";
//    下单入账
     public static final String DESGBEGINORDEAL=BaseUtil.INTELLIGENCECENTER+"commerce-center/commerce-order-no-desk/beginOrderForNormal";
//     查询商品详情
    public static final String DESGORDERDETAILGOODSFORAPP=BaseUtil.INTELLIGENCECENTER+"commerce-center/commerce-order-no-desk/orderDetailGoodsForApp";
    //    桌台转换自由模式订单号
    public static final String DESGOCHANGEDESK=BaseUtil.INTELLIGENCECENTER+"commerce-center/desk/changeDesk";
    //    自由模式转换桌台订单号
    public static final String DESGCHANGEDESK=BaseUtil.INTELLIGENCECENTER+"commerce-center/commerce-order-no-desk/changeDesk";
    //  桌台合并到一个桌号上
    public static final String DESGOMERGEDESK=BaseUtil.INTELLIGENCECENTER+"commerce-center/desk/mergeDesk";
    //    自由模式合并到桌台订单
    public static final String DESGCMERGEDESK=BaseUtil.INTELLIGENCECENTER+"commerce-center/commerce-order-no-desk/mergeDesk";
//    点菜全部加入等待
    public static final String DESGALLWAKEUP=BaseUtil.INTELLIGENCECENTER+"commerce-center/commerce-order-no-desk/allWakeUp";
//    购物车点菜全部加入已上菜
    public static final String DESGALLRETURNSKU=BaseUtil.INTELLIGENCECENTER+"commerce-center/commerce-order-no-desk/allReturnSku";
//    清洗购物车接口
    public static final String DESGCLEANDESK=BaseUtil.INTELLIGENCECENTER+"commerce-center/commerce-order-no-desk/cleanDesk";
//    折扣率接口
    public static final String DESGCORDISCOUNTFORSKU=BaseUtil.INTELLIGENCECENTER+"commerce-center/commerce-order-no-desk/discountForSku";
//    赠菜哪里
    public static final String DESGCOGIVEFORSKU=BaseUtil.INTELLIGENCECENTER+"commerce-center/commerce-order-no-desk/giveForSku";
//    加入等待接口
    public static final String DESGCWAKEUP=BaseUtil.INTELLIGENCECENTER+"commerce-center/commerce-order-no-desk/wakeUp";
//    购物点菜哪里加入已上菜
    public static final String RETURNFORSKU=BaseUtil.INTELLIGENCECENTER+"commerce-center/commerce-order-no-desk/returnForSku";
    /**
     * REGIVESKUDESK targets "desk/giveSkuDesk" under the table path, while DESGCOGIVEFORSKU
     * targets the "commerce-order-no-desk" path.
     */
    public static final String REGIVESKUDESK=BaseUtil.INTELLIGENCECENTER+"commerce-center/desk/giveSkuDesk";
//自由模式换菜
    public static final String DESGCCHANGEFORSKU=BaseUtil.INTELLIGENCECENTER+"commerce-center/commerce-order-no-desk/changeForSku";
//  免单重置优惠
    public static final String RESETOFFER=BaseUtil.INTELLIGENCECENTER+"commerce-center/commerce-order-no-desk/resetOffer";
//    整单打折
    public static final String RESORDERDISCOUNT=BaseUtil.INTELLIGENCECENTER+"commerce-center/commerce-order-no-desk/orderDiscount";
//    整单换菜
    public static final String RESORDERCHANGE=BaseUtil.INTELLIGENCECENTER+"commerce-center/commerce-order-no-desk/orderChange";
//    整单免单
    public static final String RESOORDERFREE=BaseUtil.INTELLIGENCECENTER+"commerce-center/commerce-order-no-desk/orderFree";
//    自由模式修改订金
    public static final String RESUPDATEDEPOSIT=BaseUtil.INTELLIGENCECENTER+"commerce-center/commerce-order-no-desk/updateDeposit";
//    整单下线接口
    public static final String RESUPOFFTHELINE=BaseUtil.INTELLIGENCECENTER+"commerce-center/commerce-order-no-desk/offTheLine";
//    修改支付方式
    public static final String RESUPDATEPAYTYPEAPP=BaseUtil.INTELLIGENCECENTER+"commerce-center/commerce-order-no-desk/updatePayTypeApp";
//    结账接口
    public static final String REJUNBANCLOSE=BaseUtil.INTELLIGENCECENTER+"commerce-center/commerce-order-no-desk/junbanClose";
//    接单入账
    public static final String REJUBEGINORDER=BaseUtil.INTELLIGENCECENTER+"commerce-center/commerce-order-no-desk/beginOrder";
//   折扣弹窗
    public static final String CONFIRMORDER=BaseUtil.INTELLIGENCECENTER+"commerce-center/desk/confirmOrder";

    /**
     * PLACEORDER sits under "commerce-center/desk" next to CONFIRMORDER, unlike DESGSAVEORDER and
     * DESGBEGINORDEAL, which use "commerce-order-no-desk".
     */
    public static final String PLACEORDER=BaseUtil.INTELLIGENCECENTER+"commerce-center/desk/placeOrder";
//    取消菜
    public static final String CANCELSKUAPP=BaseUtil.INTELLIGENCECENTER+"commerce-center/desk/cancelSkuAPP";


    //   接单配送员
    //    获取审核状态
    public static final String GETAUDITSTATUSBYEMPLOYEEID = BaseUtil.INTELLIGENCECENTER+"delivery-center/delivery-rider/getAuditStatusByEmployeeId?employeeId=";
    //    获取配置信息
    public static final String DETAILBYEMPLOYEEID = BaseUtil.INTELLIGENCECENTER+"delivery-center/delivery-rider/detailByEmployeeId?employeeId=";
    //    提交配知信息
    public static final String DETAILBSAVEID = BaseUtil.INTELLIGENCECENTER+"delivery-center/delivery-rider/save";
    //    提交配知新信息
    public static final String DETAIUPDATE = BaseUtil.INTELLIGENCECENTER+"delivery-center/delivery-rider/update";

}
