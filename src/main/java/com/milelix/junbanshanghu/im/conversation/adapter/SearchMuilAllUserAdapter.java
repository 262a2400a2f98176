/*
 * Binds user search results for a multi-select list: avatar, nickname, number, an optional contact
 * phone and name, and a selection icon. The host sets the term with setSearchString; convert
 * writes plain text when it is empty or null, and otherwise wraps each literal, case-sensitive
 * match in a colored font tag rendered through Html.fromHtml. The phone and name lines show only
 * for a contact with a non-empty value. The selection icon is set after the text in both modes,
 * from isShowcate first and then isCheck.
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

public class SearchMuilAllUserAdapter extends BaseQuickAdapter<AllUserListBean.DataBean, BaseViewHolder> {
    /**
     * Empty or null means no highlighting, since the mode is chosen with TextUtils.isEmpty.
     */
    private String searchString = "";
    /**
     * Color written into the font tag for each highlighted match.
     */
    String color = "#0013FF";

    public SearchMuilAllUserAdapter(int layoutResId, @Nullable List<AllUserListBean.DataBean> data) {
        super(layoutResId, data);
    }


    public void setSearchString(String s) {
        searchString = s;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllUserListBean.DataBean item) {
        CircleImageView iv = helper.getView(R.id.iv_header_icon);
        Glide.with(mContext).load(item.getAvatarUrl()).into(iv);
        // Plain mode writes raw strings without Html.fromHtml, so text in a name is shown as typed
        // rather than parsed.
        if (TextUtils.isEmpty(searchString)) {
            helper.setText(R.id.contact_title, item.getNickname());
            if(item.getContact() != null){
                if (TextUtils.isEmpty(item.getContact().getDummyPhone())) {
                    // Views hidden here are shown again when a recycled row is reused for an
                    // item that has data.
                    helper.setVisible(R.id.tv_phone,false);
                } else {
                    helper.setVisible(R.id.tv_phone,true);
                    helper.setText(R.id.tv_phone, "电话：" + item.getContact().getDummyPhone());
                }
                if (TextUtils.isEmpty(item.getContact().getDummyName())) {
                    helper.setVisible(R.id.tv_dumpname,false);
                } else {
                    helper.setVisible(R.id.tv_dumpname,true);
                    helper.setText(R.id.tv_dumpname,"姓名：" + item.getContact().getDummyName() );
                }
            }else{
                helper.setVisible(R.id.tv_phone,false);
                helper.setVisible(R.id.tv_dumpname,false);
            }
            helper.setText(R.id.tv_number, "君办号：" + item.getJunbanNumber());
        } else {
            // Every occurrence is replaced: nickname "abcab" with term "ab" yields two colored
            // "ab" spans around the plain "c".
            helper.setText(R.id.contact_title, Html.fromHtml(item.getNickname().replace(searchString, "<font color=\"" + color + "\">" + searchString + "</font>")));
            // The prefix sits outside replace, so a term that appears only in "君办号：" is never
            // highlighted.
            helper.setText(R.id.tv_number, Html.fromHtml( "君办号：" + item.getJunbanNumber().replace(searchString, "<font color=\"" + color + "\">" + searchString + "</font>")));
            if(item.getContact() != null){
                if (TextUtils.isEmpty(item.getContact().getDummyPhone())) {
                    // Hidden with View.GONE directly, unlike the plain branch, which goes through
                    // helper.setVisible.
                    helper.getView(R.id.tv_phone).setVisibility(View.GONE);
                } else{
                    helper.getView(R.id.tv_phone).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_phone,  Html.fromHtml("电话：" + item.getContact().getDummyPhone().replace(searchString, "<font color=\"" + color + "\">" + searchString + "</font>")));

                }
                if (TextUtils.isEmpty(item.getContact().getDummyName())) {
                    helper.getView(R.id.tv_dumpname).setVisibility(View.GONE);
                } else{
                    helper.getView(R.id.tv_dumpname).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_dumpname,  Html.fromHtml("姓名：" +item.getContact().getDummyName().replace(searchString, "<font color=\"" + color + "\">" + searchString + "</font>")));
                }
            }else{
                // A null contact hides both optional lines so a recycled row shows no earlier
                // user's data.
                helper.getView(R.id.tv_phone).setVisibility(View.GONE);
                helper.getView(R.id.tv_dumpname).setVisibility(View.GONE);
            }

        }
        // A row with isShowcate gets the gray icon regardless of isCheck; otherwise isCheck picks
        // the pressed or normal icon.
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
