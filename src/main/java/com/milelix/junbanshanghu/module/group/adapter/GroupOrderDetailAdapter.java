/*
 * Shows refund or after-sale detail rows for a group-buy order. Every row uses the same layout and
 * the same adapter-wide type, status, payType, remark and imageUrl, so only the item's amounts,
 * times and reasons differ between rows. convert picks which of six label/value lines are visible,
 * and what they say, from type ("Refund" or "AfterSale") and status. It then builds a horizontal
 * image strip from imageUrl, which may be a comma list or JSON. Tapping an image posts the full
 * URL list as a sticky ImageEvent and opens ShowImageActivity at that position.
 */
package com.milelix.junbanshanghu.module.group.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.bean.ImageEvent;
import com.milelix.junbanshanghu.im.other.ShowImageActivity;
import com.milelix.junbanshanghu.module.group.bean.GroupOrderDetailBean;
import com.milelix.junbanshanghu.module.home.adapter.ImageAdapter;
import com.milelix.junbanshanghu.module.home.adapter.ImageUrlAdapter;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.utils.NumberUtils;
import com.milelix.junbanshanghu.utils.TextViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 团购订单退款详情适配器
 */
public class GroupOrderDetailAdapter extends BaseQuickAdapter<GroupOrderDetailBean.DataBean.GroupBuyingAfterSalesListOutputDTOSBean, BaseViewHolder> {
    /**
     * Adapter-wide settings, empty by default. type and status drive the layout, payType fills the
     * refund-account line, remark fills line six for after-sales, and imageUrl feeds the same
     * image strip into every row.
     */
    private String type = "", status = "", imageUrl = "", remark = "", payType = "";

    /**
     * Must be called before rows bind for the value to appear inside 原路退回(...); with the default
     * "" the text reads 原路退回().
     */
    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * Leaves imageUrl and remark empty, so rows built this way show no image strip, and after-sale
     * rows show a remark of 无.
     */
    public GroupOrderDetailAdapter(int layoutResId, List<GroupOrderDetailBean.DataBean.GroupBuyingAfterSalesListOutputDTOSBean> data, String type, String status) {
        super(layoutResId, data);
        this.type = type;
        this.status = status;
    }

    /**
     * imageUrl and remark may be null, since both are checked for null before use; type and status
     * are not checked and must be non-null.
     */
    public GroupOrderDetailAdapter(int layoutResId, List<GroupOrderDetailBean.DataBean.GroupBuyingAfterSalesListOutputDTOSBean> data, String type, String status, String imageUrl, String remark) {
        super(layoutResId, data);
        this.type = type;
        this.status = status;
        this.imageUrl = imageUrl;
        this.remark = remark;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupOrderDetailBean.DataBean.GroupBuyingAfterSalesListOutputDTOSBean item) {
        RelativeLayout rlOne = (RelativeLayout) helper.getView(R.id.rl_one);
        TextView tvOne = (TextView) helper.getView(R.id.tv_one);
        TextView tvOneRight = (TextView) helper.getView(R.id.tv_one_right);
        RelativeLayout rlTwo = (RelativeLayout) helper.getView(R.id.rl_two);
        TextView tvTwo = (TextView) helper.getView(R.id.tv_two);
        TextView tvTwoRight = (TextView) helper.getView(R.id.tv_two_right);
        RelativeLayout rlThree = (RelativeLayout) helper.getView(R.id.rl_three);
        TextView tvThree = (TextView) helper.getView(R.id.tv_three);
        TextView tvThreeRight = (TextView) helper.getView(R.id.tv_three_right);
        RelativeLayout rlFour = (RelativeLayout) helper.getView(R.id.rl_four);
        TextView tvFour = (TextView) helper.getView(R.id.tv_four);
        TextView tvFourRight = (TextView) helper.getView(R.id.tv_four_right);
        RelativeLayout rlFive = (RelativeLayout) helper.getView(R.id.rl_five);
        TextView tvFive = (TextView) helper.getView(R.id.tv_five);
        TextView tvFiveRight = (TextView) helper.getView(R.id.tv_five_right);
        RelativeLayout rlSix = (RelativeLayout) helper.getView(R.id.rl_six);
        TextView tvSix = (TextView) helper.getView(R.id.tv_six);
        TextView tvSixRight = (TextView) helper.getView(R.id.tv_six_right);
        LinearLayout llImage = (LinearLayout) helper.getView(R.id.ll_image);
        RecyclerView rvImage = (RecyclerView) helper.getView(R.id.rv_image);
        // A type other than Refund or AfterSale changes no line's visibility, leaving the layout's
        // defaults, and only the image section runs.
        if (type.equals("Refund")) {//退款
            // Refund statuses 1 and 4 share one layout: paid price, application time and reason on
            // lines one to three.
            if (status.equals("1") || status.equals("4")) {
                rlOne.setVisibility(View.VISIBLE);
                rlTwo.setVisibility(View.VISIBLE);
                rlThree.setVisibility(View.VISIBLE);
                rlFour.setVisibility(View.GONE);
                rlFive.setVisibility(View.GONE);
                tvOne.setText("实付金额");
                tvOneRight.setText("￥" + NumberUtils.getFormatPrice(item.price));
                TextViewUtils.customTextSize(tvOneRight, 0.8f, 0, 1);
                tvTwo.setText("申请时间");
                tvTwoRight.setText(item.applyTime);
                tvThree.setText("退款原因");
                tvThreeRight.setText(item.refundReason);
            } else if (status.equals("2")) {
                rlOne.setVisibility(View.VISIBLE);
                rlTwo.setVisibility(View.VISIBLE);
                rlThree.setVisibility(View.GONE);
                rlFour.setVisibility(View.GONE);
                rlFive.setVisibility(View.GONE);
                tvOne.setText("退款金额");
                tvOneRight.setText("￥" + NumberUtils.getFormatPrice(item.money));
                TextViewUtils.customTextSize(tvOneRight, 0.8f, 0, 1);
                tvTwo.setText("退款时间");
                tvTwoRight.setText(item.refundTime);
            } else if (status.equals("3")) {
                rlOne.setVisibility(View.VISIBLE);
                rlTwo.setVisibility(View.GONE);
                rlThree.setVisibility(View.VISIBLE);
                rlFour.setVisibility(View.VISIBLE);
                rlFive.setVisibility(View.GONE);
                tvOne.setText("实付金额");
                tvOneRight.setText("￥" + NumberUtils.getFormatPrice(item.price));
                TextViewUtils.customTextSize(tvOneRight, 0.8f, 0, 1);
                tvThree.setText("申请时间");
                tvThreeRight.setText(item.applyTime);
                tvFour.setText("退款原因");
                tvFourRight.setText(item.refundReason);
            }
            // Line six holds the remark and is hidden for every Refund row.
            rlSix.setVisibility(View.GONE);
        } else if (type.equals("AfterSale")) {//售后
            // After-sale status 0 is the only case using five lines: price, service type, cargo
            // status, reason and application time.
            if (status.equals("0")) {
                rlOne.setVisibility(View.VISIBLE);
                rlTwo.setVisibility(View.VISIBLE);
                rlThree.setVisibility(View.VISIBLE);
                rlFour.setVisibility(View.VISIBLE);
                rlFive.setVisibility(View.VISIBLE);
                tvOne.setText("实付金额");
                tvOneRight.setText("￥" + NumberUtils.getFormatPrice(item.price));
                TextViewUtils.customTextSize(tvOneRight, 0.8f, 0, 1);
                tvTwo.setText("服务类型");
                tvTwoRight.setText(item.serviceType);
                tvThree.setText("货物状态");
                tvThreeRight.setText(item.cargoStatus);
                tvFour.setText("退款原因");
                tvFourRight.setText(item.refundReason);
                tvFive.setText("申请时间");
                tvFiveRight.setText(item.applyTime);
            } else if (status.equals("3")) {
                rlOne.setVisibility(View.VISIBLE);
                rlTwo.setVisibility(View.VISIBLE);
                rlThree.setVisibility(View.GONE);
                rlFour.setVisibility(View.GONE);
                rlFive.setVisibility(View.GONE);
                tvOne.setText("实付金额");
                tvOneRight.setText("￥" + NumberUtils.getFormatPrice(item.price));
                TextViewUtils.customTextSize(tvOneRight, 0.8f, 0, 1);
                tvTwo.setText("实退金额");
                tvTwoRight.setText("￥" + NumberUtils.getFormatPrice(item.money));
                TextViewUtils.customTextSize(tvTwoRight, 0.8f, 0, 1);
            } else {
                rlOne.setVisibility(View.VISIBLE);
                rlTwo.setVisibility(View.VISIBLE);
                rlThree.setVisibility(View.VISIBLE);
                rlFour.setVisibility(View.VISIBLE);
                rlFive.setVisibility(View.GONE);
                tvOne.setText("实付金额");
                tvOneRight.setText("￥" + NumberUtils.getFormatPrice(item.price));
                TextViewUtils.customTextSize(tvOneRight, 0.8f, 0, 1);
                tvTwo.setText("实退金额");
                tvTwoRight.setText("￥" + NumberUtils.getFormatPrice(item.money));
                TextViewUtils.customTextSize(tvTwoRight, 0.8f, 0, 1);
                tvThree.setText("退回账户");
                tvThreeRight.setText("原路退回(" + payType + ")");
                tvFour.setText("退款时间");
                tvFourRight.setText(item.refundTime);
            }
            // Line six is shown for every after-sale status. Only its right-hand text is set, to
            // the adapter-wide remark, or to 无 when that is null or empty.
            rlSix.setVisibility(View.VISIBLE);
            if (remark == null || remark.isEmpty()) {
                tvSixRight.setText("无");
            } else {
                tvSixRight.setText(remark);
            }
        }
        //图片
        if (imageUrl == null || imageUrl.isEmpty()) {
            // With no image source the image section is hidden; this also covers every row made
            // with the four-argument constructor.
            llImage.setVisibility(View.GONE);
        } else {
            // Checks only the first character, so any value not starting like JSON ("[" or "{") is
            // treated as a plain comma list.
            if (!imageUrl.trim().startsWith("[") && !imageUrl.trim().startsWith("{")) {
                // Comma-list path: "a.jpg,b.jpg" yields two URLs, and a value with no comma yields
                // one. The list is fixed-size because it is backed by the split array.
                final List image_list = Arrays.asList(imageUrl.split(","));
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvImage.setLayoutManager(manager);
                ImageUrlAdapter imageAdapter = new ImageUrlAdapter(R.layout.rv_item_image, image_list);
                rvImage.setAdapter(imageAdapter);
                imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Copies the URLs into a List<String> for the event. position is the
                        // tapped index within that same list, so the viewer can open at that
                        // image.
                        List<String> file = new ArrayList<>();
                        for (int i = 0; i < image_list.size(); i++) {
                            String url = (String) image_list.get(i);
                            file.add(url);
                        }
                        // Posted sticky, so EventBus keeps it for subscribers that register after
                        // this call; it is posted before startActivity.
                        EventBus.getDefault().postSticky(new ImageEvent("showImage", "", file));
                        mContext.startActivity(new Intent(mContext, ShowImageActivity.class).putExtra("position", position));
                    }
                });
            } else {
                JSONArray imageArr;
                // A value containing "[" anywhere is parsed as it stands. Otherwise a lone object
                // such as {"url":"a.jpg"} is wrapped to [{"url":"a.jpg"}], so both forms are cast
                // to a JSONArray.
                if (imageUrl.contains("[")) {
                    imageArr = (JSONArray) JSONObject.parse(imageUrl);
                } else {
                    imageArr = (JSONArray) JSONObject.parse("[" + imageUrl + "]");
                }
                // An empty array hides the section, just as an empty imageUrl does.
                if (imageArr == null || imageArr.size() <= 0) {
                    llImage.setVisibility(View.GONE);
                } else {
                    final List<ImageBean> image_list = new ArrayList<>();
                    llImage.setVisibility(View.VISIBLE);
                    for (int j = 0; j < imageArr.size(); j++) {
                        // Elements may be JSON objects or JSON text held as strings, and the
                        // strings are parsed with Gson. Elements of any other type are skipped, so
                        // the strip can be shorter than the array.
                        if (imageArr.get(j) instanceof JSONObject) {
                            ImageBean entity = JSONObject.toJavaObject((JSONObject) imageArr.get(j), ImageBean.class);
                            image_list.add(entity);
                        } else if (imageArr.get(j) instanceof String) {
                            ImageBean entity = new Gson().fromJson((String) imageArr.get(j), ImageBean.class);
                            image_list.add(entity);
                        }
                    }
                    LinearLayoutManager manager = new LinearLayoutManager(mContext);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rvImage.setLayoutManager(manager);
                    ImageAdapter imageAdapter = new ImageAdapter(R.layout.rv_item_image, image_list);
                    rvImage.setAdapter(imageAdapter);
                    imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Only each ImageBean's url field reaches the viewer; position indexes
                            // image_list, which has the same order as the strip.
                            List<String> file = new ArrayList<>();
                            for (int i = 0; i < image_list.size(); i++) {
                                String url = image_list.get(i).url;
                                file.add(url);
                            }
                            EventBus.getDefault().postSticky(new ImageEvent("showImage", "", file));
                            mContext.startActivity(new Intent(mContext, ShowImageActivity.class).putExtra("position", position));
                        }
                    });
                }
            }
        }
    }
}
