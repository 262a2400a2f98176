/*
 * Shows a read-only detail page for one goods item, chosen by the "id" intent extra. initView
 * hides the image block and creates the material and specification adapters. initLoad then fetches
 * the item, and on success showDisplay fills the text fields, parses JSON strings for images,
 * nutrition and ingredients, and feeds the two adapters through the shared lists. Ingredient
 * weights and spec prices are measured with Paint to size their text columns. Tapping an image
 * hands the URL list to the viewer activity through a sticky event.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.milelix.junbanshanghu.module.food.adapter.MaterialDetailAdapter;
import com.milelix.junbanshanghu.module.food.adapter.SpecificationsDetailAdapter;
import com.milelix.junbanshanghu.module.food.bean.GoodsDetailBean;
import com.milelix.junbanshanghu.module.food.bean.LocalMaterialBean;
import com.milelix.junbanshanghu.module.food.bean.LocalNutriElementBean;
import com.milelix.junbanshanghu.module.home.adapter.ImageAdapter;
import com.milelix.junbanshanghu.module.home.adapter.ImageUrlAdapter;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.DisplayUtil;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsDetailActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.tv_kinds)
    TextView tv_kinds;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.ll_image)
    LinearLayout ll_image;
    @BindView(R.id.rvPic)
    RecyclerView rvPic;
    @BindView(R.id.tv_taste)
    TextView tv_taste;
    @BindView(R.id.tv_pack_price)
    TextView tv_pack_price;
    @BindView(R.id.tv_recommend)
    TextView tv_recommend;
    @BindView(R.id.tv_must)
    TextView tv_must;
    @BindView(R.id.tv_support)
    TextView tv_support;
    @BindView(R.id.ll_element)
    LinearLayout ll_element;
    @BindView(R.id.ll_calories)
    LinearLayout ll_calories;
    @BindView(R.id.tv_calories)
    TextView tv_calories;
    @BindView(R.id.ll_fat)
    LinearLayout ll_fat;
    @BindView(R.id.tv_fat)
    TextView tv_fat;
    /**
     * The row named vitamin displays the fibrin value from the nutrition JSON.
     */
    @BindView(R.id.ll_vitamin)
    LinearLayout ll_vitamin;
    @BindView(R.id.tv_vitamin)
    TextView tv_vitamin;
    @BindView(R.id.ll_carbohydrate)
    LinearLayout ll_carbohydrate;
    @BindView(R.id.tv_carbohydrate)
    TextView tv_carbohydrate;
    @BindView(R.id.ll_protein)
    LinearLayout ll_protein;
    @BindView(R.id.tv_protein)
    TextView tv_protein;
    @BindView(R.id.tv_main_material_name)
    TextView tv_main_material_name;
    @BindView(R.id.tv_main_material_number)
    TextView tv_main_material_number;
    @BindView(R.id.rv_material)
    RecyclerView rv_material;
    @BindView(R.id.rv_limit)
    RecyclerView rv_limit;
    @BindView(R.id.ll_label)
    LinearLayout ll_label;


    /**
     * Backing list for the ingredient adapter; showIngredients clears and refills it, then
     * notifies the adapter.
     */
    private List<LocalMaterialBean> materialBeans = new ArrayList<>();
    private MaterialDetailAdapter materialDetailAdapter;
    /**
     * Backing list for the specification adapter; showLabel clears and refills it.
     */
    private List<GoodsDetailBean.DataBean.SkuSpecBean> specificationsBeans = new ArrayList<>();
    private SpecificationsDetailAdapter specificationsDetailAdapter;

    /**
     * Set from the intent in initLoad and appended to the detail request path.
     */
    private String id="";

    /**
     * One shared Gson instance parses the nutrition and main-ingredient JSON strings.
     */
    private Gson gson = new Gson();

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void initView() {
        // Sets the page title to a fixed label meaning "goods details".
        tvTitle.setText("商品详情");
        // An empty string hides the image block until real image data arrives.
        showImage("");
        // showIngredients and showLabel both need these adapters, so they are created here, before
        // any detail result can arrive.
        initMaterial();
        initSpecifications();
    }

    @Override
    public void initLoad() {
        id = getIntent().getStringExtra("id");
        getFoodDetail(id);
    }

    @OnClick({R.id.rlBack})
    public void onClick(View view) {
        if (view.getId() == R.id.rlBack) {
            finish();
        }
    }

    private void getFoodDetail(String id) {
        // The loading dialog stays up until either onResult or onAfterFailure dismisses it.
        showDialog();
        // The id is appended directly to the detail endpoint path.
        RetrofitManager.sendGetRequest(CommonService.getFoodDetail + id, GoodsDetailBean.class, new RetrofitManager.AbstractResultHandler<GoodsDetailBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(GoodsDetailBean result) {
                dissDialog();
                // Only code 1 counts as success; any other code shows the server's msg as a toast
                // and leaves the page unfilled.
                if (result.code == 1) {
                    showDisplay(result.data);

                } else {
                    ToastUtils.show(context, result.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

        });
    }


    private void showDisplay(GoodsDetailBean.DataBean data) {
        // A null data block leaves the page in its initial state.
        if (data == null) {
            return;
        }
        // The three category levels are joined with slashes, so levels "Food", "Noodles" and
        // "Beef" show as "Food/Noodles/Beef".
        tv_category.setText(data.goodCateNameOne + "/" + data.goodCateNameTwo + "/" + data.goodCateNameThree);
        tv_kinds.setText(data.skuCateName);
        tv_sort.setText(data.skuSort);
        tv_name.setText(data.skuName);
        tv_price.setText(data.skuPrice);
        tv_weight.setText(data.skuWeight);
        showImage(data.skuImage);
        tv_taste.setText(data.skuTaste);
        tv_pack_price.setText(data.packagePrice);
        // For both the recommend flag and the must-choose flag, 0 maps to 是 (yes) and every other
        // value maps to 否 (no).
        if (data.businessSign == 0) {
            tv_recommend.setText("是");
        } else {
            tv_recommend.setText("否");
        }
        if (data.willChoose == 0) {
            tv_must.setText("是");
        } else {
            tv_must.setText("否");
        }
        // Scope 0 means all, 1 takeout only and 2 dine-in only; any other value leaves
        // tv_support's text unchanged.
        if (data.skuScope == 0) {
            tv_support.setText("全部");
        } else if (data.skuScope == 1) {
            tv_support.setText("仅外卖");
        } else if (data.skuScope == 2) {
            tv_support.setText("仅堂食");
        }
        if (data.nutriElement == null || data.nutriElement.isEmpty()) {
            ll_element.setVisibility(View.GONE);
        } else {
            // nutriElement is itself a JSON string, parsed into the five nutrient fields.
            LocalNutriElementBean nutriElementBean = gson.fromJson(data.nutriElement, LocalNutriElementBean.class);
            // The whole nutrition section is hidden when all five values are null or empty.
            // Otherwise each row is shown only for a non-empty value, so heat "350" with the rest
            // empty shows just the calories row, as "350（大卡）".
            if ((nutriElementBean.heat == null || nutriElementBean.heat.isEmpty()) && (nutriElementBean.fat == null || nutriElementBean.fat.isEmpty()) && (nutriElementBean.fibrin == null || nutriElementBean.fibrin.isEmpty()) && (nutriElementBean.carbohydrate == null || nutriElementBean.carbohydrate.isEmpty()) && (nutriElementBean.protein == null || nutriElementBean.protein.isEmpty())) {
                ll_element.setVisibility(View.GONE);
            } else {
                ll_element.setVisibility(View.VISIBLE);
                if (nutriElementBean.heat == null || nutriElementBean.heat.isEmpty()) {
                    ll_calories.setVisibility(View.GONE);
                } else {
                    ll_calories.setVisibility(View.VISIBLE);
                    // Calories get the kilocalorie unit; the other four values get the gram unit.
                    tv_calories.setText(nutriElementBean.heat + "（大卡）");
                }
                if (nutriElementBean.fat == null || nutriElementBean.fat.isEmpty()) {
                    ll_fat.setVisibility(View.GONE);
                } else {
                    ll_fat.setVisibility(View.VISIBLE);
                    tv_fat.setText(nutriElementBean.fat + "（克）");
                }
                if (nutriElementBean.fibrin == null || nutriElementBean.fibrin.isEmpty()) {
                    ll_vitamin.setVisibility(View.GONE);
                } else {
                    ll_vitamin.setVisibility(View.VISIBLE);
                    tv_vitamin.setText(nutriElementBean.fibrin + "（克）");
                }
                if (nutriElementBean.carbohydrate == null || nutriElementBean.carbohydrate.isEmpty()) {
                    ll_carbohydrate.setVisibility(View.GONE);
                } else {
                    ll_carbohydrate.setVisibility(View.VISIBLE);
                    tv_carbohydrate.setText(nutriElementBean.carbohydrate + "（克）");
                }
                if (nutriElementBean.protein == null || nutriElementBean.protein.isEmpty()) {
                    ll_protein.setVisibility(View.GONE);
                } else {
                    ll_protein.setVisibility(View.VISIBLE);
                    tv_protein.setText(nutriElementBean.protein + "（克）");
                }
            }
        }

        // With no main ingredient, the name and weight views keep their layout text, which
        // showIngredients then measures.
        if (data.mainIngredient == null || data.mainIngredient.isEmpty()) {
        } else {
            // mainIngredient is a JSON object string holding the main ingredient's name and
            // weight.
            LocalMaterialBean localMaterialBean = gson.fromJson(data.mainIngredient, LocalMaterialBean.class);
            tv_main_material_name.setText(localMaterialBean.name);
            tv_main_material_number.setText(localMaterialBean.weight);

        }
        if (data.ingredient == null || data.ingredient.isEmpty()) {

        } else {
            // This call must come after the main weight is set, because that text is the starting
            // width for the weight column.
            showIngredients(data.ingredient, tv_main_material_number.getText().toString());
        }

        // The spec section is shown only when the list has at least one group.
        if (data.skuSpecList != null && data.skuSpecList.size()>0) {
            ll_label.setVisibility(View.VISIBLE);
            showLabel(data.skuSpecList);
        } else {
            ll_label.setVisibility(View.GONE);
        }
    }

    private void showImage(String images) {
        // Null or empty input, including the call from initView, hides the whole image block.
        if(images==null||images.isEmpty()){
            ll_image.setVisibility(View.GONE);
            return;
        }
        ll_image.setVisibility(View.VISIBLE);
        // After trimming, input that starts with neither "[" nor "{" is treated as comma-separated
        // URLs, so "a.jpg,b.jpg" gives two items; anything else is parsed as JSON.
        if (!images.trim().startsWith("[") && !images.trim().startsWith("{")) {
            final List<String> image_list = Arrays.asList(images.split(","));
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvPic.setLayoutManager(layoutManager);
            ImageUrlAdapter mAdapter = new ImageUrlAdapter(R.layout.rv_item_image, image_list);
            rvPic.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The click copies the URLs into a new list for the viewer.
                    List<String> list = new ArrayList<>();
                    for (int n = 0; n < image_list.size(); n++) {
                        list.add(image_list.get(n));
                    }
                    // The sticky post keeps the event available so ShowImageActivity can receive
                    // it after it starts; the tapped position travels as an intent extra.
                    EventBus.getDefault().postSticky(new ImageEvent("showImage", "", list));
                    startActivity(new Intent(context, ShowImageActivity.class).putExtra("position", position));
                }
            });
        }else {
            JSONArray imgjsonArray;
            // A string containing a bracket is parsed as a JSON array as it stands; otherwise the
            // bare objects are wrapped, so "{...},{...}" becomes an array of two.
            if (images.contains("[")) {
                imgjsonArray = (JSONArray) JSONObject.parse(images);
            } else {
                imgjsonArray = (JSONArray) JSONObject.parse("[" + images + "]");
            }
            if (imgjsonArray != null && imgjsonArray.size() > 0) {
                final List<ImageBean> image_list = new ArrayList<>();
                rvPic.setVisibility(View.VISIBLE);
                for (int k = 0; k < imgjsonArray.size(); k++) {
                    // Elements may be JSON objects, or strings that hold an image object's JSON;
                    // elements of any other type are skipped.
                    if (imgjsonArray.get(k) instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) imgjsonArray.get(k);
                        image_list.add(JSONObject.toJavaObject(jsonObject, ImageBean.class));
                    } else if (imgjsonArray.get(k) instanceof String) {
                        String userimagejson = (String) imgjsonArray.get(k);
                        image_list.add(new Gson().fromJson(userimagejson, ImageBean.class));
                    }
                }
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvPic.setLayoutManager(layoutManager);
                ImageAdapter mAdapter = new ImageAdapter(R.layout.rv_item_image, image_list);
                rvPic.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        List<String> list = new ArrayList<>();
                        for (int n = 0; n < image_list.size(); n++) {
                            // Only each image's url is passed on to the viewer.
                            list.add(image_list.get(n).url);
                        }
                        EventBus.getDefault().postSticky(new ImageEvent("showImage", "", list));
                        startActivity(new Intent(context, ShowImageActivity.class).putExtra("position", position));
                    }
                });

            }else {
                // An empty or null array hides the image block.
                ll_image.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Parses the ingredient string the same way showImage parses images, refills materialBeans,
     * and sizes the weight column to the widest weight text, starting from main_xiaoliang.
     */
    private void showIngredients(String ingredient, String main_xiaoliang) {
        JSONArray ingredientjsonArray;
        if (ingredient != null && !ingredient.isEmpty()) {
            if (ingredient.contains("[")) {
                ingredientjsonArray = (JSONArray) JSONObject.parse(ingredient);
            } else {
                ingredientjsonArray = (JSONArray) JSONObject.parse("[" + ingredient + "]");
            }
            if (ingredientjsonArray != null && ingredientjsonArray.size() > 0) {
                List<LocalMaterialBean> list = new ArrayList<>();
                for (int k = 0; k < ingredientjsonArray.size(); k++) {
                    if (ingredientjsonArray.get(k) instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) ingredientjsonArray.get(k);
                        list.add(JSONObject.toJavaObject(jsonObject, LocalMaterialBean.class));
                    } else if (ingredientjsonArray.get(k) instanceof String) {
                        String userimagejson = (String) ingredientjsonArray.get(k);
                        list.add(new Gson().fromJson(userimagejson, LocalMaterialBean.class));
                    }
                }

                // Clearing first means a repeated result replaces the rows instead of adding to
                // them.
                materialBeans.clear();
                // Worked example: a main weight of "200g" with ingredient weights "50g" and
                // "1000g" ends with maxWidth equal to the measured width of "1000g".
                float maxWidth = getTextWidth(main_xiaoliang, 16);
                for (LocalMaterialBean describeimageBean : list) {
                    if (maxWidth < getTextWidth(describeimageBean.weight, 16)) {
                        maxWidth = getTextWidth(describeimageBean.weight, 16);
                    }
                    materialBeans.add(describeimageBean);
                }
                // The main weight view gets that width plus 5, both converted through
                // DisplayUtil.dip2px, and the adapter receives the same maxWidth, so the main row
                // and the ingredient rows share one width.
                tv_main_material_number.setWidth(DisplayUtil.dip2px(context, maxWidth) + DisplayUtil.dip2px(context, 5));
                materialDetailAdapter.setTextViewMaxWidth(maxWidth);
                materialDetailAdapter.notifyDataSetChanged();

            }
        }
    }
    /**
     * Rebuilds the spec groups and finds the widest child price text across all groups; each group
     * is added whether or not it has children.
     */
    private void showLabel(List<GoodsDetailBean.DataBean.SkuSpecBean> data) {

        specificationsBeans.clear();
        // Stays 0 when no group has priced children, since null or empty prices measure as 0.
        float maxWidth = 0;
        for (GoodsDetailBean.DataBean.SkuSpecBean describeimageBean : data) {
            // A group with a null children list adds no width.
            if (describeimageBean.children != null) {
                for(GoodsDetailBean.DataBean.SkuSpecBean labelBean : describeimageBean.children) {
                    if (maxWidth < getTextWidth(labelBean.price, 16)) {
                        maxWidth = getTextWidth(labelBean.price, 16);
                    }
                }
            }
            specificationsBeans.add(describeimageBean);

        }
        // The adapter receives the widest price before it is told to redraw its rows.
        specificationsDetailAdapter.setTextViewMaxWidth(maxWidth);
        specificationsDetailAdapter.notifyDataSetChanged();

    }

    private void initMaterial() {
        // Vertical scrolling is switched off for this list's layout manager.
        rv_material.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter is given materialBeans, the same list that showIngredients later refills
        // before notifying.
        materialDetailAdapter = new MaterialDetailAdapter(R.layout.item_material_detail, materialBeans);
        rv_material.setAdapter(materialDetailAdapter);


    }

    private void initSpecifications() {
        // Same setup as the material list: vertical scrolling is off.
        rv_limit.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter is given specificationsBeans, which showLabel refills.
        specificationsDetailAdapter = new SpecificationsDetailAdapter(R.layout.item_specifications_detail, specificationsBeans);
        rv_limit.setAdapter(specificationsDetailAdapter);

    }

    /**
     * textSize为字体大小
     */
    public float getTextWidth(String strWidth, float textSize) {
        // Null or empty text measures 0, so missing weights or prices never widen a column.
        if (TextUtils.isEmpty(strWidth)) {
            return 0;
        }
        // A new Paint is made on each call. setTextSize takes pixels, so the 16 that callers pass
        // is 16 px, and measureText returns the width in pixels.
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        float textWidth = paint.measureText(strWidth);

        return textWidth;
    }
}
