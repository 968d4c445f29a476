/*
 * Wraps one HttpURLConnection per call: a static factory opens it with its method, then headers
 * and a body are set, and readBytes or getResponseCode sends the request and reads the reply. The
 * order matters because the connection is made on the first write or read, after which headers can
 * no longer be added. Every IOException is rethrown as the unchecked RequestException, so no
 * caller handles checked exceptions. disconnect releases the connection once the reply is read.
 */
package http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One HTTP call on an HttpURLConnection. I/O failures surface as the unchecked RequestException.
 */
public final class WebRequest {
    private final HttpURLConnection connection;

    /**
     * openConnection does not connect yet, and the method must be set before connecting, so both
     * happen here.
     */
    private WebRequest(String url, String method) {
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
        } catch (IOException e) {
            throw new RequestException(e);
        }
    }

    public static WebRequest get(String url) {
        return new WebRequest(url, "GET");
    }

    public static WebRequest put(String url) {
        return new WebRequest(url, "PUT");
    }

    public static WebRequest delete(String url) {
        return new WebRequest(url, "DELETE");
    }

    public static WebRequest post(String url) {
        return new WebRequest(url, "POST");
    }

    public URL getUrl() {
        return connection.getURL();
    }

    public String getMethod() {
        return connection.getRequestMethod();
    }

    /**
     * Must run before writeBody or any read, since HttpURLConnection refuses request properties
     * once connected; a header given twice keeps the last value.
     */
    public void addHeaders(Map<String, String> headers) {
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
    }

    /**
     * A null body writes nothing.
     */
    public WebRequest writeBody(byte[] body) {
        if (body != null) {
            // Output must be enabled before getOutputStream is allowed; opening the stream
            // connects and sends the headers, and closing it by try-with-resources ends the body.
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            } catch (IOException e) {
                throw new RequestException(e);
            }
        }
        return this;
    }

    public String readResponse(WebRequest request) {
        return new String(request.readBytes(), StandardCharsets.UTF_8);
    }

    /**
     * The body of the reply, read from the error stream for 4xx and 5xx statuses.
     */
    public byte[] readBytes() {
        try {
            // getResponseCode sends the request if it was not sent yet; for status 400 and above
            // getInputStream would throw, so the error stream is read instead, and when that is
            // null the result is an empty array.
            InputStream in = getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new RequestException(e);
        }
    }

    /**
     * The first call sends the request and waits for the status; later calls return the same code.
     */
    public int getResponseCode() {
        try {
            return connection.getResponseCode();
        } catch (IOException e) {
            throw new RequestException(e);
        }
    }

    public void disconnect() {
        connection.disconnect();
    }

    /**
     * Unchecked, so the chainable methods need no throws clause; the IOException is kept as the
     * cause, and its message as this one's.
     */
    public static class RequestException extends RuntimeException {
        public RequestException(IOException cause) {
            super(cause.getMessage(), cause);
        }
    }
}
