/*
 * A bottom-anchored dialog that shows after-sale details: its text, its time and a three-column
 * grid of images parsed from a JSON string. Tapping an image collects all image URLs, posts them
 * as a sticky EventBus event, and opens ShowImageActivity at the tapped position. initView binds
 * the views, and setData must be called after it.
 */
package com.milelix.junbanshanghu.module.payrepair.view;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseDialog;
import com.milelix.junbanshanghu.im.bean.ImageEvent;
import com.milelix.junbanshanghu.im.other.ShowImageActivity;
import com.milelix.junbanshanghu.module.payrepair.adapter.PPOrderSaledTailImgAdapter;
import com.milelix.junbanshanghu.module.payrepair.bean.PPOrderSaledTailImgBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *功能描述： 售后详情
 */
public class PPOrderSaledetailDialog extends BaseDialog {
    private RecyclerView recycler;
    private PPOrderSaledTailImgAdapter adapter;
    private TextView timeText;
    private TextView contentText;
    private ImageView close;
    public PPOrderSaledetailDialog(@NonNull Context context) {
        // The dialog spans the full width, wraps its height, and sits at the bottom of the screen.
        super(context, R.layout.dialog_ppsaledetail,false, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.BOTTOM);

    }

    @Override
    public void initView() {
        timeText = findViewById(R.id.saledetailTime);
        recycler = findViewById(R.id.recycler);
        contentText = findViewById(R.id.saledetailContent);
        close = findViewById(R.id.saledetailClose);
        close.setOnClickListener(v->{
            dismiss();
        });
    }

    /**
     * 设置数据
     */
    public void setData(String content,String time,String images) {
        timeText.setText(time);
        contentText.setText(content);
        List<PPOrderSaledTailImgBean> titleDatas = getKeyvalueDatas(images);
        // Three columns per row.
        recycler.setLayoutManager(new GridLayoutManager(context,3));
        adapter = new PPOrderSaledTailImgAdapter(R.layout.ppordr_item_img,titleDatas);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 查看大图
                List<String> urls = new ArrayList<>();
                // Every item's URL is collected, not just the tapped one, so the viewer can page
                // through all images starting at position.
                for (PPOrderSaledTailImgBean bean:titleDatas) {
                    urls.add(bean.getUrl());
                }
                // The event is sticky, so EventBus holds onto it and delivers it to a subscriber
                // that registers later. That lets the activity started on the next line receive
                // it.
                EventBus.getDefault().postSticky(new ImageEvent("showImage", "", urls));
                context.startActivity(new Intent(context, ShowImageActivity.class).putExtra("position", position));
            }
        });

    }


    /**
     * 解析图片列表
     */
    public List<PPOrderSaledTailImgBean> getKeyvalueDatas(String titleDatas) {
        // Gson maps the JSON array onto a list of PPOrderSaledTailImgBean. Malformed JSON throws
        // JsonSyntaxException.
        List<PPOrderSaledTailImgBean> data = new Gson().fromJson(titleDatas, new TypeToken<List<PPOrderSaledTailImgBean>>() {
        }.getType());
        return data;
    }
}
