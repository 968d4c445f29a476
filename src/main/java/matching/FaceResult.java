/*
 * Immutable face record that only the matching package can create, through FaceBuilder; it carries
 * the face's index, angle, landmarks, two rectangles and an optional crop.
 */
package matching;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

/**
 * One face found in an image. rotationAngle is null when the service gave none.
 */
public final class FaceResult {
    private final int faceIndex;
    private final Double rotationAngle;
    /**
     * Stored by reference, so it reflects later changes by whoever built it; null when
     * FaceBuilder.set was never called.
     */
    private final List<Point> landmarks;
    private final Rect roi;
    /**
     * roi and originalRect are kept as two separate Rect objects as given; neither is derived from
     * the other here.
     */
    private final Rect originalRect;
    /**
     * Null unless FaceBuilder.setCrop was called.
     */
    private final Bitmap crop;

    FaceResult(int faceIndex, Double rotationAngle, List<Point> landmarks, Rect roi, Rect originalRect, Bitmap crop) {
        this.faceIndex = faceIndex;
        this.rotationAngle = rotationAngle;
        this.landmarks = landmarks;
        this.roi = roi;
        this.originalRect = originalRect;
        this.crop = crop;
    }

    public int getFaceIndex() {
        return faceIndex;
    }

    public Double getRotationAngle() {
        return rotationAngle;
    }

    public List<Point> getLandmarks() {
        return landmarks;
    }

    public Rect getRoi() {
        return roi;
    }

    public Rect getOriginalRect() {
        return originalRect;
    }

    public Bitmap getCrop() {
        return crop;
    }
}
