/*
 * Answers string-named calls for one MainActivity in one of two roles fixed by mode: APK
 * self-update support (install-permission checks, a cache path for the download, starting the
 * system installer, version lookup) or control of one voice-guide MediaPlayer. Both roles read the
 * name from call.method and pick a branch by hash code, then confirm it with equals. Each branch passes
 * a value to result.c or an error code and message to result.b, and a null or unmatched name ends
 * in result.a(). The voice-guide role shares MainActivity.mediaPlayer with the
 * AudioCompletionListener and AudioErrorListener it attaches to each new player.
 */
package app.media;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.dataearn.app.dataearn.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class InstallAudioHandler implements MethodChannel.MethodCallHandler {
    /**
     * Set once in the constructor, so one instance only ever serves one of the two call sets.
     */
    public final int mode;

    public final MainActivity activity;

    public InstallAudioHandler(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Mode 0 answers the APK update calls, any other mode the voice guide calls.
    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (this.mode) {
            case 0: {
                String method = call.method;
                if (method != null) {
                    MainActivity mainActivity = this.activity;
                    // The hash code only narrows the branch; each case still checks equals, so a
                    // different name with the same hash breaks out to result.a() below.
                    switch (method.hashCode()) {
                        case -1481418599:
                            if (method.equals("canInstallUnknownSources")) {
                                // canRequestPackageInstalls exists only from API 26, and before
                                // that there is no per-app install permission to ask for, so TRUE
                                // is sent.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                    result.c(Boolean.TRUE);
                                } else {
                                    result.c(mainActivity.getPackageManager().canRequestPackageInstalls());
                                }
                                return;
                            }
                            break;
                        case -1103793453:
                            if (method.equals("getApkDownloadPath")) {
                                try {
                                    // getExternalCacheDir returns null when shared storage is
                                    // unavailable, so the internal cache directory is used
                                    // instead.
                                    File externalCacheDir = mainActivity.getExternalCacheDir();
                                    if (externalCacheDir == null) {
                                        externalCacheDir = this.activity.getCacheDir();
                                    }
                                    if (!externalCacheDir.exists()) {
                                        externalCacheDir.mkdirs();
                                    }

                                    // The file name is fixed, so every update download goes to the
                                    // same path; only the path is returned, and no file is created
                                    // here.
                                    File file = new File(externalCacheDir, "dataearn_update.apk");
                                    result.c(file.getAbsolutePath());
                                } catch (Exception e) {
                                    result.b("PATH_ERROR", e.getLocalizedMessage(), null);
                                }
                                return;
                            }
                            break;
                        case 900412033:
                            if (method.equals("installApk")) {
                                String filePath = call.argument("filePath");
                                // A missing argument gives INVALID_PATH before any File is built;
                                // the exists check then gives FILE_NOT_FOUND for a path with
                                // nothing at it.
                                if (filePath == null) {
                                    result.b("INVALID_PATH", "File path is null", null);
                                    return;
                                }
                                File apkFile = new File(filePath);
                                if (apkFile.exists()) {
                                    try {
                                        Intent intent = new Intent("android.intent.action.VIEW");
                                        // grant read URI permission and start in a new task
                                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                                | Intent.FLAG_ACTIVITY_NEW_TASK);

                                        // The authority must match a FileProvider declared as
                                        // packageName + ".fileprovider", and the file must lie
                                        // inside its configured paths; otherwise getUriForFile
                                        // throws and INSTALL_ERROR is sent.
                                        Uri uri = FileProvider.getUriForFile(mainActivity,
                                                mainActivity.getPackageName() + ".fileprovider",
                                                apkFile);
                                        Intrinsics.checkNotNull(uri);
                                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                                        mainActivity.startActivity(intent);
                                        // TRUE only means the installer screen was started;
                                        // whether the user finishes the install is not reported.
                                        result.c(Boolean.TRUE);
                                    } catch (Exception e) {
                                        result.b("INSTALL_ERROR", e.getLocalizedMessage(), null);
                                    }
                                } else {
                                    result.b("FILE_NOT_FOUND", "APK file does not exist: " + filePath, null);
                                }
                                return;
                            }
                            break;
                        case 1186364269:
                            if (method.equals("getAppVersion")) {
                                try {
                                    PackageInfo packageInfo;
                                    int sdkInt = Build.VERSION.SDK_INT;
                                    if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                                        packageInfo = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), PackageManager.PackageInfoFlags.of(0));
                                    } else {
                                        packageInfo = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0);
                                    }
                                    // getLongVersionCode exists from API 28; older releases read
                                    // the int versionCode, widened to long.
                                    Long versionCode = sdkInt >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : (long) packageInfo.versionCode;
                                    Pair<String, Long> versionCodePair = new Pair<>("versionCode", versionCode);

                                    String versionName = packageInfo.versionName;
                                    // A package with no versionName reports "1.0.0" instead of
                                    // null.
                                    if (versionName == null) {
                                        versionName = "1.0.0";
                                    }

                                    Pair<String, String> versionNamePair = new Pair<>("versionName", versionName);
                                    Pair<?, ?>[] pairs = {versionCodePair, versionNamePair};
                                    // LinkedHashMap keeps insertion order, so versionCode comes
                                    // first; e.g. code 42 and no versionName give {versionCode=42,
                                    // versionName=1.0.0}.
                                    Map<Object, Object> versionInfo = new LinkedHashMap<>(MapsKt.mapCapacity(2));
                                    for (Pair<?, ?> pair : pairs) {
                                        versionInfo.put(pair.getFirst(), pair.getSecond());
                                    }
                                    result.c(versionInfo);
                                } catch (Exception e) {
                                    result.b("VERSION_ERROR", e.getLocalizedMessage(), null);
                                }
                                return;
                            }
                            break;
                        case 1927968995:
                            if (method.equals("openInstallPermissionSettings")) {
                                // This settings screen exists only from API 26; earlier releases
                                // get TRUE and nothing is opened.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                    result.c(Boolean.TRUE);
                                } else {
                                    try {
                                        Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
                                        // The package: URI opens the settings entry for this app
                                        // itself.
                                        intent.setData(Uri.parse("package:" + mainActivity.getPackageName()));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mainActivity.startActivity(intent);
                                        // TRUE is sent once the screen starts, not when the
                                        // permission is granted.
                                        result.c(Boolean.TRUE);
                                    } catch (Exception e) {
                                        result.b("SETTINGS_ERROR", e.getLocalizedMessage(), null);

                                    }
                                }
                                return;
                            }
                            break;
                    }
                    // Reached when the name matches no case here, including a hash match whose
                    // equals check fails.
                    result.a();
                    return;
                }
                result.a();
                return;
            }
            default: {
                String method = call.method;
                if (method != null) {
                    MainActivity mainActivity = this.activity;
                    switch (method.hashCode()) {
                        case 524984972:
                            if (method.equals("stopVoiceGuide")) {
                                try {
                                    // Stop is called only while the player is playing. The player
                                    // is then released in any state and the field is cleared, so
                                    // the next playVoiceGuide builds a new player. With no player
                                    // at all, TRUE is still sent.
                                    MediaPlayer player = mainActivity.mediaPlayer;
                                    if (player != null) {
                                        if (player.isPlaying()) {
                                            MediaPlayer playing = mainActivity.mediaPlayer;
                                            if (playing != null) {
                                                playing.stop();
                                            }
                                        }
                                    }
                                    MediaPlayer toRelease = mainActivity.mediaPlayer;
                                    if (toRelease != null) {
                                        toRelease.release();
                                    }
                                    mainActivity.mediaPlayer = null;
                                    result.c(Boolean.TRUE);
                                } catch (Exception e) {
                                    result.b("AUDIO_STOP_ERROR", e.getLocalizedMessage(), null);
                                }
                                return;
                            }
                            break;
                        case 891740032:
                            if (method.equals("pauseVoiceGuide")) {
                                try {
                                    MediaPlayer player = mainActivity.mediaPlayer;
                                    // FALSE means nothing was paused: there is no player, or it is
                                    // not playing.
                                    if (player == null || !player.isPlaying()) {
                                        result.c(Boolean.FALSE);
                                    } else {
                                        MediaPlayer playing = mainActivity.mediaPlayer;
                                        if (playing != null) {
                                            playing.pause();
                                        }
                                        result.c(Boolean.TRUE);
                                    }
                                } catch (Exception e) {
                                    result.b("AUDIO_PAUSE_ERROR", e.getLocalizedMessage(), null);
                                }
                                return;
                            }
                            break;
                        case 1786314714:
                            if (method.equals("isVoiceGuidePlaying")) {
                                try {
                                    MediaPlayer player = mainActivity.mediaPlayer;
                                    // An exception from isPlaying gives FALSE here, never an error
                                    // code.
                                    result.c(Boolean.valueOf(player != null && player.isPlaying()));
                                } catch (Exception e) {
                                    result.c(Boolean.FALSE);
                                }
                                return;
                            }
                            break;
                        case 2132568311:
                            if (method.equals("resumeVoiceGuide")) {
                                try {
                                    MediaPlayer player = mainActivity.mediaPlayer;
                                    // FALSE when there is no player or it is already playing.
                                    // After stopVoiceGuide no player is left, so only a paused or
                                    // finished player can be resumed.
                                    if (player == null || player.isPlaying()) {
                                        result.c(Boolean.FALSE);
                                    } else {
                                        MediaPlayer paused = mainActivity.mediaPlayer;
                                        if (paused != null) {
                                            paused.start();
                                        }
                                        result.c(Boolean.TRUE);
                                    }
                                } catch (Exception e) {
                                    result.b("AUDIO_RESUME_ERROR", e.getLocalizedMessage(), null);
                                }
                                return;
                            }
                            break;
                        case -705933506:
                            if (method.equals("playVoiceGuide")) {
                                // Read up front but used only when no player exists and the
                                // bundled asset fails to load.
                                String audioUrl = call.argument("audioUrl");
                                try {
                                    MediaPlayer currentPlayer = mainActivity.mediaPlayer;
                                    // An existing player is reused without reloading. A paused
                                    // guide continues from where it stopped, and a finished one,
                                    // which the listeners leave in mediaPlayer, plays again.
                                    if (currentPlayer != null) {
                                        currentPlayer.start();
                                        result.c(Boolean.TRUE);
                                    } else {
                                        MediaPlayer player = new MediaPlayer();
                                        boolean loaded = false;
                                        // the bundled asset is tried first, the given URL only as fallback
                                        try {
                                            AssetFileDescriptor descriptor = mainActivity.getAssets().openFd("flutter_assets/assets/audio/welcome_guide.mp3");
                                            // The asset sits inside the APK, so it is opened
                                            // through its descriptor with a start offset and a
                                            // length.
                                            player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                                            descriptor.close();
                                            player.prepare();
                                            loaded = true;
                                        } catch (Exception ignored) {
                                        }
                                        if (!loaded && audioUrl != null && audioUrl.length() != 0 && (audioUrl.startsWith("http://") || audioUrl.startsWith("https://"))) {
                                            try {
                                                // reset puts the player back in the idle state,
                                                // which setDataSource requires, because the failed
                                                // asset attempt may have left a data source set.
                                                player.reset();
                                                player.setDataSource(audioUrl);
                                                // prepare is synchronous, so a remote URL is
                                                // buffered on the calling thread before any reply is
                                                // sent.
                                                player.prepare();
                                                loaded = true;
                                            } catch (Exception ignored) {
                                                loaded = false;
                                            }
                                        }
                                        if (!loaded) {
                                            player.release();
                                            result.b("LOAD_FAILED", "Could not load audio guide", null);
                                            return;
                                        }
                                        player.setOnCompletionListener(new AudioCompletionListener(mainActivity));
                                        player.setOnErrorListener(new AudioErrorListener(mainActivity));
                                        player.start();
                                        // The field is set only after a successful start, so a
                                        // failed load leaves mediaPlayer null and the next call
                                        // tries loading again.
                                        mainActivity.mediaPlayer = player;
                                        result.c(Boolean.TRUE);
                                    }
                                } catch (Exception e) {
                                    result.b("AUDIO_PLAY_ERROR", e.getLocalizedMessage(), null);
                                }
                                return;
                            }
                            break;
                    }
                    result.a();
                    return;
                }
                result.a();
                return;
            }
        }
    }

}
