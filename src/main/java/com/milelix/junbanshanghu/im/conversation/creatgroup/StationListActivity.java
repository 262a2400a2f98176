/*
 * Lets the user pick people by job role: the top list shows the roles that the server returns for
 * the company id stored in preferences, and the bottom list shows the employees from
 * listRoleEmpImUser, minus the current user. Picks are kept in parallel collections, avatar URLs
 * in image and UserInfo entries in pickBeans, plus the counter position; in addGroup mode the
 * existing group members in members also travel with them. Opening a role or the unassigned row
 * starts StationLowListActivity and hands the picks over as a sticky SelectOtherContactEvent, and
 * a sticky event posted back replaces them here. The type extra chooses which event form is sent
 * and whether existing members are marked.
 */
package com.milelix.junbanshanghu.im.conversation.creatgroup;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.model.UserInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.bean.SelectOtherContactEvent;
import com.milelix.junbanshanghu.im.bean.StationListBean;
import com.milelix.junbanshanghu.im.conversation.creatgroup.adapter.DeptWorkerListAdapter;
import com.milelix.junbanshanghu.im.conversation.creatgroup.adapter.StationAdapter;
import com.milelix.junbanshanghu.im.conversation.header.UIUserInfo;
import com.milelix.junbanshanghu.module.phonebook.bean.WorkListBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.GsonUtils;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 按岗位选择
 */
public class StationListActivity extends BaseActivity {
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

    /**
     * Roles shown in rv; StationAdapter holds this same list, so it is refilled in place rather
     * than reassigned.
     */
    private List<StationListBean.DataBean> beans = new ArrayList<>();
    /**
     * Employees shown in rvWork, shared by reference with deptWorkerListAdapter; getWorkList
     * clears and refills it.
     */
    private List<WorkListBean.DataBean> workBeans = new ArrayList<>();
    @BindView(R.id.rv_work)
    RecyclerView rvWork;
    private DeptWorkerListAdapter deptWorkerListAdapter;

    @BindView(R.id.ll1)
    LinearLayout ll1;
    private StationAdapter adapter;
    /**
     * Count of picked people, used only to cap picks: it goes up on check and down on uncheck, and
     * onEvent resets it to image.size() when that list is non-empty.
     */
    private int position = 0;
    /**
     * Mode read from the Intent; it stays null if the extra is absent, which the constant-first
     * equals checks below tolerate.
     */
    private String type = "";
    /**
     * Picked people; serialized into every outgoing event and replaced wholesale by onEvent, so
     * the reference can change between taps.
     */
    private List<UserInfo> pickBeans = new ArrayList<>();
    private List<String> image = new ArrayList<>();
    /**
     * Existing group members, filled only from an addGroup event and used to flag rows that cannot
     * be picked again.
     */
    private List<UIUserInfo> members = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_station_list;
    }

    @Override
    public void initView() {
        tvName.setText("按岗位选择");
        type = getIntent().getStringExtra("type");
        rv.setLayoutManager(new LinearLayoutManager(this));
        rvWork.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StationAdapter(R.layout.rv_item_section_list, beans);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the employee list for the tapped role, passing its id, its name and the
                // current mode.
                startActivity(new Intent(StationListActivity.this, StationLowListActivity.class)
                        .putExtra("id", beans.get(position).getId())
                        .putExtra("type", type)
                        .putExtra("name", beans.get(position).getRoleName()));
                // The picks go out as JSON in a sticky event, so the screen just started can still
                // receive them after it registers; sticky events stay on the bus until removed.
                Gson gson = new Gson();
                String json = gson.toJson(image);
                String membersJson = gson.toJson(pickBeans);
                String uiJson = gson.toJson(members);
                // Only the addGroup form carries the existing members; every other mode sends
                // createWork without them.
                if ("addGroup".equals(type)) {
                    EventBus.getDefault().postSticky(new SelectOtherContactEvent("addGroup", json, membersJson, uiJson));
                } else {
                    EventBus.getDefault().postSticky(new SelectOtherContactEvent("createWork", json, membersJson));
                }
            }
        });
        deptWorkerListAdapter = new DeptWorkerListAdapter(R.layout.pick_item_list_search, workBeans);
        rvWork.setAdapter(deptWorkerListAdapter);
        deptWorkerListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position1) {
                // Rows flagged showCate, the existing group members in addGroup mode, ignore taps.
                if (!workBeans.get(position1).isShowCate()) {
                    if (!workBeans.get(position1).isCheck()) {
                        // The count goes up before the test: with position at 499 the next pick
                        // makes 500, which fails and is rolled back, so starting from 0 at most
                        // 499 picks pass.
                        position++;
                        if (position > 499) {
                            // nothing was selected, so the count goes back
                            position--;
                            ToastUtils.show(StationListActivity.this, "群成员最多500人");
                            return;
                        }
                        workBeans.get(position1).setCheck(true);
                        // The avatar and a UserInfo built from the row are added together, so
                        // image and pickBeans grow in step.
                        image.add(workBeans.get(position1).getAvatarUrl());
                        UserInfo userInfo = new UserInfo();
                        userInfo.displayName = workBeans.get(position1).getEmployeeName();
                        userInfo.portrait = workBeans.get(position1).getAvatarUrl();
                        userInfo.uid = workBeans.get(position1).getImUserId();
                        pickBeans.add(userInfo);
                    } else {
                        // Removing the pick decrements the count and drops its avatar from image,
                        // so a later event resets position from a list of the same length.
                        position--;
                        workBeans.get(position1).setCheck(false);
                        // List.remove(Object) drops the first equal URL string.
                        image.remove(workBeans.get(position1).getAvatarUrl());
                        UserInfo userInfo = new UserInfo();
                        userInfo.displayName = workBeans.get(position1).getEmployeeName();
                        userInfo.portrait = workBeans.get(position1).getAvatarUrl();
                        userInfo.uid = workBeans.get(position1).getImUserId();
                        pickBeans.remove(userInfo);
                    }
                    // This adapter is the callback parameter, the clicked employee adapter, which
                    // shadows the field of the same name.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initLoad() {
        // Both requests start back to back, and each refreshes its own list whenever its response
        // arrives.
        getStation();
        getWorkList();
    }

    private void getStation() {
        // The query is the company id from preferences, or an empty string when none is stored,
        // followed by an empty roleName filter.
        RetrofitManager.sendGetRequest(CommonService.listByCompany + SpUtils.getString(this, "companyId", "") + "&roleName=", StationListBean.class, new RetrofitManager.AbstractResultHandler<StationListBean>(this) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onResult(StationListBean result) {
                // Only code 1 with non-empty data replaces the list; any other response, or an
                // empty list, keeps the rows already shown.
                if (result.getCode() == 1) {
                    if (result.getData().size() > 0) {
                        beans.clear();
                        beans.addAll(result.getData());
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void getWorkList() {
        RetrofitManager.sendGetRequest(CommonService.listRoleEmpImUser, WorkListBean.class, new RetrofitManager.AbstractResultHandler<WorkListBean>(this) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onResult(WorkListBean result) {
                // Empty data keeps the previous employees; unlike getStation, no result code is
                // checked.
                if (result.getData().size() > 0) {
                    List<WorkListBean.DataBean> beans = new ArrayList<>();
                    for (WorkListBean.DataBean bean : result.getData()) {
                        // Drops the current user, matched by the IM id stored in preferences.
                        if (!bean.getImUserId().equals(SpUtils.getString(StationListActivity.this, "imUserId", ""))) {
                            beans.add(bean);
                        }
                    }
                    workBeans.clear();
                    workBeans.addAll(beans);
                    // For addGroup, each row whose IM id matches an existing member gets showCate
                    // so that taps on it are ignored, and each row matching a current pick is
                    // checked again; with 2 members and 3 picks, up to 5 rows end up flagged.
                    if ("addGroup".equals(type)) {
                        for (WorkListBean.DataBean dataBean : workBeans) {
                            for (UIUserInfo member : members) {
                                if (member.getUserInfo().uid.equals(dataBean.getImUserId())) {
                                    dataBean.setShowCate(true);
                                }
                            }
                        }
                        for (WorkListBean.DataBean dataBean : workBeans) {
                            for (UserInfo bean : pickBeans) {
                                if (bean.uid.equals(dataBean.getImUserId())) {
                                    dataBean.setCheck(true);
                                }
                            }
                        }

                    } else {
                        Log.e("adapter", "adapter===" + deptWorkerListAdapter.getItemCount());
                        // Other modes only restore the checked state of rows matching a current
                        // pick.
                        for (WorkListBean.DataBean dataBean : workBeans) {
                            for (UserInfo bean : pickBeans) {
                                if (bean.uid.equals(dataBean.getImUserId())) {
                                    dataBean.setCheck(true);
                                }
                            }
                        }
                    }
                    deptWorkerListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the @OnClick handler through
        // StationListActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_back, R.id.tv_more_title, R.id.ll1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Closes this screen and posts createWork2 with the avatar and pick JSON only; no
            // member list goes with it.
            case R.id.tv_more_title:
                finish();
                Gson gson = new Gson();
                String json = gson.toJson(image);
                String membersJson = gson.toJson(pickBeans);
                EventBus.getDefault().postSticky(new SelectOtherContactEvent("createWork2", json, membersJson));
                break;
            case R.id.ll1:
                // The unassigned row opens the same sub-list with an empty id, then hands over the
                // picks exactly as a role tap does.
                startActivity(new Intent(StationListActivity.this, StationLowListActivity.class)
                        .putExtra("id", "")
                        .putExtra("type", type)
                        .putExtra("name", "未分配"));
                Gson gson2 = new Gson();
                String imageJson = gson2.toJson(image);
                String pickJson = gson2.toJson(pickBeans);
                String memberJson = gson2.toJson(members);
                if ("addGroup".equals(type)) {
                    EventBus.getDefault().postSticky(new SelectOtherContactEvent("addGroup", imageJson, pickJson, memberJson));
                } else {
                    EventBus.getDefault().postSticky(new SelectOtherContactEvent("createWork", imageJson, pickJson));
                }
                break;
        }
    }


    /**
     * Being sticky, an event posted before this activity registered still arrives. createWork
     * replaces picks and avatars, addGroup also replaces members, and any other type is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SelectOtherContactEvent event) {
        Log.e("event=1===", "event=1====" + event.getType());
        Log.e("event====", "event1=====" + event.getConversationList());
        Log.e("event====", "event1=====" + event.getImageList());
        if ("createWork".equals(event.getType())) {
            pickBeans = GsonUtils.parserJsonToArrayBeans(event.getConversationList(), UserInfo.class);
            image = GsonUtils.parserJsonToArrayBeans(event.getImageList(), String.class);
            if (image != null) {
                if (!image.isEmpty()) {
                    // The count is rebuilt from the avatar list; if that list comes back null or
                    // empty, position keeps its old value.
                    position = image.size();
                }
            }
        } else if ("addGroup".equals(event.getType())) {
            members = GsonUtils.parserJsonToArrayBeans(event.getGroupList(), UIUserInfo.class);
            pickBeans = GsonUtils.parserJsonToArrayBeans(event.getConversationList(), UserInfo.class);
            image = GsonUtils.parserJsonToArrayBeans(event.getImageList(), String.class);
            if (image != null) {
                if (!image.isEmpty()) {
                    position = image.size();
                }
            }
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MsgEvent event) {
        // Closes this screen when a MsgEvent of type createFinish arrives.
        if (event.getType().equals("createFinish")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every sticky event on the default bus, not only SelectOtherContactEvent.
        EventBus.getDefault().removeAllStickyEvents();
    }
}
