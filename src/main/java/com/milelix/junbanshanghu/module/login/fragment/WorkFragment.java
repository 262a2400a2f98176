/*
 * Drives a work tab whose content depends on session values stored through SpUtils: bizType picks
 * the header style and which statistics panel and requests run, and roleCode decides which badge
 * counts are fetched. getList is the central refresh. It fills workList with the permitted menu
 * (or a built-in menu for bizType 5), and for food types it also fills personList with the user's
 * pinned shortcuts; both lists are shared by reference with their adapters. Taps from either
 * adapter reach goRouter, which maps an icon code to an activity, sometimes only after server
 * checks, an order request or a location-permission flow. Manage mode snapshots both lists and
 * lets the user pin and unpin entries by icon, then either restores the snapshots or posts
 * personList to the server. getList runs again on resume, when the fragment is shown again, after
 * a save and on certain EventBus messages.
 */
package com.milelix.junbanshanghu.module.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.base.BaseRequestResult;
import com.milelix.junbanshanghu.module.commerce.activity.CommerceGoodsManagerActivity;
import com.milelix.junbanshanghu.module.commerce.activity.CommerceGroupActivity;
import com.milelix.junbanshanghu.module.commerce.activity.CommerceGroupOrderActivity;
import com.milelix.junbanshanghu.module.commerce.activity.CommerceKindsManagerActivity;
import com.milelix.junbanshanghu.module.commerce.activity.CommerceRefundManagerActivity;
import com.milelix.junbanshanghu.module.commerce.activity.CommerceStoreManagerActivity;
import com.milelix.junbanshanghu.module.commerce.activity.CommerceStoreManagerBaseSetActivity;
import com.milelix.junbanshanghu.module.commerce.activity.CommerceTakeOutOrderActivity;
import com.milelix.junbanshanghu.module.commerce.activity.CommerceUserEvaluationActivity;
import com.milelix.junbanshanghu.module.commerce.activity.CommerceVerificationManagerActivity;
import com.milelix.junbanshanghu.module.flash.activity.AdminFlashOrderActivity;
import com.milelix.junbanshanghu.module.flash.activity.ErrorFlashOrderActivity;
import com.milelix.junbanshanghu.module.flash.activity.FlashOrderActivity;
import com.milelix.junbanshanghu.module.flash.activity.RunPersonInfoActivity;
import com.milelix.junbanshanghu.module.flash.bean.CheckManagerOrRiderBean;
import com.milelix.junbanshanghu.module.flash.bean.RunStateBean;
import com.milelix.junbanshanghu.module.food.activity.EatInOrderActivity;
import com.milelix.junbanshanghu.module.food.activity.FoodRefundManagerActivity;
import com.milelix.junbanshanghu.module.food.activity.GoodsManagerActivity;
import com.milelix.junbanshanghu.module.food.activity.KindsManagerActivity;
import com.milelix.junbanshanghu.module.food.activity.MealManagerActivity;
import com.milelix.junbanshanghu.module.food.activity.ReserveManagerActivity;
import com.milelix.junbanshanghu.module.food.activity.StoreManagerActivity;
import com.milelix.junbanshanghu.module.food.activity.StoreManagerBaseSetActivity;
import com.milelix.junbanshanghu.module.food.activity.StoreManagerPaySetActivity;
import com.milelix.junbanshanghu.module.food.activity.TableManagementActivity;
import com.milelix.junbanshanghu.module.food.activity.TableOrderActivity;
import com.milelix.junbanshanghu.module.food.activity.TableOrderNowActivity;
import com.milelix.junbanshanghu.module.food.activity.TableSettingActivity;
import com.milelix.junbanshanghu.module.food.activity.TakeOutOrderActivity;
import com.milelix.junbanshanghu.module.food.activity.UserEvaluationActivity;
import com.milelix.junbanshanghu.module.food.activity.VerificationManagerActivity;
import com.milelix.junbanshanghu.module.food.adapter.PersonWorkAdapter;
import com.milelix.junbanshanghu.module.food.bean.BeginOrderBean;
import com.milelix.junbanshanghu.module.food.bean.QueryStatusBean;
import com.milelix.junbanshanghu.module.food.bean.StaticByParentCompanyIdBean;
import com.milelix.junbanshanghu.module.food.bean.StoreSetBean;
import com.milelix.junbanshanghu.module.food.bean.ToDoItemsBean;
import com.milelix.junbanshanghu.module.food.bean.TodayOrdersBean;
import com.milelix.junbanshanghu.module.food.grouppurchase.FoodGroupActivity;
import com.milelix.junbanshanghu.module.food.grouppurchase.FoodGroupOrderActivity;
import com.milelix.junbanshanghu.module.group.activity.GroupBuyManagerActivity;
import com.milelix.junbanshanghu.module.group.bean.OrderNumberBean;
import com.milelix.junbanshanghu.module.home.activity.CommunityActivitiesActivity;
import com.milelix.junbanshanghu.module.home.activity.CommunityBulletinActivity;
import com.milelix.junbanshanghu.module.home.activity.CommunityPolicyActivity;
import com.milelix.junbanshanghu.module.home.activity.FeedbackActivity;
import com.milelix.junbanshanghu.module.home.activity.MeterReadingActivity;
import com.milelix.junbanshanghu.module.home.activity.OrderAllActivity;
import com.milelix.junbanshanghu.module.home.activity.PaymentManagerActivity;
import com.milelix.junbanshanghu.module.home.activity.PersonnelViewActivity;
import com.milelix.junbanshanghu.module.home.activity.ReportingInformationActivity;
import com.milelix.junbanshanghu.module.home.activity.SettlementActivity1;
import com.milelix.junbanshanghu.module.home.activity.VolunteerManagementActivity;
import com.milelix.junbanshanghu.module.home.adapter.NewWorkAdapter;
import com.milelix.junbanshanghu.module.home.bean.DoorServiceCountBean;
import com.milelix.junbanshanghu.module.home.bean.InstrumentBean;
import com.milelix.junbanshanghu.module.home.bean.NewWorkBean;
import com.milelix.junbanshanghu.module.home.bean.NoticeUnReadBean;
import com.milelix.junbanshanghu.module.home.bean.PublicRepairCountBean;
import com.milelix.junbanshanghu.module.household.HouseHoldManagerActivity;
import com.milelix.junbanshanghu.module.login.activity.NetPhonePermisActivity;
import com.milelix.junbanshanghu.module.login.bean.FlashOrderAdminBean;
import com.milelix.junbanshanghu.module.login.bean.FlashOrderBean;
import com.milelix.junbanshanghu.module.metermanager.activity.WaterMeterManagerActivity;
import com.milelix.junbanshanghu.module.mine.activity.InviteUserActivity;
import com.milelix.junbanshanghu.module.mine.activity.UserAuthActivity;
import com.milelix.junbanshanghu.module.netphone.permisstion.OpenPermissions;
import com.milelix.junbanshanghu.module.notice.activity.EstateNoticeActivity;
import com.milelix.junbanshanghu.module.notice.activity.InternalNoticeActivity;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.module.payrepair.activity.PPGoodsListActivity;
import com.milelix.junbanshanghu.module.payrepair.activity.PayOrderPingjiaActivity;
import com.milelix.junbanshanghu.module.payrepair.activity.PayRepairOrderlistActivity;
import com.milelix.junbanshanghu.module.payrepair.activity.PayServiceSetActivity;
import com.milelix.junbanshanghu.module.payrepair.activity.PaybackManageActivity1;
import com.milelix.junbanshanghu.module.payrepair.bean.PPOrderTitleBean;
import com.milelix.junbanshanghu.module.payrepair.bean.PayBackAccountBean;
import com.milelix.junbanshanghu.module.phonebook.MoreUtils;
import com.milelix.junbanshanghu.module.question.activity.QuestionnaireListActivity;
import com.milelix.junbanshanghu.module.repair.activity.CreateRepairActivity;
import com.milelix.junbanshanghu.module.repair.activity.RepairOrderActivity;
import com.milelix.junbanshanghu.module.repair.activity.RepairOrderEvaluationActivity;
import com.milelix.junbanshanghu.module.repair.activity.RepairOrderSetActivity;
import com.milelix.junbanshanghu.module.trade.activity.ShopListActivity;
import com.milelix.junbanshanghu.module.trade.activity.ShopManagerActivity;
import com.milelix.junbanshanghu.module.tradeflash.activity.FlashShopStatusActivity;
import com.milelix.junbanshanghu.module.tradeflash.activity.FlashShopManagerActivity;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.SystemPermissionUtil;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with EventBus from onCreateView to onDestroyView, so onEvent can rerun getList or
 * toggle badges while the view exists. The network callbacks below write straight into the bound
 * views, or into the two adapters' shared lists followed by a redraw.
 */
public class WorkFragment extends BaseFragment {

    @BindView(R.id.iv_top_bg)
    ImageView iv_top_bg;
    @BindView(R.id.rl_one)
    RelativeLayout rl_one;
    @BindView(R.id.rl_two)
    RelativeLayout rl_two;
    @BindView(R.id.rv_person_set)
    RecyclerView rv_person_set;
    @BindView(R.id.rv_operation)
    RecyclerView rv_operation;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.iv_dot)
    ImageView iv_dot;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tvWuye)
    TextView tvWuye;

    /**
     * Draws workList as a vertical list of groups with child entries. It also holds the badge
     * numbers pushed in by the count requests: service, repair order, notice, new user, owner
     * audit, paid-repair order and refund. Each setter here is followed by notifyDataSetChanged,
     * or by a chained request that ends in one.
     */
    private NewWorkAdapter newWorkAdapter;
    /**
     * Draws personList, the user's pinned shortcuts, in a four-column grid. Its callbacks report
     * taps and unpins by icon code.
     */
    private PersonWorkAdapter personWorkAdapter;

    /**
     * Query value for the door-service count. It is "0" when roleCode contains 7 or 1, and "1"
     * when it contains 6. getList leaves it unchanged for other roles, so it stays empty until a
     * matching role has been seen.
     */
    private String searchType = "";
    /**
     * Read from SpUtils on every getList and tested with contains. A role string such as "17"
     * therefore counts as both 1 and 7, and one string can switch on both haveService and
     * haveOrder.
     */
    private String roleCode = "";
    /**
     * Holds the result of SystemPermissionUtil.getIsRepairAdmin. getListDataCount adds the
     * statusTab "1" repair count to the badge only when this equals "admin".
     */
    private String userPermission = "";
    /**
     * The menu tree as shown. Each top-level bean is a group whose children are the tappable
     * entries, matched everywhere by their icon code. The same list object is handed to
     * newWorkAdapter, so it is cleared and refilled in place rather than reassigned.
     */
    private List<NewWorkBean.DataBean> workList = new ArrayList<>();
    /**
     * Copy of workList's contents, taken when manage mode starts; tv_cancel refills workList from
     * it.
     */
    private List<NewWorkBean.DataBean> beforeWorkList = new ArrayList<>();
    /**
     * Pinned shortcuts, shared by reference with personWorkAdapter and posted by save. It is
     * filled from the server only for bizType 11 to 17, and the pin and unpin callbacks edit it in
     * place.
     */
    private List<NewWorkBean.DataBean> personList = new ArrayList<>();
    /**
     * Copy of personList's contents, taken on tv_manager and written back on tv_cancel.
     */
    private List<NewWorkBean.DataBean> beforePersonList = new ArrayList<>();
    /**
     * Dialog built by showTip. It is kept in a field so its button listener can dismiss it; each
     * later showTip overwrites it.
     */
    TDialog tDialog;
    /**
     * Dialog built by permissNotice, held in a field for the same reason as tDialog.
     */
    TDialog tDialog1;
    /**
     * Set in getList from roleCode. When true, the menu response chains into getListCount for the
     * door-service badge.
     */
    private boolean haveService = false;
    /**
     * Set in getList when roleCode contains 4, 1 or 3. It decides whether repair and paid-repair
     * counts are fetched, either straight from the menu response or after getListCount.
     */
    private boolean haveOrder = false;

    //快捷点餐----开始-------
    @BindView(R.id.ll_food_total)
    LinearLayout ll_food_total;
    /**
     * Reservation counter row. getList makes it visible only for bizType 11 when the company is
     * not the top company, hides it for 12 and 14, and leaves it as it is for the other food
     * types.
     */
    @BindView(R.id.ll_reserve)
    LinearLayout ll_reserve;
    @BindView(R.id.ll_food_num)
    LinearLayout ll_food_num;
    /**
     * Group-buy counter: visible for bizType 13 and 15 to 17, hidden for 11, 12 and 14.
     */
    @BindView(R.id.ll_group_num)
    LinearLayout ll_group_num;
    /**
     * Title for tv_wait_desk. getSetInfo hides both together when orderMode is 1.
     */
    @BindView(R.id.tv_wait_desk_title)
    TextView tv_wait_desk_title;
    /**
     * Take-out counter row, visible only for bizType 12 and 14.
     */
    @BindView(R.id.ll_take_out_num)
    LinearLayout ll_take_out_num;
    @BindView(R.id.tv_take_out_num)
    TextView tv_take_out_num;
    //快捷点餐----结束-------

    @BindView(R.id.ll_food)
    LinearLayout ll_food;
    /**
     * Food management block. It is hidden whenever SystemPermissionUtil reports the top company,
     * which then gets only the aggregate figures from getStaticByParentCompanyId.
     */
    @BindView(R.id.ll_food_manager)
    LinearLayout ll_food_manager;
    /**
     * Station-wide delivery statistics, shown only when checkManagerOrRider reports managerFlag 1.
     */
    @BindView(R.id.ll_flash_statistics)
    LinearLayout ll_flash_statistics;

    /**
     * Pending-desk count. getToDoItems writes it for a single store and getStaticByParentCompanyId
     * for the top company.
     */
    @BindView(R.id.tv_wait_desk)
    TextView tv_wait_desk;

    /**
     * Today's income text, filled by getTodayOrders or getStaticByParentCompanyId; both paths set
     * tv_trade_num along with it.
     */
    @BindView(R.id.tv_today_money)
    TextView tv_today_money;
    @BindView(R.id.tv_trade_num)
    TextView tv_trade_num;
    @BindView(R.id.tv_group_num)
    TextView tv_group_num;
    @BindView(R.id.tv_refused)
    TextView tv_refused;
    @BindView(R.id.tv_take_out)
    TextView tv_take_out;
    @BindView(R.id.tv_reserve)
    TextView tv_reserve;


    /**
     * Delivery panel. getList makes it visible only for bizType 6 and hides it in every other
     * branch that reaches it.
     */
    @BindView(R.id.ll_flash)
    LinearLayout ll_flash;
    @BindView(R.id.tv_today_flash_order_money)
    TextView tv_today_flash_order_money;
    @BindView(R.id.tv_today_flash_trade_num)
    TextView tv_today_flash_trade_num;
    @BindView(R.id.tv_mouth_flash_trade_num)
    TextView tv_mouth_flash_trade_num;
    @BindView(R.id.tv_today_flash_wait_order_num)
    TextView tv_today_flash_wait_order_num;
    @BindView(R.id.tv_wait_error_order)//异常订单
            TextView tv_wait_error_order;
    @BindView(R.id.tv_timeout_order)//超时订单
            TextView tv_timeout_order;
    @BindView(R.id.tv_wait_finish_order)//待处理
            TextView tv_wait_finish_order;

    @BindView(R.id.tv_timeout_order_myself)//'我的超时订单';
            TextView tv_timeout_order_myself;
    @BindView(R.id.tv_wait_send_order)//'待取件';
            TextView tv_wait_send_order;
    @BindView(R.id.tv_wait_finish_order_myself)//待配送
            TextView tv_wait_finish_order_myself;
    /**
     * Label above the manager's own counters, shown only for managerFlag 1.
     */
    @BindView(R.id.tv_myself_order)
    TextView tv_myself_order;

    /**
     * Shows "接单中" when receiveStatus is 2 and "休息中" otherwise. Tapping it opens the status popup
     * from showTipOperation; getList makes it visible only for bizType 6.
     */
    @BindView(R.id.tv_flash_order_status)
    TextView tv_flash_order_status;

    /**
     * Store status icon. queryStatus picks one of three images for status 0, 1 and 2, and hides
     * the icon when data is null. Tapping it runs the getBizSetting check with "shop_status".
     */
    @BindView(R.id.iv_status)
    ImageView iv_status;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work;
    }

    /**
     * Kept as a field because the click listeners created inside the popup dismiss it through this
     * reference.
     */
    private TransformersTip transformersTip;

    /**
     * Last successful menu response from getList, or null before one arrives. goRouter serialises
     * it into the "fm_fm" intent, where a null becomes the JSON text null.
     */
    private NewWorkBean mNewWorkBean = null;

    /**
     * Sets up the store name and both adapters. It sends no requests, so the lists stay empty
     * until loadData, onResume or an event calls getList.
     */
    @Override
    protected void init(View view) {

        // Names longer than nine characters are cut to the first nine plus "...". A
        // twelve-character name shows nine characters and the ellipsis, while a nine-character
        // name is shown whole. Length counts Java chars.
        if (SpUtils.getString(getContext(), "enterPriseName", "").length() > 9) {
            tvWuye.setText(SpUtils.getString(getContext(), "enterPriseName", "").substring(0, 9) + "...");
        } else {
            tvWuye.setText(SpUtils.getString(getContext(), "enterPriseName", ""));
        }

        // The adapter keeps the personList reference, so later clear and addAll calls on that list
        // change what it draws.
        personWorkAdapter = new PersonWorkAdapter(R.layout.item_person_work, personList);
        rv_person_set.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv_person_set.setAdapter(personWorkAdapter);
        // selectOne opens the tapped shortcut through goRouter; setOne is the unpin action used in
        // manage mode.
        personWorkAdapter.setClickListener(new PersonWorkAdapter.ClickListener() {
            @Override
            public void selectOne(String name) {
                goRouter(name);
            }

            @Override
            public void setOne(String name) {
                // Clears the selected flag on every child, in every group, whose icon matches, so
                // the entry shows as unpinned in the full menu.
                for (NewWorkBean.DataBean bean : workList) {
                    for (NewWorkBean.DataBean beanchild : bean.children) {
                        if (name.equals(beanchild.icon)) {
                            beanchild.isSelect = false;
                        }
                    }
                }
                // Drops pinned entries carrying this icon from personList.
                for (int i = 0; i < personList.size(); i++) {
                    NewWorkBean.DataBean bean = personList.get(i);
                    if (name.equals(bean.icon)) {
                        personList.remove(i);
                    }
                }
                // Both adapters are redrawn because the change touches both the menu flags and the
                // pinned grid.
                newWorkAdapter.notifyDataSetChanged();
                personWorkAdapter.notifyDataSetChanged();
            }
        });
        // Single-column list of groups; its child callbacks report entries by icon code.
        newWorkAdapter = new NewWorkAdapter(R.layout.item_work_new, workList);
        rv_operation.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_operation.setAdapter(newWorkAdapter);
        newWorkAdapter.setClickChildListener(new NewWorkAdapter.ClickChildListener() {
            @Override
            public void clickChildName(String name) {
                goRouter(name);
            }

            // Pin action: each child whose icon matches is flagged and appended to personList, so
            // an icon listed under two groups is appended once per group.
            @Override
            public void setChildName(String name) {
                for (NewWorkBean.DataBean bean : workList) {
                    for (NewWorkBean.DataBean beanchild : bean.children) {
                        if (name.equals(beanchild.icon)) {
                            beanchild.isSelect = true;
                            personList.add(beanchild);
                        }
                    }
                }
                newWorkAdapter.notifyDataSetChanged();
                personWorkAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Maps an icon code, or for some built-in entries a Chinese label, to a screen. Most codes
     * open an activity directly. sms_bset and sms_set go through the two server checks in
     * getBizSetting, fm_k creates an order first, rider_order checks the rider audit, and the
     * delivery codes go through a location-permission flow. Several code families with different
     * prefixes share one target; the first matching branch wins. An empty code does nothing, and
     * an unmatched one shows a toast asking the user to update.
     */
    private void goRouter(String name) {
        Log.e("icon_name:*****", name);
        if (!name.isEmpty()) {
            if (name.equals("pbr_register")) {
                startActivity(new Intent(getActivity(), CreateRepairActivity.class));
            } else if (name.equals("pbr_handle")) {
                startActivity(new Intent(getActivity(), RepairOrderActivity.class));
            } else if (name.equals("pbr_setting")) {
                startActivity(new Intent(getActivity(), RepairOrderSetActivity.class));
            } else if (name.equals("pbr_eval")) {
                startActivity(new Intent(getActivity(), RepairOrderEvaluationActivity.class));
            } else if (name.equals("ps_cbb")) {
                startActivity(new Intent(getActivity(), EstateNoticeActivity.class));
            } else if (name.equals("ps_feedback")) {
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
            } else if (name.equals("ps_watermeter")) {
                startActivity(new Intent(getActivity(), WaterMeterManagerActivity.class));
            } else if (name.equals("ps_invate")) {
                startActivity(new Intent(getActivity(), InviteUserActivity.class));
            } else if (name.equals("ps_residentAudit")) {
                startActivity(new Intent(getActivity(), HouseHoldManagerActivity.class));
            } else if (name.equals("im_board") || name.equals("内部公告")) {
                startActivity(new Intent(getActivity(), InternalNoticeActivity.class));
            } else if (name.equals("im_invate") || name.equals("邀请员工")) {
                startActivity(new Intent(getActivity(), InviteUserActivity.class));
            } else if (name.equals("im_newAudit")) {
                startActivity(new Intent(getActivity(), UserAuthActivity.class));
            } else if (name.equals("se_gp")) {
                startActivity(new Intent(getActivity(), GroupBuyManagerActivity.class));
            } else if (name.equals("se_d2d")) {
                startActivity(new Intent(getActivity(), OrderAllActivity.class));
            } else if (name.equals("fm_fm")) {
                // Passes the whole cached menu response as JSON under "params", together with a
                // fixed type label.
                startActivity(new Intent(getActivity(), PaymentManagerActivity.class).putExtra("type", "缴费管理").putExtra("params", new Gson().toJson(mNewWorkBean)));
            } else if (name.equals("fm_settle")) {
                startActivity(new Intent(getActivity(), SettlementActivity1.class));
            } else if (name.equals("pr_list")) {
                // These paid-repair screens are opened through their own static start helpers with
                // a Context, instead of an Intent built here.
                PayRepairOrderlistActivity.start(getContext());
            } else if (name.equals("pr_refund")) {
                PaybackManageActivity1.start(getContext());
            } else if (name.equals("pr_sitem")) {
                PPGoodsListActivity.start(getContext());
            } else if (name.equals("pr_eval")) {
                PayOrderPingjiaActivity.start(getContext());
            } else if (name.equals("pr_setting")) {
                PayServiceSetActivity.start(getContext());
            } else if (name.equals("qs_qs")) {
                startActivity(new Intent(getActivity(), QuestionnaireListActivity.class));
            } else if (name.equals("sms_bset")) {//基本设置
                // Not opened directly: getBizSetting and then payMarginFlag must both return code
                // 1 before StoreManagerActivity starts. Otherwise a tip dialog explains what is
                // missing.
                getBizSetting(name);
            } else if (name.equals("payment_setup")) {
                startActivity(new Intent(getActivity(), StoreManagerPaySetActivity.class));
            } else if (name.equals("sms_set")) {//基本信息
                // Same two-step check as sms_bset, ending in StoreManagerBaseSetActivity.
                getBizSetting(name);
            } else if (name.equals("cm_cate")) {//商品分类
                startActivity(new Intent(getActivity(), KindsManagerActivity.class));
            } else if (name.equals("cm_cm")) {//商品管理
                startActivity(new Intent(getActivity(), GoodsManagerActivity.class));
            } else if (name.equals("em_em")) {//用户评价
                startActivity(new Intent(getActivity(), UserEvaluationActivity.class));
            } else if (name.equals("fm_gen")) {//配送设置
                startActivity(new Intent(getActivity(), MealManagerActivity.class));
            } else if (name.equals("om_refund")) {//退款管理
                startActivity(new Intent(getActivity(), FoodRefundManagerActivity.class));
            } else if (name.equals("om_in")) {//堂食订单
                startActivity(new Intent(getActivity(), EatInOrderActivity.class));
            } else if (name.equals("om_to")) {//外卖订单
                startActivity(new Intent(getActivity(), TakeOutOrderActivity.class));
            } else if (name.equals("rm_rm")) {//预订管理
                startActivity(new Intent(getActivity(), ReserveManagerActivity.class));
            } else if (name.equals("tm_set")) {//桌台设置
                startActivity(new Intent(getActivity(), TableSettingActivity.class));
            } else if (name.equals("tm_tm")) {//桌台管理
                startActivity(new Intent(getActivity(), TableManagementActivity.class));
            } else if (name.equals("fm_t")) {//扫码点餐
                startActivity(new Intent(getActivity(), TableOrderActivity.class));
            } else if (name.equals("fm_k")) {//快捷点餐
                // Opens no screen until quickOrder's request has created an order.
                quickOrder();
            } else if (name.equals("sms_verifly")) {//核销设置
                startActivity(new Intent(getActivity(), VerificationManagerActivity.class));
            } else if (name.equals("sm_sm")) {//业务员管理
                startActivity(new Intent(getActivity(), ShopManagerActivity.class));
            } else if (name.equals("cms_company") || name.equals("xyhz_zd_qygl") || name.equals("ysam_zd_qygl") || name.equals("xxyl_zd_qygl") || name.equals("rzbh_zd_qygl")
                    || name.equals("bld_zd_qygl") || name.equals("mrmf_zd_qygl")) {//企业管理
                // Seven prefix variants of the company-management code all lead to
                // ShopManagerActivity, the same target as sm_sm.
                startActivity(new Intent(getActivity(), ShopManagerActivity.class));
            } else if (name.equals("shop_info")) {//基础信息管理
                startActivity(new Intent(getActivity(), FlashShopManagerActivity.class));
            } else if (name.equals("cms_smo") || name.equals("xyhz_zd_mdlb") || name.equals("ysam_zd_mdlb") || name.equals("xxyl_zd_mdlb") || name.equals("rzbh_zd_mdlb")
                    || name.equals("bld_zd_mdlb") || name.equals("mrmf_zd_mdlb")) {//门店管理
                // The store-list codes for every prefix variant share ShopListActivity.
                startActivity(new Intent(getActivity(), ShopListActivity.class));
            } else if (name.equals("cms_invate") || name.equals("xyhz_zd_yqyg") || name.equals("ysam_zd_yqyg") || name.equals("xxyl_zd_yqyg") || name.equals("rzbh_zd_yqyg")
                    || name.equals("bld_zd_yqyg") || name.equals("mrmf_zd_yqyg")) {//邀请员工
                startActivity(new Intent(getActivity(), InviteUserActivity.class));
            } else if (name.equals("sm_invate")) {//商户员工邀请
                startActivity(new Intent(getActivity(), InviteUserActivity.class));
            } else if (name.equals("tghd_2_tgdd")) {//团购活动-团购订单
                startActivity(new Intent(getActivity(), FoodGroupOrderActivity.class));
            } else if (name.equals("tghd_2_tggl")) {//团购活动-活动管理
                startActivity(new Intent(getActivity(), FoodGroupActivity.class));
            } else if (name.equals("rider_order")) {
                // 骑手审核
                showDialog();
                // Asks for the current user's rider audit status, with userId appended to the
                // path. The loading dialog shown just before is closed by onResult or
                // onAfterFailure.
                RetrofitManager.sendGetRequest(Constant.GETAUDITSTATUSBYEMPLOYEEID + SpUtils.getString(getContext(), "userId", ""),
                        RunStateBean.class, new RetrofitManager.AbstractResultHandler<RunStateBean>(getContext()) {
                            @Override
                            public void onBeforeResult() {
                            }

                            @Override
                            public void onResult(RunStateBean bean) {
                                // The dialog closes before the code check, so a non-1 code ends
                                // silently with nothing opened.
                                dissDialog();
                                if (bean.code == 1) {
                                    // auditStatus 1 leads to the location-permission flow and then
                                    // FlashOrderActivity. Any other value opens
                                    // RunPersonInfoActivity with the audit remark.
                                    if (bean.data.auditStatus == 1) {
                                        // CommonUtil.permissionBefore with key "5" calls back
                                        // either ok, which opens the screen at once, or apply,
                                        // which first requests location permission. The same
                                        // pattern repeats for exception_order and
                                        // station_agent_order.
                                        CommonUtil.permissionBefore(getActivity(), "5", new CommonUtil.PermissionApply() {
                                            @Override
                                            public void ok() {
                                                startActivity(new Intent(getActivity(), FlashOrderActivity.class));
                                            }

                                            @Override
                                            public void apply() {
                                                // SoulPermission checks the listed location
                                                // permissions and opens the screen only when all of
                                                // them are granted. A refusal is passed to
                                                // CommonUtil.refusePermission with the same "5" key.
                                                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build("android.permission.ACCESS_FINE_LOCATION",
                                                        "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"), new CheckRequestPermissionsListener() {
                                                    @Override
                                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                                        // Closes CommonUtil's pending dialog before leaving
                                                        // the page.
                                                        CommonUtil.dissmissDialog();
                                                        startActivity(new Intent(getActivity(), FlashOrderActivity.class));
                                                    }

                                                    @Override
                                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                                        CommonUtil.refusePermission(getActivity(), refusedPermissions, "5");
                                                    }
                                                });
                                            }
                                        });
                                    } else {
                                        // The status is passed as text, so auditStatus 2 travels
                                        // as "2".
                                        startActivity(new Intent(getActivity(), RunPersonInfoActivity.class).putExtra("auditRemark", bean.data.auditRemark).putExtra("type", bean.data.auditStatus + ""));
                                    }
                                }
                            }

                            @Override
                            public void onAfterFailure() {
                                dissDialog();
                            }

                        });
            } else if (name.equals("exception_order")) {
                // No server check here; only the location-permission flow stands before
                // ErrorFlashOrderActivity.
                CommonUtil.permissionBefore(getActivity(), "5", new CommonUtil.PermissionApply() {
                    @Override
                    public void ok() {
                        startActivity(new Intent(getActivity(), ErrorFlashOrderActivity.class));
                    }

                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build("android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                startActivity(new Intent(getActivity(), ErrorFlashOrderActivity.class));
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                CommonUtil.refusePermission(getActivity(), refusedPermissions, "5");
                            }
                        });
                    }
                });
            } else if (name.equals("station_agent_order")) {
                // Same permission flow as exception_order, ending in AdminFlashOrderActivity.
                CommonUtil.permissionBefore(getActivity(), "5", new CommonUtil.PermissionApply() {
                    @Override
                    public void ok() {
                        startActivity(new Intent(getActivity(), AdminFlashOrderActivity.class));
                    }

                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build("android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                startActivity(new Intent(getActivity(), AdminFlashOrderActivity.class));
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                CommonUtil.refusePermission(getActivity(), refusedPermissions, "5");
                            }
                        });
                    }
                });
            } else if (name.equals("社区公告")) {
                // These Chinese-label keys are the icon values that showLocalData builds for
                // bizType 5.
                startActivity(new Intent(getActivity(), CommunityBulletinActivity.class));
            } else if (name.equals("社区政策")) {
                startActivity(new Intent(getActivity(), CommunityPolicyActivity.class));
            } else if (name.equals("社区活动")) {
                startActivity(new Intent(getActivity(), CommunityActivitiesActivity.class));
            } else if (name.equals("人员查看")) {
                startActivity(new Intent(getActivity(), PersonnelViewActivity.class));
            } else if (name.equals("报备管理")) {
                startActivity(new Intent(getActivity(), ReportingInformationActivity.class));
            } else if (name.equals("志愿者管理")) {
                startActivity(new Intent(getActivity(), VolunteerManagementActivity.class));
            } else if (name.equals("bld_wmdd") || name.equals("rzbh_wmdd")) {
                // Take-out orders for two commerce prefixes.
                startActivity(new Intent(getActivity(), CommerceTakeOutOrderActivity.class));
            } else if (name.equals("bld_tkgl") || name.equals("xxyl_tkgl") || name.equals("ysam_tkgl") || name.equals("rzbh_tkgl") || name.equals("xyhz_tkgl") || name.equals("mrmf_tkgl")) {
                // Each commerce branch from here on accepts the same suffix under several
                // prefixes. A prefix not listed in a branch falls through to the update toast.
                startActivity(new Intent(getActivity(), CommerceRefundManagerActivity.class));
            } else if (name.equals("bld_yysz") || name.equals("xxyl_yysz") || name.equals("ysam_yysz") || name.equals("rzbh_yysz") || name.equals("xyhz_yysz") || name.equals("mrmf_yysz")) {
                startActivity(new Intent(getActivity(), CommerceStoreManagerActivity.class));
            } else if (name.equals("bld_jcsz") || name.equals("xxyl_jcsz") || name.equals("ysam_jcsz") || name.equals("rzbh_jcsz") || name.equals("xyhz_jcsz") || name.equals("mrmf_jcsz")) {
                startActivity(new Intent(getActivity(), CommerceStoreManagerBaseSetActivity.class));
            } else if (name.equals("bld_flgl") || name.equals("rzbh_flgl")) {
                startActivity(new Intent(getActivity(), CommerceKindsManagerActivity.class));
            } else if (name.equals("bld_spgl_spgl") || name.equals("rzbh_spgl_spgl")) {
                startActivity(new Intent(getActivity(), CommerceGoodsManagerActivity.class));
            } else if (name.equals("bld_jszx") || name.equals("xxyl_jszx") || name.equals("ysam_jszx") || name.equals("rzbh_jszx") || name.equals("xyhz_jszx") || name.equals("mrmf_jszx") ) {
                startActivity(new Intent(getActivity(), SettlementActivity1.class));
            } else if (name.equals("bad_pjgl_pjgl") || name.equals("xxyl_pjgl_pjgl") || name.equals("ysam_pjgl_pjgl") || name.equals("rzbh_pjgl_pjgl") || name.equals("xyhz_pjgl_pjgl") || name.equals("mrmf_pjgl_pjgl")) {
                startActivity(new Intent(getActivity(), CommerceUserEvaluationActivity.class));
            } else if (name.equals("bld_glmd") || name.equals("xxyl_glmd") || name.equals("ysam_glmd") || name.equals("rzbh_glmd") || name.equals("xyhz_glmd") || name.equals("mrmf_glmd")) {
                startActivity(new Intent(getActivity(), ShopManagerActivity.class));
            } else if (name.equals("bld_yqyg") || name.equals("xxyl_yqyg") || name.equals("ysam_yqyg") || name.equals("rzbh_yqyg") || name.equals("xyhz_yqyg") || name.equals("mrmf_yqyg")) {
                startActivity(new Intent(getActivity(), InviteUserActivity.class));
            } else if (name.equals("mrmf_tgdd") || name.equals("xyhz_tgdd")) {
                startActivity(new Intent(getActivity(), CommerceGroupOrderActivity.class));
            } else if (name.equals("xxyl_hxgl") || name.equals("ysam_hxgl") || name.equals("xyhz_hxgl") || name.equals("mrmf_hxgl")) {
                startActivity(new Intent(getActivity(), CommerceVerificationManagerActivity.class));
            } else if (name.equals("xxyl_tggl") || name.equals("ysam_tggl") || name.equals("xyhz_tggl") || name.equals("mrmf_tggl")) {
                startActivity(new Intent(getActivity(), CommerceGroupActivity.class));
            } else {
                // Reached by any non-empty code not matched above.
                ToastUtils.show(getContext(), "请更新后使用");
            }

        }
    }

    /**
     * 快捷点餐：创建订单后进入点餐页
     */
    private void quickOrder() {
        // The order is created from companyId alone.
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SpUtils.getString(getContext(), "companyId", ""));
        RetrofitManager.sendPostRequestJson(Constant.REJUBEGINORDER, map, BeginOrderBean.class, new RetrofitManager.AbstractResultHandler<BeginOrderBean>(getContext()) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(BeginOrderBean bean) {
                // The server message is shown whether or not the call succeeded.
                ToastUtils.show(getContext(), bean.getMsg());
                // Only code 1 opens TableOrderNowActivity, passing the new bizOrderId as orderId
                // together with its orderPayId.
                if (bean.getCode() == 1) {
                    startActivity(new Intent(getContext(), TableOrderNowActivity.class)
                            .putExtra("orderId", bean.getData().getBizOrderId())
                            .putExtra("title", "快捷点餐")
                            .putExtra("orderPayId", bean.getData().getOrderPayId()));
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    @Override
    protected void loadData() {
        LogUtils.w("====crashInfo", "" + SpUtils.get(getActivity(), "crashInfo", ""));
        getList();
        // Runtime permissions began with API 23, so older devices skip this block.
        if (Build.VERSION.SDK_INT >= 23) {
            // checkPhoneFirm is called again in each branch until one matches.
            if (OpenPermissions.checkPhoneFirm().equals("isHuawei")) {
                ll.setVisibility(View.VISIBLE);
            } else if (OpenPermissions.checkPhoneFirm().equals("isXiaomi")) {
                ll.setVisibility(View.VISIBLE);
            } else if (OpenPermissions.checkPhoneFirm().equals("isOppo")) {
                ll.setVisibility(View.VISIBLE);
            } else if (OpenPermissions.checkPhoneFirm().equals("isVivo")) {
                ll.setVisibility(View.VISIBLE);
            } else {
                ll.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 提示
     */
    private void permissNotice() {
        // Built on the activity's fragment manager, with cancel on outside touch turned off, so
        // btnOk is the only way out. That button opens NetPhonePermisActivity and then closes the
        // dialog.
        tDialog1 = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                .setLayoutRes(R.layout.contact_permiss)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getContext(), NetPhonePermisActivity.class));
                                tDialog1.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog1.show();
    }


    /**
     * One handler for the header, the shortcut rows, the manage-mode buttons and the delivery
     * status controls.
     */
    @OnClick({R.id.ivAdd, R.id.tvWuye, R.id.ll,
            R.id.ll_reserve, R.id.ll_take_out, R.id.ll_refund,
            R.id.tv_manager, R.id.tv_save, R.id.tv_cancel,
            R.id.tv_flash_order_status, R.id.iv_status,//闪送
            2131230847
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivAdd:
                // Shows the more-menu anchored to ivAdd.
                MoreUtils.setMore(ivAdd, getActivity());
                break;
            case R.id.tvWuye:
                // This fragment is itself subscribed to this event, so posting it also reruns
                // getList and the name truncation in onEvent.
                EventBus.getDefault().post(new MessageEvent("策划菜单关闭", ""));
                break;
            case R.id.ll:
                startActivity(new Intent(getContext(), NetPhonePermisActivity.class));
                break;
            case R.id.ll_reserve://预约
                // A tap that isFastDoubleClick flags as a repeat is dropped, so the page is not
                // started twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(getActivity(), ReserveManagerActivity.class).putExtra("select_position", 1));
                break;
            case R.id.ll_take_out://外卖
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(getActivity(), TakeOutOrderActivity.class));
                break;
            case R.id.ll_refund://退款
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(getActivity(), FoodRefundManagerActivity.class));
                break;
            // Enters manage mode: swaps the header rows, lets both adapters edit, and snapshots
            // personList before any change.
            case R.id.tv_manager://管理
                rl_one.setVisibility(View.GONE);
                rl_two.setVisibility(View.VISIBLE);
                personWorkAdapter.setCanOperation(true);
                newWorkAdapter.setCanOperation(true);
                beforePersonList.clear();
                beforePersonList.addAll(personList);
                // The flags are rebuilt from scratch: all are cleared, then set for each menu
                // child whose icon is pinned. With pinned icons a and b, a child with icon b ends
                // selected and one with icon c ends unselected.
                for (NewWorkBean.DataBean bean : workList) {
                    for (NewWorkBean.DataBean beanchild : bean.children) {
                        beanchild.isSelect = false;
                    }
                }
                for (NewWorkBean.DataBean bean : workList) {
                    for (NewWorkBean.DataBean beanChild : bean.children) {
                        for (NewWorkBean.DataBean bean1 : personList) {
                            if (beanChild.icon.equals(bean1.icon)) {
                                beanChild.isSelect = true;
                            }
                        }
                    }
                }
                // The workList snapshot is taken after the flags are rebuilt.
                beforeWorkList.clear();
                beforeWorkList.addAll(workList);
                personWorkAdapter.notifyDataSetChanged();
                newWorkAdapter.notifyDataSetChanged();
                break;
            // Leaves manage mode without saving, refilling both lists from the snapshots taken on
            // entry.
            case R.id.tv_cancel://取消管理
                rl_one.setVisibility(View.VISIBLE);
                rl_two.setVisibility(View.GONE);
                personWorkAdapter.setCanOperation(false);
                newWorkAdapter.setCanOperation(false);
                personList.clear();
                personList.addAll(beforePersonList);
                workList.clear();
                workList.addAll(beforeWorkList);
                personWorkAdapter.notifyDataSetChanged();
                newWorkAdapter.notifyDataSetChanged();
                break;
            // Leaves manage mode and posts the current personList; the menu reloads after a
            // successful save.
            case R.id.tv_save://保存管理
                rl_one.setVisibility(View.VISIBLE);
                rl_two.setVisibility(View.GONE);
                personWorkAdapter.setCanOperation(false);
                newWorkAdapter.setCanOperation(false);
                newWorkAdapter.notifyDataSetChanged();
                personWorkAdapter.notifyDataSetChanged();
                save();
                break;
            case R.id.tv_flash_order_status:
                // Opens the rest/work popup anchored to the status label.
                showTipOperation(tv_flash_order_status, getActivity());
                break;
            case R.id.iv_status://当前营业状态
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Runs the same two server checks as the store settings before opening
                // FlashShopStatusActivity.
                getBizSetting("shop_status");
                break;
        }
    }

    /**
     * Registration is paired with unregister in onDestroyView. EventBus throws if the same
     * subscriber registers twice, so the pairing must hold when the view is recreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down, so no event arrives after the views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Builds a popup from layout_flash_status_select. tv_rest sends receiveStatus 1 and tv_work
     * sends 2, the value that checkManagerOrRider later shows as "接单中".
     */
    private void showTipOperation(View view, Activity activity) {
        transformersTip = new TransformersTip(view, R.layout.layout_flash_status_select) {
            @Override
            protected void initView(View tipView) {
                TextView tvRest = tipView.findViewById(R.id.tv_rest);
                TextView tvWork = tipView.findViewById(R.id.tv_work);
                tvRest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The popup is dismissed right after the request starts; the request shows
                        // its own loading dialog.
                        modifyReceiveStatusFlash(1);
                        transformersTip.dismissTip();
                    }
                });
                tvWork.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        modifyReceiveStatusFlash(2);
                        transformersTip.dismissTip();
                    }
                });
            }
        };
        // The arrow, gravity and offset settings place the popup relative to the status label.
        transformersTip.setArrowHeightDp(8);
        transformersTip.setTipGravity(144);
        transformersTip.setArrowGravity(257);
        transformersTip.setTipOffsetXDp(0);
        transformersTip.setArrowOffsetXDp(-40);
        /**
         * 透明背景蒙层开关
         */
        transformersTip.setBackgroundDimEnabled(true);
        /**
         * 触摸外部隐藏
         */
        transformersTip.setDismissOnTouchOutside(true);
        // The popup dims the background and closes on an outside touch, so picking neither option
        // sends nothing.
        transformersTip.show();
    }

    /**
     * Central refresh, run again by loadData, onResume, onHiddenChanged, a successful save and two
     * event types. It derives the role flags, picks the header style and statistics by bizType,
     * and starts the statistics requests for that type. Except for bizType 5, it then fetches the
     * permitted menu and chains the badge requests from its response.
     */
    private void getList() {
        roleCode = (String) SpUtils.get(getContext(), "roleCode", "");
        userPermission = SystemPermissionUtil.getIsRepairAdmin(getContext());
        // Worked cases: roleCode "1" gives searchType "0" with both flags true. "6" gives
        // searchType "1" with service only, "3" gives order only, and "2" clears both.
        if (roleCode.contains("7") || roleCode.contains("1")) {
            searchType = "0";
            haveService = true;
        } else if (roleCode.contains("6")) {
            searchType = "1";
            haveService = true;
        } else {
            haveService = false;
        }
        if (roleCode.contains("4") || roleCode.contains("1")) {
            haveOrder = true;
        } else if (roleCode.contains("3")) {
            haveOrder = true;
        } else {
            haveOrder = false;
        }
        // bizType 5 uses the banner header and the built-in menu from showLocalData, then returns
        // before the request, so it gets no pinned list and no badge counts.
        if (SpUtils.get(getContext(), "bizType", "").equals("5")) {
            ll_food.setVisibility(View.GONE);
            ll_flash.setVisibility(View.GONE);
            tv_flash_order_status.setVisibility(View.GONE);
            banner.setVisibility(View.VISIBLE);
            iv_top_bg.setVisibility(View.GONE);
            tvWuye.setTextColor(getResources().getColor(R.color.color_333333));
            // setCompoundDrawables needs bounds set first, so the drawable is sized to its minimum
            // size before it is placed to the right of the name.
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_black);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvWuye.setCompoundDrawables(null, null, drawable, null);
            ivAdd.setImageResource(R.mipmap.phone_more);
            showLocalData();
            newWorkAdapter.notifyDataSetChanged();
            // 此类型只用本地菜单，不请求服务端菜单
            return;
        } else if (SpUtils.get(getContext(), "bizType", "").equals("11")
                || SpUtils.get(getContext(), "bizType", "").equals("12")
                || SpUtils.get(getContext(), "bizType", "").equals("13")
                || SpUtils.get(getContext(), "bizType", "").equals("14")
                || SpUtils.get(getContext(), "bizType", "").equals("15")
                || SpUtils.get(getContext(), "bizType", "").equals("16")
                || SpUtils.get(getContext(), "bizType", "").equals("17")
        ) {
            // Food business types 11 to 17 show the food panel with the top image and white header
            // text; the inner branches choose which counters appear.
            ll_food.setVisibility(View.VISIBLE);
            ll_flash.setVisibility(View.GONE);
            tv_flash_order_status.setVisibility(View.GONE);
            banner.setVisibility(View.GONE);
            iv_top_bg.setVisibility(View.VISIBLE);
            tvWuye.setTextColor(getResources().getColor(R.color.white));
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_white);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvWuye.setCompoundDrawables(null, null, drawable, null);
            ivAdd.setImageResource(R.mipmap.phone_more_white);
            // bizType 11: reserve and dine-in counters, with take-out and group-buy hidden.
            if (SpUtils.get(getContext(), "bizType", "").equals("11")
            ) {
                // A top company hides the per-store totals and management block.
                if (SystemPermissionUtil.getIsTopCompany(getContext())) {
                    ll_food_total.setVisibility(View.GONE);
                    ll_food_manager.setVisibility(View.GONE);
                } else {
                    ll_food_total.setVisibility(View.VISIBLE);
                    ll_reserve.setVisibility(View.VISIBLE);
                    ll_food_num.setVisibility(View.VISIBLE);
                    ll_food_manager.setVisibility(View.VISIBLE);
                }
                ll_take_out_num.setVisibility(View.GONE);
                ll_group_num.setVisibility(View.GONE);
            } else if (SpUtils.get(getContext(), "bizType", "").equals("12")
                    || SpUtils.get(getContext(), "bizType", "").equals("14")
            ) {
                // bizType 12 and 14: take-out counter instead of reserve and dine-in.
                if (SystemPermissionUtil.getIsTopCompany(getContext())) {
                    ll_food_total.setVisibility(View.GONE);
                    ll_food_manager.setVisibility(View.GONE);
                } else {
                    ll_food_total.setVisibility(View.VISIBLE);
                    ll_food_manager.setVisibility(View.VISIBLE);
                }
                ll_reserve.setVisibility(View.GONE);
                ll_food_num.setVisibility(View.GONE);
                ll_take_out_num.setVisibility(View.VISIBLE);
                ll_group_num.setVisibility(View.GONE);
            } else {
                // The remaining food types, 13 and 15 to 17: group-buy counter, with the total
                // block hidden whatever the company level.
                if (SystemPermissionUtil.getIsTopCompany(getContext())) {
                    ll_food_manager.setVisibility(View.GONE);
                } else {
                    ll_food_manager.setVisibility(View.VISIBLE);
                }
                ll_food_total.setVisibility(View.GONE);
                ll_food_num.setVisibility(View.GONE);
                ll_take_out_num.setVisibility(View.GONE);
                ll_group_num.setVisibility(View.VISIBLE);
            }
            // The top company fetches only the aggregate figures. A single store starts four
            // independent requests whose replies may arrive in any order; each touches only its
            // own views.
            if (SystemPermissionUtil.getIsTopCompany(getContext())) {
                getStaticByParentCompanyId();
            } else {
                getSetInfo();//获取配置  app记录页
                queryStatus();//获取当前营业状态icon
                getToDoItems();//待处理
                getTodayOrders();//今日订单收入统计
            }
        } else if (SpUtils.get(getContext(), "bizType", "").equals("6")) {
            // bizType 6 shows the delivery panel and status label; checkManagerOrRider then
            // decides between manager and rider statistics.
            ll_food.setVisibility(View.GONE);
            ll_flash.setVisibility(View.VISIBLE);
            tv_flash_order_status.setVisibility(View.VISIBLE);
            banner.setVisibility(View.GONE);
            iv_top_bg.setVisibility(View.VISIBLE);
            tvWuye.setTextColor(getResources().getColor(R.color.white));
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_white);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvWuye.setCompoundDrawables(null, null, drawable, null);
            ivAdd.setImageResource(R.mipmap.phone_more_white);
            checkManagerOrRider();// 查询角色
        } else {
            // Any other bizType gets the banner header with dark text and no statistics requests.
            ll_food.setVisibility(View.GONE);
            ll_flash.setVisibility(View.GONE);
            tv_flash_order_status.setVisibility(View.GONE);
            banner.setVisibility(View.VISIBLE);
            iv_top_bg.setVisibility(View.GONE);
            tvWuye.setTextColor(getResources().getColor(R.color.color_333333));
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_new_arrow_bottom_black);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvWuye.setCompoundDrawables(null, null, drawable, null);
            ivAdd.setImageResource(R.mipmap.phone_more);
        }

        // Menu request for every type except 5, with the stored bizType as the query value.
        RetrofitManager.sendGetRequest(Constant.GETAUTHRESLISTFORAPP + "?bizType=" + SpUtils.get(getContext(), "bizType", "")
                , NewWorkBean.class, new RetrofitManager.AbstractResultHandler<NewWorkBean>(getContext()) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(NewWorkBean bean) {
                // On code 1 the response is kept for fm_fm, cached as JSON under
                // "permission_menu", and replaces workList's contents. A non-1 code shows the
                // server message and leaves the old menu in place.
                if (bean.code == 1) {
                    mNewWorkBean = bean;
                    SpUtils.put(getContext(), "permission_menu", new Gson().toJson(mNewWorkBean));
                    workList.clear();
                    workList.addAll(bean.data);
                    newWorkAdapter.notifyDataSetChanged();

                    // Food types load the pinned list. Other types fetch the notice and
                    // owner-audit badges, then the service and repair counts.
                    if (SpUtils.get(getContext(), "bizType", "").equals("11")
                            || SpUtils.get(getContext(), "bizType", "").equals("12")
                            || SpUtils.get(getContext(), "bizType", "").equals("13")
                            || SpUtils.get(getContext(), "bizType", "").equals("14")
                            || SpUtils.get(getContext(), "bizType", "").equals("15")
                            || SpUtils.get(getContext(), "bizType", "").equals("16")
                            || SpUtils.get(getContext(), "bizType", "").equals("17")
                    ) {
                        getListByEmployeeId();
                    } else {
                        getUnReadNum();
                        getHouseExmineNum();

                        // getListCount chains into getListDataCount when haveOrder is also true,
                        // so the repair counts are requested once whichever path runs. With
                        // neither flag set, the list is just redrawn.
                        if (haveService) {
                            getListCount();
                        } else if (haveOrder) {
                            getListDataCount();
                        } else {
                            newWorkAdapter.notifyDataSetChanged();
                        }
                    }

                    // The new-user badge is requested for every type that reaches this point.
                    getNewUserNum();
                } else {
                    ToastUtils.show(getContext(), bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * Builds the fixed two-group menu for bizType 5. It has six community-service entries whose
     * icon equals their Chinese label, matching the label branches in goRouter, and one
     * questionnaire entry with code qs_qs. All entries have resType 1, and personList is not
     * touched.
     */
    private void showLocalData() {
        workList.clear();
        // j 0 builds the community group and j 1 the questionnaire group, so the groups appear in
        // that order.
        for (int j = 0; j < 2; j++) {
            List<NewWorkBean.DataBean> childList = new ArrayList<>();
            NewWorkBean.DataBean bean = new NewWorkBean.DataBean();
            if (j == 0) {
                bean.resName = "社区服务";
                for (int i = 0; i < 6; i++) {
                    NewWorkBean.DataBean beanchild = new NewWorkBean.DataBean();
                    if (i == 0) {
                        beanchild.resName = "社区公告";
                        beanchild.icon = "社区公告";
                        beanchild.resType = 1;
                    } else if (i == 1) {
                        beanchild.resName = "社区政策";
                        beanchild.icon = "社区政策";
                        beanchild.resType = 1;
                    } else if (i == 2) {
                        beanchild.resName = "社区活动";
                        beanchild.icon = "社区活动";
                        beanchild.resType = 1;
                    } else if (i == 3) {
                        beanchild.resName = "人员查看";
                        beanchild.icon = "人员查看";
                        beanchild.resType = 1;
                    } else if (i == 4) {
                        beanchild.resName = "报备管理";
                        beanchild.icon = "报备管理";
                        beanchild.resType = 1;
                    } else {
                        beanchild.resName = "志愿者管理";
                        beanchild.icon = "志愿者管理";
                        beanchild.resType = 1;
                    }
                    childList.add(beanchild);
                }
                bean.children = childList;
            } else {
                bean.resName = "问卷调查";
                for (int i = 0; i < 1; i++) {
                    NewWorkBean.DataBean beanchild = new NewWorkBean.DataBean();
                    // The questionnaire entry routes through goRouter's qs_qs branch.
                    beanchild.resName = "问卷列表";
                    beanchild.icon = "qs_qs";
                    beanchild.resType = 1;
                    childList.add(beanchild);
                }
                bean.children = childList;
            }
            workList.add(bean);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Show and hide transactions do not call onResume, so the menu is reloaded here when the
        // fragment becomes visible again.
        super.onHiddenChanged(hidden);
        if (!hidden) {//当前的不隐藏时，刷新一下
            getList();
        }
    }

    @Override
    public void onResume() {
        // Reloads the menu and counts on every resume, picking up any bizType or role stored since
        // the last visit.
        super.onResume();
        getList();
    }

    /**
     * Posts personList as the user's pinned menu, rewriting each bean first. employeeId is set to
     * the user, resourceId is taken from id when id is present, and id is cleared. A bean with id
     * r1 leaves with resourceId r1 and no id; saving it again keeps r1, because the null id falls
     * back to resourceId.
     */
    private void save() {
        Map<String, Object> map = new HashMap<>();
        String userId = SpUtils.getString(getContext(), "userId", "");
        for (NewWorkBean.DataBean bean : personList) {
            // Beans pinned through setChildName are the same objects as the matching workList
            // children, so this rewrite also changes those entries.
            bean.employeeId = userId;
            bean.resourceId = bean.id != null ? bean.id : bean.resourceId;
            bean.id = null;
        }
        // The server reads the list under this key.
        map.put("comResourceEmployeeCreateInputDTOS", personList);
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.saveListByEmployeeId, map, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(getContext()) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(OperationSuccessBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    ToastUtils.show(getContext(), "保存成功");
                    // A successful save reloads everything, so badges and pinned flags come from
                    // the server again.
                    getList();
                } else {
                    ToastUtils.show(getContext(), bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * 获取当前营业状态icon
     */
    private void queryStatus() {
        // companyId is appended to the path.
        String companyId = SpUtils.getString(getContext(), "companyId", "");
        RetrofitManager.sendGetRequest(CommonService.queryStatus + companyId
                , QueryStatusBean.class, new RetrofitManager.AbstractResultHandler<QueryStatusBean>(getContext()) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(QueryStatusBean bean) {
                // Status 0, 1 and 2 choose the trading, closed and rest images. Any other value
                // keeps the icon visible with its previous image, and a non-1 code leaves it
                // untouched.
                if (bean.code == 1) {
                    if (bean.data != null) {
                        iv_status.setVisibility(View.VISIBLE);
                        if (bean.data.status == 0) {
                            iv_status.setImageResource(R.mipmap.icon_food_status_trade);
                        } else if (bean.data.status == 1) {
                            iv_status.setImageResource(R.mipmap.icon_food_status_close);
                        } else if (bean.data.status == 2) {
                            iv_status.setImageResource(R.mipmap.icon_food_status_rest);
                        }
                    } else {
                        iv_status.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }


    /**
     * Runs on the main thread because every branch touches views. "策划菜单关闭" reloads the menu and
     * refreshes the name, "刷新菜单" reloads, "haveNew" toggles iv_dot, and "workRefresh" refreshes
     * the badges.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType().equals("策划菜单关闭")) {
            getList();
            if (SpUtils.getString(getContext(), "enterPriseName", "").length() > 9) {
                tvWuye.setText(SpUtils.getString(getContext(), "enterPriseName", "").substring(0, 9) + "...");
            } else {
                tvWuye.setText(SpUtils.getString(getContext(), "enterPriseName", ""));
            }
        }
        if (event.getType().equals("刷新菜单")) {
            getList();
        }
        if (event.getType().equals("haveNew")) {
            // Content "no" hides the dot; any other content shows it.
            if (event.getContect().equals("no")) {
                iv_dot.setVisibility(View.GONE);
            } else {
                iv_dot.setVisibility(View.VISIBLE);
            }
        }
        if (event.getType().equals("workRefresh")) {
            // Non-food types refresh the service, notice and owner-audit badges. getListCount runs
            // here without the haveService test used in getList.
            if (!SpUtils.get(getContext(), "bizType", "").equals("11")
                    && !SpUtils.get(getContext(), "bizType", "").equals("12")
                    && !SpUtils.get(getContext(), "bizType", "").equals("13")
                    && !SpUtils.get(getContext(), "bizType", "").equals("14")
                    && !SpUtils.get(getContext(), "bizType", "").equals("15")
                    && !SpUtils.get(getContext(), "bizType", "").equals("16")
                    && !SpUtils.get(getContext(), "bizType", "").equals("17")
            ) {
                getListCount();
                getUnReadNum();
                getHouseExmineNum();
            }
            // The new-user badge refreshes for every type.
            getNewUserNum();
        }
    }

    /**
     * 查询抄表记录，有记录时进入抄表页
     */
    private void getInstruments() {
        // Uses estateId, not companyId. An empty or missing list gives a toast, otherwise
        // MeterReadingActivity opens; a non-1 code does nothing.
        String estateId = (String) SpUtils.get(getContext(), "estateId", "");
        RetrofitManager.sendGetRequest(CommonService.getInstruments + estateId,
                InstrumentBean.class, new RetrofitManager.AbstractResultHandler<InstrumentBean>(getContext()) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(InstrumentBean bean) {
                        if (1 == bean.code) {
                            if (bean.data == null || bean.data.size() == 0) {
                                ToastUtils.show(getContext(), "暂无抄表记录");
                            } else {
                                getActivity().startActivity(new Intent(getActivity(), MeterReadingActivity.class));
                            }
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
    }

    /**
     * 上门服务统计
     */
    private void getListCount() {
        // searchType from getList sets the scope of the count.
        RetrofitManager.sendGetRequest(CommonService.getServiceCount + "?searchType=" + searchType
                , DoorServiceCountBean.class, new RetrofitManager.AbstractResultHandler<DoorServiceCountBean>(getContext()) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(DoorServiceCountBean bean) {
                if (1 == bean.code) {
                    // Sums the counts for statusTab 1, 2 and 3 and ignores the rest, so tabs {1:2,
                    // 2:3, 4:5} give 5.
                    int mServiceNum = 0;
                    for (int i = 0; i < bean.data.size(); i++) {
                        DoorServiceCountBean.DataBean bean1 = bean.data.get(i);
                        if (bean1.statusTab.equals("1")) {
                            mServiceNum += bean1.count;
                        } else if (bean1.statusTab.equals("2")) {
                            mServiceNum += bean1.count;
                        } else if (bean1.statusTab.equals("3")) {
                            mServiceNum += bean1.count;
                        }
                    }
                    newWorkAdapter.setServiceNum(mServiceNum);
                    // Chains the repair counts when the role also allows orders, otherwise redraws
                    // now. A non-1 code skips both.
                    if (haveOrder) {
                        getListDataCount();
                    } else {
                        newWorkAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * 社区公告未读数量
     */
    private void getUnReadNum() {
        Map<String, Object> map = new HashMap<>();
        String companyId = (String) SpUtils.get(getContext(), "companyId", "");
        // Posted with an empty body, with companyId in the query.
        RetrofitManager.sendPostRequestJson(CommonService.estateNoticeRed + "?companyId=" + companyId, map,
                NoticeUnReadBean.class, new RetrofitManager.AbstractResultHandler<NoticeUnReadBean>(getContext()) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(NoticeUnReadBean bean) {
                        dissDialog();
                        if (1 == bean.code) {
                            // Only a code 1 reply updates the notice badge.
                            newWorkAdapter.setNoticeNum(bean.data.num);
                            newWorkAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
    }

    /**
     * 获取新用户数量
     */
    private void getNewUserNum() {
        Map<String, Object> map = new HashMap<>();
        String companyId = (String) SpUtils.get(getContext(), "companyId", "");
        // Counts new users for the stored companyId; the number goes to setNewUserNum.
        RetrofitManager.sendGetRequest(Constant.COUNTBYCOMPANY + "?companyId=" + companyId, OrderNumberBean.class,
                new RetrofitManager.AbstractResultHandler<OrderNumberBean>(getContext()) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(OrderNumberBean bean) {
                        if (1 == bean.code) {
                            newWorkAdapter.setNewUserNum(bean.data);
                            newWorkAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
    }

    /**
     * 待审核业主数量
     */
    private void getHouseExmineNum() {
        // Sends no parameters; the result feeds setHouserExamineNum.
        RetrofitManager.sendGetRequest(CommonService.countAuditOwnerNumber, OrderNumberBean.class,
                new RetrofitManager.AbstractResultHandler<OrderNumberBean>(getContext()) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(OrderNumberBean bean) {
                        if (1 == bean.code) {
                            newWorkAdapter.setHouserExamineNum(bean.data);
                            newWorkAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    /**
     * 物业报修统计
     */
    private void getListDataCount() {
        // Starts three independent requests: the paid-repair order count, the paid-repair refund
        // count and the repair tab counts below. Each one updates its own badge and redraws.
        String companyId = (String) SpUtils.get(getContext(), "companyId", "");
        getTitleCount();//支付维修订单数量统计
        getRefundCount();//支付维修退款数量统计
        RetrofitManager.sendGetRequest(CommonService.repairListCount + "?companyId=" + companyId
                , PublicRepairCountBean.class, new RetrofitManager.AbstractResultHandler<PublicRepairCountBean>(getContext()) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(PublicRepairCountBean bean) {
                if (1 == bean.code) {
                    int mServiceNum = 0;
                    // Tab 1 counts only for "admin"; tabs 3 and 4 always count. Tabs {1:4, 3:2,
                    // 4:1} give 7 for an admin and 3 otherwise.
                    for (int i = 0; i < bean.data.size(); i++) {
                        PublicRepairCountBean.DataBean bean1 = bean.data.get(i);
                        if (bean1.statusTab.equals("1")) {
                            if (userPermission.equals("admin")) {
                                mServiceNum += bean1.count;
                            }
                        } else if (bean1.statusTab.equals("3")) {
                            mServiceNum += bean1.count;
                        } else if (bean1.statusTab.equals("4")) {
                            mServiceNum += bean1.count;
                        }
                    }
                    newWorkAdapter.setOrderNum(mServiceNum);
                    newWorkAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * 基本设置，校验是否可设置商家信息、商铺信息
     */
    private void getBizSetting(String icon) {
        // Gate for the store settings and the shop status. The loading dialog opened here stays up
        // through payMarginFlag when the first check passes, and is closed in whichever callback
        // ends the chain.
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getBizSetting
                , OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(getContext()) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(OperationSuccessBean bean) {
                // Code 1 means the settings gate passed, and the flow moves on to the deposit
                // check; any other code shows the configuration tip.
                if (bean.code == 1) {
                    payMarginFlag(icon);
                } else {
                    dissDialog();
                    showTip("提示", "当前店铺尚未完成[保证金金额、校验佣金比例、养老币获取比例]配置设置，请联系运营维护后再进行店铺设置。");
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * 校验支付保证金
     */
    private void payMarginFlag(String icon) {
        // Second gate. With code 1 the icon decides the screen (sms_bset, sms_set or shop_status),
        // and an unlisted icon just closes the dialog. Any other code shows the deposit tip.
        String companyId = SpUtils.getString(getContext(), "companyId", "");
        RetrofitManager.sendGetRequest(CommonService.payMarginFlag + companyId
                , OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(getContext()) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(OperationSuccessBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    if (icon.equals("sms_bset")) {//基本设置
                        startActivity(new Intent(getActivity(), StoreManagerActivity.class));
                    } else if (icon.equals("sms_set")) {//基本信息
                        startActivity(new Intent(getActivity(), StoreManagerBaseSetActivity.class));
                    } else if (icon.equals("shop_status")) {//修改当前营业状态
                        startActivity(new Intent(getActivity(), FlashShopStatusActivity.class));
                    }
                } else {
                    showTip("保证金提示", "当前店铺尚未完成保证金缴纳，请先缴纳保证金，再进行店铺设置 。（请前往电脑端进行保证金缴纳）");
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * 获取配置  app记录页
     */
    private void getSetInfo() {
        // orderMode 1 hides the pending-desk counter and its title; any other mode shows both.
        String companyId = SpUtils.getString(getContext(), "companyId", "");
        RetrofitManager.sendGetRequest(CommonService.getStoreSetDetail + companyId
                , StoreSetBean.class, new RetrofitManager.AbstractResultHandler<StoreSetBean>(getContext()) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(StoreSetBean bean) {
                if (bean.code == 1) {
                    if (bean.data.orderMode == 1) {
                        tv_wait_desk.setVisibility(View.GONE);
                        tv_wait_desk_title.setVisibility(View.GONE);
                    } else {
                        tv_wait_desk.setVisibility(View.VISIBLE);
                        tv_wait_desk_title.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * 待处理
     */
    private void getToDoItems() {
        // Writes four pending counters for the store, setting each value as text straight from the
        // reply.
        String companyId = SpUtils.getString(getContext(), "companyId", "");
        RetrofitManager.sendGetRequest(CommonService.getToDoItems + companyId
                , ToDoItemsBean.class, new RetrofitManager.AbstractResultHandler<ToDoItemsBean>(getContext()) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(ToDoItemsBean bean) {
                if (bean.code == 1) {
                    tv_wait_desk.setText(bean.data.pendingDeskAmount);
                    tv_refused.setText(bean.data.pendingRefundAmount);
                    tv_reserve.setText(bean.data.pendingReserveAmount);
                    tv_take_out.setText(bean.data.pendingTakeOutAmount);
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * 商家收入统计
     */
    private void getStaticByParentCompanyId() {
        // Top-company totals: income, order count and pending-desk count.
        String companyId = SpUtils.getString(getContext(), "companyId", "");
        RetrofitManager.sendGetRequest(CommonService.getStaticByParentCompanyId + companyId
                , StaticByParentCompanyIdBean.class, new RetrofitManager.AbstractResultHandler<StaticByParentCompanyIdBean>(getContext()) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(StaticByParentCompanyIdBean bean) {
                if (bean.code == 1) {
                    tv_today_money.setText(bean.data.orderAmount);
                    tv_trade_num.setText(bean.data.orderCount);
                    tv_wait_desk.setText(bean.data.pendingDeskAmount);
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * 商家收入统计
     */
    private void getTodayOrders() {
        // Single-store totals for today: income and order count only.
        String companyId = SpUtils.getString(getContext(), "companyId", "");
        RetrofitManager.sendGetRequest(CommonService.getTodayOrders + companyId
                , TodayOrdersBean.class, new RetrofitManager.AbstractResultHandler<TodayOrdersBean>(getContext()) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(TodayOrdersBean bean) {
                if (bean.code == 1) {
                    tv_today_money.setText(bean.data.orderAmount);
                    tv_trade_num.setText(bean.data.orderCount);
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }


    /***
     * 查询超级骑手（站长）今日单量
     */
    private void getFlashOrderAdmin() {
        // Manager statistics: station-wide figures plus, when riderOutputDTO is present, the
        // manager's own counters. companyId is appended directly, and employeeId is added as a
        // second query pair.
        String companyId = SpUtils.getString(getContext(), "companyId", "");
        String userId = SpUtils.getString(getContext(), "userId", "");
        RetrofitManager.sendGetRequest(CommonService.stationMasterFlash + companyId + "&employeeId=" + userId
                , FlashOrderAdminBean.class, new RetrofitManager.AbstractResultHandler<FlashOrderAdminBean>(getContext()) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(FlashOrderAdminBean bean) {
                dissDialog();
                // Views change only when the code is 1 and net_call_back is set; otherwise the
                // server message is shown.
                if (bean.code == 1 && net_call_back) {
                    tv_today_flash_order_money.setText(bean.data.price);
                    tv_today_flash_wait_order_num.setText(bean.data.pendingOrderNum);
                    tv_today_flash_trade_num.setText(bean.data.todayNum);
                    tv_mouth_flash_trade_num.setText(bean.data.monthNum);
                    tv_wait_error_order.setText(bean.data.errorNum);
                    tv_timeout_order.setText(bean.data.timeOutNum);
                    tv_wait_finish_order.setText(bean.data.treatFinishNum);
                    // Without riderOutputDTO, the personal counters keep their previous text.
                    if (bean.data.riderOutputDTO != null) {
                        tv_timeout_order_myself.setText(bean.data.riderOutputDTO.timeOutNum);
                        tv_wait_send_order.setText(bean.data.riderOutputDTO.pickUpNum);
                        tv_wait_finish_order_myself.setText(bean.data.riderOutputDTO.noDeliveryNum);
                    }
                } else {
                    ToastUtils.show(getContext(), bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /***
     * 查询今日单量
     */
    private void getFlashOrder() {
        // Rider statistics keyed by userId. Unlike the manager call, it fills the personal
        // counters from the top level of data and leaves the station-wide error, timeout and
        // to-finish counters untouched.
        String userId = SpUtils.getString(getContext(), "userId", "");
        RetrofitManager.sendGetRequest(CommonService.stagingFlash + userId
                , FlashOrderBean.class, new RetrofitManager.AbstractResultHandler<FlashOrderBean>(getContext()) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(FlashOrderBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    tv_today_flash_order_money.setText(bean.data.price);
                    tv_today_flash_wait_order_num.setText(bean.data.pendingOrderNum);
                    tv_today_flash_trade_num.setText(bean.data.todayNum);
                    tv_mouth_flash_trade_num.setText(bean.data.monthNum);
                    tv_timeout_order_myself.setText(bean.data.timeOutNum);
                    tv_wait_send_order.setText(bean.data.pickUpNum);
                    tv_wait_finish_order_myself.setText(bean.data.noDeliveryNum);
                } else {
                    ToastUtils.show(getContext(), bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Role check for bizType 6, also run again after a status change. It sets the status label.
     * For managerFlag 1 it shows the station statistics with dark personal counters and calls
     * getFlashOrderAdmin; for any other flag it hides them, colours the personal counters with
     * color_f86031 and calls getFlashOrder.
     */
    private void checkManagerOrRider() {
        String userId = SpUtils.getString(getContext(), "userId", "");
        RetrofitManager.sendGetRequest(CommonService.checkManagerOrRider + userId
                , CheckManagerOrRiderBean.class, new RetrofitManager.AbstractResultHandler<CheckManagerOrRiderBean>(getContext()) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(CheckManagerOrRiderBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    if (2 == bean.data.receiveStatus) {
                        tv_flash_order_status.setText("接单中");
                    } else {
                        tv_flash_order_status.setText("休息中");
                    }
                    if (bean.data.managerFlag == 1) {
                        ll_flash_statistics.setVisibility(View.VISIBLE);
                        tv_myself_order.setVisibility(View.VISIBLE);
                        tv_wait_send_order.setTextColor(getResources().getColor(R.color.color_333333));
                        tv_wait_finish_order_myself.setTextColor(getResources().getColor(R.color.color_333333));//待送
                        getFlashOrderAdmin();
                    } else {
                        ll_flash_statistics.setVisibility(View.GONE);
                        tv_myself_order.setVisibility(View.GONE);
                        tv_wait_send_order.setTextColor(getResources().getColor(R.color.color_f86031));
                        tv_wait_finish_order_myself.setTextColor(getResources().getColor(R.color.color_f86031));//待送
                        getFlashOrder();
                    }
                } else {
                    ToastUtils.show(getContext(), bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }


    /**
     * 切换接单状态
     */
    private void modifyReceiveStatusFlash(int receiveStatus) {
        // Sends the user and the chosen receiveStatus (1 from rest, 2 from work). On success,
        // checkManagerOrRider runs again so the label and statistics match the server.
        Map<String, Object> map = new HashMap<>();
        map.put("employeeId", SpUtils.getString(getContext(), "userId", ""));
        map.put("receiveStatus", receiveStatus);
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.modifyReceiveStatusFlash, map
                , OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(getContext()) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(OperationSuccessBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    ToastUtils.show(getContext(), "修改成功");
                    checkManagerOrRider();
                } else {
                    ToastUtils.show(getContext(), bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * 获取办公菜单
     */
    private void getListByEmployeeId() {
        // Pinned menu for food types. It replaces personList, then flags every menu child whose
        // icon appears in it. It relies on workList already holding the menu, which holds because
        // getList calls it only from the menu response.
        String userId = SpUtils.getString(getContext(), "userId", "");
        RetrofitManager.sendGetRequest(CommonService.getListByEmployeeId + userId, NewWorkBean.class,
                new RetrofitManager.AbstractResultHandler<NewWorkBean>(getContext()) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(NewWorkBean bean) {
                        if (bean.code == 1) {
                            personList.clear();
                            personList.addAll(bean.data);
                            for (NewWorkBean.DataBean bean1 : workList) {
                                for (NewWorkBean.DataBean bean2 : bean1.children) {
                                    for (NewWorkBean.DataBean bean3 : personList) {
                                        if (bean2.icon.equals(bean3.icon)) {
                                            bean2.isSelect = true;
                                        }
                                    }
                                }
                            }
                            newWorkAdapter.notifyDataSetChanged();
                            personWorkAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
    }


    //******************************支付维修开始**************************************************************************************************
    /**
     * 获取全部订单数量  支付维修
     */
    private void getTitleCount() {
        // Reads data as a plain Object because its keys are status titles rather than fixed
        // fields; its toString is parsed by getKeyvalueDatas.
        RetrofitManager.sendGetRequest(CommonService.getPPOrderListCount,
                new TypeToken<BaseRequestResult<Object>>() {
                }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<Object>>(getContext()) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(BaseRequestResult<Object> result) {
                        // A null data block leaves the badge unchanged.
                        if (result.data == null) {
                            return;
                        }
                        String jsonData = result.data.toString();
                        int mServiceNum = 0;
                        for (PPOrderTitleBean bt : getKeyvalueDatas(jsonData)) {
                            // Only the four open states are summed, so {待维修=2, 维修中=1, 全部=9} gives
                            // 3. Each summed count must parse as an int, or parseInt throws.
                            if (bt.title.equals("维修中") ||
                                    bt.title.equals("待维修") ||
                                    bt.title.equals("待付尾款") ||
                                    bt.title.equals("待确认")) {
                                mServiceNum += Integer.parseInt(bt.count);
                            }
                        }
                        newWorkAdapter.setOrderNumPrice(mServiceNum);
                        newWorkAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
    }

    /**
     * 获取退款订单数量  支付维修
     */
    private void getRefundCount() {
        // Refund counts for the stored companyId.
        RetrofitManager.sendGetRequest(Constant.REPAIRREFCOUNT + "?companyId=" + SpUtils.getString(getContext(), "companyId", "")
                , PayBackAccountBean.class, new RetrofitManager.AbstractResultHandler<PayBackAccountBean>(getContext()) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(PayBackAccountBean bean) {
                        if (bean.getCode() == 1) {
                            int refundNum = 0;
                            for (PayBackAccountBean.DataDTO account : bean.getData()) {
                                // Takes the count from the REFUNDING entry and ignores other
                                // statuses. If none matches, the badge is set to 0.
                                if (account.getStatus().equals("REFUNDING")) {//退款中
                                    refundNum = account.getCount();
                                }
                            }
                            newWorkAdapter.setRefundNum(refundNum);
                            newWorkAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
    }

    /**
     * 解析接口返回的 Map 字符串（形如 {key=value, ...}）为标题与数量列表
     *
     * @param key
     * @return
     */
    public List<PPOrderTitleBean> getKeyvalueDatas(String key) {
        List<PPOrderTitleBean> orderTitle = new ArrayList<PPOrderTitleBean>();
        // The text is treated as a map's toString, not as JSON. Spaces, braces and every ".0" are
        // removed before splitting, so "{待维修=2.0, N/A=5.0}" becomes "待维修=2,N/A=5". That gives the
        // pairs (待维修, 2) and (全部, 5). An empty map "{}" gives no pairs; otherwise every
        // comma-separated item must contain "=", and titles must not themselves contain ",", "=" or
        // ".0".
        String json = key.replace(" ", "").replace("{", "").replace("}", "").replace(".0", "");
        if (json.isEmpty()) {
            return orderTitle;
        }
        String[] jsonArray = json.split(",");
        for (String item : jsonArray) {
            String[] keyvalue = item.split("=");
            String title = keyvalue[0];
            String count = keyvalue[1];
            if ("N/A".equals(title)) {
                title = "全部";
            }
            orderTitle.add(new PPOrderTitleBean(title, count));
        }
        return orderTitle;
    }

    /**
     * 提示弹窗
     */
    private void showTip(String tip, String tip2) {
        // Uses the child fragment manager, 80% of screen width and no outside cancel, so btnOk,
        // which shows the passed title and message above it, is the only way to close it.
        tDialog = new TListDialog.Builder(getChildFragmentManager())
                .setLayoutRes(R.layout.dialog_common_single_tip_title)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvTitle, tip);
                        viewHolder.setText(R.id.tvMsg, tip2);
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }
    //******************************支付维修结束******************************************************************************************************
}
