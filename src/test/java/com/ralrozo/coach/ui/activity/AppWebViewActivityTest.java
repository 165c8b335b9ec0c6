/*
 * Drives AppWebViewActivity from three entries: a Home FAQ row, the privacy page under settings,
 * and the FAQ link with the network off. web wraps the top activity's webview in Robolectric's
 * ShadowWebView. This lets the tests read the last loaded URL and headers and push history
 * entries. Each test starts from a logged-in, idle Device.
 */
package com.ralrozo.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.ralrozo.coach.Device;
import com.ralrozo.coach.TypeKey;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppWebViewActivityTest {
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

    private ShadowWebView web() {
        // Casts the top activity, so this may only be called while an AppWebViewActivity is in
        // front; otherwise it throws ClassCastException.
        return shadowOf(((AppWebViewActivity) d.top()).webview);
    }

    /** Home FAQ row → the article page, loaded with the session headers and the row's articleId. */
    @Test
    public void faqRowOpensTheArticleWithTheSessionHeaders() {
        d.tap("\"会员约课后未到场如何处理？\"");
        assertTrue(d.top() instanceof AppWebViewActivity);
        assertEquals(TypeKey.getInstance().FAQCONTENT_URL, web().getLastLoadedUrl());
        // The headers passed along with loadUrl carry the session. Each is compared with the coach
        // record the server holds, so a renamed header or one filled from the wrong field fails
        // here.
        Map<String, String> h = web().getLastAdditionalHttpHeaders();
        JsonObject coach = d.server.data().coach();
        assertEquals("1.3.0", h.get("appVersion"));
        assertEquals("1", h.get("version"));
        assertEquals(coach.get("userId").getAsString(), h.get("userId"));
        // userId and coachUserId both carry the same userId value.
        assertEquals(coach.get("userId").getAsString(), h.get("coachUserId"));
        assertEquals(coach.get("teacherId").getAsString(), h.get("teacherId"));
        assertEquals(coach.get("sysUserId").getAsString(), h.get("systemUserId"));
        assertEquals(TypeKey.getInstance().getToken(), h.get("token"));
        // Guards against both sides being empty, which would let the equality above pass with no
        // session at all.
        assertFalse(h.get("token").isEmpty());
        assertEquals("a101", h.get("articleId"));
    }

    /** Me → settings → privacy: the titled page; back closes it at its start, else walks the page history. */
    @Test
    public void titledPageGoesBackThroughItsHistory() {
        d.tap("linearLayout3");
        d.tap("ll_setting");
        d.tap("ll_privacy");
        assertTrue(d.texts().contains("隐私政策"));
        d.waitIdle(); // a loading dialog still open would take the back press
        // At the start of its history, back closes the page and returns to SettingActivity.
        d.back();
        assertTrue(d.top() instanceof SettingActivity);
        d.tap("ll_privacy");
        String start = "http://wx.example/index/privacy";
        assertEquals(start, web().getLastLoadedUrl());
        // Two fake history entries give the webview somewhere to go back to. Back must then step
        // the webview to the start URL instead of closing the activity.
        web().pushEntryToHistory(start);
        web().pushEntryToHistory(start + "Detail");
        d.back();
        assertTrue(d.top() instanceof AppWebViewActivity);
        assertEquals(start, ((AppWebViewActivity) d.top()).webview.getUrl());
    }

    /** No network: the local no-network page; its button opens the Wi-Fi settings; back closes. */
    @Test
    public void withoutNetworkTheNoNetworkPageShows() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the activity takes as offline, so it loads the bundled
        // error page instead of the remote one.
        shadowOf(cm).setActiveNetworkInfo(null);
        d.tap("home_faq_v");
        assertEquals("file:///android_asset/error_network.html", web().getLastLoadedUrl());
        // Calls the page's openNetwork JavaScript hook, which must start the Wi-Fi settings
        // intent, found as the last entry of d.external.
        d.js("openNetwork");
        assertEquals(Settings.ACTION_WIFI_SETTINGS, d.external.get(d.external.size() - 1).getAction());
        // Back from the offline page closes the activity straight away, landing on MainActivity.
        d.back();
        assertTrue(d.top() instanceof MainActivity);
    }
}
