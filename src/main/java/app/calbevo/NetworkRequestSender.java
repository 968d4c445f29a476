/*
 * Sends one WebRequest and packs the reply into a map holding statusCode, the response text and,
 * for GET or DELETE, the raw bytes. Headers are added and the interceptor is told of the request
 * before any body is written or reply read. The connection is disconnected after the status code
 * is read.
 */
package app.calbevo;

import http.WebRequest;

import java.util.Objects;

import java.util.HashMap;
import java.util.Map;

import listeners.ProcessListener;

public final class NetworkRequestSender implements RequestSender {

    @Override
    public HashMap sendRequest(WebRequest request, Map headers, byte[] body, ProcessListener networkInterceptorListener) {
        String urlPath = request.getUrl().toString();

        // The body of a request whose URL contains /api/v2/liveness is logged as empty text.
        com.ralnevio.facesdk.FaceSdk.getInstance().logger.debug(String.format("Sending %s request to: %s, headers: %s, " +
                        "networkInterceptorListener is null: %s, \n" +
                        " payload: %s",
                request.getMethod(),
                urlPath,
                headers,
                networkInterceptorListener == null,
                body == null ? "null" : (urlPath.contains("/api/v2/liveness") ? "" : new String(body))));

        if (headers != null && !headers.isEmpty())
            request.addHeaders(headers);

        if (networkInterceptorListener != null)
            networkInterceptorListener.onRequest(request);

        String response;
        byte[] responseBody = null;
        // Every method other than GET and DELETE writes the body before reading the reply. GET and
        // DELETE only read, and keep the raw bytes.
        if (!Objects.equals(request.getMethod(), "GET") && !Objects.equals(request.getMethod(), "DELETE")) {
            response = request.writeBody(body).readResponse(request);
        } else {
            responseBody = request.readBytes();
            response = new String(responseBody, 0, responseBody.length);
        }

        int statusCode = request.getResponseCode();

        com.ralnevio.facesdk.FaceSdk.getInstance().logger.debug("Response from URL: " + urlPath + " is code: " + statusCode + " json: " + response);

        request.disconnect();

        HashMap result = new HashMap<String, Object>();
        result.put("statusCode", statusCode);
        result.put("response", response);
        // The raw bytes of a GET or DELETE reply: an image does not survive the decoding above.
        result.put("bytes", responseBody);

        return result;
    }
}
