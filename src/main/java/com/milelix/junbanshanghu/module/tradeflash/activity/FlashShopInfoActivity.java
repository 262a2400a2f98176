/*
 * Shows the company's profile in three pages under a row of three tab labels, and starts the flows
 * for changing company info or certification. initLoad builds the page list once. Tab clicks go
 * through onTabChange, which moves the pager and restyles all three labels together. The two
 * change links first ask the server whether a change may be started. checkAuditStatus then opens
 * the application form, opens the FlashShopInfoChangeActivity status page, or shows a toast,
 * depending on the reply.
 */
package com.milelix.junbanshanghu.module.tradeflash.activity;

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
import com.milelix.junbanshanghu.module.trade.bean.AuditStatusBean;
import com.milelix.junbanshanghu.module.trade.utils.CustomViewPager;
import com.milelix.junbanshanghu.module.tradeflash.fragment.FlashShopCertificationFragment;
import com.milelix.junbanshanghu.module.tradeflash.fragment.FlashShopInfoFragment;
import com.milelix.junbanshanghu.module.tradeflash.fragment.FlashShopManagerFragment;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

public class FlashShopInfoActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.tv_enterprise_info)
    TextView tv_shop_info;
    @BindView(R.id.tv_shop_certification)
    TextView tv_shop_certification;
    @BindView(R.id.tv_shop_manager)
    TextView tv_shop_manager;
    @BindView(R.id.view_pager)
    CustomViewPager view_pager;
    /**
     * Pages in tab order: index 0 is info, 1 is certification and 2 is manager. The indexes passed
     * to onTabChange rely on this order, which is set once in initLoad.
     */
    private List<Fragment> fragmentList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flash_shop_info;
    }

    @Override
    public void initView() {
        tvTitle.setText("企业信息");
        // The right title button is reused as the contact-service action, handled by the right_btn
        // case in onClick.
        right_btn.setText("联系客服");
    }

    @Override
    public void initLoad() {
        // The order of the adds below fixes the page positions. Adding or reordering a page must
        // be matched by the indexes used in onClick and onTabChange.
        fragmentList = new ArrayList<>();
        FlashShopInfoFragment shopInfoFragment = new FlashShopInfoFragment();
        FlashShopCertificationFragment shopCertificationFragment = new FlashShopCertificationFragment();
        FlashShopManagerFragment shopManagerFragment = new FlashShopManagerFragment();

        fragmentList.add(shopInfoFragment);
        fragmentList.add(shopCertificationFragment);
        fragmentList.add(shopManagerFragment);
        FragmentManager fm = getSupportFragmentManager();
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(fm, fragmentList);
        view_pager.setAdapter(adapter);
        // Position 0 matches the info tab. initView does not call onTabChange, so the labels'
        // starting look comes from the layout and must match this page.
        view_pager.setCurrentItem(0);//显示位置
        // All three callbacks are empty, so a page change that does not go through onTabChange
        // leaves the tab label styles as they were.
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
     * One handler serves seven views. The ids listed here must match the cases below and the
     * listeners that FlashShopInfoActivity_ViewBinding attaches.
     */
    @OnClick({R.id.rlBack, R.id.right_btn, R.id.tv_enterprise_info, R.id.tv_shop_certification, R.id.tv_shop_manager, R.id.tv_change_shop_info,R.id.tv_change_shop_certification})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn:
                CommonUtil.contactService(context);
                break;
            case R.id.tv_enterprise_info:
                onTabChange(0);
                break;
            case R.id.tv_shop_certification:
                onTabChange(1);
                break;
            case R.id.tv_shop_manager:
                onTabChange(2);
                break;
            case R.id.tv_change_shop_info:
                // Only the two change links are guarded against fast repeat taps, so a double tap
                // does not start two audit checks. Tab switches are not guarded.
                if (DoubleUtils.isFastDoubleClick())
                    return;
                // Both change links send the same task type. Only the second argument, the label,
                // tells checkAuditStatus which form variant and title to use.
                checkAuditStatus("STORE_EXTRA_RENAME","企业信息变更");
                break;
            case R.id.tv_change_shop_certification:
                if (DoubleUtils.isFastDoubleClick())
                    return;
                checkAuditStatus("STORE_EXTRA_RENAME","企业资质变更");
                break;
            default:
                break;
        }

    }

    /**
     * For index i, the pager moves to page i. That label gets its select background and white
     * text, and the other two get unselect backgrounds and color_333333 text. For example, index 1
     * gives tv_shop_certification the center select image. An index other than 0, 1 or 2 moves the
     * pager but leaves the labels untouched.
     */
    private void onTabChange(int index) {
        view_pager.setCurrentItem(index);
        if (index == 0) {
            tv_shop_info.setBackgroundResource(R.mipmap.icon_new_left_select);
            tv_shop_info.setTextColor(getResources().getColor(R.color.white));
            tv_shop_certification.setBackgroundResource(R.mipmap.icon_new_center_unselect);
            tv_shop_certification.setTextColor(getResources().getColor(R.color.color_333333));
            tv_shop_manager.setBackgroundResource(R.mipmap.icon_new_right_unselect);
            tv_shop_manager.setTextColor(getResources().getColor(R.color.color_333333));
        } else if (index == 1) {
            tv_shop_info.setBackgroundResource(R.mipmap.icon_new_left_unselect);
            tv_shop_info.setTextColor(getResources().getColor(R.color.color_333333));
            tv_shop_certification.setBackgroundResource(R.mipmap.icon_new_center_select);
            tv_shop_certification.setTextColor(getResources().getColor(R.color.white));
            tv_shop_manager.setBackgroundResource(R.mipmap.icon_new_right_unselect);
            tv_shop_manager.setTextColor(getResources().getColor(R.color.color_333333));
        } else if (index == 2) {
            tv_shop_info.setBackgroundResource(R.mipmap.icon_new_left_unselect);
            tv_shop_info.setTextColor(getResources().getColor(R.color.color_333333));
            tv_shop_certification.setBackgroundResource(R.mipmap.icon_new_center_unselect);
            tv_shop_certification.setTextColor(getResources().getColor(R.color.color_333333));
            tv_shop_manager.setBackgroundResource(R.mipmap.icon_new_right_select);
            tv_shop_manager.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * taskType goes into the server query. type is the UI label, compared by exact string in
     * onResult to pick the form variant. companyId comes from shared preferences with "" as the
     * fallback, and the same value is sent as both the id and companyId extras.
     */
    private void checkAuditStatus(String taskType, String type) {
        String companyId = SpUtils.getString(context, "companyId", "");
        RetrofitManager.sendGetRequest(CommonService.checkAuditStatusFlash + "?companyId=" + companyId + "&taskType=" + taskType, AuditStatusBean.class, new RetrofitManager.AbstractResultHandler<AuditStatusBean>(context) {

            @Override
            public void onResult(AuditStatusBean bean) {
                dissDialog();
                // A code of 1 is read as success. Any other code only shows the server's msg.
                if (bean.code == 1) {
                    // Status "0" opens FlashApplyInActivity in update mode. The info label passes
                    // showType onlyStep1 and the certification label passes hideLeftApply; a label
                    // matching neither opens nothing.
                    if ("0".equals(bean.data.status)) {
                        if ("企业信息变更".equals(type)) {
                            startActivity(new Intent(context, FlashApplyInActivity.class).putExtra("showType", "onlyStep1")
                                    .putExtra("id", companyId).putExtra("companyId", companyId)
                                    .putExtra("title", "企业信息变更").putExtra("type", "update"));
                        } else if ("企业资质变更".equals(type)) {
                            startActivity(new Intent(context, FlashApplyInActivity.class).putExtra("showType", "hideLeftApply")
                                    .putExtra("id", companyId).putExtra("companyId", companyId)
                                    .putExtra("title", "企业资质变更").putExtra("type", "update"));
                        }
                    } else if ("1".equals(bean.data.status)) {
                        // Status "1" opens the status page and passes the label, which that page
                        // uses for its title and to reopen the same form on resubmit.
                        startActivity(new Intent(context, FlashShopInfoChangeActivity.class).putExtra("type", type));
                    } else if (("DELIVERY_RENEW_ON".equals(bean.data.taskType) || "DELIVERY_RENEW_OFF".equals(bean.data.taskType))) {
                        ToastUtils.show(context, "您有一条续签申请正在审核中，暂不可以发起新的申请");
                    } else if ("DELIVERY_UPGRADE_APPLY".equals(bean.data.taskType)) {
                        ToastUtils.show(context, "您有一条升级连锁版的申请正在审核中，暂不可以发起新的申请");
                    } else if ("DELIVERY_EXTRA_RENAME".equals(bean.data.taskType)) {
                        ToastUtils.show(context, "您有一条申请正在审核中，暂不可发起新的申请");
                    }
                } else {
                    ToastUtils.show(context, bean.msg);
                }

            }

            // Nothing runs before the request or after a failure. The dissDialog in onResult is
            // the only dialog handling for this request.
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }
}
