/*
 * Carries two string lists, the entries to add to a group and those to remove, and writes them as
 * one JSON object with addItems and removeItems arrays.
 */
package payloads;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The persons to add to and remove from a group.
 */
public final class GroupMembers {
    private final List<String> addItems;
    private final List<String> removeItems;

    public GroupMembers(List<String> addItems, List<String> removeItems) {
        this.addItems = addItems;
        this.removeItems = removeItems;
    }

    public String toJson() {
        try {
            return new JSONObject().put("addItems", new JSONArray(addItems)).put("removeItems", new JSONArray(removeItems)).toString();
        } catch (JSONException e) {
            // Android's JSONException is checked, so it is rethrown unchecked and toJson needs no
            // throws clause.
            throw new IllegalStateException(e);
        }
    }
}
