/*
 * Immutable input of one detection call, grouping the image with its DetectOptions and tag.
 */
package detect;

/**
 * A face detection: the base64 image, an optional scenario, options and tag.
 */
public final class DetectRequest {
    private final String image;
    private final String scenario;
    private final DetectOptions options;
    private final String tag;

    /**
     * No argument is checked; every value, null included, is stored as given and returned by its
     * getter.
     */
    public DetectRequest(String image, String scenario, DetectOptions options, String tag) {
        this.image = image;
        this.scenario = scenario;
        this.options = options;
        this.tag = tag;
    }

    public String getImage() {
        return image;
    }

    public String getScenario() {
        return scenario;
    }

    public DetectOptions getOptions() {
        return options;
    }

    public String getTag() {
        return tag;
    }
}
