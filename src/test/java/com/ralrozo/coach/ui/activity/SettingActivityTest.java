/*
 * Checks the settings screen reached from the me tab: the version and support number, the support
 * dial intent, the privacy page and logout. setUp opens the screen and asserts it is on top, so
 * each test starts from there.
 */
package com.ralrozo.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralrozo.coach.Device;
import com.ralrozo.coach.manager.SharedPreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingActivityTest {
    private Device d;

    @Before
    public void setUp() throws Exception {
        d = Device.start();
        d.login();
        d.tap("linearLayout3");
        d.waitIdle();
        d.tap("ll_setting");
        assertTrue(d.top() instanceof SettingActivity);
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void showsVersionAndDialsSupport() {
        assertTrue(d.texts().containsAll(java.util.Arrays.asList("版本 1.0.0", "0000-00000000")));
        d.tap("ll_kefu");
        // The support row's intent is taken from the end of the external list, the latest one
        // recorded there.
        Intent dial = d.external.get(d.external.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000-00000000", dial.getData().toString());
    }

    @Test
    public void privacyRowOpensItsPage() {
        d.tap("ll_privacy");
        assertTrue(d.top() instanceof AppWebViewActivity);
        // The web view's last loaded URL is read through its Robolectric shadow.
        assertEquals("http://wx.example/index/privacy", shadowOf(((AppWebViewActivity) d.top()).webview).getLastLoadedUrl());
        assertTrue(d.texts().contains("隐私政策"));
    }

    @Test
    public void logoutEndsSessionAndShowsLogin() {
        d.tap("tv_logout");
        d.waitIdle();
        assertNull(d.server.token("10086"));
        assertEquals("", SharedPreManager.getShared().getStringShared("token", ""));
        assertTrue(d.top() instanceof LoginSingleActivity);
        d.back();
        assertNull(d.top());
    }
}
