/*
 * Lists records in a RecyclerView with a ShangpinListAdapter, inside a SmartRefreshLayout with the
 * custom header and footer. init binds the views and registers the three sort text views on
 * onClick, and loadData then sets up the list and its listeners. A tap on any row opens
 * FabuShangpinActivity. There is no selection state here, unlike the two sibling fragments that
 * share this list and refresh structure.
 */
package com.milelix.junbanshanghu.module.doorservice.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.doorservice.activity.FabuShangpinActivity;
import com.milelix.junbanshanghu.module.doorservice.adapter.ShangpinListAdapter;
import com.milelix.junbanshanghu.module.propertypayment.bean.UnpaidBillListBean;

import java.util.ArrayList;
import java.util.List;

public class ShangpinListFragment extends BaseFragment implements View.OnClickListener {
    private TextView tvFenlei;
    private TextView tvXiaoliang;
    private TextView tvJiage;
    private RecyclerView rv;
    private TextView tvResult;

    private SmartRefreshLayout refreshLayout;
    private ShangpinListAdapter adapter;
    /**
     * The adapter is built on this list, so the rows it draws are these beans.
     */
    private List<UnpaidBillListBean.DataDTO.RecordsDTO> beans = new ArrayList<>();
    private List<String> Ids = new ArrayList<>();
    private int selectTag = -1;
    /**
     * Starts at 1 and goes up by one on each load-more pull.
     */
    private int currentPage = 1; //查询页数

    @Override
    protected void init(View view) {
        initView(view);
    }

    /**
     * Must run after init, since it uses rv and refreshLayout, which initView assigns.
     */
    @Override
    protected void loadData() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ShangpinListAdapter(R.layout.rv_item_splist, beans);
        rv.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(getContext()));
        refreshLayout.setRefreshFooter(new MyFooterView(getContext()));

        // Load-more is not triggered automatically by reaching the end, only by an explicit
        // pull-up at the bottom.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (refreshLayout != null) {
                    // Finishes the refresh at once, so the header closes right after the pull.
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter goes up before finishLoadMore, so after three pulls it reads 4.
                currentPage = currentPage + 1;
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The intent carries no extras, so FabuShangpinActivity opens the same way
                // whichever row was tapped.
                startActivity(new Intent(getContext(), FabuShangpinActivity.class));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The switch has no cases, so child clicks reach this listener but change nothing.
                switch (view.getId()) {
                }
            }
        });

    }

    private void initView(View view) {
        tvFenlei = view.findViewById(R.id.tvFenlei);
        tvXiaoliang = view.findViewById(R.id.tvXiaoliang);
        tvJiage = view.findViewById(R.id.tvJiage);
        rv = view.findViewById(R.id.rv);
        tvResult = view.findViewById(R.id.tvResult);
        refreshLayout = view.findViewById(R.id.refreshLayout);


        // These three registrations send their taps to onClick.
        tvFenlei.setOnClickListener(this);
        tvXiaoliang.setOnClickListener(this);
        tvJiage.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // No case is listed, so taps on the three registered views fall through without effect.
        switch (v.getId()) {
        }
    }

    @Override
    protected int getLayoutId() {
        // Must provide tvFenlei, tvXiaoliang, tvJiage, rv, tvResult and refreshLayout for initView
        // to bind.
        return R.layout.list_shangpin_frag;
    }
}
