/*
 * Binds a list of titled sections, each holding a three-column grid of child entries served by a
 * new WorkAdapter. The counters and the canOperation flag are stored through setters and copied
 * into the child adapter whenever a section binds. They therefore only reach the screen after this
 * adapter rebinds its rows. Clicks in the child grids are forwarded by child name to the
 * ClickChildListener, if one is set.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.NewWorkBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class NewWorkAdapter extends BaseQuickAdapter<NewWorkBean.DataBean, BaseViewHolder> {

    private ClickChildListener clickChildListener;
    /**
     * These values are kept only to be handed to each nested WorkAdapter; each stays at 0 or false
     * until its setter runs.
     */
    private int orderNum = 0;
    private int serviceNum = 0;
    private int noticeNum = 0;
    private int newUserNum = 0;
    private int houserExamineNum = 0;
    private boolean canOperation = false;
    private int orderNumPrice = 0;
    private int refundNum=0;

    public NewWorkAdapter(int layoutResId, @Nullable List<NewWorkBean.DataBean> data) {
        super(layoutResId, data);
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setOrderNumPrice(int orderNumPrice) {
        this.orderNumPrice = orderNumPrice;
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
    }

    public void setServiceNum(int serviceNum) {
        this.serviceNum = serviceNum;
    }

    public void setNoticeNum(int noticeNum) {
        this.noticeNum = noticeNum;
    }

    public void setNewUserNum(int newUserNum) {
        this.newUserNum = newUserNum;
    }

    public void setHouserExamineNum(int houserExamineNum) {
        this.houserExamineNum = houserExamineNum;
    }

    public void setCanOperation(boolean canOperation) {
        this.canOperation = canOperation;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, NewWorkBean.DataBean data) {
        TextView tv_title = holder.getView(R.id.tv_title);
        RecyclerView rv_children = holder.getView(R.id.rv_children);
        // A new layout manager and child adapter are created on every bind, so a recycled row
        // never keeps the previous section's children.
        rv_children.setLayoutManager(new GridLayoutManager(mContext, 3));
        WorkAdapter workAdapter = new WorkAdapter(R.layout.work_item, data.children);
        rv_children.setAdapter(workAdapter);
        tv_title.setText(data.resName);
        // Both callbacks pass the child name through unchanged and are dropped when no outer
        // listener is set.
        workAdapter.setClickListener(new WorkAdapter.ClickListener() {
            @Override
            public void selectOne(String childName) {
                if (clickChildListener != null) {
                    clickChildListener.clickChildName(childName);
                }
            }

            @Override
            public void setOne(String childName) {
                if (clickChildListener != null) {
                    clickChildListener.setChildName(childName);
                }
            }
        });
        workAdapter.setOrderNum(orderNum);
        workAdapter.setServiceNum(serviceNum);
        workAdapter.setNoticeNum(noticeNum);
        workAdapter.setNewUserNum(newUserNum);
        workAdapter.setHouserExamineNum(houserExamineNum);
        workAdapter.setCanOperation(canOperation);
        workAdapter.setOrderNumPrice(orderNumPrice);
        workAdapter.setRefundNum(refundNum);
        // The child adapter was attached before these values were copied in, so a full refresh
        // makes its rows pick them up.
        workAdapter.notifyDataSetChanged();
    }

    public interface ClickChildListener {
        void clickChildName(String childName);

        void setChildName(String childName);
    }

    public void setClickChildListener(ClickChildListener clickChildListener) {
        this.clickChildListener = clickChildListener;
    }
}
