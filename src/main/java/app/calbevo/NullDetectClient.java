/*
 * A do-nothing converter: convert and parseError both return null, and construction passes 0 to
 * ApiResponseParser.
 */
package app.calbevo;

import detect.DetectRequest;

import detectoutput.DetectResponse;

import org.json.JSONObject;

final class NullDetectClient extends ApiResponseParser implements ResultConverter {
    @Override
    public final DetectResponse convert(DetectRequest request) {
        return null;
    }

    @Override
    protected final Exception parseError(JSONObject body) {
        return null;
    }

    NullDetectClient() {
        super(0);
    }
}
