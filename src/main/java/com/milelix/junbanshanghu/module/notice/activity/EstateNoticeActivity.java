/*
 * Shows estate notices as a two-page ViewPager (published, and withdrawn/drafts) under a two-tab
 * header. It also opens search, voice search, scheduled notices and the release flow. initView
 * sets the texts and shows the send button only for the "xq:all" permission. initLoad builds the
 * pages and asks the server how many scheduled notices are pending, and onRestart asks again. Only
 * setSelectPager paints the tabs; tab taps just move the pager and let the page listener repaint.
 */
package com.milelix.junbanshanghu.module.notice.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.adapter.MyFragmentPagerAdapter;
import com.milelix.junbanshanghu.module.notice.bean.TimeNoticeNumBean;
import com.milelix.junbanshanghu.module.notice.fragment.EstateNoticeCancelOrDraftFragment;
import com.milelix.junbanshanghu.module.notice.fragment.EstateNoticeSendFragment;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.SystemPermissionUtil;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小区公告：已发布 / 撤回和草稿两页，搜索（文字或语音），定时公告提示，发公告。
 */
public class EstateNoticeActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.view_send)
    View view_send;
    @BindView(R.id.tv_cancel_or_draft)
    TextView tv_cancel_or_draft;
    @BindView(R.id.view_cancel_or_draft)
    View view_cancel_or_draft;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.ll_time_notice)
    LinearLayout ll_time_notice;
    @BindView(R.id.tv_time_notice_num)
    TextView tv_time_notice_num;
    @BindView(R.id.tv_send_notice)
    TextView tv_send_notice;

    /**
     * List order fixes page indices: 0 is EstateNoticeSendFragment and 1 is
     * EstateNoticeCancelOrDraftFragment. onClick and setSelectPager rely on these indices.
     */
    private List<Fragment> fragmentList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_estate_notice;
    }

    @Override
    public void initView() {
        title.setText("小区公告");
        tv_send.setText("已发布");
        tv_cancel_or_draft.setText("撤回/草稿");
        //完全控制才能发公告和看定时公告
        if (SystemPermissionUtil.getEstateNoticePermission(context).equals("xq:all")) {
            tv_send_notice.setVisibility(View.VISIBLE);
        } else {
            tv_send_notice.setVisibility(View.GONE);
        }
        // The scheduled-notice bar starts hidden, and only getTimeNoticeNumber's reply with a
        // count above 0 shows it.
        ll_time_notice.setVisibility(View.GONE);
    }

    @Override
    public void initLoad() {
        fragmentList = new ArrayList<>();
        fragmentList.add(new EstateNoticeSendFragment());
        fragmentList.add(new EstateNoticeCancelOrDraftFragment());
        view_pager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps tab colours and underline in step with swipes as well as taps.
                setSelectPager(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Page 0 is already current, so no onPageSelected arrives for it; the next line paints the
        // tabs directly.
        view_pager.setCurrentItem(0);
        setSelectPager(0);
        getTimeNoticeNumber();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //定时公告可能在别的页面被发布、取消或修改
        getTimeNoticeNumber();
    }

    @OnClick({R.id.rlBack, R.id.rl_send, R.id.rl_cancel_or_draft, R.id.ll_search, R.id.iv_voice, R.id.ll_time_notice, R.id.tv_send_notice})
    public void onClick(View view) {
        // Tab taps only move the pager; the page listener then repaints the header.
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rl_send:
                view_pager.setCurrentItem(0);
                break;
            case R.id.rl_cancel_or_draft:
                view_pager.setCurrentItem(1);
                break;
            case R.id.ll_search:
                // DoubleUtils.isFastDoubleClick stops a quick second tap from opening the screen
                // twice. Back and tab taps have no such guard.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(this, EstateNoticeSearchActivity.class));
                break;
            case R.id.iv_voice:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Opens the same search screen as ll_search, with a "show" extra added.
                startActivity(new Intent(this, EstateNoticeSearchActivity.class).putExtra("show", "show"));
                break;
            case R.id.ll_time_notice:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(this, TimeNoticeActivity.class).putExtra("noticeType", "1")); // 1 物业 2 内部
                break;
            case R.id.tv_send_notice:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The release flow gets noticeType "1", the same value the scheduled-notice screen
                // receives.
                startActivity(new Intent(this, EstateNoticeReleaseStep1Activity.class).putExtra("noticeType", "1"));
                break;
        }
    }

    /**
     * Position 0 gives the published tab dark text and a visible underline, and dims the other
     * tab. Any other position does the reverse. The hidden underline is INVISIBLE, not GONE, so it
     * keeps its space and the tab row does not shift.
     */
    private void setSelectPager(int position) {
        if (position == 0) {
            tv_send.setTextColor(getResources().getColor(R.color.color_333333));
            view_send.setVisibility(View.VISIBLE);
            tv_cancel_or_draft.setTextColor(getResources().getColor(R.color.color_999999));
            view_cancel_or_draft.setVisibility(View.INVISIBLE);
        } else {
            tv_send.setTextColor(getResources().getColor(R.color.color_999999));
            view_send.setVisibility(View.INVISIBLE);
            tv_cancel_or_draft.setTextColor(getResources().getColor(R.color.color_333333));
            view_cancel_or_draft.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 待发送的定时公告数量，大于0时显示提示条
     */
    private void getTimeNoticeNumber() {
        // Without full control no request is sent and the bar stays hidden as initView left it.
        if (!SystemPermissionUtil.getEstateNoticePermission(context).equals("xq:all")) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // companyId defaults to "" in SpUtils, so the request is sent even when no id is stored.
        params.put("companyId", (String) SpUtils.get(context, "companyId", ""));
        RetrofitManager.sendPostRequestJson(CommonService.getEstateTimeNoticeNum, params, TimeNoticeNumBean.class, new RetrofitManager.AbstractResultHandler<TimeNoticeNumBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(TimeNoticeNumBean ret) {
                // unbind nulls this field, so a reply arriving after that returns here instead of
                // touching released views.
                if (ll_time_notice == null) {
                    return;
                }
                // Only code 1 with a positive num shows the bar. Any other reply, including num 0,
                // hides it, so a count that drops to 0 before an onRestart clears the bar. num 3
                // shows "你有3条定时公告待发送".
                if (1 == ret.code && ret.data != null && ret.data.num > 0) {
                    ll_time_notice.setVisibility(View.VISIBLE);
                    tv_time_notice_num.setText("你有" + ret.data.num + "条定时公告待发送");
                } else {
                    ll_time_notice.setVisibility(View.GONE);
                }
            }

            // A failed request leaves the bar as it was.
            @Override
            public void onAfterFailure() {
            }
        });
    }
}
