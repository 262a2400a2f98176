/*
 * Lists unpublished community policies with title, creation time and a single-choice checkbox. The
 * selected position is the static choiceNum, shared across instances and set by clearOtherChecked.
 * A rebind checks only the matching row and copies that state onto its bean. Each bind also posts
 * an EventBus event.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.CommunityPolicyYesBean;
import com.milelix.junbanshanghu.utils.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommunityPolicyNoAdapter extends BaseQuickAdapter<CommunityPolicyYesBean.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * 当前选中的position值
     */
    public static int choiceNum = -1;

    public CommunityPolicyNoAdapter(int layoutResId, @Nullable List<CommunityPolicyYesBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    /**
     * Returns the selected position, -1 when none.
     */
    public static int getChoiceNum() {
        return choiceNum;
    }

    /**
     * Sets the position only; checkboxes follow on the next rebind, e.g. position 0 checks the
     * first row.
     */
    public static void clearOtherChecked(int position) {
        choiceNum = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityPolicyYesBean.DataBean.RecordsBean bean) {
        helper.setText(R.id.tvTitle, bean.getTitle());
        helper.setText(R.id.tvTime, "创建时间：" + bean.getCreateTime());

        //限制checkBox的点击事件
        helper.getView(R.id.list_choice).setClickable(false);

        CheckBox cb = (CheckBox) helper.getView(R.id.list_choice);
        // Tagging with the adapter position lets the check below compare it with choiceNum.
        cb.setTag(helper.getAdapterPosition());

        //说明是属于该position中的cb的，其他的cb是未选中的
        if ((Integer) cb.getTag() == choiceNum) {
            cb.setChecked(true);
            bean.setaBoolean(true);
        } else {
            //只需要把非本cb选择的相应的实体类状态设为false
            cb.setChecked(false);
            bean.setaBoolean(false);
        }

        //整条Item的点击通过llChoose这个id触发
        helper.addOnClickListener(R.id.llChoose);

        // Sent on every row bind, not just when the selection changes.
        EventBus.getDefault().post(new MessageEvent("社区政策发布删除", ""));
    }

    /**
     * Each position becomes its own view type, so holders are not shared between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
