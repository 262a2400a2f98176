package com.milelix.junbanshanghu.module.food.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.GoodListBean;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.home.utils.RoundCornerImageView;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.NumberUtils;
import com.milelix.junbanshanghu.utils.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Goods list with a checkbox per row and action buttons that depend on the goods status.
 */
public class GoodsAdapter extends BaseQuickAdapter<GoodListBean.DataBean.RecordBean, BaseViewHolder> {

    private ClickOperation clickOperation;

    //全选时使用
    private ArrayList<Integer> selectArrays = new ArrayList<>();

    private boolean isSelectAll = false;
    private Gson gson = new Gson();

    public GoodsAdapter(int layoutResId, List<GoodListBean.DataBean.RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodListBean.DataBean.RecordBean item) {
        CheckBox cb = helper.getView(R.id.cb);
        RoundCornerImageView iv_logo = helper.getView(R.id.iv_logo);
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_price = helper.getView(R.id.tv_price);
        LinearLayout ll_item = helper.getView(R.id.ll_item);
        LinearLayout ll_delete = helper.getView(R.id.ll_delete);
        LinearLayout ll_cancel = helper.getView(R.id.ll_cancel);
        LinearLayout ll_down = helper.getView(R.id.ll_down);
        LinearLayout ll_edit = helper.getView(R.id.ll_edit);
        LinearLayout ll_up = helper.getView(R.id.ll_up);
        LinearLayout ll_operation = helper.getView(R.id.ll_operation);

        // The checkbox itself ignores taps so the whole ll_cb area drives the toggle in one place.
        cb.setClickable(false);

        tv_name.setText(item.skuName);
        // The price has the currency sign in front, and customTextSize then restyles characters 0
        // to 1, which is that sign.
        String price = "￥" + NumberUtils.getFormatPrice(item.skuPrice);
        tv_price.setText(price);
        TextViewUtils.customTextSize(tv_price, 0.8f, 0, 1);
        if (item.skuMainImage != null) {
            // A value containing "[" is treated as a JSON array whose elements may be objects or
            // JSON strings; only the first image is shown.
            if (item.skuMainImage.contains("[")) {
                JSONArray jsonArray = (JSONArray) JSONObject.parse(item.skuMainImage);
                // An empty or unparsable array leaves the image view untouched, so a recycled view
                // may still show a previous image.
                if (jsonArray != null && jsonArray.size() > 0) {
                    List<ImageBean> lis = new ArrayList<>();
                    for (int i =0;i<jsonArray.size();i++){
                        if (jsonArray.get(i) instanceof JSONObject) {
                            lis.add(JSONObject.toJavaObject((JSONObject) jsonArray.get(i), ImageBean.class));
                        } else if (jsonArray.get(i) instanceof String){
                            lis.add(new Gson().fromJson((String) jsonArray.get(i), ImageBean.class));
                        }
                    }
                    if (lis.size() > 0) {
                        Glide.with(mContext).load(lis.get(0).preimage).into(iv_logo);
                    } else {
                        iv_logo.setImageResource(R.mipmap.icon_new_menu_defalut);
                    }
                }
            } else {
                // Otherwise the value is parsed as one image object; malformed JSON throws.
                ImageBean bean = gson.fromJson(item.skuMainImage, ImageBean.class);
                if (bean != null) {
                    Glide.with(mContext).load(bean.preimage).into(iv_logo);
                } else {
                    iv_logo.setImageResource(R.mipmap.icon_new_menu_defalut);
                }
            }
        } else {
            iv_logo.setImageResource(R.mipmap.icon_new_menu_defalut);
        }

        // Status codes 0 to 6 choose which actions are visible; an unknown code leaves the
        // visibility from the recycled view.
        if ("0".equals(item.status)) {
            tv_status.setText("待上架");
            ll_operation.setVisibility(View.VISIBLE);
            ll_delete.setVisibility(View.VISIBLE);
            ll_cancel.setVisibility(View.GONE);
            ll_down.setVisibility(View.GONE);
            ll_edit.setVisibility(View.VISIBLE);
            ll_up.setVisibility(View.VISIBLE);
        } else if ("1".equals(item.status)) {
            tv_status.setText("待审核");
            ll_operation.setVisibility(View.VISIBLE);
            ll_delete.setVisibility(View.GONE);
            ll_cancel.setVisibility(View.VISIBLE);
            ll_down.setVisibility(View.GONE);
            ll_edit.setVisibility(View.GONE);
            ll_up.setVisibility(View.GONE);
        } else if ("2".equals(item.status)) {
            tv_status.setText("已上架");
            ll_operation.setVisibility(View.VISIBLE);
            ll_delete.setVisibility(View.GONE);
            ll_cancel.setVisibility(View.GONE);
            ll_down.setVisibility(View.VISIBLE);
            ll_edit.setVisibility(View.GONE);
            ll_up.setVisibility(View.GONE);
        } else if ("3".equals(item.status)) {
            tv_status.setText("已驳回");
            ll_operation.setVisibility(View.VISIBLE);
            ll_delete.setVisibility(View.VISIBLE);
            ll_cancel.setVisibility(View.GONE);
            ll_down.setVisibility(View.GONE);
            ll_edit.setVisibility(View.VISIBLE);
            ll_up.setVisibility(View.VISIBLE);
        } else if ("4".equals(item.status)) {
            tv_status.setText("已下架");
            ll_operation.setVisibility(View.VISIBLE);
            ll_delete.setVisibility(View.VISIBLE);
            ll_cancel.setVisibility(View.GONE);
            ll_down.setVisibility(View.GONE);
            ll_edit.setVisibility(View.VISIBLE);
            ll_up.setVisibility(View.VISIBLE);
        } else if ("5".equals(item.status)) {
            tv_status.setText("已强制下架");
            ll_operation.setVisibility(View.VISIBLE);
            ll_delete.setVisibility(View.VISIBLE);
            ll_cancel.setVisibility(View.GONE);
            ll_down.setVisibility(View.GONE);
            ll_edit.setVisibility(View.VISIBLE);
            ll_up.setVisibility(View.VISIBLE);
        } else if ("6".equals(item.status)) {
            // Deleted goods hide the whole action bar.
            tv_status.setText("已删除");
            ll_operation.setVisibility(View.GONE);
        }

        // The checkbox always mirrors item.isSelect on rebind, so recycled views don't keep
        // another row's check.
        if (item.isSelect) {
            cb.setChecked(true);
            item.isSelect = true;
        } else {
            cb.setChecked(false);
            item.isSelect = false;
        }

        helper.getView(R.id.ll_cb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb.isChecked()) {
                    cb.setChecked(false);
                    item.isSelect = false;
                } else {
                    cb.setChecked(true);
                    item.isSelect = true;
                }
                // selectArrays records adapter positions, not ids, so it goes stale if items are
                // inserted, removed or moved.
                setSelectPosition(helper.getAdapterPosition());
            }
        });

        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOperation != null) {
                    clickOperation.goDetail(item.id);
                }
            }
        });

        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOperation != null) {
                    clickOperation.delete(item.id);
                }
            }
        });

        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOperation != null) {
                    clickOperation.cancel(item.id);
                }
            }
        });

        ll_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOperation != null) {
                    clickOperation.down(item.id);
                }
            }
        });

        ll_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOperation != null) {
                    clickOperation.edit(item.id);
                }
            }
        });

        ll_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOperation != null) {
                    clickOperation.up(item.id);
                }
            }
        });

    }

    /**
     * Toggles a position; a full-selection event is posted only when the state actually changes.
     */
    public void setSelectPosition(Integer position) {
        if (selectArrays.contains(position)) {
            // position is an Integer, so this removes by value rather than by index.
            selectArrays.remove(position);
            if (isSelectAll) {
                isSelectAll = false;
                MessageEvent messageEvent = new MessageEvent("商品未全选", "");
                EventBus.getDefault().post(messageEvent);
            }
        } else {
            selectArrays.add(position);
            // All selected means the count of stored positions equals the data size.
            if (!isSelectAll && isSelectAllData()) {
                isSelectAll = true;
                MessageEvent messageEvent = new MessageEvent("商品已全选", "");
                EventBus.getDefault().post(messageEvent);
            }
        }
    }

    /**
     * Fills the position list and sets every item.isSelect flag, so checkboxes show checked
     * after the refresh.
     */
    public void selectAll() {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).isSelect = true;
            if (!selectArrays.contains(i)) {
                selectArrays.add(i);
            }
        }
        notifyDataSetChanged();
        isSelectAll = true;
    }

    /**
     * Clears positions and item.isSelect flags, so rows show unchecked.
     */
    public void cancleAll() {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).isSelect = false;
        }
        selectArrays.clear();
        notifyDataSetChanged();
        isSelectAll = false;
    }

    public boolean isSelectAllData() {
        if (mData.size() == selectArrays.size()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns ids in the order positions were selected; a position beyond the data is skipped.
     */
    public List<String> getSelectIds() {
        List<String> lis = new ArrayList<>();
        for (int i = 0; i < selectArrays.size(); i++) {
            for (int j = 0; j < mData.size(); j++) {
                // Integer unboxes to int here, so the comparison is by value.
                if (selectArrays.get(i) == j) {
                    lis.add(mData.get(j).id);
                }
            }
        }
        return lis;
    }

    public void setClickOperation(ClickOperation clickOperation) {
        this.clickOperation = clickOperation;
    }

    public interface ClickOperation {
        //商品详情
        void goDetail(String id);

        //删除
        void delete(String id);

        //取消上架
        void cancel(String id);

        //下架
        void down(String id);

        //编辑
        void edit(String id);

        //上架
        void up(String id);
    }

}
