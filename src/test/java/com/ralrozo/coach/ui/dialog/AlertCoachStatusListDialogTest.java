/*
 * Checks the coach status choosers against the fake server's data on a logged-in simulated device.
 * The list dialog opens from the state row of the Me page, reached by openMe, and its pick is read
 * back from the Me page's state text and from the coach record on the server. The waiting match
 * 706 shows whether picking idle also assigned the coach to it. The older status dialog is shown
 * directly and checked against the server and the shared preferences.
 */
package com.ralrozo.coach.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralrozo.coach.Device;
import com.ralrozo.coach.R;
import com.ralrozo.coach.manager.SharedPreManager;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AlertCoachStatusListDialogTest {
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
     * Returns the server's live coach record, so setting a property on it before a page opens
     * changes what the app loads.
     */
    private JsonObject coach() {
        return d.server.data().coach();
    }

    /** The teacher of the match that waits for a coach. */
    private String waitingMatchTeacher() {
        return d.server.data().find("matches", "id", "706").get("teacherId").getAsString();
    }

    private void openMe() {
        d.tap("linearLayout3");
        d.waitIdle();
    }

    private String meState() {
        return ((TextView) d.top().findViewById(R.id.tv_state)).getText().toString();
    }

    @Test
    public void statusRowListsTheStatusesAndThePickedOneShowsOnMe() throws Exception {
        openMe();
        assertEquals("空闲", meState());

        d.tap("ll_state");
        d.waitIdle();
        assertTrue(d.dialog() instanceof AlertCoachStatusListDialog);
        List<String> texts = d.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("休息", "空闲", "忙碌", "巡场中")));
        // The automatic status is left out of the list dialog, while the older dialog offers it
        // but refuses it.
        assertFalse(texts.contains("上课中"));

        d.tap("\"忙碌\"");
        d.waitIdle();
        assertNull(d.dialog());
        // Busy is stored as online 2 and, unlike idle, leaves the waiting match without a teacher.
        assertEquals(2, coach().get("online").getAsInt());
        assertEquals("忙碌", meState());
        assertEquals("", waitingMatchTeacher());
    }

    @Test
    public void pickingIdleAlsoMatchesTheWaitingMembers() throws Exception {
        // Online 0 makes the coach start out resting, so picking idle is a real change.
        coach().addProperty("online", 0);
        openMe();
        assertEquals("休息", meState());
        d.tap("ll_state");
        d.waitIdle();
        d.tap("\"空闲\"");
        d.waitIdle();
        assertEquals("空闲", meState());
        // Choosing idle put this coach's teacher id on the waiting match.
        assertEquals("2001", waitingMatchTeacher());
    }

    @Test
    public void withoutASystemUserTheStatusRowOnlyToasts() throws Exception {
        openMe();
        // The system user id is cleared only after the page has opened, and that alone makes the
        // state row refuse to open the dialog.
        SharedPreManager.getShared().setSysUserId("");
        d.tap("ll_state");
        d.waitIdle();
        assertEquals("您还不是认证教练", Device.lastToast());
        assertNull(d.dialog());
    }

    @Test
    public void olderDialogSendsThePickedStateAndRefusesTheAutomaticOne() throws Exception {
        new AlertCoachStatusDialog(d.top()).show();
        d.tap("\"上课中\"");
        d.waitIdle();
        assertEquals("该状态不能手动切换", Device.lastToast());
        assertTrue(d.dialog() instanceof AlertCoachStatusDialog);

        d.tap("\"巡场中\"");
        d.waitIdle();
        assertNull(d.dialog());
        assertEquals(4, coach().get("online").getAsInt());
        assertEquals(4, SharedPreManager.getShared().getIntShared("online", 0));
    }
}
