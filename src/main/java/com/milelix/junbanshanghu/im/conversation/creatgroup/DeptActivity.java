/*
 * Lets the user pick colleagues for a work group, either by opening a department from a fetched
 * department list or by checking people in a flat colleague list. Departments load once in
 * initView; the colleague list reloads on every onResume, drops the current user and marks rows as
 * existing members (addGroup only) or already picked. Picks live in pickBeans and image, with
 * position as the running count. Opening a department, the unassigned entry or the title action
 * serializes these lists into a sticky SelectOtherContactEvent, which onEvent also reads to
 * restore the picks. A createFinish MsgEvent closes the screen, and onDestroy clears all sticky
 * events.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.model.UserInfo;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.bean.SelectOtherContactEvent;
import com.milelix.junbanshanghu.im.conversation.creatgroup.adapter.DeptAdapter;
import com.milelix.junbanshanghu.im.conversation.creatgroup.adapter.DeptWorkerListAdapter;
import com.milelix.junbanshanghu.im.conversation.header.UIUserInfo;
import com.milelix.junbanshanghu.module.phonebook.bean.DeptListBean;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description : 部门列表
 */
public class DeptActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll1)
    LinearLayout ll1;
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
    @BindView(R.id.rv_work)
    RecyclerView rvWork;

    /**
     * Shows deptBeans; a tap opens that department's sub-list.
     */
    DeptAdapter deptAdapter;
    private List<DeptListBean> deptBeans = new ArrayList<>();
    /**
     * Backs the colleague adapter directly; rows are flagged in place and refreshed through
     * notifyDataSetChanged.
     */
    private List<WorkListBean.DataBean> workBeans = new ArrayList<>();
    private DeptWorkerListAdapter adapter;
    /**
     * Number of people picked, not a list index. The item-click parameter of the same name shadows
     * it, hence the DeptActivity.this qualification.
     */
    private int position = 0;
    /**
     * "addGroup" selects the add-to-existing-group path; any other value, including null from a
     * missing extra, takes the createWork path.
     */
    private String type = "";
    /**
     * Picked users; replaced wholesale when onEvent parses an incoming event.
     */
    private List<UserInfo> pickBeans = new ArrayList<>();
    /**
     * Avatar URLs appended in the same order as pickBeans; their count is what resyncs position.
     */
    private List<String> image = new ArrayList<>();
    /**
     * Current group members, filled only by an addGroup event; used to lock their rows.
     */
    private List<UIUserInfo> members = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dept;
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void initView() {
        // getStringExtra returns null when absent; every later comparison puts the literal first,
        // so null is safe there.
        type = getIntent().getStringExtra("type");
        tvMoreTitle.setBackgroundResource(R.drawable.bg_color_7880e6_15_all);
        // Padding values are raw pixels, not dp.
        tvMoreTitle.setPadding(40, 10, 40, 10);
        tvMoreTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvMoreTitle.setText("选择");
        //adapter
        setAdapter();
        // Departments are fetched once per creation, unlike the colleague list, which reloads in
        // onResume.
        getDept();

    }

    private void setAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        rvWork.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeptWorkerListAdapter(R.layout.pick_item_list_search, workBeans);
        rvWork.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows flagged showCate (already in the group) ignore taps entirely.
                if (!workBeans.get(position).isShowCate()) {
                    if (!workBeans.get(position).isCheck()) {
                        // Increments before checking. With 499 already picked, the count becomes
                        // 500, fails the >499 test and is rolled back, so this list accepts at
                        // most 499 picks.
                        DeptActivity.this.position++;
                        if(DeptActivity.this.position>499){
                            DeptActivity.this.position--;
                            ToastUtils.show(DeptActivity.this,"群成员最多500人");
                            return;
                        }
                        workBeans.get(position).setCheck(true);
                        // The avatar goes into image and the user into pickBeans together, keeping
                        // both lists the same length.
                        image.add(workBeans.get(position).getAvatarUrl());
                        UserInfo info = new UserInfo();
                        info.displayName = workBeans.get(position).getEmployeeName();
                        info.portrait = workBeans.get(position).getAvatarUrl();
                        info.uid = workBeans.get(position).getImUserId();
                        pickBeans.add(info);
                    } else {
                        // Unchecking builds a new UserInfo and removes it by equals, so pickBeans
                        // loses the entry only if UserInfo equality matches on these fields; image
                        // drops the avatar here, and onEvent resets the count from image size.
                        DeptActivity.this.position--;
                        workBeans.get(position).setCheck(false);
                        UserInfo info = new UserInfo();
                        info.displayName = workBeans.get(position).getEmployeeName();
                        info.portrait = workBeans.get(position).getAvatarUrl();
                        info.uid = workBeans.get(position).getImUserId();
                        pickBeans.remove(info);
                        image.remove(workBeans.get(position).getAvatarUrl());
                    }
                    adapter.notifyDataSetChanged();//通知Adapter数据刷新，更新view；
                }

            }
        });
        deptAdapter = new DeptAdapter(R.layout.rv_item_section_list, deptBeans);
        rv.setAdapter(deptAdapter);
        deptAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The sub-screen starts before the event is posted. Because the event is sticky, a
                // subscriber registered later still receives the most recent one.
                startActivity(new Intent(DeptActivity.this, DeptLowListActivity.class).putExtra("id", deptBeans.get(position).getId()).putExtra("type", type).putExtra("name", deptBeans.get(position).getDeptName()));
                Gson gson = new Gson();
                String image = gson.toJson(DeptActivity.this.image);
                String pickBeans = gson.toJson(DeptActivity.this.pickBeans);
                // The lists are sent as JSON strings. members travels only in the addGroup event;
                // the createWork event carries just the avatars and picks.
                String members = gson.toJson(DeptActivity.this.members);
                if ("addGroup".equals(type)) {
                    SelectOtherContactEvent event = new SelectOtherContactEvent("addGroup", image, pickBeans, members);
                    EventBus.getDefault().postSticky(event);
                } else {
                    SelectOtherContactEvent event = new SelectOtherContactEvent("createWork", image, pickBeans);
                    EventBus.getDefault().postSticky(event);
                }

            }
        });
    }

    /**
     * 获取部门
     */
    private void getDept() {
        // The URL ends with companyId from preferences, or an empty string if none is stored.
        RetrofitManager.sendGetDeptTreeRequest(CommonService.deptTree + SpUtils.getString(this, "companyId", ""), DeptListBean.class, new RetrofitManager.AbstractResultHandler<String>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(String result) {
                try {
                    // The envelope is read with org.json and the data array is handed to fastjson
                    // as text. A missing or non-array data field raises JSONException, which is
                    // only printed, leaving the list unchanged.
                    JSONObject json = new JSONObject(result);
                    JSONArray data = json.getJSONArray("data");
                    Log.e("json1", "json1===" + data.toString());
                    List<DeptListBean> userRelationBeans = JSON.parseArray(data.toString(), DeptListBean.class);
                    // Appends to the list the adapter already holds, then redraws it.
                    deptBeans.addAll(userRelationBeans);
                    deptAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so check marks are recomputed from whatever
        // pickBeans holds at that moment.
        getWorkList();
    }

    /**
     * 获取人员列表
     */
    private void getWorkList() {
        RetrofitManager.sendGetRequest(CommonService.listEmpImUser, WorkListBean.class, new RetrofitManager.AbstractResultHandler<WorkListBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(WorkListBean bean) {
                // An empty response leaves the previously shown rows untouched.
                if (bean.getData().size() > 0) {
                    List<WorkListBean.DataBean> list = new ArrayList<>();
                    for (WorkListBean.DataBean dataBean : bean.getData()) {
                        // Drops the signed-in user, matched by the imUserId kept in preferences.
                        if (!dataBean.getImUserId().equals(SpUtils.getString(DeptActivity.this, "imUserId", ""))) {
                            list.add(dataBean);
                        }
                    }
                    // The list is cleared and refilled in place because the adapter holds this
                    // exact object.
                    workBeans.clear();
                    workBeans.addAll(list);
                    // Example: members has uid "a" and pickBeans has uid "b". Row "a" gets
                    // showCate and becomes untappable, and row "b" is shown checked. Flags are
                    // only ever set to true here.
                    if ("addGroup".equals(type)) {
                        for (WorkListBean.DataBean dataBean : workBeans) {
                            for (UIUserInfo member : members) {
                                if (member.getUserInfo().uid.equals(dataBean.getImUserId())) {
                                    dataBean.setShowCate(true);
                                }
                            }
                        }

                        for (WorkListBean.DataBean dataBean : workBeans) {
                            for (UserInfo pickBean : pickBeans) {
                                if (pickBean.uid.equals(dataBean.getImUserId())) {
                                    dataBean.setCheck(true);
                                }
                            }
                        }
                    } else {
                        // Outside addGroup, existing members are not known, so only prior picks
                        // are marked.
                        for (WorkListBean.DataBean dataBean : workBeans) {
                            for (UserInfo pickBean : pickBeans) {
                                if (pickBean.uid.equals(dataBean.getImUserId())) {
                                    dataBean.setCheck(true);
                                }
                            }
                        }
                    }
                    Log.e("adapter", "adapter===" + adapter.getItemCount());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * All three views share this handler and are told apart by id.
     */
    @OnClick({R.id.iv_back, R.id.ll1, R.id.tv_more_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll1:
                //未分配
                startActivity(new Intent(this, DeptLowListActivity.class).putExtra("id", "").putExtra("type", type).putExtra("name", "未分配"));
                Gson gson = new Gson();
                String image = gson.toJson(this.image);
                String pickBeans = gson.toJson(this.pickBeans);
                String members = gson.toJson(this.members);
                if ("addGroup".equals(type)) {
                    SelectOtherContactEvent event = new SelectOtherContactEvent("addGroup", image, pickBeans, members);
                    EventBus.getDefault().postSticky(event);
                } else {
                    SelectOtherContactEvent event = new SelectOtherContactEvent("createWork", image, pickBeans);
                    EventBus.getDefault().postSticky(event);
                }
                break;
            case R.id.tv_more_title:
                // finish only schedules closing, so the lines after it still run and the
                // createWork2 event is posted.
                finish();
                //选择
                Gson gson1 = new Gson();
                String image1 = gson1.toJson(this.image);
                String pickBeans1 = gson1.toJson(this.pickBeans);
                // createWork2 carries only avatars and picks, not members, even when type is
                // addGroup.
                SelectOtherContactEvent event = new SelectOtherContactEvent("createWork2", image1, pickBeans1);
                EventBus.getDefault().postSticky(event);
                break;
        }
    }

    /**
     * As a sticky subscriber, it receives the last posted SelectOtherContactEvent upon
     * registration as well as later posts. createWork2 events match neither branch and are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SelectOtherContactEvent event) {
        Log.e("event=1===", "event=1====" + event.getType());
        Log.e("event====", "event1=====" + event.getConversationList());
        Log.e("event====", "event1=====" + event.getImageList());
        Log.e("event====", "event1=====" + event.getGroupList());
        if ("createWork".equals(event.getType())) {
            pickBeans = GsonUtils.parserJsonToArrayBeans(event.getConversationList(), UserInfo.class);
            image = GsonUtils.parserJsonToArrayBeans(event.getImageList(), String.class);
            // The count is resynced only when avatars exist; an empty or unparsable list leaves
            // position at its old value.
            if (image != null && !image.isEmpty()) {
                position = image.size();
            }
            // On the createWork path the title action is hidden; on the addGroup path it stays
            // visible.
            tvMoreTitle.setVisibility(View.GONE);
            tvName.setText("同事");
        } else if ("addGroup".equals(event.getType())) {
            members = GsonUtils.parserJsonToArrayBeans(event.getGroupList(), UIUserInfo.class);
            pickBeans = GsonUtils.parserJsonToArrayBeans(event.getConversationList(), UserInfo.class);
            image = GsonUtils.parserJsonToArrayBeans(event.getImageList(), String.class);
            if (image != null && !image.isEmpty()) {
                position = image.size();
            }
            tvName.setText("按组织架构选择");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MsgEvent event) {
        // Other MsgEvent types are ignored.
        if (event.getType().equals("createFinish")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every sticky event on the default bus, not only the ones this screen posted.
        EventBus.getDefault().removeAllStickyEvents();
    }
}
