package com.ralrozo.coach.ui.tim.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ralrozo.coach.Device;
import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.ui.tim.contact.GroupChatInfoActivity;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ConversationTest {
    private Device d;
    private final ConversationManagerKit kit = ConversationManagerKit.getInstance();

    /** The IM switch is off in the app; the tests turn it on as a build with IM would have it. */
    @Before
    public void setUp() throws Exception {
        TypeKey.IS_HAS_IM = true;
        d = Device.start();
        d.login();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        d.waitIdle();
        kit.receiveMessage("50001", false, "芳芳", "教练，明天几点上课？");
        kit.receiveMessage("@TGS#2FITMON", true, "燃脂搏击周一班", "大家记得带毛巾");
        kit.receiveMessage("@TGS#2FITMON", true, null, "收到");
        d.waitIdle();
    }

    @After
    public void tearDown() {
        TypeKey.IS_HAS_IM = false;
        d.stop();
    }

    private int dot() {
        return d.top().findViewById(R.id.tv_msg_total_unread).getVisibility();
    }

    /** The count last sent to the launcher badge. */
    private static int badge() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.get(i).getAction())) {
                return sent.get(i).getIntExtra("badge_count", -1);
            }
        }
        return -1;
    }

    @Test
    public void memberChatsListConversationsWithUnreadCounts() {
        assertEquals(View.VISIBLE, dot());
        assertEquals(3, badge());
        d.tap("linearLayout2");
        d.tap("ll_member_message");
        List<String> texts = d.texts();
        int i = texts.indexOf("燃脂搏击周一班");
        assertEquals(List.of("燃脂搏击周一班", "收到"), texts.subList(i, i + 2));
        assertEquals("2", texts.get(i + 3));
        assertEquals(List.of("芳芳", "教练，明天几点上课？"), texts.subList(i + 4, i + 6));
        assertEquals("1", texts.get(i + 7));

        d.tap("\"燃脂搏击周一班\"");
        d.waitIdle();
        assertTrue(d.top() instanceof GroupChatInfoActivity);
        assertEquals(1, kit.getUnreadTotal());
        assertEquals(1, badge());
    }

    @Test
    public void readingEveryChatClearsTheTabDotAndTheBadge() {
        d.tap("linearLayout2");
        d.tap("ll_member_message");
        d.tap("\"芳芳\"");
        assertEquals(View.VISIBLE, dot());
        kit.setReadMessage("@TGS#2FITMON");
        d.waitIdle();
        assertEquals(View.GONE, dot());
        assertEquals(0, badge());
        assertEquals(-1, d.texts().indexOf("2"));
    }
}
