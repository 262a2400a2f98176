/*
 * Lets the user search all users and send one of them as a contact card into a conversation.
 * initView reads the target conversation from the intent and wires the back, cancel, search and
 * item-click actions. Pressing the keyboard's search key runs a GET request whose result replaces
 * the shared list and toggles between the list and the empty-result text. Tapping a row sends the
 * card through MessageViewModel, posts "userCardFinish" so other screens can close, and finishes
 * this screen.
 */
package com.milelix.junbanshanghu.im.conversation.usercard;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.model.Conversation;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.AllUserListBean;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.conversation.adapter.SearchAllUserAdapter;
import com.milelix.junbanshanghu.im.viewmodel.MessageViewModel;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Searches all users (by name, number or phone) and sends the tapped one's card to the
 * conversation passed as "conversation"; then this screen and the card list close
 * ("userCardFinish").
 */
public class SearchAllUserActivity extends BaseActivity {
    private EditText et;
    private RecyclerView rv;
    private TextView tvResult;
    private SearchAllUserAdapter adapter;
    /**
     * The same list instance is given to the adapter and mutated in place. Reassigning this field
     * would leave the adapter showing a stale list.
     */
    private List<AllUserListBean.DataBean> beans = new ArrayList<>();
    private Conversation conversation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_all_user;
    }

    @Override
    public void initView() {
        // Read once and passed unchanged to sendUserCardMsg for every card sent from this screen.
        conversation = getIntent().getParcelableExtra("conversation");
        ((TextView) findViewById(R.id.tv_name)).setText("搜索");
        et = findViewById(R.id.et);
        rv = findViewById(R.id.rv);
        tvResult = findViewById(R.id.tvResult);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_cancle).setOnClickListener(v -> finish());
        adapter = new SearchAllUserAdapter(R.layout.rv_item_search_all_user, beans);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // The position indexes beans directly; that works because the adapter displays this very
        // list.
        adapter.setOnItemClickListener((adapter1, view, position) -> sendCard(beans.get(position)));
        et.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // An empty keyword sends no request. The search action is still consumed by
                // returning true, so the editor's default handling does not run.
                if (!TextUtils.isEmpty(et.getText().toString())) {
                    search(et.getText().toString());
                }
                return true;
            }
            return false;
        });
    }

    @Override
    public void initLoad() {
    }

    private void search(String keyword) {
        // Each search appends the keyword to the bigSearch URL, and its result replaces the
        // previous one entirely.
        RetrofitManager.sendGetRequest(CommonService.bigSearch + keyword, AllUserListBean.class, new RetrofitManager.AbstractResultHandler<AllUserListBean>(this) {
            @Override
            public void onResult(AllUserListBean bean) {
                // Cleared first, so a response with null data shows the empty state rather than
                // the previous results.
                beans.clear();
                if (bean.getData() != null) {
                    beans.addAll(bean.getData());
                }
                // The keyword is handed to the adapter before the refresh, so the redrawn rows can
                // use it.
                adapter.setSearchString(keyword);
                adapter.notifyDataSetChanged();
                // Exactly one of the empty-result text and the list is visible at a time.
                tvResult.setVisibility(beans.isEmpty() ? View.VISIBLE : View.GONE);
                rv.setVisibility(beans.isEmpty() ? View.GONE : View.VISIBLE);
            }

            // The loading and failure hooks are empty, so a failed search leaves the previous
            // results on screen.
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    private void sendCard(AllUserListBean.DataBean user) {
        // A non-empty dummy phone on the user's contact takes priority; otherwise the user's own
        // phone goes into the card.
        String phone = user.getContact() != null && !TextUtils.isEmpty(user.getContact().getDummyPhone())
                ? user.getContact().getDummyPhone() : user.getPhone();
        // The view model is scoped to this activity, so it lives only until the finish call below.
        ViewModelProviders.of(this).get(MessageViewModel.class)
                .sendUserCardMsg(conversation, user.getNickname(), user.getAvatarUrl(), phone, user.getId(), "", "0");
        // Posted before finish so that the card list screen that opened this one can close as
        // well.
        EventBus.getDefault().post(new MsgEvent("userCardFinish", ""));
        finish();
    }
}
