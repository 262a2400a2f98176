/*
 * Shows each subject group as a name plus a nested two-column grid of its kinds, built by
 * SubjectAdapter. A tap on a kind inside the grid is forwarded through this adapter's callback
 * together with the group name read back from the row's title, so the listener receives both
 * levels in one call.
 */
package com.milelix.junbanshanghu.module.question.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.question.bean.LocalSubjectBean;

import java.util.List;

public class BigKindSubjectAdapter extends BaseQuickAdapter<LocalSubjectBean, BaseViewHolder> {

    private ClickName clickName;

    public BigKindSubjectAdapter(int layoutResId, @Nullable List<LocalSubjectBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalSubjectBean bean) {
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(bean.name);
        RecyclerView rv_child = helper.getView(R.id.rv_child);
        // A new grid manager and child adapter are created on every bind; vertical scrolling is
        // turned off so the inner grid does not scroll inside the outer list.
        rv_child.setLayoutManager(new GridLayoutManager(mContext, 2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }

        });
        SubjectAdapter subjectAdapter = new SubjectAdapter(R.layout.item_subject,bean.kinds);
        rv_child.setAdapter(subjectAdapter);
        subjectAdapter.setClickName(new SubjectAdapter.ClickName() {
            @Override
            public void getName(String name) {
                // With no listener set, taps on kinds are dropped.
                if(clickName!=null){
                    clickName.getName(tv_name.getText().toString(),name);
                }
            }
        });
    }

    public void setClickName(ClickName clickName) {
        this.clickName = clickName;
    }

    public interface ClickName{
        void getName(String bigName,String smallName);
    }
}
