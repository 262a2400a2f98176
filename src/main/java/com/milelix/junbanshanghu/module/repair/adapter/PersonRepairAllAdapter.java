/*
 * Binds each repair record to a list row showing the reporter with optional room, status text,
 * content, start date, a marker shown only for level B, and a horizontal strip of images. The
 * image field is read in one of two forms: a comma-separated list of addresses, or JSON holding
 * image objects or strings. Tapping an image posts the whole address list as a sticky EventBus
 * event and opens ShowImageActivity at the tapped index. Tapping the row opens
 * CommonRepairDetailActivity for the record's id.
 */
package com.milelix.junbanshanghu.module.repair.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.bean.ImageEvent;
import com.milelix.junbanshanghu.im.other.ShowImageActivity;
import com.milelix.junbanshanghu.module.home.adapter.ImageAdapter;
import com.milelix.junbanshanghu.module.home.adapter.ImageUrlAdapter;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.repair.activity.CommonRepairDetailActivity;
import com.milelix.junbanshanghu.module.repair.bean.CommonRepairRecordBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

// 个人全部报修列表 adapter
public class PersonRepairAllAdapter extends BaseQuickAdapter<CommonRepairRecordBean.DataBean.RecordBean, BaseViewHolder> {
    public PersonRepairAllAdapter(int layoutResId, @Nullable List<CommonRepairRecordBean.DataBean.RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonRepairRecordBean.DataBean.RecordBean item) {
        TextView tv_user = helper.getView(R.id.tv_user);
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_content = helper.getView(R.id.tv_content);
        RecyclerView rv_image = helper.getView(R.id.rv_image);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_height = helper.getView(R.id.tv_height);
        LinearLayout ll_image = helper.getView(R.id.ll_image);
        // Room info is appended after a single space only when present, e.g. nickname N with room
        // 3-201 gives "N 3-201".
        if (item.roomInfo!=null) tv_user.setText(item.startUserNickname+" "+item.roomInfo);
        else tv_user.setText(item.startUserNickname);
        tv_status.setText(item.statusText);
        // Level A or a missing level hides the marker and level B shows it; any other level value
        // leaves its visibility unchanged by this bind.
        if (item.level!=null){
            if (item.level.equals("A")){
                tv_height.setVisibility(View.GONE);
            }else if (item.level.equals("B")){
                tv_height.setVisibility(View.VISIBLE);
            }
        }else {
            tv_height.setVisibility(View.GONE);
        }
        tv_content.setText(item.content);
        tv_time.setText(item.startDate);
        //图片
        if (item.imgUrls!=null&&!item.imgUrls.isEmpty()){
            // Text that, once trimmed, starts with neither "[" nor "{" is taken as plain addresses
            // split on commas, e.g. "a.jpg,b.jpg" gives two images.
            if (!item.imgUrls.trim().startsWith("[") && !item.imgUrls.trim().startsWith("{")){
                // Arrays.asList gives a fixed-size view over the split array; the click handler
                // copies it into a fresh ArrayList before posting.
                final List<String> image_list = Arrays.asList(item.imgUrls.split(","));
                ll_image.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_image.setLayoutManager(linearLayoutManager);
                ImageUrlAdapter imageAdapter = new ImageUrlAdapter(R.layout.rv_item_image, image_list);
                rv_image.setAdapter(imageAdapter);
                imageAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < image_list.size(); i++) {
                            list.add(image_list.get(i));
                        }
                        // The event is posted sticky so ShowImageActivity, started on the next
                        // line, still receives the list after it subscribes; the position extra
                        // tells it which entry to show first.
                        EventBus.getDefault().postSticky(new ImageEvent("showImage","",list));
                        mContext.startActivity(new Intent(mContext, ShowImageActivity.class).putExtra("position", position));
                    }
                });

            }else {
                JSONArray imageJsonArray;
                // Text containing "[" is parsed as an array as it stands; otherwise a lone object
                // is wrapped, so {"url":"a"} becomes [{"url":"a"}] and yields one image.
                if (item.imgUrls.contains("[")) imageJsonArray = (JSONArray) JSONObject.parse(item.imgUrls);
                else imageJsonArray = (JSONArray) JSONObject.parse("["+item.imgUrls+"]");
                // A null or empty parse result hides the image strip instead of showing an empty
                // one.
                if (imageJsonArray!=null && imageJsonArray.size()>0){
                    List<ImageBean> image_list = new ArrayList<>();
                    ll_image.setVisibility(View.VISIBLE);
                    for (int i = 0; i < imageJsonArray.size(); i++) {
                        // Array entries may be JSON objects, strings holding JSON or plain
                        // addresses, so all three are mapped to ImageBean; other entry types are
                        // skipped.
                        if (imageJsonArray.get(i) instanceof JSONObject) {
                            image_list.add(JSONObject.toJavaObject((JSONObject) imageJsonArray.get(i), ImageBean.class));
                        } else if (imageJsonArray.get(i) instanceof String) {
                            if (!((String) imageJsonArray.get(i)).trim().startsWith("{")) {
                                // A plain address serves as both the image and its preview.
                                ImageBean imageBean = new ImageBean();
                                imageBean.url = (String) imageJsonArray.get(i);
                                imageBean.preimage = imageBean.url;
                                image_list.add(imageBean);
                            } else {
                                // A string that itself starts with "{" is a JSON object serialized
                                // inside the array, so it is decoded with Gson into an ImageBean.
                                image_list.add(new Gson().fromJson((String) imageJsonArray.get(i), ImageBean.class));
                            }
                        }
                    }
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rv_image.setLayoutManager(linearLayoutManager);
                    ImageAdapter imageAdapter = new ImageAdapter(R.layout.rv_item_image, image_list);
                    rv_image.setAdapter(imageAdapter);
                    imageAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The viewer receives only the url of each bean, in the same order as
                            // the strip, so the tapped position indexes both lists alike.
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < image_list.size(); i++) {
                                list.add(image_list.get(i).url);
                            }
                            EventBus.getDefault().postSticky(new ImageEvent("showImage","",list));
                            mContext.startActivity(new Intent(mContext, ShowImageActivity.class).putExtra("position", position));
                        }
                    });
                }else ll_image.setVisibility(View.GONE);
            }
        }else ll_image.setVisibility(View.GONE);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleUtils.isFastDoubleClick()) {// 快速点击时跳过...
                    return;
                }
                // The detail screen is opened with the record id as sheetId and jumpType "create";
                // the fast-click check above keeps a double tap from starting it twice.
                mContext.startActivity(new Intent(mContext, CommonRepairDetailActivity.class)
                        .putExtra("sheetId",item.id)
                        .putExtra("jumpType","create"));
            }
        });
    }

}
