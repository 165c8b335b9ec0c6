/*
 * Opens IMActivity after login and checks the notice list against the flattened on-screen texts.
 * The newest schedule notice's title, time and body come first, followed by the next notice's
 * title and time, and an older schedule notice appears further down.
 */
package com.ralrozo.coach.ui.fragment;

import static org.junit.Assert.assertEquals;

import com.ralrozo.coach.Device;
import com.ralrozo.coach.ui.activity.IMActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NoticeFragmentTest {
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
    public void imActivityListsAllNoticesNewestFirst() {
        d.launch(IMActivity.class);
        d.waitIdle();
        List<String> texts = d.texts();
        // Positions are taken relative to the first notice, so the checks do not depend on what
        // the activity shows above the list.
        int i = texts.indexOf("6月第1周团体课课表待确认");
        assertEquals(List.of("6月第1周团体课课表待确认", "2024-05-21 10:00", "请在截止时间前确认您的团体课排课",
                "新的私教预约", "2024-05-20 09:12"), texts.subList(i, i + 5));
        // The May notice sits 15 texts after the June one. Adding or removing a text view in a row
        // shifts this offset.
        assertEquals("5月第1周团体课课表待确认", texts.get(i + 15));
    }
}
