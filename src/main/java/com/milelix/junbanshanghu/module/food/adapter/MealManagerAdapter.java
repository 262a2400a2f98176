/*
 * Shows one card per order, each with a nested, non-scrolling list of dishes from
 * MealManagerChildAdapter. The order type sets the tag, number and title. The outSkuFlag value
 * sets the card-level serve button. Both a single dish's serve tap and the card's one-key serve
 * reach the same ClickType.getIds, so the owner handles either case as a list of ids.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.MealManagerBean;

import java.util.ArrayList;
import java.util.List;

public class MealManagerAdapter extends BaseQuickAdapter<MealManagerBean.DataBean.OutputDTOBean, BaseViewHolder> {
    /**
     * Always given a list; a single-dish action arrives as a list of one.
     */
    public interface ClickType {
        //获取id列表
        void getIds(List<String> ids);
    }

    private ClickType clickType;

    public void setClickType(ClickType clickType) {
        this.clickType = clickType;
    }

    public MealManagerAdapter(int layoutResId, List<MealManagerBean.DataBean.OutputDTOBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MealManagerBean.DataBean.OutputDTOBean bean) {
        TextView tvTag = helper.getView(R.id.tv_tag);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvNumber = helper.getView(R.id.tv_number);
        TextView tv_operation = helper.getView(R.id.tv_operation);
        RecyclerView recycler = helper.getView(R.id.recycler);
        RelativeLayout rlRemark = helper.getView(R.id.rl_remark);
        TextView tvRemark = helper.getView(R.id.tv_remark);
        // Vertical scrolling is turned off so the nested list does not scroll on its own inside
        // the outer list.
        recycler.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new child adapter is built on every bind, so the nested rows always reflect this
        // bean's goodListOutputDTOS.
        MealManagerChildAdapter mealManagerChildAdapter = new MealManagerChildAdapter(R.layout.item_meal_manager_child, bean.goodListOutputDTOS);
        recycler.setAdapter(mealManagerChildAdapter);
        mealManagerChildAdapter.setClickType(new MealManagerChildAdapter.ClickType() {
            @Override
            public void getId(String id) {
                if (clickType != null) {
                    // Wraps the one id from the child adapter in a list so both paths share
                    // getIds.
                    List<String> ids=new ArrayList<>();
                    ids.add(id);
                    clickType.getIds(ids);
                }
            }
        });


        // The string compare puts the constant first, so a null orderType falls to the else branch
        // instead of throwing.
        if ("0".equals(bean.orderType)) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText("堂食");
            tvTag.setBackgroundResource(R.drawable.bg_color_40bb27_4);
            tvTag.setTextColor(mContext.getResources().getColor(R.color.white));
            tvNumber.setText("点餐编号:" + bean.tableSerial);
            tvTitle.setText(bean.deskName);
        } else if ("1".equals(bean.orderType)) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText("外卖");
            tvTag.setBackgroundResource(R.drawable.bg_color_ffa00b_4);
            tvTag.setTextColor(mContext.getResources().getColor(R.color.white));
            tvNumber.setText("订单编号:" + bean.bizOrderId);
            tvTitle.setText("");
        } else {
            tvNumber.setText("");
            tvTitle.setText("");
            tvTag.setVisibility(View.GONE);
        }
        /**
         * 0表示已出餐
         */
        if (bean.outSkuFlag == 0) {
            tv_operation.setBackgroundResource(R.drawable.bg_color_d2d2de_4);
            tv_operation.setText("已出餐");
            tv_operation.setTextColor(mContext.getResources().getColor(R.color.color_828295));
        } else {
            tv_operation.setBackgroundResource(R.drawable.bg_color_5153d3_4);
            tv_operation.setText("一键出餐");
            tv_operation.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        if (bean.remark != null && !bean.remark.isEmpty()) {
            rlRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(bean.remark);
        } else {
            rlRemark.setVisibility(View.GONE);
        }
        tv_operation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click checks the label rather than outSkuFlag, so the button acts only when
                // outSkuFlag is not 0.
                if (tv_operation.getText().toString().equals("一键出餐")) {
                    if (DoubleUtils.isFastDoubleClick()) {
                        return;
                    } else {
                        if (clickType != null) {
                            List<String> ids = new ArrayList<>();
                            // Collects only dishes with outStatus 2, the status the child list
                            // shows as 待出餐. For statuses 2, 3 and 2, two ids are sent. If no dish
                            // matches, an empty list is still sent.
                            for (MealManagerBean.DataBean.OutputDTOBean.GoodListOutputDTOBean good : bean.goodListOutputDTOS) {
                                if (good.outStatus == 2) {
                                    ids.add(good.id);
                                }
                            }
                            clickType.getIds(ids);
                        }
                    }
                }

            }
        });
    }
}
