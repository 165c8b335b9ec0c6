/*
 * Tests the coach's photo album screen, which setUp reaches through the Me tab. The upload test
 * writes two real PNG files to the cache and hands them back as a gallery result. It then polls
 * until the grid grows from 2 to 4 items and checks the server's album list and the photo count on
 * the Me tab. The delete test removes both seeded photos one at a time through the photo viewer.
 * After each delete it checks the toast, the grid and the server list, and it ends on the Me tab's
 * upload prompt.
 */
package com.ralrozo.coach.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.ralrozo.coach.Device;
import com.ralrozo.coach.R;
import com.ralrozo.coach.ui.activity.PhotoViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyAlbumActivityTest {
    private Device d;

    @Before
    public void setUp() throws Exception {
        d = Device.start();
        d.login();
        d.tap("linearLayout3");
        d.waitIdle();
        d.tap("\"我的相册\"");
        d.waitIdle();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    private RecyclerView grid() {
        // Looked up again on each call, so it always reads the grid of the activity currently on
        // top.
        return d.top().findViewById(R.id.rv_content);
    }

    /**
     * Writes a 40x30 solid red PNG into the app's cache directory and returns its path as picker
     * output.
     */
    private String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Copies each album entry's url from the fake server. It holds the data lock while iterating,
     * because the server can change the same list.
     */
    private List<String> album() {
        List<String> urls = new ArrayList<>();
        synchronized (d.server.data()) {
            for (JsonElement e : d.server.data().list("album")) {
                urls.add(e.getAsJsonObject().get("album").getAsString());
            }
        }
        return urls;
    }

    @Test
    public void uploadedPicturesJoinTheAlbumAndTheCountOnMe() throws Exception {
        assertTrue(d.top() instanceof MyAlbumActivity);
        assertEquals(2, grid().getAdapter().getItemCount());
        d.tap("\"上传照片\"");
        // Answers the pending gallery request with the two files just written.
        d.result("gallery", picture("gym1.png"), picture("gym2.png"));
        // Polls up to 100 times, 50 ms apart, for about 5 s in total, because the uploads finish
        // outside the test's direct control. It stops as soon as 4 items show.
        for (int i = 0; i < 100 && grid().getAdapter().getItemCount() < 4; i++) {
            Thread.sleep(50);
            d.waitIdle();
        }
        assertEquals(4, grid().getAdapter().getItemCount());
        // The stored url ends in .jpg even though a .png was picked.
        assertTrue(album().toString(), album().contains("http://ralrozo.oss-cn-hangzhou.aliyuncs.com/APP/coachimage/10086/gym1.jpg"));
        d.back();
        d.waitIdle();
        // Back on Me, the count is the 2 seeded photos plus the 2 uploaded, 4 in total.
        assertTrue(d.describe(), d.texts().contains("4张照片"));
    }

    @Test
    public void deletingInTheViewerEmptiesTheAlbumAndMeAsksForPhotos() throws Exception {
        // left is the count after this delete, so the viewer reads 1/2 on the first pass and 1/1
        // on the second.
        for (int left = 1; left >= 0; left--) {
            d.click(grid().getChildAt(0).findViewById(R.id.coach_pic));
            assertTrue(d.top() instanceof PhotoViewActivity);
            assertTrue(d.texts().contains("1/" + (left + 1)));
            d.tap("ll_del");
            d.waitIdle();
            assertEquals("删除成功", Device.lastToast());
            assertTrue(d.top() instanceof MyAlbumActivity);
            assertEquals(left, grid().getAdapter().getItemCount());
            assertEquals(left, album().size());
        }
        d.back();
        d.waitIdle();
        // With no photos left, the Me tab shows the upload prompt instead of a count.
        assertTrue(d.describe(), d.texts().contains("上传照片"));
    }
}
