/*
 * An immutable holder of a request type, a parameter JSONObject and an id, stored as passed. The
 * JSONObject is shared rather than rebuilt, so later edits to it show through getParams.
 */
package config;

import enums.RequestType;

import org.json.JSONObject;

/**
 * The caller's options for a liveness session: its kind, custom metadata and an id.
 */
public final class SessionOptions {
    private final RequestType type;
    private final JSONObject params;
    private final String id;

    public SessionOptions(RequestType type, JSONObject params, String id) {
        this.type = type;
        this.params = params;
        this.id = id;
    }

    public RequestType getType() {
        return type;
    }

    public JSONObject getParams() {
        return params;
    }

    public String getId() {
        return id;
    }
}
