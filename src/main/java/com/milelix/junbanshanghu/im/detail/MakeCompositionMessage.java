/*
 * Turns one child record from a collected-messages list into a chat library Message, so the record
 * can be shown with the usual message content classes. toMessage copies the message id, the sender
 * and the send time, and marks the message as received. It then picks a content class from the
 * record's numeric content type and fills it from the record's text, file URL, size, duration or
 * Base64 data. Location, shared-shop and, when data is present, composite records are rebuilt by
 * handing a MessagePayload to the content's own decode method.
 */
package com.milelix.junbanshanghu.im.detail;

import android.text.TextUtils;
import android.util.Base64;

import cn.wildfirechat.message.CompositeMessageContent;
import cn.wildfirechat.message.FileMessageContent;
import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.LocationMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.ShareShopMessageContent;
import cn.wildfirechat.message.SoundMessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.message.VideoMessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanshanghu.im.bean.ImCollectList;
import com.milelix.junbanshanghu.im.conversationlist.TimeDiffity;
import com.milelix.junbanshanghu.utils.LogUtils;

public class MakeCompositionMessage {

    public Message toMessage(ImCollectList.DataBean.RecordsBean.ImDataBean.ChildDataBean bean){
        Message message = new Message();
        // Long.parseLong throws NumberFormatException when the record's id is null or is not a
        // plain integer.
        message.messageUid= Long.parseLong(bean.getMessageId());
        message.sender=bean.getSendUserId();
        message.conversation = new Conversation(Conversation.ConversationType.Group,  bean.getSendUserId(), 0);
        message.direction= MessageDirection.Receive;
        message.serverTime= TimeDiffity.getStringToDate(bean.getSendTime());
        // Content type codes: 1 text, 2 voice, 3 image, 4 location, 5 file, 6 video, 11 composite,
        // 1002 shared shop; any other code leaves message.content unassigned by this method.
        switch (bean.getContentType()){

            case 1:

                TextMessageContent textMessageContent =new TextMessageContent(bean.getTextContent());
                // Every branch sets safe mode "0" on its content object.
                textMessageContent.setSafeMode("0");
                message.content=textMessageContent;


                break;
            case 2:
                SoundMessageContent soundMessageContent=new SoundMessageContent();
                message.content=soundMessageContent;
                soundMessageContent.remoteUrl = bean.getFileUrl();
                // The duration string is parsed as an int, so "12" gives 12, while a null or
                // non-numeric value throws.
                soundMessageContent.setDuration(Integer.parseInt(bean.getDuration()));
                soundMessageContent.setSafeMode("0");
                break;
            case 3:
                ImageMessageContent imageMessageContent=new ImageMessageContent();
                imageMessageContent.setSafeMode("0");
                // The thumbnail comes from the record's Base64 string; Android's Base64.decode
                // throws IllegalArgumentException on bad input.
                byte[] decode = Base64.decode(bean.getDataBase64(), Base64.DEFAULT);
                imageMessageContent.setThumbnailBytes(decode);

                imageMessageContent.remoteUrl = bean.getFileUrl();
                LogUtils.e("thumbnailBytes","thumbnailBytes===="+decode);
                message.content=imageMessageContent;

                break;
            case 4:
                LocationMessageContent locationMessageContent=new LocationMessageContent();
                message.content=locationMessageContent;
                // The location is rebuilt through the content's own decode method, from a payload
                // that carries the decoded binary data and uses the record's text as its
                // searchable content.
                byte[] data = Base64.decode(bean.getDataBase64().getBytes(), Base64.DEFAULT);

                MessagePayload payload = new MessagePayload();
                payload.searchableContent = bean.getTextContent();
                payload.binaryContent = data;
                locationMessageContent.setSafeMode("0");
                // message.content already points to this object, so the values that decode reads
                // in appear in the returned message.
                locationMessageContent.decode(payload);
                break;
            case 5:

                FileMessageContent fileMessageContent=new FileMessageContent();
                message.content=fileMessageContent;
                fileMessageContent.remoteUrl = bean.getFileUrl();
                // The record's text field holds the file name for file records.
                fileMessageContent.setName(bean.getTextContent());
                fileMessageContent.setSize(bean.getFileSize());
                fileMessageContent.setSafeMode("0");
                break;
            case 6:
                VideoMessageContent videoMessageContent=new VideoMessageContent();
                message.content=videoMessageContent;
                videoMessageContent.setSafeMode("0");
                videoMessageContent.remoteUrl = bean.getFileUrl();
                byte[] decodesVideo = Base64.decode(bean.getDataBase64(), Base64.DEFAULT);
                videoMessageContent.setThumbnailBytes(decodesVideo);
                break;
            case 11:

                CompositeMessageContent compositeMessageContent=new CompositeMessageContent() ;
                message.content=compositeMessageContent;

                // For composite records, the record's content field serves both as the title and
                // as the payload content.
                compositeMessageContent.setTitle(bean.getContent());
                compositeMessageContent.setSafeMode("0");

                // When there is no Base64 data, the composite message keeps only its title;
                // otherwise decode also receives the ChatManager singleton.
                if (!TextUtils.isEmpty(bean.getDataBase64())){
                    byte[] decodes = Base64.decode(bean.getDataBase64(), Base64.DEFAULT);
                    MessagePayload payloadCompose = new MessagePayload();
                    payloadCompose.content = bean.getContent();
                    payloadCompose.binaryContent = decodes;
                    compositeMessageContent.decode(payloadCompose, ChatManager.Instance());
                }

                break;
            case 1002:
                ShareShopMessageContent shareShopMessageContent=new ShareShopMessageContent();
                message.content=shareShopMessageContent;
                // This follows the same payload pattern as the location branch, with no empty
                // check, so a null Base64 string fails here.
                byte[] data1 = Base64.decode(bean.getDataBase64().getBytes(), Base64.DEFAULT);

                MessagePayload payload1 = new MessagePayload();
                payload1.searchableContent = bean.getTextContent();
                payload1.binaryContent = data1;
                shareShopMessageContent.setSafeMode("0");
                shareShopMessageContent.decode(payload1);
                break;

        }


        // The message is returned even when no branch matched, with the header fields set.
        return message;
    }
}
