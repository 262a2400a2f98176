/*
 * Shows an account-management screen with two swipeable pages, public account at index 0 and
 * personal account at index 1, switched by swiping or by tapping two tab headers. initView reads
 * an optional MyAccountBean.DataBean from the intent extra "RecordsBean" and binds the views.
 * initLoad then builds the pager and, when a record was passed, posts it as a sticky
 * InitiateWithdrawal event and opens the page that matches its type. initLoad uses fields set in
 * initView, so initView must run first. A MessageEvent carrying the account-created refresh string
 * closes the screen.
 */
package com.milelix.junbanshanghu.module.home.activity;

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
import com.milelix.junbanshanghu.module.home.fragment.CommonAccountFragment;
import com.milelix.junbanshanghu.module.home.fragment.PersonalAccountFragment;
import com.milelix.junbanshanghu.utils.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*账户管理*/
public class AccountManagementActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Record handed in through the intent; it stays null when none was passed, and then initLoad
     * skips both the event post and the page jump.
     */
    MyAccountBean.DataBean bean = null;
    private ImageView ivImage;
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
        // With no record, one sticky InitiateWithdrawal per tag string is posted with a null
        // payload. Current subscribers get both, while EventBus keeps only the latest sticky event
        // of a class for subscribers that register later.
        if (getIntent().getSerializableExtra("RecordsBean") != null) {
            bean = (MyAccountBean.DataBean) getIntent().getSerializableExtra("RecordsBean");
        } else {
            bean = null;
            EventBus.getDefault().postSticky(new InitiateWithdrawal("结算中心账户管理公", null));
            EventBus.getDefault().postSticky(new InitiateWithdrawal("结算中心账户管理个人", null));
        }

        ivImage = (ImageView) findViewById(R.id.ivImage);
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

        // Back and the two tab headers all route to onClick below.
        rlBack.setOnClickListener(this);
        rlClick1.setOnClickListener(this);
        rlClick2.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        title.setText("账户管理");


        //将fragment装进列表中
        fragmentList = new ArrayList<>();
        // The list order fixes the page indices: 0 is the common-account fragment and 1 the
        // personal one, and onClick and onPageSelected both rely on this.
        CommonAccountFragment fragment = new CommonAccountFragment();
        PersonalAccountFragment fragment1 = new PersonalAccountFragment();
        fragmentList.add(fragment);
        fragmentList.add(fragment1);
        //设置ViewPager的适配器
        FragmentManager fm = getSupportFragmentManager();
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(fm, fragmentList);
        vp.setAdapter(adapter);
        vp.setCurrentItem(0);

        // The listener is registered after the first setCurrentItem(0), so the starting header
        // style comes from the layout, not from this callback.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Index 0 colours the first header color_0024e1 and shows its underline v1. Any
                // other index does the same for the second header and greys the first with
                // color_3.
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
        // Type 1 maps to the common page. Every other type value, for example 2 or 0, posts under
        // the personal tag and jumps to index 1, which fires onPageSelected and restyles the
        // headers.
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
        return R.layout.activity_account_management;
    }

    @Override
    public void onClick(View view) {
        // rlClick1 and rlClick2 move the pager to 0 and 1, matching the fragment order built in
        // initLoad.
        switch (view.getId()) {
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
        // equals is called on getType(), so the event's type must be non-null; the account-created
        // refresh message finishes this screen.
        if (event.getType().equals("结算中心创建账户成功刷新列表")) {
            finish();
        }
    }
}
