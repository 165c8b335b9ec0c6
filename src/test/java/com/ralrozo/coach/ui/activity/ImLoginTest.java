/*
 * Checks IM sign-in with TypeKey.IS_HAS_IM switched on inside a test and forced off again in
 * tearDown, because the flag is static and outlives the test. With the flag on, MainActivity
 * fetches a missing user signature and signs in to TUIKit. The verification login also signs in
 * and opens MainActivity once. With the flag off, no IM user is signed in and a received message
 * leaves the member message page empty.
 */
package com.ralrozo.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;

import com.ralrozo.coach.Device;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.manager.SharedPreManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** IM sign-in as MainActivity and LoginVerificationActivity run it; TypeKey.IS_HAS_IM is off in the app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ImLoginTest {
    private Device d;

    @Before
    public void setUp() throws Exception {
        d = Device.start();
    }

    @After
    public void tearDown() {
        // Reset before stopping, so a failing test cannot leave IM on for later tests.
        TypeKey.IS_HAS_IM = false;
        d.stop();
    }

    private String userSig() {
        return SharedPreManager.getShared().getStringShared("userSig", "");
    }

    @Test
    public void mainActivityFetchesAMissingSignatureAndSignsIn() throws Exception {
        TypeKey.IS_HAS_IM = true;
        d.login();
        // Clearing the saved signature and uninitialising TUIKit makes MainActivity fetch a new
        // signature and sign in from scratch.
        SharedPreManager.getShared().setStrShared("userSig", "");
        TUIKit.unInit();
        d.launch(MainActivity.class);
        // Advancing the main looper by one second lets delayed sign-in work run before the checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        d.waitIdle();
        assertEquals("10086", TUIKit.getLoginUser());
        assertTrue(userSig().length() > 0);
        // A message from member 50002 must create exactly one conversation, so the signed-in kit
        // is receiving.
        ConversationManagerKit.getInstance().receiveMessage("50002", false, "洋洋", "在吗");
        assertEquals(1, ConversationManagerKit.getInstance().getConversations().size());
    }

    @Test
    public void loginVerificationFetchesTheSignatureThenOpensMainOnce() {
        TypeKey.IS_HAS_IM = true;
        d.launch(LoginActivity.class);
        d.type("editText3", Device.PHONE);
        d.tap("verificationCodeTv");
        d.waitIdle();
        assertTrue(d.top() instanceof LoginVerificationActivity);
        ViewGroup code = (ViewGroup) d.find("verificationcodeview");
        // Every EditText child of the code view gets the whole SMS code; filling them is what
        // submits, as no button is tapped.
        for (int i = 0; i < code.getChildCount(); i++) {
            if (code.getChildAt(i) instanceof EditText) {
                ((EditText) code.getChildAt(i)).setText(d.server.lastSmsCode(Device.PHONE));
            }
        }
        d.waitIdle();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        d.waitIdle();
        assertTrue(d.top() instanceof MainActivity);
        assertEquals("10086", TUIKit.getLoginUser());
        // Finishing MainActivity must reveal LoginActivity. This shows the verification screen has
        // left the stack and no second MainActivity was opened.
        d.top().finish();
        d.follow();
        assertTrue(d.top() instanceof LoginActivity);
    }

    @Test
    public void withTheSwitchOffTheAppStaysOutOfIm() throws Exception {
        d.login();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        d.waitIdle();
        // With the switch off, nobody is signed in to TUIKit.
        assertNull(TUIKit.getLoginUser());
        // A message is still fed to the conversation kit, yet the member message page must show
        // its empty state.
        ConversationManagerKit.getInstance().receiveMessage("50002", false, "洋洋", "在吗");
        d.tap("linearLayout2");
        d.tap("ll_member_message");
        assertTrue(d.texts().contains("暂无数据"));
    }
}
