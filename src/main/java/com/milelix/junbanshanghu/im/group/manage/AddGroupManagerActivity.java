/*
 * Lets the user pick members of a group to make them group managers, then submits the picked ids
 * through the group view model. Each time the group's member list is observed, every member other
 * than the current user becomes a row. A row is built from the local user database when the member
 * is found there, and otherwise from a network lookup that answers later and in any order. Both
 * paths add to beans and call setAdapter, which shows the sorted list only once the expected count
 * is reached. Selections are stored as flags on the row beans, with position counting them against
 * a limit. A text watcher shows a filtered second list, and speech recognition can type into the
 * search box.
 */
package com.milelix.junbanshanghu.im.group.manage;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.UserInfo;

import com.afollestad.materialdialogs.MaterialDialog;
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
import com.milelix.junbanshanghu.im.conversation.header.UIUserInfo;
import com.milelix.junbanshanghu.im.conversation.util.SideBar;
import com.milelix.junbanshanghu.im.conversation.util.UpdateJunBanUserUtils;
import com.milelix.junbanshanghu.im.conversation.util.VoicePopWindow;
import com.milelix.junbanshanghu.im.db.DbController;
import com.milelix.junbanshanghu.im.db.ImUserBean;
import com.milelix.junbanshanghu.im.group.GroupViewModel;
import com.milelix.junbanshanghu.im.group.adapter.AddGroupAdapter;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加管理员
 */
public class AddGroupManagerActivity extends BaseActivity implements SideBar.OnTouchingLetterChangedListener {
    private GroupViewModel groupViewModel;
    private GroupInfo groupInfo;
    private DbController dbController;
    /**
     * Latest member list from the live data. getPhone and skipMember compare the list they were
     * given against this field by reference, so answers that belong to an older emission are
     * dropped.
     */
    private List<UIUserInfo> memberGroup = new ArrayList<>();
    /**
     * Rows for the full list and the place where selection flags are kept; setAdapter reorders it
     * in place, and the full-list adapter, the search filter and addMember all read it.
     */
    private List<PickContactBean.DataBean> beans = new ArrayList<>();
    private List<PickContactBean.DataBean> members = new ArrayList<>();
    /**
     * Rows matching the current search text, rebuilt on each non-empty change; it holds the same
     * objects as beans, not copies.
     */
    private List<PickContactBean.DataBean> searchBean = new ArrayList<>();
    /**
     * Filled from the intent extra unCheckableMemberIds and may be null, which both checks that
     * read it guard against.
     */
    private List<String> checkableMemberIds = new ArrayList<>();//不可选的群成员Ids
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.school_friend_member)
    ListView schoolFriendMember;
    @BindView(R.id.school_friend_sidrbar)
    SideBar schoolFriendSidrbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    @BindView(R.id.et)
    EditText et;
    /**
     * Changed only by clicks in the filtered list; the full-list click handler does not touch it
     * or nameBeans.
     */
    private ArrayList<String> pickBeans = new ArrayList<>();
    private List<String> nameBeans = new ArrayList<>();
    /**
     * Raised and lowered by both click handlers and not reset when the list is rebuilt; after each
     * click the confirm title is greyed and disabled while it is zero.
     */
    private int position = 0;//已选中的数量
    /**
     * Reset together with beans on each new member emission, so failures from an older list do not
     * lower the target.
     */
    private int skippedCount = 0;//查询失败而跳过的成员数
    private StringBuilder stringBuilder = new StringBuilder();
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.rl)
    RelativeLayout rl;
    /**
     * Cleared and refilled from the flags in beans on each confirm.
     */
    ArrayList<String> checkedIds = new ArrayList<>();
    private AddGroupAdapter mAdapter;
    @BindView(R.id.tv_select_name)
    TextView tvSelectName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    private VoicePopWindow popWindow;
    private IatUtil iatUtil;
    /**
     * Recognition fragments keyed by their sn value; as a LinkedHashMap it joins them in the order
     * each key first arrived, and a repeated sn replaces its text in place.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    public static final int RESULT_REMOVE_SUCCESS = 2;//移除管理员成功
    public static final int RESULT_REMOVE_FAIL = 3;//移除管理员失败
    /**
     * Created for each final recognition result so onDestroy can cancel the delayed search-box
     * update.
     */
    private Handler handler;
    private List<UserInfo> membersBean = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_group_number;
    }

    @Override
    public void initLoad() {

    }

    /**
     * Reads the intent extras, then observes the group's members; every emission rebuilds beans
     * from scratch, so the list follows changes to the group while the screen is open.
     */
    protected void afterViews() {
        schoolFriendSidrbar.setOnTouchingLetterChangedListener(this);//设置右边字母列表点击监听
        checkableMemberIds = getIntent().getStringArrayListExtra("unCheckableMemberIds");
        groupViewModel = ViewModelProviders.of(this).get(GroupViewModel.class);
        groupInfo = getIntent().getParcelableExtra("groupInfo");
        dbController = DbController.getInstance(this);
        // The false argument is passed to the view model as given; the observer is tied to this
        // activity's lifecycle.
        groupViewModel.getGroupMemberUIUserInfosLiveData(groupInfo.target, false).observe(this, memberGroup -> {

            // A null or empty emission is ignored, so the rows from the previous emission stay in
            // place.
            if (memberGroup != null && !memberGroup.isEmpty()) {
                this.memberGroup = memberGroup;
                beans.clear();
                skippedCount = 0;
                for (UIUserInfo ui : this.memberGroup) {
                    // A member missing from the local database is fetched over the network and
                    // does not count toward the target until that answer comes back.
                    ImUserBean userBean = dbController.searchUserJunBanHere(ui.getUserInfo().uid);
                    if (userBean == null) {
                        getPhone(ui.getUserInfo().uid, this.memberGroup);
                        continue;
                    }
                    // The current user is left out without being counted; setAdapter accounts for
                    // this by subtracting one.
                    if (userBean.getUserId().equals(SpUtils.getString(this, "imUserId", "")))
                        continue;
                    PickContactBean.DataBean dataBean = new PickContactBean.DataBean();
                    dataBean.setId(userBean.getUserId());
                    dataBean.setAvatarPath(userBean.getAvatarPath());
                    // The member's stored name is passed twice, together with the group and the
                    // member id, to get the name shown in this group.
                    String aliaName = UpdateJunBanUserUtils.setGroupAliaName(userBean.getName(), userBean.getName(), groupInfo.target, ui.getUserInfo().uid);
                    dataBean.setName(aliaName);
                    Log.e("getName", "getName====" + userBean.getName());
                    dataBean.setPhone(userBean.getPhone());
                    //不可选的成员
                    if (checkableMemberIds != null && !checkableMemberIds.isEmpty() && checkableMemberIds.contains(userBean.getUserId())) {
                        // Marked rows stay in the list but the full-list click handler ignores
                        // them.
                        dataBean.setShowCate(true);
                    }
                    beans.add(dataBean);
                    // Called after each add; it does nothing until the last expected row is
                    // present, so a group that is found fully in the local database builds the
                    // list on the final pass through the loop.
                    setAdapter();
                }
            }
        });

    }

    /**
     * Looks up one member by id over the network and adds a row for them, or counts them as
     * skipped; uiUserInfos is the list that was current when the lookup started.
     */
    private void getPhone(String id, List<UIUserInfo> uiUserInfos) {
        RetrofitManager.sendGetRequest(CommonService.oneByImUserId + id, UserDetailBean.class, new RetrofitManager.AbstractResultHandler<UserDetailBean>(this) {
            @Override
            public void onResult(UserDetailBean userDetailBean) {
                // A newer emission has replaced memberGroup since the request was sent, so this
                // answer is discarded rather than added to the rebuilt beans.
                if (uiUserInfos != memberGroup)
                    return;
                // A code of 1 means the lookup succeeded; any other code is treated like a network
                // failure.
                if (1 == userDetailBean.getCode()) {
                    // The current user adds no row and is not counted as skipped, matching the
                    // single subtraction in setAdapter.
                    if (userDetailBean.getData().getId().equals(SpUtils.getString(AddGroupManagerActivity.this, "imUserId", "")))
                        return;
                    PickContactBean.DataBean dataBean = new PickContactBean.DataBean();
                    dataBean.setId(userDetailBean.getData().getId());
                    dataBean.setPhone(userDetailBean.getData().getPhone());
                    dataBean.setAvatarPath(userDetailBean.getData().getAvatarUrl());
                    if (checkableMemberIds != null && !checkableMemberIds.isEmpty() && checkableMemberIds.contains(userDetailBean.getData().getId())) {
                        dataBean.setShowCate(true);
                    }
                    // The display name comes from the matching member's group alias, then from the
                    // contact's dummy name, then from the nickname; if no member id matches, the
                    // name is left unset.
                    for (UIUserInfo ui : uiUserInfos) {
                        if (ui.getUserInfo().uid.equals(userDetailBean.getData().getId())) {
                            if (!TextUtils.isEmpty(ui.getUserInfo().groupAlias)) {
                                String aliaName = ui.getUserInfo().groupAlias;
                                dataBean.setName(ui.getUserInfo().groupAlias);
                            } else if (userDetailBean.getData().getContact() != null) {
                                if (TextUtils.isEmpty(userDetailBean.getData().getContact().getDummyName())) {
                                    dataBean.setName(userDetailBean.getData().getNickname());
                                } else {
                                    dataBean.setName(userDetailBean.getData().getContact().getDummyName());
                                }
                            } else {
                                dataBean.setName(userDetailBean.getData().getNickname());
                            }
                            break;
                        }
                    }
                    beans.add(dataBean);
                    setAdapter();
                } else {
                    // A failed lookup still has to be counted, or the expected count would never
                    // be reached and the list would not appear.
                    skipMember(id, uiUserInfos);
                }
            }

            @Override
            public void onAfterFailure() {
                skipMember(id, uiUserInfos);
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    /**
     * Counts a member whose lookup failed and rechecks whether the list can now be built; stale
     * lists and the current user are ignored, as in getPhone.
     */
    private void skipMember(String id, List<UIUserInfo> uiUserInfos) {
        if (uiUserInfos != memberGroup || id.equals(SpUtils.getString(this, "imUserId", "")))
            return;
        skippedCount++;
        setAdapter();
    }

    /**
     * Builds the list only once every member except the current user has been collected or
     * skipped after a failed lookup, which makes it count 1 less than memberGroup, less the
     * skipped ones. Members come from two sources: afterViews fills some
     * directly from the local database. getPhone fills the others later, in any order. Each source
     * calls this method after adding, so the list appears when the last member arrives. Example: 6
     * group members means the adapter is created when beans holds 5 entries.
     */
    private void setAdapter() {
        // With skips, 6 members and one failed lookup give a target of 6 - 1 - 1 = 4 rows.
        if (beans.size() == memberGroup.size() - 1 - skippedCount) {
            // The sorted copy is written back into beans, so click indices from the adapter line
            // up with the pinyin order shown on screen.
            List<PickContactBean.DataBean> dataBeans = new ArrayList<>(beans);
            Collections.sort(dataBeans, new PinyinCommon());
            beans.clear();
            beans.addAll(dataBeans);
            Log.e("members", "members===" + beans.size());
            // A new adapter is created each time the target is met, including after a later member
            // emission.
            mAdapter = new AddGroupAdapter(beans, this, false);
            schoolFriendMember.setAdapter(mAdapter);
            mAdapter.setOnItemOtherClick(new AddGroupAdapter.OnItemOtherClick() {
                @Override
                public void setOnItemOtherClick(int i) {
                    // The index i refers to the sorted beans that the adapter shows.
                    if (!beans.get(i).isShowCate()) {//不可选的成员跳过
                        if (!beans.get(i).isaBoolean()) {//未选中时选中
                            // The limit is 10 less the intent's size extra, which defaults to 0;
                            // for example, size 3 allows at most 7 picks, and the eighth click
                            // only shows the toast.
                            if (position >= 10 - getIntent().getIntExtra("size", 0)) {
                                ToastUtils.show(AddGroupManagerActivity.this, "选择管理员超过10个，不能再次选择");
                            } else {
                                position++;
                                beans.get(i).setaBoolean(true);
                            }
                        } else {
                            // Deselecting is not limited, so position goes back down by one.
                            position--;
                            beans.get(i).setaBoolean(false);
                        }
                        mAdapter.notifyDataSetChanged();
                        // The confirm title shows whether anything is selected, greyed and
                        // disabled at zero and coloured and enabled otherwise.
                        if (position == 0) {
                            tvMoreTitle.setTextColor(ContextCompat.getColor(AddGroupManagerActivity.this, R.color.color_9));
                            tvMoreTitle.setEnabled(false);
                        } else {
                            tvMoreTitle.setTextColor(ContextCompat.getColor(AddGroupManagerActivity.this, R.color.color_7880E6));
                            tvMoreTitle.setEnabled(true);
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends every flagged row's id to the view model in one call and leaves the screen only when
     * the operation reports success.
     */
    private void addMember() {
        checkedIds.clear();
        // With nothing picked, a toast is shown and no request is made.
        if (position > 0) {
            // The progress dialog cannot be cancelled, so the user has to wait for the result
            // before doing anything else.
            MaterialDialog materialDialog = new MaterialDialog.Builder(this).
                    content("添加中...").progress(true, 100).
                    cancelable(false).build();
            materialDialog.show();
            for (PickContactBean.DataBean dataBean : beans) {
                if (dataBean.isaBoolean()) {
                    checkedIds.add(dataBean.getId());
                }
            }
            // The dialog is dismissed before the result is checked, so it closes on both success
            // and failure; a failure keeps the selections and the screen open so the user can try
            // again.
            groupViewModel.setGroupManager(groupInfo.target, true, checkedIds, null, Collections.singletonList(0)).observe(this, operateResult -> {
                materialDialog.dismiss();
                if (operateResult.isSuccess()) {
                    finish();
                } else {
                    ToastUtils.show(AddGroupManagerActivity.this, "添加失败");
                }
            });
        } else {
            Toast.makeText(this, "请选择成员", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initView() {
        tvName.setText("选择联系人");
        tvMoreTitle.setText("     确定    ");
        tvMoreTitle.setTextColor(ContextCompat.getColor(this, R.color.color_9));
        afterViews();
        search();
        setIat();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers to this activity.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_search_close, R.id.iv_back, R.id.tv_more_title, R.id.iv_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_close:
                // Clearing the text goes through the search watcher, which switches back to the
                // full list.
                et.setText("");
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_more_title:
                addMember();
                break;
            case R.id.iv_voice:
                // The permission helper takes one of two paths: apply requests microphone access
                // first and starts listening once it is granted, while ok starts listening
                // directly.
                CommonUtil.permissionBefore(this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                // Each session gets a new popup, and the old fragments are cleared
                                // so earlier speech is not added in front of the new text.
                                popWindow = new VoicePopWindow(AddGroupManagerActivity.this, R.layout.activity_add_group_number);
                                mIatResults.clear();
                                iatUtil.starIat();
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                // A refusal is handed to the shared helper along with the same "1"
                                // key used in permissionBefore.
                                CommonUtil.refusePermission(AddGroupManagerActivity.this, refusedPermissions, "1");
                            }
                        });
                    }

                    @Override
                    public void ok() {
                        popWindow = new VoicePopWindow(AddGroupManagerActivity.this, R.layout.activity_add_group_number);
                        mIatResults.clear();
                        iatUtil.starIat();
                    }
                });
                break;
        }
    }

    /**
     * Creates the recognizer helper and sends every result to printResult; the begin and error
     * callbacks have no effect on the screen.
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
                Log.e("onBegin", "onBegin=====");
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Collects partial results and, on the last one, puts the full text into the popup and then
     * into the search box.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        // The readable text is taken from the JSON result by the project's parser, and the sn
        // field is read from the same string separately.
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            // If the JSON cannot be parsed, sn stays null, which a LinkedHashMap accepts as a key.
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        // The text is rebuilt from all fragments each time, but it is only used when isLast is
        // true.
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            Log.e("sn", "sn=====" + mIatResults.get(key));
        }
        if (isLast) {
            // Only the final result is used. A result that is just a full stop, in either Western
            // or Chinese form, or is blank, is dropped, so it never reaches the search box, and
            // the popup is closed.
            if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。") &&
                    !TextUtils.isEmpty(resultBuffer.toString().trim())) {
                popWindow.setContent(resultBuffer.toString().trim());
                // The text stays in the popup for one second before it is written to the search
                // box, which starts filtering, and the popup closes.
                handler = new Handler();
                Runnable r = new Runnable() {
                    public void run() {
                        et.setText(resultBuffer.toString().trim());
                        popWindow.dismiss();
                    }
                };
                handler.postDelayed(r, 1000);
            } else {
                popWindow.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pending delayed updates are removed so they cannot reach the views after destruction,
        // and the recognizer is stopped and released.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // 退出时释放连接
        if (null != iatUtil.mIat) {
            iatUtil.mIat.stopListening();
            iatUtil.mIat.destroy();
        }
    }

    private void search() {
        // The work is done in onTextChanged; the other two callbacks are empty.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A row matches when its name or phone contains the typed text; matching is
                // case-sensitive.
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    searchBean.clear();
                    for (PickContactBean.DataBean chooseBean : beans) {
                        if (chooseBean.getName().contains(charSequence) || chooseBean.getPhone().contains(charSequence)) {
                            searchBean.add(chooseBean);
                        }
                    }
                    // The filtered list takes the place of the full list, and a new adapter is
                    // made on every change of the text.
                    lv.setVisibility(View.VISIBLE);
                    schoolFriendMember.setVisibility(View.GONE);
                    AddGroupAdapter contactAdapter = new AddGroupAdapter(searchBean, AddGroupManagerActivity.this, false);
                    lv.setAdapter(contactAdapter);
                    contactAdapter.setOnItemOtherClick(new AddGroupAdapter.OnItemOtherClick() {
                        @Override
                        public void setOnItemOtherClick(int i) {
                            Log.e("i==", "============" + beans.get(i).getId());
                            // In this list the limit is checked before the row's selected state,
                            // so at the limit a click only shows the toast, even on a row that is
                            // already picked.
                            if (position >= 10 - getIntent().getIntExtra("size", 0)) {
                                ToastUtils.show(AddGroupManagerActivity.this, "选择管理员超过10个，不能再次选择");
                            } else {
                                if (!searchBean.get(i).isaBoolean()) {//未选中时选中
                                    position++;
                                    searchBean.get(i).setaBoolean(true);
                                    // The filtered rows are separate adapters over the same bean
                                    // objects. The state is also written to every entry of beans
                                    // with the same id. The full list and addMember, which reads
                                    // beans, then see the change. Members sharing a name are
                                    // toggled separately.
                                    for (PickContactBean.DataBean dataBean : beans) {
                                        if (dataBean.getId().equals(searchBean.get(i).getId())) {
                                            dataBean.setaBoolean(true);
                                        }
                                    }
                                    // A row with an empty name is listed by its phone in
                                    // nameBeans.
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
                                    String str = "";
                                    for (int j = 0; j < nameBeans.size(); j++) {
                                        if (j == nameBeans.size() - 1) {
                                            str += nameBeans.get(j);
                                        } else {
                                            str += nameBeans.get(j) + ",";
                                        }
                                    }
                                } else {
                                    // Deselecting removes the first entry with the same name or
                                    // phone from nameBeans and clears the flag both here and in
                                    // beans.
                                    position--;
                                    if (searchBean.get(i).getName().equals("")) {
                                        nameBeans.remove(searchBean.get(i).getPhone());
                                    } else {
                                        nameBeans.remove(searchBean.get(i).getName());
                                    }
                                    String str = "";
                                    for (int j = 0; j < nameBeans.size(); j++) {
                                        if (j == nameBeans.size() - 1) {
                                            str += nameBeans.get(j);
                                        } else {
                                            str += nameBeans.get(j) + ",";
                                        }
                                    }
                                    searchBean.get(i).setaBoolean(false);
                                    for (PickContactBean.DataBean dataBean : beans) {
                                        if (dataBean.getId().equals(searchBean.get(i).getId())) {
                                            dataBean.setaBoolean(false);
                                        }
                                    }
                                    UserInfo userInfo = new UserInfo();
                                    userInfo.displayName = searchBean.get(i).getName();
                                    userInfo.portrait = searchBean.get(i).getAvatarPath();
                                    userInfo.uid = searchBean.get(i).getUserId();
                                    pickBeans.remove(searchBean.get(i).getUserId());

                                }
                            }

                            // Only the filtered adapter is refreshed here; the full list is
                            // refreshed when the search text is cleared.
                            contactAdapter.notifyDataSetChanged();
                            if (position == 0) {
                                tvMoreTitle.setTextColor(ContextCompat.getColor(AddGroupManagerActivity.this, R.color.color_9));
                                tvMoreTitle.setEnabled(false);
                            } else {
                                tvMoreTitle.setTextColor(ContextCompat.getColor(AddGroupManagerActivity.this, R.color.color_7880E6));
                                tvMoreTitle.setEnabled(true);
                            }
                        }
                    });
                } else {
                    // Empty text brings back the full list, which shows any flags changed while
                    // searching, because they were written to the shared beans.
                    lv.setVisibility(View.GONE);
                    schoolFriendMember.setVisibility(View.VISIBLE);
                    // mAdapter exists only after setAdapter has run, so the refresh is skipped
                    // while the member list is still loading.
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Before the list exists the value stays 0, so any letter scrolls to the top.
        int positionForSection = 0;
        if (mAdapter != null) {
            positionForSection = mAdapter.getPositionForSection(s.charAt(0));
        }
        // A value of -1 means no row starts with that letter; the list then moves only for a "#"
        // touch, which goes to the top.
        if (positionForSection != -1) {
            schoolFriendMember.setSelection(positionForSection);
        } else if (s.contains("#")) {
            schoolFriendMember.setSelection(0);
        }
    }
}
