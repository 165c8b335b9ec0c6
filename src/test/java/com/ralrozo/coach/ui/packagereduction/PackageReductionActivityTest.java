/*
 * Tests the package price-reduction flow reached from the workspace tile. A send picks a member
 * through SelectReductionMemberActivity. It then checks the record saved on the fake server and
 * the last external intent, a share of a mini-program path carrying the new record id. Other tests
 * cover the toasts for a missing member or package, and the record list with its detail dialog.
 * The last test covers a payment countdown that is moved forward in fake time until the record
 * times out.
 */
package com.ralrozo.coach.ui.packagereduction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralrozo.coach.Device;
import com.ralrozo.coach.R;
import com.ralrozo.coach.ui.dialog.PackageReductionInfoDialog;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PackageReductionActivityTest {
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

    private void open() {
        d.tap("linearLayout1");
        d.tap("\"私教课包降价\"");
        d.waitIdle();
    }

    /**
     * Clicks the i-th laid-out child, which is the i-th visible row and not necessarily adapter
     * position i.
     */
    private void row(int i) {
        RecyclerView rv = d.top().findViewById(R.id.rv_content);
        d.click(rv.getChildAt(i));
        d.waitIdle();
    }

    /**
     * Searches the picker by name or phone and takes the first result. Clicking it returns to the
     * reduction screen with that member chosen.
     */
    private void chooseMember(String key) {
        d.tap("ll_select");
        assertTrue(d.top() instanceof SelectReductionMemberActivity);
        d.waitIdle();
        d.type("et_content", key);
        d.tap("iv_search");
        d.waitIdle();
        row(0);
    }

    @Test
    public void sendingAReductionSavesItAndSharesTheMiniProgram() throws Exception {
        // Set up before the screen opens, so the share at the end has a target.
        d.wechat();
        open();
        assertTrue(d.top() instanceof PackageReductionActivity);
        assertTrue(d.texts().contains("陈志强"));
        assertTrue(d.texts().contains("￥300"));
        assertTrue(d.texts().contains("12节私教课"));

        // A one-character key is enough to match a single member, with phone 13900000003.
        chooseMember("静");
        assertTrue(d.top() instanceof PackageReductionActivity);
        assertTrue(d.texts().contains("静静"));
        assertTrue(d.texts().contains("13900000003"));

        d.tap("tv_send");
        d.waitIdle();
        // The saved record links the chosen member and the package shown by default.
        JsonObject saved = d.server.data().find("reduceRecords", "reduceRecordId", "r3");
        assertEquals("50003", saved.get("userId").getAsString());
        assertEquals("c1", saved.get("coursePackageId").getAsString());
        // The share is the most recent external intent.
        Intent share = d.external.get(d.external.size() - 1);
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        assertEquals("pages/activity/priCoach/index?reduceRecordId=r3", share.getStringExtra("_wxminiprogram_path"));
    }

    @Test
    public void noMemberOrNoPackageToasts() {
        open();
        d.tap("tv_send");
        assertEquals("请选择用户", Device.lastToast());
        d.back();
        // Two packages are removed from the server, which leaves the screen, once reopened, with
        // none to pick, as the later toast shows.
        d.server.data().list("reducePackages").remove(0);
        d.server.data().list("reducePackages").remove(0);
        open();
        // Searching by phone works the same way as searching by name.
        chooseMember("13900000001");
        d.tap("tv_send");
        assertEquals("请选择课包", Device.lastToast());
    }

    @Test
    public void theRecordsShowTheirStatusAndDetails() {
        open();
        d.tap("\"发起记录\"");
        d.waitIdle();
        assertTrue(d.top() instanceof PackageReductionRecordActivity);
        assertTrue(d.texts().contains("购买中"));
        assertTrue(d.texts().contains("已购买"));

        row(0);
        // The first record opens its detail dialog instead of a screen, and tv_submit closes it.
        assertTrue(d.dialog() instanceof PackageReductionInfoDialog);
        assertTrue(d.texts().contains("24节私教课"));
        assertTrue(d.texts().contains("立减600"));
        d.tap("tv_submit");
        assertTrue(d.dialog() == null);
    }

    @Test
    public void thePaymentCountdownRunsDownToNotBought() {
        open();
        d.tap("\"发起记录\"");
        d.waitIdle();
        TextView time = d.top().findViewById(R.id.tv_tip_time);
        // The countdown starts just under 20 minutes. After 5 fake minutes it reads 00:14:5x, and
        // 15 more minutes run it out, so the record shows as timed out and not bought.
        assertTrue(time.getText().toString(), time.getText().toString().matches("00:19:5\\d"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertTrue(time.getText().toString(), time.getText().toString().matches("00:14:5\\d"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertTrue(d.texts().contains("已超时"));
        assertTrue(d.texts().contains("未购买"));
    }
}
