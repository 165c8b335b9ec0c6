/*
 * Drives a started, logged-in device through an opened vendor-channel push of type 1004 and checks
 * that the app comes up on a new MainActivity showing the order tip dialog. Each test gets its own
 * device in setUp, which tearDown stops.
 */
package com.ralrozo.coach.bizactivity;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralrozo.coach.Device;
import com.ralrozo.coach.ui.activity.MainActivity;
import com.ralrozo.coach.ui.dialog.OrderTipDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ThirdPushPopupActivityTest {
    private Device d;

    @Before
    public void setUp() throws Exception {
        // The device is logged in and left idle first, so the top activity captured in the test is
        // the settled screen after login.
        d = Device.start();
        d.login();
        d.waitIdle();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /** A vendor channel's booking notice, opened: the app comes up and shows the booking notice. */
    @Test
    public void openedVendorNoticeOpensTheAppWithItsNotice() {
        Activity before = d.top();
        d.notification("popup", "{\"title\":\"预约通知\",\"summary\":\"您有新的预约\",\"type\":\"1004\"}");
        d.waitIdle();
        assertTrue(d.top() instanceof MainActivity);
        // Comparing with the activity captured before the notification proves a new MainActivity
        // instance came up, not just that an old one stayed on top.
        assertNotSame(before, d.top());
        assertTrue(d.dialog() instanceof OrderTipDialog);
    }
}
