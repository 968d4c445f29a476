package app.calbevo;

import org.json.JSONObject;

public final class SessionConfig {

    public final String name;

    public final enums.RequestType type;

    public final int mode;

    public final int flags;

    public final JSONObject params;

    public final config.SessionOptions options;

    /**
     * type and params are read from the options once, here; options keeps the options object
     * itself.
     */
    public SessionConfig(final String name, final int mode, final int flags, final config.SessionOptions options) {
        this.name = name;
        this.type = options.getType();
        this.mode = mode;
        this.flags = flags;
        this.params = options.getParams();
        this.options = options;
    }
}
