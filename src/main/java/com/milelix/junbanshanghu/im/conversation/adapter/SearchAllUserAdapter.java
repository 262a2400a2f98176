/*
 * Binds user search results into rows of a BaseQuickAdapter list: avatar, nickname, number, and an
 * optional contact phone and name line. The host sets the term with setSearchString and then
 * refreshes; convert runs in one of two modes. With no term it writes plain text; otherwise it
 * wraps every literal match of the term in a colored font tag and renders the string through
 * Html.fromHtml. The phone and name lines show only when the item has a contact whose value is
 * non-empty, and both hide when the contact is null.
 */
package com.milelix.junbanshanghu.im.conversation.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.bean.AllUserListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchAllUserAdapter extends BaseQuickAdapter<AllUserListBean.DataBean, BaseViewHolder> {
    /**
     * Empty selects the plain branch; TextUtils.isEmpty also treats null as empty, so
     * setSearchString(null) turns highlighting off.
     */
    private String searchString = "";
    /**
     * Color written into the font tag's color attribute for each highlighted match.
     */
    String color = "#0013FF";

    public SearchAllUserAdapter(int layoutResId, @Nullable List<AllUserListBean.DataBean> data) {
        super(layoutResId, data);
    }


    public void setSearchString(String s) {
        searchString = s;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllUserListBean.DataBean item) {
        // The avatar is loaded on every bind, in both modes, before any text is set.
        CircleImageView iv = helper.getView(R.id.iv);
        Glide.with(mContext).load(item.getAvatarUrl()).into(iv);
        if (TextUtils.isEmpty(searchString)) {
            helper.setText(R.id.tv_name, item.getNickname());
            if(item.getContact() != null){
                if (TextUtils.isEmpty(item.getContact().getDummyPhone())) {
                    // Hidden views are made visible again below when a later item has a phone,
                    // so a recycled row does not keep this field hidden.
                    helper.setVisible(R.id.tv_phone,false);
                } else {
                    helper.setText(R.id.tv_phone, "电话：" + item.getContact().getDummyPhone());
                    helper.setVisible(R.id.tv_phone, true);
                }
                if (TextUtils.isEmpty(item.getContact().getDummyName())) {
                    helper.setVisible(R.id.tv_dumpname,false);
                } else {
                    helper.setText(R.id.tv_dumpname,"姓名：" + item.getContact().getDummyName() );
                    helper.setVisible(R.id.tv_dumpname, true);
                }
            }else{
                helper.setVisible(R.id.tv_phone,false);
                helper.setVisible(R.id.tv_dumpname,false);
            }
            helper.setText(R.id.tv_number, "君办号：" + item.getJunbanNumber());
        } else {
            // String.replace swaps every literal, case-sensitive occurrence: nickname "abab" with
            // term "ab" becomes two font-wrapped "ab" spans, while "AB" would match nothing and
            // stay plain.
            helper.setText(R.id.tv_name, Html.fromHtml(item.getNickname().replace(searchString, "<font color=\"" + color + "\">" + searchString + "</font>")));
            // The "君办号：" prefix is joined outside replace, so only the number itself is searched
            // for the term, never the prefix.
            helper.setText(R.id.tv_number, Html.fromHtml( "君办号：" + item.getJunbanNumber().replace(searchString, "<font color=\"" + color + "\">" + searchString + "</font>")));
            if(item.getContact() != null){
                if (TextUtils.isEmpty(item.getContact().getDummyPhone())) {
                    // The search branch hides with View.GONE on the view itself, unlike the plain
                    // branch, which goes through helper.setVisible.
                    helper.getView(R.id.tv_phone).setVisibility(View.GONE);
                } else{
                    helper.setText(R.id.tv_phone,  Html.fromHtml("电话：" + item.getContact().getDummyPhone().replace(searchString, "<font color=\"" + color + "\">" + searchString + "</font>")));
                    helper.getView(R.id.tv_phone).setVisibility(View.VISIBLE);

                }
                if (TextUtils.isEmpty(item.getContact().getDummyName())) {
                    helper.getView(R.id.tv_dumpname).setVisibility(View.GONE);
                } else{
                    helper.setText(R.id.tv_dumpname,  Html.fromHtml("姓名：" +item.getContact().getDummyName().replace(searchString, "<font color=\"" + color + "\">" + searchString + "</font>")));
                    helper.getView(R.id.tv_dumpname).setVisibility(View.VISIBLE);
                }
            }else{
                // With no contact both optional lines are hidden, so a recycled row cannot keep a
                // previous user's phone or name.
                helper.getView(R.id.tv_phone).setVisibility(View.GONE);
                helper.getView(R.id.tv_dumpname).setVisibility(View.GONE);
            }

        }
    }
}
