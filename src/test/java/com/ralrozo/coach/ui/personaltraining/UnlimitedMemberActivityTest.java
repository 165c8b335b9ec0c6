package com.ralrozo.coach.ui.personaltraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ralrozo.coach.Device;
import com.ralrozo.coach.R;
import com.ralrozo.coach.ui.dialog.UnlimitedMemberDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UnlimitedMemberActivityTest {
    private Device d;

    @Before
    public void setUp() throws Exception {
        d = Device.start();
        d.login();
        d.tap("linearLayout1");
        d.tap("\"无限约会员\"");
        d.waitIdle();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    private void search(String phone) {
        d.type("et_content", phone);
        d.tap("iv_search");
        d.waitIdle();
    }

    @Test
    public void addingAndRemovingAMemberIsWhatTheListShows() {
        assertTrue(d.top() instanceof UnlimitedMemberActivity);
        assertTrue(d.texts().contains("洋洋(刘洋)"));
        assertTrue(d.texts().contains("悦悦(孙悦)"));

        d.tap("\"添加会员\"");
        assertTrue(d.dialog() instanceof UnlimitedMemberDialog);
        search("13900000003");
        assertTrue(d.texts().contains("张静"));
        d.tap("tv_confirm");
        d.waitIdle();
        assertTrue(d.texts().contains("静静(张静)"));
        assertTrue(d.server.data().list("unlimitedMembers").toString().contains("50003"));

        d.click(d.top().findViewById(R.id.tv_remove));
        d.waitIdle();
        assertEquals("删除成功", Device.lastToast());
        assertFalse(d.texts().contains("洋洋(刘洋)"));
        assertTrue(d.texts().contains("静静(张静)"));
        assertFalse(d.server.data().list("unlimitedMembers").toString().contains("50002"));
    }

    @Test
    public void anEmptyPhoneOrNoUserFoundToasts() {
        d.tap("\"添加会员\"");
        search("");
        assertEquals("手机号登录", Device.lastToast());
        search("13900000003"); // a member found first is forgotten by the next search
        search("13912345678");
        assertEquals(View.VISIBLE, d.dialog().findViewById(R.id.ll_not_member).getVisibility());
        d.tap("tv_confirm");
        assertEquals("请选择要添加的用户", Device.lastToast());
        assertFalse(d.server.data().list("unlimitedMembers").toString().contains("50003"));
    }
}
