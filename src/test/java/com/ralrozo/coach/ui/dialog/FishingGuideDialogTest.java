/*
 * Checks the member search dialog, which setUp opens before every test by tapping linearLayout1
 * and then its entry. search types a phone number and taps the search icon. A found member's
 * confirm button opens a web page loaded with that member's id as a header, while empty, too short
 * or unknown numbers are handled inside the dialog.
 */
package com.ralrozo.coach.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.ralrozo.coach.Device;
import com.ralrozo.coach.R;
import com.ralrozo.coach.ui.activity.AppWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FishingGuideDialogTest {
    private Device d;

    @Before
    public void setUp() throws Exception {
        d = Device.start();
        d.login();
        d.tap("linearLayout1");
        d.tap("\"授鱼指导\"");
    }

    @After
    public void tearDown() {
        d.stop();
    }

    private void search(String phone) {
        d.type("et_content", phone);
        d.tap("iv_search");
        d.waitIdle();
    }

    @Test
    public void aMemberFoundByPhoneOpensTheirFishingPlan() throws Exception {
        assertTrue(d.dialog() instanceof FishingGuideDialog);
        search("13900000003");
        assertTrue(d.texts().contains("张静"));

        d.tap("tv_confirm");
        d.waitIdle();
        assertTrue(d.top() instanceof AppWebViewActivity);
        WebView web = d.top().findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("fish/fishingPlan"));
        // The member found by phone reaches the page as the userId request header.
        assertEquals("50003", shadowOf(web).getLastAdditionalHttpHeaders().get("userId"));
    }

    @Test
    public void aWrongPhoneToastsAndAnUnknownOneShowsNotAMember() throws Exception {
        // An empty field and a too-short number each end in a toast of their own before any lookup
        // result is shown.
        search("");
        assertEquals("手机号登录", Device.lastToast());
        search("1390000");
        assertEquals("请输入正确的手机号", Device.lastToast());
        // A well-formed number with no member shows the not-member image and hides the member
        // block instead of toasting.
        search("13912345678");
        assertEquals(View.VISIBLE, d.dialog().findViewById(R.id.iv_not_member).getVisibility());
        assertEquals(View.GONE, d.dialog().findViewById(R.id.ll_has_member).getVisibility());
    }
}
