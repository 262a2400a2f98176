/*
 * Tests the collections search screen, SearchImCollectActivity. One canned answer holds four
 * collected records, one of each kind the list renders: text, voice, picture and a merged chat.
 * The first test types a search word, checks the request's paging and encoded query, checks how
 * each kind is drawn, then taps each row and checks which detail screen opens. The second test
 * opens the voice item, deletes it from the popup menu, and checks that the delete request names
 * only that record's id. Every test logs in fresh through ImScreens and closes all opened screens
 * afterwards.
 */
package com.milelix.junbanshanghu.im.detail;

import static com.milelix.junbanshanghu.im.ImScreens.next;
import static com.milelix.junbanshanghu.im.ImScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.im.ImScreens;
import com.milelix.junbanshanghu.im.conversation.message.CompositeMessageContentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My collected chat items: searched, shown by kind (text, voice, picture, merged chat), and opened. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {
    /**
     * The records are c1 to c4. c1 to c3 have collectType 1 with contentType 1, 2 and 3. c4 has
     * collectType 2 and carries its messages in childData, with one text inside. Row order in the
     * list follows this array order, and the row indexes below rely on it.
     */
    private static final String RECORDS = "{\"code\":1,\"msg\":\"\",\"data\":{\"records\":["
            + "{\"id\":\"c1\",\"imData\":{\"collectType\":1,\"contentType\":1,\"textContent\":\"周五维修电梯\","
            + "\"sendUserName\":\"李四\",\"sendTime\":\"2024-05-01 10:00:00\"}},"
            + "{\"id\":\"c2\",\"imData\":{\"collectType\":1,\"contentType\":2,\"fileUrl\":\"http://localhost/v.amr\",\"duration\":\"5\","
            + "\"sendUserName\":\"王五\",\"sendTime\":\"2024-05-02 10:00:00\"}},"
            + "{\"id\":\"c3\",\"imData\":{\"collectType\":1,\"contentType\":3,\"fileUrl\":\"http://localhost/p.png\",\"dataBase64\":\"AAAA\","
            + "\"sendUserName\":\"王五\",\"sendTime\":\"2024-05-03 10:00:00\"}},"
            + "{\"id\":\"c4\",\"imData\":{\"collectType\":2,\"sendUserId\":\"u2\",\"sendUserName\":\"李四\",\"sendTime\":\"2024-05-04 10:00:00\","
            + "\"childData\":[{\"messageId\":\"1\",\"contentType\":1,\"textContent\":\"电梯坏了\",\"sendUserId\":\"u2\","
            + "\"sendUserName\":\"李四\",\"sendTime\":\"2024-05-04 09:00:00\"}]}}]}}";

    @Before
    public void setUp() {
        TestBackend.reset();
        ImScreens.login();
    }

    @After
    public void tearDown() {
        ImScreens.closeAll();
    }

    @Test
    public void searchShowsEachKindAndOpensThem() {
        TestBackend.answer("collection/queryMyCollectionList", RECORDS);
        SearchImCollectActivity search = ImScreens.open(SearchImCollectActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.et)).setText("电梯");
        RecyclerView list = search.findViewById(R.id.rv);
        // The request is read only after the list has an adapter, so the search has already been
        // sent.
        TestBackend.waitFor(() -> list.getAdapter() != null);
        String query = TestBackend.requests("queryMyCollectionList").get(0).getPath();
        // The path must carry the first page of 30 and the typed search text percent-encoded as
        // UTF-8. The path is passed as the assert message so a failure shows what was actually
        // sent.
        assertTrue(query, query.contains("current=1&size=30") && query.contains("searchContent=%E7%94%B5%E6%A2%AF"));

        View text = row(list, 0);
        assertEquals("周五维修电梯", ((TextView) text.findViewById(R.id.tv_text)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.ll_voice).getVisibility());
        // The duration string "5" is shown followed by two apostrophes, "5''".
        assertEquals("5''", ((TextView) row(list, 1).findViewById(R.id.tv_collect4_time)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.iv_collect_img).getVisibility());
        // The merged-chat record, collectType 2, is drawn with the composite layout instead of a
        // single-content view.
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.compositeContentLayout).getVisibility());

        row(list, 0).findViewById(R.id.tv_text).performClick();
        IMTextActivity detail = next(search, IMTextActivity.class);
        assertEquals("周五维修电梯", ((TextView) detail.findViewById(R.id.tv_text)).getText().toString());
        // The detail screen puts "来自" and five spaces before the sender's name.
        assertEquals("来自     李四", ((TextView) detail.findViewById(R.id.tv_collect_author)).getText().toString());

        row(list, 1).findViewById(R.id.ll_voice).performClick();
        ImVoiceActivity voice = next(search, ImVoiceActivity.class);
        assertEquals("5''", ((TextView) voice.findViewById(R.id.tv_text)).getText().toString());

        row(list, 2).findViewById(R.id.iv_collect_img).performClick();
        ImImgActivity picture = next(search, ImImgActivity.class);
        assertEquals("来自     王五", ((TextView) picture.findViewById(R.id.tv_collect_author)).getText().toString());

        row(list, 3).findViewById(R.id.compositeContentLayout).performClick();
        // For the merged chat only the type of the opened activity is checked.
        next(search, CompositeMessageContentActivity.class);
    }

    @Test
    public void aVoiceItemIsDeletedByItsId() {
        TestBackend.answer("collection/queryMyCollectionList", RECORDS);
        TestBackend.answer("collection/deleteByIdList", "{\"code\":1,\"msg\":\"\"}");
        SearchImCollectActivity search = ImScreens.open(SearchImCollectActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.et)).setText("电梯");
        // Row 1 is the voice record c2.
        row(search.findViewById(R.id.rv), 1).findViewById(R.id.ll_voice).performClick();
        ImVoiceActivity voice = next(search, ImVoiceActivity.class);

        voice.findViewById(R.id.ivMore).performClick();
        // The "more" button opens a PopupWindow, and its menu is reached through the application
        // shadow's latest popup.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.tv_delect).performClick();
        TestBackend.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The body lists exactly one id, the voice record's, so the deletion is by record id and
        // not by position.
        assertEquals("{\"idList\":[\"c2\"]}", TestBackend.requests("deleteByIdList").get(0).getBody().readUtf8());
    }
}
