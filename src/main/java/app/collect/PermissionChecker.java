/*
 * Reports whether this app's package lists a permission among its requested permissions, which
 * says nothing about whether the permission is granted. Any failure during the lookup returns
 * false.
 */
package app.collect;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import compat.PackageFlagsCompat;

public abstract class PermissionChecker {
    public static boolean hasPermission(Context context, String permission) {
        PackageInfo packageInfo;
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the flags-object overload is used instead.
                packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            } else {
                packageInfo = packageManager.getPackageInfo(packageName, PackageFlagsCompat.permissionsFlags());
            }
            String[] requestedPermissions = packageInfo.requestedPermissions;
            // A package that requests no permissions has a null array, which gives false. Matching
            // is exact and case-sensitive.
            if (requestedPermissions != null) {
                for (String requested : requestedPermissions) {
                    if (requested.equals(permission)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions are printed and then treated as not requested.
            e.printStackTrace();
        }
        return false;
    }
}
