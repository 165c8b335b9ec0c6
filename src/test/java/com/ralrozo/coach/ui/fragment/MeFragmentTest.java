/*
 * Robolectric tests of the Me tab, which each test reaches by logging in and tapping
 * linearLayout3. The first test checks that the profile shows the seeded name, store, both roles,
 * the photo count and the points, and that it omits a role the coach lacks. The second test blanks
 * the coach's sysUserId in the fake server data before login. It then expects each of three rows
 * to toast that the coach is not certified and to leave MainActivity on top.
 */
package com.ralrozo.coach.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralrozo.coach.Device;
import com.ralrozo.coach.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MeFragmentTest {
    /**
     * Each test gets its own Device: setUp starts it and tearDown stops it, so no state carries
     * from one test to the next.
     */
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
    public void profileShowsNameStoreRolesPhotosAndPoints() throws Exception {
        d.login();
        d.tap("linearLayout3");
        d.waitIdle();
        List<String> texts = d.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("陈志强", "鼓楼万达店", "私教", "团课", "2张照片", "21")));
        assertFalse(texts.contains("销售"));
    }

    @Test
    public void aCoachWithoutSysUserIdIsToldHeIsNotCertified() throws Exception {
        // The shared server data is changed while holding its lock, the same monitor the other
        // tests take when they read it.
        synchronized (d.server.data()) {
            // Changed before login, so the session starts with an empty id.
            d.server.data().coach().addProperty("sysUserId", "");
        }
        d.login();
        d.tap("linearLayout3");
        d.waitIdle();
        // The quoted selectors pick rows by their visible text. Each row is checked on its own,
        // and the toast is read again after every tap.
        for (String row : new String[]{"\"我的撸分\"", "\"我的相册\"", "\"小私教\""}) {
            d.tap(row);
            assertEquals("您还不是认证教练", Device.lastToast());
            assertTrue(d.top() instanceof MainActivity);
        }
    }
}
