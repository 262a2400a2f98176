/*
 * Robolectric tests that open ConversationActivity for a single chat with "peer-1", using the same
 * extras the conversation list passes. Each test first logs in through SpUtils and connects
 * ChatManager in setUp. It then acts on the input panel, the plugin pager or the long-press menu.
 * Each test checks two things: the rows the RecyclerView renders, and the messages ChatManager
 * stores. sent() reads the store, shown() reads the last row on screen, and tapExt and
 * clickPopupRow reach plugin items and pop-up rows that are not in the activity's own view tree.
 */
package com.milelix.junbanshanghu.im.conversation;

import static com.milelix.junbanshanghu.im.ImTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.im.ImScreens;
import com.milelix.junbanshanghu.im.conversation.message.viewholder.MessageContentViewHolder;
import com.milelix.junbanshanghu.im.conversation.util.LongMessagewindow;
import com.milelix.junbanshanghu.module.MainActivity;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.qw.soul.permission.InitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import cn.wildfirechat.message.FileMessageContent;
import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.SoundMessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

/** A chat opened as the conversation list opens it: text, pictures, files and voice through the input panel. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {
    private final Application context = ApplicationProvider.getApplicationContext();
    /**
     * The nanoTime suffix gives each test instance its own user id for the connect call in setUp.
     */
    private final String me = "me-" + System.nanoTime();
    private final Conversation peer = new Conversation(Conversation.ConversationType.Single, "peer-1", 0);

    @Before
    public void setUp() {
        // The backend is reset before the login preferences are written and the IM connection is
        // made, so each test starts from the same state.
        TestBackend.reset();
        SpUtils.put(context, "isLogin", "true");
        SpUtils.put(context, "access_token", "tok-1");
        ChatManager.Instance().connect(me, "im-token");
    }

    private ConversationActivity open() {
        Intent intent = new Intent(context, ConversationActivity.class)
                .putExtra("conversation", peer).putExtra("name", "李四")
                .putExtra("phone", "13900000000").putExtra("image", "").putExtra("uid", "J9");
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        // The fragment binds its conversation after setup, so rows and the send path are only
        // usable once getConversation() is non-null.
        waitFor(() -> activity.getConversationFragment().getConversation() != null);
        // The title bar shows the "name" extra, which confirms the intent extras reached the
        // activity.
        assertEquals("李四", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        return activity;
    }

    private List<Message> sent() {
        // Up to 20 stored messages of peer; the tests index the result in send order (get(0) is
        // the first message sent).
        return ChatManager.Instance().getMessages(peer, 0, true, 20, null);
    }

    private static RecyclerView messages(Activity activity) {
        return activity.findViewById(R.id.msgRecyclerView);
    }

    /** The view with id in the last message row on screen, or null. */
    private static View shown(Activity activity, int id) {
        RecyclerView rows = messages(activity);
        // Returns null when no rows are attached; otherwise findViewById on the last child, which
        // is also null when that row's layout has no such id.
        return rows.getChildCount() == 0 ? null : rows.getChildAt(rows.getChildCount() - 1).findViewById(id);
    }

    /** Opens the plugin panel and taps the plugin titled title. */
    private static void tapExt(Activity activity, String title) {
        activity.findViewById(R.id.extImageView).performClick();
        ViewPager pager = activity.findViewById(R.id.conversationExtViewPager);
        // Plugin pages are populated after the click, so the pager is polled before its first page
        // is read.
        waitFor(() -> pager.getChildCount() > 0);
        // Only the first page is scanned, so a plugin that is not on page one ends in the
        // AssertionError below.
        ViewGroup page = (ViewGroup) pager.getChildAt(0);
        for (int i = 0; i < page.getChildCount(); i++) {
            View item = page.getChildAt(i);
            if (title.equals(((TextView) item.findViewById(R.id.titleTextView)).getText().toString())) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no plugin " + title);
    }

    @Test
    public void sendsTextAndShowsItInChatAndList() {
        ConversationActivity activity = open();
        EditText input = activity.findViewById(R.id.editText);
        View send = activity.findViewById(R.id.sendButton);

        // Whitespace-only input keeps the send button hidden; a forced click must store nothing.
        input.setText("   ");
        assertEquals(View.GONE, send.getVisibility());
        send.performClick();
        // The looper is drained so any send posted by the forced click has run before emptiness is
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue(sent().isEmpty());

        // The surrounding spaces are trimmed: "  你好 " is stored and shown as "你好", and the input
        // is cleared afterwards.
        input.setText("  你好 ");
        assertEquals(View.VISIBLE, send.getVisibility());
        send.performClick();
        waitFor(() -> messages(activity).getChildCount() == 1);
        assertEquals("你好", ((TextMessageContent) sent().get(0).content).getContent());
        assertEquals("你好", ((TextView) messages(activity).getChildAt(0).findViewById(R.id.contentTextView)).getText().toString());
        assertEquals("", input.getText().toString());

        // The conversation list in MainActivity shows the same last message as its only row.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("你好", ((TextView) list.getChildAt(0).findViewById(R.id.contentTextView)).getText().toString());
    }

    @Test
    public void sendsPictureFileAndVoiceThroughThePanel() throws Exception {
        ConversationActivity activity = open();
        ShadowActivity shadow = shadowOf(activity);

        // the album picker (PictureSelector) answers with one picture
        File picture = new File(context.getCacheDir(), "shop.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            // A real 40×30 PNG is written so the picked path points at a decodable image file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tapExt(activity, "相册");
        // The picker's intent is captured and answered with a one-item LocalMedia list packed by
        // PictureSelector.putIntentResult.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        media.setMimeType("image/png");
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        waitFor(() -> shown(activity, R.id.imageView) != null);
        ImageMessageContent image = (ImageMessageContent) sent().get(0).content;
        assertEquals(picture.getAbsolutePath(), image.localPath);

        // the file chooser answers with a document
        File doc = new File(context.getCacheDir(), "报价单.pdf");
        try (OutputStream out = new FileOutputStream(doc)) {
            out.write("pdf".getBytes());
        }
        tapExt(activity, "文件");
        // The file plugin opens a pop-up first; its row 0 is the one that starts the
        // ACTION_GET_CONTENT chooser checked next.
        clickPopupRow(0);
        ShadowActivity.IntentForResult choose = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, choose.intent.getAction());
        shadow.receiveResult(choose.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));
        // Two adapter items and no imageView in the last row means the file row has been appended
        // below the picture.
        waitFor(() -> messages(activity).getAdapter().getItemCount() == 2 && shown(activity, R.id.imageView) == null);
        assertEquals("报价单.pdf", ((FileMessageContent) sent().get(1).content).getName());
        // The file row shows the "[文件]" prefix followed by the document name.
        assertEquals("[文件]报价单.pdf", ((TextView) shown(activity, R.id.contentTextView)).getText().toString());

        // hold to talk for two seconds (the recorder is Robolectric's)
        Robolectric.setupContentProvider(InitProvider.class); // the manifest's provider, as at app start
        // Recording needs RECORD_AUDIO; granting it here means the hold-to-talk gesture skips the
        // permission prompt.
        shadowOf(context).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.findViewById(R.id.audioImageView).performClick();
        View talk = activity.findViewById(R.id.audioButton);
        assertEquals(View.VISIBLE, talk.getVisibility());
        // The arguments are downTime 0, eventTime now, action, x 0, y 0 and metaState 0; only the
        // action and the time matter to the gesture.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The clock advances two seconds between DOWN and UP, so the held time becomes the stored
        // duration: 2 here, shown as "2''".
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor(() -> shown(activity, R.id.durationTextView) != null);
        assertEquals("2''", ((TextView) shown(activity, R.id.durationTextView)).getText().toString());
        assertEquals(2, ((SoundMessageContent) sent().get(2).content).getDuration());
    }

    @Test
    public void failedSendShowsRetryWhichResends() {
        ConversationActivity activity = open();
        // Disconnecting before sending makes the send fail, so the row shows its error layout and
        // the status becomes Send_Failure.
        ChatManager.Instance().disconnect(false, false);
        EditText input = activity.findViewById(R.id.editText);
        input.setText("在吗");
        activity.findViewById(R.id.sendButton).performClick();
        waitFor(() -> shown(activity, R.id.errorLinearLayout) != null && shown(activity, R.id.errorLinearLayout).getVisibility() == View.VISIBLE);
        assertEquals(MessageStatus.Send_Failure, sent().get(0).status);

        // The connection is restored before the retry tap so the resend can succeed.
        ChatManager.Instance().connect(me, "im-token");
        shown(activity, R.id.errorLinearLayout).performClick();
        // After the resend the store still holds one message, now Sent, and the error layout is
        // hidden again. The retry updates the failed message rather than adding a second one,
        // which the adapter count of 1 confirms.
        waitFor(() -> sent().size() == 1 && sent().get(0).status == MessageStatus.Sent
                && shown(activity, R.id.errorLinearLayout).getVisibility() == View.GONE);
        assertEquals(1, messages(activity).getAdapter().getItemCount());
        assertEquals("在吗", ((TextView) shown(activity, R.id.contentTextView)).getText().toString());
    }

    /** Clicks row position of the RecyclerView in the pop-up window on top. */
    private static void clickPopupRow(int position) throws Exception {
        // Pop-up windows have their own view roots outside the activity, so the hidden
        // WindowManagerGlobal is reached by reflection to list the root names. The last root name
        // is taken as the top window.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        String[] names = (String[]) global.getMethod("getViewRootNames").invoke(instance);
        View root = (View) global.getMethod("getRootView", String.class).invoke(instance, names[names.length - 1]);
        RecyclerView rows = root.findViewById(R.id.rv);
        // Pop-up rows attach after layout, so the click waits until the requested position exists.
        waitFor(() -> rows.getChildCount() > position);
        rows.getChildAt(position).performClick();
    }

    @Test
    public void selectAllTitleTellsWhatTheNextTapDoes() {
        ConversationActivity activity = open();
        // The message is sent straight through ChatManager, bypassing the input panel, so only
        // multi-select behaviour is under test.
        ChatManager.Instance().sendMessage(peer, new TextMessageContent("你好"), null, 0, null);
        waitFor(() -> messages(activity).getChildCount() == 1);
        activity.getConversationFragment().toggleMultiMessageMode(null);
        ViewGroup actions = activity.findViewById(R.id.multiMessageActionContainerLinearLayout);
        // The first action's title toggles on each tap between "全选" and "取消全选", naming what the
        // next tap will do.
        assertEquals("全选", ((TextView) actions.getChildAt(0).findViewById(R.id.titleTextView)).getText().toString());
        actions.getChildAt(0).performClick();
        assertEquals("取消全选", ((TextView) actions.getChildAt(0).findViewById(R.id.titleTextView)).getText().toString());
        actions.getChildAt(0).performClick();
        assertEquals("全选", ((TextView) actions.getChildAt(0).findViewById(R.id.titleTextView)).getText().toString());
    }

    @Test
    public void readsATextMessageAloudInChinese() {
        ConversationActivity activity = open();
        ((EditText) activity.findViewById(R.id.editText)).setText("电梯坏了");
        activity.findViewById(R.id.sendButton).performClick();
        waitFor(() -> messages(activity).getChildCount() == 1);
        // The TextToSpeech instance is held statically by the view holder's speech helper, so the
        // test can reach it without the row.
        TextToSpeech speech = MessageContentViewHolder.mSpechUtils.mTextToSpeech;
        // The init callback is fired before the menu tap so the speak request finds an initialised
        // engine.
        shadowOf(speech).getOnInitListener().onInit(TextToSpeech.SUCCESS); // the engine is ready

        // The long press opens the static LongMessagewindow pop-up, whose RecyclerView holds the
        // menu entries scanned below.
        messages(activity).getChildAt(0).performLongClick();
        RecyclerView menu = LongMessagewindow.popupWindow.getContentView().findViewById(R.id.rv);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            View item = ImScreens.row(menu, i);
            if ("语音播报".equals(((TextView) item.findViewById(R.id.tv)).getText().toString())) {
                item.performClick();
                break;
            }
        }
        // The engine receives the message text unchanged, with its language set to Locale.CHINA.
        assertEquals("电梯坏了", shadowOf(speech).getLastSpokenText());
        assertEquals(Locale.CHINA, shadowOf(speech).getCurrentLanguage());
    }

    @Test
    public void translatingVoiceStopsLoadingWhenTheLanguageDialogIsClosed() {
        ConversationActivity activity = open();
        SoundMessageContent voice = new SoundMessageContent();
        // The voice message points at a localhost URL with a duration of 2, enough for the row to
        // render its duration view.
        voice.remoteUrl = "http://localhost/v1.amr";
        voice.setDuration(2);
        ChatManager.Instance().sendMessage(peer, voice, null, 0, null);
        waitFor(() -> shown(activity, R.id.durationTextView) != null);
        // Canned replies are queued for the speech-to-text call and the language list, with one
        // language ("en"), before the translate menu is tapped.
        TestBackend.answer("AlgCall/XunFeiSTT/", "{\"IsOK\":true,\"ResTxt\":\"电梯坏了\"}");
        TestBackend.answer("tran/getLanguageList/1", "{\"code\":1,\"data\":[{\"code\":\"en\",\"lan\":\"英语\"}]}");

        messages(activity).getChildAt(0).performLongClick();
        RecyclerView menu = LongMessagewindow.popupWindow.getContentView().findViewById(R.id.rv);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            View item = ImScreens.row(menu, i);
            if ("翻译".equals(((TextView) item.findViewById(R.id.tv)).getText().toString())) {
                item.performClick();
                break;
            }
        }
        // A request for the language list means the translate flow has reached the language
        // dialog.
        waitFor(() -> !TestBackend.requests("getLanguageList").isEmpty());
        ImScreens.dialog(activity).findViewById(R.id.tv_cancle).performClick();
        // An always-true condition is used only to let pending main-looper work from the cancel
        // run.
        waitFor(() -> true);
        // Cancelling the language dialog must hide the translate area that the speech-to-text step
        // made loading.
        assertEquals(View.GONE, shown(activity, R.id.translateLayout).getVisibility());
    }
}
