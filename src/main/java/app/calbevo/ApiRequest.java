package app.calbevo;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONObject;

final class ApiRequest extends BaseRequest implements Marker {
    private ApiRequest(PendingRequest pending) {
        super(pending.url, pending.listener, pending.sender);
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
    public final MessageResult send(DatabaseRequest request) {
        String url = this.serviceUrl;
        String method;
        byte[] body = null;
        boolean jsonReply = true;
        switch(request.code){
            case 0:
                url = url + "/api/persons";
                method = "GET";
                break;
            case 1:
                url = url + "/api/persons/" + request.id;
                method = "GET";
                break;
            case 2:
                url = url + "/api/persons";
                method = "POST";
                // Every code that sends a body reads it from body, so body must be non-null
                // for codes 2, 3, 12, 13, 16 and 17. Code 6 without an image goes with no body.
                body = request.body.getBytes(StandardCharsets.UTF_8);
                break;
            case 3:
                url = url + "/api/persons/" + request.id;
                method = "PUT";
                body = request.body.getBytes(StandardCharsets.UTF_8);
                break;
            case 4:
                url = url + "/api/persons/" + request.id;
                method = "DELETE";
                break;
            case 5:
                url = url + "/api/persons/" + request.id + "/images";
                method = "GET";
                break;
            case 6:
                url = url + "/api/persons/" + request.id + "/images";
                method = "POST";
                body = request.body == null ? null : request.body.getBytes(StandardCharsets.UTF_8);
                break;
            case 7:
                // id must hold two ids joined by "_", for example "12_34" for person 12 and
                // image 34. Without an underscore, ids[1] throws; any text after a second
                // underscore is dropped.
                String[] ids = request.id.split("_");
                url = url + "/api/persons/" + ids[0] + "/images/" + ids[1];
                method = "GET";
                // This is the only reply read as raw bytes (the image) rather than as JSON.
                jsonReply = false;
                break;
            case 8:
                String[] idsToDelete = request.id.split("_");
                url = url + "/api/persons/" + idsToDelete[0] + "/images/" + idsToDelete[1];
                method = "DELETE";
                break;
            case 9:
                url = url + "/api/persons/" + request.id + "/groups";
                method = "GET";
                break;
            case 10:
                url = url + "/api/groups";
                method = "GET";
                break;
            case 11:
                url = url + "/api/groups/" + request.id + "/persons";
                method = "GET";
                break;
            case 12:
                url = url + "/api/groups";
                method = "POST";
                body = request.body.getBytes(StandardCharsets.UTF_8);
                break;
            case 13:
                url = url + "/api/groups/" + request.id;
                method = "PUT";
                body = request.body.getBytes(StandardCharsets.UTF_8);
                break;
            case 14:
                url = url + "/api/groups/" + request.id;
                method = "DELETE";
                break;
            case 15:
                url = url + "/api/groups/" + request.id;
                method = "GET";
                break;
            case 16:
                url = url + "/api/groups/" + request.id + "/persons";
                method = "PUT";
                body = request.body.getBytes(StandardCharsets.UTF_8);
                break;
            case 17:
                url = url + "/api/search";
                method = "POST";
                body = request.body.getBytes(StandardCharsets.UTF_8);
                break;
            // Unknown codes POST to the bare service url with no body.
            default:
                method = "POST";
                break;
        }
        // Paging is added only when both fields are set, so page 2 and pageSize 20 give
        // "?page=2&size=20". No case builds a query of its own, so "?" is always the first
        // separator.
        if (request.page != null && request.pageSize != null) {
            url += String.format(Locale.US, "?page=%1$d&size=%2$d", request.page, request.pageSize);
        }
        // The JSON content type is sent on every request, including those with no body.
        ResponseResult response =  this.sendHttpRequest(method, url, Collections.singletonMap("Content-Type", "application/json"), body, jsonReply);
        // The error message stays null when the response carries no error.
        return new ResponseBuilder().setBody(response.body).setErrorMessage(response.error != null ? response.error.getMessage() : null).build();
    }

    ApiRequest(PendingRequest pending, int unused) {
        this(pending);
    }
}
