package listeners;

/**
 * Told when a liveness video upload ends.
 */
public interface SecondaryConfig {
    void onCompleted(String transactionId, boolean success);
}
