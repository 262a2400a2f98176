/*
 * Settings screen where a supplier and up to three service-guarantee options are chosen and saved.
 * initLoad fills the supplier and the option check marks from the launching intent. When
 * isSupplier is not "true", it also builds the supplier adapter and fetches the supplier list, so
 * that the supplier row can open a popup picker. The three select flags drive both the check
 * images and, through showCanClick, whether tvFinish looks enabled. Saving chains two requests:
 * setSupplier posts the choices, and on code 1 saveSupplier reloads the judge data, stores it as
 * JSON under "getSupplier" and closes the screen.
 */
package com.milelix.junbanshanghu.module.group.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.group.adapter.SupplierAdapter;
import com.milelix.junbanshanghu.module.group.bean.SupplierBean;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.JudgeBean;
import com.milelix.junbanshanghu.module.home.utils.MyRecyclerVIew;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommodityEntrySettingActivity  extends BaseActivity {

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.iv_three)
    ImageView iv_three;
    @BindView(R.id.iv_two)
    ImageView iv_two;
    @BindView(R.id.iv_one)
    ImageView iv_one;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.tv_supplier)
    TextView tv_supplier;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.tv_three)
    TextView tv_three;
    @BindView(R.id.llClick)
    LinearLayout llClick;

    /**
     * Rebuilt on every supplier-row tap; the adapter's item listener dismisses whichever instance
     * is current.
     */
    private TransformersTip transformersTip;
    private SupplierAdapter supplierAdapter;
    /**
     * Backing list shared with supplierAdapter; getSupplier refills it in place so the adapter
     * shows the new rows.
     */
    private List<SupplierBean.DataBean> list=new ArrayList<>();
    /**
     * Checked state of the three options; each flag pairs with the text of tv_one, tv_two or
     * tv_three when the condition string is parsed or built.
     */
    private boolean select_one=false;
    private boolean select_two=false;
    private boolean select_three=false;

    /**
     * Start empty, are prefilled from the intent, are replaced by a popup pick, and are sent as
     * they stand by setSupplier.
     */
    private String supplierName="";
    private String supplierId="";
    private int pos=-1;//选中的供应商
    /**
     * True only when isSupplier is not "true"; gates opening the supplier popup.
     */
    private boolean isCanChange=false;

    private String id="";
    private String name="";
    private String condition="";
    private String isSupplier="";

    @Override
    public int getLayoutId() {
        return R.layout.activity_commodity_entry_setting;
    }

    @Override
    public void initView() {
        title.setText("设置");
    }

    @Override
    public void initLoad() {
        // Any extra may be absent; id, name and condition are null-checked before use.
        id=getIntent().getStringExtra("id");
        name=getIntent().getStringExtra("name");
        condition=getIntent().getStringExtra("condition");
        isSupplier=getIntent().getStringExtra("isSupplier");
        if(id!=null&&!id.isEmpty()){
            supplierId=id;
        }
        if(name!=null&&!name.isEmpty()){
            supplierName=name;
            tv_supplier.setText(supplierName);
        }
        if (condition!=null&&!condition.isEmpty()){
            // The condition string is split on commas, and each part is matched against the three
            // labels. For example, the parts "X,Z" with X equal to tv_one's text and Z equal to
            // tv_three's text set select_one and select_three. Parts that match no label are
            // ignored.
            List<String> list=new ArrayList<>(Arrays.asList(condition.split(",")));
            for (int i=0;i<list.size();i++){
                if(list.get(i).equals(tv_one.getText().toString())){
                    select_one=true;
                    iv_one.setImageResource(R.mipmap.zu8);
                }else if(list.get(i).equals(tv_two.getText().toString())){
                    select_two=true;
                    iv_two.setImageResource(R.mipmap.zu8);
                }else if(list.get(i).equals(tv_three.getText().toString())){
                    select_three=true;
                    iv_three.setImageResource(R.mipmap.zu8);
                }
            }
            // The finish state is refreshed here only when a condition was passed; otherwise
            // tvFinish keeps its layout appearance until an option is tapped.
            showCanClick();
        }
        // With isSupplier equal to "true" the supplier is fixed: the arrow is hidden, and no
        // adapter is built or list fetched.
        if(isSupplier.equals("true")){
            isCanChange=false;
            iv_arrow.setVisibility(View.GONE);
        }else{
            isCanChange=true;
            iv_arrow.setVisibility(View.VISIBLE);
            supplierAdapter = new SupplierAdapter(R.layout.supplier_dialog_item, list);
            // Passes -1, the same no-selection value that pos starts with, before any rows exist.
            supplierAdapter.clearOtherChecked( -1);
            supplierAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                    final SupplierBean.DataBean item = list.get(position);
                    // Re-tapping the row that is already chosen skips re-marking it; either way
                    // the pick is stored and the popup closes.
                    if (pos != position) {
                        supplierAdapter.clearOtherChecked( position);
                        pos = position;
                        adapter.notifyDataSetChanged();

                    }
                    tv_supplier.setText(item.supplierName);
                    supplierName=item.supplierName;
                    supplierId=item.id;
                    // Item taps come only from the popup's list, so transformersTip has been
                    // created by setPopup before this runs.
                    transformersTip.dismissTip();
                }
            });
            getSupplier();
        }
    }

    @OnClick({R.id.rlBack, R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.tvFinish,R.id.ll_supplier})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.ll_supplier:
                // Tapping the supplier row opens the picker only when the supplier may be changed.
                if(isCanChange){
                    setPopup(llClick);
                }
                break;
            case R.id.ll_one:
                // Each option row toggles its flag, swaps its check image and then re-evaluates
                // the finish button.
                select_one=!select_one;
                if(select_one){
                    iv_one.setImageResource(R.mipmap.zu8);
                }else{
                    iv_one.setImageResource(R.mipmap.zu9);
                }
                showCanClick();
                break;
            case R.id.ll_two:
                select_two=!select_two;
                if(select_two){
                    iv_two.setImageResource(R.mipmap.zu8);
                }else{
                    iv_two.setImageResource(R.mipmap.zu9);
                }
                showCanClick();
                break;
            case R.id.ll_three:
                select_three=!select_three;
                if(select_three){
                    iv_three.setImageResource(R.mipmap.zu8);
                }else{
                    iv_three.setImageResource(R.mipmap.zu9);
                }
                showCanClick();
                break;
            case R.id.tvFinish:
                //保存设置
                setSupplier();
                break;
        }
    }

    /**
     * Anchors a new popup at v and fills its list with the shared supplierAdapter, so the
     * selection survives between openings.
     */
    private void setPopup(View v) {
        transformersTip = new TransformersTip(v, R.layout.popup_supplier) {
            @Override
            protected void initView(View view) {
                MyRecyclerVIew rv = view.findViewById(R.id.rv);
                // The list takes llClick's width at inflate time, so it lines up with the supplier
                // row.
                rv.getLayoutParams().width = llClick.getWidth();
                rv.setLayoutManager(new LinearLayoutManager(context));
                rv.setAdapter(supplierAdapter);
            }
        };
        transformersTip.setShadowColor(Color.parseColor("#ffffff"));
        transformersTip.setTipGravity(48);
        transformersTip.setArrowGravity(129);
        transformersTip.setBackgroundDimEnabled(false);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }

    private void setSupplier() {
        showDialog();
        // The companyId comes from SpUtils and defaults to an empty string when it was never
        // stored.
        String companyId = (String) SpUtils.get(context, "companyId", "");
        Map<String, Object> map = new HashMap<>();
        StringBuilder condition=new StringBuilder() ;
        List<String> con_list=new ArrayList<>();//服务保证
        if(select_one){
            con_list.add(tv_one.getText().toString());
        }
        if(select_two){
            con_list.add(tv_two.getText().toString());
        }
        if(select_three){
            con_list.add(tv_three.getText().toString());
        }
        // Joins the checked labels in the order one, two, three, with commas and no trailing
        // comma. For example, with only options one and three checked the result is
        // "labelOne,labelThree"; with none checked it is "".
        for (int i=0;i<con_list.size();i++){
            if(i==0){
                condition=new StringBuilder(con_list.get(i));
            }else{
                condition.append(",");
                condition.append(con_list.get(i));
            }
        }
        map.put("companyId",companyId);
        map.put("supplierId",supplierId);
        map.put("supplierName",supplierName);
        map.put("serviceGuarantees",condition.toString());
        // whetherSupplier is "1" when isSupplier is "true" and "0" otherwise.
        if(isSupplier.equals("true")){
            map.put("whetherSupplier","1");
        }else{
            map.put("whetherSupplier","0");
        }
        RetrofitManager.sendPostRequestJson(CommonService.setSupplier, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
            @Override
            public void onResult(AddFeedbackSuccessBean data) {
                // Only code 1 continues to saveSupplier, which leaves the loading dialog open
                // until its own response arrives.
                if (1 == data.code) {
                    saveSupplier();
                } else {
                    dissDialog();
                }
            }

            @Override
            public void onBeforeResult() {}

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    private void saveSupplier() {
        // The companyId is appended directly to the judge path; the request body is an empty map.
        final String id = (String) SpUtils.get(context, "companyId", "");
        Map<String, Object> map = new HashMap<>();
        RetrofitManager.sendPostRequestJson(CommonService.judge+id, map, JudgeBean.class, new RetrofitManager.AbstractResultHandler<JudgeBean>(context) {
            @Override
            public void onResult(JudgeBean result) {
                dissDialog();
                if (1==result.code){
                    // The whole response is stored as JSON under "getSupplier" before the screen
                    // finishes; on any other code the screen stays open with the dialog dismissed.
                    SpUtils.put(context,"getSupplier",new Gson().toJson(result));
                    finish();
                }
            }
            @Override
            public void onBeforeResult() {}
            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    private void getSupplier() {
        showDialog();
        // The companyId is appended to the supplier path, and the body is empty.
        final String id = (String) SpUtils.get(context, "companyId", "");
        Map<String, Object> map = new HashMap<>();
        RetrofitManager.sendPostRequestJson(CommonService.getSupplierCompanyId+id, map, SupplierBean.class, new RetrofitManager.AbstractResultHandler<SupplierBean>(context) {
            @Override
            public void onResult(SupplierBean result) {
                dissDialog();
                if (1==result.code){
                    // The list is cleared before adding, so a repeated load replaces the rows
                    // instead of duplicating them.
                    list.clear();
                    // result.data is only added when the response carries a list.
                    if (result.data != null) {
                        list.addAll(result.data);
                    }
                    supplierAdapter.notifyDataSetChanged();
                    //选中当前供应商
                    if(result.data!=null&&result.data.size()>0){
                        // Marks the row whose id equals supplierId and sets pos to match, so
                        // tapping that row in the popup counts as no change. If no row matches,
                        // pos keeps its previous value.
                        for (int i=0;i<result.data.size();i++){
                            if(result.data.get(i).id.equals(supplierId)){
                                supplierAdapter.clearOtherChecked( i);
                                pos = i;
                                supplierAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
            @Override
            public void onBeforeResult() {}
            @Override
            public void onAfterFailure() {}
        });
    }

    //判断是否可以点击
    private void showCanClick(){
        // The finish button is enabled once at least one option is checked, and gets the lighter
        // background and becomes non-clickable when none is.
        if(select_one||select_two||select_three){
            tvFinish.setBackgroundResource(R.mipmap.finish_bg);
            tvFinish.setClickable(true);
        }else{
            tvFinish.setBackgroundResource(R.mipmap.finish_bg_qian);
            tvFinish.setClickable(false);
        }
    }

}
