/*
 * Gathers the parts of a DetectionResponse: set fills all four, while setError replaces only the
 * error, so a caller can set the lists first and mark a failure afterwards.
 */
package matching;

import errors.ErrorResult;

import java.util.List;

public final class ResponseBuilder {
    private List<ImageResult> detections;
    private List<MatchResult> results;
    private String requestId;
    private ErrorResult error;

    public ResponseBuilder() {
    }

    public ResponseBuilder set(List<ImageResult> detections, List<MatchResult> results, String requestId, ErrorResult error) {
        this.detections = detections;
        this.results = results;
        this.requestId = requestId;
        this.error = error;
        return this;
    }

    public ResponseBuilder setError(ErrorResult error) {
        this.error = error;
        return this;
    }

    /**
     * Anything not set stays null; each call makes a new response from the current fields.
     */
    public DetectionResponse build() {
        return new DetectionResponse(detections, results, requestId, error);
    }
}
