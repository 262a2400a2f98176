/*
 * Shows a property's ROOM fee items in two lists and lets the user add, edit and delete them
 * through bottom form dialogs and a centre confirmation dialog. loadData binds adapter2 and
 * adapter1 to the fragment-owned lists, then calls getData; each successful save, update or delete
 * calls getData again, so the lists are always reloaded from the server rather than patched
 * locally. diaLogShow edits bill types and takes a calculation rule chosen from a dictionary
 * fetched into a popup, while diaLogShow1 edits living items whose rule and unit are fixed;
 * tvCheck switches between the two forms. calculateMethod and the view fields tvLeixing, tvGuize,
 * tvDanwei, etYueshu and descTitle3 are assigned when diaLogShow binds its views, and are later
 * read by the popup handlers and by addData, so those handlers depend on that dialog having been
 * bound first.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * 缴费设置——房屋
 */
public class FeixiangSettingHouseFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView rv;
    private RecyclerView rv1;
    private FeeSettingAdapter2 adapter2;
    private FeeSettingAdapter1 adapter1;
    private TextView tvClick;
    /**
     * Both lists are created once and handed to the adapters in loadData. getData clears and
     * refills them in place, so the adapters keep the same list references and a
     * notifyDataSetChanged call is enough to redraw.
     */
    private List<FeeSettingBean1.DataBean.BillTypeListBean> recordsBeans2=new ArrayList<>();
    private List<FeeSettingBean1.DataBean.BillLivingTypeListBean> recordsBeans1=new ArrayList<>();
    /**
     * Kept as fields so the click listeners created inside each builder can dismiss the dialog
     * that is still being built.
     */
    private TDialog tDialog1;
    private TDialog tDialog2;
    private TextView tvResult;
    /**
     * Calculation-rule dictionary entries; the popup's item click reads entries back by adapter
     * position, so this list must stay in step with the adapter built over it.
     */
    private List<HangyeBean.DataBean> reasonList = new ArrayList<>();
    /**
     * Dictionary value of the chosen rule; an empty string blocks saving. It is set only by an
     * edit prefill or a rule pick, so it keeps its last value from one dialog opening to the next.
     */
    private String calculateMethod = "";
    /**
     * Assigned in diaLogShow's bindView and reassigned on every bind, so they always point at the
     * views of the most recently bound bill-type form and are null before the first one.
     */
    TextView descTitle3,tvDanwei,tvGuize,tvLeixing;
    EditText etYueshu;

    @Override
    protected void init(View view) {
        rv = view.findViewById(R.id.rv);
        rv1 = view.findViewById(R.id.rv1);
        tvClick = view.findViewById(R.id.tvClick);
        tvResult = view.findViewById(R.id.tvResult);
        // tvClick is the only view wired to this fragment's onClick, so that handler needs no
        // check on the view id.
        tvClick.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
// Both lists scroll vertically and are not reversed.
rv.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
rv1.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
adapter2 = new FeeSettingAdapter2(R.layout.item_feesetting,recordsBeans2);
rv.setAdapter(adapter2);
// position indexes recordsBeans2, the same list the adapter was built over.
adapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId()==R.id.tvEdit){
            diaLogShow("edit",position);
        }else if (view.getId()==R.id.tvDel){
            // delShow's first parameter receives the item id, not the position. The label "缴费" is
            // simply some value other than "生活", which decides the endpoint in delete.
            delShow(recordsBeans2.get(position).getId(),"缴费");
        }
    }
});
        adapter1 = new FeeSettingAdapter1(R.layout.item_feesetting,recordsBeans1);
        rv1.setAdapter(adapter1);
        adapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId()==R.id.tvEdit){
                    // The edit form for living items reads from recordsBeans1 at this position.
                    diaLogShow1("edit",position);
                }else if (view.getId()==R.id.tvDel){
                    delShow(recordsBeans1.get(position).getId(),"生活");
                }
            }
        });
        // Called last because getData's response handler calls notifyDataSetChanged on both
        // adapters, which must already exist.
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feixiang_setting_house_fragment;
    }

    @Override
    public void onClick(View v) {
        // The empty type opens a blank add form, so the position argument 0 is never read.
        diaLogShow("",0);
    }

    TDialog tDialog;
    /**
     * Confirmation step before deletion. Cancel only closes the dialog; OK starts delete and
     * closes the dialog at once, without waiting for the server reply.
     */
    private void delShow(String position,String type){
        // Stored in a field before show so the button listeners bound later can dismiss it.
        tDialog = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6F)//灰暗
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
                                // delete is asynchronous. The list is refreshed only if the server
                                // later replies with code 1; otherwise only its message is
                                // toasted.
                                delete(position,type);
                                tDialog.dismiss();
                            }
                        });
                    }
                }).create();
        tDialog.show();
    }

    /**
     * Opens the bill-type form. type "edit" prefills it from recordsBeans2.get(pos), and any other
     * value leaves it blank and ignores pos. On confirm it validates the fields, then calls
     * addData with pos for an edit or -1 for a new item.
     */
    private void diaLogShow(String type,int pos) {
        tDialog1 = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                .setLayoutRes(R.layout.feesetting_dialog1)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6F)//灰暗
                .setScreenWidthAspect(getActivity(), 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        EditText mingcheng = viewHolder.getView(R.id.etMingcheng);
                        EditText danjian = viewHolder.getView(R.id.etDanjia);
                        // These fields are overwritten here so that setMore, the rule popup and
                        // addData act on this dialog's views.
                        tvLeixing = viewHolder.getView(R.id.tvLeixing);
                        etYueshu = viewHolder.getView(R.id.etYueshu);
                        descTitle3 = viewHolder.getView(R.id.descTitle3);
                        tvGuize = viewHolder.getView(R.id.tvGuize);
                        tvDanwei = viewHolder.getView(R.id.tvDanwei);
                        // Example: editing item 1 copies that item's name, price, lower month,
                        // unit and rule name into the form. The price and month are turned into
                        // text by appending "".
                        if (type.equals("edit")){
                            mingcheng.setText(recordsBeans2.get(pos).getChargeName());
                            danjian.setText(recordsBeans2.get(pos).getUnitPrice()+"");
                            etYueshu.setText(recordsBeans2.get(pos).getLowerMonth()+"");
                            tvDanwei.setText(recordsBeans2.get(pos).getUnit());
                            tvGuize.setText(recordsBeans2.get(pos).getCalculateMethodName());
                            // Restored so the empty-rule check passes on edit without the user
                            // picking the rule again.
                            calculateMethod = recordsBeans2.get(pos).getCalculateMethod();
                            // Fixed to "房屋", which addData maps to assetType ROOM.
                            tvLeixing.setText("房屋");
                        }
                        viewHolder.getView(R.id.tvCheck).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The current form is closed before the living-item form opens, so
                                // only one bottom dialog is shown at a time.
                                tDialog1.dismiss();
                                diaLogShow1("",0);
                            }
                        });
                        viewHolder.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog1.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvLeixing).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The keyboard is hidden before the popup is anchored to the
                                // tapped view.
                                HideSoftKeyboard.hideSoftKeyboard(getActivity(), tvLeixing);
                                setMore(v);
                            }
                        });
                        viewHolder.getView(R.id.tvGuize).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HideSoftKeyboard.hideSoftKeyboard(getActivity(), tvGuize);
                                // The popup's list is filled asynchronously: getDataHangye
                                // populates rv_list only once its response arrives, so the popup
                                // can first appear empty.
                                transformersTip = new TransformersTip(v, R.layout.layout_house_dialog) {
                                    @Override
                                    protected void initView(View contentView) {
                                        RecyclerView rv_list = contentView.findViewById(R.id.recycler);

                                        getDataHangye(rv_list, "");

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
                                // Checks run in order and stop at the first failure with a toast.
                                // tvLeixing and tvGuize count as unset while their text still
                                // equals the prompt strings compared here.
                                if (tvLeixing.getText().toString().equals("请选择资产类型")){
                                    ToastUtils.show(getContext(),"资产类型不能为空");
                                    return;
                                }
                                if (tvGuize.getText().toString().equals("请选择计算规则")){
                                    ToastUtils.show(getContext(),"计算规则不能为空");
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
                                // This can fail even when tvGuize shows a rule name, if no
                                // dictionary value has been stored in calculateMethod.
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

                                // In edit mode pos lets addData take the id from
                                // recordsBeans2.get(pos); -1 makes it call the save endpoint
                                // instead.
                                if (type.equals("edit")){
                                    addData(mingcheng.getText().toString(),danjian.getText().toString(),etYueshu.getText().toString(),tvDanwei.getText().toString(),tvGuize.getText().toString(),calculateMethod,pos);
                                }else {
                                    addData(mingcheng.getText().toString(),danjian.getText().toString(),etYueshu.getText().toString(),tvDanwei.getText().toString(),tvGuize.getText().toString(),calculateMethod,-1);
                                }
                                // The form closes as soon as the request is sent, so a failed save
                                // also closes it; the toast from addData reports the outcome.
                                tDialog1.dismiss();
                            }
                        });
                    }
                }).create();
        tDialog1.show();
    }
    /**
     * Opens the living-item form. It has only two inputs; the rule, unit and asset type are fixed
     * inside addData1. type "edit" prefills from recordsBeans1.get(pos).
     */
    private void diaLogShow1(String type,int pos) {
        tDialog2 = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                .setLayoutRes(R.layout.feesetting_dialog2)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6F)//灰暗
                .setScreenWidthAspect(getActivity(), 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        EditText mingcheng = viewHolder.getView(R.id.etMingcheng);
                        EditText danjian = viewHolder.getView(R.id.etDanjia);
                        if (type.equals("edit")){
                            mingcheng.setText(recordsBeans1.get(pos).getChargeName());
                            danjian.setText(recordsBeans1.get(pos).getUnitPrice()+"");
                        }
                        viewHolder.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog2.dismiss();
                            }
                        });
                        // Shows help text explaining how an item is linked to an asset type.
                        viewHolder.getView(R.id.ivClickLeixing).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setTip("该选项用于将您的费项与资产类型进行关联。" +
                                        "例如：您收取的费项为物业费、电梯费、垃圾处理费等费项时，" +
                                        "建议您关联房屋资产。您收取的费项是车位费时，" +
                                        "建议您关联车位资产。");
                            }
                        });
                        // Shows help text about when the unit must be typed in by hand.
                        viewHolder.getView(R.id.ivClickdanwei).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setTip("费项单位：如果您选择的计算规则为：单价*数量，则您需要手动填写费项单位。");
                            }
                        });
                        viewHolder.getView(R.id.makesure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mingcheng.getText().toString().equals("")){
                                    ToastUtils.show(getContext(),"费项名称不能为空");
                                    return;
                                }
                                if (danjian.getText().toString().equals("")){
                                    ToastUtils.show(getContext(),"费项单价不能为空");
                                    return;
                                }
                                // pos selects update, and -1 selects save, inside addData1.
                                if (type.equals("edit")){
                                    addData1(mingcheng.getText().toString(),danjian.getText().toString(),pos);
                                }else {
                                    addData1(mingcheng.getText().toString(),danjian.getText().toString(),-1);
                                }
                                tDialog2.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvCheck).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closes this form before opening the blank bill-type form.
                                tDialog2.dismiss();
                                diaLogShow("",0);
                            }
                        });
                    }
                }).create();
        tDialog2.show();
    }
    /**
     * Builds a JSON body in which only the name and price come from the user; assetType ROOM,
     * calculateMethod "0", its rule name and the unit are fixed. estateId is read from SpUtils,
     * defaulting to "". Example: pos 2 sends to the update endpoint with the id of recordsBeans1's
     * third item, while pos -1 sends to the save endpoint with no id.
     */
    private void addData1(String mingcheng, String danjian, int pos) {

        Map<String ,Object> map = new HashMap<>();
        map.put("assetType","ROOM");
        map.put("calculateMethod","0");
        map.put("calculateMethodName","单价 * 本期水量");
        map.put("chargeName",mingcheng);
        map.put("estateId", SpUtils.get(getContext(),"estateId",""));
        map.put("unit","元/吨");
        map.put("unitPrice",danjian);
        // Always overwritten by the branch below.
        String url="";
        if (pos!=-1){
            url=Constant.BILLTYPELISTUPDATECHARGE;
            map.put("id",recordsBeans1.get(pos).getId());
        }else {
            url=Constant.BILLTYPELISTSAVECHARGE;
        }
        // The server message is toasted for any reply; only code 1 triggers a reload. The failure
        // handler is empty, so on failure nothing on screen changes.
        RetrofitManager.sendPostRequestJson(url, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult exampleResult) {
                ToastUtils.show(getContext(), exampleResult.getMsg());
                if (exampleResult.getCode()==1){
                    getData();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    private void getData() {
        // Only ROOM items are requested. The bill-type list fills recordsBeans2 (behind rv) and
        // the living fee list fills recordsBeans1 (behind rv1).
        RetrofitManager.sendGetRequest(Constant.BILLALLTYPELIST + "?assetType=ROOM", FeeSettingBean1.class, new RetrofitManager.AbstractResultHandler<FeeSettingBean1>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(FeeSettingBean1 feeSettingBean1) {
                // A reply with a code other than 1 leaves both lists and tvResult as they were.
                if (feeSettingBean1.getCode()==1){
                    // Both lists are cleared before refilling so that repeated refreshes do not
                    // duplicate items.
                    recordsBeans1.clear();
                    recordsBeans2.clear();
                    recordsBeans1.addAll(feeSettingBean1.getData().getBillLivingTypeList());
                    recordsBeans2.addAll(feeSettingBean1.getData().getBillTypeList());
                    adapter1.notifyDataSetChanged();
                    adapter2.notifyDataSetChanged();
                    // tvResult is the empty-state view. It is visible exactly when both returned
                    // lists have no items.
                    if (feeSettingBean1.getData().getBillTypeList().size()>0||feeSettingBean1.getData().getBillLivingTypeList().size()>0){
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
     * Shared by setMore and the rule popup in diaLogShow. Each item handler dismisses whichever
     * tip was created last.
     */
    TransformersTip transformersTip;
    private RecyclerView recyclerView;
    private List<String > list3=new ArrayList<>();
    /**
     * Asset-type picker shown as a popup anchored to view. It offers a single entry, "房屋";
     * choosing it sets tvLeixing, which addData then maps to ROOM.
     */
    public void setMore(View view) {
        transformersTip = new TransformersTip(view, R.layout.layout_house_dialog) {
            @Override
            protected void initView(View contentView) {

                    recyclerView = contentView.findViewById(R.id.recycler);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                // Cleared before adding so that reopening the picker still shows exactly one
                // entry.
                list3.clear();
                            list3.add("房屋");
                            SelectNumberWindowAdapter2 adapter = new SelectNumberWindowAdapter2(R.layout.item_housestatus_selectwindow, list3);
                            recyclerView.setAdapter(adapter);
                            // Every position writes the same text, because the list holds only one
                            // entry.
                            adapter.setOnItemClickListener((adapter1, view, position) -> {
                                    tvLeixing.setText("房屋");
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
     * Fetches the "formula_mode" dictionary. On code 1 it replaces reasonList, builds a fresh
     * adapter over it and wires rule selection; on any other code or on failure the popup list
     * stays empty.
     */
    private void getDataHangye(RecyclerView rv_list, String keyStr) {


                RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType+"formula_mode", HangyeBean.class, new RetrofitManager.AbstractResultHandler<HangyeBean>(getContext()) {

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(HangyeBean hangyeBean) {
                        if (1 == hangyeBean.getCode()) {

                            reasonList.clear();
                            reasonList.addAll(hangyeBean.getData());

                            rv_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                            FeelSettingDiaAdapter adapter = new FeelSettingDiaAdapter(R.layout.hangye_item, reasonList);
                            // With more than 6 entries the list height is fixed at 500
                            // (LayoutParams sizes are in pixels), so the list scrolls inside the
                            // popup. For example, 7 entries give a 500-pixel list, while 6 keep
                            // the layout's own height.
                            if (reasonList.size() > 6) {
                                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
                                rv_list.setLayoutParams(linearParams); //条目较多时限制列表高度
                            }

                            rv_list.setAdapter(adapter);

                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The stored value drives both the save request and the unit.
                                    // "0" and "1" are monthly units with the title "最低月数", and "2"
                                    // and "3" are yearly units with "最低年数". Example: "1" sets
                                    // "元/平米/月". Any other value changes only calculateMethod and
                                    // tvGuize, leaving the previous unit and title in place.
                                    calculateMethod = reasonList.get(position).getDictValue();
                                    tvGuize.setText(reasonList.get(position).getDictLabel());
                                    if (reasonList.get(position).getDictValue().equals("0")){
                                        tvDanwei.setText("元/月");
                                        etYueshu.setHint("用户单次缴费的最小月数1-100");
                                        descTitle3.setText("最低月数");
                                    }else if (reasonList.get(position).getDictValue().equals("1")){
                                        tvDanwei.setText("元/平米/月");
                                        etYueshu.setHint("用户单次缴费的最小月数1-100");
                                        descTitle3.setText("最低月数");
                                    }else if (reasonList.get(position).getDictValue().equals("2")){
                                        tvDanwei.setText("元/年");
                                        etYueshu.setHint("用户单次缴费的最小年数1-100");
                                        descTitle3.setText("最低年数");
                                    }else if (reasonList.get(position).getDictValue().equals("3")){
                                        tvDanwei.setText("元/平米/年");
                                        descTitle3.setText("最低年数");
                                        etYueshu.setHint("用户单次缴费的最小年数1-100");
                                    }
                                    // Dismisses the shared tip field, which at this point is the
                                    // rule popup created by the tvGuize click.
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
     * Builds the bill-type JSON body. Values are sent as the text strings typed or shown, not as
     * numbers. assetType is ROOM when tvLeixing reads "房屋" and PARKING for any other text. A pos
     * other than -1 takes the id from recordsBeans2 and calls the update endpoint.
     */
    private void addData(String mingcheng, String danjia, String lowermonth, String danwei, String caculartename, String method, int pos) {
        Map<String ,Object> map = new HashMap<>();
        map.put("calculateMethod",method);
        if (tvLeixing.getText().toString().equals("房屋")){
            map.put("assetType","ROOM");
        }else {
            map.put("assetType","PARKING");
        }
        map.put("calculateMethodName",caculartename);
        map.put("chargeName",mingcheng);
        map.put("estateId",SpUtils.get(getContext(),"estateId",""));
        map.put("lowerMonth",lowermonth);
        map.put("unit",danwei);
        map.put("unitPrice",danjia);
        String url="";
        if (pos!=-1){
            url=Constant.BILLTYPELISTUPDATE;
            map.put("id",recordsBeans2.get(pos).getId());
        }else {
            url=Constant.BILLTYPELISTSAVE;
        }
        // Sent as a JSON body; delete, by contrast, posts a form.
        RetrofitManager.sendPostRequestJson(url, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult exampleResult) {
                ToastUtils.show(getContext(), exampleResult.getMsg());
                if (exampleResult.getCode()==1){
                    getData();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * type "生活" deletes a living fee item through its own endpoint; any other type deletes a
     * bill type.
     */
    private void delete(String id,String type) {
        // The body carries only the id. The request is form-encoded, unlike the JSON used for save
        // and update.
        Map<String ,Object> map = new HashMap<>();
        map.put("id",id);
        String url;
        if (type.equals("生活")){
            url=Constant.BILLTYPELISTDELETECHARGE;
        }else {
            url=Constant.BILLTYPELISTDELETE;
        }
        RetrofitManager.sendPostRequestFrom(url, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult exampleResult) {
                // The message is shown whatever the code; the lists reload only on code 1, which
                // also updates the empty-state view.
                ToastUtils.show(getContext(), exampleResult.getMsg());
                if (exampleResult.getCode()==1){
                    getData();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }
}
