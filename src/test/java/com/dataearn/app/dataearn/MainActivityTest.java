/*
 * Checks what MainActivity sets up when it starts: both channels answer calls from Dart, and the
 * public audioChannel field reaches the handler that Dart registered. Names that a handler does
 * not know answer not implemented on either channel.
 */
package com.dataearn.app.dataearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startRegistersBothChannelsAndKeepsTheVoiceChannel() {
        Dart dart = new Dart();
        assertTrue(((String) dart.call(Dart.INSTALLER, "getApkDownloadPath", null).value).endsWith("/dataearn_update.apk"));
        assertEquals(Boolean.FALSE, dart.call(Dart.AUDIO, "isVoiceGuidePlaying", null).value);
        // The callback may be null when no reply is wanted. Dart's handler records only the method
        // name.
        dart.activity.audioChannel.invokeMethod("onAudioCompleted", null, null);
        assertEquals(List.of("onAudioCompleted"), dart.received);
    }

    @Test
    public void unknownOrMissingNamesAreNotImplementedOnBothChannels() {
        Dart dart = new Dart();
        for (String channel : new String[] {Dart.INSTALLER, Dart.AUDIO}) {
            assertTrue(dart.call(channel, "noSuchMethod", null).notImplemented);
            // A null method name must also answer not implemented instead of failing on either
            // channel.
            assertTrue(dart.call(channel, null, null).notImplemented);
        }
        // Same hash codes as installApk and playVoiceGuide, other names.
        assertTrue(dart.call(Dart.INSTALLER, "jOstallApk", null).notImplemented);
        assertTrue(dart.call(Dart.AUDIO, "qMayVoiceGuide", null).notImplemented);
    }
}
