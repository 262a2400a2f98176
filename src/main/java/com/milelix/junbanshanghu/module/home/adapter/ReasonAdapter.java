/*
 * Binds a single-choice list of reason entries showing dictLabel. The row whose adapter position
 * equals select shows a check icon and blue text. Callers pick that row through clearOtherChecked,
 * and the mark moves when rows are bound again.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.ReasonBean;

import java.util.List;

public class ReasonAdapter extends BaseQuickAdapter<ReasonBean.DataBean, BaseViewHolder> {

    /**
     * Static, so the choice is shared across instances; each new adapter starts with none.
     */
    private static int select = -1;

    public ReasonAdapter(int layoutResId, @Nullable List<ReasonBean.DataBean> data) {
        super(layoutResId, data);
        // The reset here means each new adapter opens with nothing selected, even after an earlier
        // instance set a choice.
        select = -1;
    }

    public static void clearOtherChecked(int position) {
        select = position;
    }


    @Override
    protected void convert(BaseViewHolder helper, ReasonBean.DataBean item) {
        TextView tvName = (TextView) helper.getView(R.id.tvName);
        ImageView iv_select = helper.getView(R.id.iv_select);
        tvName.setText(item.dictLabel);

        LinearLayout list_father = helper.getView(R.id.list_father);
        // The position is stored as the row's tag and read back for the comparison with select.
        list_father.setTag(helper.getAdapterPosition());
        int myTag = (int) list_father.getTag();
        if (myTag == select) {
            iv_select.setVisibility(View.VISIBLE);
            tvName.setTextColor(ContextCompat.getColor(mContext,R.color.color_0024E1));
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the text does not shift when
            // the choice moves; after clearOtherChecked(1) and a rebind, for example, only row 1
            // shows the icon.
            iv_select.setVisibility(View.INVISIBLE);
            tvName.setTextColor(ContextCompat.getColor(mContext,R.color.color_3));
        }
    }
}
