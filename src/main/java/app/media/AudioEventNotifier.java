/*
 * Carries one MediaPlayer event, posted by AudioErrorListener or AudioCompletionListener, onto the
 * UI thread. It then forwards the event by name, with no arguments, through
 * MainActivity.audioChannel.
 */
package app.media;

import com.dataearn.app.dataearn.MainActivity;

import io.flutter.plugin.common.MethodChannel;

public final class AudioEventNotifier implements Runnable {
    public final int mode;

    public final MainActivity activity;

    public AudioEventNotifier(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    // Mode 0 reports a playback error, any other mode the end of playback.
    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // audioChannel is read when the event runs, not when the notifier is built; if it
                // is null, the event is dropped silently.
                MethodChannel channel = this.activity.audioChannel;
                if (channel != null) {
                    channel.invokeMethod("onAudioError", null, null);
                }
                break;
            }
            default: {
                MethodChannel channel = this.activity.audioChannel;
                if (channel != null) {
                    channel.invokeMethod("onAudioCompleted", null, null);
                }
                break;
            }
        }
    }
}
