package com.milelix.junbanshanghu.im.conversationlist;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectAllConversationListActivity extends BaseActivity {

    private List<ConversationInfo> beans = new ArrayList<>();
    private DeleteConversationAdapter mAdapter;
    /**
     * When true, the next select-all press checks every row and the label reads "全选"; when false,
     * it unchecks them all and the label reads "取消全选".
     */
    private boolean type = true;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn1)
    TextView rightBtn1;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.school_friend_member)
    ListView schoolFriendMember;

    @Override
    public void initView() {
        title.setText("批量删除");
        rightBtn1.setText("全选");
        rightBtn.setText("删除");
        // Grey shows that nothing is checked; the button turns color_3 once a row is checked.
        rightBtn.setTextColor(getResources().getColor(R.color.gray11));
    }

    @Override
    public void initLoad() {
        beans = ChatManager.Instance().getConversationList(Arrays.asList(new Conversation.ConversationType[]{
                Conversation.ConversationType.Single,
                Conversation.ConversationType.Group,
                Conversation.ConversationType.Channel}), Arrays.asList(0));
        if (beans.size() == 0) {
            tvResult.setVisibility(View.VISIBLE);
        } else {
            tvResult.setVisibility(View.GONE);
        }
        mAdapter = new DeleteConversationAdapter(beans, context);
        schoolFriendMember.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new DeleteConversationAdapter.OnItemCheckListener() {
            @Override
            public void setItemPosition(int Posision) {
                if (beans.get(Posision).isCheck) {
                    rightBtn.setTextColor(getResources().getColor(R.color.color_3));
                }
                // Every row is recounted on each change. Example: with 5 rows and 2 checked,
                // number is neither 0 nor 5, so only the delete color changes and type keeps its
                // value.
                int number = 0;
                for (int i = 0; i < beans.size(); i++) {
                    if (beans.get(i).isCheck()) {
                        number = number + 1;
                    }
                }

                if (number == 0) {
                    type = true;
                    rightBtn1.setText("全选");
                    rightBtn.setTextColor(getResources().getColor(R.color.gray11));
                } else if (beans.size() == number) {
                    type = false;
                    rightBtn.setTextColor(getResources().getColor(R.color.color_3));
                    rightBtn1.setText("取消全选");
                } else {
                    rightBtn.setTextColor(getResources().getColor(R.color.color_3));
                }
            }

        });
    }

    /**
     * Sets every row's isCheck to match type and redraws; the caller flips type afterwards.
     */
    public void selectAllList() {
        if (type) {
            for (int i = 0; i < beans.size(); i++) {
                beans.get(i).isCheck = true;
            }
        } else {
            for (int i = 0; i < beans.size(); i++) {
                beans.get(i).isCheck = false;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({2131232652, 2131232642, 2131232641})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn1:
                selectAllList();
                // type still holds the action just performed, so flip it and the label to offer
                // the opposite action next.
                if (type == true) {
                    type = false;
                    rightBtn1.setText("取消全选");
                } else {
                    rightBtn.setTextColor(getResources().getColor(R.color.gray11));
                    type = true;
                    rightBtn1.setText("全选");
                }
                break;
            case R.id.right_btn:
                // Each checked conversation has its unread state cleared before ChatManager
                // removes it.
                for (int i = 0; i < beans.size(); i++) {
                    if (beans.get(i).isCheck()) {
                        ChatManager.Instance().clearUnreadStatus(beans.get(i).conversation);
                        ChatManager.Instance().removeConversation(beans.get(i).conversation, false);
                    }
                }
                // keep only the conversations that were not deleted
                for (int i = beans.size() - 1; i >= 0; i--) {
                    // Walking from the end keeps the indices valid while removing. With rows 1 and
                    // 3 checked out of 5, row 3 goes first, so index 1 still points at the other
                    // checked row.
                    if (beans.get(i).isCheck()) {
                        beans.remove(i);
                    }
                }
                // Once everything is deleted, reset the select-all state so the next press selects
                // rather than clears.
                if (beans.size() == 0) {
                    tvResult.setVisibility(View.VISIBLE);
                    rightBtn1.setText("全选");
                    rightBtn.setTextColor(getResources().getColor(R.color.gray11));
                    type = true;
                } else {
                    tvResult.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_all_conversation_list;
    }
}
