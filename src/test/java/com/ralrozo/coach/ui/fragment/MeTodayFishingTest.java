/*
 * Tests the today's-fishing row on the Me tab, which setUp reaches after logging in. With a system
 * user id, the tap opens AppWebViewActivity, and its WebView's last loaded URL ends in
 * fish/fishingToday. With the id cleared in SharedPreManager, the tap only raises the uncertified
 * toast, and MainActivity stays on top.
 */
package com.ralrozo.coach.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.ralrozo.coach.Device;
import com.ralrozo.coach.R;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.ui.activity.AppWebViewActivity;
import com.ralrozo.coach.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MeTodayFishingTest {
    private Device d;

    @Before
    public void setUp() throws Exception {
        d = Device.start();
        d.login();
        d.tap("linearLayout3");
        d.waitIdle();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void todaysFishingOpensItsPage() throws Exception {
        d.tap("ll_today_grant_fishing");
        d.waitIdle();
        assertTrue(d.top() instanceof AppWebViewActivity);
        // Only the URL suffix is checked, so the server base in front of it does not matter here.
        assertTrue(shadowOf((WebView) d.top().findViewById(R.id.webview)).getLastLoadedUrl().endsWith("fish/fishingToday"));
    }

    @Test
    public void withoutASystemUserItOnlyToasts() throws Exception {
        // Cleared after login, straight in the stored preferences, so only the check made at tap
        // time sees the empty id.
        SharedPreManager.getShared().setSysUserId("");
        d.tap("ll_today_grant_fishing");
        // No waitIdle comes before this assertion, so the toast has to appear as a direct result
        // of the tap.
        assertEquals("您还不是认证教练", Device.lastToast());
        assertTrue(d.top() instanceof MainActivity);
    }
}
