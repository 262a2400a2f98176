/*
 * Lists unpublished community bulletins with title, a shortened creation time and a rounded image,
 * plus a single-choice checkbox. The chosen position is the static choiceNum, shared by every
 * instance of this class and set through clearOtherChecked. Each bind checks only the row whose
 * position matches it and mirrors that onto the bean. Every bind also posts an EventBus event.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.CommunityNoBean;
import com.milelix.junbanshanghu.utils.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommunityNoAdapter extends BaseQuickAdapter<CommunityNoBean.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * 当前选中的position值
     */
    public static int choiceNum = -1;

    public CommunityNoAdapter(int layoutResId, @Nullable List<CommunityNoBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    /**
     * Returns the chosen position, or -1 before any choice.
     */
    public static int getChoiceNum() {
        return choiceNum;
    }

    /**
     * Stores the position only; rows reflect it after they are rebound.
     */
    public static void clearOtherChecked(int position) {
        choiceNum = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityNoBean.DataBean.RecordsBean bean) {
        helper.setText(R.id.tvTitle, bean.getTitle());
        // Drops the last three characters of the creation time, so "abcdef" becomes "abc". A null
        // time, or one shorter than three characters, throws.
        helper.setText(R.id.tvTime, bean.getCreateTime().substring(0, bean.getCreateTime().length() - 3));
        RequestOptions options = new RequestOptions().transform(new RoundedCorners(8));
        Glide.with(mContext)
                .load(bean.getImage())
                .apply(options)
                .into((ImageView) helper.getView(R.id.ivIcon));

        //限制checkBox的点击事件
        helper.getView(R.id.list_choice).setClickable(false);

        CheckBox cb = (CheckBox) helper.getView(R.id.list_choice);
        // The adapter position at bind time becomes the tag that is compared with choiceNum.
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

        // Posted once per bound row, so a refresh of many rows sends many events.
        EventBus.getDefault().post(new MessageEvent("社区公告发布删除", ""));
    }

    /**
     * Returning the position as view type gives every position its own type, so a holder is reused
     * only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
