/*
 * Loads the reasons in initLoad into a list that the adapter was built on, and sends one report
 * for the tapped row. The list is cleared and refilled in place rather than reassigned, so the
 * object given to the adapter is the one that changes before notifyDataSetChanged. report uses the
 * conversation taken from the intent in initView. Both network calls go through RetrofitManager
 * with a result handler bound to this activity.
 */
package com.milelix.junbanshanghu.im.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.model.Conversation;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.ComplaintBean;
import com.milelix.junbanshanghu.im.conversationlist.bean.EmptyResultBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reports a chat (extra "conversation"): lists the complaint reasons of the im_complaint
 * dictionary; tapping one sends the report with the conversation's target and type.
 */
public class ImReportActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView tvName;
    private RecyclerView recyclerView;
    private ComplainAdapter adapter;
    /**
     * The same instance the adapter receives; a row position indexes straight into it.
     */
    private List<ComplaintBean.DataBean> reasons = new ArrayList<>();
    private Conversation conversation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_im_report;
    }

    @Override
    public void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvName = findViewById(R.id.tv_name);
        recyclerView = findViewById(R.id.recyclerView);
        tvName.setText("投诉");
        ivBack.setOnClickListener(v -> finish());
        // Null when the extra is missing; report then returns without sending anything.
        conversation = getIntent().getParcelableExtra("conversation");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ComplainAdapter(R.layout.item_im_report, reasons);
        adapter.setOnItemClickListener((adapter1, view, position) -> report(reasons.get(position)));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initLoad() {
        RetrofitManager.sendGetRequest(CommonService.getComplain, ComplaintBean.class, new RetrofitManager.AbstractResultHandler<ComplaintBean>(this) {
            @Override
            public void onResult(ComplaintBean result) {
                // Only code 1 with data replaces the list; any other reply leaves the rows as they
                // were and shows no message.
                if (result.getCode() == 1 && result.getData() != null) {
                    reasons.clear();
                    reasons.addAll(result.getData());
                    adapter.notifyDataSetChanged();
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

    /**
     * Sends the reason's dictValue as complaintType, plus the conversation's target id and numeric
     * type value. On code 1 it shows a toast and closes the screen, so one visit sends at most one
     * successful report.
     */
    private void report(ComplaintBean.DataBean reason) {
        if (conversation == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("complaintType", reason.getDictValue());
        params.put("targetId", conversation.target);
        params.put("conversationType", conversation.type.getValue());
        RetrofitManager.sendPostRequestJson(CommonService.imComplaint, params, EmptyResultBean.class, new RetrofitManager.AbstractResultHandler<EmptyResultBean>(this) {
            @Override
            public void onResult(EmptyResultBean result) {
                if (result.getCode() == 1) {
                    ToastUtils.show(ImReportActivity.this, "投诉成功");
                    finish();
                } else {
                    // Shows the server's msg when it has one, otherwise the fixed failure text.
                    ToastUtils.show(ImReportActivity.this, TextUtils.isEmpty(result.getMsg()) ? "投诉失败" : result.getMsg());
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                // A transport failure shows the failure text but keeps the screen open for another
                // try.
                ToastUtils.show(ImReportActivity.this, "投诉失败");
            }
        });
    }
}
