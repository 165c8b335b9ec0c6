package com.ralrozo.coach.ui.tim.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralrozo.coach.Device;
import com.ralrozo.coach.TypeKey;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ConversationTest {
    private Device d;

    @Before
    public void setUp() throws Exception {
        TypeKey.IS_HAS_IM = true;
        d = Device.start();
        d.login();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        d.waitIdle();
    }

    @After
    public void tearDown() {
        TypeKey.IS_HAS_IM = false;
        d.stop();
    }

    @Test
    public void explore() throws Exception {
        System.out.println("login user " + TUIKit.getLoginUser());
        ConversationManagerKit kit = ConversationManagerKit.getInstance();
        kit.receiveMessage("50001", false, "芳芳", "教练，明天几点上课？");
        kit.receiveMessage("@TGS#2FITMON", true, "燃脂搏击周一班", "大家记得带毛巾");
        kit.receiveMessage("@TGS#2FITMON", true, null, "收到");
        d.waitIdle();
        System.out.println(d.describe());
        System.out.println(d.top().findViewById(com.ralrozo.coach.R.id.tv_msg_total_unread).getVisibility());
        d.tap("linearLayout2");
        d.tap("ll_member_message");
        d.waitIdle();
        System.out.println(d.describe());
        d.tap("\"燃脂搏击周一班\"");
        d.waitIdle();
        System.out.println(d.describe());
        d.tap("iv_state");
        d.waitIdle();
        System.out.println("flag " + kit.getGroupMsgFlag("@TGS#2FITMON") + " " + d.top().findViewById(com.ralrozo.coach.R.id.iv_state).isSelected());
        d.tap("ll_head");
        System.out.println(d.describe());
        d.tap("\"更换图片\"");
        System.out.println(d.describe() + d.external);
        java.io.File f = java.io.File.createTempFile("head", ".png");
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream o = new java.io.ByteArrayOutputStream(); b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o); java.nio.file.Files.write(f.toPath(), o.toByteArray());
        com.alibaba.sdk.android.oss.common.OSSLog.enableLog(); org.robolectric.shadows.ShadowLog.stream = System.out;
        d.result("gallery", f.getPath());
        System.out.println(d.describe() + d.external);
        d.result("crop");
        for (int i = 0; i < 50; i++) { d.waitIdle(); Thread.sleep(100); }
        System.out.println(d.describe());
        System.out.println(d.server.data().root().get("imGroups"));
        d.tap("tv_out");
        d.waitIdle();
        System.out.println(d.describe());
        System.out.println(d.server.data().root().get("imGroups") + " " + kit.getConversations().size() + " " + kit.getUnreadTotal());
    }
}
