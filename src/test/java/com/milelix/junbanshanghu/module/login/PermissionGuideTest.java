/*
 * Opens MainActivity on the work tab (jumpTag 3) and checks the permission banner in WorkFragment,
 * and that the work bench survives the replies it may get for the repair count. The guide test
 * sets the device brand, taps the banner, follows into NetPhonePermisActivity and checks its
 * on/off labels. It then follows the overlay row to ZiqiActivity, whose go button starts the
 * system overlay-permission settings. The other two tests store a role code and stub an empty
 * resource list, then check that the screen stays open whether pageCount is refused or returns
 * empty data.
 */
package com.milelix.junbanshanghu.module.login;

import static com.milelix.junbanshanghu.module.login.Steps.click;
import static com.milelix.junbanshanghu.module.login.Steps.follow;
import static com.milelix.junbanshanghu.module.login.Steps.open;
import static com.milelix.junbanshanghu.module.login.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.MainActivity;
import com.milelix.junbanshanghu.module.login.activity.NetPhonePermisActivity;
import com.milelix.junbanshanghu.module.login.activity.ZiqiActivity;
import com.milelix.junbanshanghu.module.login.fragment.WorkFragment;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/** The vendor permission guide, from the work bench banner shown on the phones it knows. */
@RunWith(RobolectricTestRunner.class)
public class PermissionGuideTest {

    @Before
    public void setUp() {
        TestBackend.reset();
    }

    @Test
    public void huaweiBannerOpensTheGuideAndItsOverlayPage() {
        // The brand is set before MainActivity is opened, so the banner decision sees it.
        ShadowBuild.setBrand("HUAWEI");
        MainActivity main = open(MainActivity.class, new Intent().putExtra("jumpTag", 3));
        View banner = null;
        // banner stays null if no WorkFragment is attached, and the visibility check then throws.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WorkFragment) {
                banner = fragment.getView().findViewById(R.id.ll);
            }
        }
        assertEquals(View.VISIBLE, banner.getVisibility());
        click(banner);
        NetPhonePermisActivity guide = follow(main, NetPhonePermisActivity.class);
        assertEquals("横幅通知", text(guide, R.id.tv1));
        assertEquals("已开启", text(guide, R.id.tv11));
        assertEquals("待开启", text(guide, R.id.tv22));

        click(guide, R.id.rlNotice);
        // The notification row is already enabled, so tapping it only shows a toast and opens
        // nothing.
        assertEquals("权限已开启", ShadowToast.getTextOfLatestToast());
        click(guide, R.id.rlXuanfu);
        ZiqiActivity page = follow(guide, ZiqiActivity.class);
        assertEquals("悬浮窗", text(page, R.id.title));
        // The content text is checked for the brand-specific string that matches the brand set at
        // the start.
        assertTrue(text(page, R.id.tvContent).contains("华为"));
        click(page, R.id.tvGo);
        // Only the action of the recorded intent is checked, since the shadow records the start
        // rather than running the settings screen.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, org.robolectric.Shadows.shadowOf(page).getNextStartedActivity().getAction());
    }

    @Test
    public void workBenchStaysUpWhenTheRepairOrderCountIsRefused() {
        // roleCode is stored before the main screen opens.
        SpUtils.put(RuntimeEnvironment.getApplication(), "roleCode", "4");
        TestBackend.answer("com-resource/getAuthResListForApp", "{\"code\":1,\"data\":[]}");
        // code 0 with a message is a refused reply, and the screen must not finish on it.
        TestBackend.answer("propertyPaidRepairSell/pageCount", "{\"code\":0,\"msg\":\"x\"}");
        MainActivity main = open(MainActivity.class, new Intent().putExtra("jumpTag", 3));
        // The wait ensures that the count was actually requested before isFinishing is read.
        TestBackend.waitFor(() -> !TestBackend.requests("propertyPaidRepairSell/pageCount").isEmpty());
        assertFalse(main.isFinishing());
    }

    @Test
    public void workBenchStaysUpWhenThereAreNoRepairOrders() {
        SpUtils.put(RuntimeEnvironment.getApplication(), "roleCode", "4");
        TestBackend.answer("com-resource/getAuthResListForApp", "{\"code\":1,\"data\":[]}");
        // code 1 with an empty data object: the reply carries no count fields at all.
        TestBackend.answer("propertyPaidRepairSell/pageCount", "{\"code\":1,\"data\":{}}");
        MainActivity main = open(MainActivity.class, new Intent().putExtra("jumpTag", 3));
        TestBackend.waitFor(() -> !TestBackend.requests("propertyPaidRepairSell/pageCount").isEmpty());
        assertFalse(main.isFinishing());
    }
}
