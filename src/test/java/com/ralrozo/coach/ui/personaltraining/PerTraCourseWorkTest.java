package com.ralrozo.coach.ui.personaltraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralrozo.coach.Device;
import com.ralrozo.coach.R;
import com.ralrozo.coach.event.ESelectSmallVideo;
import com.ralrozo.coach.ui.smallvideo.SmallVideoPlayerActivity;
import com.ralrozo.coach.ui.smallvideo.trim.VideoTrimmerActivity;
import com.ralrozo.slibrary.manager.SEventManager;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PerTraCourseWorkTest {
    private Device d;
    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        // the Home day strip takes its weekdays from GMT+8
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        d = Device.start();
        d.login();
        d.waitIdle();
    }

    @After
    public void tearDown() {
        d.stop();
        TimeZone.setDefault(zone);
    }

    /** Home: Saturday's PT row (project 601), its prepare button opens the course details. */
    private void openDetails() {
        RecyclerView days = (RecyclerView) d.top().findViewById(R.id.rv_day);
        d.click(days.getChildAt((6 - LocalDate.now().getDayOfWeek().getValue() + 7) % 7));
        d.waitIdle();
        d.tap("\"备课\"");
        d.waitIdle();
        assertTrue(d.top() instanceof PerTraCourseDetailsActivity);
    }

    /** The list row that shows the text (the RecyclerView's child holding it). */
    private View row(String text) {
        View v = d.find("\"" + text + "\"");
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Two seconds without typing: the watcher's check compares wall-clock times. */
    private void pause() {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private JsonArray records(String appointId) {
        return lesson(appointId).getAsJsonArray("records");
    }

    /** Details → class record tab → lesson 5 → its record screen. */
    private void openRecord() {
        openDetails();
        d.tap("\"第5节\"");
        d.waitIdle();
        assertTrue(d.top() instanceof PerTraCourseRecordActivity);
    }

    private JsonObject lesson(String appointId) {
        return d.server.data().find("ptLessons", "appointId", appointId);
    }

    @Test
    public void courseDetailsShowHeaderAndEachTab() {
        openDetails();
        assertTrue(d.texts().containsAll(Arrays.asList("刘洋", "已上5节", "增肌塑形私教课", "备课", "上课记录", "训练计划")));
        // the class record tab is first: lessons newest first, sent or not
        assertTrue(d.texts().containsAll(Arrays.asList("第5节", "第4节")));
        d.tap("ll_tab0");
        d.waitIdle();
        assertTrue(d.texts().contains("第6节"));
        d.tap("ll_tab2");
        d.waitIdle();
        assertTrue(d.texts().contains("2024-06-01"));
        d.tap("ll_tab1");
        assertTrue(d.texts().contains("第5节"));
    }

    @Test
    public void classRecordAddsRemovesSavesTheSummaryAndSends() {
        openRecord();
        assertTrue(d.texts().containsAll(Arrays.asList("增肌塑形私教课", "刘洋", "陈志强", "万达店", "杠铃卧推", "发送")));
        // add two movements from two categories of the library
        d.tap("tv_add_action");
        d.waitIdle();
        assertTrue(d.top() instanceof ActionLibraryActivity);
        d.tap("\"背部\"");
        d.tap("\"高位下拉\"");
        d.tap("\"腿部\"");
        d.tap("\"杠铃深蹲\"");
        d.tap("addLibraryTv");
        d.waitIdle();
        assertTrue(d.top() instanceof PerTraCourseRecordActivity);
        assertTrue(d.texts().containsAll(Arrays.asList("杠铃卧推", "高位下拉", "杠铃深蹲")));
        assertEquals(3, records("7012").size());
        // remove the first row
        d.click(row("杠铃卧推").findViewById(R.id.iv_close));
        d.waitIdle();
        assertFalse(d.texts().contains("杠铃卧推"));
        assertEquals(Arrays.asList("a21", "a31"), Arrays.asList(
                records("7012").get(0).getAsJsonObject().get("actionsId").getAsString(),
                records("7012").get(1).getAsJsonObject().get("actionsId").getAsString()));
        // the summary saves itself two seconds after typing stops
        d.type("et_summary", "卧推发力顺序已纠正");
        assertTrue(d.texts().contains("9/100"));
        pause();
        d.waitIdle();
        assertEquals("卧推发力顺序已纠正", lesson("7012").get("coachFeedback").getAsString());
        assertEquals(0, lesson("7012").get("sendFlag").getAsInt());
        // send: the report is sent, the button turns into a disabled "sent"
        d.tap("tv_send");
        d.waitIdle();
        assertEquals("已发送", Device.lastToast());
        assertEquals(1, lesson("7012").get("sendFlag").getAsInt());
        assertFalse(d.find("tv_send").isEnabled());
        assertEquals("已发送", ((TextView) d.find("tv_send")).getText().toString());
        // the course details show lesson 5 as sent
        d.back();
        d.waitIdle();
        assertTrue(d.top() instanceof PerTraCourseDetailsActivity);
        assertTrue(((TextView) row("第5节").findViewById(R.id.tv_prepare_lessons_tip)).getText().toString().equals("已发送"));
    }

    @Test
    public void backingOutOfTheLibraryAddsNothingAndTheSentRecordStaysSent() {
        openRecord();
        d.tap("tv_add_action");
        d.waitIdle();
        d.back();
        d.waitIdle();
        assertTrue(d.top() instanceof PerTraCourseRecordActivity);
        assertEquals(1, records("7012").size());
        // "add" with nothing ticked returns an empty list: nothing is inserted
        d.tap("tv_add_action");
        d.waitIdle();
        d.tap("addLibraryTv");
        d.waitIdle();
        assertEquals(1, records("7012").size());
        // lesson 4 was sent before: its button is disabled, an autosave keeps it sent
        d.back();
        d.waitIdle();
        d.tap("\"第4节\"");
        d.waitIdle();
        assertFalse(d.find("tv_send").isEnabled());
        assertEquals("深蹲姿势进步明显", ((TextView) d.find("et_summary")).getText().toString());
        d.type("et_summary", "深蹲姿势进步明显，下次加重");
        pause();
        d.waitIdle();
        assertEquals(1, lesson("7011").get("sendFlag").getAsInt());
        assertEquals("深蹲姿势进步明显，下次加重", lesson("7011").get("coachFeedback").getAsString());
    }

    @Test
    public void teachingPlansListAndOpenTheirPage() {
        openDetails();
        d.tap("ll_plan");
        d.waitIdle();
        assertTrue(d.top() instanceof PerTraTrainingPlanListActivity);
        assertTrue(d.texts().containsAll(Arrays.asList("增肌塑形私教课", "第1次更新", "第2次更新")));
        d.tap("\"第2次更新\"");
        d.waitIdle();
        assertTrue(d.top() instanceof com.ralrozo.coach.ui.activity.AppWebViewActivity);
        assertEquals("https://plan.example/601/v2", d.top().getIntent().getStringExtra("url"));
    }

    /** Picks the option with that label in the shown picker dialog and confirms. */
    private void pick(String option) {
        d.tap("\"" + option + "\"");
        d.tap("\"确定\"");
    }

    @Test
    public void preparingALessonSavesItAndTheTabShowsIt() {
        openDetails();
        d.tap("ll_tab0");
        d.waitIdle();
        assertTrue(d.texts().contains("新建教案"));
        d.tap("tv_add");
        d.waitIdle();
        assertTrue(d.top() instanceof PrepareLessonsActivity);
        assertTrue(d.texts().contains("刘洋"));
        // no section number yet: nothing is saved
        d.tap("\"保存\"");
        d.waitIdle();
        assertEquals("请选择节数", Device.lastToast());
        d.tap("sectionNumberPILL");
        pick("8");
        d.tap("typePILL");
        pick("有氧效率训练");
        d.type("warmUpPITv", "慢跑5分钟");
        // sending with every field but no movement asks for one
        d.type("aerobicExercisePITv", "单车10分钟");
        d.type("stretchPITv", "静态拉伸");
        d.type("coldBodyPITv", "泡沫轴放松");
        pause();
        d.tap("sendPAIv");
        d.tap("tv_confirm");
        assertEquals("请添加动作", Device.lastToast());
        d.tap("addActionPAIv");
        d.waitIdle();
        d.tap("\"腿部\"");
        d.tap("\"杠铃深蹲\"");
        d.tap("addLibraryTv");
        d.waitIdle();
        assertTrue(d.texts().containsAll(Arrays.asList("8", "有氧效率训练", "杠铃深蹲")));
        pause(); // save ignores a tap within 800 ms (wall clock) of the last one
        d.tap("\"保存\"");
        d.waitIdle();
        assertTrue(d.top() instanceof PerTraCourseDetailsActivity);
        JsonObject plan = d.server.data().find("ptPreparings", "progress", "8");
        assertEquals("2", plan.get("type").getAsString());
        assertEquals("慢跑5分钟", plan.get("warmUp").getAsString());
        assertEquals("a31", plan.getAsJsonArray("clPerUserMovementsChildren").get(0).getAsJsonObject().get("actionsId").getAsString());
        assertTrue(d.texts().containsAll(Arrays.asList("第6节", "第8节")));
    }

    @Test
    public void editingAMovementSavesItsSetsAndNote() {
        openRecord();
        d.tap("\"杠铃卧推\"");
        d.waitIdle();
        assertTrue(d.top() instanceof PerTraCourseRecordEditActivity);
        assertTrue(d.texts().contains("上传视频"));
        // the saved set and a trailing blank row to fill in
        RecyclerView sets = (RecyclerView) d.top().findViewById(R.id.rv_item);
        assertEquals(2, sets.getChildCount());
        // a finger puts the cursor into a field, then types
        for (String[] field : new String[][]{{"et_content1", "35"}, {"et_content2", "8"}}) {
            TextView input = (TextView) sets.getChildAt(1).findViewById(d.top().getResources().getIdentifier(field[0], "id", d.top().getPackageName()));
            input.requestFocus();
            input.setText(field[1]);
        }
        d.type("et_video", "最后一组力竭");
        // a note without a video asks first
        d.tap("tv_save");
        assertTrue(d.texts().contains("您还没有上传动作视频，下次再上传吗？"));
        d.tap("tv_confirm");
        d.waitIdle();
        assertTrue(d.top() instanceof PerTraCourseRecordActivity);
        JsonObject saved = records("7012").get(0).getAsJsonObject();
        assertEquals("最后一组力竭", saved.get("classVideo").getAsString());
        assertEquals(2, saved.getAsJsonArray("clPerUserMovementsRecordList").size());
        assertEquals("35", saved.getAsJsonArray("clPerUserMovementsRecordList").get(1).getAsJsonObject().get("weight").getAsString());
        assertTrue(d.texts().containsAll(Arrays.asList("35", "8", "最后一组力竭")));
    }

    @Test
    public void aPickedVideoIsUploadedSavedAndPlays() throws Exception {
        openRecord();
        d.tap("\"杠铃卧推\"");
        d.waitIdle();
        // the gallery hands over a 5 s video: the trimmer opens on it
        File video = new File(d.top().getCacheDir(), "bench.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getPath()), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        d.tap("ll_video_no");
        d.result("video", video.getPath());
        assertTrue(d.top() instanceof VideoTrimmerActivity);
        // its output (the muxer needs device codecs): the trimmed file and its cover, then it closes
        File cover = new File(d.top().getCacheDir(), "bench.jpg");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 85, out);
        }
        d.back();
        SEventManager.post(new ESelectSmallVideo(video.getPath(), cover.getPath()));
        d.waitIdle();
        assertEquals(View.VISIBLE, d.find("fl_video_have").getVisibility());
        d.tap("tv_save");
        d.waitIdle();
        assertTrue(d.top() instanceof PerTraCourseRecordActivity);
        JsonObject saved = records("7012").get(0).getAsJsonObject();
        String url = saved.get("url").getAsString();
        assertTrue(url.endsWith("/bench.mp4") && saved.get("pic").getAsString().endsWith("/bench.jpg"));
        // the store holds the uploaded bytes under that address
        HttpURLConnection get = (HttpURLConnection) new URL(url.replaceFirst("^https?://[^/]+/", d.server.url())).openConnection();
        assertEquals(200, get.getResponseCode());
        assertEquals(8, get.getInputStream().readAllBytes().length);
        // reopened, the saved video plays
        d.tap("\"杠铃卧推\"");
        d.waitIdle();
        d.tap("fl_video_have");
        d.waitIdle();
        assertTrue(d.top() instanceof SmallVideoPlayerActivity);
        assertEquals(url, d.top().getIntent().getStringExtra(SmallVideoPlayerActivity.EXTRA_URL));
    }
}
