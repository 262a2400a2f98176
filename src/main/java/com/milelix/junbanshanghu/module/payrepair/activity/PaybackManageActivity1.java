/*
 * Shows refund management as five fragment pages in a ViewPager with a row of five tab headers
 * above it. Tapping a header moves the pager, and each page change recolours the headers, shows
 * one underline view and stores that tab's label in `type`. Text from the search view is posted on
 * EventBus under an event type built from `type`, so the search applies to the current tab. A
 * count request badges the second header, and one incoming event closes the soft keyboard for the
 * search view. initLoad uses views looked up in initView, so initView must have run first.
 */
package com.milelix.junbanshanghu.module.payrepair.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.adapter.MyFragmentPagerAdapter;
import com.milelix.junbanshanghu.module.login.utils.DeviceUtil;
import com.milelix.junbanshanghu.module.payrepair.bean.PayBackAccountBean;
import com.milelix.junbanshanghu.module.payrepair.fragment.PaybackManageAllFragment;
import com.milelix.junbanshanghu.module.payrepair.fragment.PaybackManageDaichuliFragment;
import com.milelix.junbanshanghu.module.payrepair.fragment.PaybackManageGuanbiFragment;
import com.milelix.junbanshanghu.module.payrepair.fragment.PaybackManageTuikuanshibaiFragment;
import com.milelix.junbanshanghu.module.payrepair.fragment.PaybackManageWanchengFragment;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;
import com.milelix.junbanshanghu.view.CommonSearchView;
import com.milelix.junbanshanghu.view.TitleBackView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class PaybackManageActivity1 extends BaseActivity implements View.OnClickListener{
    private TitleBackView titleBack;
    private CommonSearchView searchView;
    /**
     * Index n of tv, v and rlClick belongs to pager page n-1: tvN is the header text, vN its
     * underline and rlClickN the tappable area.
     */
    private TextView tv1,tv2,tv3,tv4,tv5;
    private View v1,v2,v3,v4,v5;
    private RelativeLayout rlClick1,rlClick2,rlClick3,rlClick4,rlClick5;
    private ViewPager vp;
    private List<Fragment> fragmentList;
    /**
     * Label of the selected tab. It starts as the first tab's label, which matches page 0, so it
     * is correct before any page change fires.
     */
    private String type="全部";
    /**
     * Badge views for tab headers. qBadgeView1 is bound to rlClick2 in getData's callback to show
     * the INIT count.
     */
    QBadgeView qBadgeView1;
    QBadgeView qBadgeView2;
    QBadgeView qBadgeView3;
    QBadgeView qBadgeView4;

    public static void start(Context context){
        context.startActivity(new Intent(context,PaybackManageActivity1.class));
    }


    @Override
    public void initLoad() {
        titleBack.setTitleText("退款管理");
        // The order of this list fixes the page indices 0 to 4. That order must match the
        // onPageSelected branches, the labels given to `type` and the rlClick-to-page mapping in
        // onClick.
        fragmentList = new ArrayList<>();
        Fragment paybackManageAllFragment = new PaybackManageAllFragment();
        Fragment paybackManageDaichuliFragment = new PaybackManageDaichuliFragment();
        Fragment paybackManageWanchengFragment = new PaybackManageWanchengFragment();
        Fragment paybackManageGuanbiFragment = new PaybackManageGuanbiFragment();
        Fragment paybackManageTuikuanshibaiFragment = new PaybackManageTuikuanshibaiFragment();
        fragmentList.add(paybackManageAllFragment);
        fragmentList.add(paybackManageDaichuliFragment);
        fragmentList.add(paybackManageWanchengFragment);
        fragmentList.add(paybackManageGuanbiFragment);
        fragmentList.add(paybackManageTuikuanshibaiFragment);
        //管理fragment
        FragmentManager fm = getSupportFragmentManager();
        //分别添加设置好fragment
        MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(fm,fragmentList);
        vp.setAdapter(mAdapter);
        vp.setCurrentItem(0);
        // setOnPageChangeListener keeps a single listener, so setting it again would replace this
        // one. Only onPageSelected does any work.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each branch sets `type` to its tab's label, gives the selected header
                // color_0024e1 and the other four color_3, and shows only that tab's underline.
                // For example, selecting page 2 gives tv3 the highlight and makes only v3 visible.
                // A position outside 0 to 4 changes nothing.
                if (position==0){
                    type="全部";
                    tv1.setTextColor(getResources().getColor(R.color.color_0024e1));
                    tv2.setTextColor(getResources().getColor(R.color.color_3));
                    tv3.setTextColor(getResources().getColor(R.color.color_3));
                    tv4.setTextColor(getResources().getColor(R.color.color_3));
                    tv5.setTextColor(getResources().getColor(R.color.color_3));
                    v4.setVisibility(View.GONE);
                    v5.setVisibility(View.GONE);
                    v3.setVisibility(View.GONE);
                    v1.setVisibility(View.VISIBLE);
                    v2.setVisibility(View.GONE);
                }else if (position==1){
                    type="待处理";
                    tv1.setTextColor(getResources().getColor(R.color.color_3));
                    tv2.setTextColor(getResources().getColor(R.color.color_0024e1));
                    v1.setVisibility(View.GONE);
                    v2.setVisibility(View.VISIBLE);
                    tv3.setTextColor(getResources().getColor(R.color.color_3));
                    v3.setVisibility(View.GONE);
                    tv4.setTextColor(getResources().getColor(R.color.color_3));
                    tv5.setTextColor(getResources().getColor(R.color.color_3));
                    v4.setVisibility(View.GONE);
                    v5.setVisibility(View.GONE);
                }else if(position==2){
                    //已完成
                    type="已完成";
                    tv2.setTextColor(getResources().getColor(R.color.color_3));
                    tv1.setTextColor(getResources().getColor(R.color.color_3));
                    v1.setVisibility(View.GONE);
                    v2.setVisibility(View.GONE);
                    tv3.setTextColor(getResources().getColor(R.color.color_0024e1));
                    v3.setVisibility(View.VISIBLE);
                    tv4.setTextColor(getResources().getColor(R.color.color_3));
                    tv5.setTextColor(getResources().getColor(R.color.color_3));
                    v4.setVisibility(View.GONE);
                    v5.setVisibility(View.GONE);
                }else if(position==3){
                    //已关闭
                    type="已关闭";
                    tv2.setTextColor(getResources().getColor(R.color.color_3));
                    tv1.setTextColor(getResources().getColor(R.color.color_3));
                    v1.setVisibility(View.GONE);
                    v2.setVisibility(View.GONE);
                    tv3.setTextColor(getResources().getColor(R.color.color_3));
                    v3.setVisibility(View.GONE);
                    tv4.setTextColor(getResources().getColor(R.color.color_0024e1));
                    tv5.setTextColor(getResources().getColor(R.color.color_3));
                    v4.setVisibility(View.VISIBLE);
                    v5.setVisibility(View.GONE);
                }else if(position==4){
                    //退款失败
                    type="退款失败";
                    tv2.setTextColor(getResources().getColor(R.color.color_3));
                    tv1.setTextColor(getResources().getColor(R.color.color_3));
                    v1.setVisibility(View.GONE);
                    v2.setVisibility(View.GONE);
                    tv3.setTextColor(getResources().getColor(R.color.color_3));
                    v3.setVisibility(View.GONE);
                    tv4.setTextColor(getResources().getColor(R.color.color_3));
                    tv5.setTextColor(getResources().getColor(R.color.color_0024e1));
                    v4.setVisibility(View.GONE);
                    v5.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Sends the refund count request. Its callback fills in the badges later.
        getData();
        qBadgeView1 = new QBadgeView(context);
        qBadgeView2 = new QBadgeView(context);
        qBadgeView3 = new QBadgeView(context);
        qBadgeView4 = new QBadgeView(context);
    }

    @Override
    public void initView() {
        // Every id must exist in activity_payback_manage1. A missing one leaves its field null,
        // and the listener calls below or the calls in initLoad would then throw.
        titleBack = findViewById(R.id.titleBack);
        searchView = findViewById(R.id.searchView);
        tv1 = findViewById(R.id.tv1);
        v1 = findViewById(R.id.v1);
        rlClick1 = findViewById(R.id.rlClick1);
        tv2 = findViewById(R.id.tv2);
        v2 = findViewById(R.id.v2);
        rlClick2 = findViewById(R.id.rlClick2);
        tv3 = findViewById(R.id.tv3);
        v3 = findViewById(R.id.v3);
        rlClick3 = findViewById(R.id.rlClick3);
        tv4 = findViewById(R.id.tv4);
        v4 = findViewById(R.id.v4);
        rlClick4 = findViewById(R.id.rlClick4);
        tv5 = findViewById(R.id.tv5);
        v5 = findViewById(R.id.v5);
        rlClick5 = findViewById(R.id.rlClick5);
        vp = findViewById(R.id.vp);

        // The back view and all five header areas are routed to onClick.
        titleBack.setOnClickListener(this);
        rlClick1.setOnClickListener(this);
        rlClick2.setOnClickListener(this);
        rlClick3.setOnClickListener(this);
        rlClick4.setOnClickListener(this);
        rlClick5.setOnClickListener(this);
        // LiveData observed with this activity as owner delivers search text only while the
        // activity is started. The event type is a fixed prefix for the first tab, and the same
        // prefix followed by the tab label for the other four. If `type` matches no label, nothing
        // is posted.
        searchView.searchContentLiveData.observe(this,content ->{
            if (type.equals("全部")){
                EventBus.getDefault().post(new MessageEvent("退款管理搜索退款编码",content));
            }else if (type.equals("待处理")){
                EventBus.getDefault().post(new MessageEvent("退款管理搜索退款编码待处理",content));
            }else if (type.equals("已完成")){
                EventBus.getDefault().post(new MessageEvent("退款管理搜索退款编码已完成",content));
            }else if (type.equals("已关闭")){
                EventBus.getDefault().post(new MessageEvent("退款管理搜索退款编码已关闭",content));
            }else if (type.equals("退款失败")){
                EventBus.getDefault().post(new MessageEvent("退款管理搜索退款编码退款失败",content));
            }

        });
    }

    @Override
    public void onClick(View v) {
        // Header taps only change the pager item. The page-change listener then updates the
        // styling and `type`, which keeps one code path for both taps and swipes.
        switch (v.getId()){
            case R.id.titleBack:
                // The back view closes the screen.
                finish();
                break;
            case R.id.rlClick1:
                vp.setCurrentItem(0);
                break;
            case R.id.rlClick2:
                vp.setCurrentItem(1);
                break;
            case R.id.rlClick3:
                vp.setCurrentItem(2);
                break;
            case R.id.rlClick4:
                vp.setCurrentItem(3);
                break;
            case R.id.rlClick5:
                vp.setCurrentItem(4);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payback_manage1;
    }

    private void getData(){
        // GET request to the refund count endpoint with companyId read from SpUtils. The response
        // is parsed into PayBackAccountBean.
        RetrofitManager.sendGetRequest(Constant.REPAIRREFCOUNT + "?companyId=" + SpUtils.getString(context, "companyId", ""), PayBackAccountBean.class,  new RetrofitManager.AbstractResultHandler<PayBackAccountBean>(context) {
            @Override
            public void onResult(PayBackAccountBean data) {
                // Only code 1 is handled; any other code leaves the badges unchanged. Each entry
                // pairs a status with a count. An INIT entry binds qBadgeView1 to the second
                // header (rlClick2) with 2 dp padding, 11 sp text and a 1 dp upward offset.
                if (data.getCode() == 1) {
                    for (PayBackAccountBean.DataDTO item : data.getData()) {
                        if (item.getStatus().equals("INIT")) {
                            qBadgeView1.bindTarget(rlClick2).setBadgeNumber(item.getCount()).setBadgePadding(2, true).setBadgeTextSize(11, true).setGravityOffset(0, -1, true);

                        } else if (item.getStatus().equals("REFUNDING")) {

                        } else if (item.getStatus().equals("CLOSE")) {

                        }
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

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event){
        if (event.getType().equals("退款管理搜索退款编码关闭软键盘")){
            DeviceUtil.startOrCloseKeyboard(searchView);
        }
    }
}
