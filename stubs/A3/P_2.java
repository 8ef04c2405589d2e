/*
 * Stand-in for a compiled-library helper under an obfuscated name: package info flags of 0, for
 * PackageManager.getPackageInfo from API 33.
 */
package A3;

import android.content.pm.PackageManager;

public final class P_2 {
    private P_2() {
    }

    public static PackageManager.PackageInfoFlags y() {
        return PackageManager.PackageInfoFlags.of(0);
    }
}
