package app.calbevo;

import org.json.JSONObject;

public final class SessionConfig {

    public final String name;

    public final enums.RequestType settings;

    public final int mode;

    public final int flags;

    public final JSONObject params;

    public final config.SessionOptions source;

    /**
     * settings and params are read from the options once, here; source keeps the options object
     * itself.
     */
    public SessionConfig(final String name, final int mode, final int flags, final config.SessionOptions settings) {
        this.name = name;
        this.settings = settings.getType();
        this.mode = mode;
        this.flags = flags;
        this.params = settings.getParams();
        this.source = settings;
    }
}
