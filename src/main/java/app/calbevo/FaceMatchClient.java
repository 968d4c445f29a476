/*
 * Sends face-match requests to the service's /api/match endpoint and supplies the error checks
 * that BaseRequest applies to the reply. process builds the body, posts it as JSON and hands the
 * outcome to ResponseParser. parseError and parseBody decide which replies count as failures.
 */
package app.calbevo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import config.ProcessingConfig;

import errors.ErrorResult;

import requests.ImageRequest;

import matching.DetectionResponse;
import matching.ResponseBuilder;

import java.util.Collections;

import org.json.JSONObject;

final class FaceMatchClient extends BaseRequest implements ImageProcessor {


    private FaceMatchClient(@NonNull RequestHolder requestHolder) {
        super(requestHolder.url, requestHolder.listener, requestHolder.sender);
    }

    @Nullable
    @Override
    protected Exception parseError(@NonNull JSONObject object) {

        ApiException error = object.optJSONArray("results") == null ? new ApiException(11) : null;
        int code = object.optInt("code");
        return code != 0 ? (new ApiException(BackendErrorMapper.map(code))) : error;
    }

    @NonNull
    @Override
    public DetectionResponse process(@NonNull ImageRequest matchRequest,
                                        @NonNull ProcessingConfig matchSettings) {
        String requestBody;
        try {
            requestBody = MatchRequestBuilder.buildMatchRequest(matchRequest, matchSettings);
        } catch (ErrorResult error) {
            return new ResponseBuilder().setError(error).build();
        }

        ResponseResult response = this.sendHttpRequest("POST",
                this.serviceUrl + "/api/match",
                Collections.singletonMap("Content-Type", "application/json"),
                requestBody.getBytes(),
                true
        );

        return ResponseParser.parseResponse(matchRequest, response);
    }

    @Nullable
    @Override
    protected CoreException parseBody(@NonNull JSONObject object) {
        return !object.has("code") ? new CoreException(7, object.toString()) : null;
    }

    FaceMatchClient(@NonNull RequestHolder requestHolder, int unused) {
        this(requestHolder);
    }
}
