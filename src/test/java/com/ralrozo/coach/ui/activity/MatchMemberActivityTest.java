/*
 * Covers the member-matching screens reached from the workspace tab: the counts and rows of the
 * newer list, the fishing-plan web page and the headers it loads with, avatar taps that open the
 * photo viewer, service records added from a patrol row, and the older list's serviced toggle.
 * setUp starts a Device and logs in before each test. The helpers open the list from its tile,
 * climb from a named row to its RecyclerView, and read a match straight from the backend data, so
 * that UI actions can be checked against what the server stored.
 */
package com.ralrozo.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralrozo.coach.Device;
import com.ralrozo.coach.R;
import com.ralrozo.coach.ui.dialog.AddRecordDialog;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MatchMemberActivityTest {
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

    /**
     * Opens the workspace tab, then the tile by its label, and waits for idle so the rows are in
     * place before the caller checks them.
     */
    private void openFromTile() {
        d.tap("linearLayout1");
        d.tap("\"匹配会员\"");
        d.waitIdle();
    }

    /** The avatar of the second row of the list showing that name opens the viewer on its one picture. */
    private void secondAvatarOpensAtItsPicture(String name) {
        // Climbs the parents from the view holding the name until it reaches the RecyclerView
        // around it, so one helper serves every list that shows a name.
        View list = d.find("\"" + name + "\"");
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        // getChildAt(1) is the second row laid out on screen, not adapter position 1. The page
        // label 1/1 shows that the viewer opened on that avatar alone.
        d.click(((RecyclerView) list).getChildAt(1).findViewById(R.id.iv_image));
        assertEquals("1/1", ((TextView) d.top().findViewById(R.id.txv_page)).getText().toString());
        d.back();
    }

    /**
     * Looks up a record in the backend's matches collection by its id.
     */
    private JsonObject match(String id) {
        return d.server.data().find("matches", "id", id);
    }

    /**
     * The header counts 5 matches, split into 2 fishing and 3 patrol. The fishing row's action
     * opens a web view whose last load must end with the plan path and carry the member,
     * system-user and coach ids plus a non-empty token as extra headers.
     */
    @Test
    public void tileShowsCountsAndAFishingRowOpensThePlanWithItsHeaders() throws Exception {
        openFromTile();
        List<String> texts = d.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("匹配会员（5）", "撒鱼匹配（2）", "巡场匹配（3）", "芳芳", "静静")));

        d.tap("\"接受授鱼\"");
        d.waitIdle();
        WebView web = d.top().findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("fish/fishingPlan"));
        Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        assertEquals("50001", headers.get("userId"));
        assertEquals("3001", headers.get("systemUserId"));
        assertEquals("10086", headers.get("coachUserId"));
        assertFalse(headers.get("token").isEmpty());

        d.back();
        // Back on the list, the first iv_image found is the first avatar. Its viewer receives a
        // list of image URLs whose first entry is that member's head image.
        d.tap("iv_image");
        assertTrue(d.top() instanceof PhotoViewActivity);
        assertTrue(d.top().getIntent().getStringArrayListExtra(PhotoViewActivity.EXTRA_IMAGE_URLS).get(0)
                .endsWith("APP/headImg/13900000001/a.jpg"));
        d.back();
        secondAvatarOpensAtItsPicture("芳芳");
    }

    @Test
    public void aPatrolRowOpensItsRecordsAndASavedRecordComesFirst() throws Exception {
        openFromTile();
        d.tap("\"巡场匹配（3）\"");
        d.waitIdle();
        assertTrue(d.texts().containsAll(List.of("洋洋", "磊子", "阿杰")));
        secondAvatarOpensAtItsPicture("洋洋");

        d.tap("\"去服务\"");
        d.waitIdle();
        assertTrue(d.top() instanceof ServicedRecordListActivity);
        assertTrue(d.texts().containsAll(List.of("洋洋", "13900000002", "讲解了器械使用要点，会员计划下周约私教体验课")));

        d.tap("\"添加记录\"");
        assertTrue(d.dialog() instanceof AddRecordDialog);
        // A submit with empty content keeps the dialog open, and the server still holds only its
        // one seeded record.
        d.tap("tv_submit");
        d.waitIdle();
        assertTrue(d.dialog() instanceof AddRecordDialog);
        assertEquals(1, d.server.data().list("serviceRecords").size());

        d.type("et_content", "带会员做了体态评估");
        d.tap("tv_submit");
        d.waitIdle();
        assertEquals("添加成功", Device.lastToast());
        assertEquals(null, d.dialog());
        List<String> texts = d.texts();
        // The new record must be listed above the seeded one; added >= 0 rules out the -1 that
        // indexOf returns for a missing text.
        int added = texts.indexOf("带会员做了体态评估");
        assertTrue(texts.toString(), added >= 0 && added < texts.indexOf("讲解了器械使用要点，会员计划下周约私教体验课"));
        // The added record is second in the server list and belongs to member 50002, the one whose
        // records screen was opened.
        assertEquals("50002", d.server.data().list("serviceRecords").get(1).getAsJsonObject().get("memberId").getAsString());
    }

    /**
     * Launches the older list directly by class. Completing service sets the match's tab field
     * from 0 to 1 in the backend and cancelling sets it back to 0. The row's new label must appear
     * before the next member's name, so the toggled row keeps its place.
     */
    @Test
    public void olderListTogglesTheServicedMarkAndItsRowsOpenRecordsAndPlan() throws Exception {
        d.launch(MatchMemberListActivity.class);
        d.waitIdle();
        List<String> texts = d.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("匹配会员（5）", "芳芳", "已服务", "去服务")));
        secondAvatarOpensAtItsPicture("芳芳");

        d.tap("\"完成服务\"");
        d.waitIdle();
        assertEquals(1, match("701").get("tab").getAsInt());
        assertTrue(d.texts().indexOf("取消服务") < d.texts().indexOf("静静"));
        d.tap("\"取消服务\"");
        d.waitIdle();
        assertEquals(0, match("701").get("tab").getAsInt());

        d.tap("\"服务记录\"");
        d.waitIdle();
        assertTrue(d.top() instanceof ServicedRecordListActivity);
        assertTrue(d.texts().contains("芳芳"));
        d.back();
        // The plan opened from the older list must send the same member id header as the newer
        // list does.
        d.tap("\"授鱼指导\"");
        d.waitIdle();
        assertEquals("50001", shadowOf((WebView) d.top().findViewById(R.id.webview)).getLastAdditionalHttpHeaders().get("userId"));
    }
}
