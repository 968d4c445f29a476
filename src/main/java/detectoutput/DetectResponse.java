/*
 * Result of a detection, made only through its Builder: the private constructor leaves results and
 * error null, and the builder sets whichever is known.
 */
package detectoutput;

import org.json.JSONObject;

/**
 * The outcome of a detection: the service's results, or the error.
 */
public final class DetectResponse {
    private JSONObject results;
    private Exception error;

    private DetectResponse() {
    }

    public JSONObject getResults() {
        return results;
    }

    public Exception getError() {
        return error;
    }

    public static class Builder {
        /**
         * build returns this same instance, not a copy, so builder calls made after build still
         * change the response already returned.
         */
        private final DetectResponse response = new DetectResponse();

        public Builder() {
        }

        public Builder results(JSONObject results) {
            response.results = results;
            return this;
        }

        public Builder error(Exception error) {
            response.error = error;
            return this;
        }

        public DetectResponse build() {
            return response;
        }
    }
}
