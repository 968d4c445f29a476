/*
 * Holds a capture screen's outcome as three independent parts, any of which may be null, built
 * through ResultBuilder.
 */
package results;

import app.calbevo.FaceCheckResult;

import errors.ErrorInfo;

/**
 * The outcome of a capture screen: the captured image (base64), the liveness verdict, or why it
 * ended without one.
 */
public final class Result {
    /**
     * These fields are package-visible and final, and only the constructor sets them.
     */
    final ErrorInfo error;
    final String image;
    final FaceCheckResult liveness;

    Result(ErrorInfo error, String image, FaceCheckResult liveness) {
        this.error = error;
        this.image = image;
        this.liveness = liveness;
    }

    public ErrorInfo getError() {
        return error;
    }

    public String getImage() {
        return image;
    }

    public FaceCheckResult getLiveness() {
        return liveness;
    }
}
