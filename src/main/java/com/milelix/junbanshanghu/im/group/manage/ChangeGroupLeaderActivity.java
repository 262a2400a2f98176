/*
 * Lets the group owner hand ownership to another member. initLoad watches the group's member list
 * and keeps everyone except the current owner. Each entry is filled from the local user database,
 * or, for users not stored there, from a server lookup, and every arrival re-sorts the list by
 * pinyin. Tapping an entry in the full list or in the search results opens a confirmation dialog
 * whose OK button calls the IM client's group transfer. The search box filters by name or phone
 * substring. It can also be filled by voice, which needs the record-audio permission and joins
 * recognition fragments before writing the text in.
 */
package com.milelix.junbanshanghu.im.group.manage;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback;

import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.bean.PickContactBean;
import com.milelix.junbanshanghu.im.conversation.forward.pick.PinyinCommon;
import com.milelix.junbanshanghu.im.conversation.header.UIUserInfo;
import com.milelix.junbanshanghu.im.conversation.util.SideBar;
import com.milelix.junbanshanghu.im.conversation.util.UpdateJunBanUserUtils;
import com.milelix.junbanshanghu.im.conversation.util.VoicePopWindow;
import com.milelix.junbanshanghu.im.db.DbController;
import com.milelix.junbanshanghu.im.db.ImUserBean;
import com.milelix.junbanshanghu.im.group.GroupViewModel;
import com.milelix.junbanshanghu.im.group.adapter.GroupLeaderAdapter;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;
import com.timmy.tdialog.TDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转让群主: the owner picks another member (extra "groupInfo"); after confirming, the group is
 * handed over, "removeLeader" is posted and the screen closes.
 */
public class ChangeGroupLeaderActivity extends BaseActivity implements SideBar.OnTouchingLetterChangedListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_select_name)
    TextView tvSelectName;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.school_friend_sidrbar)
    SideBar schoolFriendSidrbar;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.school_friend_member)
    ListView schoolFriendMember;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    private GroupInfo groupInfo;
    /**
     * Replaced with the latest member list on each emission from the view model.
     */
    private List<UIUserInfo> memberGroup = new ArrayList<>();
    /**
     * The members other than the current owner, in pinyin order.
     */
    private List<PickContactBean.DataBean> beans = new ArrayList<>();
    /**
     * Matches for the current search key, rebuilt on every keystroke. The search adapter's click
     * handler indexes this same list, so positions match what is shown.
     */
    private List<PickContactBean.DataBean> searchBean = new ArrayList<>();
    private GroupLeaderAdapter mAdapter;
    private TDialog tDialog;
    private VoicePopWindow popWindow;
    private IatUtil iatUtil;
    /**
     * Recognition fragments keyed by their sn value. Insertion order keeps arrival order, and a
     * repeated sn replaces its earlier text instead of adding a second copy.
     */
    private LinkedHashMap<String, String> mIatResults = new LinkedHashMap<>();
    /**
     * Kept so onDestroy can cancel a pending write into the search box.
     */
    private Handler handler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_group_leader;
    }

    @Override
    public void initView() {
        tvName.setText("转让群主");
        tvMoreTitle.setVisibility(View.GONE);
        // The side bar calls onTouchingLetterChanged, which scrolls the full list to that letter.
        schoolFriendSidrbar.setOnTouchingLetterChangedListener(this);
        groupInfo = getIntent().getParcelableExtra("groupInfo");
        if (groupInfo == null) {
            // finish only schedules the close. The return stops the adapter and recognizer from
            // being set up for a screen with no group.
            finish();
            return;
        }
        mAdapter = new GroupLeaderAdapter(beans, this, false);
        // The position given is in beans, the list this adapter shows, so beans.get(i) is the
        // tapped member.
        mAdapter.setOnItemOtherClick(i -> confirm(beans.get(i)));
        schoolFriendMember.setAdapter(mAdapter);
        // Only registers listeners; filtering happens later as the text changes.
        search();
        setIat();
    }

    @Override
    public void initLoad() {
        if (groupInfo == null) {
            return;
        }
        GroupViewModel groupViewModel = ViewModelProviders.of(this).get(GroupViewModel.class);
        // The observer runs on every member-list change. beans is cleared first so each emission
        // rebuilds the list instead of adding to it.
        groupViewModel.getGroupMemberUIUserInfosLiveData(groupInfo.target, false).observe(this, members -> {
            memberGroup = members;
            beans.clear();
            for (UIUserInfo ui : members) {
                String uid = ui.getUserInfo().uid;
                // The owner from the intent's GroupInfo is skipped, so ownership cannot be offered
                // to the person who already has it.
                if (uid.equals(groupInfo.owner)) {
                    continue;
                }
                // Locally stored users are added right away. The others each need a request and
                // are added when their response arrives, after the showMembers call below.
                ImUserBean userBean = DbController.getInstance(this).searchUserJunBanHere(uid);
                if (userBean == null) {
                    getPhone(ui);
                } else {
                    addMember(uid, UpdateJunBanUserUtils.setGroupAliaName(userBean.getName(), userBean.getName(), groupInfo.target, uid),
                            userBean.getPhone(), userBean.getAvatarPath());
                }
            }
            // Shows the locally known members at once. Members fetched from the server appear as
            // each request completes.
            showMembers();
        });
    }

    /**
     * Members missing from the local database: the name is the group alias, else the contact's
     * name, else the nickname.
     */
    private void getPhone(UIUserInfo ui) {
        RetrofitManager.sendGetRequest(CommonService.oneByImUserId + ui.getUserInfo().uid, UserDetailBean.class, new RetrofitManager.AbstractResultHandler<UserDetailBean>(this) {
            @Override
            public void onResult(UserDetailBean userDetailBean) {
                // A non-success response leaves that member out of the pick list.
                if (1 != userDetailBean.getCode()) {
                    return;
                }
                UserDetailBean.DataBean data = userDetailBean.getData();
                String name;
                // The group alias wins, then the contact's name, then the nickname. Example: a
                // member with alias "A" shows as "A" even when a contact name exists.
                if (!TextUtils.isEmpty(ui.getUserInfo().groupAlias)) {
                    name = ui.getUserInfo().groupAlias;
                } else if (data.getContact() != null && !TextUtils.isEmpty(data.getContact().getDummyName())) {
                    name = data.getContact().getDummyName();
                } else {
                    name = data.getNickname();
                }
                addMember(ui.getUserInfo().uid, name, data.getPhone(), data.getAvatarUrl());
                // Each late arrival re-sorts and redraws the whole list, so the member lands in
                // pinyin order.
                showMembers();
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    private void addMember(String id, String name, String phone, String avatar) {
        PickContactBean.DataBean dataBean = new PickContactBean.DataBean();
        dataBean.setId(id);
        // Name and phone are never null, because the search filter calls contains on both. The
        // avatar may stay null.
        dataBean.setName(name == null ? "" : name);
        dataBean.setPhone(phone == null ? "" : phone);
        dataBean.setAvatarPath(avatar);
        beans.add(dataBean);
    }

    private void showMembers() {
        // Sorting beans in place keeps the adapter's positions and the click handler's beans.get
        // in step.
        Collections.sort(beans, new PinyinCommon());
        // The count shown leaves out the owner.
        tvNum.setText("群成员（" + beans.size() + "）");
        mAdapter.Refresh(beans, "");
    }

    private void confirm(PickContactBean.DataBean member) {
        tDialog = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.clear_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelableOutside(false)
                .setOnBindViewListener(viewHolder -> {
                    // The message names the chosen member and warns that the current owner gives
                    // up the role.
                    viewHolder.setText(R.id.tvMsg, "确定选择" + member.getName() + "为新群主，你将自动放弃群主身份");
                    viewHolder.getView(R.id.btnCancel).setOnClickListener(v -> tDialog.dismiss());
                    viewHolder.getView(R.id.btnOk).setOnClickListener(v -> {
                        // The dialog closes first. The transfer outcome arrives later through the
                        // callback.
                        tDialog.dismiss();
                        transfer(member.getId());
                    });
                })
                .create();
        tDialog.show();
    }

    private void transfer(String newOwner) {
        // Only onSuccess posts the "removeLeader" event and closes the screen. A failure shows a
        // toast and leaves the list as it was, so another member can be chosen.
        ChatManager.Instance().transferGroup(groupInfo.target, newOwner, Collections.singletonList(0), null, new GeneralCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.show(ChangeGroupLeaderActivity.this, "转让成功");
                EventBus.getDefault().post(new MsgEvent("removeLeader", ""));
                finish();
            }

            @Override
            public void onFail(int errorCode) {
                ToastUtils.show(ChangeGroupLeaderActivity.this, "转让失败");
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_voice:
                // permissionBefore leads either to apply, which requests RECORD_AUDIO and starts
                // recognition once it is granted, or to ok, which starts recognition directly.
                CommonUtil.permissionBefore(this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                startIat();
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                // On refusal, recognition does not start; CommonUtil handles the
                                // denied permissions.
                                CommonUtil.refusePermission(ChangeGroupLeaderActivity.this, refusedPermissions, "1");
                            }
                        });
                    }

                    @Override
                    public void ok() {
                        startIat();
                    }
                });
                break;
        }
    }

    private void startIat() {
        // Old fragments are cleared so a new session does not carry text from the previous one.
        mIatResults.clear();
        // A new pop-up is made for each session. It is the one printResult writes to and
        // dismisses.
        popWindow = new VoicePopWindow(this, R.layout.activity_change_group_leader);
        iatUtil.starIat();
    }

    private void setIat() {
        iatUtil = new IatUtil();
        iatUtil.initIat(this);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                printResult(results, isLast);
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Joins the partial results in order of their "sn"; the final text (not just a full stop) goes
     * into the search box after a second in the pop-up.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        // Each callback carries one fragment. The same JSON is read twice: once by JsonParser for
        // the text and once here for its sn.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        try {
            // If the JSON cannot be read, sn stays null and the fragment is stored under the null
            // key, which LinkedHashMap allows.
            sn = new JSONObject(results.getResultString()).optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        StringBuilder resultBuffer = new StringBuilder();
        for (String value : mIatResults.values()) {
            resultBuffer.append(value);
        }
        // Example: fragments "ab" and "c" in order give "abc". Trimming drops surrounding spaces
        // before the checks below.
        String result = resultBuffer.toString().trim();
        // Only the last fragment ends a session, and only a result that is not empty and not just
        // a full stop is written in.
        if (isLast && !result.equals(".") && !result.equals("。") && !TextUtils.isEmpty(result)) {
            popWindow.setContent(result);
            handler = new Handler();
            // The one-second delay keeps the recognised text visible in the pop-up. Setting et
            // then runs the search filter.
            handler.postDelayed(() -> {
                et.setText(result);
                popWindow.dismiss();
            }, 1000);
        } else if (isLast) {
            popWindow.dismiss();
        }
    }

    private void search() {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The key is not trimmed, and matching is a case-sensitive substring test on name
                // or phone.
                String key = charSequence.toString();
                // Empty text hides the clear button and the results list and brings back the full
                // pinyin-ordered list.
                if (TextUtils.isEmpty(key)) {
                    ivSearchClose.setVisibility(View.GONE);
                    lv.setVisibility(View.GONE);
                    schoolFriendMember.setVisibility(View.VISIBLE);
                    return;
                }
                ivSearchClose.setVisibility(View.VISIBLE);
                searchBean.clear();
                for (PickContactBean.DataBean bean : beans) {
                    if (bean.getName().contains(key) || bean.getPhone().contains(key)) {
                        searchBean.add(bean);
                    }
                }
                lv.setVisibility(View.VISIBLE);
                schoolFriendMember.setVisibility(View.GONE);
                // A new adapter is made on each keystroke. Its click handler reads searchBean, the
                // list it displays.
                GroupLeaderAdapter searchAdapter = new GroupLeaderAdapter(searchBean, ChangeGroupLeaderActivity.this, false);
                searchAdapter.Refresh(searchBean, key);
                searchAdapter.setOnItemOtherClick(position -> confirm(searchBean.get(position)));
                lv.setAdapter(searchAdapter);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Clearing the text triggers onTextChanged with an empty key, which switches back to the
        // full list.
        ivSearchClose.setOnClickListener(v -> et.setText(""));
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // getPositionForSection gives -1 when no member starts with that letter. For "#" the list
        // then jumps to the top, and for any other letter nothing moves.
        int position = mAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            schoolFriendMember.setSelection(position);
        } else if (s.contains("#")) {
            schoolFriendMember.setSelection(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending delayed updates are removed so they never touch views after the activity is
        // gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // The recognizer is stopped and released only if setIat ran. It did not run when the
        // screen closed for a missing group.
        if (iatUtil != null && iatUtil.mIat != null) {
            iatUtil.mIat.stopListening();
            iatUtil.mIat.destroy();
        }
    }
}
