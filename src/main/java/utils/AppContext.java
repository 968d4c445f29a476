/*
 * Finds the process's application Context through reflection, without needing a Context passed in.
 */
package utils;

import android.content.Context;

/**
 * The application context of the running process, from the platform's ActivityThread.
 */
public abstract class AppContext {

    public static Context get() {
        try {
            // Returns null when the class or method cannot be found or invoked.
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
