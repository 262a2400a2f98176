/*
 * Shows each order record as a row of its number, a type label and its amount fields. The type
 * label comes from a dictionary list handed in through setList; convert finds the entry whose
 * dictValue equals the record's type. setList should run before rows are bound, since bound rows
 * keep the labels they had at their last bind.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.PayTypeBean;
import com.milelix.junbanshanghu.module.home.bean.ShouzhiBeanNew;

import java.util.List;

public class ShouzhiAdapterNew extends BaseQuickAdapter<ShouzhiBeanNew.DataDTO.RecordsDTO, BaseViewHolder> {

    /**
     * Null until setList is called; while it is null or empty, the type view keeps whatever text
     * it already held.
     */
    List<PayTypeBean.DataBean> reasonList;

    public ShouzhiAdapterNew(int layoutResId, List<ShouzhiBeanNew.DataDTO.RecordsDTO> data) {
        super(layoutResId, data);
    }

    public void setList(List<PayTypeBean.DataBean> reasonList) {
        this.reasonList = reasonList;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShouzhiBeanNew.DataDTO.RecordsDTO item) {
        helper.setText(R.id.tvBianhao, "" + item.getBusinessOrderNo());
        if (reasonList != null && reasonList.size() != 0) {
            // Scans every entry without stopping, so if several share a value the last one's label
            // wins; no match leaves the view unchanged.
            for (PayTypeBean.DataBean dataBean : reasonList) {
                if (dataBean.dictValue.equals(item.getType())) {
                    helper.setText(R.id.tvLeixing, "" + dataBean.dictLabel);
                }
            }
        }
        // Prefixing an empty string turns each amount into text whatever its type, so the
        // CharSequence setter is the one called.
        helper.setText(R.id.tvDjine, "" + item.getTotalPrice());
        helper.setText(R.id.tvShifujine, "" + item.getPrice());
        helper.setText(R.id.tvyouhui, "" + item.getDiscountPrice());
        helper.setText(R.id.tvButie, "" + item.getPlatformDiscountPrice());
        helper.setText(R.id.tvfuwufei, "" + item.getServerAmount());
        helper.setText(R.id.tvshouru, "" + item.getCompanyAmount());
        helper.setText(R.id.tvShijian, "" + item.getPaymentReceivingTime());
    }
}
