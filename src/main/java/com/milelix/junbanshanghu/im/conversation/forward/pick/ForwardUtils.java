/*
 * Shows a centered confirmation dialog for forwarding chat messages to conversations the user has
 * already picked, then sends them and reports the outcome. The constructor stores its inputs, gets
 * the activity-scoped ForwardViewModel and builds and shows the dialog at once. On confirm, the
 * dialog closes and a loading dialog appears. A typed note is added as an extra text message, and
 * forward runs once per conversation. The result observers share cout and failCount, and when
 * every conversation has answered they close the loading dialog, show a toast and post a
 * shareFinish event.
 */
package com.milelix.junbanshanghu.im.conversation.forward.pick;

import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.message.CompositeMessageContent;
import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.StickerMessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.message.VideoMessageContent;
import cn.wildfirechat.model.Conversation;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.LoadingDialog;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.common.OperateResult;
import com.milelix.junbanshanghu.im.conversation.forward.ForwardViewModel;
import com.milelix.junbanshanghu.im.conversation.forward.pick.adapter.CheckImageAdapter;
import com.milelix.junbanshanghu.im.conversation.message.ImTranslateUtils;
import com.milelix.junbanshanghu.im.utils.WfcTextUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ForwardUtils {

    /**
     * Avatar sources for the picked conversations, shown in the dialog's grid. The constructor
     * replaces this default list with its argument.
     */
    private List<String> image = new ArrayList<>();
    private List<Conversation> conversationList = new ArrayList<>();
    /**
     * Holds the caller's own list reference, so a note typed on confirm is appended to that same
     * list.
     */
    private List<Message> messages = new ArrayList<>();
    private String text;
    private FragmentActivity activity;
    private ForwardViewModel forwardViewModel;
    private String originLan = "";
    private ImTranslateUtils.OnTranslateDialogItemClick onTranslateDialogItemClick;
    /**
     * Kept as a field so the click listeners set up inside bindView can dismiss the dialog. It is
     * assigned before show() is called.
     */
    TDialog tDialog;

    public void setOnTranslateDialogItemClick(ImTranslateUtils.OnTranslateDialogItemClick onTranslateDialogItemClick) {
        this.onTranslateDialogItemClick = onTranslateDialogItemClick;
    }



    String safeMode = "";
    /**
     * Created on the first confirm and reused after that, so a second confirm shows the existing
     * loading dialog again.
     */
    LoadingDialog mLoadingDialog;
    /**
     * Constructing the object has a side effect: the dialog is displayed.
     * ViewModelProviders.of(activity) scopes the view model to the activity, so other code that
     * asks for ForwardViewModel from the same activity gets this same instance.
     */
    public ForwardUtils(FragmentActivity activity, List<String> image,List<Conversation> conversationList,List<Message> messages){
        this.activity=activity;
        this.image=image;
        this.conversationList=conversationList;
        this.messages=messages;
        forwardViewModel = ViewModelProviders.of(activity).get(ForwardViewModel.class);

        // Runs after every field is assigned, because bindView reads image, messages and
        // conversationList.
        showPopLan();
    }

    private void showPopLan() {
         tDialog= new TDialog.Builder(activity.getSupportFragmentManager())
                .setLayoutRes(R.layout.forward_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(activity, 0.8f)
                .setCancelableOutside(true)
                .setDialogAnimationRes(R.style.AlphaAnim)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // bindView is called by TDialog when the dialog layout is inflated. Views
                        // and listeners are wired here, not in the constructor.
                        RecyclerView recyclerView = viewHolder.getView(R.id.rv);
                        TextView tvMsg = viewHolder.getView(R.id.tv_msg);
                        ImageView contentImageView = viewHolder.getView(R.id.contentImageView);
                        EditText et = viewHolder.getView(R.id.et);
                        // Five avatars per row. For example, seven picked conversations fill one
                        // full row and two cells of a second row.
                        recyclerView.setLayoutManager(new GridLayoutManager(activity, 5));
                        CheckImageAdapter conversationOptionAdapter = new CheckImageAdapter(R.layout.rv_item_header_forward, image);
                       recyclerView.setAdapter(conversationOptionAdapter);
                        // Only a single message gets a preview based on its content type. With two
                        // messages, the else branch shows a count of 2, and an empty list also
                        // goes there and shows 0.
                        if (messages.size() == 1) {
                            Message message = messages.get(0);
                            // Images and videos show the thumbnail bitmap carried inside the
                            // message content. No image is loaded from the network for these.
                            if (message.content instanceof ImageMessageContent) {
                                contentImageView.setImageBitmap(((ImageMessageContent) message.content).getThumbnail());
                                contentImageView.setVisibility(View.VISIBLE);
                                tvMsg.setVisibility(View.GONE);
                            } else if (message.content instanceof StickerMessageContent) {
                                StickerMessageContent sticker = (StickerMessageContent) message.content;
                                // A sticker uses its local file when the path is non-empty. It
                                // falls back to the remote URL when the path is null or "".
                                if (!TextUtils.isEmpty(sticker.localPath)) {
                                    GlideApp.with(activity).load(sticker.localPath).into(contentImageView);
                                } else {
                                    GlideApp.with(activity).load(sticker.remoteUrl).into(contentImageView);
                                }
                                contentImageView.setVisibility(View.VISIBLE);
                                tvMsg.setVisibility(View.GONE);
                            } else if (message.content instanceof VideoMessageContent) {
                                contentImageView.setImageBitmap(((VideoMessageContent) message.content).getThumbnail());
                                contentImageView.setVisibility(View.VISIBLE);
                                tvMsg.setVisibility(View.GONE);
                            } else if (message.content instanceof CompositeMessageContent) {
                                contentImageView.setVisibility(View.GONE);
                                tvMsg.setVisibility(View.VISIBLE);

                                // A merged message has no thumbnail, so it shows a prefixed label
                                // with the composite's title.
                                tvMsg.setText("[合并转发] " + ((CompositeMessageContent) message.content).getTitle());
                            } else {
                                contentImageView.setVisibility(View.GONE);
                                tvMsg.setVisibility(View.VISIBLE);
                                // For any other content type, the message digest is converted from
                                // HTML to plain text before display.
                                tvMsg.setText(WfcTextUtils.htmlToText(message.digest()));
                            }
                        } else {
                            contentImageView.setVisibility(View.GONE);
                            tvMsg.setVisibility(View.VISIBLE);
                            tvMsg.setText("[逐条转发]共" + messages.size() + "条消息");
                        }
                            viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // The confirm dialog is dismissed before the loading dialog is
                                    // shown, so only the loading indicator stays on screen while
                                    // sending.
                                    tDialog.dismiss();
                                    if (mLoadingDialog == null) {
                                        mLoadingDialog = LoadingDialog.showDialog(activity, "");
                                    }
                                    mLoadingDialog.show();

                                    Message textMsg = null;
                                    // TextUtils.isEmpty only checks for null or zero length. Input
                                    // made only of spaces therefore still produces a note.
                                    if (!TextUtils.isEmpty(et.getText().toString())) {
                                        TextMessageContent txtMsg = new TextMessageContent(et.getText().toString());

                                        txtMsg.setSafeMode("0");// 消息标识安全模式
                                        textMsg = new Message();
                                        textMsg.content = txtMsg;

                                    }
                                    if (textMsg != null) {
                                        // The note is appended last, so each conversation receives
                                        // it after the forwarded messages.
                                        messages.add(textMsg);
                                    }

                                    // Each conversation gets its own forward call and its own
                                    // observer. The array is rebuilt on each iteration from the
                                    // same list, so every target receives the same messages in the
                                    // same order.
                                    for (Conversation conversation : conversationList) {
                                        forwardViewModel.forward(conversation, messages.toArray(new Message[0]))
                                                .observe(activity, new Observer<OperateResult<Integer>>() {
                                                    @Override
                                                    public void onChanged(OperateResult<Integer> result) {
                                                        // 统计已返回结果的会话数
                                                        cout++;
                                                        // A failure is counted but does not stop the other
                                                        // forwards. Every result, successful or not,
                                                        // advances cout.
                                                        if (!result.isSuccess()) {
                                                            failCount++;
                                                        }
                                                        Log.e("cout===","cout==="+cout+"======"+conversationList.size());
                                                        // Completion is detected when the number of results
                                                        // reaches the number of targets. Example: three
                                                        // conversations, one failing; after the third result
                                                        // cout is 3 and failCount is 1, so the toast reports
                                                        // one failed send.
                                                        if (cout==conversationList.size()){
                                                            if (mLoadingDialog != null)
                                                            mLoadingDialog.dismiss();
                                                            if (failCount>0){
                                                                ToastUtils.show(activity,"您有"+failCount+"条发送失败");
                                                                // shareFinish is posted in both branches, so
                                                                // listeners end the share flow whether or not any
                                                                // send failed.
                                                                EventBus.getDefault().post(new MsgEvent("shareFinish","finish"));
                                                            }else {
                                                                ToastUtils.show(activity,"发送成功");
                                                                EventBus.getDefault().post(new MsgEvent("shareFinish","finish"));
                                                            }
                                                        }
                                                    }
                                                });
                                    }
                                }
                            });

                        // Cancel only dismisses the dialog. No loading dialog appears and nothing
                        // is forwarded.
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });

                        // The close icon behaves the same as Cancel.
                        viewHolder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });

                    }
                })
                .create();
         tDialog.show();
    }






    /**
     * Result counters shared by every observer created in the confirm handler. They start at zero
     * for each ForwardUtils instance. LiveData calls onChanged on the main thread, so the
     * increments are not concurrent.
     */
    int cout=0;
    int failCount=0;





}
