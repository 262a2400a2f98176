/*
 * Shows the order lists as swipeable tabs, picking the tab labels and the right button's behaviour
 * from the role code saved in SpUtils. initView sets the title and creates three badge views.
 * initLoad then reads "roleCode", builds a PagerAdapter of four fragment pages, attaches it to the
 * ViewPager, links the SmartTabLayout to it and calls getListCount. onEvent calls getListCount
 * again whenever a "needDoorRefresh" message arrives on the main thread. Taps on back, the right
 * button, the voice icon and the search bar all go through onClick.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.adapter.PagerAdapter;
import com.milelix.junbanshanghu.module.home.fragment.OrderAllFragment;
import com.milelix.junbanshanghu.module.home.fragment.OrderStartFragment;
import com.milelix.junbanshanghu.module.home.fragment.OrderWaitFragment;
import com.milelix.junbanshanghu.module.home.fragment.OrderWaitServiceFragment;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * @desc       :全部订单
 */
public class OrderAllActivity extends BaseActivity {

    private PagerAdapter adapter;

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.rlClick)
    RelativeLayout rlClick;
    @BindView(R.id.stl)
    SmartTabLayout stl;
    @BindView(R.id.nsvp)
    ViewPager nsvp;
    @BindView(R.id.lll)
    LinearLayout lll;

    /**
     * Set in initLoad: "0" when the role code contains 7 or 1, "1" when it contains 6, and
     * otherwise left as "".
     */
    private String searchType = "";
    private QBadgeView qBadgeView;   //徽章显示
    private QBadgeView qBadgeView1;   //徽章显示
    private QBadgeView qBadgeView2;   //徽章显示

    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_wait)
    TextView tv_wait;
    @BindView(R.id.tv_wait_service)
    TextView tv_wait_service;
    @BindView(R.id.tv_service)
    TextView tv_service;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_all;
    }
    //在在主线程中执行回调
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent message) {
        super.onEvent(message);
        // The type is read and compared on every event the base class delivers, so a MessageEvent
        // reaching here must carry a non-null type.
        if(message.getType().equals("needDoorRefresh")){
            getListCount();
        }

    }


    @Override
    public void initView() {
        title.setText("全部订单");

        qBadgeView = new QBadgeView(this);
        qBadgeView1 = new QBadgeView(this);
        qBadgeView2 = new QBadgeView(this);
    }

    @Override
    public void initLoad() {
        String role = (String) SpUtils.get(context, "roleCode", "");

        // contains matches a digit anywhere in the code, and the branches are tried in order, so a
        // code such as "67" takes this first branch rather than the "6" branch.
        if (role.contains("7") || role.contains("1")) {
            searchType = "0";
            rightBtn.setClickable(true);
            rightBtn.setText("退款/售后");
            adapter = new PagerAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                    .add("全部",OrderAllFragment.class)
                    .add("待确认",OrderWaitFragment.class)
                    .add("待服务",OrderWaitServiceFragment.class)
                    .add("服务中",OrderStartFragment.class)
                    .create());
        }else if (role.contains("6")) {

            searchType = "1";
            // Binding already attached a click listener, so turning clickability off here stops
            // this button from opening the refund page for this role; its label is left as the
            // layout sets it.
            rightBtn.setClickable(false);
            adapter = new PagerAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                    .add("全部",OrderAllFragment.class)
                    .add("待接单",OrderWaitFragment.class)
                    .add("待服务",OrderWaitServiceFragment.class)
                    .add("服务中",OrderStartFragment.class)
                    .create());
        }else {
            // Other role codes only get a toast and build no tab pages.
            ToastUtils.show(context,"暂无权限");
        }
        //当前用户角色展示nsvp
        nsvp.setAdapter(adapter);
        // A limit of 2 keeps up to two pages on each side of the current one alive. For example,
        // while the first tab is shown, the second and third fragments stay created.
        nsvp.setOffscreenPageLimit(2);
        // The tab strip builds its tabs from the adapter's page titles, so this has to follow
        // setAdapter.
        stl.setViewPager(nsvp);

        getListCount();

    }


    @OnClick({R.id.rlBack, R.id.right_btn, R.id.iv_voice, R.id.rlClick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack://返回
                finish();
                break;
            case R.id.right_btn://退款售后
                startActivity(new Intent(context, RefundActivity.class));
                break;
            case R.id.iv_voice://语音
                // This opens the same search screen as rlClick; the only difference is the "type"
                // extra set to "showVoice".
                startActivity(new Intent(context, OrderSearchActivity.class).putExtra("type", "showVoice"));
                break;
            case R.id.rlClick://搜索
                startActivity(new Intent(context, OrderSearchActivity.class));
                break;
        }
    }

    private void getListCount() {
    }
}
