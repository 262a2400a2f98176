/*
 * Loads one feedback record and its follow-ups by id and shows the state of the first entry.
 * initLoad() sets up the list, onResume() fetches, and the response refills the shared list before
 * showStatus() derives the status label and the bottom button from it. onClick then reads the same
 * first entry to choose the extras for FeedbackShouliActivity.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.adapter.FeedDetailAdapter;
import com.milelix.junbanshanghu.module.home.bean.FeedbackDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

/*
 * 反馈详情
 * */
/**
 * One resident feedback ("id") with its additions and replies; the first entry is the original
 * submission and carries the state. While it is pending (1) or in progress (2) the bottom button
 * opens the accept screen, as the list's 受理 / 继续受理 buttons do.
 */
public class FeedbackDetailsActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tvJixu)
    TextView tvJixu;

    /**
     * Empty when no id extra is given; the request is then sent with nothing appended to
     * getFeedbackDetail.
     */
    private String id = "";
    /**
     * Shared with the adapter and read by showStatus() and onClick, so it is refilled in place
     * rather than replaced.
     */
    private List<FeedbackDetailBean.DataBean> list = new ArrayList<>();
    private FeedDetailAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_details;
    }

    @Override
    public void initView() {
        title.setText("反馈详情");
    }

    @Override
    public void initLoad() {
        if (getIntent().getStringExtra("id") != null) {
            id = getIntent().getStringExtra("id");
        }
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FeedDetailAdapter(R.layout.feed_detail_item, list);
        rvList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so an accept made on the next screen shows up here.
        getDetail();
    }

    private void getDetail() {
        RetrofitManager.sendGetRequest(CommonService.getFeedbackDetail + id, FeedbackDetailBean.class,
                new RetrofitManager.AbstractResultHandler<FeedbackDetailBean>(context) {
                    @Override
                    public void onResult(FeedbackDetailBean bean) {
                        if (1 == bean.code) {
                            list.clear();
                            // A null data array still clears the list, so the screen shows no
                            // entries and showStatus() falls to its blank case.
                            if (bean.data != null) {
                                list.addAll(bean.data);
                            }
                            adapter.notifyDataSetChanged();
                            showStatus();
                        } else {
                            // On any other code the old list and status stay as they were; only a
                            // toast is shown.
                            ToastUtils.show(context, bean.msg);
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

    private void showStatus() {
        // An empty list yields an empty status, which clears the label and leaves the button
        // hidden.
        String status = list.isEmpty() ? "" : list.get(0).status;
        // Hide first so that states 3, 4 and unknown values end with no button; only the 1 and 2
        // branches show it again.
        tvJixu.setVisibility(View.GONE);
        if ("1".equals(status)) {
            tvStatus.setText("待处理");
            tvJixu.setText("受理");
            tvJixu.setVisibility(View.VISIBLE);
        } else if ("2".equals(status)) {
            tvStatus.setText("进行中");
            tvJixu.setText("继续受理");
            tvJixu.setVisibility(View.VISIBLE);
        } else if ("3".equals(status)) {
            tvStatus.setText("已完成");
        } else if ("4".equals(status)) {
            tvStatus.setText("已关闭");
        } else {
            tvStatus.setText("");
        }
    }

    @OnClick({R.id.rlBack, R.id.tvJixu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvJixu:
                // Guards a tap made while the list is empty, which it is until the first
                // successful load.
                if (list.isEmpty()) {
                    return;
                }
                FeedbackDetailBean.DataBean first = list.get(0);
                // showStatus() shows the button only for states 1 and 2, so the else branch serves
                // state 2 and also passes the entry's type; state 1 sends from=1 without it.
                if ("1".equals(first.status)) {
                    startActivity(new Intent(context, FeedbackShouliActivity.class)
                            .putExtra("id", id)
                            .putExtra("from", "1"));
                } else {
                    startActivity(new Intent(context, FeedbackShouliActivity.class)
                            .putExtra("id", id)
                            .putExtra("from", "2")
                            .putExtra("type", first.type));
                }
                break;
        }
    }
}
