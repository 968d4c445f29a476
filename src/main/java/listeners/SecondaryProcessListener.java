/*
 * Gets the transaction id and a success flag once the upload has ended.
 */
package listeners;

/**
 * Told when a liveness video upload ends.
 */
public interface SecondaryProcessListener {
    void onCompleted(String transactionId, boolean success);
}
