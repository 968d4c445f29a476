/*
 * Pairs an image with an optional list of group ids and writes them as the JSON body of a search,
 * with the image converted to base64 through ImageData.
 */
package payloads;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A search for persons by image, optionally within some groups.
 */
public final class PersonSearch {
    private final ImageData image;
    private final List<String> groupIds;

    public PersonSearch(ImageData image, List<String> groupIds) {
        this.image = image;
        this.groupIds = groupIds;
    }

    /**
     * The JSON body: {"image":"<base64>", "groupIds":[...]}.
     */
    public String getData() {
        try {
            JSONObject body = new JSONObject().put("image", image.toBase64());
            // With null groupIds the key is left out, while an empty list is still sent as an
            // empty array.
            return (groupIds != null ? body.put("groupIds", new JSONArray(groupIds)) : body).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
