/*
 * Reads a named asset fully into memory. Both loaders end in loadDefault, so licensed and default
 * inits read the same file. A failure to open or read the asset is logged as a warning and
 * returned as null.
 */
package resources;

import android.content.Context;

import com.ralnevio.facesdk.FaceSdk;

import utils.FileUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the core's resource file from the app's assets. Null means it is absent.
 */
public abstract class ResourceLoader {
    /**
     * For a licensed init; the same asset as loadDefault.
     */
    public static byte[] loadLicensed(Context context, String name) {
        return loadDefault(context, name);
    }

    public static byte[] loadDefault(Context context, String name) {
        // try-with-resources closes the asset stream even when reading fails.
        try (InputStream in = context.getAssets().open(name)) {
            return FileUtils.readAll(in);
        } catch (IOException e) {
            FaceSdk.getInstance().logger.warn("No resource file " + name + ": " + e.getMessage());
            return null;
        }
    }
}
