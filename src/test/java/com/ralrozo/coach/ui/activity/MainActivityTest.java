/*
 * Drives the main screen after a login: bottom-tab switching, the double-back exit, the permission
 * request on start, the version-check dialogs, the older main screen and a server switch. setUp
 * starts a Device and tearDown stops it. Most steps tap or launch, wait for idle, then assert on
 * the top activity, its dialog or its visible texts. The version tests first rewrite the backend's
 * stored app-version entry through offer, then relaunch the main screen so that it checks again.
 */
package com.ralrozo.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Fragment;

import com.google.gson.JsonObject;
import com.ralrozo.backend.BackendServer;
import com.ralrozo.coach.Device;
import com.ralrozo.coach.R;
import com.ralrozo.coach.ui.dialog.ForceUpdateDialog;
import com.ralrozo.coach.ui.dialog.UpdateDialog;
import com.ralrozo.coach.ui.fragment.HomeFragment;
import com.ralrozo.coach.ui.fragment.MeFragment;
import com.ralrozo.coach.ui.fragment.MessageFragment;
import com.ralrozo.coach.ui.fragment.WorkspaceFragment;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {
    private Device d;

    @Before
    public void setUp() throws Exception {
        d = Device.start();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /**
     * Returns the single visible tab fragment among the four tab classes, or null if none is
     * visible. Every fragment of the top activity is checked against every tab class, and
     * assertNull fails the test as soon as a second visible match appears, so two tabs shown at
     * once cannot pass.
     */
    private Fragment shownTab() {
        Fragment shown = null;
        for (Class<?> c : new Class<?>[]{HomeFragment.class, WorkspaceFragment.class, MessageFragment.class, MeFragment.class}) {
            for (Fragment f : d.top().getFragmentManager().getFragments()) {
                if (c.isInstance(f) && f.isVisible()) {
                    assertNull(shown);
                    shown = f;
                }
            }
        }
        return shown;
    }

    /**
     * The four bottom-bar items linearLayout0 to linearLayout3 map in order to home, workspace,
     * message and me; the test walks 1, 2 and 3, then returns to 0.
     */
    @Test
    public void fourTabsSwitch() throws Exception {
        d.login();
        assertTrue(shownTab() instanceof HomeFragment);
        d.tap("linearLayout1");
        assertTrue(shownTab() instanceof WorkspaceFragment);
        d.tap("linearLayout2");
        assertTrue(shownTab() instanceof MessageFragment);
        d.tap("linearLayout3");
        // Only the step to the me tab waits for idle before its checks, because the profile text
        // is read right after the switch.
        d.waitIdle();
        assertTrue(shownTab() instanceof MeFragment);
        assertTrue(d.texts().contains("陈志强"));
        d.tap("linearLayout0");
        assertTrue(shownTab() instanceof HomeFragment);
    }

    /**
     * The first back shows the exit toast instead of leaving. After more than two seconds the next
     * back counts as a first press again and shows the toast anew, and only a press inside the
     * window closes the screen, leaving no top activity.
     */
    @Test
    public void backTwiceClosesEveryScreen() throws Exception {
        d.login();
        d.back();
        assertEquals("再按一次退出!", Device.lastToast());
        Thread.sleep(2100); // the app measures the two seconds on the wall clock
        // Clears the recorded toasts so that the next lastToast can only be what the second press
        // showed.
        ShadowToast.reset();
        d.back();
        assertEquals("再按一次退出!", Device.lastToast());
        assertTrue(d.top() instanceof MainActivity);
        // Comes within two seconds of the previous press, so it finishes the main screen.
        d.back();
        assertNull(d.top());
    }

    @Test
    public void asksForPermissionsOnStart() throws Exception {
        d.login();
        // The request is read from the Robolectric shadow of the top activity; containsAll lets
        // the app ask for more than these four permissions.
        String[] asked = shadowOf(d.top()).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).containsAll(Arrays.asList(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)));
    }

    /**
     * Edits the android entry under appVersions in the backend's JSON data in place, so the next
     * version check sees these values as the newest release and the lowest version still allowed.
     */
    private static void offer(BackendServer server, String version, String minVersion) {
        JsonObject latest = server.data().root().getAsJsonObject("appVersions").getAsJsonObject("android");
        latest.addProperty("version", version);
        latest.addProperty("minVersion", minVersion);
    }

    /**
     * The app's own version is 1.0.0, as the settings screen shows. Offering 1.1.0 with a 1.0.0
     * minimum gives an optional dialog whose cancel closes it. Offering 2.0.0 with a 1.5.0 minimum
     * puts 1.0.0 below the minimum, so cancel is hidden, back does not dismiss the dialog, and
     * commit moves on to the forced-update dialog.
     */
    @Test
    public void versionCheckOffersNewerVersionOnly() throws Exception {
        d.login();
        assertNull(d.dialog());

        offer(d.server, "1.1.0", "1.0.0");
        // Relaunching is what makes the screen run the version check again against the changed
        // data.
        d.launch(MainActivity.class);
        d.waitIdle();
        assertTrue(d.dialog() instanceof UpdateDialog);
        assertTrue(d.texts().containsAll(Arrays.asList("1.优化首页课表展示", "2.修复已知问题")));
        d.tap("versionchecklib_version_dialog_cancel");
        assertNull(d.dialog());

        offer(d.server, "2.0.0", "1.5.0");
        d.launch(MainActivity.class);
        d.waitIdle();
        assertTrue(d.dialog() instanceof UpdateDialog);
        assertFalse(d.dialog().findViewById(R.id.versionchecklib_version_dialog_cancel).isShown());
        d.back();
        assertTrue(d.dialog() instanceof UpdateDialog);
        d.tap("versionchecklib_version_dialog_commit");
        assertTrue(d.dialog() instanceof ForceUpdateDialog);
    }

    @Test
    public void oldMainScreenAndImScreenStartDirectly() throws Exception {
        d.login();
        // The older main screen is launched by class rather than through the tab bar.
        d.launch(MainOldActivity.class);
        d.waitIdle();
        assertTrue(d.top() instanceof MainOldActivity);
        d.tap("tv_main");
        d.waitIdle();
        assertTrue(d.top() instanceof IMActivity);
        d.tap("linearLayout2");
        d.waitIdle(); // a loading dialog still open would take the back press
        d.back();
        assertTrue(d.top() instanceof MainOldActivity);
        // Logging out from the older main screen must land on the login screen.
        d.tap("btn_logout");
        assertTrue(d.top() instanceof LoginSingleActivity);
    }

    @Test
    public void serverSwitchOnMainScreenSendsToTheNewAddress() throws Exception {
        // A second backend gives the new address; the finally block stops it even when an
        // assertion fails.
        BackendServer other = BackendServer.start(0);
        try {
            d.login();
            LoginSingleActivityTest.switchServer(d, other.url());
            d.launch(SettingActivity.class);
            d.tap("tv_logout");
            d.type("editText3", Device.PHONE);
            d.tap("btn_send_code");
            d.waitIdle();
            // The SMS code must be recorded only on the second server, proving the code request
            // followed the switch.
            assertTrue(other.lastSmsCode(Device.PHONE) != null && d.server.lastSmsCode(Device.PHONE) == null);
        } finally {
            other.stop();
        }
    }
}
