/*
 * Checks the coach's door QR screen opened from the home icon: the coach's name, the code read
 * from the shown bitmap with ZXing, its 30-second expiry and refresh on tap, and the logout forced
 * by a session the backend has already ended. Decoding copies the ImageView's bitmap into pixels
 * and passes them to QRCodeReader, so the assertions are on the code's text. The expiry is reached
 * by advancing the main looper through its shadow rather than by a real wait.
 */
package com.ralrozo.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ralrozo.coach.Device;
import com.ralrozo.coach.R;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.TypeKey;

import java.time.Duration;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QrCodeActivityTest {
    private Device d;

    @Before
    public void setUp() throws Exception {
        d = Device.start();
        d.login();
        d.waitIdle();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /**
     * True while the refresh overlay is visible; it covers the code once the code expires.
     */
    private boolean refreshShown() {
        return d.top().findViewById(R.id.refreshCl).getVisibility() == View.VISIBLE;
    }

    /** The text of the QR code the screen shows (a clean image: without PURE_BARCODE about one random code in 300 fails to read). */
    private String shownCode() throws Exception {
        Bitmap b = ((BitmapDrawable) ((ImageView) d.find("imageView24")).getDrawable()).getBitmap();
        // getPixels fills one int per pixel, row by row with a stride equal to the width, which is
        // the layout RGBLuminanceSource takes.
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels))), Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    @Test
    public void homeQrIconShowsTheCoachAndHisDoorCode() throws Exception {
        d.tap("iv_qrcode");
        d.waitIdle();
        assertTrue(d.top() instanceof QrCodeActivity);
        assertTrue(d.texts().contains("陈志强"));
        assertTrue(d.texts().contains("会员"));
        assertTrue(!refreshShown());
        // Only the prefix up to the coach's user id is fixed; the rest changes between fetches, as
        // the next test shows.
        assertTrue(shownCode().startsWith("ralrozo#door#1#10086#"));
    }

    /**
     * Idling 29 seconds leaves the code live, and one more second crosses the 30-second mark and
     * brings up the overlay. A tap on the image then fetches a code with different text and hides
     * the overlay.
     */
    @Test
    public void codeBlursAfterThirtySecondsAndATapFetchesANewOne() throws Exception {
        d.tap("iv_qrcode");
        d.waitIdle();
        String first = shownCode();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertTrue(!refreshShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(refreshShown());
        assertTrue(d.texts().contains("点击二维码刷新"));

        d.tap("imageView24");
        d.waitIdle();
        assertTrue(!refreshShown());
        assertNotEquals(first, shownCode());
    }

    @Test
    public void endedSessionLogsTheCoachOut() throws Exception {
        // Logs out over HTTP with the app's own stored token, ending the session on the backend
        // without the app taking part; only the call's effect on the server matters, so the
        // response is closed at once.
        String body = "{\"userId\":\"10086\",\"token\":\"" + TypeKey.getInstance().getToken() + "\"}";
        new OkHttpClient().newCall(new Request.Builder().url(d.server.url() + "coachLogin/logOut/v1")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute().close();

        // Opening the QR screen must find the session gone: it sends the coach to login with the
        // expiry toast and wipes the stored token and user id.
        d.tap("iv_qrcode");
        d.waitIdle();
        assertTrue(d.top() instanceof LoginSingleActivity);
        assertEquals("登录已失效，请重新登录", Device.lastToast());
        assertEquals("", SharedPreManager.getShared().getStringShared("token", ""));
        assertEquals("", SharedPreManager.getShared().getStringShared("userid", ""));
    }
}
