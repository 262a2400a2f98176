/*
 * Lists goods of one status, read from the launching intent, as one tab per category loaded from
 * the server. It passes work to the pages through EventBus MessageEvents:
 * "GoodsManagerFragmentFirst" and "GoodsManagerFragment" carry a category id, and
 * "GoodsManagerFragmentRefresh" carries the search text. The search text comes from the keyboard
 * search action, the clear icon, or voice recognition through IatUtil. Partial voice results are
 * collected in mIatResults until the last one arrives.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.cloud.RecognizerResult;
import com.luck.picture.lib.tools.DoubleUtils;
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
import com.milelix.junbanshanghu.module.food.bean.GoodsKindsBean;
import com.milelix.junbanshanghu.module.food.fragment.GoodsManagerFragment;
import com.milelix.junbanshanghu.module.home.adapter.PagerAdapter;
import com.milelix.junbanshanghu.module.home.utils.VoicePopWindow1;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsManagerStatusActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.stl)
    SmartTabLayout stl;
    @BindView(R.id.nsvp)
    ViewPager nsvp;
    @BindView(R.id.edt_food_name)
    EditText edt_food_name;
    @BindView(R.id.iv_search_close)
    ImageView iv_search_close;

    private List<GoodsManagerFragment> fragmentList = new ArrayList<>();
    private PagerAdapter adapter;
    public boolean isBatch;
    public String status;
    public String foodName;
    public List<GoodsKindsBean.DataBean> kindList = new ArrayList<>();
    /**
     * The index into kindList of the current tab. Both tab clicks and page swipes update it.
     */
    public int selectPosition = 0;
    private IatUtil mIatUtil;
    private VoicePopWindow1 popWindow;
    private Handler handler;
    /**
     * Keyed by each result's "sn" value, so a repeated sn replaces earlier text. Insertion order
     * is kept, so concatenation follows arrival order. It is cleared every time voice input
     * starts.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_manager_status;
    }

    @Override
    public void initView() {
        tvTitle.setText("商品管理");
        right_btn.setText("新增商品");
    }

    @Override
    public void initLoad() {
        // If the extras are missing, isBatch is false and status is null.
        isBatch = getIntent().getBooleanExtra("isBatch", false);
        status = getIntent().getStringExtra("status");
        mIatUtil = new IatUtil();
        // The recognizer is set up here before its callback is attached and before showVoice can
        // start it.
        mIatUtil.initIat(this);
        edt_food_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // foodName follows every edit, but no refresh is posted here. The pages reload
                // only on a keyboard search action or the clear icon. The clear icon is visible
                // only while the trimmed text is non-empty.
                foodName = edt_food_name.getText().toString().trim();
                if (foodName.equals("")) {
                    iv_search_close.setVisibility(View.GONE);
                } else {
                    iv_search_close.setVisibility(View.VISIBLE);
                }
            }
        });
        edt_food_name.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Send, search or done actions, or an Enter key-down, all run the search. The listener
        // returns true for every action, so no editor action reaches the default handling.
        edt_food_name.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_DONE || (event != null
                    && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                foodName = edt_food_name.getText().toString().trim();
                hideSoftKeyboard();
                EventBus.getDefault().post(new MessageEvent("GoodsManagerFragmentRefresh", foodName));
            }
            return true;
        });
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void callBack(RecognizerResult recognizerResult, boolean isLast) {
                printResult(recognizerResult, isLast);
            }

            @Override
            public void onError() {

            }
        });
        // Starts the category request last, after the search box and recognizer are ready.
        getListCate();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.rlBack, R.id.right_btn, R.id.iv_voice, R.id.iv_search_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn:
                // Ignores a rapid second tap so the add-goods screen is not opened twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(context, AddGoodsActivity.class));
                break;
            case R.id.iv_voice:
                hideSoftKeyboard();
                showVoice();
                break;
            case R.id.iv_search_close:
                // Posting an empty string tells the pages to reload with no name filter.
                edt_food_name.setText("");
                foodName = "";
                EventBus.getDefault().post(new MessageEvent("GoodsManagerFragmentRefresh", foodName));
                iv_search_close.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows a progress dialog and fetches the category list. Only a response with code 1 replaces
     * kindList and builds the tabs. Any other code shows the server's msg as a toast.
     */
    private void getListCate() {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getListCate, GoodsKindsBean.class,
                new RetrofitManager.AbstractResultHandler<GoodsKindsBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(GoodsKindsBean info) {
                        dissDialog();
                        if (1 == info.code) {
                            kindList.clear();
                            kindList.addAll(info.data);
                            initFragment(kindList);
                        } else {
                            ToastUtils.show(context, info.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    /**
     * Creates one GoodsManagerFragment page per category, titled with the category name. The
     * offscreen limit equals the category count, so with 4 categories every page stays alive once
     * it is created. Both tab clicks and page changes post the selected category's id.
     */
    private void initFragment(List<GoodsKindsBean.DataBean> kindList) {
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        for (int i = 0; i < kindList.size(); i++) {
            GoodsManagerFragment fragment = new GoodsManagerFragment();
            fragmentList.add(fragment);
            creator.add(kindList.get(i).name, GoodsManagerFragment.class);
        }
        adapter = new PagerAdapter(getSupportFragmentManager(), creator.create());
        nsvp.setAdapter(adapter);
        nsvp.setOffscreenPageLimit(kindList.size());
        stl.setViewPager(nsvp);
        stl.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                selectPosition = position;
                EventBus.getDefault().post(new MessageEvent("GoodsManagerFragment", kindList.get(position).id));
            }
        });
        nsvp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPosition = position;
                EventBus.getDefault().post(new MessageEvent("GoodsManagerFragment", kindList.get(position).id));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Sends the first category id once at setup. With an empty category list, nothing is sent.
        if (!kindList.isEmpty()) {
            EventBus.getDefault().post(new MessageEvent("GoodsManagerFragmentFirst", kindList.get(selectPosition).id));
        }
    }

    /**
     * Parses each recognizer result to text and stores it under the result's sn. It then joins all
     * stored texts, so with sn "1" as "苹果" and sn "2" as "。" the buffer is "苹果。". Nothing happens
     * until isLast. If the final text is non-empty and not just a full stop, it is shown in the
     * popup. After 1000 ms it is written to the search box with the cursor at the end, posted as a
     * refresh, and the popup is closed.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If "sn" could not be read, sn stays null. LinkedHashMap accepts a null key, so the text
        // is still stored.
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // A result that is only a full stop, ASCII or Chinese, is ignored and the popup is
        // closed.
        if (isLast && !resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                popWindow.setContent(resultBuffer.toString().trim());
                // The Handler is kept in a field so that onDestroy can cancel the delayed runnable
                // before it touches destroyed views.
                handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        edt_food_name.setText(resultBuffer.toString());
                        edt_food_name.setSelection(resultBuffer.toString().length());
                        EventBus.getDefault().post(new MessageEvent("GoodsManagerFragmentRefresh", resultBuffer.toString()));
                        popWindow.dismiss();
                    }
                };
                handler.postDelayed(runnable, 1000);
            } else {
                popWindow.dismiss();
            }
        } else if (isLast) {
            popWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes any pending delayed search, then stops and destroys the recognizer if IatUtil
        // created one.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (null != mIatUtil.mIat) {
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }

    /**
     * Ignores double taps and clears the previous voice results. It then goes through CommonUtil's
     * permission step with "1", either requesting RECORD_AUDIO through apply or going straight on
     * through ok. Both paths create the popup before starting recognition, because printResult
     * dismisses and fills popWindow.
     */
    private void showVoice() {
        if (!isDoubleClick()) {
            mIatResults.clear();
            CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
                @Override
                public void apply() {
                    SoulPermission.getInstance().checkAndRequestPermissions(
                            Permissions.build(Manifest.permission.RECORD_AUDIO)
                            , new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    CommonUtil.dissmissDialog();
                                    popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "说出您想要搜索的内容");
                                    mIatUtil.starIat();
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    // If recording permission is refused, CommonUtil handles it
                                    // with the same "1" tag and recognition is not started.
                                    CommonUtil.refusePermission(context, refusedPermissions, "1");
                                }
                            });
                }

                @Override
                public void ok() {
                    popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "说出您想要搜索的内容");
                    mIatUtil.starIat();
                }
            });
        }
    }
}
