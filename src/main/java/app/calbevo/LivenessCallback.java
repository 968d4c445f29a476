/*
 * Callback that receives the FaceCheckResult of a liveness check.
 */
package app.calbevo;

public interface LivenessCallback {
    void onResult(FaceCheckResult result);
}
