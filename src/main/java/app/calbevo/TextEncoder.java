package app.calbevo;

import java.nio.charset.StandardCharsets;

/**
 * UTF-8 encoding.
 */
public abstract class TextEncoder {
    /**
     * Converts to UTF-8 bytes.
     *
     * @param content the text
     */
    public static byte[] toUtf8Bytes(String content) {
        // A null content throws NullPointerException.
        return content.getBytes(StandardCharsets.UTF_8);
    }
}
