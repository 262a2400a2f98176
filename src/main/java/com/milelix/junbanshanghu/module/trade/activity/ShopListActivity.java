/*
 * Shows a store list made of three swipeable pages (online, offline and authorization fragments)
 * in a custom view pager, with three tab labels above them and an add-store action. getLayoutId
 * supplies the layout, initView sets the title and right-button text, and initLoad builds the
 * pages and adapter. Taps reach onClick, which finishes the screen, opens customer-service
 * contact, switches pages through onTabChange, or calls getEnterpriseInfo. getEnterpriseInfo
 * fetches the current company's detail and uses its audit flag and state to open the add-store
 * form, show a wait message, or start the full enterprise info flow.
 */
package com.milelix.junbanshanghu.module.trade.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.adapter.MyFragmentPagerAdapter;
import com.milelix.junbanshanghu.module.trade.bean.AuthDataBean;
import com.milelix.junbanshanghu.module.trade.fragment.ShopAuthFragment;
import com.milelix.junbanshanghu.module.trade.fragment.ShopOfflineFragment;
import com.milelix.junbanshanghu.module.trade.fragment.ShopOnlineFragment;
import com.milelix.junbanshanghu.module.trade.utils.CustomViewPager;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

public class ShopListActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.tv_online)
    TextView tv_online;
    @BindView(R.id.tv_offline)
    TextView tv_offline;
    @BindView(R.id.tv_auth)
    TextView tv_auth;
    @BindView(R.id.view_pager)
    CustomViewPager view_pager;

    /**
     * Pages in tab order: indexes 0, 1 and 2 must match the positions onClick passes to
     * onTabChange and the label artwork chosen there.
     */
    private List<Fragment> fragmentList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_list;
    }

    @Override
    public void initView() {
        tvTitle.setText("门店列表");
        right_btn.setText("联系客服");
    }

    @Override
    public void initLoad() {
        // The list and its adapter are rebuilt each time initLoad runs, so the pager always holds
        // exactly these three fragments in this order.
        fragmentList = new ArrayList<>();
        ShopOnlineFragment shopOnlineFragment = new ShopOnlineFragment();
        ShopOfflineFragment shopOfflineFragment = new ShopOfflineFragment();
        ShopAuthFragment shopAuthFragment = new ShopAuthFragment();

        fragmentList.add(shopOnlineFragment);
        fragmentList.add(shopOfflineFragment);
        fragmentList.add(shopAuthFragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(fragmentManager, fragmentList);
        view_pager.setAdapter(myFragmentPagerAdapter);
        // onTabChange is not called here, so the tab labels keep the look the layout gives them
        // until one is tapped.
        view_pager.setCurrentItem(0);

        // Every callback is empty, so a page change made by swiping leaves the tab labels as they
        // are; only taps restyle them through onTabChange.
        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * One handler serves all six views and dispatches on the view id; only the add-store entry
     * also checks for a fast repeat tap.
     */
    @OnClick({R.id.rlBack, R.id.tv_online, R.id.tv_auth, R.id.right_btn, R.id.tv_offline, R.id.tv_add_shop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn:
                CommonUtil.contactService(context);
                break;
            case R.id.tv_add_shop:
                // A quick second tap returns early, so only one detail request and one new screen
                // start per burst of taps.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                getEnterpriseInfo();
                break;
            case R.id.tv_online:
                onTabChange(0);
                break;
            case R.id.tv_offline:
                onTabChange(1);
                break;
            case R.id.tv_auth:
                onTabChange(2);
                break;
        }
    }

    /**
     * Moves the pager first, then gives exactly one label the selected artwork and white text and
     * the other two the unselected artwork and dark text. The left, center and right artwork
     * follows each label's place in the row. A position other than 0, 1 or 2 moves the pager but
     * restyles no label.
     */
    private void onTabChange(int position) {
        view_pager.setCurrentItem(position);
        if (position == 0) {
            tv_online.setBackgroundResource(R.mipmap.icon_new_left_select);
            tv_online.setTextColor(getResources().getColor(R.color.white));

            tv_offline.setBackgroundResource(R.mipmap.icon_new_center_unselect);
            tv_offline.setTextColor(getResources().getColor(R.color.color_333333));
            tv_auth.setBackgroundResource(R.mipmap.icon_new_right_unselect);
            tv_auth.setTextColor(getResources().getColor(R.color.color_333333));
        } else if (position == 1) {
            tv_online.setBackgroundResource(R.mipmap.icon_new_left_unselect);
            tv_online.setTextColor(getResources().getColor(R.color.color_333333));

            tv_offline.setBackgroundResource(R.mipmap.icon_new_center_select);
            tv_offline.setTextColor(getResources().getColor(R.color.white));

            tv_auth.setBackgroundResource(R.mipmap.icon_new_right_unselect);
            tv_auth.setTextColor(getResources().getColor(R.color.color_333333));
        } else if (position == 2) {
            tv_online.setBackgroundResource(R.mipmap.icon_new_left_unselect);
            tv_online.setTextColor(getResources().getColor(R.color.color_333333));

            tv_offline.setBackgroundResource(R.mipmap.icon_new_center_unselect);
            tv_offline.setTextColor(getResources().getColor(R.color.color_333333));

            tv_auth.setBackgroundResource(R.mipmap.icon_new_right_select);
            tv_auth.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Shows the loading dialog, then requests the company detail by appending the stored company
     * id to the detail endpoint. Both onResult and onAfterFailure dismiss the dialog, so it closes
     * on either outcome.
     */
    private void getEnterpriseInfo() {
        showDialog();
        String companyId = SpUtils.getString(context, "companyId", "");
        RetrofitManager.sendGetRequest(CommonService.getCompanyDetail + companyId, AuthDataBean.class,
                new RetrofitManager.AbstractResultHandler<AuthDataBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(AuthDataBean result) {
                        dissDialog();
                        // A code of 1 is treated as success; any other code shows the server's
                        // message and opens nothing.
                        if (result.code == 1) {
                            //新增其他门店时
                            if (result.data.auditFlag == 1) {
                                // auditFlag 1 means the company is already approved, so the user
                                // goes straight to the add-store form in ApplyInActivity, which
                                // receives the hideLeftApply and addOtherShop extras.
                                startActivity(new Intent(context, ApplyInActivity.class)
                                        .putExtra("showType", "hideLeftApply")
                                        .putExtra("title", "新增门店")
                                        .putExtra("type", "addOtherShop"));
                            } else if (result.data.auditFlag == 0 && "PENDING".equals(result.data.auditState)) {
                                // auditFlag 0 with state PENDING means the first store is still
                                // under review: nothing opens, and the toast says a second store
                                // can be created only after the first is approved.
                                ToastUtils.show(context, "第一个门店审核通过后可创建第二个门店");
                            } else {//未认证，再走一下认证流程
                                // Every other combination, for example auditFlag 0 with a state
                                // other than PENDING, sends the user through every step of
                                // EnterpriseInfoActivity as the first store.
                                startActivity(new Intent(context, EnterpriseInfoActivity.class)
                                        .putExtra("showType", "showAllStep")
                                        .putExtra("title", "新增门店")
                                        .putExtra("type", "addShopFirst"));
                            }
                        } else {
                            ToastUtils.show(context, result.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        // A failed request only hides the dialog; no message is shown from here.
                        dissDialog();
                    }
                });
    }
}
