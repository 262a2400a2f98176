/*
 * Lets the user pick group members to mention, or everyone, and hands the choice back to the
 * calling screen through setResult. Member ids arrive from GroupViewModel LiveData. Each id is
 * resolved, from the local database or by an async lookup, into a PickContactBean entry in
 * membersBean. Once every expected entry has arrived, the list is pinyin-sorted and copied into
 * allBean. Typing in the search box filters allBean into a second list, and ticks in either list
 * update the shared count and userIds that the confirm button uses. A voice button runs speech
 * recognition whose final text fills the search box, and side bar letters scroll the main list.
 */
package com.milelix.junbanshanghu.im.group;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.milelix.junbanshanghu.im.bean.PickContactBean;
import com.milelix.junbanshanghu.im.conversation.forward.pick.PinyinCommon;
import com.milelix.junbanshanghu.im.conversation.header.UserViewModel;
import com.milelix.junbanshanghu.im.conversation.util.SideBar;
import com.milelix.junbanshanghu.im.conversation.util.UpdateJunBanUserUtils;
import com.milelix.junbanshanghu.im.conversation.util.VoicePopWindow;
import com.milelix.junbanshanghu.im.db.DbController;
import com.milelix.junbanshanghu.im.db.ImUserBean;
import com.milelix.junbanshanghu.im.group.adapter.MentionAtAllAdapter;
import com.milelix.junbanshanghu.im.utils.HideSoftKeyboard;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the side bar listener, so letter touches arrive in onTouchingLetterChanged
 * and scroll the main member list.
 */
public class AtAllGroupActivity extends BaseActivity implements SideBar.OnTouchingLetterChangedListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_header_icon)
    ImageView ivHeaderIcon;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.contact_title)
    TextView contactTitle;
    @BindView(R.id.atAllLinearLayout)
    LinearLayout atAllLinearLayout;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.school_friend_sidrbar)
    SideBar schoolFriendSidrbar;
    @BindView(R.id.school_friend_member)
    ListView schoolFriendMember;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tvResult)
    TextView tvResult;

    /**
     * Full, sorted member list, filled by setAdapter once loading completes; it is the source for
     * search filtering and for rebuilding membersBean when the search box is cleared.
     */
    private List<PickContactBean.DataBean> allBean = new ArrayList<>();
    /**
     * Current search hits, rebuilt on each non-empty text change and bound to lv.
     */
    private List<PickContactBean.DataBean> searchBean = new ArrayList<>();
    /**
     * Entries bound to the main adapter; showGroupMembers fills it while loading and the
     * TextWatcher refills it from allBean.
     */
    private List<PickContactBean.DataBean> membersBean = new ArrayList<>();
    /**
     * Count of ticked entries, raised and lowered by both click handlers and shown by setTextBg;
     * onTouchingLetterChanged declares its own local of the same name.
     */
    int position = 0;

    /**
     * Selected user ids in tick order; returned under "userIds" when the confirm button is
     * pressed.
     */
    private ArrayList<String> userIds = new ArrayList<>();

    /**
     * Lookups that reported fail(); setAdapter subtracts them from the expected entry count.
     */
    private int failedCount = 0;

    private GroupViewModel groupViewModel;
    private MentionAtAllAdapter adapter;
    private GroupInfo groupInfo;

    private Handler handler;
    private IatUtil iatUtil;
    private VoicePopWindow popWindow;
    /**
     * The caller's own membership in the group; its type decides whether the at-all row shows and
     * how the caller's own entry is handled.
     */
    private GroupMember groupMember;

    @Override
    public int getLayoutId() {
        return R.layout.activity_at_all_group;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Runs first so iatUtil exists before the voice button can be pressed.
        setIat();
        tvMoreTitle.setText("确定");
        tvMoreTitle.setPadding(40, 10, 40, 10);

        tvName.setText("选择要@的人");
        // Creates the main adapter and starts loading members; onTouchingLetterChanged checks the
        // adapter for null anyway.
        getMember();
        et.setHint("搜索");
        tvMoreTitle.setBackgroundResource(R.drawable.bg_color_c8cadb_15dp);
        tvMoreTitle.setTextColor(ContextCompat.getColor(AtAllGroupActivity.this, R.color.white));

        search();
        schoolFriendSidrbar.setOnTouchingLetterChangedListener(this);
    }

    /**
     * 搜索监听
     */
    private void search() {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.e("CharSequence", "CharSequence====" + start + "====" + before + "count==" + count);
                // A non-empty query shows the filtered list lv and hides the main list; an empty
                // query takes the else branch below.
                if (!TextUtils.isEmpty(s.toString())) {
                    searchBean.clear();
                    for (PickContactBean.DataBean bean : allBean) {
                        // Case-sensitive substring match on the display name; for example the
                        // query "张" matches "张三" but not "李四".
                        if (bean.getName().contains(s)) {
                            LogUtils.e("s", "s====" + s);
                            searchBean.add(bean);
                        }
                    }
                    // With no hits, the empty-result text is shown in place of the list.
                    if (searchBean.size() == 0) {
                        frameLayout.setVisibility(View.GONE);
                        lv.setVisibility(View.VISIBLE);
                        schoolFriendMember.setVisibility(View.GONE);
                        tvResult.setVisibility(View.VISIBLE);
                    } else {
                        frameLayout.setVisibility(View.VISIBLE);
                        lv.setVisibility(View.VISIBLE);
                        schoolFriendMember.setVisibility(View.GONE);
                        tvResult.setVisibility(View.GONE);
                    }
                    // A fresh adapter is bound on every keystroke; its click handler indexes into
                    // searchBean, which the adapter displays.
                    MentionAtAllAdapter contactAdapter = new MentionAtAllAdapter(searchBean, AtAllGroupActivity.this, false);
                    lv.setAdapter(contactAdapter);

                    contactAdapter.setOnItemOtherClick(new MentionAtAllAdapter.OnItemOtherClick() {
                        @Override
                        public void setOnItemOtherClick(int i) {
                            LogUtils.e("i==", "============" + searchBean.get(i).getId());
                            // Toggles the search hit and mirrors the new state onto the
                            // membersBean entry with the same id.
                            if (!searchBean.get(i).isaBoolean()) {
                                position++;
                                searchBean.get(i).setaBoolean(true);
                                for (PickContactBean.DataBean bean : membersBean) {
                                    if (bean.getId().equals(searchBean.get(i).getId())) {
                                        bean.setaBoolean(true);
                                    }
                                }
                                userIds.add(searchBean.get(i).getId());
                            } else {
                                position--;
                                searchBean.get(i).setaBoolean(false);
                                for (PickContactBean.DataBean bean : membersBean) {
                                    if (bean.getId().equals(searchBean.get(i).getId())) {
                                        bean.setaBoolean(false);
                                    }
                                }
                                // With an ArrayList<String>, remove takes the id as an Object, so
                                // it drops the first equal id rather than an index.
                                userIds.remove(searchBean.get(i).getId());
                            }
                            // Redraws the search list and then refreshes the confirm button from
                            // the new count.
                            contactAdapter.notifyDataSetChanged();
                            setTextBg();
                        }
                    });
                } else {
                    frameLayout.setVisibility(View.VISIBLE);
                    lv.setVisibility(View.GONE);
                    schoolFriendMember.setVisibility(View.VISIBLE);
                    // Replaces the list contents in place, so the main adapter, which holds this
                    // same list, keeps working.
                    membersBean.clear();
                    membersBean.addAll(allBean);
                    LogUtils.e("beanList", "allBean====" + allBean.size() + "beanList====" + membersBean.size());
                    // Reached only by clearing the search box; rebuilds the full list from allBean
                    // so ticks made in search results, which were copied onto membersBean entries
                    // by id, stay visible.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setTextBg() {
        // A zero count greys out and disables confirm; otherwise the count is appended, so two
        // ticks show "确定 (2)".
        if (position == 0) {
            tvMoreTitle.setBackgroundResource(R.drawable.bg_color_c8cadb_15dp);
            tvMoreTitle.setText("确定");
            tvMoreTitle.setEnabled(false);
        } else {
            tvMoreTitle.setBackgroundResource(R.drawable.bg_color_7880e6_15_all);
            tvMoreTitle.setText("确定 (" + position + ")");
            tvMoreTitle.setEnabled(true);
        }
    }


    @Override
    public void initLoad() {

    }

    private void getMember() {
        groupViewModel = ViewModelProviders.of(this).get(GroupViewModel.class);
        // Expects the calling Intent to carry a GroupInfo under "groupInfo"; its target is the
        // group id used by every lookup below.
        groupInfo = this.getIntent().getParcelableExtra("groupInfo");
        // Looks up the caller's own member record, whose role drives the branches here and in
        // showGroupMembers and setAdapter.
        groupMember = ChatManager.Instance().getGroupMember(groupInfo.target, ChatManager.Instance().getUserId());
        // Only managers and owners get the mention-everyone row.
        if (groupMember.type != GroupMember.GroupMemberType.Manager && groupMember.type != GroupMember.GroupMemberType.Owner) {
            atAllLinearLayout.setVisibility(View.GONE);
        } else {
            atAllLinearLayout.setVisibility(View.VISIBLE);
            // The shown count leaves out the caller; a group with memberCount 10 reads "所有人 (9)".
            contactTitle.setText("所有人 (" + (groupInfo.memberCount - 1) + ")");
        }
        // The adapter holds membersBean itself, so later changes to that list only need
        // notifyDataSetChanged.
        adapter = new MentionAtAllAdapter(membersBean, this, false);
        schoolFriendMember.setAdapter(adapter);

        adapter.setOnItemOtherClick(new MentionAtAllAdapter.OnItemOtherClick() {
            @Override
            public void setOnItemOtherClick(int i) {
                // Entries flagged by isShowCate ignore clicks; the rest toggle selection, the
                // count and userIds together.
                if (!membersBean.get(i).isShowCate()) {
                    if (!membersBean.get(i).isaBoolean()) {
                        position++;
                        membersBean.get(i).setaBoolean(true);
                        userIds.add(membersBean.get(i).getId());
                    } else {
                        position--;
                        membersBean.get(i).setaBoolean(false);
                        userIds.remove(membersBean.get(i).getId());
                    }
                    adapter.notifyDataSetChanged();
                    setTextBg();
                }

            }
        });
        // 获取群成员
        groupViewModel.getGroupMembersLiveData(groupInfo.target, false).observe(this, groupMembers -> {
            // Runs on every emission of the member LiveData for this group.
            showGroupMembers(groupMembers);
        });
    }

    private void showGroupMembers(List<GroupMember> groupMemberList) {
        // A null or empty list leaves every list unchanged.
        if (groupMemberList == null || groupMemberList.isEmpty()) {
            return;
        }

        List<String> memberIdList = new ArrayList<>();
        for (GroupMember member : groupMemberList) {
            memberIdList.add(member.memberId);
        }
        // Resolves the member ids to UserInfo objects for this group; the size of this list later
        // sets how many entries setAdapter waits for.
        List<UserInfo> members = UserViewModel.getUsers(memberIdList, groupInfo.target);
        membersBean.clear();
        // Resets the failure count so each emission is counted afresh.
        failedCount = 0;
        for (UserInfo member : members) {
            // The caller's own entry is added only for plain members; for owners and managers it
            // is skipped, matching the minus one in setAdapter.
            if (member.uid.equals(ChatManager.Instance().getUserId())) {
                if (groupMember.type != GroupMember.GroupMemberType.Owner && groupMember.type != GroupMember.GroupMemberType.Manager) {
                    // A local database hit builds the entry at once; a miss falls back to an async
                    // lookup.
                    ImUserBean imUserBean = DbController.getInstance(this).searchUserJunBanHere(member.uid);
                    if (imUserBean == null) {
                        // The async lookup calls back later, adding an entry on success or
                        // counting a failure; either way setAdapter runs its completion check
                        // again.
                        new UpdateJunBanUserUtils(member.uid, AtAllGroupActivity.this, "1", new UpdateJunBanUserUtils.OnJunBanUserAllDataListener() {
                            @Override
                            public void getAllUserData(String name, String aliasName, String avatarPath, String phone, String sex, String area) {
                                PickContactBean.DataBean dataBean = new PickContactBean.DataBean();
                                dataBean.setId(member.uid);
                                dataBean.setAvatarPath(avatarPath);
                                dataBean.setName(UpdateJunBanUserUtils.setGroupAliaName(name, aliasName, groupInfo.target, member.uid));
                                membersBean.add(dataBean);
                                setAdapter(members);
                            }

                            @Override
                            public void fail() {
                                failedCount++;
                                setAdapter(members);
                            }
                        });
                    } else {
                        PickContactBean.DataBean dataBean = new PickContactBean.DataBean();
                        dataBean.setId(imUserBean.getUserId());
                        dataBean.setAvatarPath(imUserBean.getAvatarPath());
                        // The cached name is passed as both the name and the alias argument.
                        dataBean.setName(UpdateJunBanUserUtils.setGroupAliaName(imUserBean.getName(), imUserBean.getName(), groupInfo.target, member.uid));
                        membersBean.add(dataBean);
                        LogUtils.e("members", "members=======" + membersBean.size());
                        setAdapter(members);
                    }


                }
                // Skips the general handling below, so the caller is never added twice.
                continue;
            }
            // Same database-then-lookup path as above, for every other member.
            ImUserBean imUserBean = DbController.getInstance(this).searchUserJunBanHere(member.uid);
            if (imUserBean == null) {
                new UpdateJunBanUserUtils(member.uid, AtAllGroupActivity.this, "1", new UpdateJunBanUserUtils.OnJunBanUserAllDataListener() {
                    @Override
                    public void getAllUserData(String name, String aliasName, String avatarPath, String phone, String sex, String area) {
                        PickContactBean.DataBean dataBean = new PickContactBean.DataBean();
                        dataBean.setId(member.uid);
                        dataBean.setAvatarPath(avatarPath);
                        dataBean.setName(UpdateJunBanUserUtils.setGroupAliaName(name, aliasName, groupInfo.target, member.uid));
                        membersBean.add(dataBean);
                        setAdapter(members);
                    }

                    @Override
                    public void fail() {
                        failedCount++;
                        setAdapter(members);
                    }
                });
            } else {
                PickContactBean.DataBean dataBean = new PickContactBean.DataBean();
                dataBean.setId(imUserBean.getUserId());
                dataBean.setAvatarPath(imUserBean.getAvatarPath());
                dataBean.setName(UpdateJunBanUserUtils.setGroupAliaName(imUserBean.getName(), imUserBean.getName(), groupInfo.target, member.uid));
                membersBean.add(dataBean);
                LogUtils.e("members", "members=======" + membersBean.size());
                setAdapter(members);
            }
        }
    }

    /**
     * Runs after each entry is added or fails; only the call that reaches the expected count
     * finishes loading.
     */
    private void setAdapter(List<UserInfo> members) {
        int memberSize;
        // For example, with 5 resolved users, a plain member expects 5 entries and an owner
        // expects 4; if one lookup fails, the owner expects 3.
        if (groupMember.type != GroupMember.GroupMemberType.Owner && groupMember.type != GroupMember.GroupMemberType.Manager) {
            memberSize = members.size();
        } else {
            memberSize = members.size() - 1;
        }
        memberSize -= failedCount;
        LogUtils.e("members", "members=======" + membersBean.size() + "==========" + memberSize);
        // Completion check: a callback-driven list is only sorted and copied into allBean once
        // every expected entry has arrived. Lookups that call fail() are taken off the expected
        // count.
        if (membersBean.size() == memberSize) {
            // Closes the loading dialog once the list is complete.
            dissDialog();
            // Sorted with PinyinCommon before the copy, so allBean and later search results keep
            // that order.
            Collections.sort(membersBean, new PinyinCommon());
            allBean.addAll(membersBean);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.atAllLinearLayout, R.id.iv_back, R.id.tv_more_title, R.id.iv_search_close, R.id.iv_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search_close:
                // Clearing the text fires the TextWatcher's empty branch, which restores the full
                // list.
                et.setText("");
                break;
            // Choosing everyone returns only the mentionAll flag and closes the screen without
            // returning userIds.
            case R.id.atAllLinearLayout:
                Intent intent1 = new Intent();
                intent1.putExtra("mentionAll", true);
                setResult(RESULT_OK, intent1);
                finish();
                break;
            case R.id.tv_more_title:
                // With nothing ticked, the press does nothing, even before setTextBg has disabled
                // the button.
                if (userIds != null && !userIds.isEmpty()) {
                    Intent intent = new Intent();
                    intent.putExtra("userIds", userIds);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.iv_voice: {

                // Two paths start dictation: apply asks for RECORD_AUDIO first, while ok starts
                // right away; both hide the keyboard, open the popup and clear earlier results.
                CommonUtil.permissionBefore(this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        HideSoftKeyboard.hideSoftKeyboard(AtAllGroupActivity.this, et);
                                        // A new popup is made for each dictation; printResult
                                        // later fills and dismisses it.
                                        popWindow = new VoicePopWindow(AtAllGroupActivity.this, R.layout.activity_at_all_group);
                                        // Clears partial results so the text from a previous
                                        // dictation is not put in front of the new one.
                                        mIatResults.clear();
                                        iatUtil.starIat();
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(AtAllGroupActivity.this, refusedPermissions, "1");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        HideSoftKeyboard.hideSoftKeyboard(AtAllGroupActivity.this, et);
                        popWindow = new VoicePopWindow(AtAllGroupActivity.this, R.layout.activity_at_all_group);
                        mIatResults.clear();
                        iatUtil.starIat();
                    }
                });
                break;
            }
            default:
                break;
        }
    }


    //讯飞
    private void setIat() {
        // Creates and initialises the recognizer; its results go through printResult.
        iatUtil = new IatUtil();
        iatUtil.initIat(AtAllGroupActivity.this);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult recognizerResult, boolean isLast) {
                printResult(recognizerResult, isLast);
            }

            @Override
            public void onError() {

            }

            @Override
            public void onBegin() {
                LogUtils.e("onBegin", "onBegin=====");
            }
        });
    }

    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    /**
     * Joins partial dictation results and, on the last one, places the text in the search box.
     */
    private void printResult(RecognizerResult results, boolean isLast) {

        // The display text is taken from the same JSON string that is read again below for sn.
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            // If parsing fails, sn stays null, which the LinkedHashMap accepts as a key, so the
            // text is still stored.
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A result with an sn already seen replaces the earlier text for that sn instead of adding
        // to it.
        mIatResults.put(sn, text);

        final StringBuffer resultBuffer = new StringBuffer();
        // LinkedHashMap iterates in insertion order, so the parts are joined in the order they
        // first arrived.
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            LogUtils.e("sn", "sn=====" + mIatResults.get(key));
        }
        // Acts only on the final result. A result that is just a full stop, in either form, is
        // ignored, and the popup is closed.
        if (isLast && !resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                // The popup shows the final text first; the search box is filled after a delay.
                popWindow.setContent(resultBuffer.toString().trim());
                handler = new Handler();
                Runnable updateTask = new Runnable() {
                    @Override
                    public void run() {
                        //更新UI
                        et.setText(resultBuffer.toString().trim());
                        popWindow.dismiss();
                    }
                };
                // After 1000 ms the text goes into et, which fires the TextWatcher and filters the
                // list by the spoken words.
                handler.postDelayed(updateTask, 1000);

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
        // Drops the pending delayed update so it cannot touch views after the screen is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // Stops and releases the recognizer, if one was created.
        if (iatUtil.mIat != null) {
            iatUtil.mIat.stopListening();
            iatUtil.mIat.destroy();
        }
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // This local position is unrelated to the selection count; charAt(0) needs a non-empty
        // letter, and -1 means no entry starts with it.
        int position = adapter != null ? adapter.getPositionForSection(s.charAt(0)) : 0;
        if (position != -1) {
            schoolFriendMember.setSelection(position);
        } else {
            // A "#" with no matching section scrolls to the top of the list.
            if (s.contains("#")) {
                schoolFriendMember.setSelection(0);
            }
        }
    }
}
