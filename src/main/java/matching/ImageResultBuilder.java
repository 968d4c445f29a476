/*
 * Collects one image's faces in the order they are added, plus an optional error, then wraps them
 * in an ImageResult.
 */
package matching;

import errors.ErrorDetails;
import errors.ErrorResult;
import errortypes.ErrorCode;
import images.ImageItem;

import java.util.ArrayList;
import java.util.List;

public final class ImageResultBuilder {
    private final int imageIndex;
    private final ImageItem image;
    /**
     * The same list goes into every built ImageResult, so faces added after build also appear in
     * results already built.
     */
    private final List<FaceResult> faces = new ArrayList<>();
    private ErrorResult error;

    public ImageResultBuilder(int imageIndex, ImageItem image) {
        this.imageIndex = imageIndex;
        this.image = image;
    }

    /**
     * The details get code 0 through the one-argument ErrorDetails constructor; a second call
     * replaces the first error.
     */
    public ImageResultBuilder setError(ErrorCode code, String message) {
        error = new ErrorResult(code, new ErrorDetails(message));
        return this;
    }

    public ImageResultBuilder addFace(FaceResult face) {
        faces.add(face);
        return this;
    }

    public ImageResult build() {
        return new ImageResult(imageIndex, image, faces, error);
    }
}
