/*
 * Hands a voice-guide MediaPlayer error to the UI thread, where AudioEventNotifier in mode 0 sends
 * onAudioError.
 */
package app.media;

import android.media.MediaPlayer;

import com.dataearn.app.dataearn.MainActivity;

public final class AudioErrorListener implements MediaPlayer.OnErrorListener {

    public final MainActivity activity;

    public AudioErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        activity.runOnUiThread(new AudioEventNotifier(activity, 0));
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        return true;
    }
}
