/*
 * Binds one content entry of a repair progress record into a row that shows either a line of text
 * or a horizontal strip of pictures. For "TEXT" entries the text view is shown and the strip
 * hidden. For any other type, the content string is read as a picture list, either comma-separated
 * URLs or JSON, and handed to a nested adapter. Tapping a picture posts the whole URL list as a
 * sticky ImageEvent, then opens ShowImageActivity at the tapped index. Rows are recycled, so each
 * branch sets visibility, typeface and the nested adapter again on every bind.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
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
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.home.bean.PublicRepairDetailBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Row adapter over ContentBean entries; the row layout must contain tv_text and rv_image.
 */
public class RepairsProgressDetailAdapter extends BaseQuickAdapter<PublicRepairDetailBean.DataBean.RecordBean.ContentBean, BaseViewHolder> {

    public RepairsProgressDetailAdapter(int layoutResId, List<PublicRepairDetailBean.DataBean.RecordBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicRepairDetailBean.DataBean.RecordBean.ContentBean item) {
        TextView tvText = helper.getView(R.id.tv_text);
        RecyclerView rvImage = helper.getView(R.id.rv_image);
        // In text rows the weight alternates by layout position: positions 0, 2 and 4 are bold,
        // and 1, 3 and 5 are normal. Both branches set the typeface because a recycled row may
        // still carry the other style.
        if (item.type.equals("TEXT")){
            tvText.setVisibility(View.VISIBLE);
            tvText.setText(item.content);

            rvImage.setVisibility(View.GONE);

            if(helper.getLayoutPosition()%2 == 0){
                //偶数加粗
                tvText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }else {
                tvText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }else {
            tvText.setVisibility(View.GONE);
            // A null or empty content hides the strip too, so the row shows nothing.
            if (item.content==null||item.content.isEmpty()){
                rvImage.setVisibility(View.GONE);
            }else {
                // Content that, after trimming, begins with neither "[" nor "{" is taken as plain
                // URLs split on commas. For example, "a.jpg,b.jpg" gives a two-item list. The
                // return below skips the JSON path.
                if (!item.content.trim().startsWith("[") && !item.content.trim().startsWith("{")){
                    rvImage.setVisibility(View.VISIBLE);
                    List<String> image_list = Arrays.asList(item.content.split(","));
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    //设置RecyclerView 布局
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rvImage.setLayoutManager(linearLayoutManager);
                    ImageUrlAdapter mAdapter = new ImageUrlAdapter(R.layout.rv_item_image, image_list);

                    rvImage.setAdapter(mAdapter);

                    mAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Copies the fixed-size Arrays.asList view into a fresh ArrayList for
                            // the event.
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < image_list.size(); i++) {
                                list.add(image_list.get(i));
                            }

                            // The sticky post comes before startActivity, and EventBus keeps a
                            // sticky event for subscribers that register later. The position extra
                            // carries the tapped index.
                            EventBus.getDefault().postSticky(new ImageEvent("showImage","",list));
                            mContext.startActivity(new Intent(mContext, ShowImageActivity.class).putExtra("position",position));
                        }
                    });
                    return;
                }

                JSONArray jsonArray;

                // If the content holds a "[" anywhere, it is parsed as an array as it stands.
                // Otherwise it is wrapped, so {"url":"x"} becomes the one-element array
                // [{"url":"x"}].
                if (item.content.contains("[")){
                    jsonArray = (JSONArray) JSONObject.parse(item.content);
                }else {
                    jsonArray = (JSONArray) JSONObject.parse("["+item.content+"]");
                }

                if (jsonArray!=null&&jsonArray.size()>0){
                    List<ImageBean> image_list = new ArrayList<>();
                    rvImage.setVisibility(View.VISIBLE);


                    // Each element becomes an ImageBean. A JSON object is mapped by fastjson, and
                    // a string beginning with "http" becomes a bean with only url set. Any other
                    // string is parsed by Gson as JSON text. Elements of other types are skipped,
                    // so the strip can be shorter than the array.
                    for (int i = 0; i < jsonArray.size(); i++) {

                        if (jsonArray.get(i) instanceof JSONObject){
                            ImageBean imageBean = JSONObject.toJavaObject((JSONObject) jsonArray.get(i), ImageBean.class);
                            image_list.add(imageBean);
                        }else if (jsonArray.get(i) instanceof String){
                            if (jsonArray.get(i).toString().startsWith("http")){
                                ImageBean imageBean = new ImageBean();
                                imageBean.url = jsonArray.get(i).toString();
                                image_list.add(imageBean);
                            }else {
                                Gson gson=new Gson();
                                ImageBean imageBean = gson.fromJson((String) jsonArray.get(i),ImageBean.class);
                                image_list.add(imageBean);
                            }
                        }
                    }

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    //设置RecyclerView 布局
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rvImage.setLayoutManager(linearLayoutManager);
                    ImageAdapter mAdapter = new ImageAdapter(R.layout.rv_item_image, image_list);

                    rvImage.setAdapter(mAdapter);

                    mAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                            // Only each bean's url goes into the event list, in strip order, so
                            // position points at the same picture in the viewer.
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < image_list.size(); i++) {
                                list.add(image_list.get(i).url);
                            }

                            EventBus.getDefault().postSticky(new ImageEvent("showImage","",list));
                            mContext.startActivity(new Intent(mContext, ShowImageActivity.class).putExtra("position",position));
                        }
                    });
                }else {
                    // A null parse result or an empty array hides the strip.
                    rvImage.setVisibility(View.GONE);
                }

            }
        }
    }
}
