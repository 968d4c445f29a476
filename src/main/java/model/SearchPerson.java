/*
 * A read-only search hit parsed from JSON through fromJson.
 */
package model;

import org.json.JSONObject;

/**
 * A person found by a search, with the similarity of the best image.
 */
public final class SearchPerson {
    private final String id;
    private final String name;
    private final double similarity;

    private SearchPerson(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
        // optDouble gives NaN when similarity is missing or not a number, so test with
        // Double.isNaN rather than comparing against 0.
        similarity = json.optDouble("similarity");
    }

    /**
     * Null for a null object.
     */
    public static SearchPerson fromJson(JSONObject json) {
        return json == null ? null : new SearchPerson(json);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getSimilarity() {
        return similarity;
    }
}
