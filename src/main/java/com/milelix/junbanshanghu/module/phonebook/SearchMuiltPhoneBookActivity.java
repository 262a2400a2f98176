/*
 * Combined search screen: typed or spoken text is sent to a remote search endpoint, and the
 * matching users fill rv; tapping a user opens UserDetailActivity. When started with type "im", it
 * also loads every group from the chat SDK into allBean and filters them by name into searchBean,
 * shown in rv1, where a tap opens a group conversation. Voice input goes through IatUtil:
 * recognition segments build up in mIatResults, and on the final segment the joined text fills the
 * field and is searched after one second. The first time the window gains focus, the "type" extra
 * either starts voice recognition ("yuyin") or shows the keyboard.
 */
package com.milelix.junbanshanghu.module.phonebook;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.client.IGetGroupInfosCallback;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.bean.AllUserListBean;
import com.milelix.junbanshanghu.im.bean.GroupListBean;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.conversation.ConversationActivity;
import com.milelix.junbanshanghu.im.conversation.header.UIUserInfo;
import com.milelix.junbanshanghu.im.conversation.util.VoicePopWindow;
import com.milelix.junbanshanghu.im.group.adapter.NewGroupListAdapter;
import com.milelix.junbanshanghu.im.utils.HideSoftKeyboard;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.module.phonebook.adapter.SearchMuilAllAdapter;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 综合搜索
 */

public class SearchMuiltPhoneBookActivity extends BaseActivity {

  @BindView(R.id.iv_search)
  ImageView ivSearch;
  @BindView(R.id.et)
  EditText et;
  @BindView(R.id.iv_search_close)
  ImageView ivSearchClose;
  @BindView(R.id.iv_voice)
  ImageView ivVoice;
  @BindView(R.id.tv_cancle)
  TextView tvCancle;
  @BindView(R.id.ll_search)
  LinearLayout llSearch;
  @BindView(R.id.rv)
  RecyclerView rv;
  @BindView(R.id.tvResult)
  TextView tvResult;
  private SearchMuilAllAdapter adapter;
  /**
   * beans backs adapter. getUserList replaces its contents, and the text watcher clears it when
   * the field becomes empty.
   */
  private List<AllUserListBean.DataBean> beans = new ArrayList();

  private List<UIUserInfo> members = new ArrayList<>();
  private List<UserInfo> pickBeans = new ArrayList<>();
  private IatUtil iatUtil;
  private VoicePopWindow popWindow;
  private Conversation conversation;
  /**
   * Defaults to an empty string so the equals checks in initView and the search action never run
   * on null.
   */
  private String type = "";

  private Handler handler;

  @Override
  public int getLayoutId() {
    return R.layout.activity_search_all_user;
  }

  @Override
  public void initView() {
    if (getIntent().getStringExtra("type") != null){
      type = getIntent().getStringExtra("type");
    }
    // The adapter holds the same beans list, so changing beans and then calling
    // notifyDataSetChanged refreshes the rows.
    adapter = new SearchMuilAllAdapter(R.layout.rv_item_search_worker, beans);
    rv.setLayoutManager(new LinearLayoutManager(this));
    rv.setAdapter(adapter);

    // In "im" mode a second list of groups is set up, and afterViews starts loading every group
    // into allBean in the background.
    if (type.equals("im")){
      rv1.setLayoutManager(new LinearLayoutManager(this));
      adapter1 = new NewGroupListAdapter(R.layout.rv_item_group_list, searchBean);
      rv1.setAdapter(adapter1);
      adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          Conversation conversation = new Conversation(Conversation.ConversationType.Group, searchBean.get(position).getGroupId(), 0);
          Intent intent = new Intent(context, ConversationActivity.class);
          intent.putExtra("conversation", conversation);
          intent.putExtra("name","");
          intent.putExtra("phone","");
          intent.putExtra("image","");
          intent.putExtra("uid", "");
          startActivity(intent);
          EventBus.getDefault().post(new MsgEvent("createConversation", ""));
          finish();
        }
      });
      afterViews();
    }
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes beans directly, which lines up with the rows because the adapter shares
        // that list.
        startActivity(new Intent(SearchMuiltPhoneBookActivity.this, UserDetailActivity.class).putExtra("imUserId", beans.get(position).getId()));
      }
    });
    et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //按下搜索键
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          // An empty query does nothing, yet the action is still consumed by returning true.
          if (!TextUtils.isEmpty(et.getText().toString())){
            getUserList();
            if (type.equals("im")){
              searchBean.clear();
              // Group filtering is local: it is a substring match on each cached group name. For
              // example, "sales" matches "east sales" and "sales team". Until the SDK fetch
              // finishes, allBean is empty and no group matches.
              for (GroupListBean.DataBean bean : allBean) {
                if (bean.getName().contains(et.getText().toString())) {
                  searchBean.add(bean);
                }
              }
              adapter1.setSearchString(et.getText().toString());
              adapter1.notifyDataSetChanged();
            }
          }
          return true;
        }
        return false;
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
        // Emptying the field clears the user rows and hides the close button; any text shows the
        // button again.
        if (TextUtils.isEmpty(et.getText().toString())){
          beans.clear();
          adapter.notifyDataSetChanged();
          ivSearchClose.setVisibility(View.GONE);
        }else {
          ivSearchClose.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  NewGroupListAdapter adapter1;
  @BindView(R.id.rv1)
  RecyclerView rv1;
  private List<GroupListBean.DataBean> searchBean = new ArrayList<>();
  /**
   * allBean holds every group fetched from the SDK, and searchBean is the filtered subset that
   * backs adapter1.
   */
  private List<GroupListBean.DataBean> allBean = new ArrayList<>();

  /**
   * Copies the id, name, portrait and member count from an SDK GroupInfo into a list bean; a null
   * input gives null.
   */
  private GroupListBean.DataBean convertProtoGroupInfo(GroupInfo groupInfo) {
    if (groupInfo == null) {
      return null;
    }
    GroupListBean.DataBean groupInfo1 = new GroupListBean.DataBean();
    groupInfo1.setGroupId(groupInfo.target);
    groupInfo1.setName(groupInfo.name);
    groupInfo1.setPortrait(groupInfo.portrait);
    groupInfo1.setMemberCount(groupInfo.memberCount);
    return groupInfo1;
  }


    protected void afterViews() {
      // The fetch is asynchronous. onSuccess replaces allBean with the converted groups, while a
      // failure leaves allBean unchanged, which is empty at first.
      ChatManager.Instance().getGroupInfos(new IGetGroupInfosCallback.Stub() {
        @Override
        public void onSuccess(List<GroupInfo> infos) throws RemoteException {
          allBean.clear();
          if (infos != null) {
            for (GroupInfo protoInfo : infos) {
              GroupListBean.DataBean info = convertProtoGroupInfo(protoInfo);
              allBean.add(info);
            }
          }
        }

        @Override
        public void onFailure(int errorCode) throws RemoteException {

        }
      });
    }


  private void getUserList() {
    // The query text is appended unchanged to the bigSearch URL, and the reply is handled in
    // onResult.
    RetrofitManager.sendGetRequest(CommonService.bigSearch + et.getText().toString(), AllUserListBean.class, new RetrofitManager.AbstractResultHandler<AllUserListBean>(this) {
      public void onResult( AllUserListBean arg2) {
        // When data is not empty, beans is replaced and the list is shown. When it is empty,
        // tvResult is shown and the list hidden, but beans keeps its old rows.
        if (arg2.getData().size()>0){
          beans.clear();
          beans.addAll(arg2.getData());
          adapter.setSearchString(et.getText().toString());
          tvResult.setVisibility(View.GONE);
          rv.setVisibility(View.VISIBLE);
          adapter.notifyDataSetChanged();

        }else{
          tvResult.setVisibility(View.VISIBLE);
          rv.setVisibility(View.GONE);
        }
      }

      public void onAfterFailure() {
      }

      public void onBeforeResult() {
      }
    });
  }


  @Override
  public void initLoad() {
    // Creates iatUtil, which the voice paths and onDestroy use later.
    setIat();
  }

  /**
   * Maps each segment's "sn" to its text. Insertion order is kept, so joining the values rebuilds
   * the segments in arrival order, and a repeated sn overwrites the earlier text.
   */
  private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

  /**
   * 初始化讯飞语音
   */
  private void setIat() {
    iatUtil = new IatUtil();
    iatUtil.initIat(this);
    // Sends every recognition result to printResult together with its is-last flag.
    iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
      @Override
      public void callBack(RecognizerResult recognizerResult, boolean b) {
        printResult(recognizerResult, b);
      }
      // 开始录音
      @Override
      public void onBegin() {
        Log.e("onBegin", "onBegin=====");
      }

      @Override
      public void onError() {

      }
    });
  }

  private void printResult(RecognizerResult results, boolean isLast) {
    String text = JsonParser.parseIatResult(results.getResultString());
    // If the result JSON cannot be parsed, sn stays null and the text is stored under the null
    // key.
    String sn = null;
    try {
      JSONObject resultJson = new JSONObject(results.getResultString());
      sn = resultJson.optString("sn");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // The map is cleared before each recognition starts.
    mIatResults.put(sn, text);
    // The full text is rebuilt from all segments on every call. For example, "hello" under sn 1
    // and "world" under sn 2 give "helloworld".
    StringBuffer resultBuffer = new StringBuffer();
    for (String key : mIatResults.keySet()) {
      resultBuffer.append(mIatResults.get(key));
      Log.e("sn", "sn=====" + mIatResults.get(key));
    }
    // Only the last segment acts. A result that is only a full stop, ASCII or Chinese, counts as
    // nothing and just dismisses the popup through the else-if.
    if (isLast && !resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
      if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
        // The text is shown in the popup first. After 1000 ms it is copied into the field, the
        // popup is dismissed, and the search runs. The Handler is kept in a field so onDestroy can
        // cancel the pending run.
        popWindow.setContent(resultBuffer.toString().trim());
        handler = new Handler();
        Runnable runnable = new Runnable() {
          @Override
          public void run() {
            et.setText(resultBuffer.toString().trim());
            popWindow.dismiss();
            if (!TextUtils.isEmpty(et.getText().toString())){
              getUserList();
            }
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

  /**
   * Limits the focus handling below to the first time focus is gained; it is set false at the end
   * of that block.
   */
  private boolean type1 = true;
  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus && getIntent().getStringExtra("type") != null && type1) {
      // Replaces the callback set in setIat with one whose onError dismisses the popup, so
      // popWindow must exist before any error arrives.
      iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
        @Override
        public void callBack(RecognizerResult recognizerResult, boolean b) {
          printResult(recognizerResult, b);
        }

        @Override
        public void onBegin() {

        }

        @Override
        public void onError() {
          popWindow.dismiss();
        }
      });
      if (getIntent().getStringExtra("type").equals("yuyin")){
        if (!isDoubleClick()) {
          // Both branches end the same way: hide the keyboard, create a fresh popup, clear earlier
          // segments so they are not joined into this session, and start recognition. The apply
          // branch first requests RECORD_AUDIO and does this only once it is granted.
          CommonUtil.permissionBefore(this, "1", new CommonUtil.PermissionApply() {
            @Override
            public void apply() {
              SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO),
                      new CheckRequestPermissionsListener() {
                        @Override
                        public void onAllPermissionOk(Permission[] allPermissions) {
                          CommonUtil.dissmissDialog();
                          HideSoftKeyboard.hideSoftKeyboard(SearchMuiltPhoneBookActivity.this, et);
                          popWindow = new VoicePopWindow(SearchMuiltPhoneBookActivity.this, R.layout.activity_group_list);
                          mIatResults.clear();
                          iatUtil.starIat();
                        }

                        @Override
                        public void onPermissionDenied(Permission[] refusedPermissions) {
                          CommonUtil.refusePermission(SearchMuiltPhoneBookActivity.this, refusedPermissions, "1");
                        }
                      });
            }

            @Override
            public void ok() {
              HideSoftKeyboard.hideSoftKeyboard(SearchMuiltPhoneBookActivity.this, et);
              popWindow = new VoicePopWindow(SearchMuiltPhoneBookActivity.this, R.layout.activity_group_list);
              mIatResults.clear();
              iatUtil.starIat();
            }
          });
        }
      }else {
        // Any other type, including "im", focuses the field and then shows the keyboard after 200
        // ms from a Timer thread.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
          @Override
          public void run() {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(et, 0);
          }
        }, 200);
      }
      type1 = false;
    }

  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Removing pending callbacks stops the delayed search from touching views after destruction.
    if (handler != null){
      handler.removeCallbacksAndMessages(null);
      handler = null;
    }
    // Stops and destroys the recognizer engine. This relies on iatUtil having been created in
    // initLoad.
    if (null != iatUtil.mIat) {
      iatUtil.mIat.stopListening();
      iatUtil.mIat.destroy();
    }
  }
  @OnClick({R.id.iv_search_close, R.id.iv_voice, R.id.tv_cancle})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_search_close:
        // Setting empty text fires the TextWatcher, which clears the rows and hides this button.
        et.setText("");
        break;
      case R.id.iv_voice:
          // Same permission and recognition start as the "yuyin" path in onWindowFocusChanged, but
          // without the double-click check.
          CommonUtil.permissionBefore(this, "1", new CommonUtil.PermissionApply() {
            @Override
            public void apply() {
              SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO),
                      new CheckRequestPermissionsListener() {
                        @Override
                        public void onAllPermissionOk(Permission[] allPermissions) {
                          CommonUtil.dissmissDialog();
                          HideSoftKeyboard.hideSoftKeyboard(SearchMuiltPhoneBookActivity.this, et);
                          popWindow = new VoicePopWindow(SearchMuiltPhoneBookActivity.this, R.layout.activity_group_list);
                          mIatResults.clear();
                          iatUtil.starIat();
                        }

                        @Override
                        public void onPermissionDenied(Permission[] refusedPermissions) {
                          CommonUtil.refusePermission(SearchMuiltPhoneBookActivity.this, refusedPermissions, "1");
                        }
                      });
            }

            @Override
            public void ok() {
              HideSoftKeyboard.hideSoftKeyboard(SearchMuiltPhoneBookActivity.this, et);
              popWindow = new VoicePopWindow(SearchMuiltPhoneBookActivity.this, R.layout.activity_group_list);
              mIatResults.clear();
              iatUtil.starIat();
            }
          });
        break;
      case R.id.tv_cancle:
        finish();
        break;
    }
  }
}
