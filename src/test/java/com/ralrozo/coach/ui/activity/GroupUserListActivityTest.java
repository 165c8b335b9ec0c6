/*
 * Covers GroupUserListActivity for one group class: the seat map, the booked and dropped member
 * tabs, and the paged return-visit list. setUp sets the default zone to Asia/Shanghai before the
 * device starts, so LocalDate and the Home day strip agree; tearDown puts the old zone back after
 * stopping the device. openClass logs in and opens the class from Monday's column. tapSeat turns a
 * seat position into a touch point. Both are public static so other tests can reach the same
 * screen.
 */
package com.ralrozo.coach.ui.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonPrimitive;
import com.ralrozo.coach.Device;
import com.ralrozo.coach.R;
import com.ralrozo.coach.ui.dialog.LabelSelectDialog;
import com.ralrozo.coach.ui.fragment.GroupUserListFragment;
import com.ralrozo.coach.ui.membermain.MemberHomepageActivity;

import java.time.LocalDate;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GroupUserListActivityTest {
    private Device d;
    /**
     * Holds the zone saved in setUp for tearDown to restore, since TimeZone.setDefault changes the
     * whole JVM and would leak into later tests.
     */
    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        // the Home strip's weekdays are China's
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        d = Device.start();
        openClass(d);
    }

    @After
    public void tearDown() {
        d.stop();
        TimeZone.setDefault(zone);
    }

    /** Home → Monday → the group class 燃脂搏击 (mould 4011, course 301). */
    public static void openClass(Device d) throws Exception {
        d.login();
        d.waitIdle();
        RecyclerView days = d.top().findViewById(R.id.rv_day);
        // getValue runs from 1 for Monday to 7 for Sunday, so (8 - value) % 7 is the number of
        // days until the next Monday, 0 when today is Monday. For example, on Wednesday (3) it
        // picks child 5. The index treats the strip's first child as today.
        d.click(days.getChildAt((8 - LocalDate.now().getDayOfWeek().getValue()) % 7));
        d.waitIdle();
        d.tap("\"燃脂搏击\"");
        d.waitIdle();
    }

    /** A finger tap on seat (row, column) of the seat map: a touch at the seat's centre. */
    public static void tapSeat(Device d, int row, int column) {
        View seats = d.top().findViewById(R.id.seatView);
        // The map is taken as 7 seats wide; if seatView draws a different width, taps land on the
        // wrong seat.
        int columns = 7;
        // A cell is 60 dp, shrunk when 7 of them do not fit the padded width. For example, with
        // density 2, 60 dp is 120 px, and an inner width of 630 px gives 90 px per column, so
        // cells are 90 px.
        int cell = Math.min((int) (60 * seats.getResources().getDisplayMetrics().density),
                (seats.getWidth() - seats.getPaddingLeft() - seats.getPaddingRight()) / columns);
        // The grid is centred horizontally: half the leftover inner width is added, then the
        // column offset, and +0.5 moves to the cell centre. With 90 px cells, no left padding, 630
        // px inner width and column 1, x = 0 + 0 + 1.5 * 90 = 135.
        float x = seats.getPaddingLeft() + (seats.getWidth() - seats.getPaddingLeft() - seats.getPaddingRight() - cell * columns) / 2f
                + (column + 0.5f) * cell;
        // Rows start at the top padding with no vertical centring, so row 2 is at paddingTop + 2.5
        // cells.
        float y = seats.getPaddingTop() + (row + 0.5f) * cell;
        d.touch("seatView", x, y);
        d.waitIdle();
    }


    private View page(Class<? extends Fragment> cls) {
        // Returns the view of the first attached fragment of that class, failing the test if none
        // is present.
        for (Fragment f : ((FragmentActivity) d.top()).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + cls);
    }

    @Test
    public void seatMapOpensTheMembersLabelsAndAHeldSeatToasts() {
        assertTrue(d.top() instanceof GroupUserListActivity);
        assertTrue(d.texts().containsAll(asList("燃脂搏击", "已约(3)", "退课(1)")));
        tapSeat(d, 2, 1); // seat 14: taken, nobody has claimed it yet
        assertEquals("位置正在等待主人领取", Device.lastToast());
        tapSeat(d, 0, 0); // a free seat
        // Tapping a free seat opens nothing, so no dialog is shown.
        assertNull(d.dialog());

        tapSeat(d, 0, 1); // seat 2: 芳芳
        assertTrue(d.dialog() instanceof LabelSelectDialog);
        assertTrue(d.texts().containsAll(asList("芳芳", "+自定义标签", "训练表现", "动作标准", "性格特点", "内向", "身体状况", "腰肌劳损")));
    }

    @Test
    public void bookedMembersRefreshAndOpenTheHomepageAndReturnVisits() throws Exception {
        d.tap("ll_tab1");
        assertTrue(d.texts().containsAll(asList("芳芳", "12", "静静", "7", "耐力好", "爱迟到", "第12次回访：耐力明显提升", "悦悦", "新", "膝盖旧伤")));
        // Member 50007 is added to the class's bookings on the server. The name only appears after
        // the pull below, which shows the list is fetched again.
        d.server.data().find("classes", "mouldId", "4011").getAsJsonArray("bookings").add(new JsonPrimitive("50007"));
        d.drag(page(GroupUserListFragment.class).findViewById(R.id.v_smart_refresh_layout), true);
        d.waitIdle();
        assertTrue(d.texts().contains("小燕"));

        d.tap("\"静静\"");
        d.waitIdle();
        assertTrue(d.top() instanceof MemberHomepageActivity);
        // The homepage is opened for the tapped member's id, 50003 for 静静.
        assertEquals("50003", d.top().getIntent().getStringExtra(MemberHomepageActivity.EXTRA_USER_ID));
        d.back();
        // Tapping a member's latest return-visit line opens the return-visit list.
        d.tap("\"第12次回访：耐力明显提升\"");
        d.waitIdle();
        assertTrue(d.top() instanceof ServiceReturnListActivity);
        assertTrue(d.texts().containsAll(asList("客服回访记录", "第12次回访：耐力明显提升", "回访时间：2024-05-20")));
    }

    @Test
    public void droppedMembersShowWhenTheyLeftAndOpenTheHomepage() {
        d.tap("ll_tab2");
        assertTrue(d.texts().containsAll(asList("阿杰", "退课时间：2024-06-02 21:15")));
        d.tap("\"阿杰\"");
        d.waitIdle();
        assertTrue(d.top() instanceof MemberHomepageActivity);
        assertEquals("50006", d.top().getIntent().getStringExtra(MemberHomepageActivity.EXTRA_USER_ID));
    }

    @Test
    public void returnVisitsLoadTenAPageAndStopAfterAShortPage() throws Exception {
        d.tap("ll_tab1");
        d.tap("\"第12次回访：耐力明显提升\"");
        d.waitIdle();
        ListView list = d.top().findViewById(R.id.lv_content);
        // The first page holds 10 visits.
        assertEquals(10, list.getAdapter().getCount());
        assertTrue(d.texts().contains("上拉加载更多"));
        for (int i = 0; i < 2; i++) { // the second pull finds no more pages
            list.setSelection(list.getCount() - 1);
            d.pass(1);
            d.drag(d.top().findViewById(R.id.v_smart_refresh_layout), false);
            d.waitIdle();
            // Both passes end at 12 rows: the first loads the 2 remaining visits, and the second
            // returns none and adds nothing.
            assertEquals(12, list.getAdapter().getCount());
        }
        // Once a page shorter than 10 has come back, the footer switches to the no-more-data text.
        assertTrue(d.texts().containsAll(asList("第1次回访：新会员，介绍团课预约方式", "没有更多数据了")));
    }
}
