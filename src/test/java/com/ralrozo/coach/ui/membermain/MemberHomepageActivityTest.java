/*
 * Tests the member homepage, which is reached from the workspace's member list, and the older
 * member screens. The web-row test uses page() to check each loaded H5 URL and the member id
 * header, plus the fishing plan's extra user and token headers. The remaining tests cover renaming
 * a member, which is saved on the server, and the group-class and personal-training project lists.
 * The older screens are tested both when started by intent and when their fragments are hosted
 * through host(). Last, a failed group-class page is retried by loading more once the server data
 * is fixed.
 */
package com.ralrozo.coach.ui.membermain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralrozo.backend.Data;
import com.ralrozo.coach.Device;
import com.ralrozo.coach.R;
import com.ralrozo.coach.ui.activity.AppWebViewActivity;
import com.ralrozo.coach.ui.activity.ServiceReturnListActivity;
import com.ralrozo.coach.ui.dialog.EditUserNickDialog;
import com.ralrozo.coach.ui.personaltraining.PerTraCourseDetailsActivity;

import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MemberHomepageActivityTest {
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

    /** Workspace → member management (PT members) → 洋洋's homepage. */
    private void openHomepage() {
        d.tap("linearLayout1");
        d.tap("\"会员管理\"");
        d.waitIdle();
        d.tap("\"洋洋\"");
        d.waitIdle();
    }

    /** The page the web screen on top loads, and its headers. */
    private Map<String, String> page(String path) {
        AppWebViewActivity web = (AppWebViewActivity) d.top();
        // Compares the whole URL, the server base plus h5/ plus the path, so a wrong base also
        // fails.
        assertEquals(d.server.url() + "h5/" + path, shadowOf(web.webview).getLastLoadedUrl());
        // Returns the extra headers of that same load, so the callers can check the ids and the
        // token.
        return shadowOf(web.webview).getLastAdditionalHttpHeaders();
    }

    @Test
    public void homepageShowsMemberAndRenames() {
        openHomepage();
        // The homepage shows the member's name, which differs from the nickname tapped in the
        // list.
        assertTrue(d.texts().containsAll(Arrays.asList("会员主页", "刘洋", "13900000002", "中风险")));
        assertTrue(d.top().findViewById(R.id.iv_sex).isShown());
        d.tap("iv_pen");
        assertTrue(d.dialog() instanceof EditUserNickDialog);
        // Confirming with an empty field only toasts and keeps the dialog, so typing into
        // et_content still works.
        d.tap("tv_confirm");
        assertEquals("请输入会员姓名或手机号", Device.lastToast());
        d.type("et_content", "刘大洋");
        d.tap("tv_confirm");
        d.waitIdle();
        assertTrue(d.texts().contains("刘大洋"));
        synchronized (d.server.data()) {
            // Read under the data lock. This checks that the new name reached the server's member
            // record, not only the screen.
            assertEquals("刘大洋", Data.str(d.server.data().member("50002"), "name"));
        }
    }

    @Test
    public void webRowsOpenTheirPagesWithHeaders() {
        openHomepage();
        // Each pair holds a row id and the H5 path that row should load.
        String[][] rows = {{"ll_info", "coachCollection/personalInfo"}, {"ll_risk", "coachCollection/riskAssessment"},
                {"ll_daily", "coachCollection/dailySituation"}, {"ll_data", "coachCollection/testPhysical"},
                {"ll_body", "coachCollection/postureEvaluationRecord"}};
        for (String[] row : rows) {
            d.tap(row[0]);
            assertEquals("50002", page(row[1]).get("userId"));
            // Returns to the homepage before the next row is tapped.
            d.back();
        }
        d.tap("ll_fish");
        Map<String, String> headers = page("fish/fishingPlan");
        assertEquals("50002", headers.get("userId"));
        // The fishing plan also carries the system user id, the coach's user id and the current
        // token from TypeKey.
        assertEquals("3001", headers.get("systemUserId"));
        assertEquals("10086", headers.get("coachUserId"));
        assertEquals(com.ralrozo.coach.TypeKey.getInstance().getToken(), headers.get("token"));
    }

    @Test
    public void groupClassesRemarkAndPtProjects() {
        openHomepage();
        d.tap("ll_group");
        d.waitIdle();
        assertTrue(d.top() instanceof MemberGroupActivity);
        assertTrue(d.texts().containsAll(Arrays.asList("提醒会员按时上私教课", "杠铃操", "3")));
        d.tap("\"提醒会员按时上私教课\"");
        d.waitIdle(); // the list's loading dialog would take the back press
        assertTrue(d.top() instanceof ServiceReturnListActivity);
        assertEquals("50002", d.top().getIntent().getStringExtra("extra_userid"));
        d.back();
        // Two back presses, from the remark list to the group screen and then to the homepage.
        d.back();
        d.tap("ll_sj");
        d.waitIdle();
        assertTrue(d.texts().containsAll(Arrays.asList("增肌塑形私教课", "已上5节", "拳击私教课", "已上12节")));
        d.tap("\"拳击私教课\"");
        assertTrue(d.top() instanceof PerTraCourseDetailsActivity);
        // The course opens with the tapped project's id as an extra.
        assertEquals("621", d.top().getIntent().getStringExtra(PerTraCourseDetailsActivity.EXTRA_USER_PROJECT_ID));
    }

    private void host(Fragment fragment) {
        // Each call launches a new bare host, so fragments from earlier calls are not on top.
        FragmentActivity host = (FragmentActivity) d.launch(FragmentActivity.class);
        Bundle args = new Bundle();
        args.putString("appUserId", "50001");
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, with appUserId 50001 in its arguments,
        // and waitIdle then lets it load.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        d.waitIdle();
    }

    @Test
    public void olderMemberScreensWorkWhenStartedOrHosted() {
        d.launch(new Intent(RuntimeEnvironment.getApplication(), MemberMainActivity.class)
                .putExtra(MemberMainActivity.EXTRA_USER_ID, "50001"));
        d.waitIdle();
        assertTrue(d.texts().containsAll(Arrays.asList("王芳", "13900000001", "2", "0", "3")));
        d.tap("ll_data");
        assertEquals("50001", page("index/getMyTestList").get("userId"));
        d.back();
        d.tap("ll_tab1");
        assertTrue(d.texts().containsAll(Arrays.asList("回访：膝盖已恢复，下周继续燃脂搏击", "杠铃操", "5")));
        assertEquals("私教", ((TextView) d.find("tv_tab2")).getText().toString());
        d.tap("ll_tab2");
        // The second tab shows its view pager.
        assertTrue(d.top().findViewById(R.id.vpg_content).isShown());

        host(new MemberGroupClassFragment());
        assertTrue(d.texts().containsAll(Arrays.asList("燃脂搏击", "核心力量弱", "动作标准")));
        MemberServicedRecordFragment records = new MemberServicedRecordFragment();
        host(records);
        // The serviced-record fragment shows its state layout for this member, not a list.
        assertTrue(records.getView().findViewById(R.id.v_state_layout).isShown());
    }

    @Test
    public void olderGroupClassListAsksAgainAfterAFailedPage() throws Exception {
        JsonObject member = d.server.data().member("50001");
        // Changing the member's id on the server makes the first page request fail, which shows
        // the server's member-not-found toast.
        member.addProperty("id", "50001-gone");
        host(new MemberGroupClassFragment());
        assertEquals("会员不存在", Device.lastToast());
        d.pass(1); // the layout ends its load-more a second later
        // the failed page stays open to load-more, which is this list's only way to ask again
        member.addProperty("id", "50001");
        // false drags upward, which triggers load-more, the retry path this fragment keeps open.
        d.drag(d.top().findViewById(R.id.v_smart_refresh_layout), false);
        d.waitIdle();
        assertTrue(d.texts().containsAll(Arrays.asList("燃脂搏击", "核心力量弱")));
    }
}
