/*
 * Binds house search results in a BaseQuickAdapter. setSearchString stores the query that convert
 * uses on each bind to highlight matches in the nickname and number, and to decide whether the
 * number line shows. Phone and dummy-name lines are always hidden in this adapter.
 */
package com.milelix.junbanshanghu.module.phonebook.adapter;

import android.text.Html;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.phonebook.bean.SearchHouseListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchHouseAdapter extends BaseQuickAdapter<SearchHouseListBean.DataBean, BaseViewHolder> {

    private String searchString = "";
    String color = "#0013FF";

    public SearchHouseAdapter(int layoutResId, List<SearchHouseListBean.DataBean>  list ) {
        super(layoutResId,list );
    }

    /**
     * This only stores the query; rows already bound keep their old highlighting until the adapter
     * is notified and rebinds them.
     */
    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHouseListBean.DataBean builderDataBean) {
        // identity must be non-null. A value of "0" shows the type tag, and anything else hides
        // it.
        if(builderDataBean.getIdentity().equals("0")){
            helper.setVisible(R.id.tvType,true);
        }else{
            helper.setVisible(R.id.tvType,false);
        }
        // Tests whether the number contains the search text, so the number shows
        // when any part of it is typed in the query.
        if (builderDataBean.getJunbanNumber().contains(searchString)) {
            helper.getView(R.id.tv_number).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_number).setVisibility(View.GONE);
        }
        // Every occurrence of the query in the nickname is wrapped in a font tag in the highlight
        // color and rendered with Html.fromHtml.
        helper.setText(R.id.tv_name, Html.fromHtml(builderDataBean.getNickname().replace(searchString,"<font color=\"" + color + "\">" + searchString + "</font>" )));
        helper.setText(R.id.tv_number, Html.fromHtml("君办号：" + builderDataBean.getJunbanNumber().replace(searchString,"<font color=\"" + color + "\">" + searchString + "</font>" )));
        Glide.with(mContext)
                .load(builderDataBean.getAvatarUrl())
                .into((CircleImageView) helper.getView(R.id.iv));
        // Hidden on every bind, so these lines never show for house results.
        helper.getView(R.id.tv_phone).setVisibility(View.GONE);
        helper.getView(R.id.tv_dumpname).setVisibility(View.GONE);
    }
}
