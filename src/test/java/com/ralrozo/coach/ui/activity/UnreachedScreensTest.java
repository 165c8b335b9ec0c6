/*
 * Each test calls a screen's static newInstance from the current top activity, follows to the
 * started screen and checks what it shows: the label demo's adding and removing, the reserved-user
 * list built from handed-in UserInfo objects, and the pending personal-training lessons list
 * refreshed against backend data.
 */
package com.ralrozo.coach.ui.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ralrozo.coach.Device;
import com.ralrozo.coach.R;
import com.ralrozo.coach.respon.UserInfo;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Screens nothing in the app starts, started with the extras their newInstance gives. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UnreachedScreensTest {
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

    @Test
    public void labelDemoAddsNumberedLabelsAndATapRemovesOne() throws Exception {
        LabelActivity.newInstance(d.top());
        d.follow();
        d.tap("tv_add");
        d.tap("tv_add");
        // Lets a second pass so the two added labels are laid out before the children are counted.
        d.pass(1);
        RecyclerView labels = d.top().findViewById(R.id.rv_content);
        assertEquals(2, labels.getChildCount());
        assertTrue(d.texts().containsAll(asList("哈哈哈0", "哈哈哈1")));
        // Labels are numbered from 0 in the order they are added; tapping the first removes only
        // that one.
        d.tap("\"哈哈哈0\"");
        d.pass(1);
        assertEquals(1, labels.getChildCount());
        assertFalse(d.texts().contains("哈哈哈0"));
    }

    @Test
    public void reservedUsersListsTheMembersHandedIn() {
        ArrayList<UserInfo> users = new ArrayList<>();
        // Each pair is an id and a nickname, set on a new UserInfo.
        for (String[] u : new String[][]{{"50001", "芳芳"}, {"50002", "洋洋"}}) {
            UserInfo info = new UserInfo();
            info.setId(u[0]);
            info.setNickName(u[1]);
            users.add(info);
        }
        ReservedUserListActivity.newInstance(d.top(), users);
        d.follow();
        assertTrue(d.top() instanceof ReservedUserListActivity);
        assertTrue(d.texts().containsAll(asList("已约用户", "芳芳", "洋洋")));
    }

    @Test
    public void pendingPtLessonsListPerMemberAndRefresh() {
        PendingDisposalListActivity.newInstance(d.top());
        d.follow();
        d.waitIdle();
        ListView list = d.top().findViewById(R.id.lv_content);
        // Two members start with pending lessons, one row each.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(d.texts().containsAll(asList("私教待完成", "刘洋", "增肌塑形私教课（已上5节）", "林晓燕", "产后修复私教课（已上2节）")));
        JsonObject lesson = d.server.data().find("pendingLessons", "projectId", "602");
        lesson.addProperty("nodeb", 3); // the lesson is done and recorded
        // Dragging the refresh layout down reloads the list from the server, which no longer
        // returns the changed lesson, so the count drops from 2 to 1.
        d.drag(d.top().findViewById(R.id.v_smart_refresh_layout), true);
        d.waitIdle();
        assertEquals(1, list.getAdapter().getCount());
        assertFalse(d.texts().contains("林晓燕"));
    }
}
