package com.ralrozo.coach.ui.personaltraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.ralrozo.coach.Device;
import com.ralrozo.coach.R;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PerTraPackQrcodeActivityTest {
    private Device d;

    @Before
    public void setUp() throws Exception {
        d = Device.start();
        d.login();
        d.tap("linearLayout1");
        d.tap("\"私教销售\"");
        d.waitIdle();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    private void waitForQrCode() throws Exception {
        ImageView qr = d.top().findViewById(R.id.iv_qrcode);
        for (int i = 0; i < 50 && !(qr.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(100);
            d.waitIdle();
        }
        assertTrue(((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() > 0);
    }

    @Test
    public void theCardShowsTheCoachQrCodeAndPackagesAndIsSavedAndShared() throws Exception {
        d.wechat();
        d.tap("ll_qrcode");
        d.waitIdle();
        assertTrue(d.top() instanceof PerTraPackQrcodeActivity);
        assertTrue(d.texts().contains("陈志强"));
        assertTrue(d.texts().contains("门店：鼓楼万达店"));
        assertTrue(d.texts().contains("可售课包(3)"));
        assertTrue(d.texts().contains("12节私教课"));
        waitForQrCode();
        RecyclerView tabs = d.top().findViewById(R.id.rv_title);
        d.click(tabs.getChildAt(1));
        d.waitIdle();
        assertTrue(d.texts().contains("2节体验课"));

        d.tap("ll_local");
        String path = Device.lastToast().replace("已保存：", "");
        assertTrue(path, new File(path).length() > 0);

        d.tap("ll_wechat");
        Intent share = d.external.get(d.external.size() - 1);
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        assertTrue(share.getStringExtra("_wxobject_identifier_").endsWith("WXImageObject"));
    }

    @Test
    public void withNoSellablePackagesTheEmptyStateShows() {
        d.server.data().list("salePackageTypes").remove(1);
        d.server.data().list("salePackageTypes").remove(0);
        d.tap("ll_qrcode");
        d.waitIdle();
        assertTrue(d.texts().contains("暂无可售课包"));
    }
}
