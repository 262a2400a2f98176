/*
 * Lists question-type labels, such as choice, scored, fill-in and personal-information fields,
 * each with its own icon, and reports the tapped label to the ClickName callback. The label string
 * is both the display text and the key for the icon, so an icon appears only for the exact strings
 * compared below.
 */
package com.milelix.junbanshanghu.module.question.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;

import java.util.List;

public class SubjectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Receives tapped labels; with none set, taps have no effect.
     */
    private ClickName clickName;

    public SubjectAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        LinearLayout llItem = holder.getView(R.id.ll_item);
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        final TextView tvName = holder.getView(R.id.tv_name);

        tvName.setText(item);

        // Sixteen labels each map to one icon, from icon_new_subject_1 to icon_new_subject_16. A
        // label that matches none leaves the ImageView's current image untouched.
        if (item.equals("普通单选")) {
            ivIcon.setImageResource(R.mipmap.icon_new_subject_1);
        } else if (item.equals("普通多选")) {
            ivIcon.setImageResource(R.mipmap.icon_new_subject_2);
        } else if (item.equals("投票单选")) {
            ivIcon.setImageResource(R.mipmap.icon_new_subject_3);
        } else if (item.equals("投票多选")) {
            ivIcon.setImageResource(R.mipmap.icon_new_subject_4);
        } else if (item.equals("填空题")) {
            ivIcon.setImageResource(R.mipmap.icon_new_subject_5);
        } else if (item.equals("日期")) {
            ivIcon.setImageResource(R.mipmap.icon_new_subject_6);
        } else if (item.equals("评分单选")) {
            ivIcon.setImageResource(R.mipmap.icon_new_subject_7);
        } else if (item.equals("评分多选")) {
            ivIcon.setImageResource(R.mipmap.icon_new_subject_8);
        } else if (item.equals("姓名")) {
            ivIcon.setImageResource(R.mipmap.icon_new_subject_9);
        } else if (item.equals("性别")) {
            ivIcon.setImageResource(R.mipmap.icon_new_subject_10);
        } else if (item.equals("年龄段")) {
            ivIcon.setImageResource(R.mipmap.icon_new_subject_11);
        } else if (item.equals("手机号")) {
            ivIcon.setImageResource(R.mipmap.icon_new_subject_12);
        } else if (item.equals("省市区")) {
            ivIcon.setImageResource(R.mipmap.icon_new_subject_13);
        } else if (item.equals("省市")) {
            ivIcon.setImageResource(R.mipmap.icon_new_subject_14);
        } else if (item.equals("户口性质")) {
            ivIcon.setImageResource(R.mipmap.icon_new_subject_15);
        } else if (item.equals("情况说明")) {
            ivIcon.setImageResource(R.mipmap.icon_new_subject_16);
        }

        // Taps within the DoubleUtils fast-click window are ignored. The label sent back is read
        // from the TextView at click time, and it holds this item's text.
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (clickName != null) {
                    clickName.getName(tvName.getText().toString());
                }
            }

        });
    }

    public interface ClickName {
        void getName(String name);
    }

    /**
     * This can be set before or after binding, since the click listener reads the field only when
     * clicked.
     */
    public void setClickName(ClickName clickName) {
        this.clickName = clickName;
    }
}
