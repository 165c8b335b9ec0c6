/*
 * Checks the weekly schedule screen reached from the workspace tile: the week-range heading,
 * blocks for group classes, personal-training lessons and camps with their detail dialogs, paging
 * to the next week and back, and where each block sits in the grid. The expected range is computed
 * from today's date, so the test holds in any week. Placement is measured against the px80dp
 * dimension, taken as one hour of grid height.
 */
package com.ralrozo.coach.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralrozo.coach.Device;
import com.ralrozo.coach.R;
import com.ralrozo.coach.ui.dialog.ScheduleDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScheduleTimeActivityTest {
    private Device d;

    @Before
    public void setUp() throws Exception {
        d = Device.start();
        d.login();
        d.tap("linearLayout1");
        d.tap("\"排班\"");
        d.waitIdle();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /**
     * Builds the Monday-to-Sunday label for the week offset weeks from this one. with(MONDAY)
     * stays inside the ISO week, so from a Wednesday it goes back two days and from a Sunday six;
     * plusDays(6) then gives that week's Sunday, and both dates use yyyy.MM.dd joined by a dash.
     */
    private static String week(int offset) {
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY).plusWeeks(offset);
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy.MM.dd");
        return monday.format(f) + "-" + monday.plusDays(6).format(f);
    }

    /** Taps a block, checks its details dialog and closes it; returns the dialog's texts. */
    private String openBlock(String text, String... details) {
        d.tap("\"" + text + "\"");
        assertTrue(d.dialog() instanceof ScheduleDialog);
        // The texts are captured while the dialog is still open, before the close tap.
        String shown = d.texts().toString();
        for (String detail : details) {
            assertTrue(detail + " in " + shown, d.texts().contains(detail));
        }
        d.tap("iv_close");
        return shown;
    }

    @Test
    public void weekGridWithBlocksAndNextWeek() {
        assertTrue(d.top() instanceof ScheduleTimeActivity);
        assertTrue(d.texts().containsAll(java.util.Arrays.asList(week(0), "查看下周", "周一", "9:00", "20:00")));
        openBlock("燃脂搏击", "已约：3", "时间：09:30-10:30", "门店：鼓楼万达店 1号操房");
        openBlock("小燕", "产后修复私教课(2/10)", "会员：小燕", "时间：10:00-11:00");
        assertTrue(openBlock("21天减脂训练营", "人数：4", "时间：18:30-19:30").contains("21天减脂训练营(1/6)"));

        d.tap("tv_see_next_week");
        d.waitIdle();
        assertTrue(d.texts().containsAll(java.util.Arrays.asList(week(1), "返回本周", "燃脂搏击")));
        // The camp counter reads 1/6 this week and 3/6 next week, so the dialog reflects the week
        // being viewed.
        assertTrue(openBlock("21天减脂训练营", "人数：4").contains("21天减脂训练营(3/6)"));
        // The same button pages back, and its label switches back to the next-week text.
        d.tap("tv_see_next_week");
        d.waitIdle();
        assertTrue(d.texts().containsAll(java.util.Arrays.asList(week(0), "查看下周")));
    }

    @Test
    public void blockSitsInItsDayColumnAtItsHours() {
        // One hour of grid equals px80dp. A class at 09:30 on a grid starting at 9:00 gets a top
        // margin of hour/2, a 10:00 start gets hour, and each one-hour block gets a height of
        // hour.
        int hour = d.top().getResources().getDimensionPixelOffset(R.dimen.px80dp);
        RecyclerView grid = d.top().findViewById(R.id.rv_schedule);
        // 燃脂搏击: Monday 09:30-10:30 on a grid from 9:00; 小燕 (PT): Thursday 10:00-11:00
        Object[][] blocks = {{"燃脂搏击", 0, hour / 2, hour}, {"小燕", 3, hour, hour}};
        for (Object[] b : blocks) {
            View block = d.find("\"" + b[0] + "\"");
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) block.getLayoutParams();
            assertEquals(b[0] + " top", b[2], lp.topMargin);
            assertEquals(b[0] + " height", b[3], lp.height);
            // Climbs from the block to the grid's direct child; that child's adapter position is
            // the weekday column, 0 for Monday and 3 for Thursday.
            View column = block;
            while (column.getParent() != grid) {
                column = (View) column.getParent();
            }
            assertEquals(b[0] + " column", b[1], grid.getChildAdapterPosition(column));
        }
    }
}
