package app.calbevo;

import detectoutput.DetectResponse;

/**
 * Told the outcome of a detect request.
 */
public interface DetectCallback {
    /**
     * Called to report a result
     */
    void onResult(DetectResponse response);
}
