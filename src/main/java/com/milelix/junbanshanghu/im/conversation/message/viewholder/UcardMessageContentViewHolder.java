/*
 * Shows a card message as a sized image bubble and, on tap, tries to read a QR code from it.
 * onBind caps the bubble at 200 dp per side and loads the local file or the remote URL through
 * Glide. It also caches the path, thumbnail, URL and name in fields that preview reads later.
 * preview decodes the QR code from the local file, or from the thumbnail when the path is empty,
 * and parses a prefixed, encrypted JSON payload. setSendStatus overlays upload progress on the
 * bubble for outgoing image content.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.CardImageMessageContent;
import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.annotation.EnableContextMenu;
import com.milelix.junbanshanghu.im.annotation.MessageContentType;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.im.base.GlideRequest;
import com.milelix.junbanshanghu.im.conversation.ConversationFragment;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;
import com.milelix.junbanshanghu.im.conversation.util.QRCodeParseUtils;
import com.milelix.junbanshanghu.im.third.utils.UIUtils;
import com.milelix.junbanshanghu.im.widget.BubbleImageView;
import com.milelix.junbanshanghu.module.netphone.utils.AESUtils;
import com.milelix.junbanshanghu.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 名片
 */
@EnableContextMenu
@MessageContentType(CardImageMessageContent.class)
public class UcardMessageContentViewHolder extends MediaMessageContentViewHolder {

    @BindView(R.id.imageView)
    BubbleImageView imageView;
    /**
     * These are set on each onBind and read by preview, so they always describe the last bound
     * message.
     */
    String path;
    Bitmap bitmap;
    String url;
    String name;


    public UcardMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message) {
        LogUtils.e("message==", "UcardMessageContentViewHolder===");
        int width;
        int height;
        CardImageMessageContent imageContent = (CardImageMessageContent) message.message.content;
        Bitmap thumbnail = imageContent.getThumbnail();
        // Without a thumbnail, both sides default to 200.
        width = thumbnail != null ? thumbnail.getWidth() : 200;
        height = thumbnail != null ? thumbnail.getHeight() : 200;
        // Each side is capped at 200 on its own before dp conversion: a 320x150 thumbnail gives a
        // 200x150 dp bubble, and a 120x90 one stays 120x90 dp.
        imageView.getLayoutParams().width = UIUtils.dip2Px(width > 200 ? 200 : width);
        imageView.getLayoutParams().height = UIUtils.dip2Px(height > 200 ? 200 : height);
        path = imageContent.localPath;
        bitmap = imageContent.getThumbnail();
        url = imageContent.remoteUrl;
        name = imageContent.getName();
        LogUtils.e("name", "name===" + name);
        // With no local file the remote URL is loaded, showing the thumbnail, or the error image
        // when there is none, until it arrives. A local file is loaded directly, with no
        // placeholder.
        if (TextUtils.isEmpty(imageContent.localPath)) {
            GlideRequest<Drawable> request = GlideApp.with(fragment)
                    .load(imageContent.remoteUrl);
            if (thumbnail != null) {
                request = request.placeholder(new BitmapDrawable(fragment.getResources(), imageContent.getThumbnail()));
            } else {
                request = request.placeholder(R.mipmap.img_error);
            }
            request.centerCrop().into(imageView);
        } else {
            GlideApp.with(fragment)
                    .load(imageContent.localPath)
                    .centerCrop()
                    .into(imageView);
        }
    }

    @OnClick(R.id.imageView)
    void preview() {
        LogUtils.e("name", "url===" + url);

        // A null path does nothing; an empty path falls through to decoding the cached thumbnail
        // bitmap instead of a file.
        if (path != null) {
            if (!TextUtils.isEmpty(path)) {
                LogUtils.e("name", "name===" + path);
                // Decoding is posted to ChatManager's work handler, so the click returns before
                // the synchronous decode runs.
                ChatManager.Instance().getWorkHandler().post(() -> {
                    String result = QRCodeParseUtils.syncDecodeQRCode(path);
                    try {
                        // a card QR code carries "tsqkj:" followed by the encrypted user JSON
                        if (result != null && result.startsWith("tsqkj:")) {
                            // substring(6) drops the six-character prefix checked above; the rest
                            // is decrypted with AESUtils and parsed as JSON.
                            JSONObject jsonObject = new JSONObject(AESUtils.decrypt(result.substring(6, result.length())));
                            // getString throws JSONException when username or nickName is missing,
                            // and the catch below prints it.
                            String phone = jsonObject.getString("username");
                            jsonObject.getString("nickName");
                            LogUtils.e("phone", "phone=====" + phone);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            } else {
                ChatManager.Instance().getWorkHandler().post(() -> {
                    LogUtils.e("bitmap", "bitmap===" + bitmap);
                    // Uses the thumbnail captured at the last bind; if that was null, the decoder
                    // is handed null.
                    String result = QRCodeParseUtils.syncDecodeQRCode(bitmap);
                    try {
                        if (result != null && result.startsWith("tsqkj:")) {
                            JSONObject jsonObject = new JSONObject(AESUtils.decrypt(result.substring(6, result.length())));
                            String phone = jsonObject.getString("username");
                            jsonObject.getString("nickName");
                            LogUtils.e("phone", "phone=tsqkj====" + phone);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            }


        }
    }

    @Override
    protected void setSendStatus(UiMessage message) {
        super.setSendStatus(message);
        // Only content that is an ImageMessageContent gets the overlay; other content keeps
        // whatever the parent's setSendStatus set.
        if (message.message.content instanceof ImageMessageContent) {
            if (message.message.direction == MessageDirection.Send) {
                if (message.message.status == MessageStatus.Sending) {
                    // While sending, the bubble shows a shadow and the progress percentage from
                    // the holder's bound message.
                    imageView.setPercent(this.message.progress);
                    imageView.setProgressVisible(true);
                    imageView.showShadow(true);
                } else if (message.message.status == MessageStatus.Send_Failure) {
                    imageView.setProgressVisible(false);
                    imageView.showShadow(false);
                } else if (message.message.status == MessageStatus.Sent) {
                    imageView.setProgressVisible(false);
                    imageView.showShadow(false);
                }
            } else {
                // Received messages never show progress or a shadow.
                imageView.setProgressVisible(false);
                imageView.showShadow(false);
            }
        }
    }

    private void getUserInfoByUsername(String username) {}
}
