/*
 * Shows a shared group-food message: title, discount price, struck-through original price and a
 * picture loaded with Glide. Tapping the content layout opens SpotDetailActivity. The views are
 * bound by the generated binding before onBind runs, and onBind stores the message content in a
 * field.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.ShareGroupFoodMessageContent;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.annotation.EnableContextMenu;
import com.milelix.junbanshanghu.im.annotation.MessageContentType;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.im.conversation.ConversationFragment;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;
import com.milelix.junbanshanghu.im.other.SpotDetailActivity;

@EnableContextMenu
@MessageContentType(ShareGroupFoodMessageContent.class)
public class ShareGroupFoodMessageContentViewHolder extends NormalMessageContentViewHolder {

    @BindView(R.id.tv_origin)
    TextView originTextView;

    @BindView(R.id.tv_discount)
    TextView disTextView;

    /**
     * These two fields hide the superclass fields of the same name, so code in this class uses the
     * views bound from tv_name and iv.
     */
    @BindView(R.id.tv_name)
    TextView nameTextView;

    @BindView(R.id.iv)
    ImageView portraitImageView;

    ShareGroupFoodMessageContent shareGroupFoodMessageContent;

    public ShareGroupFoodMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    protected void onBind(UiMessage message) {
        // The cast relies on @MessageContentType sending only ShareGroupFoodMessageContent to this
        // holder.
        shareGroupFoodMessageContent = (ShareGroupFoodMessageContent) message.message.content;
        nameTextView.setText(shareGroupFoodMessageContent.getTitle());
        disTextView.setText(shareGroupFoodMessageContent.getDiscountPrice());
        originTextView.setText(shareGroupFoodMessageContent.getOriginPrice());
        // The strike-through paint flag marks the original price as the crossed-out one next to
        // the discount.
        originTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        GlideApp
                .with(fragment)
                .load(shareGroupFoodMessageContent.getPicUrl())
                .into(portraitImageView);
    }

    @OnClick(R.id.contentLayout)
    void onGroupClick() {
        // The intent carries no extras, so nothing from the shared message reaches the opened
        // activity.
        Intent intent = new Intent(fragment.getContext(), SpotDetailActivity.class);
        fragment.startActivity(intent);
    }
}
