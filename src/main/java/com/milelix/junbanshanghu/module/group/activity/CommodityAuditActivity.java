/*
 * Runs the commodity audit screen: two tabs, pending and audited, in a ViewPager, plus a search
 * box whose query reaches listeners only as EventBus MessageEvents. Each event's type is
 * "CommodityAuditActivity" plus the selected tab index, and it carries searchType and name.
 * Queries are posted when the tab changes, when the box is cleared, on a keyboard search action,
 * on a voice result, or when the supplier/product mode popup changes the mode. Voice search runs
 * showVoice, then IatUtil, then printResult. A MessageEvent of type "CommodityAuditActivityNum"
 * sets the count badge on viewDai.
 */
package com.milelix.junbanshanghu.module.group.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.transformerstip.TransformersTip;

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
import com.milelix.junbanshanghu.module.group.fragment.CommodityAuditNoFragment;
import com.milelix.junbanshanghu.module.group.fragment.CommodityAuditYesFragment;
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

public class CommodityAuditActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.ivImage)
    ImageView ivImage;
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
    @BindView(R.id.lll)
    LinearLayout lll;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_search_close)
    ImageView iv_search_close;

    @Override
    public int getLayoutId() {
        return R.layout.activity_commodity_audit;
    }
    @BindView(R.id.llState)
    LinearLayout llState;
    @BindView(R.id.tvState)
    TextView tvState;
    /**
     * Created in initView and bound to viewDai only when a count event arrives.
     */
    private QBadgeView qBadgeView1;
    /**
     * Current search text, sent with every query event; it starts as an empty string, so the first
     * tab switch posts an empty query.
     */
    private String  name = "";
    private TransformersTip transformersTip;
    /**
     * Index of the visible tab, 0 for the pending tab and 1 for the audited tab. It turns the
     * event type into "CommodityAuditActivity0" or "CommodityAuditActivity1".
     */
    private int  select_position = 0;
    private VoicePopWindow1 popWindow;
    private Handler handler;
    /**
     * Partial voice results keyed by their sn value. The insertion order of the LinkedHashMap
     * decides the order in which they are joined, and a repeated sn replaces its earlier text
     * instead of adding to it.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private IatUtil mIatUtil;
    /**
     * Search mode sent with every query: "1" when the supplier row is chosen in setPopup and "0"
     * for the product row; it starts as "1".
     */
    private String  searchType = "1";

    @Override
    public void initView() {
        qBadgeView1 = new QBadgeView(this);
        title.setText("商品审核");
    }
    @Override
    public void initLoad() {
        // The recognizer must exist before showVoice starts it or onDestroy reaches its mIat
        // field, so it is built first in initLoad.
        mIatUtil = new IatUtil();
        mIatUtil.initIat(this);
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add("待审核",CommodityAuditNoFragment.class)
                        .add("已审核",CommodityAuditYesFragment.class)
                        .create());

        nsvp.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments created while the user switches
        // tabs.
        nsvp.setOffscreenPageLimit(2);
        stl.setViewPager(nsvp);
        nsvp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                select_position = position;

                // Reposts the current query under the newly selected tab's event type, so that tab
                // receives the same searchType and name.
                EventBus.getDefault().post(new MessageEvent("CommodityAuditActivity" + select_position, searchType, name));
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
            public void afterTextChanged(Editable editable) {
                name = et.getText().toString().trim();
                // Only an emptied box posts at once, as a reset to an empty query. Non-empty
                // typing posts nothing until a keyboard action or a voice result.
                if (name.equals("")) {
                    EventBus.getDefault().post(new MessageEvent("CommodityAuditActivity" + select_position, searchType, name));
                    adapter.notifyDataSetChanged();
                    iv_search_close.setVisibility(View.GONE);

                } else {
                    //输入框有内容时，显示叉叉
                    iv_search_close.setVisibility(View.VISIBLE);

                }

            }
        });
        et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Accepts the send, search and done actions, or a hardware Enter key only on
                // ACTION_DOWN, so one key press posts one query rather than one for the press and
                // one for the release.
                if (i == EditorInfo.IME_ACTION_SEND || i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_ACTION_DONE ||
                        (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && KeyEvent.ACTION_DOWN == keyEvent.getAction())) {
                    name = et.getText().toString().trim();
                    //将名字回调回去，调用接口
                    EventBus.getDefault().post(new MessageEvent("CommodityAuditActivity" + select_position, searchType, name));
                    hideSoftKeyboard();
                }
                // Returns true for every action, so the editor's default handling never runs, even
                // for actions that post nothing.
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
            public void callBack(RecognizerResult results, boolean isLast) {
                printResult(results, isLast);
            }
        });

    }
    /**
     * Joins the partial voice results and acts only on the final one. For example, sn "1" → "ab"
     * then sn "2" → "c" with isLast gives "abc". If the JSON cannot be parsed, sn stays null, and
     * all such results share the single null key.
     */
    private void printResult(RecognizerResult results, final boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        // The buffer is rebuilt from the whole map on every call, so a replaced entry changes the
        // joined text rather than duplicating it.
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        if (isLast) {
            // A result made only of a full stop, "." or "。", is ignored, and the popup is closed
            // in that case.
            if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    // popWindow must already exist here; showVoice creates it before starting
                    // recognition.
                    popWindow.setContent(resultBuffer.toString().trim());
                    // The handler is kept in a field so onDestroy can cancel the pending fill if
                    // the screen closes within the one-second delay.
                    handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // setText fires the TextWatcher, which stores the trimmed text in name
                            // and shows the clear icon. The next lines then place the cursor at
                            // the end and overwrite name with the untrimmed text before posting.
                            et.setText(resultBuffer.toString());
                            et.setSelection(resultBuffer.toString().length());
                            name = resultBuffer.toString();
                            //将名字回调回去，调用接口
                            EventBus.getDefault().post(new MessageEvent("CommodityAuditActivity" + select_position, searchType, name));
                            popWindow.dismiss();
                        }
                    };
                    handler.postDelayed(runnable, 1000);
                } else {
                    popWindow.dismiss();
                }
            } else {
                popWindow.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the delayed fill so it cannot touch the views or post an event after the activity
        // is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Stops any recognition in progress and releases the recognizer.
        if (mIatUtil.mIat != null) {
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }

    @OnClick({R.id.rlBack,R.id.iv_search_close, R.id.rlClick, R.id.iv_voice,R.id.llState})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.iv_search_close:
                // Clearing the box fires the TextWatcher, which posts an empty query for the
                // current tab and hides this icon.
                et.setText("");
                iv_search_close.setVisibility(View.GONE);
                break;
            case R.id.rlClick:
                Intent intent2 = new Intent(context, OrderSearchActivity.class);
                startActivity(intent2);
                break;
            case R.id.iv_voice:
                //隐藏 软键盘
                hideSoftKeyboard();
                //显示话筒
                showVoice();
                break;
            case R.id.llState:
                // The current label decides which row of the popup shows the check mark.
                setPopup(llState,tvState.getText().toString());
                break;
        }
    }

    private void showVoice() {
        if (isDoubleClick()) {
            return;
        }
        // Both success paths do the same three steps in order. They create the popup so
        // printResult has one to update, clear the old partial results so a new session does not
        // add to the last one, and then start recognition.
        CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
            @Override
            public void ok() {
                popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "说出您想要搜索的内容");
                mIatResults.clear();
                mIatUtil.starIat();
            }

            @Override
            public void apply() {
                SoulPermission.getInstance().checkAndRequestPermissions(
                        Permissions.build(Manifest.permission.RECORD_AUDIO),
                        new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "说出您想要搜索的内容");
                                mIatResults.clear();
                                mIatUtil.starIat();
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                // On refusal recognition never starts, and popWindow keeps
                                // whatever value it had before.
                                CommonUtil.refusePermission(context,refusedPermissions, "1");
                            }
                        });
            }
        });
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // The content must be a decimal integer string, because Integer.parseInt throws on
        // anything else. For example, "3" shows a badge of 3, while "0" or "-1" hides it.
        if (event.getType().equals("CommodityAuditActivityNum")){
            int i1 = Integer.parseInt(event.getContect());
            if (i1 > 0 ){
                qBadgeView1.bindTarget(viewDai).setBadgeNumber(i1).setGravityOffset(15, 0, true) ;
            }else {
                qBadgeView1.bindTarget(viewDai).hide(false);
            }
        }
    }

    /**
     * Builds a tip anchored to the given view each time it is opened. The label "供应商" ticks the
     * first row, and any other label ticks the second.
     */
    private void setPopup(View view, String text) {
        transformersTip = new TransformersTip(view, R.layout.popup_contacts_details_three) {
            @Override
            protected void initView(View contentView) {
                LinearLayout llClick1 = (LinearLayout) contentView.findViewById(R.id.llClick1);
                LinearLayout llClick2 = (LinearLayout) contentView.findViewById(R.id.llClick2);
                ImageView ivClick1 = (ImageView) contentView.findViewById(R.id.ivClick1);
                ImageView ivClick2 = (ImageView) contentView.findViewById(R.id.ivClick2);
                if (text.equals("供应商")){
                    ivClick1.setVisibility(View.VISIBLE);
                    ivClick2.setVisibility(View.INVISIBLE);
                }else {
                    ivClick1.setVisibility(View.INVISIBLE);
                    ivClick2.setVisibility(View.VISIBLE);
                }

                llClick1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvState.setText("供应商");
                        searchType = "1";
                        et.setHint("请输入供应商名");
                        // setText("") fires the TextWatcher first, which empties name and posts an
                        // empty query with the old searchType. The post below then repeats it with
                        // the new searchType.
                        et.setText("");
                        EventBus.getDefault().post(new MessageEvent("CommodityAuditActivity" + select_position,searchType, name));
                        transformersTip.dismissTip();
                    }
                });
                llClick2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvState.setText("商品");
                        searchType = "0";
                        et.setHint("请输入商品名");
                        et.setText("");
                        EventBus.getDefault().post(new MessageEvent("CommodityAuditActivity" + select_position, searchType, name));
                        transformersTip.dismissTip();
                    }
                });
            }
        };
        // The tip has a white shadow and no background dimming, and a touch outside it closes it.
        transformersTip.setShadowColor(Color.parseColor("#ffffff"));
        transformersTip.setTipGravity(144);
        transformersTip.setArrowGravity(129);
        transformersTip.setBackgroundDimEnabled(false);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }
}
