/*
 * Manages a property's fee items in two lists: rows from the server's living type list, edited in
 * a short name-and-price form, and rows from its bill type list, edited in a fuller form with
 * asset type, calculation rule, unit and minimum period. getData fills both lists, and each save,
 * update or delete that returns code 1 calls it again, so the screen follows the server. The
 * fuller form's views and the chosen rule code are kept in fields because the popup tips opened
 * from that form write their choices back into those same views. addData later reads those views
 * to build its request.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.im.utils.HideSoftKeyboard;
import com.milelix.junbanshanghu.module.home.adapter.FeeSettingAdapter1;
import com.milelix.junbanshanghu.module.home.adapter.FeeSettingAdapter2;
import com.milelix.junbanshanghu.module.home.adapter.FeelSettingDiaAdapter;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter2;
import com.milelix.junbanshanghu.module.home.bean.FeeSettingBean1;
import com.milelix.junbanshanghu.module.home.bean.HangyeBean;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Fragment whose own click listener is registered only on tvClick; row edit and delete buttons
 * reach the dialogs through the adapters' child click listeners instead.
 */
public class FeixiangSettingAllFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView rv;
    private RecyclerView rv1;
    private SmartRefreshLayout refreshLayout;
    private TextView tvClick;
    private FeeSettingAdapter1 adapter1;
    private FeeSettingAdapter2 adapter2;
    TDialog tDialog;
    /**
     * Rows from getBillLivingTypeList. This exact list object is handed to adapter1, so getData
     * refills it in place, and positions from adapter1 clicks index straight into it.
     */
    private List<FeeSettingBean1.DataBean.BillLivingTypeListBean> recordsBeans1 = new ArrayList<>();
    /**
     * Rows from getBillTypeList, shared with adapter2 the same way; diaLogShow reads it for edit
     * prefill and addData reads it for the row id.
     */
    private List<FeeSettingBean1.DataBean.BillTypeListBean> recordsBeans2 = new ArrayList<>();
    /**
     * Empty-state view, made visible only when both server lists come back empty.
     */
    private TextView tvResult;
    private TDialog tDialog1;
    String outStr="";
    /**
     * Set each time the fuller form binds; the rule picker rewrites its hint, and validation
     * refuses it while empty.
     */
    EditText etYueshu;
    /**
     * Calculation rule options from the dictionary request, cleared and refilled on each response
     * so picker positions match the list.
     */
    private List<HangyeBean.DataBean> reasonList = new ArrayList<>();
    /**
     * Holds the most recently created popup tip; the item click handlers dismiss whatever tip this
     * points to, so each new tip is assigned here before it is shown.
     */
    TransformersTip transformersTip;
    TextView descTitle3;
    /**
     * Code of the chosen calculation rule, written only when an edited row is prefilled or when a
     * rule is picked; validation treats an empty value as not chosen.
     */
    private String calculateMethod = "";

    /**
     * Only looks up views and wires tvClick; adapters are created later in loadData, so nothing
     * here may touch them.
     */
    @Override
    protected void init(View view) {
        rv = (RecyclerView)view.findViewById(R.id.rv);
        rv1 = (RecyclerView)view.findViewById(R.id.rv1);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        tvClick = view.findViewById(R.id.tvClick);
        tvResult = view.findViewById(R.id.tvResult);
        tvClick.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feixiang_setting_all_fragment;
    }

    @Override
    protected void loadData() {
        // Adapters are built over the field lists before getData runs, so the response only has to
        // refill those lists and notify.
        rv.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        rv1.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        adapter1 = new FeeSettingAdapter1(R.layout.item_feesetting,recordsBeans1);
        rv.setAdapter(adapter1);
        adapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
               // Edit in the first list opens the short form with this row's position; its prefill
               // reads recordsBeans1 at the same index.
               if(view.getId()==R.id.tvEdit){
                   diaLogShow1("edit",position);
               }else  if (view.getId()==R.id.tvDel){
                   // The literal type tag decides the delete endpoint later: 生活 selects the charge
                   // delete URL, any other tag the bill type one.
                   delShow(recordsBeans1.get(position).getId(),"生活");
               }
            }
        });
        adapter2 = new FeeSettingAdapter2(R.layout.item_feesetting,recordsBeans2);
        rv1.setAdapter(adapter2);
        adapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId()==R.id.tvEdit){
                    // Edit in the second list opens the fuller form; addData reuses the same
                    // position to fetch the row id for the update.
                    diaLogShow("edit",position);
                }else if (view.getId()==R.id.tvDel){
                    delShow(recordsBeans2.get(position).getId(),"缴费");
                }
            }
        });
        getData();
    }

    @Override
    public void onClick(View view) {
        // Opens the fuller form in add mode; position 0 is passed but not read, because the title
        // is not edit.
        diaLogShow("",0);
    }

    /**
     * Shows a centred confirmation at 80% of screen width that a tap outside does not close; only
     * the OK button calls delete.
     */
    private void delShow(String id,String type) {
        tDialog = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(Objects.requireNonNull(getActivity()), 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvMsg,"你确定要删除当前费项吗？");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The request is started before the dialog closes; its result
                                // arrives later through the handler in delete, which reloads both
                                // lists on code 1.
                                delete(id,type);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Views of the fuller form that is open, kept as fields so setMore, the rule picker callback
     * and addData can read or write them after bindView returns.
     */
    TextView tvLeixing,tvDanwei,tvGuize;


    /**
     * Builds the bottom sheet for bill type items. A title equal to edit prefills from
     * recordsBeans2 at pos and later updates that row; any other title gives a blank form that
     * creates a new item. In edit mode pos must be a valid index.
     */
    private void diaLogShow(String title, int pos) {
        tDialog1 = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                .setLayoutRes(R.layout.feesetting_dialog1)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        EditText mingcheng = viewHolder.getView(R.id.etMingcheng);
                        EditText danjian = viewHolder.getView(R.id.etDanjia);
                        tvLeixing = viewHolder.getView(R.id.tvLeixing);
                        etYueshu = viewHolder.getView(R.id.etYueshu);
                        descTitle3 = viewHolder.getView(R.id.descTitle3);
                        tvGuize = viewHolder.getView(R.id.tvGuize);
                        tvDanwei = viewHolder.getView(R.id.tvDanwei);
                        // Price and minimum months become text by string concatenation, and the
                        // stored rule code is restored into calculateMethod so an unchanged rule
                        // still passes validation.
                        if (title.equals("edit")){
                            mingcheng.setText(recordsBeans2.get(pos).getChargeName());
                            danjian.setText(recordsBeans2.get(pos).getUnitPrice()+"");
                            etYueshu.setText(recordsBeans2.get(pos).getLowerMonth()+"");
                            tvDanwei.setText(recordsBeans2.get(pos).getUnit());
                            tvGuize.setText(recordsBeans2.get(pos).getCalculateMethodName());
                            calculateMethod=recordsBeans2.get(pos).getCalculateMethod();
                            // Only the asset type ROOM shows as house; any other value shows as
                            // parking space.
                            if (recordsBeans2.get(pos).getAssetType().equals("ROOM")){
                                tvLeixing.setText("房屋");
                            }else {
                                tvLeixing.setText("车位");
                            }
                        }
                        viewHolder.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog1.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.ivClickLeixing).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                setTip("该选项用于将您的费项与资产类型进行关联。例如：您收取的费项为物业费、电梯费、垃圾处理费等费项时，建议您关联房屋资产。您收取的费项是车位费时，建议您关联车位资产。");
                            }
                        });
                        viewHolder.getView(R.id.ivClickdanwei).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                setTip("费项单位：如果您选择的计算规则为：单价*数量，则您需要手动填写费项单位。");
                            }
                        });
                        // The keyboard is hidden first so it does not cover the popup anchored to
                        // this view; setMore then offers the two asset types.
                        viewHolder.getView(R.id.tvLeixing).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HideSoftKeyboard.hideSoftKeyboard(getActivity(),tvLeixing);
                                setMore(v);
                            }
                        });
                        // Opens the short form in add mode and closes this one, so the two forms
                        // replace each other rather than stack.
                        viewHolder.getView(R.id.tvCheck).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                diaLogShow1("",0);
                                tDialog1.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvGuize).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                HideSoftKeyboard.hideSoftKeyboard(getActivity(),tvGuize);
                                // The tip's list fills asynchronously: initView starts the
                                // dictionary request, and options appear once the response
                                // arrives.
                                transformersTip = new TransformersTip(view, R.layout.layout_house_dialog) {
                                    @Override
                                    protected void initView(View view) {
                                        RecyclerView recyclerView = view.findViewById(R.id.recycler);
                                        getDataHangye(recyclerView,"");
                                    }

                                };
                                transformersTip.setShadowColor(Color.parseColor("#ADADAD"));
                                transformersTip.setArrowHeightDp(8);
                                transformersTip.setTipGravity(Gravity.TOP);
                                transformersTip.setBackgroundDimEnabled(true);
                                transformersTip.setDismissOnTouchOutside(true);
                                transformersTip.show();
                            }
                        });
                        viewHolder.getView(R.id.makesure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Checks run in a fixed order and stop at the first failure with
                                // one toast. Asset type and rule are compared with their exact
                                // prompt strings, so they count as unset only while that prompt is
                                // still shown.
                                if(tvLeixing.getText().toString().equals("请选择资产类型")){
                                    ToastUtils.show(getContext(),"资产类型不能为空");
                                }else if (tvGuize.getText().toString().equals("请选择计算规则")){
                                    ToastUtils.show(getContext(),"计算规则不能为空");
                                }else if(mingcheng.getText().toString().equals("")){
                                    ToastUtils.show(getContext(),"费项名称不能为空");
                                }else if (danjian.getText().toString().equals("")){
                                    ToastUtils.show(getContext(),"费项单价不能为空");
                                }else if(calculateMethod.equals("")){
                                    ToastUtils.show(getContext(),"计算方式不能为空");
                                }else if(tvDanwei.getText().toString().equals("")){
                                    ToastUtils.show(getContext(),"费项单位不能为空");
                                }else if(etYueshu.getText().toString().equals("")){
                                    ToastUtils.show(getContext(),"最低月数不能为空");
                                }else {
                                    // -1 tells addData to create; an edit passes pos so the row id
                                    // is added and the update endpoint is used.
                                    if (title.equals("edit")){
                                        addData(mingcheng.getText().toString(),danjian.getText().toString(),etYueshu.getText().toString(),tvDanwei.getText().toString(),tvGuize.getText().toString(), calculateMethod,pos);
                                    }else {
                                        addData(mingcheng.getText().toString(),danjian.getText().toString(),etYueshu.getText().toString(),tvDanwei.getText().toString(),tvGuize.getText().toString(), calculateMethod,-1);
                                    }
                                    // The form closes as soon as the request is sent; the outcome
                                    // is shown later by the toast in addData's handler.
                                    tDialog1.dismiss();
                                }

                            }
                        });
                    }
                })
                .create();
        tDialog1.show();
    }

    TDialog tDialog2;

    /**
     * Short form for living-type charges: only name and price are entered, and addData1 fixes the
     * rest of the payload. In edit mode it prefills from recordsBeans1 at pos.
     */
    private void diaLogShow1(String title, int pos) {
        tDialog2 = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                .setLayoutRes(R.layout.feesetting_dialog2)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        EditText mingcheng = viewHolder.getView(R.id.etMingcheng);
                        EditText danjian = viewHolder.getView(R.id.etDanjia);
                        if (title.equals("edit")){
                            mingcheng.setText(recordsBeans1.get(pos).getChargeName());
                            danjian.setText(recordsBeans1.get(pos).getUnitPrice()+"");
                        }
                        viewHolder.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog2.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.ivClickLeixing).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                setTip("该选项用于将您的费项与资产类型进行关联。例如：您收取的费项为物业费、电梯费、垃圾处理费等费项时，建议您关联房屋资产。您收取的费项是车位费时，建议您关联车位资产。");
                            }
                        });
                        viewHolder.getView(R.id.ivClickdanwei).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                setTip("费项单位：如果您选择的计算规则为：单价*数量，则您需要手动填写费项单位。");
                            }
                        });
                        viewHolder.getView(R.id.makesure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                               // Only emptiness is checked; the price text is sent exactly as
                               // typed.
                               if(mingcheng.getText().toString().equals("")){
                                    ToastUtils.show(getContext(),"费项名称不能为空");
                                }else if (danjian.getText().toString().equals("")){
                                    ToastUtils.show(getContext(),"费项单价不能为空");
                                }else {
                                    if (title.equals("edit")){
                                        addData1(mingcheng.getText().toString(),danjian.getText().toString(),pos);
                                    }else {
                                        addData1(mingcheng.getText().toString(),danjian.getText().toString(),-1);
                                    }
                                    tDialog2.dismiss();
                                }

                            }
                        });
                        // Mirror of the fuller form's switch: opens that form blank and closes
                        // this one.
                        viewHolder.getView(R.id.tvCheck).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                diaLogShow("",0);
                                tDialog2.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog2.show();
    }

    /**
     * Fetches both lists in one GET. Only a response code of 1 changes the screen; other codes
     * leave the lists as they were.
     */
    private void getData() {
        RetrofitManager.sendGetRequest(Constant.BILLALLTYPELIST, FeeSettingBean1.class, new RetrofitManager.AbstractResultHandler<FeeSettingBean1>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(FeeSettingBean1 bean) {
                if (bean.getCode()==1){
                    // Clearing and refilling keeps the list objects shared with the adapters, so
                    // notifyDataSetChanged is enough to redraw.
                    recordsBeans1.clear();
                    recordsBeans2.clear();
                    recordsBeans1.addAll(bean.getData().getBillLivingTypeList());
                    recordsBeans2.addAll(bean.getData().getBillTypeList());
                    adapter1.notifyDataSetChanged();
                    adapter2.notifyDataSetChanged();
                    // Both sizes must be zero for the message to show; for example, zero living
                    // rows and three bill rows keeps it hidden.
                    if (bean.getData().getBillLivingTypeList().size()<=0&&bean.getData().getBillTypeList().size()<=0){
                        tvResult.setVisibility(View.VISIBLE);
                    }else {
                        tvResult.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }



    /**
     * Loads the calculation rule options from the dictionary endpoint, with formula_mode appended
     * to the URL, into the RecyclerView passed in from the tip.
     */
    private void getDataHangye(RecyclerView rv_list,String s) {
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType+"formula_mode", HangyeBean.class, new RetrofitManager.AbstractResultHandler<HangyeBean>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(HangyeBean bean) {
                if(1==bean.getCode()){
                    reasonList.clear();
                    reasonList.addAll(bean.getData());
                    // A fresh layout manager and adapter are set per response because each tip
                    // passes in its own RecyclerView.
                    rv_list.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
                    FeelSettingDiaAdapter adapter = new FeelSettingDiaAdapter(R.layout.hangye_item,reasonList);
                    // More than six options caps the list at a height of 500 raw pixels, as
                    // LayoutParams take pixels; for example, seven options gets the fixed 500,
                    // while six or fewer keep the layout's own height.
                    if (reasonList.size()>6){
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 500);
                        rv_list.setLayoutParams(layoutParams);
                    }
                    rv_list.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The picked option's value always becomes calculateMethod and its
                            // label fills the rule field, whatever the value is.
                            calculateMethod=reasonList.get(position).getDictValue();
                            tvGuize.setText(reasonList.get(position).getDictLabel());
                            // Values 0 and 1 preset a monthly unit and label the minimum field in
                            // months, while 2 and 3 preset a yearly unit and switch it to years;
                            // value 2, for example, sets 元/年 and 最低年数. Any other value leaves
                            // unit, hint and label unchanged.
                            if (reasonList.get(position).getDictValue().equals("0")){
                                tvDanwei.setText("元/月");
                                etYueshu.setHint("用户单次缴费的最小月数1-100");
                                descTitle3.setText("最低月数");
                            } else if(reasonList.get(position).getDictValue().equals("1")){
                                tvDanwei.setText("元/平米/月");
                                etYueshu.setHint("用户单次缴费的最小月数1-100");
                                descTitle3.setText("最低月数");
                            }else if(reasonList.get(position).getDictValue().equals("2")){
                                tvDanwei.setText("元/年");
                                etYueshu.setHint("用户单次缴费的最小年数1-100");
                                descTitle3.setText("最低年数");
                            }else if(reasonList.get(position).getDictValue().equals("3")){
                                tvDanwei.setText("元/平米/年");
                                descTitle3.setText("最低年数");
                                etYueshu.setHint("用户单次缴费的最小年数1-100");
                            }
                           // Closes the tip held in transformersTip, which is this rule tip as
                           // long as no other tip was created after it.
                           transformersTip.dismissTip();
                        }
                    });
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }
    /**
     * Fixed asset type choices for setMore, rebuilt each time its tip is created.
     */
    private List<String> list3 = new ArrayList<>();
    private RecyclerView recyclerView;

    /**
     * Opens a tip anchored on the asset type field that lists house and parking space; the choice
     * is written into tvLeixing, which addData later maps to ROOM or PARKING.
     */
    public void setMore(View view){
        transformersTip = new TransformersTip(view, R.layout.layout_house_dialog) {
            @Override
            protected void initView(View view) {
                recyclerView = view.findViewById(R.id.recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
                // Cleared before adding so repeated openings do not duplicate the two entries.
                list3.clear();
                list3.add("房屋");
                list3.add("车位");
                SelectNumberWindowAdapter2 adapter = new SelectNumberWindowAdapter2(R.layout.item_housestatus_selectwindow,list3);
                recyclerView.setAdapter(adapter);
                // Any choice other than house writes parking space, which matches the two entries
                // in list3.
                adapter.setOnItemClickListener((adapter1, itemView, position) -> {
                    if (list3.get(position).equals("房屋")){
                        tvLeixing.setText("房屋");
                    }else {
                        tvLeixing.setText("车位");
                    }
                    transformersTip.dismissTip();
                });
            }
        };
        transformersTip.setShadowColor(Color.parseColor("#ADADAD"));
        transformersTip.setArrowHeightDp(8);
        transformersTip.setTipGravity(144);
        transformersTip.setBackgroundDimEnabled(true);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }
    /**
     * Sends the fuller form as JSON. position -1 creates through the save endpoint; any other
     * value updates through the update endpoint and adds the id of recordsBeans2 at that index.
     * Price and minimum period are sent as the strings typed.
     */
    private void addData(String mingcheng, String danjia,String yueshu,String danwei,String name, String moth, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("calculateMethod",moth);
        // Asset type is read back from the displayed text: exactly 房屋 maps to ROOM, and everything
        // else to PARKING.
        if (tvLeixing.getText().toString().equals("房屋")){
            map.put("assetType","ROOM");
        }else {
            map.put("assetType","PARKING");
        }
        map.put("calculateMethodName",name);
        map.put("chargeName",mingcheng);
        // The estate the item belongs to is read from shared preferences under the key estateId.
        map.put("estateId", SpUtils.get(getContext(),"estateId",""));
        map.put("lowerMonth",yueshu);
        map.put("unit",danwei);
        map.put("unitPrice",danjia);
        String url ;
        if (position!=-1){
            url=Constant.BILLTYPELISTUPDATE;
            map.put("id", recordsBeans2.get(position).getId());
        }else {
            url=Constant.BILLTYPELISTSAVE;
        }
        RetrofitManager.sendPostRequestJson(url,map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult result) {
                // The server message is toasted for every response; only code 1 triggers a reload,
                // so the saved row shows its stored values.
                ToastUtils.show(getContext(),result.getMsg());
                if(result.getCode()==1){
                    getData();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }
    /**
     * Sends a living-type charge with a fixed asset type ROOM, rule code 0, a fixed rule name and
     * unit 元/吨; only name and price come from the form. position -1 saves, and any other value
     * updates with the id from recordsBeans1.
     */
    private void addData1(String mingcheng, String danjia,int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("assetType","ROOM");
        map.put("calculateMethod","0");
        map.put("calculateMethodName","单价 * 本期水量");
        map.put("chargeName",mingcheng);
        map.put("estateId", SpUtils.get(getContext(),"estateId",""));

        map.put("unit","元/吨");
        map.put("unitPrice",danjia);
        String url ;
        if (position!=-1){
            url=Constant.BILLTYPELISTUPDATECHARGE;
            map.put("id", recordsBeans1.get(position).getId());
        }else {
            url=Constant.BILLTYPELISTSAVECHARGE;
        }
        RetrofitManager.sendPostRequestJson(url,map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult result) {
                ToastUtils.show(getContext(),result.getMsg());
                if(result.getCode()==1){
                    getData();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }
    /**
     * Posts the id as form data, not JSON as the save calls do; the type tag picks the endpoint,
     * and a reply with code 1 reloads both lists.
     */
    private void delete( String id,String type) {
        Map<String, Object> map =new HashMap<>();
        map.put("id",id);
        String url;
        if (type.equals("生活")){
            url=Constant.BILLTYPELISTDELETECHARGE;
        }else {
            url=Constant.BILLTYPELISTDELETE;
        }
        RetrofitManager.sendPostRequestFrom(url,map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult result) {
                ToastUtils.show(getContext(),result.getMsg());
                if(result.getCode()==1){
                    getData();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }
}
