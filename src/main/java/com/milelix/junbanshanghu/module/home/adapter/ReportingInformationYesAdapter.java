/*
 * Binds each reviewed report record into one expandable row of a BaseQuickAdapter list. convert
 * maps numeric codes on the record to fixed labels and icons, trims time strings to their leading
 * part, and hides optional sections whose value is null. Three yes/no answer lines are restyled by
 * stringInterceptionChangeStyle, which bolds all but the final character of the text just set.
 * Each bind resets the row to its collapsed state and registers a click listener on llClick that
 * toggles that row's llShow details panel.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.ReportingInformationNoBean;

import java.util.List;

public class ReportingInformationYesAdapter extends BaseQuickAdapter<ReportingInformationNoBean.DataBean.RecordsBean, BaseViewHolder> {

    public ReportingInformationYesAdapter(int layoutResId, List<ReportingInformationNoBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ReportingInformationNoBean.DataBean.RecordsBean item) {
        helper.setText(R.id.tvName, item.getName());
        helper.setText(R.id.tvPhone, item.getPhone());
        // Only code 1 gets the first document label; every other code, unknown ones included,
        // falls to the second.
        if (item.getCodeType() == 1) {
            helper.setText(R.id.tvZhengjianType, "身份证");
        } else {
            helper.setText(R.id.tvZhengjianType, "护照");
        }
        // Only statuses 2 and 3 set the status text and icon; any other status leaves both views
        // as they were.
        if (item.getApproveStatus() == 2) {
            helper.setText(R.id.tvType, "通过");
            helper.setImageResource(R.id.ivType, R.mipmap.she7);
        } else if (item.getApproveStatus() == 3) {
            helper.setText(R.id.tvType, "不通过");
            helper.setImageResource(R.id.ivType, R.mipmap.she8);
        }
        helper.setText(R.id.tvRemark, "审核批注:" + item.getApproveRemake());
        helper.setText(R.id.tvNum, item.getCodeNumber());
        if (item.getUserType() == 1) {
            helper.setText(R.id.tvRenyuanType, "学生");
        } else if (item.getUserType() == 2) {
            helper.setText(R.id.tvRenyuanType, "外出务工返乡");
        } else if (item.getUserType() == 3) {
            helper.setText(R.id.tvRenyuanType, "短期外出返回");
        } else if (item.getUserType() == 4) {
            helper.setText(R.id.tvRenyuanType, "走亲访友");
        } else if (item.getUserType() == 5) {
            helper.setText(R.id.tvRenyuanType, "出差");
        } else if (item.getUserType() == 6) {
            helper.setText(R.id.tvRenyuanType, "旅游");
        } else {
            helper.setText(R.id.tvRenyuanType, "其他");
        }
        // Province, city and area names are joined with no separator, so the address reads as one
        // run of text.
        helper.setText(R.id.tvAddressStart, item.getProvinceName() + item.getCityName() + item.getAreaName());
        helper.setText(R.id.tvJiedao, item.getStartStreet());
        helper.setText(R.id.tvAddressDetails, item.getStartAddress());

        helper.setText(R.id.tvDaoda, item.getDestinationAddress());
        // Drops the last nine characters of the start time, so a 19-character value keeps only its
        // first 10; a value shorter than nine characters throws.
        helper.setText(R.id.tvChuFaDate, item.getStartTime().substring(0, item.getStartTime().length() - 9));
        if (item.getDestinationLiveType() == 1) {
            helper.setText(R.id.tvJuzhuType, "小区");
        } else if (item.getDestinationLiveType() == 2) {
            helper.setText(R.id.tvJuzhuType, "酒店");
        } else if (item.getDestinationLiveType() == 3) {
            helper.setText(R.id.tvJuzhuType, "院校");
        } else if (item.getDestinationLiveType() == 4) {
            helper.setText(R.id.tvJuzhuType, "建筑工地");
        } else {
            helper.setText(R.id.tvJuzhuType, "其他");
        }
        // Trimmed the same way as the start time, by removing its last nine characters.
        helper.setText(R.id.tvJihuaDate, item.getArriveTime().substring(0, item.getArriveTime().length() - 9));

        // The text is set first and then restyled, because the styling helper reads whatever text
        // the view currently shows.
        TextView tvIsLvju = (TextView) helper.getView(R.id.tvIsLvju);
        if (item.getIsArrive() == 1) {
            helper.setText(R.id.tvIsLvju, "近14日内是否有中高风险地区旅居史：是");
            stringInterceptionChangeStyle(tvIsLvju);
        } else {
            helper.setText(R.id.tvIsLvju, "近14日内是否有中高风险地区旅居史：否");
            stringInterceptionChangeStyle(tvIsLvju);
        }
        // Report codes 1 and 2 choose the two result labels; any other code shows the fallback
        // label, as the health and vaccine blocks below also do for unmatched codes.
        if (item.getReport() == 1) {
            helper.setText(R.id.tvHesuan, "阴");
        } else if (item.getReport() == 2) {
            helper.setText(R.id.tvHesuan, "阳");
        } else {
            helper.setText(R.id.tvHesuan, "无");
        }
        if (item.getHealthyType() == 1) {
            helper.setText(R.id.tvJiankangma, "绿");
        } else if (item.getHealthyType() == 2) {
            helper.setText(R.id.tvJiankangma, "黄");
        } else if (item.getHealthyType() == 3) {
            helper.setText(R.id.tvJiankangma, "红");
        } else {
            helper.setText(R.id.tvJiankangma, "无");
        }
        if (item.getVaccinesType() == 1) {
            helper.setText(R.id.tvIsYimiao, "一剂");
        } else if (item.getVaccinesType() == 2) {
            helper.setText(R.id.tvIsYimiao, "二剂");
        } else if (item.getVaccinesType() == 3) {
            helper.setText(R.id.tvIsYimiao, "三剂");
        } else if (item.getVaccinesType() == 4) {
            helper.setText(R.id.tvIsYimiao, "四剂");
        } else {
            helper.setText(R.id.tvIsYimiao, "未接种");
        }
        TextView tvZhengzhuang = (TextView) helper.getView(R.id.tvZhengzhuang);
        if (item.getIsSymptoms() == 1) {
            helper.setText(R.id.tvZhengzhuang, "是否有新冠肺炎疑似症状（如：发热、干咳、乏力等）：是");
        } else {
            helper.setText(R.id.tvZhengzhuang, "是否有新冠肺炎疑似症状（如：发热、干咳、乏力等）：否");
        }
        stringInterceptionChangeStyle(tvZhengzhuang);

        TextView tvJiechu = (TextView) helper.getView(R.id.tvJiechu);
        LinearLayout llJiechu = (LinearLayout) helper.getView(R.id.llJiechu);
        // isContact is a String, so the answer is "yes" only for exactly "1"; a null value hides
        // the whole contact line instead of showing "no".
        if (item.getIsContact() == null) {
            llJiechu.setVisibility(View.GONE);
        } else {
            llJiechu.setVisibility(View.VISIBLE);
            if (item.getIsContact().equals("1")) {
                helper.setText(R.id.tvJiechu, "近14日内，是否直接/间接与确诊病例/疑似病例/无症状感染者接触史：是");

            } else {
                helper.setText(R.id.tvJiechu, "近14日内，是否直接/间接与确诊病例/疑似病例/无症状感染者接触史：否");
            }
            stringInterceptionChangeStyle(tvJiechu);
        }

        LinearLayout llLikaiDate = (LinearLayout) helper.getView(R.id.llLikaiDate);
        LinearLayout ll_remark = (LinearLayout) helper.getView(R.id.ll_remark);
        if (item.getLeaveTime() == null) {
            llLikaiDate.setVisibility(View.GONE);
        } else {
            llLikaiDate.setVisibility(View.VISIBLE);
            // Keeps the first 10 characters of the leave time, so the value needs at least that
            // many.
            helper.setText(R.id.tvLikaiDate, item.getLeaveTime().substring(0, 10));
        }
        if (item.getRemake() == null) {
            ll_remark.setVisibility(View.GONE);
        } else {
            ll_remark.setVisibility(View.VISIBLE);
            helper.setText(R.id.tvRemark1, item.getRemake());
        }


        // Every bind forces the collapsed state, so a recycled row never shows the previous item's
        // expanded details.
        final LinearLayout llShow = (LinearLayout) helper.getView(R.id.llShow);
        helper.setText(R.id.tvClick, "展开");
        helper.setImageResource(R.id.ivClick, R.mipmap.shequ5);
        llShow.setVisibility(View.GONE);
        // Registered on each bind. The branch reads this row's own details visibility.
        helper.setOnClickListener(R.id.llClick, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle tests the panel's current visibility rather than a stored flag, so
                // the row's expanded state lives only in its views.
                if (llShow.getVisibility() != View.VISIBLE) {
                    helper.setText(R.id.tvClick, "收起");
                    helper.setImageResource(R.id.ivClick, R.mipmap.shequ6);
                    llShow.setVisibility(View.VISIBLE);
                } else {
                    helper.setText(R.id.tvClick, "展开");
                    helper.setImageResource(R.id.ivClick, R.mipmap.shequ5);
                    llShow.setVisibility(View.GONE);
                }


            }
        });

    }

    // Makes everything except the last character bold
    private void stringInterceptionChangeStyle(TextView tvNum) {
        // Copies the view's current text, so callers must set the text before calling this.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(tvNum.getText().toString());
        StyleSpan span3 = new StyleSpan(android.graphics.Typeface.BOLD);
        // The span ends at length minus one and is exclusive at both ends; for the yes/no lines
        // this bolds the question and leaves the one-character answer in normal weight.
        spannableStringBuilder.setSpan(span3, 0, tvNum.getText().length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNum.setText(spannableStringBuilder);
    }
}
