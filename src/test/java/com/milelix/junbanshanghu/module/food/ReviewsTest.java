/*
 * Checks the store's review screen against canned backend answers: the score call fills the score
 * text, the page call fills the list in the all-reviews fragment, and a row click opens the detail
 * screen, which loads the detail call. Each test resets the backend first, so answers and recorded
 * requests never carry over between tests. The second test answers the score call with a failure
 * envelope and expects its message as a toast.
 */
package com.milelix.junbanshanghu.module.food;

import static com.milelix.junbanshanghu.module.food.Ui.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.food.activity.UserEvaluationActivity;
import com.milelix.junbanshanghu.module.food.activity.UserEvaluationDetailActivity;
import com.milelix.junbanshanghu.module.food.fragment.UserAllEvaluationFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reviews (Work > em_em): the store's score, the list of reviews and one review's detail. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {
    @Before
    public void setUp() {
        TestBackend.reset();
    }

    @Test
    public void scoreListAndDetail() {
        // The page record has whetherAnonymous "1" and is expected to show the anonymous label;
        // the detail answer has "0" and is expected to show its nickname instead.
        TestBackend.answer("order-evaluate/score", ok("{\"num\":\"4.5\"}"));
        TestBackend.answer("order-evaluate/page", ok("{\"records\":[{\"id\":\"e1\",\"content\":\"很好吃\",\"orderNo\":\"S001\",\"grade\":\"5\","
                + "\"whetherAnonymous\":\"1\",\"evaluateTime\":\"2026-12-13\"}]}"));
        TestBackend.answer("order-evaluate/detail", ok("{\"id\":\"e1\",\"content\":\"很好吃\",\"nickname\":\"吃货\",\"whetherAnonymous\":\"0\",\"grade\":\"5\"}"));
        UserEvaluationActivity reviews = Ui.follow(Ui.route("em_em"), UserEvaluationActivity.class);
        TestBackend.waitFor(() -> "4.5".equals(Ui.text(reviews, R.id.tv_score)));
        // The last UserAllEvaluationFragment attached to the activity wins; if none is attached,
        // all stays null and the next line fails.
        UserAllEvaluationFragment all = null;
        for (Fragment fragment : reviews.getSupportFragmentManager().getFragments()) {
            all = fragment instanceof UserAllEvaluationFragment ? (UserAllEvaluationFragment) fragment : all;
        }
        RecyclerView rows = all.getView().findViewById(R.id.rv_list);
        TestBackend.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // The trailing "?" keeps the match to the page call with a query, whose first recorded
        // request must carry the company id written by Ui.route and the first page of ten.
        assertTrue(Ui.path("order-evaluate/page?").contains("companyId=c1&type=1&size=10&current=1"));
        assertEquals("来自：匿名用户", Ui.text(Ui.row(rows, 0), R.id.tv_user));
        Ui.click(rows, 0, R.id.ll_item);
        UserEvaluationDetailActivity detail = Ui.follow(reviews, UserEvaluationDetailActivity.class);
        TestBackend.waitFor(() -> "很好吃".equals(Ui.text(detail, R.id.tv_evaluation)));
        assertEquals("吃货", Ui.text(detail, R.id.tv_name));
    }

    @Test
    public void scoreErrorShowsItsMessage() {
        TestBackend.answer("order-evaluate/score", Ui.fail("店铺不存在"));
        Ui.follow(Ui.route("em_em"), UserEvaluationActivity.class);
        TestBackend.waitFor(() -> "店铺不存在".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }
}
