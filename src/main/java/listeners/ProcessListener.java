/*
 * Gets each WebRequest while headers can still be added and nothing is sent yet.
 */
package listeners;

import http.WebRequest;

/**
 * Sees each request after its headers are set and before it is sent.
 */
public interface ProcessListener {
    void onRequest(WebRequest request);
}
