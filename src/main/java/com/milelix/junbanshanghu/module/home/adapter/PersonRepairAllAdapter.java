/*
 * Binds one repair record per list row and shows no action buttons. It turns the scope code into
 * an area label, shows status, content and submit time, toggles the level marker, and builds a
 * horizontal image strip. The image field comes in one of two forms: a comma-separated list of
 * https addresses, or JSON text. Each form gets its own inner adapter. Tapping an image posts the
 * full address list as a sticky EventBus event and then opens the image viewer at that position;
 * tapping the row opens the detail screen for the sheet.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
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
import com.milelix.junbanshanghu.module.home.activity.PublicRepairDetailsActivity;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.home.bean.PublicRepairAllBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Each bind reads only the record's fields and mContext; the adapter keeps no state of its own
 * between rows.
 */
public class PersonRepairAllAdapter extends BaseQuickAdapter<PublicRepairAllBean.DataBean.RecordBean, BaseViewHolder> {

    public PersonRepairAllAdapter(int layoutResId, List<PublicRepairAllBean.DataBean.RecordBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, PublicRepairAllBean.DataBean.RecordBean item) {
        TextView tv_area = helper.getView(R.id.tv_area);
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_content = helper.getView(R.id.tv_content);
        RecyclerView rv_image = helper.getView(R.id.rv_image);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_height = helper.getView(R.id.tv_height);
        LinearLayout ll_image = helper.getView(R.id.ll_image);


        // A null scope code gets the same public-area label as code "0"; codes other than "0", "1"
        // and "2" set no text here.
        if (item.repairScopeType == null) {
            tv_area.setText("公共区域");
        } else {
            if (item.repairScopeType.equals("0")) {
                tv_area.setText("公共区域");
            } else if (item.repairScopeType.equals("1")) {
                tv_area.setText("自用区域");
            } else if (item.repairScopeType.equals("2")) {
                tv_area.setText("物业维修金");
            }
        }

        tv_status.setText(item.statusText);
        // Only "A" and "B" change the level marker: "A" hides it and "B" shows it, while a null
        // level leaves its visibility as it was.
        if (item.level != null) {
            if (item.level.equals("A")) {
                tv_height.setVisibility(View.GONE);
            } else if (item.level.equals("B")) {
                tv_height.setVisibility(View.VISIBLE);
            }
        }


        tv_content.setText(item.content);

        tv_time.setText("提交时间：" + item.startDate);
        if (item.imgUrls != null && !item.imgUrls.isEmpty()) {
            if (item.imgUrls.startsWith("https://")) {
                List<String> image_list = Arrays.asList(item.imgUrls.split(","));
                ll_image.setVisibility(View.VISIBLE);

                // A new layout manager and adapter are set on every bind because the holder, and
                // so its inner RecyclerView, is reused for other records.
                LinearLayoutManager manager5 = new LinearLayoutManager(mContext);
                manager5.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_image.setLayoutManager(manager5);

                ImageUrlAdapter image_adapter = new ImageUrlAdapter(R.layout.rv_item_image, image_list);
                rv_image.setAdapter(image_adapter);

                image_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The list sent to the viewer is a fresh ArrayList holding the same
                        // addresses.
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < image_list.size(); i++) {
                            list.add(image_list.get(i));
                        }
                        // The event is posted sticky before the viewer starts, so EventBus keeps
                        // it and hands it over when the new screen subscribes; the position extra
                        // picks the image shown first.
                        EventBus.getDefault().postSticky(new ImageEvent("showImage", "", list));
                        mContext.startActivity(new Intent(mContext, ShowImageActivity.class).putExtra("position", position));
                    }
                });
            } else {
                JSONArray array;
                // A value without "[" is treated as one or more bare JSON elements and wrapped to
                // form an array, e.g. {"url":"a"} becomes [{"url":"a"}]. Text that fails to parse,
                // or parses to anything other than an array, hides the image strip.
                try {
                    if (item.imgUrls.contains("[")) {
                        array = (JSONArray) JSONObject.parse(item.imgUrls);
                    } else {
                        array = (JSONArray) JSONObject.parse("[" + item.imgUrls + "]");
                    }
                } catch (RuntimeException e) {
                    array = null;
                }
                // An empty array, e.g. from "[]", hides the strip just as a parse failure does.
                if (array != null && array.size() > 0) {
                    List<ImageBean> image_list = new ArrayList<>();
                    ll_image.setVisibility(View.VISIBLE);
                    for (int i = 0; i < array.size(); i++) {
                        // Elements may be parsed objects, strings that hold JSON or plain
                        // addresses; anything else is skipped, so the image list can be shorter
                        // than the array.
                        if (array.get(i) instanceof JSONObject) {
                            // fastjson maps the parsed object's fields onto an ImageBean.
                            ImageBean iBean = JSONObject.toJavaObject((JSONObject) array.get(i), ImageBean.class);
                            image_list.add(iBean);
                        } else if (array.get(i) instanceof String) {
                            if (!((String) array.get(i)).trim().startsWith("{")) {
                                // A plain address serves as both the image and its preview.
                                ImageBean iBean = new ImageBean();
                                iBean.url = (String) array.get(i);
                                iBean.preimage = iBean.url;
                                image_list.add(iBean);
                            } else {
                                // A string that starts with "{" after trimming is read by Gson;
                                // only the array parse above sits inside the try, so malformed
                                // JSON here throws out of convert.
                                ImageBean iBean = new Gson().fromJson((String) array.get(i), ImageBean.class);
                                image_list.add(iBean);
                            }
                        }
                    }

                    LinearLayoutManager manager5 = new LinearLayoutManager(mContext);
                    manager5.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rv_image.setLayoutManager(manager5);

                    ImageAdapter image_adapter = new ImageAdapter(R.layout.rv_item_image, image_list);
                    rv_image.setAdapter(image_adapter);

                    image_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < image_list.size(); i++) {
                                // The viewer gets each bean's url, not its preimage; the tapped
                                // position lines up with this list because the strip adapter was
                                // built from it.
                                list.add(image_list.get(i).url);
                            }
                            EventBus.getDefault().postSticky(new ImageEvent("showImage", "", list));
                            mContext.startActivity(new Intent(mContext, ShowImageActivity.class).putExtra("position", position));
                        }
                    });
                } else {
                    ll_image.setVisibility(View.GONE);
                }
            }
        } else {
            ll_image.setVisibility(View.GONE);
        }


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the sheet id plus a "come" extra.
                mContext.startActivity(new Intent(mContext, PublicRepairDetailsActivity.class).putExtra("sheetId", item.id).putExtra("come", "come"));
            }
        });
    }
}
