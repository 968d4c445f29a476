/*
 * An immutable pair of a processing mode and an untyped metadata source, both stored exactly as
 * passed, without checks.
 */
package config;

import model.ProcessingMode;

/**
 * How a match runs; metadataSource goes with the request's metadata.
 */
public final class ProcessingConfig {
    private final ProcessingMode mode;
    private final Object metadataSource;

    public ProcessingConfig(ProcessingMode mode, Object metadataSource) {
        this.mode = mode;
        this.metadataSource = metadataSource;
    }

    public ProcessingMode getMode() {
        return mode;
    }

    public Object getMetadataSource() {
        return metadataSource;
    }
}
