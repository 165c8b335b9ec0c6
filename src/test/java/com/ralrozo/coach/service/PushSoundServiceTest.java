package com.ralrozo.coach.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ralrozo.coach.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PushSoundServiceTest {

    /** The extra names the sound: new_order plays new_order, default push_sound. */
    @Test
    public void playsTheSoundItsExtraNames() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        String[][] cases = {{PushSoundService.EXTRA_SOUND_NEW_ORDER, "" + R.raw.new_order}, {PushSoundService.EXTRA_SOUND_DEFAULT, "" + R.raw.push_sound}};
        for (String[] c : cases) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushSoundService.class)
                    .putExtra(PushSoundService.EXTRA_SOUND, c[0]);
            Robolectric.buildService(PushSoundService.class, intent).create().startCommand(0, 1);
            ShadowMediaPlayer played = players.get(players.size() - 1);
            assertEquals(DataSource.toDataSource("android.resource://com.ralrozo.coach/" + c[1]), played.getDataSource());
            assertEquals(ShadowMediaPlayer.State.STARTED, played.getState());
        }
    }
}
