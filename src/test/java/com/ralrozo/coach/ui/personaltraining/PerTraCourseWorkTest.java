package com.ralrozo.coach.ui.personaltraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralrozo.coach.Device;
import com.ralrozo.coach.R;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PerTraCourseWorkTest {
    private Device d;
    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        // the Home day strip takes its weekdays from GMT+8
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        d = Device.start();
        d.login();
        d.waitIdle();
    }

    @After
    public void tearDown() {
        d.stop();
        TimeZone.setDefault(zone);
    }

    /** Home: Saturday's PT row (project 601), its prepare button opens the course details. */
    private void openDetails() {
        RecyclerView days = (RecyclerView) d.top().findViewById(R.id.rv_day);
        d.click(days.getChildAt((6 - LocalDate.now().getDayOfWeek().getValue() + 7) % 7));
        d.waitIdle();
        d.tap("\"备课\"");
        d.waitIdle();
        assertTrue(d.top() instanceof PerTraCourseDetailsActivity);
    }

    /** A row of the shown list (RecyclerView rv_content of the top screen or current page). */
    private View row(int index) {
        RecyclerView list = null;
        for (View v : d.top().getWindow().getDecorView().getTouchables()) {
            // touchables hold the rows; their list is the shown rv_content
            if (v.getParent() instanceof RecyclerView && ((View) v.getParent()).isShown()) {
                list = (RecyclerView) v.getParent();
                break;
            }
        }
        return list.getChildAt(index);
    }

    private JsonObject lesson(String appointId) {
        return d.server.data().find("ptLessons", "appointId", appointId);
    }

    @Test
    public void courseDetailsShowHeaderAndEachTab() {
        openDetails();
        assertTrue(d.texts().containsAll(Arrays.asList("刘洋", "已上5节", "增肌塑形私教课", "备课", "上课记录", "训练计划")));
        // the class record tab is first: lessons newest first, sent or not
        assertTrue(d.texts().containsAll(Arrays.asList("第5节", "第4节")));
        d.tap("ll_tab0");
        d.waitIdle();
        assertTrue(d.texts().contains("第6节"));
        d.tap("ll_tab2");
        d.waitIdle();
        assertTrue(d.texts().contains("2024-06-01"));
        d.tap("ll_tab1");
        assertTrue(d.texts().contains("第5节"));
    }
}
