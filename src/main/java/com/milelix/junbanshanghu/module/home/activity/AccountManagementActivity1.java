/*
 * Shows the same two-page account-management screen as the non-suffixed variant, with public
 * account at index 0 and personal account at index 1. Page 0 here is CommonAccountFragment1, the
 * layout is activity_account_management1, and an extra ivClick icon shows a tip about which
 * account type a business may use. initView reads the optional "RecordsBean" record and binds the
 * views, then initLoad builds the pager and, for a passed record, posts a sticky
 * InitiateWithdrawal and opens the matching page. Activity results are forwarded to every fragment
 * attached to the support FragmentManager.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.adapter.MyFragmentPagerAdapter;
import com.milelix.junbanshanghu.module.home.bean.InitiateWithdrawal;
import com.milelix.junbanshanghu.module.home.bean.MyAccountBean;
import com.milelix.junbanshanghu.module.home.fragment.CommonAccountFragment1;
import com.milelix.junbanshanghu.module.home.fragment.PersonalAccountFragment;
import com.milelix.junbanshanghu.utils.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*账户管理*/
public class AccountManagementActivity1 extends BaseActivity implements View.OnClickListener {
    /**
     * Record from the intent; null means no record was passed, and initLoad then neither posts nor
     * changes page.
     */
    MyAccountBean.DataBean bean = null;
    private ImageView ivImage, ivClick;
    private RelativeLayout rlBack;
    private TextView title;
    private TextView leftBtn;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    private TextView tv1;
    private View v1;
    private RelativeLayout rlClick1;
    private TextView tv2;
    private View v2;
    private RelativeLayout rlClick2;
    private LinearLayout lll;
    private ViewPager vp;
    private List<Fragment> fragmentList;

    @Override
    public void initView() {
        // With no record, null-payload sticky events go out under both tag strings. Subscribers
        // registered later only see the last one, because EventBus keeps one sticky event per
        // class.
        if (getIntent().getSerializableExtra("RecordsBean") != null) {
            bean = (MyAccountBean.DataBean) getIntent().getSerializableExtra("RecordsBean");
        } else {
            bean = null;
            EventBus.getDefault().postSticky(new InitiateWithdrawal("结算中心账户管理公", null));
            EventBus.getDefault().postSticky(new InitiateWithdrawal("结算中心账户管理个人", null));
        }

        ivImage = (ImageView) findViewById(R.id.ivImage);
        ivClick = (ImageView) findViewById(R.id.ivClick);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        title = (TextView) findViewById(R.id.title);
        leftBtn = (TextView) findViewById(R.id.left_btn);
        rightBtn = (TextView) findViewById(R.id.right_btn);
        rightBtnImage = (ImageView) findViewById(R.id.right_btn_image);
        tv1 = (TextView) findViewById(R.id.tv1);
        v1 = findViewById(R.id.v1);
        rlClick1 = (RelativeLayout) findViewById(R.id.rlClick1);
        tv2 = (TextView) findViewById(R.id.tv2);
        v2 = findViewById(R.id.v2);
        rlClick2 = (RelativeLayout) findViewById(R.id.rlClick2);
        vp = (ViewPager) findViewById(R.id.vp);
        lll = findViewById(R.id.lll);

        rlBack.setOnClickListener(this);
        rlClick1.setOnClickListener(this);
        // ivClick joins back and the two headers in onClick; its handling is the only addition to
        // the click set.
        ivClick.setOnClickListener(this);
        rlClick2.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        title.setText("账户管理");


        //将fragment装进列表中
        fragmentList = new ArrayList<>();
        // Index 0 holds CommonAccountFragment1 and index 1 PersonalAccountFragment; the header
        // clicks and onPageSelected assume this order.
        CommonAccountFragment1 fragment = new CommonAccountFragment1();
        PersonalAccountFragment fragment1 = new PersonalAccountFragment();
        fragmentList.add(fragment);
        fragmentList.add(fragment1);
        //设置ViewPager的适配器
        FragmentManager fm = getSupportFragmentManager();
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(fm, fragmentList);
        vp.setAdapter(adapter);
        vp.setCurrentItem(0);

        // It is attached after setCurrentItem(0), so the initial header styling comes from the
        // layout.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 highlights tv1 with its underline v1, and any other page highlights tv2
                // with v2, greying the other header with color_3.
                if (i == 0) {
                    tv1.setTextColor(getResources().getColor(R.color.color_0024e1));
                    tv2.setTextColor(getResources().getColor(R.color.color_3));
                    v1.setVisibility(View.VISIBLE);
                    v2.setVisibility(View.GONE);
                } else {
                    tv2.setTextColor(getResources().getColor(R.color.color_0024e1));
                    tv1.setTextColor(getResources().getColor(R.color.color_3));
                    v1.setVisibility(View.GONE);
                    v2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // A type of 1 selects the common page at index 0. Any other value, such as 2, posts under
        // the personal tag and moves to index 1, triggering onPageSelected to restyle the headers.
        if (bean != null) {
            if (bean.getType() == 1) {
                EventBus.getDefault().postSticky(new InitiateWithdrawal("结算中心账户管理公", bean));
                vp.setCurrentItem(0);
            } else {
                EventBus.getDefault().postSticky(new InitiateWithdrawal("结算中心账户管理个人", bean));
                vp.setCurrentItem(1);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_management1;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Passes setTip the rule: sole proprietors may enter a personal account, while limited
            // companies and other types may only enter a public account.
            case R.id.ivClick:
                setTip("如果您的企业类型为个体工商户，平台允许您填写个人账户。如果您的企业类型为有限公司或其他类型，您只能填写对公账户。");
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlClick1:
                vp.setCurrentItem(0);
                break;
            case R.id.rlClick2:
                vp.setCurrentItem(1);
                break;
            default:
                break;
        }
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // getType() must be non-null because equals is called on it; the account-created refresh
        // message closes this screen.
        if (event.getType().equals("结算中心创建账户成功刷新列表")) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null and size checks guard the loop, so with no attached fragments the result stops
        // at the activity.
        if (getSupportFragmentManager().getFragments() == null)
            return;
        if (getSupportFragmentManager().getFragments().size() > 0) {
            // Each attached fragment gets the same request code, result code and data, and each
            // must check the request code itself to pick out its own results.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

}
