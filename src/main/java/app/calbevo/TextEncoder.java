package app.calbevo;

import java.nio.charset.StandardCharsets;

/**
 * UTF-8 编码
 */
public abstract class TextEncoder {
    /**
     * 转换为 UTF-8 字节数据
     *
     * @param content 文本内容
     */
    public static byte[] toUtf8Bytes(String content) {
        // A null content throws NullPointerException.
        return content.getBytes(StandardCharsets.UTF_8);
    }
}
