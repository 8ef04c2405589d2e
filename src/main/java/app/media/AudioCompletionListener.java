/*
 * Hands the completion of a voice-guide MediaPlayer to the UI thread, where AudioEventNotifier in
 * mode 1 sends onAudioCompleted; MainActivity.mediaPlayer is left as it is.
 */
package app.media;

import android.media.MediaPlayer;

import com.dataearn.app.dataearn.MainActivity;

public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {

    public final MainActivity activity;

    public AudioCompletionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        activity.runOnUiThread(new AudioEventNotifier(activity, 1));
    }
}
