/*
 * Covers LoginSingleActivity, the screen a plain launch shows before login. It tests login with
 * phone and SMS code and the 60-second send countdown. It also tests input checks, refused in the
 * order phone, code, terms, server, plus the legal page links and the hidden server switch. s
 * resolves string resources so toasts and labels are compared with the app's own texts.
 * switchServer is static and package-visible so other tests in the package can point the app at
 * another BackendServer.
 */
package com.ralrozo.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.ralrozo.backend.BackendServer;
import com.ralrozo.coach.Device;
import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.ui.dialog.ConfigDialog;
import com.ralrozo.coach.ui.fragment.HomeFragment;
import com.ralrozo.slibrary.view.webview.SWebView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginSingleActivityTest {
    private Device d;

    @Before
    public void setUp() throws Exception {
        d = Device.start();
        d.launch();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    private static String s(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void logsInWithPhoneAndSmsCode() {
        d.type("editText3", Device.PHONE);
        d.tap("btn_send_code");
        d.waitIdle();
        Button send = (Button) d.find("btn_send_code");
        // The button switches to its countdown label once the code request has gone out.
        assertTrue(send.getText().toString().startsWith("重新发送("));
        d.type("et_code", d.server.lastSmsCode(Device.PHONE));
        d.tap("\"登录\"");
        d.waitIdle();

        assertTrue(d.top() instanceof MainActivity);
        // A successful login toasts the welcome text and opens MainActivity with HomeFragment
        // visible in the content frame.
        assertEquals(s(R.string.welcome_coach), Device.lastToast());
        assertEquals("10086", SharedPreManager.getShared().getUserId());
        assertEquals("2001", SharedPreManager.getShared().getTeacherId());
        assertEquals(d.server.token("10086"), SharedPreManager.getShared().getStringShared("token", ""));
        // Uses the framework fragment manager, matching the android.app.Fragment import, not the
        // support one.
        Fragment tab = d.top().getFragmentManager().findFragmentById(R.id.content);
        assertTrue(tab instanceof HomeFragment && tab.isVisible());
    }

    @Test
    public void sendCodeCountsDownSixtySeconds() {
        d.type("editText3", Device.PHONE);
        d.tap("btn_send_code");
        d.waitIdle();
        Button send = (Button) d.find("btn_send_code");
        // While counting down, the button is not clickable and starts at 60.
        assertTrue(!send.isClickable() && send.getText().toString().equals("重新发送(60)"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("重新发送(30)", send.getText().toString());
        // 31 more seconds make 61 in total, past the 60-second countdown, so the button must show
        // its normal label and be clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(s(R.string.verification_code), send.getText().toString());
        assertTrue(send.isClickable());
    }

    @Test
    public void checksPhoneTermsCodeAndServerRefusal() {
        // A 7-digit number is refused before any request, by both the send button and the login
        // button.
        d.type("editText3", "1380000");
        d.tap("btn_send_code");
        assertEquals(s(R.string.enter_the_correct_phone_number), Device.lastToast());
        d.tap("verificationCodeTv");
        assertEquals(s(R.string.enter_the_correct_phone_number), Device.lastToast());

        // A well-formed number the server does not know is refused with the server's own message.
        d.type("editText3", "13900000009");
        d.tap("btn_send_code");
        d.waitIdle();
        assertEquals("该手机号未开通教练账号", Device.lastToast());

        d.type("editText3", Device.PHONE);
        d.tap("btn_send_code");
        d.waitIdle();
        // A 3-digit code is refused before any request.
        d.type("et_code", "123");
        d.tap("verificationCodeTv");
        assertEquals(s(R.string.enter_the_correct_verification_code), Device.lastToast());

        // The first tap on loginAgreeIv clears the terms tick, so even the right code is refused;
        // the second tap below ticks it again.
        d.tap("loginAgreeIv");
        d.type("et_code", d.server.lastSmsCode(Device.PHONE));
        d.tap("verificationCodeTv");
        assertEquals(s(R.string.please_agree_pro), Device.lastToast());

        d.tap("loginAgreeIv");
        String code = d.server.lastSmsCode(Device.PHONE);
        // Picks a code sure to differ from the one sent, so the server rejects it; the screen must
        // stay and the token stay empty.
        d.type("et_code", code.equals("1111") ? "2222" : "1111");
        d.tap("verificationCodeTv");
        d.waitIdle();
        assertEquals("验证码错误，请重新输入", Device.lastToast());
        assertTrue(d.top() instanceof LoginSingleActivity);
        assertEquals("", SharedPreManager.getShared().getStringShared("token", ""));
    }

    @Test
    public void legalLinksOpenTheirPages() {
        d.tap("user_protocol");
        assertEquals("http://wx.coach-app.example/index/agreement", loadedUrl());
        assertTrue(d.texts().contains(s(R.string.user_protocol)));
        d.back();
        d.tap("admission_notice");
        assertEquals("http://wx.coach-app.example/index/entrance", loadedUrl());
    }

    private String loadedUrl() {
        // Asserts the web activity first, so a wrong screen fails the test instead of throwing
        // ClassCastException on the cast.
        assertTrue(d.top() instanceof AppWebViewActivity);
        SWebView web = ((AppWebViewActivity) d.top()).webview;
        return shadowOf(web).getLastLoadedUrl();
    }

    /** Volume up three times, then down three times, opens the server dialog; confirm saves the addresses. */
    static void switchServer(Device d, String url) {
        // The six presses must come in this order, three up then three down, for the dialog to
        // open.
        for (int key : new int[]{KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_UP,
                KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN}) {
            d.key(key);
        }
        assertTrue(d.dialog() instanceof ConfigDialog);
        d.type("et_ip", url);
        // The web address is the API address plus h5, which is why FAQINDEX_URL below starts with
        // other.url() + h5.
        d.type("et_wx", url + "h5");
        d.tap("tv_confirm");
        assertNull(d.dialog());
    }

    @Test
    public void serverSwitchOnLoginScreenSendsToTheNewAddress() {
        // A second backend, stopped in finally so that a failed assertion does not leave it
        // running.
        BackendServer other = BackendServer.start(0);
        try {
            switchServer(d, other.url());
            assertEquals(s(R.string.save_success), Device.lastToast());
            d.type("editText3", Device.PHONE);
            d.tap("btn_send_code");
            d.waitIdle();
            // The code request must reach the new server and none may reach the default one.
            assertNotNull(other.lastSmsCode(Device.PHONE));
            assertNull(d.server.lastSmsCode(Device.PHONE));
            // Web page URLs are rebuilt from the saved web address.
            assertEquals(other.url() + "h5/index/faqIndex", TypeKey.getInstance().FAQINDEX_URL);
        } finally {
            other.stop();
        }
    }
}
