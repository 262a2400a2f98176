/*
 * Shows the entries of a string list in a RecyclerView under a fixed title, and opens the reply
 * screen when an entry is tapped. initView looks up the header, score, filter and list views and
 * sends four of them to onClick; initLoad sets the title and builds the adapter over the strings
 * list. Only the back row has a click action, which closes the screen.
 */
package com.milelix.junbanshanghu.module.doorservice.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.doorservice.adapter.PingjiaGuanliAdapter;

import java.util.ArrayList;
import java.util.List;

public class PingjiaGuanliActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivImage;
    private RelativeLayout rlBack;
    private TextView title;
    private ImageView ivSearch;
    private TextView tvPingfen;
    private TextView tvName;
    private RatingBar ratingBar;
    private TextView tvShaixuan;
    private TextView tvZhuangtai;
    private RecyclerView rv;
    private TextView tvResult;
    private SmartRefreshLayout refreshLayout;

    /**
     * The adapter is built on this list, so items added to it show in the RecyclerView once the
     * adapter is notified; this class never adds any.
     */
    List<String> strings = new ArrayList<>();
    private PingjiaGuanliAdapter adapter;

    @Override
    public void initView() {
        ivImage = (ImageView) findViewById(R.id.ivImage);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        title = (TextView) findViewById(R.id.title);
        ivSearch = (ImageView) findViewById(R.id.ivSearch);
        tvPingfen = (TextView) findViewById(R.id.tvPingfen);
        tvName = (TextView) findViewById(R.id.tvName);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        tvShaixuan = (TextView) findViewById(R.id.tvShaixuan);
        tvZhuangtai = (TextView) findViewById(R.id.tvZhuangtai);
        rv = (RecyclerView) findViewById(R.id.rv);
        tvResult = (TextView) findViewById(R.id.tvResult);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        rlBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        tvShaixuan.setOnClickListener(this);
        tvZhuangtai.setOnClickListener(this);

    }

    @Override
    public void initLoad() {
        title.setText("评价管理");

        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PingjiaGuanliAdapter(R.layout.pingjia_item, strings);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is not passed along: the intent carries no extras, so every
                // entry opens the same reply screen.
                startActivity(new Intent(context, PingjiaHuifuActivity.class));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pingjia_guanli;
    }
    /**
     * ivSearch, tvShaixuan and tvZhuangtai also route here but match no case, so tapping them does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rlBack:
                finish();
                break;
        }
    }
}
