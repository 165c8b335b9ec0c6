/*
 * Checks the start screen's routing and the session rule behind it: it goes to login with no
 * stored session and to the main screen after a login. getIsVip is read straight from the launched
 * screen: it returns 1 with both token and user id set, and -1 when either is missing or empty.
 */
package com.ralrozo.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
public class SplashActivityTest {
    private Device d;

    @Before
    public void setUp() throws Exception {
        d = Device.start();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void startsOnLoginWithoutSessionAndOnMainWithOne() throws Exception {
        d.launch();
        assertTrue(d.top() instanceof LoginSingleActivity);
        d.login();
        d.launch();
        assertTrue(d.top() instanceof MainActivity);
    }

    @Test
    public void sessionNeedsTokenAndUserId() throws Exception {
        // The launched screen serves only as a BaseActivity to call getIsVip on. Preference
        // changes made after launch still change the result, so the values are read on each call.
        BaseActivity screen = (BaseActivity) d.launch();
        SharedPreManager prefs = SharedPreManager.getShared();
        prefs.setStrShared("token", "abc");
        assertEquals(-1, screen.getIsVip());
        prefs.setStrShared("userid", "10086");
        assertEquals(1, screen.getIsVip());
        prefs.setStrShared("token", "");
        assertEquals(-1, screen.getIsVip());
    }
}
