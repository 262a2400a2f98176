/*
 * Shows and edits the settings of one group conversation: the portrait and name, a grid of
 * members, the user's nickname in the group, pin and mute switches, and actions to search history,
 * report, show the QR code, open the notice, clear messages, leave or dissolve the group.
 * newInstance stores the ConversationInfo as an argument, onCreate reads it, and onCreateView
 * binds the views and runs init, which loads the group and the user's membership and closes the
 * activity if the user is not a member. The fields groupInfo and groupMember are read by most
 * handlers and are re-read on resume, on group updates and on ownership transfers. Member names
 * and portraits are resolved one at a time, from a local database or a network lookup, into
 * membersBean, and the grid is attached only once every expected entry has arrived.
 */
package com.milelix.junbanshanghu.im.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.notification.DismissGroupNotificationContent;
import cn.wildfirechat.message.notification.TransferGroupOwnerNotificationContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback;
import cn.wildfirechat.remote.OnReceiveMessageListener;

import com.kyleduo.switchbutton.SwitchButton;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.ChatManagerHolder;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.im.base.WfcUIKit;
import com.milelix.junbanshanghu.im.bean.GroupBean;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.conversation.adapter.ConversationMemberAdapter;
import com.milelix.junbanshanghu.im.conversation.creatgroup.CreateConversationActivity;
import com.milelix.junbanshanghu.im.conversation.creatgroup.CreateWorkerGroupActivity;
import com.milelix.junbanshanghu.im.conversation.header.UserViewModel;
import com.milelix.junbanshanghu.im.conversation.util.IMPersonDetailUtils;
import com.milelix.junbanshanghu.im.conversation.util.UpdateJunBanUserUtils;
import com.milelix.junbanshanghu.im.conversationlist.ConversationListViewModel;
import com.milelix.junbanshanghu.im.conversationlist.ConversationListViewModelFactory;
import com.milelix.junbanshanghu.im.db.DbController;
import com.milelix.junbanshanghu.im.db.ImUserBean;
import com.milelix.junbanshanghu.im.detail.ImReportActivity;
import com.milelix.junbanshanghu.im.group.GenerateGroupPortrait;
import com.milelix.junbanshanghu.im.group.GroupAnnouncementLookActivity;
import com.milelix.junbanshanghu.im.group.GroupMemberListActivity;
import com.milelix.junbanshanghu.im.group.GroupQRCodeeActivity;
import com.milelix.junbanshanghu.im.group.GroupViewModel;
import com.milelix.junbanshanghu.im.group.RemoveGroupMemberActivity;
import com.milelix.junbanshanghu.im.group.SetGroupAnnouncementActivity;
import com.milelix.junbanshanghu.im.group.SetGroupNameUtils;
import com.milelix.junbanshanghu.im.group.manage.GroupManageActivity;
import com.milelix.junbanshanghu.im.search.SearchMessageActivity;
import com.milelix.junbanshanghu.im.widget.OptionItemView;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the member grid and as the checked-change listener for both
 * switches, and onCheckedChanged tells the switches apart by view id.
 */
public class GroupConversationInfoFragment extends Fragment implements ConversationMemberAdapter.OnMemberClickListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_header_icon)
    CircleImageView ivHeaderIcon;
    @BindView(R.id.iv_modify)
    ImageView ivModify;
    /**
     * Shows the group name, or a fixed placeholder text when the group's isEditGroupName flag is
     * false.
     */
    @BindView(R.id.tv_group_name)
    TextView groupNameOptionItemView;
    @BindView(R.id.tv_ewm)
    TextView tvEwm;
    /**
     * Shows the count of all members the loader returned, not only the entries visible in the
     * grid.
     */
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    /**
     * Opens the group notice. In a manager group it is hidden unless the user is a manager or the
     * owner.
     */
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    /**
     * Shown only when the current user id equals the group owner, as decided in
     * showGroupManageViews.
     */
    @BindView(R.id.tv_dissolve)
    TextView tvDissolve;   // 解散群聊
    @BindView(R.id.myGroupNickNameOptionItemView)
    OptionItemView myGroupNickNameOptionItemView;
    @BindView(R.id.showAllMemberButton)
    TextView showAllGroupMemberButton;
    /**
     * Five-column grid whose adapter is attached only when setAdapter sees the full expected count
     * of entries.
     */
    @BindView(R.id.memberRecyclerView)
    RecyclerView memberReclerView;
    @BindView(R.id.clearMessagesOptionItemView)
    OptionItemView clearLog;
    /**
     * Visible only to managers and the owner.
     */
    @BindView(R.id.groupManageOptionItemView)
    OptionItemView groupManageOptionItemView;
    @BindView(R.id.stickTopSwitchButton)
    SwitchButton stickTopSwitchButton;
    @BindView(R.id.silentSwitchButton)
    SwitchButton silentSwitchButton;
    @BindView(R.id.groupManageDividerLine)
    View groupManageDividerLine;
    @BindView(R.id.quitButton)
    TextView quitGroupButton;
    @BindView(R.id.contentNestedScrollView)
    NestedScrollView contentNestedScrollView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.group_manager)
    OptionItemView groupManager;
    @BindView(R.id.group_report)
    OptionItemView groupReport;
    @BindView(R.id.groupLinearLayout_0)
    LinearLayout groupLinearLayout_0;
    /**
     * Comes from the fragment arguments and is replaced with a fresh copy from ChatManager on
     * every resume.
     */
    private ConversationInfo conversationInfo;

    private ConversationViewModel conversationViewModel;
    private ConversationMemberAdapter conversationMemberAdapter;
    private GroupViewModel groupViewModel;
    private UserViewModel userViewModel;
    /**
     * Re-read in init, initGroup, showGroupManageViews and showGroupQRCode, and replaced by the
     * group-info observer when an update for this group arrives.
     */
    private GroupInfo groupInfo;
    /**
     * The current user's membership in this group. Its type decides every role check on this
     * screen, and it is re-read in initGroup and before the nickname dialog is filled.
     */
    private GroupMember groupMember;
    // taken off the IM client when the screen goes, so a closed screen no longer reloads its group
    private OnReceiveMessageListener receiveMessageListener;
    /**
     * Number of grid entries expected for the current load. setAdapter waits until membersBean
     * holds exactly this many.
     */
    private int groupSize = 0;

    /**
     * True only when the group's extra JSON has groupType equal to "2". It decides which screen
     * onAddMemberClick opens.
     */
    private boolean isCompany;

    /**
     * tDialog holds the clear-messages dialog, and tDialog2 is reused by the nickname, dissolve
     * and quit dialogs, so their buttons dismiss whichever of those was created last.
     */
    TDialog tDialog;
    TDialog tDialog2;

    /**
     * Matched in onActivityResult to apply a returned group name or nickname.
     */
    private static int REQUEST_GROUP_NAME_MODIFY = 1000;
    private static int REQUEST_MY_GROUP_ALIA_MODIFY = 1002;

    /**
     * The argument must not be null, because onCreate reads its isTop and isSilent straight away.
     */
    public static GroupConversationInfoFragment newInstance(ConversationInfo conversationInfo) {
        GroupConversationInfoFragment fragment = new GroupConversationInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable("conversationInfo", conversationInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Seeds isTop and isSilent from the conversation before any view exists, so the switches start
     * in the stored state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        conversationInfo = getArguments().getParcelable("conversationInfo");
        isTop = conversationInfo.isTop;
        isSilent = conversationInfo.isSilent;
    }

    /**
     * ButterKnife must bind before init runs, since init writes to the bound views. When init
     * finds the user is not a member, it finishes the activity and returns before any observer or
     * listener is registered.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im_info_group_fragment, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Runs on every return to this screen, so changes made in screens opened from here show up
     * without a manual refresh.
     */
    @Override
    public void onResume() {
        super.onResume();

        conversationInfo = ChatManager.Instance().getConversation(conversationInfo.conversation);
        initGroup();
        // Without a group alias, the nickname row falls back to the nickname stored in SpUtils
        // under "nickName", turned into text by the string concatenation.
        if (!TextUtils.isEmpty(groupMember.alias)) {
            this.myGroupNickNameOptionItemView.setDesc(groupMember.alias);
        } else {
            String nickName = SpUtils.get(getContext(), "nickName", "") + "";
            myGroupNickNameOptionItemView.setDesc(nickName);
        }
        GlideApp.with(getActivity())
                .load(groupInfo.portrait)
                .placeholder(R.mipmap.ic_group_cheat)
                .into(ivHeaderIcon);
        // Uses cached members (refresh false). Each call adds a new observer on a new LiveData.
        loadAndShowGroupMembers(false);
    }


    /**
     * Re-reads the group without refresh, decides isCompany from its extra JSON, re-reads the
     * user's membership and redraws the role-based views. It runs on resume and when an
     * ownership-transfer notification arrives, since the user's role may have changed.
     */
    private void initGroup() {
        groupInfo = groupViewModel.getGroupInfo(conversationInfo.conversation.target, false);

        try {
            // A null or empty extra becomes "", which the JSONObject constructor rejects with a
            // JSONException. A missing groupType does the same in getString. Both are caught below
            // and leave isCompany at its earlier value, false by default.
            JSONObject jsonGroup = new JSONObject(groupInfo.extra == null ? "" : groupInfo.extra);

            String type = jsonGroup.getString("groupType");

            // Only the exact string "2" sets isCompany, and any other value, "1" for example,
            // clears it.
            if (type.equals("2")) {
                isCompany = true;
            } else {
                isCompany = false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        groupMember = ChatManager.Instance().getGroupMember(groupInfo.target, ChatManager.Instance().getUserId());
        showGroupManageViews();
    }


    /**
     * ConversationViewModel is taken from the app scope, while UserViewModel and GroupViewModel
     * are scoped to this fragment.
     */
    private void init() {
        conversationViewModel = WfcUIKit.getAppScopeViewModel(ConversationViewModel.class);
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        groupLinearLayout_0.setVisibility(View.VISIBLE);
        quitGroupButton.setVisibility(View.VISIBLE);
        // The progress bar stays visible until the first member list arrives in
        // loadAndShowGroupMembers.
        progressBar.setVisibility(View.VISIBLE);
        groupViewModel = ViewModelProviders.of(this).get(GroupViewModel.class);
        groupInfo = groupViewModel.getGroupInfo(conversationInfo.conversation.target, false);
        // When the group cannot be loaded, groupMember stays null and the check below closes the
        // screen.
        if (groupInfo != null) {
            groupMember = ChatManager.Instance().getGroupMember(groupInfo.target, ChatManager.Instance().getUserId());
        }
        // A member whose type is Removed is treated like a non-member, so the screen shows a toast
        // and closes the host activity.
        if (groupMember == null || groupMember.type == GroupMember.GroupMemberType.Removed) {
            Toast.makeText(getActivity(), "你不在群聊或发生错误, 请稍后再试", Toast.LENGTH_SHORT).show();
            getActivity().finish();
            return;
        }
        // Observers are registered only after membership is confirmed, because their callbacks
        // read groupMember.
        observerGoupInfoUpdate();
        observerGroupMembersUpdate();

        if (!groupInfo.isEditGroupName) {
            groupNameOptionItemView.setText("未设置群名称");
        } else {
            groupNameOptionItemView.setText(groupInfo.name);
        }


        // In a manager group, only managers and the owner see the notice entry and the name-edit
        // icon. In any other group everyone sees them. showGroupManageViews repeats this rule on
        // every redraw.
        if (groupInfo.isManagerGroup) {
            if (groupMember.type != GroupMember.GroupMemberType.Manager && groupMember.type != GroupMember.GroupMemberType.Owner) {
                tvVoice.setVisibility(View.GONE);
                ivModify.setVisibility(View.GONE);
            } else {
                tvVoice.setVisibility(View.VISIBLE);
                ivModify.setVisibility(View.VISIBLE);
            }
        } else {
            tvVoice.setVisibility(View.VISIBLE);
            ivModify.setVisibility(View.VISIBLE);
        }


        // A batch flagged hasMore is skipped entirely. An ownership transfer triggers initGroup so
        // the role-based views follow the new role, and a dismissal notice is posted on EventBus
        // as MsgEvent "noticegroupDis" for other screens to react to.
        ChatManagerHolder.gChatManager.addOnReceiveMessageListener(receiveMessageListener = new OnReceiveMessageListener() {
            @Override
            public void onReceiveMessage(List<Message> messages, boolean hasMore) {
                if (messages == null || hasMore) {
                    return;
                }
                for (Message message : messages) {
                    if (message.content instanceof TransferGroupOwnerNotificationContent) {
                        initGroup();
                    } else if (message.content instanceof DismissGroupNotificationContent) {
                        EventBus.getDefault().post(new MsgEvent("noticegroupDis", ""));
                    }
                }
            }
        });

    }


    /**
     * Observed with the activity as lifecycle owner. When an update list contains this group,
     * matched by target, the field adopts it and the views are redrawn. Scanning stops at the
     * first match.
     */
    private void observerGoupInfoUpdate() {
        groupViewModel.groupInfoUpdateLiveData().observe(getActivity(), groupInfos -> {
            for (GroupInfo groupInfo : groupInfos) {
                if (this.groupInfo.target.equals(groupInfo.target)) {
                    this.groupInfo = groupInfo;
                    showGroupManageViews();
                    return;
                }
            }
        });
    }

    private void observerFavGroupsUpdate() {
        groupViewModel.getFavGroups().observe(getActivity(), listOperateResult -> {

            if (listOperateResult.isSuccess()) {
                for (GroupInfo groupInfo : listOperateResult.getResult()) {
                    if (this.groupInfo.target.equals(groupInfo.target)) {
                        return;
                    }
                }
            }
        });
    }

    /**
     * Each members-update event reloads this group's members from cache. The group id passed with
     * the event is not compared.
     */
    private void observerGroupMembersUpdate() {
        groupViewModel.groupMembersUpdateLiveData().observe(getActivity(), groupId -> {
            loadAndShowGroupMembers(false);
        });
    }

    /**
     * Hides the progress bar, draws the grid and redraws the role-based views whenever data
     * arrives, and reveals the scroll view only at that point, so the content stays hidden until
     * the first list is delivered.
     */
    private void loadAndShowGroupMembers(boolean refresh) {
        groupViewModel.getGroupMembersLiveData(conversationInfo.conversation.target, refresh).observe(getActivity(), groupMemberInfos -> {

            progressBar.setVisibility(View.GONE);
            showGroupMembers(groupMemberInfos);
            showGroupManageViews();
            contentNestedScrollView.setVisibility(View.VISIBLE);

        });
    }


    private void showGroupManageViews() {
        // Re-reads the group first, so the redraw uses the view model's current copy rather than
        // whatever the caller stored.
        groupInfo = groupViewModel.getGroupInfo(conversationInfo.conversation.target, false);

        if (groupMember.type == GroupMember.GroupMemberType.Manager || groupMember.type == GroupMember.GroupMemberType.Owner) {
            groupManageOptionItemView.setVisibility(View.VISIBLE);
        } else {
            groupManageOptionItemView.setVisibility(View.GONE);
        }
        // The switch states come from isTop and isSilent, which the switch handlers update, so a
        // redraw restores the user's last choice. On the first call the listener is attached after
        // setChecked, so the initial state does not trigger stickTop or silent.
        stickTopSwitchButton.setChecked(isTop);
        silentSwitchButton.setChecked(isSilent);
        stickTopSwitchButton.setOnCheckedChangeListener(GroupConversationInfoFragment.this);
        silentSwitchButton.setOnCheckedChangeListener(GroupConversationInfoFragment.this);

        quitGroupButton.setText(R.string.delete_and_exit);

        /**
         * 群主显示解散群聊
         */
        if (groupInfo != null && ChatManagerHolder.gChatManager.getUserId().equals(groupInfo.owner)) {
            tvDissolve.setVisibility(View.VISIBLE);
        } else {
            tvDissolve.setVisibility(View.GONE);
        }

        if (groupInfo.isManagerGroup) {
            if (groupMember.type != GroupMember.GroupMemberType.Manager && groupMember.type != GroupMember.GroupMemberType.Owner) {
                tvVoice.setVisibility(View.GONE);
                ivModify.setVisibility(View.GONE);
            } else {
                tvVoice.setVisibility(View.VISIBLE);
                ivModify.setVisibility(View.VISIBLE);
            }
        } else {
            tvVoice.setVisibility(View.VISIBLE);
            ivModify.setVisibility(View.VISIBLE);
        }


        // Any exception from the image load is swallowed, leaving the previous image in place.
        if (groupInfo != null) {
            try {
                GlideApp.with(getActivity())
                        .load(groupInfo.portrait)
                        .placeholder(R.mipmap.ic_group_cheat)
                        .into(ivHeaderIcon);
            } catch (Exception e) {

            }
        }

    }


    /**
     * An empty or null list returns early and leaves the previous grid as it was. Otherwise this
     * method builds a new adapter, works out how many entries to show, resolves each one's name
     * and portrait, and hands them to setAdapter.
     */
    private void showGroupMembers(List<GroupMember> groupMemberInfos) {

        if (groupMemberInfos == null || groupMemberInfos.isEmpty()) {
            return;
        }
        LogUtils.e("showGroupMembers", "showGroupMembers=========");

        String currentUserId = ChatManager.Instance().getUserId();
        List<String> memberIds = new ArrayList<>();

        for (GroupMember gm : groupMemberInfos) {
            memberIds.add(gm.memberId);
        }

        // Passed to the adapter as its third argument. With joinType 2 only the owner and managers
        // get true. With any other joinType, any member whose type is not Normal gets true, and so
        // does the owner. For example, joinType 0 with a Manager gives true, and joinType 2 with a
        // Normal member gives false.
        boolean isMember;

        if (groupInfo.joinType == 2) {
            isMember = groupMember.type == GroupMember.GroupMemberType.Owner || groupMember.type == GroupMember.GroupMemberType.Manager;

        } else {
            if (groupMember.type != GroupMember.GroupMemberType.Normal || currentUserId.equals(groupInfo.owner)) {
                isMember = true;
            } else {
                isMember = false;
            }
        }

        tvNum.setText("群聊成员 (" + memberIds.size() + ")");

        // A new adapter is built on every call, so the grid only changes when setAdapter attaches
        // it.
        conversationMemberAdapter = new ConversationMemberAdapter(conversationInfo, true, isMember);
        int i = 0;
        // The loop below reads this list by index, from 0 to groupSize - 1.
        final List<UserInfo> members = UserViewModel.getUsers(memberIds, groupInfo.target);
        // Cleared on every call so a reload does not mix old and new entries. A callback still
        // pending from an earlier call is ignored once a newer load has started.
        membersBean.clear();
        // Each load takes a new generation number, and every async callback compares its captured
        // number with the current one.
        final int loadGeneration = ++membersLoadGeneration;
        // Owners and managers see at most 8 entries and others at most 9. For example, 20 members
        // with a Manager gives 8, and 5 members gives 5 for anyone.
        if (groupMember.type == GroupMember.GroupMemberType.Owner || groupMember.type == GroupMember.GroupMemberType.Manager) {
            groupSize = Math.min(groupMemberInfos.size(), 8);
        } else {
            groupSize = Math.min(groupMemberInfos.size(), 9);
        }

        // Each entry is looked up in the local database first. On a miss, UpdateJunBanUserUtils
        // fetches the user asynchronously and the entry is added in its callback. Entries
        // therefore arrive in completion order: with three members where only the first needs a
        // network lookup, the grid shows the second, the third, then the first.
        while (i < groupSize) {
            //查询本地数据库
            ImUserBean imUserBean = DbController.getInstance(getActivity()).searchUserJunBanHere(members.get(i).uid);
            if (imUserBean == null) {

                // The loop variable keeps changing, so the callback captures a fixed copy of the
                // index.
                int finalI = i;
                new UpdateJunBanUserUtils(members.get(i).uid, getActivity(), "1", new UpdateJunBanUserUtils.OnJunBanUserAllDataListener() {
                    @Override
                    public void getAllUserData(String userId, String id, String avatarPath, String phone, String sex, String sign) {
                        if (loadGeneration != membersLoadGeneration) {
                            return;
                        }
                        UserInfo bean = new UserInfo();
                        bean.uid = members.get(finalI).uid;
                        bean.portrait = avatarPath;
                        // The shown name comes from setGroupAliaName with the fetched ids, the
                        // group target and the member uid.
                        bean.name = UpdateJunBanUserUtils.setGroupAliaName(userId, id,groupInfo.target,members.get(finalI).uid);
                        membersBean.add(bean);
                        setAdapter(members);
                    }

                    @Override
                    public void fail() {
                        if (loadGeneration != membersLoadGeneration) {
                            return;
                        }
                        UserInfo bean = new UserInfo();
                        bean.uid = members.get(finalI).uid;
                        bean.portrait = "";
                        bean.name = members.get(finalI).uid;
                        membersBean.add(bean);
                        setAdapter(members);
                    }
                });
            } else {
                // A database hit builds the entry at once, taking its name from the stored name
                // passed through setGroupAliaName.
                UserInfo bean = new UserInfo();
                bean.uid = imUserBean.getUserId();
                bean.portrait = imUserBean.getAvatarPath();
                bean.name = UpdateJunBanUserUtils.setGroupAliaName(imUserBean.getName(), imUserBean.getName(),groupInfo.target,imUserBean.getUserId());
                membersBean.add(bean);
                // setAdapter is called after every single add. Only the call that makes the count
                // equal groupSize attaches the grid.
                setAdapter(members);
            }

            i++;
        }

        // The adapter may already be attached when every entry came from the database. The
        // listener is still set on that same adapter object, so clicks work either way.
        conversationMemberAdapter.setOnMemberClickListener(this);
    }

    //设置我的群聊昵称
    private void setGroupAlia() {
        // The membership is re-read when the dialog binds, so the prefilled text follows the
        // current alias: the shown nickname if an alias exists, otherwise the nickname saved in
        // SpUtils.
        tDialog2 = new TListDialog.Builder(getChildFragmentManager())
                .setLayoutRes(R.layout.group_modify_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(Objects.requireNonNull(getActivity()), 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView textView = viewHolder.getView(R.id.tvMsg);
                        EditText et = viewHolder.getView(R.id.et);
                        et.setHint("设置我在本群的昵称");
                        textView.setText("我在本群的昵称");
                        groupMember = ChatManager.Instance().getGroupMember(groupInfo.target, ChatManager.Instance().getUserId());

                        if (!TextUtils.isEmpty(groupMember.alias)) {
                            et.setText(myGroupNickNameOptionItemView.getDes());
                        } else {
                            et.setText(SpUtils.getString(getActivity(), "nickName", ""));
                        }

                        viewHolder.getView(R.id.ll_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog2.dismiss();
                            }
                        });

                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Input that is empty after trimming is rejected with a toast, and
                                // the dialog stays open.
                                if (TextUtils.isEmpty(et.getText().toString().trim())) {
                                    ToastUtils.show(getActivity(), "请输入我在本群的昵称");
                                } else {
                                    tDialog2.dismiss();
                                    // The trimmed text is sent as the new alias. The row updates
                                    // only if the result reports success, and any other outcome
                                    // shows a failure toast.
                                    groupViewModel.modifyMyGroupAlias(groupInfo.target, et.getText().toString().trim(), null, Collections.singletonList(0)).observe(getActivity(), booleanOperateResult -> {
                                        if (booleanOperateResult.isSuccess()) {
                                            ToastUtils.show(getActivity(), "修改成功");
                                            myGroupNickNameOptionItemView.setDesc(et.getText().toString());
                                        } else {
                                            ToastUtils.show(getActivity(), "修改失败");
                                        }
                                    });
                                }


                            }
                        });
                    }
                }).create();
        tDialog2.show();
    }

    /**
     * Acts only when the count equals groupSize exactly. For example, with groupSize 9 the first
     * eight calls do nothing and the ninth attaches the adapter. Nested scrolling is turned off so
     * the outer NestedScrollView scrolls the grid with the page.
     */
    private void setAdapter(List<UserInfo> members) {
        if (membersBean.size() == groupSize) {
            conversationMemberAdapter.setMembers(membersBean);
            memberReclerView.setAdapter(conversationMemberAdapter);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
            memberReclerView.setLayoutManager(gridLayoutManager);
            memberReclerView.setNestedScrollingEnabled(false);
            memberReclerView.setHasFixedSize(true);
            memberReclerView.setFocusable(false);
        }
    }

    @OnClick(R.id.group_report)
    void groupReport() {
        Intent intent = new Intent(getActivity(), ImReportActivity.class);
        intent.putExtra("conversation", conversationInfo.conversation);
        startActivity(intent);
    }

    @OnClick(R.id.tv_record)
    void groupRecord() {
        Intent intent = new Intent(getActivity(), SearchMessageActivity.class);
        intent.putExtra("conversation", conversationInfo.conversation);
        startActivity(intent);
    }

    /**
     * In a manager group, a click from anyone other than a manager or the owner does nothing.
     * Otherwise SetGroupNameUtils gets the group's extra, the shown name and the target, and its
     * callback writes the new name into the view.
     */
    @OnClick({R.id.tv_group_name, R.id.iv_modify})
    void updateGroupName() {
        if (groupInfo.isManagerGroup) {
            if (groupMember.type == GroupMember.GroupMemberType.Manager || groupMember.type == GroupMember.GroupMemberType.Owner) {
                new SetGroupNameUtils(groupInfo.extra, groupNameOptionItemView.getText().toString(), conversationInfo.conversation.target, getActivity(), new SetGroupNameUtils.OnSetGroupNameListener() {
                    @Override
                    public void setGroupName(String groupName) {
                        groupNameOptionItemView.setText(groupName);
                    }
                });
            }
        } else {
            new SetGroupNameUtils(groupInfo.extra, groupNameOptionItemView.getText().toString(), conversationInfo.conversation.target, getActivity(), new SetGroupNameUtils.OnSetGroupNameListener() {
                @Override
                public void setGroupName(String groupName) {
                    groupNameOptionItemView.setText(groupName);
                }
            });
        }


    }

    @OnClick(R.id.tv_voice)
    void updateGroupNotice() {
        load();
    }


    /**
     * Asks the server for the group by id, and acts only when the result code is 1. A non-empty
     * notice opens the read-only notice screen. An empty one opens the editor: in a manager group
     * only for member type values 1 or 2, with a toast for everyone else, and in any other group
     * for everyone.
     */
    private void load() {
        RetrofitManager.sendGetRequest(CommonService.queryByGroupId + groupInfo.target, GroupBean.class, new RetrofitManager.AbstractResultHandler<GroupBean>(getActivity()) {
            @Override
            public void onResult(GroupBean result) {
                if (result.getCode() == 1) {
                    if (!TextUtils.isEmpty(result.getData().getNoticeContent())) {
                        //跳转群公告
                        Intent intent = new Intent(getActivity(), GroupAnnouncementLookActivity.class);
                        intent.putExtra("groupInfo", groupInfo);
                        getActivity().startActivity(intent);
                    } else {
                        // This local groupMember is fetched from an activity-scoped GroupViewModel
                        // using the id stored in SpUtils under "imUserId", and it hides the field
                        // of the same name.
                        GroupMember groupMember = ViewModelProviders.of(getActivity()).get(GroupViewModel.class).getGroupMember(groupInfo.target, SpUtils.getString(getContext(), "imUserId", ""));
                        if (groupInfo.isManagerGroup) {
                            if ((groupMember.type.value() == 2 || groupMember.type.value() == 1)) {
                                //跳转设置群公告页面
                                Intent intent = new Intent(getActivity(), SetGroupAnnouncementActivity.class);
                                intent.putExtra("groupInfo", groupInfo);
                                getActivity().startActivity(intent);
                            } else {
                                ToastUtils.show(getContext(), "没有群公告");
                            }
                        } else {
                            //跳转设置群公告页面
                            Intent intent = new Intent(getActivity(), SetGroupAnnouncementActivity.class);
                            intent.putExtra("groupInfo", groupInfo);
                            getActivity().startActivity(intent);
                        }
                    }
                }
            }

            // Both hooks are empty, so a failed request leaves the screen unchanged with no
            // message.
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Request code 1003 is not matched in onActivityResult. Changes made in that screen show up
     * through onResume.
     */
    @OnClick(R.id.group_manager)
    void manageGroup() {
        Intent intent = new Intent(getActivity(), GroupManageActivity.class);
        intent.putExtra("groupInfo", groupInfo);
        intent.putExtra("conversationInfo", conversationInfo);
        startActivityForResult(intent, 1003);
    }

    /**
     * The extra named "conversationInfo" carries the Conversation object, not the
     * ConversationInfo.
     */
    @OnClick(R.id.showAllMemberButton)
    void showAllGroupMember() {
        Intent intent = new Intent(getActivity(), GroupMemberListActivity.class);
        intent.putExtra("groupInfo", groupInfo);
        intent.putExtra("conversationInfo", conversationInfo.conversation);
        startActivity(intent);
    }


    @OnClick(R.id.myGroupNickNameOptionItemView)
    void updateMyGroupAlias() {
        setGroupAlia();
    }

    //解散群聊
    @OnClick(R.id.tv_dissolve)
    void dissolve() {
        tDialog2 = new TListDialog.Builder(getChildFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(Objects.requireNonNull(getActivity()), 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView textView = viewHolder.getView(R.id.tvMsg);
                        Button button = viewHolder.getView(R.id.btnOk);
                        button.setText("解散");
                        textView.setText("解散群聊后，所有群成员都会被移出群聊");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog2.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog2.dismiss();
                                groupViewModel.dismissGroup(conversationInfo.conversation.target, Collections.singletonList(0), null).observe(getActivity(), result -> {
                                    if (result != null && result) {
                                        EventBus.getDefault().post(new MsgEvent("groupDis", ""));
                                        ToastUtils.show(getActivity(), "解散该群");
                                        getActivity().finish();
                                    } else {
                                        ToastUtils.show(getActivity(), "解散该群失败");
                                    }
                                });
                            }
                        });
                    }
                }).create();
        tDialog2.show();
    }

    @OnClick(R.id.quitButton)
    void quitGroup() {
        // Asks the view model for this group's members with refresh set before the dialog opens.
        // allQuitGroup later reads the members without refresh.
        groupViewModel.getGroupMembers(conversationInfo.conversation.target, true);
        tDialog2 = new TListDialog.Builder(getChildFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(Objects.requireNonNull(getActivity()), 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView textView = viewHolder.getView(R.id.tvMsg);
                        textView.setText("删除并退出后，将不再接收此群聊信息");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog2.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog2.dismiss();
                                /**
                                 * 群主退群需要转让群主
                                 */
                                if (ChatManagerHolder.gChatManager.getUserId().equals(groupInfo.owner)) {
                                    // The owner must hand over ownership before leaving. Ownership
                                    // goes to the first entry of the displayed grid other than the
                                    // owner. Without such an entry, nothing happens after the dialog
                                    // closes. If the transfer fails, the user stays in the group.
                                    String newOwner = null;
                                    // For example, if membersBean holds the owner A followed by B
                                    // and C, B becomes the new owner.
                                    for (UserInfo member : membersBean) {
                                        if (!groupInfo.owner.equals(member.uid)) {
                                            newOwner = member.uid;
                                            break;
                                        }
                                    }
                                    if (newOwner != null) {
                                        // onFail is empty, so a failed transfer ends with no
                                        // message and the user stays in the group.
                                        ChatManager.Instance().transferGroup(groupInfo.target, newOwner, Arrays.asList(0), null, new GeneralCallback() {
                                            @Override
                                            public void onSuccess() {
                                                allQuitGroup();
                                            }

                                            @Override
                                            public void onFail(int errorCode) {

                                            }
                                        });
                                    }
                                } else {
                                    // A non-owner leaves directly, with no transfer.
                                    allQuitGroup();
                                }
                            }
                        });
                    }
                }).create();
        tDialog2.show();
    }

    /**
     * Takes the member list before quitting. After a successful quit it regenerates the group
     * portrait from every member except the current user, removes the conversation and posts
     * MsgEvent "groupDis". A null or false result only shows a failure toast.
     */
    private void allQuitGroup() {
        List<GroupMember> groupMembers = groupViewModel.getGroupMembers(conversationInfo.conversation.target, false);
        groupViewModel.quitGroup(groupInfo.target, Collections.singletonList(0), null).observe(getActivity(), result -> {
            if (result != null && result) {
                List<GroupMember> members = new ArrayList<>();
                for (GroupMember member : groupMembers) {
                    if (!member.memberId.equals(ChatManager.Instance().getUserId())) {
                        members.add(member);
                    }
                }
                new GenerateGroupPortrait(getActivity(), groupInfo.target, members);
                ChatManager.Instance().removeConversation(conversationInfo.conversation, true);
                EventBus.getDefault().post(new MsgEvent("groupDis", ""));

                ToastUtils.show(getActivity(), "退出群聊");

            } else {
                ToastUtils.show(getActivity(), "退出群聊失败");
            }
        });
    }

    @OnClick(R.id.clearMessagesOptionItemView)
    void clearMessage() {
        setDialog();
    }

    private void setDialog() {
        // Unlike the other dialogs, this one is built on the activity's fragment manager rather
        // than this fragment's child manager.
        tDialog = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(Objects.requireNonNull(getActivity()), 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView textView = viewHolder.getView(R.id.tvMsg);
                        textView.setText("确定清空聊天记录？");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                                // The success toast is shown right after the request is made,
                                // without waiting for a result.
                                conversationViewModel.clearConversationMessage(conversationInfo.conversation);
                                ToastUtils.show(getActivity(), "清空成功！");
                            }
                        });
                    }
                }).create();
        tDialog.show();
    }

    /**
     * Handles only codes 1000 and 1002 and ignores any other code, such as the 1003 and 1004 used
     * elsewhere in this fragment. It reads the "groupName" or "groupAlia" extra from the returned
     * intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_GROUP_NAME_MODIFY) {
            groupNameOptionItemView.setText(intent.getStringExtra("groupName"));
        } else if (requestCode == REQUEST_MY_GROUP_ALIA_MODIFY) {
            myGroupNickNameOptionItemView.setDesc(intent.getStringExtra("groupAlia"));
        }
    }

    /**
     * Runs only once a group is loaded, and re-reads it with refresh before passing it to the QR
     * code screen.
     */
    @OnClick(R.id.tv_ewm)
    void showGroupQRCode() {
        if (this.groupInfo != null) {
            this.groupInfo = groupViewModel.getGroupInfo(conversationInfo.conversation.target, true);
            Intent intent = new Intent(getActivity(), GroupQRCodeeActivity.class);
            intent.putExtra("groupInfo", groupInfo);
            startActivity(intent);
        }
    }

    @Override
    public void onUserMemberClick(UserInfo userInfo) {
        // Opens the person detail screen for the clicked member's uid.
        IMPersonDetailUtils.startActivity(getActivity(), userInfo.uid);
    }

    @Override
    public void onAddMemberClick() {
        // isCompany, decided from the group's extra JSON, picks which member picker opens. Both
        // get the group id, the type "addGroup" and the same title.
        if (isCompany) {
            Intent intent = new Intent(getActivity(), CreateConversationActivity.class);
            intent.putExtra("groupId", groupInfo.target);
            intent.putExtra("type", "addGroup");
            intent.putExtra("name", "选择联系人");
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), CreateWorkerGroupActivity.class);
            intent.putExtra("groupId", groupInfo.target);
            intent.putExtra("type", "addGroup");
            intent.putExtra("name", "选择联系人");
            startActivity(intent);
        }

    }

    @Override
    public void onRemoveMemberClick() {
        // Opens the removal screen with request code 1004. The grid refreshes later through
        // onResume or the members-update observer.
        if (this.groupInfo != null) {
            Intent intent = new Intent(getActivity(), RemoveGroupMemberActivity.class);
            intent.putExtra("groupInfo", groupInfo);
            startActivityForResult(intent, 1004);
        }
    }

    /**
     * Filled by showGroupMembers, read by setAdapter to decide when the grid is complete, and read
     * by quitGroup to choose the new owner.
     */
    List<UserInfo> membersBean = new ArrayList<>();
    /**
     * Incremented once per showGroupMembers call, so a lookup callback that carries an older
     * number knows a newer load has begun.
     */
    private int membersLoadGeneration = 0;

    /**
     * The initial true is always overwritten in onCreate from the conversation.
     */
    private boolean isTop = true;

    private void stickTop(boolean checked) {
        isTop = checked;

        ConversationListViewModel conversationListViewModel = ViewModelProviders
                .of(this, new ConversationListViewModelFactory(Arrays.asList(Conversation.ConversationType.Single, Conversation.ConversationType.Group, Conversation.ConversationType.Channel), Arrays.asList(0)))
                .get(ConversationListViewModel.class);
        conversationListViewModel.setConversationTop(conversationInfo, checked);
    }

    private void markGroup(boolean checked) {
        // Marks or unmarks this group as a favorite through the group view model, keyed by the
        // group target.
        groupViewModel.setFavGroup(groupInfo.target, checked);
    }

    private boolean isSilent = true;

    /**
     * The toast is shown right after the request, without waiting for a result.
     */
    private void silent(boolean checked) {
        isSilent = checked;
        conversationViewModel.setConversationSilent(conversationInfo.conversation, checked);
        ToastUtils.show(getActivity(), "设置成功");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.stickTopSwitchButton) {
            stickTop(isChecked);
        } else if (id == R.id.silentSwitchButton) {
            silent(isChecked);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener that init registered, using the same reference.
        ChatManagerHolder.gChatManager.removeOnReceiveMessageListener(receiveMessageListener);
    }

    /**
     * Closes the host activity rather than popping this fragment.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        getActivity().finish();
    }

}
