/*
 * Turns a DetectRequest into a DetectResponse over HTTP. convert first serializes the request with
 * DetectRequestJson; a SerializationException ends there with an error response, and no request is
 * sent. Otherwise the JSON is POSTed to the service url plus /api/detect, the reply body is
 * logged, and ResponseMapper builds the result. parseError and parseBody override hooks inherited
 * through BaseRequest for reading a reply body.
 */
package app.calbevo;

import com.ralnevio.facesdk.FaceSdk;

import detect.DetectRequest;

import detectoutput.DetectResponse;

import errors.SerializationException;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends a detect request as JSON by POST to the service url plus /api/detect, and maps the
 * reply through ResponseMapper.
 */
final class DetectClient extends BaseRequest implements ResultConverter {
    private DetectClient(DetectClientBuilder builder) {
        super(builder.endpoint, builder.listener, builder.sender);
    }

    @Override
    public final DetectResponse convert(DetectRequest request) {
        String json;
        try {
            json = DetectRequestJson.buildRequestJson(request);
        }
        catch(SerializationException se) {
            return new DetectResponse.Builder()
                    .error(se)
                    .build();
        }
        String url = this.serviceUrl + "/api/detect";
        Map<String, String> headers = Collections.singletonMap("Content-Type", "application/json");
        ResponseResult serviceResponse = this.sendHttpRequest("POST", url, headers, json.getBytes(), true);
        FaceSdk.getInstance().logger.info("serviceResponse = " + serviceResponse.body);
        return ResponseMapper.map(serviceResponse);
    }

    @Override
    protected final Exception parseError(JSONObject body) {
        return ResponseMapper.toException(body);
    }

    @Override
    protected final CoreException parseBody(JSONObject body) {
        if(!body.has("code")) {
            // The whole body text becomes the exception message; a body that has a code key yields
            // null instead.
            return new CoreException(7, body.toString());
        }
        return null;
    }

    /**
     * The int argument is ignored.
     */
    DetectClient(DetectClientBuilder builder, int unused) {
        this(builder);
    }
}
