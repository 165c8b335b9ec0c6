/*
 * Robolectric tests that drive the coach app's training-camp screens through a Device harness and
 * check both what the screens show and what the server data held by the device (d.server) stores.
 * setUp starts the device and logs in before each test, and tearDown stops it, so each test begins
 * on a fresh, logged-in device. The private helpers open the first camp, find rows in either tab,
 * tap a button in a row and read one sign record back, and the tests combine them.
 */
package com.ralrozo.coach.ui.trainingcamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralrozo.backend.Data;
import com.ralrozo.coach.Device;
import com.ralrozo.coach.R;
import com.ralrozo.coach.manager.MenuIntentManager;
import com.ralrozo.coach.respon.WeekDataModel;
import com.ralrozo.slibrary.adapter.SSimpleRecyclerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Arrays;

/**
 * Fixes the screen Robolectric emulates for every test in this class at 360 by 640 dp, xhdpi.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TrainingCampTest {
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

    /** 工作台「训练营签到」磁贴，点第一个训练营 */
    private void openFirstCamp() {
        MenuIntentManager.toActivity(d.top(), d.top().getString(R.string.training_camp_sign_in));
        d.follow();
        d.waitIdle();
        // Child 0 of rv_content is the first camp; getChildAt counts laid-out child views, not
        // adapter positions.
        d.click(((RecyclerView) d.find("rv_content")).getChildAt(0));
        d.waitIdle();
    }

    /** A row of the list in tab 0 (sign-in) or tab 1 (make-up); both tabs stay in fl_content. */
    private View row(int tab, int position) {
        // Relies on both tab pages being children of fl_content in tab order; getChildAt gives
        // null for a row that is not laid out, and the caller then fails on it.
        View page = ((ViewGroup) d.top().findViewById(R.id.fl_content)).getChildAt(tab);
        return ((RecyclerView) page.findViewById(R.id.rv_content)).getChildAt(position);
    }

    private void tap(View row, int id) {
        d.click(row.findViewById(id));
        d.waitIdle();
    }

    /**
     * Scans the signs array of lesson 4031 for the record with this appUserId and whichSection and
     * returns its signStatus; a missing record gives 0, the same as a record whose status is 0.
     * The server data object is locked while it is read.
     */
    private int status(String appUserId, int section) {
        synchronized (d.server.data()) {
            for (JsonElement e : d.server.data().find("campLessons", "campLessonId", "4031").getAsJsonArray("signs")) {
                JsonObject sign = e.getAsJsonObject();
                if (appUserId.equals(Data.str(sign, "appUserId")) && Data.num(sign, "whichSection") == section) {
                    return Data.num(sign, "signStatus");
                }
            }
            return 0;
        }
    }

    @Test
    public void tileListsTheCoachsCampsAndACampOpensItsSignIn() {
        MenuIntentManager.toActivity(d.top(), d.top().getString(R.string.training_camp_sign_in));
        d.follow();
        d.waitIdle();
        assertTrue(d.top() instanceof TrainingCampListActivity);
        assertTrue(d.texts().containsAll(Arrays.asList("21天减脂训练营（周三）(4节)", "进行中", "报名人数：4/12", "待补课2节", "21天减脂训练营（周五）(2节)", "未开课")));

        d.click(((RecyclerView) d.find("rv_content")).getChildAt(0));
        d.waitIdle();
        assertTrue(d.top() instanceof TrainingCampDetailsActivity);
        assertEquals("03-13 18:30-19:30 核心激活", ((TextView) d.find("tv_time")).getText().toString());
        assertTrue(d.texts().containsAll(Arrays.asList("21天减脂训练营（周三）", "刘洋", "已签到", "张静", "已补课")));

        d.tap("\"1\"");
        d.waitIdle();
        // After tapping the text 1, tv_time shows the 03-06 lesson instead of the 03-13 one shown
        // on opening.
        assertEquals("03-06 18:30-19:30 体态评估", ((TextView) d.find("tv_time")).getText().toString());
    }

    @Test
    public void signInAndMakeUpButtonsToggleTheStatus() {
        openFirstCamp();
        // 赵磊 in section 2: status 0 at first
        int[] buttons = {R.id.tv_sign_in, R.id.tv_sign_in, R.id.tv_make_up_lesson, R.id.tv_sign_in, R.id.tv_make_up_lesson, R.id.tv_make_up_lesson};
        // Traced from status 0: sign-in gives 1, sign-in again clears to 0, make-up gives 2,
        // sign-in from 2 gives 1, make-up from 1 gives 2, and make-up again clears to 0.
        int[] expected = {1, 0, 2, 1, 2, 0};
        // The sign-in button reads 已签到 only while the status is 1; at 0 and at 2 it reads 签到.
        String[] signText = {"已签到", "签到", "签到", "已签到", "签到", "签到"};
        for (int i = 0; i < buttons.length; i++) {
            // The same row, user 50004 in section 2, is fetched again on every step instead of
            // being kept across taps.
            tap(row(0, 2), buttons[i]);
            assertEquals("step " + i, expected[i], status("50004", 2));
            assertEquals("step " + i, signText[i], ((TextView) row(0, 2).findViewById(R.id.tv_sign_in)).getText().toString());
        }
    }

    @Test
    public void makeUpLessonIsMarkedAndThenDisabled() {
        openFirstCamp();
        d.tap("ll_tab1");
        d.waitIdle();
        assertTrue(d.texts().containsAll(Arrays.asList("第1课", "赵磊", "未补课", "第2课", "张静", "已补课")));
        // In the make-up tab each lesson row holds its own nested rv_content of members; its first
        // child is the member marked here.
        RecyclerView users = row(1, 0).findViewById(R.id.rv_content);
        tap(users.getChildAt(0), R.id.tv_sign_in);
        // Marking a make-up from this tab stores status 3 for section 1, not the 2 that the
        // sign-in tab's make-up button stores.
        assertEquals(3, status("50004", 1));

        // The button is looked up again so the assertions read the view shown after the tap.
        TextView button = ((RecyclerView) row(1, 0).findViewById(R.id.rv_content)).getChildAt(0).findViewById(R.id.tv_sign_in);
        assertEquals("已补课", button.getText().toString());
        assertFalse(button.isEnabled());
    }

    @Test
    public void homeCampRowOpensTheCampAtItsSection() {
        RecyclerView days = (RecyclerView) d.find("rv_day");
        SSimpleRecyclerAdapter<WeekDataModel> adapter = (SSimpleRecyclerAdapter<WeekDataModel>) days.getAdapter();
        // Clicks every day in the strip whose date falls on a Wednesday, taking day i to be child
        // view i; getDate must be an ISO yyyy-MM-dd date or LocalDate.parse throws.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (LocalDate.parse(adapter.getList().get(i).getDate()).getDayOfWeek() == DayOfWeek.WEDNESDAY) {
                d.click(days.getChildAt(i));
            }
        }
        d.waitIdle();
        d.tap("\"21天减脂训练营(4/12)\"");
        d.waitIdle();
        assertTrue(d.top() instanceof TrainingCampDetailsActivity);
        // Opening from the home row lands on the 03-27 lesson, not the 03-13 lesson the camp list
        // opens on.
        assertEquals("03-27 18:30-19:30 复测总结", ((TextView) d.find("tv_time")).getText().toString());
        assertTrue(d.texts().containsAll(Arrays.asList("21天减脂训练营", "刘洋", "张静", "赵磊")));
    }
}
