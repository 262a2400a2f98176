/*
 * Binds each content entry of a progress step either as a line of text or as a horizontal strip of
 * images, picked by the entry's type: "TEXT" gives text, anything else is read as image data.
 * Image data is read as comma-separated addresses or as JSON, and tapping an image posts the
 * address list as a sticky EventBus event before opening ShowImageActivity at that index. The type
 * string from the parent adapter only changes text colours.
 */
package com.milelix.junbanshanghu.module.repair.adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.milelix.junbanshanghu.module.home.adapter.ImageAdapter;
import com.milelix.junbanshanghu.module.home.adapter.ImageUrlAdapter;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.repair.bean.CommonRepairDetailBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RepairsProgressDetailAdapter extends BaseQuickAdapter<CommonRepairDetailBean.DataBean.RecordBean.ContentBean, BaseViewHolder> {
    /**
     * Empty by default so the equals check works when setType is never called; "detail" makes all
     * text the plain colour.
     */
    private String type="";
    public RepairsProgressDetailAdapter(int layoutResId, @Nullable List<CommonRepairDetailBean.DataBean.RecordBean.ContentBean> data) {
        super(layoutResId, data);
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonRepairDetailBean.DataBean.RecordBean.ContentBean item) {
        TextView tv_text = helper.getView(R.id.tv_text);
        RecyclerView rv_image = helper.getView(R.id.rv_image);
        // Only the exact uppercase "TEXT" selects the text layout; each branch hides the view the
        // other uses, so a recycled row does not show both.
        if (item.type.equals("TEXT")){
            tv_text.setVisibility(View.VISIBLE);
            tv_text.setText(item.content);
            if (type.equals("detail")){
                tv_text.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }else {
                // Outside "detail" mode, the exact labels "维修前：" and "维修后：" (before and after
                // repair) get the accent colour and all other text the plain colour.
                if ("维修前：".equals(item.content)||"维修后：".equals(item.content)){
                    tv_text.setTextColor(mContext.getResources().getColor(R.color.color_0024E1));
                }else {
                    tv_text.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                }
            }
            rv_image.setVisibility(View.GONE);
            // Bold or normal is set on every bind, so rows 0 and 2 are bold and row 1 normal,
            // whatever a recycled view had before.
            if (helper.getLayoutPosition()%2==0) tv_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            else tv_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }else {
            tv_text.setVisibility(View.GONE);
            // Null or empty image content hides the strip.
            if (item.content!=null&&!item.content.isEmpty()){
                // Trimmed content starting with neither "[" nor "{" is split on commas into
                // addresses, e.g. "a.jpg,b.jpg" becomes two images.
                if (!item.content.trim().startsWith("[") && !item.content.trim().startsWith("{")){
                    rv_image.setVisibility(View.VISIBLE);
                    final List<String> image_list = Arrays.asList(item.content.split(","));
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rv_image.setLayoutManager(linearLayoutManager);
                    ImageUrlAdapter imageAdapter = new ImageUrlAdapter(R.layout.rv_item_image, image_list);
                    rv_image.setAdapter(imageAdapter);
                    imageAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The fixed-size list from Arrays.asList is copied into a new
                            // ArrayList for the event.
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < image_list.size(); i++) {
                                list.add(image_list.get(i));
                            }
                            EventBus.getDefault().postSticky(new ImageEvent("showImage","",list));
                            mContext.startActivity(new Intent(mContext, ShowImageActivity.class).putExtra("position", position));
                        }
                    });
                }else {
                    JSONArray imageJsonArray;
                    // Content containing "[" is parsed as it stands; a lone object is wrapped,
                    // e.g. {"url":"a"} becomes [{"url":"a"}].
                    if (item.content.contains("[")) imageJsonArray = (JSONArray) JSONObject.parse(item.content);
                    else imageJsonArray = (JSONArray) JSONObject.parse("["+item.content+"]");
                    // A null or empty array hides the strip.
                    if (imageJsonArray!=null && imageJsonArray.size()>0){
                        List<ImageBean> image_list = new ArrayList<>();
                        rv_image.setVisibility(View.VISIBLE);
                        for (int i = 0; i < imageJsonArray.size(); i++) {
                            if (imageJsonArray.get(i) instanceof JSONObject) {
                                image_list.add(JSONObject.toJavaObject((JSONObject) imageJsonArray.get(i), ImageBean.class));
                            } else if (imageJsonArray.get(i) instanceof String) {
                                // A string starting with "http" becomes a bean with only url set;
                                // any other string is decoded as a JSON object with Gson, and
                                // entries that are neither objects nor strings are skipped.
                                if (imageJsonArray.get(i).toString().startsWith("http")){
                                    ImageBean imageBean = new ImageBean();
                                    imageBean.url = imageJsonArray.get(i).toString();
                                    image_list.add(imageBean);
                                }else {
                                    image_list.add(new Gson().fromJson((String) imageJsonArray.get(i), ImageBean.class));
                                }
                            }
                        }
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        rv_image.setLayoutManager(linearLayoutManager);
                        ImageAdapter imageAdapter = new ImageAdapter(R.layout.rv_item_image, image_list);
                        rv_image.setAdapter(imageAdapter);
                        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Only each bean's url is sent, in strip order, so the tapped
                                // position indexes the viewer's list too.
                                List<String> list = new ArrayList<>();
                                for (int i = 0; i < image_list.size(); i++) {
                                    list.add(image_list.get(i).url);
                                }
                                EventBus.getDefault().postSticky(new ImageEvent("showImage","",list));
                                // The sticky post keeps the list available for ShowImageActivity
                                // after it starts and subscribes.
                                mContext.startActivity(new Intent(mContext, ShowImageActivity.class).putExtra("position", position));
                            }
                        });
                    }else rv_image.setVisibility(View.GONE);
                }
            }else rv_image.setVisibility(View.GONE);
        }
    }
}
