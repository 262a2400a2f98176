/*
 * Renders worker search results with the search term highlighted inside the employee name and
 * number, plus a selection icon per row. Highlighting always runs, with no empty-term branch: with
 * the default empty term, replace inserts an empty font tag between every character, which
 * Html.fromHtml renders as plain text.
 */
package com.milelix.junbanshanghu.im.conversation.adapter;

import android.text.Html;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.phonebook.bean.SearchWorkerListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchCreateWorkerAdapter extends BaseQuickAdapter<SearchWorkerListBean.DataBean, BaseViewHolder> {
    /**
     * Starts empty and is changed only through setSearchString; convert reads it on each bind.
     */
    private String searchString = "";
    String color = "#0013FF";

    public SearchCreateWorkerAdapter(int layoutResId, @Nullable List<SearchWorkerListBean.DataBean> data) {
        super(layoutResId, data);
    }


    public void setSearchString(String s) {
        searchString = s;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchWorkerListBean.DataBean item) {
        CircleImageView iv = helper.getView(R.id.iv_header_icon);
        Glide.with(mContext).load(item.getAvatarUrl()).into(iv);
        // Each literal match of the term is wrapped in a font tag using color, then parsed by
        // Html.fromHtml.
        helper.setText(R.id.contact_title,Html.fromHtml(item.getEmployeeName().replace(searchString, "<font color=\"" + color + "\">" + searchString + "</font>")));
        helper.setText(R.id.tv_number, Html.fromHtml( "君办号：" + item.getJunbanNumber().replace(searchString, "<font color=\"" + color + "\">" + searchString + "</font>")));


        // isShowcate takes precedence, so such rows get the gray icon whatever isCheck says; only
        // otherwise does isCheck pick the pressed or normal check icon.
        if(item.isShowcate()){
            helper.getView(R.id.check).setBackgroundResource(R.mipmap.icon_im_pick_gray);
        }else {
            if(item.isCheck()){
                helper.getView(R.id.check).setBackgroundResource(R.mipmap.icon_file_check_press);
            }else{
                helper.getView(R.id.check).setBackgroundResource(R.mipmap.icon_file_check_normal);
            }
        }
    }
}
