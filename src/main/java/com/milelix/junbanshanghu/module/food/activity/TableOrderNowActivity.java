/*
 * Runs the table-ordering screen: it loads dish categories, then the SKUs of the chosen category
 * and the order's cart, and lets the user change cart quantities from the SKU list, a spec-choice
 * dialog or a cart dialog. Every quantity change goes through saveAdd, which posts one cart update
 * and, on code 1, calls getDataList to re-fetch both the SKU list and the cart. The cart fetch
 * then recomputes the badge count and total price. The dialogs, saveAdd and onEvent share mutable
 * fields: the cart list dataAllBeans, the index holders addInt and removeInt, the current spec
 * selection (childrenBeans, listIds, priceDiaInt) and the spec dialog's views. saveOrder submits
 * the order and leaves for a checkout or details screen. When firstFlag is "1", every quantity
 * button returns before saveAdd is called.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.annotation.SuppressLint;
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
import com.milelix.junbanshanghu.module.food.adapter.TableOrderNowFenleiAdapter;
import com.milelix.junbanshanghu.module.food.adapter.TableOrderNowShangpinAdapter;
import com.milelix.junbanshanghu.module.food.adapter.TablePrderGowucheAdapter;
import com.milelix.junbanshanghu.module.food.adapter.TablePrderGuigeAdapter;
import com.milelix.junbanshanghu.module.food.bean.TableOrderNowAllBean;
import com.milelix.junbanshanghu.module.food.bean.TableOrderNowFenleiBean;
import com.milelix.junbanshanghu.module.food.bean.TableOrderNowShangpinBean;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class TableOrderNowActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivImage;
    private RelativeLayout rlBack;
    private TextView title;
    private TextView leftBtn;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    private RelativeLayout rlClick;
    private RecyclerView titlerv;
    private RecyclerView rv;
    private LinearLayout ll1;
    private ImageView ivNum;
    private TextView tvMonkey;
    private TextView tvXiadan;
    private LinearLayout rlShow;
    /**
     * Category rows for titlerv. The click listener keeps exactly one entry with choose set, and
     * getFenlei marks the first one after a load.
     */
    private List<TableOrderNowFenleiBean.DataBean> dataBeans = new ArrayList<>();
    TableOrderNowFenleiAdapter adapter;
    /**
     * SKUs of the category in skuCateId, and the list backing adapter1. Adapter positions index
     * straight into it, so any position held across a refresh may point at a different SKU
     * afterwards.
     */
    private List<TableOrderNowShangpinBean.DataBean> dataBeanList = new ArrayList<>();
    TableOrderNowShangpinAdapter adapter1;
    /**
     * Cart entries for orderId, cleared and refilled on each successful cart fetch. addInt and
     * removeInt are indices into this list. gowucheAdapter is built over this same list object, so
     * a refill shows up in the cart dialog after notifyDataSetChanged.
     */
    private List<TableOrderNowAllBean.DataBean> dataAllBeans = new ArrayList<>();
    private TDialog tDialog1;
    /**
     * Rebuilt from the childChoose flags of skuSpecListBeans before each spec-dialog action, and
     * sent as specList when saveAdd is called with "you" and a real position.
     */
    private List<TableOrderNowShangpinBean.DataBean.SkuSpecListBean.ChildrenBean> childrenBeans = new ArrayList<>();//选中的子标签集合
    /**
     * tvNum, tvMonkeyDia, llShowAdd and tvAdd are assigned only when showGuigeDia binds its
     * dialog. onEvent's first case writes to them, so that case depends on the spec dialog having
     * been bound at least once.
     */
    TextView tvNum;
    TextView tvMonkeyDia;
    LinearLayout llShowAdd;
    ImageView tvAdd;
    /**
     * Spec groups of the SKU shown in the spec dialog, also the backing list of guigeAdapter. It
     * holds the same group objects as that SKU's bean, because addAll copies references.
     */
    private List<TableOrderNowShangpinBean.DataBean.SkuSpecListBean> skuSpecListBeans = new ArrayList<>();
    private TablePrderGuigeAdapter guigeAdapter;
    /**
     * Ids of the chosen children in group order. Each action joins them as "a,b" so they can be
     * compared with a cart entry's getSpecsIdList string.
     */
    private List<String> listIds = new ArrayList<>();
    /**
     * Spec ids taken from a cart entry's comma string for the cart dialog's update path. saveAdd
     * clears and refills it on every call.
     */
    private List<String> listIdsGowuche = new ArrayList<>();
    /**
     * Never filled. It is sent as both specList and specsIds when saveAdd runs with "wu".
     */
    private List<String> listNull=new ArrayList<>();
    /**
     * Sum of the chosen children's prices, added to skuPrice for the dialog total. For example,
     * skuPrice "10" with children "2" and "3" gives 15 before format2 is applied.
     */
    double priceDiaInt = 0.0;
    private String skuPrice = "";
    /**
     * Position in dataBeanList of the SKU whose spec dialog was opened last. onEvent uses it to
     * find the cart entry for the current selection.
     */
    int skuPricePos = 0;
    private String orderId;
    /**
     * Set to "" when the extra is missing. It is forwarded to the search screen and to saveOrder,
     * and the value "1" blocks every quantity button.
     */
    private String firstFlag;
    private String orderPayId;
    /**
     * Category id of the last getDataList call. Cart actions reuse it to reload the same category
     * after a change.
     */
    String skuCateId = "";
    int addInt = -1;//弹窗里面的添加，用来判断是否有
    int removeInt = -1;//弹窗里面的减，用来判断是否有
    QBadgeView qBadgeView;
    /**
     * Total item count across all cart entries, recomputed on each cart fetch. It drives both
     * badges.
     */
    int anInt = 0;
    QBadgeView qBadgeView1;
    /**
     * Sum of every cart entry's skuAmountPrice as a double, shown in tvMonkey and in the cart
     * dialog.
     */
    double priceInt = 0.0;
    /**
     * Stays null until the cart dialog is first shown. The cart fetch checks it before refreshing
     * that dialog's views.
     */
    private TDialog tDialog2 = null;
    private TablePrderGowucheAdapter gowucheAdapter;
    TextView tvMonkeyGowuche;
    ImageView ivNumGowuche;
    private TDialog tDialog4 = null;
    private TDialog tDialog3 = null;


    /**
     * Looks up the header, list and footer views. It registers this activity as the click listener
     * for the four ids that onClick switches on, so an id added there also needs a listener set
     * here.
     */
    @Override
    public void initView() {
        ivImage = (ImageView) findViewById(R.id.ivImage);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        title = (TextView) findViewById(R.id.title);
        leftBtn = (TextView) findViewById(R.id.left_btn);
        rightBtn = (TextView) findViewById(R.id.right_btn);
        rightBtnImage = (ImageView) findViewById(R.id.right_btn_image);
        rlClick = (RelativeLayout) findViewById(R.id.rlClick);
        titlerv = (RecyclerView) findViewById(R.id.titlerv);
        rv = (RecyclerView) findViewById(R.id.rv);
        ll1 = (LinearLayout) findViewById(R.id.ll1);
        ivNum = (ImageView) findViewById(R.id.ivNum);
        tvMonkey = (TextView) findViewById(R.id.tvMonkey);
        tvXiadan = (TextView) findViewById(R.id.tvXiadan);
        rlShow = (LinearLayout) findViewById(R.id.rlShow);
        rlBack.setOnClickListener(this);
        rlClick.setOnClickListener(this);
        tvXiadan.setOnClickListener(this);
        ivNum.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_table_order_now;
    }

    /**
     * Reads the intent extras, wires both lists and their click handlers, and starts loading with
     * getFenlei. initView must already have run, because title and tvXiadan are written here.
     */
    @Override
    public void initLoad() {
        // Whether the "title" extra is present selects the screen's mode. It sets the title and
        // button text here, and it picks the screen saveOrder opens after success.
        if (getIntent().getStringExtra("title") != null) {
            title.setText(getIntent().getStringExtra("title"));
            tvXiadan.setText("结账");
        } else {
            tvXiadan.setText("去下单");
            title.setText("桌台点餐");
        }

        orderId = getIntent().getStringExtra("orderId");
        orderPayId = getIntent().getStringExtra("orderPayId");
        // Defaulting to "" keeps the later firstFlag.equals("1") checks from being called on null.
        if (getIntent().getStringExtra("firstFlag") != null) {
            firstFlag = getIntent().getStringExtra("firstFlag");
        } else {
            firstFlag = "";
        }
        qBadgeView = new QBadgeView(context);
        qBadgeView1 = new QBadgeView(context);
        titlerv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new TableOrderNowFenleiAdapter(R.layout.item_tableordernowfenlei, dataBeans);
        titlerv.setAdapter(adapter);
        // Clears every choose flag before setting the tapped one, so exactly one category stays
        // highlighted. It then loads that category's SKUs and the cart.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (TableOrderNowFenleiBean.DataBean dataBean : dataBeans) {
                    dataBean.setChoose(false);
                }
                dataBeans.get(position).setChoose(true);
                getDataList(dataBeans.get(position).getId());
                adapter.notifyDataSetChanged();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter1 = new TableOrderNowShangpinAdapter(R.layout.item_tableordernowsp, dataBeanList);
        rv.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Each branch returns early when isDoubleClick() is true or firstFlag is "1", so with that
        // flag the SKU list cannot change the cart.
        adapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvGuige:
                        if (isDoubleClick()) return;
                        if (firstFlag.equals("1")) {
                            return;
                        }
                        showGuigeDia(position);
                        break;
                    case R.id.ivAdd:
                        if (isDoubleClick()) return;
                        if (firstFlag.equals("1")) {
                            return;
                        }
                        // Finds the cart entry whose skuId equals this SKU's id, ignoring specs.
                        // The last match wins. With no match, addInt stays -1 and saveAdd sends no
                        // cart id, upFlag or skuAmountPrice.
                        addInt = -1;
                        for (int i = 0; i < dataAllBeans.size(); i++) {
                            if (dataAllBeans.get(i).getSkuId().equals(dataBeanList.get(position).getId())) {
                                addInt = i;
                            }
                        }
                        // Sends buyNum + 1 with "wu", so the spec lists are empty. For example,
                        // buyNum 2 sends amount "3".
                        saveAdd(position, String.valueOf(dataBeanList.get(position).getBuyNum() + 1), addInt, "wu");
                        break;

                    case R.id.ivRemove:
                        if (isDoubleClick()) return;
                        if (firstFlag.equals("1")) {
                            return;
                        }
                        // The buyNum > 0 check means a row showing 0 never sends a negative
                        // amount. The loop leaves removeInt at the last cart entry with the same
                        // skuId.
                        if (dataBeanList.get(position).getBuyNum() > 0) {
                            for (int i = 0; i < dataAllBeans.size(); i++) {
                                if (dataAllBeans.get(i).getSkuId().equals(dataBeanList.get(position).getId())) {
                                    removeInt = i;
                                }
                            }
                            saveAdd(position, String.valueOf(dataBeanList.get(position).getBuyNum() - 1), removeInt, "wu");
                        }
                        break;
                }
            }
        });
        // Starts the load chain: categories first, then getDataList for the first category.
        getFenlei();
    }

    /**
     * Shows a bottom dialog for the SKU at position. It pre-selects specs, finds any cart entry
     * with the same SKU and spec ids, and wires add, remove and stepper buttons. Each button
     * rebuilds the selection from the childChoose flags at click time, so the request reflects any
     * flags changed since the dialog was bound.
     */
    private void showGuigeDia(int position) {
        // Saved so onEvent can look up this SKU again while the dialog is open.
        skuPricePos = position;
        tDialog1 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.table_guige_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // Refills the shared spec list from this SKU. Later setChildChoose calls
                        // act on the SKU bean's own children objects.
                        skuSpecListBeans.clear();
                        skuSpecListBeans.addAll(dataBeanList.get(position).getSkuSpecList());
                        skuPrice = dataBeanList.get(position).getSkuPrice();
                        RecyclerView rv = viewHolder.getView(R.id.rv);
                        tvNum = viewHolder.getView(R.id.tvNum);
                        tvMonkeyDia = viewHolder.getView(R.id.tvMonkey);
                        llShowAdd = viewHolder.getView(R.id.llShowAdd);
                        tvAdd = viewHolder.getView(R.id.tvAdd);
                        viewHolder.setText(R.id.tvName, dataBeanList.get(position).getSkuName());
                        rv.setLayoutManager(new LinearLayoutManager(context));
                        // Marks only child 0 of each group as chosen. Other children keep whatever
                        // flag they already had, so the collection loop below can pick up more
                        // than one per group.
                        for (TableOrderNowShangpinBean.DataBean.SkuSpecListBean bean : skuSpecListBeans) {
                            bean.getChildren().get(0).setChildChoose(true);
                        }
                        childrenBeans.clear();
                        listIds.clear();
                        priceDiaInt = 0.0;
                        // Collects the chosen children in group order into childrenBeans and
                        // listIds, and adds up their prices into priceDiaInt.
                        for (TableOrderNowShangpinBean.DataBean.SkuSpecListBean skuSpecListBean : skuSpecListBeans) {
                            for (TableOrderNowShangpinBean.DataBean.SkuSpecListBean.ChildrenBean child : skuSpecListBean.getChildren()) {
                                if (child.isChildChoose()) {
                                    childrenBeans.add(child);
                                    listIds.add(child.getId());
                                    priceDiaInt = priceDiaInt + Double.parseDouble(child.getPrice());
                                }
                            }
                        }
                        // Builds "a,b," from the ids. The substring below drops the trailing
                        // comma, giving "a,b" for the cart comparison.
                        String string = "";
                        for (int i = 0; i < listIds.size(); i++) {
                            string = string + listIds.get(i) + ",";
                        }
                        addInt = -1;
                        for (int i = 0; i < dataAllBeans.size(); i++) {
                            if (dataAllBeans.get(i).getSkuId().equals(dataBeanList.get(position).getId()) && dataAllBeans.get(i).getSpecsIdList().equals(string.substring(0, string.length() - 1))) {
                                addInt = i;
                            }
                        }
                        // addInt was reset to -1 above, so it is only set here when this
                        // SKU and spec combination is already in the cart. Then the stepper shows
                        // its amount instead of the add button.
                        if (addInt != -1) {
                            tvNum.setText(String.valueOf(dataAllBeans.get(addInt).getAmount()));
                            llShowAdd.setVisibility(View.VISIBLE);
                            tvAdd.setVisibility(View.GONE);
                        }
                        // Dialog price is the SKU's base price plus the chosen spec prices. For
                        // example, "10.5" plus 1.5 gives 12.0, formatted by format2.
                        tvMonkeyDia.setText("" + format2(Double.parseDouble(skuPrice) + priceDiaInt));
                        guigeAdapter = new TablePrderGuigeAdapter(R.layout.item_table_guige, skuSpecListBeans);
                        rv.setAdapter(guigeAdapter);
                        // First add for this selection. saveAdd is called with amount 1 and "you",
                        // so childrenBeans and listIds go out as the specs. The stepper appears at
                        // once, without waiting for the server reply.
                        viewHolder.getView(R.id.tvAdd).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                childrenBeans.clear();
                                listIds.clear();
                                priceDiaInt = 0.0;
                                for (TableOrderNowShangpinBean.DataBean.SkuSpecListBean skuSpecListBean : skuSpecListBeans) {
                                    for (TableOrderNowShangpinBean.DataBean.SkuSpecListBean.ChildrenBean child : skuSpecListBean.getChildren()) {
                                        if (child.isChildChoose()) {
                                            childrenBeans.add(child);
                                            listIds.add(child.getId());
                                            priceDiaInt = priceDiaInt + Double.parseDouble(child.getPrice());
                                        }
                                    }
                                }
                                String string = "";
                                for (int i = 0; i < listIds.size(); i++) {
                                    string = string + listIds.get(i) + ",";
                                }
                                // addInt is not reset before this loop, so when nothing matches it
                                // keeps the value it already had.
                                for (int i = 0; i < dataAllBeans.size(); i++) {
                                    if (dataAllBeans.get(i).getSkuId().equals(dataBeanList.get(position).getId()) && dataAllBeans.get(i).getSpecsIdList().equals(string.substring(0, string.length() - 1))) {
                                        addInt = i;
                                    }
                                }
                                saveAdd(position, String.valueOf(1), addInt, "you");
                                tvMonkeyDia.setText("" + format2(Double.parseDouble(skuPrice) + priceDiaInt));
                                tvNum.setText(String.valueOf(1));
                                llShowAdd.setVisibility(View.VISIBLE);
                                tvAdd.setVisibility(View.GONE);
                            }
                        });
                        // Decrements the cart entry that matches the current SKU and spec ids, and
                        // does nothing when removeInt is -1. The amount shown is computed from the
                        // cart list as it was before the request returns.
                        viewHolder.getView(R.id.ivRemove).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                childrenBeans.clear();
                                listIds.clear();
                                priceDiaInt = 0.0;
                                for (TableOrderNowShangpinBean.DataBean.SkuSpecListBean skuSpecListBean : skuSpecListBeans) {
                                    for (TableOrderNowShangpinBean.DataBean.SkuSpecListBean.ChildrenBean child : skuSpecListBean.getChildren()) {
                                        if (child.isChildChoose()) {
                                            childrenBeans.add(child);
                                            listIds.add(child.getId());
                                            priceDiaInt = priceDiaInt + Double.parseDouble(child.getPrice());
                                        }
                                    }
                                }
                                String string = "";
                                for (int i = 0; i < listIds.size(); i++) {
                                    string = string + listIds.get(i) + ",";
                                }
                                for (int i = 0; i < dataAllBeans.size(); i++) {
                                    if (dataAllBeans.get(i).getSkuId().equals(dataBeanList.get(position).getId()) && dataAllBeans.get(i).getSpecsIdList().equals(string.substring(0, string.length() - 1))) {
                                        removeInt = i;
                                    }
                                }
                                if (removeInt == -1) {
                                    return;
                                }
                                // When the amount is above 1, it sends amount - 1 and shows that
                                // number: 3 sends "2" and shows 2. Otherwise it sends "0", swaps
                                // the stepper back to the add button and shows "0.00".
                                if (dataAllBeans.get(removeInt).getAmount() > 1) {
                                    saveAdd(position, String.valueOf(dataAllBeans.get(removeInt).getAmount() - 1), removeInt, "you");
                                    tvMonkeyDia.setText("" + format2(Double.parseDouble(skuPrice) + priceDiaInt));
                                    tvNum.setText(String.valueOf(dataAllBeans.get(removeInt).getAmount() - 1));
                                } else {
                                    saveAdd(position, String.valueOf(dataAllBeans.get(removeInt).getAmount() - 1), removeInt, "you");
                                    llShowAdd.setVisibility(View.GONE);
                                    tvAdd.setVisibility(View.VISIBLE);
                                    tvMonkeyDia.setText("0.00");
                                }
                            }
                        });
                        // Increments the matching cart entry and returns when none matches, so
                        // this button only acts after tvAdd has created the entry. For example,
                        // amount 2 sends "3" and shows 3.
                        viewHolder.getView(R.id.ivAdd).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                childrenBeans.clear();
                                listIds.clear();
                                priceDiaInt = 0.0;
                                for (TableOrderNowShangpinBean.DataBean.SkuSpecListBean skuSpecListBean : skuSpecListBeans) {
                                    for (TableOrderNowShangpinBean.DataBean.SkuSpecListBean.ChildrenBean child : skuSpecListBean.getChildren()) {
                                        if (child.isChildChoose()) {
                                            childrenBeans.add(child);
                                            listIds.add(child.getId());
                                            priceDiaInt = priceDiaInt + Double.parseDouble(child.getPrice());
                                        }
                                    }
                                }
                                String string = "";
                                for (int i = 0; i < listIds.size(); i++) {
                                    string = string + listIds.get(i) + ",";
                                }
                                for (int i = 0; i < dataAllBeans.size(); i++) {
                                    if (dataAllBeans.get(i).getSkuId().equals(dataBeanList.get(position).getId()) && dataAllBeans.get(i).getSpecsIdList().equals(string.substring(0, string.length() - 1))) {
                                        addInt = i;
                                    }
                                }
                                if (addInt == -1) {
                                    return;
                                }
                                saveAdd(position, String.valueOf(dataAllBeans.get(addInt).getAmount() + 1), addInt, "you");
                                tvMonkeyDia.setText("" + format2(Double.parseDouble(skuPrice) + priceDiaInt));
                                tvNum.setText(String.valueOf(dataAllBeans.get(addInt).getAmount() + 1));
                            }
                        });
                        viewHolder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog1.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog1.show();
    }

    /**
     * Builds and posts one cart-update body. position -1 means the cart dialog: the fields come
     * from dataAllBeans at addInt, including its id and spec ids. Otherwise the fields come from
     * dataBeanList at position. "wu" sends empty spec lists, and any other value sends the
     * dialog's selection. On code 1 it re-fetches the current category and the cart. A failed call
     * changes nothing locally.
     */
    private void saveAdd(int position, String nums, int addInt, String s) {
        Map<String, Object> map = new HashMap<>();
        map.put("amount", nums);
        // companyId is read from SpUtils with "" as the default and is sent on every cart update.
        map.put("companyId", SpUtils.getString(context, "companyId", ""));
        map.put("orderId", orderId);
        map.put("remark", "");
        if (position == -1) {
            map.put("skuId", dataAllBeans.get(addInt).getSkuId());
            map.put("skuName", dataAllBeans.get(addInt).getSkuName());
            map.put("skuPrice", dataAllBeans.get(addInt).getSkuPrice());
            map.put("skuVersion", "" + dataAllBeans.get(addInt).getSkuVersion());
            map.put("upFlag", dataAllBeans.get(addInt).getUpFlag());
            // skuAmountPrice is taken from the entry's getSkuPrice, not from its
            // getSkuAmountPrice.
            map.put("skuAmountPrice", dataAllBeans.get(addInt).getSkuPrice());
            map.put("id", dataAllBeans.get(addInt).getId());
            map.put("specList", dataAllBeans.get(addInt).getSpecList());
            // Rebuilds the list form of the entry's comma-joined spec ids, for example "a,b" into
            // [a, b]. A Java split of "" returns one empty string.
            String[] split = dataAllBeans.get(addInt).getSpecsIdList().split(",");
            listIdsGowuche.clear();
            for (String s1 : split) {
                listIdsGowuche.add(s1);
            }
            map.put("specsIds", listIdsGowuche);
        } else {
            map.put("skuId", dataBeanList.get(position).getId());
            map.put("skuName", dataBeanList.get(position).getSkuName());
            map.put("skuPrice", dataBeanList.get(position).getSkuPrice());
            map.put("skuVersion", "" + dataBeanList.get(position).getVersion());
            if (s.equals("wu")) {
                map.put("specList", listNull);
                map.put("specsIds", listNull);
            } else {
                map.put("specList", childrenBeans);
                map.put("specsIds", listIds);
            }
            // The entry's id, upFlag and amount price are sent only when a matching cart entry was
            // found. Without a match the body has no "id" key.
            if (addInt != -1) {
                map.put("upFlag", dataAllBeans.get(addInt).getUpFlag());
                map.put("skuAmountPrice", dataAllBeans.get(addInt).getSkuPrice());
                map.put("id", dataAllBeans.get(addInt).getId());
            }
        }

        RetrofitManager.sendPostRequestJson(Constant.DESKBLUPDATECARTTM, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult bean) {
                if (bean.getCode() == 1) {
                    getDataList(skuCateId);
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
     * Records the category and resets both index holders, then sends two independent GET requests:
     * SKUs for the category and the full cart for orderId. Their replies can arrive in either
     * order, and each one updates only its own list.
     */
    private void getDataList(String cateId) {
        skuCateId = cateId;
        addInt = -1;
        removeInt = -1;
        RetrofitManager.sendGetRequest(Constant.DESKBLGSEARCHM + "?companyId=" + SpUtils.getString(context, "companyId", "") + "&skuCateId=" + cateId + "&orderId=" + orderId, TableOrderNowShangpinBean.class, new RetrofitManager.AbstractResultHandler<TableOrderNowShangpinBean>(context) {
            @Override
            public void onResult(TableOrderNowShangpinBean bean) {
                if (bean.getCode() == 1) {
                    // A null data field empties the SKU list instead of keeping the previous
                    // category's rows.
                    if (bean.getData() != null) {
                        dataBeanList.clear();
                        dataBeanList.addAll(bean.getData());
                        adapter1.notifyDataSetChanged();
                    } else {
                        dataBeanList.clear();
                        adapter1.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
            }
        });
        // Cart fetch. On code 1 it replaces dataAllBeans and recomputes the totals. For example,
        // amounts 2 and 1 with skuAmountPrice "20.00" and "8.50" give anInt 3 and priceInt 28.5.
        RetrofitManager.sendGetRequest(Constant.DESGETALLLISTM + "?companyId=" + SpUtils.getString(context, "companyId", "") + "&orderId=" + orderId, TableOrderNowAllBean.class, new RetrofitManager.AbstractResultHandler<TableOrderNowAllBean>(context) {
            @Override
            public void onResult(TableOrderNowAllBean bean) {
                if (bean.getCode() == 1) {
                    anInt = 0;
                    priceInt = 0;
                    dataAllBeans.clear();
                    dataAllBeans.addAll(bean.getData());
                    for (TableOrderNowAllBean.DataBean dataAllBean : dataAllBeans) {
                        anInt = anInt + dataAllBean.getAmount();
                        priceInt = priceInt + Double.parseDouble(dataAllBean.getSkuAmountPrice());
                    }
                    //数字
                    if (anInt > 0) {
                        qBadgeView.bindTarget(ivNum).setBadgeNumber(anInt).setBadgeBackgroundColor(getResources().getColor(R.color.color_f44015));
                    } else {
                        qBadgeView.bindTarget(ivNum).hide(false);
                    }
                    //价格
                    LogUtils.e("=======priceInt", "" + priceInt);
                    tvMonkey.setText(format2(priceInt));

                    //更新购物车对话框
                    if (tDialog2 != null) {
                        if (tDialog2.isVisible()) {
                            gowucheAdapter.notifyDataSetChanged();
                            //数字
                            if (anInt > 0) {
                                qBadgeView1.bindTarget(ivNumGowuche).setBadgeNumber(anInt).setBadgeBackgroundColor(getResources().getColor(R.color.color_f44015));
                            } else {
                                qBadgeView1.bindTarget(ivNumGowuche).hide(false);
                            }
                            //价格
                            tvMonkeyGowuche.setText("" + format2(priceInt));
                        }
                    }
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
     * Loads the category list. When it is non-empty, it selects the first category and fetches
     * that category's SKUs plus the cart. An empty list leaves both lists unloaded.
     */
    private void getFenlei() {
        RetrofitManager.sendGetRequest(Constant.DESKBLGGLISTCATE, TableOrderNowFenleiBean.class, new RetrofitManager.AbstractResultHandler<TableOrderNowFenleiBean>(context) {
            @Override
            public void onResult(TableOrderNowFenleiBean bean) {
                if (bean.getCode() == 1) {
                    dataBeans.clear();
                    dataBeans.addAll(bean.getData());
                    if (bean.getData().size() != 0) {
                        dataBeans.get(0).setChoose(true);
                        getDataList(dataBeans.get(0).getId());
                    }
                    adapter.notifyDataSetChanged();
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
     * Dispatches on the event's type string. The first type reloads the lists and recomputes the
     * spec dialog's selection, price and stepper. The second type closes this screen, and
     * saveOrder posts it after a successful submit.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.getType()) {
            case "桌台点餐规格选择通知更新":
                // getDataList replies asynchronously, so the cart lookup below uses dataAllBeans
                // as it was before this refresh. It also assumes skuPricePos still indexes the
                // same SKU.
                getDataList(skuCateId);
                childrenBeans.clear();
                listIds.clear();
                priceDiaInt = 0.0;
                addInt = -1;
                for (TableOrderNowShangpinBean.DataBean.SkuSpecListBean skuSpecListBean : skuSpecListBeans) {
                    for (TableOrderNowShangpinBean.DataBean.SkuSpecListBean.ChildrenBean child : skuSpecListBean.getChildren()) {
                        if (child.isChildChoose()) {
                            childrenBeans.add(child);
                            listIds.add(child.getId());
                            priceDiaInt = priceDiaInt + Double.parseDouble(child.getPrice());
                        }
                    }
                }
                String string = "";
                for (int i = 0; i < listIds.size(); i++) {
                    string = string + listIds.get(i) + ",";
                }
                for (int i = 0; i < dataAllBeans.size(); i++) {
                    if (dataAllBeans.get(i).getSkuId().equals(dataBeanList.get(skuPricePos).getId()) && dataAllBeans.get(i).getSpecsIdList().equals(string.substring(0, string.length() - 1))) {
                        addInt = i;
                    }
                }
                // Unlike the bind-time lookup, this one also switches back to the add button when
                // no cart entry matches the new selection.
                if (addInt != -1) {
                    tvNum.setText(String.valueOf(dataAllBeans.get(addInt).getAmount()));
                    llShowAdd.setVisibility(View.VISIBLE);
                    tvAdd.setVisibility(View.GONE);
                } else {
                    llShowAdd.setVisibility(View.GONE);
                    tvAdd.setVisibility(View.VISIBLE);
                }
                tvMonkeyDia.setText("" + format2(Double.parseDouble(skuPrice) + priceDiaInt));
                break;
            case "桌台点餐下单成功结束之前详情页面":
                finish();
                break;
        }
    }

    /**
     * Back closes the screen. rlClick opens the search screen with orderId, orderPayId and
     * firstFlag, ivNum opens the cart dialog, and tvXiadan submits the order.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlClick:
                startActivity(new Intent(context, TableOrderNowSearchActivity.class)
                        .putExtra("orderId", orderId)
                        .putExtra("orderPayId", orderPayId)
                        .putExtra("firstFlag", firstFlag)
                );
                break;
            case R.id.ivNum:
                showGowucheDia();
                break;
            case R.id.tvXiadan:
                saveOrder();
                break;
        }
    }

    /**
     * Shows the cart as a bottom dialog whose adapter is built over dataAllBeans itself. Quantity
     * buttons call saveAdd with position -1 and the row index as addInt, so the update is built
     * from that cart entry. Other buttons change an entry's or the whole order's upFlag, add
     * remarks, clear the cart or submit the order.
     */
    private void showGowucheDia() {
        tDialog2 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.table_gowuche_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView rv = viewHolder.getView(R.id.rv);
                        tvMonkeyGowuche = viewHolder.getView(R.id.tvMonkey);
                        ivNumGowuche = viewHolder.getView(R.id.ivNum);
                        rv.setLayoutManager(new LinearLayoutManager(context));
                        gowucheAdapter = new TablePrderGowucheAdapter(R.layout.item_table_gowuche, dataAllBeans);
                        rv.setAdapter(gowucheAdapter);
                        gowucheAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                    case R.id.ivAdd:
                                        if (firstFlag.equals("1")) {
                                            return;
                                        }
                                        // Sends amount + 1 for the tapped entry, for example 1 to
                                        // "2". firstFlag "1" blocks it as in the SKU list.
                                        saveAdd(-1, String.valueOf(dataAllBeans.get(position).getAmount() + 1), position, "you");
                                        break;
                                    case R.id.ivRemove:
                                        if (firstFlag.equals("1")) {
                                            return;
                                        }
                                        // Stops at 0, so a row already at 0 sends nothing.
                                        if (dataAllBeans.get(position).getAmount() > 0) {
                                            saveAdd(-1, String.valueOf(dataAllBeans.get(position).getAmount() - 1), position, "you");
                                        }
                                        break;
                                    // tvShowQuxiao sends upFlag "0" and ivWait sends "1" for just
                                    // this entry. Each refreshes the lists on code 1.
                                    case R.id.tvShowQuxiao:
                                        updateWait("0", dataAllBeans.get(position).getId());
                                        break;
                                    case R.id.ivWait:
                                        updateWait("1", dataAllBeans.get(position).getId());
                                        break;
                                    case R.id.ivMark:
                                        showCaidanDia(dataAllBeans.get(position).getId());
                                        break;
                                }
                            }
                        });
                        // Sets the dialog badge and total from the values of the last cart fetch.
                        // Later fetches update them while the dialog is visible.
                        if (anInt > 0) {
                            qBadgeView1.bindTarget(ivNumGowuche).setBadgeNumber(anInt).setBadgeBackgroundColor(getResources().getColor(R.color.color_f44015));
                        } else {
                            qBadgeView1.bindTarget(ivNumGowuche).hide(false);
                        }
                        tvMonkeyGowuche.setText(format2(priceInt));
                        viewHolder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog2.dismiss();
                            }
                        });
                        // Dismisses right after sending the clear request. The refresh after
                        // success then updates the main badge and total.
                        viewHolder.getView(R.id.tvClear).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cleanCart(orderId);
                                tDialog2.dismiss();
                            }
                        });
                        // Applies upFlag "1" to every entry of the order at once.
                        viewHolder.getView(R.id.tvDengjiao).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                allUpdateWait("1", orderId);
                            }
                        });
                        viewHolder.getView(R.id.tvBeizhu).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showZhengdanDia();
                            }
                        });
                        viewHolder.getView(R.id.tvXiadan).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                saveOrder();
                            }
                        });
                    }
                })
                .create();
        tDialog2.show();
    }

    /**
     * Refuses to submit an empty cart and shows a toast instead. On code 1 it posts the event type
     * that onEvent handles with finish, then opens the checkout screen when the "title" extra is
     * set, or the order details screen otherwise, and finishes this screen.
     */
    private void saveOrder() {
        if (dataAllBeans.size() == 0) {
            ToastUtils.show(context, "请选择菜品");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", SpUtils.getString(context, "companyId", ""));
        map.put("firstFlag", firstFlag);
        map.put("orderId", orderId);
        map.put("orderPayId", orderPayId);
        RetrofitManager.sendPostRequestJson(Constant.DESGSAVEORDER, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult bean) {
                if (bean.getCode() == 1) {
                    EventBus.getDefault().post(new MessageEvent("桌台点餐下单成功结束之前详情页面", ""));
                    if (getIntent().getStringExtra("title") != null) {
                        startActivity(new Intent(context, TableCheckOutActivity.class)
                                .putExtra("orderId", orderId)
                                .putExtra("isOrderBack", "kuaijie")
                        );
                    } else {
                        startActivity(new Intent(context, TableOrderDetailsActivity.class)
                                .putExtra("id", orderId)
                        );
                    }
                    finish();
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
     * Asks for a remark on one cart entry. Confirming sends it with that entry's id and dismisses
     * the dialog without waiting for the reply.
     */
    private void showCaidanDia(String id) {
        tDialog4 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.table_caidan_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        EditText etBeizhu = viewHolder.getView(R.id.etBeizhu);
                        viewHolder.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog4.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.makesure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                remark(etBeizhu.getText().toString(), id);
                                tDialog4.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog4.show();
    }

    /**
     * Same flow as the entry remark dialog, but the remark is sent for the whole order using
     * orderId.
     */
    private void showZhengdanDia() {
        tDialog3 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.table_zhengdan_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        EditText etBeizhu = viewHolder.getView(R.id.etBeizhu);
                        viewHolder.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog3.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.makesure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setRemark(etBeizhu.getText().toString(), orderId);
                                tDialog3.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog3.show();
    }

    /**
     * Posts a remark keyed by cartId and toasts the server message whatever the code. It does not
     * reload the lists afterwards.
     */
    private void remark(String s, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("cartId", id);
        map.put("remark", s);
        RetrofitManager.sendPostRequestJson(Constant.DESGAREMARKK, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult bean) {
                ToastUtils.show(context, bean.getMsg());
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
     * Posts an order-level remark keyed by bizOrderId and shows the returned message, with no
     * refresh.
     */
    private void setRemark(String s, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("bizOrderId", id);
        map.put("remark", s);
        RetrofitManager.sendPostRequestJson(Constant.DESGASETREMARK, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult bean) {
                ToastUtils.show(context, bean.getMsg());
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
     * Posts the given upFlag for every entry of order id. On code 1 it reloads the current
     * category and the cart.
     */
    private void allUpdateWait(String s, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", id);
        map.put("upFlag", s);
        RetrofitManager.sendPostRequestJson(Constant.DESGALLUPDATEWAIT, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult bean) {
                ToastUtils.show(context, bean.getMsg());
                if (bean.getCode() == 1) {
                    getDataList(skuCateId);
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
     * The parameter hides the field of the same name, so the id sent is the one passed in. On code
     * 1 it reloads, which empties dataAllBeans and resets the badge.
     */
    private void cleanCart(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        RetrofitManager.sendPostRequestJson(Constant.DESGUCLEANCART, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult bean) {
                ToastUtils.show(context, bean.getMsg());
                if (bean.getCode() == 1) {
                    getDataList(skuCateId);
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
     * Posts upFlag for a single cart entry keyed by cartId and reloads the lists on code 1, so the
     * cart dialog shows the new state.
     */
    private void updateWait(String s, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("cartId", id);
        map.put("upFlag", s);
        RetrofitManager.sendPostRequestJson(Constant.DESGUPDATEWAIT, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult bean) {
                ToastUtils.show(context, bean.getMsg());
                if (bean.getCode() == 1) {
                    getDataList(skuCateId);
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
}
