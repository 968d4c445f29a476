package app.calbevo;

import detectoutput.DetectResponse;

/**
 * A single method, so a lambda can implement it.
 */
public interface DetectCallback {
    /**
     * Called to report a result
     */
    void onResult(DetectResponse response);
}
