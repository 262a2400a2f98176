/*
 * Shows a location message as a bubble in a conversation row and opens the map screen when it is
 * tapped. onBind reads the title, takes the address out of the content's extra JSON into the
 * address field and decodes the thumbnail bytes. Both click handlers later read that same field,
 * so they depend on onBind having run for the current message. A tap on tv_safe first marks the
 * message Readed when it is neither Readed nor Played, then takes the same path as a tap on the
 * bubble.
 */
package com.milelix.junbanshanghu.im.third.location.viewholder;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.LocationMessageContent;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.annotation.EnableContextMenu;
import com.milelix.junbanshanghu.im.annotation.MessageContentType;
import com.milelix.junbanshanghu.im.conversation.ConversationFragment;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;
import com.milelix.junbanshanghu.im.conversation.message.viewholder.NormalMessageContentViewHolder;
import com.milelix.junbanshanghu.im.third.location.ui.activity.ShowLocationActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Location bubble: place name, address (the content's extra, JSON "location_address") and the map
 * snapshot; a tap opens the place on a map.
 */
@EnableContextMenu
@MessageContentType(LocationMessageContent.class)
public class LocationMessageContentViewHolder extends NormalMessageContentViewHolder {
    @BindView(R.id.locationTitleTextView)
    TextView locationTitleTextView;
    @BindView(R.id.locationImageView)
    ImageView locationImageView;
    @BindView(R.id.locationAddress)
    TextView locationAddress;
    @BindView(R.id.tv_safe)
    TextView tv_safe;
    @BindView(R.id.locationLinearLayout)
    LinearLayout locationLinearLayout;
    @BindView(R.id.tv_second)
    TextView tv_second;

    /**
     * Holds the address of the message bound last, so the map screen gets exactly the text shown
     * in the row.
     */
    private String address = "";

    public LocationMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    protected void onBind(UiMessage message) {
        LocationMessageContent content = (LocationMessageContent) message.message.content;
        locationTitleTextView.setText(content.getTitle());
        // Reset on every bind because holders are reused: a row whose extra is empty or malformed
        // must not keep the previous message's address.
        address = "";
        if (!TextUtils.isEmpty(content.extra)) {
            try {
                // optString gives an empty string when the key is missing, so address is never
                // null here.
                address = new JSONObject(content.extra).optString("location_address");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        locationAddress.setText(address);
        byte[] thumbnail = content.getThumbnailBytes();
        if (thumbnail != null) {
            // decodeByteArray returns null for bytes it cannot decode, which leaves the view
            // without a bitmap rather than showing the error image.
            locationImageView.setImageBitmap(BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length));
        } else {
            locationImageView.setImageResource(R.mipmap.img_error);
        }
    }

    @OnClick(R.id.tv_safe)
    public void onClickSafe(View view) {
        // Only the first tap changes anything; once the status is Readed or Played, neither the
        // adapter nor ChatManager is called again.
        if (message.message.status != MessageStatus.Readed && message.message.status != MessageStatus.Played) {
            message.message.status = MessageStatus.Readed;
            // position and adapter come from the base holder; the notify redraws this row with its
            // new status before the map screen opens.
            adapter.notifyItemChanged(position);
            ChatManager.Instance().setMediaMessagePlayed(message.message.messageId);
        }
        onClick(view);
    }

    @OnClick(R.id.locationLinearLayout)
    public void onClick(View view) {
        LocationMessageContent content = (LocationMessageContent) message.message.content;
        Intent intent = new Intent(fragment.getContext(), ShowLocationActivity.class);
        // The map screen gets the raw coordinates and title from the content, but the address from
        // the field cached in onBind.
        intent.putExtra("Lat", content.getLat());
        intent.putExtra("Long", content.getLng());
        intent.putExtra("title", content.getTitle());
        intent.putExtra("address", address);
        fragment.startActivity(intent);
    }
}
