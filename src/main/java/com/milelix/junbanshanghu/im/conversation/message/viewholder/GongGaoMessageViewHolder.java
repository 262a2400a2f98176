/*
 * Shows an announcement message's text in a chat row. Text that looks like markup is rendered as
 * HTML, and other text goes through MoonUtils emoji recognition. Each bind also installs a
 * LinkTextViewMovementMethod on the same text view. Its listener sends tel: links to the phone
 * dialer and every other link to WebViewActivity, using the host fragment's activity for both.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.wildfirechat.message.GongGaoMessageContent;

import com.lqr.emoji.MoonUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.annotation.EnableContextMenu;
import com.milelix.junbanshanghu.im.annotation.MessageContentType;
import com.milelix.junbanshanghu.im.conversation.ConversationFragment;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;
import com.milelix.junbanshanghu.im.detail.WebViewActivity;
import com.milelix.junbanshanghu.im.widget.LinkClickListener;
import com.milelix.junbanshanghu.im.widget.LinkTextViewMovementMethod;
import com.milelix.junbanshanghu.utils.ValidationUtils;

@EnableContextMenu
@MessageContentType(GongGaoMessageContent.class)
public class GongGaoMessageViewHolder extends NormalMessageContentViewHolder {
    /**
     * Holds the text of the message bound most recently; it starts as an empty string before any
     * bind.
     */
    String content = "";
    @BindView(R.id.contentTextView)
    TextView contentTextView;

    public GongGaoMessageViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void onBind(UiMessage message) {
            content=((GongGaoMessageContent) message.message.content).getContent();
            // The check looks only at the first and last characters. For example, "<p>hi</p>" goes
            // to Html.fromHtml, while "hi <b>x</b>." and an empty string go to the emoji path.
            if(content.startsWith("<") && content.endsWith(">")){
                contentTextView.setText(Html.fromHtml(content));
        }else {
                // The emoji path reads the text from the message again rather than using the
                // content field; the two hold the same value here.
                MoonUtils.identifyFaceExpression(fragment.getContext(),contentTextView, ((GongGaoMessageContent) message.message.content).getContent(), 0);
            }

        contentTextView.setMovementMethod(new LinkTextViewMovementMethod(new LinkClickListener() {
            @Override
            public boolean onLinkClick(String url) {
                // Matches "tel:" anywhere in the URL. The split keeps the part after the first
                // "tel:", so "tel:12345" gives "12345".
                if (url.contains("tel:")) {
                    String phone = url.split("tel:")[1];
                    // The phone check result is only logged; the dial intent below is started
                    // whatever it returns.
                    Log.e("isPhone","isPhone==="+ValidationUtils.isIMPhone(phone));

                        Intent intent = new Intent();
                        // ACTION_DIAL opens the dialer with the number filled in and leaves
                        // placing the call to the user.
                        intent.setAction(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        fragment.getActivity().startActivity(intent);

                }else{
                    // Any link without "tel:" is passed unchanged to WebViewActivity as the "url"
                    // extra.
                    fragment.getActivity().startActivity(new Intent(fragment.getActivity(), WebViewActivity.class).putExtra("url", url));

                }

                // Returns true for every link, on both the dial path and the web path.
                return true;
            }
        }));



    }
}
