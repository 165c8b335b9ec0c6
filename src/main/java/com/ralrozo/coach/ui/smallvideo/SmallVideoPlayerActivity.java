/*
 * Plays one video full screen with a VideoView and the system media controls. The path may be a
 * stored picture-server path, a full URL or a local file; it goes through ExampleUtil.getAliPicAll.
 */
package com.ralrozo.coach.ui.smallvideo;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.ui.activity.BaseActivity;
import com.ralrozo.coach.utils.ExampleUtil;

/**
 * 小视频播放
 */
public class SmallVideoPlayerActivity extends BaseActivity {

    public static final String EXTRA_URL = "extra_url";

    private VideoView videoView;

    /**
     * Starts the player with the path stored under EXTRA_URL, which onCreate reads back.
     */
    public static void newInstance(Context context, String url) {
        Intent intent = new Intent(context, SmallVideoPlayerActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_video_player);
        videoView = (VideoView) findViewById(R.id.v_video);
        // The activity itself handles the close click, through onClick.
        findViewById(R.id.iv_close).setOnClickListener(this);
        String url = ExampleUtil.getAliPicAll(getIntent().getStringExtra(EXTRA_URL));
        // A null or empty result shows a toast and ends the activity before any player setup, so
        // the listeners below are never registered.
        if (TextUtils.isEmpty(url)) {
            showToast(getString(R.string.video_play_failed));
            finish();
            return;
        }
        videoView.setMediaController(new MediaController(this));
        // Playback begins in onPrepared, so it starts as soon as the source is ready.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showToast(getString(R.string.video_play_failed));
                finish();
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and no completion callback follows.
                return true;
            }
        });
        // The URI is set last, so both listeners are already in place when preparation begins.
        videoView.setVideoURI(Uri.parse(url));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_close) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here stops playback whenever the activity leaves the foreground.
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // stopPlayback releases the media player before the activity is torn down.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
