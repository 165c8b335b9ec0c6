/*
 * Tests the member management screen reached from the workspace tab. The tests cover paging and
 * refresh of the personal-training member list, switching to group-class members, and whether that
 * choice is remembered in SharedPreManager. They also check that the fragment still works when it
 * is hosted in a plain Activity. The helpers pull and rows are public and static, so other tests
 * can drive the same refresh layout and count list items on any screen.
 */
package com.ralrozo.coach.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.ralrozo.coach.Device;
import com.ralrozo.coach.R;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.respon.GetPerUserInfoListModel;
import com.ralrozo.coach.ui.activity.GroupMemberSearchActivity;
import com.ralrozo.coach.ui.activity.MemberManagementActivity;
import com.ralrozo.coach.ui.activity.PtMemberSearchActivity;
import com.ralrozo.coach.ui.membermain.MemberHomepageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MemberManagementFragmentTest {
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

    /** Drags a finger over the list's refresh layout by dy (up when negative) and waits for the answer. */
    public static void pull(Device d, int listId, int dy) {
        ListView list = d.top().findViewById(listId);
        // Before the drag, this scrolls to the end for dy < 0 or to the start otherwise.
        list.setSelection(dy < 0 ? list.getCount() - 1 : 0);//先滚到底（上拉）或顶（下拉），上次加载的收尾动画也走完
        // Advances the main looper by two seconds of fake time, so delayed posts and animations
        // finish before the next gesture starts.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // Only the sign of dy is used. For example, 600 passes true, a downward pull that
        // refreshes, and -600 passes false, an upward pull that loads more. A dy of 0 scrolls to
        // the top but still drags upward.
        d.drag(d.top().findViewById(R.id.v_smart_refresh_layout), dy > 0);
        d.waitIdle();
    }

    public static int rows(Device d, int listId) {
        // Counts adapter items, not laid-out children, so rows scrolled off screen are included.
        return ((ListView) d.top().findViewById(listId)).getAdapter().getCount();
    }

    @Test
    public void ptMembersPageRefreshAndOpenHomepage() {
        d.tap("\"会员管理\"");
        d.waitIdle();
        assertTrue(d.texts().containsAll(java.util.Arrays.asList("私教会员", "洋洋", "13900000002", "晨晨")));
        // The first page holds 10 members. Loading more adds 2, giving 12, and the member at index
        // 11 is the last of the new page.
        assertEquals(10, rows(d, R.id.searchMemberList));
        pull(d, R.id.searchMemberList, -600);
        assertEquals(12, rows(d, R.id.searchMemberList));
        ListView list = d.top().findViewById(R.id.searchMemberList);
        assertEquals("涛涛", ((GetPerUserInfoListModel) list.getAdapter().getItem(11)).getNickName());
        // Pulling down refreshes, which replaces the list with the first page again, so the count
        // drops back to 10.
        pull(d, R.id.searchMemberList, 600);
        assertEquals(10, rows(d, R.id.searchMemberList));
        d.tap("\"洋洋\"");
        d.waitIdle();
        assertTrue(d.top() instanceof MemberHomepageActivity);
        // The tapped row passes its member id to the homepage as an intent extra.
        assertEquals("50002", d.top().getIntent().getStringExtra(MemberHomepageActivity.EXTRA_USER_ID));
    }

    @Test
    public void switchedTypeIsRememberedAndPicksTheSearch() {
        d.tap("\"会员管理\"");
        d.waitIdle();
        assertEquals(1, SharedPreManager.getShared().getSwitchMembersType());//登录类型 1：默认私教会员
        d.tap("searchMemberLL");
        assertTrue(d.top() instanceof PtMemberSearchActivity);
        d.back();
        // Switch, then cl_state2, changes the list to group-class members, which has 7 rows in the
        // seeded data.
        d.tap("\"切换\"");
        d.tap("cl_state2");
        d.waitIdle();
        assertTrue(d.texts().containsAll(java.util.Arrays.asList("团课会员管理", "王芳", "3", "刘洋")));
        assertEquals(7, rows(d, R.id.searchMemberList));
        d.tap("\"王芳\"");
        d.waitIdle(); // the homepage's loading dialog would take the back press
        assertEquals("50001", d.top().getIntent().getStringExtra(MemberHomepageActivity.EXTRA_USER_ID));
        d.back();
        d.tap("searchMemberLL");
        assertTrue(d.top() instanceof GroupMemberSearchActivity);
        d.back();
        // Leaves the search and then the management screen, so tapping the tile again shows
        // whether the switch was remembered.
        d.back();
        d.tap("\"会员管理\"");
        d.waitIdle();
        assertTrue(d.texts().contains("团课会员管理"));

        SharedPreManager.getShared().setSwitchMembersType(0);//未选过：团课教练默认团课会员
        // Set after the reset, so both values are in place before the screen is opened again.
        SharedPreManager.getShared().setType(2);
        d.back();
        d.tap("\"会员管理\"");
        d.waitIdle();
        assertTrue(d.texts().contains("团课会员管理"));
    }

    @Test
    public void ptMemberManagementFragmentWorksWhenHosted() {
        Activity host = d.launch(Activity.class);
        // The framework FragmentManager is used with commitNow, so the fragment is attached
        // synchronously and waitIdle only has to wait for its loading.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new PtMemberManagementFragment()).commitNow();
        d.waitIdle();
        assertTrue(d.texts().containsAll(java.util.Arrays.asList("私教会员", "洋洋", "晨晨")));
        d.tap("\"切换\"");
        d.tap("cl_state2");
        d.waitIdle();
        assertTrue(d.texts().containsAll(java.util.Arrays.asList("团课会员管理", "王芳")));
    }
}
