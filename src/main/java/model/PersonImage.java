/*
 * A read-only stored image record parsed from JSON through fromJson.
 */
package model;

import org.json.JSONObject;

/**
 * An image stored for a person.
 */
public final class PersonImage {
    private final String id;
    private final String contentType;

    /**
     * optString turns a missing id or contentType into an empty string, so neither getter returns
     * null.
     */
    private PersonImage(JSONObject json) {
        id = json.optString("id");
        contentType = json.optString("contentType");
    }

    /**
     * Null for a null object.
     */
    public static PersonImage fromJson(JSONObject json) {
        return json == null ? null : new PersonImage(json);
    }

    public String getId() {
        return id;
    }

    public String getContentType() {
        return contentType;
    }
}
