/*
 * Tests the voice guide channel: playVoiceGuide loading the bundled asset or a URL, the pause,
 * resume, stop and status calls, and the completion and error calls sent back to Dart. Each result
 * is checked against MainActivity.mediaPlayer and the state that ShadowMediaPlayer records. The
 * MediaInfo provider decides which data sources load.
 */
package com.dataearn.app.dataearn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VoiceChannelTest {
    private static final String URL = "https://example.com/guide.mp3";
    /**
     * The MediaInfo arguments are a duration of 1000 ms and no preparation delay, so idling the
     * main looper for longer than a second reaches completion.
     */
    private static final ShadowMediaPlayer.MediaInfo ONE_SECOND = new ShadowMediaPlayer.MediaInfo(1000, 0);

    private final Dart dart = new Dart();

    private Object call(String method) {
        return dart.call(Dart.AUDIO, method, null).value;
    }

    // The decoder stand-in reads the bundled asset, and the URL only where urlOnly is set.
    private Dart.Reply play(boolean urlOnly, String audioUrl) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> !urlOnly || source.equals(DataSource.toDataSource(URL)) ? ONE_SECOND : null);
        return dart.call(Dart.AUDIO, "playVoiceGuide", Map.of("audioUrl", audioUrl));
    }

    @Test
    public void playLoadsTheBundledGuideAndRestartsAnExistingPlayer() {
        // An empty audioUrl still plays, because the bundled asset is tried first.
        assertEquals(Boolean.TRUE, play(false, "").value);
        MediaPlayer player = dart.activity.mediaPlayer;
        assertEquals(Boolean.TRUE, call("isVoiceGuidePlaying"));
        call("pauseVoiceGuide");
        // Here only URL would load, yet play answers true and the same MediaPlayer is kept. With a
        // player already held, play starts that player again and does not load a new source.
        assertEquals(Boolean.TRUE, play(true, "ftp://nowhere").value);
        assertSame(player, dart.activity.mediaPlayer);
        assertEquals(Boolean.TRUE, call("isVoiceGuidePlaying"));
    }

    @Test
    public void playFallsBackToAnHttpUrlElseFailsToLoad() {
        List<ShadowMediaPlayer> created = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(shadow));
        // When only URL loads, an ftp URL and a different https URL both answer LOAD_FAILED, and
        // mediaPlayer stays null.
        assertEquals("LOAD_FAILED: Could not load audio guide", play(true, "ftp://example.com/guide.mp3").error);
        assertEquals("LOAD_FAILED: Could not load audio guide", play(true, "https://example.com/other.mp3").error);
        assertNull(dart.activity.mediaPlayer);
        // Each failed call created exactly one player, and every one of them ended in state END,
        // so a failed load releases the player it made.
        assertEquals(2, created.size());
        created.forEach(shadow -> assertEquals(ShadowMediaPlayer.State.END, shadow.getState()));
        assertEquals(Boolean.TRUE, play(true, URL).value);
        // The URL path sets that URL as the held player's data source.
        assertEquals(DataSource.toDataSource(URL), shadowOf(dart.activity.mediaPlayer).getDataSource());
    }

    @Test
    public void pauseResumeAndStopAnswerAsTheyDid() {
        // With no player held, both pause and resume answer false.
        assertEquals(Boolean.FALSE, call("pauseVoiceGuide"));
        assertEquals(Boolean.FALSE, call("resumeVoiceGuide"));
        play(false, "");
        // Resume on a playing guide and pause on a paused one both answer false. Each call answers
        // true only when it changes the player's state.
        assertEquals(Boolean.FALSE, call("resumeVoiceGuide"));
        assertEquals(Boolean.TRUE, call("pauseVoiceGuide"));
        assertEquals(Boolean.FALSE, call("isVoiceGuidePlaying"));
        assertEquals(Boolean.FALSE, call("pauseVoiceGuide"));
        assertEquals(Boolean.TRUE, call("resumeVoiceGuide"));
        assertEquals(Boolean.TRUE, call("isVoiceGuidePlaying"));
        MediaPlayer player = dart.activity.mediaPlayer;
        // Stop releases the player, which ends in state END, and clears the field. A second stop
        // with no player still answers true.
        assertEquals(Boolean.TRUE, call("stopVoiceGuide"));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNull(dart.activity.mediaPlayer);
        assertEquals(Boolean.TRUE, call("stopVoiceGuide"));
    }

    @Test
    public void completionAndErrorsReachDart() {
        play(false, "");
        // Idling for 2 s passes the 1000 ms duration, so the completion listener sends
        // onAudioCompleted to Dart through audioChannel.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("onAudioCompleted"), dart.received);
        // The player is still held after completion, and its error listener adds onAudioError
        // after the completion call.
        shadowOf(dart.activity.mediaPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals(List.of("onAudioCompleted", "onAudioError"), dart.received);
    }
}
