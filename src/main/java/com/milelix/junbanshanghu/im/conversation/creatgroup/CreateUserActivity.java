package com.milelix.junbanshanghu.im.conversation.creatgroup;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.conversation.ConversationActivity;
import com.milelix.junbanshanghu.im.conversation.forward.pick.adapter.CheckImageAdapter;
import com.milelix.junbanshanghu.im.conversation.forward.pick.adapter.PickUserAdapter;
import com.milelix.junbanshanghu.im.conversation.util.SideBar;
import com.milelix.junbanshanghu.im.group.GroupViewModel;
import com.milelix.junbanshanghu.module.phonebook.bean.PinyinUserCommon;
import com.milelix.junbanshanghu.module.phonebook.bean.UserListBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Picks customers for a new customer group ("type" "create") or for an existing group ("addGroup"
 * with "groupId"), from the contact list (searchable, with a letter side bar). One customer picked
 * opens a single chat instead of a group; at most 499.
 */
public class CreateUserActivity extends BaseActivity implements SideBar.OnTouchingLetterChangedListener {
    private static final int MAX_MEMBERS = 499;

    private TextView tvMoreTitle;
    private ImageView ivSearch;
    private ListView lv;
    private ListView schoolFriendMember;

    private String type = "create";
    private String groupId;
    private List<UserInfo> pickBeans = new ArrayList<>();
    private List<String> image = new ArrayList<>();
    private List<String> members = new ArrayList<>();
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
        TextView tvName = findViewById(R.id.tv_name);
        tvName.setText(TextUtils.isEmpty(getIntent().getStringExtra("name")) ? "选择联系人" : getIntent().getStringExtra("name"));
        tvMoreTitle = findViewById(R.id.tv_more_title);
        ivSearch = findViewById(R.id.iv_search);
        lv = findViewById(R.id.lv);
        schoolFriendMember = findViewById(R.id.school_friend_member);
        EditText et = findViewById(R.id.et);
        tvMoreTitle.setPadding(40, 10, 40, 10);
        tvMoreTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        // the layout's colleague and owner entries are not for picking customers
        for (int id : new int[]{R.id.ivMore, R.id.ll_check, R.id.ll_fellow, R.id.ll_house}) {
            findViewById(id).setVisibility(View.GONE);
        }

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvMoreTitle.setOnClickListener(v -> confirm());
        findViewById(R.id.iv_search_close).setOnClickListener(v -> et.setText(""));
        ((SideBar) findViewById(R.id.school_friend_sidrbar)).setOnTouchingLetterChangedListener(this);

        RecyclerView selectRv = findViewById(R.id.selectRv);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectRv.setLayoutManager(manager);
        checkImageAdapter = new CheckImageAdapter(R.layout.rv_item_header, image);
        selectRv.setAdapter(checkImageAdapter);
        checkImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            pickBeans.remove(position);
            image.remove(position);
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
        refresh();
    }

    @Override
    public void initLoad() {
        if ("addGroup".equals(type) && !TextUtils.isEmpty(groupId)) {
            for (GroupMember member : ChatManager.Instance().getGroupMembers(groupId, false)) {
                members.add(member.memberId);
            }
        }
        RetrofitManager.sendGetRequest(CommonService.userAllList + "=0&friendFlag=1", UserListBean.class, new RetrofitManager.AbstractResultHandler<UserListBean>(this) {
            @Override
            public void onResult(UserListBean bean) {
                if (bean.getCode() != 1 || bean.getData() == null) {
                    return;
                }
                List<UserListBean.DataBean> list = new ArrayList<>(bean.getData());
                Collections.sort(list, new PinyinUserCommon());
                datas.clear();
                datas.addAll(list);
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

    private void filter(String key) {
        if (TextUtils.isEmpty(key)) {
            lv.setVisibility(View.GONE);
            schoolFriendMember.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
            return;
        }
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
     * Picks or unpicks a customer; members of the group stay out.
     */
    private void toggle(UserListBean.DataBean bean) {
        if (members.contains(bean.getImUserId())) {
            return;
        }
        int index = indexOfPick(bean.getImUserId());
        if (index >= 0) {
            pickBeans.remove(index);
            image.remove(index);
        } else {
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

    private int indexOfPick(String uid) {
        for (int i = 0; i < pickBeans.size(); i++) {
            if (pickBeans.get(i).uid.equals(uid)) {
                return i;
            }
        }
        return -1;
    }

    private void markRows() {
        for (UserListBean.DataBean bean : datas) {
            bean.setCheck(indexOfPick(bean.getImUserId()) >= 0);
        }
    }

    private void refresh() {
        checkImageAdapter.notifyDataSetChanged();
        mAdapter.notifyDataSetChanged();
        searchAdapter.notifyDataSetChanged();
        ivSearch.setVisibility(image.isEmpty() ? View.VISIBLE : View.GONE);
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

    @Override
    public void onTouchingLetterChanged(String s) {
        int position = mAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            schoolFriendMember.setSelection(position);
        } else if (s.contains("#")) {
            schoolFriendMember.setSelection(0);
        }
    }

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
            GroupInfo groupInfo = groupViewModel.getGroupInfo(groupId, false);
            if (groupInfo == null) {
                ToastUtils.show(this, "群聊不存在");
                return;
            }
            if (groupInfo.memberCount + memberIds.size() > 500) {
                ToastUtils.show(this, "群成员最多500人");
                return;
            }
            groupViewModel.addGroupMember(groupInfo, memberIds, null, Collections.singletonList(0)).observe(this, result -> {
                if (result) {
                    ToastUtils.show(this, "添加成功");
                    finish();
                } else {
                    ToastUtils.show(this, "添加失败");
                }
            });
        } else if (memberIds.size() == 1) {
            openConversation(new Conversation(Conversation.ConversationType.Single, memberIds.get(0), 0), pickBeans.get(0).displayName);
        } else {
            StringBuilder groupName = new StringBuilder(SpUtils.getString(this, "nickName", ""));
            for (int i = 0; i < pickBeans.size() && groupName.length() < 20; i++) {
                if (groupName.length() > 0) {
                    groupName.append("、");
                }
                groupName.append(pickBeans.get(i).displayName);
            }
            tvMoreTitle.setEnabled(false);
            // groupType "1": a customer group (marked in the conversation list)
            ChatManager.Instance().createGroup(null, groupName.toString(), null, GroupInfo.GroupType.Restricted, "{\"groupType\":\"1\"}",
                    memberIds, Collections.singletonList(0), null, new GeneralCallback2() {
                        @Override
                        public void onSuccess(String result) {
                            openConversation(new Conversation(Conversation.ConversationType.Group, result, 0), "");
                        }

                        @Override
                        public void onFail(int errorCode) {
                            tvMoreTitle.setEnabled(true);
                            ToastUtils.show(CreateUserActivity.this, "创建群聊失败");
                        }
                    });
        }
    }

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
