/*
 * Lets the user pick contacts from a server-fetched list and add them to an existing chat group,
 * or send a join application when the group needs approval. The first time the window gains focus
 * it observes the group's member list, and each non-empty emission runs getData, which loads
 * contacts, flags current members, sorts them by pinyin and binds them to the main list. Typing in
 * the search box filters the same datas objects into a second list, and tapping in either list
 * updates the shared selection state: position, nameBeans, pickBeans and each item's checked flag.
 * Voice input fills the search box with the recognized text. Confirming checks the 500-member
 * limit, then adds members through GroupViewModel or opens a dialog that posts an application.
 */
package com.milelix.junbanshanghu.im.group;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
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

import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GetGroupInfoCallback;
import cn.wildfirechat.remote.GetGroupMembersCallback;

import com.afollestad.materialdialogs.MaterialDialog;
import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.bean.JoinGroupBean;
import com.milelix.junbanshanghu.im.bean.PickContactBean;
import com.milelix.junbanshanghu.im.conversation.forward.pick.PinyinCommon;
import com.milelix.junbanshanghu.im.conversation.header.UIUserInfo;
import com.milelix.junbanshanghu.im.conversation.util.SideBar;
import com.milelix.junbanshanghu.im.conversation.util.VoicePopWindow;
import com.milelix.junbanshanghu.im.group.adapter.AddGroupAdapter;
import com.milelix.junbanshanghu.im.utils.HideSoftKeyboard;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.ContactsInfoBean;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the side bar's letter listener so that touching a letter scrolls the main contact
 * list to that letter's first entry.
 */
public class AddGroupMemberActivity extends BaseActivity implements SideBar.OnTouchingLetterChangedListener {
    /**
     * Result codes passed back to the caller through setResult. Only RESULT_ADD_SUCCESS carries an
     * intent, with the picked ids under "memberIds".
     */
    public static final int RESULT_ADD_SUCCESS = 2;
    public static final int RESULT_ADD_FAIL = 3;

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rl)
    RelativeLayout rl;

    /**
     * Holds search results. It is visible only while the search text is non-empty, and swaps
     * visibility with schoolFriendMember.
     */
    @BindView(R.id.lv)
    ListView lv;
    /**
     * Stays null until getData gets a non-empty contact list, so the search watcher and the letter
     * listener check it before use.
     */
    private AddGroupAdapter mAdapter;

    private List<UserInfo> callListBeanList = new ArrayList<>();

    @BindView(R.id.school_friend_member)
    ListView schoolFriendMember;
    @BindView(R.id.school_friend_sidrbar)
    SideBar schoolFriendSidrbar;
    private static List<ContactsInfoBean> copyList = new ArrayList<>();

    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;

    /**
     * Full contact list shown in the main list and replaced on each getData success. Search
     * results hold references to these same objects, so a tick made in either list is seen by
     * both.
     */
    private List<PickContactBean.DataBean> datas = new ArrayList<>();//插入的数据
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;

    /**
     * Rebuilt on each non-empty text change, holding matching items from datas rather than copies.
     */
    private List<PickContactBean.DataBean> searchBean = new ArrayList<>();

    /**
     * Kept as a field so the button listeners set up inside the dialog's bindView can dismiss it.
     */
    TDialog tDialog2;
    private GroupViewModel groupViewModel;
    private Message message;
    private GroupInfo groupInfo;

    private List<UIUserInfo> memberGroup = new ArrayList<>();
    private Handler handler;
    /**
     * Filled from the intent extra "groupInfo", which carries the group id string used for every
     * group lookup here.
     */
    private String groupId = "";
    /**
     * Cleared after the first focus gain so the member observer is registered only once, even
     * though focus changes repeatedly.
     */
    private boolean first = true;
    /**
     * Recognition segments keyed by their "sn" value. Insertion order is kept, so joined text
     * follows arrival order, and a repeated sn replaces its earlier text in place.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    MaterialDialog dialog;
    /**
     * User ids of the ticked contacts. They are sent as applyUserIdList or to addGroupMember, and
     * returned as "memberIds".
     */
    private ArrayList<String> pickBeans = new ArrayList<>();

    private VoicePopWindow popWindow;
    private IatUtil iatUtil;

    /**
     * Labels of ticked contacts: the name, or the phone number when the name is empty.
     * remove(Object) drops only the first equal string.
     */
    private List<String> nameBeans = new ArrayList<>();
    /**
     * Count of ticked contacts. It goes up on each select and down on each deselect, and setTextBg
     * uses it to enable the confirm button.
     */
    private int position = 0;
    private StringBuilder stringBuilder = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_group_number;
    }


    @Override
    public void initView() {
        // Sets the confirm button's initial label and grey style. setTextBg later replaces them
        // according to the selection count.
        tvMoreTitle.setText("确定");
        tvName.setText("选择联系人");
        tvMoreTitle.setBackgroundResource(R.drawable.bg_color_c8cadb_15dp);
        tvMoreTitle.setTextColor(ContextCompat.getColor(this, R.color.white));

        tvMoreTitle.setPadding(40, 10, 40, 10);
        // The view model is scoped to this activity, so the group lookups and the add call share
        // one instance.
        groupViewModel = ViewModelProviders
                .of(this)
                .get(GroupViewModel.class);
        groupId = getIntent().getStringExtra("groupInfo");

        // Voice recognition is set up here, before the voice button can be pressed, because the
        // click handler calls iatUtil.starIat.
        setIat();

        search();


    }

    /**
     * Loading of group data starts only when the window first gains focus; later focus changes do
     * nothing because first is cleared.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (first) {
                if (groupInfo == null) {
                    // Reads the group from the view model without forcing a refresh. It can still
                    // be null here; getData and the confirm click load it again.
                    groupInfo = groupViewModel.getGroupInfo(groupId, false);
                }
                // getData runs on every non-empty emission of this LiveData. Each run replaces
                // datas with the server list before re-sorting.
                groupViewModel.getGroupMemberUIUserInfosLiveData(groupId, false).observe(this, memberGroup -> {
                    if (memberGroup != null && !memberGroup.isEmpty()) {
                        this.memberGroup = memberGroup;
                        getData();
                    }
                });

                // Requests a redraw state refresh for the side bar once the observer is set up.
                schoolFriendSidrbar.refreshDrawableState();

                first = false;
            }

        }
    }


    /**
     * Attaches the search watcher. Each non-empty change rebuilds searchBean by substring match on
     * the name. For example, with names "张三", "张四" and "李四", typing "四" keeps two items. Clearing
     * the text switches back to the main list.
     */
    private void search() {
        //监听关键字输入
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    searchBean.clear();

                    for (PickContactBean.DataBean bean : datas) {
                        // Matching uses String.contains, so it is case-sensitive and any position
                        // in the name counts.
                        if (bean.getName().contains(s.toString())) {
                            searchBean.add(bean);
                        }
                    }

                    lv.setVisibility(View.VISIBLE);
                    schoolFriendMember.setVisibility(View.GONE);

                    // A new adapter and listener are built on every keystroke, so index i in the
                    // listener below always refers to the current searchBean.
                    AddGroupAdapter contactAdapter = new AddGroupAdapter(searchBean, AddGroupMemberActivity.this, false);
                    lv.setAdapter(contactAdapter);


                    contactAdapter.setOnItemOtherClick(new AddGroupAdapter.OnItemOtherClick() {
                        @Override
                        public void setOnItemOtherClick(int i) {
                            LogUtils.e("i==", "============" + datas.get(i).getId());
                            // The tap toggles based on the tapped item's checked flag. Because
                            // searchBean holds datas objects, the flag on the main list item
                            // changes as well.
                            if (!searchBean.get(i).isaBoolean()) {
                                position++;
                                searchBean.get(i).setaBoolean(true);

                                // Marks the contact with the ticked one's user id, the same id
                                // that is added to pickBeans.
                                for (PickContactBean.DataBean dataBean : datas) {
                                    if (dataBean.getUserId().equals(searchBean.get(i).getUserId())) {
                                        dataBean.setaBoolean(true);

                                    }
                                }

                                // An empty name falls back to the phone number. The deselect
                                // branch makes the same choice so that remove finds the same
                                // string.
                                if (searchBean.get(i).getName().equals("")) {
                                    nameBeans.add(searchBean.get(i).getPhone());
                                } else {
                                    nameBeans.add(searchBean.get(i).getName());
                                }

                                String name = "";

                                UserInfo userInfo = new UserInfo();
                                userInfo.displayName = searchBean.get(i).getName();
                                userInfo.portrait = searchBean.get(i).getAvatarPath();
                                userInfo.uid = searchBean.get(i).getUserId();
                                // The user id is appended on every select, and the matching remove
                                // on deselect keeps pickBeans in step with position.
                                pickBeans.add(searchBean.get(i).getUserId());

                                for (int j = 0; j < nameBeans.size(); j++) {
                                    if (j == nameBeans.size() - 1) {
                                        name += nameBeans.get(j);

                                    } else {

                                        name += nameBeans.get(j) + ",";

                                    }
                                }


                            } else {
                                // The deselect path mirrors selection: it lowers the count and
                                // removes the label, the id and the checked flags.
                                position--;
                                if (searchBean.get(i).getName().equals("")) {
                                    nameBeans.remove(searchBean.get(i).getPhone());
                                } else {
                                    nameBeans.remove(searchBean.get(i).getName());
                                }

                                String name = "";

                                for (int j = 0; j < nameBeans.size(); j++) {
                                    if (j == nameBeans.size() - 1) {
                                        name += nameBeans.get(j);

                                    } else {

                                        name += nameBeans.get(j) + ",";

                                    }
                                }

                                searchBean.get(i).setaBoolean(false);

                                for (PickContactBean.DataBean dataBean : datas) {
                                    if (dataBean.getUserId().equals(searchBean.get(i).getUserId())) {
                                        dataBean.setaBoolean(false);

                                    }
                                }


                                UserInfo userInfo = new UserInfo();
                                userInfo.displayName = searchBean.get(i).getName();
                                userInfo.portrait = searchBean.get(i).getAvatarPath();
                                userInfo.uid = searchBean.get(i).getUserId();
                                pickBeans.remove(searchBean.get(i).getUserId());

                            }
                            // Only the search adapter is refreshed here; the main adapter is
                            // refreshed when the search text is cleared.
                            contactAdapter.notifyDataSetChanged();


                            // Updates the confirm button's label and enabled state from the new
                            // count.
                            setTextBg();


                        }
                    });

                } else {
                    // Empty text restores the main list and refreshes it so ticks made in search
                    // results show there.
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

    /**
     * Styles the confirm button from the selection count. A count of 0 gives a grey, disabled
     * "确定". A count of 3 gives a purple, enabled "确定 (3)".
     */
    private void setTextBg() {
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

    /**
     * Creates the recognizer helper and routes each recognition result to printResult. The onBegin
     * callback only logs.
     */
    private void setIat() {

        iatUtil = new IatUtil();
        iatUtil.initIat(this);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void onError() {

            }

            @Override
            public void callBack(RecognizerResult results, boolean b) {
                printResult(results, b);
            }

            @Override
            public void onBegin() {
                LogUtils.e("onBegin", "onBegin=====");
            }
        });

    }


    /**
     * Joins every segment received so far into one string on each partial result. For example, sn
     * 1 "张" then sn 2 "三" gives "张三". If the JSON cannot be parsed, sn stays null and the text is
     * stored under a null key, which LinkedHashMap allows.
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

        StringBuffer resultBuffer = new StringBuffer();
        // mIatResults is cleared when a voice session starts, so only this session's text is joined.
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            LogUtils.e("sn", "sn=====" + mIatResults.get(key));

        }

        // Acts only on the final result. A result that is just "." or "。", or is blank, closes the
        // popup without touching the search box.
        if (isLast) {

            if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    // Shows the recognized text in the popup, then writes it into the search box
                    // after 1000 ms. The write fires the search watcher, which filters the
                    // contacts.
                    popWindow.setContent(resultBuffer.toString().trim());
                    // The handler is kept in a field so onDestroy can drop a pending delayed
                    // write.
                    handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            et.setText(resultBuffer.toString().trim());
                            popWindow.dismiss();
                        }

                    };
                    // 将Runnable对象post到Handler中
                    handler.postDelayed(runnable, 1000);
                } else {
                    popWindow.dismiss();
                }
            } else {
                popWindow.dismiss();
            }

        }
    }

    /**
     * Removes any pending delayed write so it cannot touch et or popWindow after destruction, then
     * stops and releases the recognizer.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null); //清除所有消息
            handler = null;
        }
        if (iatUtil.mIat != null) {
            iatUtil.mIat.stopListening();
            iatUtil.mIat.destroy();
        }
    }

    /**
     * 请求网络交友人数据
     */
    private void getData() {
        ChatManager.Instance().getGroupInfo(this.groupId, true, new GetGroupInfoCallback() {
            @Override
            public void onSuccess(GroupInfo groupInfo) {

            }

            @Override
            public void onFail(int i) {

            }
        });

        // Fetches the group with refresh set to true and stores it in the field when the callback
        // arrives asynchronously.
        ChatManager.Instance().getGroupInfo(this.groupId, true, new GetGroupInfoCallback() {
            @Override
            public void onSuccess(GroupInfo groupInfo) {
                AddGroupMemberActivity.this.groupInfo = groupInfo;
            }

            @Override
            public void onFail(int i) {

            }
        });

        // Loads the contact list. Only code 1 with a non-empty data list replaces datas; otherwise
        // the current list and adapter stay as they are.
        RetrofitManager.sendGetRequest(CommonService.queryMyJunBanList, PickContactBean.class, new RetrofitManager.AbstractResultHandler<PickContactBean>(this) {
            @Override
            public void onResult(PickContactBean result) {
                if (1 == result.getCode()) {
                    if (result.getData().size() != 0) {
                        datas.clear();
                        datas.addAll(result.getData());

                        // The copy holds the same DataBean objects as datas, so the showCate flags
                        // set here stay on the items that end up in datas. Every contact whose
                        // userId matches a current group member is flagged.
                        List<PickContactBean.DataBean> list = new ArrayList<>(datas);
                        for (UIUserInfo groupUser : memberGroup) {
                            for (PickContactBean.DataBean kfContact : list) {
                                if (kfContact.getUserId().equals(groupUser.getUserInfo().uid)) {
                                    kfContact.setShowCate(true);
                                }
                            }
                        }


                        // Sorting by PinyinCommon puts the list in the order the adapter's section
                        // lookup relies on for side-bar jumps.
                        Collections.sort(list, new PinyinCommon());

                        datas.clear();
                        datas.addAll(list);

                        // A new adapter is built on each successful load, replacing the one the
                        // side bar and the search watcher use.
                        mAdapter = new AddGroupAdapter(datas, AddGroupMemberActivity.this, false);
                        schoolFriendMember.setAdapter(mAdapter);

                        mAdapter.setOnItemOtherClick(new AddGroupAdapter.OnItemOtherClick() {
                            @Override
                            public void setOnItemOtherClick(int i) {
                                // Contacts already in the group (showCate set) ignore taps, so
                                // they cannot be ticked in the main list.
                                if (!datas.get(i).isShowCate()) {

                                    if (!datas.get(i).isaBoolean()) {
                                        position++;

                                        datas.get(i).setaBoolean(true);


                                        if (datas.get(i).getName().equals("")) {
                                            nameBeans.add(datas.get(i).getPhone());
                                        } else {
                                            nameBeans.add(datas.get(i).getName());
                                        }

                                        String name = "";

                                        UserInfo userInfo = new UserInfo();
                                        userInfo.displayName = datas.get(i).getName();
                                        userInfo.portrait = datas.get(i).getAvatarPath();
                                        userInfo.uid = datas.get(i).getUserId();
                                        pickBeans.add(datas.get(i).getUserId());

                                        for (int j = 0; j < nameBeans.size(); j++) {
                                            if (j == nameBeans.size() - 1) {
                                                name += nameBeans.get(j);

                                            } else {

                                                name += nameBeans.get(j) + ",";

                                            }
                                        }


                                    } else {
                                        position--;
                                        if (datas.get(i).getName().equals("")) {
                                            nameBeans.remove(datas.get(i).getPhone());
                                        } else {
                                            nameBeans.remove(datas.get(i).getName());
                                        }


                                        String name = "";

                                        for (int j = 0; j < nameBeans.size(); j++) {
                                            if (j == nameBeans.size() - 1) {
                                                name += nameBeans.get(j);

                                            } else {

                                                name += nameBeans.get(j) + ",";

                                            }
                                        }

                                        datas.get(i).setaBoolean(false);


                                        UserInfo userInfo = new UserInfo();
                                        userInfo.displayName = datas.get(i).getName();
                                        userInfo.portrait = datas.get(i).getAvatarPath();
                                        userInfo.uid = datas.get(i).getUserId();
                                        pickBeans.remove(datas.get(i).getUserId());

                                    }
                                    mAdapter.notifyDataSetChanged();

                                    setTextBg();

                                }
                            }
                        });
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

    @Override
    public void initLoad() {
        // Registers this activity for side-bar letter touches after the views are bound.
        schoolFriendSidrbar.setOnTouchingLetterChangedListener(this);
    }


    @OnClick({R.id.iv_back, R.id.tv_more_title, R.id.iv_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_more_title:

                // An empty selection shows a prompt to choose members and stops.
                if (pickBeans == null || pickBeans.isEmpty()) {
                    ToastUtils.show(this, "请选择要添加的成员");
                    return;
                }
                // Rereads the group from the view model cache. If it is still null, the click does
                // nothing.
                groupInfo = groupViewModel.getGroupInfo(groupId, false);
                if (groupInfo == null) {
                    return;
                }
                // The total after adding may be at most 500. For example, 498 members plus 2 picks
                // is allowed, while 498 plus 3 gives 501 and shows the limit toast.
                if ((groupInfo.memberCount + pickBeans.size()) <= 500) {

                    // A joinType of 0 adds directly. Otherwise only a user whose stored "imUserId"
                    // is in the group's manager id list adds directly; anyone else goes through
                    // the application dialog.
                    if (groupInfo.joinType == 0) {
                        addGroupMembers();
                    } else {
                        List<String> managers = groupViewModel.getGroupManagerIds(groupInfo.target);
                        if (managers.contains(SpUtils.get(this, "imUserId", "") + "")) {
                            addGroupMembers();
                        } else {
                            join();
                        }
                    }
                } else {
                    ToastUtils.show(this, "群成员最多500人");
                }
                break;
            case R.id.iv_voice:
                // Both callbacks start voice input the same way: hide the keyboard, create the
                // popup, clear the earlier segments, then start recognition. The apply path first
                // requests RECORD_AUDIO and starts only if it is granted.
                CommonUtil.permissionBefore(this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {

                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.RECORD_AUDIO)

                                , new CheckRequestPermissionsListener() {

                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        HideSoftKeyboard.hideSoftKeyboard(AddGroupMemberActivity.this, et);
                                        // The popup must exist before recognition starts, because
                                        // printResult calls popWindow on the final result.
                                        popWindow = new VoicePopWindow(AddGroupMemberActivity.this, R.layout.activity_add_group_number);
                                        mIatResults.clear();
                                        iatUtil.starIat();


                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(AddGroupMemberActivity.this, refusedPermissions, "1");


                                    }
                                });


                    }

                    @Override
                    public void ok() {
                        HideSoftKeyboard.hideSoftKeyboard(AddGroupMemberActivity.this, et);
                        popWindow = new VoicePopWindow(AddGroupMemberActivity.this, R.layout.activity_add_group_number);
                        mIatResults.clear();
                        iatUtil.starIat();

                    }
                });
                break;
        }
    }

    /**
     * 添加群成员
     */
    private void addGroupMembers() {

        // Shows a progress dialog that cannot be cancelled. Every branch below dismisses it once
        // the add result or the member fetch comes back.
        dialog = (new MaterialDialog.Builder(this)
                .content("添加中...")
                .progress(true, 100)
                .cancelable(false)
                .build());
        dialog.show();

        // Observes the add result. On success, the member list is read on the chat work handler
        // and passed to GenerateGroupPortrait, and the picked ids are returned with
        // RESULT_ADD_SUCCESS. On failure, RESULT_ADD_FAIL is returned.
        groupViewModel.addGroupMember(groupInfo, pickBeans, null, Collections.singletonList(0)).observe(this, result -> {
            if (result) {
                ChatManager.Instance().getWorkHandler().post(() -> {
                    List<GroupMember> members = ChatManager.Instance().getGroupMembers(groupId, false);
                    // When the local member list is empty, the members are fetched from the
                    // server, and the success steps run in that callback.
                    if (members.size() <= 0) {
                        ChatManager.Instance().getGroupMembers(groupId, true, new GetGroupMembersCallback() {
                            @Override
                            public void onSuccess(List<GroupMember> groupMembers) {
                                dialog.dismiss();
                                new GenerateGroupPortrait(AddGroupMemberActivity.this, groupId, groupMembers);
                                ToastUtils.show(AddGroupMemberActivity.this, getString(R.string.add_member_success));
                                Intent intent = new Intent();
                                intent.putStringArrayListExtra("memberIds", pickBeans);
                                setResult(RESULT_ADD_SUCCESS,intent);

                            }

                            @Override
                            public void onFail(int errorCode) {
                                dialog.dismiss();
                            }
                        });

                    } else {
                        dialog.dismiss();
                        new GenerateGroupPortrait(this, groupId, members);

                        ToastUtils.show(this, getString(R.string.add_member_success));

                        Intent intent = new Intent();
                        intent.putStringArrayListExtra("memberIds", pickBeans);
                        setResult(RESULT_ADD_SUCCESS, intent);
                    }

                });

            } else {
                dialog.dismiss();
                Intent intent = new Intent();
                ToastUtils.show(this, getString(R.string.add_member_fail));
                setResult(RESULT_ADD_FAIL);
            }
        });
    }

    /**
     * 发送申请入群请求
     */
    private void sendJoin(String content) {
        // The application body carries the reason typed in the dialog, the picked user ids and the
        // group's target id. groupInfo must already be loaded, which the confirm click ensures.
        Map<String, Object> maps = new HashMap<>();
        maps.put("applyReason", content);
        maps.put("applyUserIdList", pickBeans);
        maps.put("groupId", groupInfo.target);

        RetrofitManager.sendPostRequestJson(CommonService.applyJoin, maps, JoinGroupBean.class, new RetrofitManager.AbstractResultHandler<JoinGroupBean>(this) {
            @Override
            public void onResult(JoinGroupBean result) {
                // Code 1 means the invitation was sent for approval, so the screen closes. Any
                // other code shows the server's message and keeps the selection.
                if (result.getCode() == 1) {
                    ToastUtils.show(AddGroupMemberActivity.this, "已经发送邀请，等待管理员确认");
                    finish();
                } else {
                    ToastUtils.show(AddGroupMemberActivity.this, result.getMsg());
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
     * Builds a centered dialog with a text field that cannot be closed by tapping outside. Cancel
     * closes it; Send closes it and passes the typed text to sendJoin as the reason.
     */
    private void join() {
        tDialog2 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.edit_invite_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView view = viewHolder.getView(R.id.tvMsg);
                        // This local et is the dialog's own input and hides the activity's search
                        // field inside this method.
                        EditText et = viewHolder.getView(R.id.et);
                        Button btnOk = viewHolder.getView(R.id.btnOk);
                        btnOk.setText("发送");
                        view.setText("群主或群管理员已启用“群聊邀请确认”，邀请朋友进群可向群主或群管理员描述原因");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog2.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog2.dismiss();
                                sendJoin(et.getText().toString());
                            }
                        });
                    }
                })
                .create();
        tDialog2.show();
    }


    /**
     * Scrolls the main list to the first entry under the touched letter. The local position hides
     * the selection-count field. With no adapter yet, position stays 0 and the list goes to the
     * top.
     */
    @Override
    public void onTouchingLetterChanged(String s) {
        /**该字母首次出现的位置*/
        int position = 0;
        if (mAdapter != null) {
            position = mAdapter.getPositionForSection(s.charAt(0));
        }
        // A lookup of -1 means no entry starts with that letter. Only "#" then scrolls to the top;
        // any other missing letter leaves the list where it is.
        if (position != -1) {
            schoolFriendMember.setSelection(position);
        } else {
            if (s.contains("#")) {
                schoolFriendMember.setSelection(0);
            }
        }

    }
}
