/*
 * Checks the paid-repair service configuration screen against TestBackend. The screen loads and
 * shows a saved configuration, then it is changed and saved twice. The first save is answered with
 * code 0, so the screen must stay open with the server's message, and the recorded body shows what
 * the changes produced. The second save is answered with code 1 and must close the screen.
 */
package com.milelix.junbanshanghu.module.payrepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.payrepair.activity.PayServiceSetActivity;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Paid-repair service configuration (work bench pr_setting): days, time slots and the order limit. */
@RunWith(RobolectricTestRunner.class)
public class ServiceConfigurationTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok-1");
        SpUtils.put(context, "companyId", "c1");
    }

    @Test
    public void savedConfigurationIsShownChangedAndSaved() {
        // repeatDate "1,3" is shown as the days "周一周三", and maxOrderNum "5" fills the amount
        // field.
        TestBackend.answer("property-paid-repair-config/detail", "{\"code\":1,\"data\":{\"openFlag\":\"1\",\"orderConfineFlag\":\"1\",\"maxOrderNum\":\"5\","
                + "\"repeatDate\":\"1,3\",\"timeSlot\":\"00:30\"}}");
        // Answered with code 0 before the screen opens, so the first save is refused.
        TestBackend.answer("property-paid-repair-config/save", "{\"code\":0,\"msg\":\"至少选择一个时间段\"}");
        PayServiceSetActivity set = Robolectric.buildActivity(PayServiceSetActivity.class).setup().get();
        TextView days = set.findViewById(R.id.tvRi);
        TestBackend.waitFor(() -> "周一周三".equals(days.getText().toString()));
        assertEquals("5", ((EditText) set.findViewById(R.id.etAmount)).getText().toString());

        // Raises the limit from 5 to 6, which is sent as the number 6.
        set.findViewById(R.id.btnIncrease).performClick();
        // Selecting every slot replaces the single saved slot with a list that starts at 00:00 and
        // steps by 30 minutes.
        set.findViewById(R.id.ivCheckAll).performClick();
        set.findViewById(R.id.tvFinish).performClick();
        // a refused save shows the server's message and keeps the screen open
        TestBackend.waitFor(() -> "至少选择一个时间段".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(set.isFinishing());
        String body = TestBackend.requests("property-paid-repair-config/save").get(0).getBody().readUtf8();
        // The days and both flags loaded from the detail go out unchanged.
        assertTrue(body, body.contains("\"maxOrderNum\":6") && body.contains("\"repeatDate\":\"1,3\"") && body.contains("\"openFlag\":\"1\"")
                && body.contains("\"orderConfineFlag\":\"1\"") && body.contains("\"timeSlot\":\"00:00,00:30,01:00,"));

        // The new answer makes the next save succeed, and the same screen state is sent again.
        TestBackend.answer("property-paid-repair-config/save", "{\"code\":1,\"msg\":\"保存成功\"}");
        set.findViewById(R.id.tvFinish).performClick();
        TestBackend.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(set.isFinishing());
    }
}
