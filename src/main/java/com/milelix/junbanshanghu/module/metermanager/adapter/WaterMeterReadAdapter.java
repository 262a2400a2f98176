/*
 * Binds current meter-reading records into list rows. Each row has an optional selection icon, a
 * related-payment badge, the pointer and meter values, the reading date and the payment account
 * number. setCanSelect shows or hides the selection icon on every row, while each record's
 * isSelect picks the checked or unchecked image; setKeyWord turns on keyword highlighting in the
 * account line. A tap on the icon reports the row position through selectPosition. A tap on the
 * row body reports the record through getPosition and then opens the detail screen with the record
 * id. The setters only store state, so rows change after rebinding.
 */
package com.milelix.junbanshanghu.module.metermanager.adapter;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.metermanager.activity.WaterMeterDetailActivity;
import com.milelix.junbanshanghu.module.metermanager.bean.WaterMeterBean;
import com.milelix.junbanshanghu.utils.CommonUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WaterMeterReadAdapter extends BaseQuickAdapter<WaterMeterBean.DataBean.RecordBean, BaseViewHolder> {
    /**
     * This listener is optional: when it is null, icon taps do nothing and row taps still open the
     * detail screen.
     */
    private ClickPosition clickPosition;
    private String keyWord;
    /**
     * This one switch applies to every row; each row's own selection is kept in its record's
     * isSelect.
     */
    private boolean isCan;

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setCanSelect(boolean isCan) {
        this.isCan = isCan;
    }

    public WaterMeterReadAdapter(int layoutResId, @Nullable List<WaterMeterBean.DataBean.RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WaterMeterBean.DataBean.RecordBean item) {
        LinearLayout ll_item = helper.getView(R.id.ll_item);
        ImageView iv_select = helper.getView(R.id.iv_select);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_card_num = helper.getView(R.id.tv_card_num);
        TextView tv_pointer = helper.getView(R.id.tv_pointer);
        TextView tv_num = helper.getView(R.id.tv_num);
        TextView tv_date = helper.getView(R.id.tv_date);
        TextView tv_related_payment = helper.getView(R.id.tv_related_payment);
        if (isCan) {
            iv_select.setVisibility(View.VISIBLE);
        } else {
            iv_select.setVisibility(View.GONE);
        }

        // The image is set even while the icon is hidden, so turning selection mode on later shows
        // the correct state after rebinding.
        if (item.isSelect) {
            iv_select.setImageResource(R.mipmap.icon_food_select);
        } else {
            iv_select.setImageResource(R.mipmap.icon_food_unselect);
        }

        // The badge is hidden only for the exact string "1"; null or any other value shows it.
        if ("1".equals(item.relatedPaymentFlag)) {
            tv_related_payment.setVisibility(View.GONE);
        } else {
            tv_related_payment.setVisibility(View.VISIBLE);
        }

        tv_name.setText(CommonUtil.getHouseMapValue(mContext, item.usageType) + item.houseName + "栋" + "-" + item.unitName + "单元" + "-" + item.roomName);
        tv_pointer.setText(item.curPointer);
        tv_num.setText(item.curMeter);
        // curDate must be non-null and at least ten characters long, otherwise substring throws
        // during binding.
        tv_date.setText(item.curDate.substring(0, 10));
        if (keyWord != null && !keyWord.isEmpty()) {
            String textNuber = "缴费户号：" + item.payAccountNumber;
            SpannableStringBuilder style = new SpannableStringBuilder(textNuber);
            matcherSearchText(style, mContext.getResources().getColor(R.color.color_235FED), textNuber, keyWord);
            tv_card_num.setText(style);
        } else {
            tv_card_num.setText("缴费户号：" + item.payAccountNumber);
        }
        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickPosition != null) {
                    // This reads the layout position at tap time rather than at bind time, so it
                    // stays correct after items above the row are inserted or removed.
                    clickPosition.selectPosition(helper.getLayoutPosition());
                }
            }
        });
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the row body is debounced; the selection icon's listener has no such check.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (clickPosition != null) {
                    // The listener is notified before navigation, and the detail screen opens
                    // whether or not a listener is set.
                    clickPosition.getPosition(item);
                }
                mContext.startActivity(new Intent(mContext, WaterMeterDetailActivity.class).putExtra("id", item.id));
            }
        });
    }

    public void setClickPosition(ClickPosition clickPosition) {
        this.clickPosition = clickPosition;
    }

    public interface ClickPosition {
        void getPosition(WaterMeterBean.DataBean.RecordBean item);

        void selectPosition(int myPosition);
    }

//   关键字高亮显示 @param color   需要显示的关键字颜色 @param text    需要显示的文字 @param keyword 需要匹配的关键字
    public void matcherSearchText(SpannableStringBuilder style, int color, String text, String keyword) {
        SpannableString spannableString = new SpannableString(text);
        // Quoting treats the keyword as plain text; without it, input such as "(" would make
        // compile throw PatternSyntaxException.
        Pattern p = Pattern.compile(Pattern.quote(keyword));
        Matcher m = p.matcher(spannableString);
        // Each match gets its own span object, because setting one span instance again would only
        // move it to the last range.
        while (m.find()) {
            int start = m.start();//关键字的起始位置
            int end = m.end();//关键字的结束位置
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            style.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
