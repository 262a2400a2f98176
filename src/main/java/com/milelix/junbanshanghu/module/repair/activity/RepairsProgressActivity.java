/*
 * Reads the order detail JSON from the "data" extra and copies its record list into a field list.
 * That list is shown in a vertical list with one repairsprogress_item row per record. The back row
 * closes the screen.
 */
package com.milelix.junbanshanghu.module.repair.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.repair.adapter.RepairsProgressAdapter;
import com.milelix.junbanshanghu.module.repair.bean.CommonRepairDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 报修进度: the whole history of one repair order as a timeline. The "data" extra is the order
 * detail as JSON; only its recordList is read, newest first as the server sends it.
 */
public class RepairsProgressActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * The same list instance is handed to the adapter, so it is refilled in place rather than
     * replaced.
     */
    private List<CommonRepairDetailBean.DataBean.RecordBean> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_repairs_progress;
    }

    @Override
    public void initView() {
        title.setText("报修进度");
        // A RecyclerView lays out nothing without a layout manager; this one gives a single
        // vertical column.
        rvList.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void initLoad() {
        String data = getIntent().getStringExtra("data");
        // A missing extra gives null here, and Gson returns null for null input, so the screen
        // then shows an empty list. Malformed JSON throws JsonSyntaxException.
        CommonRepairDetailBean.DataBean dataBean = new Gson().fromJson(data, CommonRepairDetailBean.DataBean.class);
        // Clearing first keeps a repeated initLoad from doubling the records.
        list.clear();
        // If either the detail or its recordList is null, the list stays empty instead of the copy
        // failing.
        if (dataBean != null && dataBean.recordList != null) {
            list.addAll(dataBean.recordList);
        }
        RepairsProgressAdapter adapter = new RepairsProgressAdapter(R.layout.repairsprogress_item, list);
        rvList.setAdapter(adapter);
    }

    @OnClick({R.id.rlBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }
}
