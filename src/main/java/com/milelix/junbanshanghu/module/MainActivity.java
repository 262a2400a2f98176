/*
 * The app's main screen. It builds three fixed pages and keeps the page shown and the tab label
 * colours in step. It fills a side menu from saved preferences and two server calls: the
 * enterprise list and the pending-join counts. Tapping an enterprise row either enters that
 * enterprise or opens its audit screen, depending on its type and audit state. EventBus messages
 * from other screens open or close the menu, refresh it or refetch its data. The views, adapter
 * and badge created in initView are used by initLoad and by every later callback, so initView has
 * to run first.
 */
package com.milelix.junbanshanghu.module;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.conversationlist.ConversationListFragment;
import com.milelix.junbanshanghu.module.home.activity.CreatActivity;
import com.milelix.junbanshanghu.module.home.activity.JoinActivity;
import com.milelix.junbanshanghu.module.home.activity.JoinQiyeActivity;
import com.milelix.junbanshanghu.module.home.bean.IntentNumbersBean;
import com.milelix.junbanshanghu.module.login.bean.MyEnterpriseBean;
import com.milelix.junbanshanghu.module.login.fragment.AccountFragment;
import com.milelix.junbanshanghu.module.login.fragment.WorkFragment;
import com.milelix.junbanshanghu.module.login.utils.ScroViewPager;
import com.milelix.junbanshanghu.module.mine.activity.MyBusinessCardActivity;
import com.milelix.junbanshanghu.module.mine.activity.PcActivity;
import com.milelix.junbanshanghu.module.mine.activity.PersonActivity;
import com.milelix.junbanshanghu.module.mine.activity.SettingActivity;
import com.milelix.junbanshanghu.module.mine.adapter.MainAdapter;
import com.milelix.junbanshanghu.module.mine.utlis.CusSlidingPaneLayout;
import com.milelix.junbanshanghu.module.netphone.permisstion.OpenPermissions;
import com.milelix.junbanshanghu.module.phonebook.PhoneFragment;
import com.milelix.junbanshanghu.module.trade.activity.ApplyMoreActivity;
import com.milelix.junbanshanghu.module.trade.bean.AuditResultBean;
import com.milelix.junbanshanghu.module.tradeflash.activity.FlashApplyMoreActivity;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * Main screen: three tabs (messages, work bench, phone book) and a side menu with the user's card,
 * the enterprise switcher and the entries to profile, business card, admin backend and settings.
 * PushJumpUtil opens it with "jumpTag" 3 for the work bench.
 */
public class MainActivity extends BaseActivity {

    /**
     * Page indexes in vpMain. They hold only because initView adds the fragments in this same
     * order: messages, work, phone.
     */
    private static final int TAB_MESSAGE = 0;
    private static final int TAB_WORK = 1;
    private static final int TAB_PHONE = 2;

    /**
     * Side menu pane. The back key closes it first, before anything else happens.
     */
    private CusSlidingPaneLayout slidingPane;
    private ScroViewPager vpMain;
    private TextView tvTabMessage;
    private TextView tvTabWork;
    private TextView tvTabPhone;

    private ImageView ivMenuHeader;
    private TextView tvMenuName;
    private TextView tvMenuEnterprise;
    private TextView tvDaijiaru;
    private RecyclerView rvEnterprise;

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Enterprise rows shown in the menu. The adapter is built on this same list object, so getList
     * clears and refills it in place rather than replacing it.
     */
    private List<MyEnterpriseBean.Data> list = new ArrayList<>();
    private MainAdapter adapter;
    /**
     * A single badge instance, bound again to tvDaijiaru on every getHongdian result.
     */
    private QBadgeView qBadgeView;
    /**
     * Last counts returned by getHongdian. They stay 0 until the first successful response and are
     * sent to JoinActivity as strings.
     */
    private int getApplyNums = 0;
    private int getInviteNums = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        slidingPane = findViewById(R.id.slidingPane);
        vpMain = findViewById(R.id.vpMain);
        tvTabMessage = findViewById(R.id.tvTabMessage);
        tvTabWork = findViewById(R.id.tvTabWork);
        tvTabPhone = findViewById(R.id.tvTabPhone);
        ivMenuHeader = findViewById(R.id.ivMenuHeader);
        tvMenuName = findViewById(R.id.tvMenuName);
        tvMenuEnterprise = findViewById(R.id.tvMenuEnterprise);
        tvDaijiaru = findViewById(R.id.tvDaijiaru);
        rvEnterprise = findViewById(R.id.rvEnterprise);

        fragments.add(new ConversationListFragment());
        fragments.add(new WorkFragment());
        fragments.add(new PhoneFragment());
        // The pager adapter hands out the instances already in fragments and never creates new
        // ones, so the page count is always 3.
        vpMain.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // All three pages stay alive, so their EventBus subscriptions keep working off screen.
        vpMain.setOffscreenPageLimit(fragments.size());

        // Each tab label selects its page through selectTab, which also recolours the labels.
        tvTabMessage.setOnClickListener(v -> selectTab(TAB_MESSAGE));
        tvTabWork.setOnClickListener(v -> selectTab(TAB_WORK));
        tvTabPhone.setOnClickListener(v -> selectTab(TAB_PHONE));

        findViewById(R.id.rlPerson).setOnClickListener(v -> startActivity(new Intent(context, PersonActivity.class)));
        findViewById(R.id.rlCard).setOnClickListener(v -> startActivity(new Intent(context, MyBusinessCardActivity.class)));
        findViewById(R.id.rlPc).setOnClickListener(v -> startActivity(new Intent(context, PcActivity.class)));
        findViewById(R.id.rlSetting).setOnClickListener(v -> startActivity(new Intent(context, SettingActivity.class)));
        // The counts are sent as text; for example, 2 applications give the extra "2".
        tvDaijiaru.setOnClickListener(v -> {
            Intent intent = new Intent(context, JoinActivity.class);
            intent.putExtra("getApplyNums", getApplyNums + "");// 申请
            intent.putExtra("getInviteNums", getInviteNums + "");// 邀请
            startActivity(intent);
        });
        // Creating an enterprise from the menu passes type "select", the same value the audit
        // screens receive from this activity.
        findViewById(R.id.ivChuangjian).setOnClickListener(v -> {
            Intent intent = new Intent(context, CreatActivity.class);
            intent.putExtra("type", "select");
            startActivity(intent);
        });
        findViewById(R.id.ivShenqing).setOnClickListener(v -> startActivity(new Intent(context, JoinQiyeActivity.class)));

        rvEnterprise.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new MainAdapter(R.layout.main_item1, list);
        rvEnterprise.setAdapter(adapter);
        qBadgeView = new QBadgeView(this);
        // Routing example: a row with bizType "12" and companyType "2" is entered at once. The
        // same bizType with any other companyType first asks getAuditResult. bizType "6" asks the
        // flash audit endpoint instead. bizType "5" enters its first child. Every other bizType
        // enters the row itself.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // A second tap too soon after the first is dropped, so only one request or screen
                // starts.
                if (CommonUtil.isDoubleClick()) {
                    return;
                }
                // Same routing as MyEnterpriseListActivity; audit screens are opened with type
                // "select", so closing them comes back here.
                MyEnterpriseBean.Data item = list.get(i);
                if ("11".equals(item.getBizType()) || "12".equals(item.getBizType()) || "13".equals(item.getBizType())
                        || "14".equals(item.getBizType()) || "15".equals(item.getBizType()) || "16".equals(item.getBizType())
                        || "17".equals(item.getBizType())) {
                    if ("2".equals(item.getCompanyType())) {
                        AccountFragment.saveUserInfo(context, item.getId());
                    } else {
                        getAuth(CommonService.getAuditResult, item.getId(), item.getFirstChildId(), false);
                    }
                } else if ("6".equals(item.getBizType())) {
                    getAuth(CommonService.getAuditResultFlash, item.getId(), item.getFirstChildId(), true);
                } else if ("5".equals(item.getBizType())) {
                    // The check is on getFirstChildId, but the id saved comes from the first
                    // element of getChildren.
                    if (item.getFirstChildId() != null) {
                        AccountFragment.saveUserInfo(context, item.getChildren().get(0).getId());
                    }
                } else {
                    AccountFragment.saveUserInfo(context, item.getId());
                }
            }
        });
    }

    @Override
    public void initLoad() {
        // Only jumpTag 3 opens the work page. A missing extra reads as 0, so it lands on messages
        // like any other value.
        selectTab(getIntent().getIntExtra("jumpTag", 0) == 3 ? TAB_WORK : TAB_MESSAGE);
        // The menu header is filled from saved preferences first; the two requests then fill the
        // enterprise list and the badge.
        setMenuHeader();
        getList();
        getHongdian();
        // Keeps the call socket up while logged in; LogOut stops it.
        if (SpUtils.get(context, "isLogin", "").equals("true")) {
            OpenPermissions.setCsService(context);
        }
    }

    /**
     * Set on the first onResume so that getLatests runs once per activity instance, not on every
     * return to the screen.
     */
    private boolean latestChecked = false;

    @Override
    protected void onResume() {
        super.onResume();
        // The update check runs once, after onCreate has read the installed version.
        if (!latestChecked) {
            latestChecked = true;
            getLatests();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras. Intents without jumpTag 3
        // leave the current page as it is.
        setIntent(intent);
        if (intent.getIntExtra("jumpTag", 0) == 3) {
            selectTab(TAB_WORK);
        }
    }

    private void selectTab(int index) {
        // The page changes with no scroll animation, and the label colours are updated right
        // after.
        vpMain.setCurrentItem(index, false);
        setTabColor(index);
    }

    private void setTabColor(int index) {
        // The active tab uses one colour and the other two share the inactive colour.
        int on = getResources().getColor(R.color.color_0024E1);
        int off = getResources().getColor(R.color.color_333333);
        tvTabMessage.setTextColor(index == TAB_MESSAGE ? on : off);
        tvTabWork.setTextColor(index == TAB_WORK ? on : off);
        tvTabPhone.setTextColor(index == TAB_PHONE ? on : off);
    }

    private void setMenuHeader() {
        // The same drawable is shown while loading and when the saved URL fails or is empty.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.mine_header).error(R.mipmap.mine_header);
        Glide.with(context).load(SpUtils.get(context, "headerIcon", "")).apply(requestOptions).into(ivMenuHeader);
        // Concatenating with "" turns the stored preference value into text before it is set on
        // the view.
        tvMenuName.setText("" + SpUtils.get(context, "nickName", ""));
        tvMenuEnterprise.setText("" + SpUtils.get(context, "enterPriseName", ""));
    }

    private void getList() {
        // The rows are replaced only when the code is 1. Any other code, or a failed request,
        // leaves the previous rows on screen.
        RetrofitManager.sendGetRequest(Constant.COMPANYFORAPP, MyEnterpriseBean.class, new RetrofitManager.AbstractResultHandler<MyEnterpriseBean>(context) {
            @Override
            public void onResult(MyEnterpriseBean myEnterpriseBean) {
                if (myEnterpriseBean.getCode() == 1) {
                    list.clear();
                    list.addAll(myEnterpriseBean.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Pending applications and invitations: badge on "待加入" and, through "haveNew", the dot on the
     * work bench.
     */
    private void getHongdian() {
        // Example: applyType 2 and inviteType 1 give a badge of 3 and a "haveNew" event with
        // "yes". With both at 0 the badge is hidden and "no" is posted. A code other than 1
        // changes neither the counts nor the badge.
        RetrofitManager.sendGetRequest(Constant.GETINTENTNUMBERS, IntentNumbersBean.class, new RetrofitManager.AbstractResultHandler<IntentNumbersBean>(context) {
            @Override
            public void onResult(IntentNumbersBean bean) {
                if (bean.getCode() == 1) {
                    getApplyNums = bean.getData().getApplyType();// 申请
                    getInviteNums = bean.getData().getInviteType();// 邀请
                    if (getApplyNums + getInviteNums == 0) {
                        qBadgeView.bindTarget(tvDaijiaru).hide(false);
                        EventBus.getDefault().post(new MessageEvent("haveNew", "no"));
                    } else {
                        qBadgeView.bindTarget(tvDaijiaru)
                                .setBadgeNumber(getApplyNums + getInviteNums)
                                .setGravityOffset(0, -3, true)
                                .setBadgeBackgroundColor(getResources().getColor(R.color.red_E63D3D));
                        EventBus.getDefault().post(new MessageEvent("haveNew", "yes"));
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
    }

    /**
     * Audit state of a shop enterprise: approved enters its first store, pending or rejected shows
     * the audit screen.
     */
    private void getAuth(String url, final String id, final String childId, final boolean flash) {
        // The request URL is the endpoint with the enterprise id appended. RESOLVE enters childId,
        // or does nothing when childId is null. PENDING and REJECT open the audit screen for id.
        // Any other status is ignored, and a code other than 1 shows the server's message.
        RetrofitManager.sendGetRequest(url + id, AuditResultBean.class, new RetrofitManager.AbstractResultHandler<AuditResultBean>(context) {
            @Override
            public void onResult(AuditResultBean t) {
                if (t.code == 1) {
                    if ("RESOLVE".equals(t.data.auditStatus)) {
                        if (childId != null) {
                            AccountFragment.saveUserInfo(context, childId);
                        }
                    } else if ("PENDING".equals(t.data.auditStatus) || "REJECT".equals(t.data.auditStatus)) {
                        // flash chooses the flash audit screen. Both screens get type "select",
                        // the enterprise id, and showType "authStatus".
                        startActivity(new Intent(context, flash ? FlashApplyMoreActivity.class : ApplyMoreActivity.class)
                                .putExtra("type", "select").putExtra("id", id).putExtra("showType", "authStatus"));
                    }
                } else {
                    ToastUtils.show(context, t.msg);
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the menu is closed, back sends the whole task to the background, so this activity
        // is not finished.
        if (slidingPane.isOpen()) {
            slidingPane.closePane();
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        switch (event.getType()) {
            case "showLeft":
                slidingPane.openPane();
                break;
            // These events close the menu and reload the name, enterprise and avatar from
            // preferences.
            case "策划菜单关闭":
            case "认证审核关闭":
            case "认证审核关闭-flash":
                slidingPane.closePane();
                setMenuHeader();
                break;
            // These events redraw the rows from the current list without fetching it again.
            case "进入企业成功":
            case "选择企业失败":
            case "刷新菜单":
                setMenuHeader();
                adapter.notifyDataSetChanged();
                break;
            // A new top-level enterprise changes both the list and the pending counts, so both
            // requests are sent again.
            case "一级企业创建成功":
                getList();
                getHongdian();
                break;
            // Only the pending counts are fetched again; the badge and the "haveNew" event follow
            // from that response.
            case "策划菜单待加入更新红点":
                getHongdian();
                break;
            case "更新个人信息":
                setMenuHeader();
                break;
            case "phone_show_button":
                // The message page reports itself visible.
                if ("ConversationListFragment".equals(event.getContect())) {
                    setTabColor(TAB_MESSAGE);
                }
                break;
            case "没有登录":
                // The login screen closed without a session (e.g. after a forced logout).
                if (!SpUtils.get(context, "isLogin", "").equals("true")) {
                    finish();
                }
                break;
        }
    }
}
