/*
 * Binds one notice record into a list row: the title with the search keyword colored, subtitle,
 * optional picture, a time line, the sender's name, read counts or a draft label, an unread dot
 * and a pin mark. Three settings from the owning screen (keyword, timed-list mode and pinned mode)
 * change what convert shows, but only for rows bound after they are set. Taps go back through
 * ClickListener: the row opens CommonNoticeDetailActivity with the notice id and then reports its
 * position, and the more icon passes the whole record. Times are shortened by cutSecond.
 */
package com.milelix.junbanshanghu.module.notice.adapter;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.notice.activity.CommonNoticeDetailActivity;
import com.milelix.junbanshanghu.module.notice.bean.CommonNoticeBean;

import java.util.List;

/**
 * Row of every notice list (estate sent/draft, internal self/head, timed, searches). Tapping the
 * row opens the detail and asks the list to clear the unread dot; the more button asks the list
 * for its action sheet.
 */
public class CommonNoticeAdapter extends BaseQuickAdapter<CommonNoticeBean.DataBean.RecordBean, BaseViewHolder> {

    /**
     * These defaults give a plain list: no highlight, the release or creation time, and read
     * counts for published notices.
     */
    private String keyWord = "";
    private boolean isTimeNotice = false;
    private boolean isTopNotice = false;

    public CommonNoticeAdapter(int layoutResId, @Nullable List<CommonNoticeBean.DataBean.RecordBean> data) {
        super(layoutResId, data);
    }

    /**
     * 搜索关键字，标题中第一次出现的位置标色
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * 定时公告列表：时间显示定时发送时间
     */
    public void setIsTimeNotice(boolean isTimeNotice) {
        this.isTimeNotice = isTimeNotice;
    }

    /**
     * 上级公司的置顶公告：都显示置顶标记，不显示阅读人数
     */
    public void isTopNotice(boolean isTopNotice) {
        this.isTopNotice = isTopNotice;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommonNoticeBean.DataBean.RecordBean item) {
        LinearLayout ll_item = helper.getView(R.id.ll_item);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_sub_title = helper.getView(R.id.tv_sub_title);
        ImageView iv_picture = helper.getView(R.id.iv_picture);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_read_num = helper.getView(R.id.tv_read_num);
        TextView tv_state = helper.getView(R.id.tv_state);
        View view_dot = helper.getView(R.id.view_dot);
        ImageView iv_top = helper.getView(R.id.iv_top);
        ImageView iv_more = helper.getView(R.id.iv_more);

        String title = item.title == null ? "" : item.title;
        // The blank test trims the keyword, but contains and indexOf use it as given; e.g. title
        // "停水通知" with keyword "停水" gives start 0 and colors characters 0 to 2.
        if (keyWord != null && !keyWord.trim().isEmpty() && title.contains(keyWord)) {
            int start = title.indexOf(keyWord);
            SpannableStringBuilder builder = new SpannableStringBuilder(title);
            builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_0024E1)),
                    start, start + keyWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_title.setText(builder);
        } else {
            tv_title.setText(title);
        }
        tv_sub_title.setText(item.subtitle == null ? "" : item.subtitle);

        if (item.picture != null && !item.picture.isEmpty()) {
            iv_picture.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.picture).into(iv_picture);
        } else {
            iv_picture.setVisibility(View.GONE);
        }

        //定时公告列表，或开启定时（timingFlag 1）且还没发布的公告，显示定时发送时间
        boolean timed = isTimeNotice || item.timingFlag == 1 && (item.releaseDate == null || item.releaseDate.isEmpty());
        if (timed) {
            tv_time.setText("定时发送：" + cutSecond(item.timingTime));
        } else if ("1".equals(item.state)) {//草稿显示创建时间
            tv_time.setText(cutSecond(item.createDate));
        } else {
            tv_time.setText(cutSecond(item.releaseDate));
        }
        // The releasing user's name wins, createUser is the fallback, and both null gives an empty
        // string.
        tv_name.setText(item.releaseUserName == null ? (item.createUser == null ? "" : item.createUser) : item.releaseUserName);

        //已发布的显示阅读情况，草稿显示标记
        if ("2".equals(item.state) && !isTopNotice && !timed) {
            tv_read_num.setVisibility(View.VISIBLE);
            tv_read_num.setText("已读" + item.readFlagYes + " 未读" + item.readFlagNo);
        } else {
            tv_read_num.setVisibility(View.GONE);
        }
        if ("1".equals(item.state) && !timed) {
            tv_state.setVisibility(View.VISIBLE);
            tv_state.setText("草稿");
        } else {
            tv_state.setVisibility(View.GONE);
        }

        //readType "1" 为已读
        if (item.readType != null && !"1".equals(item.readType)) {
            view_dot.setVisibility(View.VISIBLE);
        } else {
            view_dot.setVisibility(View.GONE);
        }
        // Pinned mode marks every row whatever its topFlag.
        if (isTopNotice || "1".equals(item.topFlag)) {
            iv_top.setVisibility(View.VISIBLE);
        } else {
            iv_top.setVisibility(View.GONE);
        }

        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps are debounced through DoubleUtils; the more icon is not.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                mContext.startActivity(new Intent(mContext, CommonNoticeDetailActivity.class).putExtra("noticeId", item.id));
                // The detail screen starts first, then the list is told; the position is read at
                // tap time, so it stays right after rows above were inserted or removed.
                if (clickListener != null) {
                    clickListener.refreshDot(helper.getLayoutPosition());
                }
            }
        });
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.clickType(item);
                }
            }
        });
    }

    /**
     * "2024-05-01 09:30:00" -> "2024-05-01 09:30"
     */
    private String cutSecond(String date) {
        // Only a value of exactly 19 characters is cut to its first 16; null gives an empty string
        // and any other length comes back unchanged.
        if (date == null) {
            return "";
        }
        if (date.length() == 19) {
            return date.substring(0, 16);
        }
        return date;
    }

    /**
     * Optional; without it, row taps still open the detail but nothing is reported and the more
     * icon does nothing.
     */
    private ClickListener clickListener;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void clickType(CommonNoticeBean.DataBean.RecordBean item);

        void refreshDot(int position);
    }
}
