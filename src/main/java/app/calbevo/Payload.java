package app.calbevo;

/**
 * Plain holder whose fields are public and mutable. Nothing here validates or fills them.
 */
public final class Payload {
    public String name;
    public String mimeType;
    public byte[] data;
    public String source;
    public String digest;
}
