/*
 * Renders a merged chat-history message as a title plus the content's digest, and opens the full
 * history screen on tap. For conversation type 0 the title is replaced using network lookups of
 * both users' nicknames, run one after the other. Each reply is dropped if the holder has since
 * been bound to other content, which is tracked through boundContent. The tap hands the message to
 * the next screen through a sticky EventBus event posted before the activity starts.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.CompositeMessageContent;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.annotation.EnableContextMenu;
import com.milelix.junbanshanghu.im.annotation.MessageContentType;
import com.milelix.junbanshanghu.im.bean.ForWardEvent;
import com.milelix.junbanshanghu.im.conversation.ConversationFragment;
import com.milelix.junbanshanghu.im.conversation.message.CompositeMessageContentActivity;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import org.greenrobot.eventbus.EventBus;

@MessageContentType(value = {CompositeMessageContent.class})
@EnableContextMenu()
public class CompositeMessageContentViewHolder extends NormalMessageContentViewHolder {

    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.contentTextView)
    TextView contentTextView;

    // fromName is filled by the first lookup and toName by the second, and the title reads both
    // only after the second succeeds.
    String fromName = "";
    String toName = "";

    // The content of the current bind; replies for any other content are ignored.
    private CompositeMessageContent boundContent;

    public CompositeMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {

        super(fragment, adapter, itemView);
    }


    @Override
    public void onBind(UiMessage message) {


        CompositeMessageContent content = (CompositeMessageContent) message.message.content;
        // Recorded before the lookups start so their callbacks can compare against it, since a
        // recycled holder rebound to new content makes older replies stale.
        boundContent = content;

        // Type 0 builds the title from network lookups, and until they return the title shows the
        // generic text. Type 1 and every other value use fixed titles.
        if (content.getConverstionType() == 0) {
            titleTextView.setText("聊天记录");
            LogUtils.e("getFromUser", "getFromUser====" + content.getFromUser() + "===" + content.getToUer());
            getPhone(content.getFromUser(), content.getToUer());

        } else if (content.getConverstionType() == 1) {
            titleTextView.setText("群聊的聊天记录");
        } else {
            titleTextView.setText("聊天记录");
        }


        LogUtils.e("content", "content====" + content.compositeDigest());
        // The digest is set for every type and doesn't wait for the lookups.
        contentTextView.setText(content.compositeDigest());
    }

    // looks up both users' nicknames one after the other to build the title
    private void getPhone(String fromUser, String toUser) {
        // Captured per call, so each callback compares this reference with boundContent by
        // identity and leaves the title alone for content bound earlier.
        final CompositeMessageContent requested = boundContent;

        RetrofitManager.sendGetRequest(CommonService.oneByImUserId + fromUser, UserDetailBean.class,
                new RetrofitManager.AbstractResultHandler<UserDetailBean>(fragment.getContext()) {
                    @Override
                    public void onBeforeResult() {


                    }

                    @Override
                    public void onResult(UserDetailBean data) {

                        if (requested != boundContent) {
                            return;
                        }

                        // Only a code of 1 counts as success. Any other code or a failure ends
                        // here, the second request is never sent and the title stays generic.
                        if (1 == data.getCode()) {

                            fromName = data.getData().getNickname();

                            // The second lookup starts only after the first succeeds, so for one
                            // bind the two requests never overlap.
                            RetrofitManager.sendGetRequest(CommonService.oneByImUserId + toUser, UserDetailBean.class,
                                    new RetrofitManager.AbstractResultHandler<UserDetailBean>(fragment.getContext()) {
                                        @Override
                                        public void onBeforeResult() {


                                        }

                                        @Override
                                        public void onResult(UserDetailBean data) {

                                            // The stale check is repeated because the holder may
                                            // have been rebound while this second request was in
                                            // flight.
                                            if (1 == data.getCode() && requested == boundContent) {

                                                toName = data.getData().getNickname();


                                                // Example: nicknames A and B give the title
                                                // "A和B的聊天记录", that is, A and B's chat history.
                                                titleTextView.setText(fromName + "和" + toName + "的聊天记录");


                                            }

                                        }

                                        @Override
                                        public void onAfterFailure() {

                                        }
                                    });

                        }

                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });

    }

    @OnClick(R.id.compositeContentLayout)
    public void onCompositeClick(View view) {

        LogUtils.e("composi========", "compositeContentLayout==========");

        Intent intent = new Intent(fragment.getContext(), CompositeMessageContentActivity.class);

        // Posted as a sticky event before the activity starts, because EventBus keeps the latest
        // sticky event of a type for subscribers that register after the post.
        EventBus.getDefault().postSticky(new ForWardEvent("compositeAll", message.message));
        fragment.getActivity().startActivity(intent);
    }


}
