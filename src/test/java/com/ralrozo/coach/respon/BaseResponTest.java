package com.ralrozo.coach.respon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseResponTest {

    @Test
    public void successCodesAndTheDataOfAnAnswer() {
        String answer = "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"showMiniMould\":1}}";
        GetMyMouldRespon respon = new Gson().fromJson(answer, GetMyMouldRespon.class);
        assertTrue(respon.isSuccess());
        assertEquals(1, respon.getData().getShowMiniMould());
        assertTrue(new Gson().fromJson("{\"code\":\"SUCCESS\"}", BaseRespon.class).isSuccess());
        BaseRespon refused = new Gson().fromJson("{\"code\":\"0\",\"msg\":\"手机号未注册\"}", BaseRespon.class);
        assertFalse(refused.isSuccess());
        assertEquals("手机号未注册", refused.getMsg());
        assertFalse(new Gson().fromJson("{}", BaseRespon.class).isSuccess());
    }
}
