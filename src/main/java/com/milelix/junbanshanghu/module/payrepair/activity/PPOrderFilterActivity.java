/*
 * Shows a filter screen with two categories, evaluation status and after-sales feedback status,
 * each offering two options. It returns the chosen values to the caller. The caller's "evaluate"
 * and "sale" extras are seeded into the adapter's selectDatas map under category keys 0 and 1, and
 * -1 marks no choice. Reset sets every category key back to -1 and clears the visible selection.
 * Submit reads the same two keys back and replies through setResult under the same extra names.
 */
package com.milelix.junbanshanghu.module.payrepair.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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

public class PPOrderFilterActivity extends BaseActivity {
    /**
     * Launches with request code 1. The reply carries the same extra keys, so a caller can pass
     * the returned values straight back into start.
     */
    public static void start(
            Activity activity,int evaluate,int sale) {

        activity.startActivityForResult(new Intent(activity,PPOrderFilterActivity.class)
                .putExtra("evaluate",evaluate)
                .putExtra("sale",sale)
                ,1);
    }

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.submit)
    TextView submit;

    private PPOrderFilterTitleAdapter titleAdapter;
    @Override
    public void initView() {
        recyclerView.setLayoutManager(
                new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false)
        );

        // The adapter starts with no data; its rows come from setDatas below.
        titleAdapter = new PPOrderFilterTitleAdapter(context,null);

        recyclerView.setAdapter(titleAdapter);

        // The incoming values seed the stored selection, so an untouched category keeps its
        // previous choice on submit.
        int evaluate = getIntent().getIntExtra("evaluate",-1);
        // A missing extra reads as -1, meaning that category has no choice.
        int givedFeedback = getIntent().getIntExtra("sale",-1);

        // Keys 0 and 1 follow the order in which the two title beans are added to the list below.
        titleAdapter.selectDatas.put(0,evaluate);
        titleAdapter.selectDatas.put(1,givedFeedback);

        titleAdapter.setDatas(
                new ArrayList<PPOrderFilterTitleBean>(){
                    {
                        add(new PPOrderFilterTitleBean(
                                "评价",
                                new ArrayList<PPOrderFilterContentBean>(){
                                    {
                                        add(new PPOrderFilterContentBean("已评价"));
                                        add(new PPOrderFilterContentBean("未评价"));
                                    }
                                }));
                        add(new PPOrderFilterTitleBean(
                                "售后反馈",
                                new ArrayList<PPOrderFilterContentBean>(){
                                    {
                                        add(new PPOrderFilterContentBean("已反馈"));
                                        add(new PPOrderFilterContentBean("未反馈"));
                                    }
                                }));

                    }
                }
        );

        reset.setOnClickListener((View v) -> {

            // Writes -1 for every category index from 0 to getItemCount() - 1.
            for (int i = 0;i<titleAdapter.getItemCount();i++){
                titleAdapter.selectDatas.put(i,-1);
            }
            // getChildAt only covers attached child views, so only those are walked.
            for (int i = 0;i<recyclerView.getChildCount();i++){
                // Each attached child is cast to a PPOrderFilterTitleHolder, since this adapter
                // builds every row.
                PPOrderFilterTitleAdapter.PPOrderFilterTitleHolder holder = (PPOrderFilterTitleAdapter.PPOrderFilterTitleHolder)
                        recyclerView.getChildViewHolder(recyclerView.getChildAt(i));

                // Clears the content adapters' visible selection; selectDatas is reset to -1 above.
                holder.contentAdapter.selectPosition = -1;
                holder.contentAdapter.notifyDataSetChanged();

            }

        });

        submit.setOnClickListener((View v)->{

            // Reads the adapter's own map through its field reference.
            Map<Integer,Integer> map = titleAdapter.selectDatas;

            int nowevaluate = -1;
            // A missing key falls back to -1 instead of unboxing a null Integer.
            if (map.containsKey(0)){
                nowevaluate = map.get(0);
            }
            int nowsale = -1;
            if (map.containsKey(1)){
                nowsale = map.get(1);
            }

            Intent intent = new Intent();
            intent.putExtra("evaluate",nowevaluate);
            intent.putExtra("sale",nowsale);
            // The result code is 1, not RESULT_OK (which is -1), so a caller must check for 1.
            setResult(1,intent);

            finish();

        });

    }

    /**
     * Nothing is loaded here; all setup happens in initView.
     */
    @Override
    public void initLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pporder_filter;
    }

}
