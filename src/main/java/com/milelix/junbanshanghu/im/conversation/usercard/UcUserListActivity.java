/*
 * Lists the user's contacts so one can be picked and sent as a card into the conversation passed
 * in the launching Intent. initView reads that conversation and wires the adapter to
 * userListBeans, initLoad then fetches the list and refills that same list in place, and a row tap
 * sends the card, broadcasts userCardFinish over EventBus and closes the screen. Tapping the
 * search field or the voice icon passes the conversation on to SearchAllUserActivity, and any
 * userCardFinish event also finishes this screen.
 */
package com.milelix.junbanshanghu.im.conversation.usercard;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.model.Conversation;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.conversation.util.SideBar;
import com.milelix.junbanshanghu.im.viewmodel.MessageViewModel;
import com.milelix.junbanshanghu.im.widget.MyListView;
import com.milelix.junbanshanghu.module.phonebook.adapter.UserListAdapter;
import com.milelix.junbanshanghu.module.phonebook.bean.UserListBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择客户并发送名片
 */
public class UcUserListActivity extends BaseActivity {


    //****************sidebar*****************
    @BindView(R.id.school_friend_sidrbar)
    SideBar schoolFriendSidrbar;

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
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.lv)
    MyListView lv;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * Backing list shared with userListAdapter; it is changed in place rather than reassigned,
     * because the adapter keeps the reference it was given in initView.
     */
    private List<UserListBean.DataBean> userListBeans = new ArrayList<>();
    private Conversation conversation;
    UserListAdapter userListAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_uc_user_list;
    }

    @Override
    public void initView() {
        // Made unfocusable so a tap does not bring up the keyboard and is handled by
        // onViewClicked, which opens the separate search screen instead.
        et.setFocusable(false);
        // Null if the launcher put no "conversation" extra; the value is passed unchanged to
        // sendUserCardMsg and to the search screen.
        conversation = getIntent().getParcelableExtra("conversation");
        tvName.setText("客户");
        userListAdapter = new UserListAdapter(userListBeans, this);
        lv.setAdapter(userListAdapter);
        userListAdapter.setOnItemOtherClick(new UserListAdapter.OnItemOtherClick() {
            @Override
            public void setOnItemOtherClick(int position) {
                MessageViewModel messageViewModel =
                        ViewModelProviders.of(UcUserListActivity.this).get(MessageViewModel.class);

                // position indexes userListBeans directly, so the adapter's rows must match that
                // list one to one; the last two arguments are fixed as an empty string and "0".
                messageViewModel.sendUserCardMsg(conversation, userListBeans.get(position).getName(), userListBeans.get(position).getAvatarUrl(),
                        userListBeans.get(position).getDummyPhone(), userListBeans.get(position).getImUserId(), "", "0");

                // Posted before finish so any subscriber for userCardFinish can close too; this
                // activity's own onEvent receives it as well.
                EventBus.getDefault().post(new MsgEvent("userCardFinish", ""));

                finish();

            }
        });
    }


    @Override
    public void initLoad() {
        getUserList();
    }

    private void getUserList() {
        // The appended literal gives the last query parameter of userAllList the value 0 and adds
        // friendFlag=1.
        RetrofitManager.sendGetRequest(CommonService.userAllList + "=0&friendFlag=1", UserListBean.class, new RetrofitManager.AbstractResultHandler<UserListBean>(this) {
            @Override
            public void onResult(UserListBean userListBean) {
                // getData() must be non-null here. A non-empty result replaces the rows; an empty
                // one leaves the list untouched and instead hides the list frame and side bar and
                // shows tvResult.
                if (userListBean.getData().size() > 0) {
                    List<UserListBean.DataBean> bs = new ArrayList<>(userListBean.getData());
                    userListBeans.clear();
                    userListBeans.addAll(bs);
                    userListAdapter.notifyDataSetChanged();
                } else {
                    frameLayout.setVisibility(View.GONE);
                    tvResult.setVisibility(View.VISIBLE);
                    schoolFriendSidrbar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }


    @OnClick({R.id.et, R.id.iv_voice, R.id.iv_back, R.id.iv_search_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et:
            case R.id.iv_voice:
                // The search field and the voice icon open the same search screen with the same
                // conversation, so that screen targets the same chat.
                startActivity(new Intent(this, SearchAllUserActivity.class).putExtra("conversation", conversation));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent msgEvent) {
        // Types other than userCardFinish match no case and are ignored.
        switch (msgEvent.getType()) {
            case "userCardFinish":
                finish();
                break;
        }
    }
}
