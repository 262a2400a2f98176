/*
 * Binds menu entries into rows that show each entry's resName as text and pick an icon by an
 * exact, case-sensitive match on that same string. The isFirst flag, set through setFirst, chooses
 * one of two backgrounds for every row. convert reads the flag at bind time, so a change only
 * reaches rows that are bound again afterwards, for example after a notify call. A name that
 * matches no case has no default branch, so the row keeps the layout's image or whatever image a
 * recycled view last showed.
 */
package com.milelix.junbanshanghu.module.propertypayment.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.NewWorkBean;

import java.util.List;

public class PayItemAdapter extends BaseQuickAdapter<NewWorkBean.DataBean, BaseViewHolder> {

    /**
     * Shared by all rows and false by default, so rows get the second background until
     * setFirst(true) is called.
     */
    boolean isFirst;

    public PayItemAdapter(int layoutResId, List<NewWorkBean.DataBean> data) {
        super(layoutResId, data);

    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewWorkBean.DataBean item) {

        TextView tv_last = helper.getView(R.id.tv_last);

        if (isFirst) {
            helper.getView(R.id.ll).setBackgroundResource(R.drawable.bg_border_porperty);
        } else {
            helper.getView(R.id.ll).setBackgroundResource(R.drawable.bg_color_f3f5fa_8);
        }
        // resName must be non-null: it is used both as the row text and as the switch key, and a
        // switch on a null String throws NullPointerException.
        tv_last.setText(item.resName);
        // icon is chosen by the menu entry's display name
        switch (item.resName) {
            case "\u5df2\u7f34\u8d26\u5355\u7ba1\u7406":
                helper.setImageResource(R.id.iv, R.mipmap.jie21);
                break;
            case "\u8d39\u7528\u50ac\u7f34\u7ba1\u7406":
                helper.setImageResource(R.id.iv, R.mipmap.jie15);
                break;
            case "\u8d44\u4ea7\u7ed1\u5b9a\u8d39\u9879":
                helper.setImageResource(R.id.iv, R.mipmap.jie23);
                break;
            case "\u8d44\u4ea7\u89e3\u7ed1\u8d39\u9879":
                helper.setImageResource(R.id.iv, R.mipmap.jie24);
                break;
            case "\u7f34\u8d39\u72b6\u6001\u7ba1\u7406":
                helper.setImageResource(R.id.iv, R.mipmap.jie16);
                break;
            case "\u5b9e\u65f6\u6d41\u6c34\u7edf\u8ba1":
                helper.setImageResource(R.id.iv, R.mipmap.icon_pm_editstatus);
                break;
            case "\u57fa\u7840\u8bbe\u7f6e":
                helper.setImageResource(R.id.iv, R.mipmap.jie28);
                break;
            case "\u5df2\u7f34\u7edf\u8ba1":
                helper.setImageResource(R.id.iv, R.mipmap.jie19);
                break;
            case "\u6536\u652f\u660e\u7ec6":
                helper.setImageResource(R.id.iv, R.mipmap.jie26);
                break;
            case "\u6536\u7f34\u9884\u6d4b":
                helper.setImageResource(R.id.iv, R.mipmap.jie18);
                break;
            case "\u672a\u7f34\u7edf\u8ba1":
                helper.setImageResource(R.id.iv, R.mipmap.icon_pm_housestatus);
                break;
            case "\u6b20\u7f34\u7edf\u8ba1":
                helper.setImageResource(R.id.iv, R.mipmap.jie20);
                break;
            case "\u7ed3\u7b97\u4e2d\u5fc3":
                helper.setImageResource(R.id.iv, R.mipmap.jie25);
                break;
            // This case and a later one both map to the same jie17 icon.
            case "\u7f34\u8d39\u603b\u89c8":
                helper.setImageResource(R.id.iv, R.mipmap.jie17);
                break;
            case "\u8d26\u6237\u7ba1\u7406":
                helper.setImageResource(R.id.iv, R.mipmap.jie27);
                break;
            case "\u8d39\u9879\u8bbe\u7f6e":
                helper.setImageResource(R.id.iv, R.mipmap.jie22);
                break;
            case "\u672a\u7f34\u8d26\u5355\u7ba1\u7406":
                helper.setImageResource(R.id.iv, R.mipmap.jie17);
                break;
            // This is the last match; any other name falls out of the switch with no icon set
            // here.
            case "\u5386\u53f2\u6d41\u6c34\u7edf\u8ba1":
                helper.setImageResource(R.id.iv, R.mipmap.icon_pm_payed);
                break;

        }
    }
}
