/*
 * Loads the friends list, sorts it with PinyinUserCommon and shows it as a checkable list with a
 * letter side bar. Two asynchronous inputs fill the shared state: getUserList replaces beans, and
 * the sticky MsgEvent replaces memberIds. Each ends in markMembers, so existing members are greyed
 * correctly whichever arrives first. Tapping the title button collects the checked rows that are
 * not already members and posts them with the tag id. Success closes the screen; a failure leaves
 * the picks in place.
 */
package com.milelix.junbanshanghu.module.phonebook;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.conversation.util.SideBar;
import com.milelix.junbanshanghu.module.phonebook.adapter.CheckUserListAdapter;
import com.milelix.junbanshanghu.module.phonebook.bean.AddTagBean;
import com.milelix.junbanshanghu.module.phonebook.bean.PinyinUserCommon;
import com.milelix.junbanshanghu.module.phonebook.bean.UserListBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.GsonUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加标签成员: picks contacts to put under the tag "id". The tag's current members arrive from
 * TagListActivity as the sticky "tagUserList" event (their contact ids) and are shown greyed out;
 * "完成" tags the picked contacts.
 */
public class AddTagListActivity extends BaseActivity implements SideBar.OnTouchingLetterChangedListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    @BindView(R.id.school_friend_member)
    ListView schoolFriendMember;
    @BindView(R.id.school_friend_sidrbar)
    SideBar schoolFriendSidrbar;
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * Read from the launching intent's "id" extra and sent as tagId; getStringExtra gives null
     * when the extra is missing.
     */
    private String id = "";
    /**
     * Cleared and refilled in place rather than reassigned; the item-click handler indexes it with
     * adapter positions.
     */
    private List<UserListBean.DataBean> beans = new ArrayList<>();
    /**
     * Contact ids already in the tag; empty until the sticky event arrives, then replaced
     * wholesale by its parsed list.
     */
    private List<String> memberIds = new ArrayList<>();
    private CheckUserListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_tag_list;
    }

    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
        tvName.setText("添加成员");
        tvMoreTitle.setText("完成");
        tvMoreTitle.setBackgroundResource(R.drawable.bg_color_7880e6_15_all);
        tvMoreTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvMoreTitle.setPadding(40, 10, 40, 10);
        adapter = new CheckUserListAdapter(beans, this);
        schoolFriendMember.setAdapter(adapter);
        adapter.setOnItemOtherClick(new CheckUserListAdapter.OnItemOtherClick() {
            @Override
            public void setOnItemOtherClick(int position) {
                // Members already in the tag cannot be picked again.
                if (!beans.get(position).isShowCate()) {
                    // Toggles the row's own check flag, then redraws the list so the box reflects
                    // it.
                    beans.get(position).setCheck(!beans.get(position).isCheck());
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Letter touches on the side bar come back to onTouchingLetterChanged to scroll the list.
        schoolFriendSidrbar.setOnTouchingLetterChangedListener(this);
    }

    @Override
    public void initLoad() {
        getUserList();
    }

    private void getUserList() {
        // Queries with friendFlag=1. The result fully replaces beans, so running it again never
        // duplicates rows.
        RetrofitManager.sendGetRequest(CommonService.userAllList1 + "?friendFlag=1", UserListBean.class, new RetrofitManager.AbstractResultHandler<UserListBean>(this) {
            @Override
            public void onResult(UserListBean result) {
                beans.clear();
                if (result.getData() != null) {
                    // Sorts a copy rather than the response's own list, then appends the sorted
                    // copy to the emptied beans.
                    List<UserListBean.DataBean> list = new ArrayList<>(result.getData());
                    Collections.sort(list, new PinyinUserCommon());
                    beans.addAll(list);
                }
                // Re-applies member marks to the fresh rows. If the sticky event has not arrived
                // yet, memberIds is empty and nothing is greyed until it does.
                markMembers();
                // The empty-state text shows only when no friends came back, including when data
                // was null.
                tvResult.setVisibility(beans.size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    private void markMembers() {
        for (UserListBean.DataBean bean : beans) {
            // Sets the flag both ways, so a row that is no longer in memberIds loses an old mark.
            bean.setShowCate(memberIds.contains(bean.getId()));
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_back, R.id.tv_more_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_more_title:
                List<String> contactIds = new ArrayList<>();
                for (UserListBean.DataBean bean : beans) {
                    // Checked rows that are already members are skipped. For example, with A (a
                    // member) and B both checked, contactIds becomes [B].
                    if (bean.isCheck() && !bean.isShowCate()) {
                        contactIds.add(bean.getId());
                    }
                }
                // Nothing new to send: either nothing is checked or only existing members are.
                if (contactIds.size() == 0) {
                    ToastUtils.show(this, "请选择联系人");
                } else {
                    addToTag(contactIds);
                }
                break;
        }
    }

    private void addToTag(List<String> contactIds) {
        Map<String, Object> map = new HashMap<>();
        // The body is JSON {tagId, contactIds}; tagId is null when the intent carried no id.
        map.put("tagId", id);
        map.put("contactIds", contactIds);
        RetrofitManager.sendPostRequestJson(CommonService.AddUserContactTag, map, AddTagBean.class, new RetrofitManager.AbstractResultHandler<AddTagBean>(this) {
            @Override
            public void onResult(AddTagBean bean) {
                // Code 1 is success and closes the screen. Any other code shows the server's
                // message and keeps the picks for another try.
                if (bean.getCode() == 1) {
                    ToastUtils.show(AddTagListActivity.this, "添加成功");
                    finish();
                } else {
                    ToastUtils.show(AddTagListActivity.this, bean.getMsg());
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

    @Override
    public void onTouchingLetterChanged(String s) {
        // Only the first character of the touched letter is used. When getPositionForSection
        // returns -1, because no row falls under that letter, the list stays where it is.
        int position = adapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            schoolFriendMember.setSelection(position);
        }
    }

    /**
     * Sticky, so an event posted before this activity subscribed is still delivered once it
     * registers. MAIN mode runs it on the UI thread, where memberIds and the adapter are also
     * touched.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MsgEvent msgEvent) {
        if ("tagUserList".equals(msgEvent.getType())) {
            // The event content is parsed as a JSON array of id strings.
            memberIds = GsonUtils.parserJsonToArrayBeans(msgEvent.getContect(), String.class);
            // Removing the sticky event keeps it from being delivered again to a later subscriber,
            // such as the next time this screen opens for another tag.
            EventBus.getDefault().removeStickyEvent(msgEvent);
            markMembers();
        }
    }
}
