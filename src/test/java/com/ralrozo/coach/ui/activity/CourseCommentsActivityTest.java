/*
 * Covers CourseCommentsActivity, opened in setUp through linearLayout1 and its 会员评价 entry. The
 * type tabs switch the list, a pull loads the next page, and a picture opens PhotoViewActivity at
 * that picture's index. Row counting and pulling reuse the static helpers of
 * MemberManagementFragmentTest.
 */
package com.ralrozo.coach.ui.activity;

import static com.ralrozo.coach.ui.fragment.MemberManagementFragmentTest.pull;
import static com.ralrozo.coach.ui.fragment.MemberManagementFragmentTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralrozo.coach.Device;
import com.ralrozo.coach.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CourseCommentsActivityTest {
    private Device d;

    @Before
    public void setUp() throws Exception {
        d = Device.start();
        d.login();
        d.tap("linearLayout1");
        d.tap("\"会员评价\"");
        d.waitIdle();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    @Test
    public void typeTabsAndPaging() {
        assertTrue(d.texts().containsAll(Arrays.asList("团课", "私教", "小私教", "训练营", "今日撒鱼", "芳芳", "教练很专业，节奏带得好")));
        // The first page holds 10 rows; a pull of -600 loads the rest, 12 in all.
        assertEquals(10, rows(d, R.id.lv_content));
        pull(d, R.id.lv_content, -600);
        assertEquals(12, rows(d, R.id.lv_content));
        // Switching tab reloads the list for that type from its first page; 私教 has a single
        // review.
        d.tap("\"私教\"");
        d.waitIdle();
        assertEquals(1, rows(d, R.id.lv_content));
        assertTrue(d.texts().containsAll(Arrays.asList("洋洋", "增肌塑形私教课", "训练计划很有针对性")));
        d.tap("\"今日撒鱼\"");
        d.waitIdle();
        assertTrue(d.texts().containsAll(Arrays.asList("阿杰", "授鱼次数：3", "教练撒鱼很准时")));
    }

    @Test
    public void pictureOpensPhotoViewerAtThatPicture() {
        ViewGroup pictures = d.top().findViewById(R.id.multiimageview);
        // Child 1 is the second of three pictures, so the viewer must open with its counter at
        // 2/3.
        d.click(pictures.getChildAt(1));
        assertTrue(d.top() instanceof PhotoViewActivity);
        assertTrue(d.texts().contains("2/3"));
        ViewPager pager = d.top().findViewById(R.id.viewPager);
        pager.setCurrentItem(2);//滑到下一张
        assertTrue(d.texts().contains("3/3"));
        View photo = null;
        // The visible page is the child whose left edge equals the pager's scroll offset; the
        // other children are off-screen neighbours kept by the pager.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                photo = pager.getChildAt(i);
            }
        }
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a single tap on the photo, which
        // must close the viewer and return to the review list.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        d.follow();
        assertTrue(d.top() instanceof CourseCommentsActivity);
    }
}
