/*
 * Shows a filter screen of four option groups and hands the chosen option index of each group back
 * to the calling screen. initView sets up a vertical list driven by the title adapter, seeds that
 * adapter's selectDatas map with -1 for keys 0 to 3, and supplies each group's label with its
 * options. Reset writes -1 back for every group and clears the rows on screen. Submit reads the
 * four map entries, returns them as int extras with result code 1, and closes the screen.
 */
package com.milelix.junbanshanghu.module.doorservice.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.payrepair.adapter.PPOrderFilterTitleAdapter;
import com.milelix.junbanshanghu.module.payrepair.bean.PPOrderFilterContentBean;
import com.milelix.junbanshanghu.module.payrepair.bean.PPOrderFilterTitleBean;

import java.util.ArrayList;
import java.util.Map;

/**
 * 筛选
 */
public class ShaixuanActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.reset)
    TextView reset;

    @BindView(R.id.submit)
    TextView submit;
    /**
     * Owns the selectDatas map that initView, the reset handler and the submit handler all read or
     * write; its keys are group positions 0 to 3 and its values are option indices.
     */
    private PPOrderFilterTitleAdapter titleAdapter;
    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        titleAdapter = new PPOrderFilterTitleAdapter(context,null);
        recyclerView.setAdapter(titleAdapter);

        // Seeds all four groups with -1, the value both this screen and the caller read as no
        // choice; keys 0 to 3 follow the order in which the groups are added below.
        titleAdapter.selectDatas.put(0, -1);
        titleAdapter.selectDatas.put(1, -1);
        titleAdapter.selectDatas.put(2, -1);
        titleAdapter.selectDatas.put(3, -1);
        // List order fixes each group's map key: the first group is key 0 and the health
        // certificate group is key 2. That group is the only one with three options, so its index
        // runs 0 to 2 while the others run 0 to 1.
        titleAdapter.setDatas(new ArrayList<PPOrderFilterTitleBean>() {{
            add(new PPOrderFilterTitleBean("实名认证",new ArrayList<PPOrderFilterContentBean>() {{
                add(new PPOrderFilterContentBean("已认证"));
                add(new PPOrderFilterContentBean("未认证"));
            }}));
            add(new PPOrderFilterTitleBean("工装照",new ArrayList<PPOrderFilterContentBean>() {{
                add(new PPOrderFilterContentBean("已认证"));
                add(new PPOrderFilterContentBean("未认证"));
            }}));
            add(new PPOrderFilterTitleBean("健康证",new ArrayList<PPOrderFilterContentBean>() {{
                add(new PPOrderFilterContentBean("已认证"));
                add(new PPOrderFilterContentBean("未认证"));
                add(new PPOrderFilterContentBean("已过期"));
            }}));
            add(new PPOrderFilterTitleBean("从业资质",new ArrayList<PPOrderFilterContentBean>() {{
                add(new PPOrderFilterContentBean("已认证"));
                add(new PPOrderFilterContentBean("未认证"));
            }}));
        }});

        reset.setOnClickListener(view -> {

            // Bounded by getItemCount, which is 4 here, rather than by fixed keys, so every group
            // present in the adapter is cleared.
            for (int i = 0; i < titleAdapter.getItemCount(); i++) {
                titleAdapter.selectDatas.put(i, -1);
            }
            // Walks only the currently attached child views; getChildAt returns only attached rows.
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                PPOrderFilterTitleAdapter.PPOrderFilterTitleHolder childViewHolder = (PPOrderFilterTitleAdapter.PPOrderFilterTitleHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                // Clears the highlighted option in each row's content adapter; selectDatas is
                // reset to -1 above.
                childViewHolder.contentAdapter.selectPosition = -1;
                childViewHolder.contentAdapter.notifyDataSetChanged();
            }
        });

        submit.setOnClickListener(view -> {
            Map<Integer, Integer> selected = titleAdapter.selectDatas;

            // The containsKey guard yields -1 for a missing key; a plain get would return null,
            // and unboxing that to int throws NullPointerException.
            int evaluate = selected.containsKey(0) ? selected.get(0) : -1;
            int sale = selected.containsKey(1) ? selected.get(1) : -1;
            int sale1 = selected.containsKey(2) ? selected.get(2) : -1;
            int sale2 = selected.containsKey(3) ? selected.get(3) : -1;

            Intent intent = new Intent();
            // These extra names must match the getIntExtra keys in
            // ShangmenRenyuanActivity.onActivityResult, or the caller falls back to its default of
            // -1.
            intent.putExtra("evaluate", evaluate);
            intent.putExtra("sale", sale);
            intent.putExtra("sale1", sale1);
            intent.putExtra("sale2", sale2);
            // Result code 1 is what the caller checks alongside request code 1; any other code
            // leaves the caller's filters unchanged.
            setResult(1,intent);
            finish();
        });
    }
    @Override
    public void initLoad() {
    }
    @Override
    public int getLayoutId() {
        // Layout that has to contain the recycler, reset and submit ids bound in
        // ShaixuanActivity_ViewBinding.
        return R.layout.activity_shaixuan;
    }
}
