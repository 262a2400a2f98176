/*
 * Opens the PictureSelector gallery from the conversation fragment, showing pictures and videos
 * with a camera tile and allowing up to 9 picks. When it returns, onActivityResult walks the
 * chosen items in order and sends videos as video messages. Every other item goes out as an image
 * message with a generated thumbnail.
 */
package com.milelix.junbanshanghu.im.conversation.ext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.wildfirechat.model.Conversation;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.annotation.ExtContextMenuItem;
import com.milelix.junbanshanghu.im.conversation.ext.core.ConversationExt;
import com.milelix.junbanshanghu.im.conversation.util.GlideEngine;
import com.milelix.junbanshanghu.im.third.utils.ImageUtils;

import java.io.File;
import java.util.List;

/**
 * Picks pictures or videos from the album and sends each one. Safe mode follows the host
 * activity's "safe" extra.
 */
public class ImageExt extends ConversationExt {
    private static final int REQUEST_CODE_PICK = 100;

    @ExtContextMenuItem
    public void pickImage(View containerView, Conversation conversation) {
        // The selector starts the activity itself, so forResult gets the packed code from
        // extRequestCode directly. The result then travels the same route as other plugins'
        // results and arrives here as 100.
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofAll())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(9)
                .imageSpanCount(4)
                .isCamera(true)
                .forResult(extRequestCode(REQUEST_CODE_PICK));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_PICK || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // Only the presence of the extra counts, not its value.
        boolean isSafe = activity.getIntent().hasExtra("safe");
        List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
        for (LocalMedia media : medias) {
            // Prefers the compressed copy when the selector made one, else the real path, then
            // getPath; an item with no path at all is skipped.
            String path = media.isCompressed() ? media.getCompressPath() : media.getRealPath();
            if (TextUtils.isEmpty(path)) {
                path = media.getPath();
            }
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            // The MIME type decides: any video type goes out as a video, everything else as an
            // image.
            if (PictureMimeType.isHasVideo(media.getMimeType())) {
                messageViewModel.sendVideoMsg(conversation, new File(path), isSafe);
            } else {
                // The thumbnail comes from ImageUtils.genThumbImgFile on the same path, and the
                // full file is sent with it. The video send takes the flag as a boolean, while the
                // image send takes it as "1"/"0".
                messageViewModel.sendImgMsg(conversation, ImageUtils.genThumbImgFile(path), new File(path), isSafe ? "1" : "0", false);
            }
        }
    }

    @Override
    public int priority() {
        // Lowest value, so first in the panel.
        return 1;
    }

    @Override
    public int iconResId() {
        return R.mipmap.ic_func_pic;
    }

    @Override
    public String title(Context context) {
        return "相册";
    }

    @Override
    public String contextMenuTitle(Context context, String tag) {
        return title(context);
    }
}
