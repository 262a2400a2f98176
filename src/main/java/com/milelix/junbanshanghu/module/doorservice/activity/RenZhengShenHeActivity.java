/*
 * Shows a screen with a horizontal tab strip above a vertical list, each driven by an adapter over
 * its own in-memory list, plus a type-filter picker. initView finds the views and registers this
 * activity as the click listener for the back title, the search icon and the time row. initLoad
 * then gives both RecyclerViews their layout managers and adapters, so it must run after initView.
 * Every click lands in onClick, which switches on the view id.
 */
package com.milelix.junbanshanghu.module.doorservice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.doorservice.adapter.RenZhengShenHeAdapter;
import com.milelix.junbanshanghu.module.doorservice.adapter.RenZhengShenHeTitAdapter;
import com.milelix.junbanshanghu.module.payrepair.bean.PPOrderBean;
import com.milelix.junbanshanghu.module.payrepair.bean.PPOrderTitleBean;
import com.milelix.junbanshanghu.module.payrepair.view.SelectStringsDialog;
import com.milelix.junbanshanghu.view.TitleBackView;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证审核
 */
public class RenZhengShenHeActivity extends BaseActivity implements View.OnClickListener {
    private TitleBackView titleBack;
    private ImageView ivSearch;
    private RecyclerView titleRecycler;
    private LinearLayout selectTimeLl;
    private RecyclerView recycler;
    private SwipeRefreshLayout refreshLayout;
    private RenZhengShenHeTitAdapter renZhengShenHeTitAdapter;
    private RenZhengShenHeAdapter renZhengShenHeAdapter;
    private SelectStringsDialog needPayDialog;

    /**
     * Tab data, empty at start and handed to the title adapter in initLoad.
     */
    List<PPOrderTitleBean> titleDatas = new ArrayList<>();
    /**
     * Row data for the main list, also empty when it is passed to its adapter.
     */
    private List<PPOrderBean> orderDatas = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_ren_zheng_shen_he;
    }

    @Override
    public void initView() {
        titleBack = (TitleBackView) findViewById(R.id.titleBack);
        ivSearch = (ImageView) findViewById(R.id.ivSearch);
        titleRecycler = (RecyclerView) findViewById(R.id.titleRecycler);
        selectTimeLl = (LinearLayout) findViewById(R.id.selectTimeLl);
        recycler = (RecyclerView) findViewById(R.id.recycler);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);

        titleBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        selectTimeLl.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        // The third argument, false, keeps normal item order, so the first tab sits at the left
        // edge.
        titleRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        // Adapters are created only here; each one pairs the item layout it inflates with the list
        // declared above.
        renZhengShenHeTitAdapter = new RenZhengShenHeTitAdapter(R.layout.item_pporder_title, titleDatas);
        titleRecycler.setAdapter(renZhengShenHeTitAdapter);
        renZhengShenHeAdapter = new RenZhengShenHeAdapter(R.layout.item_renzheng_shenhe, orderDatas);
        recycler.setAdapter(renZhengShenHeAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selectTimeLl:
                // A new picker is built on each tap and replaces the earlier reference; its lambda
                // receives the chosen value as select.
                needPayDialog = new SelectStringsDialog(context, (select) -> {
                });
                // The options come from a double-brace ArrayList whose instance initializer adds
                // four entries in order, with 全部 first.
                needPayDialog.setSelectStrings("认证类型", new ArrayList<String>() {
                    {
                        add("全部");
                        add("实名认证");
                        add("工装照认证");
                        add("健康证认证");
                    }
                });
                break;
        }
    }
}
