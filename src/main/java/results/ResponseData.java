/*
 * Parses the core's JSON init reply into a version string and a resource size.
 */
package results;

import org.json.JSONObject;

/**
 * What the core reports after Init.
 */
public final class ResponseData {
    private final String version;
    private final int resourceDatSize;

    private ResponseData(JSONObject json) {
        // The null fallback leaves version null when the key is absent.
        version = json.optString("version", null);
        // Gives 0 when the key is missing or is not a number.
        resourceDatSize = json.optInt("resourceDatSize");
    }

    /**
     * An empty ResponseData for a null or unparseable reply.
     */
    public static ResponseData parse(String response) {
        try {
            return new ResponseData(new JSONObject(response));
        } catch (Exception e) {
            return new ResponseData(new JSONObject());
        }
    }

    public String getVersion() {
        return version;
    }

    public int getResourceDatSize() {
        return resourceDatSize;
    }
}
