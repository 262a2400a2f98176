/*
 * Lets the user search all users by a typed or spoken keyword, tick results, and hand the chosen
 * users back through EventBus. A search fills beans, the list the adapter shows. uids and image
 * hold the current selection as users and avatar URLs. The sticky onEvent subscriber seeds these
 * lists, and each tap keeps them in step with the tick flags. For addGroup, members lists existing
 * group members; matching results are flagged showcate and ignore taps. Speech results arrive
 * through iatUtil into printResult, which fills the box and searches after a short delay. Confirm
 * posts the selection as JSON and closes the screen.
 */
package com.milelix.junbanshanghu.im.conversation.creatgroup;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.UserInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.bean.AllUserListBean;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.bean.SelectOtherContactEvent;
import com.milelix.junbanshanghu.im.conversation.adapter.SearchMuilAllUserAdapter;
import com.milelix.junbanshanghu.im.conversation.header.UIUserInfo;
import com.milelix.junbanshanghu.im.conversation.util.VoicePopWindow;
import com.milelix.junbanshanghu.im.utils.HideSoftKeyboard;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.GsonUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchMuiltAllUserActivity extends BaseActivity {

    /**
     * Passed to the adapter at creation, so it must stay the same instance; each non-empty search
     * clears and refills it in place.
     */
    private List<AllUserListBean.DataBean> beans = new ArrayList<>();

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvResult)
    TextView tvResult;
    private SearchMuilAllUserAdapter adapter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.rl)
    RelativeLayout rl;
    /**
     * Avatar URLs of ticked users: one is added on each tick and one removed on each untick,
     * alongside the matching entry in uids.
     */
    private List<String> image = new ArrayList<>();
    private Conversation conversation;
    /**
     * Existing group members, filled only by an addGroup event; used to flag matching search
     * results as not selectable.
     */
    private List<UIUserInfo> members = new ArrayList<>();
    /**
     * The current selection; it outlives each search so ticks carry over from one keyword to the
     * next, and confirm sends it as JSON.
     */
    private List<UserInfo> uids = new ArrayList<>();
    private String type="";//addGroup 表示群添加

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_all_user;
    }

    @Override
    public void initView() {
        // getStringExtra yields null when the extra is absent; every later check calls equals on
        // the literal, so null simply means not addGroup.
        type = getIntent().getStringExtra("type");
        tvName.setText("搜索");
        tvMoreTitle.setBackgroundResource(R.drawable.bg_color_7880e6_15_all);
        tvMoreTitle.setPadding(40,10,40,10);
        tvMoreTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvMoreTitle.setText("确定");
        adapter = new SearchMuilAllUserAdapter(R.layout.pick_item_all_list_search, beans);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flagged entries (already members) ignore taps; any other entry flips its check
                // flag, and the avatar and user lists are updated to match.
                if(!beans.get(position).isShowcate()){
                    if (beans.get(position).isCheck()){
                        beans.get(position).setCheck(false);
                        // List.remove(Object) drops only the first equal URL, so if two ticked
                        // users share an avatar URL only one copy goes.
                        image.remove(beans.get(position).getAvatarUrl());
                        UserInfo info = new UserInfo();
                        info.displayName = beans.get(position).getNickname();
                        info.portrait = beans.get(position).getAvatarUrl();
                        info.uid = beans.get(position).getId();
                        uids.remove(info);
                    }else {
                        beans.get(position).setCheck(true);
                        image.add(beans.get(position).getAvatarUrl());
                        UserInfo info = new UserInfo();
                        info.displayName = beans.get(position).getNickname();
                        info.portrait = beans.get(position).getAvatarUrl();
                        info.uid = beans.get(position).getId();
                        uids.add(info);
                    }
                    // A full refresh, so the tick shown for the tapped row is redrawn from its
                    // flag.
                    adapter.notifyDataSetChanged();
                }
                }
        });
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled. It returns true even when the box is
                // empty, so the action is consumed and no request is sent.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    if(!TextUtils.isEmpty(et.getText().toString())){
                        getUserList();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void getUserList() {
        // The raw box text is appended to the search path as is; no encoding is done here.
        RetrofitManager.sendGetRequest(CommonService.bigSearch + et.getText().toString(), AllUserListBean.class, new RetrofitManager.AbstractResultHandler<AllUserListBean>(this) {
            @Override
            public void onResult(AllUserListBean bean) {
                // On an empty result the list is hidden and the no-result text shown, but beans
                // keeps the previous results, hidden.
                if (bean.getData().size() > 0) {
                    beans.clear();
                    beans.addAll(bean.getData());
                    adapter.setSearchString(et.getText().toString());
                    tvResult.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                    // Flags results that are already group members so the tap handler skips them.
                    if("addGroup".equals(type)){
                        for (AllUserListBean.DataBean data : beans){
                            for (UIUserInfo userInfo : members){
                                if(userInfo.getUserInfo().uid.equals(data.getId())){
                                    data.setShowcate(true);
                                }
                            }
                        }
                    }
                    // Re-applies ticks from the saved selection, since fresh result objects arrive
                    // unticked. Example: uids holds id "a" and the search returns "a" and "b", so
                    // only "a" is shown ticked.
                    for (AllUserListBean.DataBean data : beans){
                        for(UserInfo userInfo : uids){
                            if(userInfo.uid.equals(data.getId())){
                                data.setCheck(true);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    tvResult.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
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

    private IatUtil iatUtil;
    private VoicePopWindow popWindow;
    /**
     * LinkedHashMap keeps insertion order, so the joined text follows the order in which chunks
     * first arrived; a repeated sn overwrites its earlier chunk in place.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    @Override
    public void initLoad() {
        setIat();
    }

    private void setIat() {
        iatUtil = new IatUtil();
        iatUtil.initIat(this);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult recognizerResult, boolean isLast) {
                printResult(recognizerResult,isLast);
            }

            @Override
            public void onBegin() {
                Log.e("onBegin","onBegin=====");
            }

            @Override
            public void onError() {

            }
        });
    }

    private Handler handler;
    /**
     * Called for each recognizer chunk; it rebuilds the whole phrase every time and acts only when
     * isLast is true.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的 sn 字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If the JSON fails to parse, sn stays null; LinkedHashMap accepts a null key, so each
        // such chunk replaces the previous null-keyed one.
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            Log.e("sn","sn====="+mIatResults.get(key));
        }

        // A final result that is only a full stop, in either form, counts as no speech and just
        // closes the popup. Example: chunks "张三" and "。" join to "张三。", which differs from "。" and
        // is searched.
        if (isLast &&! resultBuffer.toString().equals(".")&&! resultBuffer.toString().equals("。")) {
            // 最后的结果：延时填入搜索框并搜索
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                // popWindow is created in the voice click handler before recognition starts; this
                // code assumes it exists.
                popWindow.setContent(resultBuffer.toString().trim());
                // A new Handler is made for each final result; onDestroy clears only the most
                // recent one.
                handler = new Handler();
                Runnable delayedRun = new Runnable() {
                    @Override
                    public void run() {
                        et.setText(resultBuffer.toString().trim());
                        popWindow.dismiss();
                        if (!TextUtils.isEmpty(et.getText().toString())) {
                            getUserList();
                        }
                    }
                };
                // The one-second delay shows the recognized text in the popup before it goes into
                // the box and triggers the search.
                handler.postDelayed(delayedRun, 1000);
            } else {
                popWindow.dismiss();
            }

        } else if (isLast) {
            popWindow.dismiss();
        }
    }

    @OnClick({R.id.iv_voice, R.id.tv_cancle, R.id.iv_back,R.id.tv_more_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_voice:
                // Both the apply path (after RECORD_AUDIO is granted) and the ok path do the same
                // steps. They clear old chunks, hide the keyboard, create the popup and then start
                // listening. The popup must exist before recognition starts, because printResult
                // uses it.
                CommonUtil.permissionBefore(SearchMuiltAllUserActivity.this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        mIatResults.clear();
                                        HideSoftKeyboard.hideSoftKeyboard(SearchMuiltAllUserActivity.this, et);
                                        popWindow = new VoicePopWindow(SearchMuiltAllUserActivity.this, R.layout.activity_group_list);
                                        iatUtil.starIat();
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(SearchMuiltAllUserActivity.this, refusedPermissions, "1");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        mIatResults.clear();
                        HideSoftKeyboard.hideSoftKeyboard(SearchMuiltAllUserActivity.this, et);
                        popWindow = new VoicePopWindow(SearchMuiltAllUserActivity.this, R.layout.activity_group_list);
                        iatUtil.starIat();
                    }
                });

                break;
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_more_title:
                // Confirm sends the avatar list and the user list as JSON in a sticky event, so a
                // subscriber that registers later still gets it. It then posts a plain
                // createFinish event and closes.
                Gson gson = new Gson();
                String group_header = gson.toJson(image);
                String string = gson.toJson(uids);
                EventBus.getDefault().postSticky(new SelectOtherContactEvent("createWork2",group_header,string));
                EventBus.getDefault().post(new MsgEvent("createFinish",""));
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SelectOtherContactEvent event) {
        Log.e("event=1===", "event=1====" + event.getType());
        Log.e("event====", "event1=====" + event.getConversationList());
        Log.e("event====", "event1=====" + event.getImageList());
        // createWork replaces the selection; addGroup also replaces the member list. Other types
        // are ignored. The lists are replaced wholesale, so ticks already made on this screen are
        // discarded.
        if("createWork".equals(event.getType())) {
            uids = GsonUtils.parserJsonToArrayBeans(event.getConversationList(), UserInfo.class);
            image = GsonUtils.parserJsonToArrayBeans(event.getImageList(), String.class);
        }else if("addGroup".equals(event.getType())) {
            members = GsonUtils.parserJsonToArrayBeans(event.getGroupList(), UIUserInfo.class);
            uids = GsonUtils.parserJsonToArrayBeans(event.getConversationList(), UserInfo.class);
            image = GsonUtils.parserJsonToArrayBeans(event.getImageList(), String.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every sticky event on the default bus, not only the ones this screen posted or
        // received.
        EventBus.getDefault().removeAllStickyEvents();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // iatUtil is created in initLoad; this dereference assumes that has run.
        if (iatUtil.mIat != null) {
            iatUtil.mIat.stopListening();
            iatUtil.mIat.destroy();
        }
    }
}
