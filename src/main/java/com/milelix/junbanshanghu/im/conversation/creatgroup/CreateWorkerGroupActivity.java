/*
 * Builds the list of people for a new customer group or for an existing group, then creates the
 * group, adds them to it, or opens a single chat. Customers load once from the server into datas.
 * The search box filters datas into searchBean, which holds the same row objects, so a tick shows
 * in both lists. pickBeans and image hold the picks side by side, and every change to them runs
 * markRows and then refresh. Picks go to the colleague and owner screens as a sticky event, and
 * their reply in onSelectEvent replaces the local picks wholesale.
 */
package com.milelix.junbanshanghu.im.conversation.creatgroup;

import android.content.Intent;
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
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback2;

import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.bean.SelectOtherContactEvent;
import com.milelix.junbanshanghu.im.conversation.ConversationActivity;
import com.milelix.junbanshanghu.im.conversation.forward.pick.adapter.CheckImageAdapter;
import com.milelix.junbanshanghu.im.conversation.forward.pick.adapter.PickUserAdapter;
import com.milelix.junbanshanghu.im.conversation.header.UIUserInfo;
import com.milelix.junbanshanghu.im.conversation.util.MaxLimitRecyclerView;
import com.milelix.junbanshanghu.im.conversation.util.SideBar;
import com.milelix.junbanshanghu.im.group.GroupViewModel;
import com.milelix.junbanshanghu.module.phonebook.SectionListActivity;
import com.milelix.junbanshanghu.module.phonebook.bean.PinyinUserCommon;
import com.milelix.junbanshanghu.module.phonebook.bean.UserListBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.GsonUtils;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Picks the members of a customer group ("type" "create") or adds to one ("addGroup" with
 * "groupId"): customers from the list (searchable, with a letter side bar), colleagues through
 * "同事" and owners through "业主" (those screens get the picks as a sticky "createWork"/"addGroup"
 * event and give them back as "createWork2"). One person picked opens a single chat.
 */
public class CreateWorkerGroupActivity extends BaseActivity implements SideBar.OnTouchingLetterChangedListener {
    /**
     * Cap on picks made on this screen: toggle refuses a new pick once 499 are held, and the toast
     * names 500 as the group limit.
     */
    private static final int MAX_MEMBERS = 499;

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
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.selectRv)
    MaxLimitRecyclerView selectRv;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_fellow)
    LinearLayout llFellow;
    @BindView(R.id.ll_house)
    LinearLayout llHouse;
    @BindView(R.id.school_friend_sidrbar)
    SideBar schoolFriendSidrbar;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.school_friend_member)
    ListView schoolFriendMember;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;

    /**
     * Kept when the "type" extra is missing or empty, so only an explicit "addGroup" switches to
     * the add-members flow.
     */
    private String type = "create";
    private String groupId;
    /**
     * Parallel lists: index i in pickBeans and index i in image always describe the same person,
     * so every add and remove touches both at the same index.
     */
    private List<UserInfo> pickBeans = new ArrayList<>();
    private List<String> image = new ArrayList<>();
    /**
     * Current group members in the "addGroup" flow, holding uid only; toggle ignores them and
     * openPicker forwards them.
     */
    private List<UIUserInfo> members = new ArrayList<>();
    /**
     * datas is the full sorted customer list and searchBean a filtered view of the same objects,
     * so setCheck on a datas row also changes the search row.
     */
    private List<UserListBean.DataBean> datas = new ArrayList<>();
    private List<UserListBean.DataBean> searchBean = new ArrayList<>();
    private PickUserAdapter mAdapter;
    private PickUserAdapter searchAdapter;
    private CheckImageAdapter checkImageAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_worker_group;
    }

    @Override
    public void initView() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            type = getIntent().getStringExtra("type");
        }
        groupId = getIntent().getStringExtra("groupId");
        // Falls back to the default title when no "name" extra is given.
        tvName.setText(TextUtils.isEmpty(getIntent().getStringExtra("name")) ? "选择联系人" : getIntent().getStringExtra("name"));
        tvMoreTitle.setPadding(40, 10, 40, 10);
        tvMoreTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        ivMore.setVisibility(View.GONE);
        llCheck.setVisibility(View.GONE);
        schoolFriendSidrbar.setOnTouchingLetterChangedListener(this);
        llFellow.setOnClickListener(v -> openPicker(DeptActivity.class, "同事"));
        llHouse.setOnClickListener(v -> openPicker(SectionListActivity.class, "业主"));
        ivSearchClose.setOnClickListener(v -> et.setText(""));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectRv.setLayoutManager(manager);
        checkImageAdapter = new CheckImageAdapter(R.layout.rv_item_header, image);
        selectRv.setAdapter(checkImageAdapter);
        // Tapping a chip in the horizontal strip removes that pick; positions line up because the
        // strip adapter is backed by image, the list parallel to pickBeans.
        checkImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            pickBeans.remove(position);
            image.remove(position);
            // markRows must run before refresh so the list rows lose their tick before the
            // adapters redraw.
            markRows();
            refresh();
        });

        mAdapter = new PickUserAdapter(datas, this, true);
        mAdapter.setOnItemOtherClick(position -> toggle(datas.get(position)));
        schoolFriendMember.setAdapter(mAdapter);
        searchAdapter = new PickUserAdapter(searchBean, this, true);
        searchAdapter.setOnItemOtherClick(position -> toggle(searchBean.get(position)));
        lv.setAdapter(searchAdapter);
        lv.setVisibility(View.GONE);
        // Every keystroke re-filters; only onTextChanged is needed, so the other two callbacks are
        // empty.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // First refresh: no picks yet, so the confirm button starts disabled and the search icon
        // shows.
        refresh();
    }

    @Override
    public void initLoad() {
        // Reads the group's current members from the local chat store; a missing groupId skips
        // this and the add flow then treats nobody as already present.
        if ("addGroup".equals(type) && !TextUtils.isEmpty(groupId)) {
            for (GroupMember member : ChatManager.Instance().getGroupMembers(groupId, false)) {
                UserInfo userInfo = new UserInfo();
                userInfo.uid = member.memberId;
                members.add(new UIUserInfo(userInfo));
            }
        }
        RetrofitManager.sendGetRequest(CommonService.userAllList + "=0&friendFlag=1", UserListBean.class, new RetrofitManager.AbstractResultHandler<UserListBean>(this) {
            @Override
            public void onResult(UserListBean bean) {
                // A code other than 1 or null data is ignored silently, leaving the list as it
                // was.
                if (bean.getCode() != 1 || bean.getData() == null) {
                    return;
                }
                // Sorted with PinyinUserCommon before it replaces datas; the side bar jump asks
                // the adapter for section positions within this order.
                List<UserListBean.DataBean> list = new ArrayList<>(bean.getData());
                Collections.sort(list, new PinyinUserCommon());
                datas.clear();
                datas.addAll(list);
                // Picks may already exist from a picker reply that arrived before the list loaded,
                // so ticks are re-applied to the fresh rows.
                markRows();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * Switches between the full list and the search list by visibility, never by swapping
     * adapters.
     */
    private void filter(String key) {
        // An empty key hides the search list and leaves searchBean stale; it is rebuilt on the
        // next non-empty key.
        if (TextUtils.isEmpty(key)) {
            lv.setVisibility(View.GONE);
            schoolFriendMember.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
            return;
        }
        // Case-sensitive substring match on the name; for example the key "an" matches "Dan" but
        // not "ANN".
        searchBean.clear();
        for (UserListBean.DataBean bean : datas) {
            if (bean.getName().contains(key)) {
                searchBean.add(bean);
            }
        }
        lv.setVisibility(View.VISIBLE);
        schoolFriendMember.setVisibility(View.GONE);
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * Adds or removes one person from the picks; it is reached from both the full list and the
     * search list.
     */
    private void toggle(UserListBean.DataBean bean) {
        // People already in the group can't be picked or unpicked here, and the tap does nothing.
        if (isMember(bean.getImUserId())) {
            return;
        }
        int index = indexOfPick(bean.getImUserId());
        if (index >= 0) {
            pickBeans.remove(index);
            image.remove(index);
        } else {
            // The cap is checked only when adding, so removing a pick always works even at the
            // limit.
            if (pickBeans.size() >= MAX_MEMBERS) {
                ToastUtils.show(this, "群成员最多500人");
                return;
            }
            UserInfo info = new UserInfo();
            info.uid = bean.getImUserId();
            info.displayName = bean.getName();
            info.portrait = bean.getAvatarUrl();
            pickBeans.add(info);
            image.add(bean.getAvatarUrl());
        }
        markRows();
        refresh();
    }

    private boolean isMember(String uid) {
        for (UIUserInfo info : members) {
            if (info.getUserInfo().uid.equals(uid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Linear search by uid; returns -1 when absent, and callers use that to tell adding from
     * removing.
     */
    private int indexOfPick(String uid) {
        for (int i = 0; i < pickBeans.size(); i++) {
            if (pickBeans.get(i).uid.equals(uid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Ticks a row when its uid is picked; it covers only datas, and search rows share those
     * objects.
     */
    private void markRows() {
        for (UserListBean.DataBean bean : datas) {
            bean.setCheck(indexOfPick(bean.getImUserId()) >= 0);
        }
    }

    private void refresh() {
        checkImageAdapter.notifyDataSetChanged();
        mAdapter.notifyDataSetChanged();
        searchAdapter.notifyDataSetChanged();
        // The search icon shows only while the chip strip is empty.
        ivSearch.setVisibility(image.isEmpty() ? View.VISIBLE : View.GONE);
        // With no picks the button is greyed and disabled; otherwise its label counts the picks,
        // for example "确定 (3)" for three.
        if (pickBeans.isEmpty()) {
            tvMoreTitle.setBackgroundResource(R.drawable.bg_color_c8cadb_15dp);
            tvMoreTitle.setText("确定");
            tvMoreTitle.setEnabled(false);
        } else {
            tvMoreTitle.setBackgroundResource(R.drawable.bg_color_7880e6_15_all);
            tvMoreTitle.setText("确定 (" + pickBeans.size() + ")");
            tvMoreTitle.setEnabled(true);
        }
    }

    /**
     * Hands the current picks to a colleague or owner picker as JSON strings.
     */
    private void openPicker(Class<?> screen, String name) {
        startActivity(new Intent(this, screen).putExtra("type", type).putExtra("name", name));
        Gson gson = new Gson();
        String imageJson = gson.toJson(image);
        String pickJson = gson.toJson(pickBeans);
        if ("addGroup".equals(type)) {
            // Sticky posting lets the new screen still receive the picks when it subscribes,
            // although it starts before this post. In the add flow the group members go along so
            // the picker can block them.
            EventBus.getDefault().postSticky(new SelectOtherContactEvent("addGroup", imageJson, pickJson, gson.toJson(members)));
        } else {
            EventBus.getDefault().postSticky(new SelectOtherContactEvent("createWork", imageJson, pickJson));
        }
    }

    /**
     * A picker screen confirmed: its picks replace these.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectEvent(SelectOtherContactEvent event) {
        // Events of other types, such as the sticky ones this screen posts itself, are ignored.
        if (!"createWork2".equals(event.getType())) {
            return;
        }
        List<UserInfo> picks = GsonUtils.parserJsonToArrayBeans(event.getConversationList(), UserInfo.class);
        // The reply holds the picker's whole pick set, so local picks are cleared rather than
        // merged.
        pickBeans.clear();
        image.clear();
        if (picks != null) {
            for (UserInfo info : picks) {
                // Drops repeated uids in the reply, so pickBeans stays unique and image stays
                // parallel.
                if (indexOfPick(info.uid) < 0) {
                    pickBeans.add(info);
                    image.add(info.portrait);
                }
            }
        }
        markRows();
        refresh();
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Jumps the full list to the first row of the touched letter. If the adapter has no such
        // section it returns -1, and only "#" then jumps to the top.
        int position = mAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            schoolFriendMember.setSelection(position);
        } else if (s.contains("#")) {
            schoolFriendMember.setSelection(0);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_more_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_more_title:
                confirm();
                break;
            default:
                break;
        }
    }

    /**
     * Confirm path: it needs at least one pick and branches on the flow and the pick count.
     */
    private void confirm() {
        if (pickBeans.isEmpty()) {
            ToastUtils.show(this, "请选择联系人");
            return;
        }
        List<String> memberIds = new ArrayList<>();
        for (UserInfo info : pickBeans) {
            memberIds.add(info.uid);
        }
        if ("addGroup".equals(type)) {
            GroupViewModel groupViewModel = ViewModelProviders.of(this).get(GroupViewModel.class);
            // Group info comes from the view model; null means the group isn't known locally, and
            // nothing is added.
            GroupInfo groupInfo = groupViewModel.getGroupInfo(groupId, false);
            if (groupInfo == null) {
                ToastUtils.show(this, "群聊不存在");
                return;
            }
            // Limit check against the live member count, for example 480 members plus 21 picks
            // gives 501, which is refused.
            if (groupInfo.memberCount + memberIds.size() > 500) {
                ToastUtils.show(this, "群成员最多500人");
                return;
            }
            // The add result arrives as observed data; the screen closes only on success, so a
            // failure leaves the picks in place for a retry.
            groupViewModel.addGroupMember(groupInfo, memberIds, null, Collections.singletonList(0)).observe(this, result -> {
                if (result) {
                    ToastUtils.show(this, "添加成功");
                    finish();
                } else {
                    ToastUtils.show(this, "添加失败");
                }
            });
        } else if (memberIds.size() == 1) {
            // In the create flow a single pick opens a one-to-one chat with that person, and no
            // group is made.
            openConversation(new Conversation(Conversation.ConversationType.Single, memberIds.get(0), 0), pickBeans.get(0).displayName);
        } else {
            // The group name starts with the stored nickname and adds pick names separated by "、".
            StringBuilder groupName = new StringBuilder(SpUtils.getString(this, "nickName", ""));
            // The length is checked before each append, so the name can pass 20 characters by one
            // name. With nickname "Ann" and picks "Bo" and "Cy" it becomes "Ann、Bo、Cy". An empty
            // nickname gives no leading separator.
            for (int i = 0; i < pickBeans.size() && groupName.length() < 20; i++) {
                if (groupName.length() > 0) {
                    groupName.append("、");
                }
                groupName.append(pickBeans.get(i).displayName);
            }
            // Disabled while the create request runs so a second tap can't create a duplicate
            // group; onFail enables it again.
            tvMoreTitle.setEnabled(false);
            // groupType "1": a customer group (marked in the conversation list)
            ChatManager.Instance().createGroup(null, groupName.toString(), null, GroupInfo.GroupType.Restricted, "{\"groupType\":\"1\"}",
                    memberIds, Collections.singletonList(0), null, new GeneralCallback2() {
                        @Override
                        public void onSuccess(String result) {
                            // The success result is used as the new group's id to open its
                            // conversation.
                            openConversation(new Conversation(Conversation.ConversationType.Group, result, 0), "");
                        }

                        @Override
                        public void onFail(int errorCode) {
                            tvMoreTitle.setEnabled(true);
                            ToastUtils.show(CreateWorkerGroupActivity.this, "创建群聊失败");
                        }
                    });
        }
    }

    /**
     * Opens the chat, posts "createFinish" on the bus, and closes this screen, in that order.
     */
    private void openConversation(Conversation conversation, String name) {
        Intent intent = new Intent(this, ConversationActivity.class);
        intent.putExtra("conversation", conversation);
        intent.putExtra("name", name);
        intent.putExtra("phone", "");
        intent.putExtra("image", "");
        intent.putExtra("uid", "");
        startActivity(intent);
        EventBus.getDefault().post(new MsgEvent("createFinish", ""));
        finish();
    }
}
