/*
 * Renders a text chat message, optionally with a translation block beneath it, and handles taps on
 * its links, the tv_safe label, the text itself and the translation. onBind reads the content and
 * chooses HTML or emoji rendering. It fills the translation views from the UiMessage's translate
 * state and installs a link handler that opens either the dialer or a web view. The translate menu
 * action stores a translation on the UiMessage and refreshes the adapter, so the next onBind is
 * what actually shows it. The content field is shared state: onBind sets it and onClickSafe reads
 * it.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.wildfirechat.message.PTextMessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.message.TranslateContent;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.remote.ChatManager;

import com.lqr.emoji.MoonUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.NoDoubleClick;
import com.milelix.junbanshanghu.im.annotation.EnableContextMenu;
import com.milelix.junbanshanghu.im.annotation.MessageContentType;
import com.milelix.junbanshanghu.im.annotation.MessageContextMenuItem;
import com.milelix.junbanshanghu.im.bean.MsgEvent;
import com.milelix.junbanshanghu.im.conversation.ConversationFragment;
import com.milelix.junbanshanghu.im.conversation.TextContentActivity;
import com.milelix.junbanshanghu.im.conversation.message.ImTranslateUtils;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;
import com.milelix.junbanshanghu.im.detail.IMTextDetailActivity;
import com.milelix.junbanshanghu.im.detail.WebViewActivity;
import com.milelix.junbanshanghu.im.widget.LinkClickListener;
import com.milelix.junbanshanghu.im.widget.LinkTextViewMovementMethod;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ValidationUtils;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Both listed content types are rendered here, and onBind and the menu actions cast either of them
 * to TextMessageContent.
 */
@MessageContentType({TextMessageContent.class, PTextMessageContent.class})
@EnableContextMenu
public class TextMessageContentViewHolder extends NormalMessageContentViewHolder {

    @BindView(R.id.contentTextView)
    TextView contentTextView;
    @BindView(R.id.tv_safe)
    TextView tv_safe;
    @BindView(R.id.tv_second)
    TextView tv_second;
    @BindView(R.id.ll_text)
    LinearLayout ll_text;
    @BindView(R.id.translateLayout)
    LinearLayout translateLayout;
    @BindView(R.id.tv_translate)
    TextView tvTranslate;
    @BindView(R.id.tv_lange)
    TextView tvLange;

    // Raw text of the most recently bound message; it starts as an empty string, so it is never
    // null before the first bind.
    String content = "";
    // Static, so one instance is shared by every holder, and each translate call replaces it with
    // a new ImTranslateUtils for the chosen message.
    public static ImTranslateUtils imTranslateUtils;

    public TextMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);

    }

    private Disposable disposable;
    private int limitTime;

    @Override
    public void onBind(UiMessage message) {
        content = ((TextMessageContent) message.message.content).getContent();

        String userId = (String) SpUtils.get(fragment.getActivity(), "imUserId", "");
        LogUtils.e("content", "TextMessageContentViewHolder==" + content + message.message.messageId);
        // isTranslate and translateContent are set by the translate callback below. Holders are
        // recycled, so the else branch must hide the block, or a previous message's translation
        // would stay visible.
        if (message.isTranslate) {
            translateLayout.setVisibility(View.VISIBLE);
            // the translated text is followed by an inline sound icon
            String text = "<img src='%1$s'>";
            // String.format puts the mipmap resource id into the img src as a decimal string, and
            // the ImageGetter below parses it back with Integer.valueOf to load that drawable.
            String html = message.translateContent.getTranslateText() + String.format(text, R.mipmap.ic_im_translate_sound);
            tvTranslate.setText(Html.fromHtml(html, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String s) {
                    int rId = Integer.valueOf(s);
                    Drawable d = fragment.getActivity().getResources().getDrawable(rId);
                    // Html needs the drawable's bounds set; without them the image has zero size
                    // and is not drawn.
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

                    return d;
                }
            }, null));
            // Shows the language pair, so origin en and target zh give "en >> zh".
            tvLange.setText(message.translateContent.getOriginLan() + " >> " + message.translateContent.getTargetLan());
        } else {
            translateLayout.setVisibility(View.GONE);
        }
        // Text wrapped in angle brackets is treated as HTML: "<b>hi</b>" renders bold, while "hi
        // <b>" goes to the emoji path because it does not start with '<'.
        if (content.startsWith("<") && content.endsWith(">")) {
            contentTextView.setText(Html.fromHtml(content));
        } else {
            MoonUtils.identifyFaceExpression(fragment.getContext(), contentTextView, ((TextMessageContent) message.message.content).getContent(), 0);

        }
        // A new movement method is installed on every bind, so link taps always go through this
        // holder's fragment.
        contentTextView.setMovementMethod(new LinkTextViewMovementMethod(new LinkClickListener() {
            @Override
            public boolean onLinkClick(String link) {

                if (link.contains("tel:")) {
                    // The number is the text after the first "tel:", so "tel:12345" splits into ""
                    // and "12345" and yields "12345".
                    String phone = link.split("tel:")[1];
                    LogUtils.e("isPhone", "isPhone===" + ValidationUtils.isIMPhone(phone));
                    // ACTION_DIAL only opens the dialer with the number filled in; it does not
                    // place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    fragment.getActivity().startActivity(intent);
                } else {
                    // Any other link opens WebViewActivity, with the link passed under the "url"
                    // extra.
                    fragment.getActivity().startActivity(new Intent(fragment.getActivity(), WebViewActivity.class).putExtra("url", link));
                }
                LogUtils.e("link===", "link====" + link);
                return true;
            }

        }));

    }

    @OnClick(R.id.tv_safe)
    public void onClickSafe(View view) {
        // Returns early when NoDoubleClick reports a repeat tap, so the status update and the
        // activity launch happen once.
        if (NoDoubleClick.isDoubleClick()) {
            return;
        }

        // An unread message is marked Readed locally first, so the notifyItemChanged rebind shows
        // the new state, and then ChatManager is told the message was played. A message already
        // Readed or Played goes straight to opening the text.
        if (message.message.status != MessageStatus.Readed && message.message.status != MessageStatus.Played) {
            message.message.status = MessageStatus.Readed;
            adapter.notifyItemChanged(position);
            ChatManager.Instance().setMediaMessagePlayed(message.message.messageId);
        }
        // Passes the content cached by the last onBind under the "name" extra.
        fragment.getActivity().startActivity(new Intent(fragment.getActivity(), TextContentActivity.class).putExtra("name", content));
    }

    @OnClick(R.id.translateLayout)
    public void onClickSound(View view) {
        if (NoDoubleClick.isDoubleClick()) {
            return;
        }
        // Speaks the translated text as currently displayed, not the original content.
        mSpechUtils.speck(tvTranslate.getText().toString(), fragment.getActivity());
    }

    @OnLongClick(R.id.translateLayout)
    public void onLongClickSound(View view) {
        LogUtils.e("onLongClickSound====", "onLongClickSound=============");
    }

    @OnClick(R.id.contentTextView)
    public void onClickTest(View view) {
        // Reads the content from the bound message rather than from the cached field; after onBind
        // both hold the same text.
        String s = ((TextMessageContent) message.message.content).getContent();
        fragment.getActivity().startActivity(new Intent(fragment.getActivity(), IMTextDetailActivity.class).putExtra("content", s));
    }

    // The tag must match the "clip" case in contextMenuTitle, which supplies the menu label.
    @MessageContextMenuItem(priority = 10, tag = "clip", confirm = false)
    public void clip(View itemView, UiMessage message) {
        ClipboardManager clipboard = (ClipboardManager) fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service the copy is silently skipped.
        if (clipboard == null)
            return;

        // Copies the raw content string, so an HTML message is copied with its tags.
        ClipData clip = ClipData.newPlainText("messageContent", ((TextMessageContent) message.message.content).getContent());

        clipboard.setPrimaryClip(clip);
    }

    @MessageContextMenuItem(priority = 13, tag = "translate", confirm = false)
    public void translate(View itemView, final UiMessage message) {
        EventBus.getDefault().post(new MsgEvent("translateInput", ""));
        TextMessageContent text = (TextMessageContent) message.message.content;
        imTranslateUtils = new ImTranslateUtils(fragment.getActivity(), text.getContent(), fragment.getChildFragmentManager());
        // The callback captures this method's message parameter, so the translation is stored on
        // that UiMessage even if the holder is rebound before the callback fires.
        imTranslateUtils.setOnTranslateDialogItemClick(new ImTranslateUtils.OnTranslateDialogItemClick() {
            @Override
            public void getLanguge(String originLan, String targetLan, String translateText) {
                message.isTranslate = true;
                // Arguments go in the order target language, text, origin language, which differs
                // from the callback's parameter order.
                TranslateContent translateContent = new TranslateContent(
                        targetLan,
                        translateText,
                        originLan
                );
                message.translateContent = translateContent;
                // notifyDataSetChanged rebinds every row, and that is how onBind picks up
                // isTranslate and shows the block. The "imscroll" event then carries this
                // message's id.
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new MsgEvent("imscroll", message.message.messageId));
            }
        });
    }

    @Override
    public String contextMenuTitle(Context context, String tag) {
        // Supplies the labels for the two tags declared above; any other tag falls back to the
        // parent's title.
        if ("clip".equals(tag)) {
            return "复制";
        } else if ("translate".equals(tag)) {
            return "翻译";
        }
        return super.contextMenuTitle(context, tag);
    }
}
