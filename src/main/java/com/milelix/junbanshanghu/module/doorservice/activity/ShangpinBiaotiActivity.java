/*
 * Shows a horizontal list of titles above a vertical list, each driven by an adapter built over
 * its own string list. The title bar's back control finishes the activity. initView looks up the
 * views and registers the click listener, and initLoad then attaches layout managers and adapters
 * to the two recyclers found there.
 */
package com.milelix.junbanshanghu.module.doorservice.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.doorservice.adapter.ShangpinBiaotiAdapter;
import com.milelix.junbanshanghu.module.doorservice.adapter.ShangpinBiaotiHengAdapter;
import com.milelix.junbanshanghu.view.TitleBackView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品标题
 */
public class ShangpinBiaotiActivity extends BaseActivity implements View.OnClickListener {

    private TitleBackView titleBack;
    private RecyclerView titleRecycler;
    private RecyclerView orderRecycler;
    private LinearLayout lll;

    /**
     * list feeds the horizontal title adapter and list1 feeds the vertical one; both start empty.
     */
    List<String> list=new ArrayList<>();
    List<String> list1=new ArrayList<>();
    ShangpinBiaotiHengAdapter adapter;
    ShangpinBiaotiAdapter biaotiAdapter;

    @Override
    public void initView() {
        titleBack = findViewById(R.id.titleBack);
        titleRecycler = findViewById(R.id.recycler);
        orderRecycler = findViewById(R.id.recycler1);
        lll = findViewById(R.id.lll);
        titleBack.setOnClickListener(this);
    }

    @Override
    public void initLoad() {

        // Horizontal and not reversed, so the titles run left to right in list order.
        titleRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false ));
        adapter=new ShangpinBiaotiHengAdapter(R.layout.item_heng_biaoti,list);
        titleRecycler.setAdapter(adapter);

        // The vertical recycler uses the recycler1 id, while the horizontal one uses recycler.
        orderRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false ));
        biaotiAdapter=new ShangpinBiaotiAdapter(R.layout.item_biaoti,list1);
        orderRecycler.setAdapter(biaotiAdapter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_shangpin_biaoti;
    }

    @Override
    public void onClick(View v) {
        // Only titleBack is registered with this listener, so it is the only id handled.
        switch (v.getId()) {
            case R.id.titleBack:
                finish();
                break;
        }
    }


}
