/*
 * Binds each shop certification record to a card with company name, address, submit time, serial,
 * contact and phone, a logo parsed from the logoImage JSON, and a badge and reason area driven by
 * taskState. Delete and re-certify buttons are debounced with DoubleUtils.isFastDoubleClick. Both
 * forward to the ClickOperation set by setClickOperation. Delete passes the record id, while
 * re-certify passes the company id and the record id.
 */
package com.milelix.junbanshanghu.module.trade.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.trade.bean.ShopAuthListBean;

import java.util.ArrayList;
import java.util.List;

public class ShopAuthAdapter extends BaseQuickAdapter<ShopAuthListBean.DataBean.RecordBean, BaseViewHolder> {
    /**
     * Optional callback, null until setClickOperation is called; it is checked at click time, so a
     * missing listener only drops taps.
     */
    private ClickOperation clickOperation;
    public ShopAuthAdapter(int layoutResId, List<ShopAuthListBean.DataBean.RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopAuthListBean.DataBean.RecordBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_auth_status = helper.getView(R.id.tv_auth_status);
        ImageView iv_logo = helper.getView(R.id.iv_logo);
        TextView tv_area = helper.getView(R.id.tv_area);
        TextView tv_date = helper.getView(R.id.tv_date);
        TextView tv_ID = helper.getView(R.id.tv_ID);
        TextView tv_manager_name = helper.getView(R.id.tv_manager_name);
        TextView tv_manager_phone = helper.getView(R.id.tv_manager_phone);
        TextView tv_reason = helper.getView(R.id.tv_reason);
        LinearLayout ll_operation = helper.getView(R.id.ll_operation);
        TextView tv_delete = helper.getView(R.id.tv_delete);
        TextView tv_re_auth = helper.getView(R.id.tv_re_auth);



                tv_name.setText(item.companyName);
                // The parts are joined without separators, and any null part prints as "null".
                tv_area.setText(item.provinceCodeName + item.cityCodeName + item.districtCodeName + item.address);
                tv_date.setText("提交时间：" + item.applyDate);
                tv_ID.setText("ID：" + item.serial);
                tv_manager_name.setText("负责人：" + item.contactName);
                tv_manager_phone.setText("手机号：" + item.phone);
                // Comparing from the literal makes a null taskState fall through to the last
                // branch. Every branch sets the visibility of the badge, the operation bar and the
                // reason, so a recycled card never keeps the previous record's state.
                if ("PENDING".equals(item.taskState)){
                    tv_auth_status.setVisibility(View.VISIBLE);
                    tv_auth_status.setBackgroundResource(R.drawable.bg_stroke_ff5000_3);
                    tv_auth_status.setText("审核中");
                    tv_auth_status.setTextColor(mContext.getResources().getColor(R.color.color_FF5000));
                    ll_operation.setVisibility(View.GONE);
                    tv_reason.setVisibility(View.GONE);
                } else if ("REJECT".equals(item.taskState)) {
                    tv_auth_status.setVisibility(View.VISIBLE);
                    tv_auth_status.setBackgroundResource(R.drawable.bg_stroke_e50000_3);
                    tv_auth_status.setText("审核未通过");
                    tv_auth_status.setTextColor(mContext.getResources().getColor(R.color.color_E50000));
                    ll_operation.setVisibility(View.VISIBLE);
                    tv_reason.setVisibility(View.VISIBLE);
                    // The reason text is set only here; the other branches hide the view, so stale
                    // text from a recycled card is never visible.
                    tv_reason.setText(item.taskRejectReason);
                } else {
                    // Other states hide the badge, the operation bar and the reason.
                    tv_auth_status.setVisibility(View.GONE);
                    ll_operation.setVisibility(View.GONE);
                    tv_reason.setVisibility(View.GONE);
                }

                if (item.logoImage!=null&&!item.logoImage.isEmpty()){
                    JSONArray jsonArray;
                    // logoImage may hold an array or a single element; text without '[' is wrapped
                    // in brackets so both forms parse as a JSONArray.
                    if (item.logoImage.contains("[")){
                        jsonArray = (JSONArray) JSONObject.parse(item.logoImage);
                    }else {
                        jsonArray = (JSONArray) JSONObject.parse("[" + item.logoImage + "]");
                    }

                    if (jsonArray!=null&&jsonArray.size()>0){
                        //放原图片
                        List<ImageBean> newbeans = new ArrayList<>();
                        //只显示一张图片
                        for (int i=0;i<jsonArray.size();i++){
                            // Elements may be JSON objects, converted by fastjson, or JSON
                            // strings, converted by Gson; any other element type is skipped.
                            if (jsonArray.get(i) instanceof JSONObject){
                                newbeans.add(JSONObject.toJavaObject((JSONObject) jsonArray.get(i),ImageBean.class));
                            } else if (jsonArray.get(i) instanceof String){
                                newbeans.add(new Gson().fromJson((String) jsonArray.get(i),ImageBean.class));
                            }
                        }
                        // Only the first image's preimage is loaded. The default icon otherwise
                        // replaces a logo left on a recycled card.
                        if (newbeans.size()>0){
                            Glide.with(mContext)
                                    .load(newbeans.get(0).preimage)
                                    .into(iv_logo);
                        } else {
                            iv_logo.setImageResource(R.mipmap.icon_new_menu_defalut);
                        }
                    } else {
                        iv_logo.setImageResource(R.mipmap.icon_new_menu_defalut);
                    }
                } else {
                    iv_logo.setImageResource(R.mipmap.icon_new_menu_defalut);
                }

        // Listeners are replaced on each bind so they capture this row's item rather than the
        // recycled view's earlier one.
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that isFastDoubleClick flags as too close to the previous one is dropped,
                // so a double tap yields one callback.
                if (DoubleUtils.isFastDoubleClick()){
                    return;
                }
                if (clickOperation!=null){
                    // The record id is passed as the interface's certificationId.
                    clickOperation.clickType(tv_delete.getText().toString(),item.id);
                }
            }
        });

        tv_re_auth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()){
                    return;
                }

                if (clickOperation!=null){
                    // The second argument is the company id, which the interface names id; the
                    // third is the record id, named certificationId.
                    clickOperation.clickTypeRe(tv_re_auth.getText().toString(),item.companyId,item.id);
                }
            }
        });
    }

    //手动设置一个接口监听的类
    public void setClickOperation(ClickOperation clickOperation){
        this.clickOperation = clickOperation;
    }

    //定义一个接口
    public interface ClickOperation{
        /**
         * Receives the delete button's label and the record id.
         */
        void clickType(String clickType,String certificationId);
        /**
         * Receives the re-certify button's label, the company id and the record id, in that order.
         */
        void clickTypeRe(String clickType,String id,String certificationId);
    }


}
