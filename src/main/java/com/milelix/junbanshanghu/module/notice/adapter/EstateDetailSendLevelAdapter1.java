/*
 * Builds, for each company in a notice's send list, its name and one text block listing its
 * departments with their employees.
 */
package com.milelix.junbanshanghu.module.notice.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.notice.bean.NoticeDetailBean;

import java.util.List;

/**
 * Recipients of an internal notice: one company per row, then one line per department with its
 * employees, e.g. "行政部：张三、李四".
 */
public class EstateDetailSendLevelAdapter1 extends BaseQuickAdapter<NoticeDetailBean.DataBean.SendListBean, BaseViewHolder> {

    public EstateDetailSendLevelAdapter1(int layoutResId, @Nullable List<NoticeDetailBean.DataBean.SendListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NoticeDetailBean.DataBean.SendListBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_content = helper.getView(R.id.tv_content);
        tv_name.setText(item.companyName);
        StringBuilder builder = new StringBuilder();
        // Departments are joined by newlines, and a department without employees gets no colon;
        // e.g. 行政部 with 张三 and 李四, then 财务部 with none, gives "行政部：张三、李四\n财务部".
        if (item.depts != null) {
            for (NoticeDetailBean.DataBean.SendListBean.DeptsBean dept : item.depts) {
                if (builder.length() > 0) {
                    builder.append("\n");
                }
                // A null department name still takes its own line, left empty.
                builder.append(dept.deptName == null ? "" : dept.deptName);
                if (dept.employees != null && dept.employees.size() > 0) {
                    builder.append("：");
                    for (int i = 0; i < dept.employees.size(); i++) {
                        if (i > 0) {
                            builder.append("、");
                        }
                        builder.append(dept.employees.get(i).employeeName);
                    }
                }
            }
        }
        tv_content.setText(builder.toString());
    }
}
