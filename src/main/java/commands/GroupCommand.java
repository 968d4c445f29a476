/*
 * Collects a group's name and metadata into a JSONObject in the Builder and turns it into a fixed
 * JSON string at build(). The id is kept apart from the body. The built command is immutable.
 */
package commands;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A group to create or update: id (for an update), name and metadata.
 */
public final class GroupCommand {
    /**
     * Stays null unless setId was called; it never appears in the payload.
     */
    private final String id;
    private final String payload;

    private GroupCommand(String id, String payload) {
        this.id = id;
        this.payload = payload;
    }

    public String getId() {
        return id;
    }

    /**
     * The JSON body: {"name":..., "metadata":{...}}.
     */
    public String getPayload() {
        return payload;
    }

    public static final class Builder {
        private String id;
        private final JSONObject body = new JSONObject();

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setName(String name) {
            return put("name", name);
        }

        public Builder setMetadata(JSONObject metadata) {
            return put("metadata", metadata);
        }

        private Builder put(String key, Object value) {
            try {
                // putOpt ignores a null value, so an unset name is missing from the body rather
                // than written as null, and passing null leaves an earlier value in place.
                body.putOpt(key, value);
            } catch (JSONException e) {
                // Rethrown unchecked so that builder chains need no try block.
                throw new IllegalArgumentException(e);
            }
            return this;
        }

        public GroupCommand build() {
            // The body is serialised here, so later builder calls do not change a command that is
            // already built.
            return new GroupCommand(id, body.toString());
        }
    }
}
