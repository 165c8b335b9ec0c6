/*
 * Hosts the group class member list in a bare FragmentActivity with course 301 and mould 4011,
 * against server data in which member 50001 has no labels. A member's label chip opens
 * LabelCurrentDialog, whose submit moves to LabelSelectDialog, and saving there returns to the
 * current-labels dialog with the reloaded set. A member without labels goes straight to the
 * editor, and tapping a member's row opens that member's homepage.
 */
package com.ralrozo.coach.ui.fragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ralrozo.coach.Device;
import com.ralrozo.coach.ui.dialog.LabelCurrentDialog;
import com.ralrozo.coach.ui.dialog.LabelSelectDialog;
import com.ralrozo.coach.ui.membermain.MemberHomepageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GroupClassUserListFragmentTest {
    private Device d;

    @Before
    public void setUp() throws Exception {
        d = Device.start();
        d.login();
        // 芳芳 (50001) has labels on this course in the member area's data: here she is the member without any
        d.server.data().list("courseLabels").remove(d.server.data().find("courseLabels", "userId", "50001"));
        // nothing in the app hosts this list: a plain activity does, with the arguments its readers take
        FragmentActivity host = (FragmentActivity) d.launch(FragmentActivity.class);
        GroupClassUserListFragment list = new GroupClassUserListFragment();
        Bundle args = new Bundle();
        args.putString(GroupClassUserListFragment.EXTRA_COURSE_ID, "301");
        args.putString(GroupClassUserListFragment.EXTRA_MOULD_ID, "4011");
        list.setArguments(args);
        // commitNow attaches the fragment before setUp goes on, so its view exists while the
        // device waits for the list to load.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        d.waitIdle();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void labelChipsShowTheCurrentLabelsWhichLeadToTheEditor() throws Exception {
        assertTrue(d.texts().containsAll(asList("芳芳", "添加标签", "静静", "耐力好", "爱迟到", "悦悦", "新", "膝盖旧伤")));
        d.tap("\"爱迟到\"");
        d.waitIdle();
        assertTrue(d.dialog() instanceof LabelCurrentDialog);
        assertTrue(d.texts().containsAll(asList("静静", "耐力好", "爱迟到")));
        // Submit in the current-labels dialog opens the editor for the same member.
        d.tap("tv_submit");
        d.waitIdle();
        assertTrue(d.dialog() instanceof LabelSelectDialog);
        d.tap("\"动作标准\"");
        d.pass(1);
        d.tap("tv_submit");
        d.waitIdle();
        assertEquals("保存成功", Device.lastToast());
        // The saved set shows the two earlier labels plus the one just added.
        assertTrue(d.dialog() instanceof LabelCurrentDialog); // it reloads the saved labels
        assertTrue(d.texts().containsAll(asList("耐力好", "爱迟到", "动作标准")));
    }

    @Test
    public void aMemberWithoutLabelsGetsTheEditorAndARowOpensTheHomepage() {
        d.tap("\"添加标签\"");
        d.waitIdle();
        assertTrue(d.dialog() instanceof LabelSelectDialog);
        assertTrue(d.texts().containsAll(asList("芳芳", "+自定义标签", "训练表现")));
        // Back closes the editor so the list behind it takes the next tap.
        d.back();
        d.tap("\"悦悦\"");
        d.waitIdle();
        assertTrue(d.top() instanceof MemberHomepageActivity);
        // The homepage receives the member id through EXTRA_USER_ID.
        assertEquals("50005", d.top().getIntent().getStringExtra(MemberHomepageActivity.EXTRA_USER_ID));
    }
}
