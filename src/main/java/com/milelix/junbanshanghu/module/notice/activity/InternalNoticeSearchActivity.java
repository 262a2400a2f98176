/*
 * Search screen for internal notices, with a text box, a voice-input button and a pager holding
 * one or two result fragments. Each query, whether typed, submitted, cleared or dictated, is
 * posted on the default EventBus as a MessageEvent whose tag is "内部公告搜索" followed by the selected
 * page index, so a query is addressed to one page. initLoad builds the pager and wires the text
 * watcher, the keyboard action and the speech-recognizer callback. showVoice gets audio
 * permission, opens the popup and starts dictation. printResult then gathers partial results until
 * the last one fills the box and posts the query.
 */
package com.milelix.junbanshanghu.module.notice.activity;

import android.Manifest;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.module.home.adapter.MyFragmentPagerAdapter;
import com.milelix.junbanshanghu.module.home.utils.VoicePopWindow1;
import com.milelix.junbanshanghu.module.login.utils.DeviceUtil;
import com.milelix.junbanshanghu.module.notice.fragment.InternalNoticeHeadSearchFragment;
import com.milelix.junbanshanghu.module.notice.fragment.InternalNoticeSelfSearchFragment;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SystemPermissionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内部公告搜索
 */
public class InternalNoticeSearchActivity extends BaseActivity {

    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.tv_self)
    TextView tv_self;
    @BindView(R.id.view_self)
    View view_self;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.view_head)
    View view_head;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.ll_change)
    LinearLayout ll_change;

    View view_manager;

    private String content = "";
    /**
     * Holds the "show" intent extra; null when the extra is absent, which the check in initLoad
     * allows for.
     */
    private String showVoice = "";
    /**
     * Page index appended to every event tag; changed only by setSelectPager and 0 until the first
     * page change.
     */
    private int select_position = 0;

    private List<Fragment> fragmentList;


    /**
     * Created in initLoad; onDestroy releases its mIat.
     */
    private IatUtil mIatUtil;
    /**
     * A new popup is made each time dictation starts; printResult dismisses whichever one is
     * current.
     */
    private VoicePopWindow1 popWindow;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_internal_notice_search;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initLoad() {
        // The recognizer wrapper is set up first because its callback is attached further down and
        // onDestroy releases its mIat.
        mIatUtil = new IatUtil();
        mIatUtil.initIat(this);

        showVoice = getIntent().getStringExtra("show");


        fragmentList = new ArrayList<Fragment>();

        InternalNoticeSelfSearchFragment selfFragment = new InternalNoticeSelfSearchFragment();
        InternalNoticeHeadSearchFragment headFragment = new InternalNoticeHeadSearchFragment();
        // A top company gets only the self page and the tab strip is hidden; otherwise page 0 is
        // self, page 1 is head, and the strip is shown.
        if (SystemPermissionUtil.getIsTopCompany(context)) {
            fragmentList.add(selfFragment);
            ll_change.setVisibility(View.GONE);
        } else {
            fragmentList.add(selfFragment);
            fragmentList.add(headFragment);
            ll_change.setVisibility(View.VISIBLE);
        }


        FragmentManager supportFragmentManager = getSupportFragmentManager();
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(supportFragmentManager, fragmentList);
        view_pager.setAdapter(myFragmentPagerAdapter);
        // The page listener is attached after this call, so the first page does not run
        // setSelectPager; tab styling at start comes from the layout and select_position keeps its
        // default 0.
        view_pager.setCurrentItem(0);

        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page change re-posts the current query under the new page's tag.
                setSelectPager(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that is blank after trimming hides the clear icon and posts an empty query
                // to the current page, which acts as a reset; other text is kept untrimmed in
                // content.
                if (et.getText().toString().trim().equals("")) {
                    ivSearchClose.setVisibility(View.GONE);
                    EventBus.getDefault().post(new MessageEvent("内部公告搜索" + select_position, ""));
                } else {
                    ivSearchClose.setVisibility(View.VISIBLE);
                    content = et.getText().toString();
                }
            }
        });
        et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, search and done actions, as well as a hardware Enter key-down, submit the
                // trimmed text. Returning true consumes every editor action, including those that
                // do not submit.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    EventBus.getDefault().post(new MessageEvent("内部公告搜索" + select_position, et.getText().toString().trim()));
                    hideSoftKeyboard();
                }
                return true;
            }
        });

        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onError() {
            }

            @Override
            public void callBack(RecognizerResult recognizerResult, boolean isLast) {
                printResult(recognizerResult, isLast);
            }
        });
        // When the screen is opened with show="show", dictation starts by itself after 500 ms.
        if (showVoice != null && showVoice.equals("show")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showVoice();
                }
            }, 500);
        }
    }

    /**
     * The tab clicks only move the pager; setSelectPager then runs through the page listener.
     * Clearing the text also fires the text watcher, which posts the empty query.
     */
    @OnClick({R.id.tv_cancle, R.id.rl_self,R.id.rl_head, R.id.iv_search_close, R.id.iv_voice})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.rl_self:
                view_pager.setCurrentItem(0);
                break;
            case R.id.rl_head:
                view_pager.setCurrentItem(1);
                break;
            case R.id.iv_search_close:
                et.setText("");
                ivSearchClose.setVisibility(View.GONE);
                break;
            case R.id.iv_voice:
                showVoice();
                break;
        }
    }

    /**
     * Records the page index, re-posts the trimmed query under that page's tag, then restyles the
     * tabs. An index other than 0 or 1 only updates the index.
     */
    private void setSelectPager(int position) {

        this.select_position = position;
        EventBus.getDefault().post(new MessageEvent("内部公告搜索"+select_position, et.getText().toString().trim()));
        if (position == 0) {
            tv_self.setTextColor(getResources().getColor(R.color.color_333333));
            view_self.setVisibility(View.VISIBLE);
            tv_head.setTextColor(getResources().getColor(R.color.color_999999));
            view_head.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            tv_self.setTextColor(getResources().getColor(R.color.color_999999));
            view_self.setVisibility(View.INVISIBLE);
            tv_head.setTextColor(getResources().getColor(R.color.color_333333));
            view_head.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 语音搜索
     */
    private void showVoice() {
        // Returns early when isDoubleClick() reports a repeated tap.
        if (isDoubleClick())
            return;

        DeviceUtil.startOrCloseKeyboard(ivVoice);

        // Both callbacks end the same way: a fresh popup, cleared results, then dictation starts.
        // apply() first requests RECORD_AUDIO and, when it is granted, dismisses the CommonUtil
        // dialog; when it is refused it hands the refused permissions to refusePermission.
        CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
            @Override
            public void apply() {
                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO),
                        new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "说出您想要搜索的内容");
                                // Clearing stops text from an earlier dictation being joined onto
                                // this one.
                                mIatResults.clear();
                                mIatUtil.starIat();
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                CommonUtil.refusePermission(context, refusedPermissions, "1");
                            }
                        });
            }

            @Override
            public void ok() {
                popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "说出您想要搜索的内容");
                mIatResults.clear();
                mIatUtil.starIat();
            }
        });
    }


    /**
     * Partial results are stored by their sn, and the whole map is joined in insertion order on
     * each call. For example, sn 1 "搜索" then sn 2 "公告" gives "搜索公告"; a repeated sn replaces its
     * earlier text. If the JSON does not parse, sn stays null and is used as the key.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        final String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();

        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // Earlier partial results only accumulate; the popup and the search box are touched only
        // on the last one.
        if (isLast) {
            // A result that is only a lone full stop, ASCII or Chinese, is ignored and the popup
            // is closed.
            if (resultBuffer.toString().equals(".") || resultBuffer.toString().equals("。")) {
                popWindow.dismiss();
            } else {
                // Blank results just close the popup. Otherwise the trimmed text is shown in the
                // popup, and 1000 ms later the untrimmed text fills the box with the cursor at its
                // end, is posted to the current page, and the popup closes. setText also runs the
                // text watcher.
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    popWindow.setContent(resultBuffer.toString().trim());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            et.setText(resultBuffer.toString());
                            et.setSelection(resultBuffer.toString().length());
                            EventBus.getDefault().post(new MessageEvent("内部公告搜索"+select_position, resultBuffer.toString()));
                            popWindow.dismiss();
                        }
                    }, 1000);
                } else {
                    popWindow.dismiss();
                }
            }
        }

    }

    /**
     * If a recognizer was created, it stops listening and is destroyed when the screen closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != mIatUtil.mIat) {
            // 退出时释放连接
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }

    }

}
