package com.milelix.junbanshanghu.im.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.UnreadCount;
import cn.wildfirechat.remote.ChatManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.milelix.junbanshanghu.im.conversationlist.TextMessageDetailActivity;
import com.milelix.junbanshanghu.im.conversationlist.bean.EmptyResultBean;
import com.milelix.junbanshanghu.im.conversationlist.bean.MessageListBean;
import com.milelix.junbanshanghu.im.conversationlist.bean.PushJumpParamsBean;
import com.milelix.junbanshanghu.im.detail.WebViewActivity;
import com.milelix.junbanshanghu.module.MainActivity;
import com.milelix.junbanshanghu.module.food.activity.FoodRefundDetailActivity;
import com.milelix.junbanshanghu.module.food.activity.GoodsManagerStatusActivity;
import com.milelix.junbanshanghu.module.food.activity.ReserveOrderDetailActivity;
import com.milelix.junbanshanghu.module.food.activity.TakeOutOrderDetailActivity;
import com.milelix.junbanshanghu.module.food.grouppurchase.FoodGroupActivity;
import com.milelix.junbanshanghu.module.food.grouppurchase.FoodGroupOrderDetailActivity;
import com.milelix.junbanshanghu.module.group.activity.CommodityAuditActivity;
import com.milelix.junbanshanghu.module.group.activity.CommodityEntryActivity;
import com.milelix.junbanshanghu.module.group.activity.CommodityInquiryActivity;
import com.milelix.junbanshanghu.module.group.activity.CommodityManagerActivity;
import com.milelix.junbanshanghu.module.group.activity.GroupOrderRefundActivity;
import com.milelix.junbanshanghu.module.group.activity.GroupOrderReturnActivity;
import com.milelix.junbanshanghu.module.group.activity.GroupPurchaseOrderActivity;
import com.milelix.junbanshanghu.module.home.activity.CommunityActivitiesActivity;
import com.milelix.junbanshanghu.module.home.activity.CommunityBulletinActivity;
import com.milelix.junbanshanghu.module.home.activity.CommunityPolicyActivity;
import com.milelix.junbanshanghu.module.home.activity.FeedbackActivity;
import com.milelix.junbanshanghu.module.home.activity.FeedbackDetailsActivity;
import com.milelix.junbanshanghu.module.home.activity.MeterReadingActivity;
import com.milelix.junbanshanghu.module.home.activity.OrderAllActivity;
import com.milelix.junbanshanghu.module.home.activity.OrderDetailsActivity;
import com.milelix.junbanshanghu.module.home.activity.ReportingInformationActivity;
import com.milelix.junbanshanghu.module.home.activity.VolunteerManagementActivity;
import com.milelix.junbanshanghu.module.home.bean.InstrumentBean;
import com.milelix.junbanshanghu.module.household.HouseIdentifyDetailActivity;
import com.milelix.junbanshanghu.module.household.ParkingCarIdentifyDetailActivity;
import com.milelix.junbanshanghu.module.mine.activity.UserAuthActivity;
import com.milelix.junbanshanghu.module.netphone.utils.BadgeUtil;
import com.milelix.junbanshanghu.module.notice.activity.CommonNoticeDetailActivity;
import com.milelix.junbanshanghu.module.notice.activity.InternalNoticeActivity;
import com.milelix.junbanshanghu.module.payrepair.activity.PayRepairOrderDetailActivity;
import com.milelix.junbanshanghu.module.payrepair.activity.PaybackManageDetailsActivity;
import com.milelix.junbanshanghu.module.repair.activity.CommonRepairDetailActivity;
import com.milelix.junbanshanghu.module.repair.activity.RepairOrderActivity;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton holding push navigation and badge state; the holder class defers creating the instance
 * until getInstance is first called, and class loading makes that creation thread-safe.
 */
public class PushJumpUtil {

    private static class PushJumpUtilInstance {
        static PushJumpUtil instance = new PushJumpUtil();
    }

    public static PushJumpUtil getInstance() {
        return PushJumpUtilInstance.instance;
    }

    private PushJumpUtil() {
    }

    /**
     * Posts true to tell message screens to reload; nothing in this class posts to it.
     */
    public MutableLiveData<Boolean> refreshMessageLiveData = new MutableLiveData();//刷新消息

    /**
     * Last count passed to updateBadgeCount; it is added to the chat unread total for the launcher
     * badge.
     */
    public int messageCount;

    /**
     * Stores count as messageCount, persists it under "badgeCount", and sets the launcher badge to
     * count plus the unread single and group chats. Any failure, such as a chat client that is not
     * ready, is only logged, so the badge keeps its old value.
     */
    public void updateBadgeCount(int count, Context mContext) {
        try {
            messageCount = count;
            // Unread count for single chats on line 0 only; line 91 does the same for group chats.
            UnreadCount unreadCount1 = ChatManager.Instance().getUnreadCountEx(Arrays.asList(Conversation.ConversationType.Single), Arrays.asList(0));
            UnreadCount unreadCount2 = ChatManager.Instance().getUnreadCountEx(Arrays.asList(Conversation.ConversationType.Group), Arrays.asList(0));
            int totalUnreadCount = unreadCount1.unread + unreadCount2.unread;
            // A negative sum is treated as zero so it cannot lower the badge below messageCount.
            // For example, -1 plus 3 messages gives a badge of 3, not 2.
            if (totalUnreadCount < 0) {
                totalUnreadCount = 0;
            }
            // Saved before the badge is set, so the stored value is updated even if setCount
            // throws.
            SpUtils.put(mContext, "badgeCount", messageCount);
            BadgeUtil.setCount((totalUnreadCount + messageCount), mContext);
        } catch (Exception e) {
            LogUtils.i("设置红点", e.getMessage());
        }
    }

    /**
     * 跳转页面
     */
    public void jumpByTag(Context mContext, MessageListBean.Records t) {
        // A null record is ignored without any error.
        if (t != null) {
            try {
                // Params may be a JSON array of name/value pairs or a single object. Both are
                // flattened into map, and a later duplicate name overwrites an earlier one. Empty
                // params leave map empty, so every map.get below returns null.
                List<PushJumpParamsBean> messageDetailBeans = new ArrayList<>();
                HashMap<String, String> map = new HashMap<>();
                String params = t.getParams();
                if (!TextUtils.isEmpty(params)) {
                    if (params.startsWith("[")) {
                        messageDetailBeans = new Gson().fromJson(t.getParams(), new TypeToken<List<PushJumpParamsBean>>() {
                        }.getType());
                    } else {
                        PushJumpParamsBean bean = new Gson().fromJson(params, PushJumpParamsBean.class);
                        messageDetailBeans.add(bean);
                    }
                    // Gson can return null for JSON such as "null", so the result is checked
                    // before looping.
                    if (messageDetailBeans != null && !messageDetailBeans.isEmpty()) {
                        for (PushJumpParamsBean messageDetailBean : messageDetailBeans) {
                            map.put(messageDetailBean.getName(), messageDetailBean.getVal());
                        }
                    }
                }

                // msgFormat "1" opens skipUrl in a web view, "2" opens a native screen chosen by
                // msgUrl, and any other value, including null, opens the text detail screen.
                if ("1".equals(t.getMsgFormat())) {//跳转链接
                    mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                            .putExtra("url", t.getSkipUrl()));
                } else if ("2".equals(t.getMsgFormat())) {//跳原生模块
                    Intent intent = new Intent();
                    // switch on a String throws NullPointerException when msgUrl is null. The
                    // catch below swallows it, so nothing opens and the clearUnread request is
                    // also skipped.
                    switch (t.getMsgUrl()) {
                        case "12101"://我的报障
                            intent.setClass(mContext, CommonRepairDetailActivity.class);
                            intent.putExtra("sheetId", map.get("sheetId"));
                            break;
                        case "12102"://我的反馈
                            intent.setClass(mContext, FeedbackDetailsActivity.class);
                            intent.putExtra("id", map.get("id"));
                            break;
                        case "12103"://我的服务
                            intent.setClass(mContext, OrderDetailsActivity.class);
                            intent.putExtra("orderId", map.get("orderId"));
                            intent.putExtra("logo", map.get("homePic"));
                            break;
                        case "12105"://商家认证
                            intent.setClass(mContext, UserAuthActivity.class);
                            break;
                        case "12106"://商品待审核
                            intent.setClass(mContext, CommodityAuditActivity.class);
                            break;
                        case "12107"://商品已审核
                            intent.setClass(mContext, CommodityInquiryActivity.class);
                            // startPosition selects the tab and is passed as a string: "0" for
                            // audited, "1" for rejected.
                            intent.putExtra("startPosition", "0");
                            break;
                        case "12108"://审核未通过
                            intent.setClass(mContext, CommodityInquiryActivity.class);
                            intent.putExtra("startPosition", "1");
                            break;
                        case "12109"://商品管理
                        case "12110"://我的商品
                            intent.setClass(mContext, CommodityManagerActivity.class);
                            break;
                        case "12111"://拼团订单进行中
                            intent.setClass(mContext, GroupPurchaseOrderActivity.class);
                            intent.putExtra("isIng", "1");
                            break;
                        case "12112"://退款审核
                            intent.setClass(mContext, GroupOrderRefundActivity.class);
                            break;
                        case "12113"://拼团订单
                            intent.setClass(mContext, GroupPurchaseOrderActivity.class);
                            break;
                        case "12114"://退货退款
                            intent.setClass(mContext, GroupOrderReturnActivity.class);
                            break;
                        case "12115"://我的询价
                            intent.setClass(mContext, CommodityInquiryActivity.class);
                            break;
                        case "12116"://通告公示
                            intent.setClass(mContext, CommonNoticeDetailActivity.class);
                            intent.putExtra("noticeId", map.get("id"));
                            break;
                        case "12117"://内部通知
                            intent.setClass(mContext, InternalNoticeActivity.class);
                            // The event is posted before the activity starts; listeners receive it
                            // whether or not the launch succeeds.
                            EventBus.getDefault().post(new MessageEvent("showLeft", ""));
                            break;
                        case "221101"://家政服务-订单--
                        // Both codes leave the intent without a component, so the check at line
                        // 318 opens nothing for them.
                        case "222111"://团购-订单管理--
                            break;
                        case "221102":
                            intent.setClass(mContext, RepairOrderActivity.class);
                            break;
                        case "221103"://家政服务--投诉建议
                            intent.setClass(mContext, FeedbackActivity.class);
                            break;
                        case "221104":
                            intent.setClass(mContext, OrderAllActivity.class);
                            break;
                        case "221105"://家政服务--抄表缴费
                            // This case starts its own activity only after the instruments request
                            // returns at least one record. It sets no component on intent, so line
                            // 318 launches nothing extra.
                            final String estateId = (String) SpUtils.get(mContext, "estateId", "");
                            RetrofitManager.sendGetRequest(CommonService.getInstruments + estateId, InstrumentBean.class, new RetrofitManager.AbstractResultHandler<InstrumentBean>(mContext) {
                                @Override
                                public void onResult(InstrumentBean instrumentBean) {
                                    // Only code 1 counts as success; any other code gives no
                                    // screen and no toast.
                                    if (1 == instrumentBean.code) {
                                        if (instrumentBean.data != null && instrumentBean.data.size() != 0) {
                                            mContext.startActivity(new Intent(mContext, MeterReadingActivity.class));
                                        } else {
                                            ToastUtils.show(mContext, "暂无抄表记录");
                                        }
                                    }
                                }

                                @Override
                                public void onBeforeResult() {
                                }

                                @Override
                                public void onAfterFailure() {
                                }
                            });
                            break;
                        case "221106"://团购--商品录入
                            intent.setClass(mContext, CommodityEntryActivity.class);
                            break;
                        case "221107"://团购--待审核商品
                            intent.setClass(mContext, CommodityAuditActivity.class);
                            break;
                        case "221108"://团购--审核未通过
                            intent.setClass(mContext, CommodityInquiryActivity.class);
                            break;
                        case "221109"://团购--商品管理
                            intent.setClass(mContext, CommodityManagerActivity.class);
                            break;
                        case "221110"://团购--拼团订单

                            intent.setClass(mContext, GroupPurchaseOrderActivity.class);
                            break;
                        case "222112":
                            intent.setClass(mContext, CommunityBulletinActivity.class);
                            break;
                        case "222113":
                            intent.setClass(mContext, CommunityPolicyActivity.class);
                            break;
                        case "222114":
                            intent.setClass(mContext, CommunityActivitiesActivity.class);
                            break;
                        case "222115":
                            intent.setClass(mContext, ReportingInformationActivity.class);
                            break;
                        case "222116":
                            intent.setClass(mContext, VolunteerManagementActivity.class);
                            break;
                        case "220117"://商城外卖首页
                            intent.setClass(mContext, MainActivity.class);
                            // jumpByTag 3 is read by MainActivity to pick its starting page.
                            intent.putExtra("jumpTag", 3);
                            break;
                        case "12118"://房屋认证
                            intent.setClass(mContext, HouseIdentifyDetailActivity.class);
                            intent.putExtra("id", map.get("id"));
                            break;
                        case "12119"://车辆认证
                            intent.setClass(mContext, ParkingCarIdentifyDetailActivity.class);
                            intent.putExtra("id", map.get("id"));
                            break;
                        case "12120"://我的报修
                            // This case starts its screen through the activity's own helper, so
                            // intent keeps no component.
                            PayRepairOrderDetailActivity.start(mContext, map.get("orderId"));
                            break;
                        case "12121"://退款管理
                            intent.setClass(mContext, PaybackManageDetailsActivity.class);
                            intent.putExtra("id", map.get("refundId"));
                            break;
                        case "123122":
                            intent.setClass(mContext, TakeOutOrderDetailActivity.class);
                            intent.putExtra("orderId", map.get("orderId"));
                            break;
                        case "123123":
                            intent.setClass(mContext, ReserveOrderDetailActivity.class);
                            intent.putExtra("id", map.get("orderId"));
                            intent.putExtra("position", "1");
                            break;
                        case "123129":
                            intent.setClass(mContext, ReserveOrderDetailActivity.class);
                            intent.putExtra("id", map.get("orderId"));
                            intent.putExtra("position", "2");
                            break;
                        case "123124":
                            intent.setClass(mContext, FoodRefundDetailActivity.class);
                            intent.putExtra("id", map.get("orderId"));
                            intent.putExtra("refundSerial", map.get("refundId"));
                            intent.putExtra("type", "other");
                            break;
                        case "123125":
                            intent.setClass(mContext, FoodGroupOrderDetailActivity.class);
                            intent.putExtra("id", map.get("orderId"));
                            intent.putExtra("state", map.get("status"));
                            break;
                        case "123126":
                            // A missing "status" throws NullPointerException here, and the catch
                            // skips both the jump and clearUnread. Status 1, 2 or 6 opens the
                            // single-item view (isBatch false); any other status opens the batch
                            // view.
                            if (map.get("status").equals("2") || map.get("status").equals("1") || map.get("status").equals("6")) {
                                intent.setClass(mContext, GoodsManagerStatusActivity.class);
                                intent.putExtra("isBatch", false);
                                intent.putExtra("status", map.get("status"));
                            } else {
                                intent.setClass(mContext, GoodsManagerStatusActivity.class);
                                intent.putExtra("isBatch", true);
                                intent.putExtra("status", map.get("status"));
                            }
                            break;
                        case "123127"://团购分销订单
                        case "123128"://团购余额订单
                            intent.setClass(mContext, FoodGroupActivity.class);
                            intent.putExtra("state", map.get("status"));
                            break;
                        default:
                            // Unknown codes fall back to the main screen, so a new code always
                            // opens something.
                            intent.setClass(mContext, MainActivity.class);
                            break;
                    }
                    // Only launch when a case set a target class.
                    if (intent.getComponent() != null) {
                        mContext.startActivity(intent);
                    }
                } else {//进入到消息详情页
                    TextMessageDetailActivity.start(mContext, t.getId());
                }

                // Clears the unread mark once a jump has been attempted. This runs after async
                // branches are merely started, and it is never reached if anything above threw.
                HashMap<String, Object> msgMap = new HashMap<>();
                msgMap.put("id", t.getId());//消息id
                msgMap.put("parentMsgTypeId", t.getParentMsgTypeId());//大类型
                RetrofitManager.sendPostRequestJson("message-center/message-info/clearUnread", msgMap,
                        EmptyResultBean.class, new RetrofitManager.AbstractResultHandler<EmptyResultBean>(mContext) {
                            @Override
                            public void onResult(EmptyResultBean emptyResultBean) {
                            }

                            @Override
                            public void onBeforeResult() {
                            }

                            @Override
                            public void onAfterFailure() {
                            }
                        });
            } catch (Exception e) {
                // All exceptions are swallowed, so a bad push never crashes the caller.
                e.printStackTrace();
            }
        }
    }

}
