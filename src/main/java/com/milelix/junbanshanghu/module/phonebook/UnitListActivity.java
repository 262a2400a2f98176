/*
 * Fetches the unit names of one building and shows them in a RecyclerView. A tap opens
 * HouseListActivity with the building id and the tapped unit name. The units list is shared by
 * reference with the adapter, so a reload mutates it and then notifies. The screen closes itself
 * on the EventBus events handled at the end.
 */
package com.milelix.junbanshanghu.module.phonebook;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean1;
import com.milelix.junbanshanghu.module.phonebook.adapter.UnitListAdapter;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the units of one building ("id", title "name"); a unit opens its rooms and owners in
 * HouseListActivity. With "type" ("usercard", from SectionListActivity's picker mode) the type and
 * the "conversation" are passed on, so that an owner picked there is sent as a user card.
 */
public class UnitListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Building id from the intent. It is appended to the unit request and passed on as "buidId".
     */
    private String id = "";
    /**
     * Unit names as strings. The name itself is what the next screen receives as "unitId"; there
     * is no separate id.
     */
    private List<String> units = new ArrayList<>();
    private UnitListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_unit_list;
    }

    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
        tvName.setText(getIntent().getStringExtra("name"));
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Reuses the row layout of the section list; the adapter reads this same units list.
        adapter = new UnitListAdapter(R.layout.rv_item_section_list, units);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(UnitListActivity.this, HouseListActivity.class);
                // The key "buidId" is written exactly as HouseListActivity must read it; changing
                // either side alone would lose the id.
                intent.putExtra("buidId", id);
                // The position indexes units directly, which holds because the adapter shows
                // exactly this list in this order.
                intent.putExtra("unitId", units.get(position));
                // Only the presence of "type" is checked. The conversation is then forwarded
                // alongside it, and it may be null if the caller did not supply one.
                if (getIntent().hasExtra("type")) {
                    intent.putExtra("type", getIntent().getStringExtra("type"));
                    Parcelable conversation = getIntent().getParcelableExtra("conversation");
                    intent.putExtra("conversation", conversation);
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void initLoad() {
        getUnits();
    }

    private void getUnits() {
        // The building id is appended straight to the path. The failure hooks are empty, so a
        // failed request shows neither the list nor the empty text change.
        RetrofitManager.sendGetRequest(CommonService.getUnitNameList + id, MeterReadingListBean1.class, new RetrofitManager.AbstractResultHandler<MeterReadingListBean1>(this) {
            @Override
            public void onResult(MeterReadingListBean1 bean) {
                // Only code 1 replaces the list. Other codes leave the previous rows and
                // visibility untouched, and no message is shown.
                if (1 == bean.code) {
                    units.clear();
                    if (bean.data != null) {
                        units.addAll(bean.data);
                    }
                    adapter.notifyDataSetChanged();
                    // The empty text and the list are toggled opposite each other. For example,
                    // zero units shows tvEmpty and hides rv.
                    tvEmpty.setVisibility(units.size() > 0 ? View.GONE : View.VISIBLE);
                    rv.setVisibility(units.size() > 0 ? View.VISIBLE : View.GONE);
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

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * A user card sent from HouseListActivity, or a finished share, closes this step too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MsgEvent msg) {
        // Event types other than these two are ignored.
        switch (msg.getType()) {
            case "userCardFinish":
            case "shareFinish":
                finish();
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // super runs first so the base activity's own handling still happens. This screen then
        // also closes on the same event type that UserDetailActivity reacts to.
        super.onEvent(event);
        if (event.getType().equals("聊天页面关闭关闭其他页面")) {
            finish();
        }
    }
}
