/*
 * Bundles the images, metadata, output params and tag of one matching request, all fixed at
 * construction and exposed through getters.
 */
package requests;

import images.ImageItem;
import params.OutputParams;

import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * The images to match, with optional metadata (age, ageAtIssue, ...), output params and tag.
 * Each request gets its own id, which its DetectionResponse carries back.
 */
public final class ImageRequest {
    private final List<ImageItem> images;
    private final JSONObject metadata;
    private final OutputParams outputParams;
    private final String tag;
    /**
     * A random UUID is drawn once per instance, so two requests built from the same inputs still
     * carry different ids.
     */
    private final String requestId = UUID.randomUUID().toString();

    public ImageRequest(List<ImageItem> images, JSONObject metadata, OutputParams outputParams, String tag) {
        this.images = images;
        this.metadata = metadata;
        this.outputParams = outputParams;
        this.tag = tag;
    }

    public List<ImageItem> getImages() {
        return images;
    }

    public JSONObject getMetadata() {
        return metadata;
    }

    public OutputParams getOutputParams() {
        return outputParams;
    }

    public String getTag() {
        return tag;
    }

    public String getRequestId() {
        return requestId;
    }
}
