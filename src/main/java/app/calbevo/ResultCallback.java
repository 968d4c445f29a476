/*
 * Single-method callback that receives a DetectionResponse.
 */
package app.calbevo;

import matching.DetectionResponse;

public interface ResultCallback {
    void onResult(DetectionResponse detectionResponse);
}
