/*
 * Shows one order-check group received from the list screen as JSON in the "detail" extra:
 * supplier, goods name, order count, total item count and each order in a RecyclerView. initLoad
 * parses the bean, fills the list shared with OrderCheckAdapter, and shows tvFinish only while
 * some order still has checkStatus "0". tvFinish opens a confirmation dialog whose OK button calls
 * update. update posts the ids and order numbers of the unchecked orders, and on code 1 it marks
 * every local order "1" and hides the button.
 */
package com.milelix.junbanshanghu.module.group.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.group.adapter.OrderCheckAdapter;
import com.milelix.junbanshanghu.module.group.bean.CheckOrderBean;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderCheckDataDetailsActivity extends BaseActivity {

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
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.lll)
    LinearLayout lll;
    @BindView(R.id.tv_come)
    TextView tv_come;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_num)
    TextView tv_num;

    /**
     * Backing list for OrderCheckAdapter. update reads it to pick unchecked orders and, on
     * success, changes its elements in place.
     */
    private List<CheckOrderBean.DataBean.OrderCheckNameListOutputDTOSBean.OrderBean> list =new ArrayList<>();
    /**
     * The group parsed from the intent; it stays null until initLoad runs.
     */
    private CheckOrderBean.DataBean.OrderCheckNameListOutputDTOSBean orderCheckNameListOutputDTOSBean =null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_check_data_details;
    }

    @Override
    public void initView() {
        title.setText("订单详情");
    }

    private OrderCheckAdapter adapter;
    @Override
    public void initLoad() {
        // Requires the "detail" extra written by OrderCheckDataActivity. The bean's orderList must
        // be non-null, because it is copied and iterated directly.
        String detail = getIntent().getStringExtra("detail");
        Gson gson = new Gson();
         orderCheckNameListOutputDTOSBean =gson.fromJson(detail, CheckOrderBean.DataBean.OrderCheckNameListOutputDTOSBean.class);
         list.addAll(orderCheckNameListOutputDTOSBean.orderList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderCheckAdapter(R.layout.ordercheck_item,list);
        rvList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // count sums buyAmount parsed as an int for each order; for example, three orders with
        // buyAmount 2, 1 and 4 give len 3 and count 7. A non-numeric buyAmount throws
        // NumberFormatException here.
        int len =orderCheckNameListOutputDTOSBean.orderList.size();
        int count =0;
        for (int i = 0; i < len; i++) {
            count+=Integer.parseInt(orderCheckNameListOutputDTOSBean.orderList.get(i).buyAmount);
        }
        tv_num.setText("共"+len+"个订单，"+count+"件商品");
        tv_come.setText("来源："+orderCheckNameListOutputDTOSBean.supplierName);
        tv_name.setText(orderCheckNameListOutputDTOSBean.groupBuyingGoodName);

        // tag counts orders still at checkStatus "0", and the finish button is offered only while
        // at least one remains.
        int tag = 0;
        for (int i = 0; i < orderCheckNameListOutputDTOSBean.orderList.size(); i++) {
            if (orderCheckNameListOutputDTOSBean.orderList.get(i).checkStatus.equals("0")){
                tag++;
            }
        }

        if (tag>0){
            tvFinish.setVisibility(View.VISIBLE);
        }else{
            tvFinish.setVisibility(View.GONE);
        }
    }
    /**
     * Collects the id and orderNo of each order still at "0" into two lists filled in the same
     * loop, so index i of idList and orderNoList refers to the same order. It posts both lists
     * with companyId to CommonService.checkList; if no order is unchecked, both lists are sent
     * empty.
     */
    private void update() {
        showDialog();
        List<String> idList =new ArrayList<>();
        List<String> orderNo =new ArrayList<>();
        if (this.list.size()>0){
            for (int i = 0; i < this.list.size(); i++) {
                CheckOrderBean.DataBean.OrderCheckNameListOutputDTOSBean.OrderBean orderBean = list.get(i);
                if (orderBean.checkStatus.equals("0")){
                    idList.add(orderBean.id);
                    orderNo.add(orderBean.orderNo);
                }
            }
        }

        final String companyId = (String) SpUtils.get(context, "companyId", "");
        Map<String, Object> map = new HashMap<>();
        map.put("idList",idList);
        map.put("orderNoList",orderNo);
        map.put("companyId",companyId);
        RetrofitManager.sendPostRequestJson(CommonService.checkList, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(AddFeedbackSuccessBean result) {
                dissDialog();
                if (1 == result.code) {
                    // Instead of reloading, every order in list is set to "1" locally, and
                    // tvFinish is hidden so the same check cannot be sent again.
                    tvFinish.setVisibility(View.GONE);
                    ToastUtils.show(context,"核对成功");
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).checkStatus="1";
                    }
                    adapter.notifyDataSetChanged();
                }else{
                    // On failure codes the server's message is shown and the local state is left
                    // unchanged.
                    ToastUtils.show(context,result.msg);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    @OnClick({R.id.rlBack,R.id.tvFinish})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvFinish:
               showTip();
                break;
        }
    }
    TDialog tDialog;


    /**
     * Builds a centred confirmation dialog at 80% of screen width that does not close on an
     * outside tap. Both buttons dismiss it, and only OK calls update; the dialog is kept in
     * tDialog so the button listeners can reach it.
     */
    private void showTip() {
        tDialog = new TListDialog.Builder(getSupportFragmentManager()).setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvMsg,"您确定核对完成吗？");
                        viewHolder.setText(R.id.btnCancel,"取消");
                        viewHolder.setText(R.id.btnOk,"确定");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // update starts the request and its loading dialog before this
                                // dialog closes, and the result arrives later through the handler.
                                update();
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }
}
