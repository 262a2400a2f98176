/*
 * Shows feedback records as list rows and routes their actions. Each row gets its content, submit
 * time, a status label that decides which buttons appear, and a horizontal image strip parsed from
 * picUrl JSON. Tapping the row opens the detail screen. The two buttons either open the accept
 * screen or post a MessageEvent whose key ends in the select value, which tells the host which tab
 * sent it. Tapping an image posts a sticky ImageEvent with all URLs and opens the image viewer at
 * that index.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.bean.ImageEvent;
import com.milelix.junbanshanghu.im.other.ShowImageActivity;
import com.milelix.junbanshanghu.module.home.activity.FeedbackDetailsActivity;
import com.milelix.junbanshanghu.module.home.activity.FeedbackShouliActivity;
import com.milelix.junbanshanghu.module.home.bean.FeedAllBean;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FeedAllAdapter extends BaseQuickAdapter<FeedAllBean.DataBean.RecordBean, BaseViewHolder> {

    /**
     * This is the tab index appended to event keys as "-select", so select 2 gives "取消-2". It is
     * only read when posting MessageEvents.
     */
    private int select = 0;
    public FeedAllAdapter( int layoutResId, List<FeedAllBean.DataBean.RecordBean> data,int select) {
        super(layoutResId, data);
        this.select = select;
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedAllBean.DataBean.RecordBean item) {
       TextView status = helper.getView(R.id.tv_status);
       RelativeLayout rl_operation = helper.getView(R.id.rl_operation);
       TextView tvJixu = helper.getView(R.id.tvJixu);
       TextView tvBiaozhu = helper.getView(R.id.tvBiaozhu);
        RecyclerView rv_image = helper.getView(R.id.rv_image);
       helper.setText(R.id.tv_content,item.content)
       .setText(R.id.tv_time,"提交时间："+item.createDate);
        LinearLayout ll_image = helper.getView(R.id.ll_image);

       // Status 1 labels the first button 受理 and shows 取消 only when ownerType is non-zero. Status
       // 2 shows 继续受理 and 标记结束. Statuses 3 and 4 hide the whole operation bar, and any other
       // status changes neither the label nor the bar.
       if (item.status.equals("1")){//待处理
           status.setText("待处理");
           rl_operation.setVisibility(View.VISIBLE);
           tvJixu.setText("受理");
           if (item.ownerType == 0){
                tvBiaozhu.setVisibility(View.GONE);
           }else {
               tvBiaozhu.setVisibility(View.VISIBLE);
               tvBiaozhu.setText("取消");
           }

       }else if(item.status.equals("2")){//进行中
           status.setText("进行中");
           rl_operation.setVisibility(View.VISIBLE);
           tvJixu.setText("继续受理");
           tvBiaozhu.setVisibility(View.VISIBLE);
           tvBiaozhu.setText("标记结束");
       }else if(item.status.equals("3")){//已完成
           status.setText("已完成");
           rl_operation.setVisibility(View.GONE);
       }else if(item.status.equals("4")){//已关闭
           status.setText("已关闭");
           rl_operation.setVisibility(View.GONE);
       }
        // A null parse result or an empty array hides the strip. Otherwise a new ImageAdapter and
        // layout manager are built on every bind, so each row shows only its own images.
        JSONArray parse = (JSONArray) JSONObject.parse(item.picUrl);
        if (parse != null && parse.size() > 0){
            List<ImageBean> image_list = new ArrayList<>();
            ll_image.setVisibility(View.VISIBLE);
            // entries may be JSON objects or JSON strings
            for (int i = 0; i < parse.size(); i++) {
                // Elements that are neither objects nor strings are skipped, so image_list can be
                // shorter than the array.
                if (parse.get(i) instanceof JSONObject){
                    image_list.add(JSONObject.toJavaObject((JSONObject)parse.get(i),ImageBean.class));
                }else if (parse.get(i) instanceof String){
                    image_list.add(new Gson().fromJson((String) parse.get(i), ImageBean.class));
                }
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_image.setLayoutManager(linearLayoutManager);
            ImageAdapter imageAdapter = new ImageAdapter(R.layout.rv_item_image,image_list);
            rv_image.setAdapter(imageAdapter);
            imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // URLs are gathered in image_list order so that the tapped position indexes
                    // the same list in the viewer. The event is sticky so it is still delivered
                    // after the viewer starts.
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < image_list.size(); i++) {
                        list.add(image_list.get(i).url);
                    }
                    EventBus.getDefault().postSticky(new ImageEvent("showImage","", list));
                    mContext.startActivity(new Intent(mContext, ShowImageActivity.class).putExtra("position",position));
                }
            });
        }else {
            ll_image.setVisibility(View.GONE);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen with the record id unless CommonUtil.isDoubleClick
                // reports a repeat tap.
                if(!CommonUtil.isDoubleClick()){
                    mContext.startActivity(new Intent(mContext, FeedbackDetailsActivity.class)
                    .putExtra("id",item.id));
                }
            }
        });

        helper.setOnClickListener(R.id.tvBiaozhu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!CommonUtil.isDoubleClick()){
                    // On a pending record this button reads 取消 and posts "取消-select"; otherwise it
                    // reads 标记结束 and posts "标注完成-select". Both events carry the record id.
                    if (item.status.equals("1")){
                        //取消
                        EventBus.getDefault().post(new MessageEvent("取消-"+select,item.id));
                    }else {//标记结束
                        EventBus.getDefault().post(new MessageEvent("标注完成-"+select,item.id));
                    }
                }
            }
        });

        helper.setOnClickListener(R.id.tvJixu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!CommonUtil.isDoubleClick()){
                    // Both branches open FeedbackShouliActivity with the id. The from extra is "1"
                    // for a pending record and "2" otherwise, and only the second branch also
                    // passes the record type.
                    if (item.status.equals("1")){//待处理
                        mContext.startActivity(new Intent(mContext, FeedbackShouliActivity.class)
                                .putExtra("id",item.id)
                                .putExtra("from","1"));
                    }else {//继续受理
                        mContext.startActivity(new Intent(mContext, FeedbackShouliActivity.class)
                                .putExtra("id",item.id)
                                .putExtra("from","2")
                                .putExtra("type",item.type));
                    }
                }
            }
        });
    }
}
