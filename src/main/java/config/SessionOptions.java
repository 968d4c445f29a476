package config;

import enums.RequestType;

import org.json.JSONObject;

/**
 * The caller's options for a liveness session: its kind, custom metadata and an id.
 */
public final class SessionOptions {
    private final RequestType settings;
    private final JSONObject params;
    private final String id;

    public SessionOptions(RequestType settings, JSONObject params, String id) {
        this.settings = settings;
        this.params = params;
        this.id = id;
    }

    public RequestType getSettings() {
        return settings;
    }

    public JSONObject getParams() {
        return params;
    }

    public String getId() {
        return id;
    }
}
