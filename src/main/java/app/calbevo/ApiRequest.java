package app.calbevo;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONObject;

final class ApiRequest extends BaseRequest implements Marker {
    private ApiRequest(PendingRequest pending) {
        super(pending.tag, pending.request, pending.response);
    }

    @Override
    protected final Exception parseError(JSONObject json) {
        // A body without status_code is not an error. A missing msg gives an empty message, and a
        // non-numeric status_code gives 0.
        if(!json.has("status_code")) return null;
        int statusCode = json.optInt("status_code");
        String message = json.optString("msg");
        return new ApiException(statusCode, message);
    }

    @Override
    protected final CoreException parseBody(JSONObject json) {
        // Body parsing never yields an exception here.
        return null;
    }

    // Maps the request code to endpoint, HTTP method and body.
    public final MessageResult buildRequest(StatusInfo statusInfo) {
        String url = this.path;
        String method;
        byte[] body = null;
        boolean withAuth = true;
        switch(statusInfo.code){
            case 0:
                url = url + "/api/persons";
                method = "GET";
                break;
            case 1:
                url = url + "/api/persons/" + statusInfo.details;
                method = "GET";
                break;
            case 2:
                url = url + "/api/persons";
                method = "POST";
                // Every code that sends a body reads it from message, so message must be non-null
                // for codes 2, 3, 12, 13, 16 and 17. Code 6 without an image goes with no body.
                body = statusInfo.message.getBytes(StandardCharsets.UTF_8);
                break;
            case 3:
                url = url + "/api/persons/" + statusInfo.details;
                method = "PUT";
                body = statusInfo.message.getBytes(StandardCharsets.UTF_8);
                break;
            case 4:
                url = url + "/api/persons/" + statusInfo.details;
                method = "DELETE";
                break;
            case 5:
                url = url + "/api/persons/" + statusInfo.details + "/images";
                method = "GET";
                break;
            case 6:
                url = url + "/api/persons/" + statusInfo.details + "/images";
                method = "POST";
                body = statusInfo.message == null ? null : statusInfo.message.getBytes(StandardCharsets.UTF_8);
                break;
            case 7:
                // details must hold two ids joined by "_", for example "12_34" for person 12 and
                // image 34. Without an underscore, parts1[1] throws; any text after a second
                // underscore is dropped.
                String[] parts1 = statusInfo.details.split("_");
                url = url + "/api/persons/" + parts1[0] + "/images/" + parts1[1];
                method = "GET";
                // This is the only request sent without auth.
                withAuth = false;
                break;
            case 8:
                String[] parts2 = statusInfo.details.split("_");
                url = url + "/api/persons/" + parts2[0] + "/images/" + parts2[1];
                method = "DELETE";
                break;
            case 9:
                url = url + "/api/persons/" + statusInfo.details + "/groups";
                method = "GET";
                break;
            case 10:
                url = url + "/api/groups";
                method = "GET";
                break;
            case 11:
                url = url + "/api/groups/" + statusInfo.details + "/persons";
                method = "GET";
                break;
            case 12:
                url = url + "/api/groups";
                method = "POST";
                body = statusInfo.message.getBytes(StandardCharsets.UTF_8);
                break;
            case 13:
                url = url + "/api/groups/" + statusInfo.details;
                method = "PUT";
                body = statusInfo.message.getBytes(StandardCharsets.UTF_8);
                break;
            case 14:
                url = url + "/api/groups/" + statusInfo.details;
                method = "DELETE";
                break;
            case 15:
                url = url + "/api/groups/" + statusInfo.details;
                method = "GET";
                break;
            case 16:
                url = url + "/api/groups/" + statusInfo.details + "/persons";
                method = "PUT";
                body = statusInfo.message.getBytes(StandardCharsets.UTF_8);
                break;
            case 17:
                url = url + "/api/search";
                method = "POST";
                body = statusInfo.message.getBytes(StandardCharsets.UTF_8);
                break;
            // Unknown codes POST to the bare base path with no body.
            default:
                method = "POST";
                break;
        }
        // Paging is added only when both fields are set. minWidth is the page and maxWidth the
        // size, so 2 and 20 give "?page=2&size=20". No case builds a query of its own, so "?" is
        // always the first separator.
        if (statusInfo.minWidth != null && statusInfo.maxWidth != null) {
            url += String.format(Locale.US, "?page=%1$d&size=%2$d", statusInfo.minWidth, statusInfo.maxWidth);
        }
        // The JSON content type is sent on every request, including those with no body.
        ResponseResult response =  this.sendHttpRequest(method, url, Collections.singletonMap("Content-Type", "application/json"), body, withAuth);
        // The error message stays null when the response carries no error.
        return new ResponseBuilder().setBody(response.body).setErrorMessage(response.error != null ? response.error.getMessage() : null).build();
    }

    ApiRequest(PendingRequest pending, int unused) {
        this(pending);
    }
}
