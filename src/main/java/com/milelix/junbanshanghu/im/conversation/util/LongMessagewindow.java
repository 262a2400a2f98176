/*
 * Shows a chat message's context menu as a popup over the message view and runs the chosen action.
 * popShow inflates the popup and lays the titles out in wrapping rows. A tap uses its position to
 * pick a wrapper from contextMenus, so mTitle and contextMenus are expected in the same order.
 * Wrappers flagged confirm go through setDialog, which asks first and then reflectively invokes
 * the wrapper's method on the view holder; others are invoked at once. The activity, popup and
 * dialog sit in static fields, so each popShow replaces the previous ones, and setDialog relies on
 * popShow having set context.
 */
package com.milelix.junbanshanghu.im.conversation.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.conversation.adapter.ConversationMessageAdapter;
import com.milelix.junbanshanghu.im.conversation.adapter.PopDialogAdapter;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;
import com.milelix.junbanshanghu.im.conversation.message.viewholder.MessageContentViewHolder;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class LongMessagewindow {
    private static FragmentActivity context;
    private static String username;
    private static String id;
    private static TDialog tDialog;
    /**
     * Holds the most recently shown menu popup; each popShow overwrites it.
     */
    public static PopupWindow popupWindow;
    private static WindowManager windowManager;
    private static Window window;
    private static WindowManager.LayoutParams params;

    /**
     * callfoot must not be null, since equals is called on it. itemView and uiMessage are passed
     * unchanged as the two arguments of whichever menu method is invoked.
     */
    public static void popShow(String callfoot, final FragmentActivity activity, List<String> mTitle, FrameLayout view, boolean recall, List<ConversationMessageAdapter.ContextMenuItemWrapper> contextMenus, final MessageContentViewHolder viewHolder, View itemView,UiMessage uiMessage) {
        context=activity;
        String callFoot = callfoot;
        View popView = LayoutInflater.from(activity).inflate(R.layout.layout_pop_dialog, null);
        popupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // This overrides the focusable flag given to the constructor, so the popup does not take
        // key focus from the activity while it is showing.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(popView);
        windowManager = context.getWindowManager();
        window = context.getWindow();
        params = context.getWindow().getAttributes();
        // With callfoot "1" the popup is centred on the window and nudged 10 px down. Any other
        // value, such as "0", pins it to the top edge with the same offset.
        if (callFoot.equals("1")) {
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 10);
        }else {
            popupWindow.showAtLocation(view, Gravity.TOP, 0, 10);
        }

        RecyclerView recyclerView = popView.findViewById(R.id.rv);
        // The flexbox manager wraps items onto further rows once a row is full, so long menus grow
        // downwards instead of scrolling sideways.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
        manager.setFlexDirection(FlexDirection.ROW); //主轴为水平方向，起点在左端
        manager.setJustifyContent(JustifyContent.FLEX_START); //沿主轴从起点开始排列
        recyclerView.setLayoutManager(manager);
        PopDialogAdapter adapter = new PopDialogAdapter(context,mTitle,recall);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PopDialogAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    // A position beyond the end of contextMenus throws IndexOutOfBoundsException,
                    // which the catches below do not handle.
                    ConversationMessageAdapter.ContextMenuItemWrapper menuItem = contextMenus.get(position);
                    if (menuItem.contextMenuItem.confirm()) {
                        // The confirm text comes from the view holder, keyed by the menu item's
                        // tag.
                        String contextConfirmPrompt = viewHolder.contextConfirmPrompt(context, menuItem.contextMenuItem.tag());
                        setDialog(menuItem,viewHolder,contextConfirmPrompt,itemView,uiMessage);
                    } else {
                        // A reflective failure is printed and skips the dismiss below, so the
                        // popup stays open.
                        contextMenus.get(position).method.invoke(viewHolder, itemView, uiMessage);
                    }
                    // The menu closes in both branches, so a confirm dialog is left standing
                    // alone.
                    popupWindow.dismiss();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    /**
     * Needs context from an earlier popShow. Cancelling outside is off, so only the two buttons
     * close the dialog.
     */
    private static void setDialog(ConversationMessageAdapter.ContextMenuItemWrapper menuItem, MessageContentViewHolder viewHolder,String content,View itemView,UiMessage uiMessage) {
         tDialog = new TListDialog.Builder(context.getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(context, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder1) {
                        TextView tvMsg = viewHolder1.getView(R.id.tvMsg);
                        tvMsg.setText(content);
                        viewHolder1.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only closes the dialog; the menu method is never called.
                                tDialog.dismiss();
                            }
                        });
                        viewHolder1.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                        // The dialog is dismissed after this even when the invoke
                                        // fails, because both exceptions are caught before the
                                        // dismiss.
                                        menuItem.method.invoke(viewHolder, itemView, uiMessage);
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    } catch (InvocationTargetException e) {
                                        e.printStackTrace();
                                    }
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create()
                .show();

    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in. It needs no call permission,
     * and the user still places the call.
     */
    private static void callPhoneXiTong(Context activity, String str) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + str));
        activity.startActivity(intent);
    }

    private static void getUserInfoByUsername(LinearLayout llNickName, String username, Context context) {

    }

}
