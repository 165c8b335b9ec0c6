/*
 * Covers the parent-and-child entry screens: the dashboard opened through the menu manager with
 * the workspace tile's label, the store chosen from a set position or from the store list,
 * phone-number search, a camp's child list, a child's QR code with save and reset, and a photo
 * taken with the in-app camera and uploaded. Tests set a position with locate before opening the
 * dashboard, and the two positions used give different stores and counts. Results are checked on
 * screen and in the backend data. The QR and photo tests poll because images and the camera result
 * may arrive after a single waitIdle.
 */
package com.ralrozo.coach.ui.children;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ralrozo.backend.Data;
import com.ralrozo.coach.Device;
import com.ralrozo.coach.R;
import com.ralrozo.coach.manager.MenuIntentManager;
import com.ralrozo.coach.ui.adapter.ChildrenAdapter;
import com.ralrozo.coach.ui.common.changestore.StoreListActivity;
import com.ralrozo.coach.utils.camera.CameraActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChildrenInAndOutTest {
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

    /** 工作台「亲子进出馆」磁贴 */
    private void openDashboard() {
        // Opens the dashboard the way its tile does, by passing the tile's label to the menu
        // manager, then follows to the started screen.
        MenuIntentManager.toActivity(d.top(), d.top().getString(R.string.parents_and_children_in_and_out_of_the_museum));
        d.follow();
        d.waitIdle();
    }

    /**
     * Clicks the row laid out at that position among the list's children, not the adapter
     * position, then waits for what the tap loads.
     */
    private void tapRow(String listId, int position) {
        RecyclerView list = (RecyclerView) d.find(listId);
        d.click(list.getChildAt(position));
        d.waitIdle();
    }

    private String text(String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    private String child(String childId, String field) {
        // Holds the data object's monitor during the lookup, so the read does not interleave with
        // other code synchronized on it.
        synchronized (d.server.data()) {
            return Data.str(d.server.data().find("children", "childId", childId), field);
        }
    }

    @Test
    public void dashboardShowsNearestVenueAndFollowsPickedStore() {
        // This position picks a store with 1 child inside. Picking the other store by hand
        // replaces the store line, the count and the camps shown.
        d.locate(26.05, 119.32);
        openDashboard();
        assertEquals("台江万象城店", text("tv_store"));
        assertEquals("在馆孩子：1人", text("tv_in_venue_num"));
        assertTrue(d.texts().containsAll(Arrays.asList("亲子瑜伽营", "1/", "孙乐乐")));

        d.tap("ll_change_store");
        d.waitIdle();
        assertTrue(d.top() instanceof StoreListActivity);
        d.tap("\"鼓楼万达店\"");
        d.waitIdle();
        assertTrue(d.top() instanceof ChildrenInAndOutMainActivity);
        assertEquals("鼓楼万达店", text("tv_store"));
        assertEquals("在馆孩子：3人", text("tv_in_venue_num"));
        assertTrue(d.texts().containsAll(Arrays.asList("小小运动家亲子营", "2/", "3", "少儿体能启蒙营", "王小宝", "张子豪")));
    }

    /**
     * No locate call means no position, so the store line shows the location-off text and the
     * content scroll view stays gone.
     */
    @Test
    public void withoutPositionTheStoreLineSaysSoAndTheEmptyStateAsks() {
        openDashboard();
        assertEquals(d.top().getString(R.string.location_not_opened_unable_to_match_store), text("tv_store"));
        assertTrue(d.texts().contains(d.top().getString(R.string.you_need_to_locate_or_select_a_store_to_obtain_the_course_data_of_parent_child_account)));
        assertEquals(View.GONE, d.top().findViewById(R.id.nsv_content).getVisibility());
    }

    @Test
    public void searchFindsAParentsChildren() throws Exception {
        d.locate(26.07, 119.27);
        openDashboard();
        d.tap("tv_search");
        d.type("et_search", "1390000000");
        d.ime("et_search");
        // Ten digits get the full-number toast instead of results; eleven digits then list that
        // parent's children.
        assertEquals(d.top().getString(R.string.please_input_the_complete_mobile_number), Device.lastToast());

        d.type("et_search", "13900000001");
        d.ime("et_search");
        d.waitIdle();
        assertTrue(d.texts().containsAll(Arrays.asList("“13900000001”的搜索结果", "王小宝", "王小贝", "家长账号 13900000001")));
        d.tap("tv_cancel");
        // After cancel the dashboard comes back, still on the store chosen from the position.
        d.pass(0.2);
        assertEquals("鼓楼万达店", text("tv_store"));
    }

    @Test
    public void campCardListsItsChildren() {
        d.locate(26.07, 119.27);
        openDashboard();
        // The first camp card opens its child list with 2 of 3 children inside; iv_close returns
        // to the dashboard.
        tapRow("rv_content", 0);
        assertTrue(d.top() instanceof ChildrenCampChildListActivity);
        assertEquals("已进馆  2/3", text("tv_num"));
        assertTrue(d.texts().containsAll(Arrays.asList("小小运动家亲子营", "王小宝", "王小贝", "刘一诺", "ID: c03")));
        d.tap("iv_close");
        assertTrue(d.top() instanceof ChildrenInAndOutMainActivity);
    }

    /** The code the shown image holds, once the image is in (a busy machine may take a while). */
    private String decode(ImageView view) throws Exception {
        // Makes up to 51 attempts with 100 ms and a waitIdle between them. Failures with i from 0
        // to 49 are swallowed and the one at i == 50 is rethrown, so a missing drawable or an
        // unreadable image ends the test after about five seconds.
        for (int i = 0; ; i++) {
            try {
                return decodeNow(view);
            } catch (Exception e) {
                if (i == 50) {
                    throw e;
                }
                Thread.sleep(100);
                d.waitIdle();
            }
        }
    }

    /**
     * Uses the same decoding as the door QR test, with the PURE_BARCODE hint in an EnumMap because
     * the image holds only the code.
     */
    private static String decodeNow(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        java.util.Map<com.google.zxing.DecodeHintType, Object> hints = new java.util.EnumMap<>(com.google.zxing.DecodeHintType.class);
        hints.put(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
    }

    @Test
    public void qrCodeShowsSavesAndResetsToANewCode() throws Exception {
        d.locate(26.07, 119.27);
        openDashboard();
        tapRow("rv_child", 0);
        assertTrue(d.top() instanceof ChildrenQrCodeActivity);
        assertTrue(d.texts().containsAll(Arrays.asList("王小宝", "ID: c01")));
        String first = decode((ImageView) d.find("iv_qrcode"));
        // The code text is a child prefix, the child id and the code stored for that child. After
        // the reset it must differ from the first code and still match the server's new stored
        // code.
        assertEquals("ralrozo#child#c01#" + child("c01", "code"), first);

        d.tap("tv_save");
        String saved = Device.lastToast();
        assertTrue(saved, saved.startsWith("已保存到："));
        d.tap("tv_save");
        // Saving the same code twice gives the same save-path toast.
        assertEquals(saved, Device.lastToast());

        d.tap("\"重置亲子码\"");
        assertTrue(d.texts().contains(d.top().getString(R.string.reset_qrcode_tip)));
        d.tap("tv_confirm");
        d.waitIdle();
        String second = decode((ImageView) d.find("iv_qrcode"));
        assertNotEquals(first, second);
        assertEquals("ralrozo#child#c01#" + child("c01", "code"), second);
        d.tap("tv_save"); // the new code is saved, not the picture kept from the first
        assertNotEquals(saved, Device.lastToast());
    }

    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times, waiting for idle and sleeping 50 ms before each recheck, so about
        // ten seconds at most. On timeout it returns quietly and leaves the next assertion to
        // fail.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            d.waitIdle();
            Thread.sleep(50);
        }
    }

    @Test
    public void photoIsTakenUploadedAndShownInTheList() throws Exception {
        d.locate(26.07, 119.27);
        openDashboard();
        tapRow("rv_content", 0);
        // After the card tap, rv_content is the camp's child list on the new screen, not the
        // dashboard's card list.
        RecyclerView list = (RecyclerView) d.find("rv_content");
        d.click(list.getChildAt(1).findViewById(R.id.iv_photo));
        assertTrue(d.top() instanceof CameraActivity);

        d.tap("camera_take");
        // The two waits cover the capture result appearing and the upload finishing, after which
        // the photo screen is on top.
        waitFor(() -> d.top().findViewById(R.id.camera_result).isShown());
        d.tap("camera_result_ok");
        waitFor(() -> d.top() instanceof ChildrenPhotoActivity);
        d.waitIdle();
        assertTrue(d.top() instanceof ChildrenPhotoActivity);
        assertEquals("图片上传成功", Device.lastToast());

        String photo = child("c02", "photo");
        assertEquals("http://ralrozo.oss-cn-hangzhou.aliyuncs.com/APP/headImg/c02/myheadpicCrop.jpg", photo);
        try (InputStream in = new URL(photo).openStream()) { // the phone's network reaches the stored upload
            byte[] stored = in.readAllBytes();
            // The first two bytes 0xFF and 0xD8 are the JPEG start-of-image marker, so the stored
            // upload is a JPEG.
            assertEquals(0xFF, stored[0] & 0xFF);
            assertEquals(0xD8, stored[1] & 0xFF);
        }
        // The adapter's item for the second child carries the same URL, so the list holds the
        // uploaded photo.
        assertEquals(photo, ((ChildrenAdapter) list.getAdapter()).getList().get(1).getPhoto());
        d.tap("iv_close");
        assertFalse(d.top() instanceof ChildrenPhotoActivity);
    }
}
