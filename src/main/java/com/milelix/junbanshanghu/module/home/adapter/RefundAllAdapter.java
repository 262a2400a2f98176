/*
 * Binds each refund record to a list row by setting the refund status label, the service, address,
 * door time, price and refund amount, the buyer's avatar and nickname, and one service image, then
 * wiring the row's taps. The service image comes from homePic, which may be a comma-separated
 * address list, a JSON array or a bare JSON object, and only its first entry is shown. Tapping
 * tvJiedan or the row itself opens RefundDetailsActivity with the record's orderId. Tapping
 * tvMaijia hands imUserId to the ClickType listener given through setClickType. The door time is
 * reparsed from the server's full timestamp into a shorter month, day, hour and minute display.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.activity.RefundDetailsActivity;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.home.bean.RefundAllBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class RefundAllAdapter extends BaseQuickAdapter<RefundAllBean.DataBean.RecordBean, BaseViewHolder> {


    /**
     * Stays null until setClickType is called, and contact taps do nothing while it is null.
     */
    private ClickType clickType;


    public RefundAllAdapter(int layoutResId, List<RefundAllBean.DataBean.RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundAllBean.DataBean.RecordBean item) {

        ImageView ivHeader = helper.getView(R.id.ivHeader);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvStatus = helper.getView(R.id.tv_status);
        ImageView ivLogo=helper.getView(R.id.iv_logo);

        // Status codes "1", "2" and "3" map to refund completed, failed and in progress; any other
        // value leaves whatever text the view already holds.
        if (item.status.equals("1")){
            tvStatus.setText("退款完成");
        }else if (item.status.equals("2")){
            tvStatus.setText("退款失败");
        }else if (item.status.equals("3")){
            tvStatus.setText("退款中");
        }


        // Door time goes through getDate, so an unparseable or null doorTime shows the prefix with
        // an empty time.
        helper.setText(R.id.tvFuwu, item.doorServiceName)
                .setText(R.id.tvAddress, "服务地址：" + item.address)
                .setText(R.id.tvTime, "上门时间：" + getDate(item.doorTime))
                .setText(R.id.tv_price,item.price)
                .setText(R.id.tv_unit,"元/"+item.unitName)
                .setText(R.id.tv_number,"x "+item.num)
                .setText(R.id.tv_price_text,"退款："+item.money)
        ;

        // The avatar uses a corner radius of 120 and the service image a radius of 10; both show
        // mine_header while loading and on error.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.mine_header)
                .error(R.mipmap.mine_header)
                .transform(new RoundedCorners(120));
        RequestOptions requestOptionsImage = new RequestOptions()
                .placeholder(R.mipmap.mine_header)
                .error(R.mipmap.mine_header)
                .transform(new RoundedCorners(10));

        Glide.with(mContext).load(item.userAvatar).apply(requestOptions).into(ivHeader);
        tvName.setText(item.userNickName);

        //商家服务图片
        if (item.homePic!=null&&!item.homePic.isEmpty()){
            // A value that starts with neither bracket nor brace is treated as a comma-separated
            // list, so "a.jpg,b.jpg" shows "a.jpg".
            if (!item.homePic.trim().startsWith("[") && !item.homePic.trim().startsWith("{")){
                List<String> bannerList = Arrays.asList(item.homePic.split(","));
                String trim = bannerList.get(0);
                Glide.with(mContext).load(bannerList.get(0)).apply(requestOptionsImage).into(ivLogo);
            }else {

                JSONArray homepagePics;
                // A value containing "[" is parsed as an array as it stands; a single object such
                // as {"url":...} is wrapped in brackets first so that both shapes yield a
                // JSONArray.
                if (item.homePic.contains("[")) {
                    homepagePics = (JSONArray) JSONObject.parse(item.homePic);
                } else {
                    homepagePics = (JSONArray) JSONObject.parse("[" + item.homePic + "]");
                }

                if (homepagePics != null && homepagePics.size() > 0) {
                    List<ImageBean> pic_list = new ArrayList<>();
                    for (int i1 = 0; i1 < homepagePics.size(); i1++) {
                        // Elements may arrive as parsed objects, as JSON-encoded strings or as plain
                        // addresses; any other element type is skipped, so pic_list can end up
                        // shorter than the array.
                        if (homepagePics.get(i1) instanceof JSONObject) {
                            ImageBean imageBean = JSONObject.toJavaObject((JSONObject) homepagePics.get(i1), ImageBean.class);
                            pic_list.add(imageBean);
                        } else if (homepagePics.get(i1) instanceof String) {
                            if (!((String) homepagePics.get(i1)).trim().startsWith("{")) {
                                // A plain address serves as both the image and its preview.
                                ImageBean bean = new ImageBean();
                                bean.url = (String) homepagePics.get(i1);
                                bean.preimage = bean.url;
                                pic_list.add(bean);
                            } else {
                                ImageBean bean = new Gson().fromJson((String) homepagePics.get(i1), ImageBean.class);
                                pic_list.add(bean);
                            }
                        }
                    }

                    // The row shows the preview field of the first collected entry, not its url;
                    // for plain-address entries the two are the same.
                    String preimage = pic_list.get(0).preimage;
                    Glide.with(mContext).load(pic_list.get(0).preimage).apply(requestOptionsImage).into(ivLogo);

                } else {
                    // An empty or null array falls back to the default drawable, as does an empty
                    // homePic below.
                    Glide.with(mContext).load(R.mipmap.mine_header).apply(requestOptionsImage).into(ivLogo);
                }

            }


        }else {
            Glide.with(mContext).load(R.mipmap.mine_header).apply(requestOptionsImage).into(ivLogo);
        }


        // The accept button and the whole row open the same details screen, keyed only by orderId.
        helper.setOnClickListener(R.id.tvJiedan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, RefundDetailsActivity.class).putExtra("orderId",item.orderId));
            }
        });

        helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, RefundDetailsActivity.class).putExtra("orderId",item.orderId));

            }
        });

        helper.setOnClickListener(R.id.tvMaijia, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickType != null) {
                    clickType.contactUser(item.imUserId);
                }
            }
        });

    }

    public void setClickType(ClickType clickType) {
        this.clickType = clickType;
    }

    public interface ClickType {
        void contactUser(String userId);
    }


    /**
     * Turns a server time such as "yyyy-MM-dd HH:mm:ss" into "MM月dd日 HH:mm" and returns an empty
     * string when parsing fails. Formatting uses the device's default time zone, while parsing is
     * fixed to GMT+8.
     */
    private String getDate(String serviceTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        Date date = parseServerTime(serviceTime);
        if (date != null) {
            return sdf.format(date);
        } else {
            return "";
        }
    }


    /**
     * Reads the time as GMT+8. Any exception, including the one thrown for a null input, is
     * swallowed, so callers get null.
     */
    private Date parseServerTime(String serverTime) {
        SimpleDateFormat yearsdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        yearsdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Date date = null;
        try {
            date = yearsdf.parse(serverTime);
        } catch (Exception e) {
            // unparseable time yields null
        }
        return date;
    }
}
