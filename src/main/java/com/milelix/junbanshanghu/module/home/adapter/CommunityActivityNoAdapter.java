/*
 * Lists unpublished community activities with title, creation time and a rounded image, plus a
 * single-choice checkbox. The selected position lives in the static choiceNum, which all instances
 * of this class share. A caller sets it through clearOtherChecked and then rebinds. Each bind
 * checks only the row whose position equals it and copies the result onto the bean. Every bind
 * also posts an EventBus event.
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

public class CommunityActivityNoAdapter extends BaseQuickAdapter<CommunityNoBean.DataBean.RecordsBean, BaseViewHolder> {

    /**
     * 当前选中的position值
     */
    public static int choiceNum = -1;

    public CommunityActivityNoAdapter(int layoutResId, @Nullable List<CommunityNoBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    /**
     * Returns the selected position, which is -1 while nothing is chosen.
     */
    public static int getChoiceNum() {
        return choiceNum;
    }

    /**
     * Only records the position; checkboxes change when rows are rebound. After
     * clearOtherChecked(2) and a full refresh, row 2 is checked and every other bound row cleared.
     */
    public static void clearOtherChecked(int position) {
        choiceNum = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityNoBean.DataBean.RecordsBean bean) {
        helper.setText(R.id.tvTitle, bean.getName());
        helper.setText(R.id.tvTime, "创建时间：" + bean.getCreateTime());
        // Corners are rounded with an 8-pixel radius.
        RequestOptions options = new RequestOptions().transform(new RoundedCorners(8));
        Glide.with(mContext)
                .load(bean.getImage())
                .apply(options)
                .into((ImageView) helper.getView(R.id.ivIcon));


        //限制checkBox的点击事件
        helper.getView(R.id.list_choice).setClickable(false);

        // The tag holds the holder's adapter position at bind time and is compared with choiceNum
        // below.
        CheckBox cb = (CheckBox) helper.getView(R.id.list_choice);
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

        // Posted on every row bind, so subscribers get one event per bound row rather than one per
        // change.
        EventBus.getDefault().post(new MessageEvent("社区活动发布删除", ""));
    }
}
