/*
 * Builds the pop-up anew on each show, with one row per phone number, and anchors it to the bottom
 * of the activity found behind the given context. Each row and the cancel label dismiss the same
 * PopupWindow. popupWindow is assigned before any tap can happen, so the tap lambdas always find
 * it set.
 */
package com.milelix.junbanshanghu.im.other;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;

import java.util.List;

/**
 * Bottom pop-up listing a place's phone numbers; tapping one opens the dialer with it.
 */
public class CallPhonePopView {

    private final Context context;
    private final int resource;
    /**
     * Iterated in order to build the rows; an empty list gives a pop-up with only the cancel
     * label, and null throws in show.
     */
    private final List<String> phones;
    /**
     * Replaced on each show; the lambdas read this field when tapped, so they act on the latest
     * window.
     */
    private PopupWindow popupWindow;

    /**
     * resource is the calling screen's layout; the pop-up is anchored to that screen's window.
     */
    public CallPhonePopView(Context context, int resource, List<String> phones) {
        this.context = context;
        this.resource = resource;
        this.phones = phones;
    }

    public void show() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_call_phone, null);
        LinearLayout llPhones = contentView.findViewById(R.id.ll_phones);
        for (String phone : phones) {
            // Inflated against llPhones so the row keeps the layout params from item_call_phone,
            // but not attached here; it is added explicitly below.
            TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_call_phone, llPhones, false);
            item.setText(phone);
            item.setOnClickListener(v -> {
                popupWindow.dismiss();
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call; trim removes surrounding spaces, so " 12345 " becomes "tel:12345".
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
                // NEW_TASK lets the start succeed even when context is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            });
            llPhones.addView(item);
        }
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> popupWindow.dismiss());
        // The window is focusable, so back dismisses it; with a transparent background and outside
        // touch enabled, a tap outside closes it too.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        // showAtLocation needs a view attached to an activity window, which findActivity supplies
        // by unwrapping the context.
        View anchor = findActivity().getWindow().getDecorView();
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private Activity findActivity() {
        Context c = context;
        // Unwraps ContextWrapper layers until an Activity turns up; with an application context
        // the loop stops at a non-Activity and the cast below throws ClassCastException.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return (Activity) c;
    }
}
