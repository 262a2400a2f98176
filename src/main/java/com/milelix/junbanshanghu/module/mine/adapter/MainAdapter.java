/*
 * Binds each enterprise row: the name is highlighted when its id matches the stored
 * SelectEnterprise value, a label is picked from bizType and companyType, and the row's children
 * go into a nested RecyclerView driven by MainItemAdapter. Every bind builds a fresh nested
 * adapter over its own list and fills it with the children whose level is not 0, showing at most
 * three. When more than three remain, the llZhankai toggle appears, and its listener switches the
 * nested list between all entries and the first three. The expand state is held in one click field
 * for the whole adapter, not one per row.
 */
package com.milelix.junbanshanghu.module.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.login.bean.MyEnterpriseBean;
import com.milelix.junbanshanghu.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class MainAdapter extends BaseQuickAdapter<MyEnterpriseBean.Data, BaseViewHolder> {

    /**
     * True means the next tap on a toggle expands. Any row's tap flips it, so a row's next action
     * follows the last tap in any row.
     */
    private boolean click = true;
    /**
     * Overwritten on every bind before it is read, so it carries no state between rows.
     */
    String SelectEnterprise = "";

    public MainAdapter(int layoutResId, List<MyEnterpriseBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyEnterpriseBean.Data item) {
        helper.setText(R.id.tvName, item.getName());
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvLabel = helper.getView(R.id.tv_label);
        ImageView iv_select = helper.getView(R.id.iv_select);

        LinearLayout llZhankai = helper.getView(R.id.llZhankai);

        // Read again on each bind, so a refresh picks up a selection stored since the last one.
        SelectEnterprise = SpUtils.getString(mContext, "SelectEnterprise", "");
        // The isEmpty check keeps an empty stored value from matching an item whose id is also
        // empty.
        if (SelectEnterprise != null && !SelectEnterprise.isEmpty() && SelectEnterprise.equals(item.getId())){
            //选中
            tvName.setTextColor(mContext.getResources().getColor(R.color.color_0024E1));
            iv_select.setVisibility(View.VISIBLE);
        }else{
            //未选中
            tvName.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            iv_select.setVisibility(View.GONE);
        }

        RecyclerView rvItem = helper.getView(R.id.rvItem);
        // For bizType "11" through "17", companyType "1" or "2" picks the label. Any other
        // companyType leaves the label's text unchanged.
        if ("11".equals(item.getBizType()) || "12".equals(item.getBizType()) || "13".equals(item.getBizType())
              || "14".equals(item.getBizType()) || "15".equals(item.getBizType()) || "16".equals(item.getBizType()) || "17".equals(item.getBizType())){
            if ("1".equals(item.getCompanyType())){
                tvLabel.setText("单店版");
            }else if ("2".equals(item.getCompanyType())){
                tvLabel.setText("连锁版");
            }
        }else{
            tvLabel.setText("总部");
        }
        rvItem.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // A new nested adapter is built on every bind and wraps this row's own list.
        List<MyEnterpriseBean.Data.Children> list = new ArrayList<>();
        // The adapter starts over an empty list and is filled below, so the notify after the fill
        // is what makes rows appear.
        MainItemAdapter mainItemAdapter = new MainItemAdapter(R.layout.mainitemadapter_item, list);
        rvItem.setAdapter(mainItemAdapter);



        // Children with level 0 are dropped first, so the threshold of three counts only the
        // entries that can be shown. Example: five children, one at level 0, gives four entries,
        // shows the toggle and lists the first three.
        List<MyEnterpriseBean.Data.Children> childList = new ArrayList<>();
        for (int i = 0; i < item.getChildren().size(); i++) {
            if(item.getChildren().get(i).getLevel() != 0){
                childList.add(item.getChildren().get(i));
            }
        }
        // The toggle is visible only in this branch, so its listener runs only when more than
        // three entries exist.
        if (childList.size() > 3) {
            llZhankai.setVisibility(View.VISIBLE);
            list.clear();
            for (int i = 0; i < 3; i++) {
                if(childList.get(i).getLevel() != 0){
                    list.add(childList.get(i));
                }

            }
        } else {
            llZhankai.setVisibility(View.GONE);
            list.clear();
            for (int i = 0; i < childList.size(); i++) {
                if(childList.get(i).getLevel() != 0){
                    list.add(childList.get(i));
                }

            }
        }
        mainItemAdapter.notifyDataSetChanged();

        // The listener captures this row's childList, list and nested adapter, but writes into the
        // shared click flag.
        helper.setOnClickListener(R.id.llZhankai, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tvZhankai = helper.getView(R.id.tvZhankai);
                // Expanding lists every filtered entry and changes the toggle to the collapse text
                // and the home4 icon.
                if (click) {
                    click = false;
                    list.clear();
                    for (int i = 0; i < childList.size(); i++) {
                        if(childList.get(i).getLevel() != 0){
                            list.add(childList.get(i));
                        }
                    }
                    mainItemAdapter.notifyDataSetChanged();
                    tvZhankai.setText("收起");
                    helper.setImageResource(R.id.ivZhankai, R.mipmap.home4);
                } else {
                    click = true;
                    // Collapsing trims the list back to three. With four entries, expand shows
                    // four and collapse shows three.
                    if (childList.size() > 3) {
                        list.clear();
                        for (int i = 0; i < 3; i++) {
                            if(childList.get(i).getLevel() != 0){
                                list.add(childList.get(i));
                            }

                        }
                        mainItemAdapter.notifyDataSetChanged();
                    }
                    tvZhankai.setText("展开");
                    helper.setImageResource(R.id.ivZhankai, R.mipmap.home3);
                }
            }
        });
    }

}
