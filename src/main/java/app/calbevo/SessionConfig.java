package app.calbevo;

import org.json.JSONObject;

public final class SessionConfig {

    public final String tag;

    public final enums.RequestType type;

    public final int displayWidth;

    public final int displayHeight;

    public final JSONObject params;

    public final config.SessionOptions options;

    /**
     * type and params are read from the options once, here; options keeps the options object
     * itself.
     */
    public SessionConfig(final String tag, final int displayWidth, final int displayHeight, final config.SessionOptions options) {
        this.tag = tag;
        this.type = options.getType();
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
        this.params = options.getParams();
        this.options = options;
    }
}
