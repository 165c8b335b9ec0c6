package com.ralrozo.coach.ui.personaltraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.ralrozo.coach.Device;
import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.ui.activity.AppWebViewActivity;
import com.ralrozo.coach.ui.common.CommonScanActivity;
import com.ralrozo.coach.ui.dialog.PerTraBindMemberDialog;
import com.ralrozo.coach.ui.dialog.PerTraBindSuccessDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PerTraSaleActivityTest {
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

    private void open(String status) {
        d.server.data().root().getAsJsonObject("saleTeacher").addProperty("status", status);
        d.tap("linearLayout1");
        d.tap("\"私教销售\"");
        d.waitIdle();
    }

    private String h5(String tile) {
        d.tap(tile);
        assertTrue(d.top() instanceof AppWebViewActivity);
        String url = shadowOf((WebView) d.top().findViewById(R.id.webview)).getLastLoadedUrl();
        d.back();
        return url;
    }

    @Test
    public void aSellingCoachSeesTheTilesAndTheirH5Pages() {
        open("1");
        assertTrue(d.top() instanceof PerTraSaleActivity);
        assertEquals(View.VISIBLE, d.top().findViewById(R.id.cl_all).getVisibility());
        assertTrue(h5("ll_sale").startsWith(TypeKey.getInstance().COURSEBONUS_URL));
        assertTrue(h5("ll_member_pertra").startsWith(TypeKey.getInstance().PRIVATEMEMBER_URL));
        assertTrue(h5("ll_member_bind").startsWith(TypeKey.getInstance().BINDUSER_URL));
    }

    @Test
    public void otherStatusesShowTheEmptyStateOrRefuseTheScan() {
        open("0");
        assertTrue(d.texts().contains("您不是门店销售"));
        d.back();
        open("2");
        d.tap("ll_scan");
        assertEquals("您已不是私教教练", Device.lastToast());
    }

    @Test
    public void scanningAPadCodeBindsTheMember() {
        open("1");
        d.tap("ll_scan");
        d.tap("\"PAD二维码\"");
        assertTrue(d.top() instanceof CommonScanActivity);
        d.result("scan", "ralrozo002001#50004");
        d.waitIdle();
        assertTrue(d.dialog() instanceof PerTraBindMemberDialog);
        assertTrue(d.texts().contains("磊子"));
        assertTrue(d.texts().contains("陈志强"));

        d.tap("tv_submit");
        d.waitIdle();
        assertTrue(d.dialog() instanceof PerTraBindSuccessDialog);
        assertTrue(d.texts().contains("磊子"));
        assertTrue(d.server.data().list("saleBindings").toString().contains("50004"));
        d.tap("tv_bind");
        d.result("scan", "ralrozo002001#50004");
        d.waitIdle();
        assertTrue(d.dialog() instanceof PerTraBindMemberDialog);
        d.tap("tv_submit");
        d.waitIdle();
        assertEquals("该会员已绑定您", Device.lastToast());
    }

    @Test
    public void aPadCodeWithoutThePrefixToastsAndScanningResumes() {
        open("1");
        d.tap("ll_scan");
        d.tap("\"PAD二维码\"");
        d.result("scan", "https://example.com/50004");
        assertEquals("未识别到有效的二维码", Device.lastToast());
        d.result("scan", "ralrozo001001#50004");
        assertEquals("APP版本过低或不支持扫描该二维码，请检查后重试", Device.lastToast());
        d.result("scan", "ralrozo002001#50004");
        d.waitIdle();
        assertTrue(d.dialog() instanceof PerTraBindMemberDialog);
    }
}
