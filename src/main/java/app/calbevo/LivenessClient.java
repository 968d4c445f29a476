/*
 * Talks to the liveness service over two POST calls. startSession sends display size, app info,
 * custom metadata and a storage flag and gets back SessionParams. checkLiveness posts the captured
 * payload for a transaction and turns the reply into an ApiResult. On failure each call returns an
 * object carrying an ErrorDetail instead of throwing. parseError and parseBody decide which
 * replies count as failures.
 */
package app.calbevo;

import errors.ErrorDetail;
import errors.ServiceException;

import enums.ErrorType;
import enums.RejectionReason;
import enums.RequestType;

import utils.MetadataBuilder;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevio.facesdk.FaceSdk;
import com.ralnevio.facesdk.internal.utils.StorageChecker;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

final class LivenessClient extends BaseRequest implements SessionFactory {

    private LivenessClient(LivenessClientBuilder builder) {
        super(builder.url, builder.listener, builder.sender);
    }

    @Nullable
    @Override
    protected Exception parseError(@NonNull JSONObject object) {
        int code = object.optInt("code");
        // Any non-zero "code" becomes a ServiceException carrying the matching RejectionReason.
        return code == 0 ? null : new ServiceException(RejectionReason.fromCode(code));
    }

    @NonNull
    @Override
    public SessionParams startSession(@NonNull Context context, @NonNull SessionConfig sessionConfig) {
        String url = String.format("%s%s", serviceUrl, "/api/v2/liveness/start");
        JSONObject metadata = MetadataBuilder.addMetadata(sessionConfig.displayWidth, sessionConfig.displayHeight, null,
                FaceSdk.getInstance().getAppInfo(), sessionConfig.options.getId());
        String livenessTag = sessionConfig.tag;
        RequestType type = sessionConfig.type;
        JSONObject params = sessionConfig.params;

        if (params != null) {
            try {
                metadata.put("customMetadata", params);
            } catch (JSONException ex) {
                FaceSdk.getInstance().logger.logWarning(ex);
            }
        }

        String filesDir = context.getFilesDir().getAbsolutePath();
        // InD is 1 when StorageChecker returns a negative value for the app's files directory, and
        // 0 otherwise.
        boolean internallyInDevice = new StorageChecker().check(filesDir) < 0;

        try {
            metadata.put("InD", internallyInDevice ? 1 : 0);
        } catch (JSONException ex) {
            FaceSdk.getInstance().logger.logWarning(ex);
        }

        JSONObject body = new JSONObject();

        try {
            // The type is sent as its enum ordinal, so reordering RequestType's constants changes
            // the value on the wire. A null type is sent as ACTIVE and a null tag as an empty
            // string.
            body.put("type", type != null ? type.ordinal() : RequestType.ACTIVE.ordinal());
            body.put("tag", livenessTag != null ? livenessTag : "");
            body.put("metadata", metadata);
        } catch (JSONException ex) {
            FaceSdk.getInstance().logger.logWarning(ex);
        }

        String bodyString = body.toString();
        ResponseResult response = sendHttpRequest("POST", url,
                Collections.singletonMap("Content-Type", "application/json"),
                bodyString.getBytes(), true);
        if (response.error == null) {
            return SessionParams.fromBody(response.body);
        }
        SessionParams sessionParams = new SessionParams();
        // Every failure of the start call is reported as API_CALL_FAILED with the error's message.
        sessionParams.error = new ErrorDetail(ErrorType.API_CALL_FAILED, response.error.getMessage());
        return sessionParams;
    }


    @NonNull
    @Override
    public ApiResult checkLiveness(@NonNull Payload payload) {

        // The transaction id goes in the query string, and the payload's bytes are sent as the
        // body with headers built from the payload.
        String url = String.format("%s%s?transactionId=%s", serviceUrl, "/api/v2/liveness", payload.transactionId);

        ResponseResult response = sendHttpRequest("POST", url, new HeaderMap(payload), payload.data, true);

        if (response.error == null) {
            return ApiResult.fromString(response.body);
        }

        ErrorDetail errorDetail = null;
        // The cases are chosen on the value that NumberSequence.previous returns for the error
        // code. Values 0 and 2 to 6 become API_CALL_FAILED. A value outside 0 to 6 leaves
        // errorDetail null, so the result has no error and an UNKNOWN status.
        switch (NumberSequence.previous(response.error.getCode())) {

            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                errorDetail = new ErrorDetail(ErrorType.API_CALL_FAILED, response.error.getMessage());
                break;

            case 1:
                // This case casts the original exception to ServiceException. Its NO_LICENSE
                // reason becomes its own error type, and every other reason becomes
                // PROCESSING_FAILED.
                ServiceException ex = (ServiceException) response.error.getOriginalException();
                ErrorType errorType = RejectionReason.NO_LICENSE == ex.getReason() ? ErrorType.NO_LICENSE : ErrorType.PROCESSING_FAILED;
                errorDetail = new ErrorDetail(errorType, response.error.getMessage(), ex);
                break;
        }

        return new ApiResult(errorDetail);
    }


    @Nullable
    @Override
    protected CoreException parseBody(@NonNull JSONObject object) {
        // A body with "config" is accepted as is. Any other body must have "code", or it is
        // rejected as code 7 with the body text as the message.
        return object.has("config") ? null : !object.has("code") ?
                new CoreException(7, object.toString()) : null;
    }

    LivenessClient(LivenessClientBuilder builder, int unused) {
        this(builder);
    }
}
