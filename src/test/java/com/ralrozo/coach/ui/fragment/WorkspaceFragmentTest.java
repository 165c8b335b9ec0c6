/*
 * Tests the tiles on the workspace tab. Each tile is clicked through tapTile, which reads the
 * start request from Robolectric's shadow application instead of letting the screen open. One test
 * maps every tile title to the activity class it asks for, and checks that the fishing-guide tile
 * shows a dialog instead. The other clears the system user id and expects a tile to toast and
 * start nothing.
 */
package com.ralrozo.coach.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ralrozo.coach.Device;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.ui.dialog.FishingGuideDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WorkspaceFragmentTest {
    private Device d;

    @Before
    public void setUp() throws Exception {
        d = Device.start();
        d.login();
        d.tap("linearLayout1");
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /** Taps a tile as a finger would, without starting the screen it asks for; returns what was asked for. */
    private Intent tapTile(String title) {
        View v = d.find("\"" + title + "\"");
        // The matched text view has no listener of its own, so the loop climbs its parents to the
        // tile container that has one.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Pops the next recorded start request, so earlier tiles' requests are not seen again. It
        // returns null when the click started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void eachTileOpensItsScreen() {
        // Each pair holds a tile title and the expected class name relative to com.ralrozo.coach.
        String[][] tiles = {
                {"进馆码", "ui.activity.QrCodeActivity"}, {"排班", "ui.activity.ScheduleTimeActivity"},
                {"会员管理", "ui.activity.MemberManagementActivity"}, {"会员评价", "ui.activity.CourseCommentsActivity"},
                {"匹配会员", "ui.activity.MatchMemberActivity"}, {"亲子进出馆", "ui.children.ChildrenInAndOutMainActivity"},
                {"无限约会员", "ui.personaltraining.UnlimitedMemberActivity"}, {"私教销售", "ui.personaltraining.PerTraSaleActivity"},
                {"私教课包降价", "ui.packagereduction.PackageReductionActivity"}, {"训练营签到", "ui.trainingcamp.TrainingCampListActivity"}};
        for (String[] tile : tiles) {
            // The tile title is the failure message, so a failing assertion names the tile.
            assertEquals(tile[0], "com.ralrozo.coach." + tile[1], tapTile(tile[0]).getComponent().getClassName());
        }
        // This tile shows a dialog instead of starting a screen, so no start request is recorded.
        assertNull(tapTile("授鱼指导"));
        assertTrue(d.dialog() instanceof FishingGuideDialog);
    }

    @Test
    public void uncertifiedCoachGetsToastInstead() {
        SharedPreManager.getShared().setSysUserId("");
        // The uncertified check runs before any start, so nothing is recorded.
        assertNull(tapTile("排班"));
        assertEquals("您还不是认证教练", Device.lastToast());
    }
}
