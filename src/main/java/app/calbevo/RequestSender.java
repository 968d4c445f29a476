/*
 * The map is a raw HashMap, so callers must cast each value to the type named above.
 */
package app.calbevo;

import java.util.HashMap;
import java.util.Map;

import http.WebRequest;
import listeners.ProcessListener;

/**
 * Sends one prepared request. The map holds "statusCode" (int), "response" (String)
 * and "bytes" (the raw reply body).
 */
interface RequestSender {
    HashMap sendRequest(WebRequest request, Map headers, byte[] body, ProcessListener networkInterceptorListener);
}
