/*
 * Drives the repair registration screen under Robolectric with TestBackend answering the list and
 * insert requests. Before each test, and between taps in a test, the static last-click time of
 * DoubleUtils is cleared, so repeated taps are not dropped as double clicks. One test checks the
 * refusal of empty text, the insert body and the opening of the new order's detail screen. The
 * other checks that a stored JSON string of picture addresses becomes a picture list.
 */
package com.milelix.junbanshanghu.module.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.login.Steps;
import com.milelix.junbanshanghu.module.repair.activity.CommonRepairDetailActivity;
import com.milelix.junbanshanghu.module.repair.activity.CreateRepairActivity;
import com.milelix.junbanshanghu.utils.SpUtils;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registering a repair order (work bench pbr_register). */
@RunWith(RobolectricTestRunner.class)
public class CreateRepairTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() throws Exception {
        // The last-click time is static and outlives earlier tests, so it is cleared first.
        pause();
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok-1");
        SpUtils.put(context, "companyId", "c1");
        SpUtils.put(context, "userId", "e1");
        // Role code 3 is the role these screens see in both tests.
        SpUtils.put(context, "roleCode", "3");
    }

    /** The screens ignore a tap closer than 800 ms to the one before (DoubleUtils); a user's next tap comes later. */
    private static void pause() throws ReflectiveOperationException {
        // The static field is read and written by reflection; set is given a null target because
        // the field is static.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
    }

    @Test
    public void emptyTextIsRefusedThenTheOrderIsSentAndItsDetailOpens() throws Exception {
        TestBackend.answer("propertyRepairSheet/page", "{\"code\":1,\"data\":{\"records\":[{\"id\":\"s0\",\"statusText\":\"已完成\",\"content\":\"灯坏了\",\"startUserNickname\":\"我\"}]}}");
        // The insert answer's data, s9, is the new sheet id later expected in the detail intent.
        TestBackend.answer("propertyRepairSheet/insert", "{\"code\":1,\"data\":\"s9\"}");
        CreateRepairActivity create = Robolectric.buildActivity(CreateRepairActivity.class).setup().get();
        RecyclerView mine = create.findViewById(R.id.rv);
        TestBackend.waitFor(() -> mine.getAdapter().getItemCount() == 1);
        // The list of the user's own orders is filtered by userId e1 and companyId c1 from
        // preferences.
        assertTrue(TestBackend.requests("propertyRepairSheet/page").get(0).getPath().contains("startUserId=e1&companyId=c1"));

        create.findViewById(R.id.tv_create_repair).performClick();
        // An empty text is refused with a toast and nothing is inserted.
        assertEquals("请填写报修事项", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // The toast is flushed and the click time cleared, so the second tap is accepted.
        pause();

        ((EditText) create.findViewById(R.id.etText)).setText("3栋电梯异响");
        create.findViewById(R.id.tv_create_repair).performClick();
        TestBackend.waitFor(() -> TestBackend.requests("propertyRepairSheet/insert").size() == 1);
        String body = TestBackend.requests("propertyRepairSheet/insert").get(0).getBody().readUtf8();
        // No pictures were chosen, so imgUrls is sent as an empty array.
        assertTrue(body, body.contains("\"content\":\"3栋电梯异响\"") && body.contains("\"imgUrls\":[]"));

        // a worker gets the success tip, then the new order's detail opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        TestBackend.waitFor(() -> create.isFinishing());
        Intent detail = shadowOf(create).getNextStartedActivity();
        assertEquals(CommonRepairDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the id s9 and the jumpType create.
        assertEquals("s9", detail.getStringExtra("sheetId"));
        assertEquals("create", detail.getStringExtra("jumpType"));
    }

    @Test
    public void myOrderWithAListOfPlainPictureAddressesShowsThem() {
        // imgUrls is a JSON string holding an array of two addresses, not a JSON array itself.
        TestBackend.answer("propertyRepairSheet/page", "{\"code\":1,\"data\":{\"records\":[{\"id\":\"s0\",\"statusText\":\"已完成\",\"content\":\"灯坏了\","
                + "\"startUserNickname\":\"我\",\"imgUrls\":\"[\\\"http://x/a.jpg\\\",\\\"http://x/b.jpg\\\"]\"}]}}");
        CreateRepairActivity create = Robolectric.buildActivity(CreateRepairActivity.class).setup().get();
        RecyclerView pictures = Steps.row(create.findViewById(R.id.rv), 0).findViewById(R.id.rv_image);
        // Both addresses in the string become pictures in the first row.
        assertEquals(2, pictures.getAdapter().getItemCount());
    }
}
