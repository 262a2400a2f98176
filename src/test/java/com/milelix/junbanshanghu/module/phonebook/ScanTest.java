/*
 * Checks what the phone-book scanner does with a decoded frame, with no camera involved. Each test
 * opens the scanner from the phone tab's popup and gives its ZXingView a bitmap built by frame. It
 * then checks which screen the scanner finishes into. The card test also checks the number lookup,
 * answered in advance by TestBackend. The other test first sends a frame with no code, which
 * leaves the scanner open, and then plain text that goes to the result screen unchanged.
 */
package com.milelix.junbanshanghu.module.phonebook;

import static com.milelix.junbanshanghu.module.login.Steps.grantPermissions;
import static com.milelix.junbanshanghu.module.login.Steps.click;
import static com.milelix.junbanshanghu.module.login.Steps.follow;
import static com.milelix.junbanshanghu.module.login.Steps.path;
import static com.milelix.junbanshanghu.module.login.Steps.phoneTab;
import static com.milelix.junbanshanghu.module.login.Steps.popup;
import static com.milelix.junbanshanghu.module.login.Steps.text;
import static com.milelix.junbanshanghu.module.login.Steps.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.MainActivity;
import com.milelix.junbanshanghu.module.netphone.utils.AESUtils;
import com.milelix.junbanshanghu.utils.SpUtils;


import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Scanning a QR code from the phone-book "+" menu: a card leads to its user, other text is shown as it is. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok-1");
        // Every test starts with an empty backend and a stored access token. Permissions are
        // granted before the scanner screen is reached.
        grantPermissions();
    }

    /** What a camera would see: the code (when there is one) on white paper, with a margin. */
    private static Bitmap frame(String content) {
        // Worked layout: the 300-pixel code sits on a 400-pixel white square with 50 pixels on
        // each side, since 50 + 300 + 50 = 400.
        int[] pixels = new int[400 * 400];
        Arrays.fill(pixels, Color.WHITE);
        if (content != null) {
            int[] code = new int[300 * 300];
            // getPixels uses a stride of 300, so code row y starts at index y * 300.
            QRCodeEncoder.syncEncodeQRCode(content, 300).getPixels(code, 0, 300, 0, 0, 300, 300);
            for (int y = 0; y < 300; y++) {
                // Row y of the code goes to canvas row y + 50, column 50. For example, y = 0 lands
                // at index 50 * 400 + 50 = 20050.
                System.arraycopy(code, y * 300, pixels, (y + 50) * 400 + 50, 300);
            }
        }
        // ARGB_8888 keeps the int colours from pixels unchanged, so black and white stay exact for
        // the decoder.
        Bitmap frame = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        frame.setPixels(pixels, 0, 400, 0, 0, 400, 400);
        return frame;
    }

    private ZxingActivity scanner() {
        MainActivity main = phoneTab(R.id.ivMore);
        click(popup().findViewById(R.id.tv_scan));
        return follow(main, ZxingActivity.class);
    }

    @Test
    public void businessCardLeadsToItsUser() {
        TestBackend.answer("imUser/oneBySomeNumber", "{\"code\":1,\"data\":{\"id\":\"u3\",\"nickname\":\"老王\",\"junbanNumber\":\"JB3\"}}");
        ZxingActivity scan = scanner();
        // The card is the fixed prefix followed by encrypted JSON. The test then checks that its
        // username reaches the lookup as someNumber.
        String card = "tsqkj:" + AESUtils.encrypt("{\"nickName\":\"老王\",\"username\":\"13500135000\"}");
        ((ZXingView) scan.findViewById(R.id.zxingview)).decodeQRCode(frame(card));
        assertTrue(path("oneBySomeNumber").endsWith("someNumber=13500135000"));
        // The scanner finishes itself only after the lookup reply arrives, so the next screen can
        // be followed only after this wait.
        TestBackend.waitFor(scan::isFinishing);
        ScanUserDetailActivity user = follow(scan, ScanUserDetailActivity.class);
        assertEquals("老王", text(user, R.id.tv_nickname));
        assertEquals("君办号：JB3", text(user, R.id.tv_name));
        assertEquals(View.VISIBLE, user.findViewById(R.id.ll_enter).getVisibility());
    }

    @Test
    public void otherTextIsShownAsItIsAndABlankFrameHasNoCode() {
        ZxingActivity scan = scanner();
        ZXingView camera = scan.findViewById(R.id.zxingview);
        // A frame with no code only shows a toast and leaves the scanner open, so the same view
        // can decode the second frame.
        camera.decodeQRCode(frame(null));
        waitToast("未发现二维码");
        // Text that is not a card is passed on exactly as decoded, with no backend request.
        camera.decodeQRCode(frame("WIFI:S:lobby;;"));
        TestBackend.waitFor(scan::isFinishing);
        assertEquals("WIFI:S:lobby;;", text(follow(scan, ScanResultActivity.class), R.id.tv_scan_result));
    }
}
