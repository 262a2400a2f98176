/*
 * Tests the chat file list. Files are sent into a single chat as FileMessageContent through
 * ChatManager, then FileRecordActivity lists them, filters them by name as text is typed, and
 * opens one in FileWebViewActivity, which downloads the file's text and reads it aloud with
 * TextToSpeech. File URLs point at the stubbed backend through the junban.host system property, so
 * TestBackend.answer serves the file contents. A second test checks that a sender missing locally
 * is resolved through imUser/oneByImUserId.
 */
package com.milelix.junbanshanghu.im.conversation.file;

import static com.milelix.junbanshanghu.im.ImScreens.next;
import static com.milelix.junbanshanghu.im.ImScreens.row;
import static com.milelix.junbanshanghu.im.ImScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.im.ImScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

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

    private static void sendFile(Conversation chat, String name, String stored, int size) {
        FileMessageContent file = new FileMessageContent();
        file.setName(name);
        file.setSize(size);
        // The URL ends in "files/" plus the stored name, which is why the answer key is
        // "files/a1.txt".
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
        // Waits until both sent file messages are listed.
        TestBackend.waitFor(() -> rows.getAdapter().getItemCount() == 2);

        ((EditText) files.findViewById(R.id.et)).setText("周报");
        // The filter applies at once on setText, so the count is checked with no wait: only the
        // name containing "周报" is left.
        assertEquals(1, rows.getAdapter().getItemCount());
        tapRow(rows, 0);
        FileWebViewActivity file = next(files, FileWebViewActivity.class);
        assertEquals("周报.txt", ((TextView) file.findViewById(R.id.tv_name)).getText().toString());

        // Robolectric records the last TextToSpeech created; the file screen has created it by
        // this point.
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The tap is repeated inside the wait, because a tap before the download arrives speaks
        // nothing. The spoken text is the file body followed by a newline.
        TestBackend.waitFor(() -> {
            file.findViewById(R.id.ll_voice).performClick();
            return "本周完成三项维修\n".equals(speech.getLastSpokenText()); // the text is read in the background
        });
    }

    @Test
    public void showsASenderMissingFromTheUserTable() {
        // Only the profile lookup supplies the sender's nickname, so the row's from label can show
        // it only after that request.
        TestBackend.answer("imUser/oneByImUserId", "{\"code\":1,\"data\":{\"nickname\":\"李四\",\"phone\":\"13900000000\",\"junbanNumber\":\"J9\",\"avatarUrl\":\"\"}}");
        Conversation chat = new Conversation(Conversation.ConversationType.Single, "u2", 0);
        sendFile(chat, "周报.txt", "a1.txt", 24);
        FileRecordActivity files = ImScreens.open(FileRecordActivity.class, new Intent().putExtra("conversation", chat));
        TextView from = row(files.findViewById(R.id.rv), 0).findViewById(R.id.fileFromTextView);
        // The from label fills in asynchronously once the lookup answers.
        TestBackend.waitFor(() -> "李四".equals(from.getText().toString()));
    }
}
