/*
 * Sends a request string to the core through CoreBridge.compareFaces and turns the
 * DetectorResponse into a ResponseResult that holds the raw body and a CoreException, or no error.
 * The subclass's parseError is asked about the decoded JSON only when the core reports code 0. The
 * CoreException code records which stage failed, so callers can tell a missing response, a licence
 * problem, bad JSON and a service-reported error apart.
 */
package app.calbevo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevio.facesdk.FaceSdk;

import org.json.JSONObject;

abstract class ApiResponseParser extends ErrorParser {
    protected ApiResponseParser() {
    }

    @NonNull
    final ResponseResult parseResponse(@Nullable String request) {
        DetectorResponse response = CoreBridge.compareFaces(request);
        ResponseResult result;
        CoreException coreException;
        // With no response object there is no body to return, so only the code 9 error goes back.
        if (response == null) {
            coreException = new CoreException(9, "Empty core response object");
            result = new ResponseResult(null, coreException);
            return result;
        } else if (response.code == 5) {
            coreException = new CoreException(8, "something wrong with license");
            result = new ResponseResult(null, coreException);
            return result;
        } else if (response.code != 3 && response.code == 0) {
            CoreException error = null;
            if (response.response != null && !response.response.isEmpty()) {
                JSONObject object = null;
                try {
                    object = new JSONObject(response.response);
                } catch (Exception ex) {
                    FaceSdk.getInstance().logger.logError(ex);
                    error = new CoreException(1, ex.getMessage());
                }

                if (object != null) {
                    Exception serviceError = this.parseError(object);
                    if (serviceError != null) {
                        error = new CoreException(2, serviceError.getMessage());
                        error.setCause(serviceError);
                    }
                }
            } else {
                error = new CoreException(3, "Empty core response");
            }

            result = new ResponseResult(response.response, error);
            return result;
        } else {
            // Any other code, such as 3, becomes code 9 with the core's code and text in the
            // message. A non-empty body is still passed back.
            coreException = new CoreException(9, "error code from core: " + response.code + " with response: " + response.response);
            result = response.response != null && !response.response.isEmpty() ? new ResponseResult(response.response, coreException) : new ResponseResult(null, coreException);
            return result;
        }
    }

    protected ApiResponseParser(int unused) {
    }
}
