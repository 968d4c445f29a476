/*
 * Immutable result of a match, made inside this package through ResponseBuilder: detections holds
 * each image's faces, results each pair's match, and error marks the call as a whole failed.
 * Errors of single images and pairs live in ImageResult and MatchResult.
 */
package matching;

import errors.ErrorResult;

import java.util.List;

/**
 * The outcome of a match: the faces found per image, the match of each face pair and the error
 * of the whole call, if any.
 */
public final class DetectionResponse {
    private final List<ImageResult> detections;
    private final List<MatchResult> results;
    private final String requestId;
    private final ErrorResult error;

    /**
     * Package-private, so code outside matching builds it through ResponseBuilder.
     */
    DetectionResponse(List<ImageResult> detections, List<MatchResult> results, String requestId, ErrorResult error) {
        this.detections = detections;
        this.results = results;
        this.requestId = requestId;
        this.error = error;
    }

    public List<ImageResult> getDetections() {
        return detections;
    }

    public List<MatchResult> getResults() {
        return results;
    }

    public String getRequestId() {
        return requestId;
    }

    public ErrorResult getError() {
        return error;
    }
}
