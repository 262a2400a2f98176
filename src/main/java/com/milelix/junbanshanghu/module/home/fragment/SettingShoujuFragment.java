/*
 * Shows and edits two receipt settings for the estate stored under "estateId": a block filled from
 * records whose receiptType is "1", and a second block that is saved with receiptType "0" and can
 * also choose who appears as the receipt user. loadData fetches the saved records through getData,
 * which copies each record into both the read-only TextViews and the EditTexts of its block. Each
 * block's button flips between a display mode and an edit mode. Leaving edit mode posts the edited
 * values through setData, and a successful save calls getData again. The second block's user type
 * is the text that the popup built by setMore writes into tvNameRen12.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.im.utils.HideSoftKeyboard;
import com.milelix.junbanshanghu.module.home.adapter.SelectNumberWindowAdapter2;
import com.milelix.junbanshanghu.module.home.bean.ReceiptListBean;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingShoujuFragment extends BaseFragment implements View.OnClickListener {

    private TextView tvNameGongsi;
    private TextView tvNameRen;
    private TextView tvClick1;
    private RelativeLayout rl1,rl14;
    private LinearLayout ll1,ll12;
    private EditText etNameGongsi,etNameGongsi2;
    private EditText etNameRen,etNameRen2;
    /**
     * True while the first block is in display mode (rl1 shown, ll1 hidden), so the next tap on
     * tvClick1 enters edit mode; when false, the next tap saves.
     */
    private boolean choose1 = true;
    private TextView tvNameGongsi2;
    private TextView tvNameRen2,tvNameRen12;
    private RelativeLayout rl2;
    private TextView tvClick12;
    /**
     * Same display/edit toggle for the second block, driving rl2, ll12 and tvClick12.
     */
    private boolean choose2 = true;
    TransformersTip transformersTip;
    private RecyclerView recyclerView;
    /**
     * Entries for the user-type popup's adapter, shared by every popup that setMore opens.
     */
    private List<String> list3 = new ArrayList<>();
    /**
     * Records from the last code-1 fetch; cleared before each new set is added.
     */
    private List<ReceiptListBean.DataBean> beans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.setting_shouju_fragment;
    }

    @Override
    protected void init(View root) {
        initView(root);
    }

    @Override
    protected void loadData() {
        getData();
    }

    /**
     * Binds the views and gives click handlers to three of them: the two edit/save buttons and
     * tvNameRen12, which opens the user-type popup.
     */
    private void initView(View root) {
        tvNameGongsi = (TextView) root.findViewById(R.id.tvNameGongsi);
        tvNameRen = (TextView) root.findViewById(R.id.tvNameRen);
        rl1 = (RelativeLayout) root.findViewById(R.id.rl1);
        rl14 = (RelativeLayout) root.findViewById(R.id.rl14);
        etNameGongsi = (EditText) root.findViewById(R.id.etNameGongsi);
        etNameRen = (EditText) root.findViewById(R.id.etNameRen);
        ll1 = (LinearLayout) root.findViewById(R.id.ll1);
        tvClick1 = (TextView) root.findViewById(R.id.tvClick1);
        tvNameGongsi2 = (TextView) root.findViewById(R.id.tvNameGongsi2);
        tvNameRen2 = (TextView) root.findViewById(R.id.tvNameRen2);
        rl2 = (RelativeLayout) root.findViewById(R.id.rl2);
        etNameGongsi2 = (EditText) root.findViewById(R.id.etNameGongsi2);
        tvNameRen12 = (TextView) root.findViewById(R.id.tvNameRen12);
        etNameRen2 = (EditText) root.findViewById(R.id.etNameRen2);
        ll12 = (LinearLayout) root.findViewById(R.id.ll12);
        tvClick12 = (TextView) root.findViewById(R.id.tvClick12);

        tvClick1.setOnClickListener(this);
        tvNameRen12.setOnClickListener(this);
        tvClick12.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvClick1:
                HideSoftKeyboard.hideSoftKeyboard(getActivity(),tvClick1);
                if(choose1){
                    tvClick1.setText("保存");
                    tvClick1.setTextColor(getResources().getColor(R.color.white));
                    tvClick1.setBackground(getResources().getDrawable(R.drawable.button_dialog_hstatus_makesure));
                    // Edit mode hides the read-only row and shows the input row, and the button
                    // now reads "保存", so the next tap saves.
                    rl1.setVisibility(View.GONE);
                    ll1.setVisibility(View.VISIBLE);
                    choose1 = false;
                }else {
                    tvClick1.setText("编辑");
                    tvClick1.setTextColor(getResources().getColor(R.color.color_0024E1));
                    tvClick1.setBackground(getResources().getDrawable(R.drawable.bg_stroke_2f32e6_25));
                    rl1.setVisibility(View.VISIBLE);
                    ll1.setVisibility(View.GONE);
                    choose1 = true;
                    // Saves with receiptType "1". The empty fourth argument never equals "指定员工",
                    // so setData always sends receiptUserType "1" for this block.
                    setData(etNameGongsi.getText().toString(),1 + "",etNameRen.getText().toString(),"");
                }
                break;
            case R.id.tvNameRen12:
                setMore(tvNameRen12,2);
                break;
            case R.id.tvClick12:
                HideSoftKeyboard.hideSoftKeyboard(getActivity(),tvClick12);
                if(choose2){
                    tvClick12.setText("保存");
                    tvClick12.setTextColor(getResources().getColor(R.color.white));
                    tvClick12.setBackground(getResources().getDrawable(R.drawable.button_dialog_hstatus_makesure));
                    rl2.setVisibility(View.GONE);
                    ll12.setVisibility(View.VISIBLE);
                    choose2 = false;
                }else {
                    tvClick12.setText("编辑");
                    tvClick12.setTextColor(getResources().getColor(R.color.color_0024E1));
                    tvClick12.setBackground(getResources().getDrawable(R.drawable.bg_stroke_2f32e6_25));
                    rl2.setVisibility(View.VISIBLE);
                    ll12.setVisibility(View.GONE);
                    choose2 = true;
                    // Passes the popup label's current text. "指定员工" makes the save send
                    // receiptUserType "0"; any other text, including a label the popup never set,
                    // sends "1".
                    setData(etNameGongsi2.getText().toString(),0 + "",etNameRen2.getText().toString(),tvNameRen12.getText().toString());
                }
                break;
        }
    }

    public void setMore(View view,int index) {
        // transformersTip is reassigned on each call, so the item handler dismisses the most
        // recently created popup.
        transformersTip = new TransformersTip(view, R.layout.layout_house_dialog) {
            @Override
            protected void initView(View contentView) {
                recyclerView = contentView.findViewById(R.id.recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(SettingShoujuFragment.this.getContext(), LinearLayoutManager.VERTICAL, false));
                // Cleared before refilling so that each opening lists the two entries once.
                list3.clear();
                    list3.add("指定员工");
                    list3.add("操作人");
                SelectNumberWindowAdapter2 statusSelectAdapter = new SelectNumberWindowAdapter2(R.layout.item_housestatus_selectwindow, list3);
                recyclerView.setAdapter(statusSelectAdapter);
                // Choosing "指定员工" shows rl14 and any other entry hides it. Either way the choice
                // goes into tvNameRen12, which the second block's save reads to pick
                // receiptUserType, and then the popup closes.
                statusSelectAdapter. setOnItemClickListener((adapter, view, position) -> {
                    //点击回调
                    if(list3.get(position).equals("指定员工")){
                        rl14.setVisibility(View.VISIBLE);
                    }else {
                        rl14.setVisibility(View.GONE);
                    }
                    tvNameRen12.setText(list3.get(position));

                    transformersTip.dismissTip();
                });

            }
        };
        transformersTip .setShadowColor(Color.parseColor("#ADADAD"));


        transformersTip.setArrowHeightDp(8);//设置箭头高度
        transformersTip.setTipGravity(144);//设置显示位置
        transformersTip.setBackgroundDimEnabled(true);//背景变暗淡
        transformersTip.setDismissOnTouchOutside(true);//点击外部消失
        transformersTip.show();
    }

    /**
     * Posts one receipt setting as JSON: s is the company, type the receiptType, ren the user and
     * Name the user-type label. The server message is toasted whatever the code, and only code 1
     * triggers getData to reload.
     */
    private void setData(String s,String type,String ren,String Name) {
        Map<String, Object>  map = new HashMap<>();
        map.put("estateId",SpUtils.getString(getContext(),"estateId",""));
        map.put("receiptCompany",s);
        map.put("receiptType",type);
        map.put("receiptUser",ren);
        //receiptUserType：0-指定员工   1-操作人
        if(Name.equals("指定员工")){
            map.put("receiptUserType","0");
        }else {
            map.put("receiptUserType","1");
        }

        // Both blocks are back in display mode before this request is sent, and their TextViews
        // are written only by getData. The display therefore keeps showing the previous values
        // until a code-1 reply reloads them. onBeforeResult and onAfterFailure do nothing.
        RetrofitManager.sendPostRequestJson(Constant.GETPAYSETTINGSAVE,map , ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onResult(ExampleResult result) {
    ToastUtils.showShort(SettingShoujuFragment.this.getContext(),result.getMsg());

                if (result.getCode() == 1){
                    SettingShoujuFragment.this.getData();
                }
            }

        });
    }

    /**
     * Fetches every receipt setting and sorts each record by receiptType: "1" fills the first
     * block, any other value fills the second. A reply whose code is not 1 changes nothing. A
     * code-1 reply with null or empty data clears beans and returns, leaving the views as they
     * were.
     */
    private void getData() {

        RetrofitManager.sendGetRequest(Constant.GETPAYSETTINGGETRECEIPTLIST, ReceiptListBean.class, new RetrofitManager.AbstractResultHandler<ReceiptListBean>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(ReceiptListBean listBean) {
                if(listBean.getCode() == 1){
                    beans.clear();
                    if(listBean.getData() == null || listBean.getData().size() == 0){
                        return;
                    }
                    beans.addAll(listBean.getData());
                    // If several records share a type, each later record overwrites the earlier
                    // one in the views.
                    for (ReceiptListBean.DataBean dataBean :listBean.getData()){
                     if(dataBean.getReceiptType().equals("1")){
                         tvNameGongsi.setText(dataBean.getReceiptCompany());
                         tvNameRen.setText(dataBean.getReceiptUser());
                         etNameRen.setText(dataBean.getReceiptUser());
                         etNameGongsi.setText(dataBean.getReceiptCompany());
                     }else {
                         tvNameGongsi2.setText(dataBean.getReceiptCompany());
                         etNameGongsi2.setText(dataBean.getReceiptCompany());

                         // User type "1" puts "操作人" in both the display and the popup label and
                         // leaves etNameRen2 as it was. Any other type shows the stored user and
                         // sets the label to "指定员工", so a save that skips the popup sends
                         // receiptUserType "0".
                         if(dataBean.getReceiptUserType().equals("1")){
                             tvNameRen2.setText("操作人");
                             tvNameRen12.setText("操作人");
                         }else {
                             tvNameRen2.setText(dataBean.getReceiptUser());
                             etNameRen2.setText(dataBean.getReceiptUser());
                             tvNameRen12.setText("指定员工");
                         }

                     }
                    }

                }

            }

        });
    }

}
