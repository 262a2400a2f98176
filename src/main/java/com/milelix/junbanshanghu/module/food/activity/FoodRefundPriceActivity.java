/*
 * Lets staff refund an order's dishes. It loads the refundable items for the order id from the
 * intent and shows them in two selectable groups, the order's skuList and skusList, with a running
 * refund total. It then posts the chosen item ids together with a reason. The full lists live in
 * dataBean, while reserveList and shopList hold what the two RecyclerViews display: either the
 * first three items or all of them, decided by the expand label's text. Every selection change
 * rewrites the displayed list, refreshes the select-all state and calls calculatePrice, which also
 * rebuilds skuIdList, the ids later sent by operation. Scan orders and repeat refunds start fully
 * selected and refuse any change.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.food.adapter.FoodRefundPriceReasonAdapter;
import com.milelix.junbanshanghu.module.food.adapter.FoodRefundSelectAdapter;
import com.milelix.junbanshanghu.module.food.bean.FoodRefundDetailBean;
import com.milelix.junbanshanghu.module.food.bean.PayTypeBean;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 退款
 */
public class FoodRefundPriceActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.right_btn_image)
    ImageView right_btn_image;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_shop)
    TextView tv_shop;
    @BindView(R.id.tv_shop_all)
    TextView tv_shop_all;
    @BindView(R.id.ll_shop)
    LinearLayout ll_shop;
    @BindView(R.id.iv_shop_all)
    ImageView iv_shop_all;
    @BindView(R.id.tv_reserve_all)
    TextView tv_reserve_all;
    @BindView(R.id.ll_reserve)
    LinearLayout ll_reserve;
    @BindView(R.id.edt_reason)
    EditText edt_reason;
    @BindView(R.id.iv_reserve_all)
    ImageView iv_reserve_all;
    @BindView(R.id.rv_reserve)
    RecyclerView rv_reserve;
    @BindView(R.id.rv_shop)
    RecyclerView rv_shop;
    @BindView(R.id.rv_reason)
    RecyclerView rv_reason;
    /**
     * The text of this label doubles as the expand state of the goods group: "点击收起" means all
     * items are shown, and any other text means only the first three are.
     */
    @BindView(R.id.tv_shop_all_open)
    TextView tv_shop_all_open;
    /**
     * Same expand-state role for the reserve group.
     */
    @BindView(R.id.tv_reserve_all_open)
    TextView tv_reserve_all_open;

    /**
     * Display copy of dataBean.skuList bound to rv_reserve. It always holds a prefix of that list
     * (the first three or all), so an adapter position also indexes dataBean.skuList.
     */
    private List<FoodRefundDetailBean.DataBean.SkuBean> reserveList;
    private FoodRefundSelectAdapter reserveFoodRefundSelectAdapter;

    /**
     * Display copy of dataBean.skusList bound to rv_shop, kept as a prefix in the same way as
     * reserveList.
     */
    private List<FoodRefundDetailBean.DataBean.SkuBean> shopList;
    private FoodRefundSelectAdapter shopFoodRefundSelectAdapter;
    private String orderId;
    private String serial;

    /**
     * Full item lists from the server. This stays null until getRefundSkuList succeeds, and
     * showList replaces null lists with empty ones.
     */
    FoodRefundDetailBean.DataBean dataBean;
    @BindView(R.id.tv_money)
    TextView tv_money;
    /**
     * Refund reason picked from rv_reason; confirm is refused while this is empty.
     */
    private String reason;
    /**
     * True for a first refund, read from the intent. When false, every item is preselected,
     * toggles are blocked, and operation uses the repeat-refund endpoint without refundFlag.
     */
    private boolean isFirst;

    private FoodRefundPriceReasonAdapter foodRefundPriceReasonAdapter;
    private List<PayTypeBean.DataBean> reasonList;

    /**
     * Ids of the selected items across both groups, refilled from scratch by each calculatePrice
     * call. The confirm check and operation read it.
     */
    private List<String> skuIdList;

    private boolean isScan;//是否是 扫码点餐订单

    /**
     * Starts every list and string non-null and both flags false before initLoad reads the intent.
     */
    public FoodRefundPriceActivity() {
        reserveList = new ArrayList<>();
        shopList = new ArrayList<>();

        orderId = "";
        serial = "";
        reason = "";
        isFirst = false;
        isScan = false;
        reasonList = new ArrayList<>();
        skuIdList = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_food_refund_price;
    }

    /**
     * The adapters are given the field lists themselves, so later code changes those lists in
     * place and calls notifyDataSetChanged rather than assigning new lists.
     */
    @Override
    public void initView() {
        tv_title.setText("退款");
        right_btn_image.setImageResource(R.mipmap.icon_food_service_custom);


        //预约点菜
        rv_reserve.setLayoutManager(new LinearLayoutManager(context));
        reserveFoodRefundSelectAdapter = new FoodRefundSelectAdapter(R.layout.item_food_refund_select, reserveList);
        rv_reserve.setAdapter(reserveFoodRefundSelectAdapter);
        reserveFoodRefundSelectAdapter.setClickType(new FoodRefundSelectAdapter.ClickType() {
            @Override
            public void clickPosition(int position, boolean isSelect) {
                // Scan orders and repeat refunds must refund everything, so single-item toggles
                // are refused here with a toast.
                if (isScan) {
                    ToastUtils.show(context, "扫码点餐仅能全部退款");
                    return;
                }
                if (!isFirst) {
                    ToastUtils.show(context, "二次退款仅能全部退款");
                    return;
                }
                // position comes from the displayed list, which is a prefix of dataBean.skuList,
                // so it addresses the same item. The flag is flipped on the full list so it
                // survives collapsing and expanding.
                dataBean.skuList.get(position).isSelect = !isSelect;
                // Rebuilds the displayed list for the current expand state. For example, with 5
                // items and the label not reading "点击收起", only items 0 to 2 are copied.
                if (dataBean.skuList.size() > 3) {
                    if (tv_reserve_all_open.getText().toString().equals("点击收起")) {
                        reserveList.clear();
                        reserveList.addAll(dataBean.skuList);
                    } else {
                        reserveList.clear();
                        for (int i = 0; i < 3; i++) {
                            reserveList.add(dataBean.skuList.get(i));
                        }
                    }
                } else {
                    reserveList.clear();
                    reserveList.addAll(dataBean.skuList);
                }
                reserveFoodRefundSelectAdapter.notifyDataSetChanged();


                //判断是否全选
                if (judgeReserveSelectAll()) {
                    iv_reserve_all.setImageResource(R.mipmap.icon_new_cb_select);
                    tv_reserve_all.setText("取消全选");
                } else {
                    iv_reserve_all.setImageResource(R.mipmap.icon_new_cb_unselect);
                    tv_reserve_all.setText("全选");
                }

                //计算总价
                tv_money.setText("￥" + calculatePrice());
            }
        });


        //商品
        rv_shop.setLayoutManager(new LinearLayoutManager(context));
        shopFoodRefundSelectAdapter = new FoodRefundSelectAdapter(R.layout.item_food_refund_select, shopList);
        rv_shop.setAdapter(shopFoodRefundSelectAdapter);
        shopFoodRefundSelectAdapter.setClickType(new FoodRefundSelectAdapter.ClickType() {
            @Override
            public void clickPosition(int position, boolean isSelect) {
                if (isScan) {
                    ToastUtils.show(context, "扫码点餐仅能全部退款");
                    return;
                }
                if (!isFirst) {
                    ToastUtils.show(context, "二次退款仅能全部退款");
                    return;
                }
                // Same flow as the reserve callback, applied to skusList and the goods widgets.
                dataBean.skusList.get(position).isSelect = !isSelect;
                if (dataBean.skusList.size() > 3) {
                    if (tv_shop_all_open.getText().toString().equals("点击收起")) {
                        shopList.clear();
                        shopList.addAll(dataBean.skusList);
                    } else {
                        shopList.clear();
                        for (int i = 0; i < 3; i++) {
                            shopList.add(dataBean.skusList.get(i));
                        }
                    }
                } else {
                    shopList.clear();
                    shopList.addAll(dataBean.skusList);
                }
                shopFoodRefundSelectAdapter.notifyDataSetChanged();

                //判断是否全选
                if (judgeShopSelectAll()) {
                    iv_shop_all.setImageResource(R.mipmap.icon_new_cb_select);
                    tv_shop_all.setText("取消全选");
                } else {
                    iv_shop_all.setImageResource(R.mipmap.icon_new_cb_unselect);
                    tv_shop_all.setText("全选");
                }

                //计算总价
                tv_money.setText("￥" + calculatePrice());
            }
        });


        //退款原因
        rv_reason.setLayoutManager(new LinearLayoutManager(context));
        // An empty selected name means no reason row is highlighted at start, matching the empty
        // reason field.
        foodRefundPriceReasonAdapter = new FoodRefundPriceReasonAdapter(R.layout.item_food_refund_price_reason, reasonList);
        foodRefundPriceReasonAdapter.setSelect_name("");
        rv_reason.setAdapter(foodRefundPriceReasonAdapter);
        foodRefundPriceReasonAdapter.setClickType(new FoodRefundPriceReasonAdapter.ClickType() {
            @Override
            public void getName(String name) {

                // Keeps the chosen name for submission and hands it to the adapter so the matching
                // row is redrawn as selected.
                reason = name;

                foodRefundPriceReasonAdapter.setSelect_name(name);
                foodRefundPriceReasonAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initLoad() {
        // serial is only displayed; orderId is what the item request and the refund post use.
        orderId = getIntent().getStringExtra("orderId");
        serial = getIntent().getStringExtra("serial");
        tv_order_number.setText("订单编号：" + serial);

        // Both flags default to false when the extra is absent, so a missing isFirst is treated as
        // a repeat refund and locks the selection.
        isFirst = getIntent().getBooleanExtra("isFirst", false);
        isScan = getIntent().getBooleanExtra("isScan", false);

        // showList, run when the item list arrives, reads isScan and isFirst, so the flags are set
        // above before the requests are made.
        getReasonList();
        //获取退菜列表
        getRefundSkuList(orderId);
    }

    @OnClick({R.id.rlBack, R.id.right_btn_image, R.id.tv_reserve_all_open, R.id.ll_reserve_all, R.id.ll_shop_all, R.id.tv_shop_all_open, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack://返回按钮
                finish();
                break;

            // The customer-service button only shows a toast.
            case R.id.right_btn_image://客服
                ToastUtils.show(context, "客服");
                break;

            // Toggles the reserve group between its first three items and all of them. showList
            // makes this label visible only when there are more than three items, so the
            // three-item loop stays within the list.
            case R.id.tv_reserve_all_open:
                if (tv_reserve_all_open.getText().toString().equals("点击收起")) {
                    tv_reserve_all_open.setText("共" + dataBean.skuList.size() + "件");
                    // The label text and arrow change together: a down arrow with the count when
                    // collapsed, an up arrow with "点击收起" when expanded.
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_food_arrow_bottom);
                    //调用setCompoundDrawables时，必须调用BoundDrawable.setBounds()方法,否则图片不显示。
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_reserve_all_open.setCompoundDrawables(null, null, drawable, null);


                    reserveList.clear();
                    for (int i = 0; i < 3; i++) {
                        reserveList.add(dataBean.skuList.get(i));
                    }
                } else {
                    tv_reserve_all_open.setText("点击收起");
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_food_arrow_top);
                    //调用setCompoundDrawables时，必须调用BoundDrawable.setBounds()方法,否则图片不显示。
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_reserve_all_open.setCompoundDrawables(null, null, drawable, null);


                    reserveList.clear();
                    reserveList.addAll(dataBean.skuList);

                }
                reserveFoodRefundSelectAdapter.notifyDataSetChanged();
                break;

            // Same expand toggle for the goods group.
            case R.id.tv_shop_all_open:
                if (tv_shop_all_open.getText().toString().equals("点击收起")) {
                    tv_shop_all_open.setText("共" + dataBean.skusList.size() + "件");
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_food_arrow_bottom);
                    //调用setCompoundDrawables时，必须调用BoundDrawable.setBounds()方法,否则图片不显示。
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_shop_all_open.setCompoundDrawables(null, null, drawable, null);


                    shopList.clear();
                    for (int i = 0; i < 3; i++) {
                        shopList.add(dataBean.skusList.get(i));
                    }
                } else {
                    tv_shop_all_open.setText("点击收起");
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_food_arrow_top);
                    //调用setCompoundDrawables时，必须调用BoundDrawable.setBounds()方法,否则图片不显示。
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_shop_all_open.setCompoundDrawables(null, null, drawable, null);

                    shopList.clear();
                    shopList.addAll(dataBean.skusList);

                }
                shopFoodRefundSelectAdapter.notifyDataSetChanged();
                break;

            case R.id.ll_reserve_all:  //预约点菜全选
                if (isScan) {
                    ToastUtils.show(context, "扫码点餐仅能全部退款");
                    return;
                }
                if (!isFirst) {
                    ToastUtils.show(context, "二次退款仅能全部退款");
                    return;
                }

                // Acts as a toggle on the full list. If every item is already selected, all are
                // cleared; otherwise all are selected, so 2 of 4 selected becomes 4 of 4.
                if (judgeReserveSelectAll()) {
                    for (FoodRefundDetailBean.DataBean.SkuBean temp : dataBean.skuList) {
                        temp.isSelect = false;
                    }
                    iv_reserve_all.setImageResource(R.mipmap.icon_new_cb_unselect);
                    tv_reserve_all.setText("全选");
                } else {
                    for (FoodRefundDetailBean.DataBean.SkuBean temp : dataBean.skuList) {
                        temp.isSelect = true;
                    }
                    iv_reserve_all.setImageResource(R.mipmap.icon_new_cb_select);
                    tv_reserve_all.setText("取消全选");
                }


                // Re-copies the displayed list under the current expand state so the rows show the
                // new flags.
                if (dataBean.skuList.size() > 3) {
                    if (tv_reserve_all_open.getText().toString().equals("点击收起")) {
                        reserveList.clear();
                        reserveList.addAll(dataBean.skuList);
                    } else {
                        reserveList.clear();
                        for (int i = 0; i < 3; i++) {
                            reserveList.add(dataBean.skuList.get(i));
                        }
                    }
                } else {
                    reserveList.clear();
                    reserveList.addAll(dataBean.skuList);
                }
                reserveFoodRefundSelectAdapter.notifyDataSetChanged();

                //计算总价
                tv_money.setText("￥" + calculatePrice());
                break;

            case R.id.ll_shop_all:  //商品全选
                if (isScan) {
                    ToastUtils.show(context, "扫码点餐仅能全部退款");
                    return;
                }
                if (!isFirst) {
                    ToastUtils.show(context, "二次退款仅能全部退款");
                    return;
                }
                // Same select-all toggle for skusList and the goods widgets.
                if (judgeShopSelectAll()) {
                    for (FoodRefundDetailBean.DataBean.SkuBean temp : dataBean.skusList) {
                        temp.isSelect = false;
                    }
                    iv_shop_all.setImageResource(R.mipmap.icon_new_cb_unselect);
                    tv_shop_all.setText("全选");
                } else {
                    for (FoodRefundDetailBean.DataBean.SkuBean temp : dataBean.skusList) {
                        temp.isSelect = true;
                    }
                    iv_shop_all.setImageResource(R.mipmap.icon_new_cb_select);
                    tv_shop_all.setText("取消全选");
                }

                if (dataBean.skusList.size() > 3) {
                    if (tv_shop_all_open.getText().toString().equals("点击收起")) {
                        shopList.clear();
                        shopList.addAll(dataBean.skusList);
                    } else {
                        shopList.clear();
                        for (int i = 0; i < 3; i++) {
                            shopList.add(dataBean.skusList.get(i));
                        }
                    }
                } else {
                    shopList.clear();
                    shopList.addAll(dataBean.skusList);
                }
                shopFoodRefundSelectAdapter.notifyDataSetChanged();
                //计算总价
                tv_money.setText("￥" + calculatePrice());
                break;

            case R.id.tv_confirm:

                // Ignores a tap that follows the previous one too quickly, so one press cannot
                // submit the refund twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // skuIdList is filled only by calculatePrice, which every selection path calls, so
                // an empty list means nothing is selected.
                if (skuIdList.size() <= 0) {
                    ToastUtils.show(context, "请选择要退的菜品");
                    return;
                }
                // A reason from the list is required; the free-text note alone does not satisfy
                // this check.
                if (reason == null || reason.isEmpty()) {
                    ToastUtils.show(context, "请选择退款原因");
                    return;
                }
                operation();
                break;
        }
    }


    /**
     * Fetches the refund-reason dictionary by appending its type code to the dictionary endpoint
     * and refills reasonList in place. A code other than 1 leaves the list unchanged.
     */
    private void getReasonList() {
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "commerce_shop_refund_reason", PayTypeBean.class, new RetrofitManager.AbstractResultHandler<PayTypeBean>(context) {
            @Override
            public void onResult(PayTypeBean result) {
                dissDialog();
                if (1 == result.code) {
                    reasonList.clear();
                    reasonList.addAll(result.data);
                    foodRefundPriceReasonAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }


    /**
     * Loads the refundable items for the order. Code 1 passes the data to showList, any other code
     * shows the server message, and a failed request only closes the progress dialog.
     */
    private void getRefundSkuList(String orderId) {

        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getRefundSkuList + orderId, FoodRefundDetailBean.class, new RetrofitManager.AbstractResultHandler<FoodRefundDetailBean>(context) {
            @Override
            public void onResult(FoodRefundDetailBean result) {
                dissDialog();
                if (result.code == 1) {
                    showList(result.data);
                } else {
                    ToastUtils.show(context, result.msg);
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });

    }

    /**
     * Stores the loaded data and shows or hides each group by whether it has items. It fills the
     * displayed lists, collapsed to three rows when longer. For scan or repeat refunds it selects
     * every item and shows the total.
     */
    private void showList(FoodRefundDetailBean.DataBean data) {


        // Empty lists replace nulls so the size checks, loops and calculatePrice here and in later
        // taps never meet null.
        if (data.skuList == null) {
            data.skuList = new ArrayList<>();
        }
        if (data.skusList == null) {
            data.skusList = new ArrayList<>();
        }
        this.dataBean = data;


        //预约点菜
        if (data.skuList != null && data.skuList.size() > 0) {

            ll_reserve.setVisibility(View.VISIBLE);
            // More than three items start collapsed: the label shows the count, such as "共5件", and
            // only three rows are displayed.
            if (data.skuList.size() > 3) {

                tv_reserve_all_open.setVisibility(View.VISIBLE);

                tv_reserve_all_open.setText("共" + data.skuList.size() + "件");
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_food_arrow_bottom);
                //调用setCompoundDrawables时，必须调用BoundDrawable.setBounds()方法,否则图片不显示。
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_reserve_all_open.setCompoundDrawables(null, null, drawable, null);


                reserveList.clear();
                for (int i = 0; i < 3; i++) {
                    reserveList.add(data.skuList.get(i));
                }
            } else {
                reserveList.clear();
                reserveList.addAll(data.skuList);
                tv_reserve_all_open.setVisibility(View.GONE);
            }
            reserveFoodRefundSelectAdapter.notifyDataSetChanged();
        } else {
            ll_reserve.setVisibility(View.GONE);
        }


        //商品
        if (data.skusList != null && data.skusList.size() > 0) {

            ll_shop.setVisibility(View.VISIBLE);


            if (data.skusList.size() > 3) {
                tv_shop_all_open.setVisibility(View.VISIBLE);
                tv_shop_all_open.setText("共" + data.skusList.size() + "件");

                Drawable drawable = getResources().getDrawable(R.mipmap.icon_food_arrow_bottom);
                //调用setCompoundDrawables时，必须调用BoundDrawable.setBounds()方法,否则图片不显示。
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_shop_all_open.setCompoundDrawables(null, null, drawable, null);


                shopList.clear();
                for (int i = 0; i < 3; i++) {
                    shopList.add(data.skusList.get(i));
                }
            } else {
                shopList.clear();
                shopList.addAll(data.skusList);
                tv_shop_all_open.setVisibility(View.GONE);
            }

            shopFoodRefundSelectAdapter.notifyDataSetChanged();
        } else {
            ll_shop.setVisibility(View.GONE);

        }


        if (isScan) {
            tv_shop.setText("服务员点菜(扫码点餐)");
        } else {
            tv_shop.setText("服务员点菜");
        }

        // Scan orders and repeat refunds are forced to all-selected in both groups. Because the
        // toggle handlers refuse changes in these modes, this selection is what gets submitted.
        if (isScan || !isFirst) {

            //扫码点餐或二次退款时默认全选，并且不允许修改
            for (FoodRefundDetailBean.DataBean.SkuBean temp : data.skuList) {
                temp.isSelect = true;
            }

            iv_reserve_all.setImageResource(R.mipmap.icon_new_cb_select);
            tv_reserve_all.setText("取消全选");


            if (data.skuList.size() > 3) {

                if (tv_reserve_all_open.getText().toString().equals("点击收起")) {
                    reserveList.clear();
                    reserveList.addAll(data.skuList);
                } else {
                    reserveList.clear();
                    for (int i = 0; i < 3; i++) {
                        reserveList.add(data.skuList.get(i));
                    }
                }
            } else {
                reserveList.clear();
                reserveList.addAll(data.skuList);
            }
            reserveFoodRefundSelectAdapter.notifyDataSetChanged();

            //计算总价
            tv_money.setText("￥" + calculatePrice());

            // Same forced selection for skusList. The second calculatePrice call covers both
            // groups, so its total replaces the first one shown.
            for (FoodRefundDetailBean.DataBean.SkuBean temp : data.skusList) {
                temp.isSelect = true;
            }
            iv_shop_all.setImageResource(R.mipmap.icon_new_cb_select);
            tv_shop_all.setText("取消全选");

            if (data.skusList.size() > 3) {

                if (tv_shop_all_open.getText().toString().equals("点击收起")) {
                    shopList.clear();
                    shopList.addAll(data.skusList);
                } else {
                    shopList.clear();
                    for (int i = 0; i < 3; i++) {
                        shopList.add(data.skusList.get(i));
                    }
                }
            } else {
                shopList.clear();
                shopList.addAll(data.skusList);
            }
            shopFoodRefundSelectAdapter.notifyDataSetChanged();

            //计算总价
            tv_money.setText("￥" + calculatePrice());
        }

    }

    /**
     * Returns true only if every item in the full skuList is selected; an empty list yields true.
     */
    private boolean judgeReserveSelectAll() {

        boolean judge = true;
        for (FoodRefundDetailBean.DataBean.SkuBean temp : dataBean.skuList) {
            if (!temp.isSelect) {
                judge = false;
            }
        }

        return judge;
    }

    /**
     * Returns true only if every item in the full skusList is selected; an empty list yields true.
     */
    private boolean judgeShopSelectAll() {

        boolean judge = true;
        for (FoodRefundDetailBean.DataBean.SkuBean temp : dataBean.skusList) {
            if (!temp.isSelect) {
                judge = false;
            }
        }

        return judge;
    }

    /**
     * Sums dueRefundPrice of the selected items in both groups. As a side effect, it rebuilds
     * skuIdList in the same order, skuList ids first and then skusList ids.
     */
    private String calculatePrice() {
        skuIdList.clear();

        // Each price enters BigDecimal through its decimal text, so the sum keeps exact decimal
        // digits: 0.1 plus 0.2 gives "0.3", where double addition would give 0.30000000000000004.
        BigDecimal price1 = new BigDecimal("0");
        BigDecimal price2 = new BigDecimal("0");


        String result;
        for (FoodRefundDetailBean.DataBean.SkuBean temp : dataBean.skuList) {
            if (temp.isSelect) {
                skuIdList.add(temp.id);
                price1 = price1.add(new BigDecimal(""+temp.dueRefundPrice));

            }

        }
        for (FoodRefundDetailBean.DataBean.SkuBean temp : dataBean.skusList) {
            if (temp.isSelect) {
                skuIdList.add(temp.id);
                price2 = price2.add(new BigDecimal(""+temp.dueRefundPrice));

            }
        }
        // BigDecimal addition keeps the larger scale, so 12.50 plus 3 prints "15.50". With nothing
        // selected the result is "0".
        result=price1.add(price2).toString();


        return result;
    }


    /**
     * Posts the refund as JSON with the order id, the free-text note from edt_reason, the chosen
     * reason, the operator name stored under "nickName", and skuIdList.
     */
    private void operation() {

        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("refuseOtherReason", edt_reason.getText().toString());
        map.put("refuseReason", reason);
        map.put("empName", SpUtils.getString(context, "nickName", ""));
        map.put("skuIdList", skuIdList);

        String url;
        // A first refund goes to shopRefundPrice with refundFlag "0" when every item of both
        // groups is selected and "1" otherwise. For example, 2 reserve items plus 3 goods with 5
        // ids gives "0", and with 4 ids gives "1". A repeat refund goes to shopAgainRefundPrice
        // with no flag.
        if (isFirst) {
            url = CommonService.shopRefundPrice;

            if ((dataBean.skuList.size() + dataBean.skusList.size()) == skuIdList.size()) {
                map.put("refundFlag", "0"); //0为全部退款 1为部分退款
            } else {
                map.put("refundFlag", "1");
            }
        } else {
            url = CommonService.shopAgainRefundPrice;
        }

        showDialog();
        RetrofitManager.sendPostRequestJson(url, map, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onResult(OperationSuccessBean result) {
                dissDialog();
                // On success, a MessageEvent is posted so EventBus subscribers can refresh their
                // order lists, and this screen closes. Otherwise the server message is shown and
                // the screen stays open.
                if (result.code == 1) {
                    ToastUtils.show(context, "退款成功");
                    EventBus.getDefault().post(new MessageEvent("刷新堂食订单", ""));
                    finish();
                } else {
                    ToastUtils.show(context, result.msg);
                }
            }

            @Override
            public void onBeforeResult() {
            }

            // A failed request only closes the progress dialog; the selection and reason remain,
            // so confirm can be tapped again.
            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

}
