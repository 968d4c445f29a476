/*
 * Runs a face-match call for an image request. process serializes the request with
 * MatchRequestBuilder, passes the JSON to parseResponse and hands the result to ResponseParser.
 * parseError decides which JSON replies count as failures.
 */
package app.calbevo;

import config.ProcessingConfig;

import errors.ErrorResult;

import org.json.JSONObject;

import requests.ImageRequest;

import matching.DetectionResponse;
import matching.ResponseBuilder;

final class ApiResponseHandler extends ApiResponseParser implements ImageProcessor {

    @Override
    public DetectionResponse process(ImageRequest request, ProcessingConfig requestOptions) {
        String requestJson;
        try {
            requestJson = MatchRequestBuilder.buildMatchRequest(request, requestOptions);
        } catch (ErrorResult e) {
            return new ResponseBuilder().setError(e).build();
        }

        ResponseResult response = parseResponse(requestJson);
        return ResponseParser.parseResponse(request, response);
    }

    @Override
    protected Exception parseError(final JSONObject response) {
        Exception error =
                response.optJSONArray("results") == null ? new ApiException(11) : null;

        int code = response.optInt("code");
        // A nonzero code replaces the missing-results error. For example, a reply with code 5 and
        // no results array yields the mapped code 5, not 11.
        error = code != 0 ? new ApiException(BackendErrorMapper.map(code)) : error;

        return error;
    }
}
