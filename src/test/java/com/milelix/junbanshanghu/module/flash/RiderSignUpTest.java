/*
 * Robolectric tests for applying to be a rider across three screens: RunPersonInfoActivity, the
 * form RunPersonInfoTianxieActivity, and RunShenfenzActivity for the ID-card photos. Each screen
 * is built from the intent the previous one started. A new applicant fills the form, uploads three
 * photos and sends a save. A rejected applicant has the saved application loaded and sends an
 * update keyed by its id. Validation is checked through the latest toast after each early tap.
 */
package com.milelix.junbanshanghu.module.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.flash.activity.RunPersonInfoActivity;
import com.milelix.junbanshanghu.module.flash.activity.RunPersonInfoTianxieActivity;
import com.milelix.junbanshanghu.module.flash.activity.RunShenfenzActivity;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.qw.soul.permission.InitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** Signing up as a rider: the form, the ID-card photos, and re-sending a rejected application. */
@RunWith(RobolectricTestRunner.class)
public class RiderSignUpTest {
    /**
     * Application context, used to store the session and to grant permissions.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok");
        // userId becomes employeeId in the saved application, and nickName fills the form's name
        // field.
        SpUtils.put(context, "userId", "e1");
        SpUtils.put(context, "nickName", "张三");
    }

    /**
     * Idles the main looper after the tap, so dialogs and started activities are in place when the
     * caller checks.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call gives the next intent
     * that has not been taken yet.
     */
    private static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void newRiderFillsTheFormUploadsTheCardAndApplies() throws Exception {
        TestBackend.answer("getDictDataListByDictType", "{\"code\":1,\"data\":[{\"dictLabel\":\"电动车\",\"dictValue\":\"1\"}]}");
        TestBackend.answer("filesApi/batchUpload", "{\"code\":1,\"data\":[{\"url\":\"https://img/card.jpg\"}]}");
        TestBackend.answer("delivery-rider/save", "{\"code\":1}");
        // Type "4" is the state that shows the not-yet-a-rider status on this screen.
        RunPersonInfoActivity info = Robolectric.buildActivity(RunPersonInfoActivity.class, new Intent().putExtra("type", "4")).setup().get();
        assertEquals("您还不是骑手", ((TextView) info.findViewById(R.id.tvStatus)).getText().toString());
        click(info.findViewById(R.id.tvApply));

        RunPersonInfoTianxieActivity form = Robolectric.buildActivity(RunPersonInfoTianxieActivity.class, next(info)).setup().get();
        assertEquals("张三", ((TextView) form.findViewById(R.id.tvName)).getText().toString());
        click(form.findViewById(R.id.tvFinish));
        // Finishing with an empty form first asks for a vehicle.
        assertEquals("请选择交通工具", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.tvGongju));
        View dialog = null;
        // Keeps the last DialogFragment in the manager's list whether or not it is visible; it
        // stays null if none is attached.
        for (Fragment fragment : form.getSupportFragmentManager().getFragments()) {
            dialog = fragment instanceof DialogFragment ? fragment.getView() : dialog;
        }
        RecyclerView vehicles = dialog.findViewById(R.id.rv_list);
        // The vehicle rows come from the one-entry dictionary answer, which arrives
        // asynchronously.
        TestBackend.waitFor(() -> vehicles.getAdapter().getItemCount() == 1);
        // Laid out by hand so the first row exists as a child view that can be clicked.
        vehicles.measure(0, 0);
        vehicles.layout(0, 0, 1000, 1000);
        click(vehicles.getChildAt(0));
        click(dialog.findViewById(R.id.tvOK));
        assertEquals("电动车", ((TextView) form.findViewById(R.id.tvGongju)).getText().toString());
        type(form, R.id.etShennum, "330100199001010011");
        click(form.findViewById(R.id.tvFinish));
        // With the vehicle and ID number filled in, the next missing field is the emergency
        // contact.
        assertEquals("请输入紧急联系人", ShadowToast.getTextOfLatestToast());
        type(form, R.id.etJinji, "李四");
        type(form, R.id.etJinjiPhone, "13900000000");
        type(form, R.id.etAddress, "3号楼");
        click(form.findViewById(R.id.tvFinish));

        RunShenfenzActivity card = Robolectric.buildActivity(RunShenfenzActivity.class, next(form)).setup().get();
        Thread.sleep(900);
        // Submitting with no photos is refused with a toast asking for the portrait side.
        click(card.findViewById(R.id.tvSubmit));
        assertEquals("请上传身份证人像面", ShadowToast.getTextOfLatestToast());
        // The permission library's provider is registered and storage and camera access are
        // granted before tapping the image views that start the picker.
        Robolectric.setupContentProvider(InitProvider.class);
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File photo = File.createTempFile("card", ".jpg");
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Front, back and hand-held sides, each picked and uploaded once using the same file.
        int[] sides = {R.id.ivFront, R.id.ivBack, R.id.ivHand};
        for (int i = 0; i < sides.length; i++) {
            Thread.sleep(900); // the picker, like the submit button, ignores a second tap within 800 ms
            click(card.findViewById(sides[i]));
            // receiveResult matches the result to the request the activity started, so no request
            // code needs to be known here.
            shadowOf(card).receiveResult(next(card), Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
            // A fresh effectively-final copy of i that the lambda can capture.
            int uploads = i + 1;
            TestBackend.waitFor(() -> TestBackend.requests("batchUpload").size() == uploads);
            Thread.sleep(300); // let the upload's answer arrive
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(900);
        click(card.findViewById(R.id.tvSubmit));
        // The submit finishes the card screen after the save returns.
        TestBackend.waitFor(card::isFinishing);
        assertEquals("提交成功，等待审核", ShadowToast.getTextOfLatestToast());
        // The form screen finishes as well, so the user does not return to it after applying.
        assertTrue(form.isFinishing());
        String body = TestBackend.requests("delivery-rider/save").get(0).getBody().readUtf8();
        // Every side gets the same URL from the batchUpload answer. A new application must carry
        // no id key.
        assertTrue(body, body.contains("\"vehicle\":\"电动车\"") && body.contains("\"idCardNo\":\"330100199001010011\"") && body.contains("\"employeeId\":\"e1\"")
                && body.contains("\"handCardAddress\":\"https://img/card.jpg\"") && !body.contains("\"id\""));
    }

    @Test
    public void rejectedRiderSeesTheReasonAndResendsTheSavedApplication() throws Exception {
        // The saved application, with its id r7 and three stored photo URLs, is returned by the
        // detail call the form makes.
        TestBackend.answer("delivery-rider/detailByEmployeeId", "{\"code\":1,\"data\":{\"id\":\"r7\",\"idCardNo\":\"330100199001010011\",\"contact\":\"李四\","
                + "\"contactPhone\":\"13900000000\",\"detailAddress\":\"3号楼\",\"vehicle\":\"电动车\",\"frontCardAddress\":\"https://img/f.jpg\","
                + "\"backCardAddress\":\"https://img/b.jpg\",\"handCardAddress\":\"https://img/h.jpg\"}}");
        TestBackend.answer("delivery-rider/update", "{\"code\":1}");
        RunPersonInfoActivity info = Robolectric.buildActivity(RunPersonInfoActivity.class,
                new Intent().putExtra("type", "2").putExtra("auditRemark", "照片不清晰")).setup().get();
        assertEquals("原因：照片不清晰", ((TextView) info.findViewById(R.id.tvRemark)).getText().toString());
        click(info.findViewById(R.id.tvApply));
        RunPersonInfoTianxieActivity form = Robolectric.buildActivity(RunPersonInfoTianxieActivity.class, next(info)).setup().get();
        // The form fills itself from that detail asynchronously, so the test waits for the contact
        // field.
        TestBackend.waitFor(() -> "李四".equals(((EditText) form.findViewById(R.id.etJinji)).getText().toString()));
        click(form.findViewById(R.id.tvFinish));
        // The card screen receives the saved id r7, which marks the application as one to update.
        Intent intent = next(form);
        assertEquals("r7", intent.getStringExtra("id"));

        RunShenfenzActivity card = Robolectric.buildActivity(RunShenfenzActivity.class, intent).setup().get();
        Thread.sleep(900);
        // Submitting without new photos is allowed here, because the saved URLs are reused.
        click(card.findViewById(R.id.tvSubmit));
        // The status screen finishes too once the update succeeds.
        TestBackend.waitFor(info::isFinishing);
        String body = TestBackend.requests("delivery-rider/update").get(0).getBody().readUtf8();
        // The update body carries the saved id and the stored front-photo URL unchanged.
        assertTrue(body, body.contains("\"id\":\"r7\"") && body.contains("\"frontCardAddress\":\"https://img/f.jpg\""));
    }
}
