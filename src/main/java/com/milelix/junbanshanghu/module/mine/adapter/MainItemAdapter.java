/*
 * Binds each child entry of an enterprise inside the nested list. The entry's name is highlighted,
 * and its check icon shown, when its id equals the stored SelectEnterprise value. A tap on the row
 * passes the entry's id to AccountFragment.saveUserInfo, unless CommonUtil.isDoubleClick reports a
 * repeated tap.
 */
package com.milelix.junbanshanghu.module.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.login.bean.MyEnterpriseBean;
import com.milelix.junbanshanghu.module.login.fragment.AccountFragment;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.SpUtils;

import java.util.List;

public class MainItemAdapter extends BaseQuickAdapter<MyEnterpriseBean.Data.Children, BaseViewHolder> {

    /**
     * Rewritten on every bind, so nothing carries over between entries.
     */
    String SelectEnterprise = "";
    public MainItemAdapter(int layoutResId, List<MyEnterpriseBean.Data.Children> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyEnterpriseBean.Data.Children item) {
        holder.setText(R.id.tvName, item.getName());
        TextView tvName = holder.getView(R.id.tvName);
        ImageView iv_select = holder.getView(R.id.iv_select);
        // Reads the same key as MainAdapter, but through SpUtils.get with a cast to String instead
        // of getString.
        SelectEnterprise = (String) SpUtils.get(mContext, "SelectEnterprise", "");
        if (SelectEnterprise != null && !SelectEnterprise.isEmpty() && SelectEnterprise.equals(item.getId())){
            //选中
            tvName.setTextColor(mContext.getResources().getColor(R.color.color_0024E1));
            iv_select.setVisibility(View.VISIBLE);
        }else{
            //未选中
            iv_select.setVisibility(View.GONE);
            tvName.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }

        // The listener captures this bind's item, so a tap saves the id of the entry shown when
        // the row was last bound.
        holder.setOnClickListener(R.id.rlClick, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 //选中
                if (!CommonUtil.isDoubleClick()) {
                    AccountFragment.saveUserInfo(mContext, item.getId());
                }

            }
        });
    }
}
