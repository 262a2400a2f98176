/*
 * Lists records in a RecyclerView inside a SmartRefreshLayout and offers a select-all toggle over
 * them. init binds the views first; loadData then wires the layout manager, an
 * UnpaidBillsItemAdapter over the shared beans list, the custom header and footer, and the refresh
 * and load-more listeners. The ll_check row flips each bean's check flag and redraws the list, and
 * the checkbox icon and tv_select_all text follow isCheck. setAllCheck recomputes isCheck from the
 * beans themselves.
 */
package com.milelix.junbanshanghu.module.doorservice.fragment;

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
import com.milelix.junbanshanghu.module.propertypayment.adapter.UnpaidBillsItemAdapter;
import com.milelix.junbanshanghu.module.propertypayment.bean.UnpaidBillListBean;

import java.util.ArrayList;
import java.util.List;

public class JiedanShangpinFragment extends BaseFragment implements View.OnClickListener {
    private TextView tvFenlei;
    private TextView tvXiaoliang;
    private TextView tvJiage;
    private RecyclerView rv;
    private TextView tvResult;

    private SmartRefreshLayout refreshLayout;
    private UnpaidBillsItemAdapter adapter;
    private boolean isCall = true;
    private ImageView check;
    private boolean isCheck = false;
    /**
     * The adapter is built on this list. onClick changes the beans in place and then calls
     * notifyDataSetChanged so the rows show the new flags.
     */
    private List<UnpaidBillListBean.DataDTO.RecordsDTO> beans = new ArrayList<>();
    private List<String> Ids = new ArrayList<>();
    private int selectTag = -1;
    private TextView tvSelectAll;
    private LinearLayout llCheck;
    /**
     * Starts at 1 and is changed only by onLoadMore, which raises it by one on each pull.
     */
    private int currentPage = 1; //查询页数

    @Override
    protected void init(View view) {
        initView(view);
    }

    /**
     * Reads rv and refreshLayout, which initView assigns, so it depends on init having run first;
     * otherwise those fields are still null.
     */
    @Override
    protected void loadData() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new UnpaidBillsItemAdapter(R.layout.rv_item_jiedan, beans);
        rv.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(getContext()));
        refreshLayout.setRefreshFooter(new MyFooterView(getContext()));

        // With auto load-more off, onLoadMore runs only when the user pulls up at the end of the
        // list, not simply on scrolling to the end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (refreshLayout != null) {
                    // finishRefresh ends the header's refreshing state; without it the header
                    // would stay in its loading animation.
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter moves before the footer is closed. Each pull adds one, so after two
                // pulls it is 3.
                currentPage = currentPage + 1;
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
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
     * Counts the checked beans and sets isCheck and the checkbox icon from the result. With 3
     * beans of which 2 are checked, 2 is not equal to 3, so isCheck becomes false. An empty list
     * gives 0 equal to 0 and counts as all checked.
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

        // onClick matches only ll_check, so taps on the three sort views above reach its switch
        // and match no case.
        llCheck.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_check:
                // isCheck decides the direction: when it is set, every bean is cleared; when it is
                // not set, the select branch runs.
                if (isCheck) {
                    isCheck = false;
                    isCall = false;
                    check.setImageResource(R.mipmap.icon_food_unselect);
                    for (UnpaidBillListBean.DataDTO.RecordsDTO bean : beans) {
                        bean.setCheck(false);
                    }
                    // Needed because the beans were changed in place; without it the visible rows
                    // keep their old check state.
                    adapter.notifyDataSetChanged();
                    tvSelectAll.setText("全选");
                } else {
                    isCheck = true;
                    isCall = false;
                    check.setImageResource(R.mipmap.icon_food_select);
                    for (UnpaidBillListBean.DataDTO.RecordsDTO bean : beans) {
                        // A bean whose getPushCount equals the string "0" is skipped and keeps its
                        // current flag. A null push count does not equal "0", so such a bean is
                        // checked.
                        if (!"0".equals(bean.getPushCount())) {
                            bean.setCheck(true);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // The label follows the new isCheck value: 全选 after clearing, 取消全选 after
                    // selecting.
                    tvSelectAll.setText("取消全选");
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // Must contain rv, refreshLayout, checkbox, tv_select_all, ll_check and the three sort
        // views, since initView binds all of them.
        return R.layout.jiedan_shangpin_frag;
    }
}
