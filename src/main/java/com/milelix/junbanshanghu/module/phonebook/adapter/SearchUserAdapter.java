/*
 * Binds user search results. The dummy-name, phone and number lines each show only when that field
 * is non-empty and contains the query, and all four texts get the query highlighted.
 * setSearchString stores the query for the next bind.
 */
package com.milelix.junbanshanghu.module.phonebook.adapter;

import android.text.Html;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.phonebook.bean.UserListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchUserAdapter extends BaseQuickAdapter<UserListBean.DataBean, BaseViewHolder> {

    private String searchString = "";
    String color = "#0013FF";

    public SearchUserAdapter(int layoutResId, List<UserListBean.DataBean> list) {
        super(layoutResId, list);
    }

    /**
     * Does not rebind rows itself; the caller must refresh the adapter for a new query to take
     * effect.
     */
    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserListBean.DataBean builderDataBean) {
        // The length check keeps an empty field hidden even when the query is empty, since
        // contains("") is always true.
        if (builderDataBean.getDummyName().length() > 0 && builderDataBean.getDummyName().contains(searchString)) {
            helper.getView(R.id.tv_dumpname).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_dumpname).setVisibility(View.GONE);
        }
        if (builderDataBean.getDummyPhone().length() > 0 && builderDataBean.getDummyPhone().contains(searchString)) {
            helper.getView(R.id.tv_phone).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_phone).setVisibility(View.GONE);
        }
        if (builderDataBean.getJunbanNumber().length() > 0 && builderDataBean.getJunbanNumber().contains(searchString)) {
            helper.getView(R.id.tv_number).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_number).setVisibility(View.GONE);
        }
        // All four texts are set even for lines hidden above, so the getters must return non-null
        // strings.
        helper.setText(R.id.tv_name, Html.fromHtml(builderDataBean.getName().replace(searchString, "<font color=\"" + color + "\">" + searchString + "</font>")));
        helper.setText(R.id.tv_number, Html.fromHtml("君办号：" + builderDataBean.getJunbanNumber().replace(searchString, "<font color=\"" + color + "\">" + searchString + "</font>")));
        helper.setText(R.id.tv_phone, Html.fromHtml("电话：" + builderDataBean.getDummyPhone().replace(searchString, "<font color=\"" + color + "\">" + searchString + "</font>")));
        helper.setText(R.id.tv_dumpname, Html.fromHtml("姓名：" + builderDataBean.getDummyName().replace(searchString, "<font color=\"" + color + "\">" + searchString + "</font>")));
        Glide.with(mContext)
                .load(builderDataBean.getAvatarUrl())
                .into((CircleImageView) helper.getView(R.id.iv));
    }
}
