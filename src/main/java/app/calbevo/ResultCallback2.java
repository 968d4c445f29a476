package app.calbevo;

import detectoutput.DetectResponse;

/**
 * A single method, so a lambda can implement it.
 */
public interface ResultCallback2 {
    /**
     * Called to report a result
     */
    void onResult(DetectResponse response);
}
