/*
 * Checks how server responses end a session. A fresh server-side login for the same phone makes
 * the next app launch land on LoginSingleActivity, with a toast and with the stored token and user
 * id cleared. Of the four response codes parsed, only "2" logs out, while "1", "SUCCESS" and "0"
 * leave the session in place. Each test runs on a Device that setUp starts and logs in and
 * tearDown stops.
 */
package com.ralrozo.coach.respon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.ralrozo.coach.Device;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.ui.activity.LoginSingleActivity;
import com.ralrozo.coach.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BaseResponTest {
    private Device d;

    @Before
    public void setUp() throws Exception {
        d = Device.start();
        d.login();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void sessionEndedElsewhereLogsOutAtNextStart() throws Exception {
        // Logs the same phone in again on the server; the assertions below expect this to end the
        // device's session at the next launch.
        d.server.login(Device.PHONE);
        d.launch();
        d.waitIdle();
        assertTrue(d.top() instanceof LoginSingleActivity);
        assertEquals("您的账号已在其他设备登录，请重新登录", Device.lastToast());
        assertEquals("", SharedPreManager.getShared().getStringShared("token", ""));
        assertEquals("", SharedPreManager.getShared().getUserId());
    }

    @Test
    public void onlyCodeTwoLogsOut() {
        Gson gson = new Gson();
        assertTrue(gson.fromJson("{\"code\":\"1\"}", BaseRespon.class).isSuccess());
        assertTrue(gson.fromJson("{\"code\":\"SUCCESS\"}", BaseRespon.class).isSuccess());
        assertFalse(gson.fromJson("{\"code\":\"0\",\"msg\":\"失败\"}", BaseRespon.class).isSuccess());
        // After codes 1, SUCCESS and 0 the session must still stand: MainActivity is on top and
        // the token is not empty.
        assertTrue(d.top() instanceof MainActivity);
        assertFalse(SharedPreManager.getShared().getStringShared("token", "").isEmpty());

        assertFalse(gson.fromJson("{\"code\":\"2\",\"msg\":\"登录已失效\"}", BaseRespon.class).isSuccess());
        // The logout caused by code 2 is only checked after follow, so the switch to the login
        // screen is not expected straight after isSuccess returns.
        d.follow();
        assertTrue(d.top() instanceof LoginSingleActivity);
        // The toast shows the response's msg field, not a fixed text.
        assertEquals("登录已失效", Device.lastToast());
        assertEquals("", SharedPreManager.getShared().getStringShared("token", ""));
    }
}
