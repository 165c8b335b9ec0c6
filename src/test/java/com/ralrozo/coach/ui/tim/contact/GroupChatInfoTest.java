package com.ralrozo.coach.ui.tim.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.ralrozo.coach.Device;
import com.ralrozo.coach.TypeKey;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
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
public class GroupChatInfoTest {
    private static final String GROUP = "@TGS#2FITMON";
    private Device d;
    private final ConversationManagerKit kit = ConversationManagerKit.getInstance();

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

    /** A message arrives in the group; the coach opens it from the member chats. */
    private void open(String groupId, String name) {
        kit.receiveMessage(groupId, true, name, "大家好");
        d.waitIdle();
        d.tap("linearLayout2");
        d.tap("ll_member_message");
        d.tap("\"" + name + "\"");
        d.waitIdle();
    }

    private JsonObject group() {
        return d.server.data().find("imGroups", "groupId", GROUP);
    }

    @Test
    public void showsMembersNameAndCountAndDissolveForTheOwner() {
        open(GROUP, "燃脂搏击周一班");
        assertTrue(d.top() instanceof GroupChatInfoActivity);
        assertTrue(d.texts().containsAll(List.of("陈志强", "芳芳", "静静", "悦悦", "燃脂搏击周一班", "共4人", "解散群聊")));
    }

    @Test
    public void notTheOwnerSeesNoDissolve() {
        open("@TGS#2STAFF", "鼓楼万达店教练群");
        assertTrue(d.texts().containsAll(List.of("李店长", "陈志强", "共2人")));
        assertFalse(d.texts().contains("解散群聊"));
    }

    @Test
    public void doNotDisturbSwitchSetsTheReceiveOption() {
        open(GROUP, "燃脂搏击周一班");
        assertNotNull(((ImageView) d.find("iv_state")).getDrawable());
        d.tap("iv_state");
        d.waitIdle();
        assertEquals(TIMGroupReceiveMessageOpt.ReceiveNotNotify.getValue(), kit.getGroupMsgFlag(GROUP));
        assertTrue(d.find("iv_state").isSelected());
        d.tap("iv_state");
        d.waitIdle();
        assertEquals(TIMGroupReceiveMessageOpt.ReceiveAndNotify.getValue(), kit.getGroupMsgFlag(GROUP));
        assertFalse(d.find("iv_state").isSelected());
    }

    @Test
    public void changeTheGroupPicture() throws Exception {
        open(GROUP, "燃脂搏击周一班");
        d.tap("ll_head");
        d.tap("\"更换图片\"");
        File photo = File.createTempFile("photo", ".png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Files.write(photo.toPath(), png.toByteArray());
        d.result("gallery", photo.getPath());
        d.result("crop");
        for (int i = 0; i < 50 && !"图片上传成功".equals(Device.lastToast()); i++) {
            Thread.sleep(100);
            d.waitIdle();
        }
        assertEquals("图片上传成功", Device.lastToast());
        String face = group().get("faceUrl").getAsString();
        assertTrue(face, face.startsWith("http://ralrozo.oss-cn-hangzhou.aliyuncs.com/APP/headImg/10086/"));
        try (InputStream in = new URL(d.server.url() + face.substring(face.indexOf("/APP/") + 1)).openStream()) {
            byte[] stored = in.readAllBytes();
            Bitmap cropped = BitmapFactory.decodeByteArray(stored, 0, stored.length);
            assertEquals(cropped.getWidth(), cropped.getHeight());
        }
    }

    @Test
    public void dissolveRemovesTheGroupAndItsChat() {
        open(GROUP, "燃脂搏击周一班");
        d.tap("tv_out");
        d.waitIdle();
        assertEquals("解散成功", Device.lastToast());
        assertNull(group());
        assertTrue(kit.getConversations().isEmpty());
    }
}
