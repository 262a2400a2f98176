/*
 * Runs a goods-name search over the order checks of a fixed date range. initView turns the stored
 * "getSupplier" preference into cacheSupplierId. initLoad reads the range, sets up the expandable
 * list and wires the search box. A keyboard search action stores the trimmed text in name and
 * calls getCheckList, which posts the range, company, supplier and name and refills the shared
 * list with every group expanded. name is the shared state: while it is empty no search is active,
 * so onResume sends nothing and the box clearing also wipes the results.
 */
package com.milelix.junbanshanghu.module.group.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.group.adapter.OrderCheckDataAdapter;
import com.milelix.junbanshanghu.module.group.bean.CheckOrderBean;
import com.milelix.junbanshanghu.module.home.bean.JudgeBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Searches the order checks of OrderCheckDataActivity's day range (extras "startTime" and
 * "endTime", full timestamps) by goods name; entries open their details like the unfiltered list.
 */
public class SearchOrderCheckDataActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_search_close)
    ImageView iv_search_close;
    @BindView(R.id.exlistview)
    ExpandableListView exlistview;
    @BindView(R.id.tvResult)
    TextView tvResult;

    /**
     * Backing list of OrderCheckDataAdapter. It is cleared and refilled in place, so the adapter
     * and the child-click handler read the same entries.
     */
    private List<CheckOrderBean.DataBean> list = new ArrayList<>();
    private OrderCheckDataAdapter adapter;
    private String startTime = "";
    private String endTime = "";
    private String name = "";
    /**
     * Stays "" when the stored "getSupplier" value is empty or its isSupplier is "0"; otherwise it
     * holds that record's id, and getCheckList sends it as supplierId.
     */
    private String cacheSupplierId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_order_check_data;
    }

    @Override
    public void initView() {
        title.setText("搜索");
        // Same scope rule as OrderCheckDataActivity: a supplier sees only its own orders.
        String getSupplier = SpUtils.get(context, "getSupplier", "").toString();
        if (null != getSupplier && !getSupplier.isEmpty()) {
            JudgeBean data = new Gson().fromJson(getSupplier, JudgeBean.class);
            if (data.data.isSupplier.equals("0")) {
                cacheSupplierId = "";
            } else {
                cacheSupplierId = data.data.id;
            }
        }
    }

    @Override
    public void initLoad() {
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");

        // getCheckList expands every group, so no expand arrow or group dividers are drawn.
        exlistview.setGroupIndicator(null);
        exlistview.setDivider(null);
        adapter = new OrderCheckDataAdapter(this, list);
        exlistview.setAdapter(adapter);
        exlistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                // The group is one CheckOrderBean.DataBean and the child is one of its
                // orderCheckNameListOutputDTOS. The child goes to the details screen as a Gson
                // JSON string in "detail", so that screen works on a copy and not on this list's
                // entry.
                CheckOrderBean.DataBean.OrderCheckNameListOutputDTOSBean bean = list.get(groupPosition).orderCheckNameListOutputDTOS.get(childPosition);
                startActivity(new Intent(context, OrderCheckDataDetailsActivity.class).putExtra("detail", new Gson().toJson(bean)));
                return false;
            }
        });

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the box clears the results; a search runs from the keyboard action.
                if (et.getText().toString().trim().isEmpty()) {
                    iv_search_close.setVisibility(View.GONE);
                    // Resetting name stops onResume from repeating the old search once the box is
                    // empty.
                    name = "";
                    list.clear();
                    adapter.notifyDataSetChanged();
                    tvResult.setVisibility(View.GONE);
                } else {
                    iv_search_close.setVisibility(View.VISIBLE);
                }
            }
        });
        et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the send, search and done actions, or a hardware Enter key-down.
                // Returning true below consumes every editor action, including ones that do not
                // search.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    name = et.getText().toString().trim();
                    // Blank text sends no request; it only hides the keyboard.
                    if (!name.isEmpty()) {
                        getCheckList();
                    }
                    hideSoftKeyboard();
                }
                return true;
            }
        });
    }

    /**
     * Reloads after returning from details, where orders may have been checked.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // On the first start name is still "", so nothing loads until the user searches.
        if (!name.isEmpty()) {
            getCheckList();
        }
    }

    @OnClick({R.id.rlBack, R.id.iv_search_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.iv_search_close:
                // Setting "" triggers afterTextChanged, which clears name and the results and
                // hides this button.
                et.setText("");
                break;
        }
    }

    private void getCheckList() {
        showDialog();
        String companyId = (String) SpUtils.get(context, "companyId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("checkStartTime", startTime);
        map.put("checkEndTime", endTime);
        map.put("companyId", companyId);
        map.put("supplierId", cacheSupplierId);
        map.put("groupBuyingGoodName", name);
        // The same five values are sent twice: in the query string of the URL and in the JSON body
        // map.
        RetrofitManager.sendPostRequestJson(CommonService.orderCheckList + "checkStartTime=" + startTime + "&checkEndTime=" + endTime + "&companyId=" + companyId
                + "&supplierId=" + cacheSupplierId + "&groupBuyingGoodName=" + name, map, CheckOrderBean.class, new RetrofitManager.AbstractResultHandler<CheckOrderBean>(context) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(CheckOrderBean result) {
                dissDialog();
                // A code other than 1 leaves the previous results in place and shows no message.
                if (1 == result.code) {
                    tvResult.setVisibility(result.data.size() > 0 ? View.GONE : View.VISIBLE);
                    list.clear();
                    list.addAll(result.data);
                    adapter.notifyDataSetChanged();
                    // Groups start collapsed in ExpandableListView. Each group is expanded after
                    // notifyDataSetChanged, because the group positions come from the new list, so
                    // every goods' entries show without a tap.
                    for (int i = 0; i < result.data.size(); i++) {
                        exlistview.expandGroup(i);
                    }
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }
}
