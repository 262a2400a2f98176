/*
 * Lets staff search the dishes of one order and change how many of each sit in that order's cart,
 * using two lists kept in step with the server. Search text from the search view reaches
 * getDataList, which fetches the matching dishes into dataBeanList and the cart lines into
 * dataAllBeans, and recomputes the badge count and total. Every add or remove, whether from a
 * result row, the spec dialog or the cart dialog, goes through saveAdd; a successful post calls
 * getDataList again with the remembered term. The spec and cart dialogs share fields with the
 * activity: chosen options in childrenBeans and listIds, and the matched cart index in addInt or
 * removeInt. Placing the order opens TableOrderDetailsActivity and closes this screen.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.food.adapter.TableOrderNowShangpinAdapter;
import com.milelix.junbanshanghu.module.food.adapter.TablePrderGowucheAdapter;
import com.milelix.junbanshanghu.module.food.adapter.TablePrderGuigeAdapter;
import com.milelix.junbanshanghu.module.food.bean.TableOrderNowAllBean;
import com.milelix.junbanshanghu.module.food.bean.TableOrderNowShangpinBean;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;
import com.milelix.junbanshanghu.view.CommonSearchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * Handles its own root clicks and keeps every other piece of state in fields, because the adapter
 * callbacks, dialog listeners, network callbacks and the EventBus handler all read and write the
 * same lists and indices.
 */
public class TableOrderNowSearchActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rlBack;
    private CommonSearchView searchView;
    private LinearLayout ll1;
    private RecyclerView rv;
    private ImageView ivNum;
    private TextView tvMonkey;
    private ImageView tvXiadan;
    private LinearLayout rlShow;
    TableOrderNowShangpinAdapter adapter1;
    /**
     * Search results for the current term, backing adapter1; positions passed to the row callbacks
     * and to saveAdd index into this list.
     */
    private List<TableOrderNowShangpinBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Cart lines of the order, cleared and refilled in place by getDataList; the cart dialog
     * adapter is built on this same list object, so a notifyDataSetChanged is enough to show new
     * data.
     */
    private List<TableOrderNowAllBean.DataBean> dataAllBeans = new ArrayList<>();
    /**
     * Options currently chosen in the spec dialog, sent as specList when saveAdd runs with a flag
     * other than "wu".
     */
    private List<TableOrderNowShangpinBean.DataBean.SkuSpecListBean.ChildrenBean> childrenBeans = new ArrayList<>();
    /**
     * Spec groups of the dish open in the spec dialog; guigeAdapter works on this same list, so
     * the choice flags it sets are the ones the dialog's click handlers read back.
     */
    private List<TableOrderNowShangpinBean.DataBean.SkuSpecListBean> skuSpecListBeans = new ArrayList<>();
    /**
     * Ids of the chosen options in group order; joined with commas they are compared with a cart
     * line's getSpecsIdList, and they are also sent as specsIds.
     */
    private List<String> listIds = new ArrayList<>();
    /**
     * Reused buffer holding a cart line's spec id string split on commas when that line is
     * re-posted from the cart dialog.
     */
    private List<String> listIdsGowuche = new ArrayList<>();
    /**
     * Never filled, so flag "wu" always sends empty specList and specsIds.
     */
    private List<String> listNull = new ArrayList<>();
    private RelativeLayout rlClick;
    private TextView leftBtn;
    private TextView title;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    private TablePrderGuigeAdapter guigeAdapter;
    private TablePrderGowucheAdapter gowucheAdapter;
    /**
     * tDialog2 is checked in getDataList so the cart dialog is refreshed only while it is visible.
     */
    private TDialog tDialog1, tDialog2, tDialog4, tDialog3;
    /**
     * Views inside the dialogs, assigned in their bindView callbacks; onEvent writes to the spec
     * dialog ones, so they must have been bound by showGuigeDia first.
     */
    TextView tvMonkeyGowuche;
    ImageView tvAdd;
    LinearLayout llShowAdd;
    TextView tvNum;
    TextView tvMonkeyDia;
    private ImageView ivImage;
    /**
     * Read from the launching Intent in initLoad and sent with every order-level request.
     */
    private String orderId,orderPayId,firstFlag;
    /**
     * Count badges for the cart icon on the main screen and the one inside the cart dialog.
     */
    QBadgeView qBadgeView,qBadgeView1;
    ImageView ivNumGowuche;
    /**
     * Sum of the prices of the chosen options, added to skuPrice for the price shown in the spec
     * dialog.
     */
    double priceDiaInt = 0;
    /**
     * Base price string of the dish in the spec dialog; it must parse as a double.
     */
    private String skuPrice="";
    /**
     * Position in dataBeanList of the dish last opened in the spec dialog, so onEvent can match
     * the same dish again.
     */
    int skuPricePos = 0;
    /**
     * Last search term; every refresh after a change repeats the search with it.
     */
    String skuCateId="";
    /**
     * Index into dataAllBeans of the matched cart line, or -1 for none; getDataList resets both
     * indices to -1.
     */
    int addInt = -1;
    int removeInt = -1;
    /**
     * Total item count and total price over all cart lines, recomputed from scratch on each cart
     * reply.
     */
    int anInt = 0;
    double priceInt = 0;
    @Override
    public void initView() {
        rlBack = findViewById(R.id.rlBack);
        searchView = findViewById(R.id.searchView);
        ll1 = findViewById(R.id.ll1);
        rv = findViewById(R.id.rv);
        ivNum = findViewById(R.id.ivNum);
        tvMonkey = findViewById(R.id.tvMonkey);
        tvXiadan = findViewById(R.id.tvXiadan);
        rlShow = findViewById(R.id.rlShow);
        rlBack.setOnClickListener(this);
        ivNum.setOnClickListener(this);
        tvXiadan.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        orderId = getIntent().getStringExtra("orderId");
        orderPayId = getIntent().getStringExtra("orderPayId");
        firstFlag = getIntent().getStringExtra("firstFlag");
        qBadgeView = new QBadgeView(context);
        qBadgeView1 = new QBadgeView(context);

        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter1 = new TableOrderNowShangpinAdapter(R.layout.item_tableordernowsp, dataBeanList);
        rv.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Child views of a search row: the spec button, and the minus and plus buttons that post a
        // new amount for the whole dish without spec options.
        adapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvGuige:
                        showGuigeDia(position);
                        break;
                    case R.id.ivRemove:
                        // A dish at zero is not decreased; otherwise the loop keeps the last cart
                        // line whose skuId equals the dish id.
                        if (dataBeanList.get(position).getBuyNum() > 0) {
                            for (int i =0;i < dataAllBeans.size();i++){
                                if (dataAllBeans.get(i).getSkuId().equals(dataBeanList.get(position).getId())){

                                    removeInt =i;
                                }
                            }

                            // Flag "wu" sends empty spec lists, and the new amount is the shown
                            // count minus one, e.g. buyNum 3 posts "2".
                            saveAdd(position,String.valueOf(dataBeanList.get(position).getBuyNum()-1),removeInt,"wu");
                        }
                        break;
                    case R.id.ivAdd:
                        // Reset so that when no cart line matches, saveAdd receives -1 and leaves
                        // id, upFlag and skuAmountPrice out of the request.
                        addInt = -1;
                        for (int i =0;i < dataAllBeans.size();i++){
                            if (dataAllBeans.get(i).getSkuId().equals(dataBeanList.get(position).getId())){

                                addInt =i;
                            }
                        }
                        saveAdd(position,String.valueOf(dataBeanList.get(position).getBuyNum()+1),addInt,"wu");
                        break;
                }
            }
        });
        searchView.setName("搜索本店菜品");
        // Each emitted search text starts getDataList; no request is made before the search view
        // emits.
        searchView.searchContentLiveData.observe(this, s -> getDataList(s));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_table_order_now_search;
    }

    @Override
    public void onClick(View v) {
        // The order button here and the one in the cart dialog both place the order through
        // saveOrder.
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.ivNum:
                showGowucheDia();
                break;
            case R.id.tvXiadan:
                saveOrder();
                break;
        }
    }

    private void showGuigeDia(final int position) {
        // Kept so a later spec-change event is matched against this dish.
        skuPricePos = position;
        tDialog1 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.table_guige_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // Refilled from the dish on each bind, so the dialog always starts from
                        // that dish's current spec groups.
                        skuSpecListBeans.clear();
                        skuSpecListBeans.addAll(dataBeanList.get(position).getSkuSpecList());
                        skuPrice = dataBeanList.get(position).getSkuPrice();
                        RecyclerView rv1 = viewHolder.getView(R.id.rv);
                        tvNum = viewHolder.getView(R.id.tvNum);
                        tvMonkeyDia = viewHolder.getView(R.id.tvMonkey);
                        llShowAdd = viewHolder.getView(R.id.llShowAdd);
                        tvAdd = viewHolder.getView(R.id.tvAdd);
                        viewHolder.setText(R.id.tvName,dataBeanList.get(position).getSkuName());
                        rv1.setLayoutManager(new LinearLayoutManager(context));

                        // the first option of every spec group is selected by default
                        for (TableOrderNowShangpinBean.DataBean.SkuSpecListBean skuSpecListBean : skuSpecListBeans) {
                            // Every spec group must hold at least one option, since get(0) is read
                            // without a size check.
                            skuSpecListBean.getChildren().get(0).setChildChoose(true);
                        }
                        childrenBeans.clear();
                        listIds.clear();
                        priceDiaInt = 0;
                        // Gathers the chosen options in group order and sums their prices; options
                        // priced "2" and "3.5" give priceDiaInt 5.5.
                        for (TableOrderNowShangpinBean.DataBean.SkuSpecListBean skuSpecListBean : skuSpecListBeans) {
                            for (TableOrderNowShangpinBean.DataBean.SkuSpecListBean.ChildrenBean childrenBean : skuSpecListBean.getChildren()) {
                                if (childrenBean.isChildChoose()) {
                                    childrenBeans.add(childrenBean);
                                    listIds.add(childrenBean.getId());
                                    priceDiaInt = priceDiaInt+Double.parseDouble(childrenBean.getPrice());
                                }
                            }
                        }
                        // Builds "a,b," and then drops the last comma to get "a,b"; this needs at
                        // least one chosen option, since substring(0, -1) on an empty string
                        // throws.
                        String toals = "";
                        for (int j = 0; j < listIds.size(); j++) {
                            toals = toals + listIds.get(j) + ",";
                        }
                        // Reset so a stale index from an earlier dish cannot be used when nothing
                        // matches.
                        addInt = -1;
                        for (int i =0;i < dataAllBeans.size();i++){
                            // A match needs the same dish id and exactly the same comma-joined id
                            // string, so the options must come in the same order as the cart line
                            // stores them.
                            if (dataAllBeans.get(i).getSkuId().equals(dataBeanList.get(position).getId()) && dataAllBeans.get(i).getSpecsIdList().equals( toals.substring(0, toals.length() - 1))){

                                addInt =i;
                            }
                        }

                        // addInt holds the last match from the loop above, or -1 when no cart
                        // line matched.
                        if (addInt != -1) {
                            // A matched line shows its amount with the minus/plus controls in
                            // place of the add button.
                            tvNum.setText(String.valueOf(dataAllBeans.get(addInt).getAmount()));
                            llShowAdd.setVisibility(View.VISIBLE);
                            tvAdd.setVisibility(View.GONE);
                        }
                        // Base price plus option prices, e.g. skuPrice "12" with priceDiaInt 5.5
                        // passes 17.5 to format2.
                        tvMonkeyDia.setText(format2(Double.parseDouble(skuPrice)+priceDiaInt) + "");

                        guigeAdapter = new TablePrderGuigeAdapter(R.layout.item_table_guige, skuSpecListBeans);
                        rv1.setAdapter(guigeAdapter);

                        // Adds the current selection with amount 1; the selection is gathered
                        // again because the options may have changed since the dialog was bound.
                        viewHolder.getView(R.id.tvAdd).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                childrenBeans.clear();
                                listIds.clear();
                                priceDiaInt = 0;
                                for (TableOrderNowShangpinBean.DataBean.SkuSpecListBean skuSpecListBean : skuSpecListBeans) {
                                    for (TableOrderNowShangpinBean.DataBean.SkuSpecListBean.ChildrenBean childrenBean : skuSpecListBean.getChildren()) {
                                        if (childrenBean.isChildChoose()) {
                                            childrenBeans.add(childrenBean);
                                            listIds.add(childrenBean.getId());
                                            priceDiaInt = priceDiaInt+Double.parseDouble(childrenBean.getPrice());
                                        }
                                    }
                                }
                                String toals = "";
                                for (int j = 0; j < listIds.size(); j++) {
                                    toals = toals + listIds.get(j) + ",";
                                }
                                // addInt is not reset before this loop, so it keeps the value from
                                // bind or from onEvent when nothing matches here.
                                for (int i =0;i < dataAllBeans.size();i++){
                                    if (dataAllBeans.get(i).getSkuId().equals(dataBeanList.get(position).getId()) && dataAllBeans.get(i).getSpecsIdList().equals( toals.substring(0, toals.length() - 1))){

                                        addInt =i;
                                    }
                                }
                                // Any flag other than "wu" makes saveAdd send childrenBeans and
                                // listIds, so they must be rebuilt just before this call, as
                                // above.
                                saveAdd(position,String.valueOf(1),addInt,"you");
                                tvMonkeyDia.setText(format2(Double.parseDouble(skuPrice)+priceDiaInt) + "");
                                tvNum.setText(String.valueOf(1));
                                llShowAdd.setVisibility(View.VISIBLE);
                                tvAdd.setVisibility(View.GONE);
                            }
                        });

                        // Lowers the matched line by one; its amount still comes from dataAllBeans
                        // as last fetched, because the refresh after the post arrives later.
                        viewHolder.getView(R.id.ivRemove).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                childrenBeans.clear();
                                listIds.clear();
                                priceDiaInt = 0;
                                for (TableOrderNowShangpinBean.DataBean.SkuSpecListBean skuSpecListBean : skuSpecListBeans) {
                                    for (TableOrderNowShangpinBean.DataBean.SkuSpecListBean.ChildrenBean childrenBean : skuSpecListBean.getChildren()) {
                                        if (childrenBean.isChildChoose()) {
                                            childrenBeans.add(childrenBean);
                                            listIds.add(childrenBean.getId());
                                            priceDiaInt = priceDiaInt+Double.parseDouble(childrenBean.getPrice());
                                        }
                                    }
                                }
                                String toals = "";
                                for (int j = 0; j < listIds.size(); j++) {
                                    toals = toals + listIds.get(j) + ",";
                                }
                                for (int i =0;i < dataAllBeans.size();i++){
                                    if (dataAllBeans.get(i).getSkuId().equals(dataBeanList.get(position).getId()) && dataAllBeans.get(i).getSpecsIdList().equals( toals.substring(0, toals.length() - 1))){

                                        removeInt =i;
                                    }
                                }
                                // Nothing is sent when the current selection has no cart line.
                                if (removeInt != -1) {
                                    // Above one the labels show the new amount, e.g. 3 posts "2"
                                    // and shows 2; at exactly one it posts "0", brings back the
                                    // add button and shows "0.00".
                                    if (dataAllBeans.get(removeInt).getAmount()>1) {
                                        saveAdd(position,String.valueOf(dataAllBeans.get(removeInt).getAmount()-1), removeInt, "you");
                                        tvMonkeyDia.setText(format2(Double.parseDouble(skuPrice)+priceDiaInt) + "");
                                        tvNum.setText(String.valueOf(dataAllBeans.get(removeInt).getAmount()-1));
                                    }else {
                                        saveAdd(position,String.valueOf(dataAllBeans.get(removeInt).getAmount()-1), removeInt, "you");
                                        llShowAdd.setVisibility(View.GONE);
                                        tvAdd.setVisibility(View.VISIBLE);
                                        tvMonkeyDia.setText("0.00");
                                    }
                                }
                            }
                        });

                        // Raises a matched line by one; a selection with no cart line is added
                        // through the add button instead.
                        viewHolder.getView(R.id.ivAdd).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                childrenBeans.clear();
                                listIds.clear();
                                priceDiaInt = 0;
                                for (TableOrderNowShangpinBean.DataBean.SkuSpecListBean skuSpecListBean : skuSpecListBeans) {
                                    for (TableOrderNowShangpinBean.DataBean.SkuSpecListBean.ChildrenBean childrenBean : skuSpecListBean.getChildren()) {
                                        if (childrenBean.isChildChoose()) {
                                            childrenBeans.add(childrenBean);
                                            listIds.add(childrenBean.getId());
                                            priceDiaInt = priceDiaInt+Double.parseDouble(childrenBean.getPrice());
                                        }
                                    }
                                }
                                String toals = "";
                                for (int j = 0; j < listIds.size(); j++) {
                                    toals = toals + listIds.get(j) + ",";
                                }
                                for (int i =0;i < dataAllBeans.size();i++){
                                    if (dataAllBeans.get(i).getSkuId().equals(dataBeanList.get(position).getId()) && dataAllBeans.get(i).getSpecsIdList().equals( toals.substring(0, toals.length() - 1))){

                                        addInt =i;
                                    }
                                }
                                if (addInt != -1) {
                                    saveAdd(position,String.valueOf(dataAllBeans.get(addInt).getAmount()+1),addInt,"you");
                                    tvMonkeyDia.setText(format2(Double.parseDouble(skuPrice)+priceDiaInt) + "");
                                    tvNum.setText(String.valueOf(dataAllBeans.get(addInt).getAmount()+1));
                                }
                            }
                        });

                        viewHolder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog1.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog1.show();
    }

    // addorreduce == -1: item from the cart list at addpos; otherwise item from the search list
    private void saveAdd(int addorreduce,String num,int addpos,String flag) {
        // Builds the JSON body for the cart update; amount, company, order and an empty remark are
        // always present, and the rest depends on where the tap came from.
        Map<String, Object> map = new HashMap<>();
        map.put("amount", num);
        map.put("companyId", SpUtils.getString(context, "companyId", ""));
        map.put("orderId", orderId);
        map.put("remark", "");
        // Cart dialog path: every field is copied from the cart line at addpos, including its id,
        // and its stored spec id string is split back into a list, e.g. "a,b" becomes ["a","b"].
        if (addorreduce==-1){
            map.put("skuId", dataAllBeans.get(addpos).getSkuId());
            map.put("skuName", dataAllBeans.get(addpos).getSkuName());
            map.put("skuPrice", dataAllBeans.get(addpos).getSkuPrice());
            map.put("skuVersion", dataAllBeans.get(addpos).getSkuVersion()+"");
            map.put("upFlag", dataAllBeans.get(addpos).getUpFlag());
            map.put("skuAmountPrice", dataAllBeans.get(addpos).getSkuPrice());
            map.put("id", dataAllBeans.get(addpos).getId());
            map.put("specList",dataAllBeans.get(addpos).getSpecList());
            String[] split = dataAllBeans.get(addpos).getSpecsIdList().split(",");
            listIdsGowuche.clear();
            for (String s : split) {
                listIdsGowuche.add(s);
            }
            map.put("specsIds", listIdsGowuche);
        }else {
            // Search or spec dialog path: dish fields come from the search result at addorreduce.
            map.put("skuId", dataBeanList.get(addorreduce).getId());
            map.put("skuName", dataBeanList.get(addorreduce).getSkuName());
            map.put("skuPrice", dataBeanList.get(addorreduce).getSkuPrice());
            map.put("skuVersion", dataBeanList.get(addorreduce).getVersion()+"");
            // "wu" sends empty spec lists; any other value sends the current spec dialog
            // selection.
            if (flag.equals("wu")) {
                map.put("specList", listNull);
                map.put("specsIds", listNull);
            }else {
                map.put("specList", childrenBeans);
                map.put("specsIds", listIds);
            }
            // Without a matched cart line the body carries no id, upFlag or skuAmountPrice.
            if (addpos != -1) {
                map.put("upFlag", dataAllBeans.get(addpos).getUpFlag());
                map.put("skuAmountPrice", dataAllBeans.get(addpos).getSkuPrice());
                map.put("id", dataAllBeans.get(addpos).getId());
            }
        }
        // A reply with code 1 refreshes both lists with the last term; any other code or a failure
        // leaves the screen showing the old amounts.
        RetrofitManager.sendPostRequestJson(Constant.DESKBLUPDATECARTTM, map,
                ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
                    @Override
                    public void onResult(ExampleResult result) {
                        if (result.getCode() == 1) {
                            getDataList(skuCateId);
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
    }

    private void getDataList(String skuName) {
        // Stores the term for later refreshes and clears both cart indices before fetching.
        skuCateId = skuName;
        addInt = -1;
        removeInt = -1;
        // Sends two separate requests, one for matching dishes and one for the whole cart; their
        // replies can arrive in either order.
        RetrofitManager.sendGetRequest(Constant.DESKBLGSEARCHM + "?companyId=" + SpUtils.getString(context, "companyId", "")+"&skuName="+ skuName + "&orderId=" + orderId, TableOrderNowShangpinBean.class,
                new RetrofitManager.AbstractResultHandler<TableOrderNowShangpinBean>(context) {
                    @Override
                    public void onResult(TableOrderNowShangpinBean result) {
                        if (result.getCode() == 1) {
                            // A null data field empties the result list and does not keep the old
                            // rows.
                            if (result.getData() == null) {
                                dataBeanList.clear();
                                adapter1.notifyDataSetChanged();
                            } else {
                                dataBeanList.clear();
                                dataBeanList.addAll(result.getData());
                                adapter1.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
        RetrofitManager.sendGetRequest(Constant.DESGETALLLISTM + "?companyId=" + SpUtils.getString(context, "companyId", "")+"&orderId=" + orderId, TableOrderNowAllBean.class,
                new RetrofitManager.AbstractResultHandler<TableOrderNowAllBean>(context) {
                    @Override
                    public void onResult(TableOrderNowAllBean result) {
                        if (result.getCode() == 1) {
                            anInt=0;
                            priceInt=0;
                            // Totals are rebuilt from the fresh list: lines with amounts 2 and 1
                            // and skuAmountPrice "20" and "8" give anInt 3 and priceInt 28.0.
                            dataAllBeans.clear();
                            dataAllBeans.addAll(result.getData());
                            for (TableOrderNowAllBean.DataBean dataBean : dataAllBeans) {
                                anInt = anInt+dataBean.getAmount();
                                priceInt = priceInt+Double.parseDouble(dataBean.getSkuAmountPrice());
                            }
                            // The badge shows the count only when it is above zero and is hidden
                            // otherwise.
                            if (anInt>0) {
                                qBadgeView.bindTarget(ivNum).setBadgeNumber(anInt)
                                        .setBadgeBackgroundColor(getResources().getColor(R.color.color_f44015));
                            } else {
                                qBadgeView.bindTarget(ivNum).hide(false);
                            }
                            tvMonkey.setText(format2(priceInt));
                            // While the cart dialog is shown its list, badge and total are updated
                            // too; its adapter already holds dataAllBeans, so notifying is enough.
                            if (tDialog2 != null && tDialog2.isVisible()) {
                                gowucheAdapter.notifyDataSetChanged();
                                if (anInt>0) {
                                    qBadgeView1.bindTarget(ivNumGowuche).setBadgeNumber(anInt)
                                            .setBadgeBackgroundColor(getResources().getColor(R.color.color_f44015));
                                } else {
                                    qBadgeView1.bindTarget(ivNumGowuche).hide(false);
                                }
                                tvMonkeyGowuche.setText(format2(priceInt) + "");
                            }
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String type = event.getType();
        switch (type) {
            case "桌台点餐规格选择通知更新":
                getDataList(skuCateId);
                childrenBeans.clear();
                listIds.clear();
                priceDiaInt = 0;
                addInt = -1;
                // Same gathering and joining as in the spec dialog, with the same need for at
                // least one chosen option.
                for (TableOrderNowShangpinBean.DataBean.SkuSpecListBean skuSpecListBean : skuSpecListBeans) {
                    for (TableOrderNowShangpinBean.DataBean.SkuSpecListBean.ChildrenBean childrenBean : skuSpecListBean.getChildren()) {
                        if (childrenBean.isChildChoose()) {
                            childrenBeans.add(childrenBean);
                            listIds.add(childrenBean.getId());
                            priceDiaInt = priceDiaInt+Double.parseDouble(childrenBean.getPrice());
                        }
                    }
                }
                String toals = "";
                for (int j = 0; j < listIds.size(); j++) {
                    toals = toals + listIds.get(j) + ",";
                }
                for (int i =0;i < dataAllBeans.size();i++){
                    // Compares against the dish stored in skuPricePos, which must still be a valid
                    // position in dataBeanList.
                    if (dataAllBeans.get(i).getSkuId().equals(dataBeanList.get(skuPricePos).getId()) && dataAllBeans.get(i).getSpecsIdList().equals( toals.substring(0, toals.length() - 1))){

                        addInt =i;
                    }
                }
                // No match shows the add button; a match shows its amount with the minus/plus
                // controls.
                if (addInt==-1){
                    llShowAdd.setVisibility(View.GONE);
                    tvAdd.setVisibility(View.VISIBLE);
                }else {
                    tvNum.setText(String.valueOf(dataAllBeans.get(addInt).getAmount()));
                    llShowAdd.setVisibility(View.VISIBLE);
                    tvAdd.setVisibility(View.GONE);
                }
                // Price shown is the base price plus the new option sum.
                tvMonkeyDia.setText(format2(Double.parseDouble(skuPrice)+priceDiaInt) + "");
                break;
        }
    }

    private void showGowucheDia() {
        tDialog2 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.table_gowuche_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // Builds the cart dialog around dataAllBeans, so positions in its row
                        // callbacks index that list and post through the cart line branch of
                        // saveAdd.
                        RecyclerView rv1 = viewHolder.getView(R.id.rv);
                        tvMonkeyGowuche = viewHolder.getView(R.id.tvMonkey);
                        ivNumGowuche = viewHolder.getView(R.id.ivNum);
                        rv1.setLayoutManager(new LinearLayoutManager(context));
                        gowucheAdapter = new TablePrderGowucheAdapter(R.layout.item_table_gowuche, dataAllBeans);
                        rv1.setAdapter(gowucheAdapter);
                        gowucheAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                    case R.id.ivRemove:
                                        // Minus is ignored at zero; an amount of 1 posts "0".
                                        if (dataAllBeans.get(position).getAmount()>0){
                                            saveAdd(-1,String.valueOf(dataAllBeans.get(position).getAmount()-1),position,"you");
                                        }
                                        break;
                                    case R.id.ivAdd:
                                        saveAdd(-1,String.valueOf(dataAllBeans.get(position).getAmount()+1),position,"you");
                                        break;
                                    // One button sends upFlag "1" and the other "0" for that
                                    // single cart line, by its cart id.
                                    case R.id.ivWait:
                                        updateWait("1",dataAllBeans.get(position).getId());
                                        break;
                                    case R.id.tvShowQuxiao:
                                        updateWait("0",dataAllBeans.get(position).getId());
                                        break;
                                    case R.id.ivMark:
                                        // Opens the remark dialog for that one cart line.
                                        showCaidanDia(dataAllBeans.get(position).getId());
                                        break;
                                }
                            }
                        });
                        if (anInt>0) {
                            qBadgeView1.bindTarget(ivNumGowuche).setBadgeNumber(anInt)
                                    .setBadgeBackgroundColor(getResources().getColor(R.color.color_f44015));
                        } else {
                            qBadgeView1.bindTarget(ivNumGowuche).hide(false);
                        }
                        // The dialog first shows priceInt as plain double text, e.g. 28.0 shows
                        // "28.0"; a refresh while it is open writes it through format2.
                        tvMonkeyGowuche.setText(priceInt + "");
                        viewHolder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog2.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvClear).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog closes right after the request is sent, without
                                // waiting for the reply.
                                cleanCart(orderId);
                                tDialog2.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvDengjiao).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Sends upFlag "1" for the whole order at once.
                                allUpdateWait("1",orderId);
                            }
                        });
                        viewHolder.getView(R.id.tvBeizhu).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the remark dialog for the whole order.
                                showZhengdanDia();
                            }
                        });
                        viewHolder.getView(R.id.tvXiadan).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                saveOrder();
                            }
                        });
                    }
                })
                .create();
        tDialog2.show();
    }

    private void saveOrder() {
        // Posts company, order, payment id and the first-order flag from the Intent; the server
        // message is shown whatever the code.
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SpUtils.getString(context, "companyId", ""));
        map.put("firstFlag", firstFlag);
        map.put("orderId", orderId);
        map.put("orderPayId", orderPayId);
        RetrofitManager.sendPostRequestJson(Constant.DESGSAVEORDER, map,
                ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
                    @Override
                    public void onResult(ExampleResult result) {
                        ToastUtils.show(context, result.getMsg());
                        // On code 1, posts the order-placed event, opens the details screen for
                        // this order and finishes this one.
                        if (result.getCode() == 1) {
                            EventBus.getDefault().post(new MessageEvent("桌台点餐下单成功结束之前详情页面", ""));
                            startActivity(new Intent(context, TableOrderDetailsActivity.class).putExtra("id", orderId));
                            finish();
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
    }

    private void showCaidanDia(String wholeRemarkid) {
        // Remark dialog for one cart line; confirming sends the entered text with that line's id
        // and closes.
        tDialog4 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.table_caidan_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        EditText beizhu = viewHolder.getView(R.id.etBeizhu);
                        viewHolder.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog4.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.makesure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                remark(beizhu.getText().toString(),wholeRemarkid);
                                tDialog4.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog4.show();
    }

    private void showZhengdanDia() {
        // Remark dialog for the whole order; confirming sends the entered text with orderId and
        // closes.
        tDialog3 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.table_zhengdan_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        EditText beizhu = viewHolder.getView(R.id.etBeizhu);
                        viewHolder.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog3.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.makesure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                setRemark(beizhu.getText().toString(),orderId);
                                tDialog3.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog3.show();
    }
    private void remark(String beizhu,String wholeRemarkid) {
        // Sends the remark for one cart line and only shows the reply message; the lists are not
        // refreshed.
        Map<String, Object> map = new HashMap<>();
        map.put("cartId", wholeRemarkid);
        map.put("remark", beizhu);
        RetrofitManager.sendPostRequestJson(Constant.DESGAREMARKK, map,
                ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
                    @Override
                    public void onResult(ExampleResult result) {
                        ToastUtils.show(context, result.getMsg());
                    }

                    @Override
                    public void onAfterFailure() {

                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
    }
    private void setRemark(String beizhu,String orderId) {
        // Sends the remark for the whole order under bizOrderId; the lists are not refreshed.
        Map<String, Object> map = new HashMap<>();
        map.put("bizOrderId", orderId);
        map.put("remark", beizhu);
        RetrofitManager.sendPostRequestJson(Constant.DESGASETREMARK, map,
                ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
                    @Override
                    public void onResult(ExampleResult result) {
                        ToastUtils.show(context, result.getMsg());
                    }

                    @Override
                    public void onAfterFailure() {

                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
    }
    private void allUpdateWait(String flag,String orderId) {
        // Sets upFlag for every line of the order, then refreshes on code 1.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("upFlag", flag);
        RetrofitManager.sendPostRequestJson(Constant.DESGALLUPDATEWAIT, map,
                ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
                    @Override
                    public void onResult(ExampleResult result) {
                        ToastUtils.show(context, result.getMsg());
                        if (result.getCode()==1){
                            getDataList(skuCateId);
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
    }
    private void cleanCart(String orderId) {
        // Asks the server to empty the order's cart; on code 1 the refresh clears the badge and
        // total.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        RetrofitManager.sendPostRequestJson(Constant.DESGUCLEANCART, map,
                ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
                    @Override
                    public void onResult(ExampleResult result) {
                        ToastUtils.show(context, result.getMsg());
                        if (result.getCode()==1){
                            getDataList(skuCateId);
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
    }
    private void updateWait(String flag,String goodId) {
        // Sets upFlag for one cart line by its id, then refreshes on code 1 so the cart dialog
        // shows the new state.
        Map<String, Object> map = new HashMap<>();
        map.put("cartId", goodId);
        map.put("upFlag", flag);
        RetrofitManager.sendPostRequestJson(Constant.DESGUPDATEWAIT, map,
                ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
                    @Override
                    public void onResult(ExampleResult result) {
                        ToastUtils.show(context, result.getMsg());
                        if (result.getCode()==1){
                            getDataList(skuCateId);
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
    }
}
