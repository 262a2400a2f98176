/*
 * Shows one evaluation fetched from the server. initLoad reads the id extra and sends a request,
 * and the result callback fills in the author, text, pictures, star row, score and order fields. A
 * progress dialog opens before the request and closes on both the failure path and the result
 * path. Pictures go into a horizontal list. Tapping one posts the full URL list as a sticky event
 * and then opens the viewer at the tapped index. Nothing is cached, so each launch makes a fresh
 * request.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.ImageEvent;
import com.milelix.junbanshanghu.im.other.ShowImageActivity;
import com.milelix.junbanshanghu.module.food.bean.EvaluationDetailBean;
import com.milelix.junbanshanghu.module.home.adapter.ImageAdapter;
import com.milelix.junbanshanghu.module.home.adapter.ImageUrlAdapter;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows one evaluation, loaded by the "id" intent extra, with its author, text, pictures, star
 * rating and order details.
 */
public class UserEvaluationDetailActivity extends BaseActivity {
    /**
     * Filled by UserEvaluationDetailActivity_ViewBinding from the decor view and set back to null
     * by its unbind, like every bound field below.
     */
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.iv_user_header)
    CircleImageView iv_user_header;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_evaluation)
    TextView tv_evaluation;
    @BindView(R.id.rl_image)
    RelativeLayout rl_image;
    @BindView(R.id.rvPic)
    RecyclerView rvPic;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * The five stars change only through the grade ladder in showDisplay.
     */
    @BindView(R.id.iv_star_1)
    ImageView iv_star_1;
    @BindView(R.id.iv_star_2)
    ImageView iv_star_2;
    @BindView(R.id.iv_star_3)
    ImageView iv_star_3;
    @BindView(R.id.iv_star_4)
    ImageView iv_star_4;
    @BindView(R.id.iv_star_5)
    ImageView iv_star_5;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    /**
     * Stored by initLoad and passed straight on to getEvaluationDetail.
     */
    private String id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_evaluation_detail;
    }

    @Override
    public void initView() {
        // Only the title is set here; all other content waits for the network result.
        tvTitle.setText("评价信息");
    }

    @Override
    public void initLoad() {
        // A missing extra yields null, which is appended to the request path as the text "null".
        id = getIntent().getStringExtra("id");
        getEvaluationDetail(id);
    }

    @OnClick({R.id.rlBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }

    /**
     * The id is part of the URL path; the body map is always empty.
     */
    private void getEvaluationDetail(String id) {
        Map<String, Object> params = new HashMap<>();
        // The dialog opened here is closed on both failure and result, so every request path must
        // reach one of them.
        showDialog();
        // No separator is added between the constant and the id; with id "42", the path is
        // getEvaluationDetail followed directly by "42".
        RetrofitManager.sendPostRequestJson(CommonService.getEvaluationDetail + id, params,
                EvaluationDetailBean.class, new RetrofitManager.AbstractResultHandler<EvaluationDetailBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }

                    @Override
                    public void onResult(EvaluationDetailBean response) {
                        // The dialog closes before the code check, so it does not stay open when
                        // the server rejects the request.
                        dissDialog();
                        // Only code 1 counts as success; any other code shows the server message
                        // and leaves the views unfilled.
                        if (response.code == 1) {
                            // data is passed on without a null check, so a success code must
                            // arrive together with data.
                            showDisplay(response.data);
                        } else {
                            ToastUtils.show(context, response.msg);
                        }
                    }
                });
    }

    /**
     * Writes every field of one DataBean into the views; the image handling branches on the form
     * of pictureUrl, and the star row branches on the exact grade text.
     */
    private void showDisplay(EvaluationDetailBean.DataBean bean) {
        // Glide loads the avatar asynchronously and ties the load to this activity's lifecycle.
        Glide.with(this).load(bean.headPortrait).into(iv_user_header);
        // Only the exact string "1" hides the name; any other value, including null, shows the
        // nickname.
        if ("1".equals(bean.whetherAnonymous)) {
            tv_name.setText("匿名用户");
        } else {
            tv_name.setText(bean.nickname);
        }
        tv_evaluation.setText(bean.content);
        // pictureUrl comes in two shapes: a comma-separated list of links, or JSON
        // describing image objects.
        if (bean.pictureUrl != null && !bean.pictureUrl.isEmpty()) {
            // Whitespace is trimmed only for this test; the split below uses the untrimmed text.
            // Example: "a.jpg,b.jpg" takes this branch, while a value beginning with [ or { goes
            // to the JSON branch.
            if (!bean.pictureUrl.trim().startsWith("[") && !bean.pictureUrl.trim().startsWith("{")) {
                rl_image.setVisibility(View.VISIBLE);
                // Spaces after commas stay in the entries, and a trailing comma adds no empty
                // entry because split drops trailing empty strings; "a.jpg,b.jpg," yields exactly
                // two items.
                List<String> image_list = Arrays.asList(bean.pictureUrl.split(","));
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvPic.setLayoutManager(layoutManager);
                ImageUrlAdapter adapter = new ImageUrlAdapter(R.layout.rv_item_image, image_list);
                rvPic.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The list is copied into a new ArrayList before it is posted in the
                        // event.
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < image_list.size(); i++) {
                            list.add(image_list.get(i));
                        }
                        // Posted sticky so ShowImageActivity can receive the list after it starts;
                        // position selects the tapped image.
                        EventBus.getDefault().postSticky(new ImageEvent("showImage", "", list));
                        startActivity(new Intent(context, ShowImageActivity.class)
                                .putExtra("position", position));
                    }
                });
            } else {
                JSONArray array;
                // A value with no '[' is treated as a single object or a comma-separated series of
                // objects, wrapped into an array. Example: {"url":"x"} becomes [{"url":"x"}].
                if (bean.pictureUrl.contains("[")) {
                    // The cast assumes the text parses to a JSON array; any other top-level JSON
                    // value throws ClassCastException.
                    array = (JSONArray) JSONObject.parse(bean.pictureUrl);
                } else {
                    // Example: {"url":"a"},{"url":"b"} becomes a two-element array.
                    array = (JSONArray) JSONObject.parse("[" + bean.pictureUrl + "]");
                }
                // An empty array hides the image area just like a missing pictureUrl.
                if (array != null && array.size() > 0) {
                    rl_image.setVisibility(View.VISIBLE);
                    List<ImageBean> image_list = new ArrayList<>();
                    // Both the container and the list itself are made visible in this branch.
                    rvPic.setVisibility(View.VISIBLE);
                    for (int i = 0; i < array.size(); i++) {
                        // Elements may be JSON objects or strings holding JSON; other element
                        // types are skipped, so the list can be shorter than the array.
                        if (array.get(i) instanceof JSONObject) {
                            // fastjson maps a parsed object element to ImageBean directly; a
                            // string element such as "{\"url\":\"a\"}" is parsed a second time
                            // with a fresh Gson instance.
                            image_list.add(JSONObject.toJavaObject((JSONObject) array.get(i), ImageBean.class));
                        } else if (array.get(i) instanceof String) {
                            image_list.add(new Gson().fromJson((String) array.get(i), ImageBean.class));
                        }
                    }
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rvPic.setLayoutManager(layoutManager);
                    // ImageAdapter receives ImageBean objects, whereas the comma branch gives
                    // ImageUrlAdapter plain strings.
                    ImageAdapter adapter = new ImageAdapter(R.layout.rv_item_image, image_list);
                    rvPic.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < image_list.size(); i++) {
                                // Only the url of each ImageBean goes to the viewer, in adapter
                                // order, so position matches.
                                list.add(image_list.get(i).url);
                            }
                            EventBus.getDefault().postSticky(new ImageEvent("showImage", "", list));
                            // Started through context rather than through this activity directly;
                            // position indexes the URL list built just above.
                            context.startActivity(new Intent(context, ShowImageActivity.class)
                                    .putExtra("position", position));
                        }
                    });
                } else {
                    // Reached when parsing yields null or an empty array such as "[]".
                    rl_image.setVisibility(View.GONE);
                }
            }
        } else {
            rl_image.setVisibility(View.GONE);
        }
        // evaluateTime goes to tv_time, while orderTime is shown separately next to the order
        // number.
        tv_time.setText(bean.evaluateTime);
        // grade must be one of the exact strings "0", "0.5" … "5.0"; other forms such as "3" or
        // "4.50" leave the stars as the layout drew them. A null grade throws here.
        if (bean.grade.equals("0")) {
            iv_star_1.setImageResource(R.mipmap.icon_food_star_orange_empty);
            iv_star_2.setImageResource(R.mipmap.icon_food_star_orange_empty);
            iv_star_3.setImageResource(R.mipmap.icon_food_star_orange_empty);
            iv_star_4.setImageResource(R.mipmap.icon_food_star_orange_empty);
            iv_star_5.setImageResource(R.mipmap.icon_food_star_orange_empty);
        } else if (bean.grade.equals("0.5")) {
            iv_star_1.setImageResource(R.mipmap.icon_food_star_orange_half);
            iv_star_2.setImageResource(R.mipmap.icon_food_star_orange_empty);
            iv_star_3.setImageResource(R.mipmap.icon_food_star_orange_empty);
            iv_star_4.setImageResource(R.mipmap.icon_food_star_orange_empty);
            iv_star_5.setImageResource(R.mipmap.icon_food_star_orange_empty);
        } else if (bean.grade.equals("1.0")) {
            iv_star_1.setImageResource(R.mipmap.icon_food_star_orange_full);
            iv_star_2.setImageResource(R.mipmap.icon_food_star_orange_empty);
            iv_star_3.setImageResource(R.mipmap.icon_food_star_orange_empty);
            iv_star_4.setImageResource(R.mipmap.icon_food_star_orange_empty);
            iv_star_5.setImageResource(R.mipmap.icon_food_star_orange_empty);
        } else if (bean.grade.equals("1.5")) {
            iv_star_1.setImageResource(R.mipmap.icon_food_star_orange_full);
            iv_star_2.setImageResource(R.mipmap.icon_food_star_orange_half);
            iv_star_3.setImageResource(R.mipmap.icon_food_star_orange_empty);
            iv_star_4.setImageResource(R.mipmap.icon_food_star_orange_empty);
            iv_star_5.setImageResource(R.mipmap.icon_food_star_orange_empty);
        } else if (bean.grade.equals("2.0")) {
            iv_star_1.setImageResource(R.mipmap.icon_food_star_orange_full);
            iv_star_2.setImageResource(R.mipmap.icon_food_star_orange_full);
            iv_star_3.setImageResource(R.mipmap.icon_food_star_orange_empty);
            iv_star_4.setImageResource(R.mipmap.icon_food_star_orange_empty);
            iv_star_5.setImageResource(R.mipmap.icon_food_star_orange_empty);
        } else if (bean.grade.equals("2.5")) {
            iv_star_1.setImageResource(R.mipmap.icon_food_star_orange_full);
            iv_star_2.setImageResource(R.mipmap.icon_food_star_orange_full);
            iv_star_3.setImageResource(R.mipmap.icon_food_star_orange_half);
            iv_star_4.setImageResource(R.mipmap.icon_food_star_orange_empty);
            iv_star_5.setImageResource(R.mipmap.icon_food_star_orange_empty);
        } else if (bean.grade.equals("3.0")) {
            iv_star_1.setImageResource(R.mipmap.icon_food_star_orange_full);
            iv_star_2.setImageResource(R.mipmap.icon_food_star_orange_full);
            iv_star_3.setImageResource(R.mipmap.icon_food_star_orange_full);
            iv_star_4.setImageResource(R.mipmap.icon_food_star_orange_empty);
            iv_star_5.setImageResource(R.mipmap.icon_food_star_orange_empty);
        } else if (bean.grade.equals("3.5")) {
            iv_star_1.setImageResource(R.mipmap.icon_food_star_orange_full);
            iv_star_2.setImageResource(R.mipmap.icon_food_star_orange_full);
            iv_star_3.setImageResource(R.mipmap.icon_food_star_orange_full);
            iv_star_4.setImageResource(R.mipmap.icon_food_star_orange_half);
            iv_star_5.setImageResource(R.mipmap.icon_food_star_orange_empty);
        } else if (bean.grade.equals("4.0")) {
            iv_star_1.setImageResource(R.mipmap.icon_food_star_orange_full);
            iv_star_2.setImageResource(R.mipmap.icon_food_star_orange_full);
            iv_star_3.setImageResource(R.mipmap.icon_food_star_orange_full);
            iv_star_4.setImageResource(R.mipmap.icon_food_star_orange_full);
            iv_star_5.setImageResource(R.mipmap.icon_food_star_orange_empty);
        } else if (bean.grade.equals("4.5")) {
            iv_star_1.setImageResource(R.mipmap.icon_food_star_orange_full);
            iv_star_2.setImageResource(R.mipmap.icon_food_star_orange_full);
            iv_star_3.setImageResource(R.mipmap.icon_food_star_orange_full);
            iv_star_4.setImageResource(R.mipmap.icon_food_star_orange_full);
            iv_star_5.setImageResource(R.mipmap.icon_food_star_orange_half);
        } else if (bean.grade.equals("5.0")) {
            iv_star_1.setImageResource(R.mipmap.icon_food_star_orange_full);
            iv_star_2.setImageResource(R.mipmap.icon_food_star_orange_full);
            iv_star_3.setImageResource(R.mipmap.icon_food_star_orange_full);
            iv_star_4.setImageResource(R.mipmap.icon_food_star_orange_full);
            iv_star_5.setImageResource(R.mipmap.icon_food_star_orange_full);
        }
        // The score text is set from the raw grade string whether or not it matched a star
        // pattern.
        tv_score.setText(bean.grade + "分");
        // orderNo and orderTime are set as given; a null value leaves the TextView empty.
        tv_order_number.setText(bean.orderNo);
        tv_create_time.setText(bean.orderTime);
    }
}
