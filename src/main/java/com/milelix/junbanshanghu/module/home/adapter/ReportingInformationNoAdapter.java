/*
 * Binds each travel health report record to a card. The card shows identity, contact, route and
 * dates, and turns numeric status codes into fixed labels. Rows whose field is null are hidden,
 * and the card has a detail section that collapses and expands. Approve and reject do not act
 * here: they post a MessageEvent on the default EventBus carrying the same message string, "1" or
 * "0", and the record id, for a subscriber to handle. Each yes/no question line is restyled so
 * that all but its final answer character is bold.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.graphics.Typeface;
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
import com.milelix.junbanshanghu.utils.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReportingInformationNoAdapter extends BaseQuickAdapter<ReportingInformationNoBean.DataBean.RecordsBean, BaseViewHolder> {

        public ReportingInformationNoAdapter(int layoutResId,  List<ReportingInformationNoBean.DataBean.RecordsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final ReportingInformationNoBean.DataBean.RecordsBean item) {
            helper.setText(R.id.tvName,item.getName());
            helper.setText(R.id.tvPhone,item.getPhone());


            // A code type of 1 shows the ID card label; every other value shows passport.
            if (item.getCodeType() ==1){
                helper.setText(R.id.tvZhengjianType,"身份证");
            }else {
                helper.setText(R.id.tvZhengjianType,"护照");
            }

            helper.setText(R.id.tvNum,item.getCodeNumber());


            // User types 1 to 6 map to student, returning migrant worker, short trip return,
            // visiting relatives, business trip and tourism; anything else shows other.
            if (item.getUserType() ==1){
                helper.setText(R.id.tvRenyuanType,"学生");
            }else if (item.getUserType() ==2){
                helper.setText(R.id.tvRenyuanType,"外出务工返乡");
            }else if (item.getUserType() ==3){
                helper.setText(R.id.tvRenyuanType,"短期外出返回");
            }else if (item.getUserType() ==4){
                helper.setText(R.id.tvRenyuanType,"走亲访友");
            }else if (item.getUserType() ==5){
                helper.setText(R.id.tvRenyuanType,"出差");
            }else if (item.getUserType() ==6){
                helper.setText(R.id.tvRenyuanType,"旅游");
            }else {
                helper.setText(R.id.tvRenyuanType,"其他");
            }

            // Province, city and area are joined with no separator.
            helper.setText(R.id.tvAddressStart,item.getProvinceName()+item.getCityName()+item.getAreaName());
            helper.setText(R.id.tvJiedao,item.getStartStreet());
            helper.setText(R.id.tvAddressDetails,item.getStartAddress());
            helper.setText(R.id.tvDaoda,item.getDestinationAddress());

            // Drops the last nine characters, so a 19-character "yyyy-MM-dd HH:mm:ss" value keeps
            // only its 10-character date part.
            helper.setText(R.id.tvChuFaDate,item.getStartTime().substring(0,item.getStartTime().length()-9));

            // Destination types 1 to 4 map to residential compound, hotel, school and construction
            // site; other values show other.
            if (item.getDestinationLiveType()==1){
                helper.setText(R.id.tvJuzhuType,"小区");
            }else if (item.getDestinationLiveType()==2){
                helper.setText(R.id.tvJuzhuType,"酒店");
            }else if (item.getDestinationLiveType()==3){
                helper.setText(R.id.tvJuzhuType,"院校");
            }else if (item.getDestinationLiveType()==4){
                helper.setText(R.id.tvJuzhuType,"建筑工地");
            }else {
                helper.setText(R.id.tvJuzhuType,"其他");
            }


            helper.setText(R.id.tvJihuaDate,item.getArriveTime().substring(0,item.getArriveTime().length()-9));

            TextView tvIsLvju=helper.getView(R.id.tvIsLvju);
            if (item.getIsArrive()==1){
                helper.setText(R.id.tvIsLvju,"近14日内是否有中高风险地区旅居史：是");
            }else {
                helper.setText(R.id.tvIsLvju,"近14日内是否有中高风险地区旅居史：否");
            }
            stringInterceptionChangeStyle(tvIsLvju);

            // Report 1 shows negative, 2 shows positive, and anything else shows none.
            if (item.getReport()==1){
                helper.setText(R.id.tvHesuan,"阴");
            }else if (item.getReport()==2){
                helper.setText(R.id.tvHesuan,"阳");
            }else {
                helper.setText(R.id.tvHesuan,"无");
            }

            // Health code types 1 to 3 show green, yellow and red, and other values show none.
            if (item.getHealthyType()==1){
                helper.setText(R.id.tvJiankangma,"绿");
            }else if (item.getHealthyType()==2){
                helper.setText(R.id.tvJiankangma,"黄");
            }else if (item.getHealthyType()==3){
                helper.setText(R.id.tvJiankangma,"红");
            }else {
                helper.setText(R.id.tvJiankangma,"无");
            }

            // Vaccine types 1 to 4 show one to four doses; anything else shows not vaccinated.
            if (item.getVaccinesType()==1){
                helper.setText(R.id.tvIsYimiao,"一剂");
            }else if (item.getVaccinesType()==2){
                helper.setText(R.id.tvIsYimiao,"二剂");
            }else if (item.getVaccinesType()==3){
                helper.setText(R.id.tvIsYimiao,"三剂");
            }else if (item.getVaccinesType()==4){
                helper.setText(R.id.tvIsYimiao,"四剂");
            }else {
                helper.setText(R.id.tvIsYimiao,"未接种");
            }


            TextView tvZhengzhuang=helper.getView(R.id.tvZhengzhuang);
            if (item.getIsSymptoms()==1){
                helper.setText(R.id.tvZhengzhuang,"是否有新冠肺炎疑似症状（如：发热、干咳、乏力等）：是");
            }else {
                helper.setText(R.id.tvZhengzhuang,"是否有新冠肺炎疑似症状（如：发热、干咳、乏力等）：否");
            }
            stringInterceptionChangeStyle(tvZhengzhuang);


            TextView tvJiechu=helper.getView(R.id.tvJiechu);
            LinearLayout llJiechu=helper.getView(R.id.llJiechu);

            // isContact is a string that is compared with "1", and a null value hides the whole
            // row rather than showing no.
            if (item.getIsContact()==null){
                llJiechu.setVisibility(View.GONE);
            }else {

                llJiechu.setVisibility(View.VISIBLE);
                if (item.getIsContact().equals("1")){
                    helper.setText(R.id.tvJiechu,"近14日内，是否直接/间接与确诊病例/疑似病例/无症状感染者接触史：是");
                }else {
                    helper.setText(R.id.tvJiechu,"近14日内，是否直接/间接与确诊病例/疑似病例/无症状感染者接触史：否");
                }
                stringInterceptionChangeStyle(tvJiechu);

            }

            LinearLayout llLikaiDate=helper.getView(R.id.llLikaiDate);
            LinearLayout llRemark=helper.getView(R.id.ll_remark);

            // A non-null leave time shows only its first ten characters, the date part.
            if (item.getLeaveTime()==null){
                llLikaiDate.setVisibility(View.GONE);
            }else {
                llLikaiDate.setVisibility(View.VISIBLE);
                helper.setText(R.id.tvLikaiDate,item.getLeaveTime().substring(0,10));
            }

            // The remark row is hidden only when the value is null; an empty string still shows an
            // empty row.
            if (item.getRemake()==null){
                llRemark.setVisibility(View.GONE);
            }else {
                llRemark.setVisibility(View.VISIBLE);
                helper.setText(R.id.tvRemark,item.getRemake());
            }

            // Each bind resets the card to collapsed, so a reused view does not carry over another
            // record's expanded state. The click handler decides by the current visibility of
            // llShow.
            LinearLayout llShow=helper.getView(R.id.llShow);
            helper.setText(R.id.tvClick,"展开");
            helper.setImageResource(R.id.ivClick,R.mipmap.shequ5);
            llShow.setVisibility(View.GONE);
            helper.setOnClickListener(R.id.llClick, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (llShow.getVisibility() != View.VISIBLE) {
                        helper.setText(R.id.tvClick,"收起");
                        helper.setImageResource(R.id.ivClick,R.mipmap.shequ6);
                        llShow.setVisibility(View.VISIBLE);
                    } else {
                        helper.setText(R.id.tvClick,"展开");
                        helper.setImageResource(R.id.ivClick,R.mipmap.shequ5);
                        llShow.setVisibility(View.GONE);
                    }
                }
            });





            //同意
            helper.setOnClickListener(R.id.tvYes, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Approve posts "1" with the record id.
                    EventBus.getDefault().post(new MessageEvent("报备信息管理通过", "1",item.getId()));
                }
            });
            //拒绝
            helper.setOnClickListener(R.id.tvNo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reject posts the same message string as approve, so subscribers must tell
                    // the two apart by the "0" argument.
                    EventBus.getDefault().post(new MessageEvent("报备信息管理通过", "0",item.getId()));
                }
            });


        }


        // bolds the text except for its last character
        private void stringInterceptionChangeStyle(TextView tv) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(tv.getText().toString());
        // The span ends one character before the end, so "...：是" leaves only the final "是"
        // unbolded; the end index is exclusive.
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, tv.getText().length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(builder);
    }

}
