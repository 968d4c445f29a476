package app.calbevo;

/**
 * A liveness package for the service: the portrait (base64), the client key, the package bytes,
 * the transaction id and the tag its verdict carries back.
 */
public final class Payload {
    public String portrait;
    public String clientKey;
    public byte[] data;
    public String transactionId;
    public String tag;
}
