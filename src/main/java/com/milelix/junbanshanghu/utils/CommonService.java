/*
 * Collects server endpoint addresses as public static final strings, each made by appending a path
 * to BaseUtil.INTELLIGENCECENTER or BaseUtil.FILECENTER, some through a prefix declared in this
 * class (adminbiz, TRANSLATE, IM, APP, BUSINESS). The class has no methods and no mutable state,
 * so reading a field is its only use. Strings ending in '=', '?' or '&' are open query strings:
 * text appended to them becomes a query value or more key=value pairs, and nothing here encodes
 * that text. Prefix fields must stay above the fields built from them, because Java rejects a
 * static initializer that reads a later-declared field by its simple name.
 */
package com.milelix.junbanshanghu.utils;

import com.milelix.junbanshanghu.utils.net.BaseUtil;

/**
 * 总接口所用service
 */

public class CommonService {


    /**
     * 管理后台
     **/
    public static final String adminbiz = BaseUtil.INTELLIGENCECENTER + "admin-center/";

    /**
     * 直播新
     */
    public static final String MAIN = BaseUtil.INTELLIGENCECENTER + "app-live-broad/";
    /**
     * 翻译新
     */
    public static final String TRANSLATE = BaseUtil.INTELLIGENCECENTER + "translate-center/";
    /**
     * im中心
     */
    public static final String IM = BaseUtil.INTELLIGENCECENTER + "im-center/";
    /**
     * app center
     */
    public static final String APP = BaseUtil.INTELLIGENCECENTER + "app-center/";
    //封面识别
    public static final String imageRec = BaseUtil.INTELLIGENCECENTER + "imageRec";
    //图片翻译
    public static final String pictureTranslation = TRANSLATE + "tran/pictureTranslation";
    //文档翻译
    public static final String translationFile = TRANSLATE + "tran/translationFile";
    //查询文件翻译
    public static final String getTranslationFile = TRANSLATE + "tran/getTranslationFile";
    //图片，文档查询翻译语言
    public static final String checkTranLan = TRANSLATE + "tran/checkTranLan";
    //获取翻译语言列表
    public static final String getTranLanList = TRANSLATE + "tran/getLanguageList";
    //文本翻译
    public static final String translationWord = TRANSLATE + "tran/translationWord";
    //图片翻译收藏
    public static final String savePicLan = TRANSLATE + "translate-collection/savePicLan";
    //翻译查询
    public static final String getBatchTranslationState = TRANSLATE + "tran/getBatchTranslationState?keyList=";
    //文字翻译收藏
    public static final String saveTextLan = TRANSLATE + "translate-collection/saveTextLan";
    //文件翻译收藏
    public static final String saveFileLan = TRANSLATE + "translate-collection/saveFileLan";
    //删除翻译收藏
    public static final String deleteBatchCollection = TRANSLATE + "translate-collection/deleteBatchCollection";
    //查询翻译收藏
    public static final String queryCollection = TRANSLATE + "translate-collection/queryCollection";
    //小视频查询
    public static final String videoList = BaseUtil.INTELLIGENCECENTER + "appbrace-center/small-video/list";
    //图片获取到的路径跟文件获取到的路径不一样，根据该接口去获取文件路径的img
    public static final String upload = BaseUtil.FILECENTER + "file/upload";
    //视频文件压缩
    public static final String compressVideoList = BaseUtil.FILECENTER + "mediaFile/getVideoImageFileInfoList";
    //图片文件压缩
    public static final String compressImageList = BaseUtil.FILECENTER + "mediaFile/compressImageList";
    //图片音频文件压缩
    public static final String compressImage = BaseUtil.FILECENTER + "mediaFile/compressImage";
    //获取imtoken
    public static final String IMTOKEN = IM + "imUser/getImToken";
    //获取好友列表
    public static final String GetListWithContact = APP + "user/getListWithContact";
    //根据好友搜索群
    public static final String listInId = IM + "imUser/listInId?imUserIds=";
    //新的收藏接口（try）
    public static final String collect = IM + "collection-im/collect";
    /**
     * Shares the "collection-im/" segment under the IM prefix with collect and collectVOICE; only
     * the last segment, "insert", sets it apart. All three are separate strings, so retargeting
     * one leaves the other two unchanged.
     */
    public static final String collectTranslate = IM + "collection-im/insert";
    /**
     * Ends in "collectV2" with no '?', so any query a caller adds must begin with '?' and not '&'.
     */
    public static final String collectVOICE = IM + "collection-im/collectV2";
    //根据筛选条件获取好友
    public static final String queryRelationByTargetUserId = IM + "contact/queryRelationByTargetUserId";
    //新的获取俊版联系人接口
    public static final String queryUserGroupList = IM + "im/group/queryUserGroupList";
    //获取群需要
    public static final String IMSetting = adminbiz + "config/getSystemSetting";
    //申请加群
    public static final String applyJoin = IM + "im/group/applyJoin";
    //同意或拒绝
    public static final String dealApplyJoin = IM + "im/group/dealApplyJoin";
    //同意或拒绝状态
    public static final String queryDealApplyJoinStatus = IM + "im/group/queryDealApplyJoinStatus?groupApplyId=";
    //新的收藏列表
    public static final String queryMyCollectionList = APP + "collection/queryMyCollectionList";
    //新的删除收藏列表
    public static final String deleteByIdList = APP + "collection/deleteByIdList";
    //检测禁言词汇
    public static final String check = IM + "im/sensitive-word/check?word=";
    /**
     * Open query string: appending a group id gives IM + "im/group/query?groupId=" + id. For
     * example, appending "42" gives INTELLIGENCECENTER + "im-center/im/group/query?groupId=42".
     */
    public static final String groupQuery = IM + "im/group/query?groupId=";
    /**
     * Sits under the "user/" segment of im-center, not the "imUser/" segment that IMTOKEN,
     * listInId and oneByImUserId use. These are two separate resource paths on the server, not two
     * spellings of one path.
     */
    public static final String getUserInfo = IM + "user/getUserInfo";
    /**
     * A bare path with no query part. Because IM already ends in "/", the result is
     * INTELLIGENCECENTER + "im-center/systemSetting/getServerTime".
     */
    public static final String getServerTime = IM + "systemSetting/getServerTime";

    /**
     * The query is complete, with dictType fixed to im_complaint. Text appended directly would
     * become part of that value, so any extra parameter must start with '&'. It goes through the
     * adminbiz prefix, like IMSetting, and not through IM.
     */
    public static final String getComplain = adminbiz + "dict-data/getDictDataTreeListByDictType?dictType=im_complaint";
    /**
     * Used beside getComplain: that one reads a dictionary from admin-center, while this one
     * points at im-center, so the two can be moved to different services on their own.
     */
    public static final String imComplaint = IM + "im/complaint/imComplaint";
    //新的群公告接口
    public static final String saveAnnounce = IM + "im/group-notice/save";
    /**
     * Paired with saveAnnounce under "im/group-notice/". This one is open-ended on groupId=, so
     * the group id is concatenated straight after the '='.
     */
    public static final String queryByGroupId = IM + "im/group-notice/queryByGroupId?groupId=";
    //全局搜索
    public static final String queryMyJunBanList = IM + "contact/queryMyJunBanList?searchContent=";

    /****
     * 商务中台
     * ***/
    public static final String BUSINESS = BaseUtil.INTELLIGENCECENTER + "business-center/";
    //公司员工通讯录
    public static final String listEmpImUser = BUSINESS + "biz-common/com-employee/listEmpImUser?deptId=";
    /**
     * Reads BUSINESS by simple name, which is legal only because BUSINESS is declared above it;
     * moving BUSINESS lower makes the class fail to compile. The nameOrPhone value is appended
     * raw, so a name with non-ASCII letters, spaces or '&' has to be percent-encoded by the caller
     * first.
     */
    public static final String searchEmpImUser = BUSINESS + "biz-common/com-employee/searchEmpImUser?nameOrPhone=";
    /**
     * Unlike the com-employee fields next to it, this path hangs directly off BUSINESS as
     * "dept/tree", without the "biz-common/" segment.
     */
    public static final String deptTree = BUSINESS + "dept/tree?companyId=";

    /*****
     * 物业
     * ***/
    public static final String listOwnerImUser = BaseUtil.INTELLIGENCECENTER + "estate-center/property-owner/listOwnerImUser";
    /**
     * The estate-center segment is written out in full here and in every other property field,
     * because no prefix constant exists for it. Renaming that service segment means editing each
     * of those strings one by one.
     */
    public static final String searchOwnerImUser = BaseUtil.INTELLIGENCECENTER + "estate-center/property-owner/searchOwnerImUser?nameOrPhone=";

    /****************applet**********************/
    //获取用户好友列表
    public static final String imContact_list = BaseUtil.INTELLIGENCECENTER + "imContact/list";
    //物业user聊天记录查询楼栋
    public static final String getHouseList = BaseUtil.INTELLIGENCECENTER + "estate-center/property-house/getHouseList?estateId=";
    //根据imid查找物业对应关系(old)
    public static final String ONEBYCURRENTUSER = BaseUtil.INTELLIGENCECENTER + "estate-center/property-house-keeper/oneByCurrentUser";
    //获取房间的单元号
    public static final String getUnitNameList = BaseUtil.INTELLIGENCECENTER + "estate-center/property-room/getUnitNameList?id=";
    //通过房间单元信息获取已认证人员信息
    public static final String queryOwnerByRoomId = BaseUtil.INTELLIGENCECENTER + "estate-center/property-owner/queryOwnerByRoomId";
    //通过和祖手机号查询im用户
    public static final String oneBySomeNumber = IM + "imUser/oneBySomeNumber?someNumber=";
    //保存im与usercenter 好友关系
    public static final String addFriendByImUser = IM + "imContact/addFriendByImUser";
    //查询好友c
    public static final String userAllList = IM + "imContact/list?foeFlag";
    //查询好友
    public static final String userAllList1 = IM + "imContact/list";
    //爱聊标签增加
    public static final String addContactTag = IM + "imContactTag/insert";
    //爱聊标签查询
    public static final String ContactTagList = IM + "imContactTag/list";
    //根据标签打好友分类
    public static final String listByContactTag = IM + "imContact/listByContactTag?tagId=";
    //添加用户到标签
    public static final String AddUserContactTag = IM + "imContactTag/batchTagging";
    //批量取消标签
    public static final String batchUntagging = IM + "imContactTag/batchUntagging";
    //修改标签
    public static final String updateContactTag = IM + "imContactTag/update";
    //删除标签
    public static final String deleteContactTag = IM + "imContactTag/delete";
    //根据好友id查询详情
    public static final String oneByImUserId = IM + "imUser/oneByImUserId?imUserId=";
    //查询黑名单
    public static final String contactByImUserId = IM + "imContact/contactByImUserId?imUserId=";
    //设置黑名单于好友
    public static final String updateDummy = IM + "imContact/updateDummy";
    //批量标签增加
    public static final String batchSetTag = IM + "imContactTag/batchSetTag";
    //加入黑名单
    public static final String addByUserId = IM + "imContact/addFoeByImUser";
    //批量移出黑名单
    public static final String deleteByUserId = IM + "imContact/batchDeleteFoe";
    //解除黑名单
    public static final String batchRemoveBlackList = IM + "imContact/batchDeleteFoe";
    //批量删除好友
    public static final String batchDeleteFriend = IM + "imContact/batchDeleteFriend";
    //根据房间 查询物业地址用户
    public static final String listOwnerImUserByUnit = BaseUtil.INTELLIGENCECENTER + "estate-center/property-owner/listOwnerImUserByUnit?houseId=";
    /**
     * Role list keyed by companyId=. It uses the "role/" segment directly under BUSINESS, while
     * listRoleEmpImUser below filters employees by roleId under "biz-common/com-employee/".
     */
    public static final String listByCompany = BUSINESS + "role/listByCompany?companyId=";
    /**
     * Open on roleId=, so one role id per request. Adding more parameters needs '&' before each
     * one.
     */
    public static final String listRoleEmpImUser = BUSINESS + "biz-common/com-employee/listRoleEmpImUser?roleId=";
    /**
     * Same com-employee resource as listEmpImUser, with the same deptId= key; only the action
     * segment differs, "listParentDeptEmpImUser" against "listEmpImUser".
     */
    public static final String listParentDeptEmpImUser = BUSINESS + "biz-common/com-employee/listParentDeptEmpImUser?deptId=";
    /**
     * The only com-employee list in this group with no query part, so any filter has to be added
     * by the caller starting with '?'.
     */
    public static final String listAllEmpImUser = BUSINESS + "biz-common/com-employee/listAllEmpImUser";


    /**
     * Open on the parameter named "any", so the search text is appended directly after "any=".
     * Nothing here encodes it.
     */
    public static final String bigSearch = IM + "imUser/bigSearch?any="; //大搜索
    /**
     * Differs from phoneHelloByIm only in the last segment ("phoneHelloByJb" against
     * "phoneHelloByIm"); both sit under IM + "imUser/".
     */
    public static final String phoneHelloByJb = IM + "imUser/phoneHelloByJb";//查询联系人
    /**
     * A bare path like phoneHelloByJb, so a caller can swap between the two fields without
     * changing how it adds parameters.
     */
    public static final String phoneHelloByIm = IM + "imUser/phoneHelloByIm"; //查询陌生人


    /****
     * 新车位审核
     * *****/
    //查询待审核车位数量
    public static final String countAuditParkingOwner = BaseUtil.INTELLIGENCECENTER + "estate-center/property-owner-parking-relation/countAuditParkingOwner";
    //查询车位审核列表（APP）
    public static final String queryParkingAuditPageApp = BaseUtil.INTELLIGENCECENTER + "estate-center/property-owner-parking-relation/queryParkingAuditPage?estateId=";
    //审核车位（APP）
    public static final String reviewOwnerParking = BaseUtil.INTELLIGENCECENTER + "estate-center/property-owner/v2/reviewOwnerParking";


    /****
     * 新房间审核
     * *****/
    //查询房间待审核列表
    public static final String queryRoomAuditPageBiz = BaseUtil.INTELLIGENCECENTER + "estate-center/property-owner/v2/queryRoomAuditPageBiz?estateId=";//查询待审核房间（APP）
    //查询房间已审核列表
    public static final String queryRoomAuditRecordPageBiz = BaseUtil.INTELLIGENCECENTER + "estate-center/property-owner/v2/queryRoomAuditRecordPageBiz?estateId=";//查询待房间已审核（APP）

    //查询车位已审核列表
    public static final String queryParkingAuditPage = BaseUtil.INTELLIGENCECENTER + "estate-center/property-owner-parking-relation-record/queryParkingAuditPage?estateId=";
    //查询房间待审核总数
    public static final String countAuditOwner = BaseUtil.INTELLIGENCECENTER + "estate-center/property-owner/v2/countAuditOwner";

    //查询房间审核详情
    public static final String queryOwnerRoomDetail = BaseUtil.INTELLIGENCECENTER + "estate-center/property-owner/v2/queryRoomAuditDetail?id=";
    //车位审核（已审核）
    public static final String queryOwnerParkingDetail = BaseUtil.INTELLIGENCECENTER + "estate-center/property-owner-parking-relation/queryParkingAuditDetail?id=";


    //审核房间
    public static final String reviewOwner = BaseUtil.INTELLIGENCECENTER + "estate-center/property-owner/reviewOwner";
    //获取仪表
    public static final String getInstruments = BaseUtil.INTELLIGENCECENTER + "estate-center/property-instrument/getNameList?estateId=";
    //获取楼栋
    public static final String getBuilds = BaseUtil.INTELLIGENCECENTER + "estate-center/property-house/getHouseList?estateId=";
    //获取单元
    public static final String getUnits = BaseUtil.INTELLIGENCECENTER + "estate-center/property-room/getUnitNameList?id=";
    //获取房间
    public static final String getRoomNameList = BaseUtil.INTELLIGENCECENTER + "estate-center/property-room/getRoomNameList";
    //获取仪表抄表
    public static final String getRooms = BaseUtil.INTELLIGENCECENTER + "estate-center/property-instrument/pageList";

    //编辑仪表
    public static final String editInstrumentsNum = BaseUtil.INTELLIGENCECENTER + "estate-center/property-instrument/updateReading";
    //更换仪表
    public static final String updateInstrumentsNum = BaseUtil.INTELLIGENCECENTER + "estate-center/property-instrument/replaceReading";
    //获取楼栋name/id
    public static final String getBuildsNew = BaseUtil.INTELLIGENCECENTER + "estate-center/property-house/v2/getHouseList?";
    //获取单元
    public static final String getUnitsNew = BaseUtil.INTELLIGENCECENTER + "estate-center/property-room/v2/getUnitNameList?houseId=";
    //获取房间
    public static final String getRoomsNew = BaseUtil.INTELLIGENCECENTER + "estate-center/property-room/v2/getRoomNameList?houseId=";

    /*抄表开始*/
    //抄表管理列表
    public static final String getWaterMeterReading = BaseUtil.INTELLIGENCECENTER + "estate-center/property-water-meter-record/page?estateId=";
    //根据房间id/费用号获取水表
    public static final String getByRoomIdOrNumber = BaseUtil.INTELLIGENCECENTER + "estate-center/property-water-meter-record/getByRoomIdOrNumber";
    //根据房间Id获取能缴费的水表信息接口
    public static final String getMeterByPayRoomId = BaseUtil.INTELLIGENCECENTER + "estate-center/property-water-meter/getMeterByPayRoomId?roomId=";
    //根据房间Id或费用缴费号获取水表
    public static final String getMeterByPayAccountNumber = BaseUtil.INTELLIGENCECENTER + "estate-center/property-water-meter/getMeterByPayAccountNumber?payAccountNumber=";
    /**
     * Water-meter record lookup, open on roomId=. For example, appending "1001" gives
     * "...property-water-meter-record/getLastRecord?roomId=1001".
     */
    public static final String getLastRecord = BaseUtil.INTELLIGENCECENTER + "estate-center/property-water-meter-record/getLastRecord?roomId=";
    //新增抄表记录
    public static final String addMeterRecord = BaseUtil.INTELLIGENCECENTER + "estate-center/property-water-meter-record/save";
    //编辑抄表记录
    public static final String updateMeterRecord = BaseUtil.INTELLIGENCECENTER + "estate-center/property-water-meter-record/update";
    //批量删除抄表记录
    public static final String deleteBatchMeterRecord = BaseUtil.INTELLIGENCECENTER + "estate-center/property-water-meter-record/deleteBatch";
    //校验抄表记录是否可删除接口
    public static final String checkPaymentFlag = BaseUtil.INTELLIGENCECENTER + "estate-center/property-water-meter-record/checkPaymentFlag";
    //根据记录id获取抄表信息
    public static final String getByRecordId = BaseUtil.INTELLIGENCECENTER + "estate-center/property-water-meter-record/getByRecordId?recordId=";
    /**
     * Points at the "property-water-meter-record-his" resource, a separate resource from the live
     * "property-water-meter-record" fields above. Open on estateId=.
     */
    public static final String getHistoryWaterMeter = BaseUtil.INTELLIGENCECENTER + "estate-center/property-water-meter-record-his/page?estateId=";
    /**
     * Same history resource as getHistoryWaterMeter but with no query part, so its parameters are
     * not carried in this string.
     */
    public static final String getHistoryDetail = BaseUtil.INTELLIGENCECENTER + "estate-center/property-water-meter-record-his/detailList";
    /*抄表结束*/

    //获取反馈列表
    public static final String getFeedback = BaseUtil.INTELLIGENCECENTER + "estate-center/property-feedback/page";
    //获取反馈详情
    public static final String getFeedbackDetail = BaseUtil.INTELLIGENCECENTER + "estate-center/property-feedback/detail?parentId=";
    //新增反馈
    public static final String addFeedback = BaseUtil.INTELLIGENCECENTER + "estate-center/property-feedback/registration";
    //接收反馈
    public static final String wuyeAccept = BaseUtil.INTELLIGENCECENTER + "estate-center/property-feedback/accept";
    //完成反馈
    public static final String finishFeedback = BaseUtil.INTELLIGENCECENTER + "estate-center/property-feedback/complete?parentId=";
    //取消反馈
    public static final String cancelFeedback = BaseUtil.INTELLIGENCECENTER + "estate-center/property-feedback/cancel?parentId=";

    /**
     * 分页查询门口工作人员
     */
    public static final String getServiceRoles=BaseUtil.INTELLIGENCECENTER+"business-center/biz-common/com-employee/pageByRoleTypeForPropertyDoorService";
    /**
     * 获取工单
     */
    public static final String getDictDataListByDictType=BaseUtil.INTELLIGENCECENTER+"admin-center/dict-data/getDictDataListByDictType?dictType=";
    /**
     * Holds exactly the same text as getWorkpeopleList further down. They are two separate fields,
     * so changing one does not change the other.
     */
    public static final String pageByRoleType=BaseUtil.INTELLIGENCECENTER+"business-center/biz-common/com-employee/pageByRoleType";
    /**
     * First of the fields that share the "estate-center/property-door-service-order/" segment;
     * each one repeats the full segment rather than building on a shared prefix.
     */
    public static final String getServiceOrder=BaseUtil.INTELLIGENCECENTER+"estate-center/property-door-service-order/pageList";
    /**
     * Count endpoint for the same door-service-order resource that getServiceOrder pages through.
     * It has no query part.
     */
    public static final String getServiceCount=BaseUtil.INTELLIGENCECENTER+"estate-center/property-door-service-order/count";
    /**
     * The only door-service-order field in this group that ends in a query key; the order id is
     * appended after "orderId=".
     */
    public static final String getServiceOrderDetail=BaseUtil.INTELLIGENCECENTER+"estate-center/property-door-service-order/detail?orderId=";
    /**
     * The field is named customReceive but targets the "bizReceiveOrder" action. The string
     * decides the endpoint, not the field name.
     */
    public static final String customReceive=BaseUtil.INTELLIGENCECENTER+"estate-center/property-door-service-order/bizReceiveOrder";
    /**
     * Named customReReceive but targets "bizReSendOrder"; go by the path when matching it to the
     * server.
     */
    public static final String customReReceive=BaseUtil.INTELLIGENCECENTER+"estate-center/property-door-service-order/bizReSendOrder";
    /**
     * Shares the biz prefix with bizCancelOrder and bizRejectOrder; the servicePerson fields below
     * are a separate set of actions on the same resource.
     */
    public static final String bizCompleteService=BaseUtil.INTELLIGENCECENTER+"estate-center/property-door-service-order/bizCompleteService";
    /**
     * One of four actions on the servicePerson side (complete, start, receive, reject); each is a
     * bare path.
     */
    public static final String servicePersonCompleteOrder=BaseUtil.INTELLIGENCECENTER+"estate-center/property-door-service-order/servicePersonCompleteOrder";
    /**
     * The start action for the servicePerson side, a bare path in the same group as the complete
     * and receive actions.
     */
    public static final String servicePersonStartOrder=BaseUtil.INTELLIGENCECENTER+"estate-center/property-door-service-order/servicePersonStartOrder";
    /**
     * The receive action for the servicePerson side; it is not the bizReceiveOrder path that
     * customReceive uses.
     */
    public static final String servicePersonReceiveOrder=BaseUtil.INTELLIGENCECENTER+"estate-center/property-door-service-order/servicePersonReceiveOrder";
    /**
     * The cancel action exists only on the biz side in this group; no servicePerson cancel path is
     * declared.
     */
    public static final String bizCancelOrder=BaseUtil.INTELLIGENCECENTER+"estate-center/property-door-service-order/bizCancelOrder";
    /**
     * Reject appears on both sides: here for biz, and in servicePersonRejectOrder for the service
     * person.
     */
    public static final String bizRejectOrder=BaseUtil.INTELLIGENCECENTER+"estate-center/property-door-service-order/bizRejectOrder";
    /**
     * The last door-service-order action here; like its siblings it carries no query, so any order
     * id must travel outside this string.
     */
    public static final String servicePersonRejectOrder=BaseUtil.INTELLIGENCECENTER+"estate-center/property-door-service-order/servicePersonRejectOrder";

    //退款单
    public static final String refundList=BaseUtil.INTELLIGENCECENTER+"estate-center/property-door-service-refund/page";
    /**
     * Refund detail open on "id=", a different key from the "orderId=" that getServiceOrderDetail
     * uses.
     */
    public static final String refundDetail=BaseUtil.INTELLIGENCECENTER+"estate-center/property-door-service-refund/detail?id=";


    //物业报修单map
    //获取列表
    public static final String repairList=BaseUtil.INTELLIGENCECENTER+"estate-center/propertyRepairSheet/page";
    //获取数量
    public static final String repairListCount=BaseUtil.INTELLIGENCECENTER+"estate-center/propertyRepairSheet/count";
    //录入单子
    public static final String insert=BaseUtil.INTELLIGENCECENTER+"estate-center/propertyRepairSheet/insert";
    //获取详情
    public static final String detail=BaseUtil.INTELLIGENCECENTER+"estate-center/propertyRepairSheet/detail?sheetId=";
    //快速接单
    public static final String quickAccept=BaseUtil.INTELLIGENCECENTER+"estate-center/propertyRepairSheet/quickAccept";
    //抢单派单
    public static final String dispatchBizApp=BaseUtil.INTELLIGENCECENTER+"estate-center/propertyRepairSheet/dispatchBizApp";
    //改派
    public static final String reroute=BaseUtil.INTELLIGENCECENTER+"estate-center/propertyRepairSheet/reroute";
    //中止
    public static final String stop=BaseUtil.INTELLIGENCECENTER+"estate-center/propertyRepairSheet/stop";
    //开始维修
    public static final String beginRepair=BaseUtil.INTELLIGENCECENTER+"estate-center/propertyRepairSheet/beginRepair";
    //提交维修报告
    public static final String fileReport=BaseUtil.INTELLIGENCECENTER+"estate-center/propertyRepairSheet/fileReport";
    //关闭维修单
    public static final String closeReport=BaseUtil.INTELLIGENCECENTER+"estate-center/propertyRepairSheet/closeReport";
    //复核维修单
    public static final String review=BaseUtil.INTELLIGENCECENTER+"estate-center/propertyRepairSheet/review";
    //完结维修单
    public static final String endRepair=BaseUtil.INTELLIGENCECENTER+"estate-center/propertyRepairSheet/endRepair";
    //业务端修改
    public static final String bizUpdate=BaseUtil.INTELLIGENCECENTER+"estate-center/propertyRepairSheet/bizUpdate";
    //作废单子
    public static final String closeBiz=BaseUtil.INTELLIGENCECENTER+"estate-center/propertyRepairSheet/closeBiz?sheetId=";


    //查看是否提交订单
    public static final String judge = BaseUtil.INTELLIGENCECENTER + "estate-center/group-buying-supplier/judge?companyId=";
    //获取类目
    public static final String findList = BaseUtil.INTELLIGENCECENTER + "estate-center/group-buying-cate/findList";
    //添加商品/编辑商品
    public static final String findListGood = BaseUtil.INTELLIGENCECENTER + "estate-center/group-buying-good/findList";
    /**
     * Open on "id=" under group-buying-good, the same resource that saveGood and updateGood below
     * use.
     */
    public static final String backCheck = BaseUtil.INTELLIGENCECENTER + "estate-center/group-buying-good/backCheck?id=";
    /**
     * Save and update for group-buying-good differ only in the final segment.
     */
    public static final String saveGood = BaseUtil.INTELLIGENCECENTER + "estate-center/group-buying-good/save";
    /**
     * Bare path; whatever identifies the product being updated is not part of this string.
     */
    public static final String updateGood = BaseUtil.INTELLIGENCECENTER + "estate-center/group-buying-good/update";
    //成为供应商
    public static final String getSupplierCompanyId = BaseUtil.INTELLIGENCECENTER + "estate-center/group-buying-supplier/getSupplierCompanyId?companyId=";
    /**
     * Saving a supplier goes to "group-buying-supplier-estate", not the "group-buying-supplier"
     * resource that judge and getSupplierCompanyId use.
     */
    public static final String saveSupplier = BaseUtil.INTELLIGENCECENTER + "estate-center/group-buying-supplier-estate/save";
    //获取供应小区/cao作/上下架
    public static final String supplierList = BaseUtil.INTELLIGENCECENTER + "estate-center/group-buying-supplier-estate/page";
    /**
     * Same supplier-estate resource as supplierList, with the "setSupplier" action.
     */
    public static final String setSupplier = BaseUtil.INTELLIGENCECENTER + "estate-center/group-buying-supplier-estate/setSupplier";
    /**
     * Shares group-buying-good with saveGood and updateGood; the existing trailing comment marks
     * it as the submit-for-audit step.
     */
    public static final String checkGood = BaseUtil.INTELLIGENCECENTER + "estate-center/group-buying-good/checkGood";//保存提交审核
    /**
     * Bare path for reordering goods; no id appears in the string.
     */
    public static final String updateSort = BaseUtil.INTELLIGENCECENTER + "estate-center/group-buying-good/updateSort"; //商品排序
    //查询订单列表
    public static final String findGroupOrderList = BaseUtil.INTELLIGENCECENTER + "estate-center/group-buying-order-status/page?";//订单列表
    /**
     * Ends in "?", so the caller appends key=value pairs, e.g. "status=1&current=1" gives
     * "...group-buying-order/page?status=1&current=1". It targets "group-buying-order", not the
     * "group-buying-order-status" that findGroupOrderList uses.
     */
    public static final String findGroupSmallOrderList = BaseUtil.INTELLIGENCECENTER + "estate-center/group-buying-order/page?";//订单列表
    /**
     * Count for the order-status resource, paired with findGroupOrderList.
     */
    public static final String getOrderNum = BaseUtil.INTELLIGENCECENTER + "estate-center/group-buying-order-status/orderCount";
    /**
     * Count for the plain group-buying-order resource, paired with findGroupSmallOrderList.
     */
    public static final String getSmallOrderNum = BaseUtil.INTELLIGENCECENTER + "estate-center/group-buying-order/orderCount";
    /**
     * Pending-refund count from group-buying-refund; after-sales counts come from
     * getPendingSaleNum instead.
     */
    public static final String getRefundOrderNum = BaseUtil.INTELLIGENCECENTER + "estate-center/group-buying-refund/getPendingRefundNum";
    /**
     * Reads from group-buying-after-sales, a separate resource from the refund count above.
     */
    public static final String getPendingSaleNum = BaseUtil.INTELLIGENCECENTER + "estate-center/group-buying-after-sales/getPendingSaleNum";//售后申请总数
    /**
     * Named getOrderDetail, but the path is group-buying-refund/detail, so it returns a refund
     * record by the id appended after "id=".
     */
    public static final String getOrderDetail = BaseUtil.INTELLIGENCECENTER + "estate-center/group-buying-refund/detail?id=";

    //同意退款
    public static final String getAfterSales = BaseUtil.INTELLIGENCECENTER + "estate-center/group-buying-after-sales/page?";
    /**
     * First of three after-sales decisions (allRefund, reject, partRefund); all are bare paths on
     * group-buying-after-sales.
     */
    public static final String allRefund = BaseUtil.INTELLIGENCECENTER + "estate-center/group-buying-after-sales/allRefund";
    /**
     * The after-sales reject action; the refund-side reject is rejectRefund under
     * group-buying-refund.
     */
    public static final String reject = BaseUtil.INTELLIGENCECENTER + "estate-center/group-buying-after-sales/reject";
    /**
     * Partial refund on the after-sales resource; the amount is not carried in this string.
     */
    public static final String partRefund = BaseUtil.INTELLIGENCECENTER + "estate-center/group-buying-after-sales/partRefund";
    //退款申请
    public static final String getRefundList = BaseUtil.INTELLIGENCECENTER + "estate-center/group-buying-refund/page?";
    /**
     * Refund approval on group-buying-refund; paired with rejectRefund.
     */
    public static final String agreeRefund = BaseUtil.INTELLIGENCECENTER + "estate-center/group-buying-refund/agreeRefund";
    /**
     * The refund-side counterpart of the after-sales reject path.
     */
    public static final String rejectRefund = BaseUtil.INTELLIGENCECENTER + "estate-center/group-buying-refund/rejectRefund";
    //订单核销
    public static final String orderCheckList = BaseUtil.INTELLIGENCECENTER + "estate-center/group-buying-order/orderCheckList?";
    /**
     * Bare checkList on group-buying-order, next to orderCheckList, which ends in "?" and takes
     * appended pairs.
     */
    public static final String checkList = BaseUtil.INTELLIGENCECENTER + "estate-center/group-buying-order/checkList";
    /**
     * Same "findList" action name as the category and goods fields, but on the group-buying-order
     * resource.
     */
    public static final String orderFindList = BaseUtil.INTELLIGENCECENTER + "estate-center/group-buying-order/findList";
    //单双屏统计总数
    public static final String getRefundListForGood = BaseUtil.INTELLIGENCECENTER + "estate-center/group-buying-refund/getRefundListForGood";
    /**
     * After-sales list per good; getRefundListForGood does the same for refunds.
     */
    public static final String getAfterSaleListForGood = BaseUtil.INTELLIGENCECENTER + "estate-center/group-buying-after-sales/getAfterSaleListForGood";
    /**
     * Count counterpart of getRefundListForGood.
     */
    public static final String getRefundNumForGood = BaseUtil.INTELLIGENCECENTER + "estate-center/group-buying-refund/getRefundNumForGood";
    /**
     * Count counterpart of getAfterSaleListForGood; together the four fields give a list and a
     * count for both refunds and after-sales.
     */
    public static final String getAfterSaleNumForGood = BaseUtil.INTELLIGENCECENTER + "estate-center/group-buying-after-sales/getAfterSaleNumForGood";

    /**
     * Order lookup open on "id=", e.g. appending "9" gives "...group-buying-order/getById?id=9".
     */
    public static final String getById = BaseUtil.INTELLIGENCECENTER + "estate-center/group-buying-order/getById?id=";
    /**
     * Also open on "id=" under group-buying-order, but with the verificationGood action.
     */
    public static final String verificationGood = BaseUtil.INTELLIGENCECENTER + "estate-center/group-buying-order/verificationGood?id=";


    /**
     * Under business-center/employeeIntent, open on companyId=, so paging keys must be appended
     * after '&'.
     */
    public static final String getInviteRecord = BaseUtil.INTELLIGENCECENTER + "business-center/employeeIntent/pageByCompany?companyId=";
    /**
     * Same employeeIntent resource as getInviteRecord, with a bare path.
     */
    public static final String dealWithIntent = BaseUtil.INTELLIGENCECENTER + "business-center/employeeIntent/dealWithIntent";


    //小区公告
    //小区公告管理列表
    public static final String getEstateNoticeList = BaseUtil.INTELLIGENCECENTER + "estate-center/property/notice/page";
    /**
     * Count of timed notices on the estate side; getInternalTimeNoticeNum is the inside
     * counterpart.
     */
    public static final String getEstateTimeNoticeNum = BaseUtil.INTELLIGENCECENTER + "estate-center/property/notice/timingDetailNumEstate";
    /**
     * Draft and cancelled notices share one "draftPage" endpoint.
     */
    public static final String getEstateCancelOrDraftList = BaseUtil.INTELLIGENCECENTER + "estate-center/property/notice/draftPage";
    /**
     * Timed notices page; paired with the count at getEstateTimeNoticeNum.
     */
    public static final String getEstateTimeNoticeList = BaseUtil.INTELLIGENCECENTER + "estate-center/property/notice/timingPage";
    /**
     * A separate search page on the same notice resource, not a filter added to
     * getEstateNoticeList.
     */
    public static final String getEstateNoticeSearchList = BaseUtil.INTELLIGENCECENTER + "estate-center/property/notice/pageForSearch";

    //内部通知
    public static final String getInternalTimeNoticeNum = BaseUtil.INTELLIGENCECENTER + "estate-center/property/notice/timingDetailNumInside";
    /**
     * Inside notices for the current user ("pageForInsideMe"), as opposed to getInternalAll.
     */
    public static final String getInternalOnlyRead = BaseUtil.INTELLIGENCECENTER + "estate-center/property/notice/pageForInsideMe";
    /**
     * The "pageForInsideAll" counterpart to getInternalOnlyRead.
     */
    public static final String getInternalAll = BaseUtil.INTELLIGENCECENTER + "estate-center/property/notice/pageForInsideAll";
    //通知公用列表
    public static final String updateNoticeTime = BaseUtil.INTELLIGENCECENTER + "estate-center/property/notice/updateTimingTime?id=";
    /**
     * Open on "id=" like the other notice actions in this group. The path segment is
     * "cancelTimingPulish" and must match the server exactly as written.
     */
    public static final String cancelNoticeTime = BaseUtil.INTELLIGENCECENTER + "estate-center/property/notice/cancelTimingPulish?id=";
    /**
     * Unpinning a notice; paired with top below, both keyed by id=.
     */
    public static final String cancelTop = BaseUtil.INTELLIGENCECENTER + "estate-center/property/notice/cancelTop?id=";
    /**
     * Pin action; it takes the same id= key as cancelTop.
     */
    public static final String top = BaseUtil.INTELLIGENCECENTER + "estate-center/property/notice/top?id=";
    /**
     * The field is named remove, but the path action is "removed".
     */
    public static final String remove = BaseUtil.INTELLIGENCECENTER + "estate-center/property/notice/removed?id=";
    /**
     * Delete is a separate endpoint from remove; the two fields point at different actions.
     */
    public static final String delete = BaseUtil.INTELLIGENCECENTER + "estate-center/property/notice/delete?id=";
    //详情
    public static final String getNoticeDetail = BaseUtil.INTELLIGENCECENTER + "estate-center/property/notice/detailForInside?id=";
    /**
     * Same text as getNoticeDetail; both are separate fields, so one can be repointed without the
     * other.
     */
    public static final String getNoticeDetailNew = BaseUtil.INTELLIGENCECENTER + "estate-center/property/notice/detailForInside?id=";
    /**
     * Plain update; the publishing variants are updateReleaseNotice and updateTimeNotice.
     */
    public static final String updateNotice = BaseUtil.INTELLIGENCECENTER + "estate-center/property/notice/update";
    /**
     * Plain save, with no publish step; releaseNotice and saveTimeNotice combine saving with
     * publishing.
     */
    public static final String saveNotice = BaseUtil.INTELLIGENCECENTER + "estate-center/property/notice/save";
    /**
     * Publishes an already saved notice by id=, without sending a new body in the path.
     */
    public static final String published = BaseUtil.INTELLIGENCECENTER + "estate-center/property/notice/published?id=";
    /**
     * Save and publish in a single endpoint ("saveAndPublish").
     */
    public static final String releaseNotice = BaseUtil.INTELLIGENCECENTER + "estate-center/property/notice/saveAndPublish";//立即发布
    /**
     * The update counterpart of releaseNotice.
     */
    public static final String updateReleaseNotice = BaseUtil.INTELLIGENCECENTER + "estate-center/property/notice/updateAndPublish";
    /**
     * Save plus timed publish; updateNoticeTime changes the time later by id.
     */
    public static final String saveTimeNotice = BaseUtil.INTELLIGENCECENTER + "estate-center/property/notice/saveAndTimingPublish";//定时发布
    /**
     * The update counterpart of saveTimeNotice.
     */
    public static final String updateTimeNotice = BaseUtil.INTELLIGENCECENTER + "estate-center/property/notice/updateAndTimingPublish";
    /**
     * Parking publish-range detail; getNoticeDetailCarPre is the preview variant.
     */
    public static final String getNoticeDetailCar = BaseUtil.INTELLIGENCECENTER + "estate-center/property/notice/publishRangeParkingDetail";
    /**
     * Preview endpoint matching getNoticeDetailCar.
     */
    public static final String getNoticeDetailCarPre = BaseUtil.INTELLIGENCECENTER + "estate-center/property/notice/publishRangeParkingPreview";
    /**
     * Unlike its neighbours, this points at "property-room/v2/houseTreeDetail", not at the notice
     * resource.
     */
    public static final String getNoticeDetailHouse = BaseUtil.INTELLIGENCECENTER + "estate-center/property-room/v2/houseTreeDetail";
    /**
     * House-tree preview under the notice resource, where getNoticeDetailHouse uses property-room.
     */
    public static final String getNoticeDetailHousePre = BaseUtil.INTELLIGENCECENTER + "estate-center/property/notice/houseTreePreview";
    /**
     * Full house tree for choosing notice recipients.
     */
    public static final String getNoticeHouse = BaseUtil.INTELLIGENCECENTER + "estate-center/property/notice/houseTree";
    /**
     * Read status for estate notices; getInternalNoticeReadType reads inside notices.
     */
    public static final String getEstateNoticeReadType = BaseUtil.INTELLIGENCECENTER + "estate-center/property/notice/readSituation";
    /**
     * The inside counterpart of getEstateNoticeReadType.
     */
    public static final String getInternalNoticeReadType = BaseUtil.INTELLIGENCECENTER + "estate-center/property/notice/readSituationInside";


    /**
     * Read status by relation on the notice resource, with a bare path.
     */
    public static final String getReadSituationRelation = BaseUtil.INTELLIGENCECENTER + "estate-center/property/notice/readSituationRelation";
    /**
     * A bare path on the notice resource.
     */
    public static final String estateNoticeRed = BaseUtil.INTELLIGENCECENTER + "estate-center/property/notice/estateNoticeRed";
    /**
     * Targets "property-house/getHouseTreeByName", open on estateId=.
     */
    public static final String getEstateRoomAll = BaseUtil.INTELLIGENCECENTER + "estate-center/property-house/getHouseTreeByName?estateId=";
    /**
     * Open on estateId=, so any further filter must be joined with '&'.
     */
    public static final String getEstatePlaceAll = BaseUtil.INTELLIGENCECENTER + "estate-center/property/notice/publishRangeParking?estateId=";
    /**
     * The department/employee tree comes from business-center com-employee, not estate-center,
     * keyed by companyId=.
     */
    public static final String getDeptAll = BaseUtil.INTELLIGENCECENTER + "business-center/biz-common/com-employee/getDeptEmployeeTree?companyId=";

    //获取种类
    public static final String getAllKindsList = BaseUtil.INTELLIGENCECENTER + "settlement-center/commerce-store-category/getCommerceList";

    /**
     * Open on companyId= under commerce-company; the next several fields share that resource.
     */
    public static final String closeCompany = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-company/closeCompany?companyId=";
    /**
     * Same query key as closeCompany, but with the "closeStore" action.
     */
    public static final String closeStore = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-company/closeStore?companyId=";
    /**
     * Audit deletion on commerce-company; auditDelete further down uses commerce-company-audit
     * with an auditId= key instead.
     */
    public static final String deleteAudit = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-company/deleteAudit?companyId=";
    /**
     * The only field in this block keyed by parentCompanyId= and not companyId=.
     */
    public static final String getAuditResult = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-company/getAuditResult?parentCompanyId=";
    /**
     * Result lookups for extra-update, renew and upgrade applications each have their own action,
     * all keyed by companyId=.
     */
    public static final String getExtraUpdateResult = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-company/getExtraUpdateResult?companyId=";
    /**
     * Renew result by companyId=; renewApplyOn and renewApplyOff below are the actions that submit
     * renewals.
     */
    public static final String getRenewApplyResult = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-company/getRenewApplyResult?companyId=";
    /**
     * Upgrade result by companyId=; upgradeApply submits the upgrade.
     */
    public static final String getUpgradeApplyResult = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-company/getUpgradeApplyResult?companyId=";
    /**
     * Company detail by companyId=; the delivery-center copy is getCompanyDetailFlash.
     */
    public static final String getCompanyDetail = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-company/detail?companyId=";
    /**
     * A separate "toCloseStore" action, distinct from closeStore.
     */
    public static final String toCloseStore = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-company/toCloseStore?companyId=";

    /**
     * First of the commerce-company-audit fields; the delivery-center block further down uses the
     * same action names.
     */
    public static final String initApply = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-company-audit/initApply";
    /**
     * Named getAuditExtra, but the path action is plain "getExtra".
     */
    public static final String getAuditExtra = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-company-audit/getExtra";
    /**
     * Company extra data; getStoreExtra and getParentCompanyExtra read the store and parent
     * variants.
     */
    public static final String getCompanyExtra = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-company-audit/getCompanyExtra";
    /**
     * Store variant of the extra-data lookup.
     */
    public static final String getStoreExtra = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-company-audit/getStoreExtra";

    /**
     * Saves company extra data; saveParentExtra handles the parent variant.
     */
    public static final String saveCompanyExtra = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-company-audit/saveCompanyExtra";
    /**
     * Parent counterpart of saveCompanyExtra.
     */
    public static final String saveParentExtra = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-company-audit/saveParentExtra";
    /**
     * Open on companyId=, unlike the bare save paths above it.
     */
    public static final String upgradeApply = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-company-audit/upgradeApply?companyId=";
    /**
     * Bare retry action on the audit resource.
     */
    public static final String auditRetry = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-company-audit/auditRetry";
    /**
     * Reads from business-center/company-task, not commerce-center, keyed by companyId=.
     */
    public static final String getListRecord = BaseUtil.INTELLIGENCECENTER + "business-center/company-task/listRecord?companyId=";

    /**
     * Audit status check, a bare path.
     */
    public static final String checkAuditStatus = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-company-audit/checkAuditStatus";
    /**
     * Off/on renew pair; both are bare paths on the audit resource.
     */
    public static final String renewApplyOff = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-company-audit/renewApplyOff";
    /**
     * The "on" half of the renew pair.
     */
    public static final String renewApplyOn = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-company-audit/renewApplyOn";
    /**
     * Updates company extra data on the audit resource; updateCompanyExtraFlash is the
     * delivery-center copy.
     */
    public static final String updateCompanyExtra = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-company-audit/updateCompanyExtra";
    /**
     * Sits on commerce-company, not the audit resource. The segment reads "Concat" and must be
     * kept as written.
     */
    public static final String updateCompanyConcatInfo = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-company/updateCompanyConcatInfo";
    /**
     * Shop page on commerce-company; getAuthShopList pages the audit resource instead.
     */
    public static final String getShopList = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-company/page";
    /**
     * Audit-side page list, paired with getShopList.
     */
    public static final String getAuthShopList = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-company-audit/page";
    /**
     * Goes to business-center/biz-company, outside commerce-center.
     */
    public static final String updateCompanyBasicInfo = BaseUtil.INTELLIGENCECENTER + "business-center/biz-company/updateCompanyBasicInfo";

    /**
     * Reads parent company extra data; updateParentExtra writes it.
     */
    public static final String getParentCompanyExtra = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-company-audit/getParentCompanyExtra";
    /**
     * Update counterpart of getParentCompanyExtra.
     */
    public static final String updateParentExtra = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-company-audit/updateParentExtra";
    /**
     * Open on auditId= under commerce-center.
     */
    public static final String auditDelete = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-company-audit/auditDelete?auditId=";

    /**
     * The same action and auditId= key as auditDelete, but under
     * business-center/biz-company-audit.
     */
    public static final String auditDeleteFalse = BaseUtil.INTELLIGENCECENTER + "business-center/biz-company-audit/auditDelete?auditId=";


    /**
     * Store settings by companyId=; updateStoreSetInfo writes the same resource.
     */
    public static final String getStoreSetDetail = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-store-setting/detail?companyId=";
    /**
     * Bare update path for commerce-store-setting.
     */
    public static final String updateStoreSetInfo = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-store-setting/update";

    /**
     * 饮食管理
     ***/
    //食材管理
    public static final String getListCate = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-sku-cate/listCate";
    /**
     * Category save, paired with updateCate and deleteCate on commerce-sku-cate.
     */
    public static final String addCate = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-sku-cate/save";
    /**
     * Bare update path for the same category resource.
     */
    public static final String updateCate = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-sku-cate/update";
    /**
     * Delete takes the category id after "id=".
     */
    public static final String deleteCate = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-sku-cate/delete?id=";
    //食品管理
    public static final String getFoodList = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-sku-info/page";
    /**
     * Named applyUp, but the path action is "onShelf".
     */
    public static final String applyUp = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-sku-info/onShelf?id=";
    /**
     * Revoke by id= on commerce-sku-info.
     */
    public static final String revoke = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-sku-info/revoke?id=";
    /**
     * Named offDown, but the path action is "offShelf".
     */
    public static final String offDown = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-sku-info/offShelf?id=";
    /**
     * Single delete by id=; batchDeleteFood handles several items with a bare path.
     */
    public static final String deleteFood = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-sku-info/delete?id=";
    /**
     * Food detail by id=.
     */
    public static final String getFoodDetail = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-sku-info/detail?id=";
    /**
     * Open on name=, so a dish name is appended raw and must be percent-encoded by the caller if
     * it has non-ASCII or reserved characters.
     */
    public static final String getDishes = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-sku-info/getDishes?name=";
    /**
     * Under order-center, not commerce-center, keyed by bizType=.
     */
    public static final String getListByBizType = BaseUtil.INTELLIGENCECENTER + "order-center/good-category/getListByBizType?bizType=";
    /**
     * Save and update for sku-info differ only in the last segment.
     */
    public static final String addFood = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-sku-info/save";
    /**
     * The update counterpart of addFood.
     */
    public static final String updateFood = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-sku-info/update";
    /**
     * Bulk delete; the ids are not in this string.
     */
    public static final String batchDeleteFood = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-sku-info/batchDelete";
    //评价
    public static final String getScore = BaseUtil.INTELLIGENCECENTER + "commerce-center/order-evaluate/score?companyId=";
    /**
     * Evaluation page open on companyId=; paging keys follow after '&'.
     */
    public static final String getEvaluation = BaseUtil.INTELLIGENCECENTER + "commerce-center/order-evaluate/page?companyId=";
    /**
     * Single evaluation by id=.
     */
    public static final String getEvaluationDetail = BaseUtil.INTELLIGENCECENTER + "commerce-center/order-evaluate/detail?id=";
    //物品
    public static final String getListByEmployeeId = BaseUtil.INTELLIGENCECENTER + "business-center/com-resource-employee/listByEmployeeId?employeeId=";
    /**
     * Same com-resource-employee resource as getListByEmployeeId, but the save action has no query
     * key.
     */
    public static final String saveListByEmployeeId = BaseUtil.INTELLIGENCECENTER + "business-center/com-resource-employee/save";
    //获取营业，配送，外卖，堂食状态
    public static final String queryStatus = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-store-setting/queryStatus?companyId=";
    /**
     * Store to-do items by companyId=.
     */
    public static final String getToDoItems = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-store/getToDoItems?companyId=";
    /**
     * The action name says parent company, yet the query key is companyId=; the string decides
     * what is sent.
     */
    public static final String getStaticByParentCompanyId = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-store/getStaticByParentCompanyId?companyId=";
    /**
     * Today's orders by companyId=.
     */
    public static final String getTodayOrders = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-store/getTodayOrders?companyId=";
    //获取外卖点餐吧台信息
    public static final String getListForOutFood = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-dining/listForOutFood?companyId=";
    /**
     * Hall-food counterpart of getListForOutFood on commerce-dining.
     */
    public static final String getListForHallFood = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-dining/listForHallFood?companyId=";
    //获取外卖点餐吧台信息
    public static final String diningForApp = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-dining-good/diningForApp";
    //获取外卖食品退款申请标题信息
    public static final String getFoodRefundCount = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-order-refund/count?sellerCompanyId=";
    /**
     * Paged refunds keyed by sellerCompanyId=, the same key as getFoodRefundCount.
     */
    public static final String getFoodRefundPage = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-order-refund/page?sellerCompanyId=";
    /**
     * Refund detail by id= on commerce-order-refund.
     */
    public static final String getFoodRefundDetail = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-order-refund/detail?id=";
    /**
     * Group-order refund detail on a separate resource, commerce-group-order-refund.
     */
    public static final String getFoodRefundDetailGroup = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-group-order-refund/detail?id=";
    /**
     * Bare check action on commerce-order-refund.
     */
    public static final String checkFoodRefund = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-order-refund/check";
    //获取小吃订单信息
    public static final String getEatInOrder = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerceOrderSell/page";
    /**
     * Count counterpart of getEatInOrder on commerceOrderSell.
     */
    public static final String getEatInOrderCount = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerceOrderSell/pageCount";
    /**
     * Cancels through commerceOrderMiniBuy, not commerceOrderSell.
     */
    public static final String cancelEatInOrder = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerceOrderMiniBuy/cancelOrder";
    /**
     * Detail by orderId=; detailById further down uses the same action with no query key.
     */
    public static final String getDetailById = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerceOrderSell/detailById?orderId=";
    /**
     * Open on orderId=, like getDetailById.
     */
    public static final String cancelClosing = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerceOrderSell/cancelClosing?orderId=";
    /**
     * Deposit refund on commerce-order-refund, a bare path.
     */
    public static final String shopRefundDeposit = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-order-refund/shopRefundDeposit";
    /**
     * Refundable sku list by orderId=.
     */
    public static final String getRefundSkuList = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-order-refund/refundSkuList?orderId=";
    /**
     * Price refund; shopAgainRefundPrice is a separate retry endpoint.
     */
    public static final String shopRefundPrice = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-order-refund/shopRefundPrice";
    /**
     * Second-attempt refund path, distinct from shopRefundPrice.
     */
    public static final String shopAgainRefundPrice = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-order-refund/shopAgainRefundPrice";
    /**
     * Sits on commerce-store-setting next to queryStatus.
     */
    public static final String updateReceivingStatus = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-store-setting/updateReceivingStatus";
    //外卖订单
    public static final String takeoutDeny = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerceOrderSell/takeoutDeny";
    /**
     * Accept, deliver and arrive take orderId=, while takeoutDeny is a bare path.
     */
    public static final String takeoutAccept = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerceOrderSell/takeoutAccept?orderId=";
    /**
     * Delivery step, keyed by orderId=.
     */
    public static final String takeoutDeliver = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerceOrderSell/takeoutDeliver?orderId=";
    /**
     * Arrival step, keyed by orderId=.
     */
    public static final String takeoutArrive = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerceOrderSell/takeoutArrive?orderId=";
    //预定列表
    public static final String getCountReserveOrderTotal = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-book-order/countReserveOrderTotal";
    /**
     * Reservation page on commerce-book-order, a bare path.
     */
    public static final String getReserveOrder = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-book-order/page";
    /**
     * Open on month=; the month text is appended directly.
     */
    public static final String getStatisticsByMonth = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-book-order/statisticsByMonth?month=";
    /**
     * Area list from desk-type, not commerce-book-order.
     */
    public static final String getReserveAreaList = BaseUtil.INTELLIGENCECENTER + "commerce-center/desk-type/getList";
    /**
     * Desks from the desk resource.
     */
    public static final String getDeskForApp = BaseUtil.INTELLIGENCECENTER + "commerce-center/desk/getDeskForApp";
    /**
     * Phone reservations use savePhoneReserve, but updatePhoneReserve uses a generic "update".
     */
    public static final String savePhoneReserve = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-book-order/savePhoneReserve";
    /**
     * Generic update on commerce-book-order.
     */
    public static final String updatePhoneReserve = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-book-order/update";
    /**
     * Opening a desk goes to commerce-order-no-desk.
     */
    public static final String openDesk = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-order-no-desk/openDesk";
    /**
     * Cancel action on the reservation resource.
     */
    public static final String cancelReserve = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-book-order/cancel";
    /**
     * Accepting a reservation; refuseOrder rejects one.
     */
    public static final String orderReceiving = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-book-order/orderReceiving";
    /**
     * Counterpart of orderReceiving.
     */
    public static final String refuseOrder = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-book-order/refuseOrder";
    /**
     * Reservation detail by id=.
     */
    public static final String getReserveDetail = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-book-order/detail?id=";
    /**
     * Arrival confirmation, a bare path.
     */
    public static final String confirmArrive = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-book-order/confirmArrive";

    /**
     * Paged verification list on commerce-book-order.
     */
    public static final String getVerificationPageList = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-book-order/verificationPage";
    /**
     * Lookup by verificationCode=, appended raw.
     */
    public static final String getDetailByVerificationCode = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-book-order/detailByVerificationCode?verificationCode=";
    /**
     * Same key as getDetailByVerificationCode, but with the "verification" action.
     */
    public static final String verificationOperation = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-book-order/verification?verificationCode=";

    /**
     * 公告新增默认图片地址
     **/
    public static final String getDefaultUrl = BaseUtil.INTELLIGENCECENTER + "estate-center/property/notice/getDefPicUrl";
    /**
     * 业主小程序
     **/
    public static final String getAllGoods = BaseUtil.INTELLIGENCECENTER + "estate-center/property-paid-repair-good-tmpl/tree";
    /**
     * Save on property-paid-repair-good, while getAllGoods reads a template tree from
     * property-paid-repair-good-tmpl.
     */
    public static final String addAllGoods = BaseUtil.INTELLIGENCECENTER + "estate-center/property-paid-repair-good/save";
    /**
     * Page of the same paid-repair-good resource.
     */
    public static final String getMyGoods = BaseUtil.INTELLIGENCECENTER + "estate-center/property-paid-repair-good/page";

    /**
     * Named myGoodsUnsale, but the path action is "takeOff".
     */
    public static final String myGoodsUnsale = BaseUtil.INTELLIGENCECENTER + "estate-center/property-paid-repair-good/takeOff";
    /**
     * The onShelf counterpart of myGoodsUnsale.
     */
    public static final String myGoodsStartSale = BaseUtil.INTELLIGENCECENTER + "estate-center/property-paid-repair-good/onShelf";
    /**
     * Count on property-paid-repair-good.
     */
    public static final String myGoodsStcount = BaseUtil.INTELLIGENCECENTER + "estate-center/property-paid-repair-good/count";
    /**
     * Delete, a bare path with no id in the string.
     */
    public static final String myGoodsDelete = BaseUtil.INTELLIGENCECENTER + "estate-center/property-paid-repair-good/delete";
    /**
     * Detail without a query key, unlike most detail fields in this class.
     */
    public static final String myGoodsDetail = BaseUtil.INTELLIGENCECENTER + "estate-center/property-paid-repair-good/detail";
    /**
     * Update on the same resource.
     */
    public static final String myGoodsUpdate = BaseUtil.INTELLIGENCECENTER + "estate-center/property-paid-repair-good/update";
    /**
     * First of the propertyPaidRepairSell fields; the count and detail fields follow.
     */
    public static final String getPPOrderList = BaseUtil.INTELLIGENCECENTER + "estate-center/propertyPaidRepairSell/page";
    /**
     * Count counterpart of getPPOrderList.
     */
    public static final String getPPOrderListCount = BaseUtil.INTELLIGENCECENTER + "estate-center/propertyPaidRepairSell/pageCount";
    /**
     * Detail on propertyPaidRepairSell, with no query key.
     */
    public static final String getPPOrderDetail = BaseUtil.INTELLIGENCECENTER + "estate-center/propertyPaidRepairSell/detailById";
    /**
     * Same text as pageByRoleType, kept as a separate field.
     */
    public static final String getWorkpeopleList = BaseUtil.INTELLIGENCECENTER + "business-center/biz-common/com-employee/pageByRoleType";
    /**
     * Action "reroute" on propertyPaidRepairSell.
     */
    public static final String pporderResend = BaseUtil.INTELLIGENCECENTER + "estate-center/propertyPaidRepairSell/reroute";
    /**
     * The path action is "dispatch".
     */
    public static final String ppordedispatch = BaseUtil.INTELLIGENCECENTER + "estate-center/propertyPaidRepairSell/dispatch";
    /**
     * The path action is "cancel".
     */
    public static final String pporderCancel = BaseUtil.INTELLIGENCECENTER + "estate-center/propertyPaidRepairSell/cancel";
    /**
     * The path action is "refund".
     */
    public static final String pporderPayback = BaseUtil.INTELLIGENCECENTER + "estate-center/propertyPaidRepairSell/refund";
    /**
     * Start of repair; pporderfinishRepair ends it.
     */
    public static final String pporderstartRepair = BaseUtil.INTELLIGENCECENTER + "estate-center/propertyPaidRepairSell/startRepair";
    /**
     * The finish counterpart of pporderstartRepair.
     */
    public static final String pporderfinishRepair = BaseUtil.INTELLIGENCECENTER + "estate-center/propertyPaidRepairSell/finishRepair";


    /*********************
     * 物业账单 新接口
     ***************/
    public static final String billPage = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-bill/page?estateId="; //物业账单列表
    /**
     * Open on estateId=; the bill type list is per estate.
     */
    public static final String billTypeList = BaseUtil.INTELLIGENCECENTER + "estate-center/property-bill-type/billTypeList?estateId="; //账单类型列表
    /**
     * Single push by billId=; pushListBill and pushAllBill take no id in the string.
     */
    public static final String pushBill = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-bill/push?billId="; //推送
    /**
     * List push, a bare path.
     */
    public static final String pushListBill = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-bill/pushList"; //手动改价推送
    /**
     * Push to all, a bare path.
     */
    public static final String pushAllBill = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-bill/pushAll"; //一键推送
    /**
     * associationStatus is fixed at 0 in the string, and the room id follows roomId=. For example,
     * appending "7" gives "...listRoomOwnerForBill?associationStatus=0&roomId=7". Any other status
     * needs a different string.
     */
    public static final String listRoomOwner = BaseUtil.INTELLIGENCECENTER + "estate-center/property-owner/v2/listRoomOwnerForBill?associationStatus=0&roomId=";//查询房间下的业主
    /**
     * Same fixed associationStatus=0 as listRoomOwner, but keyed by placeId=.
     */
    public static final String listPlaceOwner = BaseUtil.INTELLIGENCECENTER + "estate-center/property-owner/v2/listPlaceOwnerForBill?associationStatus=0&placeId="; //查询车位下的业主
    /**
     * Asset lookup by estateId=.
     */
    public static final String getAsset = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-bill/getAssetBill?estateId="; //获取房间或车位
    /**
     * Bill detail by billId=.
     */
    public static final String findByIdBill = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-bill/findById?billId="; //获取账单详情
    /**
     * Under parking/v2, a bare path.
     */
    public static final String getListParking = BaseUtil.INTELLIGENCECENTER + "estate-center/parking/v2/getList"; //获取车牌号
    /**
     * Under parking-place/v2, a bare path.
     */
    public static final String getPlaceByParkingNumber = BaseUtil.INTELLIGENCECENTER + "estate-center/parking-place/v2/getPlaceByParking"; //获取车牌号对应的车位号
    /**
     * Manual log page for the charge bill, keyed by estateId=.
     */
    public static final String billOpereationList = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-bill-manual-log/page?estateId="; //房间操作记录
    /**
     * Living-bill manual log, a separate resource from billOpereationList.
     */
    public static final String livingBillOpereationList = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-living-bill-manual-log/page?estateId="; //水电气表操作记录
    /**
     * Pay setting, a bare path.
     */
    public static final String getPaySetting = BaseUtil.INTELLIGENCECENTER + "estate-center/property-bill-pay-setting/getPaySetting"; //获取缴费设置
    /**
     * Status edit on property-charge-bill-manual.
     */
    public static final String editBillStatus = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-bill-manual/editBillStatus"; //修改账单状态
    /**
     * Goes to property-charge-bill, not the manual resource.
     */
    public static final String changePayment = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-bill/changePayment"; //恢复已缴清数据

    /**
     * Manual bill page by estateId=; unPaidBillLifeList is the living-bill version.
     */
    public static final String unPaidBillList = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-bill-manual/page?estateId="; //物业账单未缴列表
    /**
     * The living-bill counterpart of unPaidBillList.
     */
    public static final String unPaidBillLifeList = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-living-bill-manual/page?estateId="; //物业水电气表账单未缴列表
    /**
     * Living types from property-charge-living-type, keyed by estateId=.
     */
    public static final String findLifeList = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-living-type/findList?estateId="; //获取水电气表类型列表
    /**
     * Manual update; updateLifeManual uses the same action on the living resource.
     */
    public static final String updateManual = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-bill-manual/updateManual"; //编辑账单类
    /**
     * Living-bill counterpart of updateManual.
     */
    public static final String updateLifeManual = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-living-bill-manual/updateManual"; //编辑水电气表账单
    /**
     * Manual bill lookup by id=.
     */
    public static final String chargeFindById = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-bill-manual/findById?id=";//获取未缴账单详情
    /**
     * Living-bill counterpart of chargeFindById.
     */
    public static final String chargeLifeFindById = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-living-bill-manual/findById?id=";//获取水电气表未缴账单详情
    /**
     * List push on the living resource.
     */
    public static final String lifepushList = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-living-bill-manual/pushList";//水电气表手动改价推送
    /**
     * Push-all on the living resource.
     */
    public static final String lifepushAll = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-living-bill-manual/pushAll";//水电气表一键推送
    /**
     * Single push on the living resource, keyed by billId=.
     */
    public static final String lifepush = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-living-bill-manual/push?billId=";//水电气表单个推送账单
    /**
     * Bill log page keyed by estateId=.
     */
    public static final String paidList = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-bill-log/page?estateId=";//已缴费列表
    /**
     * Manual detail keyed by estateId=.
     */
    public static final String findAllManual = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-bill-manual/getManualDetail?estateId="; //管理端未缴费列表
    /**
     * Log detail keyed by estateId=, while getBillPaidDetail uses id=.
     */
    public static final String getBillLogDetail = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-bill-log/getBillLogDetail?estateId=";//获取已缴账单详情
    /**
     * Log lookup by id=.
     */
    public static final String getBillPaidDetail = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-bill-log/findById?id=";//获取管理端已缴账单详情
    /**
     * Action "billManualUtil", a bare path.
     */
    public static final String calculateMethod = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-bill-manual/billManualUtil"; //获取手工账单计算方式（固定/用量）

    /**
     * Keyed by companyId=, not estateId=.
     */
    public static final String findListPayStatistics = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-bill-log-statistics/findList?companyId=";//物业缴费统计
    /**
     * Points at bill-log-charge-statistics/findList. The "chargeBillContrastiveAnalysisl" action
     * path is in chargeBillFee.
     */
    public static final String chargeBillContrastiveAnalysisl = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-bill-log-charge-statistics/findList?companyId=";//物业缴费对比分析图
    /**
     * Single push on the manual resource by billId=.
     */
    public static final String pushUnpaidBill = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-bill-manual/push?billId=";//推送未缴账单
    /**
     * List push on the manual resource.
     */
    public static final String pushUnpaidListBill = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-bill-manual/pushList";
    /**
     * Push-all on the manual resource.
     */
    public static final String pushUnpaidAllBill = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-bill-manual/pushAll";
    /**
     * Bare path on the manual resource.
     */
    public static final String chargeBillSumAnalysislList = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-bill-manual/chargeBillSumAnalysislList";//物业未缴费统计

    /**
     * First of the property-charge-statistics fields.
     */
    public static final String targetAmountFromHistoryRecord = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-statistics/targetAmountFromHistoryRecord";//系统预测
    /**
     * Open on amount=.
     */
    public static final String targetAmountFromInputComplete = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-statistics/targetAmountFromInputComplete?amount=";//系统预测返回补齐金额
    /**
     * Open on assetId=.
     */
    public static final String predictPaymentHabit = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-statistics/predictPaymentHabit?assetId=";//系统预测计算缴费习惯
    /**
     * Bare path on the statistics resource.
     */
    public static final String predictTrendChargeMonth = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-statistics/predictTrendChargeMonth";//系统预测月份，预测值，返回缴费年限
    /**
     * Open on targetAmount=; predictTrendChargeOverview uses the same key.
     */
    public static final String predictTrendOverview = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-statistics/predictTrendOverview?targetAmount=";//预测目标返回趋势图
    /**
     * Same targetAmount= key as predictTrendOverview.
     */
    public static final String predictTrendChargeOverview = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-statistics/predictTrendChargeOverview?targetAmount=";//预测目标返回账单覆盖率
    /**
     * Bare path on the statistics resource.
     */
    public static final String targetAmountFromRecomment = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-statistics/targetAmountFromRecomment";//推荐最大值，收缴资产数，收缴年份。


    /************物业催款计划**************/
    public static final String findListUnpaid = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-bill-manual-statistics/findList?companyId=";//物业未缴费图
    /**
     * Keyed by companyId=, on a separate statistics resource from findListUnpaid.
     */
    public static final String findListUnpaidLine = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-bill-manual-charge-statistics/findList?companyId=";//物业未缴费对比分析图
    /**
     * Bare path on the manual resource.
     */
    public static final String unPayStatisticsDayChargeList = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-bill-manual/unPayStatisticsDayChargeList";//获取最长欠费时间、最长欠费时间、平均欠费时间
    /**
     * Sibling of unPayStatisticsDayChargeList with a bare path.
     */
    public static final String unPayStatisticsDayList = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-bill-manual/unPayStatisticsDayList";//获取月份、欠费房间占比、欠费费用占比

    /************物业减免费用**************/
    public static final String discountStatisticsDayList = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-bill-deduction-statistics/findList?companyId=";//物业减免图
    /**
     * Deduction charge statistics by companyId=.
     */
    public static final String discountStatisticschargeList = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-bill-deduction-charge-statistics/findList?companyId=";//物业减免对比分析图
    /**
     * Its action is "chargeBillContrastiveAnalysisl" on the manual resource, keyed by companyId=.
     */
    public static final String chargeBillFee = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-bill-manual/chargeBillContrastiveAnalysisl?companyId=";//物业未缴费用统计

    /************物业账龄分析**************/
    public static final String assetCollectionLt = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-statistics/assetCollectionLt";//物业账龄分析
    /**
     * Open on assetId=.
     */
    public static final String roomPropertyBillStatistics = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-statistics/roomPropertyBillStatistics?assetId=";//房间账单结算详情
    /**
     * Open on assetId=.
     */
    public static final String billRecordList = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-statistics/billRecordList?assetId=";//结算记录
    /**
     * Open on assetId=.
     */
    public static final String predictAssetPaidTrend = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-statistics/predictAssetPaidTrend?assetId=";//结算预测

    /************业主未缴费统计**************/
    public static final String assetOwnerStatistics = BaseUtil.INTELLIGENCECENTER + "estate-center/property-owner/v2/assetOwnerStatistics?assetId=";//房间属性下，业主数量
    /**
     * Owner count, a bare path.
     */
    public static final String countAuditOwnerNumber = BaseUtil.INTELLIGENCECENTER + "estate-center/property-owner/v2/countAuditOwnerNumber";//待审核业主数量


    /*********************
     * 以下是大数据中台团购模块新接口
     ***************/
    public static final String saveGroupBuy = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-group-buy/save";//添加团购
    /**
     * Update counterpart of saveGroupBuy.
     */
    public static final String editGroupBuy = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-group-buy/update";//编辑团购
    /**
     * Detail by id=.
     */
    public static final String groupBuyDetail = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-group-buy/detail?id=";//获取详情
    /**
     * Page keyed by companyId=.
     */
    public static final String groupBuyList = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-group-buy/page?companyId="; //团购列表
    /**
     * Action "updateActivity".
     */
    public static final String updategroupBuy = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-group-buy/updateActivity";//减库存，增销量，减限购

    /**
     * The type and buyFrom keys are fixed at GROUPBUY, and the string ends in "&", so appended
     * text must be key=value pairs. For example, "companyId=5" gives
     * "...page?type=GROUPBUY&buyFrom=GROUPBUY&companyId=5".
     */
    public static final String groupBuyOrderList = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerceOrderSell/page?type=GROUPBUY&buyFrom=GROUPBUY&"; //团购订单列表
    /**
     * Same fixed pair as groupBuyOrderList but with no trailing "&", so any added parameter must
     * start with "&".
     */
    public static final String groupBuyOrderListCount = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerceOrderSell/pageCount?type=GROUPBUY&buyFrom=GROUPBUY"; //团购订单数量
    /**
     * Count by companyId=.
     */
    public static final String getGroupOrderTotal = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-group-buy/getNum?companyId="; //团购单，代办数量
    /**
     * Goes to commerce-group-order-refund.
     */
    public static final String applyReserveRefunds = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-group-order-refund/applyReserveRefunds";//申请退款
    /**
     * Under commerce-group-buy-code.
     */
    public static final String useCode = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-group-buy-code/useCode";//核销团购券
    /**
     * Same resource as useCode.
     */
    public static final String getCode = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-group-buy-code/getCode";//获取整单退款的团购券
    /**
     * Same commerceOrderSell action as getDetailById, but without the orderId= key.
     */
    public static final String detailById = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerceOrderSell/detailById";//获取票券详情

    /***
     * 问卷调查所用
     * *****/
    public static final String getQuestionList = BaseUtil.INTELLIGENCECENTER + "questionnaire-center/questionnaire-title/page?";//升单调查问题列表
    /**
     * Ends in "?" and takes appended pairs.
     */
    public static final String getQuestionExampleList = BaseUtil.INTELLIGENCECENTER + "questionnaire-center/questionnaire-template/page?";//升单调查问题模板列表

    /**
     * Create on questionnaire-title.
     */
    public static final String createQuestionnaire = BaseUtil.INTELLIGENCECENTER + "questionnaire-center/questionnaire-title/create";//创建问卷调查接口
    /**
     * Detail by id=.
     */
    public static final String getQuestionnaireDetail = BaseUtil.INTELLIGENCECENTER + "questionnaire-center/questionnaire-title/detail?id=";//获取详情
    /**
     * Keyed by id= before deletion.
     */
    public static final String getDeleteBefore = BaseUtil.INTELLIGENCECENTER + "questionnaire-center/questionnaire-title/getDeleteMsg?id=";//删除前
    /**
     * Delete, with no id in the string.
     */
    public static final String deleteQuestionnaire = BaseUtil.INTELLIGENCECENTER + "questionnaire-center/questionnaire-title/delete";//删除问卷接口
    /**
     * Action "editPushTime".
     */
    public static final String updateQuestionnaireTime = BaseUtil.INTELLIGENCECENTER + "questionnaire-center/questionnaire-title/editPushTime";//修改推送时间
    /**
     * Action "editStatus".
     */
    public static final String updateQuestionnaireStatus = BaseUtil.INTELLIGENCECENTER + "questionnaire-center/questionnaire-title/editStatus";//草稿箱发布
    /**
     * Action "edit".
     */
    public static final String updateQuestionnaire = BaseUtil.INTELLIGENCECENTER + "questionnaire-center/questionnaire-title/edit";//修改问卷
    /**
     * Open on questionnaireId=.
     */
    public static final String getAnswerDetailByQuestionnaireId = BaseUtil.INTELLIGENCECENTER + "questionnaire-center/questionnaire-title/getAnswerDetailByQuestionnaireId?questionnaireId="; //结果统计列表
    /**
     * Same key as getAnswerDetailByQuestionnaireId.
     */
    public static final String getStatistics = BaseUtil.INTELLIGENCECENTER + "questionnaire-center/questionnaire-title/getStatistics?questionnaireId="; //结果统计图表
    /**
     * Open on issueId=.
     */
    public static final String getAnswerDetailByIssueId = BaseUtil.INTELLIGENCECENTER + "questionnaire-center/questionnaire-answer/getAnswerDetailByIssueId?issueId="; //结果统计用户详情

    /*************新的查询小区**************/
    public static final String getEstateList = BaseUtil.INTELLIGENCECENTER + "community-center/community-estate/listCommunityEstate?companyId=";//查询小区

    /***************评价相关**************************/
    public static final String getOrderEvaluationList = BaseUtil.INTELLIGENCECENTER + "estate-center/property-repair-sheet-evaluate/page";//订单评价列表
    /**
     * Keyed by repairSheetId=.
     */
    public static final String getOrderEvaluationDetail = BaseUtil.INTELLIGENCECENTER + "estate-center/property-repair-sheet-evaluate/detail?repairSheetId=";//订单评价详情

    /***************缴费生成订单**************************/
    public static final String createPaymentOrder = BaseUtil.INTELLIGENCECENTER + "estate-center/property-charge-living-bill-manual/saveLivingManual";//缴费生成订单


    /***************维修价格相关**************************/
    public static final String updateRepairPrice = BaseUtil.INTELLIGENCECENTER + "estate-center/property-repair-sheet-expenses/update";//编辑
    /**
     * Save counterpart of updateRepairPrice.
     */
    public static final String addRepairPrice = BaseUtil.INTELLIGENCECENTER + "estate-center/property-repair-sheet-expenses/save";//新增
    /**
     * Type list, a bare path.
     */
    public static final String getRepairType = BaseUtil.INTELLIGENCECENTER + "estate-center/property-repair-sheet-type/list";//维修单类型


    /*****************************人员综合列表，角色人员信息***********************************/
    public static final String getComEmployeeList = BaseUtil.INTELLIGENCECENTER + "business-center/biz-common/com-employee/comRepairEmployeeList?companyId=";//人员综合列表

    /*****************************维修类订单设置***********************************/
    public static final String getRepairOrderSet = BaseUtil.INTELLIGENCECENTER + "estate-center/propertyRepairSheet/getSetting?companyId=";//获取订单设置详情
    /**
     * Edit counterpart of getRepairOrderSet.
     */
    public static final String updateRepairOrderSet = BaseUtil.INTELLIGENCECENTER + "estate-center/propertyRepairSheet/editSetting";//编辑订单设置详情


    /***
     * 配送中台初始化
     * *******/
    public static final String updateCompanyExtraFlash = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-company-audit/updateCompanyExtra";//updateCompanyExtra
    /**
     * delivery-center copy of getStoreExtra.
     */
    public static final String getStoreExtraFlash = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-company-audit/getStoreExtra";//getStoreExtra
    /**
     * Action "getExtra".
     */
    public static final String getAuditExtraFlash = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-company-audit/getExtra";
    /**
     * delivery-center saveCompanyExtra.
     */
    public static final String saveCompanyExtraFlash = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-company-audit/saveCompanyExtra";//saveCompanyExtra
    /**
     * delivery-center auditRetry.
     */
    public static final String auditRetryFlash = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-company-audit/auditRetry";//auditRetry
    /**
     * delivery-center initApply.
     */
    public static final String initApplyFlash = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-company-audit/initApply";//initApply
    /**
     * delivery-center renewApplyOn.
     */
    public static final String renewApplyOnFlash = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-company-audit/renewApplyOn";//renewApplyOn
    /**
     * delivery-center renewApplyOff.
     */
    public static final String renewApplyOffFlash = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-company-audit/renewApplyOff";//renewApplyOff
    /**
     * delivery-center checkAuditStatus.
     */
    public static final String checkAuditStatusFlash = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-company-audit/checkAuditStatus";//checkAuditStatus

    /***
     * 配送中台升级
     * *****/
    public static final String getUpgradeApplyResultFlash = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-company/getUpgradeApplyResult?companyId=";//getUpgradeApplyResult
    /**
     * Keyed by parentCompanyId=.
     */
    public static final String getAuditResultFlash = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-company/getAuditResult?parentCompanyId=";//getAuditResultFlash
    /**
     * Keyed by companyId=.
     */
    public static final String deleteAuditFlash = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-company/deleteAudit?companyId=";//deleteAuditFlash
    /**
     * Under delivery-company-audit.
     */
    public static final String upgradeApplyFlash = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-company-audit/upgradeApply?companyId=";//upgradeApplyFlash
    /**
     * Detail by companyId=.
     */
    public static final String getCompanyDetailFlash = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-company/detail?companyId=";//getCompanyDetail
    /**
     * Path "updateCompanyConcatInfo".
     */
    public static final String updateCompanyConcatInfoFlash = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-company/updateCompanyConcatInfo";//updateCompanyConcatInfo
    /**
     * Keyed by companyId=.
     */
    public static final String getExtraUpdateResultFlash = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-company/getExtraUpdateResult?companyId=";
    /**
     * Path "toCloseChildCompany".
     */
    public static final String toCloseStoreFlash = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-company/toCloseChildCompany?companyId=";//toCloseStoreFlash
    /**
     * Path "closeCompany".
     */
    public static final String closeCompanyFlash = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-company/closeCompany?companyId=";//toclos总部
    /**
     * Path "closeChildCompany".
     */
    public static final String closeStoreFlash = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-company/closeChildCompany?companyId=";//toclos站点


    /**
     * 配送中台骑手端
     **/
    public static final String stationMasterFlash = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-rider/stationMaster?companyId=";//stationMasterFlash
    /**
     * Keyed by riderEmployeeId=.
     */
    public static final String stagingFlash = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-rider/staging?riderEmployeeId=";//stagingFlash
    /**
     * Keyed by employeeId=.
     */
    public static final String detailByEmployeeIdFlash = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-rider/detailByEmployeeId?employeeId=";//detailByEmployeeIdFlash


    /************骑手端接口****************/
    public static final String getRiderOrderList = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-order/riderPage?";//骑手端订单列表
    /**
     * Ends in "?".
     */
    public static final String getRiderOrderListCount = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-order/riderPageCount?";//骑手端订单列表数量
    /**
     * Keyed by employeeId=.
     */
    public static final String getDetailByEmployeeId = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-rider-order-setting/detailByEmployeeId?employeeId=";//查询骑手基本设置
    /**
     * Update on the rider setting resource.
     */
    public static final String updateRiderSet = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-rider-order-setting/update";//修改骑手基本设置
    /**
     * Path "riderReceiveOrder".
     */
    public static final String riderReceiveOrder = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-order/riderReceiveOrder";//骑手接单
    /**
     * Path "errorOrder".
     */
    public static final String errorOrder = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-order/errorOrder";//骑手订单异常上报
    /**
     * Path "additionalWeight".
     */
    public static final String additionalWeight = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-order/additionalWeight";//超过重量上报
    /**
     * Path "riderPickupGoods".
     */
    public static final String riderPickupGoods = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-order/riderPickupGoods";//骑手取货
    /**
     * Path "cancelError".
     */
    public static final String cancelError = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-order/cancelError";//取消上报(骑手)
    /**
     * Path "riderReceiveGoods".
     */
    public static final String riderReceiveGoods = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-order/riderReceiveGoods";//取货(订单状态改为骑手收货)
    /**
     * On the rider setting resource.
     */
    public static final String updateRiderPosition = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-rider-order-setting/updateRiderPosition";//经纬度
    /**
     * On the delivery-rider resource.
     */
    public static final String modifyReceiveStatusFlash = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-rider/modifyReceiveStatus";//更改骑手接单状态


    /********配送总中台接口*******/
    public static final String deliveryAddPrice = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-order/deliveryAddPrice";//订单加价(配送总)
    /**
     * Ends in "?".
     */
    public static final String masterPage = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-order/masterPage?";//订单列表(配送总)
    /**
     * Bare count.
     */
    public static final String masterPageCount = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-order/masterPageCount";//订单总数(配送总)
    /**
     * Path "dispatch".
     */
    public static final String dispatch = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-order/dispatch";//派单
    /**
     * Path "transfer".
     */
    public static final String transfer = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-order/transfer";//转单
    /**
     * Bare path.
     */
    public static final String listDispatchRiderList = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-rider/listDispatchRiderList";//查询派单可转单骑手列表
    /**
     * Bare path.
     */
    public static final String listDispatchRiderByOrderId = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-rider/listDispatchRiderByOrderId";//查询派单可转单骑手列表
    /**
     * On the cancel-deduction-setting resource.
     */
    public static final String getSetting = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-cancel-deduction-setting/getSetting";//查询配置项
    /**
     * Path "timeExpand".
     */
    public static final String timeExpand = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-order/timeExpand";//延时配送
    /**
     * Keyed by orderId=.
     */
    public static final String getMasterDetail = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-order/masterDetail?orderId="; //查询订单详情
    /**
     * Path "masterCancelOrder".
     */
    public static final String masterCancelOrder = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-order/masterCancelOrder"; //总部取消订单
    /**
     * Path "masterCancelOrderMoney".
     */
    public static final String masterCancelOrderMoney = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-order/masterCancelOrderMoney"; //查询取消订单价格
    /**
     * Ends in "?".
     */
    public static final String errorPage = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-order/errorPage?"; //错误订单
    /**
     * Bare count.
     */
    public static final String errorPageCount = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-order/errorPageCount"; //错误订单数量
    /**
     * Path "changeRider".
     */
    public static final String changeRider = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-order/changeRider"; //更换骑手


    /**
     * Keyed by employeeId=.
     */
    public static final String checkManagerOrRider = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-rider/checkManagerOrRider?employeeId=";//checkManagerOrRider


    /***
     * 检验是否可以开店
     * *****/

    public static final String isInitPossible = BaseUtil.INTELLIGENCECENTER + "business-center/biz-company-audit/isInitPossible";//isInitPossible

    /***
     * 判断是否需要缴纳保证金
     * *****/
    public static final String getBizSetting = BaseUtil.INTELLIGENCECENTER + "settlement-center/biz-margin-account-scope-setting/getBizSetting"; //getBizSetting
    /**
     * Keyed by companyId=.
     */
    public static final String payMarginFlag = BaseUtil.INTELLIGENCECENTER + "settlement-center/margin-account-setting/payMarginFlag?companyId="; //payMarginFlag

    /***************小场景菜单相关显示******************/
    public static final String getMarketKindsList = BaseUtil.INTELLIGENCECENTER + "commerce-center/market-sku-cate/page?current=";//分页查询
    /**
     * Bare list.
     */
    public static final String getMarketKindsListAll = BaseUtil.INTELLIGENCECENTER + "commerce-center/market-sku-cate/list";//查询列表
    /**
     * Update.
     */
    public static final String updateMarketKind = BaseUtil.INTELLIGENCECENTER + "commerce-center/market-sku-cate/update";//修改种类
    /**
     * Save.
     */
    public static final String addMarketKind = BaseUtil.INTELLIGENCECENTER + "commerce-center/market-sku-cate/save";//新增种类
    /**
     * Keyed by id=.
     */
    public static final String deleteMarketKind = BaseUtil.INTELLIGENCECENTER + "commerce-center/market-sku-cate/delete?id=";//删除种类
    /**
     * Keyed by id=.
     */
    public static final String downSortMarketKind = BaseUtil.INTELLIGENCECENTER + "commerce-center/market-sku-cate/moveDown?id=";//下移种类
    /**
     * Keyed by id=.
     */
    public static final String upSortMarketKind = BaseUtil.INTELLIGENCECENTER + "commerce-center/market-sku-cate/moveUp?id=";//上移种类
    /**
     * Bare page.
     */
    public static final String getMarketGoodList = BaseUtil.INTELLIGENCECENTER + "commerce-center/market-sku-info/page";//菜单列表
    /**
     * Keyed by id=.
     */
    public static final String getMarketGoodDetail = BaseUtil.INTELLIGENCECENTER + "commerce-center/market-sku-info/detail?id=";//菜单详情
    /**
     * Save.
     */
    public static final String addMarketGood = BaseUtil.INTELLIGENCECENTER + "commerce-center/market-sku-info/save";//新增商品
    /**
     * Update.
     */
    public static final String updateMarketGood = BaseUtil.INTELLIGENCECENTER + "commerce-center/market-sku-info/update";//修改商品
    /**
     * Keyed by id=.
     */
    public static final String onShelf = BaseUtil.INTELLIGENCECENTER + "commerce-center/market-sku-info/onShelf?id=";//上架
    /**
     * Keyed by id=.
     */
    public static final String offShelf = BaseUtil.INTELLIGENCECENTER + "commerce-center/market-sku-info/offShelf?id=";//下架
    /**
     * Keyed by id=.
     */
    public static final String marketRevoke = BaseUtil.INTELLIGENCECENTER + "commerce-center/market-sku-info/revoke?id=";//撤销
    /**
     * Keyed by id=.
     */
    public static final String marketDelete = BaseUtil.INTELLIGENCECENTER + "commerce-center/market-sku-info/delete?id=";//删除
    /**
     * Path "deleteBatch".
     */
    public static final String batchDeleteMarket = BaseUtil.INTELLIGENCECENTER + "commerce-center/market-sku-info/deleteBatch";//批量删除


    /***************外卖订单相关**************************/
    public static final String takeoutDenyMarket = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerceOrderMarket/deny";
    /**
     * Keyed by orderId=.
     */
    public static final String takeoutAcceptMarket = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerceOrderMarket/accept?orderId=";
    /**
     * Keyed by orderId=.
     */
    public static final String takeoutDeliverMarket = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerceOrderMarket/deliver?orderId=";
    /**
     * Keyed by orderId=.
     */
    public static final String takeoutArriveMarket = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerceOrderMarket/arrive?orderId=";

    /***************营业指标统计**************************/
    public static final String getOperateList = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-operate/page";
    /***************收款功能（付款码）**************************/
    public static final String getCommerceCode = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-group-buy-code/getEntertainmentCode";
    /**
     * Action "useEntertainmentCode", paired with getCommerceCode.
     */
    public static final String useCommerceCode = BaseUtil.INTELLIGENCECENTER + "commerce-center/commerce-group-buy-code/useEntertainmentCode";


}
