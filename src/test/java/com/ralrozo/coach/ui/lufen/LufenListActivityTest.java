/*
 * Follows the path from the Me tab to the points log and checks the log against the flattened
 * screen texts. It checks the total, that the newest entry comes before an older one, the sign of
 * each change, and that a deduction shows its store and time.
 */
package com.ralrozo.coach.ui.lufen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralrozo.coach.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LufenListActivityTest {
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
    public void pointsLogShowsTheTotalAndTheNewestFirst() throws Exception {
        d.tap("linearLayout3");
        d.waitIdle();
        d.tap("\"我的撸分\"");
        d.waitIdle();
        assertTrue(d.top() instanceof LufenListActivity);
        List<String> texts = d.texts();
        assertTrue(texts.toString(), texts.contains("21"));
        // The newest entry must come before the older late-arrival entry, which shows that the
        // list runs newest first.
        int newest = texts.indexOf("小私教 核心激活");
        assertTrue(texts.toString(), newest >= 0 && newest < texts.indexOf("会员迟到未签到"));
        // The text right after an entry's title is its signed point change.
        assertEquals("+5", texts.get(newest + 1));
        assertTrue(texts.containsAll(List.of("-2", "扣分", "台江万象城店", "2026-12-12 10:00")));
    }
}
