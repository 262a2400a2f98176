/*
 * Shows a group's members in a five-column grid, with a name search box filled by typing or by
 * speech recognition. initView reads the group and the caller's own membership from the intent,
 * then initLoad observes the member list. showGroupMembers builds display entries from the local
 * user database or a per-user lookup, and extracted fetches every member from the server to insert
 * or update that database. membersBean is what the adapter shows, and allBean is its full copy
 * made in setAdapter, which the search filter reads. Taps on a member or on add or remove open
 * other screens, and a final speech result is written into the search box after one second.
 */
package com.milelix.junbanshanghu.im.group;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.bean.GroupInforBean;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.conversation.adapter.ConversationMemberAdapter;
import com.milelix.junbanshanghu.im.conversation.creatgroup.CreateConversationActivity;
import com.milelix.junbanshanghu.im.conversation.creatgroup.CreateWorkerGroupActivity;
import com.milelix.junbanshanghu.im.conversation.header.UserViewModel;
import com.milelix.junbanshanghu.im.conversation.util.IMPersonDetailUtils;
import com.milelix.junbanshanghu.im.conversation.util.UpdateJunBanUserUtils;
import com.milelix.junbanshanghu.im.conversation.util.VoicePopWindow;
import com.milelix.junbanshanghu.im.db.DbController;
import com.milelix.junbanshanghu.im.db.ImUserBean;
import com.milelix.junbanshanghu.im.utils.HideSoftKeyboard;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives member, add and remove taps from ConversationMemberAdapter through the listener it
 * implements.
 */
public class GroupMemberListActivity extends BaseActivity implements ConversationMemberAdapter.OnMemberClickListener {
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.rv)
    RecyclerView memberReclerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl)
    RelativeLayout rl;

    private ConversationMemberAdapter conversationMemberAdapter;
    private GroupInfo groupInfo;
    private GroupMember groupMember;
    private GroupViewModel groupViewModel;
    private ConversationInfo conversationInfo;
    boolean enableRemoveMember = false;
    boolean enableAddMember = false;
    DbController dbController;
    /**
     * Full list last passed to the adapter by setAdapter; the search filter reads it and restores
     * it when the query is cleared.
     */
    private List<UserInfo> allBean = new ArrayList<>();
    /**
     * Scratch list of matches for the current query, rebuilt on every text change.
     */
    private List<UserInfo> searchBean = new ArrayList<>();
    /**
     * List the adapter shows; it is replaced by search matches or by the full list as the query
     * changes.
     */
    private List<UserInfo> membersBean = new ArrayList<>();
    /**
     * True when the group's extra JSON has a companyInfo key; it decides which add-member screen
     * opens.
     */
    private boolean isCompany;

    @Override
    public int getLayoutId() {
        return R.layout.activity_groupmember_list;
    }

    @Override
    public void initLoad() {
        et.setHint("搜索");
        groupViewModel = ViewModelProviders.of(this).get(GroupViewModel.class);
        // The Conversation from the intent is looked up again through ChatManager so the adapter
        // gets a full ConversationInfo.
        Conversation conversation = getIntent().getParcelableExtra("conversationInfo");
        conversationInfo = ChatManager.Instance().getConversation(conversation);
        // The dialog is dismissed when the server lookup in extracted finishes, on success or
        // failure, or in onDestroy.
        showDialog();
        dbController = DbController.getInstance(this);
        loadAndShowGroupMembers(false);
        setEditUtil();
        observerGroupInfoUpdate();
    }

    /**
     * Reads groupInfo.target, so initView must have set groupInfo first; each emission of the
     * LiveData rebuilds the grid through showGroupMembers.
     */
    private void loadAndShowGroupMembers(boolean refresh) {
        groupViewModel.getGroupMembersLiveData(groupInfo.target, refresh).observe(this, groupMembers -> {
            showGroupMembers(groupMembers);
        });
    }

    private void setEditUtil() {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.e("CharSequence","CharSequence===="+s);
                if (et.getText().toString().trim().equals("")){
                    ivSearchClose.setVisibility(View.GONE);
                }else {
                    ivSearchClose.setVisibility(View.VISIBLE);
                }
                // The filter is a case-sensitive substring match on name over allBean, so the
                // query "an" keeps "Zhang" but not "ANNA".
                if (!TextUtils.isEmpty(s.toString())) {
                    searchBean.clear();
                    for (UserInfo userInfo : allBean) {
                        if (userInfo.name.contains(s)) {
                            LogUtils.e("s","s===="+s);
                            searchBean.add(userInfo);
                        }
                    }
                    // With no match, a toast is shown and membersBean keeps the entries it showed
                    // before.
                    if (searchBean.size() == 0) {
                        ToastUtils.show(GroupMemberListActivity.this, "未搜索到该用户");
                    } else {
                        membersBean.clear();
                        membersBean.addAll(searchBean);
                        conversationMemberAdapter.notifyDataSetChanged();
                    }

                } else {
                    // Clearing the query restores the full list from allBean. Before the members
                    // have loaded there is no adapter yet.
                    membersBean.clear();
                    membersBean.addAll(allBean);
                    LogUtils.e("beanList", "allBean===="+allBean.size()+"beanList===="+membersBean.size());
                    if (conversationMemberAdapter != null) {
                        conversationMemberAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Returning false leaves every key event to the EditText's own handling.
        et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * A null or empty list returns at once and leaves the earlier grid in place.
     */
    private void showGroupMembers(List<GroupMember> groupMembers) {
        if (groupMembers == null || groupMembers.isEmpty()) {
            return;
        }
        String myUserId = ChatManager.Instance().getUserId();
        boolean manageable = false;
        List<String> userIds = new ArrayList<>();
        for (GroupMember member : groupMembers) {
            userIds.add(member.memberId);
        }
        // For joinType 2, only owners and managers can manage; otherwise everyone can except a
        // Normal member who is not the group owner. For example, joinType 2 with a Normal member
        // gives false, joinType 1 with a Manager gives true, and joinType 1 with a Normal member
        // who owns the group gives true.
        if (groupInfo.joinType == 2) {
            if (groupMember.type == GroupMember.GroupMemberType.Owner || groupMember.type == GroupMember.GroupMemberType.Manager) {
                manageable = true;
            }
        } else {
            if (groupMember.type == GroupMember.GroupMemberType.Normal && !myUserId.equals(groupInfo.owner)) {
                manageable = false;
            } else {
                manageable = true;
            }
        }
        tvName.setText("聊天成员 (" + groupInfo.memberCount + ")");
        // A new adapter is made on every call, so each load replaces the earlier grid.
        conversationMemberAdapter = new ConversationMemberAdapter(conversationInfo, true, manageable);
        // members is read by position i alongside groupMembers in the loop below.
        List<UserInfo> members = UserViewModel.getUsers(userIds, groupInfo.target);
        membersBean.clear();
        // Members found in the local database are added at once. The others are looked up through
        // UpdateJunBanUserUtils and added when its listener fires; on failure the uid becomes the
        // name and the portrait is empty. setAdapter runs after every addition, so the grid and
        // allBean grow one entry at a time, in the order the entries arrive.
        for (int i = 0; i < groupMembers.size(); i++) {
            ImUserBean bean = dbController.searchUserJunBanHere(members.get(i).uid);
            if (bean == null) {
                // finalI holds the current index for use inside the listener.
                int finalI = i;
                new UpdateJunBanUserUtils(members.get(i).uid, this, "1", new UpdateJunBanUserUtils.OnJunBanUserAllDataListener() {
                    @Override
                    public void getAllUserData(String type, String title, String url, String sex, String address, String mobile) {
                        UserInfo userInfo = new UserInfo();
                        userInfo.uid = members.get(finalI).uid;
                        userInfo.portrait = url;
                        userInfo.name = UpdateJunBanUserUtils.setGroupAliaName(type, title, groupInfo.target, members.get(finalI).uid);
                        membersBean.add(userInfo);
                        setAdapter(members);
                    }
                    @Override
                    public void fail() {
                        UserInfo userInfo = new UserInfo();
                        userInfo.uid = members.get(finalI).uid;
                        userInfo.portrait = "";
                        userInfo.name = members.get(finalI).uid;
                        membersBean.add(userInfo);
                        setAdapter(members);
                    }
                });
            } else {
                UserInfo userInfo = new UserInfo();
                userInfo.uid = bean.getUserId();
                userInfo.portrait = bean.getAvatarPath();
                String dbName = bean.getNickName();
                userInfo.name = UpdateJunBanUserUtils.setGroupAliaName(dbName, bean.getName(), groupInfo.target, bean.getUserId());
                membersBean.add(userInfo);
                setAdapter(members);
            }
        }
        // Starts the server lookup that refreshes the local database for all these ids.
        extracted(userIds, members);
        conversationMemberAdapter.setOnMemberClickListener(this);
    }

    /**
     * Requests user records for every id by appending a comma-joined id string to listInId. Each
     * id is put in front of the string, so ids a, b, c give "c,b,a,".
     */
    private void extracted(List<String> userIds, List<UserInfo> members) {
        HashMap<String, Object> maps = new HashMap<String, Object>();
        maps.put("im_user_id", userIds);
        String groupInforChooseStr = "";
        for (String string : userIds) {
            groupInforChooseStr = string + "," + groupInforChooseStr;
        }
        RetrofitManager.sendGetRequest(CommonService.listInId + groupInforChooseStr, GroupInforBean.class, new RetrofitManager.AbstractResultHandler<GroupInforBean>(GroupMemberListActivity.this) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(GroupInforBean groupInforBean) {
                LogUtils.e("groupInforBean", "groupInforBean===" + groupInforBean.getData().size());
                // Each returned user is inserted into the local database if its id is absent;
                // otherwise its row is updated, keeping the stored name and overwriting the other
                // fields. The shown list is not changed here, so the new data appears on the next
                // load.
                for (int i = 0; i < groupInforBean.getData().size(); i++) {
                    UserInfo userInfo = new UserInfo();
                    userInfo.uid = groupInforBean.getData().get(i).getId();
                    userInfo.portrait = groupInforBean.getData().get(i).getAvatarUrl();
                    userInfo.name = groupInforBean.getData().get(i).getNickname();
                    String nickname = groupInforBean.getData().get(i).getNickname();
                    List<String> sendUserIds = new ArrayList<>();
                    sendUserIds.add(groupInforBean.getData().get(i).getPhone());
                ImUserBean bean = dbController.searchUserJunBanHere(groupInforBean.getData().get(i).getId());
                    if (bean == null) {
                        ImUserBean userBean = new ImUserBean();
                        userBean.setName(nickname);
                        userBean.setPhone(groupInforBean.getData().get(i).getPhone());
                        userBean.setAvatarPath(groupInforBean.getData().get(i).getAvatarUrl());
                        userBean.setUserType("1");
                        userBean.setJunbanNum(groupInforBean.getData().get(i).getJunbanNumber());
                        userBean.setSex(groupInforBean.getData().get(i).getSex()+"");
                        userBean.setUserId(groupInforBean.getData().get(i).getId());
                        userBean.setNickName(groupInforBean.getData().get(i).getNickname());
                        dbController.insertUserJunBan(userBean);
                    } else {
                        dbController.updateUserJunBan(groupInforBean.getData().get(i).getId(), groupInforBean.getData().get(i).getJunbanNumber(), groupInforBean.getData().get(i).getNickname(), bean.getName(), groupInforBean.getData().get(i).getAvatarUrl(), groupInforBean.getData().get(i).getPhone(), groupInforBean.getData().get(i).getSex() + "");
                    }
                }
                dissDialog();
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
                // On failure membersBean is rebuilt for every id, replacing entries already
                // added by showGroupMembers.
                membersBean.clear();
                // When a local record exists, its name goes through setGroupAliaName; otherwise
                // the uid is used as the name and the portrait is empty.
                for (int i = 0; i < userIds.size(); i++) {
                    ImUserBean bean = DbController.getInstance(GroupMemberListActivity.this).searchUserJunBanHere(userIds.get(i));
                    UserInfo userInfo = new UserInfo();
                    if (bean == null) {
                        userInfo.uid = userIds.get(i);
                        userInfo.portrait = "";
                        userInfo.name =userIds.get(i);
                    } else {
                        userInfo.uid = userIds.get(i);
                        userInfo.portrait = bean.getAvatarPath();
                        userInfo.name = UpdateJunBanUserUtils.setGroupAliaName(bean.getName(), bean.getName(), groupInfo.target, userIds.get(i));
                    }
                    membersBean.add(userInfo);
                }
                // Rebinds the grid once, after the whole list has been rebuilt.
                setAdapter(members);
            }
        });
    }

    /**
     * On each group info update, the search text is cleared, which restores the full list through
     * the TextWatcher. The members are reloaded if this group's target is in the batch, and break
     * stops at the first match.
     */
    private void observerGroupInfoUpdate() {
        groupViewModel.groupInfoUpdateLiveData().observe(this, groupInfos -> {
            et.setText("");
            for (GroupInfo groupInfo : groupInfos) {
                if (groupInfo.target.equals(this.groupInfo.target)) {
                    loadAndShowGroupMembers(false);
                    break;
                }
            }
        });
    }

    /**
     * Copies membersBean into allBean so the search always filters the latest list, then rebinds
     * the adapter with a five-column grid. It runs after every added entry, and the bean argument
     * is only logged.
     */
    private void setAdapter(List<UserInfo> bean) {
        LogUtils.e("bean===", "bean===" + bean.size() + "========" + membersBean.size());
        allBean.clear();
        allBean.addAll(membersBean);
        conversationMemberAdapter.setMembers(membersBean);
        memberReclerView.setAdapter(conversationMemberAdapter);
        memberReclerView.setLayoutManager(new GridLayoutManager(this, 5));
        memberReclerView.setNestedScrollingEnabled(false);
        memberReclerView.setHasFixedSize(true);
        memberReclerView.setFocusable(false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any delayed text update posted by printResult so it cannot reach views after
        // destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Stops and releases the recognizer set up in setIat.
        if (iatUtil.mIat != null) {
            iatUtil.mIat.stopListening();
            iatUtil.mIat.destroy();
        }
        dissDialog();
    }

    @Override
    public void initView() {
        // This groupInfo is the one loadAndShowGroupMembers and the tap handlers use.
        groupInfo = getIntent().getParcelableExtra("groupInfo");
        if (!TextUtils.isEmpty(groupInfo.extra)) {
            try {
                JSONObject jsonObject = new JSONObject(groupInfo.extra);
                // Malformed extra JSON leaves isCompany false.
                isCompany = jsonObject.has("companyInfo");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (groupInfo != null) {
            // The caller's own membership, which showGroupMembers uses to decide whether members
            // can be managed.
            groupMember = ChatManager.Instance().getGroupMember(groupInfo.target, ChatManager.Instance().getUserId());
        }
        setIat();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The BindView fields stay null until this binding runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_search_close, R.id.iv_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search_close:
                et.setText("");
                break;
            // Both callbacks end by hiding the keyboard, opening the voice popup and starting
            // recognition. apply first requests RECORD_AUDIO, continues only if it is granted, and
            // otherwise passes the refusal to CommonUtil.
            case R.id.iv_voice:
                CommonUtil.permissionBefore(this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.RECORD_AUDIO),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        HideSoftKeyboard.hideSoftKeyboard(GroupMemberListActivity.this, et);
                                        // popWindow must exist before recognition starts, because
                                        // printResult shows text in it and dismisses it.
                                        popWindow = new VoicePopWindow(GroupMemberListActivity.this, R.layout.group_member_list);
                                        iatUtil.starIat();
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(GroupMemberListActivity.this, refusedPermissions, "1");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        HideSoftKeyboard.hideSoftKeyboard(GroupMemberListActivity.this, et);
                        popWindow = new VoicePopWindow(GroupMemberListActivity.this, R.layout.group_member_list);
                        iatUtil.starIat();
                    }
                });
                break;
        }
    }

    @Override
    public void onUserMemberClick(UserInfo user) {
        // Opens the tapped member's detail screen by uid.
        IMPersonDetailUtils.startActivity(this, user.uid);
    }

    @Override
    public void onAddMemberClick() {
        Intent intent;
        // Company groups open CreateConversationActivity, the others CreateWorkerGroupActivity; both get
        // the same extras.
        if (isCompany) {
            intent = new Intent(this, CreateConversationActivity.class);
            intent.putExtra("groupId", groupInfo.target);
            intent.putExtra("type", "addGroup");
            intent.putExtra("name", "加人");
            startActivity(intent);
        } else {
            intent = new Intent(this, CreateWorkerGroupActivity.class);
            intent.putExtra("groupId", groupInfo.target);
            intent.putExtra("type", "addGroup");
            intent.putExtra("name", "加人");
            startActivity(intent);
        }
    }

    @Override
    public void onRemoveMemberClick() {
        if (groupInfo != null) {
            // The remove screen gets the whole GroupInfo, while the add screens get only the group
            // id.
            Intent intent = new Intent(this, RemoveGroupMemberActivity.class);
            intent.putExtra("groupInfo", groupInfo);
            startActivity(intent);
        }
    }

    /**
     * 语音
     */
    private IatUtil iatUtil;
    private VoicePopWindow popWindow;
    /**
     * Creates the recognizer and routes each result to printResult; onBegin only logs and onError
     * does nothing.
     */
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
                LogUtils.e("onBegin", "onBegin=====");
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Partial recognition texts keyed by their sn field; LinkedHashMap keeps arrival order, so
     * joining them follows the spoken order.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    /**
     * Created on each final result to post the delayed search text; onDestroy clears it.
     */
    private Handler handler;

    /**
     * Merges the partial results into one text. On the last one it shows the text in the popup
     * and, after 1000 ms, writes it into the search box, which runs the name filter.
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

        // A repeated sn replaces its earlier text instead of adding to it. For example, sn 1 "zh"
        // and then sn 2 "ang" join as "zhang".
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            LogUtils.e("sn", "sn=====" + mIatResults.get(key));
        }
        if (isLast) {
            mIatResults.clear();
        }


        // The text is used only on the final result, and a lone "." or "。" counts as no speech.
        // mIatResults is cleared on the final result, so each session starts empty.
        if (isLast && !resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
            // Blank text only dismisses the popup and leaves the search box unchanged.
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                popWindow.setContent(resultBuffer.toString().trim());
                handler = new Handler();
                Runnable setTextRunnable = new Runnable() {
                    @Override
                    public void run() {
                        et.setText(resultBuffer.toString().trim());
                        et.clearFocus();
                        popWindow.dismiss();
                    }
                };
                handler.postDelayed(setTextRunnable, 1000L);
            } else {
                popWindow.dismiss();
            }
        } else if (isLast) {
            popWindow.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MsgEvent msg){
        // A groupDis event closes this screen.
        if (msg.getType().equals("groupDis")){
            //刷新退群
            finish();
        }
    }
}
