/*
 * Holds encoded image bytes and turns them into base64 text for JSON bodies.
 */
package payloads;

import android.util.Base64;

/**
 * An image's encoded bytes (JPEG or PNG).
 */
public final class ImageData {
    private final byte[] bytes;

    public ImageData(byte[] bytes) {
        this.bytes = bytes;
    }

    public String toBase64() {
        // NO_WRAP keeps the output on one line.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
