/*
 * Binds each shop record to a card with a status badge, name, address, due date, serial, contact,
 * a logo and a renew button. The badge comes from the record's online state and store state. The
 * logo is the first image parsed out of the logoImage JSON. The renew button shows when the due
 * date has passed or is within the gap limit. Tapping it reports the button label and record id to
 * the ClickOperation given to setClickOperation; with no listener, taps do nothing.
 */
package com.milelix.junbanshanghu.module.trade.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.trade.bean.ShopListBean;
import com.milelix.junbanshanghu.module.trade.utils.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShopAdapter extends BaseQuickAdapter<ShopListBean.DataBean.RecordBean, BaseViewHolder> {
    /**
     * Optional callback, null until setClickOperation is called; it is read at click time, so it
     * can be set after rows are bound.
     */
    private ClickOperation clickOperation;
    public ShopAdapter(int layoutResId, List<ShopListBean.DataBean.RecordBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ShopListBean.DataBean.RecordBean item) {
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_logo = helper.getView(R.id.iv_logo);
        TextView tv_area = helper.getView(R.id.tv_area);
        TextView tv_date = helper.getView(R.id.tv_date);
        TextView tv_ID = helper.getView(R.id.tv_ID);
        TextView tv_manager_name = helper.getView(R.id.tv_manager_name);
        TextView tv_manager_phone = helper.getView(R.id.tv_manager_phone);
        TextView tv_renew = helper.getView(R.id.tv_renew);

        // The badge is made visible on every bind. If state is ON but storeState is not "0", "1"
        // or "2", no branch sets text or background, so a recycled view keeps the previous
        // record's badge.
        tv_status.setVisibility(View.VISIBLE);
        if ("ON".equals(item.state)) {
            if ("0".equals(item.storeState)) {
                tv_status.setBackgroundResource(R.drawable.bg_color_gradient_ffa544_fd6e2c_3);
                tv_status.setText("营业中");
            } else if ("1".equals(item.storeState)) {
                tv_status.setBackgroundResource(R.drawable.bg_color_gradient_cccccc_b1b1b1_3);
                tv_status.setText("已关店");
            } else if ("2".equals(item.storeState)) {
                tv_status.setBackgroundResource(R.drawable.bg_color_gradient_cccccc_b1b1b1_3);
                tv_status.setText("已打烊");
            }
        } else {
            tv_status.setBackgroundResource(R.drawable.bg_color_gradient_cccccc_b1b1b1_3);
            tv_status.setText("已下线");

        }

        tv_name.setText(item.name);
        // The parts are joined without separators, and any null part prints as "null".
        tv_area.setText(item.provinceCodeName + item.cityCodeName + item.districtCodeName + item.address);
        tv_date.setText("有效期至：" + item.dueDate);
        tv_ID.setText("ID：" + item.serial);
        tv_manager_name.setText("负责人：" + item.contactName);
        tv_manager_phone.setText("手机号：" + item.contactPhone);
        if (item.logoImage != null && !item.logoImage.isEmpty()) {
            JSONArray jsonArray;
            // logoImage may hold a JSON array or a single element. Text without '[' is wrapped in
            // brackets so both forms parse as arrays; for example {"preimage":"x"} becomes
            // [{"preimage":"x"}].
            if (item.logoImage.contains("[")) {
                jsonArray = (JSONArray) JSONObject.parse(item.logoImage);
            } else {
                jsonArray = (JSONArray) JSONObject.parse("[" + item.logoImage + "]");
            }

            if (jsonArray != null && jsonArray.size() > 0) {
                //放原图片
                List<ImageBean> newbeans = new ArrayList<>();
                //只显示一张图片
                for (int i = 0; i < jsonArray.size(); i++) {
                    // Elements may be JSON objects, converted by fastjson, or strings holding
                    // JSON, converted by Gson; elements of any other type are skipped.
                    if (jsonArray.get(i) instanceof JSONObject) {
                        newbeans.add(JSONObject.toJavaObject((JSONObject) jsonArray.get(i),
                                ImageBean.class));
                    } else if (jsonArray.get(i) instanceof String) {
                        newbeans.add(new Gson().fromJson((String) jsonArray.get(i),ImageBean.class));
                    }
                }
                // Only the first parsed image's preimage is loaded. Setting the default icon when
                // there is none also replaces a logo left from a recycled row.
                if (newbeans.size()>0) {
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
        //格式为YYYY-MM-DD
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // A null due date is raised as a ParseException so it reaches the same catch as an
            // unparseable one. In both cases tv_renew's visibility is left as last set on this
            // recycled view.
            if (item.dueDate == null) throw new ParseException("dueDate", 0);
            // The parsed due date is midnight at the start of that day, so during the due day
            // itself "now" is already after it and renew shows.
            if (date.after(dateFormat.parse(item.dueDate))) {
                tv_renew.setVisibility(View.VISIBLE);
            } else {
                // Before the due date, renew shows when the gap DateUtil.getGapCount reports
                // between now and the due date is 15 or less; above 15 it is hidden.
                if (DateUtil.getGapCount(new Date(), dateFormat.parse(item.dueDate)) <= 15) {
                    tv_renew.setVisibility(View.VISIBLE);
                } else {
                    tv_renew.setVisibility(View.GONE);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            Log.e("ShopManagerActivity", "时间转换失败");
        }

        // A new listener is set on each bind, replacing the one from the view's previous record,
        // so a tap reports this row's id along with the button's current label.
        tv_renew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOperation!=null){
                    clickOperation.clickType(tv_renew.getText().toString(),item.id);
                }
            }
        });


    }

    //手动设置一个接口监听的类
    public void setClickOperation(ClickOperation clickOperation) {
        this.clickOperation = clickOperation;
    }

    //定义一个接口
    public interface ClickOperation {
        /**
         * Receives the renew button's label and the shop record id.
         */
        void clickType(String clickType,String id);
    }


}
