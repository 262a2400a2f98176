/*
 * Lists the instruments of the current estate and opens a reading list for the one the user taps.
 * initLoad wires the list, the adapter and the RecyclerView together, starts the fetch in
 * getInstruments and registers the item click. A successful response refills the list in place and
 * refreshes the adapter.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.adapter.InstrumentListAdapter;
import com.milelix.junbanshanghu.module.home.bean.InstrumentBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

public class MeterReadingActivity extends BaseActivity {

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.lll)
    LinearLayout lll;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * This is the list object handed to the adapter; getInstruments refills it in place rather
     * than giving the adapter a new list.
     */
    private List<InstrumentBean.DataBean> list = new ArrayList<>();
    private InstrumentListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_meter_reading;
    }

    @Override
    public void initView() {
        title.setText("移动抄表");
    }

    @Override
    public void initLoad() {
        adapter = new InstrumentListAdapter(R.layout.instrumentlist_item, list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
        getInstruments();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's id and instrumentName are passed to MeterReadingListActivity as
                // extras keyed instrumentId and instrumentName.
                String instrumentId = ((InstrumentBean.DataBean) adapter.getItem(position)).id;
                String instrumentName = ((InstrumentBean.DataBean) adapter.getItem(position)).instrumentName;
                startActivity(new Intent(context, MeterReadingListActivity.class)
                        .putExtra("instrumentId", instrumentId)
                        .putExtra("instrumentName", instrumentName));
            }
        });
    }

    @OnClick({R.id.rlBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }

    private void getInstruments() {
        // estateId is read through SpUtils and appended directly to the getInstruments path, so an
        // unset value leaves the bare path.
        String estateId = (String) SpUtils.get(context, "estateId", "");
        RetrofitManager.sendGetRequest(CommonService.getInstruments + estateId, InstrumentBean.class, new RetrofitManager.AbstractResultHandler<InstrumentBean>(this) {
            @Override
            public void onResult(InstrumentBean result) {
                // Only code 1 touches the list; any other code, or a failed request, leaves the
                // previous rows on screen.
                if (result.code == 1) {
                    list.clear();
                    // A null or empty data field still clears the list, so the screen shows no
                    // rows plus the notice toast.
                    if (result.data == null || result.data.size() == 0) {
                        ToastUtils.show(context, "暂无抄表记录");
                    } else {
                        list.addAll(result.data);
                    }
                    // This runs in both branches, so a list that was only cleared is redrawn too.
                    adapter.notifyDataSetChanged();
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
}
