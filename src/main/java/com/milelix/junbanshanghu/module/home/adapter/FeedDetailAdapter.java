/*
 * Renders a feedback thread in which row 0 is the original submission and later rows are
 * follow-ups. Each row picks its header style from its layout position and shows the handling
 * result, or the content when there is none. It also builds a horizontal image strip from the
 * picUrl JSON. Tapping an image posts a sticky ImageEvent with that row's URLs and opens
 * ShowImageActivity at the tapped index.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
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
import com.milelix.junbanshanghu.module.home.bean.FeedbackDetailBean;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FeedDetailAdapter extends BaseQuickAdapter<FeedbackDetailBean.DataBean, BaseViewHolder> {
    public FeedDetailAdapter(int layoutResId, List<FeedbackDetailBean.DataBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackDetailBean.DataBean bean) {
        TextView tvContent = helper.getView(R.id.tv_content);
        LinearLayout llImage = helper.getView(R.id.ll_image);
        RecyclerView imageView = helper.getView(R.id.rv_image);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvType = helper.getView(R.id.tv_type);
        LinearLayout llRemark = helper.getView(R.id.ll_remark);
        TextView tvRemark = helper.getView(R.id.tv_remark);

        // Position 0 hides the speaker label, prefixes the time with 提交时间, and shows the remark
        // block only when remark is non-empty. Every later row hides the remark and labels the
        // speaker instead.
        if(helper.getLayoutPosition() == 0){
            tvType.setVisibility(View.GONE);
            tvTime.setText("提交时间："+bean.createDate);
            if(bean.remark == null || bean.remark.isEmpty()){
                llRemark.setVisibility(View.GONE);
            }else {
                llRemark.setVisibility(View.VISIBLE);
                tvRemark.setText(bean.remark);
            }
        }else {
            llRemark.setVisibility(View.GONE);
            tvType.setVisibility(View.VISIBLE);
            // ownerType 0 is labelled 用户补充 (user addition); any other value is labelled 物业回复
            // (property reply).
            if(bean.ownerType == 0){
                tvType.setText("用户补充：");
            }else {
                tvType.setText("物业回复：");
            }
            tvTime.setText(bean.createDate);
        }

        // handleResult wins whenever it is non-null, even when empty; content is shown only when
        // handleResult is null.
        tvContent.setText(bean.handleResult == null ? bean.content:bean.handleResult);
        // A null parse result or an empty array hides llImage. Otherwise a fresh ImageAdapter is
        // attached on each bind, so a recycled row never keeps another row's pictures.
        JSONArray parse = (JSONArray) JSONObject.parse(bean.picUrl);
        if(parse != null && parse.size() > 0){
            List<ImageBean> image_list = new ArrayList<>();
            llImage.setVisibility(View.VISIBLE);
            // entries may be JSON objects or JSON strings
            for (int i = 0; i < parse.size(); i++) {
                // Elements of any other type are dropped, and a tapped position then indexes this
                // filtered list.
                if (parse.get(i) instanceof JSONObject){
                    image_list.add(JSONObject.toJavaObject((JSONObject)parse.get(i),ImageBean.class));
                }else if (parse.get(i) instanceof String){
                    image_list.add(new Gson().fromJson((String) parse.get(i), ImageBean.class));
                }
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            imageView.setLayoutManager(linearLayoutManager);
            ImageAdapter imageAdapter = new ImageAdapter(R.layout.rv_item_image,image_list);
            imageView.setAdapter(imageAdapter);
            imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // URLs are collected in image_list order so that the position extra matches
                    // the index in the list the viewer receives through the sticky event.
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < image_list.size(); i++) {
                        list.add(image_list.get(i).url);
                    }
                    EventBus.getDefault().postSticky(new ImageEvent("showImage","", list));
                    mContext.startActivity(new Intent(mContext, ShowImageActivity.class).putExtra("position",position));
                }
            });

        }else {
            llImage.setVisibility(View.GONE);
        }

    }
}
