/*
 * Draws the merchant's product list and tracks multi-selection. Each bind sets name, price and
 * thumbnail, and the status code decides which action buttons appear; button taps go to a
 * ClickOperation with the product id. Selection is held twice: each item's isSelect flag drives
 * its checkbox, while selectArrays keeps the selected positions for getSelectIds and the
 * all-selected check. A tap on a row's checkbox area flips both and calls setSelectPosition, which
 * posts an EventBus MessageEvent when the all-selected state changes; selectAll and cancleAll set
 * every row at once.
 */
package com.milelix.junbanshanghu.module.commerce.adapter;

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
import com.milelix.junbanshanghu.module.commerce.bean.CommerceGoodListBean;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.home.utils.RoundCornerImageView;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.NumberUtils;
import com.milelix.junbanshanghu.utils.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品管理--商品列表
 */
public class CommerceGoodsAdapter extends BaseQuickAdapter<CommerceGoodListBean.DataBean.RecordBean, BaseViewHolder> {

    /**
     * Adapter positions of selected rows, in the order they were chosen.
     */
    private ArrayList<Integer> selectArrays = new ArrayList<>();
    /**
     * Lets setSelectPosition post its event only when the all-selected state actually changes.
     */
    private boolean isSelectAll = false;// 记录是否全选
    /**
     * Shared by the single-object image path; the array path builds its own Gson for each string
     * element.
     */
    private Gson gson = new Gson();
    private ClickOperation clickOperation;

    public CommerceGoodsAdapter(int layoutResId, List<CommerceGoodListBean.DataBean.RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommerceGoodListBean.DataBean.RecordBean item) {
        final CheckBox cb = helper.getView(R.id.cb);
        RoundCornerImageView logo = helper.getView(R.id.iv_logo);
        TextView status = helper.getView(R.id.tv_status);
        TextView name = helper.getView(R.id.tv_name);
        TextView price = helper.getView(R.id.tv_price);
        final LinearLayout ll_item = helper.getView(R.id.ll_item);
        final LinearLayout ll_delete = helper.getView(R.id.ll_delete);// 删除
        final LinearLayout ll_cancel = helper.getView(R.id.ll_cancel);// 取消审核
        final LinearLayout ll_down = helper.getView(R.id.ll_down);// 下架
        final LinearLayout ll_edit = helper.getView(R.id.ll_edit);// 编辑
        final LinearLayout ll_up= helper.getView(R.id.ll_up);// 上架
        final LinearLayout ll_operation = helper.getView(R.id.ll_operation);// 操作栏

        // The checkbox ignores taps; the surrounding ll_cb area handles them so the flag and the
        // position list change together.
        cb.setClickable(false);

        name.setText(item.skuName);
        price.setText("￥" + NumberUtils.getFormatPrice(item.skuPrice));
        // Applies TextViewUtils.customTextSize with a 0.8 factor over the range 0 to 1, which is
        // the leading ￥ sign.
        TextViewUtils.customTextSize(price, 0.8f, 0, 1);

        // 适配图片
        if (item.skuImage != null) {
            // Any "[" in the string sends it down the JSON array path, parsed with fastjson.
            if (item.skuImage.contains("[")) {
                final JSONArray array = (JSONArray) JSONObject.parse(item.skuImage);
                if (array != null && array.size() > 0) {
                    List<ImageBean> beans = new ArrayList<>();
                    for (int i = 0; i < array.size(); i++) {
                        // Elements may be JSON objects or strings holding JSON; both become
                        // ImageBean, and only the first bean's preimage is shown.
                        if (array.get(i) instanceof JSONObject) {
                            beans.add(JSONObject.toJavaObject(((JSONObject) array.get(i)), ImageBean.class));
                        } else if (array.get(i) instanceof String) {
                            beans.add(new Gson().fromJson(((String) array.get(i)), ImageBean.class));
                        }
                    }
                    if (beans.size() > 0) {
                        Glide.with(mContext).load(beans.get(0).preimage).into(logo);
                    } else {
                        logo.setImageResource(R.mipmap.icon_new_menu_defalut);
                    }
                }
            } else {
                // The non-array path assumes the string holds a single image object; an empty
                // string parses to null and shows the default image.
                ImageBean bean = gson.fromJson(item.skuImage, ImageBean.class);
                if (bean != null) {
                    Glide.with(mContext).load(bean.preimage).into(logo);
                } else {
                    logo.setImageResource(R.mipmap.icon_new_menu_defalut);
                }
            }
        } else {
            logo.setImageResource(R.mipmap.icon_new_menu_defalut);
        }

        // 状态

        if ("0".equals(item.status)) { // 待上架
            status.setText("待上架");
            ll_operation.setVisibility(View.VISIBLE);
            ll_delete.setVisibility(View.VISIBLE);// 显示删除
            ll_cancel.setVisibility(View.GONE);// 隐藏取消审核
            ll_down.setVisibility(View.GONE);// 隐藏下架
            ll_edit.setVisibility(View.VISIBLE);// 显示编辑
            ll_up.setVisibility(View.VISIBLE);// 显示上架
        } else if ("1".equals(item.status)) { // 待审核
            status.setText("待审核");
            ll_operation.setVisibility(View.VISIBLE);
            ll_delete.setVisibility(View.GONE);// 隐藏删除
            ll_cancel.setVisibility(View.VISIBLE);// 显示取消审核
            ll_down.setVisibility(View.GONE);// 隐藏下架
            ll_edit.setVisibility(View.GONE);// 隐藏编辑
            ll_up.setVisibility(View.GONE);// 隐藏上架
        } else if ("2".equals(item.status)) { // 已上架
            status.setText("已上架");
            ll_operation.setVisibility(View.VISIBLE);
            ll_delete.setVisibility(View.GONE);// 隐藏删除
            ll_cancel.setVisibility(View.GONE);// 隐藏取消审核
            ll_down.setVisibility(View.VISIBLE);// 显示下架
            ll_edit.setVisibility(View.GONE);// 隐藏编辑
            ll_up.setVisibility(View.GONE);// 隐藏上架
        } else if ("3".equals(item.status)) { // 已驳回
            status.setText("已驳回");
            ll_operation.setVisibility(View.VISIBLE);
            ll_delete.setVisibility(View.VISIBLE);// 显示删除
            ll_cancel.setVisibility(View.GONE);// 隐藏取消审核
            ll_down.setVisibility(View.GONE);// 隐藏下架
            ll_edit.setVisibility(View.VISIBLE);// 显示编辑
            ll_up.setVisibility(View.VISIBLE);// 显示上架
        } else if ("4".equals(item.status)) { // 已下架
            status.setText("已下架");
            ll_operation.setVisibility(View.VISIBLE);
            ll_delete.setVisibility(View.VISIBLE);// 显示删除
            ll_cancel.setVisibility(View.GONE);// 隐藏取消审核
            ll_down.setVisibility(View.GONE);// 隐藏下架
            ll_edit.setVisibility(View.VISIBLE);// 显示编辑
            ll_up.setVisibility(View.VISIBLE);// 显示上架
        } else if ("5".equals(item.status)) { // 已强制下架
            status.setText("已强制下架");
            ll_operation.setVisibility(View.VISIBLE);
            ll_delete.setVisibility(View.VISIBLE);// 显示删除
            ll_cancel.setVisibility(View.GONE);// 隐藏取消审核
            ll_down.setVisibility(View.GONE);// 隐藏下架
            ll_edit.setVisibility(View.VISIBLE);// 显示编辑
            ll_up.setVisibility(View.VISIBLE);// 显示上架
        } else if ("6".equals(item.status)) { // 已删除
            status.setText("已删除");
            // Only the bar is hidden; its buttons keep their earlier visibility, which cannot be
            // seen under a hidden parent.
            ll_operation.setVisibility(View.GONE);
        }

        // 选中状态
        if (item.isSelect) {
            // The checkbox is reset from isSelect on each bind, so a recycled row never shows
            // another item's check.
            cb.setChecked(true);
            item.isSelect = true;
        } else {
            cb.setChecked(false);
            item.isSelect = false;
        }
        helper.getView(R.id.ll_cb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles from the checkbox's current state and sets isSelect to match, then the
                // adapter position at tap time is recorded.
                if (cb.isChecked()) {
                    cb.setChecked(false);
                    item.isSelect = false;
                } else {
                    cb.setChecked(true);
                    item.isSelect = true;
                }
                // 选的下标
                setSelectPosition(helper.getAdapterPosition());
            }
        });

        // Tapping the row body passes the product id to goDetail.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOperation != null) {
                    clickOperation.goDetail(item.id);
                }
            }
        });

        // 删除
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOperation != null) {
                    clickOperation.delete(item.id);
                }
            }
        });

        // 取消审核
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOperation != null) {
                    clickOperation.cancel(item.id);
                }
            }
        });

        // 下架
        ll_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOperation != null) {
                    clickOperation.down(item.id);
                }
            }
        });

        // 编辑
        ll_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickOperation != null) {
                    clickOperation.edit(item.id);
                }
            }
        });

        // 上架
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
     * Toggles a position in selectArrays. The parameter is an Integer, so remove(position)
     * resolves to remove(Object) and deletes that value, not the element at that index: with [0,
     * 2], removing 2 leaves [0]. Leaving the all-selected state posts 商品未全选; adding a position
     * that makes the count equal the data size posts 商品已全选, as the third pick in a three-row list
     * does.
     */
    public void setSelectPosition(Integer position) {
        if (selectArrays.contains(position)) {// 已选包含此位置,则删除此位置
            selectArrays.remove(position);
            if (isSelectAll) {
                //让全选为false
                isSelectAll = false;
                EventBus.getDefault().post(new MessageEvent("商品未全选", ""));
            }
        } else {// 已选不包含此位置,则满足条件添加此位置
            selectArrays.add(position);
            // Skips the count check when the state is already all-selected.
            if (!isSelectAll)// 当前已选全选为false
            {
                if (isSelectAllData()) {
                    // 让全选为true
                    isSelectAll = true;
                    EventBus.getDefault().post(new MessageEvent("商品已全选", ""));
                }
            }
        }
    }

    /**
     * 全选
     */
    public void selectAll() {
        // Marks every item and adds each missing index, so positions already chosen are not added
        // twice; no event is posted here.
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).isSelect = true;
            if (!selectArrays.contains(i)) {
                selectArrays.add(i);
            }
        }
        this.notifyDataSetChanged();
        isSelectAll = true;

    }

    /**
     * 全不选
     */
    public void cancleAll() {
        // Clears every flag and the position list together, then redraws; no event is posted here.
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).isSelect = false;
        }
        selectArrays.clear();
        this.notifyDataSetChanged();
        isSelectAll = false;
    }

    /**
     * 判断是否是全选
     */
    public boolean isSelectAllData() {
        // Compares counts only: with 4 rows and positions [0, 1, 2, 3] chosen it returns true, and
        // an empty list with nothing chosen also gives true, since 0 equals 0.
        return selectArrays.size() == mData.size();
    }

    /**
     * 获取已选中的id
     */
    public List<String> getSelectIds() {
        // Maps each chosen position to its item id in selection order: positions [2, 0] give the
        // id of row 2, then of row 0. A position with no matching row adds nothing.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < selectArrays.size(); i++) {
            for (int j = 0; j < mData.size(); j++) {
                // The Integer from the list is unboxed here, so this compares values rather than
                // references.
                if (selectArrays.get(i) == j) {
                    list.add(mData.get(j).id);
                }
            }
        }
        return list;
    }

    public void setClickOperation(ClickOperation clickOperation) {
        this.clickOperation = clickOperation;
    }

    /**
     * Each callback gets the product id; the adapter changes no item itself, so a new status shows
     * only after the caller updates the data and rows are bound again.
     */
    public interface ClickOperation {
        void delete(String goodId);

        void edit(String goodId);

        void cancel(String goodId);

        void down(String goodId);

        void up(String goodId);

        void goDetail(String goodId);
    }

}
