/*
 * Builds the result of a liveness check from the service's JSON text. fromString turns null, empty
 * or unparseable input into an API_CALL_FAILED error, and otherwise delegates to fromJson.
 * fromJson never sets an error; it reads only the status and the predicted age. Status starts as
 * UNKNOWN whichever constructor is used.
 */
package app.calbevo;

import errors.ErrorDetail;

import enums.ErrorType;
import enums.VerificationStatus;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevio.facesdk.FaceSdk;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ApiResult {
    private ErrorDetail error;
    private Integer age;
    private VerificationStatus status;

    private ApiResult() {
        this.status = VerificationStatus.UNKNOWN;
    }

    public ApiResult(ErrorDetail error) {
        this.status = VerificationStatus.UNKNOWN;
        this.error = error;
    }

    @NonNull
    public static ApiResult fromString(@Nullable String value) {

        // This object is returned only on failure; a successful parse returns the new object built
        // by fromJson instead.
        ApiResult response = new ApiResult();

        if (null == value || value.isEmpty()) {
            response.error = new ErrorDetail(ErrorType.API_CALL_FAILED);
            return response;
        }

        try {
            return fromJson(new JSONObject(value));

        } catch (Exception ex) {
            response.error = new ErrorDetail(ErrorType.API_CALL_FAILED, ex.getMessage());
            FaceSdk.getInstance().logger.logError(ex);
        }

        return response;
    }


    @NonNull
    public static ApiResult fromJson(@NonNull JSONObject json) {
        ApiResult response = new ApiResult();

        // A missing status defaults to 1, so only an explicit 0 yields PASSED. Any other number,
        // for example 2, leaves UNKNOWN.
        response.status = json.optInt("status", 1) == 0
                ? VerificationStatus.PASSED : VerificationStatus.UNKNOWN;

        // Only the first element's "pred" is read; with {"age":[{"pred":31}]} age becomes 31.
        // optInt gives 0 when "pred" is absent, and age stays null when the array is missing or
        // empty.
        JSONArray ageList = json.optJSONArray("age");
        if (ageList != null) {
            if (ageList.length() > 0) {
                JSONObject age = ageList.optJSONObject(0);
                if (age != null)
                    response.age = age.optInt("pred");
            }
        }

        return response;
    }


    public final Integer getAge() {
        return age;
    }

    public final ErrorDetail getError() {
        return error;
    }

    public final VerificationStatus getStatus() {
        return status;
    }
}
