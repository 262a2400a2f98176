/*
 * Binds one customer review per list row: its text, time, order number, reviewer label, numeric
 * score, a five-star picture and an optional horizontal strip of photos. The framework calls
 * convert on every bind, and because rows are recycled, each listener and inner adapter is rebuilt
 * here for the current item instead of being kept from an earlier one. The photo field arrives
 * either as comma-separated URLs or as JSON, and each form gets its own inner adapter type.
 * Tapping the row opens the detail screen with the review id. Tapping a photo posts the full URL
 * list as a sticky EventBus event, then starts the image viewer with the tapped position.
 */
package com.milelix.junbanshanghu.module.food.adapter;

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
import com.milelix.junbanshanghu.module.food.activity.UserEvaluationDetailActivity;
import com.milelix.junbanshanghu.module.food.bean.EvaluationBean;
import com.milelix.junbanshanghu.module.home.adapter.ImageAdapter;
import com.milelix.junbanshanghu.module.home.adapter.ImageUrlAdapter;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Items are record beans from the evaluation list response. The layout id passed to the
 * constructor must contain every view id that convert looks up.
 */
public class UserEvaluationAdapter extends BaseQuickAdapter<EvaluationBean.DataBean.RecordBean, BaseViewHolder> {

    public UserEvaluationAdapter(int layoutResId, List<EvaluationBean.DataBean.RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationBean.DataBean.RecordBean item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvTime = helper.getView(R.id.tv_time);
        LinearLayout llImage = helper.getView(R.id.ll_image);
        RecyclerView rvPic = helper.getView(R.id.rvPic);
        TextView tv_order_number = helper.getView(R.id.tv_order_number);

        TextView tv_user = helper.getView(R.id.tv_user);

        ImageView ivStar1 = helper.getView(R.id.iv_star_1);
        ImageView ivStar2 = helper.getView(R.id.iv_star_2);
        ImageView ivStar3 = helper.getView(R.id.iv_star_3);
        ImageView ivStar4 = helper.getView(R.id.iv_star_4);
        ImageView ivStar5 = helper.getView(R.id.iv_star_5);
        TextView tvScore = helper.getView(R.id.tv_score);

        tvContent.setText(item.content);
        tvTime.setText(item.evaluateTime);
        tv_order_number.setText("订单编号：" + item.orderNo);

        // whetherAnonymous is compared as the string "1". Any other value, including null, shows
        // the nickname instead.
        if ("1".equals(item.whetherAnonymous)) {
            tv_user.setText("来自：匿名用户");
        } else {
            tv_user.setText("来自：" + item.nickname);
        }
        // grade is a string and is shown unchanged with a suffix, so "4.5" displays as "4.5分".
        tvScore.setText(item.grade + "分");


        // Stars are chosen by exact string match on grade, so grade must be non-null and written
        // with one decimal place. For example, "3.5" fills three stars and half of the fourth. "3"
        // or "3.50" matches no branch and leaves the five star images untouched.
        if (item.grade.equals("0")) {
            ivStar1.setImageResource(R.mipmap.icon_food_star_orange_empty);
            ivStar2.setImageResource(R.mipmap.icon_food_star_orange_empty);
            ivStar3.setImageResource(R.mipmap.icon_food_star_orange_empty);
            ivStar4.setImageResource(R.mipmap.icon_food_star_orange_empty);
            ivStar5.setImageResource(R.mipmap.icon_food_star_orange_empty);
        }
        // The "0" check stands outside this else-if chain. Since "0" equals none of the strings
        // below, at most one branch in total ever sets the stars.
        if (item.grade.equals("0.5")) {

            ivStar1.setImageResource(R.mipmap.icon_food_star_orange_half);
            ivStar2.setImageResource(R.mipmap.icon_food_star_orange_empty);
            ivStar3.setImageResource(R.mipmap.icon_food_star_orange_empty);
            ivStar4.setImageResource(R.mipmap.icon_food_star_orange_empty);
            ivStar5.setImageResource(R.mipmap.icon_food_star_orange_empty);
        } else if (item.grade.equals("1.0")) {
            ivStar1.setImageResource(R.mipmap.icon_food_star_orange_full);
            ivStar2.setImageResource(R.mipmap.icon_food_star_orange_empty);
            ivStar3.setImageResource(R.mipmap.icon_food_star_orange_empty);
            ivStar4.setImageResource(R.mipmap.icon_food_star_orange_empty);
            ivStar5.setImageResource(R.mipmap.icon_food_star_orange_empty);
        } else if (item.grade.equals("1.5")) {
            ivStar1.setImageResource(R.mipmap.icon_food_star_orange_full);
            ivStar2.setImageResource(R.mipmap.icon_food_star_orange_half);
            ivStar3.setImageResource(R.mipmap.icon_food_star_orange_empty);
            ivStar4.setImageResource(R.mipmap.icon_food_star_orange_empty);
            ivStar5.setImageResource(R.mipmap.icon_food_star_orange_empty);
        } else if (item.grade.equals("2.0")) {
            ivStar1.setImageResource(R.mipmap.icon_food_star_orange_full);
            ivStar2.setImageResource(R.mipmap.icon_food_star_orange_full);
            ivStar3.setImageResource(R.mipmap.icon_food_star_orange_empty);
            ivStar4.setImageResource(R.mipmap.icon_food_star_orange_empty);
            ivStar5.setImageResource(R.mipmap.icon_food_star_orange_empty);
        } else if (item.grade.equals("2.5")) {
            ivStar1.setImageResource(R.mipmap.icon_food_star_orange_full);
            ivStar2.setImageResource(R.mipmap.icon_food_star_orange_full);
            ivStar3.setImageResource(R.mipmap.icon_food_star_orange_half);
            ivStar4.setImageResource(R.mipmap.icon_food_star_orange_empty);
            ivStar5.setImageResource(R.mipmap.icon_food_star_orange_empty);
        } else if (item.grade.equals("3.0")) {
            ivStar1.setImageResource(R.mipmap.icon_food_star_orange_full);
            ivStar2.setImageResource(R.mipmap.icon_food_star_orange_full);
            ivStar3.setImageResource(R.mipmap.icon_food_star_orange_full);
            ivStar4.setImageResource(R.mipmap.icon_food_star_orange_empty);
            ivStar5.setImageResource(R.mipmap.icon_food_star_orange_empty);
        } else if (item.grade.equals("3.5")) {
            ivStar1.setImageResource(R.mipmap.icon_food_star_orange_full);
            ivStar2.setImageResource(R.mipmap.icon_food_star_orange_full);
            ivStar3.setImageResource(R.mipmap.icon_food_star_orange_full);
            ivStar4.setImageResource(R.mipmap.icon_food_star_orange_half);
            ivStar5.setImageResource(R.mipmap.icon_food_star_orange_empty);
        } else if (item.grade.equals("4.0")) {
            ivStar1.setImageResource(R.mipmap.icon_food_star_orange_full);
            ivStar2.setImageResource(R.mipmap.icon_food_star_orange_full);
            ivStar3.setImageResource(R.mipmap.icon_food_star_orange_full);
            ivStar4.setImageResource(R.mipmap.icon_food_star_orange_full);
            ivStar5.setImageResource(R.mipmap.icon_food_star_orange_empty);
        } else if (item.grade.equals("4.5")) {
            ivStar1.setImageResource(R.mipmap.icon_food_star_orange_full);
            ivStar2.setImageResource(R.mipmap.icon_food_star_orange_full);
            ivStar3.setImageResource(R.mipmap.icon_food_star_orange_full);
            ivStar4.setImageResource(R.mipmap.icon_food_star_orange_full);
            ivStar5.setImageResource(R.mipmap.icon_food_star_orange_half);
        } else if (item.grade.equals("5.0")) {
            ivStar1.setImageResource(R.mipmap.icon_food_star_orange_full);
            ivStar2.setImageResource(R.mipmap.icon_food_star_orange_full);
            ivStar3.setImageResource(R.mipmap.icon_food_star_orange_full);
            ivStar4.setImageResource(R.mipmap.icon_food_star_orange_full);
            ivStar5.setImageResource(R.mipmap.icon_food_star_orange_full);
        }

        // The listener is set again on every bind so that the click uses this row's id. The id is
        // sent to the detail screen as the "id" extra.
        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, UserEvaluationDetailActivity.class)
                        .putExtra("id", item.id));
            }
        });


        // A null or empty pictureUrl falls to the final else, which hides the photo area. That
        // else is needed because a recycled row may still have it visible.
        if (item.pictureUrl != null && !item.pictureUrl.isEmpty()) {

            // After trimming, any value not starting with [ or { is treated as plain URLs
            // separated by commas. For example, "a.jpg,b.jpg" gives two entries. The entries
            // themselves are not trimmed, so spaces after commas stay in the URLs.
            if (!item.pictureUrl.trim().startsWith("[") && !item.pictureUrl.trim().startsWith("{")) {
                llImage.setVisibility(View.VISIBLE);
                // Arrays.asList returns a fixed-size list backed by the split array. This is why
                // the click handler builds its own ArrayList before posting.
                List<String> imageList = Arrays.asList(item.pictureUrl.split(","));
                LinearLayoutManager imageLayoutManager = new LinearLayoutManager(mContext);
                imageLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvPic.setLayoutManager(imageLayoutManager);
                ImageUrlAdapter imageAdapter = new ImageUrlAdapter(R.layout.rv_item_image, imageList);
                rvPic.setAdapter(imageAdapter);
                imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Copies the URLs into a new resizable list for the event, in the same
                        // order, so the position index matches the tapped thumbnail.
                        List<String> images = new ArrayList<>();
                        for (int i = 0; i < imageList.size(); i++) {
                            images.add(imageList.get(i));
                        }
                        // The event is posted sticky so that the viewer started on the next line
                        // can still receive the list after it registers. The tapped index travels
                        // separately as the "position" extra.
                        EventBus.getDefault().postSticky(new ImageEvent("showImage", "", images));
                        mContext.startActivity(new Intent(mContext, ShowImageActivity.class).putExtra("position", position));
                    }
                });

            } else {

                JSONArray jsonArray;
                // A lone JSON object such as {"url":"a.jpg"} is wrapped to [{"url":"a.jpg"}], so
                // both JSON forms end up as an array. The cast assumes the parsed value is an
                // array.
                if (item.pictureUrl.contains("[")) {
                    jsonArray = (JSONArray) JSONObject.parse(item.pictureUrl);
                } else {
                    jsonArray = (JSONArray) JSONObject.parse("[" + item.pictureUrl + "]");
                }
                // A null or empty parsed array hides the photo area in the same way as an empty
                // field does.
                if (jsonArray != null && jsonArray.size() > 0) {
                    llImage.setVisibility(View.VISIBLE);
                    final List<ImageBean> imageList = new ArrayList<>();
                    rvPic.setVisibility(View.VISIBLE);
                    // An element may be an object, which is mapped directly to ImageBean, or a
                    // string holding JSON text, which Gson parses. Any other element type, such as
                    // a number, is skipped, so imageList can be shorter than the array. In that
                    // case rows are shown for only the usable entries.
                    for (int i = 0; i < jsonArray.size(); i++) {
                        if (jsonArray.get(i) instanceof JSONObject) {
                            JSONObject object = (JSONObject) jsonArray.get(i);
                            ImageBean bean = JSONObject.toJavaObject(object, ImageBean.class);
                            imageList.add(bean);
                        } else if (jsonArray.get(i) instanceof String) {
                            String string = (String) jsonArray.get(i);
                            ImageBean bean = new Gson().fromJson(string, ImageBean.class);
                            imageList.add(bean);
                        }
                    }
                    LinearLayoutManager imageLayoutManager = new LinearLayoutManager(mContext);
                    imageLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rvPic.setLayoutManager(imageLayoutManager);
                    // Here the inner adapter takes ImageBean objects rather than plain strings,
                    // unlike the comma-separated branch above.
                    ImageAdapter imageAdapter = new ImageAdapter(R.layout.rv_item_image, imageList);
                    rvPic.setAdapter(imageAdapter);
                    imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Only each bean's url field is handed to the viewer, kept in list
                            // order, so the position of the tapped thumbnail indexes the same
                            // picture.
                            List<String> images = new ArrayList<>();
                            for (int i = 0; i < imageList.size(); i++) {
                                images.add(imageList.get(i).url);
                            }
                            EventBus.getDefault().postSticky(new ImageEvent("showImage", "", images));
                            mContext.startActivity(new Intent(mContext, ShowImageActivity.class).putExtra("position", position));
                        }
                    });
                } else {// 没有数据
                    llImage.setVisibility(View.GONE);
                }

            }
        } else {
            llImage.setVisibility(View.GONE);
        }

    }
}
