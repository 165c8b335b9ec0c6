/*
 * Trims a picked video before upload: a preview with start and end sliders (at most
 * MAX_DURATION_MS apart), then "confirm" copies that range into a new mp4 with
 * MediaExtractor/MediaMuxer, saves the first frame as the cover, posts ESelectSmallVideo(video,
 * cover) and closes. Cancel or Back closes without an event.
 */
package com.ralrozo.coach.ui.smallvideo.trim;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.event.ESelectSmallVideo;
import com.ralrozo.coach.ui.activity.BaseActivity;
import com.ralrozo.coach.ui.dialog.CustomWaitDialog;
import com.ralrozo.slibrary.manager.SEventManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Locale;

/**
 * 视频裁剪
 */
public class VideoTrimmerActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

    /**
     * Intent extra key for the absolute path of the source video. newInstance writes it and
     * onCreate reads it back.
     */
    public static final String EXTRA_PATH = "extra_path";
    /**
     * Largest gap, in milliseconds, allowed between the start and end sliders. The initial end
     * position and every drag are clamped to it.
     */
    public static final int MAX_DURATION_MS = 30 * 1000;   // 最长 30 秒
    /**
     * Smallest gap between the sliders, so start and end never meet. For a clip shorter than this,
     * the clamps in onProgressChanged keep the range at the whole clip: with duration 500, start
     * stays 0 and end stays 500.
     */
    private static final int MIN_DURATION_MS = 1000;

    private VideoView videoView;
    private SeekBar sbStart;
    private SeekBar sbEnd;
    private TextView tvRange;
    private CustomWaitDialog progressDialog;
    private String path;
    /**
     * Source length in milliseconds, taken from readDuration. Both sliders use it as their max, so
     * every slider progress value is a time in ms.
     */
    private int duration;

    public static void newInstance(Activity activity, String path) {
        Intent intent = new Intent(activity, VideoTrimmerActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_trimmer);
        path = getIntent().getStringExtra(EXTRA_PATH);
        videoView = (VideoView) findViewById(R.id.v_video);
        sbStart = (SeekBar) findViewById(R.id.sb_start);
        sbEnd = (SeekBar) findViewById(R.id.sb_end);
        tvRange = (TextView) findViewById(R.id.tv_range);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        // readDuration returns 0 for a missing file, absent metadata or a parse failure, so this
        // one check covers every failure before the sliders are set up.
        duration = readDuration(path);
        if (duration <= 0) {
            showToast(getString(R.string.video_trim_failed));
            finish();
            return;
        }
        sbStart.setMax(duration);
        sbEnd.setMax(duration);
        sbStart.setProgress(0);
        // For a 45000 ms clip both maxima are 45000 and the end starts at 30000. For a 12000 ms
        // clip the end starts at 12000, which is the whole clip.
        sbEnd.setProgress(Math.min(duration, MAX_DURATION_MS));
        sbStart.setOnSeekBarChangeListener(this);
        sbEnd.setOnSeekBarChangeListener(this);
        showRange();
        // Playback starts only once the player is prepared. Seeking to the start slider first
        // makes the preview begin at the chosen range rather than at zero.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.seekTo(sbStart.getProgress());
                videoView.start();
            }
        });
        // The listener is registered before the path is set, so it is in place when asynchronous
        // preparation finishes.
        videoView.setVideoPath(path);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The setProgress calls made further down re-enter this method with fromUser false.
        // Returning here stops them from clamping again.
        if (!fromUser) {
            return;
        }
        // 保持 MIN_DURATION_MS <= 结束 - 开始 <= MAX_DURATION_MS，拖动哪一个就推动另一个
        if (seekBar == sbStart) {
            // Start is capped so at least MIN_DURATION_MS remains after it. With duration 45000,
            // dragging to 44800 gives start 44000.
            int start = Math.min(progress, Math.max(0, duration - MIN_DURATION_MS));
            sbStart.setProgress(start);
            int end = sbEnd.getProgress();
            // Dragging start back pulls end with it. With end 40000 and start dragged to 5000 the
            // gap is 35000, so end becomes 35000. With start 44000 and end 44500, end is pushed to
            // 45000.
            if (end - start > MAX_DURATION_MS) {
                sbEnd.setProgress(start + MAX_DURATION_MS);
            } else if (end - start < MIN_DURATION_MS) {
                sbEnd.setProgress(Math.min(duration, start + MIN_DURATION_MS));
            }
            // The preview jumps to the new start frame while the slider moves.
            videoView.seekTo(start);
        } else {
            // End never drops below MIN_DURATION_MS, or below the clip length when the clip is
            // shorter.
            int end = Math.max(progress, Math.min(duration, MIN_DURATION_MS));
            sbEnd.setProgress(end);
            int start = sbStart.getProgress();
            // This mirrors the start branch. With start 2000 and end dragged to 35000 the gap is
            // 33000, so start becomes 5000.
            if (end - start > MAX_DURATION_MS) {
                sbStart.setProgress(end - MAX_DURATION_MS);
            } else if (end - start < MIN_DURATION_MS) {
                sbStart.setProgress(Math.max(0, end - MIN_DURATION_MS));
            }
            // The preview shows the end frame while the end slider moves.
            videoView.seekTo(end);
        }
        showRange();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Playback pauses while a slider is held, so the seeks in onProgressChanged show the
        // dragged frame instead of playing on.
        videoView.pause();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // On release the preview restarts from the start of the range, even after the end slider
        // was dragged.
        videoView.seekTo(sbStart.getProgress());
        videoView.start();
    }

    private void showRange() {
        tvRange.setText(String.format(Locale.getDefault(), "%s - %s", formatTime(sbStart.getProgress()), formatTime(sbEnd.getProgress())));
    }

    private static String formatTime(int ms) {
        // Milliseconds are truncated to whole seconds and minutes are not capped at 59. For
        // example, 75500 ms gives 75 s, shown as "01:15".
        int s = ms / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", s / 60, s % 60);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel and confirm ids are handled here; other ids fall through to nothing
        // after the base call.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                trim();
                break;
        }
    }

    private void trim() {
        videoView.pause();
        // The dialog is built once and reused if confirm is tapped again after a failure.
        if (progressDialog == null) {
            progressDialog = CustomWaitDialog.getCustomWaitDialog(this, true);
        }
        progressDialog.show();
        // The sliders hold milliseconds, while MediaExtractor and MediaMuxer use microseconds, so
        // 30000 becomes 30000000L. The values are read on the UI thread before the worker starts.
        final long startUs = sbStart.getProgress() * 1000L;
        final long endUs = sbEnd.getProgress() * 1000L;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Output goes under the cache dir. The millisecond timestamp names both the video
                // and its cover, so each confirm writes a new pair.
                File dir = new File(getCacheDir(), "smallvideo");
                dir.mkdirs();
                String name = "trim_" + System.currentTimeMillis();
                final String videoPath = new File(dir, name + ".mp4").getPath();
                final String picPath = new File(dir, name + ".jpg").getPath();
                // Because of the short-circuit, the cover is only extracted when trimming
                // succeeded.
                final boolean ok = trimVideo(path, videoPath, startUs, endUs) && saveCover(videoPath, picPath);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may have closed while the copy ran. The result is then
                        // dropped without touching the dialog or posting the event.
                        if (isFinishing()) {
                            return;
                        }
                        progressDialog.dismiss();
                        if (ok) {
                            // On success both paths go to subscribers and the screen closes. On
                            // failure it stays open so confirm can be tried again.
                            SEventManager.post(new ESelectSmallVideo(videoPath, picPath));
                            finish();
                        } else {
                            showToast(getString(R.string.video_trim_failed));
                        }
                    }
                });
            }
        }).start();
    }

    private static int readDuration(String path) {
        // A blank path or a path that is not a file returns 0 without creating a retriever.
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration key holds a decimal millisecond string. A missing key yields 0, and a
            // malformed value throws into the catch, which also yields 0.
            return value == null ? 0 : Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                // The retriever is released on every path. Errors from release are swallowed so
                // the computed result still returns.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 把 [startUs, endUs] 内的音视频轨原样复制到新的 mp4（从开始处之前的关键帧起）
     */
    private static boolean trimVideo(String src, String dst, long startUs, long endUs) {
        // The extractor reads samples of all selected tracks, and the muxer writes them into dst
        // as an MPEG-4 file.
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        boolean started = false;
        try {
            extractor.setDataSource(src);
            muxer = new MediaMuxer(dst, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            // Maps each source track index to its muxer track index. -1 marks tracks that are
            // neither video nor audio; they are left unselected and never written.
            int[] indexMap = new int[trackCount];
            // The sample buffer starts at 1 MiB and grows to the largest KEY_MAX_INPUT_SIZE among
            // the copied tracks, so any single sample fits in readSampleData.
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                indexMap[i] = -1;
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    indexMap[i] = muxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                }
            }
            // Rotation is applied as an orientation hint so rotated recordings play the same way.
            // The hint has to be set before muxer.start().
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(src);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            retriever.release();
            if (rotation != null) {
                muxer.setOrientationHint(Integer.parseInt(rotation));
            }
            // Seeking to the previous sync sample makes the copy begin on a keyframe, so the
            // output decodes from its first frame. The clip may therefore start a little before
            // the chosen start.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            muxer.start();
            // Marks that stop() is valid. The finally block calls stop() only after a successful
            // start.
            started = true;
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long firstUs = -1;
            while (true) {
                info.offset = 0;
                // readSampleData returns a negative size at end of stream, which ends the loop.
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0) {
                    break;
                }
                long timeUs = extractor.getSampleTime();
                // The first sample read with a time past endUs ends the copy.
                if (timeUs > endUs) {
                    break;
                }
                if (firstUs < 0) {
                    firstUs = timeUs;
                }
                // Timestamps are shifted so the first written sample is at 0. If the keyframe is
                // at 4800000 us, a sample at 5000000 us is written at 200000.
                info.presentationTimeUs = timeUs - firstUs;
                // Only the sync flag is carried over, translated to the muxer's key-frame flag.
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                int track = indexMap[extractor.getSampleTrackIndex()];
                if (track >= 0) {
                    muxer.writeSampleData(track, buffer, info);
                }
                extractor.advance();
            }
            // This is false when no sample fell inside the range, for example when the first
            // sample read was already past endUs.
            return firstUs >= 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    if (started) {
                        muxer.stop();
                    }
                    muxer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Takes the frame at time 0 of the new file, which starts on a keyframe, and writes it as a
     * JPEG at quality 85. The bitmap is recycled once it is compressed.
     */
    private static boolean saveCover(String video, String pic) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        FileOutputStream out = null;
        try {
            retriever.setDataSource(video);
            Bitmap frame = retriever.getFrameAtTime(0);
            // A missing frame counts as failure, so no event is ever posted without a cover.
            if (frame == null) {
                return false;
            }
            out = new FileOutputStream(pic);
            frame.compress(Bitmap.CompressFormat.JPEG, 85, out);
            frame.recycle();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                // The retriever and the stream are both closed on every path, and errors during
                // cleanup are ignored.
                retriever.release();
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            } catch (RuntimeException ignored) {
            }
        }
    }
}
