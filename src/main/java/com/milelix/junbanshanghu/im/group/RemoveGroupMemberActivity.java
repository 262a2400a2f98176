/*
 * Shows a group's members as a searchable pick list and removes the checked ones, or dismisses the
 * whole group when the removal would leave only one member. The member LiveData fills beans with
 * one entry per member other than the signed-in user. Each entry comes from the local user table
 * or, for unknown users, from a remote lookup. Once every entry has arrived, setAdapter sorts the
 * list with PinyinCommon and shows it. Taps in the full list or the search list flip the same
 * entries' checked flag and the shared position counter, which enables the delete button. Speech
 * dictation fills the search box, which refilters the list.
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.ModifyGroupInfoType;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback;
import cn.wildfirechat.remote.GetGroupMembersCallback;

import com.afollestad.materialdialogs.MaterialDialog;
import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.bean.FlieUploadBean;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.bean.PickContactBean;
import com.milelix.junbanshanghu.im.conversation.forward.pick.PinyinCommon;
import com.milelix.junbanshanghu.im.conversation.header.UIUserInfo;
import com.milelix.junbanshanghu.im.conversation.util.SideBar;
import com.milelix.junbanshanghu.im.conversation.util.UpdateJunBanUserUtils;
import com.milelix.junbanshanghu.im.conversation.util.VoicePopWindow;
import com.milelix.junbanshanghu.im.db.DbController;
import com.milelix.junbanshanghu.im.db.ImUserBean;
import com.milelix.junbanshanghu.im.group.adapter.AddGroupAdapter;
import com.milelix.junbanshanghu.im.utils.HideSoftKeyboard;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.CompressUtil;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The side bar calls back with a letter so the member list can jump to that letter's section.
 */
public class RemoveGroupMemberActivity extends BaseActivity implements SideBar.OnTouchingLetterChangedListener {


    public static final int RESULT_REMOVE_SUCCESS = 2;
    public static final int RESULT_REMOVE_FAIL = 3;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.school_friend_member)
    ListView schoolFriendMember;
    @BindView(R.id.school_friend_sidrbar)
    SideBar schoolFriendSidrbar;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.tv_select_name)
    TextView tvSelectName;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;

    /**
     * Adapter for the full list. It stays null until setAdapter has seen every member, so the side
     * bar handler and the search reset check it before use.
     */
    private AddGroupAdapter mAdapter ;
    /**
     * Latest member list from the view model. Its size, less one for the signed-in user, is the
     * count beans must reach before the list is shown. removeMember also uses it to choose between
     * removing members and dismissing the group.
     */
    private List<UIUserInfo> memberGroup = new ArrayList<>();
    /**
     * One pick entry per member other than the signed-in user. Entries stay in arrival order until
     * setAdapter sorts them, and their checked flags are the selection removeMember reads.
     */
    private List<PickContactBean.DataBean> beans = new ArrayList<>();
    private List<PickContactBean.DataBean> members = new ArrayList<>();
    /**
     * Hits for the current search text. The list is rebuilt on each change and holds the same
     * entry objects as beans.
     */
    private List<PickContactBean.DataBean> searchBean = new ArrayList<>();
    /**
     * Ids picked through the search list, added on pick and removed on unpick there.
     */
    private ArrayList<String> pickBeans = new ArrayList<>();
    /**
     * Display names picked through the search list, kept in pick order. The phone is used instead
     * when the name is empty.
     */
    private List<String> nameBeans = new ArrayList<>();
    private GroupViewModel groupViewModel;
    private GroupInfo groupInfo;
    /**
     * Number of checked entries. Both list click handlers raise and lower it, and it decides the
     * delete button state and whether removeMember proceeds.
     */
    private int position = 0;
    private StringBuilder stringBuilder = new StringBuilder();
    private List<String> mangerIds = new ArrayList<>();
    /**
     * Ids gathered from the checked entries at the start of each removal. The list is cleared
     * first, so a retry does not carry ids from an earlier attempt.
     */
    ArrayList<String> checkedIds = new ArrayList<>();
    private IatUtil iatUtil;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    //头像合成
    private List<UserInfo> membersBean = new ArrayList<>();
    /**
     * Popup shown while dictating. It is created each time dictation starts, then filled or closed
     * by printResult.
     */
    private VoicePopWindow popWindow;
    /**
     * Holds the delayed search-box fill from dictation so onDestroy can cancel it.
     */
    private Handler handler;

    /**
     * Reads the group from the "groupInfo" intent extra, so the activity needs that extra to
     * start. It then starts the manager observer and the member observer.
     */
    protected void afterViews() {
        groupViewModel = ViewModelProviders.of(this).get(GroupViewModel.class);
        groupInfo = getIntent().getParcelableExtra("groupInfo");
        //通知界面显示群管理信息
        loadAndShowGroupMembers(false);
        //获取群成员数据
        LiveData<List<UIUserInfo>> managerLiveData = groupViewModel.getGroupMemberUIUserInfosLiveData(groupInfo.target, false);
        managerLiveData.observe(this, managerGroup -> {
            // A null or empty emission leaves the current list as it is.
            if (managerGroup == null || managerGroup.isEmpty()) {
                return;
            }
            memberGroup = managerGroup;
            //获取到数据渲染界面
            beans.clear();
            for (UIUserInfo member : memberGroup) {
                ImUserBean imUserBean = DbController.getInstance(this).searchUserJunBanHere(member.getUserInfo().uid);
                // Users missing from the local table are resolved remotely. getPhone then adds
                // them asynchronously, so beans may fill in any order; UpdateJunBanUserUtils only
                // stores them in the local table.
                if (imUserBean == null) {
                    UpdateJunBanUserUtils.OnJunBanUserAllDataListener onJunBanUserAllDataListener = new UpdateJunBanUserUtils.OnJunBanUserAllDataListener() {
                        @Override
                        public void getAllUserData(String name, String nickName, String avatarUrl, String groupAlias, String sortName, String phone) {
                        }

                        @Override
                        public void fail() {
                        }
                    };
                    new UpdateJunBanUserUtils(member.getUserInfo().uid, this, "1", onJunBanUserAllDataListener);
                    //获取用户手机号
                    getPhone(member.getUserInfo().uid, memberGroup);

                } else {
                    // A local hit builds the entry at once, with no network call.
                    getContactBean(member, imUserBean);
                }
            }
        });
    }

    /**
     * Builds a pick entry from a local user record and adds it, skipping the signed-in user, whose
     * id is read from the stored "imUserId". The name passes through setGroupAliaName with the
     * group id and the uid. Each add calls setAdapter, which only acts once the count is complete.
     */
    private void getContactBean(UIUserInfo member, ImUserBean imUserBean) {
        if (!imUserBean.getUserId().equals(SpUtils.getString(this, "imUserId", ""))) {
            PickContactBean.DataBean dataBean = new PickContactBean.DataBean();
            dataBean.setId(imUserBean.getUserId());
            dataBean.setAvatarPath(imUserBean.getAvatarPath());
            dataBean.setName(UpdateJunBanUserUtils.setGroupAliaName(imUserBean.getName(), imUserBean.getName(), groupInfo.target, member.getUserInfo().uid));
            dataBean.setPhone(imUserBean.getPhone());
            //如果当前登录者不是群主判断是否是群主
            if (!groupInfo.owner.equals(SpUtils.get(RemoveGroupMemberActivity.this, "imUserId", "") + "")) {
                if (groupInfo.owner.equals(imUserBean.getUserId())) {
                    dataBean.setShowCate(true);
                }
            }
            //当前用户自己不可选
            if (imUserBean.getUserId().equals(SpUtils.get(RemoveGroupMemberActivity.this, "imUserId", "") + "")) {
                dataBean.setShowCate(true);
            }
            beans.add(dataBean);
            setAdapter();
        }
    }

    /**
     * 获取群管理数据
     *
     * @param refresh
     */
    private void loadAndShowGroupMembers(boolean refresh) {
        // Adds each manager's uid to mangerIds on every emission. The refresh flag is passed
        // straight to the view model.
        LiveData<List<UIUserInfo>> managerLiveData = groupViewModel.getGroupManagerUIUserInfosLiveData(groupInfo.target, refresh);
        managerLiveData.observe(this, managerGroup -> {
            // The manager list leaves memberGroup and beans to the member list observer.
            for (UIUserInfo member : managerGroup) {
                mangerIds.add(member.getUserInfo().uid);
            }

        });
    }

    /**
     * Fetches one user by IM id and adds a pick entry only when the response code is 1. Other
     * codes and failures add nothing, so setAdapter keeps waiting for its count.
     */
    private void getPhone(String uid, List<UIUserInfo> string) {
        RetrofitManager.sendGetRequest(CommonService.oneByImUserId + uid, UserDetailBean.class, new RetrofitManager.AbstractResultHandler<UserDetailBean>(this) {
            @Override
            public void onResult(UserDetailBean userDetailBean) {
                if (1 == userDetailBean.getCode()) {
                    if (!userDetailBean.getData().getId().equals(SpUtils.getString(RemoveGroupMemberActivity.this, "imUserId", ""))) {
                        PickContactBean.DataBean dataBean = new PickContactBean.DataBean();
                        dataBean.setId(userDetailBean.getData().getId());
                        dataBean.setPhone(userDetailBean.getData().getPhone());
                        dataBean.setAvatarPath(userDetailBean.getData().getAvatarUrl());
                        //如果当前登录者不是群主判断是否是群主
                        if (!groupInfo.owner.equals(SpUtils.get(RemoveGroupMemberActivity.this, "imUserId", "") + "")) {
                            if (groupInfo.owner.equals(userDetailBean.getData().getId())) {
                                dataBean.setShowCate(true);
                            }
                        }
                        // Picks the display name: the member's group alias first, then the
                        // contact's dummy name when set, then the nickname. For example, an empty
                        // alias, dummyName "Li" and nickname "lee" give "Li".
                        for (UIUserInfo string1 : string) {
                            if (string1.getUserInfo().uid.equals(userDetailBean.getData().getId())) {
                                if (!TextUtils.isEmpty(string1.getUserInfo().groupAlias)) {
                                    String name = string1.getUserInfo().groupAlias;
                                    dataBean.setName(string1.getUserInfo().groupAlias);
                                } else {
                                    if (userDetailBean.getData().getContact() != null) {
                                        if (TextUtils.isEmpty(userDetailBean.getData().getContact().getDummyName())) {
                                            dataBean.setName(userDetailBean.getData().getNickname());
                                        } else {
                                            dataBean.setName(userDetailBean.getData().getContact().getDummyName());
                                        }
                                    } else {
                                        dataBean.setName(userDetailBean.getData().getNickname());
                                    }

                                }
                                break;
                            }
                        }
                        beans.add(dataBean);
                        setAdapter();
                    }
                }
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });

    }

    /**
     * Runs after each add but builds the list only when beans holds exactly one fewer entry than
     * memberGroup; the missing one is the signed-in user. With 6 members, the list appears when
     * the fifth entry lands. It sorts a copy and refills beans, so the adapter and the search both
     * see the sorted order.
     */
    private void setAdapter() {
        if(beans.size() == memberGroup.size()-1){
            List<PickContactBean.DataBean> dataBeans = new ArrayList<>(beans);
            Collections.sort(dataBeans, new PinyinCommon());
            beans.clear();
            beans.addAll(dataBeans);
            LogUtils.e("members", "members===" + beans.size());
            mAdapter = new AddGroupAdapter(beans, this,false);
            schoolFriendMember.setAdapter(mAdapter);

            // Tap handler for the full list. Locked entries are ignored; any other entry flips its
            // checked flag and moves position up or down by one.
            mAdapter.setOnItemOtherClick(new AddGroupAdapter.OnItemOtherClick() {
                @Override
                public void setOnItemOtherClick(int i) {
                    if(!beans.get(i).isShowCate()){
                        if (!beans.get(i).isaBoolean()) {
                            position++;
                            beans.get(i).setaBoolean(true);
                        } else {
                            position--;
                            beans.get(i).setaBoolean(false);
                        }
                        mAdapter.notifyDataSetChanged();
                        setTextBg();
                    }

                }
            });
        }
    }

    /**
     * The button is grey and disabled with no pick, and coloured and enabled with at least one.
     */
    private void setTextBg() {
        if (position == 0) {
            tvMoreTitle.setBackgroundResource(R.drawable.bg_color_c8cadb_15dp);
            tvMoreTitle.setEnabled(false);
        } else {
            tvMoreTitle.setBackgroundResource(R.drawable.bg_color_7880e6_15_all);
            tvMoreTitle.setEnabled(true);
        }
    }

    /**
     * Gathers the checked ids, then either removes those members or dismisses the group. Nothing
     * is sent while position is 0. The progress dialog cannot be cancelled and is dismissed when
     * the result arrives.
     */
    private void removeMember() {
        checkedIds.clear();
        if (position > 0) {
            MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .content("删除中...")
                    .progress(true, 100)
                    .cancelable(false)
                    .build();
            dialog.show();
            // The checked flags on beans are the source of truth, so picks made in the search list
            // count too, since they are mirrored there by id.
            for (PickContactBean.DataBean bean : beans) {
                if (bean.isaBoolean()) {
                    checkedIds.add(bean.getId());
                }
            }

            // Removal goes ahead only while more than one member would remain. With 5 members and
            // 3 checked, 5-3=2 keeps the group; with 4 checked, 5-4=1 dismisses it instead.
            if(memberGroup.size()-position>1){
                groupViewModel.removeGroupMember(groupInfo, checkedIds, null, Collections.singletonList(0)).observe(this, aBoolean -> {
                    dialog.dismiss();
                    if (aBoolean) {
                        // The member list is read on the chat work thread. The cached list is
                        // tried first, and the server is asked only when that list is empty.
                        ChatManager.Instance().getWorkHandler().post(() -> {
                            List<GroupMember> members = ChatManager.Instance().getGroupMembers(groupInfo.target, false);
                            if (members.size() <= 0) {
                                ChatManager.Instance().getGroupMembers(groupInfo.target, true, new GetGroupMembersCallback() {
                                    @Override
                                    public void onSuccess(List<GroupMember> groupMembers) {
                                        // Both branches build a GenerateGroupPortrait from the
                                        // remaining members, but only the cached-list branch
                                        // finishes the activity.
                                        GenerateGroupPortrait generateGroupPortrait = new GenerateGroupPortrait(RemoveGroupMemberActivity.this, groupInfo.target, groupMembers);

                                        ToastUtils.show(RemoveGroupMemberActivity.this,getString(R.string.del_member_success));
                                    }

                                    @Override
                                    public void onFail(int errorCode) {

                                    }
                                });
                            } else {
                                GenerateGroupPortrait generateGroupPortrait = new GenerateGroupPortrait(RemoveGroupMemberActivity.this, groupInfo.target, members);
                                ToastUtils.show(RemoveGroupMemberActivity.this,getString(R.string.del_member_success));
                                finish();
                            }
                        });
                    } else {
                        ToastUtils.show(this, getString(R.string.del_member_fail));
                    }
                });
            }else {
                // On success, posts a "groupDis" MsgEvent and returns result 203 with the extra
                // "dismissGroup" to the caller. A null result counts as failure.
                groupViewModel.dismissGroup(groupInfo.target, Collections.singletonList(0), null)
                        .observe(this, aBoolean -> {
                            dialog.dismiss();
                            if (aBoolean != null && aBoolean) {

                                EventBus.getDefault().post(new MsgEvent("groupDis",""));
                                ToastUtils.show(this, "解散该群聊");
                                Intent intent = new Intent();
                                intent.putExtra("dismissGroup","dismissGroup");
                                setResult(203, intent);
                                finish();
                            } else {
                                ToastUtils.show(this, "解散群聊失败");
                            }
                        });
            }
        } else {
            ToastUtils.show(this, "请选择要删除的成员");
        }

    }

    /**
     * Sets the header text and the initially grey delete button, then starts loading, the search
     * watcher and dictation setup. setIat must run before the voice button is used, because the
     * click path calls iatUtil.
     */
    @Override
    public void initView() {
        tvName.setText("聊天成员");
        tvMoreTitle.setText("删除");
        tvMoreTitle.setBackgroundResource(R.drawable.bg_color_c8cadb_15dp);
        tvMoreTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvMoreTitle.setPadding(40, 10, 40, 10);
        afterViews();
        search();
        setIat();
    }


    @Override
    public void initLoad() {
        schoolFriendSidrbar.setOnTouchingLetterChangedListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the click handler to this activity.
        ButterKnife.bind(this);

    }

    @Override
    public int getLayoutId() {
        // Uses the same layout as the add-member screen.
        return R.layout.activity_add_group_number;
    }

    @OnClick({R.id.iv_back, R.id.iv_search_close, R.id.iv_voice,R.id.tv_more_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search_close:
                // Clearing the box fires the text watcher, which brings back the full list.
                et.setText("");
                break;
            case R.id.tv_more_title:
                removeMember();
                break;
            case R.id.iv_voice:
                // Two routes start dictation. apply() first requests RECORD_AUDIO and starts only
                // when it is granted, while ok() starts straight away. Both create popWindow
                // before starIat, because printResult writes into it.
                CommonUtil.permissionBefore(this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                //权限申请成功
                                CommonUtil.dissmissDialog();
                                HideSoftKeyboard.hideSoftKeyboard(RemoveGroupMemberActivity.this, et);
                                popWindow = new VoicePopWindow(RemoveGroupMemberActivity.this, R.layout.activity_add_group_number);
                                iatUtil.starIat();
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                //部分权限未申请同意
                                CommonUtil.refusePermission(RemoveGroupMemberActivity.this, refusedPermissions, "1");
                            }
                        });
                    }

                    @Override
                    public void ok() {
                        //权限申请成功
                        HideSoftKeyboard.hideSoftKeyboard(RemoveGroupMemberActivity.this, et);
                        popWindow = new VoicePopWindow(RemoveGroupMemberActivity.this, R.layout.activity_add_group_number);
                        iatUtil.starIat();
                    }
                });

                break;
        }
    }

    /**
     * Creates the dictation helper and routes each recognition result to printResult. onBegin only
     * logs, and errors are ignored.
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
     * Merges partial dictation results. Each piece is stored under its "sn" value in a
     * LinkedHashMap, so a repeated sn replaces its text and the joined text follows first-arrival
     * order. For example, "hel" under 1 then "lo" under 2 join to "hello". If the JSON cannot be
     * read, sn stays null and the text goes under the null key.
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

        mIatResults.put(sn, text);

        final StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            LogUtils.e("sn", "sn=====" + mIatResults.get(key));
        }

        // Only the final piece acts. The map is cleared for the next session, and non-blank text
        // is shown in the popup. A second later the text is copied into the search box, which
        // triggers the filter.
        if (isLast) {
            mIatResults.clear();
            // A final result that is only "." or "。" is dropped, and the popup is closed.
            if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    popWindow.setContent(resultBuffer.toString().trim());
                    handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            et.setText(resultBuffer.toString().trim());
                            popWindow.dismiss();
                        }
                    };
                    handler.postDelayed(runnable, 1000);   //1s后执行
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

        // Cancels a pending search-box fill so it cannot run after the views are gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // Stops and frees the recognizer created in setIat.
        if (iatUtil.mIat != null) {
            iatUtil.mIat.stopListening();
            iatUtil.mIat.destroy();
        }
    }

    /**
     * Filters on every text change. Non-empty text swaps in a search list built fresh from beans,
     * using a case-sensitive substring match on name or phone. Empty text brings back the full
     * list and refreshes it, so picks made while searching show there.
     */
    private void search() {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    searchBean.clear();
                    for (PickContactBean.DataBean bean : beans) {
                        if (bean.getName().contains(s) || bean.getPhone().contains(s)) {
                            searchBean.add(bean);
                        }
                    }
                    lv.setVisibility(View.VISIBLE);
                    schoolFriendMember.setVisibility(View.GONE);

                    AddGroupAdapter contactAdapter = new AddGroupAdapter(searchBean, RemoveGroupMemberActivity.this, false);
                    lv.setAdapter(contactAdapter);
                    contactAdapter.setOnItemOtherClick(new AddGroupAdapter.OnItemOtherClick() {
                        @Override
                        public void setOnItemOtherClick(int i) {
                            // Locked entries, such as the owner for a non-owner viewer, cannot be
                            // picked here either.
                            if (searchBean.get(i).isShowCate()) {
                                return;
                            }
                            LogUtils.e("i==", "============" + beans.get(i).getId());

                            String names = "";
                            if (!searchBean.get(i).isaBoolean()) {

                                position++;
                                searchBean.get(i).setaBoolean(true);
                                // The pick is mirrored into beans by id, so only the picked entry
                                // is flipped.
                                for (PickContactBean.DataBean bean : beans) {
                                    if (bean.getId().equals(searchBean.get(i).getId())) {
                                        bean.setaBoolean(true);
                                    }
                                }

                                // An entry with an empty name is tracked by its phone instead.
                                if (searchBean.get(i).getName().equals("")) {
                                    nameBeans.add(searchBean.get(i).getPhone());
                                } else {
                                    nameBeans.add(searchBean.get(i).getName());
                                }
                                UserInfo userInfo = new UserInfo();
                                userInfo.displayName = searchBean.get(i).getName();
                                userInfo.portrait = searchBean.get(i).getAvatarPath();
                                userInfo.uid = searchBean.get(i).getUserId();
                                pickBeans.add(searchBean.get(i).getUserId());

                                // Joins the picked names with commas; for example, ["Ann","Bo"]
                                // gives "Ann,Bo".
                                for (int m = 0; m < nameBeans.size(); m++) {
                                    if (m == nameBeans.size() - 1) {
                                        names = names + nameBeans.get(m);
                                    } else {
                                        names = names + nameBeans.get(m) + ",";
                                    }
                                }

                            } else {
                                // Unpicking rolls back the count, the name and id lists, and the
                                // checked flag in both lists.
                                position--;
                                if (beans.get(i).getName().equals("")) {
                                    nameBeans.remove(searchBean.get(i).getPhone());
                                } else {
                                    nameBeans.remove(searchBean.get(i).getName());
                                }
                                for (int m = 0; m < nameBeans.size(); m++) {
                                    if (m == nameBeans.size() - 1) {
                                        names = names + nameBeans.get(m);
                                    } else {
                                        names = names + nameBeans.get(m) + ",";
                                    }
                                }
                                searchBean.get(i).setaBoolean(false);
                                for (PickContactBean.DataBean bean : beans) {
                                    if (bean.getId().equals(searchBean.get(i).getId())) {
                                        bean.setaBoolean(false);
                                    }
                                }
                                UserInfo userInfo = new UserInfo();
                                userInfo.displayName = searchBean.get(i).getName();
                                userInfo.portrait = searchBean.get(i).getAvatarPath();
                                userInfo.uid = searchBean.get(i).getUserId();
                                pickBeans.remove(searchBean.get(i).getUserId());
                            }
                            // Refreshes only the search list; the full list catches up when the
                            // search is cleared.
                            contactAdapter.notifyDataSetChanged();
                            setTextBg();
                        }
                    });
                } else {
                    lv.setVisibility(View.GONE);
                    schoolFriendMember.setVisibility(View.VISIBLE);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    private void showGroupMembers(List<GroupMember> members) {
        for (GroupMember member : members) {
            ImUserBean imUserBean = DbController.getInstance(this).searchUserJunBanHere(member.memberId);
            if (imUserBean == null) {
                getPhoneOther(member.memberId, members);
            } else {
                UserInfo userInfo = new UserInfo();
                userInfo.uid = imUserBean.getUserId();
                userInfo.portrait = imUserBean.getAvatarPath();
                userInfo.name = imUserBean.getName();
                membersBean.add(userInfo);
                getProtick(members);
            }
        }
    }

    private void getProtick(List<GroupMember> members) {
        LogUtils.e("bean===", "bean===" + members.size());
        LogUtils.e("bean===", "membersBean===" + membersBean.size());
        if (membersBean.size() == members.size()) {
            ChatManager.Instance().getWorkHandler().post(() -> {
                String groupPortrait = null;
                try {
                    groupPortrait = groupViewModel.generateGroupPortrait(context, membersBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (groupPortrait != null) {
                    LogUtils.e("result", "groupPortrait===" + groupPortrait);
                    File file = new File(CompressUtil.compressImage(groupPortrait));
                    List<File> files = new ArrayList<>();
                    files.add(file);
                    RetrofitManager.postStream(Constant.FILEUPLOAD, files, FlieUploadBean.class, new RetrofitManager.AbstractResultHandler<FlieUploadBean>(this) {
                        @Override
                        public void onResult(FlieUploadBean flieUploadBean) {
                            if (flieUploadBean.getCode() == 1) {
                                ChatManager.Instance().modifyGroupInfo(groupInfo.target, ModifyGroupInfoType.Modify_Group_Portrait, flieUploadBean.getData().getUrl(),
                                        Arrays.asList(0), null, new GeneralCallback() {
                                            @Override
                                            public void onSuccess() {
                                                Intent intent = new Intent();
                                                intent.putStringArrayListExtra("memberIds", checkedIds);
                                                setResult(RESULT_REMOVE_SUCCESS, intent);
                                                ToastUtils.show(RemoveGroupMemberActivity.this,getString(R.string.del_member_success));
                                                finish();
                                            }

                                            @Override
                                            public void onFail(int i) {
                                                Intent intent = new Intent();
                                                intent.putStringArrayListExtra("memberIds", checkedIds);
                                                setResult(RESULT_REMOVE_SUCCESS, intent);
                                                finish();
                                            }
                                        });
                            }
                        }

                        @Override
                        public void onAfterFailure() {

                        }

                        @Override
                        public void onBeforeResult() {

                        }
                    });
                }
            });
        }
    }

    private void getPhoneOther(String uid, List<GroupMember> string) {
        RetrofitManager.sendGetRequest(CommonService.oneByImUserId + uid, UserDetailBean.class, new RetrofitManager.AbstractResultHandler<UserDetailBean>(this) {
            @Override
            public void onResult(UserDetailBean userDetailBean) {
                if (1 == userDetailBean.getCode()) {
                    UserInfo userInfo = new UserInfo();
                    userInfo.uid = userDetailBean.getData().getId();
                    userInfo.portrait = userDetailBean.getData().getAvatarUrl();
                    if (userDetailBean.getData().getContact() != null) {
                        if (TextUtils.isEmpty(userDetailBean.getData().getContact().getDummyName())) {
                            userInfo.name = userDetailBean.getData().getNickname();
                        } else {
                            userInfo.name = userDetailBean.getData().getContact().getDummyName();
                        }
                    } else {
                        userInfo.name = userDetailBean.getData().getNickname();
                    }
                    membersBean.add(userInfo);
                    getProtick(string);
                }
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });

    }

    @Override
    public void onTouchingLetterChanged(String s) {
        int position = 0;
        if (mAdapter != null) {
            position = mAdapter.getPositionForSection(s.charAt(0));
        }
        if (position != -1) {
            schoolFriendMember.setSelection(position);
        } else {
            if (s.contains("#")) {
                schoolFriendMember.setSelection(0);
            }
        }
    }
}
