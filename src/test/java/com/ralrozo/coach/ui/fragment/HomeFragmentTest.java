/*
 * Checks the coach's Home tab on a logged-in simulated device with the default zone set to
 * Asia/Shanghai. The seven-day strip is compared with LocalDate.now, and tapWeekday turns a
 * weekday into a strip offset. Class rows, the mini order card, the FAQ lines and the banner are
 * tapped, and the test checks the activity opened, its extras, a dial intent captured in
 * d.external, or the URL and headers a WebView loaded. The mini order card is moved through its
 * states by editing the server's order record and reloading with refresh, while looper time is
 * advanced for its timers.
 */
package com.ralrozo.coach.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralrozo.coach.Device;
import com.ralrozo.coach.R;
import com.ralrozo.coach.ui.activity.AppWebViewActivity;
import com.ralrozo.coach.ui.activity.GroupUserListActivity;
import com.ralrozo.coach.ui.dialog.ConfirmDialog;
import com.ralrozo.coach.ui.dialog.MiniPerStepsDialog;
import com.ralrozo.coach.ui.minipertra.MiniPtCourseDetailActivity;
import com.ralrozo.coach.ui.personaltraining.PerTraCourseDetailsActivity;
import com.ralrozo.coach.ui.trainingcamp.TrainingCampDetailsActivity;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Map;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeFragmentTest {
    /**
     * Weekday names listed from Monday, so the ISO day-of-week value minus one selects a name.
     */
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private Device d;
    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        // the strip takes its dates from the device zone and its weekdays from GMT+8: a device in China
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        d = Device.start();
    }

    @After
    public void tearDown() {
        d.stop();
        TimeZone.setDefault(zone);
    }

    private View day(int offset) {
        // The offset is the child position in the strip, 0 being today; only cells that have been
        // laid out are children.
        return ((RecyclerView) d.top().findViewById(R.id.rv_day)).getChildAt(offset);
    }

    /** Taps the strip's day that falls on the given weekday (1 = Monday). */
    private void tapWeekday(int weekday) {
        // Offset to the next such weekday, today included: with today Thursday (4) and weekday 6,
        // (6 - 4 + 7) % 7 = 2, the third cell; when today is that weekday the offset is 0.
        d.click(day((weekday - LocalDate.now().getDayOfWeek().getValue() + 7) % 7));
        d.waitIdle();
    }

    private String text(int id) {
        return ((TextView) d.top().findViewById(id)).getText().toString();
    }

    private JsonObject order() {
        // Returns the server's record of the mini order, which tests read and also edit to change
        // the card's state.
        return d.server.data().find("miniOrders", "callId", "7001");
    }

    @Test
    public void dayStripShowsTodayAndTheNextSixDays() throws Exception {
        d.login();
        d.waitIdle();
        for (int i = 0; i < 7; i++) {
            LocalDate date = LocalDate.now().plusDays(i);
            ViewGroup cell = (ViewGroup) day(i);
            // The first cell reads "今天" instead of a weekday name; the others take their name from
            // WEEK for their date.
            assertEquals(i == 0 ? "今天" : WEEK[date.getDayOfWeek().getValue() - 1],
                    ((TextView) cell.findViewById(R.id.tv_week)).getText().toString());
            assertEquals(String.valueOf(date.getDayOfMonth()), ((TextView) cell.findViewById(R.id.tv_day)).getText().toString());
        }
    }

    @Test
    public void tappingADayListsItsClassesAndRowsOpenTheirScreens() throws Exception {
        d.login();
        d.waitIdle();
        // Saturday's schedule holds a group class and a personal class with its prepare button.
        tapWeekday(6);
        assertTrue(d.texts().containsAll(java.util.Arrays.asList("杠铃操", "10:00-11:00", "台江万象城店 大操房", "5/30",
                "增肌塑形私教课（已上5节）", "15:00-16:00", "刘洋", "备课")));
        ViewGroup pile = (ViewGroup) d.find("pileAvertView");
        assertEquals(6, ((ViewGroup) pile.getChildAt(0)).getChildCount()); // the tail icon and five avatars

        d.tap("\"杠铃操\"");
        d.waitIdle();
        assertTrue(d.top() instanceof GroupUserListActivity);
        assertTrue(d.texts().contains("已约(5)"));
        d.back();
        d.tap("\"备课\"");
        d.waitIdle();
        assertTrue(d.top() instanceof PerTraCourseDetailsActivity);
        assertEquals("601", d.top().getIntent().getStringExtra(PerTraCourseDetailsActivity.EXTRA_USER_PROJECT_ID));
        d.back();

        // Wednesday holds a training camp row whose title carries its progress count.
        tapWeekday(3);
        d.tap("\"21天减脂训练营(4/12)\"");
        d.waitIdle();
        assertTrue(d.top() instanceof TrainingCampDetailsActivity);
        assertEquals("901", d.top().getIntent().getStringExtra(TrainingCampDetailsActivity.EXTRA_CAMP_ALLOT_ID));
        assertTrue(d.texts().contains("21天减脂训练营"));
    }

    @Test
    public void miniOrderCardCallsStepsStartsAndDetails() throws Exception {
        d.login();
        d.waitIdle();
        assertTrue(d.texts().containsAll(java.util.Arrays.asList("磊子", "课程：核心激活", "位置：鼓楼万达店 A区3号训练台", "开始上课")));

        d.tap("iv_mini_call");
        // The dial intent is the last outgoing intent the device recorded; its number is the
        // member's phone.
        Intent dial = d.external.get(d.external.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000004", dial.getDataString());

        d.tap("ll_mini_step");
        d.waitIdle();
        assertTrue(d.dialog() instanceof MiniPerStepsDialog);
        assertTrue(d.texts().contains(d.server.data().find("miniCourses", "id", "801").get("steps").getAsString()));
        d.tap("tv_submit");

        // Start asks for confirmation; confirming sets the order's callStatus to 2 and turns the
        // button into a 30-minute countdown, read at 30:00 or within its first ten seconds.
        d.tap("ll_mini_btn");
        assertTrue(d.dialog() instanceof ConfirmDialog);
        assertTrue(d.texts().contains("确定已与用户见面并开始上课吗？"));
        d.tap("\"确定\"");
        d.waitIdle();
        assertEquals("2", order().get("callStatus").getAsString());
        assertEquals("上课中", text(R.id.tv_mini_state));
        assertTrue(text(R.id.tv_mini_btn).matches("(30:00|29:5\\d)后自动结束"));

        d.tap("tv_pertra_details");
        d.waitIdle();
        assertTrue(d.top() instanceof MiniPtCourseDetailActivity);
        assertTrue(d.texts().containsAll(java.util.Arrays.asList("核心激活", "180", "瑜伽垫", "发力时呼气，还原时吸气")));
    }

    @Test
    public void miniOrderShowsWaitingTimeThenCountdownThenNothing() throws Exception {
        d.login();
        d.waitIdle();
        String waiting = text(R.id.tv_mini_state);
        assertTrue(waiting, waiting.matches("已等待\\d\\d:\\d\\d分钟"));
        Thread.sleep(2000); // the waiting time is read off the wall clock, the ticks come from the looper
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After 2 s of wall time and 1 s of looper time, the shown waiting time must have grown by
        // at least 2 seconds.
        assertTrue(seconds(text(R.id.tv_mini_state)) >= seconds(waiting) + 2);

        order().addProperty("callStatus", "2");
        // An in-class order beginning now; refresh reloads the card from it.
        order().addProperty("beginTime", System.currentTimeMillis());
        refresh();
        assertEquals("上课中", text(R.id.tv_mini_state));
        // After 1797 s of looper time, three seconds short of 30 minutes, the button offers to end
        // the class.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1797));
        assertEquals("结束课程", text(R.id.tv_mini_btn));

        // Status 3 takes the order off the card, which then shows the empty text.
        order().addProperty("callStatus", "3");
        refresh();
        assertTrue(d.texts().contains("暂无小私教订单"));
        assertFalse(d.texts().contains("磊子"));

        // With showMiniMould 0 on the coach, the whole mini section is hidden.
        d.server.data().coach().addProperty("showMiniMould", 0);
        refresh();
        assertEquals(View.GONE, d.top().findViewById(R.id.ll_mini_pertra).getVisibility());
    }

    private static int seconds(String s) {
        // Keeps only the digits and reads the first two as minutes and the rest as seconds:
        // "已等待03:15分钟" gives "0315", 3 * 60 + 15 = 195.
        String mmss = s.replaceAll("\\D", "");
        return Integer.parseInt(mmss.substring(0, 2)) * 60 + Integer.parseInt(mmss.substring(2));
    }

    /** Leaves the Home tab and comes back, which reloads the card. */
    private void refresh() {
        d.tap("linearLayout1");
        d.tap("linearLayout0");
        d.waitIdle();
    }

    @Test
    public void callingAMemberWithoutPhoneToasts() throws Exception {
        d.server.data().member("50004").addProperty("mobilePhone", "");
        d.login();
        d.waitIdle();
        // The number of recorded outgoing intents must not change across the tap, so no dial
        // intent was sent.
        int before = d.external.size();
        d.tap("iv_mini_call");
        assertEquals("该用户暂无联系方式", Device.lastToast());
        assertEquals(before, d.external.size());
    }

    private Map<String, String> loaded(String urlEnd) {
        WebView web = d.top().findViewById(R.id.webview);
        // Fails unless a web page activity is on top and its last URL ends with the suffix, then
        // returns the extra headers of that load.
        assertTrue(d.top() instanceof AppWebViewActivity);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith(urlEnd));
        return shadowOf(web).getLastAdditionalHttpHeaders();
    }

    @Test
    public void faqTitlesAndBannerOpenTheirPages() throws Exception {
        d.login();
        d.waitIdle();
        assertEquals("会员约课后未到场如何处理？", text(R.id.tv_xin1_content));
        assertEquals("如何查看本周排班和课时统计？", text(R.id.tv_xin2_content));

        d.tap("ll_xin1");
        // Each FAQ line sends its own article id as a header to the same content page.
        assertEquals("a101", loaded("knowledge/article/faqContent").get("articleId"));
        d.back();
        d.waitIdle(); // Home reloads on its return, and its loading dialog would take the next back press
        d.tap("ll_xin2");
        assertEquals("a102", loaded("knowledge/article/faqContent").get("articleId"));
        d.back();
        d.tap("home_faq_v");
        Map<String, String> headers = loaded("index/faqIndex");
        // The banner opens the FAQ index with no article id, but still with the user id header.
        assertFalse(headers.containsKey("articleId"));
        assertEquals("10086", headers.get("userId"));
    }
}
