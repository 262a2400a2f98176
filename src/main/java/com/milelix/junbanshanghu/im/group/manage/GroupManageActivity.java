/*
 * Shows a group's management settings and saves changes to them. initView takes the group and
 * conversation from intent extras, loads the group again through GroupViewModel, shows the
 * owner-only sections only to the owner, and presets two switches from the group's state. Toggling
 * a switch calls saveChange, which sends a modify request. When a join-type change succeeds, it
 * also posts a ConfirmNoticeMessageContent into the group conversation. Clicks open the manager
 * list or the change-leader screen with the same extras, and a "removeLeader" MsgEvent closes this
 * screen.
 */
package com.milelix.junbanshanghu.im.group.manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.message.ConfirmNoticeMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.ModifyGroupInfoType;
import cn.wildfirechat.remote.ChatManager;

import com.kyleduo.switchbutton.SwitchButton;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.common.OperateResult;
import com.milelix.junbanshanghu.im.group.GroupViewModel;
import com.milelix.junbanshanghu.im.viewmodel.MessageViewModel;
import com.milelix.junbanshanghu.im.widget.OptionItemView;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;

import java.util.Collections;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupManageActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.groupManager)
    OptionItemView groupManager;
    @BindView(R.id.muteOptionItemView)
    OptionItemView muteOptionItemView;
    @BindView(R.id.nameSwitchButton)
    SwitchButton nameSwitchButton;
    @BindView(R.id.inviteSwitchButton)
    SwitchButton inviteSwitchButton;
    @BindView(R.id.ll_change)
    LinearLayout llChange;
    @BindView(R.id.ll_manager)
    LinearLayout llManager;


    /**
     * Shared by initView and saveChange; every modify request goes through it.
     */
    private GroupViewModel groupViewModel;

    /**
     * The group as returned by the view model; it is passed on to the screens opened from here and
     * supplies the target id for saves.
     */
    GroupInfo groupInfo;
    ConversationInfo conversationInfo;
    private Conversation conversation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_manager;
    }

    @Override
    public void initView() {
        GroupInfo groupInfotemp = getIntent().getParcelableExtra("groupInfo");
        conversationInfo = getIntent().getParcelableExtra("conversationInfo");
        ViewModelProvider viewModelProvider = ViewModelProviders.of(this);
        groupViewModel = viewModelProvider.get(GroupViewModel.class);
        // The parcelled group supplies only its target id; the fields read below come from the
        // view model's copy.
        groupInfo = groupViewModel.getGroupInfo(groupInfotemp.target, true);
        conversation = conversationInfo.conversation;
        // Only the group owner sees the change and manager sections; other members get them
        // removed from layout with GONE.
        if (groupInfo.owner.equals(ChatManager.Instance().getUserId())) {
            llChange.setVisibility(View.VISIBLE);
            llManager.setVisibility(View.VISIBLE);
        } else {
            llChange.setVisibility(View.GONE);
            llManager.setVisibility(View.GONE);
        }
        // nameSwitchButton mirrors the group's isManagerGroup flag.
        if (groupInfo.isManagerGroup) {
            nameSwitchButton.setChecked(true);
        } else {
            nameSwitchButton.setChecked(false);
        }
        // Any nonzero join type counts as on; for example, joinType 2, which this screen itself
        // saves when the switch is on, shows the switch as checked.
        if (groupInfo.joinType != 0) {
            inviteSwitchButton.setChecked(true);
        } else {
            inviteSwitchButton.setChecked(false);
        }
        // Listeners are attached only after the switches are preset, so the setChecked calls above
        // do not trigger saveChange.
        nameSwitchButton.setOnCheckedChangeListener(this);
        inviteSwitchButton.setOnCheckedChangeListener(this);
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick({R.id.iv_back, R.id.groupManager, R.id.muteOptionItemView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.groupManager:
                startActivity(new Intent(this, GroupManagerListActivity.class).putExtra("groupInfo", groupInfo).putExtra("conversationInfo", conversationInfo));
                break;
            case R.id.muteOptionItemView:
                // The mute item opens the change-leader screen, not a mute setting.
                startActivity(new Intent(this, ChangeGroupLeaderActivity.class).putExtra("groupInfo", groupInfo).putExtra("conversationInfo", conversationInfo));
                break;
            default:
                break;
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.nameSwitchButton:
                if (b) {
                    saveChange("1", ModifyGroupInfoType.Modify_Group_Manager);
                } else {
                    saveChange("0", ModifyGroupInfoType.Modify_Group_Manager);
                }
                break;
            case R.id.inviteSwitchButton:
                if (b) {
                    saveChange("2", ModifyGroupInfoType.Modify_Group_JoinType);
                } else {
                    saveChange("0", ModifyGroupInfoType.Modify_Group_JoinType);
                }
                break;
        }
    }

    /**
     * 存储修改的数据
     */
    private void saveChange(String content, ModifyGroupInfoType modifyGroupInfoType) {
        // The result LiveData is observed with this activity as lifecycle owner; only a successful
        // result triggers the toast and any follow-up, and other results do nothing.
        groupViewModel.modifyGroupInfo(groupInfo.target, modifyGroupInfoType, content, null, Collections.singletonList(0)).observe(this, new Observer<OperateResult<Boolean>>() {
            @Override
            public void onChanged(OperateResult result) {
                if (result.isSuccess()) {
                    ToastUtils.show(GroupManageActivity.this, "设置成功");
                    // Only join-type changes announce themselves to the conversation;
                    // manager-setting changes stop at the toast.
                    if (modifyGroupInfoType.equals(ModifyGroupInfoType.Modify_Group_JoinType)) {
                        ConfirmNoticeMessageContent confirmNoticeMessageContent = new ConfirmNoticeMessageContent();
                        confirmNoticeMessageContent.setUserId(SpUtils.getString(context, "imUserId", ""));
                        confirmNoticeMessageContent.setSafeMode("1");
                        // The saved join type "2" becomes notice type "1", and "0" becomes "0", so
                        // the notice records whether invites were switched on or off.
                        if (content.equals("2")) {
                            confirmNoticeMessageContent.setType("1");
                        } else {
                            confirmNoticeMessageContent.setType("0");
                        }
                        // Sends the notice into the conversation captured in initView.
                        ViewModelProviders.of(GroupManageActivity.this).get(MessageViewModel.class).sendMessage(conversation, confirmNoticeMessageContent);
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MsgEvent event) {
        if (event.getType().equals("removeLeader")) {
            finish();
        }
    }
}
