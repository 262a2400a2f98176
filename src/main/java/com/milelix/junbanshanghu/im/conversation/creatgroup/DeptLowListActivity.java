/*
 * Lists one department's colleagues so the user can tick them one by one or all at once, adding to
 * picks carried over from the previous screen. The carried picks, and in the add flow the group's
 * current members, arrive as a sticky event and fill pickBeans, image and members. When the server
 * list loads, rows of current members are marked with showCate so they can't be picked, and rows
 * already picked get ticked. The "选择" button returns the whole pick set, not only this
 * department's.
 */
package com.milelix.junbanshanghu.im.conversation.creatgroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.model.UserInfo;

import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.bean.SelectOtherContactEvent;
import com.milelix.junbanshanghu.im.conversation.creatgroup.adapter.DeptWorkerListAdapter;
import com.milelix.junbanshanghu.im.conversation.header.UIUserInfo;
import com.milelix.junbanshanghu.module.phonebook.bean.WorkListBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.GsonUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The colleagues of one department ("id"; "" for those in none, "name" the title) to tick for a
 * group. The picks so far come as a sticky "createWork"/"addGroup" event; "选择" hands them all
 * back as "createWork2" and closes the department screens ("createFinish").
 */
public class DeptLowListActivity extends BaseActivity {
    /**
     * Same 499-pick cap as the contact screen, applied to single taps and to tick-all.
     */
    private static final int MAX_MEMBERS = 499;

    private TextView tvEmpty;
    private RecyclerView rv;
    private ImageView iv;
    private LinearLayout llCheck;

    private DeptWorkerListAdapter adapter;
    /**
     * Appended to the request URL, so null is turned into "".
     */
    private String id = "";
    private String type = "";
    /**
     * Server rows; showCate marks a current group member and check marks a picked row.
     */
    private List<WorkListBean.DataBean> beans = new ArrayList<>();
    /**
     * Parallel lists: index i in each describes one person. Both are replaced wholesale when the
     * sticky event arrives.
     */
    private List<UserInfo> pickBeans = new ArrayList<>();
    private List<String> image = new ArrayList<>();
    /**
     * Filled only from an "addGroup" sticky event and used to lock rows of people already in the
     * group.
     */
    private List<UIUserInfo> members = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_dept_low_list;
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id") == null ? "" : getIntent().getStringExtra("id");
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvMoreTitle = findViewById(R.id.tv_more_title);
        tvEmpty = findViewById(R.id.tv_empty);
        rv = findViewById(R.id.rv);
        iv = findViewById(R.id.iv);
        llCheck = findViewById(R.id.ll_check);
        tvName.setText(getIntent().getStringExtra("name"));
        tvMoreTitle.setBackgroundResource(R.drawable.bg_color_7880e6_15_all);
        tvMoreTitle.setPadding(40, 10, 40, 10);
        tvMoreTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvMoreTitle.setText("选择");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvMoreTitle.setOnClickListener(v -> {
            Gson gson = new Gson();
            // Posts the full pick set, carried picks included, so the receiver can replace its
            // own. Sticky posting keeps it available to screens that subscribe later.
            EventBus.getDefault().postSticky(new SelectOtherContactEvent("createWork2", gson.toJson(image), gson.toJson(pickBeans)));
            EventBus.getDefault().post(new MsgEvent("createFinish", ""));
            finish();
        });
        llCheck.setOnClickListener(v -> checkAll());

        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeptWorkerListAdapter(R.layout.pick_item_list_search, beans);
        rv.setAdapter(adapter);
        // Rows of current group members ignore taps. Other rows flip between picked and unpicked,
        // and the cap applies only to picking.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            WorkListBean.DataBean bean = beans.get(position);
            if (bean.isShowCate()) {
                return;
            }
            if (bean.isCheck()) {
                unpick(bean);
            } else {
                if (pickBeans.size() >= MAX_MEMBERS) {
                    ToastUtils.show(this, "群成员最多500人");
                    return;
                }
                pick(bean);
            }
            adapter.notifyDataSetChanged();
            setAllCheck();
        });
    }

    @Override
    public void initLoad() {
        getWorkList();
    }

    /**
     * Ticks the row and adds the person once; picking an already picked uid only sets the tick.
     */
    private void pick(WorkListBean.DataBean bean) {
        bean.setCheck(true);
        if (indexOfPick(bean.getImUserId()) < 0) {
            UserInfo info = new UserInfo();
            info.uid = bean.getImUserId();
            info.displayName = bean.getEmployeeName();
            info.portrait = bean.getAvatarUrl();
            pickBeans.add(info);
            image.add(bean.getAvatarUrl());
        }
    }

    /**
     * Clears the tick and removes the person if present, keeping both lists parallel.
     */
    private void unpick(WorkListBean.DataBean bean) {
        bean.setCheck(false);
        int index = indexOfPick(bean.getImUserId());
        if (index >= 0) {
            pickBeans.remove(index);
            image.remove(index);
        }
    }

    private int indexOfPick(String uid) {
        for (int i = 0; i < pickBeans.size(); i++) {
            if (pickBeans.get(i).uid.equals(uid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Ticks every selectable colleague of the department, or clears them when all are ticked.
     */
    private void checkAll() {
        // Before ticking all, it counts the rows that would be newly added. For example, with 498
        // picks and 2 unticked rows the total is 500, which is over 499, so nothing changes. With
        // 497 picks the result is 499 and all are ticked.
        boolean allChecked = isAllChecked();
        if (!allChecked) {
            int toAdd = 0;
            for (WorkListBean.DataBean bean : beans) {
                if (!bean.isShowCate() && !bean.isCheck()) {
                    toAdd++;
                }
            }
            if (pickBeans.size() + toAdd > MAX_MEMBERS) {
                ToastUtils.show(this, "群成员最多500人");
                return;
            }
        }
        // Locked member rows are skipped both when ticking and when clearing.
        for (WorkListBean.DataBean bean : beans) {
            if (bean.isShowCate()) {
                continue;
            }
            if (allChecked) {
                unpick(bean);
            } else {
                pick(bean);
            }
        }
        adapter.notifyDataSetChanged();
        setAllCheck();
    }

    /**
     * True only if at least one selectable row exists and every one of them is ticked; a list of
     * only locked rows reads as not all ticked.
     */
    private boolean isAllChecked() {
        boolean any = false;
        for (WorkListBean.DataBean bean : beans) {
            if (bean.isShowCate()) {
                continue;
            }
            any = true;
            if (!bean.isCheck()) {
                return false;
            }
        }
        return any;
    }

    /**
     * Redraws the tick-all icon after every change to the ticks.
     */
    private void setAllCheck() {
        GlideApp.with(this).load(isAllChecked() ? R.mipmap.icon_check_press : R.mipmap.icon_check_normal).into(iv);
    }

    private void getWorkList() {
        RetrofitManager.sendGetRequest(CommonService.listEmpImUser + id, WorkListBean.class, new RetrofitManager.AbstractResultHandler<WorkListBean>(this) {
            @Override
            public void onResult(WorkListBean result) {
                // An empty or null result hides the list and the tick-all control, and shows the
                // empty text instead.
                if (result.getData() == null || result.getData().isEmpty()) {
                    tvEmpty.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                    llCheck.setVisibility(View.GONE);
                    return;
                }
                beans.clear();
                beans.addAll(result.getData());
                // Rows are marked again on each load: in the add flow existing members are locked,
                // and a locked row is never shown ticked even if its uid is among the picks.
                for (WorkListBean.DataBean bean : beans) {
                    if ("addGroup".equals(type)) {
                        for (UIUserInfo member : members) {
                            if (member.getUserInfo().uid.equals(bean.getImUserId())) {
                                bean.setShowCate(true);
                            }
                        }
                    }
                    bean.setCheck(!bean.isShowCate() && indexOfPick(bean.getImUserId()) >= 0);
                }
                adapter.notifyDataSetChanged();
                setAllCheck();
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * Sticky: the picks posted by the department screen before this one registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SelectOtherContactEvent event) {
        // Only the two forward types are read; "createWork2" replies are ignored here.
        if ("createWork".equals(event.getType()) || "addGroup".equals(event.getType())) {
            List<UserInfo> picks = GsonUtils.parserJsonToArrayBeans(event.getConversationList(), UserInfo.class);
            List<String> images = GsonUtils.parserJsonToArrayBeans(event.getImageList(), String.class);
            // A null parse result becomes an empty list, so the pick code can rely on non-null
            // lists.
            pickBeans = picks == null ? new ArrayList<>() : picks;
            image = images == null ? new ArrayList<>() : images;
            if ("addGroup".equals(event.getType())) {
                List<UIUserInfo> groupMembers = GsonUtils.parserJsonToArrayBeans(event.getGroupList(), UIUserInfo.class);
                members = groupMembers == null ? new ArrayList<>() : groupMembers;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every sticky event on the bus, not just this screen's, when the screen is
        // destroyed.
        EventBus.getDefault().removeAllStickyEvents();
    }
}
