/*
 * Fills one row of a list of service evaluations with the work-order number, the comment text or a
 * fallback sentence, the evaluation time, and a five-star rating with a text label, both chosen
 * from the score string. Tapping the row sends the record's repairSheetId to a ClickPosition
 * listener registered through setClickPosition. Fast repeat taps are filtered out first. If no
 * listener has been set, the tap does nothing.
 */
package com.milelix.junbanshanghu.module.repair.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.repair.bean.CommonEvaluationBean;

import java.util.List;

public class CommonEvaluationAdapter extends BaseQuickAdapter<CommonEvaluationBean.DataBean.RecordBean, BaseViewHolder> {

    /**
     * The listener that receives row taps. It stays null until setClickPosition is called, and
     * taps are ignored while it is null.
     */
    private ClickPosition clickPosition;

    public CommonEvaluationAdapter(int layoutResId, List<CommonEvaluationBean.DataBean.RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonEvaluationBean.DataBean.RecordBean item) {
        LinearLayout ll_item = helper.getView(R.id.ll_item);
        TextView tv_order_num = helper.getView(R.id.tv_order_num);
        ImageView image_1 = helper.getView(R.id.image_1);
        ImageView image_2 = helper.getView(R.id.image_2);
        ImageView image_3 = helper.getView(R.id.image_3);
        ImageView image_4 = helper.getView(R.id.image_4);
        ImageView image_5 = helper.getView(R.id.image_5);
        TextView tv_level_text = helper.getView(R.id.tv_level_text);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_time = helper.getView(R.id.tv_time);

        tv_order_num.setText("工单编号：" + item.repairSheetId);

        // A null comment and an empty comment both show the same fallback sentence, so the row
        // never shows a blank content line.
        if (item.content == null || item.content.isEmpty()){
            tv_content.setText("该用户未填写评价内容");
        }else {
            tv_content.setText(item.content);
        }

        tv_time.setText(item.evaluateTime);

        // The score is matched as an exact string, so "5.0" matches but "5" or "5.00" does not.
        // Those fall through to the last branch. Each branch sets all five star icons and the
        // label because list rows are recycled; an icon left unset would keep the value from an
        // earlier record. For example, "4.0" gives four full stars and one empty star.
        if(item.score.equals("5.0")){
            image_1.setImageResource(R.mipmap.icon_food_star_orange_full);
            image_2.setImageResource(R.mipmap.icon_food_star_orange_full);
            image_3.setImageResource(R.mipmap.icon_food_star_orange_full);
            image_4.setImageResource(R.mipmap.icon_food_star_orange_full);
            image_5.setImageResource(R.mipmap.icon_food_star_orange_full);
            tv_level_text.setText("非常满意");
        }else if(item.score.equals("2.0")){
            image_1.setImageResource(R.mipmap.icon_food_star_orange_full);
            image_2.setImageResource(R.mipmap.icon_food_star_orange_full);
            image_3.setImageResource(R.mipmap.icon_food_star_orange_empty);
            image_4.setImageResource(R.mipmap.icon_food_star_orange_empty);
            image_5.setImageResource(R.mipmap.icon_food_star_orange_empty);
            tv_level_text.setText("不满意");
        }else if(item.score.equals("3.0")){
            image_1.setImageResource(R.mipmap.icon_food_star_orange_full);
            image_2.setImageResource(R.mipmap.icon_food_star_orange_full);
            image_3.setImageResource(R.mipmap.icon_food_star_orange_full);
            image_4.setImageResource(R.mipmap.icon_food_star_orange_empty);
            image_5.setImageResource(R.mipmap.icon_food_star_orange_empty);
            tv_level_text.setText("一般");
        }else if(item.score.equals("4.0")){
            image_1.setImageResource(R.mipmap.icon_food_star_orange_full);
            image_2.setImageResource(R.mipmap.icon_food_star_orange_full);
            image_3.setImageResource(R.mipmap.icon_food_star_orange_full);
            image_4.setImageResource(R.mipmap.icon_food_star_orange_full);
            image_5.setImageResource(R.mipmap.icon_food_star_orange_empty);
            tv_level_text.setText("满意");
        }else {
            image_1.setImageResource(R.mipmap.icon_food_star_orange_full);
            image_2.setImageResource(R.mipmap.icon_food_star_orange_empty);
            image_3.setImageResource(R.mipmap.icon_food_star_orange_empty);
            image_4.setImageResource(R.mipmap.icon_food_star_orange_empty);
            image_5.setImageResource(R.mipmap.icon_food_star_orange_empty);
            tv_level_text.setText("非常不满意");
        }


        // The listener is attached again on every bind, so it always captures the record now shown
        // in this recycled row.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that follows the previous one too quickly is dropped, so the detail screen
                // is not opened twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if(clickPosition != null){
                    clickPosition.goDetail(item.repairSheetId);
                }
            }
        });
    }

    /**
     * The callback that an owner implements to open a work order's detail by its sheet id.
     */
    public interface ClickPosition {
        void goDetail(String sheetId);
    }

    public void setClickPosition(ClickPosition clickPosition) {
        this.clickPosition = clickPosition;
    }

}
