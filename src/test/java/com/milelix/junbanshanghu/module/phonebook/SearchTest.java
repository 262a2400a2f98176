/*
 * Checks each phone-book search screen against replies set in TestBackend. These are the everyone
 * search from the phone tab, the colleague search from the customer list, the owner search from
 * the section list, and voice search. Each reply is registered before the screen sends its
 * request. The tests then check the query parameter in the recorded path, the text of the first
 * row, and the imUserId extra of the detail screen that a row tap starts.
 */
package com.milelix.junbanshanghu.module.phonebook;

import static com.milelix.junbanshanghu.module.login.Steps.click;
import static com.milelix.junbanshanghu.module.login.Steps.grantPermissions;
import static com.milelix.junbanshanghu.module.login.Steps.follow;
import static com.milelix.junbanshanghu.module.login.Steps.open;
import static com.milelix.junbanshanghu.module.login.Steps.path;
import static com.milelix.junbanshanghu.module.login.Steps.phoneTab;
import static com.milelix.junbanshanghu.module.login.Steps.row;
import static com.milelix.junbanshanghu.module.login.Steps.started;
import static com.milelix.junbanshanghu.module.login.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.MainActivity;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Searching everyone, colleagues and owners, typed or spoken. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok-1");
        // Both a token and a company id are stored, because the colleague and owner searches run
        // inside one company.
        SpUtils.put(context, "companyId", "c1");
    }

    /**
     * Sets the words and then fires the same editor action as the keyboard's search key. The
     * screens under test search on that action.
     */
    private static void search(android.app.Activity screen, String words) {
        EditText et = screen.findViewById(R.id.et);
        et.setText(words);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void typedSearchOfEveryoneOpensTheOneFound() {
        TestBackend.answer("imUser/bigSearch", "{\"code\":1,\"data\":[{\"id\":\"u3\",\"nickname\":\"wang\",\"junbanNumber\":\"JB3\"}]}");
        MainActivity main = phoneTab(R.id.et);
        SearchMuiltPhoneBookActivity find = follow(main, SearchMuiltPhoneBookActivity.class);
        search(find, "wang");
        // The typed words go out as the any parameter.
        assertTrue(path("bigSearch").endsWith("any=wang"));
        RecyclerView rv = find.findViewById(R.id.rv);
        assertEquals("wang", text(row(rv, 0), R.id.tv_name));
        click(row(rv, 0));
        assertEquals("u3", started(find, UserDetailActivity.class).getStringExtra("imUserId"));

        // Registered again with an empty list, so the second search finds no one. The test then
        // waits for the no-result view to become visible.
        TestBackend.answer("imUser/bigSearch", "{\"code\":1,\"data\":[]}");
        search(find, "nobody");
        TestBackend.waitFor(() -> find.findViewById(R.id.tvResult).getVisibility() == View.VISIBLE);
    }

    @Test
    public void colleaguesAndOwnersAreSearchedInTheirLists() {
        TestBackend.answer("com-employee/searchEmpImUser", "{\"code\":1,\"data\":[{\"imUserId\":\"u2\",\"employeeName\":\"李四\",\"junbanNumber\":\"JB2\"}]}");
        TestBackend.answer("property-owner/searchOwnerImUser", "{\"code\":1,\"data\":[{\"imUserId\":\"o1\",\"nickname\":\"王业主\",\"junbanNumber\":\"JB5\"}]}");
        CustomerListActivity colleagues = open(CustomerListActivity.class);
        click(colleagues, R.id.et);
        SearchWorkerActivity worker = follow(colleagues, SearchWorkerActivity.class);
        ((EditText) worker.findViewById(R.id.et)).setText("13700");
        assertTrue(path("searchEmpImUser").endsWith("nameOrPhone=13700"));
        click(row(worker.findViewById(R.id.rv), 0));
        assertEquals("u2", started(worker, UserDetailActivity.class).getStringExtra("imUserId"));

        SectionListActivity buildings = open(SectionListActivity.class);
        click(buildings, R.id.et);
        SearchHouseActivity owner = follow(buildings, SearchHouseActivity.class);
        search(owner, "wang");
        assertTrue(path("searchOwnerImUser").endsWith("nameOrPhone=wang"));
        // Owner rows show the number after its label prefix.
        assertEquals("君办号：JB5", text(row(owner.findViewById(R.id.rv), 0), R.id.tv_number));
        click(row(owner.findViewById(R.id.rv), 0));
        assertEquals("o1", started(owner, UserDetailActivity.class).getStringExtra("imUserId"));
    }

    @Test
    public void spokenSearchListensAndEndsWithTheStandInsError() {
        // Permissions are granted because this path starts listening as soon as the search screen
        // gets focus.
        grantPermissions();
        MainActivity main = phoneTab(R.id.iv_voice);
        Intent intent = started(main, SearchMuiltPhoneBookActivity.class);
        // The voice button opens the same search screen as typing does, marked by the type extra.
        assertEquals("yuyin", intent.getStringExtra("type"));
        // The screen is built by hand from the started intent. windowFocusChanged(true) is the
        // step that brings up the voice popup, so it must come before the popup lookup.
        SearchMuiltPhoneBookActivity find = Robolectric.buildActivity(SearchMuiltPhoneBookActivity.class, intent)
                .setup().windowFocusChanged(true).get();
        PopupWindow voice = shadowOf((Application) context).getLatestPopupWindow();
        // ll_close identifies the popup as the voice popup rather than some other window.
        assertTrue(voice.getContentView().findViewById(R.id.ll_close) != null);
        TestBackend.waitFor(() -> !voice.isShowing()); // no engine here: the session ends with an error
        // When the voice session ends with an error, the search screen stays open and no search
        // request is sent.
        assertFalse(find.isFinishing());
        assertTrue(TestBackend.requests("bigSearch").isEmpty());
    }
}
