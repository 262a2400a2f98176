/*
 * Binds all-user search results, using searchString to pick one of two modes. With an empty query
 * it shows the plain nickname and number, plus the contact's phone and dummy-name lines only where
 * they hold text. With a query it highlights matches in the nickname, number, phone and dummy
 * name, and hides any contact line that does not contain the query. setSearchString only stores
 * the query; the next bind applies it.
 */
package com.milelix.junbanshanghu.module.phonebook.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.bean.AllUserListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchMuilAllAdapter extends BaseQuickAdapter<AllUserListBean.DataBean, BaseViewHolder> {

    private String searchString = "";
    String color = "#0013FF";

    public SearchMuilAllAdapter(int layoutResId, List<AllUserListBean.DataBean>  list ) {
        super(layoutResId,list );
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllUserListBean.DataBean builderDataBean) {
        Glide.with(mContext)
                .load(builderDataBean.getAvatarUrl())
                .into((CircleImageView) helper.getView(R.id.iv));
        helper.setVisible(R.id.tv_phone,true);
        helper.setVisible(R.id.tv_dumpname,true);
        // Checked on every bind, so changing the query and refreshing switches all rows between
        // plain and highlighted text.
        if(TextUtils.isEmpty(searchString)){
            helper.setText(R.id.tv_name, builderDataBean.getNickname());
            // Without a contact object, neither contact line is shown.
            if(builderDataBean.getContact()!=null){
                if(TextUtils.isEmpty(builderDataBean.getContact().getDummyPhone())){
                    // Both lines are set visible again at the top of this method, so a recycled
                    // view does not keep a line hidden for a later row that has data.
                    helper.setVisible(R.id.tv_phone,false);
                }else{
                    helper.setText(R.id.tv_phone,"电话："+builderDataBean.getContact().getDummyPhone());
                }
                if(TextUtils.isEmpty(builderDataBean.getContact().getDummyName())){
                    helper.setVisible(R.id.tv_dumpname,false);
                }else{
                    helper.setText(R.id.tv_dumpname,"姓名："+builderDataBean.getContact().getDummyName());
                }
            }else{
                helper.setVisible(R.id.tv_phone,false);
                helper.setVisible(R.id.tv_dumpname,false);
            }
            helper.setText(R.id.tv_number, "君办号：" + builderDataBean.getJunbanNumber());
        }else{
            // Every occurrence of the query in the nickname is wrapped in a colored font tag and
            // parsed by Html.fromHtml.
            helper.setText(R.id.tv_name, Html.fromHtml(builderDataBean.getNickname().replace(searchString,"<font color=\"" + color + "\">" + searchString + "</font>" )));
            // The number is highlighted on a match; otherwise it is shown as plain text.
            if (builderDataBean.getJunbanNumber().contains(searchString)) {
                helper.setText(R.id.tv_number, Html.fromHtml("君办号：" + builderDataBean.getJunbanNumber().replace(searchString,"<font color=\"" + color + "\">" + searchString + "</font>" )));
            } else {
                helper.setText(R.id.tv_number, "君办号：" + builderDataBean.getJunbanNumber());
            }
            // In this mode the dummy phone and name must be non-null, because contains is called
            // on them directly rather than through TextUtils.isEmpty.
            if(builderDataBean.getContact()!=null){
                // For example, the query "138" with phone "13800001111" shows the phone with its
                // leading "138" in the highlight color.
                if (builderDataBean.getContact().getDummyPhone().contains(searchString)) {
                    helper.setText(R.id.tv_phone, Html.fromHtml("电话号：" + builderDataBean.getContact().getDummyPhone().replace(searchString,"<font color=\"" + color + "\">" + searchString + "</font>" )));
                } else {
                    helper.getView(R.id.tv_phone).setVisibility(View.GONE);
                }
                if (builderDataBean.getContact().getDummyName().contains(searchString)) {
                    helper.setText(R.id.tv_dumpname, Html.fromHtml("姓名：" + builderDataBean.getContact().getDummyName().replace(searchString,"<font color=\"" + color + "\">" + searchString + "</font>" )));
                } else {
                    helper.getView(R.id.tv_dumpname).setVisibility(View.GONE);
                }
            }else{
                helper.getView(R.id.tv_phone).setVisibility(View.GONE);
                helper.getView(R.id.tv_dumpname).setVisibility(View.GONE);
            }
        }
    }
}
