/*
 * Immutable per-image result built by ImageResultBuilder: imageIndex and image tie it to the
 * request, faces holds each face found and error tells why detection failed.
 */
package matching;

import errors.ErrorResult;
import images.ImageItem;

import java.util.List;

/**
 * The faces found in one request image, or why none were.
 */
public final class ImageResult {
    private final int imageIndex;
    private final ImageItem image;
    /**
     * Never null when made by ImageResultBuilder, which starts from an empty list.
     */
    private final List<FaceResult> faces;
    private final ErrorResult error;

    ImageResult(int imageIndex, ImageItem image, List<FaceResult> faces, ErrorResult error) {
        this.imageIndex = imageIndex;
        this.image = image;
        this.faces = faces;
        this.error = error;
    }

    public int getImageIndex() {
        return imageIndex;
    }

    public ImageItem getImage() {
        return image;
    }

    public List<FaceResult> getFaces() {
        return faces;
    }

    public ErrorResult getError() {
        return error;
    }
}
