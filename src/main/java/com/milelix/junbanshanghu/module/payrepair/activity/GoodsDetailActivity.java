/*
 * Shows one repair goods item fetched by id and, when the screen is opened for editing, lets the
 * merchant change its price, description, unit and on-sale or off-sale status before posting the
 * update. start packs the id, edit flag and type into the Intent, and initView reads them back and
 * wires the picture grid and listeners. initLoad fetches the detail into goodBean, which the
 * editor listeners then change in place and submit reads back into the update request. Delete,
 * unsale and start-sale each post a separate request keyed only by id after a confirm dialog.
 * Every request closes the screen on result code 1 and otherwise toasts the server message.
 */
package com.milelix.junbanshanghu.module.payrepair.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.base.BaseRequestResult;
import com.milelix.junbanshanghu.im.third.utils.ImageUtils;
import com.milelix.junbanshanghu.module.home.adapter.ReasonAdapter;
import com.milelix.junbanshanghu.module.home.bean.ReasonBean;
import com.milelix.junbanshanghu.module.payrepair.adapter.GoodsDetailPicAdapter;
import com.milelix.junbanshanghu.module.payrepair.bean.MyGoodsBean;
import com.milelix.junbanshanghu.module.payrepair.view.InputFilterMinMax;
import com.milelix.junbanshanghu.module.payrepair.view.MakesureDialog;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields marked BindView are assigned by GoodsDetailActivity_ViewBinding from the matching layout
 * ids and set back to null by its unbind.
 */
public class GoodsDetailActivity extends BaseActivity {

    @BindView(R.id.classify)
    TextView classifyText;
    @BindView(R.id.serveName)
    TextView serveNameText;
    @BindView(R.id.serveDesc)
    TextView serveDescText;
    @BindView(R.id.servePrice)
    TextView servePriceText;
    @BindView(R.id.serveDescTitle)
    TextView serveDescTitleText;
    @BindView(R.id.servePriceTitle)
    TextView servePriceTitleText;

    @BindView(R.id.picRecycler)
    RecyclerView picRecycler;
    /**
     * Editable twin of serveDescText; setForEdit shows this one and hides the read-only text.
     */
    @BindView(R.id.serveDescInput)
    EditText serveDescInput;
    /**
     * Price editor whose afterTextChanged copies the parsed value into goodBean.
     */
    @BindView(R.id.inputPrice)
    EditText priceInput;
    /**
     * Opens the unit picker when tapped, and shows either the loaded unit name or the unit just
     * picked.
     */
    @BindView(R.id.unitText)
    TextView unitText;

    /**
     * saleIcon and unSaleIcon act as a pair: checkIcon keeps only one selected, and each tap also
     * writes the matching status into goodBean.
     */
    @BindView(R.id.saleIcon)
    ImageView saleIcon;
    @BindView(R.id.unSaleIcon)
    ImageView unSaleIcon;
    /**
     * The four action views below are made visible by initLoad's callback, depending on status and
     * type.
     */
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.unsale)
    TextView unsale;
    @BindView(R.id.startSale)
    TextView startSale;
    @BindView(R.id.submit)
    TextView submit;
    /**
     * Shown only in edit mode by setForEdit.
     */
    @BindView(R.id.inputPriceLl)
    LinearLayout inputPriceLl;

    @BindView(R.id.llIsShow)
    LinearLayout llIsShow;



    /**
     * Its forUnable flag is set from forEdit in setForEdit.
     */
    private GoodsDetailPicAdapter picAdapter;
    private String id;
    /**
     * Null until initLoad's request returns; afterwards it is the shared working copy that
     * listeners change and submit reads.
     */
    private MyGoodsBean goodBean;
    /**
     * Read from the Intent; for off-sale goods, initLoad shows start-sale and delete when this is
     * "1" and submit for any other value.
     */
    private String type;

    /**
     * Extra keys here must match the ones initView reads: id, foredit and type.
     */
    public static void start(Context context, String id,boolean forEdit,String type) {
        context.startActivity(new Intent(context, GoodsDetailActivity.class).putExtra("id", id).putExtra("foredit",forEdit).putExtra("type",type));
    }

    private boolean forEdit;

    /**
     * Acts only when forEdit is true, otherwise the layout's own visibility stays. It greys the
     * fixed fields, swaps the read-only description and price for their editors, and makes the
     * picture adapter redraw with forUnable set.
     */
    private void setForEdit() {
        if (forEdit) {
            classifyText.setTextColor(Color.parseColor("#999999"));;
            serveNameText.setTextColor(Color.parseColor("#999999"));
            serveDescInput.setVisibility(android.view.View.VISIBLE);
            inputPriceLl.setVisibility(View.VISIBLE);
            llIsShow.setVisibility(View.VISIBLE);
            serveDescText.setVisibility(View.GONE);
            servePriceText.setVisibility(View.GONE);

            picAdapter.forUnable = forEdit;
            picAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail2;
    }


    @Override
    public void initView() {
        // forEdit defaults to false when the extra is absent.
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        forEdit = getIntent().getBooleanExtra("foredit",false);
        // Pictures appear in a three-column vertical grid, and the item click handler does
        // nothing.
        picRecycler.setLayoutManager(new GridLayoutManager(context, 3,
                RecyclerView.VERTICAL, false));
        picAdapter = new GoodsDetailPicAdapter(context, (view, position) -> {
        });
        picRecycler.setAdapter(picAdapter);

        // Must come after the adapter is created, because setForEdit writes picAdapter.forUnable.
        setForEdit();


        saleIcon.setOnClickListener(v -> {
            // goodBean stays null until the detail request returns, so a tap before then is
            // ignored.
            if (goodBean == null) return;
            // Index 0 selects saleIcon and status 1 marks the goods as on sale; the unSaleIcon
            // handler below uses index 1 and status 2.
            checkIcon(0);
            goodBean.setStatus(1);
        });

        unSaleIcon.setOnClickListener(v -> {
            if (goodBean == null) return;
            checkIcon(1);
            goodBean.setStatus(2);

        });

        // Numeric keypad with a decimal point; InputFilterMinMax is given 0 and Float.MAX_VALUE as
        // its limits.
        priceInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        priceInput.setFilters(new InputFilter[]{new InputFilterMinMax(0,Float.MAX_VALUE)});
        priceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // initLoad's setText on priceInput also fires this after goodBean is assigned, so
                // the loaded price is parsed and written back.
                if (goodBean == null) return;
                // Empty text stores 0; otherwise the text is parsed, so "12.5" becomes 12.5.
                if (!priceInput.getText().toString().equals(""))
                    goodBean.setPrice(Double.parseDouble(priceInput.getText().toString()));
                else
                    goodBean.setPrice(0);
            }
        });

        serveDescInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The initial setText in initLoad runs after goodBean is set, so it copies the
                // loaded remark back unchanged.
                if (goodBean != null)
                    goodBean.setRemark(serveDescInput.getText().toString());
            }
        });


        delete.setOnClickListener(v->{
            // Each action asks for confirmation through MakesureDialog and sends its request only
            // when confirm is true.
            MakesureDialog.create(context,"删除后，用户无法购买此商品",confirm->{
                if (confirm)
                    deletes();
            },"是否删除？",false).show();
        });
        unsale.setOnClickListener(v->{
            MakesureDialog.create(context,"下架后，用户无法购买此商品",confirm->{
                if (confirm)
                    unsale();
            },"是否下架？",false).show();
        });
        startSale.setOnClickListener(v->{
            MakesureDialog.create(context,"",confirm->{
                if (confirm)
                    startSales();
            },"是否上架？",false).show();
        });
        // Sends whatever goodBean holds at this moment; see submit.
        submit.setOnClickListener(v->submit());

        unitText.setOnClickListener(v->{
            showDia();
        });



    }

    /**
     * Posts to the delete endpoint with id in the query string and an empty JSON body. Code 1
     * toasts and closes the screen; any other code shows result.msg.
     */
    private void deletes() {
        Map<String, String> params = new HashMap<>();
        RetrofitManager.sendPostRequestJson(CommonService.myGoodsDelete + "?id=" + id, params, BaseRequestResult.class, new RetrofitManager.AbstractResultHandler<BaseRequestResult>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onResult(BaseRequestResult result) {
                if (result.code == 1) {
                    ToastUtils.show(context, "删除成功");
                    finish();
                } else {
                    ToastUtils.show(context, result.msg);
                }
            }
        });
    }

    /**
     * Same pattern as deletes, but against the start-sale endpoint.
     */
    private void startSales() {
        Map<String, String> params = new HashMap<>();
        RetrofitManager.sendPostRequestJson(CommonService.myGoodsStartSale + "?id=" + id, params, BaseRequestResult.class, new RetrofitManager.AbstractResultHandler<BaseRequestResult>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onResult(BaseRequestResult result) {
                if (result.code == 1) {
                    ToastUtils.show(context, "上架成功");
                    finish();
                } else {
                    ToastUtils.show(context, result.msg);
                }
            }
        });
    }

    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private TDialog tDialog;

    /**
     * Builds a bottom-anchored list dialog of units that cannot be dismissed by tapping outside.
     * pos tracks the highlighted row, with -1 meaning none, and is reset on open, cancel, close
     * and a successful confirm.
     */
    private void showDia() {
        pos = -1;
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.order_receiving_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvData,"选择单位");
                        RecyclerView rvList = viewHolder.getView(R.id.rv_list);
                        rvList.setLayoutManager(new LinearLayoutManager(context));
                        // The adapter shares reasonList, so when getHouseMapList refills that list
                        // and notifies this adapter, the dialog shows the fetched units.
                        ReasonAdapter reasonAdapter = new ReasonAdapter(R.layout.reason_dialog_item, reasonList);
                        rvList.setAdapter(reasonAdapter);
                        getHouseMapList(reasonAdapter);
                        reasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                // Tapping the row that is already chosen does nothing; otherwise
                                // ReasonAdapter.clearOtherChecked gets the new position and the
                                // whole list redraws.
                                if (pos != position) {
                                    ReasonAdapter.clearOtherChecked(position);
                                    pos = position;
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });

                        // Cancel and close both dismiss without touching goodBean or unitText.
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                                pos = -1;
                            }
                        });

                        viewHolder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                                pos = -1;
                            }
                        });

                        viewHolder.getView(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // nothing selected yet
                                if (pos < 0 || pos >= reasonList.size()) {
                                    ToastUtils.show(context, "请选择拒接原因");
                                    return;
                                }

                                // dictValue is kept as the code, while dictLabel is the text used
                                // as the unit.
                                cancelReasonCode = reasonList.get(pos).dictValue;
                                // goodBean and unitText both take the new unit, and submit sends
                                // it as unitName.
                                goodBean.setUnit(reasonList.get(pos).dictLabel);
                                unitText.setText(reasonList.get(pos).dictLabel);
                                // The unit has already been applied above; the dialog closes only
                                // when the code is non-empty.
                                if (cancelReasonCode.isEmpty())
                                    ToastUtils.show(context, "请选择拒接原因");
                                else {
                                    tDialog.dismiss();
                                    pos = -1;

                                }
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Same pattern as deletes, but against the unsale endpoint.
     */
    private void unsale() {
        Map<String, String> params = new HashMap<>();
        RetrofitManager.sendPostRequestJson(CommonService.myGoodsUnsale+ "?id=" + id, params, BaseRequestResult.class, new RetrofitManager.AbstractResultHandler<BaseRequestResult>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onResult(BaseRequestResult result) {
                if (result.code == 1) {
                    ToastUtils.show(context, "下架成功");
                    finish();
                } else {
                    ToastUtils.show(context, result.msg);
                }
            }
        });
    }

    /**
     * Sends goodBean as a JSON map to the update endpoint. Price comes from priceInput's watcher,
     * remark from serveDescInput's, status from the sale icons and unit from the picker, so edits
     * reach the server only through those listeners.
     */
    private void submit() {

        Map<String, Object> params = new HashMap<>();
        params.put("id",goodBean.getId());
        params.put("price",goodBean.getPrice());
        params.put("remark",goodBean.getRemark());
        params.put("status",goodBean.getStatus());
        params.put("unitName",goodBean.getUnit());

        RetrofitManager.sendPostRequestJson(CommonService.myGoodsUpdate, params, BaseRequestResult.class, new RetrofitManager.AbstractResultHandler<BaseRequestResult>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onResult(BaseRequestResult result) {
                if (result.code == 1) {
                    ToastUtils.show(context, "编辑成功");
                    finish();
                } else {
                    ToastUtils.show(context, result.msg);
                }
            }
        });
    }


    /**
     * Row chosen in the unit dialog, or -1 when none.
     */
    private int pos = -1;
    /**
     * dictValue of the last confirmed row; empty until a row is confirmed.
     */
    private String cancelReasonCode = "";
    /**
     * Backing list shared with each dialog's ReasonAdapter.
     */
    private List<ReasonBean.DataBean> reasonList = new ArrayList<>();
    /**
     * Fetches the dictionary entries of type repair_good_unit. On code 1 it clears reasonList
     * before adding, so reopening the dialog does not duplicate rows, then refreshes the given
     * adapter; dissDialog runs on both success and failure.
     */
    private void getHouseMapList(ReasonAdapter reasonAdapter) {
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "repair_good_unit", ReasonBean.class, new RetrofitManager.AbstractResultHandler<ReasonBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onResult(ReasonBean result) {
                dissDialog();
                if (1 == result.code) {
                    reasonList.clear();
                    reasonList.addAll(result.data);
                    reasonAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    public void initLoad() {
        // The TypeToken carries the full generic type so Gson builds a BaseRequestResult whose
        // data is a MyGoodsBean.
        RetrofitManager.sendGetRequest(CommonService.myGoodsDetail+"?id="+id, new TypeToken<BaseRequestResult<MyGoodsBean>>() {
        }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<MyGoodsBean>>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(BaseRequestResult<MyGoodsBean> result) {
                // Assigned before the setText calls so the text watchers they trigger find
                // goodBean non-null.
                goodBean = result.data;
                classifyText.setText(goodBean.getCategoryName());
                serveNameText.setText(goodBean.getName());
                serveDescText.setText(goodBean.getRemark());
                serveDescInput.setText(goodBean.getRemark());
                // Read-only price line; for example, price 50.0 with unit name "hour" shows
                // "¥50.0/hour".
                servePriceText.setText("¥"+goodBean.getPrice()+"/"+goodBean.getUnitName());
                priceInput.setText(String.valueOf(goodBean.getPrice()));
                unitText.setText(goodBean.getUnitName());
                // logoUrl holds JSON, which ImageUtils turns into the picture list.
                picAdapter.setDatas(ImageUtils.getImageListByJson(goodBean.getLogoUrl()));


                // Status 1 selects the on-sale icon and offers unsale; any other status selects
                // the off-sale icon and shows buttons chosen by type.
                if (goodBean.getStatus() == 1){
                    checkIcon(0);
                    unsale.setVisibility(View.VISIBLE);
                }else {
                    checkIcon(1);
                    if (type.equals("1")){
                        startSale.setVisibility(View.VISIBLE);
                        delete.setVisibility(View.VISIBLE);
                    }else {
                        submit.setVisibility(View.VISIBLE);
                    }

                }

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * 0 selects saleIcon and 1 selects unSaleIcon; any other value clears both.
     */
    private void checkIcon(int state){
        saleIcon.setSelected(state == 0);
        unSaleIcon.setSelected(state == 1);
    }


}
