/*
 * Drives the translation screens under Robolectric against TestBackend's scripted replies. It
 * covers text entry on the main screen, photo translation through the camera screen and the album,
 * the photo and document result screens, and a chat document sent for translation. Each test
 * starts from a reset backend, a logged-in session and an emptied local translation history, so a
 * history row exists only when the test inserts it or the app writes it. Results are checked
 * through the JSON bodies of captured requests, rows read back through DbController, and toasts,
 * dialogs, started intents or text-to-speech output. ImScreens.closeAll runs after every test.
 */
package com.milelix.junbanshanghu.im.other.translate;

import static com.milelix.junbanshanghu.im.ImScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.im.ImScreens;
import com.milelix.junbanshanghu.im.conversation.file.FileWebViewActivity;
import com.milelix.junbanshanghu.im.db.DbController;
import com.milelix.junbanshanghu.im.db.TranslateHistoryBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Translation (TranslateMainActivity): text, photo and document, kept in the local history. */
@RunWith(RobolectricTestRunner.class)
public class TranslateTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Local translation history store, fetched in setUp after login and used both to read what the
     * screens wrote and to insert rows some tests need.
     */
    private DbController history;

    @Before
    public void setUp() {
        // The backend is reset before anything else, so replies and captured requests from an
        // earlier test cannot answer or satisfy this test's waits.
        TestBackend.reset();
        ImScreens.login();
        history = DbController.getInstance(context);
        // The history is emptied so that index 0 of searchTranslateHistoryList, and lookups by
        // file key, see only rows this test creates; several tests depend on a row being absent.
        history.deleteAllTranslate();
    }

    @After
    public void tearDown() {
        ImScreens.closeAll();
    }

    @Test
    public void translatesTextKeepsItCollectsItAndReadsItAloud() {
        // The word translation always returns the same English sentence, and saving to the
        // collection returns k1, which the test later expects as the row's file key.
        TestBackend.answer("tran/translationWord", "{\"code\":1,\"msg\":\"\",\"data\":{\"transRes\":\"The lift is broken\"}}");
        TestBackend.answer("translate-collection/saveTextLan", "{\"code\":1,\"msg\":\"\",\"data\":\"k1\"}");
        TranslateMainActivity main = ImScreens.open(TranslateMainActivity.class, new Intent());
        EditText et = main.findViewById(R.id.et);
        // A whitespace-only entry is submitted first, and the assertion below expects it to send
        // no translationWord request.
        et.setText("   ");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The wait on an already true condition lets pending work run before the emptiness check,
        // so the check does not pass merely because the request was not yet issued.
        TestBackend.waitFor(() -> true);
        assertTrue(TestBackend.requests("translationWord").isEmpty());

        et.setText("电梯坏了");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waiting on the history size rather than on the request means the reply has been handled
        // and stored, not just sent.
        TestBackend.waitFor(() -> history.searchTranslateHistoryList().size() == 1);
        String body = TestBackend.requests("translationWord").get(0).getBody().readUtf8();
        // The request body carries the typed text as content and en as targetLange.
        assertTrue(body, body.contains("\"content\":\"电梯坏了\"") && body.contains("\"targetLange\":\"en\""));
        // A successful translation clears the input field.
        assertEquals("", et.getText().toString());
        // Row 0 is the new entry because setUp left the history empty.
        View entry = row(main.findViewById(R.id.rv), 0);
        assertEquals("The lift is broken", ((TextView) entry.findViewById(R.id.tv_translate)).getText().toString());

        entry.findViewById(R.id.iv_collect).performClick();
        TestBackend.waitFor(() -> "收藏成功，在收藏夹中查看".equals(ShadowToast.getTextOfLatestToast()));
        // Collecting updates the same history row: its state becomes true and its file key becomes
        // k1, the data value of the saveTextLan reply.
        TranslateHistoryBean kept = history.searchTranslateHistoryList().get(0);
        assertTrue(kept.getState());
        assertEquals("k1", kept.getFileKey());
        body = TestBackend.requests("saveTextLan").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"sourceWord\":\"电梯坏了\"") && body.contains("\"targetWord\":\"The lift is broken\""));

        row(main.findViewById(R.id.rv), 0).findViewById(R.id.iv_listen).performClick();
        // Listening speaks the translated text, read from the last TextToSpeech instance that
        // Robolectric recorded.
        assertEquals("The lift is broken", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void translatesAPhotoFromTheAlbum() throws Exception {
        // Storage and camera permissions are granted so the camera screen and the album can open
        // without a permission prompt.
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.addExternalDir("sdcard"); // all-files access granted, as the album asks on Android 11+
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Three bytes are enough, because only the file's path and jpg extension reach the
        // requests checked below.
        File photo = new File(context.getCacheDir(), "sign.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The upload reply's path, /img/sign.jpg, is what the pictureTranslation body is expected
        // to carry.
        TestBackend.answer("file/upload", "{\"code\":1,\"data\":{\"id\":\"f9\",\"name\":\"sign.jpg\",\"path\":\"/img/sign.jpg\",\"url\":\"http://files/sign.jpg\"}}");
        TestBackend.answer("tran/pictureTranslation", "{\"code\":1,\"data\":{\"targetImage\":\"http://files/t.jpg\","
                + "\"comparisonImage\":\"http://files/c.jpg\",\"targetThumbImage\":\"\",\"comparisonThumbImage\":\"\"}}");
        TranslateMainActivity main = ImScreens.open(TranslateMainActivity.class, new Intent());
        main.findViewById(R.id.iv_photo).performClick();
        TranslatePicActivity camera = ImScreens.next(main, TranslatePicActivity.class);
        // Finishing on the camera screen starts the album, and its intent is captured so a picked
        // result can be sent back to it.
        camera.findViewById(R.id.btn_finish).performClick();
        Intent album = shadowOf(camera).getNextStartedActivity();
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getPath());
        // The picked media is marked compressed, with the compress path set to the same file, so
        // either path the screen reads points at the written photo.
        picked.setCompressed(true);
        picked.setCompressPath(photo.getPath());
        shadowOf(camera).receiveResult(album, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));

        // The camera screen finishes once the upload and translation replies are handled; only
        // then are the request and the history checked.
        TestBackend.waitFor(camera::isFinishing);
        String body = TestBackend.requests("pictureTranslation").get(0).getBody().readUtf8();
        // The body holds the uploaded path, the type taken from the jpg extension, and en as the
        // target language.
        assertTrue(body, body.contains("\"path\":\"/img/sign.jpg\"") && body.contains("\"type\":\"jpg\"") && body.contains("\"to\":\"en\""));
        List<TranslateHistoryBean> kept = history.searchTranslateHistoryList();
        // Photo results are stored with type 2, and the targetImage URL of the reply becomes
        // picResult.
        assertEquals("2", kept.get(0).getType());
        assertEquals("http://files/t.jpg", kept.get(0).getPicResult());
        // After saving, the camera screen opens PicResultActivity with the translated image URL as
        // the tarfile extra.
        Intent result = shadowOf(camera).getNextStartedActivity();
        assertEquals(PicResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("http://files/t.jpg", result.getStringExtra("tarfile"));
    }

    @Test
    public void aPhotoResultThatCannotBeCollectedFreesTheScreen() throws Exception {
        File photo = new File(context.getCacheDir(), "sign.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The extras name f9 as the file key, while no history row for it exists at this point.
        Intent intent = new Intent().putExtra("fileKey", "f9").putExtra("file", photo.getPath()).putExtra("type", false)
                .putExtra("tarfile", "http://files/t.jpg").putExtra("comFile", "http://files/c.jpg").putExtra("localPath", "http://files/sign.jpg");
        PicResultActivity result = ImScreens.open(PicResultActivity.class, intent);
        // its history row was cleared (setUp): nothing to send
        result.findViewById(R.id.iv_collect).performClick();
        TestBackend.waitFor(() -> true);
        // Without a matching history row, no compress request is sent and the loading dialog must
        // not stay open.
        assertTrue(TestBackend.requests("compressImageList").isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A type 2 row keyed f9, the fileKey extra, is inserted so the next tap has something to
        // collect; its comparison and result URLs match the comFile and tarfile extras.
        TranslateHistoryBean kept = new TranslateHistoryBean();
        kept.setType("2");
        kept.setFileKey("f9");
        kept.setPicGeoge("http://files/c.jpg");
        kept.setPicGeoge1("");
        kept.setPicResult("http://files/t.jpg");
        kept.setPicResult1("");
        history.insertTranslateHistory(kept);
        // the server refuses to compress the picture
        TestBackend.answer("mediaFile/compressImageList", "{\"code\":0,\"msg\":\"压缩失败\"}");
        result.findViewById(R.id.iv_collect).performClick();
        TestBackend.waitFor(() -> TestBackend.requests("compressImageList").size() == 1);
        // A refused compression still ends with the dialog dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // the server refuses to keep the collection
        TestBackend.answer("mediaFile/compressImageList", "{\"code\":1,\"data\":[{\"sourceImage\":{\"name\":\"sign.jpg\",\"path\":\"/img/sign.jpg\"},"
                + "\"compressImage\":{\"name\":\"sign.jpg\",\"path\":\"/img/s.jpg\",\"fileSize\":\"3\"}}]}");
        // Compression now succeeds, so the failure moves to savePicLan, whose msg is expected as
        // the latest toast.
        TestBackend.answer("translate-collection/savePicLan", "{\"code\":0,\"msg\":\"收藏已满\"}");
        result.findViewById(R.id.iv_collect).performClick();
        TestBackend.waitFor(() -> "收藏已满".equals(ShadowToast.getTextOfLatestToast()));
        // A refused save also leaves the dialog dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void savesAPhotoResultAndSaysWhetherItWasWritten() throws Exception {
        // The picture URLs are built on the backend host from this system property, so the
        // download is served TestBackend's reply.
        String host = System.getProperty("junban.host");
        // Only files/c.jpg, the comFile URL, is given a body.
        TestBackend.answer("files/c.jpg", "picture");
        Intent intent = new Intent().putExtra("fileKey", "f9").putExtra("type", false).putExtra("tarfile", host + "files/t.jpg")
                .putExtra("comFile", host + "files/c.jpg").putExtra("localPath", host + "files/sign.jpg");
        PicResultActivity result = ImScreens.open(PicResultActivity.class, intent);
        result.findViewById(R.id.iv_forword).performClick();
        // Forwarding opens a dialog, and tvShareJun in it starts the save.
        ImScreens.dialog(result).findViewById(R.id.tvShareJun).performClick();
        // the thread that downloads and writes the picture ends once it has said so
        TestBackend.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()) && Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> Arrays.stream(t.getStackTrace()).anyMatch(f -> f.getClassName().startsWith(PicResultActivity.class.getName()))));
        File storage = Environment.getExternalStorageDirectory();
        File[] saved = storage.listFiles();
        // Exactly one file is expected under external storage after the save.
        assertEquals(1, saved.length);
        List<Intent> scans = shadowOf((Application) context).getBroadcastIntents();
        assertEquals("file://" + saved[0].getPath(), scans.get(scans.size() - 1).getDataString());

        // storage the app cannot write to (here its root is no folder)
        Files.delete(saved[0].toPath());
        Files.delete(storage.toPath());
        // An empty file now stands where the storage directory was, so any write beneath it fails.
        Files.write(storage.toPath(), new byte[0]);
        // The broadcast count is taken now so the failing save can be shown to send no new
        // broadcast.
        int scanned = scans.size();
        result.findViewById(R.id.iv_forword).performClick();
        ImScreens.dialog(result).findViewById(R.id.tvShareJun).performClick();
        // Two toasts in all are expected: the earlier success and now the failure.
        TestBackend.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        assertEquals(scanned, shadowOf((Application) context).getBroadcastIntents().size());
    }

    @Test
    public void aDocumentResultWhoseCollectingFailsFreesTheScreen() throws Exception {
        File target = new File(context.getFilesDir(), "key1report.txt");
        // The same file serves as both target and source for the result screen.
        Files.write(target.toPath(), "The lift is repaired".getBytes("utf-8"));
        // A type 3 row keyed key1, matching the fileKey extra, with state false, gives the collect
        // tap something to send.
        TranslateHistoryBean kept = new TranslateHistoryBean();
        kept.setType("3");
        kept.setFileKey("key1");
        kept.setState(false);
        history.insertTranslateHistory(kept);
        // saveFileLan and deleteBatchCollection have no answer: both requests fail
        Intent intent = new Intent().putExtra("fileKey", "key1").putExtra("targetFile", target.getPath()).putExtra("sourceFile", target.getPath());
        FileResultActivity result = ImScreens.open(FileResultActivity.class, intent);
        result.findViewById(R.id.iv_collect).performClick();
        // The wait is for the request to be recorded; the dialog check then shows a failed save
        // still dismisses it.
        TestBackend.waitFor(() -> TestBackend.requests("saveFileLan").size() == 1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A copy of the intent with isCollectTranslate true makes the same tap uncollect, which
        // sends deleteBatchCollection instead of saveFileLan.
        result = ImScreens.open(FileResultActivity.class, new Intent(intent).putExtra("isCollectTranslate", true));
        result.findViewById(R.id.iv_collect).performClick();
        TestBackend.waitFor(() -> TestBackend.requests("deleteBatchCollection").size() == 1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void collectsADocumentResultFromItsHistoryRow() throws Exception {
        // saveFileLan replies c7, and after collecting, the history row is then found under c7.
        TestBackend.answer("translate-collection/saveFileLan", "{\"code\":1,\"msg\":\"\",\"data\":\"c7\"}");
        File target = new File(context.getFilesDir(), "key1report.txt");
        Files.write(target.toPath(), "The lift is repaired".getBytes("utf-8"));
        Intent intent = new Intent().putExtra("fileKey", "key1").putExtra("targetFile", target.getPath()).putExtra("sourceFile", target.getPath());
        FileResultActivity result = ImScreens.open(FileResultActivity.class, intent);
        // no history row yet: nothing to send
        result.findViewById(R.id.iv_collect).performClick();
        TestBackend.waitFor(() -> true);
        // With no history row yet, the tap must not leave the loading dialog showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        TranslateHistoryBean kept = new TranslateHistoryBean();
        kept.setType("3");
        kept.setFileKey("key1");
        kept.setState(false);
        history.insertTranslateHistory(kept);
        result.findViewById(R.id.iv_collect).performClick();
        // The lookup under c7 succeeds only once the reply has been applied to the row, and that
        // row's state is then true.
        TestBackend.waitFor(() -> history.searchTranslateBanFile("c7") != null);
        assertTrue(history.searchTranslateBanFile("c7").getState());
    }

    @Test
    public void uncollectsADocumentWhoseHistoryRowIsGone() throws Exception {
        // A success reply for the uncollect request.
        TestBackend.answer("translate-collection/deleteBatchCollection", "{\"code\":1,\"msg\":\"\"}");
        File target = new File(context.getFilesDir(), "c9report.txt");
        Files.write(target.toPath(), "The lift is repaired".getBytes("utf-8"));
        // opened from the collection list; this phone keeps no history row of it
        Intent intent = new Intent().putExtra("fileKey", "c9").putExtra("isCollectTranslate", true)
                .putExtra("targetFile", target.getPath()).putExtra("sourceFile", target.getPath());
        FileResultActivity result = ImScreens.open(FileResultActivity.class, intent);
        result.findViewById(R.id.iv_collect).performClick();
        // The screen finishes after success even with no history row, and the body lists c9 as the
        // single id.
        TestBackend.waitFor(result::isFinishing);
        String body = TestBackend.requests("deleteBatchCollection").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"ids\":[\"c9\"]"));
    }

    @Test
    public void translatesAChatDocumentAndShowsTheResult() throws Exception {
        String host = System.getProperty("junban.host");
        // The upload reply's path, /doc/report.txt, is what the translationFile body is expected
        // to carry as fileUrl.
        TestBackend.answer("file/upload", "{\"code\":1,\"data\":{\"id\":\"f1\",\"name\":\"report.txt\",\"path\":\"/doc/report.txt\",\"fileSize\":24}}");
        // translationFile returns task id key1, the state poll reports it successful, and
        // getTranslationFile points at a URL on the backend host whose body is the translated
        // text.
        TestBackend.answer("tran/translationFile", "{\"code\":1,\"msg\":\"\",\"data\":\"key1\"}");
        TestBackend.answer("tran/getBatchTranslationState", "{\"code\":1,\"data\":[{\"id\":\"key1\",\"status\":\"success\"}]}");
        TestBackend.answer("tran/getTranslationFile", "{\"code\":1,\"data\":{\"status\":\"success\",\"targetFile\":\"" + host + "out/key1/report.txt\"}}");
        TestBackend.answer("out/key1/report.txt", "The lift is repaired");
        File received = new File(context.getFilesDir(), "report.txt");
        // The source document written into the app's files folder, with Chinese content.
        Files.write(received.toPath(), "电梯已修好".getBytes("utf-8"));
        // the chat file opened from the chat's file list
        Intent intent = new Intent().putExtra("file", received.getPath()).putExtra("name", "report.txt").putExtra("safe", "0");
        FileWebViewActivity file = ImScreens.open(FileWebViewActivity.class, intent);
        file.findViewById(R.id.tv_translate).performClick();
        FileTranslateActivity pick = ImScreens.next(file, FileTranslateActivity.class);
        // The first row of the picker list is tapped, and iv_context then starts the upload and
        // translation.
        ImScreens.tapRow(pick.findViewById(R.id.rv), 0);
        pick.findViewById(R.id.iv_context).performClick();
        // A history row keyed by the returned task id appears; its status is checked right after.
        TestBackend.waitFor(() -> history.searchTranslateBanFile("key1") != null);
        String body = TestBackend.requests("translationFile").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"fileUrl\":\"/doc/report.txt\"") && body.contains("\"fileType\":\"txt\""));
        assertEquals("翻译中", history.searchTranslateBanFile("key1").getFileStatus());
        // Confirming the dialog finishes the picker screen.
        ImScreens.dialog(pick).findViewById(R.id.btnOk).performClick();
        assertTrue(pick.isFinishing());

        TranslateMainActivity main = ImScreens.open(TranslateMainActivity.class, new Intent());
        RecyclerView list = main.findViewById(R.id.rv);
        // Reopening the main screen shows row 0 with the success status once the state poll has
        // run.
        TestBackend.waitFor(() -> "翻译成功".equals(((TextView) row(list, 0).findViewById(R.id.tv_translate)).getText().toString()));
        // The first tap on the row fetches the translated file and records it as the row's
        // targetFile.
        row(list, 0).performClick();
        TestBackend.waitFor(() -> history.searchTranslateBanFile("key1").getTargetFile() != null);
        // Only a second tap, after targetFile is set, opens FileResult2Activity.
        row(list, 0).performClick();
        FileResult2Activity result = ImScreens.next(main, FileResult2Activity.class);
        assertEquals("文档翻译", ((TextView) result.findViewById(R.id.tv_name)).getText().toString());
        result.findViewById(R.id.iv_sound).performClick();
        // The spoken text is the downloaded file content with a trailing newline.
        assertEquals("The lift is repaired\n", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }
}
