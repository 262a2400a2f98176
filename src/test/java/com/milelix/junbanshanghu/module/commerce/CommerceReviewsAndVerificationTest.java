/*
 * Exercises the retail review screens and the voucher verification record list against
 * TestBackend's scripted replies, each started by Ui.route with a work-menu key and reached
 * through Ui.follow. Review tests locate the all-reviews fragment by scanning the activity's
 * fragments and then read its list; one test recreates the activity to check that the list is
 * loaded again. The verification test checks the query strings of page requests, first with an
 * empty code and then with a searched code. Every test starts from a reset backend.
 */
package com.milelix.junbanshanghu.module.commerce;

import static com.milelix.junbanshanghu.module.food.Ui.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.commerce.activity.CommerceUserEvaluationActivity;
import com.milelix.junbanshanghu.module.commerce.activity.CommerceUserEvaluationDetailActivity;
import com.milelix.junbanshanghu.module.commerce.activity.CommerceVerificationManagerActivity;
import com.milelix.junbanshanghu.module.commerce.fragment.CommerceUserAllEvaluationFragment;
import com.milelix.junbanshanghu.module.food.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Retail reviews (Work > xxyl_pjgl_pjgl) and voucher verification records (Work > xxyl_hxgl). */
@RunWith(RobolectricTestRunner.class)
public class CommerceReviewsAndVerificationTest {
    @Before
    public void setUp() {
        TestBackend.reset();
    }

    @Test
    public void reviewsListAndDetail() {
        // Score and page replies go through Ui.ok, which wraps each data payload; the single
        // record has whetherAnonymous 0.
        TestBackend.answer("order-evaluate/score", ok("{\"num\":\"4\"}"));
        TestBackend.answer("order-evaluate/page", ok("{\"records\":[{\"id\":\"e1\",\"content\":\"新鲜\",\"orderNo\":\"S001\",\"grade\":\"4\","
                + "\"nickname\":\"老顾客\",\"whetherAnonymous\":\"0\"}]}"));
        TestBackend.answer("order-evaluate/detail", ok("{\"id\":\"e1\",\"content\":\"新鲜\",\"nickname\":\"老顾客\",\"whetherAnonymous\":\"0\",\"grade\":\"4\"}"));
        CommerceUserEvaluationActivity reviews = Ui.follow(Ui.route("xxyl_pjgl_pjgl"), CommerceUserEvaluationActivity.class);
        // Waiting on the score text ensures the score reply has been applied before the fragments
        // are searched.
        TestBackend.waitFor(() -> "4".equals(Ui.text(reviews, R.id.tv_score)));
        CommerceUserAllEvaluationFragment all = null;
        // The loop keeps the last fragment of that class; if none exists, all stays null and the
        // next line fails.
        for (Fragment fragment : reviews.getSupportFragmentManager().getFragments()) {
            all = fragment instanceof CommerceUserAllEvaluationFragment ? (CommerceUserAllEvaluationFragment) fragment : all;
        }
        RecyclerView rows = all.getView().findViewById(R.id.rv_list);
        TestBackend.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // With whetherAnonymous 0, the nickname itself is shown after the prefix.
        assertEquals("来自：老顾客", Ui.text(Ui.row(rows, 0), R.id.tv_user));
        // Clicking the item view of row 0 opens the detail screen, which is found through
        // Ui.follow.
        Ui.click(rows, 0, R.id.ll_item);
        CommerceUserEvaluationDetailActivity detail = Ui.follow(reviews, CommerceUserEvaluationDetailActivity.class);
        TestBackend.waitFor(() -> "新鲜".equals(Ui.text(detail, R.id.tv_evaluation)));
    }

    @Test
    public void reviewsAreListedAgainWhenTheScreenIsRecreated() {
        TestBackend.answer("order-evaluate/score", ok("{\"num\":\"4\"}"));
        TestBackend.answer("order-evaluate/page", ok("{\"records\":[{\"id\":\"e1\",\"content\":\"新鲜\",\"orderNo\":\"S001\",\"grade\":\"4\","
                + "\"nickname\":\"老顾客\",\"whetherAnonymous\":\"0\"}]}"));
        // The activity is built with the intent the route would start and set up, then recreate
        // destroys and rebuilds it, so the fragment found below belongs to the rebuilt activity.
        ActivityController<CommerceUserEvaluationActivity> screen = Robolectric.buildActivity(CommerceUserEvaluationActivity.class,
                Ui.started(Ui.route("xxyl_pjgl_pjgl"), CommerceUserEvaluationActivity.class)).setup();
        screen.recreate();
        CommerceUserAllEvaluationFragment all = null;
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            all = fragment instanceof CommerceUserAllEvaluationFragment ? (CommerceUserAllEvaluationFragment) fragment : all;
        }
        RecyclerView rows = all.getView().findViewById(R.id.rv_list);
        // The rebuilt fragment must request and show its page again, not start out empty.
        TestBackend.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("来自：老顾客", Ui.text(Ui.row(rows, 0), R.id.tv_user));
    }

    @Test
    public void verificationRecordsAreSearchedByCode() {
        // One record, whose code is expected in the row's code view.
        TestBackend.answer("commerce-operate/page", ok("{\"records\":[{\"id\":\"r1\",\"code\":\"445566\",\"junbanNo\":\"J01\",\"operateUserName\":\"小王\"}]}"));
        CommerceVerificationManagerActivity records = Ui.follow(Ui.route("xxyl_hxgl"), CommerceVerificationManagerActivity.class);
        RecyclerView rows = records.findViewById(R.id.rv_list);
        TestBackend.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("445566", Ui.text(Ui.row(rows, 0), R.id.tv_verification_code));
        // The first page request carries companyId c1 and an empty code.
        assertTrue(Ui.path("commerce-operate/page").contains("companyId=c1&code="));

        EditText field = records.findViewById(R.id.eft_search);
        field.setText("445566");
        // Submitting with the search action sends a new page request with code=445566, and exactly
        // one such request is expected.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.waitFor(() -> TestBackend.requests("code=445566").size() == 1);
    }
}
