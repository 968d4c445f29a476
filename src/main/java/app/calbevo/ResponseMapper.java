/*
 * Converts a transport result into a DetectResponse and reads service error codes out of a JSON
 * body. A transport error takes priority over the body. Its original exception is reused when
 * present; otherwise an API_CALL_FAILED ErrorResult is built from the error's code and message.
 */
package app.calbevo;

import detectoutput.DetectResponse;
import errors.ErrorDetails;
import errors.ErrorResult;
import errortypes.ErrorCode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the /api/detect reply into a DetectResponse: {"code":0,"results":{...}} on success, a
 * non-zero "code" (with "msg") on a service error.
 */
abstract class ResponseMapper {
    static DetectResponse map(ResponseResult response) {
        DetectResponse.Builder builder = new DetectResponse.Builder();
        if (response.error != null) {
            Exception cause = response.error.getOriginalException();
            return builder.error(cause != null ? cause : new ErrorResult(ErrorCode.API_CALL_FAILED,
                    new ErrorDetails(ErrorCodeMapper.toApiErrorCode(response.error.getCode()), response.error.getMessage()))).build();
        }
        try {
            // A missing results key passes null, and a null body or one that is not a JSON object
            // becomes an error response instead of an exception.
            return builder.results(new JSONObject(response.body).optJSONObject("results")).build();
        } catch (JSONException | NullPointerException e) {
            return builder.error(e).build();
        }
    }

    static Exception toException(JSONObject body) {
        int code = body.optInt("code");
        // Example: code 0 gives null, code 3 gives an ApiException with type 3, and code 40 gives
        // type 5.
        return code == 0 ? null : new ApiException(BackendErrorMapper.map(code), body.optString("msg"));
    }
}
