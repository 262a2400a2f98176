/*
 * Binds each GroupListBean.DataBean into a row titled with the group name and member count, and
 * loads its portrait through GlideApp with a group placeholder. A search string set through
 * setSearchString makes convert tint its matches in blue HTML. Because the whole title, count
 * included, is searched, digits in the count can match too.
 */
package com.milelix.junbanshanghu.im.group.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.im.bean.GroupListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 新的群组adapter
 */
public class NewGroupListAdapter  extends BaseQuickAdapter<GroupListBean.DataBean, BaseViewHolder> {
    private String searchString="";
    String color="#0013FF";
    public NewGroupListAdapter(int layoutResId, List<GroupListBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Only stores the text. Rows pick it up when they are next bound, so the caller has to refresh
     * the adapter afterwards.
     */
    public void setSearchString(String searchText) {
        this.searchString = searchText;
    }
    @Override
    protected void convert(BaseViewHolder helper, GroupListBean.DataBean item) {
        if(TextUtils.isEmpty(searchString)){
            helper.setText(R.id.contact_title,item.getName()+"("+item.getMemberCount()+")");
        }else {
            // E.g. name "Sales", count 12 and key "Sales" give "<font
            // color=\"#0013FF\">Sales</font>(12)", which Html.fromHtml renders with the name
            // tinted.
            String searchString = (item.getName()+"("+item.getMemberCount()+")").replace(this.searchString, "<font color=\"" + color + "\">" + this.searchString + "</font>");
            helper.setText(R.id.contact_title, Html.fromHtml(searchString));
        }
        GlideApp.with(mContext).load(item.getPortrait()).placeholder(R.mipmap.ic_group_cheat).into((CircleImageView) helper.getView(R.id.iv_header_icon));
    }
}
