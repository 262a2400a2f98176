/*
 * Binds one customer review record per row of a merchant-side list. Each row shows the review
 * text, time, order number, author, a five-star row drawn from the grade string, and an optional
 * horizontal strip of review photos. The photo field arrives in one of two forms: comma-separated
 * URLs, or JSON (an array, or a single object). Each form gets its own inner adapter. Tapping the
 * row opens the review detail screen with the record's id. Tapping a photo posts the full URL list
 * as a sticky EventBus event, then opens the image viewer at the tapped index.
 */
package com.milelix.junbanshanghu.module.commerce.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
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
import com.milelix.junbanshanghu.module.commerce.activity.CommerceUserEvaluationDetailActivity;
import com.milelix.junbanshanghu.module.food.bean.EvaluationBean;
import com.milelix.junbanshanghu.module.home.adapter.ImageAdapter;
import com.milelix.junbanshanghu.module.home.adapter.ImageUrlAdapter;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商家用户评论页面
 */
public class CommerceUserEvaluationAdapter extends BaseQuickAdapter<EvaluationBean.DataBean.RecordBean, BaseViewHolder> {
    /**
     * The layout passed in must contain every view id looked up in convert, because each view is
     * fetched from the holder and used without a null check.
     */
    public CommerceUserEvaluationAdapter(int layoutResId, List<EvaluationBean.DataBean.RecordBean> data) {
        super(layoutResId, data);
    }

    /**
     * BaseQuickAdapter calls this on every bind. The image strip container is set either visible
     * or gone on each path, so a row never keeps the strip state of the record it showed before.
     */
    @Override
    protected void convert(BaseViewHolder helper, EvaluationBean.DataBean.RecordBean item) {
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_time = helper.getView(R.id.tv_time);
        LinearLayout ll_image = helper.getView(R.id.ll_image);
        RecyclerView rvPic = helper.getView(R.id.rvPic);
        TextView tv_order_number = helper.getView(R.id.tv_order_number);
        TextView tv_user = helper.getView(R.id.tv_user);
        ImageView iv_star_1 = helper.getView(R.id.iv_star_1);
        ImageView iv_star_2 = helper.getView(R.id.iv_star_2);
        ImageView iv_star_3 = helper.getView(R.id.iv_star_3);
        ImageView iv_star_4 = helper.getView(R.id.iv_star_4);
        ImageView iv_star_5 = helper.getView(R.id.iv_star_5);
        TextView tv_score = helper.getView(R.id.tv_score);

        // Content, time and order number are shown as given. The order number gets a fixed 订单编号：
        // prefix.
        tv_content.setText(item.content);
        tv_time.setText(item.evaluateTime);
        tv_order_number.setText("订单编号：" + item.orderNo);
        // Only the exact string "1" hides the author. Any other value, including "0" or null,
        // shows the nickname after 来自：.
        if ("1".equals(item.whetherAnonymous)) {
            tv_user.setText("来自：" + "匿名用户");
        } else {
            tv_user.setText("来自：" + item.nickname);
        }
        // The score label repeats the grade text with 分 appended, so "4.5" shows as 4.5分.
        tv_score.setText(item.grade + "分");
        // The grade is compared as text, not as a number, and must be non-null. The eleven cases
        // cover 0 to 5 in half steps, and whole values other than "0" must carry ".0". So "4.0"
        // fills four stars, while "4" matches no branch and sets no star icon in this call.
        // Example: "3.5" gives full, full, full, half, empty.
        if (item.grade.equals("0")) {//0分
            iv_star_1.setImageResource(R.mipmap.icon_commerce_star_empty);
            iv_star_2.setImageResource(R.mipmap.icon_commerce_star_empty);
            iv_star_3.setImageResource(R.mipmap.icon_commerce_star_empty);
            iv_star_4.setImageResource(R.mipmap.icon_commerce_star_empty);
            iv_star_5.setImageResource(R.mipmap.icon_commerce_star_empty);
        } else if (item.grade.equals("0.5")) {//0.5分
            iv_star_1.setImageResource(R.mipmap.icon_commerce_star_half);
            iv_star_2.setImageResource(R.mipmap.icon_commerce_star_empty);
            iv_star_3.setImageResource(R.mipmap.icon_commerce_star_empty);
            iv_star_4.setImageResource(R.mipmap.icon_commerce_star_empty);
            iv_star_5.setImageResource(R.mipmap.icon_commerce_star_empty);
        } else if (item.grade.equals("1.0")) {//1分
            iv_star_1.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_2.setImageResource(R.mipmap.icon_commerce_star_empty);
            iv_star_3.setImageResource(R.mipmap.icon_commerce_star_empty);
            iv_star_4.setImageResource(R.mipmap.icon_commerce_star_empty);
            iv_star_5.setImageResource(R.mipmap.icon_commerce_star_empty);
        } else if (item.grade.equals("1.5")) {//1.5分
            iv_star_1.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_2.setImageResource(R.mipmap.icon_commerce_star_half);
            iv_star_3.setImageResource(R.mipmap.icon_commerce_star_empty);
            iv_star_4.setImageResource(R.mipmap.icon_commerce_star_empty);
            iv_star_5.setImageResource(R.mipmap.icon_commerce_star_empty);
        } else if (item.grade.equals("2.0")) {//2分
            iv_star_1.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_2.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_3.setImageResource(R.mipmap.icon_commerce_star_empty);
            iv_star_4.setImageResource(R.mipmap.icon_commerce_star_empty);
            iv_star_5.setImageResource(R.mipmap.icon_commerce_star_empty);
        } else if (item.grade.equals("2.5")) {//2.5分
            iv_star_1.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_2.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_3.setImageResource(R.mipmap.icon_commerce_star_half);
            iv_star_4.setImageResource(R.mipmap.icon_commerce_star_empty);
            iv_star_5.setImageResource(R.mipmap.icon_commerce_star_empty);
        } else if (item.grade.equals("3.0")) {//3分
            iv_star_1.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_2.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_3.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_4.setImageResource(R.mipmap.icon_commerce_star_empty);
            iv_star_5.setImageResource(R.mipmap.icon_commerce_star_empty);
        } else if (item.grade.equals("3.5")) {//3.5分
            iv_star_1.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_2.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_3.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_4.setImageResource(R.mipmap.icon_commerce_star_half);
            iv_star_5.setImageResource(R.mipmap.icon_commerce_star_empty);
        } else if (item.grade.equals("4.0")) {//4分
            iv_star_1.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_2.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_3.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_4.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_5.setImageResource(R.mipmap.icon_commerce_star_empty);
        } else if (item.grade.equals("4.5")) {//4.5分
            iv_star_1.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_2.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_3.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_4.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_5.setImageResource(R.mipmap.icon_commerce_star_half);
        } else if (item.grade.equals("5.0")) {//5分
            iv_star_1.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_2.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_3.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_4.setImageResource(R.mipmap.icon_commerce_star_full);
            iv_star_5.setImageResource(R.mipmap.icon_commerce_star_full);
        }

        // The listener is attached on every bind so that it captures the current item.
        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the record id is passed. The detail screen reads it under the key "id".
                mContext.startActivity(new Intent(mContext, CommerceUserEvaluationDetailActivity.class).putExtra("id",item.id));
            }
        });
        // A null or empty value hides the strip. Otherwise the first non-blank character chooses
        // the parser: "[" or "{" means JSON, anything else means comma-separated URLs.
        if (item.pictureUrl != null && !item.pictureUrl.isEmpty()) {
            if(!item.pictureUrl.trim().startsWith("[") && !item.pictureUrl.trim().startsWith("{")){//逗号分隔的图片地址
                ll_image.setVisibility(View.VISIBLE);

                // "a.jpg,b.jpg" gives two URLs. Parts are not trimmed, so a space after a comma
                // stays in the URL.
                List<String> imageList=Arrays.asList(item.pictureUrl.split(","));
                // A new horizontal layout manager and inner adapter are created on each bind. They
                // replace whatever an earlier row left on this RecyclerView.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvPic.setLayoutManager(linearLayoutManager);
                ImageUrlAdapter shopsAdapter = new ImageUrlAdapter(R.layout.rv_item_image, imageList);
                rvPic.setAdapter(shopsAdapter);
                shopsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int integer) {


                        // The fixed-size list from Arrays.asList is copied into an ArrayList,
                        // which then goes into the event.
                        List<String> picList = new ArrayList<>();
                        for (int i = 0; i < imageList.size(); i++) {
                            picList.add(imageList.get(i));
                        }
                        //发送显示图片列表以及key
                        EventBus.getDefault().postSticky(new ImageEvent("showImage", "", picList));

                        // The sticky post comes first. EventBus keeps the latest sticky event, so
                        // ShowImageActivity can still read the list after it registers. The tapped
                        // index travels separately as the "position" extra.
                        mContext.startActivity(new Intent(mContext, ShowImageActivity.class).putExtra("position", integer));

                    }
                });

            }else{//JSON格式的图片数据
                JSONArray test;
                // Any "[" in the text means it is parsed as an array as-is. A lone object such as
                // {"url":"a.jpg"} is wrapped to [{"url":"a.jpg"}], so both paths produce a
                // JSONArray.
                if (item.pictureUrl.contains("[")) {
                    test = (JSONArray) JSONObject.parse(item.pictureUrl);
                } else {
                    test = (JSONArray) JSONObject.parse("[" + item.pictureUrl + "]");
                }
                // An empty array "[]" hides the strip, the same as a missing value.
                if (test != null && test.size() > 0) {
                    ll_image.setVisibility(View.VISIBLE);

                    List<ImageBean> pathList = new ArrayList<>();
                    rvPic.setVisibility(View.VISIBLE);

                    // Elements that are JSON objects are mapped by fastjson. Elements that are
                    // strings holding JSON are parsed by Gson. Elements of any other type are
                    // skipped, so pathList can be shorter than the array.
                    for (int i = 0; i < test.size(); i++) {
                        if (test.get(i) instanceof JSONObject) {
                            ImageBean imageBean = JSONObject.toJavaObject((JSONObject) test.get(i), ImageBean.class);
                            pathList.add(imageBean);
                        } else if (test.get(i) instanceof String) {

                            ImageBean imageBean = new Gson().fromJson((String) test.get(i), ImageBean.class);
                            pathList.add(imageBean);
                        }
                    }
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rvPic.setLayoutManager(linearLayoutManager);
                    // This inner adapter takes ImageBean items, unlike ImageUrlAdapter in the
                    // comma branch, which takes plain URL strings.
                    ImageAdapter shopsAdapter = new ImageAdapter(R.layout.rv_item_image, pathList);
                    rvPic.setAdapter(shopsAdapter);
                    shopsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int integer) {


                            // Only each bean's url goes to the viewer. The tapped index lines up
                            // with pathList, which keeps the array's order.
                            List<String> picList = new ArrayList<>();
                            for (int i = 0; i < pathList.size(); i++) {
                                picList.add(pathList.get(i).url);
                            }
                            //发送显示图片列表以及key
                            EventBus.getDefault().postSticky(new ImageEvent("showImage", "", picList));

                            mContext.startActivity(new Intent(mContext, ShowImageActivity.class)
                                    .putExtra("position", integer));

                        }
                    });
                } else {
                    ll_image.setVisibility(View.GONE);
                }
            }
        } else {
            ll_image.setVisibility(View.GONE);
        }
    }
}
