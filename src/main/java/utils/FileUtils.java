/*
 * Reads whole files or streams into byte arrays. readBytes logs any failure and returns null,
 * while readAll lets its IOException through to the caller.
 */
package utils;

import com.ralnevio.facesdk.FaceSdk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class FileUtils {
    /**
     * The file's bytes, or null when it cannot be read.
     */
    public static byte[] readBytes(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return readAll(in);
        } catch (IOException e) {
            FaceSdk.getInstance().logger.logError(e);
            return null;
        }
    }

    /**
     * Reads to the end of the stream in 8 KiB chunks; the caller still owns the stream and must
     * close it.
     */
    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            // Writes only the n bytes actually read, since the last read often fills just part of
            // the buffer.
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
