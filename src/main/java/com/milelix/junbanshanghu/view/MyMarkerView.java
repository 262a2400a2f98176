/*
 * A chart marker popup that shows the date, the collected asset count and the collected amount for
 * the highlighted point. The entry's x value is truncated to an int and used as an index into the
 * bean list, so entries must be plotted at x = 0 … size−1 in list order. getOffset places the
 * popup centred above the point.
 */
package com.milelix.junbanshanghu.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.propertypayment.bean.PaidAnountForecastBean;

import java.util.List;

public class MyMarkerView extends MarkerView {

    private final TextView tvContent;
    private final TextView tvContent2;
    private final TextView tvContent3;
    /**
     * Held by reference. Its index must line up with the chart entries' x values.
     */
    private List<PaidAnountForecastBean.DataDTO> bean;

    public MyMarkerView (Context context, int layoutResource, List<PaidAnountForecastBean.DataDTO> bean) {
        super(context, layoutResource);
        this.bean=bean;
        tvContent =  findViewById(R.id.tvContent);
        tvContent2=findViewById(R.id.tvContent2);
        tvContent3=findViewById(R.id.tvContent3);
    }

    // callbnack every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {


        // For example, x = 3.0 reads bean.get(3). An x at or beyond the list size throws.
        tvContent.setText(bean.get((int) e.getX()).getDate());
        tvContent2.setText("收缴总资产数："+ bean.get((int) e.getX()).getAssetData());
        tvContent3.setText("收缴总金额："+ bean.get((int) e.getX()).getAmountData()+"元");


        // Called after setting the texts so the library measures and lays out the marker with its
        // new content.
        super.refreshContent(e, highlight);
    }


    @Override
    public MPPointF getOffset() {
        // For example, a 200×80 marker gives an offset of (−100, −80), putting its bottom centre
        // on the touched point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
