/*
 * A read-only person parsed from the service's JSON through fromJson.
 */
package model;

import org.json.JSONObject;

/**
 * A person of the face database.
 */
public final class Person {
    private final String id;
    private final String name;
    private final JSONObject metadata;

    /**
     * Missing id or name become empty strings through optString, while missing or non-object
     * metadata becomes null.
     */
    private Person(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
        metadata = json.optJSONObject("metadata");
    }

    /**
     * Null for a null object.
     */
    public static Person fromJson(JSONObject json) {
        return json == null ? null : new Person(json);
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
