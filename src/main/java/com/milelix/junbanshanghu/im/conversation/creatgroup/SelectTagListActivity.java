/*
 * Shows the users under one contact tag and lets the user tick them to build a pick list for a
 * group chat. initView reads the intent extras and requests the tag's users. The response fills
 * beans, ticks rows whose IM user id is already in pickBeans and, for type addGroup, marks rows
 * whose id is in members. Row taps and the select-all row keep the ticks, image, pickBeans and
 * curPosition in step. The choose button sends the avatars and the picked users on as JSON in a
 * sticky event. pickBeans, image and members are replaced when a sticky SelectOtherContactEvent is
 * delivered.
 */
package com.milelix.junbanshanghu.im.conversation.creatgroup;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.model.UserInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.bean.SelectOtherContactEvent;
import com.milelix.junbanshanghu.im.conversation.creatgroup.adapter.TagUserListAdapter;
import com.milelix.junbanshanghu.im.conversation.header.UIUserInfo;
import com.milelix.junbanshanghu.module.phonebook.bean.UserListBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.GsonUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectTagListActivity extends BaseActivity {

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
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Tag id read from the intent and appended to the listByContactTag path to form the request
     * URL.
     */
    private String id = "";
    /**
     * True only after setAllCheck found every row ticked; it decides whether the select-all row
     * clears or fills the ticks.
     */
    private boolean isCheck;
    private TagUserListAdapter adapter;

    /**
     * Rows shown by the adapter; the same list object is passed to TagUserListAdapter, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<UserListBean.DataBean> beans = new ArrayList<>();
    /**
     * Running counter checked against the 499 limit; every tick or untick moves it by one.
     */
    private int curPosition = 0;
    /**
     * Picked users as UserInfo, kept in step with the ticks and serialized to JSON when the choice
     * is sent.
     */
    private List<UserInfo> pickBeans = new ArrayList<>();
    /**
     * Intent extra; the value addGroup turns on the marking of rows found in members.
     */
    private String type = "";
    /**
     * Avatar URLs of the picked users, added and removed together with pickBeans.
     */
    private List<String> image = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_station_low_list;
    }

    /**
     * Existing group members, filled only by an addGroup event; rows whose IM user id matches one
     * of them are marked with setShowCate.
     */
    private List<UIUserInfo> members = new ArrayList<>();

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        tvMoreTitle.setBackgroundResource(R.drawable.bg_color_7880e6_15_all);
        tvMoreTitle.setPadding(40, 10, 40, 10);
        tvMoreTitle.setTextColor(ContextCompat.getColor(SelectTagListActivity.this, R.color.white));
        tvMoreTitle.setText("选择");
        tvName.setText(getIntent().getStringExtra("name"));
        id = getIntent().getStringExtra("id");
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TagUserListAdapter(R.layout.pick_item_list_search, beans);
        rv.setAdapter(adapter);
        // The request starts before the click listener is set; a tap can only reach rows after the
        // response has filled beans.
        getWorkList();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows marked by setShowCate ignore taps entirely, so their tick and the counter
                // never change here.
                if (!beans.get(position).isShowCate()) {
                    if (beans.get(position).isCheck()) {
                        curPosition = curPosition - 1;
                        beans.get(position).setCheck(false);
                        image.remove(beans.get(position).getAvatarUrl());
                        UserInfo info = new UserInfo();
                        info.displayName = beans.get(position).getName();
                        info.portrait = beans.get(position).getAvatarUrl();
                        info.uid = beans.get(position).getImUserId();
                        // Builds a fresh UserInfo with the row's name, avatar and IM id and
                        // removes it from pickBeans by object equality.
                        pickBeans.remove(info);
                    } else {
                        // The counter grows before the limit test and is undone when the toast
                        // is shown.
                        curPosition = curPosition + 1;
                        // Example: with 499 already counted, a tap makes it 500, which is over
                        // 499, so it drops back to 499, the toast shows and the row stays
                        // unticked.
                        if (curPosition > 499) {
                            curPosition = curPosition - 1;
                            ToastUtils.show(SelectTagListActivity.this, "群成员最多500人");
                        } else {
                            beans.get(position).setCheck(true);
                            image.add(beans.get(position).getAvatarUrl());
                            UserInfo info = new UserInfo();
                            info.displayName = beans.get(position).getName();
                            info.portrait = beans.get(position).getAvatarUrl();
                            info.uid = beans.get(position).getImUserId();
                            pickBeans.add(info);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    setAllCheck();
                }

            }
        });
    }

    /**
     * Recomputes the select-all state after any change and swaps the select-all icon to match.
     */
    private void setAllCheck() {
        int sum = 0;
        for (int i = 0; i < beans.size(); i++) {
            if (!beans.get(i).isShowCate()) {
                if (beans.get(i).isCheck()) {
                    sum = sum + 1;
                }
            }
        }
        // sum only counts ticked rows that are not marked by setShowCate, so it can equal
        // beans.size() only when no row is marked and all are ticked. Example: 5 rows, 1 marked, 4
        // ticked gives sum 4, which is not 5, so the icon stays unchecked.
        if (sum == beans.size()) {
            isCheck = true;
            GlideApp.with(this).load(R.mipmap.icon_check_press).into(iv);
        } else {
            isCheck = false;
            GlideApp.with(this).load(R.mipmap.icon_check_normal).into(iv);
        }
    }

    private void getWorkList() {
        // Asynchronous GET; the handler runs later, so rows are ticked from whatever pickBeans and
        // members hold when the response arrives.
        RetrofitManager.sendGetRequest(CommonService.listByContactTag + id, UserListBean.class, new RetrofitManager.AbstractResultHandler<UserListBean>(this) {
            @Override
            public void onResult(UserListBean resultObj) {
                // An empty result leaves beans and the list as they were and shows the empty text
                // instead of the list and the select-all row.
                if (resultObj.getData().size() > 0) {
                    beans.clear();
                    beans.addAll(resultObj.getData());
                    for (int i = 0; i < beans.size(); i++) {
                        for (int j = 0; j < pickBeans.size(); j++) {
                            // Compares each row's IM id against every picked uid, n times m
                            // checks; a uid that is null would throw here.
                            if (pickBeans.get(j).uid.equals(beans.get(i).getImUserId())) {
                                beans.get(i).setCheck(true);
                            }
                        }
                    }
                    // Marking happens only after the ticks, so a marked row can also be ticked if
                    // it was in pickBeans.
                    if ("addGroup".equals(type)) {
                        for (int i = 0; i < beans.size(); i++) {
                            for (int j = 0; j < members.size(); j++) {
                                if (members.get(j).getUserInfo().uid.equals(beans.get(i).getImUserId())) {
                                    beans.get(i).setShowCate(true);
                                }
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    setAllCheck();
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                    llCheck.setVisibility(View.GONE);
                }
            }


            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_check, R.id.tv_more_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_more_title:
                //创建工作通讯
                Gson gson = new Gson();
                String url = gson.toJson(image);
                String list = gson.toJson(pickBeans);
                // The result is posted sticky with type createWork2, so a subscriber registered
                // later still receives it.
                EventBus.getDefault().postSticky(new SelectOtherContactEvent("createWork2", url, list));
                // A plain MsgEvent createFinish follows the sticky result before this screen
                // closes.
                EventBus.getDefault().post(new MsgEvent("createFinish", ""));
                finish();
                break;
            case R.id.ll_check:
                // Select-all skips rows marked by setShowCate. The avatar list and pickBeans
                // follow the rows whose tick changes.
                if (isCheck) {
                    for (int i = 0; i < beans.size(); i++) {
                        if (beans.get(i).isCheck()) {
                            image.remove(beans.get(i).getAvatarUrl());
                            UserInfo info = new UserInfo();
                            info.displayName = beans.get(i).getName();
                            info.portrait = beans.get(i).getAvatarUrl();
                            info.uid = beans.get(i).getImUserId();
                            pickBeans.remove(info);
                            // The counter changes by one for each ticked row.
                            curPosition = curPosition - 1;
                        }
                        beans.get(i).setCheck(false);
                    }
                } else {
                    // First counts the rows that would be newly ticked, so the limit is checked
                    // once for the whole batch. Example: a counter of 490 plus 12 eligible rows
                    // gives 502, which is over 499, so only the toast shows and nothing is ticked.
                    int added = 0;
                    for (int i = 0; i < beans.size(); i++) {
                        if (!beans.get(i).isCheck() && !beans.get(i).isShowCate()) {
                            added = added + 1;
                        }
                    }
                    // All-or-nothing: on success the counter moves by added in one step before the
                    // rows are ticked.
                    if (curPosition + added > 499) {
                        ToastUtils.show(SelectTagListActivity.this, "群成员最多500人");
                    } else {
                        curPosition = curPosition + added;
                        for (int i = 0; i < beans.size(); i++) {
                            if (!beans.get(i).isCheck() && !beans.get(i).isShowCate()) {
                                beans.get(i).setCheck(true);
                                image.add(beans.get(i).getAvatarUrl());
                                UserInfo info = new UserInfo();
                                info.displayName = beans.get(i).getName();
                                info.portrait = beans.get(i).getAvatarUrl();
                                info.uid = beans.get(i).getImUserId();
                                pickBeans.add(info);
                            }
                        }
                    }

                }
                adapter.notifyDataSetChanged();
                setAllCheck();
                break;
        }
    }

    @Override
    public void initLoad() {

    }

    /**
     * Runs on the main thread; being sticky, it also receives an event posted before this
     * subscriber was registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SelectOtherContactEvent event) {
        // Logs the type, conversation list and image list of each delivered event.
        Log.e("event=1===", "event=1====" + event.getType());
        Log.e("event====", "event1=====" + event.getConversationList());
        Log.e("event====", "event1=====" + event.getImageList());
        // For createWork the picked users and avatars are replaced wholesale; members keep their
        // previous contents.
        if ("createWork".equals(event.getType())) {
            pickBeans = GsonUtils.parserJsonToArrayBeans(event.getConversationList(), UserInfo.class);
            image = GsonUtils.parserJsonToArrayBeans(event.getImageList(), String.class);

        } else if ("addGroup".equals(event.getType())) {
            // For addGroup the group list is parsed into members as well, which getWorkList uses
            // to mark rows.
            members = GsonUtils.parserJsonToArrayBeans(event.getGroupList(), UIUserInfo.class);
            pickBeans = GsonUtils.parserJsonToArrayBeans(event.getConversationList(), UserInfo.class);
            image = GsonUtils.parserJsonToArrayBeans(event.getImageList(), String.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every sticky event from the default bus, not only the ones this screen read.
        EventBus.getDefault().removeAllStickyEvents();
    }
}
