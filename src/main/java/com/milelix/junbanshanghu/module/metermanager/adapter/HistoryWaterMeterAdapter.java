/*
 * Binds history meter-reading records into list rows. Each row shows the usage type, building,
 * unit and room, how many readings were taken, and the payment account number. When a keyword has
 * been set through setKeyWord, every match of it in the account line is coloured; otherwise the
 * line is plain text. Tapping a row opens the history detail screen with the room id, the account
 * number and a display name. setKeyWord only stores the value, so rows already drawn change only
 * after the adapter rebinds them.
 */
package com.milelix.junbanshanghu.module.metermanager.adapter;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.metermanager.activity.HistoryWaterMeterDetailActivity;
import com.milelix.junbanshanghu.module.metermanager.bean.HistoryWaterMeterBean;
import com.milelix.junbanshanghu.utils.CommonUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HistoryWaterMeterAdapter extends BaseQuickAdapter<HistoryWaterMeterBean.DataBean.RecordBean, BaseViewHolder> {
    /**
     * A null or empty value means no highlighting.
     */
    private String keyWord;

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public HistoryWaterMeterAdapter(int layoutResId, @Nullable List<HistoryWaterMeterBean.DataBean.RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryWaterMeterBean.DataBean.RecordBean item) {
        RelativeLayout rl_item = helper.getView(R.id.rl_item);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_number = helper.getView(R.id.tv_number);
        TextView tv_search_num = helper.getView(R.id.tv_search_num);
        // This is mapped once per row and reused both in the row title and in the name sent to the
        // detail screen.
        String usageType = CommonUtil.getHouseMapValue(mContext, item.usageType);
        tv_name.setText(usageType + item.houseName+"栋" + "-" + item.unitName+"单元" + "-" + item.roomName);
        tv_search_num.setText("已抄表" + item.number +"次");
        if (keyWord != null && !keyWord.isEmpty()) {
            String textNuber = "缴费户号：" + item.payAccountNumber;
            SpannableStringBuilder style = new SpannableStringBuilder(textNuber);
            // Offsets found in textNuber apply directly to style because both hold the same
            // characters. For example, keyword "12" in "缴费户号：1212" colours positions 5–7 and 7–9.
            matcherSearchText(style, mContext.getResources().getColor(R.color.color_235FED), textNuber, keyWord);
            tv_number.setText(style);
        } else {
            tv_number.setText("缴费户号：" + item.payAccountNumber);
        }
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap arriving soon after the first is dropped, so the detail screen is
                // not started twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The name passed here drops the hyphens that the row title uses between parts.
                mContext.startActivity(new Intent(mContext, HistoryWaterMeterDetailActivity.class)
                        .putExtra("roomId", item.roomId)
                        .putExtra("cardNum", item.payAccountNumber)
                        .putExtra("name", usageType+item.houseName+"栋" + item.unitName+"单元" + item.roomName));
            }
        });
    }

//   关键字高亮显示 @param color   需要显示的关键字颜色 @param text    需要显示的文字 @param keyword 需要匹配的关键字
    public void matcherSearchText(SpannableStringBuilder style, int color, String text, String keyword) {
        SpannableString spannableString = new SpannableString(text);
        // Pattern.quote makes the keyword match literally, so characters such as '.', '+' or '('
        // typed by the user are not read as regex syntax.
        Pattern p = Pattern.compile(Pattern.quote(keyword));
        Matcher m = p.matcher(spannableString);
        // find resumes after the end of each match, so overlapping hits are not coloured. For
        // example, "11" in "111" colours only positions 0–2.
        while (m.find()) {
            int start = m.start();//关键字的起始位置
            int end = m.end();//关键字的结束位置
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            style.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
