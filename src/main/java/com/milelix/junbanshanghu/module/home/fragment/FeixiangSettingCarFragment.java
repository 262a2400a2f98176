/*
 * Shows the parking fee items fetched from the server and lets the user add, edit or delete them
 * through dialogs. loadData binds adapter2 to recordsBeans2 and calls getData, which fills that
 * list. The add button and each item's edit button open one bottom form dialog. That form's type
 * and rule fields open popup tips, and those tips write into the shared view fields and
 * calculateMethod. Confirming the form calls addData, which posts a save or an update. The delete
 * button confirms first and then calls delete. After either request returns code 1, the list is
 * reloaded with getData.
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
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.im.utils.HideSoftKeyboard;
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

public class FeixiangSettingCarFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView rv;
    private TextView tvClick;
    private TextView tvResult;
    private FeeSettingAdapter2 adapter2;
    /**
     * Backing list shared with adapter2. getData clears and refills it in place so the adapter
     * keeps the same reference, and the positions used by edit, delete and addData index into it.
     */
    private List<FeeSettingBean1.DataBean.BillTypeListBean> recordsBeans2=new ArrayList<>();
    /**
     * Holds whichever popup tip was created last. The item click handlers in setMore and
     * getDataHangye call dismissTip on this field, so it must point at the tip being shown.
     */
    TransformersTip transformersTip;
    /**
     * These views are rebound from the form each time diaLogShow builds it, and getDataHangye and
     * setMore write into them, so they always refer to the most recently bound form.
     */
    TextView tvLeixing;
    TDialog tDialog;
    EditText etYueshu;
    TextView descTitle3;
    TextView tvDanwei;
    TextView tvGuize;
    /**
     * Rule options from the formula_mode dictionary, replaced on every rule popup. A clicked
     * position in that popup indexes into this list.
     */
    private List<HangyeBean.DataBean> reasonList = new ArrayList<>();
    /**
     * Dictionary value of the chosen calculation rule. The form treats an empty string as not
     * chosen and refuses to submit.
     */
    private String calculateMethod="";
    /**
     * Options for the asset type popup. It is cleared and refilled with a single entry each time
     * that popup opens.
     */
    private List<String> list3 = new ArrayList<>();
    private RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.feixiang_setting_car_fragment;
    }

    @Override
    protected void init(View view) {
        rv = view.findViewById(R.id.rv);
        tvClick=view.findViewById(R.id.tvClick);
        tvResult=view.findViewById(R.id.tvResult);
        tvClick.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
         adapter2 = new FeeSettingAdapter2(R.layout.item_feesetting, recordsBeans2);
        rv.setAdapter(adapter2);

        adapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Edit opens the form prefilled from the item at this position. Delete asks for
                // confirmation using the item's id; the type string is passed on, but delete sends
                // only the id.
                if (view.getId()==R.id.tvEdit){
                    diaLogShow("edit",position);
                }else if (view.getId()==R.id.tvDel){
                    delShow(recordsBeans2.get(position).getId(),"缴费");
                }
            }
        });

        getData();

    }
    /**
     * The form dialog, kept in a field so that its own buttons can dismiss it.
     */
    private TDialog tDialog1;
    @Override
    public void onClick(View view) {
            diaLogShow("",0);
    }


    /**
     * Confirmation dialog. Tapping outside does not close it, so the user must press cancel or OK.
     * OK sends the delete request and closes the dialog without waiting for the response.
     */
    private void delShow(String id,String type) {
        tDialog = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 0.8f)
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
                                delete(id,type);
                                tDialog.dismiss();
                            }
                        });
                    }
                }).create();
        tDialog.show();
    }

    /**
     * Builds the form dialog. When edit equals "edit", fields are prefilled from recordsBeans2 at
     * position; any other value leaves them blank for a new item.
     */
    private void diaLogShow(String edit,int position) {
        tDialog1 = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                .setLayoutRes(R.layout.feesetting_dialog1)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1.0f)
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
                        // The tvCheck view in this layout is hidden for this screen.
                        viewHolder.getView(R.id.tvCheck).setVisibility(View.GONE);

                        // Prefill also copies the item's calculateMethod, so an unchanged edit
                        // passes validation. Numeric fields become text through +"", so a
                        // unitPrice of 2.5 shows as "2.5".
                        if (edit.equals("edit")){
                            mingcheng.setText(recordsBeans2.get(position).getChargeName());
                            danjian.setText(recordsBeans2.get(position).getUnitPrice()+"");
                            etYueshu.setText(recordsBeans2.get(position).getLowerMonth()+"");
                            tvDanwei.setText(recordsBeans2.get(position).getUnit());
                            tvGuize.setText(recordsBeans2.get(position).getCalculateMethodName());
                            calculateMethod=recordsBeans2.get(position).getCalculateMethod();
                            // In edit mode the asset type is fixed to parking; a new item must
                            // choose it through the tvLeixing popup.
                            tvLeixing.setText("车位");
                        }


                        viewHolder.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog1.dismiss();
                            }
                        });
                        // The keyboard is hidden before the popup opens.
                        viewHolder.getView(R.id.tvLeixing).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                HideSoftKeyboard.hideSoftKeyboard(getActivity(), tvLeixing);
                                setMore(view);
                            }
                        });
                        // Each open of the rule popup triggers a fresh dictionary request from
                        // getDataHangye to fill its list.
                        viewHolder.getView(R.id.tvGuize).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                HideSoftKeyboard.hideSoftKeyboard(getActivity(), tvGuize);
                                transformersTip = new TransformersTip(view,R.layout.layout_house_dialog) {
                                    @Override
                                    protected void initView(View view) {
                                        RecyclerView view1=view.findViewById(R.id.recycler);
                                        getDataHangye(view1,"");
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

                        // Fields are checked in this order. The first empty one shows a toast and
                        // returns, leaving the dialog open. The dialog is dismissed only after
                        // addData is called.
                        viewHolder.getView(R.id.makesure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // In add mode this text stays empty until the user picks a type in
                                // the setMore popup.
                                if (tvLeixing.getText().toString().equals("")){
                                    ToastUtils.show(getContext(),"资产类型不能为空");
                                    return;
                                }
                                if (mingcheng.getText().toString().equals("")){
                                    ToastUtils.show(getContext(),"费项名称不能为空");
                                    return;
                                }
                                if (danjian.getText().toString().equals("")){
                                    ToastUtils.show(getContext(),"费项单价不能为空");
                                    return;
                                }
                                if (calculateMethod.equals("")){
                                    ToastUtils.show(getContext(),"计算方式不能为空");
                                    return;
                                }
                                if (tvDanwei.getText().toString().equals("")){
                                    ToastUtils.show(getContext(),"费项单位不能为空");
                                    return;
                                }
                                if (etYueshu.getText().toString().equals("")){
                                    ToastUtils.show(getContext(),"最低月数不能为空");
                                    return;
                                }
                                // An edit passes its list position so addData sends an update; a
                                // new item passes -1 so addData sends a save.
                                if (edit.equals("edit")){
                                    addData(mingcheng.getText().toString(),danjian.getText().toString(),etYueshu.getText().toString(),
                                            tvDanwei.getText().toString(),tvGuize.getText().toString(),calculateMethod,position);
                                }else {
                                    addData(mingcheng.getText().toString(),danjian.getText().toString(),etYueshu.getText().toString(),
                                            tvDanwei.getText().toString(),tvGuize.getText().toString(),calculateMethod,-1);
                                }
                                tDialog1.dismiss();
                            }
                        });

                    }
                }).create();
        tDialog1.show();
    }

    /**
     * Fetches fee items filtered to assetType=PARKING. Only code 1 replaces the list. Any other
     * code, or a failure, leaves the shown list unchanged.
     */
    private void getData() {
        RetrofitManager.sendGetRequest(Constant.BILLALLTYPELIST+"?assetType=PARKING"
                , FeeSettingBean1.class, new RetrofitManager.AbstractResultHandler<FeeSettingBean1>(getContext()) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(FeeSettingBean1 result) {
                if (result.getCode()==1){
                    recordsBeans2.clear();
                    recordsBeans2.addAll(result.getData().getBillTypeList());
                    adapter2.notifyDataSetChanged();
                    // tvResult is the empty-state view: it is shown when the server returns zero
                    // items and hidden otherwise.
                    if (result.getData().getBillTypeList().size()>0){
                        tvResult.setVisibility(View.GONE);
                    }else {
                        tvResult.setVisibility(View.VISIBLE);

                    }
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * Popup with one option. Picking it writes the parking label into tvLeixing and closes the tip
     * through the transformersTip field.
     */
    public void setMore(View view) {
        transformersTip = new TransformersTip(view,R.layout.layout_house_dialog) {
            @Override
            protected void initView(View view) {
                recyclerView = view.findViewById(R.id.recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                list3.clear();
                list3.add("车位");
                SelectNumberWindowAdapter2 adapter = new SelectNumberWindowAdapter2(R.layout.item_housestatus_selectwindow, list3);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener((baseQuickAdapter, view1, i) -> {
                    tvLeixing.setText("车位");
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
     * Requests the formula_mode dictionary and, when it succeeds, builds the rule list inside the
     * popup's RecyclerView. Picking an entry updates calculateMethod and the form's rule, unit and
     * minimum-period views.
     */
    private void getDataHangye(RecyclerView rv_list,String specailType) {

        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType+"formula_mode"
                ,HangyeBean .class, new RetrofitManager.AbstractResultHandler< HangyeBean >(getContext()) {
            @Override
            public void onBeforeResult() {
            }
            @Override
            public void onResult( HangyeBean result) {
                if (1 == result.getCode()) {
                    reasonList.clear();
                    reasonList.addAll(result.getData());

                    rv_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    FeelSettingDiaAdapter adapter = new FeelSettingDiaAdapter(R.layout.hangye_item, reasonList);

                    // With more than six entries, the list height is fixed at 500 pixels so it
                    // scrolls instead of growing; for example, seven entries get height 500. Six
                    // or fewer keep the layout's own height.
                    if (reasonList.size()>6) {
                        LinearLayout.LayoutParams linearParams =new LinearLayout
                                .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 500);
                        rv_list.setLayoutParams(linearParams);
                    }
                    rv_list.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The value is stored for submission and the label is shown in
                            // tvGuize. The value then chooses the unit text and whether the
                            // minimum is counted in months or years.
                            calculateMethod=reasonList.get(position).getDictValue();
                            tvGuize.setText(reasonList.get(position).getDictLabel());

                            // Values 0 and 1 are monthly rules: 0 is per month and 1 is per square
                            // metre per month. Values 2 and 3 are the yearly equivalents. Any
                            // other value leaves the unit, hint and title as they were.
                            if (reasonList.get(position).getDictValue().equals("0")) {
                                tvDanwei.setText("元/月");
                                etYueshu.setHint("用户单次缴费的最小月数1-100");
                                descTitle3.setText("最低月数");
                            }else if (reasonList.get(position).getDictValue().equals("1")) {
                                tvDanwei.setText("元/平米/月");
                                etYueshu.setHint("用户单次缴费的最小月数1-100");
                                descTitle3.setText("最低月数");
                            }else if (reasonList.get(position).getDictValue().equals("2")) {
                                tvDanwei.setText("元/年");
                                etYueshu.setHint("用户单次缴费的最小年数1-100");
                                descTitle3.setText("最低年数");
                            }else if (reasonList.get(position).getDictValue().equals("3")) {
                                tvDanwei.setText("元/平米/年");
                                etYueshu.setHint("用户单次缴费的最小年数1-100");
                                descTitle3.setText("最低年数");
                            }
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
     * Builds the JSON body from the form values. index -1 means create; any other index names the
     * row in recordsBeans2 to update.
     */
    private void addData(String chargeName, String unitPrice, String lowerMonth,
                         String unit,  String calculateMethodName,String calculateMethod,int index) {
        Map<String, Object> map = new HashMap<>();
        map.put("calculateMethod",calculateMethod);
        // Only the text 房屋 maps to ROOM. Any other text, including the parking label this form
        // sets, maps to PARKING.
        if (tvLeixing.getText().toString().equals("房屋")){
            map.put("assetType", "ROOM");
        }else {
            map.put("assetType", "PARKING");
        }
        map.put("calculateMethodName",calculateMethodName);
        map.put("chargeName", chargeName);
        // estateId comes from SpUtils stored preferences, with an empty string as the default.
        map.put("estateId", SpUtils.get(getContext(),"estateId",""));
        map.put("lowerMonth", lowerMonth);
        map.put("unit", unit);
        map.put("unitPrice", unitPrice);
        String url="";
        // The update id is read from recordsBeans2 when the user confirms, so the list must not
        // have been reloaded in a different order since the dialog opened.
        if (index!=-1) {
            url=Constant.BILLTYPELISTUPDATE;
            map.put("id", recordsBeans2.get(index).getId());
        }else {
            url=Constant.BILLTYPELISTSAVE;
        }

        RetrofitManager.sendPostRequestJson(url, map,
                ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(ExampleResult result) {
                        // The server message is shown whatever the code. Only code 1 triggers a
                        // reload of the list.
                        ToastUtils.show(getContext(), result.getMsg());
                        if (result.getCode()==1) {
                            getData();
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    /**
     * Sends only the item id as a form post. The second parameter is not used in the request.
     */
    private void delete(String id, String tvLeixing) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);

        RetrofitManager.sendPostRequestFrom(Constant.BILLTYPELISTDELETE, map,
                ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(ExampleResult result) {
                        // As with saving, the message is always shown, and the list is reloaded
                        // only on code 1.
                        ToastUtils.show(getContext(), result.getMsg());
                        if (result.getCode()==1) {
                            getData();
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }



}
