/*
 * Shows the top-level colleague directory: a department list on top and a letter-sorted list of
 * every worker below, each filled by its own network request. Tapping a department opens
 * DeptListActivity and posts a sticky MessageEvent that carries that department's children as
 * JSON, under the tag the new screen checks. Tapping a worker opens UserDetailActivity using
 * fields read from the shared workBeans list. The side letter bar scrolls the enclosing
 * NestedScrollView past the department rows to the first worker under that letter. The search
 * field and the voice icon both open SearchWorkerActivity, and a close-request event finishes the
 * screen.
 */
package com.milelix.junbanshanghu.module.phonebook;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.conversation.creatgroup.adapter.DeptAdapter;
import com.milelix.junbanshanghu.im.conversation.util.SideBar;
import com.milelix.junbanshanghu.im.widget.MyListView;
import com.milelix.junbanshanghu.module.phonebook.adapter.WorkerListAdapter;
import com.milelix.junbanshanghu.module.phonebook.bean.DeptListBean;
import com.milelix.junbanshanghu.module.phonebook.bean.PinyinWorkerCommon;
import com.milelix.junbanshanghu.module.phonebook.bean.WorkListBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerListActivity extends BaseActivity implements SideBar.OnTouchingLetterChangedListener {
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
    @BindView(R.id.searchListView)
    ListView searchListView;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_up)
    TextView tvUp;
    @BindView(R.id.iv_up)
    ImageView ivUp;
    @BindView(R.id.ll_up)
    LinearLayout llUp;
    @BindView(R.id.lv)
    MyListView lv;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.school_friend_sidrbar)
    SideBar schoolFriendSidrbar;
    @BindView(R.id.nestScro)
    NestedScrollView nestScro;
    /**
     * Backs the worker list in lv; positions reported by the adapter's click callback index
     * straight into it, so it must stay in the same order as the adapter shows.
     */
    private List<WorkListBean.DataBean> workBeans = new ArrayList<>();
    /**
     * Top-level departments for rv, appended by getDept; the click listener and the side-bar
     * scroll offset both read it.
     */
    private List<DeptListBean> deptBeans = new ArrayList<>();
    private WorkerListAdapter adapter;
    DeptAdapter deptAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_list;
    }

    @Override
    public void initView() {
        // With focus disabled the field takes no typing; a tap goes through onViewClicked and
        // opens the search screen instead.
        et.setFocusable(false);
        tvName.setText("同事");
        adapter = new WorkerListAdapter(workBeans, this);
        lv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(this));
        deptAdapter = new DeptAdapter(R.layout.rv_item_section_list, deptBeans);
        rv.setAdapter(deptAdapter);
        deptAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The "deptList" tag sent here is what DeptListActivity compares against incoming
                // event types, so it must match the type of the event posted just below.
                startActivity(new Intent(CustomerListActivity.this, DeptListActivity.class).putExtra("deptId", deptBeans.get(position).getId())
                        .putExtra("deptTag", "deptList")
                        .putExtra("name", deptBeans.get(position).getDeptName()));
                Gson gson = new Gson();
                // Children are serialized with Gson and posted sticky, so EventBus keeps the event
                // for a subscriber that registers after this call, even though the activity is
                // started first.
                EventBus.getDefault().postSticky(new MessageEvent("deptList", gson.toJson(deptBeans.get(position).getChildren())));
            }
        });
        adapter.setOnItemOtherClick(new WorkerListAdapter.OnItemOtherClick() {
            @Override
            public void setOnItemOtherClick(int position) {
                // Worker fields are read from workBeans at click time, so the position must still
                // be valid against the current list.
                startActivity(new Intent(CustomerListActivity.this, UserDetailActivity.class)
                        .putExtra("imUserId", workBeans.get(position).getImUserId())
                        .putExtra("phone", workBeans.get(position).getPhone())
                        .putExtra("junbanNumber", workBeans.get(position).getJunbanNumber())
                );
            }
        });
        // The two requests do not depend on each other; each fills its own list and notifies its
        // own adapter, so either may return first.
        getDept();
        getWorkList();
        schoolFriendSidrbar.setOnTouchingLetterChangedListener(this);
    }

    @Override
    public void initLoad() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every sticky event on the default bus, including department payloads posted from
        // this screen that a child screen has not yet consumed.
        EventBus.getDefault().removeAllStickyEvents();
    }

    private void getDept() {
        // The URL is deptTree followed by the stored companyId, or by an empty string if none was
        // saved; the String handler type means the body arrives unparsed and is decoded by hand
        // below.
        RetrofitManager.sendGetDeptTreeRequest(CommonService.deptTree + SpUtils.getString(this, "companyId", ""), DeptListBean.class, new RetrofitManager.AbstractResultHandler<String>(this) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Only the "data" array is kept; fastjson binds each element to a
                    // DeptListBean, children included.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    Log.e("json1", "json1===" + jsonArray.toString());
                    List<DeptListBean> bean1 = com.alibaba.fastjson.JSON.parseArray(jsonArray.toString(), DeptListBean.class);
                    // Results are appended, not replaced; if the body is not valid JSON the
                    // JSONException is printed and the list stays as it was.
                    deptBeans.addAll(bean1);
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

    private void getWorkList() {
        RetrofitManager.sendGetRequest(CommonService.listEmpImUser, WorkListBean.class, new RetrofitManager.AbstractResultHandler<WorkListBean>(this) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(WorkListBean data) {
                // An empty result leaves the list already shown; the response is copied before
                // sorting so the sort never touches the response's own list.
                if (data.getData().size() > 0) {
                    List<WorkListBean.DataBean> bean = new ArrayList<>(data.getData());
                    //首先根据ABCDE进行集合分类
                    Collections.sort(bean, new PinyinWorkerCommon());//An,Bn,Cn..
                    // The list is changed in place rather than reassigned because this is the
                    // instance handed to the adapter in initView.
                    workBeans.clear();
                    workBeans.addAll(bean);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }


    @Override
    public void onTouchingLetterChanged(String s) {
        // The adapter maps the first letter to a list position, where -1 means no worker starts
        // with it; with no adapter the position falls back to 0.
        int position = adapter != null ? adapter.getPositionForSection(s.charAt(0)) : 0;
        if (position != -1) {
            // The offset treats each row as 60 dp: with 3 departments and a worker at position 2
            // it scrolls to 3*60 + 3*60 - 80 = 280 dp, converted to pixels.
            nestScro.scrollTo(0, PhoneFragment.dpToPx(context, deptBeans.size() * 60 + (position + 1) * 60 - 80));
        }
    }

    @OnClick({R.id.iv_back, R.id.et, R.id.iv_voice})
    public void onViewClicked(View view) {
        // The search field and the voice icon share one case, so both open the same search screen.
        switch (view.getId()) {
            case R.id.et:
            case R.id.iv_voice:
                startActivity(new Intent(this, SearchWorkerActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Any other event type is ignored here.
        if (event.getType().equals("聊天页面关闭关闭其他页面")) {
            finish();
        }
    }


}
