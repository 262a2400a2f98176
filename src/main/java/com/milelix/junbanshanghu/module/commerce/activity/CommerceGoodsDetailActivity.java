/*
 * Fetches one goods item once and spreads the reply over the screen. initView builds three lists
 * over the activity's own ArrayLists: specs, main pictures and detail pictures. initLoad reads the
 * id and starts the GET. A successful reply goes to showDisplay, which fills every text field and
 * clears and refills those same lists. Main pictures pass through parseImages, which accepts
 * several shapes of the skuImage text, while the detail block is one JSON text decoded with Gson.
 * Tapping a picture hands the whole row's URLs to ShowImageActivity through a sticky EventBus
 * event.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.ImageEvent;
import com.milelix.junbanshanghu.im.other.ShowImageActivity;
import com.milelix.junbanshanghu.module.commerce.adapter.MarketDetailSpecificationsAdapter;
import com.milelix.junbanshanghu.module.commerce.bean.MarketGoodsDetailBean;
import com.milelix.junbanshanghu.module.commerce.bean.SkuDetailBean;
import com.milelix.junbanshanghu.module.home.adapter.ImageAdapter;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Read-only view of one retail goods item (extra "id"), with the same fields that
 * CommerceAddGoodsActivity edits: main pictures, name, sort, category, kind, limit, the three
 * switches, unit, weight, packing, taste, brand, origin, storage, sugar, specs and the detail text
 * and pictures. The switches and codes are read the way CommerceAddGoodsActivity writes them
 * (0 = on).
 */
public class CommerceGoodsDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.tv_main_image_num)
    TextView tv_main_image_num;
    @BindView(R.id.rv_main_image)
    RecyclerView rv_main_image;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.tv_kinds)
    TextView tv_kinds;
    @BindView(R.id.tv_limit_num)
    TextView tv_limit_num;
    @BindView(R.id.tv_must_select)
    TextView tv_must_select;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.tv_no_send)
    TextView tv_no_send;
    @BindView(R.id.tv_good_unit)
    TextView tv_good_unit;
    @BindView(R.id.tv_good_weight_unit)
    TextView tv_good_weight_unit;
    @BindView(R.id.tv_good_package_type)
    TextView tv_good_package_type;
    @BindView(R.id.tv_taste)
    TextView tv_taste;
    @BindView(R.id.tv_goods_brand)
    TextView tv_goods_brand;
    @BindView(R.id.tv_good_from)
    TextView tv_good_from;
    @BindView(R.id.tv_good_save_type)
    TextView tv_good_save_type;
    @BindView(R.id.tv_good_sugar)
    TextView tv_good_sugar;
    @BindView(R.id.rv_specifications)
    RecyclerView rv_specifications;
    @BindView(R.id.tv_goods_title)
    TextView tv_goods_title;
    @BindView(R.id.tv_describe)
    TextView tv_describe;
    @BindView(R.id.rv_detail_image)
    RecyclerView rv_detail_image;

    /**
     * Set from the "id" extra in initLoad and appended to the detail URL.
     */
    private String id = "";
    /**
     * Owned here and handed to specificationsAdapter in initView, so showDisplay must refill it in
     * place rather than assign a new list, or the adapter would keep showing the old one.
     */
    private List<MarketGoodsDetailBean.DataBean.SkuSpecBean> specList = new ArrayList<>();
    private MarketDetailSpecificationsAdapter specificationsAdapter;
    /**
     * Both picture lists are given to ImageAdapters in initImages and are likewise only cleared
     * and refilled; the tap listener reads them at tap time, so it always sees the latest reply.
     */
    private List<ImageBean> mainImageList = new ArrayList<>();
    private List<ImageBean> detailImageList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_commerce_goods_detail;
    }

    @Override
    public void initView() {
        tv_title.setText("商品详情");
        rv_specifications.setLayoutManager(new LinearLayoutManager(context));
        specificationsAdapter = new MarketDetailSpecificationsAdapter(R.layout.item_market_detail_specifications, specList);
        rv_specifications.setAdapter(specificationsAdapter);
        initImages(rv_main_image, mainImageList);
        initImages(rv_detail_image, detailImageList);
    }

    @Override
    public void initLoad() {
        id = getIntent().getStringExtra("id");
        // getGoodsDetail is called only from here, so the screen is filled once each time initLoad
        // runs.
        getGoodsDetail(id);
    }

    @OnClick({R.id.rlBack})
    public void onClick(View view) {
        if (view.getId() == R.id.rlBack) {
            finish();
        }
    }

    /**
     * A horizontal picture row; a tap opens the viewer on all pictures of that row.
     */
    private void initImages(RecyclerView recyclerView, final List<ImageBean> images) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        ImageAdapter adapter = new ImageAdapter(R.layout.rv_item_image, images);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The URL list is rebuilt from the row's current beans on each tap, in row order,
                // so position points at the same picture in the viewer; a tap on the third picture
                // sends position 2 along with all the URLs.
                List<String> list = new ArrayList<>();
                for (ImageBean bean : images) {
                    list.add(bean.url);
                }
                // Posted sticky before the viewer is started, so the event is still held when the
                // viewer goes looking for it.
                EventBus.getDefault().postSticky(new ImageEvent("showImage", "", list));
                startActivity(new Intent(context, ShowImageActivity.class).putExtra("position", position));
            }
        });
    }

    private void getGoodsDetail(String id) {
        // The loading dialog stays up until onResult or onAfterFailure hides it; both paths call
        // dissDialog.
        showDialog();
        // The id is appended directly to the detail path, e.g. id "42" requests
        // getMarketGoodDetail + "42".
        RetrofitManager.sendGetRequest(CommonService.getMarketGoodDetail + id, MarketGoodsDetailBean.class, new RetrofitManager.AbstractResultHandler<MarketGoodsDetailBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(MarketGoodsDetailBean bean) {
                dissDialog();
                // Code 1 with a data object is the only success case; any other code, or code 1
                // without data, only shows the server's msg and leaves the screen as it was.
                if (bean.code == 1 && bean.data != null) {
                    showDisplay(bean.data);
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

    private void showDisplay(MarketGoodsDetailBean.DataBean data) {
        mainImageList.clear();
        mainImageList.addAll(parseImages(data.skuImage));
        // The count is how many pictures parseImages returned, shown against a fixed 4, e.g. three
        // pictures give "商品主图（3/4）".
        tv_main_image_num.setText("商品主图（" + mainImageList.size() + "/4）");
        rv_main_image.getAdapter().notifyDataSetChanged();

        tv_name.setText(data.skuName);
        tv_sort.setText(data.skuSort);
        tv_category.setText(data.goodCateNameOne + "/" + data.goodCateNameTwo + "/" + data.goodCateNameThree);
        tv_kinds.setText(data.skuCateName);
        tv_limit_num.setText(data.limitQuantity);
        // The three switches share one rule: 0 shows 是 and any other number shows 否, e.g.
        // willChoose 1 gives 否.
        tv_must_select.setText(data.willChoose == 0 ? "是" : "否");
        tv_sign.setText(data.businessSign == 0 ? "是" : "否");
        tv_no_send.setText(data.singleDelivery == 0 ? "是" : "否");
        tv_good_unit.setText(data.skuUnit);
        // Each null part becomes empty, so weight "500" with unit "g" shows "500g", and with a
        // null unit just "500".
        tv_good_weight_unit.setText((data.skuWeight == null ? "" : data.skuWeight) + (data.skuWeightUnit == null ? "" : data.skuWeightUnit));
        tv_good_package_type.setText(data.packingMethod);
        tv_taste.setText(data.skuTaste);
        tv_goods_brand.setText(data.brand);
        //国产 0 进口 1
        if ("0".equals(data.importFlag)) {
            tv_good_from.setText("国产");
        } else if ("1".equals(data.importFlag)) {
            tv_good_from.setText("进口");
        } else {
            // Reached for null or any code other than "0" and "1"; calling equals on the literal
            // keeps a null flag from throwing.
            tv_good_from.setText("");
        }
        tv_good_save_type.setText(data.storageCondition);
        //含糖 0 不含糖 1
        if ("0".equals(data.sugar)) {
            tv_good_sugar.setText("含糖");
        } else if ("1".equals(data.sugar)) {
            tv_good_sugar.setText("不含糖");
        } else {
            // Same rule as the origin: null or an unknown code leaves the sugar field empty.
            tv_good_sugar.setText("");
        }

        specList.clear();
        // The list was cleared first, so a null spec list leaves the table empty instead of
        // keeping the previous reply's rows.
        if (data.skuSpecList != null) {
            specList.addAll(data.skuSpecList);
        }
        specificationsAdapter.notifyDataSetChanged();

        // skuDetail is the JSON text CommerceAddGoodsActivity writes: title, detail and pictures.
        detailImageList.clear();
        // The picture list is cleared before this check, so an empty or missing skuDetail also
        // removes pictures from an earlier reply, and the else branch blanks the title and text.
        if (data.skuDetail != null && !data.skuDetail.isEmpty()) {
            SkuDetailBean detailBean = new Gson().fromJson(data.skuDetail, SkuDetailBean.class);
            tv_goods_title.setText(detailBean.title);
            tv_describe.setText(detailBean.detail);
            // A detail without an img array leaves the picture row empty.
            if (detailBean.img != null) {
                detailImageList.addAll(detailBean.img);
            }
        } else {
            tv_goods_title.setText("");
            tv_describe.setText("");
        }
        rv_detail_image.getAdapter().notifyDataSetChanged();
    }

    /**
     * skuImage holds a JSON array, or bare elements without brackets; each element is an object
     * or the JSON text of one.
     */
    private List<ImageBean> parseImages(String images) {
        List<ImageBean> list = new ArrayList<>();
        // Null or empty text gives an empty list without parsing.
        if (images == null || images.isEmpty()) {
            return list;
        }
        // Text containing "[" anywhere is parsed as it is; otherwise it is wrapped as an array,
        // e.g. {"url":"a"},{"url":"b"} becomes a two-element array and yields two beans.
        JSONArray array = (JSONArray) JSONObject.parse(images.contains("[") ? images : "[" + images + "]");
        if (array == null) {
            return list;
        }
        // Elements that are neither objects nor strings, such as numbers or nested arrays, are
        // skipped, so the result can be shorter than the array.
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i) instanceof JSONObject) {
                list.add(JSONObject.toJavaObject((JSONObject) array.get(i), ImageBean.class));
            } else if (array.get(i) instanceof String) {
                list.add(new Gson().fromJson((String) array.get(i), ImageBean.class));
            }
        }
        return list;
    }
}
