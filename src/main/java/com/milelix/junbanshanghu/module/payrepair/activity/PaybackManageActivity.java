/*
 * Drives a screen with a vertical list of payback entries, a horizontal strip of title tabs and
 * pull-to-refresh. initView wires the three views: tapping a title tab only moves the title
 * adapter's selection, a pull resets paging, and a downward scroll that hits the bottom advances
 * paging. Refresh and load-more share the `page` counter and both end in requestList. The three
 * annotated view fields are assigned by PaybackManageActivity_ViewBinding and stay null until its
 * constructor has run.
 */
package com.milelix.junbanshanghu.module.payrepair.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.base.BaseAdapter;
import com.milelix.junbanshanghu.module.payrepair.adapter.PPOrderTitleAdapter;
import com.milelix.junbanshanghu.module.payrepair.adapter.PaybackManageAdapter;

public class PaybackManageActivity extends BaseActivity {
    /**
     * Page counter that starts at 1: refresh sets it back to 1 and each loadMore adds one. `size`
     * holds 20, the page size.
     */
    private int page=1;
    private int size=20;

    /**
     * These fields are package-private, not private, because PaybackManageActivity_ViewBinding in
     * the same package assigns them directly and sets them to null on unbind.
     */
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.titleRecycler)
    RecyclerView titleRecycler;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private PaybackManageAdapter adapter;
    private PPOrderTitleAdapter titleAdapter;

    /**
     * Opens the screen with a plain Intent that carries no extras.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,PaybackManageActivity.class));
    }


    @Override
    public void initLoad() {
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        adapter = new PaybackManageAdapter(context, new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemCLick(View view, int position) {
            }
        });
        recyclerView.setAdapter(adapter);

        titleRecycler.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        // A tap on a title only passes its position to the adapter's selection.
        titleAdapter = new PPOrderTitleAdapter(context, (view, position) -> {
            titleAdapter.setSelectPosition(position);
        });
        titleRecycler.setAdapter(titleAdapter);

        refreshLayout.setOnRefreshListener(() -> {
            refresh();
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false once the list cannot move further down; only a
                // downward scroll (dy > 0) that reaches the bottom triggers loadMore, so layout
                // passes (dy == 0) and other events at the bottom do not.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {//如果不能在垂直方向上滚动，则表明滑动到底部了
                    loadMore();
                }
            }
        });
    }
    /**
     * Sets page back to 1 before requesting, so a pull after scrolling to page 4 asks for page 1
     * again.
     */
    private void refresh() {
        page=1;
        requestList();
    }

    /**
     * Increments page before requesting. After a refresh (page 1), the first load-more asks for
     * page 2, the next for page 3.
     */
    private void loadMore() {
        page++;
        requestList();
    }
    private void requestList(){
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payback_manage;
    }


    private void getTitleDatas(){

    }
}
