/*
 * Sends a place as a location message. pickLocation opens MyLocationActivity through the plugin's
 * request-code routing. On RESULT_OK, onActivityResult builds a LocationMessageContent from the
 * returned LocationData and sends it through the view model. A missing thumbnail leaves the
 * thumbnail bytes unset, and the flag follows the host intent's "safe" extra.
 */
package com.milelix.junbanshanghu.im.conversation.ext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import cn.wildfirechat.message.LocationMessageContent;
import cn.wildfirechat.model.Conversation;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.conversation.ext.core.ConversationExt;
import com.milelix.junbanshanghu.im.annotation.ExtContextMenuItem;
import com.milelix.junbanshanghu.im.third.location.data.LocationData;
import com.milelix.junbanshanghu.im.third.location.ui.activity.MyLocationActivity;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks a place (MyLocationActivity, result extra "location") and sends it as a location message:
 * the place name, its coordinates, the map preview and, in the extra, the address
 * ("location_address") that the location bubble and the collections read.
 */
public class LocationExt extends ConversationExt {
    private static final int REQUEST_CODE_LOCATION = 102;

    @ExtContextMenuItem
    public void pickLocation(View containerView, Conversation conversation) {
        // Goes through ConversationExt.startActivityForResult, so the plugin index is packed into
        // the code and the result comes back here as 102.
        startActivityForResult(new Intent(activity, MyLocationActivity.class), REQUEST_CODE_LOCATION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_LOCATION || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // A result without the parcel ends quietly with nothing sent.
        LocationData location = data.getParcelableExtra("location");
        if (location == null) {
            return;
        }
        LocationMessageContent content = new LocationMessageContent();
        content.setTitle(location.getPoi());
        content.setLat(location.getLat());
        content.setLng(location.getLng());
        if (location.getThumbnail() != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // compress writes a JPEG at quality 75 of 100 into the in-memory stream, whose bytes
            // become the message thumbnail.
            location.getThumbnail().compress(Bitmap.CompressFormat.JPEG, 75, out);
            content.setThumbnailBytes(out.toByteArray());
        }
        // If building the JSON fails, the exception is only printed and the message still goes out
        // without the address extra.
        try {
            content.extra = new JSONObject().put("location_address", location.getAddress()).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // "1" when the host intent carries a "safe" extra, whatever its value, else "0".
        content.setSafeMode(activity.getIntent().hasExtra("safe") ? "1" : "0");
        messageViewModel.sendMessage(conversation, content);
    }

    @Override
    public int priority() {
        // Third in the panel, after ImageExt and FileExt.
        return 3;
    }

    @Override
    public int iconResId() {
        return R.mipmap.ic_tomap;
    }

    @Override
    public String title(Context context) {
        return "位置";
    }

    @Override
    public String contextMenuTitle(Context context, String tag) {
        return title(context);
    }
}
