/*
 * Sends installer-channel calls from the Dart side through Dart and checks each reply against what
 * the Robolectric shadows record: the package manager's install flag, the activities started, the
 * files in the app's directories and the manifest version. Each test gets a new Dart, and with it
 * a new MainActivity and engine.
 */
package com.dataearn.app.dataearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallerChannelTest {
    private final Dart dart = new Dart();

    /**
     * The path is asked of the channel itself, so the tests use the file the handler chose instead
     * of building the path again.
     */
    private File downloadPath() {
        return new File((String) dart.call(Dart.INSTALLER, "getApkDownloadPath", null).value);
    }

    @Test
    public void installPermissionIsAskedOfThePackageManagerAndItsScreenOpened() {
        // The reply is checked after setting the flag each way, so canInstallUnknownSources reads
        // the package manager on every call and does not keep an earlier answer.
        shadowOf(dart.activity.getPackageManager()).setCanRequestPackageInstalls(true);
        assertEquals(Boolean.TRUE, dart.call(Dart.INSTALLER, "canInstallUnknownSources", null).value);
        shadowOf(dart.activity.getPackageManager()).setCanRequestPackageInstalls(false);
        assertEquals(Boolean.FALSE, dart.call(Dart.INSTALLER, "canInstallUnknownSources", null).value);

        // The settings screen is opened for this app's own package, given as the intent data
        // "package:" plus the package name.
        assertEquals(Boolean.TRUE, dart.call(Dart.INSTALLER, "openInstallPermissionSettings", null).value);
        Intent started = shadowOf(dart.activity).getNextStartedActivity();
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", started.getAction());
        assertEquals("package:com.dataearn.app.dataearn", started.getDataString());
    }

    @Test
    public void downloadPathIsInTheExternalCache() {
        assertEquals(new File(dart.activity.getExternalCacheDir(), "dataearn_update.apk"), downloadPath());
    }

    // FileProvider keeps its roots for the whole process while Robolectric gives each test new
    // directories, so every call that reaches FileProvider stands in this one test.
    @Test
    public void installApkStartsTheInstallerOrAnswersAnError() throws Exception {
        File apk = downloadPath();
        // The errors come in this order: no filePath gives INVALID_PATH, and a path to a file that
        // does not exist gives FILE_NOT_FOUND. A file that exists but sits in getFilesDir()
        // instead of the external cache gives INSTALL_ERROR.
        assertTrue(dart.call(Dart.INSTALLER, "installApk", Map.of()).error.startsWith("INVALID_PATH"));
        assertTrue(dart.call(Dart.INSTALLER, "installApk", Map.of("filePath", apk.getPath())).error
                .startsWith("FILE_NOT_FOUND"));
        File outside = new File(dart.activity.getFilesDir(), "dataearn_update.apk");
        assertTrue(outside.createNewFile());
        assertTrue(dart.call(Dart.INSTALLER, "installApk", Map.of("filePath", outside.getPath())).error
                .startsWith("INSTALL_ERROR"));

        // The call succeeds only once the file exists in the external cache. The installer then
        // gets a content URI whose authority is the package name plus ".fileprovider" and whose
        // path begins with external_cache.
        assertTrue(apk.createNewFile());
        assertEquals(Boolean.TRUE, dart.call(Dart.INSTALLER, "installApk", Map.of("filePath", apk.getPath())).value);
        Intent started = shadowOf(dart.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("content://com.dataearn.app.dataearn.fileprovider/external_cache/dataearn_update.apk",
                started.getDataString());
        assertEquals("application/vnd.android.package-archive", started.getType());
        // The flags must be exactly these two: read permission on the URI for the installer, and a
        // new task. Any further flag breaks the equality.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
    }

    @Test
    public void appVersionComesFromTheManifestCodeFirst() {
        // The key order is part of the check, so the reply map keeps insertion order. versionCode
        // arrives as a Long, for example 1L, and not as an Integer.
        Map<?, ?> version = (Map<?, ?>) dart.call(Dart.INSTALLER, "getAppVersion", null).value;
        assertEquals(List.of("versionCode", "versionName"), new ArrayList<>(version.keySet()));
        assertEquals(List.of(1L, "1.0.0"), new ArrayList<>(version.values()));
    }
}
