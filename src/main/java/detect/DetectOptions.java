/*
 * Immutable bundle of detection settings that a DetectRequest carries: whether only the central
 * face counts, which attributes to assess, the quality checks and the output image settings.
 */
package detect;

import enums.Attribute;
import params.OutputParams;

import java.util.List;

public final class DetectOptions {
    /**
     * Boxed, so null leaves the choice unset rather than false.
     */
    private final Boolean onlyCentralFace;
    private final List<Attribute> attributes;
    /**
     * Items may be ColorQualityItem, which adds a background colour; both lists are kept by
     * reference, so later changes by the caller show through the getters.
     */
    private final List<QualityItem> quality;
    private final OutputParams outputParams;

    public DetectOptions(Boolean onlyCentralFace, List<Attribute> attributes, List<QualityItem> quality, OutputParams outputParams) {
        this.onlyCentralFace = onlyCentralFace;
        this.attributes = attributes;
        this.quality = quality;
        this.outputParams = outputParams;
    }

    public Boolean getOnlyCentralFace() {
        return onlyCentralFace;
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public List<QualityItem> getQuality() {
        return quality;
    }

    public OutputParams getOutputParams() {
        return outputParams;
    }
}
