/*
 * Checks that a two-piece recognizer session becomes the search text on three screens. The results
 * are handed straight to each screen's IatUtil, which is read out by reflection. Each test opens
 * its screen after a fresh backend and login, with RECORD_AUDIO granted, and closeAll ends the
 * screens afterwards.
 */
package com.milelix.junbanshanghu.im.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.iflytek.cloud.RecognizerResult;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.im.ImScreens;
import com.milelix.junbanshanghu.im.detail.SearchImCollectActivity;
import com.milelix.junbanshanghu.module.commerce.activity.CommerceVerificationManagerActivity;
import com.milelix.junbanshanghu.module.food.Ui;
import com.milelix.junbanshanghu.module.group.activity.GroupPurchaseOrderActivity;
import com.milelix.junbanshanghu.utils.CommonIatUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * Dictation: the recognizer's results (iFlytek's iat JSON, in pieces by "sn") become the search
 * text of the screen that listens. The iFlytek stand-in has no engine, so the results are handed
 * to the screen's recognizer listener (IatUtil) as the engine hands them.
 */
@RunWith(RobolectricTestRunner.class)
public class DictationTest {
    /**
     * FIRST is piece sn 1, not last (ls false), with one word. LAST is sn 2 with ls true and two
     * words. Joined in order they give 电梯 + 维 + 修 = 电梯维修.
     */
    private static final String FIRST = "{\"sn\":1,\"ls\":false,\"ws\":[{\"cw\":[{\"w\":\"电梯\"}]}]}";
    private static final String LAST = "{\"sn\":2,\"ls\":true,\"ws\":[{\"cw\":[{\"w\":\"维\"}]},{\"cw\":[{\"w\":\"修\"}]}]}";

    @Before
    public void setUp() {
        TestBackend.reset();
        ImScreens.login();
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        ImScreens.closeAll();
    }

    /**
     * Reads a private field declared on the owner's own class. A field inherited from a superclass
     * is not found by getDeclaredField and throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The engine's results of one session: two pieces, the second the last. */
    private static void speak(IatUtil listener) {
        // Only the second call passes true as the last flag, matching ls in LAST.
        listener.onResult(new RecognizerResult(FIRST), false);
        listener.onResult(new RecognizerResult(LAST), true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the text shows in the pop-up for a second
    }

    @Test
    public void spokenSearchOfTheCollections() throws Exception {
        // An empty page, so the search request that the dictated text triggers gets an answer.
        TestBackend.answer("collection/queryMyCollectionList", "{\"code\":1,\"data\":{\"records\":[]}}");
        SearchImCollectActivity search = ImScreens.open(SearchImCollectActivity.class, new Intent());
        search.findViewById(R.id.iv_voice).performClick();
        speak((IatUtil) field(search, "iatUtil"));
        assertEquals("电梯维修", ((EditText) search.findViewById(R.id.et)).getText().toString());
        TestBackend.waitFor(() -> !TestBackend.requests("queryMyCollectionList").isEmpty());
        String query = TestBackend.requests("queryMyCollectionList").get(0).getPath();
        // The path must end with searchContent holding the dictated text in its percent-encoded
        // form.
        assertTrue(query, query.endsWith("searchContent=%E7%94%B5%E6%A2%AF%E7%BB%B4%E4%BF%AE"));
    }

    @Test
    public void secondSpokenSearchHoldsOnlyItsOwnWords() throws Exception {
        TestBackend.answer("commerce-operate/page", "{\"code\":1,\"data\":{\"records\":[]}}");
        CommerceVerificationManagerActivity records = ImScreens.open(CommerceVerificationManagerActivity.class, new Intent());
        // Read once before the first tap. The same listener serves both sessions, which lets the
        // test show that the second result replaces the first instead of being added to it.
        IatUtil listener = (IatUtil) field(records, "mIatUtil");
        records.findViewById(R.id.iv_search).performClick();
        speak(listener);
        Ui.later();
        records.findViewById(R.id.iv_search).performClick();
        // A one-piece session, sn 1 with ls true. The field must hold only this word, so anything
        // kept from the first session would show up as a longer text.
        listener.onResult(new RecognizerResult("{\"sn\":1,\"ls\":true,\"ws\":[{\"cw\":[{\"w\":\"核销\"}]}]}"), true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("核销", ((EditText) records.findViewById(R.id.eft_search)).getText().toString());
    }

    @Test
    public void spokenSearchThroughCommonIatUtil() throws Exception {
        GroupPurchaseOrderActivity orders = ImScreens.open(GroupPurchaseOrderActivity.class, new Intent());
        orders.findViewById(R.id.iv_voice).performClick();
        // This screen keeps its listener one level down, inside CommonIatUtil, so the field is
        // read in two steps.
        CommonIatUtil dictation = (CommonIatUtil) field(orders, "commonIatUtil");
        speak((IatUtil) field(dictation, "mIatUtil"));
        assertEquals("电梯维修", ((EditText) orders.findViewById(R.id.et)).getText().toString());
    }
}
