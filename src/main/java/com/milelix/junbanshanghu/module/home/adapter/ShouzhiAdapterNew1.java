/*
 * Binds one order record per row: order number, a status label, a type label and eight amount or
 * time fields. The type label comes from a dictionary list held in a field that setList fills
 * apart from the row data, so rows bound before setList, or after it with null or empty, leave
 * tvLeixing unset.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.PayTypeBean;
import com.milelix.junbanshanghu.module.home.bean.ShouzhiBeanNew;

import java.util.List;

public class ShouzhiAdapterNew1 extends BaseQuickAdapter<ShouzhiBeanNew.DataDTO.RecordsDTO, BaseViewHolder> {

    /**
     * Entries matched by dictValue against each record's type.
     */
    List<PayTypeBean.DataBean> reasonList;

    public ShouzhiAdapterNew1(int layoutResId, List<ShouzhiBeanNew.DataDTO.RecordsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShouzhiBeanNew.DataDTO.RecordsDTO item) {
        helper.setText(R.id.tvBianhao, item.getBusinessOrderNo()+"");
        // Only "1", "2" and "3" set a label; any other status leaves tvType untouched.
        if (item.getOrderStatus().equals("1")){
            helper.setText(R.id.tvType, "进行中");
        }else if (item.getOrderStatus().equals("2")){
            helper.setText(R.id.tvType, "已完成");
        }else if (item.getOrderStatus().equals("3")){
            helper.setText(R.id.tvType, "已退款");
        }

        if (reasonList != null&&reasonList.size()!=0){
            // Every match writes tvLeixing, so with duplicate values the last one in list order
            // wins.
            for (PayTypeBean.DataBean dataBean : reasonList){
                if (dataBean.dictValue.equals(item.getType())){
                    helper.setText(R.id.tvLeixing, dataBean.dictLabel+"");
                }
            }
        }

        // Appending "" turns each value into text, so a null field shows as "null".
        helper.setText(R.id.tvDjine, item.getTotalPrice()+"");
        helper.setText(R.id.tvShifujine, item.getPrice()+"");
        helper.setText(R.id.tvyouhui, item.getDiscountPrice()+"");
        helper.setText(R.id.tvButie, item.getPlatformDiscountPrice()+"");
        helper.setText(R.id.tvTuikuan, item.getRefundAmount()+"");
        helper.setText(R.id.tvfuwufei, item.getServerAmount()+"");
        helper.setText(R.id.tvShijian, item.getPayTime()+"");
        helper.setText(R.id.tvshouru, item.getCompanyAmount()+"");


    }

    /**
     * Rows already bound keep their old type label until they are bound again.
     */
    public void setList(List<PayTypeBean.DataBean> reasonList) {
        this.reasonList = reasonList;
    }
}
