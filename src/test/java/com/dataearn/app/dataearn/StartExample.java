/*
 * The start: does the host's part under Robolectric. It starts MainActivity, plays Dart by sending
 * calls over both channels and prints each reply and each call sent back to Dart. ShadowMediaPlayer's
 * MediaInfo provider stands in for the device's decoder. Run by the README's start command only.
 */
package com.dataearn.app.dataearn;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class StartExample {
    private final Dart dart = new Dart();

    private Dart.Reply send(String channel, String method, Object arguments) {
        Dart.Reply reply = dart.call(channel, method, arguments);
        System.out.println(channel + " " + method + " -> " + reply);
        Intent started = shadowOf(dart.activity).getNextStartedActivity();
        if (started != null) {
            System.out.println("  started " + started.getAction() + " " + started.getDataString() + " " + started.getType());
        }
        return reply;
    }

    @Test
    public void start() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        send(Dart.INSTALLER, "canInstallUnknownSources", null);
        send(Dart.INSTALLER, "openInstallPermissionSettings", null);
        File apk = new File((String) send(Dart.INSTALLER, "getApkDownloadPath", null).value);
        apk.createNewFile();
        send(Dart.INSTALLER, "installApk", Map.of("filePath", apk.getPath()));
        send(Dart.INSTALLER, "getAppVersion", null);
        send(Dart.INSTALLER, "checkForUpdates", null);

        send(Dart.AUDIO, "playVoiceGuide", Map.of("audioUrl", "https://example.com/guide.mp3"));
        send(Dart.AUDIO, "pauseVoiceGuide", null);
        send(Dart.AUDIO, "resumeVoiceGuide", null);
        send(Dart.AUDIO, "isVoiceGuidePlaying", null);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("Dart received " + dart.received);
        send(Dart.AUDIO, "stopVoiceGuide", null);
    }
}
