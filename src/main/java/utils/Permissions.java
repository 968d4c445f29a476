/*
 * Checks one permission through the package manager for the context's own package.
 */
package utils;

import android.content.Context;
import android.content.pm.PackageManager;

public abstract class Permissions {
    /**
     * Whether the app holds the permission (INTERNET is granted to every app that declares it).
     */
    public static boolean isGranted(Context context, String permission) {
        // A null context gives false without any lookup.
        return context != null
                && context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }
}
