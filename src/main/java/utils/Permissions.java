package utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public abstract class Permissions {
    public static boolean isGranted(Context context, String permission) {
        return context != null
                && context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
