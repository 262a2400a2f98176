/*
 * Shows one department: a list of its sub-departments and a letter-sorted list of its workers. The
 * department id, breadcrumb name and event tag come from the Intent, and the worker request
 * appends that id to the worker-list URL. Sub-departments arrive as a sticky MessageEvent whose
 * type must equal this screen's tag; tapping one opens another DeptListActivity one level deeper,
 * with a longer tag and breadcrumb, and posts that level's children. A speech recognizer is also
 * prepared; its partial results are gathered by sequence number and the final text goes into the
 * search field after a short delay.
 */
package com.milelix.junbanshanghu.module.phonebook;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.iflytek.cloud.RecognizerResult;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.conversation.creatgroup.adapter.DeptAdapter;
import com.milelix.junbanshanghu.im.conversation.util.SideBar;
import com.milelix.junbanshanghu.im.conversation.util.VoicePopWindow;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.module.phonebook.adapter.WorkerListAdapter;
import com.milelix.junbanshanghu.module.phonebook.bean.DeptListBean;
import com.milelix.junbanshanghu.module.phonebook.bean.PinyinWorkerCommon;
import com.milelix.junbanshanghu.module.phonebook.bean.WorkListBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class DeptListActivity extends BaseActivity {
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
    ListView lv;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Read from the Intent in initView and appended to the worker-list URL, so only this
     * department's workers are requested.
     */
    private String deptId = "";
    private List<WorkListBean.DataBean> workBeans = new ArrayList<>();
    private WorkerListAdapter adapter;
    DeptAdapter deptAdapter;
    @BindView(R.id.school_friend_member)
    ListView schoolFriendMember;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.school_friend_sidrbar)
    SideBar schoolFriendSidrbar;
    @BindView(R.id.tv_dept)
    TextView tvDept;
    /**
     * Breadcrumb shown in tvDept and extended with each child's name when a deeper level is
     * opened.
     */
    private String name = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_dept_list;
    }

    @Override
    public void initView() {
        // Both extras are read before the title and breadcrumb views are filled, since tvDept
        // shows name directly.
        deptId = getIntent().getStringExtra("deptId");
        name = getIntent().getStringExtra("name");
        et.setFocusable(false);
        tvName.setText("同事");
        tvDept.setText(name);
        adapter = new WorkerListAdapter(workBeans, this);
        // Workers go into schoolFriendMember, and the click callback's positions index into
        // workBeans.
        schoolFriendMember.setAdapter(adapter);

        adapter.setOnItemOtherClick(new WorkerListAdapter.OnItemOtherClick() {
            @Override
            public void setOnItemOtherClick(int position) {
                // Unlike the top-level screen, only the IM user id is passed to the detail screen.
                DeptListActivity.this.startActivity(new Intent(DeptListActivity.this, UserDetailActivity.class)
                        .putExtra("imUserId", workBeans.get(position).getImUserId())
                );
            }
        });
        getWorkList();
    }

    @Override
    public void initLoad() {
        // The recognizer is prepared in initLoad, so printResult can only receive results after
        // this has run.
        setIat();
    }

    private void getWorkList() {
        // Same handling as the top-level list; an empty response leaves the current list
        // unchanged.
        RetrofitManager.sendGetRequest(CommonService.listEmpImUser + deptId, WorkListBean.class, new RetrofitManager.AbstractResultHandler<WorkListBean>(this) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(WorkListBean data) {
                if (data.getData().size() > 0) {
                    List<WorkListBean.DataBean> bean = new ArrayList<>(data.getData());
                    //首先根据ABCDE进行集合分类
                    Collections.sort(bean, new PinyinWorkerCommon());//An,Bn,Cn..
                    // Mutated in place because this list instance was handed to the adapter in
                    // initView.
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

    @OnClick({R.id.iv_back, R.id.et, R.id.iv_voice, R.id.iv_search_close, R.id.tv_dept})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et:
            case R.id.iv_voice:
                // The field and the voice icon both open the search screen, as on the top-level
                // list.
                startActivity(new Intent(this, SearchWorkerActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_dept:

                break;
            case R.id.iv_search_close:
                et.setText("");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every sticky event on the default bus, not only the one this screen consumed.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType().equals("聊天页面关闭关闭其他页面")) {
            finish();
        }
        Log.e("event====", "event===" + event.getType());
        // The tag is re-read on every event; the top-level screen sends "deptList" and nested
        // levels send "deptList" plus the department id, so each screen reacts only to its own
        // payload.
        deptTag = getIntent().getStringExtra("deptTag");
        if (event.getType().equals(deptTag)) {
            // The field is reassigned rather than filled in place, and a new adapter is built
            // below, so the click listener reads whichever list is current when it runs.
            deptBeans = com.alibaba.fastjson.JSON.parseArray(event.getContect(), DeptListBean.class);
            if (deptBeans.size() > 0) {
                rv.setLayoutManager(new LinearLayoutManager(this));
                deptAdapter = new DeptAdapter(R.layout.rv_item_section_list, deptBeans);
                rv.setAdapter(deptAdapter);
                deptAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The tag and the posted event type are built from the same id, and the
                        // breadcrumb grows as, for example, "Sales" plus "East" giving "Sales  >
                        // East".
                        startActivity(new Intent(DeptListActivity.this, DeptListActivity.class).putExtra("deptId", deptBeans.get(position).getId())
                                .putExtra("deptTag", "deptList" + deptBeans.get(position).getId())
                                .putExtra("name", name + "  >  " + deptBeans.get(position).getDeptName()));
                        Gson gson = new Gson();
                        // Sticky, like the root screen's MessageEvent: the child screen reads it
                        // under its "deptList" + id tag when it registers.
                        EventBus.getDefault().postSticky(new MessageEvent( "deptList" + deptBeans.get(position).getId(), gson.toJson(deptBeans.get(position).getChildren())));
                    }
                });
            } else {
                // A department with no children hides the sub-department list.
                rv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The window is shown and dismissed from printResult.
     */
    private VoicePopWindow popWindow;
    private IatUtil iatUtil;
    /**
     * A LinkedHashMap keeps segments in arrival order, while a repeated sequence number overwrites
     * its earlier text in place.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    private List<DeptListBean> deptBeans = new ArrayList<>();
    private String deptTag = "";

    /**
     * Each recognizer callback forwards its result and last-segment flag to printResult; the begin
     * and error callbacks do nothing beyond logging.
     */
    private void setIat() {
        iatUtil = new IatUtil();
        iatUtil.initIat(this);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult result, boolean isLast) {
                printResult(result, isLast);
            }

            @Override
            public void onBegin() {
                Log.e("onBegin", "onBegin=====");
            }

            @Override
            public void onError() {

            }
        });
    }

    private void printResult(RecognizerResult results, boolean isLast) {
        // The segment's text is parsed from the same JSON string that the sequence number is read
        // from below.
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // If the result is not valid JSON, sn stays null and the text is stored under a null
            // key.
            sn = resultJson.optString("sn");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();

        // The full text is rebuilt from every stored segment each time, so later segments that
        // revise earlier ones are already included.
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            Log.e("sn", "sn=====" + mIatResults.get(key));
        }

        if (isLast) {
            // 最后的结果
            if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    popWindow.setContent(resultBuffer.toString().trim());
                    // The text is shown in the popup first and copied into the search field after
                    // 1000 ms, when the popup is also dismissed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            et.setText(resultBuffer.toString().trim());
                            popWindow.dismiss();
                        }
                    }, 1000);

                } else {
                    popWindow.dismiss();
                }
            }

        }
    }

}
