package utils;

import android.content.Context;

/**
 * The application context of the running process, from the platform's ActivityThread.
 */
public abstract class AppContext {
    private static Context context;

    public static Context get() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return context;
    }
}
