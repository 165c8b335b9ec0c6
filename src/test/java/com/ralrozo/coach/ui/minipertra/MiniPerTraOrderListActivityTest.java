/*
 * Tests the small personal-training screens. The order list is reached from the Me tab and shows
 * each order's member, phone, course, store, time and status, across not-started, finished and
 * cancelled orders. The course detail screen is opened from the home card and shows length, price,
 * audience, equipment, breathing cue and the booking rule.
 */
package com.ralrozo.coach.ui.minipertra;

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
public class MiniPerTraOrderListActivityTest {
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
    public void ordersShowMemberCourseStoreAndStatus() throws Exception {
        d.tap("linearLayout3");
        d.waitIdle();
        d.tap("\"小私教\"");
        d.waitIdle();
        assertTrue(d.top() instanceof MiniPerTraOrderListActivity);
        List<String> texts = d.texts();
        // The expected texts come from several orders, so all three statuses are covered in one
        // check.
        assertTrue(texts.toString(), texts.containsAll(List.of("赵磊", "13900000004", "核心激活", "未开始",
                "王芳", "2026-12-16 19:20", "已完成", "周杰", "台江万象城店", "已取消")));
    }

    @Test
    public void courseDetailsFromTheHomeCard() throws Exception {
        // The detail link is on the home screen shown right after login, so no tab is tapped
        // first.
        d.tap("tv_pertra_details");
        d.waitIdle();
        assertTrue(d.top() instanceof MiniPtCourseDetailActivity);
        assertTrue(d.texts().toString(), d.texts().containsAll(List.of("核心激活", "时长30分钟", "180",
                "久坐办公人群、健身入门会员", "瑜伽垫", "发力时呼气，还原时吸气", "会员扫码下单后10分钟内开始，课程30分钟")));
    }
}
