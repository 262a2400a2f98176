/*
 * Tests two side-menu entries of the main screen against TestBackend. setUp stores the token, user
 * id e1, nickname, company name and number, then opens MainActivity. Each test clicks a menu row
 * and follows the started activity through Steps. In the card test, the screen's state follows the
 * two search flags stored before it opens and updates after the privacy reply arrives.
 */
package com.milelix.junbanshanghu.module.mine;

import static com.milelix.junbanshanghu.module.login.Steps.click;
import static com.milelix.junbanshanghu.module.login.Steps.follow;
import static com.milelix.junbanshanghu.module.login.Steps.open;
import static com.milelix.junbanshanghu.module.login.Steps.sent;
import static com.milelix.junbanshanghu.module.login.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.MainActivity;
import com.milelix.junbanshanghu.module.mine.activity.MyBusinessCardActivity;
import com.milelix.junbanshanghu.module.mine.activity.PcActivity;
import com.milelix.junbanshanghu.module.mine.activity.YinsiActivity;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The side menu's QR business card (shown once QR search is allowed) and the PC back-office address. */
@RunWith(RobolectricTestRunner.class)
public class BusinessCardTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private MainActivity main;

    @Before
    public void setUp() {
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok-1");
        SpUtils.put(context, "userId", "e1");
        SpUtils.put(context, "nickName", "张三");
        SpUtils.put(context, "enterPriseName", "君伴物业");
        SpUtils.put(context, "junBanNumber", "JB7");
        main = open(MainActivity.class);
    }

    @Test
    public void cardShowsQrOnceQrSearchIsAllowed() {
        // Stored before the card opens: junban search on and code search off, so ivIcon must start
        // hidden.
        SpUtils.put(context, "junbanSearchSettings", "1");
        SpUtils.put(context, "codeSearchSettings", "0");
        click(main, R.id.rlCard);
        MyBusinessCardActivity card = follow(main, MyBusinessCardActivity.class);
        assertEquals("张三", text(card, R.id.tvName));
        // tvJunbanNum1 shows the company name followed by two spaces.
        assertEquals("君伴物业  ", text(card, R.id.tvJunbanNum1));
        assertEquals(View.GONE, card.findViewById(R.id.ivIcon).getVisibility());

        click(card, R.id.ivyinsi);
        YinsiActivity privacy = follow(card, YinsiActivity.class);
        // Registered after the privacy screen opens but before ivCode is clicked, which is the
        // click that sends the request.
        TestBackend.answer("privacySettings", "{\"code\":1,\"msg\":\"设置成功\"}");
        click(privacy, R.id.ivCode);
        String body = sent("privacySettings");
        // The body carries both flags, with code search now 1, and the id taken from userId e1.
        assertTrue(body, body.contains("\"codeSearchSettings\":\"1\"") && body.contains("\"junbanSearchSettings\":\"1\"")
                && body.contains("\"id\":\"e1\""));
        // The card screen, still alive behind the privacy screen, shows ivIcon and hides ivyinsi
        // only after the reply, so this is waited for rather than asserted at once.
        TestBackend.waitFor(() -> card.findViewById(R.id.ivIcon).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, card.findViewById(R.id.ivyinsi).getVisibility());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pcAddressIsCopied() {
        click(main, R.id.rlPc);
        PcActivity pc = follow(main, PcActivity.class);
        click(pc, R.id.tvFuzhi);
        // The clipboard must hold the whole address that tvFuzhi copies, compared as an exact
        // string.
        assertEquals("https://backend.example/login",
                ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
