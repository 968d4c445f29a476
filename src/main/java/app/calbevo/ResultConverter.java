package app.calbevo;

import detect.DetectRequest;
import detectoutput.DetectResponse;

/**
 * OfflineApiClient supplies NullDetectClient as its implementation.
 */
interface ResultConverter {
    /**
     * Detects faces and converts the reply.
     *
     * @param request the request
     * @return the result
     */
    DetectResponse convert(DetectRequest request);
}
