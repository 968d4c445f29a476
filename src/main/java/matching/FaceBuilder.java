/*
 * Builds a FaceResult: set fills all face fields at once and setCrop adds the crop, in either
 * order, before build. Fields never set keep Java defaults, faceIndex 0 and the rest null.
 */
package matching;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

public final class FaceBuilder {
    private int faceIndex;
    private Double rotationAngle;
    private List<Point> landmarks;
    private Rect roi;
    private Rect originalRect;
    private Bitmap crop;

    public FaceBuilder() {
    }

    /**
     * Each call overwrites all five fields and leaves the crop as it was.
     */
    public FaceBuilder set(int faceIndex, Double rotationAngle, List<Point> landmarks, Rect roi, Rect originalRect) {
        this.faceIndex = faceIndex;
        this.rotationAngle = rotationAngle;
        this.landmarks = landmarks;
        this.roi = roi;
        this.originalRect = originalRect;
        return this;
    }

    public FaceBuilder setCrop(Bitmap crop) {
        this.crop = crop;
        return this;
    }

    public FaceResult build() {
        return new FaceResult(faceIndex, rotationAngle, landmarks, roi, originalRect, crop);
    }
}
