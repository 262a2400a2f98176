/*
 * Robolectric tests of a chat's file record list and the file viewer. Files enter a single chat as
 * FileMessageContent sent through ChatManager, their remoteUrl pointing at the test host so
 * TestBackend answers serve their contents. FileRecordActivity lists and filters them, and tapping
 * a row opens FileWebViewActivity, whose voice button reads the text aloud. Speech is checked
 * through ShadowTextToSpeech, and since the text loads in the background the voice button is
 * tapped again inside each wait until the spoken text matches.
 */
package com.milelix.junbanshanghu.im.conversation.file;

import static com.milelix.junbanshanghu.im.ImScreens.next;
import static com.milelix.junbanshanghu.im.ImScreens.row;
import static com.milelix.junbanshanghu.im.ImScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.UtteranceProgressListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.im.ImScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.wildfirechat.message.FileMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

/** A chat's files: listed, searched by name, one downloaded and opened, and read aloud. */
@RunWith(RobolectricTestRunner.class)
public class ChatFilesTest {

    @Before
    public void setUp() {
        TestBackend.reset();
        ImScreens.login();
    }

    @After
    public void tearDown() {
        ImScreens.closeAll();
    }

    /**
     * Builds remoteUrl as the junban.host property plus "files/" plus stored, so
     * TestBackend.answer("files/" + stored, …) supplies the body the viewer downloads.
     */
    private static void sendFile(Conversation chat, String name, String stored, int size) {
        FileMessageContent file = new FileMessageContent();
        file.setName(name);
        file.setSize(size);
        file.remoteUrl = System.getProperty("junban.host") + "files/" + stored;
        ChatManager.Instance().sendMessage(chat, file, null, 0, null);
    }

    @Test
    public void searchOpenAndReadAloud() {
        Conversation chat = new Conversation(Conversation.ConversationType.Single, "u2", 0);
        sendFile(chat, "周报.txt", "a1.txt", 24);
        sendFile(chat, "合同.pdf", "a2.pdf", 2048);
        TestBackend.answer("files/a1.txt", "本周完成三项维修");
        FileRecordActivity files = ImScreens.open(FileRecordActivity.class, new Intent().putExtra("conversation", chat));
        RecyclerView rows = files.findViewById(R.id.rv);
        // The list fills asynchronously; both sent files must be shown before filtering.
        TestBackend.waitFor(() -> rows.getAdapter().getItemCount() == 2);

        ((EditText) files.findViewById(R.id.et)).setText("周报");
        // Typing filters at once by file name: of 周报.txt and 合同.pdf only the first matches "周报".
        assertEquals(1, rows.getAdapter().getItemCount());
        tapRow(rows, 0);
        FileWebViewActivity file = next(files, FileWebViewActivity.class);
        assertEquals("周报.txt", ((TextView) file.findViewById(R.id.tv_name)).getText().toString());

        // The viewer creates its TextToSpeech when it opens, and the shadow of the latest instance
        // records what it speaks.
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        TestBackend.waitFor(() -> {
            file.findViewById(R.id.ll_voice).performClick();
            // Spoken text is the file contents with a trailing newline added.
            return "本周完成三项维修\n".equals(speech.getLastSpokenText()); // the text is read in the background
        });
    }

    @Test
    public void readsEveryPieceOfTheEnglishTranslationAloud() {
        Conversation chat = new Conversation(Conversation.ConversationType.Single, "u2", 0);
        sendFile(chat, "维修单.txt", "a3.txt", 15);
        TestBackend.answer("files/a3.txt", "电梯已修好");
        // Canned translation reply; the test expects its English text to be spoken as two pieces,
        // so two onDone calls are awaited below.
        TestBackend.answer("tran/translationWord", "{\"code\":1,\"data\":{\"fromLang\":\"中文\",\"transRes\":\"The lift,is repaired\"}}");
        FileRecordActivity files = ImScreens.open(FileRecordActivity.class, new Intent().putExtra("conversation", chat));
        tapRow(files.findViewById(R.id.rv), 0);
        FileWebViewActivity file = next(files, FileWebViewActivity.class);
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        TestBackend.waitFor(() -> {
            file.findViewById(R.id.ll_voice).performClick();
            return "电梯已修好\n".equals(speech.getLastSpokenText());
        });
        // The voice tap shows a dialog; its tvPlay label tells whether reading is going on.
        View dialog = ImScreens.dialog(file);
        TextView label = dialog.findViewById(R.id.tvPlay);

        // notes the label and the engine as each piece of the translation finishes
        UtteranceProgressListener screen = speech.getUtteranceProgressListener();
        List<String> labels = new ArrayList<>();
        // Wraps the screen's own listener so the screen still gets every onDone.
        ShadowTextToSpeech.getLastTextToSpeechInstance().setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                // The screen's handler runs first, so the label recorded next already reflects
                // this piece finishing.
                screen.onDone(utteranceId);
                // Each entry is the label text, with " stopped" appended if the engine has stopped
                // by then.
                labels.add(label.getText() + (speech.isStopped() ? " stopped" : ""));
            }

            @Override
            public void onError(String utteranceId) {
            }
        });
        dialog.findViewById(R.id.llEnglish).performClick();
        TestBackend.waitFor(() -> labels.size() == 2);
        // After the first piece the label still reads 暂停; after the last it reads 播放 and the
        // engine is stopped.
        assertEquals(Arrays.asList("暂停", "播放 stopped"), labels);
    }

    @Test
    public void readsAloudAgainAfterComingBackToTheFile() throws Exception {
        // A local file in the app's files directory, so no backend answer is needed.
        File doc = new File(ApplicationProvider.getApplicationContext().getFilesDir(), "通知.txt");
        Files.write(doc.toPath(), "明天停水".getBytes("utf-8"));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FileWebViewActivity.class)
                .putExtra("file", doc.getPath()).putExtra("safe", "0");
        ActivityController<FileWebViewActivity> screen = Robolectric.buildActivity(FileWebViewActivity.class, intent).setup();
        // The full lifecycle round trip checks that speech still works after restart and resume.
        screen.pause().stop().restart().start().resume(); // another screen covered it, then the user came back
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        TestBackend.waitFor(() -> {
            screen.get().findViewById(R.id.ll_voice).performClick();
            return "明天停水\n".equals(speech.getLastSpokenText());
        });
        // Ends the controller-built activity, which closeAll in tearDown would not cover.
        screen.pause().stop().destroy();
    }

    @Test
    public void showsASenderMissingFromTheUserTable() {
        // The sender's name in the row comes from this imUser/oneByImUserId reply when the user is
        // not known locally.
        TestBackend.answer("imUser/oneByImUserId", "{\"code\":1,\"data\":{\"nickname\":\"李四\",\"phone\":\"13900000000\",\"junbanNumber\":\"J9\",\"avatarUrl\":\"\"}}");
        Conversation chat = new Conversation(Conversation.ConversationType.Single, "u2", 0);
        sendFile(chat, "周报.txt", "a1.txt", 24);
        FileRecordActivity files = ImScreens.open(FileRecordActivity.class, new Intent().putExtra("conversation", chat));
        TextView from = row(files.findViewById(R.id.rv), 0).findViewById(R.id.fileFromTextView);
        TestBackend.waitFor(() -> "李四".equals(from.getText().toString()));
    }
}
