/*
 * Plain RecyclerView adapter for a chart legend, where each row pairs a colour swatch with a
 * charge name. The colour list is matched to the charge items by index, so it must hold at least
 * as many entries as there are items. A null charge list gives zero rows.
 */
package com.milelix.junbanshanghu.module.propertypayment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.propertypayment.bean.FeeStatisticsBean;

import java.util.List;

public class LegentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only the caller's list reference is stored, so later changes to that list show up once the
     * adapter is notified.
     */
    private List<FeeStatisticsBean.DataDTO.ChargeListOutputDTOSDTO> itemBeens;

    /**
     * Colour ints are aligned by position with itemBeens. If this list is shorter,
     * color.get(position) throws IndexOutOfBoundsException while binding.
     */
    private List<Integer> color;
    private Context context;
    /**
     * Created once from the constructor's context and reused for every row.
     */
    private LayoutInflater layoutInflater;

    public LegentAdapter(Context context, List<FeeStatisticsBean.DataDTO.ChargeListOutputDTOSDTO> itemBeans, List<Integer> color) {
        this.itemBeens = itemBeans;
        this.color = color;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the view itself, while parent still
        // supplies the layout params.
        View v = layoutInflater.inflate(R.layout.rv_item_legent, parent, false);
        RecyclerView.ViewHolder vh = new CustomViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeeStatisticsBean.DataDTO.ChargeListOutputDTOSDTO itemBean = itemBeens.get(position);
        // The cast holds because onCreateViewHolder only ever creates CustomViewHolder.
        CustomViewHolder customHolder = (CustomViewHolder) holder;
        // Each row's swatch takes a solid fill of the colour at the same index.
        customHolder.dataIv.setBackgroundColor(color.get(position));
        customHolder.dataTv.setText(itemBean.getChargeName());
    }

    @Override
    public int getItemCount() {
        if (itemBeens == null) {
            return 0;
        } else {
            return itemBeens.size();
        }
    }


    /**
     * Looks up the swatch and label views once per inflated row, so binding does not search the
     * view tree again.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        ImageView dataIv;
        TextView dataTv;

        public CustomViewHolder(View itemView) {
            super(itemView);
            dataIv = (ImageView) itemView.findViewById(R.id.data_iv);
            dataTv = (TextView) itemView.findViewById(R.id.data_tv);

        }
    }

}
