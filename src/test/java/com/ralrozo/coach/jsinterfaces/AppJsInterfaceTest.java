/*
 * Exercises the calls a web page makes into the app through its JavaScript bridge, with the
 * settings privacy page as host. setUp logs in and taps through to an AppWebViewActivity. Each
 * test fires bridge calls with d.js, then checks the WebView's last loaded URL and headers,
 * toasts, view visibility, the soft keyboard or the top activity. The picture upload runs from a
 * gallery result to the mock server, whose stored object is read back afterward.
 */
package com.ralrozo.coach.jsinterfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ralrozo.coach.Device;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.ui.activity.AppWebViewActivity;
import com.ralrozo.coach.ui.activity.MainActivity;
import com.ralrozo.coach.ui.activity.SettingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The page's calls into the app, made on the bridge object under the name the page uses. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppJsInterfaceTest {
    private Device d;
    private AppWebViewActivity page;

    @Before
    public void setUp() throws Exception {
        d = Device.start();
        d.login();
        d.waitIdle();
        // The three taps walk from the main screen into settings and then to the privacy page,
        // which is why the top activity can be cast to AppWebViewActivity.
        d.tap("linearLayout3");
        d.tap("ll_setting");
        d.tap("ll_privacy");
        page = (AppWebViewActivity) d.top();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /**
     * The shadow records what the page's WebView last loaded and with which extra headers, which
     * the assertions read.
     */
    private ShadowWebView web() {
        return shadowOf(page.webview);
    }

    /** choiceUpPic: gallery → OSS upload → the page's appChoicePic gets the URLs; then app_refresh reloads the page. */
    @Test
    public void picturesPickedReachThePageAfterTheUpload() throws Exception {
        // A real 40×30 PNG is written to the cache so that the gallery result points at an image
        // file that decodes.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        d.js("choiceUpPic");
        d.result("gallery", photo.getPath());
        d.waitIdle();
        // The key ends in .jpg although the picked file is a PNG, so the test fixes the name the
        // upload gives the object.
        String key = "APP/headImg/10086/shot.jpg";
        String sent = "{\"faqImage\":[\"http://ralrozo.oss-cn-hangzhou.aliyuncs.com/" + key + "\"]}";
        // the JSON text reaches the page whole, as one string literal with its quotes and slashes escaped
        assertEquals("javascript:appChoicePic(\"" + sent.replace("\"", "\\\"").replace("/", "\\/") + "\")",
                web().getLastLoadedUrl());
        // Reading one byte back from the mock server at that key shows the object was really
        // stored, not only reported to the page.
        try (InputStream in = new URL(d.server.url() + key).openStream()) {
            assertTrue(in.read() >= 0);
        }

        d.js("app_refresh");
        assertEquals("http://wx.example/index/privacy", web().getLastLoadedUrl());
        // The reload must send the current login token as a header, compared against the token
        // TypeKey holds.
        assertEquals(TypeKey.getInstance().getToken(), web().getLastAdditionalHttpHeaders().get("token"));
    }

    @Test
    public void nothingPickedGivesTheUploadToast() throws Exception {
        d.js("choiceUpPic");
        // A gallery result with no path leaves nothing to upload, and the app must answer with the
        // upload-failure toast.
        d.result("gallery");
        assertEquals("图片上传失败", Device.lastToast());
    }

    /** showToast shows the page's message, an empty one nothing; hiddenBackBtn hides the back arrow; app_finish closes. */
    @Test
    public void pageCallsShowAndCloseWhatTheyName() throws Exception {
        d.js("showToast", "资料已保存");
        assertEquals("资料已保存", Device.lastToast());
        // The toast count is taken before the empty message so that the next assertion proves no
        // toast at all was added.
        int shown = ShadowToast.shownToastCount();
        d.js("showToast", "");
        assertEquals(shown, ShadowToast.shownToastCount());

        d.js("hiddenBackBtn");
        assertEquals(View.GONE, page.getTitleView().getLeftImageView().getVisibility());

        d.js("showInputMethod");
        // Advancing the main looper by 300 ms lets delayed work run before the soft-input state is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        InputMethodManager imm = (InputMethodManager) RuntimeEnvironment.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(imm).isSoftInputVisible());

        d.js("app_finish");
        // Closing the page returns to the settings screen it was opened from.
        assertTrue(d.top() instanceof SettingActivity);
    }
}
