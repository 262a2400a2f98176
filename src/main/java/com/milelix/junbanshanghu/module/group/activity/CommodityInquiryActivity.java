/*
 * Shows a two-tab pager of approved and rejected goods with a search box above it, and announces
 * each search over EventBus. Text edits, the keyboard's search action and voice input all end in
 * posting a MessageEvent. Its type is the class's simple name plus the current tab index, and its
 * content is the trimmed query in name. Voice input runs through IatUtil: showVoice checks the
 * microphone permission, opens a popup and starts recognition. printResult then collects partial
 * results by their sn field and, on the final one, writes the text into the search box after a
 * delay. Incoming events of type CommodityInquiryActivityNum update a badge on viewDai.
 */
package com.milelix.junbanshanghu.module.group.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.cloud.RecognizerResult;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.module.group.fragment.CommodityQuarantineFragment;
import com.milelix.junbanshanghu.module.group.fragment.CommodityStateFragment;
import com.milelix.junbanshanghu.module.home.activity.OrderSearchActivity;
import com.milelix.junbanshanghu.module.home.adapter.PagerAdapter;
import com.milelix.junbanshanghu.module.home.utils.VoicePopWindow1;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

public class CommodityInquiryActivity extends BaseActivity {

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
    @BindView(R.id.viewDai)
    View viewDai;
    /**
     * Badge drawn over viewDai; created in initView and driven only by onEvent.
     */
    private QBadgeView qBadgeView1;
    @BindView(R.id.lll)
    LinearLayout lll;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_search_close)
    ImageView iv_search_close;

    /**
     * Current query, trimmed; sent as the content of every search event, so it stays in effect
     * when the tab changes.
     */
    private   String name="";//搜索的筛选条件
    /**
     * Index of the selected tab, appended to the event type. For example, the second tab searching
     * "abc" posts type CommodityInquiryActivity1 with content abc.
     */
    private int select_position = 0;
    /**
     * Tab to open first, taken from the startPosition intent extra: "1" selects the second tab,
     * while null or "0" selects the first.
     */
    private  String  startPosition="0";
    private IatUtil mIatUtil; // 语音听写工具类
    private VoicePopWindow1 popWindow;

    /**
     * Holds the handler of the latest delayed fill-in so onDestroy can cancel it. A new one is
     * created per final result, so only the last is tracked.
     */
    private Handler handler;
    /**
     * Partial recognition results keyed by their sn value. Insertion order is kept so joining the
     * values rebuilds the sentence, and a result with a repeated sn replaces the earlier text.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>(); //保存语音识别结果


    @Override
    public void initView() {
        qBadgeView1 = new QBadgeView(this);
        title.setText("商品查询");
    }

    @Override
    public void initLoad() {
          // Overwrites the "0" default; if the extra is missing this becomes null, which the tab
          // choice below treats like "0".
          startPosition= getIntent().getStringExtra("startPosition");

        mIatUtil = new IatUtil();
        mIatUtil.initIat(this);

        PagerAdapter no = new PagerAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add("审核通过商品", CommodityStateFragment.class)
                        .add("审核未通过商品", CommodityQuarantineFragment.class)
                        .create());
        nsvp.setAdapter(no);
        // With only two tabs, a limit of one keeps both fragments alive while switching.
        nsvp.setOffscreenPageLimit(1);
        stl.setViewPager(nsvp);
          // Any value other than null, "0" or "1" leaves the pager on its default page.
          if (startPosition==null){
              nsvp.setCurrentItem(0);
          }else if (startPosition.equals("0")){
              nsvp.setCurrentItem(0);
          }else if (startPosition.equals("1")){
              nsvp.setCurrentItem(1);
          }
        // Added after the initial setCurrentItem, so the starting selection does not post a
        // search; only later tab changes do.
        nsvp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                Log.e("viewpageSlect:++++:", "    " + arg0);
                select_position = arg0;

                // Re-sends the current query tagged with the new tab index, so the newly shown tab
                // receives the same filter.
                EventBus.getDefault().post(new MessageEvent(CommodityInquiryActivity.class.getSimpleName() + select_position, name));

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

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
                // Runs on every edit, including the programmatic setText from voice input and the
                // clear button, so each of these posts a search.
                name = et.getText().toString().trim();

                // An empty box also refreshes the pager adapter and hides the clear icon; any
                // non-empty text shows the icon.
                if ((name.equals(""))) {
                    no.notifyDataSetChanged();
                    iv_search_close.setVisibility(View.GONE);

                } else {
                    iv_search_close.setVisibility(View.VISIBLE);
                }
                EventBus.getDefault().post(new MessageEvent(CommodityInquiryActivity.class.getSimpleName() + select_position, name));

            }
        });
        et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search, send and done from the soft keyboard, and a hardware Enter key-down, all
                // submit the current text.
                if ((actionId == EditorInfo.IME_ACTION_SEND) || (actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_DONE) || ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) && (event.getAction() == KeyEvent.ACTION_DOWN))) {
                    name = et.getText().toString().trim();
                    EventBus.getDefault().post(new MessageEvent(CommodityInquiryActivity.class.getSimpleName() + select_position, name));
                    hideSoftKeyboard();
                }
                // Returns true for every action, so the editor never gets its default handling,
                // even for actions that do not submit.
                return true;
            }
        });
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                printResult(results, isLast);
            }

            @Override
            public void onError() {

            }

            @Override
            public void onBegin() {

            }
        });
    }
    /**
     * Handles each recognition result, which may be one of several. Segments are joined in arrival
     * order, and only the final result is written into the search box.
     */
    private  void  printResult(RecognizerResult results, boolean isLast){
        String text = JsonParser.parseIatResult(results.getResultString());
        // Stays null if the result is not valid JSON; LinkedHashMap accepts a null key, so such a
        // result is still stored under it.
        String sn = null;
        try {
            JSONObject json =new JSONObject(results.getResultString());
            sn = json.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        // Only the final result is used. A result that is just a full stop (ASCII or CJK) is
        // ignored and closes the popup.
        if (!isLast || resultBuffer.toString().equals(".") || resultBuffer.toString().equals("。")) {
            if (isLast) {
                popWindow.dismiss();
            }
            return;
        }
        // Blank final text just closes the popup. Otherwise the popup first shows the trimmed
        // text, and after 1000 ms the untrimmed text goes into the box with the cursor at its end.
        if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
            popWindow.setContent(resultBuffer.toString().trim());
            handler = new Handler();
            Runnable updateTask = new Runnable() {
                @Override
                public void run() {
                    // Setting the text fires afterTextChanged, which trims it into name and posts
                    // the search for the current tab.
                    et.setText(resultBuffer.toString());
                    et.setSelection(resultBuffer.toString().length());

                    popWindow.dismiss();
                }
            };

            handler.postDelayed(updateTask, 1000l);
        } else {
            popWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending fill-in so it cannot touch views after the activity is destroyed.
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Stops any ongoing listening and releases the recognizer created in initLoad.
        if (mIatUtil.mIat!=null){
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commodity_inquiry;
    }

    @OnClick({R.id.rlBack, R.id.iv_voice, R.id.rlClick,R.id.iv_search_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.iv_search_close:
                // Emptying the box makes the text watcher post a search with an empty query and
                // refresh the adapter.
                et.setText("");
                iv_search_close.setVisibility(View.GONE);
                break;
            case R.id.iv_voice:
                // Hides the keyboard first so it does not cover the voice popup.
                hideSoftKeyboard();
                showVoice();
                break;
            case R.id.rlClick:
                startActivity(new Intent(context, OrderSearchActivity.class));
                break;
            default:
                break;
        }
    }
    /**
     * Does nothing when isDoubleClick() returns true. Otherwise permissionBefore calls back either
     * apply or ok. The apply path requests RECORD_AUDIO and, once it is granted, dismisses the
     * common dialog before starting. The ok path starts at once. Starting opens a fresh popup,
     * clears the previous session's partial results, and begins recognition.
     */
    private void showVoice() {
        if (!isDoubleClick()) {
            CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
                @Override
                public void apply() {
                    SoulPermission.getInstance().checkAndRequestPermissions(
                            Permissions.build(Manifest.permission.RECORD_AUDIO
                            ),
                            new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    CommonUtil.dissmissDialog();
                                    popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "说出您想要搜索的内容");
                                    // Clearing before starting keeps text from an earlier session
                                    // out of the new result.
                                    mIatResults.clear();
                                    mIatUtil.starIat();
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    // On refusal no popup is created and recognition is not
                                    // started.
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
    }
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent t) {
        super.onEvent(t);
        // The content must be a decimal integer, or parseInt throws; a count of zero or less hides
        // the badge instead of showing 0.
        if (t.getType().equals(CommodityInquiryActivity.class.getSimpleName() + "Num")) {
            int num = Integer.parseInt(t.getContect());
            if (num > 0) {
                // The gravity offset of 15 horizontally and 0 vertically is given in dp (the final
                // true) and moves the badge away from viewDai's corner.
                qBadgeView1.bindTarget(viewDai).setBadgeNumber(num).setGravityOffset(15, 0, true);
            } else {
                qBadgeView1.bindTarget(viewDai).hide(false);
            }
        }
    }
}
