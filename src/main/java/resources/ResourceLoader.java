package resources;

import android.content.Context;

import com.ralnevio.facesdk.FaceSdk;

import java.io.ByteArrayOutputStream;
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
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            FaceSdk.getInstance().logger.warn("No resource file " + name + ": " + e.getMessage());
            return null;
        }
    }
}
