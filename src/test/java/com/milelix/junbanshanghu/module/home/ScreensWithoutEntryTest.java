package com.milelix.junbanshanghu.module.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.home.activity.AccountManagementActivity;
import com.milelix.junbanshanghu.module.home.activity.BoundAccountActivity;
import com.milelix.junbanshanghu.module.home.activity.BoundAccountActivity1;
import com.milelix.junbanshanghu.module.home.activity.DealActivity;
import com.milelix.junbanshanghu.module.home.activity.FeeSettingActivity;
import com.milelix.junbanshanghu.module.home.activity.HouseEditRecordListActivity;
import com.milelix.junbanshanghu.module.home.activity.HouseEditRecordListActivity1;
import com.milelix.junbanshanghu.module.home.activity.HouseEditRecordListActivity2;
import com.milelix.junbanshanghu.module.home.activity.HouseEditRecordListActivity3;
import com.milelix.junbanshanghu.module.home.activity.HouseStatusListActivity;
import com.milelix.junbanshanghu.module.home.activity.InitiateWithdrawalActivity;
import com.milelix.junbanshanghu.module.home.activity.MakesureChangePhoneActivity;
import com.milelix.junbanshanghu.module.home.activity.MyAccountActivity;
import com.milelix.junbanshanghu.module.home.activity.PublicAreaRepairActivity;
import com.milelix.junbanshanghu.module.home.activity.PublicRepairDetailsActivity;
import com.milelix.junbanshanghu.module.home.activity.PublicRepairRegistrationActivity;
import com.milelix.junbanshanghu.module.home.activity.ReceiptActivity;
import com.milelix.junbanshanghu.module.home.activity.RepairOrderActivity;
import com.milelix.junbanshanghu.module.home.activity.ReturnVisitActivity;
import com.milelix.junbanshanghu.module.home.activity.SettingFreeActivity;
import com.milelix.junbanshanghu.module.home.activity.SettingFreeActivity1;
import com.milelix.junbanshanghu.module.home.activity.SettlementActivity;
import com.milelix.junbanshanghu.module.home.activity.SettlementListActivity;
import com.milelix.junbanshanghu.module.home.activity.ShouzhiActivity;
import com.milelix.junbanshanghu.module.home.activity.UnboundAccountActivity;
import com.milelix.junbanshanghu.module.home.activity.UnboundAccountActivity1;
import com.milelix.junbanshanghu.module.home.activity.UnboundAccountActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screens nothing in the app starts (old account, house, fee and repair screens, legacy settlement chain): the host can start each. */
@RunWith(RobolectricTestRunner.class)
public class ScreensWithoutEntryTest {

    @Test
    public void eachIsRegisteredAndOpens() {
        TestBackend.reset();
        Context context = ApplicationProvider.getApplicationContext();
        Class<?>[] screens = {BoundAccountActivity.class, BoundAccountActivity1.class, UnboundAccountActivity.class, UnboundAccountActivity1.class,
                UnboundAccountActivity2.class, HouseEditRecordListActivity.class, HouseEditRecordListActivity1.class, HouseEditRecordListActivity2.class,
                HouseEditRecordListActivity3.class, HouseStatusListActivity.class, ReceiptActivity.class, FeeSettingActivity.class,
                SettingFreeActivity.class, SettingFreeActivity1.class, MakesureChangePhoneActivity.class, RepairOrderActivity.class,
                PublicAreaRepairActivity.class, PublicRepairDetailsActivity.class, PublicRepairRegistrationActivity.class, DealActivity.class,
                ReturnVisitActivity.class, SettlementActivity.class, InitiateWithdrawalActivity.class, MyAccountActivity.class,
                AccountManagementActivity.class, ShouzhiActivity.class, SettlementListActivity.class};
        for (Class<?> screen : screens) {
            Intent intent = new Intent(context, screen);
            assertNotNull(screen.getSimpleName(), context.getPackageManager().resolveActivity(intent, 0));
            @SuppressWarnings("unchecked")
            Activity opened = Robolectric.buildActivity((Class<Activity>) screen, intent).setup().get();
            TestBackend.waitFor(() -> true);
            assertFalse(screen.getSimpleName(), opened.isFinishing());
        }
    }
}
