/*
 * Renders the blocks of a notice being written, each as text or picture, and wires each row's tap,
 * delete and add buttons to a ClickListener set by the editing screen. The adapter only reports
 * what was tapped, with the row's current position; the screen owns the list and does any
 * inserting, removing or editing. Without a listener, every button does nothing.
 */
package com.milelix.junbanshanghu.module.notice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.notice.bean.NoticeDetailBean;

import java.util.List;

/**
 * Editable body of a notice being written: each block shows its text or picture with a delete
 * button, and below it buttons to add a text or a picture after it. Tapping the block edits it.
 */
public class CommonNoticeSendAdapter extends BaseQuickAdapter<NoticeDetailBean.DataBean.PictureContentBean, BaseViewHolder> {

    public CommonNoticeSendAdapter(int layoutResId, @Nullable List<NoticeDetailBean.DataBean.PictureContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NoticeDetailBean.DataBean.PictureContentBean item) {
        TextView tv_content = helper.getView(R.id.tv_content);
        ImageView iv_content = helper.getView(R.id.iv_content);
        ImageView iv_delete = helper.getView(R.id.iv_delete);
        LinearLayout ll_add_text = helper.getView(R.id.ll_add_text);
        LinearLayout ll_add_image = helper.getView(R.id.ll_add_image);

        if ("img".equals(item.type)) {
            tv_content.setVisibility(View.GONE);
            iv_content.setVisibility(View.VISIBLE);
            // As in the read-only body, content is the Glide source for "img" blocks.
            Glide.with(mContext).load(item.content).into(iv_content);
        } else {
            iv_content.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
            // A null or empty text block shows a hint instead of text, so the row still has
            // something to tap.
            if (item.content == null || item.content.isEmpty()) {
                tv_content.setText("");
                tv_content.setHint("请输入文字");
            } else {
                tv_content.setText(item.content);
            }
        }

        // One listener serves both views because only one is visible; it passes the content and
        // type captured when the row was bound, and the position read at tap time.
        View.OnClickListener updateListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.updateText(helper.getLayoutPosition(), item.content, item.type);
                }
            }
        };
        tv_content.setOnClickListener(updateListener);
        iv_content.setOnClickListener(updateListener);
        // Positions come from getLayoutPosition at click time, so they match the list after
        // earlier rows were added or removed.
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.deletePosition(helper.getLayoutPosition());
                }
            }
        });
        ll_add_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.addTextPosition(helper.getLayoutPosition());
                }
            }
        });
        ll_add_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.addImagePosition(helper.getLayoutPosition());
                }
            }
        });
    }

    /**
     * Null until setClickListener is called; each handler checks it before calling.
     */
    private ClickListener clickListener;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Every callback carries the layout position of the row whose button was tapped.
     */
    public interface ClickListener {
        void deletePosition(int position);

        void addImagePosition(int position);

        void addTextPosition(int position);

        void updateText(int position, String content, String type);
    }
}
