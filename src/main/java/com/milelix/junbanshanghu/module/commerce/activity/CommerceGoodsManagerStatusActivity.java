/*
 * Shows the goods for one status as tabbed pages, one page per goods category loaded from the
 * server. `initLoad` reads the "isBatch" and "status" extras, wires up the search box and the
 * speech recognizer, and then requests the categories. On success, `initFragment` builds the pager
 * and posts EventBus `MessageEvent`s keyed "GoodsManagerFragmentFirst", "GoodsManagerFragment" and
 * "GoodsManagerFragmentRefresh", carrying either a category id or the search text. Voice input
 * runs in three steps: `showVoice` gets the audio permission and starts recognition, `printResult`
 * joins the partial results, and the final text is put into the search box after a one-second
 * delay.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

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
import com.milelix.junbanshanghu.module.commerce.bean.MarketKindsAllBean;
import com.milelix.junbanshanghu.module.commerce.fragment.CommerceGoodsManagerFragment;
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

public class CommerceGoodsManagerStatusActivity extends BaseActivity {

  @BindView(R.id.title)
  TextView tvTitle;
  @BindView(R.id.right_btn)
  TextView right_btn;
  @BindView(R.id.nsvp)
  ViewPager nsvp;
  @BindView(R.id.stl)
  SmartTabLayout stl;

  @BindView(R.id.edt_food_name)
  EditText edt_food_name;

  private PagerAdapter adapter;

  private List<CommerceGoodsManagerFragment> fragmentList = new ArrayList<>();
  /**
   * Tab positions index straight into this list, so it must stay in the same order as the tabs
   * built from it in `initFragment`.
   */
  public List<MarketKindsAllBean.DataBean> kindList = new ArrayList<>();
  /**
   * Index of the current tab. It starts at 0, so the first event in `initFragment` refers to the
   * first category.
   */
  public int selectPosition = 0;
  public boolean isBatch;
  public String status;

  @BindView(R.id.iv_search_close)
  ImageView iv_search_close;
  /**
   * The trimmed search text. It stays null until the search box is first edited or submitted.
   */
  public String foodName;

  private VoicePopWindow1 popWindow;
  private Handler handler;
  /**
   * The `LinkedHashMap` keeps pieces in arrival order for joining. Because pieces are keyed by
   * their sn value, a repeated sn replaces earlier text instead of appending to it.
   */
  private HashMap<String, String> mIatResults = new LinkedHashMap<>();

  private IatUtil mIatUtil;


  @Override
  public int getLayoutId() {
    return R.layout.activity_commerce_goods_manager_status;
  }

  @Override
  public void initView() {
    tvTitle.setText("商品管理");
    right_btn.setText("新增商品");
  }

  @Override
  public void initLoad() {
    // A missing "isBatch" extra reads as false, and `status` is null when no "status" extra was
    // passed.
    isBatch = getIntent().getBooleanExtra("isBatch", false);
    status = getIntent().getStringExtra("status");

    mIatUtil = new IatUtil();
    // One recognizer is created per activity and reused for every voice session; `onDestroy` stops
    // and destroys it.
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
        foodName = edt_food_name.getText().toString().trim();
        // Text that is only whitespace trims to "", so the clear button stays hidden.
        if (foodName.equals("")) {
          iv_search_close.setVisibility(View.GONE);
        } else {
          iv_search_close.setVisibility(View.VISIBLE);
        }
      }
    });

    //搜索
    edt_food_name.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    edt_food_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only `ACTION_DOWN` of the Enter key is accepted, so one press does not search twice.
        // Returning true consumes every editor action, including unmatched ones.
        if (actionId == EditorInfo.IME_ACTION_SEND
            || actionId == EditorInfo.IME_ACTION_SEARCH
            || actionId == EditorInfo.IME_ACTION_DONE
            || ((event != null) && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {

          foodName = edt_food_name.getText().toString().trim();
          hideSoftKeyboard();
          // No filtering happens here; the trimmed text is posted as the event payload for
          // subscribers to reload with.
          EventBus.getDefault().post(new MessageEvent("GoodsManagerFragmentRefresh", foodName));
        }
        return true;
      }
    });

    mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {

      @Override
      public void onBegin() {

      }

      @Override
      public void callBack(RecognizerResult results, boolean isLast) {
        // Partial and final results both pass through `printResult`, which decides what to do
        // based on `isLast`.
        printResult(results, isLast);
      }

      @Override
      public void onError() {

      }
    });

    // The category request is made last, after the search and voice listeners are set up.
    getListCate();

  }


  @OnClick({R.id.rlBack, R.id.iv_search_close, R.id.iv_voice, R.id.right_btn})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.rlBack://返回
        finish();
        break;
      case R.id.iv_voice://语音
        hideSoftKeyboard();
        showVoice();
        break;
      case R.id.iv_search_close://清空搜索
        // `setText` also triggers the text watcher, which hides the clear button. The event posts
        // an empty string so subscribers reload without a filter.
        edt_food_name.setText("");
        foodName = "";
        EventBus.getDefault().post(new MessageEvent("GoodsManagerFragmentRefresh", foodName));
        iv_search_close.setVisibility(View.GONE);
        break;
      case R.id.right_btn://新增商品
        if (DoubleUtils.isFastDoubleClick()) {
          return;
        }
        startActivity(new Intent(context, CommerceAddGoodsActivity.class));
        break;
    }
  }

  private void getListCate() {
    showDialog();
    RetrofitManager.sendGetRequest(CommonService.getMarketKindsListAll, MarketKindsAllBean.class,
        new RetrofitManager.AbstractResultHandler<MarketKindsAllBean>(context) {
          @Override
          public void onResult(MarketKindsAllBean bean) {
            dissDialog();
            // A code of 1 means success; any other code shows the server's message. The loading
            // dialog is dismissed before this check, so it closes in both cases.
            if (1 == bean.code) {
              kindList.clear();
              kindList.addAll(bean.data);
              initFragment(kindList);
            } else {
              ToastUtils.show(context, bean.msg);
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


  private void initFragment(List<MarketKindsAllBean.DataBean> kindList) {
    FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
    for (int i = 0; i < kindList.size(); i++) {
      CommerceGoodsManagerFragment fragment = new CommerceGoodsManagerFragment();
      fragmentList.add(fragment);
      // The pager is given a fragment class rather than an instance, and creates the pages itself;
      // each tab's title is the category name.
      creator.add(kindList.get(i).name, CommerceGoodsManagerFragment.class);
    }
    adapter = new PagerAdapter(getSupportFragmentManager(), creator.create());
    nsvp.setAdapter(adapter);
    // Setting the offscreen limit to the category count keeps every page alive once created, so
    // switching tabs does not rebuild them.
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
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        selectPosition = position;
        EventBus.getDefault().post(new MessageEvent("GoodsManagerFragment", kindList.get(position).id));
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

    // `onPageSelected` does not fire for the page shown first, so this event announces the
    // starting category. If the category list is empty, `get` throws here.
    EventBus.getDefault().post(new MessageEvent("GoodsManagerFragmentFirst", kindList.get(selectPosition).id));
  }

  private void printResult(RecognizerResult results, boolean isLast) {
    // This is the text of the current chunk only; its sn is read separately below.
    String text = JsonParser.parseIatResult(results.getResultString());
    String sn = null;
    // 读取json结果中的sn字段
    try {
      JSONObject resultJson = new JSONObject(results.getResultString());
      // `optString` gives an empty string when sn is absent. If parsing fails, sn stays null and
      // the chunk is stored under a null key.
      sn = resultJson.optString("sn");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    mIatResults.put(sn, text);

    StringBuffer resultBuffer = new StringBuffer();
    // The full text is rebuilt from every stored chunk on each call, so a corrected chunk replaces
    // its earlier version.
    for (String key : mIatResults.keySet()) {
      resultBuffer.append(mIatResults.get(key));
    }

    // A result of only "." or "。" is not filled in; the voice window is just dismissed.
    if (isLast && !(resultBuffer.toString().equals(".") || resultBuffer.toString().equals("。"))) {
      // A final result that trims to empty, for example a single space, just closes the voice
      // window.
      if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
        popWindow.setContent(resultBuffer.toString().trim());
        //给搜索框设置语音内容
        handler = new Handler();
        Runnable runnable = new Runnable() {
          @Override
          public void run() {
            // This sets the untrimmed text, and the text watcher then stores its trimmed form in
            // `foodName`. The selection call puts the cursor at the end.
            edt_food_name.setText(resultBuffer.toString());
            edt_food_name.setSelection(resultBuffer.toString().length());
            EventBus.getDefault().post(new MessageEvent("GoodsManagerFragmentRefresh", resultBuffer.toString()));
            popWindow.dismiss();
          }
        };
        //设置语音悬浮框消失时间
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
    super.onDestroy();
    if (handler != null) {
      //清除所有Runnable
      handler.removeCallbacksAndMessages(null);
      handler = null;
    }
    if (mIatUtil.mIat != null) {
      mIatUtil.mIat.stopListening();
      mIatUtil.mIat.destroy();
    }
  }

  private void showVoice() {
    if (!isDoubleClick()) {
      // Both callbacks end in the same steps: clear the earlier chunks, open a new voice window,
      // and start recognition. The `apply` path requests `RECORD_AUDIO` before taking those steps.
      CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
        @Override
        public void apply() {
          SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
            @Override
            public void onAllPermissionOk(Permission[] allPermissions) {
              CommonUtil.dissmissDialog();
              mIatResults.clear();
              // A new window is created for each session, and `printResult` uses whichever
              // instance was created last.
              popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "说出您想要搜索的内容");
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
          mIatResults.clear();
          popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "说出您想要搜索的内容");
          mIatUtil.starIat();
        }
      });
    }
  }

}
