/*
 * Hosts a two-page ViewPager of eat-in and take-out fragments under two tab headers, whose text
 * colour and underline follow the selected page. Tab taps and swipes both go through the pager,
 * and its page listener keeps the headers in step. The search key posts the trimmed text on the
 * default EventBus, and the close icon posts an empty string. The activity keeps no search state
 * of its own.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.food.fragment.HallFoodFragment;
import com.milelix.junbanshanghu.module.food.fragment.OutFoodFragment;
import com.milelix.junbanshanghu.module.home.adapter.MyFragmentPagerAdapter;
import com.milelix.junbanshanghu.utils.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serving desk (出餐管理): dishes waiting to go out, in two pages, eat-in (HallFoodFragment) and
 * take-out (OutFoodFragment). The search box filters both; the text goes to them in a
 * "刷新出餐管理搜索" event and the visible page reloads.
 */
public class MealManagerActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.iv_search_close)
    ImageView iv_search_close;
    @BindView(R.id.tv_hall)
    TextView tv_hall;
    @BindView(R.id.view_hall)
    View view_hall;
    @BindView(R.id.tv_out)
    TextView tv_out;
    @BindView(R.id.view_out)
    View view_out;
    @BindView(R.id.nsvp)
    ViewPager nsvp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_meal_manager;
    }

    @Override
    public void initView() {
        tvTitle.setText("出餐管理");
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the close icon only when the trimmed text is non-empty, so a box holding
                // only spaces hides it.
                iv_search_close.setVisibility(edt_search.getText().toString().trim().isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
        edt_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        edt_search.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts the search, done and send IME actions, and a hardware Enter key-down. For
            // plain IME actions event is null, hence the null check before reading its key code.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_SEND || (event != null
                    && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                hideSoftKeyboard();
                search(edt_search.getText().toString().trim());
            }
            // Returns true for every action, so the default editor handling never runs, even for
            // actions that trigger no search.
            return true;
        });
    }

    @Override
    public void initLoad() {
        // Page 0 is eat-in and page 1 take-out; the tab clicks rely on this order.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new HallFoodFragment());
        fragmentList.add(new OutFoodFragment());
        nsvp.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        // With only two pages, a limit of 1 keeps both fragments alive while the user switches
        // between them.
        nsvp.setOffscreenPageLimit(1);
        nsvp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setSelectPager(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        nsvp.setCurrentItem(0);
        // Needed because setCurrentItem(0) on a pager already at page 0 does not fire
        // onPageSelected, which would leave the headers unstyled.
        setSelectPager(0);
    }

    @OnClick({R.id.rlBack, R.id.ll_hall, R.id.ll_out, R.id.iv_search_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.ll_hall:
                nsvp.setCurrentItem(0);
                break;
            case R.id.ll_out:
                nsvp.setCurrentItem(1);
                break;
            case R.id.iv_search_close:
                // Clearing the text also hides the close icon through the text watcher; the empty
                // search that follows resets the filter.
                edt_search.setText("");
                search("");
                break;
        }
    }

    private void search(String text) {
        // Any receiver must match this string key exactly; the search text travels as the event's
        // second argument.
        EventBus.getDefault().post(new MessageEvent("刷新出餐管理搜索", text));
    }

    /**
     * Any position other than 0 styles the take-out tab, so this method assumes exactly two pages.
     */
    private void setSelectPager(int position) {
        if (position == 0) {
            tv_hall.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_hall.setVisibility(View.VISIBLE);
            tv_out.setTextColor(getResources().getColor(R.color.color_333333));
            view_out.setVisibility(View.INVISIBLE);
        } else {
            tv_hall.setTextColor(getResources().getColor(R.color.color_333333));
            view_hall.setVisibility(View.INVISIBLE);
            tv_out.setTextColor(getResources().getColor(R.color.color_0024E1));
            view_out.setVisibility(View.VISIBLE);
        }
    }
}
