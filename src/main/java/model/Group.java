/*
 * A read-only group parsed from the service's JSON through fromJson.
 */
package model;

import org.json.JSONObject;

/**
 * A group of the face database.
 */
public final class Group {
    private final String id;
    private final String name;
    private final JSONObject metadata;

    /**
     * optString turns a missing id or name into an empty string, and optJSONObject gives null for
     * missing or non-object metadata, so a partial object still parses.
     */
    private Group(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
        metadata = json.optJSONObject("metadata");
    }

    /**
     * Null for a null object.
     */
    public static Group fromJson(JSONObject json) {
        return json == null ? null : new Group(json);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public JSONObject getMetadata() {
        return metadata;
    }
}
