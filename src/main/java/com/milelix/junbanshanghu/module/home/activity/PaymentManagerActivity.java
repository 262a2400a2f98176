/*
 * Lists the menu groups found under one entry of the work-bench menu tree. initLoad takes the menu
 * JSON from the intent and falls back to the cached copy when the extra is missing, empty or the
 * text "null". It parses the JSON with Gson and lets findEntry walk the tree; the children of the
 * entry it finds fill the list the adapter is bound to. The title comes from the "type" extra when
 * that extra is given.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.home.adapter.PaymentManagerMenuListAdapter;
import com.milelix.junbanshanghu.module.home.bean.NewWorkBean;
import com.milelix.junbanshanghu.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 缴费管理
 * */
/**
 * Hub of the work-bench entry fm_fm. The work bench hands over its whole menu tree as JSON in
 * "params" (the cached "permission_menu" is the fallback); the fm_fm entry's children are the
 * groups shown here, each with its own grid of screens (see PaymentManagerMenuListAdapter).
 */
public class PaymentManagerActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private PaymentManagerMenuListAdapter adapter;
    private List<NewWorkBean.DataBean> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_manager;
    }

    @Override
    public void initView() {
        String type = getIntent().getStringExtra("type");
        // An absent or empty type falls back to the fixed title.
        title.setText(type != null && !type.isEmpty() ? type : "缴费管理");
    }

    @Override
    public void initLoad() {
        adapter = new PaymentManagerMenuListAdapter(R.layout.rv_item_porpertypay, list);
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        rv_list.setAdapter(adapter);

        String data = getIntent().getStringExtra("params");
        // The literal text "null" counts as missing, so the cached menu is used just as for an
        // absent extra.
        if (data == null || data.isEmpty() || data.equals("null")) {
            data = SpUtils.getString(context, "permission_menu", "");
        }
        if (data == null || data.isEmpty()) {
            return;
        }
        NewWorkBean workBean = new Gson().fromJson(data, NewWorkBean.class);
        if (workBean == null || workBean.data == null) {
            return;
        }
        // Cleared before filling so a repeated initLoad does not stack groups; when the entry is
        // missing or has no children the list stays empty, but the adapter is still notified.
        list.clear();
        NewWorkBean.DataBean entry = findEntry(workBean.data);
        if (entry != null && entry.children != null) {
            list.addAll(entry.children);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Depth-first search for the menu entry whose icon is "fm_fm" (the code the work bench routes
     * on); null when the menu has no such entry.
     */
    private NewWorkBean.DataBean findEntry(List<NewWorkBean.DataBean> nodes) {
        if (nodes == null) {
            return null;
        }
        // Each node is checked before its subtree, so the first match in pre-order wins; for
        // example, with [A{children:[fm_fm#1]}, fm_fm#2] the result is fm_fm#1.
        for (NewWorkBean.DataBean node : nodes) {
            if ("fm_fm".equals(node.icon)) {
                return node;
            }
            NewWorkBean.DataBean found = findEntry(node.children);
            if (found != null) {
                return found;
            }
        }
        return null;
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
