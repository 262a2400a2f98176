/*
 * Shows a read-only detail page for a group-buy meal offer. initView sets up a three-column image
 * grid and a dish list, each backed by a field list that its adapter shares, and then calls
 * getData. getData sends a request with the "id" intent extra appended to the detail endpoint.
 * When the response code is 1, the handler fills the text views, appends the parsed picture and
 * SKU JSON to those lists and notifies the adapters. Tapping an image passes every image URL to
 * the viewer activity through a sticky event, and the back row closes the page.
 */
package com.milelix.junbanshanghu.module.food.grouppurchase;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.ImageEvent;
import com.milelix.junbanshanghu.im.other.ShowImageActivity;
import com.milelix.junbanshanghu.module.food.bean.AddFoodBean;
import com.milelix.junbanshanghu.module.food.bean.FoodGroupDetailBean;
import com.milelix.junbanshanghu.module.food.grouppurchase.adapter.FoodGroupDishAdapter;
import com.milelix.junbanshanghu.module.food.grouppurchase.adapter.ImageAdapter;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.GsonUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @title: 查看详情
 */
public class FoodGroupDetailActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv_food)
    RecyclerView rv_food;
    @BindView(R.id.tv_payamount)
    TextView tv_payamount;//团购售价
    @BindView(R.id.tv_discount_price)
    TextView tv_discount_price;
    @BindView(R.id.tv_discount)
    TextView tv_discount;//折扣
    @BindView(R.id.tv_limitnumber)
    TextView tv_limitnumber;//每人限购
    @BindView(R.id.tv_number)
    TextView tv_number;//份数
    @BindView(R.id.tv_surplus)
    TextView tv_surplus;
    @BindView(R.id.tv_time)
    TextView tv_time;//团购有效期
    @BindView(R.id.tv_limitusetime)
    TextView tv_limitusetime;//不可使用日期
    @BindView(R.id.tv_usetime)
    TextView tv_usetime;//可用日期
    @BindView(R.id.tv_activitytime)
    TextView tv_activitytime;
    @BindView(R.id.tv_instructions)
    TextView tv_instructions;//团购说明
    private FoodGroupDishAdapter adapter;
    /**
     * The adapter is built on this same list object, so new images are appended here and then
     * announced with notifyDataSetChanged; assigning a new list would leave the adapter showing
     * the old one.
     */
    List<ImageBean> imageBeans = new ArrayList<>();
    /**
     * This list is shared with the dish adapter in the same way as imageBeans, so it is only ever
     * added to in place.
     */
    List<AddFoodBean> foodBeans = new ArrayList<>();
    private ImageAdapter imageAdapter;

    /**
     * Only the back row is bound here, and tapping it simply finishes the activity.
     */
    @OnClick({R.id.rlBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_food_group_detail;
    }

    @Override
    public void initView() {
        title.setText("查看详情");
        // A grid of three columns, so for example five images take two rows.
        rv.setLayoutManager(new GridLayoutManager(context, 3));
        imageAdapter = new ImageAdapter(R.layout.rv_item_image, imageBeans);
        rv.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no images loaded, a tap does nothing and no event is posted.
                if (imageBeans.size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < imageBeans.size(); i++) {
                        list.add(imageBeans.get(i).url);
                    }
                    // A sticky event stays held by EventBus and is delivered to subscribers that
                    // register later, so the viewer started on the next line can still receive
                    // this list.
                    EventBus.getDefault().postSticky(new ImageEvent("showImage", "", list));
                    // The position indexes the URL list built above, because both follow the order
                    // of imageBeans.
                    startActivity(new Intent(context, ShowImageActivity.class)
                            .putExtra("position", position));

                }
            }
        });
        rv_food.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FoodGroupDishAdapter(R.layout.rv_item_food_order_dish, foodBeans);
        adapter.setType("add");
        rv_food.setAdapter(adapter);
        // Runs only after both adapters are attached, so the notify calls in the response handler
        // reach live adapters.
        getData();
    }

    @Override
    public void initLoad() {

    }

    private void getData() {
        // The id travels in the URL path rather than in a body, since the body argument is null.
        RetrofitManager.sendPostRequestJson(CommonService.groupBuyDetail + getIntent().getStringExtra("id"),
                null, FoodGroupDetailBean.class,
                new RetrofitManager.AbstractResultHandler<FoodGroupDetailBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(FoodGroupDetailBean bean) {
                        // Any code other than 1 leaves every field and list empty, with no message
                        // shown.
                        if (1 == bean.getCode()) {
                            tv_name.setText(bean.getData().getMealName());
                            // A price of 30 is shown as "30元", and the share count and lifespan
                            // below get "份" and "天" in the same way.
                            tv_payamount.setText(bean.getData().getPrice() + "元");
                            tv_discount.setText(bean.getData().getDiscount());
                            tv_discount_price.setText(bean.getData().getDiscountPrice() + "元");
                            tv_limitnumber.setText(bean.getData().getLimitNum());
                            tv_number.setText(bean.getData().getStockNum() + "份");
                            tv_surplus.setText(bean.getData().getSort());
                            tv_time.setText(bean.getData().getLifespan() + "天");
                            tv_limitusetime.setText(bean.getData().getCanNotUseDate());
                            tv_usetime.setText(bean.getData().getCanUseDate());
                            // Each timestamp keeps only its text before the first space, so values
                            // such as "A B" and "C D" become "A至C".
                            String activityTime = bean.getData().getActivityStartTime().split(" ")[0]
                                    + "至" + bean.getData().getActivityEndTime().split(" ")[0];
                            tv_activitytime.setText(activityTime);
                            tv_instructions.setText(bean.getData().getRemark());
                            // A null or empty picture string skips parsing; otherwise the JSON
                            // array is parsed into ImageBean items and appended to the list.
                            if (!TextUtils.isEmpty(bean.getData().getPicture())) {
                                imageBeans.addAll(GsonUtils.parserJsonToArrayBeans(bean.getData().getPicture(), ImageBean.class));
                                imageAdapter.notifyDataSetChanged();
                            }
                            // The SKU string is handled the same way and fills the dish list with
                            // AddFoodBean items.
                            if (!TextUtils.isEmpty(bean.getData().getSkuJson())) {
                                foodBeans.addAll(GsonUtils.parserJsonToArrayBeans(bean.getData().getSkuJson(), AddFoodBean.class));
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }
}
