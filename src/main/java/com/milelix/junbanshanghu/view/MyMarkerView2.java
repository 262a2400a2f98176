/*
 * A chart marker popup for predicted trend data that shows only the date and the predicted amount.
 * It is the same as MyMarkerView except that the middle text view is hidden. The entry's x value,
 * truncated to an int, indexes the bean list, so entries must sit at x = 0 … size−1 in list order.
 */
package com.milelix.junbanshanghu.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.propertypayment.bean.PredictAssetPaidTrendBean;

import java.util.List;

public class MyMarkerView2 extends MarkerView {

    private final TextView tvContent;
    private final TextView tvContent2;
    private final TextView tvContent3;
    /**
     * Held by reference. Each index corresponds to one chart entry's x value.
     */
    private List<PredictAssetPaidTrendBean.DataDTO> bean;

    public MyMarkerView2(Context context, int layoutResource, List<PredictAssetPaidTrendBean.DataDTO> bean) {
        super(context, layoutResource);
        this.bean = bean;
        tvContent = findViewById(R.id.tvContent);
        tvContent2 = findViewById(R.id.tvContent2);
        // Hidden once here, and refreshContent never writes to it, so the marker shows two lines.
        tvContent2.setVisibility(View.GONE);
        tvContent3 = findViewById(R.id.tvContent3);
    }

    // callbnack every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {


        // For example, x = 2.7 truncates to index 2. Values outside the list's range throw.
        tvContent.setText(bean.get((int) e.getX()).getDate());
        tvContent3.setText("收缴总金额：" + bean.get((int) e.getX()).getPredictAmountData() + "元");


        // Runs after the texts change so the library lays out the marker with its new content.
        super.refreshContent(e, highlight);
    }


    @Override
    public MPPointF getOffset() {
        // Integer division rounds down for odd widths; for example, a width of 201 gives an x
        // offset of −100.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
