/*
 * Shows records in a RecyclerView through a PiliangGuanliAdapter, inside a SmartRefreshLayout,
 * with a select-all row. init binds the views first. loadData then sets up the list, the refresh
 * and load-more listeners, and an item tap that opens ShangpinBiaotiActivity. Tapping ll_check
 * flips the check flag of the beans in place, redraws the adapter, and updates the checkbox icon
 * and tv_select_all text from isCheck. setAllCheck can rebuild isCheck by counting the checked
 * beans.
 */
package com.milelix.junbanshanghu.module.doorservice.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.milelix.junbanshanghu.module.doorservice.activity.ShangpinBiaotiActivity;
import com.milelix.junbanshanghu.module.doorservice.adapter.PiliangGuanliAdapter;
import com.milelix.junbanshanghu.module.propertypayment.bean.UnpaidBillListBean;

import java.util.ArrayList;
import java.util.List;

public class PiliangGuanliFragment extends BaseFragment implements View.OnClickListener {
    private TextView tvFenlei;
    private TextView tvXiaoliang;
    private TextView tvJiage;
    private RecyclerView rv;
    private TextView tvResult;

    private SmartRefreshLayout refreshLayout;
    private PiliangGuanliAdapter adapter;
    private boolean isCall = true;
    private ImageView check;
    private boolean isCheck = false;
    /**
     * Shared between the adapter, onClick and setAllCheck. Changes made to these beans become
     * visible only after notifyDataSetChanged.
     */
    private List<UnpaidBillListBean.DataDTO.RecordsDTO> beans = new ArrayList<>();
    private List<String> Ids = new ArrayList<>();
    private int selectTag = -1;
    private TextView tvSelectAll;
    private LinearLayout llCheck;
    /**
     * Begins at 1 and is raised by one in onLoadMore.
     */
    private int currentPage = 1; //查询页数

    @Override
    protected void init(View view) {
        initView(view);
    }

    /**
     * Relies on rv and refreshLayout having been found by initView during init; calling this
     * earlier would dereference null fields.
     */
    @Override
    protected void loadData() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the beans field, so the select-all loops and the adapter work on the
        // same bean objects.
        adapter = new PiliangGuanliAdapter(R.layout.rv_item_piliang, beans);
        rv.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(getContext()));
        refreshLayout.setRefreshFooter(new MyFooterView(getContext()));

        // Turning off auto load-more means the footer's load runs only when the user pulls past
        // the end of the list.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (refreshLayout != null) {
                    // Closes the header right away, so a pull-to-refresh ends as soon as it
                    // starts.
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // One pull adds one: from 1, a single pull gives 2 and a second gives 3.
                currentPage = currentPage + 1;
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens ShangpinBiaotiActivity without extras, so the started screen is not told
                // which position was tapped.
                startActivity(new Intent(getContext(), ShangpinBiaotiActivity.class));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                }
            }
        });

    }

    /**
     * Compares the checked count with the list size to decide isCheck and the icon. Two of three
     * checked gives false. All three checked, or an empty list where both counts are 0, gives
     * true.
     */
    private void setAllCheck() {
        int checkCount = 0;
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).isCheck()) {
                checkCount++;
            }
        }
        if (checkCount == beans.size()) {
            isCheck = true;
            check.setImageResource(R.mipmap.icon_food_select);
        } else {
            isCheck = false;
            check.setImageResource(R.mipmap.icon_food_unselect);
        }
    }

    private void initView(View view) {
        tvFenlei = view.findViewById(R.id.tvFenlei);
        tvXiaoliang = view.findViewById(R.id.tvXiaoliang);
        tvJiage = view.findViewById(R.id.tvJiage);
        rv = view.findViewById(R.id.rv);
        tvResult = view.findViewById(R.id.tvResult);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        check = view.findViewById(R.id.checkbox);
        tvSelectAll = view.findViewById(R.id.tv_select_all);
        llCheck = view.findViewById(R.id.ll_check);


        tvFenlei.setOnClickListener(this);
        tvXiaoliang.setOnClickListener(this);
        tvJiage.setOnClickListener(this);

        // Only ll_check has a case in onClick; the three sort views are registered but match none.
        llCheck.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_check:
                // Toggles based on isCheck: when it is true, all beans are unchecked; when it is
                // false, the select branch checks them.
                if (isCheck) {
                    isCheck = false;
                    isCall = false;
                    check.setImageResource(R.mipmap.icon_food_unselect);
                    for (UnpaidBillListBean.DataDTO.RecordsDTO bean : beans) {
                        bean.setCheck(false);
                    }
                    // The beans were edited in place, so this redraw is what makes the cleared
                    // flags appear in the rows.
                    adapter.notifyDataSetChanged();
                    tvSelectAll.setText("全选");
                } else {
                    isCheck = true;
                    isCall = false;
                    check.setImageResource(R.mipmap.icon_food_select);
                    for (UnpaidBillListBean.DataDTO.RecordsDTO bean : beans) {
                        // Select-all leaves out beans whose getPushCount is exactly "0"; their
                        // flag stays as it was. A null value differs from "0", so those beans get
                        // checked.
                        if (!"0".equals(bean.getPushCount())) {
                            bean.setCheck(true);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Set only after the loop and redraw, so the label changes together with the
                    // icon.
                    tvSelectAll.setText("取消全选");
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // initView expects rv, refreshLayout, checkbox, tv_select_all, ll_check and the sort views
        // in this layout.
        return R.layout.jiedan_piliangguanli;
    }
}
