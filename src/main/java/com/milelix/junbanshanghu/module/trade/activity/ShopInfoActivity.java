/*
 * Runs the store-info screen. initLoad fills a two-page pager, and onClick switches the tab,
 * leaves, contacts support, or asks the server through checkAuditStatus whether a change may
 * start. The audit check reads companyId from SpUtils and shows a loading dialog, and its callback
 * picks the next screen or a toast from the returned status and task type. ApplyInActivity and
 * ShopInfoChangeActivity both receive the Chinese type string, which ShopInfoChangeActivity
 * compares verbatim, so the literals here must stay in step with its own.
 */
package com.milelix.junbanshanghu.module.trade.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.adapter.MyFragmentPagerAdapter;
import com.milelix.junbanshanghu.module.trade.bean.AuditStatusBean;
import com.milelix.junbanshanghu.module.trade.fragment.ShopCertificationFragment;
import com.milelix.junbanshanghu.module.trade.fragment.ShopInfoFragment;
import com.milelix.junbanshanghu.module.trade.utils.CustomViewPager;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店信息: two tabs (store info, certification) in a pager, and two buttons that start a change
 * request once the server says no other application is under audit.
 */
public class ShopInfoActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.tv_shop_info)
    TextView tv_shop_info;
    @BindView(R.id.tv_shop_certification)
    TextView tv_shop_certification;
    @BindView(R.id.view_pager)
    CustomViewPager view_pager;
    /**
     * Holds the pages in tab order. It is created in initLoad and handed to the adapter.
     */
    private List<Fragment> fragmentList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_info;
    }

    @Override
    public void initView() {
        tvTitle.setText("门店信息");
        right_btn.setText("联系客服");
    }

    @Override
    public void initLoad() {
        // Page order matches the indices passed to onTabChange: 0 info, 1 certification.
        fragmentList = new ArrayList<>();
        fragmentList.add(new ShopInfoFragment());
        fragmentList.add(new ShopCertificationFragment());
        FragmentManager fm = getSupportFragmentManager();
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(fm, fragmentList);
        view_pager.setAdapter(adapter);
        // Starts on page 0. onTabChange is not called here, so the initial tab styling comes from
        // the layout.
        view_pager.setCurrentItem(0);
    }

    @OnClick({R.id.rlBack, R.id.right_btn, R.id.tv_shop_info, R.id.tv_shop_certification, R.id.tv_change_shop_info, R.id.tv_change_shop_certification})
    public void onClick(View view) {
        // One handler serves every bound view, and the view id decides the action.
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn:
                CommonUtil.contactService(context);
                break;
            case R.id.tv_shop_info:
                onTabChange(0);
                break;
            case R.id.tv_shop_certification:
                onTabChange(1);
                break;
            case R.id.tv_change_shop_info:
                // Guards the network request: a second tap within the fast-click interval returns
                // before another dialog and request start.
                if (DoubleUtils.isFastDoubleClick())
                    return;
                // The second argument chooses which form opens and is passed on as the title. It
                // must match the literals compared in checkAuditStatus.
                checkAuditStatus("STORE_EXTRA_RENAME", "门店信息变更");
                break;
            case R.id.tv_change_shop_certification:
                if (DoubleUtils.isFastDoubleClick())
                    return;
                checkAuditStatus("STORE_EXTRA_RENAME", "门店资质变更");
                break;
            default:
                break;
        }
    }

    /**
     * Moves the pager and gives only the chosen tab the selected background and white text.
     */
    private void onTabChange(int index) {
        view_pager.setCurrentItem(index);
        // Any index other than 0 or 1 moves the pager but leaves both tab styles as they were.
        if (index == 0) {
            tv_shop_info.setBackgroundResource(R.mipmap.icon_new_left_select);
            tv_shop_info.setTextColor(getResources().getColor(R.color.white));
            tv_shop_certification.setBackgroundResource(R.mipmap.icon_new_right_unselect);
            tv_shop_certification.setTextColor(getResources().getColor(R.color.color_333333));
        } else if (index == 1) {
            tv_shop_info.setBackgroundResource(R.mipmap.icon_new_left_unselect);
            tv_shop_info.setTextColor(getResources().getColor(R.color.color_333333));
            tv_shop_certification.setBackgroundResource(R.mipmap.icon_new_right_select);
            tv_shop_certification.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Status "0": no change is pending, so the application form opens in update mode ("onlyStep1"
     * for the store info, "hideLeftApply" for the certification). Status "1": a change was
     * submitted, so its progress screen opens. Otherwise another application is under audit.
     */
    private void checkAuditStatus(String taskType, String type) {
        // Read with an empty default. It is sent as the query parameter and again as the id and
        // companyId extras below.
        String companyId = SpUtils.getString(context, "companyId", "");
        showDialog();
        // companyId and taskType are appended to the endpoint as query parameters.
        RetrofitManager.sendGetRequest(CommonService.checkAuditStatus + "?companyId=" + companyId + "&taskType=" + taskType, AuditStatusBean.class, new RetrofitManager.AbstractResultHandler<AuditStatusBean>(context) {

            @Override
            public void onResult(AuditStatusBean bean) {
                // The dialog closes first, so every branch below, including a server error, leaves
                // no spinner open.
                dissDialog();
                // Code 1 means success. Any other code toasts the server's msg.
                if (bean.code == 1) {
                    if ("0".equals(bean.data.status)) {
                        if ("门店信息变更".equals(type)) {
                            // Here type picks the form, and a type that matches neither literal
                            // opens nothing. The form gets companyId as both id and companyId, and
                            // type update.
                            startActivity(new Intent(context, ApplyInActivity.class).putExtra("showType", "onlyStep1")
                                    .putExtra("id", companyId).putExtra("companyId", companyId)
                                    .putExtra("title", "门店信息变更").putExtra("type", "update"));
                        } else if ("门店资质变更".equals(type)) {
                            startActivity(new Intent(context, ApplyInActivity.class).putExtra("showType", "hideLeftApply")
                                    .putExtra("id", companyId).putExtra("companyId", companyId)
                                    .putExtra("title", "门店资质变更").putExtra("type", "update"));
                        }
                    } else if ("1".equals(bean.data.status)) {
                        // The Chinese type goes on as the extra that ShopInfoChangeActivity uses
                        // for its title and to choose the resubmit form.
                        startActivity(new Intent(context, ShopInfoChangeActivity.class).putExtra("type", type));
                    } else if ("STORE_RENEW_ON".equals(bean.data.taskType) || "STORE_RENEW_OFF".equals(bean.data.taskType)) {
                        ToastUtils.show(context, "您有一条续签申请正在审核中，暂不可以发起新的申请");
                    } else if ("STORE_UPGRADE_APPLY".equals(bean.data.taskType)) {
                        ToastUtils.show(context, "您有一条升级连锁版的申请正在审核中，暂不可以发起新的申请");
                    } else {
                        ToastUtils.show(context, "您有一条申请正在审核中，暂不可发起新的申请");
                    }
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
                // Only closes the dialog, and the user stays on this screen.
                dissDialog();
            }
        });
    }
}
