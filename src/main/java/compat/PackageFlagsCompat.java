package compat;

import android.content.pm.PackageManager;

public final class PackageFlagsCompat {
    private PackageFlagsCompat() {
    }

    /** PackageManager.GET_PERMISSIONS as the flags object that API 33 takes. */
    public static PackageManager.PackageInfoFlags permissionsFlags() {
        return PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS);
    }
}
