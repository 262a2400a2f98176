/*
 * Keeps the picked colleagues in pickBeans, with their avatar URLs at the same indices in image,
 * and mirrors them as ticks on workBeans. workBeans is the colleague list loaded from
 * listEmpImUser, minus the current user and sorted by PinyinWorkerCommon. Ticking a row, tapping
 * an avatar in the top strip, or a "createWork2" event each change the picks and then call
 * refresh, which redraws both lists and the confirm button. In add mode the group's current
 * members are read first, so their rows come out marked and cannot be ticked. confirm then adds to
 * the group, opens a single chat for one pick, or creates a company group and opens it.
 */
package com.milelix.junbanshanghu.im.conversation.creatgroup;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.bean.SelectOtherContactEvent;
import com.milelix.junbanshanghu.im.conversation.ConversationActivity;
import com.milelix.junbanshanghu.im.conversation.creatgroup.adapter.DeptWorkerListAdapter;
import com.milelix.junbanshanghu.im.conversation.forward.pick.adapter.CheckImageAdapter;
import com.milelix.junbanshanghu.im.conversation.header.UIUserInfo;
import com.milelix.junbanshanghu.im.group.GroupViewModel;
import com.milelix.junbanshanghu.module.phonebook.bean.PinyinWorkerCommon;
import com.milelix.junbanshanghu.module.phonebook.bean.WorkListBean;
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
 * Picks colleagues for a new group ("type" "create") or for an existing one ("addGroup" with
 * "groupId"): straight from the colleague list, or by department, by post or by search (those
 * screens get the picks as a sticky "createWork"/"addGroup" event and give them back as
 * "createWork2"). One colleague picked opens a single chat instead of a group; at most 499.
 */
public class CreateConversationActivity extends BaseActivity {
    /**
     * Ticking stops once this many are picked, so list taps never yield more than 499 ids;
     * addMembers checks the group's total against 500 on its own.
     */
    private static final int MAX_MEMBERS = 499;

    private TextView tvMoreTitle;
    private RecyclerView selectRv;
    private RecyclerView rv;
    private TextView tvEmpty;

    private String type = "create";
    private String groupId;
    /**
     * pickBeans and image are parallel: every add or remove touches both at the same index,
     * because checkImageAdapter shows image and a tap at a position removes that position from
     * pickBeans.
     */
    private List<UserInfo> pickBeans = new ArrayList<>();
    private List<String> image = new ArrayList<>();
    /**
     * Filled only in add mode and carrying uids only; used to grey out rows and sent along to the
     * picker screens.
     */
    private List<UIUserInfo> members = new ArrayList<>();
    private List<WorkListBean.DataBean> workBeans = new ArrayList<>();
    private DeptWorkerListAdapter adapter;
    private CheckImageAdapter checkImageAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_conversation;
    }

    @Override
    public void initView() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            type = getIntent().getStringExtra("type");
        }
        groupId = getIntent().getStringExtra("groupId");
        TextView tvName = findViewById(R.id.tv_name);
        tvName.setText(TextUtils.isEmpty(getIntent().getStringExtra("name")) ? "选择联系人" : getIntent().getStringExtra("name"));
        tvMoreTitle = findViewById(R.id.tv_more_title);
        selectRv = findViewById(R.id.selectRv);
        rv = findViewById(R.id.rv);
        tvEmpty = findViewById(R.id.tv_empty);
        EditText et = findViewById(R.id.et);
        // Not focusable, so a tap runs the click listener that opens the search picker instead of
        // starting text entry.
        et.setFocusable(false);
        tvMoreTitle.setPadding(40, 10, 40, 10);
        tvMoreTitle.setTextColor(ContextCompat.getColor(this, R.color.white));

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvMoreTitle.setOnClickListener(v -> confirm());
        findViewById(R.id.ll_dept).setOnClickListener(v -> openPicker(DeptActivity.class, "按组织架构选择"));
        findViewById(R.id.ll_station).setOnClickListener(v -> openPicker(StationListActivity.class, "按岗位选择"));
        et.setOnClickListener(v -> openPicker(SearchMuiltAllUserActivity.class, "搜索"));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectRv.setLayoutManager(manager);
        checkImageAdapter = new CheckImageAdapter(R.layout.rv_item_header, image);
        selectRv.setAdapter(checkImageAdapter);
        checkImageAdapter.setOnItemClickListener((adapter1, view, position) -> {
            // The uid is read before removal, and then every colleague row with that uid is
            // unticked so the list agrees with the strip.
            String uid = pickBeans.get(position).uid;
            pickBeans.remove(position);
            image.remove(position);
            for (WorkListBean.DataBean bean : workBeans) {
                if (bean.getImUserId().equals(uid)) {
                    bean.setCheck(false);
                }
            }
            refresh();
        });

        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeptWorkerListAdapter(R.layout.pick_item_list_search, workBeans);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // Rows with showCate set are existing members (see markRows) and ignore taps.
                WorkListBean.DataBean bean = workBeans.get(position);
                if (bean.isShowCate()) {
                    return;
                }
                if (bean.isCheck()) {
                    bean.setCheck(false);
                    // Unticking finds the pick by uid, not by row position, because pickBeans is
                    // ordered by pick time rather than list order.
                    int index = indexOfPick(bean.getImUserId());
                    if (index >= 0) {
                        pickBeans.remove(index);
                        image.remove(index);
                    }
                } else {
                    // The cap applies only when adding; unticking always goes through.
                    if (pickBeans.size() >= MAX_MEMBERS) {
                        ToastUtils.show(CreateConversationActivity.this, "群成员最多500人");
                        return;
                    }
                    bean.setCheck(true);
                    // Of this UserInfo, later steps here read uid for member ids, displayName for
                    // names and portrait for the avatar strip.
                    UserInfo info = new UserInfo();
                    info.uid = bean.getImUserId();
                    info.displayName = bean.getEmployeeName();
                    info.portrait = bean.getAvatarUrl();
                    pickBeans.add(info);
                    image.add(bean.getAvatarUrl());
                }
                refresh();
            }
        });
        refresh();
    }

    @Override
    public void initLoad() {
        // Members are read before the request is sent, so markRows in onResult already sees them.
        if ("addGroup".equals(type) && !TextUtils.isEmpty(groupId)) {
            for (GroupMember member : ChatManager.Instance().getGroupMembers(groupId, false)) {
                UserInfo userInfo = new UserInfo();
                userInfo.uid = member.memberId;
                members.add(new UIUserInfo(userInfo));
            }
        }
        RetrofitManager.sendGetRequest(CommonService.listEmpImUser, WorkListBean.class, new RetrofitManager.AbstractResultHandler<WorkListBean>(this) {
            @Override
            public void onResult(WorkListBean bean) {
                List<WorkListBean.DataBean> list = new ArrayList<>();
                if (bean.getData() != null) {
                    // Leaves out the current user's own row, matched against the stored imUserId.
                    String me = SpUtils.getString(CreateConversationActivity.this, "imUserId", "");
                    for (WorkListBean.DataBean dataBean : bean.getData()) {
                        if (!dataBean.getImUserId().equals(me)) {
                            list.add(dataBean);
                        }
                    }
                }
                Collections.sort(list, new PinyinWorkerCommon());
                // Filled in place rather than reassigned, because adapter was built on this list
                // object.
                workBeans.clear();
                workBeans.addAll(list);
                // Reapplies the member and pick marks to the fresh rows, so picks made before the
                // list arrived still show as ticks.
                markRows();
                adapter.notifyDataSetChanged();
                // tvEmpty is updated only on a result; the failure hook below leaves it as it was.
                tvEmpty.setVisibility(workBeans.isEmpty() ? View.VISIBLE : View.GONE);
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
     * Linear search by uid that returns -1 when absent; used both to find the entry to remove and
     * to skip duplicates.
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
     * Existing members are greyed out, picked colleagues ticked.
     */
    private void markRows() {
        // For every row, the inner loop checks whether its uid is among the existing members.
        for (WorkListBean.DataBean bean : workBeans) {
            boolean member = false;
            for (UIUserInfo info : members) {
                if (info.getUserInfo().uid.equals(bean.getImUserId())) {
                    member = true;
                    break;
                }
            }
            bean.setShowCate(member);
            // A member is never ticked, even when its uid is among the picks.
            bean.setCheck(!member && indexOfPick(bean.getImUserId()) >= 0);
        }
    }

    /**
     * Keeps the views in step with pickBeans: both adapters redraw, and the confirm button is
     * disabled when nothing is picked; three picks show "确定 (3)".
     */
    private void refresh() {
        checkImageAdapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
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
     * Opens a picker screen; the current picks follow as a sticky event.
     */
    private void openPicker(Class<?> screen, String name) {
        // The screen is started before the event is posted; a sticky event is kept by EventBus and
        // delivered when a subscriber registers, so the picker still receives it. In add mode the
        // existing members travel with it.
        startActivity(new Intent(this, screen).putExtra("type", type).putExtra("name", name));
        Gson gson = new Gson();
        String imageJson = gson.toJson(image);
        String pickJson = gson.toJson(pickBeans);
        if ("addGroup".equals(type)) {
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
        // Only the "createWork2" reply is handled; any other type, including the ones openPicker
        // posts, is ignored.
        if (!"createWork2".equals(event.getType())) {
            return;
        }
        // The reply replaces the picks rather than merging with them: both lists are cleared, then
        // rebuilt while skipping repeated uids, so a reply naming one uid twice yields one pick
        // and one avatar. A null parse leaves no picks.
        List<UserInfo> picks = GsonUtils.parserJsonToArrayBeans(event.getConversationList(), UserInfo.class);
        pickBeans.clear();
        image.clear();
        if (picks != null) {
            for (UserInfo info : picks) {
                if (indexOfPick(info.uid) < 0) {
                    pickBeans.add(info);
                    image.add(info.portrait);
                }
            }
        }
        markRows();
        refresh();
    }

    private void confirm() {
        if (pickBeans.isEmpty()) {
            ToastUtils.show(this, "请选择联系人");
            return;
        }
        // Ids are collected in pick order.
        List<String> memberIds = new ArrayList<>();
        for (UserInfo info : pickBeans) {
            memberIds.add(info.uid);
        }
        // Add mode always adds to the group, even for a single pick; only in create mode does one
        // pick open a single chat titled with that colleague's name.
        if ("addGroup".equals(type)) {
            addMembers(memberIds);
        } else if (memberIds.size() == 1) {
            openConversation(new Conversation(Conversation.ConversationType.Single, memberIds.get(0), 0), pickBeans.get(0).displayName);
        } else {
            createGroup(memberIds);
        }
    }

    private void createGroup(List<String> memberIds) {
        // The name starts with the stored nickName, and picks' names are appended, joined by 、,
        // while it is under 20 characters. The check runs before each append, so the name can
        // exceed 20: a 4-character nickname and 8-character names give 4, then 13, then 22, and it
        // stops with two names.
        StringBuilder groupName = new StringBuilder(SpUtils.getString(this, "nickName", ""));
        for (int i = 0; i < pickBeans.size() && groupName.length() < 20; i++) {
            if (groupName.length() > 0) {
                groupName.append("、");
            }
            groupName.append(pickBeans.get(i).displayName);
        }
        // groupType "2" and companyInfo: a company group, which its settings and member list
        // read when adding members, and the group's QR code when someone scans it
        JsonObject companyInfo = new JsonObject();
        companyInfo.addProperty("companyId", SpUtils.getString(this, "companyId", ""));
        companyInfo.addProperty("companyName", SpUtils.getString(this, "enterPriseName", ""));
        JsonObject extra = new JsonObject();
        extra.addProperty("groupType", "2");
        extra.add("companyInfo", companyInfo);
        // Disabled while the request runs so a second tap cannot start a second group; it is
        // re-enabled only on failure, because success leaves the screen.
        tvMoreTitle.setEnabled(false);
        ChatManager.Instance().createGroup(null, groupName.toString(), null, GroupInfo.GroupType.Restricted, extra.toString(),
                memberIds, java.util.Collections.singletonList(0), null, new GeneralCallback2() {
                    @Override
                    public void onSuccess(String result) {
                        // The callback's result string is used as the new group's id, and the name
                        // is passed empty.
                        openConversation(new Conversation(Conversation.ConversationType.Group, result, 0), "");
                    }

                    @Override
                    public void onFail(int errorCode) {
                        tvMoreTitle.setEnabled(true);
                        ToastUtils.show(CreateConversationActivity.this, "创建群聊失败");
                    }
                });
    }

    private void addMembers(List<String> memberIds) {
        GroupViewModel groupViewModel = ViewModelProviders.of(this).get(GroupViewModel.class);
        // A null result means the group is unknown here, and nothing is sent.
        GroupInfo groupInfo = groupViewModel.getGroupInfo(groupId, false);
        if (groupInfo == null) {
            ToastUtils.show(this, "群聊不存在");
            return;
        }
        // Example: 490 current members plus 11 picks is 501 and is refused, while 10 picks are
        // accepted.
        if (groupInfo.memberCount + memberIds.size() > 500) {
            ToastUtils.show(this, "群成员最多500人");
            return;
        }
        // Observed with this activity as lifecycle owner; on failure the screen stays open with
        // the picks intact, so confirm can be tapped again.
        groupViewModel.addGroupMember(groupInfo, memberIds, null, Collections.singletonList(0)).observe(this, result -> {
            if (result) {
                ToastUtils.show(this, "添加成功");
                finish();
            } else {
                ToastUtils.show(this, "添加失败");
            }
        });
    }

    private void openConversation(Conversation conversation, String name) {
        Intent intent = new Intent(this, ConversationActivity.class);
        intent.putExtra("conversation", conversation);
        intent.putExtra("name", name);
        // The phone, image and uid extras are always passed empty from here.
        intent.putExtra("phone", "");
        intent.putExtra("image", "");
        intent.putExtra("uid", "");
        startActivity(intent);
        // Posts a "createFinish" MsgEvent to any subscribers, then finishes, so going back from
        // the chat skips this screen.
        EventBus.getDefault().post(new MsgEvent("createFinish", ""));
        finish();
    }
}
