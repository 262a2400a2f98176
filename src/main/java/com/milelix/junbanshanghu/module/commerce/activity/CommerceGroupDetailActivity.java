/*
 * Fetches one group-buy deal and lays it out across text fields and three lists. initView sets up
 * those lists over the activity's own ArrayLists: a three-column picture grid, the goods groups
 * through CommerceGroupDish1Adapter, and a three-column grid of description pictures. initLoad
 * starts one POST whose reply goes to showDetail. showDetail fills the fields and clears and
 * refills the lists, decoding picture and skuJson as JSON arrays and pictureText as one JSON
 * object. Tapping a picture in either grid opens the viewer on all pictures of that grid at the
 * tapped position.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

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
import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.ImageEvent;
import com.milelix.junbanshanghu.im.other.ShowImageActivity;
import com.milelix.junbanshanghu.module.commerce.adapter.CommerceGroupDish1Adapter;
import com.milelix.junbanshanghu.module.commerce.bean.AddCommerceBean;
import com.milelix.junbanshanghu.module.commerce.bean.CommerceGroupDetailBean;
import com.milelix.junbanshanghu.module.commerce.bean.SkuDetailBean;
import com.milelix.junbanshanghu.module.home.adapter.ImageAdapter;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.GsonUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 查看详情 of one retail group-buy deal (extra "id"): pictures, goods groups, prices, stock,
 * validity and the picture-text description, read only. Same request as the edit screen
 * (CreateCommerceGroupActivity).
 */
public class CommerceGroupDetailActivity extends BaseActivity {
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
    TextView tv_surplus;//剩余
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
    @BindView(R.id.tv_goods_title)
    TextView tv_goods_title;//图文详情标题
    @BindView(R.id.tv_describe)
    TextView tv_describe;
    @BindView(R.id.rv_detail_image)
    RecyclerView rv_detail_image;

    private CommerceGroupDish1Adapter adapter;
    /**
     * Each list is given to its adapter in initView and afterwards only cleared and refilled, so
     * the adapters keep showing the current data.
     */
    private List<ImageBean> imageBeans = new ArrayList<>();
    private List<ImageBean> detailImageBeans = new ArrayList<>();
    private List<AddCommerceBean> goodsBeans = new ArrayList<>();
    private ImageAdapter imageAdapter;
    private ImageAdapter detailImageAdapter;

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
        return R.layout.activity_commerce_group_detail;
    }

    @Override
    public void initView() {
        title.setText("查看详情");
        rv.setLayoutManager(new GridLayoutManager(context, 3));
        imageAdapter = new ImageAdapter(R.layout.rv_item_image, imageBeans);
        rv.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener passes the field itself, so the viewer gets whatever the latest
                // reply put in the list.
                showImages(imageBeans, position);
            }
        });
        rv_detail_image.setLayoutManager(new GridLayoutManager(context, 3));
        detailImageAdapter = new ImageAdapter(R.layout.rv_item_image, detailImageBeans);
        rv_detail_image.setAdapter(detailImageAdapter);
        detailImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showImages(detailImageBeans, position);
            }
        });
        rv_food.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommerceGroupDish1Adapter(R.layout.rv_item_food_order_dish, goodsBeans);
        // Any type but "edit" hides the edit and delete buttons.
        adapter.setType("detail");
        rv_food.setAdapter(adapter);
    }

    @Override
    public void initLoad() {
        getData(getIntent().getStringExtra("id"));
    }

    /**
     * The viewer gets the URLs as a sticky event, read once it has started.
     */
    private void showImages(List<ImageBean> images, int position) {
        // Nothing happens for an empty list; otherwise the URLs are collected in list order, so
        // position 0 is the first picture.
        if (images.size() > 0) {
            List<String> list = new ArrayList<>();
            for (ImageBean bean : images) {
                list.add(bean.url);
            }
            EventBus.getDefault().postSticky(new ImageEvent("showImage", "", list));
            startActivity(new Intent(context, ShowImageActivity.class).putExtra("position", position));
        }
    }

    private void getData(String id) {
        showDialog();
        // The id goes on the path and the body is null; e.g. id "7" posts to groupBuyDetail + "7".
        RetrofitManager.sendPostRequestJson(CommonService.groupBuyDetail + id, null, CommerceGroupDetailBean.class,
                new RetrofitManager.AbstractResultHandler<CommerceGroupDetailBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(CommerceGroupDetailBean bean) {
                        dissDialog();
                        // Only code 1 with data fills the screen; anything else shows the server's
                        // msg and leaves the fields as they were.
                        if (1 == bean.code && bean.data != null) {
                            showDetail(bean.data);
                        } else {
                            ToastUtils.show(context, bean.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    private void showDetail(CommerceGroupDetailBean.DataBean data) {
        tv_name.setText(data.mealName);
        // Units are appended to the raw values, e.g. price 88 shows "88元", stockNum 50 shows "50份"
        // and lifespan 30 shows "30天".
        tv_payamount.setText(data.price + "元");
        tv_discount.setText(data.discount);
        tv_discount_price.setText(data.discountPrice + "元");
        tv_limitnumber.setText(data.limitNum);
        tv_number.setText(data.stockNum + "份");
        tv_surplus.setText(data.stock);
        tv_time.setText(data.lifespan + "天");
        tv_limitusetime.setText(data.canNotUseDate);
        tv_usetime.setText(data.canUseDate);
        // Only the date part is shown, e.g. "2024-01-01 00:00:00" gives "2024-01-01".
        if (data.activityStartTime != null && data.activityEndTime != null) {
            // A value without a space is shown whole; if either time is null this field is not set
            // here at all.
            tv_activitytime.setText(data.activityStartTime.split(" ")[0] + "至" + data.activityEndTime.split(" ")[0]);
        }
        tv_instructions.setText(data.remark);

        imageBeans.clear();
        // The list was cleared first, so a reply with an empty picture value shows no pictures
        // rather than the earlier ones; GsonUtils turns the JSON array into ImageBean objects.
        if (!TextUtils.isEmpty(data.picture)) {
            imageBeans.addAll(GsonUtils.parserJsonToArrayBeans(data.picture, ImageBean.class));
        }
        imageAdapter.notifyDataSetChanged();

        goodsBeans.clear();
        if (!TextUtils.isEmpty(data.skuJson)) {
            // skuJson holds the goods groups as a JSON array of AddCommerceBean, shown by the
            // adapter set to detail mode in initView.
            goodsBeans.addAll(GsonUtils.parserJsonToArrayBeans(data.skuJson, AddCommerceBean.class));
        }
        adapter.notifyDataSetChanged();

        // pictureText: title, detail and pictures, as the edit screen writes them.
        detailImageBeans.clear();
        // An empty pictureText clears the pictures but leaves the title and text fields as they
        // were.
        if (!TextUtils.isEmpty(data.pictureText)) {
            SkuDetailBean skuDetailBean = new Gson().fromJson(data.pictureText, SkuDetailBean.class);
            tv_goods_title.setText(skuDetailBean.title);
            tv_describe.setText(skuDetailBean.detail);
            if (skuDetailBean.img != null) {
                detailImageBeans.addAll(skuDetailBean.img);
            }
        }
        detailImageAdapter.notifyDataSetChanged();
    }
}
