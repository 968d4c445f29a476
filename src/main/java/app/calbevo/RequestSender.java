package app.calbevo;

import java.util.HashMap;
import java.util.Map;

import http.WebRequest;
import listeners.ProcessListener;

/**
 * Sends one prepared request. The map holds "statusCode" (int) and "response" (String).
 */
interface RequestSender {
    HashMap sendRequest(WebRequest request, Map headers, byte[] body, ProcessListener networkInterceptorListener);
}
