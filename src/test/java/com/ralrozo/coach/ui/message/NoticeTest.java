/*
 * Tests the Messages tab, which setUp opens with linearLayout2, and the notice screens under it.
 * The tests read group rows and message rows as fixed offsets into the flattened screen texts:
 * name, time, last message and unread count for a group, and status three texts after a message
 * title. The schedule tests open a group-class schedule notice, then confirm or cancel it, or find
 * it already expired. Confirming changes the status of the confirmation record on the fake server
 * from 1 to 2. The last test opens MainActivity from its notice intent and checks that it lands on
 * notices.
 */
package com.ralrozo.coach.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.ralrozo.coach.Device;
import com.ralrozo.coach.R;
import com.ralrozo.coach.ui.activity.MainActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NoticeTest {
    private Device d;

    @Before
    public void setUp() throws Exception {
        d = Device.start();
        d.login();
        d.tap("linearLayout2");
        d.waitIdle();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /** Opens the Messages tab's notice group of that name. */
    private void openGroup(String name) {
        d.tap("\"" + name + "\"");
        d.waitIdle();
    }

    private JsonObject confirmation(String id) {
        // Finds a schedule confirmation record on the fake server by its id field.
        return d.server.data().find("confirmations", "id", id);
    }

    @Test
    public void noticeGroupsShowLastMessageTimeAndUnread() {
        List<String> texts = d.texts();
        int i = texts.indexOf("私教团体课");
        // A group row has four texts: the name, the last message time, the last message and the
        // unread count.
        assertEquals(texts.subList(i, i + 4), List.of("私教团体课", "2024-05-21 10:00", "请在截止时间前确认您的团体课排课", "1"));
        i = texts.indexOf("微私教");
        // A group with no messages shows a placeholder where the time would be.
        assertEquals("暂无消息", texts.get(i + 1));
    }

    @Test
    public void groupOpensItsMessagesWithStatus() {
        openGroup("私教团体课");
        assertTrue(d.top() instanceof MessageListActivity);
        List<String> texts = d.texts();
        assertEquals("私教团体课", texts.get(0));
        // Status is the third text after a message's title.
        assertEquals("待确认", texts.get(texts.indexOf("6月第1周团体课课表待确认") + 3));
        assertEquals("已过期", texts.get(texts.indexOf("5月第1周团体课课表待确认") + 3));
    }

    @Test
    public void readingAGroupClearsItsUnreadBadge() {
        openGroup("私教消息");
        d.back();
        d.waitIdle();
        List<String> texts = d.texts();
        // Once the group is read its badge text is gone, so three places after the name is now the
        // next group's name.
        assertEquals("会员消息", texts.get(texts.indexOf("私教消息") + 3));
    }

    @Test
    public void confirmingAPushedScheduleChangesItsStatus() {
        openGroup("私教团体课");
        openGroup("6月第1周团体课课表待确认");
        assertTrue(d.top() instanceof GroupTableListActivity);
        assertTrue(d.texts().containsAll(List.of("待确认", "请于2099-05-31 23:59前确认", "2024-06-03 周一", "燃脂搏击", "09:30~10:30", "原价：￥80", "优惠价：￥60", "门店：鼓楼万达店", "教室：1号操房", "2024-06-05 周三", "瑜伽拉伸")));
        d.tap("tv_confirm");
        // Confirming in the dialog sends the confirmation. The record's status goes from 1 to 2
        // and the screen returns to the message list.
        d.tap("\"确定\"");
        d.waitIdle();
        assertEquals("确认成功", Device.lastToast());
        assertEquals(2, confirmation("7001").get("status").getAsInt());
        assertTrue(d.top() instanceof MessageListActivity);
        List<String> texts = d.texts();
        assertEquals("已确认", texts.get(texts.indexOf("6月第1周团体课课表待确认") + 3));

        openGroup("6月第1周团体课课表待确认");
        // The reopened notice shows the server's own updateDate as the time it was confirmed, and
        // the confirm button is gone.
        assertTrue(d.texts().contains("已于" + confirmation("7001").get("updateDate").getAsString() + "确认"));
        assertEquals(View.GONE, d.top().findViewById(R.id.tv_confirm).getVisibility());
    }

    @Test
    public void cancelInTheDialogLeavesTheSchedulePending() {
        openGroup("私教团体课");
        openGroup("6月第1周团体课课表待确认");
        d.tap("tv_confirm");
        d.tap("\"取消\"");
        d.waitIdle();
        assertTrue(d.top() instanceof GroupTableListActivity);
        // Cancelling leaves the status at 1, the value seen before confirming.
        assertEquals(1, confirmation("7001").get("status").getAsInt());
    }

    @Test
    public void aScheduleAfterItsDeadlineIsExpiredAndCannotBeConfirmed() {
        openGroup("私教团体课");
        openGroup("5月第1周团体课课表待确认");
        // Past its deadline the notice reads as expired and cannot be confirmed.
        assertTrue(d.texts().containsAll(List.of("已过期", "已于2024-04-30 23:59过期")));
        assertEquals(View.GONE, d.top().findViewById(R.id.tv_confirm).getVisibility());
    }

    @Test
    public void onlyScheduleMessagesAndGroupsWithMessagesOpen() {
        openGroup("微私教");
        // A group with no messages only toasts and does not leave MainActivity.
        assertEquals("暂无新消息", Device.lastToast());
        assertTrue(d.top() instanceof MainActivity);
        openGroup("私教消息");
        openGroup("新的私教预约");
        assertTrue(d.top() instanceof MessageListActivity);
    }

    @Test
    public void noticeIntentOpensTheAppOnTheNotices() {
        MainActivity.newInstance(d.top(), MainActivity.INTENT_TYPE_NOTICE);
        // newInstance only makes the start request, and follow is called before checking what is
        // on top.
        d.follow();
        d.waitIdle();
        assertTrue(d.top() instanceof MainActivity);
        assertTrue(d.texts().containsAll(List.of("通知", "私教消息", "会员王芳预约了周三 19:00 的私教课")));
        // The notices tab is shown, not the course tab.
        assertFalse(d.texts().contains("我的课程"));
    }
}
