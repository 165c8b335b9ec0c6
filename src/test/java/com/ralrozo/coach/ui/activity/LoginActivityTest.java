/*
 * Checks the two-step login. LoginActivity takes the phone and sends the code;
 * LoginVerificationActivity then counts down, allows a resend after the wait, and submits on its
 * own once the code is typed. counting tells whether the verification screen's resend label is in
 * its countdown form.
 */
package com.ralrozo.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrozo.coach.Device;
import com.ralrozo.coach.manager.SharedPreManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginActivityTest {
    private Device d;

    @Before
    public void setUp() throws Exception {
        d = Device.start();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    private boolean counting() {
        // True only while the label shows seconds left, for example 59秒后重新发送; the plain resend
        // text fails the match.
        return ((TextView) d.find("sendVerificationTv")).getText().toString().matches("\\d+秒后重新发送");
    }

    @Test
    public void twoStepLoginWithResendAndAutoSubmit() {
        d.launch(LoginActivity.class);
        d.type("editText3", Device.PHONE);
        d.tap("verificationCodeTv");
        d.waitIdle();
        assertTrue(d.top() instanceof LoginVerificationActivity);
        assertTrue(d.texts().contains(Device.PHONE) && counting());

        // 61 seconds of main-looper time runs the 60-second countdown to its end, so a resend is
        // allowed again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        d.tap("\"重新发送验证码\"");
        d.waitIdle();
        assertTrue(counting());
        // The latest code the server sent, after the resend, is the one typed below.
        String second = d.server.lastSmsCode(Device.PHONE);
        assertTrue(second != null);

        // setText on the second child alone is expected to carry the full code and submit it.
        EditText boxes = (EditText) ((ViewGroup) d.find("verificationcodeview")).getChildAt(1);
        boxes.setText(second);
        d.waitIdle();
        assertTrue(d.top() instanceof MainActivity);
        assertEquals("10086", SharedPreManager.getShared().getUserId());
        // The saved token must equal the one the server issued for user 10086.
        assertEquals(d.server.token("10086"), SharedPreManager.getShared().getStringShared("token", ""));
    }
}
