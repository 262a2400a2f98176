/*
 * Binds worker search results. The number line shows only when the number is non-empty and
 * contains the stored query. The name and number are shown plain when the query is empty, and with
 * the query highlighted otherwise.
 */
package com.milelix.junbanshanghu.module.phonebook.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.phonebook.bean.SearchWorkerListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchWorkerAdapter extends BaseQuickAdapter<SearchWorkerListBean.DataBean, BaseViewHolder> {

    private String searchString = "";
    String color = "#0013FF";

    public SearchWorkerAdapter(int layoutResId, List<SearchWorkerListBean.DataBean>  list ) {
        super(layoutResId,list );
    }

    /**
     * Stored only; the caller must refresh the adapter for rows to rebind with the new query.
     */
    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchWorkerListBean.DataBean builderDataBean) {
        Glide.with(mContext)
                .load(builderDataBean.getAvatarUrl())
                .into((CircleImageView) helper.getView(R.id.iv));
        // The length check keeps a worker with an empty number from showing a bare label, even
        // though an empty query matches every string.
        if (builderDataBean.getJunbanNumber().length()>0 && builderDataBean.getJunbanNumber().contains(searchString)) {
            helper.getView(R.id.tv_number).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_number).setVisibility(View.GONE);
        }
        // The empty-query branch skips Html.fromHtml and shows the raw name and number text.
        if(TextUtils.isEmpty(searchString)){
            helper.setText(R.id.tv_name, builderDataBean.getEmployeeName());
            helper.setText(R.id.tv_number, "君办号：" + builderDataBean.getJunbanNumber());
        }else{
            helper.setText(R.id.tv_name, Html.fromHtml(builderDataBean.getEmployeeName().replace(searchString,"<font color=\"" + color + "\">" + searchString + "</font>" )));
            helper.setText(R.id.tv_number, Html.fromHtml("君办号：" + builderDataBean.getJunbanNumber().replace(searchString,"<font color=\"" + color + "\">" + searchString + "</font>" )));
        }

    }
}
